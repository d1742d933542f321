/*
 * Shows a read-only preview of a service provider's profile. onViewCreated wires every list
 * adapter and the image pager, then one POST request fetches PreviewData, and the response handler
 * feeds the image pager and then setDataonView, which fills the header, lists and buttons. The
 * deserialized response is kept in bean, and its profile part in userDetailData, which the share,
 * like and follow handlers read later. Like and follow send a toggle request, flip the 0/1 flag in
 * userDetailData only after a 200 reply, and then redraw the button. If no latitude is stored, one
 * location fix is requested, and the address and coordinates it yields are passed on when a
 * service is opened.
 */
package com.telvavan.pawpular.ui.fragments

import android.content.Intent
import android.databinding.DataBindingUtil
import android.location.Location
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.location.LocationRequest
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentProfiliePreviewBinding
import com.telvavan.pawpular.kotlin.ui.adapter.PreviewBusinessTimeSlotAdapter
import com.telvavan.pawpular.kotlin.ui.adapter.ProfilePreviewLanguageAdapter
import com.telvavan.pawpular.kotlin.ui.adapter.ProfilePreviewServiceAdapter
import com.telvavan.pawpular.kotlin.ui.adapter.ProfilePreviewSkillAapter
import com.telvavan.pawpular.kotlin.ui.dialog.UnfollowDialog
import com.telvavan.pawpular.model.BusinessTimeSlot
import com.telvavan.pawpular.model.LocationData
import com.telvavan.pawpular.model.PreviewData
import com.telvavan.pawpular.model.ServiceData
import com.telvavan.pawpular.model.servicemodels.ExtraData
import com.telvavan.pawpular.model.servicemodels.ResponseBookData
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.TimeLineImage
import com.telvavan.pawpular.model.servicemodels.UserDetailService
import com.telvavan.pawpular.service.EasyLocationDelegate1
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.service.EasyLocationRequestBuilder
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.ChildrenAdapterForUser
import com.telvavan.pawpular.ui.adapter.services.PropertyAdapterForUser
import com.telvavan.pawpular.ui.fragments.services.PetWalkingInfoFragment
import com.telvavan.pawpular.ui.fragments.services.ServiceProvidePhotoViewFragment
import com.telvavan.pawpular.ui.fragments.services.ServicesDetailsFragment
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.GrommingReviewListsFragment
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.GroomingFollowersListFragment
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.GroomingLikesListFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.TransitionUtil

import org.json.JSONObject

/**
 * Implements EasyLocationListener so that getCurrentLocation can register the fragment as the
 * callback target; only onLocationReceived does any work.
 */
