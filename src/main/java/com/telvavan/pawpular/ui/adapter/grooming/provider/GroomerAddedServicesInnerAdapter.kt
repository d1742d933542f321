/*
 * Shows a groomer's added services in a RecyclerView, with each row showing a name, a price and a
 * remove control. setData replaces the list and redraws every row. A remove click passes that
 * row's id_gsv to the DeleteWeightService callback, and the adapter leaves the deletion itself to
 * the owner of that callback.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.MyAddedServicesInnerLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.MyServiceData
import com.telvavan.pawpular.ui.BaseActivity

class GroomerAddedServicesInnerAdapter(val activity: BaseActivity?, val deleteWeightService: DeleteWeightService?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<MyServiceData>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.my_added_services_inner_layout, parent, false)
        return GroomingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GroomingViewHolder
        holder.binding!!.tvWeightName.text = list!![position].gsv_name
        holder.binding!!.tvPrice.text = list!![position].price
        // The position is fixed when the row is bound, but the list is read when the click
        // happens, so the id comes from whatever list setData last supplied.
        holder.binding!!.removeService.setOnClickListener {
            deleteWeightService?.deleteService(list!![position].id_gsv)
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 before setData is called or after setData(null), so no row is bound while the
        // list is null.
        return if (list != null) list!!.size else 0
    }

    fun setData(list: ArrayList<MyServiceData>?) {
        this.list = list
        notifyDataSetChanged()
    }

    interface DeleteWeightService {
        fun deleteService(weight_ids: String?)
    }

    private inner class GroomingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: MyAddedServicesInnerLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
