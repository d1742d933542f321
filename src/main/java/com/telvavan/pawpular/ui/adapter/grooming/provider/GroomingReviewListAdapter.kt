/*
 * Shows a list of reviews, each row holding the reviewer's round picture, name, review text and a
 * read-only rating, plus either a reply button or the existing reply with edit and delete links.
 * Data comes in through setData, which replaces the list with a copy, or addAll, which appends,
 * and each of them redraws every row. onBindViewHolder chooses the text and rating pair by
 * isGroomer and wires the row's controls to the Listener, passing the item or its ids together
 * with the position at bind time. The more button opens a popup under it, and that popup's edit
 * and delete buttons report to the same Listener. Tapping the reply author's name replaces the
 * current fragment with a ProfileFragment through the activity.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomingReviewRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.ReviewData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.fragments.ProfileFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils

class GroomingReviewListAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every row and popup action; each callback is skipped while this is null, so taps
     * made before a listener is set are lost.
     */
    internal var listener: Listener? = null

    private var mListForReview: ArrayList<ReviewData>? = null
    /**
     * Picks the fields rows show: gmr_review and gmr_rating when true, review and rating
     * otherwise; changing it does not redraw rows, so set it before data arrives.
     */
    var isGroomer = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflaterView = LayoutInflater.from(parent.context).inflate(R.layout.grooming_review_row_layout, parent, false)

        return ItemViewHolder(inflaterView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        // Reached only once setData or addAll has created the list, because getItemCount returns 0
        // while it is null.
        val bean = mListForReview!![position]
        val profileThumbImg = bean.profile_thumb_img
        GlideUtils.loadcircleImage(profileThumbImg, itemViewHolder.binding!!.ivUserImage, R.drawable.user_defult_image)
        itemViewHolder.binding!!.tvUserName.text = bean.displayname
        if (!isGroomer) {
            itemViewHolder.binding!!.tvReview.text = bean.review
            itemViewHolder.binding!!.ratingBar.setScore(bean.rating.toFloat())
        } else {
            itemViewHolder.binding!!.tvReview.text = bean.gmr_review
            itemViewHolder.binding!!.ratingBar.setScore(bean.gmr_rating.toFloat())

        }
        // Listeners are set again on every bind, so a recycled row never calls back with the item
        // it showed before; position is the index captured now, not a live adapter position.
        itemViewHolder.binding!!.reply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.onReply(bean.r_r_id)
                }
            }
        })
        // is_show_more decides whether this row offers the edit/delete popup.
        if (bean.is_show_more) {
            itemViewHolder.binding!!.ibMore.visibility = View.VISIBLE
        } else {
            itemViewHolder.binding!!.ibMore.visibility = View.GONE
        }
        // A non-empty reply_id means a reply exists: show it with its edit/delete links and hide
        // the reply button; an empty one does the reverse. A null reply_id throws here.
        if (bean.reply_id!!.length != 0) {
            itemViewHolder.binding!!.llreplyReview.visibility = View.VISIBLE
            itemViewHolder.binding!!.llReply.visibility = View.GONE
            itemViewHolder.binding!!.llEditDelete.visibility = View.VISIBLE
            itemViewHolder.binding!!.name.text = bean.reply_by_name
            itemViewHolder.binding!!.replyReview.text = bean.reply_text
        } else {
            itemViewHolder.binding!!.llreplyReview.visibility = View.GONE
            itemViewHolder.binding!!.llEditDelete.visibility = View.GONE
            itemViewHolder.binding!!.llReply.visibility = View.VISIBLE
        }
        // Opens the reply author's profile, passing reply_by_id as userId and 0 as position.
        itemViewHolder.binding!!.name.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Toast.makeText(activity, "check", Toast.LENGTH_SHORT).show()
                val bundle = Bundle()
                bundle.putString("userId", bean.reply_by_id)
                bundle.putInt("position", 0)
                activity.replaceFragment(ProfileFragment.newInstance(false, bundle))
            }
        })
        itemViewHolder.binding!!.tvEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null)
                    listener!!.onReplyEdit(bean, position)

            }
        })
        itemViewHolder.binding!!.tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null)
                    listener!!.onReplyDelete(bean.reply_id, position)
            }
        })
        // The popup gets this row's bean and bind-time position, so its edit and delete report the
        // same item.
        itemViewHolder.binding!!.ibMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPopupAligned(v, bean, position)
            }
        })
        // Consume all touches so the rating bar stays read-only
        itemViewHolder.binding!!.ratingBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                return true
            }
        })

    }

    override fun getItemCount(): Int {
        return if (mListForReview == null) 0 else mListForReview!!.size
    }

    /**
     * Holds one row's data binding; it is set once in init, and the bind code treats it as
     * non-null.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: GroomingReviewRowLayoutBinding? = null

        init {
            binding = DataBindingUtil.bind(itemView)
        }

    }

    interface Listener {

        fun onEdit(bean: ReviewData, position: Int)

        fun onDelete(r_r_id: String, position: Int)

        public fun onReply(r_r_id: String)

        public fun onReplyEdit(bean: ReviewData, position: Int)

        public fun onReplyDelete(reply_id: String, position: Int)

    }

    public fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Replaces the content with a copy of mList, so later changes to the caller's list are not
     * seen; a null mList leaves the current data as it is.
     */
    public fun setData(mList: ArrayList<ReviewData>?) {

        if (mList == null) {
            return
        }
        mListForReview = ArrayList<ReviewData>()
        mListForReview?.addAll(mList)
        notifyDataSetChanged()
    }

    /**
     * Throws while no data has been set yet.
     */
    public fun getDataList(): List<ReviewData> {
        return mListForReview!!
    }

    /**
     * Appends to the current list, creating it on first use; null is ignored, and the full refresh
     * redraws every row, not only the added ones.
     */
    public fun addAll(mList: ArrayList<ReviewData>?) {

        if (mList == null)
            return

        if (mListForReview == null)
            mListForReview = ArrayList()

        mListForReview!!.addAll(mList)
        notifyDataSetChanged()
    }


    /**
     * Builds a new popup from popup_window each time and sizes it by measuring a separate
     * inflation of the same layout. Example: an anchor spanning x 100 to 140 with a popup measured
     * 200px wide gives preferredX = 120 - 100 = 20, from which 40dp in pixels is then subtracted;
     * y is the anchor's bottom edge on screen.
     */
    fun showPopupAligned(v: View, bean: ReviewData, position: Int) {
        val inflator = View.inflate(activity, R.layout.popup_window, null)
        val popup = PopupWindow(inflator, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        val popupFirstPoint = View.inflate(activity, R.layout.popup_window, null)

        val anchorLoc = IntArray(2)
        v.getLocationOnScreen(anchorLoc)
        val anchorRect = Rect(anchorLoc[0], anchorLoc[1], anchorLoc[0] + v.width, anchorLoc[1] + v.height)

        popupFirstPoint.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height = popupFirstPoint.measuredHeight
        val width = popupFirstPoint.measuredWidth

        // Centre the popup below the anchor, then shift it left by 40dp
        val preferredX = anchorRect.centerX() - width / 2
        val preferredY = anchorRect.bottom

        popup.showAtLocation(v, Gravity.NO_GRAVITY, preferredX - AndroidUtilities.convertDipToPixels(40f, activity), preferredY)

        // The buttons are looked up in the view the popup actually shows; edit reports the whole
        // bean, while delete reports only its r_r_id.
        val btnEdit = inflator.findViewById<TextView>(R.id.btnEdit)
        val divider = inflator.findViewById<View>(R.id.divider)
        val btnDelete = inflator.findViewById<TextView>(R.id.btnDelete)
        btnEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null)
                    listener!!.onEdit(bean, position)
            }
        })
        btnDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null)
                    listener!!.onDelete(bean.r_r_id, position)
            }
        })
        // A touch that reaches the popup's root view closes the popup and is consumed.
        inflator.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                popup.dismiss()
                return true
            }
        })

    }


}
