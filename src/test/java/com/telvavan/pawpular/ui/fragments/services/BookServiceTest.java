package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 24: a provider's service opened for booking, as the profile preview opens it, and a booking
 * opened for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class BookServiceTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
    }

    private void open(Bundle args) {
        args.putString("id", "1");
        args.putString("sp_id", "7");
        args.putString("address", "1 Main St");
        args.putString("latti", "40.7");
        args.putString("longi", "-74.0");
        ServicesDetailsFragment fragment = new ServicesDetailsFragment();
        fragment.setArguments(args);
        activity.replaceFragment(fragment);
        TestApp.idle();
    }

    @Test
    public void serviceLoadsTheProviderAndBookingNeedsAPet() {
        open(new Bundle());
        Request<?> profile = requests.ofType("serviceprofileById");
        assertTrue(Requests.body(profile).contains("\"user_id\":\"7\""));
        Requests.answer(profile, "{\"response\":{\"code\":200,\"result\":{"
                + "\"profile\":{\"id\":\"7\",\"user_id\":\"7\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"currency_symbol\":\"$\"},"
                + "\"services\":{\"1\":{\"special_timing\":\"30 min\",\"weights\":[{\"weight_id\":\"1\",\"weight_name\":\"Small\",\"amount\":\"15\"}],"
                + "\"timings\":[]}},\"off_days\":{},\"booked_days\":{}}}}");
        TestApp.idle();
        assertEquals("Happy Paws", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        activity.findViewById(R.id.confirmLayout).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.select_a_pet), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("checkweightiming"));
        assertFalse(requests.has("bookaservice"));
    }

    @Test
    public void editingABookingLoadsItById() {
        Bundle args = new Bundle();
        args.putBoolean("isEdit", true);
        args.putString("bookingId", "77");
        open(args);
        String body = Requests.body(requests.ofType("getbookingbyId")).replace(" ", "");
        assertTrue(body, body.contains("\"booking_id\":\"77\""));
        assertFalse(requests.has("serviceprofileById"));
    }
}
