/*
 * Collects and submits a service-provider profile in one of two variants, business or individual,
 * chosen by the isBusiness argument. The isEdit argument decides whether the submission creates a
 * new profile or edits an existing one. onCreate registers NotificationCenter observers, starts
 * the extras and currency fetches, builds the Google sign-in client and asks for one location fix,
 * which a worker thread reverse-geocodes into the shared street, city, state, country and
 * postal-code fields. Other screens report back through notifications for cropped images, the
 * logo, the address, business types, currency and mobile verification; these update the shared
 * fields and re-render the active layout. Tapping Next runs validateData, copies picked paths into
 * origImageList and posts uploadRunnable onto uploadQueue, while createOrUpdateProviderProfile
 * builds the JSON envelope from the shared fields and awsList and posts it to the service.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.os.Bundle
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
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageButton
import com.google.gson.GsonBuilder
import com.telvavan.pawpular.kotlin.ui.fragment.LanguageFragment
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment
import com.telvavan.pawpular.kotlin.ui.fragment.SkillsFragment
import com.telvavan.pawpular.model.Distance
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.CameraActivity
import com.telvavan.pawpular.ui.dialogs.CurrencyDialog
import com.telvavan.pawpular.ui.fragments.services.VerifyContactFragment
import com.telvavan.pawpular.ui.widget.TypefaceButton
import com.telvavan.pawpular.ui.widget.TypefaceTextView
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.DocumentObject
import com.telvavan.pawpular.ui.fragments.BusinessTypeFragment
import com.telvavan.pawpular.util.GlideUtils
import android.graphics.Color
import com.facebook.FacebookSdk
import com.telvavan.pawpular.ui.widget.popupview.DatePickerPopWin
import com.telvavan.pawpular.util.FacebookUtil
import com.telvavan.pawpular.util.FileLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.gson.JsonObject
import com.telvavan.pawpular.model.servicemodels.TimeWeightData
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.ResponseKeys
import java.io.File
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.location.LocationRequest
import com.telvavan.pawpular.service.EasyLocationRequestBuilder
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.json.JSONArray

/**
 * Receives callbacks on three channels. NotificationCenter events arrive in
 * didReceivedNotification, Google client failures in onConnectionFailed, and location fixes and
 * permission events through the EasyLocationListener methods at the end.
 */
class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {


    /**
     * Holds the part of the profile thumbnail URL that follows "assets/", set in
     * setIndivdualSetupLayout. validateData compares it with "category_img/user.png" to demand a
     * picked photo while the default image is still in use. It stays null when the URL has no
     * "assets/" part.
     */
    var second_string: String? = null
    
    private var edCountry: TypefaceEditText? = null
    private var edState: TypefaceEditText? = null
    private var edCity: TypefaceEditText? = null
    private var locationaddress: TypefaceEditText? = null
    private var edAbout: TypefaceEditText? = null
    /**
     * Read only by createEditProviderProfileJson, which sends an empty business_website when this
     * is null or empty.
     */
    private var website: String? = null
    //country code
    private var countryCode: String? = null
    //state Code
    private var stateCode: String? = null

    /**
     * Set to the same path as imagePath whenever a logoImage notification carries an existing
     * file.
     */
    private var checkImage: String? = null
    /**
     * Path of the picked logo or profile picture. validateData requires it to be non-empty for
     * every business submission, and for individuals whose thumbnail is still the default image.
     * The create request sends profile_awsUrl as b_img when that is non-empty, and the stored
     * profile_thumbimg otherwise.
     */
    internal var imagePath: String? = null
    internal var index: Int = 0
    internal var profile_awsUrl: String? = null
    private var selectedImageAdapter: SelectedImageAdapter? = null
    /**
     * Holds, in adapter order, local file paths from the imageCropped notification and URLs of
     * images already on the server. Positions passed to removeImage index straight into this list,
     * so the adapter must always be given the current list after each change. validateData rejects
     * a submission when it is empty.
     */
    private var imagePathList: MutableList<String> = ArrayList()
    /**
     * Collects the timeline_id of each server image the user removes;
     * createEditProviderProfileJson sends it as delete_timeline.
     */
    private val deletedList = ArrayList<String>()

    // binding and UI
    private var binding: FragmentBusinessSetupNewBinding? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var gso: GoogleSignInOptions? = null
    /**
     * Request code for the Google sign-in intent, matched in onActivityResult to route the result
     * to handleSignInResult.
     */
    private val RC_SIGN_IN = 0
    /**
     * Search radius as a string, sent as search_radius. It starts from
     * preferenceStore.serviceradius, is replaced by the edited profile's search_radius when there
     * is one, falls back to "10" when empty, and is then updated by each DistanceAdapter click.
     */
    private var radius: String? = null
    /**
     * Coordinates kept as strings. They are written by onLocationReceived and by the address
     * notification; validateData rejects an empty value or exactly "0.0".
     */
    private var lat: String? = null
    private var lng: String? = null
    private var currentZip: String? = null
    // Data fields
    private var Currentcity: String? = null
    private var CurrentState: String? = null
    private var CurrentCountry: String? = null
    private var currLocation: String? = null

    /**
     * Short name of the locality or sublocality component from reverse geocoding. The Next button
     * requires it to be non-empty, and the edit request sends it as city.
     */
    private var locality: String? = null

    /**
     * bt_id strings of the chosen business types, rebuilt from businessTypeId on every
     * getBusinessType call. It is handed to BusinessTypeFragment so earlier choices carry over,
     * and sent as a JSON array string in the create request.
     */
    private var businessID = ArrayList<String>()
    /**
     * The list delivered by the businessType notification. It is shown in edBusinessType only on
     * the next onResume, through getBusinessType.
     */
    private var businessTypeId: ArrayList<BusinessType>? = null
    /**
     * Null until getDataFromBundle reads the arguments, and read with !! throughout. The fragment
     * must therefore be created with an arguments bundle, or the first such read throws.
     */
    internal var isBusiness: Boolean? = null
    /**
     * Full address text built by setDataOnViews or setIndivdualSetupLayout. The address row passes
     * it on, falling back to currLocation while it is null or empty.
     */
    private var wholeAddres: String? = null
    private var apartment: String? = null
    private var distanceAdapter: DistanceAdapter? = null

    // User data
    internal var userDetailData: UserDetailData? = null
    /**
     * The profile being edited, or null for a new one. When null, onViewCreated posts
     * OnViewCreatedRunnable; a successful create replaces it with the returned service_data.
     */
    internal var searchServiceData: SearchService? = null

    // whether an existing profile is being edited
    private var isEdit: Boolean = false
    /**
     * Null until apiForGetExtraThings succeeds. Until then the property, language and skills rows
     * ignore taps.
     */
    private var extraDataList: ExtraDataList? = null

    private var easyLocationDelegate: EasyLocationDelegate1? = null


    /**
     * Null until getCurrencyData succeeds. The currency row uses its nullness to decide between
     * showing the dialog and fetching again.
     */
    private var currenyList: ArrayList<Currency>? = null

    /**
     * "0" means no currency chosen, and validateData rejects it. The selectedCurrency notification
     * replaces it with the chosen id, which is sent as currency_id.
     */
    private var currencyId = "0"
    /**
     * Date of birth in the form produced by AndroidUtilities.convertDateForBasicInfo. It is empty
     * until the user picks a date, or until openDatePicker or validateData copies a real
     * userDetailData.dob into it, and is sent as dob in the create request.
     */
    private var selectedDOB: String = ""
    /**
     * One-letter gender code (M, F, B, D or N) set only by openGenderPickerView's completion
     * callback and sent in the create request.
     */
    private var gender = ""
    // Location data
    private var street = ""

    private var currencyArrayAdapter: CurrencyArrayAdapter? = null
    /**
     * Created in onCreate and used in onActivityResult. faceBookVerification hands MainActivity's
     * callBackManager to the login flow rather than this one.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * The two named DispatchQueue instances keep timeline-image work and profile-image work on
     * separate queues. Next posts to uploadQueue, and the logoImage notification posts to
     * uploadProfileImage.
     */
    internal val uploadQueue = DispatchQueue("uploadProvider")
    private val uploadProfileImage = DispatchQueue("uploadProfileImage")
    /**
     * origImageList and awsList are internal, so other classes of the module can reach them.
     * awsList is serialised as timeline_images in both the create and the edit request.
     */
    internal val origImageList = ArrayList<String>()
    internal val awsList = ArrayList<String>()

