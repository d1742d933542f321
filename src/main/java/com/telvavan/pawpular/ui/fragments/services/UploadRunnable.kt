/*
 * Uploads the profile fragment's chosen image to S3. The object key is built from the user's
 * b_enc_id and a fresh UUID, and an UploadProgressListener is attached that finishes the profile
 * update once the upload completes.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.content.Context
import com.amazonaws.services.s3.model.PutObjectRequest
import com.telvavan.pawpular.util.AmazonUtil
import java.io.File
import java.util.UUID

class UploadRunnable(val fragment: ViewProviderProfileFragment) : Runnable {

    override fun run() {
        try {
            val filePath = fragment.imagePath!!
            val uid = UUID.randomUUID().toString()
            // Gives keys such as "timeline/<b_enc_id>/media-photo-" plus an uppercase UUID, so
            // each upload gets its own object.
            val uidStr = uid.toUpperCase()

            val imageKey = "timeline/" + fragment.userDetailData!!.b_enc_id + "/media-photo-" + uidStr
            val file = File(filePath)

            // If the file is missing, nothing is sent and the listener never fires.
            if (file.exists()) {

                val request = PutObjectRequest("media-bucket", imageKey, file)
                request.generalProgressListener = UploadProgressListener(this, imageKey)
                AmazonUtil.getS3Client(fragment.activity as Context).putObject(request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
