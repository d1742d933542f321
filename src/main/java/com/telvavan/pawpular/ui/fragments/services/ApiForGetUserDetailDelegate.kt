/*
 * Handles the reply to a request for a provider's profile data on behalf of
 * ViewProviderProfileFragment. A successful reply is parsed as JSON, and when its "response.code"
 * is 200 the "result" part is deserialized into a SearchService and stored on the fragment. A
 * RequestSuccessRunnable is then posted to the UI thread to fill the views. Every failure path
 * calls runCommon, so the progress dialog closes whatever the outcome.
 */
package com.telvavan.pawpular.ui.fragments.services

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.RequestUtil

class ApiForGetUserDetailDelegate(val fragment: ViewProviderProfileFragment,private val requestUtil: RequestUtil) :  RequestUtil.SimpleRequestDelegate() {


    override fun onParseSuccess(deserializeObject: Any)   {
        super.onParseSuccess(deserializeObject)
    }



    override fun onRequestSuccess(response: String) {

        try {

            // The dialog is closed before parsing, so a reply without code 200 still leaves the
            // screen usable.
            AndroidUtilities.stopProgressDialog(fragment.activity)
            val jsonObject = GsonBuilder().create().fromJson(response, JsonObject::class.java)
            val responseElement = jsonObject.get("response")
            val responseObject = responseElement.asJsonObject

            // A missing code or any value other than 200 is ignored silently, and the views are
            // not refreshed.
            if (responseObject.has("code")) {

                val code = responseObject.get("code")
                if (code.asInt == 200) {
                    fragment.searchServiceData = requestUtil.deserialize(responseObject.toString(), SearchService::class.java, "result")
                    AndroidUtilities.runOnUIThread(RequestSuccessRunnable(this))

                }

            }

        } catch (e: Exception) {
            // Malformed JSON, or a "response" that is missing or not an object, ends up here.
            runCommon()
        }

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
