/*
 * Lists users with a round thumbnail and two names. Tapping a row, or any of its parts, opens that
 * user's profile through MainActivity.openProfile. The holder is the single click handler for all
 * four views, and it finds the user by adapter position at click time.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class LikesAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    /**
     * The list is kept by reference from setData; null gives zero rows.
     */
    private ArrayList<User> userList;

    public LikesAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.likes_row_layout, parent, false);
        return new LikesViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LikesViewHolder viewHolder = (LikesViewHolder) holder;
        User user=userList.get(position);
        GlideUtils.loadcircleImage(user.getProfile_thumb_img(), viewHolder.userImage, R.drawable.pic_user);
        // tvlikedByName shows the username and tvUsername shows the display name.
        viewHolder.tvlikedByName.setText(user.getUsername());
        viewHolder.tvUsername.setText(user.getDisplayname());
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    public void setData(ArrayList<User> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    class LikesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView userImage;
        TypefaceTextView tvlikedByName, tvUsername;

        public LikesViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.userImage);
            tvlikedByName = view.findViewById(R.id.tvlikedByName);
            tvUsername = view.findViewById(R.id.tvUsername);

            // The row and its three child views share one handler, so a tap anywhere leads to the
            // same profile.
            view.setOnClickListener(this);
            userImage.setOnClickListener(this);
            tvlikedByName.setOnClickListener(this);
            tvUsername.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The host activity is cast to MainActivity, so this adapter has to run inside it. The
            // bundle carries the userId, userName and displayName of the user at the tapped
            // position.
            Bundle bundle=new Bundle();
            bundle.putString("userId",userList.get(getAdapterPosition()).getUserid());
            bundle.putString("userName",userList.get(getAdapterPosition()).getUsername());
            bundle.putString("displayName",userList.get(getAdapterPosition()).getDisplayname());
            ((MainActivity)activity).openProfile(bundle, false);
        }
    }
}
