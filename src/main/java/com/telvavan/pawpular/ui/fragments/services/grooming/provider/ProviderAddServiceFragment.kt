/*
 * Builds a form with one row per stored service weight, pre-filled from the service's existing
 * rows when editing, and sends it to the grooming endpoint. newInstance fills the fields that
 * onViewCreated and createWeightPriceList read, so the fragment has to be made through it. The
 * adapter is built once per instance and survives view recreation, so typed prices stay.
 * saveService checks the name and that at least one price is set, and strips "%" from discounts.
 * It then picks the add or update JSON by isEdit. On code 200 it posts refreshPackage and goes
 * back.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentProviderAddServiceBinding
import com.telvavan.pawpular.model.servicemodels.TimeWeightData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingWeightPriceData
import com.telvavan.pawpular.model.servicemodels.grooming.MyServiceData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingAditionServiceAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject

/**
 * Adds a grooming service for one pet type ("1" dog, "2" cat) or edits the prices of an existing
 * one. Every service weight gets a row with price and discount; rows left without a price are not
 * sent. A new service goes out as addgmrservices, an edit as updateserviceprice, and on success
 * the service screens refresh through NotificationCenter.refreshPackage.
 */
class ProviderAddServiceFragment : BaseFragment() {

    private var binding: FragmentProviderAddServiceBinding? = null
    private var adapter: GroomingAditionServiceAdapter? = null
    private var petType: String? = null
    private var isEdit = false
    private var serviceName: String? = null
    /**
     * Per-weight rows of the service being edited. For a new service this is null, so catId is
     * empty and every row starts unpriced.
     */
    private var serviceList: ArrayList<MyServiceData>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_provider_add_service, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Only the first view builds the adapter; a recreated view reattaches the same one with
        // its typed values instead of a blank list.
        if (adapter == null) {
            adapter = GroomingAditionServiceAdapter(activity)
            adapter!!.setData(createWeightPriceList())
        }
        binding!!.recyclerView.adapter = adapter
        if (isEdit) {
            // An existing service keeps its name.
            binding!!.serviceName.setText(serviceName)
            binding!!.serviceName.isEnabled = false
        }
        binding!!.btnSave.setOnClickListener {
            AndroidUtilities.hideKeyboard(binding!!.btnSave)
            saveService()
        }
    }

    /**
     * One row per weight of the stored weight list; when editing, a weight the service already
     * prices starts with its price, discount and id.
     */
    private fun createWeightPriceList(): ArrayList<GroomingWeightPriceData> {
        val list = ArrayList<GroomingWeightPriceData>()
        // The weight list is a JSON string in preferences. If it is missing or has no weight
        // array, the form has no rows, and saveService then refuses with the price message.
        val timeWeightData = Gson().fromJson(preferenceStore.serviceWeightTiming, TimeWeightData::class.java)
        if (timeWeightData?.weight == null) {
            return list
        }
        for (weight in timeWeightData.weight) {
            val data = GroomingWeightPriceData()
            data.weightId = weight.weight_id
            data.weightName = weight.weight_name
            data.category_id = petType
            data.price = ""
            data.discountedPrice = ""
            // A stored weight matches an existing row when that row's id_gsv equals weight_id.
            // Only the first match is used, and unmatched weights stay blank.
            val existing = serviceList?.firstOrNull { it.id_gsv == weight.weight_id }
            if (existing != null) {
                data.price = existing.price
                data.discountedPrice = existing.discount
                data.id_gm_service = existing.id_gm_service
                data.isAlreadyUpdated = true
            }
            list.add(data)
        }
        return list
    }

    private fun saveService() {
        val name = binding!!.serviceName.text.toString().trim()
        val list = adapter!!.getData()
        if (TextUtils.isEmpty(name)) {
            AndroidUtilities.showToast(getString(R.string.please_enter_service_name))
            return
        }
        // Three weights with only one priced pass this check; three blank rows do not, and neither
        // does an empty form.
        if (list == null || list.none { !TextUtils.isEmpty(it.price) }) {
            AndroidUtilities.showToast(getString(R.string.please_enter_price))
            return
        }
        // The adapter shows a discount with a "%" suffix and stores it without one; any "%" typed
        // into the value is removed here.
        for (item in list) {
            item.discountedPrice = item.discountedPrice?.replace("%", "")
        }
        // Taken from the first existing row. For a new service serviceList is null, so catId is
        // sent empty.
        val catId = serviceList?.firstOrNull()?.id_gservice ?: ""
        val json = if (isEdit)
            JsonRequestMaker.makeUpdateGroomerServiceJson(catId, name, list)
        else
            JsonRequestMaker.makeAddGroomerServiceJson(catId, name, petType, list)

        // Shown before the request and closed in runCommon, which each of the three delegate
        // outcomes calls.
        AndroidUtilities.startProgressDialog(activity)
        val util = RequestUtil()
        util.reset()
        val vars = util.builder()
        vars.setDataString(json)
        vars.setUrl("https://api.petcare.example/api/v3/grooming/getResponse")
        util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
                AndroidUtilities.showToast(getString(R.string.server_issue))
            }

            override fun connectionFailed() {
                super.connectionFailed()
                runCommon()
                AndroidUtilities.showToast(getString(R.string.internet_error))
            }

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    // Runs before parsing, so the dialog closes even if the body can't be parsed.
                    // A parse error is only printed, and the form stays open.
                    runCommon()
                    val responseObject = JSONObject(response).getJSONObject("response")
                    // Only a response object with code 200 counts as success. Any other code shows
                    // the server's message and keeps the form for another try.
                    if (responseObject.has("code") && responseObject.getInt("code") == 200) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshPackage)
                        onBackPressed()
                    } else {
                        AndroidUtilities.showToast(responseObject.optString("message"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        util.sendRequest()
    }

    private fun setToolBar() {
        // The toolbar views come from BaseFragment. A failure here is printed and does not stop
        // the view from being created.
        try {
            hideToolbarChildren()
            toolbarTitle.text = getText(R.string.choose_services)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * For a new service [isEdit] is false and name and id are empty; an edit passes the
         * service's name, its id_gm_service and its per-weight rows, whose own ids are the ones
         * sent. The groomer detail is not needed here.
         */
        fun newInstance(petType: String, groomerDetailData: GroomerDetailData?, isEdit: Boolean,
                        serviceName: String?, serviceId: String?,
                        list: ArrayList<MyServiceData>? = null): ProviderAddServiceFragment {
            // The arguments live only in fields of this instance, not in an argument Bundle.
            return ProviderAddServiceFragment().apply {
                this.petType = petType
                this.isEdit = isEdit
                this.serviceName = serviceName
                this.serviceList = list
            }
        }
    }
}
