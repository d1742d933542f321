/*
 * Runs the login screen, which offers password login, Google sign-in and Facebook sign-in, and
 * posts each as JSON to the one server URL through RequestUtil. Each path ends in a success
 * callback that stores the user id, session id and login flag in preferenceStore. That callback
 * then calls saveUserDetailData, which copies the user details into preferences and picks the next
 * screen. After that, the device token is registered on a background thread. Google sign-in relies
 * on a GoogleApiClient built in onCreate and released by the pause, stop and destroy callbacks,
 * with its result coming back through onActivityResult.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.fragment.MyJobsFragment;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ServiceDashboardFragment;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FacebookUtil;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener,
        GoogleApiClient.OnConnectionFailedListener {

  /**
   * Request code handed to startActivityForResult and matched in onActivityResult; any value works
   * as long as both sides use this field.
   */
  private int RC_SIGN_IN = 100;
  private ImageButton tv_show_password;
  /**
   * Starts false, so the password starts masked; it flips on every press of tv_show_password and
   * records whether the text is now visible.
   */
  private boolean isShowPassword;
  private TypefaceTextView tv_forgot_password, terms_policy;
  private TypefaceButton btn_sign_in;
  private Button btn_login_with_facebook, btn_login_with_google;
  private TypefaceButton no_account;
  private GoogleApiClient mGoogleApiClient;
  private GoogleSignInOptions googleSignInOptions;
  private RequestUtil mRequestUtil;
  /**
   * Read once in onCreate and never changed here; it decides whether a successful password login
   * keeps or clears the remembered credentials, and it is forwarded to VerificationFragment.
   */
  private boolean isRememberMe;
  private TypefaceEditText ed_email, ed_password;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // One RequestUtil is shared by password and social login; each login resets it before building
    // its request.
    mRequestUtil = new RequestUtil();
    isRememberMe = preferenceStore.getIsRemembered();
    try {
      // Only the email scope is added to the default sign-in options, which is why
      // handleSignInResult can read the account email.
      googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
          .requestEmail()
          .build();

      // enableAutoManage ties the client's connection to the activity and sends connection
      // failures to onConnectionFailed. If building throws, the client stays null and
      // signInWithGoogle does nothing.
      mGoogleApiClient = new GoogleApiClient.Builder(activity)
          .enableAutoManage(activity, 0, this)
          .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
          .build();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Hides the toolbar, the floating button and the bottom navigation before the layout is
    // inflated, so the login screen fills the activity.
    setToolBar();
    return inflater.inflate(R.layout.login_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView must run first because setData and setListener dereference the view fields it
    // assigns.
    initView(view);
    setData();
    setListener();
  }

  private void initView(View view) {
    ed_email = view.findViewById(R.id.ed_email);
    ed_password = view.findViewById(R.id.ed_password);
    tv_forgot_password = view.findViewById(R.id.tv_forgot_password);
    btn_sign_in = view.findViewById(R.id.btn_sign_in);
    btn_login_with_facebook = view.findViewById(R.id.flLoginWithFacebook);
    btn_login_with_google = view.findViewById(R.id.flLoginWithgoogle);
    terms_policy = view.findViewById(R.id.terms_policy);
    tv_show_password = view.findViewById(R.id.tv_show_password);
    no_account = view.findViewById(R.id.no_account);
  }

  private void setToolBar() {
    if (toolbar != null) {
      toolbar.setVisibility(View.GONE);
    }
    ((MainActivity) activity).fab.setVisibility(View.GONE);
    if (botNavigation != null) botNavigation.setVisibility(View.GONE);
  }

  private void setData() {
    String policyText = activity.getResources().getString(R.string.privacy_policy);
    // The privacy_policy string must contain both phrases exactly; indexOf returns -1 for a
    // missing phrase and setSpan then throws. For example, in "By continuing you agree to our
    // Terms of Service and Privacy Policy", the first span covers 31 to 47.
    int termsStartIndex = policyText.indexOf("Terms of Service");
    int PrivacyStartIndex = policyText.indexOf("Privacy Policy");
    SpannableString spannableString = new SpannableString(policyText);
    spannableString.setSpan(new MyClickableSpan("Terms of Service"), termsStartIndex,
        termsStartIndex + "Terms of Service".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new MyClickableSpan("Privacy Policy"), PrivacyStartIndex,
        PrivacyStartIndex + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    terms_policy.setText(spannableString);
    // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so the
    // phrases would not open anything.
    terms_policy.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void setListener() {
    btn_sign_in.setOnClickListener(this);
    tv_forgot_password.setOnClickListener(this);
    btn_login_with_facebook.setOnClickListener(this);
    btn_login_with_google.setOnClickListener(this);
    tv_show_password.setOnClickListener(this);
    no_account.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_sign_in:
        signIn();
        break;
      case R.id.flLoginWithFacebook:
        signInWithFb();
        break;
      case R.id.flLoginWithgoogle:
        signInWithGoogle();
        break;
      case R.id.no_account:
        activity.replaceFragment(new SignUpFragment());
        break;
      case R.id.tv_forgot_password:
        activity.replaceFragment(new ForgotPasswordFragment());
        break;
      // Each press swaps the icon and the input type together. The icon shows hide_password while
      // the text is visible and show_password while it is masked.
      case R.id.tv_show_password:
        if (!isShowPassword)
          tv_show_password.setImageResource(R.drawable.hide_password);
        else
          tv_show_password.setImageResource(R.drawable.show_password);
        // visible password text vs. masked password text
        if (!isShowPassword) ed_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        else ed_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Moves the cursor to the end of the current text after the input type change, so further
        // typing appends.
        ed_password.setSelection(ed_password.getText().toString().length());
        // Flipped last because both branches above read the old value to decide which state to
        // switch to.
        isShowPassword = !isShowPassword;
        break;
    }
  }

  private void signInWithGoogle() {
    // When a session is still connected, it signs out and disconnects first, so the account from
    // the last sign-in is cleared before a new sign-in intent is built.
    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
      Auth.GoogleSignInApi.signOut(mGoogleApiClient);
      mGoogleApiClient.disconnect();
    }
    if (mGoogleApiClient != null) {
      Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
      startActivityForResult(signInIntent, RC_SIGN_IN);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the Google sign-in request is handled here; a null or failed result is turned into a
    // "Login Failed" toast by handleSignInResult.
    if (requestCode == RC_SIGN_IN) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      handleSignInResult(result);
    }
  }

  private void handleSignInResult(GoogleSignInResult result) {
    try {
      if (result != null && result.isSuccess()) {
        GoogleSignInAccount acct = result.getSignInAccount();
        String fullName = acct.getDisplayName();
        String email = acct.getEmail();
        Uri imageUrl = acct.getPhotoUrl();
        String imgUrl;
        // The photo is optional, so a missing URL is passed on as null rather than as a string.
        if (imageUrl != null) imgUrl = imageUrl.toString();
        else imgUrl = null;
        String userId = acct.getId();
        // The server call needs an email, so an account without one stops here with a toast.
        if (TextUtils.isEmpty(email)) {
          AndroidUtilities.showToast("Please Update Your email on gmail account");
        } else requestSocialVerify(userId, fullName, email, imgUrl);
      } else {
        AndroidUtilities.showToast("Login Failed");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void requestSocialVerify(String userId, String fullName, String email, String imgUrl) {
    JSONObject jsonObject = getLoginJsonWithGoogle(userId, fullName, email, imgUrl,
            preferenceStore.getGCMToken());
    if (jsonObject != null) socialLogin(jsonObject);
  }

  private JSONObject getLoginJsonWithGoogle(String userId, String fullName, String emailId, String imgUrl, String deviceTocken) {
    JsonRequestMaker maker = new JsonRequestMaker();
    String deviceId = AndroidUtilities.deviceId();
    // The email argument falls back to fullName when the email is empty; the password slot is an
    // empty string because social logins carry none.
    return maker.createGoogleLoginJson(userId, "S", (!TextUtils.isEmpty(emailId) ? emailId : fullName), "", fullName, deviceTocken, deviceId, imgUrl);
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // Receives connection failures from the auto-managed client; it only informs the user and
    // changes no state.
    Toast.makeText(activity, "connection failed", Toast.LENGTH_SHORT).show();
  }

  public void signInWithFb() {
    // The SDK is initialised before FacebookUtil is used. The listener is registered before
    // onAuth, so a finished Facebook login triggers requestFacebookLogin.
    FacebookSdk.sdkInitialize(activity);
    FacebookUtil util = FacebookUtil.getInstance(activity, false);
    util.setListener(() -> {
      requestFacebookLogin();
    });
    // A stored, unexpired token skips the Facebook dialog and logs in at once. Without a token and
    // outside MainActivity, nothing happens.
    if (FacebookUtil.getAccessToken() != null && !FacebookUtil.getAccessToken().isExpired())
      requestFacebookLogin();
    else if (activity instanceof MainActivity)
      util.onAuth(((MainActivity) activity).getCallBackManager());
  }

  private void requestFacebookLogin() {
    // The Facebook profile fields are read from preferences, so they must be saved there before
    // this runs; an empty email stops the login with a toast.
    if (TextUtils.isEmpty(preferenceStore.getFbEmail())) {
      AndroidUtilities.showToast("Please Update Your email on facebook");
    } else {
      JSONObject jsonObject = getLoginJsonWithFacebook();
      if (jsonObject != null) socialLogin(jsonObject);
    }
  }

  private void socialLogin(JSONObject jsondata) {
    AndroidUtilities.startProgressDialog(activity);
    // Resetting clears whatever request the shared RequestUtil held before this one is built.
    mRequestUtil.reset();
    RequestUtil.RequestVars builder = mRequestUtil.builder();
    builder.setMethod(Request.Method.POST);
    builder.setUrl(AndroidUtilities.URL);
    builder.setDataString(jsondata.toString());
    mRequestUtil.sendRequest();
    mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
      @Override
      public void onRequestSuccess(String response) {
        try {
          AndroidUtilities.stopProgressDialog(activity);
          LoginresponseInfo data = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
          // Only code 200 counts as success; any other code shows the server's message and leaves
          // the stored login state unchanged.
          if (data.getCode() == 200) {
            User userInfo = mRequestUtil.deserialize(response, User.class, "userlogininfo");
            UserDetailData userInfo2 = mRequestUtil.deserialize(response, UserDetailData.class, "userdetails");
            // When changeUname is 1, the user is sent to choose a username with the user id,
            // session id and suggested name. Nothing is saved to preferences and no token is
            // registered on this path.
            if (userInfo2.getChangeUname() == 1) {
              activity.replaceFragment(ChooseusernameFragment.newInstance(userInfo.getUserid(), userInfo.getSessionid(), userInfo2.getUsername()));
            } else {
              preferenceStore.setId(userInfo.getUserid());
              preferenceStore.setSessionId(userInfo.getSessionid());
              preferenceStore.setIsLogin(true);
              // Runs after the ids and login flag are stored, because it reads the response again
              // and moves to the next screen.
              saveUserDetailData(response);
              AndroidUtilities.showToast(data.getMessage());
              // Token registration runs on its own thread and its result only reaches the log, so
              // a failure there does not undo the login.
              new Thread(() -> {
                registerTokenOnServer(preferenceStore.getGCMToken());
              }).start();
            }
          } else AndroidUtilities.showToast(data.getMessage());
        } catch (Exception ex) {
          // Any parse or navigation error is only printed; the progress dialog was already stopped
          // at the start of the callback.
          ex.printStackTrace();
        }
      }

      @Override
      public void onRequestFailed(VolleyError error) {
        super.onRequestFailed(error);
        AndroidUtilities.stopProgressDialog(activity);
        // Both failure callbacks close the progress dialog first so the screen does not stay
        // blocked.
        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
      }

      @Override
      public void connectionFailed() {
        super.connectionFailed();
        AndroidUtilities.stopProgressDialog(activity);
        AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pause, stop and destroy all stop auto-management and disconnect, so the client is released
    // at the earliest of these callbacks.
    if (mGoogleApiClient != null) {
      mGoogleApiClient.stopAutoManage(activity);
      mGoogleApiClient.disconnect();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mGoogleApiClient != null) {
      mGoogleApiClient.stopAutoManage(activity);
      mGoogleApiClient.disconnect();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (mGoogleApiClient != null) {
      mGoogleApiClient.stopAutoManage(activity);
      mGoogleApiClient.disconnect();
    }
  }

  private JSONObject getLoginJsonWithFacebook() {
    JsonRequestMaker maker = new JsonRequestMaker();
    // This local PreferenceStore obtained from getInstance hides the inherited preferenceStore
    // field inside this method.
    PreferenceStore preferenceStore = PreferenceStore.getInstance();
    String userId = preferenceStore.getFbUserId();
    String fullName = preferenceStore.getFbName();
    String userEmail = preferenceStore.getFbEmail();
    String imageUrl = preferenceStore.getFbImageUrl();
    String deviceTocken =
            preferenceStore.getGCMToken();
    String deviceId =
            AndroidUtilities.deviceId();
    // Mirrors the Google request but takes every profile value from the preferences saved for the
    // Facebook login.
    return maker.createFacebookLoginJson(userId, "S", userEmail, "", fullName, deviceTocken, deviceId, imageUrl);
  }

  /**
   * A clickable phrase inside terms_policy that opens TermsPolicyFragment for the phrase it was
   * built with.
   */
  class MyClickableSpan extends ClickableSpan {

    String clickedString;

    public MyClickableSpan(String string) {
      clickedString = string;
    }

    @Override
    public void onClick(View widget) {
      if (TextUtils.isEmpty(clickedString)) return;
      BaseFragment fragment = new TermsPolicyFragment();
      Bundle bundle = new Bundle();
      // TermsPolicyFragment receives the exact phrase under the key termspolicy, so the two
      // literals in setData decide which document it shows.
      bundle.putString("termspolicy", clickedString);
      fragment.setArguments(bundle);
      activity.replaceFragment(fragment);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // Sets a fixed link colour and removes the underline that ClickableSpan draws by default.
      ds.setColor(Color.parseColor("#316caf"));
      ds.setUnderlineText(false);
    }
  }

  private void signIn() {
    String username = ed_email.getText().toString();
    String password = ed_password.getText().toString();
    // The username is checked before the password, so only the first empty field is reported; the
    // prompts come from the username and password string resources.
    if (username.isEmpty()) AndroidUtilities
            .showToast(activity.getResources().getString(R.string.username));
    else if (password.isEmpty()) AndroidUtilities
            .showToast(activity.getResources().getString(R.string.password));
    else {
      try {
        AndroidUtilities.startProgressDialog(activity);
        JsonRequestMaker maker = new JsonRequestMaker();
        // Builds the login JSON with the typed credentials, the stored push token and this
        // device's id.
        JSONObject jsonObject =
                maker.loginRequest(username, password, "P", preferenceStore.getGCMToken(),
                        AndroidUtilities.deviceId());
        mRequestUtil.reset();
        RequestUtil.RequestVars builder = mRequestUtil.builder();
        builder.setMethod(Request.Method.POST);
        builder.setUrl(AndroidUtilities.URL);
        builder.setDataString(jsonObject.toString());
        mRequestUtil.sendRequest();
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
          @Override
          public void onRequestSuccess(String response) {
            try {
              AndroidUtilities.stopProgressDialog(activity);
              LoginresponseInfo logindata = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
              // The server code picks one of three outcomes: 200 logs in, 204 goes to
              // verification, and anything else shows the incorrect-login message.
              if (logindata.getCode() == 200) {
                AndroidUtilities.showToast(logindata.getMessage());
                User userInfo = mRequestUtil.deserialize(response, User.class, "userlogininfo");
                // With remember-me on, the typed username and password are stored; with it off,
                // both are set to empty strings so no earlier values remain.
                if (isRememberMe) {
                  preferenceStore.setIsRemembered(true);
                  preferenceStore.setRememberedUserName(username);
                  preferenceStore.setRememberedPassword(password);
                } else {
                  preferenceStore.setIsRemembered(false);
                  preferenceStore.setRememberedUserName("");
                  preferenceStore.setRememberedPassword("");
                }
                preferenceStore.setId(userInfo.getUserid());
                preferenceStore.setIsLogin(true);
                preferenceStore.setSessionId(userInfo.getSessionid());
                saveUserDetailData(response);
                new Thread(() -> {
                  registerTokenOnServer(preferenceStore.getGCMToken());
                }).start();
              } else if (logindata.getCode() == 204) {
                // The verification screen gets the current field text and the remember-me flag, so
                // it can finish the same login after verification.
                Bundle bd = new Bundle();
                bd.putString("email", ed_email.getText().toString());
                bd.putString("password", ed_password.getText().toString());
                bd.putBoolean("isRememberMe", isRememberMe);
                BaseFragment baseFragment = new VerificationFragment();
                baseFragment.setArguments(bd);
                activity.replaceFragment(baseFragment);
              } else AndroidUtilities.showToast(activity.getResources()
                      .getString(R.string.incorrect_login_information));
            } catch (Exception ex) {
              ex.printStackTrace();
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
            AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Uses a new RequestUtil instead of mRequestUtil so that the shared one is not reset while a
   * login callback may still use it. Callers run this on a background thread.
   */
  public void registerTokenOnServer(String Token) {
    try {
      JsonObject jsonObject = new JsonRequestMaker().registerTokenOnServer("registertoken", Token);
      RequestUtil requestUtil = new RequestUtil();
      RequestUtil.RequestVars builder = requestUtil.builder();
      builder.setMethod(Request.Method.POST);
      builder.setUrl(AndroidUtilities.URL);
      builder.setDataString(jsonObject.toString());
      requestUtil.sendRequest();
      requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
        @Override
        public void onRequestSuccess(String response) {
          FileLog.e(TAG, response);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void saveUserDetailData(String response) {
    // Does nothing when the response is empty or mRequestUtil is null, so no preference is written
    // and no navigation happens.
    if (mRequestUtil != null && !TextUtils.isEmpty(response)) {
      UserDetailData userInfo = mRequestUtil.deserialize(response, UserDetailData.class, "userdetails");
      try {
        Gson gson = new GsonBuilder().create();
        // The whole details object is stored as JSON as well as field by field, so later code can
        // restore it in one read.
        String userdetails = gson.toJson(userInfo);
        preferenceStore.setUserDetail(userdetails);
        preferenceStore.setfunnynotif(userInfo.getFunny_notif());
        preferenceStore.setcommentnotif(userInfo.getComment_notif());
        preferenceStore.settagnotif(userInfo.getTag_notif());
        preferenceStore.setfollownotif(userInfo.getFollow_notif());
        preferenceStore.setwalknotif(userInfo.getEvent_notif());
        preferenceStore.setNewPostNotification(userInfo.getPost_notif());
        preferenceStore.setsharepostnotif(userInfo.getShare_post_notif());
        preferenceStore.setlikenotif(userInfo.getLike_notif());
        preferenceStore.setlat(userInfo.getUser_lat());
        preferenceStore.setlng(userInfo.getUser_long());
        preferenceStore.setLocation(userInfo.getLocation());
        preferenceStore.setStripe_customerId(userInfo.getStripe_customer_idx());
        // search_radius arrives as a string; a null or non-numeric value makes parseInt throw, and
        // the catch below then clears the login flag and shows the server-issue message.
        preferenceStore.setradius(Integer.parseInt(userInfo.getSearch_radius()));
        preferenceStore.setbg_check(userInfo.getBg_check());
        preferenceStore.setis_cancel_sub(userInfo.getIs_cancel_sub());
        preferenceStore.setIs_sub(userInfo.getIs_subcribed());
        preferenceStore.setBusinessId(userInfo.getBusiness_id());
        preferenceStore.setLogin_is(userInfo.getIs_login());
        preferenceStore.setbrd_id(userInfo.getBrd_id());

        Log.d("team++",preferenceStore.getLogin_is());
        Log.d("brd++",preferenceStore.getBrdId());
        Log.d("login==",preferenceStore.getId());

        // A newUser value of 0 means a returning user. The back stack is cleared so that pressing
        // back cannot return to the login screen.
        if (userInfo.getNewUser() == 0) {
          activity.removeFragments(getFragmentManager().getBackStackEntryCount());

          // && binds tighter than ||, so this reads as (BT with brd 1 or 2) or B. For example,
          // login_is B with brd 3 still reaches ServiceDashboardFragment. Both stored values must
          // be non-null, or equals throws into the catch.
          if (preferenceStore.getLogin_is().equals("BT") && (preferenceStore.getBrdId().equals("1") || preferenceStore.getBrdId().equals("2")) || preferenceStore.getLogin_is().equals("B")) {
            ((MainActivity) getActivity())
                    .replaceFragment(new ServiceDashboardFragment(), false, false, true);
            ((MainActivity) activity).showDialogs();
          }else if (preferenceStore.getLogin_is().equals("BT") && preferenceStore.getBrdId().equals("3")) {
            ((MainActivity) getActivity())
                    .replaceFragment(new MyJobsFragment(), false, false, true);
            ((MainActivity) activity).showDialogs();
          }else{
            ((MainActivity) getActivity()).replaceFragment(new HomeFragment(),
                    false, false);
            ((MainActivity) activity).showDialogs();
          }
        } else {
          // Any other newUser value sends the user to add a pet, with fromSignUp set to true.
          AddPetFragment addPetFragment = new AddPetFragment();
          Bundle args = new Bundle();
          args.putBoolean("fromSignUp", true);
          addPetFragment.setArguments(args);
          activity.replaceFragment(addPetFragment);
        }
        // The pets array is parsed and saved on a separate thread after navigation has started. A
        // null array leaves the previously stored pets as they were.
        new Thread(() -> {
          PetsData[] pets = mRequestUtil.deserialize(response, PetsData[].class, "mypets");
          if (pets != null) {
            String mypets = gson.toJson(new ArrayList<>(Arrays.asList(pets)));
            preferenceStore.setMyPets(mypets);
          }
        }).start();
      } catch (Exception e) {
        // Any failure while saving details or navigating marks the user as logged out, although
        // the id and session id stored by the caller stay in place.
        preferenceStore.setIsLogin(false);
        AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
      }
    }
  }
}
