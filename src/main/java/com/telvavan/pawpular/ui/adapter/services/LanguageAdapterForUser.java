/*
 * Shows a read-only list of ExtraData names, with a divider under every row except the last.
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

public class LanguageAdapterForUser extends RecyclerView.Adapter {

    BaseActivity activity;
    List<ExtraData> list;

    public LanguageAdapterForUser(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list with a copy but does not notify the adapter, so the rows change only when
     * something else triggers a rebind.
     */
    public void setData(List<ExtraData> data) {
        list = new ArrayList<>();
        list.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.language_layout_user, viewGroup, false);
        return new LanguageAdapterForUser.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.tvPropertyName.setText(list.get(index).getEt_name());
        // With three entries, rows 0 and 1 show the divider and row 2 hides it. The else branch
        // restores the divider on a holder recycled from the last position.
        if (index==list.size()-1){
            holder.devider.setVisibility(View.GONE);
        }else {
            holder.devider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has been called.
        return list == null ? 0 : list.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName;
        private View devider;

        public ItemViewHolder(View view) {
            super(view);
            tvPropertyName = (TextView) view.findViewById(R.id.tvPropertyName);
            devider= (View)view.findViewById(R.id.devider);
        }
    }
}
