/*
 * Shows a vertical list of team entries in a RecyclerView, with the toolbar titled "Team" and a
 * back button visible. The adapter is kept in a field and built only once. When the fragment's
 * view is destroyed and created again, the same TeamListAdapter is reattached to the new
 * RecyclerView.
 */
package com.telvavan.pawpular.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentTeamListBinding
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.TeamListAdapter

class TeamListFragment : BaseFragment() {
    var binding: FragmentTeamListBinding? = null
    var adapter: TeamListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation. Any exception inside is caught and printed, so a toolbar failure
        // does not stop the screen from loading.
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_team_list, container, false))
        return binding!!.root
    }

    private fun setToolBar() {
        try {
            hideToolbarChildren()
            val toolbarTitle = (toolbarTitle)
            (toolbarTitle).text = "Team"
            (toolbarTitle).visibility = View.VISIBLE
            (backBtn).visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view needs a new layout manager, while the adapter field lives on the fragment
        // and is reused.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        if (adapter==null)
            adapter = TeamListAdapter(activity)
        binding!!.recyclerView.adapter = adapter
    }
}
