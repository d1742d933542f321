/*
 * Holds one CartData as the section header and the child rows passed in by the caller, which
 * SectionRecyclerViewAdapter expands into one header row plus one row per child.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import com.telvavan.pawpular.model.servicemodels.grooming.CartData;

import java.util.List;

/**
 * A booked pet with its service rows, as one section of the grooming booking details; index is
 * stored but not read here.
 */
public class GroomingBookingDetailsHeader implements Section<Child>, Comparable<GroomingBookingDetailsHeader> {

    int index;
    CartData header;
    List<Child> childList;

    public GroomingBookingDetailsHeader(List<Child> childList, CartData cartData, int index) {
        // The list is kept as given, not copied, so later changes to it show up once the adapter's
        // rows are rebuilt.
        this.childList = childList;
        this.header = cartData;
        this.index = index;
    }

    @Override
    public List<Child> getChildItems() {
        return childList;
    }

    public CartData getHeader() {
        return header;
    }

    @Override
    public int compareTo(GroomingBookingDetailsHeader sectionHeader) {
        // Every pair compares equal, so a stable sort such as Collections.sort keeps the sections
        // in the order they were given.
        return 0;
    }
}
