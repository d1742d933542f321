/*
 * Shows a service provider's contact details (websites, emails, phone numbers with country codes,
 * fax) in an editable form and posts the edited values back to the server. newInstance stores the
 * SearchService before the fragment is shown. onCreateView sets up the toolbar and inflates the
 * bound layout, and onViewCreated copies the profile into the views. Tapping the toolbar's post
 * button runs validateData; only when it returns true does updateEmergencyContact POST the JSON
 * from createUpdateProfileJson. A reply code of 200 closes the screen and posts
 * refreshDataServiceProviderData through NotificationCenter.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentEmergencyContactDetailBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class BusinessDetailsFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and dereferenced with !! by every later method, so none of them may
     * run before the view is inflated.
     */
    var binding: FragmentEmergencyContactDetailBinding? = null

    /**
     * Set only by newInstance; when it or its profile is null, onViewCreated fills nothing and the
     * form starts empty.
     */
    private var searchServiceData: SearchService? = null


    companion object {
        /**
         * Assigns the data straight onto the new instance; a null argument is accepted and simply
         * leaves the form unfilled.
         */
        fun newInstance(searchServiceData: SearchService?): BusinessDetailsFragment {
            val fragment = BusinessDetailsFragment()
            fragment.searchServiceData = searchServiceData
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation, which is fine because binding is only read later, when the post
        // button is tapped.
        setToolBar()

        val view = inflater.inflate(R.layout.fragment_emergency_contact_detail, container, false)
        // Attaches the generated binding to the view inflated above, and its root is what the
        // method returns.
        binding = DataBindingUtil.bind(view)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (searchServiceData != null && searchServiceData!!.profile != null) {
            val profile = searchServiceData!!.profile!!

            binding!!.edBusinessWebSite.setText(profile.business_website)
            binding!!.edBusinessWebSiteOptional.setText(profile.business_second_website)
            binding!!.email.setText(profile.email)
            binding!!.emailOptional.setText(profile.second_email)

            // Country codes are stored with a leading "+", which is stripped before parsing
            var emergencyCC = ""
            // Any is_business value other than the string "1", null included, counts as
            // non-business: the primary number comes from emer_contact and its code from emer_cc.
            // Business profiles use b_phone_no, b_second_phone_no and b_cc instead. For example,
            // emer_cc "+91" leaves emergencyCC as "91".
            if ("1" != profile.is_business) {
                binding!!.emergencyContactNumber.setText(profile.emer_contact)
                emergencyCC = if (profile.emer_cc.contains("+")) profile.emer_cc.substring(1) else profile.emer_cc
            } else {
                binding!!.emergencyContactNumber.setText(profile.b_phone_no)
                binding!!.emergencyContactNumberOptional.setText(profile.b_second_phone_no)
                // An empty b_cc leaves emergencyCC as "", which sends the primary picker to the
                // device-country branch below.
                if (!TextUtils.isEmpty(profile.b_cc)) {
                    emergencyCC = if (profile.b_cc.contains("+")) profile.b_cc.substring(1) else profile.b_cc
                }
            }
            // The second code is read from b_second_cc for both kinds of profile; "+1" becomes
            // "1".
            val secondEmergencyCC = if (profile.b_second_cc.contains("+")) profile.b_second_cc.substring(1) else profile.b_second_cc

            if (!TextUtils.isEmpty(emergencyCC)) {
                // The stripped digits are parsed as a phone code, so "44" selects the country
                // whose dialling code is 44.
                binding!!.countrycodeText.setCountryForPhoneCode(Integer.parseInt(emergencyCC))
            } else {
                binding!!.countrycodeText.setCountryForNameCode(AndroidUtilities.getCountryCode(activity))

                // Used only when no stored code exists, so the device country is the default; for
                // "CA" or "US" it is set a second time explicitly.
                if (AndroidUtilities.getCountryCode(activity).equals("CA", ignoreCase = true)) {
                    binding!!.countrycodeText.setCountryForNameCode("CA")
                }
                if (AndroidUtilities.getCountryCode(activity).equals("US", ignoreCase = true)) {
                    binding!!.countrycodeText.setCountryForNameCode("US")
                }
            }


            // As with the primary picker, the device country is only the default when no second
            // code is stored.
            if (!TextUtils.isEmpty(secondEmergencyCC)) {
                binding!!.countrycode.setCountryForPhoneCode(Integer.parseInt(secondEmergencyCC))
            } else {
                binding!!.countrycode.setCountryForNameCode(AndroidUtilities.getCountryCode(activity))
                binding!!.countrycode.setCountryForNameCode(AndroidUtilities.getCountryCode(activity))

                if (AndroidUtilities.getCountryCode(activity).equals("CA", ignoreCase = true)) {
                    binding!!.countrycode.setCountryForNameCode("CA")
                }
                if (AndroidUtilities.getCountryCode(activity).equals("US", ignoreCase = true)) {
                    binding!!.countrycode.setCountryForNameCode("US")
                }
            }

            // Fax is filled for business and non-business profiles alike.
            binding!!.faxNum.setText(profile.fax_number)


        }


    }

    /**
     * Everything is wrapped in one try, so an exception is printed and the remaining toolbar steps
     * are skipped. toolbarTitle, postBtn and backBtn are not declared in this class.
     */
    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.visibility = View.VISIBLE

            postBtn.text = postBtn.resources.getString(R.string.update)
            postBtn.visibility = View.VISIBLE
            // The update request is sent only after every check in validateData passes.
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


    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast appears. For
     * example, an empty number with a bad email shows only the number message. The primary number
     * and primary email are required, while the second email and both websites are checked only
     * when non-empty. The second phone number and fax are not checked.
     */
    private fun validateData(): Boolean {
        if (TextUtils.isEmpty(binding!!.emergencyContactNumber.text.toString().trim())) {
            AndroidUtilities.showToast("Please enter emergency contact number")
            return false
        } else if (TextUtils.isEmpty(binding!!.email.text.toString().trim()) || !android.util.Patterns.EMAIL_ADDRESS.matcher(
                String.format(
                    "%s",
                    binding!!.email.text
                ).trim()
            ).matches()
        ) {
            AndroidUtilities.showToast("Please enter valid email")
            return false
        } else if (!TextUtils.isEmpty(binding!!.emailOptional.text.toString().trim()) && !android.util.Patterns.EMAIL_ADDRESS.matcher(
                String.format("%s", binding!!.emailOptional.text).trim()
            ).matches()
        ) {
            AndroidUtilities.showToast("Please enter valid second email")
            return false
        } else if (!TextUtils.isEmpty(binding!!.edBusinessWebSite.text.toString().trim()) && !android.util.Patterns.WEB_URL.matcher(
                binding!!.edBusinessWebSite.text.toString().trim()
            ).matches()
        ) {
            AndroidUtilities.showToast("Please correct website Url")
            return false
        } else if (!TextUtils.isEmpty(binding!!.edBusinessWebSiteOptional.text.toString().trim()) && !android.util.Patterns.WEB_URL.matcher(
                binding!!.edBusinessWebSiteOptional.text.toString().trim()
            ).matches()
        ) {
            AndroidUtilities.showToast("Please correct Second website Url")
            return false
        }
        return true
    }

    private fun updateEmergencyContact() {
        // Logs, under the tag requestJSON, the same body that is built again for the request
        // below.
        Log.d("requestJSON", createUpdateProfileJson())
        try {
            // The dialog started here is stopped through runCommon on success, on request failure
            // and on connection failure.
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            // Method, URL and body go on the builder taken after reset; the delegate is attached
            // next and sendRequest comes last.
            requestUtil.reset()
            val requestVars = requestUtil.builder()
            requestVars.setMethod(Request.Method.POST)
            requestVars.setUrl(AndroidUtilities.Service_URL)
            requestVars.setDataString(createUpdateProfileJson())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // Called first so the dialog is dismissed even if parsing the reply
                        // throws.
                        runCommon()
                        // Expects a reply such as {"response":{"code":200}}. Any other code, or a
                        // missing code, leaves the screen open with no message, and parse errors
                        // are caught and printed.
                        val jResponse = GsonBuilder().create().fromJson(
                            response, JsonObject::class.java
                        )
                            .get("response").asJsonObject
                        if (jResponse.has("code")) {
                            if (jResponse["code"].asInt == 200) {

                                // The screen is closed before the refresh notification is posted.
                                onBackPressed()
                                NotificationCenter.getInstance().postNotificationName(
                                    NotificationCenter.refreshDataServiceProviderData
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Each override calls super first and then stops the progress dialog; both failure
                // callbacks end up here.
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


    /**
     * Builds {"request":{type,devicetype},"userinfo":...,"requestinfo":{...}}. The requestinfo
     * fields always use the b_ keys, whatever is_business held when the form was filled. Country
     * codes are sent with their plus, e.g. "+1", although onViewCreated strips it when loading.
     */
    private fun createUpdateProfileJson(): String {
        val uSocialWebsite = binding!!.edBusinessWebSite.text.toString().trim()
        val uSocialWebsite2 = binding!!.edBusinessWebSiteOptional.text.toString().trim()
        val emergency2 = binding!!.emergencyContactNumberOptional.text.toString().trim()
        val email2 = String.format("%s", binding!!.emailOptional.text).trim()
        val fax = String.format("%s", binding!!.faxNum.text).trim()
        val mainObject = JsonObject()
        mainObject.addProperty("type", "updateprofile")
        mainObject.addProperty("devicetype", JsonRequestMaker.APP)

        val requestObject = JsonObject()
        // preferenceStore is asserted non-null here; its businessId identifies the business being
        // updated.
        requestObject.addProperty("business_id", preferenceStore!!.businessId)

        requestObject.addProperty(
            "b_cc",
            binding!!.countrycodeText.selectedCountryCodeWithPlus.toString().trim()
        )
        requestObject.addProperty(
            "b_second_cc",
            binding!!.countrycode.selectedCountryCodeWithPlus.toString().trim()
        )

        // Empty optional values are sent as empty strings, so every key appears in each request.
        requestObject.addProperty(
            "business_website",
            if (TextUtils.isEmpty(uSocialWebsite)) "" else uSocialWebsite
        )
        requestObject.addProperty(
            "business_second_website",
            if (TextUtils.isEmpty(uSocialWebsite2)) "" else uSocialWebsite2
        )

        requestObject.addProperty(
            "b_phone_no",
            binding!!.emergencyContactNumber.text.toString().trim()
        )
        requestObject.addProperty(
            "b_second_phone_no",
            if (TextUtils.isEmpty(emergency2)) "" else emergency2
        )

        requestObject.addProperty(
            "email", String.format("%s", binding!!.email.text).trim()
        )
        requestObject.addProperty(
            "second_email",
            if (TextUtils.isEmpty(email2)) "" else email2
        )
        requestObject.addProperty("fax_number", if (TextUtils.isEmpty(fax)) "" else fax)

        val requestObjectMain = JsonObject()
        // The envelope holds three parts: the request type, the user info from JsonRequestMaker
        // and the edited fields.
        requestObjectMain.add("request", mainObject)
        requestObjectMain.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        requestObjectMain.add("requestinfo", requestObject)
        return requestObjectMain.toString()
    }

}
