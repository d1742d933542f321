package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.BusinessType
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.grooming.Currency
import com.telvavan.pawpular.service.EasyLocationDelegate1
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.adapter.grooming.provider.CurrencyArrayAdapter
import com.telvavan.pawpular.ui.adapter.services.DistanceAdapter
import com.telvavan.pawpular.ui.adapter.services.SelectedImageAdapter
import com.telvavan.pawpular.ui.widget.TypefaceEditText
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.NotificationCenter
import java.util.ArrayList

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {


    var second_string: String? = null
    
    private var edCountry: TypefaceEditText? = null
    private var edState: TypefaceEditText? = null
    private var edCity: TypefaceEditText? = null
    private var locationaddress: TypefaceEditText? = null
    private var edAbout: TypefaceEditText? = null
    private var website: String? = null
    private var countryCode: String? = null
    private var stateCode: String? = null

    private var checkImage: String? = null
    internal var imagePath: String? = null
    internal var index: Int = 0
    internal var profile_awsUrl: String? = null
    private var selectedImageAdapter: SelectedImageAdapter? = null
    private var imagePathList: MutableList<String> = ArrayList()
    private val deletedList = ArrayList<String>()

    private var binding: FragmentBusinessSetupNewBinding? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var gso: GoogleSignInOptions? = null
    private val RC_SIGN_IN = 100
    private var radius: String? = null
    private var lat: String? = null
    private var lng: String? = null
    private var currentZip: String? = null
    private var Currentcity: String? = null
    private var CurrentState: String? = null
    private var CurrentCountry: String? = null
    private var currLocation: String? = null

    private var locality: String? = null

    private var businessID: ArrayList<String>? = null
    private var businessTypeId: ArrayList<BusinessType>? = null
    internal var isBusiness: Boolean? = null
    private var wholeAddres: String? = null
    private var apartment: String? = null
    private var distanceAdapter: DistanceAdapter? = null

    internal lateinit var userDetailData: UserDetailData
    internal lateinit var searchServiceData: SearchService

    private var isEdit: Boolean = false
    private var extraDataList: ExtraDataList? = null

    private var easyLocationDelegate: EasyLocationDelegate1? = null


    private var currenyList: ArrayList<Currency>? = null

    /**
     * "0" marks that no currency has been chosen yet.
     */
    private var currencyId = "0"
    private var selectedDOB: String = ""
    private var gender = ""
    private var street = ""

    private var currencyArrayAdapter: CurrencyArrayAdapter? = null
    private var callbackManager: CallbackManager? = null

    /**
     * Two named queues keep listing image uploads apart from the profile image upload.
     */
    internal val uploadQueue = DispatchQueue("uploadProvider")
    private val uploadProfileImage = DispatchQueue("uploadProfileImage")
    internal val origImageList = ArrayList<String>()
    internal val awsList = ArrayList<String>()

    private val uploadRunnable = object : Runnable {
        override fun run() {
        }
    }

    private val profileImageuploadRunnable = object : Runnable {
        override fun run() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers are registered in onCreate, so each subscription lasts for the fragment
        // instance rather than the view; every notification listed here reaches
        // didReceivedNotification even while the view is destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.logoImage)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.mobileVerificationSuccess)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.address)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.businessType)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedCurrency)

        // Both loads are posted to the UI thread instead of run inline, so they start after
        // onCreate returns.
        activity.runOnUiThread {
            apiForGetExtraThings()
            getCurrencyData()
        }
        callbackManager = CallbackManager.Factory.create()
        try {
            // Any failure while building sign-in options or the client is only logged, so later
            // code must treat gso and mGoogleApiClient as possibly null.
            gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
             // enableAutoManage ties the client to the activity with client id 1; a second
             // auto-managed client with the same id on that activity throws, which the catch below
             // swallows, leaving mGoogleApiClient null.
             mGoogleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity as FragmentActivity, 1, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso!!)
                .build()
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The radius comes from stored preferences before the bundle is read, so it reflects the
        // last saved value, not any argument.
        radius = preferenceStore.serviceradius
        getDataFromBundle()

        getCurrentLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        setToolbar()

        // The view is inflated and bound only once; on later onCreateView calls, such as returning
        // from the back stack, the same root is reused so field values typed earlier survive.
        if (binding == null) {
            binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_business_setup_new, container, false))
            return binding!!.root
        }

        return binding!!.root
    }


    /**
     * Without arguments, isBusiness stays null and isEdit keeps false.
     */
    private fun getDataFromBundle() {
        if (arguments != null) {
            // getBoolean returns false for a missing key, so isBusiness becomes false rather than
            // staying null whenever arguments exist.
            isBusiness = arguments!!.getBoolean("isBusiness")
            isEdit = arguments!!.getBoolean("isEdit")
        }
    }

    /**
     * Runs on every onCreateView, hiding the shared toolbar and the MainActivity floating button;
     * the cast fails if the host is any other activity.
     */
    private fun setToolbar() {
        if (toolbar != null) {
            toolbar.visibility = View.GONE

        }
        (activity as MainActivity).fab.visibility = View.GONE
    }
}
