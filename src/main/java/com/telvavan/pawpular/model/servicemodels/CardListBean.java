/*
 * Gson fills each field from the key of the same name. exp_month and exp_year are ints, so a
 * missing key reads as 0, while last4 and the other text fields stay null.
 */
package com.telvavan.pawpular.model.servicemodels;

/**
 * A saved Stripe card as the card list reply carries it.
 */
public class CardListBean {

    private String id;
    private String brand;
    private String last4;
    private String name;
    private int exp_month;
    private int exp_year;
    /**
     * cvc_check is kept as the text the reply sends.
     */
    private String cvc_check;
    private String customer;

    public String getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getName() {
        return name;
    }

    public int getExp_month() {
        return exp_month;
    }

    public int getExp_year() {
        return exp_year;
    }

    public String getCvc_check() {
        return cvc_check;
    }

    public String getCustomer() {
        return customer;
    }
}
