/*
 * Shows the background-check fee and status, and runs the payment for it. The price list is a JSON
 * array cached in preferenceStore; the entry for the user's country, CA or else US, gives the
 * struck-through old price and the current price. Tapping the check button opens
 * CardListingFragment, and the isBackgroundCheck event then starts a Stripe charge; the charge's
 * id is sent to the app server, and a 200 reply opens a success dialog that moves on. The updateBg
 * event reloads the prices and redraws the screen. Both observers are registered in onCreate and
 * removed in onDestroy.
 */
package com.telvavan.pawpular.subscription;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.BgPriceData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.CardListingFragment;
import com.telvavan.pawpular.ui.fragments.services.ServiceProviderDetailFragment;
import com.telvavan.pawpular.ui.network.JsonRequestHandlerForStripeRequests;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class BackGroundCheck extends BaseFragment
        implements JsonRequestHandlerForStripeRequests.StringRequestResponseListener, NotificationCenter.NotificationCenterDelegate {

    /**
     * Read from the bundle; when isNew is false, this makes the success dialog just go back
     * instead of rebuilding the back stack.
     */
    private boolean isForMore;
    private Bundle bundle;
    private TextView updatePrice, priceTextView, tvBackGroundcheck, tvBgCheckSuccess, tvBackGroundcheckDetail;
    /**
     * Old price as a string, parsed in setDataOnView; the initial "0" keeps the struck-through
     * label hidden until a matching entry is found.
     */
    private String price = "0";
    /**
     * Current fee, used for the displayed price, the charge amount and the amount sent to the
     * server.
     */
    private String priceNew;
    ArrayList<BgPriceData> list;
    private String locale = "";
    /**
     * When true, openDialog always resets navigation to the provider detail and pending screens.
     */
    boolean isNew;
    /**
     * Set once an updateBg event arrives, so the reload it triggers does not ask MainActivity for
     * the price data again.
     */
    boolean isFromEvent = false;
    /**
     * Reads "isForMore", which is false when absent, and reads "isNew" only when the key is
     * present, so a missing key keeps the field's false default.
     */
    public static BackGroundCheck newInstance(Bundle bundle) {
        BackGroundCheck fragment = new BackGroundCheck();
        fragment.bundle = bundle;
        if (fragment.bundle != null) {
            fragment.isForMore = bundle.getBoolean("isForMore");
            if (bundle.containsKey("isNew")) {
                fragment.isNew = bundle.getBoolean("isNew");
            }
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view exists, so price and priceNew are ready when onViewCreated draws
        // them.
        getBgPriceData();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.updateBg);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.isBackgroundCheck);
    }

    private void getBgPriceData() {
        try {
            locale = AndroidUtilities.getUserCountry(activity);
            // Any country other than CA, including an empty one, becomes US. For example "GB"
            // becomes "US", while "ca" is kept and still matches "CA" below because both
            // comparisons ignore case.
            if (TextUtils.isEmpty(locale) || !"CA".equalsIgnoreCase(locale)) {
                locale = "US";
            }
            String bgPriceData = preferenceStore.getBgPriceData();
            // With nothing cached, MainActivity.apiForBackgroudCheckProcess is called, and the
            // parse below then finds no entries for this pass.
            if(TextUtils.isEmpty(bgPriceData) && !isFromEvent){
                ((MainActivity)activity).apiForBackgroudCheckProcess();
            }
             GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            BgPriceData[] bgData = gson.fromJson(bgPriceData, BgPriceData[].class);

            if (bgData != null) {
                list = new ArrayList<>(Arrays.asList(bgData));
            }
            // The first entry whose b_country matches wins; with no match, price and priceNew keep
            // their previous values. Any exception here is caught and also leaves them unchanged.
            for (BgPriceData data : list) {
                if (locale.equalsIgnoreCase(data.getB_country())) {
                    price = data.getOld_price();
                    priceNew = data.getB_price();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_backgound_check, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This raw country code lasts only until the next getBgPriceData call, which applies the
        // CA/US rule again.
        locale = AndroidUtilities.getUserCountry(activity);
        System.out.println("country = " + locale);
        initview(view);
        setDataOnView();
    }

    private void setDataOnView() {
        // A positive old price is shown struck through next to the current price; zero or less
        // hides it.
        if (Double.parseDouble(price) > 0) {
            priceTextView.setVisibility(View.VISIBLE);
            priceTextView.setPaintFlags(priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            priceTextView.setVisibility(View.GONE);
        }
        priceTextView.setText("$" + price);
        updatePrice.setText("$" + priceNew);
        String str = "Background check fee is $" + priceNew + " USD. Profiles that are tagged with a background check verified badge are more trusted by pet parents and will result in more bookings.";
        tvBackGroundcheckDetail.setText(str);

        // The stored bg_check string picks one of four states: "2" shows the status label, "3"
        // turns that label into a red failure message, "1" shows a gray button that can't be
        // clicked, and any other value shows the blue clickable button.
        if ("2".equals(preferenceStore.getBg_check())) {
            tvBgCheckSuccess.setVisibility(View.VISIBLE);
            tvBackGroundcheck.setVisibility(View.GONE);
        } else if ("3".equals(preferenceStore.getBg_check())) {
            tvBgCheckSuccess.setVisibility(View.VISIBLE);
            tvBackGroundcheck.setVisibility(View.GONE);
            tvBgCheckSuccess.setText("Background Check Failed");
            tvBgCheckSuccess.setTextColor(Color.parseColor("#d51b1f"));
            tvBgCheckSuccess.setCompoundDrawablesWithIntrinsicBounds(R.drawable.remove_icon, 0, 0, 0);
        } else if ("1".equals(preferenceStore.getBg_check())) {
            tvBgCheckSuccess.setVisibility(View.GONE);
            tvBackGroundcheck.setVisibility(View.VISIBLE);
            tvBackGroundcheck.setBackground(activity.getResources().getDrawable(R.drawable.gray_background));
            // This holds only because initview ran first: setOnClickListener makes a view
            // clickable again, so calling it after this line would re-enable the button.
            tvBackGroundcheck.setClickable(false);
        } else {
            tvBgCheckSuccess.setVisibility(View.GONE);
            tvBackGroundcheck.setVisibility(View.VISIBLE);
            tvBackGroundcheck.setBackground(activity.getResources().getDrawable(R.drawable.blue_solid_rounded));
            tvBackGroundcheck.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.updateBg);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.isBackgroundCheck);
    }

    private void initview(View view) {
        priceTextView = (TextView) view.findViewById(R.id.priceTextView);
        updatePrice = (TextView) view.findViewById(R.id.updatePrice);
        tvBackGroundcheck = (TextView) view.findViewById(R.id.tvBackGroundcheck);
        tvBackGroundcheckDetail = (TextView) view.findViewById(R.id.tvBackGroundcheckDetail);
        tvBgCheckSuccess = (TextView) view.findViewById(R.id.tvBgCheckSuccess);
        // Opens card selection for the stored Stripe customer with isForBackGroundCheck set; the
        // charge itself starts only when the isBackgroundCheck event arrives.
        tvBackGroundcheck.setOnClickListener(v -> {
            CardListingFragment cardListingFragment = new CardListingFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForBackGroundCheck", true);
            bundle.putString("customer_id", preferenceStore.getStripe_customerId());
            cardListingFragment.setArguments(bundle);
            activity.replaceFragment(cardListingFragment);
        });
    }

    private void apiForStripe() {
        JsonRequestHandlerForStripeRequests jsonRequest = new JsonRequestHandlerForStripeRequests(activity, this);
        Double dblPrice = new Double(priceNew);
        int intPrice = dblPrice.intValue() * 100;
        // Posts a charge in USD to Stripe's charges endpoint for the stored customer and the
        // selected card; return flag 2 is how onSuccess recognises this reply.
        jsonRequest.sendStringRequestForPost("", "https://api.stripe.com/v1/charges", 1, intPrice, preferenceStore.getStripe_customerId(), "usd", preferenceStore.getSelectedCardId(), "Payment for background check", "true");
        jsonRequest.setFlagForReturn(2);
        // onSuccess or onFailure closes this dialog.
        AndroidUtilities.startProgressDialog(activity);
    }


    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.background);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String response, int flagForReturn) {
        AndroidUtilities.stopProgressDialog(activity);
        if (flagForReturn == 2 && activity != null && !activity.isFinishing()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String cardToken = jsonObject.optString("id");
                JSONObject jsonObject1 = jsonObject.optJSONObject("source");
                if (jsonObject1 != null) {
                    jsonObject1.optString("id");
                    jsonObject1.optString("exp_month");
                    jsonObject1.optString("exp_year");
                    jsonObject1.optString("last4");
                    jsonObject1.optString("brand");
                }

                apiForSaveBackgroundCheckToServer(cardToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the user id, session id, charge id and priceNew to Service_URL. Only a reply whose
     * "response" object has code 200 opens the success dialog; other codes show the server's
     * "result" text, and a reply without "code" only closes the progress dialog.
     */
    private void apiForSaveBackgroundCheckToServer(String tkn) {
        try {
            AndroidUtilities.startProgressDialog(activity);
            JSONObject jsonObject = JsonRequestMaker.saveBackgroundCheckToServer(preferenceStore.getId(), preferenceStore.getSessionId(),tkn, String.valueOf(priceNew));
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(1);
            requestVars.setUrl(AndroidUtilities.Service_URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onParseSuccess(Object response) {
                    super.onParseSuccess(response);
                }

                @Override
                public void onRequestSuccess(String response) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        JSONObject jsonObject1 = new JSONObject(response);
                        jsonObject1 = jsonObject1.getJSONObject("response");
                        if (jsonObject1.has("code")) {
                            if (jsonObject1.getInt("code") == 200) {
                                AndroidUtilities.showToast(jsonObject1.getString("result"));
                                openDialog();
                            } else {
                                AndroidUtilities.showToast(jsonObject1.getString("result"));
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error, including a missing "response" or "result", ends here
                        // with the generic message.
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));

                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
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
            requestUtil.sendRequest();
        } catch (Exception e) {
            // Errors while building or sending the request close the dialog and show the
            // server-issue message.
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
        }
    }

    /**
     * Shows the success dialog. Ok only goes back when isForMore is set and isNew is not.
     * Otherwise it posts refreshDataServiceProviderData, removes the back-stack entries, and then
     * opens ServiceProviderDetailFragment and BackGroundPending in that order.
     */
    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Success!").setMessage(R.string.payment_message).setPositiveButton("Ok", (dialog, which) -> {
            dialog.dismiss();
            if (!isNew) {
                if (isForMore) {
                    activity.onBackPressed();
                } else {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                    activity.removeFragments(getFragmentManager().getBackStackEntryCount() );
                    activity.replaceFragment(new ServiceProviderDetailFragment());
                    activity.replaceFragment(new BackGroundPending());
                }
            } else {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                activity.removeFragments(getFragmentManager().getBackStackEntryCount() );
                activity.replaceFragment(new ServiceProviderDetailFragment());
                activity.replaceFragment(new BackGroundPending());
            }
        });
        builder.show();

    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Wrapped in try so that a missing activity only leads to a logged error.
        try {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.failed_save_card));

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // isBackgroundCheck starts the charge with the current priceNew; updateBg reloads the
        // prices from the cache and redraws the screen.
        if (id == NotificationCenter.isBackgroundCheck) {
            apiForStripe();
        }else if(id == NotificationCenter.updateBg){
            isFromEvent = true;
            getBgPriceData();
            setDataOnView();
        }
    }
}
