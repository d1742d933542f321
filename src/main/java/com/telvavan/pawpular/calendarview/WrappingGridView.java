/*
 * GridView that, when its layout height is wrap_content, measures with an AT_MOST spec of a very
 * large height so every row counts toward its height instead of scrolling.
 */
package com.telvavan.pawpular.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrappingGridView extends GridView {


    public WrappingGridView(Context context) {
        super(context);
    }

    public WrappingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.height == LayoutParams.WRAP_CONTENT) {
            // let the grid grow to show all rows
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
