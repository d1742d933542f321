package com.telvavan.pawpular.ui.fragments.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 30: from the provider dashboard the provider opens the profile and edits the about text. */
@RunWith(RobolectricTestRunner.class)
public class ProviderProfileEditTest {

    @Test
    public void aboutTextIsSavedAndTheProfileReloads() {
        TestApp.reset();
        TestApp.login();
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"S\"}");
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        Requests.answer(requests.ofType("serviceuserprofilebyId"), "{\"response\":{\"code\":200,\"result\":"
                + "{\"profile\":{\"id\":\"1\",\"business_desc\":\"Walks daily\"},\"timelineImages\":[]}}}");
        TestApp.idle();

        activity.getCurrentFragment().getView().findViewById(R.id.tvUpdateAboutYou).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof UpdateAboutFragment);
        EditText about = activity.getCurrentFragment().getView().findViewById(R.id.edAbout);
        assertEquals("Walks daily", about.getText().toString());
        about.setText("Walks and grooming");
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();

        String body = Requests.body(requests.ofType("updateprofile")).replace(" ", "");
        assertTrue(body, body.contains("\"business_desc\":\"Walksandgrooming\""));
        int loads = requests.types().lastIndexOf("serviceuserprofilebyId");
        Requests.answer(requests.ofType("updateprofile"), "{\"response\":{\"code\":200,\"message\":\"Updated\"}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ViewProviderProfileFragment);
        assertTrue(requests.types().toString(), requests.types().lastIndexOf("serviceuserprofilebyId") > loads);
    }
}
