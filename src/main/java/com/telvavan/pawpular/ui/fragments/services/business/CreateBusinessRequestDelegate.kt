/*
 * Handles the reply to creating or editing a business from BusinessSetupFragment. The body is
 * parsed with Gson and its nested "response" object is read. On code 200 in edit mode, the
 * delegate shows the message and pops back. On code 200 for a new business, it posts
 * uploadServiceSucceed and replaces the screen with a BasicInfoFragment marked as a business. Code
 * 417 only shows the message, and any other code posts uploadServiceFailed with the message. Parse
 * errors, request failures and lost connections all end in runCommon, which hides the progress
 * dialog on the UI thread.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.os.Bundle
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.ui.fragments.services.BasicInfoFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class CreateBusinessRequestDelegate(private val fragment: BusinessSetupFragment) : RequestUtil.SimpleRequestDelegate() {

    override fun onRequestSuccess(response: String) {
        try {
            AndroidUtilities.stopProgressDialog(fragment.activity)
            val gson = GsonBuilder().create()
            val mJsonResponse = gson.fromJson(response, JsonObject::class.java)
            val res = mJsonResponse.get("response")
            val dataObj = res.asJsonObject
            runCommon()
            // A reply with no "code" does nothing beyond the runCommon call above.
            if (dataObj.has("code")) {
                val code = dataObj.get("code").asInt
                if (code == 200) {

                    // isEdit decides whether to return to the previous screen or move on to the
                    // next setup step.
                    if (fragment.isEdit!!) {
                        val message = dataObj.get("message").asString
                        if (!message.isNullOrEmpty())
                            AndroidUtilities.showToast(message)
                        fragment.fragmentManager!!.popBackStack()
                    } else {
                        AndroidUtilities.runOnUIThread { NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceSucceed) }


                        val businessHoursFragment = BasicInfoFragment()
                        val bundle = Bundle()
                        // The new bundle replaces the setup fragment's own arguments. The same
                        // instance is then given to BasicInfoFragment, so both see isBusiness =
                        // true and the earlier arguments are dropped.
                        bundle.putBoolean("isBusiness", true)
                        fragment.arguments = bundle
                        businessHoursFragment.arguments = fragment.getArguments()
                        fragment.activity.replaceFragment(businessHoursFragment)
                        // With imagePath cleared, a later UploadBusinessImageRunnable.run skips
                        // the upload, because it acts only on a non-empty path.
                        fragment.imagePath = ""
                    }

                } else if (dataObj.get("code").asInt == 417) {
                    val message = dataObj.get("message").asString
                    if (!message.isNullOrEmpty())
                        AndroidUtilities.showToast(message)
                } else {
                    // For example, code 500 with a message leads here: listeners learn of the
                    // failure and the message is shown on the UI thread.
                    runCommon()
                    AndroidUtilities.runOnUIThread {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                        AndroidUtilities.showToast(dataObj.get("message").asString)
                    }
                }
            }

        } catch (e: Exception) {
            runCommon()
        }

    }


    override fun runCommon() {
        super.runCommon()
        AndroidUtilities.runOnUIThread {
            AndroidUtilities.stopProgressDialog(fragment.activity)
        }
    }

    override fun onRequestFailed(error: VolleyError) {
        // The dialog is stopped directly, and again through runCommon on the UI thread.
        AndroidUtilities.stopProgressDialog(fragment.activity)
        super.onRequestFailed(error)
        runCommon()

    }

    override fun connectionFailed() {
        super.connectionFailed()
        runCommon()
    }

}
