/*
 * Text field that switches to the app's Arial asset font once its XML attributes are read, keeping
 * bold text bold.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText drawn with the app font; see TypefaceTextView.
 */
public class TypefaceEditText extends AppCompatEditText {

    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceTextView.applyFont(this);
    }
}
