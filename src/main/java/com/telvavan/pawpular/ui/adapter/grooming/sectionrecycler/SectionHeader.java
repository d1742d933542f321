/*
 * Groups a pet's CartDetailData with its service rows, which become the section's children in the
 * cart adapter.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import com.telvavan.pawpular.model.servicemodels.grooming.CartDetailData;

import java.util.List;

public class SectionHeader implements Section<Child>, Comparable<SectionHeader> {

    int index;
    CartDetailData header;
    List<Child> childList;

    public SectionHeader(List<Child> childList, CartDetailData cartDetailData, int index) {
        this.childList = childList;
        this.header = cartDetailData;
        this.index = index;
    }

    @Override
    public List<Child> getChildItems() {
        return childList;
    }

    public CartDetailData getHeader() {
        return header;
    }

    /**
     * Reports every pair as equal, so a stable sort leaves the sections in their existing order.
     */
    @Override
    public int compareTo(SectionHeader sectionHeader) {
        return 0;
    }
}
