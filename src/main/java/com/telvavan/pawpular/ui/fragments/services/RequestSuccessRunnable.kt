/*
 * Runs the profile fragment's setDataOnViews after being posted to the UI thread.
 */
package com.telvavan.pawpular.ui.fragments.services

class RequestSuccessRunnable(val delegate: ApiForGetUserDetailDelegate) : Runnable {

    override fun run() {

        delegate.fragment.setDataOnViews()

    }
}
