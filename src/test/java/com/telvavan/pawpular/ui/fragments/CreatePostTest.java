/*
 * Drives post creation end to end under Robolectric. openPostScreen writes two small JPEGs into
 * the shared DCIM/Camera folder and registers Gallery as the MediaStore provider, so the app's
 * album and photo lists read those files. It then taps through the camera, album, photo and edit
 * screens until CreatePostFragment is current. Each test must call openPostScreen first, since
 * that also sets the requests field through which a test reads request bodies and decides when
 * each is answered or failed. waitFor, tap and layout cover the background loading and the lists
 * that have no size of their own in the test window.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * A photo from the gallery goes from the toolbar's Camera through the album, the photo and its
 * edit screen to the post screen, and is posted. The media upload after the server's answer goes
 * to S3 and is not reached here.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    /** The device's gallery: MediaStore's provider with the pictures in DCIM/Camera, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Builds a fresh cursor from the files on disk at each query, so it sees exactly what
         * openPostScreen has written.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The folder must exist before the first query, which openPostScreen's mkdirs ensures;
            // listFiles gives null for a missing folder.
            File[] photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
            // Sorting by name puts IMG_1 before IMG_2, and the loop walks the array from its end,
            // so IMG_2 comes out first.
            Arrays.sort(photos);
            // The URI check sits in the loop condition, so a query on any other URI never adds a
            // row and returns an empty cursor with the asked-for columns.
            for (int i = photos.length - 1; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i >= 0; i--) {
                // _ID is the index plus one, so IMG_2 gets _ID 2 and IMG_1 gets _ID 1. All photos
                // share one bucket named Camera. RowBuilder.add by column name skips any column
                // the caller's projection left out.
                cursor.newRow().add(MediaStore.Images.Media._ID, i + 1).add(MediaStore.Images.Media.BUCKET_ID, 7)
                        .add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera").add(MediaStore.Images.Media.DATA, photos[i].getPath())
                        .add(MediaStore.Images.Media.DATE_TAKEN, photos[i].lastModified()).add(MediaStore.Images.Media.ORIENTATION, 0);
            }
            return cursor;
        }

        /**
         * Returning true reports the provider as loaded; there is nothing to prepare because query
         * reads the disk each time.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The gallery is read-only: insert returns no URI, and delete and update report no rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Set by openPostScreen before the app starts; tests find requests in it by type and answer or
     * fail them themselves.
     */
    private Requests requests;

    /** From the toolbar's Camera through the gallery's album, a photo and its edit screen to the post screen. */
    private CameraActivity openPostScreen() throws Exception {
        // Resetting before logging in gives each test the same signed-in start, whatever an
        // earlier test left.
        TestApp.reset();
        TestApp.login();
        // The three permissions are granted before the app starts, so the flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        // Each file is a real JPEG compressed at quality 90 from a 40 by 30 bitmap, not an empty
        // file, so the app has an image to decode.
        for (String name : new String[]{"IMG_1.jpg", "IMG_2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, name))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Registered before the app starts, so MediaStore's authority resolves to Gallery from the
        // first query on.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Set before start, so requests sent while MainActivity starts up are held as well.
        requests = Requests.catchAll();
        MainActivity main = TestApp.start();

        main.findViewById(R.id.sliderBtn).performClick();
        // The slider button only records an intent for CameraActivity. The test builds the
        // activity from that intent and takes it through setup itself.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.idle();
        activity.findViewById(R.id.galleryButton).performClick();
        TestApp.idle();
        RecyclerView albums = activity.findViewById(R.id.albumRecyclerListView);
        // Albums load in the background, so the test keeps running the looper until the adapter
        // holds two entries, or fails.
        waitFor(() -> albums.getAdapter().getItemCount() == 2);
        // Position 1 must open AlbumDetailFragment, whose list then shows the two test photos.
        tap(albums, 1);
        assertTrue(activity.getCurrentFragment() instanceof AlbumDetailFragment);
        // The detail list reuses the albumRecyclerListView id, so the lookup is scoped to the
        // detail fragment's own view.
        RecyclerView photos = activity.getCurrentFragment().getView().findViewById(R.id.albumRecyclerListView);
        assertEquals(2, photos.getAdapter().getItemCount());
        tap(photos, 0);
        assertTrue(activity.getCurrentFragment() instanceof ImageEditFragment);
        View edit = activity.getCurrentFragment().getView();
        // Save is pressed only once the progress bar is gone, so it acts on the loaded photo.
        waitFor(() -> edit.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        edit.findViewById(R.id.saveBtn).performClick();
        // The switch to CreatePostFragment happens asynchronously after save, hence another wait.
        waitFor(() -> activity.getCurrentFragment() instanceof CreatePostFragment);
        return activity;
    }

    @Test
    public void aGalleryPhotoIsEditedAndPostedToTheChosenProfile() throws Exception {
        CameraActivity activity = openPostScreen();
        View screen = activity.getCurrentFragment().getView();

        // With no profile chosen, posting must only show the toast and send no addPost.
        screen.findViewById(R.id.post).performClick();
        TestApp.idle();
        assertEquals("Select any profile", ShadowToast.getTextOfLatestToast());
        assertFalse(requests.has("addPost"));

        // The post-to picker (TagFragment) lists the profiles the server names; the user ticks
        // their own and taps Done.
        screen.findViewById(R.id.post_to).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof TagFragment);
        // One user profile with id 1 is the only row, and its id is what the post must later
        // carry.
        Requests.answer(requests.ofType("postto"), "{\"response\":{\"code\":200,\"result\":[{\"type\":\"U\","
                + "\"id\":\"1\",\"username\":\"me\",\"displayname\":\"Me\",\"profile_thumb_img\":\"\"}]}}");
        TestApp.idle();
        RecyclerView rows = activity.findViewById(R.id.petsRecyclerView);
        // A list in the test window has no size until laid out, and
        // findViewHolderForAdapterPosition gives no holder for unbound rows. Each list is
        // therefore laid out before its rows are read.
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.rightButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof CreatePostFragment);
        // Read again after the picker closes, so the view belongs to the CreatePostFragment shown
        // now.
        screen = activity.getCurrentFragment().getView();
        ((EditText) screen.findViewById(R.id.description)).setText("Walk in the park");
        screen.findViewById(R.id.post).performClick();

        // The upload queue sends the post from its own thread.
        waitFor(() -> requests.has("addPost"));
        Request<?> add = requests.ofType("addPost");
        // Spaces are stripped so the match does not depend on JSON formatting; for the same reason
        // the title is matched as Walkinthepark. postouser 1 is the id from the picker's answer.
        String body = Requests.body(add).replace(" ", "");
        assertTrue(body, body.contains("\"title\":\"Walkinthepark\"") && body.contains("\"data_type\":\"0\"")
                && body.contains("\"postouser\":\"1\""));
        // The activity is finishing as soon as the post is queued, before any reply to addPost.
        assertTrue(activity.isFinishing());

        // A failed send ends the upload, so the queue is free for the next post.
        Requests.fail(add);
        TestApp.idle();
    }

    @Test
    public void twoHashesSuggestAFollowedBusinessAndTappingItTagsIt() throws Exception {
        CameraActivity activity = openPostScreen();
        EditText description = activity.getCurrentFragment().getView().findViewById(R.id.description);
        // Appending one character at a time and running the looper after each lets the text
        // watcher react to every keystroke, not to the whole string at once.
        for (char c : "Trim at ##Sun".toCharArray()) {
            description.getText().append(c);
            TestApp.idle();
        }
        // What follows "##" searches the businesses the user follows.
        Request<?> search = requests.ofType("myfollowingbusiness");
        // The search carries only the text after the two hashes, here Sun.
        assertTrue(Requests.body(search), Requests.body(search).replace(" ", "").contains("\"search\":\"Sun\""));
        // One business with id 2 comes back as the only suggestion.
        Requests.answer(search, "{\"response\":{\"code\":200,\"result\":[{\"id\":\"2\",\"login_type\":\"B\","
                + "\"business_name\":\"Sunny Paws Grooming\",\"business_profile\":\"\"}]}}");
        TestApp.idle();
        RecyclerView suggestions = activity.findViewById(R.id.listView);
        layout(suggestions);
        TextView name = suggestions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.username);
        assertEquals("Sunny Paws Grooming", name.getText().toString());
        name.performClick();
        TestApp.idle();
        // Picking it replaces the partial Sun after ## with the full name and adds a trailing
        // space.
        assertEquals("Trim at ##Sunny Paws Grooming ", description.getText().toString());
    }

    @Test
    public void aPickedHashtagReplacesOnlyTheWordTypedAfterTheHash() throws Exception {
        CameraActivity activity = openPostScreen();
        EditText description = activity.getCurrentFragment().getView().findViewById(R.id.description);
        // Typing the lone # already sends an allSearch, answered here with two tags before more is
        // typed.
        for (char c : "The cat at #".toCharArray()) {
            description.getText().append(c);
            TestApp.idle();
        }
        Requests.answer(requests.ofType("allSearch"), "{\"response\":{\"code\":200,\"searchresult\":["
                + "{\"hash_tag\":\"cats\",\"count\":\"3\"},{\"hash_tag\":\"dogs\",\"count\":\"2\"}]}}");
        TestApp.idle();
        // Two more letters follow the #, so the search read next must carry ca.
        for (char c : "ca".toCharArray()) {
            description.getText().append(c);
            TestApp.idle();
        }
        // What follows the '#' searches the hashtags.
        Request<?> search = requests.ofType("allSearch");
        assertTrue(Requests.body(search), Requests.body(search).replace(" ", "").contains("\"textsearch\":\"ca\""));
        Requests.answer(search, "{\"response\":{\"code\":200,\"searchresult\":[{\"hash_tag\":\"cats\",\"count\":\"3\"}]}}");
        TestApp.idle();
        RecyclerView suggestions = activity.findViewById(R.id.listView);
        layout(suggestions);
        TextView tag = suggestions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.username);
        assertEquals("#cats", tag.getText().toString());
        tag.performClick();
        TestApp.idle();
        // Only the ca after the hash becomes cats; the word cat earlier in the text stays as
        // typed.
        assertEquals("The cat at #cats ", description.getText().toString());
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms each. The sleep gives background threads time to work, and
        // idle runs whatever they posted to the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Gives the list an exact 720 by 1280 size, so it binds and places its rows whatever space the
     * test window left it.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /** A finger's tap on the list's row, which RecyclerListView reports to its item listener. */
    private static void tap(RecyclerView list, int position) {
        layout(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre is in the list's coordinates, because getLeft and getTop are relative to the
        // list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart read as a tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle();
    }
}
