package com.telvavan.pawpular.ui.fragments.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Requests;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.chat.ChatHost;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneToOneChatTest {

    private static final String EMPTY = "{\"code\":200,\"result\":[]}";
    private volatile String recentReply = EMPTY;
    private ChatHost chatHost;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.login();
        Requests.catchAll();
        chatHost = ChatHost.install("n1", path -> path.startsWith("/userchats") ? recentReply : EMPTY);
        activity = TestApp.start();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    @Test
    public void recentChatsFromTheServerAreKeptAndShownAndARowOpensItsStoredMessages() throws Exception {
        recentReply = "{\"code\":200,\"result\":[{\"_id\":\"r1\",\"room\":\"room1\",\"last_activity_time\":null,"
                + "\"user_Ids\":[{\"_id\":\"n1\",\"firstName\":\"Me\"},{\"_id\":\"n2\",\"firstName\":\"Ann\",\"isOnline\":\"1\"}],"
                + "\"room_details\":{\"total_unread\":\"2\",\"last_message\":{\"T\":\"Hi there\",\"last_message_type\":\"T\"}}}]}";
        Messages stored = new Messages();
        stored.setClientMessageId("c1");
        stored.setRoomId("room1");
        stored.setFriendId("n2");
        stored.setMessageT("See you at the park");
        stored.setMessageType("T");
        stored.setTime(1000L);
        // Room refuses the main thread, as the app's own writes run off it.
        Thread write = new Thread(() -> ApplicationLoader.getChatDb().getMessagesDao().insertMessage(stored));
        write.start();
        write.join();

        activity.findViewById(R.id.msgBtn).performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ChatListingFragment);
        RecyclerView recents = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
        ChatHost.waitFor(() -> recents.getAdapter() != null && recents.getAdapter().getItemCount() == 1);
        assertTrue(chatHost.paths.toString(), chatHost.paths.contains("/userchats/n1/0/25"));
        RecentMessages[] kept = new RecentMessages[1];
        Thread read = new Thread(() -> kept[0] = ApplicationLoader.getChatDb().getRecentDao().getRecentMsgFromRoom("room1"));
        read.start();
        read.join();
        assertEquals("n2", kept[0].getFriendId());
        assertEquals(2, kept[0].getUnReadCount());

        layOut(recents);
        View row = recents.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());
        row.performClick();
        TestApp.idle();
        assertTrue(activity.getCurrentFragment() instanceof ChatFragment);
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.grpTitle)).getText().toString());
        RecyclerView messages = activity.findViewById(R.id.chatRecyclerView);
        ChatHost.waitFor(() -> messages.getAdapter().getItemCount() == 1);
        ChatHost.waitFor(() -> chatHost.paths.contains("/chatmessages/room/room1/n1"));
        layOut(messages);
        assertEquals("See you at the park", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.msgText)).getText().toString());

        activity.getCurrentFragment().getView().findViewById(R.id.sendBtn).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.write_some_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedChatListWithNothingStoredShowsNoRecords() throws Exception {
        recentReply = "";
        activity.findViewById(R.id.msgBtn).performClick();
        TestApp.idle();
        View screen = activity.getCurrentFragment().getView();
        ChatHost.waitFor(() -> screen.findViewById(R.id.noRecordFounds).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }
}
