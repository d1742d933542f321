/*
 * Adds no behaviour of its own: it only passes the inflation constructor through to
 * SegmentedGroupBottom.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telvavan.pawpular.util.SegmentedGroupBottom;

/**
 * Segmented RadioGroup for screen headers; drawing, styling (R.styleable.SegmentedGroup) and the
 * check animation come from SegmentedGroupBottom.
 */
public class SegmentedGroup extends SegmentedGroupBottom {

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
