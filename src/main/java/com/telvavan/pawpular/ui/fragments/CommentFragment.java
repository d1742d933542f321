/*
 * Shows the comments of one post and lets the user add, delete and @-mention within them.
 * Arguments name the post, its poster, the caller's list position and the screen that opened it.
 * The view loads comment pages into a CommentAdapter, and a username set is fetched for mention
 * suggestions when none is held. Each server call goes through a RequestUtil with an anonymous
 * delegate, and its handlers update the shared comment list, the page counter and the visible
 * views. After a comment is added or deleted, the opener's RefreshPostData listener is told which
 * of its screens to refresh.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PostCommentData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.CommentAdapter;
import com.telvavan.pawpular.ui.adapter.TaggingOnCommentAdapter;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class CommentFragment extends BaseFragment {

    /**
     * The comment list and the mention suggestion list share the screen; the text watcher and the
     * suggestion click handler switch which one is visible.
     */
    RecyclerView recyclerView, searchRecyclerView;
    String postId = "";
    String fromWhichFrag;
    ProgressBar progressBar;
    /**
     * Position of the post in the opener's list, passed back unchanged through the RefreshPostData
     * callbacks; it is 0 when the argument is missing.
     */
    int ToUpdatePosition;
    Gson gson;
    private FragmentManager fm;
    private String postedBy;
    private Bundle bundle;

    /**
     * Runs from onCreateView, so these fields are set before onViewCreated starts any request that
     * sends postId. Missing string keys leave the fields null.
     */
    private void getData() {
        bundle = getArguments();
        if (bundle != null) {
            postId = bundle.getString("postId");
            postedBy = bundle.getString("postedBy");
            ToUpdatePosition = bundle.getInt("ToUpdatePosition");
            fromWhichFrag = bundle.getString("whichFrag");
        }
    }

    /**
     * Comments currently shown. It stays null until the first successful load or send, and both of
     * those handlers grow it before handing it to the adapter with setData.
     */
    List<PostCommentData> list;
    TypefaceEditText edComment;
    ImageButton btnSend;
    private SwipeRefreshLayout swipe;
    /**
     * Usernames offered after '@'. It is null until getAllUsernameFromServer succeeds, and each
     * success replaces the whole set.
     */
    Set<String> listUserName;
    CommentAdapter commentAdapter;
    /**
     * Index of the '@' that opened the mention being typed, or -1 when none is open. Picking a
     * suggestion cuts the text at this index.
     */
    private int lastCharIndex = -1;
    TaggingOnCommentAdapter taggingOnCommentAdapter;

    /**
     * The opener must set this listener; while it is null, handleRefreshPoatDetail does nothing.
     */
    public void setRefreshPostData(CommentFragment.RefreshPostData refreshPostData) {
        this.refreshPostData = refreshPostData;
    }

    CommentFragment.RefreshPostData refreshPostData;

    /**
     * One callback for each screen that can open comments; handleRefreshPoatDetail chooses one
     * from the "whichFrag" argument.
     */
    public interface RefreshPostData {
        void refreshOnCategory(int position, String postId);

        void refreshOnProfile(int position, String postId);

        void refreshOnPetProfile(int position, String postId);

        void refreshOnPostDetail(int position, String postId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager is used later to show the delete confirmation dialog.
        fm = getChildFragmentManager();
    }

    /**
     * Page requested from the server. Each swipe raises it by one, and the load handlers step it
     * back when a later page is refused or fails.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The toolbar is set up and the arguments are read before the layout is inflated.
        showToolbar();
        getData();
        gson = new GsonBuilder().create();
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edComment = (TypefaceEditText) view.findViewById(R.id.edComment);
        btnSend = (ImageButton) view.findViewById(R.id.btnSend);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        searchRecyclerView = (RecyclerView) view.findViewById(R.id.searchRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapters are created only when absent, so a fragment instance that rebuilds its view
        // reuses the adapters it already has.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(activity);
        }
        recyclerView.setAdapter(commentAdapter);
        if (taggingOnCommentAdapter == null) {
            taggingOnCommentAdapter = new TaggingOnCommentAdapter(activity);
        }
        searchRecyclerView.setAdapter(taggingOnCommentAdapter);
        // A swipe asks for the next page, for example page 2 after page 1. isRefresh keeps the
        // full-screen progress bar hidden, since the swipe spinner already shows.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            currentPage++;
            isRefresh = true;
            getCommentDataFromServer();
        });
        // The first page is requested 300 ms later through a Handler on the current thread's
        // looper.
        new Handler().postDelayed(() -> getCommentDataFromServer(), 300);
        // Usernames are requested from a background thread, and only when none are held yet; the
        // result arrives through the request delegate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listUserName == null || listUserName.isEmpty()) {
                    getAllUsernameFromServer();
                }
            }
        }).start();

        // The box is cleared before sending. sendCommentDataOnServer returns without a request
        // when the trimmed text is empty.
        btnSend.setOnClickListener(view1 -> {
            String comment = edComment.getText().toString().trim();
            edComment.setText("");
            sendCommentDataOnServer(comment);
        });
        // A long press on a comment asks for confirmation before it is deleted.
        commentAdapter.setOnLongClick((data, position) -> {
            openDialog(data, position);
        });

        taggingOnCommentAdapter.setClickItemListener((userName, position) -> {
            // The text is kept up to and including the '@', and the chosen name plus a space is
            // appended. For "hi @jo" with lastCharIndex 3, picking "john" gives "hi @john ". The
            // comments are then shown again and the suggestions cleared.
            if (lastCharIndex != -1 && lastCharIndex < edComment.getText().length()) {
                String item = userName + " ";
                String subSequence = edComment.getText().toString().substring(0, lastCharIndex + 1) + item;
                lastCharIndex = -1;
                edComment.setText(subSequence);
                edComment.setSelection(edComment.getText().length());
                recyclerView.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.VISIBLE);
                taggingOnCommentAdapter.clear();
                searchRecyclerView.setVisibility(View.GONE);
            }
        });

        edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the last character of the text decides what is shown; an empty box always
                // brings back the comments.
                if (editable.length() == 0) {
                    searchRecyclerView.setVisibility(View.GONE);
                    swipe.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (editable.length() > 0) {
                    char lastCharacter = editable.charAt(editable.length() - 1);
                    if (lastCharacter != ' ') {
                        // A freshly typed '@' opens a mention: its index is recorded and the
                        // suggestions replace the comments.
                        if (lastCharacter == '@') {
                            lastCharIndex = editable.length() - 1;
                            recyclerView.setVisibility(View.GONE);
                            char secondLastChar = 0;
                            if (lastCharIndex > 0) {
                                secondLastChar = editable.charAt(lastCharIndex - 1);
                            }
                            swipe.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                            // When the '@' starts the text or follows any character other than
                            // '@', the suggestions get the full username set. For "hi @" the
                            // previous character is a space, so all names are listed. Nothing is
                            // added while the set has not loaded.
                            if (lastCharIndex <= 0) {
                                if (listUserName != null) {
                                    taggingOnCommentAdapter.addAll(new ArrayList<>(listUserName));
                                }
                            } else if (lastCharIndex > 0 && secondLastChar != '@') {
                                if (listUserName != null) {
                                    taggingOnCommentAdapter.addAll(new ArrayList<>(listUserName));
                                }
                            } else {
                                // This branch is reached when the new '@' follows another '@'.
                                // Filtering starts one character before it, so for "a@@"
                                // (lastCharIndex 2) the filter text is "@@".
                                if (lastCharIndex == 0) {
                                    taggingOnCommentAdapter.filter(editable.subSequence(lastCharIndex, editable.length()).toString());
                                } else {
                                    taggingOnCommentAdapter.filter(editable.subSequence(lastCharIndex - 1, editable.length()).toString());

                                }
                            }
                        } else {
                            try {
                                // While a mention is open, the text after the '@' filters the
                                // suggestions; "hi @jo" filters by "jo". Otherwise the comments
                                // are shown. The catch covers subSequence throwing when
                                // lastCharIndex + 1 is past the text, which happens when text up
                                // to the '@' has been deleted.
                                if (lastCharIndex != -1 && editable.subSequence(lastCharIndex + 1, editable.length()).length() > 0) {
                                    taggingOnCommentAdapter.filter(editable.subSequence(lastCharIndex + 1, editable.length()).toString());
                                } else {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    swipe.setVisibility(View.VISIBLE);
                                    searchRecyclerView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A space closes the mention. The comments are shown when there are any;
                        // otherwise the suggestion view stays visible in their place.
                        lastCharIndex = -1;
                        searchRecyclerView.setVisibility(View.GONE);
                        if (list != null && list.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            swipe.setVisibility(View.VISIBLE);
                            searchRecyclerView.setVisibility(View.GONE);

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            searchRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only a response whose "response" object carries code 200 replaces the set, built from its
     * "allusername" array. A request that cannot be built sends nothing, and errors are logged.
     */
    private void getAllUsernameFromServer() {
        try {
            JSONObject jsonObject = JsonRequestMaker.createGetAllUsernameFromServer("get_all_username",
                    preferenceStore.getId(), preferenceStore.getSessionId());
            if (jsonObject == null) {
                return;
            }

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject object = new JSONObject(response).getJSONObject("response");
                        if (object.has("code") && object.getInt("code") == 200) {
                            String[] fromJson = mRequestUtil.deserialize(object.toString(), String[].class, "allusername");
                            Set<String> stringSet = new HashSet<>(Arrays.asList(fromJson));
                            listUserName = stringSet;
                            // The post's author is added so that the author can be tagged even
                            // when the server list leaves them out.
                            if (postedBy != null) {
                                listUserName.add(postedBy);
                            }
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {

                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * The dialog's confirm action deletes only when the long-pressed item is non-null, and it
     * passes the adapter position reported with the long press.
     */
    private void openDialog(PostCommentData data, int position) {
        AlertMessageDialog dialog = new AlertMessageDialog(activity, () -> {
            if (data != null) {
                deleteCommentFromServer(data, position);
            }
        });
        dialog.setInstance(getString(R.string.delete_comment), getString(R.string.would_you_like_to_delete_comment), getString(R.string.yes));
        dialog.show(fm, "TAG");

    }

    /**
     * A progress dialog covers the request and is closed in runCommon and in the failure handler.
     * On code 200, the row at the given position is removed from the adapter and the opener is
     * told to refresh.
     */
    private void deleteCommentFromServer(PostCommentData data, int position) {
        try {
            String commentId = data.getCmtId();
            JSONObject object = JsonRequestMaker.createDeleteCommentRequest("deletecomment",
                    preferenceStore.getId(), preferenceStore.getSessionId(), commentId);
            if (object == null) {
                return;
            }
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.URL);
            builder.setDataString(object.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    // The body is parsed with Gson, and the status is read from its nested
                    // "response" object.
                    JsonObject asJsonObject = gson.fromJson(response, JsonObject.class).get("response").getAsJsonObject();
                    if (asJsonObject.has("code") && asJsonObject.get("code").getAsInt() == 200) {
                        commentAdapter.removeItemFromPosition(position);
                        handleRefreshPoatDetail();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Adds a comment to postId. Here the delegate is attached before the request is sent, and the
     * progress dialog is started just after sending; runCommon closes it.
     */
    private void sendCommentDataOnServer(String comment) {
        try {
            if (TextUtils.isEmpty(comment)) {
                return;
            }
            JSONObject object = JsonRequestMaker.createAddCommentRequest("add_Comment",
                    preferenceStore.getId(), preferenceStore.getSessionId(), "", "", postId, comment);
            if (object == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.URL);
            builder.setDataString(object.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    FileLog.e("Commented: " + response);

                    try {
                        // On code 200, the comment data returned by the server is appended at the
                        // end of the list, creating the list if no page has loaded yet, and the
                        // view scrolls to the last row. Any other code shows the server's message.
                        PostCommentData PostCommentData = mRequestUtil.deserialize(response, PostCommentData.class, "response");
                        if (PostCommentData.getCode() == 200) {
                            if (list != null) {
                                list.addAll(list.size(), new ArrayList<>(PostCommentData.getPostCommentData()));
                            } else {
                                list = new ArrayList<>(PostCommentData.getPostCommentData());
                            }
                            commentAdapter.setData(list);
                            recyclerView.scrollToPosition(commentAdapter.getItemCount() - 1);
                        } else {
                            AndroidUtilities.showToast(PostCommentData.getMessage());
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                    // Sits outside the try, so the opener is asked to refresh after every
                    // successful response, whether the server accepted the comment or not.
                    handleRefreshPoatDetail();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();
            AndroidUtilities.startProgressDialog(activity);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Set only by a swipe. Once true, it stays true, and later loads no longer show the progress
     * bar.
     */
    boolean isRefresh = false;

    /**
     * Compares fromWhichFrag case-insensitively against four screen names. A null value, an
     * unknown value or a missing listener calls nothing.
     */
    private void handleRefreshPoatDetail() {
        if (refreshPostData != null) {
            if ("category".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnCategory(ToUpdatePosition, postId);
            } else if ("profile".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnProfile(ToUpdatePosition, postId);

            } else if ("petProfile".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnPetProfile(ToUpdatePosition, postId);

            } else if ("postDetail".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnPostDetail(ToUpdatePosition, postId);
            }
        }
    }

    /**
     * Loads currentPage of the post's comments. The progress bar appears only on a first load with
     * no comments and no swipe. Page 1 replaces the list with getAllcomments, and a later page
     * puts getPostCommentData at the top.
     */
    private void getCommentDataFromServer() {

        try {
            if ((list == null || list.size() == 0) && !isRefresh) {
                progressBar.setVisibility(View.VISIBLE);
            }
            JSONObject object = JsonRequestMaker.createGetAllCommentRequest("viewallcomments",
                    preferenceStore.getId(), preferenceStore.getSessionId(), postId, false, currentPage);
            if (object == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.URL);
            builder.setDataString(object.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    swipe.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    try {
                        PostCommentData PostCommentData = mRequestUtil.deserialize(response, PostCommentData.class, "response");

                        if (PostCommentData.getCode() == 200) {
                            if (currentPage == 1) {
                                list = new ArrayList<>(PostCommentData.getAllcomments());
                            } else {
                                list.addAll(0, new ArrayList<>(PostCommentData.getPostCommentData()));
                            }
                            commentAdapter.setData(list);
                        } else {
                            // If the server refuses page 2, the counter returns to 1, so the next
                            // swipe asks for page 2 again.
                            if (currentPage > 1) { // go back to previous page
                                currentPage--;
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    swipe.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    // A failed request also steps the page back, keeping the counter on the last
                    // page that loaded.
                    if (currentPage > 1) { // go back to previous page
                        currentPage--;
                    }
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // The page counter is left to the success and failure handlers.
                    progressBar.setVisibility(View.GONE);
                    swipe.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Locks the drawer and shows the toolbar, then calls hideToolbarChildren and makes the back
     * button and the "comments" title visible. The host activity must be a MainActivity for its
     * fab to be hidden; any other host makes the cast throw.
     */
    private void showToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);

            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.comments);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
