/*
 * Shows a list of strings as rows in a RecyclerView, one grooming_package_inner_layout row per
 * string. Every row shows the marker, hides the icon and shows its string as the service name.
 */
package com.telvavan.pawpular.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomingPackageInnerLayoutBinding
import com.telvavan.pawpular.ui.BaseActivity

import java.util.ArrayList

class GroomerPackageServicesInnerAdapter(val activity:BaseActivity?, val list:ArrayList<String>?) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int): RecyclerView.ViewHolder {
        // The row is inflated with the activity as context and not attached here (false), because
        // RecyclerView adds it to the parent itself.
        return  GroomingViewHolder(LayoutInflater.from(activity).inflate(R.layout.grooming_package_inner_layout,parent,false))
    }

    override fun getItemCount(): Int {

        // A null list gives zero rows, so onBindViewHolder, and its list!!, is only reached when a
        // list exists.
        return list?.size?:0

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        val groomingViewHolder= holder as GroomingViewHolder

        // Both visibilities are set on every bind, so a recycled row always ends up with the
        // marker shown and the icon hidden.
        groomingViewHolder.binding!!.idMarker.visibility=View.VISIBLE
        groomingViewHolder.binding!!.ivIcon.visibility=View.GONE
        groomingViewHolder.binding!!.tvServicesName.setText(list!!.get(position))



    }

    private inner class GroomingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        var binding:GroomingPackageInnerLayoutBinding? = null
        init {
            // Binds the inflated row once per holder, so each bind reuses the generated view
            // fields.
            binding = DataBindingUtil.bind(itemView)

        }
    }
}
