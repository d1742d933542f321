/*
 * Shows a full-screen dialog that collects a star rating and written text for the service provider
 * whose id arrives in the arguments under "sp_id", then posts them. onCreate sets the style,
 * onCreateView inflates the layout and sizes the window, and onViewCreated reads sp_id and wires
 * the cancel and review buttons. review_api checks the input, shows a progress dialog and sends a
 * POST. The request delegate's runCommon stops the progress dialog on success, on a failed request
 * and on a failed connection. The activity field starts as a new BaseActivity from init,
 * setActivity can replace it, and it supplies the toast strings and the progress dialog.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.dialogs

import android.app.DialogFragment
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAddReviewDialogBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

class Add_review_dialog : DialogFragment() {

    private var binding: FragmentAddReviewDialogBinding? = null
    /**
     * Used for getString and for starting and stopping the progress dialog; init assigns a new
     * BaseActivity, and setActivity swaps in the caller's.
     */
    private var activity: BaseActivity

    /**
     * Read from the arguments in onViewCreated and sent with the review.
     */
    var sp_id:String? = null

    init {
        this.activity=BaseActivity()
    }
    fun getActivity_2(): BaseActivity {
        return activity
    }

    fun setActivity(activity: BaseActivity) {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_add_review_dialog, container, false))
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The window fills the screen over a translucent black ARGB backdrop.
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInstance puts an empty bundle in the arguments, so this is null unless the caller
        // adds "sp_id" first.
        sp_id = arguments.getString("sp_id")

        binding!!.btnCancel.setOnClickListener{
            dismiss()
        }

        binding!!.btnReview.setOnClickListener {
            review_api()
        }

    }

    /**
     * Runs when the review button is tapped; an exception while building or sending the request is
     * printed and the dialog stays open.
     */
    private fun review_api() {

        // The float rating is sent as text, so 3.5 stars becomes "3.5".
        var rating = binding!!.ratingBarReview.rating.toString()
        val review = binding!!.reviewText.text.toString()

        // Rating is checked before text, so a rating of 4 with empty text shows the
        // please_write_us toast and sends nothing.
        if (binding!!.ratingBarReview.rating == 0f) {

            AndroidUtilities.showToast(activity.getString(R.string.please_rate_us))

        } else if (review.isEmpty()) {

            AndroidUtilities.showToast(activity.getString(R.string.please_write_us))

        } else {
            try {
                // The progress dialog is started before the request, and each delegate outcome
                // goes through runCommon to stop it.
                AndroidUtilities.startProgressDialog(activity)
                val requestUtil = RequestUtil()
                requestUtil.reset()
                val requestVars = requestUtil.builder()
                requestVars.setMethod(Request.Method.POST)
                requestVars.setUrl(AndroidUtilities.Service_URL)
                requestVars.setDataString(JsonRequestMaker.add_review(rating,review,sp_id))

                requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                    override fun onRequestSuccess(response: String) {
                        try {
                            // runCommon is called first, so the progress dialog stops even if
                            // parsing the body throws.
                            runCommon()
                            val resstr = response
                            val gsonnew = GsonBuilder().create()
                            var element: JsonElement? = null
                            var asJsonObject_success: JsonObject? = null
                            val jobject = gsonnew.fromJson(resstr, JsonObject::class.java)
                            val responseElement = jobject.get("response")
                            asJsonObject_success = responseElement.asJsonObject
                            if (asJsonObject_success.has("code")) {
                                element = asJsonObject_success.get("code")
                                // Only code 200 dismisses the dialog and shows the server's
                                // message; any other code leaves the dialog open for another try.
                                if (element!!.asInt == 200) {
                                    dismiss()
                                    element = asJsonObject_success.get("message")
                                    AndroidUtilities.showToast(element!!.asString)


                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }

                    // Calls the base behaviour first and then stops the progress dialog started in
                    // review_api.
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


                requestUtil.sendRequest()

            } catch (e: Exception) {

                e.printStackTrace()

            }
        }


    }

    companion object {

        private val ARGS_FORECAST = "args_forecast"

        /**
         * The arguments bundle starts empty, so the caller must add "sp_id" before the view is
         * created.
         */
        fun getInstance(): Add_review_dialog {

            val args = Bundle()
            val fragment = Add_review_dialog()
            fragment.arguments = args
            return fragment
        }
    }

}
