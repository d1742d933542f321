/*
 * Shows a list of services as text rows, each with an icon drawn to the left of its name. setData
 * must run before any row is bound, because onBindViewHolder relies on the list, isProfile and
 * serviceIconArray that it supplies. setData also refreshes the whole list. A row gets a click
 * handler only when isProfile is true and status is 0. That handler passes the row's id and
 * service name to the Listener registered through setListener.
 */
package com.telvavan.pawpular.kotlin.ui.adapter

import android.content.res.TypedArray
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.LayoutProfilePreviewServiceBinding
import com.telvavan.pawpular.model.ServiceData
import com.telvavan.pawpular.ui.BaseActivity

class ProfilePreviewServiceAdapter(val activity: BaseActivity) : RecyclerView.Adapter<ProfilePreviewServiceAdapter.ItemViewHolder>() {
    private var list: ArrayList<ServiceData>? = null
    var isProfile: Boolean? = null
    /**
     * Indexed directly by the numeric service id, so id "4" reads entry 4; entry 0 is never read
     * by this adapter.
     */
    internal lateinit var serviceIconArray: TypedArray
    var status: Int? = null

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: LayoutProfilePreviewServiceBinding? = DataBindingUtil.bind(view)
    }


    interface Listener {
        fun onClick(id: String, type: String)
    }

    internal var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_profile_preview_service, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Replaces all four display inputs at once and then redraws every row with them.
     */
    fun setData(
        list: ArrayList<ServiceData>,
        serviceIconArray: TypedArray,
        status: Int,
        isProfile: Boolean
    ) {
        this.list = list
        this.serviceIconArray = serviceIconArray
        this.status = status
        this.isProfile = isProfile
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // returns size of the list
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The binding exists only if the inflated view comes from a data-binding layout; the !!
        // throws otherwise.
        with(holder.binding!!) {
            // gives the views that needs to be bind
            serviceText.text = list!![position].serviceName
        }

        // Only ids "1" to "6" get an icon here, each taken from the same index in
        // serviceIconArray; any other id sets no drawable.
        when (list!![position].id) {
            "1" -> holder.binding.serviceText.setCompoundDrawablesWithIntrinsicBounds(
                serviceIconArray.getResourceId(1, -1), 0, 0, 0
            )
            "2" -> holder.binding.serviceText.setCompoundDrawablesWithIntrinsicBounds(
                serviceIconArray.getResourceId(2, -1), 0, 0, 0
            )
            "3" -> holder.binding.serviceText.setCompoundDrawablesWithIntrinsicBounds(
                serviceIconArray.getResourceId(3, -1), 0, 0, 0
            )
            "4" -> holder.binding.serviceText.setCompoundDrawablesWithIntrinsicBounds(
                serviceIconArray.getResourceId(4, -1), 0, 0, 0
            )
            "5" -> holder.binding.serviceText.setCompoundDrawablesWithIntrinsicBounds(
                serviceIconArray.getResourceId(5, -1), 0, 0, 0
            )
            "6" -> holder.binding.serviceText.setCompoundDrawablesWithIntrinsicBounds(
                serviceIconArray.getResourceId(6, -1), 0, 0, 0
            )
        }
        // Throws if setData has not been called, since isProfile starts as null.
        if (isProfile!!) {
            if (status != null && status == 0) {
                holder.binding.serviceText.setOnClickListener {

                    // handle on click event and callback to the listener
                    if (listener != null)
                        // position is captured when the row is bound, so the callback reports the
                        // item that was at that position then.
                        listener!!.onClick(list!![position].id, list!![position].serviceName)

                }
            }
        }
    }
}
