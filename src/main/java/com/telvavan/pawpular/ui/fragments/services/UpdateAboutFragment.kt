/*
 * Screen for editing a provider's business description. The text is prefilled from the
 * SearchService handed to newInstance, and a character counter updates as the user types. Save
 * sends an "updateprofile" POST. On success the callback closes the progress dialog, posts
 * refreshDataServiceProviderData so other screens reload, and pops this fragment. The order of
 * calls matters: newInstance before the view exists, onCreateView to create the binding, then
 * onViewCreated to wire the counter before the prefill.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentUpdateAboutBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class UpdateAboutFragment : BaseFragment() {

    var about: String? = null

    /**
     * Set only through newInstance; when it is null the field starts empty.
     */
    private var searchServiceData: SearchService? = null

    /**
     * Non-null only after onCreateView, so every `binding!!` use requires the view to exist.
     */
    private var binding: FragmentUpdateAboutBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        setToolbar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_update_about, container, false))
        return binding!!.root
    }

    /**
     * Reuses the shared toolbar from BaseFragment: its other children are hidden, then the title,
     * Save and back controls are shown. Any failure is only logged.
     */
    private fun setToolbar() {
        try {
            hideToolbarChildren()
            with(toolbarTitle) {
                text = "About"
                visibility = (View.VISIBLE)
            }

            with(postBtn) {
                setText(resources.getString(R.string.save))
                visibility = (View.VISIBLE)
                setOnClickListener(View.OnClickListener {
                    hitAPi()
                })
            }
            with(backBtn) {
                visibility = (View.VISIBLE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Stores the data on the instance rather than in arguments, so it is not restored if the
         * system recreates the fragment.
         */
        fun newInstance(searchServiceData: SearchService?): UpdateAboutFragment {
            val fragment = UpdateAboutFragment()
            fragment.searchServiceData = searchServiceData
            return fragment
        }
    }


    /**
     * Starts the progress dialog; ApiCallBack.runCommon stops it on success, request failure or
     * connection failure.
     */
    private fun hitAPi() {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val apiDelegate = ApiCallBack(this)
            // A new RequestUtil is built for each save, so separate taps send separate requests.
            RequestUtil().run {
                reset()
                builder().run {
                    setMethod(Request.Method.POST)
                    setUrl(AndroidUtilities.Service_URL)
                    // The payload is read from the edit field at click time.
                    setDataString(cretaeJson())
                }
                setRequestDelegate(apiDelegate)
                sendRequest()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends the outcome of the save back to the fragment; each path ends in runCommon.
     */
    class ApiCallBack(private val fragment: UpdateAboutFragment) : RequestUtil.SimpleRequestDelegate() {

        override fun onRequestSuccess(response: String) {

            try {
                runCommon()
                // Listeners such as the profile screen react to this and reload provider data.
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData)
                // Passes the index of the top back-stack entry, for example 2 when three entries
                // are stacked.
                fragment.activity.removeFragments(fragment.fragmentManager!!.backStackEntryCount - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun runCommon() {
            super.runCommon()
            AndroidUtilities.stopProgressDialog(fragment.activity)
        }

        override fun onRequestFailed(error: VolleyError) {
            super.onRequestFailed(error)
            runCommon()
        }

        override fun connectionFailed() {
            super.connectionFailed()
            runCommon()
        }

    }


    /**
     * Builds {"request":{type, devicetype}, "userinfo":..., "requestinfo":{"business_desc":
     * text}}.
     */
    private fun cretaeJson(): String {
        val request = JsonObject()
        request.addProperty("type", "updateprofile")
        request.addProperty("devicetype", JsonRequestMaker.APP)

        val requestInfo = JsonObject()
        requestInfo.addProperty("business_desc", binding!!.edAbout.text.toString())

        val payLoad = JsonObject()
        payLoad.apply {
            add("request", request)
            add("userinfo", JsonRequestMaker.getUserInfoRequest())
            add("requestinfo", requestInfo)

        }

        return payLoad.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the prefill, so the setText call below also updates the counter.
        binding!!.edAbout.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Shows the current length against 1000, for example "42/1000". The limit is
                    // only displayed here, not enforced.
                    binding!!.tvUpdateAbout.text = "" + (s.toString().length).toString() + "/" + "1000"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        if (searchServiceData != null) {
            // Requires profile to be non-null whenever searchServiceData is present.
            binding!!.edAbout.setText(searchServiceData!!.profile!!.business_desc)
        }
    }

}
