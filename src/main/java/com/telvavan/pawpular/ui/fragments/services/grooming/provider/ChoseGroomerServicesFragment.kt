/*
 * Lets a grooming provider browse and delete their own grooming services, split by dog and cat.
 * When the view is created it fetches the groomer detail once, then fetches the service list for
 * the selected pet after a 200 ms delay. List responses go through setDataOnView into the adapter,
 * whose delete callback sends a removal request and refetches the list on success. The
 * refreshPackage notification reloads only the groomer detail. isDog and isCat are kept mutually
 * exclusive and copied to the adapter, and the request code is "1" for dog and "2" for cat.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentChoseGroomerServicesBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData
import com.telvavan.pawpular.model.servicemodels.grooming.MyServicesData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomerChoseServiceAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.util.ArrayList
import org.json.JSONObject

class ChoseGroomerServicesFragment : BaseFragment(), View.OnClickListener,
    NotificationCenter.NotificationCenterDelegate {
    /**
     * Holds the last service-list response. It is null when the server answered with a non-200
     * code, which makes setDataOnView show the empty message.
     */
    internal var myServicesData: MyServicesData? = null
    lateinit var binding: FragmentChoseGroomerServicesBinding

    /**
     * Both flags start on dog. selectDogService and selectCatServices always set exactly one of
     * them, and onClick and getMySergicesFromServer derive the pet type code from them.
     */
    var isDog = true
    var isCat = false

    /**
     * Loaded by getBusinessDataFromServer and kept across view recreation, so onViewCreated
     * refetches it only while it is still null. Each setDataOnView hands it to the adapter.
     */
    private var groomerDetailData: GroomerDetailData? = null
    private var groomersData: GroomersData? = null
    /**
     * Created once and reused when the view is recreated, so the list and its delete listener
     * survive.
     */
    private var adapter: GroomerChoseServiceAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered in onCreate and removed in onDestroy, so it lives with the
        // fragment rather than its view. The refresh handler only updates fields, not views.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.refreshPackage)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar belongs to the host screen, not to this layout, so it can be set before
        // inflation.
        setToolBar()
        binding =
                DataBindingUtil.bind(inflater.inflate(R.layout.fragment_chose_groomer_services, container, false))
        return binding.root
    }

    /**
     * Only the groomer detail is reloaded here. The service list keeps its current rows until the
     * next list fetch.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        if (id == NotificationCenter.refreshPackage) {
            getBusinessDataFromServer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity!!)

        val slideUpAnimation = AnimationUtils.loadAnimation(activity!!.applicationContext, R.anim.slide_up)
        val slideDownAnimation = AnimationUtils.loadAnimation(activity!!.applicationContext, R.anim.slide_down)

        // Must run before the when block below, because selectDogService and selectCatServices
        // dereference adapter with !!.
        if (adapter == null) {
            adapter = GroomerChoseServiceAdapter(activity!!, slideUpAnimation, slideDownAnimation, object : GroomerChoseServiceAdapter.DeleteServiceListener {
                override fun deleteSergice(id_gm_service: String?, weight_ids: String?) {
                    deleteServiceFromServer(id_gm_service, weight_ids)
                }

            })
        }
        binding.recyclerView.adapter = adapter

        binding.tvCatDog.setOnClickListener(this)
        binding.tvCategoryCat.setOnClickListener(this)
        binding.tvAdd.setOnClickListener(this)
        binding.tvViewPackages.setOnClickListener(this)
        if (groomerDetailData == null) {
            getBusinessDataFromServer()
        }

        when {
            isDog -> selectDogService()
            isCat -> selectCatServices()
        }

        /**
         * Run some code on UI thread after 200 millisecond
         */
        AndroidUtilities.runOnUIThread({ getMySergicesFromServer() }, 200)

    }

    /**
     * weight_ids is sent as a single list element when it is non-empty, and as an empty list when
     * it is null or empty. For example, "3,4" becomes a one-item list holding "3,4", not two
     * items.
     */
    private fun deleteServiceFromServer(id_gm_service: String?, weight_ids: String?) {
        val ids = ArrayList<String>()
        if (!TextUtils.isEmpty(weight_ids))
            weight_ids?.let { ids.add(it) }

        // runCommon dismisses this dialog on both success and failure.
        AndroidUtilities.startProgressDialog(activity)
        val json = JsonRequestMaker.deleteBusinessService("removeservice", id_gm_service, ids)

        val requestUtil = RequestUtil()
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(json.toString())
        vars.setUrl("https://api.petcare.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String?) {
                super.onRequestSuccess(response)
                try {
                    // The dialog is closed before parsing, so a malformed body cannot leave it
                    // open.
                    runCommon()
                    val Jobj = JSONObject(response)
                    val jsonObject = Jobj.getJSONObject("response")
                    // Only code 200 shows the server message and reloads the list. Any other code
                    // just closes the dialog.
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        AndroidUtilities.runOnUIThread(Runnable { AndroidUtilities.showToast(jsonObject.getString("message")) })
                        getMySergicesFromServer()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }
        })
        requestUtil.sendRequest()
    }


    private fun getMySergicesFromServer() {
        // The pet code comes from isCat: true sends "2", false sends "1".
        val myJson = JsonRequestMaker.myAllServicesJson("myallservices", if (isCat) "2" else "1")
        val requestUtil = RequestUtil()
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(myJson.toString())
        vars.setUrl("https://api.petcare.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String?) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val Jobj = JSONObject(response)
                    val jsonObject = Jobj.getJSONObject("response")
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        // The whole body is deserialized with "response" as the key, unlike the
                        // detail request, which deserializes "result" from the inner object.
                        myServicesData =
                                requestUtil.deserialize(Jobj.toString(), MyServicesData::class.java, "response")
                        AndroidUtilities.runOnUIThread { setDataOnView() }
                    } else {
                        // On a non-200 code the old data is cleared on the UI thread, so the empty
                        // message replaces stale rows.
                        AndroidUtilities.runOnUIThread {
                            myServicesData = null
                            setDataOnView()
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure leaves the previously shown list untouched.
                    e.printStackTrace()
                }


            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }
        })
        requestUtil.sendRequest()
    }

    private fun getBusinessDataFromServer() {
        // The stored location and user id are required, and a null preferenceStore throws.
        val lat = preferenceStore!!.getlat()
        val lng = preferenceStore!!.getlng()
        val uId = preferenceStore!!.id

        val myJson = JsonRequestMaker.getGroomerDetail(lat, lng, uId, "", "")
        val requestUtil = RequestUtil()
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(myJson.toString())
        vars.setUrl("https://api.petcare.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String?) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val Jobj = JSONObject(response)
                    val jsonObject = Jobj.getJSONObject("response")
                    if (jsonObject.has("code") && jsonObject.getInt("code") == 200) {
                        // The detail is deserialized from the inner response object under the
                        // "result" key and passed straight to onParseSuccess.
                        onParseSuccess(requestUtil.deserialize(jsonObject.toString(), GroomerDetailData::class.java, "result"))
                    } else {
                        // optString yields an empty string when "message" is missing, rather than
                        // throwing.
                        AndroidUtilities.showToast(jsonObject.optString("message"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This only stores the detail and its grm_detail part. Nothing is redrawn, so the
            // adapter sees the new detail at the next setDataOnView.
            override fun onParseSuccess(deserializeObject: Any?) {
                super.onParseSuccess(deserializeObject)
                try {
                    // A null result keeps whatever detail was loaded before.
                    if (deserializeObject != null) {
                        groomerDetailData = deserializeObject as GroomerDetailData?
                        if (groomerDetailData != null) {
                            groomersData = groomerDetailData!!.grm_detail
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }
        })
        requestUtil.sendRequest()
    }

    /**
     * Must run on the UI thread with the adapter created. A non-empty list hides tvNoData and
     * shows the rows. A null or empty list clears the adapter list and shows tvNoData. Both
     * branches refresh the groomer detail held by the adapter.
     */
    internal fun setDataOnView() {
        if (myServicesData != null && myServicesData!!.serviceData != null &&
                myServicesData!!.serviceData.size != 0
        ) {
            binding.tvNoData.visibility = View.GONE
            adapter!!.list = myServicesData!!.serviceData
            adapter!!.groomerDetailData = groomerDetailData
            adapter!!.notifyDataSetChanged()
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            adapter!!.list = null
            adapter!!.groomerDetailData = groomerDetailData
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.refreshPackage);
    }

    private fun setToolBar() {
        // Any exception while configuring the shared toolbar is printed and ignored.
        try {
            hideToolbarChildren()
            toolbarTitle.text = activity!!.resources.getString(R.string.choose_services)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
            postBtn.visibility = View.VISIBLE
            postBtn.text = activity!!.resources.getString(R.string.done)
            postBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Passes the back-stack count minus one to removeFragments. For example, with
                    // three entries it passes 2.
                    activity!!.removeFragments(fragmentManager!!.backStackEntryCount - 1)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(view: View) {
        // Computed before the click is handled, so tvAdd uses the pet type that was selected at
        // the moment of the click.
        val petType = if (isDog) "1" else "2"
        when (view.id) {
            com.telvavan.pawpular.R.id.tvCatDog -> {
                // Switching tabs always refetches, because the select methods only change flags
                // and styling.
                selectDogService()
                getMySergicesFromServer()
            }

            com.telvavan.pawpular.R.id.tvCategoryCat -> {
                selectCatServices()
                getMySergicesFromServer()
            }

            com.telvavan.pawpular.R.id.tvViewPackages -> {
                // Does nothing until the groomer detail has loaded. details is assumed to be
                // present once it has.
                if (groomerDetailData != null)
                    activity!!.replaceFragment(ProviderViewPackageFragment.newInstance(groomerDetailData!!.details!!.getPackages(), if (isDog) "1" else "2"))
            }

            com.telvavan.pawpular.R.id.tvAdd -> activity!!.replaceFragment(ProviderAddServiceFragment.newInstance(petType, null, false, "", ""))
        }
    }

    /**
     * Marks dog as selected, styles the dog tab as active and the cat tab as inactive, and mirrors
     * both flags into the adapter. It does not fetch data; callers do that.
     */
    private fun selectDogService() {
        isDog = true
        isCat = false
        binding.tvCatDog.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_selected_bg)
        binding.tvCatDog.setTextColor(Color.parseColor("#447fc3"))

        binding.tvCategoryCat.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_unselected_bg)
        binding.tvCategoryCat.setTextColor(Color.parseColor("#6f6f6f"))

        adapter!!.isDog = isDog
        adapter!!.isCat = isCat
    }

    /**
     * The cat counterpart of selectDogService. It swaps the drawables and colours and copies the
     * flags to the adapter.
     */
    private fun selectCatServices() {
        isDog = false
        isCat = true

        binding.tvCatDog.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_unselected_bg)
        binding.tvCatDog.setTextColor(Color.parseColor("#6f6f6f"))

        binding.tvCategoryCat.background = activity!!.resources.getDrawable(R.drawable.grooming_pet_selected_bg)
        binding.tvCategoryCat.setTextColor(Color.parseColor("#447fc3"))

        adapter!!.isDog = isDog
        adapter!!.isCat = isCat
    }

}
