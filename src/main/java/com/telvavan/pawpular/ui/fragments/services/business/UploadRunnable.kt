/*
 * Uploads the fragment's origImageList to S3 one file at a time, using fragment.index as the
 * shared cursor and awsList as the output. Each run uploads the file at index under
 * timeline/<b_enc_id>/media-photo-<UUID>. Its completion callback advances index and appends the
 * URL. It then re-posts this runnable on uploadQueue for the next file, or calls
 * createOrUpdateProviderProfile once all files are done. Any thrown error stops the progress
 * dialog and shows a toast.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.util.Log
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.model.PutObjectRequest
import com.telvavan.pawpular.util.AmazonUtil
import com.telvavan.pawpular.util.AndroidUtilities
import java.io.File
import java.util.UUID

/**
 * Upload the image data
 */
class UploadRunnable internal constructor(private val fragment: BusinessSetupNewFragment) : Runnable {
    override fun run() {
        try {
            // An empty list, or a cursor already at the end, goes straight to the profile save
            // without uploading.
            if (fragment.index < fragment.origImageList.size) {

                    val path = fragment.origImageList[fragment.index]
                    val s_uuid = UUID.randomUUID().toString()
                    val key = "timeline/" + fragment.userDetailData!!.b_enc_id + "/media-photo-" + s_uuid.toUpperCase() //KEY FOR AMAZON

                    var file: File? = File(path)
                    // If the file is missing, nothing advances or is re-posted, so the remaining
                    // images and the profile save do not run.
                    if (file!!.exists()) {
                        val request = PutObjectRequest("sample-live-bucket", key, file)
                        request.generalProgressListener = object : ProgressListener {
                            override fun progressChanged(progressEvent: ProgressEvent) {
                                when (progressEvent.eventCode) {
                                    ProgressEvent.COMPLETED_EVENT_CODE -> {
                                        // Example: with three images, completions move index
                                        // 0→1→2→3. The third finds 3 not below 3 and saves the
                                        // profile, with awsList holding three URLs in list order.
                                        fragment.index = fragment.index + 1
                                        fragment.awsList!!.add("https://sample-live-bucket.s3.example/" + key)
                                        Log.d("awsList====", fragment.awsList.toString())
                                        if (fragment.index < fragment.origImageList.size) {
                                            // Re-posting instead of looping keeps a single upload
                                            // running for each run of this runnable.
                                            fragment.uploadQueue.postRunnable(this@UploadRunnable)
                                        } else {
                                            fragment.createOrUpdateProviderProfile()
                                        }
                                    }
                                    // On failure the index is not advanced and nothing is
                                    // re-posted, so the sequence halts here; putObject then
                                    // throws, and the catch below tells the user.
                                    ProgressEvent.FAILED_EVENT_CODE -> {
                                        Log.d("awsList====", progressEvent.toString())
                                    }
                                }
                            }
                        }
                        val amazonS3 = AmazonUtil.getS3Client(fragment.activity)
                        // Blocks until the upload ends; the listener, and with it the next post or
                        // the profile save, runs inside this call.
                        amazonS3.putObject(request)
                    }

            } else {
                fragment.createOrUpdateProviderProfile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showUploadFailed()
        }
    }

    private fun showUploadFailed() {
        AndroidUtilities.stopProgressDialog(fragment.activity)
        AndroidUtilities.showToast("Unable to upload image on server")
    }
}
