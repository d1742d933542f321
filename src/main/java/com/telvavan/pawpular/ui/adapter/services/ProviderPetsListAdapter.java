/*
 * Shows a pet's thumbnail and name in each row, taken from a private copy of the pet list. setData
 * ignores null; otherwise it replaces the copy and refreshes the rows. Binding loads the thumbnail
 * value through GlideUtils, passing the blue_rectengular drawable alongside it.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class ProviderPetsListAdapter extends RecyclerView.Adapter {
    private final BaseActivity activity;
    private ArrayList<PetsData> myPets;

    public ProviderPetsListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.provider_pets_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        PetsData petData = myPets.get(position);
        GlideUtils.loadImage(petData.getP_profile_thumb_img(), viewHolder.postImage,
                R.drawable.blue_rectengular);
        viewHolder.petName.setText(petData.getPetname());
        viewHolder.petPrice.setText(petData.getPet_weight_name());
    }

    @Override
    public int getItemCount() {
        return myPets == null ? 0 : myPets.size();
    }

    public void setData(ArrayList<PetsData> myPets) {
        // A null argument leaves the current rows unchanged rather than clearing them.
        if (myPets == null)
            return;
        // Copying into a new list means later edits to the caller's list do not change what the
        // adapter counts or binds.
        this.myPets = new ArrayList<>();
        this.myPets.addAll(myPets);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private TypefaceTextView petName, petPrice;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.postImage);
            petName = itemView.findViewById(R.id.petName);
            petPrice = itemView.findViewById(R.id.petPrice);
            // This view is hidden for every row when the holder is created. Binding still writes
            // the weight name into it but never changes its visibility.
            petPrice.setVisibility(View.GONE);
        }
    }
}
