/*
 * Builds the "More" tab screen: the signed-in user's header, profile counters, a horizontal strip
 * of their pets, and a grid of links that each swap in another fragment or launch an external
 * intent. The stored user detail and pet list are read from preferences first, so the screen can
 * draw before the network answers. A "myProfile" request then fills in the counters and writes
 * several account flags back to preferences. NotificationCenter events re-read the pet list or
 * refresh the badge counts, with observers added and removed in matching lifecycle pairs.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.MoreFragmentBinding
import com.telvavan.pawpular.model.PetsData
import com.telvavan.pawpular.model.ProfileData
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.adapter.ProfilePetsAdapter
import com.telvavan.pawpular.ui.fragments.AddPetFragment
import com.telvavan.pawpular.ui.fragments.ApplicationSettingsFragment
import com.telvavan.pawpular.ui.fragments.ContactusFragment
import com.telvavan.pawpular.ui.fragments.DonateFragment
import com.telvavan.pawpular.ui.fragments.FindpetFragment
import com.telvavan.pawpular.ui.fragments.FollowersFollowigsFragment
import com.telvavan.pawpular.ui.fragments.InviteFriendsFragment
import com.telvavan.pawpular.ui.fragments.NotificationFragment
import com.telvavan.pawpular.ui.fragments.PetFollowersFollowingFragment
import com.telvavan.pawpular.ui.fragments.ProfileFragment
import com.telvavan.pawpular.ui.fragments.RegisteredPetsFragment
import com.telvavan.pawpular.ui.fragments.TermsPolicyFragment
import com.telvavan.pawpular.ui.fragments.services.MyEarningFragment
import com.telvavan.pawpular.ui.fragments.services.grooming.BusinessFollowingFragment
import com.telvavan.pawpular.ui.fragments.withFriend.WithFriendFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject
import java.util.Arrays

class MoreFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Stays null until the first profile response with code 200 carries a "myprofile" object, so
     * every counter and id taken from it is read with a safe call.
     */
    private var profileData: ProfileData? = null
    /**
     * Filled only once, in onViewCreated, while it is still empty; after that later calls keep the
     * first value.
     */
    private var locale = ""
    /**
     * Created on the first setData call and reused after that, so a refresh hands new data to the
     * same adapter instead of building a new one.
     */
    private var selectPetsAdapter: ProfilePetsAdapter? = null
    lateinit var binding: MoreFragmentBinding
    lateinit var userDetailData: UserDetailData
    internal var gson: Gson? = null
    /**
     * Loaded from the stored pets JSON by myPetsList(); if nothing can be parsed it keeps whatever
     * list it held before.
     */
    private var myPetsList: ArrayList<PetsData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so pet-list refreshes still reach this
        // fragment while its view is off screen; setCount and pushrecieved are bound to the
        // shorter onStart/onStop window.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolBar()
        // Read before inflating so that the pets list is already in place when setData runs in
        // onViewCreated.
        myPetsList()
        binding = MoreFragmentBinding.bind(inflater.inflate(R.layout.more_fragment, container, false))
        return binding.root
    }

    /**
     * Called from both onCreateView and onViewCreated; it shows the bottom navigation with item 4
     * tinted blue and shows only the title, slider, message and notification controls on the
     * shared toolbar.
     */
    private fun setToolBar() {
        // Any exception here is printed and swallowed, so a failing toolbar step does not stop the
        // fragment from creating its view.
        try {
            botNavigation.visibility = View.VISIBLE
            botNavigation.setCurrentItem(4)
            botNavigation.setIconTintList(4, botNavigation.resources.getColorStateList(R.color.blue))
            botNavigation.setTextTintList(4, botNavigation.resources.getColorStateList(R.color.blue))

            hideToolbarChildren()
            toolbar.visibility = View.VISIBLE
            slider.visibility = View.VISIBLE
            toolbarTitle.visibility = View.VISIBLE
            toolbarTitle.text = resources.getText(R.string.more)
            msgBtn.visibility = View.VISIBLE
            notiBtn.visibility = View.VISIBLE

            notiBadge.setBadgeCount(preferenceStore.notiBadges)
            msgBadge.setBadgeCount(preferenceStore.chatBadges)

            notiBtn.setOnClickListener {
                // The stored notification badge count is set to zero before the notifications
                // screen opens, so the badge will not show the old count when this screen comes
                // back.
                preferenceStore.notiBadges = 0
                activity.replaceFragment(NotificationFragment())
                it.isClickable = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolBar()
        // The request is sent before the stored user detail is parsed below; the response handler
        // writes into userDetailData, so it relies on that field being set by the time the answer
        // arrives.
        apiForGetProfile()
        if (TextUtils.isEmpty(locale))
            locale = AndroidUtilities.getUserCountry(activity)
        try {
            val json = PreferenceStore.getInstance().userDetail
            // The cached user detail is needed by setOnCLickListener and setData, which both read
            // userDetailData, so it is parsed first.
            userDetailData = GsonBuilder().create().fromJson(json, UserDetailData::class.java)

            setOnCLickListener()

            // Pull-to-refresh sends the same profile request again; the spinner is turned off in
            // runCommon.
            binding.swipe.setOnRefreshListener { apiForGetProfile() }

            binding.llAddPet.setOnClickListener { activity.replaceFragment(AddPetFragment()) }

            setData()

            (activity as MainActivity).getNotificationsCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Asks the server for the current user's profile and, on a code 200 reply that holds a
     * "myprofile" object, copies the profile's fields into the stored preferences and redraws the
     * screen.
     */
    private fun apiForGetProfile() {
        try {
            val params = JsonRequestMaker.createGetProfileDataRequest("myProfile", 1, preferenceStore.id)
                ?: return
            val requestUtil = RequestUtil()
            requestUtil.reset()
            requestUtil.builder().setDataString(params.toString())
            val wrapper = object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)
                    try {
                        val res = JSONObject(response)
                        val jsonRes = res.getJSONObject("response")
                        // A reply with no "code" key is ignored, and so is a 200 reply that has no
                        // "myprofile" key; only a code other than 200 reaches runCommon from this
                        // method.
                        if (jsonRes.has("code")) {
                            if (jsonRes.getInt("code") == 200) {
                                if (jsonRes.has("myprofile")) {
                                    profileData = requestUtil.deserialize(
                                        jsonRes.toString(),
                                        ProfileData::class.java,
                                        "myprofile"
                                    )
                                    if (profileData != null) {
                                        // Only the services list is merged into the cached user
                                        // detail, and the whole object is then saved back, so
                                        // other screens that read userDetail see the new services.
                                        userDetailData.services = profileData!!.services
                                        val json = GsonBuilder().create().toJson(userDetailData)
                                        // The JSON is saved only when it is not empty, so the
                                        // earlier cached copy stays in place otherwise.
                                        if (!TextUtils.isEmpty(json))
                                            preferenceStore.userDetail = json
                                        // Background check, document verification, cancellation,
                                        // subscription and the payment customer id are copied into
                                        // preferences on every successful load.
                                        preferenceStore.setbg_check(profileData!!.bg_check)
                                        preferenceStore.docVerified = profileData!!.doc_verified
                                        preferenceStore.setis_cancel_sub(profileData!!.is_cancel_sub)
                                        preferenceStore.setIs_sub(profileData!!.is_subcribed)
                                        preferenceStore.stripe_customerId =
                                                profileData!!.stripe_customer_idx

                                        setData()
                                    }
                                }
                            } else {
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun runCommon() {
                    binding.swipe.isRefreshing = false
                }
            }
            requestUtil.setRequestDelegate(wrapper)
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the header from the cached user detail and the counters from profileData; before the
     * first profile load, profileData is null, so each counter is given a null text and shows as
     * empty.
     */
    private fun setData() {
        val img = userDetailData.profile_thumbimg
        GlideUtils.loadcircleImage(
            img, binding.userInfoLayout.userImage,
            R.drawable.pic_user
        )
        // The name view gets displayname and the display-name view gets username, the reverse of
        // what their ids suggest.
        binding.userInfoLayout.tvUsername.text = userDetailData.displayname
        binding.userInfoLayout.tvDisplayName.text = userDetailData.username

        binding.tvFollowersCount.text = profileData?.followers
        binding.tvFollowingsCount.text = profileData?.followings
        binding.tvPetsFollowingsCount.text = profileData?.totalpetfollowings
        binding.tvPostsCount.text = profileData?.posts
        binding.servicesFollowingsCount.text = profileData?.business_f_count

        if (selectPetsAdapter == null) {
            selectPetsAdapter = ProfilePetsAdapter(activity)
        }

        binding.myPetProfileRecycler.adapter = selectPetsAdapter
        // A new horizontal layout manager is made on every call, while the adapter set just above
        // is reused.
        binding.myPetProfileRecycler.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // Only the visibility change depends on the null check; the text and the adapter update
        // below run every time, and a null list is passed straight to the adapter.
        if (myPetsList != null)
            binding.tvNumberOfPets.visibility = View.VISIBLE
        binding.tvNumberOfPets.text = "Show All Pets"
        selectPetsAdapter!!.setData(myPetsList)
    }

    /**
     * Binds every tap target; most rows have a container and a text view, sometimes also an
     * "About" text, each wired to the same action, so a change to one action must be made in each
     * of its listeners.
     */
    private fun setOnCLickListener() {
        // The avatar, both name views and the posts row all open the user's own profile.
        binding.userInfoLayout.userImage.setOnClickListener {
            openProfileFragment(userDetailData)
        }

        binding.userInfoLayout.llUserName.setOnClickListener {
            openProfileFragment(userDetailData)
        }

        binding.userInfoLayout.tvUsername.setOnClickListener {
            openProfileFragment(userDetailData)
        }

        binding.userInfoLayout.tvDisplayName.setOnClickListener {
            openProfileFragment(userDetailData)
        }

        // This container opens MyEarningFragment, while the text views in the same
        // walk-with-friends row open WithFriendFragment.
        binding.llWalkWithFriends.setOnClickListener {
            activity.replaceFragment(MyEarningFragment())
        }

        binding.tvWalkWithFriends.setOnClickListener {
            activity.replaceFragment(WithFriendFragment())
        }

        binding.tvWalkWithFriendsAbout.setOnClickListener {
            activity.replaceFragment(WithFriendFragment())
        }

        binding.llPosts.setOnClickListener {
            openProfileFragment(userDetailData)
        }

        binding.llFindPets.setOnClickListener {
            activity.replaceFragment(FindpetFragment())
        }

        binding.tvFindPets.setOnClickListener {
            activity.replaceFragment(FindpetFragment())
        }

        binding.tvFindPetsAbout.setOnClickListener {
            activity.replaceFragment(FindpetFragment())
        }

        // All three helping-hand targets only show a "Coming Soon" toast.
        binding.llHelpingHand.setOnClickListener {
            AndroidUtilities.showToast("Coming Soon")
        }

        binding.tvHelpingHand.setOnClickListener {
            AndroidUtilities.showToast("Coming Soon")
        }

        binding.tvHelpingHandAbout.setOnClickListener {
            AndroidUtilities.showToast("Coming Soon")
        }

        binding.llDonate.setOnClickListener {
            activity.replaceFragment(DonateFragment())
        }

        binding.tvDonate.setOnClickListener {
            activity.replaceFragment(DonateFragment())
        }

        binding.tvDonateAbout.setOnClickListener {
            activity.replaceFragment(DonateFragment())
        }

        binding.llAppSetting.setOnClickListener {
            activity.replaceFragment(ApplicationSettingsFragment())
        }

        binding.tvAppSetting.setOnClickListener {
            activity.replaceFragment(ApplicationSettingsFragment())
        }

        binding.llCustomerSupport.setOnClickListener {
            activity.replaceFragment(CustomerSupport())
        }

        binding.tvCustomerSupport.setOnClickListener {
            activity.replaceFragment(CustomerSupport())
        }

        binding.llInvite.setOnClickListener {
            activity.replaceFragment(InviteFriendsFragment())
        }

        binding.tvInvite.setOnClickListener {
            activity.replaceFragment(InviteFriendsFragment())
        }

        binding.llShare.setOnClickListener {
            openShareDialog()
        }

        binding.tvShare.setOnClickListener {
            openShareDialog()
        }

        binding.llFAQ.setOnClickListener {
            openFaqScreen()
        }

        binding.tvFAQ.setOnClickListener {
            openFaqScreen()
        }

        binding.llAboutUs.setOnClickListener {
            openContactUsScreen()
        }

        binding.tvAboutUs.setOnClickListener {
            openContactUsScreen()
        }

        binding.llRateUs.setOnClickListener {
            rateUs()
        }

        binding.tvRateUs.setOnClickListener {
            rateUs()
        }

        binding.llserviceFollowings.setOnClickListener {
            activity.replaceFragment(BusinessFollowingFragment())
        }

        binding.llFollowres.setOnClickListener {
            val fragment = FollowersFollowigsFragment()
            val bundle = Bundle()
            // Type 1 is passed here for the followers row and type 2 below for the followings row;
            // both send the profile's user id, which is null until the profile has loaded.
            bundle.putInt("type", 1)
            bundle.putString("userId", profileData?.userid)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }

        binding.llFollowings.setOnClickListener {
            val fragment = FollowersFollowigsFragment()
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putString("userId", profileData?.userid)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }

        binding.llPetsFollowings.setOnClickListener {
            val fragment = PetFollowersFollowingFragment()
            val bundle = Bundle()
            bundle.putString("userId", profileData?.userid)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }

        binding.tvNumberOfPets.setOnClickListener {
            val fragment = RegisteredPetsFragment()
            val bundle = Bundle()
            // The full list comes from the profile response's my_pets, not from the stored pets
            // list shown in the strip.
            bundle.putParcelableArrayList("registeredPetList", profileData?.my_pets)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }
    }

    /**
     * Opens the system chooser with a plain-text share that holds the store link to this app.
     */
    private fun openShareDialog() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val strAppLink = "https://play.google.com/store/apps/details?id=com.telvavan.pawpular"
        shareIntent.putExtra(Intent.EXTRA_TEXT, strAppLink)
        activity.startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    private fun openFaqScreen() {
        val fragment = TermsPolicyFragment()
        val bundle = Bundle()
        bundle.putString("termspolicy", "FAQ")
        fragment.arguments = bundle
        activity.replaceFragment(fragment)
    }

    /**
     * Starts a view intent on a market: URI for this app's package id.
     */
    private fun rateUs() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.telvavan.pawpular")
            )
        )
    }

    private fun openProfileFragment(userDetailData: UserDetailData) {
        val bundle = Bundle()
        bundle.putString("userId", userDetailData.id)
        bundle.putString("userName", userDetailData.username)
        bundle.putString("displayName", userDetailData.displayname)
        // The bundle is kept as this fragment's own arguments as well as handed to the profile
        // screen; true is passed as the first argument of newInstance.
        arguments = bundle
        activity.replaceFragment(ProfileFragment.newInstance(true, arguments))
    }

    /**
     * Both boolean flags are passed as false, so the contact screen is opened as neither the
     * settings path nor issue reporting.
     */
    private fun openContactUsScreen() {
        val fragment = ContactusFragment()
        val bundle = Bundle()
        bundle.putBoolean("fromSettings", false)
        bundle.putBoolean("isRepostIssue", false)
        fragment.arguments = bundle
        activity.replaceFragment(fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshData)
    }

    override fun onStart() {
        super.onStart()
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.setCount)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.pushrecieved)
    }

    override fun onStop() {
        super.onStop()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.setCount)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.pushrecieved)
    }

    /**
     * Works as a dispatcher: refreshData reloads pets from preferences and redraws; pushrecieved
     * and setCount only touch the badges, and only while this fragment is the activity's current
     * fragment.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        if (id == NotificationCenter.refreshData) {
            myPetsList()
            setData()
        } else if (id == NotificationCenter.pushrecieved) {
            if (activity.getCurrentFragment() is MoreFragment) {
                // A badge is updated only when its count is above zero, so a zero count does not
                // clear a badge that is already showing.
                if (preferenceStore.notiBadges > 0)
                    notiBadge.setBadgeCount(preferenceStore.notiBadges)
                if (preferenceStore.chatBadges > 0)
                    msgBadge.setBadgeCount(preferenceStore.chatBadges)
            }
        } else if (id == NotificationCenter.setCount) {
            // The badge update is posted to the UI thread with a delay of 300 passed to
            // runOnUIThread.
            AndroidUtilities.runOnUIThread(Runnable {
                val msg_count = preferenceStore.chatBadges
                // The two notification counters are stored as strings and parsed to ints before
                // they are added.
                val event_count = Integer.parseInt(preferenceStore.rCount)
                val business_count = Integer.parseInt(preferenceStore.gCount)
                if (activity.getCurrentFragment() is MoreFragment) {
                    if (msg_count > 0)
                        msgBadge.setBadgeCount(msg_count)
                    // For example, rCount "2" and gCount "3" give totalNoti 5 on the notification
                    // badge, while the message badge shows chatBadges on its own.
                    val totalNoti = event_count + business_count
                    if (totalNoti > 0)
                        notiBadge.setBadgeCount(totalNoti)
                }
            }, 300)
        }
    }

    private fun myPetsList() {
        val json = preferenceStore.myPets
        // Gson returns null when the stored JSON is null or empty, and in that case the earlier
        // list is kept, which can be null.
        val petsData = GsonBuilder().create().fromJson(json, Array<PetsData>::class.java)
        if (petsData != null)
            myPetsList = ArrayList(Arrays.asList(*petsData))
    }

}
