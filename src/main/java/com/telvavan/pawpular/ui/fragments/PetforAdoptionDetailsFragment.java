/*
 * Shows one pet adoption post, either from an Adoption passed in the arguments or fetched from the
 * server by id and type once a location is known. The lifecycle sets the order: onCreate reads the
 * arguments and reports a view of the post, onCreateView sets up the toolbar, and onViewCreated
 * finds the views and then fills them through setData. When there is no post yet, setData hides
 * the layout and waits for a location, from the stored last location or a fetchedcurrentaddress
 * notification, before getAdoptionData loads the post and calls setData again. A thumbnail strip,
 * an image pager and a row of dots stay in step through onItemClickListner and the page-change
 * listener. The toolbar offers the poster a confirmed delete that posts a notification, and offers
 * other users a contact screen.
 */
package com.telvavan.pawpular.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class PetforAdoptionDetailsFragment extends BaseFragment implements PetAdoptionImagesAdapter.OnClickListner, NotificationCenter.NotificationCenterDelegate {
    /**
     * The post being shown; set from the arguments in parseData or from the server reply in
     * getAdoptionData, and null until one of them runs, which is what setData branches on.
     */
    private Adoption adoption;
    /**
     * Bundle keys written by the three-argument newInstance and read back in parseData.
     */
    public static final String ADOPTION = "ADOPTION";
    public static final String ITEMPOSITION = "itemPosition";
    public static final String MARKER = "marker";
    private ImageView profileimg;
    private PetAdoptionImagesAdapter petAdoptionImagesAdapter;
    private RecyclerView petimagesList;
    private TextView title, postedbyusername, postedbyname, date, distance, category, breed, color, ageView, gender,
            about_pet, emailid, phonenumber, views;
    /**
     * Full-size image URLs for the pager; the thumbnail list comes separately from getThumbimg.
     */
    private ArrayList<String> IMAGE_NAME;
    private ViewPager viewPager;
    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * One bullet TextView per pager page, built in setUiPageViewController and recoloured in
     * onPageSelected; dotsCount is the array length.
     */
    private TextView[] dots;
    private int dotsCount;
    private LinearLayout dotsLayout;
    private LinearLayout callBtn, emailBtn;
    private ImageButton redirectBtn;
    private String imagePath;
    private View adoptionLayout;
    private ProgressBar progressBar;
    /**
     * Set only by the two-argument newInstance and sent by getAdoptionData to request the post by
     * id.
     */
    private String type;
    private String petId;
    /**
     * Coordinates as strings, taken from the last known location or from a LocationData
     * notification, and sent with the detail request.
     */
    private String lat, lon;
    private RequestUtil mRequestUtil;
    private PreferenceStore mPreferenceStore;
    /**
     * Both come from the arguments and are handed back unchanged after a delete; markerID "view"
     * picks a different exit path in deletePost.
     */
    private int itemPosition;
    private String markerID;

    public PetforAdoptionDetailsFragment() {

    }

    /**
     * Puts the post, its list position and marker into the arguments bundle, so parseData can
     * restore them in onCreate.
     */
    public static PetforAdoptionDetailsFragment newInstance(Adoption adoption, int itemPosition, String marker) {
        Bundle args = new Bundle();
        args.putSerializable(ADOPTION, adoption);
        args.putInt(ITEMPOSITION, itemPosition);
        args.putString(MARKER, marker);
        PetforAdoptionDetailsFragment fragment = new PetforAdoptionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the fields directly and adds no arguments, so parseData leaves adoption null and
     * setData takes the load-by-id path.
     */
    public static PetforAdoptionDetailsFragment newInstance(String petId, String type) {
        PetforAdoptionDetailsFragment fragment = new PetforAdoptionDetailsFragment();
        fragment.petId = petId;
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mRequestUtil must exist before parseData, because parseData calls addView, which sends
        // through it.
        mRequestUtil = new RequestUtil();
        mPreferenceStore = PreferenceStore.getInstance();
        // Registered here and removed in onDestroy, so location updates reach
        // didReceivedNotification for the fragment's whole life.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.fetchedcurrentaddress);
        parseData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate, so a post from the arguments is already known for the owner check;
        // on the load-by-id path adoption is still null here and the mail button is shown.
        setToolbar();
        return inflater.inflate(R.layout.petforadoption_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initView must run first, because setData writes into the views it looks up.
        setData();
    }

    private void setData() {
        // With a post, every field is filled at once; without one, the else branch starts the
        // location-then-fetch sequence.
        if (adoption != null && adoption instanceof Adoption) {
            title.setText(adoption.getTitle());
            postedbyusername.setText(adoption.getPostedbyusername());
            postedbyname.setText(adoption.getPostedbyname());
            date.setText(adoption.getDate());
            distance.setText(adoption.getDistance());
            category.setText(Categories.categoriesName(adoption.getCatid()));
            breed.setText(adoption.getBreed());
            color.setText(adoption.getColor());
            views.setText(adoption.getViews());
            String age = adoption.getAge();
            String ages = "-";
            // Age holds a yyyy-mm-dd date; for "2018-03-15" the split gives 2018, 3 and 15 for
            // getAge, while an empty value or the all-zero date leaves "-". A malformed date is
            // caught and also leaves "-".
            if (!TextUtils.isEmpty(age) && !"0000-00-00".equals(age)) {
                try {
                    String[] strings = age.split("-");
                    ages = AndroidUtilities.getAge(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A computed age of "0" is shown as "-", the same as a missing date.
            if ("0".equals(ages)) ageView.setText("-");
            else ageView.setText(ages);
            gender.setText(adoption.getGender());
            about_pet.setText(adoption.getDescription());
            phonenumber.setText(adoption.getPhoneno());
            emailid.setText(adoption.getEmail());
            // First full-size image, or an empty string when the post has no images.
            imagePath = adoption.getPetpost_img().size() > 0 ? adoption.getPetpost_img().get(0) : "";
            GlideUtils.loadcircleImage(adoption.getPostedbyimage(), profileimg, R.drawable.pic_user);
            // Thumbnails and pager pages are built from two separate lists; a tapped thumbnail's
            // index is used directly as a pager page.
            petAdoptionImagesAdapter = new PetAdoptionImagesAdapter(adoption.getThumbimg(), this);
            petimagesList.setAdapter(petAdoptionImagesAdapter);
            IMAGE_NAME = adoption.getPetpost_img();
            imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getChildFragmentManager(), IMAGE_NAME);
            viewPager.setAdapter(imageFragmentPagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
            // Runs after the pager adapter is set, because the dot count is read from that
            // adapter.
            setUiPageViewController();
        } else {
            // No adoption passed in: load it by id once a location is known
            progressBar.setVisibility(View.VISIBLE);
            adoptionLayout.setVisibility(View.GONE);
            // The layout stays hidden behind the progress bar until getAdoptionData succeeds.
            Location location = preferenceStore.getLastKnownLocation();
            if (location != null) {
                lat = String.valueOf(location.getLatitude());
                lon = String.valueOf(location.getLongitude());
                getAdoptionData();
            } else
                ((MainActivity) activity).createLocationRequest();
        }
    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(getResources().getString(R.string.petdetails));
            // Only the poster, matched by id ignoring case, sees the delete button; everyone else,
            // including the load-by-id path, gets the mail button.
            if (adoption != null && adoption.getPostedbyid().equalsIgnoreCase(preferenceStore.getId())) {
                deleteBtn.setVisibility(View.VISIBLE);
            } else {
                mailBtn.setVisibility(View.VISIBLE);
                mailBtn.setImageResource(R.drawable.mail_icon_new);
            }
            // Deleting asks for confirmation first; deletePost runs only on the positive button.
            deleteBtn.setOnClickListener(view -> {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.delete_post))
                        .setMessage(activity.getResources().getString(R.string.delete_msg))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, (dialog, whichButton) -> deletePost())
                        .setNegativeButton(android.R.string.no, null).show();
            });
            // Opens the contact screen with the current post.
            mailBtn.setOnClickListener(view -> activity.replaceFragment(ContactuserFragment.newInstance(adoption)));
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {
        views = view.findViewById(R.id.views);
        viewPager = view.findViewById(R.id.pager);
        progressBar = view.findViewById(R.id.progressBar);
        adoptionLayout = view.findViewById(R.id.adoption_layout);
        dotsLayout = view.findViewById(R.id.viewPagerCountDots);
        title = view.findViewById(R.id.title);
        redirectBtn = view.findViewById(R.id.redirectBtn);
        // Uses the post's own coordinates, not the device's.
        redirectBtn.setOnClickListener(view1 -> {
            AndroidUtilities.redirect(adoption.getLatitude(), adoption.getLongitude());
        });
        callBtn = view.findViewById(R.id.callBtn);
        callBtn.setOnClickListener(view1 -> {
            // From Android M on, CALL_PHONE is a runtime permission; without it the request goes
            // out with code 1 and the call is retried in onRequestPermissionsResult once it is
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
            }
            AndroidUtilities.callPhone(adoption.getPhoneno());
        });
        postedbyusername = view.findViewById(R.id.postedbyusername);
        postedbyname = view.findViewById(R.id.postedbyname);
        date = view.findViewById(R.id.date);
        distance = view.findViewById(R.id.distance);
        category = view.findViewById(R.id.category);
        breed = view.findViewById(R.id.breed);
        color = view.findViewById(R.id.color);
        ageView = view.findViewById(R.id.age);
        gender = view.findViewById(R.id.gender);
        about_pet = view.findViewById(R.id.about_pet);
        emailid = view.findViewById(R.id.emailid);
        phonenumber = view.findViewById(R.id.phonenumber);
        profileimg = view.findViewById(R.id.profileimg);
        petimagesList = view.findViewById(R.id.petimages);
        petimagesList.setHasFixedSize(true);
        // Thumbnails scroll horizontally in a fixed-size list.
        petimagesList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void parseData() {
        Bundle bundle = getArguments();
        // Only the three-argument newInstance stores ADOPTION, so the two-argument path skips this
        // block entirely.
        if (bundle != null && bundle.containsKey(ADOPTION)) {
            adoption = (Adoption) bundle.getSerializable(ADOPTION);
            itemPosition = bundle.getInt(ITEMPOSITION);
            markerID = bundle.getString(MARKER);
            // Each onCreate with a post from the arguments reports one view to the server.
            addView();
        }
    }


    @Override
    public void onItemClickListner(int position) {
        // Keeps the pager on the thumbnail that was tapped; the dots follow through
        // onPageSelected.
        viewPager.setCurrentItem(position);
    }

    // Reports a view of this adoption post to the server
    private void addView() {
        try {
            // The body carries the stored user id, session id and the post id.
            JSONObject jsonObject = new JsonRequestMaker().countAdoptionView(mPreferenceStore.getId(), mPreferenceStore.getSessionId(), adoption.getId());
            // mRequestUtil is shared with getAdoptionData, so it is reset before new request
            // settings are built.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            // The delegate is attached before sendRequest, so the call reports back to it.
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    // A successful view count only logs the reply; nothing on screen changes.
                    FileLog.e(response);
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.showToast(getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deletePost() {
        try {
            // Uses its own RequestUtil, declared final so the delegate can deserialize the reply
            // with it.
            PreferenceStore store = PreferenceStore.getInstance();
            // The progress dialog is stopped on every exit: success, server failure, connection
            // failure and exception.
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = JsonRequestMaker.deleteAdoption(store.getId(), store.getSessionId(), adoption.getId());
            final RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars vars = requestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object parsedResponse) {
                    super.onParseSuccess(parsedResponse);
                }

                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The result sits under the "response" key; only code 200 counts as deleted.
                    ResponseData data = requestUtil.deserialize(response, ResponseData.class, "response");
                    if (data.getCode() == 200) {
                        AndroidUtilities.showToast(data.getMessage());
                        // When the marker is "view", one extra fragment is removed before going
                        // back, and a refreshData notification is posted.
                        if (markerID != null && markerID.equals("view")) {
                            activity.removeFragments(1);
                            onBackPressed();
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData);
                        } else {
                            onBackPressed();
                            // Otherwise the notification carries the position and marker this
                            // fragment was opened with.
                            DocumentObject obj = new DocumentObject();
                            obj.itemPosition = itemPosition;
                            obj.markerID = markerID;
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.deletepost, obj);
                        }
                    } else {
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            // Errors while building or sending the request show the same server-issue message as a
            // failed request.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the CALL_PHONE request made by the call button.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidUtilities.callPhone(adoption.getPhoneno());
            } else {
                //Displaying another toast if permission is not granted
                AndroidUtilities.showToast(getResources().getString(R.string.permission_denied));
            }
        }
    }

    private void setUiPageViewController() {
        // One dot per pager page; the first is blue to match page 0, and the rest are grey.
        dotsCount = imageFragmentPagerAdapter.getCount();
        dots = new TextView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(getActivity());
            // The HTML entity renders as a bullet character.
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

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // All dots are greyed and then only the selected page is coloured blue; the position
            // stays below dotsCount because both come from the same adapter.
            for (int i = 0; i < dotsCount; i++) {
                dots[i].setTextColor(getResources().getColor(R.color.grey_color));
            }
            dots[position].setTextColor(getResources().getColor(R.color.blue));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver call in onCreate.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.fetchedcurrentaddress);
    }

    private void getAdoptionData() {
        // Without an id there is nothing to fetch, so a location notification on the argument path
        // sends no request.
        if (petId == null)
            return;
        // Reuses the shared RequestUtil and resets it, or creates one if needed.
        if (mRequestUtil == null)
            mRequestUtil = new RequestUtil();
        else
            mRequestUtil.reset();
        // The body is built from the post type, id and the current lat and lon strings.
        JsonObject jsonObject = JsonRequestMaker.getPetDetailById(type, petId, lat, lon);
        mRequestUtil.builder().setDataString(jsonObject.toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);
                // Hidden before parsing, so a failed parse leaves both the spinner and the layout
                // hidden.
                progressBar.setVisibility(View.GONE);
                try {
                    Gson gson = new GsonBuilder().create();
                    // The payload sits under "response"; a missing key or a non-object value
                    // throws and is caught below, leaving the progress bar and the layout hidden.
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class).get("response").getAsJsonObject();
                    // Only code 200 shows and fills the screen; any other code keeps the layout
                    // hidden, with no message.
                    if (jsonObject != null && jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                        // The server's message is shown as a toast on success, and the listing is
                        // read from "mylisting".
                        AndroidUtilities.showToast(jsonObject.get("message").getAsString());
                        JsonObject object = jsonObject.get("mylisting").getAsJsonObject();
                        adoption = gson.fromJson(object, Adoption.class);
                        adoptionLayout.setVisibility(View.VISIBLE);
                        // Now that adoption is set, setData takes its first branch and fills the
                        // views.
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shown before sending; it is hidden again only by a successful reply.
        progressBar.setVisibility(View.VISIBLE);
        mRequestUtil.sendRequest();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Location has arrived, so the detail request can be sent from it; if petId is null,
        // getAdoptionData returns without sending.
        if (id == NotificationCenter.fetchedcurrentaddress) {
            // Arguments that are not LocationData keep the earlier lat and lon, but the request is
            // still attempted.
            if (args.length > 0 && args[0] instanceof LocationData) {
                lat = ((LocationData) args[0]).getLat();
                lon = ((LocationData) args[0]).getLogn();
            }
            getAdoptionData();
        }
    }
}
