/*
 * Shows a row of time slots, one item per slot. Each item reads "start-end", or "Close" when
 * neither time holds a real value. setData swaps in a new list and rebinds every item. Until then
 * getItemCount reports zero, so no item is ever bound without data.
 */
package com.telvavan.pawpular.kotlin.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.LayoutPreviewBusinessTimeSlotBinding
import com.telvavan.pawpular.model.servicemodels.BusinessScheduleTimeData
import com.telvavan.pawpular.ui.BaseActivity

class BusinessSlotTimeAdapter(val activity: BaseActivity?) : RecyclerView.Adapter<BusinessSlotTimeAdapter.ItemViewHolder>() {

    /**
     * Stored by reference with no copy, so changes the caller makes to this list show up on the
     * next rebind.
     */
    var list: List<BusinessScheduleTimeData>? = null

    fun setData(list: List<BusinessScheduleTimeData>?) {
        this.list = list
        notifyDataSetChanged()
    }


    class ItemViewHolder : RecyclerView.ViewHolder {
        val binding: LayoutPreviewBusinessTimeSlotBinding?

        constructor(view: View) : super(view){
            binding = DataBindingUtil.bind(view)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_preview_business_time_slot, parent, false)
        return ItemViewHolder(view)

    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: BusinessSlotTimeAdapter.ItemViewHolder, position: Int) {

        // The `!!` holds because getItemCount returns zero while the list is null, so the
        // RecyclerView never asks to bind a position then.
        val data: BusinessScheduleTimeData = list!![position]
        var startTime = ""
        var endTime = ""
        // "00:00" is treated as an unset time
        if (!TextUtils.isEmpty(data.startTime) && data.startTime != "00:00") {
            startTime = data.startTime
        }
        if (!TextUtils.isEmpty(data.endTime) && data.endTime != "00:00") {
            endTime = data.endTime
        }

        // This repeats the two checks above. "Close" appears only when both times are empty or
        // "00:00", for example start "00:00" with end "" gives "Close", while start "00:00" with
        // end "18:00" gives "-18:00".
        if ((!TextUtils.isEmpty(data.startTime) && data.startTime != "00:00") || (!TextUtils.isEmpty(
                data.endTime
            ) && data.endTime != "00:00")
        ) {
            holder.binding!!.tvTime.text = "$startTime-$endTime"
        } else {
            holder.binding!!.tvTime.text = "Close"
            // Passing 0 removes the item's background drawable, so a closed slot is shown as plain
            // text.
            holder.binding!!.tvTime.setBackgroundResource(0)
        }

    }
}
