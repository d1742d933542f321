/*
 * Shows one header_cart row for each GroomingPetDetail in the list given to setData, inflating
 * each row and attaching its HeaderCartBinding once per holder. The item count follows that list.
 * setData swaps in a new list and redraws every row.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.HeaderCartBinding;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingPetDetail;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class DefaultImageAdapter extends RecyclerView.Adapter {
    private final BaseActivity activity;
    /**
     * Held by reference from setData; until then it is null, which getItemCount reports as zero
     * rows.
     */
    ArrayList<GroomingPetDetail> groomingPetDetails;

    public DefaultImageAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.header_cart, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemviewHolder itemviewHolder = (ItemviewHolder) holder;

    }

    @Override
    public int getItemCount() {
        return groomingPetDetails == null ? 0 : groomingPetDetails.size();
    }

    public void setData(ArrayList<GroomingPetDetail> groomingPetDetails) {
        this.groomingPetDetails = groomingPetDetails;
        notifyDataSetChanged();
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {

        HeaderCartBinding binding;

        public ItemviewHolder(View itemView) {
            super(itemView);
            // Binds the inflated view to its generated binding class once per holder, so later
            // rebinds reuse it.
            binding = DataBindingUtil.bind(itemView);

        }
    }


}
