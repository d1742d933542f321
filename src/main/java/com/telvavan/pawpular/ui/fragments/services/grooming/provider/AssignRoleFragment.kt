/*
 * Lets a business pick a role for a user, either adding a searched user as a new team member or
 * changing an existing member's role. newInstance sets the user objects and two mode flags.
 * onViewCreated shows the user's name, username and picture, attaches the adapter and fetches the
 * default business roles; setDataOnViews hands them to the adapter, first marking the member's
 * current role in edit mode. The toolbar's done button reads the adapter's selected role and sends
 * one of three requests chosen by isEdit and isFrom. Each request shows a progress dialog, hides
 * it on any response or failure, and on code 200 pops one or two screens.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAssignRoleBinding
import com.telvavan.pawpular.model.TagSearchResultData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerTeamMemberData
import com.telvavan.pawpular.model.servicemodels.grooming.RoleData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.AssignRoleAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * None of the fields are saved, so every value depends on newInstance being called on this same
 * instance.
 */
class AssignRoleFragment : BaseFragment() {
    /**
     * False adds the searched user in data as a new member; true works on the existing member in
     * teamData.
     */
    private var isEdit: Boolean = false
    /**
     * Only matters in edit mode, where true picks changeRole and the change role title and false
     * picks assignRole and the assign role title.
     */
    private var isFrom: Boolean = false
    /**
     * Searched user to add; read when isEdit is false, and its id goes to addTeamMemberOnServer.
     */
    private var data: TagSearchResultData? = null
    /**
     * Roles from the last successful getRoleData response; a new list replaces it on each success.
     */
    private var list: ArrayList<RoleData>? = null
    /**
     * Existing member; read when isEdit is true for the header, for role preselection and for its
     * user_id in requests.
     */
    private var teamData: GroomerTeamMemberData? = null
    private lateinit var binding: FragmentAssignRoleBinding
    /**
     * Created once and reused when the view is created again on the same instance.
     */
    private var adapter: AssignRoleAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title reads isFrom, so the flags must already be set by newInstance when the view is
        // created.
        setToolbar()

