/*
 * Shows a list of FollowersData rows in business style, with the pet and profile views of the
 * shared row layout hidden and the business picture shown. setDataList or setDataListForSearch
 * copies a caller's list and stores a type value, addAll appends further rows, and clear empties
 * the list. Tapping a row's name or picture posts NotificationCenter.selectedItem with the stored
 * type and the row's business name, so whoever listens there receives the choice. addAll only
 * appends to a list that one of the setters has already created.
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

public class TagBusinessAdapter extends RecyclerView.Adapter {
    /**
     * Null until a setter runs; getItemCount reports zero rows for that state.
     */
    private List<FollowersData> mListForBusiness;
    /**
     * Passed back unchanged in every selection notification, so a listener can tell which list the
     * tap came from.
     */
    private int type;
    private boolean isToLoad;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the shared pet-item layout; onBindViewHolder decides which of its views are
        // shown.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_pet_item_pets, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null entry is skipped without touching the holder's views.
            FollowersData followersData = mListForBusiness.get(position);
            if (followersData != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Visibility is set on every bind, because a recycled holder may arrive from any
                // earlier row.
                itemViewHolder.usernamePetName.setVisibility(View.GONE);
                itemViewHolder.petMask.setVisibility(View.GONE);
                itemViewHolder.petPic.setVisibility(View.GONE);
                itemViewHolder.profilePic.setVisibility(View.GONE);

                itemViewHolder.businessMask.setVisibility(View.VISIBLE);
                itemViewHolder.businessPic.setVisibility(View.VISIBLE);

                // "B" = business account, "S" = shelter account
                if (followersData.getLogin_type().equals("B")) {
                    itemViewHolder.username.setText(followersData.getBusiness_name());
                    GlideUtils.loadImage(followersData.getBusiness_profile(), itemViewHolder.businessPic, R.drawable.post_box_b);
                } else if (followersData.getLogin_type().equals("S")) {
                    itemViewHolder.username.setText(followersData.getUsername());
                    GlideUtils.loadImage(followersData.getProfile_thumbimg(), itemViewHolder.businessPic, R.drawable.post_box_b);

                }

                // The listeners are set again on each bind so the lambdas capture this row's data;
                // all three send getBusiness_name(), also for "S" rows whose shown text comes from
                // getUsername().
                itemViewHolder.username.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getBusiness_name()));

                itemViewHolder.usernamePetName.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getBusiness_name()));

                itemViewHolder.businessPic.setOnClickListener(view ->
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedItem, type, followersData.getBusiness_name()));
            }
        }
    }

    /**
     * A null list is ignored, keeping the current rows and type; otherwise the rows are copied
     * into a fresh list, so later changes to the caller's list don't reach the adapter.
     */
    public void setDataList(List<FollowersData> mList, int type) {
        if (mList == null) {
            return;
        }
        this.type = type;
        mListForBusiness = new ArrayList<>();
        mListForBusiness.addAll(mList);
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
        mListForBusiness = new ArrayList<>();
        mListForBusiness.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Notifies only when something was removed; a null or already empty list is left untouched.
     */
    public void clear() {
        if (mListForBusiness != null && !mListForBusiness.isEmpty()) {
            mListForBusiness.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mListForBusiness == null ? 0 : mListForBusiness.size();
    }

    /**
     * Appends to the current list and refreshes everything; null results are ignored.
     */
    public void addAll(List<FollowersData> results) {
        if (results != null) {
            mListForBusiness.addAll(results);
            notifyDataSetChanged();
        }
    }

    /**
     * The root click listener reaches onClick, whose switch has only a default branch, so
     * whole-row taps do nothing; selection comes from the per-view listeners set in
     * onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private FrameLayout frameLayout;
        private AppCompatImageView petPic, petMask,businessPic, businessMask;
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
            businessPic = itemView.findViewById(R.id.businessPic);
            businessMask = itemView.findViewById(R.id.businessMask);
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
