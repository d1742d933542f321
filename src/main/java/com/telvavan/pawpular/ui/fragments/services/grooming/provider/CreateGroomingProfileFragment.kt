/*
 * Inflates the create-profile screen through data binding and sets up the shared toolbar. The
 * toolbar shows a title, a back button and a Next button that replaces this screen with
 * ChoseGroomerServicesFragment. Toolbar setup runs before the layout is inflated, and any
 * exception it throws is printed, so the view is still created.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentCreateGroomingProfileBinding
import com.telvavan.pawpular.ui.BaseFragment

class CreateGroomingProfileFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read through a non-null assertion, so it must be set before the
     * root is returned.
     */
    private var binding: FragmentCreateGroomingProfileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        // Inflated with attachToRoot false, so the container attaches the returned root itself.
        binding = DataBindingUtil.bind<FragmentCreateGroomingProfileBinding>(inflater.inflate(R.layout.fragment_create_grooming_profile, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun setToolBar() {
        try {
            hideToolbarChildren()
            val toolbarTitle = toolbarTitle
            toolbarTitle.text = activity.getText(R.string.create_your_profile)
            toolbarTitle.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
            val postBtn = postBtn
            postBtn.visibility = View.VISIBLE
            postBtn.text = activity.getText(R.string.next)
            // Tapping Next asks the hosting activity to swap in ChoseGroomerServicesFragment.
            postBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    activity.replaceFragment(ChoseGroomerServicesFragment())
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
