/*
 * Shows category icons by looking up each row's id in a Categories table built once in the
 * constructor, and reports icon taps to an optional listener. The listener receives no position or
 * item, so it learns only that some icon was tapped.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.Category;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.Categories;

import java.util.ArrayList;
import java.util.List;

public class PetWalkingRecyclerAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    private List<Category> mList;
    private ArrayList<Categories> categoryList;
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public PetWalkingRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
        categoryList = Categories.filtercategoriesList();
    }

    public void setData(ArrayList<Category> data) {
        this.mList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.service_category_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Category model = mList.get(position);

        Categories modelCategory = null;
        for (Categories item : categoryList) {
            // The first table entry whose id, as a string, equals the row's category id wins. With
            // no match the image is cleared, so a recycled row does not keep an old icon.
            if (model.getCategory_id().equals(String.valueOf(item.getCategoryId()))) {
                modelCategory = item;
                break;
            }
        }
        if (modelCategory != null)
            viewHolder.imageView.setImageResource(modelCategory.getCategoryimages());
        else
            viewHolder.imageView.setImageDrawable(null);

        viewHolder.imageView.setOnClickListener(view -> {
            // The listener is read when the tap happens, not when the row is bound. A listener set
            // after binding still receives taps, and taps are ignored while it is null.
            if (onItemClick != null)
                onItemClick.onClick();
        });

    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, selImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            selImg = itemView.findViewById(R.id.selImg);
        }
    }

    /**
     * Callback for an icon tap; it carries no argument.
     */
    public interface OnItemClick {
        void onClick();
    }
}
