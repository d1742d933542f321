/*
 * Shows a full-screen dialog for editing an existing language entry, pre-filled from the
 * "language" and "id" arguments. On Update, a non-empty text is posted together with action "E"
 * and the id through RequestUtil, and the dialog closes at once. The reply is handled by a
 * delegate after the dialog is gone. A progress dialog starts before the request and is stopped by
 * runCommon on success, on request failure and on connection failure. A reply with code 200 shows
 * its message and calls Listener.editLanguage, while code 417 only shows its message.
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
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentUpdateLanguageDialogBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

class UpdateLanguageDialog : DialogFragment() {
    /**
     * Set in onCreateView and used by onViewCreated and the Update click.
     */
    private var binding: FragmentUpdateLanguageDialogBinding?=null
    /**
     * Read from the arguments in onViewCreated.
     */
    var id :String?=null
    var language :String?=null
    var mListener :Listener?=null

    /**
     * Without a listener, a successful update still shows its message but tells no one.
     */
    fun setListener(listener: Listener) {
        mListener = listener
    }

    /**
     * This holds a BaseActivity made with its constructor, and updateLanguageApi replaces it with
     * the hosting activity before every request.
     */
    var activity =BaseActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_update_language_dialog,container,false))
        // Makes the dialog window cover the whole screen, behind a translucent black background.
        dialog!!.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.getWindow().setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog!!.window.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps typed and pasted input at 50 characters.
        binding!!.languageText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        // The !! throws if the dialog was created without an arguments bundle.
        language = arguments!!.getString("language")
        id = arguments!!.getString("id")
        if(language!=null){
            binding!!.languageText.setText(language)
        }
        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }
        binding!!.btnUpdate.setOnClickListener {
            var languageText = binding!!.languageText.text.toString()
            // Only an empty field is rejected, so a field holding just spaces is still sent.
            if(languageText.length == 0){
                AndroidUtilities.showToast("Please add one language !")
            }else{
                // The !! throws here when the "id" argument was missing.
                updateLanguageApi("E",languageText, id!!)
                // The request keeps running after dismiss, and its delegate stops the progress
                // dialog through the activity field.
                dismiss()
            }
        }

    }

    companion object {
        private const val ARGS_FORECAST = "args_forecast"
        /**
         * Returns an AddAnotherLanguageDialog with an empty bundle, not an instance of this class.
         */
        fun getInstance(): AddAnotherLanguageDialog {
            val args = Bundle()
            val anotherLanguageDialog = AddAnotherLanguageDialog()
            anotherLanguageDialog.arguments = args
            return anotherLanguageDialog
        }
    }

    fun updateLanguageApi(action: String, language: String, id: String) {
        // The hosting activity is taken here, when the request starts, because the dialog is
        // dismissed right after this call.
        activity = (getActivity() as? BaseActivity) ?: BaseActivity()
        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtils = RequestUtil()
            requestUtils.reset()
            val requestBuilder = requestUtils.builder()
            // POST is passed unchanged to the request builder.
            requestBuilder.setMethod(Request.Method.POST)
            requestBuilder.setUrl(AndroidUtilities.Service_URL)
            // The body is built from the action, the edited text and the entry id.
            requestBuilder.setDataString(JsonRequestMaker.updateLanguage(action, language, id))
            requestUtils.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // The progress dialog is stopped first, so it closes even if parsing below
                        // throws.
                        runCommon()
                        val gson: Gson = GsonBuilder().create()
                        // Expects a body such as {"response":{"code":200,"message":"Updated"}},
                        // which shows "Updated" and calls editLanguage. A missing "response" key
                        // or an empty body throws and is caught below.
                        val jsonResponse = gson.fromJson(response, JsonObject::class.java)!!.get("response").asJsonObject
                        // A reply without "code" only stops the progress dialog.
                        if (jsonResponse.has("code")) {
                            val code = jsonResponse["code"]!!.asInt
                            if (code == 200) {
                                val strVal = jsonResponse["message"].asString
                                AndroidUtilities.showToast(strVal)
                                if(mListener!=null){
                                    mListener!!.editLanguage()
                                }
                            }else if (jsonResponse["code"]!!.asInt == 417) {
                                val strVal = jsonResponse["message"].asString
                                AndroidUtilities.showToast(strVal)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // All three outcomes call runCommon, so this is the one place the progress dialog
                // is closed.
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
            // Send the request.
            requestUtils.sendRequest()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * editLanguage is called only after a reply with code 200.
     */
    interface Listener{
        fun editLanguage()
    }

}
