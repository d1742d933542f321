/*
 * Shows the details of one lost or found pet listing, fetched from the server by the post id given
 * to newInstance. On each resume with no listing loaded yet, it starts a progress dialog and
 * either requests the details at once, when a stored location string is present, or first waits
 * for a single location fix from EasyLocationDelegate. A successful reply whose "response" object
 * carries code 200 is deserialized into the adoption field, and setData binds it to the views.
 * Because adoption is kept on the fragment, later resumes rebind it without another request.
 * initView must run before setData, since setData writes to the views that initView looks up.
 */
package com.telvavan.pawpular.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.service.EasyLocationDelegate;
import com.telvavan.pawpular.service.EasyLocationListener;
import com.telvavan.pawpular.service.EasyLocationRequest;
import com.telvavan.pawpular.service.EasyLocationRequestBuilder;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.PetAdoptionImagesAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

public class LostFoundPetDetailFragment extends BaseFragment implements PetAdoptionImagesAdapter.OnClickListner, EasyLocationListener {

    private RequestUtil mRequestUtil;
    private Adoption adoption;
    private Gson gson;
    private ImageView petimg, profileimg;
    private RecyclerView petimagesList;
    private TextView title, postedbyusername, postedbyname, date, distance, category, breed, color,
            age, gender, about_pet, phonenumber, emailid;
    TypefaceTextView found_by, found_by_head, rewardTextView;
    private PetAdoptionImagesAdapter petAdoptionImagesAdapter;
    /**
     * Filled from stored preferences in getCurrentLocation, then overwritten by a received fix in
     * onLocationReceived.
     */
    private double lat, lng;
    /**
     * URL of the first post image, or "" when the listing has none; showimageView hands this same
     * value to the photo viewer.
     */
    private String imagePath;
    /**
     * Created only when no stored location exists, so it stays null on the direct-request path;
     * onDestroyView checks for that.
     */
    private EasyLocationDelegate easyLocationDelegate;
    /**
     * postId and type are assigned directly by newInstance; a type of "PF" makes initView show the
     * found-by rows.
     */
    String postId;
    private String type;


    /**
     * One RequestUtil and one Gson per fragment, reused by every detail request.
     */
    public LostFoundPetDetailFragment() {
        mRequestUtil = new RequestUtil();
        gson = new GsonBuilder().create();
    }

    public static LostFoundPetDetailFragment newInstance(String id, String type) {
        LostFoundPetDetailFragment fragment = new LostFoundPetDetailFragment();
        fragment.postId = id;
        fragment.type = type;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lost_found_pet_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adoption means no successful fetch has happened yet, so the network path runs;
        // otherwise the cached listing is bound to the freshly created views.
        if (adoption == null) {
            AndroidUtilities.startProgressDialog(activity);
            getCurrentLocation();
        } else {
            setData();
        }
    }

    private void getCurrentLocation() {
        lat = preferenceStore.getAlat();
        lng = preferenceStore.getAlng();
        // A non-null, non-empty stored location skips the location fix and requests the details
        // straight away.
        if (preferenceStore.getALocation() != null && preferenceStore.getALocation().isEmpty() == false) {
            getLootFoundPetDetail();
        } else {
            easyLocationDelegate = new EasyLocationDelegate(activity, this);
            easyLocationDelegate.onCreate();
            LocationRequest locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).setInterval(5000).setFastestInterval(5000);
            final EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                    .setLocationRequest(locationRequest)
                    .setFallBackToLastLocationTime(3000)
                    .build();
            // Asks for one fix; the result comes back through onLocationReceived, which then makes
            // the detail request.
            easyLocationDelegate.requestSingleLocationFix(easyLocationRequest);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the delegate is only created when no stored location was found.
        if (easyLocationDelegate != null) {
            easyLocationDelegate.onDestroy();
        }
    }

