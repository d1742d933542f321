/*
 * Shows a list of Categories as selectable tiles, each with an image, a name and a check mark when
 * that entry's checked flag is set. setData checks the entries whose id appears in a list of id
 * strings, a tap toggles flags through selectCategories, and getCategories reads the checked ids
 * back as strings. The checked state is stored on the Categories objects themselves, so the list
 * handed to setData is changed in place and every change redraws the whole list.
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

public class CategoriesAdapter extends RecyclerView.Adapter {
    private List<Categories> mList;
    /**
     * When true, setData checks the first entry if no id matched, so the list it sets up has at
     * least one checked entry.
     */
    boolean isFilter = false;

    public void setFilter(boolean isFilter) {
        this.isFilter = isFilter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_view, parent, false);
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
            // Resource id 0 clears the image, so unchecked rows show no mark.
            holder.selImg.setImageResource(0);
        }
        // The listener captures this entry's id; since selectCategories redraws every row, a tap
        // can change marks on other rows too.
        holder.itemLayout.setOnClickListener(v -> {
            selectCategories(categories.getCategoryId());
        });
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    public void setData(ArrayList<Categories> mList, List<String> ids) {
        this.mList = mList;
        boolean existOne = false;
        // Ids are compared as strings, so ids ["3"] checks the entry with id 3 and clears every
        // other entry.
        for (int i = 0; i < this.mList.size(); i++) {
            if (ids.contains(String.valueOf(mList.get(i).getCategoryId()))) {
                mList.get(i).setIschecked(true);
                existOne = true;
            } else {
                mList.get(i).setIschecked(false);
            }
        }
        // This assumes the list is not empty when isFilter is set and nothing matched.
        if(!existOne&&isFilter)
            mList.get(0).setIschecked(true);
        notifyDataSetChanged();
    }


    /**
     * Id 0 is exclusive: tapping it toggles that entry and clears all others, while tapping any
     * other id toggles that entry and clears only the id 0 entry. Example: with 0 checked, tapping
     * 5 gives {5}; tapping 7 gives {5, 7}; tapping 0 then gives {0}.
     */
    private void selectCategories(int id) {
        if (mList == null) {
            return;
        }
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
     * Returns null before setData has been called, otherwise the checked ids in list order, which
     * may be an empty list.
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
