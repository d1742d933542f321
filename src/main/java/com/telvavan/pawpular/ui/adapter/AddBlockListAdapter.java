/*
 * Shows users as RecyclerView rows with an avatar, display name, username and a block button, and
 * posts a block request to the server when that button is tapped. Tapping the name area or the
 * avatar opens that user's profile through MainActivity, so those taps need the activity passed in
 * to be a MainActivity. On a successful block reply the adapter finds the user again in the
 * current list and reports that index to the ClickListerner. Both success and failure reset
 * clickedPosition and redraw every row.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.List;

import org.json.JSONObject;

public class AddBlockListAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; null until setData is first called, and getItemCount reports 0 in
     * that case.
     */
    List<FollowersData> list;
    /**
     * Row whose progress bar is shown; -1 means none, and runCommon sets it back to -1 after every
     * reply.
     */
    int clickedPosition = -1;
    BaseActivity activity;
    /**
     * Optional; given the user's current index once their block succeeds.
     */
    ClickListerner clickListerner;

    public void setClickListerner(ClickListerner clickListerner) {
        this.clickListerner = clickListerner;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, then redraws every row.
     */
    public void setData(List<FollowersData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public AddBlockListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blocked_user_row_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        FollowersData data = list.get(position);
        GlideUtils.loadcircleImage(data.getProfile_img(), viewHolder.userImage, R.drawable.pic_user);
        viewHolder.tvDisplayName.setText(data.getDisplayname());
        viewHolder.tvUsername.setText(data.getUsername());
        // Rows here only offer blocking, so the label is set again on every bind.
        viewHolder.tvBlockUnblock.setText(R.string.block);
        // Listeners are set again on every bind and capture this bind's data and position, so a
        // recycled holder never acts on the user it showed before.
        viewHolder.tvBlockUnblock.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            blockUser(data, position);
        });
        viewHolder.llUserName.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            openProfile(data);
        });
        viewHolder.userImage.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            openProfile(data);
        });

        // Remove option to block yourself
        if (data.getUserid().equals(PreferenceStore.getInstance().getId())) {
            viewHolder.tvBlockUnblock.setVisibility(View.GONE);
        } else {
            viewHolder.tvBlockUnblock.setVisibility(View.VISIBLE);
        }

        // Compared with the bind position, so the spinner follows the row index rather than a
        // particular user.
        if (clickedPosition == position) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    // Open the profile of the user in this row
    private void openProfile(FollowersData data) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getUserid());
        bundle.putString("userName", data.getUsername());
        bundle.putString("displayName", data.getDisplayname());
        ((MainActivity) activity).openProfile(bundle, false);
    }

    /**
     * Sends a block request for this row's user. The position passed to the listener is the
     * user's row at the time the response arrives.
     */
    private void blockUser(FollowersData data, int position) {
        try {
            String blockUserId = data.getUserid();
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            // Builds a blockuser request with the flag value 1 for the signed-in user's id and
            // session; if no request object comes back, nothing is sent.
            JSONObject jsonObject = JsonRequestMaker.createBlockUnblockRequest("blockuser",
                    preferenceStore.getId(), preferenceStore.getSessionId(), "1", blockUserId);
            if (jsonObject == null)
                return;

            RequestUtil requester = new RequestUtil();
            requester.reset();
            RequestUtil.RequestVars requestVars = requester.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requester.sendRequest();
            requester.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // The status sits inside a "response" object, and only a code of 200
                        // counts as success.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // The index is looked up again with indexOf because rows may have
                            // moved or been removed since the tap; this relies on FollowersData
                            // equality, and -1 (user gone, or list null) skips the callback.
                            int currentPosition = list == null ? -1 : list.indexOf(data);
                            if (clickListerner != null && currentPosition != -1) {
                                clickListerner.onSuccess(currentPosition);
                            }
                        }
                        // Reached for any reply that parses, success or not; a reply that fails to
                        // parse goes to the catch below instead.
                        runCommon();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    // Clears the spinner and redraws every row, because the listener may have
                    // changed the list.
                    clickedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Errors while building or sending the request are logged, not rethrown, so a tap does
            // not crash the list.
            FileLog.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    /**
     * Callback for a finished block, given the row's index at the time of the reply.
     */
    public interface ClickListerner {
        void onSuccess(int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llUserName;
        ImageView userImage;
        TypefaceTextView tvUsername;
        TypefaceTextView tvDisplayName;
        TypefaceTextView tvBlockUnblock;
        ProgressBar progressBar;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            llUserName = itemView.findViewById(R.id.llUserName);
            userImage = itemView.findViewById(R.id.userImage);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvDisplayName = itemView.findViewById(R.id.tvDisplayName);
            tvBlockUnblock = itemView.findViewById(R.id.tvBlockUnblock);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
