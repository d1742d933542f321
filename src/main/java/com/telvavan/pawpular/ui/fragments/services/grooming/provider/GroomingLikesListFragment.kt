/*
 * Lists the users who liked a grooming business in a swipe-to-refresh list, with its search view
 * hidden and rows fed by a GroomingLikesAdapter. The business id comes in through newInstance and
 * is posted to the server when no list is cached yet. The response is deserialized on a worker
 * thread and handed back to the UI thread, which either fills the adapter or shows the no-data
 * text. The adapter and list are fields of the fragment, not of its view, so a rebuilt view reuses
 * the last result instead of fetching again.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentGroomingFollowersListBinding
import com.telvavan.pawpular.model.FollowersData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingLikesAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

import java.util.Arrays

import org.json.JSONObject

class GroomingLikesListFragment : BaseFragment() {

    internal var binding: FragmentGroomingFollowersListBinding? = null
    internal var adapter: GroomingLikesAdapter? = null
    internal var list: ArrayList<FollowersData>? = null
    /**
     * Set only by newInstance and passed unchanged to createBusinessLikeList for every request.
     */
    private var businessId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_followers_list, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.petsSearchView.visibility = View.GONE

        val mLayoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = mLayoutManager

        // The adapter is created once per fragment and reattached each time the view is rebuilt.
        if (adapter == null) {
            adapter = GroomingLikesAdapter(activity)
        }
        binding!!.recyclerView.adapter = adapter

        // A list from an earlier successful parse is shown at once; only the first view creation
        // triggers a network call.
        if (list != null) {
            adapter!!.setData(list!!)
        } else {
            getDataFromServer()
        }

        // Pulling down always refetches, even when a cached list already exists.
        binding!!.swipeLayout.setOnRefreshListener {
            binding!!.swipeLayout.isRefreshing = true
            getDataFromServer()
        }
    }

    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text = getText(R.string.likes)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getDataFromServer() {
        try {

            // A null request body makes the method return without sending anything.
            val data = JsonRequestMaker.createBusinessLikeList("userlistlikedbusiness", businessId)
                    ?: return

            val util = RequestUtil()
            util.reset()
            val vars = util.builder()
            vars.method = Request.Method.POST
            vars.url = "https://apiuser.example/api/v3/grooming/getResponse"
            vars.dataString = data
            util.sendRequest()
            util.requestDelegate = object : RequestUtil.SimpleRequestDelegate() {

                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)
                    try {
                        val resp = JSONObject(response).getJSONObject("response")
                        // Only a response object carrying code 200 is parsed. A missing or
                        // different code falls back to whatever list is already held.
                        if (resp.has("code") && resp.getInt("code") == 200) {
                            // Deserialize off the main thread
                            Thread(Runnable {
                                // Reads the array under the "result" key as FollowersData items,
                                // then calls onParseSuccess directly from this worker thread.
                                val result = util.deserialize(resp.toString(), Array<FollowersData>::class.java, "result")
                                onParseSuccess(result)
                            }).start()
                        } else {
                            // no data found.
                            activity.runOnUiThread {
                                // With no fresh data, a previously loaded non-empty list stays on
                                // screen; if no such list exists, the no-data text appears
                                // instead.
                                if (list != null && list?.size!=0) {
                                    binding!!.tvNoData.visibility = View.GONE
                                    adapter!!.setData(list!!)
                                } else {
                                    binding!!.tvNoData.visibility = View.VISIBLE
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                    // Replaces the held list on the worker thread, before the UI update is posted,
                    // copying the array into a mutable ArrayList.
                    list = ArrayList(Arrays.asList(*deserializeObject as Array<FollowersData>))
                    // View changes must run on the main thread, so the result is posted there. An
                    // empty array shows the no-data text instead of rows.
                    activity.runOnUiThread {
                        if (list != null) {
                            if (list != null && list?.size!=0) {
                                binding!!.tvNoData.visibility = View.GONE
                                adapter!!.setData(list!!)
                            } else {
                                binding!!.tvNoData.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    // On failure, the spinner and loading bar are cleared before the server-issue
                    // toast is shown, and the current list is left untouched.
                    runCommon()
                    AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))
                }

                // Stops the swipe refresh spinner and hides the loading bar. Both the success and
                // failure paths call this here.
                override fun runCommon() {
                    binding!!.swipeLayout.isRefreshing = false
                    binding!!.progressBarLoading.visibility = View.GONE
                }
            }

        } catch (e: Exception) {
            // Exceptions thrown while building or sending the request are logged, not rethrown.
            FileLog.e(e)
        }
    }

    companion object {

        /**
         * Stores the id straight on the new instance rather than in fragment arguments; it is the
         * id sent with each likes request.
         */
        fun newInstance(businessId: String?): GroomingLikesListFragment {
            val groomingLikesListFragment = GroomingLikesListFragment()
            groomingLikesListFragment.businessId = businessId
            return groomingLikesListFragment
        }
    }
}
