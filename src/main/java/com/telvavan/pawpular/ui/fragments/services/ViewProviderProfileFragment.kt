/*
 * Shows and edits a service provider's own profile. The stored user detail picks a personal or a
 * business layout. apiForGetUserDetail reloads the profile from the service, stores it in
 * searchServiceData and repaints the screen through setDataOnViews. The edits (radius, timeline
 * image removal and upload, social verification) each post a JSON request and call
 * apiForGetUserDetail again on a 200 response code, so the redrawn screen reflects the server's
 * copy. Notifications from other screens trigger the same reload, while extra data and the
 * currency list are fetched in the background into fields that later taps read.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.android.volley.VolleyError
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentViewProviderProfileBinding
import com.telvavan.pawpular.kotlin.ui.fragment.LanguageFragment
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment
import com.telvavan.pawpular.kotlin.ui.fragment.SkillsFragment
import com.telvavan.pawpular.model.BusinessType
import com.telvavan.pawpular.model.Distance
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.grooming.Currency
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.adapter.grooming.provider.CurrencyArrayAdapter
import com.telvavan.pawpular.ui.adapter.services.DistanceAdapter
import com.telvavan.pawpular.ui.adapter.services.SelectedImageAdapter
import com.telvavan.pawpular.ui.dialogs.CurrencyDialog
import com.telvavan.pawpular.ui.fragments.BusinessTypeFragment
import com.telvavan.pawpular.ui.fragments.services.business.BusinessAddAddressFragment
import com.telvavan.pawpular.ui.fragments.services.business.BusinessSetupFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.AndroidUtilities.Service_URL
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.FacebookUtil
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.JsonRequestMaker.APP
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import java.io.File
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own click listener for the action views, its own Google API connection-failure
 * listener and its own NotificationCenter observer, so a single instance routes all of these
 * events.
 */
