/*
 * Tests the comment screen opened from the comment count on the first card of the home feed. setUp
 * answers get_homepage_post with one post, id 11, so a card exists at position 0 to tap. The tests
 * cover three cases: comments loading from viewallcomments with a new one added from the
 * add_Comment answer; a blank comment not being sent while a rejected one shows the server's
 * message; and the @-name suggestions leaving the text alone when the @ was deleted before a name
 * is picked.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Comments, opened from a feed card's comment count. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        Requests.answer(requests.ofType("get_homepage_post"), "{\"response\":{\"code\":200,\"allhomeposts\":["
                + "{\"id\":\"11\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex\",\"favoritecount\":\"0\",\"commentcount\":\"1\",\"funnycount\":\"0\",\"sharecount\":\"0\"}]}}");
        TestApp.idle();
        RecyclerView feed = activity.findViewById(R.id.postRecyclerView);
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.commentCount).performClick();
        TestApp.idle();
    }

    @Test
    public void theCommentsLoadAndANewOneIsAdded() {
        assertTrue(activity.getCurrentFragment() instanceof CommentFragment);
        Request<?> load = requests.ofType("viewallcomments");
        // This check only needs the post id 11 to appear somewhere in the load request's body.
        assertTrue(Requests.body(load), Requests.body(load).contains("11"));
        Requests.answer(load, "{\"response\":{\"code\":200,\"allcomments\":["
                + "{\"cmtId\":\"5\",\"userid\":\"2\",\"username\":\"rex\",\"commentedby\":\"Rex\",\"comment\":\"Nice dog\",\"created_on\":\"now\"}]}}");
        TestApp.idle();
        RecyclerView comments = activity.findViewById(R.id.recyclerView);
        assertEquals(1, comments.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.edComment)).setText("Thanks!");
        activity.findViewById(R.id.btnSend).performClick();
        Request<?> add = requests.ofType("add_Comment");
        String body = Requests.body(add).replace(" ", "");
        assertTrue(body, body.contains("\"post_id\":\"11\"") && body.contains("\"comment\":\"Thanks!\""));
        // The answer holds the new comment, so the list grows from 1 to 2, and the input is
        // emptied after success.
        Requests.answer(add, "{\"response\":{\"code\":200,\"comments\":["
                + "{\"cmtId\":\"6\",\"userid\":\"1\",\"username\":\"me\",\"commentedby\":\"Me\",\"comment\":\"Thanks!\",\"created_on\":\"now\"}]}}");
        TestApp.idle();
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("", ((EditText) activity.findViewById(R.id.edComment)).getText().toString());
    }

    @Test
    public void aBlankCommentIsNotSentAndARejectedOneShowsTheServersMessage() {
        ((EditText) activity.findViewById(R.id.edComment)).setText("   ");
        activity.findViewById(R.id.btnSend).performClick();
        assertFalse(requests.has("add_Comment"));

        ((EditText) activity.findViewById(R.id.edComment)).setText("Hello");
        activity.findViewById(R.id.btnSend).performClick();
        // A code 400 answer shows the response's own message text as the toast.
        Requests.answer(requests.ofType("add_Comment"), "{\"response\":{\"code\":400,\"message\":\"Comments are off\"}}");
        TestApp.idle();
        assertEquals("Comments are off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNamePickedAfterTheAtSignWasDeletedLeavesTheTextAlone() {
        // The names offered after an @ come from this answer. It is given before typing, so "@rex"
        // is in the list when the @ is typed.
        Requests.answer(requests.ofType("get_all_username"), "{\"response\":{\"code\":200,\"allusername\":[\"@rex\"]}}");
        TestApp.idle();
        EditText comment = activity.findViewById(R.id.edComment);
        // The text is appended one character at a time, so each change is seen as typing and the @
        // makes the names list appear.
        for (char c : "Hi@".toCharArray()) {
            comment.getText().append(c);
        }
        RecyclerView names = activity.findViewById(R.id.searchRecyclerView);
        assertEquals(View.VISIBLE, names.getVisibility());
        // The '@' is deleted while the names are still shown, and then a name is tapped.
        comment.getText().delete(2, 3);
        // Measuring and laying out the list at 720×1280 makes the RecyclerView create its view
        // holders; without a layout pass, findViewHolderForAdapterPosition(0) has no holder to
        // return.
        names.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        names.layout(0, 0, 720, 1280);
        names.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.useName).performClick();
        TestApp.idle();
        // Because the @ is gone, picking the name must not insert anything, and the text stays
        // "Hi".
        assertEquals("Hi", comment.getText().toString());
    }
}
