/*
 * Checks the notification screen opened from the notification button. The default tab answers
 * getnewnotifdetails, and the request tab answers allrequests. The first test accepts a follow
 * request and expects the row to go and the request list to be fetched again. The second test
 * expects the no-record text to change with the tab when a page comes back empty or with a non-200
 * code.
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
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private Requests requests;
    private MainActivity activity;
    /**
     * The notification list of the current fragment; both tabs fill this same RecyclerView.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.notiBtn).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof NotificationFragment);
        list = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
    }

    /**
     * Gives the list an exact 720×1280 size and lays it out, so row views exist for
     * findViewHolderForAdapterPosition to return.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /**
     * Counts the entries of requests.types() equal to type, which shows how many requests of that
     * kind were sent; ofType alone returns only one.
     */
    private int sent(String type) {
        int n = 0;
        for (String t : requests.types()) {
            if (t.equals(type)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void notificationsAreListedAndAFollowRequestIsAccepted() {
        // One like notification fills the default tab.
        Requests.answer(requests.ofType("getnewnotifdetails"), "{\"response\":{\"code\":200,\"result\":[{\"n_id\":\"1\","
                + "\"message\":\"ann liked your post\",\"notify_type\":\"L\",\"post_time\":\"1h\",\"userBy\":{\"id\":\"2\",\"type\":\"U\"},\"data\":{}}]}}");
        TestApp.idle();
        assertEquals(1, list.getAdapter().getItemCount());

        // Switching to the request tab sends allrequests.
        activity.findViewById(R.id.tvRequestNot).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("allrequests"), "{\"response\":{\"code\":200,\"result\":[{\"n_id\":\"5\","
                + "\"message\":\"ann wants to follow you\",\"notify_type\":\"U_FOLLOWER\",\"post_time\":\"2h\","
                + "\"userBy\":{\"id\":\"2\",\"username\":\"ann\",\"type\":\"U\"},\"data\":{\"notif_for\":\"U\"}}]}}");
        TestApp.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        layOut();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.tvNotification)).getText().toString().contains("ann wants to follow you"));
        // Accept on the only row must send accepdeclinefollow_notif with status A.
        row.findViewById(R.id.acceptTv).performClick();
        TestApp.idle();

        Request<?> accept = requests.ofType("accepdeclinefollow_notif");
        String body = Requests.body(accept).replace(" ", "");
        assertTrue(body, body.contains("\"notifid\":\"2\"") && body.contains("\"status\":\"A\""));
        // The count is taken before answering, so the +1 below counts only the reload that the
        // accepted answer triggers.
        int reloads = sent("allrequests");
        Requests.answer(accept, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        // Once the answer arrives, the accepted row is removed locally and the list is empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(reloads + 1, sent("allrequests"));
    }

    @Test
    public void emptyOrRefusedPagesSayThereIsNothingYet() {
        // An empty result must show the no-notification text in noRecordLayout.
        Requests.answer(requests.ofType("getnewnotifdetails"), "{\"response\":{\"code\":200,\"result\":[]}}");
        TestApp.idle();
        TextView noRecord = activity.findViewById(R.id.noRecordLayout);
        assertEquals(View.VISIBLE, noRecord.getVisibility());
        assertEquals(activity.getString(R.string.no_notification_yet), noRecord.getText().toString());

        activity.findViewById(R.id.tvRequestNot).performClick();
        TestApp.idle();
        // Code 100 with no result is handled like an empty page, but on this tab the same view
        // shows the no-request text.
        Requests.answer(requests.ofType("allrequests"), "{\"response\":{\"code\":100}}");
        TestApp.idle();
        assertEquals(View.VISIBLE, noRecord.getVisibility());
        assertEquals(activity.getString(R.string.no_request_yet), noRecord.getText().toString());
    }
}
