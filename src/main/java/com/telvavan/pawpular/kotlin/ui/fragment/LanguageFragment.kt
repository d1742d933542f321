/*
 * Shows a list of languages the user can pick, loads that list and the user's current picks from
 * the service, and posts the changes back. onCreate reads the parcelled arguments and starts
 * apiForGetExtraThings, whose success fills the adapter and chains into getSelectedLanguage;
 * onViewCreated wires the RecyclerView, the delete and edit dialogs and the add button. The
 * toolbar's post button runs hitAPi, which builds kept, child and deleted lists and hands them to
 * updateExtraData, whose request body comes from createJson. Every request is a POST to the same
 * Service_URL, and the add and update dialogs call back into addLanguage and editLanguage, which
 * reload the list. isEdit picks both the button label and how the screen closes after a save.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentLanguageBinding
import com.telvavan.pawpular.kotlin.ui.dialog.AddAnotherLanguageDialog
import com.telvavan.pawpular.kotlin.ui.dialog.UpdateLanguageDialog
import com.telvavan.pawpular.model.servicemodels.ExtraData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.LanguageAdapter
import com.telvavan.pawpular.ui.widget.AlertMessageDialog
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

/**
 * Implements both dialog listeners so that a save in either dialog calls back into this fragment
 * and triggers a reload of the list.
 */
class LanguageFragment : BaseFragment,AddAnotherLanguageDialog.Listener,UpdateLanguageDialog.Listener {
    private var bundle: Bundle? = null
    /**
     * Filled from the "extraData" argument in onCreate; getParcelableArrayList gives null when
     * that key is absent, so this field can become null. In the non-edit save it is appended to in
     * place, so each press of the post button adds the current selection to it again.
     */
    private var selectedList: ArrayList<ExtraData>? = ArrayList()
    var searchService: SearchService?=null
    var extraDataList: ExtraDataList?=null
    /**
     * Nullable, but read with !! in setToolBar, hitAPi and after a successful save.
     */
    private var isEdit : Boolean?=false
    /**
     * Holds the most recent successful getSelectedLanguage result.
     */
    var extraDataListSelected:ExtraDataList?=null

    var binding: FragmentLanguageBinding? = null
    var languageAdapter : LanguageAdapter? = null

    /**
     * Android re-creates fragments through the no-argument constructor; then searchService and
     * extraDataList stay null and isEdit stays false, because the three-argument constructor keeps
     * them only in fields, not in the arguments Bundle.
     */
    constructor() : super()

