/*
 * Shows the currencies passed in its arguments as a full-screen list dialog that runs in one of
 * two modes, chosen by the "update" argument. In pick mode, tapping a currency posts a
 * selectedCurrency notification with its name and id, then closes the dialog. In update mode, a
 * tap only records the currency id and the selected row. The update button then builds an
 * "updateprofile" JSON request and POSTs it. On a success code it shows the server message, posts
 * selectedCurrency with no bundle and closes. The adapter, layout manager and progress dialog all
 * use the activity property and not the fragment's host activity.
 */
package com.telvavan.pawpular.ui.dialogs

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.CurrencyDialogBinding
import com.telvavan.pawpular.model.servicemodels.grooming.Currency
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.adapter.CurrencyAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.ResponseKeys
import java.util.ArrayList

class CurrencyDialog : DialogFragment() {

    private var binding: CurrencyDialogBinding? = null
    private var currencyAdapter: CurrencyAdapter? = null
    var currencyList: ArrayList<Currency>? = null
    var currency_id: String? = null
    var update: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
        // Calls arguments!!, so showing the dialog without an arguments bundle throws here; a
        // missing "update" key reads as false.
        currencyList = arguments!!.getParcelableArrayList("list")
        update = arguments!!.getBoolean("update")

    }

    /**
     * The JvmName is needed because a Kotlin property named activity would compile to
     * getActivity(), which clashes with Fragment's own method.
     */
    @get:JvmName("getActivity_2")
    var activity: BaseActivity = BaseActivity()
    val bundle = Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.currency_dialog, container, false))
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built only once, so a recreated view reuses it along with its selected
        // position.
        if (currencyAdapter == null)
            currencyAdapter = CurrencyAdapter(activity, currencyList)
        binding!!.currencyRecycle.adapter = currencyAdapter
        binding!!.currencyRecycle.layoutManager = LinearLayoutManager(activity)
        currencyAdapter!!.notifyDataSetChanged()
        currencyAdapter!!.setItemClickListener(object : CurrencyAdapter.ItemClickListener {
            override fun onItemClickListener(currencyName: String, currencyId: String, position: Int) {
                // The update flow keeps the dialog open and only marks the row, leaving the
                // network call to the update button.
                if (update) {
                    currency_id = currencyId
                    currencyAdapter!!.selectedpos = position
                    binding!!.update.visibility = View.VISIBLE
                } else {
                    val bundle = Bundle()
                    bundle.putString("currencyName", currencyName)
                    bundle.putString("currencyId", currencyId)
                    // Here the notification carries the currency name and id in a bundle, while
                    // the success path of updateProfile posts it with no bundle.
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedCurrency, bundle)
                    dismiss()
                }
            }
        })


        binding!!.cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        // In update mode the button shows from the start, so currency_id holds the last tapped id,
        // or null if no row has been tapped yet.
        if (update) {
            binding!!.update.visibility = View.VISIBLE
        } else {
            binding!!.update.visibility = View.GONE
        }

        binding!!.update.setOnClickListener{
            updateProfile(createUpdateProfileJson())
        }

    }

    /**
     * Builds {"request":{type, devicetype}, "userinfo":…, "requestinfo":{business_id,
     * currency_id}} with the business id from PreferenceStore.
     */
    private fun createUpdateProfileJson(): String {
        val request = JsonObject()
        request.addProperty("type", "updateprofile")
        request.addProperty("devicetype", JsonRequestMaker.APP)
        val requestInfo = JsonObject()
        val prefHelper = PreferenceStore.getInstance()
        requestInfo.addProperty("business_id", prefHelper.businessId)
        requestInfo.addProperty("currency_id", currency_id)
        val wrapper = JsonObject()
        wrapper.add("request", request)
        wrapper.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        wrapper.add("requestinfo", requestInfo)
        return wrapper.toString()
    }


    private fun updateProfile(json: String) {
        // The progress dialog opens before the request, and each delegate callback below calls
        // runCommon to close it again.
        AndroidUtilities.startProgressDialog(activity)
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            builder.setDataString(json)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // The progress dialog is stopped before parsing, so a malformed response
                        // still closes it.
                        runCommon()
                        val gson = GsonBuilder().create()
                        val mainObject = gson.fromJson(response, JsonObject::class.java)
                        val responseObj = mainObject.get("response").asJsonObject
                        if (responseObj.has("code")) {
                            val codeobj = responseObj.get("code")
                            // Any other code, or a response with no code, does nothing and leaves
                            // the dialog open for another try.
                            if (codeobj.asInt == ResponseKeys.SUCESS_CODE) {
                                val msg = responseObj.get("message").toString()
                                AndroidUtilities.showToast(msg)
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.selectedCurrency)
                                dialog.dismiss()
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

                // Failure and connection-loss callbacks run the base handling first, then close
                // the progress dialog.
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

    companion object {
        private const val ARGS_FORECAST = "CurrencyDialog"
    }

}
