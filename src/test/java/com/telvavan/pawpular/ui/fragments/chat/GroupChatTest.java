/*
 * Checks creating and leaving a group chat through the app's screens, with requests caught and a
 * chat host installed for user n1. setUp opens messages, picks the new-group option from the add
 * dialog and answers the followings request with one user, n2, so each test begins on the member
 * picker with that single row. Tests then go on to the group name screen and check the creategroup
 * body, and how a success, a refusal with code 417 or a failure changes the screen, the toast and
 * the shared progress dialog.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.chat.ChatHost;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private Requests requests;
    private ChatHost chatHost;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.login();
        requests = Requests.catchAll();
        // The lambda ignores the path, so every chat host call gets code 200 with an empty result;
        // n1 is the id the group's created_by and invitedBy must carry.
        chatHost = ChatHost.install("n1", path -> "{\"code\":200,\"result\":[]}");
        activity = TestApp.start();
        activity.findViewById(R.id.msgBtn).performClick();
        TestApp.idle();
        // The add button opens an options dialog, whose flDeletePost entry leads to the member
        // picker.
        activity.findViewById(R.id.addButton).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        options.findViewById(R.id.flDeletePost).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof SelectGroupMemberFragment);
        // One following with node id n2, the member the tests pick.
        Requests.answer(requests.ofType("userfollowings"), "{\"response\":{\"code\":200,\"followinguser\":["
                + "{\"userid\":\"2\",\"username\":\"ann\",\"displayname\":\"Ann\",\"node_userid\":\"n2\"}]}}");
        TestApp.idle();
    }

    /**
     * Returns the first queued request whose URL ends in /creategroup, or null when none was sent.
     */
    private Request<?> createGroupRequest() {
        for (Request<?> r : requests.queued) {
            if (r.getUrl().endsWith("/creategroup")) {
                return r;
            }
        }
        return null;
    }

    private void pickFirstMemberAndGoOn() {
        RecyclerView members = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        // A 720 by 1280 layout is forced so the first row's view holder exists before it is
        // clicked.
        members.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 720, 1280);
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llUserName).performClick();
        // Tapping the row selects the user, and updateButton then moves on to the group name
        // screen.
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof CreateGroupFragment);
    }

    @Test
    public void namedGroupWithAChosenFollowingIsCreatedOnTheChatHost() throws Exception {
        pickFirstMemberAndGoOn();
        ((EditText) activity.findViewById(R.id.ed_group_name)).setText("Park walkers");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();

        Request<?> create = createGroupRequest();
        String body = Requests.body(create).replace(" ", "");
        // Spaces are stripped, so the name is checked as Parkwalkers; the member entry pairs n2
        // with the inviter n1.
        assertTrue(body, body.contains("\"gName\":\"Parkwalkers\"") && body.contains("\"created_by\":\"n1\"")
                && body.contains("{\"_id\":\"n2\",\"invitedBy\":\"n1\"}"));
        // Code 200 takes the app back to the chat list.
        Requests.answer(create, "{\"code\":200}");
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ChatListingFragment);
    }

    @Test
    public void aGroupNeedsMembersAndANameAndARefusalIsReported() throws Exception {
        // With no member selected the screen stays put and shows a toast.
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.please_select_some_group_members), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof SelectGroupMemberFragment);

        pickFirstMemberAndGoOn();
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.enter_group_name), ShadowToast.getTextOfLatestToast());
        // No creategroup request may be sent while the name is empty.
        assertFalse(requests.queued.stream().anyMatch(r -> r.getUrl().endsWith("/creategroup")));

        ((EditText) activity.findViewById(R.id.ed_group_name)).setText("Park walkers");
        activity.findViewById(R.id.updateButton).performClick();
        TestApp.idle();
        // A 417 reply keeps the user on the name screen with a failure toast.
        Requests.answer(createGroupRequest(), "{\"code\":417}");
        TestApp.idle();
        assertEquals(activity.getString(R.string.group_creation_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getCurrentFragment() instanceof CreateGroupFragment);
    }

    @Test
    public void aRefusedOrFailedLeaveStopsTheWaitingSpinner() throws Exception {
        // The detail screen reads its group, room and empty member list from these arguments.
        Bundle args = new Bundle();
        args.putString("groupName", "Park walkers");
        args.putString("groupId", "g1");
        args.putString("roomId", "r1");
        args.putParcelableArrayList("membersList", new ArrayList<>());
        GroupDetailFragment detail = new GroupDetailFragment();
        detail.setArguments(args);
        activity.replaceFragment(detail);
        TestApp.idle();

        // Leaving shows the shared progress dialog until the leftgroup request ends.
        activity.findViewById(R.id.leave_group_btn).performClick();
        TestApp.idle();
        Dialog spinner = spinner();
        assertTrue(spinner.isShowing());
        // A refusal must close the dialog and leave the detail screen in place; below, a transport
        // failure must close it too.
        Requests.answer(lastLeaveRequest(), "{\"code\":417}");
        TestApp.idle();
        assertFalse(spinner.isShowing());
        assertTrue(activity.getCurrentFragment() instanceof GroupDetailFragment);

        activity.findViewById(R.id.leave_group_btn).performClick();
        TestApp.idle();
        // Read again in case the field now holds a new dialog for the second leave.
        spinner = spinner();
        Requests.fail(lastLeaveRequest());
        TestApp.idle();
        assertFalse(spinner.isShowing());
    }

    /** AndroidUtilities keeps the one progress dialog, shown over every screen, in a static field. */
    private static Dialog spinner() throws ReflectiveOperationException {
        // field.get(null) reads the private field with no instance because it is static.
        Field field = AndroidUtilities.class.getDeclaredField("progressDialog");
        field.setAccessible(true);
        return (Dialog) field.get(null);
    }

    private Request<?> lastLeaveRequest() {
        // Keeps the later of each pair, so the last queued request whose URL contains /leftgroup/
        // is returned; get fails the test when none was sent.
        return requests.queued.stream().filter(r -> r.getUrl().contains("/leftgroup/")).reduce((a, b) -> b).get();
    }
}
