/*
 * Drives the Services tab of the running app through Robolectric and checks the provider searches
 * it sends and the lists it builds from canned replies. Before each test, setUp logs in, stores a
 * latitude and longitude, catches every outgoing request and opens the tab, so a first search is
 * already queued when a test begins. Tests answer queued requests by hand, then poll with short
 * sleeps and looper idles until rows parsed off the main thread reach the adapter. The helpers
 * find the list page among the tab's child fragments, build five-provider reply pages, and force a
 * layout so a scroll really reaches the list's end.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.ServicesListFragment;
import com.telvavan.pawpular.ui.fragments.services.ServicesfilterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Job 22: the Services tab searches the providers near the stored location and lists them. */
@RunWith(RobolectricTestRunner.class)
public class FindServiceTest {

    /**
     * The tests read ofType as the most recent caught request of that type and count searches
     * through types, so counts taken before an action show what that action sent.
     */
    private Requests requests;
    private MainActivity activity;
    /**
     * The Services screen, read from the activity only after the tab click has been idled through.
     */
    private ServiceFragmentNew services;

    @Before
    public void setUp() {
        // The coordinates must be stored before TestApp.start, so the first search sent on opening
        // the tab carries them; the first test checks for user_lat 40.7.
        TestApp.reset();
        TestApp.login();
        // The stored place the first search uses; the second test sets both to "0" to make the
        // screen fall back to the device location.
        PreferenceStore.getInstance().setFlat("40.7");
        PreferenceStore.getInstance().setFlng("-74.0");
        // Caught before the activity starts, so the requests sent while the app starts are held
        // too.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Opening the tab queues a page 1 search that the tests answer themselves.
        activity.findViewById(R.id.action_service).performClick();
        TestApp.idle();
        services = (ServiceFragmentNew) activity.getCurrentFragment();
    }

    @Test
    public void searchListsProvidersAndOpensTheirPreview() throws Exception {

        Request<?> search = requests.ofType("searchforservices");
        // Spaces are stripped so the checks don't depend on how the body is formatted.
        String body = Requests.body(search).replace(" ", "");
        assertTrue(body, body.contains("\"user_lat\":\"40.7\"") && body.contains("\"page_no\":1"));
        // One business provider with next_pagination 0, so the list should hold exactly this row
        // and ask for no further page.
        Requests.answer(search, "{\"response\":{\"code\":200,\"next_pagination\":0,\"result\":[{\"user_detals\":"
                + "{\"user_id\":\"7\",\"login_type\":\"B\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\","
                + "\"total_rating\":4.5,\"review_count\":3,\"distance\":\"2\",\"currency_symbol\":\"$\"}}]}}");
        // The list parses the reply on a thread of its own, then posts the rows to the main thread.
        RecyclerView list = listPage(services).getView().findViewById(R.id.recyclerView);
        // Up to 200 passes of 50 ms, about 10 seconds, idling the main looper each time so the
        // posted rows reach the adapter.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        TestApp.idle();

        // Tapping the row's frame opens the provider preview, whose previewspinfo request must
        // carry the row's user_id 7 as business_id.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameLayout).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ProfilePreviewFragment);
        assertTrue(Requests.body(requests.ofType("previewspinfo")).contains("\"business_id\":\"7\""));
    }

