/*
 * Shows a two-button prompt and reports the choice through the OnStatus callback. A caller creates
 * it with newInstance, registers a listener with setListner before either button is pressed, and
 * each button calls its matching callback and then dismisses the dialog.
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
import com.telvavan.pawpular.databinding.AcceptDeclineDialogFragmentBinding
import com.telvavan.pawpular.ui.BaseActivity

class AcceptDeclineDialog : DialogFragment() {

    var activity: BaseActivity? = null
    private var onStatus: OnStatus? = null
    var binding: AcceptDeclineDialogFragmentBinding? = null

    interface OnStatus {
        fun accept()
        fun decline()
    }

    fun setListner(onStatus: OnStatus) {
        this.onStatus = onStatus
    }

    companion object {

        fun newInstance(activity: BaseActivity): AcceptDeclineDialog {
            val fragment = AcceptDeclineDialog()
            fragment.activity = activity
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.accept_decline_dialog_fragment, container, false))

        val dialog = dialog
        // The dialog is null when the fragment is not shown as a dialog, so window styling is
        // applied only when one exists. The transparent background lets the inflated layout's own
        // look replace the default window frame.
        if (dialog != null) {
            dialog.setCancelable(false)
            val window = dialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {

            // The callback fires first and the dialog closes after it, for both buttons.
            binding!!.acceptButton.setOnClickListener {
                onStatus!!.accept()
                dismiss()
            }

            binding!!.declineButton.setOnClickListener {
                onStatus!!.decline()
                dismiss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
