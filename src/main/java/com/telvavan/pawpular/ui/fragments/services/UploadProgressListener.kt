/*
 * Follows the progress of an S3 image upload. On completion it rebuilds the fragment's media list
 * with the uploaded image's URL and sends the profile update. On failure it shows a toast, and all
 * other events are ignored.
 */
package com.telvavan.pawpular.ui.fragments.services

import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.telvavan.pawpular.util.AndroidUtilities

class UploadProgressListener( private val runnable : UploadRunnable, private val imageKey: String) :
        ProgressListener {

    override fun progressChanged(event: ProgressEvent) {
        when (event.eventCode) {
            ProgressEvent.COMPLETED_EVENT_CODE -> {

                // Clearing first leaves exactly one entry, the image just uploaded.
                runnable.fragment.awsList.clear()
                runnable.fragment.awsList.add("https://media-bucket.example/" + imageKey)

                val jsonObject = runnable.fragment.createUpdateProfileJson(runnable.fragment.awsList, false)
                runnable.fragment.updateProfile(jsonObject)
            }

            ProgressEvent.FAILED_EVENT_CODE -> AndroidUtilities.showToast("Not able to upload image on server")
            else -> {
            }
        }
    }


}
