/*
 * Shows a confirmation dialog that asks whether to unfollow a user and displays the user's
 * circular profile picture. newInstance puts the name, picture and id into the arguments bundle,
 * onCreate copies them back into fields, and onViewCreated uses those fields to fill the views. OK
 * passes the stored id to the listener given to setListner and then dismisses the dialog, while
 * Cancel only dismisses it. The listener must be set before OK is tapped, or no callback happens.
 */
package com.telvavan.pawpular.kotlin.ui.dialog

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.UnfollowDialogFragmentBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.GlideUtils

class UnfollowDialog : DialogFragment() {
    /**
     * Assigned in onCreateView and used in onViewCreated, so it is null before the view exists.
     */
    var binding: UnfollowDialogFragmentBinding? = null
    /**
     * Only newInstance assigns this, and nothing in this class reads it.
     */
    var activity: BaseActivity? = null
    var onSuccessUnfollow: OnSuccessUnfollow? = null
    /**
     * These three fields are filled from the arguments in onCreate and stay null if the arguments
     * or a key are missing.
     */
    var user_id: String? = null
    var profile_pic: String? = null
    var username: String? = null


    fun setListner(onSuccessUnfollow: OnSuccessUnfollow) {
        this.onSuccessUnfollow = onSuccessUnfollow
    }


    companion object {
        /**
         * newInstance and onCreate share these keys, so renaming one side loses the value.
         */
        private const val USERNAME = "USERNAME"
        private const val PROFILE_PIC = "PROFILE_PIC"
        private const val USER_ID = "USER_ID"


        /**
         * The strings go into the arguments bundle, but activity is only a field, so a dialog
         * recreated by the framework will have no activity.
         */
        fun newInstance(name: String, profile_pic: String, user_id: String, activity: BaseActivity): UnfollowDialog {
            val fragment = UnfollowDialog()
            fragment.activity = activity
            val args = Bundle()
            args.putString(USERNAME, name)
            args.putString(PROFILE_PIC, profile_pic)
            args.putString(USER_ID, user_id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            user_id = args.getString(USER_ID)
            profile_pic = args.getString(PROFILE_PIC)
            username = args.getString(USERNAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it, because the fragment returns the root itself
        // and the dialog attaches it.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.unfollow_dialog_fragment, container, false))
        // getDialog is null when the fragment is shown as a plain fragment rather than as a
        // dialog, so the window setup is skipped in that case.
        if (dialog != null) {
            // Back presses and outside taps do not close it, so only the two buttons do.
            dialog!!.setCancelable(false)
            // With a transparent window, only the layout's own background is drawn.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding!!.root
    }

    interface OnSuccessUnfollow {
        fun success(strVal: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure while filling the view, including a null binding, is printed and leaves the
        // dialog partly set up.
        try {
            GlideUtils.loadcircleImage(profile_pic, binding!!.userprofileImage, R.drawable.defult_place_holder_new)
            // If the string is "Unfollow" and username is "max", the text becomes "Unfollow
            // @max?".
            binding!!.nameText.text = resources.getString(R.string.unfollow) + " @" + username + "?"
            binding!!.okButton.setOnClickListener(View.OnClickListener {
                // A dialog recreated by the system has no listener from setListner, so OK then
                // only closes it.
                onSuccessUnfollow?.success(user_id!!)
                // The dismiss comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss()
            })
            binding!!.cancelButton.setOnClickListener(View.OnClickListener { dismiss() })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



}
