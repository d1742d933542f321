/*
 * Shows subscription history rows: a fixed amount label, the start and end dates, and the amount
 * with a dollar sign. It reuses a shared earnings row layout, filling its fields with subscription
 * data and hiding the image. setData keeps the caller's list itself, so clear() empties the
 * caller's list as well.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.SubscriptionHistory;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.List;

public class SubsHistoryAdapter extends RecyclerView.Adapter {
    List<SubscriptionHistory> list;
    BaseActivity activity;

    public SubsHistoryAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_earning_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception during binding is printed and swallowed, leaving that row partly filled.
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final SubscriptionHistory data = list.get(position);
            // The shared layout's image is hidden on every bind, because subscription rows show no
            // picture.
            itemViewHolder.imageView.setVisibility(View.GONE);
            itemViewHolder.tvUsername.setText(activity.getString(R.string.subscription_amount));
            // The start date goes into the instruction field and the end date into the service
            // name field of the shared layout, each after its label and " : ".
            itemViewHolder.tvServiceInstruction.setText(activity.getString(R.string.subscription_start_date)+" : "+ data.getStart_date());
            itemViewHolder.tvServiceName.setText(activity.getString(R.string.subscription_end_date)+" : "+data.getEnd_date());
            // The amount string is shown as-is after a dollar sign, e.g. "12.50" becomes "$12.50";
            // a null amount appears as "$null".
            itemViewHolder.tvAmount.setText("$" +data.getAmount());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<SubscriptionHistory> data) {
        // The list is stored without copying, and the whole view is refreshed.
        this.list = data;
        notifyDataSetChanged();

    }

    /**
     * Removes every entry from the stored list, which is the same object the caller passed to
     * setData, and refreshes the view; nothing happens if no list has been set.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TypefaceTextView tvUsername;
        TypefaceTextView tvServiceInstruction;
        TypefaceTextView tvServiceName;
        TypefaceTextView tvAmount;
        LinearLayout llServiceDetail;
        LinearLayout llAmt;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            tvServiceInstruction = (TypefaceTextView) itemView.findViewById(R.id.tvServiceInstruction);
            tvServiceName = (TypefaceTextView) itemView.findViewById(R.id.tvServiceName);
            tvAmount = (TypefaceTextView) itemView.findViewById(R.id.tvAmount);
            llServiceDetail = (LinearLayout) itemView.findViewById(R.id.llServiceDetail);
            llAmt = (LinearLayout) itemView.findViewById(R.id.llAmt);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
