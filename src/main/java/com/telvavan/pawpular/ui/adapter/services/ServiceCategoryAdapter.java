/*
 * Shows category icons that can each be ticked, with category id 0 working as an exclusive choice.
 * setData ticks rows whose ids appear in a list of id strings, a tap on a row goes through
 * selectCategories to toggle it, and getCategories turns the ticks back into id strings. The
 * checked flags are stored on the Categories objects themselves, which setData takes by reference,
 * so the caller's list is changed in place. A lone tick on id 0 is expanded by getCategories into
 * the ids of every row from index 1 on.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.Categories;

import java.util.ArrayList;
import java.util.List;

public class ServiceCategoryAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    /**
     * Stays null until setData runs; getItemCount reports 0 and selectCategories and getCategories
     * return early in that state.
     */
    private List<Categories> mList;

    public ServiceCategoryAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.service_category_row_layout, parent, false);
        viewHolder = new ItemViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemViewHolder, so this cast holds for every holder
        // this adapter receives.
        final ItemViewHolder selectHolder = (ItemViewHolder) holder;
        final Categories categories = mList.get(position);

        selectHolder.cateImg.setImageResource(categories.getCategoryimages());

        if (categories.ischecked()) {
            selectHolder.selImg.setImageResource(R.drawable.red_check);
        } else {
            // Resource 0 clears the image, so a recycled view does not keep the tick it showed for
            // another row.
            selectHolder.selImg.setImageResource(0);
        }
        // The listener captures the category id rather than the position, so a tap toggles the row
        // by id through selectCategories.
        selectHolder.itemLayout.setOnClickListener(view -> {
            selectCategories(categories.getCategoryId());
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null)
            return 0;
        return mList.size();
    }

    /**
     * Ids are matched as strings, so selectedList must hold values like String.valueOf(id) and
     * must not be null. Example: ids 1,2,3 with selectedList ["2"] leaves only id 2 checked.
     */
    public void setData(ArrayList<Categories> list, List<String> selectedList) {
        mList = list;
        int selectedCount = 0;
        for (Categories data : mList) {
            if (selectedList.contains(String.valueOf(data.getCategoryId()))) {
                data.setIschecked(true);
                selectedCount++;
            } else {
                data.setIschecked(false);
            }
        }

        // More than 8 matches collapses the selection to just the row at index 0. Example: 9
        // matching ids leave only the first row checked and all others cleared.
        if (selectedCount > 8) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == 0)
                    mList.get(i).setIschecked(true);
                else
                    mList.get(i).setIschecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Tapping id 0 toggles it and clears every other row. Tapping any other id toggles that row
     * and clears only id 0, leaving other non-zero ticks as they were. Example: with 0 checked,
     * tapping 3 checks 3 and unchecks 0.
     */
    private void selectCategories(int id) {

        if (mList == null) {
            return;
        }

        for (Categories data : mList) {

            if (id == 0) {
                if (data.getCategoryId() == id) {
                    if (data.ischecked()) {
                        data.setIschecked(false);
                    } else {
                        data.setIschecked(true);
                    }
                } else {
                    data.setIschecked(false);
                }
            } else {
                if (data.getCategoryId() == id) {
                    if (data.ischecked()) {
                        data.setIschecked(false);
                    } else {
                        data.setIschecked(true);
                    }
                } else {
                    if (data.getCategoryId() == 0) {
                        data.setIschecked(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null before setData and an empty list when nothing is ticked.
     */
    public ArrayList<String> getCategories() {
        if (mList == null) {
            return null;
        }
        ArrayList<String> mCatList = new ArrayList<>();
        for (Categories data : mList) {
            if (data.ischecked()) {
                mCatList.add(String.valueOf(data.getCategoryId()));
            }
        }

        // Example: rows with ids 0,1,2,5 and only 0 ticked give ["1","2","5"]. The expansion skips
        // index 0 by position, whatever id sits there.
        if (mCatList.size() == 1 && mCatList.get(0).equals("0")) {
            mCatList.clear();
            for (int i = 1; i < mList.size(); i++) {
                mCatList.add(String.valueOf(mList.get(i).getCategoryId()));
            }
        }

        return mCatList;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout itemLayout;
        private ImageView cateImg, selImg;

        public ItemViewHolder(View itemView) {
            super(itemView);

            cateImg = itemView.findViewById(R.id.cateImg);
            selImg = itemView.findViewById(R.id.selImg);
            itemLayout = itemView.findViewById(R.id.itemLayout);


        }
    }
}
