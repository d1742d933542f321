/*
 * Loads a business's time slots into BusinessSetupFragment. onRequestSuccess calls the base
 * handler and hides the progress dialog. On code 200 it deserializes the "result" array into
 * BusinessTimeSlot objects through RequestUtil, stores them in fragment.timelist and passes them
 * to the adapter. For other codes it shows the server message, if there is one. onParseSuccess
 * handles a parsed GroomerDetailData separately: it copies grm_detail into the fragment and
 * redraws the view on the UI thread.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.util.Log
import com.android.volley.VolleyError
import com.telvavan.pawpular.model.BusinessTimeSlot
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject

class BusinessTimeSlotRequestDelegate(
        private val fragment: BusinessSetupFragment,
        private val mRequestUtil: RequestUtil
) : RequestUtil.SimpleRequestDelegate() {

    override fun onRequestSuccess(response: String) {
        super.onRequestSuccess(response)
        try {
            runCommon()
            val jsonObject = JSONObject(response).getJSONObject("response")

            if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                Log.d("check++", jsonObject.getJSONArray("result").toString())
                // The "response" object is serialized again so deserialize can take its "result"
                // array. A null result leaves timelist and the adapter as they were.
                val item = mRequestUtil.deserialize(jsonObject.toString(), Array<BusinessTimeSlot>::class.java, "result")
                if (item != null) {
                    fragment.timelist = ArrayList(item.toList())
                    fragment.adapter!!.setDataTime(fragment.timelist!!,true)

                }


            } else {
                // optString returns an empty string for a missing key, so no toast appears when
                // the server sends no message.
                if (!jsonObject.optString("message").isNullOrEmpty()) {
                    AndroidUtilities.showToast(jsonObject.optString("message"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onParseSuccess(deserializeObject: Any?) {
        super.onParseSuccess(deserializeObject)
        if (deserializeObject != null) {
            try {
                // If the parsed object is of a different type, the cast throws and is only
                // printed, and groomerDetailData keeps its old value.
                fragment.groomerDetailData = deserializeObject as GroomerDetailData
                if (fragment.groomerDetailData != null) {
                    fragment.groomersData = (fragment.groomerDetailData as GroomerDetailData).grm_detail
                    AndroidUtilities.runOnUIThread {
                        fragment.setDataOnView()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun onRequestFailed(error: VolleyError) {
        super.onRequestFailed(error)
        runCommon()
    }

    /**
     * Unlike the other delegates, this does not call super.runCommon and stops the dialog on the
     * calling thread.
     */
    override fun runCommon() {
        AndroidUtilities.stopProgressDialog(fragment.activity)
    }


}
