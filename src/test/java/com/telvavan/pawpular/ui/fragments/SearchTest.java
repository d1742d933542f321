/*
 * Exercises the search screen's tabs: a typed user search, paging of the categories tab, also
 * after a failed request and after losing the network, and paging of the trending feed after a
 * pull-to-refresh. Each test logs in with every request caught, opens search, selects a tab by
 * index, answers that tab's request with generated rows and waits for them to be posted from the
 * parsing thread. The static activity is set by startApp and read by openTab, so startApp must run
 * first; the first test starts the app in a local variable and uses neither helper.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The running app, for the helpers. */
    private static MainActivity activity;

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
            // A hundred 10 ms passes, about a second, outlast the 600 ms pause so the cleared list
            // has settled before typing.
            Thread.sleep(10);
            TestApp.idle();
        }

        ((EditText) activity.findViewById(R.id.edSearchText)).setText("rex");
        // The search runs once typing pauses, on the debounce timer's thread. (The tabs load their
        // own lists with an empty search text first.)
        Request<?> typed = null;
        // Every queued request is scanned on each pass, up to about 10 seconds; if none carries
        // the text, typed stays null and the body read below fails the test.
        for (int i = 0; i < 1000 && typed == null; i++) {
            Thread.sleep(10);
            for (Request<?> r : requests.queued) {
                if (Requests.body(r).replace(" ", "").contains("\"textsearch\":\"rex\"")) {
                    typed = r;
                }
            }
        }
        String body = Requests.body(typed).replace(" ", "");
        // The users tab's search is an allSearch request whose type is user.
        assertTrue(body, body.contains("\"type\":\"allSearch\"") && body.contains("\"type\":\"user\""));

        // Two users come back, so the users tab should end with exactly two rows.
        Requests.answer(typed, "{\"response\":{\"code\":200,\"searchresult\":["
                + "{\"id\":\"2\",\"type\":\"user\",\"username\":\"rex\",\"displayname\":\"Rex\",\"is_follow\":\"0\"},"
                + "{\"id\":\"3\",\"type\":\"user\",\"username\":\"rexy\",\"displayname\":\"Rexy\",\"is_follow\":\"1\"}]}}");
        UserlistFragment users = null;
        // The users page is the UserlistFragment among the search screen's child fragments.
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

    @Test
    public void scrollingToTheEndOfAFullCategoriesPageAsksForTheNextPage() throws InterruptedException {
        Requests requests = startApp();
        // Tab 5 is the categories page.
        RecyclerView list = openTab(5, CategoriesListFragment.class).getView().findViewById(R.id.recyclerView);
        // Thirty categories are what the test name calls a full page, so reaching their end should
        // ask for page 2.
        Requests.answer(requests.ofType("get_category"), "{\"response\":{\"code\":200,\"allcategory\":[" + categories(1, 30) + "]}}");
        awaitRows(list, 30);

        TestApp.scrollToEnd(list);
        String body = Requests.body(requests.ofType("get_category"));
        assertTrue(body, body.contains("\"page_no\":2"));
    }

    @Test
    public void aCategoriesPageThatFailedIsAskedForAgainOnTheNextScroll() throws InterruptedException {
        Requests requests = startApp();
        RecyclerView list = openTab(5, CategoriesListFragment.class).getView().findViewById(R.id.recyclerView);
        Requests.answer(requests.ofType("get_category"), "{\"response\":{\"code\":200,\"allcategory\":[" + categories(1, 30) + "]}}");
        awaitRows(list, 30);
        TestApp.scrollToEnd(list);
        // The page 2 request is failed rather than answered, so the list stays at 30 rows.
        Request<?> second = requests.ofType("get_category");
        Requests.fail(second);
        TestApp.idle();

        // Back to the top and down to the end again.
        list.scrollToPosition(0);
        // The jump to the top only applies after a layout pass, so the next scroll reaches the end
        // anew.
        TestApp.layOut(list);
        TestApp.scrollToEnd(list);
        Request<?> again = requests.ofType("get_category");
        // Reference inequality shows a new page 2 request was sent, not the failed one read again.
        assertTrue(again != second);
        assertTrue(Requests.body(again), Requests.body(again).contains("\"page_no\":2"));
    }

    @Test
    public void aCategoriesPageAskedForWithNoNetworkIsAskedForAgainOnceOnline() throws InterruptedException {
        Requests requests = startApp();
        RecyclerView list = openTab(5, CategoriesListFragment.class).getView().findViewById(R.id.recyclerView);
        Requests.answer(requests.ofType("get_category"), "{\"response\":{\"code\":200,\"allcategory\":[" + categories(1, 30) + "]}}");
        awaitRows(list, 30);
        // The active network is saved so it can be put back after the offline scroll.
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Null active network info means the device reports no connection while the end is
        // reached.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestApp.scrollToEnd(list);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // Back to the top and down to the end again.
        list.scrollToPosition(0);
        TestApp.layOut(list);
        TestApp.scrollToEnd(list);
        String body = Requests.body(requests.ofType("get_category"));
        assertTrue(body, body.contains("\"page_no\":2"));
    }

    @Test
    public void aTrendingRefreshAfterAShortPageLetsTheNextPagesLoad() throws Exception {
        Requests requests = startApp();
        // Tab 0 is the trending feed.
        Fragment trending = openTab(0, TrendingFragment.class);
        RecyclerView list = trending.getView().findViewById(R.id.recyclerView);
        // Five posts, fewer than a page of 20: the feed has ended.
        Requests.answer(requests.ofType("pawpularposts"), "{\"response\":{\"code\":200,\"data\":[" + posts(1, 5) + "]}}");
        // Five posts make two rows.
        awaitRows(list, 2);

        // The refresh asks for the feed again; its answer of a full 20 posts must undo the end
        // reached by the short page.
        TestApp.pullToRefresh(trending.getView().findViewById(R.id.swipeLayout));
        Request<?> refresh = requests.ofType("pawpularposts");
        Requests.answer(refresh, "{\"response\":{\"code\":200,\"data\":[" + posts(1, 20) + "]}}");
        // Twenty posts are shown in frames of 4, 5, 4, 5 and 2.
        awaitRows(list, 5);

        // The refreshed feed's end must send a new request for page 2, whose page_no is a string
        // here, unlike the categories' number.
        TestApp.scrollToEnd(list);
        Request<?> next = requests.ofType("pawpularposts");
        assertTrue(next != refresh);
        assertTrue(Requests.body(next), Requests.body(next).contains("\"page_no\":\"2\""));
    }

    /** Starts the app logged in, with its requests caught. */
    private static Requests startApp() {
        TestApp.reset();
        TestApp.login();
        Requests requests = Requests.catchAll();
        activity = TestApp.start();
        return requests;
    }

    /** Opens search on this tab and returns the tab's page. */
    private static <T extends Fragment> T openTab(int tab, Class<T> type) {
        // Reads the static activity, so startApp must have run first.
        activity.findViewById(R.id.action_search).performClick();
        TestApp.idle();
        Fragment search = activity.getCurrentFragment();
        ((TabLayout) search.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        TestApp.idle();
        // The tab's page is attached only after the selection has been idled through; the first
        // page of the requested type is returned.
        for (Fragment page : search.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** Pages are parsed on a thread of their own, which then posts the rows to the list. */
    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        // Waits up to about 10 seconds for the count to equal rows exactly, then asserts it, so
        // extra rows fail as well as missing ones.
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(10);
            TestApp.idle();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** Categories with ids from..from+count-1, as the categories list's rows. */
    private static String categories(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            // Ids are written as JSON numbers and reused in the names; categories(1, 30) gives ids
            // 1 to 30 with no leading comma.
            rows.append(id == from ? "" : ",").append("{\"category_id\":").append(id).append(",\"category_name\":\"Kind ").append(id).append("\",\"image\":\"\"}");
        }
        return rows.toString();
    }

    /** Posts with ids from..from+count-1, as the trending feed's rows. */
    private static String posts(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            // Every post is by user 2 with post_for U; posts(1, 20) gives ids 1 to 20.
            rows.append(id == from ? "" : ",").append("{\"id\":\"").append(id).append("\",\"postedbyid\":\"2\",\"post_for\":\"U\",\"title\":\"Post ").append(id).append("\"}");
        }
        return rows.toString();
    }
}
