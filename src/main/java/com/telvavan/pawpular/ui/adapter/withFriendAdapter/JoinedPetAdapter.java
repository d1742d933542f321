/*
 * Shows users who joined: each row has a round avatar, the username, the display name and a
 * horizontal strip of that user's pets. Every bind creates a new layout manager and a new
 * ImageAdapterForWalkWithFriend for the row's inner list, filled from the user's pets. Tapping a
 * pet opens a pet profile fragment through the activity. setData and addAll only change the list
 * and do not notify the RecyclerView, so the caller must refresh it after loading.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.JoinedPetBean;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class JoinedPetAdapter extends RecyclerView.Adapter {
    private final BaseActivity activity;
    /**
     * Stays null until setData or addAll runs, and getItemCount reports zero while it is null.
     */
    private List<JoinedPetBean> mListForJoined;
    private boolean isLoad;

    public JoinedPetAdapter(BaseActivity activity){
        this.activity = activity;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.joined_pet_item, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemviewHolder) {
            ItemviewHolder mViewHolder = (ItemviewHolder) viewHolder;
            if (mListForJoined!=null) {
                JoinedPetBean joinedPet = mListForJoined.get(position);
                GlideUtils.loadcircleImage(joinedPet.getUser().getProfile_thumb_img(), mViewHolder.userImage, R.drawable.blue_profile_pic);
                mViewHolder.tvUsername.setText(joinedPet.getUser().getUsername());
                mViewHolder.tvDescription.setText(joinedPet.getUser().getDisplayname());

                // The inner list gets a new layout manager and adapter on every bind, so a
                // recycled row never keeps the pets of the user it showed before.
                mViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                ImageAdapterForWalkWithFriend imageAdapterForWalkWithFriend=new ImageAdapterForWalkWithFriend(activity);
                mViewHolder.recyclerView.setAdapter(imageAdapterForWalkWithFriend);
                imageAdapterForWalkWithFriend.setData(joinedPet.getPets(),3);
                // The delete callback is left empty here, so only openDetails reacts to the pet
                // strip.
                imageAdapterForWalkWithFriend.setDeleteSelectedMember(new ImageAdapterForWalkWithFriend.DeleteSelectedMember() {
                    @Override
                    public void deleteSelection(int selectedPosition) {

                    }

                    @Override
                    public void openDetails(PetsData petDetails) {
                        // The pet's id and display name go into the arguments of a new
                        // PetsProfileFragment; the display name fills both petName and
                        // petDisplayname, and the activity then swaps that fragment in.
                        Bundle bundle= new Bundle();
                        bundle.putString("petId",petDetails.getPet_id());
                        bundle.putString("petName",petDetails.getPet_displayname());
                        bundle.putString("petDisplayname",petDetails.getPet_displayname());
                        PetsProfileFragment petsProfileFragment=new PetsProfileFragment();
                        petsProfileFragment.setArguments(bundle);
                        activity.replaceFragment(petsProfileFragment);
                    }
                });
            }
        }
    }
    public void setIsToLoad(boolean isToLoad){
        this.isLoad = isToLoad;
    }

    @Override
    public int getItemCount() {
        return mListForJoined == null ? 0 : mListForJoined.size();
    }


    /**
     * Replaces the list with a copy of data, and a null argument leaves the old list in place. No
     * notify call follows, so the caller refreshes the view.
     */
    public void setData(ArrayList<JoinedPetBean> data) {
        if (data == null){
            return;
        }
        mListForJoined = new ArrayList<>();
        mListForJoined.addAll(data);
    }

    public List<JoinedPetBean> getDataList() {
        return mListForJoined;
    }

    /**
     * Appends to the current list, creating it first if no data was set yet; null is ignored, and
     * nothing is notified.
     */
    public void addAll(ArrayList<JoinedPetBean> data) {
        if (data == null){
            return;
        }
        if (mListForJoined == null) {
            mListForJoined = new ArrayList<>();
        }
        mListForJoined.addAll(data);
    }

   class ItemviewHolder extends RecyclerView.ViewHolder {
       private ImageView userImage;
       private TypefaceTextView tvUsername;
       private TypefaceTextView tvDescription;
       private RecyclerView recyclerView;

       public ItemviewHolder(View itemView) {
           super(itemView);
           this.userImage = (ImageView) itemView.findViewById(R.id.userImage);
           this.tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
           this.tvDescription = (TypefaceTextView) itemView.findViewById(R.id.tvDescription);
           this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
       }
   }
}