class ProfilePreviewFragment : BaseFragment(),
    EasyLocationListener {

    /**
     * Assigned in onCreateView and dereferenced with !! everywhere after it, so no method that
     * touches views may run before onCreateView.
     */
    var binding: FragmentProfiliePreviewBinding? = null
    /**
     * The profile section of the preview response. It stays null until the response arrives, and
     * it holds the live like and follow state as 0/1 in business_like and business_follow.
     */
    var userDetailData: UserDetailService? = null
    var adapter: PreviewBusinessTimeSlotAdapter? = null
    /**
     * The whole deserialized preview response; the service click handler reads the provider's
     * user_id from it.
     */
    var bean: PreviewData? = null
    /**
     * Together with bean.status == 0, this gates the like and follow taps, and it is also handed
     * to the service adapter.
     */
    var isProfile: Boolean? = null
    /**
     * Lists copied out of bean in setDataonView; a null list makes the matching "none added"
     * placeholder appear instead of the list.
     */
    private var timelist: ArrayList<BusinessTimeSlot>? = null
    private var languagelist: ArrayList<ExtraData>? = null
    private var skilllist: ArrayList<ExtraData>? = null
    private var propertylist: ArrayList<ExtraData>? = null
    private var childlist: ArrayList<ExtraData>? = null
    /**
     * True shows the business time slots and hides the property and children sections; false does
     * the reverse.
     */
    private var isBusiness: Boolean? = null
    var searchService: SearchService? = null
    /**
     * Sent as the target of the preview request; restored from arguments when the fields were not
     * set by newInstance.
     */
    var businessid: String? = null
    private var propertyAdapter: PropertyAdapterForUser? = null
    private var serviceAdapter: ProfilePreviewServiceAdapter? = null
    private var childAdapter: ChildrenAdapterForUser? = null
    private var languageAdapter: ProfilePreviewLanguageAdapter? = null
    private var skillAapter: ProfilePreviewSkillAapter? = null
    private var imageAdapter: ImagePagerAdapter? = null
    /**
     * Created only in getCurrentLocation, and onLocationReceived dereferences it with !!, which
     * relies on location callbacks arriving only after that creation.
     */
    private var easyLocationDelegate: EasyLocationDelegate1? = null
    /**
     * These three strings start from preferences in onViewCreated, are refreshed once an address
     * is resolved, and are passed to ServicesDetailsFragment when a service is tapped.
     */
    private var address: String? = null
    private var userlog: String? = null
    private var userlat: String? = null
    private var servicelist: ArrayList<ServiceData>? = null

    /**
     * Settings are written into fields and also into arguments, so a recreated instance can
     * restore them. isBusiness and isProfile are later dereferenced with !!, so this factory is
     * the only way to build a usable instance.
     */
    companion object {
        fun newInstance(
            isBusiness: Boolean,
            searchService: SearchService?,
            businessid: String?,
            isProfile: Boolean
        ): ProfilePreviewFragment {
            val fragment = ProfilePreviewFragment()
            fragment.isBusiness = isBusiness
            fragment.searchService = searchService
            fragment.businessid = businessid
            fragment.isProfile=isProfile
            val args = Bundle()
            // These keys must match those read back in onViewCreated; searchService is not written
            // into arguments, so a recreated instance has it null.
            args.putBoolean("isBusiness", isBusiness)
            args.putString("businessid", businessid)
            args.putBoolean("isProfile", isProfile)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        setToolBar()
        // The toolbar is set up before the binding exists; the share click reads binding and
        // userDetailData only when tapped, so it does nothing until the preview response has
        // filled userDetailData.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_profilie_preview, viewGroup, false))
        // From here on binding is non-null for the rest of the fragment's view lifecycle.
        return binding!!.root
    }
    /**
     * Hides the other toolbar children and then shows the title, back button and share button. Any
     * exception is only printed, and the remaining setup steps after it are skipped.
     */
    private fun setToolBar(){
        try {
            hideToolbarChildren()
            toolbarTitle.text = toolbarTitle.resources.getText(R.string.profile_preview)
            toolbarTitle.visibility=View.VISIBLE
            backBtn.visibility = View.VISIBLE
            addButton.visibility = View.VISIBLE
            addButton.setImageResource(R.drawable.share_profile_icon)
            // The share action sends a text/plain ACTION_SEND through a chooser, built from the
            // name currently shown and the profile's sp_url.
            addButton.setOnClickListener {
                if (userDetailData == null || binding == null) return@setOnClickListener
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                // The name is read from the bound view, so it is the display name or business name
                // that setDataonView chose.
                val shareBody = "My business ${binding!!.userName.text} is now on the Petpals Pet App. Find me here now ${userDetailData!!.sp_url}"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                activity.startActivity(Intent.createChooser(sharingIntent, "Share"))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar setup is re-applied on every resume, including a return from any fragment
        // this screen opened with replaceFragment.
        setToolBar()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isBusiness is null only when newInstance did not set the fields on this object, as after
        // system recreation; the values then come from arguments, and getBoolean gives false for a
        // missing key.
        if (isBusiness == null) arguments?.let {
            isBusiness = it.getBoolean("isBusiness")
            isProfile = it.getBoolean("isProfile")
            businessid = it.getString("businessid")
        }
        // The request is sent before the adapters below exist, yet setDataonView dereferences them
        // with !!, so the response callback must run after this method returns.
        apiProfilePreview()
        // The stored coordinates are turned into strings; for example, a stored 0.0 becomes "0.0",
        // which the next check treats as no location and which starts a fix.
        userlat = preferenceStore.getFlat().toString()
        userlog = preferenceStore.getFlng().toString()
        address = preferenceStore.getFLocation()
        if (TextUtils.isEmpty(userlat) || userlat == "0.0") {
            this.getCurrentLocation()
        }

        // Each vertical list gets its layout manager and adapter exactly once here; setDataonView
        // only supplies data to them later.
        binding!!.rvDayAvailability.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        adapter = PreviewBusinessTimeSlotAdapter(activity)
        binding!!.rvDayAvailability.adapter = adapter
        binding!!.propertyRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        propertyAdapter = PropertyAdapterForUser(activity)
        binding!!.propertyRecyclerView.adapter = propertyAdapter
        binding!!.childernRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        childAdapter = ChildrenAdapterForUser(activity)
        binding!!.childernRecyclerView.adapter = childAdapter

        binding!!.rvLanguage.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        languageAdapter = ProfilePreviewLanguageAdapter(activity)
        binding!!.rvLanguage.adapter = languageAdapter
        binding!!.rvSkills.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        skillAapter = ProfilePreviewSkillAapter(activity)
        binding!!.rvSkills.adapter = skillAapter

        // The services list scrolls horizontally, unlike the other lists.
        binding!!.serviceRecyclerview.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL, false
        )
        serviceAdapter = ProfilePreviewServiceAdapter(activity)
        binding!!.serviceRecyclerview.adapter = serviceAdapter
        // Opens the service details with the service id, the provider's user_id, the service type
        // and the current address and coordinates. bean!! holds because the adapter only gets
        // items from setDataonView, after bean is set.
        serviceAdapter!!.setListener(object : ProfilePreviewServiceAdapter.Listener {
            override fun onClick(serviceId: String, stype: String) {
                val fragment=ServicesDetailsFragment()
                val bundle = Bundle()
                bundle.putString("id", serviceId)
                bundle.putString("sp_id", bean!!.user_detals!!.user_id)
                bundle.putString("address", address)
                bundle.putString("latti", userlat)
                bundle.putString("longi", userlog)
                bundle.putString("type", stype)
                fragment.arguments=bundle
                activity.replaceFragment(fragment)
            }
        })
        imageAdapter = ImagePagerAdapter()
        binding!!.imageListViewPager.adapter = imageAdapter
        binding!!.imageListViewPager.clipToPadding = false
        // The pager's own state is not saved with the parent hierarchy, so a recreated view starts
        // again at page 0.
        binding!!.imageListViewPager.isSaveFromParentEnabled = false

        binding!!.imageListViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            // Keeps the arrows in step with the page. With 3 images, page 0 hides left and shows
            // right, page 1 shows both, and page 2 shows left and hides right.
            override fun onPageSelected(postion: Int) {
                val currentItem = binding!!.imageListViewPager.currentItem
                if (currentItem == 0)
                    binding!!.leftArrow.visibility = View.GONE
                else if (currentItem > 0) {
                    binding!!.leftArrow.visibility = View.VISIBLE
                }

                // With a single image, page 0 is also the last page, so the right arrow is hidden.
                if (currentItem == imageAdapter!!.count - 1) {

                    binding!!.rightArrow.visibility = View.GONE
                } else {
                    binding!!.rightArrow.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

    }


    /**
     * Builds the payload from the stored user id, session id and businessid. If the payload maker
     * returns null, no request is sent and no progress dialog appears.
     */
    private fun apiProfilePreview() {
        val id = preferenceStore.getId()
        val sessionId = preferenceStore.getSessionId()
        val profilePreview = JsonRequestMaker.getProfilePreview(id, sessionId, businessid)
        if (profilePreview != null) {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            val vars = requestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl(AndroidUtilities.Service_URL)
            vars.setDataString(profilePreview.toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(str: String) {

                    try {
                        // The body must wrap everything in a "response" object; only code 200
                        // leads to PreviewData being deserialized from its "result" key.
                        val jsonObject = JSONObject(str).getJSONObject("response")

                        if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                            // The dialog is closed here on success; every other path closes it
                            // through runCommon.
                            AndroidUtilities.stopProgressDialog(activity)
                            bean = requestUtil.deserialize(
                                jsonObject.toString(),
                                PreviewData::class.java, "result"
                            )
                            // A null bean leaves the screen empty, though the dialog is already
                            // closed.
                            if (bean != null) {
                                // Images are set before the rest of the views; the right arrow's
                                // initial visibility depends on the image count set here.
                                setDataOnTimeLineImage(bean)
                                setDataonView(bean!!)
                            }
                        } else {
                            // Both a non-200 code and any parse exception end in runCommon, which
                            // closes the dialog without a message.
                            runCommon()
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }

                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }

                // Extends the base handling so that every failure path also closes the progress
                // dialog.
                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }


            })
            requestUtil.sendRequest()
        }
    }


    /**
     * Hands the images to the pager and shows the right arrow only when there are two or more; the
     * left arrow is left to the page listener.
     */
    private fun setDataOnTimeLineImage(bean: PreviewData?) {
        if (bean != null) {
            // setData ignores a null list, so the count stays 0 and no arrow is shown.
            imageAdapter!!.setData(bean.timelineImages as ArrayList<TimeLineImage>?)
            if (imageAdapter!!.count > 1) {
                binding!!.rightArrow.visibility = View.VISIBLE
            }
        }
    }

    fun setDataonView(bean: PreviewData) {

        // Set first because the share, image, like and follow code below reads it.
        userDetailData = bean.profile
        binding!!.moreView.setOnClickListener {
            val fragment=PetWalkingInfoFragment()
            val bundle = Bundle()
            // The whole response is passed as a Serializable, so PreviewData must implement
            // Serializable for this bundle to work.
            bundle.putSerializable("moreInfo",bean)
            fragment.arguments=bundle
            activity.replaceFragment(fragment, true, true, false, TransitionUtil.slide(Gravity.BOTTOM))
        }
        // Steps back one page; at page 0 it stays put and the arrow hides itself.
        binding!!.leftArrow.setOnClickListener {
            val vpCurrentItem = binding!!.imageListViewPager.currentItem
            if (vpCurrentItem > 0) {
                binding!!.leftArrow.visibility = View.VISIBLE
                binding!!.imageListViewPager.currentItem = vpCurrentItem - 1
            } else if (vpCurrentItem == 0) {
                binding!!.imageListViewPager.currentItem = vpCurrentItem

                binding!!.leftArrow.visibility = View.GONE
            }
        }

        binding!!.rightArrow.setOnClickListener {
            val vpCurrentItem = binding!!.imageListViewPager.currentItem
            // ViewPager clamps an index past the last page, and the page listener then hides this
            // arrow on the last page.
            binding!!.imageListViewPager.currentItem = vpCurrentItem + 1

        }

        var  userProfile = bean.businessProfile

        // The picture is first loaded from bean.businessProfile and then loaded again from the
        // profile's business_profile; the second value is the one the tap opens.
        GlideUtils.loadcircleImage(
            userProfile,
            binding!!.userimage,
            R.drawable.defult_place_holder_new
        )
        userProfile = if (userDetailData!!.is_business == "1") {
            userDetailData!!.business_profile
        } else
            userDetailData!!.business_profile

        GlideUtils.loadcircleImage(
            userProfile,
            binding!!.userimage,
            R.drawable.defult_place_holder_new
        )
        // Captured as a val so that the click opens the URL chosen at this point.
        val finalUserProfile = userProfile
        binding!!.userimage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", finalUserProfile)
            activity.openPhotoViewer(bundle)
        }
        // A logintype of "S" shows the display name and every other value shows the business name;
        // the share text reuses whichever name is shown.
        if ("S" == bean.logintype) {
            binding!!.userName.text = bean.displayname
        } else {
            binding!!.userName.text = bean.businessName
        }
        // The Facebook and Google badges appear for any non-empty value, while the phone badge
        // needs exactly "1". No branch hides a badge here.
        if (!bean.user_detals!!.fb_verified.isNullOrEmpty()) {
            binding!!.ivFacebookVerify.visibility = View.VISIBLE
        }
        if (!bean.user_detals!!.g_verified.isNullOrEmpty()) {
            binding!!.ivGoogleVerify.visibility = View.VISIBLE
        }

        if (bean.user_detals!!.m_verified.equals("1")) {
            binding!!.ivCallVerify.visibility = View.VISIBLE
        }
        binding!!.tvAddress.text = bean.fullAddress

        binding!!.ratingBar.setFocusable(false)
        // The rating bar only displays the score, so touches are consumed
        binding!!.ratingBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                return true
            }

        })
        binding!!.ratingBar.setScore(bean.reviewStars.toInt())
        // The trailing ", " joins the three counters into one line, such as "12 Reviews, 30 Likes,
        // 5 Followers".
        binding!!.tvReviews.text = "${bean.reviewCount} Reviews, "
        binding!!.tvLikes.text = "${bean.total_like} Likes, "
        binding!!.tvFollowers.text = "${bean.total_followers} Followers"
        binding!!.tvDescription.text = bean.businessDesc
        binding!!.tvContact.text = bean.mobile
        // Casting a null list with as ArrayList? keeps it null, so the null checks below decide
        // between list and placeholder.
        timelist = bean.getBusinessTiming() as ArrayList<BusinessTimeSlot>?
        servicelist = bean.services as ArrayList<ServiceData>?
        languagelist = bean.extraDetails.languageList as ArrayList<ExtraData>?
        skilllist = bean.extraDetails.skillsList as ArrayList<ExtraData>?
        propertylist = bean.extraDetails.propertyList as ArrayList<ExtraData>?
        childlist = bean.extraDetails.chuldList as ArrayList<ExtraData>?
        if (isBusiness!!) {
            if (timelist != null)
                adapter!!.setDataTime(timelist as ArrayList<BusinessTimeSlot>)
            binding!!.propertyView.visibility=View.GONE
            binding!!.childView.visibility=View.GONE
        } else {
            binding!!.rvDayAvailability.visibility=View.GONE
            binding!!.timeLayout.visibility=View.GONE
            binding!!.dayAvailibility.visibility=View.GONE
            if (propertylist != null) {
                propertyAdapter!!.setData(propertylist as ArrayList<ExtraData>)
                propertyAdapter!!.notifyDataSetChanged()
            }else{
                binding!!.noPropertyAdded.visibility=View.VISIBLE
            }

            if (childlist != null) {
                childAdapter!!.setData(childlist as ArrayList<ExtraData>)
                childAdapter!!.notifyDataSetChanged()
            }else{
                binding!!.noChildrenAdded.visibility=View.VISIBLE
            }
        }
        // Unlike the other lists, services show the placeholder for an empty list as well as for
        // null.
        if (servicelist!=null&& servicelist!!.isNotEmpty()) {
            // The icon array, the response status and isProfile go to the service adapter along
            // with the list.
            val typedArray = resources.obtainTypedArray(R.array.smallserviceIconArray)
            serviceAdapter!!.setData(
                servicelist as ArrayList<ServiceData>, typedArray, bean.status,isProfile!!
            )
        }else{
            binding!!.noServiceAdded.visibility=View.VISIBLE
        }
        if (languagelist != null) {
            languageAdapter!!.setData(languagelist as ArrayList<ExtraData>)
        }else{
            binding!!.nolanguageAdded.visibility=View.VISIBLE
        }
        if (skilllist != null) {
            skillAapter!!.setData(skilllist as ArrayList<ExtraData>)
        }else{
            binding!!.noSkillAdded.visibility=View.VISIBLE
        }
        // Only a flag value of 1 changes the buttons here; after a toggle, followAndunfollow and
        // likeAndunlike draw both states.
        if (userDetailData!!.business_follow==1){
            binding!!.followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user_red,0,0,0)
            binding!!.followBtn.text=activity.resources.getString(R.string.following)
            binding!!.followBtn.setTextColor(resources.getColor(R.color.red))
        }
        if (userDetailData!!.business_like==1){
            binding!!.likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_red_icon,0,0,0)
            binding!!.likeBtn.text=activity.resources.getString(R.string.like)
            binding!!.likeBtn.setTextColor(resources.getColor(R.color.red))
        }
        binding!!.likeBtn.setOnClickListener {
            // Taps are ignored silently unless isProfile is true and bean.status is 0.
            if (isProfile!! && bean.status==0){
                likeBusinessIndividual()
            }
        }
        binding!!.followBtn.setOnClickListener {
            if (isProfile!! && bean.status==0){
                // Unfollowing asks for confirmation first, and the dialog's success callback sends
                // the same toggle request; following is sent directly.
                if (userDetailData!!.business_follow==1){
                    // The dialog shows the display name when is_business is "0" and the business
                    // name otherwise.
                    val name = if ("0" == userDetailData!!.is_business)
                        userDetailData!!.displayname
                    else
                        userDetailData!!.business_name
                    val listener = object : UnfollowDialog.OnSuccessUnfollow {
                        override fun success(userId: String) {
                            followBusinessIndividual()
                        }
                    }
                    UnfollowDialog.newInstance(
                        name,
                        userDetailData!!.business_profile,
                        userDetailData!!.id,
                        activity
                    )
                        .also { it.setListner(listener) }.show(
                            activity.supportFragmentManager,
                            "Hello Testing"
                        )
                } else {
                    followBusinessIndividual()
                }

            }
        }
        // These three counters open the matching lists; likes and followers are keyed by the
        // provider's user_id.
        binding!!.tvReviews.setOnClickListener{
            activity.replaceFragment(GrommingReviewListsFragment())
        }
        binding!!.tvLikes.setOnClickListener {
            activity.replaceFragment(GroomingLikesListFragment.newInstance(bean.user_detals!!.user_id))
        }
        binding!!.tvFollowers.setOnClickListener {
            activity.replaceFragment(GroomingFollowersListFragment.newInstance(bean.user_detals!!.user_id))
        }
    }

    /**
     * location!! requires a non-null fix. Nothing is stored until the reverse-geocoded address
     * arrives, so if the address callback never fires, preferences and fields keep their old
     * values.
     */
    override fun onLocationReceived(location: Location?) {

        val locationData = LocationData()
        locationData.setLat(location!!.latitude.toString())
        locationData.setLogn(location.longitude.toString())
        easyLocationDelegate!!.getLocationAdrres(location, object :
            EasyLocationDelegate1.AddressListener {
            override fun onAddressRecieved(address: String?) {
                locationData.setAddress(address)
                preferenceStore.setFlat(locationData.getLat())
                preferenceStore.setFlng(locationData.getLogn())
                preferenceStore.setFLocation(locationData.getAddress())
                // The fields are read back from preferences rather than from locationData, so they
                // get the same string form onViewCreated uses.
                this@ProfilePreviewFragment.address = preferenceStore.getFLocation()
                this@ProfilePreviewFragment.userlat = preferenceStore.getFlat().toString()
                this@ProfilePreviewFragment.userlog = preferenceStore.getFlng().toString()
            }

        })
    }

    /**
     * The permission and provider callbacks are empty, so a denied permission or a disabled
     * provider leaves the stored location unchanged and shows nothing.
     */
    override fun onLocationPermissionGranted() {

    }

    override fun onLocationPermissionDenied() {
    }

    override fun onLocationProviderEnabled() {

    }

    override fun onLocationProviderDisabled() {

    }

    /**
     * Registers this fragment as the listener and calls onCreate before asking for a single
     * balanced-power fix with 5000 ms intervals. The request falls back to the last known location
     * after 3000 ms.
     */
    private fun getCurrentLocation() {
        easyLocationDelegate = EasyLocationDelegate1(activity, this)
        easyLocationDelegate!!.onCreate()
        val locationRequest = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(5000)
        val requestBuilder = EasyLocationRequestBuilder()
            .setLocationRequest(locationRequest)
            .setFallBackToLastLocationTime(3000)
        easyLocationDelegate!!.requestSingleLocationFix(requestBuilder.build())
    }

    private fun likeBusinessIndividual() {
        try {
            val mUser = userDetailData

            // The mode asks for the opposite of the current state; for example, business_like 0
            // sends mode 1, and after a 200 reply the flag becomes 1 and the red heart is drawn.
            val mode = if (mUser!!.business_like == 0) 1 else 0


            val userId = preferenceStore.getId()
            val sessionId = preferenceStore.getSessionId()

            val jsonObject =
                JsonRequestMaker.like_business(userId, sessionId, userDetailData!!.id, mode)
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            // The instance is new, so the reset only ensures default request settings before the
            // builder is filled.
            requestUtil.reset()
            val vars = requestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl("https://api.petpals.example/api/v3/grooming/getResponse")
            vars.setDataString(jsonObject)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)

                }

                override fun onRequestSuccess(str: String) {
                    try {
                        // The dialog is closed first so that every reply, whether success, server
                        // error or parse exception, leaves it closed.
                        AndroidUtilities.stopProgressDialog(activity)
                        val obj = requestUtil.deserialize(
                            str,
                            ResponseBookData::class.java,
                            "response"
                        )

                        if (obj.code == 200) {
                            // The flag is flipped from its current value rather than set from
                            // mode; both give the same result unless the flag changed while the
                            // request was in flight.
                            userDetailData!!.business_like=if (userDetailData!!.business_like==0) 1 else 0

                            likeAndunlike()
                        } else {
                            // A non-200 reply shows the server's own message, and the local flag
                            // is left unchanged.
                            AndroidUtilities.showToast(obj.message)
                        }
                    } catch (e: Exception) {
                        AndroidUtilities.showToast(activity.resources.getString(R.string.someThing_went))
                    }

                }

                // Volley errors and connection failures each close the dialog and show their own
                // message.
                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))

                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.resources.getString(R.string.internet_error))
                }
            })
            requestUtil.sendRequest()

        } catch (e: Exception) {
            AndroidUtilities.stopProgressDialog(activity)
            AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))

        }

    }

    /**
     * Works like likeBusinessIndividual but on business_follow. A successful toggle also posts
     * refreshData through NotificationCenter so that other observers can reload.
     */
    fun followBusinessIndividual() {
        try {
            val mUser = userDetailData

            val mode = if (mUser!!.business_follow == 0) 1 else 0


            val userId = preferenceStore.getId()
            val sessionId = preferenceStore.getSessionId()

            val jsonObject =
                JsonRequestMaker.follow_business(userId, sessionId, userDetailData!!.id, mode)
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val vars = requestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl("https://api.petpals.example/api/v3/grooming/getResponse")
            vars.setDataString(jsonObject)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)

                }

                override fun onRequestSuccess(str: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        val obj = requestUtil.deserialize(
                            str,
                            ResponseBookData::class.java,
                            "response"
                        )

                        if (obj.code == 200) {
                            // Flipping the flag after a 200 reply keeps the next tap's mode and
                            // the unfollow dialog decision in step with the server.
                            userDetailData!!.business_follow=if (userDetailData!!.business_follow==0) 1 else 0

                            followAndunfollow()
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData)
                        } else {
                            AndroidUtilities.showToast(obj.message)
                        }
                    } catch (e: Exception) {
                        AndroidUtilities.showToast(activity.resources.getString(R.string.someThing_went))
                    }

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))

                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.resources.getString(R.string.internet_error))
                }
            })
            requestUtil.sendRequest()

        } catch (e: Exception) {
            AndroidUtilities.stopProgressDialog(activity)
            AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))

        }
    }

    /**
     * Draws both the following state (red icon, "following" text) and the follow state (plain
     * icon, "follow" text, black) from the current flag.
     */
    private fun followAndunfollow() {
        if (userDetailData!!.business_follow==1){
            binding!!.followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user_red,0,0,0)
            binding!!.followBtn.text=activity.resources.getString(R.string.following)
            binding!!.followBtn.setTextColor(resources.getColor(R.color.red))

        }else{
            binding!!.followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user,0,0,0)
            binding!!.followBtn.text=activity.resources.getString(R.string.follow)
            binding!!.followBtn.setTextColor(resources.getColor(R.color.black))
        }
    }

    /**
     * The label is "like" in both states; only the icon and the text colour change with the flag.
     */
    private fun likeAndunlike() {
        if (userDetailData!!.business_like==1){
            binding!!.likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_red_icon,0,0,0)
            binding!!.likeBtn.text=activity.resources.getString(R.string.like)
            binding!!.likeBtn.setTextColor(resources.getColor(R.color.red))
        }else{
            binding!!.likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_new,0,0,0)
            binding!!.likeBtn.text=activity.resources.getString(R.string.like)
            binding!!.likeBtn.setTextColor(resources.getColor(R.color.black))
        }
    }

    /**
     * An inner class, so it can reach the fragment's activity. Each page is a freshly inflated
     * view that also serves as the page key, so isViewFromObject compares the view with the key
     * directly.
     */
    private inner class ImagePagerAdapter : PagerAdapter() {

        /**
         * These fields hold only the most recently created page; the click handlers capture
         * position and the list, not these fields.
         */
        private var layout: FrameLayout? = null
        private var timeLineImageView: ImageView? = null
        var timeLineList: ArrayList<TimeLineImage>? = null
        private val inflater: LayoutInflater =
            LayoutInflater.from(this@ProfilePreviewFragment.activity)
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            // The count is 0 until setData receives a non-null list.
            return if (timeLineList == null) 0 else timeLineList!!.size
        }

        /**
         * Loads the full image with a banner placeholder. A tap opens the photo viewer at this
         * position with the whole list, and the slide transition is used only when isAndroid5 is
         * true.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            layout = inflater.inflate(R.layout.timeline_layout, collection, false) as FrameLayout
            timeLineImageView = layout!!.findViewById<View>(R.id.timeLineImageView) as ImageView
            GlideUtils.loadFull(
                this@ProfilePreviewFragment.activity,
                timeLineList!![position].image_name,
                timeLineImageView!!,
                R.drawable.banner_placeholder
            )
            timeLineImageView!!.setOnClickListener {
                if (AndroidUtilities.isAndroid5()){
                    activity.replaceFragment(
                        ServiceProvidePhotoViewFragment.newInstance(
                            timeLineList,
                            position
                        ),true,true,false,TransitionUtil.slide(Gravity.BOTTOM)
                    )
                }else{
                    activity.replaceFragment(
                        ServiceProvidePhotoViewFragment.newInstance(
                            timeLineList,
                            position
                        ),true,true,false
                    )
                }
            }
            // The page must be added to the container and returned as its key, because destroyItem
            // removes that same view.
            collection.addView(layout)
            return layout as FrameLayout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        /**
         * A null list is ignored and the old pages remain. Otherwise the items are copied into a
         * new list, and notifyDataSetChanged makes the pager read the count again.
         */
        fun setData(list: ArrayList<TimeLineImage>?) {
            if (list == null) {
                return
            }
            timeLineList = ArrayList()
            timeLineList!!.addAll(list)
            notifyDataSetChanged()
        }
    }


}
