/*
 * Tests the grooming booking flow: the list of nearby groomers, one groomer's detail, adding a
 * service to the cart for a pet, and the checkout. setUp logs in and stores a latitude and
 * longitude. `openGroomer` starts the activity, shows the list, answers it with one groomer, taps
 * that groomer and answers groomerById with `DETAIL`, so most tests begin on the detail screen.
 * Other tests open the list, the detail screen or the review list directly, then check request
 * bodies, toasts and state saved across recreation. The map tests seed locations and, in one case,
 * hold async lookups back to control when they finish.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.GPSTracker;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.MapAddress;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Job 26: groomers near the user, one groomer's services, and a service put in the cart for a pet. */
@RunWith(RobolectricTestRunner.class)
public class GroomingBookingTest {

    /**
     * Groomer 12 with one service, id 31 at price 40 and no discount, no packages, and a single
     * 23:00 slot every day; the checkout's times come from this timing.
     */
    private static final String DETAIL = "{\"response\":{\"code\":200,\"result\":{"
            + "\"grm_detail\":{\"user_id\":\"12\",\"business_name\":\"Groom Room\",\"currency_symbol\":\"$\"},"
            + "\"details\":{\"services\":[{\"id_gm_service\":\"31\",\"service_name\":\"Bath\",\"price\":\"40\",\"discount\":\"0\"}],\"packages\":[]},"
            + "\"timing\":{\"Monday\":[\"23:00\"],\"Tuesday\":[\"23:00\"],\"Wednesday\":[\"23:00\"],\"Thursday\":[\"23:00\"],\"Friday\":[\"23:00\"],"
            + "\"Saturday\":[\"23:00\"],\"Sunday\":[\"23:00\"]}}}}";
    /**
     * One cart entry for pet 3 holding service 31 at price 40, with a total of 40.00; the coupon
     * test's amounts start from this total.
     */
    private static final String CART = "{\"response\":{\"code\":200,\"result\":[{\"pet_id\":\"3\",\"petname\":\"Rex\",\"weight_name\":\"Small\","
            + "\"data\":{\"g_detail\":{\"g_id\":\"12\"},\"services\":[{\"gm_id\":\"12\",\"id_cart\":\"7\",\"id_gm_service\":\"31\",\"service_name\":\"Bath\","
            + "\"price\":\"40\",\"discount\":\"0\"}],\"packages\":[]}}],\"amt_taxes\":{\"total_amount\":\"40.00\"},\"currency_detail\":{\"currency_symbol\":\"$\"}}}";

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The stored location that the groomer list sends; the new-address test changes it and
        // checks user_lat follows.
        PreferenceStore.getInstance().setFlat("40.7");
        PreferenceStore.getInstance().setFlng("-74.0");
    }

    private void openGroomer() {
        // Each caller must store any pets before calling this, because they are read when the
        // screens open.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Nothing in the first commit opens GroomingFragment.
        activity.replaceFragment(GroomingFragment.newInstance("6"));
        TestApp.idle();
        // The list must show exactly one groomer; its frameLayout tap opens GroomingDetailFragment
        // and sends groomerById for g_id 12.
        Requests.answer(requests.ofType("getAllGroomers"), "{\"response\":{\"code\":200,\"result\":["
                + "{\"user_id\":\"12\",\"business_name\":\"Groom Room\",\"distance\":\"1\",\"g_rating\":\"4\",\"g_review\":\"2\"}]}}");
        TestApp.idle();
        RecyclerView groomers = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(1, groomers.getAdapter().getItemCount());
        groomers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameLayout).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof GroomingDetailFragment);
        Request<?> detail = requests.ofType("groomerById");
        assertTrue(Requests.body(detail).contains("\"g_id\":\"12\""));
        Requests.answer(detail, DETAIL);
        TestApp.idle();
    }

    private View serviceAdd() {
        // Looked up afresh on each call, because rows are rebound after an answer and an old view
        // could be stale.
        RecyclerView services = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(1, services.getAdapter().getItemCount());
        return services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAddPackage);
    }

    @Test
    public void serviceOfAGroomerGoesInTheCartForThePickedPet() {
        // One stored pet, id 3 with weight id 2; picking it sends groomerById again, now carrying
        // w_id "2".
        PreferenceStore.getInstance().setMyPets("[{\"petid\":\"3\",\"petname\":\"Rex\",\"pet_weight_id\":\"2\",\"cat_id\":\"1\"}]");
        openGroomer();

        RecyclerView pets = activity.findViewById(R.id.selectPetRecyclerView);
        pets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postImage).performClick();
        TestApp.idle();
        Request<?> forPet = requests.ofType("groomerById");
        assertTrue(Requests.body(forPet).replace(" ", "").contains("\"w_id\":\"2\""));
        Requests.answer(forPet, DETAIL);
        TestApp.idle();

        serviceAdd().performClick();
        TestApp.idle();
        Request<?> add = requests.ofType("addCart");
        String body = Requests.body(add).replace(" ", "");
        // The body carries the pet, the service and pkg_id "0", since a single service is added
        // and not a package.
        assertTrue(body, body.contains("\"pet_id\":\"3\"") && body.contains("\"service_id\":\"31\"") && body.contains("\"pkg_id\":\"0\""));
        Requests.answer(add, "{\"response\":{\"code\":200,\"result\":\"Added to cart\"}}");
        TestApp.idle();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        // After success the row's button reads the added string and a viewCart request has been
        // sent.
        assertEquals(activity.getString(R.string.added), ((TextView) serviceAdd()).getText().toString());
        assertTrue(requests.has("viewCart"));
    }

    @Test
    public void noPetBlocksAddingToTheCart() {
        // No pet is stored or picked, so adding stops at the toast and no addCart is sent.
        openGroomer();
        serviceAdd().performClick();
        TestApp.idle();
        assertEquals("Please select a pet", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addCart"));
    }

    @Test
    public void aPercentCouponTakesItsShareOffTheAmountSentWithTheOrder() {
        openGroomer();
        activity.getCurrentFragment().getView().findViewById(R.id.cartIcon).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof GroomingCheckoutFragment);
        Requests.answer(requests.ofType("viewCart"), CART);
        TestApp.idle();
        View screen = activity.getCurrentFragment().getView();
        ((EditText) screen.findViewById(R.id.edPromocode)).setText("SAVE10");
        screen.findViewById(R.id.applyButton).performClick();
        TestApp.idle();
        // A Percentage coupon of 10 on a total of 40.0 takes 4.0 off, so addOrder must send
        // after_discount 36.0 and coupon_id 5.
        Requests.answer(requests.ofType("applycoupon"), "{\"response\":{\"code\":200,\"result\":{\"p_c_id\":\"5\",\"amount\":\"10\",\"c_type\":\"Percentage\"}}}");
        TestApp.idle();
        RecyclerView times = screen.findViewById(R.id.selectTimeRecyclerView);
        // Picks the first time row, the 23:00 slot from DETAIL, before booking.
        times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameLayout).performClick();
        screen.findViewById(R.id.bookNow).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("addOrder")).replace(" ", "");
        assertTrue(body, body.contains("\"total_amount\":\"40.0\"") && body.contains("\"after_discount\":\"36.0\"") && body.contains("\"coupon_id\":\"5\""));
    }

    @Test
    public void theCardListOpenedFromTheCheckoutListsTheUsersCards() {
        // The stored customer id must appear in the card list request the checkout sends.
        PreferenceStore.getInstance().setStripe_customerId("cus_1");
        openGroomer();
        activity.getCurrentFragment().getView().findViewById(R.id.cartIcon).performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.tvAddCard).performClick();
        TestApp.idle();
        assertTrue(requests.types().toString(), requests.types().contains("https://api.stripe.com/v1/customers/cus_1/sources?object=card"));
    }

    @Test
    public void theCartOpenedBeforeTheGroomerHasLoadedShowsNoTimes() {
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Opens the detail screen straight from a GroomersData with only a user id and rating, and
        // groomerById is never answered, so no timing is known.
        activity.replaceFragment(GroomingDetailFragment.newInstance(new Gson().fromJson("{\"user_id\":\"12\",\"g_rating\":\"4\"}", GroomersData.class), "40.7", "-74.0"));
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.cartIcon).performClick();
        TestApp.idle();
        // With no timing the checkout shows tvNoTime instead of time rows.
        assertEquals(View.VISIBLE, activity.getCurrentFragment().getView().findViewById(R.id.tvNoTime).getVisibility());
    }

    @Test
    public void turningThePhoneOnTheCheckoutKeepsTheGroomersTimes() {
        openGroomer();
        activity.getCurrentFragment().getView().findViewById(R.id.cartIcon).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("viewCart"), CART);
        TestApp.idle();

        TestApp.controller.recreate();
        TestApp.idle();
        // The restored checkout is found by its tag; saving its state into a fresh Bundle shows
        // groomersData still holds the 23:00 Monday slot.
        Fragment restored = TestApp.controller.get().getSupportFragmentManager().findFragmentByTag("GroomingCheckoutFragment");
        Bundle state = new Bundle();
        restored.onSaveInstanceState(state);
        assertEquals("23:00", ((GroomerDetailData) state.getSerializable("groomersData")).getTiming().getMonday().get(0));
    }

    @Test
    public void turningThePhoneOnAGroomerKeepsWhichGroomerItIs() {
        openGroomer();

        TestApp.controller.recreate();
        TestApp.idle();
        Fragment restored = TestApp.controller.get().getSupportFragmentManager().findFragmentByTag("GroomingDetailFragment");
        Bundle state = new Bundle();
        restored.onSaveInstanceState(state);
        // The restored detail screen's saved groomersData still has user_id 12.
        assertEquals("12", ((GroomersData) state.getSerializable("groomersData")).getUser_id());
    }

    @Test
    public void aChosenWeightFilterIsNotSentAsThePetCategories() {
        // A stored weight filter of "3" must go out as w_id, while cat_id is sent separately as
        // ["1"].
        PreferenceStore.getInstance().setGweightId(new ArrayList<>(Arrays.asList("3")));
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.replaceFragment(GroomingFragment.newInstance("6"));
        TestApp.idle();
        String body = Requests.body(requests.ofType("getAllGroomers")).replace(" ", "");
        assertTrue(body, body.contains("\"w_id\":[\"3\"]") && body.contains("\"cat_id\":[\"1\"]"));
    }

    @Test
    public void aSortPickedInTheSortDialogReloadsTheGroomersInThatOrder() {
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.replaceFragment(GroomingFragment.newInstance("6"));
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.sort).performClick();
        // Picking rating in the sort dialog reloads from page 1, sorting by rating in descending
        // order.
        ShadowDialog.getLatestDialog().findViewById(R.id.flSortbyRating).performClick();
        TestApp.idle();
        String body = Requests.body(requests.ofType("getAllGroomers")).replace(" ", "");
        assertTrue(body, body.contains("\"sort_by\":\"rating\"") && body.contains("\"by\":\"desc\"") && body.contains("\"page_no\":1"));
    }

    @Test
    public void aNewAddressReloadsTheGroomersNearIt() {
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.replaceFragment(GroomingFragment.newInstance("6"));
        TestApp.idle();
        Requests.answer(requests.ofType("getAllGroomers"), "{\"response\":{\"code\":200,\"result\":["
                + "{\"user_id\":\"12\",\"business_name\":\"Groom Room\",\"distance\":\"1\",\"g_rating\":\"4\",\"g_review\":\"2\"}]}}");
        TestApp.idle();
        // As the address screen leaves it.
        PreferenceStore.getInstance().setFlat("51.5");
        PreferenceStore.getInstance().setFlng("-0.1");
        // The selectedAddress notification reloads the list from page 1 using the newly stored
        // latitude.
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedAddress);
        TestApp.idle();
        String body = Requests.body(requests.ofType("getAllGroomers")).replace(" ", "");
        assertTrue(body, body.contains("\"user_lat\":\"51.5\"") && body.contains("\"page_no\":1"));
    }

    @Test
    public void theAddressMapReadyBeforeTheDevicesLookupShowsTheDevicesPlace() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        here.setTime(System.currentTimeMillis());
        // A fresh fix is seeded before the list opens, so the device lookup has a place to report.
        shadowOf(locationManager()).simulateLocation(here);
        openGroomers();
        // The device's lookups finish only after the map is ready.
        List<Runnable> lookups = new ArrayList<>();
        // Async tasks are queued in lookups instead of run, so they can only finish after the map
        // screen opens; each one is then run in order with the looper idled between them.
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        activity.findViewById(R.id.toolbarTitle).performClick();
        TestApp.idle();
        while (!lookups.isEmpty()) {
            lookups.remove(0).run();
            TestApp.idle();
        }
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        TestApp.idle();
        // The camera must be on the seeded latitude, within 0.001.
        assertEquals(51.5, map[0].getCameraPosition().target.latitude, 0.001);
    }

    @Test
    public void theAddressMapStopsFollowingTheDeviceOnceClosed() {
        openGroomers();
        activity.findViewById(R.id.toolbarTitle).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof MapAddress);
        activity.onBackPressed();
        TestApp.idle();
        // After going back from the map screen, none of the location manager's update listeners
        // may be a GPSTracker.
        for (LocationListener listener : shadowOf(locationManager()).getLocationUpdateListeners()) {
            assertFalse(listener instanceof GPSTracker);
        }
    }

    /** The grooming list, whose title opens the address map. */
    private void openGroomers() {
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.replaceFragment(GroomingFragment.newInstance("6"));
        TestApp.idle();
    }

    private static LocationManager locationManager() {
        // Taken from the application, so tests reach the same LocationManager the app registers
        // with.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void scrollingToTheEndOfTheReviewsAsksForTheNextPage() {
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.replaceFragment(GroomingReviewFragment.newInstance("12"));
        TestApp.idle();
        Request<?> first = requests.ofType("viewRewviewRating");
        assertTrue(Requests.body(first).replace(" ", "").contains("\"page_no\":1"));
        // Ten reviews come first; scrolling to position 9, the last row, must ask for page 2.
        Requests.answer(first, reviews(1, 10));
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        list.scrollToPosition(9);
        TestApp.idle();
        Request<?> second = requests.ofType("viewRewviewRating");
        assertTrue(Requests.body(second), Requests.body(second).replace(" ", "").contains("\"page_no\":2"));
        // reviews(11, 12) adds two rows, so the list holds 12, and scrolling to position 11 must
        // ask for page 3.
        Requests.answer(second, reviews(11, 12));
        TestApp.idle();
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        TestApp.idle();
        assertTrue(Requests.body(requests.ofType("viewRewviewRating")).replace(" ", "").contains("\"page_no\":3"));
    }

    /** The review list's answer: a page of reviews with ids from..to. */
    private static String reviews(int from, int to) {
        // Both ends are inclusive: reviews(11, 12) gives r_r_id 11 and 12 with a comma before
        // every row but the first, and reviews(1, 10) gives ten rows.
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i == from ? "" : ",").append("{\"r_r_id\":\"").append(i).append("\",\"displayname\":\"Ann\",\"gmr_review\":\"Review ")
                    .append(i).append("\",\"gmr_rating\":\"4\",\"reply_id\":\"\",\"is_show_more\":false}");
        }
        return "{\"response\":{\"code\":200,\"result\":[" + rows + "]}}";
    }
}
