/*
 * Shows a support screen with a fixed phone number and email address, and turns taps on them into
 * a dialer intent or a send-email intent. onCreateView sets up the shared toolbar and hides the
 * activity's floating button, then inflates the layout. onViewCreated fills the two text views and
 * attaches listeners; the text and its surrounding row lead to the same action. Phone taps go
 * through a CALL_PHONE permission check. When the permission is missing it is requested, and
 * onRequestPermissionsResult then opens the dialer on a grant or shows a toast otherwise.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.ApplicationLoader
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentCustomerSupportBinding
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.util.AndroidUtilities

class CustomerSupport : BaseFragment() {
    lateinit var binding: FragmentCustomerSupportBinding
    /**
     * Shown in the phone view and also passed as the scheme-specific part of a tel Uri, which
     * Uri.fromParts encodes rather than parses.
     */
    private var numbertoCall="+15550100199"
    var emailStr: String? ="support@helpdesk.example"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation because it only touches views held by the base fragment and the
        // activity, not this binding.
        setToolBar()
        binding= FragmentCustomerSupportBinding.bind(inflater.inflate(R.layout.fragment_customer_support,container,false))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.phoneTextView.text=numbertoCall
        binding.emailTextView.text=emailStr

        binding.emailTextView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openEmail()
            }
        })
        binding.emailLinear.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openEmail()
            }
        })
        binding.phoneTextView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                contactPermisson()
            }
        })
        binding.phoneLinear.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                contactPermisson()
            }
        })
    }


    private fun contactPermisson(){
        // On API 23 and above without the grant, the permission is requested and the dialer waits
        // for the callback; below 23 there are no runtime permissions, so the dialer opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23
            && !(Build.VERSION.SDK_INT >= 23 && ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 0)
        } else {
            chekcCondition(numbertoCall)
        }
    }
    private fun chekcCondition(tel: String) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
        // call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.fromParts("tel", tel, null)
        startActivity(callIntent)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 matches the one used in contactPermisson; an empty result array, as when
        // the request is interrupted, falls to the toast branch.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chekcCondition(numbertoCall)
        } else {
            AndroidUtilities.showToast("Please give Contact Permission")
        }
    }



    private fun openEmail() {
        // Any failure to start the activity, such as no app handling the intent, is printed and
        // otherwise ignored, so the tap does nothing.
        try {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "plain/text"
            // EXTRA_EMAIL takes an array of recipients, which here holds only the single support
            // address.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailStr))
            emailIntent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(emailIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setToolBar() {
        try {
            lockDrawer(true)
            // When the base fragment has no toolbar the title setup is skipped, but the floating
            // button is still hidden.
            if (toolbar != null) {
                toolbar!!.visibility = View.VISIBLE
                hideToolbarChildren()
                toolbarTitleLayout!!.visibility = View.VISIBLE
                backBtn!!.visibility = View.VISIBLE
                toolbarTitle!!.visibility = View.VISIBLE
                toolbarTitle!!.setText(R.string.customer_support)
            }
            (activity as MainActivity).fab.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
