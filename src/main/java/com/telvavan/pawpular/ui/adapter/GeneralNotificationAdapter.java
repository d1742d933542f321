/*
 * Shows a list of notifications, each with the sender's round avatar, the message with tappable
 * links, the time and, for post-related types, a square post thumbnail. Rows come in through
 * setData or addAll. Each bind wires the row's views either to the host's ClickListener or
 * straight to a profile screen through the activity. Link taps inside a message return through
 * handleTextSpanClicked: a plain hashtag opens the hashtag post listing, and any other token is
 * looked up on the server by getUserDetail, whose reply picks a pet, user or preview profile
 * screen to open.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the SpanTextHandler for its own CustomSpanText, so link taps in any row's message land
 * in handleTextSpanClicked.
 */
public class GeneralNotificationAdapter extends RecyclerView.Adapter implements SpanTextHandler {

    BaseActivity activity;
    /**
     * Stays null until setData or addAll receives a non-null list; getItemCount treats null as
     * empty.
     */
    List<NotificationsDataNew> notificationsDataNewList;
    private ClickListener clickListener;
    private final CustomSpanText customSpanText;

    public GeneralNotificationAdapter(BaseActivity activity) {
        this.activity = activity;
        // One span helper is built per adapter and shared by every row, and it calls back into
        // this adapter.
        customSpanText = new CustomSpanText(this.activity, this);
    }

    /**
     * Replaces the rows with a new ArrayList holding the given items, so the adapter does not
     * share the caller's list object. A null argument is ignored and the current rows stay.
     */
    public void setData(List<NotificationsDataNew> notificationsDataNewList) {
        if (notificationsDataNewList == null) return;
        this.notificationsDataNewList = new ArrayList<>();
        this.notificationsDataNewList.addAll(notificationsDataNewList);
        notifyDataSetChanged();

    }

    /**
     * Appends to the current rows, creating the list on first use; null is ignored. The whole list
     * is redrawn, not only the new range.
     */
    public void addAll(List<NotificationsDataNew> notificationsDataNewList) {
        if (notificationsDataNewList == null) return;
        if (this.notificationsDataNewList == null) {
            this.notificationsDataNewList = new ArrayList<>();
        }
        this.notificationsDataNewList.addAll(notificationsDataNewList);
        notifyDataSetChanged();

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_notification_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The position indexes straight into the list, so data must be set before the RecyclerView
        // asks for rows.
        final NotificationsDataNew notificationsData = notificationsDataNewList.get(position);

        GlideUtils.loadcircleImage(notificationsData.getUserBy().getProfile_thumbimg(), itemViewHolder.userImage, R.drawable.defult_place_holder_new);
        itemViewHolder.tvComment.setText(notificationsData.getMessage());
        // The text is set plain first and then reformatted by createLinks with the patterns from
        // AppConstants; the "" + turns a null message into the string "null" rather than passing
        // null.
        customSpanText.createLinks(itemViewHolder.tvComment, "" + notificationsData.getMessage(), AppConstants.linkPatterns);
        itemViewHolder.tvUserName.setText(notificationsData.getUserBy().getUsername());
        itemViewHolder.tvTime.setText(notificationsData.getPost_time());
        showPostData(itemViewHolder, notificationsData, position);

        // Listeners are reattached on every bind so that they capture this row's item and
        // position, not those of an item the recycled holder showed before.
        setCLickListener(itemViewHolder, notificationsData, position);
    }