class ViewProviderProfileFragment : BaseFragment(),GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    /**
     * Profile used by the handlers. It is set by newInstance and replaced by each successful
     * apiForGetUserDetail response. Most handlers dereference it with !!, so they assume it is
     * set.
     */
    var searchServiceData: SearchService? = null
    /**
     * Kept across view recreation: onCreateView inflates only while this is null and otherwise
     * returns the same root again.
     */
    private var binding: FragmentViewProviderProfileBinding? = null
    /**
     * Timeline image names in display order, rebuilt in setDataOnViews and handed to the adapter.
     * A removal at position pos must remove the same index here.
     */
    private var imagePathList: ArrayList<String>? = ArrayList()
    private lateinit var selectedImageAdapter: SelectedImageAdapter// for the images
    val awsList = ArrayList<String>()
    /**
     * Comma-joined address built in setDataOnViews and passed to the address editor as
     * wholeAddres. The on-screen address uses full_address instead.
     */
    var address: String? = null
    private lateinit var distanceAdapter : DistanceAdapter
    private lateinit var currencyArrayAdapter: CurrencyArrayAdapter
    private var callbackManager: CallbackManager? = null
    private var gso: GoogleSignInOptions? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Null until apiForGetExtraThings gets a 200 reply. The property, skills and language screens
     * receive it.
     */
    private var extraDataList: ExtraDataList? = null
    private var currenyList: ArrayList<Currency>? = null

    /**
     * Request code that onActivityResult matches to send the Google sign-in result to
     * handleSignInResult.
     */
    private val RC_SIGN_IN = 100
    /**
     * String forms of the bt_id values in businessTypeId, rebuilt by getBusinessType and handed to
     * the business-type editor.
     */
    private var businessID : ArrayList<String>? = null
    private var businessTypeId: ArrayList<BusinessType>? = null
    /**
     * Parsed from the user detail JSON in PreferenceStore. An is_login of B or BT selects the
     * business layout and the business-setup path in onClick.
     */
    var userDetailData: UserDetailData? = null
    /**
     * Called by the auto-managed Google client when it cannot connect. Only a toast is shown;
     * signInGoogle does not check the connection before it launches its intent.
     */
    override fun onConnectionFailed(p0: ConnectionResult) {
        AndroidUtilities.showToast("G+ connection failed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback manager receives the results that onActivityResult gets with request code
        // 64206.
        callbackManager = CallbackManager.Factory.create()
        try {
            gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            // enableAutoManage ties the client to the activity under client id 1 and reports
            // failures to this fragment. If anything here throws, mGoogleApiClient stays null, and
            // signInGoogle, onStop and onDestroy then skip the client.
            mGoogleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity as FragmentActivity, 1, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso!!)
                .build()
        }catch (e: Exception){
            e.printStackTrace()
        }
        // Starts the currency listing fetch at creation, so the currency dialog can have data
        // before its first tap.
        activity.runOnUiThread { getCurrencyData() }

        // Registered for the fragment's lifetime and removed only in onDestroy, so notifications
        // still arrive while just the view is destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.mobileVerificationSuccess)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshDataServiceProviderData)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedCurrency)
    }
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.mobileVerificationSuccess)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshDataServiceProviderData)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedCurrency)
        // The Google client is stopped and disconnected even when it is not connected, so its
        // auto-managed client id is released; onStop does this only while it is connected.
        if(mGoogleApiClient != null) {
            mGoogleApiClient!!.stopAutoManage(activity as FragmentActivity)
            mGoogleApiClient!!.disconnect()
        }
    }
    /**
     * Stops and disconnects the client only while it is connected. The Google result is later read
     * from the returned intent in onActivityResult, which does not use the client.
     */
    override fun onStop() {
        super.onStop()
        if(mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.stopAutoManage(activity as FragmentActivity)
                mGoogleApiClient!!.disconnect()
            }
        }
    }
    /**
     * setToolbar runs on every view creation, so the shared activity toolbar is reset even when
     * the cached binding is reused.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbar()
        if (binding == null) {
            binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_view_provider_profile, container, false))
            return binding!!.root
        }
        return binding!!.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter outlives the view, like binding, so it is created only once per fragment.
        if (!::selectedImageAdapter.isInitialized){
            selectedImageAdapter = SelectedImageAdapter(activity)
        }
    
        selectedImageAdapter.isNew =false

        binding!!.imageRecyclerView.adapter = selectedImageAdapter
        binding!!.imageRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The stored user detail is parsed before the reload starts, because setDataOnViews reads
        // userDetailData!!.is_login when the response arrives.
        val userDetailResponse = PreferenceStore.getInstance().userDetail
        Log.e("flEmergencyContact", userDetailResponse)

        userDetailData = GsonBuilder().create().fromJson(userDetailResponse, UserDetailData::class.java)
        
        // Views are filled only after this reload answers, not from the searchServiceData passed
        // to newInstance.
        apiForGetUserDetail()
        binding!!.flProperty.setOnClickListener(this)
        binding!!.tvProperty.setOnClickListener(this)
        binding!!.flSkills.setOnClickListener(this)
        binding!!.tvSkills.setOnClickListener(this)

        binding!!.flLanguage.setOnClickListener(this)
        binding!!.tvLanguage.setOnClickListener(this)

        binding!!.tvUpdateAboutYou.setOnClickListener(this)
        binding!!.tvUpdateAddress.setOnClickListener(this)
        binding!!.EmergencyContact.setOnClickListener(this)
        binding!!.fbVerifyTv.setOnClickListener(this)
        binding!!.googleVerifyTv.setOnClickListener(this)
        binding!!.phoneVerifyTv.setOnClickListener(this)
        binding!!.tvUpdateAboutBusiness.setOnClickListener(this)

        binding!!.flCurrency.setOnClickListener(this)
        binding!!.tvUpdateBusinessType.setOnClickListener(this)
        binding!!.flBusinessDetail.setOnClickListener(this)
        binding!!.tvBusinessDetail.setOnClickListener(this)
        // Fetched at most once while the result is kept: a non-null extraDataList from an earlier
        // view skips the request, and a failed fetch is tried again on the next view creation. The
        // success callback only assigns the field and touches no view.
        if (extraDataList == null){
            object : Thread(){
                override fun run() {
                    apiForGetExtraThings()
                }
            }.start()
        }
        // Created once and filled later by setCurrencySpinnerData when the currency list arrives.
        if (!::currencyArrayAdapter.isInitialized){
            currencyArrayAdapter = CurrencyArrayAdapter(activity)
        }
    }
    
    
    /**
     * Posts the chosen search radius as an updateprofile request. On a 200 code it reloads the
     * profile, so the distance list is rebuilt with the stored radius. runCommon closes the
     * progress dialog opened here on success, HTTP failure and connection failure alike.
     */
    private fun updateSelectedRadius(selectedRadius: String) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            requestUtil.builder().apply {
                setMethod(Request.Method.POST)
                setUrl(Service_URL)
                setDataString(createRadiusProfileJson(selectedRadius))
            }
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        runCommon()
                        
                        // The body is read as {response:{code:...}}. A missing or non-object
                        // response throws, the exception is only printed, and the profile stays as
                        // it was.
                        val `object` = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                        val responseObject = `object`["response"] as JsonObject
                        if (responseObject.has("code")) {
                            val code = responseObject["code"] as JsonPrimitive
                            if (code.asInt == 200) {
                                apiForGetUserDetail()
                            }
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
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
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
     * Repaints the whole screen from searchServiceData after each successful reload. Every view
     * must therefore be set from the latest data, and the distance adapter is rebuilt each time.
     * The method needs binding, userDetailData and searchServiceData to be non-null.
     */
    fun setDataOnViews() {
        val timeLine = searchServiceData!!.timelineImages
        // A new list is created instead of clearing the old one. The removal listener reads this
        // field, so it works on the same list the adapter was just given.
        imagePathList = ArrayList()
        
        for (image in timeLine) {
            imagePathList!!.add(image.image_name)
        }
        selectedImageAdapter.setImagePathList(imagePathList!!)
        selectedImageAdapter.setRemoveImageListener(object : SelectedImageAdapter.RemoveImageListener {
            // Finds the first timeline entry whose image_name equals the tapped path and sends its
            // timeline_id for deletion. Nothing happens if no entry matches. The row is removed
            // locally before the server replies, and the reload after a 200 redraws the list from
            // the server.
            override fun removeImage(pos: Int) {
                if (imagePathList != null) {
                    val imagePath = imagePathList!![pos]
    
                    for (image in searchServiceData!!.timelineImages) {
                        if (imagePath == image.image_name) {
                            val deleteList = ArrayList<String>()
                            deleteList.add(image.timeline_id)

                            val updateProfileJson = createUpdateProfileJson(deleteList, true)
                            updateProfile(updateProfileJson)
                            
                            imagePathList!!.removeAt(pos)
                            selectedImageAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        })
        
        
        // If is_login is neither B nor BT, the personal layout is used: the about-you text and the
        // profile thumbnail. B and BT get the business block with business image and name, and the
        // property row is relabelled Business Hours with a business icon.
        if (!(userDetailData!!.is_login == "B" || userDetailData!!.is_login == "BT")) {
            binding!!.flAbtHeading.visibility = View.VISIBLE
            binding!!.edAbout.visibility = View.VISIBLE
            binding!!.tvUpdateAboutCount.visibility = View.VISIBLE
            toolbarTitle.text = searchServiceData!!.profile.displayname
            GlideUtils.loadcircleImage(searchServiceData!!.profile.profile_thumb_img, ivUserHeader, R.drawable.add_image_placeholder)
        } else {
            binding!!.llAboutBusiness.visibility = View.VISIBLE
            GlideUtils.loadcircleImage(searchServiceData!!.profile.business_profile, binding!!.userImage, R.drawable.defult_place_holder_new)
            binding!!.edBusinessName.setText(searchServiceData!!.profile.business_name)
            binding!!.edBusinessDescription.setText(searchServiceData!!.profile.business_desc)
            binding!!.tvProperty.text = "Business Hours"
            binding!!.tvProperty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.business_icon, 0, 0, 0)
            toolbarTitle.text = searchServiceData!!.profile.business_name
            
            
            GlideUtils.loadcircleImage(searchServiceData!!.profile.business_profile, ivUserHeader, R.drawable.add_image_placeholder)
            binding!!.flBusinessType.visibility = View.VISIBLE
            binding!!.tvBusinessType.visibility = View.VISIBLE
            binding!!.flBusinessDetail.visibility = View.VISIBLE
        }
        // The counter shows the business_desc length out of 1000; a 240-character description
        // reads 240/1000. edAbout shows business_desc in both layouts.
        val length = searchServiceData!!.profile.business_desc.length
        binding!!.tvUpdateAboutCount.text = "$length/1000"
        binding!!.edAbout.setText(searchServiceData!!.profile.business_desc)
    
    
    
        // If apt_build is null or empty, the parts are street, city, state, country, zip.
        // Otherwise apt_build goes between street and city, all joined with ", ".
        if ((searchServiceData!!.profile.apt_build).isNullOrEmpty()) {
            address = searchServiceData!!.profile.street + ", " + searchServiceData!!.profile.city_name + ", " + searchServiceData!!.profile.state_name + ", " + searchServiceData!!.profile.country_name + ", " + searchServiceData!!.profile.zipcode
            
        } else {
            address = searchServiceData!!.profile.street + ", " + searchServiceData!!.profile.apt_build + ", " + searchServiceData!!.profile.city_name + ", " + searchServiceData!!.profile.state_name + ", " + searchServiceData!!.profile.country_name + ", " + searchServiceData!!.profile.zipcode
            
        }
        binding!!.tvAddress.text = searchServiceData!!.profile.full_address
        binding!!.edName.setText(searchServiceData!!.profile.emer_name)
        // The emergency email is shown only when the stored login_is equals B. Any other value, BT
        // included, hides edEmail and edEmailView.
        if (preferenceStore.login_is.equals("B")) {
            binding!!.edEmail.setText(searchServiceData!!.profile.emer_email)
        } else {
            binding!!.edEmail.visibility = View.GONE
            binding!!.edEmailView.visibility = View.GONE
        }
        
        // The country is set only when emer_cc is present and parses as a number.
        searchServiceData!!.profile.emer_cc?.toIntOrNull()?.let { binding!!.countrycodeText.setCountryForPhoneCode(it) }
        binding!!.edContactNumber.setText(searchServiceData!!.profile.emer_contact)
        // tvContactNumber is set only for a non-empty mobile with m_verified equal to "1";
        // otherwise it keeps its earlier text.
        if (!searchServiceData!!.profile.mobile.isNullOrEmpty()) {
            if ("1" == searchServiceData!!.profile.m_verified) {
                binding!!.tvContactNumber.text = searchServiceData!!.profile.mobile
            }
        }
        // Read by getBusinessType at the end of this method.
        businessTypeId = searchServiceData!!.profile.businessTypes

        // Any non-empty fb_verified counts as verified. The same styling is applied for a
        // non-empty g_verified and for m_verified equal to "1". Nothing here resets the styling,
        // so a row once marked stays marked while the binding is reused.
        if (!TextUtils.isEmpty(searchServiceData!!.profile.fb_verified)) {
            binding!!.fbVerifyTv.setText(activity.resources.getString(R.string.verified))
            binding!!.fbVerifyTv.setTextColor(activity.resources.getColor(R.color.green_dark))
            binding!!.fbVerifyTv.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.fbVerifyTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }
        if (!TextUtils.isEmpty(searchServiceData!!.profile.g_verified)) {
            binding!!.googleVerifyTv.text = activity.resources.getString(R.string.verified)
            binding!!.googleVerifyTv.setTextColor(activity.resources.getColor(R.color.green_dark))
            binding!!.googleVerifyTv.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.googleVerifyTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }
        if ("1" == searchServiceData!!.profile.m_verified) {
            binding!!.phoneVerifyTv.text = activity.resources.getString(R.string.verified)
            binding!!.phoneVerifyTv.setTextColor(activity.resources.getColor(R.color.green_dark))
            binding!!.phoneVerifyTv.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.phoneVerifyTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }
        binding!!.distanceRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)


        // Rebuilt on each repaint with the stored search_radius as the current selection. A tap on
        // a radius calls updateSelectedRadius, whose reload builds the next adapter.
        distanceAdapter = DistanceAdapter(activity,object : DistanceAdapter.DistanceClickListener{
        override fun radiusClickListner(radius: String) {
            updateSelectedRadius(radius)
        }
        },Distance().getDistanceListForService(),searchServiceData!!.profile.search_radius)

        
        binding!!.distanceRecycler.adapter = distanceAdapter
        // Shown as the name followed by the symbol in parentheses: a name Dollar with symbol $
        // reads Dollar($).
        binding!!.tvCurrency.text = searchServiceData!!.profile.currency_name + "(" + searchServiceData!!.profile.currency_symbol + ")"
        // Cleared first because getBusinessType appends to this text rather than setting it.
        // Without the clear, each reload would repeat the list.
        binding!!.tvBusinessType.text = ""
        getBusinessType()
    }
    
    
    /**
     * Results with request code 64206 go to the Facebook callback manager and RC_SIGN_IN results
     * go to the Google handler. Other codes are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FileLog.e("GPlus", "onActivityResult")
        if (requestCode == 64206) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == RC_SIGN_IN) {
            handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data))
        }
    }

    /**
     * On success the Google account id is sent as a google social verification. A null or
     * unsuccessful result shows the login-failed toast. A missing account or id throws and is only
     * printed.
     */
    private fun handleSignInResult(result: GoogleSignInResult?) {
        try {
            if (result != null && result.isSuccess) {
                val account = result.signInAccount
                val googleId = account!!.id
                requestSocialVerify(googleId!!, "google", isEmail = true)
            } else {
                AndroidUtilities.showToast(R.string.login_failed)
            }


        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * A connected client is signed out and disconnected before the sign-in intent starts. The
     * result returns through onActivityResult with RC_SIGN_IN. With a null client nothing happens.
     */
    fun signInGoogle(){
        if(mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                mGoogleApiClient!!.disconnect()
            }
        }
        if(mGoogleApiClient != null) {

            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    // Verify Facebook
    private fun faceBookVerification(){
        // With an unexpired access token, the stored fbUserId is verified at once. Otherwise
        // FacebookUtil logs in with the activity's callback manager, and the listener set here
        // verifies the stored id once that login reports back; the host is cast to MainActivity
        // for that.
        FacebookSdk.sdkInitialize(activity)
        val util = FacebookUtil.getInstance(activity as Activity, false)
        util.setListener(object : FacebookUtil.LoginFaceBookListener {
            override fun loginWithFaceBook() {
                val userId = preferenceStore.fbUserId
                requestSocialVerify(userId, "facebook", false)
            }
        })
        if (FacebookUtil.getAccessToken() != null && !FacebookUtil.getAccessToken().isExpired) {
            val userId = preferenceStore.fbUserId
            requestSocialVerify(userId, "facebook", false)
        } else {
            if (activity is MainActivity){
                util.logout()
            }
            util.onAuth((activity as MainActivity).callBackManager)
        }

    }

    /**
     * Sends the user id and its social type as a social_verification request. On a 200 code it
     * reloads the profile and toasts the result text; on any other code it toasts the message
     * text.
     */
    private fun requestSocialVerify(userId: String, socialType: String, isEmail: Boolean){
        try {
            val verifyReqJson = createFacbookRequest(userId, socialType)

            if (verifyReqJson != null){
                FileLog.e(verifyReqJson)
                AndroidUtilities.startProgressDialog(activity)
                val requestUtil = RequestUtil()
                requestUtil.reset()
                requestUtil.builder().apply {
                    setMethod(Request.Method.POST)
                    setUrl(AndroidUtilities.Service_URL)
                    setDataString(verifyReqJson)
                }
                requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                    override fun onParseSuccess(deserializedObject: Any) {

                        super.onParseSuccess(deserializedObject)

                    }

                    override fun onRequestSuccess(response: String) {
                        try{

                            val jsonResponse = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                            val responseObject = jsonResponse["response"] as JsonObject
                            // If parsing throws before this point, the catch calls runCommon
                            // instead, so the progress dialog closes either way.
                            runCommon()

                            if (responseObject.has("code")) {
                                val code = responseObject["code"] as JsonPrimitive
                                if (code.asInt == 200) {

                                    apiForGetUserDetail()
                                    // A 200 reply carries its text in result and other replies in
                                    // message. A missing field fails the cast and ends in the
                                    // catch without a toast.
                                    val message = responseObject["result"] as JsonPrimitive
                                    AndroidUtilities.showToast(message.asString)
                                } else {
                                    val message = responseObject["message"] as JsonPrimitive
                                    AndroidUtilities.showToast(message.asString)
                                }
                            }
                        }catch (e: Exception){
                            runCommon()
                        }
                    }

                    override fun onRequestFailed(error: VolleyError) {
                        super.onRequestFailed(error)
                        runCommon()
                    }

                    override fun runCommon() {
                        super.runCommon()
                        AndroidUtilities.stopProgressDialog(activity)
                    }

                    override fun connectionFailed() {
                        super.connectionFailed()
                        runCommon()
                    }
                })

                requestUtil.sendRequest()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }


    }

    /**
     * Builds {request:{type:social_verification, devicetype:A}, requestinfo:{s_type, s_code},
     * userinfo} from the social type and the user id. Both the Facebook and the Google paths use
     * it.
     */
    private fun createFacbookRequest(fbUserId: String, typeLogin: String): String{
        val request = JsonObject()
        request.addProperty("type", "social_verification")
        request.addProperty("devicetype", "A")

        val requestinfo = JsonObject()


        requestinfo.addProperty("s_type", typeLogin)
        requestinfo.addProperty("s_code", fbUserId)


        val mainObj = JsonObject()
        mainObj.add("request", request)
        mainObj.add("requestinfo", requestinfo)
        mainObj.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        return mainObj.toString()
    }
    /**
     * Posts a prepared updateprofile body and reloads the profile on a 200 code. It opens no
     * progress dialog itself, yet its runCommon still calls stopProgressDialog. A null body throws
     * at the !! inside the try, so nothing is sent.
     */
    fun updateProfile(updateProfileJson: String?) {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            requestUtil.builder().apply {
                setMethod(Request.Method.POST)
                setUrl(Service_URL)
                setDataString(updateProfileJson!!)
            }
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        runCommon()
                        val `object` = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                        val responseObject = `object`["response"] as JsonObject
                        if (responseObject.has("code")) {
                            val code = responseObject["code"] as JsonPrimitive
                            if (code.asInt == 200) {
                                apiForGetUserDetail()
                            }
                        }
                        if (imagePath != null) {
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
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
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
     * Builds an updateprofile request; [isDeleteImage] decides whether [deleteList]
     * is sent as delete_timeline or as timeline_images.
     */
    fun createUpdateProfileJson(deleteList: ArrayList<String>?, isDeleteImage: Boolean?): String {
        // Output shape is {request:{type:updateprofile, devicetype:APP}, userinfo,
        // requestinfo:{delete_timeline or timeline_images:[...]}}. Both arguments must be non-null
        // despite their types. An empty list sends an empty array, which is what the upload path
        // passes.
        val requestInfo = JsonObject()
        requestInfo.addProperty("type", "updateprofile")
        requestInfo.addProperty("devicetype", APP)

        val requestinfo = JsonObject()
        val imageJsonArray = JsonArray()
        for (imageName in deleteList!!) {
            imageJsonArray.add(imageName)
        }
        if (isDeleteImage!!) {
            requestinfo.add("delete_timeline", imageJsonArray)
        } else {
            requestinfo.add("timeline_images", imageJsonArray)
        }

        val mainObj = JsonObject()
        mainObj.add("request", requestInfo)
        mainObj.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        mainObj.add("requestinfo", requestinfo)

        return mainObj.toString()
    }

    private fun createRadiusProfileJson(radius: String?): String {
        // Same envelope as createUpdateProfileJson, with search_radius as the only requestinfo
        // field. A null radius throws.
        val requestInfo = JsonObject()
        requestInfo.addProperty("type", "updateprofile")
        requestInfo.addProperty("devicetype", APP)

        val requestinfo = JsonObject()


        requestinfo.addProperty("search_radius",radius!!)

        val mainObj = JsonObject()
        mainObj.add("request", requestInfo)
        mainObj.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        mainObj.add("requestinfo", requestinfo)

        return mainObj.toString()
    }
    
    override fun onClick(v: View?) {
        // Each tapped view maps to a screen or an action. A frame and its label share one branch,
        // so tapping either part of a row works. A null view throws.
        when(v!!.id){
            R.id.EmergencyContact -> {activity.replaceFragment(EmergencyContactUpdateFragment.newInstance(searchServiceData!!))}

            R.id.fbVerifyTv -> {
                // Verification starts only while fb_verified is empty, so a verified row does
                // nothing when tapped. The Google row follows the same rule with g_verified.
                if (TextUtils.isEmpty(searchServiceData!!.profile.fb_verified)){
                    faceBookVerification()
                }
            }
            R.id.googleVerifyTv -> {
                if (TextUtils.isEmpty(searchServiceData!!.profile.g_verified)){
                    signInGoogle()
                }
            }
            R.id.phoneVerifyTv -> {
                activity.replaceFragment(VerifyContactFragment.newInstance(searchServiceData!!.profile.mobile))
            }
            R.id.flProperty, R.id.tvProperty ->{


                // Business users (is_login B or BT) open business setup for hours with empty name
                // and description. Others open the property screen with extraDataList, which may
                // still be null here.
                if (userDetailData!!.is_login == "B" || userDetailData!!.is_login == "BT") {
                    activity.replaceFragment(BusinessSetupFragment.newInstance(true, true,"","","",false))
                }
                else {
                    activity.replaceFragment(PropertyFragment(searchServiceData, extraDataList, true))
                }

            }
            R.id.flSkills, R.id.tvSkills ->{
                // Nothing opens until extraDataList has arrived from apiForGetExtraThings.
                extraDataList?.let { activity.replaceFragment(SkillsFragment(searchServiceData!!, it, true)) }
            }
            R.id.flLanguage, R.id.tvLanguage ->{
                extraDataList?.let { activity.replaceFragment(LanguageFragment(searchServiceData, it, true)) }

            }
            R.id.tvUpdateBusinessType -> {
                val businessTypeFragment = BusinessTypeFragment()
                val bundle = Bundle()
                // Needs businessID, which getBusinessType fills at the end of each repaint.
                bundle.putStringArrayList("businessId",businessID!!)
                bundle.putBoolean("update",true)
                businessTypeFragment.arguments = bundle
                activity.replaceFragment(businessTypeFragment)

            }
            R.id.tvUpdateAboutYou -> {
                activity.replaceFragment(UpdateAboutFragment.newInstance(searchServiceData!!))
            }

            R.id.tvUpdateAddress -> {

                // The address editor receives the current address parts, coordinates and the
                // joined address string in its arguments.
                val addBusinessAddress = BusinessAddAddressFragment.newInstance(null,true,false)
                val bundle = Bundle()
                bundle.putString("Currentcity", searchServiceData!!.profile.city_name)
                bundle.putString("CurrentState", searchServiceData!!.profile.state_name)
                bundle.putString("CurrentCountry", searchServiceData!!.profile.country_name)
                bundle.putString("currentZip", searchServiceData!!.profile.zipcode)
                bundle.putString("street", searchServiceData!!.profile.street)
                bundle.putString("apartment", searchServiceData!!.profile.apt_build)
                bundle.putString("lat", searchServiceData!!.profile.latitude)
                bundle.putString("long", searchServiceData!!.profile.longitude)
                bundle.putString("wholeAddres", address)
                arguments = bundle
                addBusinessAddress.arguments = arguments
                activity.replaceFragment(addBusinessAddress)
            }
            R.id.tvUpdateAboutBusiness -> {
                // This path opens business setup with the current business name and description
                // and the stored business_profile, unlike the hours path, which passes empty
                // strings.
                activity.replaceFragment(BusinessSetupFragment.newInstance(true,false,searchServiceData!!.profile.business_name,searchServiceData!!.profile.business_desc,userDetailData!!.business_profile,false))
            }
            R.id.flCurrency ->{
                val dialog = CurrencyDialog()
                val bundle = Bundle()
                // currenyList is set only after the currency fetch succeeds; until then a tap
                // fetches it again.
                val list = currenyList
                if (list == null) {
                    getCurrencyData()
                    return
                }
                bundle.putParcelableArrayList("list",list)
                bundle.putBoolean("update",true)
                dialog.arguments = bundle
                dialog.show(activity.supportFragmentManager, "currencyDialog")
            }

            R.id.tvBusinessDetail, R.id.flBusinessDetail ->{
                activity.replaceFragment(BusinessDetailsFragment.newInstance(searchServiceData!!))
            }
        }
    }
    /**
     * Requests the extra data list and stores the result on a 200 code. No dialog is shown and
     * nothing is redrawn; the property, skills and language taps simply find the field set later.
     * On any failure the field stays null.
     */
    private fun apiForGetExtraThings(){
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            requestUtil.builder().apply {
                setMethod(Request.Method.POST)
                setUrl(AndroidUtilities.Service_URL)
                setDataString(JsonRequestMaker.getExtraThing().toString()) }
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {

                    try {
                        val `object` = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                        val responseObject = `object`["response"] as JsonObject
                        if (responseObject.has("code")) {
                            val code = responseObject["code"] as JsonPrimitive
                            if (code.asInt == 200) {
                                extraDataList = requestUtil.deserialize(responseObject.toString(), ExtraDataList::class.java, "result")
                            }else
                                runCommon()
                        }
                    }catch (e: Exception){
                        runCommon()
                        e.printStackTrace()
                    }

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun runCommon() {
                    super.runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            })
            requestUtil.sendRequest()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
    
    /**
     * A data refresh reloads after a 150 ms delay on the UI thread. A cropped image whose file
     * exists goes to imagePath and is uploaded on the queue with a progress dialog. Mobile
     * verification and currency choice reload at once.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        if (NotificationCenter.refreshDataServiceProviderData == id) {
            AndroidUtilities.runOnUIThread({ apiForGetUserDetail() }, 150)
        }else if(NotificationCenter.imageCropped == id){
            // For imageCropped, args[0] must be a File; anything else fails the cast. A file that
            // no longer exists is ignored.
            val file = args[0] as File
            if (file.exists()) {
                imagePath = file.path
                AndroidUtilities.startProgressDialog(activity)
                uploadQueue.postRunnable(uploadRunnable)
            }
        }else if(NotificationCenter.mobileVerificationSuccess == id){
            apiForGetUserDetail()
        }else if(NotificationCenter.selectedCurrency == id){
            apiForGetUserDetail()
        }
    }
    
    
    /**
     * Path of the latest cropped image. It is written when the notification arrives and read by
     * UploadRunnable when the runnable runs.
     */
    var imagePath : String? = null
    private val uploadQueue = DispatchQueue("uploadTimeLineImage")
    // Http Request
    private val uploadRunnable = UploadRunnable(this)
    /**
     * Builds an updateprofile body with an empty timeline_images array and sends it with the
     * cropped photo and a Connection: close header through requestUploadProfileImg. Each callback
     * that acts switches to the UI thread before touching the dialog or showing toasts. On a 200
     * code it reloads the profile.
     */
    private class UploadRunnable(val fragment: ViewProviderProfileFragment) : Runnable {
        
        override fun run() {
            
            
            val updateProfileJson = fragment.createUpdateProfileJson(ArrayList(), false)
            
            
            val textSet = HashSet<String>()
            val photo = fragment.imagePath
            val header: MutableMap<String, String> = HashMap()
            header["Connection"] = "close"
            val requestUploadProfileImg = requestUploadProfileImg(updateProfileJson, photo!!,
                    header, object : JSONRequestDelegate {
                override fun onFailureRetry(errorCode: Int?, errorBody: String?) {
                    AndroidUtilities.runOnUIThread {
                        AndroidUtilities.showToast(R.string.errorConnection)
                        AndroidUtilities.stopProgressDialog(fragment.activity)
                    }
                    
                }
                
                override fun onCompleteSuccess(response: JSONObject?, response1: String?,code: Int) {
    
                    AndroidUtilities.runOnUIThread {
                        AndroidUtilities.stopProgressDialog(fragment.activity)
                        try {
                            val session = JSONObject(response1).getJSONObject("response")
                            if (!(session.has("code") && session.getInt("code") == 200)) {
                                // A non-200 reply toasts the integer code read from the top level
                                // of the body, not from inside response. If that key is missing,
                                // the JSONException is caught and only printed.
                                AndroidUtilities.showToast(JSONObject(response1).getInt("code"))
                            } else {
                                fragment.apiForGetUserDetail()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        
                    }
                }
                
                override fun onFailureNeedRegenerate(errorCode: Int?, errorBody: String?) {}
                override fun onComplete(response: JSONObject?, response1: String?, code: Int?) {}
                override fun onFailure(errorCode: Int?, errorBody: String?) {}
            }, textSet)
        }
    }
    /**
     * Shows the shared activity toolbar with only its title and user image visible, sends the back
     * button to onBackPressed and hides the activity's floating button. The host must be
     * MainActivity for the cast to succeed.
     */
    private fun setToolbar() {
        if (toolbar != null) {
            toolbar!!.visibility = View.VISIBLE
            hideToolbarChildren()
            toolbarTitle.visibility = View.VISIBLE
            llUserImage.visibility = View.VISIBLE
            bckBtn.setOnClickListener {
                onBackPressed()
            }
            
        }
        (activity as MainActivity).fab.visibility = View.GONE
    }
    companion object {
        /**
         * The passed profile is set before any lifecycle call, so onClick handlers have data even
         * before the first reload. setDataOnViews still waits for apiForGetUserDetail.
         */
        fun newInstance(searchServiceData: SearchService): ViewProviderProfileFragment {
            return ViewProviderProfileFragment().apply {
                this.searchServiceData = searchServiceData
            }
        }
    }
    /**
     * Requests the profile for the stored id and session id. On a 200 code it deserialises result
     * into searchServiceData and repaints through setDataOnViews; otherwise it toasts message.
     * Every edit on this screen ends here, and each call opens a progress dialog that runCommon
     * closes.
     */
    private fun apiForGetUserDetail(){
        AndroidUtilities.startProgressDialog(activity)
        val requestInfo = JsonRequestMaker.serviceUserProfileById(preferenceStore.id,preferenceStore.sessionId)
        val requestUtil = RequestUtil()
        requestUtil.reset()
        requestUtil.builder().apply {
            setMethod(Request.Method.POST)
            setUrl(AndroidUtilities.Service_URL)
            setDataString(requestInfo.toString())
        }

        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                try {
                    // The dialog closes before parsing, so a parse failure cannot leave it open.
                    runCommon()
                    val responseObject = JSONObject(response).getJSONObject("response")
                    if (responseObject.has("code") && responseObject.getInt("code") == 200) {
                        searchServiceData = requestUtil.deserialize(responseObject.toString(), SearchService::class.java, "result")
                        setDataOnViews()
                    } else {
                        AndroidUtilities.showToast(responseObject.optString("message"))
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
                super.runCommon()
                AndroidUtilities.stopProgressDialog(activity)
            }

            override fun connectionFailed() {
                super.connectionFailed()
                runCommon()
            }
        })
        requestUtil.sendRequest()

    }

    /**
     * Fetches the currency listing from its own endpoint without setting a method, so the
     * RequestUtil default is used. On a 200 code the result array becomes currenyList and fills
     * the currency adapter; otherwise the message is toasted. Its runCommon closes a progress
     * dialog although none is opened here.
     */
    private fun getCurrencyData(){
        val rootJsonObject = JsonRequestMaker.getCurrencyData("currencylisting")

        val requestUtil = RequestUtil()
        requestUtil.reset()
        requestUtil.builder().apply {
            setDataString(rootJsonObject)
            setUrl("https://apiuser.app.example/api/v3/grooming/getResponse")
        }
        requestUtil.setRequestDelegate(object: RequestUtil.SimpleRequestDelegate(){
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val responseObject = JSONObject(response).getJSONObject("response")
                    if (responseObject.has("code") &&
                            responseObject.getInt("code") == 200){
                        val currencys = requestUtil.deserialize(responseObject.toString(), Array<Currency>::class.java, "result")
                        // A null result leaves currenyList null, so the next currency tap fetches
                        // the list again.
                        currencys?.let {
                            currenyList = ArrayList(it.toList())
                            setCurrencySpinnerData()
                        }

                    } else {
                        AndroidUtilities.showToast(responseObject.optString("message"))
                    }
                }catch (e: Exception){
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
        requestUtil.sendRequest()
    }

    /**
     * Posts to the UI thread, so the adapter is filled there whatever thread the callback used. It
     * needs currencyArrayAdapter, which is created in onViewCreated.
     */
    private fun setCurrencySpinnerData(){
        AndroidUtilities.runOnUIThread {
            currencyArrayAdapter.setData(currenyList!!)
        }
    }
    
    /**
     * Joins the type names of businessTypeId with ", " and appends them to tvBusinessType; types
     * Grooming and Walking give "Grooming, Walking", because the separator is added only while i
     * is below the last index. It then rebuilds businessID from each bt_id in the same order. A
     * null businessTypeId yields no text and an empty list.
     */
    fun  getBusinessType() {
    
        val currentDate = StringBuilder()
        if (businessTypeId != null) {
            for (i in 0 .. businessTypeId!!.size-1) {
                currentDate.append(businessTypeId!![i].type.toString())
                if ((businessTypeId!!.size-1) > i)
                    currentDate.append(", ")
            }
        }
        binding!!.tvBusinessType.append(currentDate)

        businessID = ArrayList()
        if (businessTypeId != null) {
            for (i in 0 .. businessTypeId!!.size-1) {
                businessID!!.add(businessTypeId!![i].bt_id.toString())
            }
        }
    }
}
