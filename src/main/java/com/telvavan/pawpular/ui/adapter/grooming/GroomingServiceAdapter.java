/*
 * Binds a list of grooming services into rows that show the service name, a discounted price, a
 * struck-through original price and an add or remove control. The host passes the groomer data at
 * construction, which supplies the currency symbol. It then supplies the list through setData and
 * an optional AddToCartListener. Each row's look and click target follow the item's isAdded flag,
 * and taps are reported to the listener with the item and its bind-time position. The adapter
 * never changes the flag itself, so a row changes only after the caller updates the data and the
 * row is rebound.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.GroomingServicesBinding;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerServiceData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GroomingServiceAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    ArrayList<GroomerServiceData> groomerServiceData;
    LayoutInflater inflater;
    private AddToCartListener addToCartListener;
    private GroomersData groomersData;

    /**
     * Always gives two decimal places, so 180 becomes "180.00" and 12.5 becomes "12.50".
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public GroomingServiceAdapter(BaseActivity activity, GroomersData groomersData){
        this.activity = activity;
        this.groomersData = groomersData;
        inflater = LayoutInflater.from(activity);
    }

    public void setAddToCartListener(AddToCartListener addToCartListener){
        this.addToCartListener = addToCartListener;
    }


    /**
     * Keeps the caller's list reference and redraws every row; before the first call getItemCount
     * returns 0.
     */
    public void setData(ArrayList<GroomerServiceData> groomerServiceData){
        this.groomerServiceData = groomerServiceData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflter = inflater;
        inflter = LayoutInflater.from(activity);
        View view = inflter.inflate(R.layout.grooming_services, parent, false);
        return new GroomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding, such as a null field, is caught at the end. The row then
        // keeps whatever was bound before the failing step.
        try {
            GroomingViewHolder groomingViewHolder = (GroomingViewHolder) holder;
            GroomerServiceData groomerServices = groomerServiceData.get(position);
            groomingViewHolder.binding.tvServicesName.setText(groomerServices.getService_name());


            // An added service gets the red outline, a visible remove button and an "added" label.
            // Both the button and the label report removeFrom, so tapping either one undoes the
            // add.
            if (groomerServices.isAdded()) {
                groomingViewHolder.binding.llAdd.setBackground(activity.getResources().getDrawable(R.drawable.red_rounded));
                groomingViewHolder.binding.ibRemoveService.setVisibility(View.VISIBLE);
                groomingViewHolder.binding.tvAddPackage.setBackground(activity.getResources().getDrawable(R.drawable.white_color));
                groomingViewHolder.binding.tvAddPackage.setText(activity.getText(R.string.added));
                groomingViewHolder.binding.tvAddPackage.setTextColor(Color.parseColor("#d51b1f"));

                groomingViewHolder.binding.ibRemoveService.setOnClickListener(view -> {
                    if(addToCartListener != null){
                            addToCartListener.removeFrom(groomerServices,position);
                    }
                });

                groomingViewHolder.binding.tvAddPackage.setOnClickListener(v -> {
                    if(addToCartListener != null){
                            addToCartListener.removeFrom(groomerServices,position);
                    }
                });

            } else {
                // Every view styled in the added branch is set again here, so a recycled holder
                // that last showed an added service loses that look. The label becomes a "+ add"
                // button that reports addToCart.
                groomingViewHolder.binding.ibRemoveService.setVisibility(View.GONE);
                groomingViewHolder.binding.llAdd.setBackground(activity.getResources().getDrawable(R.drawable.white_color));
                groomingViewHolder.binding.tvAddPackage.setBackground(activity.getResources().getDrawable(R.drawable.add_btn_bg));
                groomingViewHolder.binding.tvAddPackage.setText("+ "+activity.getString(R.string.add));
                groomingViewHolder.binding.tvAddPackage.setTextColor(Color.parseColor("#ffffff"));
                groomingViewHolder.binding.tvAddPackage.setOnClickListener(v -> {
                    if(addToCartListener != null){
                        addToCartListener.addToCart(groomerServices,position);
                    }
                });
            }
            // Discount is a percentage of the price: price 200 and discount 10 gives 200 - 20 =
            // 180. A non-numeric price or discount shows the raw price string instead.
            String discounted;
            try {
                double price = Double.parseDouble(groomerServices.getPrice()) - (Double.parseDouble(groomerServices.getPrice()) * Double.parseDouble(groomerServices.getDiscount())/100);
                discounted = format.format(price);
            } catch (NumberFormatException e) {
                discounted = groomerServices.getPrice();
            }

            // The currency symbol prefixes both prices; the discounted one is the formatted value,
            // while the actual one is the raw price string.
            groomingViewHolder.binding.tvServicePriceDiscounted.setText(groomersData.getCurrency_symbol().concat("") + discounted);
            groomingViewHolder.binding.tvServicePriceActual.setText(groomersData.getCurrency_symbol().concat("") + groomerServices.getPrice());

            // OR-ing in the strike-through flag crosses out the original price while keeping the
            // view's other paint flags.
            groomingViewHolder.binding.tvServicePriceActual.setPaintFlags(groomingViewHolder.binding.tvServicePriceActual.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return groomerServiceData == null ? 0 : groomerServiceData.size();
    }

    /**
     * Holds the generated binding for the grooming_services layout; bind attaches it to the
     * inflated row view.
     */
    private class GroomingViewHolder extends RecyclerView.ViewHolder{
        GroomingServicesBinding binding;

        public GroomingViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Implemented by the host to change the cart. Here pos is the adapter position captured when
     * the row was bound.
     */
    public interface AddToCartListener{
        void addToCart(GroomerServiceData data, int pos);
        void removeFrom(GroomerServiceData data, int pos);
    }
}