    constructor(searchService: SearchService?, extraDataList: ExtraDataList,isEdit:Boolean?) : this() {
            this.searchService=searchService
            this.extraDataList=extraDataList
            this.isEdit=isEdit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept as a field because hitAPi reads its "deletedList" and "childListData" entries
        // later, when the user saves.
        bundle = arguments
        if (bundle != null) {
            selectedList = bundle!!.getParcelableArrayList("extraData")
        }
        // The request starts before any view exists; its response reads languageAdapter, which is
        // only created in onViewCreated.
        apiForGetExtraThings()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation because it works only on the toolbar views, not on binding.
        setToolBar()
        binding = FragmentLanguageBinding.bind(inflater.inflate(R.layout.fragment_language, container, false))
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The adapter survives a rebuilt view, so the selection it holds is kept when the
            // fragment's view is created again.
            if (languageAdapter == null) {
                languageAdapter = LanguageAdapter(activity)
            }
            binding!!.recyclerView.adapter = languageAdapter
            val linearLayoutManager = LinearLayoutManager(activity)
            // Added to the freshly inflated RecyclerView, so each new view gets exactly one
            // divider decoration.
            binding!!.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    activity, linearLayoutManager.getOrientation()
                )
            )
            binding!!.recyclerView.layoutManager = linearLayoutManager

            // extraDataList is set by the three-argument constructor. With the no-argument
            // constructor it is null here, and the list is filled once apiForGetExtraThings returns.
            if (extraDataList != null) languageAdapter?.setData(extraDataList!!.languageList, searchService)


            languageAdapter!!.setListener(object : LanguageAdapter.Listener{
                override fun onDelete(id: String?) {
                    try {
                        val acceptDeclineBottomSheetDialog = AlertMessageDialog(activity, object : AlertMessageDialog.OkButtonClickedListener {
                            override fun OkButtonClicked() {
                                // "D" is the action passed to deleteLanguage; on success
                                // deleteLanguageApi reloads the list.
                                deleteLanguageApi("D", id!!)
                            }
                        })
                        acceptDeclineBottomSheetDialog.setInstance("", activity.resources.getString(R.string.are_you_sure), activity.resources.getString(R.string.ok))
                        acceptDeclineBottomSheetDialog.show(childFragmentManager, "TAG")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onEdit(language: String?, id: String?) {
                    val fragment = UpdateLanguageDialog()
                    // With this fragment as listener, a save in the dialog ends in editLanguage,
                    // which reloads the list.
                    fragment.setListener(this@LanguageFragment)
                    val args = Bundle()
                    args.putString("language", language)
                    args.putString("id", id)
                    fragment.setArguments(args)
                    // Shown on the activity's fragment manager, while the delete confirmation uses
                    // childFragmentManager.
                    fragment.show(activity.supportFragmentManager, "args_forecast")
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding!!.addAnotherLanguage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment = AddAnotherLanguageDialog()
                fragment.setListener(this@LanguageFragment)
                val args = Bundle()
                fragment.setArguments(args)
                fragment.show(activity.supportFragmentManager, "args_forecast")
            }
        })

    }

    /**
     * Both callbacks reload through apiForGetExtraThings, which on success also requests the
     * selected languages again.
     */
    override fun addLanguage() {
        apiForGetExtraThings()
    }

    override fun editLanguage() {
        apiForGetExtraThings()
    }


    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text=toolbarTitle.resources.getString(R.string.language)
            toolbarTitle.visibility = View.VISIBLE

            // A null isEdit makes the !! throw; the surrounding catch then leaves the rest of the
            // toolbar unset.
            postBtn.text = if (isEdit!!) postBtn.resources.getString(R.string.update) else postBtn.resources.getString(R.string.save)
            postBtn.visibility = View.VISIBLE
            postBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    hitAPi()
                }
            })

            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the three lists that updateExtraData sends. A language counts as deleted when it is
     * stored in searchService but its et_id is missing from the adapter's current selection.
     */
    private fun hitAPi() {
        if (!isEdit!!) {
                // Previously selected languages
                val childListData = selectedList
                val data = if (languageAdapter != null) languageAdapter!!.selectedData else null
                // The size counts every entry the adapter reports, whether its isSelected is true
                // or false; createJson later splits them by that flag.
                if (data != null && data.size > 0) {
                    // Current Selected Item Language
                    if (childListData != null) {
                        // childListData is the same list object as the field selectedList, so this
                        // changes the field too.
                        childListData.addAll(data)
                    }

                    // Delete List Data
                    val deleteListData = ArrayList<ExtraData>()
                    if (bundle != null) {
                        if (bundle!!.containsKey("deletedList")) deleteListData.addAll(bundle!!.getParcelableArrayList("deletedList"))
                    }
                    // For example, stored languages [a, b] and a selection [b, c] put only a in
                    // the delete list, next to any entries from the "deletedList" argument.
                    if (searchService != null && searchService!!.extraDataList != null && searchService!!.extraDataList.languageList != null) {
                        for (itemService in searchService!!.extraDataList.languageList) {
                            var addToDeleteList = true
                            for (data1 in data) if (itemService.et_id.equals(data1.et_id)) {
                                addToDeleteList = false
                                break;
                            }

                            if (addToDeleteList) deleteListData.add(itemService)
                        }
                    }

                    // Taken from the "childListData" argument when arguments exist, else an empty
                    // list.
                    val childrenInserted = if (bundle != null) bundle!!.getParcelableArrayList<ExtraData>("childListData") else java.util.ArrayList()

                    updateExtraData(childListData, childrenInserted, deleteListData)
                } else {
                    AndroidUtilities.showToast("Please select at least one language")
                }
        } else {
            //For Update
            val data = if (languageAdapter != null) languageAdapter!!.selectedData else null
            // In edit mode the adapter's selection itself is the list sent; the argument lists are
            // not used and the children list is empty.
            if (data != null && data.size != 0) {
                // Delete List Data
                val deleteListData = java.util.ArrayList<ExtraData>()
                if (searchService != null && searchService!!.extraDataList != null && searchService!!.extraDataList.languageList != null) {
                    for (itemService in searchService!!.extraDataList.languageList) {
                        var addToDeleteList = true
                        for (data1 in data){
                            if (itemService.et_id.equals(data1.et_id)) {
                            addToDeleteList = false
                            break
                        }}
                        if (addToDeleteList) deleteListData.add(itemService)
                    }
                }
                val emptyList = java.util.ArrayList<ExtraData>()
                updateExtraData(data, emptyList, deleteListData)
            } else {
                AndroidUtilities.showToast("Please select at least one language")
            }
        }
    }

    /**
     * Shows a progress dialog, posts the payload from createJson and, on a reply with code 200,
     * broadcasts a refresh and closes the screen.
     */
    private fun updateExtraData(
        selectedList: ArrayList<ExtraData>?,
        childrenInsetedList: ArrayList<ExtraData>?,
        deletedList: java.util.ArrayList<ExtraData>
    ) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestTo = requestUtil.builder()
            // The POST method and the shared Service_URL are the same for every request on this
            // screen. The payload's "type" field tells them apart.
            requestTo.method = Request.Method.POST
            requestTo.url = AndroidUtilities.Service_URL
            requestTo.dataString = createJson(selectedList, childrenInsetedList!!, deletedList)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // Called first so the progress dialog closes whatever the reply holds.
                        runCommon()
                        // Only a reply with code 200 counts as saved.
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response").asJsonObject
                        if (!jsonObject.has("code") || jsonObject["code"].asInt != 200) {
                            if (jsonObject.has("message")) {
                                AndroidUtilities.showToast(jsonObject["message"].asString)
                            }
                            return
                        }
                        // Broadcast so that other listeners of refreshDataServiceProviderData
                        // reload their provider data after the change.
                        NotificationCenter.getInstance()
                            .postNotificationName(NotificationCenter.refreshDataServiceProviderData)
                        FileLog.e(response)

                        // In edit mode the back-stack count minus one is passed to
                        // removeFragments, e.g. 2 with three entries; otherwise the screen closes
                        // as a back press.
                        if (isEdit!!) activity.removeFragments(fragmentManager!!.backStackEntryCount - 1) else onBackPressed()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The only place the progress dialog is stopped; the success, failure and
                // no-connection paths each call it.
                public override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }

                public override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                public override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            })
            requestUtil.sendRequest()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serialises the lists into the "extradetails" request body. Selected and deleted ids go out
     * as id lists, children as objects with et_id and c_count.
     */
    private fun createJson(selectedList: java.util.ArrayList<ExtraData>?,
                           childrenInsetedList: java.util.ArrayList<ExtraData>,
                           deletedList: java.util.ArrayList<ExtraData>): String{
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val mainRoot = JsonObject()
        val requestRoot = JsonObject()
        requestRoot.addProperty("type", "extradetails")
        requestRoot.addProperty("devicetype", JsonRequestMaker.APP)

        val requestInfoRoot = JsonObject()

        val selectedIds = java.util.ArrayList<String>()
        val notSelected = java.util.ArrayList<String>()
        // Each entry lands in exactly one list, chosen by its isSelected flag; selectedList!!
        // throws when the list is null.
        for (extraData in selectedList!!) if (extraData.isSelected) selectedIds.add(extraData.et_id) else notSelected.add(extraData.et_id)
        // The HashSet drops repeated ids and their order, e.g. selected [a, b, a] is sent as two
        // ids in no set order.
        val set = HashSet(selectedIds)
        val set1: Set<String> = HashSet(notSelected)
        val uniqueSelectedList = java.util.ArrayList(set)
        val uniqueNotSelectedList = java.util.ArrayList(notSelected)
        requestInfoRoot.add("extra_details", gson.toJsonTree(uniqueSelectedList))

        // Children Array
        val childrenArray = JsonArray()
        // Each child becomes {"et_id": ..., "c_count": count}; the list is sent as given, without
        // deduplication.
        for (extraData in childrenInsetedList) {
            val root = JsonObject()
            root.addProperty("et_id", extraData.et_id)
            root.addProperty("c_count", extraData.count)
            childrenArray.add(root)
        }

        val deletedEtIds = java.util.ArrayList<String>()
        for (extraData in deletedList) deletedEtIds.add(extraData.et_id)
        // Deleted ids, together with the unselected ids, are deduplicated the same way. For
        // example, [a, b, a] becomes a list of two ids in no set order.
        val set2 = HashSet(deletedEtIds + notSelected)
        val deletedListEtIds = java.util.ArrayList(set2)

        // The stored languages missing from the current selection and the unselected ids are sent
        // as deletions together; with neither, an empty list is sent, so "delete_extra_details" is
        // never left out of the request.
        if (deletedListEtIds.size > 0) requestInfoRoot.add("delete_extra_details", gson.toJsonTree(deletedListEtIds)) else requestInfoRoot.add("delete_extra_details", gson.toJsonTree(uniqueNotSelectedList))
        requestInfoRoot.add("childrens", childrenArray)

        // The finished body has the form {"request": {type, devicetype}, "userinfo": ...,
        // "requestinfo": {extra_details, delete_extra_details, childrens}}.
        mainRoot.add("request", requestRoot)
        mainRoot.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        mainRoot.add("requestinfo", requestInfoRoot)

        return mainRoot.toString()
    }

    /**
     * Loads the full language list. On code 200 it copies the adapter's current isSelected flags
     * onto the new list, hands it to the adapter and then calls getSelectedLanguage.
     */
    fun apiForGetExtraThings() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestTo = requestUtil.builder()
            requestTo.method = Request.Method.POST
            requestTo.url = AndroidUtilities.Service_URL
            requestTo.dataString = JsonRequestMaker.getExtraThing().toString()
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonParser = GsonBuilder().create()
                        val parseRoot = jsonParser.fromJson(response, JsonObject::class.java)
                        val outputBlock = parseRoot["response"]
                        val responseRoot = outputBlock.asJsonObject
                        // A reply with no "code" key changes nothing and does not call runCommon.
                        if (responseRoot.has("code")) {
                            val code = responseRoot["code"]
                            if (code.asInt== 200) {
                                // Only the "result" part of the reply object is turned into an
                                // ExtraDataList.
                                extraDataList = requestUtil.deserialize(
                                    responseRoot.toString(),
                                    ExtraDataList::class.java,
                                    "result"
                                )

                                languageAdapter?.selectedData
                                val selectedData = languageAdapter?.selectedData
                                // Carry the current selection state over to the freshly loaded list
                                for (i in 0..selectedData!!.size - 1) {
                                    for (j in 0..extraDataList!!.languageList.size - 1) {
                                        if (extraDataList!!.languageList.get(j).et_id == languageAdapter!!.selectedData.get(i).et_id) {
                                            if (languageAdapter!!.selectedData.get(i).isSelected)
                                                extraDataList!!.languageList.get(j).isSelected = true
                                            else extraDataList!!.languageList.get(j).isSelected = false

                                        }
                                    }
                                }

                                // The one-argument setData is used here, so searchService is not
                                // passed again as it is in onViewCreated.
                                if (languageAdapter != null) languageAdapter?.setData(extraDataList!!.languageList)

                                // Reached only after a successful list load, so the
                                // selected-language request always follows the newly set list.
                                getSelectedLanguage()

                            } else {
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }
                }


                // Nothing beyond the base behaviour, since this method starts no progress dialog.
                override fun runCommon() {
                    super.runCommon()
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
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the languages the user already has and passes them to the adapter through
     * setSelectedLaguage; replies other than 200 only lead to runCommon.
     */
    fun getSelectedLanguage() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestTo = requestUtil.builder()
            requestTo.method = Request.Method.POST
            requestTo.url = AndroidUtilities.Service_URL
            requestTo.dataString = JsonRequestMaker.getSelectedLanguage().toString()
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonParser = GsonBuilder().create()
                        val parseRoot = jsonParser.fromJson(response, JsonObject::class.java)
                        val outputBlock = parseRoot["response"]
                        val responseRoot = outputBlock.asJsonObject
                        if (responseRoot.has("code")) {
                            val code = responseRoot["code"]
                            if (code.asInt == 200) {
                                // Like the list load, only the "result" part of the reply is
                                // turned into an ExtraDataList.
                                extraDataListSelected=requestUtil.deserialize(responseRoot.toString(),
                                    ExtraDataList::class.java,"result")


                                // extraDataListSelected!! cannot be null here only if deserialize
                                // returned a value; any exception lands in the catch and calls
                                // runCommon.
                                if (languageAdapter != null) languageAdapter?.setSelectedLaguage(extraDataListSelected!!.languageList)


                            }else{
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }
                }


                override fun runCommon() {
                    super.runCommon()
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
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the delete for one language id with the given action, and on code 200 shows the
     * server's message and reloads the list.
     */
    fun deleteLanguageApi(action:String,id:String) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestTo = requestUtil.builder()
            requestTo.method = Request.Method.POST
            requestTo.url = AndroidUtilities.Service_URL
            requestTo.dataString = JsonRequestMaker.deleteLanguage(action,id)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        // Closes the progress dialog before the reply is read, so it closes even
                        // when parsing throws.
                        runCommon()

                        val jsonParser = GsonBuilder().create()
                        val parseRoot = jsonParser.fromJson(response, JsonObject::class.java)
                        val outputBlock = parseRoot["response"]
                        val responseRoot = outputBlock.asJsonObject
                        if (responseRoot.has("code")) {
                            val code = responseRoot["code"]
                            if (code.asInt == 200) {
                                val message = responseRoot["message"]
                                AndroidUtilities.showToast(message.asString)

                                // Reloading also requests the selected languages again, so the
                                // adapter reflects the deletion.
                                apiForGetExtraThings()

                            } else if (responseRoot["code"].asInt==417) {
                                val message = responseRoot["message"]
                                AndroidUtilities.showToast(message.asString)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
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
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
