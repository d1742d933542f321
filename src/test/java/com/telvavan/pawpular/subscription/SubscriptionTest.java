/*
 * Drives the subscription payment flow with caught Volley requests. setUp opens the provider's
 * business tab, answers the profile with access_subscription 1 and taps tile 7. Each test then
 * answers getSubscriptionPlan and moves to CardListingFragment, whose Stripe card-list request is
 * found by its exact URL. Tests cover paying with a picked saved card, buying a row's own plan
 * against a declined charge, card form checks that must stop before any Stripe request, and the
 * brand icon following the typed number.
 */
package com.telvavan.pawpular.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.AddCardFragment;
import com.telvavan.pawpular.ui.fragments.services.CardListingFragment;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 39: the subscription is paid with a saved card picked from the Stripe card list. Stripe
 * calls are caught on the queue and answered here; none reaches the network.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Exact URL of the saved-card list for cus_1, the customer id set in setUp. request compares
     * URLs with equals, so any change to the query string breaks the lookup.
     */
    private static final String CARDS = "https://api.stripe.com/v1/customers/cus_1/sources?object=card";

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The Stripe customer id and a user detail with is_login "S" are stored before start.
        PreferenceStore.getInstance().setStripe_customerId("cus_1");
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The provider's business tab, then My Account, which the profile's access_subscription opens.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        // access_subscription "1" in the profile answer is what the tile tapped next relies on.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":{\"profile\":{\"id\":\"1\",\"access_subscription\":\"1\"}}}}");
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Position 7's view holder is looked up only after the profile answer and an idle, once
        // the tiles exist.
        tiles.findViewHolderForAdapterPosition(7).itemView.performClick();
        TestApp.idle();
    }

    @Test
    public void planIsPaidWithAPickedSavedCard() {
        Requests.answer(requests.ofType("getSubscriptionPlan"),
                "{\"response\":{\"code\":200,\"result\":[{\"name\":\"Monthly\",\"amount\":\"999\"}]}}");
        TestApp.idle();
        activity.findViewById(R.id.tvSubscribe).performClick();
        TestApp.idle();
        CardListingFragment cards = (CardListingFragment) activity.getCurrentFragment();

        Request<?> list = request(CARDS);
        // The saved cards are read with a GET.
        assertEquals(Request.Method.GET, list.getMethod());
        Requests.answer(list, "{\"data\":[{\"id\":\"card_1\",\"brand\":\"Visa\",\"last4\":\"4242\",\"name\":\"Ann\","
                + "\"exp_month\":8,\"exp_year\":2030,\"customer\":\"cus_1\"}]}");
        TestApp.idle();
        RecyclerView rows = activity.findViewById(R.id.cardListRecycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_number_tv).performClick();
        TestApp.idle();
        // Tapping the card number stores card_1 as the selected card. The confirmation dialog
        // tagged "TAG" in the fragment's child manager must then be accepted before the charge is
        // sent.
        assertEquals("card_1", PreferenceStore.getInstance().getSelectedCardId());
        ((AlertMessageDialog) cards.getChildFragmentManager().findFragmentByTag("TAG")).ok_button.performClick();
        TestApp.idle();

        assertTrue(activity.getCurrentFragment() instanceof SubscriptionFragment);
        Request<?> charge = request("https://api.stripe.com/v1/charges");
        String form = Requests.body(charge);
        // The charge is form-encoded. The plan amount 999 goes to Stripe as it is, with card_1 as
        // source and cus_1 as customer. The leading & in each check means none of them is the
        // first field.
        assertTrue(form, form.contains("&amount=999") && form.contains("&source=card_1") && form.contains("&customer=cus_1"));
        Requests.answer(charge, "{\"id\":\"ch_1\"}");
        TestApp.idle();
        // After the charge answer, the subscription save must carry charge id ch_1, onoff "1" and
        // amount 9.99, which is 999 divided by 100.
        String saved = Requests.body(requests.ofType("subscription")).replace(" ", "");
        assertTrue(saved, saved.contains("\"transfer_detail\":\"ch_1\"") && saved.contains("\"onoff\":\"1\"")
                && saved.contains("\"amount\":9.99"));
    }

    @Test
    public void addCardBlocksAnInvalidCardBeforeStripe() {
        Requests.answer(requests.ofType("getSubscriptionPlan"),
                "{\"response\":{\"code\":200,\"result\":[{\"name\":\"Monthly\",\"amount\":\"999\"}]}}");
        TestApp.idle();
        activity.findViewById(R.id.tvSubscribe).performClick();
        TestApp.idle();
        Requests.answer(request(CARDS), "{\"data\":[]}");
        TestApp.idle();
        activity.findViewById(R.id.add_payment_card).performClick();
        TestApp.idle();
        // The queue is counted before the form is filled, so the final loop checks only requests
        // made by the two update taps.
        int sent = requests.queued.size();
        ViewGroup form = activity.findViewById(R.id.card_form);
        ((EditText) form.getChildAt(0)).setText("4242 4242 4242");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.enter_valid_card_number)));

        ((EditText) form.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) form.getChildAt(1)).setText("08/30");
        ((EditText) form.getChildAt(2)).setText("123");
        ((EditText) activity.findViewById(R.id.ed_name_on_card)).setText("Ann");
        ((EditText) activity.findViewById(R.id.ed_billing_address)).setText("1 Main St");
        ((EditText) activity.findViewById(R.id.ed_zip)).setText("123");
        // Number, expiry, CVC, name and address now pass, but the zip 123 must be rejected with
        // enter_zip_code.
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.enter_zip_code)));
        // No request queued after the count may go to stripe.com.
        for (Request<?> r : requests.queued.subList(sent, requests.queued.size())) {
            assertFalse(r.getUrl(), r.getUrl().contains("stripe.com"));
        }
    }

    /**
     * Searches from the newest end, so the latest request to url wins. If none exists, the error
     * lists the caught request types.
     */
    private Request<?> request(String url) {
        for (int i = requests.queued.size() - 1; i >= 0; i--) {
            if (requests.queued.get(i).getUrl().equals(url)) {
                return requests.queued.get(i);
            }
        }
        throw new AssertionError("no request to " + url + " among " + requests.types());
    }

    @Test
    public void eachRowBuysItsOwnPlanAndADeclinedChargeSaysThePaymentFailed() {
        Requests.answer(requests.ofType("getSubscriptionPlan"), "{\"response\":{\"code\":200,\"result\":["
                + "{\"name\":\"Monthly\",\"amount\":\"999\"},{\"name\":\"Premium\",\"amount\":\"2499\"}]}}");
        TestApp.idle();
        RecyclerView plans = activity.findViewById(R.id.recyclerView);
        // Tapping buy on row 1 picks Premium, so the charge amount must be its 2499 rather than
        // Monthly's 999.
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buyButton).performClick();
        TestApp.idle();
        CardListingFragment cards = (CardListingFragment) activity.getCurrentFragment();
        Requests.answer(request(CARDS), "{\"data\":[{\"id\":\"card_1\",\"brand\":\"Visa\",\"last4\":\"4242\",\"name\":\"Ann\","
                + "\"exp_month\":8,\"exp_year\":2030,\"customer\":\"cus_1\"}]}");
        TestApp.idle();
        RecyclerView rows = activity.findViewById(R.id.cardListRecycler);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_number_tv).performClick();
        TestApp.idle();
        ((AlertMessageDialog) cards.getChildFragmentManager().findFragmentByTag("TAG")).ok_button.performClick();
        TestApp.idle();

        Request<?> charge = request("https://api.stripe.com/v1/charges");
        String form = Requests.body(charge);
        assertTrue(form, form.contains("&amount=2499") && form.contains("&source=card_1"));
        // Delivers an HTTP 402 card_declined error straight to the charge request. The screen must
        // then toast payment_failed and never send subscription.
        charge.deliverError(new com.android.volley.ServerError(new com.android.volley.NetworkResponse(402,
                "{\"error\":{\"code\":\"card_declined\"}}".getBytes(), false, 0, java.util.Collections.emptyList())));
        TestApp.idle();
        assertEquals(activity.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("subscription"));
    }

    @Test
    public void theCardIconFollowsTheNumberTyped() {
        Requests.answer(requests.ofType("getSubscriptionPlan"),
                "{\"response\":{\"code\":200,\"result\":[{\"name\":\"Monthly\",\"amount\":\"999\"}]}}");
        TestApp.idle();
        activity.findViewById(R.id.tvSubscribe).performClick();
        TestApp.idle();
        Requests.answer(request(CARDS), "{\"data\":[]}");
        TestApp.idle();
        activity.findViewById(R.id.add_payment_card).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof AddCardFragment);
        EditText number = (EditText) ((ViewGroup) activity.findViewById(R.id.card_form)).getChildAt(0);
        ImageView icon = activity.findViewById(R.id.camera_icon);
        // "4242" must show the visa icon, "5555 4444" the mastercard icon, and "9" no icon at all.
        // Each check follows setText with no idle in between, so the icon must change as the text
        // is set.
        number.setText("4242");
        assertEquals(R.drawable.visa, shadowOf(icon.getDrawable()).getCreatedFromResId());
        number.setText("5555 4444");
        assertEquals(R.drawable.mastercard, shadowOf(icon.getDrawable()).getCreatedFromResId());
        number.setText("9");
        assertTrue(icon.getDrawable() == null);
    }
}
