/*
 * Shows a list of suggested users as rows with a round profile image, username, display name and a
 * chat button. setList must be called before rows appear, because getItemCount reports zero while
 * no list is set. Pressing a row's button builds a ChatFragment from that row's user and hands it
 * to the activity to swap in.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.SuggestionData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.List;

public class ServiceSuggestionAllAdapter extends RecyclerView.Adapter<ServiceSuggestionAllAdapter.ItemViewHolder> {
    /**
     * The activity supplies resources and strings, and performs the fragment replacement when a
     * chat button is pressed.
     */
    BaseActivity activity;
    /**
     * This is the caller's list object itself and not a copy, so later changes to it show up on
     * the next bind or click.
     */
    List<SuggestionData> list;

    public ServiceSuggestionAllAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setList(List<SuggestionData> list) {
        // Storing the reference and then calling notifyDataSetChanged rebinds every visible row;
        // passing null empties the list, since getItemCount returns zero for null.
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {

        // The image is loaded as a circle, and R.drawable.pic_user is the fallback image.
        GlideUtils.loadcircleImage(list.get(position).getProfile_thumb_img(), holder.userImage, R.drawable.pic_user);
        holder.tvUsername.setText(list.get(position).getUsername());
        holder.tvDisplayName.setText(list.get(position).getDisplayname());

        // The shared row layout has a follow button; here it is given a fixed background and the
        // chat label on every bind.
        holder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_following_button_bg));
        holder.tvFollowFollowing.setText(activity.getString(R.string.chat));
        // The listener captures the bound position and reads list.get(position) only when tapped,
        // so it uses whatever entry is at that index at that moment.
        holder.tvFollowFollowing.setOnClickListener(view -> {
            ChatFragment fragment = new ChatFragment();
            Bundle bundle = new Bundle();
            // ChatFragment reads its arguments under the keys "friendId" and "userName"; the node
            // user id, not the display name, identifies the chat partner.
            bundle.putString("friendId", list.get(position).getNode_userid());
            bundle.putString("userName", list.get(position).getUsername());
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llUserName;
        ImageView userImage;
        TypefaceTextView tvUsername, tvDisplayName;
        TypefaceTextView tvFollowFollowing;
        ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            llUserName = (LinearLayout) itemView.findViewById(R.id.llUserName);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
            tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            tvDisplayName = (TypefaceTextView) itemView.findViewById(R.id.tvDisplayName);
            tvFollowFollowing = (TypefaceTextView) itemView.findViewById(R.id.tvFollowFollowing);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            // The shared row layout has a progress bar that this screen never uses, so it is
            // hidden once when each holder is created.
            progressBar.setVisibility(View.GONE);
        }
    }


}
