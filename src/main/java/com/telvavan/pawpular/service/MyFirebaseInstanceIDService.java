/*
 * Handles a refreshed Firebase instance token by saving it in PreferenceStore and logging it. Only
 * when the stored login flag is set does it go on to registerTokenOnServer. That method wraps the
 * token in a JSON body and sends it through RequestUtil. The server's reply is only logged, and
 * exceptions are printed without being rethrown.
 */
package com.telvavan.pawpular.service;

import android.util.Log;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";
    /**
     * Store taken when the service instance is created; onTokenRefresh writes the token to it and
     * reads the login flag from it.
     */
    PreferenceStore preferenceStore = PreferenceStore.getInstance();

    @Override
    public void onTokenRefresh() {
        String refreshToken = FirebaseInstanceId.getInstance().getToken();
        // Saved before the login check, so the token is kept locally even when it is not sent to
        // the server.
        preferenceStore.setGCMToken(refreshToken);
        Log.d("refreshToken==", refreshToken);
        FileLog.e(TAG, refreshToken);

        if (preferenceStore.getIsLogin())
            registerTokenOnServer(refreshToken);
    }


    //==================================GCM Registration TO SERVER=========================
    private void registerTokenOnServer(String regId){
        try {
            // Body built from the "registertoken" string and the token; its layout is decided by
            // JsonRequestMaker.
            JsonObject requestObject = new JsonRequestMaker().registerTokenOnServer("registertoken", regId);
            RequestUtil requestUtil = new RequestUtil();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            // POST with the JSON body as data string posts the token to AndroidUtilities.URL.
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(requestObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate(){
                @Override
                public void onRequestSuccess(String response) {

                    // The response is only written to the log; nothing is parsed or stored.
                    FileLog.e(TAG, response);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
