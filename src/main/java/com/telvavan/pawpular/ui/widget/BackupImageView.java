/*
 * setImage strips a gallery prefix down to a plain file path and hands loading to Glide with
 * centre crop. setOrientation and onDraw work together: the stored angle is applied to the canvas
 * at draw time, separate from Glide's own transformations.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * ImageView for gallery thumbnails and post pictures. setImage takes a URL, a file path, or the
 * gallery forms "thumb://imageId:path" and "vthumb://imageId:path" (a video's first frame).
 */
public class BackupImageView extends AppCompatImageView {

    private int orientation;

    public BackupImageView(Context context) {
        this(context, null);
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * The filter is not used; thumb, when given, is shown until the picture arrives.
     */
    public void setImage(String path, String filter, Drawable thumb) {
        if (path != null && (path.startsWith("thumb://") || path.startsWith("vthumb://"))) {
            // The file path follows the first ':' after the image id.
            int idEnd = path.indexOf(':', path.indexOf("://") + 3);
            path = path.substring(idEnd + 1);
        }
        Glide.with(getContext())
                .load(path)
                .placeholder(thumb)
                .centerCrop()
                .into(this);
    }

    /**
     * Rotates the drawn picture by the given degrees (the gallery's EXIF orientation) around the
     * view's centre.
     */
    public void setOrientation(int orientation, boolean center) {
        this.orientation = orientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiples of 360, including 0, draw unrotated; save and restore keep the rotation from
        // affecting anything drawn after the picture.
        if (orientation % 360 != 0) {
            canvas.save();
            canvas.rotate(orientation, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
