/*
 * Shows a booking's services grouped by pet, reusing the cart header and service-row layouts but
 * with read-only rows. Each GroomingBookingDetailsHeader supplies the pet shown in its header.
 * Each Child supplies one service, whose discounted price is shown with a fixed dollar sign. The
 * lists arrive through the constructor or setData and are passed to the base
 * SectionRecyclerViewAdapter, which drives creating and binding the rows.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;
import com.telvavan.pawpular.util.GlideUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GroomingBookingDetailsAdapter extends SectionRecyclerViewAdapter<GroomingBookingDetailsHeader, Child, SectionViewHolder, ChildViewHolder> {
    private List<GroomingBookingDetailsHeader> sectionHeaderItemList;
    private Context context;
    private DecimalFormat format = new DecimalFormat("0.00");

    public GroomingBookingDetailsAdapter(Context context, List<GroomingBookingDetailsHeader> sectionHeaderItemList) {
        super(context, sectionHeaderItemList);
        this.sectionHeaderItemList = sectionHeaderItemList;
        this.context = context;
    }

    /**
     * Replaces the stored list and passes it to the base adapter's notifyDataChanged to redraw.
     */
    public void setData(List<GroomingBookingDetailsHeader> sectionHeaders) {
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
    public void onBindSectionViewHolder(SectionViewHolder holder, int sectionPosition, GroomingBookingDetailsHeader section) {
        // Unlike the cart adapter, this reads the pet fields directly from the section's header
        // object, with no index.
        GlideUtils.loadImage(section.getHeader().getProfile_thumb_img(),
                holder.binding.postImage, R.drawable.blue_rectengular);

        holder.binding.tvPetName.setText(section.getHeader().getPetname());
        holder.binding.tvPetWeight.setText(section.getHeader().getWeight_name());

    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int sectionPosition, int childPosition, Child child) {
        try {
            CartServicesDetail cartServicesDetail = child.getCartServicesDetail();
            boolean isPackage = cartServicesDetail.isPackage();

            String serviceName = isPackage ? cartServicesDetail.getPkg_name() :
                    cartServicesDetail.getService_name();
            String servicePrice = isPackage ? cartServicesDetail.getTotal_price() :
                    cartServicesDetail.getPrice();
            // Hidden before the prices are parsed, so the close image stays hidden even when
            // parsing fails, and rows here offer no way to remove a service.
            holder.binding.closeImage.setVisibility(View.GONE);

            String discount = isPackage ? cartServicesDetail.getPkg_dis() :
                    cartServicesDetail.getDiscount();

            // Uses the same percentage rule as the cart: a price of 50 with a discount of 20 gives
            // 50 - 50*20/100 = 40, which is shown as $40.00.
            double finalPrice = Double.parseDouble(servicePrice) -
                    ((Double.parseDouble(servicePrice) * Double.parseDouble(discount) / 100));

            holder.binding.servicename.setText(serviceName);
            holder.binding.serviceprice.setText("$".concat(format.format(finalPrice)));

        } catch (Exception e) {
            // A failure here only prints the trace, so the row's text views keep whatever they
            // showed before.
            e.printStackTrace();
        }

    }
}
