/*
 * Lists business hours, one row per weekday. Each row shows the day's name beside a horizontal
 * nested list of that day's slots, drawn by BusinessSlotTimeAdapter. setDataTime copies the
 * incoming days into a new list. Each bind builds a fresh inner adapter and picks which weekday
 * field to show from the row's position. So the element at index i must carry its slots in the
 * weekday field that matches i.
 */
package com.telvavan.pawpular.kotlin.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.LayoutBusinessTimeslotBinding
import com.telvavan.pawpular.model.BusinessTimeSlot
import com.telvavan.pawpular.ui.BaseActivity

class PreviewBusinessTimeSlotAdapter(val activity: BaseActivity) :
    RecyclerView.Adapter<PreviewBusinessTimeSlotAdapter.ItemViewHolder>() {

    var lists: ArrayList<BusinessTimeSlot>? = null

    fun setDataTime(list: ArrayList<BusinessTimeSlot>?) {
        // A null argument keeps the current rows and skips the refresh.
        if (list == null) {
            return
        }

        // A new ArrayList is filled from the argument, so items the caller later adds or removes
        // do not change the rows until setDataTime is called again.
        this.lists = ArrayList()
        for (i in list) {
            this.lists!!.add(i)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_business_timeslot, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return lists?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        viewHolder.binding!!.tvDayName.text = lists!![position].day
        // The layout manager and the inner adapter are replaced on every bind. A recycled holder
        // therefore never keeps the slots of the day it showed before.
        viewHolder.binding!!.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val businessTimeAdapter: BusinessSlotTimeAdapter = BusinessSlotTimeAdapter(activity)
        viewHolder.binding!!.recyclerView.adapter = businessTimeAdapter

        // Position maps to a weekday: row 0 reads monday, row 6 reads sunday. A row at position 7
        // or beyond keeps an inner adapter with no data and shows only its day name.
        when (position) {
            0 -> {
                businessTimeAdapter.setData(lists!![0].monday)
            }
            1 -> {
                businessTimeAdapter.setData(lists!![1].tuesday)
            }
            2 -> {
                businessTimeAdapter.setData(lists!![2].wednesday)
            }
            3 -> {
                businessTimeAdapter.setData(lists!![3].thursday)
            }
            4 -> {
                businessTimeAdapter.setData(lists!![4].friday)
            }
            5 -> {
                businessTimeAdapter.setData(lists!![5].saturday)
            }
            6 -> {
                businessTimeAdapter.setData(lists!![6].sunday)
            }
        }
    }


    class ItemViewHolder : RecyclerView.ViewHolder {

        val binding: LayoutBusinessTimeslotBinding?

        constructor(view: View) : super(view) {
            binding = DataBindingUtil.bind(view)
        }
    }
}
