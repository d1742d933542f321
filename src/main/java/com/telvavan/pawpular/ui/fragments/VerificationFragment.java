/*
 * Collects a six-digit email code from six one-character fields, joins them, and posts the code
 * with the email to the server to finish sign-up. On a 200 reply it saves the login state, session
 * id and remember-me credentials, stores the user details on a background thread, registers the
 * push token on another thread, and opens AddPetFragment flagged as coming from sign-up. Email,
 * password and the remember-me flag come from the arguments bundle. One RequestUtil instance is
 * shared by the resend and verify calls, and each call resets it before building its POST.
 * validateData must run before the server call, because it is what fills verificatioString.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class VerificationFragment extends BaseFragment implements View.OnClickListener {
    TypefaceTextView tvVerificationMessage;
    private TypefaceEditText edFirstDigit, edSecondDigit, edThirdDigit, edFourthDigit, edFifthDigit, edSixthDigit;
    private TypefaceTextView tvResendCode;
    private TypefaceButton submitBUtton;
    /**
     * Holds the last code joined by validateData; it is left unchanged when validation fails, so
     * it is only read right after a successful validateData.
     */
    String verificatioString;
    String email;
    /**
     * Created only when an arguments bundle exists. If it stays null, resendCode and
     * varifyEmailOnServer fail inside their try blocks, where the exception is only printed, and
     * saveUserDetailData skips its work.
     */
    private RequestUtil mRequestUtil;
    /**
     * Used only after a successful verification, and only when isRememberMe is true, to store the
     * remembered credentials.
     */
    private String password;
    private boolean isRememberMe;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here rather than in onCreate, so they are re-read and mRequestUtil is
        // recreated each time the view is rebuilt.
        Bundle bundle = getArguments();
        if (bundle != null) {
            email = bundle.getString("email");
            password = bundle.getString("password");
            isRememberMe = bundle.getBoolean("isRememberMe");
            mRequestUtil = new RequestUtil();
        }
        // Runs before inflation and casts activity to MainActivity, so this fragment must be
        // hosted by that activity or the cast throws.
        setToolbar();
        return inflater.inflate(R.layout.fragment_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because setListener dereferences the views it looks up.
        initView(view);
        setListener();
    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // Clears every toolbar child first, then shows only the title layout, back button and
            // title this screen needs.
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.verification);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);

        if (botNavigation != null) {
            botNavigation.setVisibility(View.GONE);
        }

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
                // Focus moves forward only when the field holds exactly one character; clearing a
                // field never moves focus back. The sixth field has no watcher, so focus stays
                // there.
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

        if (!TextUtils.isEmpty(email)) {
            String str = activity.getResources().getString(R.string.please_enter_the_six_digit_code_being_sent_to) + " " + email + ". Please check your spam folder as well.";
            tvVerificationMessage.setText(str);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.tvResendCode:
                resendCode();
                break;

            case R.id.submitBUtton:
                verifyEmail();
                break;
        }
    }

    private void resendCode() {
        try {
            AndroidUtilities.startProgressDialog(activity);
            // The resend request body is built from the email alone.
            JSONObject jsonObject = new JsonRequestMaker().cretaeResendCodeRequest(email);
            // Clears state left by an earlier resend or verify call, since both use this same
            // instance.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // Closes the progress dialog before parsing, so it is dismissed even if the
                    // reply cannot be read.
                    runCommon();
                    LoginresponseInfo loginResponse = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    // The status code comes from the reply's "response" object. Both branches show
                    // the server's message, but a 200 uses a direct Toast while other codes use
                    // AndroidUtilities.showToast.
                    if (loginResponse.getCode() == 200) {
                        Toast.makeText(activity, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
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

    private void verifyEmail() {
        // Empty fields make validateData show a toast and return false, so no request is sent.
        if (validateData(edFirstDigit.getText().toString(),
                edSecondDigit.getText().toString(),
                edThirdDigit.getText().toString(),
                edFourthDigit.getText().toString(),
                edFifthDigit.getText().toString(),
                edSixthDigit.getText().toString())) {
            varifyEmailOnServer(email, verificatioString);
        }
    }

    private void varifyEmailOnServer(String email, String verificatioString) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = new JsonRequestMaker().createVerificationRequest(email, verificatioString);
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {

                    try {
                        // The progress dialog is stopped first, so it closes even if the parsing
                        // below throws into the catch.
                        AndroidUtilities.stopProgressDialog(activity);
                        LoginresponseInfo loginResponse = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                        if (loginResponse.getCode() == 200) {
                            // The "userlogininfo" object in the same reply supplies the user id
                            // and session id stored below.
                            User userInfo = mRequestUtil.deserialize(response, User.class, "userlogininfo");

                            // When remember-me is off, the stored name and password are
                            // overwritten with empty strings, so credentials from an earlier
                            // remembered login do not stay.
                            if (isRememberMe) {
                                preferenceStore.setIsRemembered(true);
                                preferenceStore.setRememberedUserName(email);
                                preferenceStore.setRememberedPassword(password);
                            } else {
                                preferenceStore.setIsRemembered(false);
                                preferenceStore.setRememberedUserName("");
                                preferenceStore.setRememberedPassword("");
                            }
                            preferenceStore.setId(userInfo.getUserid());
                            preferenceStore.setIsLogin(true);
                            preferenceStore.setSessionId(userInfo.getSessionid());
                            // Parses the same reply again on a worker thread, this time for its
                            // "userdetails" object.
                            saveUserDetailData(response);
                            // Token registration runs off the main thread. It reads the GCM token
                            // from preferences at that moment, and its reply is only logged.
                            new Thread(() ->
                                    registerTokenOnServer(preferenceStore.getGCMToken())
                            ).start();
                            AndroidUtilities.showToast(loginResponse.getMessage());
                            AddPetFragment addPetFragment = new AddPetFragment();
                            Bundle bundle = new Bundle();
                            // fromSignUp tells AddPetFragment it was reached from this sign-up
                            // flow.
                            bundle.putBoolean("fromSignUp", true);
                            addPetFragment.setArguments(bundle);
                            activity.replaceFragment(addPetFragment);
                        } else {
                            AndroidUtilities.showToast(loginResponse.getMessage());

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                    } catch (Exception e1) {
                    }

                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                    } catch (Exception e1) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerTokenOnServer(String gcmToken) {
        try {
            // Builds a Gson JsonObject for the "registertoken" action, rather than an org.json
            // object like the other requests.
            JsonObject dataJson = new JsonRequestMaker().registerTokenOnServer("registertoken", gcmToken);
            // Uses its own local RequestUtil, so this call, made on a worker thread, never resets
            // or replaces the delegate of the shared mRequestUtil.
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(dataJson.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    FileLog.e(TAG, response);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void saveUserDetailData(String response) {
        // Does nothing when no RequestUtil exists or the reply is empty.
        if (mRequestUtil != null && !TextUtils.isEmpty(response)) {
            new Thread(() -> {
                // Extracts "userdetails", re-serializes it to a JSON string with Gson, and stores
                // it through the PreferenceStore singleton rather than the inherited
                // preferenceStore.
                UserDetailData userDetailData = mRequestUtil.deserialize(response, UserDetailData.class, "userdetails");
                Gson gson = new GsonBuilder().create();
                String userDetailJson = gson.toJson(userDetailData);
                PreferenceStore.getInstance().setUserDetail(userDetailJson);

            }).start();
        }
    }

    private boolean validateData(String digit1, String digit2, String digit3, String digit4, String digit5, String digit6) {
        // All six fields must be non-empty. Their texts are appended in field order, so
        // "1","2","3","4","5","6" gives "123456". A field holding more than one character
        // contributes all of it, and nothing checks that the characters are digits.
        if (!TextUtils.isEmpty(digit1) && !TextUtils.isEmpty(digit2) && !TextUtils.isEmpty(digit3) && !TextUtils.isEmpty(digit4) && !TextUtils.isEmpty(digit5) && !TextUtils.isEmpty(digit6)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(digit1);
            stringBuffer.append(digit2);
            stringBuffer.append(digit3);
            stringBuffer.append(digit4);
            stringBuffer.append(digit5);
            stringBuffer.append(digit6);
            verificatioString = stringBuffer.toString();
            return true;
        }
        // On failure, verificatioString keeps whatever value it held before.
        Toast.makeText(activity, "Please enter the verification code", Toast.LENGTH_SHORT).show();
        return false;
    }
}
