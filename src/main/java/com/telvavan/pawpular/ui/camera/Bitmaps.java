/*
 * Static bitmap helpers for the camera: scaling that yields null when memory runs out, JPEG
 * encoding into a fresh file from AndroidUtilities.generatePicturePath, and mapping a file's EXIF
 * orientation tag to degrees. Failures end in null or 0 with logging, except that an invalid size
 * passed to createScaledBitmap still throws.
 */
package com.telvavan.pawpular.ui.camera;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers for captured and edited pictures.
 */
public class Bitmaps {

    /**
     * Scales src to the given size; null when there is no memory for it.
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, boolean filter) {
        try {
            // Only OutOfMemoryError is caught here; a width or height of zero or less still throws
            // IllegalArgumentException to the caller.
            return Bitmap.createScaledBitmap(src, dstWidth, dstHeight, filter);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Writes bitmap as a JPEG (quality 80) to a new picture path; null if writing fails.
     */
    public static File compressBitmap(Bitmap bitmap) {
        File file = AndroidUtilities.generatePicturePath();
        if (file == null) {
            return null;
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Quality 80 of 100 trades file size for detail. The bitmap is not recycled, so the
            // caller still owns it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return file;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        } finally {
            // The stream is closed in finally so the file handle is freed on both paths, without
            // changing the value already chosen for return.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the file's EXIF orientation asks
     * for; 0 when it has none or cannot be read.
     */
    public static int getExifOrientation(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // A missing tag defaults to NORMAL. That value and the mirrored orientations match no
            // case here and fall through to 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return 0;
    }
}
