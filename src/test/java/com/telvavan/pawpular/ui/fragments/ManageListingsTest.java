package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageListingsTest {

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
        activity.findViewById(R.id.llFindPets).performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.filterBtn).performClick();
        TestApp.idle();
        Requests.answer(requests.ofType("manage_list"), "{\"response\":{\"code\":200,\"adoptionList\":[{\"id\":\"31\","
                + "\"catid\":2,\"title\":\"Rex\",\"description\":\"Friendly cat\",\"breed\":\"Lab\",\"color\":\"Black\","
                + "\"gender\":\"M\",\"age\":\"2 years\",\"radius\":\"1\",\"location\":\"Austin\",\"latitude\":30.2,\"longitude\":-97.7,"
                + "\"email\":\"ann@example.com\",\"phone\":\"5551234567\",\"petpost_img\":[\"https://img.example/r.jpg\"]}]}}");
        TestApp.idle();
        RecyclerView list = activity.findViewById(R.id.managelist);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof UpdateadoptionFragment);
    }

    @Test
    public void editedAdoptionListingIsSentAsAnUpdateAndTheListComesBack() {
        activity.findViewById(R.id.nextButton).performClick();
        TestApp.idle();
        assertTrue(ShadowToast.getTextOfLatestToast(), activity.getCurrentFragment() instanceof CreateAdoptionPostFragment);
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();

        Request<?> post = requests.ofType("addpetonsale");
        String body = Requests.body(post).replace(" ", "");
        assertTrue(body, body.contains("\"U\"") && body.contains("31") && body.contains("Rex"));
        Requests.answer(post, "{\"response\":{\"code\":200,\"message\":\"Post updated\"}}");
        TestApp.idle();
        assertEquals("Post updated", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof ManagelistingFragment);
    }

    @Test
    public void contactDetailsAreCheckedBeforeSending() {
        activity.findViewById(R.id.nextButton).performClick();
        TestApp.idle();
        ((TextView) activity.findViewById(R.id.tvPhone)).setText("123");
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_enter_valid_emergency), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.tvPhone)).setText("5551234567");
        ((TextView) activity.findViewById(R.id.tvEmail)).setText("ann@");
        activity.findViewById(R.id.postButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.pet_email), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addpetonsale"));
    }
}
