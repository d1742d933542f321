/*
 * Wraps one twitter4j client for OAuth sign-in and posting. Network calls run on new background
 * threads, and every result is posted back through AndroidUtilities.runOnUIThread. Sign-in is a
 * chain: startLogin fetches a request token, showAuthorization loads the authorisation page in a
 * full-screen WebView dialog and catches the redirect to the callback address, and
 * fetchAccessToken exchanges the verifier. The access token it gets is stored on the shared
 * client, which twitter() then posts with. A failure in each step is reported with its own code.
 */
package com.telvavan.pawpular.util;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import twitter4j.Status;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Twitter sign-in and posting through twitter4j. Sign-in opens Twitter's authorisation page in a
 * dialog and reports the access token to the OAuthListener; twitter() posts a status and reports
 * to the StatusUpdateListener. Listeners are called on the UI thread.
 */
public class AndroidTwitter {
    /**
     * Redirect target sent with the request token; the WebView watches for it and never loads it.
     */
    private static final String CALLBACK_URL = "pawpular://twitter-callback";
    /**
     * Codes passed to OAuthListener.onFailure: 1 when the request token fails, 2 when the verifier
     * exchange fails, 3 when the dialog closes first or no verifier comes back.
     */
    private static final int ERROR_REQUEST_TOKEN = 1;
    private static final int ERROR_ACCESS_TOKEN = 2;
    private static final int ERROR_CANCELLED = 3;

    private final String consumerKey;
    private final String consumerSecret;
    /**
     * One client shared by the sign-in steps and by posting; fetchAccessToken sets the access
     * token that later posts use.
     */
    private final Twitter twitter;
    private OAuthListener oAuthListener;
    private StatusUpdateListener statusUpdateListener;

    public interface OAuthListener {
        void onSuccess(AccessToken accessToken);

        void onFailure(int error);
    }

    public interface StatusUpdateListener {
        void onSuccess(Status status);

        void onFailure(TwitterException e);
    }

    private AndroidTwitter(Builder builder) {
        consumerKey = builder.consumerKey;
        consumerSecret = builder.consumerSecret;
        twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(consumerKey, consumerSecret);
        // A saved token is applied only when both halves were given, so twitter() can post without
        // a new sign-in.
        if (builder.accessToken != null && builder.accessTokenSecret != null) {
            twitter.setOAuthAccessToken(new AccessToken(builder.accessToken, builder.accessTokenSecret));
        }
    }

    public void setOAuthListener(OAuthListener oAuthListener) {
        this.oAuthListener = oAuthListener;
    }

    public void setStatusUpdateListener(StatusUpdateListener statusUpdateListener) {
        this.statusUpdateListener = statusUpdateListener;
    }

    public String getTwitterConsumerKey() {
        return consumerKey;
    }

    public String getTwitterConsumerSecret() {
        return consumerSecret;
    }

    /**
     * Fetches a request token, then shows the authorisation page; the verifier Twitter sends back
     * to the callback address is exchanged for the access token.
     */
    public void startLogin(final Activity activity) {
        new Thread(() -> {
            try {
                // Any earlier access token is cleared first, so the fetched request token starts a
                // new sign-in.
                twitter.setOAuthAccessToken(null);
                final RequestToken requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
                // The dialog needs the UI thread, so the token is handed over there.
                AndroidUtilities.runOnUIThread(() -> showAuthorization(activity, requestToken));
            } catch (Exception e) {
                FileLog.e(e);
                notifyOAuthFailure(ERROR_REQUEST_TOKEN);
            }
        }).start();
    }

    private void showAuthorization(Activity activity, final RequestToken requestToken) {
        // This runs after a network round trip, by which time the activity may be closing and no
        // dialog could be shown over it.
        if (activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // A one-element array lets the lambdas set and read the flag. It tells the dismiss
        // listener that the callback was already handled.
        final boolean[] handled = {false};
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith(CALLBACK_URL)) {
                    // Any other address is left for the WebView to load, so the user can move
                    // through Twitter's pages.
                    return false;
                }
                // Set before dismiss(), whose listener would otherwise report a cancel on top of
                // the real result.
                handled[0] = true;
                dialog.dismiss();
                String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
                if (verifier == null) {
                    notifyOAuthFailure(ERROR_CANCELLED);
                } else {
                    // The exchange is network work, so fetchAccessToken moves it to a new thread.
                    fetchAccessToken(requestToken, verifier);
                }
                return true;
            }
        });
        dialog.setContentView(webView);
        // Closing the dialog, for example with back, before the callback arrives reports
        // ERROR_CANCELLED.
        dialog.setOnDismissListener(d -> {
            if (!handled[0]) {
                notifyOAuthFailure(ERROR_CANCELLED);
            }
        });
        dialog.show();
        webView.loadUrl(requestToken.getAuthorizationURL());
    }

    private void fetchAccessToken(final RequestToken requestToken, final String verifier) {
        new Thread(() -> {
            try {
                final AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
                // Stored on the shared client so later twitter() calls post as this account.
                twitter.setOAuthAccessToken(accessToken);
                AndroidUtilities.runOnUIThread(() -> {
                    if (oAuthListener != null) {
                        oAuthListener.onSuccess(accessToken);
                    }
                });
            } catch (Exception e) {
                FileLog.e(e);
                notifyOAuthFailure(ERROR_ACCESS_TOKEN);
            }
        }).start();
    }

    private void notifyOAuthFailure(final int error) {
        // Posted to the UI thread like every callback; the listener is read when the post runs,
        // not when the failure happened.
        AndroidUtilities.runOnUIThread(() -> {
            if (oAuthListener != null) {
                oAuthListener.onFailure(error);
            }
        });
    }

    /**
     * Posts the status with the signed-in account.
     */
    public void twitter(final StatusUpdate statusUpdate) {
        new Thread(() -> {
            try {
                // Uses whatever access token the client holds, from the Builder or from sign-in.
                final Status status = twitter.updateStatus(statusUpdate);
                AndroidUtilities.runOnUIThread(() -> {
                    if (statusUpdateListener != null) {
                        statusUpdateListener.onSuccess(status);
                    }
                });
            } catch (final TwitterException e) {
                AndroidUtilities.runOnUIThread(() -> {
                    if (statusUpdateListener != null) {
                        statusUpdateListener.onFailure(e);
                    }
                });
            }
        }).start();
    }

    /**
     * The access token is used only if both token fields are set.
     */
    public static class Builder {
        private String consumerKey;
        private String consumerSecret;
        private String accessToken;
        private String accessTokenSecret;

        public Builder setConsumerKey(String consumerKey) {
            this.consumerKey = consumerKey;
            return this;
        }

        public Builder setConsumerSecret(String consumerSecret) {
            this.consumerSecret = consumerSecret;
            return this;
        }

        public Builder setTwitterAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setTwitterAccessTokenSecret(String accessTokenSecret) {
            this.accessTokenSecret = accessTokenSecret;
            return this;
        }

        public AndroidTwitter build() {
            return new AndroidTwitter(this);
        }
    }
}
