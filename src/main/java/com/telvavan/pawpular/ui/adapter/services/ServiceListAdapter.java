/*
 * Lists services with an icon, a name and a tick mark, where the service id "0" works as an
 * exclusive choice. setData marks rows whose ids appear in a list of id strings, a tap on a row
 * calls selectServices to toggle it, and getServices reads the ticks back as ids. Selection is
 * kept in the ServiceListData objects, which setData takes by reference, so the caller's list is
 * changed in place. Icons come from a TypedArray indexed by row position, so its order has to
 * follow the order of the list.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setData runs; getItemCount reports 0 and selectServices and getServices
     * return early in that state.
     */
    private ArrayList<ServiceListData> mLists;
    TypedArray serviceIconArray;
    BaseActivity activity;

    public ServiceListAdapter(BaseActivity activity, TypedArray serviceIconArray) {
        this.serviceIconArray = serviceIconArray;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_servicelist_adapter, parent, false);
        viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final ServiceListData item = mLists.get(position);

        // The icon is picked by position, not by service id, so the array needs an entry for every
        // row and in the same order as the list.
        int displayImgId = serviceIconArray.getResourceId(position, -1);

        itemViewHolder.imageView.setImageResource(displayImgId);
        itemViewHolder.servicenameTextView.setText(item.getService_name());

        if (item.isSelected()) {
            itemViewHolder.selImg.setImageResource(R.drawable.sel_mark);
        } else {
            // Resource 0 clears the tick, so a recycled view does not show the mark of another
            // row.
            itemViewHolder.selImg.setImageResource(0);
        }

        // The tap toggles by service id, captured from the item bound to this view.
        itemViewHolder.serviceCategory.setOnClickListener(view -> {
            selectServices(item.getId());
        });
    }

    /**
     * Ids are matched as strings against selectedList, which must not be null. Example: ids
     * "1","2","3" with selectedList ["1","3"] leave rows 1 and 3 selected.
     */
    public void setData(ArrayList<ServiceListData> list, List<String> selectedList) {
        mLists = list;
        int selectedCount = 0;
        for (ServiceListData data : mLists) {
            if (selectedList.contains(String.valueOf(data.getId()))) {
                data.setSelected(true);
                selectedCount++;
            } else {
                data.setSelected(false);
            }
        }

        // More than 6 matches collapses the selection to the row at index 0 alone. Example: 7
        // matching ids leave only the first row selected.
        if (selectedCount > 6) {
            for (int i = 0; i < mLists.size(); i++) {
                if (i == 0) {
                    mLists.get(i).setSelected(true);
                } else {
                    mLists.get(i).setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (mLists == null)
            return 0;
        return mLists.size();
    }

    /**
     * Ids are compared with equals, so every row's getId must be non-null. Tapping "0" toggles it
     * and deselects every other row; tapping any other id toggles it and deselects only "0".
     * Example: with "0" selected, tapping "4" selects "4" and clears "0".
     */
    private void selectServices(String id) {

        if (mLists == null) {
            return;
        }

        for (ServiceListData data : mLists) {

            if (id.equals("0")) {
                if (data.getId().equals(id)) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                    } else {
                        data.setSelected(true);
                    }
                } else {
                    data.setSelected(false);
                }
            } else {
                if (data.getId().equals(id)) {
                    if (data.isSelected()) {
                        data.setSelected(false);
                    } else {
                        data.setSelected(true);
                    }
                } else {
                    if (data.getId().equals("0")) {
                        data.setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null before setData and an empty list when nothing is selected.
     */
    public ArrayList<String> getServices() {
        if (mLists == null) {
            return null;
        }
        ArrayList<String> mCatList = new ArrayList<>();
        for (ServiceListData data : mLists) {
            if (data.isSelected()) {
                mCatList.add(String.valueOf(data.getId()));
            }
        }

        // Example: rows "0","1","2" with only "0" selected give ["1","2"]. The loop starts at
        // index 1, so it skips the first row by position whatever its id.
        if (mCatList.size() == 1 && mCatList.get(0).equals("0")) {
            mCatList.clear();
            for (int i = 1; i < mLists.size(); i++) {
                mCatList.add(String.valueOf(mLists.get(i).getId()));
            }
        }

        return mCatList;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        View view;
        private ImageView imageView, selImg;
        private TextView servicenameTextView;
        private LinearLayout linear;
        private FrameLayout serviceCategory;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            servicenameTextView = view.findViewById(R.id.servicenameTextView);
            linear = view.findViewById(R.id.linear);
            selImg = view.findViewById(R.id.selImg);
            // The tick view is made visible once here; onBindViewHolder only swaps its image.
            selImg.setVisibility(View.VISIBLE);
            serviceCategory = view.findViewById(R.id.serviceCategory);

        }
    }
}
