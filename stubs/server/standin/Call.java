/*
 * Stand-in for the app's REST backend (not the real one): one request as its handler sees it,
 * read from the body the app sends ({"request":{"type"..},"userinfo":{..},"requestinfo":{..}}),
 * a multipart body's "data" part (util/MultiPartVolley) or a form or query string.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public final class Call {

    public final String method;
    public final String host;
    public final String path;
    /** The query string's and a form body's fields. */
    public final Map<String, String> query;
    /** The whole JSON body, or an empty object. */
    public final JsonObject body;
    public final JsonObject request;
    public final JsonObject userinfo;
    /** requestinfo: the call's own fields. */
    public final JsonObject info;
    /** A multipart body's file parts (field name and content), in the order sent. */
    public final List<Map.Entry<String, byte[]>> files;
    public final Store store;

    Call(String method, String host, String path, Map<String, String> query, JsonObject body,
         List<Map.Entry<String, byte[]>> files, Store store) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.body = body;
        this.request = object(body, "request");
        this.userinfo = object(body, "userinfo");
        this.info = object(body, "requestinfo");
        this.files = files;
        this.store = store;
    }

    private static JsonObject object(JsonObject parent, String key) {
        JsonElement value = parent.get(key);
        if (value != null && value.isJsonPrimitive()) {
            try {
                value = com.google.gson.JsonParser.parseString(value.getAsString());
            } catch (RuntimeException e) {
                value = null;
            }
        }
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    /** request.type, else the path's last part. */
    public String type() {
        String type = Store.str(request, "type");
        if (type.isEmpty()) {
            type = Store.str(body, "type");
        }
        return type.isEmpty() ? path.substring(path.lastIndexOf('/') + 1) : type;
    }

    /** The caller's user id (userinfo.userid). */
    public String userId() {
        return Store.str(userinfo, "userid");
    }

    /** The calling user's record, or null. */
    public JsonObject user() {
        return store.kind("users").get(userId());
    }

    /** A requestinfo field as text, falling back to the query or form fields; "" when absent. */
    public String str(String key) {
        String value = Store.str(info, key);
        if (value.isEmpty() && query.containsKey(key)) {
            value = query.get(key);
        }
        return value;
    }

    /** A requestinfo field as a number, or def. */
    public int num(String key, int def) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
