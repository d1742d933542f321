/*
 * Shows a groomer's service packages for dogs or cats in a list and lets the provider switch pet
 * type or open package creation. newInstance seeds the list and pet type, and onViewCreated shows
 * that list and highlights the matching tab. A tab tap or a refreshPackage notification posts a
 * grooming detail request with category "1" for dog or "2" for cat, and each outcome replaces list
 * and calls setDataInList again. The observer is added in onCreate and removed in onDestroy, so it
 * lives as long as the fragment rather than its view.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.databinding.DataBindingUtil

import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentProviderViewPackageBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomerPackageAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

import org.json.JSONObject

class ProviderViewPackageFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, View.OnClickListener {
    private var adapter: GroomerPackageAdapter? = null
    /**
     * Holds the packages given to the adapter. It stays null until newInstance or a response sets
     * it, and setDataInList turns null into an empty list.
     */
    private var list: ArrayList<GroomerPackageData>? = null
    /**
     * Chooses the category id sent to the server, and selectDogService and selectCatServices copy
     * it into the adapter.
     */
    var isCat = false
    private var binding: FragmentProviderViewPackageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshPackage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Touches only toolbar views, not the binding, so it can run before inflation; setToolbar
        // prints any exception it raises.
        setToolbar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_provider_view_package, container, false))

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val slide_up = AnimationUtils.loadAnimation(activity!!.applicationContext, R.anim.slide_up)
        val slide_down = AnimationUtils.loadAnimation(activity!!.applicationContext, R.anim.slide_down)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter outlives view recreation, so a rebuilt view reuses it together with the
        // animations loaded the first time. It must exist before setDataInList and the select
        // methods, which dereference it with !!.
        if (adapter == null) {
            adapter = GroomerPackageAdapter(activity, slide_up, slide_down)
        }
        binding!!.recyclerView.adapter = adapter


        // Shows whatever list newInstance supplied. No request is sent until a tab tap or a
        // refreshPackage notification.
        setDataInList()
        binding!!.tvCatDog.setOnClickListener(this)
        binding!!.tvCategoryCat.setOnClickListener(this)
        binding!!.tvAddMorePackages.setOnClickListener(this)

        // For example, petType "2" makes isCat true, so the cat tab is highlighted.
        if (!isCat)
            selectDogService()
        else
            selectCatServices()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tvCatDog -> {
                selectDogService()
                // selectDogService has just cleared isCat, so this sends "1"; the cat branch below
                // sends "2" the same way.
                getBusinessDataFromServer(if (!isCat) "1" else "2")
            }

            R.id.tvCategoryCat -> {
                selectCatServices()
                getBusinessDataFromServer(if (!isCat) "1" else "2")
            }

            R.id.tvAddMorePackages -> activity!!.replaceFragment(ProviderCreatePackageFragment.newInstance(false, isCat, null))
        }
    }

    private fun selectDogService() {
        isCat = false
        binding!!.tvCatDog.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_selected_bg)
        binding!!.tvCatDog.setTextColor(Color.parseColor("#447fc3"))

        binding!!.tvCategoryCat.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_unselected_bg)
        binding!!.tvCategoryCat.setTextColor(Color.parseColor("#6f6f6f"))

        adapter!!.isCat = isCat
    }

    private fun selectCatServices() {
        isCat = true

        binding!!.tvCatDog.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_unselected_bg)
        binding!!.tvCatDog.setTextColor(Color.parseColor("#6f6f6f"))

        binding!!.tvCategoryCat.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_selected_bg)
        binding!!.tvCategoryCat.setTextColor(Color.parseColor("#447fc3"))

        adapter!!.isCat = isCat
    }

    /**
     * Rebinds list to the adapter and toggles the empty-state text: size 0 shows tvNoData and any
     * packages hide it.
     */
    private fun setDataInList() {
        if (list == null) {
            list = ArrayList()
        }
        adapter!!.list = list!!
        adapter!!.notifyDataSetChanged()
        if (list!!.size == 0) {
            binding!!.tvNoData.visibility = View.VISIBLE
        } else {
            binding!!.tvNoData.visibility = View.GONE
        }
    }

    private fun setToolbar() {
        try {
            hideToolbarChildren()
            toolbarTitle!!.text = getText(R.string.packages)
            toolbarTitle!!.visibility = View.VISIBLE
            backBtn!!.visibility = View.VISIBLE
            postBtn!!.visibility = View.VISIBLE
            postBtn!!.text = activity!!.resources.getString(R.string.done)
            // The Done button passes removeFragments one less than the back stack entry count at
            // the moment of the tap.
            postBtn!!.setOnClickListener { activity!!.removeFragments(fragmentManager!!.backStackEntryCount - 1) }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun didReceivedNotification(id: Int, vararg args: Any) {
        if (id == NotificationCenter.refreshPackage) {
            // Refetches for the active tab, using the same mapping as onClick.
            getBusinessDataFromServer(if (isCat) "2" else "1")
        }
    }

    /**
     * Builds the request body from stored latitude, longitude and user id, an empty fourth
     * argument and catId, then posts it. The delegate's results only ever assign list and call
     * setDataInList.
     */
    private fun getBusinessDataFromServer(catId: String) {
        val latitude = preferenceStore.getlat()
        val longitude = preferenceStore.getlng()
        val input = JsonRequestMaker.getGroomerDetail(latitude, longitude, preferenceStore.getId(), "", catId)
        val requestUtil = RequestUtil()
        requestUtil.reset()
        val builder = requestUtil.builder()
        builder.setDataString(input.toString())
        builder.setUrl("https://apiuser.service.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    // Only code 200 under "response" is parsed: its "result" part becomes
                    // GroomerDetailData for onParseSuccess. Any other code shows the server
                    // message and empties the list. A thrown exception is printed and leaves the
                    // list unchanged.
                    val jsonObject = JSONObject(response).getJSONObject("response")
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        onParseSuccess(requestUtil.deserialize(jsonObject.toString(), GroomerDetailData::class.java, "result"))
                    } else {
                        AndroidUtilities.showToast(jsonObject.optString("message"))
                        list = ArrayList()
                        setDataInList()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onParseSuccess(result: Any?) {
                super.onParseSuccess(result)
                // A null result keeps the current list; otherwise the packages in its details
                // replace it.
                if (result != null) {
                    try {
                        val groomerDetailData = result as GroomerDetailData?
                        list = groomerDetailData!!.details.packages
                        setDataInList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
                // A server error and a lost connection both clear the list so that the empty-state
                // text appears, each with its own toast.
                AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))
                list = ArrayList()
                setDataInList()
            }

            override fun connectionFailed() {
                super.connectionFailed()
                AndroidUtilities.showToast(activity.resources.getString(R.string.internet_error))
                list = ArrayList()
                setDataInList()
            }

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }
        })
        requestUtil.sendRequest()
    }

    /**
     * Pairs with the registration in onCreate, so a destroyed fragment stops receiving
     * refreshPackage callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshPackage)
    }

    companion object {
        @JvmStatic
        fun newInstance(list: ArrayList<GroomerPackageData>?, petType: String?): ProviderViewPackageFragment {
            val fragment = ProviderViewPackageFragment()
            fragment.list = list
            // petType "1" is dog; any other value selects cat
            fragment.isCat = "1" != petType
            return fragment
        }
    }
}
