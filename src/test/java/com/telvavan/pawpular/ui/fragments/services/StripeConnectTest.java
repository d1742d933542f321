/*
 * Checks linking and unlinking Stripe payouts from the basic info screen. Each test stores a user
 * through open, starts the activity, puts BasicInfoFragment in place and taps the connect control;
 * whether the stored user already has a stripe_user_id decides what that tap does. The connect
 * test follows the browser intent, delivers the redirect as a new intent through the activity
 * controller, answers the token exchange and then the app's own stripeconnect request, and finally
 * reads the stored user. The disconnect test confirms the dialog, answers the deauthorisation
 * request and reads the stored flag.
 */
package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.google.gson.Gson;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 29 (Stripe Connect, app side): the provider's basic info screen links and unlinks payouts. */
@RunWith(RobolectricTestRunner.class)
public class StripeConnectTest {

    private Requests requests;
    /**
     * Kept so a test can hand a new intent to the running activity, as the browser redirect does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
    }

    /**
     * Called once per test after setUp; the stored user decides whether the tap connects or asks
     * to disconnect.
     */
    private void open(String userDetail) {
        PreferenceStore.getInstance().setUserDetail(userDetail);
        activity = TestApp.start();
        controller = TestApp.controller;
        // A new provider reaches it only past the setup wizard's S3 upload or from ServiceProviderTutorialFragment, which nothing opens.
        activity.replaceFragment(new BasicInfoFragment());
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.flConnectStripe).performClick();
        TestApp.idle();
    }

    @Test
    public void connectOpensStripeAndTheRedirectCodeLinksTheAccount() throws Exception {
        // No stripe_user_id is stored, so the tap starts the connect flow.
        open("{\"id\":\"1\"}");
        // The next started activity is the view intent opening Stripe's authorisation page in a
        // browser.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://connect.stripe.com/oauth/authorize"));

        // Stripe's redirect brings the authorisation code back to the app.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pawpular://stripe?code=ac_123")));
        TestApp.idle();
        // The token request is found by URL because it goes to Stripe rather than the app's typed
        // API; the loop keeps the last match.
        Request<?> token = null;
        for (Request<?> r : requests.queued) {
            if (r.getUrl().startsWith("https://connect.stripe.com/oauth/token")) {
                token = r;
            }
        }
        // The authorisation code from the redirect must be in the token request's body.
        assertTrue(requests.types().toString(), token != null && Requests.body(token).contains("code=ac_123"));
        // The secret key goes out as its text, in the header and the body.
        String key = activity.getString(R.string.STRIPTE_SECRET_KEY);
        assertEquals("Bearer " + key, token.getHeaders().get("Authorization"));
        assertTrue(Requests.body(token), Requests.body(token).contains("&client_secret=" + key + "&"));
        // The stripe_user_id in this reply is what the app forwards in its own stripeconnect
        // request.
        Requests.answer(token, "{\"stripe_user_id\":\"acct_9\",\"access_token\":\"tok\"}");
        TestApp.idle();

        Request<?> connect = requests.ofType("stripeconnect");
        // Spaces are removed so the match holds however the body was spaced.
        assertTrue(Requests.body(connect), Requests.body(connect).replace(" ", "").contains("\"stripe_user_id\":\"acct_9\""));
        Requests.answer(connect, "{\"response\":{\"code\":200,\"message\":\"ok\"}}");
        TestApp.idle();
        assertEquals("Stripe account connected successfully", ShadowToast.getTextOfLatestToast());
        // The stored user is read back with Gson: the linked account id and a deauthorised flag of
        // "0".
        UserDetailData stored = new Gson().fromJson(PreferenceStore.getInstance().getUserDetail(), UserDetailData.class);
        assertEquals("acct_9", stored.getStripe_user_id());
        assertEquals("0", stored.getStripe_deauthorized());
    }

    @Test
    public void aLinkedAccountIsDisconnectedAfterConfirmation() {
        // A linked account not yet deauthorised makes the same tap open a confirmation dialog.
        open("{\"id\":\"1\",\"stripe_user_id\":\"acct_9\",\"stripe_deauthorized\":\"0\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button sends the stripe_deauthorized request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("stripe_deauthorized"), "{\"response\":{\"code\":200}}");
        TestApp.idle();
        assertEquals(activity.getString(R.string.successfully_disconnect), ShadowToast.getTextOfLatestToast());
        UserDetailData stored = new Gson().fromJson(PreferenceStore.getInstance().getUserDetail(), UserDetailData.class);
        // After a 200 reply the stored flag becomes "1".
        assertEquals("1", stored.getStripe_deauthorized());
    }
}