    private void getLootFoundPetDetail() {
        try {
            // The payload carries the action "lostfoundpetbyid", session id, user id, post id and
            // the last known coordinates from preferences; a null payload ends the call with no
            // request sent.
            JsonObject jsonObject = JsonRequestMaker.createLostFoundPetRequest("lostfoundpetbyid",
                    preferenceStore.getSessionId(), preferenceStore.getId(), postId,
                    preferenceStore.getLastKnownLocation().getLatitude(),
                    preferenceStore.getLastKnownLocation().getLongitude());
            if (jsonObject == null) {
                return;
            }
            // The order is reset, then builder data, then delegate, then sendRequest; the request
            // is only sent once the delegate that handles its reply is in place.
            mRequestUtil.reset();
            mRequestUtil.builder().setDataString(jsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    JsonObject object = gson.fromJson(response, JsonObject.class);
                    if (object == null) {
                        return;
                    }
                    // A body without a "response" member, such as an error payload, gives null
                    // here and leaves the screen empty.
                    JsonObject jsonObject = object.getAsJsonObject("response");
                    // Only code 200 stores a listing; any other code leaves adoption null, so the
                    // next onResume fetches again.
                    if (jsonObject != null && jsonObject.has("code") && jsonObject.get("code").getAsInt() == 200) {
                        // The listing object is read from the "lostlisting" member of the
                        // "response" object.
                        adoption = mRequestUtil.deserialize(jsonObject.toString(), Adoption.class, "lostlisting");
                        setData();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(R.string.server_issue);

                }

                // Dismisses the progress dialog started in onResume; neither the success nor the
                // failure callback here dismisses it.
                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);

                }
            });
            mRequestUtil.sendRequest();

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void setData() {
        // Does nothing while adoption is null, so calling it before a fetch succeeds leaves the
        // views as inflated.
        if (adoption != null && adoption instanceof Adoption) {
            title.setText(adoption.getTitle());
            postedbyusername.setText(adoption.getPostedbyusername());
            postedbyname.setText(adoption.getPostedbyname());
            date.setText(adoption.getDate());
            distance.setText(adoption.getDistance());
            // The category id is turned into a display name by Categories rather than shown raw.
            category.setText(Categories.categoriesName(adoption.getCatid()));
            breed.setText(adoption.getBreed());
            color.setText(adoption.getColor());
            age.setText(adoption.getAge());
            gender.setText(adoption.getGender());
            about_pet.setText(adoption.getDescription());
            phonenumber.setText(adoption.getPhone());
            emailid.setText(adoption.getEmail());
            String price = adoption.getPrice();
            // A null or empty price shows as "Reward - $0.0"; a price of "25" shows as "Reward -
            // 25", with no currency sign added.
            if (TextUtils.isEmpty(adoption.getPrice())) {
                price = "$0.0";
            }
            rewardTextView.setText("Reward - " + price);
            // The founder line is only written when a name exists; otherwise the view keeps its
            // layout text.
            if (!TextUtils.isEmpty(adoption.getFoundername())) {
                found_by.setText("Name - " + adoption.getFoundername());
            }
            // The first post image becomes the large picture, with the loading drawable as
            // placeholder.
            imagePath = adoption.getPetpost_img().size() > 0 ? adoption.getPetpost_img().get(0) : "";
            GlideUtils.loadImage(imagePath, petimg, R.drawable.loading);
            GlideUtils.loadcircleImage(adoption.getPostedbyimage(), profileimg, R.drawable.pic_user);
            // A new adapter over the thumbnail list is created on each bind, replacing the
            // previous one.
            petAdoptionImagesAdapter = new PetAdoptionImagesAdapter(adoption.getThumbimg(), this);
            petimagesList.setAdapter(petAdoptionImagesAdapter);
            // Tapping the large picture opens the photo viewer on imagePath.
            petimg.setOnClickListener(v -> showimageView());
        }
    }

    private void showimageView() {
        Bundle bundle = new Bundle();
        // The photo viewer receives the image under the key "url".
        bundle.putString("url", imagePath);
        activity.openPhotoViewer(bundle);
    }

    private void initView(View view) {
        title = (TextView) view.findViewById(R.id.title);
        postedbyusername = (TextView) view.findViewById(R.id.postedbyusername);
        postedbyname = (TextView) view.findViewById(R.id.postedbyname);
        date = (TextView) view.findViewById(R.id.date);
        distance = (TextView) view.findViewById(R.id.distance);
        category = (TextView) view.findViewById(R.id.category);
        breed = (TextView) view.findViewById(R.id.breed);
        color = (TextView) view.findViewById(R.id.color);
        age = (TextView) view.findViewById(R.id.age);
        gender = (TextView) view.findViewById(R.id.gender);
        about_pet = (TextView) view.findViewById(R.id.about_pet);
        emailid = (TextView) view.findViewById(R.id.emailid);
        phonenumber = (TextView) view.findViewById(R.id.phonenumber);
        petimg = (ImageView) view.findViewById(R.id.petimg);
        profileimg = (ImageView) view.findViewById(R.id.profileimg);
        petimagesList = (RecyclerView) view.findViewById(R.id.petimages);
        petimagesList.setHasFixedSize(true);
        // Horizontal, non-reversed layout, so the thumbnails form a side-scrolling strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        petimagesList.setLayoutManager(layoutManager);
        found_by = (TypefaceTextView) view.findViewById(R.id.found_by);
        found_by_head = (TypefaceTextView) view.findViewById(R.id.found_by_head);
        rewardTextView = (TypefaceTextView) view.findViewById(R.id.rewardTextView);
        // The constant goes first so a null type is simply false; for any other type the found-by
        // views keep their layout visibility.
        if ("PF".equals(type)) {
            found_by.setVisibility(View.VISIBLE);
            found_by_head.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locks the drawer, shows the toolbar with only the back button and the "pet details" title,
     * and hides the activity's FAB; this assumes the host is a MainActivity.
     */
    private void setToolbar() {

        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.petdetails);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListner(int position) {

    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationReceived(Location location) {
        // A null fix is ignored, and no request is made from this callback.
        if (location == null) return;
        lat = location.getLatitude();
        lng = location.getLongitude();
        // After a 250 ms delay on a new Handler, this either fetches the listing or, if one
        // arrived meanwhile, rebinds it.
        new Handler().postDelayed(() -> {
            if (adoption == null) {
                getLootFoundPetDetail();
            } else {
                setData();
            }
        }, 250);
    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the location delegate so it can continue its pending fix.
        easyLocationDelegate.onRequestPermissionsResult(requestCode, grantResults);
    }
}
