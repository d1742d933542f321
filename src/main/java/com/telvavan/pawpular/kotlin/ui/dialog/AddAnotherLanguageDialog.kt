/*
 * Collects a language name in a full-screen dialog, posts it to the service and reports success
 * back to the host through Listener.addLanguage. The add button routes to addLanguageApi, which
 * checks the text, starts a progress dialog on activity, builds a POST with RequestUtil and hands
 * the reply to an anonymous delegate. Every delegate path calls runCommon, which stops that
 * progress dialog, and only the success path parses the reply and may dismiss. The listener must
 * be set with setListener before the add button is pressed for the host to be told.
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
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAnotherLanguageDialogBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

class AddAnotherLanguageDialog : DialogFragment() {

    private var binding: FragmentAnotherLanguageDialogBinding? = null
    var sp_id: String? = null
    var mListener: AddAnotherLanguageDialog.Listener? = null
    var activity: BaseActivity = BaseActivity()

    /**
     * Dialog listener helps you to call fragment's method
     */
    interface Listener {
        fun addLanguage()
    }

    companion object {

        private val ARGS_FORECAST = "args_forecast"

        /**
         * Returns a fresh dialog carrying an empty arguments Bundle. The listener and activity are
         * set afterwards through their own members.
         */
        fun getInstance(): AddAnotherLanguageDialog {
            val args = Bundle()
            val fragment = AddAnotherLanguageDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so that it takes effect.
        // STYLE_NO_TITLE drops the title area and R.style.DialogTheme supplies the theme.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_another_language_dialog, container, false))
        // The window is stretched to fill the screen and painted with a partly transparent black
        // (#AARRGGBB form), so the tint covers everything behind the dialog's content.
        dialog.window.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.getWindow().setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // This runs in onCreateView, before the fragment's view becomes the dialog content, which
        // Window.requestFeature requires.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Caps typed or pasted input at 50 characters, so the language sent is never longer than
        // that.
        binding!!.languageText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        binding!!.languageText.hint = "Language"

        binding!!.btnCancel.setOnClickListener { dismiss() }
        // The add button passes the action code "A" through to JsonRequestMaker unchanged. The
        // cancel button closes the dialog without any request.
        binding!!.btnAdd.setOnClickListener { addLanguageApi("A") }
    }

    private fun addLanguageApi(action: String) {
        val language = binding!!.languageText.text.toString()
        // Empty text is rejected with a toast before any progress dialog or request starts. The
        // text is not trimmed, so input made only of spaces passes this check.
        if (language.length == 0) {
            AndroidUtilities.showToast("Please add one language !")
            return
        }
        try {
            AndroidUtilities.startProgressDialog(activity)
            val request = RequestUtil()
            request.reset()
            val builder = request.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            builder.setDataString(JsonRequestMaker.addAnotherLanguage(action, language))
            request.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // runCommon runs before parsing, so the progress dialog closes even when
                        // the reply is malformed and the catch below handles the error.
                        runCommon()
                        val `object` = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                        val jsonObject = `object`.get("response").asJsonObject
                        //--------SuccessResponse-----
                        if (jsonObject.has("code")) {
                            val code = jsonObject.get("code").asInt
                            if (code == 200) {
                                dismiss()
                                val message = jsonObject.get("message").asString
                                AndroidUtilities.showToast(message)
                                if (mListener != null) {
                                    mListener!!.addLanguage()
                                }
                                //----ErrorResponse------
                            } else if (jsonObject.get("code").asInt == 417) {
                                dismiss()
                                val message = jsonObject.get("message").asString
                                AndroidUtilities.showToast(message)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }

                // Failure and no-connection callbacks only stop the progress dialog. The dialog
                // stays open with its text, so the user can press add again or cancel.
                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            })
            request.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
