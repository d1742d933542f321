/*
 * Lists pending invitations: each row shows the inviting user's avatar and display name, a
 * horizontal strip of pets, and accept and decline buttons. Either button posts the invitation id,
 * a status of "A" or "D", and the stored user and session ids to the server, and on a 200 response
 * the row is removed locally. A progress dialog opens before each request and closes on success,
 * failure, lost connection, or an exception while building the request. setData and addAll do not
 * notify the RecyclerView, so the caller refreshes it after loading.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UpcomingBean;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewInvitationAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    LayoutInflater inflater;
    /**
     * Null until data is loaded, and getItemCount treats null as empty. Rows are removed from it
     * after the server confirms an accept or a decline.
     */
    private List<UpcomingBean> mUpcomingData;
    private boolean isToLoad;
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NewInvitationAdapter(BaseActivity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.invitation_adater, parent, false);
        return new RequestViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof RequestViewHolder) {
            RequestViewHolder mViewHolder = (RequestViewHolder) viewHolder;
            if (mUpcomingData!=null) {
                UpcomingBean upcomingBean = mUpcomingData.get(position);
                GlideUtils.loadcircleImage(upcomingBean.getUser().getProfile_thumb_img(), mViewHolder.userImage, R.drawable.blue_profile_pic);
                // Both text views are filled with the display name.
                mViewHolder.tvUsername.setText(upcomingBean.getUser().getDisplayname());
                mViewHolder.tvDisplayname.setText(upcomingBean.getUser().getDisplayname());

                mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                ImageAdapterForWalkWithFriend imageAdapterForWalkWithFriend=new ImageAdapterForWalkWithFriend(activity);
                mViewHolder.recyclerView.setAdapter(imageAdapterForWalkWithFriend);
                imageAdapterForWalkWithFriend.setData(upcomingBean.getPets(),0);
                // Both buttons share one request method and differ only in the status they send;
                // position is the value captured at this bind.
                mViewHolder.declineTv.setOnClickListener(view -> {
                    apiForDeclineRequest(upcomingBean,position,"D");
                });
                mViewHolder.acceptTv.setOnClickListener(view -> {
                    apiForDeclineRequest(upcomingBean,position,"A");
                });
            }
        }
    }

    /**
     * Builds the body with JsonRequestMaker from the stored id and session id, sends it as a POST
     * to the shared URL, and handles the reply in the delegate below. The row is changed only
     * after the server answers with code 200.
     */
    private void apiForDeclineRequest(UpcomingBean upcomingBean, int position, String status) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            JSONObject receiveJson = JsonRequestMaker.acceptDeclineRequest(
                    preferenceStore.getId(), preferenceStore.getSessionId(), upcomingBean.getInvitation_Id(), status);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars builder = mRequestUtil.builder();
            builder.setMethod(Request.Method.POST);
            builder.setUrl(AndroidUtilities.URL);
            builder.setDataString(receiveJson.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // Stopped first so that the dialog closes even if parsing the reply
                        // throws.
                        AndroidUtilities.stopProgressDialog(activity);
                        // Reads the body under the "response" key into ResponseData; any code
                        // other than 200 leaves the list untouched and shows the server error
                        // text.
                        ResponseData simpleResponseVal = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (simpleResponseVal.getCode() == 200) {
                            // Removes the row at the position captured at bind time. For example,
                            // with three rows, accepting row 1 leaves two, so the calls are
                            // notifyItemRemoved(1) and notifyItemRangeChanged(1, 2). The full
                            // notifyDataSetChanged then rebinds every row, so each click handler
                            // captures its new position.
                            mUpcomingData.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, mUpcomingData.size());
                            notifyDataSetChanged();
                        } else {
                            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed shows the same server error text as a
                        // non-200 code.
                        AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                    }

                }

                @Override
                public void onRequestFailed(VolleyError result) {
                    super.onRequestFailed(result);
                    // On a Volley error the dialog closes and the server error text is shown, and
                    // the row stays.
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    // With no connection, the internet error text is shown instead of the server
                    // error.
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // Reached when building or sending the request throws, so the dialog started above
            // still gets closed.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Replaces the list with a copy of data, and null keeps the old list. Neither this nor addAll
     * notifies the RecyclerView.
     */
    public void setData(List<UpcomingBean> data) {
        if (data == null){
            return;
        }
        mUpcomingData = new ArrayList<>();
        mUpcomingData.addAll(data);
    }



    /**
     * Appends to the list, creating it if none was set yet; null is ignored.
     */
    public void addAll(List<UpcomingBean> data) {
        if (data == null){
            return;
        }
        if (mUpcomingData == null) {
            mUpcomingData = new ArrayList<>();
        }
        mUpcomingData.addAll(data);
    }

    public List<UpcomingBean> getDataList() {
        return mUpcomingData;
    }


    public void setIsToLoad(boolean isToLoad){
        this.isToLoad = isToLoad;
    }

    @Override
    public int getItemCount() {
        return mUpcomingData == null ? 0 : mUpcomingData.size();
    }

    private class RequestViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;
        public TypefaceTextView tvUsername;
        public TypefaceTextView tvDisplayname;
        public RecyclerView recyclerView;
        public TypefaceTextView declineTv;
        public TypefaceTextView acceptTv;

        public RequestViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.userImage);
            this.tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            this.tvDisplayname = (TypefaceTextView) itemView.findViewById(R.id.tvDisplayname);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            this.declineTv = (TypefaceTextView) itemView.findViewById(R.id.declineTv);
            this.acceptTv = (TypefaceTextView) itemView.findViewById(R.id.acceptTv);
        }
    }

    public interface ItemClickListener{
        void onItemClickListener(int position);
    }

}
