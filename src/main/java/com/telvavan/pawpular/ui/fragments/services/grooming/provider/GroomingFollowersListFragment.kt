/*
 * Shows a searchable, paged list of a user's followers. onViewCreated either reuses a list loaded
 * earlier or fetches page 1, and search, swipe-to-refresh and scrolling all call getDataFromServer
 * with the shared searchText and currentPage. Each request posts a JSON body through RequestUtil.
 * A code-200 reply is deserialized on a worker thread, and onParseSuccess then replaces or extends
 * list and rebinds the adapter on the UI thread. Any other code sets isEnd and, on page 1, shows
 * an invite message. isExecuting and isEnd decide when scrolling may load the next page.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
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
import com.telvavan.pawpular.databinding.FragmentGroomingFollowersListBinding
import com.telvavan.pawpular.model.FollowersData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingFollowersAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

import java.util.ArrayList
import java.util.Arrays

import org.json.JSONObject

class GroomingFollowersListFragment : BaseFragment() {


    /**
     * Set only by newInstance and passed unchanged into every request body, so it may be null.
     */
    private var userId: String? = null
    /**
     * Last query text; refresh and paging reuse it so later pages stay within the same search.
     */
    private var searchText: String = ""
    /**
     * One-based page number. The scroll check assumes 30 rows per page.
     */
    private var currentPage = 1
    /**
     * Rows gathered across pages. It is null until the first reply, and because it is a field it
     * outlives the view, so a recreated view shows it without a new request.
     */
    private var list: ArrayList<FollowersData>? = null
    private var adapter: GroomingFollowersAdapter? = null
    private var binding: FragmentGroomingFollowersListBinding? = null
    /**
     * Set when the server answers with a code other than 200. It stops scroll paging until a later
     * code-200 reply clears it.
     */
    private var isEnd:Boolean = false
    /**
     * True from just before a request is sent until runCommon runs. Refresh and scroll paging
     * check it so they do not start a second request.
     */
    private var isExecuting:Boolean = false

    companion object {
        fun newInstance(userId: String?): GroomingFollowersListFragment {
            val fragment = GroomingFollowersListFragment()
            fragment.userId = userId
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = DataBindingUtil.bind<FragmentGroomingFollowersListBinding>(inflater.inflate(R.layout.fragment_grooming_followers_list, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var manager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = manager
        // Created only once, so a recreated view rebinds the same adapter and its data.
        if (adapter == null) {
            adapter = GroomingFollowersAdapter(activity)
        }
        binding!!.recyclerView.adapter = adapter
        if (list != null) {
            adapter!!.setData(list!!)
        }else{
            getDataFromServer(searchText)
        }
        binding!!.petsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                binding!!.petsSearchView.clearFocus()
                searchText = query
                currentPage = 1
                searchQuery(searchText)
                return true
            }

            // Each keystroke fetches page 1 for the new text, because searchQuery resets
            // currentPage. Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                searchText = newText
                searchQuery(searchText)
                return false
            }
        })
        binding!!.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // While a request is running, the pull is dropped and the spinner is turned off at
                // once.
                if (isExecuting) {
                    binding!!.swipeLayout.isRefreshing = false
                    return
                }
                binding!!.swipeLayout.isRefreshing = true
                currentPage = 1
                getDataFromServer(searchText)
            }
        })
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with currentPage 1, paging fires when the last fully visible position
                // is exactly 29 (1*30-1). currentPage then becomes 2 and page 2 is requested, and
                // the next trigger is position 59.
                val visibileItemCount = manager.findLastCompletelyVisibleItemPosition()
                if (!isEnd && !isExecuting && visibileItemCount == currentPage * 30 - 1) {
                    currentPage++
                    binding!!.progressBarLoading.visibility = View.VISIBLE
                    getDataFromServer(searchText)
                }
            }
        })

    }

    private fun searchQuery(query: String) {
        currentPage = 1
        getDataFromServer(query)
    }


    private fun setToolBar() {
        try {
            hideToolbarChildren()
            val toolbarTitle = toolbarTitle
            toolbarTitle.text = getText(R.string.followers)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the request body for the current page and search text. If the builder returns null,
     * nothing is sent and isExecuting stays unchanged.
     */
    private fun getDataFromServer(textSearch: String) {
        try {
            var s = JsonRequestMaker.createBusinessFollowingList("followlisting", userId, textSearch, currentPage)
            if (s == null) {
                return
            }
            // Raised before sending, so the refresh and scroll handlers already see a request in
            // flight.
            isExecuting = true
            var util = RequestUtil()
            util.reset()
            val vars = util.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl("https://apiuser.example/api/v3/grooming/getResponse")
            vars.setDataString(s.toString())
            // The delegate is attached before sendRequest, so a request refused for want of a
            // connection also reaches runCommon and releases the isExecuting guard.
            util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                        override fun onRequestSuccess(response: String) {
                            super.onRequestSuccess(response)
                            try {
                                // The status code and the result array both sit inside the reply's
                                // "response" object.
                                val respObject = JSONObject(response).getJSONObject("response")
                                if (respObject.has("code") && respObject.getInt("code") == 200) {
                                    isEnd = false
                                    // The "result" array is deserialized off the main thread.
                                    // onParseSuccess therefore runs on this worker thread and
                                    // switches to the UI thread only to touch views.
                                    Thread(Runnable {
                                        val mData: Any = util.deserialize(respObject.toString(), Array<FollowersData>::class.java, "result" )
                                        onParseSuccess(mData)
                                    }).start()
                                } else {
                                    // A non-200 code is read as "no more rows". On page 1 the list
                                    // is emptied and a tappable invite message is shown. On later
                                    // pages the rows already loaded are rebound.
                                    isEnd = true
                                    activity.runOnUiThread(Runnable {
                                        if (currentPage == 1) {
                                            list = ArrayList<FollowersData>()
                                            adapter!!.setData(list!!)
                                            binding!!.tvNoData.visibility = View.VISIBLE
                                            binding!!.tvNoData.text = getResources().getText(R.string.invite_to_follow)
                                            binding!!.tvNoData.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(view: View) {
                                                    // The tap opens the invite link in any app that
                                                    // handles ACTION_VIEW for it.
                                                    val intent:Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/app"))
                                                    startActivity(intent)
                                                }
                                            })
                                        } else {
                                            binding!!.tvNoData.visibility = View.GONE
                                            adapter!!.setData(list!!)


                                        }
                                    })
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Page 1 replaces list and later pages append to it. This happens on the
                        // worker thread before the UI update is posted.
                        override fun onParseSuccess(deserializeObject: Any) {
                            super.onParseSuccess(deserializeObject)
                            val arrayData: Array<FollowersData> = deserializeObject as Array<FollowersData>
                            // Arrays.asList gives a fixed-size view, so page 1 copies it into an
                            // ArrayList that later addAll calls can extend.
                            var gData: List<FollowersData> = Arrays.asList(*arrayData)
                            if (currentPage == 1) {
                                list = ArrayList<FollowersData>(gData)
                            } else {
                                list!!.addAll(gData)
                            }
                            activity.runOnUiThread(Runnable {
                                if (list != null) {
                                    // An empty first page shows the invite message instead of a
                                    // blank list.
                                    if (currentPage == 1 && (list == null || list!!.size == 0)) {
                                        binding!!.tvNoData.visibility = View.VISIBLE
                                        binding!!.tvNoData.text = getResources().getText(R.string.invite_to_follow)
                                        binding!!.tvNoData.setOnClickListener(object : View.OnClickListener {
                                            override fun onClick(view: View) {
                                                val intent:Intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/app"))
                                                startActivity(intent)
                                            }
                                        })
                                    } else {
                                        binding!!.tvNoData.visibility = View.GONE
                                        adapter!!.setData(list!!)
                                    }
                                }
                            })
                        }

                        override fun onRequestFailed(error: VolleyError) {
                            // runCommon runs before the toast, so the spinners stop and paging is
                            // unlocked even when the request fails.
                            super.onRequestFailed(error)
                            runCommon()
                            AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))
                        }

                        // Resets the refresh and paging indicators and releases the isExecuting
                        // guard. Every completed request calls it here.
                        override fun runCommon() {
                            binding!!.swipeLayout.isRefreshing = false
                            binding!!.progressBarLoading.visibility = View.GONE
                            isExecuting = false
                        }
                    })
            // Sends the request only after the method, URL, body and delegate are set.
            util.sendRequest()
        } catch (e: Exception) {
            // Exceptions raised while building or sending the request are logged through FileLog
            // instead of being thrown to the caller.
            FileLog.e(e)
        }
    }
}
