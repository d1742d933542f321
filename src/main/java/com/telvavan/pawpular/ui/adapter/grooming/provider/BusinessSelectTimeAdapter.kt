/*
 * Shows one row per BusinessScheduleTimeData, each with a start-time spinner, an end-time spinner
 * and a clear button. Both spinners offer a hint string at index 0 followed by the times from
 * AndroidUtilities.getCalTimeList(). Picking any later entry writes that time into the row's data
 * and reports it, with the row position, through SetTimeListener. Each bind preselects the
 * spinners from the stored times and falls back to the hint when a time is not in the list. The
 * clear button only forwards its row position to PerformClickListener and changes no data itself.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.AddTimeRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.BusinessScheduleTimeData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities

class BusinessSelectTimeAdapter (val activity: BaseActivity?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var list: ArrayList<BusinessScheduleTimeData> ?= null
    /**
     * Built once when the adapter is created and reused for every row's spinner lists.
     */
    val timeList: ArrayList<String> = AndroidUtilities.getCalTimeList()
    /**
     * Overwritten with the position on each bind, so it holds the most recently bound position,
     * not a row count.
     */
    var count: Int = 0
    var listener: PerformClickListener ?= null
    var timeListener: SetTimeListener ?= null

    interface PerformClickListener{
        fun clearClick(position: Int)
    }

    interface SetTimeListener{
        fun setStartTime(time: String, pos: Int)

        fun setEndTime(time: String, pos: Int)
    }

    fun setData(list: ArrayList<BusinessScheduleTimeData> ?) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setPerformClickListener(listener: PerformClickListener ?){
        this.listener = listener
    }

    fun performSetTimeListener(listener: SetTimeListener ?){
        this.timeListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.add_time_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (list != null && !list!!.isEmpty())
            list!!.size
        else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.count = position
        val data = list!![position]
        (holder as ItemViewHolder)

        var defaultPos = 0
        var defaultEndPos = 0

        val startList = ArrayList<String>()
        // The hint sits at index 0, so spinner index i maps to timeList[i - 1]; for example,
        // choosing index 3 stores timeList[2].
        startList.add(0, activity!!.getString(R.string.start_time))
        startList.addAll(timeList)

        val adapter1 = ArrayAdapter<String>(
            activity,
            android.R.layout.simple_spinner_dropdown_item,
            startList
        )
        holder.binding!!.tvBusinessStartTime.adapter = adapter1
        holder.binding!!.tvBusinessStartTime.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                // Index 0 is the hint, so choosing it never overwrites the stored time or calls
                // the listener.
                if (pos > 0) {
                    // The position is captured at bind time and is used to find the row to update.
                    list!![position].startTime = startList[pos]
                    if (timeListener != null)
                        timeListener!!.setStartTime(list!![position].startTime, position)
                }

                // Position 0 is the hint entry, shown in grey
                if (pos == 0) {
                    (parent.getChildAt(0) as? TextView)?.setTextColor(
                        Color.parseColor("#9f9fa0")
                    )
                }
            }
        }

        val endList = ArrayList<String>()
        endList.add(0, activity.getString(R.string.end_time))
        endList.addAll(timeList)

        val adapter = ArrayAdapter<String>(
            activity,
            android.R.layout.simple_spinner_dropdown_item,
            endList
        )
        holder.binding!!.tvBusinessEndTime.adapter = adapter
        holder.binding!!.tvBusinessEndTime.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long
            ) {
                if (pos > 0) {
                    list!![position].endTime = endList[pos]
                    if (timeListener != null)
                        timeListener!!.setEndTime(list!![position].endTime, position)
                }

                if (pos == 0) {
                    (parent.getChildAt(0) as? TextView)?.setTextColor(
                        Color.parseColor("#9f9fa0")
                    )
                }
            }

        }

        // A stored start time that is not in the list leaves the spinner on the hint at index 0.
        val indexOfStartTime = if(startList.contains(list!![position].startTime)){
            defaultPos = startList.indexOf(list!![position].startTime)
            defaultPos
        } else {
            0
        }

        val indexOfEndTime = if(endList.contains(list!![position].endTime)) {
            defaultEndPos = startList.indexOf(list!![position].endTime)
            defaultEndPos
        } else {
            0
        }

        // Both spinners are given new adapters and selections on every bind, so a recycled holder
        // does not keep the previous row's choices.
        holder.binding!!.tvBusinessEndTime.setSelection(indexOfEndTime)
        holder.binding!!.tvBusinessStartTime.setSelection(indexOfStartTime)

        holder.binding!!.clearButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Only the position is reported; removing or resetting the row is up to the
                // listener.
                listener?.clearClick(position)
            }
        })

        // Visibility is set in both branches because a recycled holder keeps whatever visibility
        // the previous row left.
        if(position == 0) {
            holder.binding!!.clearButton.visibility = View.GONE
        } else {
            holder.binding!!.clearButton.visibility = View.VISIBLE
        }

    }


    /**
     * The holder binds the inflated row view once and keeps that binding for later calls to
     * onBindViewHolder.
     */
    class ItemViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var binding: AddTimeRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
