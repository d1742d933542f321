/*
 * Runs a paged image tutorial with a row of dot indicators, then leaves it for BasicInfoFragment.
 * onCreateView hides the toolbar, floating button and bottom navigation. onViewCreated wires the
 * pager to an adapter over mImageResources and builds one dot per page. The page-change listener
 * and both buttons share the dots array and the current pager position. Skip, or Next on the last
 * page, pops the back stack and opens the basic-info screen.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.TutorialViewPagerAdapter;

public class ServiceProviderTutorialFragment extends BaseFragment {

    private ViewPager viewPager;
    private LinearLayout pager_indicator;
    private TutorialViewPagerAdapter mAdapter;
    private ImageView[] dots;
    private int dotsCount;
    private Button btn_next;

    /**
     * One drawable per page. The array length bounds the Next button, and through the adapter
     * count it also sets the number of dots.
     */
    private int[] mImageResources = {
            R.drawable.get_started,
            R.drawable.you_ll_get,
            R.drawable.how_it_work,
            R.drawable.we_reviwe_every,
            R.drawable.your_bussiness};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides the surrounding chrome before the layout is inflated, so the tutorial fills the
        // screen.
        setToolBar();
        return inflater.inflate(R.layout.fragment_tutorial_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.pager_introduction);
        pager_indicator = (LinearLayout) view.findViewById(R.id.viewPagerCountDots);
        mAdapter = new TutorialViewPagerAdapter(getContext(), mImageResources);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        // Must run after setAdapter, because it sizes the dots from mAdapter.getCount().
        // onPageSelected then indexes into that same array.
        setUiPageViewController();


        Button skip = view.findViewById(R.id.btn_skip);
        skip.setOnClickListener(view1 -> {
            // Removes the top back-stack entry synchronously before BasicInfoFragment replaces the
            // content.
            activity.getSupportFragmentManager().popBackStackImmediate();
            activity.replaceFragment(new BasicInfoFragment());
        });

        btn_next=view.findViewById(R.id.btn_next);

        btn_next.setOnClickListener(view1 -> {
            // Example with five images: on page index 3, getItem(1) is 4, which is below 5, so the
            // pager moves to the last page. On index 4 it is 5, which is not below 5, so the
            // tutorial ends.
            if(getItem(1)<mImageResources.length){
                viewPager.setCurrentItem(getItem(1));
            } else {
                activity.getSupportFragmentManager().popBackStackImmediate();
                activity.replaceFragment(new BasicInfoFragment());
            }
        });

    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Clears every dot first, so exactly one dot is highlighted after each page change.
            for(int i = 0; i< dotsCount; i++){
                dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));
            }

            dots[position].setImageDrawable( activity.getResources().getDrawable(R.drawable.selected_item_dot));

            // Pages 0 to 3 of five show "next". Index 4 shows "done", matching the page where the
            // Next handler finishes.
            if(position<dotsCount-1){
                btn_next.setText(activity.getResources().getText(R.string.next));

            }
            else{
                btn_next.setText(activity.getResources().getText(R.string.done));

            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void setUiPageViewController() {
        // Each dot gets 4-pixel side margins. onPageSelected does not fire for the initial page 0,
        // so dot 0 is marked selected by hand below.
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(activity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }

        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_item_dot));
    }
    private void setToolBar()
    {
        if(toolbar != null){
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity)activity).fab.setVisibility(View.GONE);
        if(botNavigation != null){
            botNavigation.setVisibility(View.GONE);
        }
    }
    /**
     * Returns the page index offset by i from the current page. getItem(1) is the page that Next
     * would show.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

}
