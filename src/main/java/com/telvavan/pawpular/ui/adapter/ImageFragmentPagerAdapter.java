/*
 * Pages through a list of image paths, one SwipeFragment per page. Each fragment receives its own
 * index and the whole path list. The constructor keeps the caller's list itself, so the page count
 * follows that list's current size.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvavan.pawpular.ui.fragments.SwipeFragment;

import java.util.ArrayList;

public class ImageFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> IMAGE_NAME = new ArrayList<>();

    public ImageFragmentPagerAdapter(FragmentManager fm, ArrayList<String> paths) {
        super(fm);
        IMAGE_NAME = paths;
    }

    @Override
    public int getCount() {
        return IMAGE_NAME.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page receives the full list plus its index.
        return SwipeFragment.newInstance(position, IMAGE_NAME);
    }

}
