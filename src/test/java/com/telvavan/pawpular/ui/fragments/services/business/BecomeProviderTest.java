/*
 * Exercises the provider setup wizard for a logged-in user whose stored detail has services "0"
 * and is_business "0". setUp stores that user, records all requests, starts the activity, taps the
 * business tab and then polls until myProfile has been sent. Each test picks Individual or
 * Business on the choice screen and drives the form that opens. The tests cover the profile
 * refreshing the stored user, the picture and contact checks that hold Next back, the location
 * text and Google verification. They also cover state kept across recreation and which number
 * shows as verified after an edit. become_service_provider is never answered, and two tests assert
 * it was never sent.
 */
package com.telvavan.pawpular.ui.fragments.services.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Requests;
import com.google.gson.Gson;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.model.servicemodels.ExtraDataList;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.VerifyContactFragment;
import com.telvavan.pawpular.util.NotificationCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandIns;

/**
 * Job 28: the provider setup wizard. The form's pictures go to Amazon S3 before
 * become_service_provider is sent, which no test may reach, so this covers the choice of account
 * type, the form it opens, the checks that hold the form back, the current location from the
 * device's geocoder and Verify with Google.
 */
@RunWith(RobolectricTestRunner.class)
public class BecomeProviderTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        TestApp.reset();
        TestApp.login();
        // None of m_verified, fb_verified or g_verified is "1", so no account counts as verified
        // until the Google test answers social_verification.
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"U\",\"services\":\"0\",\"is_business\":\"0\",\"displayname\":\"Sam\","
                + "\"profile_thumbimg\":\"https://cdn.example/assets/category_img/user.png\",\"m_verified\":\"0\",\"fb_verified\":\"\",\"g_verified\":\"\"}");
        requests = Requests.catchAll();
        activity = TestApp.start();
        // A user without services picks the business tab.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        // The profile request leaves from a worker thread.
        for (int i = 0; i < 500 && !requests.has("myProfile"); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void businessChoiceOpensTheBusinessFormAndTheProfileRefreshesTheStoredUser() {
        // The answer carries only services and is_business, and both "1" values must reach the
        // stored user detail read back below.
        Requests.answer(requests.ofType("myProfile"), "{\"response\":{\"code\":200,\"myprofile\":{\"services\":\"1\",\"is_business\":\"1\"}}}");
        TestApp.idle();
        UserDetailData stored = new Gson().fromJson(PreferenceStore.getInstance().getUserDetail(), UserDetailData.class);
        assertEquals("1", stored.getServices());
        assertEquals("1", stored.getIs_business());

        // Business opens BusinessSetupNewFragment with the business details section visible;
        // opening the form must have sent both getextrathings and currencylisting.
        activity.getCurrentFragment().getView().findViewById(R.id.tvBusiness).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof BusinessSetupNewFragment);
        View form = activity.getCurrentFragment().getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.llBusinessDetails).getVisibility());
        assertTrue(requests.types().toString(), requests.has("getextrathings") && requests.has("currencylisting"));
    }

    @Test
    public void nextIsHeldBackUntilAPictureIsChosen() {
        // Individual hides llBusinessDetails and shows llPersonalInformation; with no picture
        // chosen, done stops at the select_one_image toast.
        activity.getCurrentFragment().getView().findViewById(R.id.tvIndividual).performClick();
        TestApp.idle();
        View form = activity.getCurrentFragment().getView();
        assertEquals(View.GONE, form.findViewById(R.id.llBusinessDetails).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.llPersonalInformation).getVisibility());
        form.findViewById(R.id.doneBtn).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.select_one_image), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("become_service_provider"));
    }

    @Test
    public void theLocationStepShowsTheAddressTheDevicesGeocoderGivesForTheDevicesLocation() throws Exception {
        // Started before the location setup and stopped in the finally block, so it does not stay
        // active into later tests even when an assert fails.
        StandIns.start();
        try {
            // Location permission is granted and a GPS last-known location is seeded before the
            // form opens, because the form looks the position up as it opens.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location known = new Location(LocationManager.GPS_PROVIDER);
            known.setLatitude(40.7131);
            known.setLongitude(-74.0052);
            shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
            activity.getCurrentFragment().getView().findViewById(R.id.tvIndividual).performClick();
            TestApp.idle();
            TextView location = activity.getCurrentFragment().getView().findViewById(R.id.currentLocation);
            // No fresh fix comes, so after its wait the form takes the device's last location.
            for (int i = 0; i < 200 && location.getText().length() == 0; i++) {
                Thread.sleep(50);
                TestApp.idle();
            }
            // The seed user's place is near, so the geocoder names a street in it.
            assertTrue(location.getText().toString(), location.getText().toString().endsWith(", New York, NY, USA"));
        } finally {
            StandIns.stop();
        }
    }

    @Test
    public void verifyWithGoogleSendsTheSignedInAccountAndMarksTheUserVerified() throws Exception {
        StandIns.start();
        try {
            activity.getCurrentFragment().getView().findViewById(R.id.tvIndividual).performClick();
            TestApp.idle();
            View form = activity.getCurrentFragment().getView();
            // Play services' sign-in screen answers with the device's account; its id is what is sent.
            form.findViewById(R.id.veifiyGoogle).performClick();
            TestApp.idle();
            // The body must name google as s_type and carry an s_code made only of digits.
            String body = Requests.body(requests.ofType("social_verification")).replace(" ", "");
            assertTrue(body, body.contains("\"s_type\":\"google\"") && body.matches(".*\"s_code\":\"\\d+\".*"));

            // g_verified "1" in the answer must be written to the stored user detail and turn the
            // button's text to the verified string.
            Requests.answer(requests.ofType("social_verification"), "{\"response\":{\"code\":200,\"result\":{\"fb_verified\":\"\",\"g_verified\":\"1\",\"m_verified\":\"0\"}}}");
            TestApp.idle();
            // What the form's "Verify at least one account" check reads.
            assertEquals("1", new Gson().fromJson(PreferenceStore.getInstance().getUserDetail(), UserDetailData.class).getG_verified());
            assertEquals(activity.getString(R.string.verified), ((TextView) form.findViewById(R.id.veifiyGoogle)).getText().toString());
        } finally {
            StandIns.stop();
        }
    }

    @Test
    public void anIndividualsStoredBirthDatePassesWithoutOpeningTheDatePicker() throws Exception {
        // Replaces the setUp user with one that has a dob, before the form opens, so the birth
        // date field is filled without the picker.
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"U\",\"services\":\"0\",\"is_business\":\"0\",\"displayname\":\"Sam\","
                + "\"profile_thumbimg\":\"https://cdn.example/users/sam.jpg\",\"dob\":\"1990-05-04\",\"m_verified\":\"0\",\"fb_verified\":\"\",\"g_verified\":\"\"}");
        activity.getCurrentFragment().getView().findViewById(R.id.tvIndividual).performClick();
        TestApp.idle();
        View form = activity.getCurrentFragment().getView();
        assertTrue(((TextView) form.findViewById(R.id.tvDateofBirth)).getText().length() > 0);
        // A picture cropped from the camera screen, and a description.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, photo);
        ((EditText) form.findViewById(R.id.edBusinessDescription)).setText("I walk dogs");
        TestApp.idle();

        // Picture, description and birth date all pass, so the first check that fails is contact
        // verification, shown by the verify_your_contach toast.
        form.findViewById(R.id.doneBtn).performClick();
        TestApp.idle();
        // The shown birth date is an adult's, so the form goes on to the next check.
        assertEquals(activity.getString(R.string.verify_your_contach), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("become_service_provider"));
    }

    @Test
    public void turningThePhoneOnThePropertyScreenKeepsWhatItWasOpenedWith() {
        activity.getCurrentFragment().getView().findViewById(R.id.tvIndividual).performClick();
        TestApp.idle();
        // One property type and one child range with c_count 2; the child entry's name is what
        // must survive recreation.
        Requests.answer(requests.ofType("getextrathings"), "{\"response\":{\"code\":200,\"result\":{"
                + "\"P\":[{\"et_id\":\"1\",\"et_name\":\"House\"}],\"C\":[{\"et_id\":\"5\",\"et_name\":\"Under 5\",\"c_count\":\"2\"}]}}}");
        TestApp.idle();
        // flBusinessHours opens PropertyFragment with the extra things answered above.
        activity.getCurrentFragment().getView().findViewById(R.id.flBusinessHours).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof PropertyFragment);

        TestApp.controller.recreate();
        TestApp.idle();
        // The restored screen is found by its "PropertyFragment" tag; saving its state into a
        // fresh Bundle shows extraDataList still holds the child entry from the answer.
        Fragment restored = TestApp.controller.get().getSupportFragmentManager().findFragmentByTag("PropertyFragment");
        Bundle state = new Bundle();
        restored.onSaveInstanceState(state);
        assertEquals("Under 5", ((ExtraDataList) state.getSerializable("extraDataList")).getChuldList().get(0).getEt_name());
    }

    @Test
    public void aNumberEditedAfterItsCodeWasSentIsNotTheOneShownAsVerified() {
        activity.getCurrentFragment().getView().findViewById(R.id.tvIndividual).performClick();
        TestApp.idle();
        // verifyContact opens VerifyContactFragment, where a code is sent to the first number and
        // send_otp is answered with success.
        activity.getCurrentFragment().getView().findViewById(R.id.verifyContact).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof VerifyContactFragment);
        View verify = activity.getCurrentFragment().getView();
        EditText number = verify.findViewById(R.id.numberEditText);
        number.setText("7700900123");
        verify.findViewById(R.id.verifyNumberButton).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("send_otp"), "{\"response\":{\"code\":200,\"message\":\"Code sent\"}}");
        TestApp.idle();

        // The field is edited before the code that went to the first number is typed.
        number.setText("7700900999");
        // The six digit fields are filled with 1 to 6, which sends verify_mobile once the code is
        // complete.
        int[] digits = {R.id.edFirstDigit, R.id.edSecondDigit, R.id.edThirdDigit, R.id.edFourthDigit, R.id.edFifthDigit, R.id.edSixthDigit};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) verify.findViewById(digits[i])).setText(String.valueOf(i + 1));
        }
        TestApp.idle();
        // After success the wizard is back on the form, which must show the number the code went
        // to, not the edited field's text.
        Requests.answer(requests.ofType("verify_mobile"), "{\"response\":{\"code\":200,\"message\":\"Verified\"}}");
        TestApp.idle();

        assertTrue(activity.getCurrentFragment() instanceof BusinessSetupNewFragment);
        assertEquals("7700900123", ((TextView) activity.getCurrentFragment().getView().findViewById(R.id.tvContactNumber)).getText().toString());
    }
}
