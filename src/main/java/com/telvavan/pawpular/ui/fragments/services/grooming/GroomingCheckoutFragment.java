/*
 * Runs the grooming checkout screen. It shows the cart from the server grouped into sections, lets
 * the user pick one date on a calendar and one slot from the groomer's weekly timings, apply a
 * promo code and place the order. Each server call builds a new RequestUtil that posts a JSON
 * string, reads the "response" object of the reply and treats code 200 as success. The cart is the
 * main shared state: requestForViewCart replaces cartDetailData and calls setData, which rebuilds
 * the section list and the total. A deleted item, or the whole-cart clear that follows a booking,
 * leads back to that fetch. The booking body is built from the cart, the first selected date, the
 * time adapter's selection and any coupon held at that moment.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingCheckoutBinding;
import com.telvavan.pawpular.model.CouponCodeData;
import com.telvavan.pawpular.model.servicemodels.CardListBean;
import com.telvavan.pawpular.model.servicemodels.grooming.CartData;
import com.telvavan.pawpular.model.servicemodels.grooming.CartDetailData;
import com.telvavan.pawpular.model.servicemodels.grooming.CartServicesDetail;
import com.telvavan.pawpular.model.servicemodels.grooming.Currency;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.grooming.DefaultTimeAdapter;
import com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler.AdapterSectionRecycler;
import com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler.Child;
import com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler.SectionHeader;
import com.telvavan.pawpular.ui.adapter.services.CardListAdapter;
import com.telvavan.pawpular.ui.fragments.services.CardListingFragment;
import com.telvavan.pawpular.ui.network.JsonRequestHandlerForStripeRequests;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Serves as click handler for its own buttons, app bar offset listener, notification observer and
 * receiver of card-list responses from the Stripe request handler, all on one instance.
 */
