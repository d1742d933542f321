/*
 * Shows a list of users, each with avatar, username, display name and a follow-state button, in
 * one of several modes chosen by the forWhat string given to setData. The button's label and look
 * come from the mode and the row's following flag, and tapping it either asks the
 * FollowUnFollowUserListener to follow right away or opens a bottom dialog whose single action
 * asks it to unfollow. clickedPosition marks the row whose request is in flight and shows its
 * spinner until setData resets it or the dialog is cancelled or closed. Tapping the avatar or name
 * opens that user's profile or, after setForChat(true), a chat with them.
 */
package com.telvavan.pawpular.ui.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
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

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.List;

public class FollowersFollowingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The listener receives this same list object with each request, so the rows and the listener
     * share it.
     */
    private List<FollowersData> list;
    BaseActivity activity;
    /**
     * Mode string: userfollowings, userfollowers and petfollowers are matched; any other value,
     * including null before setData(data, forWhat) is called, falls to the last branch, which
     * reads the isfollowing field instead of is_following.
     */
    private String forWhat;
    FollowUnFollowUserListener followUnFollowUserListener;
    /**
     * Row whose follow or unfollow request is pending; -1 means none, and only that row shows its
     * spinner.
     */
    public int clickedPosition = -1;
    /**
     * When true, tapping a user opens a chat with them instead of their profile.
     */
    private boolean toChat;

    /**
     * Both callbacks receive the row index, the whole list and that row's item, and are skipped
     * when no listener is set.
     */
    public interface FollowUnFollowUserListener{
        void unFollowUser(int position, List<FollowersData> list, final FollowersData followersData);
        void followUser(int position, List<FollowersData> list, final FollowersData followersData);

    }

    public void setFollowUnFollowUserListener(FollowUnFollowUserListener followUnFollowUserListener) {
        this.followUnFollowUserListener = followUnFollowUserListener;
    }

    public FollowersFollowingsAdapter(BaseActivity activity){
        this.activity= activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_row_layout, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FollowersData followersData = list.get(position);
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        GlideUtils.loadcircleImage(followersData.getProfile_thumbimg(),itemHolder.userImage,R.drawable.pic_user);
        itemHolder.tvUsername.setText(followersData.getUsername());
        itemHolder.tvDisplayName.setText(followersData.getDisplayname());

        if (clickedPosition == position)
            itemHolder.progressBar.setVisibility(View.VISIBLE);
        else
            itemHolder.progressBar.setVisibility(View.GONE);

        // In this mode the button always reads Following in the blue style, and no flag is
        // checked.
        if("userfollowings".equals(forWhat)){
            itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));
            itemHolder.tvFollowFollowing.setText(R.string.following);
            itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#447fc3"));
        }else if("userfollowers".equals(forWhat) || "petfollowers".equals(forWhat)){
            // Flag values: 1 shows Following, 2 shows Pending, and anything else, including null,
            // shows Follow.
            if("1".equals(followersData.getIs_following())){
                itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
                itemHolder.tvFollowFollowing.setText(R.string.following);
                itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#6f6f6f"));
            }else if("2".equals(followersData.getIs_following())){
                itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.pending_request_button_bg));
                itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#f2b82c"));
                itemHolder.tvFollowFollowing.setText(R.string.pending);
            }else{
                itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));
                itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#447fc3"));
                itemHolder.tvFollowFollowing.setText(R.string.follow);
            }
        }else{
            // Same three states but read from the isfollowing field, and the Follow state here
            // keeps the following background with blue text instead of the blue follow background.
            if("1".equals(followersData.getIsfollowing())){
                itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
                itemHolder.tvFollowFollowing.setText(R.string.following);
                itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#6f6f6f"));
            }else if("2".equals(followersData.getIsfollowing())){
                itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.pending_request_button_bg));
                itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#f2b82c"));
                itemHolder.tvFollowFollowing.setText(R.string.pending);
            }else{
                itemHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
                itemHolder.tvFollowFollowing.setTextColor(Color.parseColor("#447fc3"));
                itemHolder.tvFollowFollowing.setText(R.string.follow);
            }
        }

        // Hides the button on the current user's own row, found by matching the row's user id with
        // the id in PreferenceStore.
        if(followersData.getUserid().equals(PreferenceStore.getInstance().getId())){
            itemHolder.tvFollowFollowing.setVisibility(View.GONE);
        }else{
            itemHolder.tvFollowFollowing.setVisibility(View.VISIBLE);
        }

        itemHolder.llUserName.setOnClickListener(view -> {
            openProfileFragment(followersData);
        });

        itemHolder.userImage.setOnClickListener(view -> {
            openProfileFragment(followersData);
        });

        // In followings mode a tap always marks the row and opens the unfollow dialog; in the
        // other modes a flag of exactly 0 follows at once and redraws to show the spinner, while
        // any other value, including 1, 2 or null, opens the dialog without marking the row.
        itemHolder.tvFollowFollowing.setOnClickListener(view -> {
            if(("userfollowings").equals(forWhat)){
                // Marked before the dialog opens but not redrawn here, so the spinner appears only
                // after a later rebind; cancelling or closing the dialog clears it.
                clickedPosition = position;
                openBottomAlertDialog(followersData,list,position);
            }else if(("userfollowers").equals(forWhat) || ("petfollowers").equals(forWhat)){
                if("0".equals(followersData.getIs_following())){
                    clickedPosition = position;
                    if(followUnFollowUserListener != null){
                        followUnFollowUserListener.followUser(position,list,followersData);
                    }
                    notifyDataSetChanged();
                }else{
                    openBottomAlertDialog(followersData,list,position);
                }
            }else if("0".equals(followersData.getIsfollowing())){
                clickedPosition = position;
                if(followUnFollowUserListener != null){
                    followUnFollowUserListener.followUser(position,list,followersData);
                }
                notifyDataSetChanged();
            }else{
                openBottomAlertDialog(followersData,list,position);
            }
        });
    }

    public void setForChat(boolean toChat){
        this.toChat = toChat;
    }

    /**
     * Reuses the shared bottom menu layout, hiding every option except the delete row, which is
     * relabelled Unfollow. Any exception while building or showing it is printed and swallowed.
     */
    private  void openBottomAlertDialog(final FollowersData followersData, final List<FollowersData> list, final int position) {
        try {
            @SuppressLint("InflateParams") final View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setView(view);
            alertDialog.setCancelable(true);

            FrameLayout flDeletePost = (FrameLayout) view.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDelete = (TypefaceTextView) view.findViewById(R.id.tvDeletePost);

            view.findViewById(R.id.flEditPost).setVisibility(View.GONE);
            view.findViewById(R.id.flShareOnFacebook).setVisibility(View.GONE);
            view.findViewById(R.id.flShareOnTwitter).setVisibility(View.GONE);
            view.findViewById(R.id.flEmailPost).setVisibility(View.GONE);
            view.findViewById(R.id.flMessagePost).setVisibility(View.GONE);
            view.findViewById(R.id.flMore).setVisibility(View.GONE);
            FrameLayout flClose = (FrameLayout) view.findViewById(R.id.flClose);
            flDeletePost.setVisibility(View.VISIBLE);
            tvDelete.setText(activity.getString(R.string.unfollow));
            final AlertDialog dialog = alertDialog.create();
            // The title feature must be requested before the dialog is shown, so it comes right
            // after create.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Places the dialog at the bottom of the window and turns off the dimming of the
            // screen behind it.
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            // A back press or an outside tap cancels the dialog, clearing the marked row so no
            // spinner stays.
            dialog.setOnCancelListener(d -> {
                clickedPosition = -1;
                notifyDataSetChanged();
            });
            p.gravity = Gravity.BOTTOM;
            p.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(p);
            p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            p.x = 0;
            p.y = 0;

            dialog.show();

            flDeletePost.setOnClickListener(view1 -> {
                dialog.dismiss();
                // Marks the row here too, because in the follower modes the dialog opens without
                // marking it, then asks the listener to unfollow and redraws to show the spinner.
                clickedPosition = position;
                if(followUnFollowUserListener != null){
                    followUnFollowUserListener.unFollowUser(position,list,followersData);
                }
                notifyDataSetChanged();
            });

            flClose.setOnClickListener(view1 -> {
                // Dismissing does not run the cancel listener, so this handler clears the mark
                // itself.
                dialog.dismiss();
                clickedPosition = -1;
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * In chat mode the bundle carries friendId from the node id and userName only; otherwise
     * userId, userName and displayName go to a ProfileFragment created with false as its first
     * argument.
     */
    private void openProfileFragment(FollowersData followersData){
        if(followersData == null) return;
        Bundle bundle = new Bundle();
        if(toChat){
            bundle.putString("friendId",followersData.getNodeId());
            bundle.putString("userName",followersData.getUsername());
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(bundle);
            activity.replaceFragment(chatFragment);
            return;
        }
        bundle.putString("userId", followersData.getUserid());
        bundle.putString("userName", followersData.getUsername());
        bundle.putString("displayName",followersData.getDisplayname());
        activity.replaceFragment(ProfileFragment.newInstance(false, bundle));
    }

    @Override
    public int getItemCount() {
        return list == null ?0: list.size();
    }

    /**
     * Sets the mode together with the data and clears any marked row before the redraw, so a
     * finished request stops its spinner.
     */
    public void setData(List<FollowersData> data,String forWhat){
        list = data;
        this.forWhat = forWhat;
        clickedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Keeps the current forWhat mode while swapping the rows and also clears the marked row; the
     * reset still comes before the rebind, which RecyclerView runs on its next layout pass.
     */
    public void setData(List<FollowersData> data){
        list = data;
        notifyDataSetChanged();
        clickedPosition = -1;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llUserName;
        ImageView userImage;
        TypefaceTextView tvUsername, tvDisplayName, tvFollowFollowing;
        ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llUserName = (LinearLayout) itemView.findViewById(R.id.llUserName);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
            tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            tvDisplayName = (TypefaceTextView)itemView.findViewById(R.id.tvDisplayName);
            tvFollowFollowing = (TypefaceTextView) itemView.findViewById(R.id.tvFollowFollowing);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }
}
