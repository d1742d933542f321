/*
 * Shows a paged, sortable list of service search results around the user's stored position, or
 * around a fresh location fix when none is stored. onViewCreated either schedules
 * apiForSearchService after 500 ms or calls getCurrentLocation, whose fix reaches
 * onLocationReceived, which stores defaults and then searches. apiForSearchService posts a JSON
 * filter built mostly from preferenceStore; page 1 replaces list and later pages are appended,
 * then the adapter is refreshed on the UI thread. page_no, next_pagination, isExecuting and list
 * are shared by the scroll listener, pull-to-refresh, the sort dialog and the notification
 * handler; each of the last three resets paging to page 1.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.android.gms.location.LocationRequest
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.DialogLayoutSortBinding
import com.telvavan.pawpular.databinding.FragmentPetWalkingBinding
import com.telvavan.pawpular.model.LocationData
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.service.EasyLocationDelegate1
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.service.EasyLocationRequestBuilder
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.ServicesListAdapter
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import org.json.JSONObject

class ServicesListFragment : BaseFragment(), View.OnClickListener,
    NotificationCenter.NotificationCenterDelegate, EasyLocationListener {
    /**
     * Null until the bundle supplies a list or a first page arrives; page 1 replaces it and each
     * later page is appended to it.
     */
    internal var list: ArrayList<SearchService>? = null
    /**
     * Created only by getCurrentLocation, so the callbacks that assert it non-null depend on a
     * location fix having been requested.
     */
    private var easyLocationDelegate: EasyLocationDelegate1? = null
    var address: String? = null
    /**
     * Latitude and longitude are kept as strings; an empty value or "0.0" is treated as "no
     * position" throughout.
     */
    private var user_lat: String? = null
    private var user_log: String? = null
    internal var servicesListAdapter: ServicesListAdapter? = null
    /**
     * Next page number reported by the server; the scroll listener stops paging when it is 0 or
     * less.
     */
    var next_pagination: Int = 0
    /**
     * Page sent with the next request; 1 means a fresh search whose results replace the list.
     */
    var page_no: Int = 0
    /**
     * First entry of the stored distance list, or "20" when that list is null or empty.
     */
    private var radius: String? = null
    lateinit var binding: FragmentPetWalkingBinding
    /**
     * Passed to every search and to the adapter together with the list.
     */
    @JvmField
    var ids: String = ""
    internal var isFromEvent = false
    internal var sortType = "asc"
    private var sortBy = "distance"
    /**
     * Set true only by the scroll listener before a page load and cleared in runCommon and on
     * later-page failure, so a second page load is not started while one is running.
     */
    var isExecuting: Boolean = false
    /**
     * Paging starts only once the last fully visible row is at position MIN_ROWS - 1 (4) or later.
     */
    private val MIN_ROWS = 5
    private var type: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the view is built, so initView can show a list handed in through the
        // arguments.
        getDataFromBundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and removed only in onDestroy, so notifications still arrive while the
        // view is destroyed and the fragment is kept.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedAddress)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.filterData)
        binding = FragmentPetWalkingBinding.bind(inflater.inflate(R.layout.fragment_pet_walking, container, false))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedAddress)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.filterData)
        // The delegate exists only if getCurrentLocation ran.
        if (easyLocationDelegate != null) {
            easyLocationDelegate!!.onDestroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored coordinates are turned into strings; a result of "0.0" sends the flow below to
        // getCurrentLocation.
        user_lat = preferenceStore.flat.toString()
        user_log = preferenceStore.flng.toString()
        address = preferenceStore.getFLocation()
        initView()
        if (!isFromEvent) {
            if (!TextUtils.isEmpty(user_lat) && "0.0" != user_lat) {
                val handler = Handler()
                // The first search waits 500 ms. A list from the bundle keeps its page_no, so with
                // page_no 3 the request asks for page 3 and appends; with no list, page 1 is
                // requested.
                handler.postDelayed({
                    if (list == null) {
                        page_no = 1
                    }
                    apiForSearchService(ids)
                }, 500)
            } else
                getCurrentLocation()

        }
        // An event's search stands in for this first one only once; paging goes on from here.
        isFromEvent = false

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded to the location delegate, which must already exist from getCurrentLocation.
        easyLocationDelegate!!.onRequestPermissionsResult(requestCode, grantResults)
    }


    /**
     * Posts one search using the current coordinates, page, sort and stored filters. The anonymous
     * delegate parses the reply, stores next_pagination, and deserializes the "result" array on a
     * background thread. It then merges the array into list and clears the loading indicators
     * through runCommon. id is used only by the reload button, which retries the same search.
     */
    internal fun apiForSearchService(id: String) {


        val requestUtil = RequestUtil()

        // The full-screen spinner is shown only when nothing is listed; later pages use the footer
        // progress layout shown by the scroll listener.
        if (list == null || list!!.size == 0) {
            binding.swipeRefresh.isRefreshing = true
        }

        // Missing or zero coordinates fall back to the stored ones, which may still be "0.0".
        if (TextUtils.isEmpty(user_lat) || "0.0" == user_lat) {
            user_lat = preferenceStore.flat.toString()
        }
        if (TextUtils.isEmpty(user_log) || "0.0" == user_log) {
            user_log = preferenceStore.flng.toString()
        }
        // Example: a stored list ["35","50"] gives radius "35"; null or empty gives "20".
        val distance = preferenceStore.getFdistance()
        if (distance == null || distance.isEmpty()) {
            radius = "20"
        } else {
            radius = distance[0]
        }


        val obj: JSONObject = JsonRequestMaker.searchServiceUsingFilter(
            preferenceStore.id, preferenceStore.sessionId,
            preferenceStore.fservices, preferenceStore.search, preferenceStore.searchServiceProvider, "0",
            user_lat, user_log, page_no, radius,
            preferenceStore.fstartprice, preferenceStore.fendprice, sortBy, sortType,
            preferenceStore.fcategories, preferenceStore.fweightId
        )

        // The builder is reset before method, URL and body are set, so no settings are carried
        // over from an earlier use.
        requestUtil.reset()
        val reqData = requestUtil.builder()
        reqData.setMethod(Request.Method.POST)
        reqData.setUrl(AndroidUtilities.Service_URL)
        reqData.setDataString(obj.toString())
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                try {
                    // The payload must sit under "response"; a missing key throws, and the catch
                    // still calls runCommon so the indicators are cleared.
                    val jsonResponse = JSONObject(response).getJSONObject("response")
                    // Called before the code check, so loading indicators and isExecuting are
                    // cleared for every parsed reply, success or not.
                    this.runCommon()

                    if (jsonResponse.getInt("code") == 200) {

                        // Stored before parsing so the scroll listener knows which page to request
                        // next.
                        next_pagination = jsonResponse.getInt("next_pagination")
                        // Deserialization runs on a new thread, so onParseSuccess runs off the UI
                        // thread and posts its view changes back through runOnUiThread.
                        Thread {
                            onParseSuccess(
                                requestUtil.deserialize(
                                    jsonResponse.toString(),
                                    Array<SearchService>::class.java,
                                    "result"
                                )
                            )
                        }.start()
                    } else {
                        binding.swipeRefresh.isRefreshing = false
                        // The empty view is shown only for a first page with nothing listed; a
                        // non-200 reply on a later page just stops loading.
                        if (page_no == 1) {

                            if (list == null || list!!.size == 0) {
                                binding.noRecordLayout.visibility = View.VISIBLE

                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    this.runCommon()
                }

            }

            override fun onParseSuccess(deserializeObject: Any?) {
                super.onParseSuccess(deserializeObject)
                try {

                    val searchServices: Array<SearchService> = deserializeObject as Array<SearchService>
                    val myservicesList = searchServices.toList();

                    // Example: page 1 with 10 items sets a new list of 10; page 2 with 10 more
                    // appends to give 20, and the adapter receives all 20. The append asserts an
                    // earlier page created the list.
                    if (page_no == 1) {
                        list = ArrayList(myservicesList)
                    } else {

                        list!!.addAll(myservicesList)
                    }

                    activity.runOnUiThread(Runnable {
                        if (list != null) {

                            // The empty view is shown only on page 1 with an empty result;
                            // otherwise it is hidden and the whole list is pushed to the adapter.
                            if (page_no == 1 && (list == null || list!!.size == 0)) {


                                binding.noRecordLayout.visibility = View.VISIBLE
                            } else {


                                binding.noRecordLayout.visibility = View.GONE
                                servicesListAdapter!!.setData(list!!, ids)
                            }

                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Shared reset of isExecuting, the refresh spinner and the footer. It is run from
            // success, parse errors, first-page failures and connection failures, always on the UI
            // thread.
            override fun runCommon() {
                super.runCommon()
                try {
                    activity.runOnUiThread {
                        isExecuting = false
                        binding.swipeRefresh.isRefreshing = false
                        binding.progressBarLoadingLayout.visibility = View.GONE
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                try {
                    activity.runOnUiThread(Runnable {
                        // A later page that fails keeps the footer visible with a reload button
                        // instead of the spinner. page_no already holds the failed page, so a
                        // reload asks for that same page again.
                        if (page_no > 1) {

                            isExecuting = false
                            binding.swipeRefresh.isRefreshing = false
                            binding.progressBarLoadingLayout.visibility = View.VISIBLE
                            binding.progressBarLoading.visibility = View.GONE
                            binding.reloadButton.visibility = View.VISIBLE
                            binding.reloadButton.setOnClickListener {
                                binding.progressBarLoadingLayout.visibility = View.VISIBLE
                                binding.reloadButton.visibility = View.GONE
                                binding.progressBarLoading.visibility = View.VISIBLE
                                apiForSearchService(id)
                            }

                        } else {
                            // A first-page failure only clears the loading state; the list and
                            // empty view stay as they were.
                            this.runCommon()

                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun connectionFailed() {
                super.connectionFailed()

                // A connection failure only clears the loading state and shows no reload button.
                this.runCommon()


            }
        })
        requestUtil.sendRequest()
    }


    private fun getDataFromBundle() {
        val args = arguments
        if (args != null) {
            // Expects a serializable "list" and an int "page_no"; a missing "page_no" reads as 0.
            list = args.getSerializable("list") as ArrayList<SearchService>?
            page_no = args.getInt("page_no")

        }
    }

    private fun initView() {


        binding.llServerErrorView.ibRetry.setOnClickListener(this)
        binding.map.setOnClickListener(this)

        var layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        if (servicesListAdapter == null) {
            // The adapter outlives view recreation, so results loaded earlier are shown again at
            // once.
            servicesListAdapter = ServicesListAdapter(activity)
        }
        binding.recyclerView.adapter = servicesListAdapter
        if (list != null) {
            servicesListAdapter!!.setData(list!!, ids)
        }

        servicesListAdapter!!.setItemClickListener(object : ServicesListAdapter.ItemClickListener {
            override fun onItemClickListener(bean: SearchService) {
                openDetailScreen(bean)
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with 10 rows, position 9 fully visible equals size - 1. If nothing is
                // executing and 9 >= 4, next_pagination 2 becomes page_no and page 2 is loaded;
                // with next_pagination 0 the listener returns before showing the footer.
                val pastVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition()

                if (pastVisibleItems == servicesListAdapter!!.dataList!!.size - 1) {
                    if (!isExecuting && pastVisibleItems >= MIN_ROWS - 1) {

                        //Load new items
                        if (next_pagination > 0) {
                            page_no = next_pagination
                        } else {
                            return
                        }
                        binding.progressBarLoadingLayout.visibility = View.VISIBLE

                        // Page loads start only when no notification-driven search is pending and
                        // a position is known; otherwise a location fix is requested.
                        if (!isFromEvent) {
                            if (!TextUtils.isEmpty(user_lat) && "0.0" != user_lat) {
                                isExecuting = true
                                apiForSearchService(ids)
                            } else
                                getCurrentLocation()

                        }
                    }
                }
            }
        })

        // Pull-to-refresh restarts at page 1, so the reply replaces the list instead of appending.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = true
            page_no = 1
            apiForSearchService(ids)

        }
        binding.sort.setOnClickListener(this)


    }


    /**
     * @param searchService
     * open detail screen
     */
    private fun openDetailScreen(searchService: SearchService) {

        // login_type "S" and the types "B" and "BT" open the same preview with a different first
        // argument; any other type opens nothing. user_detals is asserted non-null.
        if ("S" == searchService.user_detals!!.login_type) {
            activity.replaceFragment(
                ProfilePreviewFragment.newInstance(
                    false,
                    null,
                    searchService.user_detals!!.user_id,
                    true
                )
            )
        } else if ("B" == searchService.user_detals!!.login_type || "BT" == searchService.user_detals!!.login_type) {
            activity.replaceFragment(
                ProfilePreviewFragment.newInstance(
                    true,
                    null,
                    searchService.user_detals!!.user_id,
                    true
                )
            )
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Retry repeats the search with the current page_no, which is not reset.
            R.id.ibRetry -> apiForSearchService(ids)
            R.id.sort -> openDialog()
        }
    }

    /**
     * Shows a sort chooser anchored to the bottom of the screen. Each option sets sortBy and
     * sortType, closes the dialog, and re-runs the search from page 1.
     */
    private fun openDialog() {

        try {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_sort, null)
            val binding = DialogLayoutSortBinding.bind(view)
            val builder = AlertDialog.Builder(activity)
            builder.setView(view)
            builder.setCancelable(true)
            val dialog = builder.create()
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val wmlp = dialog.window.attributes
            dialog.setCanceledOnTouchOutside(true)
            wmlp.gravity = Gravity.BOTTOM
            // Clears only the dim-behind bit by ANDing with its inverse, so the list stays
            // undimmed behind the dialog.
            wmlp.flags = wmlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            dialog.window.attributes = wmlp

            wmlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wmlp.x = 0
            wmlp.y = 0
            dialog.show()

            // The options map as follows: distance ascending, rating descending, amount ascending,
            // and amount descending.
            binding.flSortbydistance.setOnClickListener {
                sortBy = "distance"
                sortType = "asc"
                dialog.dismiss()
                page_no = 1
                apiForSearchService(ids)
            }

            binding.flSortbyRating.setOnClickListener {
                sortBy = "rating"
                sortType = "desc"
                dialog.dismiss()
                page_no = 1
                apiForSearchService(ids)
            }


            binding.flSortbylowtohihgprice.setOnClickListener {
                sortBy = "amount"
                sortType = "asc"
                dialog.dismiss()
                page_no = 1
                apiForSearchService(ids)
            }


            binding.flSortbyhightolowprice.setOnClickListener {
                sortBy = "amount"
                sortType = "desc"
                dialog.dismiss()
                page_no = 1
                apiForSearchService(ids)
            }

            binding.flClose.setOnClickListener { dialog.dismiss() }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * @param id
     * @param args
     * this is used when get event
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        // A notification that arrives while the view is gone (another screen is open) already
        // searches, so the rebuilt view does not search again; with the view shown, paging goes on.
        isFromEvent = view == null
        // Both notifications are handled the same way: the list is cleared, paging restarts at 1,
        // coordinates are reread from preferences, and a new search is sent.
        if (id == NotificationCenter.selectedAddress) {
            if (list != null) {
                list!!.clear()
            }
            page_no = 1
            user_lat = preferenceStore.flat.toString()
            user_log = preferenceStore.flng.toString()
            apiForSearchService(ids)

        } else if (id == NotificationCenter.filterData) {
            if (list != null) {
                list!!.clear()
            }
            page_no = 1
            user_lat = preferenceStore.flat.toString()
            user_log = preferenceStore.flng.toString()
            apiForSearchService(ids)
        }

    }

    /**
     * Resolves the fix to an address, then stores coordinates and address and resets the stored
     * filters to fixed defaults. These are weights "1" to "4", category "1", prices "1" to "100"
     * and distance "20". It then searches after 500 ms, reading these values back from
     * preferenceStore.
     */
    override fun onLocationReceived(location: Location) {
        val point = LocationData()
        point.lat = location.latitude.toString()
        point.logn = location.longitude.toString()
        easyLocationDelegate!!.getLocationAdrres(location,  object : EasyLocationDelegate1.AddressListener {
            override fun onAddressRecieved(receivedAddress: String)
            {
                point.address = receivedAddress
                // Preferences are written before the search is scheduled because
                // apiForSearchService reads coordinates and filters from preferenceStore, not from
                // point.
                preferenceStore.setFlat(point.lat)
                preferenceStore.setFlng(point.logn)
                preferenceStore.setFLocation(point.address)
                address = preferenceStore.getFLocation()
                page_no = 1
                val weightId = java.util.ArrayList<String>()
                weightId.add("1")
                weightId.add("2")
                weightId.add("3")
                weightId.add("4")
                preferenceStore.fweightId=weightId
                val categories = java.util.ArrayList<String>()
                categories.add("1")
                preferenceStore.fcategories=categories
                preferenceStore.setFstartprice("1")
                preferenceStore.setFendprice("100")
                val arrayListDistance = java.util.ArrayList<String>()
                arrayListDistance.add("20")
                preferenceStore.setFdistance(arrayListDistance)
                // The toolbar title shows the new address only while this fragment is the current
                // one and the address is not empty.
                if (activity.getCurrentFragment() is ServicesListFragment) {
                    if (!TextUtils.isEmpty(preferenceStore.getFLocation())) {
                        toolbarTitle.text = preferenceStore.getFLocation()
                    }
                }
                val handler = Handler()
                handler.postDelayed({
                    if (list == null) {
                        page_no = 1
                    }
                    apiForSearchService(ids)

                }, 500)
            }

    })

    }

    /**
     * Each call creates a new delegate and asks for a single fix at balanced power with 5 s
     * intervals. It falls back to the last known location after 3000 ms, and the result arrives in
     * onLocationReceived.
     */
    private fun getCurrentLocation() {

        easyLocationDelegate = EasyLocationDelegate1(activity, this)
        easyLocationDelegate!!.onCreate()

        //User defined Location Request
        val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(5000)

        //Build Location request using builder pattern
        val easyLocationRequest = EasyLocationRequestBuilder()
            .setLocationRequest(locationRequest)
            .setFallBackToLastLocationTime(3000)
            .build()

        easyLocationDelegate!!.requestSingleLocationFix(easyLocationRequest)
    }

    /**
     * The provider and permission callbacks do nothing; in this class, the location path starts a
     * search only from onLocationReceived.
     */
    override fun onLocationProviderEnabled() {

    }

    override fun onLocationProviderDisabled() {

    }

    override fun onLocationPermissionGranted() {

    }

    override fun onLocationPermissionDenied() {

    }
}
