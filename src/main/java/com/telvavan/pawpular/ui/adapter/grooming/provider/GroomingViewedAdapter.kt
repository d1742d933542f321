/*
 * Lists users from ViewedUserData entries, each row showing the display name in blue and a round
 * profile picture, and opens that user's profile when the row is tapped. setData keeps the
 * caller's list and redraws every row.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ViewedRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.ViewedUserData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.fragments.ProfileFragment
import com.telvavan.pawpular.util.GlideUtils

class GroomingViewedAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<ViewedUserData>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        // Each bind sets the colour and visibility of every part of the row, so a recycled row
        // keeps nothing from another item: the follow control and business picture are hidden and
        // the user image is shown.
        itemViewHolder.binding!!.tvUsername.text = list!![position].displayname
        itemViewHolder.binding!!.tvUsername.setTextColor(ContextCompat.getColor(activity, R.color.blue))
        itemViewHolder.binding!!.tvFollowFollowing.visibility = View.GONE
        itemViewHolder.binding!!.rlbusinessPic.visibility = View.GONE
        itemViewHolder.binding!!.userImage.visibility = View.VISIBLE

        val path = list!![position].profile_thumb_img

        GlideUtils.loadcircleImage(path, itemViewHolder.binding!!.userImage, R.drawable.user_defult_image)

        // The click reads list!![position] when tapped, using the position captured at bind time,
        // and passes user_id as userId with position 0 to ProfileFragment.
        itemViewHolder.binding!!.userview.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("userId", list!![position].user_id)
            bundle.putInt("position", 0)
            activity.replaceFragment(ProfileFragment.newInstance(false, bundle))
        }
    }

    override fun getItemCount(): Int {
        // Zero until setData is first called.
        return if (list == null) 0 else list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflaterView = LayoutInflater.from(parent.context).inflate(R.layout.viewed_row_layout, parent, false)

        return ItemViewHolder(inflaterView)
    }


    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ViewedRowLayoutBinding? = null

        init {
            binding = DataBindingUtil.bind(itemView)
        }
    }

    /**
     * Stores a reference to the given list rather than a copy, so items changed there later show
     * only after another notifyDataSetChanged.
     */
    fun setData(list: ArrayList<ViewedUserData>) {
        this.list = list
        notifyDataSetChanged()
    }
}
