/*
 * Replaces SocketClient's HTTP client with one whose interceptor answers every request from a
 * reply function and records each encoded path, and writes the chat node id into SocketClient by
 * reflection. install builds that client and plants it. reset disconnects the shared instance and
 * clears the planted client. waitFor pumps the Robolectric main looper until a condition holds. A
 * test calls install before exercising chat code, reads paths afterwards, and calls reset so the
 * next test starts from SocketClient's own client.
 */
package com.telvavan.pawpular.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Test helper: the chat server's REST side. SocketClient's Retrofit calls go through its OkHttp
 * client; this puts in one that answers them itself (no network) and records each path. It also
 * gives SocketClient the logged-in user's chat node id, which connecting would read.
 */
public final class ChatHost {

    /**
     * Synchronized because the interceptor adds to it on the threads that run the calls, while the
     * test reads it on the main thread. Entries keep request order and may repeat.
     */
    public final List<String> paths = Collections.synchronizedList(new ArrayList<>());

    private ChatHost() {
    }

    /** reply maps a path to the JSON body; "" answers with HTTP 500. */
    public static ChatHost install(String nodeId, Function<String, String> reply) throws ReflectiveOperationException {
        ChatHost host = new ChatHost();
        // The interceptor never calls chain.proceed, so no request leaves the process; it builds
        // the whole response itself.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            host.paths.add(path);
            String body = reply.apply(path);
            // Example: a reply of "{}" gives HTTP 200 with that body, and a reply of "" gives HTTP
            // 500 with an empty body. reply must not return null, because isEmpty would throw.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(body.isEmpty() ? 500 : 200).message("")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }).build();
        set("client", client);
        set("nodeId", nodeId);
        // The host is returned so the test can read paths after the calls.
        return host;
    }

    /**
     * Drops what an earlier test left in SocketClient (its socket and an installed client), so
     * the app builds its own and reaches the chat host's stand-in (stubs/server/standin/Chat).
     */
    public static void reset() throws ReflectiveOperationException {
        SocketClient.instance.disconnect();
        set("client", null);
    }

    /**
     * Writes a declared field of SocketClient.instance by name, so "client" and "nodeId" must
     * match SocketClient's field names exactly. A rename there surfaces as NoSuchFieldException
     * from install or reset.
     */
    private static void set(String name, Object value) throws ReflectiveOperationException {
        Field field = SocketClient.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(SocketClient.instance, value);
    }

    /**
     * Room and the chat calls run on background threads; runs the main looper until done. A
     * socket that has to reconnect waits out socket.io's back-off, so this allows 20 s.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 800 rounds of 25 ms make the 20 s budget. Each round idles the main looper so that
        // posted callbacks run, and the final assert fails the test if done is still false.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
