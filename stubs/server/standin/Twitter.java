/*
 * Stand-in for Twitter's API on api.twitter.com (not the real one), as twitter4j 4.0.7 calls it:
 * OAuth 1.0a's request token (kept with the callback address sent), the access token for a request
 * token that the authorisation page approved and the verifier it gave, users/show.json for a
 * signed-in account, and statuses/update.json, which keeps the status sent for the token's account
 * and answers it as a status. No signature is checked. The authorisation page is answered on the
 * device (TwitterPage) through approve(), as its user approving with this device's Twitter account:
 * the screen name of the system property twitter.screen_name (by default the seed user's
 * username); its id is made from the name, its name is the stored user's display name.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Twitter {

    /** The setting (a system property) that names this device's Twitter account by its screen name. */
    public static final String SCREEN_NAME = "twitter.screen_name";
    private static final Pattern OAUTH = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private Twitter() {
    }

    static void register() {
        StandIns.site("api.twitter.com", Twitter::serve);
    }

    private static String serve(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = Backend.fields(exchange.getRequestURI().getRawQuery());
        form.putAll(Backend.fields(new String(body, StandardCharsets.UTF_8).trim()));
        Matcher oauth = OAUTH.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        while (oauth.find()) {
            form.put(oauth.group(1), URLDecoder.decode(oauth.group(2), "UTF-8"));
        }
        String sent = form.getOrDefault("oauth_token", "");
        Store.Kind requests = StandIns.store.kind("twitter.requests");
        JsonObject request = requests.first(r -> Store.str(r, "oauth_token").equals(sent));
        Store.Kind tokens = StandIns.store.kind("twitter.tokens");
        JsonObject access = tokens.first(t -> Store.str(t, "oauth_token").equals(sent));
        if (path.equals("/oauth/request_token") && form.containsKey("oauth_callback")) {
            request = new JsonObject();
            request.addProperty("oauth_token", secret());
            request.addProperty("oauth_token_secret", secret());
            request.addProperty("callback", form.get("oauth_callback"));
            requests.add(request, "id");
            return answer(exchange, "oauth_token=" + Store.str(request, "oauth_token") + "&oauth_token_secret="
                    + Store.str(request, "oauth_token_secret") + "&oauth_callback_confirmed=true", "request token");
        } else if (path.equals("/oauth/access_token") && request != null && !Store.str(request, "verifier").isEmpty()
                && Store.str(request, "verifier").equals(form.get("oauth_verifier"))) {
            // A request token is exchanged once.
            requests.remove(Store.str(request, "id"));
            String name = Store.str(request, "screen_name");
            access = new JsonObject();
            access.addProperty("oauth_token", id(name) + "-" + secret());
            access.addProperty("oauth_token_secret", secret());
            access.addProperty("screen_name", name);
            tokens.add(access, "id");
            return answer(exchange, "oauth_token=" + Store.str(access, "oauth_token") + "&oauth_token_secret="
                    + Store.str(access, "oauth_token_secret") + "&user_id=" + id(name) + "&screen_name=" + name, "access token of " + name);
        } else if (access == null) {
            return error(exchange, 401, 89, "Invalid or expired token.");
        }
        String name = form.getOrDefault("screen_name", "");
        if (path.equals("/1.1/users/show.json")) {
            // The accounts known here are those that signed in.
            if (tokens.first(t -> Store.str(t, "screen_name").equalsIgnoreCase(name)) == null) {
                return error(exchange, 404, 50, "User not found.");
            }
            StandIns.send(exchange, 200, "application/json;charset=utf-8", user(name).toString());
            return "user " + name;
        } else if (path.equals("/1.1/statuses/update.json") && form.containsKey("status")) {
            JsonObject status = new JsonObject();
            // Any status text is accepted and kept, even the same text sent twice, whereas Twitter
            // refuses a status that repeats the account's previous one as a duplicate.
            status.addProperty("text", form.get("status"));
            status.addProperty("screen_name", Store.str(access, "screen_name"));
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
            status.addProperty("created_at", format.format(new Date()));
            String id = StandIns.store.kind("twitter.statuses").add(status, "id_str");
            JsonObject answer = status.deepCopy();
            answer.addProperty("id", Long.parseLong(id));
            answer.add("user", user(Store.str(access, "screen_name")));
            StandIns.send(exchange, 200, "application/json;charset=utf-8", answer.toString());
            return "status " + id + " of " + Store.str(access, "screen_name");
        }
        return error(exchange, 404, 34, "Sorry, that page does not exist.");
    }

    /**
     * The authorisation page's answer once its user approves: for Twitter's authorisation address
     * with a request token given here, the redirect to that token's callback address with a
     * verifier for this device's account; null for any other address.
     */
    static String approve(String url) {
        if (url == null || !url.startsWith("https://api.twitter.com/oauth/authorize?")) {
            return null;
        }
        String token = Backend.fields(URI.create(url).getRawQuery()).getOrDefault("oauth_token", "");
        JsonObject request = StandIns.store.kind("twitter.requests").first(r -> Store.str(r, "oauth_token").equals(token));
        if (request == null) {
            return null;
        }
        String name = System.getProperty(SCREEN_NAME, Store.str(Accounts.read("stubs/server/seed.json").getAsJsonObject("userdetails"), "username"));
        request.addProperty("screen_name", name);
        request.addProperty("verifier", secret());
        String callback = Store.str(request, "callback");
        return callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + Store.str(request, "verifier");
    }

    /** The account of a screen name, as twitter4j reads a user. */
    private static JsonObject user(String name) {
        JsonObject stored = Accounts.byName(name);
        JsonObject user = new JsonObject();
        user.addProperty("id", id(name));
        user.addProperty("id_str", String.valueOf(id(name)));
        user.addProperty("name", stored == null || Store.str(stored, "displayname").isEmpty() ? name : Store.str(stored, "displayname"));
        user.addProperty("screen_name", name);
        return user;
    }

    private static long id(String name) {
        return UUID.nameUUIDFromBytes(name.toLowerCase().getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE;
    }

    private static String secret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String answer(HttpExchange exchange, String form, String label) throws Exception {
        StandIns.send(exchange, 200, "application/x-www-form-urlencoded", form);
        return label;
    }

    private static String error(HttpExchange exchange, int status, int code, String message) throws Exception {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        StandIns.send(exchange, status, "application/json;charset=utf-8", "{\"errors\":[" + error + "]}");
        return message;
    }
}
