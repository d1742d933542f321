/*
 * The plan list loads as soon as the view exists and sets plan to its first entry; tapping a row
 * or Subscribe opens CardListingFragment with the Stripe customer id. That screen answers by
 * posting the isSubscription notification, which starts the charge in apiForStripe; onSuccess then
 * turns the charge into a one-month subscription record, and sendSubscription saves it. Cancelling
 * skips the charge and calls sendSubscription directly. The shared field plan must be set before a
 * charge starts, and isFromSetup, fixed by newInstance, decides whether cancel is shown and where
 * the screen goes after a save.
 */
package com.telvavan.pawpular.subscription;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentSubscriptionBinding;
import com.telvavan.pawpular.model.servicemodels.SubscriptionListData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ItemsAdapter;
import com.telvavan.pawpular.ui.fragments.services.CardListingFragment;
import com.telvavan.pawpular.ui.network.JsonRequestHandlerForStripeRequests;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The provider subscription: shows the plan from getSubscriptionPlan, takes the payment with a
 * card picked in CardListingFragment (a Stripe charge for the plan amount, in cents) and saves a
 * one-month subscription on the server. Opened from the account screen it can also cancel the
 * subscription. On success the provider data is refreshed; after first setup the screen then
 * returns to the start of the back stack, otherwise it closes.
 */
