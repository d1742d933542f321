/*
 * Displays pets as a profile thumbnail and a name per row, with the price view always hidden.
 * setData copies the list and refreshes the rows. Until a list arrives, the adapter shows no rows.
 */
package com.telvavan.pawpular.ui.adapter.services;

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

public class ImageAdapterForBookingDetails extends RecyclerView.Adapter {
    /**
     * Copy owned by the adapter. It is null only before the first non-null setData call.
     */
    private ArrayList<PetsData> myPets;
    private final BaseActivity activity;

    public ImageAdapterForBookingDetails(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_view_for_booking_details, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemviewHolder itemViewHolder = (ItemviewHolder) holder;
        PetsData petsData = myPets.get(position);
        GlideUtils.loadImage(petsData.getP_profile_thumb_img(), itemViewHolder.postImage, R.drawable.blue_rectengular);
        itemViewHolder.petName.setText(petsData.getPetname());
        // Hidden on every bind, so this list never shows the price view from the row layout.
        itemViewHolder.petPrice.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return myPets == null ? 0 : myPets.size();
    }

    /**
     * A null argument is ignored, and the earlier list, if any, stays on screen. Otherwise the
     * items are copied into a new ArrayList, so later edits to the caller's list are not seen, and
     * every row is redrawn.
     */
    public void setData(ArrayList<PetsData> myPets) {
        if (myPets == null){
            return;
        }
        this.myPets = new ArrayList<>();
        this.myPets.addAll(myPets);
        notifyDataSetChanged();
    }


    class ItemviewHolder extends RecyclerView.ViewHolder {
        private ImageView postImage;
        private TypefaceTextView petName;
        private TypefaceTextView petPrice;

        public ItemviewHolder(View view) {
            super(view);
            postImage = (ImageView) view.findViewById(R.id.postImage);
            petName = (TypefaceTextView) view.findViewById(R.id.petName);
            petPrice = (TypefaceTextView) view.findViewById(R.id.petPrice);

        }
    }
}
