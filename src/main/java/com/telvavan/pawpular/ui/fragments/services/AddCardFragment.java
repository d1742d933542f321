/*
 * Collects card and billing details, turns them into a Stripe token, attaches that token to a
 * Stripe customer, then stores the returned card summary in preferences and goes back. Tapping the
 * toolbar save button runs getCardInfo, which reads the form and checks it with checkValidation;
 * that check also splits the expiry into expMonth and expYear. getstripeData then builds a Card
 * and asks Stripe for a token, and the token callback calls apiForAddCreditCard. The result of
 * that call arrives in onSuccess or onFailure. A progress dialog opened in getstripeData is closed
 * by the error, validation-failure and response handlers. Between onCreate and onDestroyView the
 * fragment also listens for cardupdate notifications, which swap the camera icon's image.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.creditCard.CreditCard;
import com.telvavan.pawpular.ui.creditCard.CreditCardForm;
import com.telvavan.pawpular.ui.network.JsonRequestHandlerForStripeRequests;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardFragment extends BaseFragment implements View.OnClickListener, JsonRequestHandlerForStripeRequests.StringRequestResponseListener, NotificationCenter.NotificationCenterDelegate {
    private CreditCardForm card_form;
    private ImageView camera_icon;
    private TypefaceEditText ed_name_on_card, ed_billing_address, ed_apt, ed_state, ed_zip, ed_city, ed_Optional_nick_name;
    /**
     * checkValidation fills expMonth and expYear, and getstripeData parses them, so validation
     * must succeed before a Card is built. tokenId holds the id from the latest Stripe token.
     */
    private String tokenId, expYear, expMonth;
    /**
     * Read from the "customer_id" argument in onCreate and used to build the request URL in
     * apiForAddCreditCard.
     */
    String stripe_customer_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone by removeObserver in onDestroyView.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.cardupdate);

        Bundle bundle = getArguments();
        if (bundle != null) {
            stripe_customer_id = bundle.getString("customer_id");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.fragment_add_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.cardupdate);
    }

    /**
     * Reuses the toolbar's updateButton as the save button and routes its clicks to this
     * fragment's onClick.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.payment_method_add);
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setText(R.string.save);
            updateButton.setOnClickListener(this);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    /**
     * initialize all view objects
     */
    private void initView(View view) {

        card_form = (CreditCardForm) view.findViewById(R.id.card_form);
        camera_icon = (ImageView) view.findViewById(R.id.camera_icon);

        ed_city = (TypefaceEditText) view.findViewById(R.id.ed_city);
        ed_name_on_card = (TypefaceEditText) view.findViewById(R.id.ed_name_on_card);
        ed_billing_address = (TypefaceEditText) view.findViewById(R.id.ed_billing_address);
        ed_apt = (TypefaceEditText) view.findViewById(R.id.ed_apt);
        ed_state = (TypefaceEditText) view.findViewById(R.id.ed_state);
        ed_zip = (TypefaceEditText) view.findViewById(R.id.ed_zip);
        ed_Optional_nick_name = (TypefaceEditText) view.findViewById(R.id.ed_Optional_nick_name);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {

        // Only the save button starts card processing, but the keyboard is hidden on every click.
        if (view.getId() == R.id.updateButton) {
            getCardInfo();
        }

        AndroidUtilities.hideKeyboard(view);
    }

    /**
     * Does nothing if the form or its CreditCard is null. Every field is read as plain text, and
     * the nickname skips validation but is still passed on.
     */
    private void getCardInfo() {
        if (card_form != null) {
            CreditCard creditCard = card_form.getCreditCard();
            if (creditCard != null) {
                String cardNum = creditCard.getCardNumber();
                String cvv = creditCard.getSecurityCode();
                String expS = creditCard.getExpDate();
                String cardType = creditCard.getCardType() != null ? creditCard.getCardType().name : null;
                String nameOnCard = ed_name_on_card.getText().toString();
                String billingAddress = ed_billing_address.getText().toString();
                String zip = ed_zip.getText().toString();
                String state = ed_state.getText().toString();
                String city = ed_city.getText().toString();
                String apt = ed_apt.getText().toString();
                String nickName = ed_Optional_nick_name.getText().toString();
                System.out.println("AddCardFragmentNew.saveCard" + apt);

                // When a check fails, checkValidation shows its own specific toast, and this
                // branch then adds the general some_information toast.
                if (checkValidation(cardNum,
                        expS,
                        cvv,
                        cardType,
                        nameOnCard,
                        billingAddress,
                        zip,
                        state,
                        city,
                        apt
                )) {

                    getstripeData(cardNum,
                            cvv,
                            expS,
                            cardType,
                            nameOnCard,
                            billingAddress,
                            zip,
                            state,
                            city,
                            apt, nickName);
                } else {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.some_information));
                }

            }
        }
    }

    /**
     * The card number is checked first: it must be non-empty and have at least 15 characters once
     * spaces are removed, so "4242 4242 4242 4242" (16) passes. The remaining checks run in order
     * and the first failure shows its toast and returns false. Expiry needs at least 5 characters,
     * CVV at least 3, and zip 4 to 6 characters. Apt is not checked.
     */
    private boolean checkValidation(String cardNum,
                                    String expS,
                                    String cvv,
                                    String cardType,
                                    String nameOnCard,
                                    String billingAddress,
                                    String zip,
                                    String state,
                                    String city,
                                    String apt
    ) {
        if (!TextUtils.isEmpty(cardNum) && cardNum.replaceAll(" ", "").length() >= 15) {

            if (TextUtils.isEmpty(expS) || expS.length() < 5) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_valid_date));
                return false;
            }
            if (TextUtils.isEmpty(cvv) || cvv.length() < 3) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_cvv));
                return false;
            }

            if (TextUtils.isEmpty(nameOnCard)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_name_on_card));
                return false;
            }

            if (TextUtils.isEmpty(billingAddress)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_billing_address));
                return false;
            }

            if (TextUtils.isEmpty(zip) || zip.length() < 4 || zip.length() > 6) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_zip_code));
                return false;
            }

            if (TextUtils.isEmpty(state)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_state));
                return false;
            }

            if (TextUtils.isEmpty(city)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_city));
                return false;
            }
            // Splits the expiry on "/": the first part becomes expMonth and the second expYear.
            // Both stay strings until getstripeData parses them as integers.
            String[] tokens = expS.split("/");
            expMonth = tokens[0];
            expYear = tokens[1];
            return true;
        } else {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_valid_card_number));
            return false;
        }


    }


    /**
     * Builds a Stripe Card from the parsed month and year plus the billing fields, then runs the
     * card's own validateCard. Only a card that passes is sent for a token. A failure here just
     * closes the progress dialog, with no message.
     */
    private void getstripeData(String cardNum,
                               String cvv,
                               String expS,
                               String cardType,
                               String nameOnCard,
                               String billingAddress,
                               String zip,
                               String state,
                               String city,
                               String apt,
                               String nick_name
    ) {
        String stripePublicKey;
        // The publishable key comes from string resources and is passed to createToken with the
        // card.
        stripePublicKey = getString(R.string.stripe_live_publishable_key);


        AndroidUtilities.startProgressDialog(activity);
        Card card = new Card(cardNum.replaceAll(" ", " "),
                Integer.parseInt(expMonth),
                Integer.parseInt(expYear),
                cvv,
                nameOnCard,
                billingAddress,
                apt,
                city,
                state,
                zip,
                null,
                null);

        boolean cardValidation = card.validateCard();
        if (cardValidation) {

            try {

                Stripe stripe = new Stripe();
                // Token creation runs asynchronously. Success continues to the customer request,
                // and an error ends the flow with a toast.
                stripe.createToken(card, stripePublicKey, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {

                        tokenId = token.getId();
                        String cardId = token.getCard().getLast4();
                        token.getCard().getExpMonth();
                        token.getCard().getExpYear();
                        String cardName = token.getCard().getType();
                        String tokenId = token.getId();

                        if (TextUtils.isEmpty(cardName)) {
                            cardName = cardType;
                        }
                        // Passes the field tokenId, which was set from the new token a few lines
                        // above.
                        apiForAddCreditCard(AddCardFragment.this.tokenId);
                    }

                    @Override
                    public void onError(Exception error) {
                        // Logs the Stripe error, closes the dialog, and shows the general
                        // some_information toast.
                        Log.d("Stripe", error.getLocalizedMessage());
                        AndroidUtilities.stopProgressDialog(activity);
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.some_information));
                    }
                });

            } catch (NullPointerException e) {
                e.printStackTrace();
                AndroidUtilities.stopProgressDialog(activity);
            }


        } else {
            AndroidUtilities.stopProgressDialog(activity);
        }
    }

    /**
     * add card api call
     */
    private void apiForAddCreditCard(String tokenId) {
        // Targets the sources endpoint of the customer named by stripe_customer_id, so the new
        // token is attached to that customer.
        String stripe_customer_url = "https://api.stripe.com/v1/customers/" + stripe_customer_id + "/sources";
        JsonRequestHandlerForStripeRequests jsonRequestHandlerForStripeRequests = new JsonRequestHandlerForStripeRequests(activity, this);
        // The flag value 1, given here and set again below, is what onSuccess checks before it
        // parses the response.
        jsonRequestHandlerForStripeRequests.sendStringRequestForGet("", stripe_customer_url, 1, tokenId);
        jsonRequestHandlerForStripeRequests.setFlagForReturn(1);
    }


    @Override
    public void onSuccess(String response, int flagForReturn) {
        Log.e("Response ==== ", "" + response);
        AndroidUtilities.stopProgressDialog(activity);

        if (flagForReturn == 1) {
            try {

                JSONObject jsonObject = new JSONObject(response);
                String id = jsonObject.optString("id");
                String cardName = jsonObject.optString("brand");
                String stripe_customer_id = jsonObject.optString("customer");
                int exp_month = jsonObject.optInt("exp_month");
                int exp_year = jsonObject.optInt("exp_year");
                String last4 = jsonObject.optString("last4");
                preferenceStore.setSelectedCardId(id);
                preferenceStore.setSelectedCardType(cardName);
                preferenceStore.setSelectedCardExpMonth(String.valueOf(exp_month));
                preferenceStore.setSelectedCardExpYear(String.valueOf(exp_year));
                preferenceStore.setSelectedCardNumber("XXXX XXXX XXXX " + last4);
                preferenceStore.setSelectedCardStripeCustomerId(stripe_customer_id);
                onBackPressed();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(VolleyError error) {
        AndroidUtilities.stopProgressDialog(activity);
        // An HTTP 402 status shows the card-declined toast. Any other failure, including a null
        // error or no network response, shows the failed-to-save toast.
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 402) {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.yor_card_decline));
        } else {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.failed_save_card));
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.cardupdate) {
            if (args == null) {
                return;
            }
            int resourceID = (int) args[0];
            camera_icon.setImageResource(resourceID);
        }
    }
}
