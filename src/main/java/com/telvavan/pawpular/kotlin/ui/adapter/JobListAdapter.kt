/*
 * Binds a list of job bookings to RecyclerView rows and lets the user accept or decline a pending
 * booking from its row. Each row shows the customer's name, service, review count, date, avatar
 * and average rating, plus a status area whose content depends on the booking status, on whether a
 * member is assigned and on the fromService mode. In the non-service mode, tapping a pending
 * status opens an accept/decline dialog, and the choice goes to actiononservice, which POSTs it. A
 * 200 reply posts the refreshList notification, so an observer can reload the data and pass it
 * back through setData.
 */
package com.telvavan.pawpular.kotlin.ui.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.JobListAdapterBinding
import com.telvavan.pawpular.kotlin.ui.dialog.AcceptDeclineDialog
import com.telvavan.pawpular.model.JobListModel
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.util.ArrayList

class JobListAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * A null list gives zero items. Assigning this field directly leaves fromService unset, and
     * the unassigned branch of onBindViewHolder dereferences fromService with !!.
     */
    var list : ArrayList<JobListModel>? = null
     var listener: Listener? = null

    fun setListner(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun openCameraScreen(position: Int)
    }

    /**
     * Chooses between the two status renderings. It stays null until setData runs.
     */
    private var fromService: Boolean? = null
    /**
     * A single RequestUtil is shared by every accept/decline action. actiononservice resets it
     * before it configures each request.
     */
    private val mRequestUtil = RequestUtil()


    /**
     * It is read with !! when a row is tapped, so it must be set before any row can be clicked.
     */
    private var itemClickListener: ItemClickListener? = null
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
    interface ItemClickListener {
        fun onItemClickListener(position: Int)
    }

    /**
     * Setting the list and the mode together keeps fromService non-null whenever rows exist.
     * notifyDataSetChanged rebinds every visible row in the new mode.
     */
    fun setData(list: ArrayList<JobListModel>?, fromService: Boolean) {
        this.list=list
        this.fromService = fromService
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.job_list_adapter, parent, false)
        return ItemViewHolder(v)
    }

    /**
     * Views are recycled, so every bind first clears the rating bar's focus and the status click
     * state. Only the pending case in the non-service mode installs a click listener. Clearing it
     * here stops a recycled row from keeping a listener from a previous pending booking.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVIewHolder = holder as ItemViewHolder
        val binding = itemVIewHolder.binding
        binding!!.ratingBar.isFocusable = false
        // Consume all touches so the rating bar stays read-only
        binding.ratingBar.setOnTouchListener { v, event -> true }
        binding.status.setOnClickListener(null)
        binding.status.isClickable = false

        // model is null only when list is null. In that case the text fields get null, and the
        // review label reads "null Reviews".
        val model = if (list!=null) list!![position] else null
        val reviewdetail=model?.reviewdetail
        binding.tvUsername.text=model?.username
        binding.serviceName.text=model?.serviceName
        binding.tvReviews.text="${reviewdetail?.reviewTotal} Reviews"
        binding.upcomingDate.text=  AndroidUtilities.Customdatenew2(model?.bDate)
        // A cancelled booking takes precedence over assignment. Even when a member is assigned,
        // the row shows plain "Cancel" text and hides the member views.
        if (model?.servicesStatus=="CA"){
            binding.teamName.visibility=View.GONE
            binding.assignImg.visibility=View.GONE
            binding.tvAssign.visibility = View.GONE
            binding.llAssign.visibility=View.VISIBLE
            binding.status.text="Cancel"
            binding.status.setBackgroundResource(0)
            binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
            binding.status.setPadding(0,0,0,0)
        }else if (model?.assignMember?.username.isNullOrEmpty() && model?.assignMember?.profileThumbImg.isNullOrEmpty()) {
            binding.teamName.visibility = View.GONE
            binding.assignImg.visibility = View.GONE
            binding.tvAssign.visibility = View.GONE
            binding.llAssign.visibility = View.VISIBLE

            // In service mode only the text and colour change. No click listener is set, so the
            // status stays non-clickable.
            if (fromService!!){
                when (model?.servicesStatus) {
                    "A" -> {
                        binding.status.text="Accept"
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                    }
                    "P" -> {
                        binding.status.text="Pending"
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))

                    }
                    "C" -> {
                        binding.status.text="Completed"
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                    }
                    "D" -> {
                        binding.status.text="Decline"
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                    }
                    "CA" -> {
                        binding.status.text="Cancel"
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                    }

                    "DC" -> {
                        binding.status.text="Completed From Conn"
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                    }


                    else -> binding.status.text=""
                }
            }
            else{
                // Here every case sets the background and padding as well. A recycled view that
                // last showed the pending button therefore returns to plain text, for example when
                // the status goes from "P" to "C".
                when (model?.servicesStatus) {
                    "A" -> {
                        binding.status.text="Accept"
                        binding.status.setBackgroundResource(0)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                        binding.status.setPadding(0,0,0,0)
                    }
                    "P" -> {
                        binding.status.text="Pending"
                        // Pending is the only actionable state. It is drawn as a button with the
                        // add_btn_bg background, white text and padding.
                        binding.status.setBackgroundResource(R.drawable.add_btn_bg)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.white))
                        binding.status.setPadding(10,8,8,10)
                        // The dialog's accept callback sends "A" and its decline callback sends
                        // "D", both for this row's sbId. The model is captured at bind time.
                        binding.status.setOnClickListener {
                            val dialog = AcceptDeclineDialog.newInstance(activity)
                            dialog.setListner(object : AcceptDeclineDialog.OnStatus {

                                override fun accept() {
                                    actiononservice(model!!.sbId, "A")
                                }

                                override fun decline() {
                                    actiononservice(model!!.sbId, "D")

                                }
                            })
                            // The string is only the fragment tag used by the support fragment
                            // manager.
                            dialog.show(activity.supportFragmentManager, "Hello Testing")
                        }

                    }
                    "C" -> {
                        binding.status.text="Completed"
                        binding.status.setBackgroundResource(0)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                        binding.status.setPadding(0,0,0,0)

                    }
                    "D" -> {
                        binding.status.text="Decline"
                        binding.status.setBackgroundResource(0)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                        binding.status.setPadding(0,0,0,0)

                    }
                    "CA" -> {
                        binding.status.text="Cancel"
                        binding.status.setBackgroundResource(0)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                        binding.status.setPadding(0,0,0,0)

                    }

                    "DC" -> {
                        binding.status.text="Completed From Conn"
                        binding.status.setBackgroundResource(0)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                        binding.status.setPadding(0,0,0,0)

                    }

                    else -> {binding.status.text=""
                        binding.status.setBackgroundResource(0)
                        binding.status.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                        binding.status.setPadding(0,0,0,0)

                    }
                }
            }
        }
        else{
            // When a member is assigned, the row shows the member's name and circular thumbnail
            // with a placeholder. It hides llAssign, so no status text is shown.
            binding.tvAssign.visibility = View.VISIBLE

            binding.teamName.visibility = View.VISIBLE
            binding.assignImg.visibility = View.VISIBLE
            binding.llAssign.visibility=View.GONE
            binding.teamName.text=model?.assignMember?.username
            GlideUtils.loadcircleImage(model?.assignMember?.profileThumbImg,binding.assignImg,R.drawable.defult_place_holder_new)

        }
        // The customer's thumbnail is loaded in every branch, with pic_user as the placeholder.
        GlideUtils.loadcircleImage(model?.profileThumbImg,binding.userImage,R.drawable.pic_user)
        val rating:String?= reviewdetail?.ratingAvg
                // The score is set from a non-empty average, and an empty value clears the bar.
                // A non-numeric value makes toFloat throw.
                if (!rating.isNullOrEmpty()) {
                    binding.ratingBar.setScore(rating!!.toFloat())
                } else {
                    binding.ratingBar.setScore(0f)
                }


        // The position given to the listener is the one captured when this row was last bound.
        binding.llJoblist.setOnClickListener {
            itemClickListener!!.onItemClickListener(position)
        }
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    /**
     * The generated binding is created once per inflated view. Later binds of a recycled holder
     * reuse it instead of looking views up again.
     */
    class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var binding: JobListAdapterBinding? = null
        private var view: View? = null

        init {
            view = v
            binding = JobListAdapterBinding.bind(view!!)
        }
    }





    /**
     * Starts a progress dialog, then builds the status JSON from the stored user id, the booking
     * id, the action code and the stored session id. It logs the request and POSTs it to
     * Service_URL. Each callback closes the progress dialog. The try/catch only covers building
     * and sending the request; the callbacks run later, outside it.
     */
    fun actiononservice(s_b_id: String, action: String) {
        val store = PreferenceStore.getInstance()
        try {
            AndroidUtilities.startProgressDialog(activity)
            val request =
                JsonRequestMaker.statusJob(
                    store.id,
                    s_b_id,
                    action,
                    store.sessionId
                )
            Log.d("jsonRequest", request.toString())
            FileLog.e(request.toString())
            // Clears the previous request's settings before the builder is filled for this one.
            mRequestUtil.reset()
            val vars = mRequestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl(AndroidUtilities.Service_URL)
            vars.setDataString(request.toString())
            mRequestUtil.setRequestDelegate(object :
                RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    AndroidUtilities.stopProgressDialog(activity)
                    // Expects a JSON body whose "response" member is an object. The "code" field
                    // is read only when it is present.
                    val resp = GsonBuilder().create()
                        .fromJson(response, JsonObject::class.java)["response"]
                    val respObj = resp.asJsonObject
                    if (respObj.has("code")) {
                        val code = respObj["code"]
                        // Any other code, or a missing code, only closes the progress dialog and
                        // shows nothing to the user.
                        if (code.asInt == 200) {
                            NotificationCenter.getInstance().postNotificationName(
                                NotificationCenter.refreshList
                            )

                        }
                    }
                }

                // On a server error the base handler runs first, then the dialog is closed and a
                // generic retry toast is shown.
                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast("Server issue, try again later")
                }

                // Handles the no-connectivity path separately from server errors, so the toast
                // names the missing connection.
                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast("No Internet connection!")
                }
            })
            mRequestUtil.sendRequest()
        } catch (e: Exception) {
        }
    }
}
