/*
 * Checks a pet's profile opened from the More page's pet row. setUp stores one pet (id 7, shown as
 * Max), opens it, and leaves its petProfile request waiting. answerProfile answers that request
 * with chosen privacy and ownership. The tests then check the header and follow button, the
 * details page age and breed, and what a private profile hides from a non-owner but shows to an
 * owner.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PetProfileTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The pets a login with one pet stores.
        PreferenceStore.getInstance().setMyPets("[{\"petid\":\"7\",\"petname\":\"maxdog\",\"displayname\":\"Max\"}]");
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        openPet();
    }

    /**
     * Privacy is spliced into the JSON as a string, but isOwner goes in unquoted, so callers pass
     * "0" or "1" and it arrives as a number.
     */
    private void answerProfile(String privacy, String isOwner) {
        Request<?> profile = requests.ofType("petProfile");
        // The request must carry the pet id 7 stored in setUp.
        assertTrue(Requests.body(profile).replace(" ", "").contains("\"7\""));
        Requests.answer(profile, "{\"response\":{\"code\":200,\"petprofile\":{\"petid\":\"7\",\"petname\":\"maxdog\","
                + "\"age\":\"2019-01-01\",\"gender\":\"M\",\"category_id\":\"1\",\"breed\":\"Beagle\",\"weight_name\":\"0-15\","
                + "\"displayname\":\"Max\",\"followers\":\"3\",\"posts\":\"0\",\"is_follow\":\"0\",\"privacy\":\"" + privacy + "\","
                + "\"isowner\":" + isOwner + ",\"postdetails\":[],"
                + "\"petowners\":[{\"ownerid\":\"2\",\"displayname\":\"Ann\",\"is_follow\":\"0\"}]}}}");
        TestApp.idle();
    }

    /** More's pet row. */
    private void openPet() {
        // The More page lists the stored pets; tapping the first row's name opens that pet and
        // sends petProfile.
        RecyclerView pets = activity.getCurrentFragment().getView().findViewById(R.id.myPetProfileRecycler);
        pets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.petName).performClick();
        TestApp.idle();
    }

    @Test
    public void profileShowsThePetAndFollowingItSendsFollowpet() {
        // Privacy 0 makes the profile public, and isOwner 0 makes the viewer a non-owner who has
        // not followed.
        answerProfile("0", "0");
        assertEquals("Max", ((TextView) activity.findViewById(R.id.tvUsername)).getText().toString());
        // The toolbar title is built from the display name: Max becomes "Max's Profile".
        assertEquals("Max's Profile", ((TextView) activity.findViewById(R.id.tvtoolbartitle)).getText().toString());
        TextView follow = activity.findViewById(R.id.followFollowingButton);
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());

        follow.performClick();
        TestApp.idle();
        // Only after the followpet answer reports follow 1 does the button read Following.
        Request<?> followpet = requests.ofType("followpet");
        Requests.answer(followpet, "{\"response\":{\"code\":200,\"follow\":\"1\"}}");
        TestApp.idle();
        assertEquals(activity.getString(R.string.following), follow.getText().toString());
        // Following also triggers getpetallusers; the list of sent types is the message if it is
        // missing.
        assertTrue(requests.types().toString(), requests.has("getpetallusers"));
    }

    @Test
    public void detailsShowThePetsAgeFromItsBirthDate() {
        answerProfile("0", "0");
        activity.findViewById(R.id.moreView).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof PetsDetailsFragment);
        // born 2019-01-01: whole years since then
        String age = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2019);
        assertEquals(age, ((TextView) activity.findViewById(R.id.age)).getText().toString());
        assertEquals("Beagle", ((TextView) activity.findViewById(R.id.breed)).getText().toString());
    }

    @Test
    public void privatePetHidesItsContentFromANonFollowerAndOwnersSeeTheOwnerList() {
        // Private and not owned: the private view shows, and the owner list and edit button stay
        // hidden.
        answerProfile("1", "0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privateAccountView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.myOwnerProfileRecycler).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.editBtn).getVisibility());

        // Going back and reopening sends a new petProfile request, which is answered as owner this
        // time.
        activity.onBackPressed();
        TestApp.idle();
        openPet();
        answerProfile("1", "1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editBtn).getVisibility());
        // The owner count opens the registered-owner list.
        activity.findViewById(R.id.tvNumberOfOwners).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof RegisteredOwnerFragment);
    }
}
