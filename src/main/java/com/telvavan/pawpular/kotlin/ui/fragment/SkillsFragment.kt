/*
 * Shows a skills list fetched from the server, lets the user add, edit or delete skills through
 * dialogs, and posts the resulting selection back. onCreate loads the full list and then the
 * user's saved skills, and both go into SkillsAdapter, which holds the selection state that the
 * toolbar's post button reads. The post button compares that selection with the skills stored on
 * searchService to find removed ones, and updateExtraData sends everything as the JSON built by
 * createJson. Dialog callbacks and a successful delete reload the list through
 * apiForGetExtraThings, which keeps the adapter's current selection. Each network call builds a
 * fresh RequestUtil and POSTs to AndroidUtilities.Service_URL.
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
import com.telvavan.pawpular.databinding.FragmentSkillsBinding
import com.telvavan.pawpular.kotlin.ui.dialog.AddSkillDialog
import com.telvavan.pawpular.kotlin.ui.dialog.UpdateSkillDialog
import com.telvavan.pawpular.model.servicemodels.ExtraData
import com.telvavan.pawpular.model.servicemodels.ExtraDataList
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.SkillsAdapter
import com.telvavan.pawpular.ui.widget.AlertMessageDialog
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil

/**
 * Implements both dialog listeners so that AddSkillDialog and UpdateSkillDialog can report back
 * through addSkill and editSkill, which reload the list.
 */
class SkillsFragment : BaseFragment, AddSkillDialog.Listener, UpdateSkillDialog.Listener {
    /**
     * Full skill list from the server, replaced whenever apiForskillData or apiForGetExtraThings
     * gets a 200 reply.
     */
    private var extraDataList: ExtraDataList? = null
    /**
     * The user's saved skills as returned by getSelectSkills; its skillsList is handed to the
     * adapter as the selection.
     */
    private var extraDataListSelected: ExtraDataList? = null
    /**
     * Its extraDataList.skillsList is the baseline the post button compares against to find
     * removed skills; it is also passed to the adapter with each list.
     */
    private var searchService: SearchService? = null
    var binding: FragmentSkillsBinding? = null
    private var bundle: Bundle? = null
    private var skillsAdapter: SkillsAdapter? = null
    /**
     * setToolBar unwraps this with !!, so it must be non-null by the time the view is created;
     * true picks the Update label and the edit branch of the post button.
     */
    private var isEdit: Boolean? = false
    /**
     * Read from the "extraData" argument and stays null without arguments; the non-edit save
     * branch appends the adapter's selection to this same list object.
     */
    private var selectedList : ArrayList<ExtraData>?=null

    /**
     * Leaves every field at its default, so isEdit is false and searchService is null; with a null
     * searchService no removed skills are detected on save.
     */
    constructor() {}

    /**
     * Stores the baseline service and the edit flag; the remaining fields are filled later from
     * arguments and server replies.
     */
    constructor(searchService: SearchService?, extraDataList: ExtraDataList?, isEdit: Boolean?) : this() {
        this.searchService = searchService
        this.isEdit = isEdit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bundle = arguments
        // The list request starts before any view exists, so the reply callbacks null-check
        // skillsAdapter, which only onViewCreated creates.
        apiForskillData()
        if (bundle != null) {
            selectedList = bundle!!.getParcelableArrayList("extraData")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar widgets are not part of this binding, so they can be set up before the
        // layout is inflated.
        setToolBar()
        binding = FragmentSkillsBinding.bind(inflater.inflate(R.layout.fragment_skills, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is kept across view recreation so that its data and selection survive; only
        // the first onViewCreated creates it.
        if(skillsAdapter == null) {
            skillsAdapter = SkillsAdapter(activity)
        }
        binding!!.recyclerView.adapter = skillsAdapter
        val manager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = manager
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                manager.orientation
            )
        )

        skillsAdapter!!.setListener(object: SkillsAdapter.Listener{
            // Asks for confirmation first; only the OK button sends the delete with action "D" for
            // this id, and any exception while building the dialog is printed instead of thrown.
            override fun onDelete(id: String?) {
                try {
                    val simpleDialog =
                        AlertMessageDialog(activity, object: AlertMessageDialog.OkButtonClickedListener{
                            override fun OkButtonClicked() {
                                deleteSkillApi("D", id!!)
                            }
                        })
                    val message = activity.resources.getString(R.string.are_you_sure)
                    simpleDialog.setInstance(
                        "",
                        message,
                        activity.resources.getString(R.string.ok)
                    )
                    simpleDialog.show(childFragmentManager, "TAG")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Passes the skill's language and id to the update dialog under the keys "language"
            // and "id"; the outcome comes back through editSkill.
            override fun onEdit(language: String?, id: String?) {
                val dialog = UpdateSkillDialog()
                dialog.setListener(this@SkillsFragment)
                val args = Bundle()
                args.putString("language", language)
                args.putString("id", id)
                dialog.setArguments(args)
                dialog.show(activity.supportFragmentManager, "args_forecast")
            }

        })

        // Opens the add dialog with an empty argument bundle; a completed add comes back through
        // addSkill, which reloads the list.
        binding!!.addSkill.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val dialog = AddSkillDialog()
                dialog.setListener(this@SkillsFragment)
                val args = Bundle()
                dialog.setArguments(args)
                dialog.show(activity.supportFragmentManager, "args_forecast")

            }
        })

    }

