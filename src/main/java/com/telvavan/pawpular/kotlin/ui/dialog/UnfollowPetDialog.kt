/*
 * Shows the same unfollow confirmation as the user dialog, but for a pet. It uses a plain image
 * with a pet placeholder and a name styled with HTML. Arguments flow from newInstance through
 * onCreate into the fields that onViewCreated reads. OK sends the stored id to the listener given
 * to setListner and then dismisses, while Cancel only dismisses.
 */
package com.telvavan.pawpular.kotlin.ui.dialog

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.UnfollowpetDialogBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.GlideUtils

class UnfollowPetDialog : DialogFragment() {
    /**
     * Set in onCreateView and only valid while the view exists.
     */
    var binding: UnfollowpetDialogBinding? = null
    var activity: BaseActivity? = null
    var onSuccessUnfollow: OnSuccessUnfollow? = null
    var user_id: String? = null
    var profile_pic: String? = null
    var username: String? = null


    /**
     * Must be called before OK is tapped for success to reach the caller.
     */
    fun setListner(onSuccessUnfollow: OnSuccessUnfollow) {
        this.onSuccessUnfollow = onSuccessUnfollow
    }


    companion object {
        /**
         * newInstance writes and onCreate reads these keys, so both must use the same names.
         */
        private const val USERNAME = "USERNAME"
        private const val PROFILE_PIC = "PROFILE_PIC"
        private const val USER_ID = "USER_ID"


        fun newInstance(name: String, profile_pic: String, user_id: String, activity: BaseActivity): UnfollowPetDialog {
            val fragment = UnfollowPetDialog()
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
            // getString yields null for a missing key, which leaves the field null.
            user_id = args.getString(USER_ID)
            profile_pic = args.getString(PROFILE_PIC)
            username = args.getString(USERNAME)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.unfollowpet_dialog, container, false))
        if (dialog != null) {
            // Only the buttons can close the dialog, because back presses and outside taps are
            // disabled.
            dialog!!.setCancelable(false)
            // The transparent window lets only the layout's own background show.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding!!.root
    }

    /**
     * success receives the id that was passed to newInstance.
     */
    interface OnSuccessUnfollow {
        fun success(strVal: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // loadImage is used here, not loadcircleImage, so the pet picture is not cropped to a
            // circle.
            GlideUtils.loadImage(profile_pic, binding!!.petImage, R.drawable.placeholder_image_pet)
            // The font tag makes fromHtml colour only the name part, so for "rex" the text reads
            // as the unfollow string, then " @@rex" in the colour, then " ?".
            binding!!.nameText.text = Html.fromHtml(resources.getString(R.string.unfollow)+"<font color='#df1f2d'> @@" + username + "</font> ?")
            binding!!.okButton.setOnClickListener(View.OnClickListener {
                // A dialog recreated by the system has no listener, so OK then only closes it.
                // This throws if the id argument was missing.
                onSuccessUnfollow?.success(user_id!!)
                dismiss()
            })
            binding!!.cancelButton.setOnClickListener(View.OnClickListener { dismiss() })

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
