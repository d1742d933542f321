package com.telvavan.pawpular.ui.fragments.services.business

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.BusinessType
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.TimeWeightData
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.SelectedImageAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.File
import java.util.ArrayList

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate,GoogleApiClient.OnConnectionFailedListener, EasyLocationListener{

    internal var userDetailData: UserDetailData? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var businessTypeId = ArrayList<BusinessType>()
    private var currencyId:String?=null
    private val RC_SIGN_IN = 0
    internal var imagePath:String?=null
    private var checkImage:String?=null

    private var extraDataList: ExtraDataList? = null
    private var imagePathList  = mutableListOf<String>()
    internal var isBusiness: Boolean?=false
    private val uploadProfileImage = DispatchQueue()
    private val profileImageuploadRunnable = object : Runnable {
        override fun run() {
        }
    }

    private var selectedImageAdapter: SelectedImageAdapter? = null
    private var binding:FragmentBusinessSetupNewBinding?=null

    private var currLocation: String? = null
    private var CurrentState: String? = null
    private var Currentcity: String? = null
    private var CurrentCountry: String? = null
    private var currentZip: String? = null
    private var lat: String? = null
    private var lng: String? = null
    private var street: String = ""
    private var apartment: String? = null



    /**
     * Only a successful result with an account continues. Any other result shows the login-failed
     * toast. An exception here is printed and goes no further.
     */
    private fun handleSignInResult(result: GoogleSignInResult?) {
        try {

            if (result != null && result.isSuccess()) {

                val acct = result.getSignInAccount()!!

                // The account id, not an OAuth token, is what gets sent for social verification.
                val authtoken = acct.getId()!!

                requestSocialVerify(authtoken, "google", true)
            } else {
                AndroidUtilities.showToast(R.string.login_failed)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * A connected client is signed out and disconnected first, so the sign-in intent starts
     * without the previous session. Nothing happens while the client is null.
     */
    fun signInGoogle() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                mGoogleApiClient!!.disconnect()
            }
        }

        if (mGoogleApiClient != null) {
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
            // The result comes back to onActivityResult under RC_SIGN_IN, which is 0.
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    /**
     * Removes every observer this fragment registers, so no notification reaches it after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.logoImage)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.mobileVerificationSuccess)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.address)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.businessType)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedCurrency)

        // The same teardown runs in onPause and onStop. The isConnected check makes a repeat call
        // do nothing once the client is disconnected.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                // stopAutoManage needs the hosting FragmentActivity, so activity must still be
                // attached when this runs.
                mGoogleApiClient!!.stopAutoManage(activity as FragmentActivity)
                mGoogleApiClient!!.disconnect()
            }
        }

    }

    override fun onStop() {
        super.onStop()
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.stopAutoManage(activity as FragmentActivity)
                mGoogleApiClient!!.disconnect()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.stopAutoManage(activity as FragmentActivity)
                mGoogleApiClient!!.disconnect()
            }
        }
    }

    /**
     * Dispatches on the notification id. Any id not matched below, including ones this fragment
     * never observes, falls to the last branch and closes the progress dialog.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        if (id === NotificationCenter.imageCropped) {
            val f = args[0] as File
            if (f.exists()) {
                // Each cropped image is appended, so the same path can appear twice. The adapter
                // receives the whole list every time.
                imagePathList.add(f.getPath())
                selectedImageAdapter!!.setImagePathList(imagePathList)
            }
        }
        else  if (id === NotificationCenter.logoImage) {
            // imagePath and checkImage change only when the file exists. The delayed load below
            // still runs, and shows any earlier path if this file is missing.
            val f = args[0] as File
            if (f.exists()) {
                imagePath = f.getPath()
                checkImage= f.getPath()
            }
            // The load waits 300 ms and runs on the UI thread. It is skipped while imagePath is
            // null or empty.
            AndroidUtilities.runOnUIThread(Runnable {
                if(!TextUtils.isEmpty(imagePath)) {
                    GlideUtils.load(this@BusinessSetupNewFragment.activity as Context, imagePath, binding!!.userImage)
                }
            }, 300)
            // The upload runnable is queued on its own dispatch queue whether or not the new file
            // existed.
            uploadProfileImage.postRunnable(profileImageuploadRunnable)


        }
        else  if (id === NotificationCenter.businessType) {
            // Replaces the whole list rather than merging it with the previous selection.
            businessTypeId = args[0] as ArrayList<BusinessType>
        }    else  if (id === NotificationCenter.selectedCurrency) {
            val bundle = args[0] as Bundle


            currencyId=bundle.getString("currencyId").toString()
            binding!!.tvCurrency.setText(bundle.getString("currencyName").toString())

        } else if (id === NotificationCenter.address) {

            val p = args[0] as Bundle

            currLocation = p.getString("location")
            CurrentState = p.getString("state")
            Currentcity = p.getString("city")
            CurrentCountry = p.getString("country")
            currentZip = p.getString("zipcode")
            lat = p.getString("lat")
            lng = p.getString("long")
            // Street and apartment fall back to their current values when the bundle lacks the
            // key. The other address fields become null in that case.
            street =  p.getString("street",street)
            apartment = p.getString("apartment",apartment)
            // isBusiness picks which layout is refreshed with the new address. The same choice
            // follows a mobile verification below.
            if(!isBusiness!!) {
                setIndivdualSetupLayout()
            }
            else{
                setDataOnViews()
            }
        }
        else  if (id === NotificationCenter.mobileVerificationSuccess) {
            // The verified number is written into the in-memory user detail and then saved as
            // JSON, so the cached profile matches what is shown.
            val mobile=args[0] as String
            userDetailData!!.mobile = mobile
            userDetailData!!.m_verified="1"

            val gson = GsonBuilder().create()
            val oldUserDetail: String = gson.toJson(userDetailData)
            var json=oldUserDetail
            if (!TextUtils.isEmpty(json)) {
                preferenceStore.setUserDetail(json)
            }

            if(!isBusiness!!) {
                setIndivdualSetupLayout()
            }
            else{
                setDataOnViews()
            }

        }
        else  if (id === NotificationCenter.uploadServiceStart) {
           AndroidUtilities.startProgressDialog(activity)
        }
        else  if (id === NotificationCenter.uploadServiceSucceed) {
            AndroidUtilities.stopProgressDialog(activity)
        }
        else{
            AndroidUtilities.stopProgressDialog(activity)
        }
    }



    /**
     * Fetches the profile for the stored id and session. Only a code of 200 replaces
     * userDetailData. A response with no "code" changes nothing and does not call runCommon.
     */
    internal fun apiForGetUserDetail() {

        try {
            val serviceJson = JsonRequestMaker.serviceUserProfileById(preferenceStore.id, preferenceStore.sessionId)
            val requestUtil = RequestUtil()
            FileLog.e(serviceJson.toString())
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.method = Request.Method.POST
            builder.url = AndroidUtilities.Service_URL
            builder.dataString = serviceJson.toString()
            val delegate = object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val element = gson.fromJson(response, JsonObject::class.java)
                        // A body without a "response" object throws here and is handled by the
                        // catch, which calls runCommon.
                        val responseJB = element.get("response").asJsonObject
                        if (responseJB.has("code")) {
                            val code = responseJB.get("code")
                            if (code.asInt == 200) {
                                userDetailData = requestUtil.deserialize(responseJB.toString(), UserDetailData::class.java, "result")
                            } else {
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }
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
            requestUtil.setRequestDelegate(delegate)
            requestUtil.sendRequest()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads the extra lookup data into extraDataList. Codes other than 200, failures and parse
     * errors all end in runCommon, and the earlier value is kept.
     */
    private fun apiForGetExtraThings() {

        try {

            val requestUtil = RequestUtil()
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.method = Request.Method.POST
            builder.url = AndroidUtilities.Service_URL
            builder.dataString = JsonRequestMaker.getExtraThing().toString()

            val delegate = object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)

                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val element = gson.fromJson(response, JsonObject::class.java)
                        val responseJB = element.get("response").asJsonObject
                        if (responseJB.has("code")) {
                            val code = responseJB.get("code")
                            if (code.asInt == 200) {
                                extraDataList = requestUtil.deserialize(responseJB.toString(), ExtraDataList::class.java, "result")
                            } else {
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }


                }

                // Overridden without changes. It stays the single hook called on every failure
                // path in this request.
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
            requestUtil.setRequestDelegate(delegate)
            requestUtil.sendRequest()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    internal  fun getTimeAndPoundDataFromServer() {
        try {
            val timePondJson = getTimePondJson()
            FileLog.e(timePondJson.toString())
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.method = Request.Method.POST
            builder.url = AndroidUtilities.Service_URL
            builder.dataString = timePondJson.toString()

            val delegate = object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)

                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val element = gson.fromJson(response, JsonObject::class.java)
                        val responseJB = element.get("response").asJsonObject
                        // runCommon runs before the code is checked, so it runs on every parsed
                        // response, and again in the catch if parsing fails after this point.
                        runCommon()
                        if (responseJB.has("code")) {
                            val code = responseJB.get("code")
                            if (code.asInt == 200) {
                                // Only a code of 200 stores the timing data. Any other code, or a
                                // missing "code", leaves the saved value unchanged.
                                val weight_timing=requestUtil.deserialize<TimeWeightData>(responseJB.toString(), TimeWeightData::class.java, "result") as TimeWeightData
                                val weightTimingData = gson.toJson(weight_timing)
                                // The value is stored as JSON text, not as the object, so readers
                                // of this preference must parse it back.
                                preferenceStore.serviceWeightTiming = weightTimingData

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
            requestUtil.setRequestDelegate(delegate)
            requestUtil.sendRequest()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds the body {"request":{"type":"weight_timing","devicetype":"A"}}, wrapping the fields
     * under "request".
     */
    private fun getTimePondJson(): JsonObject {
        val jo = JsonObject()
        jo.addProperty("type","weight_timing")
        jo.addProperty("devicetype","A")

        val opSendMessage = JsonObject()
        opSendMessage.add("request", jo)
        return opSendMessage
    }

}
