// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID), which no registry here serves.
package com.google.firebase.iid;

import java.util.UUID;

/** The app instance's push token. The stand-in makes one on the device, once per process; nothing is sent anywhere. */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
