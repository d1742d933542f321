/*
 * Holds five string values for one price entry behind plain getters and setters. Nothing is
 * checked or converted, so every value, prices included, stays text. Serializable lets a whole
 * instance go through Java serialization.
 */
package com.telvavan.pawpular.model;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class BgPriceData implements Serializable {

    /**
     * Package-private fields that start as null; each getter returns exactly what its setter last
     * stored.
     */
    String bp_id;
    String b_country;
    String old_price;
    String b_price;
    String b_currency;

    public String getBp_id() {
        return bp_id;
    }

    public void setBp_id(String bp_id) {
        this.bp_id = bp_id;
    }

    public String getB_country() {
        return b_country;
    }

    public void setB_country(String b_country) {
        this.b_country = b_country;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getB_price() {
        return b_price;
    }

    public void setB_price(String b_price) {
        this.b_price = b_price;
    }

    public String getB_currency() {
        return b_currency;
    }

    public void setB_currency(String b_currency) {
        this.b_currency = b_currency;
    }
}
