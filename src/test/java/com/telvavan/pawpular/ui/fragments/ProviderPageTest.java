/*
 * Drives a logged-in user through the Services tab to a business preview page under Robolectric,
 * answering each captured Volley request by hand with canned JSON. setUp stores a search place,
 * starts the activity, lets the services search return one row for business 7, clicks that row and
 * answers the preview request, so every test begins on a loaded preview with followBtn already
 * looked up. The tests then follow the business, open the details page and work its reviews and
 * coupons tabs. Each step clicks a view, calls TestApp.idle() to run the queued main-thread work,
 * answers the request that click queued, then idles again.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.kotlin.ui.fragment.CouponFragment;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.PetWalkingInfoFragment;
import com.telvavan.pawpular.ui.fragments.services.ServicesListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 23: a provider's preview page loads the business, follows it and opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ProviderPageTest {

    /**
     * Holds the captured requests for setUp and every test; ofType finds a queued request by the
     * name passed, and each test answers only the requests its own clicks produce.
     */
    private Requests requests;
    private MainActivity activity;
    /**
     * Looked up only after the preview reply has been idled through, so it refers to the loaded
     * page's follow button.
     */
    private TextView followBtn;

    @Before
    public void setUp() throws InterruptedException {
        // Reset, login and the stored place all come before start, so the activity launches
        // already logged in and with the place set.
        TestApp.reset();
        TestApp.login();
        // The user's saved search place.
        PreferenceStore.getInstance().setFlat("40.7");
        PreferenceStore.getInstance().setFlng("-74.0");
        // Capturing starts before start so that requests sent while the activity launches are
        // caught too.
        requests = Requests.catchAll();
        activity = TestApp.start();
        openFromTheServicesTab(activity, requests);
        // The row click queued the preview request, and its body must carry the clicked row's
        // user_id, 7, as business_id.
        Request<?> preview = requests.ofType("previewspinfo");
        assertTrue(Requests.body(preview).contains("\"business_id\":\"7\""));
        // The reply sets total_followers to 2 and business_follow to 0, and its user_details carry
        // m_verified 1, which the first test later expects to see as the Verified badge.
        Requests.answer(preview, "{\"response\":{\"code\":200,\"result\":{\"business_name\":\"Happy Paws\","
                + "\"login_type\":\"B\",\"review_stars\":4,\"review_count\":\"3\",\"total_like\":\"1\",\"total_followers\":\"2\","
                + "\"extra_details\":{},\"status\":0,\"services\":[],"
                + "\"profile\":{\"id\":\"7\",\"user_id\":\"7\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"business_follow\":0,\"business_like\":0,"
                + "\"latitude\":\"40.7\",\"longitude\":\"-74.0\"},\"user_details\":{\"user_id\":\"7\",\"m_verified\":\"1\"}}}}");
        TestApp.idle();
        followBtn = activity.findViewById(R.id.followBtn);
    }

    /** The Services tab's search lists business 7; its row opens the preview. */
    private static void openFromTheServicesTab(MainActivity activity, Requests requests) throws InterruptedException {
        // Switching to the Services tab queues the searchforservices request that is answered just
        // below.
        activity.findViewById(R.id.action_service).performClick();
        TestApp.idle();
        // One result row for user_id 7; setUp later checks that this id reaches the preview
        // request.
        Requests.answer(requests.ofType("searchforservices"), "{\"response\":{\"code\":200,\"next_pagination\":0,\"result\":[{\"user_detals\":"
                + "{\"user_id\":\"7\",\"login_type\":\"B\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\"}}]}}");
        // The list parses the reply on a thread of its own, then posts the rows to the main thread.
        ServiceFragmentNew services = (ServiceFragmentNew) activity.getCurrentFragment();
        // Stays null until a ServicesListFragment child page has a view to search.
        RecyclerView list = null;
        // Polls up to 200 times at 50 ms each, about 10 seconds, until a list with at least one
        // row exists; the inner loop looks the list up again on each pass because the page may not
        // exist yet, and if time runs out the click below fails.
        for (int i = 0; i < 200 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            TestApp.idle();
            for (Fragment page : services.getChildFragmentManager().getFragments()) {
                if (page instanceof ServicesListFragment) {
                    list = page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        // Clicking the first row's frameLayout opens the preview page, whose request setUp answers
        // next.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.frameLayout).performClick();
        TestApp.idle();
    }

    @Test
    public void previewShowsTheBusinessFollowsItAndOpensMoreInfo() {
        // Both values come from the preview reply: business_name, and total_followers 2 with the
        // word Followers after it.
        assertEquals("Happy Paws", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals("2 Followers", ((TextView) activity.findViewById(R.id.tvFollowers)).getText().toString());

        // Clicking follow queues a follow_business request.
        followBtn.performClick();
        TestApp.idle();
        Request<?> follow = requests.ofType("follow_business");
        // Spaces are stripped before matching so the checks hold whatever spacing the body's
        // serializer uses.
        String body = Requests.body(follow).replace(" ", "");
        // id_business 7 and follow 1 tie the request to this business and to following rather than
        // unfollowing.
        assertTrue(body, body.contains("\"id_business\":\"7\"") && body.contains("\"follow\":1"));
        Requests.answer(follow, "{\"response\":{\"code\":200,\"message\":\"ok\"}}");
        TestApp.idle();
        // After a reply with code 200 the button shows the following string.
        assertEquals(activity.getString(R.string.following), followBtn.getText().toString());

        // moreView opens the details page, whose badges are filled from the preview reply's
        // user_details.
        activity.findViewById(R.id.moreView).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof PetWalkingInfoFragment);
        // The info tab's badges come from the preview's user details.
        assertEquals("Verified", ((TextView) activity.findViewById(R.id.phoneVerifyTv)).getText().toString());
    }

    @Test
    public void refusedFollowKeepsTheButtonAndShowsTheServerMessage() {
        // Read before the click so the test can show that a refused follow leaves the text as it
        // was.
        String before = followBtn.getText().toString();
        followBtn.performClick();
        TestApp.idle();
        // A code other than 200 with a message: the message is toasted and the button keeps its
        // text.
        Requests.answer(requests.ofType("follow_business"), "{\"response\":{\"code\":400,\"message\":\"Not allowed\"}}");
        TestApp.idle();
        assertEquals("Not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, followBtn.getText().toString());
    }

    @Test
    public void ownReviewIsEditedFromTheReviewsTab() {
        // Each details test opens the page the same way before picking a tab.
        activity.findViewById(R.id.moreView).performClick();
        TestApp.idle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 queued viewreviewByuserId; the one review has r_r_id 41, which the edit request
        // must later name as review_id.
        Requests.answer(requests.ofType("viewreviewByuserId"), "{\"response\":{\"code\":200,\"result\":{\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Sam\",\"review\":\"Good walks\",\"rating\":\"4\",\"user_id\":\"1\",\"reply_id\":\"\",\"is_show_more\":true}]}}}");
        TestApp.idle();
        RecyclerView list = activity.findViewById(R.id.petsRecyclerView);
        // ibMore on the first row opens a popup; the shadow of the application returns the latest
        // popup window, whose btnEdit opens the edit dialog.
        list.getChildAt(0).findViewById(R.id.ibMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnEdit).performClick();
        TestApp.idle();
        // The dialog is a framework DialogFragment, so it is found through getFragmentManager by
        // its tag rather than through the support manager.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        ((EditText) dialog.getView().findViewById(R.id.review_text)).setText("Great walks");
        // Pressing btnReview queues editreview at once, so the request is read without an idle
        // first.
        dialog.getView().findViewById(R.id.btnReview).performClick();
        Request<?> edit = requests.ofType("editreview");
        // The body must name review 41 and carry the new text.
        assertTrue(Requests.body(edit), Requests.body(edit).contains("\"review_id\":\"41\"") && Requests.body(edit).contains("Great walks"));
        // The reply carries the updated review, and after idling the first row must show its new
        // text.
        Requests.answer(edit, "{\"response\":{\"code\":200,\"message\":\"Review updated\",\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Sam\",\"review\":\"Great walks\",\"rating\":\"4\",\"user_id\":\"1\",\"reply_id\":\"\",\"is_show_more\":true}]}}");
        TestApp.idle();
        assertEquals("Great walks", ((TextView) list.getChildAt(0).findViewById(R.id.reviewTextView)).getText().toString());
    }

    @Test
    public void aCouponTabWithNoCouponsShowsNoneOfTheOtherTabsCoupons() {
        activity.findViewById(R.id.moreView).performClick();
        TestApp.idle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestApp.idle();
        // Tab 2 queued a viewcoupon request; the reply holds one coupon, p_c_id 31.
        Requests.answer(requests.ofType("viewcoupon"), "{\"response\":{\"code\":200,\"downtime\":\"0\",\"result\":[{"
                + "\"p_c_id\":\"31\",\"promo_code\":\"SPRING\",\"amount\":\"10\",\"c_type\":\"Amount\",\"downtime\":\"0\","
                + "\"start_date\":\"2030-01-01 10:00:00\",\"end_date\":\"2030-02-01 10:00:00\",\"services\":[{\"service_name\":\"Grooming\"}]}]}}");
        TestApp.idle();
        View coupons = null;
        // The coupon page is one of the current fragment's child fragments, so it is found by type
        // among them.
        for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof CouponFragment) {
                coupons = page.getView();
            }
        }
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // The single coupon in the first reply makes exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());

        // downtimeblast queues another viewcoupon request, and ofType now yields that newer one.
        coupons.findViewById(R.id.downtimeblast).performClick();
        Request<?> downtime = requests.ofType("viewcoupon");
        // The newer request's body, spaces stripped, must carry type 1.
        assertTrue(Requests.body(downtime), Requests.body(downtime).replace(" ", "").contains("\"type\":\"1\""));
        // A reply with code 201 and no result must empty the list rather than keep the earlier
        // coupon, and must show tvNoDataFound.
        Requests.answer(downtime, "{\"response\":{\"code\":201,\"message\":\"No coupons yet\",\"downtime\":\"0\"}}");
        TestApp.idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.tvNoDataFound).getVisibility());
    }

    @Test
    public void ownReviewOnTheSecondPageIsEdited() {
        activity.findViewById(R.id.moreView).performClick();
        TestApp.idle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Builds ten reviews, r_r_id 30 to 39, none with user_id 1; the test uses ten rows as a
        // full first page.
        StringBuilder firstPage = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Only i equal to 0 skips the comma, so the ten objects join into a valid JSON array.
            firstPage.append(i == 0 ? "" : ",").append("{\"r_r_id\":\"").append(30 + i)
                    .append("\",\"displayname\":\"Ann\",\"review\":\"Nice\",\"rating\":\"4\",\"user_id\":\"5\",\"reply_id\":\"\"}");
        }
        Requests.answer(requests.ofType("viewreviewByuserId"), "{\"response\":{\"code\":200,\"result\":{\"reviews\":[" + firstPage + "]}}}");
        TestApp.idle();
        RecyclerView list = activity.findViewById(R.id.petsRecyclerView);
        // The user scrolls to the last review, which asks for the next page.
        showRow(list, 9);
        TestApp.idle();
        Request<?> second = requests.ofType("viewreviewByuserId");
        // Reaching the last row must ask for page_no 2.
        assertTrue(Requests.body(second), Requests.body(second).replace(" ", "").contains("\"page_no\":2"));
        // Page two holds review 41, so the list grows from 10 to 11 rows and the row to edit sits
        // at position 10.
        Requests.answer(second, "{\"response\":{\"code\":200,\"result\":{\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Sam\",\"review\":\"Good walks\",\"rating\":\"4\",\"user_id\":\"1\",\"reply_id\":\"\",\"is_show_more\":true}]}}}");
        TestApp.idle();
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 10 gets a view holder only after it is scrolled to and laid out.
        showRow(list, 10);
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.ibMore).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnEdit).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        ((EditText) dialog.getView().findViewById(R.id.review_text)).setText("Great walks");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        Requests.answer(requests.ofType("editreview"), "{\"response\":{\"code\":200,\"message\":\"Review updated\",\"reviews\":[{\"r_r_id\":\"41\","
                + "\"displayname\":\"Sam\",\"review\":\"Great walks\",\"rating\":\"4\",\"user_id\":\"1\",\"reply_id\":\"\",\"is_show_more\":true}]}}");
        TestApp.idle();
        // The edit must change row 10 in place, keeping all 11 rows rather than replacing the list
        // with the one review in the reply.
        assertEquals(11, list.getAdapter().getItemCount());
        showRow(list, 10);
        assertEquals("Great walks", ((TextView) list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.reviewTextView)).getText().toString());
    }

    /**
     * Scrolls to the row, then forces a measure and layout at 720 by 600 pixels; without that pass
     * findViewHolderForAdapterPosition returns no holder for the scrolled-to row.
     */
    private static void showRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 600);
    }
}
