/*
 * Shows a fixed toast when ImageUploadRunnable reports a failed upload, and is posted to the UI
 * thread for that purpose.
 */
package com.telvavan.pawpular.ui.fragments;

import com.telvavan.pawpular.util.AndroidUtilities;

class UploadFailureRunnable implements Runnable {
    final ImageUploadRunnable uploader;

    UploadFailureRunnable( ImageUploadRunnable o) {
        uploader = o;
    }

    @Override
    public void run() {
        AndroidUtilities.showToast("Unable to upload image on server");
    }
}
