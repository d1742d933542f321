/*
 * Shows subscription plans as rows with a name, a dollar price and a buy button. A tap on buy
 * hands the row's plan to buyListener. Each amount string is parsed as cents and formatted with
 * two decimals.
 */
package com.telvavan.pawpular.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.SubscriptionListData;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ItemsViewHolder> {
    Activity activity;
    private ArrayList<SubscriptionListData> planArrayList;
    /**
     * "##.00" always prints two decimals and no leading zero, so 0.5 shows as ".50" and 0 as
     * ".00".
     */
    DecimalFormat f = new DecimalFormat("##.00");
    /** Told the plan of the row whose buy button is tapped. */
    public BuyListener buyListener;

    public interface BuyListener {
        void onBuy(SubscriptionListData plan);
    }


    public ItemsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept by reference; null gives zero rows.
     */
    public void setData(ArrayList<SubscriptionListData> planArrayList) {
        this.planArrayList = planArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);
        return new ItemsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ItemsViewHolder holder, final int position) {

        holder.planName.setText(planArrayList.get(position).getName());
        // An empty or null amount leaves the price at 0, which shows "$.00". A non-numeric amount
        // makes parseDouble throw.
        Double price = 0.0;
        if (!TextUtils.isEmpty(planArrayList.get(position).getAmount())) {
            price = Double.parseDouble(planArrayList.get(position).getAmount());
        }
        // amount is given in cents
        Double priceToShow = price / 100;
        // Example: an amount of "1999" gives 19.99, shown as "$19.99"; "50" gives 0.5, shown as
        // "$.50".
        holder.planPrice.setText("$" + f.format(priceToShow));
        // The position is read at tap time, so the plan matches the row even after the list has
        // shifted.
        holder.buy.setOnClickListener(v -> buyListener.onBuy(planArrayList.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        return planArrayList == null ? 0 : planArrayList.size();
    }

    class ItemsViewHolder extends RecyclerView.ViewHolder {

        TextView planName;
        TextView planPrice;
        Button buy;

        ItemsViewHolder(View view) {
            super(view);
            planName = view.findViewById(R.id.item_name);
            planPrice = view.findViewById(R.id.item_price);
            buy = view.findViewById(R.id.buyButton);
        }
    }
}
