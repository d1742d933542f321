/*
 * Loads pictures from a URL into itself through Glide and keeps them in Glide's disk cache.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * ImageView that loads its picture from a URL with Glide.
 */
public class GlImageView extends AppCompatImageView {

    public GlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url) {
        // The request follows the context's lifecycle, and ALL keeps both the downloaded data and
        // the resized result on disk. A new load into this view replaces the earlier request.
        Glide.with(getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this);
    }
}
