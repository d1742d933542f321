/*
 * Paints a LinearLayout with a solid rounded-rectangle GradientDrawable, rebuilt whenever the
 * color or corner radius changes. Each constructor starts it with the progresshud_default_color
 * resource and a radius of 0, since mCornerRadius has not been set yet.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.AndroidUtilities;

public class BackgroundLayout extends LinearLayout {
    private float mCornerRadius;
    private int mBackgroundColor;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackgroundLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initBackground(getContext().getResources().getColor(R.color.progresshud_default_color), mCornerRadius);
    }

    private void initBackground(int backgroundColor, float cornerRadius) {
        GradientDrawable progressBG = new GradientDrawable();
        progressBG.setShape(GradientDrawable.RECTANGLE);
        progressBG.setColor(backgroundColor);
        progressBG.setCornerRadius(cornerRadius);

        // setBackground exists only from API 16, so older releases use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(progressBG);
        } else {
            setBackgroundDrawable(progressBG);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        // The value is passed through AndroidUtilities.dp before storage; the rebuild reuses
        // mBackgroundColor, which stays 0 until setBaseColor is called, not the resource color
        // that init used.
        mCornerRadius = AndroidUtilities.dp(cornerRadius);
        setBaseColor(mBackgroundColor);
    }

    public void setBaseColor(int baseColor) {
        mBackgroundColor = baseColor;
        initBackground(mBackgroundColor, mCornerRadius);
    }
}
