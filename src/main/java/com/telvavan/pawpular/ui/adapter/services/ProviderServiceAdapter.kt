/*
 * Shows the services a provider offers, each row with the service's name and an icon taken from
 * the serviceIconArray resource by its numeric service_id. setData replaces the list and redraws
 * all rows, and ItemViewHolder keeps the data binding that onBindViewHolder fills.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ProviderServiceRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.ServicesModel
import com.telvavan.pawpular.ui.BaseActivity

class ProviderServiceAdapter(val activity:BaseActivity?):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Public and nullable, so callers may assign it directly, but then no redraw is triggered the
     * way setData does.
     */
    var list:ArrayList<ServicesModel>?=null

    override fun getItemCount(): Int {
        return if(list==null)
            1
        else
            list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val itemViewHolder = holder as ItemViewHolder
            val model = list!![position]
            val binding = itemViewHolder.binding

            // For example, a service_id of "3" parses to 3 and selects icon index 2. A value that
            // is not a number throws here, and the catch leaves the row unfilled.
            val serviceId = Integer.parseInt(model.service_id)
            val obtaintTypedArray = activity!!.resources.obtainTypedArray(R.array.serviceIconArray)

            binding!!.servicenameTextView.text = model.service_name
            // service ids are 1-based, the icon array is 0-based
            binding!!.imageView.setImageResource(obtaintTypedArray.getResourceId(serviceId - 1, -1))
        }catch (e:Exception){

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.provider_service_row_layout,parent,false)
        return ItemViewHolder(view)
    }

    /**
     * This replaces the list reference and redraws every row.
     */
    fun setData(list:ArrayList<ServicesModel>){
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * DataBindingUtil.bind is nullable, so the binding may be null and is dereferenced with !!
     * when rows are bound.
     */
    class ItemViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        var binding:ProviderServiceRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
