/*
 * Represents one selectable weight range with an id and a checked flag, and can build a fixed list
 * of four such ranges.
 */
package com.telvavan.pawpular.model;

import java.util.ArrayList;

public class WeightFilter {
    private String weightId;

    public WeightFilter() {
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private  String weight;
    private  boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getWeightId() {
        return weightId;
    }

    public void setWeightId(String weightId) {
        this.weightId = weightId;
    }

    public WeightFilter(String price, String id){
        this.weight = price;
        this.weightId =id;
    }
    /**
     * Builds a new list on each call, so a caller can change checked flags without affecting other
     * lists. The entries are labels from "0-15" to "100+" with ids "1" to "4", and each starts
     * unchecked because checked defaults to false.
     */
    public ArrayList<WeightFilter> getPriceListForService() {
        ArrayList<WeightFilter> priceCilys = new ArrayList<>();
        priceCilys.add(new WeightFilter("0-15","1"));
        priceCilys.add(new WeightFilter("16-40","2"));
        priceCilys.add(new WeightFilter("41-100","3"));
        priceCilys.add(new WeightFilter("100+","4"));

        return priceCilys;
    }
}
