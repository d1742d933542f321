/*
 * Shows one pet-service booking, opened from a notification, and lets the user chat, cancel, see
 * the location or add or edit a review depending on its state. Once the view exists, the booking
 * id is read from the arguments and the booking is fetched by a POST to the service URL. The
 * result is deserialized into a BookingService, which then drives every view. The cancel,
 * add-review and edit-review dialogs each send their own POST. On success they post a
 * NotificationCenter event and pop this screen. Every request shows a progress dialog, and each
 * success, failure and connection callback closes it.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.servicemodels.BookingDates;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.JobDetailsModel;
import com.telvavan.pawpular.model.servicemodels.NotificationServiceData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ImageAdapterForBookingDetails;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.widget.CancelBookingDialog;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.RatePartyDialogForBooking;
import com.telvavan.pawpular.ui.widget.RatePartyDialogForBookingEdit;
import com.telvavan.pawpular.ui.widget.ShowAllDatesDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Booking detail screen. It also serves as the click listener for the chat button until a status
 * branch in setDataOnView replaces that listener with a lambda.
 */
public class NotificationBookingsDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The id sent to the server. getDataFromBundle fills it from the arguments, or failing that
     * from bean1.
     */
    private String bookingId;
    /**
     * Optional parcelable read from the "bean" argument. It is used only to supply the booking id
     * when the arguments carry none.
     */
    private NotificationServiceData bean1;

    private FrameLayout boardingFrameLayout, nightFrameLayout;
    private LinearLayout paymentDetailsLayout, linearButtonLayout, cancelBookingLayout, paymentLayout, reviewLinearLayout;
    private LinearLayout chatButton, reviewButton, linearBookLayout;
    private TypefaceTextView reviewTv, cardName, cardNameTv, showAll, successfullyPaid, completedDate, showAllCompleteDate;
    private CustomRatingBar ratingBar;
    private ImageAdapterForBookingDetails mImageAdapter;
    private ImageView userimage, completeImageView;
    private TypefaceTextView userName, upcomingDate, address, cancelBooking, cancelDescription, addReview, bookAgainTv;
    private TypefaceTextView boardingName, nightName, nightTime, nightPet, nightPrice, instructionTv, totalAmountText;
    private NestedScrollView myScroll;
    private LinearLayoutManager manager;
    private RecyclerView recyclerView;
    private String put_for;

    /**
     * Overlay that is made visible only for pending ("P") or declined ("D") bookings, alongside
     * the chat and review buttons becoming unclickable.
     */
    private View transparencyView;

    /**
     * Row holding the pick-up and drop-off times. setData shows it or hides it depending on the
     * booked service id.
     */
    private LinearLayout pickDropLayout;
    private TextView tvPickUp, tvDropOff;

    /**
     * Factory that stores the booking id in the arguments under "bookingId". getDataFromBundle
     * reads it back from that key.
     */
    public static NotificationBookingsDetailFragment newInstance(String bookingid, String putFor) {
        NotificationBookingsDetailFragment notificationBookingsDetailFragment = new NotificationBookingsDetailFragment();
        Bundle args = new Bundle();
        args.putString("bookingId", bookingid);
        notificationBookingsDetailFragment.setArguments(args);
        return notificationBookingsDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up before the layout is inflated. It uses the host's toolbar views,
        // not views from this fragment's layout.
        setToolBar();
        return inflater.inflate(R.layout.fragment_bookings_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first so that every field view exists before the response handler
        // calls setDataOnView. getDataFromBundle must run before the request so that bookingId is
        // set when the body is built.
        initView(view);
        getDataFromBundle();
        apiForViewBookingById(bookingId);
    }

    /**
     * Loads the booking by id. On a 200 code it deserializes the "result" member into a
     * BookingService and renders it. On any other code it shows the server message and hides the
     * content. Transport and connection failures show a generic toast instead.
     */
    private void apiForViewBookingById(String bookingID) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // The body carries the stored user id and session id from preferenceStore plus the
            // requested booking id. A JSON building error falls through to the outer catch, which
            // closes the progress dialog.
            JSONObject jsonObj = JsonRequestMaker.viewBookingById(preferenceStore.getId(), preferenceStore.getSessionId(), bookingID, "S", false);
            final RequestUtil mRequestUtil = new RequestUtil();
            // A fresh RequestUtil is created for each call and reset before its builder vars are
            // set, so no request state is shared between calls.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object serviceObject) {
                    super.onParseSuccess(serviceObject);
                }

                @Override
                public void onRequestSuccess(String ResponseModel) {

                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The payload sits under the top-level "response" object. If that key is
                        // missing, getJSONObject throws and the catch below shows the generic
                        // error toast.
                        JSONObject jsonObject = new JSONObject(ResponseModel).getJSONObject("response");
                        runCommon();
                        // A response without a "code" key is ignored silently. The progress dialog
                        // is already closed, so the screen simply stays as inflated.
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                // Maps the "result" member of the response object onto
                                // BookingService. A null result skips rendering entirely.
                                BookingService bookingService = mRequestUtil.deserialize(jsonObject.toString(), BookingService.class, "result");

                                if (bookingService != null) {
                                    // Rendering is posted to the UI thread, so the view changes
                                    // run there whichever thread delivered the response.
                                    activity.runOnUiThread(() -> setDataOnView(bookingService));
                                }
                            } else {
                                AndroidUtilities.showToast(jsonObject.getString("message"));
                                // On a non-200 code the whole scrollable content is hidden, so the
                                // user sees only the toast with the server message.
                                myScroll.setVisibility(View.GONE);
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(R.string.someThing_went);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError Error) {
                    super.onRequestFailed(Error);
                    // Each failure path closes the progress dialog itself, because
                    // onRequestSuccess is not called in these cases.
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // Covers exceptions thrown while building or sending the request, before any callback
            // could close the dialog.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads an optional parcelable booking, which is used only as a fallback source for
            // the id below.
            bean1 = bundle.getParcelable("bean");
            if (bundle.containsKey("bookingId"))
                bookingId = bundle.getString(bookingId);

            // The id is read under the "bookingId" key, the same key newInstance writes.
            if (bundle.containsKey("bookingId"))
                bookingId = bundle.getString("bookingId");
        }
        // The parcelable's id is used only when no usable id came from the arguments. For example,
        // with a "bean" present and no "bookingId" key, bookingId becomes bean1.getIs_for_id().
        if (bean1 != null && TextUtils.isEmpty(bookingId)) {
            bookingId = bean1.getIs_for_id();
        }
    }

    /**
     * The layout is chosen by the booking's request status: "A", "IP", "C", "P" or "D", compared
     * ignoring case. Any other value leaves every view as inflated. Each branch sets the
     * visibility of the sections it uses, so the branches must stay mutually exclusive.
     */
    private void setDataOnView(BookingService bookingService) {
        // getBooked_detail() and its getRequest() value must be non-null, because every branch
        // test dereferences them. A null booking hides the whole scroll content.
        if (bookingService != null) {
            // Accepted booking: payment details, the chat/review buttons and the cancel row are
            // shown, while the review and completed-payment sections stay hidden. Chat works here
            // but the review button does not.
            if (bookingService.getBooked_detail().getRequest().equalsIgnoreCase("A")) {
                paymentDetailsLayout.setVisibility(View.VISIBLE);
                linearButtonLayout.setVisibility(View.VISIBLE);
                reviewLinearLayout.setVisibility(View.GONE);
                cancelBookingLayout.setVisibility(View.VISIBLE);
                chatButton.setClickable(true);
                reviewButton.setClickable(false);
                // "Show all" opens a dialog listing every booking date, not just the first one
                // shown in upcomingDate.
                showAll.setOnClickListener(view -> openCalender(bookingService));
                chatButton.setOnClickListener(view -> openChatScreen());
                paymentLayout.setVisibility(View.GONE);
                linearBookLayout.setVisibility(View.GONE);
                completeImageView.setVisibility(View.VISIBLE);
                // The booked ribbon is set first. If the canceled flag below is "1", it is
                // replaced with the cancel strap.
                completeImageView.setImageResource(R.drawable.booked_ribbon);
                setData(bookingService);
                // The card line shows only the last four digits behind a fixed mask, with a brand
                // icon. A brand outside MasterCard, Visa, AmericanExpress and Discover (compared
                // ignoring case) leaves cardName as inflated.
                if (bookingService.getBooked_detail() != null && bookingService.getBooked_detail().getCard_id() != null) {
                    if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("MasterCard")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mastercard_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Visa")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("AmericanExpress")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.americanexpress_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Discover")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovercerd_icon, 0, 0, 0);
                    }
                }
                // Canceled flag "1" removes the click listener so the booking cannot be cancelled
                // again, and shows the cancel reason. "0" attaches the cancel dialog. Any other
                // value leaves the listener unchanged.
                if (bookingService.getBooked_detail().getCanceled().equalsIgnoreCase("1")) {
                    cancelBookingLayout.setOnClickListener(null);
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.cancel_strap);
                    cancelBooking.setText("Cancelled");
                    cancelDescription.setVisibility(View.VISIBLE);
                    cancelDescription.setText(bookingService.getBooked_detail().getCancel_reason());
                } else if (bookingService.getBooked_detail().getCanceled().equalsIgnoreCase("0")) {
                    cancelBookingLayout.setOnClickListener(view -> openDialog(bookingService));
                }
            } else if (bookingService.getBooked_detail().getRequest().equalsIgnoreCase("IP")) {
                // In-progress booking: chat and review are both clickable, and there is no cancel
                // row or status ribbon.
                paymentDetailsLayout.setVisibility(View.VISIBLE);
                linearButtonLayout.setVisibility(View.VISIBLE);
                chatButton.setClickable(true);
                reviewButton.setClickable(true);
                chatButton.setOnClickListener(view -> openChatScreen());
                // In this state the review button opens the location screen, passing the whole
                // booking serialized under "bean".
                reviewButton.setOnClickListener(view -> {
                    ShowLocationFragment showLocationFragment = new ShowLocationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bookingService);
                    showLocationFragment.setArguments(bundle);
                    activity.replaceFragment(showLocationFragment);


                });
                showAll.setOnClickListener(view -> openCalender(bookingService));
                linearBookLayout.setVisibility(View.GONE);
                paymentLayout.setVisibility(View.GONE);
                completeImageView.setVisibility(View.GONE);
                reviewLinearLayout.setVisibility(View.GONE);
                cancelBookingLayout.setVisibility(View.GONE);
                setData(bookingService);
                if (bookingService.getBooked_detail() != null && bookingService.getBooked_detail().getCard_id() != null) {
                    if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("MasterCard")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mastercard_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Visa")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("AmericanExpress")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.americanexpress_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Discover")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovercerd_icon, 0, 0, 0);
                    }
                }
            } else if (bookingService.getBooked_detail().getRequest().equalsIgnoreCase("C")) {
                //completed
                paymentDetailsLayout.setVisibility(View.GONE);
                linearButtonLayout.setVisibility(View.GONE);
                cancelBookingLayout.setVisibility(View.GONE);
                completeImageView.setVisibility(View.VISIBLE);
                paymentLayout.setVisibility(View.VISIBLE);
                linearBookLayout.setVisibility(View.VISIBLE);
                // The bottom action is relabeled to the directions string and opens the same
                // location screen the in-progress review button uses.
                bookAgainTv.setText(R.string.get_direction);
                linearBookLayout.setOnClickListener(view -> {
                    ShowLocationFragment showLocationFragment = new ShowLocationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bookingService);
                    showLocationFragment.setArguments(bundle);
                    activity.replaceFragment(showLocationFragment);
                });
                showAllCompleteDate.setOnClickListener(view -> openCalender(bookingService));
                reviewLinearLayout.setVisibility(View.VISIBLE);
                // A non-empty is_reviewed list switches to edit mode and shows its first entry.
                // Float.parseFloat throws if that rating is not numeric. An empty or null list
                // offers adding a review.
                if (bookingService.getIs_reviewed() != null && bookingService.getIs_reviewed().size() > 0) {
                    addReview.setText("+ Edit Review");
                    addReview.setOnClickListener(view -> openReviewDialogForEdit(bookingService));
                    ratingBar.setScore(Float.parseFloat(bookingService.getIs_reviewed().get(0).getRating()));
                    reviewTv.setText(bookingService.getIs_reviewed().get(0).getReview());
                } else {
                    addReview.setText("+ Add Review");
                    addReview.setOnClickListener(view -> openReviewDialog(bookingService));
                }
                ratingBar.setFocusable(false);
                // The touch listener consumes every touch, so the rating bar only displays the
                // stored score and cannot be changed here.
                ratingBar.setOnTouchListener((view, motionEvent) -> true);
                setData(bookingService);
                if (bookingService.getBooked_detail() != null && bookingService.getBooked_detail().getCard_id() != null) {
                    if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("MasterCard")) {
                        cardNameTv.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mastercard_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Visa")) {
                        cardNameTv.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("AmericanExpress")) {
                        cardNameTv.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.americanexpress_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Discover")) {
                        cardNameTv.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovercerd_icon, 0, 0, 0);
                    }
                }
                // A completed booking that was also cancelled swaps the ribbon for the cancel
                // strap. No cancel row is shown in this state.
                if (bookingService.getBooked_detail().getCanceled().equalsIgnoreCase("1")) {
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.cancel_strap);
                }
            } else if (bookingService.getBooked_detail().getRequest().equalsIgnoreCase("P")
                    || bookingService.getBooked_detail().getRequest().equalsIgnoreCase("D")) {
                // Pending and declined bookings share the payment and button layout. The
                // transparency overlay is shown and both buttons are made unclickable.
                paymentDetailsLayout.setVisibility(View.VISIBLE);
                linearButtonLayout.setVisibility(View.VISIBLE);
                transparencyView.setVisibility(View.VISIBLE);
                chatButton.setClickable(false);
                reviewButton.setClickable(false);
                paymentLayout.setVisibility(View.GONE);
                linearBookLayout.setVisibility(View.GONE);
                reviewLinearLayout.setVisibility(View.GONE);
                showAll.setOnClickListener(view -> openCalender(bookingService));
                // This separates pending from declined bookings within this block.
                if (bookingService.getBooked_detail().getRequest().equalsIgnoreCase("P")) {
                    cancelBookingLayout.setVisibility(View.VISIBLE);
                    // A pending booking flagged "1" is shown as cancelled with no click action.
                    // Flag "0" shows the pending strap and allows cancelling. Other flag values
                    // leave the ribbon and listener unchanged.
                    if (bookingService.getBooked_detail().getCanceled().equalsIgnoreCase("1")) {
                        completeImageView.setVisibility(View.VISIBLE);
                        completeImageView.setImageResource(R.drawable.cancel_strap);
                        cancelBooking.setText(R.string.cancellled);
                        cancelBookingLayout.setOnClickListener(null);
                    } else if (bookingService.getBooked_detail().getCanceled().equalsIgnoreCase("0")) {
                        completeImageView.setVisibility(View.VISIBLE);
                        completeImageView.setImageResource(R.drawable.pending_strap);
                        cancelBookingLayout.setOnClickListener(view -> openDialog(bookingService));
                    }
                } else if (bookingService.getBooked_detail().getRequest().equalsIgnoreCase("D")) {
                    // A declined booking shows the decline strap and hides the cancel row
                    // entirely.
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.decline_strap);
                    cancelBookingLayout.setVisibility(View.GONE);
                }
                setData(bookingService);
                if (bookingService.getBooked_detail() != null && bookingService.getBooked_detail().getCard_id() != null) {
                    if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("MasterCard")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mastercard_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Visa")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("AmericanExpress")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.americanexpress_icon, 0, 0, 0);
                    } else if (bookingService.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Discover")) {
                        cardName.setText("XXXX XXXX XXXX " + bookingService.getBooked_detail().getCard_id().getLast4());
                        cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovercerd_icon, 0, 0, 0);
                    }
                }
            }
        } else {
            myScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the add-review dialog. On submit it takes the booking id, service id and service user
     * id from the booking the dialog returns and sends them with the rating and text.
     */
    private void openReviewDialog(BookingService bookingService) {
        RatePartyDialogForBooking ratePartyDialog = new RatePartyDialogForBooking(bookingService);
        ratePartyDialog.setReviewListener(new RatePartyDialogForBooking.ReviewListener() {
            @Override
            public void closeDialog() {
                // Closing only dismisses the dialog. No request is sent.
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String rating, String review, BookingService bookingService1) {
                String bookingId = bookingService1.getBooked_detail().getBooking_id();
                String serviceId = bookingService1.getBooked_detail().getService_id();
                String serServiceId = bookingService1.getService_userdetails().getService_user_id();
                // The dialog is dismissed right after the request is started, without waiting for
                // the server. Success or failure is reported later through the request callbacks.
                rateOnServer(rating, review, bookingId, serviceId, serServiceId, put_for);

                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String s, String s1, GroomingBookingDetailData groomingBookingDetailData) {

            }
        });
        ratePartyDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Opens the edit-review dialog for a booking that already has a review. The first is_reviewed
     * entry supplies the review id that the server update targets.
     */
    private void openReviewDialogForEdit(BookingService bookingService) {
        RatePartyDialogForBookingEdit ratePartyDialog = new RatePartyDialogForBookingEdit(bookingService);
        ratePartyDialog.setReviewListener(new RatePartyDialogForBookingEdit.ReviewListener() {
            @Override
            public void closeDialog() {
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String rating, String review, BookingService bookingService1) {
                // Assumes is_reviewed is non-empty. That holds here because this dialog is only
                // wired up when the list has at least one entry.
                String reviewId = bookingService1.getIs_reviewed().get(0).getR_r_id();
                rateOnServerEdit(rating, review, reviewId);
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String s, String s1, GroomingBookingDetailData groomingBookingDetailData) {

            }
        });
        ratePartyDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Sends the edited rating and text for an existing review id. A 200 code posts
     * editReviewForBooking and leaves this screen. Any other code shows the edit-review error
     * toast.
     */
    private void rateOnServerEdit(String rating, String review, String reviewID) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObj = JsonRequestMaker.editReviewForBooking(preferenceStore.getId(), preferenceStore.getSessionId(), reviewID, rating, review);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            final RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object serviceObject) {
                    super.onParseSuccess(serviceObject);
                }

                @Override
                public void onRequestSuccess(String ResponseModel) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The "response" member is mapped to ResponseData. If deserialize yields
                        // null, getCode throws and the catch shows the same toast as a non-200
                        // code.
                        ResponseData resposeData = mRequestUtil.deserialize(ResponseModel, ResponseData.class, "response");
                        if (resposeData.getCode() == 200) {
                            // The event is posted before going back, so listeners can refresh
                            // before the previous screen is shown again.
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.editReviewForBooking);
                            onBackPressed();
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.edit_review));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.edit_review));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError Error) {
                    super.onRequestFailed(Error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Creates a new review from the booking, service and service-user ids. A 200 code posts
     * addReviewForBooking and pops this screen. Any other code, or a parse error, shows the
     * add-review error toast.
     */
    private void rateOnServer(String rating, String review, String bookingid, String serviceid, String serviceuserid, String put_for) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // The rating and review strings are passed through exactly as the dialog produced
            // them.
            JSONObject jsonObj = JsonRequestMaker.addReviewForBooking(preferenceStore.getId(), preferenceStore.getSessionId(), bookingid, serviceid, serviceuserid, rating, review);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            final RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object serviceObject) {
                    super.onParseSuccess(serviceObject);
                }

                @Override
                public void onRequestSuccess(String ResponseModel) {

                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData resposeData = mRequestUtil.deserialize(ResponseModel, ResponseData.class, "response");
                        if (resposeData.getCode() == 200) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.addReviewForBooking);
                            onBackPressed();
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.add_review));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.add_review));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError Error) {
                    super.onRequestFailed(Error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Opens the cancel dialog. Only the BookingService submit overload sends a request. The
     * grooming overload just dismisses, and the job-details overload does nothing.
     */
    private void openDialog(BookingService bookingService) {
        CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(bookingService);
        cancelBookingDialog.setReviewListener(new CancelBookingDialog.ReviewListener() {
            @Override
            public void closeDialog() {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String description, BookingService bookingService1) {
                // The booking id comes from the booking the dialog returns, not from the bookingId
                // field.
                String bookingId = bookingService1.getBooked_detail().getBooking_id();
                cancelOnServer(description, bookingId);
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String description, GroomingBookingDetailData groomingBookingDetailData) {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String s, JobDetailsModel jobDetailsModel) {

            }
        });
        cancelBookingDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Cancels the booking with the user's reason, using the "cancel_booking" action. A 200 code
     * posts cancelBookingForNotification and leaves the screen. Any other code or a parse error
     * shows a generic error toast.
     */
    private void cancelOnServer(String description, String bookingID) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObj = JsonRequestMaker.cancelBookingByService("cancel_booking", preferenceStore.getId(), preferenceStore.getSessionId(), bookingID, description);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            final RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object serviceObject) {
                    super.onParseSuccess(serviceObject);
                }

                @Override
                public void onRequestSuccess(String ResponseModel) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData resposeData = mRequestUtil.deserialize(ResponseModel, ResponseData.class, "response");
                        if (resposeData.getCode() == 200) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.cancelBookingForNotification);
                            // Going back on success means the cancelled state is never redrawn
                            // here. The previous screen relies on the posted event instead.
                            onBackPressed();
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError Error) {
                    super.onRequestFailed(Error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * This fills the fields shared by all statuses. It assumes the booking has at least one date
     * and one service, because it reads index 0 of each. A missing pet list counts as zero pets.
     */
    private void setData(BookingService bookingService) {
        // The avatar is loaded as a circle, with the pic_user drawable as its placeholder.
        GlideUtils.loadcircleImage(bookingService.getService_userdetails().getProfile_thumb_img(), userimage, R.drawable.pic_user);

        userName.setText(bookingService.getService_userdetails().getDisplayname());

        if (bookingService.getPetdetails() != null) {
            // A null pet list leaves the adapter with whatever it already held. The nightPet count
            // below still reads as zero in that case.
            mImageAdapter.setData(bookingService.getPetdetails());
            mImageAdapter.notifyDataSetChanged();
        }
        address.setText(bookingService.getService_userdetails().getLocation());

        instructionTv.setText(bookingService.getBooked_detail().getInstruction());

        // Each of the four recognized service names gets the same label and icon. Any other name
        // leaves boardingName as inflated.
        if (bookingService.getBooked_detail().getService_name().equalsIgnoreCase("Pet Walking")) {
            boardingName.setText(bookingService.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pet_service, 0, 0, 0);
        } else if (bookingService.getBooked_detail().getService_name().equalsIgnoreCase("Boarding")) {
            boardingName.setText(bookingService.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pet_service, 0, 0, 0);
        } else if (bookingService.getBooked_detail().getService_name().equalsIgnoreCase("House Sitting")) {
            boardingName.setText(bookingService.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pet_service, 0, 0, 0);
        } else if (bookingService.getBooked_detail().getService_name().equalsIgnoreCase("Drop In Visits")) {
            boardingName.setText(bookingService.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pet_service, 0, 0, 0);
        }

        // Total is prefixed with a dollar sign here but shown raw in nightPrice. For example, "45"
        // displays as "$45" and "45".
        totalAmountText.setText("$" + bookingService.getBooked_detail().getTotal_amount());
        // The day count is simply the number of booking dates. Three entries display as "3 Days",
        // whatever their spacing.
        nightName.setText(bookingService.getBooking_dates().size() + " Days");
        nightPrice.setText(bookingService.getBooked_detail().getTotal_amount());
        // Pet count with an " X" suffix. For example, two pets display as "2 X".
        nightPet.setText((bookingService.getPetdetails() != null ? bookingService.getPetdetails().size() : 0) + " X");
        // Only the first service's timing name is shown. An empty services list throws here.
        nightTime.setText(bookingService.getServices().get(0).getTiming_name());

        // Pick-up and drop-off times are only shown for services "2" and "5"
        if (bookingService.getBooked_detail().getService_id().equals("2") || bookingService.getBooked_detail().getService_id().equalsIgnoreCase("5")) {
            // Only the first booking date's start and end times are used, converted to 12-hour
            // form.
            pickDropLayout.setVisibility(View.VISIBLE);

            BookingDates bookingDates = bookingService.getBooking_dates().get(0);

            String startTime = "";
            if (!TextUtils.isEmpty(bookingDates.getStart_time())) {
                startTime = AndroidUtilities.convertTimeIn12HoursUtcFormat(bookingDates.getStart_time());
            }
            String endTime = "";
            if (!TextUtils.isEmpty(bookingDates.getEnd_time())) {
                endTime = AndroidUtilities.convertTimeIn12HoursUtcFormat(bookingDates.getEnd_time());
            }

            // An empty start or end time leaves its text view as inflated rather than clearing it.
            if (!TextUtils.isEmpty(endTime)) {
                tvDropOff.setText(endTime);
            }
            if (!TextUtils.isEmpty(startTime)) {
                tvPickUp.setText(startTime);
            }

        } else {
            pickDropLayout.setVisibility(View.GONE);
        }


        // Shows only the first booking date, through the project's date formatter. An empty date
        // list throws here.
        upcomingDate.setText(AndroidUtilities.Customdatenew2(bookingService.getBooking_dates().get(0).getBk_date()));

    }

    /**
     * Reformats a date or time string from one SimpleDateFormat pattern to another, using the
     * default locale for both. For example, patterns "HH:mm" to "hh:mm a" turn "14:30" into "02:30
     * PM". A string that fails to parse returns an empty string after logging, and an invalid
     * pattern throws IllegalArgumentException from the constructor.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
            Log.e("dateFormate", "ParseException - dateFormat");
        }
        return outputDate;
    }

    private void initView(View view) {
        transparencyView = view.findViewById(R.id.transparencyView);
        userimage = view.findViewById(R.id.userimage);
        userName = view.findViewById(R.id.userName);
        recyclerView = view.findViewById(R.id.recyclerView);
        address = view.findViewById(R.id.address);
        completeImageView = view.findViewById(R.id.completeImageView);
        // Pet images scroll horizontally in a single row.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created empty. setData fills it once the booking arrives.
        mImageAdapter = new ImageAdapterForBookingDetails(activity);
        recyclerView.setAdapter(mImageAdapter);
        recyclerView.setLayoutManager(manager);
        boardingFrameLayout = view.findViewById(R.id.boardingFrameLayout);
        boardingName = view.findViewById(R.id.boardingName);
        nightFrameLayout = view.findViewById(R.id.nightFrameLayout);
        nightName = view.findViewById(R.id.nightName);
        nightTime = view.findViewById(R.id.nightTime);
        nightPet = view.findViewById(R.id.nightPet);
        nightPrice = view.findViewById(R.id.nightPrice);
        totalAmountText = view.findViewById(R.id.totalAmountText);
        instructionTv = view.findViewById(R.id.instructionTv);
        myScroll = view.findViewById(R.id.myScroll);
        paymentDetailsLayout = view.findViewById(R.id.paymentDetailsLayout);
        successfullyPaid = view.findViewById(R.id.successfullyPaid);
        cardName = view.findViewById(R.id.cardName);
        upcomingDate = view.findViewById(R.id.upcomingDate);
        showAll = view.findViewById(R.id.showAll);
        linearButtonLayout = view.findViewById(R.id.linearButtonLayout);
        chatButton = view.findViewById(R.id.chatButton);
        reviewButton = view.findViewById(R.id.reviewButton);
        cancelBookingLayout = view.findViewById(R.id.cancelBookingLayout);
        cancelBooking = view.findViewById(R.id.cancelBooking);
        cancelDescription = view.findViewById(R.id.cancelDescription);
        paymentLayout = view.findViewById(R.id.paymentLayout);
        cardNameTv = view.findViewById(R.id.cardNameTv);
        ratingBar = view.findViewById(R.id.ratingBar);
        reviewLinearLayout = view.findViewById(R.id.reviewLinearLayout);
        addReview = view.findViewById(R.id.addReview);
        reviewTv = view.findViewById(R.id.reviewTv);
        completedDate = view.findViewById(R.id.completedDate);
        showAllCompleteDate = view.findViewById(R.id.showAllCompleteDate);
        linearBookLayout = view.findViewById(R.id.linearBookLayout);
        bookAgainTv = view.findViewById(R.id.bookAgainTv);
        tvDropOff = view.findViewById(R.id.tvDropOff);
        tvPickUp = view.findViewById(R.id.tvPickUp);
        pickDropLayout = view.findViewById(R.id.pickDropLayout);
        // Routes chat taps to onClick until setDataOnView installs its own listener for the
        // accepted or in-progress states.
        chatButton.setOnClickListener(this);
    }

    /**
     * Locks the navigation drawer, hides every toolbar child, then re-shows just the title area,
     * back button and title. It casts the host to MainActivity to hide its floating button, so any
     * other host activity throws ClassCastException.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText("Booking Details ");
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the chat button is handled. Taps from any other view that uses this listener are
        // ignored.
        switch (v.getId()) {
            case R.id.chatButton:
                openChatScreen();
                break;

        }
    }

    private void openBookingDetailScreen(String bookStatus, BookingService bookingService1) {
        BookingsDetailFragment bookingsDetailFragment = new BookingsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("put_for", bookStatus);
        bundle.putSerializable("bean", bookingService1);
        bookingsDetailFragment.setArguments(bundle);
        activity.replaceFragment(bookingsDetailFragment);
    }

    /**
     * Opens the chat screen with no arguments, so nothing about this booking is passed along.
     */
    private void openChatScreen() {
        ChatFragment fragment_chat = new ChatFragment();
        activity.replaceFragment(fragment_chat);
    }

    /**
     * Collects every booking date string in list order and shows them in a dialog. A null date
     * list would throw in the loop.
     */
    private void openCalender(BookingService bookingService) {
        List<String> dates = new ArrayList<>();
        List<BookingDates> bookingDatesList = bookingService.getBooking_dates();
        for (BookingDates bookingDates : bookingDatesList) {
            dates.add(bookingDates.getBk_date());
        }
        ShowAllDatesDialog showAllDatesDialog = new ShowAllDatesDialog(activity, dates, "");
        showAllDatesDialog.show(activity.getSupportFragmentManager(), "");
    }
}
