/*
 * Lists users found by a search, each row with a picture, names and a block button, and sends a
 * block request when that button is tapped. setData hands in the rows. Binding fills each row,
 * hides the button on the current user's own row, and wires taps either to blockUser or to opening
 * the profile through MainActivity. blockUser posts a request built from the stored user id and
 * session id. When the reply carries code 200, it reports the user's current row index to the
 * ClickListerner. clickedPosition marks the row whose progress bar is shown, and a parsed reply or
 * a failed request resets it and redraws every row.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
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
import com.telvavan.pawpular.model.BlockListingSearchData;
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

public class SearchUsersToBlockAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order, set by setData; may be null. When a block reply arrives, the user is
     * looked up here again with indexOf.
     */
    List<BlockListingSearchData> list;
    ClickListerner clickListerner;
    /**
     * Position whose progress bar is shown, or -1 for none. runCommon sets it back to -1 when a
     * block request ends.
     */
    int clickedPosition = -1;

    public void setClickListerner(ClickListerner clickListerner) {
        this.clickListerner = clickListerner;
    }

    /**
     * Called with the user's index in list at the moment the server answers code 200.
     */
    public interface ClickListerner {
        void onSuccess(int position);
    }

    BaseActivity activity;

    public SearchUsersToBlockAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<BlockListingSearchData> list) {
        // Keeps the caller's list reference, so the indexOf lookup after a block sees any change
        // the caller has made to that list meanwhile.
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View          view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_user_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final int  position   = pos;
        ItemViewHolder holder     = (ItemViewHolder) viewHolder;
        final BlockListingSearchData data = list.get(position);

        GlideUtils.loadcircleImage(data.getProfile_img(), holder.userImage, R.drawable.pic_user);
        holder.tvDisplayName.setText(data.getDisplayname());
        holder.tvUsername.setText(data.getUsername());

        // The label is reset on every bind, so a recycled row always shows the block text.
        holder.tvBlockUnblock.setText(R.string.block);

        // Only the row at clickedPosition shows the spinner. Every other row hides it, so a
        // recycled row never keeps a stale one.
        if (clickedPosition == position) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }


        // the current user can't block themselves
        if (data.getId().equals(PreferenceStore.getInstance().getId())) {
            holder.tvBlockUnblock.setVisibility(View.GONE);
        } else {
            holder.tvBlockUnblock.setVisibility(View.VISIBLE);
        }



        holder.tvBlockUnblock.setOnClickListener(view -> {
            // Each tap handler hides the soft keyboard before acting.
            AndroidUtilities.hideKeyboard(view);

            // The position is captured at bind time. onSuccess receives the row's position at the
            // time the reply arrives.
            blockUser(data, position);
        });

        holder.llUserName.setOnClickListener(view -> {
            AndroidUtilities.hideKeyboard(view);

            openProfile(data);
        });

        holder.userImage.setOnClickListener(view -> {
            AndroidUtilities.hideKeyboard(view);

            openProfile(data);
        });
    }

    /**
     * Errors while building or sending the request are logged through FileLog, and the row is left
     * as it is. If JsonRequestMaker returns null, the method ends without sending anything.
     */
    private void blockUser(BlockListingSearchData data, int position) {
        try {

            String id = data.getId();

            PreferenceStore storeInstance = PreferenceStore.getInstance();
            // The arguments are the action "blockuser", the stored user id and session id, "1",
            // and the id of the user to block.
            JSONObject      jsonRequest   = JsonRequestMaker.createBlockUnblockRequest("blockuser", storeInstance.getId(), storeInstance.getSessionId(), "1", id);
            if (jsonRequest == null) return;

            // A new RequestUtil is made for each tap, so each block tap's reply goes to its own
            // delegate.
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonRequest.toString());
            requestUtil.sendRequest();

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonResponse  = new JSONObject(response);
                        JSONObject responseobj   = jsonResponse.getJSONObject("response");

                        // Only an inner code of 200 counts as success; any other code just ends
                        // the request. For example, {"response":{"code":200}} leads to onSuccess,
                        // while a reply with no "response" object throws here, is printed, and
                        // skips runCommon.
                        if (responseobj.has("code") && responseobj.getInt("code") == 200) {
                            // The position is found again at reply time because rows may have
                            // moved or been removed since the tap. A result of -1 means the user
                            // is no longer in the list, and nothing is reported.
                            int currentPosition = list == null ? -1 : list.indexOf(data);
                            if (clickListerner != null && currentPosition != -1) {
                                clickListerner.onSuccess(currentPosition);
                            }
                        }
                        runCommon();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError errorResp) {
                    super.onRequestFailed(errorResp);
                    runCommon();

                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    clickedPosition = -1;
                    notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }


    /**
     * Passes the keys userId, userName and displayName, as the other profile openers do, and opens
     * the profile as someone else's. The cast requires the host activity to be a MainActivity.
     */
    private void openProfile(BlockListingSearchData data) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getId());
        bundle.putString("userName", data.getUsername());
        bundle.putString("displayName", data.getDisplayname());

        ((MainActivity) activity).openProfile(bundle, false);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Views of one search row, including the block button and its progress bar, looked up once
     * when the row is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout            llUserName;
        ImageView               userImage;
        TypefaceTextView tvUsername;
        TypefaceTextView tvDisplayName;
        TypefaceTextView tvBlockUnblock;
        ProgressBar              progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llUserName = (LinearLayout) itemView.findViewById(R.id.llUserName);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
            tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            tvDisplayName = (TypefaceTextView) itemView.findViewById(R.id.tvDisplayName);
            tvBlockUnblock = (TypefaceTextView) itemView.findViewById(R.id.tvBlockUnblock);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

}
