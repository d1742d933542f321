package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.PetWalkingInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 23: a provider's preview page loads the business, follows it and opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ProviderPageTest {

    private Requests requests;
    private MainActivity activity;
    private TextView followBtn;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, "7", true));
        TestApp.idle();
        Request<?> preview = requests.ofType("previewspinfo");
        assertTrue(Requests.body(preview).contains("\"business_id\":\"7\""));
        Requests.answer(preview, "{\"response\":{\"code\":200,\"result\":{\"business_name\":\"Happy Paws\","
                + "\"login_type\":\"B\",\"review_stars\":4,\"review_count\":\"3\",\"total_like\":\"1\",\"total_followers\":\"2\","
                + "\"extra_details\":{},\"status\":0,\"services\":[],"
                + "\"profile\":{\"id\":\"7\",\"user_id\":\"7\",\"is_business\":\"1\",\"business_name\":\"Happy Paws\",\"business_follow\":0,\"business_like\":0},"
                + "\"user_details\":{\"user_id\":\"7\",\"m_verified\":\"0\"}}}}");
        TestApp.idle();
        followBtn = activity.findViewById(R.id.followBtn);
    }

    @Test
    public void previewShowsTheBusinessFollowsItAndOpensMoreInfo() {
        assertEquals("Happy Paws", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals("2 Followers", ((TextView) activity.findViewById(R.id.tvFollowers)).getText().toString());

        followBtn.performClick();
        TestApp.idle();
        Request<?> follow = requests.ofType("follow_business");
        String body = Requests.body(follow).replace(" ", "");
        assertTrue(body, body.contains("\"id_business\":\"7\"") && body.contains("\"follow\":1"));
        Requests.answer(follow, "{\"response\":{\"code\":200,\"message\":\"ok\"}}");
        TestApp.idle();
        assertEquals(activity.getString(R.string.following), followBtn.getText().toString());

        activity.findViewById(R.id.moreView).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof PetWalkingInfoFragment);
    }

    @Test
    public void refusedFollowKeepsTheButtonAndShowsTheServerMessage() {
        String before = followBtn.getText().toString();
        followBtn.performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("follow_business"), "{\"response\":{\"code\":400,\"message\":\"Not allowed\"}}");
        TestApp.idle();
        assertEquals("Not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, followBtn.getText().toString());
    }
}
