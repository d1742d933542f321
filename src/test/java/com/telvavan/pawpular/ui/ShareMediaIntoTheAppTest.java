/*
 * Exercises NativeShareActivity for a logged-in user in two ways: which share intents the activity
 * is offered for, and posting a shared JPEG. setUp writes a 40×30 JPEG to a temporary folder,
 * sends it as EXTRA_STREAM in an explicit ACTION_SEND intent, and starts the activity with the
 * recorder already in place. The post test works in three steps. First it checks that an empty
 * title gives a toast and no addPost request. Then it polls until the request appears. Finally it
 * fails the request to see the error toast and the screen closing.
 */
package com.telvavan.pawpular.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareMediaIntoTheAppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Requests requests;
    private NativeShareActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.login();
        File photo = folder.newFile("dog.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The intent names the activity directly, so the activity starts even without a filter
        // match; whether the filters match is checked separately by offered().
        Intent shared = new Intent(RuntimeEnvironment.getApplication(), NativeShareActivity.class)
                .setAction(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        requests = Requests.catchAll();
        activity = Robolectric.buildActivity(NativeShareActivity.class, shared).setup().get();
        TestApp.idle();
    }

    @Test
    public void theAppIsOfferedForTheSharesItsScreenHandles() {
        assertTrue(offered(new Intent(Intent.ACTION_SEND).setType("image/jpeg")));
        assertTrue(offered(new Intent(Intent.ACTION_SEND).setType("video/mp4")));
        // The screen reads one stream, so a share of many images is not offered to it.
        assertFalse(offered(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")));
    }

    /**
     * Asks the package manager which activities resolve the given intent and reports whether
     * NativeShareActivity is among them. The answer comes from the declared intent filters, not
     * from the started activity.
     */
    private boolean offered(Intent share) {
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
            if (info.activityInfo.name.equals(NativeShareActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSharedImageIsPostedWithItsTitle() throws Exception {
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.share_image).performClick();
        assertEquals("Please enter title", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addPost"));

        ((EditText) activity.findViewById(R.id.edit_image)).setText("Sunny walk");
        activity.findViewById(R.id.share_image).performClick();
        // The addPost request does not appear right after the click. The loop polls up to 200
        // times with 50 ms sleeps, about 10 seconds, running queued work on each pass, and stops
        // as soon as the request is recorded.
        for (int i = 0; i < 200 && !requests.has("addPost"); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        Request<?> post = requests.ofType("addPost");
        // With spaces removed, the title "Sunny walk" is matched as "Sunnywalk". The body must
        // also hold the expected data_type and postouser values for this image post.
        String body = Requests.body(post).replace(" ", "");
        assertTrue(body, body.contains("\"title\":\"Sunnywalk\"") && body.contains("\"data_type\":\"0\"")
                && body.contains("\"postouser\":\"1\""));

        // a failed post closes the share screen
        Requests.fail(post);
        // Idle lets the failure callback run before the toast text and the finishing state are
        // read.
        TestApp.idle();
        assertEquals("Post Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
