/*
 * Edits a service provider's emergency contact and sends it to the server. newInstance stores the
 * provider's SearchService on the instance, and onSaveInstanceState and onCreate carry it across
 * recreation. onViewCreated fills the fields from its profile. The toolbar's post button runs
 * validateData and then updateEmergencyContact. That method posts an "updateprofile" request built
 * by createUpdateProfileJson. A response code of 200 closes the screen and broadcasts a refresh
 * notification.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentEmergencyContactUpdateBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.UserDetailService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class EmergencyContactUpdateFragment : BaseFragment() {
    var binding: FragmentEmergencyContactUpdateBinding? = null
    /**
     * The profile's login_type decides whether the email field is shown and checked, both when
     * filling the fields and when validating.
     */
    private var searchServiceData: SearchService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            searchServiceData = getSerializable("searchServiceData") as SearchService?
        }
    }

    /**
     * The provider data given to newInstance is kept in the saved state, so a fragment recreated by
     * the system through the empty constructor reads it back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("searchServiceData", searchServiceData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The post button's click handler reads the binding only when clicked, so it can be
        // attached before the layout is bound here.
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_emergency_contact_update, container, false))
        binding?.run {
            return root
        }
        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there is no data or no profile, every field stays empty and nothing is hidden.
        if (searchServiceData != null) {
            if (searchServiceData?.profile != null) {
                var userDetailService: UserDetailService = searchServiceData?.profile!!
                binding?.run {
                    edName.setText(userDetailService.emer_name)
                    // Any login_type other than "B" hides both email views and leaves the email
                    // field unfilled.
                    if (!userDetailService.login_type.equals("B")) {
                        edEmail.visibility = View.GONE
                        edEmailView.visibility = View.GONE
                    } else {
                        edEmail.setText(userDetailService.emer_email)
                    }
                    // The country is set only when emer_cc is present and parses as a number.
                    userDetailService.emer_cc?.toIntOrNull()?.let { countrycodeText.setCountryForPhoneCode(it) }
                    // The contact number is filled whatever the login type, after the country
                    // picker is set.
                    edContactNumber.setText(userDetailService.emer_contact)
                }
            }
        }
    }

    private fun setToolBar() {
        try {
            // A fragment recreated by the system was created before the activity's toolbar, so the
            // toolbar's views are looked up again here.
            manageActivityToolbar()
            hideToolbarChildren()
            toolbarTitle.text = activity.resources.getString(R.string.key_business_contact)
            toolbarTitle.visibility = View.VISIBLE
            postBtn.text = postBtn.resources.getString(R.string.update)
            postBtn.visibility = View.VISIBLE
            // A failed validation shows a toast and sends nothing; only a true result starts the
            // network request.
            postBtn.setOnClickListener {
                if (validateData()) {
                    updateEmergencyContact()
                }
            }
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun validateData(): Boolean {
        binding?.run {
            // The checks run in order: name, then data presence, then email (only for "B" logins),
            // then number. The first failure shows its toast and returns false.
            if (TextUtils.isEmpty(edName.text.toString().trim())) {
                AndroidUtilities.showToast("Please enter emergency name")
                return false
            } else if (searchServiceData == null) {
                // searchServiceData is set through newInstance and kept in the saved state. A
                // fragment built without it fails here instead of showing a toast.
                throw NullPointerException()
            } else {
                // Throws if the data is present but its profile is null.
                var userDetailService: UserDetailService = searchServiceData?.profile!!
                if (userDetailService.login_type.equals("B")) {
                    if (TextUtils.isEmpty(edEmail.text.toString().trim())) {
                        AndroidUtilities.showToast("Please enter valid email")
                        return false
                    } else {
                        // Matching runs on the trimmed text, so surrounding spaces are allowed; an
                        // entry such as "name@" fails.
                        if (!Patterns.EMAIL_ADDRESS.matcher(edEmail.text.toString().trim()).matches()) {
                            AndroidUtilities.showToast("Please enter valid email")
                            return false
                        }
                    }
                }
                // The trimmed number must be 6 to 14 characters, the lengths the provider setup form
                // (BasicInfoFragment) accepts for it; an empty field is rejected as well.
                if (edContactNumber.text.toString().trim().length !in 6..14) {
                    AndroidUtilities.showToast("Please enter valid emergency contact")
                    return false
                }
                return true
            }
        }
        // Reached only when the binding is null.
        throw NullPointerException()
    }

    private fun updateEmergencyContact() {
        // The body is built twice, once for the log and once for the request. Both read the same
        // current field values.
        Log.d("requestJSON", createUpdateProfileJson())
        try {
            // The progress dialog started here is stopped through runCommon on every outcome:
            // connection failure, success and request failure.
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.url = AndroidUtilities.Service_URL
            builder.setDataString(createUpdateProfileJson())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                public override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }


                // Expects a body like {"response": {"code": 200}}. A missing "response" or a
                // malformed body is caught and printed after the dialog has been stopped.
                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        runCommon()
                        val jsonObject = gson.fromJson(response, JsonObject::class.java).get("response")
                        val responseJson = jsonObject.asJsonObject
                        if (responseJson.has("code")) {
                            val codeJson = responseJson["code"]
                            // Any other code, or a missing "code", only dismisses the dialog. The
                            // screen stays open with no message.
                            if (codeJson.asInt == 200) {
                                // The screen closes first, then listeners are told to reload the
                                // provider data.
                                onBackPressed()
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData)
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }


                override fun onRequestFailed(error: com.android.volley.VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }


                public override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }
            })
            // Sent only after the delegate is attached, so every callback reaches the overrides
            // above.
            requestUtil.sendRequest()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds a three-part body: "request" holds the type and device type, "userinfo" comes from
     * JsonRequestMaker, and "requestinfo" holds the profile fields. Profile fields that this
     * screen does not edit are sent as empty strings.
     */
    private fun createUpdateProfileJson(): String {
        binding?.run {
            val requestJson = JsonObject()
            requestJson.addProperty("type", "updateprofile")
            requestJson.addProperty("devicetype", JsonRequestMaker.APP)
            val requestInfo = JsonObject()
            requestInfo.addProperty("business_id", preferenceStore.businessId)
            // The country code is taken from the picker with a leading plus.
            requestInfo.addProperty("emer_cc", countrycodeText.selectedCountryCodeWithPlus.toString().trim())
            requestInfo.addProperty("second_b_cc", "")
            requestInfo.addProperty("business_website", "")
            requestInfo.addProperty("second_business_website", "")
            requestInfo.addProperty("emer_contact", edContactNumber.text.toString().trim())
            requestInfo.addProperty("second_b_phone_no", "")
            // The email is sent even when its field is hidden; for non-"B" logins this screen
            // never fills it.
            requestInfo.addProperty("emer_email", edEmail.text.toString().trim())
            requestInfo.addProperty("second_email", "")
            requestInfo.addProperty("fax_number", "")
            requestInfo.addProperty("emer_name", edName.text.toString().trim())
            val jsonObj = JsonObject()
            jsonObj.add("request", requestJson)
            jsonObj.add("userinfo", JsonRequestMaker.getUserInfoRequest())
            jsonObj.add("requestinfo", requestInfo)
            return jsonObj.toString()
        }
        // Reached only when the binding is null.
        throw NullPointerException()

    }

    companion object {
        /**
         * The data is kept in an instance field rather than in arguments. A null value leaves the
         * fields empty.
         */
        fun newInstance(searchServiceData: SearchService?) =
                EmergencyContactUpdateFragment().apply {
                    this.searchServiceData = searchServiceData
                }
    }
}
