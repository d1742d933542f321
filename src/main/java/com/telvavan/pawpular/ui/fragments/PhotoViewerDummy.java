/*
 * Shows one ImageView that plays the animated_tick drawable as soon as the view is created; the
 * cast requires that resource to load as an Animatable drawable.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;

public class PhotoViewerDummy extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.animated_tick);
        ((Animatable) imageView.getDrawable()).start();

        return imageView;
    }
}
