/*
 * Tests the one-to-one chat screens against a running chat host: a second user sends a message
 * over a socket, then the app lists the chat, shows its history, and stores and shows the user's
 * own reply once it is acknowledged. A second test checks the empty state when every chat host
 * reply is empty. annWrites prepares the store's users and sends the message, and read runs Room
 * queries on a worker thread and hands back the result. StandIns.start and stop bracket the first
 * test in try/finally so the host stops even when an assertion fails.
 */
package com.telvavan.pawpular.ui.fragments.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Requests;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.chat.ChatHost;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import standin.StandIns;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class OneToOneChatTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        TestApp.login();
        // Requests are caught and the chat host reset before each test, so no chats carry over.
        Requests.catchAll();
        ChatHost.reset();
    }

    /** Ann, from her own phone, writes to the stored login's user (the seed user, node-1). */
    private static void annWrites(String text) throws Exception {
        Store.Kind users = StandIns.store.kind("users");
        // The seed user is added only when no user with node_userid node-1 exists, so repeated
        // calls don't add it twice.
        if (users.first(u -> "node-1".equals(Store.str(u, "node_userid"))) == null) {
            users.add(JsonParser.parseReader(new FileReader("stubs/server/seed.json")).getAsJsonObject().getAsJsonObject("userdetails"), "id");
        }
        JsonObject ann = new JsonObject();
        ann.addProperty("username", "ann");
        ann.addProperty("displayname", "Ann");
        // The sender's node id is built from the id users.add returns; the test later looks the
        // room up by node-2.
        ann.addProperty("node_userid", "node-" + users.add(ann, "id"));
        IO.Options options = new IO.Options();
        // forceNew gives the sender its own connection apart from the app's; the query names it by
        // its node id.
        options.forceNew = true;
        options.query = "id=" + Store.str(ann, "node_userid");
        Socket phone = new Socket(IO.socket("https://chat.petapp.example", options).io(), "/pawpular", options);
        // Released by the emit's ack, so the test goes on only once the host has taken the
        // message.
        CountDownLatch acked = new CountDownLatch(1);
        phone.on(Socket.EVENT_CONNECT, x -> {
            try {
                // A text message to node-1, with type T and its text under
                // message_details.message.T.
                phone.emit("message", new JSONObject().put("user_id", "node-1").put("client_msg_id", "ann-1").put("message", "")
                        .put("message_details", new JSONObject().put("message_type", "T").put("message", new JSONObject().put("T", text))),
                        (Ack) y -> acked.countDown());
            } catch (Exception e) {
                // Socket listeners cannot throw checked exceptions, so a JSON error is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        phone.connect();
        // Up to 15 seconds for the ack; a timeout fails the test here.
        assertTrue(acked.await(15, TimeUnit.SECONDS));
        phone.disconnect();
    }

    private static <T> T read(java.util.concurrent.Callable<T> query) throws Exception {
        // Room refuses the main thread, as the app's own reads run off it.
        Object[] found = new Object[1];
        // The query runs on a new thread that is joined; an exception there ends only that thread,
        // leaving found[0] null.
        Thread read = new Thread(() -> {
            try {
                found[0] = query.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        read.start();
        read.join();
        @SuppressWarnings("unchecked") T result = (T) found[0];
        return result;
    }

    @Test
    public void chatsAndHistoryComeFromTheChatHostAndASentMessageIsStoredAndShownThroughItsAck() throws Exception {
        StandIns.start();
        try {
            // Written before the app starts, so the chat list fetched on opening already holds the
            // message.
            annWrites("See you at the park");
            activity = TestApp.start();

            activity.findViewById(R.id.msgBtn).performClick();
            TestApp.idle();
            assertTrue(activity.getCurrentFragment() instanceof ChatListingFragment);
            RecyclerView recents = activity.getCurrentFragment().getView().findViewById(R.id.recyclerView);
            ChatHost.waitFor(() -> recents.getAdapter() != null && recents.getAdapter().getItemCount() == 1);
            // The log must show the userchats call made for node-1.
            assertTrue(StandIns.log.toString(), StandIns.log.contains("chat.petapp.example /userchats/node-1/0/25 userchats"));
            // The recent row is also kept in the local Room database, with one unread message.
            RecentMessages kept = read(() -> ApplicationLoader.getChatDb().getRecentDao().getRoomFromFriend("node-2"));
            assertEquals(1, kept.getUnReadCount());
            assertEquals("See you at the park", kept.getLastMessage());

            TestApp.layOut(recents);
            View row = recents.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Ann", ((TextView) row.findViewById(R.id.userNameTextView)).getText().toString());
            // Opening the row shows the chat with the sender's display name as its title.
            row.performClick();
            TestApp.idle();
            assertTrue(activity.getCurrentFragment() instanceof ChatFragment);
            assertEquals("Ann", ((TextView) activity.findViewById(R.id.grpTitle)).getText().toString());
            RecyclerView messages = activity.findViewById(R.id.chatRecyclerView);
            // the history reply holds Ann's message
            ChatHost.waitFor(() -> messages.getAdapter().getItemCount() == 1);
            TestApp.layOut(messages);
            assertEquals("See you at the park", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.msgText)).getText().toString());

            ((EditText) activity.findViewById(R.id.edMsg)).setText("Great, see you there");
            activity.findViewById(R.id.sendBtn).performClick();
            // nothing is stored until the chat host acks the message with its stored form
            ChatHost.waitFor(() -> messages.getAdapter().getItemCount() == 2);
            // blockingFirst takes the first emission of the room's page 0; the new message sits at
            // index 0, with direction 1 and a message id from the ack.
            List<Messages> stored = read(() -> ApplicationLoader.getChatDb().getMessagesDao()
                    .getAllMessagesFromRoom(kept.getRoomId(), 0).blockingFirst());
            assertEquals("Great, see you there", stored.get(0).getMessageT());
            assertEquals(1, stored.get(0).getMessageDirection());
            assertTrue(stored.get(0).getMessageid() != null && !stored.get(0).getMessageid().isEmpty());
            // The holder at position 1 exists only after the scroll and a layout pass.
            messages.scrollToPosition(1);
            TestApp.layOut(messages);
            assertEquals("Great, see you there", ((TextView) messages.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.msgText)).getText().toString());

            // A second send with no new text only shows the write_some_message toast.
            activity.getCurrentFragment().getView().findViewById(R.id.sendBtn).performClick();
            TestApp.idle();
            assertEquals(activity.getString(R.string.write_some_message), ShadowToast.getTextOfLatestToast());
        } finally {
            StandIns.stop();
        }
    }

    @Test
    public void failedChatListWithNothingStoredShowsNoRecords() throws Exception {
        // Every chat host path answers with an empty body, so the list fails; with nothing stored
        // the screen shows noRecordFounds and hides the list.
        ChatHost.install("n1", path -> "");
        activity = TestApp.start();
        activity.findViewById(R.id.msgBtn).performClick();
        TestApp.idle();
        View screen = activity.getCurrentFragment().getView();
        ChatHost.waitFor(() -> screen.findViewById(R.id.noRecordFounds).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }
}
