// Stand-in for android.net.http.AndroidHttpClient, from Android's legacy Apache HTTP library
// (org.apache.http.legacy), which is not on the compile class path here; Apache HttpClient 4.5 stands in for it.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/** Apache HTTP client that sends the given user agent. */
public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient() {
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }
}
