/*
 * Shows pet search results with a follow button per row and sends follow and unfollow requests to
 * the server itself. list holds the rows on screen and filterList a full snapshot that filter
 * rebuilds list from. Both lists hold the same item objects, so a status change on one row shows
 * in both. A button tap either follows at once or opens a bottom unfollow dialog, and both paths
 * end in followUserOnServer. Its reply writes the new status into the item and notifies
 * FollowSuccess on a follow, while clickedPosition marks the row whose spinner shows during the
 * request.
 */
package com.telvavan.pawpular.ui.adapter;

import android.app.AlertDialog;
import android.os.Bundle;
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
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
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

public class PetsListAdapter extends RecyclerView.Adapter {
    /**
     * getItemCount and bindView read list. filterList is the unfiltered snapshot that filter
     * copies back from, and every position refers to list as currently filtered.
     */
    List<TagSearchResultData> list, filterList;
    /**
     * Row that shows the spinner with its button disabled, or -1. It is set on a button tap. It is
     * reset when a request's common callback runs, when a follow cannot start offline, or when the
     * unfollow dialog is closed or cancelled.
     */
    private int clickedPosition = -1;
    BaseActivity activity;

    public PetsListAdapter(BaseActivity context) {
        this.activity = context;
    }

    /**
     * Optional callback, run only when the server reports status "1" after a request.
     */
    private FollowSuccess followSuccess;

    public interface FollowSuccess {
        void followSuccess(TagSearchResultData data);

    }

    public void setFollowSuccess(FollowSuccess followSuccess) {
        this.followSuccess = followSuccess;
    }

