package com.telvavan.pawpular.ui.fragments.services.grooming.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReviewsAndAudienceTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setBusinessId("7");
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"B\"}");
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The business tab, then the Reviews tile.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        TestApp.idle();
    }

    @Test
    public void businessReviewsAreListedAndRepliedTo() {
        Request<?> reviews = requests.ofType("viewreviewByuserId");
        assertTrue(Requests.body(reviews), Requests.body(reviews).contains("\"7\""));
        Requests.answer(reviews, "{\"response\":{\"code\":200,\"result\":{\"reviews\":[{\"r_r_id\":\"41\",\"displayname\":\"Ann\","
                + "\"review\":\"Great groomer\",\"rating\":\"4\",\"user_id\":\"5\"}]}}}");
        TestApp.idle();
        RecyclerView list = activity.getCurrentFragment().getView().findViewById(R.id.petsRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.reply).performClick();
        TestApp.idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Review_replay_dialogs");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_write_us), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("replyonreview"));

        ((EditText) dialog.getView().findViewById(R.id.review_text)).setText("Thank you!");
        dialog.getView().findViewById(R.id.btnReview).performClick();
        Request<?> reply = requests.ofType("replyonreview");
        String body = Requests.body(reply);
        assertTrue(body, body.contains("Thank you!") && body.contains("\"41\""));
        int loads = Collections.frequency(requests.types(), "viewreviewByuserId");
        Requests.answer(reply, "{\"response\":{\"code\":200,\"message\":\"Reply added\"}}");
        TestApp.idle();
        assertEquals("Reply added", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, Collections.frequency(requests.types(), "viewreviewByuserId"));
    }
}
