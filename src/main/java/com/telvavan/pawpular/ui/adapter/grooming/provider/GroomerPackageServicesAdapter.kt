/*
 * Shows a checklist of services, where tapping a row or its name flips that item's isSelected flag
 * and rebinds just that row so the checkbox follows the flag. setData swaps in a new list and
 * redraws everything. The two getters then read the flags: one collects the checked services, the
 * other the names of services that were saved before but are now unchecked. Both getters and
 * binding need list to be set first.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomerPackageServiceLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageServiceData
import com.telvavan.pawpular.ui.BaseActivity

class GroomerPackageServicesAdapter(
    val activity: BaseActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var list: ArrayList<GroomerPackageServiceData>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.groomer_package_service_layout, parent, false)
        )
    }

    fun setData(list: ArrayList<GroomerPackageServiceData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val groomerPackageData = list!![position]

        itemViewHolder.binding!!.tvServiceName.text = groomerPackageData.service_name

        // The checkbox is set on every bind because a recycled view still holds the previous row's
        // check state.
        if (groomerPackageData.isSelected) {
            itemViewHolder.binding!!.cbService.isChecked = true
        } else {
            itemViewHolder.binding!!.cbService.isChecked = false
        }

        // Position is captured at bind time, and notifyItemChanged rebinds the row so the checkbox
        // shows the new state.
        itemViewHolder.binding!!.tvServiceName.setOnClickListener {
            if (groomerPackageData.isSelected) {
                list!![position].isSelected = false
            } else {
                list!![position].isSelected = true
            }
            notifyItemChanged(position)
        }

        // Tapping anywhere on the row does the same toggle as tapping the name.
        itemViewHolder.binding!!.root.setOnClickListener {
            if (groomerPackageData.isSelected) {
                list!![position].isSelected = false
            } else {
                list!![position].isSelected = true
            }
            notifyItemChanged(position)
        }
    }

    /**
     * Builds a new list on each access, in list order, holding the same item objects.
     */
    val selectedServices: ArrayList<GroomerPackageServiceData> get() {
        val selectedList = ArrayList<GroomerPackageServiceData>()
        list!!.forEach { data ->
            if (data.isSelected) {
                selectedList.add(data)
            }
        }

        return selectedList
    }

    /**
     * A service with isAlreadyUpdated true and isSelected false is included by name; one that is
     * still checked, or was never saved, is left out.
     */
    val servicesToDelete: ArrayList<String> get() {
        val selectedList = ArrayList<String>()
        list!!.forEach { data ->
            if (!data.isSelected && data.isAlreadyUpdated) {
                selectedList.add(data.service_name)
            }
        }

        return selectedList
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: GroomerPackageServiceLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
