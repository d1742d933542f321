/*
 * A DialogFragment built from either a BookingService or a GroomingBookingDetailData. It shows
 * rate_party_dialog_layout without a title on a transparent window, and routes both buttons
 * through onClick. Submit reads the stars and text in sendReview and calls the submitDialog
 * overload that matches the booking object that is set. The fields are package-private so
 * RatePartyDialogForBookingEdit can fill them after this class finds the views.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;

/**
 * Dialog that collects a star rating and a review for a finished booking and hands them to a
 * ReviewListener together with whichever booking object it was built with.
 */
public class RatePartyDialogForBooking extends DialogFragment implements View.OnClickListener {

    /**
     * At most one of the two booking objects is set by the constructors, and sendReview checks
     * both for null.
     */
    BookingService bean;
    GroomingBookingDetailData groomingBookingDetailData;
    ReviewListener reviewListener;
    /**
     * Found in onViewCreated. The edit subclass relies on these views being set once its super
     * call returns.
     */
    RatingBar ratingBar;
    EditText et_enter_review;

    /**
     * The system needs this no-argument constructor to recreate the fragment.
     */
    public RatePartyDialogForBooking() {
    }

    /**
     * The booking objects are held only in fields, not in arguments, so after the fragment is
     * recreated by the system none of them is set and submitting does nothing.
     */
    public RatePartyDialogForBooking(BookingService bean) {
        this.bean = bean;
    }

    public RatePartyDialogForBooking(GroomingBookingDetailData groomingBookingDetailData) {
        this.groomingBookingDetailData = groomingBookingDetailData;
    }

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateDialog has already run at this point, so getDialog returns the window whose
        // background is cleared.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.rate_party_dialog_layout, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested before any content is set, as Dialog requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close_button).setOnClickListener(this);
        view.findViewById(R.id.submit_button).setOnClickListener(this);
        ratingBar = view.findViewById(R.id.rating_bar);
        et_enter_review = view.findViewById(R.id.et_enter_review);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                // Closing is left to the listener.
                if (reviewListener != null) reviewListener.closeDialog();
                break;
            case R.id.submit_button:
                sendReview();
                break;
        }
    }

    /**
     * The rating is sent in whole stars as a plain number such as "4". When both booking objects
     * are set, the service booking wins.
     */
    private void sendReview() {
        // Without a listener, submitting does nothing and the dialog stays open.
        if (reviewListener == null) {
            return;
        }
        // Truncated to whole stars, so 4.5 becomes "4"; the text is trimmed.
        String rating = String.valueOf((int) ratingBar.getRating());
        String review = et_enter_review.getText().toString().trim();
        if (bean != null) {
            reviewListener.submitDialog(rating, review, bean);
        } else if (groomingBookingDetailData != null) {
            reviewListener.submitDialog(rating, review, groomingBookingDetailData);
        }
    }

    public interface ReviewListener {

        void closeDialog();

        /**
         * Two overloads, chosen by the static type of the booking argument in sendReview.
         */
        void submitDialog(String rating, String review, BookingService bean);

        void submitDialog(String rating, String review, GroomingBookingDetailData groomingBookingDetailData);
    }
}
