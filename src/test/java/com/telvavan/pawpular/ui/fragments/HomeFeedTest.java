/*
 * Tests the logged-in home feed: the first "get_homepage_post" request, how its reply fills the
 * cards, the text shown for code 100, and the links that tags and mentions get in titles and
 * comment previews. Unlike the list tests elsewhere, a single TestApp.idle after each reply is
 * enough here. The tag tests run in native graphics mode so the TextView has a real Layout; tap
 * uses it to place a touch on a given word, and linked lists the InternalURLSpan ranges of a text.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.spantext.InternalURLSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
    }

    @Test
    public void theFirstPageOfPostsFillsTheFeed() {
        Request<?> page = requests.ofType("get_homepage_post");
        // page_no goes out as the string "1", not a number.
        assertTrue(Requests.body(page), Requests.body(page).replace(" ", "").contains("\"page_no\":\"1\""));

        Requests.answer(page, "{\"response\":{\"code\":200,\"allhomeposts\":["
                + "{\"id\":\"11\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex Owner\",\"favoritecount\":\"3\",\"commentcount\":\"1\",\"funnycount\":\"0\",\"sharecount\":\"0\",\"title\":\"Walk\"},"
                + "{\"id\":\"12\",\"postedbyid\":\"3\",\"post_for\":\"U\",\"postedbyusername\":\"tom\",\"postedbydisplayname\":\"Tom\",\"favoritecount\":\"0\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"0\",\"title\":\"Nap\"}]}}");
        TestApp.idle();

        RecyclerView feed = activity.findViewById(R.id.postRecyclerView);
        // Two posts give two cards; the first shows the display name, not the username, and its
        // favoritecount as the like count.
        assertEquals(2, feed.getAdapter().getItemCount());
        View first = feed.getLayoutManager().findViewByPosition(0);
        assertEquals("Rex Owner", ((TextView) first.findViewById(R.id.username)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.likeCount)).getText().toString());
        // The progress bar is hidden once the reply is handled.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void codeHundredSaysNothingOfTheCategoryIsFollowed() {
        Requests.answer(requests.ofType("get_homepage_post"), "{\"response\":{\"code\":100}}");
        TestApp.idle();

        TextView noRecord = activity.findViewById(R.id.noRecord);
        assertEquals(View.VISIBLE, noRecord.getVisibility());
        // Code 100 shows the no-record text, checked word for word, and leaves the feed empty.
        assertEquals("No All followed yet!", noRecord.getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.postRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBusinessTagInATitleLinksTheWholeNameAndATapLooksItUp() {
        // CreatePostFragment sends a "##" business name with its spaces as PAW$; the card shows spaces.
        Requests.answer(requests.ofType("get_homepage_post"), "{\"response\":{\"code\":200,\"allhomeposts\":["
                + "{\"id\":\"11\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex Owner\",\"favoritecount\":\"0\",\"commentcount\":\"0\",\"funnycount\":\"0\",\"sharecount\":\"0\","
                + "\"title\":\"Trim at ##SunnyPAW$PawsPAW$Grooming and ##Otto'sPAW$DogPAW$Spa with @@pip-squeak #grooming\"}]}}");
        TestApp.idle();

        TextView title = onCard(R.id.postTitle);
        assertEquals("Trim at ##Sunny Paws Grooming and ##Otto's Dog Spa with @@pip-squeak #grooming", title.getText().toString());
        // Each linked piece drops one marker: "@@pip-squeak" is linked as "@pip-squeak", "##Sunny
        // Paws Grooming" as "#Sunny Paws Grooming", and "#grooming" as "grooming"; the pieces
        // appear in the order getSpans returns them.
        assertEquals("@pip-squeak|#Sunny Paws Grooming|#Otto's Dog Spa|grooming|", linked(title));

        // A finger's tap on "Dog" looks the business up by its whole name, one on "squeak" the pet.
        tap(title, "Dog");
        String body = Requests.body(requests.ofType("Searchuserbyname"));
        // The lookup sends the business's whole name with both of its markers, even though the tap
        // landed on one word of it.
        assertTrue(body, body.contains("\"name\":\"##Otto's Dog Spa\""));
        tap(title, "squeak");
        body = Requests.body(requests.ofType("Searchuserbyname"));
        assertTrue(body, body.contains("\"name\":\"@@pip-squeak\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentPreviewLinksItsHashtagAndMentionBesideItsAuthor() {
        Requests.answer(requests.ofType("get_homepage_post"), "{\"response\":{\"code\":200,\"allhomeposts\":["
                + "{\"id\":\"11\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"postedbyusername\":\"rex\",\"postedbydisplayname\":\"Rex Owner\",\"favoritecount\":\"0\",\"commentcount\":\"1\",\"funnycount\":\"0\",\"sharecount\":\"0\","
                + "\"postcomments\":[{\"cmtId\":\"5\",\"userid\":\"3\",\"username\":\"tom\",\"comment\":\"love the #foamparty @ann-lee\"}]}]}}");
        TestApp.idle();

        TextView preview = onCard(R.id.commentData1);
        // The preview links the author's username, then the mention and the hashtag, each without
        // its marker.
        assertEquals("tom|ann-lee|foamparty|", linked(preview));
        tap(preview, "ann-lee");
        String body = Requests.body(requests.ofType("Searchuserbyname"));
        assertTrue(body, body.contains("\"name\":\"@ann-lee\""));
        tap(preview, "foamparty");
        // A tap on a hashtag opens HashtagPostListingFragment instead of sending a search.
        assertTrue(activity.getCurrentFragment() instanceof HashtagPostListingFragment);
        // After going back, the card is looked up again with onCard instead of reusing the old
        // view.
        activity.onBackPressed();
        TestApp.idle();
        tap(onCard(R.id.commentData1), "tom");
        assertTrue(activity.getCurrentFragment() instanceof ProfileFragment);
    }

    /** The text view of this id on the feed's first card. */
    private TextView onCard(int id) {
        // Expects position 0 to be laid out; findViewByPosition returns null otherwise, and this
        // line throws.
        return ((RecyclerView) activity.findViewById(R.id.postRecyclerView)).getLayoutManager().findViewByPosition(0).findViewById(id);
    }

    /** The linked pieces of the view's text, each followed by '|'. */
    private static String linked(TextView view) {
        Spanned text = (Spanned) view.getText();
        StringBuilder linked = new StringBuilder();
        // Searches the whole text, so every InternalURLSpan is listed.
        for (InternalURLSpan span : text.getSpans(0, text.length(), InternalURLSpan.class)) {
            linked.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append('|');
        }
        return linked.toString();
    }

    /** A finger's tap on the second letter of word in the view's text. */
    private static void tap(TextView view, String word) {
        Layout layout = view.getLayout();
        // Uses indexOf + 1, the word's second letter, so the touch lands inside the link and not
        // on its boundary with the character before it; indexOf finds the first match, so the word
        // should not appear earlier in the text.
        int at = view.getText().toString().indexOf(word) + 1, line = layout.getLineForOffset(at);
        // x is the letter's horizontal position plus the left padding; y is the middle of its line
        // plus the top padding.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at), y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle();
    }
}
