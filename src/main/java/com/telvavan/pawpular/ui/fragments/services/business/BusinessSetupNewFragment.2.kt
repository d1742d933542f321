package com.telvavan.pawpular.ui.fragments.services.business

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import com.google.android.gms.common.api.GoogleApiClient
import com.google.gson.GsonBuilder
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.kotlin.ui.fragment.LanguageFragment
import com.telvavan.pawpular.kotlin.ui.fragment.PropertyFragment
import com.telvavan.pawpular.kotlin.ui.fragment.SkillsFragment
import com.telvavan.pawpular.model.Distance
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.grooming.Currency
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.CameraActivity
import com.telvavan.pawpular.ui.adapter.grooming.provider.CurrencyArrayAdapter
import com.telvavan.pawpular.ui.adapter.services.DistanceAdapter
import com.telvavan.pawpular.ui.adapter.services.SelectedImageAdapter
import com.telvavan.pawpular.ui.dialogs.CurrencyDialog
import com.telvavan.pawpular.ui.fragments.services.VerifyContactFragment
import com.telvavan.pawpular.ui.widget.TypefaceButton
import com.telvavan.pawpular.ui.widget.TypefaceTextView
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.DocumentObject
import com.telvavan.pawpular.util.NotificationCenter

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {
    private var binding: FragmentBusinessSetupNewBinding? = null

    var searchServiceData: SearchService? = null
    var userDetailData: UserDetailData? = null
    private var imagePathList: MutableList<String>? = ArrayList<String>()
    lateinit var origImageList: ArrayList<String>
    private var currLocation: String? = null
    private var countryCode: String? = null
    private var stateCode: String? = null
    private var locality: String? = null
    private lateinit var uploadQueue: DispatchQueue
    private lateinit var uploadRunnable: Runnable
    private var currencyArrayAdapter: CurrencyArrayAdapter? = null
    private var currenyList: ArrayList<Currency>? = null
    private var selectedImageAdapter: SelectedImageAdapter? = null
    private var distanceAdapter: DistanceAdapter? = null
    private val deletedList = ArrayList<String>()
    var isBusiness: Boolean? = null
    private var wholeAddres: String? = null
    private var Currentcity: String? = null
    private var CurrentState: String? = null
    private var CurrentCountry: String? = null
    private var currentZip: String? = null
    private var street: String? = null
    private var apartment: String? = null
    private var lat: String? = null
    private var lng: String? = null
    private var radius: String? = null

    private var extraDataList: ExtraDataList? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gson = GsonBuilder().create()
        // The stored user detail JSON is parsed on every view creation, so userDetailData always
        // reflects the latest saved preference.
        userDetailData = gson.fromJson(preferenceStore.getUserDetail(), UserDetailData::class.java)

        // currLocation may be set before the view exists and is copied into the field once the
        // binding is ready.
        if (currLocation != null) {
            binding!!.currentLocation.setText(currLocation)
        }

        binding!!.countrycodeText.showArrow(false)
        binding!!.countrycodeText.setCountryForNameCode(AndroidUtilities.getUserCountry(activity))

        // isBusiness must be set before the view is created; a null value throws here. False shows
        // the individual layout and true fills the business views.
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
                // The upload only starts when validateData() passes and the locality, state and
                // country codes from the location lookup are all non-empty; otherwise the tap does
                // nothing.
                if (validateData() && !TextUtils.isEmpty(locality) && !TextUtils.isEmpty(stateCode) && !TextUtils.isEmpty(countryCode)) {
                    for (s in imagePathList!!) {
                        // Only appends while the edited list is longer than origImageList, so at
                        // most the surplus count is added, taken in order from the start of
                        // imagePathList. Example: 2 originals and 4 paths add the first two paths,
                        // leaving 4 entries.
                        if (imagePathList!!.size > origImageList.size) {
                            origImageList.add(s)
                        }
                    }
                    AndroidUtilities.startProgressDialog(activity)
                    // The progress dialog is shown before the upload is posted to uploadQueue, so
                    // it is already up when uploadRunnable starts on that queue.
                    uploadQueue.postRunnable(uploadRunnable)
                }
            }
        })

        // The adapters are kept across view recreation so their state survives returning from the
        // screens this one opens.
        if (selectedImageAdapter == null) {
            selectedImageAdapter = SelectedImageAdapter(activity)
        }
        binding!!.imageRecyclerView.adapter = selectedImageAdapter
        binding!!.imageRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        selectedImageAdapter!!.setRemoveImageListener(object : SelectedImageAdapter.RemoveImageListener {
            override fun removeImage(position: Int) {
                if (imagePathList != null) {
                    // position comes from the adapter, so it must index the same list last passed
                    // to setImagePathList, or removeAt goes out of range.
                    val path = imagePathList!![position]

                    // Images already on the server are remembered so they can be deleted there
                    if (path.contains("http")) {
                        // Only the first timeline image whose image_name equals the path is
                        // recorded; a remote path with no match is just dropped from the list.
                        for (image in searchServiceData!!.timelineImages) {
                            if (path == image.image_name) {
                                deletedList.add(image.timeline_id)
                                break;
                            }
                        }
                    }

                    imagePathList!!.removeAt(position)
                    // The adapter gets the mutated list back each time, so it stays in step with
                    // imagePathList after every removal.
                    selectedImageAdapter!!.setImagePathList(imagePathList)
                }
            }
        })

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
                // branch, and the language and skills rows, need extraDataList to be non-null.
                if (isBusiness!!)
                    (activity as BaseActivity).replaceFragment(
                            BusinessSetupFragment.newInstance(false, true, "", "", "", true), false)
                else
                    (activity as BaseActivity).replaceFragment(PropertyFragment(searchServiceData, extraDataList!!, false))
            }
        })

        binding!!.flLanguages.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).replaceFragment(LanguageFragment(searchServiceData, extraDataList!!, false), false)
            }
        })

        binding!!.flSkills.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (activity as BaseActivity).replaceFragment(SkillsFragment(searchServiceData, extraDataList!!, false), false)
            }
        })

        binding!!.flCurrency.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currencyDialog = CurrencyDialog()
                val bundle = Bundle()
                // currenyList must already be loaded; tapping the currency row before that throws.
                bundle.putParcelableArrayList("list", currenyList!!)
                bundle.putBoolean("update", false)
                currencyDialog.arguments = bundle
                currencyDialog.show((activity as BaseActivity).supportFragmentManager, "currencyDialog")
            }
        })

        binding!!.flAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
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
                // A missing or empty stored address falls back to the current location text, so
                // the address screen always gets whatever is known.
                if (wholeAddres == null || wholeAddres!!.isEmpty())
                    bundle.putString("wholeAddres", currLocation)
                else
                    bundle.putString("wholeAddres", wholeAddres)
                // The address data becomes this fragment's arguments, which are then handed on to the address screen
                setArguments(bundle)

                // The address screen receives this fragment's arguments object itself, the bundle
                // just set above.
                businessAddAddrFragment.arguments = arguments
                (activity as BaseActivity).replaceFragment(businessAddAddrFragment)
            }
        });

        binding!!.edBusinessDescription!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The counter shows characters left out of 1000, so 120 typed shows 880 and
                    // anything past 1000 shows a negative number.
                    val countNo: Int = 1000 - s.toString().length;
                    binding!!.textCount!!.setText(countNo.toString())
                } else {
                    // With a null Editable the counter shows 500, not the 1000 used above.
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
        if (searchServiceData != null) {
            // A saved profile's search radius is used when present, and an empty or missing one
            // falls back to "10".
            radius = searchServiceData!!.profile.search_radius
        }

        if (TextUtils.isEmpty(radius)) {
            radius = "10"
        }

        binding!!.distanceRecycler.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        distanceAdapter = DistanceAdapter(activity, object : DistanceAdapter.DistanceClickListener {
            override fun radiusClickListner(radius: String?) {
                // The qualified name is needed because the parameter of the same name would
                // otherwise shadow the field.
                this@BusinessSetupNewFragment.radius = radius
            }
        }, Distance().getDistanceListForService(), radius)
        binding!!.distanceRecycler.setAdapter(distanceAdapter)

        if (searchServiceData == null) {
            // With no existing service data, the remaining setup runs after 350 ms on the UI
            // thread.
            AndroidUtilities.runOnUIThread(DelayedSetupRunnable(this), 350)
        }
    }
}
