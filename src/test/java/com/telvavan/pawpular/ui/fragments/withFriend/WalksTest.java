package com.telvavan.pawpular.ui.fragments.withFriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalksTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.tvWalkWithFriends).performClick();
        TestApp.idle();
    }

    @Test
    public void upcomingWalksAreListedAndAnEmptyCompletedTabSaysSo() throws Exception {
        activity.findViewById(R.id.walkins).performClick();
        TestApp.idle();
        Request<?> upcoming = requests.ofType("mywalks");
        assertTrue(Requests.body(upcoming), Requests.body(upcoming).replace(" ", "").contains("\"is_walk\":\"U\""));
        Requests.answer(upcoming, "{\"response\":{\"code\":200,\"result\":[{\"walk_status\":\"U\","
                + "\"user\":{\"user_id\":\"5\",\"displayname\":\"Ann\",\"rating\":\"4\"},"
                + "\"walkdetail\":{\"walk_id\":\"12\",\"title\":\"Park loop\",\"about\":\"Morning walk\",\"schedule_type\":\"O\",\"is_private\":\"0\","
                + "\"timing\":{\"walk_date\":\"2030-05-01\",\"start_time\":\"08:00\",\"end_time\":\"09:00\"}}}]}}");
        RecyclerView walks = activity.findViewById(R.id.managelist);
        for (int i = 0; i < 40 && walks.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals(1, walks.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.noRecordLayout).getVisibility());
        assertEquals("Park loop", ((android.widget.TextView) walks.getChildAt(0).findViewById(R.id.tvPostTitle)).getText().toString());

        activity.findViewById(R.id.completed).performClick();
        TestApp.idle();
        Request<?> completed = requests.ofType("mywalks");
        assertTrue(Requests.body(completed), Requests.body(completed).replace(" ", "").contains("\"is_walk\":\"C\""));
        Requests.answer(completed, "{\"response\":{\"code\":404,\"message\":\"No walks\"}}");
        TestApp.idle();
        assertEquals(0, walks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordLayout).getVisibility());
    }

    @Test
    public void aNewWalkNeedsATitleADescriptionAndAPet() {
        activity.findViewById(R.id.fabButton).performClick();
        TestApp.idle();
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_title), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.walkTitle)).setText("Park loop");
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_description), ShadowToast.getTextOfLatestToast());

        // the user has no pets stored
        ((EditText) activity.findViewById(R.id.walkDescription)).setText("Morning walk");
        activity.findViewById(R.id.LetWalkButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_a_pet), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addwalk"));
    }
}
