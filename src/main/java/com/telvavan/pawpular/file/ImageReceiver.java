/*
 * Loads a local picture file off the UI thread for a view. setImage records the path as current
 * and posts a decode, with optional downsampling, to a shared queue. The result comes back on the
 * UI thread and is kept only if its path is still current, so a late older decode is dropped.
 * getBitmap may then be read from any thread, since the field is volatile.
 */
package com.telvavan.pawpular.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;

/**
 * Decodes a local picture in the background for a view. The delegate hears on the UI thread when
 * the picture is ready; the view itself is only redrawn, showing the picture is up to the caller.
 */
public class ImageReceiver {
    /**
     * Static, so every receiver's decodes go through the one queue.
     */
    private static final DispatchQueue decodeQueue = new DispatchQueue("imageReceiver");

    public interface ImageReceiverDelegate {
        void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb);
    }

    private final ImageView parentView;
    private ImageReceiverDelegate delegate;
    private boolean invalidateAll;
    private int orientation;
    private String currentPath;
    private volatile Bitmap bitmap;

    public ImageReceiver(ImageView parentView) {
        this.parentView = parentView;
    }

    public void setDelegate(ImageReceiverDelegate delegate) {
        this.delegate = delegate;
    }

    /** Whether the whole view is redrawn once the picture is ready. */
    public void setInvalidateAll(boolean invalidateAll) {
        this.invalidateAll = invalidateAll;
    }

    /**
     * The picture's rotation in degrees; the decoded bitmap is not rotated, the caller turns it.
     */
    public void setOrientation(int angle, boolean center) {
        this.orientation = angle;
    }

    /**
     * Decodes the file at path. filter, thumb and ext are not used for local files; size, when
     * above 0, is the longest side to decode to.
     */
    public void setImage(final String path, String filter, Drawable thumb, String ext, final int size) {
        currentPath = path;
        // Cleared at once so getBitmap never returns the old picture while the new one decodes. A
        // null path leaves it empty and fires no callback.
        bitmap = null;
        if (path == null) {
            return;
        }
        decodeQueue.postRunnable(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (size > 0) {
                options.inJustDecodeBounds = true;
                // Fills only outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFile(path, options);
                int longer = Math.max(options.outWidth, options.outHeight);
                options.inSampleSize = 1;
                // Doubles the sample size while the longer side, halved once more, would still be
                // at least size. For a 4000-pixel side and size 1000 it goes 1, 2, 4 and stops at
                // 4000 / 8 = 500, decoding to about 1000 pixels.
                while (longer / (options.inSampleSize * 2) >= size) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
            }
            // Null when the file can't be decoded; the delegate then gets set as false.
            final Bitmap decoded = BitmapFactory.decodeFile(path, options);
            AndroidUtilities.runOnUIThread(() -> {
                // Discards a result whose path was replaced while it decoded, including by
                // setImage(null).
                if (!path.equals(currentPath)) {
                    return;
                }
                bitmap = decoded;
                if (invalidateAll && parentView != null) {
                    parentView.invalidate();
                }
                if (delegate != null) {
                    delegate.didSetImage(ImageReceiver.this, decoded != null, false);
                }
            });
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
