package com.telvavan.pawpular.ui.fragments.services.business

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupNewBinding
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.service.EasyLocationListener
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.widget.popupview.DatePickerPopWin
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FacebookUtil
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.NotificationCenter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BusinessSetupNewFragment : BaseFragment(),
    NotificationCenter.NotificationCenterDelegate, GoogleApiClient.OnConnectionFailedListener,
    EasyLocationListener {
    private var binding: FragmentBusinessSetupNewBinding? = null

    private var gender: String? = null
    private var selectedDOB = ""

    /**
     * This opens the shared picker in gender mode. Any exception thrown while building or showing
     * it is printed and swallowed.
     */
    private fun openGenderPickerView() {
        try {
            val pickerPopWin: DatePickerPopWin = DatePickerPopWin.Builder(
                activity, object : DatePickerPopWin.OnDatePickedListener {
                    override fun onDatePickCompleted(
                        year: Int,
                        month: Int,
                        day: Int,
                        gender: String
                    ) {
                        val selectedGender = gender
                        // An empty label is ignored, so the previous code and displayed text are
                        // kept.
                        if (!TextUtils.isEmpty(selectedGender)) {
                            binding!!.tvGender.text = selectedGender
                            // The label is stored as a single-letter code: Male "M", Female "F",
                            // Non-Binary "B", "Prefer not to describe" "D". Any other non-empty
                            // label becomes "N". The full label is only shown on screen.
                            if (gender == "Male") {
                                this@BusinessSetupNewFragment.gender = "M"
                            } else if (gender == "Female") {
                                this@BusinessSetupNewFragment.gender = "F"
                            } else if (gender == "Non-Binary") {
                                this@BusinessSetupNewFragment.gender = "B"
                            } else if (gender == "Prefer not to describe") {
                                this@BusinessSetupNewFragment.gender = "D"
                            } else {
                                this@BusinessSetupNewFragment.gender = "N"
                            }
                        }
                    }

                    override fun categoryId(id: Int) {}
                }).textConfirm("Done")
                .textCancel("Cancel")
                .btnTextSize(15 + 3)
                .viewTextSize(15 + 10)
                .colorCancel(Color.parseColor("#447fc3"))
                .colorConfirm(Color.parseColor("#447fc3"))
                .isGender(true)
                .isPet(false)
                .isBread(false)
                .setBreadListing(ArrayList())
                .build()
            pickerPopWin.setNextVisibilityGone(false)
            pickerPopWin.showPopWin(activity)
            // This listener only updates the displayed text. It does not change the stored gender
            // code.
            pickerPopWin.setSetSelectedSexListener(object : DatePickerPopWin.SetSelectedSexListener {
                override fun setSex(sex: String?) {
                    binding!!.tvGender.text = sex
                }
            })
            pickerPopWin.setSetSelectedDateListener(object :
                DatePickerPopWin.SetSelectedDateListener {

                override fun setDate(date: String?) {
                    binding!!.tvDateofBirth.text = date
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This opens the shared picker in date mode. It starts from the last picked date, then the
     * stored date of birth, then a date 18 years back.
     */
    private fun openDatePicker() {
        try {

            val sdf = SimpleDateFormat("yyyy-MM-dd")

            // A stored date of birth seeds the picker only when nothing has been picked yet in
            // this fragment, and only if it is neither empty nor the all-zero placeholder
            // "0000-00-00".
            if (TextUtils.isEmpty(selectedDOB) && !TextUtils.isEmpty(userDetailData!!.dob) && "0000-00-00" != userDetailData!!.dob) {
                selectedDOB = userDetailData!!.dob
            }
            // Anything shorter than 5 characters cannot be a yyyy-MM-dd date, so it is dropped and
            // the picker falls back to the default starting date.
            if (selectedDOB.length < 5) {
                selectedDOB = ""
            }
            // Without a stored date of birth, the picker starts 18 years back
            val initialDate: String
            if (TextUtils.isEmpty(selectedDOB)) {
                val calendar = Calendar.getInstance(Locale.US)
                calendar.set(
                    Calendar.YEAR,
                    calendar.get(Calendar.YEAR) - 18
                )
                // For example, if today is 2024-05-10, the picker opens at 2006-05-10.
                initialDate = sdf.format(calendar.time)
            } else {
                initialDate = selectedDOB
            }
            // The year range runs from 1900 to next year. Future dates inside that range are
            // caught by the check in the listener, not by the picker.
            val pickerPopWin: DatePickerPopWin = DatePickerPopWin.Builder(
                activity, object : DatePickerPopWin.OnDatePickedListener {
                    override fun onDatePickCompleted(
                        year: Int,
                        month: Int,
                        day: Int,
                        dateDesc: String
                    ) {
                        // The converted value is kept in selectedDOB even when the date is later
                        // rejected as being in the future, so reopening the picker starts from the
                        // rejected date.
                        val selectedDOB = AndroidUtilities.convertDateForBasicInfo(dateDesc)
                        this@BusinessSetupNewFragment.selectedDOB = selectedDOB
                        // The picker reports the date split by "/". Empty trailing pieces are
                        // dropped before the parts are turned back into a Date.
                        val arr =
                            dateDesc.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        val selectedDate = AndroidUtilities.convertStringToDate(arr)
                        val calenDate = Calendar.getInstance(
                            TimeZone.getDefault(),
                            Locale.getDefault()
                        )
                        calenDate.time = selectedDate
                        // The time of day is cleared so the comparison below looks only at the
                        // calendar day.
                        AndroidUtilities.setMidnight(calenDate)
                        FileLog.e("" + calenDate.time)
                        val currentDate = Calendar.getInstance(
                            TimeZone.getDefault(),
                            Locale.getDefault()
                        )
                        AndroidUtilities.setMidnight(currentDate)
                        // Both dates are truncated to midnight first, so a birth date of today is
                        // accepted and only a strictly later day shows the toast and leaves the
                        // field unchanged.
                        if (currentDate.time.before(calenDate.time)) {
                            AndroidUtilities.showToast(
                                R.string.date_of_birth_can_not
                            )
                        } else {
                            binding!!.tvDateofBirth.setText(
                                AndroidUtilities.convertDateIntoString1(
                                    selectedDate
                                )
                            )
                        }
                    }

                    override fun categoryId(id: Int) {}
                })
                .textConfirm("Done")
                .textCancel("Cancel")
                .btnTextSize(18)
                .viewTextSize(20 + 5)
                .colorCancel(Color.parseColor("#447fc3"))
                .colorConfirm(Color.parseColor("#447fc3"))
                .minYear(1900)
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .isGender(false)
                .dateChose(initialDate)
                .isBread(false)
                .setBreadListing(ArrayList())
                .build()
            pickerPopWin.setNextVisibilityGone(false)
            pickerPopWin.showPopWin(activity)
            pickerPopWin.setSetSelectedDateListener(object :
                DatePickerPopWin.SetSelectedDateListener {

                override fun setDate(date: String?) {
                    binding!!.tvDateofBirth.text = date
                }
            })
            pickerPopWin.setSetSelectedSexListener(object : DatePickerPopWin.SetSelectedSexListener {
                override fun setSex(sex: String?) {
                    binding!!.tvGender.text = sex
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private val RC_SIGN_IN: Int

    /**
     * This sets the look of the Facebook, Google and contact verification buttons from the three
     * status values.
     */
    private fun setVerificationData(
        fbVerified: String?,
        gVerified: String?,
        mVerified: String?
    ) {

        // Any non-empty value counts as verified. The button is then made non-clickable so it
        // cannot start verification again.
        if (!TextUtils.isEmpty(fbVerified)) {
            binding!!.verifyFacebook.isClickable = false
            binding!!.verifyFacebook.text = getString(R.string.verified)
            binding!!.verifyFacebook.setTextColor(resources.getColor(R.color.green_dark))
            binding!!.verifyFacebook.setCompoundDrawablePadding(5)
            binding!!.verifyFacebook.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.verifyFacebook.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }
            else{
            binding!!.verifyFacebook.isClickable = true
            binding!!.verifyFacebook.setTextColor(resources.getColor(R.color.blue))
            binding!!.verifyFacebook.background = activity.resources.getDrawable(R.drawable.follow_button_bg_blue)
            binding!!.verifyFacebook.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }


        if (!TextUtils.isEmpty(gVerified)) {
            binding!!.veifiyGoogle.isClickable = false
            binding!!.veifiyGoogle.text = getString(R.string.verified)
            binding!!.veifiyGoogle.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.veifiyGoogle.setTextColor(resources.getColor(R.color.green_dark))
            binding!!.veifiyGoogle.setCompoundDrawablePadding(5)
            binding!!.veifiyGoogle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        } else {
            binding!!.veifiyGoogle.isClickable = true
            binding!!.veifiyGoogle.background = activity.resources.getDrawable(R.drawable.follow_button_bg_blue)
            binding!!.veifiyGoogle.setTextColor(resources.getColor(R.color.blue))
            binding!!.veifiyGoogle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Only the exact string "1" counts as verified here. Unlike the other two branches, there
        // is no branch that resets the button when it is not verified.
        if ("1" == mVerified) {
            binding!!.verifyContact.text = getString(R.string.verified)
            binding!!.verifyContact.setTextColor(resources.getColor(R.color.green_dark))
            binding!!.verifyContact.background = activity.resources.getDrawable(R.drawable.white_color)
            binding!!.verifyContact.setCompoundDrawablesWithIntrinsicBounds(R.drawable.verify_ic, 0, 0, 0)
        }

    }
    var userDetailData: UserDetailData? = null
    private var callbackManager: CallbackManager? = null

    private fun faceBookVerification() {

        // The SDK is initialized before FacebookUtil is created and before the access token is
        // read below.
        FacebookSdk.sdkInitialize(activity)

        val facebookUtil = FacebookUtil.getInstance(activity, false)
        facebookUtil.setListener(object : FacebookUtil.LoginFaceBookListener {
            override fun loginWithFaceBook() {

                requestSocialVerify(preferenceStore.fbUserId, "facebook", false)
            }

        })


        // A token that is present and not expired is verified right away, without a new login.
        // Otherwise a fresh login runs, and the listener sends the verify request once it
        // succeeds.
        if (FacebookUtil.getAccessToken() !== null && !FacebookUtil.getAccessToken().isExpired) {
            requestSocialVerify(preferenceStore.fbUserId, "facebook", false)


        } else {
            // The logout runs only when the host is a MainActivity. The next line casts the host
            // to MainActivity without that check, so any other host throws at that point.
            if (activity is MainActivity) facebookUtil.logout()
            facebookUtil.onAuth((activity as MainActivity).callBackManager)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FileLog.e("GPlus", "onActivityResult")
        // Results with request code 64206 go to the callback manager. Results matching RC_SIGN_IN
        // are read as a Google sign-in result. Every other code is only logged.
        if (requestCode == 64206) {

            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == RC_SIGN_IN) {

            handleSignInResult(
                Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            )
        }
    }
}
