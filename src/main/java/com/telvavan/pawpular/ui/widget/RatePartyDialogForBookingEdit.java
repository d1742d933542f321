/*
 * Extends the booking review dialog for editing. After the parent wires the buttons and finds
 * ratingBar and et_enter_review, it retitles the dialog and fills both views from the first entry
 * of the booking's is_reviewed list. Submitting and closing are inherited unchanged.
 */
package com.telvavan.pawpular.ui.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.ReviewData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;

/**
 * The booking review dialog for changing a review already given: it opens with the rating and
 * text of the booking's first review. Its ReviewListener is the one of RatePartyDialogForBooking.
 */
public class RatePartyDialogForBookingEdit extends RatePartyDialogForBooking {

    public RatePartyDialogForBookingEdit() {
    }

    public RatePartyDialogForBookingEdit(BookingService bean) {
        super(bean);
    }

    public RatePartyDialogForBookingEdit(GroomingBookingDetailData groomingBookingDetailData) {
        super(groomingBookingDetailData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call must come first, because it assigns the ratingBar and et_enter_review
        // used below.
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.ratePartyTextView)).setText(R.string.edit_review);
        // Grooming reviews keep their values in the gmr_ fields.
        String rating = null;
        String review = null;
        // Only the first review is used. A null or empty list leaves the rating and review null,
        // so the form stays blank.
        if (bean != null && bean.getIs_reviewed() != null && !bean.getIs_reviewed().isEmpty()) {
            ReviewData reviewData = bean.getIs_reviewed().get(0);
            rating = reviewData.getRating();
            review = reviewData.getReview();
        } else if (groomingBookingDetailData != null && groomingBookingDetailData.getIs_reviewed() != null
                && !groomingBookingDetailData.getIs_reviewed().isEmpty()) {
            ReviewData reviewData = groomingBookingDetailData.getIs_reviewed().get(0);
            rating = reviewData.getGmr_rating();
            review = reviewData.getGmr_review();
        }
        // An empty rating skips parsing. Text that is not a number is logged, and the stars stay
        // at their default.
        if (!TextUtils.isEmpty(rating)) {
            try {
                ratingBar.setRating(Float.parseFloat(rating));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A null review leaves the field empty.
        et_enter_review.setText(review);
    }
}
