/*
 * Shows a thank-you screen after a submission and routes the user onward. onCreate reads the
 * optional isFromEdit argument, which later decides how far back the Continue button unwinds. When
 * the view is created, the toolbar is set up and the main activity's floating button is hidden.
 * Continue first posts the refreshDataServiceProviderData notification, then passes a back-stack
 * count to the activity's removeFragments. The other button replaces the screen with
 * BackGroundCheck.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentThankYouBinding
import com.telvavan.pawpular.subscription.BackGroundCheck
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.util.NotificationCenter

class ThankYouFragment : BaseFragment() {
    lateinit var binding: FragmentThankYouBinding

    /**
     * This stays false when there are no arguments or no isFromEdit key.
     */
    private var isFromEdit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("isFromEdit")) isFromEdit =
                arguments!!.getBoolean("isFromEdit")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setToolBar()
        binding = FragmentThankYouBinding.bind(
            inflater.inflate(
                R.layout.fragment_thank_you,
                container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvProcessBack.setOnClickListener {
                val fragment = BackGroundCheck()
                activity.replaceFragment(fragment)
            }
            tvContinue.setOnClickListener {
                NotificationCenter.getInstance().postNotificationName(
                    NotificationCenter.refreshDataServiceProviderData)
                // From an edit the full back-stack count is passed, otherwise one less; with 4
                // entries that is 4 versus 3.
                if (isFromEdit) {
                    activity.removeFragments(fragmentManager!!.backStackEntryCount)
                } else {
                    activity.removeFragments(fragmentManager!!.backStackEntryCount - 1)
                }
            }
        }
    }

    private fun setToolBar() {
        try {
            lockDrawer(true)
            if (toolbar != null) {
                toolbar.visibility = View.VISIBLE
                hideToolbarChildren()
                toolbarTitleLayout.visibility = View.VISIBLE
                backBtn.visibility = View.VISIBLE
                toolbarTitle.visibility = View.VISIBLE
                toolbarTitle.setText(R.string.pawpular)
            }
            // This assumes the host is MainActivity; any other host makes the cast throw, which is
            // caught below after the toolbar has already been set.
            val fab: FloatingActionButton = (activity as MainActivity).fab
            fab.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
