/*
 * Shows a full-screen dialog for editing a skill, prefilled from its arguments, and sends the
 * edited text to the service when Update is tapped. onCreateView inflates the binding and sets up
 * the window. onViewCreated then reads the "language" and "id" arguments and wires the buttons.
 * updateSkillApi builds a POST through RequestUtil and shows a progress dialog. Its delegate
 * closes that progress dialog on success, on request failure and on connection failure, and calls
 * the listener only when the server answers with code 200.
 */
package com.telvavan.pawpular.kotlin.ui.dialog

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentUpdateLanguageDialogBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

class UpdateSkillDialog : DialogFragment() {

    /**
     * Null until onCreateView inflates the layout; onViewCreated and the click handlers read it
     * afterwards.
     */
    private var binding: FragmentUpdateLanguageDialogBinding? = null

    /**
     * Filled from the "language" argument in onViewCreated and used only to prefill the text
     * field.
     */
    var language: String? = null

    /**
     * Notified through editSkill only after the server replies with code 200.
     */
    var mListener: Listener? = null

    var id: String? = null

    /**
     * Replaced with the hosting context in updateSkillApi, so the progress dialog is started and
     * stopped on the same activity.
     */
    var activity: BaseActivity=BaseActivity()

    /**
     * Sets the listener for when the user interacts with the dialog
     * @param listener called after a skill has been updated successfully
     */
    fun setListener(listener: Listener) {

        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_update_language_dialog, container, false))
        // The window stretches to the whole screen with a translucent dark backdrop.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Limits the input to at most 150 characters.
        binding!!.languageText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))

         // getString returns null for a missing key; a null language leaves the field empty, while
         // a null id makes the Update click throw at id!!.
         language=arguments!!.getString("language")
         id=arguments!!.getString("id")

        if (language != null)
            binding!!.languageText.setText(language)

        binding!!.textTitle.text="Update Skill"
        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }

        binding!!.btnUpdate.setOnClickListener {
            // This local shadows the field. Empty text only shows a toast and keeps the dialog
            // open.
            val language = binding!!.languageText.text.toString()
            if (language.length == 0) {
                AndroidUtilities.showToast("Please add one language !")
            } else{
                updateSkillApi("E",language, id!!)
                // The dialog closes right after the request is queued, so the response is handled
                // after dismissal, using the activity captured in updateSkillApi.
                dismiss()
            }

        }
    }

    interface Listener {
        fun editSkill()
    }

    fun updateSkillApi(action: String,language : String,id : String) {
        try {
            // If the host is not a BaseActivity, the cast throws and the outer catch swallows it,
            // so no progress dialog appears and no request is sent.
            activity = context as BaseActivity
            AndroidUtilities.startProgressDialog(activity)
            val util = RequestUtil()
            util.reset()
            val vars = util.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl(AndroidUtilities.Service_URL)
            vars.setDataString(JsonRequestMaker.updateSkill(action, language, id))

            util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // Cleanup runs before parsing, so the progress dialog closes even if the
                        // body is malformed.
                        runCommon()
                        // The body must hold a top-level "response" object. Codes 200 and 417 both
                        // toast the server's message, and any other code is ignored.
                        val jsonResponse = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                            .get("response")
                            .asJsonObject

                        if (jsonResponse.has("code")) {
                            if (jsonResponse.get("code").asInt == 200) {
                                val message = jsonResponse.get("message")
                                AndroidUtilities.showToast(message.asString)
                                if (mListener != null)
                                    mListener!!.editSkill()
                            } else if (jsonResponse.get("code").asInt == 417) {
                                val message = jsonResponse.get("message")
                                AndroidUtilities.showToast(message.asString)
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Shared cleanup reached from the success, failure and connection-failure paths.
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
            })

            // Sent only after the delegate is attached, so every outcome reaches a handler.
            util.sendRequest()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {

        private val ARGS_FORECAST = "args_forecast"

        /**
         * Creates an AddAnotherLanguageDialog with empty arguments
         *
         */
        fun getInstance(): AddAnotherLanguageDialog {

            val args = Bundle()

            val fragment = AddAnotherLanguageDialog()
            fragment.setArguments(args)
            return fragment
        }
    }
}
