/*
 * Pairs a provider-type label with a checked flag so a selectable search filter can show which
 * choices are ticked.
 */
package com.telvavan.pawpular.model;

import java.util.ArrayList;

public class SearchServiceProvider {

    private String searchServiceProvider;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean checked;

    public SearchServiceProvider() {
    }

    public void setsearchServiceProvider(String searchServiceProvider) {
        this.searchServiceProvider = searchServiceProvider;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getsearchServiceProvider() {
        return searchServiceProvider;
    }

    public SearchServiceProvider(String searchServiceProvider, boolean checked) {
        this.searchServiceProvider = searchServiceProvider;
        this.checked = checked;
    }

    /**
     * Builds a new list on every call, unrelated to this instance's own fields. It holds three
     * unchecked entries in fixed order: All, Individual, Business. Ticking one only changes that
     * caller's copy.
     */
    public ArrayList<SearchServiceProvider> getListForSearchChoice() {
        ArrayList<SearchServiceProvider> allLabels = new ArrayList<>();

        SearchServiceProvider all = new SearchServiceProvider("All",false);
        SearchServiceProvider individual = new SearchServiceProvider("Individual",false);
        SearchServiceProvider business = new SearchServiceProvider("Business",false);
        allLabels.add(all);
        allLabels.add(individual);
        allLabels.add(business);
        return allLabels;
    }
}
