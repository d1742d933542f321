/*
 * Drives a RecyclerView of weekday rows, each with an open/closed toggle, a nested list of
 * start/end time slots shown by a BusinessSelectTimeAdapter, and an add-time action. It works in
 * one of two modes: once setDataTime has stored `lists`, each row reads its slots, day label and
 * open status from the BusinessTimeSlot at the same index, choosing the weekday field by position
 * (0 monday through 6 sunday); otherwise everything comes from the DayTimeScheduleData in `list`.
 * The row count always comes from `list`, so setData must be called even in the `lists` mode, or
 * no rows appear. Every toggle, added slot, cleared slot or typed time changes the backing model
 * objects in place, and structural changes call notifyItemChanged so the row rebinds with a fresh
 * inner adapter.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.BusinessTimeLayoutBinding
import com.telvavan.pawpular.model.BusinessTimeSlot
import com.telvavan.pawpular.model.servicemodels.BusinessScheduleTimeData
import com.telvavan.pawpular.model.servicemodels.DayTimeScheduleData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.adapter.grooming.provider.BusinessSelectTimeAdapter

/**
 * Takes the hosting activity, which supplies the inner layout managers, the toasts and the open,
 * closed and warning strings.
 */
class BusinessTimeSetupAdapter(val activity: BaseActivity) : RecyclerView.Adapter<BusinessTimeSetupAdapter.ItemViewHolder>() {

    var isEdit: Boolean = false
    /**
     * When non-null, every branch in onBindViewHolder switches to weekday mode and reads
     * `lists[position]`, so this list needs at least as many entries as `list` has rows.
     */
    var lists: ArrayList<BusinessTimeSlot>? = null
    /**
     * Source of the row count and of the default day name; in the mode without `lists` it also
     * holds each row's slots and open flag.
     */
    var list: ArrayList<DayTimeScheduleData>? = null

    /**
     * Keeps the same DayTimeScheduleData objects rather than copies, and gives any day whose
     * timeData is null or empty one blank slot, so an open day always shows an editable row. For
     * example, a day with timeData null leaves here with timeData = [("", "")], and that change is
     * visible to the caller's objects. A null argument returns early and keeps the previous data.
     */
    fun setData(list: ArrayList<DayTimeScheduleData>?) {
        if (list == null) return

        // A new outer list is built each call, so the rows no longer track later additions or
        // removals in the caller's list, though the day objects themselves are shared.
        this.list = ArrayList()

        for (dayTimeScheduleData in list) {
            if (dayTimeScheduleData.timeData == null || dayTimeScheduleData.timeData!!.size == 0) {
                dayTimeScheduleData.timeData = ArrayList()
                dayTimeScheduleData.timeData!!.add(BusinessScheduleTimeData("", ""))
            }
            this.list!!.add(dayTimeScheduleData)
        }
        notifyDataSetChanged()
    }

    /**
     * A null argument returns early and keeps the previous `lists`. `isEdit` is assigned inside
     * the loop, so an empty list leaves its earlier value in place.
     */
    fun setDataTime(list: ArrayList<BusinessTimeSlot>?, isEdit: Boolean) {
        if (list == null) return

        this.lists = ArrayList()

        for (businessTimeSlot in list) {
            this.lists!!.add(businessTimeSlot)
            this.isEdit = isEdit
        }
        notifyDataSetChanged()
    }


    /**
     * Inflates with the parent for layout params but without attaching, because RecyclerView
     * attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.business_time_layout, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Counts only `list`; `lists` never changes how many rows exist.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * Appends a single blank slot only when the list is empty, matching what setData does for
     * DayTimeScheduleData.
     */
    private fun seedBlankSlot(slots: MutableList<BusinessScheduleTimeData>) {
        if (slots.isEmpty()) slots.add(BusinessScheduleTimeData("", ""))
    }

