/*
 * Before every measure pass, each tab view in the first child gets a minimum width of the offered
 * width divided by the tab count, and then TabLayout measures as usual.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * TabLayout whose tabs are each at least an equal share of its width, so a few tabs fill the bar
 * and many tabs scroll.
 */
public class MinWidthTabLayout extends TabLayout {

    public MinWidthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        int tabCount = tabStrip.getChildCount();
        if (tabCount > 0) {
            // Integer division, so 1000 px over 3 tabs gives 333 px each and the leftover pixel is
            // dropped.
            int minWidth = MeasureSpec.getSize(widthMeasureSpec) / tabCount;
            for (int i = 0; i < tabCount; i++) {
                tabStrip.getChildAt(i).setMinimumWidth(minWidth);
            }
        }
        // The minimums must be set before super measures, or they would only take effect on the
        // next pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