    /**
     * Only the listed post-related types get a thumbnail. For them, a postdatatype of "0" uses
     * postdataname and any other value uses postdata_thumb. For example, P_LIKE with type "0"
     * shows postdataname and with type "1" shows postdata_thumb, while a type such as BECOME
     * matches no case, keeps the empty URL and hides the image.
     */
    private void showPostData(ItemViewHolder holder, NotificationsDataNew notificationsData, int position) {
        String postDataUrl = "";
        switch (notificationsData.getNotify_type()) {
            case "TAGGED":
            case "NEWPOST":
            case "U_COMMENT":
            case "F_POST":
            case "PSHARED":
            case "USHARED":
            case "P_LIKE":
            case "P_COMMENT":
                if ("0".equals(notificationsData.getData().getPostdatatype())) {
                    postDataUrl = notificationsData.getData().getPostdataname();
                } else {
                    postDataUrl = notificationsData.getData().getPostdata_thumb();
                }
                break;
            case "UADDED_COMMENT":
                if ("0".equals(notificationsData.getData().getPostdatatype())) {
                    postDataUrl = notificationsData.getData().getPostdataname();
                } else {
                    postDataUrl = notificationsData.getData().getPostdata_thumb();
                }
                break;
        }

        // The image has to be made visible again here because holders are recycled between rows
        // with and without thumbnails.
        if (TextUtils.isEmpty(postDataUrl)) {
            holder.postImage.setVisibility(View.GONE);
        } else {
            holder.postImage.setVisibility(View.VISIBLE);
            GlideUtils.loadSquareImage(postDataUrl, holder.postImage, R.drawable.gray_background);
        }
    }

    private void setCLickListener(ItemViewHolder holder, NotificationsDataNew notificationsData, int position) {

        // The user block and the time both hand the row to the host listener; with no listener
        // set, these taps do nothing.
        holder.llUserDetail.setOnClickListener(view -> {
            if (clickListener != null) clickListener.openScreen(notificationsData, position);
        });
        holder.tvTime.setOnClickListener(view -> {
            if (clickListener != null) clickListener.openScreen(notificationsData, position);
        });
        // A plain tap on the message text reaches the host only for the six types listed; every
        // other type does nothing here.
        holder.tvComment.setOnClickListener(view -> {
            if (clickListener != null) {
                switch (notificationsData.getNotify_type()) {
                    case "BECOME":
                    case "SS":
                    case "RV":
                        clickListener.openScreen(notificationsData, position);
                        break;
                    case "DV":
                    case "DR":
                    case "MEMBER_ASSIGN":
                        clickListener.openScreen(notificationsData, position);
                        break;
                }
            }
        });
        // Name and avatar taps bypass the host listener and open the sender's ProfileFragment
        // directly, passing id, username and display name; rows without a sender ignore the tap.
        holder.tvUserName.setOnClickListener(view -> {
            if (notificationsData.getUserBy() != null) {
                Bundle args = new Bundle();
                args.putString("userId", notificationsData.getUserBy().getId());
                args.putString("userName", notificationsData.getUserBy().getUsername());
                args.putString("displayName", notificationsData.getUserBy().getDisplayname());
                activity.replaceFragment(ProfileFragment.newInstance(false, args));
            }
        });
        holder.userImage.setOnClickListener(view -> {
            if (notificationsData.getUserBy() != null) {
                Bundle args = new Bundle();
                args.putString("userId", notificationsData.getUserBy().getId());
                args.putString("userName", notificationsData.getUserBy().getUsername());
                args.putString("displayName", notificationsData.getUserBy().getDisplayname());
                activity.replaceFragment(ProfileFragment.newInstance(false, args));
            }
        });
        // The thumbnail goes to openPostScreen, separate from the openScreen used by the rest of
        // the row.
        holder.postImage.setOnClickListener(view -> {
            if (clickListener != null) clickListener.openPostScreen(notificationsData, position);
        });
    }

    @Override
    public void handleTextSpanClicked(String text, String type, int position) {

        if (!text.startsWith("#")) {
            getUserDetail(text);

            return;
        }
        // "##" marks a pet name, in which "PAW$" stands for a space
        if (text.startsWith("##")) {
            getUserDetail(text.contains("PAW$") ? text.replace("PAW$", " ") : text);
            return;
        }
        openTagPostListScreen(text);
    }

    @Override
    public void handleOtherTextClicked() {

    }

    /**
     * Needs at least one character after the "#": "#dogs" searches "dogs", and a bare "#" is
     * dropped.
     */
    private void openTagPostListScreen(String text) {
        if (text.length() < 2) return;
        BaseFragment hashtagFragment = new HashtagPostListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("textSearch", text.substring(1));
        hashtagFragment.setArguments(bundle);
        activity.replaceFragment(hashtagFragment);
    }

