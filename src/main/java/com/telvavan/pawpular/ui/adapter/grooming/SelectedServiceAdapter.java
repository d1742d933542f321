/*
 * Lists the services and packages already in a grooming cart, with one row each showing a name and
 * a price. The host calls setData with both the cart items and the groomer data. The groomer
 * data's currency symbol prefixes every price, and setData then redraws the whole list.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.SelectedGroomingServiceBinding;
import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class SelectedServiceAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    ArrayList<CartServicesDetail> cartServicesDetails;
    LayoutInflater inflater;
    GroomersData gmr_detail;

    public SelectedServiceAdapter(BaseActivity activity){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    /**
     * Both arguments belong together. A non-empty list with null groomer data fails in
     * onBindViewHolder, where the currency symbol is read.
     */
    public void setData(ArrayList<CartServicesDetail> cartServicesDetails, GroomersData gmr_detail){
        this.cartServicesDetails = cartServicesDetails;
        this.gmr_detail = gmr_detail;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.selected_grooming_service, parent, false);
        return new GroomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroomingViewHolder groomingViewHolder = (GroomingViewHolder) holder;
        CartServicesDetail cartData = cartServicesDetails.get(position);

        // Package rows show the package name and other rows the service name. The price is the raw
        // string appended directly to the currency symbol, with no separator or rounding, so "200"
        // shows as the symbol followed by "200".
        if (cartData.isPackage()) {
            groomingViewHolder.binding.servicename.setText(cartData.getPkg_name());
            groomingViewHolder.binding.serviceprice.setText(gmr_detail.getCurrency_symbol().concat(cartData.getPrice()));
        } else {
            groomingViewHolder.binding.servicename.setText(cartData.getService_name());
            groomingViewHolder.binding.serviceprice.setText(gmr_detail.getCurrency_symbol().concat(  cartData.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
       // Returns no rows until setData supplies a list.
       return cartServicesDetails == null ? 0 : cartServicesDetails.size();
    }

    private class GroomingViewHolder extends RecyclerView.ViewHolder{
        SelectedGroomingServiceBinding binding;

        public GroomingViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
