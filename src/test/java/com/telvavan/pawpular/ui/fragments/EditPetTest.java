/*
 * Tests editing a pet's profile from More. setUp stores one pet, opens More, taps that pet,
 * answers the pet profile request with an owned dog and opens the edit screen. The tests check
 * that an update sends the new display name and closes the screen, that a cat keeps its category
 * when only its name changes, that an empty display name stops the update, and that the pet's
 * followers list asks for its next page by the pet's id.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPetTest {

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
        // Opening the pet needs More to be the current screen, as openPet reads that screen's pet
        // list.
        openPet();
        // The pet's profile with category 1, a dog, and isowner 1.
        Requests.answer(requests.ofType("petProfile"), "{\"response\":{\"code\":200,\"petprofile\":{\"petid\":\"7\","
                + "\"petname\":\"maxdog\",\"displayname\":\"Max\",\"category_id\":\"1\",\"breed\":\"Lab\",\"color\":\"Black\","
                + "\"gender\":\"M\",\"age\":\"2020-05-01\",\"weight_name\":\"16-40\",\"privacy\":\"1\",\"is_follow\":\"0\","
                + "\"isowner\":1,\"followers\":\"3\",\"posts\":\"0\",\"postdetails\":[],"
                + "\"petowners\":[{\"ownerid\":\"1\",\"displayname\":\"Me\"}]}}}");
        TestApp.idle();
        // The edit button opens EditPetProfileFragment, as the first test checks.
        activity.findViewById(R.id.editBtn).performClick();
        TestApp.idle();
    }

    /** More's pet row. */
    private void openPet() {
        RecyclerView pets = activity.getCurrentFragment().getView().findViewById(R.id.myPetProfileRecycler);
        // Taps the name in the first row of More's pet list; the tests call it from setUp and
        // again after going back to More.
        pets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.petName).performClick();
        TestApp.idle();
    }

    @Test
    public void editedPetIsSentAsUpdatePetprofileAndTheScreenCloses() {
        assertTrue(activity.getCurrentFragment() instanceof EditPetProfileFragment);
        EditText displayName = activity.findViewById(R.id.edDisplayname);
        assertEquals("Max", displayName.getText().toString());
        displayName.setText("Maxi");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();

        Request<?> update = requests.ofType("updatePetprofile");
        String body = Requests.body(update);
        // The body must hold the new display name and the unchanged pet name.
        assertTrue(body, body.contains("Maxi") && body.contains("maxdog"));
        // The server's message is shown as a toast, and the screen goes back to the pet's profile.
        Requests.answer(update, "{\"response\":{\"code\":200,\"message\":\"Pet updated\",\"petinfo\":[]}}");
        TestApp.idle();
        assertEquals("Pet updated", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof PetsProfileFragment);
    }

    @Test
    public void aCatKeepsItsCategoryWhenOnlyItsNameIsEdited() {
        // Back to More, and the pet's profile opened again, now as a cat (category 2).
        activity.onBackPressed();
        TestApp.idle();
        // Two backs lead from the edit screen to the pet's profile and then to More.
        activity.onBackPressed();
        TestApp.idle();
        openPet();
        Requests.answer(requests.ofType("petProfile"), "{\"response\":{\"code\":200,\"petprofile\":{\"petid\":\"7\","
                + "\"petname\":\"maxdog\",\"displayname\":\"Max\",\"category_id\":\"2\",\"breed\":\"Siamese\",\"color\":\"Black\","
                + "\"gender\":\"M\",\"age\":\"2020-05-01\",\"weight_name\":\"0-15\",\"privacy\":\"1\",\"is_follow\":\"0\","
                + "\"isowner\":1,\"followers\":\"3\",\"posts\":\"0\",\"postdetails\":[],"
                + "\"petowners\":[{\"ownerid\":\"1\",\"displayname\":\"Me\"}]}}}");
        TestApp.idle();
        activity.findViewById(R.id.editBtn).performClick();
        TestApp.idle();
        // Category 2 is shown as "Cats".
        assertEquals("Cats", ((TextView) activity.findViewById(R.id.edCategory)).getText().toString());
        ((EditText) activity.findViewById(R.id.edDisplayname)).setText("Maxi");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("updatePetprofile")).replace(" ", "");
        // The category is sent as the number 2, not as a string, and stays the cat's though only
        // the name was changed.
        assertTrue(body, body.contains("\"categoryId\":2"));
    }

    @Test
    public void emptyDisplayNameBlocksTheUpdate() {
        ((EditText) activity.findViewById(R.id.edDisplayname)).setText("");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_enter_display_name), ShadowToast.getTextOfLatestToast());
        // The request catcher holds no update request, so the empty name stopped it before any
        // request was sent.
        assertFalse(requests.has("updatePetprofile"));
    }

    @Test
    public void thePetsFollowersShownToTheEndAskForThePetsNextPage() {
        // On the edit screen this entry opens the pet's followers, and the add button asks for
        // them with a petfollowers request.
        activity.findViewById(R.id.flBlockedUsers).performClick();
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("petfollowers"), "{\"response\":{\"code\":200,\"petfollower\":["
                + "{\"userid\":\"2\",\"username\":\"rex\",\"displayname\":\"Rex\"},"
                + "{\"userid\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\"}]}}");
        TestApp.idle();

        // Both rows fit on the screen, so the end of the list is reached at once.
        String next = "";
        // Walks every held request and keeps the last one whose body holds page 2; if none does,
        // the assertion below fails.
        for (Request<?> r : requests.queued) {
            next = Requests.body(r).replace(" ", "").contains("\"page_no\":2") ? Requests.body(r).replace(" ", "") : next;
        }
        // Page 2 must ask again for the pet's followers, by the pet's id 7.
        assertTrue(next, next.contains("\"type\":\"petfollowers\"") && next.contains("\"petid\":\"7\""));
    }
}
