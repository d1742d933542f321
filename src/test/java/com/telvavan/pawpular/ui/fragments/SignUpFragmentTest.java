/*
 * Walks a new user from the first screen to the sign-up form and checks what the form sends and
 * where the app goes after each server reply. setUp opens sign-up without logging in, and fill
 * types the four fields and presses sign up. The tests cover the path without a photo through the
 * six-digit code check, a chosen photo whose upload fails, and fields the form refuses before any
 * request is built.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.NotificationCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job 2: signing up without a photo, then verifying the email with the six-digit code. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        requests = Requests.catchAll();
        activity = TestApp.start();
        // btn_skip and then no_account lead from the first screen to the sign-up form.
        activity.findViewById(R.id.btn_skip).performClick();
        TestApp.idle();
        activity.findViewById(R.id.no_account).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof SignUpFragment);
    }

    /**
     * Display name and email stay fixed and only username and password change, because those are
     * the fields the validation test varies; each call presses sign up and idles, so callers can
     * read the toast or dialog straight after.
     */
    private void fill(String username, String password) {
        View view = activity.getCurrentFragment().getView();
        ((EditText) view.findViewById(R.id.edUsernamne)).setText(username);
        ((EditText) view.findViewById(R.id.edDisplayname)).setText("Ann");
        ((EditText) view.findViewById(R.id.edEmail)).setText("ann@example.com");
        ((EditText) view.findViewById(R.id.edPassword)).setText(password);
        view.findViewById(R.id.btnSignUp).performClick();
        TestApp.idle();
    }

    @Test
    public void signUpWithoutPhotoThenVerifyCodeLogsInAndAsksForAPet() {
        fill("ann_1", "secret1");
        // With no photo chosen, pressing sign up shows a popup tagged Hello Testing, and its skip
        // button goes on without one and queues registration.
        Fragment popup = activity.getSupportFragmentManager().findFragmentByTag("Hello Testing");
        popup.getView().findViewById(R.id.skip).performClick();
        TestApp.idle();

        Request<?> registration = requests.ofType("registration");
        String body = Requests.body(registration);
        assertTrue(body, body.contains("\"username\":\"ann_1\""));
        assertTrue(body, body.contains("\"email\":\"ann@example.com\""));
        // Code 204 with a result id leads to the verification screen rather than logging in.
        Requests.answer(registration, "{\"response\":{\"code\":204,\"message\":\"Check your mail\","
                + "\"result\":{\"id\":\"7\",\"enc_id\":\"e7\"}}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof VerificationFragment);

        View view = activity.getCurrentFragment().getView();
        // The six digit boxes get 1 to 6 in order, so the code sent is 123456.
        int[] digits = {R.id.edFirstDigit, R.id.edSecondDigit, R.id.edThirdDigit,
                R.id.edFourthDigit, R.id.edFifthDigit, R.id.edSixthDigit};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) view.findViewById(digits[i])).setText(String.valueOf(i + 1));
        }
        view.findViewById(R.id.submitBUtton).performClick();
        TestApp.idle();

        Request<?> verify = requests.ofType("codeverify");
        body = Requests.body(verify);
        assertTrue(body, body.contains("\"email\":\"ann@example.com\""));
        assertTrue(body, body.contains("\"code\":\"123456\""));
        // The ids in userlogininfo are what the store must hold afterwards, and newUser 1 comes
        // with the move to AddPetFragment with fromSignUp set.
        Requests.answer(verify, "{\"response\":{\"code\":200,\"message\":\"Verified\"},"
                + "\"userlogininfo\":{\"userid\":\"7\",\"sessionid\":\"s-7\"},\"userdetails\":{\"newUser\":1}}");
        TestApp.idle();

        assertTrue(activity.getCurrentFragment() instanceof AddPetFragment);
        assertTrue(activity.getCurrentFragment().getArguments().getBoolean("fromSignUp"));
        PreferenceStore store = PreferenceStore.getInstance();
        assertTrue(store.getIsLogin());
        assertEquals("7", store.getId());
        assertEquals("s-7", store.getSessionId());
    }

    @Test
    public void aPhotoThatFailsToUploadStillLetsTheNewUserIn() throws Exception {
        // A real 40 by 30 JPEG is written to a temp file and posted as imageCropped before fill,
        // so the form has a photo and the test presses no popup skip.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, photo);
        fill("ann_1", "secret1");
        // Code 200 with userlogininfo logs the user in straight from registration.
        Requests.answer(requests.ofType("registration"), "{\"response\":{\"code\":200,\"message\":\"Welcome\","
                + "\"result\":{\"id\":\"7\",\"enc_id\":\"e7\"}},\"userlogininfo\":{\"userid\":\"7\",\"sessionid\":\"s-7\"}}");
        // No S3 stand-in runs here, so the photo's upload fails.
        for (int i = 0; i < 40 && !(activity.getCurrentFragment() instanceof HomeFragment); i++) {
            // Up to 40 waits of 250 ms, about ten seconds, for the failed upload to finish and the
            // app to reach HomeFragment anyway.
            Thread.sleep(250);
            TestApp.idle();
        }
        // The message is the current fragment, so a failure names the screen reached instead.
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void invalidFieldsBlockTheSignUp() {
        // A two-letter username gets its own toast, and a five-character password with a valid
        // name gets another.
        fill("an", "secret1");
        assertEquals(activity.getString(R.string.user_name_should_contain), ShadowToast.getTextOfLatestToast());
        fill("ann_1", "12345");
        assertEquals(activity.getString(R.string.password_shoould_be_greater), ShadowToast.getTextOfLatestToast());
        // Neither attempt shows the photo popup or queues registration, so the checks run before
        // the request is built.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("Hello Testing"));
        assertFalse(requests.has("registration"));
    }
}
