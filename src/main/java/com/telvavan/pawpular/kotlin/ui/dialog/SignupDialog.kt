/*
 * Shows a non-cancelable popup with camera, skip and cancel actions. newInstance records the
 * hosting activity. setListner must be called before a camera or skip tap, because those handlers
 * dereference the listener before dismissing. Cancel only dismisses.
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
import com.telvavan.pawpular.databinding.LayoutSignupPopupBinding
import com.telvavan.pawpular.ui.BaseActivity

class SignupDialog : DialogFragment() {
    var binding: LayoutSignupPopupBinding? = null
    @get:JvmName("getActivity_2")
    var activity: BaseActivity? = null
    /**
     * This is set only through setListner and is null until then.
     */
    private var onClickListner: setOnClicklistner? = null

    interface setOnClicklistner {
        fun Camera()
        fun skip()
    }

    fun setListner(onClicklistner: setOnClicklistner) {
        this.onClickListner = onClicklistner
    }

    companion object {
        fun newInstance(activity: BaseActivity): SignupDialog {
            val fragment = SignupDialog()
            fragment.activity = activity
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.bind(inflater.inflate(R.layout.layout_signup_popup, container, false))
        // A null dialog skips this block, so the popup would then keep the default cancelable
        // state and background.
        dialog?.apply {
            setCancelable(false)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // The listener is called before dismiss(), so it runs while the dialog is still
            // attached.
            binding!!.camera.setOnClickListener {
                onClickListner!!.Camera()
                dismiss()
            }
            binding!!.skip.setOnClickListener {
                onClickListner!!.skip()
                dismiss()
            }
            // Cancel closes the popup without telling the listener.
            binding!!.cancel.setOnClickListener { dismiss() }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }
}