    /**
     * Both runnables are built once with a reference to this fragment and reposted on every Next
     * tap or logo pick, not recreated.
     */
    private val uploadRunnable = UploadRunnable(this)

    private val profileImageuploadRunnable = ProfileImageUploadRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Six event ids are registered here; onDestroy removes exactly the same six, so the two
        // lists must be changed together.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.logoImage)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.mobileVerificationSuccess)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.address)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.businessType)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedCurrency)

        // Both fetches only set up and send their requests here; their delegates later fill
        // extraDataList and currenyList.
        activity.runOnUiThread {
            apiForGetExtraThings()
            getCurrencyData()
        }
        callbackManager = CallbackManager.Factory.create()
        // Client creation is wrapped so that a failure leaves mGoogleApiClient null. signInGoogle,
        // onPause, onStop and onDestroy all check for null before touching it. enableAutoManage
        // registers the client with the activity under client id 1, with this fragment as the
        // failure listener.
        try {
            gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
             mGoogleApiClient = GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, 1, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso!!)
                .build()
        }catch (e:Exception){
            e.printStackTrace()
        }

        // Starting value only; onViewCreated may replace it with the edited profile's radius or
        // the "10" default.
        radius = preferenceStore.serviceradius
        // Must run before onViewCreated, which dereferences isBusiness with !!.
        getDataFromBundle()

        getCurrentLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Hides the activity toolbar and the MainActivity fab each time the view is created,
        // because this screen uses the toolbar inside its own layout.
        setToolbar()

        // The binding is inflated only once. When the fragment comes back from the back stack, the
        // same root with its entered text is returned rather than a fresh layout.
        if (binding == null) {
            binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_business_setup_new, container, false))
            return binding!!.root
        }

        return binding!!.root
    }


    private fun getDataFromBundle() {
        // Bundle.getBoolean returns false for a missing key, so a bundle without these keys means
        // an individual, non-edit setup. Only a null bundle leaves isBusiness null.
        if (arguments != null) {
            isBusiness = arguments!!.getBoolean("isBusiness")
            isEdit = arguments!!.getBoolean("isEdit")
        }
    }

    private fun setToolbar() {
        if (toolbar != null) {
            toolbar.visibility = View.GONE

        }
        (activity as MainActivity).fab.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gson = GsonBuilder().create()
        // The user record is read from the JSON stored in preferences each time the view is
        // created. mobileVerificationSuccess and requestSocialVerify write it back after changing
        // it.
        userDetailData = gson.fromJson(preferenceStore.getUserDetail(), UserDetailData::class.java)

        // Restores the address text from the last location or address update when the view is
        // recreated.
        if (currLocation != null) {
            binding!!.currentLocation.setText(currLocation)
        }

        binding!!.countrycodeText.showArrow(false)
        // The emergency-contact country code picker starts at the user's country, as reported by
        // AndroidUtilities.getUserCountry, and hides its arrow.
        binding!!.countrycodeText.setCountryForNameCode(AndroidUtilities.getUserCountry(activity))

        // Chooses which layout setup runs. The same choice is repeated after address,
        // mobile-verification and social-verification updates, so the view is re-rendered with the
        // new data.
        if (!isBusiness!!) {
            setIndivdualSetupLayout()
        } else if (isBusiness!!) {
            setDataOnViews()
        }

        binding!!.toolbar.findViewById<ImageButton>(R.id.backBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        binding!!.toolbar.findViewById<TypefaceTextView>(R.id.toolbarTitleNew)!!.setText(resources.getString(R.string.pawpular_business_registration))

        binding!!.toolbar.findViewById<TypefaceButton>(R.id.doneBtn)!!.setText(resources.getString(R.string.next))
        binding!!.toolbar.findViewById<TypefaceButton>(R.id.doneBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Besides validateData, submission also needs locality, stateCode and countryCode,
                // which only reverse geocoding sets. Without a geocoded fix the tap does nothing
                // and shows no message.
                if (validateData() && !TextUtils.isEmpty(locality) && !TextUtils.isEmpty(stateCode) && !TextUtils.isEmpty(countryCode)) {
                    // Copies paths into origImageList in list order until it is as long as
                    // imagePathList. With three paths and an empty origImageList, the checks run
                    // 3>0, 3>1 and 3>2, so all three are added; a second tap adds nothing more.
                    for (s in imagePathList!!) {
                        if (imagePathList!!.size > origImageList.size) {
                            origImageList.add(s)
                        }
                    }
                    // The progress dialog opened here is closed later by the response handling,
                    // for example in createProviderProfile's success path.
                    AndroidUtilities.startProgressDialog(activity)
                    uploadQueue.postRunnable(uploadRunnable)
                }
            }
        })

        // The adapter survives view recreation, so the picked images are shown again when the user
        // returns to this screen.
        if (selectedImageAdapter == null) {
            selectedImageAdapter = SelectedImageAdapter(activity)
        }
        binding!!.imageRecyclerView.adapter = selectedImageAdapter
        binding!!.imageRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        selectedImageAdapter!!.setRemoveImageListener(object : SelectedImageAdapter.RemoveImageListener {
            override fun removeImage(position: Int) {
                if (imagePathList != null) {
                    // A path containing "http" is an image already on the server. It is matched by
                    // image_name against searchServiceData.timelineImages so that its timeline_id
                    // can be sent for deletion; local paths are just dropped.
                    val path = imagePathList!![position]

                    // Images already on the server are remembered so they can be deleted there
                    if (path.contains("http")) {
                        for (image in searchServiceData!!.timelineImages) {
                            if (path == image.image_name) {
                                deletedList.add(image.timeline_id)
                                break;
                            }
                        }
                    }

                    imagePathList!!.removeAt(position)
                    selectedImageAdapter!!.setImagePathList(imagePathList)
                }
            }
        })

        // Opens CameraActivity with a DocumentObject whose purpose is uploadprofile and with
        // islogo set to true.
        binding!!.userImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val documentObject = DocumentObject()
                documentObject.purpose = DocumentObject.uploadprofile;
                val intent = Intent(activity, CameraActivity::class.java)
                intent.putExtra("document", documentObject)
                intent.putExtra("islogo", true)
                startActivity(intent)
            }
        })

        // Opens VerifyContactFragment. A mobileVerificationSuccess notification, handled in
        // didReceivedNotification, stores the verified number and marks the user as verified.
        binding!!.verifyContact.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).replaceFragment(VerifyContactFragment())
            }
        })

        binding!!.verifyFacebook.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                faceBookVerification()
            }
        })

        binding!!.veifiyGoogle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                signInGoogle()
            }
        })

        binding!!.flBusinessHours.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Business accounts open the hours setup, others open the property screen; that
                // branch, and the language and skills rows, open nothing until extraDataList has
                // arrived.
                if (isBusiness!!)
                    (activity as BaseActivity).replaceFragment(
                            BusinessSetupFragment.newInstance(false, true, "", "", "", true), false)
                else
                    extraDataList?.let { (activity as BaseActivity).replaceFragment(PropertyFragment(searchServiceData, it, false)) }
            }
        })

        binding!!.flLanguages.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                extraDataList?.let { (activity as BaseActivity).replaceFragment(LanguageFragment(searchServiceData, it, false), false) }
            }
        })

        binding!!.flSkills.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                extraDataList?.let { (activity as BaseActivity).replaceFragment(SkillsFragment(searchServiceData, it, false), false) }
            }
        })

        binding!!.flCurrency.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currencyDialog = CurrencyDialog()
                val bundle = Bundle()
                // currenyList is set only after the currency fetch succeeds; until then a tap
                // fetches it again.
                val list = currenyList
                if (list == null) {
                    getCurrencyData()
                    return
                }
                bundle.putParcelableArrayList("list", list)
                bundle.putBoolean("update", false)
                currencyDialog.arguments = bundle
                // The dialog is opened with update=false and the fetched list; the choice comes
                // back as a selectedCurrency notification.
                currencyDialog.show((activity as BaseActivity).supportFragmentManager, "currencyDialog")
            }
        })

        binding!!.flAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The address screen is shown with the current address parts. The edited address
                // returns as an address notification, whose street and apartment entries replace
                // the stored ones only when present.
                val businessAddAddrFragment = BusinessAddAddressFragment.newInstance(null, true, true)
                val bundle = Bundle()
                bundle.putString("Currentcity", Currentcity)
                bundle.putString("CurrentState", CurrentState)
                bundle.putString("CurrentCountry", CurrentCountry)
                bundle.putString("currentZip", currentZip)
                bundle.putString("street", street)
                bundle.putString("apartment", apartment)
                bundle.putString("lat", lat)
                bundle.putString("long", lng)
                if (wholeAddres == null || wholeAddres!!.isEmpty())
                    bundle.putString("wholeAddres", currLocation)
                else
                    bundle.putString("wholeAddres", wholeAddres)
                // The address data is merged into this fragment's arguments and also handed on to the address screen
                if (arguments != null) arguments!!.putAll(bundle) else setArguments(bundle)

                // The address screen receives the bundle built above.
                businessAddAddrFragment.arguments = bundle
                (activity as BaseActivity).replaceFragment(businessAddAddrFragment)
            }
        });

        binding!!.edBusinessDescription!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The counter shows how many of 1000 characters remain; a 240-character
                    // description shows 760.
                    val countNo: Int = 1000 - s.toString().length;
                    binding!!.textCount!!.setText(countNo.toString())
                } else {
                    binding!!.textCount!!.setText(500.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        if (currencyArrayAdapter == null) {
            currencyArrayAdapter = CurrencyArrayAdapter(activity)
        }
        // Sets the radius used to preselect a distance. For example, a stored preference of "25"
        // is replaced by the profile's value; if that value is empty, the check below sets "10".
        if (searchServiceData != null) {
            radius = searchServiceData!!.profile.search_radius
        }

        if (TextUtils.isEmpty(radius)) {
            radius = "10"
        }

        binding!!.distanceRecycler.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        // The adapter receives the service distance list and the current radius to preselect. Each
        // click writes the chosen value back into radius, and validateData requires selectedItems
        // to be non-empty.
        distanceAdapter = DistanceAdapter(activity, object : DistanceAdapter.DistanceClickListener {
            override fun radiusClickListner(radius: String?) {
                this@BusinessSetupNewFragment.radius = radius
            }
        }, Distance().getDistanceListForService(), radius)
        binding!!.distanceRecycler.setAdapter(distanceAdapter)

        if (searchServiceData == null) {
            // Only new profiles, with no searchServiceData, schedule OnViewCreatedRunnable, after
            // a 350 ms delay on the UI thread.
            AndroidUtilities.runOnUIThread(OnViewCreatedRunnable(this), 350)
        }
    }

    private fun setDataOnViews() {

        if (userDetailData != null) {
            if (userDetailData!!.mobile != null && !userDetailData!!.mobile!!.isEmpty()) {
                // The number is shown only when m_verified is exactly "1"; otherwise the field
                // keeps whatever it held.
                if ("1" == userDetailData!!.m_verified) {
                    binding!!.tvContactNumber.setText(userDetailData!!.mobile)
                }
            }
        }

        if (userDetailData!!.mobile != null && !userDetailData!!.mobile!!.isEmpty()) {
            if ("1" == userDetailData!!.m_verified) {
                binding!!.tvContactNumber.setText(userDetailData!!.mobile)
            }
        }

        // The address text is rebuilt only when street, zip, state and country are all non-empty.
        // With no apartment, parts S, Z, C, T and K give "S, Z, C, T, K"; with an apartment A it
        // becomes "S, A, Z, C, T, K".
        if (!street.isNullOrEmpty() && !currentZip.isNullOrEmpty() && !CurrentState.isNullOrEmpty() && !CurrentCountry.isNullOrEmpty()) {
            if (apartment.isNullOrEmpty()) {

                wholeAddres = "$street, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                binding!!.currentLocation.setText(wholeAddres)
            } else {
                wholeAddres = "$street, $apartment, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                binding!!.currentLocation.setText(wholeAddres)
            }
        }


        if (userDetailData != null) {
            val fb_varified = userDetailData!!.fb_verified
            val g_verified = userDetailData!!.g_verified
            val m_verified = userDetailData!!.m_verified
            // The three flags are passed with !!, so userDetailData must hold non-null
            // fb_verified, g_verified and m_verified here or this call throws.
            setVerificationData(fb_varified!!, g_verified!!, m_verified!!)
        }
        // Opens BusinessTypeFragment with the current bt_id list and update=false. The selection
        // returns through the businessType notification and is shown on the next onResume.
        binding!!.edBusinessType.setOnClickListener {
            val fragment = BusinessTypeFragment()
            val bundle = Bundle()
            bundle.putStringArrayList("businessId", businessID!!)
            bundle.putBoolean("update", false)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }
    }

    private fun setIndivdualSetupLayout() {
        binding!!.emMessage.text = resources.getText(R.string.emergency_message)
        binding!!.emergencyHeader.text = resources.getString(R.string.emergency_contact_info)
        binding!!.businessTitle.text = resources.getString(R.string.individual_profile)
        // For individuals the name field is not focusable and shows the account's display name,
        // and the description hint changes to the generic one.
        binding!!.edBusinessName.isFocusable = false
        if (userDetailData != null) {
            binding!!.edBusinessName.setText(userDetailData!!.displayname)
            binding!!.edBusinessDescription.hint = resources.getString(R.string.description)
            val profile_image: String = userDetailData!!.profile_thumbimg
            // Keep the path after "assets/" to detect the default user image
            if (profile_image.contains("assets/")) {
                // Splits the thumbnail URL at "assets/" and keeps the second piece. A URL ending
                // in "assets/category_img/user.png" yields "category_img/user.png", which selects
                // the bundled individual logo below instead of loading the URL.
                val splitId = profile_image.split(Regex("assets/")).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                second_string = splitId.toList()[1]
            }
            if (second_string == "category_img/user.png") {
                binding!!.userImage.setImageResource(R.drawable.individual_pro_logo)
            } else {
                val imgUrl = userDetailData!!.profile_thumbimg
                GlideUtils.loadcircleImage(imgUrl, binding!!.userImage, R.drawable.pic_user)
            }
            binding!!.tvEmail.setText(userDetailData!!.email)

            if (userDetailData!!.mobile != null && !userDetailData!!.mobile!!.isEmpty()) {
                if ("1" == userDetailData!!.m_verified) {
                    binding!!.tvContactNumber.setText(userDetailData!!.mobile)
                }
            }

            if (!street.isNullOrEmpty() && !currentZip.isNullOrEmpty() && !CurrentState.isNullOrEmpty() && !CurrentCountry.isNullOrEmpty()) {
                if (apartment.isNullOrEmpty()) {

                    wholeAddres = "$street, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                    binding!!.currentLocation.setText(wholeAddres)
                } else {
                    wholeAddres = "$street, $apartment, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                    binding!!.currentLocation.setText(wholeAddres)
                }
            }


            // A date picked in this session wins over the stored one. A stored dob of "0000-00-00"
            // counts as no date and leaves the field as it was.
            if (TextUtils.isEmpty(selectedDOB)) {
                val date: String? = userDetailData!!.dob
                if (!TextUtils.isEmpty(date)) {
                    if ("0000-00-00" != userDetailData!!.dob) {
                        binding!!.tvDateofBirth.setText(AndroidUtilities.Customdatenew2(userDetailData!!.dob))
                    }
                }
            } else {
                binding!!.tvDateofBirth.text = AndroidUtilities.Customdatenew2(selectedDOB!!)
            }
        }
        // Switches from the business sections to the personal-information sections. The hours row
        // is relabelled as the property row, matching the flBusinessHours click that opens
        // PropertyFragment for individuals.
        binding!!.PersonalInformationTitle.visibility = View.VISIBLE
        binding!!.llPersonalInformation.visibility = View.VISIBLE
        binding!!.llBusinessDetails.visibility = View.GONE
        binding!!.businessAddressTitle.text = resources.getString(R.string.address)
        binding!!.tvGender.text = resources.getString(R.string.not_specified)
        binding!!.edEmail.visibility = View.GONE
        binding!!.edEmailView.visibility = View.GONE
        binding!!.tvBusinessHours.text = resources.getString(R.string.select_property)
        binding!!.tvBusinessHours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.properties_icon, 0, 0, 0)
        // The gender and birth-date fields become pickers, because openGenderPickerView and
        // openDatePicker hold the values that validateData and the create request rely on.
        binding!!.tvGender.setOnClickListener { openGenderPickerView() }
        binding!!.tvDateofBirth.setOnClickListener { openDatePicker() }
        val fb_varified = userDetailData!!.fb_verified
        val g_verified = userDetailData!!.g_verified
        val m_verified = userDetailData!!.m_verified
        setVerificationData(fb_varified!!, g_verified!!, m_verified!!)
    }

    private fun openGenderPickerView() {
        try {
            val pickerPopWin: DatePickerPopWin = DatePickerPopWin.Builder(
                activity, object : DatePickerPopWin.OnDatePickedListener {
                    override fun onDatePickCompleted(
                        year: Int,
                        month: Int,
                        day: Int,
                        gender: String
                    ) {
                        // Maps the picker's label to the code sent to the server: "Male" to M,
                        // "Female" to F, "Non-Binary" to B, and "Prefer not to describe" to D. Any
                        // other non-empty label becomes N, and an empty label changes nothing.
                        val selectedGender = gender
                        if (!TextUtils.isEmpty(selectedGender)) {
                            binding!!.tvGender.text = selectedGender
                            if (gender == "Male") {
                                this@BusinessSetupNewFragment.gender = "M"
                            } else if (gender == "Female") {
                                this@BusinessSetupNewFragment.gender = "F"
                            } else if (gender == "Non-Binary") {
                                this@BusinessSetupNewFragment.gender = "B"
                            } else if (gender == "Prefer not to describe") {
                                this@BusinessSetupNewFragment.gender = "D"
                            } else {
                                this@BusinessSetupNewFragment.gender = "N"
                            }
                        }
                    }

                    override fun categoryId(id: Int) {}
                }).textConfirm("Done")
                .textCancel("Cancel")
                .btnTextSize(15 + 3)
                .viewTextSize(15 + 10)
                .colorCancel(Color.parseColor("#447fc3"))
                .colorConfirm(Color.parseColor("#447fc3"))
                .isGender(true)
                .isPet(false)
                .isBread(false)
                .setBreadListing(ArrayList())
                .build()
            pickerPopWin.setNextVisibilityGone(false)
            pickerPopWin.showPopWin(activity)
            // This listener and the date listener only change displayed text; the gender code
            // changes only in onDatePickCompleted above.
            pickerPopWin.setSetSelectedSexListener(object : DatePickerPopWin.SetSelectedSexListener {
                override fun setSex(sex: String?) {
                    binding!!.tvGender.text = sex
                }
            })
            pickerPopWin.setSetSelectedDateListener(object :
                DatePickerPopWin.SetSelectedDateListener {

                override fun setDate(date: String?) {
                    binding!!.tvDateofBirth.text = date
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDatePicker() {
        try {

            val sdf = SimpleDateFormat("yyyy-MM-dd")

            // A real stored birth date seeds selectedDOB when none has been picked, so the picker
            // opens on it.
            if (TextUtils.isEmpty(selectedDOB) && !TextUtils.isEmpty(userDetailData!!.dob) && "0000-00-00" != userDetailData!!.dob) {
                selectedDOB = userDetailData!!.dob
            }
            // Values shorter than five characters are treated as no date, so the default below
            // applies.
            if (selectedDOB.length < 5) {
                selectedDOB = ""
            }
            // Without a stored date of birth, the picker starts 18 years back
            val initialDate: String
            if (TextUtils.isEmpty(selectedDOB)) {
                // The default starting date is today with the year reduced by 18, formatted as
                // yyyy-MM-dd for dateChose.
                val calendar = Calendar.getInstance(Locale.US)
                calendar.set(
                    Calendar.YEAR,
                    calendar.get(Calendar.YEAR) - 18
                )
                initialDate = sdf.format(calendar.time)
            } else {
                initialDate = selectedDOB
            }
            val pickerPopWin: DatePickerPopWin = DatePickerPopWin.Builder(
                activity, object : DatePickerPopWin.OnDatePickedListener {
                    override fun onDatePickCompleted(
                        year: Int,
                        month: Int,
                        day: Int,
                        dateDesc: String
                    ) {
                        // selectedDOB is stored before the future-date check. validateData checks
                        // the stored value against today again, so a future pick is still rejected
                        // when the form is submitted.
                        this@BusinessSetupNewFragment.selectedDOB = AndroidUtilities.convertDateForBasicInfo(dateDesc)
                        val arr =
                            dateDesc.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val selectedDate = AndroidUtilities.convertStringToDate(arr)
                        val calenDate = Calendar.getInstance(
                            TimeZone.getDefault(),
                            Locale.getDefault()
                        )
                        calenDate.time = selectedDate
                        // Both calendars are set to midnight, so the before() test compares whole
                        // days: a date equal to today is accepted and tomorrow is refused.
                        AndroidUtilities.setMidnight(calenDate)
                        FileLog.e("" + calenDate.time)
                        val currentDate = Calendar.getInstance(
                            TimeZone.getDefault(),
                            Locale.getDefault()
                        )
                        AndroidUtilities.setMidnight(currentDate)
                        if (currentDate.time.before(calenDate.time)) {
                            AndroidUtilities.showToast(
                                R.string.date_of_birth_can_not
                            )
                        } else {
                            binding!!.tvDateofBirth.setText(
                                AndroidUtilities.convertDateIntoString1(
                                    selectedDate
                                )
                            )
                        }
                    }

                    override fun categoryId(id: Int) {}
                })
                .textConfirm("Done")
                .textCancel("Cancel")
                .btnTextSize(18)
                .viewTextSize(20 + 5)
                .colorCancel(Color.parseColor("#447fc3"))
                .colorConfirm(Color.parseColor("#447fc3"))
                .minYear(1900)
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .isGender(false)
                .dateChose(initialDate)
                .isBread(false)
                .setBreadListing(ArrayList())
                .build()
            pickerPopWin.setNextVisibilityGone(false)
            pickerPopWin.showPopWin(activity)
            pickerPopWin.setSetSelectedDateListener(object :
                DatePickerPopWin.SetSelectedDateListener {

                override fun setDate(date: String?) {
                    binding!!.tvDateofBirth.text = date
                }
            })
            pickerPopWin.setSetSelectedSexListener(object : DatePickerPopWin.SetSelectedSexListener {
                override fun setSex(sex: String?) {
                    binding!!.tvGender.text = sex
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setVerificationData(
        fbVerified: String?,
        gVerified: String?,
        mVerified: String?
    ) {

        // For Facebook and Google any non-empty flag counts as verified. Verified buttons become
        // unclickable with the verified text and icon, and unverified ones get the clickable blue
        // style.
        if (!TextUtils.isEmpty(fbVerified)) {
            binding!!.verifyFacebook.isClickable = false
            binding!!.verifyFacebook.text = getString(R.string.verified)
            binding!!.verifyFacebook.setTextColor(resources.getColor(R.color.green_dark))
            binding!!.verifyFacebook.setCompoundDrawablePadding(5)
            binding!!.verifyFacebook.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.verifyFacebook.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }
            else{
            binding!!.verifyFacebook.isClickable = true
            binding!!.verifyFacebook.setTextColor(resources.getColor(R.color.blue))
            binding!!.verifyFacebook.background = activity.resources.getDrawable(R.drawable.follow_button_bg_blue)
            binding!!.verifyFacebook.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }


        if (!TextUtils.isEmpty(gVerified)) {
            binding!!.veifiyGoogle.isClickable = false
            binding!!.veifiyGoogle.text = getString(R.string.verified)
            binding!!.veifiyGoogle.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.veifiyGoogle.setTextColor(resources.getColor(R.color.green_dark))
            binding!!.veifiyGoogle.setCompoundDrawablePadding(5)
            binding!!.veifiyGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        } else {
            binding!!.veifiyGoogle.isClickable = true
            binding!!.veifiyGoogle.background = activity.resources.getDrawable(R.drawable.follow_button_bg_blue)
            binding!!.veifiyGoogle.setTextColor(resources.getColor(R.color.blue))
            binding!!.veifiyGoogle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // The contact button changes only when m_verified is exactly "1". There is no else branch,
        // so an unverified contact keeps its layout styling.
        if ("1" == mVerified) {
            binding!!.verifyContact.text = getString(R.string.verified)
            binding!!.verifyContact.setTextColor(resources.getColor(R.color.green_dark))
            binding!!.verifyContact.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.verifyContact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }

    }

    private fun faceBookVerification() {

        // The Facebook SDK is initialised on every tap, before FacebookUtil is created.
        FacebookSdk.sdkInitialize(activity)

        val facebookUtil = FacebookUtil.getInstance(activity, false)
        facebookUtil.setListener(object : FacebookUtil.LoginFaceBookListener {
            override fun loginWithFaceBook() {

                // After a completed Facebook login the listener sends the stored fbUserId for
                // verification, the same call used below when a valid token already exists.
                requestSocialVerify(preferenceStore.fbUserId, "facebook", false)
            }

        })


        // An existing, unexpired access token skips the login dialog. Otherwise any session is
        // logged out and a fresh login runs through MainActivity's callback manager.
        if (FacebookUtil.getAccessToken() !== null && !FacebookUtil.getAccessToken().isExpired) {
            requestSocialVerify(preferenceStore.fbUserId, "facebook", false)


        } else {
            if (activity is MainActivity) facebookUtil.logout()
            facebookUtil.onAuth((activity as MainActivity).callBackManager)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FileLog.e("GPlus", "onActivityResult")
        // Results with this request code go to callbackManager; RC_SIGN_IN (0) results are parsed
        // as Google sign-in results.
        if (requestCode == 64206) {

            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == RC_SIGN_IN) {

            handleSignInResult(
                Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            )
        }
    }



    private fun handleSignInResult(result: GoogleSignInResult?) {
        try {

            if (result != null && result.isSuccess()) {

                // On success the account id, not a token, is sent as s_code with type "google". A
                // null or failed result only shows the login-failed toast.
                val acct = result.getSignInAccount()!!

                val authtoken = acct.getId()!!

                requestSocialVerify(authtoken, "google", true)
            } else {
                AndroidUtilities.showToast(R.string.login_failed)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    fun signInGoogle() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected()) {
                // A connected client is signed out and disconnected before the sign-in intent is
                // built, so the signed-in account is cleared first. The result returns to
                // onActivityResult under RC_SIGN_IN.
                Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                mGoogleApiClient!!.disconnect()
            }
        }

        if (mGoogleApiClient != null) {
            val signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient)
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.logoImage)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.mobileVerificationSuccess)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.address)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.businessType)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedCurrency)

        // The same teardown runs in onPause and onStop, there only while connected. Here it runs
        // even when the client is not connected, so its auto-managed client id is released.
        if (mGoogleApiClient != null) {
            mGoogleApiClient!!.stopAutoManage(activity)
            mGoogleApiClient!!.disconnect()
        }

    }

    override fun onStop() {
        super.onStop()
        if (mGoogleApiClient != null) {
            // onPause and onStop release the client only while it is connected, which makes
            // repeated calls harmless.
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.stopAutoManage(activity)
                mGoogleApiClient!!.disconnect()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                mGoogleApiClient!!.stopAutoManage(activity)
                mGoogleApiClient!!.disconnect()
            }
        }
    }

    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        if (id === NotificationCenter.imageCropped) {
            // A cropped image is added only if its file exists, and the adapter is handed the
            // updated list.
            val f = args[0] as File
            if (f.exists()) {
                imagePathList.add(f.getPath())
                selectedImageAdapter!!.setImagePathList(imagePathList)
            }
        }
        else  if (id === NotificationCenter.logoImage) {
            // A new logo replaces imagePath. Glide loads it into userImage after 300 ms on the UI
            // thread, and the profile upload runnable is queued on uploadProfileImage.
            val f = args[0] as File
            if (f.exists()) {
                imagePath = f.getPath()
                checkImage= f.getPath()
            }
            AndroidUtilities.runOnUIThread(Runnable {
                if(!TextUtils.isEmpty(imagePath)) {
                    GlideUtils.load(this@BusinessSetupNewFragment.activity, imagePath, binding!!.userImage)
                }
            }, 300)
            uploadProfileImage.postRunnable(profileImageuploadRunnable)


        }
        else  if (id === NotificationCenter.businessType) {
            // The list is only stored here; onResume turns it into text and bt_id values through
            // getBusinessType.
            businessTypeId = args[0] as ArrayList<BusinessType>
        }    else  if (id === NotificationCenter.selectedCurrency) {
            val bundle = args[0] as Bundle


            // The bundle's currencyId replaces the "0" placeholder that validateData rejects.
            currencyId=bundle.getString("currencyId").toString()
            binding!!.tvCurrency.setText(bundle.getString("currencyName").toString())

        } else if (id === NotificationCenter.address) {

            // Address fields are replaced wholesale. Street and apartment keep their previous
            // values when the bundle lacks those keys, and the layout is then re-rendered so the
            // composed address is rebuilt.
            val addressBundle = args[0] as Bundle

            currLocation = addressBundle.getString("location")
            CurrentState = addressBundle.getString("state")
            Currentcity = addressBundle.getString("city")
            CurrentCountry = addressBundle.getString("country")
            currentZip = addressBundle.getString("zipcode")
            lat = addressBundle.getString("lat")
            lng = addressBundle.getString("long")
            street =  addressBundle.getString("street",street)
            apartment = addressBundle.getString("apartment",apartment)
            if(!isBusiness!!) {
                setIndivdualSetupLayout()
            }
            else{
                setDataOnViews()
            }
        }
        else  if (id === NotificationCenter.mobileVerificationSuccess) {
            // Marks the number as verified and saves the user record back to preferences, so the
            // next onViewCreated reads the updated state.
            val mobile=args[0] as String
            userDetailData!!.mobile = mobile
            userDetailData!!.m_verified="1"

            val gson = GsonBuilder().create()
            val json: String = gson.toJson(userDetailData)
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



    internal fun apiForGetUserDetail() {

        try {
            // Sends a profile-by-id request with the stored user id and session id, posted to
            // Service_URL.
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
                        val responseJB = element.get("response").asJsonObject
                        if (responseJB.has("code")) {
                            val code = responseJB.get("code")
                            // Only a success code replaces userDetailData; other codes and parse
                            // errors fall through to runCommon, which is not overridden here.
                            if (code.asInt == ResponseKeys.SUCESS_CODE) {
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
                            if (code.asInt == ResponseKeys.SUCESS_CODE) {
                                // Once this succeeds, extraDataList is set and the property,
                                // language and skills rows begin to respond to taps.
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
                        // runCommon runs before the code is examined, so it runs for every
                        // parsable response, whether or not the code is a success.
                        runCommon()
                        if (responseJB.has("code")) {
                            val code = responseJB.get("code")
                            if (code.asInt == ResponseKeys.SUCESS_CODE) {
                                // On success the TimeWeightData result is serialised back to JSON
                                // and stored in preferenceStore.serviceWeightTiming; failures
                                // store nothing.
                                val weight_timing=requestUtil.deserialize<TimeWeightData>(responseJB.toString(), TimeWeightData::class.java, "result") as TimeWeightData
                                val weightTimingData = gson.toJson(weight_timing)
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
     * Produces {"request":{"type":"weight_timing","devicetype":"A"}}, the whole body of the
     * weight-timing request.
     */
    private fun getTimePondJson(): JsonObject {
        val jo = JsonObject()
        jo.addProperty("type","weight_timing")
        jo.addProperty("devicetype","A")

        val body = JsonObject()
        body.add("request", jo)
        return body
    }

    private fun requestSocialVerify(socialId: String, socialType: String, isEmail: Boolean) {
        try {
            val dataObject: Any = createFacbookRequest(
                socialId,
                socialType) ?: return
            FileLog.e(dataObject.toString())
            // The progress dialog is opened before the request. The overridden runCommon below
            // closes it on success, on failure and on parse errors.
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
                        runCommon()
                        if (obj.has("code")) {
                            if (obj["code"].asInt == ResponseKeys.SUCESS_CODE) {
                                if (obj.has("result")) {
                                    if (obj.get("result").isJsonObject) {
                                        val jsonObject = obj.getAsJsonObject("result")
                                        // Only the flags present in the result object overwrite
                                        // the local user record. The record is then saved and the
                                        // layout re-rendered so the buttons show the new state.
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
                                val user = gson.toJson(userDetailData)
                                if (!TextUtils.isEmpty(user)) {
                                    preferenceStore.setUserDetail(user)
                                }
                                if (!isBusiness!!) {
                                    setIndivdualSetupLayout()
                                } else {
                                    setDataOnViews()
                                }
                            }
                            // With a code present, obj["result"].asString is shown whatever the
                            // code was. When the response has no code at all, its message is shown
                            // instead.
                            AndroidUtilities.showToast(obj["result"].asString)
                        } else {
                            AndroidUtilities.showToast(obj["message"].asString)
                        }
                    } catch (e: Exception) {
                        runCommon()
                    }
                }

                // Unlike the other delegates, runCommon here also closes the progress dialog
                // opened at the start of requestSocialVerify.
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

    private fun getCurrencyData() {
        val data = JsonRequestMaker.getCurrencyData("currencylisting")
        val utils = RequestUtil()
        utils.reset()
        val utilsBuilder = utils.builder()
        // Unlike the other requests, this one sets no method and posts to its own fixed endpoint
        // rather than Service_URL.
        utilsBuilder.setDataString(data)
        utilsBuilder.setUrl("https://api.example/api/v3/grooming/getResponse")
        utils.setRequestDelegate(
            object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)
                    try {
                        // This runCommon only closes the progress dialog, and it runs before
                        // parsing.
                        runCommon()
                        val obj = JSONObject(response)
                        val jsonObject = obj.getJSONObject("response")
                        if (jsonObject.has("code") && jsonObject.getInt("code") == ResponseKeys.SUCESS_CODE) {
                            val currencies = utils.deserialize(
                                jsonObject.toString(),
                                Array<Currency>::class.java,
                                "result"
                            )
                            if (currencies != null) {
                                // The array is copied into a new ArrayList, which is what the
                                // currency row passes to CurrencyDialog with
                                // putParcelableArrayList.
                                currenyList = java.util.ArrayList(listOf(*currencies))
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

    private fun setCurrencySpinnerData() {
        // The adapter update is posted to the UI thread, and currenyList must be non-null by then
        // or the !! throws.
        AndroidUtilities.runOnUIThread {
            currencyArrayAdapter!!.setData(currenyList!!)
        }
    }

    /**
     * Builds the body as
     * {"request":{"type":"social_verification","devicetype":"A"},"requestinfo":{"s_type":socialType,"s_code":socialId},"userinfo":...}.
     */
    private fun createFacbookRequest(socialId: String, socialType: String): String? {
        val requestObject = JsonObject()
        requestObject.addProperty("type", "social_verification")
        requestObject.addProperty("devicetype", "A")
        val requestinfoObject = JsonObject()
        requestinfoObject.addProperty("s_type", socialType)
        requestinfoObject.addProperty("s_code", socialId)
        val baseObject = JsonObject()
        baseObject.add("request", requestObject)
        baseObject.add("requestinfo", requestinfoObject)
        // userinfo comes from JsonRequestMaker.getUserInfoRequest, the same block the profile and
        // edit requests send.
        baseObject.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        return baseObject.toString()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AndroidUtilities.showToast("G+ connection failed")
    }

    private fun getCurrentLocation() {

        easyLocationDelegate = EasyLocationDelegate1(activity, this)
        easyLocationDelegate!!.onCreate()

        // Asks for balanced-power accuracy with a 5000 ms interval and a 3000 ms fallback to the
        // last known location, and requests a single fix rather than ongoing updates.
        val locationRequest =
            LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000).setFastestInterval(5000)

        val easyLocationRequest = EasyLocationRequestBuilder()
            .setLocationRequest(locationRequest)
            .setFallBackToLastLocationTime(3000)
            .build()

        easyLocationDelegate!!.requestSingleLocationFix(easyLocationRequest)

    }

    override fun onLocationReceived(location: Location?) {

        // Fixes that arrive after the user has moved to another screen are dropped, so a late fix
        // cannot overwrite fields there.
        if (activity.currentFragment !is BusinessSetupNewFragment) {
            return
        }

        // The fix must be non-null here. Its coordinates are stored as strings because they are
        // sent in the JSON requests that way.
        lat = location!!.latitude.toString()
        lng = location.longitude.toString()


        // Reverse geocoding runs on a new thread because Android disallows network access on the
        // main thread. The delegate's address callback below fills the visible location text in
        // parallel.
        val thread = Thread(Runnable {
            getTimeZoneUsingLatLogn(lat!!, lng!!)
        })
        thread.start()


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
        // With missing coordinates the method only closes the progress dialog on the UI thread and
        // returns, leaving every address field unchanged.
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
            // Reads the whole HTTP body line by line into one string before parsing; any network
            // or read error logs the message and returns without changing any field.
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
            return
        } finally {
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

                // Only the first result is used. Each address component is matched by the first
                // type found in the order street number, route, locality or sublocality, level-1
                // area, country, postal code.
                val jRoot = jobj.getJSONArray("results")
                var  city: String ?="";
                var state: String? ="";
                var country: String? ="";
                var postalcode: String? ="";
                if (jRoot.length() > 0) {
                    val jsonArray =
                        jRoot.getJSONObject(0).getJSONArray("address_components");

                    for (i in 0 until jsonArray.length()) {

                        val component = jsonArray.getJSONObject(i);
                        val types = component.getJSONArray("types");
                        // Copies the component's types into a list so that contains() can test
                        // them.
                        val typeArray = arrayOfNulls<String>(types.length())
                        for (j in 0 until types.length()) {
                            typeArray[j] = types.getString(j)
                        }
                        val typeList = ArrayList(listOf<String?>(*typeArray))
                        // street_number starts a new street string with a trailing space, and
                        // route is appended to it. A number component "12" followed by a route
                        // "Main St" therefore yields "12 Main St".
                        if(typeList.contains("street_number")){
                            street=component.getString("long_name")+" "
                        }else if(typeList.contains("route")){
                            street=street+component.getString("long_name")
                        }else if(typeList.contains("locality") || typeList.contains("sublocality")){
                            // locality, stateCode, countryCode and street are written directly on
                            // this worker thread. City, state, country and zip are collected in
                            // locals and published on the main thread below.
                            locality= component.getString("short_name")
                            city= component.getString("long_name")
                            if(TextUtils.isEmpty(locality) && typeList.contains("sublocality")){
                                locality= component.getString("short_name")
                                 city= component.getString("long_name")
                            }
                        }else if(typeList.contains("administrative_area_level_1")){
                            stateCode= component.getString("short_name")
                            state= component.getString("long_name")
                        }else if(typeList.contains("country")){
                            countryCode= component.getString("short_name")
                            country= component.getString("long_name")
                        }
                        else if(typeList.contains("postal_code")){
                            postalcode=component.getString("long_name")
                        }

                    }

                }


                // The values are copied into vals so the runnable can capture them. Empty values
                // leave the previously stored field untouched.
                val finalCity = city;
                val finalState = state;
                val finalCountry = country;
                val finalPostalcode = postalcode;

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

    // Checks the form before the provider profile is sent; shows a toast and returns false on the first problem.
    private fun validateData(): Boolean {
        // At least one image is required for both account kinds before any other check runs.
        if (imagePathList.isNullOrEmpty()){
            AndroidUtilities.showToast(R.string.select_one_image)
            return false
        }else if (!isBusiness!!){
            // Individuals still on the default thumbnail must have picked a new picture, which
            // sets imagePath.
            if (second_string.equals("category_img/user.png")){
                if (imagePath.isNullOrEmpty()){
                    AndroidUtilities.showToast(R.string.please_select_picture_of_yourself)
                    return false
                }
            }
            if (binding!!.edBusinessDescription.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_description)
                return false
            }else if (TextUtils.isEmpty(binding!!.tvDateofBirth.text.toString())){
                AndroidUtilities.showToast(R.string.select_date_of_birth)
                return false
            } else if (!TextUtils.isEmpty(binding!!.tvDateofBirth.text.toString())){
                // When no date was picked this session, a real stored dob is used, so the age
                // check always works on selectedDOB.
                if (TextUtils.isEmpty(selectedDOB) && userDetailData != null && !TextUtils.isEmpty(userDetailData!!.dob) && "0000-00-00" != userDetailData!!.dob) {
                    selectedDOB = userDetailData!!.dob
                }
                val result = AndroidUtilities.convertStringToDateBasicInfo(selectedDOB)

                val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                calendar.setTime( result )
                AndroidUtilities.setMidnight(calendar)
                FileLog.e(calendar.getTime().toString())

                val calendarDate: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                AndroidUtilities.setMidnight(calendarDate)
                val selectedYear: Int = calendar.get(Calendar.YEAR)
                val selectedMonth: Int = calendar.get(Calendar.MONTH)
                val selectedDay: Int = calendar.get(Calendar.DATE)
                // The age is computed by getAgeFromDate from the stored date's year, Calendar's
                // zero-based month and its day. Dates after today are refused first, then anyone
                // under 18.
                val age: Int = AndroidUtilities.getAgeFromDate( selectedYear,selectedMonth , selectedDay )
                if( calendarDate.getTime().before( calendar.getTime() ) ){
                    AndroidUtilities.showToast(R.string.date_of_birth_can_not)
                    return false
                }else if (age < 18){
                    AndroidUtilities.showToast(R.string.date_should_be)
                    return false
                }
            }
            if (binding!!.tvGender.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.select_gender)
                return false
            }else if ("1" != userDetailData!!.m_verified){
                AndroidUtilities.showToast(R.string.verify_your_contach)
                return false
            }else if ("1" == userDetailData!!.m_verified && (TextUtils.isEmpty(userDetailData!!.fb_verified) && TextUtils.isEmpty(userDetailData!!.g_verified))){
                AndroidUtilities.showToast(R.string.verify_atleast_one_account)
                return false
            }else if (binding!!.edName.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.emergency_contact_name)
                return false
            }else if (binding!!.edContactNumber.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }else if (binding!!.edContactNumber.text.length < 10){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }else if (binding!!.edContactNumber.text.length > 10){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }else if (!AndroidUtilities.isValidPhone(binding!!.edContactNumber.text.toString())){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }

        }

        if (isBusiness!!){
            if (imagePath.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_select_logo)
                return false
            }else if (binding!!.edBusinessName.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_business_name)
                return false
            }else if (binding!!.edBusinessDescription.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_business_description)
                return false
            }else if (binding!!.edBusinessType.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.add_business_type)
                return false
            }else if (binding!!.edBusinessEmail.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.business_email)
                return false
            }else if (!binding!!.edBusinessEmail.text.matches(Regex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))){
                AndroidUtilities.showToast(R.string.please_enter_valid_email)
                return false
            }else if ("1" != userDetailData!!.m_verified){
                AndroidUtilities.showToast(R.string.verify_your_contach)
                return false
            }else if ("1" == userDetailData!!.m_verified && (TextUtils.isEmpty(userDetailData!!.fb_verified) && TextUtils.isEmpty(userDetailData!!.g_verified))){
                AndroidUtilities.showToast(R.string.verify_atleast_one_account)
                return false
            }else if (binding!!.edName.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.emergency_business_name)
                return false
            }else if (binding!!.edEmail.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_emergency_email)
                return false
            }else if (!binding!!.edEmail.text.matches(Regex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))){
                AndroidUtilities.showToast(R.string.please_enter_valid_emergency_email)
                return false
            }else if (binding!!.edContactNumber.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }else if (binding!!.edContactNumber.text.length < 10){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }else if (binding!!.edContactNumber.text.length > 10){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }else if (!AndroidUtilities.isValidPhone(binding!!.edContactNumber.text.toString())){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }

        }

        // The location text, non-zero coordinates, a selected distance, a chosen currency and a
        // street are required from both account kinds, checked in that order.
        if (binding!!.currentLocation.text.isNullOrEmpty()){
            AndroidUtilities.showToast(R.string.select_current_location)
            return false
        }else if (TextUtils.isEmpty(lat) || "0.0" == lat){
            AndroidUtilities.showToast(R.string.select_current_location)
            return false
        }else if (TextUtils.isEmpty(lng) || "0.0" == lng){
            AndroidUtilities.showToast(R.string.select_current_location)
            return false
        }else if (distanceAdapter!!.selectedItems == null || distanceAdapter!!.selectedItems!!.size == 0){
            AndroidUtilities.showToast(R.string.select_radius)
            return false
        }else if (TextUtils.isEmpty(currencyId) || "0" == currencyId){
            AndroidUtilities.showToast(activity.resources.getString(R.string.please_select_currency))
            return false
        }
        else if (street.isNullOrEmpty()){
            AndroidUtilities.showToast(activity.resources.getString(R.string.please_select_street))
            return false
        }

        return true
    }

    internal fun createOrUpdateProviderProfile() {
        // isEdit comes from the arguments through getDataFromBundle and is false when absent, so
        // the default path creates a new profile.
        if (!isEdit)
            createProviderProfile()
        else
            editProviderProfile()
    }

    private fun createProviderProfile() {
        val jsonObject = createCreateProviderProfileJson()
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

            util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(obj: Any) {
                    super.onParseSuccess(obj)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()

                        val jsonOb =
                            gson.fromJson(response, JsonObject::class.java)
                        val `object` = jsonOb.get("response").asJsonObject

                        // The dialog opened by the Next tap is closed as soon as the body parses,
                        // before the code is checked.
                        AndroidUtilities.stopProgressDialog(activity)
                        if (`object`.has("code")) {
                            val responseCode = `object`.get("code").asInt
                            if (responseCode == ResponseKeys.SUCESS_CODE) {
                                val message = `object`.get("message").asString
                                AndroidUtilities.showToast(message)
                                // On success the local user record is marked as having services.
                                // The returned service_data becomes searchServiceData, which is
                                // passed on to BusinessThanksFragment.
                                userDetailData!!.services = "1"
                                gson.toJson(userDetailData)
                                val result =
                                    `object`.get("result").asJsonObject
                                val overriderData =
                                    result.get("overrider_data").asJsonObject
                                searchServiceData =
                                        util.deserialize (
                                                result.toString(),
                                                SearchService::class.java, "service_data"
                                            )

                                // These overrider_data members are read with asString, so any one
                                // missing or null throws. The catch then calls runCommon and the
                                // screen stays put.
                                val businessId = overriderData.get("business_id").asString
                                val login = overriderData.get("request").asString
                                val brdId = overriderData.get("brd_id").asString
                                val brdName = overriderData.get("brd_name").asString
                                val loginType = overriderData.get("login_type").asString
                                val isBusiness = overriderData.get("is_business").asString
                                val services = overriderData.get("services").asString
                                // String values are read with asString so no JSON quotes are kept;
                                // other elements keep their JSON text.
                                val businessName = overriderData.get("business_name").let { if (it.isJsonPrimitive) it.asString else it.toString() }
                                val businessProfile = overriderData.get("business_profile").let { if (it.isJsonPrimitive) it.asString else it.toString() }
                                val encId = overriderData.get("b_enc_id").let { if (it.isJsonPrimitive) it.asString else it.toString() }


                                // The ten values are passed in this fixed order, so adding or
                                // moving a field means changing this call and the overrideData
                                // signature together.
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
                                // The new business id, login type and brd_id are saved, and
                                // filledDetail is cleared, before moving on to
                                // BusinessThanksFragment.
                                preferenceStore.businessId = businessId
                                preferenceStore.login_is = loginType
                                preferenceStore.setbrd_id(brdId)
                                preferenceStore.filledDetail = null
                                activity.replaceFragment(
                                    BusinessThanksFragment.newInstance(
                                        searchServiceData
                                    )
                                )
                            } else {
                                // A non-success code posts uploadServiceFailed and shows the
                                // server message.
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
            })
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
            util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(obj: Any) {

                    super.onParseSuccess(obj)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val jsonOb =
                            gson.fromJson(response, JsonObject::class.java)

                        val `object` = jsonOb.get("response").asJsonObject

                        // The progress dialog and runCommon both run before the code is checked,
                        // so the dialog closes on every parsable response.
                        AndroidUtilities.stopProgressDialog(activity)
                        runCommon()


                        if (`object`.has("code")) {
                            val responseCode = `object`.get("code").asInt
                            if (responseCode == ResponseKeys.SUCESS_CODE) {
                                val message = `object`.get("message").asString
                                AndroidUtilities.showToast(message)

                                // On success other screens are told to refresh provider data
                                // through refreshDataServiceProviderData, and the flow continues
                                // to PropertyFragment in edit mode with the current profile and
                                // extras.
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData)

                                activity.replaceFragment(
                                    PropertyFragment(
                                        searchServiceData,
                                        extraDataList,
                                        true
                                    )
                                )

                                preferenceStore.filledDetail = null

                            } else {
                                val code = `object`.get("code").asInt
                                // Among failure codes only 100 is reported, by posting
                                // uploadServiceFailed and showing the message; other codes change
                                // nothing on screen.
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

            })
            util.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the envelope {"request", "userinfo", "requestinfo"}; binding and isBusiness must be
     * set or the !! calls throw.
     */
    private fun createEditProviderProfileJson(): String? {
        val edit = JsonObject()
        edit.addProperty("type", "editservicesprofile")
        edit.addProperty("devicetype", "A")
        val userInfoObject = JsonRequestMaker.getUserInfoRequest()
        val requestObject = JsonObject()
        requestObject.addProperty("aboutme", binding!!.edBusinessDescription.text.toString())
        requestObject.addProperty("location", binding!!.currentLocation.text.toString())
        requestObject.addProperty("latitude", lat)
        requestObject.addProperty("longitude", lng)
        requestObject.addProperty("search_radius", radius)
        // The edit request sends empty strings for the emergency contact, names, street, zip and
        // apartment. The phone keys differ by account kind: emer_cc and emer_contact for
        // individuals, b_cc and b_phone_no for businesses.
        requestObject.addProperty("emer_name", "")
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
        // city carries the geocoded short locality name, and region and country carry the short
        // codes. The long names go in city_name, state_name and country_name.
        requestObject.addProperty("city", locality)

        requestObject.addProperty("is_business", if (isBusiness!!) "1" else "0")
        requestObject.addProperty("region", stateCode)

        requestObject.addProperty("country", countryCode)
        requestObject.addProperty("street", "")
        requestObject.addProperty("zipcode", "")
        requestObject.addProperty("apt_build", "")


        requestObject.addProperty("city_name", Currentcity)
        requestObject.addProperty("state_name", CurrentState)

        requestObject.addProperty("country_name", CurrentCountry)


        requestObject.addProperty("currency_id", currencyId)

        requestObject.addProperty("social_profile_1", "")
        requestObject.addProperty("social_profile_2", "")
        requestObject.addProperty("social_profile_3", "")


        // A new profile takes gender and dob from the stored user record, and an edit takes them
        // from the loaded profile. Either source must be non-null for its branch.
        if (!isEdit) {
            requestObject.addProperty("gender", userDetailData!!.sex)
            requestObject.addProperty("dob", userDetailData!!.dob)
        } else {
            requestObject.addProperty("gender", searchServiceData!!.profile.sex)
            requestObject.addProperty("dob", searchServiceData!!.profile.dob)
        }


        // awsList and deletedList become JSON arrays through a Gson that only serialises @Expose
        // fields, which for lists of strings yields plain string arrays.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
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

    private fun createCreateProviderProfileJson(): String {
        val requestObject = JsonObject()

        requestObject.addProperty("type", "become_service_provider")
        requestObject.addProperty("devicetype", "A")

        val Userinfo = JsonRequestMaker.getUserInfoRequest()

        val requestInfoObject = JsonObject()
        // Businesses are sent as type "B" with name, email, types, fax, website and emergency
        // email from the form; individuals are sent as type "I" without them.
        if (isBusiness!!) {
            requestInfoObject.addProperty("type", "B")
            requestInfoObject.addProperty("b_name", binding!!.edBusinessName.text.toString())
            requestInfoObject.addProperty("b_email", binding!!.edBusinessEmail.text.toString())
            // The bt_id list is embedded as a string holding a JSON array, not as a nested array.
            // The ids 3 and 7 give the value ["3","7"] written as text.
            requestInfoObject.addProperty("business_type", JSONArray(businessID).toString())
            requestInfoObject.addProperty("fax_number", binding!!.edBusinessFax.text.toString())
            requestInfoObject.addProperty("business_website", binding!!.edBusinessWebSite.text.toString())
            requestInfoObject.addProperty("emer_email", binding!!.edEmail.text.toString())
        } else {
            requestInfoObject.addProperty("type", "I")
        }
        requestInfoObject.addProperty("b_desc", binding!!.edBusinessDescription.text.toString())

        // The uploaded profile URL, when present, wins over the stored thumbnail for b_img.
        if (profile_awsUrl.isNullOrEmpty()) {
            requestInfoObject.addProperty("b_img", userDetailData!!.profile_thumbimg)
        } else {
            requestInfoObject.addProperty("b_img", profile_awsUrl)
        }


        requestInfoObject.addProperty("apt_build", "")
        requestInfoObject.addProperty("city", Currentcity)
        requestInfoObject.addProperty("city_name", Currentcity)
        requestInfoObject.addProperty("country", countryCode)
        requestInfoObject.addProperty("country_name", CurrentCountry)
        requestInfoObject.addProperty("currency_id", currencyId)
        // The emergency contact is sent as the picker's country code plus the 10-character number
        // that validateData checked.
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


        // The timeline_images array is built from awsList, as in the edit request; local paths in
        // imagePathList are not sent.
        requestInfoObject.add("timeline_images", GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(awsList))
        val combinedRequestObject = JsonObject()
        combinedRequestObject.add("request", requestObject)
        combinedRequestObject.add("userinfo", Userinfo)
        combinedRequestObject.add("requestinfo", requestInfoObject)
        return combinedRequestObject.toString()
    }

    override fun onResume() {
        super.onResume()
        // edBusinessType is filled with append in getBusinessType, so it is cleared first;
        // otherwise every resume would add the list again.
        binding!!.edBusinessType.setText("")
        getBusinessType()
    }

    //Get business Type for Multiple Selection
    fun getBusinessType() {
        // Joins the type names with ", ", so the types A and B give "A, B". A null list appends
        // nothing.
        val sb = StringBuilder()
        if (businessTypeId != null) {
            var i = 0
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

        // businessID is replaced by a new list on every call and refilled with each bt_id in the
        // same order, so it always mirrors businessTypeId.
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

    /**
     * This and the other location-listener callbacks here have empty bodies. Permission and
     * provider changes do not alter this screen; only onLocationReceived acts on a fix.
     */
    override fun onLocationPermissionDenied() {
    }

    override fun onLocationProviderEnabled() {

    }

    override fun onLocationProviderDisabled() {

    }
}
