// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID), which no registry here serves.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * The app instance's push token. The stand-in makes one on the device, once per process, and, as
 * the host does, tells the app's instance-id service (the manifest's INSTANCE_ID_EVENT filter) of
 * it; nothing is sent anywhere.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
            Context context = ActivityThread.currentApplication();
            context.startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName()));
        }
        return instance;
    }

    public String getToken() {
        // The token is ready at once here, while the Firebase library's getToken can give null
        // when no token has been made yet.
        return token;
    }
}
