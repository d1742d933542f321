/*
 * Shows the invite-users screen. Before inflating the layout through data binding, it switches the
 * shared toolbar to a back button and the invite title. It then fills the layout's list with a
 * vertically stacked GroomingInviteUserAdapter once the view exists. The binding must be set in
 * onCreateView before onViewCreated reads it.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentGroomingInviteUserBinding
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingInviteUserAdapter

class GroomingInviteUserFragment : BaseFragment() {

    /**
     * Null until onCreateView runs. The !! uses in onViewCreated hold only because the fragment
     * lifecycle calls onCreateView first.
     */
    private var binding: FragmentGroomingInviteUserBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_invite_user, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mLayoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = mLayoutManager
        binding!!.recyclerView.adapter = GroomingInviteUserAdapter(activity)
    }

    /**
     * Any exception from the inherited toolbar views is printed and swallowed, so onCreateView
     * still goes on to inflate and return the layout.
     */
    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text = getText(R.string.invite_users)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        fun newInstance(param1: String, param2: String): GroomingInviteUserFragment {
            return GroomingInviteUserFragment()
        }
    }
}
