/*
 * Loads a picture file into an ImageView without blocking the UI thread. execute() with one path
 * runs compressImage on a background thread, and onPostExecute then hands the result to the view
 * on the UI thread. compressImage first reads only the bounds and picks a power-of-two sample
 * size, then decodes and scales any remaining excess exactly down to MAX_SIZE. Finally it rotates
 * the bitmap by the EXIF orientation. Because compressImage is public, it can also be called on
 * its own to get the bitmap without a view.
 */
package com.telvavan.pawpular.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Decodes a picture file off the UI thread into the target view. Unless fullSize is set, the
 * picture is scaled down to fit 1280 pixels on its longer side; it is always turned upright
 * according to its EXIF orientation.
 */
public class AsyncSetImage extends AsyncTask<String, Void, Bitmap> {
    private static final int MAX_SIZE = 1280;

    private final Context context;
    private final ImageView imageView;
    private final boolean fullSize;

    public AsyncSetImage(Context context, ImageView imageView, boolean fullSize) {
        this.context = context;
        this.imageView = imageView;
        this.fullSize = fullSize;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        return compressImage(paths[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // The view may be null, and a failed decode leaves the view showing whatever it had
        // before.
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Decodes the file as described above; null when it is not a picture.
     */
    public Bitmap compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass allocates no pixels and only fills outWidth and outHeight. For a
        // file that cannot be decoded these do not reach MAX_SIZE, so the loop below never runs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        if (!fullSize) {
            // Doubles the sample size while the halved side would still reach MAX_SIZE. For a
            // 5000-pixel side, 5000/2=2500 gives a sample of 2, then 5000/4=1250 stops the loop,
            // so the decode is 2500 pixels wide.
            while (longer / (options.inSampleSize * 2) >= MAX_SIZE) {
                options.inSampleSize *= 2;
            }
        }
        // The flag must be cleared, or the second decode would again return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        // Sampling only halves, so the decoded side can still be up to about twice MAX_SIZE, as
        // with 2500 above. This exact scale brings the longer side to 1280 and keeps the aspect
        // ratio.
        if (!fullSize && Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIZE) {
            float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        int degrees = 0;
        try {
            // A failure to read the EXIF data is logged and treated as no rotation. Mirrored
            // orientations also leave the degrees at 0.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Returns a rotated copy. For 90 and 270 degrees the width and height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
}
