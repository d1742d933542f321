/*
 * Drives MainActivity with ACTION_VIEW link intents for a logged-in user, then checks both the
 * fragment that ends up shown and the body of the request it sent. Every test goes through open(),
 * which builds the activity with the link intent and then runs TestApp.idle(), so the request is
 * already in the recorder set up in setUp when the test looks for it. The app-scheme link passes
 * the id unchanged. The two web links pass an encoded p value that the tests expect to come out as
 * id 42.
 */
package com.telvavan.pawpular.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.android.volley.Requests;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.fragments.PetforAdoptionDetailsFragment;
import com.telvavan.pawpular.ui.fragments.PostDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Entry point: a VIEW link to a post opens the post over Home for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDeepLinkTest {

    private Requests requests;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The recorder is created after the login and before any activity is built, so every
        // request the activity sends from start-up on can be looked up by type.
        requests = Requests.catchAll();
    }

    private MainActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idle runs the work queued during setup, such as the switch to the post fragment and the
        // data request, before the caller asserts anything.
        TestApp.idle();
        return activity;
    }

    @Test
    public void appSchemePostLinkOpensThatPost() {
        MainActivity activity = open("pawpular://post?id=42");
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof PostDetailFragment);
        String body = Requests.body(requests.ofType("getpostdatabyid"));
        assertTrue(body, body.contains("\"post_id\":\"42\""));
    }

    @Test
    public void webPostLinkCarriesTheIdTimes21() {
        // The link carries p=post882, but the request must ask for post_id 42; 882 is 42 × 21, as
        // the test name states.
        MainActivity activity = open("https://www.pawpular.example/post?p=post882");
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof PostDetailFragment);
        String body = Requests.body(requests.ofType("getpostdatabyid"));
        assertTrue(body, body.contains("\"post_id\":\"42\""));
    }

    @Test
    public void adoptionLinkAsksForThatListingFromTheStoredPlace() {
        Location here = new Location("GPS");
        here.setLatitude(40.7);
        here.setLongitude(-74.0);
        // The location must be saved before the activity starts, because the adoption request
        // built from the link is expected to carry it as user_lat 40.7 and user_long -74.0.
        PreferenceStore.getInstance().saveLastKnownLocation(here);
        MainActivity activity = open("https://www.pawpular.example/adoption?p=post882");
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof PetforAdoptionDetailsFragment);
        // Spaces are stripped so the substring checks do not depend on how the JSON body is
        // spaced.
        String body = Requests.body(requests.ofType("adoptsalebyid")).replace(" ", "");
        assertTrue(body, body.contains("\"id\":\"42\"") && body.contains("\"user_lat\":\"40.7\"") && body.contains("\"user_long\":\"-74.0\""));
    }
}
