/*
 * Lists bookings for a service provider, one row per BookingService. The type code given to
 * setData picks the row mode: "P", also the default, shows the accept and decline buttons, while
 * any other code hides them. Each row shows the first booked user's name and thumbnail and the
 * booking instruction. Taps on accept or decline are passed to the listener set through
 * setAcceptDelcineListener, and the static helpers reformat date strings.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.ServiceProvideBookingListRowLayoutBinding;
import com.telvavan.pawpular.model.servicemodels.BookingDates;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ServiceProviderBookingListAdapter extends RecyclerView.Adapter {
    /**
     * Null until setData or clear runs; getItemCount returns 0 then, and addAll needs it set.
     */
    ArrayList<BookingService> array;

    /**
     * Starts as "P", so rows bound before setData show the accept and decline buttons.
     */
    String type = "P";
    private AcceptDelcineListener acceptDelcineListener;
    private BaseActivity activity;

    public ServiceProviderBookingListAdapter(BaseActivity context) {
        this.activity = context;
    }

    /**
     * Replaces the reference with a new empty list instead of clearing it, so a list passed
     * earlier to setData keeps its contents.
     */
    public void clear() {
        array = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setAcceptDelcineListener(AcceptDelcineListener acceptDelcineListener) {
        this.acceptDelcineListener = acceptDelcineListener;
    }

    /**
     * Keeps the caller's list by reference, so a later addAll appends into that same list.
     */
    public void setData(String etype, ArrayList<BookingService> mArray) {
        this.type = etype;
        this.array = mArray;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.service_provide_booking_list_row_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final BookingService item = array.get(position);
        // Only "P" shows the accept and decline buttons; "C", "U" and any other code hide them,
        // and each of those branches also calls Customdatenew on the booked time.
        if ("P".equals(type)) {
            itemHolder.binding.acceptDeclineLayout.setVisibility(View.VISIBLE);
        } else if ("C".equals(type)) {
            itemHolder.binding.acceptDeclineLayout.setVisibility(View.GONE);
            Customdatenew(item.getBooked_detail().getBooked_time()
            );
        } else if ("U".equals(type)) {
            itemHolder.binding.acceptDeclineLayout.setVisibility(View.GONE);
            Customdatenew(item.getBooked_detail().getBooked_time());
        } else {
            itemHolder.binding.acceptDeclineLayout.setVisibility(View.GONE);
            Customdatenew(item.getBooked_detail().getBooked_time());
        }

        // Uses the first entry of the booked user details, so that list must hold at least one
        // user.
        String username = item.getBooked_userdetails().get(0).getDisplayname();
        // A null or empty thumbnail path is turned into an empty string before it reaches
        // GlideUtils, with pic_user passed as the fallback drawable.
        String userImage = TextUtils.isEmpty(item.getBooked_userdetails().get(0).getProfile_thumb_img()) ? "" : item.getBooked_userdetails().get(0).getProfile_thumb_img();

        String des = item.getBooked_detail().getInstruction();

        itemHolder.binding.tvDEscription.setText(des);
        itemHolder.binding.tvUsername.setText(username);

        GlideUtils.loadcircleImage(userImage, itemHolder.binding.userImage, R.drawable.pic_user);

        // The listener is read at tap time, so it may be set after binding; while it is null, taps
        // do nothing.
        itemHolder.binding.acceptButtonTextView.setOnClickListener(v -> {
            if (acceptDelcineListener != null)
                acceptDelcineListener.accept(item);
        });

        itemHolder.binding.rejectButtonTextView.setOnClickListener(v -> {
            if (acceptDelcineListener != null)
                acceptDelcineListener.decline(item);
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with the default locale and formats it as weekday, day, month,
     * year and time in English. Any parse error, null input included, is caught and printed, and
     * the method returns null.
     */
    public static String Customdatenew1(String inputDate) {

        String formattedDate = null;

        try {
            String oldFromat = "yyyy-MM-dd HH:mm:ss";
            Date myDate = new SimpleDateFormat(oldFromat).parse(inputDate);
            SimpleDateFormat format = new SimpleDateFormat("EE, dd MMM, yyyy HH:mm aa", Locale.ENGLISH);
            formattedDate = format.format(myDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Same as Customdatenew1 for a date-only "yyyy-MM-dd" input, giving weekday, day, month and
     * year in English, or null when parsing fails.
     */
    public static String Customdatenew(String inputDate) {

        String formattedDate = null;

        try {
            String oldFromat = "yyyy-MM-dd";
            Date myDate = new SimpleDateFormat(oldFromat).parse(inputDate);
            SimpleDateFormat format = new SimpleDateFormat("EE, dd MMM, yyyy", Locale.ENGLISH);
            formattedDate = format.format(myDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    private String getDateText(ArrayList<BookingDates> dates) {
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = getCurrentDate();
        String particularDate = dates.get(0).getBk_date();
        for (BookingDates dateData : dates) {
            String date;
            date = dateData.getBk_date();

            try {
                Date date1 = spf.parse(date);
                Date currDate = spf.parse(currentDate);
                if (!(date1.before(currDate))) {
                    particularDate = date;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return particularDate;
    }

    private String getCurrentDate() {
        Calendar now = Calendar.getInstance(Locale.getDefault());
        return AndroidUtilities.convertDateIntoString(now.getTime());
    }

    @Override
    public int getItemCount() {
        if (array == null)
            return 0;
        return array.size();
    }

    /**
     * Appends to the current list, so setData or clear must have run first.
     */
    public void addAll(ArrayList<BookingService> services) {
        array.addAll(services);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ServiceProvideBookingListRowLayoutBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the inflated row view, and
            // onBindViewHolder reaches every row view through it.
            binding = DataBindingUtil.bind(itemView);

        }
    }

    /**
     * Receives the booking whose accept or decline button was tapped.
     */
    public interface AcceptDelcineListener {
        void accept(BookingService service);

        void decline(BookingService service);
    }
}
