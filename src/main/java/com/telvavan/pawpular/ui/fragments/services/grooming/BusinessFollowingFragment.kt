/*
 * Shows a paged, searchable list of the businesses a user follows, fetched with POST requests and
 * drawn through a recycler adapter. onViewCreated wires the search box, swipe refresh and scroll
 * listener. Each of these resets or advances currentPage and then calls getDataFromServer, which
 * reads currentPage, the query and user_id. Responses are deserialized on a background thread:
 * page 1 replaces list, later pages are appended, and the adapter is updated on the UI thread.
 * isExecuting and isEnd gate scroll loads, while runCommon clears isExecuting and rolls back the
 * page when nothing was parsed.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.BusinessFollowingFragmentBinding
import com.telvavan.pawpular.model.FollowersData
import com.telvavan.pawpular.model.servicemodels.ResponseBookData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.adapter.services.BusinessFollowingAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject

class BusinessFollowingFragment : BaseFragment() {

    lateinit var binding: BusinessFollowingFragmentBinding
    /**
     * Comes from the fragment arguments; if still null at the first fetch, it falls back to the
     * stored preference id.
     */
    private var user_id: String? = null
    var adapter: BusinessFollowingAdapter? = null
    private var searchText = ""
    /**
     * Stays null until a response arrives. Once set, onViewCreated hands it to the adapter instead
     * of fetching again.
     */
    var list: ArrayList<FollowersData>? = null
    /**
     * Set when the server answers with a non-200 code and cleared on a 200, so scroll loading
     * stops after a non-200 answer.
     */
    var isEnd = false
    /**
     * True from request start until runCommon, which stops the scroll listener from starting a
     * second page load.
     */
    var isExecuting = false
    /**
     * Page counter starting at 1. The scroll listener increments it before a request, and
     * runCommon decrements it again when that page is not parsed.
     */
    var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // newInstance stores the id with putSerializable, so it is read back the same way and cast
        // to String.
        if (bundle != null) user_id = bundle.getSerializable(USERID) as String?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        // The non-null assertion throws if the inflated layout has no binding.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.business_following_fragment, container, false))!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter is created once per fragment instance and reused when the view is recreated.
        if (adapter == null)
            adapter = BusinessFollowingAdapter(activity)
        binding.recyclerView.adapter = adapter
        // A cached list is reused so that returning to this screen does not trigger a refetch.
        if (list != null)
            adapter!!.setData(list!!)
        else
            getDataFromServer(searchText)
        // Every text change and every submit resets to page 1 and sends a new request, so each
        // keystroke produces one request.
        binding.petsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                binding.petsSearchView.clearFocus()
                searchText = query
                searchQuery(searchText)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                searchText = s
                searchQuery(searchText)
                return false
            }
        })

        // Both callbacks go to the same method, which works out follow or unfollow from the item's
        // alreadyfollowed flag.
        adapter!!.setFollowUnFollowUserListener(object : BusinessFollowingAdapter.FollowUnFollowBusinessListener {
            override fun followUser(position: Int, followersDataList: List<FollowersData>, followersData: FollowersData) {
                followBusinessIndividual(position, followersData)
            }

            override fun unFollowUser(position: Int, followersDataList: List<FollowersData>, followersData: FollowersData) {
                followBusinessIndividual(position, followersData)
            }
        })
        binding.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                binding.swipeLayout.isRefreshing = true
                // Resetting to page 1 makes onParseSuccess replace the list instead of appending
                // to it.
                currentPage = 1
                getDataFromServer(searchText)
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val pastVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition()
                // Load the next page once the last item of the current page (30 per page) is fully visible
                if (!isEnd) {
                    if (!isExecuting) {
                        if (pastVisibleItems == currentPage * 30 - 1) {
                            // The counter is raised before the request so the payload asks for the
                            // next page. For example, with currentPage 2 the load fires when
                            // position 59 is fully visible, and it requests page 3.
                            currentPage++
                            binding.progressBarLoading.visibility = View.VISIBLE
                            getDataFromServer(searchText)
                        }
                    }
                }
            }
        })
    }


    private fun setToolBar() {
        lockDrawer(true)
        if (toolbar != null) {
            toolbar.visibility = View.VISIBLE
            hideToolbarChildren()
            toolbarTitleLayout.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
            toolbarTitle.visibility = View.VISIBLE
            toolbarTitle.setText(R.string.app_name)
        }
        (activity as MainActivity).fab.visibility = View.GONE
    }

    private fun getDataFromServer(query: String?) {
        if (user_id == null) user_id = preferenceStore.id
        isExecuting = true
        // The payload takes currentPage and the query as they are at call time.
        val reply = JsonRequestMaker.businessFollowers("businessfollowing", user_id, currentPage, query)
        FileLog.e(reply)
        val requestUtil = RequestUtil()
        val vars = requestUtil.builder()
        vars.setMethod(Request.Method.POST)
        vars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse")
        vars.setDataString(reply)
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            // This flag belongs to this request only. runCommon checks it to decide whether to
            // undo a page increment.
            private var parsed = false

            override fun onParseSuccess(deserializeObject: Any) {
                parsed = true
                super.onParseSuccess(deserializeObject)
                // If deserialization returned null, the assertion on the next line throws on the
                // parsing thread.
                val dataArray = deserializeObject as Array<FollowersData>?
                val newList = dataArray!!.toList()
                if (newList != null) {
                    // For example, a second page of 30 items grows a 30-item list to 60. A first
                    // page replaces whatever was loaded before.
                    if (currentPage == 1) {
                        list = ArrayList(newList) }
                    else {
                        list!!.addAll(newList) } }
                // This callback runs on the parsing thread, so all view changes are posted to the
                // UI thread.
                activity!!.runOnUiThread {
                    list?.let {
                        // The no-data text is shown only for an empty first page. An empty later
                        // page just passes the existing list to the adapter again.
                        if (currentPage == 1 && it.size == 0) {
                            binding.tvNoData.visibility = View.VISIBLE
                        } else {
                            binding.tvNoData.visibility = View.GONE
                            adapter!!.setData(it)
                        }
                    }}
            }

            override fun onRequestSuccess(response: String) {
                try {
                    // The results are expected inside a "response" object that carries a numeric
                    // "code" and a "result" array.
                    val jsonObject = JSONObject(response).getJSONObject("response")
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        isEnd = false
                        binding.swipeLayout.isRefreshing = false
                        // Deserialization runs off the main thread, and onParseSuccess is then
                        // called directly from that thread.
                        Thread{
                            val dataArray = requestUtil.deserialize(jsonObject.toString(), Array<FollowersData>::class.java, "result")
                            onParseSuccess(dataArray) }.start()
                    } else {
                        binding.swipeLayout.isRefreshing = false
                        // A non-200 answer on page 1 clears the list and shows the no-data text.
                        // On later pages, isEnd simply stops further paging.
                        if (currentPage == 1) {
                            list = ArrayList()
                            binding.tvNoData.visibility = View.VISIBLE
                            adapter!!.setData(list!!)
                        }
                        isEnd = true
                        runCommon() }
                } catch (e: Exception) { runCommon() }
            }

            // This is the shared cleanup used for non-200 answers, malformed responses, request
            // failures and lost connections.
            override fun runCommon() {
                super.runCommon()
                isExecuting = false
                // Also reached from the parsing thread through onParseSuccess.
                activity.runOnUiThread { binding.progressBarLoading.visibility = View.GONE }
                // Only unparsed pages after the first are rolled back, so a failed first load or refresh
                // leaves currentPage at 1 rather than 0.
                if (!parsed && currentPage > 1)
                    currentPage--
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
    }

    /**
     * The search resets to page 1, so a successful response replaces the list. isEnd is cleared
     * only when a 200 response arrives.
     */
    private fun searchQuery(query: String?) {
        currentPage = 1
        getDataFromServer(query)
    }

    private fun followBusinessIndividual(position: Int, followersData: FollowersData) {
        try {
            val preferenceStore = PreferenceStore.getInstance()
            // Status 1 is sent to follow a business not yet followed, and 0 to unfollow one that
            // is.
            val status = if(followersData.alreadyfollowed == 0) 1 else 0
            val reply = JsonRequestMaker.follow_business(preferenceStore.id, preferenceStore.sessionId, followersData.userid, status)
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            // The request util is reset before its builder is configured.
            requestUtil.reset()
            val vars = requestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl("https://api.petservice.example/api/v3/grooming/getResponse")
            vars.setDataString(reply)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        // The whole response is read as ResponseBookData from its "response" key.
                        // A code of 200 means the change was accepted.
                        val responseData = requestUtil.deserialize(response, ResponseBookData::class.java, "response") as ResponseBookData
                        if (responseData.code == 200) {
                            // The local flag is flipped to match what the server now holds.
                            followersData.alreadyfollowed = if(followersData.alreadyfollowed == 0) 1 else 0
                            // The entry at the tapped position is removed whatever the direction,
                            // and clickedPosition is set to -1 before the adapter redraws.
                            list!!.removeAt(position)
                            adapter!!.clickedPosition = -1
                            adapter!!.notifyDataSetChanged()
                        } else AndroidUtilities.showToast(responseData.message)
                    } catch (e: Exception) {
                        // Any parse error here is reported with a generic message. The progress
                        // dialog has already been stopped.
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

    companion object {

        /**
         * This is the bundle key shared by newInstance and onCreate for the user id.
         */
        private val USERID = "USERID"

        /**
         * This factory is the way to open the list for a given user. Without it, the fragment
         * falls back to the stored preference id.
         */
        fun newInstance(user_id: String): BusinessFollowingFragment {
            val myFragment = BusinessFollowingFragment()
            val args = Bundle()
            args.putSerializable(USERID, user_id)
            myFragment.arguments = args
            return myFragment
        }
    }
}
