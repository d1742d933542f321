/*
 * Robolectric tests that drive the business's Reviews screen and the dashboard's Followers tile
 * through MainActivity, with every network request caught by Requests.catchAll and answered by
 * hand with JSON. setUp resets TestApp, logs in, stores business id "7" and a user detail, starts
 * the activity, then opens the shopping tab and the tile at adapter position 5. Each test finds a
 * caught request by its type, checks its body, answers it, then calls TestApp.idle so the answer
 * reaches the views before anything is asserted. Followers results are handled on a background
 * thread, so those tests poll with settle instead of a single idle. The requests and activity
 * fields are rebuilt before every test.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ReviewsAndAudienceTest {

    /**
     * Holds the requests the app sends during one test: ofType fetches one by its type, answer and
     * fail reply to it, and has and types are used to check what was sent.
     */
    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // Business id "7" is the value the reviews request body and the followers request's
        // user_id are checked against later.
        PreferenceStore.getInstance().setBusinessId("7");
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"B\"}");
        // Set up before the activity starts, so requests sent while it launches can also be found
        // by type.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The business tab, then the Reviews tile.
        activity.findViewById(R.id.action_shopping).performClick();
        // Lets the business screen attach and lay out its tiles; without it
        // findViewHolderForAdapterPosition would find no holder at position 5.
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        TestApp.idle();
    }

    @Test
    public void businessReviewsAreListedAndRepliedTo() {
        Request<?> reviews = requests.ofType("viewreviewByuserId");
        // The body is the failure message, so a failing check shows what was actually sent; the
        // check passes wherever the quoted "7" appears.
        assertTrue(Requests.body(reviews), Requests.body(reviews).contains("\"7\""));
        // One review with id 41; the reply sent later must carry that id.
        Requests.answer(reviews, "{\"response\":{\"code\":200,\"result\":{\"reviews\":[{\"r_r_id\":\"41\",\"displayname\":\"Ann\","
                + "\"review\":\"Great groomer\",\"rating\":\"4\",\"user_id\":\"5\"}]}}}");
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        // getChildAt(0) is the first laid-out row, which here holds the only review.
        list.getChildAt(0).findViewById(R.id.reply).performClick();
        TestApp.idle();
        // The reply dialog lives in the framework fragment manager under this tag; every test
        // opens it under the same tag, whether to reply, edit a reply or edit a review.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        // Submitting with no text must raise the please_write_us toast and send no replyonreview
        // request.
        dialog.getView().findViewById(R.id.btnReview).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_write_us), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("replyonreview"));

        ((EditText) dialog.getView().findViewById(R.id.review_text)).setText("Thank you!");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        // No idle runs between the click and this lookup, so the request must be queued during the
        // click itself.
        Request<?> reply = requests.ofType("replyonreview");
        String body = Requests.body(reply);
        assertTrue(body, body.contains("Thank you!") && body.contains("\"41\""));
        // Counts review loads before the reply is answered, so the later check proves a successful
        // reply triggers exactly one reload.
        int loads = Collections.frequency(requests.types(), "viewreviewByuserId");
        Requests.answer(reply, "{\"response\":{\"code\":200,\"message\":\"Reply added\"}}");
        TestApp.idle();
        assertEquals("Reply added", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, Collections.frequency(requests.types(), "viewreviewByuserId"));
    }

    @Test
    public void aReplyIsEditedAndAnEmptyOneIsRefused() {
        // This review already has reply 51 with text "Thanks", so its row offers tvEdit and the
        // dialog opens filled with that text.
        Requests.answer(requests.ofType("viewreviewByuserId"), "{\"response\":{\"code\":200,\"result\":{\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Ann\",\"review\":\"Great groomer\",\"rating\":\"4\",\"user_id\":\"5\",\"reply_id\":\"51\",\"reply_text\":\"Thanks\"}]}}}");
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        list.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        EditText text = dialog.getView().findViewById(R.id.review_text);
        assertEquals("Thanks", text.getText().toString());
        // Clearing the text must be refused in edit mode as well, with no actiononreviewreply
        // request.
        text.setText("");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_write_us), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("actiononreviewreply"));

        text.setText("Thanks a lot");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        Request<?> edit = requests.ofType("actiononreviewreply");
        assertTrue(Requests.body(edit), Requests.body(edit).contains("\"reply_id\":\"51\"") && Requests.body(edit).contains("Thanks a lot"));
        // The edit answer carries the updated rows under response.reviews rather than result, and
        // the row must show the new reply text from it.
        Requests.answer(edit, "{\"response\":{\"code\":200,\"message\":\"Reply updated\",\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Ann\",\"review\":\"Great groomer\",\"rating\":\"4\",\"user_id\":\"5\",\"reply_id\":\"51\",\"reply_text\":\"Thanks a lot\"}]}}");
        TestApp.idle();
        assertEquals("Thanks a lot", ((TextView) list.getChildAt(0).findViewById(R.id.reply_review)).getText().toString());
    }

    @Test
    public void aReviewIsEditedFromItsMenu() {
        // is_show_more is set on this review; the test then opens its row's ibMore popup.
        Requests.answer(requests.ofType("viewreviewByuserId"), "{\"response\":{\"code\":200,\"result\":{\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Ann\",\"review\":\"Great groomer\",\"rating\":\"4\",\"user_id\":\"5\",\"is_show_more\":true}]}}}");
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        list.getChildAt(0).findViewById(R.id.ibMore).performClick();
        // The popup is reached through the application shadow's latest popup window; its btnEdit
        // opens the same tagged dialog, which here sends editreview with review_id 41.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnEdit).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        ((EditText) dialog.getView().findViewById(R.id.review_text)).setText("Great groomer, quick too");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        Request<?> edit = requests.ofType("editreview");
        assertTrue(Requests.body(edit), Requests.body(edit).contains("\"review_id\":\"41\"") && Requests.body(edit).contains("Great groomer, quick too"));
        Requests.answer(edit, "{\"response\":{\"code\":200,\"message\":\"Review updated\",\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Ann\",\"review\":\"Great groomer, quick too\",\"rating\":\"4\",\"user_id\":\"5\",\"is_show_more\":true}]}}");
        TestApp.idle();
        assertEquals("Great groomer, quick too", ((TextView) list.getChildAt(0).findViewById(R.id.reviewTextView)).getText().toString());
    }

    @Test
    public void aReplyEditedOnTheSecondPageKeepsEveryRow() {
        // First page: reviews 1 to 10, with reply ids 101 to 110.
        Requests.answer(requests.ofType("viewreviewByuserId"), repliedReviews(1, 10));
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        // Scrolling to the last row asks for the second page.
        list.scrollToPosition(9);
        TestApp.idle();
        // ofType must return the newest request of a type, here the page 2 request rather than the
        // first load.
        Request<?> second = requests.ofType("viewreviewByuserId");
        assertTrue(Requests.body(second), Requests.body(second).contains("\"page_no\":2"));
        // The second page holds only review 11 (reply 111), giving 11 rows in all.
        Requests.answer(second, repliedReviews(11, 11));
        TestApp.idle();
        list.scrollToPosition(10);
        TestApp.idle();

        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tvEdit).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        ((EditText) dialog.getView().findViewById(R.id.review_text)).setText("Thanks a lot");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        // The answer lists only review 11, yet the count must stay 11: the rows from both pages
        // are kept, not replaced by the one row returned.
        Requests.answer(requests.ofType("actiononreviewreply"), "{\"response\":{\"code\":200,\"message\":\"Reply updated\",\"reviews\":[{\"r_r_id\":\"11\","
                + "\"displayname\":\"Ann\",\"review\":\"Review 11\",\"rating\":\"4\",\"user_id\":\"5\",\"reply_id\":\"111\",\"reply_text\":\"Thanks a lot\"}]}}");
        TestApp.idle();
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 10 is scrolled back into view, since findViewHolderForAdapterPosition only finds
        // laid-out rows.
        list.scrollToPosition(10);
        TestApp.idle();
        assertEquals("Thanks a lot", ((TextView) list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.reply_review)).getText().toString());
    }

    /** Reviews numbered from..to, each with the business's reply. */
    private static String repliedReviews(int from, int to) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            // Puts a comma before every row but the first; reply_id is 100 + i, so i = 11 gives
            // 111.
            rows.append(i > from ? "," : "").append("{\"r_r_id\":\"").append(i).append("\",\"displayname\":\"Ann\",\"review\":\"Review ").append(i)
                    .append("\",\"rating\":\"4\",\"user_id\":\"5\",\"reply_id\":\"").append(100 + i).append("\",\"reply_text\":\"Thanks\"}");
        }
        // Wraps the rows as response.result.reviews with code 200, the shape the first reviews
        // load is answered with.
        return "{\"response\":{\"code\":200,\"result\":{\"reviews\":[" + rows + "]}}}";
    }

    @Test
    public void theFollowersTileWaitsForTheProfileThenOpensTheList() {
        // Going back from Reviews returns to the business tiles.
        activity.onBackPressed();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Tile 6 on the business screen opens ServiceDashboardFragment.
        tiles.findViewHolderForAdapterPosition(6).itemView.performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ServiceDashboardFragment);

        openFollowers();
        // The followers request must carry user_id "7", the business id stored in setUp and
        // returned as the profile id.
        assertTrue(Requests.body(requests.ofType("followlisting")), Requests.body(requests.ofType("followlisting")).contains("\"user_id\":\"7\""));
    }

    @Test
    public void aFollowersSearchWithNoMatchShowsNoneOfTheEarlierRows() throws InterruptedException {
        activity.onBackPressed();
        TestApp.idle();
        openFollowers();
        // Two followers, Ann and Bob, are answered first so there are earlier rows that the empty
        // search must clear.
        Requests.answer(requests.ofType("followlisting"), "{\"response\":{\"code\":200,\"result\":["
                + "{\"userid\":\"2\",\"username\":\"ann\",\"displayname\":\"Ann\"},{\"userid\":\"3\",\"username\":\"bob\",\"displayname\":\"Bob\"}]}}");
        View screen = activity.getCurrentFragment().getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        settle(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        ((SearchView) screen.findViewById(R.id.petsSearchView)).setQuery("zed", true);
        TestApp.idle();
        Request<?> search = requests.ofType("followlisting");
        assertTrue(Requests.body(search), Requests.body(search).contains("\"textsearch\":\"zed\""));
        // Code 201 with only a message means nothing matched; the list must empty rather than keep
        // Ann and Bob, and tvNoData must show.
        Requests.answer(search, "{\"response\":{\"code\":201,\"message\":\"No followers yet\"}}");
        TestApp.idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoData).getVisibility());
    }

    /** On the dashboard: its profile loads, then the Followers tile opens the business's followers. */
    private void openFollowers() {
        // The dashboard's profile request is answered with id 7 before the Followers tile is
        // clicked.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":{\"profile\":{\"id\":\"7\"}}}}");
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Tile 6 on the dashboard is the Followers tile; the check below confirms
        // GroomingFollowersListFragment opened.
        tiles.findViewHolderForAdapterPosition(6).itemView.performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof GroomingFollowersListFragment);
    }

    /** The followers list is parsed on a background thread, which then posts to the main thread. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds; on timeout it returns quietly,
        // leaving the caller's next assertion to report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
    }

    @Test
    public void turningThePhoneWithTheRemoveAlertOpenKeepsTheAppRunning() {
        Requests.answer(requests.ofType("viewreviewByuserId"), repliedReviews(1, 1));
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        // tvDelete opens the remove alert, which must be showing before the activity is recreated.
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        TestApp.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Destroys and rebuilds the activity as a configuration change such as a rotation does;
        // the test passes only if the app keeps running and the alert is not shown again.
        TestApp.controller.recreate();
        TestApp.idle();
        // The alert, which lost its text and action, is not shown again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
