package com.telvavan.pawpular.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Entry point: an image shared from another app becomes a post (addPost). */
@RunWith(RobolectricTestRunner.class)
public class NativeShareActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Intent share;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        File image = folder.newFile("dog.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
    }

    @Test
    public void sharedImageWithTitleIsPosted() throws InterruptedException {
        TestApp.login();
        Requests requests = Requests.catchAll();
        NativeShareActivity activity = Robolectric.buildActivity(NativeShareActivity.class, share).setup().get();
        TestApp.idle();

        ((EditText) activity.findViewById(R.id.edit_image)).setText("My dog");
        activity.findViewById(R.id.share_image).performClick();
        for (int i = 0; i < 50 && !requests.has("addPost"); i++) {
            Thread.sleep(100);
        }
        Request<?> addPost = requests.ofType("addPost");
        String body = Requests.body(addPost);
        assertTrue(body, body.contains("\"title\":\"My dog\""));
        assertTrue(body, body.contains("\"data_type\":\"0\""));
        assertTrue(body, body.contains("\"postouser\":\"1\""));
        // FileUpload is one queue for the whole app: ending this upload frees it for later tests.
        Requests.fail(addPost);
        TestApp.idle();
    }

    @Test
    public void loggedOutShareOpensTheAppInstead() {
        Requests.catchAll();
        NativeShareActivity activity = Robolectric.buildActivity(NativeShareActivity.class, share).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
