/*
 * Shows a business's grooming team as a paged list and lets the owner remove, activate, deactivate
 * or re-notify members through confirmation dialogs. getTeamMembers fetches each page,
 * deserializes the response on a background thread and hands the rows to GroomerTeamAdapter on the
 * UI thread. Loading restarts from page 1 in onResume, on swipe-to-refresh and on a
 * refreshTeamMembers notification, while onScrollChange asks for the next page when the last row
 * is fully visible. requestCount, isExecuting, list and pos are the state these paths share, and
 * onViewCreated must run before onResume, because onResume uses the adapter that onViewCreated
 * creates.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentGroomerTeamBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerTeamMemberData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomerTeamAdapter
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.AssignRoleFragment
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.SearchUserFragment
import com.telvavan.pawpular.ui.widget.AlertMessageDialog
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import java.util.ArrayList

import org.json.JSONObject

/**
 * Registers as a NotificationCenter observer, so other screens can force a reload, and as the
 * RecyclerView's scroll listener that drives paging.
 */
class GroomerTeamFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, View.OnScrollChangeListener {

    /**
     * Page number the next getData call will send; getData increments it after each request, so
     * after a reset to 1 the pages run 1, 2, 3.
     */
    private var requestCount = 1
    var userId: String? = null
    var sessionId: String? = null
    private var mRequestUtil: RequestUtil? = null
    /**
     * Row position of the member waiting for delete confirmation, stored by onDelete because the
     * dialog callback only passes the member data on.
     */
    var pos = 0

    /**
     * Holds the most recently parsed page, not the adapter's full contents; whether it is empty
     * decides if the no-data view is shown.
     */
    var list: ArrayList<GroomerTeamMemberData>? = null

    /**
     * Set by onScrollChange before a page request and cleared on the UI thread by runCommon or by
     * the failure path in getTeamMembers, so a last row that stays fully visible does not start a
     * request on every scroll event.
     */
    private var isExecuting = false

    private var isLoadingMore = false
    private var isRefreshing = false

    companion object {

        @JvmStatic
        fun newInstance(): GroomerTeamFragment {
            return GroomerTeamFragment()
        }
    }

    /**
     * Null until onCreateView binds the layout; every view access below dereferences it with !!
     * and assumes it is set.
     */
    var binding: FragmentGroomerTeamBinding? = null
    /**
     * Created only when null in onViewCreated and kept when the view is rebuilt, so the same
     * adapter instance survives a return from a replaced fragment.
     */
    var adapter: GroomerTeamAdapter? = null

