/*
 * Gives text views the app font. After the superclass has applied the XML attributes, applyFont
 * swaps in the regular or bold Arial asset to match, and getTypeface keeps one loaded Typeface per
 * asset.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

/**
 * TextView drawn with the app font from assets: fonts/arialbd.ttf when the text style is bold,
 * fonts/arial.ttf otherwise.
 */
public class TypefaceTextView extends AppCompatTextView {

    /**
     * Static, so every view on every thread shares it; getTypeface locks on it.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    /**
     * Replaces the view's typeface with the asset font that matches its current boldness.
     */
    static void applyFont(TextView view) {
        Typeface current = view.getTypeface();
        // The boldness comes from the XML textStyle the superclass applied, so this must run after
        // the super constructor; a null typeface counts as regular.
        boolean bold = current != null && current.isBold();
        view.setTypeface(getTypeface(view.getContext(), bold ? "fonts/arialbd.ttf" : "fonts/arial.ttf"));
    }

    /**
     * Each asset is read once; later calls get the cached Typeface.
     */
    private static Typeface getTypeface(Context context, String assetPath) {
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                typefaceCache.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
