/*
 * Only the one-argument constructor exists, so the view can be created in code but not inflated
 * from layout XML.
 */
package com.telvavan.pawpular.ui.video.exoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame around the video view of the trimmer. No caller sets an aspect ratio, so it measures as a
 * plain FrameLayout.
 */
public class AspectRatioFrameLayout extends FrameLayout {

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }
}