        binding = DataBindingUtil.bind(
            inflater.inflate(
                R.layout.fragment_assign_role,
                container,
                false
            )
        )
        return binding?.root
    }

    private fun setToolbar() {
        try {
            hideToolbarChildren()
            val title: TextView = toolbarTitle
            if (isFrom) {
                title.text = activity.resources.getString(R.string.change_role)
            } else {
                title.text = activity.resources.getString(R.string.assign_role)
            }
            title.visibility = View.VISIBLE

            val postBtn: TextView = postBtn
            postBtn.visibility = View.VISIBLE
            postBtn.text = activity.resources.getText(R.string.done)
            postBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    addTeamMember()

                }
            })
            val backBtn: ImageButton = backBtn
            backBtn.visibility = View.VISIBLE

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Routes the chosen role: isEdit false goes to addTeamMemberOnServer whatever isFrom is;
     * isEdit true with isFrom true goes to changeRole; isEdit true with isFrom false goes to
     * assignRole.
     */
    private fun addTeamMember() {
        var data: RoleData? = null
        data = adapter!!.getSelectedRole()
        // Without a selection the user gets a toast and no request is sent.
        if (data == null) {
            AndroidUtilities.showToast(activity.getString(R.string.please_select_role))
        } else {
            if (!isEdit) {
                addTeamMemberOnServer(data)
            } else {
                if (isFrom) {
                    changeRole(data)
                } else {
                    assignRole(data)
                }

            }
        }
    }

    /**
     * Sends the "changeteamdsgn" action with the member's user id and the role id; on success only
     * this screen is removed.
     */
    private fun assignRole(data: RoleData?) {
        val jsonArray = JsonRequestMaker.assignRole("changeteamdsgn", teamData!!.user_id, data!!.id)
        val requestUtil = RequestUtil()
        // The dialog opens before the request, and runCommon closes it on both the success and the
        // failure path.
        AndroidUtilities.startProgressDialog(activity)
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(jsonArray.toString())
        vars.setUrl("https://api.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    // runCommon runs before parsing, so the dialog closes even if the JSON below
                    // throws.
                    runCommon()
                    val responseData = JSONObject(response)
                    val jResponse = responseData.getJSONObject("response")
                    // Only code 200 counts as success; any other code shows the server's message.
                    // A body without a "response" object throws, is printed, and the screen stays.
                    if (jResponse.has("code") && jResponse.getInt("code") == 200) {
                     activity.removeFragments(1)
                    } else {
                        AndroidUtilities.showToast(jResponse.optString("message"))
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
     * Same flow as assignRole but sends the "businessactiononteam" action with the role id, the
     * business id from preferences and the member's user id.
     */
    private fun changeRole(data: RoleData?) {
        val jsonArray = JsonRequestMaker.changeRole(
            "businessactiononteam",
            "E",
            data!!.id,
            preferenceStore.getBusinessId(),
            teamData!!.user_id
        )
        val requestUtil = RequestUtil()
        AndroidUtilities.startProgressDialog(activity)
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(jsonArray.toString())
        vars.setUrl("https://api.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val responseData = JSONObject(response)
                    val jResponse = responseData.getJSONObject("response")
                    if (jResponse.has("code") && jResponse.getInt("code") == 200) {
                       activity.removeFragments(1)
                    } else {
                        AndroidUtilities.showToast(jResponse.optString("message"))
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
     * The parameter shadows the field, so this.data is the searched user and data is the chosen
     * role; the business id comes from preferences.
     */
    private fun addTeamMemberOnServer(data: RoleData?) {
        val jsonArray =
            JsonRequestMaker.addTeamMember(
                "addteam",
                this.data!!.id,
                data!!.id,
                preferenceStore.getBusinessId()
            )
        val requestUtil = RequestUtil()
        AndroidUtilities.startProgressDialog(activity)
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(jsonArray.toString())
        vars.setUrl("https://api.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val responseData = JSONObject(response)
                    val jResponse = responseData.getJSONObject("response")
                    if (jResponse.has("code") && jResponse.getInt("code") == 200) {
                        // Unlike the edit paths, a successful add removes two screens from the
                        // stack instead of one.
                        activity.removeFragments(2)
                    } else {
                        AndroidUtilities.showToast(jResponse.optString("message"))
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


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system through the empty constructor, the screen has lost the user it
        // was opened for, so it closes and leaves the user on the screen before it.
        if (data == null && teamData == null) {
            activity.removeFragments(1)
            return
        }
        // The header comes from whichever object the mode uses; the two types name the thumbnail
        // field differently.
        if (!isEdit) {
            binding.tvDisplayName.text = data!!.displayname
            binding.tvUsername.text = data!!.username
            GlideUtils.loadcircleImage(
                data!!.profile_thumbimg,
                binding.userImage,
                R.drawable.defult_place_holder_new
            )

        } else {
            binding.tvDisplayName.text = teamData!!.displayname
            binding.tvUsername.text = teamData!!.username
            GlideUtils.loadcircleImage(
                teamData!!.profile_thumb_img,
                binding.userImage,
                R.drawable.defult_place_holder_new
            )
        }

        // A new layout manager is set every time the view is created, since the RecyclerView
        // itself is new.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity)
        if (adapter == null) {
            adapter =
                AssignRoleAdapter(
                    activity!!
                )
        }
        binding.recyclerView.adapter = adapter
        // Roles are fetched again on every view creation, and each success replaces the list.
        getRoleData()
    }

    private fun getRoleData() {
        // Asks for the "defaultbusinessrole" set.
        val jArray = JsonRequestMaker.getRoleJson("defaultbusinessrole")
        val requestUtil = RequestUtil()
        AndroidUtilities.startProgressDialog(activity)
        requestUtil.reset()
        val vars = requestUtil.builder()
        vars.setDataString(jArray.toString())
        vars.setUrl("https://api.groomingapp.example/api/v3/grooming/getResponse")
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)
                try {
                    runCommon()
                    val responseData = JSONObject(response)
                    val jResponse = responseData.getJSONObject("response")
                    // A non-200 code here shows no message, so the list and the adapter stay as
                    // they were.
                    if (jResponse.has("code") && jResponse.getInt("code") == 200) {
                        // Reads the "result" key as an array of roles; a null result leaves the
                        // adapter untouched.
                        val data = requestUtil.deserialize(
                            jResponse.toString(),
                            Array<RoleData>::class.java,
                            "result"
                        )
                        if (data != null) {
                            list = ArrayList()
                            list!!.addAll(data.toList())
                            if (list != null) {
                                setDataOnViews()
                            }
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

    private fun setDataOnViews() {
        // Selection flags are set on the RoleData objects before the list reaches the adapter, so
        // the adapter gets them with the data.
        if (isEdit) {
            if (teamData != null) {
                // Preselect the role matching the member's current designation
                list!!.filter {
                    // Case is ignored: a designation of "groomer" marks a role named "Groomer".
                    // Every role whose name matches is marked, so two roles with the same name
                    // would both be selected.
                    teamData!!.designation.equals(
                        it!!.roleName,
                        ignoreCase = true
                    )
                }.forEach {
                    it!!.isSelected = true
                }
            }
        }
        adapter!!.setData(list)
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach newInstance on the class without going through
         * Companion. onViewCreated dereferences data when isEdit is false and teamData when it is
         * true, so the matching object must be non-null.
         */
        @JvmStatic
        fun newInstance(
            data: TagSearchResultData?,
            teamData: GroomerTeamMemberData?,
            isEdit: Boolean,
            isFrom: Boolean
        ): AssignRoleFragment {
            val dataFragment =
                AssignRoleFragment()
            dataFragment.data = data
            dataFragment.teamData = teamData
            dataFragment.isEdit = isEdit
            dataFragment.isFrom=isFrom
            return dataFragment
        }
    }
}
