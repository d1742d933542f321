package com.telvavan.pawpular.ui.fragments.services.business

import android.location.Location
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.grooming.Currency
import com.telvavan.pawpular.service.EasyLocationDelegate1
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.service.EasyLocationRequestBuilder
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.CurrencyArrayAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {
    private var binding: FragmentBusinessSetupNewBinding? = null
    var userDetailData: UserDetailData? = null
    var isBusiness: Boolean? = null
    private var currenyList: ArrayList<Currency>? = null
    private var currencyArrayAdapter: CurrencyArrayAdapter? = null

    private var currLocation: String? = null
    private var Currentcity: String? = null
    private var CurrentState: String? = null
    private var CurrentCountry: String? = null
    private var currentZip: String? = null

    private var lat: String? = null
    private var lng: String? = null


    private var easyLocationDelegate: EasyLocationDelegate1? = null

    private var countryCode: String? = null
    private var locality: String? = null
    private var stateCode: String? = null
    private var street: String? = null

    private fun requestSocialVerify(fbUserId: String, socialType: String, isEmail: Boolean) {
        try {
            // If no request body is produced, the method returns before the progress dialog is
            // shown, so no dialog is left open.
            val dataObject: Any = createFacbookRequest(
                fbUserId,
                socialType) ?: return
            FileLog.e(dataObject.toString())
            AndroidUtilities.startProgressDialog(activity)
            val utils = RequestUtil()
            utils.reset()
            val utilsBuilder = utils.builder()
            utilsBuilder.setMethod(Request.Method.POST)
            utilsBuilder.setUrl(AndroidUtilities.Service_URL)
            utilsBuilder.setDataString(dataObject.toString())
            utils.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(`object`: Any) {
                    super.onParseSuccess(`object`)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val je = gson.fromJson(response, JsonObject::class.java)
                        val obj = je["response"].asJsonObject
                        // The dialog is dismissed before parsing starts. The catch below also
                        // calls runCommon, so the dialog closes even when the response is
                        // malformed.
                        runCommon()
                        if (obj.has("code")) {
                            // Verification flags are updated and the user is saved only for code
                            // 200. Any other code skips straight to the toast.
                            if (obj["code"].asInt == 200) {
                                if (obj.has("result")) {
                                    if (obj.get("result").isJsonObject) {
                                        val jsonObject = obj.getAsJsonObject("result")
                                        if (jsonObject.has("fb_verified")) {
                                            userDetailData!!.fb_verified = jsonObject["fb_verified"]
                                                .asString
                                        }
                                        if (jsonObject.has("g_verified")) {
                                            userDetailData!!.g_verified = jsonObject["g_verified"]
                                                .asString
                                        }
                                        if (jsonObject.has("m_verified")) {
                                            userDetailData!!.m_verified = jsonObject["m_verified"]
                                                .asString
                                        }
                                    }
                                }
                                // The updated user is written back to preferences so the new
                                // verification flags outlast this screen.
                                val user = gson.toJson(userDetailData)
                                if (!TextUtils.isEmpty(user)) {
                                    preferenceStore.setUserDetail(user)
                                }
                                // isBusiness must be set before the response arrives. It decides
                                // whether the individual or the business layout is refreshed.
                                if (!isBusiness!!) {
                                    setIndivdualSetupLayout()
                                } else {
                                    setDataOnViews()
                                }
                            }
                            // For any response that has a code, the toast shows "result" read as a
                            // string. A "result" that is a JSON object makes this throw, and the
                            // catch only dismisses the dialog.
                            AndroidUtilities.showToast(obj["result"].asString)
                        } else {
                            AndroidUtilities.showToast(obj["message"].asString)
                        }
                    } catch (e: Exception) {
                        runCommon()
                    }
                }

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
            utils.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the currency list into currenyList only. The spinner adapter is filled separately by
     * setCurrencySpinnerData.
     */
    private fun getCurrencyData() {
        val data = JsonRequestMaker.getCurrencyData("currencylisting")
        val utils = RequestUtil()
        utils.reset()
        val utilsBuilder = utils.builder()
        utilsBuilder.setDataString(data)
        utilsBuilder.setUrl("https://api.example/api/v3/grooming/getResponse")
        utils.setRequestDelegate(
            object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)
                    try {
                        // The dialog is dismissed first so it closes whatever the parse outcome.
                        runCommon()
                        val obj = JSONObject(response)
                        val jsonObject = obj.getJSONObject("response")
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            val carddeserialize = utils.deserialize(
                                jsonObject.toString(),
                                Array<Currency>::class.java,
                                "result"
                            )
                            // A missing or unparseable result leaves the previous list unchanged.
                            if (carddeserialize != null) {
                                currenyList = java.util.ArrayList(listOf(*carddeserialize))
                            }

                        } else {
                            AndroidUtilities.showToast(jsonObject.optString("message"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun runCommon() {
                    AndroidUtilities.stopProgressDialog(activity)
                }
            })
        utils.sendRequest()
    }

    /**
     * Posts to the UI thread because adapter changes must happen there. Both the adapter and the
     * list must already be non-null.
     */
    private fun setCurrencySpinnerData() {
        AndroidUtilities.runOnUIThread {
            currencyArrayAdapter!!.setData(currenyList!!)
        }
    }

    /**
     * Builds the body as
     * {"request":{"type":"social_verification","devicetype":"A"},"requestinfo":{"s_type":t_type,"s_code":fbUserId},"userinfo":...}.
     */
    private fun createFacbookRequest(fbUserId: String, t_type: String): String? {
        val requestObject = JsonObject()
        requestObject.addProperty("type", "social_verification")
        requestObject.addProperty("devicetype", "A")
        val requestinfoObject = JsonObject()
        requestinfoObject.addProperty("s_type", t_type)
        requestinfoObject.addProperty("s_code", fbUserId)
        val baseObject = JsonObject()
        baseObject.add("request", requestObject)
        baseObject.add("requestinfo", requestinfoObject)
        baseObject.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        return baseObject.toString()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AndroidUtilities.showToast("G+ connection failed")
    }

    private fun getCurrentLocation() {

        // A new delegate is created on every call, and it is the one the location callbacks use.
        easyLocationDelegate = EasyLocationDelegate1(activity, this)
        easyLocationDelegate!!.onCreate()

        // Asks for a balanced-power fix with updates every 5000 ms.
        val locationRequest =
            LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000).setFastestInterval(5000)

        // If no fresh fix arrives within 3000 ms, the last known location is used instead.
        val easyLocationRequest = EasyLocationRequestBuilder()
            .setLocationRequest(locationRequest)
            .setFallBackToLastLocationTime(3000)
            .build()

        easyLocationDelegate!!.requestSingleLocationFix(easyLocationRequest)

    }

    override fun onLocationReceived(location: Location?) {

        // Location callbacks can arrive after the user has left this screen, so a fix is ignored
        // unless this fragment is still the current one.
        if (activity.currentFragment !is BusinessSetupNewFragment) {
            return
        }

        // The location is assumed non-null here. The coordinates are kept as strings for the
        // geocode URL.
        lat = location!!.latitude.toString()
        lng = location.longitude.toString()


        // The reverse geocode uses a blocking HttpURLConnection, and Android forbids network calls
        // on the main thread, so it runs on its own thread.
        val thread = Thread(Runnable {
            getTimeZoneUsingLatLogn(lat!!, lng!!)
        })
        thread.start()


        // The readable address is shown in the location field and also kept in currLocation.
        easyLocationDelegate!!.getLocationAdrres(location,
            object : EasyLocationDelegate1.AddressListener {
                override fun onAddressRecieved(address: String?) {
                    binding!!.currentLocation.setText(address)
                    currLocation = address
                }

            })

    }


    // Reverse-geocodes the coordinates and stores street, city, state, country and postal code.
    private fun getTimeZoneUsingLatLogn(lat: String?, lng: String?) {
        var res: String? = null
        var logStr = " Last known location of device == $lat $lng"
        println(logStr)
        // Without coordinates no lookup is possible, so the progress dialog is dismissed and the
        // method ends.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            AndroidUtilities.runOnUIThread(object : Runnable {
                override fun run() {
                    AndroidUtilities.stopProgressDialog(activity)

                }
            })
            return
        }
        var stream: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val url =
                URL("https://maps.googleapis.com/maps/api/geocode/json?latlng=$lat,$lng&sensor=true&key=YOUR_GOOGLE_MAPS_API_KEY")
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()
            stream = urlConnection.inputStream

            val buffer = BufferedReader(InputStreamReader(stream))
            val sb = StringBuffer()
            var line: String?
            do {
                line = buffer.readLine()
                sb.append(line)
                println(line)
            } while (line != null)
            res = sb.toString()
            buffer.close()
        } catch (e: Exception) {
            FileLog.e("Exception while downloading url", e.toString())
            // On any network or read failure the method returns before parsing, and all location
            // fields keep their previous values.
            return
        } finally {
            // The stream and connection are released whether or not the read succeeded.
            try {
                stream?.close()
                urlConnection?.disconnect()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        if (res != null) {
            try {
                val jobj = JSONObject(res)

                logStr = "jobj = $jobj"
                println(logStr)

                val jRoot = jobj.getJSONArray("results")
                // These start empty so that the UI-thread step below can tell "not found" apart
                // from a real value.
                var  city: String ?="";
                var state: String? ="";
                var country: String? ="";
                var postalcode: String? ="";
                // Only the first geocode result is read. An empty results array leaves every value
                // as an empty string.
                if (jRoot.length() > 0) {
                    val jsonArray =
                        jRoot.getJSONObject(0).getJSONArray("address_components");

                    for (i in 0 until jsonArray.length()) {

                        val JSONObject1 = jsonArray.getJSONObject(i);
                        val JSONArray1 = JSONObject1.getJSONArray("types");
                        val aString = arrayOfNulls<String>(JSONArray1.length())
                        for (j in 0 until JSONArray1.length()) {
                            aString[j] = JSONArray1.getString(j)
                        }
                        val ARRAY1List = ArrayList(listOf<String?>(*aString))
                        // The else-if chain assigns each component to at most one field, using the
                        // first type that matches in this order.
                        if(ARRAY1List.contains("street_number")){
                            // A street number is stored with a trailing space so that a later
                            // "route" component appends to it, e.g. "12 " + "Main Street" = "12
                            // Main Street". This relies on the street number coming before the
                            // route.
                            street=JSONObject1.getString("long_name")+" "
                        }else if(ARRAY1List.contains("route")){
                            // A route is appended to whatever street already holds. That can be a
                            // value left from an earlier lookup, because street is a field and is
                            // not cleared here.
                            street=street+JSONObject1.getString("long_name")
                        }else if(ARRAY1List.contains("locality") || ARRAY1List.contains("sublocality")){
                            locality= JSONObject1.getString("short_name")
                            city= JSONObject1.getString("long_name")
                            // locality and city were already set from this same component just
                            // above, so this branch writes the same values again.
                            if(TextUtils.isEmpty(locality) && ARRAY1List.contains("sublocality")){
                                locality= JSONObject1.getString("short_name")
                                 city= JSONObject1.getString("long_name")
                            }
                        }else if(ARRAY1List.contains("administrative_area_level_1")){
                            stateCode= JSONObject1.getString("short_name")
                            state= JSONObject1.getString("long_name")
                        }else if(ARRAY1List.contains("country")){
                            countryCode= JSONObject1.getString("short_name")
                            country= JSONObject1.getString("long_name")
                        }
                        else if(ARRAY1List.contains("postal_code")){
                            postalcode=JSONObject1.getString("long_name")
                        }

                    }

                }


                val finalCity = city;
                val finalState = state;
                val finalCountry = country;
                val finalPostalcode = postalcode;

                // The parsed values are applied on the UI thread. Empty values never overwrite the
                // current fields, so an earlier lookup's city, state, country or zip survives a
                // partial response.
                AndroidUtilities.runOnUIThread(object : Runnable {
                    override fun run() {
                        if(!TextUtils.isEmpty(finalCity)) {
                            Currentcity = finalCity


                        }
                        if(!TextUtils.isEmpty(finalState)){
                            CurrentState = finalState

                        }
                        if(!TextUtils.isEmpty(finalCountry)){
                            CurrentCountry = finalCountry

                        }
                        if(!TextUtils.isEmpty(finalPostalcode)){
                            currentZip = finalPostalcode

                        }
                    }

                })

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }
}
