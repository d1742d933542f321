/*
 * Checks that an image share reaching NativeShareActivity without a stored login is passed on to
 * MainActivity, and that the share screen finishes. setUp writes a real 40×30 PNG into a JUnit
 * temporary folder and puts its file Uri in EXTRA_STREAM with an image/png type. This makes the
 * intent look like a share sent from another app. No login is stored after TestApp.reset().
 */
package com.telvavan.pawpular.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.android.volley.Requests;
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
    public void loggedOutShareOpensTheAppInstead() {
        Requests.catchAll();
        NativeShareActivity activity = Robolectric.buildActivity(NativeShareActivity.class, share).setup().get();
        // getNextStartedActivity returns the intent the share activity launched. The test expects
        // it to name MainActivity and expects the share activity to be finishing itself.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
