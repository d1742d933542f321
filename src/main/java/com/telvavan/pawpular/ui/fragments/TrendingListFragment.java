/*
 * Shows a paged list of trending posts in a RecyclerView, first filled from the fragment's
 * arguments and then refreshed or extended by POST requests to the server. Swipe-to-refresh goes
 * back to page 1, and the scroll listener asks for the next page when the last row is fully
 * visible. The shared isExceCuting flag stops a second page request from starting while one is
 * still running. Adapter callbacks lead to the comment and edit screens, a confirm dialog for
 * flagging or deleting a post, and a follow request. A successful follow can go on to fetch a
 * pet's owners or a user's pets and offer a follow-all dialog.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.TrendingListAdapter;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.FollowDialog;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Registers itself as the RefreshPostData listener of both the comment screen and the edit screen,
 * so those screens can ask it to reload a row when they are done.
 */
public class TrendingListFragment extends BaseFragment implements CommentFragment.RefreshPostData,EditPostFragment.RefreshPostData {

    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for the adapter. It starts as the list passed in the arguments. A page-1
     * response replaces it, and each later page is appended to it.
     */
    List<PostData> trendingList;
    /**
     * Set just before a page request is sent and cleared in runCommon on success or failure. Both
     * getTrendingDataFromServer and the scroll listener check it, so only one page request runs at
     * a time.
     */
    private boolean isExceCuting;
    /**
     * 1-based page index sent with each trending request. Refresh resets it to 1, and loadMoreData
     * increments it before it fetches.
     */
    private int pageNumber = 1;
    ProgressBar progressBar;
    private TrendingListAdapter trendingListAdapter;
    private FragmentManager fm;
    private SwipeRefreshLayout swipeView;
    /**
     * Once true, the scroll listener and loadMoreData stop asking for more pages.
     */
    private boolean isEnd;
    /**
     * Row to show first when the list handed in through the arguments is applied.
     */
    private int positionToScroll = 0;
    /**
     * Profile of the poster from the last getAllPetsOfUser response. It is passed to the follow
     * dialog and stays in place until a later response replaces it.
     */
    private UserDetailData userDetailData;


    /**
     * These three fields are filled by the pet and owner lookups and read by openfollowDialog. The
     * dialog always receives whatever values were last stored, whichever lookup ran.
     */
    private ArrayList<PetsData> petsDataList;
    private ArrayList<PetsOwner> petsOwner;
    private PetsData petsData;
    /**
     * Becomes true once any page request has been sent. After that, onViewCreated no longer
     * re-applies the list and scroll position from the arguments.
     */
    boolean isApiHit;
    private String postId;

    public TrendingListFragment() {
    }

    public static TrendingListFragment newInstance(String param1, String param2) {
        TrendingListFragment fragment = new TrendingListFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the view exists, so trendingList, pageNumber and
        // positionToScroll are ready when onViewCreated uses them.
        getDataFromBundle();
        setToolBar();
        // This child fragment manager is used only for the flag/delete confirm dialog. The follow
        // dialog uses the activity's manager instead.
        fm = getChildFragmentManager();

    }

    /**
     * Shows the shared toolbar with back button and title. The toolbar fields come from
     * BaseFragment and may still be null this early, hence the null check. Any exception is
     * printed and ignored.
     */
    private void setToolBar() {
        try {
            if (toolbar != null) {
                hideToolbarChildren();
                toolbar.setVisibility(View.VISIBLE);
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.trending);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the title on every resume. Unlike setToolBar, this step has no null check or
        // try block.
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.trending);
    }

    /**
     * Bundle.getInt returns 0 for a missing key. A bundle without "pageNumber" or "position"
     * therefore leaves pageNumber at 0 and scrolls to row 0.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            trendingList = bundle.getParcelableArrayList("trendingList");
            pageNumber = bundle.getInt("pageNumber");
            positionToScroll = bundle.getInt("position");

        }
    }

    /**
     * The video player gets the back press first. Only if it does not consume it does normal back
     * handling run.
     */
    public void onBackPressed() {
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending_list, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.swipeView);


