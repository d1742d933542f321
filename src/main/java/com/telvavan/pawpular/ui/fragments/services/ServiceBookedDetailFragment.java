/*
 * The fragment either receives a BookingService at creation and renders it as soon as its views
 * are bound, or receives only an id and fetches the booking first. Rendering always goes through
 * setDataOnView, which fills each section only when the booking has data for it. The fetch keeps a
 * progress dialog up from the request until any outcome. It stores the loaded booking in the
 * bookingService field and renders it on the UI thread, and failures end in a toast.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ImageAdapterForBookingDetails;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

/**
 * A booking of the provider's service, seen by the provider: the customer, the pets, the first
 * booked date, the service, the instructions and the amount. It shows the booking it is given, or
 * loads one by id (push and notification entries) with getbookingbyId for the service side.
 */
public class ServiceBookedDetailFragment extends BaseFragment {

    /**
     * Given at creation or set from the reply of the lookup by id. When it is given at creation,
     * bookingId is not used.
     */
    private BookingService bookingService;
    private String putFor;
    private String bookingId;

    private ImageView userimage;
    private TextView userName, address, upcomingDate, boardingName, instructionTv, totalAmountText;
    private ImageAdapterForBookingDetails mImageAdapter;

    public static ServiceBookedDetailFragment newInstance(BookingService bookingService, String putFor) {
        return newInstance(bookingService, putFor, null);
    }

    /**
     * putFor is the is_for value of the request; null means the service side, "S".
     */
    public static ServiceBookedDetailFragment newInstance(BookingService bookingService, String putFor, String bookingId) {
        ServiceBookedDetailFragment fragment = new ServiceBookedDetailFragment();
        fragment.bookingService = bookingService;
        fragment.putFor = putFor != null ? putFor : "S";
        fragment.bookingId = bookingId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_bookings_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userimage = view.findViewById(R.id.userimage);
        userName = view.findViewById(R.id.userName);
        address = view.findViewById(R.id.address);
        upcomingDate = view.findViewById(R.id.upcomingDate);
        boardingName = view.findViewById(R.id.boardingName);
        instructionTv = view.findViewById(R.id.instructionTv);
        totalAmountText = view.findViewById(R.id.totalAmountText);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Pet images scroll horizontally. The adapter starts empty and is filled by setDataOnView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageAdapterForBookingDetails(activity);
        recyclerView.setAdapter(mImageAdapter);

        if (bookingService != null) {
            setDataOnView(bookingService);
        } else if (!TextUtils.isEmpty(bookingId)) {
            apiForViewBookingById(bookingId);
        }
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.service_details);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void apiForViewBookingById(String id) {
        AndroidUtilities.startProgressDialog(activity);
        // The request body is built from preferenceStore's getId and getSessionId, the booking id
        // and putFor, with false as the last argument.
        JSONObject jsonObj = JsonRequestMaker.viewBookingById(preferenceStore.getId(), preferenceStore.getSessionId(), id, putFor, false);
        final RequestUtil mRequestUtil = new RequestUtil();
        mRequestUtil.reset();
        RequestUtil.RequestVars vars = mRequestUtil.builder();
        vars.setMethod(Request.Method.POST);
        vars.setUrl(AndroidUtilities.Service_URL);
        vars.setDataString(jsonObj.toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                // Every outcome, success or failure, stops the dialog started above before doing
                // anything else.
                AndroidUtilities.stopProgressDialog(activity);
                try {
                    // The reply must wrap its payload in a "response" object. A missing key or
                    // non-JSON text throws and ends in the generic toast below.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                    if (jsonObject.optInt("code") == 200) {
                        // A null result after a 200 code shows nothing and no toast, and the
                        // dialog is already gone.
                        BookingService result = mRequestUtil.deserialize(jsonObject.toString(), BookingService.class, "result");
                        if (result != null) {
                            bookingService = result;
                            // The field is set before rendering, so the loaded booking stays on
                            // the fragment. runOnUiThread renders at once if this callback is
                            // already on the UI thread, and otherwise posts the render.
                            activity.runOnUiThread(() -> setDataOnView(result));
                        }
                    } else {
                        // Any code other than 200 shows the server's message as it is.
                        AndroidUtilities.showToast(jsonObject.optString("message"));
                    }
                } catch (Exception e) {
                    AndroidUtilities.showToast(activity.getString(R.string.someThing_went));
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                AndroidUtilities.stopProgressDialog(activity);
                // Any Volley error, with or without an HTTP status, gets this same toast.
                AndroidUtilities.showToast(activity.getString(R.string.server_issue));
            }

            @Override
            public void connectionFailed() {
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getString(R.string.internet_error));
            }
        });
        mRequestUtil.sendRequest();
    }

    private void setDataOnView(BookingService bookingService) {
        // The view may be gone when a fetched booking arrives, so rendering stops here instead of
        // touching released views.
        if (getView() == null) {
            return;
        }
        // The customer who booked is the first entry of booked_userdetails.
        if (bookingService.getBooked_userdetails() != null && !bookingService.getBooked_userdetails().isEmpty()) {
            UserDetailService customer = bookingService.getBooked_userdetails().get(0);
            GlideUtils.loadcircleImage(customer.getProfile_thumb_img(), userimage, R.drawable.pic_user);
            userName.setText(customer.getDisplayname());
            address.setText(customer.getLocation());
        }
        // Each section is guarded on its own. A booking missing one part still fills the rest, and
        // the missing part keeps what its view already showed.
        if (bookingService.getPetdetails() != null) {
            mImageAdapter.setData(bookingService.getPetdetails());
            mImageAdapter.notifyDataSetChanged();
        }
        if (bookingService.getBooking_dates() != null && !bookingService.getBooking_dates().isEmpty()) {
            // Only the first booked date is shown, formatted by AndroidUtilities.Customdatenew2.
            upcomingDate.setText(AndroidUtilities.Customdatenew2(bookingService.getBooking_dates().get(0).getBk_date()));
        }
        if (bookingService.getBooked_detail() != null) {
            boardingName.setText(bookingService.getBooked_detail().getService_name());
            instructionTv.setText(bookingService.getBooked_detail().getInstruction());
            // The amount is appended as given after a dollar sign, so 45 shows as "$45".
            totalAmountText.setText("$" + bookingService.getBooked_detail().getTotal_amount());
        }
    }
}
