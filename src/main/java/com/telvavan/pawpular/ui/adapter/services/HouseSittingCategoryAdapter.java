/*
 * Shows one category icon for each Category passed to setData. Each bound row searches the
 * Categories table from filtercategoriesList for the entry whose id, as a string, equals the row's
 * category id, and displays that entry's image.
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

public class HouseSittingCategoryAdapter extends RecyclerView.Adapter {
    private List<Category> mList;
    BaseActivity activity;
    private ArrayList<Categories> categoryList;

    public HouseSittingCategoryAdapter(BaseActivity activity) {
        this.activity = activity;
        categoryList = Categories.filtercategoriesList();
    }

    /**
     * Stores the caller's list by reference and refreshes every row. getItemCount returns 0 while
     * no list is set.
     */
    public void setData(ArrayList<Category> categoryList) {
        this.mList = categoryList;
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
        // Stops at the first Categories entry whose id string equals getCategory_id; for example,
        // "2" matches id 2.
        for (Categories category_1 : categoryList) {
            if (category.getCategory_id().equals(String.valueOf(category_1.getCategoryId()))) {
                categories = category_1;
                break;
            }
        }
        // When nothing matches, resource id 0 is passed instead of an entry's image. This clears
        // the ImageView, so a recycled row does not keep the previous row's icon.
        itemViewHolder.imageView.setImageResource(categories == null ? 0 : categories.getCategoryimages());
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
