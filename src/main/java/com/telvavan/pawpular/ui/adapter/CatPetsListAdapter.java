/*
 * Shows pets as rows, each with the pet's picture and display name, and opens that pet's profile
 * when a row is tapped. setData replaces the rows with a copy while addAll appends, so pages of
 * results can be loaded one after another.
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
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CatPetsListAdapter extends RecyclerView.Adapter {

    BaseActivity activity;

    /**
     * Null until setData or addAll is first called; getItemCount reports 0 in that state.
     */
    List<CatDetailsList> list;

    public CatPetsListAdapter(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<CatDetailsList> list) {
        this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows, creating the list on first use, then rebinds every row.
     */
    public void addAll(List<CatDetailsList> list) {
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_view_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Binding errors are dropped silently, leaving the row as it was last bound.
        try {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                bindView(itemViewHolder, position);
            }
        } catch (Exception ignored) {
        }
    }

    private void bindView(final ItemViewHolder holder, final int position) {

        final CatDetailsList object = list.get(position);

        GlideUtils.loadImage(object.getProfile_img(), holder.postImage, R.drawable.blue_rectengular);
        holder.userName.setText(object.getDisplayname());

        // Passes the pet's id and display name as petId and petDisplayname to the pet profile
        // screen.
        holder.flRow.setOnClickListener(v -> {
            BaseFragment fragment = new PetsProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("petId", object.getId());
            bundle.putString("petDisplayname", object.getDisplayname());
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The follow button from the shared row layout is hidden on every row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout flRow;
        private final ImageView postImage;
        private final TypefaceTextView userName;
        private final TypefaceTextView tvFollowFollowing;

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
