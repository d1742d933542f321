package com.telvavan.pawpular.ui.fragments.services.business

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.android.gms.common.api.GoogleApiClient
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.fragments.BusinessTypeFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.NotificationCenter

/**
 * Builds the setup screen from userDetailData and the location fields, either as a business form
 * or, through setIndivdualSetupLayout, as an individual profile.
 */
class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {
    // binding and UI
    private var binding: FragmentBusinessSetupNewBinding? = null

    // Data fields
    private var Currentcity: String? = null
    private var CurrentState: String? = null
    private var CurrentCountry: String? = null

    // User data
    @JvmField
    var userDetailData: UserDetailData? = null
    private var wholeAddres: String? = null

    private var second_string: String? = null

    // Location data
    private var street: String? = null
    private var currentZip: String? = null
    /**
     * Passed to BusinessTypeFragment as the current business type selection.
     */
    private var businessID: ArrayList<String>? = ArrayList()
    /**
     * Set once the user picks a date and then preferred over the stored dob.
     */
    private var selectedDOB: String? = null

    private fun setDataOnViews() {

        if (userDetailData != null) {
            if (userDetailData!!.mobile != null && !userDetailData!!.mobile!!.isEmpty()) {
                if ("1" == userDetailData!!.m_verified) {
                    binding!!.tvContactNumber.setText(userDetailData!!.mobile)
                }
            }
        }

        // Runs even when userDetailData is null and then throws, unlike the guarded copy above it.
        if (userDetailData!!.mobile != null && !userDetailData!!.mobile!!.isEmpty()) {
            if ("1" == userDetailData!!.m_verified) {
                binding!!.tvContactNumber.setText(userDetailData!!.mobile)
            }
        }

        // City is not checked, so a missing city prints as "null" inside the joined address.
        if (!street.isNullOrEmpty() && !currentZip.isNullOrEmpty() && !CurrentState.isNullOrEmpty() && !CurrentCountry.isNullOrEmpty()) {
            if (apartment.isNullOrEmpty()) {

                // For example street "12 Oak St", zip "10001", city "Austin", state "TX", country
                // "US" gives "12 Oak St, 10001, Austin, TX, US".
                wholeAddres = "$street, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                binding!!.currentLocation.setText(wholeAddres)
            } else {
                // The apartment goes right after the street and before the zip.
                wholeAddres = "$street, $apartment, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                binding!!.currentLocation.setText(wholeAddres)
            }
        }


        if (userDetailData != null) {
            val fb_varified = userDetailData!!.fb_verified
            val g_verified = userDetailData!!.g_verified
            val m_verified = userDetailData!!.m_verified
            // Throws if any of the three verification flags is null, even though userDetailData
            // itself was checked.
            setVerificationData(fb_varified!!, g_verified!!, m_verified!!)
        }
        binding!!.edBusinessType.setOnClickListener {
            val fragment = BusinessTypeFragment()
            val bundle = Bundle()
            // Hands the current selection to the picker and marks this as a new setup, not an
            // update.
            bundle.putStringArrayList("businessId", businessID!!)
            bundle.putBoolean("update", false)
            fragment.arguments = bundle
            activity.replaceFragment(fragment)
        }
    }

    private fun setIndivdualSetupLayout() {
        binding!!.emMessage.text = resources.getText(R.string.emergency_message)
        binding!!.emergencyHeader.text = resources.getString(R.string.emergency_contact_info)
        binding!!.businessTitle.text = resources.getString(R.string.individual_profile)
        // The individual profile shows the display name here and keeps the field from being
        // edited.
        binding!!.edBusinessName.isFocusable = false
        if (userDetailData != null) {
            binding!!.edBusinessName.setText(userDetailData!!.displayname)
            binding!!.edBusinessDescription.hint = resources.getString(R.string.description)
            val profile_image: String = userDetailData!!.profile_thumbimg
            // Keep the path after "assets/" to detect the default user image
            if (profile_image.contains("assets/")) {
                val splitId = profile_image.split(Regex("assets/")).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                // Index 1 is the text after the first "assets/"; a path with a second "assets/"
                // keeps only the middle piece.
                second_string = splitId.toList()[1]
            }
            // Stays null when the thumbnail has no "assets/", so any non-asset image goes to Glide
            // with pic_user as placeholder.
            if (second_string == "category_img/user.png") {
                binding!!.userImage.setImageResource(R.drawable.individual_pro_logo)
            } else {
                val imgUrl = userDetailData!!.profile_thumbimg
                GlideUtils.loadcircleImage(imgUrl, binding!!.userImage, R.drawable.pic_user)
            }
            binding!!.tvEmail.setText(userDetailData!!.email)

            if (userDetailData!!.mobile != null && !userDetailData!!.mobile!!.isEmpty()) {
                if ("1" == userDetailData!!.m_verified) {
                    binding!!.tvContactNumber.setText(userDetailData!!.mobile)
                }
            }

            if (!street.isNullOrEmpty() && !currentZip.isNullOrEmpty() && !CurrentState.isNullOrEmpty() && !CurrentCountry.isNullOrEmpty()) {
                if (apartment.isNullOrEmpty()) {

                    wholeAddres = "$street, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                    binding!!.currentLocation.setText(wholeAddres)
                } else {
                    wholeAddres = "$street, $apartment, $currentZip, $Currentcity, $CurrentState, $CurrentCountry"
                    binding!!.currentLocation.setText(wholeAddres)
                }
            }


            if (TextUtils.isEmpty(selectedDOB)) {
                val date: String? = userDetailData!!.dob
                if (!TextUtils.isEmpty(date)) {
                    // An all-zero date marks an unset birth date, so the field is left empty for
                    // it.
                    if ("0000-00-00" != userDetailData!!.dob) {
                        binding!!.tvDateofBirth.setText(AndroidUtilities.Customdatenew2(userDetailData!!.dob))
                    }
                }
            } else {
                binding!!.tvDateofBirth.text = AndroidUtilities.Customdatenew2(selectedDOB!!)
            }
        }
        binding!!.PersonalInformationTitle.visibility = View.VISIBLE
        binding!!.llPersonalInformation.visibility = View.VISIBLE
        binding!!.llBusinessDetails.visibility = View.GONE
        binding!!.businessAddressTitle.text = resources.getString(R.string.address)
        binding!!.tvGender.text = resources.getString(R.string.not_specified)
        binding!!.edEmail.visibility = View.GONE
        binding!!.edEmailView.visibility = View.GONE
        // In the individual layout the business hours row is reused as the property selector.
        binding!!.tvBusinessHours.text = resources.getString(R.string.select_property)
        binding!!.tvBusinessHours.setCompoundDrawablesWithIntrinsicBounds(R.drawable.properties_icon, 0, 0, 0)
        binding!!.tvGender.setOnClickListener { openGenderPickerView() }
        binding!!.tvDateofBirth.setOnClickListener { openDatePicker() }
        // Unlike the block above, this reads userDetailData without a null check and throws when
        // it is null.
        val fb_varified = userDetailData!!.fb_verified
        val g_verified = userDetailData!!.g_verified
        val m_verified = userDetailData!!.m_verified
        setVerificationData(fb_varified!!, g_verified!!, m_verified!!)
    }

    private var apartment: String? = null
}
