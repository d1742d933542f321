/*
 * A RecyclerView adapter for blocked users. Each row shows an avatar, display name, username and
 * an unblock label. Tapping unblock posts a blockuser request with flag "0". On a 200 code, the
 * adapter finds the row's current index and passes it to ClickListerner, so the host can update
 * the list. Tapping the name area or avatar opens that user's profile through MainActivity.
 * clickedPosition controls which row shows its progress bar, and every response resets it to -1
 * and rebinds all rows.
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
import com.telvavan.pawpular.model.BlockedUserData;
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

public class BlockedUserAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list by reference rather than a copy, so changes the caller makes show up
     * after the next notify.
     */
    List<BlockedUserData> list;
    BaseActivity activity;
    public interface ClickListerner {
           /**
            * position is the row's index in the list when the 200 reply arrives, not when it was
            * tapped.
            */
           void onSuccess(int position);
    }
    ClickListerner clickListerner;
    public void setClickListerner(ClickListerner clickListerner) {
        this.clickListerner = clickListerner;
    }
    /**
     * -1 means no row is pending; a matching position shows that row's progress bar on bind.
     */
    int clickedPosition = -1;
    public BlockedUserAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list reference as is; a null list gives zero rows.
     */
    public void setData(List<BlockedUserData> list){

        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blocked_user_row_layout,parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        BlockedUserData data = list.get(position);
        GlideUtils.loadcircleImage(data.getProfImg(),mHolder.userImage,R.drawable.pic_user);
        mHolder.tvDisplayName.setText(data.getDisplayname());
        mHolder.tvUsername.setText(data.getUsername());
        mHolder.tvBlockUnblock.setText(R.string.unblock);
        mHolder.tvBlockUnblock.setOnClickListener(view -> {
            // The position is captured at bind time. onSuccess receives the row's position at the
            // time the response arrives.
            unBlockUser(data, position);
        });
        // Visibility is set in both branches because holders are recycled; otherwise a reused view
        // could keep an old row's spinner.
        if (clickedPosition == position) {
            ((ItemViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) holder).progressBar.setVisibility(View.GONE);
        }
        mHolder.llUserName.setOnClickListener(view -> {
            openProfile(data);
        });
        mHolder.userImage.setOnClickListener(view -> {
            openProfile(data);
        });

    }

    /**
     * The cast requires the adapter to be built with a MainActivity; any other BaseActivity would
     * throw ClassCastException on tap.
     */
    private void openProfile(BlockedUserData data){
        Bundle bundle = new Bundle();
        bundle.putString("userId",data.getUserid());
        bundle.putString("userName",data.getUsername());
        bundle.putString("displayName",data.getDisplayname());
        ((MainActivity)activity).openProfile(bundle,false);
    }
    private void unBlockUser(BlockedUserData data,int position){
        try {
            // The target user id goes into the request alongside the stored user and session ids.
            String userId = data.getUserid();
            PreferenceStore preferenceStore=PreferenceStore.getInstance();
            // The "0" flag on the blockuser call asks for an unblock of userId.
            final JSONObject json = JsonRequestMaker.createBlockUnblockRequest("blockuser",preferenceStore.getId(),preferenceStore.getSessionId(),"0",userId);

            // If no request could be built, nothing is sent and no state changes.
            if(json==null){
                return;
            }

            final RequestUtil util=new RequestUtil();

            util.reset();
            final RequestUtil.RequestVars reqVars=util.builder();

            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl (AndroidUtilities.URL);
            reqVars.setDataString(json.toString());
            util.sendRequest();
            util.setRequestDelegate(new RequestUtil.SimpleRequestDelegate(){
                @Override
                public void onRequestSuccess(String result) {
                    super.onRequestSuccess(result);


                    try{

                        // Cleared before parsing, so even a malformed body leaves no row marked
                        // pending.
                        clickedPosition = -1;
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject response = jsonObject.getJSONObject("response");

                        if(response.has("code")){
                            int status_code=response.getInt("code");
                            if(status_code==200){
                                // Looks the row up again by equals. For example, if the row at
                                // index 3 was tapped and row 1 was removed first, onSuccess gets
                                // 2. A row that is no longer present is not reported.
                                int currentPosition = list == null ? -1 : list.indexOf(data);
                                if(clickListerner!=null && currentPosition != -1){
                                    clickListerner.onSuccess(currentPosition);
                                }

                            }
                        }
                        // Success then triggers the same reset and full rebind as a failure.
                        runCommon();
                    }catch(Exception e){e.printStackTrace();}
                }



                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Failures show no message; they only clear the pending row and refresh.
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    clickedPosition = -1;
                    notifyDataSetChanged();
                }
            });



        }
        catch(Exception e){FileLog.e(e);}

    }
    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }
    /**
     * Caches the row's views; progressBar is the per-row spinner shown while clickedPosition
     * matches.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TypefaceTextView tvUsername,tvDisplayName,tvBlockUnblock;
        LinearLayout llUserName;
        ProgressBar progressBar;
        public ItemViewHolder(View itemView) {
            super(itemView);
            llUserName=itemView.findViewById(R.id.llUserName);
            userImage=itemView.findViewById(R.id.userImage);
            tvUsername=itemView.findViewById(R.id.tvUsername);
            tvDisplayName=itemView.findViewById(R.id.tvDisplayName);
            tvBlockUnblock=itemView.findViewById(R.id.tvBlockUnblock);
            progressBar=itemView.findViewById(R.id.progressBar);
        }
    }
}
