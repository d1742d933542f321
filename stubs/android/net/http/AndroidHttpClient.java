// Stand-in for android.net.http.AndroidHttpClient, from Android's legacy Apache HTTP library
// (org.apache.http.legacy), which is not on the compile class path here; Apache HttpClient 4.5 stands in for it.
// The host's Android classes carry the legacy SSLSocketFactory, which 4.5's default https scheme
// can't take, so https goes through the JDK's TLS sockets.
package android.net.http;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Apache HTTP client that sends the given user agent. */
public final class AndroidHttpClient extends DefaultHttpClient {

    private AndroidHttpClient() {
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        // Only the user agent is set. The library's client also sets 60-second connect and read
        // timeouts, turns off following redirects and refuses requests made on the main thread;
        // none of these happens here.
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        registry.register(new Scheme("https", 443, new TlsSocketFactory()));
        return new PoolingClientConnectionManager(registry);
    }

    /** TLS over the JDK's default SSL context, checking the server's name. */
    private static final class TlsSocketFactory implements SchemeLayeredSocketFactory {
        private final SSLSocketFactory tls = (SSLSocketFactory) SSLSocketFactory.getDefault();

        @Override
        public Socket createSocket(HttpParams params) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local,
                                    HttpParams params) throws IOException {
            Socket plain = socket != null ? socket : new Socket();
            if (local != null) {
                plain.bind(local);
            }
            plain.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
            plain.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
            return createLayeredSocket(plain, remote.getHostName(), remote.getPort(), params);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params) throws IOException {
            if (socket instanceof SSLSocket) {
                return socket;
            }
            SSLSocket secure = (SSLSocket) tls.createSocket(socket, target, port, true);
            SSLParameters parameters = secure.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            secure.setSSLParameters(parameters);
            secure.startHandshake();
            return secure;
        }

        @Override
        public boolean isSecure(Socket socket) {
            return socket instanceof SSLSocket;
        }
    }
}
