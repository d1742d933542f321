/*
 * Shows the services a coupon can apply to as tappable rows and reports which ones the user
 * picked. Each ServiceListData carries its own isSelected flag. Binding reads that flag to choose
 * the text colour, the background and a selected or unselected icon, and a tap flips it and
 * redraws every row. setData replaces the list and refreshes, and selectedServices later walks the
 * same list to turn the chosen ids into strings one lower than each id.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ServiceRowInAddCouponBinding
import com.telvavan.pawpular.model.servicemodels.ServiceListData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.AndroidUtilities

import java.util.ArrayList

//RecyclerViews Adapter
class ServiceListToSelectForCouponAdapter(var activity: BaseActivity?) : RecyclerView.Adapter<ServiceListToSelectForCouponAdapter.ItemViewHolder>() {

    /**
     * Null until setData is given a list; the row count is then 0, but selectedServices
     * dereferences it with !! and throws while it is still null.
     */
    var list: ArrayList<ServiceListData>? = null

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ServiceRowInAddCouponBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.service_row_in_add_coupon, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = list!![position]

        // Both branches set the colour and background so that a recycled row never keeps the other
        // state's look.
        if (data.isSelected) {
            holder.binding!!.tvServiceName.setTextColor(Color.parseColor("#447fc3"))
            holder.binding!!.llMain.background = activity!!.resources.getDrawable(R.drawable.selected_service_bg)
        } else {
            holder.binding!!.tvServiceName.setTextColor(Color.parseColor("#a3a3a3"))
            holder.binding!!.llMain.background = activity!!.resources.getDrawable(R.drawable.coupon_validity_bg)
        }
        holder.binding!!.tvServiceName.text = data.service_name

        // Ids "1" to "6" each map to a pair of selected and unselected icons; any other id leaves
        // the icon view untouched.
        when (data.id) {
            "1" -> if (data.isSelected) {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.walking_sel)
            } else {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.walking_unsel)
            }
            "2" -> if (data.isSelected) {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.boarding_sel)
            } else {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.boarding_unsel)
            }
            "3" -> if (data.isSelected) {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.house_sitting_sel)
            } else {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.house_sitting_unsel)
            }
            "4" -> if (data.isSelected) {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.drop_in_visit_sel)
            } else {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.drop_in_visit_unsel)
            }
            "5" -> if (data.isSelected) {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.pet_care_sel)
            } else {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.pet_care_unsel)
            }
            "6" -> if (data.isSelected) {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.grooming_sel)
            } else {
                holder.binding!!.ivServiceIcon.setImageResource(R.drawable.grooming_unsel)
            }
        }

        holder.binding!!.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The soft keyboard is hidden on every tap, whether the row becomes selected or
                // unselected.
                AndroidUtilities.hideKeyboard(view)
                // Flips the flag on the shared data object and rebinds all rows, so the new
                // colour, background and icon appear at once.
                if (!list!![position].isSelected) {
                    list!![position].isSelected = true
                } else {
                    list!![position].isSelected = false
                }
                notifyDataSetChanged()
            }
        })
    }

    // Selected service ids, shifted down by one
    val selectedServices: ArrayList<String>
        get() {
            val services = ArrayList<String>()
            for (selectedItem in list!!) {
                if (selectedItem.isSelected) {
                    // Each id is parsed as an integer and reduced by one, in list order; for
                    // example, selected ids "1" and "4" give ["0", "3"], and a non-numeric id
                    // throws NumberFormatException.
                    services.add((Integer.parseInt(selectedItem.id) - 1).toString())
                }
            }
            return services
        }

    /**
     * Accepts null, which empties the view, and refreshes straight away.
     */
    fun setData(mList: ArrayList<ServiceListData>?) {
        list = mList
        notifyDataSetChanged()
    }
}
