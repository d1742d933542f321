/*
 * Backs the fragment_business_thanks layout with the host toolbar hidden, and fetches the user's
 * pet-service list in the background so the setup views can open YourServicesFragment with it.
 * onViewCreated sends the POST whose body createJson builds. The success callback fills mList only
 * when the reply carries code 200. Either setup view hands searchServiceData, which is set only
 * through newInstance, and the current mList to the next fragment.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessThanksBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.ServiceListData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.fragments.services.YourServicesFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.RequestUtil
import java.util.Arrays
import org.json.JSONObject

class BusinessThanksFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentBusinessThanksBinding? = null
    private var searchServiceData: SearchService? = null
    /**
     * Null until a reply with code 200 and a non-null result array arrives; nothing clears it
     * afterwards.
     */
    private var mList: ArrayList<ServiceListData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_business_thanks, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires the request before the listeners are attached; the reply comes later through the
        // delegate and only updates mList.
        apiForGetServiceList()
        binding!!.tvSetupService.setOnClickListener(this)
        binding!!.flSetupService.setOnClickListener(this)
        binding!!.backBtn.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                this@BusinessThanksFragment.onBackPressed()
            }

        })
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; only the two setup views route here, because backBtn has its
        // own listener.
        when (v!!.id) {
            R.id.tvSetupService, R.id.flSetupService -> {
                // Passes mList as it stands at tap time, which is null if the service list has not
                // loaded yet.
                activity.replaceFragment(YourServicesFragment.newInstance(searchServiceData, false,mList, false))
            }
        }
    }


    private fun setToolbar() {
        try {
            // Any exception from reaching the toolbar is printed and ignored, so the screen still
            // opens.
            toolbar.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a body such as
     * {"request":{"type":"petservices","devicetype":"A"},"userinfo":{"userid":<id>,"sessionid":<session>}};
     * if a put throws, the exception is printed and the partly filled object is still returned.
     */
    private fun createJson(): String {
        var dataJson: JSONObject? = null
        dataJson = JSONObject()
        var request: JSONObject? = null
        request = JSONObject()
        var dataobject: JSONObject? = null
        dataobject = JSONObject()
        try {
            request!!.put("type", "petservices")
            request!!.put("devicetype", "A")
            dataobject!!.put("userid", preferenceStore.id)
            dataobject!!.put("sessionid", preferenceStore.sessionId)
            dataJson!!.put("request", request!!)
            dataJson!!.put("userinfo", dataobject!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataJson.toString()
    }

    private fun apiForGetServiceList() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.builder().let {
                it.setMethod(Request.Method.POST)
                it.setUrl(AndroidUtilities.Service_URL)
                it.setDataString(createJson())
            }
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonObject = JSONObject(response)
                        val responseObject = jsonObject.getJSONObject("response")
                        // A missing code or any code other than 200 leaves mList unchanged; parse
                        // errors are printed and swallowed.
                        if (responseObject.has("code")) {
                            val code = responseObject.getInt("code")
                            if (code == 200) {
                                // Reads the array under the "result" key of the response object;
                                // the spread then copies it into a fresh mutable list.
                                val array = requestUtil.deserialize<Array<ServiceListData>>(responseObject.toString(), Array<ServiceListData>::class.java, "result")
                                if (array != null)
                                    mList = ArrayList(Arrays.asList(*array))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onParseSuccess(`object`: Any) {
                    super.onParseSuccess(`object`)
                }

            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    companion object {
        /**
         * The service data is kept only in the field, not in the fragment's arguments.
         */
        fun newInstance(searchServiceData: SearchService?): BusinessThanksFragment {
            var fragment = BusinessThanksFragment()
            fragment.searchServiceData = searchServiceData
            return fragment
        }
    }
}
