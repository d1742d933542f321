package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessPersonalizeBinding
import com.telvavan.pawpular.ui.BaseFragment

class BusinessPersonalizeFragment : BaseFragment() {

    /**
     * Null until onCreateView binds the inflated layout; onCreateView's return dereferences it
     * with !!.
     */
    private var binding: FragmentBusinessPersonalizeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs before inflation because it only changes views that setToolbar reaches without
        // using this binding.
        setToolbar()
        // Inflates with attachToRoot false so the container attaches the returned root itself;
        // bind wraps that view in the generated binding.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_business_personalize, container, false))

        return binding!!.root
    }

    private  fun setToolbar(){
        // Any exception while changing the toolbar is printed and swallowed, so the view is still
        // created.
        try {
            hideToolbarChildren()
            toolbarTitle.text =   activity.getText(R.string.personaliaze_services)
            toolbarTitle.visibility =  View.VISIBLE
            backBtn.visibility = View.VISIBLE

        }catch (ex : Exception){
            ex.printStackTrace()
        }
    }

    companion object {

        /**
         * Returns a new fragment with a freshly created arguments Bundle already attached.
         */
        fun newInstance(param1: String, param2: String) =
            BusinessPersonalizeFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
