/*
 * Stand-in for Facebook login and its Graph API (the SDK's login screen, FacebookActivity, and
 * graph.facebook.com; not the real ones). When the app starts that screen for a login, it is
 * answered as the device's screen answers once its user accepts: RESULT_OK with a login result
 * holding a token for this device's Facebook account, the permissions asked (read or publish)
 * granted. The account's email is the system property facebook.email (by default the seed
 * user's); its id is made from the email; its name is the display name of the stored user with
 * that email, else the email's name. Graph answers /me (or /<id>) with the fields asked of that
 * account, an empty friends list, keeps what a /feed post sends and answers its id; other paths
 * (the SDK's own app settings and the like) answer an empty object. Every other started activity
 * stays where Robolectric recorded it. Graph connections leave out the chunked streaming that the
 * JDK's HttpURLConnection, unlike a device's, can't do on a GET (see Connection).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public final class Facebook {

    /** The setting (a system property) that names this device's Facebook account by its email. */
    public static final String EMAIL = "facebook.email";
    /** Where LoginManager puts its request in FacebookActivity's intent, and reads the result. */
    private static final String REQUEST = "com.facebook.LoginFragment:Request";
    private static final String RESULT = "com.facebook.LoginFragment:Result";
    /** The fields of an account that Graph answers when asked. */
    private static final List<String> PROFILE = Arrays.asList("id", "name", "email", "first_name", "last_name");
    private static Instrumentation watched;

    private Facebook() {
    }

    /**
     * Watches the activity starts of this run (Robolectric makes a new Instrumentation per test),
     * and starts the SDK's own FacebookInitProvider of the manifest, which a device creates with
     * the app's process and Robolectric only when it is first asked for.
     */
    static void watch() throws PackageManager.NameNotFoundException {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        if (instrumentation == watched) {
            return;
        }
        watched = instrumentation;
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(FacebookInitProvider.class)
                .create(app.getPackageManager().getProviderInfo(new ComponentName(app, FacebookInitProvider.class), 0));
        instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
                if (who instanceof Activity && isLogin(intent)) {
                    // The answer comes after the start returns, as the login screen's does.
                    new Handler(Looper.getMainLooper()).post(() -> answer((Activity) who));
                }
                return null;
            }
        });
    }

    static void register() throws MalformedURLException {
        StandIns.site("graph.facebook.com", Facebook::graph);
        URL jdk = new URL("https://graph.facebook.com/"); // made before the factory: the JDK's own handler
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    URLConnection connection = new URL(jdk, url.toExternalForm()).openConnection();
                    return url.getHost().equals("graph.facebook.com") ? new Connection(url, (HttpURLConnection) connection) : connection;
                }

                @Override
                protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
                    return new URL(jdk, url.toExternalForm()).openConnection(proxy);
                }

                @Override
                protected int getDefaultPort() {
                    return 443;
                }
            });
        } catch (Error once) {
            // set by an earlier start: a JVM takes one factory, which is still in place
        }
    }

    /**
     * A Graph connection as the device's HttpURLConnection makes it: the SDK sets chunked streaming
     * on every one, which a device's connection leaves out of a GET; the JDK's, on which the app
     * runs here, then tries to write a body and fails. This drops that mode (a body is sent in one
     * piece) and hands the rest to the JDK's connection.
     */
    private static final class Connection extends HttpURLConnection {
        private final HttpURLConnection jdk;

        Connection(URL url, HttpURLConnection jdk) {
            super(url);
            this.jdk = jdk;
        }

        @Override
        public void setChunkedStreamingMode(int chunkLength) {
        }

        @Override
        public void setRequestMethod(String method) throws ProtocolException {
            jdk.setRequestMethod(method);
        }

        @Override
        public String getRequestMethod() {
            return jdk.getRequestMethod();
        }

        @Override
        public void setRequestProperty(String key, String value) {
            jdk.setRequestProperty(key, value);
        }

        @Override
        public String getRequestProperty(String key) {
            return jdk.getRequestProperty(key);
        }

        @Override
        public void setConnectTimeout(int timeout) {
            jdk.setConnectTimeout(timeout);
        }

        @Override
        public void setReadTimeout(int timeout) {
            jdk.setReadTimeout(timeout);
        }

        @Override
        public void setDoOutput(boolean doOutput) {
            jdk.setDoOutput(doOutput);
        }

        @Override
        public void setInstanceFollowRedirects(boolean follow) {
            jdk.setInstanceFollowRedirects(follow);
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return jdk.getOutputStream();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return jdk.getInputStream();
        }

        @Override
        public InputStream getErrorStream() {
            return jdk.getErrorStream();
        }

        @Override
        public int getResponseCode() throws IOException {
            return jdk.getResponseCode();
        }

        @Override
        public String getHeaderField(String name) {
            return jdk.getHeaderField(name);
        }

        @Override
        public void connect() throws IOException {
            jdk.connect();
        }

        @Override
        public void disconnect() {
            jdk.disconnect();
        }

        @Override
        public boolean usingProxy() {
            return jdk.usingProxy();
        }
    }

    private static boolean isLogin(Intent intent) {
        return intent.getComponent() != null && FacebookActivity.class.getName().equals(intent.getComponent().getClassName())
                && intent.getBundleExtra(REQUEST) != null;
    }

    private static void answer(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
        if (started == null || !isLogin(started.intent)) {
            return;
        }
        shadow.getNextStartedActivityForResult();
        try {
            // The SDK's login request and result classes are package-private in use: read and made by reflection.
            Parcelable request = started.intent.getBundleExtra(REQUEST).getParcelable("request");
            Method permissions = request.getClass().getDeclaredMethod("getPermissions");
            permissions.setAccessible(true);
            Method result = Class.forName("com.facebook.login.LoginClient$Result", true, request.getClass().getClassLoader())
                    .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
            result.setAccessible(true);
            @SuppressWarnings("unchecked")
            AccessToken token = token((Collection<String>) permissions.invoke(request));
            shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(RESULT, (Parcelable) result.invoke(null, request, token)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new token for this device's account: the permissions asked, with those it already granted. */
    private static AccessToken token(Collection<String> asked) {
        JsonObject account = account();
        String id = Store.str(account, "id");
        Set<String> granted = new HashSet<>(asked);
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null && id.equals(current.getUserId())) {
            granted.addAll(current.getPermissions());
        }
        JsonObject token = new JsonObject();
        token.addProperty("id", id);
        token.addProperty("token", "standin-" + id + "-" + UUID.randomUUID());
        StandIns.store.kind("facebook.tokens").add(token, "row");
        Date now = new Date();
        Date expires = new Date(now.getTime() + 60L * 24 * 3600 * 1000);
        return new AccessToken(Store.str(token, "token"), FacebookSdk.getApplicationId(), id, granted, null, AccessTokenSource.WEB_VIEW, expires, now, expires);
    }

    /** This device's Facebook account, kept (store kind "facebook.accounts"; its tokens in "facebook.tokens"). */
    private static JsonObject account() {
        String email = System.getProperty(EMAIL, Store.str(Accounts.read("stubs/server/seed.json").getAsJsonObject("userdetails"), "email"));
        String id = String.valueOf(UUID.nameUUIDFromBytes(("facebook " + email.toLowerCase()).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE);
        Store.Kind accounts = StandIns.store.kind("facebook.accounts");
        JsonObject account = accounts.first(a -> id.equals(Store.str(a, "id")));
        if (account == null) {
            JsonObject user = Accounts.byName(email);
            String name = user == null || Store.str(user, "displayname").isEmpty() ? email.replaceAll("@.*", "") : Store.str(user, "displayname");
            account = new JsonObject();
            account.addProperty("id", id);
            account.addProperty("email", email);
            account.addProperty("name", name);
            account.addProperty("first_name", name.replaceAll("\\s.*", ""));
            account.addProperty("last_name", name.contains(" ") ? name.replaceAll("^\\S+\\s+", "") : "");
            accounts.add(account, "row");
        }
        return account;
    }

    private static String graph(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/v\\d+(\\.\\d+)?(?=/)", "");
        Map<String, String> params = Backend.fields(exchange.getRequestURI().getRawQuery());
        if (body.length > 0 && "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Multipart.parse(type, body).forEach(part -> params.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8)));
        } else {
            params.putAll(Backend.fields(new String(body, StandardCharsets.UTF_8).trim()));
        }
        Store.Kind accounts = StandIns.store.kind("facebook.accounts");
        String[] parts = path.substring(1).split("/");
        boolean feed = exchange.getRequestMethod().equals("POST") && path.endsWith("/feed");
        // The token is read only from the access_token parameter or form field, whereas Graph also
        // accepts one in an Authorization header.
        JsonObject token = StandIns.store.kind("facebook.tokens").first(t -> Store.str(t, "token").equals(params.getOrDefault("access_token", "")));
        JsonObject caller = token == null ? null : accounts.first(a -> Store.str(a, "id").equals(Store.str(token, "id")));
        // An account looked up by its id is answered with all its asked fields even when the
        // request has no token or an unknown one, whereas Graph refuses any node request that
        // lacks a valid token.
        JsonObject account = parts[0].equals("me") ? caller : accounts.first(a -> Store.str(a, "id").equals(parts[0]));
        JsonObject answer = new JsonObject();
        String label;
        if (caller == null && (parts[0].equals("me") || feed)) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Invalid OAuth access token.");
            error.addProperty("type", "OAuthException");
            error.addProperty("code", 190);
            answer.add("error", error);
            StandIns.send(exchange, 400, "application/json; charset=UTF-8", answer.toString());
            return "invalid token";
        } else if (feed) {
            JsonObject post = new JsonObject();
            params.forEach((k, v) -> post.addProperty(k, v));
            post.remove("access_token"); // the SDK's own fields, not the post's
            post.remove("format");
            post.remove("sdk");
            String id = Store.str(caller, "id") + "_" + StandIns.store.kind("facebook.feed").add(post, "row");
            post.addProperty("id", id);
            answer.addProperty("id", id);
            label = "feed post " + id + " " + params.getOrDefault("link", "");
        } else if (account != null && parts.length == 1) {
            for (String field : params.getOrDefault("fields", "id,name").split(",")) {
                // Only these five fields are ever answered, and any other field asked for is
                // dropped without a word. Graph itself also answers fields such as picture, and
                // gives an error for a field that does not exist.
                if (PROFILE.contains(field.trim())) {
                    answer.add(field.trim(), account.get(field.trim()));
                }
            }
            label = "profile " + Store.str(account, "id");
        } else if (account != null && parts.length == 2 && parts[1].equals("friends")) {
            JsonObject summary = new JsonObject();
            summary.addProperty("total_count", 0);
            answer.add("data", new JsonArray());
            answer.add("summary", summary);
            label = "friends";
        } else {
            label = "empty";
        }
        StandIns.send(exchange, 200, "application/json; charset=UTF-8", answer.toString());
        return label;
    }
}
