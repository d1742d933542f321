/*
 * Shows a dialog where the user writes a reply to a review and posts it to the server. onCreate
 * sets the dialog style, onCreateView inflates the bound layout and stretches the window to fill
 * the screen, and onViewCreated reads the sp_id argument and wires the two buttons. The review
 * button runs review_api, which sends the text and sp_id as a POST through RequestUtil. The
 * response delegate stops the progress dialog and parses the result, and on the success code it
 * dismisses the dialog and calls the registered Listener.
 */
package com.telvavan.pawpular.ui.dialogs

import android.app.DialogFragment
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ReplayReviewLayoutBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.ResponseKeys

class Review_replay_dialogs : DialogFragment() {

    private var binding: ReplayReviewLayoutBinding? = null
    /**
     * The cast throws if the fragment is not attached to a BaseActivity host.
     */
    val activity: BaseActivity get() = super.getActivity() as BaseActivity
    var sp_id: String? = null
    /**
     * Optional; when null, a successful reply only dismisses the dialog and shows the toast.
     */
    var mListener: Listener? = null
    fun setListener(listener: Listener) {
        mListener=listener

    }


    /**
     * reply() is called only after the server returns ResponseKeys.SUCESS_CODE.
     */
    interface Listener {
        fun reply()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.bind(inflater.inflate(R.layout.replay_review_layout,container,false))
        // The window is stretched to MATCH_PARENT both ways, and the color drawable below replaces
        // the default window background.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")));
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE);
        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers must put a string under "sp_id", because the review button dereferences it with
        // !!.
        sp_id= arguments.getString("sp_id")
        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }

        binding!!.btnReview.setOnClickListener {
            review_api(sp_id!!)
        }
    }

    private fun review_api(sp_id:String) {
        var review_text:String=binding!!.reviewText.text.toString()
        // Only an empty string is rejected, so text made only of spaces is still sent.
        if (review_text.length==0) {
            AndroidUtilities.showToast(activity.getString(R.string.please_write_us))
        } else {
            try {
                // Once started, the progress dialog is stopped through runCommon on the success,
                // failure and connection-failure paths.
                AndroidUtilities.startProgressDialog(activity)
                val requestUtil = RequestUtil()

                requestUtil.reset()

                val vars = requestUtil.builder()
                vars.setMethod(Request.Method.POST)
                vars.setUrl(AndroidUtilities.Service_URL)
                // The body comes from JsonRequestMaker.reply_review with the typed text and sp_id,
                // and it is sent as a POST to Service_URL.
                vars.setDataString(JsonRequestMaker.reply_review(review_text,sp_id))

                requestUtil.requestDelegate =
                    object : RequestUtil.SimpleRequestDelegate() {
                        override fun onRequestSuccess(response: String) {
                            try {
                                // runCommon runs before parsing, so a response that fails to parse
                                // still clears the progress dialog.
                                runCommon()
                                val jsonObject = GsonBuilder().create()
                                    .fromJson(response, JsonObject::class.java)
                                // The response must have the shape
                                // {"response":{"code":…,"message":…}}. If "response" is missing or
                                // not an object, an exception is thrown and caught below.
                                val `object` = jsonObject["response"]

                                val inerobject = `object`.asJsonObject
                                if (inerobject.has("code")) {
                                    if (inerobject["code"].asInt == ResponseKeys.SUCESS_CODE) {

                                       dismiss()
                                        AndroidUtilities.showToast(inerobject["message"].asString)
                                        if(mListener!=null){
                                            mListener!!.reply()
                                        }


                                    } else if (inerobject["code"].asInt == 417) {
                                        // Code 417 dismisses the dialog and shows the server
                                        // message without calling the listener. Any other code
                                        // leaves the dialog open with no message.
                                        dismiss()
                                        AndroidUtilities.stopProgressDialog(activity)
                                        AndroidUtilities.showToast(inerobject["message"].asString)
                                    }

                                }
                            } catch (e: Exception) {
                                // Parse errors are only logged, and the dialog stays open.
                                e.printStackTrace()
                            }

                        }

                        // This adds stopping the progress dialog to the base runCommon and is
                        // shared by all three delegate callbacks.
                        override fun runCommon() {
                            super.runCommon()
                            AndroidUtilities.stopProgressDialog(activity)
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
                // The request is sent only after the delegate is assigned, so every callback
                // reaches it.
                requestUtil.sendRequest()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }



    companion object {
        private const val ARGS_FORECAST = "Review_replay_dialogs"

        /**
         * Returns an empty arguments bundle, so the caller must add "sp_id" before the dialog is
         * shown.
         */
        fun getInstance(): Review_replay_dialogs {
            val bundle = Bundle()

            val fragment = Review_replay_dialogs()
            fragment.arguments = bundle

            return fragment

        }
    }
}
