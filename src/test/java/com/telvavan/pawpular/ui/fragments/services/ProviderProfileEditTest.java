package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.business.BusinessSetupFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 30: from the provider dashboard the provider opens the profile and edits the about text or the business hours. */
@RunWith(RobolectricTestRunner.class)
public class ProviderProfileEditTest {

    private Requests requests;

    /** Starts the app for a provider of the given login type and taps the dashboard's profile tile. */
    private MainActivity openTheProfileFromTheDashboard(String loginType) {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"" + loginType + "\"}");
        requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The tiles fill the dashboard below its heading.
        assertEquals(activity.getCurrentFragment().getView().getHeight() - activity.getCurrentFragment().getView().findViewById(R.id.tvHeading).getBottom(), tiles.getHeight());
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        return activity;
    }

    @Test
    public void aboutTextIsSavedAndTheProfileReloads() {
        MainActivity activity = openTheProfileFromTheDashboard("S");
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"business_desc\":\"Walks daily\"},\"timelineImages\":[]}}}");
        TestApp.idle();

        activity.getCurrentFragment().getView().findViewById(R.id.tvUpdateAboutYou).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof UpdateAboutFragment);
        EditText about = activity.getCurrentFragment().getView().findViewById(R.id.edAbout);
        assertEquals("Walks daily", about.getText().toString());
        about.setText("Walks and grooming");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("updateprofile")).replace(" ", "");
        assertTrue(body, body.contains("\"business_desc\":\"Walksandgrooming\""));
        int loads = requests.types().lastIndexOf("serviceuserprofilebyId");
        Requests.answer(requests.ofType("updateprofile"), "{\"response\":{\"code\":200,\"message\":\"Updated\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        assertTrue(requests.types().toString(), requests.types().lastIndexOf("serviceuserprofilebyId") > loads);
    }

    @Test
    public void aBusinessWithNoHoursOpensADayAndAddsItsTimeSlot() {
        MainActivity activity = openTheProfileFromTheDashboard("B");
        activity.getCurrentFragment().getView().findViewById(R.id.tvProperty).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof BusinessSetupFragment);
        Requests.answer(requests.ofType("getbusinesstimeslot"), "{\"response\":{\"code\":201,\"message\":\"No business hours yet\"}}");
        TestApp.idle();

        // Opening Monday shows its first slot's start and end spinners.
        RecyclerView days = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggleButtonLikeNotification).performClick();
        TestApp.idle();
        RecyclerView slots = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        Spinner start = slots.getChildAt(0).findViewById(R.id.tvBusinessStartTime);
        Spinner end = slots.getChildAt(0).findViewById(R.id.tvBusinessEndTime);
        start.setSelection(19);
        end.setSelection(25);
        TestApp.idle();
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("addbusinesstime")).replace(" ", "");
        String slot = "\"Monday\":[{\"Enddate\":\"" + end.getItemAtPosition(25) + "\",\"Startdate\":\"" + start.getItemAtPosition(19) + "\",\"status\":true}]";
        assertTrue(body, body.contains(slot.replace(" ", "")));
    }
}
