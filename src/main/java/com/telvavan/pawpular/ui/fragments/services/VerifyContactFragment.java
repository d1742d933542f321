/*
 * Collects a phone number with a country code, asks the server to text a verification code, then
 * sends back the code typed into six single-character boxes. A press of the verify button goes
 * through getDataToValidate, the two-argument validateData and sendOtp. A success reply reveals
 * the code boxes, whose watchers move focus box to box and, once the sixth gets a character, call
 * the six-argument validateData and verifyOtpOnServer. Both requests share one RequestUtil, and an
 * accepted code posts the saved number and country code through NotificationCenter before the
 * fragment leaves with onBackPressed.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

public class VerifyContactFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * contactNumber is set only through newInstance and prefills the number field; countryCodeText
     * holds the picker's code without its plus sign and is refreshed on each button press.
     */
    String contactNumber, countryCodeText;
    private TypefaceEditText numberEditText;
    private TypefaceButton verifyNumberButton;
    private CountryCodePicker countrycodeText;
    private ListView spinnerList;
    private LinearLayout otpLayout;
    private TypefaceEditText edFirstDigit, edSecondDigit, edThirdDigit, edFourthDigit, edFifthDigit, edSixthDigit;
    /**
     * The six boxes joined in order, as last sent for checking.
     */
    private String verificatioString;
    /**
     * Set only after the two-argument validateData passes, just before the send-code request is
     * built.
     */
    private String sentNumber;


    /**
     * Stores the number directly on the new instance; onViewCreated copies it into the number
     * field only when it is not empty.
     */
    public static VerifyContactFragment newInstance(String contactNumber) {
        VerifyContactFragment fragment = new VerifyContactFragment();
        fragment.contactNumber = contactNumber;
        return fragment;
    }

    /**
     * One request helper serves both sendOtp and verifyOtpOnServer; each call resets it and gives
     * it a new method, URL, body and delegate before sending.
     */
    private RequestUtil mRequestUtil = new RequestUtil();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it, so the focused box stays visible when
        // the soft keyboard opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The toolbar is set up before the layout is inflated, since it works on the host's
        // toolbar views, not on views of this fragment.
        setToolbar();
        return inflater.inflate(R.layout.fragment_verify_contact, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        numberEditText = (TypefaceEditText) view
                .findViewById(R.id.numberEditText);
        verifyNumberButton = (TypefaceButton) view
                .findViewById(R.id.verifyNumberButton);
        countrycodeText = (CountryCodePicker) view.findViewById(R.id.countrycodeText);
        // The picker starts on the country named by AndroidUtilities.getCountryCode, passed as a
        // name code.
        countrycodeText.setCountryForNameCode(AndroidUtilities.getCountryCode(activity));
        spinnerList = (ListView) view.findViewById(R.id.countrylist);

        otpLayout = (LinearLayout) view.findViewById(R.id.otpLayout);
        edFirstDigit = (TypefaceEditText) view.findViewById(R.id.edFirstDigit);
        edSecondDigit = (TypefaceEditText) view.findViewById(R.id.edSecondDigit);
        edThirdDigit = (TypefaceEditText) view.findViewById(R.id.edThirdDigit);
        edFourthDigit = (TypefaceEditText) view.findViewById(R.id.edFourthDigit);
        edFifthDigit = (TypefaceEditText) view.findViewById(R.id.edFifthDigit);
        edSixthDigit = (TypefaceEditText) view.findViewById(R.id.edSixthDigit);


        if (!TextUtils.isEmpty(contactNumber))
            numberEditText.setText(contactNumber);

        verifyNumberButton.setOnClickListener(this);

        setOTPFocous();
    }

    private void setToolbar() {
        // Locks the drawer and leaves only the title layout, back button and title visible; the
        // cast to MainActivity below means the host must be a MainActivity.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.phone_number);

        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void setOTPFocous() {

        // Each box moves focus to the next one when it holds one character, and boxes two to six
        // move focus back to the previous box when emptied, so backspace walks left across the
        // code.
        edFirstDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first box has no previous box, so emptying it keeps focus where it is.
                if (s.length() == 1){
                    edSecondDigit.requestFocus();
                }
            }
        });

        edSecondDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1){
                    edThirdDigit.requestFocus();
                }else if (s.length() == 0){
                    edFirstDigit.requestFocus();
                }
            }
        });

        edThirdDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1){
                    edFourthDigit.requestFocus();
                }else if (s.length() == 0){
                    edSecondDigit.requestFocus();
                }
            }
        });

        edFourthDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1){
                    edFifthDigit.requestFocus();
                }else if (s.length() == 0){
                    edThirdDigit.requestFocus();
                }
            }
        });

        edFifthDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1){
                    edSixthDigit.requestFocus();
                }else if (s.length() == 0){
                    edFourthDigit.requestFocus();
                }
            }
        });



        edSixthDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A character in the last box submits the code instead of moving focus; if any
                // earlier box is still empty, validateData shows a toast and nothing is sent.
                if (s.length() == 1){
                    validateData(edFirstDigit.getText().toString(), edSecondDigit.getText().toString(), edThirdDigit.getText().toString(), edFourthDigit.getText().toString(), edFifthDigit.getText().toString(),edSixthDigit.getText().toString());
                }else if (s.length() == 0){
                    edFifthDigit.requestFocus();
                }
            }
        });

    }

    /**
     * Joins the six box strings in order, for example "1","2","3","4","5","6" becomes "123456",
     * and starts the server check; any empty box stops it with a toast and a false result.
     */
    private boolean validateData(String first,String second,String third,String fourth,String fifth,String sixth) {
        if (TextUtils.isEmpty(first)|| TextUtils.isEmpty(second) || TextUtils.isEmpty(third) || TextUtils.isEmpty(fourth) || TextUtils.isEmpty(fifth) || TextUtils.isEmpty(sixth)){
            Toast.makeText(activity, "Please Enter Correct Verificatoin Code", Toast.LENGTH_SHORT).show();
            return false;
        }
        verificatioString = first+second+third+fourth+fifth+sixth;
        verifyOtpOnServer(verificatioString);
        return true;

    }

    /**
     * Success posts the number and the country code taken at send time, not the current text in
     * the field.
     */
    private void verifyOtpOnServer(String otp) {
        JsonObject request = JsonRequestMaker.createVerifyMobileRequest(
                "verify_mobile", otp);

        // A null request ends here, before the progress dialog starts, so no dialog is left open.
        if (request == null) {
            return;
        }

        AndroidUtilities.startProgressDialog(activity);

        // Reset comes first because the same helper may still hold the values and delegate of the
        // send-code request.
        mRequestUtil.reset();
        RequestUtil.RequestVars vars = mRequestUtil.builder();
        vars.setMethod(Request.Method.POST);
        vars.setUrl(AndroidUtilities.Service_URL);
        vars.setDataString(request.toString());

        mRequestUtil
                .setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                    @Override
                    public void onParseSuccess(Object response) {
                        super.onParseSuccess(response);

                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            JsonObject jsonObject = gson.fromJson(
                                    response, JsonObject.class);
                            // A reply without a "response" object, or one that is not JSON, throws
                            // here and lands in the catch, which still stops the dialog.
                            JsonObject obj = jsonObject.get("response").getAsJsonObject();
                            // The dialog is stopped as soon as the reply parses, whatever code it
                            // carries.
                            runCommon();
                            if (obj.has("code")) {

                                // Only code 200 posts the saved number and country code and pops
                                // the screen; the notification goes out before onBackPressed runs.
                                if (obj.get("code").getAsInt() == 200) {
                                    NotificationCenter
                                            .getInstance()
                                            .postNotificationName(
                                                    NotificationCenter.mobileVerificationSuccess,
                                                    sentNumber, countryCodeText);
                                    onBackPressed();
                                }
                                // The server's message is shown as a toast for any code, including
                                // 200.
                                AndroidUtilities.showToast(obj
                                        .get("message").getAsString());
                            }
                        } catch (Exception e) {
                            runCommon();

                        }
                    }

                    @Override
                    public void runCommon() {
                        super.runCommon();
                        AndroidUtilities.stopProgressDialog(activity);
                    }

                    @Override
                    public void onRequestFailed(VolleyError error) {
                        super.onRequestFailed(error);
                        // Failed and unreachable requests also stop the progress dialog.
                        runCommon();
                    }

                    @Override
                    public void connectionFailed() {
                        super.connectionFailed();
                        runCommon();
                    }

                });

        mRequestUtil.sendRequest();
    }




    @Override
    public void onClick(View view) {

        // Only the verify button registers this listener; any other id falls to the default branch
        // and does nothing.
        switch (view.getId()) {
            case R.id.verifyNumberButton:
                getDataToValidate();
                break;

            default:
                break;
        }

    }

    private void getDataToValidate() {
        // The picker gives the code with a leading plus, for example "+91", and substring(1) drops
        // it to "91". This runs before validation, so countryCodeText changes on every press while
        // sentNumber changes only when the checks pass.
        countryCodeText = countrycodeText.getSelectedCountryCodeWithPlus()
                .toString().trim().substring(1);
        String number = numberEditText.getText().toString().trim();

        if (validateData(countryCodeText, number)) {
            sentNumber = number;
            JsonObject request = JsonRequestMaker.getSendOtpRequest("send_otp",
                    countryCodeText, number);
            sendOtp(request);
        }
    }

    private void sendOtp(JsonObject request) {
        // A null request returns before the progress dialog starts.
        if (request == null) {
            return;
        }

        AndroidUtilities.startProgressDialog(activity);

        mRequestUtil.reset();
        RequestUtil.RequestVars vars = mRequestUtil.builder();
        vars.setMethod(Request.Method.POST);
        vars.setUrl(AndroidUtilities.Service_URL);
        vars.setDataString(request.toString());

        mRequestUtil
                .setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                    @Override
                    public void onParseSuccess(Object response) {
                        super.onParseSuccess(response);

                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        try {
                            Gson gson = new GsonBuilder().create();
                            JsonObject jsonObject = gson.fromJson(
                                    response, JsonObject.class);
                            JsonObject obj = jsonObject.get("response").getAsJsonObject();
                            // As in verifyOtpOnServer, the dialog stops once the reply parses, and
                            // the catch stops it when parsing fails.
                            runCommon();
                            if (obj.has("code")) {

                                // On 200 the code boxes appear; on any other code only the server
                                // message is shown and the boxes keep their current visibility.
                                if (obj.get("code").getAsInt() == 200) {
                                    AndroidUtilities.showToast("A verification code has been sent to your mobile number.");
                                    otpLayout.setVisibility(View.VISIBLE);
                                } else
                                    AndroidUtilities.showToast(obj
                                            .get("message").getAsString());
                            }
                        } catch (Exception e) {
                            runCommon();

                        }
                    }

                    @Override
                    public void runCommon() {
                        super.runCommon();
                        AndroidUtilities.stopProgressDialog(activity);
                    }

                    @Override
                    public void onRequestFailed(VolleyError error) {
                        super.onRequestFailed(error);
                        runCommon();
                    }

                    @Override
                    public void connectionFailed() {
                        super.connectionFailed();
                        runCommon();
                    }

                });

        mRequestUtil.sendRequest();
    }

    /**
     * Checks in order: a country code, a non-empty number, a length from 6 to 14 characters
     * inclusive, then AndroidUtilities.isValidPhone; the first failing check shows its toast and
     * returns false. For example "12345" fails the length check and never reaches isValidPhone.
     */
    private boolean validateData(String countryCodeText, String number) {
        if (TextUtils.isEmpty(countryCodeText)) {
            AndroidUtilities.showToast(R.string.select_country_code);
            return false;
        }
        if (TextUtils.isEmpty(number)) {
            AndroidUtilities.showToast(R.string.emergency_contact_number);
            return false;
        }
        if (!(number.length() >= 6 && number.length() <= 14)) {
            AndroidUtilities.showToast(R.string.enter_valid_nember);
            return false;
        }
        if (!AndroidUtilities.isValidPhone(number)) {
            AndroidUtilities.showToast(R.string.enter_valid_nember);
            return false;
        }
        return true;
    }

}
