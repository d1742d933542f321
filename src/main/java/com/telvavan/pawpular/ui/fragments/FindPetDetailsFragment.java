/*
 * Shows one pet post (lost, found or for adoption) with its photos, poster, details and contact
 * actions, and lets its owner delete it. The post comes either as a serialized Adoption in the
 * arguments or, when none is given, is fetched by id and type together with the device location.
 * The lifecycle order matters: onCreate parses the arguments and counts a view, onCreateView sets
 * up the toolbar using the parsed post, and onViewCreated finds the views before setData fills
 * them. A single RequestUtil is shared by the view count, delete and fetch requests, and it is
 * reset before each one.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.model.LocationData;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ImageFragmentPagerAdapter;
import com.telvavan.pawpular.ui.adapter.PetAdoptionImagesAdapter;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as the click listener for the image adapter and as a NotificationCenter delegate, so it can
 * retry the fetch once the activity reports a fresh address.
 */
public class FindPetDetailsFragment extends BaseFragment implements PetAdoptionImagesAdapter.OnClickListner, NotificationCenter.NotificationCenterDelegate {

    /**
     * The key under which newInstance stores the Adoption; parseData only reads the other two keys
     * when this one is present.
     */
    public static final String FINDPETS = "FINDPETS";
    public static final String ITEMPOSITION = "itemPosition";
    public static final String MARKER = "marker";
    /**
     * The post being shown. It stays null until parseData or a successful fetch sets it, and the
     * click handlers and setToolbar read it.
     */
    private Adoption adoption;
    /**
     * One bullet per pager page; dotsCount holds the same length so the page listener can recolour
     * every bullet.
     */
    private TextView[] dots;
    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    private ArrayList<String> IMAGE_NAME;
    private View adoptionLayout;
    private TextView title;
    private TextView views;
    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView postedbyusername, postedbyname, date, distance, category, breed, about_pet, color, ageview, gender;
    private ImageView profileimg;
    private int dotsCount;
    private PreferenceStore mPreferenceStore;
    private RequestUtil mRequestUtil;
    /**
     * The list position and marker id are passed back unchanged in the deletion notification, so
     * whoever opened this screen can drop the right entry.
     */
    private int itemPosition;
    private ImageButton redirectBtn;
    private String markerID;
    private View callBtn;
    /**
     * These coordinates are kept as strings because getPetDetailById takes them in that form. They
     * are set from the last known location or from a LocationData notification.
     */
    private String lat;
    private String lon;
    /**
     * These default id and type values are what getFindPetData sends unless the id-based factory
     * replaces them.
     */
    private String petId = "3549";
    private String type = "lostfoundpetbyid";
    private TextView tvType;
    private LinearLayout rewards;
    private TextView tvRewardText;

    public FindPetDetailsFragment() {
    }

