/*
 * Loads the users who viewed the profile from a server into a swipe-refreshable list, with a
 * tappable empty-state message. onCreateView sets the toolbar and inflates the binding.
 * onViewCreated attaches the adapter, wires the message tap and swipe refresh, then starts the
 * first load. getViewedUserListFromServer posts a request; a code 200 replaces the stored list and
 * the adapter data, while other codes leave loaded entries alone.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentViewedListBinding
import com.telvavan.pawpular.model.servicemodels.ViewedUserData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingViewedAdapter
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

import java.util.Arrays

import org.json.JSONObject

/**
 * A simple [Fragment] subclass.
 * Use the [ViewedListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ViewedListFragment : BaseFragment() {
    /**
     * Null until onCreateView; every later use asserts it non-null, including the request
     * callbacks.
     */
    var binding: FragmentViewedListBinding? = null
    private var groomingViewedAdapter: GroomingViewedAdapter? = null
    /**
     * Replaced only when a 200 response deserializes to a non-null array, so it can outlive failed
     * or non-200 responses.
     */
    private var list: ArrayList<ViewedUserData>? = null  //whoviewed

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Touches the inherited toolbar views rather than binding, so it can run before inflation.
        setToolBar()
        // Inflated without attaching; container only supplies layout params, and the fragment
        // returns the root itself.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_viewed_list, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter outlives the view, so a rebuilt view reuses it instead of creating a second
        // one.
        if (groomingViewedAdapter == null)
            groomingViewedAdapter = GroomingViewedAdapter(activity)
        binding!!.recyclerView.adapter = groomingViewedAdapter

        // The empty-state text also acts as an invite, and tapping it opens a browser through
        // ACTION_VIEW.
        binding!!.tvNoDataFound.text = resources.getText(R.string.invite_to_follow)
        binding!!.tvNoDataFound.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://appurl.io/j2pzexc5"))
            startActivity(browserIntent)
        }

        // Runs on every view creation, not only on first attach.
        getViewedUserListFromServer()

        with(binding!!.swipeLayout) {
            setOnRefreshListener {
                // Both request callbacks set this back to false.
                isRefreshing = true
                getViewedUserListFromServer()
            }
        }
    }


    internal fun getViewedUserListFromServer() {
        val data = JsonRequestMaker.viewedByJson("whoviewedyou")
        val util = RequestUtil()
        val vars = util.builder()
        vars.setMethod(Request.Method.POST)
        vars.setUrl("https://apiuser.example/api/v3/grooming/getResponse")
        vars.setDataString(data)
        util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                    override fun onRequestSuccess(response: String) {
                        try {
                            // Cleared first so the spinner stops even if parsing below throws.
                            binding!!.swipeLayout.isRefreshing = false
                            // A body without a "response" object throws and ends in the catch
                            // below.
                            val jsonObject = JSONObject(response).getJSONObject("response")
                            // A response without "code" changes nothing.
                            if (jsonObject.has("code")) {
                                if (jsonObject.getInt("code") == 200) {
                                    // The inner object is deserialized using the key "services".
                                    // For example, three entries give an array of three, and the
                                    // adapter then shows three rows.
                                    var list = util.deserialize(jsonObject.toString(), Array<ViewedUserData>::class.java, "services")
                                    if (list != null) {
                                        this@ViewedListFragment.list = ArrayList(Arrays.asList(*list))
                                    }
                                    // A null array keeps any earlier list and shows it again,
                                    // while an empty array leads to the empty state.
                                    if (this@ViewedListFragment.list != null &&
                                            this@ViewedListFragment.list!!.size != 0) {
                                        groomingViewedAdapter!!.setData(this@ViewedListFragment.list!!)

                                    } else {
                                        // Clears stale rows before revealing the message.
                                        groomingViewedAdapter!!.setData(ArrayList())
                                        binding!!.tvNoDataFound.visibility = View.VISIBLE
                                    }
                                } else {
                                    // Keep already loaded entries; show the empty state only when nothing is listed
                                    if (this@ViewedListFragment.list != null && this@ViewedListFragment.list!!.size != 0)
                                        return
                                    binding!!.tvNoDataFound.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            // Parse errors are only logged, and the list and message stay as they
                            // were.
                            e.printStackTrace()
                        }
                    }

                    override fun onRequestFailed(error: VolleyError?) {
                        super.onRequestFailed(error)
                        // Failure changes only the spinner, never the list or the empty state.
                        binding!!.swipeLayout.isRefreshing = false
                    }
                })
        // The delegate is registered before sending, so no response can arrive unhandled.
        util.sendRequest()
    }

    private fun setToolBar() {
        // Any toolbar error is logged so view creation still proceeds.
        try {
            hideToolbarChildren()
            toolbarTitle.text = getText(R.string.who_viewed_my_profile)
            toolbarTitle.visibility = View.VISIBLE
            slider.visibility = View.GONE
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(param1: String, param2: String) = ViewedListFragment()
    }
}
