/*
 * Shows service-provider search results in a RecyclerView, one row per SearchService. setData
 * supplies the list together with a service-type id, and that id picks the unit word shown after
 * each row's price. onBindViewHolder fills each row from the provider's user details, the first
 * timeline image and the weight data. Taps on a row's frame or image report the row's
 * SearchService to one listener that the caller registers.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ServiceProviderLayoutBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.GlideUtils

class ServicesListAdapter(var activity: BaseActivity) : RecyclerView.Adapter<ServicesListAdapter.ItemViewHolder>() {
    /**
     * Holds the caller's list by reference and does not copy it, so clear() also empties the
     * caller's list.
     */
    var dataList: java.util.ArrayList<SearchService>? = null
    private var itemClickListener: ItemClickListener? = null
    private var sp_id = ""
    /**
     * A null list returns early and keeps both the old data and the old sp_id.
     */
    fun setData(list: java.util.ArrayList<SearchService>?,sp_id:String) {
        if (list == null) return
        this.sp_id = sp_id
        if (dataList == null)
            dataList = java.util.ArrayList()
        dataList = list
        notifyDataSetChanged()
    }

    /**
     * When dataList is null nothing is cleared, but the view is still told to refresh.
     */
    fun clear() {
        dataList?.clear()
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesListAdapter.ItemViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.service_provider_layout, parent, false)
        return ServicesListAdapter.ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Any exception, such as a null binding or a missing nested field, is printed and leaves
        // the row only partly bound.
        try {
            val bean = dataList!![position]
            val user_detals = bean.user_detals
            var imageurl: String = ""
            var imagecount = 0
            val tImage = bean.timelineImages
            // The first timeline image is the cover and the list size is the count; with no images
            // the URL stays empty and the count is 0.
            if (tImage != null && tImage.size > 0) {
                imageurl = tImage[0].image_name
                imagecount = tImage.size
            }
            // Login type "S" takes the profile thumbnail; every other value takes the business
            // profile image.
            if ("S" == user_detals.login_type) {
                GlideUtils.loadcircleImage(user_detals.profile_thumb_img,holder.binding!!.userImage,R.drawable.defult_place_holder_new)
            }
            else {
                GlideUtils.loadcircleImage(user_detals.business_profile,holder.binding!!.userImage,R.drawable.defult_place_holder_new)
            }
            GlideUtils.loadGroomImage(imageurl, holder.binding!!.imageView)
            // Only counts above 1 take the plural, so 0 gives "0 photo", 1 gives "1 photo" and 3
            // gives "3 photos".
            holder.binding.noOfPhotots.text = imagecount.toString()+" "+(if (imagecount>1) activity.getString(R.string.photos) else activity.getString(R.string.photo))
            // is_business "0", in any case, shows the personal display name; any other value shows
            // the business name.
            holder.binding.tvUsername.text = if(user_detals.is_business.equals("0",true))user_detals.displayname else user_detals.business_name
            holder.binding.ratingBar.score = user_detals.total_rating.toFloat()
            holder.binding.tvReviews.text = "(" + user_detals.review_count + " " + activity.getString(R.string.review)+ ")"
            holder.binding.userMiles.text = user_detals.distance

            var preprice = ""
            val priceArr = bean.weightData
            // Without weight data the price text is blanked, so a recycled row shows no old price.
            if(priceArr != null) {
                // price unit suffix depends on the service type id
                when(sp_id) {
                    "1"->preprice = activity.resources.getString(R.string.per_walk)
                    "2"->preprice = activity.resources.getString(R.string.per_day)
                    "3"->preprice = activity.resources.getString(R.string.per_night)
                    "4"->preprice = activity.resources.getString(R.string.per_visit)
                    "5"->preprice = activity.resources.getString(R.string.per_day)
                }
                // An empty currency symbol falls back to "$", so amount 20 with sp_id "3" reads
                // "$20 " followed by the per-night string.
                holder.binding.tvPrice.text = (if(user_detals.currency_symbol.isEmpty()) "$" else user_detals.currency_symbol) +priceArr.amount+" "+preprice
            } else {
                holder.binding.tvPrice.text = ""
            }

            // The frame and the image both report the same bean, and a tap does nothing while no
            // listener is set.
            holder.binding.frameLayout.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    itemClickListener?.onItemClickListener(bean)
                }
            })

            holder.binding.imageView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    itemClickListener?.onItemClickListener(bean)
                }
            })

            // Turning off focus and clicks keeps the rating bar for display only inside a tappable
            // row.
            holder.binding.ratingBar.isFocusable = false
            holder.binding.ratingBar.isClickable = false

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * DataBindingUtil.bind returns a nullable type, and the binding calls in onBindViewHolder
         * unwrap it.
         */
        val binding: ServiceProviderLayoutBinding? = DataBindingUtil.bind(view)
    }

    interface ItemClickListener {
        fun onItemClickListener(bean: SearchService)
    }
}
