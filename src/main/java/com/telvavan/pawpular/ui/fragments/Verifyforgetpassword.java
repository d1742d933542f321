/*
 * Second step of a password reset. The screen receives an email and the expected code through
 * newInstance, joins six one-character fields, and compares the result locally with that code. On
 * a match it opens UpdatepasswordFragment with the code and email, so submitting makes no server
 * call. The only network request is resend: it posts the email and, on a 200 reply, goes straight
 * to UpdatepasswordFragment with the verify_code from that reply. mRequestUtil is created once in
 * onCreate and reset before each resend.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class Verifyforgetpassword extends BaseFragment implements View.OnClickListener {
    private TypefaceTextView tvVerificationMessage;
    private TypefaceEditText edFirstDigit, edSecondDigit, edThirdDigit, edFourthDigit, edFifthDigit, edSixthDigit;
    private TypefaceTextView tvResendCode;
    private TypefaceButton submitBUtton;
    private String verificatioString;
    String email;
    private RequestUtil mRequestUtil;

    /**
     * These keys are written by newInstance and read in onCreate, so both sides must use the same
     * constants.
     */
    public static final String EMAIL = "email";
    public static final String CODE = "code";
    /**
     * The expected code. When the arguments lack it, it is null, equals always returns false, and
     * every submission is rejected as invalid.
     */
    private  String verification_code;

    /**
     * Use this factory to create the fragment, so that onCreate finds both the email and the
     * expected code.
     */
    public static Verifyforgetpassword newInstance(String email, String verify_code) {
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL, email);
        bundle.putString(CODE, verify_code);
        Verifyforgetpassword fragment = new Verifyforgetpassword();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created unconditionally, so resendCode always has an instance even without arguments.
        mRequestUtil = new RequestUtil();
        Bundle bundle = getArguments();
        if (bundle != null) {
            email = bundle.getString(EMAIL);
            verification_code = bundle.getString(CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation and casts activity to MainActivity, so the fragment must be hosted
        // there.
        setToolbar();
        return inflater.inflate(R.layout.fragment_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setListener();
    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // Clears every toolbar child first, then shows only the title layout, back button and
            // title.
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.verification);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void setListener() {
        tvResendCode.setOnClickListener(this);
        submitBUtton.setOnClickListener(this);
    }


    private void initView(View view) {
        tvVerificationMessage = view.findViewById(R.id.tvVerificationMessage);
        edFirstDigit = view.findViewById(R.id.edFirstDigit);
        edSecondDigit = view.findViewById(R.id.edSecondDigit);
        edThirdDigit = view.findViewById(R.id.edThirdDigit);
        edFourthDigit = view.findViewById(R.id.edFourthDigit);
        edFifthDigit = view.findViewById(R.id.edFifthDigit);
        edSixthDigit = view.findViewById(R.id.edSixthDigit);
        tvResendCode = view.findViewById(R.id.tvResendCode);
        submitBUtton = view.findViewById(R.id.submitBUtton);

        // Each digit field moves focus to the next one once a digit is entered
        edFirstDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus advances only when a field holds exactly one character. The sixth field
                // has no watcher, so entry ends there.
                if (editable.length() == 1) {
                    edSecondDigit.requestFocus();
                }
            }
        });

        edSecondDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    edThirdDigit.requestFocus();
                }
            }
        });

        edThirdDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    edFourthDigit.requestFocus();
                }
            }
        });


        edFourthDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    edFifthDigit.requestFocus();
                }
            }
        });

        edFifthDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    edSixthDigit.requestFocus();
                }
            }
        });

        // Without an email the layout's default text is kept. Unlike the sign-up screen, no
        // spam-folder hint is added.
        if (!TextUtils.isEmpty(email)) {
            String str = activity.getResources().getString(R.string.please_enter_the_six_digit_code_being_sent_to) + " " + email;
            tvVerificationMessage.setText(str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvResendCode:
                resendCode();
                break;

            case R.id.submitBUtton:
                // The keyboard is hidden before validation, so any toast that follows is not
                // covered by it.
                AndroidUtilities.hideKeyboard(getView());
                verifiyCode();
                break;
        }
    }

    /**
     * Joins all six fields in order, then requires an exact match. For example, fields
     * "4","0","1","9","2","7" give "401927", which passes only if verification_code is exactly
     * "401927".
     */
    private boolean validateData(String digit1, String digit2, String digit3, String digit4, String digit5, String digit6) {
        if (!TextUtils.isEmpty(digit1) && !TextUtils.isEmpty(digit2) && !TextUtils.isEmpty(digit3) && !TextUtils.isEmpty(digit4) && !TextUtils.isEmpty(digit5) && !TextUtils.isEmpty(digit6)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(digit1);
            stringBuffer.append(digit2);
            stringBuffer.append(digit3);
            stringBuffer.append(digit4);
            stringBuffer.append(digit5);
            stringBuffer.append(digit6);
            verificatioString = stringBuffer.toString();
            // The entered code is checked against the one passed in the arguments
            if (!verificatioString.equals(verification_code)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.invalid_code));
                return false;
            }
            return true;
        }
        // This message is shown when any field is empty; a wrong code gets the invalid_code
        // message instead.
        AndroidUtilities.showToast(R.string.fields_should_not_be_empty);
        return false;
    }

    private void resendCode() {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // The resend body carries the email only, built by the forgot-password variant of the
            // request maker.
            JSONObject jsonObject = new JsonRequestMaker().cretaeResendforgetCodeRequest(email);
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    runCommon();
                    LoginresponseInfo loginResponse = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    // On 200, the reply's verify_code is passed on instead of the stored
                    // verification_code, which this fragment never updates.
                    if (loginResponse.getCode() == 200) {
                        AndroidUtilities.showToast(loginResponse.getMessage());
                        AndroidUtilities.hideKeyboard(getView());
                        activity.replaceFragment(UpdatepasswordFragment.newInstance(loginResponse.getVerify_code(), email));

                    } else {

                        AndroidUtilities.showToast(loginResponse.getMessage());
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void verifiyCode() {

        if (validateData(edFirstDigit.getText().toString(),
                edSecondDigit.getText().toString(),
                edThirdDigit.getText().toString(),
                edFourthDigit.getText().toString(),
                edFifthDigit.getText().toString(),
                edSixthDigit.getText().toString())) {

            // Passes the code from the arguments, which validateData has just shown equals the
            // typed code.
            activity.replaceFragment(UpdatepasswordFragment.newInstance(verification_code, email));
        }
    }
}
