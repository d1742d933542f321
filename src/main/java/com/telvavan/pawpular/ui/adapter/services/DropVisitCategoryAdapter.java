/*
 * Shows one category icon for each Category passed to setData, taking the image from the
 * Categories table built by Categories.filtercategoriesList. Each bound row finds the Categories
 * entry whose id, turned into a string, equals the row's category id. It shows that entry's image,
 * or clears the image when no entry matches.
 */
package com.telvavan.pawpular.ui.adapter.services;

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

public class DropVisitCategoryAdapter extends RecyclerView.Adapter{
    private List<Category> mList;
    BaseActivity activity;
    private ArrayList<Categories> categoryList;

    public DropVisitCategoryAdapter(BaseActivity activity) {
        this.activity = activity;
        // The lookup table is built once per adapter and reused for every bind.
        categoryList=Categories.filtercategoriesList();
    }

    /**
     * Keeps a reference to the given list, not a copy, and redraws all rows. Until this is called,
     * the adapter reports zero items.
     */
    public void setData(ArrayList<Category> categoryList){
        this.mList=categoryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_category_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Category category = mList.get(position);
        Categories categories = null;
        // This linear scan stops at the first match. A Category id of "3" matches the entry whose
        // getCategoryId is 3.
        for (Categories category_1 : categoryList){
            if (category.getCategory_id().equals(String.valueOf(category_1.getCategoryId()))){
                categories=category_1;
                break;
            }
        }
        if (categories != null) {
            itemViewHolder.imageView.setImageResource(categories.getCategoryimages());
        } else {
            itemViewHolder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selImg;

        public ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            selImg = (ImageView) view.findViewById(R.id.selImg);
        }
    }
}
