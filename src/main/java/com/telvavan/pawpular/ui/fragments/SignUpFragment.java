/*
 * Runs the sign-up screen: it reads and checks the typed account details, posts a sign-up request,
 * and can attach a profile photo taken through the camera screen. The photo path arrives by an
 * imageCropped notification, which the fragment observes from view creation until view
 * destruction. After a reply with code 200 or 204, a chosen photo is uploaded to S3 through the
 * uploadImage queue, and its URL is then saved to the server. Only after that step does the screen
 * move to HomeFragment or VerificationFragment. Fields such as Code, id, encripted_id, imagePath
 * and awsUrl carry state between these asynchronous steps.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.dialog.SignupDialog;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.CircularImageView;
import com.telvavan.pawpular.ui.widget.RecursiveRadioGroup;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AmazonUtil;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

public class SignUpFragment extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    private FrameLayout signUpImageLayout;
    private CircularImageView sinupImage;
    private TypefaceEditText edUsernamne;
    private TypefaceEditText edEmail;
    private TypefaceEditText edPassword;
    private TypefaceEditText edMobile;
    private RecursiveRadioGroup genderRadioGroup;
    private TypefaceEditText edDisplayname;
    private TypefaceButton btnSignUp;
    private TypefaceTextView tvTermsPolicy;
    /**
     * Holds the last built sign-up body; getDataForSignUp and the dialog's skip action each
     * overwrite it before calling signUp.
     */
    JSONObject jsonRequest;
    private ImageButton tv_show_password;
    private boolean isShowPassword;
    /**
     * Code of the last sign-up reply. The upload failure handler and saveAwsUrltoServer read it
     * later to pick HomeFragment for 200 or VerificationFragment for 204; any other value leaves
     * the screen where it is.
     */
    int Code;
    /**
     * awsUrl starts empty, so a sign-up sent before any upload carries an empty image URL.
     * encripted_id comes from the sign-up reply and becomes part of the S3 key, and imageName is
     * taken from the cropped file.
     */
    String email, password, mobileNumber, userName, imageName = "", awsUrl = "", displayName, encripted_id;
    /**
     * Server id from the sign-up reply, sent together with the image URL in saveAwsUrltoServer.
     */
    private String id;
    /**
     * Stays "N" until a gender radio button is checked; setListener maps each button to a
     * one-letter code.
     */
    private String gender = "N";
    /**
     * Path of the cropped photo. A null value means no photo was picked, and that decides between
     * signing up directly and showing the SignupDialog.
     */
    String imagePath;
    /**
     * Queue that runs the upload; every post reuses the single ImageuploadRunnable instance below.
     */
    private DispatchQueue uploadImage = new DispatchQueue("uploadImage");
    private Runnable ImageuploadRunnable = new ImageuploadRunnable();


    public SignUpFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with the removal in onDestroyView, so crop results update
        // imagePath only while this view exists.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        setToolBar();
        return inflater.inflate(R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The order matters: initView must assign the views before setData and setListener use
        // them.
        setData();
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
    }

    private void initView(View view) {
        signUpImageLayout = (FrameLayout) view.findViewById(R.id.signUpImageLayout);
        sinupImage = (CircularImageView) view.findViewById(R.id.sinupImage);
        edUsernamne = (TypefaceEditText) view.findViewById(R.id.edUsernamne);
        edEmail = (TypefaceEditText) view.findViewById(R.id.edEmail);
        edPassword = (TypefaceEditText) view.findViewById(R.id.edPassword);
        edMobile = (TypefaceEditText) view.findViewById(R.id.edMobile);
        genderRadioGroup = (RecursiveRadioGroup) view.findViewById(R.id.genderRadioGroup);
        edDisplayname = (TypefaceEditText) view.findViewById(R.id.edDisplayname);
        btnSignUp = (TypefaceButton) view.findViewById(R.id.btnSignUp);
        tvTermsPolicy = view.findViewById(R.id.tvTermsPolicy);
        tv_show_password = view.findViewById(R.id.tv_show_password);
    }

    /**
     * Locks the drawer, shows only the title and back button in the shared toolbar, and hides the
     * fab and bottom navigation. The fab cast assumes the host activity is MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.set_up_your_pet_parent_profile_here);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
        if (botNavigation != null) {
            botNavigation.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        signUpImageLayout.setOnClickListener(this);
        sinupImage.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        tv_show_password.setOnClickListener(this);
        // Only the last checked button counts; a checked id outside these five cases leaves gender
        // unchanged.
        genderRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbMale:
                    gender = "M";
                    break;
                case R.id.rbFemale:
                    gender = "F";
                    break;
                case R.id.rbNonBinary:
                    gender = "B";
                    break;
                case R.id.rbPreferNotToDescribe:
                    gender = "D";
                    break;
                case R.id.rbPreferToSelfDescribe:
                    gender = "S";
                    break;
            }
        });
    }

    /**
     * Turns two phrases inside the privacy_policy text into clickable links. Each span starts at
     * the first index of its phrase and covers the full length of that phrase.
     */
    private void setData() {
        String termsPolicy = activity.getResources().getString(R.string.privacy_policy);
        String termsOfPolicyStr = activity.getResources().getString(R.string.terms_of_policy);

        int indexOfType = termsPolicy.indexOf(termsOfPolicyStr);
        int indexOfPrivacy = termsPolicy.indexOf("Privacy Policy");
        SpannableString spannableString = new SpannableString(termsPolicy);
        ClickableSpan clickableSpanType = new MyClickableSpan(termsOfPolicyStr);
        ClickableSpan clickableSpanPrivacy = new MyClickableSpan("Privacy Policy");

        spannableString.setSpan(clickableSpanType, indexOfType, indexOfType + termsOfPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanPrivacy, indexOfPrivacy, indexOfPrivacy + "Privacy Policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTermsPolicy.setText(spannableString);
        // LinkMovementMethod passes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        tvTermsPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click handled here, before the chosen action runs.
        AndroidUtilities.hideKeyboard(v);
        switch (v.getId()) {
            case R.id.signUpImageLayout:
            case R.id.sinupImage:
                openCameraScreen();
                break;

            case R.id.btnSignUp:
                getDataForSignUp();
                break;

            case R.id.tv_show_password:
                if (!isShowPassword) {
                    tv_show_password.setImageResource(R.drawable.hide_password);
                    // Both paths keep TYPE_CLASS_TEXT with the variation, and toggle the icon
                    // and isShowPassword together.
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    tv_show_password.setImageResource(R.drawable.show_password);
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is placed back after the last
                // character and typing continues at the end.
                edPassword.setSelection(edPassword.getText().toString().length());
                // The flag flips after the icon and input type are changed, so it records the
                // state just shown.
                isShowPassword = !isShowPassword;
                break;
        }
    }

    private void openCameraScreen() {
        DocumentObject fragmentDocument = new DocumentObject();
        fragmentDocument.purpose = DocumentObject.uploadprofile;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("document", fragmentDocument);
        startActivity(intent);
    }

    /**
     * Reads and trims every field, then validates them. If a photo is already picked, it signs up
     * at once; without a photo, the SignupDialog lets the user take one or skip. Any exception
     * here is only printed.
     */
    private void getDataForSignUp() {
        try {
            userName = edUsernamne.getText().toString().trim();
            email = edEmail.getText().toString().trim();
            password = edPassword.getText().toString().trim();
            mobileNumber = edMobile.getText().toString().trim();
            displayName = edDisplayname.getText().toString().trim();

            if (validateData(userName, email, password, mobileNumber, gender, displayName)) {
                if (imagePath != null) {
                    AndroidUtilities.startProgressDialog(activity);
                    // The image URL sent here is whatever awsUrl holds; it is set only by an
                    // upload, and an upload only follows a sign-up reply.
                    jsonRequest = JsonRequestMaker.createSignUpRequest(userName, email, password, mobileNumber, gender, displayName, "", AndroidUtilities.deviceId(), awsUrl);
                    signUp(jsonRequest);
                } else {
                    showPopup();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body with RequestUtil and handles the reply in its delegate; a null body returns
     * without sending any request.
     */
    private void signUp(JSONObject jsonRequest) {
        if (jsonRequest == null) return;
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars reqv = mRequestUtil.builder();
            reqv.setMethod(Request.Method.POST);
            reqv.setUrl(AndroidUtilities.URL);
            reqv.setDataString(jsonRequest.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The progress dialog is stopped before the reply is parsed, and it is
                        // started again below when an upload follows.
                        AndroidUtilities.stopProgressDialog(activity);
                        // The "response" part of the reply gives the code, message and result
                        // model; the "userlogininfo" part is read separately into a User for the
                        // stored session.
                        LoginresponseInfo user = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                        Code = user.getCode();
                        if (user.getCode() == 200) {
                            Log.d("resultModel==", String.valueOf(user.getResultModel()));
                            encripted_id = user.getResultModel().getEnc_id();
                            id = user.getResultModel().getId();
                            User user1 = mRequestUtil.deserialize(response, User.class, "userlogininfo");
                            // Storing the user id, login flag and session id marks the user as
                            // logged in before any photo upload or navigation.
                            preferenceStore.setId(user1.getUserid());
                            preferenceStore.setIsLogin(true);
                            preferenceStore.setSessionId(user1.getSessionid());
                            AndroidUtilities.showToast(user.getMessage());

                            // With a photo, navigation is left to the upload path:
                            // saveAwsUrltoServer on success, or the failure handler in
                            // ImageuploadRunnable.
                            if (imagePath != null) {
                                AndroidUtilities.startProgressDialog(activity);
                                uploadImage.postRunnable(ImageuploadRunnable);
                            } else {
                                activity.replaceFragment(new HomeFragment());
                                ((MainActivity) activity).showDialogs();
                            }

                        } else {
                            AndroidUtilities.showToast(user.getMessage());
                            // A 204 reply also supplies both ids. It then goes on to the photo
                            // upload, or straight to VerificationFragment with the typed email and
                            // password. Any other code only shows the message.
                            if (user.getCode() == 204) {
                                encripted_id = user.getResultModel().getEnc_id();
                                id = user.getResultModel().getId();

                                if (imagePath != null) {
                                    uploadImage.postRunnable(ImageuploadRunnable);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("email", edEmail.getText().toString());
                                    bundle.putString("password", edPassword.getText().toString());
                                    BaseFragment verificationFragment = new VerificationFragment();
                                    verificationFragment.setArguments(bundle);
                                    activity.replaceFragment(verificationFragment);
                                }
                            } else {
                                AndroidUtilities.showToast(user.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    Log.e("Volly Error", error.toString());
                    // networkResponse is null when no HTTP reply arrived, so the status code is
                    // logged only when one is present.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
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
            e.printStackTrace();
        }
    }


    /**
     * Checks the fields in a fixed order and shows a toast for the first failure only. The
     * username must be 4 to 15 letters, digits, underscores or hyphens, so "pet_01" passes and
     * "abc" fails. The password must have at least 6 characters after trimming. The mobile number
     * and gender parameters are not checked.
     */
    private boolean validateData(String username, String email, String password, String mobileNumber, String gender, String displayName) {
        if (!username.matches("^[a-zA-Z0-9_-]{4,15}$")) {
            Toast.makeText(activity, R.string.user_name_should_contain, Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(displayName)) {
            Toast.makeText(activity, R.string.please_enter_display_name, Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(activity, R.string.please_enter_email, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!email.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            Toast.makeText(activity, R.string.please_enter_valid_email, Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
            return false;
        }else if (password.length() < 6){
            Toast.makeText(activity, R.string.password_shoould_be_greater, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Link span for one policy phrase. A click passes the phrase it was built with to
     * TermsPolicyFragment under "termspolicy"; an empty phrase makes the click do nothing.
     */
    class MyClickableSpan extends ClickableSpan {
        String clickedString;

        public MyClickableSpan(String clickedString) {
            this.clickedString = clickedString;
        }

        @Override
        public void onClick(View widget) {
            if (TextUtils.isEmpty(clickedString))
                return;
            BaseFragment termsPolicyFragment = new TermsPolicyFragment();
            Bundle arg = new Bundle();
            arg.putString("termspolicy", clickedString);
            termsPolicyFragment.setArguments(arg);
            activity.replaceFragment(termsPolicyFragment);
        }

        /**
         * Draws the link text in a fixed blue and drops the default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#316caf"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // args[0] is expected to be the cropped File; a null file leaves the current photo
        // unchanged.
        if (id == NotificationCenter.imageCropped) {
            File f = (File) args[0];
            if (f != null) {
                // Setting imagePath is what later sends sign-up through the upload path instead of
                // the SignupDialog.
                imagePath = f.getPath();
                imageName = f.getName();
                GlideUtils.loadImage(imagePath, sinupImage, R.drawable.user_defult_image);
            }
        }
    }


    // Uploads the picked profile image to S3, then saves its URL on the server.
    private class ImageuploadRunnable implements Runnable {

        @Override
        public void run() {
            // Runs on the uploadImage queue. The key has the form
            // userprofile/<encripted_id>/media-photo-<upper-case UUID>, so each upload gets a new
            // object even for the same user.
            try {
                if (TextUtils.isEmpty(imagePath))
                    return;
                String fileName = imagePath;
                UUID uuid = UUID.randomUUID();
                String randomUUIDString = uuid.toString().toUpperCase();
                String key_name = "userprofile/" + encripted_id + "/media-photo-" + randomUUIDString;
                File file = new File(fileName);
                // Only an existing file is uploaded; otherwise run ends without a request or
                // navigation.
                if (file.exists()) {
                    PutObjectRequest objectRequest = new PutObjectRequest("media-bucket", key_name, file);

                    // The listener is called as progress events arrive; only the completed and
                    // failed codes are acted on.
                    objectRequest.setGeneralProgressListener(progressEvent -> {
                        try {
                            switch (progressEvent.getEventCode()) {
                                case ProgressEvent.COMPLETED_EVENT_CODE:
                                    // The public URL is built from the same key and then saved to
                                    // the server, and that call also handles navigation.
                                    awsUrl = "https://media-bucket.example/" + key_name;
                                    saveAwsUrltoServer(awsUrl);
                                    break;
                                case ProgressEvent.FAILED_EVENT_CODE:
                                    // On failure the progress dialog is stopped and navigation
                                    // goes ahead without the image.
                                    awsUrl = "";
                                    // Fragment changes and toasts must run on the UI thread, so
                                    // the failure handling is posted there.
                                    AndroidUtilities.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            AndroidUtilities.stopProgressDialog(activity);
                                            AndroidUtilities.showToast("Unable to upload image on server");
                                            if (Code == 200) {
                                                activity.replaceFragment(new HomeFragment());
                                                ((MainActivity) activity).showDialogs();
                                            } else if (Code == 204) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("email", edEmail.getText().toString());
                                                bundle.putString("password", edPassword.getText().toString());
                                                BaseFragment verificationFragment = new VerificationFragment();
                                                verificationFragment.setArguments(bundle);
                                                activity.replaceFragment(verificationFragment);
                                            }
                                        }
                                    });
                                    break;
                            }
                        } catch (AmazonServiceException errorResponse) {
                            Log.d("error", errorResponse.toString());
                        }

                    });
                    // Sends the request through the S3 client from AmazonUtil; the progress
                    // listener above reacts to how it ends.
                    AmazonUtil.getS3Client(activity).putObject(objectRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers a choice when no photo is picked. Camera opens the camera screen again, and skip
     * signs up without a photo.
     */
    private void showPopup() {
        SignupDialog dialog = SignupDialog.Companion.newInstance(activity);
        dialog.setListner(new SignupDialog.setOnClicklistner() {
            @Override
            public void Camera() {
                openCameraScreen();
            }

            @Override
            public void skip() {
                AndroidUtilities.startProgressDialog(activity);
                // Uses the field values saved by the last getDataForSignUp call, not a fresh read
                // of the inputs.
                jsonRequest = JsonRequestMaker.createSignUpRequest(userName, email, password, mobileNumber, gender, displayName, "", AndroidUtilities.deviceId(), awsUrl);
                signUp(jsonRequest);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "Hello Testing");
    }


    /**
     * Posts the uploaded image URL with the "updateawsfileurl" action, the user id and the
     * "userprofile" type, then navigates as the sign-up code in Code dictates.
     */
    public void saveAwsUrltoServer(String url) {
        try {
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars reqv = mRequestUtil.builder();
            reqv.setMethod(Request.Method.POST);
            reqv.setUrl(AndroidUtilities.URL);
            reqv.setDataString(JsonRequestMaker.saveawsUrltoServer("updateawsfileurl", url, id, "userprofile", "").toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        Gson gson = new GsonBuilder().create();
                        JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                        // The reply's "response" object must hold "code"; without it nothing
                        // happens, and a parse error reaches runCommon in the catch.
                        JsonObject SuccessResponse = jsonObject.get("response").getAsJsonObject();
                        if (SuccessResponse.has("code")) {
                            int code = SuccessResponse.get("code").getAsInt();
                            if (code == 200) {
                                // Code here is the earlier sign-up reply code, not the code of
                                // this request.
                                if (Code == 200) {
                                    activity.replaceFragment(new HomeFragment());
                                    ((MainActivity) activity).showDialogs();
                                } else if (Code == 204) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("email", edEmail.getText().toString());
                                    bundle.putString("password", edPassword.getText().toString());
                                    BaseFragment verificationFragment = new VerificationFragment();
                                    verificationFragment.setArguments(bundle);
                                    activity.replaceFragment(verificationFragment);
                                }
                            } else {
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                        e.printStackTrace();
                    }
                }

                // Shared cleanup for the paths that do not succeed; after the base behaviour it
                // stops the progress dialog.
                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    // Each failure path stops the dialog, calls the base handler, and then calls
                    // runCommon, which stops the dialog again.
                    AndroidUtilities.stopProgressDialog(activity);
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    AndroidUtilities.stopProgressDialog(activity);
                    super.connectionFailed();
                    runCommon();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
