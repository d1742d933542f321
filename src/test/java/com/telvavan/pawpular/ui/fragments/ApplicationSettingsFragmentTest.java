/*
 * Tests logout from the settings screen reached through More. A row is first put into the chat
 * database's Friends table. After a 200 answer to userLogout, the stored login flag, id and
 * session id are emptied, LoginFragment is shown, and the Friends table is expected to empty out.
 * A failed userLogout leaves the login and the settings screen in place.
 */
package com.telvavan.pawpular.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.database.Cursor;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 41: logging out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingsFragmentTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        activity = TestApp.start();
        activity.findViewById(R.id.action_more).performClick();
        TestApp.idle();
        activity.findViewById(R.id.llAppSetting).performClick();
        TestApp.idle();
    }

    /**
     * Counts the rows in Friends with COUNT(*). The cursor is closed by try-with-resources on
     * every call because the count is polled repeatedly.
     */
    private long friends(SupportSQLiteDatabase db) {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM Friends")) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void logoutClearsTheLoginAndTheChatsAndShowsLogin() throws InterruptedException {
        SupportSQLiteDatabase db = ApplicationLoader.getChatDb().getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO Friends (friendNodeId, checkStatus) VALUES ('f1', 0)");

        activity.findViewById(R.id.logoutButton).performClick();
        TestApp.idle();
        Request<?> logout = requests.ofType("userLogout");
        // The logout request must carry the stored session id, which is "session-1" for the login
        // set up in setUp.
        assertTrue(Requests.body(logout), Requests.body(logout).contains("\"sessionid\":\"session-1\""));
        Requests.answer(logout, "{\"response\":{\"code\":200,\"message\":\"Logged out\"}}");
        TestApp.idle();

        PreferenceStore store = PreferenceStore.getInstance();
        assertFalse(store.getIsLogin());
        assertEquals("", store.getId());
        assertEquals("", store.getSessionId());
        assertTrue(activity.getCurrentFragment() instanceof LoginFragment);
        // Idle alone does not finish clearing the Friends table. The loop polls up to 100 times
        // with 100 ms sleeps, about 10 seconds, before the final count must be 0.
        for (int i = 0; i < 100 && friends(db) > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, friends(db));
    }

    @Test
    public void failedLogoutKeepsTheLogin() {
        activity.findViewById(R.id.logoutButton).performClick();
        TestApp.idle();
        Requests.fail(requests.ofType("userLogout"));
        TestApp.idle();
        assertTrue(PreferenceStore.getInstance().getIsLogin());
        assertTrue(activity.getCurrentFragment() instanceof ApplicationSettingsFragment);
    }
}
