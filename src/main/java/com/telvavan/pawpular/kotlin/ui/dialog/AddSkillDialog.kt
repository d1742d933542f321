/*
 * Collects a skill in a full-screen dialog, posts it to the service and reports success to the
 * host through Listener.addSkill. It reuses the language dialog's layout, replacing its title and
 * hint. The add button runs addSkillApi, which checks the text, starts a progress dialog on
 * activity and sends a POST through RequestUtil. An anonymous delegate receives the reply, and
 * each of its paths calls runCommon to stop the progress dialog. The listener must be registered
 * with setListener before the add button is pressed for the host to be told.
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

class AddSkillDialog : DialogFragment() {

    private var binding: FragmentAnotherLanguageDialogBinding? = null
    var sp_id: String? = null
    var mListener: AddSkillDialog.Listener? = null
    var activity: BaseActivity = BaseActivity()

    /**
     * Dialog listener helps you to call fragment's method
     */
    interface Listener {
        fun addSkill()
    }

    companion object {

        private val ARGS_FORECAST = "args_forecast"

        /**
         * Builds an instance with an empty arguments Bundle. The caller sets activity and the
         * listener on it afterwards.
         */
        fun getInstance(): AddSkillDialog {
            val args = Bundle()
            val fragment = AddSkillDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog exists, for it to apply.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_another_language_dialog, container, false))
        // A full-screen window with a partly transparent black fill dims the whole screen around
        // the content. The no-title request comes before the view is attached as content, which
        // Window.requestFeature needs.
        dialog.window.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog.getWindow().setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared layout's title is overwritten from a string resource, so the same binding
        // class serves both dialogs.
        binding!!.textTitle.text=resources.getText(R.string.add_another_skill)
        // Skills may be up to 150 characters, three times the language limit of the shared layout.
        binding!!.languageText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        binding!!.languageText.hint = "Skill"

        binding!!.btnCancel.setOnClickListener { dismiss() }
        // "A" is forwarded untouched to JsonRequestMaker.addAnotherSkill. Cancel dismisses without
        // contacting the service.
        binding!!.btnAdd.setOnClickListener { addSkillApi("A") }
    }

    private fun addSkillApi(actions: String) {
        val skill = binding!!.languageText.text.toString()
        // Empty input stops here with a toast, before the progress dialog or request begins. Text
        // of only spaces has length above zero and goes through.
        if (skill.length == 0) {
            AndroidUtilities.showToast("Please add one skill !")
            return
        }
        try {
            AndroidUtilities.startProgressDialog(activity)
            val request = RequestUtil()
            request.reset()
            val builder = request.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            builder.setDataString(JsonRequestMaker.addAnotherSkill(actions, skill))
            request.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // Stopping the progress dialog before parsing means a bad reply, caught
                        // below, still leaves no spinner showing.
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
                                    mListener!!.addSkill()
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

                // Shared clean-up for all outcomes: it runs the base behaviour and then stops the
                // progress dialog started on activity.
                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }

                // Network errors and lost connections stop the progress dialog and leave the typed
                // skill in place, so it can be sent again.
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
