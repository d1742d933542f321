/*
 * Shows service options as rows, each filled through data binding with the name and drawable of
 * one ServiceIconData, and reports taps back by position. The caller supplies rows with setData
 * and may register a SetClickListener with setListener, in either order. Until setData gets a
 * list, the adapter reports zero rows.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ServicesOptionsRowLayoutNewDesignBinding
import com.telvavan.pawpular.model.servicemodels.grooming.ServiceIconData
import com.telvavan.pawpular.ui.BaseActivity

class GroomingDashboardAdapter(activity: BaseActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setData runs; getItemCount counts null as empty, so onBindViewHolder never
     * reads it unset.
     */
    private var mLists: ArrayList<ServiceIconData>? = null
    private var listener: SetClickListener? = null

    interface SetClickListener {
        fun click(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.services_options_row_layout_new_design, parent, false)
        return GroomingDashboardHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GroomingDashboardHolder
        holder.binding!!.servicenameTextView.text = mLists!![position].fieldName
        holder.binding!!.imageView.setImageResource(mLists!![position].drawable)

        // The listener is read when the tap happens, so one set after binding still gets clicks;
        // the position passed is the one this row was bound at.
        holder.binding!!.root.setOnClickListener {
            if (listener != null) {
                listener!!.click(position)
            }
        }

    }

    override fun getItemCount(): Int {
        return if (null == mLists) 0 else mLists!!.size
    }

    class GroomingDashboardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ServicesOptionsRowLayoutNewDesignBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row; passing null
     * empties the adapter.
     */
    fun setData(mLists: ArrayList<ServiceIconData>?) {
        this.mLists = mLists
        notifyDataSetChanged()
    }

    fun setListener(listener: SetClickListener?) {
        this.listener = listener
    }


}
