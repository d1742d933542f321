package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.google.gson.Gson;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.model.ProfileData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The own profile's edit screen, opened as the profile header's edit button opens it. */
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
        // What the login stores about the user; is_login is the kind of account.
        PreferenceStore.getInstance().setUserDetail("{\"userid\":\"1\",\"is_login\":\"" + loginKind + "\"}");
        ProfileData me = new Gson().fromJson("{\"userid\":\"1\",\"username\":\"me\",\"displayname\":\"Me\",\"email\":\"me@example.com\","
                + "\"mobile\":\"\",\"privacy\":\"0\",\"profile_thumbimg\":\"\",\"profile_img\":\"\"}", ProfileData.class);
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle b = new Bundle();
        b.putParcelable("profileData", me);
        fragment.setArguments(b);
        activity.replaceFragment(fragment);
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
