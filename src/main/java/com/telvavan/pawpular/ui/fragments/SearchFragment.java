/*
 * Runs a six-page search screen: a ViewPager of child list fragments linked to a TabLayout, plus
 * toolbar search views inherited from the base fragment. Tab and page changes store
 * selectedPosition, clear the search text and, after a 100 ms post, switch the toolbar between a
 * title mode and a search mode. Typing is debounced by a Timer for 600 ms, then searchData picks a
 * request by selectedPosition and feeds the result to the page fragment fetched through the
 * adapter. Observers registered in onResume and removed in onStop refresh the message and
 * notification badges.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Hastags;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SearchFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    /**
     * Tab titles from R.array.search_tab. Its length sets the page count in getCount and the
     * number of custom tab views in setupTabIcons, and titles are applied by index, so its order
     * lines up with the page indexes below.
     */
    private String[] texts;
    /**
     * Page indexes shared by the adapter's getItem, the tabImages array, showProgressBar and
     * handleTabSelection; changing one order without the others sends results and toolbar modes to
     * the wrong page.
     */
    private final int trending = 0;
    private final int business = 1;
    private final int pets = 2;
    private final int users = 3;
    private final int tags = 4;
    private final int categories = 5;
    /**
     * Written by the tab and page listeners. It is read again when network callbacks and posted
     * runnables execute, so a reply is routed by the page selected at delivery time, not at send
     * time.
     */
    int selectedPosition = 0;
    /**
     * Replaced on every debounce cycle, because a cancelled Timer cannot be scheduled again.
     * onDestroyView cancels whichever instance is current.
     */
    private Timer timer = new Timer();
    /**
     * Debounce pause in milliseconds between the last keystroke and the search.
     */
    private final long DELAY = 600;
    /**
     * Set just before searchUsersFromServerToBlock sends. It is cleared by that request's
     * runCommon, by loadList's runCommon and by any text change. While it is true, searchData
     * clears the current list instead of sending another request.
     */
    private boolean isExecuting;

    /**
     * The fragment framework re-creates fragments through this no-argument constructor, so
     * arguments cannot be passed here.
     */
    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * setToolBar works only on toolbar views held by the base fragment, not on this layout, so it
     * can run before inflation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setToolBar();
        return inflater.inflate(R.layout.fragment_search, container, false);
    }


    /**
     * The order matters. texts must be loaded before setupViewPager because the adapter's getCount
     * reads it. setupWithViewPager must create the tabs before setupTabIcons fills them and before
     * setListener attaches to tabLayout. The initial page is configured directly here, not through
     * the delayed post.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        texts = getResources().getStringArray(R.array.search_tab);
        viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        setListener();
        handleTabSelection(selectedPosition);
    }


    /**
     * FragmentStatePagerAdapter keeps only the current page and one neighbour on each side alive;
     * other pages are destroyed with their state saved. instantiateItem, used throughout this
     * class, returns the live fragment for a position or creates it.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Captures the position and runs handleTabSelection 100 ms later on the UI thread, after the
     * tab or page change has settled.
     */
    private void hanleSelection(int position) {
        try {
            AndroidUtilities.runOnUIThread(() -> handleTabSelection(position), 100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setListener() {
        try {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Records the tapped tab and clears the search box. Clearing the text fires
                    // the TextWatcher, which schedules an empty search that resets the list pages.
                    selectedPosition = tab.getPosition();
                    if (edSearchText != null)
                        edSearchText.setText("");
                    hanleSelection(selectedPosition);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            // Subclassing TabLayoutOnPageChangeListener and calling super keeps the tab indicator
            // following swipes. A tab tap also moves the pager, so both listeners can run for one
            // change; both store the same position and re-apply the same toolbar mode.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout)  {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    try {
                        edSearchText.setText("");
                        selectedPosition = position;
                        hanleSelection(selectedPosition);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                }
            });

            if (edSearchText != null) {
                edSearchText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke cancels the pending search, so only the pause after the
                        // last keystroke fires. Resetting isExecuting lets the new query send even
                        // if an earlier request has not answered.
                        if (timer != null) {
                            timer.cancel();

                        }
                        isExecuting = false;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // debounce: search only after typing pauses
                        final String searchText = s.toString();

                        // The task runs on the Timer's background thread, so view work is sent
                        // through runOnUiThread. Example: typing "cat" quickly schedules and
                        // cancels tasks for "c" and "ca"; only the task for "cat" runs, 600 ms
                        // after the last key.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Empty text, such as after a tab change clears the box, hides the
                                // spinner and gives the business, users or pets page an empty
                                // list. The tags page is not cleared on this path.
                                if (!TextUtils.isEmpty(searchText)) {
                                    searchData(searchText);
                                } else {
                                    activity.runOnUiThread(() -> {
                                        showProgressBar(false);
                                        if (selectedPosition == business) {
                                            ((BusinesslistFragment) adapter.instantiateItem(viewPager, business)).setData(new ArrayList<>(), searchText);
                                        } else if (selectedPosition == users) {
                                            ((UserlistFragment) adapter.instantiateItem(viewPager, users)).setData(new ArrayList<>(), searchText);
                                        } else if (selectedPosition == pets) {
                                            ((PetslistFragment) adapter.instantiateItem(viewPager, pets)).setData(new ArrayList<>(), searchText);
                                        }
                                    });
                                }
                            }
                        }, DELAY);

                    }
                });
            }
            if (edSearchText != null) {
                // The keyboard search action runs the search at once, without the debounce delay.
                // Returning true consumes the action; any other action falls through to default
                // handling.
                edSearchText.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //do search here
                        AndroidUtilities.hideKeyboard(edSearchText);
                        searchData(edSearchText.getText().toString());
                        return true;
                    }
                    return false;
                });
            }

            if (searchButton != null) {
                // The search button behaves like the keyboard search action: it hides the keyboard
                // and searches the current text immediately.
                searchButton.setOnClickListener(view -> {
                    AndroidUtilities.hideKeyboard(edSearchText);
                    searchData(edSearchText.getText().toString());
                });
            }
        } catch (Exception ex) {
            // All listener registration shares this one try, so an exception stops every listener
            // set up after the point of failure.
            FileLog.e(ex);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending debounce task so it does not run against the adapter and pager after
        // the view is gone.
        super.onDestroyView();
        if (timer != null)
            timer.cancel();
    }


    /**
     * Called from the Timer thread as well as the UI thread, so every view change inside it is
     * posted with runOnUiThread. The spinner is shown first, then the current page is either
     * emptied or handed to one of the two request methods.
     */
    private void searchData(String searchText) {

        try
        {
            if (selectedPosition == trending && selectedPosition == categories) {
                activity.runOnUiThread(() -> {
                    ((TagsListFragment) adapter.instantiateItem(viewPager, tags)).search(searchText);
                });
            } else {
                activity.runOnUiThread(() -> {
                    showProgressBar(true);
                });
                // With empty text, or while a user, pet or business request is still in flight, no
                // request is sent. The current page gets an empty list instead; the tags page uses
                // its one-argument setData.
                if (TextUtils.isEmpty(searchText) || isExecuting) {
                    activity.runOnUiThread(() -> {
                        if (selectedPosition == business) {
                            ((BusinesslistFragment) adapter.instantiateItem(viewPager, business)).setData(new ArrayList<>(), searchText);
                        } else if (selectedPosition == users) {
                            ((UserlistFragment) adapter.instantiateItem(viewPager, users)).setData(new ArrayList<>(), searchText);
                        } else if (selectedPosition == pets) {
                            ((PetslistFragment) adapter.instantiateItem(viewPager, pets)).setData(new ArrayList<>(), searchText);
                        } else if (selectedPosition == tags) {
                            ((TagsListFragment) adapter.instantiateItem(viewPager, tags)).setData(new ArrayList<>());
                        }
                    });
                } else {
                    // The business, users and pets pages search through
                    // searchUsersFromServerToBlock. Every other page goes to loadList, which
                    // always searches hashtags and fills the tags page.
                    if (selectedPosition == business || selectedPosition == users || selectedPosition == pets)
                        searchUsersFromServerToBlock(searchText);
                    else
                        loadList(searchText);
                }
            }
        }
        catch (Exception ex)
        {
            FileLog.e(ex);
        }

    }

    /**
     * Forwards the spinner state to the current page's fragment. The trending and categories pages
     * have no spinner, so those cases do nothing.
     */
    private void showProgressBar(boolean show) {
        switch (selectedPosition) {
            case trending:
                break;
            case business:
                ((BusinesslistFragment) adapter.instantiateItem(viewPager, business)).showProgressBar(show);
                break;
            case pets:
                ((PetslistFragment) adapter.instantiateItem(viewPager, pets)).showProgressBar(show);
                break;
            case users:
                ((UserlistFragment) adapter.instantiateItem(viewPager, users)).showProgressBar(show);
                break;
            case tags:
                ((TagsListFragment) adapter.instantiateItem(viewPager, tags)).showProgressBar(show);
                break;
            case categories:
                break;
        }
    }

    /**
     * Posts an "allSearch" request of type "hashtag" for page 1, with the stored user id and
     * session id. On code 200 it puts the returned hashtags on the tags page, whichever page is
     * selected. Every outcome ends in runCommon, which hides the spinner.
     */
    private void loadList(String searchText) {
        try
        {
            JSONObject jsonObject = JsonRequestMaker.createAllSearchRequest("allSearch", preferenceStore.getId(), preferenceStore.getSessionId(), "hashtag", 1, searchText, "0");
            FileLog.e(jsonObject.toString());
            RequestUtil mRequestUtil = new RequestUtil();
            // Clears any earlier request state before builder() returns the variables that are
            // filled in below.
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                   }

                @Override
                public void onRequestSuccess(String object) {
                    try
                    {
                        // runCommon runs before parsing, so the spinner is hidden and isExecuting
                        // cleared even when deserialising fails and the empty catch swallows the
                        // error.
                        runCommon();
                        // The reply body is read from its "response" object. Only code 200 updates
                        // the list; any other code leaves the tags page as it was.
                        Hastags hastags = mRequestUtil.deserialize(object, Hastags.class, "response");
                        if (hastags.getCode() == 200) {
                            ((TagsListFragment) adapter.instantiateItem(viewPager, tags)).setData(hastags.getHastagsArrayList());
                        }

                    }
                    catch (Exception ex)
                    {
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }

                // Shared cleanup for success, request failure and connection failure.
                @Override
                public void runCommon() {
                    isExecuting = false;
                    showProgressBar(false);
                }


            });
            mRequestUtil.sendRequest();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Maps the current page to the server's search type: pets to "pet", business to
     * "business_list", users to "user", and "user" for any other page. Example: typing "rex" on
     * the pets page sends searchFor "pet", text "rex", page 1. Unlike loadList, the id and session
     * arguments are empty strings.
     */
    private void searchUsersFromServerToBlock(final String textSearch) {
        try
        {
            String searchFor = "user";
            if (selectedPosition == pets) {
                searchFor = "pet";
            } else if (selectedPosition == business) {
                searchFor = "business_list";
            } else if (selectedPosition == users) {
                searchFor = "user";
            }
            JSONObject jsonObject = JsonRequestMaker.createAllSearchRequest("allSearch", "", "", searchFor, 1, textSearch, "0");
            // A null request returns before isExecuting is set, so later searches are not blocked.
            if (jsonObject == null)
                return;
            isExecuting = true;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String object) {
                    // Parses the reply by hand. It reads the "response" object, checks that it has
                    // "code" equal to 200, then deserialises the "searchresult" array and passes
                    // it to onParseSuccess below.
                    super.onRequestSuccess(object);
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        jsonObject = jsonObject.getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), TagSearchResultData[].class, "searchresult"));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList for
                    // setData.
                    TagSearchResultData[] tagsData = (TagSearchResultData[]) object;
                    ArrayList<TagSearchResultData> arrayList = new ArrayList<>(Arrays.asList(tagsData));
                    // The target page is chosen from selectedPosition when this runnable executes
                    // on the UI thread. If the user is on any page other than pets, users or
                    // business by then, the result is dropped.
                    activity.runOnUiThread(() -> {
                        if (selectedPosition == pets) {
                            ((PetslistFragment) adapter.instantiateItem(viewPager, pets)).setData(arrayList, textSearch);
                        } else if (selectedPosition == users) {
                            ((UserlistFragment) adapter.instantiateItem(viewPager, users)).setData(arrayList, textSearch);
                        } else if (selectedPosition == business) {
                            ((BusinesslistFragment) adapter.instantiateItem(viewPager, business)).setData(arrayList, textSearch);
                        }
                    });

                }

                // On failure it clears the busy flag, hides the spinner and shows the server_issue
                // message as a toast.
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    isExecuting = false;
                    showProgressBar(false);
                }

            });

        }
        catch (Exception ex)
        {
            FileLog.e(ex);
        }

    }

    /**
     * Only the trending and categories pages show badges. A count is applied only when it is above
     * zero and its button is visible, so a zero count leaves any earlier badge number unchanged.
     */
    private void setBadges() {
        try {
            if (selectedPosition == trending || selectedPosition == categories) {
                if (preferenceStore.getNotiBadges() > 0) {
                    if (notiBtn.getVisibility() == View.VISIBLE)
                        notiBadge.setBadgeCount(preferenceStore.getNotiBadges());

                }
                if (preferenceStore.getChatBadges() > 0) {
                    if (msgBtn.getVisibility() == View.VISIBLE)
                        msgBadge.setBadgeCount(preferenceStore.getChatBadges());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The parameter shadows the field of the same name. Trending and categories switch the toolbar
     * to title mode: search hidden, title, slider and both buttons shown, badges refreshed. The
     * other four pages switch to search mode: search box and placeholder shown, title, slider,
     * message button and badges hidden. Each case has its own try, so a missing view skips only
     * the rest of that case.
     */
    private void handleTabSelection(int selectedPosition) {
        switch (selectedPosition) {
            case trending:
                try {
                    searchLayout.setVisibility(View.GONE);
                    placeHolderSearch.setVisibility(View.GONE);
                    edSearchText.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    placeHolderSearch.setText("");
                    slider.setVisibility(View.VISIBLE);
                    toolbarTitle.setText(activity.getResources().getString(R.string.trending));
                    notiBtn.setVisibility(View.VISIBLE);
                    msgBtn.setVisibility(View.VISIBLE);
                    setBadges();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case business:
                try {
                    searchLayout.setVisibility(View.VISIBLE);
                    placeHolderSearch.setVisibility(View.VISIBLE);
                    edSearchText.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    slider.setVisibility(View.GONE);
                    // The placeholder prefix is the only per-page difference among the search
                    // modes: "##" for business, "@@" for pets, "@" for users and "#" for tags.
                    placeHolderSearch.setText("##");
                    notiBadge.setVisibility(View.GONE);
                    msgBtn.setVisibility(View.GONE);
                    msgBadge.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case pets:
                try {
                    searchLayout.setVisibility(View.VISIBLE);
                    placeHolderSearch.setVisibility(View.VISIBLE);
                    edSearchText.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    slider.setVisibility(View.GONE);
                    placeHolderSearch.setText("@@");
                    notiBadge.setVisibility(View.GONE);
                    msgBtn.setVisibility(View.GONE);
                    msgBadge.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case users:
                try {
                    searchLayout.setVisibility(View.VISIBLE);
                    placeHolderSearch.setVisibility(View.VISIBLE);
                    edSearchText.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    slider.setVisibility(View.GONE);
                    placeHolderSearch.setText("@");
                    notiBadge.setVisibility(View.GONE);
                    msgBtn.setVisibility(View.GONE);
                    msgBadge.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case tags:
                try {
                    searchLayout.setVisibility(View.VISIBLE);
                    placeHolderSearch.setVisibility(View.VISIBLE);
                    edSearchText.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.GONE);
                    slider.setVisibility(View.GONE);
                    placeHolderSearch.setText("#");
                    notiBadge.setVisibility(View.GONE);
                    msgBtn.setVisibility(View.GONE);
                    msgBadge.setVisibility(View.GONE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case categories:
                try {
                    searchLayout.setVisibility(View.GONE);
                    placeHolderSearch.setVisibility(View.GONE);
                    edSearchText.setVisibility(View.GONE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    slider.setVisibility(View.VISIBLE);
                    placeHolderSearch.setText(" ");
                    toolbarTitle.setText(activity.getResources().getString(R.string.categories));
                    notiBtn.setVisibility(View.VISIBLE);
                    msgBtn.setVisibility(View.VISIBLE);
                    setBadges();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * onStop resets the toolbar, so resuming re-applies the mode for the stored page after the 100
     * ms delay. The badge observers added here are removed in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        hanleSelection(selectedPosition);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.setCount);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.pushrecieved);
    }

    /**
     * Returns the inherited search views to title-only state before another screen uses the
     * toolbar, then unregisters the observers added in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        searchLayout.setVisibility(View.GONE);
        edSearchText.setVisibility(View.GONE);
        placeHolderSearch.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.setCount);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.pushrecieved);
    }


    /**
     * Runs only when the base fragment has a toolbar. It hides every toolbar child, re-shows the
     * ones this screen uses and centres the search layout. The notification button resets the
     * stored badge count to zero and opens NotificationFragment. The activity's fab is hidden in
     * every case, which requires the activity to be a MainActivity. Bottom navigation item 1 is
     * marked current and tinted blue.
     */
    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.GONE);
            slider.setVisibility(View.GONE);
            edSearchText.setVisibility(View.VISIBLE);
            placeHolderSearch.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 20-unit side margins are pixels, not
            // density-independent units.
            param.setMargins(20, 0, 20, 0);
            param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            searchLayout.setLayoutParams(param);
            notiBtn.setOnClickListener(view -> {
                preferenceStore.setNotiBadges(0);
                activity.replaceFragment(new NotificationFragment());
            });
            setBadges();
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
        if (botNavigation != null) {
            botNavigation.setVisibility(View.VISIBLE);
            botNavigation.setCurrentItem(1);
            botNavigation.setIconTintList(1, getResources().getColorStateList(R.color.blue));
            botNavigation.setTextTintList(1, getResources().getColorStateList(R.color.blue));
        }


    }

    /**
     * Builds one custom tab view for each title, with the icon taken from tabImages by the same
     * index and only the first tab marked selected. This relies on setupWithViewPager having
     * already created the tabs, and on texts having no more entries than the six icons.
     */
    private void setupTabIcons() {
        int[] tabImages = {R.drawable.trending_drawable, R.drawable.business_drawable, R.drawable.pets_drawable, R.drawable.users_drawable, R.drawable.hastag_drawable, R.drawable.categories_drawable};
        for (int i = 0; i < texts.length; i++) {
            View customView = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
            ImageView selector = customView.findViewById(R.id.tabImage);
            selector.setImageResource(tabImages[i]);
            TextView textView = customView.findViewById(R.id.tabText);
            textView.setText(texts[i]);
            selector.setSelected(i == 0);
            tabLayout.getTabAt(i).setCustomView(customView);
        }
    }

    /**
     * A push refreshes the badges from stored counts after 300 ms. A setCount event also waits 300
     * ms, then on the trending or categories page, while this fragment is the activity's current
     * fragment, sets the message badge from the chat count and the notification badge from the sum
     * of two counts stored as strings. Example: "2" and "3" parse to 2 and 3, giving a badge of 5.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            if (id == NotificationCenter.pushrecieved) {
                AndroidUtilities.runOnUIThread(this::setBadges, 300);
            } else if (id == NotificationCenter.setCount) {
                AndroidUtilities.runOnUIThread(() -> {
                    if (selectedPosition == trending || selectedPosition == categories) {
                        int nContactRequest = preferenceStore.getChatBadges();
                        int nMatchRequest = Integer.parseInt(preferenceStore.getRCount());
                        int nPopularRequest = Integer.parseInt(preferenceStore.getGCount());
                        if (activity.getCurrentFragment() instanceof SearchFragment) {
                            if (nContactRequest > 0) {
                                if (msgBtn.getVisibility() == View.VISIBLE)
                                    msgBadge.setBadgeCount(nContactRequest);
                            }
                            int nNewFollower = nMatchRequest + nPopularRequest;
                            if (nNewFollower > 0) {
                                if (notiBtn.getVisibility() == View.VISIBLE)
                                    notiBadge.setBadgeCount(nNewFollower);
                            }

                        }
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getItem is called only when the framework needs a new fragment for a position. Existing
     * pages are reached through instantiateItem, which is why the casts elsewhere depend on the
     * index-to-class mapping here.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case trending:
                    return new TrendingFragment();
                case business:
                    return new BusinesslistFragment();
                case pets:
                    return new PetslistFragment();
                case users:
                    return new UserlistFragment();
                case tags:
                    return new TagsListFragment();
                case categories:
                    return new CategoriesListFragment();
            }
            // Any index outside 0 to 5 gets null. getCount keeps the pager within the length of
            // texts, and returns 0 before onViewCreated loads texts.
            return null;
        }

        @Override
        public int getCount() {
            return texts != null ? texts.length : 0;
        }

    }

    /**
     * Sets the support library Fragment's private mChildFragmentManager field to null by
     * reflection after detaching, so a later attach starts with a new child manager. The code
     * depends on that internal field name; if the field is missing, NoSuchFieldException is
     * rethrown as a RuntimeException during detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
