/*
 * Shows a row of pet image thumbnails from a list of URL strings, each loaded as a circular image
 * through GlideUtils with the loading drawable passed as its third argument. Tapping a thumbnail
 * reports its adapter position to the OnClickListner given to the constructor, and the caller
 * decides what to do with it.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class PetAdoptionImagesAdapter extends RecyclerView.Adapter<PetAdoptionImagesAdapter.ViewHolder> {
    /**
     * Used as given and never changed here; the row count follows its size.
     */
    private ArrayList<String> thumbimgList;
    private OnClickListner onClickListner;

    public PetAdoptionImagesAdapter(ArrayList<String> thumbimgList, OnClickListner onClickListner) {
        this.thumbimgList = thumbimgList;
        this.onClickListner = onClickListner;
    }

    @Override
    public PetAdoptionImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_images_view, parent, false);
        return new PetAdoptionImagesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PetAdoptionImagesAdapter.ViewHolder holder, int position) {
        GlideUtils.loadcircleImage(thumbimgList.get(position),holder.profileimg,R.drawable.loading);
        // position is captured at bind time, so the listener receives the index in thumbimgList
        // that this thumbnail was bound from.
        holder.profileimg.setOnClickListener(v -> onClickListner.onItemClickListner(position));
    }

    @Override
    public int getItemCount() {
        return thumbimgList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView profileimg;

        public ViewHolder(View itemView) {
            super(itemView);
            profileimg = itemView.findViewById(R.id.profileimg);
        }
    }

    /**
     * Callback for thumbnail taps; the argument is an index into the URL list passed to the
     * constructor.
     */
    public interface OnClickListner {
        void onItemClickListner(int position);
    }
}
