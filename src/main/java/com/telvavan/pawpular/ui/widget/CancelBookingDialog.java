/*
 * Collects a free-text reason for cancelling a booking, or for pausing one, and hands it to a
 * listener together with the booking object the dialog was built with. Callers construct it with
 * one of three booking types, then set the listener and the cancel flag before the view is
 * created, and then show it. Submit trims the text and dispatches it; the close button only
 * notifies the listener, so dismissing the dialog is left to the listener.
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

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.JobDetailsModel;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;

public class CancelBookingDialog extends DialogFragment implements View.OnClickListener{

    TypefaceEditText et_enter_review;
    /**
     * Defaults to true. It is read only in onViewCreated, so setIsCancel(false) must be called
     * before then to relabel the title and hint for a pause reason.
     */
    boolean isCancel=true;
    BookingService bean;
    JobDetailsModel jobBean;
    GroomingBookingDetailData groomingBookingDetailData;
    ReviewListener reviewListener;
    private TypefaceTextView ratePartyTextview;

    public CancelBookingDialog() {
    }

    public CancelBookingDialog(BookingService bean) {
        this.bean=bean;
    }

    public CancelBookingDialog(JobDetailsModel jobBean) {
        this.jobBean=jobBean;
    }

    public CancelBookingDialog(GroomingBookingDetailData groomingBookingDetailData) {
        this.groomingBookingDetailData=groomingBookingDetailData;
    }

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public void setIsCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background lets the inflated layout supply its own visible frame
        // instead of the default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.cancel_booking_layout, container, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the window content is set, which is why
        // it is done here rather than in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        return dialog;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close_button).setOnClickListener(this);
        view.findViewById(R.id.submit_button).setOnClickListener(this);
        et_enter_review=view.findViewById(R.id.et_enter_review);
        ratePartyTextview = view.findViewById(R.id.ratePartyTextView);
        if (!isCancel) {
            ratePartyTextview.setText("Pause Reason");
            et_enter_review.setHint("Please Enter Pause Reason");
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.close_button:
                if (reviewListener!=null) reviewListener.closeDialog();
                break;
            case R.id.submit_button:
                sendCancelData();
                break;
        }

    }

    private void sendCancelData() {
        String enterText=et_enter_review.getText().toString().trim();

        // Checks BookingService first, then grooming data, then the job model, and sends only the
        // first one that is set. With no listener or no booking, submit does nothing. Empty input
        // is passed on as an empty string, not rejected.
        if (reviewListener!=null) {
            if (bean != null) {
                reviewListener.submitDialog(enterText, bean);
            } else if (groomingBookingDetailData != null) {
                reviewListener.submitDialog(enterText, groomingBookingDetailData);
            } else if (jobBean != null) {
                reviewListener.submitDialog(enterText, jobBean);
            }
        }
    }

    /**
     * The overloads let the host tell the booking types apart; the first argument is always the
     * trimmed reason text.
     */
    public interface ReviewListener{

        void closeDialog();

        void submitDialog(String cancelTExt, BookingService bean);

        void submitDialog(String cancelTExt, GroomingBookingDetailData groomingBookingDetailData);

        void submitDialog(String cancelTExt, JobDetailsModel jobBean);

    }
}