        // The adapter survives view recreation, so posts already loaded stay in place. The
        // listeners below are attached again on every call.
        if (trendingListAdapter == null) {
            trendingListAdapter = new TrendingListAdapter(activity);
        }
        trendingListAdapter.setOpenCommentScren((position, postId) -> {

            openCommentFragment(postId, position);
        });


        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(trendingListAdapter);
        try {
            // The passed-in list is applied only before any server fetch. A recreated view
            // therefore keeps what the adapter already holds and is not scrolled back to the
            // original position.
            if (trendingList != null && !isApiHit) {
                trendingListAdapter.setData(trendingList);
                layoutManager.scrollToPosition(positionToScroll);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Resetting to page 1 makes setDataListInAdapter replace the list rather than append to
        // it.
        swipeView.setOnRefreshListener(() -> {
            pageNumber = 1;
            swipeView.setRefreshing(true);
            getTrendingDataFromServer();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (trendingListAdapter != null) {
                    int totalItem = trendingListAdapter.getItemCount();
                    int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // 20 items per page
                    if ((totalItem >= ((pageNumber * 20) - 1)) && !isExceCuting && (lastItem == totalItem - 1) && !isEnd) {
                        loadMoreData();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Delete and flag both go through a confirm dialog before any request is made.
        trendingListAdapter.setDeleteFlagListener((post, position, isDelete) -> {
            openDialog(post, position, isDelete);
        });

        trendingListAdapter.setEditPostListener((position, post) -> {
            openEditPostFragment(position, post);
        });

        // A null post is ignored. Otherwise the follow request is started from a new thread.
        trendingListAdapter.setFollowUserOrPetListener((position, post) -> {
            if (post == null) {
                return;
            }
            new Thread(() -> {
                followPetOrUserOnServer(post, position);
            }).start();
        });
    }

    /**
     * isPets picks both the server method and the list to read ids from. Callers pass null for the
     * other list, and only the matching list is iterated. An empty list still sends a request with
     * no ids.
     */
    private void followAllPetsOrUser(ArrayList<PetsData> petsDataList, ArrayList<PetsOwner> owners, boolean isPets) {
        try {
            String method = "followallpets";

            if (!isPets) {
                method = "followallusers";
            }
            List<String> ids = new ArrayList<>();
            if (isPets) {
                for (PetsData data : petsDataList) {
                    ids.add(data.getPetid());
                }

            } else {
                for (PetsOwner owner : owners) {
                    ids.add(owner.getOwnerid());
                }
            }
            JsonObject jsonObject = JsonRequestMaker.createFollowAllPetsRequest(method, ids, isPets);
            if (jsonObject == null) {
                return;
            }
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.sendRequest();

            // The response is not read, so nothing on screen changes after a follow-all.
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }

    }

    /**
     * A post_for of "P" marks a pet post, and any other value is treated as a user post. In both
     * cases the target id is the post's posted-by id.
     */
    private void followPetOrUserOnServer(PostData data, int position) {
        try {
            String user_id = data.getPostedbyid();
            String method = "followpet";
            boolean isPet = true;
            if (!"P".equalsIgnoreCase(data.getPost_for())) {
                method = "followuser";
                isPet = false;
            }
            // A null request body stops here, before any network call.
            JSONObject jsonObject = JsonRequestMaker.createFollowUnFollowRequest(method, PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), user_id, 1, isPet);

            if (jsonObject == null) {
                return;

            }
            RequestUtil requestUtil = new RequestUtil();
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
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject childObject = mainObject.getJSONObject("response");
                        // Only a 200 code counts. The server's "follow" value is stored on the
                        // post, and both adapter updates then show the new state.
                        if (childObject.has("code") && childObject.getInt("code") == 200) {
                            String follow = childObject.getString("follow");
                            data.setIs_follow(follow);
                            if (trendingListAdapter != null) {  // notify ui
                                trendingListAdapter.followOnSuccess(data);
                            }
                            AndroidUtilities.runOnUIThread(() -> trendingListAdapter.setDataOnPosition(position, data));

                            // "1" goes on to fetch related accounts and offer a follow-all dialog:
                            // the owners of a pet, or the pets of a user. "2" shows the
                            // private-account alert instead.
                            if ("1".equalsIgnoreCase(follow)) {
                                if ("P".equalsIgnoreCase(data.getPost_for())) {
                                    getAllOwnersOfPet(data);
                                } else {
                                    getAllPetsOfUser(data);
                                }
                            } else if ("2".equalsIgnoreCase(follow)) {
                                if ("P".equalsIgnoreCase(data.getPost_for())) {
                                    AndroidUtilities.showAlert("This pet is private", "Your Request has been sent!", activity);
                                } else {
                                    AndroidUtilities.showAlert("This user is private", "Your Request has been sent!", activity);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }


    }


    /**
     * Fetches the poster's profile and pets. It opens the follow dialog only when a profile is
     * present and at least one pet is neither followed ("1") nor requested ("2").
     */
    private void getAllPetsOfUser(PostData postData) {
        try {
            String user_id = postData.getPostedbyid();
            JSONObject jsonObject = JsonRequestMaker.getAllPetsOfUserJson("getUserallpets", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), user_id);
            if (jsonObject == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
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
                        JSONObject mJsonObject = new JSONObject(response);
                        JSONObject responseJson = mJsonObject.getJSONObject("response");
                        if (responseJson.has("code") && responseJson.getInt("code") == 200) {
                            JSONObject dataObject = responseJson.getJSONObject("data");
                            if (dataObject.has("usersdetail")) {
                                userDetailData = mRequestUtil.deserialize(dataObject.toString(), UserDetailData.class, "usersdetail");
                            }
                            // Starts true, so a response with no "pets" key or an empty array
                            // shows no dialog. For example, pets with is_follow "1" and "0" flip
                            // it to false and the dialog opens.
                            boolean isAllPetsFollowed = true;
                            if (dataObject.has("pets")) {
                                PetsData[] mPets = mRequestUtil.deserialize(dataObject.toString(), PetsData[].class, "pets");
                                if (mPets != null) {
                                    petsDataList = new ArrayList<>(Arrays.asList(mPets));

                                    for (PetsData petsData : petsDataList) { //"1" followed already, "2" request sent
                                        if (!("1".equalsIgnoreCase(petsData.getIs_follow())) && !("2".equalsIgnoreCase(petsData.getIs_follow()))) {
                                            isAllPetsFollowed = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            // userDetailData may still hold a value from an earlier call if this
                            // response had no "usersdetail".
                            if (userDetailData != null && !isAllPetsFollowed)
                                openfollowDialog(false);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /**
     * Every shared field goes into the bundle whatever isPets is. Each dialog callback sends the
     * chosen list to followAllPetsOrUser with null for the other list.
     */
    private void openfollowDialog(boolean isPets) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPet", isPets);
        bundle.putParcelable("userData", userDetailData);
        bundle.putParcelable("petsData", petsData);
        bundle.putParcelableArrayList("ownerList", petsOwner);
        bundle.putParcelableArrayList("petsList", petsDataList);
        FollowDialog followDialog = FollowDialog.newInstance(bundle);
        followDialog.setFollowOwnersOrPets(new FollowDialog.FollowOwnersOrPets() {
            @Override
            public void followPets(ArrayList<PetsData> petsDataList) {
                followAllPetsOrUser(petsDataList, null, true);
            }

            @Override
            public void followOwners(ArrayList<PetsOwner> owners) {
                followAllPetsOrUser(null, owners, false);
            }

        });
        followDialog.setActivity(activity);
        followDialog.show(activity.getSupportFragmentManager(), "FollowDialog");
    }

    /**
     * For a pet post, the posted-by id is the pet's id. The response gives the pet's details and
     * its owners.
     */
    private void getAllOwnersOfPet(PostData postData) {
        try {

            String pet_id = postData.getPostedbyid();

            JSONObject jsonObject = JsonRequestMaker.getAllUsersOfPetJson("getpetallusers", PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), pet_id);
            if (jsonObject == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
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
                        JSONObject mJsonObject = new JSONObject(response);
                        JSONObject responseJson = mJsonObject.getJSONObject("response");
                        if (responseJson.has("code") && responseJson.getInt("code") == 200) {
                            JSONObject dataObject = responseJson.getJSONObject("data");
                            if (dataObject.has("petdetail")) {
                                petsData = mRequestUtil.deserialize(dataObject.toString(), PetsData.class, "petdetail");

                            }
                            boolean isAllOwnerFollowed = true;
                            if (dataObject.has("owners")) {
                                PetsOwner[] mOwners = mRequestUtil.deserialize(dataObject.toString(), PetsOwner[].class, "owners");
                                if (mOwners != null) {
                                    petsOwner = new ArrayList<>(Arrays.asList(mOwners));
                                    for (PetsOwner owner : petsOwner) {
                                        // An owner counts as covered if already followed, already
                                        // requested, or the logged-in user. Being an owner
                                        // yourself therefore never triggers the dialog.
                                        if (!"1".equalsIgnoreCase((owner.getIs_follow())) && !"2".equalsIgnoreCase(owner.getIs_follow()) && !(owner.getOwnerid().equalsIgnoreCase(preferenceStore.getId()))) { //check already followed by user
                                            isAllOwnerFollowed = false;
                                            break;
                                        }
                                    }
                                }

                            }
                            // The dialog needs a non-null petsData, which may be left over from an
                            // earlier lookup if this response lacked "petdetail".
                            if (petsData != null && !isAllOwnerFollowed)
                                openfollowDialog(true);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /**
     * The row position goes to the edit screen, and this fragment is registered as its listener,
     * so an edit can come back through refreshOnPostDetail.
     */
    private void openEditPostFragment(int position, PostData post) {
        EditPostFragment fragment = new EditPostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ToUpdatePosition", position);
        bundle.putParcelable("postData", post);
        bundle.putString("whichFrag", "postDetail");
        fragment.setRefreshPostData(this);
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    /**
     * The page count goes up only when the adapter already holds posts. With an empty list, the
     * refresh spinner is just stopped.
     */
    private void loadMoreData() {
        if (isEnd) return;
        if (trendingListAdapter.getPostData() != null && trendingListAdapter.getPostData().size() > 0) {
            pageNumber++;
            progressBar.setVisibility(View.VISIBLE);
            getTrendingDataFromServer();
        } else {
            swipeView.setRefreshing(false);
        }
    }

    private void openCommentFragment(String postId, int position) {

        // go to comment screen
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);
        List<PostData> postData = trendingListAdapter.getPostData();
        if (postData != null && postData.size() > position) {
            PostData data = postData.get(position);
            String username = data.getPostedbyusername();
            boolean isPet = "P".equalsIgnoreCase(data.getPost_for());
            bundle.putString("postedBy", isPet ? "@@" + username : "@" + username);
        }
        bundle.putInt("ToUpdatePosition", position);
        bundle.putString("whichFrag", "postDetail");
        fragment.setRefreshPostData(this);
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);

    }


    /**
     * Returns at once while a request is running. Both flags are set only after the request body
     * is built, so a null body does not leave isExceCuting stuck at true.
     */
    private void getTrendingDataFromServer() {
        if (isExceCuting) {
            return;
        }
        try {

            JsonObject jsonObject = JsonRequestMaker.createTrendingListRequest(pageNumber, "pawpularposts");
            if (jsonObject == null) {
                return;
            }
            this.isExceCuting = true;
            isApiHit = true;

            RequestUtil mRequestUtil = new RequestUtil();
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
                        // runCommon runs before parsing, so the spinners stop and the flag clears
                        // even for a non-200 code or a parse error.
                        runCommon();
                        JSONObject mJsonObject = new JSONObject(response);
                        JSONObject responseJson = mJsonObject.getJSONObject("response");
                        if (responseJson.has("code") && responseJson.getInt("code") == 200) {
                            // Parsing runs on a worker thread. onParseSuccess is called there, and
                            // setDataListInAdapter moves the adapter update to the UI thread.
                            new Thread(() -> {
                                PostData[] mPostData = mRequestUtil.deserialize(responseJson.toString(), PostData[].class, "data");
                                onParseSuccess(mPostData);
                            }).start();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object mParsedObj) {
                    super.onParseSuccess(mParsedObj);
                    PostData[] mPosts = (PostData[]) mParsedObj;
                    // Whether the list replaces or extends the current one depends on pageNumber
                    // as it stands when parsing finishes.
                    ArrayList<PostData> mTrendingList = new ArrayList<PostData>(Arrays.asList(mPosts));
                    setDataListInAdapter(mTrendingList);
                    if (mTrendingList.size() < 0) {
                        isEnd = true;
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    // Failure clears the flags and spinners through runCommon and shows a
                    // server-issue toast. pageNumber is left as it was.
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    progressBar.setVisibility(View.GONE);
                    swipeView.setRefreshing(false);
                    isExceCuting = false;
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }

    }

    /**
     * The title depends on isDelete, and flagOrDeletePost runs only if the user confirms.
     */
    private void openDialog(PostData post, int position, boolean isDelete) {
        AlertMessageDialog dialog = new AlertMessageDialog(activity, () -> flagOrDeletePost(post, position, isDelete));
        dialog.setInstance(getString(isDelete ? R.string.dlt_post : R.string.flg_post), getString(R.string.are_you_sure), activity.getString(R.string.yes));
        dialog.show(fm, "TAG");
    }

    /**
     * isDelete picks the server method. The progress dialog starts only after a request body is
     * built, so a null body never leaves it on screen.
     */
    private void flagOrDeletePost(PostData post, int position, boolean isDelete) {
        try {
            String method = isDelete ? "DeletePost" : "flagPost";

            String postId = post.getId();
            PreferenceStore mPreferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createFlagOrDeletePostRequest(method, mPreferenceStore.getId(), mPreferenceStore.getSessionId(), postId);
            if (jsonObject == null) {
                return;
            }
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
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
                    // The server message is always shown as a toast. The row is removed only when
                    // the code is 200.
                    LoginresponseInfo info = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    if (info != null) {
                        Toast.makeText(activity, info.getMessage(), Toast.LENGTH_SHORT).show();
                        if (info.getCode() == 200) {
                            trendingListAdapter.removeData(position);
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    /**
     * Called from the parse thread. The combined list is built there and then handed to the
     * adapter on the UI thread. A null list is ignored.
     */
    private void setDataListInAdapter(ArrayList<PostData> mTrendingList) {
        if (mTrendingList == null) {
            return;
        }
        try {
            // Page 1 replaces the list, which is what a swipe refresh needs. Later pages are
            // appended in order.
            if (this.pageNumber == 1) {
                this.trendingList = mTrendingList;
            } else {
                trendingList.addAll(mTrendingList);
            }
            AndroidUtilities.runOnUIThread(() -> {
                trendingListAdapter.setData(trendingList);
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches one post by id and puts it into the adapter at the given row. This keeps an edited
     * or commented post current without reloading the whole page.
     */
    private void getPostDetailById(int position, String postId) {
        try {


            JSONObject jsonObject = JsonRequestMaker.createPostDetailRequestById("getpostdatabyid", preferenceStore.getId(), preferenceStore.getSessionId(), postId);
            if (jsonObject == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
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

                        JSONObject jObject = new JSONObject(response);
                        JSONObject childObject = jObject.getJSONObject("response");
                        if (childObject.has("code") && childObject.getInt("code") == 200) {
                            // As with the page fetch, parsing runs on a worker thread.
                            // onParseSuccess then updates the row on the UI thread.
                            new Thread(() -> {
                                PostData postData = mRequestUtil.deserialize(childObject.toString(), PostData.class, "postdata");
                                onParseSuccess(postData);

                            }).start();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onParseSuccess(Object mParsedObj) {
                    super.onParseSuccess(mParsedObj);
                    PostData data = (PostData) mParsedObj;
                    activity.runOnUiThread(() -> trendingListAdapter.setDataOnPosition(position, data));

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);

                    // On failure the progress bar is hidden and a server-issue toast is shown. The
                    // row keeps its old data.
                    progressBar.setVisibility(View.GONE);
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    progressBar.setVisibility(View.GONE);

                }
            });

        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    @Override
    public void refreshOnProfile(int position, String postId) {

    }

    @Override
    public void refreshOnPetProfile(int position, String postId) {

    }

    @Override
    public void refreshOnCategory(int position, String postId) {

    }

    /**
     * Of the four refresh callbacks, only this one does work. It re-fetches the post at that
     * position, and the other three are empty here.
     */
    @Override
    public void refreshOnPostDetail(int position, String postId) {
        getPostDetailById(position, postId);
    }
}
