/*
 * Uploads the cropped profile picture to S3 for EditProfileFragment, then sends the profile update
 * that carries the new image URL. It reads the fragment's imagePath, form fields and stored user
 * data directly, so updateUserProfile must have filled them before this runs. A completed upload
 * sets awsUrl and calls updateProfile; a failed one clears awsUrl and shows a toast on the UI
 * thread through UploadFailureRunnable.
 */
package com.telvavan.pawpular.ui.fragments;

import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.telvavan.pawpular.util.AmazonUtil;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

class ImageUploadRunnable implements Runnable {
  final EditProfileFragment fragment;

    ImageUploadRunnable(EditProfileFragment editProfileFragment) {
        fragment = editProfileFragment;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(fragment.imagePath)) {
                String keyName = fragment.imagePath;
                // The object key is userprofile/<enc id>/media-photo-<uppercase UUID>, so each
                // upload gets a fresh key.
                String mUuid = UUID.randomUUID().toString().toUpperCase();
                String fileName = "userprofile" + "/" + fragment.userDetailData.getEnc_id() + "/" + "media-photo-" + mUuid;
                File file = new File(keyName);
                // When the file is missing, neither the upload nor the update request is made.
                if (file.exists()) {
                    PutObjectRequest por = new PutObjectRequest("example-media-bucket", fileName, file);
                    por.setGeneralProgressListener(progressEvent -> {
                        try {
                            switch (progressEvent.getEventCode()) {
                                case ProgressEvent.COMPLETED_EVENT_CODE:
                                    fragment.awsUrl = "https://example-media-bucket.example/" + fileName;
                                    JSONObject jsonObject = JsonRequestMaker.createUpdateUserProfileRequest("updateUserprofile", fragment.userName, fragment.preferenceStore.getId(), fragment.preferenceStore.getSessionId(),
                                            fragment.mobileNumber, fragment.genders, fragment.displayName, fragment.aboutMe, fragment.profileData.getBlock_user(), fragment.profileData.getHide_pets(), fragment.dob, fragment.privacy, fragment.awsUrl);
                                    fragment.updateProfile(jsonObject);
                                    break;
                                case ProgressEvent.FAILED_EVENT_CODE:
                                    fragment.awsUrl = "";
                                    AndroidUtilities.runOnUIThread(new UploadFailureRunnable(this));
                                    break;
                            }
                        } catch (AmazonServiceException ase) {
                            Log.d("error", ase.toString());
                        }
                    });
                    // The listener set above reacts only to the completed and failed events; other
                    // progress events fall through the switch.
                    AmazonUtil.getS3Client(fragment.activity).putObject(por);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
