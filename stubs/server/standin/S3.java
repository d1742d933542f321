/*
 * Stand-in for Amazon S3 (not the real service) and the media addresses in front of it. The AWS
 * SDK's PUTs, virtual-host style to <bucket>.s3.amazonaws.com/<key> and path style to
 * s3.amazonaws.com/<bucket>/<key> (names such as "YOUR_S3_BUCKET" or "media-bucket/images"), keep
 * each object's bytes under bucket and key (store kind "s3") and answer the ETag the SDK checks:
 * the hex MD5 of the bytes, in quotes. A GET of an S3 address, or of the media address the app
 * builds for a key (MEDIA), returns the bytes with their type. No signature is checked.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class S3 {

    private static final String S3_HOST = "s3.amazonaws.com";
    /**
     * The media hosts the app builds its addresses on, and the bucket (with folder) each serves.
     * CreateServiceProviderProfileFragment puts into "media-bucket/images" but names the address
     * without the folder, so media-bucket.example looks there too.
     */
    private static final Map<String, String[]> MEDIA = Map.of(
            "example-media-bucket.example", new String[]{"example-media-bucket/"},
            "example-media-bucket.s3.example", new String[]{"example-media-bucket/"},
            "sample-live-bucket.s3.example", new String[]{"sample-live-bucket/"},
            "media-bucket.example", new String[]{"media-bucket/", "media-bucket/images/"},
            "media-uploads.example", new String[]{"media-uploads/"},
            "uploads-bucket.example", new String[]{"uploads-bucket/"},
            "uploads.example", new String[]{"YOUR_S3_BUCKET/"});

    private S3() {
    }

    public static void register() {
        StandIns.site(S3_HOST, S3::serve);
        StandIns.site("." + S3_HOST, S3::serve);
        for (String host : MEDIA.keySet()) {
            StandIns.site(host, S3::serve);
        }
    }

    private static String serve(HttpExchange exchange, byte[] body) throws Exception {
        String host = StandIns.host(exchange);
        String path = exchange.getRequestURI().getPath().substring(1);
        List<String> names = new ArrayList<>();
        if (MEDIA.containsKey(host)) {
            for (String origin : MEDIA.get(host)) {
                names.add(origin + path);
            }
        } else {
            names.add(host.equals(S3_HOST) ? path : host.substring(0, host.length() - S3_HOST.length() - 1) + "/" + path);
        }
        String method = exchange.getRequestMethod();
        if (method.equals("PUT") && !MEDIA.containsKey(host)) {
            String sha = String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"));
            // The chunk signatures are not checked when the body is unchunked, while S3 rejects a
            // streamed upload whose chunk signatures do not match.
            byte[] data = sha.startsWith("STREAMING-") ? unchunk(body) : body;
            String name = names.get(0);
            JsonObject old = object(name);
            if (old != null) {
                StandIns.store.kind("s3").remove(Store.str(old, "n"));
            }
            JsonObject row = new JsonObject();
            row.addProperty("bucket", name.substring(0, Math.max(0, name.indexOf('/'))));
            row.addProperty("key", name.substring(name.indexOf('/') + 1));
            // The stored type is the sent Content-Type only when it is an image or video type;
            // otherwise a type sniffed from the first bytes wins when one matches, whereas S3
            // keeps whatever Content-Type the PUT sent.
            row.addProperty("type", type(exchange.getRequestHeaders().getFirst("Content-Type"), data));
            row.addProperty("etag", '"' + hex(MessageDigest.getInstance("MD5").digest(data)) + '"');
            row.addProperty("data", Base64.getEncoder().encodeToString(data));
            StandIns.store.kind("s3").add(row, "n");
            exchange.getResponseHeaders().set("ETag", Store.str(row, "etag"));
            StandIns.send(exchange, 200, null, new byte[0]);
            return "PUT " + name + " (" + data.length + " bytes)";
        }
        if (method.equals("GET") || method.equals("HEAD")) {
            for (String name : names) {
                JsonObject row = object(name);
                if (row != null) {
                    byte[] data = Base64.getDecoder().decode(Store.str(row, "data"));
                    exchange.getResponseHeaders().set("ETag", Store.str(row, "etag"));
                    // The whole object is always returned with 200, and any Range header is
                    // ignored, where S3 would answer 206 with only the requested bytes.
                    StandIns.send(exchange, 200, Store.str(row, "type"), method.equals("GET") ? data : new byte[0]);
                    return "GET " + name + " " + Store.str(row, "type");
                }
            }
            error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            return "no object " + names;
        }
        // DELETE, POST and every other method end here with 405, whereas S3 deletes objects on
        // DELETE and accepts multipart uploads through POST.
        error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        return method + " not allowed";
    }

    private static JsonObject object(String name) {
        return StandIns.store.kind("s3").first(row -> name.equals(Store.str(row, "bucket") + "/" + Store.str(row, "key")));
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws Exception {
        StandIns.send(exchange, status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>"
                + code + "</Code><Message>" + message + "</Message></Error>");
    }

    /** The payload of a body the SDK's V4 signer sent aws-chunked: size;chunk-signature=..\r\n data \r\n ... */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
                eol++;
            }
            String header = new String(body, at, eol - at, StandardCharsets.ISO_8859_1);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            at = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    /** The type sent when it names an image or a video, else the one the bytes start with. */
    private static String type(String sent, byte[] data) {
        if (sent != null && (sent.startsWith("image/") || sent.startsWith("video/"))) {
            return sent;
        }
        String head = new String(data, 0, Math.min(data.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u00ff\u00d8")) {
            return "image/jpeg";
        } else if (head.startsWith("\u0089PNG")) {
            return "image/png";
        } else if (head.startsWith("GIF8")) {
            return "image/gif";
        } else if (head.startsWith("RIFF") && head.endsWith("WEBP")) {
            return "image/webp";
        } else if (head.length() >= 8 && head.startsWith("ftyp", 4)) {
            return "video/mp4";
        }
        return sent == null ? "application/octet-stream" : sent;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
