/*
 * Shows a date's jobs or, when fromService is set, a date's services in a RecyclerView, loaded by
 * a POST request. onViewCreated reads the "date" argument, starts the matching loader, and then
 * wires the views in initView. Swipe-to-refresh and two NotificationCenter ids rerun the same
 * loader with the stored date. Both loaders share one RequestUtil, turn the response's "result"
 * array into `list`, and hand it to the adapter on the UI thread through setListToAdapter.
 * Failures hide the spinners and show the server-error layout, and tapping a row opens a
 * JobListFragment with that row's booking id and status.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentMyJobListBinding
import com.telvavan.pawpular.kotlin.ui.adapter.JobListAdapter
import com.telvavan.pawpular.model.JobListModel
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import java.util.ArrayList

import org.json.JSONObject

/**
 * Observes NotificationCenter from onCreate until onDestroy, which outlasts the view, so the
 * handlers it triggers null-check the views they touch.
 */
class MyJobListFragment : BaseFragment(), View.OnClickListener, NotificationCenter.NotificationCenterDelegate {
    companion object{
        /**
         * The flag is set on the instance and kept across recreation through the saved state, not
         * the arguments. Callers must still set arguments holding a "date" string before the view
         * is created.
         */
        fun newInstance(fromService: Boolean): MyJobListFragment {
            val fragment = MyJobListFragment()
            val args = Bundle()
            fragment.fromService = fromService
            return fragment
        }
    }

