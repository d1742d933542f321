/*
 * Inflates one groomer_chose_service_layout row for each GroomerDefaultServiceData entry held in
 * list. setData swaps in a new list and redraws the whole RecyclerView. Each ItemViewHolder binds
 * its row view through DataBindingUtil when it is created, so later code reaches the row's views
 * through binding.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomerChoseServiceLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDefaultServiceData
import com.telvavan.pawpular.ui.BaseActivity

class SearchGroomerServiceAdapter(val activity: BaseActivity): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setData is called. getItemCount treats null as zero rows.
     */
    private var list:ArrayList<GroomerDefaultServiceData>? = null
    var isSearch:Boolean = false;

    class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * This is typed nullable to match the nullable result of DataBindingUtil.bind.
         */
        var binding:GroomerChoseServiceLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.groomer_chose_service_layout,parent,false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list are only
     * shown after another notify. Passing null clears every row.
     */
    fun setData(list: ArrayList<GroomerDefaultServiceData>?){
        this.list = list
        notifyDataSetChanged()
    }

}
