/*
 * Stand-in for Twitter's authorisation page in the device's WebView (a Robolectric shadow of
 * android.webkit.WebView, named in robolectric.properties; not the real page): when a WebView loads
 * Twitter's authorisation address for a request token of the Twitter stand-in, the page is answered
 * as the device's browser does once its user approves: after the load returns, the redirect to the
 * callback address sent with that token, with a verifier (Twitter.approve), reaches the WebView's
 * client as a device's WebView hands it over (shouldOverrideUrlLoading with the request). Every
 * other load is left to Robolectric's WebView.
 */
package standin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

@Implements(WebView.class)
public class TwitterPage extends ShadowWebView {

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        String redirect = Twitter.approve(url);
        if (redirect != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getWebViewClient() != null) {
                    // Unlike a device WebView, only shouldOverrideUrlLoading is called here:
                    // neither address brings onPageStarted or onPageFinished, and the callback
                    // address is never loaded even when the client returns false.
                    getWebViewClient().shouldOverrideUrlLoading((WebView) realView, redirect(redirect));
                }
            });
        }
    }

    /** The page's redirect as the WebView describes it to its client. */
    private static WebResourceRequest redirect(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
