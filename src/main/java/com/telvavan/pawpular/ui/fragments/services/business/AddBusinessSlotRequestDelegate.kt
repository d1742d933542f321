/*
 * Handles the server's reply to a request that adds business time slots from
 * BusinessSetupFragment. The body is parsed with Gson and its nested "response" object is read. On
 * code 200 the delegate shows the message, posts uploadServiceSucceed on the UI thread and pops
 * the back stack. On 417 it only shows the message. Every path ends in runCommon, which hides the
 * progress dialog on the UI thread: success, failure, lost connection and parse exceptions.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class AddBusinessSlotRequestDelegate(private val fragment: BusinessSetupFragment) : RequestUtil.SimpleRequestDelegate() {

    override fun onRequestSuccess(response: String) {
        try {
            AndroidUtilities.stopProgressDialog(fragment.activity)
            val gson = GsonBuilder().create()
            val mJsonResponse = gson.fromJson(response, JsonObject::class.java)
            // If "response" is missing or is not a JSON object, a later call throws, and the catch
            // only runs runCommon, with no toast.
            val res = mJsonResponse.get("response")
            val dataObj = res.asJsonObject
            runCommon()
            if (dataObj.has("code")) {
                val code = dataObj.get("code").asInt
                if (code == 200) {
                    val message = dataObj.get("message").asString
                    if (!message.isNullOrEmpty())
                        AndroidUtilities.showToast(message)

                    // The success notification is queued for the UI thread before the back stack
                    // is popped.
                    AndroidUtilities.runOnUIThread { NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceSucceed) }
                    fragment.fragmentManager!!.popBackStack()
                } else if (dataObj.get("code").asInt == 417) {
                    val message = dataObj.get("message").asString
                    if (!message.isNullOrEmpty())
                        AndroidUtilities.showToast(message)
                }
            } else {
                // A reply with no "code" counts as a failure: listeners get uploadServiceFailed
                // and the server message is shown.
                runCommon()
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                    AndroidUtilities.showToast(dataObj.get("message").asString)
                }
            }

        } catch (e: Exception) {
            runCommon()
        }

    }


    /**
     * The base cleanup runs first, then the dialog is hidden on the UI thread, so callers on any
     * thread can use this.
     */
    override fun runCommon() {
        super.runCommon()
        AndroidUtilities.runOnUIThread {
            AndroidUtilities.stopProgressDialog(fragment.activity)
        }
    }

    /**
     * The dialog is stopped here on the calling thread, and again through runCommon on the UI
     * thread.
     */
    override fun onRequestFailed(error: VolleyError) {
        AndroidUtilities.stopProgressDialog(fragment.activity)
        super.onRequestFailed(error)
        runCommon()

    }

    override fun connectionFailed() {
        super.connectionFailed()
        runCommon()
    }

}
