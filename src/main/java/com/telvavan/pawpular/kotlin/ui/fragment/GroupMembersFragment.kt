/*
 * Shows a group's members as a scrolling list. onCreateView first sets the toolbar title from the
 * "groupName" argument, then inflates the layout and attaches an adapter when a "membersList"
 * argument exists. The adapter inflates one recent_list_item row per member. Each row's view
 * holder binds one GroupMembers to a profile image and a first name.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.chat.entities.GroupMembers
import com.telvavan.pawpular.databinding.ChatMembersBinding
import com.telvavan.pawpular.databinding.RecentListItemBinding
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.widget.TypefaceTextView
import com.telvavan.pawpular.util.GlideUtils

class GroupMembersFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout is inflated, because it only changes the toolbar views returned
        // by hideToolbarChildren.
        setToolbar()
        val mBinding = ChatMembersBinding.bind(
            inflater.inflate(
                R.layout.chat_members,
                container,
                false
            )
        )

        // The argument is read untyped and then cast to List<GroupMembers> without a check. If it
        // is absent, the list gets a layout manager but no adapter, so it shows nothing.
        val membersList: Any? = arguments?.get("membersList")
        mBinding.membersListView.layoutManager = LinearLayoutManager(context)
        if (membersList != null) {
            mBinding.membersListView.adapter =
                GroupMembersAdapter(membersList as List<GroupMembers>)
        }
        return mBinding.root
    }

    private fun setToolbar() {
        with(hideToolbarChildren()) {
            toolbar.visibility = View.VISIBLE
            val titleTV: TypefaceTextView = toolbarTitle
            // Falls back to the app name when there are no arguments or no "groupName" entry.
            val groupName =
                arguments?.getString("groupName") ?: titleTV.resources.getString(R.string.app_name)
            titleTV.text = groupName
            titleTV.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
        }
    }

    class GroupMembersAdapter(private val membersList: List<GroupMembers>) :
        RecyclerView.Adapter<MembersViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.recent_list_item, parent, false)
            return MembersViewHolder(view)
        }

        /**
         * Row positions 0 to size-1 map one-to-one onto membersList, so an empty list gives no
         * rows.
         */
        override fun getItemCount(): Int = membersList.size

        override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
            holder.bindTo(getItem(position))
        }

        private fun getItem(position: Int): GroupMembers {
            return membersList[position]
        }

    }

    class MembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is created once per holder and reused each time bindTo rebinds a recycled
         * row.
         */
        var binding: RecentListItemBinding = RecentListItemBinding.bind(itemView)

        fun bindTo(member: GroupMembers) {
            GlideUtils.loadcircleImage(member.profileImg, binding.imageView, R.drawable.pic_user)
            with(binding.userNameTextView) {
                // Only the first name is shown, so two members with the same first name look alike
                // apart from their images.
                text = member.firstName
            }
        }

    }
}