public class GroomingCheckoutFragment extends BaseFragment implements View.OnClickListener,
                                        AppBarLayout.OnOffsetChangedListener, NotificationCenter.NotificationCenterDelegate,
                                        JsonRequestHandlerForStripeRequests.StringRequestResponseListener {

    /**
     * Rebuilt by each setData call from the current cart; its delete callback removes one cart
     * item on the server.
     */
    private AdapterSectionRecycler selectedServiceAdapter;
    /**
     * Holds the time slots for the selected weekday and the user's chosen slot, which bookOrder
     * requires to be non-empty.
     */
    private DefaultTimeAdapter mTimeAdapter;
    FragmentGroomingCheckoutBinding binding;
    /**
     * In single-selection mode this holds one date, and only its first element is used for slots
     * and the booking time.
     */
    private ArrayList<Date> selectedDates;
    /**
     * The current cart; it is null when the fetch fails or returns a non-200 code, which switches
     * the screen to its empty state.
     */
    private CartDetailData cartDetailData;
    private CouponCodeData couponCodeData;
    /**
     * Formats the booking date part as year-month-day for the b_datetime field.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private List<Date> offDates;
    /**
     * The source of per-weekday slot lists; while it is null, every day shows no slots.
     */
    private GroomerDetailData groomersData;
    /**
     * Set only while the booking JSON is built, from the total held in amount less any coupon
     * discount.
     */
    private double totalPayableAmt;
    /**
     * amount is the cart total parsed from the server's total_amount string; it is the base for
     * the displayed total and for any discount.
     */
    private double amount, amt;
    private double discount;
    /**
     * The last card list parsed from a card response, reused by onFailure to keep showing those
     * cards.
     */
    private ArrayList<CardListBean> lists;
    /**
     * Created once and kept across view recreation, because initView only builds it when it is
     * still null.
     */
    private CardListAdapter cardListAdapter;

    /**
     * Sets the cart and groomer straight into fields rather than into arguments, so
     * onSaveInstanceState must store them for the fragment to survive recreation.
     */
    public static GroomingCheckoutFragment newInstance(CartDetailData cartDetailData, GroomerDetailData groomersData) {

        GroomingCheckoutFragment fragment = new GroomingCheckoutFragment();
        fragment.cartDetailData = cartDetailData;
        fragment.groomersData = groomersData;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system through the empty constructor, the screen reads back the cart
        // and groomer it was opened with.
        if (savedInstanceState != null) {
            cartDetailData = (CartDetailData) savedInstanceState.getSerializable("cartDetailData");
            groomersData = (GroomerDetailData) savedInstanceState.getSerializable("groomersData");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cartDetailData", cartDetailData);
        outState.putSerializable("groomersData", groomersData);
    }

    /**
     * The two observers added here are removed in onDestroyView, so each view creation and
     * destruction forms a matched pair.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.serviceTimings);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.calendarClickable);
        View rootview = inflater.inflate(R.layout.fragment_grooming_checkout, container, false);
        binding = DataBindingUtil.bind(rootview);
        return binding.getRoot();
    }

    /**
     * initView must run first, because the cart response handler calls setData, which writes into
     * the bound views and the time adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        requestForViewCart();
    }

    /**
     * Casts the host to MainActivity to hide its floating button, so this screen may only be shown
     * inside that activity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * Wires the calendar, time grid, card list and buttons. The slot lookup must come after
     * mTimeAdapter is created, because it writes straight into that adapter.
     */
    private void initView() {

        binding.toolbarTitleForDetails.setText(R.string.grooming);
        LinearLayoutManager mManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.selectedSerRecyclerView.setLayoutManager(mManager);

        // Defaults to today only the first time, so a recreated view keeps the date the user
        // picked before.
        if (selectedDates == null) {
            selectedDates = new ArrayList<>();
            selectedDates.add(Calendar.getInstance().getTime());
        }

        setData();
        binding.calendarCardPager.getCardPagerAdapter().setSelectedDates(selectedDates);
        binding.calendarCardPager.getCardPagerAdapter().setOffDates(offDates);
        binding.calendarCardPager.getCardPagerAdapter().setClickable(true);
        binding.calendarCardPager.getCardPagerAdapter().setSingleMode(true);
        // Each tap replaces the list with the tapped day alone, then refreshes the calendar
        // highlight and the slots for that weekday.
        binding.calendarCardPager.setOnCellItemClick((items, item) -> {
            selectedDates = new ArrayList<>();
            selectedDates.add(item.getDate().getTime());
            binding.calendarCardPager.getCardPagerAdapter().setSelectedDates(selectedDates);
            getTimeBasedOnDateSelection();
        });

        // Shows four time slots per row.
        GridLayoutManager timeLayoutManager = new GridLayoutManager(activity, 4);
        binding.selectTimeRecyclerView.setLayoutManager(timeLayoutManager);
        binding.selectTimeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTimeAdapter = new DefaultTimeAdapter(activity);
        binding.selectTimeRecyclerView.setAdapter(mTimeAdapter);
        getTimeBasedOnDateSelection();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.cardRecyclerView.setLayoutManager(layoutManager);
        if (cardListAdapter == null) {
            cardListAdapter = new CardListAdapter(activity);
        }
        binding.cardRecyclerView.setAdapter(cardListAdapter);
        // A tap on a card only stores its details in preferences and changes nothing on screen.
        cardListAdapter.setOnCardItemClickListener(new CardListAdapter.OnCardItemClickListener() {
            @Override
            public void onCardClick(CardListBean bean, int position) {
                processCardClick(bean, position);
            }
        });
        binding.back.setOnClickListener(this);
        binding.bookLinear.setOnClickListener(this);
        binding.bookNow.setOnClickListener(this);
        binding.applyButton.setOnClickListener(this);
        binding.removeButton.setOnClickListener(this);
        binding.tvAddCard.setOnClickListener(this);
    }

    /**
     * Picks the groomer's slot list for the weekday of the first selected date; with no groomer
     * details, as when the cart is opened before they have arrived, there are no slots.
     */
    private void getTimeBasedOnDateSelection() {

        // Starts empty, so a weekday with no matching case still yields an empty slot list.
        ArrayList<String> timesList = new ArrayList<>();
        if (selectedDates == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(selectedDates.get(0));
        // The short day name is always formatted in English, so it matches names like "SUN"
        // whatever the device locale.
        String currentDayShort = getDayFromCalendar(calendar).toUpperCase(Locale.ENGLISH);

        // A missing groomer maps to an empty key that matches no case, which keeps the getTiming
        // calls from running on null.
        switch (groomersData == null ? "" : currentDayShort.toUpperCase()) {

            case "SUN":
                timesList = groomersData.getTiming().getSunday();
                break;

            case "MON":
                timesList = groomersData.getTiming().getMonday();
                break;

            case "TUE":
                timesList = groomersData.getTiming().getTuesday();
                break;

            case "WED":
                timesList = groomersData.getTiming().getWednesday();
                break;

            case "THU":
                timesList = groomersData.getTiming().getThursday();
                break;

            case "FRI":
                timesList = groomersData.getTiming().getFriday();
                break;

            case "SAT":
                timesList = groomersData.getTiming().getSaturday();
                break;
        }
        // The adapter gets the date as well as the slots, alongside the chosen day.
        mTimeAdapter.setData(timesList, selectedDates.get(0));

        // Also covers a timing getter that returns null, which shows the no-time message just as
        // an empty list would.
        if (null != timesList && timesList.size() > 0) {
            binding.tvNoTime.setVisibility(View.GONE);
        } else {
            binding.tvNoTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With pattern "EE" and English symbols, a Sunday formats as "Sun", which the caller
     * upper-cases to "SUN".
     */
    private String getDayFromCalendar(Calendar calendar) {

        SimpleDateFormat sdf = new SimpleDateFormat("EE", Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    /**
     * Shows the cart list only when the cart holds at least one entry; otherwise only the no-data
     * text is visible.
     */
    private void setData() {

        if (cartDetailData != null && cartDetailData.getResult() != null && cartDetailData.getResult().size() > 0) {

            binding.tvNoDataFound.setVisibility(View.GONE);
            binding.nested.setVisibility(View.VISIBLE);
            setDataInSectionRecycler();

        } else {
            binding.tvNoDataFound.setVisibility(View.VISIBLE);
            binding.nested.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one section per cart entry, with services flagged as non-packages and packages
     * flagged as packages so each row knows its kind. A null entry ends the method before a new
     * adapter or total is set, so the screen keeps its previous content. Any exception, such as an
     * unparsable total, is printed and also leaves the earlier values in place.
     */
    private void setDataInSectionRecycler() {

        try {
            if (cartDetailData == null || cartDetailData.getResult() == null) {
                return;
            }
            ArrayList<SectionHeader> sectionHeaderList = new ArrayList<>();
            for (int i = 0; i < cartDetailData.getResult().size(); i++) {

                ArrayList<Child> childList = new ArrayList<>();
                CartData cartData = cartDetailData.getResult().get(i);
                if (cartData == null) {
                    return;
                }
                if (cartData.getData().getServices() != null) {
                    for (CartServicesDetail services : cartData.getData().getServices()) {
                        services.setPackage(false);
                        childList.add(new Child(services));
                    }
                }
                if (cartData.getData().getPackages() != null) {
                    for (CartServicesDetail services : cartData.getData().getPackages()) {
                        services.setPackage(true);
                        childList.add(new Child(services));
                    }
                }
                // Each header gets the whole cart and its own index.
                sectionHeaderList.add(new SectionHeader(childList, cartDetailData, i));
            }

            selectedServiceAdapter = new AdapterSectionRecycler(activity, sectionHeaderList, cartDetailData.getCurrency_detail(), new AdapterSectionRecycler.OnItemClickListener() {
                @Override
                public void onItemClick(CartDetailData data, CartServicesDetail services) {
                    deleteCartItem(data, services, false);
                }
            });

            binding.selectedSerRecyclerView.setAdapter(selectedServiceAdapter);
            Currency currency_detail = cartDetailData.getCurrency_detail();

            // Falls back to "$" when the cart carries no currency details.
            String currencySymbol = "$";
            if (currency_detail != null) {
                currencySymbol = currency_detail.getCurrency_symbol();
            }
            // Example: a total_amount of "149.5" becomes 149.5, is formatted as "149.50" and is
            // shown as "$149.50" with the default symbol.
            amount = Double.parseDouble(cartDetailData.getAmt_taxes().getTotal_amount());
            String amt = formatNum.format(amount);
            binding.tvTotalAmt.setText(currencySymbol.concat(amt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null service is allowed only when the whole cart is being cleared, because a single delete
     * needs the service's cart id.
     */
    private void deleteCartItem(CartDetailData data, CartServicesDetail services, boolean isClearAllCart) {
        if (services == null && !isClearAllCart) {
            return;
        }
        removeCartItemOnServer(services, isClearAllCart);
    }

    /**
     * Posts a deleteCart request for one item, or for the whole cart when isClearAllCart is set. A
     * single delete shows a progress dialog, while a whole-cart clear runs without one. On code
     * 200 the cart is fetched again, and that fetch's handler closes the dialog.
     */
    private void removeCartItemOnServer(CartServicesDetail services, boolean isClearAllCart) {
        try {

            String uriPath = "deleteCart";
            // "0" clears the whole cart
            String id_cart = "0";
            if (!isClearAllCart) {
                id_cart = services.getId_cart();
            }
            String deleteRequestJson = JsonRequestMaker.removeItemFromCart(uriPath, id_cart);

            if (TextUtils.isEmpty(deleteRequestJson)) {
                return;
            }
            if (!isClearAllCart) {
                AndroidUtilities.startProgressDialog(activity);
            }

            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setDataString(deleteRequestJson);
            vars.setUrl("https://api.example/api/v3/grooming/getResponse");

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String result) {
                    super.onRequestSuccess(result);

                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            requestForViewCart();
                        } else {
                            // A failed whole-cart clear shows nothing to the user, because it runs
                            // after a booking has already moved to another screen.
                            if (!isClearAllCart) {
                                runCommon();
                                AndroidUtilities.showToast(jsonObject.optString("message"));
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure still closes any dialog that a single-item delete
                        // opened.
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
            mRequestUtil.sendRequest();

        } catch (Exception exception) {
            FileLog.e(exception);
        }
    }

    /**
     * Fetches the cart. On code 200 the reply's "response" object becomes a new CartDetailData
     * that replaces the field and is rendered. Any other code shows the server message and clears
     * the cart, so the empty view appears. A network failure only closes the dialog and leaves the
     * shown cart unchanged.
     */
    private void requestForViewCart() {

        try {

            String viewCartRequest = JsonRequestMaker.viewCartRequest("viewCart");

            if (TextUtils.isEmpty(viewCartRequest)) {
                return;
            }
            RequestUtil mRequestUtil = new RequestUtil();

            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setDataString(viewCartRequest);
            vars.setUrl("https://api.example/api/v3/grooming/getResponse");

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String result) {
                    super.onRequestSuccess(result);
                    try {
                        // Closes the dialog before parsing, so a dialog opened by a delete is
                        // closed whatever the reply contains.
                        runCommon();
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("response");
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // Deserializes the full reply under the key "response" and passes the
                            // result straight to onParseSuccess on this delegate.
                            onParseSuccess(mRequestUtil.deserialize(result, CartDetailData.class, "response"));
                        } else {
                            AndroidUtilities.showToast(jsonObject.optString("message"));
                            cartDetailData = null;
                            setData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                    try {
                        // A null result keeps the cart already on screen.
                        if (response != null) {
                            cartDetailData = (CartDetailData) response;
                            setData();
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
            mRequestUtil.sendRequest();
        } catch (Exception exception) {
            FileLog.e(exception);
        }
    }

    /**
     * Copies the tapped card into preferences so later payment steps can read it. Example: a card
     * whose last4 is "4242" is stored as "XXXX XXXX XXXX 4242". Expiry month and year are stored
     * as strings.
     */
    private void processCardClick(CardListBean card, int pos) {
        if (card == null) {
            return;
        }
        preferenceStore.setSelectedCardNumber("XXXX XXXX XXXX " + card.getLast4());
        preferenceStore.setSelectedCardHolderName(card.getName());
        preferenceStore.setSelectedCardExpMonth(String.valueOf(card.getExp_month()));
        preferenceStore.setSelectedCardExpYear(String.valueOf(card.getExp_year()));
        preferenceStore.setSelectedCardCvcCode(card.getCvc_check());
        preferenceStore.setSelectedCardType(card.getBrand());
        preferenceStore.setSelectedCardId(card.getId());
        preferenceStore.setSelectedCardStripeCustomerId(card.getCustomer());
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.serviceTimings);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.calendarClickable);
    }

    /**
     * Always shows two decimals, so 20 formats as "20.00".
     */
    DecimalFormat formatNum = new DecimalFormat("0.00");
    /**
     * Set once a coupon reply is parsed and cleared by the remove button.
     */
    boolean codeApplied;

    /**
     * The book button and the book row both start the same booking path.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.bookNow:
            case R.id.book_linear:
                view.setClickable(false);
                bookOrder();
                view.setClickable(true);
                break;
            case R.id.applyButton:
                applyCode();
                break;
            case R.id.removeButton:
                // Dropping couponCodeData means the next booking sends the undiscounted total and
                // an empty coupon_id.
                codeApplied = false;
                binding.edPromocode.setText("");
                couponCodeData = null;
                break;
            case R.id.tvAddCard:
                view.setClickable(false);
                CardListingFragment cardListingFragment = new CardListingFragment();
                // The card list asks Stripe for this customer's cards.
                Bundle bundle = new Bundle();
                bundle.putString("customer_id", preferenceStore.getStripe_customerId());
                cardListingFragment.setArguments(bundle);
                activity.replaceFragment(cardListingFragment);
                view.setClickable(true);
                break;
        }
    }

    /**
     * Requires a selected date and time, builds the order JSON, posts it and closes the dialog on
     * any reply or failure. On code 200 it opens the booking detail for the returned booking_id
     * and clears the whole cart on a separate thread. The server message is shown whenever the
     * reply has a code, successful or not.
     */
    private void bookOrder() {

        if(selectedDates == null || selectedDates.size() == 0){
            AndroidUtilities.showToast("Please Select Date");
            return;
        }
        if(TextUtils.isEmpty(mTimeAdapter.getSelectedTime())){
            AndroidUtilities.showToast("Please Select Time");
            return;
        }
        try {
            // Any exception while building the JSON, such as an empty cart, is caught below and no
            // request is sent.
            String json = createBookOrderJson();
            if (TextUtils.isEmpty(json)) {
                return;
            }

            AndroidUtilities.startProgressDialog(activity);

            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl("https://api.example/api/v3/grooming/getResponse");
            vars.setDataString(json);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String result) {

                    try {

                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                activity.replaceFragment(GroomingBookDetailFragment.newInstance(jsonObject.getString("booking_id")));

                                // Clear the whole cart once the order is placed
                                Thread thread = new Thread(() -> {
                                    deleteCartItem(null, null, true);
                                });
                                thread.start();
                            }
                            AndroidUtilities.showToast(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
            mRequestUtil.sendRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a body with three parts: "requestinfo" for the order, "userinfo" from the shared user
     * block, and "request" naming the addOrder type. The groomer id comes from the first cart
     * entry, so the cart must have at least one entry with groomer details.
     */
    private String createBookOrderJson() {
        JsonObject mainRequestObj = new JsonObject();
        JsonObject requestInfoObj = new JsonObject();

        String groomerId = cartDetailData.getResult().get(0).getData().getG_detail().getG_id();
        // Joins the date as year-month-day, a space and the slot string exactly as the time
        // adapter holds it.
        String bDateTime = format.format(selectedDates.get(0)) + " " + mTimeAdapter.getSelectedTime();

        // Sends the device's zone id followed by a fixed offset suffix, whatever the device's real
        // offset is.
        String timeZone = TimeZone.getDefault().getID() + " (GMT+5:30)";

        requestInfoObj.addProperty("g_id", groomerId);
        requestInfoObj.addProperty("b_datetime", bDateTime);
        requestInfoObj.addProperty("total_amount", String.valueOf(amount));

        // The discounted total is sent only while a coupon is held: a "Percentage" coupon takes
        // that percent of the total off, any other type takes its amount off.
        if (couponCodeData != null) {
            // Example: with a total of 200, a "Percentage" coupon of "10" gives a discount of 20
            // and sends 180.0, while a flat coupon of "15" sends 185.0.
            discount = "Percentage".equals(couponCodeData.getC_type()) ? amount * Double.parseDouble(couponCodeData.getAmount()) / 100 : Double.parseDouble(couponCodeData.getAmount());
            totalPayableAmt = amount - discount;
            requestInfoObj.addProperty("after_discount", String.valueOf(totalPayableAmt));
        } else {
            requestInfoObj.addProperty("after_discount", String.valueOf(amount));
        }
        requestInfoObj.addProperty("timezone", timeZone);
        requestInfoObj.addProperty("coupon_id", couponCodeData != null ? couponCodeData.getP_c_id() : "");
        // The card block is sent with empty card fields, brand "VISA" and mode "cash", and does
        // not use the card stored in preferences.
        JsonObject cardObj = new JsonObject();
        cardObj.addProperty("card_id", "");
        cardObj.addProperty("exp_year", "");
        cardObj.addProperty("last4", "");
        cardObj.addProperty("brand", "VISA");
        cardObj.addProperty("exp_month", "");
        cardObj.addProperty("mode", "cash");
        requestInfoObj.add("card_id", cardObj);

        // Adds one object per service with service_id and one per package with pkg_id, each tagged
        // with its entry's pet_id. Example: an entry with two services and one package adds three
        // objects.
        JsonArray childArray = new JsonArray();
        for (CartData cartData : cartDetailData.getResult()) {
            if (cartData.getData().getServices() != null) {
                for (CartServicesDetail services : cartData.getData().getServices()) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("service_id", services.getId_gm_service());
                    obj.addProperty("pet_id", cartData.getPet_id());
                    childArray.add(obj);
                }
            }
            if (cartData.getData().getPackages() != null) {
                for (CartServicesDetail services : cartData.getData().getPackages()) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("pkg_id", services.getId_gm_pkg());
                    obj.addProperty("pet_id", cartData.getPet_id());
                    childArray.add(obj);
                }
            }
        }
        requestInfoObj.add("data", childArray);
        mainRequestObj.add("requestinfo", requestInfoObj);

        JsonObject userInfoObj = JsonRequestMaker.getUserInfoRequest();
        userInfoObj.addProperty("appVersion", "4.0");
        mainRequestObj.add("userinfo", userInfoObj);

        mainRequestObj.add("request", JsonRequestMaker.getTypeInfoRequest("addOrder"));
        return mainRequestObj.toString();
    }

    /**
     * Posts the typed promo code. On code 200 it keeps the coupon from the reply's "result" for
     * the next booking; the shown total is not changed here. Any other code, a network failure or
     * a connection failure shows a message and keeps the previous coupon.
     */
    private void applyCode() {

        if (TextUtils.isEmpty(binding.edPromocode.getText().toString())) {
            AndroidUtilities.showToast("Please Enter Promo Code");
            return;
        }
        try {
            String json = JsonRequestMaker.createApplyCodeJson(binding.edPromocode.getText().toString());
            if (TextUtils.isEmpty(json)) {
                return;
            }

            AndroidUtilities.startProgressDialog(activity);
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.Service_URL);
            vars.setDataString(json);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String result) {

                    try {

                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                // Deserializes the inner response object under the key "result",
                                // so a missing result leaves the coupon null and codeApplied
                                // unchanged.
                                couponCodeData = mRequestUtil.deserialize(jsonObject.toString(), CouponCodeData.class, "result");
                                if (couponCodeData != null) {
                                    codeApplied = true;
                                }
                            } else {
                                AndroidUtilities.showToast(jsonObject.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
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
            e.printStackTrace();
        }
    }

    /**
     * The offset listener is added on resume and removed on pause, so it is attached only while
     * the fragment is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    /**
     * Handles only request code 1, and ignores it once the activity is gone or finishing. Before
     * parsing, the card list is reset to empty, so a later onFailure falls back to this reply's
     * cards. A reply without "data" leaves the add-card link as it was. A non-empty list fills the
     * adapter and hides the link, and an empty one shows it.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        if (requestCode == 1) {
            if (activity == null || activity.isFinishing()) return;
            lists = new ArrayList<>();
            AndroidUtilities.stopProgressDialog(activity);
            try {
                Gson gson = new Gson();
                JsonObject object = gson.fromJson(response, JsonObject.class);
                if (object != null && object.has("data")) {
                    lists = gson.fromJson(object.get("data"), new TypeToken<List<CardListBean>>() {
                    }.getType());
                    if (lists != null && !lists.isEmpty() && cardListAdapter != null) {
                        cardListAdapter.setDataListing(lists, true);
                        binding.tvAddCard.setVisibility(View.GONE);
                    } else {
                        binding.tvAddCard.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the dialog and shows the cards from the last successful reply if there were any,
     * otherwise shows the add-card link.
     */
    @Override
    public void onFailure(VolleyError error) {
        AndroidUtilities.stopProgressDialog(activity);
        if (lists != null && !lists.isEmpty() && cardListAdapter != null) {
            cardListAdapter.setDataListing(lists, true);
            binding.tvAddCard.setVisibility(View.GONE);
        } else {
            binding.tvAddCard.setVisibility(View.VISIBLE);
        }
    }
}