    /**
     * refreshTeamMembers empties the adapter and reloads from page 1; refreshList only shows the
     * empty-state view when nothing has been loaded and never hides it.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        if (id == NotificationCenter.refreshTeamMembers) {
            requestCount = 1
            // Clearing the adapter before getData means rows from earlier pages are not kept
            // beside the reloaded page 1.
            adapter?.clearList()
            getData()

        } else if (id == NotificationCenter.refreshList) {
            if (list == null || list!!.size == 0) {
                binding!!.llNoData.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers added here are removed in onDestroy; the two calls must stay paired so the
        // notification center stops calling this fragment after it is destroyed.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshTeamMembers)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshList)
        // preferenceStore is dereferenced with !!, so a null store throws here before any request
        // can be built.
        userId = preferenceStore!!.id
        sessionId = preferenceStore!!.sessionId
        mRequestUtil = RequestUtil()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Toolbar setup runs before the layout is bound; any failure inside it is printed and
        // swallowed, so inflation still goes ahead.
        setToolBar()
        // Inflate the layout for this fragment
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_groomer_team, container, false))
        return binding!!.root
    }

    /**
     * Sets the tool bar for this screen
     */
    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text = activity!!.resources.getString(R.string.team)
            toolbarTitle.visibility = View.VISIBLE
            addButton.visibility = View.VISIBLE
            addButton.setImageResource(R.drawable.add_team)
            // The toolbar add button, the in-list tvAdd view and the adapter's onAddClick all open
            // the same SearchUserFragment screen.
            addButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    openAddTeamMemberScreen()
                }
            })
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Reusing an existing adapter keeps its rows when the view is recreated, though onResume
        // clears them before it reloads.
        if (adapter == null)
            adapter = GroomerTeamAdapter(activity!!, this)
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.setOnScrollChangeListener(this)
        // The progress dialog opened here is closed by runCommon or onParseSuccess once the page
        // request started from onResume finishes.
        AndroidUtilities.startProgressDialog(activity!!)
        adapter!!.setTeamListener(object :
                GroomerTeamAdapter.Listener {
            override fun onActivateDeactivate(groomerTeamMemberData: GroomerTeamMemberData?, status: String, pos: Int) {


                try {
                    // The row's position goes straight into activateDeactivateTeam when OK is
                    // pressed, unlike delete, which passes it through the pos field.
                    val dialog = AlertMessageDialog(
                            activity!!,
                            object : AlertMessageDialog.OkButtonClickedListener {
                                override fun OkButtonClicked() {
                                    activateDeactivateTeam(groomerTeamMemberData, status, pos)
                                }
                            })
                    dialog.setInstance("", activity!!.resources.getString(R.string.are_you_sure), activity!!.resources.getString(R.string.ok))
                    dialog.show(childFragmentManager, "TAG")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onDelete(groomerTeamMemberData: GroomerTeamMemberData?, status: String, position: Int) {
                // Saved before the dialog opens, so removeTeamMemberFromServer can remove the
                // matching adapter row after the server confirms.
                pos = position
                openPopupToConfirm(groomerTeamMemberData, status)
            }

            override fun onEdit(groomerTeamMemberData: GroomerTeamMemberData?) {
                activity!!.replaceFragment(AssignRoleFragment.newInstance(null,
                        groomerTeamMemberData!!, true, true))
            }

            override fun onAddClick() {
                openAddTeamMemberScreen()
            }

        })
        binding!!.tvAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openAddTeamMemberScreen()
            }
        })
        binding!!.swipeLayout.setOnRefreshListener(object :
                SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                isRefreshing = true
                binding!!.swipeLayout.isRefreshing = true
                // list is null before the first successful parse, so in that case neither list nor
                // adapter is cleared here before the reload.
                if (list != null) {
                    list!!.clear()
                    adapter!!.clearList()
                }
                // Resets requestCount before getData, so the next scroll-triggered load asks for
                // page 2.
                requestCount = 1
                getData()
            }
        })
    }

    /**
     * Uses the current page number and then advances it: with requestCount at 3, page 3 is
     * requested and the counter becomes 4 whether or not the request succeeds.
     */
    private fun getData() {
        getTeamMembers(requestCount)
        requestCount++
    }


    private fun openAddTeamMemberScreen() {
        activity.replaceFragment(SearchUserFragment())
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshTeamMembers)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshList)

    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen empties the adapter and starts again at page 1, so the list
        // shows the server's current team after coming back from a pushed screen.
        requestCount = 1
        adapter!!.clearList()
        getData()
    }

    /**
     * Sends request to the server for getting team members details.
     */
    private fun getTeamMembers(pageN: Int) {

        try {
            // Stops the swipe spinner as soon as the request starts being built; runCommon stops
            // it again when a response or failure arrives.
            binding!!.swipeLayout.isRefreshing = false
            val userId = preferenceStore!!.id
            val groomerId = preferenceStore!!.businessId
            // The request carries the stored user id and businessId, and pageN selects which page
            // the server returns.
            val data = JsonRequestMaker.getTeamMembersJson("requesteduserslist",
                    userId, groomerId, pageN)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val vars = requestUtil.builder()
            vars.setDataString(data.toString())
            vars.setUrl("https://apiuser.groomingapp.example/api/v3/grooming/getResponse")
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)
                    try {
                        // runCommon runs before the body is parsed, so isExecuting is cleared and
                        // the progress dialog closes even when the parsing below throws.
                        runCommon()
                        val jResponse = JSONObject(response).getJSONObject("response")
                        if (jResponse.has("code") && jResponse.getInt("code") == 200) {
                            // Deserialization runs on a plain background thread, so onParseSuccess
                            // is called off the UI thread and posts its view changes with
                            // runOnUiThread.
                            Thread(
                                    Runnable {
                                        val list = requestUtil.deserialize(
                                                jResponse.toString(),
                                                Array<GroomerTeamMemberData>::class.java, "result")
                                        onParseSuccess(list)
                                    }).start()
                        } else {
                            // A non-200 code shows the empty-state view only when no page has been
                            // parsed yet or the last parsed page was empty.
                            binding!!.swipeLayout.isRefreshing = false
                            if (list == null || list!!.size == 0) {
                                binding!!.llNoData.visibility = View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runCommon()
                    }

                }

                override fun onParseSuccess(deserializeObject: Any?) {
                    super.onParseSuccess(deserializeObject)
                    try {
                        val list1 =
                                (deserializeObject as Array<GroomerTeamMemberData>).toList()
                        // tempList is a separate ArrayList from list, so a later list.clear() in
                        // onRefresh does not empty the collection handed to the adapter.
                        val tempList = ArrayList<GroomerTeamMemberData>()
                        list = ArrayList(list1)
                        tempList.addAll(list!!)
                        activity!!.runOnUiThread(object : Runnable {
                            override fun run() {
                                if (list != null) {
                                    // A page with members hides the no-data view and passes them
                                    // to the adapter; a zero-length page shows the no-data view
                                    // instead.
                                    if (list!!.size != 0) {
                                        binding!!.llNoData.visibility = View.GONE
                                        adapter!!.allData(tempList)
                                        adapter!!.notifyDataSetChanged()
                                    } else {
                                        binding!!.llNoData.visibility = View.VISIBLE
                                    }
                                }
                            }
                        })

                        AndroidUtilities.stopProgressDialog(activity!!)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun runCommon() {
                    super.runCommon()
                    try {
                        activity!!.runOnUiThread(object : Runnable {
                            override fun run() {
                                // Clearing isExecuting here is what lets onScrollChange request
                                // the following page.
                                isExecuting = false
                                binding!!.swipeLayout.isRefreshing = false
                                AndroidUtilities.stopProgressDialog(activity!!)

                            }
                        })
                    } catch (e: Exception) {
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
            // The delegate must be set before sendRequest, since every view update for this page
            // comes from its callbacks.
            requestUtil.sendRequest()
        } catch (e: Exception) {
            // If building or sending the request throws, the flags and spinner are reset here,
            // because no delegate callback will run to reset them.
            isLoadingMore = false
            isRefreshing = false
            isExecuting = false
            binding!!.swipeLayout.isRefreshing = false
            e.printStackTrace()
        }

    }

    /**
     * Displays a popup for confirming user to delete the team member.
     * @param groomerTeamMemberData team member data
     */
    private fun openPopupToConfirm(groomerTeamMemberData: GroomerTeamMemberData?, status: String) {
        if (groomerTeamMemberData == null) return
        try {
            val dialog = AlertMessageDialog(
                    activity!!, object : AlertMessageDialog.OkButtonClickedListener {
                override fun OkButtonClicked() {
                    removeTeamMemberFromServer(groomerTeamMemberData, status)
                }
            })
            dialog.setInstance(activity!!.resources.getString(R.string.alerts),
                    activity!!.resources.getString(R.string.are_you_sure_to_remove_team_member),
                    activity!!.resources.getString(R.string.ok))
            dialog.show(childFragmentManager, "TAG")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Send request to remove team member
     * @param groomerTeamMemberData remove team member details
     */
    private fun removeTeamMemberFromServer(groomerTeamMemberData: GroomerTeamMemberData?, status: String) {
        val data: String?
        val state =
                when (status) {
                    "A" -> "R" //Active
                    "P" -> "D" //Pending
                    "DA" -> "R"  //Deactive
                    else -> {
                        ""
                    }
                }
        data = JsonRequestMaker.removeTeamMembersJson("businessactiononteam", groomerTeamMemberData!!.user_id,
                preferenceStore!!.businessId, state)
        // Returns before the progress dialog is shown when the builder produced no payload, so no
        // dialog is left open.
        if (TextUtils.isEmpty(data)) return

        AndroidUtilities.startProgressDialog(activity!!)
        val requestUtil = RequestUtil()
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(data.toString())
        vars.setUrl("https://apiuser.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    // Closes the progress dialog before the body is read; this delegate's
                    // runCommon handles only the dialog and leaves the paging flags alone.
                    runCommon()
                    val responseObj1 = JSONObject(response)
                    val responseObj = responseObj1.getJSONObject("response")

                    if (responseObj.has("code") && responseObj.getInt("code") == 200) {
                        // The adapter row removed is the one at pos, saved by onDelete, while list
                        // drops the member by equality; both must refer to the same member for the
                        // screen to stay consistent.
                        list?.remove(groomerTeamMemberData!!)
                        adapter!!.removeTeamMember(pos)

                    } else {
                        // Any non-200 code shows the server's message text as a toast and leaves
                        // the list unchanged.
                        AndroidUtilities.showToast(responseObj.optString("message"))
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
                AndroidUtilities.stopProgressDialog(activity!!)
            }

        })
        requestUtil.sendRequest()

    }

    /**
     * Sends request to activate or deactivate a team member and updates the row at the given position.
     */
    private fun activateDeactivateTeam(groomerTeamMemberData: GroomerTeamMemberData?, status: String, pos: Int) {
        val data: String?

        val state =
                when (status) {
                    "A" -> "DA" //Active
                    "DA" -> "AC"  //Deactive
                    else -> {
                        ""
                    }
                }
        data = JsonRequestMaker.removeTeamMembersJson("businessactiononteam", groomerTeamMemberData!!.user_id,
                preferenceStore!!.businessId, state)
        if (TextUtils.isEmpty(data)) return

        AndroidUtilities.startProgressDialog(activity!!)
        val requestUtil = RequestUtil()
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(data.toString())
        vars.setUrl("https://apiuser.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val responseObj1 = JSONObject(response)
                    val responseObj = responseObj1.getJSONObject("response")

                    if (responseObj.has("code") && responseObj.getInt("code") == 200) {
                        // The row flag is chosen from the message text: exactly "Activated
                        // successfully." calls updateList(pos, 1), and any other success message
                        // calls updateList(pos, 0).
                        if(responseObj.getString("message") != "Activated successfully."){
                            adapter!!.updateList(pos, 0)
                        }else{
                            adapter!!.updateList(pos, 1)
                        }
                    } else {
                        AndroidUtilities.showToast(responseObj.optString("message"))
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
                AndroidUtilities.stopProgressDialog(activity!!)
            }

        })
        requestUtil.sendRequest()

    }
    /**
     * Public entry that re-reads the stored identifiers and asks the server to notify the given
     * team member again; a 200 code shows the server's message as a toast and other codes show
     * nothing.
     */
    fun renotifyTeam(teamUserid : String){
        // Fetches the store from the PreferenceStore singleton before reading the id and sessionId
        // that the request sends.
        preferenceStore = PreferenceStore.getInstance()
        userId = preferenceStore!!.id
        sessionId = preferenceStore!!.sessionId
        val data: JSONObject?

                data = JsonRequestMaker.renotifyTeam(teamUserid, userId, sessionId)

        // The dialog opened here is closed by runCommon, which runs from both onRequestSuccess and
        // onRequestFailed.
        AndroidUtilities.startProgressDialog(activity!!)
        val requestUtil = RequestUtil()
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(data.toString())
        vars.setUrl("https://apiuser.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val responseObj1 = JSONObject(response)
                    val responseObj = responseObj1.getJSONObject("response")

                    if (responseObj.has("code") && responseObj.getInt("code") == 200) {

                            AndroidUtilities.showToast(responseObj.optString("message"))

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
                AndroidUtilities.stopProgressDialog(activity!!)
            }

        })
        requestUtil.sendRequest()
    }

    /**
     * True only when the last adapter row is completely on screen: with 10 rows,
     * findLastCompletelyVisibleItemPosition must return 9. An empty adapter always gives false, so
     * scrolling never starts paging from an empty list.
     */
    private fun isLastItemDisplaying(recyclerView: RecyclerView): Boolean {
        if (recyclerView.adapter!!.itemCount != 0) {
            // The cast relies on the LinearLayoutManager set in onViewCreated; any other layout
            // manager type would throw here.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView
                            .adapter!!.itemCount - 1
            )
                return true
        }
        return false
    }


    /**
     * Fires on every scroll change; while the last row stays fully visible a new page is asked
     * for only when no scroll-started request is already in flight.
     */
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val recyclerView = binding!!.recyclerView
        if (!isExecuting && isLastItemDisplaying(recyclerView)) {
            isExecuting = true
            getData()
        }
    }
}
