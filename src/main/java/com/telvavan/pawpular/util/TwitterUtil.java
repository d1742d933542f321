/*
 * A singleton that connects the app to an AndroidTwitter client for Twitter login and posting.
 * getInstance stores the context statically and rebuilds the client on every call, loading any
 * saved access token from PreferenceStore so an authorized session carries on. onOAuth starts
 * login from the stored context. On success, the token is saved, the profile is fetched on a
 * background task into PreferenceStore, and the LoginTwitterListener is notified. onSubmit posts a
 * status and reports the outcome through a toast and the TweetListener.
 */
package com.telvavan.pawpular.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telvavan.pawpular.storage.PreferenceStore;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class TwitterUtil {
    private final String TAG = "AndroidTwitterSample";

    private static TwitterUtil twitterUtil = null;
    /**
     * Holds the context from the latest getInstance call; it is used for toasts and cast to
     * Activity in onOAuth.
     */
    private static Context context;
    Twitter twitter;
    private AndroidTwitter mAndroidTwitter;

    private MyOAuthListener mOAuthListener;
    private MyStatausUpdateListener mStatusUpdateListener;

    TweetListener tweetListener;

    public TweetListener getTweetListener() {
        return tweetListener;
    }

    public void setTweetListener(TweetListener tweetListener) {
        this.tweetListener = tweetListener;
    }

    LoginTwitterListener loginTwitterListener;

    public void setListener(LoginTwitterListener loginTwitterListener) {
        this.loginTwitterListener = loginTwitterListener;
    }

    private static boolean isForLogin = false;

    private TwitterUtil() {
    }

    /**
     * Every call replaces the shared context and rebuilds the client and its internal listeners.
     * Listeners set by callers survive because the same instance is reused.
     */
    public static TwitterUtil getInstance(Context mContext, boolean isForLogin) {
        context = mContext;
        TwitterUtil.isForLogin = isForLogin;
        if (twitterUtil == null) {
            twitterUtil = new TwitterUtil();
        }
        twitterUtil.initialize();
        return twitterUtil;
    }

    /**
     * Any exception while building is printed and swallowed, and mAndroidTwitter keeps its
     * previous value. On a first failure it stays null, so onOAuth and onSubmit do nothing.
     */
    private void initialize() {
        try {
            AndroidTwitter.Builder builder = new AndroidTwitter.Builder()
                    .setConsumerKey("YOUR_TWITTER_CONSUMER_KEY")
                    .setConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
            AccessToken accessToken = getAccessToken();
            // A saved token is attached only when both the token and its secret are present, so
            // the client starts authorized.
            if (accessToken != null) {
                builder.setTwitterAccessToken(accessToken.getToken())
                        .setTwitterAccessTokenSecret(accessToken.getTokenSecret());
            }
            mAndroidTwitter = builder.build();
            // set the listers
            mOAuthListener = new MyOAuthListener();
            mStatusUpdateListener = new MyStatausUpdateListener();
            mAndroidTwitter.setOAuthListener(mOAuthListener);
            mAndroidTwitter.setStatusUpdateListener(mStatusUpdateListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null unless both stored parts are non-empty; for example, a saved token with an
     * empty secret yields null.
     */
    public AccessToken getAccessToken() {
        String token = PreferenceStore.getInstance().getTwitterToken();
        String tokenSecret = PreferenceStore.getInstance().getTwitterTokenSecret();
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(tokenSecret))
            return new AccessToken(token, tokenSecret);
        else
            return null;
    }

    /**
     * Clears only the token and its secret; the profile fields saved by getUserDetail stay in
     * place.
     */
    public void resetAccessTokent() {
        PreferenceStore.getInstance().setTWitterToken(null);
        PreferenceStore.getInstance().setTWitterTokenSecret(null);
    }

    /**
     * Writes the token and user id, starts the asynchronous profile fetch, then writes the secret.
     * The fetch uses the AccessToken object itself, so it does not depend on the stored values.
     */
    private void saveAccessToken(AccessToken AccessToken) {
        PreferenceStore.getInstance().setTWitterToken(AccessToken.getToken());
        PreferenceStore.getInstance().setTwitterId(AccessToken.getUserId());
        getUserDetail(AccessToken);
        PreferenceStore.getInstance().setTWitterTokenSecret(AccessToken.getTokenSecret());
    }

    /**
     * showUser is a network call, so it runs in AsyncTask's background thread with the client's
     * consumer key and secret and the new token. Results go straight to PreferenceStore, and the
     * id from the profile overwrites the one saved from the token.
     */
    private void getUserDetail(final AccessToken accessToken) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                Twitter instance = new TwitterFactory().getInstance();
                instance.setOAuthConsumer(mAndroidTwitter.getTwitterConsumerKey(), mAndroidTwitter.getTwitterConsumerSecret());
                instance.setOAuthAccessToken(accessToken);
                try {
                    User user = instance.showUser(accessToken.getScreenName());
                    if (user != null) {
                        PreferenceStore.getInstance().setTwitterFullName(user.getName());
                        PreferenceStore.getInstance().setTwitterUserName(user.getName());
                        PreferenceStore.getInstance().setTwitterId(user.getId());
                        PreferenceStore.getInstance().setTwitterEmail(user.getEmail());
                        PreferenceStore.getInstance().setTwitterUserProfileImage(user.getProfileImageURL());
                    }
                } catch (TwitterException e) {
                    // A failed lookup is printed and leaves the profile fields as they were;
                    // nobody is notified.
                    e.printStackTrace();
                }
                return instance;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
            }
        }.execute();
    }

    public void onOAuth() {
        // The stored context must be an Activity, or the cast throws ClassCastException.
        if (mAndroidTwitter != null) {
            mAndroidTwitter.startLogin((Activity) context);
        }
    }


    public void onSubmit(String message) {
        if (mAndroidTwitter != null) {
            // A null message is replaced by a fixed default text before posting.
            if (message == null) {
                message = "heltwitterlo twitter!";
            }
            StatusUpdate statusUpdate = new StatusUpdate(message);
            mAndroidTwitter.twitter(statusUpdate);
        }
    }


    /**
     * Reports the outcome of a post as a toast, then through the TweetListener if one is set.
     */
    class MyStatausUpdateListener implements AndroidTwitter.StatusUpdateListener {

        @Override
        public void onSuccess(twitter4j.Status s) {
            Toast.makeText(context, "Sharing successful", Toast.LENGTH_SHORT).show();
            if (tweetListener != null)
                tweetListener.onPostSuccess();
        }

        @Override
        public void onFailure(TwitterException e) {
            Toast.makeText(context, "Sharing failed Failed due to " + e.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
            if (tweetListener != null)
                tweetListener.onPostFailure();
        }

    }

    class MyOAuthListener implements AndroidTwitter.OAuthListener {

        @Override
        public void onSuccess(AccessToken AccessToken) {
            saveAccessToken(AccessToken);
            if (loginTwitterListener != null)
                loginTwitterListener.onSuccess();
            Log.d(TAG, "onSuccess: " + AccessToken.getUserId());
        }

        @Override
        public void onFailure(int error) {
            Toast.makeText(context, "Authentication failed", Toast.LENGTH_SHORT).show();
            if (loginTwitterListener != null)
                loginTwitterListener.onFailure();
        }
    }

    public interface TweetListener {
        void onPostSuccess();

        void onPostFailure();
    }
    public interface LoginTwitterListener {
        void onSuccess();

        void onFailure();
    }

}
