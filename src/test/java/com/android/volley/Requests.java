package com.android.volley;

import com.telvavan.pawpular.ApplicationLoader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: catches each request the app puts on its Volley queue, before any network, and
 * answers it as the server would. The queue's dispatchers are stopped rather than the requests
 * cancelled, since a cancelled StringRequest drops its listener and could not be answered. It sits in Volley's package to reach Request's protected
 * parse and deliver steps.
 */
public final class Requests implements RequestQueue.RequestEventListener {

    public final List<Request<?>> queued = new ArrayList<>();

    public static Requests catchAll() {
        Requests requests = new Requests();
        ApplicationLoader.getRequestQueue().stop();
        ApplicationLoader.getRequestQueue().addRequestEventListener(requests);
        return requests;
    }

    @Override
    public void onRequestEvent(Request<?> request, int event) {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            queued.add(request);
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
        request.deliverResponse(response.result);
    }

    /** Fails the request as a phone with no network would. */
    public static void fail(Request<?> request) {
        request.deliverError(new NoConnectionError());
    }
}
