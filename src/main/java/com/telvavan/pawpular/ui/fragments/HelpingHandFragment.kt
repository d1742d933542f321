/*
 * Shows the helping-hand screen as a vertical list. After the view is inflated, onViewCreated
 * first sets up the shared toolbar from BaseFragment: back button and title shown, notification
 * and message buttons hidden. It then attaches a LinearLayoutManager and a HelpingHandAdapter to
 * the RecyclerView. The adapter is built only from the activity, so the adapter supplies all list
 * content.
 */
package com.telvavan.pawpular.ui.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.HelpingHandAdapter

class HelpingHandFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var adapter: HelpingHandAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_helping_hand,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToobar()
        initView(view)
    }

    private fun setToobar() {
        // When the host has no toolbar, toolbar setup is skipped entirely and the list still
        // loads.
        if (toolbar != null) {
            backBtn.visibility= View.VISIBLE
            toolbarTitle.visibility= View.VISIBLE
            toolbarTitle.text=resources.getString(R.string.helping_hand)
            notiBtn.visibility= View.GONE
            msgBtn.visibility= View.GONE

        }
    }

    private fun initView(view:View) {
        recyclerView=view.findViewById(R.id.helping_handList)

        val layoutManager =  LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager =layoutManager
        // The !! assumes the fragment is attached, which holds during onViewCreated.
        adapter = HelpingHandAdapter(activity!!)
        recyclerView?.adapter = adapter



    }


}
