/*
 * Shows the subscription screen. When the subscribe text is tapped, it replaces itself in the
 * activity with CardListingFragment, which is marked as a subscription flow through the
 * "isSubscription" argument. The toolbar is set up in onCreateView before the layout is inflated,
 * and the click listener is attached once the view exists.
 */
package com.telvavan.pawpular.ui.fragments

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentSubscriptionNewBinding
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.fragments.services.CardListingFragment

class SubscriptionFragmentNew : BaseFragment() {

    var binding: FragmentSubscriptionNewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Any exception while setting up the toolbar is caught and printed inside setToolBar, so
        // it does not stop the view from being created.
        setToolBar()
        binding = DataBindingUtil.bind(
            inflater.inflate(R.layout.fragment_subscription_new, container, false)
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tvSubscribe.setOnClickListener {
            val subscriptionFragment = CardListingFragment()
            val bundle = Bundle()
            bundle.putBoolean("isSubscription", true)
            subscriptionFragment.arguments = bundle
            activity.replaceFragment(subscriptionFragment)
        }
    }

    /**
     * After hideToolbarChildren runs, makes only the title and the back button visible, with the
     * title taken from the subscribe string resource.
     */
    private fun setToolBar() {
        try {
            hideToolbarChildren()
            val toolbarTitle = (toolbarTitle)
            (toolbarTitle).text = toolbarTitle.resources.getText(R.string.subscribe)
            (toolbarTitle).visibility = View.VISIBLE
            (backBtn).visibility = View.VISIBLE
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

}
