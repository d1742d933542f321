/*
 * Stand-ins for the app's servers (not the real ones): one HTTPS server on 127.0.0.1:443 that
 * answers every host of stubs/server/hosts, with the certificate that build/prepare.sh makes
 * into target/standin/. The REST backend answers the API hosts; other hosts (S3, Stripe,
 * Google, Twitter, Facebook's Graph) get their own Site; Google's and Facebook's sign-in screens
 * and Twitter's page are answered on the device (SignIn, Facebook, TwitterPage). One call starts
 * them all, one stops them.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Unlike the real services, every host is served from one address and port with one self-made
 * certificate. A host with no Site of its own falls to the REST backend instead of failing to
 * resolve, and a Site that throws is answered with a 500 whose plain-text body is the exception's
 * text.
 */
public final class StandIns {

    /** What answers the requests to one host (or, for a key starting with '.', a host suffix). */
    public interface Site {
        /** Answers the exchange; body is the request's body. Returns a label for the log. */
        String serve(HttpExchange exchange, byte[] body) throws Exception;
    }

    public static final String PASSWORD = "standin";
    public static final Store store = new Store();
    public static final Backend backend = new Backend(store);
    /** One line per request received: host, path, type. */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, Site> sites = new ConcurrentHashMap<>();
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static final List<Runnable> stops = new ArrayList<>();
    private static HttpsServer server;

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        // Before the check: each test has an Application (and Instrumentation) of its own.
        SignIn.register();
        Facebook.watch();
        if (server != null) {
            return;
        }
        store.clear();
        log.clear();
        sites.clear();
        Accounts.register(backend);
        S3.register();
        Stripe.register();
        Google.register();
        Twitter.register();
        Facebook.register();
        Chat.register(backend);
        Posts.register(backend);
        People.register(backend);
        Pets.register(backend);
        Walks.register(backend);
        Services.register(backend);
        Bookings.register(backend);
        Business.register(backend);
        Grooming.register(backend);
        server = HttpsServer.create(new InetSocketAddress(address("api.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StandIns::exchange);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        for (Runnable stop : stops) {
            stop.run();
        }
        stops.clear();
    }

    /** Registers the site for a host, or for every host ending in it when it starts with '.'. */
    public static void site(String host, Site site) {
        sites.put(host, site);
    }

    /** Something to run at stop(), such as another server's shutdown. */
    public static synchronized void onStop(Runnable stop) {
        stops.add(stop);
    }

    /** The address that the hosts file (-Djdk.net.hosts.file) gives this host. */
    public static String address(String host) throws IOException {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file")))) {
            List<String> words = Arrays.asList(line.replaceAll("#.*", "").trim().split("\\s+"));
            if (words.indexOf(host) > 0) {
                return words.get(0);
            }
        }
        throw new IOException(host + " is not in the hosts file");
    }

    /** The SSL context of the stand-ins' certificate (target/standin/server.p12). */
    public static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/standin/server.p12")) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    public static String host(HttpExchange exchange) {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        int colon = host.indexOf(':');
        return (colon < 0 ? host : host.substring(0, colon)).toLowerCase();
    }

    private static Site siteFor(String host) {
        Site site = sites.get(host);
        if (site == null) {
            for (Map.Entry<String, Site> entry : sites.entrySet()) {
                if (entry.getKey().startsWith(".") && host.endsWith(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return site == null ? backend : site;
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        String host = host(exchange);
        String label = "";
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            label = siteFor(host).serve(exchange, body.toByteArray());
        } catch (Throwable e) {
            e.printStackTrace();
            label = "failed: " + e;
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            log.add(host + " " + exchange.getRequestURI().getPath() + " " + label);
            inFlight.decrementAndGet();
            exchange.close();
        }
    }

    /** Sends a whole answer. */
    public static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * Runs the app's main looper (its clock moving on) until the stand-ins have had no request
     * and none open for a while, or at most maxSeconds of real time, so that answers arriving on
     * the network threads reach the screens.
     */
    public static void settle(int maxSeconds) {
        long end = System.currentTimeMillis() + maxSeconds * 1000L;
        long quietSince = System.currentTimeMillis();
        int seen = log.size();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            if (log.size() != seen || inFlight.get() > 0) {
                seen = log.size();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 600) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    public static void settle() {
        settle(15);
    }
}
