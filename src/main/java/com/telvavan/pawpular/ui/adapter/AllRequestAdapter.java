/*
 * A RecyclerView adapter for request notifications. Each row shows an avatar, a message with
 * clickable spans, a time, and accept and decline buttons. Row taps and accept or decline taps go
 * to the host through ClickListener, and avatar taps open a user or pet profile fragment on the
 * activity. Span taps come back through SpanTextHandler: a single-# hashtag opens a hashtag post
 * listing, and any other span sends a Searchuserbyname POST whose reply picks the profile screen.
 * The adapter owns its list: setData copies the input, and removeItem, addAll and clear change
 * that copy.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.NotificationsDataNew;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.HashtagPostListingFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.spantext.CustomSpanText;
import com.telvavan.pawpular.util.spantext.SpanTextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AllRequestAdapter extends RecyclerView.Adapter implements SpanTextHandler {
    /**
     * Stays null until setData or addAll runs; getItemCount and the mutators treat null as an
     * empty list.
     */
    List<NotificationsDataNew> notificationsDataNewList;
    /**
     * Lets the host decide how to open a notification and how to act on accept or decline; the
     * adapter only reports the row.
     */
    public interface ClickListener{
        void openScreen(NotificationsDataNew data, int position);
        /**
         * type is "A" for accept and "D" for decline, as passed by setCLickListener.
         */
        void acceptDeclineRequest(NotificationsDataNew data, int position,String type);

    }
    /**
     * May stay null; every row click handler checks it before calling, so taps do nothing until a
     * listener is set.
     */
    private  ClickListener clickListener;
    /**
     * Built in the constructor with this adapter as the handler, so span taps come back to
     * handleTextSpanClicked.
     */
    private final CustomSpanText customSpanText;
    ArrayList<String> listOfPatters = new ArrayList<>(Arrays.asList(AppConstants.linkPatterns));

    BaseActivity activity;

    /**
     * The activity is used for fragment navigation, progress dialogs and toasts, so it must
     * outlive the adapter's pending requests.
     */
    public AllRequestAdapter(BaseActivity mContext) {
        this.activity = mContext;
        customSpanText = new CustomSpanText(this.activity, this);

    }
    /**
     * position must be within the list, or List.remove throws. notifyDataSetChanged rebinds every
     * row, so the positions captured in click handlers are refreshed after a removal.
     */
    public void removeItem(int position){
        if (notificationsDataNewList != null) {

            notificationsDataNewList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Copies the items into a fresh ArrayList, so later changes to the caller's list do not reach
     * the adapter. The argument must be non-null, unlike addAll, which ignores null.
     */
    public void setData(List<NotificationsDataNew> notificationsDataNewList) {

        this.notificationsDataNewList = new ArrayList<>();
        this.notificationsDataNewList.addAll(notificationsDataNewList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, creating the list when setData has not run yet; a null argument
     * is ignored.
     */
    public void addAll(List<NotificationsDataNew> notificationsDataNewList) {
        if (notificationsDataNewList == null) return;
        if(this.notificationsDataNewList==null){
            this.notificationsDataNewList=new ArrayList<>();
        }
        this.notificationsDataNewList.addAll(notificationsDataNewList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_request_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        NotificationsDataNew data = notificationsDataNewList.get(position);
        // When getUserBy is null, an empty path is passed instead of dereferencing null.
        GlideUtils.loadcircleImage(data.getUserBy()!=null?data.getUserBy().getProfile_thumbimg(): "",mHolder.userImage, R.drawable.pic_user);
        // A leading space is added, and the same string goes to createLinks, so span ranges are
        // computed on exactly the text shown.
        String message = " "+data.getMessage();
        mHolder.tvNotification.setText(message);
        customSpanText.createLinks(mHolder.tvNotification, ""+message, AppConstants.linkPatterns);
        mHolder.tvTime.setText(data.getPost_time());
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // this row's data and position.
        setCLickListener(mHolder,data,position);

    }

    /**
     * The time label and the detail layout both lead to openScreen. The avatar opens a profile
     * directly, and the accept and decline labels report "A" or "D" to the listener.
     */
    private void setCLickListener(ItemViewHolder mHolder,NotificationsDataNew data,int position){
        mHolder.tvTime.setOnClickListener(view -> {
            if(clickListener!=null){
                clickListener.openScreen(data,position);
            }
        });
        mHolder.notificationDetailLayou.setOnClickListener(view -> {
            if(clickListener!=null){
                clickListener.openScreen(data,position);
            }
        });
        mHolder.userImage.setOnClickListener(view -> {
            // An avatar with no sender does nothing when tapped.
            if(data.getUserBy()==null){
                return;
            }
            Bundle bundle = new Bundle();
            // Type "U" opens ProfileFragment with user keys, and "P" opens PetsProfileFragment
            // with pet keys; any other type leaves the tap with no effect.
            if("U".equals(data.getUserBy().getType())){
              bundle.putString("userId",data.getUserBy().getId());
              bundle.putString("userName",data.getUserBy().getUsername());
              bundle.putString("displayName",data.getUserBy().getDisplayname());
              activity.replaceFragment(ProfileFragment.newInstance(false,bundle));

            }else if("P".equals(data.getUserBy().getType())){
                PetsProfileFragment fragment = new PetsProfileFragment();
                bundle.putString("petId",data.getUserBy().getId());
                bundle.putString("petName",data.getUserBy().getUsername());
                bundle.putString("petDisplayname",data.getUserBy().getDisplayname());
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
            }

        });
        mHolder.acceptTv.setOnClickListener(view -> {
            if(clickListener!=null){
                clickListener.acceptDeclineRequest(data,position,"A");
            }
        });
        mHolder.declineTv.setOnClickListener(view -> {
            if(clickListener!=null){
                clickListener.acceptDeclineRequest(data,position,"D");
            }
        });
    }
    @Override
    public int getItemCount() {
        return notificationsDataNewList == null ? 0 : notificationsDataNewList.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding does not repeat findViewById.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        private TextView tvNotification,acceptTv,declineTv;
        private LinearLayout notificationDetailLayou;
        private TextView tvTime;
        public ItemViewHolder(View itemView) {
            super(itemView);
            notificationDetailLayou = itemView.findViewById(R.id.notificationDetailLayou);
            userImage = itemView.findViewById(R.id.userImage);
            tvNotification = itemView.findViewById(R.id.tvNotification);
            acceptTv = itemView.findViewById(R.id.acceptTv);
            declineTv = itemView.findViewById(R.id.declineTv);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }


    /**
     * Empties the existing list instead of dropping it, so a following addAll appends to the same
     * instance.
     */
    public void clear() {
        if (notificationsDataNewList != null) {
            notificationsDataNewList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void handleTextSpanClicked(String text, String patter, int position) {
        if (!text.startsWith("#")) {
            getUserDetail(text);
        } else if (text.startsWith("##")) {

            if (text.contains("PAW" + "$")) {
                text = text.replace("PAW" + "$", " ");
            }

            getUserDetail(text);
        } else {

            openTagPostListScreen(text);
        }
    }

    /**
     * Taps on plain text outside any span are ignored.
     */
    @Override
    public void handleOtherTextClicked() {

    }

    /**
     * Strips the leading "#", so "#Lover" searches "Lover". The length check stops a bare "#" from
     * opening a listing with an empty search.
     */
    private void openTagPostListScreen(String tag) {
        //tag in format #Lover
        if (tag.length() < 2) return;

        BaseFragment postListingFragment=new HashtagPostListingFragment();
        Bundle bundle=new Bundle();
        bundle.putString("textSearch", tag.substring(1));
        postListingFragment.setArguments(bundle);
            activity.replaceFragment(postListingFragment);
    }

    /**
     * Builds a Searchuserbyname request for the tapped text, shows a progress dialog, and posts it
     * to AndroidUtilities.URL. The delegate then reads details.post_for and details.id to choose
     * which profile screen to open.
     */
    private void getUserDetail(final String value) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            JSONObject obj = JsonRequestMaker.createSearchUserDetailRequest("Searchuserbyname", preferenceStore.getId(), preferenceStore.getSessionId(), value);
            // Returns before the progress dialog is shown, so no dialog is left open when no
            // request could be built.
            if (obj == null) return;
            AndroidUtilities.startProgressDialog(activity);
            final RequestUtil util = new RequestUtil();
            util.reset();
            final RequestUtil.RequestVars reqVars = util.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl(AndroidUtilities.URL);
            reqVars.setDataString(obj.toString());
            util.sendRequest();
            util.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    super.onRequestSuccess(result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject response = jsonObject.getJSONObject("response");
                        // The dialog is dismissed as soon as the response envelope is read, before
                        // the status code is checked.
                        AndroidUtilities.stopProgressDialog(activity);
                        // A reply without a code field ends handling with no navigation and no
                        // message.
                        if (response == null || !response.has("code")) return;

                        String message = response.getString("message");
                        int statusCode = response.getInt("code");
                        if (statusCode == 200) {
                            JSONObject detail = response.getJSONObject("details");
                            // post_for picks the screen. "P" opens the pet profile. "U" opens the
                            // user profile through MainActivity.openProfile, so the activity must
                            // be a MainActivity. "B" and "S" open ProfilePreviewFragment with true
                            // and false as the first argument. Any other value does nothing.
                            String searchType = detail.getString("post_for");//U,B,P,S

                            String id = detail.getString("id");
                            String userName = "";
                            Bundle bundle = new Bundle();
                            // The checks run in order, so the "##" case overrides the "#" result.
                            // replaceAll removes every occurrence, not only the prefix: "@rex"
                            // gives "rex", "@a@b" gives "ab", and a value with none of these
                            // prefixes leaves userName empty.
                            if (value.startsWith("#")) {

                                userName = value.replaceAll("#", "");
                            }
                            if (value.startsWith("@")) {
                                userName = value.replaceAll("@", "");
                            }

                            if (value.startsWith("##")) {

                                userName = value.replaceAll("##", "");

                            }
                            if ("P".equals(searchType)) {
                                bundle.putString("petId", id);
                                bundle.putString("petName", userName);
                                // Trimming drops the space left by the PAW$ replacement. For
                                // example, "##PAW$Bella" becomes "## Bella", then userName "
                                // Bella", then the display name "Bella".
                                bundle.putString("petDisplayname", userName.trim());
                                PetsProfileFragment profileFragment = new PetsProfileFragment();
                                profileFragment.setArguments(bundle);
                                    activity.replaceFragment(profileFragment);

                            } else if ("U".equals(searchType)) {

                                bundle.putString("userId", id);
                                bundle.putString("userName", userName);
                                bundle.putString("displayName", userName.trim());
                                ((MainActivity) activity).openProfile(bundle,false);
                            } else if ("B".equals(searchType)) {
                                ProfilePreviewFragment profilePreviewFragment=ProfilePreviewFragment.Companion.newInstance(true,null,id,true);
                                activity.replaceFragment(profilePreviewFragment);

                            } else if ("S".equals(searchType)) {
                                ProfilePreviewFragment profilePreviewFragment=ProfilePreviewFragment.Companion.newInstance(false,null,id,true);
                                activity.replaceFragment(profilePreviewFragment);

                            }

                        } else {
                            // For any non-200 code, the server's message is shown as a short toast
                            // when it is not empty.
                            if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are only printed; no toast or navigation follows.
                        e.printStackTrace();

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
                    // Closes the dialog here as well before the base behaviour runs.
                    AndroidUtilities.stopProgressDialog(activity);
                    super.runCommon();
                }
            });

        } catch (Exception e) {
            // Exceptions while building or sending the request are logged to FileLog instead of
            // propagating into the click handler.
            FileLog.e(e);

        }

    }


}
