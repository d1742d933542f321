/*
 * Lists users with an avatar, a name and a follow button whose look depends on the user's
 * is_follow value. It keeps a full copy of the users so a name filter can narrow the shown list. A
 * follow tap sends a follow request at once, but for users already followed or pending it first
 * shows a bottom sheet with a single Unfollow action. clickedPosition marks the row whose request
 * is in progress: that row shows a spinner and its button frame is unclickable until the failure
 * handler, a cancel, the close button or an offline check sets it back to -1. Replies write the
 * new status into the user object and redraw the rows.
 */
package com.telvavan.pawpular.ui.adapter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserListingAdapter extends RecyclerView.Adapter {
    /**
     * list is what the rows show and what filter rewrites. filterList is the full set from the
     * last setList, which filter draws from.
     */
    ArrayList<TagSearchResultData> list, filterList;
    BaseActivity activity;
    /**
     * Holds the position of the row with a follow request or unfollow sheet in progress, or -1 for
     * none.
     */
    private int clickedPosition = -1;
    private FollowSuccess followSuccess;

    public UserListingAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFollowSuccess(FollowSuccess followSuccess) {
        this.followSuccess = followSuccess;
    }

    /**
     * Called with the user when a follow reply reports status "1".
     */
    public interface FollowSuccess{
        void followSuccess(TagSearchResultData data);
    }

    /**
     * A null list is ignored and the current rows stay. Both lists are new copies, so filtering
     * never changes the caller's list.
     */
    public void setList(ArrayList<TagSearchResultData> list) {
        if (list != null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
            this.filterList = new ArrayList<>(this.list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_tag_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final TagSearchResultData data = list.get(position);
        GlideUtils.loadcircleImage(data.getProfile_img(), itemHolder.postImage, R.drawable.pic_user);
        itemHolder.userName.setTextColor(activity.getResources().getColor(R.color.blue));
        itemHolder.userName.setText(data.getUsername());

        // A missing is_follow counts as 0. A value of 1 means following and 2 means a pending
        // request, while any other number shows the plain Follow button.
        int isFollow = !TextUtils.isEmpty(data.getIs_follow())
                ? Integer.parseInt(data.getIs_follow()) : Integer.parseInt(String.valueOf(0));
        if (isFollow == 1) {
            itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
            itemHolder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.grey_color));
            itemHolder.tvFollowFollowing.setText(activity.getString(R.string.following));
        } else if (isFollow == 2) {
            itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.pending_request_button_bg));
            itemHolder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.pending_color));
            itemHolder.tvFollowFollowing.setText(activity.getString(R.string.pending));
        } else {
            itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));
            itemHolder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.blue));
            itemHolder.tvFollowFollowing.setText(activity.getString(R.string.follow));
        }
        // Binding reads clickedPosition, so the notifyDataSetChanged after each reset to -1 is
        // what hides the spinner again.
        if (clickedPosition == position) {
            itemHolder.progressBarBtn.setVisibility(View.VISIBLE);
            itemHolder.flFollowingLayout.setClickable(false);
        } else {
            itemHolder.flFollowingLayout.setClickable(true);
            itemHolder.progressBarBtn.setVisibility(View.GONE);
        }
        // The signed-in user's own row gets no follow button.
        if (data.getId().equals(PreferenceStore.getInstance().getId())) {
            itemHolder.flFollowingLayout.setVisibility(View.GONE);
        } else {
            itemHolder.flFollowingLayout.setVisibility(View.VISIBLE);
        }

        // activity must be a MainActivity here. The profile opens from the bundle, which carries
        // the user's id, names and row position.
        itemHolder.flRow.setOnClickListener(view -> {
            AndroidUtilities.hideKeyboard(view);
            BaseFragment go2Profile = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getId());
            bundle.putString("userName", data.getUsername());
            bundle.putString("displayName", data.getDisplayname());
            bundle.putInt("position", position);
            go2Profile.setArguments(bundle);
            ((MainActivity) activity).openProfile(bundle, false);
        });

        itemHolder.tvFollowFollowing.setOnClickListener(view -> {
            AndroidUtilities.hideKeyboard(view);
            // Marking the row before any request means a rebind during the request still shows the
            // spinner on it.
            itemHolder.progressBarBtn.setVisibility(View.VISIBLE);
            itemHolder.flFollowingLayout.setClickable(false);
            clickedPosition = position;
            // An empty, missing or "0" value follows directly; any other value, following or
            // pending, asks for confirmation and then unfollows.
            if (TextUtils.isEmpty(data.getIs_follow()) || "0".equals(data.getIs_follow())) {
                // When offline, the row is released at once and no request is sent.
                if (ApplicationLoader.isOnline()) {
                    followUnFollowUser(data, 1, position);
                } else {
                    clickedPosition = -1;
                    notifyDataSetChanged();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            } else {
                // 0 asks the server to unfollow, which happens only after the user confirms in the
                // sheet.
                openBottomAlertDialog(data, 0, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Matches usernames by case-insensitive substring against the full set. For example, the query
     * "Dog" keeps "dog_one" and "hotdog". An empty query restores every user, and nothing happens
     * before the first setList.
     */
    public void filter(String str_text) {
        str_text = str_text.toLowerCase();
        if (filterList == null || list == null) {
            return;
        }
        // Clearing first means the shown list is rebuilt entirely from filterList on every call.
        list.clear();
        if (str_text.length() == 0) {
            list.addAll(filterList);
            this.notifyDataSetChanged();
        } else {
            if (!filterList.isEmpty()) {
                for (TagSearchResultData item : filterList) {
                    if (item.getUsername().toLowerCase().contains(str_text)) {
                        list.add(item);
                    }

                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * isfollow is 1 to follow and 0 to unfollow. The reply is written into the user passed in,
     * whichever row that user occupies when it arrives.
     */
    private void followUnFollowUser(TagSearchResultData data, int isfollow, int position) {
        try {
            String otherId = data.getId();
            JSONObject dataObj = JsonRequestMaker.createFollowUnFollowRequest("followuser",
                    PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(),
                    otherId, isfollow, false);
            // When no request body is built, the method returns here without sending anything.
            if (null == dataObj) {
                return;
            }
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(dataObj.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    super.onRequestSuccess(result);
                    try {
                        JSONObject ob = new JSONObject(result);
                        JSONObject object = ob.getJSONObject("response");
                        // Only a reply with code 200 changes anything. Other codes and replies
                        // that fail to parse leave the user's status as it was.
                        if (object.has("code") && object.getInt("code") == 200) {
                            String followStatus = object.getString("follow");
                            data.setIs_follow(followStatus);
                            notifyDataSetChanged();
                            if ("1".equalsIgnoreCase(followStatus) && followSuccess != null) {
                                followSuccess.followSuccess(data);
                            } else if ("2".equalsIgnoreCase(followStatus) && isfollow == 1) {
                                AndroidUtilities.showAlert(activity.getString(R.string.private_pet), activity.getString(R.string.your_request_has_been_sent), activity);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A failure releases the row so the button can be tapped again.
                    runCommon();
                    AndroidUtilities.showToast("Connection issue, please refresh");
                }

                @Override
                public void runCommon() {
                    clickedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ProgressBar progressBarBtn;
        LinearLayout flRow;
        ImageView postImage;
        TypefaceTextView userName;
        FrameLayout flFollowingLayout;
        TypefaceTextView tvFollowFollowing;


        public ItemViewHolder(View itemView) {
            super(itemView);
            progressBarBtn = itemView.findViewById(R.id.progressBarBtn);
            flRow = itemView.findViewById(R.id.flRow);
            postImage = itemView.findViewById(R.id.postImage);
            userName = itemView.findViewById(R.id.userName);
            flFollowingLayout = itemView.findViewById(R.id.flFollowingLayout);
            flFollowingLayout.setVisibility(View.VISIBLE);
            tvFollowFollowing = itemView.findViewById(R.id.tvFollowFollowing);
        }

    }

    /**
     * Reuses the post options sheet: every action except the delete row is hidden, and that row is
     * relabelled Unfollow. followstatus goes straight to followUnFollowUser when that row is
     * tapped.
     */
    private void openBottomAlertDialog(TagSearchResultData data, int followstatus, int position) {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            FrameLayout flDeletePost = dialogView.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = dialogView.findViewById(R.id.tvDeletePost);
            View flEditPost = dialogView.findViewById(R.id.flEditPost);
            View flShareOnFacebook = dialogView.findViewById(R.id.flShareOnFacebook);
            View flShareOnTwitter = dialogView.findViewById(R.id.flShareOnTwitter);
            View flEmailPost = dialogView.findViewById(R.id.flEmailPost);
            View flMessagePost = dialogView.findViewById(R.id.flMessagePost);
            View flMore = dialogView.findViewById(R.id.flMore);
            FrameLayout flClose = dialogView.findViewById(R.id.flClose);
            flEditPost.setVisibility(View.GONE);
            flShareOnFacebook.setVisibility(View.GONE);
            flShareOnTwitter.setVisibility(View.GONE);
            flEmailPost.setVisibility(View.GONE);
            flMessagePost.setVisibility(View.GONE);
            flMore.setVisibility(View.GONE);
            flDeletePost.setVisibility(View.VISIBLE);
            tvDeletePost.setText(activity.getString(R.string.unfollow));

            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            alertDialog.setCanceledOnTouchOutside(true);
            // A back press or an outside touch cancels the sheet, and the row must be released
            // then, or its spinner would stay visible.
            alertDialog.setOnCancelListener(d -> {
                clickedPosition = -1;
                notifyDataSetChanged();
            });
            wmlp.gravity = Gravity.BOTTOM;
            // Clearing FLAG_DIM_BEHIND keeps the list behind the sheet undimmed.
            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            alertDialog.getWindow().setAttributes(wmlp);
            wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            wmlp.x = 0;
            wmlp.y = 0;

            alertDialog.show();
            flDeletePost.setOnClickListener(view -> {
                alertDialog.dismiss();
                if (ApplicationLoader.isOnline()) {
                    // The sheet is dismissed before the request, so the row stays marked until the
                    // reply handler or failure handler acts.
                    followUnFollowUser(data, followstatus, position);
                } else {
                    clickedPosition = -1;
                    notifyDataSetChanged();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            // Dismissing with Close does not fire the cancel listener, so this listener releases
            // the row itself.
            flClose.setOnClickListener(view -> {
                alertDialog.dismiss();
                clickedPosition = -1;
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes a status reported elsewhere into the row at itemPosition of the shown list. A null
     * object is ignored, and any exception, such as one from an out-of-range position, is
     * swallowed. After filtering, the position refers to a row in the filtered list.
     */
    public void setFollowingstatus(DocumentObject data) {
        if (data == null) {
            return;
        }
        try {
            list.get(data.itemPosition).setIs_follow(data.followingstatus);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
