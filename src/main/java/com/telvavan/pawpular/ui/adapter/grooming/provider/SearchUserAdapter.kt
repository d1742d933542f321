/*
 * Lists user search results, one row per TagSearchResultData, showing the username, display name
 * and a circular thumbnail with a placeholder. Tapping a row's add button hides the keyboard and
 * makes the hosting activity replace the current fragment with an AssignRoleFragment for that
 * user. setData copies the incoming results and refreshes the whole list.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.SearchUserListRowLayoutBinding
import com.telvavan.pawpular.model.TagSearchResultData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.AssignRoleFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils

class SearchUserAdapter(val activity: BaseActivity?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<TagSearchResultData>? = null

    class ItemViewHolder(view: View?): RecyclerView.ViewHolder(view!!){
        val binding = SearchUserListRowLayoutBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemview = LayoutInflater.from(parent.context).inflate(R.layout.search_user_list_row_layout,parent,false)
        return ItemViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        // list is non-null here because getItemCount reports 0 rows while it is null.
        val data = list!![position]
        val binding = viewHolder.binding
        binding.tvUserEmail.text = data.username
        binding.tvUserName.text = data.displayname
        GlideUtils.loadcircleImage(data.profile_thumbimg,binding.userImage,R.drawable.defult_place_holder_new)
        // The listener captures this position's data, so a recycled holder gets a new listener on
        // each bind that points at its current user.
        binding.ibAdd.setOnClickListener {
            AndroidUtilities.hideKeyboard(binding.ibAdd)
            // The activity is nullable in the constructor but is forced here, so it must be set
            // before any row is tapped.
            activity!!.replaceFragment(AssignRoleFragment.newInstance(data,null,false,false))
        }
    }

    fun setData(list: ArrayList<TagSearchResultData>?){
        // Copies the results into a new ArrayList, so later edits to the caller's list don't
        // change the rows. A null argument throws at addAll.
        this.list = ArrayList<TagSearchResultData>()
        this.list!!.addAll(list!!)
        notifyDataSetChanged()
    }

}
