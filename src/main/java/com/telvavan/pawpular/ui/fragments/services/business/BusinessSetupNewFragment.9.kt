package com.telvavan.pawpular.ui.fragments.services.business

import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.BusinessType
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import java.util.ArrayList
import org.json.JSONArray

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {

    private var binding: FragmentBusinessSetupNewBinding? = null
    private var countryCode: String? = null
    private var stateCode: String? = null
    private var businessID = ArrayList<String>()
    private var businessTypeId: ArrayList<BusinessType>? = null
    private var street: String? = null
    private var Currentcity: String? = null
    private var CurrentCountry: String? = null
    private var CurrentState: String? = null
    private var currentZip: String? = null
    var userDetailData: UserDetailData? = null
    var isBusiness: Boolean? = null
    private var currLocation: String? = null
    private var lat: String? = null
    private var lng: String? = null
    private var radius: String? = null
    private var currencyId: String? = null
    private var isEdit = false

    val awsList = ArrayList<String>()

    private var selectedDOB: String? = null
    var profile_awsUrl: String? = null
    private var gender: String? = null

    /**
     * Builds the become_service_provider payload with three parts: request, the shared user info,
     * and requestinfo holding the profile and address fields. Binding must be non-null when
     * called.
     */
    private fun createCreateProviderProfileJson(): String {
        val parent_object = JsonObject()

        parent_object.addProperty("type", "become_service_provider")
        parent_object.addProperty("devicetype", "A")

        val Userinfo = JsonRequestMaker.getUserInfoRequest()

        val requestInfoObject = JsonObject()
        // isBusiness must be set before this runs; a null value throws here. Business-only fields
        // are sent only for type "B".
        if (isBusiness!!) {
            requestInfoObject.addProperty("type", "B")
            requestInfoObject.addProperty("b_name", binding!!.edBusinessName.text.toString())
            requestInfoObject.addProperty("b_email", binding!!.edBusinessEmail.text.toString())
            // business_type is sent as a JSON array encoded into a string, e.g. ids 3 and 7 become
            // "[\"3\",\"7\"]", not as a nested array.
            requestInfoObject.addProperty("business_type", JSONArray(businessID).toString())
            requestInfoObject.addProperty("fax_number", binding!!.edBusinessFax.text.toString())
            requestInfoObject.addProperty("business_website", binding!!.edBusinessWebSite.text.toString())
            requestInfoObject.addProperty("emer_email", binding!!.edEmail.text.toString())
        } else {
            requestInfoObject.addProperty("type", "I")
        }
        requestInfoObject.addProperty("b_desc", binding!!.edBusinessDescription.text.toString())

        // An empty or null uploaded URL falls back to the existing profile thumbnail, so b_img is
        // never left unset while userDetailData is present; userDetailData must be non-null here
        // or this throws.
        if (profile_awsUrl.isNullOrEmpty()) {
            requestInfoObject.addProperty("b_img", userDetailData!!.profile_thumbimg)
        } else {
            requestInfoObject.addProperty("b_img", profile_awsUrl)
        }


        // Null location values are still added; Gson keeps them as JSON null members, which are
        // written out only if the serializer keeps nulls.
        requestInfoObject.addProperty("apt_build", "")
        requestInfoObject.addProperty("city", Currentcity)
        requestInfoObject.addProperty("city_name", Currentcity)
        requestInfoObject.addProperty("country", countryCode)
        requestInfoObject.addProperty("country_name", CurrentCountry)
        requestInfoObject.addProperty("currency_id", currencyId)
        requestInfoObject.addProperty("emer_cc", binding!!.countrycodeText.selectedCountryCode.toString())
        requestInfoObject.addProperty("emer_contact", binding!!.edContactNumber.text.toString())
        requestInfoObject.addProperty("emer_name", binding!!.edName.text.toString())
        requestInfoObject.addProperty("apt_build", "")
        requestInfoObject.addProperty("location", currLocation)
        requestInfoObject.addProperty("latitude", lat)
        requestInfoObject.addProperty("longitude", lng)
        requestInfoObject.addProperty("region", stateCode)
        requestInfoObject.addProperty("search_radius", radius)
        requestInfoObject.addProperty("state_name", CurrentState)
        requestInfoObject.addProperty("street", street)
        requestInfoObject.addProperty("zipcode", currentZip)

        val gsonFormat = GsonBuilder().create()
        if (isEdit == false) {
            requestInfoObject.addProperty("gender", gender)
            requestInfoObject.addProperty("dob", selectedDOB)
        } else {
            requestInfoObject.addProperty("gender", gender)
            requestInfoObject.addProperty("dob", selectedDOB)
        }


        // Expose-only Gson serialises the plain string list as a JSON array of URLs; an empty
        // awsList gives [].
        requestInfoObject.add("timeline_images", GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(awsList))
        val combinedRequestObject = JsonObject()
        combinedRequestObject.add("request", parent_object)
        combinedRequestObject.add("userinfo", Userinfo)
        combinedRequestObject.add("requestinfo", requestInfoObject)
        return combinedRequestObject.toString()
    }

    override fun onResume() {
        super.onResume()
        // The field is cleared first because getBusinessType appends rather than replaces, so each
        // resume would otherwise repeat the list.
        binding!!.edBusinessType.setText("")
        getBusinessType()
    }

    //Get business Type for Multiple Selection
    fun getBusinessType() {
        val sb = StringBuilder()
        if (businessTypeId != null) {
            var i = 0
            // Joins the type names with ", " and no trailing separator, e.g. two types "Groomer"
            // and "Walker" give "Groomer, Walker"; an empty or null list leaves the field empty.
            while (i <= businessTypeId!!.size - 1) {
                sb.append(businessTypeId!![i].type.toString())
                if (businessTypeId!!.size - 1 > i) {
                    sb.append(", ")
                }
                if (i == businessTypeId!!.size - 1)
                    break
                i++
            }
        }
        binding!!.edBusinessType.append(sb)

        // businessID is rebuilt from scratch so it always mirrors businessTypeId in the same
        // order; with a null list it stays empty and an empty array is sent.
        businessID = ArrayList()
        if (businessTypeId != null) {
            var i = 0
            while (i <= businessTypeId!!.size - 1) {
                businessID.add(businessTypeId!![i].bt_id.toString())
                if (i == businessTypeId!!.size - 1)
                    break
                i++
            }
        }

    }

    // Location listener
    override fun onLocationPermissionGranted() {

    }

    override fun onLocationPermissionDenied() {
    }

    override fun onLocationProviderEnabled() {

    }

    override fun onLocationProviderDisabled() {

    }
}
