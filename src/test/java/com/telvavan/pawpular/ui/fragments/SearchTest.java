/*
 * Checks that typing on tab 3 of the search screen sends one search request for that text and that
 * the reply's rows fill the users page. The test polls with short sleeps and TestApp.idle() rather
 * than idling once, because the search runs on a debounce timer's thread and the reply is parsed
 * off the main thread. Requests are found by scanning their bodies, since the tabs also send their
 * own searches with an empty text.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typingOnTheUsersTabSearchesUsersAndListsThem() throws InterruptedException {
        TestApp.reset();
        TestApp.login();
        Requests requests = Requests.catchAll();
        MainActivity activity = TestApp.start();

        activity.findViewById(R.id.action_search).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
        Fragment search = activity.getCurrentFragment();
        ((TabLayout) search.getView().findViewById(R.id.tabs)).getTabAt(3).select();
        // Changing tabs empties the search box, which clears the tab's list after the 600 ms pause.
        for (int i = 0; i < 100; i++) {
            // 100 waits of 10 ms give about one second, past the 600 ms pause, so the list is
            // cleared before the typing starts.
            Thread.sleep(10);
            TestApp.idle();
        }

        ((EditText) activity.findViewById(R.id.edSearchText)).setText("rex");
        // The search runs once typing pauses, on the debounce timer's thread. (The tabs load their
        // own lists with an empty search text first.)
        Request<?> typed = null;
        // Waits up to 1000 times 10 ms, about 10 seconds, scanning every captured request for one
        // whose body, spaces stripped, holds textsearch rex.
        for (int i = 0; i < 1000 && typed == null; i++) {
            Thread.sleep(10);
            for (Request<?> r : requests.queued) {
                if (Requests.body(r).replace(" ", "").contains("\"textsearch\":\"rex\"")) {
                    typed = r;
                }
            }
        }
        String body = Requests.body(typed).replace(" ", "");
        // The body carries both an allSearch type and a user type.
        assertTrue(body, body.contains("\"type\":\"allSearch\"") && body.contains("\"type\":\"user\""));

        // Two user results, so the list must end up with 2 rows.
        Requests.answer(typed, "{\"response\":{\"code\":200,\"searchresult\":["
                + "{\"id\":\"2\",\"type\":\"user\",\"username\":\"rex\",\"displayname\":\"Rex\",\"is_follow\":\"0\"},"
                + "{\"id\":\"3\",\"type\":\"user\",\"username\":\"rexy\",\"displayname\":\"Rexy\",\"is_follow\":\"1\"}]}}");
        UserlistFragment users = null;
        // The users page is found among the search fragment's child pages.
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            if (page instanceof UserlistFragment) {
                users = (UserlistFragment) page;
            }
        }
        RecyclerView list = users.getView().findViewById(R.id.recyclerView);
        // The answer is parsed on a thread of its own, which then posts the rows to the list.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            TestApp.idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
