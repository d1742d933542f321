/*
 * A section type exposes the list of child items it groups.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import java.util.List;

public interface Section<C> {

    List<C> getChildItems();
}
