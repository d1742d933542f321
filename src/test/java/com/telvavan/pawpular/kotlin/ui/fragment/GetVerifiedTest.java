/*
 * Drives GetVerifiedFragment in a started MainActivity while Volley requests are caught by
 * Requests. The background-check line must show the US price from the stored list, and the
 * other-platform screen must load saved links, send the edited ones and toast the server's
 * message. setUp seeds the price list, catches requests before start, then swaps the fragment in
 * directly.
 */
package com.telvavan.pawpular.kotlin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetVerifiedTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // Two countries with different prices, so the asserted 25 can only come from the US entry
        // and not from CA's 30.
        PreferenceStore.getInstance().setBgPriceData("[{\"b_country\":\"CA\",\"old_price\":\"30\"},{\"b_country\":\"US\",\"old_price\":\"25\"}]");
        // Catching before start means the fragment's first requests are queued here too.
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Nothing in the first commit shows GetVerifiedFragment (YourServicesFragment builds one and never opens it).
        activity.replaceFragment(new GetVerifiedFragment());
        TestApp.idle();
    }

    @Test
    public void backgroundCheckShowsTheCountrysPriceAndOtherPlatformLinksAreSaved() throws Exception {
        TextView bgCheck = activity.findViewById(R.id.tvBgCheck);
        assertEquals("Background Check 25 USD introductory offer", bgCheck.getText().toString());

        activity.findViewById(R.id.tvOther).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof OtherPlateformUrlFragment);
        // The profile answer carries only social_profile_1, which must land in the first link
        // field.
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":{\"profile\":"
                + "{\"social_profile_1\":\"https://walkers.example/ann\"}}}}");
        EditText first = activity.findViewById(R.id.edProfile1);
        // Waits up to 10 s (200 rounds of 50 ms) for the field to fill, idling between sleeps so
        // posted work runs.
        for (int i = 0; i < 200 && first.getText().length() == 0; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        assertEquals("https://walkers.example/ann", first.getText().toString());

        ((EditText) activity.findViewById(R.id.edProfile2)).setText("https://sitters.example/ann");
        activity.findViewById(R.id.btnSave).performClick();
        Request<?> save = requests.ofType("updatesociallinks");
        String body = Requests.body(save);
        // Both the loaded link and the newly typed one must be in the save body, so the save sends
        // every field, not only the edited one.
        assertTrue(body, body.contains("walkers.example/ann") && body.contains("sitters.example/ann"));
        Requests.answer(save, "{\"response\":{\"code\":200,\"message\":\"Links saved\"}}");
        TestApp.idle();
        // The toast text comes from the answer's message, not from a string resource.
        assertEquals("Links saved", ShadowToast.getTextOfLatestToast());
    }
}
