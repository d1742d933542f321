/*
 * Shows FollowersData rows as pets: the pet name and display name, with the pet picture and mask
 * shown and the profile picture hidden. setDataList or setDataListForSearch copies a list and
 * stores a type value, addAll appends, and clear empties the list. Tapping the name, display name,
 * mask or picture posts NotificationCenter.selectedItem with the stored type and the row's pet
 * name. The setters expect a non-null list, and addAll needs one of them to have run first.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.widget.CircularImageView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public class TagPetAdapter extends RecyclerView.Adapter {
    /**
     * Null until a setter runs; getItemCount treats that as zero rows.
     */
    private List<FollowersData> mListForPet;
    /**
     * Sent back in every selection notification so the listener can tell this list apart.
     */
    private int type;
    private boolean isToLoad;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the pet-item layout with the business and user adapters; the business views keep
        // whatever visibility the layout gives them.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_pet_item_pets, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null entry leaves the holder's views as they were.
            FollowersData followersData = mListForPet.get(position);
            if (followersData != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.username.setText(followersData.getPetname());
                itemViewHolder.usernamePetName.setText(followersData.getDisplayname());
                itemViewHolder.petMask.setVisibility(View.VISIBLE);
                itemViewHolder.petPic.setVisibility(View.VISIBLE);
                itemViewHolder.profilePic.setVisibility(View.GONE);
                // The blue rectangle drawable is the placeholder given to GlideUtils for the pet
                // picture.
                GlideUtils.loadImage(followersData.getProfile_thumbimg(), itemViewHolder.petPic, R.drawable.blue_rectengular);

                // Listeners are rebound on every bind so each lambda captures the current row.
                itemViewHolder.username.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getPetname()));

                itemViewHolder.usernamePetName.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getPetname()));

                itemViewHolder.petMask.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getPetname()));

                itemViewHolder.petPic.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getPetname()));
            }
        }
    }

    /**
     * Copies into a fresh list; a null mList throws from addAll before anything is notified.
     */
    public void setDataList(List<FollowersData> mList, int type) {
        this.type = type;
        mListForPet = new ArrayList<>();
        mListForPet.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Same steps as setDataList, kept as a separate call for search results.
     */
    public void setDataListForSearch(List<FollowersData> mList, int type) {
        this.type = type;
        mListForPet = new ArrayList<>();
        mListForPet.addAll(mList);
        notifyDataSetChanged();
    }


    /**
     * Appends to the list a setter created and refreshes everything; null results are ignored.
     */
    public void addAll(List<FollowersData> results) {
        if (results != null) {
            mListForPet.addAll(results);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when rows were actually removed.
     */
    public void clear() {
        if (mListForPet != null && !mListForPet.isEmpty()) {
            mListForPet.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mListForPet == null ? 0 : mListForPet.size();
    }

    /**
     * No click listener is registered on the row, so onClick is never reached; taps come only from
     * the listeners set in onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout frameLayout;
        private AppCompatImageView petPic, petMask;
        private TypefaceTextView username, usernamePetName;
        private CircularImageView profilePic;

        public ItemViewHolder(View itemView) {
            super(itemView);
            profilePic = itemView.findViewById(R.id.profileImage);
            username = itemView.findViewById(R.id.username);
            petPic = itemView.findViewById(R.id.petPic);
            petMask = itemView.findViewById(R.id.petMask);
            usernamePetName = itemView.findViewById(R.id.usernamePetName);
            frameLayout = itemView.findViewById(R.id.frameLayout);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

}
