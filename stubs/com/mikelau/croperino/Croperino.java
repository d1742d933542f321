// Stand-in for com.mikelau.croperino.Croperino (Croperino image cropper), which no registry here serves.
package com.mikelau.croperino;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/** Starts the crop screen for an image; the result comes back to the activity with request code 3. */
public class Croperino {

    public static final int REQUEST_CROP_PHOTO = 3;

    /**
     * Crops {@code file} to the aspect ratio aspectX:aspectY. The cropped image's path comes back
     * in the result extra "image-path". {@code scalable} and the two color resource ids style the
     * crop screen, which the stand-in does not show, so they are not used.
     */
    public static void runCropImage(File file, Activity activity, boolean scalable, int aspectX, int aspectY,
                                    int colorBg, int colorButtons) {
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra(CropImage.IMAGE_PATH, file.getPath());
        intent.putExtra(CropImage.ASPECT_X, aspectX);
        intent.putExtra(CropImage.ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
}
