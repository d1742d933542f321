/*
 * Shows a list of FollowersData rows in a RecyclerView, each with a username, a display name, a
 * circular avatar and a chat button. The list stays null until setData stores it and calls
 * notifyDataSetChanged, so getItemCount reports zero and no row is bound before then. Binding a
 * row wires the chat button to replace the current fragment with a ChatFragment. Taps on the
 * username or the business picture open that user's profile through MainActivity.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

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
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.fragments.ProfileFragment
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment
import com.telvavan.pawpular.util.GlideUtils
import android.databinding.DataBindingUtil

class GroomingLikesAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Dereferenced with !! in onBindViewHolder, which holds only because getItemCount returns 0
     * while this is null, so no bind happens.
     */
    private var list: ArrayList<FollowersData>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.viewed_row_layout, parent, false)
        return ItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val followersData = list!![position]
        // Every holder is an ItemViewHolder, because onCreateViewHolder ignores viewType.
        val mHolder = holder as ItemViewHolder
        mHolder.binding!!.tvUsername.text = followersData.username
        mHolder.binding!!.tvUsername.setTextColor(Color.parseColor("#000000"))


        mHolder.binding!!.tvDisplayName.visibility = View.VISIBLE
        mHolder.binding!!.tvDisplayName.text = followersData.displayname
        mHolder.binding!!.tvDisplayName.setTextColor(Color.parseColor("#000000"))

        mHolder.binding!!.tvInvite.visibility = View.VISIBLE
        mHolder.binding!!.tvFollowFollowing.visibility = View.GONE
        mHolder.binding!!.tvInvite.text = activity.resources.getString(R.string.chat)
        mHolder.binding!!.tvInvite.setTextColor(Color.parseColor("#447fc3"))
        mHolder.binding!!.userImage.visibility = View.VISIBLE
        mHolder.binding!!.rlbusinessPic.visibility = View.GONE
        // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices fall back to
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mHolder.binding!!.tvInvite.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle));
        } else {
            mHolder.binding!!.tvInvite.background = ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle);
        }
        // Each bind replaces the listener, so a recycled row opens the chat for its current item
        // rather than a previously bound one.
        mHolder.binding!!.tvInvite.setOnClickListener {
            val chatFragment = ChatFragment()
            val mBundle = Bundle()
            mBundle.putString("friendId",followersData.userid)
            mBundle.putString("userName",followersData.username)
            chatFragment.arguments = mBundle
            activity.replaceFragment(chatFragment)
        }
        val imageUrl = followersData.profile_thumbimg
        GlideUtils.loadcircleImage(imageUrl, mHolder.binding!!.userImage, R.drawable.defult_place_holder_new)

        mHolder.binding!!.tvUsername.setOnClickListener {
            openProfileFragment(followersData)
        }
        mHolder.binding!!.businessPic.setOnClickListener {
            openProfileFragment(followersData)
        }
    }

    /**
     * Packs userId, displayName and userName into a bundle and hands it to
     * MainActivity.openProfile with false; the cast means this path needs the adapter to be built
     * with a MainActivity.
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
        return if (list != null) list!!.size else 0
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the view inflated from viewed_row_layout in onCreateViewHolder.
         */
        var binding: ViewedRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Stores the caller's list reference itself, then redraws every row.
     */
    fun setData(list: ArrayList<FollowersData>) {
        this.list = list
        notifyDataSetChanged()
    }

}
