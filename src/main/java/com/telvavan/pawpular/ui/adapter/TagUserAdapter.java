/*
 * Shows FollowersData rows as people: username and display name, with the round profile picture
 * shown and the pet views hidden. setDataList or setDataListForSearch copies a non-null list and
 * stores a type value, addAll appends, and clear empties the list. Tapping the username, display
 * name or profile picture posts NotificationCenter.selectedItem with the stored type and the row's
 * username. addAll only appends to a list that a setter has already created.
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

public class TagUserAdapter extends RecyclerView.Adapter {
    /**
     * Null until a setter runs; getItemCount reports zero rows for that state.
     */
    private List<FollowersData> mListForUser;
    /**
     * Echoed in each selection notification so the receiver knows which list the tap came from.
     */
    private int type;
    private boolean isToLoad;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_pet_item_pets, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Null entries are skipped, leaving the holder's views unchanged.
            FollowersData followers_data = mListForUser.get(position);
            if (followers_data != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.username.setText(followers_data.getUsername());
                itemViewHolder.usernamePetName.setText(followers_data.getDisplayname());
                itemViewHolder.petMask.setVisibility(View.GONE);
                itemViewHolder.petPic.setVisibility(View.GONE);
                itemViewHolder.profilePic.setVisibility(View.VISIBLE);
                // pic_user is the placeholder handed to GlideUtils for the profile picture.
                GlideUtils.loadImage(followers_data.getProfile_thumbimg(), itemViewHolder.profilePic, R.drawable.pic_user);

                // Set again on each bind so the lambdas capture this row's username rather than
                // that of a recycled holder.
                itemViewHolder.username.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followers_data.getUsername()));

                itemViewHolder.usernamePetName.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followers_data.getUsername()));

                itemViewHolder.profilePic.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followers_data.getUsername()));
            }
        }
    }

    /**
     * A null list is ignored and keeps the current rows and type; otherwise the rows are copied,
     * so later changes to the caller's list don't affect the adapter.
     */
    public void setDataList(List<FollowersData> mList, int type) {
        if (mList == null) {
            return;
        }
        this.type = type;
        mListForUser = new ArrayList<>();
        mListForUser.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Same steps as setDataList, offered as a separate entry point for search results.
     */
    public void setDataListForSearch(List<FollowersData> mList, int type) {
        if (mList == null) {
            return;
        }
        this.type = type;
        mListForUser = new ArrayList<>();
        mListForUser.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified when the list is null or already empty.
     */
    public void clear() {
        if (mListForUser != null && !mListForUser.isEmpty()) {
            mListForUser.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mListForUser == null ? 0 : mListForUser.size();
    }

    /**
     * Adds to the existing list and redraws all rows; null results are ignored.
     */
    public void addAll(List<FollowersData> results) {
        if (results != null) {
            mListForUser.addAll(results);
            notifyDataSetChanged();
        }
    }

    /**
     * The root click listener leads to onClick, whose switch only has a default branch, so taps on
     * the row itself do nothing.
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
            itemView.setOnClickListener(this);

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
