/*
 * Wraps Facebook SDK login and Graph API calls behind one shared instance whose Activity and
 * friend-mode flag are replaced on each getInstance call. onAuth starts a read-permission login,
 * and on success a me request fetches id, name and email. In normal mode the profile and token go
 * to PreferenceStore and the login listener is notified. In friend mode the user id drives a
 * friends request whose JSON goes to the friend listener. Static helpers post to the feed using
 * the stored token, and logout clears the session and that token.
 */
package com.telvavan.pawpular.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.telvavan.pawpular.storage.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook Login Class handles all process of Facebok user Login and access token
 */
public class FacebookUtil {

    /**
     * Static, so every getInstance call overwrites the mode for the single shared instance; it
     * picks the branch taken after the me request completes.
     */
    private static boolean isFriend = false;
    /**
     * Activity used to launch login screens; replaced on each getInstance call, so the most recent
     * caller's Activity is the one used.
     */
    private static Activity context;
    private FacebookUtil.LoginFaceBookListener loginFaceBookListener;
    private FacebookUtil.FrienListGetSuccessfull friendListener;
    /**
     * Filled from the me response in friend mode and read when building the friends request path.
     */
    private String fbUserIdForFriends;
    private static FacebookUtil facebookUtil = null;

    private FacebookUtil() {
    }

    public void setListener(LoginFaceBookListener listener) {
        loginFaceBookListener = listener;
    }

    public void setFriendListener(FrienListGetSuccessfull listener) {
        this.friendListener = listener;
    }

    public interface LoginFaceBookListener {
        void loginWithFaceBook();
    }
    public interface FrienListGetSuccessfull {
        void getFrienListData(JSONObject jsonObject);
    }

    /**
     * Lazily creates the singleton on the first call. Later calls reuse it but still update
     * context and isFriend, so listeners set earlier stay attached.
     */
    public static FacebookUtil getInstance(Activity c, boolean value) {
        context = c;
        isFriend = value;
        if (facebookUtil == null) {
            facebookUtil = new FacebookUtil();
        }
        return facebookUtil;
    }

    public void onAuth(CallbackManager mCallbackManager) {
        authenticate(mCallbackManager);
    }

