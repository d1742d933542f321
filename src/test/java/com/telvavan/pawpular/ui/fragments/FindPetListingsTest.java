package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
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

@RunWith(RobolectricTestRunner.class)
public class FindPetListingsTest {

    private static final String ROW = "{\"id\":\"%s\",\"catid\":1,\"is_for\":\"%s\",\"description\":\"%s\","
            + "\"price\":\"50\",\"age\":\"01-01-2019\",\"postedbyid\":\"2\",\"postedbyusername\":\"ann\",\"thumbimg\":[\"https://img.example/1.jpg\"],\"petpost_img\":[\"https://img.example/1.jpg\"]}";

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // The user's saved search place, not a live location fix.
        PreferenceStore.getInstance().setFcurrent(false);
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.llFindPets).performClick();
        TestApp.idle();
    }

    @Test
    public void allListingsAreShownAndARowOpensItsDetails() {
        Request<?> all = requests.ofType("searchall");
        Requests.answer(all, "{\"response\":{\"code\":200,\"allresult\":["
                + String.format(ROW, "11", "Found", "Brown dog found") + ","
                + String.format(ROW, "12", "Adoption", "Kitten for adoption") + "]}}");
        TestApp.idle();

        RecyclerView list = activity.findViewById(R.id.adoptionList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list's share of this small test screen may be empty, so it is laid out at full size.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Brown dog found", ((TextView) first.findViewById(R.id.description)).getText().toString());
        first.findViewById(R.id.card_view).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof FindPetDetailsFragment);
    }

    @Test
    public void eachTabAsksForItsOwnListAndEmptyOrFailedRepliesSaySo() {
        Requests.answer(requests.ofType("searchall"), "{\"response\":{\"code\":100}}");
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordLayout).getVisibility());

        ((RadioGroup) activity.findViewById(R.id.exploreHeader)).check(R.id.adoptionBtn);
        TestApp.idle();
        Request<?> adoptions = requests.ofType("searchadoptsale");
        Requests.fail(adoptions);
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llServerError).getVisibility());

        ((RadioGroup) activity.findViewById(R.id.exploreHeader)).check(R.id.lostBtn);
        TestApp.idle();
        Request<?> lost = requests.ofType("searchlostfoundpet");
        Requests.answer(lost, "{\"response\":{\"code\":200,\"lostlisting\":[" + String.format(ROW, "13", "Lost", "Grey cat lost") + "]}}");
        TestApp.idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.adoptionList)).getAdapter().getItemCount());
    }
}
