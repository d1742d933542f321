/*
 * Builds the photo editor's colour filters once, in init, which must run before getColorFilter or
 * every index returns null. Index 0 stays null, meaning no filter, and an index outside 0 to 4
 * throws.
 */
package com.telvavan.pawpular.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * The photo editor's five filters, by index: 0 original, 1 sepia, 2 enhanced, 3 inverted,
 * 4 black and white.
 */
public class ColorFilterMatrix {
    private final ColorFilter[] filters = new ColorFilter[5];

    public void init() {
        filters[0] = null;

        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.95f, 0.82f, 1f);
        // The image is greyed first and then tinted by scaling the channels: red is kept, green
        // goes to 95% and blue to 82%, which gives a warm brown cast.
        sepia.postConcat(tint);
        filters[1] = new ColorMatrixColorFilter(sepia);

        float contrast = 1.2f;
        // This offset keeps mid-grey fixed: 128×1.2 − 25.6 = 128. Black becomes −25.6 and clamps
        // to 0.
        float translate = (1f - contrast) * 128f;
        ColorMatrix enhanced = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0});
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1.3f);
        // postConcat applies the saturation boost after the contrast step.
        enhanced.postConcat(saturation);
        filters[2] = new ColorMatrixColorFilter(enhanced);

        // Each colour channel becomes 255 minus itself, and alpha is kept.
        filters[3] = new ColorMatrixColorFilter(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});

        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        filters[4] = new ColorMatrixColorFilter(grey);
    }

    /** The filter at the index; null (no filter) for the original. */
    public ColorFilter getColorFilter(int index) {
        return filters[index];
    }
}
