/*
 * Shows the details of one booked service and lets the user cancel it, edit it, chat about it or
 * call the provider. onViewCreated binds every widget in initView, reads the booking id from the
 * arguments and posts a view-booking request. The result is deserialized on a worker thread and
 * handed back to the UI thread, where setDataOnView stores it in bean and setData fills the
 * screen. The cancel action opens CancelBookingDialog, whose submit callback posts a cancel
 * request and removes the fragment when the server returns code 200. The Edit toolbar button, the
 * chat button and the business phone link all read the shared fields bookingId, bean and
 * userDetailService, so they only carry real data once the booking has loaded.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.telvavan.pawpular.model.servicemodels.BookedDetail;
import com.telvavan.pawpular.model.servicemodels.BookingDates;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.JobDetailsModel;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ImageAdapterForBookingDetails;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.widget.CancelBookingDialog;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.ShowAllDatesDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookedServiceDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the CALL_PHONE permission prompt; onRequestPermissionsResult places the
     * call only when the result carries this same code.
     */
    private static final int REQUEST_CALL = 201;
    TypefaceTextView addReview;
    TypefaceTextView cardNameTv;
    private LinearLayout reviewLinearLayout;
    LinearLayout paymentLayout;
    private TypefaceTextView tvAmt;
    private TypefaceTextView tvDiscount;
    private TypefaceTextView tvOTP;
    private TextView tvPickUp, tvDropOff;
    private LinearLayout pickDropLayout;
    private LinearLayout linearBookLayout;
    LinearLayout reviewButton;
    TypefaceTextView cancelBooking;
    LinearLayout cancelBookingLayout;
    LinearLayout linearButtonLayout;
    TypefaceTextView reviewTv;
    TypefaceTextView upcomingDate;
    TypefaceTextView successfullyPaid;
    TypefaceTextView cardName;
    TypefaceTextView showAll;
    LinearLayout paymentDetailsLayout;
    TypefaceTextView totalAmountText;
    private TypefaceTextView nightname;
    private TypefaceTextView nighttime;
    private TypefaceTextView nightpet;
    private TypefaceTextView nightprice;
    private FrameLayout nightFrame;
    FrameLayout nightFrameLayout;
    private TypefaceTextView boardingName;
    FrameLayout boardingFrameLayout;
    RecyclerView recyclerView;
    private TypefaceTextView userName;
    private ImageView userimage;
    CustomRatingBar ratingBar;
    TypefaceTextView address;
    private ImageView completeImageView;
    TypefaceTextView completedDate;
    TypefaceTextView showAllCompleteDate;
    private TypefaceTextView nightName;
    private TypefaceTextView nightPet;
    private TypefaceTextView nightTime;
    TypefaceTextView nightPrice;
    LinearLayoutManager manager;
    /**
     * Comes from the "booking_id" argument and is null when no arguments were set; it is sent in
     * the fetch request and forwarded to the Edit screen under the key "bookingId".
     */
    private String bookingId;
    private ImageAdapterForBookingDetails mImageAdapter;
    TypefaceTextView bookAgainTv;
    /**
     * Set in setData to the business profile image when is_business is "1", otherwise to the
     * personal profile URL, and then loaded as a circular image.
     */
    String profileUrl = "";
    /**
     * Assigned in setDataOnView before the status check, so openChatScreen can read it for any
     * status; it stays null until the first successful response arrives.
     */
    private BookingService bean;
    private CustomRatingBar mCustomRatingBar;
    private TypefaceTextView instructionTv;
    private LinearLayout busniessView;
    private TextView busniessWebsite;
    private FrameLayout websiteView;
    private FrameLayout phoneView;
    LinearLayout otpView;
    /**
     * Set in setData and read later by the phone click listener and onRequestPermissionsResult to
     * get the number to dial.
     */
    private UserDetailService userDetailService;
    private TextView businessPhone;

    /**
     * Both parameters are ignored and no arguments are attached, so a caller must add a
     * "booking_id" argument through setArguments or the fetch runs with a null id.
     */
    public static BookedServiceDetailFragment newInstance(String param1, String param2) {
        return new BookedServiceDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * setToolBar runs before the layout is inflated because it only changes the host toolbar held
     * by the base class, not views of this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setToolBar();
        return inflater.inflate(R.layout.fragment_bookings_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first so the widgets exist before any response reaches setData; the id
        // must be read from the bundle before the request is built.
        initView(view);
        getDataFromBundle();
        apiForViewBookingById(bookingId);

    }

    /**
     * Builds the request body from the stored user id, session id, the booking id and the fixed
     * values "U" and false, then POSTs it to Service_URL. The progress dialog opened here is
     * closed in each callback and in the outer catch. On success the "response" object is
     * inspected; code 200 triggers deserialization of its "result" field into a BookingService,
     * any other code goes to runCommon from the base class, and a response without "code" changes
     * nothing on screen.
     */
    private void apiForViewBookingById(final String id) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = JsonRequestMaker.viewBookingById(preferenceStore.getId(), preferenceStore.getSessionId(), id, "U", false);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String responseBody) {
                    try {
                        // The dialog is closed before parsing so that it is also dismissed when
                        // the body is not valid JSON or lacks a "response" object.
                        AndroidUtilities.stopProgressDialog(activity);
                        final JSONObject jsonObject1 = new JSONObject(responseBody);
                        final JSONObject responseJson = jsonObject1.getJSONObject("response");
                        if (responseJson.has("code")) {
                            if (responseJson.getInt("code") == 200) {
                                // Deserialization runs on a new thread, and the view updates are
                                // posted back with runOnUiThread because widgets may only be
                                // touched on the main thread.
                                new Thread(() -> {
                                    final BookingService list = mRequestUtil.deserialize(responseJson.toString(), BookingService.class, "result");
                                    // When deserialization yields null nothing is rendered and the
                                    // screen keeps its layout defaults.
                                    if (list != null) {
                                        activity.runOnUiThread(() -> {
                                            setDataOnView(list);
                                        });
                                    }

                                }).start();
                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception ex) {
                        // Reached on malformed JSON or a missing "response" key; the progress
                        // dialog is already closed by this point, so only the toast is needed.
                        AndroidUtilities.showToast(R.string.someThing_went);
                    }

                }

                @Override
                public void onRequestFailed(VolleyError requestError) {
                    super.onRequestFailed(requestError);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();

        } catch (Exception ex) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Leaves bookingId untouched when the fragment has no arguments at all.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookingId = bundle.getString("booking_id");
        }
    }

    /**
     * Keeps the booking in bean, then renders only when the request status is "P". In that case
     * the book-again and review sections are hidden, the show-all link opens the dates dialog, the
     * pending strap and the cancel row are shown, and the card row is filled before setData
     * handles the rest. Any other status stores the bean but leaves the screen unfilled.
     */
    private void setDataOnView(final BookingService bean) {
        if (bean != null) {
            this.bean = bean;
            if (bean.getBooked_detail().getRequest().equalsIgnoreCase("P")) {
                linearBookLayout.setVisibility(View.GONE);
                reviewLinearLayout.setVisibility(View.GONE);
                showAllCompleteDate.setOnClickListener(view1 -> openCalender(bean));
                if (bean.getBooked_detail().getRequest().equalsIgnoreCase("P")) {
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.pending_strap);
                    cancelBookingLayout.setVisibility(View.VISIBLE);
                    // A canceled value of "1" removes the click listener so tapping the row does
                    // nothing; "0" opens the cancel dialog; any other value leaves the row with no
                    // listener, since none is set in initView.
                    if (bean.getBooked_detail().getCanceled().equalsIgnoreCase("1")) {
                        cancelBookingLayout.setOnClickListener(null);
                    } else if (bean.getBooked_detail().getCanceled().equalsIgnoreCase("0")) {
                        cancelBookingLayout.setOnClickListener(view2 -> {
                            openDialog(bean);
                        });
                    }

                } else if (bean.getBooked_detail().getRequest().equalsIgnoreCase("D")) {


                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.decline_strap);
                    cancelBookingLayout.setVisibility(View.GONE);
                }
                if (bean.getBooked_detail() != null) {
                    // The card row is only filled when a card object exists; brands are matched
                    // case-insensitively, for example last4 "4242" with brand "visa" gives "XXXX
                    // XXXX XXXX 4242" with the Visa icon, and any other brand leaves the text and
                    // icon as the layout defines them.
                    if (bean.getBooked_detail().getCard_id() != null) {
                        if (bean.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("MasterCard")) {
                            cardName.setText("XXXX XXXX XXXX " + bean.getBooked_detail().getCard_id().getLast4());
                            cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mastercard_icon, 0, 0, 0);
                        } else if (bean.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Visa")) {
                            cardName.setText("XXXX XXXX XXXX " + bean.getBooked_detail().getCard_id().getLast4());
                            cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.visa_icon, 0, 0, 0);
                        } else if (bean.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("AmericanExpress")) {
                            cardName.setText("XXXX XXXX XXXX " + bean.getBooked_detail().getCard_id().getLast4());
                            cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.americanexpress_icon, 0, 0, 0);
                        } else if (bean.getBooked_detail().getCard_id().getBrand().equalsIgnoreCase("Discover")) {
                            cardName.setText("XXXX XXXX XXXX " + bean.getBooked_detail().getCard_id().getLast4());
                            cardName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.discovercerd_icon, 0, 0, 0);
                        }
                    }
                }
                setData(bean);
            }
        }
    }

    /**
     * closeDialog only dismisses. The BookingService submit variant takes the booking id from the
     * bean the dialog returns and sends the cancel request. The grooming variant only dismisses,
     * and the JobDetailsModel variant does nothing at all.
     */
    private void openDialog(BookingService bean) {
        final CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(bean);
        cancelBookingDialog.setReviewListener(new CancelBookingDialog.ReviewListener() {
            @Override
            public void closeDialog() {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String reason, BookingService bean) {
                String bookingId = bean.getBooked_detail().getBooking_id();
                // The request is sent before dismissing, and dismissal does not wait for the
                // server; the outcome is reported later by a toast from cancelOnServer.
                cancelOnServer(reason, bookingId);
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String reason, GroomingBookingDetailData bean) {

                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String reason, JobDetailsModel bean) {

            }
        });
        cancelBookingDialog.show(activity.getSupportFragmentManager(), "");


    }

    /**
     * POSTs a "cancel_booking" action with the user id, session id, booking id and the reason
     * typed in the dialog. The body's "response" field is deserialized into ResponseData; code 200
     * removes this screen and shows the server's message, while any other code shows the generic
     * error text.
     */
    private void cancelOnServer(String reason, String id) {

        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = JsonRequestMaker.cancelBookingByService("cancel_booking", preferenceStore.getId(), preferenceStore.getSessionId(), id, reason);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String responseBody) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData responseData = mRequestUtil.deserialize(responseBody, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            // The argument is the index of the top back-stack entry; with three
                            // entries on the stack, 2 is passed.
                            activity.removeFragments(getFragmentManager().getBackStackEntryCount() - 1);
                            AndroidUtilities.showToast(responseData.getMessage());
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                        }

                    } catch (Exception ex) {
                        // A body without a usable "response" field also lands here, because
                        // calling getCode on a null ResponseData throws, so the user sees the
                        // generic error text.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }

                }

                @Override
                public void onRequestFailed(VolleyError requestError) {
                    super.onRequestFailed(requestError);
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

        } catch (Exception ex) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }

    }

    /**
     * Fills every remaining section from the booking: the provider block, the prices, the pet
     * images, the service row, the dates, pick-up and drop-off times and the OTP. The
     * booking_dates and services lists must each hold at least one entry, because several lines
     * read index 0 without a size check.
     */
    private void setData(BookingService bean) {
        userDetailService = bean.getService_userdetails();
        // The first booking date is formatted by Customdatenew2; an empty date list throws here
        // and nothing below runs.
        completedDate.setText(AndroidUtilities.Customdatenew2(bean.getBooking_dates().get(0).getBk_date()));
        // The business block is shown only when is_business is "1"; within it, the phone and
        // website rows appear only for non-empty values and otherwise keep the visibility set in
        // the layout.
        if ("1".equals(userDetailService.getIs_business())) {
            busniessView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userDetailService.getMobile())) {
                phoneView.setVisibility(View.VISIBLE);
                businessPhone.setText(userDetailService.getMobile());
                businessPhone.setOnClickListener(view -> {
                    // Without the permission the call is deferred: the prompt is shown with
                    // REQUEST_CALL and onRequestPermissionsResult dials once the user grants it.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
                    } else {
                        AndroidUtilities.callPhone(userDetailService.getMobile());
                    }
                });
            }
            if (!TextUtils.isEmpty(userDetailService.getBusiness_website())) {
                websiteView.setVisibility(View.VISIBLE);
                busniessWebsite.setText(userDetailService.getBusiness_website());
            }
        }

        // Falls back to "$" when the provider's currency symbol is null or empty, because
        // TextUtils.isEmpty treats both the same.
        String currency_symbol = "$";
        if (!TextUtils.isEmpty(userDetailService.getCurrency_symbol())) {
            currency_symbol = userDetailService.getCurrency_symbol();
        }
        if ("1".equals(userDetailService.getIs_business())) {
            profileUrl = userDetailService.getBusiness_profile();
        } else {
            profileUrl = userDetailService.getProfile_url();
        }

        GlideUtils.loadcircleImage(profileUrl, userimage, R.drawable.pic_user);

        // The same is_business flag that picks the profile image also decides between the business
        // name and the display name.
        userName.setText("1".equals(userDetailService.getIs_business()) ? userDetailService.getBusiness_name() : userDetailService.getDisplayname());
        // The average is parsed with Float.parseFloat, so "4.5" scores 4.5f, while a non-numeric
        // value throws NumberFormatException; an empty value leaves the bar at its default score.
        if (!TextUtils.isEmpty(userDetailService.getReviewdetail().getRating_avg())) {
            mCustomRatingBar.setScore(Float.parseFloat(bean.getService_userdetails().getReviewdetail().getRating_avg()));
        }
        // The adapter only gets new data when a pet list exists; with a null list the RecyclerView
        // stays empty.
        if (bean.getPetdetails() != null) {
            mImageAdapter.setData(bean.getPetdetails());
            mImageAdapter.notifyDataSetChanged();
        }

        // The rating bar is display-only
        mCustomRatingBar.setFocusable(false);
        // Returning true consumes every touch event, so the user cannot change the score by
        // tapping or dragging.
        mCustomRatingBar.setOnTouchListener((v, event) -> {
            return true;
        });

        address.setText(bean.getBooked_detail().getLocation());
        instructionTv.setText(!TextUtils.isEmpty(bean.getBooked_detail().getInstruction()) ? bean.getBooked_detail().getInstruction() : activity.getResources().getString(R.string.no_instructions));
        // Names are compared case-insensitively to choose the icon; a service name outside these
        // four leaves the row's text and icon as the layout has them.
        if (bean.getBooked_detail().getService_name().equalsIgnoreCase("Pet Walking")) {
            boardingName.setText(bean.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.walking_icon_new, 0, 0, 0);
        } else if (bean.getBooked_detail().getService_name().equalsIgnoreCase("Boarding")) {
            boardingName.setText(bean.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boarding_icon_new, 0, 0, 0);
        } else if (bean.getBooked_detail().getService_name().equalsIgnoreCase("House Sitting")) {
            boardingName.setText(bean.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.housesitting_icon_new_, 0, 0, 0);
        } else if (bean.getBooked_detail().getService_name().equalsIgnoreCase("Drop In Visits")) {
            boardingName.setText(bean.getBooked_detail().getService_name());
            boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dropinvisiter_icon, 0, 0, 0);
        }

        upcomingDate.setText(AndroidUtilities.Customdatenew2(bean.getBooking_dates().get(0).getBk_date()));

        // Both branches write the same texts, and only non-House Sitting bookings hide nightFrame.
        // For example, 3 booking dates and 2 pets give "3 Days" and "2 X", with no pet list the
        // count shows as 0, and the timing is taken from the first service.
        if (bean.getBooked_detail().getService_name().equalsIgnoreCase("House Sitting")) {
            nightName.setText(bean.getBooking_dates().size() + " Days");
            nightPet.setText((bean.getPetdetails() != null ? bean.getPetdetails().size() : 0) + " X");
            nightTime.setText(bean.getServices().get(0).getTiming_name());
        } else {
            nightFrame.setVisibility(View.GONE);
            nightName.setText(bean.getBooking_dates().size() + " Days");
            nightPet.setText((bean.getPetdetails() != null ? bean.getPetdetails().size() : 0) + " X");
            nightTime.setText(bean.getServices().get(0).getTiming_name());
        }
        // Only service ids "2" and "5" show the pick-up and drop-off row, filled from the first
        // booking date. Each time is converted by convertTimeIn12HoursUtcFormat only when present,
        // and an empty time leaves its field's existing text.
        if (bean.getBooked_detail().getService_id().equals("2") || bean.getBooked_detail().getService_id().equalsIgnoreCase("5")) {
            pickDropLayout.setVisibility(View.VISIBLE);
            BookingDates dates = bean.getBooking_dates().get(0);
            String start_time = "";
            String end_time = "";
            if (!TextUtils.isEmpty(dates.getStart_time())) {
                start_time = AndroidUtilities.convertTimeIn12HoursUtcFormat(dates.getStart_time());
            }
            if (!TextUtils.isEmpty(dates.getEnd_time())) {
                end_time = AndroidUtilities.convertTimeIn12HoursUtcFormat(dates.getEnd_time());
            }
            if (!TextUtils.isEmpty(end_time)) {
                tvDropOff.setText(end_time);
            }
            if (!TextUtils.isEmpty(start_time)) {
                tvPickUp.setText(start_time);
            }
        } else {
            pickDropLayout.setVisibility(View.GONE);
        }

        // The coupon price is used only when a coupon with a non-null p_c_id exists. For example,
        // total "50", discount "10", after_discount "40" and "$" give "$50", "$10" and "$40";
        // nightPrice shows "40" without the symbol. Without a coupon the total is shown in both
        // places.
        if (bean.getBooked_detail() != null) {
            BookedDetail bookedDetail = bean.getBooked_detail();
            String afterDiscount;
            if (bookedDetail.getCoupon_detail() != null && bookedDetail.getCoupon_detail().getP_c_id() != null) {
                afterDiscount = bookedDetail.getAfter_discount();
            } else {
                afterDiscount = bookedDetail.getTotal_amount();
            }
            tvAmt.setText(currency_symbol + bookedDetail.getTotal_amount());
            tvDiscount.setText(currency_symbol + bookedDetail.getDiscount());
            nightPrice.setText(afterDiscount);
            totalAmountText.setText(currency_symbol + afterDiscount);
        }

        // The OTP text comes from the first date, but otpView is hidden in initView and nothing in
        // this class shows it again.
        if (bean.getBooking_dates() != null && bean.getBooking_dates().size() > 0) {
            tvOTP.setText(bean.getBooking_dates().get(0).getB_otp());
        }
    }

    /**
     * Binds every widget from the inflated layout; otpView and reviewButton start hidden, the
     * pet-image list is set up with its adapter, and only chatButton gets a click listener here.
     */
    private void initView(View view) {
        busniessView = (LinearLayout) view.findViewById(R.id.busniessView);
        phoneView = (FrameLayout) view.findViewById(R.id.phoneView);
        businessPhone = (TextView) view.findViewById(R.id.businessPhone);
        websiteView = (FrameLayout) view.findViewById(R.id.websiteView);
        busniessWebsite = (TextView) view.findViewById(R.id.busniessWebsite);
        otpView = (LinearLayout) view.findViewById(R.id.otpView);
        otpView.setVisibility(View.GONE);

        userimage = (ImageView) view.findViewById(R.id.userimage);
        userName = (TypefaceTextView) view.findViewById(R.id.userName);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        address = (TypefaceTextView) view.findViewById(R.id.address);
        completeImageView = (ImageView) view.findViewById(R.id.completeImageView);
        // A horizontal, non-reversed layout makes the pet images scroll sideways in a single row.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new ImageAdapterForBookingDetails(activity);
        recyclerView.setAdapter(mImageAdapter);
        recyclerView.setLayoutManager(manager);

        boardingFrameLayout = (FrameLayout) view.findViewById(R.id.boardingFrameLayout);
        boardingName = (TypefaceTextView) view.findViewById(R.id.boardingName);

        nightFrameLayout = (FrameLayout) view.findViewById(R.id.nightFrameLayout);
        nightName = (TypefaceTextView) view.findViewById(R.id.nightName);
        nightTime = (TypefaceTextView) view.findViewById(R.id.nightTime);
        nightPet = (TypefaceTextView) view.findViewById(R.id.nightPet);
        nightPrice = (TypefaceTextView) view.findViewById(R.id.nightPrice);

        nightFrame = (FrameLayout) view.findViewById(R.id.nightFrame);
        nightname = (TypefaceTextView) view.findViewById(R.id.night);
        nighttime = (TypefaceTextView) view.findViewById(R.id.nighttime);
        nightpet = (TypefaceTextView) view.findViewById(R.id.nightpet);
        nightprice = (TypefaceTextView) view.findViewById(R.id.nightprice);
        totalAmountText = (TypefaceTextView) view.findViewById(R.id.totalAmountText);

        instructionTv = (TypefaceTextView) view.findViewById(R.id.instructionTv);

        tvOTP = (TypefaceTextView) view.findViewById(R.id.tvOTP);

        /*Completed UI*/
        paymentDetailsLayout = (LinearLayout) view.findViewById(R.id.paymentDetailsLayout);
        successfullyPaid = (TypefaceTextView) view.findViewById(R.id.successfullyPaid);
        cardName = (TypefaceTextView) view.findViewById(R.id.cardName);
        upcomingDate = (TypefaceTextView) view.findViewById(R.id.upcomingDate);
        showAll = (TypefaceTextView) view.findViewById(R.id.showAll);
        linearButtonLayout = (LinearLayout) view.findViewById(R.id.linearButtonLayout);
        // chatButton is declared further down in the class; its clicks go to onClick through the
        // listener set at the end of this method.
        chatButton = (LinearLayout) view.findViewById(R.id.chatButton);
        reviewButton = (LinearLayout) view.findViewById(R.id.reviewButton);
        reviewButton.setVisibility(View.GONE);
        cancelBookingLayout = (LinearLayout) view.findViewById(R.id.cancelBookingLayout);
        cancelBooking = (TypefaceTextView) view.findViewById(R.id.cancelBooking);
        pickDropLayout = (LinearLayout) view.findViewById(R.id.pickDropLayout);
        tvDropOff = (TextView) view.findViewById(R.id.tvDropOff);
        tvPickUp = (TextView) view.findViewById(R.id.tvPickUp);
        tvDiscount = (TypefaceTextView) view.findViewById(R.id.tvDiscount);
        tvAmt = (TypefaceTextView) view.findViewById(R.id.tvAmt);
        paymentLayout = (LinearLayout) view.findViewById(R.id.paymentLayout);
        cardNameTv = (TypefaceTextView) view.findViewById(R.id.cardNameTv);
        ratingBar = (CustomRatingBar) view.findViewById(R.id.ratingBar);
        reviewLinearLayout = (LinearLayout) view.findViewById(R.id.reviewLinearLayout);
        addReview = (TypefaceTextView) view.findViewById(R.id.addReview);
        reviewTv = (TypefaceTextView) view.findViewById(R.id.reviewTv);
        completedDate = (TypefaceTextView) view.findViewById(R.id.completedDate);
        showAllCompleteDate = (TypefaceTextView) view.findViewById(R.id.showAllCompleteDate);
        linearBookLayout = (LinearLayout) view.findViewById(R.id.linearBookLayout);
        bookAgainTv = (TypefaceTextView) view.findViewById(R.id.bookAgainTv);

        // This is the bar that setData scores and makes read-only; the ratingBar bound above is
        // not touched in setData.
        mCustomRatingBar = (CustomRatingBar) view.findViewById(R.id.ratingBarText);

        chatButton.setOnClickListener(this);
    }


    LinearLayout chatButton;

    /**
     * Locks the drawer, and when the base-class toolbar exists, hides all its children before
     * showing only the title, the back button and an Edit button. Edit opens
     * ServicesDetailsFragment with isEdit set to true and the booking id, read at click time, so
     * it sees the id set later in onViewCreated. The floating button is hidden in every case,
     * which requires the host activity to be a MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.booking_details);
            updateButton.setText("Edit");
            updateButton.setOnClickListener(view -> {
                ServicesDetailsFragment servicesDetailsFragment = new ServicesDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putString("bookingId", bookingId);
                servicesDetailsFragment.setArguments(bundle);
                activity.replaceFragment(servicesDetailsFragment);
            });

        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }


    /**
     * Only the chat button is routed through this listener; any other view id falls through and is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chatButton:
                openChatScreen();
                break;
        }
    }

    /**
     * Passes the provider's node user id, username and the service name to ChatFragment. The
     * service id is mapped in two steps: "1" to "4" become indexes 0 to 3, which then select the
     * "about" label; any other id, such as "5", leaves index at -1 and adds no "about" key.
     */
    private void openChatScreen() {
        try {
            ChatFragment chatFragment = new ChatFragment();
            Bundle bundle = new Bundle();
            bundle.putString("friendId", bean.getService_userdetails().getNode_userid());
            bundle.putString("userName", bean.getService_userdetails().getUsername());
            bundle.putString("serviceName", bean.getBooked_detail().getService_name());
            int index = -1;
            // A switch on a String compares with equals, so a null service id throws here; like a
            // null bean before loading, that exception is swallowed by the catch below and the tap
            // does nothing.
            switch (bean.getBooked_detail().getService_id()) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "4":
                    index = 3;
                    break;
            }
            switch (index) {
                case 0:
                    bundle.putString("about", "pet walk");
                    break;
                case 1:
                    bundle.putString("about", "Boarding");
                    break;
                case 2:
                    bundle.putString("about", "House Sitting");
                    break;
                case 3:
                    bundle.putString("about", "Drop In Visits");
                    break;

            }

            chatFragment.setArguments(bundle);
            activity.replaceFragment(chatFragment);
        } catch (Exception ig) {

        }
    }

    /**
     * Collects each booking's bk_date string in list order and shows them in ShowAllDatesDialog;
     * the raw date strings are passed on without formatting.
     */
    private void openCalender(BookingService dates) {
        List<String> bookingDates = new ArrayList<>();
        for (BookingDates bookingDate : dates.getBooking_dates()) {
            String bk_date = bookingDate.getBk_date();
            bookingDates.add(bk_date);
        }
        new ShowAllDatesDialog(activity, bookingDates, "").show(activity.getSupportFragmentManager(), "");

    }

    /**
     * The call is placed only when the first permission returned is CALL_PHONE and it was granted;
     * a denial or an empty result array does nothing, and the number is read again from
     * userDetailService.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALL) {
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidUtilities.callPhone(userDetailService.getMobile());
            }
        }
    }
}
