/*
 * Shows the entries of one category as rows, each with a round picture and a display name, and
 * turns a row tap into navigation. The categoryId given at construction picks the target.
 * Categories 10 and 11 open post details, and every other category opens a user profile through
 * MainActivity.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.CatDetailsList;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.PostDetailFragment;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class CatDetailsListingAdapter extends RecyclerView.Adapter {

    private ArrayList<CatDetailsList> list = null;
    private final BaseActivity activity;
    private final int categoryId;

    public CatDetailsListingAdapter(BaseActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    /**
     * Replaces the rows with a copy of the given list; the list passed in must not be null, since
     * addAll is called on it directly.
     */
    public void setList(ArrayList<CatDetailsList> list) {
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.categrories_layout_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        final CatDetailsList object = list.get(position);
        GlideUtils.loadcircleImage(object.getProfile_img(), viewHolder.postImage, R.drawable.blue_profile_pic);
        // Type "U" gets blue name text and every other type red; a null type throws here.
        viewHolder.userName.setTextColor(object.getType().equals("U") ? activity.getResources().getColor(R.color.blue) : activity.getResources().getColor(R.color.red));
        viewHolder.userName.setText(object.getDisplayname());
        viewHolder.flRow.setOnClickListener(v -> {
            // categories 10 and 11 list posts, the others list profiles
            if (categoryId == 11 || categoryId == 10) {
                PostDetailFragment fragment = new PostDetailFragment();
                Bundle bundle = new Bundle();
                // postData is passed as null, so the detail screen is given only the post id.
                bundle.putString("postId", object.getId());
                bundle.putParcelable("postData", null);
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
            } else {
                BaseFragment fragment = new ProfileFragment();
                Bundle bundle = new Bundle();
                // displayName and userName both receive the display name.
                bundle.putString("userId", object.getId());
                bundle.putString("displayName", object.getDisplayname());
                bundle.putString("userName", object.getDisplayname());
                // The profile opens through MainActivity.openProfile with this bundle, so the
                // activity passed in must be a MainActivity for this cast to succeed.
                fragment.setArguments(bundle);
                ((MainActivity) activity).openProfile(bundle, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The follow button from the shared row layout is hidden on every row of this list.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView postImage;
        TypefaceTextView userName;
        private final TypefaceTextView tvFollowFollowing;
        LinearLayout flRow;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            flRow = itemView.findViewById(R.id.flRow);
            postImage = itemView.findViewById(R.id.postImage);
            userName = itemView.findViewById(R.id.userName);
            tvFollowFollowing = itemView.findViewById(R.id.tvFollowFollowing);
            tvFollowFollowing.setVisibility(View.GONE);
        }
    }
}
