/*
 * Drives the provider-side profile editing screens of MainActivity under Robolectric. Each test
 * opens the profile through openTheProfileFromTheDashboard, answers the profile, business hours,
 * currency or extras request with canned JSON, edits or taps a field, and then checks the screen
 * shown or the body of the save request. Most tests catch requests; the timeline photo test passes
 * false instead, so requests stay uncaught while StandIns is running, and it seeds StandIns.store
 * and waits with StandIns.settle. The two business-hours tests share fillMondaysFirstSlotAndSave,
 * which returns the slot as text so each test can find it in its own save request, addbusinesstime
 * or editbusinesstimeslot.
 */
package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Requests;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.kotlin.ui.fragment.SkillsFragment;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.dialogs.CurrencyDialog;
import com.telvavan.pawpular.ui.fragments.services.business.BusinessSetupFragment;
import com.telvavan.pawpular.util.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.StandIns;

/** Job 30: from the provider dashboard the provider opens the profile and edits the about text or the business hours. */
@RunWith(RobolectricTestRunner.class)
public class ProviderProfileEditTest {

    /**
     * Set again by each call of openTheProfileFromTheDashboard and null when catchRequests is
     * false, so only tests that open with true may use it.
     */
    private Requests requests;

    /** Starts the app for a provider of the given login type and taps the dashboard's profile tile; the requests are caught unless the stand-ins answer. */
    private MainActivity openTheProfileFromTheDashboard(String loginType, boolean catchRequests) {
        // This class has no @Before, so each test gets its reset and login here, before anything
        // else.
        TestApp.reset();
        TestApp.login();
        // The login type is stored as is_login in the user detail: the business-hours and
        // contact-details tests pass "B" and the other tests pass "S".
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"" + loginType + "\"}");
        // Catching starts before the activity starts, so the dashboard's first requests are caught
        // too.
        requests = catchRequests ? Requests.catchAll() : null;
        MainActivity activity = TestApp.start();
        // The action_shopping tab opens the provider dashboard.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The tiles fill the dashboard below its heading.
        assertEquals(activity.getCurrentFragment().getView().getHeight() - activity.getCurrentFragment().getView().findViewById(R.id.tvHeading).getBottom(), tiles.getHeight());
        // The first tile opens the provider profile screen; the tests assert it is
        // ViewProviderProfileFragment for both S and B.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        return activity;
    }

    @Test
    public void aboutTextIsSavedAndTheProfileReloads() {
        MainActivity activity = openTheProfileFromTheDashboard("S", true);
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        // The saved about text returned here is what the edit screen must show prefilled.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"business_desc\":\"Walks daily\"},\"timelineImages\":[]}}}");
        TestApp.idle();

        activity.getCurrentFragment().getView().findViewById(R.id.tvUpdateAboutYou).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof UpdateAboutFragment);
        EditText about = activity.getCurrentFragment().getView().findViewById(R.id.edAbout);
        assertEquals("Walks daily", about.getText().toString());
        about.setText("Walks and grooming");
        // The post button is found through the activity, not the fragment's view.
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        // With spaces removed, the new text "Walks and grooming" reads as Walksandgrooming in the
        // body.
        String body = Requests.body(requests.ofType("updateprofile")).replace(" ", "");
        assertTrue(body, body.contains("\"business_desc\":\"Walksandgrooming\""));
        // The index of the last profile load before the update is answered; a larger index
        // afterwards proves a fresh load, for example 0 before and 3 after. It is -1 if none was
        // sent.
        int loads = requests.types().lastIndexOf("serviceuserprofilebyId");
        Requests.answer(requests.ofType("updateprofile"), "{\"response\":{\"code\":200,\"message\":\"Updated\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        // The list of request types is the failure message, so a failing run shows what was sent.
        assertTrue(requests.types().toString(), requests.types().lastIndexOf("serviceuserprofilebyId") > loads);
    }

    @Test
    public void aBusinessWithNoHoursOpensADayAndAddsItsTimeSlot() {
        MainActivity activity = openTheProfileFromTheDashboard("B", true);
        activity.getCurrentFragment().getView().findViewById(R.id.tvProperty).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof BusinessSetupFragment);
        // Code 201 with only a message and no result: the setup screen must still build its day
        // rows.
        Requests.answer(requests.ofType("getbusinesstimeslot"), "{\"response\":{\"code\":201,\"message\":\"No business hours yet\"}}");
        TestApp.idle();

        // Opening Monday shows its first slot's start and end spinners.
        RecyclerView days = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Row 0 is Monday; its toggle opens the day and shows its first slot.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggleButtonLikeNotification).performClick();
        TestApp.idle();
        String slot = fillMondaysFirstSlotAndSave(activity, days);

        String body = Requests.body(requests.ofType("addbusinesstime")).replace(" ", "");
        // The slot followed by status true and then "}]" means it is the last and only item in
        // Monday's array.
        assertTrue(body, body.contains(slot + ",\"status\":true}]"));
    }

    @Test
    public void savedContactDetailsKeepTheBusinessesStoredCountryCodes() {
        MainActivity activity = openTheProfileFromTheDashboard("B", true);
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        // The profile carries both country codes with their numbers, and the save must keep them.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"is_business\":\"1\",\"email\":\"ann@example.com\",\"b_cc\":\"+44\","
                + "\"b_phone_no\":\"7700900123\",\"b_second_cc\":\"+33\",\"b_second_phone_no\":\"612345678\"},"
                + "\"timelineImages\":[]}}}");
        TestApp.idle();

        activity.getCurrentFragment().getView().findViewById(R.id.tvBusinessDetail).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof BusinessDetailsFragment);
        // Saving without edits must send the stored +44 and +33 codes.
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("updateprofile")).replace(" ", "");
        assertTrue(body, body.contains("\"b_cc\":\"+44\"") && body.contains("\"b_second_cc\":\"+33\""));
    }

    @Test
    public void aSavedDayWithNoSlotsOpensWithASlotToFill() {
        MainActivity activity = openTheProfileFromTheDashboard("B", true);
        activity.getCurrentFragment().getView().findViewById(R.id.tvProperty).performClick();
        TestApp.idle();
        // The saved hours list each day closed, with no slots.
        StringBuilder days = new StringBuilder();
        for (String day : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            // Builds seven day objects, each naming its day both as the value of day and as the
            // key of an empty slot array, for example
            // {"business_id":"1","day":"Monday","day_status":"0","Monday":[]}; only the first one
            // gets no leading comma, because the builder is still empty.
            days.append(days.length() == 0 ? "" : ",").append("{\"business_id\":\"1\",\"day\":\"").append(day)
                    .append("\",\"day_status\":\"0\",\"").append(day).append("\":[]}");
        }
        Requests.answer(requests.ofType("getbusinesstimeslot"), "{\"response\":{\"code\":200,\"result\":[" + days + "]}}");
        TestApp.idle();

        RecyclerView rows = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Opening Monday gives it one empty slot to fill, even though its saved slot list is
        // empty.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggleButtonLikeNotification).performClick();
        TestApp.idle();
        // Adding before the first slot is filled asks for its times.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAddTime).performClick();
        assertEquals(activity.getString(R.string.please_fill_start_time_end_time), ShadowToast.getTextOfLatestToast());
        String slot = fillMondaysFirstSlotAndSave(activity, rows);

        // As the days were already saved, the save goes out as editbusinesstimeslot rather than
        // addbusinesstime.
        String body = Requests.body(requests.ofType("editbusinesstimeslot")).replace(" ", "");
        assertTrue(body, body.contains(slot));
    }

    @Test
    public void twoTimelinePhotosFromTheCameraScreenShowAndDeletingOneLeavesTheOther() throws Exception {
        StandIns.start();
        // StandIns.stop runs in finally, so a failed assertion does not leave StandIns running
        // into the next test.
        try {
            // The seed user is a provider, as the setup wizard leaves them.
            JsonObject provider = new JsonObject();
            provider.addProperty("user_id", "1");
            provider.addProperty("emer_cc", "1");
            provider.add("timeline", new JsonArray());
            provider.add("extras", new JsonArray());
            // The provider record for user 1 is stored under sp_id, with empty timeline and extras
            // lists.
            StandIns.store.kind("providers").add(provider, "sp_id");
            // Sets the stored user's is_login to S, matching the login type passed below.
            StandIns.store.kind("users").get("1").addProperty("is_login", "S");
            // Passing false leaves requests uncaught, so StandIns answers them and StandIns.settle
            // waits for those answers.
            MainActivity activity = openTheProfileFromTheDashboard("S", false);
            StandIns.settle();
            RecyclerView timeline = activity.getCurrentFragment().getView().findViewById(R.id.imageRecyclerView);
            // The first tile opens the camera screen, whose crop hands back the photo.
            for (int photo = 0; photo < 2; photo++) {
                timeline.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivImage).performClick();
                // getNextStartedActivity takes the started intent off the queue, so each pass
                // checks the start caused by its own tap.
                assertEquals(CameraActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                File file = File.createTempFile("photo", ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // A small 40 by 30 bitmap is written as a JPEG at quality 90 into the temp
                    // file handed over below.
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // Posting imageCropped with the file hands the photo to the profile screen in the
                // same way the camera screen's crop would.
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, file);
                StandIns.settle();
            }
            // Three rows: the first tile plus the two photos, which fill positions 1 and 2.
            assertEquals(3, timeline.getAdapter().getItemCount());
            for (int row = 1; row < 3; row++) {
                assertTrue(((ImageView) timeline.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivImage)).getDrawable() != null);
            }

            // Removes the first photo; after the reload only the add tile and one photo are left.
            timeline.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.removeButton).performClick();
            StandIns.settle();
            // The profile reloads with the photo left.
            assertEquals(2, timeline.getAdapter().getItemCount());
            assertTrue(((ImageView) timeline.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivImage)).getDrawable() != null);
        } finally {
            StandIns.stop();
        }
    }

    /** Picks the times of Monday's first slot and saves; returns the slot as the request body holds it. */
    private String fillMondaysFirstSlotAndSave(MainActivity activity, RecyclerView days) {
        RecyclerView slots = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        // getChildAt(0) is the first laid-out slot row of Monday's inner list.
        Spinner start = slots.getChildAt(0).findViewById(R.id.tvBusinessStartTime);
        Spinner end = slots.getChildAt(0).findViewById(R.id.tvBusinessEndTime);
        // Positions 19 and 25 pick a start and an end; the expected text reads the spinner items
        // back rather than fixing the times here.
        start.setSelection(19);
        end.setSelection(25);
        TestApp.idle();
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        // Keeps the body's own order, Enddate before Startdate, and removes spaces so it matches
        // the stripped body.
        return ("\"Monday\":[{\"Enddate\":\"" + end.getItemAtPosition(25) + "\",\"Startdate\":\"" + start.getItemAtPosition(19) + "\"").replace(" ", "");
    }

    @Test
    public void aProfileWithNoEmergencyCountryCodeShowsItsVerifiedPhoneAndSavesItsEmergencyContact() {
        MainActivity activity = openTheProfileFromTheDashboard("S", true);
        // The profile has a mobile number with m_verified 1 and no emergency country code.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"login_type\":\"S\",\"business_desc\":\"Walks daily\",\"emer_name\":\"Ann\",\"emer_contact\":\"5550100\","
                + "\"mobile\":\"7700900123\",\"m_verified\":\"1\"},\"timelineImages\":[]}}}");
        TestApp.idle();
        View profile = activity.getCurrentFragment().getView();
        assertEquals("7700900123", ((TextView) profile.findViewById(R.id.tvContactNumber)).getText().toString());
        assertEquals(activity.getString(R.string.verified), ((TextView) profile.findViewById(R.id.phoneVerifyTv)).getText().toString());

        profile.findViewById(R.id.EmergencyContact).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof EmergencyContactUpdateFragment);
        EditText number = activity.getCurrentFragment().getView().findViewById(R.id.edContactNumber);
        assertEquals("5550100", number.getText().toString());
        // A number too short for a phone is held back; the stored one is sent.
        number.setText("12");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        // The toast text is compared as a literal string, not as a string resource.
        assertEquals("Please enter valid emergency contact", ShadowToast.getTextOfLatestToast());
        // The short number must stop the save before any updateprofile request is sent.
        assertTrue(requests.types().toString(), !requests.has("updateprofile"));
        number.setText("5550100");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("updateprofile")).replace(" ", "");
        assertTrue(body, body.contains("\"emer_contact\":\"5550100\"") && body.contains("\"emer_name\":\"Ann\""));
    }

    @Test
    public void turningThePhoneOnTheEmergencyContactScreenStillSavesIt() {
        MainActivity activity = openTheProfileFromTheDashboard("S", true);
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"login_type\":\"S\",\"business_desc\":\"Walks daily\",\"emer_name\":\"Ann\",\"emer_contact\":\"5550100\"},\"timelineImages\":[]}}}");
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.EmergencyContact).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof EmergencyContactUpdateFragment);

        // recreate rebuilds the activity as a rotation would, so the post button is looked up on
        // controller.get(), the new activity, rather than on the old one.
        TestApp.controller.recreate();
        TestApp.idle();
        TestApp.controller.get().findViewById(R.id.post).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("updateprofile")).replace(" ", "");
        // The emergency contact loaded before the rebuild must still be sent.
        assertTrue(body, body.contains("\"emer_contact\":\"5550100\"") && body.contains("\"emer_name\":\"Ann\""));
    }

    @Test
    public void currencyTappedBeforeTheListArrivesAsksForItAgainAndThenOpens() {
        MainActivity activity = openTheProfileFromTheDashboard("S", true);
        // Counted before the tap, so the check below sees exactly the one request the early tap
        // sends.
        int asked = Collections.frequency(requests.types(), "currencylisting");
        activity.getCurrentFragment().getView().findViewById(R.id.flCurrency).performClick();
        TestApp.idle();
        // With no currency list yet, the tap stays on the profile and asks for the list again
        // instead of opening the dialog.
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        assertEquals(asked + 1, Collections.frequency(requests.types(), "currencylisting"));

        Requests.answer(requests.ofType("currencylisting"), "{\"response\":{\"code\":200,\"result\":"
                + "[{\"currency_id\":\"1\",\"currency_name\":\"US Dollar\",\"currency_symbol\":\"$\"}]}}");
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.flCurrency).performClick();
        TestApp.idle();
        // Once the list has arrived, the dialog is found in the support fragment manager under the
        // tag currencyDialog.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("currencyDialog") instanceof CurrencyDialog);
    }

    @Test
    public void skillsTappedBeforeTheExtrasArriveOpenOnceTheyHave() throws InterruptedException {
        MainActivity activity = openTheProfileFromTheDashboard("S", true);
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"business_desc\":\"Walks daily\"},\"timelineImages\":[]}}}");
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.tvSkills).performClick();
        TestApp.idle();
        // Tapping skills before the extras arrive stays on the profile screen.
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);

        // The extras request leaves from a worker thread.
        for (int i = 0; i < 500 && !requests.has("getextrathings"); i++) {
            Thread.sleep(20);
        }
        Requests.answer(requests.ofType("getextrathings"), "{\"response\":{\"code\":200,\"result\":{}}}");
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.tvSkills).performClick();
        TestApp.idle();
        // Once the empty extras answer is in, the same tap opens SkillsFragment.
        assertTrue(activity.getCurrentFragment() instanceof SkillsFragment);
    }
}
