/*
 * Shows a list of RoleData rows, each with the same user icon, the role's name and description,
 * and a checkbox that mirrors the item's isSelected flag. setData replaces the list and redraws
 * every row. Tapping a row clears isSelected on all items, sets it on the tapped one and redraws,
 * so after any tap exactly one role is checked. getSelectedRole then returns the first selected
 * item, or null when none is selected.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.AssignRoleRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.RoleData
import com.telvavan.pawpular.ui.BaseActivity

class AssignRoleAdapter (activity: BaseActivity)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<RoleData>? = null

    fun setData(list: ArrayList<RoleData>?) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.assign_role_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so onBindViewHolder only dereferences the list
        // when it holds data.
        return if (list != null && !list!!.isEmpty())
            list!!.size
        else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ItemViewHolder)

        val data = list!![position]

        holder.binding!!.icon.setImageResource( R.drawable.user_icon_new)

        holder.binding.tvRoleName.text = data.roleName

        holder.binding.tvRoleDetail.text = data.roleDescription

        holder.binding.cbSelectRole.isChecked = data.isSelected

        // Single selection: clear every role, then select the tapped one
        holder.binding.root.setOnClickListener {
            // The list is read when the tap happens, but position is the one captured at bind
            // time.
            for (data in this.list!!) {
                data.isSelected = false
            }
            this.list!![position].isSelected = true
            notifyDataSetChanged()
        }

    }

    fun getSelectedRole(): RoleData ?{

        var roleData: RoleData ?= null
        // Needs setData to have been called with a non-null list; the loop stops at the first
        // selected item.
        for (data in list!!) {
            if(data.isSelected){
                roleData = data
                break
            }
        }

        return roleData
    }

    class ItemViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val binding: AssignRoleRowLayoutBinding? = AssignRoleRowLayoutBinding.bind(view)
    }
}
