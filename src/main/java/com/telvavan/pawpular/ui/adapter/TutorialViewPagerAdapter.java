/*
 * Feeds a ViewPager one ImageView per drawable id. Each page view is built when the pager asks for
 * it and removed when the pager drops it, and the view itself serves as the page's key object.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-size tutorial image per page, taken from the drawable ids it is given.
 */
public class TutorialViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] mResources;

    public TutorialViewPagerAdapter(Context mContext, int[] mResources) {
        this.mContext = mContext;
        this.mResources = mResources;
    }

    @Override
    public int getCount() {
        // The array is stored as given, not copied, so the page count follows later changes to its
        // length only after notifyDataSetChanged.
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        // FIT_XY stretches the image to fill the page, so the aspect ratio is not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mResources[position]);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
