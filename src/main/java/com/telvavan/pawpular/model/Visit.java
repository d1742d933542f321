/*
 * Represents one selectable visit-count option with a label and a checked flag, and supplies the
 * fixed set of three options.
 */
package com.telvavan.pawpular.model;

import java.util.ArrayList;

public class Visit  {

    private String visit;
    private boolean checked;

    public Visit() {
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Visit(String visit, boolean checked) {
        this.visit = visit;
        this.checked = checked;
    }

    /**
     * Returns a fresh list on each call, all three options unchecked and in the order "1 visit",
     * "2 visit", "+3 visit", so selections in one list never leak into another.
     */
    public ArrayList<Visit> getTimeListForService() {
        ArrayList<Visit> visitArrayList = new ArrayList<>();
        visitArrayList.add(new Visit("1 visit",false));
        visitArrayList.add(new Visit("2 visit",false));
        visitArrayList.add(new Visit("+3 visit",false));
        return visitArrayList;
    }
}
