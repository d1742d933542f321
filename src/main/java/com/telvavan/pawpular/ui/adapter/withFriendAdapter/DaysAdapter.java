/*
 * Shows day names as a multi-choice list. Tapping a day flips its selected flag, and the rebind
 * colours it blue or black. getSelectedItems returns the texts of the selected days.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.DaysData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    List<DaysData> list;

    public DaysAdapter(BaseActivity activity) {
        this.activity = activity;
        list = new ArrayList<>();
    }

    /**
     * Appends to the current rows instead of replacing them, so calling it twice with the same
     * days shows each day twice. Selected flags already set on the incoming items are kept.
     */
    public void setList(List<DaysData> list) {

        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.days_layout, parent, false);

        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Colour is the only sign of selection, and it follows the item's flag, which may arrive
        // already set from setList.
        ItemviewHolder itemviewHolder = (ItemviewHolder) holder;
        itemviewHolder.tvDay.setText(list.get(position).getDay());
        if (list.get(position).isSelected()) {
            itemviewHolder.tvDay.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            itemviewHolder.tvDay.setTextColor(activity.getResources().getColor(R.color.black));
        }

        // The listener sits on the text view itself; the whole-list rebind after the toggle
        // refreshes the colour.
        itemviewHolder.tvDay.setOnClickListener(view -> {
            if (!list.get(position).isSelected()) {
                list.get(position).setSelected(true);
            } else {
                list.get(position).setSelected(false);
            }

            notifyDataSetChanged();


        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the texts of selected days in list order. A day appended twice by setList can appear
     * twice.
     */
    public List<String> getSelectedItems() {
        List<String> list1 = new ArrayList<>();
        for (DaysData data : list) {
            if (data.isSelected()) {
                list1.add(data.getDay());
            }
        }

        return list1;
    }

    private class ItemviewHolder extends RecyclerView.ViewHolder {
        TypefaceTextView tvDay;

        public ItemviewHolder(View itemView) {
            super(itemView);

            tvDay = itemView.findViewById(R.id.tvDay);
        }
    }
}
