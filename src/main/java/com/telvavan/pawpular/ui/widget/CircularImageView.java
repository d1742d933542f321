/*
 * Adds nothing to CircleImageView and only passes the constructor arguments through, so both
 * classes crop the same way.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round profile picture; the same circle crop as CircleImageView.
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
