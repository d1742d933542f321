package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** The own profile's edit screen: More, the user's picture, then the profile header's edit button. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
    }

    private void open(String loginKind) {
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.getCurrentFragment().getView().findViewById(R.id.userImage).performClick();
        TestApp.idle();
        // What the login stores about the user; is_login is the kind of account.
        PreferenceStore.getInstance().setUserDetail("{\"userid\":\"1\",\"is_login\":\"" + loginKind + "\"}");
        Requests.answer(requests.ofType("myProfile"), "{\"response\":{\"code\":200,\"myprofile\":{\"userid\":\"1\",\"username\":\"me\",\"displayname\":\"Me\",\"email\":\"me@example.com\","
                + "\"mobile\":\"\",\"privacy\":\"0\",\"profile_thumbimg\":\"\",\"profile_img\":\"\"},\"postdata\":[]}}");
        TestApp.idle();
        RecyclerView header = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        header.getLayoutManager().findViewByPosition(0).findViewById(R.id.shareButton).performClick();
        TestApp.idle();
    }

    @Test
    public void savingSendsTheNewNameAndLeavesTheScreen() {
        open("E");
        assertEquals("me", ((EditText) activity.findViewById(R.id.edUsename)).getText().toString());
        ((EditText) activity.findViewById(R.id.edDisplayname)).setText("Rex Owner");
        activity.findViewById(R.id.updateButton).performClick();

        Request<?> update = requests.ofType("updateUserprofile");
        String body = Requests.body(update).replace(" ", "");
        assertTrue(body, body.contains("\"display_name\":\"RexOwner\"") && body.contains("\"username\":\"me\""));
        Requests.answer(update, "{\"response\":{\"code\":200,\"message\":\"Profile updated\",\"userinfo\":{\"userid\":\"1\",\"is_login\":\"E\"}}}");
        TestApp.idle();
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getCurrentFragment() instanceof EditProfileFragment);
    }

    @Test
    public void aUserWithNoPetsOpensTheScreenToHideAPet() {
        open("E");
        activity.findViewById(R.id.flHiddenPets).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof HiddenPetsFragment);
        activity.findViewById(R.id.addButton).performClick();
        TestApp.idle();
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof HidePetsFragment);
    }

    @Test
    public void aMissingUsernameOrABusinessMobileBlocksTheSave() {
        open("B");
        ((EditText) activity.findViewById(R.id.edUsename)).setText("");
        activity.findViewById(R.id.updateButton).performClick();
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edUsename)).setText("me");
        activity.findViewById(R.id.updateButton).performClick();
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("updateUserprofile"));
    }
}
