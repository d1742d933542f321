/*
 * Hosts the app's single fragment container and drives screen navigation, push and chat
 * notification routing, deep links, Stripe account connection, sharing, periodic walk location
 * upload and logout. Every screen change goes through replaceFragment, which swaps the fragment in
 * the frame container and then sets FAB and bottom bar visibility from the new fragment's class.
 * Server calls are built with RequestUtil and answered in delegate callbacks that write
 * PreferenceStore and broadcast through NotificationCenter. A self-reposting 15 second Runnable,
 * checkWalkStarted and createLocationRequest form a loop whose location fixes are sent to the
 * server while a walk is active. Observers added in onCreate and onResume are removed in onDestroy
 * and onPause, so those pairs must stay matched.
 */
package com.telvavan.pawpular.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.SocketClient;
import com.telvavan.pawpular.kotlin.ui.fragment.JobListFragment;
import com.telvavan.pawpular.kotlin.ui.fragment.MoreFragment;
import com.telvavan.pawpular.kotlin.ui.fragment.MyJobsFragment;
import com.telvavan.pawpular.kotlin.ui.fragment.UpdateDocumentsFragment;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.model.BgPriceData;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.NotificationsDataNew;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.service.EasyLocationDelegate1;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.fragments.ContactusFragment;
import com.telvavan.pawpular.ui.fragments.DonateFragment;
import com.telvavan.pawpular.ui.fragments.FindPetDetailsFragment;
import com.telvavan.pawpular.ui.fragments.HomeFragment;
import com.telvavan.pawpular.ui.fragments.LoginFragment;
import com.telvavan.pawpular.ui.fragments.LostFoundPetDetailFragment;
import com.telvavan.pawpular.ui.fragments.NotificationFragment;
import com.telvavan.pawpular.ui.fragments.PetforAdoptionDetailsFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.fragments.PostDetailFragment;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment;
import com.telvavan.pawpular.ui.fragments.SearchFragment;
import com.telvavan.pawpular.ui.fragments.ServiceFragmentNew;
import com.telvavan.pawpular.ui.fragments.TutorialFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatListingFragment;
import com.telvavan.pawpular.ui.fragments.services.NotificationBookingsDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.ReviewServiceFragment;
import com.telvavan.pawpular.ui.fragments.services.ServiceBookedDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.ServiceProviderDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.business.GroomerTeamFragment;
import com.telvavan.pawpular.ui.fragments.services.business.ServiceAccountTypeFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.GroomingBookDetailFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.GrommingReviewListsFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.GroomingCouponListFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ServiceDashboardFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ViewedListFragment;
import com.telvavan.pawpular.ui.fragments.withFriend.WalkDetailFragment;
import com.telvavan.pawpular.ui.widget.BadgeTextView;
import com.telvavan.pawpular.ui.widget.BannerDialog;
import com.telvavan.pawpular.ui.widget.BotNavigation;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationBadge;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.ResponseKeys;
import com.telvavan.pawpular.util.SuggestionsFetcher;
import com.telvavan.pawpular.util.TransitionUtil;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        NotificationCenter.NotificationCenterDelegate, EasyLocationListener {
    /**
     * Toolbar and navigation views are public so hosted fragments can reach them through the
     * activity. All are bound in initalizeview, which must run before replaceFragment touches fab
     * or botNavigation.
     */
    public ImageButton msgBtn;
    public ImageButton notiBtn;
    public ImageButton schBtn;
    public BotNavigation botNavigation;
    public FloatingActionButton fab;
    public BadgeTextView msgBadge, notiBadge;
    /**
     * Set together with savedFragmentsList when handleIntent gets a deep link while this activity
     * is not yet running or the user is logged out; the queued fragment is kept there for other
     * code to show later.
     */
    public boolean isOpenFromSaved;
    public List<BaseFragment> savedFragmentsList = new ArrayList<>();
    public Toolbar toolbar;
    /**
     * Static, so every instance shares it: set true in onResume and false only in onDestroy.
     * handleIntent reads it to decide whether a deep link may open a screen at once or must be
     * queued.
     */
    public static boolean isActivityRunning;
    /**
     * Request code that ties the ACTION_PICK_ACTIVITY chooser started by doSocialShare to its
     * result in onActivityResult.
     */
    private static final int REQUEST_CODE_MY_PICK = 101;
    /**
     * Chooses where a location fix goes in onLocationReceived: false stores it as the current
     * address, true sends it for the active walk. Only the 15 second runnable sets it, and nothing
     * in this class resets it, so once the loop has ticked every later fix takes the walk branch.
     */
    boolean isToSendLocation = false;
    /**
     * Fragment classes for which replaceFragment keeps the bottom bar visible. The match uses the
     * exact class, so a subclass of a listed fragment gets the bar hidden.
     */
    private List<Class<? extends BaseFragment>> hideBottomClassList;
    private BaseFragment homeFragment;
    private Intent intent = null;
    private PreferenceStore preference;
    private ProgressBar progressBar;
    /**
     * Last known walk id, written by the sendLocation notification handler and by checkWalkStarted
     * when the server reports a booking.
     */
    private String walkId = null;
    /**
     * Parsed copy of the stored user detail JSON. It is reloaded from PreferenceStore before most
     * uses, and connectStripe and sendOnServer write into whichever copy was loaded last before
     * saving it back.
     */
    private UserDetailData userDetailData;
    /**
     * Facebook callback manager; each share call or getCallBackManager replaces it, and
     * onActivityResult forwards results only to the current one.
     */
    private CallbackManager callbackManager;
    /**
     * The walk poll loop. Setting it to null stops the loop, because run checks the field before
     * doing any work or reposting.
     */
    private Runnable sendLocationRunnable;
    private LocationData mData;
    private EasyLocationDelegate1 easyLocationDelegate;
    private ImageButton sliderBtn;
    private BadgeTextView badgeText;
    /**
     * Country code used by the service banner check; empty means not yet known. count keeps the
     * raw count string last returned by apiForCount.
     */
    private String locale = "",count;

    /**
     * Fills locale from a location fix only while locale is still empty, so once one reverse
     * lookup succeeds later fixes skip the Geocoder call.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if (TextUtils.isEmpty(locale)) {
                getAddressFromLocation(latitude, longitude);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private boolean isHideBotNavigation;

    /**
     * Synchronous Geocoder lookup asking for one result. The ISO country code of the first address
     * becomes locale, for example a fix in Canada gives "CA". An empty result or an IOException
     * leaves locale unchanged, so a later fix can try again.
     */
    private void getAddressFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(
                    latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                locale = address.getCountryCode();
                System.out.println("address = "+locale);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createHideClassList();
        setContentView(R.layout.activity_main);
        preference = PreferenceStore.getInstance();
        initalizeview();
        intent = getIntent();
        handleIntent(intent);
        apiForCount();
        apiForBackgroudCheckProcess();
        createLocationRequest();

        // If no location fix has set the country code yet, AndroidUtilities.getUserCountry
        // supplies one so the banner check has a value to test.
        if (TextUtils.isEmpty(locale)){
            locale = AndroidUtilities.getUserCountry(MainActivity.this);
        }
        if (!preference.getIsLogin()) {
            replaceFragment(new TutorialFragment());
        } else {
            getNotificationsCount();
            // A token is fetched only when none is stored, so an existing stored token is never
            // replaced here.
            if (TextUtils.isEmpty(preference.getGCMToken()))
                preference.setGCMToken(FirebaseInstanceId.getInstance().getToken());
            homeFragment = new HomeFragment();
            replaceFragment(homeFragment,false, false);
            // Starts the walk check loop; its first check runs 15 seconds after launch, not
            // immediately.
            sendLocationIfWalkStarted();
            showDialogs();
        }
        addObserver();
        if ((intent == null || intent.hasExtra("info")) && preference.getIsLogin())
            handlePushNotificaion(intent.getStringExtra("info"));

        addObserver();
        if ((intent != null || "node_chat".equalsIgnoreCase(intent.getAction()) && intent.hasExtra("chat_detail")) && preference.getIsLogin())
            handleChatNot(intent.getStringExtra("chat_detail"));
    }

    /**
     * Each check counts this call as one app open, so calling showDialogs more than once per
     * launch advances both daily counters each time.
     */
    public void showDialogs() {
        checkTOOpenShareDialog();
        checkTOOpenBannerDialog();
    }
    /**
     * Shows the service sign-up banner only when the country code is CA or US, compared in upper
     * case, and the stored user's services value is "0". Register opens the service account type
     * screen, remind me later only dismisses so the next day's first open can show it again, and
     * not interested sets the flag that checkTOOpenBannerDialog honours. Any exception while
     * reading the user detail or building the dialog is printed and no banner appears.
     */
    private void openBannerDialog() {
        try {
            String json = PreferenceStore.getInstance().getUserDetail();
            if (json != null) {
                userDetailData = new GsonBuilder().create().fromJson(json, UserDetailData.class);
            }

            if (TextUtils.isEmpty(locale)) {
                locale = AndroidUtilities.getUserCountry(MainActivity.this);
            }
            if (!TextUtils.isEmpty(locale)) {
                if (locale.toUpperCase().equals("CA") || locale.toUpperCase().equals("US")) {
                    if ("0".equals(userDetailData.getServices())) {

                        final BannerDialog dialog = new BannerDialog();

                        dialog.setBannerDialogListener(new BannerDialog.BannerDialogListener() {
                            @Override
                            public void register() {
                                replaceFragment(new ServiceAccountTypeFragment(), false, false, true);
                                dialog.dismiss();
                            }

                            @Override
                            public void remindMeLater() {
                                dialog.dismiss();
                            }

                            @Override
                            public void notInterested() {
                                preference.setNotInterested(true);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkTOOpenBannerDialog() {
        // Counts this open, then resets the count to 1 when the stored date is empty or differs
        // from today, so the banner opens only on the first open of a new day. Example: stored
        // date yesterday with count 4 becomes 5, is reset to 1 and the banner opens; a second open
        // the same day gives 2 and nothing shows. A user who chose not interested never sees it
        // until logoutFromApp clears that flag.
        preference.setAppOpenCountBanner(preference.getAppOpenCountBanner() + 1);

        boolean isNotFIntersted = preference.getNotInterested();
        Date date = new Date();
        String sdk = preference.getOpenedDateBanner();
        String today = AndroidUtilities.convertDateIntoStringNew(date);
        if (TextUtils.isEmpty(sdk) || !sdk.equalsIgnoreCase(today)) {
            preference.setOpenedDateBanner(today);
            preference.setAppOpenCountBanner(1);
        }
        boolean flag = preference.getOpenedDateBanner().equalsIgnoreCase(today);
        if (isNotFIntersted == false && flag && preference.getAppOpenCountBanner() == 1) {
            openBannerDialog();
        }
    }

    private void checkTOOpenShareDialog() {
        // Same day-counting scheme as the banner but with its own stored date and count, so the
        // two dialogs do not affect each other.
        boolean isAlreadyRated = preference.getIsAlreadyRated();
        preference.setAppOpenCount(preference.getAppOpenCount() + 1);
        Date date = new Date();
        String sdk = preference.getOpenedDate();
        String today = AndroidUtilities.convertDateIntoStringNew(date);
        if (TextUtils.isEmpty(sdk) || !sdk.equalsIgnoreCase(today)) {
            preference.setOpenedDate(today);
            preference.setAppOpenCount(1);
        }

        boolean flag = preference.getOpenedDate().equalsIgnoreCase(today);
        // The rate dialog opens on exactly the third open of a day unless the user tapped already
        // rated. Example: opens one, two and three on one day give counts 1, 2 and 3 and only the
        // third shows it; a fourth open gives 4 and nothing.
        if (!isAlreadyRated && flag) {
            if (preference.getAppOpenCount() == 3) {
                showRateDialog();
            }
        }
    }

    /**
     * Wires the inflated layout's buttons: rate opens the store listing, feedback opens the
     * contact screen, share launches the app picker, already rated sets the flag that stops future
     * rate dialogs, and close only dismisses. Each action dismisses the dialog. Any exception
     * while building it is printed and no dialog shows.
     */
    private void showRateDialog() {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            @SuppressLint("InflateParams")
            View alertLayout = inflater.inflate(R.layout.share_dialog_layout, null, false);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(alertLayout);

            AlertDialog alertDialog = alert.create();
            alertLayout.findViewById(R.id.rateBtn).setOnClickListener(view -> {
                writeReview();
                alertDialog.dismiss();
            });

            alertLayout.findViewById(R.id.sendFeedbackButton).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSettings", false);
                bundle.putBoolean("isRepostIssue", false);
                replaceFragment(new ContactusFragment());
                alertDialog.dismiss();
            });

            alertLayout.findViewById(R.id.shareButton).setOnClickListener(v -> {
                doSocialShare("Share The App", "You've been invited to the new app Pawpular. https://play.google.com/store/apps/details?id=com.telvavan.pawpular ",
                        "https://play.google.com/store/apps/details?id=com.telvavan.pawpular ");
                alertDialog.dismiss();
            });

            alertLayout.findViewById(R.id.tvAlredyRated).setOnClickListener(v -> {
                alertDialog.dismiss();
                preference.setIsAlreadyRated(true);
            });

            alertLayout.findViewById(R.id.closeBtn).setOnClickListener(view -> alertDialog.dismiss());

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store listing through a market URI only when some installed activity can handle
     * it; otherwise a toast is shown and nothing is started.
     */
    private void writeReview() {
        Uri uri = Uri.parse("market://details?id=com.telvavan.pawpular");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (goToMarket.resolveActivity(getPackageManager()) != null) {
            startActivity(goToMarket);
        } else {
            AndroidUtilities.showToast("Application not found!");
        }
    }

    /**
     * Lists every activity that accepts a text/plain ACTION_SEND, builds one package-targeted
     * intent per activity, and wraps them in an ACTION_PICK_ACTIVITY chooser. The chooser returns
     * the picked component to onActivityResult under REQUEST_CODE_MY_PICK, where the invite text
     * is added and the chosen app is started. When no app accepts the intent nothing is shown.
     */
    public void doSocialShare(String msgSubject, String message, String url) {
        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TITLE, msgSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    // The targeted intents carry only type and package; the share text is attached
                    // after the pick in onActivityResult.
                    Intent targetedShare = new Intent(Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");
                    targetedShare.setPackage(info.activityInfo.packageName.toLowerCase());
                    targetedShareIntents.add(targetedShare);
                }
                Intent chooserIntent = new Intent();
                chooserIntent.setAction(Intent.ACTION_PICK_ACTIVITY);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, msgSubject);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, shareIntent);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Intent[0]));
                startActivityForResult(chooserIntent, REQUEST_CODE_MY_PICK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every onResume. Posts the override login request and, on code 200 with a data
     * object, passes ten fields of that object to AndroidUtilities.overrideData in a fixed order.
     * All fields are read before the call, so a missing key throws JSONException, which is
     * printed, and nothing is applied. Failures before sending are swallowed.
     */
    public void apiOverrideLoginData() {
        try {
            com.google.gson.JsonObject object = JsonRequestMaker.getOverrideLogindata();
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(object.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String s) {
                    try {
                        JSONObject o = new JSONObject(s);
                        o = o.getJSONObject("response");
                        if (o.has("code")) {
                            if (o.getInt("code") == 200) {
                                if (o.has("data")) {
                                    String json = PreferenceStore.getInstance().getUserDetail();
                                    userDetailData = new GsonBuilder().create().fromJson(json, UserDetailData.class);
                                    JSONObject jsonObject=o.getJSONObject("data");
                                    Log.d("String===",jsonObject.toString());
                                    AndroidUtilities.overrideData(jsonObject.get("business_id").toString(),jsonObject.get("request").toString()
                                            ,jsonObject.get("brd_id").toString(),jsonObject.get("brd_name").toString()
                                            ,jsonObject.get("login_type").toString(),jsonObject.get("is_business").toString()
                                            ,jsonObject.get("services").toString(),jsonObject.get("business_name").toString()
                                            ,jsonObject.get("business_profile").toString(),jsonObject.get("b_enc_id").toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {

        }
    }


    /**
     * Sends the background check price request to the service URL only when JsonRequestMaker
     * builds a body. On code 200 the result array is deserialized into BgPriceData, stored in
     * preferences as a JSON list and announced with updateBg, so observers should read the stored
     * list after that event. A null deserialize result stores nothing and posts nothing.
     */
    public void apiForBackgroudCheckProcess() {
        try {
            JSONObject object = JsonRequestMaker.getBgData();
            if (object == null) {
                return;
            }
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(object.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object o) {
                    super.onParseSuccess(o);
                }

                @Override
                public void onRequestSuccess(String s) {
                    try {
                        JSONObject object = new JSONObject(s);
                        object = object.getJSONObject("response");
                        if (object.has("code")) {
                            if (object.getInt("code") == 200) {
                                if (object.has("result")) {
                                    BgPriceData[] data = mRequestUtil.deserialize(object.toString(), BgPriceData[].class, "result");
                                    if (data != null) {
                                        List<BgPriceData> dataList = new ArrayList<>(Arrays.asList(data));
                                        Gson gson = new GsonBuilder().create();
                                        String listString = gson.toJson(dataList);
                                        preference.setBgPriceData(listString);
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateBg);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {

        }
    }

    /**
     * Fragments listed here keep the bottom navigation visible. The list must exist before the
     * first replaceFragment, which consults it on every screen change.
     */
    private void createHideClassList() {
        hideBottomClassList = new ArrayList<>(6);
        hideBottomClassList.add(HomeFragment.class);
        hideBottomClassList.add(SearchFragment.class);
        hideBottomClassList.add(ServiceFragmentNew.class);
        hideBottomClassList.add(ServiceAccountTypeFragment.class);
        hideBottomClassList.add(ServiceDashboardFragment.class);
        hideBottomClassList.add(MoreFragment.class);
    }

    /**
     * Posts the general notification count request. On success the result string is parsed as an
     * int and written as both walk count and count; a non-numeric result throws before either
     * write, so neither stored value changes.
     */
    private void apiForCount() {
        try {
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(JsonRequestMaker.createNotiJson(false));
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object o) {
                    super.onParseSuccess(o);
                }

                @Override
                public void onRequestSuccess(String s) {
                    try {
                        ResponseData data = mRequestUtil.deserialize(s, ResponseData.class, "response");
                        if (data.getCode() == ResponseKeys.SUCESS_CODE) {
                            count = data.getResult();
                            PreferenceStore.getInstance().setWalkCount(Integer.parseInt(count));
                            PreferenceStore.getInstance().setCount(Integer.parseInt(count));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {

        }
    }


    /**
     * Runs getNotificationCount on a new plain thread; its results come back through preferences
     * and the setCount broadcast, which is posted on the UI thread through runOnUIThread.
     */
    public void getNotificationsCount() {
        new Thread(this::getNotificationCount).start();
    }

    private void getNotificationCount() {
        try {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(JsonRequestMaker.createNotiJson(true));
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object o) {
                    super.onParseSuccess(o);
                }

                // Reads r_count, g_count, jobs and chat_count from result before writing anything,
                // so a missing key throws and leaves all four stored values as they were.
                // runCommon is called on every path, including the catch. Observers of setCount
                // read the new values from preferences.
                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject object = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        object = object.get("response").getAsJsonObject();
                        runCommon();
                        if (object.has("code")) {
                            if (object.get("code").getAsInt() == ResponseKeys.SUCESS_CODE) {
                                String r_count = object.getAsJsonObject("result").get("r_count").getAsString();
                                String g_count = object.getAsJsonObject("result").get("g_count").getAsString();
                                String isJobs = object.getAsJsonObject("result").get("jobs").getAsString();
                                String chat = object.getAsJsonObject("result").get("chat_count").getAsString();
                                preference.setRCount(r_count);
                                preference.setGCount(g_count);
                                preference.setIsJobs(isJobs);
                                preference.setChatBadges(Integer.parseInt(chat));
                                // The badge is always given 0 here, whatever counts were fetched.
                                NotificationBadge.applyCount(0);
                                AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.setCount));
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                }
            });
            requestUtil.sendRequest();
        } catch (Exception e) {
        }
    }

    /**
     * Clears stacked fragments, then selects bottom item 2 unless it is already current. Reached
     * from the SNY push type.
     */
    public void openSeviceFragment() {
        removeFragments(getFragmentManager().getBackStackEntryCount());
        if (botNavigation.getCurrentItem() != 2) {
            botNavigation.setCurrentItem(2);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        String action = newIntent.getStringExtra("action");
        if (newIntent != null) {
            if ((newIntent.hasExtra("info"))) {
                handlePushNotificaion(newIntent.getStringExtra("info"));
            } else if ((newIntent.hasExtra("chat_detail"))) {
                handleChatNot(newIntent.getStringExtra("chat_detail"));
            }
            if (Intent.ACTION_VIEW.equals(newIntent.getAction()) && newIntent.getData() != null) {
                Uri uri = newIntent.getData();
                FileLog.e("uri", uri + "");
                if (uri.toString().contains("code")) {
                    String json = PreferenceStore.getInstance().getUserDetail();
                    if (json != null) {
                        userDetailData = new GsonBuilder().create().fromJson(json, UserDetailData.class);
                    }
                    // The code is the text after the first "code=" and before any later "code=".
                    // Example: a URI ending in "?code=ac_123" gives "ac_123". A URI that contains
                    // "code" but not "code=" splits into one part and returns. The stored user
                    // detail is reloaded first because connectStripe and sendOnServer write into
                    // that copy.
                    String[] codeParts = uri.toString().split("code=");
                    if (codeParts.length < 2) {
                        return;
                    }
                    String code = codeParts[1];
                    // The token exchange starts 500 ms later on the UI thread.
                    AndroidUtilities.runOnUIThread(() -> {
                        connectStripe(code);
                    }, 500);

                }
            }
        }
    }

    /**
     * Creates a runnable that, every 15 seconds, switches location handling to walk mode, asks the
     * server whether a walk is running, and posts itself again. The repost reads the field, so
     * replacing the field makes the next repost schedule the new runnable; callers cancel the
     * pending one before replacing it.
     */
    private void sendLocationIfWalkStarted() {
        sendLocationRunnable = new Runnable() {
            @Override
            public void run() {
                if (sendLocationRunnable == null)
                    return;
                isToSendLocation = true;
                checkWalkStarted();
                AndroidUtilities.runOnUIThread(sendLocationRunnable, 15 * 1000);
            }
        };
        AndroidUtilities.runOnUIThread(sendLocationRunnable, 15 * 1000);
    }

    /**
     * Exchanges the authorization code with Stripe's OAuth token endpoint; RequestUtil is flagged
     * for Stripe and given the code. When stripe_user_id comes back, the id is written into
     * userDetailData and the full response goes to sendOnServer, which closes the progress dialog
     * opened here. Every other outcome closes it in this method.
     */
    private void connectStripe(String code) {
        AndroidUtilities.startProgressDialog(this);
        RequestUtil requestUtil = new RequestUtil();
        RequestUtil.RequestVars vars = requestUtil.builder();
        vars.setMethod(Request.Method.POST);
        vars.setUrl("https://connect.stripe.com/oauth/token");
        vars.isStrip(true);
        vars.isConnectStripe(true);
        vars.setCode(code);
        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String s) {
                FileLog.e("connect stripe response", s);
                try {
                    JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                    if (jsonObject.has("stripe_user_id")) {
                        userDetailData.setStripe_user_id(jsonObject.get("stripe_user_id").getAsString());
                        sendOnServer(s);
                    } else {
                        AndroidUtilities.stopProgressDialog(MainActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AndroidUtilities.stopProgressDialog(MainActivity.this);
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                AndroidUtilities.stopProgressDialog(MainActivity.this);
            }

            @Override
            public void connectionFailed() {
                AndroidUtilities.stopProgressDialog(MainActivity.this);
            }
        });

        requestUtil.sendRequest();
    }

    /**
     * Forwards Stripe's full token response to the service URL. On success the account is marked
     * not deauthorized with "0", the updated user detail is saved as JSON and updateStripeConnect
     * is posted; any other code closes the dialog and shows the server's message.
     */
    private void sendOnServer(String connectStipeData) {
        RequestUtil requestUtil = new RequestUtil();
        RequestUtil.RequestVars vars = requestUtil.builder();
        vars.setUrl(AndroidUtilities.Service_URL);
        vars.setMethod(Request.Method.POST);
        vars.setDataString(createJson(connectStipeData));
        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                JsonObject jsonObject = new GsonBuilder().create().fromJson(response, JsonObject.class);
                jsonObject = jsonObject.get("response").getAsJsonObject();
                if (jsonObject.has("code")) {
                    if (jsonObject.get("code").getAsInt() == ResponseKeys.SUCESS_CODE) {
                        AndroidUtilities.showToast("Stripe account connected successfully");
                        userDetailData.setStripe_deauthorized("0");
                        String json = new GsonBuilder().create().toJson(userDetailData);
                        if (!TextUtils.isEmpty(json))
                            preference.setUserDetail(json);
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateStripeConnect);
                        AndroidUtilities.stopProgressDialog(MainActivity.this);
                    } else {
                        AndroidUtilities.stopProgressDialog(MainActivity.this);
                        AndroidUtilities.showToast(jsonObject.get("message").getAsString());
                    }
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                AndroidUtilities.stopProgressDialog(MainActivity.this);
            }

            @Override
            public void connectionFailed() {
                AndroidUtilities.stopProgressDialog(MainActivity.this);
            }
        });
        requestUtil.sendRequest();
    }

    /**
     * Builds a body shaped like
     * {"request":{"devicetype":"A","type":"stripeconnect"},"requestinfo":{"stripe_connect":<Stripe
     * response>},"userinfo":<user info>}. The Stripe response is parsed back into a JsonObject so
     * it is embedded as a nested object, not as a quoted string.
     */
    private String createJson(String stripeData) {
        JsonObject jsonObject, requestObject, request, stripe;
        Gson gson = new GsonBuilder().create();
        request = new JsonObject();
        request.addProperty("devicetype", "A");
        request.addProperty("type", "stripeconnect");
        jsonObject = new JsonObject();
        stripe = gson.fromJson(stripeData, JsonObject.class);
        requestObject = new JsonObject();
        requestObject.add("stripe_connect", stripe);
        jsonObject.add("request", request);
        jsonObject.add("requestinfo", requestObject);
        jsonObject.add("userinfo", JsonRequestMaker.getUserInfoRequest());
        return jsonObject.toString();
    }

    @Override
    protected void onResume() {
        // Refreshes override login data on every resume, marks the activity running for deep
        // links, and listens for pushrecieved only while in the foreground; onPause removes that
        // observer.
        super.onResume();
        apiOverrideLoginData();
        isActivityRunning = true;
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.pushrecieved);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.pushrecieved);
    }

    /**
     * Opens a ChatFragment from a chat_detail JSON unless a chat is already the current fragment,
     * so repeated taps do not stack chats. userdetails.room and userdetails.userinfo.user_id are
     * required; a missing one throws, is printed, and nothing opens. An empty string also opens
     * nothing.
     */
    private void handleChatNot(String json) {
        try {
            if (getCurrentFragment() instanceof ChatFragment) {
                return;
            }
            if (TextUtils.isEmpty(json))
                return;
            ChatFragment chatFragment = new ChatFragment();
            JSONObject rootObject = new JSONObject(json);
            JSONObject jsonObject = rootObject.getJSONObject("userdetails");
            String roomId = jsonObject.getString("room");
            JSONObject userInfo = jsonObject.getJSONObject("userinfo");
            String fId = userInfo.getString("user_id");
            // The title prefers userinfo.firstName and falls back to userinfo.name; when neither
            // exists the lookup throws and no chat opens.
            String name = "";
            if (userInfo.has("firstName")) {
                name = userInfo.getString("firstName");
            } else {
                name = userInfo.getString("name");
            }
            String groupId = "";
            // A top-level groupId is copied into userdetails so both payload layouts reach the
            // same check. For a group chat the group's gName replaces the person's name and its
            // _id becomes groupId. Example: groupId {"_id":"g1","gName":"Park"} opens a chat
            // titled "Park" with groupId "g1".
            if (rootObject.has("groupId")) {
                jsonObject.put("groupId", rootObject.getJSONObject("groupId"));
            }
            if (jsonObject.has("groupId")) {
                JSONObject object = jsonObject.getJSONObject("groupId");
                name = object.getString("gName");
                groupId = object.getString("_id");
            }
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putString("friendId", fId);
            bundle.putString("groupId", groupId);
            bundle.putString("userName", name);
            bundle.putBoolean("isFromNotification", true);
            chatFragment.setArguments(bundle);
            replaceFragment(chatFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each optional field as an empty string when absent, then picks a screen from
     * notif_type through an else-if chain in which the first matching branch wins. A type matching
     * no branch opens nothing, and malformed JSON is printed and ignored.
     */
    private void handlePushNotificaion(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String type = "";
            if (jsonObject.has("notif_type"))
                type = jsonObject.getString("notif_type");
            String postid = "";
            if (jsonObject.has("post_id"))
                postid = jsonObject.getString("post_id");
            String notifFor = "";
            if (jsonObject.has("notif_for")) {
                notifFor = jsonObject.getString("notif_for");
            }
            String notificationtype = "";
            if (jsonObject.has("type")) {
                notificationtype = jsonObject.getString("type");
            }
            String serviceBookingId = "";
            if (jsonObject.has("booking_id"))
                serviceBookingId = jsonObject.getString("booking_id");

            // This local walkId hides the field of the same name, so a push never changes the walk
            // poll's field.
            String walkId = "";
            if (jsonObject.has("walk_id"))
                walkId = jsonObject.getString("walk_id");

            String userId = "";
            if (jsonObject.has("user_id"))
                userId = jsonObject.getString("user_id");

            String brId = "", loginType = "";
            if (jsonObject.has("business_id"))
                brId = jsonObject.getString("business_id");

            if (jsonObject.has("login_type"))
                loginType = jsonObject.getString("login_type");
            // Lost and found pet pushes open the pet detail by post_id and pass the type along.
            if ("PF".equals(type) || "PL".equals(type) || "PETLOST".equals(type) || "FOUNDPET".equals(type) || "IFOUND".equals(type)) {
                LostFoundPetDetailFragment lostFoundPetDetailFragment = LostFoundPetDetailFragment.newInstance(postid, type);
                replaceFragment(lostFoundPetDetailFragment);
            } else if ("W".equals(type) || "IN".equals(type) || "UW".equals(type) ||
                    "JW".equals(type) || "AW".equals(type) || "RW".equals(type)
                    || "SW".equals(type) || "WS".equals(type) || "WS".equals(type) ||
                    "REQUESTWALK".equals(type) || "ADDWALK".equals(type) || "INVITEWALK".equals(type)
                    || "JOINEDWALK".equals(type) || "ACCEPTWALK".equals(type) || "WALKSTARTING".equals(type)
                    || "STARTWALK".equals(type)) {
                // Walk pushes open the walk detail with a null upcoming bean, put_for "U" and the
                // pushed walk id, so that screen has only the id to load the walk from.
                WalkDetailFragment walkDetailFragment = new WalkDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable(AppConstants.UPCOMING_BEAN, null);
                bundle.putString("put_for", "U");
                bundle.putString("walkId", walkId);
                walkDetailFragment.setArguments(bundle);
                replaceFragment(walkDetailFragment);
            } else if ("F".equals(type) || "O".equals(type) || "FP".equals(type) ||
                    "MA".equals(type) || "MAB".equals(type) ||
                    "TEAM_REMOVE".equals(type) || "TEAM_DEACTIVATE".equals(type) || "CR".equals(type)
                    || "FOLLOW_BSNS".equals(type) || "LIKE_BSNS".equals(type) || "JAC".equals(type)) {
                // If the notification list is already showing it is refreshed in place instead of
                // opening another. MA opens it on the requests tab; every other type in this group
                // opens the general tab.
                if (getCurrentFragment() instanceof NotificationFragment) {
                    ((NotificationFragment) getCurrentFragment()).refreshData();
                } else {
                    NotificationFragment mNotificationFragment = new NotificationFragment();
                    Bundle mBundle = new Bundle();
                    if ("MA".equals(type)) {
                        mBundle.putBoolean("isGeneralNotificaion", false);
                        mBundle.putBoolean("isRequests", true);
                    } else {
                        mBundle.putBoolean("isGeneralNotificaion", true);
                        mBundle.putBoolean("isRequests", false);
                    }
                    mNotificationFragment.setArguments(mBundle);
                    replaceFragment(mNotificationFragment);
                }
            } else if ("L".equals(type) || "C".equals(type) || "S".equals(type) ||
                    "T".equals(type) || "FU".equals(type) || "TAGGED".equals(type) ||
                    "P_LIKE".equals(type) || "USHARED".equals(type) || "PSHARED".equals(type) ||
                    "F_POST".equals(type) || "U_COMMENT".equals(type) || "P_COMMENT".equals(type) ||
                    "PADDED_COMMENT".equals(type) || "UADDED_COMMENT".equals(type) || "NP".equals(type)) {
                // Likes, comments, shares, tags and new posts all open the post detail for
                // post_id.
                openPostScreen(postid);
            } else if ("SP_JR".equals(type) || "SP_JSR".equals(type) || "SP_JCN".equals(type)
                    || "SP_JFN".equals(type) || "SP_SIN15".equals(type) || "SP_SIN30".equals(type) || "REVIEW_REPLY_MEMBER".equals(type)) {
                // SP_JFN and REVIEW_REPLY_MEMBER open the review list for the stored business id,
                // not an id from the push; the other SP types open the booked service detail by
                // booking_id.
                if ("SP_JFN".equals(type) || "REVIEW_REPLY_MEMBER".equals(type)) {
                    String json = PreferenceStore.getInstance().getUserDetail();
                    UserDetailData data = new GsonBuilder().create().fromJson(json, UserDetailData.class);
                    GrommingReviewListsFragment fragment = new GrommingReviewListsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id",preference.getBusinessId());
                    fragment.setArguments(bundle);
                    replaceFragment(fragment);
                } else {
                    openServiceProviderDetailScreen(serviceBookingId);
                }
            } else if ("UB_SR".equals(type) || "UB_FN".equals(type) || "UB_RN".equals(type)
                    || "UB_ED".equals(type) || "UB_SIN15".equals(type) || "UB_SIN30".equals(type)
                    || "UB_ED".equals(type) || "UB_ST".equals(type) || "JA".equals(type)) {
                // Booking status pushes open the booking detail with a null bean and the pushed
                // booking_id.
                openDetailScreen(serviceBookingId);
            } else if ("BC".equals(type) || "SS".equals(type) || "RV".equals(type)) {
                replaceFragment(new ServiceProviderDetailFragment());
            } else if ("DV".equals(type) || "DR".equals(type)) {
                // DV and DR open the update documents screen with null profile data.
                UpdateDocumentsFragment fragment = new UpdateDocumentsFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("profileData", null);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
            } else if ("SNY".equals(type)) {
                openSeviceFragment();
            } else if ("G_ACCEPT".equals(type) || "G_DECLINE".equals(type) ||
                    "G_CANCELED".equals(type) || "G_APT".equals(type)) {
                replaceFragment(GroomingBookDetailFragment.newInstance(serviceBookingId));
            } else if ("TAD".equals(type) || "TEAM".equals(type)) {
                replaceFragment(new GroomerTeamFragment());
            } else if ("UB_CN".equals(type) || "AJ".equals(type)) {
                // Job list pushes pass booking_id plus a status: CA for UB_CN, AJ and the SP_C
                // types, A for JAB, SB_A and UB_A, D for UB_D. Only UB_A passes true as the first
                // newInstance argument.
                JobListFragment jobListFragment = JobListFragment.Companion.newInstance(false, true);
                Bundle bundle = new Bundle();
                bundle.putString("bookingId", serviceBookingId);
                bundle.putString("status", "CA");
                jobListFragment.setArguments(bundle);
                replaceFragment(jobListFragment);
            } else if ("PA".equals(type)) {
                // PA opens the profile preview for business_id, passing false as the first
                // argument for login type S and true for B; any other login type opens nothing.
                if ("S".equals(loginType)) {
                    replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, brId, true));
                } else if ("B".equals(loginType)) {
                    replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, brId, true));
                }
            } else if ("PROMO_BUSINESS".equals(type)) {
                replaceFragment(new GroomingCouponListFragment());
            } else if ("JAB".equals(type) || "SB_A".equals(type)) {
                JobListFragment jobListFragment = JobListFragment.Companion.newInstance(false, true);
                Bundle bundle = new Bundle();
                bundle.putString("bookingId", serviceBookingId);
                bundle.putString("status", "A");
                jobListFragment.setArguments(bundle);
                replaceFragment(jobListFragment);
            } else if ("REVIEW_REPLY".equals(type)) {
                // REVIEW_REPLY opens the review screen for the business_id carried in the push.
                ReviewServiceFragment fragment = new ReviewServiceFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", brId);
                fragment.setArguments(bundle);
                replaceFragment(fragment);
            } else if ("WVMP".equals(type)) {
                replaceFragment(new ViewedListFragment());
            } else if ("SP_C".equals(type) || "SP_C_MEMBER".equals(type) || "SP_C_ASSIGN".equals(type)) {
                JobListFragment jobListFragment = JobListFragment.Companion.newInstance(false, true);
                Bundle bundle = new Bundle();
                bundle.putString("bookingId", serviceBookingId);
                bundle.putString("status", "CA");
                jobListFragment.setArguments(bundle);
                replaceFragment(jobListFragment);
            } else if ("UB_D".equals(type)) {
                JobListFragment jobListFragment = JobListFragment.Companion.newInstance(false, true);
                Bundle bundle = new Bundle();
                bundle.putString("bookingId", serviceBookingId);
                bundle.putString("status", "D");
                jobListFragment.setArguments(bundle);
                replaceFragment(jobListFragment);
            } else if ("UB_A".equals(type)) {
                JobListFragment jobListFragment = JobListFragment.Companion.newInstance(true, true);
                Bundle bundle = new Bundle();
                bundle.putString("bookingId", serviceBookingId);
                bundle.putString("status", "A");
                jobListFragment.setArguments(bundle);
                replaceFragment(jobListFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a pet profile from a notification, taking id, username and display name from the
     * notification's getUserBy object.
     */
    private void openPetsProfileFragment(NotificationsDataNew notificationsData) {
        PetsProfileFragment fragment = new PetsProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("petId", notificationsData.getUserBy().getId());
        bundle.putString("petName", notificationsData.getUserBy().getUsername());
        bundle.putString("petDisplayname", notificationsData.getUserBy().getDisplayname());
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * The bean is null, so the detail screen gets only the booking id to load from.
     */
    private void openDetailScreen(String serviceBookingId) {
        NotificationBookingsDetailFragment bookingsDetailFragment = new NotificationBookingsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", null);
        bundle.putString("bookingId", serviceBookingId);
        bookingsDetailFragment.setArguments(bundle);
        replaceFragment(bookingsDetailFragment);
    }

    /**
     * Opens a post detail with only the post id in its arguments.
     */
    private void openPostScreen(String postId) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * Binds toolbar, FAB, badges and bottom bar and attaches click listeners. The FAB starts
     * hidden; replaceFragment shows it only on the home screen. The action bar is set with title,
     * home and up display all off.
     */
    private void initalizeview() {
        toolbar = findViewById(R.id.toolbar);
        sliderBtn = (ImageButton) findViewById(R.id.sliderBtn);
        badgeText = (BadgeTextView)findViewById(R.id.notiBadge);
        ImageButton backBtn = findViewById(R.id.backBtn);
        progressBar = findViewById(R.id.uploadingProgressBar);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fab.setVisibility(View.GONE);
        sliderBtn.setOnClickListener(this);
        msgBtn = toolbar.findViewById(R.id.msgBtn);
        notiBtn = toolbar.findViewById(R.id.notiBtn);
        schBtn = toolbar.findViewById(R.id.schBtn);
        msgBadge = toolbar.findViewById(R.id.msgBadge);
        notiBadge = toolbar.findViewById(R.id.notiBadge);
        msgBtn.setOnClickListener(this);
        notiBtn.setOnClickListener(this);
        botNavigation = findViewById(R.id.bottom_navigation);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back button stays unclickable while the back press runs, so a fast second tap during
        // it is ignored; the keyboard is hidden first.
        backBtn.setOnClickListener((v) -> {
            v.setClickable(false);
            AndroidUtilities.hideKeyboard(v);
            onBackPressed();
            v.setClickable(true);
        });
        findViewById(R.id.donateBtn).setOnClickListener(this);
        botNavigation.enableAnimation(false);
        botNavigation.enableShiftingMode(false);
        botNavigation.enableItemShiftingMode(false);
        botNavigation.setTextVisibility(true);
        // Each tab returns false and does nothing when its fragment is already current; otherwise
        // the screen is replaced with no animation and no back stack entry, so tab switches never
        // build up history.
        botNavigation.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.action_home:
                            if (getCurrentFragment() instanceof HomeFragment) {
                                return false;
                            }

                            if (homeFragment == null)
                                homeFragment = new HomeFragment();

                            replaceFragment(new HomeFragment(), false, false, true);
                            break;

                        case R.id.action_search:
                            if (getCurrentFragment() instanceof SearchFragment) {
                                return false;
                            }
                            replaceFragment(new SearchFragment(), false, false, true);
                            break;

                        case R.id.action_service:
                            if (getCurrentFragment() instanceof ServiceFragmentNew) {
                                return false;
                            }
                            replaceFragment(new ServiceFragmentNew(), false, false, true);
                            break;

                        case R.id.action_shopping:
                            // Picks the service tab screen from the stored user detail: is_login B
                            // or S opens the dashboard; BT with brd_id 1 or 2 and request not DA
                            // opens the dashboard; BT with brd_id 3 and request not DA opens my
                            // jobs; anything else opens account type selection. Example: BT,
                            // brd_id "3", request "A" opens my jobs; BT with request "DA" opens
                            // account type selection.
                            String json = PreferenceStore.getInstance().getUserDetail();
                            userDetailData = new GsonBuilder().create().fromJson(json, UserDetailData.class);

                            if (userDetailData.getIs_login().equals("B")) {
                                if (getCurrentFragment() instanceof ServiceDashboardFragment) {
                                    return false;
                                }
                                replaceFragment(new ServiceDashboardFragment(), false, false, true);
                            } else if (userDetailData.getIs_login().equals("S")) {
                                if (getCurrentFragment() instanceof ServiceDashboardFragment) {
                                    return false;
                                }
                                replaceFragment(new ServiceDashboardFragment(), false, false, true);
                            } else if (userDetailData.getIs_login().equals("BT") && (userDetailData.getBrd_id()
                                    .equals("1") || userDetailData.getBrd_id().equals("2"))
                                    && !userDetailData.getRequest().equals("DA")) {
                                if (getCurrentFragment() instanceof ServiceDashboardFragment) {
                                    return false;
                                }
                                replaceFragment(new ServiceDashboardFragment(), false, false, true);
                            } else if (userDetailData.getIs_login().equals("BT") && userDetailData.getBrd_id()
                                    .equals("3") && !userDetailData.getRequest().equals("DA")) {
                                if (getCurrentFragment() instanceof MyJobsFragment) {
                                    return false;
                                }
                                replaceFragment(new MyJobsFragment(), false, false, true);
                            } else {
                                if (getCurrentFragment() instanceof ServiceAccountTypeFragment) {
                                    return false;
                                }
                                replaceFragment(new ServiceAccountTypeFragment(), false, false, true);
                            }
                            break;

                        case R.id.action_more:
                            if (getCurrentFragment() instanceof MoreFragment) {
                                return false;
                            }
                            replaceFragment(new MoreFragment(), false, false, true);
                            break;
                    }

                    return true;
                });
    }

    @Override
    public void replaceFragment(BaseFragment fragment, boolean add, boolean addToBackStack, boolean noAnimation, Transition transition) {
        if (fragment == null) {
            return;
        }

        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String name = fragment.getClass().getSimpleName();
            transaction.setAllowOptimization(true);
            // On Android 5 and later the fragment gets an enter transition, the given one or a
            // slide from the right; older versions use the four custom animations for enter, exit,
            // pop enter and pop exit.
            if (!noAnimation) {
                if (AndroidUtilities.isAndroid5()) {
                    if (transition != null) {
                        fragment.setEnterTransition(transition);
                    } else {
                        fragment.setEnterTransition(TransitionUtil.slide(Gravity.RIGHT));
                    }
                } else {
                    transaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
                }
            }

            // add keeps the current fragment underneath; replace removes it from the frame.
            if (add) {
                transaction.add(R.id.frame, fragment, name);
            } else {
                transaction.replace(R.id.frame, fragment, name);
            }

            if (addToBackStack) {
                transaction.addToBackStack(name);
            }

            // Committing while allowing state loss lets network callbacks and notification
            // handlers switch screens even after the activity state has been saved; such a
            // transaction may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();

            if (fragment instanceof HomeFragment) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }

            // The bottom bar is shown only when the new fragment's exact class is in
            // hideBottomClassList and hidden otherwise.
            isHideBotNavigation = hideBottomClassList.contains(fragment.getClass());
            botNavigation.setVisibility(isHideBotNavigation ? View.VISIBLE : View.GONE);


            // Resets the first five items' icon and text tints to gray and sets text size 8 on
            // phones and 16 on tablets, on every screen change.
            for (int i = 0; i < 5; i++) {
                botNavigation.setIconTintList(i, getResources().getColorStateList(R.color.bar_gray));
                if (!AndroidUtilities.isTablet()) {
                    botNavigation.setTextSize(8);
                } else {
                    botNavigation.setTextSize(16);
                }
                botNavigation.setTextTintList(i, getResources().getColorStateList(R.color.bar_gray));

            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getCurrentFragment().onWindowFocusChanged(hasFocus);
            }
        } catch (Exception e) {
            FileLog.e("window focus changed", String.valueOf(hasFocus));
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donateBtn:
                replaceFragment(new DonateFragment());
                break;
            case R.id.sliderBtn:
                startActivity(new Intent(this, CameraActivity.class));
                break;

            case R.id.fab:
                startActivity(new Intent(this, CameraActivity.class));
                break;

            case R.id.msgBtn:
                v.setClickable(false);
                // The chat badge count is zeroed before the chat list opens, so the list starts
                // with no unread badge.
                PreferenceStore.getInstance().setChatBadges(0);
                replaceFragment(new ChatListingFragment());
                v.setClickable(true);
                break;
        }
    }

    /**
     * Initializes the Facebook SDK and a fresh callback manager, stored so onActivityResult can
     * forward the share result. Cancel and error both run onBackPressed; success shows a toast.
     * The post's share link is used as both image and content URL, and nothing is shown when a
     * link share dialog cannot be shown.
     */
    public void shareOnFacebook(PostData postData) {
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(MainActivity.this, "You have Shared app on Facebook", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                MainActivity.this.onBackPressed();
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                MainActivity.this.onBackPressed();
            }
        });
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setImageUrl(Uri.parse(postData.getSharelink()))
                    .setContentUrl(Uri.parse(postData.getSharelink()))
                    .build();
            ShareDialog.show(MainActivity.this, linkContent);
        }
    }

    /**
     * Same flow as the post share, using the adoption's share link.
     */
    public void shareOnFacebook(Adoption adoption) {
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(MainActivity.this, "You have Shared app on Facebook", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                MainActivity.this.onBackPressed();
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                MainActivity.this.onBackPressed();
            }
        });
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setImageUrl(Uri.parse(adoption.getSharelink()))
                    .setContentUrl(Uri.parse(adoption.getSharelink()))
                    .build();
            ShareDialog.show(MainActivity.this, linkContent);
        }
    }

    /**
     * Opens a profile screen; self and bundle go unchanged to ProfileFragment.newInstance.
     */
    public void openProfile(Bundle bundle, boolean self) {
        ProfileFragment fragment = ProfileFragment.newInstance(self, bundle);
        replaceFragment(fragment);
    }

    /**
     * Creates a new manager on every call and keeps it, replacing any earlier one; only the latest
     * receives forwarded activity results.
     */
    public CallbackManager getCallBackManager() {
        callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CODE_MY_PICK) {
            // A cancelled chooser gives null data and nothing starts. Otherwise the result intent
            // carries the picked component; the invite text is added as EXTRA_TEXT and that intent
            // is started directly.
            if (data != null && data.getComponent() != null) {
                String componentName = data.getComponent().flattenToShortString();
                if (!TextUtils.isEmpty(componentName)) {
                    data.putExtra(Intent.EXTRA_TEXT, "Hey guys You've been invited to the new app Pawpular.\n https://play.google.com/store/apps/details?id=com.telvavan.pawpular ");
                    startActivity(data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeObserver();
        isActivityRunning = false;
        if (sendLocationRunnable != null) {
            AndroidUtilities.cancelRunOnUIThread(sendLocationRunnable);
        }
        sendLocationRunnable = null;
        SocketClient.instance.disconnect();
    }

    /**
     * Registers for upload progress, walk location start, logout and incoming chat messages;
     * removeObserver must list the same ids so no dangling registration outlives the activity.
     * pushrecieved is handled separately in onResume and onPause.
     */
    private void addObserver() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.poststart);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.postfailed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.postsucceed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.postcancelled);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.sendLocation);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.logoutFromApp);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.messageReceived);
    }

    private void removeObserver() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.poststart);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.postfailed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.postsucceed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.postcancelled);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.sendLocation);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.logoutFromApp);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.messageReceived);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.poststart) {
            progressBar.setVisibility(View.VISIBLE);
            if (!(getCurrentFragment() instanceof HomeFragment)) {
                // When an upload starts away from home, stacked fragments are removed and home is
                // shown so the progress bar and refreshed feed are visible.
                removeFragments(getSupportFragmentManager().getBackStackEntryCount());
                replaceFragment(new HomeFragment(),false, false);
            }
        } else if (id == NotificationCenter.postfailed) {
            progressBar.setVisibility(View.GONE);
        } else if (id == NotificationCenter.postsucceed) {
            progressBar.setVisibility(View.GONE);
            // A finished upload is rebroadcast as refreshcontent so the feed can reload.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshcontent);
        } else if (id == NotificationCenter.postcancelled) {
            progressBar.setVisibility(View.GONE);
        } else if (id == NotificationCenter.pushrecieved) {
            getNotificationsCount();
        } else if (id == NotificationCenter.sendLocation) {
            // args[0] is the walk id. The poll restarts only for a non-empty id whose walk is not
            // paused, and the pending runnable is cancelled first so one loop runs at a time.
            walkId = (String) args[0];
            if (!TextUtils.isEmpty(walkId) && !preference.getIsPause(walkId)) {
                if (sendLocationRunnable != null) {
                    AndroidUtilities.cancelRunOnUIThread(sendLocationRunnable);
                }
                sendLocationIfWalkStarted();
            }
        } else if (id == NotificationCenter.logoutFromApp) {

            if (preference.getIsLogin())
                logout();
        } else if (id == NotificationCenter.messageReceived) {
            try {
                showChatNoti((String) args[0]);
                getNotificationsCount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a system notification for an incoming chat message. Title comes from
     * userinfo.firstName, with " in group" and the group name added for group chats, and the body
     * from message.T; a missing body throws and no notification appears. Tapping it reopens this
     * activity with chat_detail, which onNewIntent passes to handleChatNot.
     */
    private void showChatNoti(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject object = jsonObject.optJSONObject("userinfo");
            String title = object.optString("firstName") + " sent a message";
            boolean isTosShow = true;
            // Suppressed when the stored current friend id matches the sender's user_id or the
            // room, so the chat already open does not notify itself.
            if (preference.getCurrentFriendId().equalsIgnoreCase(object.optString("user_id"))) {
                isTosShow = false;
            }

            if (preference.getCurrentFriendId().equalsIgnoreCase(jsonObject.optString("room"))) {
                isTosShow = false;
            }
            String notiBody = jsonObject.optJSONObject("message").getString("T");
            if (jsonObject.has("groupId")) {
                title += " in group " + jsonObject.getJSONObject("groupId").getString("gName");
            }
            // Wraps the message as userdetails with its message_type, the layout handleChatNot
            // expects.
            JSONObject object1 = new JSONObject();
            object1.put("userdetails", jsonObject);
            object1.put("message_type", jsonObject.getString("message_type"));
            Intent intent = new Intent(this, MainActivity.class);
            // SINGLE_TOP delivers the tap to onNewIntent of an instance already on top instead of
            // creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pushnotification", notiBody);
            intent.putExtra("chat_detail", object1.toString());
            intent.putExtra("action", "node_chat");
            intent.setAction("com.telvavan.pawpular.push");
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras, so the notification tap always carries the latest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setSound(defaultSoundUri)
                    .setContentText(notiBody)
                    .setAutoCancel(true)
                    .setChannelId("PUSH_NOTIFICATION_PAWPULAR_42")
                    .setGroup("chat_messages")
                    .setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the platform's right_icon view is hidden in every present
                // layout of the notification; if the id lookup returns 0 nothing is changed.
                int notificationIconId = getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
                if (notificationIconId != 0) {
                    if (notification.contentIntent != null && notification.contentView != null) {
                        notification.contentView.setViewVisibility(notificationIconId, View.INVISIBLE);
                    }
                    if (notification.headsUpContentView != null) {
                        notification.headsUpContentView.setViewVisibility(notificationIconId, View.INVISIBLE);
                    }
                    if (notification.bigContentView != null) {
                        notification.bigContentView.setViewVisibility(notificationIconId, View.INVISIBLE);
                    }
                }
            }
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android O a notification needs a channel; creating one with an existing id does
            // not add a second channel, so calling this per message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("PUSH_NOTIFICATION_PAWPULAR_42", "PUSH_NOTIFICATION_PAWPULAR", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // Id 0 means each new chat message replaces the previous notification rather than
            // adding another.
            if (isTosShow) {
                notificationManager.notify(0, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every notification this app has posted.
     */
    public void cancelNoti() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        try {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                FileLog.e("uri", uri + "schema " + uri.getScheme());
                if (uri == null)
                    return;

                String uriString = uri.toString();
                int index = -1;
                String stringId = null;
                Bundle bundle = new Bundle();
                if (uri.getScheme().equals(getString(R.string.pawpularSchema))) {
                    final String[] pawPularSchema = getResources().getStringArray(R.array.deep_link_urls);
                    boolean flag = false;
                    for (int i = 0; i < pawPularSchema.length; i++) {
                        if (uriString.contains(pawPularSchema[i])) {
                            flag = true;
                            index = i;
                            break;
                        }
                    }
                    if (!flag) {
                        return;
                    }
                    // For the app's own scheme the id is the text between the first and second
                    // "="; example "…?id=55" gives "55". A URI without "=" throws and is logged.
                    stringId = uriString.split("=")[1];
                    if (stringId == null) {
                        return;
                    }
                    bundle.putString("postId", stringId);
                } else if (uri.getScheme().equals(getString(R.string.httpsSchema))) {
                    final String[] httpSchema = getResources().getStringArray(R.array.http_deep_links);
                    boolean flag = false;
                    for (int i = 0; i < httpSchema.length; i++) {
                        if (uriString.contains(httpSchema[i])) {
                            flag = true;
                            index = i;
                            break;
                        }
                    }
                    if (!flag) {
                        return;
                    }
                    // For https links the id is the text after the first "=post", parsed as an int
                    // and divided by 21 with integer division. Example: "…=post105" gives 105 / 21
                    // = 5, so postId "5". Non-numeric text throws NumberFormatException, caught
                    // below.
                    String[] ids = uriString.split("=post");
                    if (ids == null || ids.length < 2) {
                        return;
                    }
                    String id = ids[1];
                    if (id == null) {
                        return;
                    }
                    int stringIntId = Integer.parseInt(id);
                    stringIntId = stringIntId / 21;
                    stringId = String.valueOf(stringIntId);
                    bundle.putString("postId", stringId);
                }

                switch (index) {
                    case 0:
                        PostDetailFragment postDetailFragment = PostDetailFragment.newInstance(bundle);
                        // A screen opens at once only when some instance is running and the user
                        // is logged in. onResume sets the running flag after onCreate calls this,
                        // so on a fresh launch the fragment is usually queued in
                        // savedFragmentsList instead.
                        if (isActivityRunning && preference.getIsLogin()) {
                            replaceFragment(postDetailFragment);
                        } else {
                            savedFragmentsList.add(postDetailFragment);
                            isOpenFromSaved = true;
                        }
                        break;
                    case 1:
                        PetforAdoptionDetailsFragment fragment = PetforAdoptionDetailsFragment.newInstance(stringId, "adoptsalebyid");
                        if (isActivityRunning && preference.getIsLogin()) {
                            replaceFragment(fragment);
                        } else {
                            savedFragmentsList.add(fragment);
                            isOpenFromSaved = true;
                        }
                        break;
                    case 2:
                    case 3:
                        try {
                            FindPetDetailsFragment findPetDetailsFragment = FindPetDetailsFragment.newInstance(stringId, "lostfoundpetbyid");
                            if (isActivityRunning && preference.getIsLogin()) {
                                replaceFragment(findPetDetailsFragment);
                            } else {
                                savedFragmentsList.add(findPetDetailsFragment);
                                isOpenFromSaved = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 4:

                        break;
                    case 5:
                        FileLog.e("TAG Detail " + index);
                        break;
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void openServiceProviderDetailScreen(String serviceBookingId) {
        ServiceBookedDetailFragment detailFragment = ServiceBookedDetailFragment.newInstance(null, null, serviceBookingId);
        replaceFragment(detailFragment);
    }

    /**
     * Creates the location delegate once and reuses it, then asks for a single high accuracy fix,
     * falling back to the last known location after 3000 ms. Called at startup for the current
     * address and on every poll tick during a walk.
     */
    public void createLocationRequest() {
        if (easyLocationDelegate == null) {
            easyLocationDelegate = new EasyLocationDelegate1(this, this);
            easyLocationDelegate.onCreate();
        }
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY) // Request very accurate locations
                .setInterval(3000L) // Set desired interval between receiving regular location updates - 3 sec
                .setFastestInterval(3000L) // Set lowest acceptable interval between locations - 3 sec
                .setSmallestDisplacement(1); // Set lowest acceptable displacement between locations - 1 meter

        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000L)
                .build();
        // Only one fix is requested per call, so each walk poll tick yields at most one location
        // upload.
        easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationReceived(Location location) {
        easyLocationDelegate.getLocationAdrres(location, new EasyLocationDelegate1.LocationAddress() {
            @Override
            public void fetchedAddress(String currentLocation) {
                if (!isToSendLocation) {
                    PreferenceStore.getInstance().setLocation(currentLocation);
                    mData = new LocationData();
                    mData.setLat(String.valueOf(location.getLatitude()));
                    mData.setLogn(String.valueOf(location.getLongitude()));
                    mData.setAddress(currentLocation);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.fetchedcurrentaddress, mData);
                } else {
                    // Without a stored walking id there is nothing to report, so the pending
                    // runnable is cancelled and the field nulled, which also stops any run already
                    // queued.
                    if (!TextUtils.isEmpty(preference.getWalkingStartedId())) {
                        startWalk(JsonRequestMaker.createStartWalkJson(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                                preference.getWalkingStartedId()));
                    } else {
                        if (sendLocationRunnable != null) {
                            AndroidUtilities.cancelRunOnUIThread(sendLocationRunnable);
                        }
                        sendLocationRunnable = null;
                    }
                }
            }
        });
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    /**
     * Asks the service whether the user has a walk in progress. A body from JsonRequestMaker is
     * required; with none the tick does nothing, but the loop keeps running.
     */
    private void checkWalkStarted() {

        JsonObject object = JsonRequestMaker.getCheckIdJson();
        if (object == null) {
            return;
        }

        try {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(object.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parseObject) {
                    super.onParseSuccess(parseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject object = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        object = object.get("response").getAsJsonObject();
                        runCommon();
                        if (object.has("code")) {
                            // A success code with booking_id stores that id as the walking id when
                            // it differs and requests a fix to send; both branches request a fix.
                            if (object.get("code").getAsInt() == ResponseKeys.SUCESS_CODE && object.has("booking_id")) {
                                walkId = object.get("booking_id").getAsString();
                                if (!TextUtils.isEmpty(preference.getWalkingStartedId())
                                        && preference.getWalkingStartedId().equals(walkId)) {
                                    createLocationRequest();
                                } else {
                                    preference.setWalkingStartedId(walkId);
                                    createLocationRequest();
                                }
                            } else {
                                // Any other code means no active walk: the stored id is cleared
                                // and the loop stops. Transport failures only run runCommon, so
                                // the loop keeps polling.
                                preference.setWalkingStartedId(null);
                                AndroidUtilities.cancelRunOnUIThread(sendLocationRunnable);
                                sendLocationRunnable = null;
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one location for the active walk to the service URL. A null body sends nothing;
     * failures and responses only run runCommon, so nothing is retried until the next poll tick.
     */
    private void startWalk(JsonObject object) {

        if (object == null) {
            return;
        }

        try {
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(object.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parseObject) {
                    super.onParseSuccess(parseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject object = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        object = object.get("response").getAsJsonObject();
                        runCommon();
                        if (object.has("code")) {
                            object.get("code").getAsInt();
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    public void lockDrawer(boolean lock) {

    }

    /**
     * Closes any progress dialog, then sends a logout request for the stored user id, session and
     * device id. Only code 200 clears suggestions and runs logoutFromApp; any failure leaves the
     * user logged in.
     */
    public void logout() {
        AndroidUtilities.stopProgressDialog(this);
        try {
            JSONObject object = JsonRequestMaker.createLogoutRequest(preference.getId(), preference.getSessionId(), AndroidUtilities.deviceId());
            if (object == null) {
                return;
            }
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(object.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parseObject) {
                    super.onParseSuccess(parseObject);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        JsonObject object = new GsonBuilder().create().fromJson(response, JsonObject.class);
                        object = object.get("response").getAsJsonObject();
                        runCommon();
                        if (object.has("code")) {
                            int code = object.get("code").getAsInt();
                            if (code == 200) {
                                SuggestionsFetcher.getInstance().removeAll();
                                logoutFromApp();
                            }
                        }
                    } catch (Exception e) {
                        runCommon();
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears local state and shows the login screen. The explicit setters run after clear so each
     * key holds a known value, not just an absent one.
     */
    private void logoutFromApp() {
        preference.clear();
        preference.setSessionId("");
        preference.setId("");
        preference.setIsLogin(false);
        // The back stack is cleared before the login screen is shown, so back cannot return to
        // logged-in screens.
        clearBackStack();
        replaceFragment(new LoginFragment(),false, false);
        preference.setMyPets(null);
        preference.setUserDetail("");
        Boolean filtered = false;
        preference.setPetWalkingFilered(filtered);
        preference.setBoardingFiltered(filtered);
        preference.setHouseSittingFilered(filtered);
        preference.setDropInVisitFilered(filtered);
        preference.setFweightId(new ArrayList<>());
        preference.setFcategories(new ArrayList<>());
        preference.setFlat("0.0");
        preference.setFlng("0.0");
        preference.setFLocation("");
        preference.setFstartprice("");
        preference.setFendprice("");
        preference.setFdistance(new ArrayList<>());
        preference.setFvisit(new ArrayList<>());
        preference.setServiceradius("");
        // Resetting the banner flag, date and count lets the next user see the service banner on
        // their first open.
        preference.setNotInterested(false);
        preference.setOpenedDateBanner(null);
        preference.setAppOpenCountBanner(0);
        // The socket disconnect and chat database wipe run on the io scheduler, off the UI thread;
        // failures while subscribing are logged.
        if (ApplicationLoader.getChatDb() != null) {
            try {
                Maybe.fromCallable(() -> {
                    SocketClient.instance.disconnect();
                    ApplicationLoader.getChatDb().clearAllTables();
                    return false;
                }).subscribeOn(Schedulers.io())
                        .subscribe();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }

        // The Facebook session is ended only when a token exists.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }
}
