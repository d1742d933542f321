/*
 * Drives the services screens of MainActivity under Robolectric. Every outgoing request is caught
 * with Requests.catchAll, chosen ones are answered with canned JSON, and each test then checks the
 * screen shown, which request types were sent and what their bodies hold. JUnit runs setUp before
 * each test, so every test starts from a freshly reset, logged-in app, and TestApp.idle after each
 * click lets posted work and answers run before the next check. The last two tests need no screens
 * and only check that the provider profile and search result models come back intact after a
 * Parcel write and read.
 */
package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.google.gson.Gson;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.model.servicemodels.UserDetailService;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * Job 24: a provider's service opened for booking from the profile preview, and a pending booking
 * opened for editing from My bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class BookServiceTest {

    /**
     * Replaced in setUp for each test, so a test only looks up, reads and answers requests sent
     * during its own run.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The user's saved search place.
        PreferenceStore.getInstance().setFlat("40.7");
        PreferenceStore.getInstance().setFlng("-74.0");
        // Catching starts before the activity starts, so requests sent while the first screen is
        // built are caught as well.
        requests = Requests.catchAll();
        activity = TestApp.start();
    }

    /** Services tab, the provider's row, then the walking service on its preview. */
    private void openFromThePreview() throws InterruptedException {
        activity.findViewById(R.id.action_service).performClick();
        TestApp.idle();
        // Answers the provider search with one result for user 7; the key user_detals is used as
        // it stands.
        Requests.answer(requests.ofType("searchforservices"), "{\"response\":{\"code\":200,\"next_pagination\":0,\"result\":[{\"user_detals\":"
                + "{\"user_id\":\"7\",\"login_type\":\"B\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\"}}]}}");
        RecyclerView providers = null;
        // The row can appear only after real time passes, so this polls up to 200 times at 50 ms,
        // about ten seconds, until a ServicesListFragment list with at least one row is found; if
        // none appears, the click below fails on a null list or view holder.
        for (int i = 0; i < 200 && (providers == null || providers.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            TestApp.idle();
            // The child pages are scanned again on every pass because the list's page may exist
            // only after idling; if several match, the last one found is used.
            for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (page instanceof ServicesListFragment) {
                    providers = page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        // Tapping the first row's frame opens the provider preview, which sends previewspinfo.
        providers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameLayout).performClick();
        TestApp.idle();
        // The preview lists one service with id 1, the same key the serviceprofileById answers use
        // under services.
        Requests.answer(requests.ofType("previewspinfo"), "{\"response\":{\"code\":200,\"result\":{\"business_name\":\"Happy Paws\","
                + "\"login_type\":\"B\",\"review_stars\":4,\"review_count\":\"3\",\"total_like\":\"1\",\"total_followers\":\"2\","
                + "\"status\":0,\"extra_details\":{},\"services\":[{\"id\":\"1\",\"service_name\":\"Pet Walking\"}],"
                + "\"profile\":{\"id\":\"7\",\"user_id\":\"7\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"business_follow\":0,\"business_like\":0},"
                + "\"user_details\":{\"user_id\":\"7\",\"m_verified\":\"0\"}}}}");
        TestApp.idle();
        RecyclerView services = activity.findViewById(R.id.service_recyclerview);
        // The row's share of this small test screen may be empty, so it is laid out at full size.
        services.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        services.layout(0, 0, 720, 1280);
        // Tapping the service text opens ServicesDetailsFragment, which sends serviceprofileById
        // for this provider.
        services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.serviceText).performClick();
        TestApp.idle();
    }

    @Test
    public void serviceLoadsTheProviderAndBookingNeedsAPet() throws InterruptedException {
        openFromThePreview();
        assertTrue(activity.getCurrentFragment() instanceof ServicesDetailsFragment);
        Request<?> profile = requests.ofType("serviceprofileById");
        // The provider's user_id 7 from the search row must reach the profile request body.
        assertTrue(Requests.body(profile).contains("\"user_id\":\"7\""));
        // Service 1 gets one weight band priced 15 and no timings, off days or booked days.
        Requests.answer(profile, "{\"response\":{\"code\":200,\"result\":{"
                + "\"profile\":{\"id\":\"7\",\"user_id\":\"7\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"currency_symbol\":\"$\"},"
                + "\"services\":{\"1\":{\"special_timing\":\"30 min\",\"weights\":[{\"weight_id\":\"1\",\"weight_name\":\"0-15\",\"amount\":\"15\"}],"
                + "\"timings\":[]}},\"off_days\":{},\"booked_days\":{}}}}");
        TestApp.idle();
        assertEquals("Happy Paws", ((TextView) activity.findViewById(R.id.userName)).getText().toString());

        // Confirming with no pet chosen must stop at the toast: neither checkweightiming nor
        // bookaservice may be sent.
        activity.findViewById(R.id.confirmLayout).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.select_a_pet), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("checkweightiming"));
        assertFalse(requests.has("bookaservice"));

        // A review sent without stars asks for a rating first.
        activity.findViewById(R.id.id_review).performClick();
        TestApp.idle();
        // The review dialog is a platform DialogFragment, so it is found by its tag in the
        // platform fragment manager, not the support one.
        DialogFragment review = (DialogFragment) activity.getFragmentManager().findFragmentByTag("args_forecast");
        review.getView().findViewById(R.id.btnReview).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_rate_us), ShadowToast.getTextOfLatestToast());
        // The missing rating stops the review before addbookingreview is sent.
        assertFalse(requests.has("addbookingreview"));
    }

    @Test
    public void editingABookingLoadsItById() {
        // Services tab, My bookings, the 15th, the pending booking, then its Edit button.
        activity.findViewById(R.id.action_service).performClick();
        TestApp.idle();
        activity.findViewById(R.id.bookedServices).performClick();
        TestApp.idle();
        // Each grid item is a Date; the loop stops at the first cell whose day of month is 15,
        // because day then becomes non-negative, and a miss resets it to -1 so the search goes on.
        AdapterView<?> grid = activity.findViewById(R.id.calendar_grid);
        int day = -1;
        for (int i = 0; i < grid.getCount() && day < 0; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) grid.getItemAtPosition(i));
            day = c.get(Calendar.DAY_OF_MONTH) == 15 ? i : -1;
        }
        // getChildAt counts from the first visible cell, so the adapter position is shifted back;
        // for cell 16 with the first visible cell at 0 it takes child 16. The position is also
        // passed as the item id.
        grid.performItemClick(grid.getChildAt(day - grid.getFirstVisiblePosition()), day, day);
        TestApp.idle();
        // One pending booking, status P, with id 77.
        Requests.answer(requests.ofType("viewservicebydate"), "{\"response\":{\"code\":200,\"result\":[{\"s_b_id\":\"77\","
                + "\"services_status\":\"P\",\"username\":\"ann\",\"service_name\":\"Grooming\"}]}}");
        TestApp.idle();
        RecyclerView bookings = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        bookings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llJoblist).performClick();
        TestApp.idle();
        // Counting after the row is opened means the check below measures only what the Edit
        // button sends.
        int loads = Collections.frequency(requests.types(), "getbookingbyId");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ServicesDetailsFragment);
        // Edit must send exactly one more getbookingbyId, and no serviceprofileById is sent: the
        // details screen loads the booking by its id.
        assertEquals(loads + 1, Collections.frequency(requests.types(), "getbookingbyId"));
        // Spaces are removed so the check holds however the body spaces its keys and values.
        String body = Requests.body(requests.ofType("getbookingbyId")).replace(" ", "");
        assertTrue(body, body.contains("\"booking_id\":\"77\""));
        assertFalse(requests.has("serviceprofileById"));
    }

    @Test
    public void aPetPickedAndPutBackIsNotBooked() throws InterruptedException {
        // The saved pet is stored before the screen opens, so the pet list has a row at position
        // 0.
        PreferenceStore.getInstance().setMyPets("[{\"petid\":\"3\",\"petname\":\"Rex\",\"weight_id\":\"1\",\"weight_name\":\"0-15\"}]");
        openFromThePreview();
        Requests.answer(requests.ofType("serviceprofileById"), "{\"response\":{\"code\":200,\"result\":{"
                + "\"profile\":{\"id\":\"7\",\"user_id\":\"7\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"currency_symbol\":\"$\"},"
                + "\"services\":{\"1\":{\"special_timing\":\"30 min\",\"weights\":[{\"weight_id\":\"1\",\"weight_name\":\"0-15\",\"amount\":\"15\"}],"
                + "\"timings\":[]}},\"off_days\":{},\"booked_days\":{}}}}");
        TestApp.idle();
        RecyclerView pets = activity.findViewById(R.id.selectPetRecyclerView);
        pets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postImage).performClick();
        TestApp.idle();
        // A second tap on the same pet puts it back, so confirm again finds no pet and stops at
        // the toast.
        pets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postImage).performClick();
        TestApp.idle();

        activity.findViewById(R.id.confirmLayout).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.select_a_pet), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("checkweightiming"));
    }

    @Test
    public void aProviderProfileComesBackWholeFromAParcel() {
        // Gson fills the model from these JSON names; the values mix strings, an int follow flag
        // and a decimal rating.
        UserDetailService profile = new Gson().fromJson("{\"user_id\":\"7\",\"username\":\"happypaws\",\"business_name\":\"Happy Paws\","
                + "\"b_cc\":\"+1\",\"b_phone_no\":\"5550100\",\"currency_code\":\"USD\",\"currency_symbol\":\"$\",\"f_name\":\"Ann\","
                + "\"bg_verified_date\":\"2024-05-01\",\"business_follow\":1,\"total_rating\":4.5,\"b_second_cc\":\"+44\","
                + "\"business_second_website\":\"paws.example\"}", UserDetailService.class);
        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        // The read position is rewound to 0, so createFromParcel reads from the start of what was
        // written rather than from its end.
        parcel.setDataPosition(0);
        UserDetailService copy = UserDetailService.CREATOR.createFromParcel(parcel);
        // Joining the twelve getters with "|" checks them all in one assertion; their order must
        // match the expected string, and user_id is not among them.
        assertEquals("happypaws|Happy Paws|+1|5550100|USD|$|Ann|2024-05-01|1|4.5|+44|paws.example",
                copy.getUsername() + "|" + copy.getBusiness_name() + "|" + copy.getB_cc() + "|" + copy.getB_phone_no() + "|"
                        + copy.getCurrency_code() + "|" + copy.getCurrency_symbol() + "|" + copy.getF_name() + "|" + copy.getBg_verified_date() + "|"
                        + copy.getBusiness_follow() + "|" + copy.getTotal_rating() + "|" + copy.getB_second_cc() + "|" + copy.getBusiness_second_website());
    }

    @Test
    public void aServiceResultKeepsItsServicesAndDaysThroughAParcel() {
        // The nesting is services keyed by id, off_days keyed twice and then a list, and
        // booked_days keyed by date and then by id.
        SearchService bean = new Gson().fromJson("{\"services\":{\"5\":{\"us_start_time\":\"08:00:00\",\"us_end_time\":\"18:00:00\"}},"
                + "\"off_days\":{\"1\":{\"2\":[{\"off_date\":\"2024-05-03\",\"timing_id\":\"2\"}]}},"
                + "\"booked_days\":{\"2024-05-04\":{\"9\":{\"b_date\":\"2024-05-04\",\"timing_id\":\"2\"}}}}", SearchService.class);
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SearchService copy = SearchService.CREATOR.createFromParcel(parcel);
        assertEquals("08:00:00", copy.getServices().get("5").getUs_start_time());
        assertEquals("2024-05-03", copy.getOff_days().get("1").get("2").get(0).getOff_date());
        assertEquals("2024-05-04", copy.getBooked_days().get("2024-05-04").get("9").getB_date());
    }
}
