/*
 * Shows a list of followed accounts, each row with a name, a picture and a follow-state button,
 * and lets the user follow, unfollow or open a profile. setData supplies the list, and
 * onBindViewHolder fills each row and attaches its click handlers. A follow tap, or the Unfollow
 * choice in the bottom dialog, stores the row index in clickedPosition, calls
 * FollowUnFollowBusinessListener and redraws every row so that only that row shows its progress
 * bar.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.app.AlertDialog
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ViewedRowLayoutBinding
import com.telvavan.pawpular.model.FollowersData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment
import com.telvavan.pawpular.ui.fragments.services.ProviderProfileFragment
import com.telvavan.pawpular.ui.widget.TypefaceTextView
import com.telvavan.pawpular.util.GlideUtils

class BusinessFollowingAdapter(val activity:BaseActivity):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Stays null until setData is called; getItemCount reports 0 rows while it is null, so the !!
     * dereferences in binding and in the click handlers only run after setData.
     */
    private var list:ArrayList<FollowersData>?=null
    /**
     * When this is null, follow and unfollow taps still mark the row and redraw it, but no follow
     * or unfollow call is made.
     */
    var followUnFollowBusinessListener: FollowUnFollowBusinessListener? = null
    /**
     * Holds the index of the row whose follow or unfollow is in progress, and -1 means none. It is
     * set by a follow tap or by confirming Unfollow, and only the dialog's close button resets it
     * to -1.
     */
    var clickedPosition=-1

    fun setFollowUnFollowUserListener(followUnFollowBusinessListener: FollowUnFollowBusinessListener) {
        this.followUnFollowBusinessListener = followUnFollowBusinessListener
    }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewed_row_layout,parent,false)
        return ItemViewHolder(view)
    }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val followersData = list!![position]
        val itemHolder = holder as ItemViewHolder

        // Business accounts ("B") show business_name, and every other login_type shows username.
        val name:String?
        if("B"==followersData.login_type) {
            name = followersData.business_name
        }else{
            name = followersData.username
        }

        itemHolder.binding!!.tvUsername.text=name
        // The display name is filled in but always kept hidden.
        itemHolder.binding!!.tvDisplayName.visibility=View.GONE
        itemHolder.binding!!.tvDisplayName.text=followersData.displayname

        val businessProfile = followersData.business_profile
        GlideUtils.loadImage(businessProfile,itemHolder.binding!!.businessPic,R.drawable.post_box_b)

        // Rows are recycled, so both branches are needed; otherwise a reused view could keep a
        // spinner from another row.
        if(clickedPosition==position){
            itemHolder.binding!!.progressBar.visibility=View.VISIBLE
        }else{
            itemHolder.binding!!.progressBar.visibility=View.GONE
        }
        // "1" shows Following, "2" shows Pending and "0" shows Follow. Any other value, including
        // null, falls to the last branch and also shows Following, but on a different background.
        if ("1" == followersData.isfollowing) {
            itemHolder.binding!!.tvFollowFollowing.background = activity.resources.getDrawable(R.drawable.follow_button_bg)
            itemHolder.binding!!.tvFollowFollowing.setTextColor(Color.parseColor("#6f6f6f"))
            itemHolder.binding!!.tvFollowFollowing.setText(R.string.following)
        } else if ("2" == followersData.isfollowing) {
            itemHolder.binding!!.tvFollowFollowing.background = activity.resources.getDrawable(R.drawable.pending_request_button_bg)
            itemHolder.binding!!.tvFollowFollowing.setTextColor(Color.parseColor("#f2b82c"))
            itemHolder.binding!!.tvFollowFollowing.setText(R.string.pending)
        } else if ("0" == followersData.isfollowing) {
            itemHolder.binding!!.tvFollowFollowing.background = activity.resources.getDrawable(R.drawable.follow_button_bg)
            itemHolder.binding!!.tvFollowFollowing.setTextColor(Color.parseColor("#d51b1f"))
            itemHolder.binding!!.tvFollowFollowing.setText(R.string.follow)
        } else {
            itemHolder.binding!!.tvFollowFollowing.background = activity.resources.getDrawable(R.drawable.follow_following_button_bg)
            itemHolder.binding!!.tvFollowFollowing.setTextColor(Color.parseColor("#6f6f6f"))
            itemHolder.binding!!.tvFollowFollowing.setText(R.string.following)
        }

       // Only "0" follows at once. Every other state, including "1" and "2", opens the unfollow
       // dialog instead.
       itemHolder.binding!!.tvFollowFollowing.setOnClickListener {
            if ("0" == followersData.isfollowing) {
                clickedPosition=position
                if (followUnFollowBusinessListener != null) {
                    followUnFollowBusinessListener!!.followUser(position, list!!, followersData)
                }
                // This rebinds all rows, which makes the progress bar appear on clickedPosition.
                notifyDataSetChanged()
            } else {
                openBottomAlertDialog(followersData,list!!, position)
            }
        }

        // Only "S" and "B" accounts open a preview, with the first argument false and true
        // respectively; any other login_type ignores the tap.
        itemHolder.binding!!.tvUsername.setOnClickListener {
            if ("S" == followersData.login_type) {
                activity.replaceFragment(ProfilePreviewFragment.newInstance(false, null,followersData.userid,true))
            } else if ("B" == followersData.login_type) {
                activity.replaceFragment(ProfilePreviewFragment.newInstance(true,null,followersData.userid,true))
            }
        }
        itemHolder.binding!!.businessPic.setOnClickListener {
            if ("S" == followersData.login_type) {
                activity.replaceFragment(ProfilePreviewFragment.newInstance(false, null,followersData.userid,true))
            } else if ("B" == followersData.login_type) {
                activity.replaceFragment(ProfilePreviewFragment.newInstance(true,null,followersData.userid,true))
            }
        }
    }

    /**
     * A null argument throws at the !! dereference.
     */
    fun openProfileFragment(followersData: FollowersData?) {
        activity.replaceFragment(ProviderProfileFragment.newInstance(followersData!!.userid))
    }

    /**
     * Both calls receive the row index, the adapter's whole list and the tapped item.
     */
    interface FollowUnFollowBusinessListener {
        fun followUser(position: Int, followersDataList: List<FollowersData>, followersData: FollowersData)
        fun unFollowUser(position: Int, followersDataList: List<FollowersData>, followersData: FollowersData)
    }


    class ItemViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var binding:ViewedRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }

    /**
     * Reuses bottom_dialog_layout, hiding every option except the delete row, which is relabelled
     * Unfollow, and the close button.
     */
    private fun openBottomAlertDialog(followersData: FollowersData,list:List<FollowersData>,position:Int) {
        try {
            val view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout,null)
            val builder = AlertDialog.Builder(activity)
            builder.setView(view)
            builder.setCancelable(true)
            val flDeletePost = view.findViewById<FrameLayout>(R.id.flDeletePost)
            val tvDeletePost = view.findViewById<TypefaceTextView>(R.id.tvDeletePost)
            val flEditPost = view.findViewById<View>(R.id.flEditPost)
            flEditPost.visibility = View.GONE
            val flShareOnFacebook = view.findViewById<View>(R.id.flShareOnFacebook)
            flShareOnFacebook.visibility = View.GONE
            val flShareOnTwitter = view.findViewById<View>(R.id.flShareOnTwitter)
            flShareOnTwitter.visibility = View.GONE
            val flEmailPost = view.findViewById<View>(R.id.flEmailPost)
            flEmailPost.visibility = View.GONE
            val flMessagePost = view.findViewById<View>(R.id.flMessagePost)
            flMessagePost.visibility = View.GONE
            val flMore = view.findViewById<View>(R.id.flMore)
            flMore.visibility = View.GONE
            val flClose = view.findViewById<FrameLayout>(R.id.flClose)

            flDeletePost.visibility = View.VISIBLE
            tvDeletePost.text = activity.getText(R.string.unfollow)

            val alert = builder.create()
            // This is done before show(), because a window feature cannot be requested once the
            // dialog is showing.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val wmlp = alert.window!!.attributes
            alert.setCanceledOnTouchOutside(true)
            wmlp.gravity = Gravity.BOTTOM
            // Clearing the FLAG_DIM_BEHIND bit by masking with its inverse keeps the list behind
            // the dialog undimmed.
            wmlp.flags = wmlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            alert.window!!.attributes = wmlp
            wmlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            wmlp.x = 0
            wmlp.y = 0
            alert.show()

            // Confirming dismisses the dialog, marks this row as in progress, asks the listener to
            // unfollow and redraws the list.
            flDeletePost.setOnClickListener {
                alert.dismiss()
                clickedPosition=position
                if (followUnFollowBusinessListener != null) {
                    followUnFollowBusinessListener!!.unFollowUser(position, list, followersData)
                }
                notifyDataSetChanged()

            }

            // Closing resets clickedPosition to -1, which also hides the spinner of any row still
            // marked from an earlier tap.
            flClose.setOnClickListener {
                alert.dismiss()
                clickedPosition=-1
                notifyDataSetChanged()

            }

        } catch (e: Exception) {
            // Any exception while building or showing the dialog is only printed, and the tap then
            // has no visible effect.
            e.printStackTrace()
        }

    }


    override fun getItemCount(): Int {
        return if(list==null)
            0
        else
            list!!.size
    }

    /**
     * The given list is stored by reference, not copied, so changes the listener makes to it show
     * up on the next redraw.
     */
    fun setData(list:ArrayList<FollowersData>){
        this.list = list
        notifyDataSetChanged()
    }
}
