/*
 * Lists followers as rows that show a username, a display name, a circular thumbnail and a chat
 * button. Each bind sets visibility, colors and background again, so a recycled row keeps nothing
 * from its last item. Tapping the chat button opens a ChatFragment with the follower's id and
 * username, and tapping the name or the business picture opens their profile through MainActivity.
 * Rows come only from setData, and the count is zero before it is called.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ViewedRowLayoutBinding
import com.telvavan.pawpular.model.FollowersData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.fragments.ProfileFragment
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment
import com.telvavan.pawpular.util.GlideUtils

class GroomingFollowersAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: ArrayList<FollowersData>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewed_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The force-unwrap holds because getItemCount returns 0 while list is null, so binding
        // only happens after setData.
        val item: FollowersData = list!![position]
        holder as ItemViewHolder
        holder.binding!!.tvUsername.text = item.username
        holder.binding!!.tvUsername.setTextColor(Color.parseColor("#000000"))

        // Every view state is set on each bind because holders are reused; only the chat label and
        // the user image are shown, while the follow label and the business picture box are
        // hidden.
        holder.binding!!.tvDisplayName.visibility = View.VISIBLE
        holder.binding!!.tvDisplayName.text = item.displayname
        holder.binding!!.tvDisplayName.setTextColor(Color.parseColor("#000000"))
        holder.binding!!.tvInvite.visibility = View.VISIBLE
        holder.binding!!.tvFollowFollowing.visibility = View.GONE
        holder.binding!!.tvInvite.text = activity.resources.getString(R.string.chat)
        holder.binding!!.tvInvite.setTextColor(Color.parseColor("#447fc3"))
        holder.binding!!.userImage.visibility = View.VISIBLE
        holder.binding!!.rlbusinessPic.visibility = View.GONE
        // View.setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable to apply the same border drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            holder.binding!!.tvInvite.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.blue_border_rectangle
                )
            )
        } else {
            holder.binding!!.tvInvite.background =
                ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle)
        }

        // The lambda captures this row's item, so the chat opens for the follower bound here, and
        // the activity swaps in the new fragment.
        holder.binding!!.tvInvite.setOnClickListener {
            val fragment = ChatFragment()
            val bundle = Bundle()
            bundle.putString("friendId", item.userid)
            bundle.putString("userName", item.username)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }
        GlideUtils.loadcircleImage(
            item.profile_thumbimg,
            holder.binding!!.userImage,
            R.drawable.defult_place_holder_new
        )

        holder.binding!!.tvUsername.setOnClickListener {
            openProfileFragment(item)
        }
        holder.binding!!.businessPic.setOnClickListener {

            openProfileFragment(item)
        }


    }

    /**
     * Packs the id, display name and username into a bundle and passes it to
     * MainActivity.openProfile with false. The activity must be a MainActivity or the cast throws
     * ClassCastException, and a null argument throws at the unwrap.
     */
    fun openProfileFragment(followersData: FollowersData?) {
        val fragment = ProfileFragment()
        val bundle = Bundle()
        bundle.putString("userId", followersData!!.userid)
        bundle.putString("displayName", followersData.displayname)
        bundle.putString("userName", followersData.username)
        fragment.arguments = bundle
        (activity as MainActivity).openProfile(bundle, false)
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ViewedRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    fun setData(list: ArrayList<FollowersData>) {
        this.list = list
        notifyDataSetChanged()
    }
}
