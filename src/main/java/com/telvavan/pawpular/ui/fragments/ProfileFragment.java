/*
 * Shows a user's profile header with their posts, either as a vertical list or as a two-column
 * grid, and can switch to the posts the user is tagged in. Content arrives through paged requests
 * built by JsonRequestMaker and sent with RequestUtil. Each success callback replaces the active
 * adapter's data on page 1 and appends to it on later pages. The fields currentPage, isExecuting,
 * isLoadingMore and isEnd are shared by the scroll listeners, swipe refresh, tab buttons,
 * notifications and request callbacks, so every path that reloads resets them first. Overflow
 * actions (block, report, flag, delete, follow pets) each send one request and confirm through
 * dialogs first where noted.
 */
package com.telvavan.pawpular.ui.fragments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.ProfileData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ProfileAdapter;
import com.telvavan.pawpular.ui.adapter.ProfileGridAdapter;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.SuggestionsFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Fragment that owns both a list adapter and a grid adapter and shows one at a time. It listens
 * for refresh and toolbar-title notifications, receives per-post refresh callbacks from the
 * comment and edit screens, and handles clicks for the retry button and the three slider buttons.
 */
public class ProfileFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, CommentFragment.RefreshPostData, View.OnClickListener, EditPostFragment.RefreshPostData {

