package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.DocumentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The post screen the camera and gallery end on, given a photo the test writes. The camera and
 * gallery before it need a device; the media upload after the server's answer goes to S3 and is
 * not reached here.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    @Test
    public void aPhotoPostNeedsAProfileAndIsSentAsAnImagePost() throws Exception {
        TestApp.reset();
        TestApp.login();
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();

        File photo = new File(activity.getCacheDir(), "post.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DocumentObject document = new DocumentObject();
        document.purpose = DocumentObject.createpost;
        document.imageUrl = photo.getPath();
        // The camera and gallery before this screen (CameraActivity, AlbumFragment) need a device.
        activity.replaceFragment(CreatePostFragment.newInstance(document));
        TestApp.idle();
        View screen = activity.getCurrentFragment().getView();

        screen.findViewById(R.id.post).performClick();
        TestApp.idle();
        assertEquals("Select any profile", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addPost"));

        // The post-to picker (TagFragment) lists the profiles the server names; the user ticks
        // their own and taps Done.
        screen.findViewById(R.id.post_to).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof TagFragment);
        Requests.answer(requests.ofType("postto"), "{\"response\":{\"code\":200,\"result\":[{\"type\":\"U\","
                + "\"id\":\"1\",\"username\":\"me\",\"displayname\":\"Me\",\"profile_thumb_img\":\"\"}]}}");
        TestApp.idle();
        RecyclerView rows = activity.findViewById(R.id.petsRecyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.rightButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof CreatePostFragment);
        screen = activity.getCurrentFragment().getView();
        ((EditText) screen.findViewById(R.id.description)).setText("Walk in the park");
        screen.findViewById(R.id.post).performClick();

        // The upload queue sends the post from its own thread.
        Request<?> add = null;
        for (int i = 0; i < 1000 && add == null; i++) {
            Thread.sleep(10);
            add = requests.has("addPost") ? requests.ofType("addPost") : null;
        }
        assertNotNull(requests.types().toString(), add);
        String body = Requests.body(add).replace(" ", "");
        assertTrue(body, body.contains("\"title\":\"Walkinthepark\"") && body.contains("\"data_type\":\"0\"")
                && body.contains("\"postouser\":\"1\""));

        // A failed send ends the upload, so the queue is free for the next post.
        Requests.fail(add);
        TestApp.idle();
    }
}
