/*
 * Shows a swipeable tutorial of six drawable images in a ViewPager, with a row of dot ImageViews
 * that marks the current page. onCreateView hides the toolbar, floating button and bottom
 * navigation, and onViewCreated then wires the adapter, builds the dots and sets up both buttons.
 * The page-change listener and the Next button share the dots array, dotsCount and btn_next, so
 * the dots must be built before any page is selected. Pressing Skip, or pressing Next on the last
 * page, leaves the tutorial for LoginFragment.
 */
package com.telvavan.pawpular.ui.fragments;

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

public class TutorialFragment extends BaseFragment {


    private ViewPager viewPager;
    private TutorialViewPagerAdapter mAdapter;
    private LinearLayout pager_indicator;
    private int dotsCount;
    private ImageView[] dots;
    private Button btn_next;
    /**
     * The array order is the page order, and its length is the bound the Next button checks before
     * moving on.
     */
    private int[] mImageResources = {
            R.drawable.home_tutorial,
            R.drawable.pet_profile_tutorial,
            R.drawable.pet_finder_tutorial,
            R.drawable.walk_with_frnd_tutorial,
            R.drawable.services,
            R.drawable.bsp_tutorial
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before inflation, so the chrome is hidden before the view exists; setToolBar
        // casts activity to MainActivity, so the fragment needs that host.
        setToolBar();
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //init ViewPager
        viewPager =  view.findViewById(R.id.pager_introduction);
        //init LinearLayout for indicator
        pager_indicator = view.findViewById(R.id.viewPagerCountDots);

        //init this for swipe
        mAdapter = new TutorialViewPagerAdapter(getContext(),mImageResources);
        viewPager.setAdapter(mAdapter);
        // Page 0 is selected before the listener is attached, so onPageSelected is not called for
        // it; setUiPageViewController marks the first dot by hand.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(onPageChangeListener);
        // This has to run before any swipe, because onPageSelected indexes into dots and reads
        // dotsCount.
        setUiPageViewController();
        view.findViewById(R.id.btn_skip).setOnClickListener(v -> {
            // Skip leaves from any page, without checking how far the user got.
            activity.removeFragments(1);
            activity.replaceFragment(new LoginFragment(),false,false);
        });
        btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(v->{
            // With six images, Next on page 3 gives 4 and moves on; on page 5 it gives 6, which
            // fails the check below and ends the tutorial.
            int next = getItem(+1);
            if (next < mImageResources.length)
                viewPager.setCurrentItem(next);
            else {
                // popBackStackImmediate runs synchronously, so the pop has finished before
                // LoginFragment is shown.
                activity.getSupportFragmentManager().popBackStackImmediate();
                activity.replaceFragment(new LoginFragment(),false,false);
            }


        });

    }

    private void setUiPageViewController() {
        // There is one dot per adapter page, and dotsCount is kept for the listener's reset loop.
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(activity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes raw pixels, so the gap between dots is not scaled for density.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);

        }

        // The first dot is highlighted here because the initial page never triggers the listener;
        // with zero pages this index throws.
        dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_item_dot));

    }



    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is reset and then only the selected one is highlighted, so exactly one dot
            // stays marked.
            for (int i = 0; i< dotsCount; i++){
                dots[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.nonselecteditem_dot));

            }
            dots[position].setImageDrawable(activity.getResources().getDrawable(R.drawable.selected_item_dot));
            // For six pages, positions 0 to 4 show Next and position 5 shows Done, which matches
            // the click handler's exit when the next index reaches 6.
            if (position < dotsCount-1)
                btn_next.setText(activity.getResources().getText(R.string.next));
            else
                btn_next.setText(activity.getResources().getText(R.string.done));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private int getItem(int i) {
        // Returns an index offset from the current page; it is only called with +1.
        return viewPager.getCurrentItem() + i;
    }

    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
        if(botNavigation!=null)
            botNavigation.setVisibility(View.GONE);
    }


}
