/*
 * Shows a cart grouped by pet. Each SectionHeader wraps a CartDetailData that is drawn as a pet
 * header, and each Child wraps one CartServicesDetail that is drawn as a service row with its
 * discounted price. The lists come through the constructor or setData and are passed to the base
 * SectionRecyclerViewAdapter, which calls the create and bind methods here. Tapping a row's close
 * image reports that row's header data and service to the OnItemClickListener.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.grooming.CartDetailData;
import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.Currency;
import com.telvavan.pawpular.util.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, Child, SectionViewHolder, ChildViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * May be null, in which case the child binder falls back to "$".
     */
    private Currency currency;
    /**
     * Kept here as well as in the base adapter so that close-image clicks can look up a section's
     * header by its position.
     */
    private List<SectionHeader> sectionHeaderItemList;
    /**
     * Always shows two decimals, so a final price of 180 shows as 180.00 and 7.5 shows as 7.50.
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    public AdapterSectionRecycler(Context context, List<SectionHeader> sectionHeaderItemList, Currency currency, OnItemClickListener listener) {
        super(context, sectionHeaderItemList);
        this.context = context;
        this.currency = currency;
        this.listener = listener;
        this.sectionHeaderItemList = sectionHeaderItemList;
    }

    /**
     * Replaces the list that close-image clicks read, then passes the same list to the base
     * adapter's notifyDataChanged to redraw.
     */
    public void setData(List<SectionHeader> sectionHeaders) {
        this.sectionHeaderItemList = sectionHeaders;
        notifyDataChanged(sectionHeaderItemList);
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_cart, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.added_service_row, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder holder, int sectionPosition, SectionHeader section) {

        // The pet fields come from the header's result list at the index equal to sectionPosition,
        // so that list must hold at least sectionPosition + 1 entries.
        GlideUtils.loadImage(section.getHeader().getResult().get(sectionPosition).getProfile_thumb_img(),
                holder.binding.postImage, R.drawable.blue_rectengular);

        holder.binding.tvPetName.setText(section.getHeader().getResult().get(sectionPosition).getPetname());
        holder.binding.tvPetWeight.setText(section.getHeader().getResult().get(sectionPosition).getWeight_name());
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int sectionPosition, int childPosition, Child child) {
        // The listener and the header list are both read when the tap happens, so a setData call
        // made after binding changes which header is reported.
        holder.binding.closeImage.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(sectionHeaderItemList.get(sectionPosition).getHeader(),
                        child.getCartServicesDetail());
            }
        });
        // Any parse or null failure is caught and printed, and the row's text is cleared.
        try {
            CartServicesDetail cartServicesDetail = child.getCartServicesDetail();
            boolean isPackage = cartServicesDetail.isPackage();

            String serviceName = isPackage ? cartServicesDetail.getPkg_name() :
                    cartServicesDetail.getService_name();
            String servicePrice = isPackage ? cartServicesDetail.getTotal_price() :
                    cartServicesDetail.getPrice();
            String discount = isPackage ? cartServicesDetail.getPkg_dis() :
                    cartServicesDetail.getDiscount();

            // Package rows use the total price and package discount, and other rows use the price
            // and discount, with the discount as a percentage string. For example, a price of 200
            // with a discount of 10 gives 200 - 200*10/100 = 180.
            double finalPrice = Double.parseDouble(servicePrice) -
                    ((Double.parseDouble(servicePrice) * Double.parseDouble(discount) / 100));

            String symbol = currency != null ? currency.getCurrency_symbol() : "$";

            holder.binding.servicename.setText(serviceName);
            holder.binding.serviceprice.setText(symbol.concat(format.format(finalPrice)));
        } catch (Exception e) {
            e.printStackTrace();
            holder.binding.servicename.setText("");
            holder.binding.serviceprice.setText("");
        }
    }

    /**
     * Receives the pet's cart data together with the service whose close image was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(CartDetailData cartDetailData, CartServicesDetail cartServicesDetail);
    }
}
