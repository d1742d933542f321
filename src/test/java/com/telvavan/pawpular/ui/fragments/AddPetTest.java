/*
 * Tests the add-pet screen reached from More for a logged-in user. It covers linking an existing
 * pet by username and the checks that stop a request being sent. With the switch on, the username
 * goes out in a petalredyadded list in an addpet request; a 200 answer shows the server's message
 * and returns to MoreFragment. With the switch off, a new pet without an image is refused before
 * sending. A too-short username is also refused, and a 417 answer keeps the screen open with the
 * unknown-username message.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.kotlin.ui.fragment.MoreFragment;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddPetTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        // Each click is followed by idle so the fragment transaction is done before the next view
        // is looked up; the add-pet row exists only once the More screen is shown.
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.llAddPet).performClick();
        TestApp.idle();
    }

    @Test
    public void linkingAPetByItsUsernameSendsAddpetAndCloses() {
        CompoundButton haveUsername = activity.findViewById(R.id.switchButton);
        haveUsername.setChecked(true);
        ((EditText) activity.findViewById(R.id.edPetUsernamne)).setText("buddy_1");
        TestApp.idle();
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();

        Request<?> addpet = requests.ofType("addpet");
        String body = Requests.body(addpet).replace(" ", "");
        assertTrue(body, body.contains("\"petalredyadded\":[{\"petusername\":\"buddy_1\"}]"));
        // The answer carries code 200 and the message "Pet linked", which the toast must repeat,
        // so the toast text is taken from the response.
        Requests.answer(addpet, "{\"response\":{\"code\":200,\"message\":\"Pet linked\",\"id\":15,\"enc_id\":\"e15\"}}");
        TestApp.idle();

        assertEquals("Pet linked", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof MoreFragment);
    }

    @Test
    public void newPetWithoutImageIsNotSentAndUnknownUsernameIsReported() {
        ((EditText) activity.findViewById(R.id.edPetUsernamne)).setText("buddy_1");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.pet_image_error), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addpet"));

        ((CompoundButton) activity.findViewById(R.id.switchButton)).setChecked(true);
        ((EditText) activity.findViewById(R.id.edPetUsernamne)).setText("no");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.petname_should_be_greater), ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addpet"));

        ((EditText) activity.findViewById(R.id.edPetUsernamne)).setText("nobody_9");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        // A 417 answer is shown with the app's own pet_username_not_exists string rather than the
        // server's "no", and the add-pet screen stays current.
        Requests.answer(requests.ofType("addpet"), "{\"response\":{\"code\":417,\"message\":\"no\"}}");
        TestApp.idle();
        assertEquals(activity.getString(R.string.pet_username_not_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof AddPetFragment);
    }
}
