/*
 * Feeds a RecyclerView exactly two rows, each inflated from the team list layout and held by a
 * view holder that attaches a data binding to the row view. Nothing is bound per position, so both
 * rows show the same static layout content.
 */
package com.telvavan.pawpular.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.TeamListLayoutBinding
import com.telvavan.pawpular.ui.BaseActivity

class TeamListAdapter (val activity: BaseActivity?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.team_list_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count is fixed and does not depend on any data.
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows currently show only the static layout content
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: TeamListLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
