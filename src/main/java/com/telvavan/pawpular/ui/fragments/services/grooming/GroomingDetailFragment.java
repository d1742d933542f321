/*
 * Shows one groomer's profile and lets the user pick a pet, switch between the groomer's services
 * and packages, add or remove them from a server-side cart, and follow or unfollow the business.
 * When the view is created, the header is filled from the GroomersData handed in and the saved pet
 * list is loaded. A detail request then runs, and its reply replaces groomerDetailData and
 * groomersData and redraws the list through checkButton. Each cart change posts an add or delete
 * request, then reloads the whole cart after a short delay so setAddedData can mark which entries
 * belong to the selected pet. selectedPet, groomerDetailData and cartDetailData are shared by all
 * these callbacks, and each reply overwrites them in the order it arrives.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingDetailBinding;
import com.telvavan.pawpular.kotlin.ui.dialog.UnfollowDialog;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.servicemodels.ResponseBookData;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.model.servicemodels.grooming.CartDetailData;
import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerServiceData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.grooming.GroomingPackageAdapter;
import com.telvavan.pawpular.ui.adapter.grooming.GroomingSelectPetAdapter;
import com.telvavan.pawpular.ui.adapter.grooming.GroomingServiceAdapter;
import com.telvavan.pawpular.ui.fragments.AddPetFragment;
import com.telvavan.pawpular.ui.fragments.services.ServiceProvidePhotoViewFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TransitionUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Handles clicks for the header, tab and pet views itself, and registers as the app bar offset
 * listener from onResume until onPause.
 */
