/*
 * Shows a non-cancelable dialog that collects a one-time code for a booking and posts it to the
 * service URL. getInstance stores the booking and the chosen date string on the fragment.
 * onCreateView inflates the layout and sizes the window, and onViewCreated sets up the loading
 * button and opens the keyboard. A tap on verify rejects empty input; otherwise hitApiToVerify
 * sends the JSON built by createJson. A response code of 200 dismisses the dialog and notifies the
 * success listener, and every other outcome restores the button through runCommon.
 */
package com.telvavan.pawpular.kotlin.ui.dialog

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.OtpDialogLayoutBinding
import com.telvavan.pawpular.model.servicemodels.BookedDetail
import com.telvavan.pawpular.model.servicemodels.BookingService
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.widget.animated_button.LoadingButton
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.RequestUtil

import org.json.JSONObject

class OTPDialog : DialogFragment(), LoadingButton.LoadingButtonClick {
    /**
     * The JVM getter is renamed so this property's accessor does not clash with the getActivity()
     * that Fragment already declares.
     */
    @get:JvmName("getActivity_2")
    var activity: BaseActivity? = null
    var binding: OtpDialogLayoutBinding? = null
    var successVerificationListener: SuccessVerificationListener? = null
    var bookingService: BookingService? = null
    /**
     * This is matched against each booking date's bk_date to pick the schedule id that is sent.
     */
    var dtStr: String? = ""

    interface SuccessVerificationListener {
        fun success()
    }

    /**
     * The button is disabled while a request is in flight so repeated taps cannot send it twice.
     * It is re-enabled here on empty input, or later by runCommon. The keyboard is hidden on both
     * paths.
     */
    override fun onLoadingButtonClick() {
        binding!!.verifyButton.showLoadingButton()
        binding!!.verifyButton.isEnabled = false
        if (TextUtils.isEmpty(binding!!.edVerify.text)) {
            AndroidUtilities.showToast("Please Enter OTP")
            binding!!.verifyButton.showNormalButton()
            binding!!.verifyButton.isEnabled = true
        } else {
            hitApiToVerify()
        }
        AndroidUtilities.hideKeyboard(binding!!.edVerify)
    }

    companion object {
        private const val ARGS_FORECAST = "args_forecast"
        fun getInstance(
            bookingService: BookingService,
            dtStr: String
        ): OTPDialog {
            val bundle = Bundle()
            val fragment = OTPDialog()
            // The arguments bundle stays empty. The booking and the date live only in the instance
            // fields.
            fragment.arguments = bundle
            fragment.bookingService = bookingService
            fragment.dtStr = dtStr
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.otp_dialog_layout, container, false))
        dialog.window.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The user can leave only through a successful verification. Back and outside taps do not
        // close the dialog.
        dialog.setCancelable(false)
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.verifyButton.setButtonClickListener(this)
        binding!!.verifyButton.setAnimationDuration(1000)
            .setButtonColor(R.color.green_color)
            .setButtonLabel("Verify")
            .setProgressLoaderColor(Color.WHITE)
            .setButtonLabelColor(R.color.white)
        try {
            // Focus the OTP field and open the keyboard shortly after the view is shown
            AndroidUtilities.runOnUIThread(Runnable {
                binding!!.edVerify!!.isFocusable = true
                binding!!.edVerify!!.isFocusableInTouchMode = true
                // activity must already be set by the caller, because this runnable dereferences
                // it when it runs after the delay.
                val keyboard =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.toggleSoftInputFromWindow(
                    binding!!.edVerify.applicationWindowToken,
                    InputMethodManager.SHOW_FORCED, 0
                )
                binding!!.edVerify.requestFocus()
            }, 100)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The success, HTTP failure and connection failure paths all finish in runCommon, which
     * re-enables the button and ends its progress state.
     */
    private fun hitApiToVerify() {
        try {
            val util = RequestUtil()
            util.reset()
            val builder = util.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            builder.setDataString(createJson(binding!!.edVerify.text.toString()))
            util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(data: String) {
                    try {
                        // The body must hold a "response" object. A parse error or a missing key
                        // falls to the catch below and only restores the button.
                        val jsnResponce = JSONObject(data)
                        val jsonObj = jsnResponce.getJSONObject("response")
                        if (jsonObj.has("code")) {
                            if (jsonObj.getInt("code") == 200) {
                                // On code 200 the dialog is dismissed first, and then the optional
                                // listener is told.
                                dialog.dismiss()
                                if (successVerificationListener != null) {
                                    successVerificationListener!!.success()
                                }
                            } else {
                                if (jsonObj.has("message"))
                                    AndroidUtilities.showToast(jsonObj.getString("message"))
                                runCommon()
                            }

                        }
                        // This runs whenever parsing succeeds, including when the response has no
                        // "code" key at all.
                        runCommon()
                    } catch (e: Exception) {
                        runCommon()
                    }
                }

                override fun runCommon() {
                    super.runCommon()
                    binding!!.verifyButton.isEnabled = true
                    binding!!.verifyButton.showProgressToNormalButton()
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
            util.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds
     * {"userinfo":{userid,sessionid},"requestinfo":{booking_id,date_id,otp},"request":{type:"booking_otp",devicetype:"A"}}.
     * If filling it throws, the exception is printed and whatever was added so far is still
     * serialized and returned.
     */
    private fun createJson(otp: String): String {
        val jsnobject = JSONObject()
        val userInfo = JSONObject()
        val requestInfo = JSONObject()
        val request = JSONObject()
        try {
            request.put("type", "booking_otp")
            request.put("devicetype", "A")
            var selected_schedule_id = ""
            // The last entry whose bk_date equals dtStr wins. For example, if two entries match,
            // the second one's sbd_id is sent; if none match, date_id goes out as an empty string.
            for (bookingDates in bookingService!!.booking_dates) {
                if (dtStr!!.equals(bookingDates!!.bk_date)) {
                    selected_schedule_id = bookingDates.sbd_id
                }
            }

            val bookedDetail: BookedDetail = bookingService!!.booked_detail
            requestInfo.put("booking_id", bookedDetail.booking_id)
            requestInfo.put("date_id", selected_schedule_id)
            requestInfo.put("otp", otp)
            userInfo.put("userid", PreferenceStore.getInstance().id)
            userInfo.put("sessionid", PreferenceStore.getInstance().sessionId)
            jsnobject.put("userinfo", userInfo)
            jsnobject.put("requestinfo", requestInfo)
            jsnobject.put("request", request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsnobject.toString()
    }
}
