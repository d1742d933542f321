/*
 * Turns incoming Firebase data messages into system notifications and badge updates.
 * onMessageReceived routes by the "noti_type" data key: "node_chat" messages that carry both "key"
 * and "key3" go to showChatNotification, messages with no noti_type but a "message" entry go to
 * sendNotification, and any other noti_type is dropped. Both paths parse a JSON payload, build a
 * notification on the shared channel in the static fields, make sure that channel exists on
 * Android O and later, and post it. Afterwards they either raise the stored app badge count or,
 * while MainActivity is running, post pushrecieved on the UI thread. Any JSON or lookup failure is
 * caught and printed, so a malformed payload just produces no notification.
 */
package com.telvavan.pawpular.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id shared by both notification paths; on Android O and later the channel is created
     * under this id with channelName just before each notify.
     */
    private static String channelId = "PUSH_NOTIFICATION_PAWPULAR_42";
    private static String channelName = "PUSH_NOTIFICATION_PAWPULAR";
    /**
     * Passed to setPriority on both builders.
     */
    private static int importance = NotificationManager.IMPORTANCE_HIGH;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data messages are string key/value pairs; a missing key gives null, and a null noti_type
        // selects the general path below.
        String noti_type = remoteMessage.getData().get("noti_type");
        if (noti_type != null) {
            if (noti_type.equals("node_chat")) {
                FileLog.e(String.valueOf(remoteMessage.getData().get("key3")));
                // Both keys are required: "key3" holds the chat JSON, and "key" holds the chat id,
                // which becomes the notification text and the "pushnotification" extra.
                if (remoteMessage.getData().containsKey("key")
                        && remoteMessage.getData().containsKey("key3")
                        ) {
                    showChatNotification(remoteMessage.getData().get("key3").toString(), remoteMessage.getData().get("key").toString(), noti_type);
                }
            }
        } else {
            System.out.println("MyFirebaseMessagingService.onMessageReceived" + remoteMessage.getData().get("badge"));
            // The "message" value is itself a JSON string, which sendNotification parses.
            if (remoteMessage.getData().get("message") != null) {
                sendNotification(remoteMessage.getData().get("message"));
            }
        }

    }

    /**
     * Builds and posts the chat notification from the JSON in message. Posting and the badge work
     * run in separate try blocks, so a badge failure never undoes a notification already posted,
     * but any parse failure before notify cancels everything.
     */
    private void showChatNotification(String message, String chat_id, String noti_type) {
        try {
            JSONObject msg1 = new JSONObject(message);
            // The value is unused, but getString throws when "badge" is absent, so a chat payload
            // without it never shows a notification.
            msg1.getString("badge");
            // Both userdetails and userinfo must exist, or the null from optJSONObject causes an
            // exception and the outer catch skips the notification. Example: name "Alex" with
            // groupId.gName "Walkers" gives "Alex sent a message in group Walkers".
            String name = msg1.optJSONObject("userdetails").optJSONObject("userinfo").optString("name") + " sent a message";
            if (msg1.has("groupId"))
                name = name + " in group " + msg1.getJSONObject("groupId").getString("gName");
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // These extras give MainActivity the chat id, the raw chat JSON and the type when the
            // notification is tapped; SINGLE_TOP sends them to an existing top instance instead of
            // stacking a new one.
            intent.putExtra("pushnotification", chat_id);
            intent.putExtra("chat_detail", message);
            intent.putExtra("action", noti_type);
            intent.setAction("com.telvavan.pawpular.push");
            // Request code 0 with FLAG_UPDATE_CURRENT means every chat push reuses one
            // PendingIntent and replaces its extras with those of the latest chat.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Notification notification;
            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(name)
                    .setContentText(chat_id)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setPriority(importance)
                    .setGroup("chat_messages")
                    .setContentIntent(pendingIntent);
            notification = builder.getNotification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification = builder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Hide the system layouts' right icon slot
                int id = getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
                // getIdentifier returns 0 when the platform has no such id, and then the layouts
                // are left untouched.
                if (id != 0) {
                    if (notification.contentIntent != null && notification.contentView != null) {
                        notification.contentView.setViewVisibility(id, View.INVISIBLE);
                    }
                    if (notification.headsUpContentView != null) {
                        notification.headsUpContentView.setViewVisibility(id, View.INVISIBLE);
                    }
                    if (notification.bigContentView != null) {
                        notification.bigContentView.setViewVisibility(id, View.INVISIBLE);
                    }
                }
            }
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel that already exists is allowed, so this runs on every push to
            // make sure the channel is present before notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(mChannel);
            }
            // With the fixed id 0, each new chat push replaces the previous chat notification
            // instead of adding another.
            notificationManager.notify(0 /* ID of notification */, notification);
            try {
                PreferenceStore pref = PreferenceStore.getInstance(this);
                // While the app is not showing, the stored app badge count grows by one per push
                // and is passed to ApplicationLoader; while MainActivity runs, pushrecieved
                // observers are told instead and the count stays the same.
                if (!MainActivity.isActivityRunning) {
                    pref.setAppBadges(pref.getAppBadgesCount() + 1);
                    ApplicationLoader.setAppBadges(pref.getAppBadgesCount());
                } else {

                    AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.pushrecieved));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles general pushes. The payload must contain "badge", "message" and "info", and info
     * must contain "notif_type"; a missing key throws before anything is posted.
     */
    private void sendNotification(String msg) {
        Notification notification;
        Intent intent = new Intent(this, MainActivity.class);
        try {
            JSONObject json = new JSONObject(msg);
            System.out.println("json = " + json);
            String badge = json.getString("badge");
            String message = json.getString("message");
            JSONObject info = json.getJSONObject("info");
            // When present, override_data must carry all ten keys read below; a missing one throws
            // and stops the whole notification. The values go to AndroidUtilities.overrideData,
            // and business id, login type and brd_id are also stored in PreferenceStore.
            if (info.has("override_data")) {
                JSONObject override_data = info.getJSONObject("override_data");

                if (override_data != null) {
                    String business_id = override_data.get("business_id").toString();
                    String request = override_data.get("request").toString();
                    String brd_id = override_data.get("brd_id").toString();
                    String brd_name = override_data.get("brd_name").toString();
                    String login_type = override_data.get("login_type").toString();
                    String is_business = override_data.get("is_business").toString();
                    String services = override_data.get("services").toString();
                    String business_name = override_data.get("business_name").toString();
                    String business_profile = override_data.get("business_profile").toString();
                    String payment_account_id = override_data.get("b_enc_id").toString();
                    AndroidUtilities.overrideData(business_id,
                            request, brd_id, brd_name, login_type
                            , is_business, services, business_name, business_profile, payment_account_id);
                    PreferenceStore.getInstance().setBusinessId(business_id);
                    PreferenceStore.getInstance().setLogin_is(login_type);
                    PreferenceStore.getInstance().setbrd_id(brd_id);
                }
            }
            String type = info.getString("notif_type");
            // These types don't update the notification badge count
            boolean isNoti = true;
            if ("SP_JR".equals(type)
                    ||
                    "SP_JSR".equals(type)
                    ||
                    "SP_JCN".equals(type)
                    ||
                    "SP_JFN".equals(type)
                    ||
                    "UB_SR".equals(type)
                    ||
                    "UB_CN".equals(type)
                    ||
                    "UB_FN".equals(type)
                    ||
                    "UB_RN".equals(type)
                    ||
                    "UB_A".equals(type)
                    ||
                    "UB_D".equals(type)
                    ||
                    "UB_ED".equals(type)
            ) {
                isNoti = false;
            }
            // The whole info object travels as a string extra for MainActivity to read on tap.
            intent.putExtra("info", info.toString());
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Keeps the low 28 bits of the clock, so the id is never negative; it is used as both
            // the request code and the notification id, which gives each general push its own
            // entry and its own PendingIntent extras.
            int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder;

            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setSound(defaultSoundUri)
                    .setPriority(importance)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            notification = builder.getNotification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(mChannel);
            }
            notificationManager.notify(notificationId /* ID of notification */, builder.build());
            try {
                PreferenceStore pref = PreferenceStore.getInstance(this);
                if (isNoti) {
                    // badge must be an integer string; a NumberFormatException lands in the catch
                    // below and also skips the app badge update that follows.
                    int badge_no = Integer.parseInt(badge);
                    pref.setNotiBadges(badge_no);
                }
                // Same split as in the chat path: raise the stored app badge count when
                // MainActivity is not running, otherwise notify pushrecieved observers on the UI
                // thread.
                if (!MainActivity.isActivityRunning) {
                    pref.setAppBadges(pref.getAppBadgesCount() + 1);
                    ApplicationLoader.setAppBadges(pref.getAppBadgesCount());
                } else {
                    AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.pushrecieved));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
