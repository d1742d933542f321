/*
 * Shows one category icon per row by matching each Category id against a fixed Categories table,
 * which the constructor builds once from Categories.filtercategoriesList(). setData swaps in the
 * caller's list and refreshes every row. Binding looks up the matching table entry and shows its
 * image resource.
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

public class PetDayCareCategoryAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    private List<Category> mList;
    private ArrayList<Categories> categoryList;

    public PetDayCareCategoryAdapter(BaseActivity activity) {
        this.activity = activity;
        categoryList = Categories.filtercategoriesList();
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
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
        // A linear search that stops at the first match. The table id is converted to a string
        // first, so an id of 4 matches "4" but not "04".
        for (Categories item : categoryList) {
            if (model.getCategory_id().equals(String.valueOf(item.getCategoryId()))) {
                modelCategory = item;
                break;
            }
        }
        if (modelCategory != null) {
            viewHolder.imageView.setImageResource(modelCategory.getCategoryimages());
        } else {
            // Clearing the image when nothing matches stops a recycled row from showing the icon
            // of an earlier category.
            viewHolder.imageView.setImageDrawable(null);
        }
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
}
