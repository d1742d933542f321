package com.telvavan.pawpular.ui.fragments.services.business

import android.text.TextUtils
import com.google.android.gms.common.api.GoogleApiClient
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.DistanceAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.NotificationCenter
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BusinessSetupNewFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate,GoogleApiClient.OnConnectionFailedListener, EasyLocationListener {
    private var binding: FragmentBusinessSetupNewBinding? = null
    private var distanceAdapter: DistanceAdapter? = null
    /**
     * Checked ahead of everything else, for business and non-business forms alike; a null list
     * fails the same way as an empty one.
     */
    private var imagePathList: MutableList<String>? = ArrayList()
    private var isEdit = false
    private var userDetailData: UserDetailData? = null
    private var isBusiness: Boolean? = null
    private var currencyId: String? = null
    private var selectedDOB: String? = null
    private var imagePath: String? = null
    private var lat: String? = null
    private var lng: String? = null
    private var street: String? = null
    private var second_string: String? = null

    // Checks the form before the provider profile is sent; shows a toast and returns false on the first problem.
    private fun validateData(): Boolean {
        if (imagePathList.isNullOrEmpty()){
            AndroidUtilities.showToast(R.string.select_one_image)
            return false
        }else if (!isBusiness!!){
            // A profile picture is demanded only while second_string still equals this exact path;
            // any other value skips the picture check.
            if (second_string.equals("category_img/user.png")){
                if (imagePath.isNullOrEmpty()){
                    AndroidUtilities.showToast(R.string.please_select_picture_of_yourself)
                    return false
                }
            }
            if (binding!!.edBusinessDescription.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_description)
                return false
            }else if (TextUtils.isEmpty(binding!!.tvDateofBirth.text.toString())){
                AndroidUtilities.showToast(R.string.select_date_of_birth)
                return false
            } else if (!TextUtils.isEmpty(binding!!.tvDateofBirth.text.toString())){
                // The parsed value comes from selectedDOB, not from the text shown in
                // tvDateofBirth, so the two must be kept in step.
                val result = AndroidUtilities.convertStringToDateBasicInfo(selectedDOB)

                val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                calendar.setTime( result )
                // Both calendars are moved to midnight, so a birth date of today is not "after
                // now" and passes the future-date check.
                AndroidUtilities.setMidnight(calendar)
                FileLog.e(calendar.getTime().toString())

                val calendarDate: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())
                AndroidUtilities.setMidnight(calendarDate)
                val selectedYear: Int = calendar.get(Calendar.YEAR)
                val selectedMonth: Int = calendar.get(Calendar.MONTH)
                val selectedDay: Int = calendar.get(Calendar.DATE)
                val age: Int = AndroidUtilities.getAgeFromDate( selectedYear,selectedMonth , selectedDay )
                // The future-date check runs before the age check, so a future date shows its own
                // message instead of the under-18 one.
                if( calendarDate.getTime().before( calendar.getTime() ) ){
                    AndroidUtilities.showToast(R.string.date_of_birth_can_not)
                    return false
                }else if (age < 18){
                    AndroidUtilities.showToast(R.string.date_should_be)
                    return false
                }
            }
            if (binding!!.tvGender.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.select_gender)
                return false
            }else if ("1" != userDetailData!!.m_verified){
                AndroidUtilities.showToast(R.string.verify_your_contach)
                return false
            }else if ("1" == userDetailData!!.m_verified && (TextUtils.isEmpty(userDetailData!!.fb_verified) && TextUtils.isEmpty(userDetailData!!.g_verified))){
                AndroidUtilities.showToast(R.string.verify_atleast_one_account)
                return false
            }else if (binding!!.edName.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.emergency_contact_name)
                return false
            }else if (binding!!.edContactNumber.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }else if (binding!!.edContactNumber.text.length < 10){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }else if (binding!!.edContactNumber.text.length > 10){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }else if (!AndroidUtilities.isValidPhone(binding!!.edContactNumber.text.toString())){
                AndroidUtilities.showToast(R.string.enter_emergency_contact_name)
                return false
            }

        }

        // Not an else branch: when isBusiness is false the block above has run and this one is
        // skipped, so each form type gets exactly one of the two blocks.
        if (isBusiness!!){
            if (imagePath.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_select_logo)
                return false
            }else if (binding!!.edBusinessName.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_business_name)
                return false
            }else if (binding!!.edBusinessDescription.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_business_description)
                return false
            }else if (binding!!.edBusinessType.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.add_business_type)
                return false
            }else if (binding!!.edBusinessEmail.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.business_email)
                return false
            }else if (!binding!!.edBusinessEmail.text.matches(Regex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))){
                AndroidUtilities.showToast(R.string.please_enter_valid_email)
                return false
            }else if ("1" != userDetailData!!.m_verified){
                AndroidUtilities.showToast(R.string.verify_your_contach)
                return false
            }else if ("1" == userDetailData!!.m_verified && (TextUtils.isEmpty(userDetailData!!.fb_verified) && TextUtils.isEmpty(userDetailData!!.g_verified))){
                AndroidUtilities.showToast(R.string.verify_atleast_one_account)
                return false
            }else if (binding!!.edName.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.emergency_business_name)
                return false
            }else if (binding!!.edEmail.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.please_enter_emergency_email)
                return false
            }else if (!binding!!.edEmail.text.matches(Regex("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))){
                AndroidUtilities.showToast(R.string.please_enter_valid_emergency_email)
                return false
            }else if (binding!!.edContactNumber.text.isNullOrEmpty()){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }else if (binding!!.edContactNumber.text.length < 10){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }else if (binding!!.edContactNumber.text.length > 10){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }else if (!AndroidUtilities.isValidPhone(binding!!.edContactNumber.text.toString())){
                AndroidUtilities.showToast(R.string.emergency_business_number)
                return false
            }

        }

        // The location checks, radius, currency and street apply to both form types and run only
        // after the type-specific block passes.
        if (binding!!.currentLocation.text.isNullOrEmpty()){
            AndroidUtilities.showToast(R.string.select_current_location)
            return false
        }else if (TextUtils.isEmpty(lat) || "0.0" == lat){
            AndroidUtilities.showToast(R.string.select_current_location)
            return false
        }else if (TextUtils.isEmpty(lng) || "0.0" == lng){
            AndroidUtilities.showToast(R.string.select_current_location)
            return false
        }else if (distanceAdapter!!.selectedItems == null || distanceAdapter!!.selectedItems!!.size == 0){
            AndroidUtilities.showToast(R.string.select_radius)
            return false
        }else if (TextUtils.isEmpty(currencyId) || "0" == currencyId){
            AndroidUtilities.showToast(activity.resources.getString(R.string.please_select_currency))
            return false
        }
        else if (street.isNullOrEmpty()){
            AndroidUtilities.showToast(activity.resources.getString(R.string.please_select_street))
            return false
        }

        return true
    }

    /**
     * isEdit decides between creating and updating; it is not changed here.
     */
    internal fun createOrUpdateProviderProfile() {
        if (!isEdit)
            createProviderProfile()
        else
            editProviderProfile()
    }
}
