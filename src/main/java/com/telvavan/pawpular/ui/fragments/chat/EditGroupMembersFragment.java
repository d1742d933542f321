/*
 * A screen for picking people the user follows and adding them to an existing chat group. The
 * follow list comes from the server one page at a time, filtered by a search text that waits for
 * typing to pause, and fills a vertical list. Tapping an entry toggles it in that list and appends
 * it to a horizontal strip of chosen members, which starts from the "selectedMembers" argument.
 * The toolbar's done button sends the new choices with the "groupId" argument through the remote
 * repository. The result returns as NotificationCenter events, registered in onCreate and removed
 * in onDestroy, which close the progress dialog.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.ChatJsonMaker;
import com.telvavan.pawpular.chat.repository.RemoteRepository;
import com.telvavan.pawpular.chat.repository.RemoteRepositoryImpl;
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
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class EditGroupMembersFragment extends BaseFragment implements AddMemberAdapter.ItemViewHolder.ClickListener, NotificationCenter.NotificationCenterDelegate
{

    private FragmentSelectGroupMemberBinding binding;
    private AddMemberAdapter addMemberAdapter;
    private AddedMemberAdapter addedMemberAdapter;
    /**
     * Follow list shown in addMemberAdapter, null until the first successful page. Page 1 replaces
     * it and later pages append, so its positions match the adapter positions that toggleSelection
     * receives.
     */
    ArrayList<FollowersData> list;
    private LinearLayoutManager layoutManager;
    /**
     * Starts at 1. A search, a refresh or the scroll listener sets it, and each request saves its
     * own copy so that replies for an older page can be ignored.
     */
    private int currentPage = 1;
    /**
     * isEnd turns true when the server answers with a code other than 200, which stops the scroll
     * listener from asking for more pages.
     */
    boolean isEnd, isExecuting;
    /**
     * The current query. A reply whose query no longer equals this value is dropped.
     */
    String searchText = "";
    /**
     * Timer that delays the search while the user types. A cancelled Timer cannot take new tasks,
     * so each text change replaces it with a new instance.
     */
    Timer timer = new Timer();

    RemoteRepository remoteRepository = RemoteRepositoryImpl.newInstance();
    /**
     * Chosen members, replaced in onCreate by the "selectedMembers" argument when arguments exist.
     */
    ArrayList<FollowersData> selectedMemberList = new ArrayList<>();
    private String groupId;
    public EditGroupMembersFragment()
    {
        // Required empty public constructor
    }

    public static EditGroupMembersFragment newInstance(String selectedMembers, String name)
    {
        return new EditGroupMembersFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers before any add request can be sent, so the result event is not missed.
        // onDestroy removes both observers to match.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.memberAddedInGroupSuccessfull);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.memberAddedInGroupFsailed);

        Bundle args = getArguments();
        if (args != null)
        {
            selectedMemberList = args.getParcelableArrayList("selectedMembers");
            groupId = args.getString("groupId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setToolBar();
        View v = inflater.inflate(R.layout.fragment_select_group_member, container, false);
        binding = FragmentSelectGroupMemberBinding.bind(v);
        return binding.getRoot();
    }

    /**
     * Sets up the toolbar inherited from the base fragment for this screen and hides the
     * activity's fab. Any exception is printed and ignored.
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

                toolbarTitle.setText(R.string.update_members);
                updateButton.setText(activity.getResources().getString(R.string.done));
                updateButton.setOnClickListener(view ->
                {

                    AndroidUtilities.hideKeyboard(updateButton);
                    // The empty check runs over all members in the strip, but the payload is built
                    // only from the newly chosen ones returned by getNewSelectedData.
                    if (addedMemberAdapter.getSelectedData() != null && addedMemberAdapter.getSelectedData().size() != 0)
                    {
                        String jsonObj = ChatJsonMaker.getJsonAddMore(addedMemberAdapter.getNewSelectedData(),groupId);

                        // An empty payload returns before the progress dialog opens, so no dialog
                        // is left on screen.
                        if (TextUtils.isEmpty(jsonObj))
                        {
                            return;
                        }
                        // The dialog stays open until didReceivedNotification gets either the
                        // success event or the failure event.
                        AndroidUtilities.startProgressDialog(activity);
                        remoteRepository.addUserInGroup(jsonObj);
                    }
                    else
                    {
                        AndroidUtilities.showToast(R.string.please_select_some_group_members);
                    }
                });
            }
            ((MainActivity)activity).fab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);





        // The adapters are kept as fields and created only once, so the same adapter objects are
        // reused if the view is rebuilt.
        if (addMemberAdapter == null)
        {
            addMemberAdapter = new AddMemberAdapter(activity, this);
        }

        binding.recyclerView.setAdapter(addMemberAdapter);


        // The first load runs 250 ms after view creation. The full-screen spinner shows only when
        // no list has been loaded yet.
        new Handler().postDelayed(() -> {
            if (list == null || list.size() == 0) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            getDataFromServer(searchText);
        }, 250);

        binding.addedFriendRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        if (addedMemberAdapter == null)
            addedMemberAdapter = new AddedMemberAdapter(activity);

        // Fills the strip with the members passed in the arguments. The strip becomes visible only
        // if that gives it at least one item.
        addedMemberAdapter.setData(selectedMemberList);

        if (addedMemberAdapter.getItemCount() != 0)
        {
            binding.addedFriendRecycler.setVisibility(View.VISIBLE);
        }

        binding.addedFriendRecycler.setAdapter(addedMemberAdapter);

        // Deleting from the strip clears the member both from the strip and from the selection
        // state of the main list.
        addedMemberAdapter.setDeleteSelectedMember(userId -> {
            removeSelectedId(userId);
            addMemberAdapter.removeSelectedId(userId);
        });

        SearchView searchView = view.findViewById(R.id.petsSearchView);
        // Opens the search field expanded, then clears its focus so the keyboard does not pop up
        // at once.
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setVisibility(View.VISIBLE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                searchText = query;
                currentPage = 1;
                searchQuery(searchText);
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke cancels the pending search and schedules a new one 600 ms later.
                // If "a" and then "ab" are typed within 600 ms, only "ab" is searched. Returning
                // false keeps the SearchView's default handling.
                binding.progressBar.setVisibility(View.VISIBLE);
                searchText = newText;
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
                return false;
            }
        });
        // Closing resets the query and the page but starts no reload, so the shown list stays as
        // it was.
        searchView.setOnCloseListener(() ->
        {
            searchText = "";
            currentPage = 1;
            searchView.clearFocus();
            AndroidUtilities.hideKeyboard(searchView);
            return true;
        });
        // Pull to refresh reloads from page 1 and keeps the current query.
        binding.swipeLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getDataFromServer(searchText);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // pages hold 30 items; load the next one when the last item of the current page is reached
                if (!isEnd && !isExecuting && lastVisiblePosition == (30 *currentPage) - 1) {
                    // With currentPage at 2, the load starts once position 59 is fully visible,
                    // and page 3 is requested.
                    currentPage++;
                    binding.progressBarLoading.setVisibility(View.VISIBLE);
                    getDataFromServer(searchText);
                }
            }
        });
    }

    /**
     * Matches ids as strings, ignoring case, and removes only the first match. Afterwards the
     * strip is hidden if it has become empty.
     */
    public void removeSelectedId(int id)
    {
        try {
            String idStr = String.valueOf(id);

            Iterator<FollowersData> iterator = addedMemberAdapter.getSelectedData().iterator();
            while (iterator.hasNext()) {
                if (idStr.equalsIgnoreCase(iterator.next().getUserid())) {
                    iterator.remove();
                    break;
                }
            }

            addedMemberAdapter.notifyDataSetChanged();
            if (addedMemberAdapter.getItemCount() > 0)
            {
                binding.addedFriendRecycler.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.addedFriendRecycler.setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Cancels any pending search so that it cannot run after the view's bindings are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.memberAddedInGroupSuccessfull);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.memberAddedInGroupFsailed);
    }

    @Override
    public void onItemClicked(int position)
    {
        toggleSelection(position);
    }

    @Override
    public boolean onItemLongClicked(int position)
    {
        return false;
    }

    /**
     * Toggles the tapped row in the main adapter, then passes the matching entry from list to the
     * strip. This relies on list and addMemberAdapter holding the same order.
     */
    private void toggleSelection(int position)
    {
        if (addMemberAdapter != null)
            addMemberAdapter.toggleSelection(position);

        if (addedMemberAdapter != null)
        {
            addedMemberAdapter.addItem(list.get(position));
            if (addedMemberAdapter.getItemCount() > 0)
            {
                binding.addedFriendRecycler.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.addedFriendRecycler.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Every new query starts again from page 1, so its reply replaces the list instead of adding
     * to it.
     */
    private void searchQuery(String newText) {
        currentPage = 1;
        getDataFromServer(newText);
    }

    private void getDataFromServer(String query) {
        try {
            // Saved so that the reply callbacks can compare it with currentPage and spot a reply
            // that arrived late.
            final int page = currentPage;
            JSONObject object = JsonRequestMaker.createFollowersFollwingsRequest("userfollowings", PreferenceStore.getInstance().getId(), query, page);
            // If no request object could be built, nothing is sent and the spinners stay as they
            // are.
            if (object == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(object.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        // Code 200 means the "followinguser" array is read into FollowersData
                        // items. Any other code marks the end of the data.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            isEnd = false;
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(),
                                    FollowersData[].class,
                                    "followinguser"));

                        } else {
                            isEnd = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                    // If the user is on page 2 and then types a new query, currentPage goes back
                    // to 1. The old page-2 reply then fails this check and is dropped, so it
                    // cannot mix results from two queries.
                    if (page != currentPage || !TextUtils.equals(query, searchText)) {
                        return;
                    }
                    FollowersData[] followers = (FollowersData[]) data;
                    List<FollowersData> followersList = Arrays.asList(followers);
                    if (followersList != null) {
                        // Page 1 starts a new list and later pages append to it.
                        if (currentPage == 1) {
                            list = new ArrayList<>(followersList);
                        } else {
                            list.addAll(followersList);
                        }
                    }

                    // Views are changed on the UI thread. An empty first page shows the no-data
                    // text instead of the list.
                    activity.runOnUiThread(() -> {
                        if (list != null) {
                            if (currentPage == 1 && (list == null || list.size() == 0)) {
                                binding.recyclerView.setVisibility(View.GONE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                            } else {
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.tvNoData.setVisibility(View.GONE);
                                addMemberAdapter.setData(list);
                            }
                        }
                    });
                }
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Clears every loading indicator and resets isExecuting before showing the
                    // server-problem toast.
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
    public void didReceivedNotification(int id, Object... args)
    {
        // On success the dialog closes and removeFragments(3) is called. On failure only the
        // dialog closes, so the screen and its choices stay in place for another try.
        if (id == NotificationCenter.memberAddedInGroupSuccessfull)
        {
            AndroidUtilities.stopProgressDialog(activity);
            activity.removeFragments(3);
        }
        else if (id == NotificationCenter.memberAddedInGroupFsailed)
        {
            AndroidUtilities.stopProgressDialog(activity);
        }
    }


}
