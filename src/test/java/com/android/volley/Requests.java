package com.android.volley;

import com.telvavan.pawpular.ApplicationLoader;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper: catches each request the app puts on its Volley queue, before any network, and
 * answers it as the server would. It sits in Volley's package to reach Request's protected
 * parse and deliver steps.
 */
public final class Requests implements RequestQueue.RequestEventListener {

    public final List<Request<?>> queued = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** cancel() drops a request's listeners; they are kept here so that answer and fail reach them. */
    private static final Map<Request<?>, Object[]> listeners = java.util.Collections.synchronizedMap(new IdentityHashMap<>());

    public static Requests catchAll() {
        Requests requests = new Requests();
        ApplicationLoader.getRequestQueue().addRequestEventListener(requests);
        return requests;
    }

    @Override
    public void onRequestEvent(Request<?> request, int event) {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
            listeners.put(request, new Object[] {listener(request, "mListener", null), listener(request, "mErrorListener", null)});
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
        listener(request, "mListener", listeners.get(request)[0]);
        request.deliverResponse(response.result);
    }

    /** Fails the request as a phone with no network would. */
    public static void fail(Request<?> request) {
        listener(request, "mErrorListener", listeners.get(request)[1]);
        request.deliverError(new NoConnectionError());
    }

    /** Reads the named listener field of the request, or puts the given one back when not null. */
    private static Object listener(Request<?> request, String name, Object value) {
        for (Class<?> c = request.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                if (value != null) {
                    field.set(request, value);
                }
                return field.get(request);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
