/*
 * Shows Categories as selectable tiles for a pet filter, with a check mark on each entry whose
 * checked flag is set. setData checks entries by matching id strings, taps change flags through
 * selectCategories, and getCategories returns the checked ids. Unlike the plain categories
 * adapter, setOnlyOne switches taps to single selection. All state is held on the Categories
 * objects, so the caller's list is changed in place.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.Categories;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapterPetFilter extends RecyclerView.Adapter {
    private List<Categories> mList;
    /**
     * isFilter makes setData fall back to checking the first entry; isOnlyOne makes each tap clear
     * every entry before the tapped one is toggled.
     */
    boolean isFilter = false, isOnlyOne = false;

    public void setOnlyOne(boolean onlyOne) {
        isOnlyOne = onlyOne;
    }

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout_pet_filter, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ItemviewHolder) {
                bindView((ItemviewHolder) holder, position);
            }
        } catch (Exception e) {
        }
    }

    private void bindView(ItemviewHolder holder, int position) {
        Categories categories = mList.get(position);
        holder.cateImg.setImageResource(categories.getCategoryimages());
        holder.catname.setText(categories.getName());
        if (categories.ischecked()) {
            holder.selImg.setImageResource(R.drawable.red_check);
        } else {
            holder.selImg.setImageResource(0);
        }
        // The id is captured at bind time, and each tap ends in a full redraw, because a tap can
        // change other rows as well.
        holder.itemLayout.setOnClickListener(v -> {
            selectCategories(categories.getCategoryId());
        });
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    public void setData(ArrayList<Categories> mList, List<String> ids) {
        boolean existOne = false;
        // The flags are set before the list is stored; ids ["2", "4"] check entries 2 and 4 and
        // clear the rest.
        for (Categories categories : mList) {
            if (ids.contains(String.valueOf(categories.getCategoryId()))) {
                categories.setIschecked(true);
                existOne = true;
            } else {
                categories.setIschecked(false);

            }
        }
        this.mList = mList;
        // This needs a non-empty list when isFilter is set and no id matched.
        if (!existOne && isFilter)
            mList.get(0).setIschecked(true);
        notifyDataSetChanged();
    }


    private void selectCategories(int id) {
        if (mList == null) {
            return;
        }
        // Clearing first means the tapped entry is always read as unchecked, so in single mode a
        // tap always leaves exactly that one entry checked, and tapping it again keeps it checked.
        if (isOnlyOne) {
            for (Categories categories : mList) {
                categories.setIschecked(false);
            }
        }
        // Without isOnlyOne, id 0 clears all others, and any other id toggles itself and clears
        // the id 0 entry. Example: {3} checked, tap 6 gives {3, 6}; tap 0 gives {0}.
        for (Categories categories : mList) {
            if (id == 0) {

                if (categories.getCategoryId() == id) {
                    if (categories.ischecked())
                        categories.setIschecked(false);
                    else
                        categories.setIschecked(true);
                } else {
                    categories.setIschecked(false);
                }
            } else {
                if (categories.getCategoryId() == id) {
                    if (!categories.ischecked())
                        categories.setIschecked(true);
                    else
                        categories.setIschecked(false);
                } else if (categories.getCategoryId() == 0) {
                    categories.setIschecked(false);
                }
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Returns null if no data has been set, otherwise the checked ids as strings in list order.
     */
    public ArrayList<String> getCategories() {
        if (mList == null)
            return null;
        ArrayList<String> ids = new ArrayList<>();
        for (Categories categories : mList) {

            if (categories.ischecked()) {
                ids.add(String.valueOf(categories.getCategoryId()));
            }

        }
        return ids;
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        private TextView catname;
        private ImageView cateImg, selImg;
        private FrameLayout itemLayout;

        public ItemviewHolder(View itemView) {
            super(itemView);
            catname = itemView.findViewById(R.id.catename);
            cateImg = itemView.findViewById(R.id.cateImg);
            selImg = itemView.findViewById(R.id.selImg);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }

}
