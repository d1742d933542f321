/*
 * Shows pets as a thumbnail and a name per row, using the image_view layout. setData copies a
 * non-null list into the adapter, and onBindViewHolder reads from that copy. setData does not
 * notify the RecyclerView, so callers must set the data before the list is first laid out or
 * refresh the adapter themselves.
 */
package com.telvavan.pawpular.ui.adapter.services;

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

public class ImageAdapterForMyInfo extends RecyclerView.Adapter {
    private ArrayList<PetsData> myPets;
    private final BaseActivity activity;

    public ImageAdapterForMyInfo(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemviewHolder itemViewHolder = (ItemviewHolder) holder;
        // This guard matters only if a bind happens without a list, since getItemCount already
        // returns 0 in that case.
        if (myPets != null){
            PetsData petData = myPets.get(position);
            itemViewHolder.petName.setText(petData.getPetname());
            // Loads the pet's thumbnail URL into the profile image view through GlideUtils.
            GlideUtils.loadImage(petData.getPetthumbimg(), itemViewHolder.petProfileimage, R.drawable.blue_rectengular);
        }
    }

    @Override
    public int getItemCount() {
        return myPets == null ? 0 : myPets.size();
    }

    /**
     * A null input keeps the current list. Otherwise the pets are copied into a new ArrayList, so
     * later edits to the caller's list are not reflected here.
     */
    public void setData(ArrayList<PetsData> myPets) {
        if (myPets == null){
            return;
        }
        this.myPets = new ArrayList<>();
        this.myPets.addAll(myPets);
    }


    class ItemviewHolder extends RecyclerView.ViewHolder {
        private ImageView petProfileimage;
        private ImageView petImage;
        private FrameLayout picLayout;
        private TypefaceTextView petName;

        public ItemviewHolder(View view) {
            super(view);
            petProfileimage = (ImageView) view.findViewById(R.id.petProfileimage);
            petImage = (ImageView) view.findViewById(R.id.petImage);
            picLayout = (FrameLayout) view.findViewById(R.id.picLayout);
            petName = (TypefaceTextView) view.findViewById(R.id.petName);

        }
    }
}