    @Test
    public void withNoSavedPlaceTheSearchUsesTheLocationTheDeviceHas() throws Exception {
        // Both location permissions and a last known GPS fix at 51.5, -0.12 are set up before the
        // screen is recreated.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location known = new Location(LocationManager.GPS_PROVIDER);
        known.setLatitude(51.5);
        known.setLongitude(-0.12);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
        // Coordinates of "0" stand for no saved place, so the new screen has to find the location
        // itself.
        PreferenceStore.getInstance().setFlat("0");
        PreferenceStore.getInstance().setFlng("0");
        // A new ServiceFragmentNew replaces the one from setUp, so its search runs with the zeroed
        // preferences.
        activity.replaceFragment(new ServiceFragmentNew());
        // No fresh fix comes, so after its wait the screen takes the device's last location.
        for (int i = 0; i < 200 && !Requests.body(requests.ofType("searchforservices")).contains("51.5"); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        // The last search body must carry the device's coordinates as strings.
        String body = Requests.body(requests.ofType("searchforservices")).replace(" ", "");
        assertTrue(body, body.contains("\"user_lat\":\"51.5\"") && body.contains("\"user_long\":\"-0.12\""));
    }

    @Test
    public void sortByRatingSearchesTheFirstPageAgainBestFirst() {
        // The sort control opens a dialog; its rating option must send page 1 again, sorted by
        // rating, descending.
        listPage(services).getView().findViewById(R.id.sort).performClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.flSortbyRating).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("searchforservices")).replace(" ", "");
        assertTrue(body, body.contains("\"sort_by\":\"rating\"") && body.contains("\"by\":\"desc\"")
                && body.contains("\"page_no\":1"));
    }

    @Test
    public void aFilterWithAWeightSearchesAgain() {
        ((TabLayout) services.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab 2 is the filter page, which first asks for the pet service names through a
        // petservices request.
        TestApp.idle();
        // A single service is enough for the filter page to build its lists.
        Requests.answer(requests.ofType("petservices"), "{\"response\":{\"code\":200,\"result\":[{\"id\":\"1\",\"service_name\":\"Pet Walking\"}]}}");
        TestApp.idle();
        View filter = null;
        // If no ServicesfilterFragment is attached, filter stays null and the test fails at the
        // next lookup.
        for (Fragment f : services.getChildFragmentManager().getFragments()) {
            if (f instanceof ServicesfilterFragment) {
                filter = f.getView();
            }
        }
        RecyclerView weights = filter.findViewById(R.id.poundRecyclerView);
        // RecyclerView creates no view holders until it is measured and laid out, so a 720 by 200
        // pass is forced before a holder is looked up.
        weights.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        weights.layout(0, 0, 720, 200);
        // Every weight is on since the first search; the user takes the smallest off.
        weights.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameLayout).performClick();
        // ...and asks for individuals only.
        RecyclerView forWhom = filter.findViewById(R.id.SearchRecyclerView);
        forWhom.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        forWhom.layout(0, 0, 720, 200);
        // Position 1 of the second list picks individuals, which the search must send as
        // service_for "I".
        forWhom.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.frameLayout).performClick();
        // Counted before pressing Next, so the check below proves a new search was sent rather
        // than reading an older one.
        int searches = Collections.frequency(requests.types(), "searchforservices");
        filter.findViewById(R.id.btnNext).performClick();
        TestApp.idle();
        assertTrue(requests.types().toString(), Collections.frequency(requests.types(), "searchforservices") > searches);
        String body = Requests.body(requests.ofType("searchforservices")).replace(" ", "");
        // With the first weight turned off, the new page 1 search carries only weight ids 2, 3 and
        // 4.
        assertTrue(body, body.contains("\"weight_id\":[\"2\",\"3\",\"4\"]") && body.contains("\"page_no\":1")
                && body.contains("\"service_for\":\"I\""));
    }

    /**
     * Returns the first ServicesListFragment among the tab's child fragments, failing the test
     * when none is attached.
     */
    private static ServicesListFragment listPage(ServiceFragmentNew services) {
        for (Fragment f : services.getChildFragmentManager().getFragments()) {
            if (f instanceof ServicesListFragment) {
                return (ServicesListFragment) f;
            }
        }
        throw new AssertionError("no list page");
    }

    @Test
    public void scrollingToTheEndAsksForEachNextPageOnce() throws Exception {
        // A first page of providers 1 to 5 with next_pagination 2, so reaching its end should ask
        // for page 2.
        Requests.answer(requests.ofType("searchforservices"), "{\"response\":{\"code\":200,\"next_pagination\":2,\"result\":" + providers(1) + "}}");
        RecyclerView list = listPage(services).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        // Baseline for the three scrolls below, which together may add only one search.
        int searches = Collections.frequency(requests.types(), "searchforservices");
        // The user reaches the last row twice before the next page has come.
        scrollTo(list, 4);
        // Row 4 is the last of five; going to the top and back reaches the end a second time while
        // page 2 is still unanswered.
        scrollTo(list, 0);
        scrollTo(list, 4);
        assertEquals(requests.types().toString(), searches + 1, Collections.frequency(requests.types(), "searchforservices"));
        Request<?> second = requests.ofType("searchforservices");
        assertTrue(Requests.body(second), Requests.body(second).replace(" ", "").contains("\"page_no\":2"));
        // Page 2 brings providers 6 to 10 with next_pagination 0, marking it the last page, so the
        // list grows to 10 rows.
        Requests.answer(second, "{\"response\":{\"code\":200,\"next_pagination\":0,\"result\":" + providers(6) + "}}");
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 10; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        // The last page has come; reaching its end asks for nothing more.
        scrollTo(list, 9);
        // A short wait and idle gives any late request the chance to be caught before the count is
        // checked.
        Thread.sleep(200);
        TestApp.idle();
        assertEquals(requests.types().toString(), searches + 1, Collections.frequency(requests.types(), "searchforservices"));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void afterAFilterScrollingToTheEndAsksForTheNextPage() throws Exception {
        ((TabLayout) services.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        TestApp.idle();
        Requests.answer(requests.ofType("petservices"), "{\"response\":{\"code\":200,\"result\":[{\"id\":\"1\",\"service_name\":\"Pet Walking\"}]}}");
        TestApp.idle();
        // Next on the filter page, left at its defaults, sends a new page 1 search, the one
        // answered below.
        for (Fragment f : services.getChildFragmentManager().getFragments()) {
            if (f instanceof ServicesfilterFragment) {
                f.getView().findViewById(R.id.btnNext).performClick();
            }
        }
        TestApp.idle();
        Requests.answer(requests.ofType("searchforservices"), "{\"response\":{\"code\":200,\"next_pagination\":2,\"result\":" + providers(1) + "}}");
        RecyclerView list = listPage(services).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        int searches = Collections.frequency(requests.types(), "searchforservices");
        // Paging must keep working after a filtered search: reaching row 4 sends page 2.
        scrollTo(list, 4);
        assertEquals(requests.types().toString(), searches + 1, Collections.frequency(requests.types(), "searchforservices"));
        assertTrue(Requests.body(requests.ofType("searchforservices")).replace(" ", "").contains("\"page_no\":2"));
    }

    /**
     * Builds a JSON array of five providers with user ids first to first+4, so providers(1) gives
     * 1 to 5 and providers(6) gives 6 to 10; the first entry gets no leading comma.
     */
    private static String providers(int first) {
        StringBuilder rows = new StringBuilder("[");
        for (int id = first; id < first + 5; id++) {
            rows.append(id == first ? "" : ",").append("{\"user_detals\":{\"user_id\":\"").append(id)
                    .append("\",\"login_type\":\"S\",\"displayname\":\"Walker ").append(id).append("\"}}");
        }
        return rows.append("]").toString();
    }

    private static void scrollTo(RecyclerView list, int position) {
        // RecyclerView applies scrollToPosition only on its next layout, so a 720 by 400 measure
        // and layout follow, and the idle runs whatever the list posted.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        TestApp.idle();
    }
}
