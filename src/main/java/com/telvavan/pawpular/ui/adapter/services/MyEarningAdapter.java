/*
 * Shows either booking earnings or subscription history rows, depending on the isFor mode value.
 * The host passes bookings through setData or subscriptions through setDataNew, and each setter
 * also stores the mode. getItemCount, onBindViewHolder and clear all read isFor to choose which of
 * the two lists to use. Tapping a booking row opens ServiceBookedDetailFragment through the
 * activity, while a subscription row only shows the amount and the formatted start and end dates.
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
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.SubscriptionHistory;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.services.ServiceBookedDetailFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyEarningAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    List<BookingService> list;
    private List<SubscriptionHistory> subscriptionList;
    /**
     * A value of 3 makes counting, binding and clearing use subscriptionList, and any other value
     * makes them use the booking list. The field starts at 0, so the adapter is in booking mode
     * until a setter changes it.
     */
    private int isFor;
    /**
     * The pattern always prints two decimals and at least one integer digit, so a parsed 12.5
     * shows as 12.50 and 0.5 shows as 0.50.
     */
    DecimalFormat format = new DecimalFormat("0.00");

    public MyEarningAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.my_earning_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        try {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;

            // Subscription rows reuse the booking text views for the amount and the start and end
            // dates, and they hide the image and amount views.
            if (isFor == 3) {
                SubscriptionHistory model = subscriptionList.get(position);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.tvUsername.setText(activity.getString(R.string.subscription_amount) + " : $" + model.getAmount());

                // If Customdatenew fails it returns null, and string concatenation then shows the
                // word null after the label.
                viewHolder.tvServiceInstruction.setText((activity.getString(R.string.subscription_start_date) + " : ") + Customdatenew(model.getStart_date()));

                viewHolder.tvServiceName.setText((activity.getString(R.string.subscription_end_date) + " : ") + Customdatenew(model.getEnd_date()));

                viewHolder.tvAmount.setVisibility(View.GONE);

            } else {

                final BookingService model = list.get(position);

                // The row shows the first entry of the booked user details; an empty list throws
                // here and control passes to the catch below.
                viewHolder.tvUsername.setText(model.getBooked_userdetails().get(0).getUsername());

                viewHolder.tvServiceInstruction.setText(model.getBooked_detail().getInstruction());

                viewHolder.tvServiceName.setText(model.getBooked_detail().getService_name());

                // afterTax arrives as text and is parsed and reformatted, so 7 becomes $7.00. Text
                // that is not a number throws NumberFormatException, and the catch below handles
                // it after the earlier fields are already set.
                viewHolder.tvAmount.setText("$" + format.format(Double.parseDouble(model.getBooked_detail().getAfterTax())));

                viewHolder.llServiceDetail.setOnClickListener(view -> openBookingDetailScreen(model));
                viewHolder.llAmt.setOnClickListener(view -> openBookingDetailScreen(model));
                viewHolder.tvUsername.setOnClickListener(view -> openBookingDetailScreen(model));
                viewHolder.tvServiceName.setOnClickListener(view -> openBookingDetailScreen(model));
                viewHolder.tvServiceInstruction.setOnClickListener(view -> openBookingDetailScreen(model));
            }
        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever was set before
            // the failing step.
            e.printStackTrace();
        }
    }

    /**
     * Parses text in yyyy-MM-dd form and rewrites it with the pattern EE, dd MMM, yyyy, which
     * gives an abbreviated weekday, a two-digit day, a short month name and a four-digit year.
     * Only the output is pinned to English; the parser uses the default locale.
     */
    public static String Customdatenew(String date) {
        try {
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
            Date dateObj = curFormater.parse(date);
            SimpleDateFormat postFormater = new SimpleDateFormat("EE, dd MMM, yyyy", Locale.ENGLISH);
            String newDateStr = postFormater.format(dateObj);
            return newDateStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or formatting throws, so callers then receive null.
        return null;
    }

    private void openBookingDetailScreen(BookingService model) {
        activity.replaceFragment(ServiceBookedDetailFragment.newInstance(model, null));
    }

    @Override
    public int getItemCount() {
        // Counts the list that the current mode points at, and treats a list that was never set as
        // empty.
        if (isFor == 3) {
            return subscriptionList != null ? subscriptionList.size() : 0;
        } else {
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Keeps the caller's list object itself, not a copy. An isFor value of 3 switches the adapter to
     * subscription mode.
     */
    public void setData(List<BookingService> list, int isFor) {
        this.list = list;
        notifyDataSetChanged();
        this.isFor = isFor;
    }

    /**
     * Subscription counterpart of setData, which also keeps the caller's list object itself. The
     * mode must be 3 for counting and binding to read this list.
     */
    public void setDataNew(List<SubscriptionHistory> list, int isFor) {
        this.subscriptionList = list;
        notifyDataSetChanged();
        this.isFor = isFor;
    }


    /**
     * Empties the list for the current mode in place. Because the setters keep the caller's list
     * object, the caller's own list is emptied as well. Nothing happens if that list was never
     * set.
     */
    public void clear() {
        if (isFor == 3) {
            if (subscriptionList != null) {
                subscriptionList.clear();
                notifyDataSetChanged();
            }
        } else {
            if (list != null) {
                list.clear();
                notifyDataSetChanged();
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TypefaceTextView tvUsername, tvServiceInstruction, tvServiceName, tvAmount;
        LinearLayout llServiceDetail, llAmt;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvServiceInstruction = itemView.findViewById(R.id.tvServiceInstruction);
            tvServiceName = itemView.findViewById(R.id.tvServiceName);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            llServiceDetail = itemView.findViewById(R.id.llServiceDetail);
            llAmt = itemView.findViewById(R.id.llAmt);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