    private ImageButton ibRetry;
    Bundle bundle;
    private LinearLayout llServerError;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeView;
    Gson gson = null;
    private ProfileData profileData;
    private TypefaceTextView tvNoData;
    private ProgressBar progressBar;
    /**
     * 1-based page for whichever tab is active. loadMoreData increments it, and swipe refresh, the
     * refreshData notification and entering the tagged tab reset it to 1. Page 1 replaces adapter
     * content and later pages append, so its value decides how a response is applied.
     */
    private int currentPage = 1;
    /** The posts' page, kept while the tagged tab pages from 1. */
    private int postsPage = 1;
    /**
     * Becomes true when a profile response carries a "postdata" array that is null or empty. It is
     * cleared on swipe refresh, on refreshData and on a tag toggle, and while true loadMoreData
     * returns at once.
     */
    private boolean isEnd = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Guards against starting a second profile request while one is in flight. Both runCommon
     * implementations clear it, and the refresh paths clear it themselves before reloading.
     */
    private boolean isExecuting;
    /**
     * Keeps loadMoreData from queuing another page until runCommon reports the current one
     * finished. The list-mode branch also clears it when there is nothing to page.
     */
    private boolean isLoadingMore = false;
    /**
     * Despite the name, becomes true once onViewCreated has started the first load. When the view
     * is rebuilt (for example after returning from a replaced fragment), the kept adapters retain
     * their data and no reload is issued.
     */
    private boolean isFirstTime;
    private FragmentManager fm;
    private FrameLayout slideView;
    private LinearLayout slideViewlinearLayout;
    private ImageView sliderBottomImgView,sliderListImgView,sliderGridImgView;
    private RecyclerView postGridecyclerView;
    /**
     * True while the tagged-posts tab is shown. It selects the request in refresh and load-more,
     * the page size in the scroll listeners (5 instead of 20) and the cached list used by
     * setGridAdapter and setListAdapter.
     */
    boolean isTag;
    /**
     * isGrid and isList are set only by the grid and list buttons. Both start false, so
     * onViewCreated reapplies a layout only after the user has picked one. isGrid also decides
     * which adapter a response is written to.
     */
    boolean isGrid,isList,fromDrawer;
    /**
     * Row position that the opener passed in the bundle as "position". onBackPressed sends it back
     * with the follow status so the earlier screen can update that row. It stays 0 when no bundle
     * was given.
     */
    private int itemPosition;
    /**
     * Id of the profile being viewed, read from the bundle's "userId". It is sent with the
     * profile, tagged-posts, block and report requests, and stays null when newInstance got no
     * bundle.
     */
    private String requestedId;
    ProfileAdapter profileAdapter;
    ProfileGridAdapter profileGridAdapter;
    GridLayoutManager gridLayoutManager;
    FrameLayout loadMoreLayout;
    /**
     * Lists built from page 1 of the profile and tagged requests. The tag toggle and the layout
     * switchers reuse them without a new request. Later pages reach only the adapters through
     * addAllPosts.
     */
    private ArrayList<PostData> postDataList,taggedPostList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child fragment manager used to show the AlertMessageDialog confirmations for
        // delete/flag, block and report.
        fm = getChildFragmentManager();

    }

    /**
     * Stores the drawer flag and bundle on the new instance. When the bundle is null, requestedId
     * stays null and itemPosition stays 0, so the profile request goes out without a user id.
     */
    public static ProfileFragment newInstance(boolean fromDrawer, Bundle bundle) {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.fromDrawer = fromDrawer;
        profileFragment.bundle = bundle;
        if (profileFragment.bundle!=null){
            profileFragment.requestedId = bundle.getString("userId");
            profileFragment.itemPosition = bundle.getInt("position");
        }
        return profileFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Gson instance used by the request callbacks to parse raw responses into JsonObject and
        // to serialize the own-pets list. It is recreated on every view creation.
        gson = new GsonBuilder().create();
        setToolbar();
        // Both observers registered here are removed only in onDestroy. Until then, refreshData
        // reloads the profile and a toolbar title tap scrolls the list to the top.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshData);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.toolbartitleclicked);
        ((MainActivity) activity).fab.setVisibility(View.GONE);
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slideViewlinearLayout = (LinearLayout) view.findViewById(R.id.slideViewlinearLayout);
        sliderBottomImgView = (ImageView) view.findViewById(R.id.slideViewBtnLeftSliderTags);
        sliderListImgView = (ImageView) view.findViewById(R.id.slideViewBtnLeftSliderList);
        // The list button starts selected because recyclerView gets a LinearLayoutManager just
        // below; setGridAdapter and setListAdapter flip the selection later.
        sliderListImgView.setSelected(true);
        llServerError = (LinearLayout) view.findViewById(R.id.llServerError);
        ibRetry = (ImageButton) view.findViewById(R.id.ibRetry);
        ibRetry.setOnClickListener(this);
        slideView = (FrameLayout) view.findViewById(R.id.slideView);
        sliderGridImgView = (ImageView) view.findViewById(R.id.slideViewBtnLeftSliderGrid);
        loadMoreLayout = (FrameLayout) view.findViewById(R.id.loadMoreLayout);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.swipeView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvNoData = (TypefaceTextView) view.findViewById(R.id.tvNoData);
        // The adapter survives view recreation because the fragment instance keeps the field. This
        // keeps already loaded posts when isFirstTime blocks a reload.
        if (profileAdapter == null)
            profileAdapter = new ProfileAdapter(activity);
        // The adapter reports (position, postId) while openCommentFragment takes (postId,
        // position), so the lambda swaps the order.
        profileAdapter.setOpenCommentScren((pos, postId) -> openCommentFragment(postId, pos));
        profileAdapter.setEditPostListener((position, data) -> openEditPostFragment(position, data));
        profileAdapter.setDeleteFlagListener((postData, position, isDelete) -> openDialog(postData, position, isDelete));
        // After a follow succeeds, the pets lookup starts on a new thread. Its callback opens the
        // follow dialog through AndroidUtilities.runOnUIThread, so the UI is not touched off the
        // main thread there.
        profileAdapter.setFollowSuccess(petsData -> new Thread(() -> getAllPetsOfUser(petsData)).start());
        profileAdapter.onMoreItemClickListner(new ProfileAdapter.OnClickItemListner() {
            @Override
            public void onMoreIteamClickListner() {
                openDialogToReportOrBlockUser();
            }
        });
        recyclerView.setAdapter(profileAdapter);

        postGridecyclerView = (RecyclerView) view.findViewById(R.id.postGridecyclerView);
        if (profileGridAdapter == null)
            profileGridAdapter = new ProfileGridAdapter(activity);
        postGridecyclerView.setAdapter(profileGridAdapter);
        // Two columns; the span lookup below lets the header fill both while each post takes one.
        // For example, the header at position 0 gets span 2, and posts at positions 1 and 2 share
        // the next row.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        postGridecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isHeader = profileGridAdapter.isPositionHeader(position);
                return isHeader ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        profileGridAdapter.onMoreItemClickListner(new ProfileAdapter.OnClickItemListner() {
            @Override
            public void onMoreIteamClickListner() {
                openDialogToReportOrBlockUser();
            }
        });
        // Restores the tag button's selected state when the view is rebuilt while the tagged tab
        // is active.
        sliderBottomImgView.setSelected(isTag);

        // Reapplies the layout the user chose before the view was rebuilt. With neither flag set,
        // the list layout from above stays.
        if (isGrid) {

            setGridAdapter();
        } else if (isList) {
            setListAdapter();
        }


        // Pull-to-refresh restarts paging. isExecuting is cleared as well, so a request still in
        // flight cannot block the reload. The active tab decides which request runs.
        swipeView.setOnRefreshListener(() -> {
            isEnd = false;
            isExecuting = false;
            currentPage = 1;
            if (isTag)
                getTaggedPosts();
            else
                getProfileDataFromServer();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (profileAdapter != null) {
                    // check if we can load more data
                    int totalItemCount = profileAdapter.getItemCount(); //total no of items in the adapter
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    FileLog.e("lastVisibleItemPosition", lastVisibleItemPosition + "");
                    // Page size: 5 for tagged posts, 20 for profile posts. For posts on page 1 the
                    // threshold is 1*20-1 = 19: load-more fires when the adapter holds at least 19
                    // items and the last visible position is exactly 20. For tags on page 2, 2*5-1
                    // = 9 and the position must be exactly 10.
                    int offset = isTag ? 5 : 20;
                    if (totalItemCount >= ((currentPage * offset) - 1)) {
                        // we can load more data
                        if (!isExecuting && (lastVisibleItemPosition == ((currentPage * offset) - 1) + 1) && !isEnd) {
                            // last item
                            // load more data
                            loadMoreData();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling settles, hands the list to AndroidUtilities.getPercentage; only
                // the list view, not the grid, is passed there.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){

                    AndroidUtilities.getPercentage(recyclerView);

                }
            }
        });

        // The grid uses the same page-size arithmetic as the list, with the grid layout manager's
        // last visible position and the grid adapter's count.
        postGridecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (profileGridAdapter != null) {
                    // check if we can load more data
                    int totalItemCount = profileGridAdapter.getItemCount(); //total no of items in the adapter
                    int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    FileLog.e("lastVisibleItemPosition", lastVisibleItemPosition + "");
                    int offset = isTag ? 5 : 20;
                    if (totalItemCount >= ((currentPage * offset) - 1)) {
                        // we can load more data
                        if (!isExecuting && (lastVisibleItemPosition == ((currentPage * offset) - 1) + 1) && !isEnd) {
                            // last item
                            // load more data
                            loadMoreData();
                        }
                    }
                }

            }
        });

        // Starts the first profile request once per fragment instance, with the full-screen
        // spinner that runCommon hides again.
        if (!isFirstTime) {
            progressBar.setVisibility(View.VISIBLE);
            getProfileDataFromServer();
            isFirstTime = true;
        }

        sliderBottomImgView.setOnClickListener(this);
        sliderListImgView.setOnClickListener(this);
        sliderGridImgView.setOnClickListener(this);

        // Tapping the slider frame shows or hides the strip with the tag, list and grid buttons.
        view.findViewById(R.id.slideView).setOnClickListener(v -> {
            if (slideViewlinearLayout.getVisibility() == View.VISIBLE) {
                slideViewlinearLayout.setVisibility(View.GONE);
            } else {
                slideViewlinearLayout.setVisibility(View.VISIBLE);
            }
        });

        // Fetches page 1 of suggestions. Null or empty results are ignored, and only the list
        // adapter receives them; the layout switchers later strip suggestion items from the cached
        // lists.
        SuggestionsFetcher.getInstance().getSuggestionList(false, JsonRequestMaker.createJsonForSuggestion(1), list -> {
            if (list == null || list.isEmpty())
                return;
            profileAdapter.setSuggList(list);
        });
    }

    /**
     * Confirmation before deleting or flagging a post: the title string follows isDelete, and the
     * positive button runs flagOrDeletePost with the same post and position.
     */
    private void openDialog(PostData postData, int position, boolean isDelete) {
        AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> flagOrDeletePost(postData, position, isDelete));
        alertMessageDialog.setInstance(getString(isDelete ? R.string.dlt_post : R.string.flg_post), getString(R.string.are_you_sure), activity.getString(R.string.yes));
        alertMessageDialog.show(fm, "TAG");
    }

    /**
     * Sends "DeletePost" or "flagPost" with the stored user id, session id and the post id. Any
     * parsed reply shows its message as a toast, and only code 200 removes the row at position
     * from the list adapter.
     */
    private void flagOrDeletePost(PostData postData, int position, boolean isDelete) {
        try {
            String requestType = isDelete ? "DeletePost" : "flagPost";
            String postId = postData.getId();

            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createFlagOrDeletePostRequest(requestType,
                    preferenceStore.getId(), preferenceStore.getSessionId(), postId);

            if (jsonObject == null) {
                return;
            }

            // The progress dialog shown here is stopped by each of the three delegate methods
            // below, so success, failure and the common path all dismiss it.
            AndroidUtilities.startProgressDialog(activity);

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The reply is unwrapped from its "response" key into LoginresponseInfo, which
                    // carries the code and the user-facing message.
                    final LoginresponseInfo loginresponseInfo = requestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    if (loginresponseInfo != null) {
                        Toast.makeText(activity, loginresponseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        if (loginresponseInfo != null && loginresponseInfo.getCode() == 200) {
                            profileAdapter.removeData(position);
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorResponse) {
                    super.onRequestFailed(errorResponse);
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Opens comments for a post, passing the post id, the position to refresh later
     * ("ToUpdatePosition"), the origin tag "profile", and this fragment as the callback target. A
     * "postedBy" label is added when the adapter's list covers the position.
     */
    private void openCommentFragment(String postId, int position) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);
        List<PostData> postDataList = profileAdapter.getPostData();
        // The position is treated as one past the list index (index position - 1), and the size
        // check keeps that index in range for positive positions. Example: size 3 and position 3
        // read index 2.
        if (postDataList != null && postDataList.size() >= position) {
            PostData postData = postDataList.get(position - 1);
            String postedbyusername = postData.getPostedbyusername();
            String temp = "";
            // Posts whose post_for is "P" get a double-at prefix, others a single one. For
            // example, a username "abc" becomes "@@abc" or "@abc".
            if("P".equalsIgnoreCase(postData.getPost_for())){
                temp = "@@"+postedbyusername;
            }else {
                temp = "@"+postedbyusername;
            }
            bundle.putString("postedBy", temp);
        }
        bundle.putInt("ToUpdatePosition", position);
        bundle.putString("whichFrag", "profile");
        commentFragment.setRefreshPostData(this);
        commentFragment.setArguments(bundle);
        activity.replaceFragment(commentFragment);
    }

    /**
     * In list mode, shows the adapter's loading row and pages only if posts exist; otherwise it
     * stops the swipe spinner and releases the guard. In grid mode it always pages and shows the
     * bottom loadMoreLayout instead.
     */
    private void loadMoreData() {
        if (isLoadingMore || isEnd)
            return;
        isLoadingMore = true;
        if (!isGrid) {
            profileAdapter.setToLoad(true);
            // RecyclerView throws IllegalStateException when notified while it computes a layout,
            // which can happen because this runs from onScrolled; the refresh is skipped then.
            if (!recyclerView.isComputingLayout())
                profileAdapter.notifyDataSetChanged();
            if (profileAdapter.getPostData() != null && profileAdapter.getPostData().size() > 0) {
                currentPage += 1;
                if (isTag)
                    getTaggedPosts();
                else
                    getProfileDataFromServer();
            } else {
                swipeView.setRefreshing(false);
                isLoadingMore = false;
            }
        } else {
            currentPage += 1;
            loadMoreLayout.setVisibility(View.VISIBLE);
            if (isTag)
                getTaggedPosts();
            else
                getProfileDataFromServer();
        }
    }

    /**
     * Hides the activity toolbar and floating button, so the username title set in the profile
     * callback appears on the toolbarTitle view owned by the base fragment.
     */
    private void setToolbar() {
        lockDrawer(false);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);


    }
    /**
     * Reuses the post-actions bottom sheet for profile actions: share, email, message, more and
     * new-conversation rows are hidden, the delete row becomes Block or Unblock and the edit row
     * becomes Report. It reads profileData, so it expects the profile to have loaded; exceptions
     * while building the sheet are only printed.
     */
    private void openDialogToReportOrBlockUser() {
        try {
            final View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            builder.setCancelable(true);

            FrameLayout flDeletePost = (FrameLayout) view.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = (TypefaceTextView) view.findViewById(R.id.tvDeletePost);
            FrameLayout flEditPost = (FrameLayout) view.findViewById(R.id.flEditPost);
            TypefaceTextView tvEditPost = (TypefaceTextView) view.findViewById(R.id.tvEditPost);
            View flShareOnFacebook = view.findViewById(R.id.flShareOnFacebook);
            View flShareOnTwitter = view.findViewById(R.id.flShareOnTwitter);
            View flEmailPost = view.findViewById(R.id.flEmailPost);
            View flMessagePost = view.findViewById(R.id.flMessagePost);
            View flMore = view.findViewById(R.id.flMore);
            FrameLayout flClose = (FrameLayout) view.findViewById(R.id.flClose);
            TypefaceTextView tvClose = (TypefaceTextView) view.findViewById(R.id.tvClose);
            tvClose.setText("Cancel");

            View flNewConversation = view.findViewById(R.id.flNewConversation);
            flShareOnFacebook.setVisibility(View.GONE);
            flShareOnTwitter.setVisibility(View.GONE);
            flEmailPost.setVisibility(View.GONE);
            flMessagePost.setVisibility(View.GONE);
            flMore.setVisibility(View.GONE);
            flNewConversation.setVisibility(View.GONE);

            flDeletePost.setVisibility(View.VISIBLE);
            // is_block counts as blocked when it is non-empty and not "0"; the same test picks the
            // action in the click handler below.
            if (!TextUtils.isEmpty(profileData.getIs_block()) && !"0".equals(profileData.getIs_block()) ){
                tvDeletePost.setText("Unblock User");
            }else {
                tvDeletePost.setText("Block User");
            }
            // Both action labels use the same colour, parsed from the hex literal.
            tvDeletePost.setTextColor(Color.parseColor("#d51b1f"));

            flEditPost.setVisibility(View.VISIBLE);

            tvEditPost.setText("Report User");

            tvEditPost.setTextColor(Color.parseColor("#d51b1f"));

            final AlertDialog alertDialog = builder.create();
            // The sheet is anchored to the bottom of the window, with the dim flag cleared so the
            // screen behind stays undimmed.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            alertDialog.setCanceledOnTouchOutside(true);
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

            alertDialog.getWindow().setAttributes(wmlp);
            wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            wmlp.x = 0;   //x position
            wmlp.y = 0;   //y position

            alertDialog.show();

            // Unblocking sends "0" at once with no confirmation. Blocking goes through
            // openBlockDialog, which sends "1" only after the user confirms.
            flDeletePost.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (!"0".equals(profileData.getIs_block()) && !TextUtils.isEmpty(profileData.getIs_block()) ){
                    String blockValue = "0";
                    blockUser(blockValue);

                }else {
                    String blockValue = "1";
                    openBlockDialog(blockValue);
                }

            });

            flEditPost.setOnClickListener(v -> {
                alertDialog.dismiss();
                openReportDialog();

            });

            flClose.setOnClickListener(v -> {
                alertDialog.dismiss();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirmation before blocking, naming the profile's display name; the positive button calls
     * blockUser with the given value.
     */
    private void openBlockDialog(String blockValue) {
        AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> blockUser(blockValue));
        alertMessageDialog.setInstance(getString(R.string.alerts), "Are you sure to block "+profileData.getDisplayname(), getString(R.string.yes));
        alertMessageDialog.show(fm, "TAG");
    }

    /**
     * Confirmation before reporting the viewed user; the positive button calls reportUser.
     */
    private void openReportDialog() {
        AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> reportUser());
        alertMessageDialog.setInstance(getString(R.string.alerts), "Are you sure to report "+profileData.getDisplayname(), getString(R.string.yes));
        alertMessageDialog.show(fm, "TAG");
    }

    /**
     * Sends a "reportuser" request for requestedId. On code 200 the activity removes one fragment,
     * which closes this profile. Success and failure both call runCommon to stop the progress
     * dialog.
     */
    private void reportUser() {

        try {
            String type = "reportuser";
            String reportId = requestedId;
            // The request builder returns a String here, so the toString below yields the same
            // text.
            String jsonObject = JsonRequestMaker.createReportRequestRequest(type, reportId);

            if (jsonObject == null) {
                return;
            }

            AndroidUtilities.startProgressDialog(activity);

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    runCommon();
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject responseObject = jsonObject1.getJSONObject("response");
                        if (responseObject.has("code")) {
                            int code = responseObject.getInt("code");

                            if (code == 200) {
                                activity.removeFragments(1);
                           }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorResponse) {
                    super.onRequestFailed(errorResponse);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);

        }
    }

    /**
     * Sends "blockuser" with the stored id, session id, the block value ("1" to block, "0" to
     * unblock, as chosen by the sheet) and requestedId. On code 200 the activity removes one
     * fragment in either case.
     */
    private void blockUser(String blockValue) {
        try {
            String blockId = requestedId;
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createBlockUnblockRequest("blockuser",
                    preferenceStore.getId(), preferenceStore.getSessionId(), blockValue, blockId);

            if (jsonObject == null) {
                return;
            }

            AndroidUtilities.startProgressDialog(activity);

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    runCommon();
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject responseObject = jsonObject1.getJSONObject("response");
                        if (responseObject.has("code")) {
                            int code = responseObject.getInt("code");

                            if (code == 200) {
                                activity.removeFragments(1);
                           }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorResponse) {
                    super.onRequestFailed(errorResponse);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Loads one page of the viewed profile: a "myProfile" request with currentPage and
     * requestedId. isExecuting is set before building the request and cleared in runCommon, so
     * scroll, retry and refresh calls made in between return at once.
     */
    private void getProfileDataFromServer() {
        try {

            if (isExecuting) {
                return;
            }
            isExecuting = true;

            JSONObject jsonObject = JsonRequestMaker.createGetProfileDataRequest("myProfile", currentPage, requestedId);

            if (jsonObject == null) {
                return;
            }

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setDataString(jsonObject.toString());

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                    try {
                        // runCommon clears the guards and spinners before content is applied. A
                        // parse failure in the lines after it reaches the catch, which shows the
                        // error panel for page 1.
                        JsonObject mainObject = gson.fromJson(response, JsonObject.class);
                        JsonObject responseObject = mainObject.get("response").getAsJsonObject();
                        runCommon();
                        llServerError.setVisibility(View.GONE);
                        slideView.setVisibility(View.VISIBLE);
                        if (responseObject.has("code")) {
                            int code = responseObject.get("code").getAsInt();
                            if (code == 200) {
                                PostData[] postDatas = null;
                                // profileData is replaced on every page, including later ones. The
                                // toolbar title changes only while it is empty or still the
                                // default app title. Background-check and subscription flags are
                                // copied into preferences from each response.
                                if (responseObject.has("myprofile")) {
                                    profileData =
                                            requestUtil.deserialize(responseObject.toString(),
                                                    ProfileData.class, "myprofile");
                                    if (TextUtils.isEmpty(toolbarTitle.getText().toString()) || "Pawpular".equalsIgnoreCase(toolbarTitle.getText().toString())) {
                                        if (profileData.getUsername() != null && !profileData.getUsername().isEmpty())
                                            toolbarTitle.setText(profileData.getUsername().concat("'s profile"));
                                    }
                                    preferenceStore.setbg_check(profileData.getBg_check());
                                    preferenceStore.setis_cancel_sub(profileData.getIs_cancel_sub());
                                    preferenceStore.setIs_sub(profileData.getIs_subcribed());
                                }
                                if (responseObject.has("postdata")) {

                                    postDatas = requestUtil.deserialize(responseObject.toString(), PostData[].class, "postdata");
                                    // Paging stops when the "postdata" key is present but its
                                    // array is null or empty; a response without the key leaves
                                    // isEnd unchanged.
                                    if (postDatas == null || postDatas.length == 0) {
                                        isEnd = true;
                                    }
                                }
                                // Page 1 rebuilds postDataList and hands it to the active adapter,
                                // while later pages go to the else branch that appends.
                                if (currentPage == 1) {
                                    postDataList = postDatas == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(postDatas));
                                    if (postDataList  == null)
                                        postDataList = new ArrayList<>();

                                    // Three cases. Another user whose privacy is "1" and whom the
                                    // viewer does not follow (is_follow not "1") gets the header
                                    // only plus the private-user message. Other users otherwise
                                    // get their posts. The viewer's own profile also caches its
                                    // pets.
                                    if (!preferenceStore.getId().equals(profileData.getUserid())) {
                                        if ("1".equals(profileData.getPrivacy())) {
                                            if ("1".equals(profileData.getIs_follow())) {
                                                if (!isGrid) {
                                                    profileAdapter.setData(profileData, postDataList);
                                                } else {
                                                    profileGridAdapter.setData(profileData, postDataList);
                                                }
                                                if (postDataList.size() > 0)
                                                    tvNoData.setVisibility(View.GONE);
                                                else {
                                                    tvNoData.setVisibility(View.VISIBLE);
                                                    tvNoData.setText("No Post Available");
                                                }
                                            } else {
                                                tvNoData.setVisibility(View.VISIBLE);
                                                tvNoData.setText(R.string.private_user);

                                                if (!isGrid) {
                                                    profileAdapter.setData(profileData, new ArrayList<>());
                                                } else {
                                                    profileGridAdapter.setData(profileData, new ArrayList<>());
                                                }
                                            }
                                        } else {
                                            if (!isGrid) {
                                                profileAdapter.setData(profileData, postDataList);
                                            } else {
                                                profileGridAdapter.setData(profileData, postDataList);
                                            }

                                            if (postDataList.size() > 0)
                                                tvNoData.setVisibility(View.GONE);
                                            else {
                                                tvNoData.setVisibility(View.VISIBLE);
                                                tvNoData.setText(R.string.no_post);
                                            }
                                        }
                                    } else {

                                        // For the viewer's own profile, a background thread reads
                                        // "my_pets" from the profile object and stores it as JSON
                                        // text in preferences. Nothing is stored when the array is
                                        // missing.
                                        Thread thread = new Thread(() -> {
                                            JsonObject temp = responseObject.getAsJsonObject("myprofile");
                                            PetsData[] myPets = requestUtil.deserialize(temp.toString(), PetsData[].class, "my_pets");
                                            if (myPets != null) {
                                                ArrayList<PetsData> list = new ArrayList<>(Arrays.asList(myPets));
                                                String jsonText = gson.toJson(list);
                                                preferenceStore.setMyPets(jsonText);
                                            }

                                        });
                                        thread.start();
                                        if (!isGrid) {
                                            profileAdapter.setData(profileData, postDataList);
                                        } else {
                                            profileGridAdapter.setData(profileData, postDataList);
                                        }
                                        if (postDataList.size() > 0)
                                            tvNoData.setVisibility(View.GONE);
                                        else {
                                            tvNoData.setVisibility(View.VISIBLE);
                                            tvNoData.setText("No Post Available");
                                        }
                                    }
                                } else {
                                    // Later pages are appended to whichever adapter is active;
                                    // postDataList itself keeps only page 1.
                                    if (!isGrid) {
                                        profileAdapter.addAllPosts(new ArrayList<>(Arrays.asList(postDatas)));
                                    } else {
                                        profileGridAdapter.addAllPosts(new ArrayList<>(Arrays.asList(postDatas)));
                                    }
                                }

                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showServerError();
                    }
                }

                // A failed connection only shows the error panel, and showServerError does that
                // just for page 1.
                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    showServerError();
                }

                @Override
                public void onRequestFailed(VolleyError errorResponse) {
                    super.onRequestFailed(errorResponse);
                    runCommon();
                    showServerError();
                }

                // Shared cleanup for this request: releases both guards and hides the footer
                // loader, the swipe spinner, the full-screen spinner and the list adapter's
                // loading row.
                @Override
                public void runCommon() {
                    isLoadingMore = false;
                    isExecuting = false;
                    loadMoreLayout.setVisibility(View.GONE);

                    swipeView.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    profileAdapter.setToLoad(false);

                }
            });
            requestUtil.sendRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a failure while on page 1 replaces the content with the retry panel. Failures of later
     * pages keep the posts already shown.
     */
    private void showServerError() {
        if (currentPage < 2) {
            llServerError.setVisibility(View.VISIBLE);
            slideView.setVisibility(View.GONE);
        }


    }

    /**
     * Loads one page of posts the viewed user is tagged in ("get_tagged_post" with currentPage and
     * requestedId). The full-screen spinner shows only for page 1, and the response is applied
     * like the profile request but leaves profileData as the header.
     */
    private void getTaggedPosts() {
        try {
            if (isExecuting)
                return;

            JsonObject jsonObject = JsonRequestMaker.createGetTaggedPost("get_tagged_post", currentPage, requestedId, false);
            if (jsonObject == null)
                return;
            if(currentPage == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setDataString(jsonObject.toString());

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        llServerError.setVisibility(View.GONE);
                        slideView.setVisibility(View.VISIBLE);
                        JsonObject mainObject = gson.fromJson(response, JsonObject.class);
                        JsonObject responseObject = mainObject.get("response").getAsJsonObject();
                        if (responseObject.has("code")) {
                            int code = responseObject.get("code").getAsInt();
                            if (code == 200) {
                                PostData[] postDatas = null;
                                if (responseObject.has("postdata")) {
                                    postDatas = requestUtil.deserialize(responseObject.toString(), PostData[].class, "postdata");
                                }
                                // Page 1 rebuilds taggedPostList and gives it, with the existing
                                // profile header, to the active adapter; later pages append to
                                // that adapter.
                                if (currentPage == 1) {
                                    taggedPostList = postDatas == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(postDatas));
                                    if (taggedPostList  == null)
                                        taggedPostList = new ArrayList<>();

                                    if (isGrid) {
                                        profileGridAdapter.setData(profileData, taggedPostList);
                                    } else {
                                        profileAdapter.setData(profileData, taggedPostList);
                                    }
                                } else {
                                    if (!isGrid) {
                                        profileAdapter.addAllPosts(new ArrayList<>(Arrays.asList(postDatas)));
                                    } else {
                                        profileGridAdapter.addAllPosts(new ArrayList<>(Arrays.asList(postDatas)));
                                    }
                                }
                            }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showServerError();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorResponse) {
                    super.onRequestFailed(errorResponse);
                    runCommon();

                    showServerError();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    showServerError();
                }

                // Same cleanup as the profile request: both guards released and all loaders
                // hidden, whether the request succeeded or failed.
                @Override
                public void runCommon() {
                    isLoadingMore = false;
                    isExecuting = false;
                    swipeView.setRefreshing(false);
                    profileAdapter.setToLoad(false);
                    progressBar.setVisibility(View.GONE);
                    loadMoreLayout.setVisibility(View.GONE);
                }
            });
            requestUtil.sendRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two observers added in onCreateView.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshData);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.toolbartitleclicked);
    }

    /**
     * refreshData restarts paging at page 1 and reloads the profile request, even while the tagged
     * tab is shown. A toolbar title tap scrolls the list back to the top.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {

        if (id == NotificationCenter.refreshData) {
            try {

                if (id == NotificationCenter.refreshData) {
                    isEnd = false;
                    isExecuting = false;
                    currentPage = 1;

                    getProfileDataFromServer();
                }

            } catch (Exception e) {
                FileLog.e(e);
            }
        } else if (id == NotificationCenter.toolbartitleclicked) {
            scrolltoPosition(0);
        }


    }

    /**
     * Scrolls only the list view, and does nothing while the list adapter is missing or empty.
     */
    public void scrolltoPosition(final int position) {
        if (profileAdapter != null && profileAdapter.getItemCount() != 0) {
            recyclerView.smoothScrollToPosition(position);
        }

    }

    /**
     * Refreshes one post after the comment or edit screen reports back: sends "getpostdatabyid"
     * for the post and writes the result into the list adapter at position. A failed request shows
     * the server-issue toast.
     */
    private void getPostDetailById(int position, String postId) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            String userId = preferenceStore.getId();
            String sessionId = preferenceStore.getSessionId();

            JSONObject jsonObject = JsonRequestMaker.createPostDetailRequestById("getpostdatabyid", userId, sessionId, postId);
            if (jsonObject == null)
                return;

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject responseObject = jsonObject1.getJSONObject("response");
                        if (responseObject.has("code")) {
                            int code = responseObject.getInt("code");

                            if (code == 200) {
                                // The post is deserialized on a new thread; onParseSuccess is
                                // called from that thread, which is why it moves the adapter
                                // update onto the UI thread.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Object postData = requestUtil.deserialize(responseObject.toString(), PostData.class, "postdata");
                                        onParseSuccess(postData);
                                    }
                                });
                                thread.start();
                            }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    final PostData postData = (PostData) object;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            profileAdapter.setDataAtPosition(position, postData);
                        }
                    });
                }

                @Override
                public void onRequestFailed(VolleyError errorResponse) {
                    super.onRequestFailed(errorResponse);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Opens the editor with the post as a Parcelable, the position to refresh and the origin tag
     * "profile". This fragment is registered so the editor can call refreshOnProfile.
     */
    private void openEditPostFragment(int position, PostData data) {
        EditPostFragment editPostFragment = new EditPostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ToUpdatePosition", position);
        bundle.putParcelable("postData", data);
        bundle.putString("whichFrag", "profile");
        editPostFragment.setRefreshPostData(this);
        editPostFragment.setArguments(bundle);
        activity.replaceFragment(editPostFragment);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video started from the profile posts when the fragment leaves the foreground.
        VideoPlayer.releaseAllVideos();
    }

    /**
     * The video player gets the back press first; if it consumes it (returns true), nothing else
     * runs. Otherwise, after the normal back handling, the row position and current follow status
     * are broadcast as following_status so the earlier screen can update that row.
     */
    @Override
    public void onBackPressed() {
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        if(profileAdapter == null)
            return;
        DocumentObject documentObject = new DocumentObject();
        documentObject.itemPosition = itemPosition;
        documentObject.followingstatus = profileAdapter.getIsFollowStatus();
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.following_status,documentObject);
    }

    /**
     * Called by the comment and edit screens; reloads only the affected post instead of the whole
     * profile.
     */
    @Override
    public void refreshOnProfile(int position, String postId) {
        getPostDetailById(position, postId);
    }

    @Override
    public void refreshOnCategory(int position, String petId) {

    }

    @Override
    public void refreshOnPetProfile(int position, String petId) {

    }

    @Override
    public void refreshOnPostDetail(int position, String petId) {

    }

    /**
     * Retry reloads the profile at the current page with the spinner shown. The grid and list
     * buttons set the layout flags and rebuild the matching adapter from the cached lists.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibRetry:
                progressBar.setVisibility(View.VISIBLE);
                getProfileDataFromServer();
                break;

            case R.id.slideViewBtnLeftSliderGrid:
                isGrid = true;
                isList = false;
                setGridAdapter();
                break;
            case R.id.slideViewBtnLeftSliderList:
                isGrid = false;
                isList = true;
                setListAdapter();
                break;

            // The branch depends on isTag before it flips: off keeps the posts' page and loads
            // tagged posts from page 1, and on restores the cached profile posts and their page
            // without a request.
            case R.id.slideViewBtnLeftSliderTags:
                isEnd = false;
                if (!isTag) {
                    postsPage = currentPage;
                    currentPage = 1;
                    getTaggedPosts();
                } else {
                    if (!isGrid) {
                        profileAdapter.setData(profileData, postDataList);
                    } else {
                        profileGridAdapter.setData(profileData, postDataList);
                    }
                    currentPage = postsPage;
                }

                isTag = !isTag;
                sliderBottomImgView.setSelected(isTag);

                break;
        }
    }

    /**
     * Shows the grid and hides the list, then fills the grid from the cached list of the active
     * tab. Suggestion entries are removed from that cached list in place, so they are gone for
     * later list use too. The no-data text appears only when the list exists but is empty; a null
     * list means nothing loaded yet.
     */
    private void setGridAdapter(){
        try {
            sliderGridImgView.setSelected(true);
            sliderListImgView.setSelected(false);
            postGridecyclerView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            if (!isTag) {
                if (postDataList != null && postDataList.size() > 0) {
                    Iterator<PostData> iterator = postDataList.iterator();
                    if (iterator == null)
                        return;
                    while (iterator.hasNext()) {
                        PostData postData = iterator.next();
                        if (postData.isForSuggestion()) {
                            iterator.remove();
                            continue;
                        }
                    }

                    tvNoData.setVisibility(View.GONE);
                    profileGridAdapter.setData(profileData, postDataList);

                } else {
                    if (postDataList != null) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    profileGridAdapter.setData(profileData, new ArrayList<>());
                }
            }else {
                if (taggedPostList != null && taggedPostList.size() > 0) {
                    Iterator<PostData> iterator = taggedPostList.iterator();
                    if (iterator == null)
                        return;
                    while (iterator.hasNext()) {
                        PostData postData = iterator.next();
                        if (postData.isForSuggestion()) {
                            iterator.remove();
                            continue;
                        }
                    }

                    tvNoData.setVisibility(View.GONE);
                    profileGridAdapter.setData(profileData, taggedPostList);

                } else {
                    if (taggedPostList != null) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    profileGridAdapter.setData(profileData, new ArrayList<>());
                }
            }

            // Returns the grid to the top so a layout switch always starts at the header.
            if (gridLayoutManager != null)
                gridLayoutManager.scrollToPosition(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List counterpart of setGridAdapter: shows the list, strips suggestion entries from the
     * active tab's cached list in place, gives the result to the list adapter and scrolls to the
     * top. Empty lists show the no-data text only when they have been loaded.
     */
    private void setListAdapter() {
        try {
            sliderGridImgView.setSelected(false);
            sliderListImgView.setSelected(true);
            postGridecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if(!isTag) {
                if (postDataList != null && postDataList.size() > 0) {
                    Iterator<PostData> iterator = postDataList.iterator();
                    if (iterator == null)
                        return;
                    while (iterator.hasNext()) {
                        PostData postData = iterator.next();
                        if (postData.isForSuggestion()) {
                            iterator.remove();
                            continue;
                        }
                    }

                    tvNoData.setVisibility(View.GONE);
                    profileAdapter.setData(profileData, postDataList);

                } else {
                    if (postDataList != null) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    profileAdapter.setData(profileData, new ArrayList<>());
                }
            }else {

                if (taggedPostList != null && taggedPostList.size() > 0) {
                    Iterator<PostData> iterator = taggedPostList.iterator();
                    if (iterator == null)
                        return;
                    while (iterator.hasNext()) {
                        PostData postData = iterator.next();
                        if (postData.isForSuggestion()) {
                            iterator.remove();
                            continue;
                        }
                    }

                    tvNoData.setVisibility(View.GONE);
                    profileAdapter.setData(profileData, taggedPostList);

                } else {
                    if (taggedPostList != null) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    profileAdapter.setData(profileData, new ArrayList<>());
                }
            }

            if (linearLayoutManager != null)
                linearLayoutManager.scrollToPosition(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on the thread started by the follow-success listener. It asks "getUserallpets" for the
     * followed user's details and pets. isFollowAll stays true unless some pet's is_follow is
     * neither "1" nor "2". For example, statuses "1" and "0" give false, and the follow dialog is
     * offered.
     */
    private void getAllPetsOfUser(ProfileData data) {
        try {
            String userid = data.getUserid();
            JSONObject jsonObject = JsonRequestMaker.getAllPetsOfUserJson("getUserallpets", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), userid);

            if (jsonObject == null) {
                return;
            }

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject responseObject = jsonObject1.getJSONObject("response");
                        boolean isFollowAll = true;
                        UserDetailData userDetailData = null;
                        ArrayList<PetsData> newPetsDataArrayList = null;
                        if (responseObject.has("code")) {
                            int code = responseObject.getInt("code");
                            if (code == 200) {
                                PetsData[] petsDatas = null;
                                JSONObject dataObject = responseObject.getJSONObject("data");
                                if (dataObject.has("usersdetail")) {
                                    userDetailData = requestUtil.deserialize(dataObject.toString(), UserDetailData.class, "usersdetail");
                                }
                                if (dataObject.has("pets")) {
                                    petsDatas = requestUtil.deserialize(dataObject.toString(), PetsData[].class, "pets");

                                    // When the pets array is missing or null, isFollowAll stays
                                    // true and no dialog is shown.
                                    if (petsDatas != null) {
                                        newPetsDataArrayList = new ArrayList<>(Arrays.asList(petsDatas));
                                        for (PetsData petsData : newPetsDataArrayList) {
                                            if ("1".equalsIgnoreCase(petsData.getIs_follow()) || "2".equalsIgnoreCase(petsData.getIs_follow()))
                                                continue;
                                            isFollowAll = false;
                                            break;
                                        }
                                    }

                                }
                                // offer to follow the pets only when some of them are not followed yet
                                if (userDetailData != null && !isFollowAll)
                                    openfollowDialog(userDetailData, newPetsDataArrayList);

                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            FileLog.e(e);

        }
    }
    /**
     * Builds a user-mode FollowDialog carrying only the user's details and pet list, and shows it
     * on the UI thread because the caller runs in a request callback. Chosen pets go to
     * followAllPets with the follow flag set, and the owners callback does nothing.
     */
    private void openfollowDialog(UserDetailData userDetailData, final ArrayList<PetsData> newPetsDataArrayList) {
        AndroidUtilities.runOnUIThread(() -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPet", false);
            bundle.putParcelable("userData", userDetailData);
            bundle.putParcelable("petsData", null);
            bundle.putParcelableArrayList("ownerList", null);
            bundle.putParcelableArrayList("petsList", newPetsDataArrayList);

            FollowDialog followDialog = FollowDialog.newInstance(bundle);
            followDialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                @Override
                public void followPets(ArrayList<PetsData> petsDataArrayList) {
                    followAllPets(petsDataArrayList,true);
                }

                @Override
                public void followOwners(ArrayList<PetsOwner> ownersArrayList) {

                }

            });
            followDialog.setActivity(activity);
            followDialog.show(activity.getSupportFragmentManager(), "FollowDialog");
        });


    }
    /**
     * Collects the pet ids in list order and sends one "followallpets" request with the followPet
     * flag. The reply is not inspected beyond the base delegate's handling.
     */
    final void followAllPets(ArrayList<PetsData> followPetsDataList,boolean followPet) {
        try {
            List<String> petIds = new ArrayList<>();
            for (PetsData petsData:followPetsDataList){
                petIds.add(petsData.getPetid());
            }
            JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest("followallpets",petIds,followPet);
            if(jsonObject  == null){
                return;
            }

            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);

        }
    }
}
