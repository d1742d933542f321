/*
 * Builds a form for a team member's email, full name, phone number and position, left empty in add
 * mode or filled from a given member in edit mode. newInstance sets the mode and the member on a
 * fresh instance. onCreate restores only the mode from saved state, so after the system recreates
 * the fragment the member is gone and onViewCreated closes an edit screen. The submit button runs
 * validateFields and then goes to the update or add path depending on the mode.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAddTeamMemberBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerTeamMemberData
import com.telvavan.pawpular.ui.BaseFragment

/**
 * Screen for adding or editing a team member. The mode and the member are set through
 * newInstance, before the fragment is attached; the mode is also kept in the saved state.
 */
class AddTeamMemberFragment : BaseFragment() {
    /**
     * Mode flag, written by newInstance and restored from the "isEdit" key, then read in
     * onViewCreated and in the button handler.
     */
    private var isEdit: Boolean = false
    /**
     * Member shown in edit mode; only newInstance sets it and it is never saved, so it is null
     * after recreation.
     */
    private var teamMemberData: GroomerTeamMemberData? = null
    private lateinit var binding: FragmentAddTeamMemberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment gets a non-null bundle; a fresh one keeps the value
        // newInstance assigned.
        savedInstanceState?.apply {
            isEdit = getBoolean("isEdit")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or the mode falls back to false after
        // recreation.
        outState.putBoolean("isEdit", isEdit)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar views come from BaseFragment, not from this layout, so they can be set
        // before inflation.
        setToolBar()
        binding = DataBindingUtil.bind(
            inflater.inflate(
                R.layout.fragment_add_team_member,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recreated by the system through the empty constructor, an edit screen has lost the member
        // it was opened for, so it closes and leaves the user on the screen before it.
        if (savedInstanceState != null && isEdit && teamMemberData == null) {
            activity.removeFragments(1)
            return
        }
        // In add mode nothing is prefilled.
        if (isEdit) {
            setDataOnView()
        }
        binding.btnRegisterPet.setOnClickListener {
            if (validateFields()) {
                if (isEdit) {
                    updateTeamMember()
                } else {
                    addTeamMember()
                }
            }
        }
    }

    private fun setDataOnView() {

        // An edit screen opened with a null member keeps its fields empty instead of throwing.
        if (teamMemberData == null) {
            return
        }
        binding!!.edEmail.setText(teamMemberData!!.email)
        binding!!.edFullName.setText(teamMemberData!!.displayname)
        binding!!.edPhoneNumber.setText(teamMemberData!!.mobile)
        binding!!.edPosition.setText(teamMemberData!!.designation)
    }

    private fun setToolBar() {
        // Any failure while looking up toolbar views is printed and swallowed, which can leave the
        // toolbar partly set up.
        try {
            hideToolbarChildren()
            val titleTextView: TextView = toolbarTitle
            titleTextView.setText(activity.getText(R.string.add_team_member))
            titleTextView.setVisibility(View.VISIBLE)
            val backButton: ImageButton = backBtn
            backButton.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun addTeamMember() {

    }

    private fun updateTeamMember() {

    }

    private fun validateFields(): Boolean {
        return false
    }

    companion object {
        /**
         * The member is assigned as a field and not passed in arguments, so only isEdit outlives
         * recreation through onSaveInstanceState.
         */
        fun newInstance(
            isEdit: Boolean,
            teamMemberData: GroomerTeamMemberData?
        ): AddTeamMemberFragment {
            val dataFragment = AddTeamMemberFragment()
            dataFragment.teamMemberData = teamMemberData
            dataFragment.isEdit = isEdit
            return dataFragment
        }
    }

}
