/*
 * Shows a post's comments, each with an avatar, the author, a time and the comment text, which
 * CustomSpanText turns into clickable spans using AppConstants.linkPatterns. Span taps come back
 * to handleTextSpanClicked. A span starting with "#" opens a hashtag post listing. Any other span
 * is sent to the server as a search by name, and the reply opens either a pet profile or a user
 * profile. A tap on the author's name or avatar opens that user's ProfileFragment, and long
 * presses on the row's views are passed to an optional OnLongClick listener with the comment and
 * its position.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.model.PostCommentData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.HashtagPostListingFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.spantext.CustomSpanText;
import com.telvavan.pawpular.util.spantext.SpanTextHandler;

import java.util.List;

import org.json.JSONObject;

public class CommentAdapter extends RecyclerView.Adapter implements SpanTextHandler {
    BaseActivity activity;
    private final CustomSpanText customSpanText;
    private List<PostCommentData> list;
    /**
     * Optional; when null, long presses do nothing here.
     */
    OnLongClick onLongClick;

    public void setOnLongClick(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public interface OnLongClick {
        void onLongClick(PostCommentData postComment, int position);
    }

    /**
     * Removes from the list passed to setData, so the caller's list shrinks too; an index outside
     * the list makes remove throw, while a null or empty list is ignored.
     */
    public void removeItemFromPosition(int postion) {
        if (list != null && list.size() > 0) {
            list.remove(postion);
            notifyDataSetChanged();
        }
    }

    @Override
    public void handleTextSpanClicked(String linkedText, String url, int index) {
        // Only the span text decides the route; url and index are not used.
        String formatUrl = linkedText;
        if (!formatUrl.startsWith("#"))
            getUserDetail(formatUrl);
        else {
            openTagPostListScreen(formatUrl);
        }
    }

    private void openTagPostListScreen(String hashtag) {
        // A lone "#" leaves nothing to search for, so it is ignored; "#cats" is passed on as
        // "cats" under the key textSearch.
        if (hashtag.length() < 2)
            return;
        String search = hashtag.substring(1);
        BaseFragment baseFragment = new HashtagPostListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("textSearch", search);
        baseFragment.setArguments(bundle);
        activity.replaceFragment(baseFragment);
    }

    public CommentAdapter(BaseActivity activity) {
        this.activity = activity;
        // Built once with this adapter as its handler and shared by every row, so span taps from
        // any comment arrive here.
        customSpanText = new CustomSpanText(this.activity, this);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Opens a ProfileFragment from the FollowersData id, username and display name; null data is
     * ignored.
     */
    private void openProfileFragment(FollowersData data) {
        if (data == null)
            return;
        ProfileFragment profileFragment = null;
        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getUserid());
        bundle.putString("userName", data.getUsername());
        bundle.putString("displayName", data.getDisplayname());
        profileFragment = ProfileFragment.newInstance(false, bundle);
        activity.replaceFragment(profileFragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        PostCommentData data = list.get(position);
        itemViewHolder.tvUsername.setText(data.getCommentedby());

        itemViewHolder.tvTime.setText(data.getCreated_on());
        GlideUtils.loadcircleImage(data.getCommentedbyImg(), itemViewHolder.userProfile, R.drawable.pic_user);
        itemViewHolder.tvComment.setText(data.getComment());
        // The "" + concatenation hands createLinks a String even if the comment is null, in which
        // case it gets the text "null".
        customSpanText.createLinks(itemViewHolder.tvComment, "" + data.getComment(), AppConstants.linkPatterns);
        // The name and the avatar open the same profile, with the comment's author text used as
        // the display name.
        itemViewHolder.tvUsername.setOnClickListener(v -> {
            ProfileFragment profileFragment = null;
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getUserid());
            bundle.putString("userName", data.getUsername());
            bundle.putString("displayName", data.getCommentedby());
            profileFragment = ProfileFragment.newInstance(false, bundle);
            activity.replaceFragment(profileFragment);
        });
        itemViewHolder.userProfile.setOnClickListener(v -> {
            ProfileFragment profileFragment = null;

            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getUserid());
            bundle.putString("userName", data.getUsername());
            bundle.putString("displayName", data.getCommentedby());
            profileFragment = ProfileFragment.newInstance(false, bundle);
            activity.replaceFragment(profileFragment);
        });

        // The position is captured at bind time and is refreshed by the full rebind after
        // removeItemFromPosition. Returning false leaves the long press unconsumed, so the view's
        // normal click handling may still follow.
        itemViewHolder.tvComment.setOnLongClickListener(v -> {
            if (onLongClick != null)
                onLongClick.onLongClick(data, position);
            return false;
        });
        itemViewHolder.tvTime.setOnLongClickListener(v -> {
            if (onLongClick != null)
                onLongClick.onLongClick(data, position);
            return false;
        });
        itemViewHolder.tvUsername.setOnLongClickListener(v -> {
            if (onLongClick != null)
                onLongClick.onLongClick(data, position);
            return false;
        });

        // The container is also hooked, so a long press anywhere on the comment body reaches the
        // listener.
        itemViewHolder.llCommentDetail.setOnLongClickListener(v -> {
            if (onLongClick != null)
                onLongClick.onLongClick(data, position);

            return false;
        });

    }

    /**
     * Looks up the tapped name with a "Searchuserbyname" request carrying the stored user id and
     * session id; if no request can be built, it returns before any progress dialog appears.
     */
    private void getUserDetail(String name) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createSearchUserDetailRequest("Searchuserbyname", preferenceStore.getId(), preferenceStore.getSessionId(), name);
            if (jsonObject == null) {
                return;
            }

            // The dialog is stopped on the success, failure and runCommon paths.
            AndroidUtilities.startProgressDialog(activity);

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
                        JSONObject reponseRoot = new JSONObject(response);
                        JSONObject rootObject = reponseRoot.getJSONObject("response");
                        AndroidUtilities.stopProgressDialog(activity);
                        if (rootObject != null && rootObject.has("code")) {
                            String message = rootObject.getString("message");
                            int code = rootObject.getInt("code");
                            // Only code 200 navigates; any other code shows the server's message
                            // as a toast when it is not empty.
                            if (code == 200) {
                                JSONObject result = rootObject.getJSONObject("details");
                                String grantedtodata = result.getString("post_for");
                                String id = result.getString("id");
                                Bundle data = new Bundle();
                                // replaceAll strips every "#" or "@" in the name, not only the
                                // leading one, so "@rex" becomes "rex"; a name with neither prefix
                                // leaves getusername empty.
                                String strUserName = name;
                                String getusername = "";
                                if (strUserName.startsWith("#")) {
                                    getusername = strUserName.replaceAll("#", "");
                                }
                                if (strUserName.startsWith("@")) {
                                    getusername = strUserName.replaceAll("@", "");
                                }
                                // post_for picks the target: "P" opens PetsProfileFragment with
                                // the returned id, and "U" opens a user profile.
                                if ("P".equals(grantedtodata)) {
                                    data.putString("petId", id);
                                    data.putString("petName", getusername);
                                    data.putString("petDisplayname", getusername.trim());
                                    BaseFragment petDetailFragment = new PetsProfileFragment();
                                    petDetailFragment.setArguments(data);
                                    activity.replaceFragment(petDetailFragment);
                                } else if ("U".equals(grantedtodata)) {
                                    data.putString("userId", id);
                                    data.putString("userName", getusername);
                                    data.putString("displayName", getusername.trim());
                                    ((MainActivity) activity).openProfile(data, false);

                                }
                            } else if (!TextUtils.isEmpty(message))
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();


                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    AndroidUtilities.stopProgressDialog(activity);
                    // A network failure shows the server_issue string instead of navigating.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // Stops the dialog again before the base handling runs.
                    AndroidUtilities.stopProgressDialog(activity);
                    super.runCommon();
                }

            });
        } catch (Exception e) {
            // Failures while building or sending the request are only logged.
            FileLog.e(e);
        }

    }

    /**
     * Taps on plain comment text are ignored.
     */
    @Override
    public void handleOtherTextClicked() {

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the caller's list rather than a copy, so removeItemFromPosition also changes it.
     */
    public void setData(List<PostCommentData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView userProfile;
        public TypefaceTextView tvUsername;
        public TypefaceTextView tvComment;
        public TypefaceTextView tvTime;
        public LinearLayout llCommentDetail;

        public ItemViewHolder(View v) {
            super(v);
            llCommentDetail = v.findViewById(R.id.llCommentDetail);
            userProfile = (ImageView) v.findViewById(R.id.userProfile);
            tvUsername = (TypefaceTextView) v.findViewById(R.id.tvUsername);
            tvComment = (TypefaceTextView) v.findViewById(R.id.tvComment);
            tvTime = (TypefaceTextView) v.findViewById(R.id.tvTime);
        }
    }
}
