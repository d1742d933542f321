/*
 * Read-only plan entry whose name and amount stay strings; callers parse the amount themselves.
 */
package com.telvavan.pawpular.model.servicemodels;

/**
 * A subscription plan on offer.
 */
public class SubscriptionListData {

    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }
}