    /**
     * Sets the title and the post button label from isEdit, and wires the post button, which is
     * the only path that calls updateExtraData.
     */
    private fun setToolBar() {
        hideToolbarChildren()
        toolbarTitle.text = toolbarTitle.resources.getString(R.string.skills)
        toolbarTitle.visibility = View.VISIBLE
        if (isEdit!!) {
            postBtn.text = postBtn.resources.getString(R.string.update)
        } else {
            postBtn.text = postBtn.resources.getString(R.string.save)
        }
        postBtn.visibility = View.VISIBLE
        postBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Both branches send the adapter's selection plus the stored skills that no longer
                // appear in it; only the non-edit branch also appends the selection to
                // selectedList and wraps the work in a try.
                if (!isEdit!!) {
                    // masterList is the same object as selectedList, so addAll below changes the
                    // field itself.
                    val masterList = selectedList
                    val currentList = skillsAdapter?.selectedData
                    try {
                        if (currentList != null && currentList.size > 0 && masterList!=null) {
                            masterList.addAll(currentList)
                        }
                        // For deleting the details which are deleted from the list
                        val deletedDetailsLIst = java.util.ArrayList<ExtraData>()

                        if (searchService != null) {
                            val mListDetails = searchService?.extraDataList?.skillsList
                            if (mListDetails != null) {
                                for (details in mListDetails) {
                                    // A stored skill counts as deleted unless some entry of the
                                    // adapter's selection has the same et_id; for stored {A, B, C}
                                    // and selection {A, C}, only B is added.
                                    var isDeleted = true
                                    for (detailsModel in currentList!!) {
                                        if (details.et_id.equals(detailsModel.et_id)) {
                                            isDeleted = false
                                            break
                                        }
                                    }
                                    if (isDeleted) {
                                        deletedDetailsLIst.add(details)
                                    }
                                }
                            }
                        }
                        // The child list is always empty from here, so the request's "childrens"
                        // array is empty.
                        updateExtraData(currentList,
                            ArrayList(), deletedDetailsLIst)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Same removal check as the save branch: stored skills whose et_id is missing
                    // from the adapter's selection go into removeList.
                    val currentList = skillsAdapter?.selectedData
                    val removeList = java.util.ArrayList<ExtraData>()
                    if (searchService != null) {
                        val mListDetails = searchService?.extraDataList?.skillsList
                        if (mListDetails != null) {
                            for (details in mListDetails) {
                                var isDeleted = true
                                for (detailsModel in currentList!!) {
                                    if (details.et_id.equals(detailsModel.et_id)) {
                                        isDeleted = false
                                        break
                                    }
                                }
                                if (isDeleted) removeList.add(details)
                            }
                        }
                    }
                    updateExtraData(currentList,
                        ArrayList(), removeList
                    )
                }

            }
        })

        backBtn.visibility = View.VISIBLE


    }

    /**
     * Shows a progress dialog, sends the JSON from createJson, and on a 200 reply tells listeners
     * to refresh and leaves the screen; any other code keeps the screen open.
     */
    private fun updateExtraData(
        extraDtaList: ArrayList<ExtraData>?,
        childDataList: ArrayList<ExtraData>, deletList: ArrayList<ExtraData>
    ) {


        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestData = requestUtil.builder()
            requestData.setMethod(Request.Method.POST)
            requestData.setUrl(AndroidUtilities.Service_URL)
            requestData.setDataString(createJson(extraDtaList,childDataList,deletList))
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {


                // On success the progress dialog is stopped first, then other screens are told to
                // refresh, then the fragment is closed. Only a reply with code 200 counts as saved.
                override fun onRequestSuccess(response: String) {
                    try {
                        runCommon()
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response").asJsonObject
                        // A reply without "code", or with a code other than 200, only shows the
                        // server's message when there is one, and the fragment stays open so the
                        // user can try again.
                        if (!jsonObject.has("code") || jsonObject["code"].asInt != 200) {
                            if (jsonObject.has("message")) {
                                AndroidUtilities.showToast(jsonObject["message"].asString)
                            }
                            return
                        }
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData)
                        this@SkillsFragment.onBackPressed()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Every completion path of this request calls this, so the progress dialog started
                // above is always stopped once the request ends.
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


    /**
     * Builds {"request":{type, devicetype}, "userinfo":…, "requestinfo":{extra_details,
     * delete_extra_details, childrens}}; selected ids go to extra_details, and unselected or
     * removed ids go to delete_extra_details.
     */
    private fun createJson(
        extraDtaList: ArrayList<ExtraData>?,
        chiledDataList: ArrayList<ExtraData>, removeList: ArrayList<ExtraData>
    ): String {
        // Only lists of String pass through this Gson, so the Expose filter has nothing to exclude
        // here.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val baseObject = JsonObject()
        val request = JsonObject()
        request.addProperty("type", "extradetails")
        request.addProperty("devicetype", JsonRequestMaker.APP)
        val requestBody = JsonObject()
        val extraDataId = ArrayList<String>()
        val deleteetaDataId = ArrayList<String>()
        // Splits the incoming list by isSelected; a null list throws from !! before any JSON is
        // built.
        for (extraData in extraDtaList!!) {
            if (extraData.isSelected) {
                extraDataId.add(extraData.et_id)
            } else {
                deleteetaDataId.add(extraData.et_id)
            }
        }
        // The HashSet round-trip removes duplicate ids but does not keep order; [5, 3, 5] becomes
        // 3 and 5 in hash order.
        val hashExtraDataId = HashSet(extraDataId)
        val hashDeleteExtraDataId = HashSet(deleteetaDataId)
        extraDataId.clear()
        extraDataId.addAll(hashExtraDataId)
        deleteetaDataId.clear()
        deleteetaDataId.addAll(hashDeleteExtraDataId)
        requestBody.add("extra_details", gson.toJsonTree(extraDataId))
        val childArray = JsonArray()
        // Each child becomes an object {et_id, c_count}.
        for (i in chiledDataList.indices) {
            val obJect = JsonObject()
            obJect.addProperty("et_id", chiledDataList.get(i).getEt_id())
            obJect.addProperty("c_count", chiledDataList.get(i).getCount())
            childArray.add(obJect)
        }
        val deleteEtData = java.util.ArrayList<String>()
        for (extraData in removeList) {
            deleteEtData.add(extraData.et_id)
        }
        // Union of the explicitly removed ids and the unselected ids, deduplicated; removeList [B]
        // and unselected [D, B] give {B, D}.
        val hashDeleteId = HashSet(deleteEtData + deleteetaDataId)
        deleteEtData.clear()
        deleteEtData.addAll(hashDeleteId)
        // Explicitly removed skills are sent together with the unselected ones
        if (deleteEtData.size > 0) {
            requestBody.add("delete_extra_details", gson.toJsonTree(deleteEtData))
        } else {
            requestBody.add("delete_extra_details", gson.toJsonTree(deleteetaDataId))
        }
        requestBody.add("childrens", childArray)
        baseObject.add("request", request)
        baseObject.add("userinfo", JsonRequestMaker.getUserInfoRequest())
        baseObject.add("requestinfo", requestBody)
        return baseObject.toString()
    }


    /**
     * Reloads the full list after an add, edit or delete, copies the adapter's current selection
     * onto it, pushes it to the adapter, then refreshes the saved selection; it shows no progress
     * dialog.
     */
    fun apiForGetExtraThings() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestData = requestUtil.builder()
            requestData.setMethod(Request.Method.POST)
            requestData.setUrl(AndroidUtilities.Service_URL)
            requestData.setDataString(JsonRequestMaker.getExtraThing().toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response")
                        if (jsonObject.asJsonObject.has("code")) {
                            if (jsonObject.asJsonObject["code"].asInt == 200) {
                                // Reads the "result" member of the response object as an
                                // ExtraDataList.
                                extraDataList = requestUtil.deserialize(
                                    jsonObject.asJsonObject.toString(),
                                    ExtraDataList::class.java,
                                    "result"
                                )

                                // Carry the current selection state over to the freshly loaded list
                                val currentList = skillsAdapter?.selectedData
                                // For each entry in the adapter's selection, every fresh item with
                                // the same et_id gets that entry's isSelected; fresh items without
                                // a match keep their server value. A null adapter selection throws
                                // here and ends in the catch.
                                for (i in currentList!!.indices) {
                                    for (j in extraDataList!!.skillsList.indices) {
                                        if (extraDataList!!.skillsList.get(j).et_id == skillsAdapter!!.selectedData.get(
                                                i
                                            ).et_id
                                        ) {
                                            if (skillsAdapter!!.selectedData.get(i).isSelected) {
                                                extraDataList!!.skillsList.get(j).isSelected = true
                                            } else {
                                                extraDataList!!.skillsList.get(j).isSelected = false
                                            }
                                        }
                                    }
                                }


                                if (skillsAdapter != null) skillsAdapter?.setData(
                                    extraDataList!!.skillsList,
                                    searchService
                                )
                                // The saved-skill request is chained after setData, so
                                // setSelectedSkill is applied to the list that was just loaded.
                                getSelectSkills()
                            } else {
                                // runCommon here only runs the base behaviour, because this
                                // request starts no progress dialog.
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
     * First load of the full list from onCreate; unlike apiForGetExtraThings it takes the server's
     * selection flags as they are and then fetches the saved skills.
     */
    fun apiForskillData() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestData = requestUtil.builder()
            requestData.setMethod(Request.Method.POST)
            requestData.setUrl(AndroidUtilities.Service_URL)
            requestData.setDataString(JsonRequestMaker.getExtralist().toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response")
                        if (jsonObject.asJsonObject.has("code")) {
                            if (jsonObject.asJsonObject["code"].asInt == 200) {

                                // Like the reload, a 200 reply replaces extraDataList with the
                                // "result" member; a reply without "code" is ignored.
                                extraDataList = requestUtil.deserialize(
                                    jsonObject.asJsonObject.toString(),
                                    ExtraDataList::class.java,
                                    "result"
                                )
                                if (skillsAdapter != null) skillsAdapter?.setData(
                                    extraDataList!!.skillsList,
                                    searchService
                                )
                                getSelectSkills()
                            } else {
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
     * A skill added in the dialog is picked up by reloading the list, which keeps the current
     * selection.
     */
    override fun addSkill() {
        apiForGetExtraThings()
    }

    /**
     * Same reload as addSkill, so an edited skill shows up while the selection is kept.
     */
    override fun editSkill() {
        apiForGetExtraThings()
    }

    /**
     * Sends JsonRequestMaker.deleteSkill(action, id) behind a progress dialog; a 200 reply shows
     * its message and reloads the list, a 417 reply only shows its message, and other codes are
     * silent.
     */
    fun deleteSkillApi(action:String, id: String) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestData = requestUtil.builder()
            requestData.setMethod(Request.Method.POST)
            requestData.setUrl(AndroidUtilities.Service_URL)
            requestData.setDataString(JsonRequestMaker.deleteSkill(action, id))
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {


                override fun onRequestSuccess(response: String) {
                    try {
                        // The progress dialog is stopped before the reply is parsed, so it closes
                        // even if parsing throws.
                        runCommon()
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response")
                        if (jsonObject.asJsonObject.has("code")) {
                            if (jsonObject.asJsonObject["code"].asInt == 200) {
                                val message = jsonObject.asJsonObject["message"].asString
                                AndroidUtilities.showToast(message)

                                // Reloading through apiForGetExtraThings rather than
                                // apiForskillData keeps the user's unsaved selection.
                                apiForGetExtraThings()
                            } else if (jsonObject.asJsonObject["code"].asInt == 417) {
                                val message = jsonObject.asJsonObject["message"].asString
                                AndroidUtilities.showToast(message)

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

    /**
     * Fetches the user's saved skills and gives their skillsList to the adapter as the selection;
     * both list loaders call it after setData.
     */
    fun getSelectSkills() {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestData = requestUtil.builder()
            requestData.setMethod(Request.Method.POST)
            requestData.setUrl(AndroidUtilities.Service_URL)
            requestData.setDataString(JsonRequestMaker.getSelectedLanguage().toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val jsonObject =
                            GsonBuilder().create().fromJson(response, JsonObject::class.java)
                                .get("response")
                        if (jsonObject.asJsonObject.has("code")) {
                            if (jsonObject.asJsonObject["code"].asInt == 200) {
                                extraDataListSelected = requestUtil.deserialize(
                                    jsonObject.asJsonObject.toString(),
                                    ExtraDataList::class.java,
                                    "result"
                                )

                                // With no adapter yet the reply is only stored in
                                // extraDataListSelected and nothing is shown.
                                if (skillsAdapter != null) skillsAdapter?.setSelectedSkill(
                                    extraDataListSelected!!.skillsList
                                )
                            } else {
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



}
