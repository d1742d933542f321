/*
 * Stand-in for the app's REST backend (not the real one): one handler for every API host. The
 * body's request.type picks the handler that an area (one file per area, beside this one)
 * registered with on(type, handler); each answers from the in-memory Store in the envelope the
 * app's parsing code reads: {"response":{"code":200,"message":"..."}, "<key>": ...}.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend implements StandIns.Site {

    /** Answers one request type. */
    public interface Handler {
        JsonElement handle(Call call) throws Exception;
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Store store;

    Backend(Store store) {
        this.store = store;
    }

    public void on(String type, Handler handler) {
        handlers.put(type, handler);
    }

    /** The handler registered for a type (or "host type"), or null: an area sharing a type passes on the calls that aren't its own. */
    public Handler handler(String type) {
        return handlers.get(type);
    }

    @Override
    public String serve(HttpExchange exchange, byte[] bytes) throws Exception {
        Map<String, String> query = fields(exchange.getRequestURI().getRawQuery());
        List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (contentType.startsWith("multipart/")) {
            text = "";
            for (Map.Entry<String, byte[]> part : Multipart.parse(contentType, bytes)) {
                if (part.getKey().equals("data")) {
                    text = new String(part.getValue(), StandardCharsets.UTF_8);
                } else {
                    files.add(part);
                }
            }
        }
        JsonObject body = new JsonObject();
        String trimmed = text.trim();
        if (trimmed.startsWith("{")) {
            body = JsonParser.parseString(trimmed).getAsJsonObject();
        } else if (!trimmed.isEmpty()) {
            query.putAll(fields(trimmed));
        }
        String host = StandIns.host(exchange);
        Call call = new Call(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(), query, body, files, store);
        String type = call.type();
        Handler handler = handlers.get(host + " " + type);
        if (handler == null) {
            handler = handlers.get(type);
        }
        if (handler == null) {
            StandIns.send(exchange, 501, "application/json", fail(501, "stand-in: no handler for " + type).toString());
            return type + " (no handler)";
        }
        JsonElement answer = handler.handle(call);
        StandIns.send(exchange, 200, "application/json; charset=UTF-8", answer.toString());
        return type;
    }

    /** {"response":{"code":200,"message":message}} */
    public static JsonObject ok(String message) {
        return fail(200, message);
    }

    /** {"response":{"code":code,"message":message}} */
    public static JsonObject fail(int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    static Map<String, String> fields(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (Exception e) {
                fields.put(key, value);
            }
        }
        return fields;
    }
}