public class SubscriptionFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate,
        JsonRequestHandlerForStripeRequests.StringRequestResponseListener {

    /**
     * Tag given to the Stripe handler and matched in onSuccess, so other results from it are
     * ignored.
     */
    private static final int FLAG_CHARGE = 3;

    private FragmentSubscriptionBinding binding;
    private ItemsAdapter adapter;
    /**
     * Set only by newInstance and not stored in the arguments, so a fragment recreated by the
     * system starts with false.
     */
    private boolean isFromSetup;
    /**
     * The plan to charge: the first plan of the reply by default, replaced by any row the user
     * buys.
     */
    private SubscriptionListData plan;

    public static SubscriptionFragment newInstance(boolean isFromSetup) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.isFromSetup = isFromSetup;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removal in onDestroy rather than tied to the view, so the observer stays
        // registered while the card screen is open, as long as this fragment is not destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.isSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.isSubscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflating, so the title shows and the drawer is locked even before the view
        // exists.
        setToolBar();
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_subscription, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ItemsAdapter(activity);
        binding.recyclerView.setAdapter(adapter);
        // Picking a row makes it the plan and reuses the Subscribe button's path, so both ways
        // open the card list.
        adapter.buyListener = row -> {
            plan = row;
            binding.tvSubscribe.performClick();
        };
        // Cancelling is offered only outside first setup.
        binding.tvCancelSubscription.setVisibility(isFromSetup ? View.GONE : View.VISIBLE);

        binding.tvSubscribe.setOnClickListener(v -> {
            // Covers the case where the plan list has not loaded or came back empty.
            if (plan == null) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                return;
            }
            CardListingFragment cardListingFragment = new CardListingFragment();
            Bundle bundle = new Bundle();
            // The isSubscription flag and the customer id go to CardListingFragment as arguments;
            // its confirmation comes back through the isSubscription notification.
            bundle.putBoolean("isSubscription", true);
            bundle.putString("customer_id", preferenceStore.getStripe_customerId());
            cardListingFragment.setArguments(bundle);
            activity.replaceFragment(cardListingFragment);
        });
        // Sends "0" as the subscription flag, the opposite of the "1" sent after a charge; on
        // success the same navigation as a purchase follows.
        binding.tvCancelSubscription.setOnClickListener(v ->
                sendSubscription(JsonRequestMaker.saveCancelSubscriptionToServer(preferenceStore.getId(), preferenceStore.getSessionId(), "0")));
        getSubscriptionPlan();
    }

    private void setToolBar() {
        // Locks the drawer and shows only the back button and title; the MainActivity cast means
        // the fragment must be hosted by MainActivity.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.subscription);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void getSubscriptionPlan() {
        JSONObject jsonObject = JsonRequestMaker.getSubscriptionPlan(preferenceStore.getId(), preferenceStore.getSessionId());
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.reset();
        RequestUtil.RequestVars requestVars = requestUtil.builder();
        // Method 1 and the shared service URL, with the JSON built above as the body.
        requestVars.setMethod(1);
        requestVars.setUrl(AndroidUtilities.Service_URL);
        requestVars.setDataString(jsonObject.toString());
        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                AndroidUtilities.stopProgressDialog(activity);
                try {
                    // Only the nested response object is read; a missing key or bad JSON falls
                    // through to the generic error toast.
                    JSONObject responseObject = new JSONObject(response).getJSONObject("response");
                    if (responseObject.optInt("code") == 200) {
                        // Deserialises the result array; the first plan becomes the default and
                        // all rows go to the adapter. An empty list leaves plan as it was, null on
                        // first load, so Subscribe then shows an error.
                        SubscriptionListData[] plans = requestUtil.deserialize(responseObject.toString(), SubscriptionListData[].class, "result");
                        if (plans != null && plans.length > 0) {
                            plan = plans[0];
                            adapter.setData(new ArrayList<>(Arrays.asList(plans)));
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the list unchanged.
                        AndroidUtilities.showToast(responseObject.optString("message"));
                    }
                } catch (Exception e) {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                }
            }

            @Override
            public void onRequestFailed(VolleyError volleyError) {
                // Every outcome stops the dialog started before sendRequest.
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
            }

            @Override
            public void connectionFailed() {
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
            }
        });
        // Shown before sending, so each callback's stop has a dialog to close.
        AndroidUtilities.startProgressDialog(activity);
        requestUtil.sendRequest();
    }

    /**
     * Charges the selected card of the stored Stripe customer for the plan amount.
     */
    private void apiForStripe() {
        JsonRequestHandlerForStripeRequests jsonRequest = new JsonRequestHandlerForStripeRequests(activity, this);
        // Parses the plan amount and truncates it to an int, with empty giving 0; for example
        // "999.0" becomes 999, which is sent as the charge amount.
        int amount = TextUtils.isEmpty(plan.getAmount()) ? 0 : (int) Double.parseDouble(plan.getAmount());
        // Charges the stored customer's selected card in usd.
        jsonRequest.sendStringRequestForPost("", "https://api.stripe.com/v1/charges", 1, amount, preferenceStore.getStripe_customerId(), "usd", preferenceStore.getSelectedCardId(), "Payment for subscription", "true");
        // Tags the result so that onSuccess acts on it.
        jsonRequest.setFlagForReturn(FLAG_CHARGE);
        // Stopped again in onSuccess or onFailure.
        AndroidUtilities.startProgressDialog(activity);
    }

    @Override
    public void onSuccess(String response, int flagForReturn) {
        AndroidUtilities.stopProgressDialog(activity);
        // Skips the follow-up when the activity is gone or finishing, since the toasts and the
        // navigation need it.
        if (flagForReturn == FLAG_CHARGE && activity != null && !activity.isFinishing()) {
            try {
                // The charge id is saved with the subscription; optString gives an empty string
                // when the key is missing.
                String chargeId = new JSONObject(response).optString("id");
                // Locale.US keeps the digits and the pattern fixed whatever the device language.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                // The start is today and the end one calendar month later; Calendar clamps to the
                // month's last day, so a start on the 31st before a 30-day month ends on the 30th.
                String startDate = format.format(calendar.getTime());
                calendar.add(Calendar.MONTH, 1);
                String endDate = format.format(calendar.getTime());
                // The amount is saved in dollars, the plan gives cents.
                double amount = Double.parseDouble(plan.getAmount()) / 100;
                // Sends "1" as the subscription flag with the charge id, the dates and the dollar
                // amount; a plan of 999 cents is saved as 9.99.
                sendSubscription(JsonRequestMaker.saveSubscriptionToServer(preferenceStore.getId(), preferenceStore.getSessionId(),
                        chargeId, startDate, endDate, "1", amount));
            } catch (Exception e) {
                // A bad response or a non-numeric amount lands here, and only a toast is shown.
                AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
            }
        }
    }

    @Override
    public void onFailure(VolleyError volleyError) {
        // Any Stripe failure shows the payment-failed toast, and nothing is sent to the server.
        AndroidUtilities.stopProgressDialog(activity);
        AndroidUtilities.showToast(activity.getResources().getString(R.string.payment_failed));
    }

    /**
     * Sends a subscription change (on with payment details, or off) and leaves the screen on success.
     */
    private void sendSubscription(JSONObject jsonObject) {
        // A fresh RequestUtil for each call, set up the same way as in getSubscriptionPlan.
        RequestUtil requestUtil = new RequestUtil();
        requestUtil.reset();
        RequestUtil.RequestVars requestVars = requestUtil.builder();
        requestVars.setMethod(1);
        requestVars.setUrl(AndroidUtilities.Service_URL);
        requestVars.setDataString(jsonObject.toString());
        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                AndroidUtilities.stopProgressDialog(activity);
                try {
                    JSONObject responseObject = new JSONObject(response).getJSONObject("response");
                    // The server's message is shown whatever the code.
                    AndroidUtilities.showToast(responseObject.optString("message"));
                    if (responseObject.optInt("code") == 200) {
                        // Tells other screens to reload the provider data before this one leaves.
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                        if (isFromSetup) {
                            // After setup, removes as many fragments as the back stack holds,
                            // which returns to its start; otherwise only this screen is popped.
                            activity.removeFragments(getFragmentManager().getBackStackEntryCount());
                        } else {
                            onBackPressed();
                        }
                    }
                } catch (Exception e) {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went));
                }
            }

            @Override
            public void onRequestFailed(VolleyError volleyError) {
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
            }

            @Override
            public void connectionFailed() {
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
            }
        });
        AndroidUtilities.startProgressDialog(activity);
        requestUtil.sendRequest();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // CardListingFragment posts this once the user confirms paying with the chosen card.
        if (id == NotificationCenter.isSubscription && plan != null) {
            // Starts the charge only when a plan is known; without one the confirmation does
            // nothing.
            apiForStripe();
        }
    }
}
