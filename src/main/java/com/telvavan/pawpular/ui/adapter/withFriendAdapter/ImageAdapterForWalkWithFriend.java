/*
 * Shows pets as image tiles with names, in one of four display modes chosen by the type passed to
 * setData. Types 0, 2 and 3 use the profile thumbnail and display name, and type 1 uses the petimg
 * and petname fields. Types 1 and 2 show a close icon, while type 3 opens details when the image
 * or name is tapped. Taps go to a DeleteSelectedMember listener, which does the removal or
 * navigation; the adapter never changes its own list.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class ImageAdapterForWalkWithFriend extends RecyclerView.Adapter {

    private final BaseActivity activity;
    DeleteSelectedMember deleteSelectedMember;
    private ArrayList<PetsData> myPetsList;
    /**
     * Display mode, 0 until setData sets it; a value outside 0 to 3 binds no image, mask or name.
     */
    private int type;

    public ImageAdapterForWalkWithFriend(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the adapter's own copy made in setData, or null before that; changes to it are not
     * shown until the adapter is notified.
     */
    public ArrayList<PetsData> getList() {

        return myPetsList;
    }

    public void setDeleteSelectedMember(DeleteSelectedMember listner) {
        this.deleteSelectedMember = listner;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.pets_view, parent, false);

        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemviewHolder itemviewHolder = (ItemviewHolder) holder;
        // Type 0 uses the gray mask and hides the close icon, making the tiles display-only.
        if (type == 0) {
            itemviewHolder.tag_post_image.setImageResource(R.drawable.petpic_small_gray_mask);
            GlideUtils.loadImage(myPetsList.get(position).getPet_profile_thumb_img(), itemviewHolder.postImage, R.drawable.blue_rectengular);
            itemviewHolder.petName.setText(myPetsList.get(position).getPet_displayname());
            itemviewHolder.closeIcon.setVisibility(View.GONE);
        } else if (type == 1) {
            itemviewHolder.tag_post_image.setImageResource(R.drawable.petpic_small_mask);
            GlideUtils.loadImage(myPetsList.get(position).getPetimg(), itemviewHolder.postImage, R.drawable.blue_rectengular);
            itemviewHolder.petName.setText(myPetsList.get(position).getPetname());
            itemviewHolder.closeIcon.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            itemviewHolder.tag_post_image.setImageResource(R.drawable.petpic_small_mask);
            GlideUtils.loadImage(myPetsList.get(position).getPet_profile_thumb_img(), itemviewHolder.postImage, R.drawable.blue_rectengular);
            itemviewHolder.petName.setText(myPetsList.get(position).getPet_displayname());
            itemviewHolder.closeIcon.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            itemviewHolder.tag_post_image.setImageResource(R.drawable.petpic_small_mask);
            GlideUtils.loadImage(myPetsList.get(position).getPet_profile_thumb_img(), itemviewHolder.postImage, R.drawable.blue_rectengular);
            itemviewHolder.petName.setText(myPetsList.get(position).getPet_displayname());
            itemviewHolder.closeIcon.setVisibility(View.GONE);

            // The tile frame and the name both call openDetails with the pet at this position.
            itemviewHolder.llImage.setOnClickListener(view -> {
                if (deleteSelectedMember != null) {
                    deleteSelectedMember.openDetails(myPetsList.get(position));
                }
            });
            itemviewHolder.petName.setOnClickListener(view -> {
                if (deleteSelectedMember != null) {
                    deleteSelectedMember.openDetails(myPetsList.get(position));
                }
            });

        }
        // This listener is attached in every mode, but the icon is visible only for types 1 and 2.
        // It passes just the position, and the adapter itself removes nothing.
        itemviewHolder.closeIcon.setOnClickListener(view -> {
            if (deleteSelectedMember != null) {
                deleteSelectedMember.deleteSelection(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myPetsList == null ? 0 : myPetsList.size();
    }

    /**
     * Copies the input list, so later changes to the caller's list do not reach the adapter; one
     * type applies to all rows.
     */
    public void setData(ArrayList<PetsData> petsDataArrayList, int type) {
        this.type = type;
        this.myPetsList = new ArrayList<>(petsDataArrayList);
        notifyDataSetChanged();
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private ImageView tag_post_image, closeIcon;
        private TypefaceTextView petName;
        FrameLayout llImage;

        public ItemviewHolder(View v) {
            super(v);
            postImage = (ImageView) v.findViewById(R.id.postImage);
            tag_post_image = (ImageView) v.findViewById(R.id.tag_post_image);
            petName = v.findViewById(R.id.petName);
            closeIcon = v.findViewById(R.id.closeIcon);
            llImage = v.findViewById(R.id.llImage);
        }
    }


    /**
     * Callbacks for the close icon (deleteSelection, by position) and, in type 3, for tapping a
     * pet (openDetails, with its PetsData).
     */
    public interface DeleteSelectedMember {
        public void deleteSelection(int position);

        public void openDetails(PetsData petsData);
    }
}