    /**
     * A null argument is ignored and the previous rows stay. Otherwise both lists become fresh
     * copies, so filter clearing list never touches the caller's list, and any active filter text
     * is dropped.
     */
    public void setData(List<TagSearchResultData> data) {
        if (data != null) {
            list = new ArrayList<>();
            list.addAll(data);
            filterList = new ArrayList<>(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Appends a page of results. The filter snapshot is extended with the new rows, so any
     * active filter text is not reapplied.
     */
    public void addAll(List<TagSearchResultData> data) {
        if (data != null) {
            if (list == null)
                list = new ArrayList<>();
            list.addAll(data);
            if (filterList == null)
                filterList = new ArrayList<>();
            filterList.addAll(data);
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_view_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * Any exception while binding, such as a non-numeric follow status, is logged, and the row
     * keeps whatever was bound before the failure.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                bindView(viewHolder, position);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }

    }

    private void bindView(final ItemViewHolder holder, final int position) {
        final TagSearchResultData data = list.get(position);
        GlideUtils.loadImage(data.getProfile_thumbimg(), holder.postImage, R.drawable.blue_rectengular);
        holder.userName.setText(data.getUsername());
        // is_follow drives the button: 1 shows Following, 2 shows Pending and anything else shows
        // Follow. A null or non-numeric value throws here, after the image and name are already
        // set.
        int is_follow = Integer.parseInt(data.getIs_follow());

        if (clickedPosition == position) {
            holder.progressBarBtn.setVisibility(View.VISIBLE);
            holder.flFollowingLayout.setClickable(false);
        } else {
            holder.flFollowingLayout.setClickable(true);
            holder.progressBarBtn.setVisibility(View.GONE);
        }

        if (is_follow == 1) {
            holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
            holder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.grey_color));
            holder.tvFollowFollowing.setText(activity.getString(R.string.following));
        } else if (is_follow == 2) {
            holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.pending_request_button_bg));
            holder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.pending_color));
            holder.tvFollowFollowing.setText(activity.getString(R.string.pending));
        } else {
            holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));
            holder.tvFollowFollowing.setTextColor(activity.getResources().getColor(R.color.red));
            holder.tvFollowFollowing.setText(activity.getString(R.string.follow));
        }
        // Rows whose mypet value is "1" hide the follow control entirely.
        if ("1".equals(data.getMypet())) {
            holder.flFollowingLayout.setVisibility(View.GONE);
        } else {
            holder.flFollowingLayout.setVisibility(View.VISIBLE);
        }
        // setFollowingstatus indexes list by a DocumentObject's itemPosition, so the position
        // passed here only matches while list keeps the same order and filter.
        holder.flRow.setOnClickListener(view -> {
            AndroidUtilities.hideKeyboard(view);
            BaseFragment fragment = new PetsProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("petId", data.getId());
            bundle.putString("petName", data.getUsername());
            bundle.putString("petDisplayname", data.getDisplayname());
            bundle.putInt("itemPosition", position);
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        });
        // The spinner is shown on this holder right away, and clickedPosition keeps it through
        // later rebinds. Status "0" follows with val 1 when online, while the offline case clears
        // the busy mark again. Any other status opens the unfollow dialog with val 0.
        holder.tvFollowFollowing.setOnClickListener(view -> {
            AndroidUtilities.hideKeyboard(view);
            holder.progressBarBtn.setVisibility(View.VISIBLE);
            holder.flFollowingLayout.setClickable(false);
            clickedPosition = position;
            if ("0".equals(data.getIs_follow())) {
                if (ApplicationLoader.isOnline()) {
                    followUserOnServer(holder, 1, data, position);
                } else {
                    clickedPosition = -1;
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            } else {// if already following then unfollow
                openBottomAlertDialog(holder, position, 0, data);
            }
            // The delayed full rebind lets clickedPosition decide the spinner. It stays for a
            // started request and disappears if the offline branch reset the mark.
            AndroidUtilities.runOnUIThread(() -> {
                notifyDataSetChanged();

            }, 200);
        });
    }

    /**
     * val is the follow value sent if the user confirms; the only caller shown passes 0.
     */
    private void openBottomAlertDialog(final ItemViewHolder holder, final int position, int val, final TagSearchResultData data) {
        try {
            View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(sheetView);
            builder.setCancelable(true);

            FrameLayout tvDeleteLayout = (FrameLayout) sheetView.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = (TypefaceTextView) sheetView.findViewById(R.id.tvDeletePost);
            View flEditPost = sheetView.findViewById(R.id.flEditPost);
            flEditPost.setVisibility(View.GONE);
            View flShareOnFacebook = sheetView.findViewById(R.id.flShareOnFacebook);
            flShareOnFacebook.setVisibility(View.GONE);
            View flShareOnTwitter = sheetView.findViewById(R.id.flShareOnTwitter);
            flShareOnTwitter.setVisibility(View.GONE);
            View flEmailPost = sheetView.findViewById(R.id.flEmailPost);
            flEmailPost.setVisibility(View.GONE);
            View flMessagePost = sheetView.findViewById(R.id.flMessagePost);
            flMessagePost.setVisibility(View.GONE);
            View flMore = sheetView.findViewById(R.id.flMore);
            flMore.setVisibility(View.GONE);

            FrameLayout flClose = (FrameLayout) sheetView.findViewById(R.id.flClose);

            tvDeleteLayout.setVisibility(View.VISIBLE);
            tvDeletePost.setText("Unfollow");
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog window is anchored to the bottom of the screen with its background dim
            // cleared.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);

            params.gravity = Gravity.BOTTOM;
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(params);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.x = 0;
            params.y = 0;
            dialog.show();

            // Confirming sends the request with the stored val when online; offline it only shows
            // a toast.
            tvDeleteLayout.setOnClickListener(v -> {
                dialog.dismiss();
                if (ApplicationLoader.isOnline()) {
                    followUserOnServer(holder, val, data, position);
                } else {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });

            // dismiss() does not fire the cancel listener, so the close button and the cancel path
            // (back press or outside touch) each reset the busy row themselves.
            flClose.setOnClickListener(v -> {
                dialog.dismiss();
                clickedPosition = -1;
                notifyDataSetChanged();
            });

            dialog.setOnCancelListener(d -> {
                clickedPosition = -1;
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a followpet request from the stored user id, session id, pet id and val, and posts it
     * to AndroidUtilities.URL. The delegate handles the reply. A null request body stops here
     * before anything is sent.
     */
    private void followUserOnServer(final ItemViewHolder holder, final int val, final TagSearchResultData data, final int position) {
        try {
            PreferenceStore storage = PreferenceStore.getInstance();
            String petId = data.getId();
            JSONObject followObject = JsonRequestMaker.createFollowUnFollowRequest("followpet", storage.getId(), storage.getSessionId(), petId, val, true);
            if (followObject == null) return;
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(followObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONObject jsonObject = object.getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");

                            // Only a reply whose response object carries code 200 changes state.
                            // The returned follow string is written into the shared item, so list
                            // and filterList both see it. For example, following a private pet
                            // sends val 1, the server answers follow "2", the row rebinds as
                            // Pending, and an alert says the request was sent.
                            if (code == 200) {
                                String is_follow = jsonObject.getString("follow");
                                data.setIs_follow(is_follow);
                                list.set(position, data);
                                if ("1".equalsIgnoreCase(is_follow)) {
                                    if (followSuccess != null)
                                        followSuccess.followSuccess(data);
                                } else if ("2".equalsIgnoreCase(is_follow)) {
                                    if (val == 1) {
                                        AndroidUtilities.showAlert("This pet is private", "Your Request has been sent!", activity);
                                    }
                                }
                            }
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
     * Lower-cases the query and rebuilds list from filterList. An empty query restores every row;
     * otherwise only rows whose lower-cased username contains the query are kept, e.g. "bu" keeps
     * Buddy and drops Max. It does nothing until setData or addAll has created both lists, and a
     * null query throws before that check.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        if (filterList == null || list == null) {
            return;
        }
        list.clear();
        if (charText.length() == 0) {
            list.addAll(filterList);
            notifyDataSetChanged();
        } else if (!filterList.isEmpty()) {
            for (TagSearchResultData data : filterList) {
                if (data.getUsername().toLowerCase().contains(charText)) {
                    list.add(data);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Caches the row views. The follow control starts visible, and bindView sets its final state
     * for each row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBarBtn;
        private final LinearLayout flRow;
        private final ImageView postImage;
        private final TypefaceTextView userName, tvFollowFollowing;
        private final FrameLayout flFollowingLayout;

        public ItemViewHolder(View view) {
            super(view);
            this.progressBarBtn = (ProgressBar) view.findViewById(R.id.progressBarBtn);
            flRow = (LinearLayout) view.findViewById(R.id.flRow);
            postImage = (ImageView) view.findViewById(R.id.postImage);
            userName = (TypefaceTextView) view.findViewById(R.id.userName);
            tvFollowFollowing = (TypefaceTextView) view.findViewById(R.id.tvFollowFollowing);
            flFollowingLayout = (FrameLayout) view.findViewById(R.id.flFollowingLayout);
            flFollowingLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes followingstatus into the row at itemPosition of list as it stands now, filtered or
     * not, then redraws. An index out of range or a null list is caught and ignored, leaving the
     * rows unchanged.
     */
    public void setFollowingstatus(DocumentObject item) {
        if (item == null)
            return;
        try {
            list.get(item.itemPosition).setIs_follow(item.followingstatus);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
