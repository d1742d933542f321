/*
 * Shows one provider's detail screen as three swipeable tabs: info, reviews and coupons. The
 * fragment's arguments hold either a SearchService under "bean" or a PreviewData under "moreInfo".
 * getDataFromBundle reads both of them before initView builds the header and the pager, because
 * initView relies on them. The tab strip and the pager each get a listener for the other, so
 * tapping a tab or swiping a page keeps both in step.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.fragment.CouponFragment;
import com.telvavan.pawpular.model.PreviewData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class PetWalkingInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Provider shown on every tab: taken from the "bean" argument, or rebuilt from MoreData in
     * initView.
     */
    private SearchService bean;
    /**
     * Read from the "moreInfo" argument; when non-null it takes priority over the "bean" argument.
     */
    private PreviewData MoreData;
    private ImageView back;
    private TypefaceTextView toolbarTitleForDetails;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public static PetWalkingInfoFragment newInstance() {
        return new PetWalkingInfoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation: the activity's own toolbar and fab are hidden and the drawer
        // locked, because this layout has its own back button and title.
        setToolBar();
        return inflater.inflate(R.layout.fragment_petwalking_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which reads bean and MoreData.
        getDataFromBundle();
        initView(view);
    }

    private void initView(View view) {
        back=(ImageView)view.findViewById(R.id.back);
        back.setOnClickListener(this);

        toolbarTitleForDetails=(TypefaceTextView)view.findViewById(R.id.toolbarTitleForDetails);
        // When "moreInfo" was passed, a new SearchService built from it replaces any "bean"
        // argument, with the profile, user details, extra details, pets and reviews copied across.
        if (MoreData!=null){
            bean=new SearchService();
            bean.setProfile(MoreData.getProfile());
            bean.setUser_detals(MoreData.getUser_detals());
            bean.setExtraDataList(MoreData.getExtraDetails());
            bean.setMypets(MoreData.getMypets());
            bean.setReviewsDetailData(MoreData.getReviewsDetailData());
        }

        UserDetailService userDetailService = bean.getProfile();
        // Only the exact value "0" (case-insensitive) shows the display name; anything else,
        // including null, shows the business name.
        if ("0".equalsIgnoreCase(userDetailService.getIs_business())) {
            toolbarTitleForDetails.setText(userDetailService.getDisplayname());
        } else {
            toolbarTitleForDetails.setText(userDetailService.getBusiness_name());
        }

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // Tab order must match the order fragments are added to the adapter below (info 0, review
        // 1, coupon 2), since the listeners link tabs and pages by index.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.info));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.review));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.coupon));
        tabLayout.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(activity.getResources().getColor(R.color.grey_color_new), activity.getResources().getColor(R.color.white));

        // Uses the child fragment manager so the pages are owned by this fragment rather than by
        // the activity.
        PetWalkingInfoFragment.viewPagerAdapter adapter = new PetWalkingInfoFragment.viewPagerAdapter(getChildFragmentManager());
        // Info page gets the whole provider object; review and coupon pages only get the profile
        // id.
        InfoFragment infoFragment = InfoFragment.newInstance(bean);
        adapter.addFragment(infoFragment);
        ReviewServiceFragment reviewFragments = ReviewServiceFragment.newInstance(userDetailService.getId());
        reviewFragments.setToolbar(false);
        adapter.addFragment(reviewFragments);
        adapter.addFragment(CouponFragment.Companion.newInstance(userDetailService.getId()));
        viewPager.setAdapter(adapter);
        // Swiping a page selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping a tab moves the pager to the same index.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (SearchService) bundle.getSerializable("bean");
            MoreData = (PreviewData) bundle.getSerializable("moreInfo");
        }
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The back button is the only view wired to this listener.
        if (id==R.id.back){
            onBackPressed();
        }
    }

    /**
     * Serves pages in the order they were added; getCount follows the list size, so pages must be
     * added before setAdapter.
     */
    class viewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public viewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}
