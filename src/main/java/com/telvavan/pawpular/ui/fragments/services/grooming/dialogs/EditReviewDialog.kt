/*
 * Shows a full-screen dialog for editing an existing review's star rating and text, reusing the
 * add-review layout. The caller passes the ReviewData under the "bean" argument; onViewCreated
 * prefills the rating bar, text and labels from it. Pressing update sends the rating, as text, and
 * the review text with the review's r_r_id to Service_URL through RequestUtil while a progress
 * dialog is shown, and runCommon closes that progress dialog on every callback. When the response
 * code is 200, the dialog is dismissed, the server message is toasted, and the "reviews" array
 * goes to mListener.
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
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAddReviewDialogBinding
import com.telvavan.pawpular.model.servicemodels.ReviewData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

import java.util.ArrayList

/**
 * Dialog for review
 */
class EditReviewDialog : DialogFragment() {

    /**
     * Variables
     */
    private var binding: FragmentAddReviewDialogBinding? = null
    private var mList: ArrayList<ReviewData>? = null
    var bean: ReviewData? = null
    var preferenceStore: PreferenceStore? = PreferenceStore.getInstance()
    // Getter renamed so it does not clash with Fragment.getActivity()
    @get:JvmName("getActivity_2")
    var activity: BaseActivity = BaseActivity()
    /**
     * Optional receiver of the updated reviews; if it is null, a successful result is dropped.
     */
    var mListener: Listener? = null

    /**
     * Receives the reviews returned after the review is updated
     */
    interface Listener {
        /**
         * Called once for each successful update, with the array deserialized from the "reviews"
         * key of the response object.
         */
        fun returnData(result: Array<ReviewData>)
    }

    fun setListener(listener: Listener) {
        mListener = listener
    }

    companion object {
        private val ARGS_FORECAST = "args_forecast"

        /**
         * Returns an Add_review_dialog whose arguments Bundle is empty, so it holds no "bean" key.
         */
        fun getInstance(): Add_review_dialog {
            val args = Bundle()
            val fragment = Add_review_dialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a no-title style with the app's DialogTheme; it is set in onCreate, before the
        // dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_add_review_dialog, container, false))
        // Stretches the window to fill the screen and replaces its background with a ColorDrawable
        // parsed from the given colour string.
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The review to edit comes from the "bean" argument; the update click dereferences it with
        // !!.
        bean = arguments.getParcelable("bean")
        // Prefills the fields only when a bean was passed; without one, the layout keeps its own
        // texts.
        if(bean != null){
            binding!!.rateTitle.text = activity.getText(R.string.edit_reviews)
            // rating!! requires the bean to carry a rating, which is converted to Float for the
            // RatingBar.
            binding!!.ratingBarReview.rating = bean?.rating!!.toFloat()
            binding!!.reviewText.setText(bean?.review)
            binding!!.btnReview.text = activity.getText(R.string.update)
        }

        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }

        binding!!.btnReview.setOnClickListener {
            editReview_api(bean!!)
        }
    }

    private fun editReview_api(bean: ReviewData) {
        // A Float's toString always has digits, so a rating of 0 becomes "0.0", three characters
        // long, and passes the length check below.
        val ratingBar = binding!!.ratingBarReview.rating.toString()
        val review = binding!!.reviewText.text.toString()

        if (ratingBar.length == 0) {
            AndroidUtilities.showToast(activity.getString(R.string.please_rate_us))
        } else if (review.length == 0) {
            // An empty review shows a toast and sends nothing; text made only of spaces has a
            // nonzero length and is sent.
            AndroidUtilities.showToast(activity.getString(R.string.please_write_us))
        } else {
            try {
                // The progress dialog opened here is closed through runCommon in the delegate
                // callbacks.
                AndroidUtilities.startProgressDialog(activity)
                val requestUtil = RequestUtil()
                requestUtil.reset()
                var builder = requestUtil.builder()
                builder.setMethod(Request.Method.POST)
                builder.setUrl(AndroidUtilities.Service_URL)
                // The body is built from r_r_id, the rating text and the review text; the URL is
                // the shared Service_URL.
                builder.setDataString(JsonRequestMaker.edit_review(bean.r_r_id, ratingBar, review))
                requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                    override fun onRequestSuccess(response: String) {
                        try {
                            // Stops the progress dialog before parsing, so it closes even when
                            // parsing throws into the catch below.
                            runCommon()
                            val jsonObject = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                            val data = jsonObject.get("response")
                            val dataJsonObject = data.asJsonObject
                            // Only a "response" object whose code is 200 counts as success; any
                            // other code, or no code, keeps the dialog open without a message.
                            if (dataJsonObject.has("code")) {
                                val code = dataJsonObject.get("code")
                                if (code.asInt == 200) {
                                    dismiss()
                                    val message = dataJsonObject.get("message")
                                    AndroidUtilities.showToast(message.asString)

                                    // The whole response object is given to deserialize with the
                                    // key "reviews"; a null result skips the listener.
                                    val list = requestUtil.deserialize(dataJsonObject.toString(), Array<ReviewData>::class.java, "reviews")
                                    if (list != null) {
                                        if (mListener != null) {
                                            mListener!!.returnData(list!!)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Shared cleanup for the success, failure and connection-failure paths, so
                    // each of them closes the progress dialog.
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
}
