/*
 * Shows date strings either as plain text or, when selectable, as check boxes. A row is checked
 * when its text equals alreadySelectedDate. Tapping a row makes its text the selection and redraws
 * every row, so the previous one is unchecked. setData supplies both the list and the starting
 * selection, and getAlreadySelectedDate reads the choice back.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceCheckbox;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.List;

public class SelectDateAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    List<String> list;
    /**
     * Empty until setData, so no row starts checked.
     */
    String alreadySelectedDate = "";
    boolean isSelectable = true;

    public SelectDateAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Does not redraw; rows switch mode only when next bound, for example after setData.
     */
    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_date_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        if (!isSelectable) {
            itemViewHolder.tvDate.setVisibility(View.VISIBLE);
            itemViewHolder.cbDate.setVisibility(View.GONE);
            itemViewHolder.tvDate.setText(list.get(position));
        } else {
            itemViewHolder.tvDate.setVisibility(View.GONE);
            itemViewHolder.cbDate.setVisibility(View.VISIBLE);
            itemViewHolder.cbDate.setText(list.get(position));

            // Both branches set the checked state, because a recycled holder would otherwise keep
            // an earlier row's check.
            if (alreadySelectedDate.equals(list.get(position))) {
                itemViewHolder.cbDate.setChecked(true);
            } else {
                itemViewHolder.cbDate.setChecked(false);
            }

            itemViewHolder.cbDate.setOnClickListener( v -> {
                alreadySelectedDate = list.get(position);
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public  void setData(List<String> list, String alreadySelectedDate) {
        this.list = list;
        this.alreadySelectedDate = alreadySelectedDate;

        notifyDataSetChanged();
    }

    public String getAlreadySelectedDate(){
        return alreadySelectedDate;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private  class ItemViewHolder extends RecyclerView.ViewHolder {
        TypefaceCheckbox cbDate;
        TypefaceTextView tvDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cbDate = itemView.findViewById(R.id.cbDate);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
