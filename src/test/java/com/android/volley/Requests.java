package com.android.volley;

import com.telvavan.pawpular.ApplicationLoader;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: catches each request the app puts on its Volley queue, before any network, and
 * answers it as the server would. It sits in Volley's package to reach Request's protected
 * parse and deliver steps. Volley's cancel drops a request's listeners, so they are kept aside
 * first and put back when the request is answered.
 */
public final class Requests implements RequestQueue.RequestEventListener {

    public final List<Request<?>> queued = new CopyOnWriteArrayList<>();

    private static final Map<Request<?>, Map<Field, Object>> LISTENERS = Collections.synchronizedMap(new WeakHashMap<>());

    public static Requests catchAll() {
        Requests requests = new Requests();
        ApplicationLoader.getRequestQueue().addRequestEventListener(requests);
        return requests;
    }

    @Override
    public void onRequestEvent(Request<?> request, int event) {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
            LISTENERS.put(request, listeners(request));
            request.cancel();
        }
    }

    /** The last request whose body names this request type ("type":"..."). */
    public Request<?> ofType(String type) {
        for (int i = queued.size() - 1; i >= 0; i--) {
            if (body(queued.get(i)).replace(" ", "").contains("\"type\":\"" + type + "\"")) {
                return queued.get(i);
            }
        }
        throw new AssertionError("no request of type " + type + " among " + types());
    }

    public boolean has(String type) {
        return types().contains(type);
    }

    public List<String> types() {
        List<String> types = new ArrayList<>();
        for (Request<?> request : queued) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"type\"\\s*:\\s*\"([^\"]*)\"").matcher(body(request));
            types.add(m.find() ? m.group(1) : request.getUrl());
        }
        return types;
    }

    public static String body(Request<?> request) {
        try {
            byte[] body = request.getBody();
            return body == null ? "" : new String(body, StandardCharsets.UTF_8);
        } catch (AuthFailureError e) {
            throw new AssertionError(e);
        }
    }

    /** Delivers this JSON as the server's reply. */
    public static <T> void answer(Request<T> request, String json) {
        Response<T> response = request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
        restoreListeners(request);
        request.deliverResponse(response.result);
    }

    /** Fails the request as a phone with no network would. */
    public static void fail(Request<?> request) {
        restoreListeners(request);
        request.deliverError(new NoConnectionError());
    }

    private static Map<Field, Object> listeners(Request<?> request) {
        Map<Field, Object> kept = new HashMap<>();
        for (Class<?> c = request.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals("mListener") || field.getName().equals("mErrorListener")) {
                    try {
                        field.setAccessible(true);
                        kept.put(field, field.get(request));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return kept;
    }

    private static void restoreListeners(Request<?> request) {
        Map<Field, Object> kept = LISTENERS.get(request);
        if (kept == null) {
            return;
        }
        for (Map.Entry<Field, Object> entry : kept.entrySet()) {
            try {
                entry.getKey().set(request, entry.getValue());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }
}
