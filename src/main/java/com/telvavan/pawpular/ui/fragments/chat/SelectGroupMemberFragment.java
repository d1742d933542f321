/*
 * Lets the user pick group members from the accounts they follow, then passes the picked members
 * on to CreateGroupFragment. The followings list comes from the server 30 rows per page through
 * getDataFromServer, which runs on first show, on a debounced search, on pull-to-refresh and when
 * the user scrolls to the end of a page. Tapping a row toggles it in AddMemberAdapter and adds it
 * to the horizontal AddedMemberAdapter strip, and deleting from the strip clears it in both
 * adapters. currentPage, searchText and requestSerial are shared by all these paths, and each
 * response is checked against them before it changes the list.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentSelectGroupMemberBinding;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.AddMemberAdapter;
import com.telvavan.pawpular.ui.adapter.AddedMemberAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements the row click listener so that taps on AddMemberAdapter rows come back here as
 * onItemClicked.
 */
public class SelectGroupMemberFragment extends BaseFragment implements AddMemberAdapter.ItemViewHolder.ClickListener {
    private FragmentSelectGroupMemberBinding binding;
    private AddMemberAdapter addMemberAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Page to request next, starting at 1; a new search or refresh resets it to 1, which makes the
     * response replace the list instead of appending to it.
     */
    private int currentPage = 1;
    /**
     * All rows loaded so far, in server order; an adapter position indexes straight into this list
     * in toggleSelection.
     */
    ArrayList<FollowersData> list;
    /**
     * isEnd is set when a response lacks code 200 and stops the scroll listener from asking for
     * more pages.
     */
    boolean isEnd, isExecuting;
    String searchText = "";
    /**
     * Debounce timer for typing; it is replaced on every text change and cancelled when the view
     * is destroyed.
     */
    Timer timer = new Timer();
    private AddedMemberAdapter addedMemberAdapter;
    /**
     * Raised on each request so that only the newest response is applied; volatile so a callback
     * on another thread reads the latest value.
     */
    private volatile int requestSerial;

    public static SelectGroupMemberFragment newInstance(String selectedMembers, String isDirectChat) {
        return new SelectGroupMemberFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the layout is inflated because it only touches the activity's shared
        // toolbar, not this fragment's binding.
        setToolBar();
        View view = inflater.inflate(R.layout.fragment_select_group_member, container, false);
        binding = FragmentSelectGroupMemberBinding.bind(view);
        return binding.getRoot();
    }

