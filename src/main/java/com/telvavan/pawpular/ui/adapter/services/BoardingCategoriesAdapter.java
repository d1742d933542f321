/*
 * Shows one image per category by matching each category's id string to an entry in a local
 * Categories table and using that entry's drawable. The table is built once in the constructor
 * from Categories.filtercategoriesList(). setData supplies the rows and refreshes the view.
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

public class BoardingCategoriesAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    private List<Category> mList;
    /**
     * Fixed for the adapter's lifetime. Each bind scans it linearly for the row's id.
     */
    private ArrayList<Categories> categoryList;

    public BoardingCategoriesAdapter(BaseActivity activity) {
        this.activity = activity;
        categoryList = Categories.filtercategoriesList();
    }

    /**
     * Stores the caller's list without copying. A null list gives zero rows.
     */
    public void setData(ArrayList<Category> categoryList) {
        this.mList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_category_layout, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        ItemViewHolder holder1 = (ItemViewHolder) holder;

        Category _category = mList.get(i);
        Categories category = null;
        for (Categories categories : categoryList) {
            // Compares the id string with the text form of the entry's id. For example, "3"
            // matches an entry whose getCategoryId() gives 3, but "03" would not.
            if (_category.getCategory_id().equals(String.valueOf(categories.getCategoryId()))) {
                category = categories;
                // Stops at the first match, so with duplicate ids the earliest entry in the table
                // wins.
                break;
            }
        }
        // If no entry matches the id, category stays null and the row shows no image.
        if (category != null) {
            holder1.imageView.setImageResource(category.getCategoryimages());
        } else {
            holder1.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView selImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            selImg = itemView.findViewById(R.id.selImg);
        }
    }
}
