/*
 * Shows one pet's profile: a header with name, image, counts and owners, a follow button, and the
 * pet's posts as a paged list or a two-column grid. onCreate reads the pet id and caller position
 * from the arguments. onViewCreated either renders a cached profileData or fetches page 1. Each
 * server response is merged into profileData and then redrawn by setData. setData picks the owner
 * or visitor layout and then calls setViewClickLisnter, which fills the list or the grid. The
 * paging fields currentPage, isExecuting and isEnd are shared by the scroll listener, the response
 * handler and the refreshData notification, which resets them.
 */
package com.telvavan.pawpular.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.PetprofileFragmentBinding;
import com.telvavan.pawpular.kotlin.ui.dialog.UnfollowPetDialog;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.GridPetsProfileAdapter;
import com.telvavan.pawpular.ui.adapter.PetProfileOwnerAdapter;
import com.telvavan.pawpular.ui.adapter.PetsProfileAdapter;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TransitionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered as a NotificationCenter observer for refreshData. It is also the RefreshPostData
 * callback for the comment and edit screens it opens, so edits made there can be pulled back into
 * one row.
 */
public class PetsProfileFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate, CommentFragment.RefreshPostData, EditPostFragment.RefreshPostData {

    /**
     * Created in onCreateView, so every method that touches views depends on onCreateView having
     * run first.
     */
    PetprofileFragmentBinding binding;

    /**
     * Each of the three adapters is created on first use and then reused, so switching between
     * list and grid keeps the same adapter instances.
     */
    private PetsProfileAdapter profilePetsAdapter;
    private GridPetsProfileAdapter profileGridAdapter;
    private PetProfileOwnerAdapter petProfileOwnerAdapter;

    /**
     * Read from the arguments in onCreate and sent with every profile page request.
     */
    private String petId;
    /**
     * Caller's item position; it is only sent back in the following_status notification from
     * onBackPressed.
     */
    private int itemPosition;
    /**
     * Built in onCreateView, which runs before onViewCreated starts the first request that parses
     * a response with it.
     */
    Gson gson = null;
    /**
     * One-based page index. loadMoreData raises it and the refreshData notification resets it to
     * 1; a value above 1 makes a response append to the loaded posts.
     */
    private int currentPage = 1;
    /**
     * True while a follow-up page request is in flight, which stops the scroll listener from
     * starting another. runCommon clears it.
     */
    private boolean isExecuting = false;
    /**
     * View mode flags: isList selects the list, both false select the grid, and isTag alone makes
     * setViewClickLisnter render neither.
     */
    private boolean isTag = false, isList = false;
    /**
     * Profile header fields plus every post loaded so far across pages; null until the first
     * successful response.
     */
    private PetsData profileData;
    /**
     * Set when a page comes back with zero posts; loadMoreData does nothing while it is true.
     */
    private boolean isEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before any view exists, so petId is already set when
        // onViewCreated sends the first request.
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        // Without arguments, petId stays null and itemPosition stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            petId = bundle.getString("petId");
            itemPosition = bundle.getInt("itemPosition");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gson = new GsonBuilder().create();
        // Also called from onResume, so the hidden toolbar and locked drawer are applied again
        // each time the fragment resumes.
        setToolbar();

