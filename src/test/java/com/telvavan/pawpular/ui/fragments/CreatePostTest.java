package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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

        // What the post-to picker (TagFragment) hands back: the user's own profile.
        List<TagFragment.Tags> postTo = new ArrayList<>();
        postTo.add(new TagFragment.Tags("@me", "1", "", false, false, "user", "Me"));
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedtags, 0, postTo);
        ((EditText) screen.findViewById(R.id.description)).setText("Walk in the park");
        screen.findViewById(R.id.post).performClick();

        // The upload queue sends the post from its own thread.
        Request<?> add = null;
        for (int i = 0; i < 300 && add == null; i++) {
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
