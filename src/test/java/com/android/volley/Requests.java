/*
 * catchAll must run before the app queues anything. It stops both queues and registers this
 * object, so every later add fires a queued event, which is recorded along with the thread and app
 * method that sent it. A test then picks a request with ofType, inspects it with body, and settles
 * it with answer or fail. Those call Request's own parse and deliver steps on the test thread.
 */
package com.android.volley;

import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.ui.network.NetworkHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: stops the app's Volley queues and catches each request put on them, before any
 * network, and answers it as the server would. The dispatchers are stopped rather than the
 * requests cancelled, since Volley's cancel drops a request's listeners. It sits in Volley's
 * package to reach Request's protected parse and deliver steps.
 */
public final class Requests implements RequestQueue.RequestEventListener {

    // Some requests are queued from worker threads.
    public final List<Request<?>> queued = new CopyOnWriteArrayList<>();
    /** A worker thread that queued a request, with the app's method that called RequestUtil. */
    private static final Map<Request<?>, Thread> senders = new ConcurrentHashMap<>();
    /**
     * awaitSender compares the sender thread's live stack against this frame.
     */
    private static final Map<Request<?>, StackTraceElement> sending = new ConcurrentHashMap<>();

    public static Requests catchAll() {
        Requests requests = new Requests();
        // Both maps are static and would otherwise still hold requests from earlier tests.
        senders.clear();
        sending.clear();
        // The app's queue and the Stripe calls' own queue (NetworkHelper).
        for (RequestQueue queue : new RequestQueue[]{ApplicationLoader.getRequestQueue(),
                NetworkHelper.getInstance(ApplicationLoader.applicationContext).getRequestQueue()}) {
            // A stopped queue still accepts adds and reports them to listeners, but no dispatcher
            // takes requests off it, so nothing reaches the network.
            queue.stop();
            queue.addRequestEventListener(requests);
        }
        return requests;
    }

    @Override
    public void onRequestEvent(Request<?> request, int event) {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Scans from the innermost frame outward. For frames RequestUtil.post,
            // RequestUtil.send and then the caller, it records the caller. A request queued
            // without RequestUtil is still kept but gets no sender, so answer never waits for it.
            for (int i = 0; i + 1 < stack.length; i++) {
                if (stack[i].getClassName().endsWith(".RequestUtil") && !stack[i + 1].getClassName().endsWith(".RequestUtil")) {
                    senders.put(request, Thread.currentThread());
                    sending.put(request, stack[i + 1]);
                    break;
                }
            }
            queued.add(request);
        }
    }

    /** The last request whose body names this request type ("type":"..."). */
    public Request<?> ofType(String type) {
        for (int i = queued.size() - 1; i >= 0; i--) {
            // Spaces are removed first, so a body holding "type": "login" still matches the type
            // login.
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
            // Whitespace around the colon is allowed. Only the first "type" in a body counts, and
            // a body without one is listed by its URL.
            Matcher m = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]*)\"").matcher(body(request));
            types.add(m.find() ? m.group(1) : request.getUrl());
        }
        return types;
    }

    public static String body(Request<?> request) {
        try {
            byte[] body = request.getBody();
            // A request with a null body reads as an empty string.
            return body == null ? "" : new String(body, StandardCharsets.UTF_8);
        } catch (AuthFailureError e) {
            throw new AssertionError(e);
        }
    }

    /** Delivers this JSON as the server's reply. */
    public static <T> void answer(Request<T> request, String json) {
        awaitSender(request);
        // Skips the network and Volley's delivery thread, so the listener runs here,
        // synchronously, before answer returns.
        Response<T> response = request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));
        request.deliverResponse(response.result);
    }

    /** Fails the request as a phone with no network would. */
    public static void fail(Request<?> request) {
        awaitSender(request);
        request.deliverError(new NoConnectionError());
    }

    /**
     * RequestUtil's callers attach the request's delegate after sendRequest returns. When a worker
     * thread sent the request, this waits until that thread has left the sending method.
     */
    private static void awaitSender(Request<?> request) {
        Thread sender = senders.get(request);
        StackTraceElement caller = sending.get(request);
        // A request sent from the test thread itself, or not through RequestUtil, needs no wait.
        if (sender == null || sender == Thread.currentThread()) {
            return;
        }
        // Polls every 5 ms for at most 1000 rounds, about 5 s. It stops early once the sender has
        // died or is no longer running the recorded method.
        for (int i = 0; i < 1000 && sender.isAlive() && inside(sender, caller); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean inside(Thread thread, StackTraceElement caller) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            // Frames are matched by class and method name only, so any call of that method on the
            // thread keeps the wait going.
            if (frame.getClassName().equals(caller.getClassName()) && frame.getMethodName().equals(caller.getMethodName())) {
                return true;
            }
        }
        return false;
    }
}
