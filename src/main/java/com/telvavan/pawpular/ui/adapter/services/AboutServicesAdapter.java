/*
 * Shows each service's name and description as one row per entry of the adapter's own list. Until
 * setData receives a non-null list, the count is zero and no rows appear.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;

public class AboutServicesAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    /**
     * A new ArrayList filled by setData, so the caller can later add or remove entries without
     * changing the rows. The ServiceListData objects themselves are shared with the caller.
     */
    private ArrayList<ServiceListData> mLists;

    public AboutServicesAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.about_services, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        // The position indexes mList directly, which holds because getItemCount reports that
        // list's size.
        ServiceListData listData = mLists.get(position);
        holder1.serviceName.setText(listData.getService_name());
        holder1.petWalktv.setText(listData.getDescription());
    }

    /**
     * A null argument is ignored and the previous rows stay. No notifyDataSetChanged is called
     * here, so rows already on screen change only when the view is next refreshed.
     */
    public void setData(ArrayList<ServiceListData> mLists) {
        if (mLists == null) return;
        this.mLists = new ArrayList<>();
        this.mLists.addAll(mLists);
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private TypefaceTextView serviceName, petWalktv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            serviceName = itemView.findViewById(R.id.serviceName);
            petWalktv = itemView.findViewById(R.id.petWalktv);
        }
    }
}
