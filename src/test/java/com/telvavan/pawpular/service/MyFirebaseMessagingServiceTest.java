/*
 * Exercises MyFirebaseMessagingService and MyFirebaseInstanceIDService under Robolectric. push
 * builds a MESSAGING_EVENT intent from key/value extras, starts the service with it and idles. The
 * tests then read the posted notifications, the content intent's saved intent and PreferenceStore.
 * Cases are a plain message with override_data, a chat message, a push the badge count must
 * ignore, a push with no message, a booking push opened in MainActivity, and a new push token sent
 * as registertoken.
 */
package com.telvavan.pawpular.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Requests;
import com.telvavan.pawpular.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telvavan.pawpular.TestApp;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.services.NotificationBookingsDetailFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Entry points: a push message becomes a notification that opens MainActivity; a new push token is registered. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The application's NotificationManager, read through its Robolectric shadow to list what the
     * service posted.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.login();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * more holds further key, value pairs after the first pair. Example: push("a", "1", "b", "2")
     * sets extras a=1 and b=2. An odd count of more throws ArrayIndexOutOfBoundsException on its
     * last key.
     */
    private void push(String key, String value, String... more) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra(key, value);
        for (int i = 0; i < more.length; i += 2) {
            intent.putExtra(more[i], more[i + 1]);
        }
        // create() and then startCommand(0, 1) hand the intent to the service as the system would.
        // The idle that follows runs any work the service posts.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        TestApp.idle();
    }

    @Test
    public void pushShowsTheMessageAppliesOverrideDataAndCountsTheBadge() throws Exception {
        // The message extra is a JSON string. Its message becomes the notification text, badge 3
        // becomes the stored badge count, and override_data's login_type, brd_id and business_id
        // overwrite the stored values.
        push("message", "{\"badge\":\"3\",\"message\":\"Ann liked your post\",\"info\":{\"notif_type\":\"PL\","
                + "\"override_data\":{\"business_id\":\"9\",\"request\":\"0\",\"brd_id\":\"3\",\"brd_name\":\"Groomer\","
                + "\"login_type\":\"BT\",\"is_business\":\"1\",\"services\":\"\",\"business_name\":\"Suds\","
                + "\"business_profile\":\"\",\"b_enc_id\":\"b9\"}}}");

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ann liked your post", shadowOf(notification).getContentText().toString());
        // The content intent opens MainActivity and carries the info object as a JSON string
        // extra.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("PL", new JSONObject(open.getStringExtra("info")).getString("notif_type"));

        PreferenceStore store = PreferenceStore.getInstance();
        assertEquals(3, store.getNotiBadges());
        assertEquals("BT", store.getLogin_is());
        assertEquals("3", store.getBrdId());
        assertEquals("9", store.getBusinessId());
    }

    @Test
    public void aNewPushTokenReachesTheInstanceIdServiceWhichRegistersIt() throws Exception {
        // a process whose token is not made yet
        Field made = FirebaseInstanceId.class.getDeclaredField("instance");
        made.setAccessible(true);
        // Clears FirebaseInstanceId's static instance by reflection, so the app start that follows
        // finds no existing instance.
        made.set(null, null);
        Requests requests = Requests.catchAll();
        TestApp.start();
        // Starting the app alone must not send registertoken.
        assertFalse(requests.has("registertoken"));

        Application app = RuntimeEnvironment.getApplication();
        // The next service the app started must resolve to MyFirebaseInstanceIDService, which the
        // test then runs with that same intent.
        Intent told = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseInstanceIDService.class.getName(), app.getPackageManager().resolveService(told, 0).serviceInfo.name);
        Robolectric.buildService(MyFirebaseInstanceIDService.class, told).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token the service stores and the token it sends must both equal what
        // FirebaseInstanceId now returns.
        assertEquals(token, PreferenceStore.getInstance().getGCMToken());
        assertTrue(Requests.body(requests.ofType("registertoken")).contains(token));
    }

    @Test
    public void serviceJobPushLeavesTheNotificationBadge() {
        // The badge starts at 1 and the SP_JR push carries badge 5. The notification is still
        // posted, but the stored count stays 1.
        PreferenceStore.getInstance().setNotiBadges(1);
        push("message", "{\"badge\":\"5\",\"message\":\"New job\",\"info\":{\"notif_type\":\"SP_JR\"}}");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(1, PreferenceStore.getInstance().getNotiBadges());
    }

    @Test
    public void chatPushNamesTheSenderAndCarriesTheChat() {
        // The sender's name comes from userinfo.name, so Ann gives the title "Ann sent a message".
        // The text comes from key, and key3 is passed into chat_detail unchanged.
        String chat = "{\"badge\":1,\"userdetails\":{\"userinfo\":{\"name\":\"Ann\"},\"room\":\"r1\"}}";
        push("noti_type", "node_chat", "key", "Hi there", "key3", chat);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ann sent a message", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hi there", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(chat, open.getStringExtra("chat_detail"));
        assertTrue(open.hasExtra("pushnotification"));
    }

    @Test
    public void aPushWithoutAMessageShowsNothing() {
        // A push with only a badge extra, and no message or noti_type, must post nothing.
        push("badge", "2");
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aBookingPushOpensTheDeclinedBookingWithItsStrap() {
        // The push of a booking sent earlier is tapped once the provider has declined it.
        push("message", "{\"badge\":\"1\",\"message\":\"Booking sent\",\"info\":{\"notif_type\":\"UB_SR\",\"booking_id\":\"55\"}}");
        // Catching starts only after the push, so the queue holds only the requests made by the
        // activity the notification opens.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Requests requests = Requests.catchAll();
        // MainActivity is started with the notification's own intent, as a tap would start it.
        // UB_SR with booking_id 55 must route it to NotificationBookingsDetailFragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        TestApp.idle();
        assertTrue(String.valueOf(activity.getCurrentFragment()), activity.getCurrentFragment() instanceof NotificationBookingsDetailFragment);
        assertTrue(Requests.body(requests.ofType("getbookingbyId")).contains("\"booking_id\":\"55\""));

        // The declined booking's reply carries no pet list.
        Requests.answer(requests.ofType("getbookingbyId"), "{\"response\":{\"code\":200,\"result\":{"
                + "\"booked_detail\":{\"request\":\"D\",\"canceled\":\"0\",\"instruction\":\"none\",\"service_name\":\"Pet Walking\","
                + "\"total_amount\":\"25\",\"service_id\":\"1\"},\"service_userdetails\":{\"displayname\":\"Ann\",\"location\":\"1 Main St\"},"
                + "\"booking_dates\":[{\"bk_date\":\"2026-01-15\"}],\"services\":[{\"timing_name\":\"30 min\"}]}}}");
        // booked_detail's request "D" must select decline_strap. The name comes from
        // service_userdetails.displayname, and with no petdetails the pet count reads "0 X".
        TestApp.idle();
        ImageView strap = activity.findViewById(R.id.completeImageView);
        assertEquals(R.drawable.decline_strap, shadowOf(strap.getDrawable()).getCreatedFromResId());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals("0 X", ((TextView) activity.findViewById(R.id.nightPet)).getText().toString());
    }
}