        // Paired with removeObserver in onDestroy; while registered, every refreshData post
        // triggers a reload from page 1.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshData);
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.petprofile_fragment, container, false));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in onCreateView, so refreshData posts stop reaching this
        // instance.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A profile that is already held with at least one post, for example when the view is
        // rebuilt for a retained fragment, is drawn without a request. A held profile with zero
        // posts is fetched again like a missing one.
        if (profileData == null || profileData.getPostdetails() == null || profileData.getPostdetails().size() == 0) {
            binding.progressBar.setVisibility(View.VISIBLE);
            getPetProfileDataFromServer();
        } else {
            // The profile view is shown here directly because runCommon, which normally reveals
            // it, only runs after a request.
            binding.petProfileView.setVisibility(View.VISIBLE);
            setData();
        }
    }


    // This is use to open Edit Post fragment
    private void openEditPostFragment(int position, PostData data) {
        // The position travels with the post so the edit screen's refresh callback can name the
        // row to reload; refreshOnPetProfile and refreshOnPostDetail both re-fetch that post into
        // that row.
        EditPostFragment editPostFragment = new EditPostFragment();
        Bundle args = new Bundle();
        args.putInt("ToUpdatePosition", position);
        args.putParcelable("postData", data);
        args.putString("whichFrag", "petProfile");
        editPostFragment.setArguments(args);
        // Registers this fragment as the callback target before the edit screen is shown.
        editPostFragment.setRefreshPostData(this);
        activity.replaceFragment(editPostFragment);
    }

    private void showServerError() {
    }

    // This is use to open Comment fragment
    private void openCommentFragment(String postId, int position) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("postId", postId);
        // Read from the list adapter, so position is a list adapter position; this path is only
        // wired up by setListViewAdapter, which creates that adapter.
        List<PostData> postData = profilePetsAdapter.getPostData();
        if (postData != null && postData.size() >= position) {
            PostData postDetail = postData.get(position);
            String postedByUsername = postDetail.getPostedbyusername();
            // Posts whose post_for equals "P", ignoring case, get a double-at prefix. For example,
            // post_for "p" with username "rex" gives "@@rex", while any other value gives "@rex".
            args.putString("postedBy", "P".equalsIgnoreCase(postDetail.getPost_for()) ? "@@" + postedByUsername : "@" + postedByUsername);
        }
        args.putInt("ToUpdatePosition", position);
        args.putString("whichFrag", "petProfile");
        commentFragment.setRefreshPostData(this);
        commentFragment.setArguments(args);
        activity.replaceFragment(commentFragment);
    }

    private void loadMoreData() {
        // The page number is raised before the request goes out, so the response is read as page 2
        // and later. That makes the response append to the posts already loaded instead of
        // replacing them.
        if (!isExecuting && !isEnd) {
            currentPage++;
            // Set before the request starts so scroll events that arrive while it is in flight
            // cannot start a second page load.
            isExecuting = true;
            // Later pages use the small bottom loader rather than the full-screen progressBar
            // shown for the first load.
            binding.progressBarLoading.setVisibility(View.VISIBLE);

            getPetProfileDataFromServer();
        }
    }

    private void setToolbar() {
        // Locks the side drawer and hides the activity toolbar, since this screen draws its own
        // title and back button in the layout.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }


    private void getPetProfileDataFromServer() {
        try {
            // The dialog is stopped in the success handler and in runCommon.
            AndroidUtilities.startProgressDialog(activity);

            // currentPage picks the page the server returns; the same call serves the first load,
            // each further page and refreshes.
            JSONObject request = JsonRequestMaker.createPetProfileRequest("petProfile", preferenceStore.getId(),
                    preferenceStore.getSessionId(),
                    petId, currentPage);

            if (request == null) {
                return;
            }

            // Declared final so the anonymous delegate below can call deserialize on the same
            // instance.
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());

            // Here the delegate is attached before sendRequest is called.
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        AndroidUtilities.stopProgressDialog(activity);

                        // The whole body is parsed, then its "response" object is read for the
                        // code and the payload; a body without "response" throws and is handled by
                        // the catch below.
                        JsonObject data = gson.fromJson(response, JsonObject.class);
                        JsonObject responseJSon = data.get("response").getAsJsonObject();

                        // Only code 200 is handled; any other code leaves profileData and the
                        // screen as they were.
                        if (responseJSon.has("code") && responseJSon.get("code").getAsInt() == 200) {
                            // Called before the payload is mapped, so the loading flags and
                            // indicators are cleared even if mapping throws.
                            runCommon();
                            if (responseJSon.has("petprofile")) {
                                // Only the "petprofile" member of the response is mapped to
                                // PetsData. It replaces profileData, and later pages keep the
                                // posts already loaded ahead of the new ones.
                                PetsData page = mRequestUtil.deserialize(responseJSon.toString(), PetsData.class, "petprofile");
                                // A page with no posts ends paging. For example, if page 3 returns
                                // an empty list, isEnd becomes true and later scrolls to the
                                // bottom do nothing.
                                isEnd = page.getPostdetails().size() == 0;
                                if (currentPage > 1 && profileData != null) {
                                    // Example: 20 posts held from page 1 and 20 new posts from
                                    // page 2 give a 40-item list, with the old 20 first. On page
                                    // 1, including after a refresh, the old posts are dropped.
                                    page.getPostdetails().addAll(0, profileData.getPostdetails());
                                }
                                // Header fields such as follow status and counts also come from
                                // the newest page, not only the posts.
                                profileData = page;
                                // Redraws the header and, through setViewClickLisnter, the active
                                // list or grid with the merged posts.
                                setData();
                            }
                        }

                    } catch (Exception e) {
                        // Parsing or mapping errors are logged and sent to showServerError.
                        e.printStackTrace();
                        showServerError();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Clears isExecuting and the loaders so the user can scroll to trigger a later
                    // attempt.
                    runCommon();
                    showServerError();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                    showServerError();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    isExecuting = false;
                    binding.progressBar.setVisibility(View.GONE);
                    AndroidUtilities.stopProgressDialog(activity);

                    binding.progressBarLoading.setVisibility(View.GONE);
                    binding.petProfileView.setVisibility(View.VISIBLE);
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // Catches errors thrown while building or sending the request.
            e.printStackTrace();
            showServerError();
        }
    }


    // This is use to Open dialog of flag and Delete Post..........
    private void openDialog(PostData postdata, int position, boolean isDelete) {
        // The dialog's confirm action calls flagOrDeletePost with the same post, position and
        // mode.
        AlertMessageDialog alertMessageDialog = new AlertMessageDialog(activity, () -> flagOrDeletePost(postdata, position, isDelete));
        // isDelete picks the title; the message and confirm label are the same for both actions.
        alertMessageDialog.setInstance(isDelete ? getString(R.string.dlt_post) : getString(R.string.flg_post), getString(R.string.are_you_sure), activity.getString(R.string.yes));
        alertMessageDialog.show(activity.getSupportFragmentManager(), "TAG");
    }

    private void flagOrDeletePost(PostData postDetail, int position, boolean isDelete) {
        try {
            // One request builder serves both actions; only this action string differs.
            String action = isDelete ? "DeletePost" : "flagPost";
            String postId = postDetail.getId();
            JSONObject request = JsonRequestMaker.createFlagOrDeletePostRequest(action, preferenceStore.getId()
                    , preferenceStore.getSessionId(), postId);
            if (request == null) {
                return;
            }
            // The progress dialog starts only once a request has been built.
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The "response" member is mapped to LoginresponseInfo just to read its code
                    // and message.
                    LoginresponseInfo loginresponseInfo = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    if (loginresponseInfo != null) {
                        // The server message is shown for any response that maps, successful or
                        // not.
                        Toast.makeText(activity, loginresponseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        // On code 200, both a flag and a delete remove the row at that position
                        // from the list adapter.
                        if (loginresponseInfo.getCode() == 200) {
                            // The adapter change is posted to the UI thread because the adapter
                            // may only be changed there.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    profilePetsAdapter.removeData(position);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Hides the dialog when the request fails.
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    // runCommon also stops the dialog.
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        try {
            // Reloads from page 1 so the response replaces the held posts instead of being
            // appended. isEnd and isExecuting are cleared so paging can start again.
            // followUserOnServer in this class posts this notification too.
            if (id == NotificationCenter.refreshData) {
                isEnd = false;
                isExecuting = false;
                currentPage = 1;
                getPetProfileDataFromServer();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Fetches one post by id and puts it back at the given position, both in profileData and in
     * the list adapter.
     */
    private void getPostDetailById(int position, String postId) {
        try {
            JSONObject request = JsonRequestMaker.createPostDetailRequestById("getpostdatabyid",
                    preferenceStore.getId(), preferenceStore.getSessionId(), postId);

            if (request == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(final String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject resObject = jsonObject.getJSONObject("response");
                        if (resObject.has("code") && resObject.getInt("code") == 200) {
                            // The post is mapped on a new thread, and onParseSuccess is called
                            // directly from that thread, which is why the adapter update below is
                            // posted to the UI thread.
                            new Thread(() -> {
                                PostData post = mRequestUtil.deserialize(resObject.toString(), PostData.class, "postdata");
                                onParseSuccess(post);
                            }).start();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(final Object obj) {
                    super.onParseSuccess(obj);
                    PostData postData = (PostData) obj;
                    // profileData is changed as well, so a later redraw, such as switching to the
                    // grid, shows the updated post too.
                    profileData.getPostdetails().set(position, postData);
                    activity.runOnUiThread(() -> profilePetsAdapter.setDataAtPosition(position, postData));
                }


                @Override
                public void onRequestFailed(final VolleyError error) {
                    super.onRequestFailed(error);
                    // Failure only shows a server-issue toast; the row keeps its old content.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void refreshOnCategory(int position, String postId) {

    }

    @Override
    public void refreshOnProfile(int position, String postId) {

    }

    @Override
    public void refreshOnPetProfile(int position, String postId) {
        // Both the pet-profile and post-detail refreshes re-fetch the post at that position.
        getPostDetailById(position, postId);
    }

    @Override
    public void refreshOnPostDetail(int position, String postId) {
        getPostDetailById(position, postId);
    }

    private void setListViewAdapter() {
        // Reports no records only when the very first page is empty; on later pages an empty
        // profile still falls through to the adapter.
        if ((profileData == null || profileData.getPostdetails().size() == 0) && currentPage == 1) {
            binding.NoRecordFound.setVisibility(View.VISIBLE);
            return;
        }
        // A new layout manager is made on each call, and the scroll listener below captures this
        // instance.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        if (profilePetsAdapter == null) {
            profilePetsAdapter = new PetsProfileAdapter(activity);
        }

        // The listeners are assigned on every call, so the reused adapter points at this
        // fragment's handlers.
        profilePetsAdapter.setOpenCommentScren((position, postId) -> openCommentFragment(postId, position));

        binding.recyclerView.setAdapter(profilePetsAdapter);

        // When a follow from a list row succeeds, the pet's owners are fetched on a background
        // thread, and that may open the follow-owners dialog.
        profilePetsAdapter.setFollowSuccess(petsData -> new Thread(() -> getAllOwnersOfPet(petsData)).start());


        profilePetsAdapter.setEditPostListener((position, postData) -> openEditPostFragment(position, postData));

        profilePetsAdapter.setDeleteFlagListener((postData, position, isDelete) -> openDialog(postData, position, isDelete));

        // profileData holds every loaded page, so the list always gets all of them through addPost.
        profilePetsAdapter.addPost(profileData.getPostdetails());

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (profilePetsAdapter != null) {
                    // Paging starts only once the list holds at least 20 items and the last fully
                    // visible row is the final one. For example, with 20 items and row 19 fully
                    // visible, loadMoreData runs; a first page of 15 posts never asks for more.
                    int totalItemCount = profilePetsAdapter.getItemCount();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    FileLog.e("lastVisibleItemPosition", lastVisibleItemPosition + "");
                    if (totalItemCount >= 20) {
                        if (!isExecuting) {
                            if (lastVisibleItemPosition == totalItemCount - 1) {
                                loadMoreData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling comes to rest, AndroidUtilities.getPercentage is run on the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AndroidUtilities.getPercentage(recyclerView);
                }
            }
        });
    }

    private void setGridView() {
        // Same empty check as the list; unlike the list, a non-empty result hides NoRecordFound
        // below.
        if ((profileData == null || profileData.getPostdetails().size() == 0) && currentPage == 1) {
            binding.NoRecordFound.setVisibility(View.VISIBLE);
            return;
        }
        binding.NoRecordFound.setVisibility(View.GONE);
        // Two columns, and no scroll listener is added, so the grid does not load further pages.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        if (profileGridAdapter == null) {
            profileGridAdapter = new GridPetsProfileAdapter(activity);
        }
        binding.recyclerView.setAdapter(profileGridAdapter);
        // The grid always gets all loaded profileData posts through addPost.
        profileGridAdapter.addPost(profileData.getPostdetails());
    }


    @Override
    public void onBackPressed() {
        // If VideoPlayer.backPress returns true, that back press is consumed and the fragment
        // neither navigates nor notifies.
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        // Nothing is reported if no profile ever loaded.
        if (profileData == null) return;
        DocumentObject data = new DocumentObject();
        data.itemPosition = itemPosition;
        data.followingstatus = profileData.getIs_follow();
        // Sends the caller's item position with the current is_follow value, so observers of
        // following_status can update the matching item.
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.following_status, data);
    }

    /**
     * Asks for all owners of the pet and opens the follow dialog only when the pet detail came
     * back and at least one owner qualifies.
     */
    private void getAllOwnersOfPet(PetsData postDetails) {
        try {
            String petId = postDetails.getPetid();
            // Reads the user and session ids from the PreferenceStore singleton rather than the
            // inherited preferenceStore field.
            JSONObject request = JsonRequestMaker.getAllUsersOfPetJson("getpetallusers", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), petId);
            if (request == null) {
                return;
            }

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject resObject = jsonObject.getJSONObject("response");

                        if (resObject.has("code") && resObject.getInt("code") == 200) {
                            // These start empty, so a response without "petdetail" or "owners"
                            // opens no dialog.
                            PetsData db = null;
                            ArrayList<PetsOwner> dataOwn = null;
                            boolean isOwnerExists = false;
                            JSONObject dataObject = resObject.getJSONObject("data");

                            if (dataObject.has("petdetail")) {
                                db = mRequestUtil.deserialize(dataObject.toString(), PetsData.class, "petdetail");
                            }

                            if (dataObject.has("owners")) {
                                PetsOwner[] owners = mRequestUtil.deserialize(dataObject.toString(), PetsOwner[].class, "owners");
                                if (owners != null) {
                                    dataOwn = new ArrayList<>(Arrays.asList(owners));
                                    // Look for an owner other than the current user who is not yet followed or pending
                                    for (PetsOwner owner : dataOwn) {
                                        if (!"1".equalsIgnoreCase(owner.getIs_follow())
                                                && !"2".equalsIgnoreCase(owner.getIs_follow())
                                                && !owner.getOwnerid().equalsIgnoreCase(preferenceStore.getId())
                                        ) {
                                            isOwnerExists = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            final PetsData data = db;
                            final ArrayList<PetsOwner> ownerArrayList = dataOwn;
                            // Example: owners self "0", A "1" and B "0" — B qualifies, so the
                            // dialog opens with all three owners, including self and A.
                            if (data != null && isOwnerExists) {
                                openfollowDialog(data, ownerArrayList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void openfollowDialog(PetsData petsData, ArrayList<PetsOwner> petsOwners) {
        // Built on the UI thread because this can be reached from the background thread started in
        // setListViewAdapter.
        AndroidUtilities.runOnUIThread(() -> {
            Bundle bundle = new Bundle();
            // Pet mode: the pet and its owners are passed, and the user and pets-list slots are
            // null.
            bundle.putBoolean("isPet", true);
            bundle.putParcelable("userData", null);
            bundle.putParcelable("petsData", petsData);
            bundle.putParcelableArrayList("ownerList", petsOwners);
            bundle.putParcelableArrayList("petsList", null);
            final FollowDialog followDialog = FollowDialog.newInstance(bundle);
            followDialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
                @Override
                public void followOwners(ArrayList<PetsOwner> petsOwn) {
                    // Owners the user picks in the dialog are followed in one request.
                    followAllOwner(petsOwn, false);
                }

                @Override
                public void followPets(ArrayList<PetsData> followOwners) {

                }
            });
            followDialog.setActivity(activity);
            followDialog.show(activity.getSupportFragmentManager(), "FollowDialog");
        });
    }

    /**
     * Collects the owner ids in list order, keeping any duplicates, and sends them in one request;
     * isUnFollow is passed through to the request builder.
     */
    final void followAllOwner(ArrayList<PetsOwner> petsOwners, boolean isUnFollow) {
        try {
            List<String> listOwner = new ArrayList<>();
            for (PetsOwner owner : petsOwners) {
                listOwner.add(owner.getOwnerid());
            }
            JsonObject request = JsonRequestMaker.createFollowAllPetsRequest("followallusers", listOwner, isUnFollow);
            if (request == null) {
                return;
            }

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // No response field is read, so the screen does not change after this request.
                    super.onRequestSuccess(response);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void setViewClickLisnter() {
        // Draws the current mode on each call. Because setData calls this after every response,
        // new pages show up in whichever view is active; with isTag set, neither view is redrawn.
        if (isList) {
            binding.listBtn.setChecked(true);
            setListViewAdapter();
        } else if (!isTag) {
            binding.gridBtn.setChecked(true);
            setGridView();
        }

        // The tag button only changes the flags and the checked states; it loads no content.
        binding.tagBtn.setOnClickListener(view -> {
            isTag = true;
            isList = false;
            binding.tagBtn.setChecked(true);
            binding.gridBtn.setChecked(false);
            binding.listBtn.setChecked(false);
        });

        // Switching to the list rebuilds the list adapter with all posts held in profileData.
        binding.listBtn.setOnClickListener(view -> {
            isTag = false;
            isList = true;
            binding.tagBtn.setTag(false);
            binding.gridBtn.setChecked(false);
            binding.listBtn.setChecked(true);
            setListViewAdapter();
        });

        // Switching to the grid rebuilds the grid adapter with all posts held in profileData.
        binding.gridBtn.setOnClickListener(view -> {
            isTag = false;
            isList = false;
            binding.tagBtn.setChecked(false);
            binding.gridBtn.setChecked(true);
            binding.listBtn.setChecked(false);
            setGridView();
        });
    }

    private void setData() {
        try {
            // Posted to the UI thread because setData is called from network response callbacks.
            activity.runOnUiThread(() -> {
                // Opens the pet's detail screen with the full profileData, sliding in from the
                // bottom.
                binding.moreView.setOnClickListener(v -> activity.replaceFragment(PetsDetailsFragment.Companion.newInstance(profileData), true, true, false, TransitionUtil.slide(Gravity.BOTTOM)));
                binding.backBtn.setOnClickListener(view -> activity.onBackPressed());
                GlideUtils.loadImage(profileData.getProfile_img(), binding.userImage, R.drawable.adapitio_icon);
                // Playing videos are released before the header and posts are redrawn.
                VideoPlayer.releaseAllVideos();
                binding.tvUsername.setText(profileData.getDisplayname());
                // Example: display name "Rex" gives the title "Rex's Profile".
                binding.tvtoolbartitle.setText(profileData.getDisplayname() + "'s Profile");
                binding.tvFollowersCount.setText(profileData.getFollowers());
                binding.tvPostsCount.setText(profileData.getPosts());
                // Owners are shown as a horizontal strip.
                binding.myOwnerProfileRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                if (petProfileOwnerAdapter == null) {
                    petProfileOwnerAdapter = new PetProfileOwnerAdapter(activity);
                }
                binding.myOwnerProfileRecycler.setAdapter(petProfileOwnerAdapter);

                // Both add-owner controls open AddOwnerFragment with the pet's id.
                binding.llAddOwnerButton.setOnClickListener(view -> {
                    BaseFragment baseFragment = new AddOwnerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("petId", profileData.getPetid());
                    baseFragment.setArguments(bundle);
                    activity.replaceFragment(baseFragment);
                });

                binding.addOwner.setOnClickListener(view -> {
                    BaseFragment baseFragment = new AddOwnerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("petId", profileData.getPetid());
                    baseFragment.setArguments(bundle);
                    activity.replaceFragment(baseFragment);
                });

                binding.userImage.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", profileData.getProfile_img());
                    activity.openPhotoViewer(bundle);
                });

                // Opens the registered owners screen with the pet's owner list.
                binding.tvNumberOfOwners.setOnClickListener(view -> {
                    BaseFragment baseFragment = new RegisteredOwnerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("registeredOwner", profileData.getPetowners());
                    baseFragment.setArguments(bundle);
                    activity.replaceFragment(baseFragment, true, true, false);
                });


                // An isowner value of 1 gives the owner layout: edit and add-owner controls, the
                // owners strip, and no follow button. The boolean passed with setData is true only
                // here.
                if (profileData.getIsowner() == 1) {
                    binding.tvNumberOfOwners.setText(activity.getResources().getString(R.string.show_owners));
                    binding.llAddOwnerButton.setVisibility(View.VISIBLE);
                    binding.followFollowingButton.setVisibility(View.GONE);
                    binding.editBtn.setVisibility(View.VISIBLE);
                    binding.myOwnerProfileRecycler.setVisibility(View.VISIBLE);

                    if (profileData.getPetowners() != null && profileData.getPetowners().size() > 0) {
                        // If there are no owners, an empty list is passed so the adapter does not
                        // keep owners from an earlier draw.
                        petProfileOwnerAdapter.setData(profileData.getPetowners(), true);
                    } else {
                        petProfileOwnerAdapter.setData(new ArrayList<>(), true);
                    }
                    setViewClickLisnter();
                } else {
                    // Visitors see no owners label, no edit or add controls, and the follow button
                    // showing the current status.
                    binding.tvNumberOfOwners.setText("");
                    binding.editBtn.setVisibility(View.GONE);
                    binding.llAddOwnerButton.setVisibility(View.GONE);
                    binding.followFollowingButton.setVisibility(View.VISIBLE);
                    setFollowUnfollowPet();
                    // Private pet that is not followed (or only pending) keeps its content hidden
                    if (("0".equals(profileData.getIs_follow()) || "2".equals(profileData.getIs_follow()))
                            && "1".equals(profileData.getPrivacy())) {
                        binding.myOwnerProfileRecycler.setVisibility(View.GONE);
                        binding.privateAccountView.setVisibility(View.VISIBLE);
                    } else {
                        // The owners strip is hidden when the pet has no owners.
                        if (profileData.getPetowners() != null && profileData.getPetowners().size() > 0) {
                            binding.myOwnerProfileRecycler.setVisibility(View.VISIBLE);
                            petProfileOwnerAdapter.setData(profileData.getPetowners(), false);
                        } else {
                            binding.myOwnerProfileRecycler.setVisibility(View.GONE);
                            petProfileOwnerAdapter.setData(new ArrayList<>(), false);
                        }
                        setViewClickLisnter();
                    }
                }

                binding.followFollowingButton.setOnClickListener(v -> {
                    // not following yet, so follow
                    if ("0".equals(profileData.getIs_follow())) {
                        followUserOnServer(1, profileData);
                        // following or pending, so confirm unfollow
                    } else {
                        UnfollowPetDialog unfollowPetDialog = UnfollowPetDialog.Companion.newInstance(profileData.getPetname(), profileData.getProfile_img(), profileData.getPetid(), activity);
                        unfollowPetDialog.setOnSuccessUnfollow(value -> followUserOnServer(0, profileData));
                        // The tag passed is the class name of the package-name String, so it reads
                        // "class java.lang.String".
                        unfollowPetDialog.show(activity.getSupportFragmentManager(), activity.getPackageName().getClass().toString());
                    }
                });

                // Opens the pet edit screen with the whole profileData.
                binding.editBtn.setOnClickListener(view -> {
                    BaseFragment fragment = new EditPetProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("petProfileData", profileData);
                    fragment.setArguments(bundle);
                    activity.replaceFragment(fragment);
                });

                binding.llFollowres.setOnClickListener(view -> {
                    BaseFragment baseFragment = new FollowersFollowigsFragment();
                    Bundle bundle = new Bundle();
                    // Type 3 goes with the pet id to the followers screen.
                    bundle.putInt("type", 3);
                    bundle.putString("petId", profileData.getPetid());
                    baseFragment.setArguments(bundle);
                    activity.replaceFragment(baseFragment);
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends follow (status 1) or unfollow (status 0) for the pet. On code 200 it stores the
     * returned "follow" value, redraws the button, posts refreshData and checks the owners for the
     * follow dialog.
     */
    private void followUserOnServer(int status, PetsData post) {
        try {
            String petId = post.getPetid();
            JSONObject request = JsonRequestMaker.createFollowUnFollowRequest("followpet", preferenceStore.getId(), preferenceStore.getSessionId(),
                    petId, status, true);
            if (request == null) {
                return;
            }

            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject resObject = jsonObject.getJSONObject("response");
                        if (resObject.has("code") && resObject.getInt("code") == 200) {
                            String follow = resObject.getString("follow");
                            profileData.setIs_follow(follow);
                            setFollowUnfollowPet();
                            // This also reaches this fragment's own observer, which reloads the
                            // profile from page 1.
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData);
                            // Runs after both follow and unfollow; the dialog still opens only if
                            // an owner qualifies.
                            getAllOwnersOfPet(profileData);
                        }
                    } catch (Exception e) {
                        // Any parse error, or a 200 without "follow", shows a processing-error
                        // toast.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.processing_error));
                    }
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Maps is_follow to the button: "1" gives Following in red, "2" gives Pending and keeps the
     * previous text color, and any other value, including null, gives Follow in blue.
     */
    private void setFollowUnfollowPet() {
        if ("1".equals(profileData.getIs_follow())) {
            binding.followFollowingButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.follow_icon_user_red), null, null, null);
            binding.followFollowingButton.setText(activity.getResources().getString(R.string.following));
            binding.followFollowingButton.setTextColor(ContextCompat.getColor(activity, R.color.red));
        } else if ("2".equals(profileData.getIs_follow())) {
            binding.followFollowingButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pending_icon_user), null, null, null);
            binding.followFollowingButton.setText(activity.getResources().getString(R.string.pending));
        } else {
            binding.followFollowingButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.follow_icon_user), null, null, null);
            binding.followFollowingButton.setText(activity.getResources().getString(R.string.follow));
            binding.followFollowingButton.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        }
    }

}
