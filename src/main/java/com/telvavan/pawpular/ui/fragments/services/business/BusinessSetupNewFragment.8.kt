package com.telvavan.pawpular.ui.fragments.services.business

import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.widget.TypefaceEditText
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate,
    GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {

    private var locationaddress: TypefaceEditText? = null

    //country code
    private var countryCode: String? = null


    //state Code
    private var stateCode: String? = null


    // whether an existing profile is being edited
    private var isEdit = false

    private var edCity: TypefaceEditText? = null
    private var edState: TypefaceEditText? = null
    private var edCountry: TypefaceEditText? = null

    internal var searchServiceData: SearchService? = null

    internal var userDetailData: UserDetailData? = null

    internal var isBusiness: Boolean? = null

    private var extraDataList: ExtraDataList? = null


    private var edAbout: TypefaceEditText? = null

    private var radius: String? = null
    private var lat: String? = null
    private var lng: String? = null

    private var locality: String? = null
    private var website: String? = null

    private val deletedList = ArrayList<String>()

    internal val awsList = ArrayList<String>()


    private var currencyId: String? = null

    private fun createProviderProfile() {
        val jsonObject = createCreateProviderProfileJson()
        System.out.println("object = " + jsonObject)
        // Only a null payload stops here; this builder never returns null, so the request is
        // always sent once building succeeds.
        if (jsonObject == null) {
            return
        }

        try {
            val util = RequestUtil()
            util.reset()

            val rb = util.builder()
            rb.method = Request.Method.POST
            rb.url = AndroidUtilities.Service_URL

            rb.setDataString(jsonObject)

            util.requestDelegate = object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(obj: Any) {
                    super.onParseSuccess(obj)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val build = GsonBuilder().create()

                        val jsonOb =
                            build.fromJson(response, JsonObject::class.java)
                        val `object` = jsonOb.get("response").asJsonObject

                        AndroidUtilities.stopProgressDialog(activity)
                        // A missing "code" key skips both branches, so no toast, no navigation and
                        // no runCommon call happen.
                        if (`object`.has("code")) {
                            val flag = `object`.get("code").asInt
                            if (flag == 200) {
                                val message = `object`.get("message").asString
                                AndroidUtilities.showToast(message)
                                val userDetailData1 = userDetailData
                                // Throws if userDetailData was never set; the catch below then
                                // only calls runCommon, leaving the success toast shown but no
                                // navigation.
                                userDetailData1!!.services = "1"
                                // The serialized result is discarded, so this line has no effect
                                // on stored data.
                                build.toJson(userDetailData)
                                val `object1` =
                                    `object`.get("result").asJsonObject
                                val `object2` =
                                    `object1`.get("overrider_data").asJsonObject
                                searchServiceData =
                                        util.deserialize (
                                                `object1`.toString(),
                                                SearchService::class.java, "service_data"
                                            )

                                val businessId = `object2`.get("business_id").asString
                                val login = `object2`.get("request").asString
                                val brdId = `object2`.get("brd_id").asString
                                val brdName = `object2`.get("brd_name").asString
                                val loginType = `object2`.get("login_type").asString
                                val isBusiness = `object2`.get("is_business").asString
                                val services = `object2`.get("services").asString
                                // toString on a JsonElement keeps JSON quoting, so a string value
                                // arrives as "name" with its quotes, unlike asString above.
                                val businessName = `object2`.get("business_name").toString()
                                val businessProfile = `object2`.get("business_profile").toString()
                                val encId = `object2`.get("b_enc_id").toString()


                                // Override data is pushed before the preference writes and the
                                // fragment switch, so later screens see the new business identity.
                                AndroidUtilities.overrideData(
                                    businessId,
                                    login,
                                    brdId,
                                    brdName,
                                    loginType,
                                    isBusiness,
                                    services,
                                    businessName,
                                    businessProfile,
                                    encId
                                )
                                preferenceStore.businessId = businessId
                                preferenceStore.login_is = loginType
                                preferenceStore.setbrd_id(brdId)
                                // Clearing filledDetail drops the saved draft only after the
                                // server accepted the profile.
                                preferenceStore.filledDetail = null
                                // searchServiceData is read from result under the "service_data"
                                // key and may be null if that key is absent.
                                activity.replaceFragment(
                                    BusinessThanksFragment.newInstance(
                                        searchServiceData
                                    )
                                )
                            } else {
                                // Failure cleanup runs before the failure notification, so
                                // listeners see the request already finished.
                                runCommon()
                                NotificationCenter.getInstance()
                                    .postNotificationName(NotificationCenter.uploadServiceFailed)
                                val message = `object`.get("message").asString
                                AndroidUtilities.showToast(message)
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                    }

                }

                override fun runCommon() {
                    super.runCommon()
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            }
            util.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun editProviderProfile() {
        val jsonObject = createEditProviderProfileJson()
        System.out.println("object = " + jsonObject)
        if (jsonObject == null) {
            return
        }

        try {
            val util = RequestUtil()
            util.reset()

            val rb = util.builder()
            rb.method = Request.Method.POST
            rb.url = AndroidUtilities.Service_URL

            rb.setDataString(jsonObject)
            util.requestDelegate = object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(obj: Any) {

                    super.onParseSuccess(obj)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val build = GsonBuilder().create()
                        val jsonOb =
                            build.fromJson(response, JsonObject::class.java)

                        // A response without a "response" object throws here and lands in the
                        // catch, which only calls runCommon.
                        val `object` = jsonOb.get("response").asJsonObject

                        AndroidUtilities.stopProgressDialog(activity)
                        // Unlike the create flow, runCommon runs here before the code check, so it
                        // fires on success as well as failure.
                        runCommon()


                        if (`object`.has("code")) {
                            val flag = `object`.get("code").asInt
                            if (flag == 200) {
                                val message = `object`.get("message").asString
                                AndroidUtilities.showToast(message)

                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData)

                                // The property screen opens with the data held before this edit;
                                // the refresh notification above is what asks listeners to reload.
                                activity.replaceFragment(
                                    PropertyFragment(
                                        searchServiceData,
                                        extraDataList,
                                        true
                                    )
                                )

                                // The saved draft is cleared after navigation, and only on code
                                // 200.
                                preferenceStore.filledDetail = null

                            } else {
                                // Only code 100 posts uploadServiceFailed and shows the server
                                // message; any other non-200 code is dropped without feedback.
                                val code = `object`.get("code").asInt
                                if (code == 100) {
                                    NotificationCenter.getInstance()
                                        .postNotificationName(NotificationCenter.uploadServiceFailed)
                                    val messageApi = `object`.get("message").asString
                                    AndroidUtilities.showToast(messageApi)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }

                }

                override fun runCommon() {
                    super.runCommon()
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }

            }
            util.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the envelope {"request", "userinfo", "requestinfo"}; edAbout, locationaddress,
     * edCity, edState, edCountry and isBusiness must be set or the !! calls throw.
     */
    private fun createEditProviderProfileJson(): String? {
        val edit = JsonObject()
        edit.addProperty("type", "editservicesprofile")
        edit.addProperty("devicetype", "A")
        val userInfoObject = JsonRequestMaker.getUserInfoRequest()
        val requestObject = JsonObject()
        requestObject.addProperty("aboutme", edAbout!!.text.toString())
        requestObject.addProperty("location", locationaddress!!.text.toString())
        // lat, lng, radius, locality, stateCode, countryCode and currencyId may be null; Gson then
        // writes a JSON null for that key.
        requestObject.addProperty("latitude", lat)
        requestObject.addProperty("longitude", lng)
        requestObject.addProperty("search_radius", radius)
        requestObject.addProperty("emer_name", "")
        // Personal profiles send empty emergency contact keys, business profiles send empty
        // business phone keys; the other pair is left out entirely.
        if (!isBusiness!!) {
            requestObject.addProperty("emer_cc", "")
            requestObject.addProperty("emer_contact", "")
        } else {
            requestObject.addProperty("b_cc", "")
            requestObject.addProperty("b_phone_no", "")
        }

        requestObject.addProperty(
            "business_website",
            if (TextUtils.isEmpty(website)) "" else website
        )
        requestObject.addProperty("f_name", "")

        requestObject.addProperty("l_name", "")
        requestObject.addProperty("city", locality)

        // is_business goes as the string "1" or "0", not a JSON boolean.
        requestObject.addProperty("is_business", if (isBusiness!!) "1" else "0")
        requestObject.addProperty("region", stateCode)

        requestObject.addProperty("country", countryCode)
        requestObject.addProperty("street", "")
        requestObject.addProperty("zipcode", "")
        requestObject.addProperty("apt_build", "")


        requestObject.addProperty("city_name", edCity!!.text.toString())
        requestObject.addProperty("state_name", edState!!.text.toString())

        requestObject.addProperty("country_name", edCountry!!.text.toString())


        requestObject.addProperty("currency_id", currencyId)

        requestObject.addProperty("social_profile_1", "")
        requestObject.addProperty("social_profile_2", "")
        requestObject.addProperty("social_profile_3", "")


        // A new profile takes gender and dob from userDetailData, an edit takes them from
        // searchServiceData.profile; the one in use must be non-null.
        if (!isEdit) {
            requestObject.addProperty("gender", userDetailData!!.sex)
            requestObject.addProperty("dob", userDetailData!!.dob)
        } else {
            requestObject.addProperty("gender", searchServiceData!!.profile.sex)
            requestObject.addProperty("dob", searchServiceData!!.profile.dob)
        }


        // Only fields marked with Gson's @Expose are written; plain strings in these lists
        // serialize as JSON string arrays either way.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        // awsList holds images to add and deletedList images to remove; both are sent in full,
        // even when empty.
        val awsElement = gson.toJsonTree(awsList)
        requestObject.add("timeline_images", awsElement)
        val deleteList = gson.toJsonTree(deletedList)
        requestObject.add("delete_timeline", deleteList)

        val jsonObject = JsonObject()
        jsonObject.add("request", edit)
        jsonObject.add("userinfo", userInfoObject)
        jsonObject.add("requestinfo", requestObject)

        return jsonObject.toString()
    }

}
