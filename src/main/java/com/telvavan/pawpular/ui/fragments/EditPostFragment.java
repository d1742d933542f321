/*
 * Lets the user change a post's title, with @-mention suggestions, and saves it to the server.
 * onCreate reads the post, its list position and the screen it came from out of the arguments.
 * onViewCreated shows the post image and current title, wires the toolbar save button, and starts
 * a background thread that loads all usernames for suggestions. Typing after an '@' filters that
 * list, and tapping a name writes it into the text. On save the edit request is sent; on code 200
 * the RefreshPostData callback for the originating screen runs and the fragment goes back shortly
 * after.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.TaggingOnCommentAdapter;
import com.telvavan.pawpular.ui.widget.BackupImageView;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EditPostFragment extends BaseFragment {

    TypefaceEditText edPostName;
    RecyclerView recyclerView;
    TaggingOnCommentAdapter taggingOnCommentAdapter;
    /**
     * Index of the '@' that opened the mention being typed, or -1 when none is active; the tag
     * click and the text watcher both read and reset it.
     */
    private int lastCharIndex = -1;
    /**
     * Filled by getAllUsernameFromServer and added whole to the adapter whenever a new '@' is
     * typed.
     */
    List<String> listUserName;
    PostData postData;
    BackupImageView petpost_img;
    RefreshPostData refreshPostData;
    /**
     * Position of the post in the calling screen's list, handed back through RefreshPostData.
     */
    private int ToUpdatePosition;
    /**
     * One of "category", "profile", "petProfile" or "postDetail", matched without case, selects
     * the refresh callback; any other value runs none.
     */
    String fromWhichFrag;

    /**
     * Must be set before a save succeeds; with no callback the edit is still saved but no list is
     * refreshed.
     */
    public void setRefreshPostData(RefreshPostData refreshPostData) {
        this.refreshPostData = refreshPostData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave postData null, and setData then skips the image and title.
            postData = bundle.getParcelable("postData");
            ToUpdatePosition = bundle.getInt("ToUpdatePosition");
            fromWhichFrag = bundle.getString("whichFrag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTool();
        return inflater.inflate(R.layout.fragment_edit_post, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        petpost_img = view.findViewById(R.id.petpost_img);
        edPostName = view.findViewById(R.id.edPostName);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Reused when the view is re-created, so only the first onViewCreated builds the adapter.
        if (taggingOnCommentAdapter == null) {
            taggingOnCommentAdapter = new TaggingOnCommentAdapter(activity);
        }
        recyclerView.setAdapter(taggingOnCommentAdapter);
        setListener();
        setData();
    }

    private void setListener() {
        // postBtn belongs to the shared toolbar; setTool already showed it as the save button
        // during onCreateView.
        postBtn.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            editPost();
        });

        taggingOnCommentAdapter.setClickItemListener((item, position) -> {
            // The check keeps the '@' inside the current text. For "hi @jo" with lastCharIndex 3
            // and item "john", the text becomes "hi @john " with the cursor at the end.
            if (lastCharIndex != -1 && lastCharIndex < edPostName.getText().length()) {
                String str = edPostName.getText().toString().substring(0, lastCharIndex + 1) + item + " ";
                lastCharIndex = -1;
                // The inserted name ends in a space, so the watcher run by setText sees ' ' as the
                // last character and also resets the mention.
                edPostName.setText(str);
                edPostName.setSelection(edPostName.getText().length());
                recyclerView.setVisibility(View.VISIBLE);
                taggingOnCommentAdapter.clear();
                recyclerView.setVisibility(View.GONE);
            }
        });

        edPostName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the last character is inspected, so the logic follows typing at the end of
                // the text; an empty field shows the list.
                if (s.length() == 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (s.length() > 0) {
                    char lastChar = s.charAt(s.length() - 1);
                    // A space ends any mention in progress and hides the suggestions.
                    if (' ' == lastChar) {
                        lastCharIndex = -1;
                        recyclerView.setVisibility(View.GONE);
                    } else if ('@' == lastChar) {
                        // Get the last letter index
                        lastCharIndex = s.length() - 1;
                        char secondLastCharacter = 0;
                        if (lastCharIndex > 0)
                            secondLastCharacter = s.charAt(lastCharIndex - 1);
                        recyclerView.setVisibility(View.VISIBLE);
                        // An '@' at the start of the text, or after any character other than '@',
                        // adds the full username list; after "@@" the list is filtered instead,
                        // using the text from the first of the two.
                        if (lastCharIndex > 0 && secondLastCharacter != '@') {
                            taggingOnCommentAdapter.addAll(listUserName);
                        } else if (lastCharIndex <= 0) {
                            taggingOnCommentAdapter.addAll(listUserName);
                        } else if (lastCharIndex == 0) {
                            CharSequence charSequence = s.subSequence(lastCharIndex, s.length());
                            taggingOnCommentAdapter.filter(charSequence.toString());
                        } else {
                            CharSequence charSequence = s.subSequence(lastCharIndex - 1, s.length());
                            taggingOnCommentAdapter.filter(charSequence.toString());
                        }
                    } else {
                        try {
                            // Inside a mention, the text after the '@' is the filter: "hi @jo"
                            // filters on "jo". With no mention active the list stays hidden.
                            if (lastCharIndex != -1) {
                                CharSequence charSequence = s.subSequence(lastCharIndex + 1, s.length());
                                if (charSequence.length() > 0) {
                                    taggingOnCommentAdapter.filter(charSequence.toString());
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void setData() {
        if (postData != null) {
            String imageUrl = "";
            // The video image is shown when the post has one; otherwise the post data name is used
            // as the image address.
            if (!TextUtils.isEmpty(postData.getPostvideoimage()))
                imageUrl = postData.getPostvideoimage();
            else
                imageUrl = postData.getPostdataname();

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) petpost_img.getLayoutParams();
            // The image area is made square, one screen width on each side.
            params.width = AndroidUtilities.displayMetrics.widthPixels;
            params.height = AndroidUtilities.displayMetrics.widthPixels;

            String finalImageUrl = imageUrl;
            // Loaded as a bitmap with the source cached on disk; if Glide delivers a null bitmap,
            // the view's own setImage loads the same address instead.
            Glide.with(petpost_img.getContext()).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                    if (bitmap != null) {
                        petpost_img.setImageBitmap(bitmap);
                    } else {
                        petpost_img.setImage(finalImageUrl, null, null);
                    }

                }
            });

            if (!TextUtils.isEmpty(postData.getTitle())) {
                edPostName.setText(postData.getTitle());
            }
        }
        // Usernames are fetched off the main thread and only when none are loaded yet, so a
        // re-created view reuses the earlier list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listUserName == null || listUserName.isEmpty())
                    getAllUsernameFromServer();

            }
        }).start();
    }

    private void editPost() {
        try {
            // The request carries the edited title and the post id. A null request means nothing
            // is sent and no progress dialog appears.
            JsonObject jsonObject = JsonRequestMaker.createEditPostRequest(edPostName.getText().toString(), postData.getId());

            if (jsonObject == null)
                return;
            AndroidUtilities.startProgressDialog(activity);

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            mRequestUtil.builder().setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // runCommon closes the progress dialog on both success and failure, before
                        // the response is examined.
                        runCommon();
                        JSONObject jsonObj = new JSONObject(response);
                        if (jsonObj.has("response")) {
                            JSONObject jsonObject = jsonObj.getJSONObject("response");

                            if (jsonObject != null && jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                                // The refresh callback runs first; going back is then delayed 350
                                // ms on the UI thread.
                                handleRefreshPoatDetail();
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onBackPressed();
                                    }
                                }, 350);
                            }

                            // The server's message is shown as a toast for any code, not only 200.
                            if (jsonObject.has("message"))
                                AndroidUtilities.showToast(jsonObject.getString("message"));

                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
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
     * Dispatches on where the edit began; a null callback or an unknown origin does nothing.
     */
    private void handleRefreshPoatDetail() {
        if (refreshPostData != null) {
            if ("category".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnCategory(ToUpdatePosition, postData.getId());
            } else if ("profile".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnProfile(ToUpdatePosition, postData.getId());
            } else if ("petProfile".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnPetProfile(ToUpdatePosition, postData.getId());
            } else if ("postDetail".equalsIgnoreCase(fromWhichFrag)) {
                refreshPostData.refreshOnPostDetail(ToUpdatePosition, postData.getId());
            }
        }
    }

    private void getAllUsernameFromServer() {
        try {
            // The request names the get_all_username action and carries the stored user id and
            // session id.
            JSONObject jsonObject = JsonRequestMaker.createGetAllUsernameFromServer("get_all_username", preferenceStore.getId(), preferenceStore.getSessionId());

            if (jsonObject == null)
                return;
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            mRequestUtil.builder().setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        jsonObj = jsonObj.getJSONObject("response");

                        if (jsonObj.has("code") && jsonObj.getInt("code") == 200) {
                            // The "allusername" array becomes a fixed-size list that replaces
                            // listUserName only when the code is 200.
                            List<String> list = Arrays.asList(mRequestUtil.deserialize(jsonObj.toString(), String[].class, "allusername"));
                            if (list != null)
                                listUserName = list;

                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // After a failed load listUserName keeps its old value, so the next setData
                    // fetches again if it is still empty.
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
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
     * Each method receives the post's position in the caller's list and the edited post's id.
     */
    public interface RefreshPostData {
        void refreshOnCategory(int position, String category_id);

        void refreshOnProfile(int position, String category_id);

        void refreshOnPetProfile(int position, String category_id);

        void refreshOnPostDetail(int position, String category_id);
    }

    /**
     * Called from onCreateView, so the save button is visible and relabelled before setListener
     * wires its click in onViewCreated; the slider and MainActivity's FAB stay hidden while
     * editing.
     */
    private void setTool() {
        //set toolbar
        lockDrawer(false);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.edit_post);
            postBtn.setVisibility(View.VISIBLE);
            postBtn.setText(activity.getResources().getString(R.string.save));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
