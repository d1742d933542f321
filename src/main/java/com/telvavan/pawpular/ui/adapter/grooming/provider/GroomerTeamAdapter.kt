/*
 * Shows a groomer's team members in a RecyclerView and turns each member's request status into the
 * row's controls and a popup of actions. setData or allData fill the backing list, and
 * onBindViewHolder reads from that same list. The "more" button opens showPopupAligned, which
 * labels its buttons by the status and passes each choice to the Listener. The re-notify link
 * calls the fragment directly. After an action, updateList or removeTeamMember change the list and
 * refresh the rows, while setData and allData leave notifying the view to the caller.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.TeamMemberLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerTeamMemberData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.fragments.services.business.GroomerTeamFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.NotificationCenter

class GroomerTeamAdapter(val activity:BaseActivity?, val fragment: GroomerTeamFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var listener: Listener? = null
    /**
     * Stays null until setData or allData gets a non-null list, and getItemCount reports 0 while
     * it is null.
     */
    var lists: ArrayList<GroomerTeamMemberData>? = null

    fun setTeamListener(listener: Listener) {
        this.listener = listener
    }



    /**
     * Replaces the contents with a fresh copy of the given list, while a null argument keeps the
     * current contents.
     */
    fun setData(list: ArrayList<GroomerTeamMemberData>?){
        if(list==null)return
        lists= ArrayList()
        lists?.addAll(list)
    }

    /**
     * Appends to the existing contents and creates the list on first use, with no check for
     * duplicates.
     */
    fun allData(list: ArrayList<GroomerTeamMemberData>?){
        if (list == null) return
        if (lists == null) lists = ArrayList()
        lists?.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.team_member_layout,parent,false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  if(lists==null) 0 else (lists?.size)!!
    }

    /**
     * Row views are recycled, so the visibilities are set again on every bind. For a request value
     * other than "P", "A" or "DA", neither status panel is touched and both keep what the reused
     * view last had.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder= holder as ItemViewHolder
        val viewBind= itemViewHolder.binding!!

        viewBind.tvAddTeamMember.visibility=View.GONE
        viewBind.ibMore.visibility=View.VISIBLE
        viewBind.llUserDetail.visibility=View.VISIBLE

        val listData = lists!![position]
        listData.user_id
        viewBind.tvContactNum.text=listData.designation
        viewBind.tvEmail.text=listData.email
        viewBind.tvUserName.text=listData.username

        val profile_thumb_img = listData.profile_thumb_img

        GlideUtils.loadcircleImage(profile_thumb_img,viewBind.userImage,R.drawable.defult_place_holder_new)

        // "P" shows the re-notify link, "A" hides both status panels, and "DA" shows the panel
        // with the deactivated text.
        val request = listData.request
        when (request) {
            "P" -> {
                viewBind.llDeactivate.visibility = View.GONE
                viewBind.llReNotify.visibility = View.VISIBLE
            }
            "A" -> {
                viewBind.llDeactivate.visibility = View.GONE
                viewBind.llReNotify.visibility = View.GONE
            }
            "DA" -> {
                viewBind.llReNotify.visibility = View.GONE
                viewBind.llDeactivate.visibility = View.VISIBLE
                viewBind.deactivateStatus.text = activity!!.getText(R.string.deactivated)
            }
        }
        // The listener is set on every bind so that it captures the user_id of the item now in
        // this row.
        viewBind.llReNotify.setOnClickListener {

                fragment.renotifyTeam(listData.user_id)
        }

        viewBind.ibMore.setOnClickListener {
            // The status is read from the bound item, so any other request value reaches the
            // popup's status handling unchanged; a null one reaches it as an empty status.
            showPopupAligned(it, listData, request ?: "",position)
        }
    }



    /**
     * Places the popup under the anchor, sets its button texts for the status, and sends each tap
     * to the listener with the bind-time position.
     */
    fun showPopupAligned(anchor: View, obj: GroomerTeamMemberData?, status: String, position: Int) {
        val contentView: View
        contentView = View.inflate(activity, R.layout.team_popup_window, null)
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The size used for placement comes from a second inflated copy of the layout, not from
        // the view shown in the popup.
        val view = View.inflate(activity, R.layout.team_popup_window, null)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contentViewHeight = view.measuredHeight
        val contentViewWidth = view.measuredWidth
        // Show the popup just below the anchor, shifted 40dp to the left of its center
        val positionX = anchorRect.centerX() - contentViewWidth / 2
        val positionY = anchorRect.bottom
        // For example, an anchor at x=100 that is 48px wide has centerX 124. A 200px-wide content
        // then gives positionX 24, and the popup is drawn a further 40dp to the left of that.
        popupWindow.showAtLocation(anchor, Gravity.TOP, positionX - AndroidUtilities.convertDipToPixels(40,activity), positionY)
        val mTvRemove= contentView.findViewById<TextView>(R.id.btnEdit)
        val divider= contentView.findViewById<View>(R.id.divider)
        val mTvReport= contentView.findViewById<TextView>(R.id.btnDelete)
        val mTvHelp= contentView.findViewById<TextView>(R.id.btnActivate)
        // "P" shows Decline and hides the activate button and divider. "A" pairs Remove with
        // Deactivate, and "DA" pairs Remove with Activate. Any other status keeps the layout's own
        // texts.
        when (status) {
            "P" -> {
                mTvReport.text = activity!!.getText(R.string.decline)
                divider.visibility = View.GONE
                mTvHelp.visibility = View.GONE
            }
            "A" -> {
                mTvReport.text = activity!!.getText(R.string.remove)
                mTvHelp.text = activity.getText(R.string.deactivate)
            }
            "DA" -> {
                mTvReport.text = activity!!.getText(R.string.remove)
                mTvHelp.text = activity.getText(R.string.activate)
            }
        }
        // Each button calls its listener method when one is set and always closes the popup
        // afterwards.
        mTvReport!!.setOnClickListener {
            if (listener != null) {
                listener!!.onDelete(obj!!, status,position)
            }
            popupWindow.dismiss()
        }
        mTvRemove!!.setOnClickListener {
            if (listener != null) {
                listener!!.onEdit(obj!!)
            }
            popupWindow.dismiss()
        }
        mTvHelp.setOnClickListener {
            if (listener != null) {
                listener!!.onActivateDeactivate(obj!!, status, position)
            }
            popupWindow.dismiss()
        }
        // A touch anywhere on the content closes the popup and consumes the event.
        contentView.setOnTouchListener { v, event ->
            popupWindow.dismiss()
            true
        }
    }


    /**
     * The popup passes the status on so the implementer can tell a decline ("P") from a remove,
     * and can tell which way to switch activation.
     */
    interface Listener{
        fun onAddClick()
        fun onEdit(groomerTeamMemberData: GroomerTeamMemberData?)
        fun onActivateDeactivate(groomerTeamMemberData: GroomerTeamMemberData?, status: String, pos: Int)
        fun onDelete(groomerTeamMemberData: GroomerTeamMemberData?, status: String, position: Int)


    }


    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var binding: TeamMemberLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * After removal the whole list is redrawn, and a refreshList notification is posted through
     * NotificationCenter to its observers.
     */
    fun removeTeamMember(pos: Int){
            lists!!.removeAt(pos)
            notifyDataSetChanged()
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshList)
    }



    fun clearList(){
        lists?.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so changes made through it show in the adapter. It throws
     * if no list was ever set.
     */
    fun getDataList(): List<GroomerTeamMemberData> {
        return lists!!
    }

    /**
     * Status 0 marks the member "DA" and status 1 marks it "A", and any other value changes
     * nothing. Rebinding that one row updates its panels and what a later popup shows.
     */
    fun updateList(pos: Int, status: Int) {
        if (status == 0) {
            val groomerTeamMemberData = lists!![pos]
            groomerTeamMemberData.request = "DA"
            lists!![pos] = groomerTeamMemberData
            notifyItemChanged(pos)
        } else if (status == 1) {
            val groomerTeamMemberData = lists!![pos]
            groomerTeamMemberData.request = "A"
            lists!![pos] = groomerTeamMemberData
            notifyItemChanged(pos)
        }
    }

}
