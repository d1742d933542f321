/*
 * Shows a fixed 20 rows of the viewed row layout, each bound to its view through data binding but
 * given no data, so every row appears just as inflated. The adapter holds no list and takes no
 * input beyond the activity.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ViewedRowLayoutBinding
import com.telvavan.pawpular.ui.BaseActivity

class GroomingInviteUserAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewed_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 20
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }


    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ViewedRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
