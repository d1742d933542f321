/*
 * Lists pet owners with username, display name and a round profile picture, and opens the owner's
 * profile when the name block or the picture is tapped. setData hands in the list and redraws.
 * Each bind reads the owner at that position and wires both taps to openProfile. openProfile packs
 * the owner's id, username and display name into a Bundle for ProfileFragment.newInstance and lets
 * the activity replace the current fragment with the result.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class RegisteredOwnersAdapter extends RecyclerView.Adapter {

    /**
     * Set by setData, possibly to null; getItemCount counts null as no rows.
     */
    ArrayList<PetsOwner> petsOwnerArrayList;

    BaseActivity activity;

    public RegisteredOwnersAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View          view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.registered_owner_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final int  position   = pos;
        ItemViewHolder holder     = (ItemViewHolder) viewHolder;
        // The position must be below getItemCount, which RecyclerView keeps to as long as changes
        // to the list are followed by a notify.
        final PetsOwner data = petsOwnerArrayList.get(position);

        holder.tvUsername.setText(data.getUsername());
        holder.tvDisplayName.setText(data.getDisplayname());

        GlideUtils.loadcircleImage(data.getProfile_thumbimg(), holder.userImage, R.drawable.pic_user);

        // Both taps open the profile as someone else's, with a null title.
        holder.llUserName.setOnClickListener(view -> {
            openProfile(data, null, false);
        });

        holder.userImage.setOnClickListener(view -> {
            openProfile(data, null, false);
        });
    }


    /**
     * The keys userId, userName and displayName are what the profile fragment receives, and
     * isMyProfile goes straight to newInstance. data must not be null, since its getters are
     * called directly.
     */
    public void openProfile(PetsOwner data, String title, boolean isMyProfile) {

        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getOwnerid());
        bundle.putString("userName", data.getUsername());
        bundle.putString("displayName", data.getDisplayname());
        activity.replaceFragment(ProfileFragment.newInstance(isMyProfile, bundle));

    }

    @Override
    public int getItemCount() {
        return petsOwnerArrayList == null ? 0 : petsOwnerArrayList.size();
    }

    /**
     * Stores the given list reference itself, not a copy, and redraws every row. A null list
     * empties the view.
     */
    public void setData(ArrayList<PetsOwner> list) {
        this.petsOwnerArrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Also looks up picLayout and petImage, because the same row layout is inflated by
     * RegisteredPetsAdapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        FrameLayout             picLayout;
        ImageView               petImage;
        LinearLayout            llUserName;
        ImageView               userImage;
        TypefaceTextView tvUsername;
        TypefaceTextView tvDisplayName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            picLayout = (FrameLayout) itemView.findViewById(R.id.picLayout);
            petImage = (ImageView) itemView.findViewById(R.id.petImage);
            llUserName = (LinearLayout) itemView.findViewById(R.id.llUserName);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
            tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            tvDisplayName = (TypefaceTextView) itemView.findViewById(R.id.tvDisplayName);
        }
    }
}
