/*
 * Covers the login screen reached by skipping the tutorial: email sign-in and its check for an
 * empty password, refused and unverified replies, and Google and Facebook sign-in. Each test reads
 * the "userlogin" body and answers it by hand, then checks PreferenceStore and the current
 * fragment. The social tests run between StandIns.start and StandIns.stop, with stop in a finally
 * block so it is reached even when an assertion fails.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Job 1: logging in with email and password, or with Google or Facebook, from the tutorial's Skip. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.btn_skip).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);
    }

    /**
     * Empty strings are entered as they are, so the screen's own checks run before any request.
     */
    private void signIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.ed_email)).setText(email);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.btn_sign_in).performClick();
        TestApp.idle();
    }

    @Test
    public void emailLoginStoresTheSessionAndOpensHome() {
        signIn("ann@example.com", "secret1");
        Request<?> login = requests.ofType("userlogin");
        String body = Requests.body(login);
        assertTrue(body, body.contains("\"username\":\"ann@example.com\""));
        assertTrue(body, body.contains("\"password\":\"secret1\""));

        // A code 200 reply with userlogininfo must store the user id and session id, open home,
        // and show the message as a toast.
        Requests.answer(login, "{\"response\":{\"code\":200,\"message\":\"Welcome\"},"
                + "\"userlogininfo\":{\"userid\":\"7\",\"sessionid\":\"s-7\",\"username\":\"ann\"},"
                + "\"userdetails\":{\"search_radius\":\"10\",\"is_login\":\"U\",\"brd_id\":\"0\",\"newUser\":0},"
                + "\"mypets\":[]}");
        TestApp.idle();

        PreferenceStore store = PreferenceStore.getInstance();
        assertTrue(store.getIsLogin());
        assertEquals("7", store.getId());
        assertEquals("s-7", store.getSessionId());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPasswordSendsNothing() {
        signIn("ann@example.com", "");
        // The caught request types are printed if the check fails.
        assertFalse(requests.types().toString(), requests.has("userlogin"));
        // An empty password shows the password string resource as a toast.
        assertEquals(activity.getString(R.string.password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedLoginStaysLoggedOut() {
        signIn("ann@example.com", "wrong1");
        // Code 201 is a refusal: the user stays logged out, on the login screen, with the
        // incorrect-login toast.
        Requests.answer(requests.ofType("userlogin"), "{\"response\":{\"code\":201,\"message\":\"no\"}}");
        TestApp.idle();
        assertFalse(PreferenceStore.getInstance().getIsLogin());
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);
        assertEquals(activity.getString(R.string.incorrect_login_information), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookLoginOpensTheSdksScreenAndItsFailureLeavesTheLoginScreen() {
        activity.findViewById(R.id.flLoginWithFacebook).performClick();
        TestApp.idle();
        // The Facebook button starts an activity for a result, and its component must be the SDK's
        // FacebookActivity.
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());

        // With no network the SDK's screen ends without a login.
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);
        assertFalse(PreferenceStore.getInstance().getIsLogin());
        assertFalse(requests.types().toString(), requests.has("userlogin"));
    }

    @Test
    public void googleLoginSendsTheDevicesAccountAndOpensHome() throws Exception {
        StandIns.start();
        try {
            // Play services' sign-in screen answers with the device's account (the seed user's email).
            activity.findViewById(R.id.flLoginWithgoogle).performClick();
            TestApp.idle();
            String body = Requests.body(requests.ofType("userlogin"));
            // login_by "G" marks a Google login; the account's email and display name go out as
            // username and display_name.
            assertTrue(body, body.contains("\"login_by\":\"G\"") && body.contains("\"username\":\"sam@example.com\"")
                    && body.contains("\"display_name\":\"Sam Rivera\""));

            // The answer also carries changeUname 0 with the user details.
            Requests.answer(requests.ofType("userlogin"), "{\"response\":{\"code\":200,\"message\":\"Welcome\"},"
                    + "\"userlogininfo\":{\"userid\":\"1\",\"sessionid\":\"s-1\",\"username\":\"sam\"},"
                    + "\"userdetails\":{\"search_radius\":\"10\",\"is_login\":\"U\",\"brd_id\":\"0\",\"newUser\":0,\"changeUname\":0},"
                    + "\"mypets\":[]}");
            TestApp.idle();
            assertTrue(PreferenceStore.getInstance().getIsLogin());
            assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        } finally {
            StandIns.stop();
        }
    }

    @Test
    public void facebookLoginSendsTheDevicesAccount() throws Exception {
        StandIns.start();
        try {
            // The SDK's login screen answers with the device's account; Graph's /me gives its
            // email and name, which go out as a social login (answered as the Google one is).
            activity.findViewById(R.id.flLoginWithFacebook).performClick();
            // Waits with StandIns.settle instead of TestApp.idle before reading the request; the
            // body must carry login_by "F".
            StandIns.settle();
            String body = Requests.body(requests.ofType("userlogin"));
            assertTrue(body, body.contains("\"login_by\":\"F\"") && body.contains("\"username\":\"sam@example.com\"")
                    && body.contains("\"display_name\":\"Sam Rivera\""));
        } finally {
            StandIns.stop();
        }
    }

    @Test
    public void unverifiedAccountGoesToVerification() {
        signIn("ann@example.com", "secret1");
        // Code 204 opens VerificationFragment and leaves the user logged out.
        Requests.answer(requests.ofType("userlogin"), "{\"response\":{\"code\":204,\"message\":\"verify\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof VerificationFragment);
        assertFalse(PreferenceStore.getInstance().getIsLogin());
    }
}