    /**
     * Shared by loadJobList and loadServicelist; each call resets it and sets its own delegate
     * before sending.
     */
    internal val mRequestUtil = RequestUtil()
    /**
     * Set true just before a request is sent. It goes back to false on a 200 response, in
     * setListToAdapter, and when building the request throws.
     */
    internal var isLoadingMore: Boolean = false
    internal var recyclerView: RecyclerView? = null
    /**
     * Rows from the last successful response. Item clicks index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    internal var list: ArrayList<JobListModel>? = null
    internal var progressBar: ProgressBar? = null
    internal var llServerError: LinearLayout? = null
    /**
     * Set when a response has no "code" field and cleared by swipe-to-refresh.
     */
    internal var isEnd: Boolean = false
    /**
     * Set by swipe-to-refresh. The next success callback clears it and empties `list` before
     * parsing, so a refresh drops the old rows even when the new response is not a 200.
     */
    internal var isRefreshing: Boolean = false
    internal var swipeRefresh: SwipeRefreshLayout? = null
    internal var noRecordLayout: TextView? = null
    private var jobListAdapter: JobListAdapter? = null
    private var ibRetry: ImageButton? = null
    /**
     * Chooses services over jobs for the toolbar title, the loader, the adapter mode and the
     * detail screen. It is nullable, so reads use !! and saving maps null to false.
     */
    private var fromService :Boolean? = false
    /**
     * Assigned in onCreateView, and reading it earlier throws. The views below are looked up with
     * findViewById rather than through it.
     */
    lateinit var binding: FragmentMyJobListBinding
    /**
     * Read from the arguments in onViewCreated and reused by refresh and notifications; it is null
     * if the "date" key is absent.
     */
    var date: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Saved state restores the flag that newInstance set, since a recreated fragment is
            // built with the field at its default false.
            fromService = savedInstanceState.getBoolean("fromService", false)
        }
        // Registered here and removed in onDestroy, so notifications can arrive while no view
        // exists.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshTeamMembers)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshList)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // `== true` turns a null flag into false.
        outState.putBoolean("fromService", fromService == true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Runs before inflation and reads fromService, which onCreate has already restored.
        setToolBar()
        binding =
            FragmentMyJobListBinding.bind(inflater.inflate(R.layout.fragment_my_job_list, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = this.arguments
        // Throws if the fragment has no arguments; a missing "date" key just yields null.
        date = arg!!.getString("date")
        // The load starts before initView looks up the views and creates the adapter. A callback
        // handled before then would find them null and skip its UI updates.
        if (fromService!!) {
            loadServicelist(date)
        } else {
            loadJobList(date)
        }
        initView(view)
    }

    override fun onClick(v: View) {

    }

    /**
     * Both notification ids refetch the list matching fromService with the date read when the
     * view was created.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        if (id == NotificationCenter.refreshTeamMembers) {
            if (fromService!!) loadServicelist(date) else loadJobList(date)
        } else if (id == NotificationCenter.refreshList) {
            if (fromService!!) loadServicelist(date) else loadJobList(date)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshTeamMembers)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshList)
    }

    private fun setToolBar() {
        // Hides the bottom navigation, shows the back button and the title, picks the title text
        // from fromService, and then posts refreshJobList.
        hideToolbarChildren()
        if (botNavigation != null) {
            botNavigation.setVisibility(View.GONE)
        }
        backBtn.setVisibility(View.VISIBLE)
        toolbarTitle.setVisibility(View.VISIBLE)
        if (fromService!!) {
            toolbarTitle.setText(resources.getText(R.string.my_services))
        } else {
            toolbarTitle.setText(resources.getText(R.string.my_jobs))
        }

        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshJobList)
    }

    private fun initView(view: View) {
        noRecordLayout = view.findViewById<View>(R.id.noRecordLayout) as TextView?
        progressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar?
        llServerError = view.findViewById<View>(R.id.llServerError) as LinearLayout?
        ibRetry = view.findViewById<View>(R.id.ibRetry) as ImageButton?
        if (ibRetry != null) {
            ibRetry!!.setOnClickListener(this)
        }


        swipeRefresh = view.findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout?
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            recyclerView!!.setHasFixedSize(true)
        }
        val layoutManager = LinearLayoutManager(getActivity())
        if (recyclerView != null) {
            recyclerView!!.setLayoutManager(layoutManager)
        }
        // The adapter is created only while the field is null, so it survives view recreation and
        // is attached to each new RecyclerView.
        if (jobListAdapter == null) {
            jobListAdapter = JobListAdapter(activity)
        }
        recyclerView?.setAdapter(jobListAdapter)

        // Both branches pass the row's booking id and status as "bookingId" and "status". They
        // differ only in how the detail fragment is built: newInstance(true, false) for services,
        // the plain constructor for jobs.
        jobListAdapter!!.setItemClickListener(object : JobListAdapter.ItemClickListener {
                override fun onItemClickListener(position: Int) {
                    if (fromService!!) {
                        val mBooking_id = list!![position].getSBId()
                        val  servicestatus = list!![position].getServicesStatus()
                        val jobListFragment: JobListFragment = JobListFragment.newInstance(true,false)
                        val bundle = Bundle()
                        bundle.putString("bookingId", mBooking_id)
                        bundle.putString("status",  servicestatus)
                        jobListFragment.arguments = bundle
                        activity.replaceFragment(jobListFragment)
                    } else{
                        val mBooking_id = list!![position].getSBId()
                        val  servicestatus = list!![position].getServicesStatus()
                        val jobListFragment = JobListFragment()
                        val bundle = Bundle()
                        bundle.putString("bookingId", mBooking_id)
                        bundle.putString("status",  servicestatus)
                        jobListFragment.arguments = bundle
                        activity.replaceFragment(jobListFragment)
                    }
                }
            })

        if (swipeRefresh != null) {
            swipeRefresh!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // isRefreshing makes the next success callback clear the old rows before
                    // parsing, and isEnd is cleared.
                    isRefreshing = true
                    isEnd = false
                    if (fromService!!) {
                        loadServicelist(date)
                    } else {
                        loadJobList(date)
                    }
                }
            })
        }
    }

    /**
     * Builds the job-list request from preference store values and date1, then POSTs it. All
     * response handling happens in the delegate.
     */
    fun loadJobList(date1: String?) {
        try {
            // onRequestSuccess, onRequestFailed and connectionFailed each stop this dialog.
            AndroidUtilities.startProgressDialog(activity)
            val businessId = preferenceStore.getBusinessId()
            val login_is = preferenceStore.getLogin_is()
            val brdId = preferenceStore.getBrdId()
            val sessionId = preferenceStore.getSessionId()
            val jsonRequest = JsonRequestMaker.manangeJobList(date1,businessId,login_is,brdId,sessionId,preferenceStore.getId())
            // Reset runs before this call's builder and delegate are set on the shared
            // RequestUtil.
            mRequestUtil.reset()
            val builder = mRequestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl("https://apiuser.petcare.example/api/v3/grooming/getResponse")
            builder.setDataString(jsonRequest.toString())
            mRequestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        // The old rows are cleared and redrawn before the response is checked,
                        // whatever its code turns out to be.
                        if (isRefreshing) {
                            isRefreshing = false
                            if (list != null) {
                                list!!.clear()
                                activity.runOnUiThread(Runnable { jobListAdapter?.notifyDataSetChanged() })
                            }
                        }
                        // Expects {"response":{"code":…,"result":[…]}}. A code of 200 with a
                        // two-element result gives a two-row list. A code of 500 only runs
                        // runCommon and keeps `list`. A "response" without "code" runs runCommon
                        // and sets isEnd. A missing "response" key throws a JSONException and
                        // lands in the catch.
                        val jobject = JSONObject(response)
                        val rootObj = jobject.getJSONObject("response")
                        if (rootObj.has("code")) {
                            if (rootObj.getInt("code") == 200) {
                                isLoadingMore = false
                                if (llServerError != null) {
                                    llServerError!!.setVisibility(View.GONE)
                                }
                                if (recyclerView != null) {
                                    recyclerView!!.setVisibility(View.VISIBLE)
                                }
                                if (noRecordLayout != null) {
                                    noRecordLayout!!.setVisibility(View.GONE)
                                }
                                val data = mRequestUtil.deserialize(rootObj.toString(),
                                        Array<JobListModel>::class.java,
                                        "result")
                                // A null "result" leaves the list unchanged. An empty array
                                // replaces `list` and is handed to the adapter like any other
                                // result.
                                if (data != null) {
                                    val listt: List<JobListModel> = listOf(*data)
                                    // A fresh ArrayList replaces `list` rather than being appended
                                    // to, so each load shows only its own rows.
                                    list = ArrayList(listt)
                                    // The adapter is updated on the UI thread. The closure rereads
                                    // `list` when it runs, not when it is posted.
                                    activity.runOnUiThread(Runnable {
                                        if (list != null) {
                                            setListToAdapter(list!!, false)
                                        }
                                    })
                                }
                            } else {
                                runCommon()
                            }
                        } else {
                            runCommon()
                            isEnd = true
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }
                }

                // Cleanup shared by the outcomes below: it hides the error layout and the progress
                // bar and stops the swipe spinner. It does not stop the progress dialog, which
                // each override stops separately.
                override fun runCommon() {
                    super.runCommon()
                    if (llServerError != null) {
                        llServerError!!.setVisibility(View.GONE)
                    }
                    if (progressBar != null) {
                        progressBar!!.setVisibility(View.GONE)
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh!!.setRefreshing(false)
                    }
                }

                // runCommon hides the error layout, so showServerError must come after it for the
                // layout to end up visible.
                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    runCommon()
                    showServerError()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    runCommon()
                    showServerError()
                }
            })
            // Set after the delegate is attached and before sending.
            isLoadingMore = true
            mRequestUtil.sendRequest()
        } catch (exception: Exception) {
            // Only exceptions from building or sending the request land here; parsing errors are
            // caught inside onRequestSuccess.
            isLoadingMore = false
            isRefreshing = false
        }
    }

    /**
     * Same flow as loadJobList, but the request comes from JsonRequestMaker.viewServicebydate,
     * whose argument order differs, and setListToAdapter receives true.
     */
    fun loadServicelist(date1: String?) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val customerId = preferenceStore.getId()
            val sessionId = preferenceStore.getSessionId()
            val businessId = preferenceStore.getBusinessId()
            val login_is = preferenceStore.getLogin_is()
            val jsonRequest = JsonRequestMaker.viewServicebydate(customerId,sessionId,businessId,login_is,date1,preferenceStore.getBrdId())
            mRequestUtil.reset()
            val builder = mRequestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl("https://apiuser.petcare.example/api/v3/grooming/getResponse")
            builder.setDataString(jsonRequest.toString())
            mRequestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        if (isRefreshing) {
                            isRefreshing = false
                            if (list != null) {
                                list!!.clear()
                                activity.runOnUiThread(Runnable { jobListAdapter?.notifyDataSetChanged() })
                            }
                        }
                        val jobject = JSONObject(response)
                        val rootObj = jobject.getJSONObject("response")
                        if (rootObj.has("code")) {
                            if (rootObj.getInt("code") == 200) {
                                isLoadingMore = false
                                if (llServerError != null) {
                                    llServerError!!.setVisibility(View.GONE)
                                }
                                if (recyclerView != null) {
                                    recyclerView!!.setVisibility(View.VISIBLE)
                                }
                                if (noRecordLayout != null) {
                                    noRecordLayout!!.setVisibility(View.GONE)
                                }
                                val data = mRequestUtil.deserialize(rootObj.toString(),
                                        Array<JobListModel>::class.java,
                                        "result")
                                if (data != null) {
                                    val listt: List<JobListModel> = listOf(*data)
                                    list = ArrayList(listt)
                                    activity.runOnUiThread(Runnable {
                                        if (list != null) {
                                            // Passing true here is the only difference from
                                            // loadJobList's success path.
                                            setListToAdapter(list!!, true)
                                        }
                                    })
                                }
                            } else {
                                runCommon()
                            }
                        } else {
                            runCommon()
                            isEnd = true
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }
                }

                override fun runCommon() {
                    super.runCommon()
                    if (llServerError != null) {
                        llServerError!!.setVisibility(View.GONE)
                    }
                    if (progressBar != null) {
                        progressBar!!.setVisibility(View.GONE)
                    }
                    if (swipeRefresh != null) {
                        swipeRefresh!!.setRefreshing(false)
                    }
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    runCommon()
                    showServerError()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    runCommon()
                    showServerError()
                }
            })
            isLoadingMore = true
            mRequestUtil.sendRequest()
        } catch (exception: Exception) {
            isLoadingMore = false
            isRefreshing = false
        }
    }



    /**
     * Shows the retry layout and hides the empty-state text. It leaves the RecyclerView's
     * visibility and `list` untouched.
     */
    internal fun showServerError() {
        if (llServerError != null) {
            llServerError?.setVisibility(View.VISIBLE)
        }
        if (noRecordLayout != null) {
            noRecordLayout!!.setVisibility(View.GONE)
        }
    }

    /**
     * The fromService parameter shadows the field; callers pass false for jobs and true for
     * services. It must run on the UI thread, which both loaders ensure through runOnUiThread. It
     * clears isLoadingMore and the loading indicators, then hands the list to the adapter and
     * redraws.
     */
    internal fun setListToAdapter(list: ArrayList<JobListModel>, fromService: Boolean) {
        if (noRecordLayout != null) {
            noRecordLayout!!.setVisibility(View.GONE)
        }
        if (swipeRefresh != null) {
            swipeRefresh?.setRefreshing(false)
        }
        if (progressBar != null) {
            progressBar!!.setVisibility(View.GONE)
        }
        isLoadingMore = false
        jobListAdapter?.setData(list,fromService)
        jobListAdapter?.notifyDataSetChanged()
    }

}
