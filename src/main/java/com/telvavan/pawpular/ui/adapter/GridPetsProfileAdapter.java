/*
 * Shows a pet profile's posts as a grid with one image per post; tapping a cell opens a
 * PostDetailFragment that receives the post id and the whole PostData. Posts arrive through
 * addPost, which replaces the list, or addAllPosts, which appends. Each cell's progress bar is
 * hidden once Glide finishes or fails to load the image.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.PostDetailFragment;

import java.util.ArrayList;

public class GridPetsProfileAdapter extends RecyclerView.Adapter {
    private ArrayList<PostData> postDataList;
    PetsData profileData;
    PreferenceStore preferenceStore;
    BaseActivity activity;
    /**
     * Returned for every position, so every cell uses the single post_grid_layout holder.
     */
    private static final int TYPE_ITEM = 0x01;


    public GridPetsProfileAdapter(BaseActivity activity) {
        this.activity = activity;
        preferenceStore = PreferenceStore.getInstance();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_grid_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final PostData data = postDataList.get(position);

            // A post's video preview image is used when present; otherwise postdataname is loaded.
            String imageUrl = !TextUtils.isEmpty(data.getPostvideoimage()) ? data.getPostvideoimage() :  data.getPostdataname();

            // Both listener methods return false, so Glide still sets the image or handles the
            // error as usual, and the methods only hide the spinner. SOURCE keeps the downloaded
            // original in the disk cache, and dontAnimate skips the fade-in.
            Glide.with(itemViewHolder.petpost_img.getContext()).load(imageUrl).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource) {
                    itemViewHolder.progressBar.setVisibility(View.GONE);

                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    itemViewHolder.progressBar.setVisibility(View.GONE);


                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(itemViewHolder.petpost_img);

            // The click captures this bind's PostData and passes it as a parcel under "postData",
            // alongside its id under "postId".
            itemViewHolder.petpost_img.setOnClickListener(v -> {
                BaseFragment postDetailFragment = new PostDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("postId", data.getId());
                bundle.putParcelable("postData", data);
                postDetailFragment.setArguments(bundle);
                activity.replaceFragment(postDetailFragment);
            });
        } catch (Exception e) {
            // Any failure while binding is only printed, and no click listener is set for that
            // cell.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return postDataList == null ? 0 : postDataList.size();
    }

    /**
     * Stores the caller's list object itself rather than a copy, so later changes to that list
     * appear on the next redraw.
     */
    public void addPost(ArrayList<PostData> postDataList) {
        if (this.postDataList == null)
            this.postDataList = new ArrayList<>();
        this.postDataList = postDataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, creating the list if none was set yet.
     */
    public void addAllPosts(ArrayList<PostData> postDataList) {
        if (this.postDataList == null)
            this.postDataList = new ArrayList<>();
        this.postDataList.addAll(postDataList);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView petpost_img;
        private final ProgressBar progressBar;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            petpost_img = itemView.findViewById(R.id.petpost_img);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    @Override
    public int getItemViewType(int position) {

        return TYPE_ITEM;
    }
}