    /**
     * Requests the user's friends edge with the current SDK token and passes the parsed response
     * object to friendListener. Any exception while converting the response, including a response
     * with no JSON body, is caught and printed, so the listener is not called.
     */
    private void getAllFriendsList(){
        GraphRequest friendsRequest = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/"+fbUserIdForFriends+"/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        Log.e("FaceBookUserId","LoginresponseInfo  " +response.toString());
                        try {
                            JSONObject object = new JSONObject(response.getJSONObject().toString());
                            if(friendListener != null)
                                friendListener.getFrienListData(object);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        friendsRequest.executeAsync();
    }



    /**
     * Rebuilds the token by Gson-deserializing the JSON that saveAccessToken stored; returns null
     * when the stored value is null or parsing fails.
     */
    public static AccessToken getAccessToken() {
        try {
            String json = PreferenceStore.getInstance().getFbAccessToken();
            if (json != null) {
                Gson gson = new Gson();
                return gson.fromJson(json, AccessToken.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Serializes the token to JSON and hands it to the preference setter; a null token passes
     * null, as logout does.
     */
    private void saveAccessToken(AccessToken accessToken) {
        try {
            String json = null;
            if (accessToken != null) {
                Gson gson = new Gson();
                json = gson.toJson(accessToken);
            }
            PreferenceStore.getInstance().setFbAccessToken(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * define facebook login scrope & listen result.
     * @param mCallbackManager
     */
    private void authenticate(CallbackManager mCallbackManager) {
        // Login is started before the callback is registered, and both calls act on the
        // LoginManager singleton. The result reaches the callback only when the Activity forwards
        // its activity result to this CallbackManager.
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("public_profile", "email","user_friends"));
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        System.out.println("devlog"+loginResult);
                        // Uses the token from the login result to fetch the profile; the fields
                        // parameter set below limits the response to id, name and email.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    if (object != null) {
                                        try {
                                            // Each field falls back to null when the response
                                            // lacks it, so the stored values may be null.
                                            String fbUserName = (object.has("name")) ? object.getString("name") : null;
                                            String fbEmailId = (object.has("email")) ? object.getString("email") : null;
                                            String fbUserId = (object.has("id")) ? object.getString("id") : null;
                                            if(!isFriend) {
                                                storeFacebookIdToPreferences(fbUserName, fbEmailId, fbUserId);
                                            }else {
                                                fbUserIdForFriends = fbUserId;
                                            }
                                            FileLog.e("facebook", fbUserName + fbEmailId + fbUserId);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // Runs even when the me response object is null. In that case
                                    // nothing is stored in normal mode, but the listener is still
                                    // notified and the token is still saved.
                                    if(!isFriend){
                                        AccessToken newToken = AccessToken.getCurrentAccessToken();
                                        if (loginFaceBookListener != null) {
                                            loginFaceBookListener.loginWithFaceBook();
                                        }
                                        saveAccessToken(newToken);
                                    }else {
                                        // Friend mode: fbUserIdForFriends was just set from this
                                        // response, so the friends request must follow it here.
                                        getAllFriendsList();
                                    }
                                });

                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                        Log.e("facebook login", "cancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        exception.printStackTrace();
                    }
                });
    }

    /**
     * store in Preference
     * @param fbUserName
     * @param fbEmailId
     * @param fbUserId
     */
    private void storeFacebookIdToPreferences(String fbUserName, String
            fbEmailId, String fbUserId) {

        // Stores the name as both first name and full name, and builds a 640 by 640 profile
        // picture URL from the user id.
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        preferenceStore.setFbUserId(fbUserId);
        preferenceStore.setFbFirstName(fbUserName);
        preferenceStore.setFbName(fbUserName);
        String imgUrl ="https://graph.facebook.com/"+fbUserId+"/picture?width=640&height=640";
        preferenceStore.setFbImageUrl(imgUrl);
        preferenceStore.setFbEmail(fbEmailId);

        Log.e("facebook", fbUserName + fbEmailId + fbUserId);
    }

    /**
     * Ends the SDK session and clears the stored token; failures are logged rather than thrown.
     */
    public void logout() {
        try {
            LoginManager.getInstance().logOut();
            saveAccessToken(null);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Adds only the non-null arguments to the post body, so a call with just a title and a link
     * sends two keys. Uses the token from preferences, not the SDK's current token.
     */
    public static void PublishToFeedInBackground(String title, String linkUrl, String caption, String description, String
            imgUrl) {

        JSONObject param = new JSONObject();
        try {
            if (title != null) param.put("title", title);

            if(linkUrl != null) param.put("link", linkUrl);

            if(imgUrl !=null) param.put("picture", imgUrl);

            if(caption !=null) param.put("caption", caption);

            if(description !=null) param.put("description", description);

            GraphRequest request = GraphRequest.newPostRequest(
                    getAccessToken(),
                    "/feed",
                    param,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse graphResponse) {
                            Log.e("response post", ""+graphResponse);
                        }
                    }
            );

            request.executeAsync();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a plain message with the stored token; the response is only logged, so callers get no
     * result back.
     */
    public static void PublishToFeedInBackground(String message) {

        JSONObject param = new JSONObject();
        try {
            param.put("message", message);

            GraphRequest request = GraphRequest.newPostRequest(
                    getAccessToken(),
                    "/feed",
                    param,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse graphResponse) {
                            Log.e("response post", ""+graphResponse);
                        }
                    }
            );

            request.executeAsync();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a current SDK token; returns true only if its granted permissions include
     * publish_actions.
     */
    public boolean isLoginWithPublish(){
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken.getPermissions().containsAll(
                Arrays.asList("publish_actions")
        );
    }

    /**
     * Starts a publish-permission login only when that permission is missing, so calls made after
     * it is granted do nothing.
     */
    public void loginWithPublish() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Set<String> pemissions = accessToken.getPermissions();

        List<String> permNeeded = Arrays.asList("publish_actions");
        if (!pemissions.containsAll(permNeeded)) {

            LoginManager.getInstance().logInWithPublishPermissions(context, permNeeded);
        }
    }
}
