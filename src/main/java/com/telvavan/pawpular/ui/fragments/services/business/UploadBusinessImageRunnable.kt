/*
 * Uploads the image chosen in BusinessSetupFragment to Amazon S3, then submits the business
 * details. run reads fragment.imagePath and builds a key under businessprofile/ from b_enc_id and
 * a random upper-case UUID. It then sends a PutObjectRequest with a progress listener. When the
 * transfer completes, the listener stores the public URL in fragment.awsUrl and calls
 * editBusinessDetails or createBusiness. On failure it clears awsUrl and shows a toast. putObject
 * blocks, so run does network work on whatever thread executes it.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.text.TextUtils
import android.util.Log
import com.amazonaws.AmazonServiceException
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.model.PutObjectRequest
import com.telvavan.pawpular.util.AmazonUtil
import com.telvavan.pawpular.util.AndroidUtilities
import java.io.File
import java.util.UUID

class UploadBusinessImageRunnable(private val fragment: BusinessSetupFragment) : Runnable {

    override fun run() {
        try {
            val filePath = fragment.imagePath
            // If the path is empty or null, nothing is uploaded and neither edit nor create is
            // called.
            if (!TextUtils.isEmpty(filePath)) {
                val localpath = fragment.imagePath

                // The random id makes each upload's key unique, so photos of the same business do
                // not replace one another.
                val randomId = UUID.randomUUID().toString().toUpperCase()
                val key = "businessprofile/" + fragment.userDetailData!!.b_enc_id + "/media-photo-" + randomId
                val myFile = File(localpath)

                var imagePathToS3 = ""
                // If the file is missing on disk, the run ends silently without submitting
                // anything.
                if (myFile.exists()) {
                    val amazonS3Client = AmazonUtil.getS3Client(fragment.activity)
                    val por = PutObjectRequest("example-media-bucket", key, myFile)
                    por.generalProgressListener = ProgressListener { progressEvent ->
                        try {
                            val eventType = progressEvent.eventCode
                            when (eventType) {
                                com.amazonaws.event.ProgressEvent.COMPLETED_EVENT_CODE -> {
                                    // The URL is built from the bucket and key, not read from the
                                    // S3 reply.
                                    imagePathToS3 = "https://example-media-bucket.example/$key"

                                    fragment.awsUrl = imagePathToS3
                                    // Edit is used only when isEdit is true and
                                    // isToShowBusinessHours is false. For example, isEdit = true
                                    // with isToShowBusinessHours = true still calls
                                    // createBusiness.
                                    if (fragment.isEdit!! && !fragment.isToShowBusinessHours!!) {
                                        fragment.editBusinessDetails()
                                    } else {
                                        fragment.createBusiness()
                                    }
                                }
                                com.amazonaws.event.ProgressEvent.FAILED_EVENT_CODE -> {
                                    imagePathToS3 = ""
                                    fragment.awsUrl = imagePathToS3
                                    AndroidUtilities.runOnUIThread { AndroidUtilities.showToast("Unable to upload image on server") }
                                }
                            }
                        } catch (e: AmazonServiceException) {
                            Log.d("error", e.toString())
                        }
                    }
                    // The listener callbacks fire during this call.
                    amazonS3Client.putObject(por)
                }
            }
        } catch (e: Exception) {
            // Errors thrown by putObject or the key building are only printed, with no toast to
            // the user.
            e.printStackTrace()
        }

    }
}
