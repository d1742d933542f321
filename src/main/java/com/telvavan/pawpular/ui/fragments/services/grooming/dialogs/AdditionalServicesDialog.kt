/*
 * Shows a full-screen dialog with a vertical list built by GroomingAditionServiceAdapter, which
 * the submit button closes. The activity set through setActivity is handed to both the layout
 * manager and the adapter in onViewCreated, so it has to be set before the view is created. The
 * window setup matches the review dialog: no title, full size and a translucent black backdrop.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.dialogs

import android.app.DialogFragment
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomingAdditionalDialogLayoutBinding
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingAditionServiceAdapter

class AdditionalServicesDialog: DialogFragment() {
    private var binding: GroomingAdditionalDialogLayoutBinding? = null
    /**
     * Stays null until setActivity is called; onViewCreated passes it on as the context.
     */
    private var activity: BaseActivity? = null

    fun getActivity_2(): BaseActivity? {
        return activity
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.grooming_additional_dialog_layout, container, false))
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.layoutManager=LinearLayoutManager(activity)
        // The adapter gets only the activity; this dialog passes it no list data.
        binding!!.recyclerView.adapter=GroomingAditionServiceAdapter(activity)

        // Submit only dismisses; nothing is read back from the adapter here.
        binding!!.btnSubmit.setOnClickListener {
            dismiss()
        }

    }

    companion object {

        private val ARGS_FORECAST = "args_forecast"

        /**
         * Returns a dialog whose arguments bundle starts empty; the caller sets the activity
         * separately.
         */
        fun getInstance(): AdditionalServicesDialog {

            val args = Bundle()
            val fragment = AdditionalServicesDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
