/*
 * Shows a three-page pet-services screen made of map, list and filter tabs, and sets up the shared
 * toolbar and bottom navigation for it. Once the view exists, the pager, its adapter, the tabs and
 * their custom icon views are built in that order, with the string array sizing both the pages and
 * the tabs. The fragment tracks the tab the user last left. When a filter notification arrives, it
 * returns the pager to that tab if it was the map or the list.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.fragment.MyJobsFragment;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.PetWalkMapFragment;
import com.telvavan.pawpular.ui.fragments.services.ServicesListFragment;
import com.telvavan.pawpular.ui.fragments.services.ServicesfilterFragment;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import java.lang.reflect.Field;

public class ServiceFragmentNew extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private TabLayout tabLayout;
    /**
     * The pager, adapter and tab layout are assigned in onViewCreated, so callbacks that use them
     * rely on the view having been created first.
     */
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    private String[] texts;
    int selectedPosition;
    /**
     * These constants are both the page indexes and the adapter's switch labels. Because they are
     * final and set from literals, Java treats them as constants and allows them in case labels.
     */
    final int map = 0, list = 1, filter = 2;
    View bookedServices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is configured before inflation because it belongs to the host rather than to
        // this fragment's layout.
        setToolBar();
        return inflater.inflate(R.layout.fragment_service, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This registration is paired with the removal in onDestroy.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.filterData);

        texts = this.getResources().getStringArray(R.array.service_tab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        bookedServices = view.findViewById(R.id.bookedServices);
        // The adapter must be set before setupWithViewPager, because the tab layout creates one
        // tab for each adapter page.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        setListener();

        toolbarTitle.setText(getResources().getText(R.string.pet_services_near_me));

        bookedServices.setOnClickListener(v -> {
            activity.replaceFragment(MyJobsFragment.Companion.newInstance(true, true));
        });

    }

    /**
     * The pages are created on demand by the child fragment manager. A state adapter may destroy
     * pages outside the offscreen limit and recreate them later through getItem.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case map:
                    fragment = new PetWalkMapFragment();
                    break;
                case list:
                    fragment = new ServicesListFragment();
                    break;
                case filter:
                    fragment = new ServicesfilterFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the string array, so the pages and tabs always match in
            // number.
            return (texts != null) ? texts.length : 0;
        }
    }

    public void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This keeps one page on each side alive. From the list page, for example, both the map
        // and filter pages stay created.
        viewPager.setOffscreenPageLimit(1);
    }

    private void setListener() {
        try {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Remember the tab being left so a filter update can return to it
                    selectedPosition = tab.getPosition();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            // The toolbar children are hidden first, and then only this screen's buttons, slider
            // and title are shown again.
            backBtn.setVisibility(View.GONE);
            msgBtn.setVisibility(View.VISIBLE);
            notiBtn.setVisibility(View.VISIBLE);
            slider.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getText(R.string.pet_services_near_me));
            notiBadge.setBadgeCount(preferenceStore.getNotiBadges());
            msgBadge.setBadgeCount(preferenceStore.getChatBadges());
            notiBtn.setOnClickListener(view -> {
                // The notification badge count is cleared before the notification screen opens.
                preferenceStore.setNotiBadges(0);
                activity.replaceFragment(new NotificationFragment());
            });
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
        if (botNavigation != null) {
            botNavigation.setVisibility(View.VISIBLE);
            // Item 2 is this screen's bottom navigation slot, and it is marked current and tinted
            // blue.
            botNavigation.setCurrentItem(2);
            botNavigation.setIconTintList(2, getResources().getColorStateList(R.color.blue));
            botNavigation.setTextTintList(2, getResources().getColorStateList(R.color.blue));
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.filterData) {
            // selectedPosition starts at 0 and only changes when a tab is left. For example, going
            // from list to filter sets it to 1, so a filter notification then moves the pager to
            // page 1. If the filter tab was the last one left, the pager does not move.
            if (selectedPosition == map) {
                viewPager.setCurrentItem(map);
            } else if (selectedPosition == list) {
                viewPager.setCurrentItem(list);
            }
        }
    }

    private void setupTabIcons() {
        // The icon array has three entries, so the string array must not be longer than three. The
        // loop also depends on tabs already existing, because getTabAt(i) is called on each one.
        int tabIcons[] = {R.drawable.map_service_icon, R.drawable.list_service_icon, R.drawable.filter_service_icon};
        for (int i = 0; i < texts.length; i++) {
            View tab = LayoutInflater.from(activity).inflate(R.layout.service_tab, null);
            ImageView tabImage = (ImageView) tab.findViewById(R.id.tabImage);
            tabImage.setImageResource(tabIcons[i]);
            TextView tabText = (TextView) tab.findViewById(R.id.tabText);
            tabText.setText(texts[i]);
            // Only the first tab's icon starts in the selected state, matching the pager's initial
            // page 0.
            if (i == 0) {
                tabImage.setSelected(true);
            } else {
                tabImage.setSelected(false);
            }
            tabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the fragment's child fragment manager through reflection
        try {
            // Clearing this private field keeps a later attach from reusing the old child manager.
            // If the support library has no field by this name, the lookup fails and the app
            // crashes with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops filter notifications from reaching this fragment after it is
        // destroyed.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.filterData);
    }
}
