/*
 * Read-only record of one subscription period; the amount and both dates stay as the strings the
 * reply gave, with no parsing.
 */
package com.telvavan.pawpular.model.servicemodels;

/**
 * One paid subscription period.
 */
public class SubscriptionHistory {

    private String amount;
    private String start_date;
    private String end_date;

    public String getAmount() {
        return amount;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
