/*
 * Shows one grooming booking's details to the user and lets them cancel it, add or edit a review,
 * or open directions. After the view is built, a delayed task fetches the booking by id with a
 * POST request. The parsed GroomingBookingDetailData is stored in a field, and setDataOnView binds
 * it, choosing which status ribbons and which cancel, payment and review controls appear from the
 * order's request code. The cancel and review dialogs hand their input to cancelOnServer,
 * rateOnServer or rateOnServerEdit. On a 200 code each of those runs the fetch again without a
 * progress dialog, so the screen re-binds from the server's new state. The booking id must be set
 * before the fetch runs.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingBookingsDetailsBinding;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.JobDetailsModel;
import com.telvavan.pawpular.model.servicemodels.grooming.CartData;
import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler.Child;
import com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler.GroomingBookingDetailsAdapter;
import com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler.GroomingBookingDetailsHeader;
import com.telvavan.pawpular.ui.widget.CancelBookingDialog;
import com.telvavan.pawpular.ui.widget.RatePartyDialogForBooking;
import com.telvavan.pawpular.ui.widget.RatePartyDialogForBookingEdit;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class GroomingBookDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Id sent with every detail fetch; set by newInstance and restored from the arguments in
     * onCreate.
     */
    private String bookingId;
    /**
     * Latest booking detail returned by the server, held as a single GroomingBookingDetailData;
     * null until the first successful fetch and replaced on each later one. setDataOnView, the
     * dialogs and the directions click all read it.
     */
    private GroomingBookingDetailData bookingDetailDataArrayList;
    /**
     * Set in onCreateView; initView and every view update in setDataOnView assume it is non-null,
     * so they run only after the view exists.
     */
    private FragmentGroomingBookingsDetailsBinding binding;

    /**
     * The booking id is assigned to the field and kept in the arguments, so it survives
     * recreation. It must be set before the fragment is shown, because every fetch sends it.
     */
    public static GroomingBookDetailFragment newInstance(String bookId) {
        GroomingBookDetailFragment bookingDetailFrag = new GroomingBookDetailFragment();
        bookingDetailFrag.bookingId = bookId;
        Bundle args = new Bundle();
        args.putString("booking_id", bookId);
        bookingDetailFrag.setArguments(args);
        return bookingDetailFrag;
    }

    /**
     * Reading the id back from the arguments restores it when the system recreates the fragment
     * through its no-argument constructor, where the field assignment in newInstance does not
     * happen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookingId = getArguments().getString("booking_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar belongs to the host activity, not to this layout, so it is configured before
        // inflation without needing the binding.
        setToolBar();
        View viewRoot = inflater.inflate(R.layout.fragment_grooming_bookings_details, container, false);
        // DataBindingUtil.bind turns the inflated root into the generated binding, which the
        // fragment keeps for all later view updates.
        binding = DataBindingUtil.bind(viewRoot);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The load is posted with a 300 ms delay. If the field already holds data, for example
        // when the view is rebuilt while this fragment instance survives, that data is bound at
        // once and the fetch runs with needLoadData true, so no progress dialog covers the screen.
        // On a first show the field is null, needLoadData stays false and the fetch shows the
        // dialog.
        AndroidUtilities.runOnUIThread(() -> {
            boolean needLoadData = false;
            if (bookingDetailDataArrayList != null) {
                needLoadData = true;
                setDataOnView();
            }
            getGroomingDetailById(needLoadData);
        }, 300);
    }

    /**
     * Shows the title layout, back button and booking-details title and hides the other toolbar
     * children. The toolbar part is skipped when the toolbar is null, but the cast to MainActivity
     * and hiding its fab always run, so the host must be a MainActivity.
     */
    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.booking_details);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView() {
        // Only the directions button goes through onClick; the cancel and review controls get
        // their listeners in setDataOnView once the booking status is known.
        binding.getDirectionsButton.setOnClickListener(this);
    }

    // get booking detail of user by id
    private void getGroomingDetailById(boolean needLoadData) {
        try {
            JSONObject data = JsonRequestMaker.newgetbookingbyId(preferenceStore.getId(), preferenceStore.getSessionId(),
                    bookingId, "U");
            if (!needLoadData) {
                AndroidUtilities.startProgressDialog(activity);
            }
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl(AndroidUtilities.Service_URL);
            reqVars.setDataString(data.toString());
            // onRequestSuccess parses the envelope itself and then calls onParseSuccess directly
            // with the deserialized object.
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object dataObject) {
                    super.onParseSuccess(dataObject);
                    // Only a non-null result is stored and bound, so a failed or empty parse
                    // leaves the previous data on screen.
                    if (dataObject != null) {
                        bookingDetailDataArrayList = (GroomingBookingDetailData) dataObject;
                        if (bookingDetailDataArrayList != null) {
                            setDataOnView();
                        }
                    }
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The dialog is stopped before parsing, so it closes even if the parsing
                        // below throws.
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        // The expected reply has a top-level "response" object with a "code". On
                        // 200 its "result" is deserialized into GroomingBookingDetailData; any
                        // other code shows the server's "message"; a reply with no "code" changes
                        // nothing on screen.
                        if (jsonObject1.has("code")) {
                            if (jsonObject1.getInt("code") == 200) {
                                onParseSuccess(mRequestUtil.deserialize(jsonObject1.toString(), GroomingBookingDetailData.class, "result"));
                            } else {
                                AndroidUtilities.showToast(jsonObject1.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        // Any JSON error, such as a missing "response" object, ends here and shows
                        // the generic error text.
                        e.printStackTrace();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    // A failed request or a lost connection only closes the progress dialog here;
                    // no message is shown for the fetch.
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            // Errors while building or sending the request are only logged.
            e.printStackTrace();
        }
    }

    //bindValue
    private void setDataOnView() {
        // Everything runs inside one try, so any exception, such as a null groomer or order detail
        // or a rating that is not a number, stops binding at that point and leaves the views set
        // so far.
        try {
            GroomingBookingDetailData bookingData = this.bookingDetailDataArrayList;
            GroomersData groomerData = bookingData.getGmr_detail();
            // Business groomers ("1", in any case) show the business image and name with the
            // add-image placeholder; all others show the personal thumbnail and display name with
            // the user placeholder.
            if (groomerData.getIs_business().equalsIgnoreCase("1")) {
                GlideUtils.loadcircleImage(groomerData.getBusiness_profile(), binding.userimage, R.drawable.add_image_placeholder);
                binding.userName.setText(groomerData.getBusiness_name());
            } else {
                GlideUtils.loadcircleImage(groomerData.getProfile_thumb_img(), binding.userimage, R.drawable.pic_user);
                binding.userName.setText(groomerData.getDisplayname());
            }
            // total_rating arrives as text: "4.5" becomes the score 4.5f, while a non-numeric
            // value throws and ends binding.
            binding.ratingBarText.setScore(Float.parseFloat(groomerData.getTotal_rating()));
            binding.tvOrderNum.setText("Order : " + bookingData.getOrder_detail().getB_id());
            binding.tvOrderCreatedTime.setText(AndroidUtilities.groomingDateConvert(bookingData.getOrder_detail().getAdded_time()));
            binding.tvOrderTime.setText(AndroidUtilities.groomingDateConvert(bookingData.getOrder_detail().getB_datetime()));
            // The amount is the groomer's currency symbol followed by the order total, so the
            // symbol "$" and the total "250" give "$250".
            binding.totalAmountText.setText(groomerData.getCurrency_symbol().concat(bookingData.getOrder_detail().getTotal_amount()));
            binding.address.setText(bookingDetailDataArrayList.getGmr_detail().getLocation());

            // The status branches are keyed on the order's request code, compared
            // case-insensitively. Each branch sets only some views, so a view a branch leaves
            // alone keeps whatever the layout or an earlier bind gave it.
            if ("P".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getRequest())) {
                binding.cancelBookingLayout.setVisibility(View.VISIBLE);
                binding.reviewLinearLayout.setVisibility(View.GONE);
                // A canceled flag of "1" shows the cancelled ribbon and the cancel reason, removes
                // the tap action and sets the status text to "Canceled" in the given color.
                if ("1".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getCanceled())) {
                    binding.completeImageView.setVisibility(View.VISIBLE);
                    binding.completeImageView.setImageResource(R.drawable.cancel_strap);
                    binding.cancelBooking.setText(R.string.cancellled);
                    binding.cancelBookingLayout.setOnClickListener(null);
                    binding.cancelBooking.setVisibility(View.GONE);
                    binding.cancelDescription.setVisibility(View.VISIBLE);
                    binding.cancelDescription.setText(bookingDetailDataArrayList.getOrder_detail().getCancel_reason());
                    binding.tvPaid.setText("Canceled");
                    binding.tvPaid.setTextColor(Color.parseColor("#d51b1f"));

                } else if ("0".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getCanceled())) {
                    // A canceled flag of "0" shows the pending ribbon and keeps the booking
                    // cancellable.
                    binding.completeImageView.setVisibility(View.VISIBLE);
                    binding.completeImageView.setImageResource(R.drawable.pending_strap);
                    // The listener is cleared first and set again only for a "0" flag. Inside this
                    // branch the flag is already "0", so a tap opens the cancel dialog.
                    binding.cancelBookingLayout.setOnClickListener(null);
                    if (bookingData.getOrder_detail().getCanceled().equalsIgnoreCase("1")) {
                        binding.cancelBookingLayout.setOnClickListener(null);
                    } else if (bookingData.getOrder_detail().getCanceled().equalsIgnoreCase("0")) {
                        binding.cancelBookingLayout.setOnClickListener(view -> openDialog(bookingData));
                    }

                }

            }
            else if ("UC".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getRequest())) {
                // "UC" shows the booked ribbon and hides the review section. Cancelling by tap is
                // possible only when the flag is "0"; with "1" or any other value the layout has
                // no listener after the clear.
                binding.cancelBookingLayout.setVisibility(View.VISIBLE);
                binding.reviewLinearLayout.setVisibility(View.GONE);
                binding.completeImageView.setVisibility(View.VISIBLE);

                binding.completeImageView.setImageResource(R.drawable.booked_ribbon);
                binding.cancelBookingLayout.setOnClickListener(null);
                if (bookingData.getOrder_detail().getCanceled().equalsIgnoreCase("1")) {
                    binding.cancelBookingLayout.setOnClickListener(null);
                } else if (bookingData.getOrder_detail().getCanceled().equalsIgnoreCase("0")) {
                    binding.cancelBookingLayout.setOnClickListener(view -> openDialog(bookingData));
                }

            } else if ("D".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getRequest())) {
                // "D" shows the decline ribbon and hides both the cancel and the review sections.
                binding.completeImageView.setVisibility(View.VISIBLE);
                binding.completeImageView.setImageResource(R.drawable.decline_strap);
                binding.reviewLinearLayout.setVisibility(View.GONE);
                binding.cancelBookingLayout.setVisibility(View.GONE);
            }

            else if ("IP".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getRequest())) {
                // "IP" hides the payment, ribbon, review and cancel sections and puts the accept
                // icon beside the payment status text.
                binding.paymentLayout.setVisibility(View.GONE);
                binding.completeImageView.setVisibility(View.GONE);
                binding.reviewLinearLayout.setVisibility(View.GONE);
                binding.cancelBookingLayout.setVisibility(View.GONE);
                binding.tvPaid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accpt_icon, 0, 0, 0);
            }

            // completed
            else if ("C".equalsIgnoreCase(bookingDetailDataArrayList.getOrder_detail().getRequest())) {
                // "C" (completed) shows the ribbon, the payment section and the review section,
                // and hides cancelling.
                binding.cancelBookingLayout.setVisibility(View.GONE);
                binding.completeImageView.setVisibility(View.VISIBLE);
                binding.paymentLayout.setVisibility(View.VISIBLE);
                binding.reviewLinearLayout.setVisibility(View.VISIBLE);
                binding.ratingBar.setFocusable(false);
                // Returning true consumes every touch, so the rating bar only displays the stored
                // review score.
                binding.ratingBar.setOnTouchListener((view, motionEvent) -> true);
                binding.tvPaid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accpt_icon, 0, 0, 0);
                // A non-empty is_reviewed list means the user already reviewed. Its first entry
                // supplies the shown score and text, and the edit dialog later reads the review id
                // from it.
                if (bookingDetailDataArrayList.getIs_reviewed() != null && bookingDetailDataArrayList.getIs_reviewed().size() > 0) {
                    binding.addReview.setText("+ Edit Review");
                    binding.addReview.setOnClickListener(view -> openReviewDialogForEdit(bookingData));
                    binding.ratingBar.setScore(Float.parseFloat(bookingDetailDataArrayList.getIs_reviewed().get(0).getGmr_rating()));
                    binding.reviewTv.setText(bookingDetailDataArrayList.getIs_reviewed().get(0).getGmr_review());
                } else {
                    binding.addReview.setText("+ Add Review");
                    binding.addReview.setOnClickListener(view -> openReviewDialog(bookingData));
                }
            }
            // all other
            else {
                // Any other request code, including null (equalsIgnoreCase on null is false for
                // every check above), hides the payment, ribbon, review and cancel sections as
                // "IP" does.
                binding.paymentLayout.setVisibility(View.GONE);
                binding.completeImageView.setVisibility(View.GONE);
                binding.reviewLinearLayout.setVisibility(View.GONE);
                binding.cancelBookingLayout.setVisibility(View.GONE);
                binding.tvPaid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accpt_icon, 0, 0, 0);
            }

            // Each cart entry becomes a header whose children list its services first, flagged as
            // not a package, then its packages, flagged as a package, and the header also gets the
            // entry's index. For example, an entry with two services and one package yields three
            // children in that order.
            if (bookingDetailDataArrayList != null && bookingDetailDataArrayList.getResult() != null) {
                ArrayList<GroomingBookingDetailsHeader> cartServiceDataList = new ArrayList<>();
                for (int i = 0; i < bookingDetailDataArrayList.getResult().size(); i++) {
                    ArrayList<Child> childList = new ArrayList<>();
                    CartData selectedCartData = bookingDetailDataArrayList.getResult().get(i);
                    // A null cart entry returns from the method, so no adapter is attached in that
                    // bind.
                    if (selectedCartData == null) {
                        return;
                    }
                    if (selectedCartData.getData().getServices() != null) {
                        for (CartServicesDetail selectedService : selectedCartData.getData().getServices()) {
                            selectedService.setPackage(false);
                            childList.add(new Child(selectedService));

                        }
                    }
                    if (selectedCartData.getData().getPackages() != null) {
                        for (CartServicesDetail selectedPackage : selectedCartData.getData().getPackages()) {
                            selectedPackage.setPackage(true);
                            childList.add(new Child(selectedPackage));
                        }
                    }
                    cartServiceDataList.add(new GroomingBookingDetailsHeader(childList, bookingDetailDataArrayList.getResult().get(i), i));
                }
                // A new layout manager and adapter are set on every bind, so a refresh replaces
                // the whole list instead of updating it.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                binding.selectedSerivesRecycler.setLayoutManager(layoutManager);
                GroomingBookingDetailsAdapter sectionAdapter = new GroomingBookingDetailsAdapter(activity, cartServiceDataList);
                binding.selectedSerivesRecycler.setAdapter(sectionAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // openEditDialog and get id as well
    private void openReviewDialogForEdit(GroomingBookingDetailData bookingData) {
        RatePartyDialogForBookingEdit ratePartyDialog = new RatePartyDialogForBookingEdit(bookingData);
        ratePartyDialog.setReviewListener(new RatePartyDialogForBookingEdit.ReviewListener() {
            @Override
            public void closeDialog() {
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String rating, String review, BookingService bookingData) {
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String rating, String review, GroomingBookingDetailData bookingData) {
                String gmr_id = bookingData.getIs_reviewed().get(0).getId_review();
                rateOnServerEdit(rating, review, gmr_id);
                ratePartyDialog.dismiss();
            }
        });
        ratePartyDialog.show(activity.getSupportFragmentManager(), "");
    }

    // open the cancel booking dialog
    private void openDialog(GroomingBookingDetailData bookingData) {
        CancelBookingDialog cancelBookingDialog = new CancelBookingDialog(bookingData);
        cancelBookingDialog.setReviewListener(new CancelBookingDialog.ReviewListener() {
            @Override
            public void closeDialog() {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String comment, BookingService selectedService) {
                cancelBookingDialog.dismiss();
            }

            @Override
            public void submitDialog(String comment, JobDetailsModel selectedService) {
            }

            @Override
            public void submitDialog(String comment, GroomingBookingDetailData bookingData) {
                // gmr_id holds the order id here, and that is what cancelOnServer sends.
                String gmr_id = bookingData.getOrder_detail().getOrder_id();
                cancelOnServer(comment, gmr_id);
                cancelBookingDialog.dismiss();
            }
        });
        cancelBookingDialog.setIsCancel(true);
        cancelBookingDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Posts a cancelBooking action with the order id and comment to the fixed grooming endpoint,
     * not to the shared service URL the fetch uses. The reply's "response" object is read as
     * ResponseData. Code 200 reloads the booking silently so the status branches re-bind from the
     * server's state; other codes show the server message.
     */
    private void cancelOnServer(String comment, String gmr_id) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            String dataString = JsonRequestMaker.cancelGrromingOrder("cancelBooking", gmr_id, comment);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl("https://apiuser.example/api/v3/grooming/getResponse");
            reqVars.setDataString(dataString);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData dataRes1 = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (dataRes1.getCode() == 200) {
                            getGroomingDetailById(true);
                        } else {
                            AndroidUtilities.showToast(dataRes1.getMessage());
                        }
                    } catch (Exception e) {
                        // The progress dialog is already closed by this point, so a parse error
                        // only adds the generic text.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    // The failure messages tell a server error apart from a lost connection.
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
            // Errors while building the request close the progress dialog started above and show
            // the server-issue text.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    /**
     * Follows the same flow as cancelOnServer, but sends an editReview action with the review
     * text, the rating and the review id. A parse error shows the edit_review text instead of the
     * generic one.
     */
    private void rateOnServerEdit(String rating, String review, String gmr_id) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            String dataString = JsonRequestMaker.editReviewGroomer("editReview", review, rating, gmr_id);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl("https://apiuser.example/api/v3/grooming/getResponse");
            reqVars.setDataString(dataString);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseData dataRes1 = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (dataRes1.getCode() == 200) {
                            getGroomingDetailById(true);
                        } else {
                            AndroidUtilities.showToast(dataRes1.getMessage());
                        }
                    } catch (Exception e) {
                        // Reached when the reply cannot be read as ResponseData under "response".
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.edit_review));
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
     * Opens the add-review dialog. A grooming submit takes the order id and the groomer id from
     * the booking and passes them with the rating and review to rateOnServer. The BookingService
     * submit is empty, so in that path the dialog closes only through closeDialog.
     */
    private void openReviewDialog(GroomingBookingDetailData bookingData) {
        RatePartyDialogForBooking ratePartyDialog = new RatePartyDialogForBooking(bookingData);
        ratePartyDialog.setReviewListener(new RatePartyDialogForBooking.ReviewListener() {
            @Override
            public void closeDialog() {
                ratePartyDialog.dismiss();
            }

            @Override
            public void submitDialog(String rating, String review, BookingService bookingData) {

            }

            @Override
            public void submitDialog(String rating, String review, GroomingBookingDetailData bookingData) {
                String orderId = bookingData.getOrder_detail().getOrder_id();
                String groomerId = bookingData.getGmr_detail().getId_groomer();
                rateOnServer(rating, review, orderId, groomerId);
                ratePartyDialog.dismiss();
            }
        });
        ratePartyDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Posts addReview with the review, rating, order id and groomer id. On 200 the silent reload
     * re-binds the completed branch; if the server now lists the review in is_reviewed, the button
     * switches to edit mode.
     */
    private void rateOnServer(String rating, String review, String orderId, String groomerId) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            String dataString = JsonRequestMaker.addReviewGroomer("addReview", review, rating, orderId, groomerId);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars reqVars = mRequestUtil.builder();
            reqVars.setMethod(Request.Method.POST);
            reqVars.setUrl("https://apiuser.example/api/v3/grooming/getResponse");
            reqVars.setDataString(dataString);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object data) {
                    super.onParseSuccess(data);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The reply is read under its "response" key, so a reply without that
                        // object throws and shows the add_review text.
                        ResponseData dataRes = mRequestUtil.deserialize(response, ResponseData.class, "response");
                        if (dataRes.getCode() == 200) {
                            getGroomingDetailById(true);
                        } else {
                            AndroidUtilities.showToast(dataRes.getMessage());
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.add_review));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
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
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the detail object currently held, which is null until a fetch succeeds, to the
        // directions fragment through replaceFragment.
        if (v.getId() == R.id.getDirectionsButton) {
            activity.replaceFragment(GroomingDirectionFragment.newInstance(bookingDetailDataArrayList));
        }
    }
}