    /**
     * Builds a new layout manager and inner adapter on every bind. All listeners below capture
     * this bind's `position` and `adapter`, so they rely on notifyItemChanged to rebind the row
     * after any change to its slot count.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // The binding comes from DataBindingUtil.bind in ItemViewHolder, which is nullable in its
        // type, hence the non-null assertion.
        holder.binding!!.tvDayName.setTextColor(Color.parseColor("#000000"))

        holder.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = BusinessSelectTimeAdapter(activity)
        holder.binding.recyclerView.adapter = adapter

        // Starts from the `list` slots; in weekday mode this data is replaced further down by the
        // matching weekday list.
        adapter.setData(this.list!![position].timeData)

        // Clear handlers differ by mode: weekday mode removes from the weekday field chosen by
        // position, while the other mode removes from the day's timeData. Positions outside 0 to 6
        // get no clear handler in weekday mode.
        if (lists != null) {

            when (position) {
                0 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            // Moves count back one before removing the slot. For slots [A, B, C],
                            // clearing pos 2 sets count to 1, removes C and rebinds the row with
                            // [A, B].
                            adapter.count = pos - 1
                            lists!![position].monday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
                1 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            adapter.count = pos - 1
                            lists!![position].tuesday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
                2 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            adapter.count = pos - 1
                            lists!![position].wednesday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
                3 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            adapter.count = pos - 1
                            lists!![position].thursday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
                4 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            adapter.count = pos - 1
                            lists!![position].friday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
                5 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            adapter.count = pos - 1
                            lists!![position].saturday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
                6 -> {
                    adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                        override fun clearClick(pos: Int) {
                            adapter.count = pos - 1
                            lists!![position].sunday.removeAt(pos)
                            notifyItemChanged(position)
                        }
                    })
                }
            }
        } else {
            // Same steps as the weekday handlers, but the slot comes out of
            // `list[position].timeData`.
            adapter.setPerformClickListener(object : BusinessSelectTimeAdapter.PerformClickListener {
                override fun clearClick(pos: Int) {
                    adapter.count = pos - 1
                    list!![position].timeData.removeAt(pos)
                    notifyItemChanged(position)
                }
            })
        }

        // Time listeners write straight into the slot objects the inner adapter was given, so
        // typed times stay in the model across rebinds without a notify call.
        if (lists != null) {

            adapter.performSetTimeListener(object : BusinessSelectTimeAdapter.SetTimeListener {
                override fun setStartTime(time: String, pos: Int) {
                    // Chooses the weekday field by row position, so the start time lands in the
                    // same list the row displays.
                    when (position) {
                        0 -> {
                            lists!![position].monday!![pos].startTime = time
                        }
                        1 -> {
                            lists!![position].tuesday!![pos].startTime = time
                        }
                        2 -> {
                            lists!![position].wednesday!![pos].startTime = time
                        }
                        3 -> {
                            lists!![position].thursday!![pos].startTime = time
                        }
                        4 -> {
                            lists!![position].friday!![pos].startTime = time
                        }
                        5 -> {
                            lists!![position].saturday!![pos].startTime = time
                        }
                        6 -> {
                            lists!![position].sunday!![pos].startTime = time
                        }
                    }
                }

                override fun setEndTime(time: String, pos: Int) {
                    // Mirrors setStartTime's branch by position, writing endTime instead.
                    when (position) {
                        0 -> {
                            lists!![position].monday!![pos].endTime = time
                        }
                        1 -> {
                            lists!![position].tuesday!![pos].endTime = time
                        }
                        2 -> {
                            lists!![position].wednesday!![pos].endTime = time
                        }
                        3 -> {
                            lists!![position].thursday!![pos].endTime = time
                        }
                        4 -> {
                            lists!![position].friday!![pos].endTime = time
                        }
                        5 -> {
                            lists!![position].saturday!![pos].endTime = time
                        }
                        6 -> {
                            lists!![position].sunday!![pos].endTime = time
                        }
                    }
                }

            })

        } else {

            // Without `lists`, times go into the day's timeData slot at the index the inner
            // adapter reports.
            adapter.performSetTimeListener(object : BusinessSelectTimeAdapter.SetTimeListener {
                override fun setStartTime(time: String, pos: Int) {
                    list!![position].timeData!![pos].startTime = time
                }

                override fun setEndTime(time: String, pos: Int) {
                    list!![position].timeData!![pos].endTime = time
                }

            })

        }

        // Default label from `list`; weekday mode overwrites it below with the day text from
        // `lists`.
        holder.binding.tvDayName.text = this.list!![position].dayName

        if (lists != null) {
            holder.binding.tvDayName.text = lists!![position].day
            // The slot list of the matching weekday is handed to the inner adapter directly, not copied.
            // An empty weekday list first gets one blank slot, as `setData` does in the `list` mode.
            when (position) {
                0 -> {
                    seedBlankSlot(lists!![0].monday)
                    adapter.setData(lists!![0].monday as ArrayList<BusinessScheduleTimeData>)
                }
                1 -> {
                    seedBlankSlot(lists!![1].tuesday)
                    adapter.setData(lists!![1].tuesday as ArrayList<BusinessScheduleTimeData>)
                }
                2 -> {
                    seedBlankSlot(lists!![2].wednesday)
                    adapter.setData(lists!![2].wednesday as ArrayList<BusinessScheduleTimeData>)
                }
                3 -> {
                    seedBlankSlot(lists!![3].thursday)
                    adapter.setData(lists!![3].thursday as ArrayList<BusinessScheduleTimeData>)
                }
                4 -> {
                    seedBlankSlot(lists!![4].friday)
                    adapter.setData(lists!![4].friday as ArrayList<BusinessScheduleTimeData>)
                }
                5 -> {
                    seedBlankSlot(lists!![5].saturday)
                    adapter.setData(lists!![5].saturday as ArrayList<BusinessScheduleTimeData>)
                }
                6 -> {
                    seedBlankSlot(lists!![6].sunday)
                    adapter.setData(lists!![6].sunday as ArrayList<BusinessScheduleTimeData>)
                }
            }

        }

        // In weekday mode the day is open only when dayStatus is exactly "1"; any other value,
        // null included, shows the closed state. Writing the constant first keeps the comparison
        // null-safe.
        if (lists != null) {
            if ("1" == this.lists!![position].dayStatus) {
                // An open day shows the slot list and the add-time action and labels the toggle
                // open.
                holder.binding.toggleButtonLikeNotification.isChecked = true
                holder.binding.recyclerView.visibility = View.VISIBLE
                holder.binding.tvClosed.text = activity.getText(R.string.open)
                holder.binding.tvAddTime.visibility = View.VISIBLE

            } else {
                // A closed day hides both the slots and the add-time action, though the slot data
                // itself is kept.
                holder.binding.recyclerView.visibility = View.GONE
                holder.binding.tvAddTime.visibility = View.GONE
                holder.binding.toggleButtonLikeNotification.isChecked = false
                holder.binding.tvClosed.text = activity.getText(R.string.closed)
            }
        } else {
            // Without `lists`, the boolean isOpen decides the same open or closed display.
            if (this.list!![position].isOpen) {
                holder.binding.toggleButtonLikeNotification.isChecked = true
                holder.binding.recyclerView.visibility = View.VISIBLE
                holder.binding.tvClosed.text = activity.getText(R.string.open)
                holder.binding.tvAddTime.visibility = View.VISIBLE

            } else {
                holder.binding.recyclerView.visibility = View.GONE
                holder.binding.tvAddTime.visibility = View.GONE
                holder.binding.toggleButtonLikeNotification.isChecked = false
                holder.binding.tvClosed.text = activity.getText(R.string.closed)
            }
        }

        // A click listener rather than a checked-change listener, so setting isChecked during bind
        // above does not flip the state again. Each click only flips the model value and rebinds,
        // and the rebind redraws the toggle, label and visibility.
        holder.binding.toggleButtonLikeNotification.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (lists != null) {

                    // Any status other than "1" becomes "1", so an unexpected or null value turns
                    // into open on the first click.
                    if ("1" == lists!![position].dayStatus) {
                        lists!![position].dayStatus = "0"
                    } else {
                        lists!![position].dayStatus = "1"
                    }

                    notifyItemChanged(position)
                } else {
                    if (list!![position].isOpen) {
                        list!![position].isOpen = false
                    } else {
                        list!![position].isOpen = true
                    }
                    notifyItemChanged(position)
                }

            }
        })

        // Adding a slot first checks a limit on the inner adapter's count, then requires the slot
        // at index count to be filled, then appends a blank slot.
        holder.binding!!.tvAddTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The limit compares count with 3: a count from 0 to 3 passes and a count of 4 or
                // more shows the limit toast.
                if (adapter.count > 3) {
                    Toast.makeText(activity, activity.getText(R.string.can_not_add_more_than), Toast.LENGTH_SHORT).show()
                } else {

                    if (lists != null) {
                        // Each weekday branch validates and appends on the weekday field chosen by
                        // position, the same field the row displays.
                        when (position) {
                            0 -> {
                                // The slot at index count counts as unfilled when either time is
                                // null, empty or exactly "00:00". For example, start "09:00" with
                                // end "" shows the fill-in toast and adds nothing.
                                if (lists!![position].monday[adapter.count].startTime == null
                                        || lists!![position].monday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].monday[adapter.count].startTime

                                        || lists!![position].monday[adapter.count].endTime == null
                                        || lists!![position].monday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].monday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    // Advances count to the new last index before appending, so
                                    // the next add validates the slot being added now, and the
                                    // rebind shows it as a new blank row.
                                    adapter.count = adapter.count + 1
                                    lists!![position].monday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                            1 -> {
                                if (lists!![position].tuesday[adapter.count].startTime == null
                                        || lists!![position].tuesday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].tuesday[adapter.count].startTime

                                        || lists!![position].tuesday[adapter.count].endTime == null
                                        || lists!![position].tuesday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].tuesday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    adapter.count = adapter.count + 1
                                    lists!![position].tuesday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                            2 -> {
                                if (lists!![position].wednesday[adapter.count].startTime == null
                                        || lists!![position].wednesday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].wednesday[adapter.count].startTime

                                        || lists!![position].wednesday[adapter.count].endTime == null
                                        || lists!![position].wednesday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].wednesday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    adapter.count = adapter.count + 1
                                    lists!![position].wednesday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                            3 -> {
                                if (lists!![position].thursday[adapter.count].startTime == null
                                        || lists!![position].thursday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].thursday[adapter.count].startTime

                                        || lists!![position].thursday[adapter.count].endTime == null
                                        || lists!![position].thursday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].thursday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    adapter.count = adapter.count + 1
                                    lists!![position].thursday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                            4 -> {
                                if (lists!![position].friday[adapter.count].startTime == null
                                        || lists!![position].friday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].friday[adapter.count].startTime

                                        || lists!![position].friday[adapter.count].endTime == null
                                        || lists!![position].friday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].friday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    adapter.count = adapter.count + 1
                                    lists!![position].friday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                            5 -> {
                                if (lists!![position].saturday[adapter.count].startTime == null
                                        || lists!![position].saturday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].saturday[adapter.count].startTime

                                        || lists!![position].saturday[adapter.count].endTime == null
                                        || lists!![position].saturday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].saturday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    adapter.count = adapter.count + 1
                                    lists!![position].saturday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                            6 -> {
                                if (lists!![position].sunday[adapter.count].startTime == null
                                        || lists!![position].sunday[adapter.count].startTime!!.isEmpty()
                                        || "00:00" == lists!![position].sunday[adapter.count].startTime

                                        || lists!![position].sunday[adapter.count].endTime == null
                                        || lists!![position].sunday[adapter.count].endTime!!.isEmpty()
                                        || "00:00" == lists!![position].sunday[adapter.count].endTime) {
                                    Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                                } else {
                                    adapter.count = adapter.count + 1
                                    lists!![position].sunday.add(BusinessScheduleTimeData("", ""))
                                    notifyItemChanged(position)
                                }
                            }
                        }
                    } else {
                        // The same filled-slot check runs against `list[position].timeData` when
                        // there is no `lists`.
                        if (list!![position].timeData[adapter.count].startTime == null
                                || list!![position].timeData[adapter.count].startTime!!.isEmpty()
                                || "00:00" == list!![position].timeData[adapter.count].startTime

                                || list!![position].timeData[adapter.count].endTime == null
                                || list!![position].timeData[adapter.count].endTime!!.isEmpty()
                                || "00:00" == list!![position].timeData[adapter.count].endTime) {
                            Toast.makeText(activity, activity.getText(R.string.please_fill_start_time_end_time), Toast.LENGTH_SHORT).show()
                        } else {
                            // Appends a blank slot to the day's timeData and rebinds the row so
                            // the inner adapter shows it.
                            list!![position].timeData.add(BusinessScheduleTimeData("", ""))
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        })
    }

    /**
     * Holds the data binding for one day row, created once per inflated view and reused across
     * binds.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * DataBindingUtil.bind returns null when the view is not a data binding layout, which is
         * why this field is nullable.
         */
        val binding: BusinessTimeLayoutBinding? = DataBindingUtil.bind(view)
    }
}
