/*
 * Tests the Find pets screens reached from More. setUp picks the saved search place over a live
 * location, then opens Find pets, which asks for all listings. The tests answer the listing
 * requests by hand to check the list and its details, the map and its marker, a search around the
 * device's location after a permission dialog, lost-pet notifications whose replies fail or come
 * late, and each tab's own list with its empty and error panels. Permission dialogs are answered
 * through answerPermissionDialog, which hands the result back as the system does.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FindPetListingsTest {

    /**
     * A listing row with three slots, filled in order with the id, what it is for and the
     * description; the other fields stay fixed.
     */
    private static final String ROW = "{\"id\":\"%s\",\"catid\":1,\"is_for\":\"%s\",\"description\":\"%s\","
            + "\"price\":\"50\",\"age\":\"01-01-2019\",\"postedbyid\":\"2\",\"postedbyusername\":\"ann\",\"thumbimg\":[\"https://img.example/1.jpg\"],\"petpost_img\":[\"https://img.example/1.jpg\"]}";

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The user's saved search place, not a live location fix.
        PreferenceStore.getInstance().setFcurrent(false);
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        // Opening Find pets sends the searchall request the tests answer.
        activity.findViewById(R.id.llFindPets).performClick();
        TestApp.idle();
    }

    @Test
    public void allListingsAreShownAndARowOpensItsDetails() {
        // Two listings: one found, one for adoption.
        Request<?> all = requests.ofType("searchall");
        Requests.answer(all, "{\"response\":{\"code\":200,\"allresult\":["
                + String.format(ROW, "11", "Found", "Brown dog found") + ","
                + String.format(ROW, "12", "Adoption", "Kitten for adoption") + "]}}");
        TestApp.idle();

        RecyclerView list = activity.findViewById(R.id.adoptionList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list's share of this small test screen may be empty, so it is laid out at full size.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Brown dog found", ((TextView) first.findViewById(R.id.description)).getText().toString());
        // Tapping the row's card opens its details.
        first.findViewById(R.id.card_view).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof FindPetDetailsFragment);
    }

    @Test
    public void theMapShowsEachListingAndItsMarkersInfoOpensTheDetails() {
        Requests.answer(requests.ofType("searchall"), "{\"response\":{\"code\":200,\"allresult\":["
                + String.format(ROW, "11", "Found", "Brown dog found").replace("}", ",\"latitude\":30.2,\"longitude\":-97.7}") + "]}}");
        TestApp.idle();
        // This button switches to the map screen.
        activity.getCurrentFragment().getView().findViewById(R.id.walletButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof FindpetmapFragment);
        // A one-element array lets the callback hand the map back out.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        TestApp.idle();

        // Tapping the listing's own coordinates selects its marker, and tapping the info window
        // opens the details.
        map[0].tap(new LatLng(30.2, -97.7));
        map[0].tapInfoWindow();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof FindPetDetailsFragment);
    }

    @Test
    public void theCurrentPlaceAsksThePermissionAndSearchesAroundTheDevicesLocation() {
        // The user says no to the permission asked at the start, and yes when Find pets asks.
        answerPermissionDialog(PackageManager.PERMISSION_DENIED);
        PreferenceStore.getInstance().setFcurrent(true);
        // The fragment is made after the flag is set, so it searches around the live location.
        activity.replaceFragment(new FindpetFragment());
        TestApp.idle();
        answerPermissionDialog(PackageManager.PERMISSION_GRANTED);
        // The device finds where it is.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        here.setTime(System.currentTimeMillis());
        // Feeds the fix to the location manager as a real device would report it.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TestApp.idle();

        String body = Requests.body(requests.ofType("searchall")).replace(" ", "");
        // The device's coordinates are sent as numbers.
        assertTrue(body, body.contains("\"user_lat\":51.5") && body.contains("\"user_long\":-0.12"));
    }

    @Test
    public void aLostPetsNotificationAnsweredWithAnErrorLeavesItsScreenOpen() {
        Location here = new Location("GPS");
        here.setLatitude(30.2);
        here.setLongitude(-97.7);
        // A saved location and place name are stored before the notification arrives.
        PreferenceStore.getInstance().saveLastKnownLocation(here);
        PreferenceStore.getInstance().setALocation("Austin, TX");
        // The intent reaches the running activity through its controller; its info extra is a
        // lost-pet notification for post 13, which opens that post's details.
        TestApp.controller.newIntent(new Intent(activity, MainActivity.class).putExtra("info", "{\"notif_type\":\"PL\",\"post_id\":\"13\"}"));
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof LostFoundPetDetailFragment);

        // A reply with an error and no response object must leave the details screen open.
        Requests.answer(requests.ofType("lostfoundpetbyid"), "{\"error\":\"Service unavailable\"}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof LostFoundPetDetailFragment);
    }

    @Test
    public void aLostPetThatFailsAfterItsScreenIsLeftIsDropped() {
        Location here = new Location("GPS");
        here.setLatitude(30.2);
        here.setLongitude(-97.7);
        PreferenceStore.getInstance().saveLastKnownLocation(here);
        PreferenceStore.getInstance().setALocation("Austin, TX");
        TestApp.controller.newIntent(new Intent(activity, MainActivity.class).putExtra("info", "{\"notif_type\":\"PL\",\"post_id\":\"13\"}"));
        TestApp.idle();
        // The request is held before going back, so its failure comes after the screen is left.
        Request<?> detail = requests.ofType("lostfoundpetbyid");
        activity.onBackPressed();
        TestApp.idle();

        Requests.fail(detail);
        TestApp.idle();
        // The late failure must leave Find pets showing.
        assertTrue(activity.getCurrentFragment() instanceof FindpetFragment);
    }

    /** The user answers the permission dialog on screen, as the system hands the answer back. */
    private void answerPermissionDialog(int answer) {
        // Started activities are taken in order until the permission request is found.
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.intent.getAction())) {
            dialog = shadowOf(activity).getNextStartedActivityForResult();
        }
        String[] names = dialog.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // One result for each asked permission, all set to the same answer; two names denied give
        // two denials.
        int[] results = new int[names.length];
        Arrays.fill(results, answer);
        // Permissions are granted only on a yes, so the app's permission checks agree with the
        // answer it gets.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        // The answer comes back as the permission dialog's result, carrying the names and their
        // results.
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        TestApp.idle();
    }

    @Test
    public void eachTabAsksForItsOwnListAndEmptyOrFailedRepliesSaySo() {
        // Code 100 is shown as no records.
        Requests.answer(requests.ofType("searchall"), "{\"response\":{\"code\":100}}");
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordLayout).getVisibility());

        ((RadioGroup) activity.findViewById(R.id.exploreHeader)).check(R.id.adoptionBtn);
        TestApp.idle();
        Request<?> adoptions = requests.ofType("searchadoptsale");
        Requests.fail(adoptions);
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llServerError).getVisibility());

        ((RadioGroup) activity.findViewById(R.id.exploreHeader)).check(R.id.lostBtn);
        TestApp.idle();
        Request<?> lost = requests.ofType("searchlostfoundpet");
        // The lost tab's reply keeps its rows under lostlisting; its one row replaces the earlier
        // list, leaving one item.
        Requests.answer(lost, "{\"response\":{\"code\":200,\"lostlisting\":[" + String.format(ROW, "13", "Lost", "Grey cat lost") + "]}}");
        TestApp.idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.adoptionList)).getAdapter().getItemCount());
    }
}
