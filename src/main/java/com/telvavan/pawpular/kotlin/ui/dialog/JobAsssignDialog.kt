/*
 * Shows a full-screen dialog listing team members from the "bean" argument and sends
 * job-assignment requests for the booking given in "bookingId". The adapter's callback stores the
 * picked member id in teamId. Save then sends one request for that id, or, when teamId is still
 * empty, one request per member flagged as assigned. A request whose response code is 200 posts
 * refreshJobList, calls the listener's addFragment and dismisses the dialog. Callers must put both
 * arguments into the Bundle before onViewCreated runs.
 */
package com.telvavan.pawpular.kotlin.ui.dialog

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.PopupTeamAssignListBinding
import com.telvavan.pawpular.model.servicemodels.TeamMembers
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.adapter.TeamSpinnerAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject

class JobAsssignDialog : DialogFragment() {

    private var binding: PopupTeamAssignListBinding? = null
    private var list: ArrayList<TeamMembers>? = null
    /**
     * The annotation renames the JVM getter so this property's getter does not clash with
     * Fragment.getActivity().
     */
    @get:JvmName("getActivity_2")
    var activity = BaseActivity()
    internal var bookingId: String? = ""
    /**
     * An empty string means no member was picked, and Save branches on exactly that value.
     */
    var teamId: String? = ""

    /**
     * Optional; it is called only after an assignment returns code 200.
     */
    var mListener: Listener? = null

    private var teamSpinnerAdapter: TeamSpinnerAdapter? = null

    fun setListener(listener: Listener) {
        this.mListener = listener
    }

    interface Listener {
        fun addFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.popup_team_assign_list, container, false))
        // Stretches the dialog window to full screen with a semi-transparent black backdrop behind
        // the list.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog.window!!.requestFeature(STYLE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = arguments!!.getSerializable("bean") as ArrayList<TeamMembers>
        bookingId = arguments!!.getString("bookingId")
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding!!.recyclerView.setLayoutManager(layoutManager)
        // On the same fragment instance the adapter is reused when the view is recreated, so it
        // keeps the list it was first built with.
        if (teamSpinnerAdapter == null) {
            teamSpinnerAdapter = TeamSpinnerAdapter(list!!)
        }
        binding!!.recyclerView.setAdapter(teamSpinnerAdapter)
        // Each pick overwrites teamId, so only the latest selection is sent.
        teamSpinnerAdapter!!.setListener(object : TeamSpinnerAdapter.Listener {
            override fun onAssign(id: String) {
                teamId = id
            }
        })

        binding!!.btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        binding!!.btnSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With no pick, a list of three members where two are flagged sends two separate
                // POSTs, and the first 200 response dismisses the dialog. If no member is flagged,
                // nothing is sent.
                if (teamId == "") {
                    // No team picked: assign to every member already flagged as assigned
                    for (team in list!!) {
                        if (team.getIs_assign()) {
                            assignjob(bookingId!!, team.getId())
                        }
                    }
                } else {
                    assignjob(bookingId!!, teamId!!)
                }
            }
        })

    }

    /**
     * s_b_id is the booking id and assign_to is the member id; note that assignJob takes them in
     * the opposite order.
     */
    private fun assignjob(s_b_id: String, assign_to: String) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val `object` = JsonRequestMaker.assignJob(assign_to, s_b_id)
            val requestUtil = RequestUtil()
            // Clears earlier settings before the builder is configured for this POST.
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            // A null request object throws here, and the outer catch stops the progress dialog and
            // shows the server_issue toast.
            builder.setDataString(`object`!!.toString())

            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onParseSuccess(responseData: Any) {
                    super.onParseSuccess(responseData)

                }

                override fun onRequestSuccess(data: String) {
                    try {
                        // The progress dialog is stopped before parsing, so a malformed body
                        // cannot leave it showing.
                        AndroidUtilities.stopProgressDialog(activity)
                        // The result must sit under a "response" key. If it is missing, a
                        // JSONException is printed and the dialog stays open.
                        val jsonObject = JSONObject(data).getJSONObject("response")
                        runCommon()
                        // A response without "code" does nothing further. A code other than 200
                        // leaves the dialog open.
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshJobList)
                                if (mListener != null) {
                                    mListener!!.addFragment()
                                }
                                dismiss()
                            } else {
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // On failure only the progress dialog is stopped, so the user can press Save
                // again.
                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error))
                }
            })

            requestUtil.sendRequest()
        } catch (e: Exception) {
            // Catches errors raised while the request is built or queued, not errors in the later
            // callbacks.
            AndroidUtilities.stopProgressDialog(activity)
            AndroidUtilities.showToast(activity.getString(R.string.server_issue))
        }

    }


    companion object {
        private val ARGS_FORECAST = "args_forecast"

        /**
         * Returns a fragment with an empty Bundle; the caller must add "bean" and "bookingId" to
         * it before showing.
         */
        fun getInstance(): JobAsssignDialog {
            val args = Bundle()
            val fragment = JobAsssignDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
