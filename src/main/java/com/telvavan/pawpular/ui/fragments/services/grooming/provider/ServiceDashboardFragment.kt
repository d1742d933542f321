/*
 * Shows a service provider's business dashboard: a two-column grid of tiles, a header avatar and
 * an optional heading, and it loads the provider's data from the shared service endpoint. onCreate
 * registers for refresh notifications and starts a thread that sends three POST requests; their
 * results land in mList, offDaysData and the preference store. onViewCreated parses the saved user
 * details from preferences, fills the grid, and requests the profile; a successful profile
 * response is stored in searchServiceData and setDataOnViews runs again on the UI thread. A tile
 * tap arrives as an adapter position, and the mapping from position to screen depends on whether
 * is_login is "B" or "BT".
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentGroomingDashboardBinding
import com.telvavan.pawpular.kotlin.ui.fragment.MyJobsFragment
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.OffDaysData
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.ServiceListData
import com.telvavan.pawpular.model.servicemodels.TimeWeightData
import com.telvavan.pawpular.model.servicemodels.grooming.ServiceIconData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.subscription.SubscriptionFragment
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingDashboardAdapter
import com.telvavan.pawpular.ui.fragments.NotificationFragment
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment
import com.telvavan.pawpular.ui.fragments.services.ViewProviderProfileFragment
import com.telvavan.pawpular.ui.fragments.services.YourServicesFragment
import com.telvavan.pawpular.ui.fragments.services.business.GroomerTeamFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.deserialiser.OffDaysDeserializer
import java.util.Arrays
import org.json.JSONObject

class ServiceDashboardFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    /**
     * Created once in onViewCreated and reused if the fragment's view is created again.
     */
    var adapter: GroomingDashboardAdapter? = null
    /**
     * Service list from apiForGetServiceList; stays null until a 200 response arrives and is
     * passed as-is to YourServicesFragment from tile 1.
     */
    private var mList: ArrayList<ServiceListData>? = null
    /**
     * Parsed from preferences in onViewCreated; setDataOnViews, handleClick and
     * createDataForRecyclerView all dereference it with !!.
     */
    private var userDetailData: UserDetailData? = null
    /**
     * Profile result of apiForGetUserDetail; null until the first 200 response, and it gates the
     * heading and the coupon, Followers, My Account and Profile Preview tiles.
     */
    var searchServiceData: SearchService? = null
    var binding: FragmentGroomingDashboardBinding? = null
    /**
     * Set once a refresh notification arrives so later profile reloads skip the progress dialog;
     * nothing sets it back to false.
     */
    private var isEvent = false
    /**
     * Filled by getOffDaysByUserFromServer on a 200 response.
     */
    private var offDaysData: OffDaysData? = null

    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        // The reload is posted to the UI thread with a 150 ms delay and runs without a progress
        // dialog because isEvent is set first.
        if (id == NotificationCenter.refreshDataServiceProviderData) {
            AndroidUtilities.runOnUIThread(Runnable {
                isEvent = true
                apiForGetUserDetail()
            }, 150)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so refreshes are received for the fragment's
        // whole lifetime, even while its view is destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshDataServiceProviderData)


        // The three calls run one after another on a new thread; each only builds and sends its
        // request, and the results are handled later in the delegates.
        Thread {
            apiForGetServiceList()
            getOffDaysByUserFromServer()
            getTimeAndPoundDataFromServer()
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshDataServiceProviderData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before inflation because it configures the host's toolbar and bottom navigation,
        // not this layout.
        setToolBar()
        // attachToRoot is false because the container adds the returned root itself.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_dashboard, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarTitle!!.text = resources.getText(R.string.my_business)
        val preferenceStore = PreferenceStore.getInstance()
        val savedUserData = preferenceStore.userDetail
        val gson = GsonBuilder().create()
        // The stored value is a JSON string; every method below expects this object to be
        // non-null.
        userDetailData = gson.fromJson(savedUserData, UserDetailData::class.java)
        if (adapter == null) {
            adapter = GroomingDashboardAdapter(activity)
        }
        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = adapter
        // Tile taps come back as adapter positions, whose order is fixed by
        // createDataForRecyclerView.
        adapter!!.setListener(object : GroomingDashboardAdapter.SetClickListener {
            override fun click(position: Int) {
                handleClick(position)
            }
        })
        // Renders first from the cached user data; the profile request then calls setDataOnViews
        // again once fresh data arrives.
        setDataOnViews()
        apiForGetUserDetail()
    }

    /**
     * POSTs the weight_timing request; on code 200 the result is converted to TimeWeightData,
     * re-encoded with Gson and stored as a JSON string in serviceWeightTiming.
     */
    private fun getTimeAndPoundDataFromServer() {
        try {
            val json = getTimePondJson()
            FileLog.e(json.toString())
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestBuilder = requestUtil.builder()
            requestBuilder.method = Request.Method.POST
            requestBuilder.url = AndroidUtilities.Service_URL
            requestBuilder.setDataString(json.toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val parser = gson.fromJson(response, JsonObject::class.java)
                        val responseObject = parser["response"]
                        // Responses are wrapped as {"response": {"code": ..., "result": ...}}; a
                        // missing member throws and is caught below.
                        var resJSON = responseObject.getAsJsonObject()
                        // Called before the code check, so it runs on every parsed response,
                        // whatever its code.
                        runCommon()
                        if (resJSON.has("code")) {
                            val code = resJSON["code"]
                            if (code.asInt == 200) {
                                val timeWieghtData = requestUtil.deserialize(resJSON.toString(), TimeWeightData::class.java, "result")
                                val json = gson.toJson(timeWieghtData)
                                preferenceStore!!.serviceWeightTiming = json
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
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
            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds {"request": {"type": "weight_timing", "devicetype": "A"}}; unlike createJson it sends
     * no userinfo block.
     */
    private fun getTimePondJson(): JsonObject {

        val request = JsonObject()
        request.addProperty("type", "weight_timing")
        request.addProperty("devicetype", "A")
        val json = JsonObject()
        json.add("request", request)
        return json
    }

    /**
     * Any exception, such as a null userDetailData or adapter, is caught and logged, and the views
     * keep whatever they showed before.
     */
    fun setDataOnViews() {
        try {
            // Logins of type "S" show profile_thumb_img; every other type shows business_profile,
            // with the placeholder used until the image loads.
            if (userDetailData!!.is_login == "S") {
                GlideUtils.loadcircleImage(userDetailData!!.profile_thumb_img, headerImageView, R.drawable.add_image_placeholder)
            } else {
                GlideUtils.loadcircleImage(userDetailData!!.business_profile, headerImageView, R.drawable.add_image_placeholder)
            }
            val data = createDataForRecyclerView()
            adapter!!.setData(data)
            // The heading stays untouched until the profile has loaded; then is_sp_profile_show
            // "1" hides it, and any other value, null included, shows the prompt.
            if (searchServiceData != null) {
                val showMsg = searchServiceData?.profile?.is_sp_profile_show
                if ("1" == showMsg) {
                    binding!!.tvHeading.text = ""
                    binding!!.tvHeading.visibility = View.GONE
                } else {
                    binding!!.tvHeading.visibility = View.VISIBLE
                    binding!!.tvHeading.text = getText(R.string.make_your_business_more_pawpular)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Business accounts have an extra "Team" tile, which shifts the later positions by one.
    private fun handleClick(position: Int) {
        // Same test as createDataForRecyclerView, so the two lists stay aligned: here tile 7 is
        // "My Account" and 8 "Profile Preview", while for "B"/"BT" tile 7 is "Team", 8 "My
        // Account" and 9 "Profile Preview".
        if (userDetailData!!.is_login != "B" && userDetailData!!.is_login != "BT") {
            when (position) {
                0 -> activity!!.replaceFragment(ViewProviderProfileFragment())
                1 -> activity!!.replaceFragment(YourServicesFragment.newInstance(searchServiceData, true, mList, userDetailData!!.is_business == "1"))
                2 -> activity!!.replaceFragment(MyJobsFragment.newInstance(true, false))
                3 -> activity!!.replaceFragment(ViewedListFragment())
                // The "Grow Your Business" tile opens coupons only when is_sp_profile_show is "1";
                // before the profile loads the value is null, so the toast is shown.
                4 -> {
                    val code = searchServiceData?.profile?.is_sp_profile_show
                    if ("1" == code)
                        activity!!.replaceFragment(GroomingCouponListFragment())
                    else AndroidUtilities.showToast(getString(R.string.you_need_to_subscribe_first))
                }
                5 -> activity!!.replaceFragment(GrommingReviewListsFragment())
                // Both maps open Followers only once the profile has loaded; a tap before that
                // does nothing.
                6 -> searchServiceData?.profile?.let { activity!!.replaceFragment(GroomingFollowersListFragment.newInstance(it.id)) }
                7 -> {
                    // This local copy shadows the fragment's activity property inside this branch.
                    val activity = activity
                    // Only an access_subscription of "1" opens the subscription screen; a null
                    // profile counts as no permission.
                    val code = searchServiceData?.profile?.access_subscription

                    if ("1" == code)
                        activity!!.replaceFragment(SubscriptionFragment.newInstance(false))
                    else
                        AndroidUtilities.showToast(getString(R.string.you_dont_have_permission_to_access_my_account))

                }
                // Ignored until the profile has loaded; this map passes false as the first
                // argument, the business map passes true.
                8 -> searchServiceData?.let { activity!!.replaceFragment(ProfilePreviewFragment.newInstance(false, it, preferenceStore!!.businessId, false)) }
            }
        } else {
            when (position) {
                0 -> activity!!.replaceFragment(ViewProviderProfileFragment())
                1 -> activity!!.replaceFragment(YourServicesFragment.newInstance(searchServiceData, true, mList, userDetailData!!.is_business == "1"))
                2 -> activity!!.replaceFragment(MyJobsFragment.newInstance(true, false))
                3 -> activity!!.replaceFragment(ViewedListFragment())
                4 -> {
                    val code = searchServiceData?.profile?.is_sp_profile_show
                    if ("1" == code)
                        activity!!.replaceFragment(GroomingCouponListFragment())
                    else AndroidUtilities.showToast(getString(R.string.you_need_to_subscribe_first))
                }
                // The business map passes the user's id to the review list, while the other map
                // uses the no-argument constructor.
                5 -> activity!!.replaceFragment(GrommingReviewListsFragment.newInstance(userDetailData!!.id))
                6 -> searchServiceData?.profile?.let { activity!!.replaceFragment(GroomingFollowersListFragment.newInstance(it.id)) }
                7 -> activity!!.replaceFragment(GroomerTeamFragment())
                8 -> {
                    val code = searchServiceData?.profile?.access_subscription
                    if ("1" == code)
                        activity!!.replaceFragment(SubscriptionFragment.newInstance(false))
                    else
                        AndroidUtilities.showToast(getString(R.string.you_dont_have_permission_to_access_my_account))
                }
                9 ->
                    searchServiceData?.let { activity!!.replaceFragment(ProfilePreviewFragment.newInstance(true, it, preferenceStore!!.businessId, false)) }
            }
        }
    }

    /**
     * Selects bottom navigation item 3, tints it blue and shows the badge counts stored in
     * preferences; an exception from any host view is caught so view creation still continues.
     */
    private fun setToolBar() {
        try {
            botNavigation.visibility = View.VISIBLE
            botNavigation.currentItem = 3
            botNavigation.setIconTintList(3, botNavigation.resources.getColorStateList(R.color.blue))
            botNavigation.setTextTintList(3, botNavigation.resources.getColorStateList(R.color.blue))
            hideToolbarChildren()
            toolbar!!.visibility = View.VISIBLE
            slider!!.visibility = View.VISIBLE
            toolbarTitle!!.visibility = View.VISIBLE
            toolbarTitle!!.text = resources.getText(R.string.my_business)
            msgBtn!!.visibility = View.VISIBLE
            notiBtn!!.visibility = View.VISIBLE
            notiBadge!!.setBadgeCount(preferenceStore!!.notiBadges)
            msgBadge!!.setBadgeCount(preferenceStore!!.chatBadges)

            // The stored notification badge count is reset to 0 before the list opens; the badge
            // view itself is not redrawn here.
            notiBtn!!.setOnClickListener { view ->
                preferenceStore!!.setNotiBadges(0)
                activity!!.replaceFragment(NotificationFragment())
                view.isClickable = true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Positions here must match handleClick; for a non-business login the six base tiles shift to
     * positions 1 to 6 once "My Profile" is inserted at 0, giving 9 tiles in total, or 10 tiles
     * for "B"/"BT" logins.
     */
    private fun createDataForRecyclerView(): ArrayList<ServiceIconData> {
        val data = ArrayList<ServiceIconData>()
        data.add(ServiceIconData("Customize Your Services", R.drawable.services_ic))
        data.add(ServiceIconData("Scheduled Appointment ", R.drawable.jobs_ic))
        data.add(ServiceIconData("Who Viewed My Profile", R.drawable.viewed_ic))
        data.add(ServiceIconData("Grow Your Business", R.drawable.coupon_ic))

        data.add(ServiceIconData("Reviews", R.drawable.rate_ic))
        data.add(ServiceIconData("Followers", R.drawable.users_ic))
        if (userDetailData!!.is_login == "B" || userDetailData!!.is_login == "BT") {
            data.add(0, ServiceIconData("My Business", R.drawable.profile_ic))
            // By this point size is 7, so "Team" lands at index 7, straight after "Followers".
            data.add(data.size, ServiceIconData("Team", R.drawable.users_ic))
        } else data.add(0, ServiceIconData("My Profile", R.drawable.profile_ic))

        data.add(ServiceIconData("My Account", R.drawable.subscription_icon))
        data.add(ServiceIconData("Profile Preview", R.drawable.view_profile_icon))
        return data
    }

    /**
     * If JsonRequestMaker returns null for the stored id and session, nothing is sent and no
     * dialog appears.
     */
    private fun apiForGetUserDetail() {

        val userId = preferenceStore!!.id
        val json = JsonRequestMaker.serviceUserProfileById(userId, preferenceStore!!.sessionId)
        if (json != null) {
            // The dialog is shown only on the first load; refreshes started by a notification have
            // isEvent set and skip it.
            if (!isEvent) AndroidUtilities.runOnUIThread(Runnable { AndroidUtilities.startProgressDialog(activity) })
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestBuilder = requestUtil.builder()
            requestBuilder.method = Request.Method.POST
            requestBuilder.url = AndroidUtilities.Service_URL
            requestBuilder.setDataString(json.toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // Closing the dialog first means it is dismissed whatever code the
                        // response carries.
                        runCommon()
                        val gson = GsonBuilder().create()
                        val parser = gson.fromJson(response, JsonObject::class.java)
                        val responseObject = parser["response"]
                        var resJSON = responseObject.getAsJsonObject()
                        if (resJSON.has("code")) {
                            val code = resJSON["code"]
                            if (code.asInt == 200) {
                                // Replaces the previous profile data; a result without a profile
                                // throws on the !! below, which is caught and only closes the
                                // dialog.
                                searchServiceData = requestUtil.deserialize(resJSON.toString(), SearchService::class.java, "result")
                                // Copied only when non-empty, so an empty value never overwrites a
                                // customer id already saved.
                                if (!searchServiceData!!.profile!!.stripe_customer_idx.isNullOrEmpty())
                                    preferenceStore!!.setSelectedCardStripeCustomerId(searchServiceData!!.profile!!.stripe_customer_idx)

                                AndroidUtilities.runOnUIThread(Runnable { setDataOnViews() })

                            } else if (code.asInt == 100) {
                                AndroidUtilities.runOnUIThread(Runnable { setDataOnViews() })
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                    }
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                // Extends the base runCommon so that every path calling it also dismisses the
                // progress dialog on the UI thread, even if the dialog was never shown.
                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.runOnUIThread(Runnable { AndroidUtilities.stopProgressDialog(activity) })
                }
            })
            requestUtil.sendRequest()
        }
    }

    /**
     * On code 200 the result array becomes mList; errors are only logged, so mList keeps its
     * previous value, null before the first success.
     */
    private fun apiForGetServiceList() {
        try {
            val requestUtil = RequestUtil()
            val requestBuilder = requestUtil.builder()
            requestBuilder.method = Request.Method.POST
            requestBuilder.url = AndroidUtilities.Service_URL
            requestBuilder.setDataString(createJson())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val root = JSONObject(response)
                        val jsonResponse = root.getJSONObject("response")
                        if (jsonResponse.has("code") && jsonResponse.getInt("code") == 200) {
                            val mArray: Array<ServiceListData>? = requestUtil.deserialize(jsonResponse.toString(), Array<ServiceListData>::class.java, "result")
                            if (mArray != null) {
                                // Copied into an ArrayList because mList and
                                // YourServicesFragment.newInstance take that type, not an array.
                                mList = ArrayList(Arrays.asList(*mArray))
                            }

                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            })
            requestUtil.sendRequest()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
    /**
     * Decodes the result with a Gson instance that has OffDaysDeserializer registered for
     * OffDaysData.
     */
    private fun getOffDaysByUserFromServer() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestBuilder = requestUtil.builder()
            requestBuilder.method = Request.Method.POST
            requestBuilder.url = AndroidUtilities.Service_URL
            requestBuilder.setDataString(JsonRequestMaker.getOffDaysByUserJson().toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val parser = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                        val responseObject = parser["response"]
                        var resJSON = responseObject.getAsJsonObject()
                        if (resJSON.has("code")) {
                            val code = resJSON["code"]
                            if (code.asInt == 200) {
                                val gson = GsonBuilder().registerTypeAdapter(OffDaysData::class.java, OffDaysDeserializer()).create()

                                // The result element is turned back into a string so the custom
                                // Gson instance can parse it.
                                offDaysData = gson.fromJson(resJSON["result"].toString(), OffDaysData::class.java)
                            }else {
                                runCommon()
                            }
                        }
                    } catch (e: java.lang.Exception) {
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
            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds {"request": {"type": "petservices", "devicetype": "A"}, "userinfo": {"userid": ...,
     * "sessionid": ...}}; if a put throws, the error is logged and the partly built root is still
     * returned.
     */
    private fun createJson(): String {
        val root = JSONObject()
        val request = JSONObject()
        val userinfo = JSONObject()
        try {
            request.put("type", "petservices")
            request.put("devicetype", "A")
            userinfo.put("userid", preferenceStore!!.id)
            userinfo.put("sessionid", preferenceStore!!.sessionId)
            root.put("request", request)
            root.put("userinfo", userinfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return root.toString()
    }

    companion object {
        /**
         * Both parameters are ignored, and a new instance with no arguments is returned.
         */
        fun newInstance(param1: String, param2: String) =
                ServiceDashboardFragment()
    }
}
