/*
 * Shows a simple list of ExtraData entries, one "count : name" line per row. A divider is drawn
 * between rows but not after the last one.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ExtraData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChildrenAdapterForUser extends RecyclerView.Adapter{

    BaseActivity activity;
    List<ExtraData> list;

    public ChildrenAdapterForUser(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies the entries into a new list, so later changes to the caller's list don't show up.
     * This method does not notify the adapter, so new data appears only when the list is next
     * bound.
     */
    public void setData(List<ExtraData> list) {
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_layout_user, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // For example, an entry with count 2 and name "Cat" is shown as "2 : Cat".
        viewHolder.tvPropertyName.setText(list.get(position).getCount() +" : "+  list.get(position).getEt_name());

        // With three entries, only position 2 hides the divider. The else branch turns the divider
        // back on when a recycled last-row view is reused higher up the list.
        if (position == list.size()-1){
            viewHolder.devider.setVisibility(View.GONE);
        }
        else
            viewHolder.devider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName;
        private View devider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPropertyName = itemView.findViewById(R.id.tvPropertyName);
            devider = itemView.findViewById(R.id.devider);
        }
    }

}