    @Override
    public int getItemCount() {
        return notificationsDataNewList == null ? 0 : notificationsDataNewList.size();
    }


    /**
     * Empties the rows but keeps the same list object, so a later addAll appends to it; does
     * nothing before any data has arrived.
     */
    public void clear() {
        if (notificationsDataNewList != null) {
            notificationsDataNewList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Looks up each view once per holder. The name view starts hidden and no bind step shows it.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        private LinearLayout llUserDetail;
        private TextView tvComment;
        private TextView tvTime;
        private ImageView postImage;
        private TextView tvUserName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.userImage);
            llUserDetail = itemView.findViewById(R.id.llUserDetail);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvTime = itemView.findViewById(R.id.tvTime);
            postImage = itemView.findViewById(R.id.postImage);
            tvUserName = itemView.findViewById(R.id.tvUserName);

            tvUserName.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server which account the tapped text names, sending a "Searchuserbyname" request
     * built with the stored user and session ids. If no request body is built, it returns before
     * the progress dialog appears; otherwise the dialog stays up until a callback stops it.
     * Exceptions while building or sending are logged through FileLog.
     */
    private void getUserDetail(String text) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            String userId = preferenceStore.getId();
            String sessionId = preferenceStore.getSessionId();
            JSONObject jsonObject = JsonRequestMaker.createSearchUserDetailRequest("Searchuserbyname", userId, sessionId, text);
            if (jsonObject == null) return;
            AndroidUtilities.startProgressDialog(activity);

            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(com.android.volley.Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                    try {
                        // The reply's "response" object carries code and message, plus a "details"
                        // object with post_for and id when the code is 200; a missing key throws
                        // into the catch below.
                        JSONObject object = new JSONObject(response).getJSONObject("response");
                        AndroidUtilities.stopProgressDialog(activity);
                        if (object != null && object.has("code")) {
                            String message = object.getString("message");
                            if (object.getInt("code") == 200) {

                                JSONObject details = object.getJSONObject("details");
                                String postFor = details.getString("post_for");
                                String postId = details.getString("id");
                                Bundle args = new Bundle();
                                String username = "";
                                // The name passed on is the text with its marker characters
                                // stripped: "@rex" gives "rex", and "##Max Paw" gives "Max Paw"
                                // because the "#" branch already removes every "#".
                                if (text.startsWith("#"))
                                    username = text.replaceAll("#", "");
                                if (text.startsWith("@"))
                                    username = text.replaceAll("@", "");
                                if (text.startsWith("##"))
                                    username = text.replaceAll("##", "");
                                // post_for picks the screen. P opens the pet profile. U opens the
                                // user profile through openProfile, which needs the activity to be
                                // a MainActivity. B and S open ProfilePreviewFragment with true
                                // and false as the first argument. Any other value opens nothing.
                                if ("P".equals(postFor)) {
                                    args.putString("petId", postId);
                                    args.putString("petName", username);
                                    args.putString("petDisplayname", username.trim());
                                    BaseFragment profileFragment = new PetsProfileFragment();
                                    profileFragment.setArguments(args);
                                    activity.replaceFragment(profileFragment);

                                } else if ("U".equals(postFor)) {
                                    args.putString("userId", postId);
                                    args.putString("userName", username);
                                    args.putString("displayName", username.trim());
                                    ((MainActivity) activity).openProfile(args, false);
                                } else if ("B".equals(postFor)) {
                                    activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, postId, true));


                                } else if ("S".equals(postFor)) {
                                    activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, postId, true));

                                }

                            } else {
                                // A non-200 code only shows the server's message, and only when
                                // that message is non-empty.
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                // On a network failure the dialog is closed and a generic server-issue toast is
                // shown instead of any server message.
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                // Also closes the progress dialog before the base class's common handling runs.
                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                    super.runCommon();
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }

    }

    /**
     * Implemented by the host screen. openScreen receives taps on the user block, the time and
     * certain message types, and openPostScreen receives taps on the post thumbnail. Both get the
     * item and its position at bind time.
     */
    public interface ClickListener {
        void openScreen(NotificationsDataNew postData, int position);

        void openPostScreen(NotificationsDataNew postData, int position);
    }
}
