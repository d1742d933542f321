/*
 * Shows one category's posts as a paged, pull-to-refresh list in a RecyclerView backed by
 * ProfileAdapter, and lets the user flag, delete, comment on and edit posts. getPostData is the
 * single page loader. A swipe refresh resets currentPage to 1 and sets isRefreshing so the reply
 * replaces the list, while scrolling to the last row appends the next page. The flags isLoading
 * and isEnd keep one request in flight and stop paging once a page comes back empty. Nothing in
 * onViewCreated requests posts; the first page comes from getFirstTimePostOnPageChange. Edits,
 * comments and shares report back through the RefreshPostData callbacks or the refreshShare
 * notification, which re-fetch a single post by id and swap it into its row.
 */
package com.telvavan.pawpular.ui.fragments;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.servicemodels.BannerList;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.ProfileAdapter;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.SuggestionsFetcher;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Implements both RefreshPostData interfaces so the comment and edit screens it opens can hand
 * back a changed post's position and id.
 */
public class CategoryContentFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, CommentFragment.RefreshPostData
        , EditPostFragment.RefreshPostData {

    private FragmentManager fm;
    /**
     * isLoading runs from sending a page request until runCommon. isEnd is set when a page is
     * empty or has an unhandled code, and scroll paging then stops. noContent is set when a reply
     * leaves currentPage at 1. isRefreshing makes the next non-empty page replace the list.
     */
    private boolean isLoading, isEnd, noContent, isRefreshing;
    /**
     * Page number sent in the next request; it rises by one after each non-empty page and goes
     * back to 1 on a swipe refresh.
     */
    private int currentPage = 1;
    private ProfileAdapter mAdapter;
    private ProgressBar progressBar;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipe;
    TypefaceTextView noRecord;
    /**
     * Set after the first call to getFirstTimePostOnPageChange so later calls do nothing.
     */
    private boolean isFirstTime;
    private int categoryId;
    String categoryName;

    public CategoryContentFragment() {
    }


    /**
     * The id and name go into fields and into the arguments bundle, so they survive recreation.
     */
    public static CategoryContentFragment newInstance(int id, String name) {
        CategoryContentFragment categoryContentFragment = new CategoryContentFragment();
        categoryContentFragment.categoryId = id;
        categoryContentFragment.categoryName = name;
        Bundle args = new Bundle();
        args.putInt("categoryId", id);
        args.putString("categoryName", name);
        categoryContentFragment.setArguments(args);
        return categoryContentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Child fragment manager used to show the flag/delete confirmation dialog.
        fm = getChildFragmentManager();
        Bundle args = getArguments();
        if (args != null) {
            // The field values set by newInstance act as defaults, so a bundle missing a key keeps
            // them.
            categoryId = args.getInt("categoryId", categoryId);
            categoryName = args.getString("categoryName", categoryName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.category_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Location permission is asked until onRequestPermissionsResult stores the flag; request
        // code 2 must match the check there.
        if (!preferenceStore.getCancelOnceOnHome()) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        }
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        mSwipe = (SwipeRefreshLayout) view.findViewById(R.id.postSwipe);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.postRecyclerView);
        noRecord = (TypefaceTextView) view.findViewById(R.id.noRecord);

        // Configure the refreshing colors
        mSwipe.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mSwipe.setOnRefreshListener(refreshListener);


        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter outlives the view, so posts already loaded stay when the view is rebuilt;
        // only the RecyclerView gets it reattached.
        if (mAdapter == null) {
            mAdapter = new ProfileAdapter(activity);

        }
        mRecyclerView.setAdapter(mAdapter);

        // Suggestions are fetched on their own request, independent of the post pages.
        FetchSuggestionList();

        mAdapter.setOpenCommentScren((position, postId) -> {
            openCommentFragment(postId, position);

        });

        mAdapter.setEditPostListener((position, data) -> {

            openEditPostFragment(position, data);

        });

        // Spinner shows only when there are no rows yet and an earlier reply has not already shown
        // the category to be empty.
        if (mAdapter.getItemCount() == 0 && !noContent) {
            progressBar.setVisibility(View.VISIBLE);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loading data while scrolling down
                if (mAdapter != null && mAdapter.getItemCount() > 9 && !isEnd && !isLoading &&
                        manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {

                    // Reached when the list holds at least ten rows and its last row is on screen,
                    // e.g. 20 rows with last visible position 19, with no request in flight and no
                    // empty page seen yet.
                    loadMoreData();

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && newState == 0) {
                    // Runs only when scrolling comes to rest, not on every scroll frame.
                    AndroidUtilities.getPercentage(recyclerView);
                }
            }
        });

        // Flag and delete actions from a row always pass through a confirmation dialog first.
        mAdapter.setDeleteFlagListener((data, position, isDelete) -> openDialog(data, position, isDelete));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        if (requestCode == 2) {
            // The flag is stored whether the user granted or denied, so the prompt is not shown
            // again.
            preferenceStore.setCancelOnceOnHome(true);
        }
    }


    public void FetchSuggestionList() {
        String params = JsonRequestMaker.createJsonForSuggestion(1);
        SuggestionsFetcher.getInstance().getSuggestionList(false, params, list -> {
            // The null check covers a reply arriving while no adapter exists. Suggestions are
            // always stored, but they are merged into the rows only when posts are already
            // present.
            if (mAdapter != null) {
                if (list != null && !list.isEmpty()) {
                    mAdapter.setSuggList(list);
                    if (mAdapter.getItemCount() != 0) {
                        mAdapter.addRssFeedToList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    public void getFirstTimePostOnPageChange() {
        if (!isFirstTime) {
            // The first call loads whatever page currentPage points to; later calls are ignored.
            getPostData();
            isFirstTime = true;
        }
    }

    private void openEditPostFragment(int position, PostData data) {
        EditPostFragment editPostFragment = new EditPostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ToUpdatePosition", position);
        bundle.putParcelable("postData", data);
        bundle.putString("whichFrag", "category");
        // Registering this fragment as the callback lets refreshOnCategory reload the edited row
        // by position.
        editPostFragment.setRefreshPostData(this);
        editPostFragment.setArguments(bundle);
        activity.replaceFragment(editPostFragment);
    }


    private void loadMoreData() {
        // The adapter is put into its loading state before the request; runCommon turns it off
        // again when the reply or failure arrives.
        mAdapter.setToLoad(true);
        getPostData();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // When the spinner is showing, the category is known to be empty or a load is running,
            // the swipe indicator is dropped. The reload below still runs, but getPostData returns
            // at once while a request is in flight.
            if (progressBar.getVisibility() == View.VISIBLE || noContent || isLoading) {
                mSwipe.setRefreshing(false);
            }

            isRefreshing = true;
            // Going back to page 1 with isRefreshing set makes the reply replace the list instead
            // of appending to it.
            currentPage = 1;
            getPostData();
        }
    };

    public void scrolltoPosition(int position) {
        // Scrolling is skipped while the list has no rows.
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            mRecyclerView.smoothScrollToPosition(position);

        }
    }

    private void openDialog(PostData data, int position, boolean isDelete) {
        // The dialog's confirm action calls flagOrDeletePost with the same post, row position and
        // mode.
        AlertMessageDialog instance = new AlertMessageDialog(activity, () -> flagOrDeletePost(data, position, isDelete));
        instance.setInstance(getString(isDelete ? R.string.dlt_post : R.string.flg_post), getString(R.string.are_you_sure), activity.getString(R.string.yes));
        instance.show(fm, "TAG");
    }

    private void flagOrDeletePost(PostData data, int position, boolean isDelete) {

        try {
            String method = "flagPost";
            // isDelete picks the server method name; both calls carry the stored user id, session
            // id and post id.
            if (isDelete) {
                method = "DeletePost";
            }
            String post_id = data.getId();
            PreferenceStore instance = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createFlagOrDeletePostRequest(method, instance.getId(), instance.getSessionId(), post_id);
            // A null request means nothing is sent and no progress dialog is opened.
            if (jsonObject == null) return;
            AndroidUtilities.startProgressDialog(activity);

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The reply's "response" object is read into LoginresponseInfo. Its message is
                    // shown as a toast whatever the code, but the row is removed only on code 200.
                    LoginresponseInfo loginresponseInfo = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    if (loginresponseInfo != null) {
                        Toast.makeText(activity, loginresponseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        if (loginresponseInfo.getCode() == 200) {
                            mAdapter.removeData(position);
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // The progress dialog is stopped in the success, failure and common paths, so
                    // whichever of them runs closes it.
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


    private void getPostData() {

        // Returning early keeps only one page request in flight; the flag is cleared in runCommon.
        if (isLoading) return;
        // Creating the request object
        RequestUtil jsonObjReq = new RequestUtil();
        RequestUtil.RequestVars requestVars = jsonObjReq.builder();
        requestVars.setMethod(Request.Method.POST);
        // The body carries the category id and the current page number.
        JsonObject jsonObject = JsonRequestMaker.getHomePageRequest(categoryId, currentPage);
        requestVars.setDataString(jsonObject.toString());

        jsonObjReq.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                    // Expected shape: an object under "response" with an integer "code" and, on
                    // 200, an "allhomeposts" array of posts.
                    if (jsonObject.has("response")) {
                        JsonObject response1 = jsonObject.get("response").getAsJsonObject();
                        if (response1.has("code")) {
                            int code = response1.get("code").getAsInt();
                            if (code == 200) {
                                PostData[] homePostData = gson.fromJson(response1.get("allhomeposts"), PostData[].class);
                                if (homePostData != null && homePostData.length > 0) {

                                    // The list is replaced on a refresh or when the adapter has no
                                    // list yet, otherwise the page is appended. For example, a
                                    // refresh sends page 1, replaces the rows and moves
                                    // currentPage to 2, and the next scroll load appends page 2
                                    // and moves it to 3.
                                    if (isRefreshing || mAdapter.getPostData() == null) {
                                        currentPage++;
                                        mAdapter.setData(null, new ArrayList<>(Arrays.asList(homePostData)));
                                    } else {
                                        mAdapter.addAllPosts(new ArrayList<>(Arrays.asList(homePostData)));
                                        isRefreshing = false;
                                        mAdapter.notifyDataSetChanged();
                                        currentPage++;
                                    }
                                } else {
                                    // An empty page ends scroll paging; the "no record" toast is
                                    // skipped for category 1.
                                    isEnd = true;
                                    if (categoryId != 1) {
                                        AndroidUtilities.showToast(R.string.norecordfound);
                                    }
                                }
                            } else if (code == 100) {
                                // Code 100 shows the category name in the empty text, e.g. "Dogs"
                                // gives "No Dogs followed yet!". isEnd is left unset here.
                                noRecord.setVisibility(View.VISIBLE);
                                noRecord.setText("No "+categoryName+" followed yet!");
                            } else {
                                isEnd = true;
                                if (categoryId != 1) {
                                    AndroidUtilities.showToast(R.string.norecordfound);
                                }
                            }
                        }
                        // Cleared whenever the reply has a "response" object, whatever its code.
                        isRefreshing = false;
                    }


                } catch (Exception e) {
                    FileLog.e(e);
                }

                // currentPage still at 1 after a reply means no page was taken in (an empty page,
                // another code or a parse error), so noContent is set. A successful first page has
                // already moved it to 2.
                if (currentPage == 1) {
                    noContent = true;
                }

            }


            @Override
            public void runCommon() {
                try {
                    // Runs after success or failure to hide the spinner and the swipe indicator
                    // and to clear isLoading. The try block logs any error from the views instead
                    // of throwing.
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    mSwipe.setRefreshing(false);
                    mAdapter.setToLoad(false);
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
        // Set just before sending so that a second call arriving before the reply returns early.
        isLoading = true;
        jsonObjReq.sendRequest();


    }


    @Override
    public void onPause() {
        super.onPause();
        // Videos are released and the refresh and title observers are removed while paused;
        // onResume adds them back.
        VideoPlayer.releaseAllVideos();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshcontent);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.toolbartitleclicked);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshShare is removed only here, so share updates still arrive while the fragment is
        // paused.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshShare);
    }

    @Override
    public void onResume() {
        super.onResume();

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshcontent);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.toolbartitleclicked);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshShare);

    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; the fragment handles it only when the player
        // does not.
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void openCommentFragment(String id, int position) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", id);
        bundle.putInt("ToUpdatePosition", position);

        ArrayList<PostData> data = mAdapter.getPostData();
        // The bounds check guards against a position past the current list. postedBy gets "@@"
        // when post_for equals "P" in any case, else "@", e.g. "rex" becomes "@@rex" or "@rex".
        if (data != null && data.size() > position) {
            PostData postData = data.get(position);
            String postedbyusername = postData.getPostedbyusername();
            bundle.putString("postedBy", "P".equalsIgnoreCase(postData.getPost_for()) ? "@@" + postedbyusername : "@" + postedbyusername);
        }

        bundle.putString("whichFrag", "category");
        commentFragment.setRefreshPostData(this);
        commentFragment.setArguments(bundle);
        activity.replaceFragment(commentFragment);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {

        if (id == NotificationCenter.refreshcontent) {
            try {
                if (mSwipe != null && !mSwipe.isRefreshing()) {
                    // Posting to the swipe view runs this on its UI thread: the indicator is shown
                    // and then the same refresh as a user pull is triggered. It is skipped if a
                    // refresh indicator is already showing.
                    mSwipe.post(() -> {
                        mSwipe.setRefreshing(true);
                        refreshListener.onRefresh();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == NotificationCenter.toolbartitleclicked) {
            // A tap on the toolbar title scrolls the list back to the top.
            scrolltoPosition(0);
        } else if (id == NotificationCenter.refreshShare) {
            if (args != null) {
                // args must hold the row position as an Integer and the post id as a String, in
                // that order, or the casts throw.
                int position = (int) args[0];
                String postIds = (String) args[1];


                // The single-post fetch is delayed by 1000 ms.
                AndroidUtilities.runOnUIThread(() -> {

                    getPostDetailById(position, postIds);
                }, 1000);

            }

        }
    }

    private void getPostDetailById(int position, String postId) {
        try {
            // Asks the server for one post by id, sending the stored user and session ids; a null
            // request sends nothing.
            JSONObject jsonObject = JsonRequestMaker.createPostDetailRequestById("getpostdatabyid", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), postId);
            if (jsonObject == null) return;

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject rootobject = jsonObject.getJSONObject("response");

                        if (rootobject.has("code")) {
                            int code = rootobject.getInt("code");
                            if (code == 200) {
                                // Only code 200 is handled. The "postdata" object is deserialized
                                // on a new thread, and onParseSuccess then switches to the UI
                                // thread.
                                new Thread(() -> onParseSuccess(mRequestUtil.deserialize(rootobject.toString(), PostData.class, "postdata"))).start();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object responseObject) {
                    super.onParseSuccess(responseObject);
                    PostData toUpdateObject = (PostData) responseObject;
                    activity.runOnUiThread(() -> {
                        // The fetched post replaces the row at the position the caller reported.
                        mAdapter.setDataAtPosition(position, toUpdateObject);
                    });
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A failed fetch only shows a server-issue toast; the row keeps its old data.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void refreshOnCategory(int position, String postId) {
        // Called back by the comment or edit screen opened from this list, to reload the changed
        // row.
        getPostDetailById(position, postId);
    }

    /**
     * The profile, pet-profile and post-detail callbacks do nothing in this fragment.
     */
    @Override
    public void refreshOnProfile(int position, String postId) {

    }

    @Override
    public void refreshOnPetProfile(int position, String postId) {

    }

    @Override
    public void refreshOnPostDetail(int position, String postId) {

    }


    /**
     * Pager adapter over BannerList items; each page is a banner layout inflated from scratch.
     * timeLineImageView and layout hold only the most recently created page.
     */
    class ImagePagerAdapter extends PagerAdapter {
        ImageView timeLineImageView;
        FrameLayout layout;
        private final LayoutInflater inflater;

        private ArrayList<BannerList> timeLineList;

        public ImagePagerAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Zero pages until setData gets a non-null list.
            return timeLineList == null ? 0 : timeLineList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its root view, so matching is by identity.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {

            layout = (FrameLayout) inflater.inflate(R.layout.banner_layout_services, container, false);

            timeLineImageView = (ImageView) layout.findViewById(R.id.timeLineImageView);

            final float bannerHeight = AndroidUtilities.dpf2(60);
            // The banner is sized to the screen width and a height of 60 dp converted to pixels.
            setParams(timeLineImageView, AndroidUtilities.displayMetrics.widthPixels, (int) bannerHeight);


            container.addView(layout);
            return layout;
        }

        // Scales the image to the screen width, never taller than it is wide
        private void setParams(ImageView photoImg, int width, int height) {

            // A zero width or height leaves the layout params unchanged.
            if (width == 0 || height == 0) {
                return;
            }
            int screenWidth = AndroidUtilities.displayMetrics.widthPixels;

            // With width equal to the screen width, e.g. 1080, ratio is 1, so the view gets 1080
            // wide and the given height, capped at 1080.
            int ratio = width / screenWidth;
            int testWidth = width / ratio;

            int testHeight = height / ratio;
            photoImg.setLayoutParams(new FrameLayout.LayoutParams(testWidth, testHeight < testWidth ? testHeight : testWidth));


        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view handed back by instantiateItem is removed from the pager container.
            container.removeView((View) object);
        }

        public void setData(ArrayList<BannerList> banners) {

            // A null list is ignored and the current banners stay. Otherwise the banners are
            // copied into a new list before the pager is told to redraw.
            if (banners == null) {
                return;
            }
            timeLineList = new ArrayList<>();
            timeLineList.addAll(banners);
            notifyDataSetChanged();
        }
    }

}
