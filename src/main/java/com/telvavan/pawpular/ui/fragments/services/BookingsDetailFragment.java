/*
 * Shows the details of one service booking and lets the user act on it. onViewCreated binds the
 * views, reads the arguments and posts a view-booking request. setDataOnView then fills the screen
 * from the BookingService it gets back and sets up the action buttons for the booking's status
 * code. The review, edit-review and cancel dialogs each send their own POST request. On a 200 code
 * that request posts a NotificationCenter event carrying put_for and leaves the screen. The fields
 * bean, put_for, notificationsDataNew and userDetailService are shared between these steps, and
 * initView must run before any method that writes to a view field.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.telvavan.pawpular.model.NotificationsDataNew;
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
import com.telvavan.pawpular.ui.widget.RatePartyDialogForBooking;
import com.telvavan.pawpular.ui.widget.RatePartyDialogForBookingEdit;
import com.telvavan.pawpular.ui.widget.ShowAllDatesDialog;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds references to every view it fills, all looked up once in initView. The bean and put_for
 * fields start from the arguments and are replaced once the server answers.
 */
public class BookingsDetailFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TypefaceTextView address;
    private ImageAdapterForBookingDetails mImageAdapter;
    /**
     * The camel-case price fields (nightName, nightPrice, nightPet, nightTime) fill the first
     * price row. The lower-case ones (nightname, nighttime, nightpet, nightprice) are filled only
     * together with showing nightFrame, as the second row.
     */
    private TypefaceTextView addReview, nightPrice, nightPet, tvAmt, tvDiscount, nightName, nightTime, cardName, upcomingDate, showAll, boardingName, nightname, nighttime, nightpet, nightprice, cancelBooking, totalAmountText, instructionTv;
    private ImageView userimage;
    private TypefaceTextView userName;
    private TypefaceTextView completedDate;
    private TypefaceTextView showAllCompleteDate;
    /**
     * Status code that selects the button layout. It starts from the "put_for" argument and
     * setDataOnView overwrites it with the notification's status or the booking's request type.
     */
    private String put_for;
    /**
     * Filled from a "bean" argument if the caller put one there (newInstance does not), then
     * replaced by the server's result.
     */
    private BookingService bean;
    private TypefaceTextView successfullyPaid, tvOTP;
    private LinearLayoutManager manager;

    TypefaceTextView reviewTv;

    private FrameLayout boardingFrameLayout, nightFrame;

    private CustomRatingBar ratingBarText;

    private CustomRatingBar ratingBar;
    private LinearLayout linearButtonLayout, pickDropLayout, reviewLinearLayout, chatButton, reviewButton, cancelBookingLayout, paymentLayout, paymentDetailsLayout, linearBookLayout;
    private TypefaceTextView bookAgainTv;

    private TypefaceTextView cardNameTv;
    private ImageView completeImageView;
    /**
     * When present, its status takes priority over the booking's request type, and its name,
     * rating and picture fill the header in place of the provider details.
     */
    private NotificationsDataNew notificationsDataNew;
    private FrameLayout nightFrameLayout;
    private TextView tvDropOff, tvPickUp;

    private LinearLayout busniessView;
    private FrameLayout phoneView;
    private FrameLayout websiteView;
    private TextView businessPhone, busniessWebsite;
    /**
     * Kept as a field so the permission callback can dial the same number that the click handler
     * saw.
     */
    private UserDetailService userDetailService;

    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CALL = 201;
    /**
     * Starts as "" but getDataFromBundle overwrites it with the argument value. Bundle.getString
     * gives null when the key is absent.
     */
    String bookingId = "";

    /**
     * Stores only put_for and bookingId. The "bean" and "notificationsDataNew" arguments read
     * later stay null unless a caller adds them to the arguments itself.
     */
    public static BookingsDetailFragment newInstance(String putFor, String bookingId) {
        BookingsDetailFragment fragment = new BookingsDetailFragment();
        Bundle args = new Bundle();
        args.putString("put_for", putFor);
        args.putString("bookingId", bookingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar belongs to the hosting activity, so it can be set up before this fragment's
        // layout is inflated.
        setToolBar();
        return inflater.inflate(R.layout.fragment_bookings_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView comes first because every later step writes to the view fields it assigns.
        initView(view);
        getDataFromBundle();
        // A booking id carried inside a bean argument takes priority over the plain "bookingId"
        // argument.
        if (bean != null && bean.getBooked_detail() != null) {
            bookingId = bean.getBooked_detail().getBooking_id();
        }
        // Runs each time the view is created, so coming back to this fragment from the back stack
        // fetches the booking again.
        apiForViewBookingById(bookingId);
    }

    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            put_for = bundle.getString("put_for");
            // Casts the serializable "bean" entry straight to BookingService, so a value of
            // another type under that key would throw here.
            bean = (BookingService) bundle.getSerializable("bean");
            notificationsDataNew = bundle.getParcelable("notificationsDataNew");
            bookingId = bundle.getString("bookingId");
        }
    }

    /**
     * Posts the view-booking request and, on success, fills the screen from the result. The
     * progress dialog it starts is stopped in every callback and in the outer catch.
     */
    private void apiForViewBookingById(String bookingId) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // The request body carries the stored user id and session id, the booking id, and the
            // literal arguments "U" and false as they stand.
            JSONObject data = JsonRequestMaker.viewBookingById(preferenceStore.getId(), preferenceStore.getSessionId(), bookingId, "U", false);

            RequestUtil mRequestUtil = new RequestUtil();
            // A fresh RequestUtil per call, so the vars set below apply only to this request.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(data.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object parsedObject) {
                    // Only defers to the base delegate. This screen reads the raw text in
                    // onRequestSuccess instead.
                    super.onParseSuccess(parsedObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The dialog is stopped before parsing, so a parse failure below cannot
                        // leave it spinning.
                        AndroidUtilities.stopProgressDialog(activity);
                        // The expected body is an object whose "response" member holds "code",
                        // "message" and, on success, "result".
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject object = jsonObject.getJSONObject("response");
                        // Called on every parsed response, before the code is checked, and once
                        // more on the non-200 path.
                        runCommon();
                        // A response without "code" ends here without any message to the user.
                        if (object.has("code")) {
                            if (object.getInt("code") == 200) {
                                // Deserializes the "result" member into BookingService and
                                // replaces the field, so later listeners and openCalender see the
                                // server's copy.
                                bean = mRequestUtil.deserialize(object.toString(), BookingService.class, "result");
                                // Sent through runOnUiThread so that all view updates happen on
                                // the main thread, whatever thread the callback arrives on.
                                if (bean != null)
                                    activity.runOnUiThread(() -> setDataOnView(put_for, bean));
                            } else {
                                // Shows the server's own message for any code other than 200.
                                AndroidUtilities.showToast(object.getString("message"));
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        // A malformed body is only logged, and the screen keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    // Unlike the review and cancel requests, a failed fetch stops the dialog
                    // without a toast.
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // Reached when building or sending the request throws, for example while creating the
            // JSON body.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Sets the common fields through setData, then works out the status and shows, hides or wires
     * the sections for it. Any exception inside is logged and stops the rest of the setup, which
     * can leave the screen partly updated.
     */
    private void setDataOnView(String putFor, BookingService bean) {
        if (bean != null) {
            try {
                // Chat is wired before the status branches, so it works for every status code.
                chatButton.setClickable(true);
                chatButton.setOnClickListener(b -> {
                    openChatScreen(bean);
                });
                // Fills the shared content first, so the branches below only change visibility,
                // images and listeners.
                setData(bean);
                // For example, a notification status "C" on a booking whose request type is "UC"
                // takes the "C" branch. An empty or null notification status falls back to the
                // request type.
                if (notificationsDataNew != null && notificationsDataNew.getData().getStatus() != null && !notificationsDataNew.getData().getStatus().isEmpty()) {
                    put_for = notificationsDataNew.getData().getStatus();
                } else {
                    put_for = bean.getBooked_detail().getRequest_type();
                }
                // For "UC": the action row and cancel section are shown, the review section is
                // hidden and the booked_ribbon image is set.
                if (put_for != null && put_for.equals("UC")) {
                    linearButtonLayout.setVisibility(View.VISIBLE);
                    reviewLinearLayout.setVisibility(View.GONE);
                    cancelBookingLayout.setVisibility(View.VISIBLE);
                    showAll.setOnClickListener(b -> openCalender());
                    reviewButton.setClickable(false);

                    linearBookLayout.setVisibility(View.GONE);
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.booked_ribbon);
                    // A canceled value of "1" removes the cancel listener and "0" attaches the
                    // cancel dialog. Any other value leaves the listener as it was, and a null
                    // value throws into the catch below.
                    if (bean.getBooked_detail().getCanceled().equalsIgnoreCase("1")) {
                        cancelBookingLayout.setOnClickListener(null);

                    } else if (bean.getBooked_detail().getCanceled().equalsIgnoreCase("0")) {
                        cancelBookingLayout.setOnClickListener(b -> openDialog(bean, put_for));

                    }

                } else if (put_for != null && put_for.equals("IP")) {
                    linearButtonLayout.setVisibility(View.VISIBLE);
                    chatButton.setClickable(true);
                    reviewButton.setClickable(true);
                    showAll.setOnClickListener(b -> openCalender());
                    chatButton.setOnClickListener(b -> {
                        openChatScreen(bean);
                    });
                    reviewButton.setOnClickListener(b -> {
                        ShowLocationFragment fragment = new ShowLocationFragment();
                        Bundle bundle = new Bundle();
                        // The whole booking is handed over as a Serializable under "bean".
                        bundle.putSerializable("bean", bean);
                        fragment.setArguments(bundle);
                        activity.replaceFragment(fragment);
                    });

                    linearBookLayout.setVisibility(View.GONE);
                    completeImageView.setVisibility(View.GONE);

                    reviewLinearLayout.setVisibility(View.GONE);
                    cancelBookingLayout.setVisibility(View.GONE);
                } else if (put_for != null && put_for.equals("C")) {
                    linearButtonLayout.setVisibility(View.GONE);
                    cancelBookingLayout.setVisibility(View.GONE);
                    completeImageView.setVisibility(View.VISIBLE);
                    linearBookLayout.setVisibility(View.VISIBLE);
                    bookAgainTv.setText(R.string.track_pet);
                    showAllCompleteDate.setOnClickListener(b -> openCalender());

                    linearBookLayout.setOnClickListener(b -> {
                        ShowLocationFragment fragment = new ShowLocationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        fragment.setArguments(bundle);
                        activity.replaceFragment(fragment);
                    });


                    // The review section is shown only in this branch.
                    reviewLinearLayout.setVisibility(View.VISIBLE);
                    // A review exists when is_reviewed has at least one entry, and only the first
                    // entry is shown. A rating that is not numeric makes parseFloat throw, which
                    // skips the rest of this branch.
                    if (bean.getIs_reviewed() != null && bean.getIs_reviewed().size() > 0) {
                        addReview.setText("+ Edit Review");
                        addReview.setOnClickListener(b -> {
                            // The edit dialog relies on is_reviewed being non-empty, which the
                            // check above guarantees.
                            openReviewDialogForEdit(bean, put_for);
                        });
                        ratingBar.setScore(Float.parseFloat(bean.getIs_reviewed().get(0).getRating()));
                        reviewTv.setText(bean.getIs_reviewed().get(0).getReview());

                    } else {
                        addReview.setText("+ Add Review");
                        addReview.setOnClickListener(b -> {
                            openReviewDialog(bean, put_for);
                        });
                    }
                    ratingBar.setFocusable(false);
                    // Returning true consumes every touch, so the displayed score cannot be
                    // changed by the user.
                    ratingBar.setOnTouchListener((vie, motionEvent) -> true);

                } else if (put_for != null && put_for.equals("P") || put_for.equals("D")) {
                    linearButtonLayout.setVisibility(View.VISIBLE);
                    reviewButton.setVisibility(View.GONE);

                    linearBookLayout.setVisibility(View.GONE);

                    reviewLinearLayout.setVisibility(View.GONE);
                    showAll.setOnClickListener(b -> openCalender());
                    // For "P", canceled "1" sets the cancel_strap image, the cancellled label and
                    // no listener. Canceled "0" sets pending_strap and attaches the cancel dialog.
                    if (put_for.equalsIgnoreCase("P")) {
                        cancelBookingLayout.setVisibility(View.VISIBLE);
                        if (bean.getBooked_detail().getCanceled().equalsIgnoreCase("1")) {
                            completeImageView.setVisibility(View.VISIBLE);
                            completeImageView.setImageResource(R.drawable.cancel_strap);
                            cancelBooking.setText(R.string.cancellled);
                            cancelBookingLayout.setOnClickListener(null);

                        } else if (bean.getBooked_detail().getCanceled().equalsIgnoreCase("0")) {
                            completeImageView.setVisibility(View.VISIBLE);
                            completeImageView.setImageResource(R.drawable.pending_strap);
                            cancelBookingLayout.setOnClickListener(b -> openDialog(bean, put_for));

                        }
                    } else if (put_for.equalsIgnoreCase("D")) {
                        completeImageView.setVisibility(View.VISIBLE);
                        completeImageView.setImageResource(R.drawable.decline_strap);
                        cancelBookingLayout.setVisibility(View.GONE);
                    }
                } else if (put_for.equals("CA")) {
                    completeImageView.setVisibility(View.VISIBLE);
                    completeImageView.setImageResource(R.drawable.cancel_strap);
                    cancelBooking.setText(R.string.cancellled);
                    cancelBookingLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the BookingService overload of submitDialog sends anything. It gathers the booking,
     * service and provider ids from the bean the dialog hands back and starts rateOnServer.
     */
    private void openReviewDialog(BookingService bean, String put_for) {
        RatePartyDialogForBooking ratePartyDialog = new RatePartyDialogForBooking(bean);
        ratePartyDialog.setReviewListener(new RatePartyDialogForBooking.ReviewListener() {
            @Override
            public void closeDialog() {
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String review, String comment, BookingService bean) {
                String bookingId = bean.getBooked_detail().getBooking_id();
                String serviceId = bean.getBooked_detail().getService_id();
                String serviceUserId = bean.getService_userdetails().getService_user_id();

                rateOnServer(review, comment, bookingId, serviceId, serviceUserId, put_for);
                // Dismissed straight after the request is started. The result arrives later
                // through rateOnServer's callbacks.
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String review, String comment, GroomingBookingDetailData bookingDetailsBean) {

            }
        });
        ratePartyDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Edits the existing review. The id of the review to edit is read from the first is_reviewed
     * entry of the bean that the dialog returns.
     */
    private void openReviewDialogForEdit(BookingService bean, String put_for) {
        RatePartyDialogForBookingEdit ratePartyDialog = new RatePartyDialogForBookingEdit(bean);
        ratePartyDialog.setReviewListener(new RatePartyDialogForBookingEdit.ReviewListener() {
            @Override
            public void closeDialog() {
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String review, String comment, BookingService bankRequestBean) {


                String reviewId = bankRequestBean.getIs_reviewed().get(0).getR_r_id();

                rateOnServerEdit(review, comment, reviewId, put_for);
                ratePartyDialog.dismiss();


            }

            @Override
            public void submitDialog(String review, String comment, GroomingBookingDetailData bookingDetailsBean) {

            }
        });
        ratePartyDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Sends the edited rating and comment for reviewId. On code 200 it posts
     * NotificationCenter.editReview with put_for and leaves the screen. Any other code, or a body
     * that cannot be parsed, shows the edit_review text.
     */
    private void rateOnServerEdit(String rating, String comment, String reviewId, String put_for) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject data = JsonRequestMaker.editReviewForBooking(preferenceStore.getId(), preferenceStore.getSessionId(), reviewId, rating, comment);

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(data.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // Reads the "response" member into ResponseData. If that comes back null,
                        // getCode throws and the catch shows the same toast as a non-200 code.
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            // The event is posted before onBackPressed, and put_for is passed
                            // along as its argument.
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.editReview, put_for);
                            onBackPressed();

                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.edit_review));
                        }

                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.edit_review));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    // A network failure and a failure to connect give different toasts:
                    // server_issue here, internet_error below.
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
     * Same flow as rateOnServerEdit, but it adds a new review for the booking, service and
     * provider ids and posts NotificationCenter.addReview on code 200.
     */
    private void rateOnServer(String rating, String comment, String bookingId, String serviceId, String serviceUserId, String put_for) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject data = JsonRequestMaker.addReviewForBooking(preferenceStore.getId(), preferenceStore.getSessionId(), bookingId, serviceId, serviceUserId, rating, comment);

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(data.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The same "response" envelope as the edit request. A null result falls
                        // into the catch and shows the add_review toast.
                        ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (responseData.getCode() == 200) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.addReview, put_for);
                            // Leaves this screen only after the event has been posted.
                            onBackPressed();

                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.add_review));
                        }

                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.add_review));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
     * Only the BookingService overload of submitDialog sends a cancel request. The grooming
     * overload just closes the dialog, and the JobDetailsModel overload does nothing.
     */
    private void openDialog(BookingService bean, String put_for) {
        CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(bean);
        cancelBookingDialog.setReviewListener(new CancelBookingDialog.ReviewListener() {
            @Override
            public void closeDialog() {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String comment, BookingService bean) {

                String bookingId = bean.getBooked_detail().getBooking_id();

                // Only the booking id is taken from the bean the dialog returns. The put_for
                // captured when the dialog opened goes along to the event.
                cancelOnServer(comment, bookingId, put_for);
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String comment, GroomingBookingDetailData bean) {

                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String comment, JobDetailsModel bean) {

            }
        });
        cancelBookingDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Sends a "cancel_booking" action with the user's comment. On code 200 it posts
     * NotificationCenter.cancelBooking with put_for and leaves the screen. Otherwise it shows
     * someThing_went.
     */
    private void cancelOnServer(String comment, String bookingId, String put_for) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject data = JsonRequestMaker.cancelBookingByService("cancel_booking", preferenceStore.getId(), preferenceStore.getSessionId(), bookingId, comment);

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(data.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object parsedObject) {
                    super.onParseSuccess(parsedObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // Parsed from the same "response" envelope as the review requests. A parse
                        // failure ends in the same toast as a non-200 code.
                        ResponseData data1 = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (data1.getCode() == 200) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.cancelBooking, put_for);
                            onBackPressed();
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
     * Fills the header, pet images, address, instructions, price rows, pick-up and drop-off times,
     * totals and OTP. It expects service_userdetails and booked_detail to be non-null and services
     * to have at least one entry. An exception here ends in setDataOnView's catch.
     */
    private void setData(BookingService bean) {
        userDetailService = bean.getService_userdetails();
        // Only an is_business of exactly "1" reveals the business block. Inside it, the phone and
        // website views appear only when their text is non-empty. Nothing here hides them again.
        if ("1".equals(userDetailService.getIs_business())) {
            busniessView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userDetailService.getMobile())) {
                phoneView.setVisibility(View.VISIBLE);
                businessPhone.setText(userDetailService.getMobile());
                businessPhone.setOnClickListener(v -> {
                    // Uses the fragment's requestPermissions, so the answer arrives in this
                    // fragment's onRequestPermissionsResult, which then places the call.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
                    } else {
                        AndroidUtilities.callPhone((userDetailService.getMobile()));
                    }
                });
            }
            if (!TextUtils.isEmpty(userDetailService.getBusiness_website())) {
                websiteView.setVisibility(View.VISIBLE);
                busniessWebsite.setText(userDetailService.getBusiness_website());
            }

        }

        // TextUtils.isEmpty is true for both null and "", so either one keeps the "$" default.
        String currencySymbol = "$";
        if (!TextUtils.isEmpty(userDetailService.getCurrency_symbol())) {
            currencySymbol = userDetailService.getCurrency_symbol();
        }

        if (notificationsDataNew != null) {
            userName.setText(notificationsDataNew.getData().getDisplayname());
            // The notification's average rating arrives as a string and is parsed, so a
            // non-numeric value throws.
            ratingBarText.setScore(Float.parseFloat(notificationsDataNew.getData().getReviewdetail().getRating_avg()));
            GlideUtils.loadcircleImage(notificationsDataNew.getData().getProfile_thumb_img(), userimage, R.drawable.pic_user);
        } else {
            // Only "0" shows the personal display name. "1", null or any other value shows the
            // business name.
            userName.setText("0".equals(userDetailService.getIs_business()) ? userDetailService.getDisplayname() : userDetailService.getBusiness_name());
            ratingBarText.setScore((float) userDetailService.getTotal_rating());
            GlideUtils.loadcircleImage(userDetailService.getProfile_thumb_img(), userimage, R.drawable.pic_user);
        }

        if (bean.getPetdetails() != null) {
            // The pet list goes to the horizontal image adapter built in initView. A null list
            // leaves the adapter as it was.
            mImageAdapter.setData(bean.getPetdetails());
        }

        address.setText(bean.getBooked_detail().getLocation());


        instructionTv.setText(bean.getBooked_detail().getInstruction());
        // The service name is matched without regard to case to pick the icon. An unmatched name
        // leaves boardingName unchanged, and a null name throws.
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


        ArrayList<BookingDates> bookingDates = bean.getBooking_dates();
        if (bookingDates != null && bookingDates.size() > 0) {
            // The first booking date fills both date views. Which of the two the user sees depends
            // on the layout.
            upcomingDate.setText(AndroidUtilities.Customdatenew2(bookingDates.get(0).getBk_date()));
            completedDate.setText(AndroidUtilities.Customdatenew2(bookingDates.get(0).getBk_date()));
        }

        // For this service, the first row prices a single pet and the second row covers the
        // remaining pets at the additional-services amount. Example: 3 pets over 4 booking dates
        // gives "4 Days" and "1 X" on the first row, then "2 X" and "4 Days" on the second.
        if (bean.getBooked_detail().getService_name().equalsIgnoreCase("House Sitting")) {
            totalAmountText.setText(currencySymbol + bean.getBooked_detail().getTotal_amount());
            nightName.setText(bean.getBooking_dates().size() + " Days");
            nightPrice.setText(bean.getServices().get(0).getAmount());
            nightPet.setText("1 X");
            nightTime.setText(bean.getServices().get(0).getTiming_name());
            if (bean.getPetdetails() != null && bean.getPetdetails().size() > 1) {
                nightFrame.setVisibility(View.VISIBLE);
                // Evaluated left to right, so size() - 1 is computed as a number before " X" is
                // appended. With 3 pets this gives "2 X".
                nightpet.setText(bean.getPetdetails().size() - 1 + " X");
                nightname.setText(bean.getBooking_dates().size() + " Days");
                nighttime.setText(bean.getServices().get(0).getTiming_name());
                if (bean.getAdditional_services() != null) {
                    nightprice.setText(bean.getAdditional_services().getAs_amount());
                }


            }
        } else if (bean.getBooked_detail().getService_name().equalsIgnoreCase("Drop In Visits")) {
            totalAmountText.setText(currencySymbol + bean.getBooked_detail().getTotal_amount());
            nightName.setText(bean.getBooking_dates().size() + " Days");
            nightPrice.setText(bean.getServices().get(0).getAmount());
            nightPet.setText("1 X");
            nightTime.setText(bean.getServices().get(0).getTiming_name());
            if (bean.getPetdetails() != null && bean.getPetdetails().size() > 1) {
                nightFrame.setVisibility(View.VISIBLE);
                nightpet.setText(bean.getPetdetails().size() - 1 + " X");
                nightname.setText(bean.getBooking_dates().size() + " Days");
                nighttime.setText(bean.getServices().get(0).getTiming_name());
                if (bean.getAdditional_services() != null) {
                    nightprice.setText(bean.getAdditional_services().getAs_amount());
                }


            }
        } else {
            // Other services use a single line that covers all pets at once. A missing pet list
            // counts as zero pets.
            nightFrame.setVisibility(View.GONE);
            // This total is provisional. It is replaced below whenever booked_detail is non-null.
            totalAmountText.setText(currencySymbol + bean.getBooked_detail().getTotal_amount());
            nightName.setText(bean.getBooking_dates().size() + " Days");
            nightPrice.setText(bean.getServices().get(0).getAmount());
            nightPet.setText((bean.getPetdetails() != null ? bean.getPetdetails().size() : 0) + " X");
            nightTime.setText(bean.getServices().get(0).getTiming_name());
        }

        // Service id "2" or "5" shows the pick-up and drop-off times. Both come from the first
        // booking date, start_time as drop-off and end_time as pick-up, converted to 12-hour form.
        // An empty time leaves its view unchanged.
        if (bean.getBooked_detail().getService_id().equals("2") || bean.getBooked_detail().getService_id().equalsIgnoreCase("5")) {
            pickDropLayout.setVisibility(View.VISIBLE);
            BookingDates bookingDate = bean.getBooking_dates().get(0);
            String dropOffTime = "";
            if (!TextUtils.isEmpty(bookingDate.getStart_time()))
                dropOffTime = AndroidUtilities.convertTimeIn12HoursFormat(bookingDate.getStart_time());
            String pickUpTime = "";
            if (!TextUtils.isEmpty(bookingDate.getEnd_time()))
                pickUpTime = AndroidUtilities.convertTimeIn12HoursFormat(bookingDate.getEnd_time());

            if (!TextUtils.isEmpty(dropOffTime))
                tvDropOff.setText(dropOffTime);
            if (!TextUtils.isEmpty(pickUpTime))
                tvPickUp.setText(pickUpTime);

        } else {
            pickDropLayout.setVisibility(View.GONE);
        }
        if (bean.getBooked_detail() != null) {
            BookedDetail bookedDetail = bean.getBooked_detail();

            // A coupon counts only when coupon_detail and its p_c_id are both non-null. Example:
            // total 50, discount 10 and after_discount 40 with a coupon show "$50", "$10" and a
            // total of "$40". Without a coupon the total shows "$50".
            String totalAmount = (bookedDetail.getCoupon_detail() != null && bookedDetail.getCoupon_detail().getP_c_id() != null) ?
                    bookedDetail.getAfter_discount() : bookedDetail.getTotal_amount();
            tvAmt.setText(currencySymbol + bookedDetail.getTotal_amount());
            tvDiscount.setText(currencySymbol + bookedDetail.getDiscount());

            totalAmountText.setText(currencySymbol + totalAmount);
        }
        if (bean.getBooking_dates() != null && bean.getBooking_dates().size() > 0) {
            // The OTP shown is the one on the first booking date.
            tvOTP.setText(bean.getBooking_dates().get(0).getB_otp());
        }

    }

    /**
     * Looks up every view once and sets the starting state. The header rating bar is made
     * read-only, and the pet image list is horizontal with data supplied later by setData.
     */
    private void initView(View view) {

        busniessView = (LinearLayout) view.findViewById(R.id.busniessView);
        phoneView = (FrameLayout) view.findViewById(R.id.phoneView);
        businessPhone = (TextView) view.findViewById(R.id.businessPhone);
        websiteView = (FrameLayout) view.findViewById(R.id.websiteView);
        busniessWebsite = (TextView) view.findViewById(R.id.busniessWebsite);

        userimage = (ImageView) view.findViewById(R.id.userimage);
        userName = (TypefaceTextView) view.findViewById(R.id.userName);
        ratingBarText = (CustomRatingBar) view.findViewById(R.id.ratingBarText);
        ratingBarText.setFocusable(false);
        // Consumes all touches, so the provider's rating is display-only.
        ratingBarText.setOnTouchListener((view1, motionEvent) -> true);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        address = (TypefaceTextView) view.findViewById(R.id.address);
        completeImageView = (ImageView) view.findViewById(R.id.completeImageView);
        tvOTP = (TypefaceTextView) view.findViewById(R.id.tvOTP);
        tvDiscount = (TypefaceTextView) view.findViewById(R.id.tvDiscount);
        tvAmt = (TypefaceTextView) view.findViewById(R.id.tvAmt);


        // A horizontal layout, so the pet images scroll sideways in one row.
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
        paymentDetailsLayout = (LinearLayout) view.findViewById(R.id.paymentDetailsLayout);
        successfullyPaid = (TypefaceTextView) view.findViewById(R.id.successfullyPaid);
        cardName = (TypefaceTextView) view.findViewById(R.id.cardName);

        upcomingDate = (TypefaceTextView) view.findViewById(R.id.upcomingDate);
        showAll = (TypefaceTextView) view.findViewById(R.id.showAll);
        linearButtonLayout = (LinearLayout) view.findViewById(R.id.linearButtonLayout);
        chatButton = (LinearLayout) view.findViewById(R.id.chatButton);
        reviewButton = (LinearLayout) view.findViewById(R.id.reviewButton);
        // Hidden from the start. Among the status branches, only "IP" gives it a listener.
        reviewButton.setVisibility(View.GONE);
        cancelBookingLayout = (LinearLayout) view.findViewById(R.id.cancelBookingLayout);
        cancelBooking = (TypefaceTextView) view.findViewById(R.id.cancelBooking);
        pickDropLayout = (LinearLayout) view.findViewById(R.id.pickDropLayout);
        tvDropOff = (TextView) view.findViewById(R.id.tvDropOff);
        tvPickUp = (TextView) view.findViewById(R.id.tvPickUp);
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
        // Hidden from the start. The "C" branch still sets its text to track_pet.
        bookAgainTv.setVisibility(View.GONE);

    }

    /**
     * Locks the drawer, shows the toolbar with only the back button and the booking_details title,
     * and hides the activity's fab. The cast requires the host to be a MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);

            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.booking_details);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Opens chat with the provider, passing the provider's node user id, username and service
     * name. The "about" entry is set only for service ids "1" to "4", for example "2" gives
     * "Boarding", so any other id leaves it out.
     */
    private void openChatScreen(BookingService bean) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("friendId", bean.getService_userdetails().getNode_userid());
        bundle.putString("userName", bean.getService_userdetails().getUsername());
        bundle.putString("serviceName", bean.getBooked_detail().getService_name());
        switch (bean.getBooked_detail().getService_id()) {
            case "1":
                bundle.putString("about", "pet walk");
                break;
            case "2":
                bundle.putString("about", "Boarding");
                break;
            case "3":
                bundle.putString("about", "House Sitting");
                break;
            case "4":
                bundle.putString("about", "Drop In Visits");
                break;
        }

        chatFragment.setArguments(bundle);
        activity.replaceFragment(chatFragment);
    }

    /**
     * Collects every bk_date in server order and shows them in ShowAllDatesDialog. It reads the
     * bean field, which by the time the "show all" listeners fire is the server's copy. A null
     * booking_dates list throws.
     */
    private void openCalender() {
        List<String> allDates = new ArrayList<>();
        for (BookingDates dates : bean.getBooking_dates()) {
            allDates.add(dates.getBk_date());
        }
        ShowAllDatesDialog calendarDialog = new ShowAllDatesDialog(activity, allDates, "");
        calendarDialog.show(activity.getSupportFragmentManager(), "");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are empty when the permission request is interrupted
        if (requestCode == REQUEST_CALL && permissions.length > 0 && grantResults.length > 0) {
            // Only the first permission and its result are checked. A denial does nothing, and a
            // grant dials the number that setData stored.
            if (permissions[0].equals(Manifest.permission.CALL_PHONE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidUtilities.callPhone((userDetailService.getMobile()));
            }
        }
    }
}
