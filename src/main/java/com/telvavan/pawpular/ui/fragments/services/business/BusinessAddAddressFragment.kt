/*
 * Shows an address form (current-location label plus street, apartment, zip, city, state and
 * country fields) and either saves the address locally, sends it to the server or moves on to the
 * next screen. Values from the arguments fill the form first. When not editing, a single device
 * location fix sets the label and starts a reverse-geocoding request on a worker thread, which
 * fills city, state, country and zip. Tapping the label opens SearchAddressFragment, whose pick
 * returns through the getAddressSuccessfull notification and geocodes again. The observer is
 * registered in onCreate and removed in onDestroy, so it spans the time the search screen is on
 * top.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.location.LocationRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessAddAddressBinding
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment
import com.telvavan.pawpular.model.LocationData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.service.EasyLocationDelegate1
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.service.EasyLocationRequestBuilder
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.fragments.SearchAddressFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.DocumentObject
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.json.JSONObject

class BusinessAddAddressFragment :BaseFragment(),EasyLocationListener,NotificationCenter.NotificationCenterDelegate{
    /**
     * The four permission and provider callbacks do nothing, so a denied permission or disabled
     * provider leaves the form as the arguments filled it; only onLocationReceived reacts to
     * location events.
     */
    override fun onLocationPermissionDenied() {

    }

    override fun onLocationProviderDisabled() {
    }

    override fun onLocationProviderEnabled() {
    }

    override fun onLocationPermissionGranted() {
    }

    /**
     * lat and lng hold device-fix coordinates (or, in onResume, the searched ones); they are read
     * only to start geocoding and are never sent with the address, which uses lati and lon.
     */
    private var lat: String?=null
    private var lng: String?=null
    /**
     * street, countryCode, locality and stateCode are written by the geocoding parser, but none of
     * them is copied back into the form fields there.
     */
    private var street: String? = null
    private var countryCode: String? = null
    /**
     * latitude and longtitude are set only from a search result in didReceivedNotification and
     * then copied into lati and lon.
     */
    private var latitude: String? = null
    private var longtitude: String? = null
    private var locality: String? = null
    /**
     * isEdit and isBusiness are set only through newInstance and pick both the save button's label
     * and its action in setToolbar.
     */
    private var isEdit: Boolean = false
    private var searchServiceData: SearchService ?= null
    private var stateCode: String? = null
    private var currLocation: String? = null
    private var isBusiness = false
    private var isValid :Boolean ?= null
    private var city: String? = null
    private var state: String? = null
    private var country: String? = null
    private var location: String? = null
    /**
     * lati and lon are the coordinates that travel with the address: read from the "lat"/"long"
     * arguments, replaced by a search pick, and put into the server request and the local bundle.
     */
    private var lati: String? =null
    private var lon: String? =null
    private var apartment: String? =null
    private var zip: String? =null
    /**
     * wholeAddres is the text shown in the current-location label when the view is built, and is
     * written back to the arguments before opening the search screen.
     */
    private var wholeAddres:String ?=null
    private var locationData: LocationData ?=null
    private var easyLocationDelegate: EasyLocationDelegate1 ?=null
    /**
     * Filled asynchronously by apiForGetExtraThings; it stays null until a code-200 response
     * arrives and is passed as it stands to PropertyFragment.
     */
    private var extraDataList : ExtraDataList?= null
    private var binding: FragmentBusinessAddAddressBinding ?=null


    /**
     * Registering here, before the view exists, means a search result can arrive while this
     * fragment's view has been replaced by SearchAddressFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getAddressSuccessfull)
        getDataFromBundle()
    }

    /**
     * Each value is read by its own key; a missing key leaves the field null, and null arguments
     * leave every field untouched.
     */
    private fun getDataFromBundle() {
        arguments?.let {
            city=arguments!!.getString("Currentcity")
            state=arguments!!.getString("CurrentState")
            country=arguments!!.getString("CurrentCountry")
            street=arguments!!.getString("street")
            apartment=arguments!!.getString("apartment")
            zip=arguments!!.getString("currentZip")
            lati=arguments!!.getString("lat")
            lon=arguments!!.getString("long")
            wholeAddres=arguments!!.getString("wholeAddres")
        }
    }

    companion object {
        /**
         * The flags and service data are stored in fields, not in the arguments. isEdit=false
         * opens PropertyFragment on save; isEdit=true with isBusiness=true saves locally;
         * isEdit=true with isBusiness=false updates the server.
         */
        fun newInstance(searchServiceData: SearchService?, isEdit: Boolean,isBusiness:Boolean): BusinessAddAddressFragment{
            val frag = BusinessAddAddressFragment()
           frag.searchServiceData = searchServiceData
            frag.isEdit = isEdit
            frag.isBusiness = isBusiness
            return frag
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setToolbar and apiForGetExtraThings run on every view creation, so returning from the
        // search screen rebuilds the toolbar and refetches the extra data; the device fix is
        // requested only when not editing.
        setToolbar()
        apiForGetExtraThings()
        if (!isEdit) {
            getCurrentLocation()
        }
        // Inflated with attachToRoot false so the fragment manager attaches the returned root
        // itself.
        binding =
            DataBindingUtil.bind(inflater.inflate(R.layout.fragment_business_add_address, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The form is refilled from the fields each time the view is created; after a search
            // pick onResume then replaces the label text with the picked address.
            currentLocation.text = wholeAddres
            edStreetRoad.setText(street)
            edAptBuilding.setText(apartment)
            edLocationZipOrPostalCode.setText(zip)
            edCity.setText(city)
            edState.setText(state)
            edCountry.setText(country)
            currentLocation.setOnClickListener(object :View.OnClickListener{

                override fun onClick(v: View?) {

                    // The current address and coordinates are stored into this fragment's own
                    // arguments, when it has them, before being handed to the search screen, so
                    // they survive and are read back by getDataFromBundle if this fragment is recreated.
                    var fragment = SearchAddressFragment()
                    // The search screen gets the current address under "location" plus the
                    // coordinates under "lat" and "long".
                    var b = Bundle()
                    b.putString("location",wholeAddres)
                    b.putString("lat",lati)
                    b.putString("long",lon)
                    arguments?.apply {
                        putString("wholeAddres",wholeAddres)
                        putString("lat",lati)
                        putString("long",lon)
                    }
                    fragment.setArguments(b)
                    activity.replaceFragment(fragment)
                }
            })
        }
    }
    /**
     * Label choice: isEdit without isBusiness shows update, isBusiness shows save whatever isEdit
     * is, and the remaining case (neither flag) also shows update even though that case opens
     * PropertyFragment.
     */
    private fun setToolbar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text = toolbarTitle.resources.getString(R.string.address)
            toolbarTitle.visibility = View.VISIBLE
            val saveBtn = postBtn
            if (isEdit && !isBusiness) {
                saveBtn.text= saveBtn.resources.getString(R.string.update)
            }else if (isBusiness){
                saveBtn.text= saveBtn.resources.getString(R.string.save)
            }else{
                saveBtn.text= saveBtn.resources.getString(R.string.update)
            }
            saveBtn.visibility = View.VISIBLE


            saveBtn.setOnClickListener{
                // Without isEdit nothing is validated; the form is left as is and PropertyFragment
                // is shown with the extra data fetched so far.
                if (!isEdit){

                    val addInformationFragment = PropertyFragment(null,extraDataList,true)
                    activity.replaceFragment(addInformationFragment)

                }else{
                    if (isBusiness){
                        // isValid only keeps the last validation result; a failed check has
                        // already shown its toast inside validateData.
                        isValid =validateData()
                        if (isValid!!) {
                            saveDataonLocal()
                        }
                    }else{

                        if (validateData()){
                            updateAddressOnServer()
                        }
                    }
                }
            }

            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }




    /**
     * Shows a progress dialog and POSTs the form; runCommon stops the dialog on success, failure
     * or lost connection. Only a response whose response.code is 200 pops this screen and then
     * asks observers to refresh provider data; any other code leaves the form open without a
     * message.
     */
    private fun updateAddressOnServer() {

        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val builder = requestUtil.builder()
            // POST
            builder.method = Request.Method.POST
            builder.url = AndroidUtilities.Service_URL
            builder.dataString = createUpdateProfileJson()

            val requestDelegate = object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // The dialog is stopped before parsing so a malformed body, caught below,
                        // cannot leave it showing.
                        this.runCommon()
                        val gson = GsonBuilder().create()
                        val jsonObject = gson.fromJson(response, JsonObject::class.java)
                        val responseRecived = jsonObject.get("response")
                        val responseObj = responseRecived.asJsonObject
                        if (responseObj.has("code")) {
                            val code = responseObj.get("code")
                            if (code.asInt == 200) {
                                onBackPressed()
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData)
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

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    this.runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    this.runCommon()
                }
            }
            requestUtil.setRequestDelegate(requestDelegate)
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Builds {"request":{type,devicetype},"userinfo":...,"requestinfo":{...}}; field text is sent
     * untrimmed, while latitude and longitude come from lati and lon, not from the form.
     */
    private fun createUpdateProfileJson(): String {

        val request = JsonObject()
        request.addProperty("type", "updateprofile")
        request.addProperty("devicetype", JsonRequestMaker.APP)
        val requestinfo = JsonObject()

        requestinfo.addProperty("location", binding!!.currentLocation.text.toString())
        requestinfo.addProperty("latitude", lati)
        requestinfo.addProperty("longitude", lon)
        requestinfo.addProperty("city_name", binding!!.edCity.text.toString())
        requestinfo.addProperty("state_name", binding!!.edState.text.toString())
        requestinfo.addProperty("country_name", binding!!.edCountry.text.toString())
        requestinfo.addProperty("street", binding!!.edStreetRoad.text.toString())
        requestinfo.addProperty("zipcode", binding!!.edLocationZipOrPostalCode.text.toString())
        requestinfo.addProperty("apt_build", binding!!.edAptBuilding.text.toString())
        val jobobMain = JsonObject()
        jobobMain.add("request", request)
        jobobMain.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        jobobMain.add("requestinfo", requestinfo)

        return jobobMain.toString()
    }
    /**
     * Values are trimmed before sending; these locals shadow the same-named fields, which keep
     * their old values. The bundle uses keys such as "zipcode", "city" and "state", unlike the
     * "currentZip", "Currentcity" and "CurrentState" keys read from the arguments.
     */
    private fun saveDataonLocal(){
        val address = binding!!.currentLocation.text.toString().trim()
        val street = binding!!.edStreetRoad.text.toString().trim()
        val aptBuilding = binding!!.edAptBuilding.text.toString().trim()
        val zipcode = binding!!.edLocationZipOrPostalCode.text.toString().trim()
        val city = binding!!.edCity.text.toString().trim()
        val state = binding!!.edState.text.toString().trim()
        val country = binding!!.edCountry.text.toString().trim()

        val bundle = Bundle()
        bundle.putString("location",address)
        bundle.putString("street",street)
        bundle.putString("apartment",aptBuilding)
        bundle.putString("zipcode",zipcode)
        bundle.putString("city",city)
        bundle.putString("state",state)
        bundle.putString("country",country)
        bundle.putString("lat",lati)
        bundle.putString("long",lon)
        // The address notification is posted before onBackPressed, so observers get the bundle
        // while this fragment is still the current one.
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.address,bundle)
        onBackPressed()
    }


    /**
     * Runs without a progress dialog. On code 200 the "result" part of the response is
     * deserialized into extraDataList; any other code or a parsing exception only calls runCommon,
     * and a response with no code is ignored.
     */
    private fun apiForGetExtraThings() {

        val requestUtil = RequestUtil()
        val builder = requestUtil.builder()
        // POST
        builder.method = Request.Method.POST
        builder.url = AndroidUtilities.Service_URL
        builder.dataString = JsonRequestMaker.getExtraThing().toString()

        val requestDelegate = object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                try {
                    val gson = GsonBuilder().create()
                    val jsonObject = gson.fromJson(response, JsonObject::class.java)
                    val responseRecived = jsonObject.get("response")
                    val responseObj = responseRecived.asJsonObject
                    if (responseObj.has("code")) {
                        val code = responseObj.get("code")
                        if (code.asInt == 200) {
                            this@BusinessAddAddressFragment.extraDataList = requestUtil.deserialize(responseObj.toString(), ExtraDataList::class.java, "result")

                        }
                        else{
                            this.runCommon()
                        }
                    }
                }catch (e:Exception){
                    this.runCommon()
                    e.printStackTrace()
                }


            }
        }
        requestUtil.setRequestDelegate(requestDelegate)
        requestUtil.sendRequest()

    }



    /**
     * Any other notification id is ignored. args[0] must be a DocumentObject whose location data
     * carries coordinates, because both are force-unwrapped on the worker thread.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        if (id == NotificationCenter.getAddressSuccessfull) {
             locationData = (args[0] as DocumentObject).locationData

            latitude= locationData!!.getLat()
            longtitude= locationData!!.getLogn()
            binding!!.currentLocation.text = locationData!!.getAddress()
            location = locationData!!.getAddress()
            // Copying into lati and lon makes the searched coordinates the ones saved or sent,
            // replacing those from the arguments.
            lati = latitude
            lon = longtitude
            // Geocoding runs off the main thread and refills city, state, country and zip,
            // overwriting anything typed there.
            Thread(Runnable {
                getTimeZoneUsingLatLogn(latitude!!,longtitude!!)
            }).start()

        }
    }
    /**
     * After a search pick, locationData is set and wins over the label text that onViewCreated
     * restored from wholeAddres; lat and lng then mirror the picked coordinates.
     */
    override fun onResume() {
        super.onResume()
        if (binding!!.currentLocation==null){
            return
        }
        if (locationData!=null) {
            binding!!.currentLocation.text =locationData!!.getAddress()
            lat = locationData!!.getLat()
            lng = locationData!!.getLogn()
        }
    }

    /**
     * The delegate is created with this fragment as listener and must get onCreate before the
     * request. It asks for a single fix at balanced power accuracy with 5000 ms intervals, passing
     * 3000 as the fall-back-to-last-location time.
     */
    private fun getCurrentLocation() {
        this.easyLocationDelegate = EasyLocationDelegate1(activity,this)
        easyLocationDelegate!!.onCreate()
        val locationRequest = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(5000)
        val easyLocationRequest = EasyLocationRequestBuilder()
            .setLocationRequest(locationRequest)
            .setFallBackToLastLocationTime(3000)
            .build()
        easyLocationDelegate!!.requestSingleLocationFix(easyLocationRequest)

    }
    /**
     * Fields are checked in order street, zip, city, state, country; the first empty one shows its
     * toast and stops the check, so only one message appears. Apartment is optional.
     * TextUtils.isEmpty tests length only, so a field holding " " passes.
     */
    private fun validateData(): Boolean{
        if (TextUtils.isEmpty(binding!!.edStreetRoad.text.toString())) {
            AndroidUtilities.showToast(R.string.please_enter_street_road)
            return false
        } else if (TextUtils.isEmpty(binding!!.edLocationZipOrPostalCode.text.toString())) {
            AndroidUtilities.showToast(R.string.please_enter_zip)
            return false
        } else if (TextUtils.isEmpty(binding!!.edCity.text.toString())) {
            AndroidUtilities.showToast(R.string.please_enter_city)
            return false
        } else if (TextUtils.isEmpty(binding!!.edState.text.toString())) {
            AndroidUtilities.showToast(R.string.please_enter_state)
            return false
        } else if (TextUtils.isEmpty(binding!!.edCountry.text.toString())) {
            AndroidUtilities.showToast(R.string.please_enter_country)
            return false
        }
        return true
    }

    /**
     * The fix is used only while this fragment is the current one, so a fix arriving after the
     * search screen has replaced it is dropped. Geocoding fills the form fields, while the
     * delegate's separate address lookup sets only the label and currLocation.
     */
    override fun onLocationReceived(location: Location?) {
        val mainFragment = activity.currentFragment
        if(mainFragment is BusinessAddAddressFragment){
            lat = location!!.latitude.toString()
            lng = location.longitude.toString()
            Thread(Runnable {
                getTimeZoneUsingLatLogn(lat!!,lng!!)
            }).start()
            easyLocationDelegate!!.getLocationAdrres(location,object :EasyLocationDelegate1.AddressListener{
                override fun onAddressRecieved(address: String?) {
                    binding!!.currentLocation.text = address
                    currLocation = address
                }
            })
        }
    }
    /**
     * Pairs with the addObserver in onCreate so no notification reaches a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getAddressSuccessfull)
    }


    /**
     * Called only on worker threads; it requests the geocode JSON for the coordinate pair and
     * posts every UI change through runOnUIThread. Each path that returns stops the progress
     * dialog: empty coordinates, a thrown exception, a parsed result or a parse failure.
     */
    private fun getTimeZoneUsingLatLogn(lat: String?,lnT: String?) {

        var iStream: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        var data = ""
        try {

            AndroidUtilities.runOnUIThread(object :Runnable{
                override fun run() {
                    AndroidUtilities.startProgressDialog(activity)
                }
            })
            println(" Last known location of device == $lat $lnT")
            // Either coordinate null or empty skips the request entirely; the dialog started just
            // above is stopped before returning.
            if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lnT) ){

                val ur =
                    "https://maps.googleapis.com/maps/api/geocode/json?latlng=$lat,$lnT&sensor=true" +
                            "&key=YOUR_API_KEY"
                val url = URL(ur)
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection!!.connect()

                iStream = urlConnection!!.inputStream
                val br = BufferedReader(InputStreamReader(iStream!!))

                val sb = StringBuffer()

                do {
                    val line: String? = br.readLine()
                    sb.append(line)
                    println(line)
                } while (line != null)
                data = sb.toString()
                br.close()
            }else{
                AndroidUtilities.runOnUIThread(object :Runnable{
                    override fun run() {
                        AndroidUtilities.stopProgressDialog(activity)
                    }
                })
                return
            }
        } catch (e: Exception) {
            FileLog.e("Exception while downloading url", e.toString())
            AndroidUtilities.runOnUIThread(object :Runnable{
                override fun run() {
                    AndroidUtilities.stopProgressDialog(activity)
                }
            })
        } finally {
            try {
                iStream?.close()
                urlConnection?.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // On a network failure data stays empty and nothing is parsed; the progress dialog
        // started above is stopped in the catch block.
        if (!TextUtils.isEmpty(data)) {
            try {
                val jobj = JSONObject(data)
                println("jobj = $jobj")

                var maincity_name = ""
                var mainstate_name = ""
                var maincountry_name = ""
                var mainzipcode = ""

                // Only the first result is read. Each component goes to the first branch of the
                // when whose type it lists, so a component listing both locality and country
                // counts as locality.
                val mainjob = jobj.getJSONArray("results")
                if (mainjob.length() > 0) {
                    val address_components =
                        mainjob.getJSONObject(0).getJSONArray("address_components")
                    for (i in 0 until address_components.length()) {
                        val rec = address_components.getJSONObject(i)
                        val types = rec.getJSONArray("types")
                        // Copies the JSON types array into a list so it can be searched with
                        // contains.
                        val typeList = types.let {
                            Array(types.length()) { "" }
                                .apply { for (j in 0 until types.length()) this[j] = types.getString(j) }
                                .asList()
                        }
                        val listType = ArrayList(typeList)
                        when {
                            // Building number and route combine into street: components "12"
                            // (street_number) then "Main St" (route) give "12 Main St"; a route
                            // only appends to whatever street already holds.
                            listType.contains("street_number") -> {
                                this@BusinessAddAddressFragment.street = "${rec.getString("long_name")} " //building
                            }
                            listType.contains("route") -> {
                                this@BusinessAddAddressFragment.street += rec.getString("long_name") //route

                            }
                            (listType.contains("locality") || listType.contains("sublocality")) -> {
                                this@BusinessAddAddressFragment.locality = rec.getString("short_name") //city
                                maincity_name = rec.getString("long_name")
                                if (TextUtils.isEmpty(this@BusinessAddAddressFragment.locality) && listType.contains("sublocality")){
                                    this@BusinessAddAddressFragment.locality = rec.getString("short_name")
                                    maincity_name = rec.getString("long_name")
                                }
                            }
                            listType.contains("administrative_area_level_1") -> {
                                this@BusinessAddAddressFragment.stateCode = rec.getString("short_name") //state
                                mainstate_name = rec.getString("long_name")
                            }
                            listType.contains("country") -> {
                                this@BusinessAddAddressFragment.countryCode = rec.getString("short_name")
                                maincountry_name = rec.getString("long_name")
                            }
                            listType.contains("postal_code") -> {
                                mainzipcode = rec.getString("long_name")
                            }
                        }
                    }
                }


                // Every one of the four fields is written: a value missing from the result, such
                // as a result without postal_code, clears that field rather than keeping the old
                // text. The street field is never updated from geocoding.
                AndroidUtilities.runOnUIThread(Runnable {
                    AndroidUtilities.stopProgressDialog(activity)
                    if (!TextUtils.isEmpty(maincity_name)) {
                        binding!!.edCity.setText(maincity_name)
                    } else {
                        binding!!.edCity.setText("")
                    }
                    if (!TextUtils.isEmpty(mainstate_name)) {
                        binding!!.edState.setText(mainstate_name)
                    } else {
                        binding!!.edState.setText("")
                    }
                    if (!TextUtils.isEmpty(maincountry_name)) {
                        binding!!.edCountry.setText(maincountry_name)
                    } else {
                        binding!!.edCountry.setText("")
                    }
                    if (!TextUtils.isEmpty(mainzipcode)) {
                        binding!!.edLocationZipOrPostalCode.setText(mainzipcode)
                    } else {
                        binding!!.edLocationZipOrPostalCode.setText("")
                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
                AndroidUtilities.stopProgressDialog(activity)
            }
        }
    }
}
