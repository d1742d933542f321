/*
 * Pairs a distance value, kept as a string, with a checked flag, and builds fixed option lists of
 * such pairs.
 */
package com.telvavan.pawpular.model;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class Distance {
    private String distance;
    private boolean checked;

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDistance() {
        return distance;
    }

    public Distance(String distance, boolean checked) {
        this.distance = distance;
        this.checked = checked;
    }

    public Distance() {
    }

    /**
     * Builds a new list on each call with six unchecked options: 10, 20, 40, 80, 160 and 180.
     * Checking an item in one list never affects lists returned by other calls.
     */
    public ArrayList<Distance> getDistanceList(){
        ArrayList<Distance> distances = new ArrayList<Distance>();
        distances.add(new Distance("10",false));
        distances.add(new Distance("20",false));
        distances.add(new Distance("40",false));
        distances.add(new Distance("80",false));
        distances.add(new Distance("160",false));
        distances.add(new Distance("180",false));
        return distances;
    }

    /**
     * Follows the same pattern with five options: 1, 2, 5, 10 and 20. Both builders read no
     * fields, so any instance can produce them, even one from the empty constructor.
     */
    public ArrayList<Distance> getDistanceListForService(){
        ArrayList<Distance> distances = new ArrayList<>();
        distances.add(new Distance("1",false));
        distances.add(new Distance("2",false));
        distances.add(new Distance("5",false));
        distances.add(new Distance("10",false));
        distances.add(new Distance("20",false));
        return distances;
    }


}
