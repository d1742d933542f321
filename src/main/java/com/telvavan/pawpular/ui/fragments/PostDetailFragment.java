/*
 * Shows a single post through ProfileAdapter in a RecyclerView. A PostData passed in the arguments
 * is shown first, then replaced by a fresh "getpostdatabyid" reply requested 250 ms after the view
 * is created. Adapter callbacks route comment, edit and flag/delete actions. Comment and edit open
 * screens that report back through refreshOnPostDetail, which reloads the post. Flag and delete
 * ask for confirmation, post to the server and remove the row on code 200. Back goes to the video
 * player first.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ProfileAdapter;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PostDetailFragment extends BaseFragment implements CommentFragment.RefreshPostData, EditPostFragment.RefreshPostData {
    /**
     * Server copy of the post; each successful reload clears it and puts exactly one item back,
     * then hands it to the adapter.
     */
    ArrayList<PostData> postDatas = new ArrayList<>();
    /**
     * Kept across view recreation: onViewCreated creates it only when null, but sets its listeners
     * again every time.
     */
    ProfileAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    String postId, forWhat;

    /**
     * Optional post from the arguments, shown right away before the network copy arrives.
     */
    PostData postData;

    /**
     * Child fragment manager taken in onCreate; the confirmation dialog is shown on it.
     */
    private FragmentManager fm;

    public static PostDetailFragment newInstance(Bundle bundle) {
        PostDetailFragment postDetailFragment = new PostDetailFragment();
        postDetailFragment.setArguments(bundle);

        return postDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getChildFragmentManager();
        // Arguments are read here, before any view exists, so postId and postData are ready when
        // onViewCreated runs.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setToolBar();
        return inflater.inflate(R.layout.fragment_post_detail, container, false);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            postId = bundle.getString("postId");
            postData = bundle.getParcelable("postData");
        }
    }

    @Override
    public void onBackPressed() {
        // The video player is asked first; the fragment is popped only when the player does not
        // consume back.
        if (VideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);

        if (adapter == null) {
            adapter = new ProfileAdapter(activity);
        }

        adapter.setOpenCommentScren((position, data) -> {
            openCommentFragment(data, position);
        });

        adapter.setEditPostListener((position, data) -> {
            openEditPostFragment(position, data);
        });

        adapter.setDeleteFlagListener((data, position, isDelete) -> {
            openDialog(data, position, isDelete);
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The spinner appears only when there is nothing to show yet; with a preloaded post, the
        // list fills at once and the reload runs behind it.
        if (postDatas.size() == 0 && postData == null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (postData != null) {
            // A separate list is used, so the preview does not go into postDatas.
            ArrayList<PostData> tmpList = new ArrayList<>();
            tmpList.add(postData);
            adapter.setData(null, tmpList);
        }

        // The Handler is created on the main thread, so getPostDetailById runs there 250 ms later.
        new Handler().postDelayed(() -> {
            getPostDetailById();
        }, 250);
    }

    // Open comment screen
    private void openCommentFragment(String postId, int position) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);

        // postedBy is the username with "@@" in front when post_for is "P" in any case, and with
        // "@" otherwise; for example, username rex with post_for "p" gives "@@rex". It is left out
        // when position is past the end of the adapter's list.
        List<PostData> postData = adapter.getPostData();
        if (postData != null && postData.size() > position) {
            String postedBy = postData.get(position).getPostedbyusername();
            bundle.putString("postedBy", "P".equalsIgnoreCase(postData.get(position).getPost_for()) ? "@@" + postedBy : "@" + postedBy);
        }
        bundle.putInt("ToUpdatePosition", position);
        bundle.putString("whichFrag", "postDetail");
        // This fragment is registered as the RefreshPostData callback; together with
        // ToUpdatePosition and whichFrag "postDetail", this lets the comment screen report back
        // here.
        commentFragment.setRefreshPostData(this);
        commentFragment.setArguments(bundle);
        activity.replaceFragment(commentFragment);
    }

    private void openEditPostFragment(int position, PostData data) {
        EditPostFragment editPostFragment = new EditPostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ToUpdatePosition", position);
        bundle.putParcelable("postData", data);
        bundle.putString("whichFrag", "postDetail");
        // Same hand-off as the comment screen, but the edited PostData itself travels in the
        // bundle.
        editPostFragment.setRefreshPostData(this);
        editPostFragment.setArguments(bundle);
        activity.replaceFragment(editPostFragment);
    }

    /**
     * Every toolbar child is hidden first; only the title row, back button and app-name title are
     * then shown.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.app_name);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Sends the user id, session id and postId from preferences; a null request sends nothing.
     * Only a reply whose "response" object has code 200 refreshes the list, and any other code
     * just hides the spinner.
     */
    private void getPostDetailById() {
        try {
            JSONObject requestObject;
            requestObject = JsonRequestMaker.createPostDetailRequestById("getpostdatabyid", preferenceStore.getId(), preferenceStore.getSessionId(), postId);
            if (requestObject == null) {
                return;
            }

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.URL);
            builder.setDataString(requestObject.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseString) {
                    super.onRequestSuccess(responseString);

                    try {
                        progressBar.setVisibility(View.GONE);
                        JSONObject responseObj = new JSONObject(responseString);
                        // A reply without a "response" object throws here; the exception is caught
                        // below and only printed.
                        JSONObject response = responseObj.getJSONObject("response");

                        if (response.has("code") && response.getInt("code") == 200) {
                            // Deserializing runs off the main thread; onParseSuccess edits
                            // postDatas, which the adapter holds, back on the UI thread.
                            new Thread(() -> {
                                Object o = mRequestUtil.deserialize(response.toString(), PostData.class, "postdata");
                                activity.runOnUiThread(() -> onParseSuccess(o));
                            }).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object object) {
                    super.onParseSuccess(object);
                    // postDatas always ends up with this one post, which replaces the preview in
                    // the adapter.
                    PostData postData = (PostData) object;
                    postDatas.clear();
                    postDatas.add(postData);
                    activity.runOnUiThread(() -> adapter.setData(null, postDatas));
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    progressBar.setVisibility(View.GONE);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    progressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void openDialog(PostData data, int position, boolean isDelete) {
        // flagOrDeletePost is passed to the dialog as its action, and the dialog title is dlt_post
        // or flg_post depending on isDelete.
        AlertMessageDialog dialog = new AlertMessageDialog(activity, () -> {
            flagOrDeletePost(data, position, isDelete);
        });
        dialog.setInstance(getString(isDelete ? R.string.dlt_post : R.string.flg_post), getString(R.string.are_you_sure), activity.getString(R.string.yes));
        dialog.show(fm, "TAG");
    }

    /**
     * The local postId is taken from the post itself, not from the field. A progress dialog runs
     * from sending until a reply or failure. For flag and delete alike, code 200 removes the row
     * at position from the adapter.
     */
    private void flagOrDeletePost(PostData data, int position, boolean isDelete) {
        try {
            String methodName = isDelete ? "DeletePost" : "flagPost";
            String postId = data.getId();
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            JSONObject requestObject = JsonRequestMaker.createFlagOrDeletePostRequest(methodName,
                    preferenceStore.getId(), preferenceStore.getSessionId(), postId);
            if (requestObject == null)
                return;

            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.URL);
            builder.setDataString(requestObject.toString());
            mRequestUtil.sendRequest();

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String responseString) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The reply is read from its "response" key; a null result shows no toast and
                    // leaves the list unchanged, while any other code shows the server message
                    // without removing the row.
                    LoginresponseInfo responseInfo = mRequestUtil.deserialize(responseString, LoginresponseInfo.class, "response");
                    if (responseInfo != null) {
                        Toast.makeText(activity, responseInfo.getMessage(), Toast.LENGTH_SHORT).show();
                        if (responseInfo.getCode() == 200) {
                            adapter.removeData(position);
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

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void refreshOnPostDetail(int position, String data) {
        getPostDetailById();
    }

    /**
     * This screen reacts only to post-detail refreshes, so this callback and the two below are
     * empty.
     */
    @Override
    public void refreshOnCategory(int position, String data) { }

    @Override
    public void refreshOnProfile(int position, String data) { }

    @Override
    public void refreshOnPetProfile(int position, String data) { }
}
