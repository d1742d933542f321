package com.telvavan.pawpular.ui.fragments.services.business

/**
 * Called Initially on creating view and calls the required web services
 */
class OnViewCreatedRunnable internal constructor(private val fragment: BusinessSetupNewFragment) : Runnable {
    /**
     * The user-detail call starts from here, while the time and pound data request runs on its own
     * thread alongside it.
     */
    override fun run() {
        fragment.apiForGetUserDetail()
        Thread(Runnable { fragment.getTimeAndPoundDataFromServer() }).start()
    }
}
