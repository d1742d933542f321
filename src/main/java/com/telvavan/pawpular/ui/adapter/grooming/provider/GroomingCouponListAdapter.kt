/*
 * Lists coupon codes, with each row showing the code, its description, the joined names of the
 * services it covers, the discount, and its start and end times. setData replaces the list and
 * redraws, and each row is bound from list[position]. When isUserAccount is true, each row's more
 * button opens a popup placed under it, whose Edit and Delete entries pass that row's
 * CouponCodeData to the optional OptionListener and then close the popup. When isUserAccount is
 * false, the more button is hidden.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.CouponListRowLayoutBinding
import com.telvavan.pawpular.model.CouponCodeData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class GroomingCouponListAdapter(val activity: BaseActivity, val optionListener: OptionListener?, val isUserAccount: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setData is called, and getItemCount reports 0 while it is.
     */
    private var list: ArrayList<CouponCodeData>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_list_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder)
        val data = list!![position]
        holder.binding!!.tvCouponCode.text = data.promo_code
        holder.binding!!.tvCouponDetail.text = data.promo_desc
        // Names are joined with ", ", so services A and B give "A, B". A null or empty services
        // list leaves the text empty after the label.
        var serviceNames = ""
        data.services?.let {
            for (data in it) {
                if (TextUtils.isEmpty(serviceNames)) {
                    serviceNames += data.service_name
                } else {
                    serviceNames += ", " + data.service_name
                }
            }
        }
        // Only the exact c_type "Percentage" gives a percent, so an amount of 10 shows "10%". Any
        // other type shows "$10".
        val discountText: String = if ("Percentage" == data.c_type) {
            data.amount.toString() + "%"
        } else {
            "$" + data.amount.toString()
        }

        holder.binding!!.tvServiceName.text = activity.getString(R.string.services) + " : " + serviceNames
        holder.binding!!.tvDiscountAmount.text = discountText

        // A downtime of "0" shows both converted dates in full.
        if ("0" == data.downtime) {
            val inputSdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")

            val convertStartDate = AndroidUtilities.convertServerDate(data.start_date, inputSdf)
            val convertEndDate = AndroidUtilities.convertServerDate(data.end_date, inputSdf)

            holder.binding!!.tvStartDate.text = convertStartDate
            holder.binding!!.tvEndDate.text = convertEndDate
        } else {
            // In any other case, the dates are converted the same way, and then every occurrence
            // of today's date in yyyy-MM-dd form is removed from the text. A coupon that starts or
            // ends today therefore shows only the rest of the converted string.
            val inputSdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
            val convertStartDate = AndroidUtilities.convertServerDate(data.start_date, inputSdf)
            val convertEndDate = AndroidUtilities.convertServerDate(data.end_date, inputSdf)
            val now = Calendar.getInstance().time

            val outputSdf = SimpleDateFormat("yyyy-MM-dd")
            val currentDati = outputSdf.format(now)
            val _convertStartDate = convertStartDate.replace(currentDati, "")
            val _convertEndDate = convertEndDate.replace(currentDati, "")
            holder.binding!!.tvStartDate.text = _convertStartDate
            holder.binding!!.tvEndDate.text = _convertEndDate
        }
        // isUserAccount is fixed for the adapter, so every row either keeps or hides the button.
        if (!isUserAccount) {
            holder.binding!!.ibMore.visibility = View.GONE
        }
        // The listener captures this bind's data and is replaced on every rebind, so a recycled
        // row always opens the popup for its current coupon.
        holder.binding!!.ibMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPopupAligned(v!!, data)
            }
        })
    }

    fun showPopupAligned(anchor: View, couponCodeData: CouponCodeData?) {
        val popupView = View.inflate(activity, R.layout.popup_window, null)

        val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)


        // This second inflation of the same layout is only measured to get the popup's size; the
        // window itself shows popupView.
        val popupLayout = View.inflate(activity, R.layout.popup_window, null)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // The anchor's bounds are taken in screen coordinates, matching the coordinates that
        // showAtLocation takes with NO_GRAVITY.
        val anchorRect = Rect(location[0], location[1], location[0] + anchor.width,
                location[1] + anchor.height)
        // Call view.measure to calculate how much width and height is required by this PopupWindow
        popupLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        val viewHeight = popupLayout.measuredHeight
        val viewWidth = popupLayout.measuredWidth

        // Calculate location of PopupWindow
        val x = anchorRect.centerX() - viewWidth / 2
        // This centres the popup under the anchor. For example, an anchor at left 100 and 50 wide
        // has centerX 125, so a popup 200 wide gets x = 25 and a top edge at the anchor's bottom.
        val y = anchorRect.bottom

        // The centred x is then shifted left by a further 40 dp converted to pixels.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x -
                AndroidUtilities.convertDipToPixels(40, activity)
                , y)

        // The buttons are looked up in popupView, the view actually shown, not in the measured
        // copy.
        val btnEdit = popupView.findViewById<TextView>(R.id.btnEdit)
        val btnDelete = popupView.findViewById<TextView>(R.id.btnDelete)

        // The popup is dismissed even when optionListener is null, in which case the click does
        // nothing else.
        btnEdit!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                optionListener?.editClicked(couponCodeData)
                popupWindow.dismiss()
            }
        })

        btnDelete!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                optionListener?.deleteCLicked(couponCodeData)
                popupWindow.dismiss()
            }
        })

        // A touch on the popup's root view that no child handles closes the popup and is reported
        // as consumed.
        popupView.setOnTouchListener { view, motionEvent ->
            popupWindow.dismiss()
            true
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: CouponListRowLayoutBinding? = null

        init {
            binding = DataBindingUtil.bind(itemView)
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 both before setData and for an empty list.
        return if (list == null) 0 else list!!.size
    }

    fun setData(list: ArrayList<CouponCodeData>) {
        // The adapter keeps the caller's list instance and redraws every row rather than diffing.
        this.list = list

        notifyDataSetChanged()
    }

    /**
     * Receives the CouponCodeData of the row whose popup was used. It is passed as nullable,
     * matching showPopupAligned's parameter.
     */
    interface OptionListener {
        fun deleteCLicked(caouponData: CouponCodeData?)

        fun editClicked(caouponData: CouponCodeData?)
    }
}
