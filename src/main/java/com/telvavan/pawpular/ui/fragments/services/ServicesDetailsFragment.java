/*
 * Shows one service provider's offer for a chosen service and lets the user book it or edit an
 * existing booking. onViewCreated reads the arguments and builds the views. It then fetches either
 * the provider's profile (a new booking, kept in bean) or a booking by id (an edit, kept in
 * upcomingBean). Each response fills the header, price, time slots, pets and calendar through the
 * setData overloads and the per-service setDataFor methods, which branch on the service ids "1" to
 * "5". Selected pets, time slots and calendar days live in fields that calculatePrice, checkData
 * and the NotificationCenter callbacks read and change. Confirming runs checkData, then a provider
 * check request, then the booking request, which opens the booked-service screen on success.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.dialog.UnfollowDialog;
import com.telvavan.pawpular.model.EnvelopeModel;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.SuggestionData;
import com.telvavan.pawpular.model.servicemodels.AditionalServiceData;
import com.telvavan.pawpular.model.servicemodels.BookedDaysData;
import com.telvavan.pawpular.model.servicemodels.BookingDates;
import com.telvavan.pawpular.model.servicemodels.BookingService;
import com.telvavan.pawpular.model.servicemodels.DayData;
import com.telvavan.pawpular.model.servicemodels.ResponseBookData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.SearchServiceData;
import com.telvavan.pawpular.model.servicemodels.ServiceDeserialize;
import com.telvavan.pawpular.model.servicemodels.ServiceList;
import com.telvavan.pawpular.model.servicemodels.TimeData;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.model.servicemodels.WeightData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ImageAdapterForNewDesign;
import com.telvavan.pawpular.ui.adapter.services.ServiceSuggestionAdapter;
import com.telvavan.pawpular.ui.adapter.services.TimeServiceAdapter;
import com.telvavan.pawpular.ui.fragments.AddPetFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.dialogs.Add_review_dialog;
import com.telvavan.pawpular.ui.widget.CircleImageView;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TimePickerForService;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.ui.widget.calander.pager.CalendarCardPager;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TransitionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.joda.time.DateTimeComparator;
import org.json.JSONObject;

/**
 * Handles its own clicks, app-bar offset changes and three NotificationCenter events. The
 * observers are added in onCreateView and removed in onDestroyView, so each view lifetime
 * registers and unregisters them once.
 */
public class ServicesDetailsFragment extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener, NotificationCenter.NotificationCenterDelegate {
    private RecyclerView selectPetRecyclerView;
    private ImageAdapterForNewDesign mImageAdapter;
    ImageButton ibRetry;
    private CoordinatorLayout detailsView;
    private LinearLayout llServerError;
    private TextView tvDropOff;
    private TextView tvPickUp;
    private TextView tvNoSuggestion;
    private TextView tvCantBook;
    private FrameLayout chatLayout;
    RecyclerView selectTimeRecyclerView;
    /**
     * Service id string from the arguments, expected to be "1" to "5". It picks the branch in
     * setData, calculatePrice, checkData and the chat label. In edit mode calculatePrice
     * overwrites it with the booking's own service id.
     */
    private String service_id;
    private LinearLayout pickDropLayout;
    private ImagePagerAdapter imageAdapter;
    private UserDetailService userDetailData;
    private LinearLayoutManager manager;
    private RecyclerView suggestionList;
    private ServiceSuggestionAdapter serviceSuggestionAdapter;
    private TypefaceTextView selectTime;
    private RelativeLayout relativeLayout;
    private TypefaceTextView addressTextView;
    private ImageButton meetUpButton;
    private FrameLayout timeLinearLayout;
    private ImageView petImage;
    private TimeServiceAdapter mTimeAdapter;
    /**
     * Parses the off-day and booked-day strings in year-month-day form. It uses the device's
     * default locale and time zone, so each parsed Date is local midnight of that day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Scratch holder for the booking day most recently parsed in setData(BookingService). It is
     * only read inside that loop.
     */
    Date BookedDates;
    private ImageView back;
    private TextView followBtn;
    private TextView likeBtn;
    private TextView moreView;
    TextView txtReview;
    private TextView totalPrice;
    private ImageView leftNav;
    private ImageView rightNav;
    private AppBarLayout appBarLayout;
    private CircleImageView userimage;
    private LinearLayout nameView;
    private TypefaceTextView userName;
    private CustomRatingBar ratingBar;
    private TypefaceTextView tvReviews;
    private TypefaceTextView tvInfo;
    private TypefaceTextView petNameTextView;
    private TypefaceTextView petPrice;
    private TypefaceTextView perWalk;
    private TypefaceTextView add_text;
    private CalendarCardPager mPager;
    /**
     * Days the user has picked on the calendar. Calendar cell clicks toggle entries. In edit mode
     * it is filled from the booking, and getBookedDatesForBooking removes days that are already
     * booked. Before the booking request it is sorted and deduplicated by day. Its size multiplies
     * the price in calculatePrice.
     */
    private ArrayList<Date> selectedDates;
    /**
     * Days already booked with the provider, parsed from the booked_days maps. The fetch methods
     * clear it and refill it in place rather than assigning a new list.
     */
    private List<Date> bookedDates;
    /**
     * Provider off days, parsed from the off_days maps. Like bookedDates, it is cleared and
     * refilled in place by getOffDates and getOffDatesForBooking.
     */
    private List<Date> offDates;
    /**
     * Time slots chosen in the time adapter, read in checkData. It stays null until the first
     * confirm attempt, so the calendar starts out not clickable (see initView).
     */
    private ArrayList<TimeData> selectedTimeList;
    private Button confirmLayout;
    private String sp_id;
    /**
     * Provider profile and service data for a new booking, set by spUserProfileById. It is null in
     * edit mode unless that request also ran, for example through the retry button.
     */
    private SearchService bean;
    private LinearLayout llAddPet;
    private TypefaceEditText instructionEditText;
    private String lattitude;
    private String longitute;
    /**
     * Booking days formatted as year-month-day strings and sent with the booking.
     * convertSelectdate clears it and rebuilds it just before each booking request.
     */
    ArrayList<String> selectedCovertDate = new ArrayList<>();
    private ArrayList<PetsData> myPetsList;
    String comingDate;
    ArrayList<BookingDates> bookingDates;
    /**
     * Pets picked for the booking. It is null when no pet is chosen, and checkData refuses to
     * continue while it is null. It is set by the adapter's delete callback and by petData
     * notifications.
     */
    public ArrayList<PetsData> selectedPetList;
    String currencySymbol = "";
    private ViewPager imageListViewPager;
    private String additionalId;
    String additionalAmount;
    /**
     * True when the arguments ask to edit an existing booking. It selects the booking fetch over
     * the profile fetch, the data source in several branches, and the edit flag sent with the
     * booking.
     */
    private boolean isEdit = false;
    private String bookingId = "";
    /**
     * Drop-off and pick-up texts sent with the booking. checkData sets them only for services "2"
     * and "5"; for other services they keep their current values, "" unless set earlier.
     */
    String startTime = "";
    String endTime = "";
    String editBooking;
    double newPrice;
    private String address;
    String profileUrl = "";
    ImageButton shareButton;
    /**
     * Existing booking loaded by apiForViewBookingById in edit mode. It supplies the service id,
     * daycare hours, booking days and pets for the edit path.
     */
    BookingService upcomingBean;
    /**
     * Price last computed by calculatePrice, as the sum of the pets' amounts times the number of
     * selected days. It is sent as the service price with the booking and shown in totalPrice.
     */
    private double selectPetPrice;