    /**
     * Sets up the shared toolbar with a title and a Next button and hides the activity's FAB; any
     * failure, such as the activity not being a MainActivity, is printed and ignored.
     */
    private void setToolBar() {
        try {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                updateButton.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.select_members);
                updateButton.setText(activity.getResources().getString(R.string.next));
                updateButton.setOnClickListener(v -> {
                    AndroidUtilities.hideKeyboard(updateButton);

                    // Next does nothing but show a toast until at least one member is in the
                    // selected strip.
                    if (null == addedMemberAdapter.getSelectedData() || addedMemberAdapter.getSelectedData().size() == 0) {
                        AndroidUtilities.showToast(R.string.please_select_some_group_members);
                        return;
                    }
                    // Hands over a new ArrayList built from the selected data, so the next screen
                    // gets its own list.
                    CreateGroupFragment fragment = CreateGroupFragment.newInstance(new ArrayList<>(addedMemberAdapter.getSelectedData()));
                    activity.replaceFragment(fragment);
                });
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The adapters are kept across view recreation, so the loaded rows and the selected
        // members survive a return to this screen; only the layout managers are rebuilt.
        if (addMemberAdapter == null) {
            addMemberAdapter = new AddMemberAdapter(activity, this);
        }
        binding.recyclerView.setAdapter(addMemberAdapter);

        // The first load waits 250 ms. The spinner and the load run only when there are no rows
        // yet, so an existing list is kept as it is when the view returns.
        new Handler().postDelayed(() -> {
            if (list == null || list.size() == 0) {
                binding.progressBar.setVisibility(View.VISIBLE);
                getDataFromServer(searchText);
            }
        }, 250);

        binding.addedFriendRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        if (addedMemberAdapter == null) {
            addedMemberAdapter = new AddedMemberAdapter(activity);
        }
        // The selected strip is shown again only if members were already picked before the view
        // was recreated.
        if (addedMemberAdapter.getItemCount() != 0) {
            binding.addedFriendRecycler.setVisibility(View.VISIBLE);
        }
        binding.addedFriendRecycler.setAdapter(addedMemberAdapter);
        // Removing a chip from the strip must also clear the tick in the main list, so both
        // adapters are updated with the same value.
        addedMemberAdapter.setDeleteSelectedMember(position -> {
            removeSelectedId(position);
            addMemberAdapter.removeSelectedId(position);
        });
        SearchView searchView = view.findViewById(R.id.petsSearchView);

        // Opens the search field expanded but without focus, so the keyboard does not pop up when
        // the screen appears.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Submitting searches at once, starting again from page 1.
                searchText = query;
                currentPage = 1;
                searchQuery(searchText);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke restarts a 600 ms timer; the search only runs once typing pauses,
                // and it reads searchText when the timer fires, so it uses the latest text.
                binding.progressBar.setVisibility(View.VISIBLE);
                searchText = newText;
                // Debounce typing: restart the delayed search on each change
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the timer's background thread, so the search is posted to the UI thread.
                        activity.runOnUiThread(() -> searchQuery(searchText));
                    }
                }, 600);

                // Returning false leaves the SearchView's own handling of the text change in
                // place.
                return false;
            }
        });
        // Closing clears the query and resets paging but does not reload; returning true marks the
        // close as handled, so the SearchView's default close behaviour does not run.
        searchView.setOnCloseListener(() -> {
            searchText = "";
            currentPage = 1;
            searchView.clearFocus();
            AndroidUtilities.hideKeyboard(searchView);
            return true;
        });
        // Pull-to-refresh reloads page 1 for the current query, so the response replaces the list.
        binding.swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getDataFromServer(searchText);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // Load the next page once the last item of the current page (30 per page) is fully visible
                if (!isEnd && !isExecuting && lastVisibleItem == currentPage * 30 - 1) {
                    currentPage++;
                    binding.progressBarLoading.setVisibility(View.VISIBLE);
                    getDataFromServer(searchText);
                }
            }
        });
    }

    /**
     * Turns the given int into its decimal string (42 becomes "42"), removes the first selected
     * member whose user id matches it ignoring case, then hides the strip if it is now empty.
     */
    public void removeSelectedId(int pos) {
        try {
            String selectedId = String.valueOf(pos);
            Iterator<FollowersData> iterator = addedMemberAdapter.getSelectedData().iterator();
            while (iterator.hasNext()) {
                if (selectedId.equalsIgnoreCase(iterator.next().getUserid())) {
                    iterator.remove();
                    break;
                }
            }
            addedMemberAdapter.notifyDataSetChanged();
            if (addedMemberAdapter.getItemCount() > 0) {
                binding.addedFriendRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.addedFriendRecycler.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending debounced search so that it cannot run against a destroyed view.
        if (timer != null)
            timer.cancel();

    }

    /**
     * Toggles the row's tick in the main list and hands the same row's FollowersData to the strip
     * adapter, then shows or hides the strip according to its item count.
     */
    private void toggleSelection(int position) {
        if (addMemberAdapter != null) addMemberAdapter.toggleSelection(position);

        if (addedMemberAdapter != null) {
            addedMemberAdapter.addItem(list.get(position));
            if (addedMemberAdapter.getItemCount() > 0) {
                binding.addedFriendRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.addedFriendRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any new query starts from page 1, so its results replace the current list.
     */
    private void searchQuery(String searchText) {
        currentPage = 1;
        getDataFromServer(searchText);
    }

    /**
     * Builds a "userfollowings" POST for the current user, query and currentPage, and sends it
     * through RequestUtil; the delegate parses the reply, merges the rows and updates the views.
     * If no parameters can be built, the call returns without sending anything.
     */
    private void getDataFromServer(String searchText) {
        try {
            JSONObject params = JsonRequestMaker.createFollowersFollwingsRequest("userfollowings", PreferenceStore.getInstance().getId(), searchText, currentPage);
            if (params == null) return;
            // The page and the serial are captured now, because currentPage and requestSerial may
            // change before the reply arrives.
            final int page = currentPage;
            final int serial = ++requestSerial;
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(params.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseNetworkContent) {
                    super.onRequestSuccess(responseNetworkContent);
                    try {

                        JSONObject jsonObject = new JSONObject(responseNetworkContent);
                        jsonObject = jsonObject.getJSONObject("response");
                        // Only a "response" object with code 200 carries rows, read from its
                        // "followinguser" array; any other code marks the end of paging.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            isEnd = false;
                            Object response = mRequestUtil.deserialize(jsonObject.toString(), FollowersData[].class, "followinguser");
                            onParseSuccess(response);
                        } else {
                            isEnd = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                    // Drops the result if a newer request has started, so a slow reply for an old
                    // query cannot overwrite newer results.
                    if (serial != requestSerial) return;
                    List<FollowersData> _data = Arrays.asList((FollowersData[]) data);
                    if (_data != null) {
                        // Page 1 replaces the list and later pages append to it, so scrolling
                        // builds one continuous list.
                        if (page == 1) {
                            list = new ArrayList<>(_data);
                        } else {
                            list.addAll(_data);
                        }
                    }
                    // The view changes are posted to the UI thread because this callback may run
                    // elsewhere.
                    activity.runOnUiThread(() -> {
                        if (list == null)
                            return;
                        // An empty first page shows the no-data message; an empty later page
                        // leaves the current rows on screen.
                        if (page == 1 && (list == null || list.size() == 0)) {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.tvNoData.setVisibility(View.GONE);
                            addMemberAdapter.setData(list);
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // On a network failure the spinners and refresh indicator are reset, and a
                    // server-issue toast is shown.
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    binding.swipeLayout.setRefreshing(false);
                    binding.progressBarLoading.setVisibility(View.GONE);
                    binding.progressBar.setVisibility(View.GONE);
                    isExecuting = false;
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    @Override
    public void onItemClicked(int position) {
        toggleSelection(position);
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Long presses are not consumed and do not change the selection.
        return false;
    }


}