    /**
     * Puts the post, its position and its marker id into the arguments bundle, which is the only
     * input parseData reads.
     */
    public static FindPetDetailsFragment newInstance(Adoption adoption, int position, String markerID) {
        Bundle args = new Bundle();
        args.putSerializable(FINDPETS, adoption);
        args.putInt(ITEMPOSITION, position);
        args.putString(MARKER, markerID);
        FindPetDetailsFragment fragment = new FindPetDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the id and type on fields instead of in the arguments. parseData therefore finds no
     * post, adoption stays null, and setData goes down the fetch path.
     */
    public static FindPetDetailsFragment newInstance(String petId, String type) {
        FindPetDetailsFragment fragment = new FindPetDetailsFragment();
        fragment.petId = petId;
        fragment.type = type;
        return fragment;
    }

    /**
     * parseData runs here, before onCreateView, so that setToolbar can already compare the poster
     * with the current user. The observer added here is removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before parseData because addView, which parseData calls, sends its request
        // through this instance.
        mRequestUtil = new RequestUtil();
        mPreferenceStore = PreferenceStore.getInstance();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.fetchedcurrentaddress);
        parseData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configured before inflation. This relies on adoption having been set in onCreate; a post
        // fetched later does not change the toolbar.
        setToolbar();
        return inflater.inflate(R.layout.petforadoption_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because setData writes into the view fields that initView looks
        // up.
        initView(view);
        setData();
    }

    /**
     * Has two paths. With a post present, it fills every field, the image pager and the page dots.
     * Otherwise it hides the post layout and starts a fetch, or asks for a location first when
     * none is stored.
     */
    private void setData() {
        if (adoption != null && (adoption instanceof Adoption)) {

            // Rewards show for any post whose is_for is not "Adopt" (compared ignoring case). An
            // empty price is shown as "$00.00".
            if (!"Adopt".equalsIgnoreCase(adoption.getIs_for())) {
                rewards.setVisibility(View.VISIBLE);
                tvRewardText.setText(!adoption.getPrice().isEmpty() ? adoption.getPrice() : "$00.00");
            } else rewards.setVisibility(View.GONE);

            title.setText(adoption.getTitle());
            postedbyusername.setText(adoption.getPostedbyusername());
            postedbyname.setText(adoption.getPostedbyname());
            date.setText(adoption.getDate());
            distance.setText(adoption.getDistance());
            category.setText(Categories.categoriesName(adoption.getCatid()));
            breed.setText(adoption.getBreed());
            color.setText(adoption.getColor());
            tvType.setText(adoption.getIs_for());
            views.setText(adoption.getViews());
            gender.setText(adoption.getGender());
            about_pet.setText(adoption.getDescription());
            // Age starts as "-" and only changes when the stored value parses. Empty values and
            // the all-zero date keep the dash.
            String _age = "-";
            String age = adoption.getAge();
            if (!TextUtils.isEmpty(age) && !"0000-00-00".equals(age)) {
                try {
                    // The fields are read as day, month and year in that order: "05-03-2019"
                    // becomes day 5, month 3, year 2019 for getAge. Any parse failure is caught
                    // and leaves "-".
                    String[] dates = age.split("-");
                    int day = Integer.parseInt(dates[0]);
                    int month = Integer.parseInt(dates[1]);
                    int year = Integer.parseInt(dates[2]);
                    _age = AndroidUtilities.getAge(day, month, year);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A computed age of "0" is also shown as a dash.
            if ("0".equals(_age))
                ageview.setText("-");
            else ageview.setText(_age);
            GlideUtils.loadcircleImage(adoption.getPostedbyimage(), profileimg, R.drawable.pic_user);
            IMAGE_NAME = adoption.getPetpost_img();
            // The pager adapter is built from the post's image list. Page 0 is selected so that it
            // matches the first bullet, which setUiPageViewController colours blue.
            imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getChildFragmentManager(), IMAGE_NAME);
            viewPager.setAdapter(imageFragmentPagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
            callBtn.setVisibility(View.VISIBLE);
            // Must follow the adapter setup, because the bullet count is read from the adapter.
            setUiPageViewController();
        } else {
            // The post layout stays hidden until getFindPetData succeeds, shows it again and
            // re-enters this method.
            adoptionLayout.setVisibility(View.GONE);
            // With no stored location, the activity is asked to request one. The result comes back
            // as a fetchedcurrentaddress notification, which triggers the fetch.
            Location location = preferenceStore.getLastKnownLocation();
            if (location != null) {
                lat = String.valueOf(location.getLatitude());
                lon = String.valueOf(location.getLongitude());
                getFindPetData();
            } else ((MainActivity) activity).createLocationRequest();
        }
    }

    /**
     * Locks the drawer, clears the toolbar and shows only the back button and title. The owner,
     * whose posted-by id matches the stored id ignoring case, sees a delete icon; everyone else
     * sees a share icon. For a post fetched by id, adoption is still null here, so the share icon
     * is shown. Both listeners are attached whatever is visible.
     */
    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getString(R.string.petdetails));
            if ((adoption != null) && (adoption.getPostedbyid().equalsIgnoreCase(preferenceStore.getId()))) {
                deleteBtn.setVisibility(View.VISIBLE);
                deleteBtn.setImageResource(R.drawable.delete_icon);
            } else {
                mailBtn.setVisibility(View.VISIBLE);
                mailBtn.setImageResource(R.drawable.ic_share_white_24dp);
            }
            // Deleting asks for confirmation first. Only the positive button calls deletePost; the
            // negative button just closes the dialog.
            deleteBtn.setOnClickListener(v -> new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.delete_post))
                    .setMessage(activity.getResources().getString(R.string.delete_msg))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> deletePost())
                    .setNegativeButton(android.R.string.no, null).show());
            mailBtn.setOnClickListener(v -> openBottomAlertDialog(adoption));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Shows a bottom sheet of share targets for the post, with delete and edit hidden. Each target
     * dismisses the sheet before it acts. Any exception while building the sheet is caught and
     * printed, so the sheet may simply not appear.
     */
    private void openBottomAlertDialog(final Adoption adoption) {
        try {
            final View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setView(view);
            builder.setCancelable(true);

            FrameLayout deleteLayout = view.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = view.findViewById(R.id.tvDeletePost);
            FrameLayout editLayout = view.findViewById(R.id.flEditPost);
            FrameLayout facebookLayout = view.findViewById(R.id.flShareOnFacebook);
            FrameLayout twitterLayout = view.findViewById(R.id.flShareOnTwitter);
            FrameLayout emailLayout = view.findViewById(R.id.flEmailPost);
            FrameLayout messageLayout = view.findViewById(R.id.flMessagePost);
            View moreLayout = view.findViewById(R.id.flMore);
            FrameLayout closeLayout = view.findViewById(R.id.flClose);

            deleteLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            facebookLayout.setVisibility(View.VISIBLE);
            twitterLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);

            final android.app.AlertDialog dialog = builder.create();

            // The dialog sits at the bottom of the screen with no title. Clearing FLAG_DIM_BEHIND
            // leaves the content behind it undimmed.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            final WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(wlp);
            wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            wlp.x = 0;
            wlp.y = 0;
            dialog.show();

            facebookLayout.setOnClickListener(v -> {
                dialog.dismiss();
                shareOnFacebook(adoption, 0);
            });

            twitterLayout.setOnClickListener(v -> {
                dialog.dismiss();
                shareOnTwitter(adoption, 0);
            });

            emailLayout.setOnClickListener(v -> {
                dialog.dismiss();
                mailPost(adoption, 0);
            });

            messageLayout.setOnClickListener(v -> {
                dialog.dismiss();
                smsPost(adoption, 0);
            });

            // Sends the share link as plain text through the system chooser, so the user picks any
            // app that accepts text.
            moreLayout.setOnClickListener(v -> {
                dialog.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, adoption.getSharelink());
                activity.startActivity(Intent.createChooser(share, "Share"));
            });

            closeLayout.setOnClickListener(v -> dialog.dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the messaging app with the share link as the message body, prefixed with a short line
     * of text. A null post does nothing, and a failure to start the activity is only printed.
     */
    private void smsPost(Adoption data, int id) {
        if (data == null)
            return;
        try {
            String sms = " Shared via pawpular " + data.getSharelink();
            Intent intentsms = new Intent(Intent.ACTION_VIEW);
            intentsms.putExtra("sms_body", sms);
            intentsms.setType("vnd.android-dir/mms-sms");
            activity.startActivity(intentsms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a plain-text intent with a fixed subject and the share link in the body. No recipient
     * is set, so the user chooses the app and the address.
     */
    private void mailPost(Adoption data, int id) {
        if (data == null)
            return;
        try {
            String url = "Shared via pawpular " + data.getSharelink();
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Pawpular");
            emailIntent.putExtra(Intent.EXTRA_TEXT, url);
            activity.startActivity(emailIntent);
            System.out.println("ShareFragment.onClickGmail");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tweets the share link. If there is no access token yet, OAuth starts first and the login
     * listener's onSuccess submits the tweet. Otherwise the tweet is submitted at once. A progress
     * dialog is shown for the submit, and the tweet listener closes it whether the post succeeds
     * or fails. A failed login does nothing.
     */
    private void shareOnTwitter(final Adoption postData, int i) {
        if (postData == null)
            return;

        final TwitterUtil twitterUtil = TwitterUtil.getInstance(activity, false);
        twitterUtil.setListener(new TwitterUtil.LoginTwitterListener() {
            @Override
            public void onSuccess() {
                if (twitterUtil != null) {
                    AndroidUtilities.startProgressDialog(activity);
                    twitterUtil.onSubmit(postData.getSharelink());
                }
            }

            @Override
            public void onFailure() {

            }
        });

        twitterUtil.setTweetListener(new TwitterUtil.TweetListener() {
            @Override
            public void onPostSuccess() {
                // The dialog is closed through runOnUiThread in both tweet outcomes.
                activity.runOnUiThread(() -> {
                    AndroidUtilities.stopProgressDialog(activity);
                });
            }

            @Override
            public void onPostFailure() {
                activity.runOnUiThread(() -> {
                    AndroidUtilities.stopProgressDialog(activity);
                });
            }
        });

        if (twitterUtil != null) {
            if (twitterUtil.getAccessToken() == null) {
                twitterUtil.onOAuth();
            } else {
                AndroidUtilities.startProgressDialog(activity);
                twitterUtil.onSubmit(postData.getSharelink());
            }
        }
    }

    /**
     * Facebook sharing is handled entirely by MainActivity; this method only drops a null post.
     */
    private void shareOnFacebook(final Adoption postData, int position) {
        if (postData == null)
            return;

        ((MainActivity) activity).shareOnFacebook(postData);

    }

    /**
     * Looks up the views and wires their actions. Rewards are made visible here, and setData later
     * hides them for adoption posts.
     */
    private void initView(View view) {
        views = view.findViewById(R.id.views);
        tvType = view.findViewById(R.id.tvType);
        tvRewardText = view.findViewById(R.id.tvRewardText);
        rewards = view.findViewById(R.id.rewards);
        rewards.setVisibility(View.VISIBLE);
        dotsLayout = view.findViewById(R.id.viewPagerCountDots);
        viewPager = view.findViewById(R.id.pager);
        adoptionLayout = view.findViewById(R.id.adoption_layout);
        title = view.findViewById(R.id.title);
        redirectBtn = view.findViewById(R.id.redirectBtn);
        // Opens directions to the post's latitude and longitude.
        redirectBtn.setOnClickListener(v -> AndroidUtilities.redirect(adoption.getLatitude(), adoption.getLongitude()));

        callBtn = view.findViewById(R.id.callBtn);
        // On API 23 and above, a missing CALL_PHONE permission is requested with code 1. That tap
        // then places no call; onRequestPermissionsResult places it once permission is granted. An
        // empty phone number is ignored in both paths.
        callBtn.setOnClickListener(v -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                    ApplicationLoader.applicationContext.checkSelfPermission(android.Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
            } else if (!TextUtils.isEmpty(adoption.getPhone()))
                AndroidUtilities.callPhone(adoption.getPhone());
        });

        // Opens a chat with the poster, keyed by their node user id. Any exception while building
        // the chat screen is caught and printed.
        view.findViewById(R.id.messageBtn).setOnClickListener(v -> {
            try {
                ChatFragment fragment = new ChatFragment();
                Bundle bundle = new Bundle();
                bundle.putString("friendId", adoption.getNode_userid());
                bundle.putString("userName", adoption.getPostedbyusername());
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The email row and its label both open an email to the poster's address.
        view.findViewById(R.id.flContactEmail).setOnClickListener(v -> AndroidUtilities.sendEmail(adoption.getEmail()));
        view.findViewById(R.id.tvContactByEmail).setOnClickListener(v -> AndroidUtilities.sendEmail(adoption.getEmail()));

        postedbyusername = view.findViewById(R.id.postedbyusername);
        postedbyname = view.findViewById(R.id.postedbyname);
        date = view.findViewById(R.id.date);
        distance = view.findViewById(R.id.distance);
        category = view.findViewById(R.id.category);
        breed = view.findViewById(R.id.breed);
        color = view.findViewById(R.id.color);
        ageview = view.findViewById(R.id.age);
        gender = view.findViewById(R.id.gender);
        about_pet = view.findViewById(R.id.about_pet);
        profileimg = view.findViewById(R.id.profileimg);

        // The avatar, display name and username all lead to the poster's profile.
        profileimg.setOnClickListener(v -> openProfile());
        postedbyname.setOnClickListener(v -> openProfile());
        postedbyusername.setOnClickListener(v -> openProfile());
    }

    /**
     * Passes the poster's id, username and display name to ProfileFragment.
     */
    private void openProfile() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", adoption.getPostedbyid());
        bundle.putString("userName", adoption.getPostedbyusername());
        bundle.putString("displayName", adoption.getPostedbyname());
        activity.replaceFragment(ProfileFragment.newInstance(false, bundle));
    }

    /**
     * Reads the post only when the arguments contain FINDPETS. Only then is a view counted, so
     * posts fetched by id send no view-count request.
     */
    private void parseData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(FINDPETS)) {
                adoption = (Adoption) bundle.getSerializable(FINDPETS);
                itemPosition = bundle.getInt(ITEMPOSITION);
                markerID = bundle.getString(MARKER);
                addView();
            }
        }
    }

    /**
     * A tap on an image in the adapter moves the pager to that page.
     */
    @Override
    public void onItemClickListner(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Posts the current user id, session id and post id to the server to count one view. Success
     * only logs the response; server and connection failures show a toast. This runs from
     * onCreate, before the view exists.
     */
    private void addView() {
        try {
            JSONObject json = JsonRequestMaker.countAdoptionView(mPreferenceStore.getId(), mPreferenceStore.getSessionId(), adoption.getId());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(json.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    FileLog.e(response);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and sends a delete request. Posts not marked "Adopt" use the
     * lost/found delete call, and adoption posts use the adoption delete call. Each outcome
     * (success, server failure, connection failure, or an exception while building the request)
     * closes the dialog before showing its toast.
     */
    private void deletePost() {
        try {
            PreferenceStore mPreferenceStore = PreferenceStore.getInstance();
            AndroidUtilities.startProgressDialog(activity);
            final JSONObject json = !"Adopt".equalsIgnoreCase(adoption.getIs_for()) ?
                    JsonRequestMaker.deletefounandLost(mPreferenceStore.getId(), mPreferenceStore.getSessionId(),
                            adoption.getId()) :
                    JsonRequestMaker.deleteAdoption(mPreferenceStore.getId(), mPreferenceStore.getSessionId(),
                            adoption.getId());
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(json.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parsedItem) {
                    super.onParseSuccess(parsedItem);
                }

                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The reply is read from its "response" object; only code 200 counts as
                    // deleted.
                    ResponseData responseData = mRequestUtil.deserialize(response, ResponseData.class, "response");
                    if (responseData.getCode() == 200) {
                        AndroidUtilities.showToast(responseData.getMessage());
                        // A marker id of "view" removes one more fragment, goes back and posts
                        // refreshData. Any other marker goes back and posts deletefounpost
                        // carrying the list position and marker id, so that the opener can remove
                        // that entry.
                        if (markerID != null && markerID.equals("view")) {
                            activity.removeFragments(1);
                            onBackPressed();
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData);
                        } else {
                            onBackPressed();
                            DocumentObject documentObject = new DocumentObject();
                            documentObject.itemPosition = itemPosition;
                            documentObject.markerID = markerID;
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.deletefounpost, documentObject);
                        }
                    } else {
                        // A reply with any code other than 200 shows the delete error and leaves
                        // the post in place.
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));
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
     * Handles only request code 1, which the call button uses. A grant places the call at once if
     * a phone number exists. A denial, or an empty result, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(adoption.getPhone()))
                    AndroidUtilities.callPhone(adoption.getPhone());
            } else AndroidUtilities.showToast(activity.getString(R.string.permission_denied));
        }
    }

    /**
     * Adds one bullet per adapter page to the dots layout, with the first one blue and the rest
     * grey. For example, three images give three bullets, with bullet 0 blue.
     */
    private void setUiPageViewController() {
        dotsCount = imageFragmentPagerAdapter.getCount();
        dots = new TextView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            if (i == 0) {
                dots[i].setTextColor(getResources().getColor(R.color.blue));
                dotsLayout.addView(dots[i]);
            } else {
                dots[i].setTextColor(getResources().getColor(R.color.grey_color));
                dotsLayout.addView(dots[i]);
            }
        }
    }

    /**
     * Keeps the bullets in step with the pager. Both come from the same adapter, so each selected
     * position has a bullet.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Every bullet is first reset to grey, then the selected one turns blue. For example,
            // moving to page 2 greys bullets 0 and 1 and makes bullet 2 blue.
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setTextColor(getResources().getColor(R.color.grey_color));
            }
            dots[position].setTextColor(getResources().getColor(R.color.blue));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Requests one post by type, id and coordinates. A null id skips the request. The shared
     * RequestUtil is created if missing or reset if it exists, and only the request body is set
     * here.
     */
    private void getFindPetData() {
        if (petId == null) return;
        if (mRequestUtil == null)
            mRequestUtil = new RequestUtil();
        else mRequestUtil.reset();
        mRequestUtil.builder().setDataString(JsonRequestMaker.getPetDetailById(type, petId, lat, lon).toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonObject asJsonObject = gson.fromJson(response, JsonObject.class);
                    // From the reply's "response" object, code 200 shows its message and maps
                    // "lostlisting" into an Adoption. The layout is then shown again, and setData
                    // is re-entered, now taking the path with a post present. Other codes are
                    // ignored, and any parse error is only printed.
                    JsonObject responseobj = asJsonObject.get("response").getAsJsonObject();
                    if (responseobj != null && responseobj.has("code"))
                        if (responseobj.get("code").getAsInt() == 200) {
                            AndroidUtilities.showToast(responseobj.get("message").getAsString());
                            JsonObject petobject = responseobj.get("lostlisting").getAsJsonObject();
                            adoption = gson.fromJson(petobject, Adoption.class);
                            adoptionLayout.setVisibility(View.VISIBLE);
                            setData();
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRequestUtil.sendRequest();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // A freshly fetched address retries the fetch, from that place, while no post is loaded.
        if (id == NotificationCenter.fetchedcurrentaddress && adoption == null) {
            // The coordinates are replaced only when a LocationData arrives; otherwise the fetch
            // reuses the previous lat and lon.
            if (args.length > 0 && args[0] instanceof LocationData) {
                lat = ((LocationData) args[0]).getLat();
                lon = ((LocationData) args[0]).getLogn();
            }
            getFindPetData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.fetchedcurrentaddress);
    }
}
