/*
 * Runs post actions against the home feed that setUp loads with two posts: 11, owned by the
 * logged-in user, and 12, owned by someone else. Liking and sharing are sent off the main thread,
 * so those tests poll with short sleeps and TestApp.idle until the request or the UI change shows
 * up. Deleting, flagging and editing go through the card's more menu and a confirm DialogFragment.
 * The Twitter test runs with StandIns and walks the trending page to a followed user's post.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIns;
import standin.Store;

/**
 * Post cards in the home feed: like or share a post, delete or edit one's own, flag another's; a
 * followed user's card in the trending list: share it on Twitter.
 */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {

    private Requests requests;
    private MainActivity activity;
    /**
     * The home feed's post list; positions follow the order of allhomeposts.
     */
    private RecyclerView feed;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Post 11 is the logged-in user's own (id 1), post 12 someone else's.
        Requests.answer(requests.ofType("get_homepage_post"), "{\"response\":{\"code\":200,\"allhomeposts\":["
                + "{\"id\":\"11\",\"sharelink\":\"https://example.invalid/p/11\",\"postedbyid\":\"1\",\"post_for\":\"U\",\"postedbyusername\":\"me\",\"postedbydisplayname\":\"Me\",\"favoritecount\":\"3\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"0\",\"is_fav\":0},"
                + "{\"id\":\"12\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex\",\"favoritecount\":\"0\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"0\",\"is_fav\":0}]}}");
        // The idle binds the answered posts, so row views exist for findViewByPosition in every
        // test.
        TestApp.idle();
        feed = activity.findViewById(R.id.postRecyclerView);
    }

    @Test
    public void likingAPostSendsTheLikeAndCountsIt() throws InterruptedException {
        // Row 0 is post 11, which starts with favoritecount 3 and is_fav 0.
        View row = feed.getLayoutManager().findViewByPosition(0);
        row.findViewById(R.id.likeIcon).performClick();
        // The like request is sent from a background thread.
        for (int i = 0; i < 1000 && !requests.has("like_A_post"); i++) {
            // Polling gives up after about 10 s (1000 × 10 ms).
            Thread.sleep(10);
        }
        String body = Requests.body(requests.ofType("like_A_post")).replace(" ", "");
        assertTrue(body, body.contains("\"postid\":\"11\"") && body.contains("\"is_like\":\"1\""));

        // The row is looked up again after idling because the adapter may have rebound it; the
        // count must go from 3 to 4.
        TestApp.idle();
        row = feed.getLayoutManager().findViewByPosition(0);
        assertEquals("4", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
    }

    @Test
    public void sharingOffersTheLinkThenCountsTheShare() throws InterruptedException {
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton).performClick();
        // The share button starts a chooser, whose wrapped EXTRA_INTENT carries the post's
        // sharelink as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.invalid/p/11", share.getStringExtra(Intent.EXTRA_TEXT));

        // The share is reported 5 s later, and the post fetched again 1 s after the server's yes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Request<?> shared = requests.ofType("share_A_user");
        assertTrue(Requests.body(shared).replace(" ", "").contains("\"postid\":\"11\""));
        Requests.answer(shared, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        // Every feed page listens for shares, so each asks for the post; the server answers all.
        for (Request<?> r : requests.queued) {
            // getpostdatabyid requests are matched by body rather than ofType because several of
            // them are queued; each gets a copy with sharecount 1.
            if (Requests.body(r).contains("getpostdatabyid")) {
                Requests.answer(r, "{\"response\":{\"code\":200,\"postdata\":"
                        + "{\"id\":\"11\",\"postedbyid\":\"1\",\"post_for\":\"U\",\"postedbyusername\":\"me\",\"postedbydisplayname\":\"Me\",\"favoritecount\":\"3\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"1\"}}}");
            }
        }
        // The fresh copy is parsed on a background thread, which then posts to the main thread.
        for (int i = 0; i < 200 && !"1".equals(((TextView) feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton)).getText().toString()); i++) {
            // This waits up to about 10 s (200 × 50 ms), idling each time so the update posted
            // from the background thread runs; the share count shows as the share button's text.
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals("1", ((TextView) feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton)).getText().toString());
    }

    @Test
    public void sharingAFollowedUsersPostOnTwitterSignsInOnTwittersPageAndPostsTheLink() throws Exception {
        StandIns.start();
        try {
            // A followed user's card in the trending list offers Share on Twitter.
            activity.findViewById(R.id.action_search).performClick();
            TestApp.idle();
            // Post 12 comes back with is_follow 1 as the only trending post, which is what makes
            // the card offer Share on Twitter.
            Requests.answer(requests.ofType("pawpularposts"), "{\"response\":{\"code\":200,\"data\":[{\"id\":\"12\",\"sharelink\":\"https://example.invalid/p/12\","
                    + "\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex\",\"sharecount\":\"0\",\"is_follow\":\"1\"}]}}");
            RecyclerView grid = null;
            // The trending grid belongs to a child page of the search fragment, so it is found by
            // scanning those pages for TrendingFragment.
            for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
                if (page instanceof TrendingFragment) {
                    grid = page.getView().findViewById(R.id.recyclerView);
                }
            }
            // The grid fills only after the answer is handled, so this polls until it has a child.
            for (int i = 0; i < 200 && grid.getChildCount() == 0; i++) {
                Thread.sleep(50);
                TestApp.idle();
            }
            ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
            // Tapping the first tile opens a post list whose first card's share button brings up
            // the share dialog.
            TestApp.idle();
            RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton).performClick();
            TestApp.idle();
            // twitter4j asks for a request token, Twitter's page approves it for the device's
            // account, the verifier is exchanged for an access token, and then the link is posted.
            ShadowDialog.getLatestDialog().findViewById(R.id.flShareOnTwitter).performClick();
            // The Twitter sign-in and post run off the main thread, so this polls up to about 10 s
            // for the success toast.
            for (int i = 0; i < 200 && !"Sharing successful".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                TestApp.idle();
            }
            assertEquals("Sharing successful", ShadowToast.getTextOfLatestToast());
            // The status recorded by StandIns must carry the post's sharelink as its text and the
            // screen name of the signed-in account.
            JsonObject status = StandIns.store.kind("twitter.statuses").all().get(0);
            assertEquals("https://example.invalid/p/12", Store.str(status, "text"));
            assertEquals("sam", Store.str(status, "screen_name"));
        } finally {
            StandIns.stop();
        }
    }

    @Test
    public void theOwnerDeletesAPostAndOthersFlagIt() {
        // Position 0 is the user's own post 11, so the menu row deletes it.
        confirmMoreMenuAction(0);
        Request<?> delete = requests.ofType("DeletePost");
        assertTrue(Requests.body(delete).contains("\"post_id\":\"11\""));
        Requests.answer(delete, "{\"response\":{\"code\":200,\"message\":\"Post deleted\"}}");
        TestApp.idle();
        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        // After the deletion answer the feed goes from 2 cards to 1.
        assertEquals(1, feed.getAdapter().getItemCount());

        // Post 12 is now at position 0; because it belongs to someone else, the same menu row
        // flags it instead.
        confirmMoreMenuAction(0);
        Request<?> flag = requests.ofType("flagPost");
        assertTrue(Requests.body(flag).contains("\"post_id\":\"12\""));
    }

    @Test
    public void theOwnerEditsAPostsTitle() {
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.moreButton).performClick();
        TestApp.idle();
        // The edit row opens EditPostFragment for post 11.
        ShadowDialog.getLatestDialog().findViewById(R.id.flEditPost).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof EditPostFragment);

        ((TextView) activity.getCurrentFragment().getView().findViewById(R.id.edPostName)).setText("Sunny walk");
        activity.findViewById(R.id.post).performClick();
        // The editPost request is checked without an idle, so it must already be captured when the
        // click returns.
        Request<?> edit = requests.ofType("editPost");
        String body = Requests.body(edit).replace(" ", "");
        // Stripping spaces turns the new title "Sunny walk" into Sunnywalk in the expected body.
        assertTrue(body, body.contains("\"title\":\"Sunnywalk\"") && body.contains("\"postid\":\"11\""));
        Requests.answer(edit, "{\"response\":{\"code\":200,\"message\":\"Post updated\"}}");
        TestApp.idle();
        assertEquals("Post updated", ShadowToast.getTextOfLatestToast());
        // A code 200 answer must show the server's message and return to HomeFragment.
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        // The feed asks for the edited post again.
        assertTrue(Requests.body(requests.ofType("getpostdatabyid")).contains("11"));
    }

    /** Opens the card's more menu, picks its delete/flag row and says yes. */
    private void confirmMoreMenuAction(int position) {
        // The same menu row deletes or flags depending on whose post the card holds.
        feed.getLayoutManager().findViewByPosition(position).findViewById(R.id.moreButton).performClick();
        TestApp.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.flDeletePost).performClick();
        TestApp.idle();
        // The confirm dialog sits in a page fragment's own child manager under the tag "TAG", so
        // each child page of the current fragment is searched for it.
        DialogFragment confirm = null;
        for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            Fragment tag = page.getChildFragmentManager().findFragmentByTag("TAG");
            if (tag != null) {
                confirm = (DialogFragment) tag;
            }
        }
        // OK on the confirm dialog sends the request; callers answer it afterwards.
        confirm.getDialog().findViewById(R.id.ok_button).performClick();
        TestApp.idle();
    }
}
