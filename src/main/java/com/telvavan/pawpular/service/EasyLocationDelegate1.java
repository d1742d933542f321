/*
 * Behaves exactly as its parent; the nested types give getLocationAdrres's callback a home, and
 * LocationAddress lets a subclass implement fetchedAddress instead of onAddressRecieved.
 */
package com.telvavan.pawpular.service;

import android.app.Activity;

/**
 * The location delegate used by the newer screens; it adds the address callbacks they pass to
 * getLocationAdrres.
 */
public class EasyLocationDelegate1 extends EasyLocationDelegate {

    public EasyLocationDelegate1(Activity activity, EasyLocationListener easyLocationListener) {
        super(activity, easyLocationListener);
    }

    /**
     * Receives the address found for a location.
     */
    public interface AddressListener {
        /**
         * Called once per lookup, with an empty string when nothing was found.
         */
        void onAddressRecieved(String address);
    }

    /**
     * An AddressListener whose callback is named fetchedAddress.
     */
    public abstract static class LocationAddress implements AddressListener {
        public abstract void fetchedAddress(String address);

        /**
         * Forwards the address unchanged, so a subclass that only overrides fetchedAddress still
         * gets every result.
         */
        @Override
        public void onAddressRecieved(String address) {
            fetchedAddress(address);
        }
    }
}
