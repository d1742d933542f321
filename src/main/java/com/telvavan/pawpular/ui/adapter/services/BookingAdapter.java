/*
 * Lists bookings with an image, name, rating, distance, reviews, service and date, reading
 * grooming bookings and other bookings from different fields. setData replaces the rows with a
 * copy, and addAll appends to them. Both record put_for, which every tap passes back to
 * ItemClickListener, and neither notifies the view. The whole bind sits in one try, so a failure
 * partway skips the rest of that bind, including setting the click listeners.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

/**
 * Lists bookings. Rows with s_type "G" show groomer details; all other rows show the service
 * user's details, the booked service with its first date, and a status label.
 */
public class BookingAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    private boolean isToLoads;
    private ItemClickListener itemClickListener;

    /**
     * status is scratch space reused by each bind. put_for is one value shared by all rows and
     * read when a tap happens.
     */
    private String status, put_for;
    private ArrayList<BookingService> mList;
    LayoutInflater inflater;

    public BookingAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;

    }

    /**
     * put_for is recorded even when the list is null. In that case the previous rows are kept.
     */
    public void setData(ArrayList<BookingService> list, String put_for) {
        this.put_for = put_for;
        if (list == null) return;
        mList = new ArrayList<>();
        this.mList.addAll(list);
    }

    /**
     * Appends to the existing rows, creating the list if none exists yet. The new put_for also
     * applies to rows added earlier.
     */
    public void addAll(ArrayList<BookingService> list, String put_for) {
        this.put_for = put_for;
        if (list == null) return;
        if (mList == null) mList = new ArrayList<>();

        mList.addAll(list);
    }

    public void setIsToLoad(boolean toLoad) {
        this.isToLoads = toLoad;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change the rows.
     */
    public ArrayList<BookingService> getDataList() {
        return mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.booking_adater, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final BookingViewHolder viewHolder = (BookingViewHolder) holder;
            final BookingService bookingService = mList.get(position);

            // Read for every row but used only in the non-"G" branch.
            UserDetailService userDetailService = bookingService.getService_userdetails();


            if ("G".equals(bookingService.getS_type())) {
                GlideUtils.loadcircleImage(bookingService.getGmr_detail().getGmr_img_thumb(), viewHolder.userImage, R.drawable.pic_user);
                viewHolder.tvUsername.setText(bookingService.getGmr_detail().getBusiness_name());
                // The rating and distance arrive as strings and go through Float.parseFloat. A null
                // or non-numeric rating shows as zero; such a distance ends the bind at that point.
                float rating = 0f;
                try {
                    rating = Float.parseFloat(bookingService.getGmr_detail().getG_rating());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.ratingBar.setScore(rating);
                // Formats with two decimals in the default locale, so a distance of "2.5" shows as
                // "2.50mi".
                viewHolder.tvDistance.setText(String.format("%.2f", Float.parseFloat(bookingService.getGmr_detail().getDistance())) + "mi");
                viewHolder.serviceName.setText(activity.getText(R.string.grooming));
                // Grooming rows show no status, so any label left on a recycled holder is cleared.
                viewHolder.status.setText("");
                viewHolder.upcomingDate.setText(bookingService.getOrder_detail().getB_datetime());
                viewHolder.tvReviews.setText(bookingService.getGmr_detail().getG_review() + " " + activity.getString(R.string.review));

            } else {
                GlideUtils.loadcircleImage(userDetailService.getProfile_thumb_img(), viewHolder.userImage, R.drawable.pic_user);
                viewHolder.tvUsername.setText(userDetailService.getUsername());
                viewHolder.ratingBar.setScore((float) userDetailService.getTotal_rating());

                // Same format as the grooming branch. A null or non-numeric distance throws here
                // and ends the bind.
                viewHolder.tvDistance.setText(String.format("%.2f", Float.parseFloat(userDetailService.getDistance())) + "mi");
                // Builds text such as "+5" directly followed by the reviews string, with no space
                // between them.
                viewHolder.tvReviews.setText("+".concat(String.valueOf(userDetailService.getReview_count())).concat(activity.getResources().getString(R.string.reviews)));
                // The booked service's name and its first booking date, as the booking's detail
                // screen shows them.
                viewHolder.serviceName.setText(bookingService.getBooked_detail().getService_name());
                // Uses only the first booking date. An empty booking_dates list throws and ends
                // the bind.
                viewHolder.upcomingDate.setText(AndroidUtilities.Customdatenew2(bookingService.getBooking_dates().get(0).getBk_date()));

                status = bookingService.getStatus();

                // Maps the status code to a label. For example, "IP" shows the in_progress text,
                // and any unlisted code clears the label so a recycled row shows none.
                switch (status) {

                    case "PD":
                        viewHolder.status.setText(activity.getText(R.string.pending));
                        break;
                    case "U":
                        viewHolder.status.setText(activity.getText(R.string.upcoming));
                        break;
                    case "IP":
                        viewHolder.status.setText(activity.getText(R.string.in_progress));
                        break;
                    case "C":
                        viewHolder.status.setText(activity.getText(R.string.completed));
                        break;
                    default:
                        viewHolder.status.setText("");
                        break;
                }
            }

            viewHolder.ratingBar.setFocusable(false);
            // Rating bar is display-only; swallow all touches
            viewHolder.ratingBar.setOnTouchListener((view, motionEvent) -> {

                return true;
            });


            // The image, name, distance, frame and service area all send the same item click. Each
            // passes the position and booking captured in this bind and the put_for value current
            // at tap time.
            viewHolder.imageLayout.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, put_for, bookingService);
                }
            });

            viewHolder.tvUsername.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, put_for, bookingService);
                }
            });

            viewHolder.tvDistance.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, put_for, bookingService);
                }
            });

            viewHolder.frame.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, put_for, bookingService);
                }
            });

            viewHolder.serviceFrame.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(position, put_for, bookingService);
                }
            });

            // The reviews text opens reviews instead of the item, with no position passed.
            viewHolder.tvReviews.setOnClickListener(view -> {

                if (itemClickListener != null) {
                    itemClickListener.openReview(put_for, bookingService);
                }
            });


        } catch (Exception e) {
            // Exceptions are printed and swallowed so one malformed booking does not crash the
            // list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    private class BookingViewHolder extends RecyclerView.ViewHolder {

        public ImageView userImage;
        public TypefaceTextView tvUsername, tvReviews, tvDistance, serviceName, upcomingDate, status;
        public CustomRatingBar ratingBar;
        public FrameLayout frame;
        public LinearLayout serviceFrame;
        public RelativeLayout imageLayout;

        public BookingViewHolder(View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.userImage);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvReviews = itemView.findViewById(R.id.tvReviews);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            frame = itemView.findViewById(R.id.frame);
            serviceFrame = itemView.findViewById(R.id.serviceFrame);
            serviceName = itemView.findViewById(R.id.serviceName);
            upcomingDate = itemView.findViewById(R.id.upcomingDate);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            status = itemView.findViewById(R.id.status);
        }
    }

    /**
     * Callbacks for taps on a booking row. put_for is the value last given to setData or addAll.
     */
    public interface ItemClickListener {
        void onItemClickListener(int position, String put_for, BookingService request);

        void openReview(String put_for, BookingService request);

    }
}
