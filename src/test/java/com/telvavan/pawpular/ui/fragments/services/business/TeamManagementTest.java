/*
 * Covers the business team screens. setUp stores business id "7" and a user detail with is_login
 * "B", records all requests, starts the activity and taps the tile at adapter position 7 on the
 * business tab. Tests answer requesteduserslist with canned rows, then check the list, the empty
 * state, loading and removing on a second page, re-sending a pending invite and the more menu.
 * They also walk the add flow from user search to role choice to addteam. `waitFor` keeps running
 * the looper until the list reaches a given count, and `members` builds a page of active rows with
 * consecutive ids.
 */
package com.telvavan.pawpular.ui.fragments.services.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.AssignRoleFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.SearchUserFragment;
import com.telvavan.pawpular.ui.widget.AlertMessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamManagementTest {

    private Requests requests;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        // Business id "7" is what the requesteduserslist and addteam bodies are checked for.
        PreferenceStore.getInstance().setBusinessId("7");
        PreferenceStore.getInstance().setUserDetail("{\"id\":\"1\",\"is_login\":\"B\"}");
        requests = Requests.catchAll();
        activity = TestApp.start();
        // The business tab, then the Team tile.
        activity.findViewById(R.id.action_shopping).performClick();
        TestApp.idle();
        RecyclerView tiles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // Position 7 must already have a bound view holder; if it does not,
        // findViewHolderForAdapterPosition returns null and the click throws.
        tiles.findViewHolderForAdapterPosition(7).itemView.performClick();
        TestApp.idle();
    }

    /** The team list parses its reply on a worker thread and posts the rows back. */
    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds; a time-out returns quietly, so each caller
        // checks the count itself.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(50);
            TestApp.idle();
        }
    }

    @Test
    public void teamListsItsMembersAndASearchedUserIsAddedWithTheChosenRole() throws Exception {
        Request<?> team = requests.ofType("requesteduserslist");
        // The first team request must carry the stored business id.
        assertTrue(Requests.body(team), Requests.body(team).contains("\"7\""));
        Requests.answer(team, "{\"response\":{\"code\":200,\"result\":[{\"user_id\":\"9\",\"username\":\"bob\","
                + "\"displayname\":\"Bob\",\"designation\":\"Groomer\",\"request\":\"A\"}]}}");
        TestApp.idle();
        RecyclerView members = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // A time-out in waitFor shows up as a failed count in the assert below, not as an
        // exception.
        waitFor(members, 1);
        assertEquals(1, members.getAdapter().getItemCount());

        activity.getCurrentFragment().getView().findViewById(R.id.tvAdd).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof SearchUserFragment);
        EditText search = activity.getCurrentFragment().getView().findViewById(R.id.edSearch);
        search.setText("ann");
        // The search text must appear in the allSearch body; its single result is the user the add
        // flow goes on with.
        activity.getCurrentFragment().getView().findViewById(R.id.ivSearch).performClick();
        Request<?> found = requests.ofType("allSearch");
        assertTrue(Requests.body(found), Requests.body(found).contains("ann"));
        Requests.answer(found, "{\"response\":{\"code\":200,\"searchresult\":[{\"id\":\"21\",\"username\":\"ann\",\"displayname\":\"Ann\"}]}}");
        TestApp.idle();
        RecyclerView users = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(1, users.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row; its add button opens AssignRoleFragment, which
        // asks for defaultbusinessrole.
        users.getChildAt(0).findViewById(R.id.ibAdd).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof AssignRoleFragment);

        Requests.answer(requests.ofType("defaultbusinessrole"), "{\"response\":{\"code\":200,\"result\":["
                + "{\"id\":\"1\",\"roleName\":\"Manager\"},{\"id\":\"3\",\"roleName\":\"Groomer\"}]}}");
        TestApp.idle();
        // Done with no role picked sends nothing
        activity.findViewById(R.id.post).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_role), ShadowToast.getTextOfLatestToast());
        assertTrue(!requests.has("addteam"));

        RecyclerView roles = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        assertEquals(2, roles.getAdapter().getItemCount());
        // The second role row has id "3", so the addteam body must carry the searched user 21,
        // role 3 and business 7.
        roles.getChildAt(1).performClick();
        TestApp.idle();
        activity.findViewById(R.id.post).performClick();
        Request<?> add = requests.ofType("addteam");
        String body = Requests.body(add).replace(" ", "");
        assertTrue(body, body.contains("\"21\"") && body.contains("\"3\"") && body.contains("\"7\""));
        // A code 200 answer to addteam returns to GroomerTeamFragment.
        Requests.answer(add, "{\"response\":{\"code\":200}}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof GroomerTeamFragment);
    }

    @Test
    public void aPendingMembersInviteIsSentAgain() throws Exception {
        // A request value of "P" gives the row the state that carries the llReNotify action.
        Requests.answer(requests.ofType("requesteduserslist"), "{\"response\":{\"code\":200,\"result\":[{\"user_id\":\"9\",\"username\":\"bob\","
                + "\"displayname\":\"Bob\",\"designation\":\"Groomer\",\"request\":\"P\"}]}}");
        TestApp.idle();
        RecyclerView members = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        waitFor(members, 1);
        // Measures and lays out the list at 720 by 1280 so the first row has a bound view holder
        // to click.
        members.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 720, 1280);
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llReNotify).performClick();
        Request<?> renotify = requests.ofType("renotifyteamaccept");
        // The re-sent invite must name the member, user_id 9, and the answer's message is shown as
        // the toast.
        assertTrue(Requests.body(renotify), Requests.body(renotify).contains("\"user_id\":\"9\""));
        Requests.answer(renotify, "{\"response\":{\"code\":200,\"message\":\"Invite sent again\"}}");
        TestApp.idle();
        assertEquals("Invite sent again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBusinessWithNoTeamShowsTheEmptyState() {
        // A 404 answer, with no result array, must show the llNoData view.
        Requests.answer(requests.ofType("requesteduserslist"), "{\"response\":{\"code\":404,\"message\":\"No members\"}}");
        TestApp.idle();
        assertEquals(View.VISIBLE, activity.getCurrentFragment().getView().findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void aMemberOfTheSecondPageIsRemovedFromTheList() throws Exception {
        // The first page holds ten active rows with ids 1 to 10.
        Requests.answer(requests.ofType("requesteduserslist"), members(1, 10));
        RecyclerView members = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        waitFor(members, 10);
        // The last row coming into view asks for the next page.
        members.scrollBy(0, 5000);
        TestApp.idle();
        Request<?> second = requests.ofType("requesteduserslist");
        // The second request must ask for page_no 2; its answer adds ids 11 and 12, so the list
        // reaches 12 rows.
        assertTrue(Requests.body(second), Requests.body(second).contains("\"page_no\":2"));
        Requests.answer(second, members(11, 2));
        waitFor(members, 12);

        // Brings position 11, the member with id 12, into view so its view holder exists before
        // its more button is tapped.
        members.scrollToPosition(11);
        TestApp.idle();
        members.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.ibMore).performClick();
        // The more button shows a popup whose delete button opens a confirm dialog tagged "TAG" in
        // the team screen's child fragments.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnDelete).performClick();
        TestApp.idle();
        ((AlertMessageDialog) activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("TAG")).ok_button.performClick();
        Request<?> remove = requests.ofType("businessactiononteam");
        // The removal body must carry "12", the last row's id; after a success answer the list
        // drops from 12 rows to 11.
        assertTrue(Requests.body(remove), Requests.body(remove).contains("\"12\""));
        Requests.answer(remove, "{\"response\":{\"code\":200,\"message\":\"Removed\"}}");
        TestApp.idle();
        assertEquals(11, members.getAdapter().getItemCount());
    }

    @Test
    public void theMoreButtonOfAMemberWithNoRequestStatusOpensTheMenu() throws Exception {
        // The row has no request field at all; its more button must still open the popup.
        Requests.answer(requests.ofType("requesteduserslist"), "{\"response\":{\"code\":200,\"result\":[{\"user_id\":\"9\",\"username\":\"bob\","
                + "\"displayname\":\"Bob\",\"designation\":\"Groomer\"}]}}");
        RecyclerView members = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        waitFor(members, 1);
        members.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 720, 1280);
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ibMore).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void turningThePhoneOnTheRoleScreenTakesItOffTheBackStack() {
        activity.getCurrentFragment().getView().findViewById(R.id.tvAdd).performClick();
        TestApp.idle();
        ((EditText) activity.getCurrentFragment().getView().findViewById(R.id.edSearch)).setText("ann");
        activity.getCurrentFragment().getView().findViewById(R.id.ivSearch).performClick();
        Requests.answer(requests.ofType("allSearch"), "{\"response\":{\"code\":200,\"searchresult\":[{\"id\":\"21\",\"username\":\"ann\",\"displayname\":\"Ann\"}]}}");
        TestApp.idle();
        ((RecyclerView) activity.getCurrentFragment().getView().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ibAdd).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof AssignRoleFragment);

        TestApp.controller.recreate();
        TestApp.idle();
        // The recreated role screen has lost the searched user, so it closes.
        FragmentManager fragments = TestApp.controller.get().getSupportFragmentManager();
        // The newest back stack entry is SearchUserFragment, so the role screen was removed after
        // recreation.
        assertEquals("SearchUserFragment", fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName());
    }

    /** A page of active members, ids from..from+count-1. */
    private static String members(int from, int count) {
        // For members(11, 2) the rows have user_id 11 and 12 and usernames user11 and user12. A
        // comma goes before every row but the first, since rows is empty only then. A count of 0
        // gives an empty result array.
        StringBuilder rows = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            rows.append(rows.length() == 0 ? "" : ",").append("{\"user_id\":\"").append(id).append("\",\"username\":\"user").append(id)
                    .append("\",\"designation\":\"Groomer\",\"request\":\"A\"}");
        }
        return "{\"response\":{\"code\":200,\"result\":[" + rows + "]}}";
    }
}
