/*
 * Runs a user search on the typed text and lists the matches in SearchUserAdapter. A blank query
 * only shows a toast. Otherwise the keyboard is hidden and one POST goes to AndroidUtilities.URL.
 * A progress dialog covers the request and closes through runCommon on success, failure or lost
 * connection. A code other than 200 empties the list and reports no records.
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
import com.telvavan.pawpular.databinding.FragmentSearchUserBinding
import com.telvavan.pawpular.model.TagSearchResultData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.SearchUserAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject
import java.util.Arrays

/**
 * Finds users by name to add to the business team; a row's add button opens AssignRoleFragment.
 */
class SearchUserFragment : BaseFragment() {

    private var binding: FragmentSearchUserBinding? = null
    private var adapter: SearchUserAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_search_user, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // A new adapter is made for each view, so earlier results are not kept when the view is
        // recreated.
        adapter = SearchUserAdapter(activity)
        binding!!.recyclerView.adapter = adapter
        binding!!.ivSearch.setOnClickListener {
            // Trimmed, so input of only spaces counts as empty.
            val text = binding!!.edSearch.text.toString().trim()
            if (text.isEmpty()) {
                AndroidUtilities.showToast(getString(R.string.please_enter_username))
            } else {
                AndroidUtilities.hideKeyboard(binding!!.edSearch)
                searchUsers(text)
            }
        }
    }

    /**
     * Team search: the allSearch user request with forteam "1", first page only.
     */
    private fun searchUsers(text: String) {
        // The request maker returns a JSON object, which is sent as its string form below.
        val json = JsonRequestMaker.createAllSearchRequest("allSearch", "", "", "user", 1, text, "1")
        val util = RequestUtil()
        util.reset()
        util.builder().apply {
            setMethod(Request.Method.POST)
            setUrl(AndroidUtilities.URL)
            setDataString(json.toString())
        }
        util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                try {
                    // Closes the dialog before parsing, so a body that fails to parse leaves no
                    // dialog open. The exception is only printed, and the list keeps its old rows.
                    runCommon()
                    val jsonObject = JSONObject(response).getJSONObject("response")
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        // The searchresult array is read from the response object. A null result
                        // is shown as an empty list.
                        val result = util.deserialize(jsonObject.toString(), Array<TagSearchResultData>::class.java, "searchresult")
                        adapter!!.setData(if (result != null) ArrayList(Arrays.asList(*result)) else ArrayList())
                    } else {
                        // Clears earlier matches so a failed search does not leave the previous
                        // results on screen.
                        adapter!!.setData(ArrayList())
                        AndroidUtilities.showToast(getString(R.string.norecordfound))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onRequestFailed(error: VolleyError?) {
                super.onRequestFailed(error)
                runCommon()
                AndroidUtilities.showToast(getString(R.string.server_issue))
            }

            override fun connectionFailed() {
                super.connectionFailed()
                runCommon()
                AndroidUtilities.showToast(getString(R.string.internet_error))
            }

            // Each outcome above calls this. super runs first, so the base delegate's common step
            // also happens.
            override fun runCommon() {
                super.runCommon()
                AndroidUtilities.stopProgressDialog(activity)
            }
        })
        // Shown just before sending, after the delegate is set, so every outcome has a handler.
        AndroidUtilities.startProgressDialog(activity)
        util.sendRequest()
    }

    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text = getText(R.string.add_team_member)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
