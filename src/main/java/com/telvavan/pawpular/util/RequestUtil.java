/*
 * Builds and queues Volley HTTP requests from a mutable RequestVars holder and reports outcomes to
 * a single RequestDelegate. A caller fills the vars through builder(), sets a delegate, then calls
 * one of the send methods. Each send method picks a plain string, JSON or multipart request,
 * applies a retry policy and adds it to the app queue under this instance's tag. The vars, the
 * delegate and the isCancel flag are shared by all of them; cancelRequest sets the flag so that a
 * response already in flight is dropped. Plain string responses are either parsed into a given
 * class on a background thread or checked for a session-expired code before delivery.
 */
package com.telvavan.pawpular.util;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RequestUtil {

    /**
     * Timeout per attempt in milliseconds, so 120000 is two minutes; it is a mutable static, so
     * one value serves every instance.
     */
    public static int REQUEST_TIMEOUT_MS = 120000;
    /**
     * Passed to DefaultRetryPolicy as the retry count; with -1 Volley's first retry check (1 <=
     * -1) fails, so a failed attempt is reported without any retry.
     */
    public static int MAX_RETRY_LIMIT = -1;

    /**
     * Random per-instance tag; every request this object queues carries it, so cancelRequest
     * removes only this instance's requests.
     */
    private String requestTag = UUID.randomUUID().toString();
    private RequestDelegate mRequestDelegate;
    private Gson gson;
    /**
     * Set by cancelRequest and cleared by the next callback that sees it, so a response arriving
     * after cancellation is dropped once rather than delivered.
     */
    private boolean isCancel = false;
    /**
     * builder() hands out this same object, and reset() replaces it, so edits made through
     * builder() shape the next send.
     */
    private RequestUtil.RequestVars mRequestVars = new RequestUtil.RequestVars();

    public RequestUtil() {
        // Lenient parsing lets gson accept loosely formed JSON in deserialize and in the session
        // check of createRequest.
        gson = new GsonBuilder()
                .setLenient()
                .serializeNulls()
                .create();
    }

    public RequestDelegate getRequestDelegate() {
        return mRequestDelegate;
    }

    public void setRequestDelegate(RequestDelegate mRequestDelegate) {
        this.mRequestDelegate = mRequestDelegate;
    }

    /**
     * With no class given, the response reaches the delegate as a string; a non-empty fileList
     * still turns this into a multi-file upload.
     */
    public void sendRequest() {
        sendRequest(null, null, null);
    }

    public void sendRequest(Class<?> clazz, String mainElement) {
        sendRequest(clazz, mainElement, null);
    }

    /**
     * Posts dataString as a JSON object and delivers the response object's text, always using
     * MAX_RETRY_LIMIT rather than the vars' retry limit.
     */
    public void sendRequestChat() {
        JsonObjectRequest mStringRequest = createJsonRequest();
        // There is no online check here. If createJsonRequest() returned null because dataString
        // is not a JSON object, the delegate is told the request failed.
        if (mStringRequest == null) {
            if (mRequestDelegate != null) {
                mRequestDelegate.onRequestFailed(new VolleyError("Request data is not a JSON object"));
            }
            return;
        }
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                MAX_RETRY_LIMIT,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationLoader.addToRequestQueue(mStringRequest, requestTag);
    }

    /**
     * Returns null when dataString does not parse as a JSONObject, including the default empty
     * string. The error path clears isCancel but still reports the error.
     */
    private JsonObjectRequest createJsonRequest() {
        JSONObject object = null;
        try {
            object = new JSONObject(mRequestVars.dataString);
            return new JsonObjectRequest(mRequestVars.method, mRequestVars.url, object, response -> {
                if (isCancel) {
                    isCancel = false;
                    return;
                }
                if (mRequestDelegate != null) {
                    mRequestDelegate.onRequestSuccess(response.toString());
                }
            }, error -> {
                isCancel = false;
                if (mRequestDelegate != null) {
                    mRequestDelegate.onRequestFailed(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always issues a GET to the given url, leaving method, url and body in the vars unused; only
     * the retry limit is taken from them.
     */
    public void sendLOcationRequest(String url) {
        if (ApplicationLoader.isOnline()) {
            StringRequest mStringRequest = createLocationRequest(url);
            // A retryLimit of 0 means unset and falls back to MAX_RETRY_LIMIT; for example
            // setRetryLimit(2) allows two retries after the first attempt.
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                    mRequestVars.getRetryLimit() == 0 ? MAX_RETRY_LIMIT : mRequestVars.getRetryLimit(),
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Caching is turned off so each call goes to the network.
            mStringRequest.setShouldCache(false);
            ApplicationLoader.addToRequestQueue(mStringRequest, requestTag);
        } else {
            if (mRequestDelegate != null) {
                mRequestDelegate.connectionFailed();
            }
        }
    }

    /**
     * Chooses among three request shapes by imgFile and fileList. When both an image and a
     * non-empty fileList are given, no branch matches and nothing is queued or reported to the
     * delegate.
     */
    public void sendRequest(Class<?> clazz, String mainElement, File imgFile) {
        if (ApplicationLoader.isOnline()) {
            // No files: a plain string request, parsed into clazz when one is given.
            if (imgFile == null && (mRequestVars.fileList == null || mRequestVars.fileList.isEmpty())) {
                StringRequest mStringRequest = createRequest(clazz, mainElement);
                mStringRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                        mRequestVars.getRetryLimit() == 0 ? MAX_RETRY_LIMIT : mRequestVars.getRetryLimit(),
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mStringRequest.setShouldCache(false);
                ApplicationLoader.addToRequestQueue(mStringRequest, requestTag);
            } else if (imgFile != null && (mRequestVars.fileList == null || mRequestVars.fileList.isEmpty())) {
                MultiPartVolley mStringRequest = createFileRequest(clazz, mainElement, imgFile);
                mStringRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                        MAX_RETRY_LIMIT,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mStringRequest.setShouldCache(false);
                ApplicationLoader.addToRequestQueue(mStringRequest, requestTag);
            } else if (imgFile == null && mRequestVars.fileList != null && !mRequestVars.fileList.isEmpty()) {
                MultiPartVolley mStringRequest = createMultipleFileRequest(mRequestVars.fileList);
                mStringRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                        MAX_RETRY_LIMIT,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                mStringRequest.setShouldCache(false);
                ApplicationLoader.addToRequestQueue(mStringRequest, requestTag);
            }
        } else {
            // Offline: only connectionFailed fires and nothing is queued.
            if (mRequestDelegate != null) {
                mRequestDelegate.connectionFailed();
            }
        }
    }

    /**
     * Uploads imgFile through the chat form of MultiPartVolley whatever fileList holds; clazz and
     * mainElement are passed on but not read.
     */
    public void sendChatRequest(Class<?> clazz, String mainElement, File imgFile) {
        if (ApplicationLoader.isOnline()) {
            MultiPartVolley mStringRequest = createChatFileRequest(clazz, mainElement, imgFile);
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS,
                    MAX_RETRY_LIMIT,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mStringRequest.setShouldCache(false);
            ApplicationLoader.addToRequestQueue(mStringRequest, requestTag);
        } else {
            if (mRequestDelegate != null) {
                mRequestDelegate.connectionFailed();
            }
        }
    }

    /**
     * Method and url are fixed when this runs, but getHeaders and getBody read mRequestVars only
     * when Volley calls them on its network thread, so calling reset() or editing the vars right
     * after sending can change what is sent.
     */
    private StringRequest createRequest(Class<?> clazz, String mainElement) {
        StringRequest mStringRequest = new StringRequest(mRequestVars.method, mRequestVars.url,
                response -> {
                    // A late response to a cancelled request is swallowed and the flag cleared.
                    if (isCancel) {
                        isCancel = false;
                        return;
                    }
                    if (clazz != null) {
                        // Parsing runs on a new thread, so onParseSuccess is called off the main
                        // thread; a parse error is only logged and the delegate hears nothing.
                        new Thread(() -> {
                            try {
                                if (mRequestDelegate != null) {
                                    mRequestDelegate.onParseSuccess(deserialize(response, clazz, mainElement));
                                }
                            } catch (Exception e) {
                                FileLog.e("parsing json", e);
                            }
                        }).start();
                    } else {
                        if (mRequestDelegate != null) {
                            // shouldDeliver keeps onRequestSuccess from being called twice. The catch block
                            // has already delivered the response, and a session error must not
                            // deliver it at all.
                            boolean shouldDeliver = true;
                            JsonObject error = null;
                            try {
                                FileLog.e(response);
                                JsonObject result = gson.fromJson(response, JsonObject.class);
                                // Only a body shaped like {"response": {"code": 203}} leads to the
                                // logout below; any other object, or a "response" value that is
                                // not an object, is delivered as it is.
                                if (result != null && result.isJsonObject() && result.has("response") && result.get("response").isJsonObject()) {
                                    error = result.get("response").getAsJsonObject();
                                }

                                // an expired session logs the user out instead of delivering the response
                                if (error != null && error.has("code") && error.get("code").getAsInt() == ResponseKeys.SESSION_ERROR) {
                                    shouldDeliver = false;
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.logoutFromApp);
                                }
                            } catch (Exception e) {
                                mRequestDelegate.onRequestSuccess(response);
                                e.printStackTrace();
                                shouldDeliver = false;
                            }
                            if (shouldDeliver) {
                                mRequestDelegate.onRequestSuccess(response);
                            }

                        }
                    }
                },
                error -> {

                    // Unlike the multipart paths, an error is reported even after cancelRequest;
                    // the flag is only cleared.
                    isCancel = false;
                    if (mRequestDelegate != null) {
                        mRequestDelegate.onRequestFailed(error);
                    }


                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Returns no form fields; the request body comes from the getBody override
                // instead.
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                // A bearer Authorization header built from a string resource is added only when
                // isStrip is set.
                if (mRequestVars.isStrip) {
                    if (mRequestVars.isConnectStripe) {
                        headers.put("Authorization", "Bearer " + ApplicationLoader.applicationContext.getString(R.string.STRIPTE_SECRET_KEY));

                    } else {
                        headers.put("Authorization", "Bearer " + ApplicationLoader.applicationContext.getString(R.string.STRIPTE_SECRET_KEY));
                    }
                }
                return headers;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // An empty array is what gets sent if encoding the body fails.
                byte[] body = new byte[0];
                String bodyString = mRequestVars.dataString;
                try {
                    // With isConnectStripe and a non-empty code, the form fields are appended
                    // straight after dataString with no separator added, so an empty dataString
                    // yields a body that starts at client_id=.
                    if (mRequestVars.isConnectStripe && !TextUtils.isEmpty(mRequestVars.code)) {
                        bodyString = bodyString + "client_id=" + "YOUR_STRIPE_CLIENT_ID";
                        bodyString = bodyString + "&client_secret=" + ApplicationLoader.applicationContext.getString(R.string.STRIPTE_SECRET_KEY);
                        bodyString = bodyString + "&grant_type=" + "authorization_code";
                        bodyString = bodyString + "&code=" + mRequestVars.code;
                    }
                    body = bodyString.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }
        };
        return mStringRequest;
    }


    /**
     * Neither callback reads isCancel; cancelling this request relies only on the queue dropping
     * the tagged request.
     */
    private StringRequest createLocationRequest(String url) {
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url,
                response -> mRequestDelegate.onRequestSuccess(response),
                error -> {
                    RequestDelegate delegate = mRequestDelegate;
                    if (delegate != null) {
                        delegate.onRequestFailed(error);
                    }
                });
        return mStringRequest;
    }

    /**
     * With mainElement the JSON must be an object, and its child of that name is mapped to clazz;
     * for example {"userinfo":{...}} with "userinfo" parses the inner object. A non-object top
     * level throws, and a missing key gives null because gson maps a null element to null.
     */
    public <T> T deserialize(String json, Class<T> clazz, String mainElement) {
        if (mainElement != null) {
            JsonElement je = new JsonParser().parse(json);
            JsonObject jo = je.getAsJsonObject();
            JsonElement mainObject = jo.get(mainElement);
            return gson.fromJson(mainObject, clazz);
        } else {
            return gson.fromJson(json, clazz);
        }
    }

    /**
     * The flag covers callbacks that still arrive after the tag cancel, and it stays set until a
     * later callback clears it.
     */
    public void cancelRequest() {
        isCancel = true;
        ApplicationLoader.cancelPendingRequests(requestTag);
    }

    /**
     * Returns the live vars, not a copy, so setters called on the result shape the next send.
     */
    public RequestUtil.RequestVars builder() {
        return mRequestVars;
    }

    /**
     * Restores every default by swapping in a fresh holder; a holder obtained from builder()
     * earlier no longer affects this instance.
     */
    public void reset() {
        mRequestVars = null;
        mRequestVars = new RequestUtil.RequestVars();
    }

    /**
     * Inner class, so each holder belongs to one RequestUtil. The defaults give a POST to
     * AndroidUtilities.URL with an empty body and uploadfile[] as the multipart file key.
     */
    public class RequestVars {
        public int method = Request.Method.POST;
        public String url = AndroidUtilities.URL;
        public String dataString = "";
        public String binaryBodyKey = "uploadfile[]";
        /**
         * 0 means unset; the send methods then use MAX_RETRY_LIMIT.
         */
        private int retryLimit;
        private boolean isStrip;
        /**
         * Package-private so sendRequest can read it directly; a non-empty map switches
         * sendRequest to the multi-file upload.
         */
        HashMap<String, File> fileList;
        private boolean isConnectStripe;
        private boolean isDisconnectStrip;
        private String clientId;
        private String code;
        private String stripteCustomerIdx;

        public void setFileList(HashMap<String, File> fileList) {
            this.fileList = fileList;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDataString(String ds) {
            this.dataString = ds;
        }

        public int getRetryLimit() {
            return retryLimit;
        }

        public void setRetryLimit(int retryLimit) {
            this.retryLimit = retryLimit;
        }

        public void setbinaryBodyKey(String binaryBodyKey) {
            this.binaryBodyKey = binaryBodyKey;
        }

        public void isDisconnectStrip(boolean disconnectStrip) {
            isDisconnectStrip = disconnectStrip;
        }

        public void isConnectStripe(boolean connectStripe) {
            isConnectStripe = connectStripe;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setCustomerUserId(String clientId) {
            this.stripteCustomerIdx = clientId;
        }

        public void isStrip(boolean mIsStrip) {
            this.isStrip = mIsStrip;
        }
    }

    /**
     * onParseSuccess fires on a background thread, and only when sendRequest was given a class;
     * connectionFailed fires only from the send methods that check connectivity.
     */
    public interface RequestDelegate {
        void onRequestSuccess(String response);

        void onRequestFailed(VolleyError error);

        void onParseSuccess(Object obj);

        void connectionFailed();
    }

    /**
     * Unlike createRequest, the error callback drops errors that arrive after a cancellation;
     * clazz and mainElement are not read.
     */
    private MultiPartVolley createFileRequest(Class<?> clazz, String mainElement, File imgFile) {
        MultiPartVolley multiPartVolley = new MultiPartVolley(null, mRequestVars.url, response -> {
            try {
                if (isCancel) {
                    isCancel = false;
                    return;
                }
                if (mRequestDelegate != null) {
                    mRequestDelegate.onRequestSuccess(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (isCancel) {
                isCancel = false;
                return;
            }
            if (mRequestDelegate != null) {
                mRequestDelegate.onRequestFailed(error);
            }
        }, imgFile, mRequestVars.dataString);

        return multiPartVolley;
    }

    /**
     * Same callbacks as createFileRequest; the only difference is the extra true argument passed
     * to MultiPartVolley.
     */
    private MultiPartVolley createChatFileRequest(Class<?> clazz, String mainElement, File imgFile) {
        MultiPartVolley multiPartVolley = new MultiPartVolley(null, mRequestVars.url, response -> {
            try {
                if (isCancel) {
                    isCancel = false;
                    return;
                }
                if (mRequestDelegate != null) {
                    mRequestDelegate.onRequestSuccess(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (isCancel) {
                isCancel = false;
                return;
            }
            if (mRequestDelegate != null) {
                mRequestDelegate.onRequestFailed(error);
            }
        }, imgFile, mRequestVars.dataString, true);

        return multiPartVolley;
    }

    /**
     * Uses the map-taking MultiPartVolley constructor, passing binaryBodyKey as the part name for
     * every file.
     */
    private MultiPartVolley createMultipleFileRequest(HashMap<String, File> imgFile) {
        MultiPartVolley multiPartVolley = new MultiPartVolley(mRequestVars.url, response -> {
            try {
                if (isCancel) {
                    isCancel = false;
                    return;
                }
                if (mRequestDelegate != null) {
                    mRequestDelegate.onRequestSuccess(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            if (isCancel) {
                isCancel = false;
                return;
            }
            if (mRequestDelegate != null) {
                mRequestDelegate.onRequestFailed(error);
            }
        }, imgFile, mRequestVars.dataString, mRequestVars.binaryBodyKey);

        return multiPartVolley;
    }

    /**
     * Routes all four callbacks to runCommon, so a subclass can put work needed on any outcome
     * there; an overridden callback that does not call super skips runCommon.
     */
    public static class SimpleRequestDelegate implements RequestDelegate {

        @Override
        public void onRequestSuccess(String response) {
            runCommon();
        }

        @Override
        public void onRequestFailed(VolleyError error) {
            runCommon();
        }

        @Override
        public void onParseSuccess(Object object) {
            runCommon();
        }

        @Override
        public void connectionFailed() {
            // runCommon runs first, and only this callback also posts a notification.
            runCommon();
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.connectionfailed);
        }

        public void runCommon() {}
    }

}
