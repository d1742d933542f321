/*
 * Drives the adoption-listing screens through a real MainActivity under Robolectric. setUp logs in
 * and goes More, Find pets, then the filter button. It answers the manage_list request with one
 * listing (id 31, title Rex) and opens that listing's edit form in UpdateadoptionFragment. The
 * first three tests start from that form: Next leads to CreateAdoptionPostFragment, whose Post
 * button checks the contact fields and sends addpetonsale, and the tests inspect its JSON body.
 * Captured requests wait until Requests.answer replies, and TestApp.idle after each click or reply
 * runs the queued main-thread work before the next view lookup. The last two tests log in again
 * and open a blank form through the map button, the final one with StandIns answering the traffic.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.SimpleAdapterForAddress;
import com.telvavan.pawpular.util.NotificationCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ManageListingsTest {

    /**
     * Requests captured since catchAll; ofType picks one by its type name and has tells whether
     * any of that type went out.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Login comes before start and catchAll before start, so the activity opens logged in and
        // every request it fires while starting is captured.
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.llFindPets).performClick();
        TestApp.idle();
        // The filter button on the Find pets page leads to My listings, which asks for
        // manage_list.
        activity.getCurrentFragment().getView().findViewById(R.id.filterBtn).performClick();
        TestApp.idle();
        // The id 31 and the title Rex in this answer are the values the update test later looks
        // for in the outgoing body.
        Requests.answer(requests.ofType("manage_list"), "{\"response\":{\"code\":200,\"adoptionList\":[{\"id\":\"31\","
                + "\"catid\":2,\"title\":\"Rex\",\"description\":\"Friendly cat\",\"breed\":\"Lab\",\"color\":\"Black\","
                + "\"gender\":\"M\",\"age\":\"2 years\",\"radius\":\"1\",\"location\":\"Austin\",\"latitude\":30.2,\"longitude\":-97.7,"
                + "\"email\":\"ann@example.com\",\"phone\":\"5551234567\",\"petpost_img\":[\"https://img.example/r.jpg\"]}]}}");
        TestApp.idle();
        RecyclerView list = activity.findViewById(R.id.managelist);
        // Exactly one card must be bound, so position 0 below is the listing just answered.
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the card opens the listing in the edit form that every test starts from.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof UpdateadoptionFragment);
    }

    @Test
    public void editedAdoptionListingIsSentAsAnUpdateAndTheListComesBack() {
        activity.findViewById(R.id.nextButton).performClick();
        TestApp.idle();
        // The latest toast is the failure message, so if a check on the first page blocks Next,
        // the report shows which check it was.
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.getCurrentFragment() instanceof CreateAdoptionPostFragment);
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();

        Request<?> post = requests.ofType("addpetonsale");
        // Spaces are stripped so the containment checks below don't depend on how the JSON was
        // spaced.
        String body = Requests.body(post).replace(" ", "");
        // A quoted "U" together with id 31 and title Rex is how the test tells an update of the
        // loaded listing from a brand-new post.
        assertTrue(body, body.contains("\"U\"") && body.contains("31") && body.contains("Rex"));
        // A code 200 answer must show the server's message as a toast and return to the listings
        // page.
        Requests.answer(post, "{\"response\":{\"code\":200,\"message\":\"Post updated\"}}");
        TestApp.idle();
        assertEquals("Post updated", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof ManagelistingFragment);
    }

    @Test
    public void anAddressPickedInTheSearchKeepsItsCoordinates() {
        activity.findViewById(R.id.nextButton).performClick();
        TestApp.idle();
        activity.findViewById(R.id.tvLocation).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof SearchAddressFragment);
        // the row the device's geocoder finds for "Central Park"
        HashMap<String, String> place = new HashMap<>();
        place.put("description", "Central Park, New York");
        place.put("lat", "40.78");
        place.put("lng", "-73.96");
        // The address list is filled by hand with one row rather than by the app's own search.
        ListView rows = activity.findViewById(R.id.searchlist);
        ((SimpleAdapterForAddress) rows.getAdapter()).setData(Collections.singletonList(place));
        // Position 0 is the only row set above; picking it should return to the form carrying that
        // row's description, lat and lng.
        rows.performItemClick(null, 0, 0);
        TestApp.idle();

        assertTrue(activity.getCurrentFragment() instanceof CreateAdoptionPostFragment);
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();
        // After spaces are stripped, "Central Park, New York" reads CentralPark,NewYork, which is
        // the form the assertion expects; the coordinates are sent as quoted strings.
        String body = Requests.body(requests.ofType("addpetonsale")).replace(" ", "");
        assertTrue(body, body.contains("\"latitude\":\"40.78\"") && body.contains("\"longitude\":\"-73.96\"")
                && body.contains("\"location\":\"CentralPark,NewYork\""));
    }

    @Test
    public void contactDetailsAreCheckedBeforeSending() {
        activity.findViewById(R.id.nextButton).performClick();
        TestApp.idle();
        ((TextView) activity.findViewById(R.id.tvPhone)).setText("123");
        // A three-digit phone must be refused with the emergency-contact message.
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_enter_valid_emergency), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.tvPhone)).setText("5551234567");
        ((TextView) activity.findViewById(R.id.tvEmail)).setText("ann@");
        // With a ten-digit phone the phone check now passes, so the refusal must come from the
        // email, which has nothing after the @.
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.pet_email), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may have sent the listing.
        assertFalse(requests.has("addpetonsale"));
    }

    @Test
    public void aBreedTypedWhenTheCategoryHasNoBreedListLetsANewListingGoOn() throws Exception {
        // This test discards the listing opened in setUp: it logs in again, starts a new capture
        // and opens a blank form instead.
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        openTheNewListingForm();
        assertTrue(activity.getCurrentFragment() instanceof UpdateadoptionFragment);
        // The first photo slot gets a cropped image before the text fields are filled.
        cropAPhotoInto(R.id.petimage1);
        ((TextView) activity.findViewById(R.id.writeTitle)).setText("Rex");
        ((RecyclerView) activity.findViewById(R.id.categoryRecycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // No breed list came back, so the breed field takes typed text.
        activity.findViewById(R.id.breed).performClick();
        ((TextView) activity.findViewById(R.id.breed)).setText("Beagle");
        ((TextView) activity.findViewById(R.id.color)).setText("Black");
        ((TextView) activity.findViewById(R.id.edDob)).setText("2019-3-5");
        ((TextView) activity.findViewById(R.id.edContent)).setText("Friendly dog");
        // With photo, title, first category, typed breed, colour, birth date and description set,
        // Post on this page must move on to the contact page.
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.getCurrentFragment() instanceof CreateAdoptionPostFragment);
    }

    @Test
    public void aNewListingWithTwoPhotosShowsBothOnItsDetailsPage() throws Exception {
        // StandIns must be running before reset and login so they see the app from its start; the
        // finally block stops them even when an assertion fails.
        StandIns.start();
        try {
            // From the app's start, answered by the stand-ins rather than the requests caught above.
            TestApp.reset();
            TestApp.login();
            openTheNewListingForm();
            // settle waits until StandIns has answered what the new form asked for on opening.
            StandIns.settle();
            cropAPhotoInto(R.id.petimage1);
            cropAPhotoInto(R.id.petimage2);
            ((TextView) activity.findViewById(R.id.writeTitle)).setText("Rex");
            ((RecyclerView) activity.findViewById(R.id.categoryRecycler)).findViewHolderForAdapterPosition(0).itemView.performClick();
            // With a breed list available this time, tapping the breed field opens a picker; its
            // first row is chosen and confirmed with doneBtn.
            activity.findViewById(R.id.breed).performClick();
            StandIns.settle();
            ((RecyclerView) activity.findViewById(R.id.petsRecyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.username).performClick();
            activity.findViewById(R.id.doneBtn).performClick();
            TestApp.idle();
            ((TextView) activity.findViewById(R.id.color)).setText("Black");
            ((TextView) activity.findViewById(R.id.edDob)).setText("2019-3-5");
            ((TextView) activity.findViewById(R.id.edContent)).setText("Friendly dog");
            // The first Post moves to the contact page, and the second Post, once a valid phone is
            // filled in, sends the listing.
            activity.findViewById(R.id.postButton).performClick();
            TestApp.idle();
            ((TextView) activity.findViewById(R.id.tvPhone)).setText("5551234567");
            activity.findViewById(R.id.postButton).performClick();
            StandIns.settle();
            assertEquals("Post added", ShadowToast.getTextOfLatestToast());

            // Its owner opens it from My listings and views its details page.
            activity.getCurrentFragment().getView().findViewById(R.id.filterBtn).performClick();
            // The filter button opens My listings, where the new listing is the first card.
            StandIns.settle();
            ((RecyclerView) activity.findViewById(R.id.managelist)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
            TestApp.idle();
            // The edit form's view button opens the details page, and its pager must hold one page
            // per cropped photo, here 2.
            activity.findViewById(R.id.viewPostButton).performClick();
            StandIns.settle();
            assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        } finally {
            StandIns.stop();
        }
    }

    /** From the app's start: More, Find pets, then the map button that opens a new listing. */
    private void openTheNewListingForm() {
        // The activity field is replaced, so every later lookup in the calling test goes to this
        // fresh activity.
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.llFindPets).performClick();
        TestApp.idle();
        // The map button on Find pets opens the blank listing form.
        activity.findViewById(R.id.mapBtn).performClick();
        TestApp.idle();
    }

    /** A photo slot opens the camera screen, whose crop hands back the picked photo. */
    private void cropAPhotoInto(int slot) throws Exception {
        // The slot is clicked first so the form knows which slot the next imageCropped
        // notification fills.
        activity.findViewById(slot).performClick();
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40×30 JPEG at quality 90 is written, so the file decodes as an image wherever
            // the app loads it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Posting imageCropped with the file takes the place of finishing the crop on the camera
        // screen.
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, photo);
    }
}
