/*
 * Configures one RequestUtil as a POST carrying the JSON string, wires its outcome callbacks to
 * the delegate, and sends it with the file. It returns that same RequestUtil to the caller.
 */
package com.telvavan.pawpular.ui.fragments.services

import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject
import java.io.File

/**
 * Sends [json] with the image at [path] as one multipart request to the service host and reports
 * the reply to [delegate]. A reply with an HTTP status goes to onFailure; no reply at all (no
 * connection, timeout) goes to onFailureRetry. RequestUtil's multipart request sets its own
 * headers and text part, so [header] and [textSet] are not sent.
 */
fun requestUploadProfileImg(json: String, path: String, header: MutableMap<String, String>,
                            delegate: JSONRequestDelegate, textSet: HashSet<String>): RequestUtil {
    val requestUtil = RequestUtil()
    requestUtil.reset()
    requestUtil.builder().apply {
        setMethod(Request.Method.POST)
        setUrl(AndroidUtilities.Service_URL)
        setDataString(json)
    }
    requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
        override fun onRequestSuccess(response: String) {
            // JSONObject throws if the reply is not a JSON object, before the delegate is called.
            // The code 200 is fixed, not read from the reply.
            delegate.onCompleteSuccess(JSONObject(response), response, 200)
        }

        override fun onRequestFailed(error: VolleyError) {
            val networkResponse = error.networkResponse
            if (networkResponse != null) {
                // The error body's bytes are decoded with the platform default charset, which is
                // UTF-8 on Android.
                delegate.onFailure(networkResponse.statusCode, String(networkResponse.data))
            } else {
                // Here the body slot carries Volley's error message, which may be null.
                delegate.onFailureRetry(null, error.message)
            }
        }

        override fun connectionFailed() {
            delegate.onFailureRetry(null, null)
        }
    })
    requestUtil.sendRequest(null, null, File(path))
    return requestUtil
}
