/*
 * Shows a month calendar of bookings, either jobs or services, and sends day taps to a list
 * screen. When the view is created, the fragment POSTs a request for the current "yyyy-MM" month.
 * It turns the "result" array into a map from booking date to usernames and gives that map to the
 * CalendarView. The calendar's setEvents callback repeats the request for other months, and a
 * refreshJobList notification repeats it for the current month. The fromServices flag picks the
 * request body and the list screen opened on a tap, while fromDashboard picks the toolbar layout.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.calendarview.CalendarView
import com.telvavan.pawpular.databinding.MyJobsFragmentBinding
import com.telvavan.pawpular.model.CalenderModel
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.ServicesOptionsAdapter
import com.telvavan.pawpular.ui.fragments.services.ServiceProviderBookingListFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.LinkedHashMap

/**
 * Also serves as a NotificationCenter delegate, so didReceivedNotification can reload the calendar
 * from outside this screen.
 */
class MyJobsFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    lateinit var binding: MyJobsFragmentBinding
    private var calView: CalendarView? = null
    private var events: LinkedHashMap<String, Int>? = null
    /**
     * Holds the last parsed "result" list and is replaced on each successful response from either
     * request.
     */
    private var mList2: List<CalenderModel>? = null
    private var servicesIOptionsAdapter: ServicesOptionsAdapter? = null
    /**
     * Set to "yyyy-MM" in onCreate, but onDayClick overwrites it with "yyyy-MM-dd". todayDate is
     * computed before that, so it keeps the month form.
     */
    var dateFormat: SimpleDateFormat? = null
    var todayDate:String?=null


    /**
     * Nullable but always read with !!. It starts false and is set by newInstance or restored from
     * arguments in onCreate.
     */
    private var fromDashboard: Boolean? = false
    private var fromServices: Boolean? = false

    companion object {
        /**
         * Writes the flags both to fields and to arguments, so onCreate can restore them if the
         * fragment is recreated without this factory.
         */
        fun newInstance(fromDashboard: Boolean, fromServices: Boolean): MyJobsFragment {
            val fragment = MyJobsFragment()
            fragment.fromDashboard = fromDashboard
            fragment.fromServices = fromServices
            val args = Bundle()
            args.putBoolean("fromDashboard", fromDashboard)
            args.putBoolean("fromServices", fromServices)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation and reads the flags, which onCreate has already restored because
        // onCreate precedes onCreateView.
        setToolBar()
        binding = MyJobsFragmentBinding.bind(inflater.inflate(R.layout.my_jobs_fragment, container, false))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The current field value is the fallback, so a missing key keeps whatever newInstance
            // set, or false.
            fromDashboard = it.getBoolean("fromDashboard", fromDashboard!!)
            fromServices = it.getBoolean("fromServices", fromServices!!)
        }
        dateFormat = SimpleDateFormat("yyyy-MM")
        val date = Date()
        // Formatted once, so every later refresh through todayDate reloads the month in which the
        // fragment was created.
        todayDate=dateFormat?.format(date)
        Log.d("Month",dateFormat?.format(date))
    }


    private fun setToolBar() {
        // Dashboard mode shows a back button and a title of my_services or my_appointments.
        // Otherwise the bottom navigation is shown with item 3 selected and the title is my_jobs.
        // In both branches, exceptions are printed and not rethrown.
        if (fromDashboard!!) {
            try {
                hideToolbarChildren()
                toolbarTitle.text =
                    if (fromServices!!) toolbarTitle.resources.getText(R.string.my_services) else toolbarTitle.resources.getText(R.string.my_appointments)
                toolbarTitle.visibility = View.VISIBLE
                backBtn.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                botNavigation.visibility = View.VISIBLE
                // Index 3 is used for the selection, the icon tint and the text tint, so all three
                // must change together.
                val selectedItem = 3
                botNavigation.currentItem = selectedItem
                botNavigation.setIconTintList(
                    selectedItem,
                    botNavigation.resources.getColorStateList(R.color.blue)
                )
                botNavigation.setTextTintList(
                    selectedItem,
                    botNavigation.resources.getColorStateList(R.color.blue)
                )


                toolbar.visibility = View.VISIBLE
                hideToolbarChildren()
                toolbarTitle.text = toolbarTitle.resources.getText(R.string.my_jobs)
                toolbarTitle.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The first load uses todayDate, so the calendar opens on the month in which onCreate ran.
        if (fromServices!!) {
            servicesOnCalendar(todayDate)
        } else {
            jobsOnCalender(todayDate)
        }

        val imgs = resources.obtainTypedArray(R.array.serviceIconArray)
        // The adapter is kept in a field and built only once, so a recreated view reuses the same
        // adapter and its state.
        if (servicesIOptionsAdapter == null) {
            servicesIOptionsAdapter = ServicesOptionsAdapter(activity, imgs)
        }
        servicesIOptionsAdapter?.setToSetBadges(true)
        binding.recyclerView.adapter = servicesIOptionsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        servicesIOptionsAdapter?.setItemClickListener(object : ServicesOptionsAdapter.ItemClickListener {
            override fun onItemClickListener(name: String) {
                val fragment = ServiceProviderBookingListFragment.newInstance(name)
                // The tapped option's name is the only argument passed to the booking list screen.
                activity.replaceFragment(fragment)
            }
        })
        events = makeEvent()
        // A new CalendarView is built on each onViewCreated and added to the calendarView
        // FrameLayout at the end of this method.
        calView = CalendarView(activity!!)
        calView!!.setEventHandler(object : CalendarView.EventHandler {
            override fun onDayClick(date: Date?) {
               // Replaces the shared dateFormat with a day-level pattern. The selected day reaches
               // MyJobListFragment as the "date" string, in "yyyy-MM-dd" form.
               dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val itemSelectDate=dateFormat?.format(date)
                val bundle = Bundle()
                bundle.putString("date", itemSelectDate)
                // Services mode builds the list through newInstance(true), and jobs mode uses the
                // plain constructor. In both modes, the date bundle is set as arguments after
                // construction.
                if (fromServices!!) {
                    val fragment = MyJobListFragment.newInstance(true)
                    fragment.arguments = bundle
                    activity.replaceFragment(fragment)
                } else {
                    val fragment = MyJobListFragment()
                    fragment.arguments = bundle
                    activity.replaceFragment(fragment)
                }
            }

            override fun onDayLongPress(date: Date?) {
            }

            // Only shows the received string as a toast.
            override fun setOnNext(date: String?) {
                AndroidUtilities.showToast(date.toString())
            }

            // The calendar sends the month it needs as a string, and the matching request reloads
            // markers for that month.
            override fun setEvents(date: String?) {
                if (fromServices!!) {
                    servicesOnCalendar(date)
                } else {
                    jobsOnCalender(date)
                }

            }

        })
        view.findViewById<FrameLayout>(R.id.calendarView).addView(calView)
    }

    private fun makeEvent(): LinkedHashMap<String, Int> {

        val hashMap = LinkedHashMap<String, Int>()
        hashMap["2019-02-01"] = 1
        return hashMap
    }

    override fun onResume() {
        super.onResume()
        // The badge text is set 300 ms later on the UI thread from preferenceStore.notiBadges.
        AndroidUtilities.runOnUIThread(Runnable {
            msgBadge.text = preferenceStore.notiBadges.toString()
        }, 300)
    }

    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        // Any other notification id is ignored. This reload always targets todayDate, not the
        // month the calendar is showing.
        if (id == NotificationCenter.refreshJobList) {
            if (fromServices!!) {
                servicesOnCalendar(todayDate)
            } else {
                jobsOnCalender(todayDate)
            }

        }
    }

    /**
     * The request body combines the date with businessId, login_is and brdId from preferenceStore.
     * The JSON is built once for the log and again for the body.
     */
    private fun jobsOnCalender(date: String?) {
        val requestJson = JsonRequestMaker.getJobsOnCalender(
            date,
            preferenceStore.businessId,
            preferenceStore.login_is,
            preferenceStore.brdId
        ).toString()
        Log.d("jsonData",requestJson)
        try {
            // In this method, the progress dialog is stopped only at the start of
            // onRequestSuccess.
            AndroidUtilities.startProgressDialog(activity)
            Date()
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val vars = requestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl("https://api.app.example/api/v3/grooming/getResponse")
            vars.setDataString(
                JsonRequestMaker.getJobsOnCalender(
                    date,
                    preferenceStore.businessId,
                    preferenceStore.login_is,
                    preferenceStore.brdId
                ).toString()
            )
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onRequestSuccess(response: String) {
                    AndroidUtilities.stopProgressDialog(activity)
                    try {
                        // A response without a "response" object throws here, so it takes the
                        // catch path to runCommon.
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)["response"].asJsonObject
                         // If "code" is absent, nothing happens: the calendar is not updated and
                         // runCommon is not called.
                         if (jsonObject.has("code")) {
                            val code = jsonObject["code"]
                            if (code.asInt == 200) {
                                // Reads the "result" field of the inner object as an array of
                                // CalenderModel.
                                val repoResponse = requestUtil.deserialize(
                                    jsonObject.toString(),
                                    Array<CalenderModel>::class.java,
                                    "result"
                                )

                                if (repoResponse != null) {
                                    mList2 = ArrayList(Arrays.asList(*repoResponse))
                                    val map =
                                        LinkedHashMap<String, ArrayList<String>>()
                                    // Keys are b_date strings, in response order. If two entries
                                    // share a date, the later entry's usernames replace the
                                    // earlier ones.
                                    for (calenderModel in mList2!!) {
                                        map[calenderModel.b_date.toString()] =
                                            ArrayList(Arrays.asList(*calenderModel.usernames))
                                    }
                                    // Replaces the calendar's markers with this month's map.
                                    calView!!.setSuperEvents(map)
                                }
                            } else
                                 runCommon()
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }

                }

                // Failed requests and lost connections both go to the superclass handler first,
                // then to runCommon.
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
     * Follows the same request and parse flow as jobsOnCalender, but the body is built from the
     * date alone.
     */
    private fun servicesOnCalendar(date: String?) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            Date()
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val vars = requestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl("https://api.app.example/api/v3/grooming/getResponse")
            vars.setDataString(JsonRequestMaker.getServiceOnCalender(date).toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onRequestSuccess(response: String) {

                    AndroidUtilities.stopProgressDialog(activity)
                    try {

                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)["response"].asJsonObject
                        if (jsonObject.has("code")) {
                            val code = jsonObject["code"]
                            if (code.asInt == 200) {
                                val repoResponse = requestUtil.deserialize(
                                    jsonObject.toString(),
                                    Array<CalenderModel>::class.java,
                                    "result"
                                )

                                if (repoResponse != null) {
                                    mList2 = ArrayList(Arrays.asList(*repoResponse))
                                    val map =
                                        LinkedHashMap<String, ArrayList<String>>()
                                    // Same as the jobs request: keyed by b_date, and a repeated
                                    // date keeps only its last usernames.
                                    for (calenderModel in mList2!!) {
                                        map.put(
                                            calenderModel.b_date.toString(),
                                            ArrayList(Arrays.asList(*calenderModel.usernames))
                                        )
                                    }
                                    calView!!.setSuperEvents(map)
                                }
                            } else
                                runCommon()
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

                // Adds nothing beyond the superclass behaviour, because parsing is done directly
                // in onRequestSuccess.
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
