/*
 * Handles the reply to the user-detail request for BusinessSetupNewFragment. Every outcome ends
 * through runCommon, which also stops the progress dialog: success, request failure, connection
 * failure or parse error. On response code 200, the "result" part is deserialized into a
 * SearchService on a separate thread and stored in the fragment's searchServiceData.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.RequestUtil

class UserDetailRequestDelegate internal constructor(private val fragment: BusinessSetupNewFragment, private val requestUtil: RequestUtil) : RequestUtil.SimpleRequestDelegate() {
    override fun onRequestSuccess(response: String) {
        try {
            val jsonObject = GsonBuilder().create().fromJson(response, JsonObject::class.java)
            val userInfoDetailObject = jsonObject.get("response").asJsonObject
            // The dialog is stopped as soon as the body parses, before the code is checked, so
            // non-200 replies also dismiss it.
            runCommon()
            if (userInfoDetailObject.has("code")) {
                val code = userInfoDetailObject.get("code").asInt
                if (code == 200) {
                    // searchServiceData is set later by this thread, so it can still hold its old
                    // value when onRequestSuccess returns.
                    Thread(Runnable {
                        try {
                            val resultObject = userInfoDetailObject
                            if (resultObject.isJsonObject) {
                                fragment.searchServiceData = requestUtil.deserialize(resultObject.toString(), SearchService::class.java, "result")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }).start()
                }

            }
        } catch (ignored: Exception) {
            // Malformed bodies still stop the progress dialog.
            runCommon()
        }

    }
    override fun onParseSuccess(deserializeObject: Any) {
        super.onParseSuccess(deserializeObject)
    }
    override fun runCommon() {
        super.runCommon()
        AndroidUtilities.stopProgressDialog(fragment.activity)
    }
    override fun onRequestFailed(error: VolleyError) {
        super.onRequestFailed(error)
        runCommon()
    }
    override fun connectionFailed() {
        super.connectionFailed()
        runCommon()
    }
}
