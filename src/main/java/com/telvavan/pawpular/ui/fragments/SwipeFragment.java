/*
 * Shows one entry from a list of image strings in a GlImageView, chosen by position. newInstance
 * packs both values into the arguments, onCreate reads them back, and onViewCreated loads the
 * chosen entry.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.widget.GlImageView;

import java.util.ArrayList;

public class SwipeFragment extends BaseFragment {
    private int position;
    ArrayList<String> IMAGE_NAME = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        IMAGE_NAME = bundle.getStringArrayList("imageData");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.swipe_fragment, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GlImageView imageview = (GlImageView) view.findViewById(R.id.imageView);
        // position must lie inside the list's bounds, or get throws IndexOutOfBoundsException.
        String image = IMAGE_NAME.get(position);
        imageview.load(image);
    }


    /**
     * Create instances through this factory so the arguments already exist when onCreate reads
     * them with getArguments.
     */
    public static SwipeFragment newInstance(int position, ArrayList<String> IMAGE_NAME) {
        SwipeFragment f = new SwipeFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putStringArrayList("imageData", IMAGE_NAME);
        f.setArguments(b);

        return f;
    }

}
