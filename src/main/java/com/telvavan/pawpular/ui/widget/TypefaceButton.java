/*
 * Button that switches to the app's Arial asset font after its XML attributes are read, keeping
 * bold text bold.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button drawn with the app font; see TypefaceTextView.
 */
public class TypefaceButton extends AppCompatButton {

    public TypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceTextView.applyFont(this);
    }
}
