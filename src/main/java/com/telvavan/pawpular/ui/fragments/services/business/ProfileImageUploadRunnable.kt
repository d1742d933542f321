/*
 * Uploads the file at the fragment's imagePath to an S3 bucket and records the resulting object
 * URL in profile_awsUrl. The key depends on isBusiness: business profiles go under
 * businessprofile/<b_enc_id>, user profiles under userprofile/<enc_id>, each followed by
 * media-photo- and an upper-case random UUID. The progress listener sets the URL on completion, or
 * clears it and shows a toast on failure. Any other error is printed and dropped.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.text.TextUtils
import android.util.Log
import com.amazonaws.AmazonServiceException
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.model.PutObjectRequest
import com.telvavan.pawpular.util.AmazonUtil
import com.telvavan.pawpular.util.AndroidUtilities
import java.io.File
import java.util.UUID

/**
 * Upload the selected business/user profile image
 */
class ProfileImageUploadRunnable internal constructor(private val fragment: BusinessSetupNewFragment) : Runnable {
    override fun run() {
        try {
            // An empty or null path skips the upload and leaves profile_awsUrl untouched.
            if (!TextUtils.isEmpty(fragment.imagePath)) {
                val path = fragment.imagePath
                val s_uuid = UUID.randomUUID().toString()
                var key = "" //KEY FOR AMAZON
                // A null isBusiness or userDetailData throws here and ends run through the outer
                // catch.
                if (fragment.isBusiness!!) {
                    key = "businessprofile/" + fragment.userDetailData!!.b_enc_id + "/media-photo-" + s_uuid.toUpperCase()
                } else {
                    key = "userprofile/" + fragment.userDetailData!!.enc_id + "/media-photo-" + s_uuid.toUpperCase()
                }
                var file: File? = File(path)
                // A missing file also skips the upload without any message.
                if (file!!.exists()) {
                    val request = PutObjectRequest("sample-live-bucket", key, file)
                    // Fixes the key value that the listener uses to build the URL.
                    val finalKey = key
                    request.generalProgressListener = object : ProgressListener {
                        override fun progressChanged(progressEvent: ProgressEvent) {
                            try {
                                when (progressEvent.eventCode) {
                                    // Only completion and failure events change state; all other
                                    // progress events fall through.
                                    ProgressEvent.COMPLETED_EVENT_CODE -> {
                                        fragment.profile_awsUrl = "https://sample-live-bucket.s3.example/" + finalKey
                                    }
                                    ProgressEvent.FAILED_EVENT_CODE -> {
                                        fragment.profile_awsUrl = ""
                                        // The toast is posted to the UI thread because showing it
                                        // needs that thread and this callback may arrive off it.
                                        AndroidUtilities.runOnUIThread(Runnable { AndroidUtilities.showToast("Unable to upload image on server") })
                                    }
                                }
                            } catch (e: AmazonServiceException) {
                                Log.d("error", e.toString())
                            }
                        }
                    }
                    val amazonS3 = AmazonUtil.getS3Client(fragment.activity)
                    // Blocks until the upload ends; the listener fires during this call.
                    amazonS3.putObject(request)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
