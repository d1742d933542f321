/*
 * Tests the blocked-users and hidden-pets screens, reached from More through the user's own
 * profile. setUp runs before each test: it resets the app, logs in, catches requests, opens More,
 * taps the user's picture, answers the profile request and taps the button in the profile's first
 * row. Each test then opens blocked users or hidden pets and answers the list requests by hand.
 * The tests check blocking and unhiding, hiding while a search is active, asking for page 2 once a
 * list is shown to its end, and dropping a reply that comes after its screen is left. Bodies are
 * matched with spaces stripped, so JSON spacing does not matter.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;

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

/** Blocked users and hidden pets: More, the user's picture, the profile's edit button, then the row. */
@RunWith(RobolectricTestRunner.class)
public class BlockUsersTest {

    /**
     * The request catcher for the current test, set anew by setUp before each test.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        // The picture opens the user's profile, which asks for it with a myProfile request.
        activity.getCurrentFragment().getView().findViewById(R.id.userImage).performClick();
        TestApp.idle();
        // A profile with an empty postdata list, so the profile itself is all that is shown.
        Requests.answer(requests.ofType("myProfile"), "{\"response\":{\"code\":200,\"myprofile\":{\"userid\":\"1\",\"username\":\"sam\","
                + "\"displayname\":\"Sam\",\"privacy\":\"0\",\"profile_thumbimg\":\"\",\"profile_img\":\"\"},\"postdata\":[]}}");
        TestApp.idle();
        RecyclerView header = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // The edit button has the shareButton id and sits in the profile list's first row, which
        // must already be laid out to be found.
        header.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton).performClick();
        TestApp.idle();
    }

    @Test
    public void theBlockedListLoadsAndAFollowerIsBlocked() throws InterruptedException {
        activity.getCurrentFragment().getView().findViewById(R.id.flBlockedUsers).performClick();
        TestApp.idle();
        // The cast also checks that the tap opened BlockedUsersFragment.
        BlockedUsersFragment blocked = (BlockedUsersFragment) activity.getCurrentFragment();

        Requests.answer(requests.ofType("get_blockusers"), "{\"response\":{\"code\":200,\"blockuser\":["
                + "{\"userid\":\"7\",\"username\":\"spam\",\"displayname\":\"Spammer\"}]}}");
        // The list is parsed on a background thread, which then posts to the main thread.
        RecyclerView list = blocked.getView().findViewById(R.id.recyclerView);
        // Up to 200 rounds of 50 ms, about 10 seconds, each also running the main looper so that
        // the posted update is delivered; the loop stops as soon as the adapter holds a row, and a
        // timeout shows up as a count mismatch below.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());

        // The add button opens the screen listing the user's followers, which asks for them at
        // once.
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof HidePetAndBlockUserFragment);
        RecyclerView followers = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        Requests.answer(requests.ofType("userfollowers"), "{\"response\":{\"code\":200,\"userfollower\":["
                + "{\"userid\":\"2\",\"username\":\"rex\",\"displayname\":\"Rex\"},"
                + "{\"userid\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\"}]}}");
        TestApp.idle();
        assertEquals(2, followers.getAdapter().getItemCount());

        // Blocking the first follower sends a blockuser request with block "1" and that follower's
        // id, 2.
        followers.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvBlockUnblock).performClick();
        Request<?> block = requests.ofType("blockuser");
        // Spaces are stripped so that the match does not depend on how the body's JSON is spaced.
        String body = Requests.body(block).replace(" ", "");
        assertTrue(body, body.contains("\"block\":\"1\"") && body.contains("\"block_user\":\"2\""));
        Requests.answer(block, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        // After the server agrees, the blocked follower leaves the list, so two rows become one.
        assertEquals(1, followers.getAdapter().getItemCount());
    }

    @Test
    public void followersShownToTheEndAskForTheNextPage() {
        activity.getCurrentFragment().getView().findViewById(R.id.flBlockedUsers).performClick();
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        RecyclerView followers = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        Requests.answer(requests.ofType("userfollowers"), "{\"response\":{\"code\":200,\"userfollower\":["
                + "{\"userid\":\"2\",\"username\":\"rex\",\"displayname\":\"Rex\"},"
                + "{\"userid\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\"}]}}");
        TestApp.idle();

        // Both rows fit on the screen, so the end of the list is reached at once.
        Request<?> next = requests.ofType("userfollowers");
        assertTrue(Requests.body(next), Requests.body(next).replace(" ", "").contains("\"page_no\":2"));
        Requests.answer(next, "{\"response\":{\"code\":200,\"userfollower\":[{\"userid\":\"4\",\"username\":\"bo\",\"displayname\":\"Bo\"}]}}");
        TestApp.idle();
        // Two rows from page 1 plus one from page 2 make three.
        assertEquals(3, followers.getAdapter().getItemCount());
    }

    @Test
    public void searchResultsShownToTheEndAskForTheNextPage() {
        activity.getCurrentFragment().getView().findViewById(R.id.flBlockedUsers).performClick();
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        RecyclerView results = activity.getCurrentFragment().getView().findViewById(R.id.searchRecyclerView);
        ((EditText) activity.findViewById(R.id.edSearchText)).setText("o");
        // The search button sends a searchBytext request with the typed text.
        activity.findViewById(R.id.searchButton).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("searchBytext"), "{\"response\":{\"code\":200,\"searchresult\":["
                + "{\"id\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\"},{\"id\":\"4\",\"username\":\"bo\",\"displayname\":\"Bo\"}]}}");
        TestApp.idle();
        // Scrolling by one full list height reaches the last result, which makes the list ask for
        // its next page.
        results.scrollBy(0, results.getHeight());
        TestApp.idle();

        Request<?> next = requests.ofType("searchBytext");
        String body = Requests.body(next).replace(" ", "");
        // Page 2 of a search must repeat the search text as well as the page number.
        assertTrue(body, body.contains("\"page_no\":2") && body.contains("\"textsearch\":\"o\""));
        Requests.answer(next, "{\"response\":{\"code\":200,\"searchresult\":[{\"id\":\"5\",\"username\":\"jo\",\"displayname\":\"Jo\"}]}}");
        TestApp.idle();
        assertEquals(3, results.getAdapter().getItemCount());
    }

    @Test
    public void aNewSearchAfterOneWithNoResultsAsksForItsNextPage() {
        activity.getCurrentFragment().getView().findViewById(R.id.flBlockedUsers).performClick();
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        RecyclerView results = activity.getCurrentFragment().getView().findViewById(R.id.searchRecyclerView);
        ((EditText) activity.findViewById(R.id.edSearchText)).setText("zz");
        activity.findViewById(R.id.searchButton).performClick();
        TestApp.idle();
        // Code 201 with a message is a search with no results.
        Requests.answer(requests.ofType("searchBytext"), "{\"response\":{\"code\":201,\"message\":\"No users found\"}}");
        TestApp.idle();

        ((EditText) activity.findViewById(R.id.edSearchText)).setText("o");
        activity.findViewById(R.id.searchButton).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("searchBytext"), "{\"response\":{\"code\":200,\"searchresult\":["
                + "{\"id\":\"3\",\"username\":\"tom\",\"displayname\":\"Tom\"},{\"id\":\"4\",\"username\":\"bo\",\"displayname\":\"Bo\"}]}}");
        TestApp.idle();
        results.scrollBy(0, results.getHeight());
        TestApp.idle();
        String body = Requests.body(requests.ofType("searchBytext")).replace(" ", "");
        // After a search with no results, the next search must still ask for page 2 of its own
        // text.
        assertTrue(body, body.contains("\"page_no\":2") && body.contains("\"textsearch\":\"o\""));
    }

    @Test
    public void followersThatFailAfterTheScreenIsLeftAreDropped() {
        activity.getCurrentFragment().getView().findViewById(R.id.flBlockedUsers).performClick();
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        // The request is held before the screen is left, so its failure arrives afterwards.
        Request<?> followers = requests.ofType("userfollowers");
        activity.onBackPressed();
        TestApp.idle();
        // The late failure must leave the blocked users screen showing, with no crash and no
        // change of screen.
        Requests.fail(followers);
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof BlockedUsersFragment);
    }

    @Test
    public void aHiddenPetIsShownAgain() throws InterruptedException {
        activity.getCurrentFragment().getView().findViewById(R.id.flHiddenPets).performClick();
        TestApp.idle();
        HiddenPetsFragment hidden = (HiddenPetsFragment) activity.getCurrentFragment();
        Requests.answer(requests.ofType("hide_pet_list"), "{\"response\":{\"code\":200,\"hidepets\":["
                + "{\"petid\":\"9\",\"petname\":\"bolt\",\"displayname\":\"Bolt\"}]}}");
        RecyclerView pets = hidden.getView().findViewById(R.id.recyclerView);
        // The hidden pets are parsed off the main thread too, so the test polls the same way as
        // for blocked users.
        for (int i = 0; i < 200 && (pets.getAdapter() == null || pets.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(1, pets.getAdapter().getItemCount());

        // Showing the pet again sends hide_A_pet for pet 9 with is_hide "0".
        pets.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvHideUnhide).performClick();
        Request<?> unhide = requests.ofType("hide_A_pet");
        String body = Requests.body(unhide).replace(" ", "");
        assertTrue(body, body.contains("\"petid\":\"9\"") && body.contains("\"is_hide\":\"0\""));
        Requests.answer(unhide, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        // After the server agrees, the pet leaves the hidden list, so one row becomes none.
        assertEquals(0, pets.getAdapter().getItemCount());
    }

    @Test
    public void aPetHiddenWhileSearchingStaysHiddenWhenTheSearchIsCleared() {
        // Two pets are stored before the screen opens; the screen lists them without any request
        // being answered.
        PreferenceStore.getInstance().setMyPets("[{\"petid\":\"3\",\"petname\":\"rex\",\"displayname\":\"Rex\"},"
                + "{\"petid\":\"4\",\"petname\":\"bolt\",\"displayname\":\"Bolt\"}]");
        activity.getCurrentFragment().getView().findViewById(R.id.flHiddenPets).performClick();
        TestApp.idle();
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        HidePetsFragment hide = (HidePetsFragment) activity.getCurrentFragment();
        SearchView search = hide.getView().findViewById(R.id.petsSearchView);
        RecyclerView pets = hide.getView().findViewById(R.id.recyclerView);
        assertEquals(2, pets.getAdapter().getItemCount());

        // The query is not submitted, so it filters while typing: "bolt" leaves one of the two
        // pets.
        search.setQuery("bolt", false);
        TestApp.idle();
        assertEquals(1, pets.getAdapter().getItemCount());
        // Hiding the filtered pet sends its own id, 4, with is_hide "1".
        pets.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvHideUnhide).performClick();
        Request<?> hidePet = requests.ofType("hide_A_pet");
        String body = Requests.body(hidePet).replace(" ", "");
        assertTrue(body, body.contains("\"petid\":\"4\"") && body.contains("\"is_hide\":\"1\""));
        Requests.answer(hidePet, "{\"response\":{\"code\":200}}");
        TestApp.idle();

        // Clearing the query brings back the full list without the hidden pet: two stored, one
        // hidden, one row.
        search.setQuery("", false);
        TestApp.idle();
        assertEquals(1, pets.getAdapter().getItemCount());
    }
}
