/*
 * Checkbox whose label switches to the app's Arial asset font once its XML attributes are read,
 * keeping bold labels bold.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * CheckBox drawn with the app font; see TypefaceTextView.
 */
public class TypefaceCheckbox extends AppCompatCheckBox {

    public TypefaceCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceTextView.applyFont(this);
    }
}
