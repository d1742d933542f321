/*
 * Volley calls getHeaders, getBodyContentType and getBody when it sends the request, then
 * parseNetworkResponse on the reply and deliverResponse with the decoded string. Every constructor
 * fills the same state: optional headers, the data text and an ordered map from each file to its
 * form field name. getBody writes the data part first, then one part per file in map order. All
 * parts are separated by the single boundary that getBodyContentType advertises.
 */
package com.telvavan.pawpular.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data POST carrying the request JSON in the "data" field and one or more files.
 * The response body is delivered as a string.
 */
public class MultiPartVolley extends Request<String> {
    private static final String DATA_FIELD = "data";
    private static final String FILE_FIELD = "uploadfile";
    private static final String CHAT_FILE_FIELD = "file";

    /**
     * The boundary is fixed per instance, so the header from getBodyContentType always matches the
     * separators that getBody writes.
     */
    private final String boundary = "pawpular-" + System.currentTimeMillis();
    private final Response.Listener<String> listener;
    private final Map<String, String> headers;
    private final String data;
    /** Files by the form field they are sent under; files that do not exist are left out. */
    private final Map<File, String> files = new LinkedHashMap<>();

    /**
     * One file under "uploadfile".
     */
    public MultiPartVolley(Map<String, String> headers, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener, File file, String data) {
        this(headers, url, listener, errorListener, file, data, false);
    }

    /**
     * One file, under "file" for the chat server when isChat is set, else under "uploadfile".
     */
    public MultiPartVolley(Map<String, String> headers, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener, File file, String data, boolean isChat) {
        super(Method.POST, url, errorListener);
        this.headers = headers;
        this.listener = listener;
        this.data = data;
        // With a null file, the body holds only the data part and the closing boundary.
        if (file != null) {
            files.put(file, isChat ? CHAT_FILE_FIELD : FILE_FIELD);
        }
    }

    /**
     * Several files, all under the field fileKey (such as "uploadfile[]").
     */
    public MultiPartVolley(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                           HashMap<String, File> fileList, String data, String fileKey) {
        super(Method.POST, url, errorListener);
        // Null headers make getHeaders fall back to Request's own headers.
        this.headers = null;
        this.listener = listener;
        this.data = data;
        // Only the map's values are used. Because files is keyed by File, a file listed under two
        // keys is sent only once.
        for (File file : fileList.values()) {
            files.put(file, fileKey);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null data string leaves out the data part entirely instead of sending an empty
            // one.
            if (data != null) {
                write(bos, "--" + boundary + "\r\n");
                write(bos, "Content-Disposition: form-data; name=\"" + DATA_FIELD + "\"\r\n");
                write(bos, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
                write(bos, data);
                write(bos, "\r\n");
            }
            for (Map.Entry<File, String> entry : files.entrySet()) {
                File file = entry.getKey();
                // Files that are missing or are directories are skipped without an error, so the
                // body can end up with no file parts.
                if (!file.isFile()) {
                    continue;
                }
                // The type is guessed from the name's extension, for example "dog.png" gives
                // "image/png"; an unknown extension falls back to application/octet-stream below.
                String mime = URLConnection.guessContentTypeFromName(file.getName());
                write(bos, "--" + boundary + "\r\n");
                write(bos, "Content-Disposition: form-data; name=\"" + entry.getValue() + "\"; filename=\""
                        + file.getName() + "\"\r\n");
                write(bos, "Content-Type: " + (mime != null ? mime : "application/octet-stream") + "\r\n\r\n");
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    // read returns -1 at end of file, which ends the copy.
                    while ((len = in.read(buf)) > 0) {
                        bos.write(buf, 0, len);
                    }
                }
                write(bos, "\r\n");
            }
            // The trailing "--" marks this as the last boundary.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            FileLog.e(e);
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws UnsupportedEncodingException {
        // Headers and data are always encoded as UTF-8, which matches the charset declared for the
        // data part.
        byte[] bytes = text.getBytes("UTF-8");
        bos.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the reply's Content-Type, or with UTF-8 when none
            // is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Without a listener, the decoded body is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
