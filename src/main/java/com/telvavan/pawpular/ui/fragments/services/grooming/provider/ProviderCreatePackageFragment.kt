/*
 * Lets a grooming provider create a new service package or edit an existing one. The factory sets
 * the mode, pet type and existing package before the fragment is shown. When the view is created,
 * the fragment loads the services for the chosen pet type from the server, or reuses a list it
 * already holds. In edit mode it marks the services the package already has, then hands the list
 * to the adapter. The toolbar's done button checks the name and the selection, then sends an add
 * or update request built from the form fields and the adapter's selections.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentProviderCreatePackageBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageServiceData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomerPackageServicesAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import android.databinding.DataBindingUtil

import java.util.ArrayList
import java.util.Arrays

import org.json.JSONObject

class ProviderCreatePackageFragment : BaseFragment(),
    View.OnClickListener {

    var binding: FragmentProviderCreatePackageBinding? = null
    var isCat = false
    var groomerPkgData: GroomerPackageData? = null
    /**
     * Services offered for the current pet type. The list lives on the fragment rather than the
     * view, so a non-empty list is shown again without a fetch when the view is recreated.
     */
    var list: ArrayList<GroomerPackageServiceData>? = null
    var adapter: GroomerPackageServicesAdapter? = null
    /**
     * Chooses the update request over the add request and turns on pre-filling from
     * groomerPkgData, which must then be non-null.
     */
    private var isEdit = false

    companion object {
        /**
         * Fields are set directly on the instance rather than through arguments. groomerPkgData
         * may be null only when isEdit is false, because edit mode dereferences it.
         */
        fun newInstance(
            isEdit: Boolean,
            isCat: Boolean,
            groomerPkgData: GroomerPackageData?
        ): ProviderCreatePackageFragment {
            var fragment = ProviderCreatePackageFragment()
            fragment.isCat = isCat
            fragment.isEdit = isEdit
            fragment.groomerPkgData = groomerPkgData
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbar()
        // The layout is inflated unattached and then bound, so binding is non-null from here on;
        // every later method dereferences it with !!.
        binding =
            DataBindingUtil.bind(
                inflater.inflate(R.layout.fragment_provider_create_package,container, false)
            )
        return  binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is created once and reused, so the selections it tracks outlive a recreated
        // view.
        if (adapter == null)
            adapter = GroomerPackageServicesAdapter(activity)
        binding!!.recyclerView.adapter = adapter

        // A null or empty list triggers a fetch. The reply arrives asynchronously and fills the
        // adapter later through setDataOnView.
        if (list != null) {
            if (list!!.size != 0)
            setDataOnView()
            else
                getServicesForPackage()
        } else
            getServicesForPackage()

        // Only restyles the two pet tabs and sets isCat; it does not fetch, since the branch above
        // has already fetched using the current isCat.
        if (isCat)
            selectCatServices()
        else
            selectDogService()

        // Form fields are filled from the package straight away, whether or not the service list
        // has arrived yet.
        if(isEdit) {
            binding!!.edDiscountedPercentage.setText(groomerPkgData!!.pkg_dis)
            binding!!.edPkgName.setText(groomerPkgData!!.pkg_name)
            binding!!.edPackageDescription.setText(groomerPkgData!!.pkg_desc)
        }

        binding!!.tvCatDog.setOnClickListener(this)
        binding!!.tvCategoryCat.setOnClickListener(this)
    }

    private fun setToolbar() {
        // Toolbar views come from BaseFragment. Any exception while setting them is printed and
        // ignored, so view creation carries on.
        try {
            hideToolbarChildren()
            toolbarTitle.text = activity!!.resources.getString(R.string.create_package)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
            postBtn.visibility = View.VISIBLE
            postBtn.text = activity!!.resources.getString(R.string.done)

            postBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    cretaeOrEditPackageDetail()
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * An empty name stops first, then a null or empty selection in the adapter. Only when both
     * checks pass is a request sent, and isEdit decides which one.
     */
    private fun cretaeOrEditPackageDetail() {
        if(TextUtils.isEmpty(binding!!.edPkgName.text)) {
            AndroidUtilities.showToast(activity!!.resources.getString(R.string.enter_package_name))
            return
        }

        if(adapter!!.selectedServices == null || adapter!!.selectedServices!!.size == 0) {
            AndroidUtilities.showToast(activity!!.resources.getString(R.string.please_select_service))
            return
        }

        if(isEdit)
            updatePackageOnServer()
        else
            addPackageOnServer()
    }

    private fun updatePackageOnServer() {
        // The update carries the package id plus both the services now selected and those the
        // adapter marks for deletion; the fourth argument is sent as an empty string.
        val json = JsonRequestMaker.getUpdatePackageJson(
            "updatepackage",
            binding!!.edPkgName.text.toString(),
            groomerPkgData!!.id_gm_pkg,
            "",
            binding!!.edDiscountedPercentage.text.toString(),
            adapter!!.selectedServices,
            adapter!!.servicesToDelete,
            binding!!.edPackageDescription.text.toString()
        )

        // An empty JSON result from the builder returns quietly, before any progress dialog is
        // shown.
        if (TextUtils.isEmpty(json))
            return

        AndroidUtilities.startProgressDialog(activity)
        val util = RequestUtil()
        util.reset()

        var vars = util.builder()
        vars.setDataString(json.toString())
        vars.setUrl("https://api.petgrooming.example/api/v3/grooming/getResponse")
        // runCommon closes the progress dialog on both the failure and success paths.
        util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    var code = JSONObject(response).getJSONObject("response");
                    // Success needs the nested response object to hold code 200. Listeners of
                    // refreshPackage are then told to reload, and the fragment leaves the screen;
                    // any other code shows the server's message.
                    if (code.has("code") && code.getInt("code") == 200) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshPackage)
                        onBackPressed()
                    } else {
                        AndroidUtilities.showToast(code.optString("message"))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        util.sendRequest()
    }

    private fun addPackageOnServer() {

        // Same flow as the update, but without a package id or a deletion list, since a new
        // package only has selected services.
        var json = JsonRequestMaker.getAddPackageJson(
            "addpackage",
            binding!!.edPkgName.text.toString(),
            "",
            binding!!.edDiscountedPercentage.text.toString(),
            adapter!!.selectedServices,
            binding!!.edPackageDescription.text.toString()
        )

        if (TextUtils.isEmpty(json))
            return

        AndroidUtilities.startProgressDialog(activity)
        val util = RequestUtil()
        util.reset()

        var vars = util.builder()
        vars.setDataString(json.toString())
        vars.setUrl("https://api.petgrooming.example/api/v3/grooming/getResponse")
        util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    var code = JSONObject(response).getJSONObject("response");
                    if (code.has("code") && code.getInt("code") == 200) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshPackage)
                        onBackPressed()
                    } else {
                        AndroidUtilities.showToast(code.optString("message"))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        util.sendRequest()
    }

    private fun getServicesForPackage() {

        // The pet type is sent as "2" when isCat is true and "1" otherwise, so isCat must be set
        // before this is called.
        val json = JsonRequestMaker.getServicesForPackage(
            "viewpkgsrvclist",
            if(isCat) "2" else "1"
        )
        val requestUtil = RequestUtil()
        requestUtil.reset()

        var vars = requestUtil.builder()
        vars.setDataString(json.toString())
        vars.setUrl("https://api.petgrooming.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    var res =  JSONObject(response).getJSONObject("response");
                    if(res.has("code") && res.getInt("code") == 200) {
                        // The array under the result key becomes a mutable list. Any non-200 code
                        // gives an empty list, which shows the no-data text.
                        val arr = requestUtil.deserialize<Array<GroomerPackageServiceData>>(
                            res.toString(),
                            Array<GroomerPackageServiceData>::class.java,
                            "result"
                        )
                        list = ArrayList(Arrays.asList(*arr))
                    } else
                        list = ArrayList<GroomerPackageServiceData>()

                    // Runs for both branches, so the adapter gets a fresh list after any reply
                    // that parses. A parse error skips it and leaves the old list on screen.
                    setDataOnView()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requestUtil.sendRequest()
    }

    private fun setDataOnView() {
        if (list != null) {

            // Edit mode pre-selects matches: each service whose name the package's services
            // contain is flagged as both selected and already updated. For example, with services
            // holding Bath and a list [Nail trim, Bath], only index 1 is flagged.
            if (isEdit && groomerPkgData != null) {
                // i follows the position of it in the list, so the flags land on the same element
                // through list indexing.
                var i = 0
                list!!.forEach {
                    if(groomerPkgData!!.services.contains(it.service_name)) {
                        list!![i].isAlreadyUpdated = true
                        list!![i].isSelected = true
                    }
                    i++
                }
            }

            adapter!!.setData(list!!)
            // tvNoData is shown only for an empty list.
            if (list!!.size == 0)
                binding!!.tvNoData.visibility = View.VISIBLE
            else
                binding!!.tvNoData.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Each tab restyles first, which sets isCat, and then refetches, so the request uses the
        // new pet type. The old list stays in the adapter until the reply arrives.
        when (v!!.id) {

            R.id.tvCatDog -> {
                selectDogService()
                getServicesForPackage()
            }
            R.id.tvCategoryCat -> {
                selectCatServices()
                getServicesForPackage()
            }
        }
    }

    private fun selectDogService() {
        // isCat is changed here rather than in the click handler, so these two methods keep the
        // flag and the tab styling in step. The tapped tab gets the selected background and text
        // colour, and the other tab gets the unselected ones.
        isCat = false
        binding!!.tvCatDog.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_selected_bg)
        binding!!.tvCatDog.setTextColor(Color.parseColor("#447fc3"))


        binding!!.tvCategoryCat.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_unselected_bg)
        binding!!.tvCategoryCat.setTextColor(Color.parseColor("#6f6f6f"))
    }

    private fun selectCatServices() {
        // Mirror of selectDogService with the two tabs' roles swapped.
        isCat = true
        binding!!.tvCatDog.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_unselected_bg)
        binding!!.tvCatDog.setTextColor(Color.parseColor("#6f6f6f"))


        binding!!.tvCategoryCat.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_selected_bg)
        binding!!.tvCategoryCat.setTextColor(Color.parseColor("#447fc3"))


    }
}
