/*
 * Shows the booking-success screen. onCreateView first sets up the shared toolbar views that come
 * from BaseFragment, then inflates and binds the layout and returns its root view.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBookingSuccessBinding
import com.telvavan.pawpular.ui.BaseFragment

class BookingSuccessFragment : BaseFragment() {
    private var binding: FragmentBookingSuccessBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The toolbar is set up before the binding exists, because setToolBar touches only the
        // inherited toolbar views and not this layout.
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_booking_success, container, false))
        binding?.run {
            return root
        }
        // Reached only when the binding is null; the fragment then fails here instead of returning
        // a null view.
        throw NullPointerException()
    }


    private fun setToolBar(){
        try {
            // Any exception from the toolbar views is printed and swallowed, so the screen still
            // opens without its title.
            toolbar.visibility = View.VISIBLE;
            hideToolbarChildren();
            toolbarTitle.text  = "Service Name Request"
            toolbarTitle.visibility = View.VISIBLE;
            backBtn.visibility = View.VISIBLE;
        } catch(e: Exception) {
            e.printStackTrace();
        }
    }

    companion object {
        fun newInstance(param1: String, param2: String) =
            BookingSuccessFragment()
    }
}