    public static ServicesDetailsFragment newInstance() {
        return new ServicesDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setToolBar();
        // Registration happens before the view is inflated and is undone in onDestroyView. Adding
        // or removing one of these without the other would leave stale observers or miss events.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.serviceTimings);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.calendarClickable);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.petData);
        return inflater.inflate(R.layout.fragment_petwalking_detail_new_design, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because isEdit, bookingId and sp_id decide which request runs.
        // initView must come before either request, because the response callbacks write into the
        // views it looks up.
        getDataFromBundle();
        initView(view);
        if (isEdit) {
            apiForViewBookingById(bookingId);
        } else {
            spUserProfileById();
        }
    }


    /**
     * Fills the screen from an existing booking. This is the header (name, image, follow and like
     * state, rating), the instruction and pick/drop times, and the per-service section chosen by
     * the booking's service id. It then marks every booked day as selected and loads suggestions.
     * The first booking date must exist, because its start and end times are read with get(0).
     */
    @SuppressLint("SetTextI18n")
    private void setData(BookingService bean) {
        if (bean != null) {
            userDetailData = bean.getProfile();
            lattitude = userDetailData.getLatitude();
            longitute = userDetailData.getLongitude();
            // The left arrow steps the image pager back one page. On the first page it stays there
            // and hides itself. onPageSelected then keeps both arrows in step with the current
            // page.
            leftNav.setOnClickListener(view -> {
                int selectedItem = imageListViewPager.getCurrentItem();
                if (selectedItem > 0) {
                    leftNav.setVisibility(View.VISIBLE);
                    selectedItem = selectedItem - 1;
                    imageListViewPager.setCurrentItem(selectedItem);
                } else if (selectedItem == 0) {
                    imageListViewPager.setCurrentItem(selectedItem);
                    leftNav.setVisibility(View.GONE);
                }
            });
            // The right arrow only asks for the next page. Hiding the arrow on the last page is
            // left to onPageSelected.
            rightNav.setOnClickListener(view -> {
                int selectedItem = imageListViewPager.getCurrentItem();
                selectedItem = selectedItem + 1;
                imageListViewPager.setCurrentItem(selectedItem);
            });
            // Falls back to "$" when the profile has no currency symbol. Every price text on the
            // screen is built with this prefix.
            currencySymbol = userDetailData.getCurrency_symbol() != null && !TextUtils.isEmpty(userDetailData.getCurrency_symbol()) ? userDetailData.getCurrency_symbol() : "$";
            // An is_business value of "0" shows the personal display name. Any other value,
            // including null, shows the business name.
            userName.setText("0".equals(userDetailData.getIs_business()) ? userDetailData.getDisplayname() : userDetailData.getBusiness_name());
            GlideUtils.loadcircleImage(userDetailData.getProfile_thumb_img(), userimage, R.drawable.defult_place_holder_new);
            // Only the active states (value 1) restyle the follow and like buttons here. Otherwise
            // the layout's default look stays until followAndunfollow or likeAndunlike redraw
            // them.
            if (userDetailData.getBusiness_follow() == 1) {
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user_red, 0, 0, 0);
                followBtn.setText(activity.getResources().getString(R.string.following));
                followBtn.setTextColor(getResources().getColor(R.color.red));
            }
            if (userDetailData.getBusiness_like() == 1) {
                likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_red_icon, 0, 0, 0);
                likeBtn.setText(activity.getResources().getString(R.string.like));
                likeBtn.setTextColor(getResources().getColor(R.color.red));
            }
            ratingBar.setScore((float) userDetailData.getTotal_rating());
            tvReviews.setText("+".concat(String.valueOf(userDetailData.getReview_count())).concat(activity.getResources().getString(R.string.reviews)));
            // The booking's instruction and its first day's start and end times go back into the
            // inputs. The end time fills the drop-off field and the start time fills the pick-up
            // field, each converted to 12-hour text. Empty times leave the field's placeholder
            // text in place.
            instructionEditText.setText(bean.getBooked_detail().getInstruction());
            if (!bean.getBooking_dates().get(0).getEnd_time().isEmpty() && !bean.getBooking_dates().get(0).getEnd_time().equals("")) {
                tvDropOff.setText(AndroidUtilities.convertTimeIn12HoursUtcFormat(bean.getBooking_dates().get(0).getEnd_time()));
            }
            if (!bean.getBooking_dates().get(0).getStart_time().isEmpty() && !bean.getBooking_dates().get(0).getStart_time().equals("")) {
                tvPickUp.setText(AndroidUtilities.convertTimeIn12HoursUtcFormat(bean.getBooking_dates().get(0).getStart_time()));
            }
            // When the provider is the logged-in user, chat and confirm are hidden and the
            // cannot-book notice is shown. Otherwise the reverse happens.
            if (userDetailData.getId().equals(preferenceStore.getId())) {
                chatLayout.setVisibility(View.GONE);
                tvCantBook.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
            } else {
                chatLayout.setVisibility(View.VISIBLE);
                tvCantBook.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
            }
            // Every service shows the time-slot section. Only boarding ("2") and daycare ("5")
            // also show the drop-off and pick-up fields. The total is reset to zero in the current
            // currency until calculatePrice runs. An id outside "1" to "5" fills no service
            // section.
            if (bean.getBooked_detail().getService_id().equalsIgnoreCase("1")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.GONE);
                totalPrice.setText(currencySymbol + "0.00");
                setDataForPetWalk(bean);
            } else if (bean.getBooked_detail().getService_id().equals("2")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.VISIBLE);
                totalPrice.setText(currencySymbol + "0.00");
                setDataForBoarding(bean);
            } else if (bean.getBooked_detail().getService_id().equals("3")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.GONE);
                totalPrice.setText(currencySymbol + "0.00");
                setDataForHouseSitting(bean);
            } else if (bean.getBooked_detail().getService_id().equals("4")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.GONE);
                totalPrice.setText(currencySymbol + "0.00");
                setDataForDrop(bean);
            } else if (bean.getBooked_detail().getService_id().equals("5")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.VISIBLE);
                totalPrice.setText(currencySymbol + "0.00");
                setDataForDayCare(bean);
            }
            // Every booked day of the existing booking is put in selectedDates. A day is added
            // if absent and replaced if already present, so repeated calls keep it selected.
            if (upcomingBean.getBooking_dates() != null) {
                // The days are read from upcomingBean rather than from the parameter. Both calls
                // to this overload pass upcomingBean itself, so the two are the same object.
                bookingDates = upcomingBean.getBooking_dates();
                for (int i = 0; i < bookingDates.size(); i++) {
                    String dateStr = bookingDates.get(i).getBk_date();
                    Log.d("dtdate", dateStr);
                    // A new formatter is made on each pass with the default locale. Days that fail
                    // to parse are logged and skipped, and the loop goes on with the next one.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        BookedDates = sdf.parse(dateStr);
                        if (isDateContains(BookedDates) == -1) {
                            selectedDates.add(BookedDates);
                        } else {
                            selectedDates.set(isDateContains(BookedDates), BookedDates);
                        }
                        Log.d("date==", String.valueOf(BookedDates));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Suggestions are requested last, using service_id as it stands at this point.
            apiForSuggestionList();
        }
    }

    /**
     * Fills the screen for a new booking from the provider profile. It chooses the service section
     * from the service_id argument rather than from data in the response. It also makes the
     * profile image open the photo viewer. A null bean is ignored, and calculatePrice relies on
     * that when it redraws in edit mode.
     */
    private void setData(SearchService bean) {
        if (bean != null) {
            userDetailData = bean.getProfile();

            leftNav.setOnClickListener(view -> {
                int selectedItem = imageListViewPager.getCurrentItem();
                if (selectedItem > 0) {
                    leftNav.setVisibility(View.VISIBLE);
                    selectedItem = selectedItem - 1;
                    imageListViewPager.setCurrentItem(selectedItem);
                } else if (selectedItem == 0) {
                    imageListViewPager.setCurrentItem(selectedItem);
                    leftNav.setVisibility(View.GONE);
                }
            });
            rightNav.setOnClickListener(view -> {
                int selectedItem = imageListViewPager.getCurrentItem();
                selectedItem = selectedItem + 1;
                imageListViewPager.setCurrentItem(selectedItem);
            });
            currencySymbol = userDetailData.getCurrency_symbol() != null && !TextUtils.isEmpty(userDetailData.getCurrency_symbol()) ? userDetailData.getCurrency_symbol() : "$";
            userName.setText("0".equals(userDetailData.getIs_business()) ? userDetailData.getDisplayname() : userDetailData.getBusiness_name());
            // The profile image URL comes from the business profile when is_business is "1" and
            // from the personal profile otherwise. profileUrl is a field, so the tap handler below
            // opens whichever URL was set last.
            if ((userDetailData.getIs_business()).equalsIgnoreCase("1")) {
                profileUrl = userDetailData.getBusiness_profile();
            } else {
                profileUrl = userDetailData.getProfile_url();
            }
            GlideUtils.loadcircleImage(profileUrl, userimage, R.drawable.defult_place_holder_new);
            userimage.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", profileUrl);
                ((MainActivity) activity).openPhotoViewer(bundle);
            });
            if (userDetailData.getBusiness_follow() == 1) {
                followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user_red, 0, 0, 0);
                followBtn.setText(activity.getResources().getString(R.string.following));
                followBtn.setTextColor(getResources().getColor(R.color.red));
            }
            if (userDetailData.getBusiness_like() == 1) {
                likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_red_icon, 0, 0, 0);
                likeBtn.setText(activity.getResources().getString(R.string.like));
                likeBtn.setTextColor(getResources().getColor(R.color.red));
            }
            ratingBar.setScore((float) userDetailData.getTotal_rating());
            tvReviews.setText("+".concat(String.valueOf(userDetailData.getReview_count())).concat(activity.getResources().getString(R.string.reviews)));
            if (userDetailData.getId().equals(preferenceStore.getId())) {
                chatLayout.setVisibility(View.GONE);
                tvCantBook.setVisibility(View.VISIBLE);
                confirmLayout.setVisibility(View.GONE);
            } else {
                chatLayout.setVisibility(View.VISIBLE);
                tvCantBook.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);
            }
            if (service_id.equalsIgnoreCase("1")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.GONE);
                totalPrice.setText(currencySymbol + "0.00");
                setDataForPetWalk(bean);
            } else if (service_id.equals("2")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.VISIBLE);

                totalPrice.setText(currencySymbol + "0.00");
                setDataForBoarding(bean);
            } else if (service_id.equals("3")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.GONE);

                totalPrice.setText(currencySymbol + "0.00");
                setDataForHouseSitting(bean);
            } else if (service_id.equals("4")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.GONE);

                totalPrice.setText(currencySymbol + "0.00");
                setDataForDrop(bean);
            } else if (service_id.equals("5")) {
                timeLinearLayout.setVisibility(View.VISIBLE);
                pickDropLayout.setVisibility(View.VISIBLE);

                totalPrice.setText(currencySymbol + "0.00");
                setDataForDayCare(bean);
            }
            // Suggestions are refreshed each time this overload runs, including when
            // calculatePrice or the pet-delete callback redraw through setData.
            apiForSuggestionList();
        }

    }


    /**
     * Hands the booking's timeline images to the pager. The right arrow is shown only when there
     * are at least two images; with zero or one it keeps its layout state.
     */
    private void setDataOnTimeLineImage(final BookingService data) {
        if (data != null) {
            imageAdapter.setData(data.getTimelineImages());
            if (imageAdapter.getCount() > 1) {
                rightNav.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as the booking overload, but it takes the images from the provider search result.
     */
    private void setDataOnTimeLineImage(final SearchService data) {
        if (data != null) {
            imageAdapter.setData(data.getTimelineImages());
            if (imageAdapter.getCount() > 1) {
                rightNav.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the arguments once per view. When there are no arguments, the fields keep their
     * defaults (isEdit false, bookingId ""). Bundle.getString returns null for a missing key, so
     * an argument bundle without "bookingId" sets bookingId to null.
     */
    private void getDataFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            service_id = bundle.getString("id");
            sp_id = bundle.getString("sp_id");
            isEdit = bundle.getBoolean("isEdit");
            bookingId = bundle.getString("bookingId");
            address = bundle.getString("address");
            lattitude = bundle.getString("latti");
            longitute = bundle.getString("longi");

        }
    }

    @SuppressLint("SetTextI18n")
    private void setDataForPetWalk(BookingService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_walk));
        petNameTextView.setText(activity.getResources().getString(R.string.pet_walking).concat(" (" + data.getExtra_services().get("1").getSpecial_timing() + ")"));
        ArrayList<WeightData> weightList = data.getExtra_services().get("1").getWeights();
        ArrayList<TimeData> timeList = data.getExtra_services().get("1").getTimings();
        double lowerPrice = getMiniPrice(weightList);
        petPrice.setText(currencySymbol + lowerPrice);
        if (timeList != null) {
            mTimeAdapter.setEditData(timeList, data.getServices());
        }
        // An empty weight list skips the info line. getMiniPrice has already read element 0 above,
        // so the list must not be empty when this method is reached.
        if (weightList != null && weightList.size() > 0) {
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(activity.getResources().getString(R.string.offer_services));
            for (int i = 0; i < weightList.size(); i++) {
                if (i == 0) {
                    sp = sp.concat(" " + weightList.get(i).getWeight_name());
                } else {
                    sp = sp.concat(", " + weightList.get(i).getWeight_name());
                }
            }
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
        }
        if (bookedDates == null) {
            getBookedDates(data);
        }
        if (offDates == null) {
            getOffDates(data);
        }
        // The address shown is the location stored on the booking, not the address from the
        // arguments.
        addressTextView.setText(data.getBooked_detail().getLocation());
    }

    @SuppressLint("SetTextI18n")
    private void setDataForPetWalk(SearchService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_walk));
        petNameTextView.setText(activity.getResources().getString(R.string.pet_walking).concat(" (" + data.getServices().get("1").getSpecial_timing() + ")"));
        ArrayList<WeightData> weightList = data.getServices().get("1").getWeights();
        ArrayList<TimeData> timeList = data.getServices().get("1").getTimings();
        double lowerPrice = getMiniPrice(weightList);
        petPrice.setText(currencySymbol + AndroidUtilities.setPriceDouble(lowerPrice));

        if (timeList != null) {
            mTimeAdapter.setData(timeList);
        }
        if (weightList != null && weightList.size() > 0) {
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services));
            for (int i = 0; i < weightList.size(); i++) {
                if (i == 0) {
                    sp = sp.concat(" " + weightList.get(i).getWeight_name());
                } else {
                    sp = sp.concat(", " + weightList.get(i).getWeight_name());
                }
            }
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
        }

        // Unlike the other sections, this also reloads when bookedDates exists but is empty.
        // getBookedDatesForBooking also drops any selected day that turns out to be booked.
        if (bookedDates == null || bookedDates.isEmpty()) {
            getBookedDatesForBooking(data);
        }
        if (offDates == null) {
            getOffDatesForBooking(data);
        }
        // New bookings show the address passed in the arguments.
        addressTextView.setText(address);
    }

    @SuppressLint("SetTextI18n")
    private void setDataForBoarding(BookingService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_day));
        ArrayList<WeightData> weightList = data.getExtra_services().get("2").getWeights();
        ArrayList<TimeData> timeList = data.getExtra_services().get("2").getTimings();
        double lowerPrice = getMiniPrice(weightList);
        petPrice.setText(currencySymbol.concat("" + lowerPrice));
        if (timeList != null) {
            mTimeAdapter.setEditData(timeList, data.getServices());
        }
        if (weightList != null && weightList.size() > 0) {
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services));
            for (int i = 0; i < weightList.size(); i++) {
                if (i == 0) {
                    sp = sp.concat(" " + weightList.get(i).getWeight_name());
                } else {
                    sp = sp.concat(", " + weightList.get(i).getWeight_name());
                }
            }
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
        }
        if (bookedDates == null) {
            getBookedDates(data);
        }
        if (offDates == null) {
            getOffDates(data);
        }
        addressTextView.setText(data.getBooked_detail().getLocation());
        petNameTextView.setText(activity.getResources().getString(R.string.boarding).concat(" (" + data.getExtra_services().get("2").getSpecial_timing() + ")"));
    }

    @SuppressLint("SetTextI18n")
    private void setDataForBoarding(SearchService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_day));
        ArrayList<WeightData> weightList = data.getServices().get("2").getWeights();
        ArrayList<TimeData> timeList = data.getServices().get("2").getTimings();
        double lowerPrice = getMiniPrice(weightList);
        petPrice.setText(currencySymbol.concat("" + lowerPrice));
        if (timeList != null) {
            mTimeAdapter.setData(timeList);
        }
        if (weightList != null && weightList.size() > 0) {
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services));
            for (int i = 0; i < weightList.size(); i++) {
                if (i == 0) {
                    sp = sp.concat(" " + weightList.get(i).getWeight_name());
                } else {
                    sp = sp.concat(", " + weightList.get(i).getWeight_name());
                }
            }
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
        }
        if (bookedDates == null) {
            getBookedDatesForBooking(data);
        }
        if (offDates == null) {
            getOffDatesForBooking(data);
        }
        addressTextView.setText(address);
        petNameTextView.setText(activity.getResources().getString(R.string.boarding).concat(" (" + data.getServices().get("2").getSpecial_timing() + ")"));
    }

    @SuppressLint("SetTextI18n")
    private void setDataForHouseSitting(BookingService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_night));

        if (data.getServices() != null) {
            ArrayList<WeightData> weightList = data.getExtra_services().get("3").getWeights();
            ArrayList<TimeData> timeList = data.getExtra_services().get("3").getTimings();
            AditionalServiceData aditionalServiceData = data.getExtra_services().get("3").getAditionalServiceData();
            double lowerPrice = getMiniPrice(weightList);
            petPrice.setText(currencySymbol.concat("" + lowerPrice));
            if (timeList != null) {
                mTimeAdapter.setEditData(timeList, data.getServices());
            }
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            // aditionalServiceData must be present; its amount is appended straight after the
            // currency symbol.
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services_at)).concat(currencySymbol) + aditionalServiceData.getAs_amount();

            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
            if (bookedDates == null) {
                getBookedDates(data);
            }
            if (offDates == null) {
                getOffDates(data);
            }
            addressTextView.setText(data.getBooked_detail().getLocation());
            petNameTextView.setText(activity.getResources().getString(R.string.house_sitting).concat(" (" + data.getExtra_services().get("3").getSpecial_timing() + ")"));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDataForHouseSitting(SearchService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_night));
        if (data.getServices() != null) {
            ArrayList<WeightData> weightList = data.getServices().get("3").getWeights();
            ArrayList<TimeData> timeList = data.getServices().get("3").getTimings();
            AditionalServiceData aditionalServiceData = data.getServices().get("3").getAditionalServiceData();
            double lowerPrice = getMiniPrice(weightList);
            petPrice.setText(currencySymbol.concat("" + AndroidUtilities.setPriceDouble(lowerPrice)));
            if (timeList != null) {
                mTimeAdapter.setData(timeList);
            }
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services_at)).concat(currencySymbol) + aditionalServiceData.getAs_amount();

            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
            if (bookedDates == null) {
                getBookedDatesForBooking(data);
            }
            if (offDates == null) {
                getOffDatesForBooking(data);
            }
            addressTextView.setText(address);
            petNameTextView.setText(activity.getResources().getString(R.string.house_sitting).concat(" (" + data.getServices().get("3").getSpecial_timing() + ")"));
        }
    }

    /**
     * Drop-in visit section for an edit, from extra_services entry "4", with the price per visit.
     * The info line ends with the additional service amount, as in house sitting.
     */
    private void setDataForDrop(BookingService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_visit));
        if (data.getExtra_services() != null) {
            ArrayList<WeightData> weightList = data.getExtra_services().get("4").getWeights();
            ArrayList<TimeData> timeList = data.getExtra_services().get("4").getTimings();
            AditionalServiceData aditionalServiceData = data.getExtra_services().get("4").getAditionalServiceData();
            double lowerPrice = getMiniPrice(weightList);
            petPrice.setText(currencySymbol.concat("" + AndroidUtilities.setPriceDouble(lowerPrice)));
            if (timeList != null) {
                mTimeAdapter.setEditData(timeList, data.getServices());
            }
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services_at)).concat(currencySymbol) + aditionalServiceData.getAs_amount();

            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
            if (bookedDates == null) {
                getBookedDates(data);
            }
            if (offDates == null) {
                getOffDates(data);
            }
            addressTextView.setText(data.getBooked_detail().getLocation());
            petNameTextView.setText(activity.getResources().getString(R.string.drop_in_visits).concat(" (" + data.getExtra_services().get("4").getSpecial_timing() + ")"));
        }
    }

    /**
     * Drop-in visit section for a new booking, from services entry "4". The price text is the raw
     * double, so 12.5 prints as "12.5".
     */
    private void setDataForDrop(SearchService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_visit));
        if (data.getServices() != null) {
            ArrayList<WeightData> weightList = data.getServices().get("4").getWeights();
            ArrayList<TimeData> timeList = data.getServices().get("4").getTimings();
            AditionalServiceData aditionalServiceData = data.getServices().get("4").getAditionalServiceData();
            double lowerPrice = getMiniPrice(weightList);
            petPrice.setText(currencySymbol.concat("" + lowerPrice));
            if (timeList != null) {
                mTimeAdapter.setData(timeList);
            }
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services_at)).concat(currencySymbol) + aditionalServiceData.getAs_amount();

            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
            if (bookedDates == null) {
                getBookedDatesForBooking(data);
            }
            if (offDates == null) {
                getOffDatesForBooking(data);
            }
            addressTextView.setText(address);
            petNameTextView.setText(activity.getResources().getString(R.string.drop_in_visits).concat(" (" + data.getServices().get("4").getSpecial_timing() + ")"));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setDataForDayCare(BookingService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_day));
        // The daycare entry is read as a ServiceList to reach its availability hours. Both hours
        // must be present for the label to change.
        ServiceList serviceList = data.getExtra_services().get("5");
        if (serviceList.getUs_end_time() != null && serviceList.getUs_start_time() != null) {
            selectTime.setText(activity.getResources().getString(R.string.avalability_time).concat(" (" + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceList.getUs_start_time()) + " - " +
                    AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceList.getUs_end_time()) + ")"));
        }
        ArrayList<WeightData> weightList = data.getExtra_services().get("5").getWeights();
        ArrayList<TimeData> timeList = data.getExtra_services().get("5").getTimings();
        double lowerPrice = getMiniPrice(weightList);
        petPrice.setText(currencySymbol + lowerPrice);
        if (timeList != null) {
            mTimeAdapter.setEditData(timeList, data.getServices());
        }
        if (weightList != null && weightList.size() > 0) {
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services));
            for (int i = 0; i < weightList.size(); i++) {
                if (i == 0) {
                    sp = sp.concat(" " + weightList.get(i).getWeight_name());
                } else {
                    sp = sp.concat(", " + weightList.get(i).getWeight_name());
                }
            }
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
        }
        if (bookedDates == null) {
            getBookedDates(data);
        }
        if (offDates == null) {
            getOffDates(data);
        }
        addressTextView.setText(data.getBooked_detail().getLocation());
        petNameTextView.setText(activity.getResources().getString(R.string.pet_daycare).concat("(" + data.getExtra_services().get("5").getSpecial_timing() + ")"));
    }

    @SuppressLint("SetTextI18n")
    private void setDataForDayCare(SearchService data) {
        perWalk.setText(activity.getResources().getString(R.string.per_day));
        ServiceList serviceList = data.getServices().get("5");
        if (serviceList.getUs_end_time() != null && serviceList.getUs_start_time() != null) {
            selectTime.setText(activity.getResources().getString(R.string.avalability_time).concat(" (" + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceList.getUs_start_time()) + " - " +
                    AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceList.getUs_end_time()) + ")"));
        }
        ArrayList<WeightData> weightList = data.getServices().get("5").getWeights();
        ArrayList<TimeData> timeList = data.getServices().get("5").getTimings();
        double lowerPrice = getMiniPrice(weightList);

        petPrice.setText(currencySymbol + lowerPrice);
        if (timeList != null) {
            mTimeAdapter.setData(timeList);
        }
        if (weightList != null && weightList.size() > 0) {
            String sp = (userDetailData.getIs_business()).equalsIgnoreCase("1") ? userDetailData.getBusiness_name() : userDetailData.getDisplayname();
            sp = "**".concat(sp).concat(" ").concat(activity.getResources().getString(R.string.offer_services));
            for (int i = 0; i < weightList.size(); i++) {
                if (i == 0) {
                    sp = sp.concat(" " + weightList.get(i).getWeight_name());
                } else {
                    sp = sp.concat(", " + weightList.get(i).getWeight_name());
                }
            }
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(sp);
        }
        if (bookedDates == null) {
            getBookedDatesForBooking(data);
        }
        if (offDates == null) {
            getOffDatesForBooking(data);
        }
        addressTextView.setText(address);
        petNameTextView.setText(activity.getResources().getString(R.string.pet_daycare).concat("(" + data.getServices().get("5").getSpecial_timing() + ")"));
    }

    /**
     * Returns the smallest amount in the list. For amounts "12", "8.5" and "10", init starts at
     * 12, drops to 8.5 at the second entry and stays there, so 8.5 is returned. The list must have
     * at least one entry, and every amount must parse as a double, or this throws.
     */
    public double getMiniPrice(ArrayList<WeightData> weightList) {
        Double init = Double.parseDouble(weightList.get(0).getAmount());
        for (WeightData weight : weightList) {
            if (Double.parseDouble(weight.getAmount().trim()) < init)
                init = Double.parseDouble(weight.getAmount());
        }
        return init;
    }

    /**
     * Flattens off_days, a map of maps of DayData lists, into offDates. A null bean or null map
     * returns early and leaves offDates as it was. Otherwise offDates is cleared first, so days
     * from an earlier load never mix with new ones. Entries without a date or with an unparseable
     * date are skipped.
     */
    private void getOffDates(BookingService bean) {
        if (bean == null) {
            return;
        }
        if (bean.getOff_days() == null) {
            return;
        }
        if (bean.getOff_days().values() == null) {
            return;
        }
        offDates.clear();
        Collection<HashMap<String, List<DayData>>> offHash = bean.getOff_days().values();
        for (HashMap<String, List<DayData>> entry : offHash) {
            Collection<List<DayData>> offHashData = entry.values();
            for (List<DayData> entry2 : offHashData) {
                for (DayData data : entry2) {
                    if (data.getOff_date() != null) {
                        try {
                            Date date = format.parse(data.getOff_date());
                            offDates.add(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flattening as getOffDates, but for the SearchService that the profile fetch and the
     * booked/off-days request return.
     */
    private void getOffDatesForBooking(SearchService bean) {
        if (bean == null) {
            return;
        }
        if (bean.getOff_days() == null) {
            return;
        }
        if (bean.getOff_days().values() == null) {
            return;
        }
        offDates.clear();
        Collection<HashMap<String, List<DayData>>> offHash = bean.getOff_days().values();
        for (HashMap<String, List<DayData>> entry : offHash) {
            Collection<List<DayData>> offHashData = entry.values();
            for (List<DayData> entry2 : offHashData) {
                for (DayData data : entry2) {
                    if (data.getOff_date() != null) {
                        try {
                            Date date = format.parse(data.getOff_date());
                            offDates.add(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills bookedDates from booked_days and deselects any picked day that falls on a booked day.
     * For example, if day 5 and day 6 are selected and day 6 comes back booked, day 6 is removed
     * from selectedDates. A null bean or null map leaves both lists as they were.
     */
    private void getBookedDatesForBooking(SearchService bean) {
        if (bean == null) {
            return;
        }
        if (bean.getBooked_days() == null) {
            return;
        }
        if (bean.getBooked_days().values() == null) {
            return;
        }
        bookedDates.clear();
        Collection<HashMap<String, BookedDaysData>> timeHash = bean.getBooked_days().values();
        for (HashMap<String, BookedDaysData> entry : timeHash) {
            Collection<BookedDaysData> timeData = entry.values();
            for (BookedDaysData data : timeData) {
                if (data.getB_date() != null) {
                    try {
                        Date date = format.parse(data.getB_date());
                        bookedDates.add(date);
                        // The inner loop compares every selected day against the booked day parsed
                        // just above. Parse failures for this entry skip it through the catch
                        // below.
                        for (int i = 0; i < selectedDates.size(); i++) {
                            Date date1 = selectedDates.get(i);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            Log.d("check==", String.valueOf(selectedDates.get(i)));
                            Log.d("check==Date", String.valueOf(sdf.parse(data.getB_date())));
                            // A selected date is dropped when it falls on the booked date's
                            // calendar day. Year, month and day are all compared.
                            if (DateTimeComparator.getDateOnlyInstance().compare(selectedDates.get(i), sdf.parse(data.getB_date())) == 0) {
                                Log.d("check==", String.valueOf(selectedDates.get(i)));
                                Log.d("check==Date", String.valueOf(sdf.parse(data.getB_date()).getDate()));
                                // isDateContains finds the first selected entry on that calendar
                                // day, by year, month and day-of-month in the default time zone,
                                // and that entry is removed.
                                int index = isDateContains(sdf.parse(data.getB_date()));
                                Log.d("check==index", String.valueOf(index));
                                if (index != -1) {
                                    selectedDates.remove(index);
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fills bookedDates from an existing booking's booked_days. Unlike getBookedDatesForBooking,
     * it leaves selectedDates alone, so the booking's own days stay selected in edit mode.
     */
    private void getBookedDates(BookingService bean) {
        if (bean == null) {
            return;
        }
        if (bean.getBooked_days() == null) {
            return;
        }
        if (bean.getBooked_days().values() == null) {
            return;
        }
        bookedDates.clear();
        Collection<HashMap<String, BookedDaysData>> timeHash = bean.getBooked_days().values();
        for (HashMap<String, BookedDaysData> entry : timeHash) {
            Collection<BookedDaysData> timeData = entry.values();
            for (BookedDaysData data : timeData) {
                if (data.getB_date() != null) {
                    try {
                        Date date = format.parse(data.getB_date());
                        bookedDates.add(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Runs from onCreateView before the layout is inflated. It locks the drawer and hides the
     * shared toolbar and the activity's floating button while this screen is up.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    /**
     * Looks up every view and wires the pagers, lists and adapters. It creates the date lists once
     * and hands them to the calendar adapter. It must run before any response callback, because
     * those callbacks write into the fields set here.
     */
    private void initView(View view) {
        selectTime = view.findViewById(R.id.selectTime);
        ibRetry = view.findViewById(R.id.ibRetry);
        txtReview = view.findViewById(R.id.id_review);

        // Opens the review dialog for this provider, passing sp_id under the "sp_id" key.
        txtReview.setOnClickListener(v -> {
            Add_review_dialog newFragment = new Add_review_dialog();
            Bundle args = new Bundle();
            args.putString("sp_id", sp_id);
            newFragment.setArguments(args);
            newFragment.setActivity(activity);
            newFragment.show(activity.getFragmentManager(), "args_forecast");
        });
        // Retry hides the error view and repeats the profile fetch. llServerError is read when the
        // button is clicked, after the assignment below has run.
        ibRetry.setOnClickListener(view1 -> {
            llServerError.setVisibility(View.GONE);
            spUserProfileById();
        });
        llServerError = view.findViewById(R.id.llServerErrorView);
        detailsView = view.findViewById(R.id.detailsView);
        followBtn = view.findViewById(R.id.followBtn);
        likeBtn = view.findViewById(R.id.likeBtn);
        moreView = view.findViewById(R.id.moreView);
        totalPrice = view.findViewById(R.id.totalPrice);
        leftNav = view.findViewById(R.id.leftArrow);
        rightNav = view.findViewById(R.id.rightArrow);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        back = view.findViewById(R.id.back);
        chatLayout = view.findViewById(R.id.chatLayout);
        meetUpButton = view.findViewById(R.id.meetUpButton);
        tvCantBook = view.findViewById(R.id.tvCantBook);
        llAddPet = view.findViewById(R.id.llAddPet);
        petImage = view.findViewById(R.id.petImage);
        add_text = view.findViewById(R.id.add_text);
        imageListViewPager = view.findViewById(R.id.imageListViewPager);
        // The image pager starts empty. Pages appear when setDataOnTimeLineImage supplies the
        // timeline images.
        imageAdapter = new ImagePagerAdapter();
        imageListViewPager.setAdapter(imageAdapter);
        imageListViewPager.setClipToPadding(false);
        imageListViewPager.setSaveFromParentEnabled(false);
        imageListViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Keeps the arrows in step with the page. With three images, page 0 hides the left
            // arrow, page 1 shows both, and page 2 hides the right arrow.
            @Override
            public void onPageSelected(int arg0) {
                int selectedItem = imageListViewPager.getCurrentItem();
                if (selectedItem == 0) {
                    leftNav.setVisibility(View.GONE);
                } else if (selectedItem > 0) {
                    leftNav.setVisibility(View.VISIBLE);
                }
                if (selectedItem == imageAdapter.getCount() - 1) {
                    rightNav.setVisibility(View.GONE);
                } else {
                    rightNav.setVisibility(View.VISIBLE);
                }
            }
        });
        relativeLayout = view.findViewById(R.id.relativeLayout);
        nameView = view.findViewById(R.id.nameView);
        userimage = view.findViewById(R.id.userimage);
        userName = view.findViewById(R.id.userName);
        ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setFocusable(false);
        // The rating bar swallows every touch, so it only displays the provider's score.
        ratingBar.setOnTouchListener((v, event) -> true);
        tvReviews = view.findViewById(R.id.tvReviews);
        shareButton = view.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        suggestionList = view.findViewById(R.id.suggestionList);
        // The suggestion adapter is created only when the field is still null, so the same adapter
        // serves later views of this fragment instance.
        suggestionList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        tvNoSuggestion = view.findViewById(R.id.tvNoSuggestion);
        if (serviceSuggestionAdapter == null) {
            serviceSuggestionAdapter = new ServiceSuggestionAdapter(activity);
        }
        suggestionList.setAdapter(serviceSuggestionAdapter);
        tvInfo = view.findViewById(R.id.tvInfo);
        petNameTextView = view.findViewById(R.id.petNameTextView);
        petPrice = view.findViewById(R.id.petPrice);
        perWalk = view.findViewById(R.id.perWalk);
        selectPetRecyclerView = view.findViewById(R.id.selectPetRecyclerView);
        manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        selectPetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new ImageAdapterForNewDesign(activity);
        // Called when pets are removed in the pet list. With pets left, the price is recomputed.
        // When none remain, the selection is cleared and the screen is redrawn from the booking in
        // edit mode or from the search result otherwise.
        mImageAdapter.setDeleteSelectedMember(petList -> {
            if (petList.size() > 0) {
                selectedPetList = petList;
                calculatePrice(selectedPetList);
            } else {
                selectedPetList = null;
                if (isEdit) {
                    setData(upcomingBean);
                } else {
                    setData(bean);
                }
            }
        });
        selectTimeRecyclerView = (RecyclerView) view.findViewById(R.id.selectTimeRecyclerView);
        // Time slots are laid out three per row.
        final GridLayoutManager manager = new GridLayoutManager(activity, 3);
        selectTimeRecyclerView.setLayoutManager(manager);
        selectTimeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectTime = view.findViewById(R.id.selectTime);
        mTimeAdapter = new TimeServiceAdapter(activity);
        selectTimeRecyclerView.setAdapter(mTimeAdapter);
        timeLinearLayout = view.findViewById(R.id.timeLinearLayout);
        pickDropLayout = view.findViewById(R.id.pickDropLayout);
        tvDropOff = view.findViewById(R.id.tvDropOff);
        tvPickUp = view.findViewById(R.id.tvPickUp);
        instructionEditText = view.findViewById(R.id.instructionEditText);
        addressTextView = view.findViewById(R.id.addressTextView);
        confirmLayout = view.findViewById(R.id.confirmLayout);
        // These lists are created only when still null, so days and pets chosen earlier survive a
        // recreated view on the same fragment instance.
        if (selectedDates == null) {
            selectedDates = new ArrayList<>();
        }
        if (offDates == null) {
            offDates = new ArrayList<>();
        }
        if (bookedDates == null) {
            bookedDates = new ArrayList<>();
        }
        if (bookingDates == null) {
            bookingDates = new ArrayList<>();
        }
        mPager = view.findViewById(R.id.calendarCardPager);
        // The calendar adapter gets the three date lists here. The fetch methods clear and refill
        // these lists rather than replacing them.
        mPager.getCardPagerAdapter().setSelectedDates(selectedDates);
        mPager.getCardPagerAdapter().setOffDates(offDates);
        mPager.getCardPagerAdapter().setBookedDates(bookedDates);
        // Day cells start clickable only if time slots were already chosen. The serviceTimings
        // notification and the booked/off-days response change this later.
        mPager.getCardPagerAdapter().setClickable(selectedTimeList != null && !selectedTimeList.isEmpty());
        // A tapped day is added when it is not yet selected and removed when it is, matched by
        // calendar day. The price is then recomputed for the current pets.
        mPager.setOnCellItemClick((index, item) -> {
            if (isDateContains(item.getDate().getTime()) == -1) {
                selectedDates.add(item.getDate().getTime());
            } else {
                selectedDates.remove(isDateContains(item.getDate().getTime()));
            }
            calculatePrice(selectedPetList);
        });
        setListener();


    }

    /**
     * Registers this fragment as the click handler for the remaining buttons; onClick tells them
     * apart by view id. Any failure while registering is printed and the rest of the screen keeps
     * working.
     */
    private void setListener() {
        try {
            tvDropOff.setOnClickListener(this);
            tvPickUp.setOnClickListener(this);
            confirmLayout.setOnClickListener(this);
            llAddPet.setOnClickListener(this);
            petImage.setOnClickListener(this);
            add_text.setOnClickListener(this);
            meetUpButton.setOnClickListener(this);
            moreView.setOnClickListener(this);
            followBtn.setOnClickListener(this);
            likeBtn.setOnClickListener(this);
            back.setOnClickListener(this);
            relativeLayout.setOnClickListener(this);
            nameView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Edit path for the pet list. It takes the booking's pets only when none are loaded yet, then
     * hands them to the adapter with the booking and its service id. With no pets, the pet list is
     * hidden.
     */
    private void myPetsEditList(BookingService service) {
        if (myPetsList == null || myPetsList.size() == 0) {
            if (service.getMypets() != null) {
                myPetsList = service.getMypets();
            }
        }
        if (myPetsList != null && myPetsList.size() > 0) {
            if (mImageAdapter == null) {
                mImageAdapter = new ImageAdapterForNewDesign(activity);
            }
            selectPetRecyclerView.setAdapter(mImageAdapter);
            selectPetRecyclerView.setLayoutManager(manager);
            mImageAdapter.setEditData(myPetsList, upcomingBean, service.getBooked_detail().getService_id(), true);
            mImageAdapter.notifyDataSetChanged();
        } else {
            selectPetRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * New-booking path for the pet list. It reads the user's pets from the JSON cached in
     * preferenceStore, but only when none are loaded yet. Then it binds them to the adapter with
     * the search result and service_id. With no pets, the pet list is hidden.
     */
    private void myPetsList() {
        if (myPetsList == null || myPetsList.size() == 0) {
            // The cache holds a JSON array of PetsData. It is parsed with a plain Gson instance
            // and copied into a modifiable ArrayList.
            PetsData[] cachedPets = new GsonBuilder().create().fromJson(preferenceStore.getMyPets(), PetsData[].class);
            if (cachedPets != null) {
                myPetsList = new ArrayList<>(Arrays.asList(cachedPets));
            }
        }
        if (myPetsList != null && myPetsList.size() > 0) {
            if (mImageAdapter == null) {
                mImageAdapter = new ImageAdapterForNewDesign(activity);
            }
            selectPetRecyclerView.setAdapter(mImageAdapter);
            selectPetRecyclerView.setLayoutManager(manager);
            mImageAdapter.setData(myPetsList, bean, service_id);
            mImageAdapter.notifyDataSetChanged();
        } else {
            selectPetRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the first selected entry on the same calendar day as date, or -1. Year,
     * month and day-of-month are compared in the default time zone, so 9:00 and 18:00 on the same
     * day match.
     */
    private int isDateContains(Date date) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        for (int i = 0; i < selectedDates.size(); i++) {
            Date d = selectedDates.get(i);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(d);
            if (cal2.get(Calendar.YEAR) == cal1.get(Calendar.YEAR) && cal2.get(Calendar.MONTH)
                    == cal1.get(Calendar.MONTH)
                    && cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds up the weight value of each selected pet, which is parsed as a double and used as that
     * pet's price. The sum is multiplied by the number of selected days, with no multiplier when
     * no days are chosen. For pets at "15" and "10" over three days: 25 × 3 = 75.
     */
    private void calculatePrice(ArrayList<PetsData> list) {
        double totalAmount = 0;
        // In edit mode the service id comes from the booking before branching, which also changes
        // service_id for every later use.
        if (isEdit) {
            service_id = upcomingBean.getBooked_detail().getService_id();
        }
        // Services "3", "4" and "5" parse every pet's weight without an emptiness check. A pet
        // with an empty or non-numeric weight throws here.
        if (service_id.equals("3")) {
            if (list != null) {
                for (PetsData pets : list) {
                    totalAmount = totalAmount + Double.parseDouble(pets.getWeight());
                    newPrice = totalAmount;
                }

            }
            // A positive sum updates selectPetPrice and the pet price text. Service "4" prints the
            // raw double, while the others format it with setPriceDouble.
            if (totalAmount > 0) {
                if (selectedDates.size() != 0) {
                    totalAmount = totalAmount * selectedDates.size();
                    selectPetPrice = totalAmount;
                } else {
                    selectPetPrice = totalAmount;
                }
                petPrice.setText(currencySymbol + AndroidUtilities.setPriceDouble(selectPetPrice));
            } else {
                // With no priced pets, the screen is redrawn from the search result. When bean is
                // null, as on the edit path, setData returns without change.
                setData(bean);
            }
        } else if (service_id.equals("4")) {
            if (list != null) {
                for (PetsData pets : list) {
                    totalAmount = totalAmount + Double.parseDouble(pets.getWeight());
                    newPrice = totalAmount;
                }

            }
            if (totalAmount > 0) {
                if (selectedDates.size() != 0) {
                    totalAmount = totalAmount * selectedDates.size();
                    selectPetPrice = totalAmount;
                } else {
                    selectPetPrice = totalAmount;
                }
                petPrice.setText(currencySymbol + selectPetPrice);
            } else {
                setData(bean);
            }
        } else if (service_id.equals("5")) {
            if (list != null) {
                for (PetsData pets : list) {
                    totalAmount = totalAmount + Double.parseDouble(pets.getWeight());
                    newPrice = totalAmount;
                }

            }
            if (totalAmount > 0) {
                if (selectedDates.size() != 0) {
                    totalAmount = totalAmount * selectedDates.size();
                    selectPetPrice = totalAmount;
                } else {
                    selectPetPrice = totalAmount;
                }
                petPrice.setText(currencySymbol + AndroidUtilities.setPriceDouble(selectPetPrice));
            } else {
                setData(bean);
            }
        } else {
            // Other services, walking and boarding, skip pets whose weight is empty instead of
            // parsing them.
            if (list != null) {
                for (PetsData pets : list) {
                    if (!TextUtils.isEmpty(pets.getWeight())) {
                        totalAmount = totalAmount + Double.parseDouble(pets.getWeight());
                    }
                }

            }
            if (totalAmount > 0) {
                if (selectedDates.size() != 0) {
                    totalAmount = totalAmount * selectedDates.size();
                    selectPetPrice = totalAmount;
                } else {
                    selectPetPrice = totalAmount;
                }
                petPrice.setText(currencySymbol + AndroidUtilities.setPriceDouble(selectPetPrice));
            } else {
                setData(bean);
            }
        }

        // The total uses selectPetPrice whichever branch ran. When the sum was zero, it still
        // shows the last positive price computed.
        totalPrice.setText(currencySymbol + AndroidUtilities.setPriceDouble(selectPetPrice));
    }

    /**
     * Validates the booking before asking for confirmation, in this order: pet, time slot, day.
     * Then come the drop-off and pick-up times for boarding ("2") and daycare ("5"), where text
     * equal to the placeholder counts as unset. The first failure shows a toast and stops. Once
     * the user confirms the dialog, apiForCheckProviderService runs.
     */
    private void checkData() {
        // The selected slots are taken fresh from the time adapter on each confirm. This is also
        // when selectedTimeList is first set.
        selectedTimeList = mTimeAdapter.getSelectedItems();
        if (selectedPetList == null) {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.select_a_pet));
        } else if (selectedTimeList == null) {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.select_a_time));
        } else if (selectedDates == null || selectedDates.isEmpty()) {
            AndroidUtilities.showToast(R.string.select_a_date);
        } else if (service_id.equals("2") && (tvDropOff.getText().toString().isEmpty() || tvDropOff.getText().toString().equalsIgnoreCase("Drop off time"))) {
            AndroidUtilities.showToast(R.string.please_select_drop_of_time);
        } else if (service_id.equals("2") && (tvPickUp.getText().toString().isEmpty() || tvPickUp.getText().toString().equalsIgnoreCase("Pick up time"))) {
            AndroidUtilities.showToast(R.string.please_select_pickup_time);
        } else if (service_id.equals("5") && (tvPickUp.getText().toString().isEmpty() || tvPickUp.getText().toString().equalsIgnoreCase("Pick up time"))) {
            AndroidUtilities.showToast(R.string.please_select_pickup_time);
        } else if (service_id.equalsIgnoreCase("5") && (tvDropOff.getText().toString().isEmpty() || tvDropOff.getText().toString().equalsIgnoreCase("Drop off time"))) {
            AndroidUtilities.showToast(R.string.please_select_drop_of_time);

        } else if (service_id.equalsIgnoreCase("2") && (!tvDropOff.getText().toString().isEmpty() || tvDropOff.getText().toString().equalsIgnoreCase("Drop off time")) && (!tvPickUp.getText().toString().isEmpty() || tvPickUp.getText().toString().equalsIgnoreCase("Pick up time"))) {
            startTime = tvDropOff.getText().toString();
            endTime = tvPickUp.getText().toString();
            Calendar dropTime = Calendar.getInstance(Locale.US);
            Calendar pickUpTime = Calendar.getInstance(Locale.US);
            Calendar calendarStartTime = AndroidUtilities.setTimeinCalendar(dropTime, startTime);
            Calendar calendarEndTime = AndroidUtilities.setTimeinCalendar(pickUpTime, endTime);
            // Both times are set on today's calendar, and booking continues only when drop-off is
            // not earlier than pick-up. For example, drop-off 6:00 PM with pick-up 9:00 AM gives a
            // positive difference and passes, and the reverse stops with a toast.
            long timeDiffrence = calendarStartTime.getTimeInMillis() - calendarEndTime.getTimeInMillis();
            if (timeDiffrence < 0) {
                AndroidUtilities.showToast("Drop off time should be greater than pickup time");
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirm_pet_title)
                    .setMessage(R.string.confirm_pet_msg)
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                        apiForCheckProviderService(selectedTimeList, selectedPetList, service_id, userDetailData.getId());
                    })
                    .show();
        } else if (service_id.equalsIgnoreCase("5") && (!tvDropOff.getText().toString().isEmpty() || tvDropOff.getText().toString().equalsIgnoreCase("Drop off time")) && (!tvPickUp.getText().toString().isEmpty() || tvPickUp.getText().toString().equalsIgnoreCase("Pick up time"))) {
            startTime = tvDropOff.getText().toString();
            endTime = tvPickUp.getText().toString();
            Calendar dropTime = Calendar.getInstance(Locale.US);
            Calendar pickUpTime = Calendar.getInstance(Locale.US);
            Calendar serviceTimeStart = Calendar.getInstance(Locale.US);
            Calendar currentTimeEnd = Calendar.getInstance(Locale.US);
            Calendar serviceTimeEnd = Calendar.getInstance(Locale.US);
            String serviceStartTime, serviceEndTime;
            // The availability hours come from the booking's extra_services in edit mode and from
            // the search result's services otherwise. They are converted to 12-hour text so
            // setTimeinCalendar reads them the same way as the field texts.
            if (isEdit) {
                serviceStartTime = upcomingBean.getExtra_services().get("5").getUs_start_time();
                serviceEndTime = upcomingBean.getExtra_services().get("5").getUs_end_time();
            } else {
                serviceStartTime = bean.getServices().get("5").getUs_start_time();
                serviceEndTime = bean.getServices().get("5").getUs_end_time();
            }
            Calendar calendarDropTime = AndroidUtilities.setTimeinCalendar(dropTime, startTime);
            Calendar calendarPickUpTime = AndroidUtilities.setTimeinCalendar(pickUpTime, endTime);
            Calendar calendarStartTime = AndroidUtilities.setTimeinCalendar(serviceTimeStart, AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceStartTime));
            Calendar calendarEndTime = AndroidUtilities.setTimeinCalendar(serviceTimeEnd, AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceEndTime));
            // Each difference must be zero or more to pass. With hours 8 AM–6 PM, a drop-off at 7
            // PM makes timeDifferenceEnd negative and stops, and a pick-up at 7 AM makes
            // startDifference negative and stops.
            long timeDifferenceStart = calendarDropTime.getTimeInMillis() - calendarStartTime.getTimeInMillis();
            long timeDifferenceEnd = calendarEndTime.getTimeInMillis() - calendarDropTime.getTimeInMillis();
            long startDifference = calendarPickUpTime.getTimeInMillis() - calendarStartTime.getTimeInMillis();
            long endDifference = calendarEndTime.getTimeInMillis() - calendarPickUpTime.getTimeInMillis();
            long timeDiffrence = calendarDropTime.getTimeInMillis() - calendarPickUpTime.getTimeInMillis();

            // The order check runs first. After it, only the first failing range check produces a
            // toast.
            if (timeDiffrence < 0) {
                AndroidUtilities.showToast("Drop off time should be greater than pickup time");
                return;
            }
            if (timeDifferenceStart < 0) {
                AndroidUtilities.showToast("Pickup Time should be between " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceStartTime) + " and " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceEndTime));
                return;
            } else if (timeDifferenceEnd < 0) {
                AndroidUtilities.showToast("Pickup Time should be between " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceStartTime) + " and " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceEndTime));
                return;
            } else if (startDifference < 0) {
                AndroidUtilities.showToast("Drop off Time should be between " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceStartTime) + " and " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceEndTime));
                return;
            } else if (endDifference < 0) {
                AndroidUtilities.showToast("Drop off Time should be between " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceStartTime) + " and " + AndroidUtilities.convertTimeIn12HoursUtcFormat(serviceEndTime));
                return;
            }

            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirm_pet_title)
                    .setMessage(R.string.confirm_pet_msg)
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                        apiForCheckProviderService(selectedTimeList, selectedPetList, service_id, userDetailData.getId());
                    })
                    .show();
        } else {
            // Walking, house sitting and drop-in visits need no time checks and go straight to
            // confirmation.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.confirm_pet_title)
                    .setMessage(R.string.confirm_pet_msg)
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                        apiForCheckProviderService(selectedTimeList, selectedPetList, service_id, userDetailData.getId());
                    })
                    .show();
        }
    }

    /**
     * Asks the server whether the provider serves the chosen weights and time slots. On code 200
     * it deduplicates and formats the selected days and sends the booking. Any other code shows
     * the server's message. The progress dialog started here is stopped in every result callback
     * and in the catch.
     */
    private void apiForCheckProviderService(ArrayList<TimeData> mTime, ArrayList<PetsData> mPet, String service_id, String id) {
        try {
            List<String> ids = new ArrayList<>();
            List<String> sizeIds = new ArrayList<>();
            for (PetsData pets : mPet) {
                ids.add(pets.getPetid());
                sizeIds.add(pets.getWeight_id());
            }
            List<String> timeIds = new ArrayList<>();
            for (TimeData times : mTime) {
                timeIds.add(times.getTiming_id());
            }
            AndroidUtilities.startProgressDialog(activity);
            // The request carries the user and session ids, the provider id, the slot timing ids,
            // the service id and each pet's weight id. The pet ids collected above are not part of
            // this request.
            JSONObject obj = JsonRequestMaker.checkWeightAndTiming(preferenceStore.getId(), preferenceStore.getSessionId(), id, timeIds, service_id, sizeIds);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(obj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object deserializedObject) {
                    super.onParseSuccess(deserializedObject);

                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        // The dialog is stopped before parsing, so a malformed response still
                        // dismisses it. The catch then shows the generic error toast.
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject json = new JSONObject(response).getJSONObject("response");
                        if (json.has("code")) {
                            int code = json.getInt("code");
                            if (code == 200) {
                                String timeZoneid = TimeZone.getDefault().getID();
                                // The zone text sent with the booking is the device's zone id
                                // followed by the fixed label in gmt.
                                String gmt = " (GMT+5:30)";
                                String timeZone = timeZoneid + gmt;
                                System.out.println("timeZoneid = " + timeZoneid);
                                // Same-day duplicates are removed and the days sorted before they
                                // are turned into strings. The booking therefore lists each day
                                // once, in ascending order.
                                convertSelectdate(removeDuplicateSelectedDates());
                                // The payment and card fields are sent as empty strings. The price
                                // is selectPetPrice as last computed, and the address is whatever
                                // the address view currently shows.
                                apiForSaveResonseToServers(userDetailData.getId(), selectedTimeList, selectPetPrice, selectedCovertDate, lattitude, longitute, instructionEditText.getText().toString(), "", timeZone, service_id, addressTextView.getText().toString(), selectedPetList, "", "", "", "", "", additionalId);
                            } else {
                                AndroidUtilities.showToast(json.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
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
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
        }
    }

    /**
     * Loads suggestions for the current user and service without a progress dialog. Code 200 shows
     * the list and any other code shows the empty state. A response without a code, or any
     * exception, leaves the list as it is.
     */
    private void apiForSuggestionList() {
        try {
            final String obj = JsonRequestMaker.createSuggestionRequest(preferenceStore.getId(), service_id, "0");
            if (obj == null) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(obj);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object deserializedObject) {
                    super.onParseSuccess(deserializedObject);
                }

                @Override
                public void onRequestSuccess(final String response) {
                    try {
                        JSONObject json = new JSONObject(response).getJSONObject("response");
                        if (json.has("code")) {
                            int code = json.getInt("code");
                            if (code == 200) {
                                // The "result" array is deserialized into SuggestionData objects.
                                // It is handed to the UI thread because the adapter and views must
                                // be changed there.
                                final List<SuggestionData> suggestionList = Arrays.asList(mRequestUtil.deserialize(json.toString(), SuggestionData[].class, "result"));
                                AndroidUtilities.runOnUIThread(() -> setSuggestionData(suggestionList));
                            } else {
                                AndroidUtilities.runOnUIThread(() -> setSuggestionData(null));
                            }
                        }
                    } catch (Exception ie) {
                        ie.printStackTrace();
                    }
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the provider's profile for sp_id. On code 200 it stores the result in bean and fills
     * the pets, images and details. Any other code, a parse error or a lost connection shows the
     * server-error view with its retry button. A null request object returns before the progress
     * dialog starts.
     */
    private void spUserProfileById() {
        JSONObject obj = JsonRequestMaker.spUserProfileById(preferenceStore.getId(), preferenceStore.getSessionId(), sp_id);
        if (obj == null) {
            return;
        }
        AndroidUtilities.startProgressDialog(activity);
        RequestUtil mRequestUtil = new RequestUtil();
        RequestUtil.RequestVars requestVars = mRequestUtil.builder();
        requestVars.setMethod(Request.Method.POST);
        requestVars.setUrl(AndroidUtilities.Service_URL);
        requestVars.setDataString(obj.toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onParseSuccess(Object deserializedObject) {
                super.onParseSuccess(deserializedObject);
            }

            @Override
            public void onRequestSuccess(final String response) {
                try {
                    JSONObject json = new JSONObject(response).getJSONObject("response");
                    // Both the code key and the value 200 are required. Anything else goes to
                    // runCommon, which shows the error view.
                    if (json.has("code") && json.getInt("code") == 200) {
                        llServerError.setVisibility(View.GONE);
                        detailsView.setVisibility(View.VISIBLE);
                        AndroidUtilities.stopProgressDialog(activity);
                        bean = mRequestUtil.deserialize(json.toString(), SearchService.class, "result");
                        // The pet list is bound before setData. setData and the calculatePrice
                        // redraws read the pet selection made through the adapter.
                        myPetsList();
                        setDataOnTimeLineImage(bean);
                        setData(bean);
                    } else {
                        runCommon();
                    }
                } catch (Exception ie) {
                    runCommon();
                    ie.printStackTrace();
                }
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                runCommon();
            }

            // The shared failure path stops the dialog, hides the details and shows the error
            // layout with the retry button.
            @Override
            public void runCommon() {
                super.runCommon();
                AndroidUtilities.stopProgressDialog(activity);
                detailsView.setVisibility(View.GONE);
                llServerError.setVisibility(View.VISIBLE);
            }
        });
        mRequestUtil.sendRequest();
    }

    /**
     * An empty or null list shows the no-suggestion text and hides the list. Otherwise the list is
     * shown and the adapter gets the data.
     */
    private void setSuggestionData(List<SuggestionData> list) {
        if (list == null || list.size() == 0) {
            tvNoSuggestion.setVisibility(View.VISIBLE);
            suggestionList.setVisibility(View.GONE);
        } else {
            tvNoSuggestion.setVisibility(View.GONE);
            suggestionList.setVisibility(View.VISIBLE);
            serviceSuggestionAdapter.setList(list);
        }
    }

    /**
     * Sorts the selected days and keeps one entry per calendar day. With 18:00 on day 6, 9:00 on
     * day 5 and 20:00 on day 5, the result holds day 5 at 9:00 and day 6 at 18:00. A null or empty
     * list is returned as it is.
     */
    private ArrayList<Date> removeDuplicateSelectedDates() {
        if (selectedDates == null || selectedDates.isEmpty()) {
            return selectedDates;
        }
        // The TreeSet treats two dates as equal when their date parts match, and it keeps the one
        // added first. Its iteration order is ascending by day.
        Set<Date> s = new TreeSet<>((d1, d2) -> {
            return DateTimeComparator.getDateOnlyInstance().compare(d1, d2);

        });
        s.addAll(selectedDates);
        // selectedDates is refilled in place with the sorted dates, so objects that kept a
        // reference to it see the new contents.
        selectedDates.clear();
        selectedDates.addAll(s);
        return selectedDates;
    }

    /**
     * Reloads booked and off days for the provider, the given date and the chosen timing ids. On
     * success it refills both lists from the result and makes the calendar clickable. The method
     * is left at the default, because no method is set on requestVars.
     */
    private void hitOffNBookedDaysRquest(final String id, final String date, final String[] serviceIds) {
        RequestUtil mRequestUtil = new RequestUtil();
        RequestUtil.RequestVars requestVars = mRequestUtil.builder();
        requestVars.setUrl(AndroidUtilities.Service_URL);
        // The current bookingId is sent as well. It is "" for a new booking unless the arguments
        // set it, and null when the arguments lack the key.
        requestVars.setDataString(JsonRequestMaker.getBookedNOffDates(id, date, serviceIds, bookingId));
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);
                try {
                    Log.d("response==", response);
                    EnvelopeModel em = new GsonBuilder().create().fromJson(response, EnvelopeModel.class);
                    // The envelope must report code 200 and carry a result. Otherwise the lists
                    // and calendar stay as they were.
                    if (em.getCode() == 200 && em.getResult() != null) {
                        // The result is parsed with ServiceDeserialize registered for
                        // SearchServiceData, then fed to the same two fill methods as the profile
                        // data.
                        SearchService bean = new GsonBuilder().registerTypeAdapter(SearchServiceData.class, new ServiceDeserialize()).create().fromJson(em.getResult(), SearchService.class);
                        getBookedDatesForBooking(bean);
                        getOffDatesForBooking(bean);
                        if (mPager != null) {
                            // Cells become clickable only after fresh booked and off days have
                            // arrived, and the calendar redraws with them.
                            mPager.getCardPagerAdapter().setClickable(true);
                            mPager.getCardPagerAdapter().notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // This delegate's runCommon only stops the progress dialog and does not call the
            // parent version.
            @Override
            public void runCommon() {
                AndroidUtilities.stopProgressDialog(activity);
            }
        });
        mRequestUtil.sendRequest();
        // The dialog starts after sendRequest returns, and runCommon is where it stops.
        AndroidUtilities.startProgressDialog(activity);
    }

    /**
     * Handles three events. serviceTimings reloads the calendar for a chosen slot, or resets it
     * when the slot is cleared. calendarClickable reminds the user to pick a time. petData
     * replaces the pet selection and recomputes the price.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.serviceTimings) {
            if (args != null && args.length > 0) {
                // args[0] is the timing id sent with the booked/off-days request, and args[1] is
                // the slot text in "start to end" form.
                String timing = (String) args[0];
                try {
                    String startTime = (String) args[1];
                    if (startTime != null) {
                        // If args holds only one element, reading args[1] throws. The catch logs
                        // it, and the request below still goes out.
                        String[] times = startTime.split(" to ");

                        Calendar cal = Calendar.getInstance();
                        int hour = cal.get(Calendar.HOUR_OF_DAY); //HOUR_OF_DAY gives you the value in 24 hours format.
                        int minute = cal.get(Calendar.MINUTE);

                        if (times != null && times.length > 0) {
                            String startTimes = times[0];
                            int hours = Integer.parseInt(startTimes.substring(0, startTimes.length() - 2)) % 12; //strip out AM or PM
                            if (startTimes.contains("pm")) {  //if PM then add 12 hours
                                hours = hours + 12;
                            }
                            // Today counts as passed once the current hour is past the slot's
                            // start hour, or equals it with any minutes gone. For "2pm", 14:30
                            // counts as passed and 13:59 does not.
                            mPager.getCardPagerAdapter().setTodaysTimePassed((hour > hours) || ((hour == hours) && (minute > 0)));
                        }
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date = formatter.format(Calendar.getInstance().getTime());
                // The request uses today's date in year-month-day form and the provider id.
                // userDetailData must already be loaded.
                hitOffNBookedDaysRquest(userDetailData.getId(), date, new String[]{timing});
            } else {
                // Without a slot, the calendar goes back to the days from the loaded booking or
                // search result. It is then made unclickable and today is no longer marked as
                // passed.
                if (isEdit) {
                    getOffDates(upcomingBean);
                    getBookedDates(upcomingBean);
                } else {
                    getOffDatesForBooking(bean);
                    getBookedDatesForBooking(bean);
                }
                mPager.getCardPagerAdapter().setTodaysTimePassed(false);
                mPager.getCardPagerAdapter().setClickable(false);
                mPager.getCardPagerAdapter().notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.calendarClickable) {
            // Sent when the calendar is tapped while day cells are not clickable. It asks the user
            // to choose a time slot first.
            AndroidUtilities.showToast(activity.getResources().getString(R.string.select_timings));
        } else if (id == NotificationCenter.petData) {
            // Only a non-empty list replaces the selection. An empty list leaves the previous pets
            // and price unchanged.
            if (args != null && args.length > 0) {
                ArrayList<PetsData> petList = (ArrayList<PetsData>) args[0];
                try {
                    if (petList.size() > 0) {
                        selectedPetList = petList;
                        calculatePrice(selectedPetList);
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }

            }
        }
    }

    /**
     * Removes the same three observers that onCreateView added.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.serviceTimings);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.calendarClickable);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.petData);
    }

    /**
     * Routes clicks by view id. Confirm validates and books, the add-pet views open
     * AddPetFragment, and meet-up opens chat. The other ids handle the info page, follow, like,
     * back, share and the two time pickers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmLayout:
                // checkData runs synchronously and returns once its dialog is shown. The button is
                // therefore only disabled while validation runs, not while the network request is
                // in flight.
                view.setClickable(false);
                checkData();
                view.setClickable(true);
                break;
            case R.id.llAddPet:
            case R.id.petImage:
            case R.id.add_text:
                activity.replaceFragment(new AddPetFragment());
                break;
            case R.id.meetUpButton:
                ChatFragment chatFragment = new ChatFragment();
                Bundle bundlee = new Bundle();
                // The chat gets the provider's node user id and username, plus an "about" label
                // chosen from service_id. An id outside "1" to "5" adds no label.
                bundlee.putString("friendId", userDetailData.getNode_userid());
                bundlee.putString("userName", userDetailData.getUsername());
                switch (service_id) {
                    case "1":
                        bundlee.putString("about", "pet walk");
                        break;
                    case "2":
                        bundlee.putString("about", "Boarding");
                        break;
                    case "3":
                        bundlee.putString("about", "House Sitting");
                        break;
                    case "4":
                        bundlee.putString("about", "Drop In Visits");
                        break;
                    case "5":
                        bundlee.putString("about", "Pet Daycare");
                        break;
                }
                chatFragment.setArguments(bundlee);
                activity.replaceFragment(chatFragment);
                break;
            case R.id.moreView:
                PetWalkingInfoFragment petWalkingInfoFragment = new PetWalkingInfoFragment();
                Bundle bundle = new Bundle();
                // The info page receives bean as a Serializable. On the edit path this is null
                // unless a profile fetch also ran.
                bundle.putSerializable("bean", bean);
                petWalkingInfoFragment.setArguments(bundle);
                activity.replaceFragment(petWalkingInfoFragment, true, true, false, TransitionUtil.slide(Gravity.BOTTOM));
                break;
            case R.id.followBtn:
                // When the user already follows, the unfollow dialog asks first and its listener
                // sends the request. Otherwise the follow request is sent at once.
                if (userDetailData.getBusiness_follow() == 1) {
                    String userName = "0".equals(userDetailData.getIs_business()) ? userDetailData.getDisplayname() : userDetailData.getBusiness_name();
                    UnfollowDialog unfollowDialog = UnfollowDialog.Companion.newInstance(userName, userDetailData.getProfile_thumb_img(), userDetailData.getId(), ((MainActivity) activity));
                    unfollowDialog.setListner(value -> {
                        followBusinessIndividual();
                    });
                    unfollowDialog.show(activity.getSupportFragmentManager(), "Hello Testing");
                } else {
                    followBusinessIndividual();
                }
                break;
            case R.id.likeBtn:
                likeBusinessIndividual();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.shareButton:
                openDefaultDialog();
                break;
            // The drop-off picker writes into tvDropOff and gets both current texts, so it can
            // compare the new time with the pick-up time.
            case R.id.tvDropOff:
                DialogFragment startFragment = new TimePickerForService();
                ((TimePickerForService) startFragment).setTypefaceTextView(tvDropOff);
                ((TimePickerForService) startFragment).setEndDateTypeface(null);
                ((TimePickerForService) startFragment).setStartDate(true);
                ((TimePickerForService) startFragment).setSelectedDropTime(tvDropOff.getText().toString());

                ((TimePickerForService) startFragment).setSelectedPickUpTime(tvPickUp.getText().toString());
                startFragment.show(getFragmentManager(), "TimePicker");
                break;
            // The pick-up picker writes into tvPickUp and likewise gets both current texts.
            case R.id.tvPickUp:
                DialogFragment endFragment = new TimePickerForService();
                ((TimePickerForService) endFragment).setTypefaceTextView(null);
                ((TimePickerForService) endFragment).setEndDateTypeface(tvPickUp);
                ((TimePickerForService) endFragment).setStartDate(false);
                ((TimePickerForService) endFragment).setSelectedDropTime(tvDropOff.getText().toString());

                ((TimePickerForService) endFragment).setSelectedPickUpTime(tvPickUp.getText().toString());
                endFragment.show(getFragmentManager(), "TimePicker");
                break;
        }
    }

    /**
     * Shares the provider's profile link as plain text through the system chooser. userDetailData
     * must already be loaded.
     */
    private void openDefaultDialog() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "You can see Service Provider Profile by this link " + userDetailData.getSp_url();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is attached while resumed and detached in onPause, so it is never
        // added twice.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Sends the booking with the provider, slot timing ids, price, days, location, instruction,
     * zone, service, address, pets and additional service id. In edit mode it flags the request
     * with "1" and includes bookingId. On code 200 it opens BookedServiceDetailFragment for the
     * returned booking id.
     */
    private void apiForSaveResonseToServers(String id, ArrayList<TimeData> mTime, double service_price, ArrayList<String> mDate, String lattitude, String longitute, String instruction, String paymentId, String timeZone, String service_id, String address, ArrayList<PetsData> mPet, String cardId, String expMonth, String expYear, String last4, String brand, String additionalServices) {
        List<String> ids = new ArrayList<>();
        List<String> sizeIds = new ArrayList<>();
        for (PetsData pets : mPet) {
            ids.add(pets.getPetid());
            sizeIds.add(pets.getWeight_id());
        }
        List<String> timeIds = new ArrayList<>();
        for (TimeData times : mTime) {
            timeIds.add(times.getTiming_id());
        }
        if (isEdit) {
            editBooking = "1";
        } else {
            editBooking = "";
        }
        try {
            // startTime and endTime come from the fields set in checkData. The price goes both as
            // text and as a number.
            JSONObject obj = JsonRequestMaker.bookingaService(preferenceStore.getId(), preferenceStore.getSessionId(), id, timeIds,
                    String.valueOf(service_price), mDate, cardId, expMonth, expYear, last4, brand, lattitude, longitute, instruction, address, paymentId, timeZone, service_id, ids, sizeIds, additionalServices, startTime, endTime, false, service_price, 0.0, "", editBooking, bookingId);
            if (obj == null) {
                return;
            }
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(obj.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object deserializedObject) {
                    super.onParseSuccess(deserializedObject);
                }

                @Override
                public void onRequestSuccess(final String response) {

                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseBookData responseData = mRequestUtil.deserialize(response, ResponseBookData.class, "response");
                        if (responseData.getCode() == 200) {
                            // The top back-stack entry is removed before the booked-service screen
                            // replaces it.
                            activity.removeFragments(getFragmentManager().getBackStackEntryCount() - 1);
                            String bookingId = responseData.getBooking_id();
                            BookedServiceDetailFragment fragment = new BookedServiceDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("booking_id", bookingId);
                            fragment.setArguments(bundle);
                            activity.replaceFragment(fragment);

                        } else {
                            AndroidUtilities.showToast(responseData.getMessage());
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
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
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
        }

    }

    /**
     * Rebuilds selectedCovertDate from the given days, one string per day. A null list leaves the
     * previous strings in place.
     */
    private void convertSelectdate(ArrayList<Date> selectedDates) {
        if (selectedDates != null) {
            selectedCovertDate.clear();
            for (int i = 0; i < selectedDates.size(); i++) {
                converts(selectedDates.get(i));
            }
        }
    }

    /**
     * Formats with Locale.US in year-month-day form, so the digits are Western whatever the device
     * language. comingDate keeps the last day formatted.
     */
    private void converts(Date date) {
        SimpleDateFormat srt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        comingDate = srt.format(date);
        selectedCovertDate.add(comingDate);
    }

    /**
     * Sends 1 when the provider is not liked yet and 0 otherwise. On code 200 the local flag flips
     * and the like button is redrawn. The request goes to a fixed endpoint rather than
     * Service_URL.
     */
    private void likeBusinessIndividual() {
        try {
            int splike = 0;
            if (userDetailData.getBusiness_like() == 0) {
                splike = 1;
            }
            final String obj = JsonRequestMaker.like_business(preferenceStore.getId(), preferenceStore.getSessionId(), userDetailData.getId(), splike);
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl("https://apiuser.petapp.example/api/v3/grooming/getResponse");
            requestVars.setDataString(obj);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object deserializedObject) {
                    super.onParseSuccess(deserializedObject);
                }

                @Override
                public void onRequestSuccess(final String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseBookData responseData = mRequestUtil.deserialize(response, ResponseBookData.class, "response");
                        if (responseData.getCode() == 200) {
                            // The local state is flipped only after the server accepts the change,
                            // so a failed request leaves the button as it was.
                            userDetailData.setBusiness_like(userDetailData.getBusiness_like() == 0 ? 1 : 0);
                            likeAndunlike();
                        } else {
                            AndroidUtilities.showToast(responseData.getMessage());
                        }

                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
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
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
        }
    }

    /**
     * Toggles following the same way likeBusinessIndividual toggles liking. It sends 1 when not
     * following and 0 when following, then on code 200 flips the flag and redraws the follow
     * button.
     */
    private void followBusinessIndividual() {
        try {
            int splike = 0;
            if (userDetailData.getBusiness_follow() == 0) {
                splike = 1;
            }
            final String obj = JsonRequestMaker.follow_business(preferenceStore.getId(), preferenceStore.getSessionId(), userDetailData.getId(), splike);
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl("https://apiuser.petapp.example/api/v3/grooming/getResponse");
            requestVars.setDataString(obj);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object deserializedObject) {
                    super.onParseSuccess(deserializedObject);
                }

                @Override
                public void onRequestSuccess(final String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        ResponseBookData responseData = mRequestUtil.deserialize(response, ResponseBookData.class, "response");
                        if (responseData.getCode() == 200) {
                            userDetailData.setBusiness_follow(userDetailData.getBusiness_follow() == 0 ? 1 : 0);
                            followAndunfollow();
                        } else {
                            AndroidUtilities.showToast(responseData.getMessage());
                        }

                    } catch (Exception e) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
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
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
        }
    }

    /**
     * Redraws the follow button from the stored flag: the red icon, "following" text and red color
     * when it is 1, and the plain icon, "follow" text and black otherwise.
     */
    private void followAndunfollow() {
        if (userDetailData.getBusiness_follow() == 1) {
            followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user_red, 0, 0, 0);
            followBtn.setText(activity.getResources().getString(R.string.following));
            followBtn.setTextColor(getResources().getColor(R.color.red));
        } else {
            followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user, 0, 0, 0);
            followBtn.setText(activity.getResources().getString(R.string.follow));
            followBtn.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Redraws the like button from the stored flag. Both states keep the same text; only the icon
     * and color change.
     */
    private void likeAndunlike() {
        if (userDetailData.getBusiness_like() == 1) {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_red_icon, 0, 0, 0);
            likeBtn.setText(activity.getResources().getString(R.string.like));
            likeBtn.setTextColor(getResources().getColor(R.color.red));
        } else {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_new, 0, 0, 0);
            likeBtn.setText(activity.getResources().getString(R.string.like));
            likeBtn.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Loads the booking to edit. On code 200 it parses the result into upcomingBean, then fills
     * the details, images and pets on the UI thread. Any other code goes to runCommon, and request
     * or connection failures show a toast.
     */
    private void apiForViewBookingById(String id) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject object = JsonRequestMaker.viewBookingById(preferenceStore.getId(), preferenceStore.getSessionId(), id, "U", isEdit);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(object.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object deserializedObject) {
                    super.onParseSuccess(deserializedObject);
                }

                @Override
                public void onRequestSuccess(final String response) {

                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject json = new JSONObject(response).getJSONObject("response");
                        if (json.has("code")) {
                            int code = json.getInt("code");
                            if (code == 200) {
                                // Deserializing runs on a separate thread. All view changes are
                                // posted back through runOnUiThread, in the order details, images,
                                // pets.
                                Thread bookingThread = new Thread(() -> {
                                    upcomingBean = mRequestUtil.deserialize(json.toString(), BookingService.class, "result");
                                    if (upcomingBean != null) {
                                        activity.runOnUiThread(() -> {
                                            setData(upcomingBean);
                                            setDataOnTimeLineImage(upcomingBean);
                                            myPetsEditList(upcomingBean);
                                        });
                                    }
                                });
                                bookingThread.start();
                            } else {
                                // Non-200 codes go to the delegate's default runCommon, because
                                // this delegate does not override it.
                                runCommon();
                            }
                        }
                    } catch (Exception e) {
                        AndroidUtilities.showToast(R.string.someThing_went);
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
     * Returns the index of the first selected date whose day-of-month equals the given number, or
     * -1. Month and year are not compared, so day 5 of any month matches 5.
     */
    private int foundIndex(int date) {
        for (int i = 0; i < selectedDates.size(); i++) {
            if (selectedDates.get(i).getDate() == date) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pager over the provider's timeline images. Each page inflates the timeline layout, loads its
     * image, and opens the photo viewer at that position when tapped.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private final LayoutInflater inflater;
        /**
         * These fields hold only the page inflated most recently; each page is owned by the
         * container it was added to.
         */
        FrameLayout layout;
        ImageView timeLineImageView;
        private ArrayList<TimeLineImage> timeLineList;

        public ImagePagerAdapter() {
            inflater = LayoutInflater.from(activity);

        }

        @Override
        public int getCount() {
            // Reports zero pages until setData supplies a list.
            return timeLineList == null ? 0 : timeLineList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so a page matches its key when the two
            // are the same object.
            return arg0.equals(arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The page is inflated with attachToRoot false and then added to the container
            // explicitly below.
            layout = (FrameLayout) inflater.inflate(R.layout.timeline_layout, container, false);

            timeLineImageView = layout.findViewById(R.id.timeLineImageView);
            GlideUtils.loadFull(activity, timeLineList.get(position).getImage_name(), timeLineImageView, R.drawable.banner_placeholder);
            // With Android 5 or newer the photo viewer opens with a slide-up transition; on older
            // versions it opens without one.
            timeLineImageView.setOnClickListener(v -> {
                if (AndroidUtilities.isAndroid5()) {
                    activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), true, true, false, TransitionUtil.slide(Gravity.BOTTOM));
                } else {
                    activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), true, true, false);
                }
            });


            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * A null list is ignored and the current pages stay. Otherwise the items are copied into a
         * new list and the pager is told to redraw.
         */
        public void setData(ArrayList<TimeLineImage> list) {
            if (list == null) {
                return;
            }
            timeLineList = new ArrayList<>();
            timeLineList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
