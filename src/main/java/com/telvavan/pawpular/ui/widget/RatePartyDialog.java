/*
 * A DialogFragment that inflates rate_party_dialog_layout without a title bar on a transparent
 * window. It retitles the dialog for editing and fills the star bar and text field from the
 * ReviewData given to its constructor. The close and submit buttons both go through onClick. Close
 * only notifies the listener. Submit sends the truncated star count, the trimmed text and the same
 * ReviewData, and the listener decides whether to dismiss.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ReviewData;

/**
 * Dialog for editing an existing review: it opens with the review's rating and text and hands the
 * changed values back to a ReviewListener together with the review.
 */
public class RatePartyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Read by onViewCreated to fill the form and sent back unchanged on submit.
     */
    ReviewData reviewData;
    /**
     * Must be set before the user taps a button; while it is null, both buttons do nothing.
     */
    ReviewListener reviewListener;
    private RatingBar ratingBar;
    private EditText et_enter_review;

    /**
     * The system needs this no-argument constructor to recreate the fragment.
     */
    public RatePartyDialog() {
    }

    /**
     * The review is held only in a field, so after the fragment is recreated by the system it is
     * not set and submitting does nothing.
     */
    public RatePartyDialog(ReviewData reviewData) {
        this.reviewData = reviewData;
    }

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, since onCreateDialog runs first. A
        // transparent window lets the layout's own background shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.rate_party_dialog_layout, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before any content is set, which is why it is done
        // here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close_button).setOnClickListener(this);
        view.findViewById(R.id.submit_button).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.ratePartyTextView)).setText(R.string.edit_review);
        ratingBar = view.findViewById(R.id.rating_bar);
        et_enter_review = view.findViewById(R.id.et_enter_review);
        if (reviewData != null) {
            // The rating text is parsed as a float, so "3.5" fills three and a half stars. Empty
            // text skips parsing, and unparsable text is logged, leaving the bar at its default.
            if (!TextUtils.isEmpty(reviewData.getRating())) {
                try {
                    ratingBar.setRating(Float.parseFloat(reviewData.getRating()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // A null review leaves the field empty.
            et_enter_review.setText(reviewData.getReview());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                // Closing is left to the listener.
                if (reviewListener != null) reviewListener.closeDialog();
                break;
            case R.id.submit_button:
                if (reviewListener != null && reviewData != null) {
                    // Whole stars, sent as a plain number such as "4".
                    String rating = String.valueOf((int) ratingBar.getRating());
                    // The cast truncates, so 3.5 stars is sent as "3". The trimmed review may be
                    // empty.
                    reviewListener.submitDialog(rating, et_enter_review.getText().toString().trim(), reviewData);
                }
                break;
        }
    }

    /**
     * Implemented by the caller, which owns dismissing the dialog and saving the review.
     */
    public interface ReviewListener {

        void closeDialog();

        void submitDialog(String rating, String review, ReviewData reviewData);
    }
}
