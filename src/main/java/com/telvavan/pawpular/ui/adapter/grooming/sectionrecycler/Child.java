/*
 * Wraps one CartServicesDetail so it can be a child item of a section, and the adapters read it
 * back to fill a service row.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;

public class Child {

    CartServicesDetail cartServicesDetail;

    public Child(CartServicesDetail cartServicesDetail) {
        this.cartServicesDetail = cartServicesDetail;
    }

    public CartServicesDetail getCartServicesDetail() {
        return cartServicesDetail;
    }
}