public class GroomingDetailFragment extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Slide animations loaded in initView and passed to each new GroomingPackageAdapter.
     */
    private Animation animationUp, animationDown;
    private ImagePagerAdapter imageAdapter;
    /**
     * Starts as the summary passed to newInstance. The detail reply replaces it with the server's
     * grm_detail, and the follow button reads and toggles its business_follow value.
     */
    GroomersData groomersData;
    /**
     * Sent unchanged with every groomer detail request.
     */
    String userLat, userLng;
    /**
     * True shows the services tab and false shows the packages tab. onClick sets it and
     * checkButton reads it.
     */
    private boolean indicator = true;
    private GroomingSelectPetAdapter mImageAdapter;
    /**
     * Last cart reply from viewCart. It is set to null when the server answers with a code other
     * than 200.
     */
    private CartDetailData cartDetailData;
    /**
     * Parsed once from the stored pet JSON; it stays null when nothing is stored.
     */
    private ArrayList<PetsData> myPetsList;
    /**
     * Null until a pet is tapped in the picker. While it is null, the detail request sends empty
     * weight and category values and addItemToCart refuses with a toast.
     */
    public PetsData selectedPet;
    /**
     * Detail reply whose service and package lists carry the added flag and cartId that the
     * adapters display. It stays null until the first detail reply.
     */
    private GroomerDetailData groomerDetailData;
    FragmentGroomingDetailBinding binding;

    /**
     * Fields are set directly rather than through arguments, so they are kept in the saved state
     * and read back in onCreate if the system recreates the fragment.
     */
    public static GroomingDetailFragment newInstance(GroomersData groomersData, String userLat, String userLng) {
        GroomingDetailFragment f = new GroomingDetailFragment();
        f.groomersData = groomersData;
        f.userLat = userLat;
        f.userLng = userLng;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; on first creation the fields set by
        // newInstance are kept.
        if (savedInstanceState != null) {
            groomersData = (GroomersData) savedInstanceState.getSerializable("groomersData");
            userLat = savedInstanceState.getString("userLat");
            userLng = savedInstanceState.getString("userLng");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("groomersData", groomersData);
        outState.putString("userLat", userLat);
        outState.putString("userLng", userLng);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the toolbar and the floating button and locks the drawer before the layout is
        // inflated.
        setToolBar();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.serviceTimings);
        // The binding must exist before onViewCreated, because every later step reaches views
        // through it.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_detail, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initView creates imageAdapter and mImageAdapter, which setDataOnView
        // and myPetsList fill. The detail request goes last, so its reply finds the recycler and
        // adapters ready.
        initView(view);
        setDataOnView();
        myPetsList();
        getGroomerDetails();
    }

    private void initView(View fragmentView) {
        animationUp = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
        animationDown = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down);
        binding.ratingBar.setFocusable(false);
        // Consuming every touch event keeps the rating bar display-only.
        binding.ratingBar.setOnTouchListener((view, motionEvent) -> true);
        new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.selectPetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new GroomingSelectPetAdapter(activity);
        // Picking a pet stores it and reloads the groomer details with that pet's weight and
        // category, so the listed services and packages match the pet. The progress dialog started
        // here is stopped by runCommon in the detail callbacks.
        mImageAdapter.setDeleteSelectedMember(petsData -> {
            selectedPet = petsData;
            AndroidUtilities.startProgressDialog(activity);
            getGroomerDetails();
        });
        binding.flService.setOnClickListener(this);
        binding.serviceTv.setOnClickListener(this);
        binding.flPackage.setOnClickListener(this);
        binding.packageTv.setOnClickListener(this);
        binding.cartIcon.setOnClickListener(this);
        binding.followBtn.setOnClickListener(this);
        imageAdapter = new ImagePagerAdapter();
        binding.imageListViewPager.setAdapter(imageAdapter);
        binding.imageListViewPager.setClipToPadding(false);
        // Stops the pager from taking part in the parent's saved view state, so it is not restored
        // with a stale page.
        binding.imageListViewPager.setSaveFromParentEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // At this point groomerDetailData is still null, so the no-data text shows until the
        // detail reply calls checkButton again.
        checkButton();
        setListener();

    }

    /**
     * Fills the header from groomersData. Everything runs in one try block, so an exception part
     * way (for example a rating string that is not a number) skips the remaining steps: the arrow
     * handlers and the follow button are left unset.
     */
    private void setDataOnView() {
        try {
            binding.userName.setText(groomersData.getBusiness_name());
            GlideUtils.loadcircleImage(groomersData.getBusiness_profile(), binding.userimage, R.drawable.defult_place_holder_new);
            // The rating arrives as a string. A null or non-numeric value throws and lands in the
            // outer catch.
            binding.ratingBar.setScore(Float.parseFloat(groomersData.getG_rating()));
            // A review count of "3" gives "3 Reviews". Null, "0" or a negative count gives "No
            // Reviews", and a non-numeric count throws.
            if (groomersData.getG_review() != null && Integer.parseInt(groomersData.getG_review()) > 0)
                binding.tvReviews.setText(groomersData.getG_review() + " Reviews");
            else
                binding.tvReviews.setText("No Reviews");
            binding.tvReviews.setPaintFlags(binding.tvReviews.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            imageAdapter.setData(groomersData.getG_timeline());
            // The right arrow is made visible only when there are at least two images; with zero
            // or one it keeps its layout visibility.
            if (imageAdapter.getCount() > 1)
                binding.rightArrow.setVisibility(View.VISIBLE);

            binding.imageListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Arrows follow the pager position. With 3 images, page 0 hides the left arrow
                    // and shows the right one, page 1 shows both, and page 2 shows the left one
                    // and hides the right one.
                    int currentItem = binding.imageListViewPager.getCurrentItem();
                    if (currentItem == 0) {
                        binding.leftArrow.setVisibility(View.GONE);

                    } else if (currentItem > 0) {
                        binding.leftArrow.setVisibility(View.VISIBLE);

                    }
                    if (currentItem == imageAdapter.getCount() - 1) {
                        binding.rightArrow.setVisibility(View.GONE);

                    } else {
                        binding.rightArrow.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            binding.leftArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentItem = binding.imageListViewPager.getCurrentItem();
                    // Steps back one page. On page 0 it only hides the left arrow.
                    if (currentItem > 0) {
                        binding.leftArrow.setVisibility(View.VISIBLE);
                        currentItem--;
                        binding.imageListViewPager.setCurrentItem(currentItem);
                    } else if (currentItem == 0) {
                        binding.imageListViewPager.setCurrentItem(currentItem);
                        binding.leftArrow.setVisibility(View.GONE);

                    }
                }
            });
            binding.rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps forward one page. ViewPager keeps the index within its page range, and
                    // onPageSelected hides the arrow on the last page.
                    int nextItem = binding.imageListViewPager.getCurrentItem() + 1;
                    binding.imageListViewPager.setCurrentItem(nextItem);
                }
            });
            // Sets the follow button's icon and label from the current follow state.
            followAndunfollow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter for the active tab from groomerDetailData on every call, so calling
     * it again is how a changed added flag reaches the screen. The no-data text shows when details
     * are not loaded yet or the list is null or empty.
     */
    private void checkButton() {
        if (indicator) {
            binding.serviceTv.setTextColor(activity.getResources().getColor(R.color.blue));
            binding.packageTv.setTextColor(activity.getResources().getColor(R.color.review));
            binding.devService.setVisibility(View.VISIBLE);
            binding.devPackage.setVisibility(View.GONE);
            // A new adapter is built on each call, so it always receives the current groomersData.
            GroomingServiceAdapter adapter = new GroomingServiceAdapter(activity, groomersData);
            binding.recyclerView.setAdapter(adapter);
            if (groomerDetailData != null) {
                ArrayList<GroomerServiceData> services = groomerDetailData.getDetails().getServices();
                if (services != null && services.size() > 0) {
                    adapter.setData(services);
                    binding.tvNoData.setVisibility(View.GONE);

                } else {
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    binding.tvNoData.setText("No services found for your pet");
                }

            } else {
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.tvNoData.setText("No services found for your pet");
            }

            // The position travels with each action so that the reply can write the item back at
            // the same index in groomerDetailData.
            adapter.setAddToCartListener(new GroomingServiceAdapter.AddToCartListener() {
                @Override
                public void addToCart(GroomerServiceData groomerServiceData, int pos) {
                    addItemToCart(groomerServiceData, null,pos);
                }

                @Override
                public void removeFrom(GroomerServiceData data, int pos) {
                    removeCartItemOnServer(data, null, pos);
                }
            });

        } else {
            binding.packageTv.setTextColor(activity.getResources().getColor(R.color.blue));
            binding.serviceTv.setTextColor(activity.getResources().getColor(R.color.review));
            binding.devService.setVisibility(View.GONE);
            binding.devPackage.setVisibility(View.VISIBLE);
            // The package adapter also gets the slide animations, which the service adapter does
            // not.
            GroomingPackageAdapter adapter = new GroomingPackageAdapter(activity, animationUp, animationDown, groomersData);
            binding.recyclerView.setAdapter(adapter);
            if (groomerDetailData != null) {
                ArrayList<GroomerPackageData> data = groomerDetailData.getDetails().getPackages();
                if (data != null && data.size() > 0) {
                    adapter.setData(groomerDetailData.getDetails().getPackages());
                    binding.tvNoData.setVisibility(View.GONE);
                } else {
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    binding.tvNoData.setText("No packages found for your pet");
                }
            } else {
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.tvNoData.setText("No packages found for your pet");
            }
            adapter.setAddToCartListener(new GroomingPackageAdapter.AddToCartListener() {
                @Override
                public void addToCart(GroomerPackageData data, int pos) {
                    addItemToCart(null, data, pos);
                }

                @Override
                public void removeFromCart(GroomerPackageData data, int pos) {
                    removeCartItemOnServer(null, data, pos);
                }
            });
        }
    }


    /**
     * Expects exactly one of the service or package to be non-null. The cart id it sends is the
     * one insertData copied from the last cart reply.
     */
    private void removeCartItemOnServer(GroomerServiceData groomerServiceData, GroomerPackageData groomerPackageData, final int position) {
        try {
            String id = "";
            if (groomerServiceData != null)
                id = groomerServiceData.getCartId();
            else if (groomerPackageData != null)
                id = groomerPackageData.getCartId();

            // An empty request string stops here, before the progress dialog starts.
            String request = JsonRequestMaker.removeItemFromCart("deleteCart", id);
            if (TextUtils.isEmpty(request))
                return;

            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setDataString(request);
            requestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The dialog is stopped before the reply is read, so it closes on every
                        // outcome, including a parse error that reaches the catch.
                        runCommon();
                        JSONObject json = jsonObject.getJSONObject("response");
                        // Success means code 200 inside the nested "response" object. On success,
                        // the item's added flag is cleared and written back at its position, the
                        // list is redrawn, and the cart is reloaded 300 ms later so cartDetailData
                        // catches up.
                        if (json.has("code") && json.getInt("code") == 200) {
                            AndroidUtilities.showToast(json.optString("result"));
                            if (groomerServiceData != null) {
                                groomerServiceData.setAdded(false);
                                groomerDetailData.getDetails().getServices().set(position, groomerServiceData);
                            } else if (groomerPackageData != null) {
                                groomerPackageData.setAdded(false);
                                groomerDetailData.getDetails().getPackages().set(position, groomerPackageData);
                            }
                            checkButton();
                            AndroidUtilities.runOnUIThread(() -> requestForViewCart(), 300);
                        } else {
                            AndroidUtilities.showToast(json.optString("message"));
                        }
                    } catch (Exception e) {
                        runCommon();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }

            });

            requestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * All three add-pet views and the back button share the fragment's onClick.
     */
    private void setListener() {
        binding.llAddPet.setOnClickListener(this);
        binding.petImage.setOnClickListener(this);
        binding.addText.setOnClickListener(this);

        binding.back.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_text:
            case R.id.llAddPet:
            case R.id.petImage:
                // Any of the three add-pet views opens the add-pet screen.
                activity.replaceFragment(new AddPetFragment());
                break;
            case R.id.flService:
            case R.id.serviceTv:
                // Switching tabs only flips indicator; checkButton then rebuilds the list from the
                // data already loaded.
                indicator = true;
                checkButton();
                break;
            case R.id.flPackage:
            case R.id.packageTv:
                indicator = false;
                checkButton();
                break;

            case R.id.back:
                onBackPressed();
                break;

            case R.id.cartIcon:
                // Opens checkout with the current cart and details. Either one is null if its
                // request has not answered yet.
                activity.replaceFragment(GroomingCheckoutFragment.newInstance(cartDetailData, groomerDetailData));
                break;

            case R.id.followBtn:
                // A value of 1 means the user already follows this business. Unfollowing goes
                // through a confirmation dialog whose success callback sends the toggle; following
                // is sent right away.
                if (groomersData.getBusiness_follow() == 1) {
                    // The dialog shows the display name when is_business is "0", and the business
                    // name otherwise.
                    String name = "0".equals(groomersData.getIs_business()) ? groomersData.getDisplayname() : groomersData.getBusiness_name();
                    UnfollowDialog dialog = UnfollowDialog.Companion.newInstance(name, groomersData.getBusiness_profile(), groomersData.getUser_id(), activity);
                    dialog.setListner(new UnfollowDialog.OnSuccessUnfollow() {
                        @Override
                        public void success(String userId) {
                            followBusinessIndividual();
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "Hello Testing");
                } else {
                    followBusinessIndividual();
                }
                break;

        }
    }


    /**
     * Posts the coordinates, the groomer's user id, and the selected pet's weight id and category
     * id. When no pet is selected, the two pet values are empty strings.
     */
    private void getGroomerDetails() {
        try {
            String request = JsonRequestMaker.getGroomerDetail(userLat, userLng, groomersData.getUser_id(), (selectedPet != null) ? selectedPet.getPet_weight_id() : "", selectedPet != null ? selectedPet.getCat_id() : "");
            if (TextUtils.isEmpty(request))
                return;
            RequestUtil mRequestUtil = new RequestUtil();
            // reset comes before builder, so the request variables start out empty.
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            requestVars.setDataString(request);
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        // The payload sits under "response". On code 200 the "result" key inside
                        // it is deserialized into GroomerDetailData.
                        jsonObject = jsonObject.getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Hands the parsed object straight to onParseSuccess, which stores it.
                            onParseSuccess(mRequestUtil.deserialize(jsonObject.toString(), GroomerDetailData.class, "result"));
                        } else {
                            AndroidUtilities.showToast(jsonObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                    if (response != null) {
                        try {
                            groomerDetailData = (GroomerDetailData) response;
                            if (groomerDetailData != null) {
                                // From here on the header, adapters and follow toggle all use the
                                // server's copy of the groomer.
                                groomersData = groomerDetailData.getGrm_detail();
                                checkButton();
                                // If the cart reply arrived first, the added flags are applied
                                // now. Otherwise the later cart reply applies them.
                                if (cartDetailData != null)
                                    setAddedData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Needs a selected pet. It sends the pet id with either the service id or the package id,
     * using "0" for the kind that is not being added.
     */
    private void addItemToCart(GroomerServiceData groomerServiceData, GroomerPackageData groomerPackageData, final int position) {
        try {
            if (selectedPet == null) {
                AndroidUtilities.showToast("Please select a pet");
                return;
            }
            String request = JsonRequestMaker.addToCart("addCart", selectedPet.getPetid(),
                    groomerServiceData == null ? "0" : groomerServiceData.getId_gm_service(),
                    groomerPackageData == null ? "0" : groomerPackageData.getId_gm_pkg());

            if (TextUtils.isEmpty(request))
                return;

            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            requestVars.setDataString(request);
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            AndroidUtilities.showToast(jsonObject.optString("result"));
                            // Marks the item added at its position. Its cartId, needed later to
                            // remove it, is filled by insertData once the cart reload below
                            // returns.
                            if (groomerServiceData != null) {
                                groomerServiceData.setAdded(true);
                                groomerDetailData.getDetails().getServices().set(position, groomerServiceData);
                            } else if (groomerPackageData != null) {
                                groomerPackageData.setAdded(true);
                                groomerDetailData.getDetails().getPackages().set(position, groomerPackageData);
                            }
                            checkButton();
                            // The 300 ms delay separates the cart reload from this reply's redraw.
                            AndroidUtilities.runOnUIThread(() -> requestForViewCart(), 300);
                        } else {
                            AndroidUtilities.showToast(jsonObject.optString("message"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * Fetches the user's entire cart, which holds entries for every pet. setAddedData then picks
     * out the selected pet's entries.
     */
    private void requestForViewCart() {
        try {
            String request = JsonRequestMaker.viewCartRequest("viewCart");
            if (TextUtils.isEmpty(request))
                return;
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setDataString(request);
            requestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        runCommon();
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");

                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Unlike the detail request, the whole reply is deserialized under the
                            // "response" key.
                            onParseSuccess(mRequestUtil.deserialize(response, CartDetailData.class, "response"));
                        } else {
                            // A reply other than 200 is treated as an empty cart, so setAddedData
                            // clears every added flag.
                            cartDetailData = null;
                            setAddedData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                    if (response != null) {
                        try {
                            cartDetailData = (CartDetailData) response;
                            setAddedData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }


    /**
     * Does nothing until a pet is selected. It finds the cart entry whose pet_id equals the
     * selected pet's id, then marks or clears the added flags and redraws the header and list.
     */
    private void setAddedData() {
        try {
            if (selectedPet == null)
                return;
            int petIndex = -1;
            if (cartDetailData != null) {
                // The loop does not stop at a match, so if two entries share the pet id, the last
                // one wins.
                for (int i = 0; i < cartDetailData.getResult().size(); i++) {
                    if (selectedPet.getPetid().equals(cartDetailData.getResult().get(i).getPet_id()))
                        petIndex = i;
                }
            }

            // A matching entry with details loaded applies the cart through insertData. No
            // matching entry clears all added flags through resetData.
            if (petIndex > -1) {
                if (groomerDetailData != null && cartDetailData != null)
                    insertData(petIndex);
                else
                    resetData();

            } else {
                resetData();
            }

            // The redraw is posted to the UI thread, because cart replies can start from the
            // thread created in onResume.
            AndroidUtilities.runOnUIThread(() -> {
                setDataOnView();
                checkButton();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matches each listed service against the pet's cart services by id_gm_service, and sets added
     * and the cart id on each match. Example: services 5 and 7 with a cart service 7 whose id_cart
     * is 42 gives service 7 added with cartId 42. Services that do not match keep their current
     * flag.
     */
    private void insertData(int petIndex) {
        if (groomerDetailData.getDetails().getServices() != null && cartDetailData.getResult().get(petIndex).getData().getServices() != null) {
            for (GroomerServiceData serviceData : groomerDetailData.getDetails().getServices()) {
                for (CartServicesDetail servicesDetail : cartDetailData.getResult().get(petIndex).getData().getServices()) {
                    if (serviceData.getId_gm_service().equals(servicesDetail.getId_gm_service())) {
                        serviceData.setAdded(true);
                        serviceData.setCartId(servicesDetail.getId_cart());
                    }
                }
            }
        }
        // Packages are matched the same way by id_gm_pkg; cart packages also arrive as
        // CartServicesDetail.
        if (groomerDetailData.getDetails().getPackages() != null && cartDetailData.getResult().get(petIndex).getData().getPackages() != null) {
            for (GroomerPackageData packageData : groomerDetailData.getDetails().getPackages()) {
                for (CartServicesDetail servicesDetail : cartDetailData.getResult().get(petIndex).getData().getPackages()) {
                    if (packageData.getId_gm_pkg().equals(servicesDetail.getId_gm_pkg())) {
                        packageData.setAdded(true);
                        packageData.setCartId(servicesDetail.getId_cart());
                    }
                }
            }
        }
    }

    /**
     * Clears only the added flags; cart ids set earlier stay on the items.
     */
    private void resetData() {
        if (groomerDetailData.getDetails().getServices() != null)
            for (GroomerServiceData serviceData : groomerDetailData.getDetails().getServices()) {
                serviceData.setAdded(false);
            }
        if (groomerDetailData.getDetails().getPackages() != null)
            for (GroomerPackageData packageData : groomerDetailData.getDetails().getPackages()) {
                packageData.setAdded(false);
            }
    }
    // #region ToolBar


    private void setToolBar() {
        // The drawer stays locked while this screen is shown.
        lockDrawer(true);
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        ((MainActivity) activity)
                .fab
                .setVisibility(View.GONE);
    }

    // #endregion ToolBar

    private void myPetsList() {
        // Reads the stored pet JSON only when the list is still empty. If the stored string parses
        // to null, the list stays null and the picker is hidden.
        if (myPetsList == null || myPetsList.size() == 0) {
            final String myPets = preferenceStore.getMyPets();
            Gson gson = new GsonBuilder().create();
            PetsData[] petsDataList = gson.fromJson(myPets, PetsData[].class);
            if (petsDataList != null) {
                myPetsList = new ArrayList<>(Arrays.asList(petsDataList));
            }
        }
        if (myPetsList != null && myPetsList.size() > 0) {
            // initView normally creates the adapter already; this covers a call without it.
            if (mImageAdapter == null)
                mImageAdapter = new GroomingSelectPetAdapter(activity);
            binding.selectPetRecyclerView.setAdapter(mImageAdapter);
            binding.selectPetRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            mImageAdapter.setData(myPetsList);
            mImageAdapter.notifyDataSetChanged();
        }else {
            binding.selectPetRecyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the listener is registered only while the fragment
        // is resumed.
        binding.appBarLayout.addOnOffsetChangedListener(this);

        // The cart is reloaded on each resume, for example after returning from checkout or the
        // add-pet screen.
        Thread thread = new Thread(() -> requestForViewCart());
        thread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.appBarLayout.removeOnOffsetChangedListener(this);
    }


    /**
     * Sends the opposite of the current state: 0 becomes 1, and any other value becomes 0. The
     * local state is toggled only when the server answers 200.
     */
    private void followBusinessIndividual() {
        try {
            int follow;
            if (groomersData.getBusiness_follow() == 0) {
                follow = 1;
            } else {
                follow = 0;
            }

            // The follower is identified by the user id and session id kept in the preference
            // store.
            String request = JsonRequestMaker.follow_business(preferenceStore.getId(), preferenceStore.getSessionId(), groomersData.getUser_id(), follow);
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil  mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse");
            requestVars.setDataString(request);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    try {

                        AndroidUtilities.stopProgressDialog(activity);
                        // This reply is deserialized as a whole into ResponseBookData under
                        // "response", and its code decides success.
                        ResponseBookData response1 = mRequestUtil.deserialize(response, ResponseBookData.class, "response");
                        if (response1.getCode() == 200) {
                            // toggle the local follow state
                            groomersData.setBusiness_follow(groomersData.getBusiness_follow() == 0 ? 1 : 0);
                            followAndunfollow();
                        } else {
                            AndroidUtilities.showToast(response1.getMessage());
                        }
                    } catch (Exception e) {
                        // Any failure while reading the reply shows a generic message. The dialog
                        // was already stopped as the first step.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }

                }

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                // A missing connection and a failed request show different messages, and both stop
                // the dialog.
                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));


                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));

        }


    }

    /**
     * A state of 1 shows the red icon with the unfollow label; any other value shows the follow
     * icon and label.
     */
    private void followAndunfollow() {

        if (groomersData.getBusiness_follow() == 1) {
            binding.followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user_red, 0, 0, 0);
            binding.followBtn.setText(activity.getResources().getString(R.string.unfollow));
        } else {
            binding.followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user, 0, 0, 0);
            binding.followBtn.setText(activity.getResources().getString(R.string.follow));
        }

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }


    /**
     * Builds one page per timeline image. A tap on a page opens the photo viewer at that image's
     * index.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<TimeLineImage> timeLineList;
        private final LayoutInflater inflater;
        ImageView timeLineImageView;
        FrameLayout layout;

        public ImagePagerAdapter() {
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Reports zero pages until setData supplies a list.
            return timeLineList == null ? 0 : timeLineList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so a page matches its key
            // only when they are the same view.
            return view.equals(o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container by hand and returned as the
            // page key.
            layout = (FrameLayout) inflater.inflate(R.layout.timeline_layout, container, false);
            timeLineImageView = (ImageView) layout.findViewById(R.id.timeLineImageView);
            GlideUtils.load(activity, timeLineList.get(position).getImage_name(), timeLineImageView);
            timeLineImageView.setOnClickListener(view -> {
                // On Android 5 and above the viewer opens with a slide from the bottom. The
                // position is captured per page, so each image opens itself.
                if (AndroidUtilities.isAndroid5())
                    activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), false, true, false, TransitionUtil.slide(Gravity.BOTTOM));
                else
                    activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), false, true, false);
            });

            container.addView(layout);
            return layout;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }


        public void setData(ArrayList<TimeLineImage> timeLineList) {
            // A null list is ignored and the previous pages stay. Otherwise the images are copied
            // into a new list, so later changes to the caller's list do not reach the pager.
            if (timeLineList == null) {
                return;
            }
            this.timeLineList = new ArrayList<>();
            this.timeLineList.addAll(timeLineList);
            this.notifyDataSetChanged();
        }
    }
}
