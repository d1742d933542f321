/*
 * Builds the home screen: a tabbed ViewPager with one CategoryContentFragment per entry in the
 * all_category string array, plus toolbar, bottom navigation and message and notification badges.
 * onCreate makes sure the chat socket is connected, onCreateView sets up the shared toolbar, and
 * onViewCreated builds the pager and loads the selected page's content. Badge updates arrive
 * through NotificationCenter, which this fragment observes only between onResume and onStop.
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

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.SocketClient;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationCenter;

import java.lang.reflect.Field;

public class HomeFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {


    private ViewPager viewPager;
    private TabLayout tabs;
    private String[] categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection state is checked first, so connect is called only when the socket reports
        // no connection.
        if (!SocketClient.instance.isConnected()) {
            SocketClient.instance.connect();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_layout, container, false);
        lockDrawer(false);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            msgBtn.setVisibility(View.VISIBLE);
            notiBtn.setVisibility(View.VISIBLE);

            // Both badge counts are read from PreferenceStore each time the view is made.
            notiBadge.setBadgeCount(preferenceStore.getNotiBadges());
            msgBadge.setBadgeCount(preferenceStore.getChatBadges());


            slider.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.app_name);

            // Opening notifications sets the stored notification count to zero before switching
            // fragments.
            notiBtn.setOnClickListener(v->{
                preferenceStore.setNotiBadges(0);
                activity.replaceFragment(new NotificationFragment());
                v.setClickable(true);
            });
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
        if (botNavigation != null) {
            botNavigation.setVisibility(View.VISIBLE);
            botNavigation.setCurrentItem(0);
            botNavigation.setIconTintList(0, getResources().getColorStateList(R.color.blue));
            botNavigation.setTextTintList(0, getResources().getColorStateList(R.color.blue));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabs = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.homePager);


        categories = getResources().getStringArray(R.array.all_category);

        CategoryAdapter mAdapter = new CategoryAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewPager);

        // setupWithViewPager creates one tab per adapter page, and getCount equals
        // categories.length, so getTabAt(i) returns a tab for each i in this loop.
        for (int i = 0; i < categories.length; i++) {
            tabs.getTabAt(i).setText(categories[i]);
        }

        // Each time the user changes tab, the content of the newly selected page is fetched.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                HomeFragment.this.onPageSelected(position, mAdapter);
            }
        });
        viewPager.setCurrentItem(0);
        // onPageSelected does not fire for the initial page, so page 0 is loaded by hand, once the
        // pager has made that page's view (its answer fills the view).
        viewPager.post(() -> onPageSelected(0, mAdapter));
    }

    private void onPageSelected(int position, CategoryAdapter mAdapter) {
        // instantiateItem returns the fragment the adapter already holds for this position, or
        // builds one through getItem, so the cast matches the type getItem returns.
        CategoryContentFragment fragment = (CategoryContentFragment) mAdapter.instantiateItem(viewPager, position);
        fragment.getFirstTimePostOnPageChange();

        fragment.FetchSuggestionList();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // A push is handled on the UI thread after a 300 ms delay. A badge changes only if home is
        // still the current fragment, its stored count is positive and its button is shown, so a
        // count of zero leaves the badge as it was.
        if (id == NotificationCenter.pushrecieved) {
            AndroidUtilities.runOnUIThread(() -> {
                if ((activity.getCurrentFragment() instanceof HomeFragment)) {
                    if (preferenceStore.getChatBadges() > 0 && msgBtn.getVisibility() == View.VISIBLE) {
                        msgBadge.setBadgeCount(preferenceStore.getChatBadges());
                    }
                    if (preferenceStore.getNotiBadges() > 0 && notiBtn.getVisibility() == View.VISIBLE) {
                        notiBadge.setBadgeCount(preferenceStore.getNotiBadges());
                    }
                }
            },300);
        } else if (id == NotificationCenter.setCount) {
            int chatCount = preferenceStore.getChatBadges();
            // Both counts are stored as strings and parsed here, and a non-numeric value throws
            // NumberFormatException. Unlike the push branch, this branch runs on the calling
            // thread with no delay.
            int not1 = Integer.parseInt(preferenceStore.getRCount());
            int not2 = Integer.parseInt(preferenceStore.getGCount());
            if ((activity.getCurrentFragment() instanceof HomeFragment)) {
                if (chatCount > 0 && msgBtn.getVisibility() == View.VISIBLE) {
                    msgBadge.setBadgeCount(chatCount);
                }
                // The notification badge shows the sum, so stored counts "2" and "3" display 5.
                int notCount = not1 + not2;
                if (notCount > 0 && notiBtn.getVisibility() == View.VISIBLE) {
                    notiBadge.setBadgeCount(notCount);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observers are added here and removed in onStop, so badge events reach this fragment
        // only while it is started.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.setCount);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.pushrecieved);
        // The flag is cleared first so that a later resume does not reopen the saved screen. After
        // one second, home is replaced with the first entry removed from savedFragmentsList.
        if (((MainActivity) activity).isOpenFromSaved) {
            ((MainActivity) activity).isOpenFromSaved = false;
            AndroidUtilities.runOnUIThread(() -> {
                activity.replaceFragment(((MainActivity) activity).savedFragmentsList.remove(0));
            },1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.pushrecieved);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.setCount);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // clear the child fragment manager held by Fragment
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * As a state pager adapter, it may destroy pages away from the current one and keep only their
     * saved state, while getItem builds a fresh page from its index and category name.
     */
    private class CategoryAdapter extends FragmentStatePagerAdapter {

        public CategoryAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return CategoryContentFragment.newInstance(position, categories[position]);
        }

        @Override
        public int getCount() {
            // Reports zero pages while categories has not been loaded.
            return categories == null ? 0 : categories.length;
        }
    }
}
