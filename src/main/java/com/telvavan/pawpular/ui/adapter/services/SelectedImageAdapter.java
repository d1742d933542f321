/*
 * Shows an upload tile followed by thumbnails of image paths. Position 0 is always the tile, so
 * image i sits at position i + 1. getItemCount is the path count plus one, or one when the list is
 * null. Tapping the tile opens the camera screen. Tapping a thumbnail's remove button reports its
 * list index to the RemoveImageListener, and the adapter removes nothing itself.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    /**
     * When true, thumbnails hide their remove button.
     */
    boolean isNew;
    List<String> imagePathList = new ArrayList<>();
    RemoveImageListener removeImageListener;

    public SelectedImageAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setRemoveImageListener(RemoveImageListener removeImageListener) {
        this.removeImageListener = removeImageListener;
    }

    /**
     * Keeps the caller's list; passing null leaves only the upload tile.
     */
    public void setImagePathList(List<String> imagePathList) {
        this.imagePathList = imagePathList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_image_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (!isHeader(position)) {
            // Shifted by one for the tile: position 3 loads path index 2.
            GlideUtils.load(activity, imagePathList.get(position - 1), itemViewHolder.ivImage);

            if (!isNew) {
                itemViewHolder.removeButton.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.removeButton.setVisibility(View.GONE);
            }
        } else {
            // The tile hides the remove button and resets the image, because a recycled holder may
            // have shown a thumbnail.
            itemViewHolder.removeButton.setVisibility(View.GONE);
            itemViewHolder.ivImage.setImageResource(R.drawable.upload_pic);
        }

        // Only the tile reacts to image taps; on a thumbnail the tap just hides the keyboard.
        itemViewHolder.ivImage.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            if (isHeader(position)){
                openCameraScreen();
            }
        });

        itemViewHolder.removeButton.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            AndroidUtilities.hideKeyboard(v);

            if (removeImageListener != null) {
                // Converts back to a list index, so position 1 reports 0.
                removeImageListener.removeImage(position - 1);
            }
        });
    }

    /**
     * Starts CameraActivity with a DocumentObject whose purpose is set to
     * DocumentObject.uploadprofile.
     */
    private void openCameraScreen() {
        DocumentObject documentObject = new DocumentObject();
        documentObject.purpose = DocumentObject.uploadprofile;

        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("document", documentObject);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return imagePathList != null ? (imagePathList.size() + 1) : 1;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    public interface RemoveImageListener {
        void removeImage(int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, removeButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            removeButton = itemView.findViewById(R.id.removeButton);
        }
    }
}
