/*
 * Lets the user pick properties from a catalog and set counts for three child categories, then
 * posts both to the service. The catalog arrives in extraDataList and earlier choices in
 * searchService, through the argument constructor or the saved state; onCreate marks catalog items
 * that were already saved as selected. onViewCreated hands the catalog to PropertiesAdapter, fills
 * the three count views and wires their plus and minus buttons. The toolbar's post button copies
 * the counts back into the catalog and works out which saved properties were unselected. It then
 * sends everything through updateExtraData, which builds the body with createJson.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentPropertyBinding
import com.telvavan.pawpular.model.servicemodels.ExtraData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.PropertiesAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

class PropertyFragment : BaseFragment {

    /**
     * Catalog of choices: propertyList feeds the adapter, and the first three chuldList entries
     * receive the counts set on this screen, so these objects are changed in place.
     */
    private var extraDataList: ExtraDataList? = null
    /**
     * Choices saved earlier. Its extraDataList is matched against the catalog to preselect items
     * and to find deletions, and in edit mode it supplies the starting child counts. When it is
     * null nothing is compared.
     */
    private var searchService: SearchService? = null
    /**
     * Chooses the post button's label (update or save) and whether the first child counts come
     * from searchService or from extraDataList. It is read with !!, so it must not be null once
     * the view is built.
     */
    private var isEdit: Boolean? = true
    private var binding: FragmentPropertyBinding? = null
    private var propertyAdapter: PropertiesAdapter? = null
    private var bundle: Bundle? = null

    constructor()
    constructor (searchService: SearchService?, extraDataList: ExtraDataList?, isEdit: Boolean?):this(){

        this.searchService=searchService
        this.extraDataList=extraDataList
        this.isEdit=isEdit

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = arguments
        // When a saved state exists, its three values replace whatever the constructor set, and a
        // key that is absent gives null.
        savedInstanceState?.apply {
            searchService = getSerializable("searchService") as SearchService?
            extraDataList = getSerializable("extraDataList") as ExtraDataList?
            isEdit = getSerializable("isEdit") as Boolean?
        }
        // Marks each catalog property whose et_id also appears in the saved list; it only sets
        // isSelected to true and never clears it. For example, catalog ids 1, 2, 3 and saved ids 2
        // and 9 leave only item 2 marked, and 9 is ignored. extraDataList must be non-null
        // whenever a saved property list exists.
        if (searchService != null) {
            if (searchService!!.extraDataList != null) {
                if (searchService!!.extraDataList.propertyList != null) {
                    for (item in extraDataList!!.propertyList) {
                        for (item2 in searchService!!.extraDataList.propertyList) {
                            if (item.et_id == item2.et_id)
                                item.isSelected=true
                        }
                    }
                }
            }
        }
    }

    /**
     * The constructor's values are kept in the saved state, as some callers replace the arguments,
     * so a fragment recreated by the system through the empty constructor reads them back in
     * onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("searchService", searchService)
        outState.putSerializable("extraDataList", extraDataList)
        outState.putSerializable("isEdit", isEdit)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs before binding exists. This works because the click handler below reads binding
        // only when tapped, and by then onCreateView has assigned it.
        setToolBar()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPropertyBinding.bind(inflater.inflate(R.layout.fragment_property, container, false))
        return binding!!.root
    }

    private fun setToolBar() {

        // A fragment recreated by the system was created before the activity's toolbar, so the
        // toolbar's views are looked up again here.
        manageActivityToolbar()
        hideToolbarChildren()
        toolbarTitle.text = toolbarTitle.resources.getString(R.string.properties)
        toolbarTitle?.visibility = View.VISIBLE

        postBtn.text =
            if (isEdit!!) postBtn.resources.getString(R.string.update) else postBtn.resources.getString(R.string.save)
        postBtn?.visibility = View.VISIBLE
        postBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val deletedList: ArrayList<ExtraData> = arrayListOf()
                val b = bundle

                try {
                    var i = 0
                    // Copies the on-screen counts into the catalog's child entries by position:
                    // index 0, 1 and 2 take the three count views in order, and any later entries
                    // keep their existing count. With a two-entry list only the first two views
                    // are read.
                    for (item in extraDataList!!.chuldList) {
                        if (i == 0)
                            item.count = binding!!.tvChild05count.text.toString()
                        else if (i == 1)
                            item.count = binding!!.tvChild510count.text.toString()
                        else if (i == 2)
                            item.count = binding!!.tvChild1012count.text.toString()

                        i++
                    }

                    // Previously saved properties that are no longer selected are marked for deletion
                    if (searchService != null) {
                        if(searchService?.extraDataList!=null){
                            if (searchService!!.extraDataList.propertyList != null) {
                                // For each saved property, the adapter's current selection is
                                // scanned for the same et_id. For example, saved ids 3 and 7 with
                                // selected ids 3 and 5 put only 7 in deletedList, while 5 travels
                                // in the selection itself.
                                for (item in searchService!!.extraDataList.propertyList) {

                                    var isFound = false
                                    for (item2 in propertyAdapter!!.selectedData) {
                                        if (item.et_id == item2.et_id) {
                                            isFound = true
                                        }
                                    }

                                    if (!isFound)
                                        deletedList.add(item)
                                }
                            }

                        }

                    }


                    if (isEdit!!) {
                        updateExtraData(
                            propertyAdapter?.selectedData,
                            ArrayList(extraDataList?.chuldList),
                            deletedList
                        )
                    } else {
                        updateExtraData(
                            propertyAdapter?.selectedData,
                            ArrayList(extraDataList?.chuldList),
                            deletedList
                        )
                    }
                } catch (ex: Exception) {
                    // Any exception while reading counts or starting the request is only printed;
                    // the user stays on the screen with no message.
                    ex.printStackTrace()
                }

            }
        })
        postBtn?.apply {


        }
        backBtn?.visibility = View.VISIBLE

    }

    /**
     * propertyList is the adapter's current selection, and childList is a copy of the catalog's
     * child entries with the counts already written in. deletedList holds the saved properties
     * that are no longer selected.
     */
    private fun updateExtraData(
        propertyList: ArrayList<ExtraData>?,
        childList: ArrayList<ExtraData>,
        deletedList: ArrayList<ExtraData>
    ) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            // A new RequestUtil is reset and configured through its builder, and its delegate is
            // set before sendRequest runs, so the delegate is in place before any reply.
            val requestObject = RequestUtil()
            requestObject.reset()
            val requestBuilder = requestObject.builder()
            requestBuilder.method = com.android.volley.Request.Method.POST
            requestBuilder.url = AndroidUtilities.Service_URL
            requestBuilder.dataString =
                this.createJson(propertyList, childList, deletedList)

            // The progress dialog is started before sending and is closed by runCommon on every
            // outcome. A reply with code 200 also posts a refresh notification and leaves the
            // screen. Any other reply shows its message; it, failure and lost connection leave
            // the user on the screen.
            requestObject.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // runCommon comes before parsing, so a reply that fails to parse and
                        // throws into the catch below still closes the progress dialog.
                        runCommon()
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response").asJsonObject
                        // The reply is read as an object holding "response". A missing code counts
                        // the same as a code other than 200, and the toast appears only when a
                        // message is present.
                        if (!jsonObject.has("code") || jsonObject["code"].asInt != 200) {
                            if (jsonObject.has("message")) {
                                AndroidUtilities.showToast(jsonObject["message"].asString)
                            }
                            return
                        }
                        NotificationCenter.getInstance().postNotificationName(
                            NotificationCenter.refreshDataServiceProviderData
                        )
                        onBackPressed()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()

                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            })
            requestObject.sendRequest()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Builds the body as {"request": {"type": "extradetails", "devicetype": ...}, "userinfo": ...,
     * "requestinfo": {"extra_details": [...], "delete_extra_details": [...], "childrens":
     * [{"et_id", "c_count"}, ...]}}. Both id lists pass through a HashSet, so duplicates collapse
     * and their order follows the set rather than the input.
     */
    private fun createJson(
        propertyList: ArrayList<ExtraData>?, childList: ArrayList<ExtraData>,
        deletedList: ArrayList<ExtraData>
    ): String {
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

        val mainObject = JsonObject()

        val requestObject = JsonObject()
        requestObject.addProperty("type", "extradetails")
        requestObject.addProperty("devicetype", JsonRequestMaker.APP)

        val requestInfoObject = JsonObject()
        val list: ArrayList<String> = arrayListOf()
        // propertyList must be non-null. For example, ids 3, 5, 3 become a two-element array
        // holding 3 and 5 in set order.
        for (item in propertyList!!) {
            list.add(item.et_id)
        }
        val set = HashSet(list)

        requestInfoObject.add("extra_details", gson.toJsonTree(ArrayList(set)))

        val childArray = JsonArray()
        // Every child entry is sent, not just the first three, and entries after the third carry
        // whatever count they already had. c_count is the count string as read from the view.
        for (item in childList) {
            val childObject = JsonObject()
            childObject.addProperty("et_id", item.et_id)
            childObject.addProperty("c_count", item.count)
            childArray.add(childObject)        }

        // Ids marked for deletion are deduplicated the same way as the selection.
        val delList: ArrayList<String> = arrayListOf()
        for (item in deletedList) {
            delList.add(item.et_id)
        }
        val set2 = HashSet(delList)

        requestInfoObject.add("delete_extra_details", gson.toJsonTree(ArrayList(set2)))

        requestInfoObject.add("childrens", childArray)


        mainObject.add("request", requestObject)
        mainObject.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        mainObject.add("requestinfo", requestInfoObject)



        return mainObject.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter lives in a field and is created only once per fragment instance, so it
        // outlives a rebuilt view, for example when the fragment returns from the back stack.
        if (propertyAdapter == null) {
            propertyAdapter = PropertiesAdapter(activity)
        }

        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager.
        val llManager = LinearLayoutManager(activity)
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                llManager.orientation
            )
        )
        binding!!.recyclerView.apply {
            adapter = propertyAdapter

            layoutManager = llManager

        }

        // Starting counts come from the catalog when adding and from the saved list when editing,
        // so edit mode needs searchService and its extraDataList to be non-null. Each row is
        // filled only while its count still reads exactly "0", so a count already on screen is
        // kept. A null count leaves "0" in place while the label still takes et_name.
        if (!isEdit!!) {
            if (extraDataList!!.chuldList != null) {
                if (binding!!.tvChild05count.text=="0" && extraDataList!!.chuldList.size > 0) {
                    if (extraDataList!!.chuldList[0].count != null) {
                        binding!!.tvChild05count.text = extraDataList!!.chuldList[0].count
                    }
                    binding!!.tvChild05.text = extraDataList!!.chuldList[0].et_name
                }
                if (binding!!.tvChild510count.text=="0" && extraDataList!!.chuldList.size > 1) {
                    if (extraDataList!!.chuldList[1].count != null) {
                        binding!!.tvChild510count.text = extraDataList!!.chuldList[1].count
                    }
                    binding!!.tvChild510.text = extraDataList!!.chuldList[1].et_name
                }
                if (binding!!.tvChild1012count.text=="0" && extraDataList!!.chuldList.size > 2) {
                    if (extraDataList!!.chuldList[2].count != null) {
                        binding!!.tvChild1012count.text = extraDataList!!.chuldList[2].count
                    }
                    binding!!.tvChild1012.text = extraDataList!!.chuldList[2].et_name
                }
            }
        } else {
            // Same three-row fill, reading the saved child entries instead. For example, a saved
            // list of two entries fills the first two rows and leaves the third with its layout
            // text.
            if (searchService!!.extraDataList.chuldList != null) {
                if (binding!!.tvChild05count.text=="0" && searchService!!.extraDataList.chuldList.size > 0) {
                    if (searchService!!.extraDataList.chuldList[0].count != null) {
                        binding!!.tvChild05count.text = searchService!!.extraDataList.chuldList[0].count
                    }
                    binding!!.tvChild05.text = searchService!!.extraDataList.chuldList[0].et_name
                }
                if (binding!!.tvChild510count.text=="0" && searchService!!.extraDataList.chuldList.size > 1) {
                    if (searchService!!.extraDataList.chuldList[1].count != null) {
                        binding!!.tvChild510count.text = searchService!!.extraDataList.chuldList[1].count
                    }
                    binding!!.tvChild510.text = searchService!!.extraDataList.chuldList[1].et_name
                }
                if (binding!!.tvChild1012count.text=="0" && searchService!!.extraDataList.chuldList.size > 2) {
                    if (searchService!!.extraDataList.chuldList[2].count != null) {
                        binding!!.tvChild1012count.text = searchService!!.extraDataList.chuldList[2].count
                    }
                    binding!!.tvChild1012.text = searchService!!.extraDataList.chuldList[2].et_name
                }
            }
        }

        // The adapter receives the whole catalog property list together with searchService, and
        // propertyList must actually be an ArrayList for the cast to succeed.
        extraDataList?.apply {

            this?.let {
                propertyAdapter?.setData(it.propertyList as ArrayList<ExtraData>, searchService)
            }
        }

        // Each minus button parses its count view and stops at zero, so counts never go below
        // zero. The views must hold decimal integers, or parseInt throws.
        binding!!.tvChild05minus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Integer.parseInt(binding!!.tvChild05count.text.toString())
                if (i > 0) {
                    i--
                    binding!!.tvChild05count.text = i.toString()
                }
            }
        })

        // Plus has no upper bound. Counts live only in the views until the post button copies them
        // into chuldList.
        binding!!.tvChild05plus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Integer.parseInt(binding!!.tvChild05count.text.toString())
                i++
                binding!!.tvChild05count.text = i.toString()
            }
        })

        binding!!.tvChild510minus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Integer.parseInt(binding!!.tvChild510count.text.toString())
                if (i > 0) {
                    i--
                    binding!!.tvChild510count.text = i.toString()
                }

            }
        })

        binding!!.tvChild510plus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Integer.parseInt(binding!!.tvChild510count.text.toString())
                i++
                binding!!.tvChild510count.text = i.toString()


            }
        })


        // The third row's pair follows the same rules: minus stops at zero and plus is unbounded.
        binding!!.tvChild1012minus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Integer.parseInt(binding!!.tvChild1012count.text.toString())
                if (i > 0) {
                    i--
                    binding!!.tvChild1012count.text = i.toString()
                }
            }
        })

        binding!!.tvChild1012plus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var i = Integer.parseInt(binding!!.tvChild1012count.text.toString())
                i++
                binding!!.tvChild1012count.text = i.toString()


            }
        })
    }

}
