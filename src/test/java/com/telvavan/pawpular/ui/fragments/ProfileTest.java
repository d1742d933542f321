/*
 * Opens another user's profile (id 2) by tapping the author name on the only home-feed card, then
 * answers its myProfile request through answerProfile. The list's first row is the profile header,
 * which holds the follow button and a menu button, and the posts follow it. The tests check that a
 * public profile shows its post and follows the user through followuser. They also check that a
 * private profile hides its posts and that blocking it returns to HomeFragment.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

/** Another user's profile, opened as a post card's author name opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Requests requests;
    private MainActivity activity;
    /**
     * The profile fragment opened in setUp; every lookup below goes through its view.
     */
    private ProfileFragment profile;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The feed's only post is by user 2, so its author name opens that user's profile.
        Requests.answer(requests.ofType("get_homepage_post"), "{\"response\":{\"code\":200,\"allhomeposts\":["
                + "{\"id\":\"11\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex\",\"favoritecount\":\"0\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"0\"}]}}");
        TestApp.idle();
        RecyclerView feed = activity.findViewById(R.id.postRecyclerView);
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.username).performClick();
        TestApp.idle();
        profile = (ProfileFragment) activity.getCurrentFragment();
    }

    private void answerProfile(String privacy) {
        Request<?> load = requests.ofType("myProfile");
        // The request must ask for user 2; the body is the message if it doesn't.
        assertTrue(Requests.body(load), Requests.body(load).replace(" ", "").contains("\"id\":\"2\""));
        Requests.answer(load, "{\"response\":{\"code\":200,\"myprofile\":{\"userid\":\"2\",\"username\":\"rex\",\"displayname\":\"Rex\","
                + "\"privacy\":\"" + privacy + "\",\"is_follow\":\"0\",\"is_block\":\"0\",\"profile_img\":\"\",\"profile_thumbimg\":\"\",\"followers\":\"3\",\"followings\":\"1\",\"posts\":\"1\"},"
                + "\"postdata\":[{\"id\":\"21\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex\",\"favoritecount\":\"0\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"0\"}]}}");
        TestApp.idle();
    }

    /**
     * The follow button sits in the list's first row, the header, so it is looked up fresh after
     * each rebind.
     */
    private TextView followButton() {
        RecyclerView list = profile.getView().findViewById(R.id.recyclerView);
        return list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ibFollow);
    }

    @Test
    public void aPublicProfileShowsItsPostsAndCanBeFollowed() {
        answerProfile("0");
        RecyclerView list = profile.getView().findViewById(R.id.recyclerView);
        // Two items: the header row plus the single post in postdata.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Follow", followButton().getText().toString());

        followButton().performClick();
        Request<?> follow = requests.ofType("followuser");
        String body = Requests.body(follow).replace(" ", "");
        // The follow flag is sent as the number 1, while the followed id is a quoted string.
        assertTrue(body, body.contains("\"followerid\":\"2\"") && body.contains("\"follow\":1"));
        Requests.answer(follow, "{\"response\":{\"code\":200,\"follow\":\"1\"}}");
        TestApp.idle();
        assertEquals("Following", followButton().getText().toString());
    }

    @Test
    public void aPrivateProfileHidesItsPostsAndBlockingLeavesIt() {
        answerProfile("1");
        // On a private profile only the header remains, and the no-data text says the user is
        // private.
        assertEquals("Private user", ((TextView) profile.getView().findViewById(R.id.tvNoData)).getText().toString());
        assertEquals(1, ((RecyclerView) profile.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        RecyclerView list = profile.getView().findViewById(R.id.recyclerView);
        // In the header, the share button opens a menu whose flDeletePost row, once confirmed,
        // blocks the user.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton).performClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.flDeletePost).performClick();
        TestApp.idle();
        ((DialogFragment) profile.getChildFragmentManager().findFragmentByTag("TAG")).getDialog().findViewById(R.id.ok_button).performClick();
        Request<?> block = requests.ofType("blockuser");
        String body = Requests.body(block).replace(" ", "");
        // Blocking sends block "1" with the profile's user id 2.
        assertTrue(body, body.contains("\"block\":\"1\"") && body.contains("\"block_user\":\"2\""));
        Requests.answer(block, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        // A successful block answer leaves the profile and returns to the home feed.
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }
}
