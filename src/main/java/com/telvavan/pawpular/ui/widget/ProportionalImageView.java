/*
 * During measuring, when there is a picture with a positive intrinsic width and the parent does
 * not fix the height exactly, the width spec's size is used as the width and the height is scaled
 * from it. Every other case uses the normal ImageView measuring.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows the picture's aspect ratio when the layout does not fix it.
 */
public class ProportionalImageView extends AppCompatImageView {

    public ProportionalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The multiplication comes before the division to keep integer precision: at a width
            // of 300 with an 800x600 picture, 300 * 600 / 800 gives a height of 225.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            // Used when there is no drawable, the intrinsic width is zero or negative, or the
            // height is EXACTLY.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
