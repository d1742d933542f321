/*
 * Shows business and service search results in a RecyclerView, each row with a picture, a username
 * and a follow button whose look follows the row's is_follow value: 1 means following, 2 means
 * pending and anything else means follow. A tap on the button either sends a follow request at
 * once or, for a followed or pending row, opens a bottom dialog whose one action sends an
 * unfollow. clickedPosition marks the row waiting on that request or dialog, so bindView shows its
 * spinner and blocks further taps until a reset to -1 and a redraw. list holds the rows shown and
 * filterList the full set that filter searches.
 */
package com.telvavan.pawpular.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BusinessListAdapter extends RecyclerView.Adapter {

    /**
     * Supplies resources and strings for binding, and its replaceFragment is used for navigation
     * when a row is tapped.
     */
    BaseActivity activity;

    /**
     * Rows currently displayed; filter rebuilds it from filterList, and the positions captured in
     * bindView index into it.
     */
    List<TagSearchResultData> list;
    /**
     * Full unfiltered set that filter copies from.
     */
    List<TagSearchResultData> filterList;
    /**
     * Adapter position of the row whose follow request or unfollow dialog is open, or -1 when none
     * is pending.
     */
    private int clickedPosition = -1;
    private FollowSuccess followSuccess;

    public BusinessListAdapter(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    public void setFollowSuccess(FollowSuccess followSuccess) {
        this.followSuccess = followSuccess;

    }

    /**
     * A null list is ignored and leaves the current rows in place; otherwise each of the two lists
     * gets its own copy, so filter clearing list leaves filterList intact.
     */
    public void setData(List<TagSearchResultData> list) {

        if (list != null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
            filterList = new ArrayList<>(this.list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the shown rows and to filterList, so rows hidden by an active filter are kept in
     * filterList.
     */
    public void addAll(List<TagSearchResultData> list) {
        if (list != null) {
            if (this.list == null)
                this.list = new ArrayList<>();
            this.list.addAll(list);
            if (filterList == null)
                filterList = new ArrayList<>();
            filterList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.business_view_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Any exception while binding, such as parseInt throwing on a non-numeric is_follow, is
        // logged and the row is left partly bound instead of stopping the list.
        try {
            if (holder instanceof ItemViewHolder) {
                bindView((ItemViewHolder) holder, position);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void bindView(final ItemViewHolder holder, final int position) {
        final TagSearchResultData object = list.get(position);
        GlideUtils.loadImage(object.getProfile_img(), holder.postImage, R.drawable.blue_rectengular);
        holder.userName.setText(object.getUsername());
        // Picks one of three button styles below; the click handler compares the raw string again
        // rather than this number.
        final int followingStatus = Integer.parseInt(object.getIs_follow());

        // A row bound while its request is in flight keeps the spinner and refuses taps on the
        // follow area; other rows get both reset, which matters because holders are reused across
        // positions.
        if (clickedPosition == position) {
            holder.progressBarBtn.setVisibility(View.VISIBLE);
            holder.flFollowingLayout.setClickable(false);
        } else {
            holder.flFollowingLayout.setClickable(true);
            holder.progressBarBtn.setVisibility(View.GONE);
        }
        if (followingStatus == 1) {
            holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
            holder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.grey_color));
            holder.tvFollowFollowing.setText(activity.getString(R.string.following));
        } else if (followingStatus == 2) {
            holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.pending_request_button_bg));
            holder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.pending_color));
            holder.tvFollowFollowing.setText(activity.getString(R.string.pending));
        } else {
            holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));
            holder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.red));
            holder.tvFollowFollowing.setText(activity.getString(R.string.follow));
        }

        // A mypet value of "1" hides the follow area, so that profile shows no follow button.
        if ("1".equals(object.getMypet())) {
            holder.flFollowingLayout.setVisibility(View.GONE);
        } else {
            holder.flFollowingLayout.setVisibility(View.VISIBLE);
        }

        // Login type B opens the profile preview with true as its first argument and S with false;
        // for any other type the row tap does nothing.
        holder.flRow.setOnClickListener(v -> {
            if ("B".equals(object.getLogin_type()))
                activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, object.getId(), true));
            else if ("S".equals(object.getLogin_type()))
                activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, object.getId(), true));
        });

        // Marks this row pending before choosing the action. Only is_follow "0" sends a follow
        // with status 1; for example a pending row holding "2" goes to the dialog, whose action
        // sends status 0.
        holder.tvFollowFollowing.setOnClickListener(v -> {

            AndroidUtilities.hideKeyboard(v);
            holder.progressBarBtn.setVisibility(View.VISIBLE);
            holder.flFollowingLayout.setClickable(false);
            clickedPosition = position;
            if ("0".equals(object.getIs_follow())) {
                if (ApplicationLoader.isOnline())
                    followUserOnServer(holder, 1, object, position);
                else {
                    // When offline, the pending mark is dropped here, and the delayed redraw below
                    // hides the spinner again.
                    clickedPosition = -1;
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            } else {
                openBottomAlertDialog(holder, position, 0, object);
            }
            // Redraws after 200 ms so every row rebinds against the new clickedPosition, showing
            // or clearing its spinner.
            AndroidUtilities.runOnUIThread(() -> notifyDataSetChanged(), 200);
        });

    }

    /**
     * Reuses the post options sheet: every option except the delete row is hidden, and that row is
     * relabeled as unfollow. followingStatus is the status sent when it is tapped, which is 0 from
     * the one caller in bindView.
     */
    private void openBottomAlertDialog(ItemViewHolder itemViewHolder, int position, int followingStatus, TagSearchResultData object) {

        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            @SuppressLint("InflateParams")
            View sheetView = inflater.inflate(R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
            mBuilder.setView(sheetView);
            mBuilder.setCancelable(true);
            FrameLayout flDeletePost = sheetView.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = sheetView.findViewById(R.id.tvDeletePost);
            View flEditPost = sheetView.findViewById(R.id.flEditPost);
            View flShareOnFacebook = sheetView.findViewById(R.id.flShareOnFacebook);
            View flShareOnTwitter = sheetView.findViewById(R.id.flShareOnTwitter);
            View flEmailPost = sheetView.findViewById(R.id.flEmailPost);
            View flMessagePost = sheetView.findViewById(R.id.flMessagePost);
            View flMore = sheetView.findViewById(R.id.flMore);
            FrameLayout flClose = sheetView.findViewById(R.id.flClose);
            flDeletePost.setVisibility(View.VISIBLE);
            flEditPost.setVisibility(View.GONE);
            flMessagePost.setVisibility(View.GONE);
            flEmailPost.setVisibility(View.GONE);
            flShareOnFacebook.setVisibility(View.GONE);
            flShareOnTwitter.setVisibility(View.GONE);
            flMore.setVisibility(View.GONE);
            tvDeletePost.setText(activity.getString(R.string.unfollow));

            final AlertDialog dialog = mBuilder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            // Cancelling with back or an outside tap releases the pending row so its spinner goes
            // away.
            dialog.setOnCancelListener(d -> {
                clickedPosition = -1;
                notifyDataSetChanged();
            });
            // Anchors the dialog to the bottom of the screen and turns off the dimming of the
            // screen behind it.
            wmlp.gravity = Gravity.BOTTOM;

            wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wmlp);

            wmlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            wmlp.x = 0;   //x position
            wmlp.y = 0;   //y position

            dialog.show();

            // Dismisses the sheet before sending; when offline it clears the pending mark and
            // redraws, as bindView does.
            flDeletePost.setOnClickListener(v -> {
                dialog.dismiss();
                if (ApplicationLoader.isOnline())
                    followUserOnServer(itemViewHolder, followingStatus, object, position);
                else {
                    clickedPosition = -1;
                    notifyDataSetChanged();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            flClose.setOnClickListener(v -> {
                dialog.dismiss();
                // Closing the sheet clears the pending row so the spinner goes away. Cancelling by
                // tapping outside or back does not run this code; the cancel listener clears it.
                clickedPosition = -1;
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body from the stored user id and session id, the target id and
     * followStatus, then posts it. On a response code of 200 it writes followStatus into the row's
     * is_follow as a string and rebinds that row.
     */
    private void followUserOnServer(final ItemViewHolder holder, final int followStatus, final TagSearchResultData dataObj, final int itemPosition) {

        try {
            PreferenceStore pref = PreferenceStore.getInstance();
            String request = JsonRequestMaker.follow_business(pref.getId(), pref.getSessionId(), dataObj.getId(), followStatus);

            if (request == null) return;

            RequestUtil requestutil = new RequestUtil();
            requestutil.reset();
            RequestUtil.RequestVars vars = requestutil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl("https://apiuser.petsocial.example/api/v3/grooming/getResponse");
            vars.setDataString(request);
            requestutil.sendRequest();
            requestutil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    super.onRequestSuccess(result);
                    try {

                        // Expects a JSON object with a response object carrying code; a missing
                        // response key throws and is caught below, while a missing or different
                        // code shows a Failed alert.
                        JSONObject resultObj = new JSONObject(result);
                        JSONObject mainResponse = resultObj.getJSONObject("response");

                        if (mainResponse.has("code") && mainResponse.getInt("code") == 200) {

                            dataObj.setIs_follow(String.valueOf(followStatus));
                            // For example, a follow on the row at position 3 stores "1" in its
                            // is_follow, and notifyItemChanged(3) rebinds it with the following
                            // style.
                            list.set(itemPosition, dataObj);
                            notifyItemChanged(itemPosition);

                        } else {
                            AndroidUtilities.showAlert("Message", "Failed", activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    clickedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Matches usernames as case-insensitive substrings; for example "BO" becomes "bo" and keeps a
     * username like "Robo". Empty text restores every row from filterList, and any other text with
     * an empty filterList leaves no rows. It does nothing before data has been set.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();

        if (this.filterList == null || this.list == null) return;
        this.list.clear();
        if (charText.length() == 0) {
            this.list.addAll(this.filterList);

            notifyDataSetChanged();

        } else if (!this.filterList.isEmpty()) {
            for (TagSearchResultData wp : this.filterList) {
                String username = wp.getUsername();
                if (username.toLowerCase().contains(charText)) {
                    this.list.add(wp);
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Writes a follow status changed elsewhere into the row at obj.itemPosition of the shown list
     * and redraws. An out-of-range position or a null list throws, the exception is swallowed, and
     * the rows stay unchanged.
     */
    public void setFollowingstatus(DocumentObject obj) {
        if (obj == null) return;
        try {
            list.get(obj.itemPosition).setIs_follow(obj.followingstatus);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public interface FollowSuccess {
        void followSuccess(TagSearchResultData object);
    }

    /**
     * Caches the row's views; the follow area starts visible and bindView then shows or hides it
     * per row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBarBtn;
        private final LinearLayout flRow;
        private final ImageView postImage;
        private final TypefaceTextView userName;
        private final TypefaceTextView tvFollowFollowing;
        private final FrameLayout flFollowingLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            progressBarBtn = itemView.findViewById(R.id.progressBarBtn);
            flRow = itemView.findViewById(R.id.flRow);
            postImage = itemView.findViewById(R.id.postImage);
            userName = itemView.findViewById(R.id.userName);
            tvFollowFollowing = itemView.findViewById(R.id.tvFollowFollowing);
            flFollowingLayout = itemView.findViewById(R.id.flFollowingLayout);
            flFollowingLayout.setVisibility(View.VISIBLE);
        }
    }
}
