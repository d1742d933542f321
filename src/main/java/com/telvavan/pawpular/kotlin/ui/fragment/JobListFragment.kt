/*
 * Shows the details of one booking. It reads the booking id and status from its arguments, sets up
 * the toolbar, and posts a view request for that booking. The reply is parsed on a worker thread
 * and bound into the data-bound layout on the UI thread. The flags fromService and
 * fromNotification, set through newInstance, decide which user type is sent, whose photo, name and
 * rating appear, and which cancel request type is used. setData stores the parsed model and its
 * service user details in fields that the later chat, call and cancel handlers read, so those
 * actions rely on the view request having succeeded.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentJobDetailsBinding
import com.telvavan.pawpular.kotlin.ui.dialog.JobAsssignDialog
import com.telvavan.pawpular.model.ResponseData
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.BookingService
import com.telvavan.pawpular.model.servicemodels.JobDetailsModel
import com.telvavan.pawpular.model.servicemodels.UserDetailService
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingBookingDetailData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.adapter.services.ImageAdapterForBookingDetails
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment
import com.telvavan.pawpular.ui.fragments.services.ServicesDetailsFragment
import com.telvavan.pawpular.ui.widget.CancelBookingDialog
import com.telvavan.pawpular.ui.widget.ShowAllDatesDialog
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.Serializable
import java.util.ArrayList
import org.json.JSONObject

/**
 * Implements JobAsssignDialog.Listener so the dialog opened from bookAgainTv can report back to
 * this fragment, which registers itself with setListener.
 */
public class JobListFragment : BaseFragment(), JobAsssignDialog.Listener {

    /**
     * Request code that ties the CALL_PHONE permission request from the business phone click to
     * the answer handled in onRequestPermissionsResult.
     */
    private val REQUEST_CALL = 201

    /**
     * Filled from the "bookingId" argument. If a bundle is present but lacks the key, getString
     * yields null, and the later non-null assertions in onViewCreated and the cancel path would
     * throw.
     */
    internal var bookingId: String? = ""
    /**
     * Booking status code from the arguments. It drives the toolbar Edit button, which panels are
     * hidden in onViewCreated, and which strap image setData shows.
     */
    internal var status: String? = ""

    private var mImageAdapter: ImageAdapterForBookingDetails? = null
    /**
     * Service user details taken from the parsed model in setData. They are kept in a field
     * because the phone click handler and onRequestPermissionsResult read the mobile number after
     * setData has returned.
     */
    private var userDetailService: UserDetailService? = null
    private var userDetailData: UserDetailData? = null
    /**
     * Parsed booking, kept so that openChatScreen can read the service user and service id after
     * binding. It stays null until the view request succeeds, so chat arguments are then null.
     */
    private var bean: JobDetailsModel? = null
    /**
     * Both flags are set only by newInstance, not restored from the arguments. A fragment built
     * any other way keeps both false.
     */
    private var fromService = false
    private var fromNotification = false
    lateinit var binding: FragmentJobDetailsBinding

    /**
     * getDataFromBundle must run before setToolBar, because the toolbar branch reads status to
     * decide whether to show the Edit button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getDataFromBundle()
        setToolBar()
        binding = FragmentJobDetailsBinding.bind(inflater.inflate(R.layout.fragment_job_details, container, false))
        return binding.root
    }

    override fun addFragment() {
        activity.removeFragments(1)
    }

    companion object {
        /**
         * Builds the fragment and writes the two flags straight into its fields; the booking id
         * and status must still be supplied through arguments by the caller.
         */
        fun newInstance(fromService: Boolean, fromNotification: Boolean): JobListFragment {
            val fragment = JobListFragment()
            val args = Bundle()
            fragment.fromService = fromService
            fragment.fromNotification = fromNotification
            return fragment
        }
    }

    /**
     * Copies the id and status from the arguments. With no arguments at all, both keep their
     * initial empty strings.
     */
    private fun getDataFromBundle() {
        val bundle = arguments
        if (bundle != null) {
            bookingId = bundle.getString("bookingId")
            status = bundle.getString("status")
        }
    }

    /**
     * Locks the drawer, shows the back button and title, and hides the main activity's fab. The
     * title and Edit action depend on fromService.
     */
    private fun setToolBar() {
        lockDrawer(true)
        if (toolbar != null) {
            toolbar.visibility = View.VISIBLE
            hideToolbarChildren()
            toolbarTitleLayout.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
            toolbarTitle.visibility = View.VISIBLE

            // Only in the service flow with status "P" is the Edit button shown. It opens
            // ServicesDetailsFragment with isEdit true and the same bookingId.
            if (fromService) {
                toolbarTitle.setText(R.string.service_details)
                if ("P" == status) {
                    updateButton.visibility = View.VISIBLE
                    updateButton.text = "Edit"
                    updateButton.setOnClickListener({
                        val fragment = ServicesDetailsFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("isEdit", true)
                        bundle.putString("bookingId", bookingId)
                        fragment.arguments = bundle
                        activity.replaceFragment(fragment)
                    })
                }
            } else {
                toolbarTitle.setText(R.string.job_details)
            }
        }
        (activity as MainActivity).fab.setVisibility(View.GONE)
    }


    /**
     * The view request is asynchronous, so its reply reaches setData only after this method has
     * finished creating mImageAdapter and reading userDetailData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        apiForViewBookingById(bookingId!!)
        val preferenceStore = PreferenceStore.getInstance()
        val userDetail = preferenceStore.userDetail
        // The stored user detail is a JSON string that Gson turns into UserDetailData. Its brd_id
        // and is_login decide below whether booking actions are shown.
        userDetailData = GsonBuilder().create().fromJson(userDetail, UserDetailData::class.java)

        val manager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.setItemAnimator(DefaultItemAnimator())
        mImageAdapter = ImageAdapterForBookingDetails(activity)
        binding.recyclerView.setAdapter(mImageAdapter)
        binding.recyclerView.setLayoutManager(manager)
        binding.chatButton.setOnClickListener { openChatScreen() }

        // Branches are checked in order. For example, with brd_id "3" and is_login "BT", both the
        // book and cancel panels hide whatever the status. Otherwise any of P, C, D or CA hides
        // the book panel, as does is_login "S". setData may later show the book panel again in the
        // service flow.
        if ("3" == userDetailData?.brd_id && "BT" == userDetailData?.is_login) {
            binding.linearBookLayout.setVisibility(View.GONE)
            binding.cancelBookingLayout.setVisibility(View.GONE)
        } else if ("P" == status || "C" == status || "D" == status || "CA" == status) {
            binding.linearBookLayout.setVisibility(View.GONE)
        } else if ("S" == userDetailData?.is_login) {
            binding.linearBookLayout.setVisibility(View.GONE)
        } else {
            binding.linearBookLayout.setVisibility(View.VISIBLE)
        }

        binding.ratingBarText.setFocusable(false)
        // The rating bar only displays the score, so all touches are consumed
        binding.ratingBarText.setOnTouchListener(View.OnTouchListener { _, _ -> true })
    }

    /**
     * Posts the view request for one booking. The progress dialog is stopped on success, on
     * failure and on connection loss, and also when building the request throws.
     */
    private fun apiForViewBookingById(bookingId: String) {
        try {
            val userType: String
            // The user type is "U" only when fromService is true and fromNotification is false.
            // For example, fromService true with fromNotification true sends "S", and fromService
            // false always sends "S".
            if (fromService) {
                userType = if (!fromNotification) "U" else
                    "S"
            } else {
                userType = "S"
            }
            AndroidUtilities.startProgressDialog(activity)
            val request_id = preferenceStore.id
            val jobJsonObject = JsonRequestMaker.viewJobById(request_id, preferenceStore.sessionId, bookingId, userType, "1")
            val util = RequestUtil()
            util.reset()
            val vars = util.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl(AndroidUtilities.Service_URL)
            vars.setDataString(jobJsonObject!!.toString())

            util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)

                        // The reply wraps its payload in a "response" object. Only code 200 leads
                        // to parsing; any other code, or no code at all, binds nothing.
                        val jsonObject = JSONObject(response).getJSONObject("response")
                        runCommon()
                        if (jsonObject.has("code")) {
                            val statusCode = jsonObject.getInt("code")
                            if (statusCode == 200) {
                                // Parse the result off the UI thread, then bind it on the UI thread
                                val call = Thread(Runnable {
                                    // Deserializes the "result" member into JobDetailsModel. If
                                    // that yields null, nothing is posted to the UI thread and the
                                    // screen stays unbound.
                                    val upcomingBean = util.deserialize(jsonObject.toString(), JobDetailsModel::class.java, "result")
                                    if (upcomingBean != null) {

                                        // View bindings must be touched on the UI thread, so
                                        // setData is posted back through the activity.
                                        activity.runOnUiThread(Runnable {
                                            setData(upcomingBean)
                                        })
                                    }
                                })
                                call.start()
                            }
                            else {
                                runCommon()
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error))

                }
            })
            util.sendRequest()
        } catch (e: Exception) {
            AndroidUtilities.stopProgressDialog(activity)
            AndroidUtilities.showToast(activity.getString(R.string.server_issue))
        }

    }

    /**
     * Binds one parsed booking to the layout. It expects booking_dates, services and, in the paths
     * that read it, booked_userdetails to hold at least one entry, because their first elements
     * are read directly.
     */
    internal fun setData(bean: JobDetailsModel) {
        this.bean = bean
        userDetailService = bean.service_userdetails

        // Status decides the strap image: P pending, D decline, CA cancel, C completed, A booked.
        // D, CA and C also hide the cancel panel, and CA and C hide the cancel button as well. Any
        // other status leaves the image as laid out.
        if (status.equals("P", ignoreCase = true)) {
            binding.completeImageView.visibility = View.VISIBLE
            binding.completeImageView.setImageResource(R.drawable.pending_strap)
        } else if (status.equals("D", ignoreCase = true)) {
            binding.completeImageView.visibility = View.VISIBLE
            binding.completeImageView.setImageResource(R.drawable.decline_strap)
            binding.cancelBookingLayout.setVisibility(View.GONE)
        } else if (status.equals("CA", ignoreCase = true)) {
            binding.completeImageView.visibility = View.VISIBLE
            binding.completeImageView.setImageResource(R.drawable.cancel_strap)
            binding.cancelBookingLayout.setVisibility(View.GONE)
            binding.cancelBooking.setVisibility(View.GONE)
        } else if (status.equals("C", ignoreCase = true)) {
            binding.completeImageView.visibility = View.VISIBLE
            binding.completeImageView.setImageResource(R.drawable.completed_ribbon)
            binding.cancelBookingLayout.setVisibility(View.GONE)
            binding.cancelBooking.setVisibility(View.GONE)
        } else if (status.equals("A", ignoreCase = true)) {
            binding.completeImageView.visibility = View.VISIBLE
            binding.completeImageView.setImageResource(R.drawable.booked_ribbon)
        }

        // The completed-date field shows only the first booking date. The full list is shown by
        // openCalender.
        val firstBookingDate = bean.booking_dates[0]
        binding.completedDate.setText(AndroidUtilities.Customdatenew2(firstBookingDate.bk_date))


        // Business details appear only when is_business is "1". The phone and website rows are
        // shown only for non-empty values.
        if ("1" == userDetailService?.is_business) {
            binding.busniessView.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(userDetailService?.mobile)) {
                binding.phoneView.setVisibility(View.VISIBLE)
                binding.businessPhone.setText(userDetailService?.mobile)
                // Without the CALL_PHONE permission, the click only asks for it. The call itself
                // then happens in onRequestPermissionsResult using the mobile number stored in
                // userDetailService.
                binding.businessPhone.setOnClickListener({
                    if (ActivityCompat.checkSelfPermission(getContext()!!, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissions(
                            arrayOf<String>(Manifest.permission.CALL_PHONE),
                            REQUEST_CALL
                        )

                    } else {
                        AndroidUtilities.callPhone(userDetailService?.mobile)
                    }
                })
            }

            if (!TextUtils.isEmpty(userDetailService?.business_website)) {
                binding.websiteView.setVisibility(View.VISIBLE)
                binding.busniessWebsite.setText(userDetailService?.business_website)
            }
        }
        // Defaults to "$" and is replaced by the service user's currency_symbol when that is
        // non-empty. All amounts below are prefixed with it except nightPrice.
        var currencySymbol = "$"
        if (!TextUtils.isEmpty(userDetailService?.currency_symbol)) {
            currencySymbol = userDetailService?.currency_symbol!!
        }

        // Only the service flow not opened from a notification shows the service user: its
        // thumbnail when login_type is "S", otherwise its business profile image, and its business
        // name when is_business is "1". Every other case shows the first booked user.
        if (fromService) {
            if (!fromNotification) {
                if ("S" == userDetailService?.login_type) {
                    GlideUtils.loadcircleImage(userDetailService?.profile_thumb_img, binding.userimage, R.drawable.pic_user)
                } else {
                    GlideUtils.loadcircleImage(userDetailService?.business_profile, binding.userimage, R.drawable.pic_user)
                }
                val userName = if ("1" == userDetailService?.is_business)
                    userDetailService?.business_name
                else
                    userDetailService?.displayname
                binding.userName.setText(userName)
                // Requires service_userdetails and its reviewdetail to be present, and rating_avg
                // to parse as a number.
                binding.ratingBarText.setScore(userDetailService!!.reviewdetail.rating_avg.toFloat())
            } else {
                GlideUtils.loadcircleImage(bean.booked_userdetails[0].profile_thumb_img, binding.userimage, R.drawable.pic_user)
                binding.userName.setText(bean.booked_userdetails[0].displayname)
                binding.ratingBarText.setScore(bean.booked_userdetails[0].total_rating.toFloat())
            }
        } else {
            GlideUtils.loadcircleImage(bean.booked_userdetails[0].profile_thumb_img, binding.userimage, R.drawable.pic_user)
            binding.userName.setText(bean.booked_userdetails[0].displayname)
            binding.ratingBarText.setScore(bean.booked_userdetails[0].total_rating.toFloat())
        }

        val rating_avg = userDetailService?.reviewdetail?.rating_avg




        // The pet image list is filled only when the service user's rating_avg is non-empty and
        // petdetails is non-null. Otherwise the adapter keeps whatever it held.
        if (!TextUtils.isEmpty(rating_avg) && bean.petdetails != null) {
            mImageAdapter?.setData(bean.petdetails)
            mImageAdapter?.notifyDataSetChanged()
        }
        binding.address.setText(bean.booked_detail.location)
        val Description: String
        if (!TextUtils.isEmpty(bean.booked_detail.instruction)) {
            Description = bean.booked_detail.instruction
        } else {
            Description = activity.getResources().getString(R.string.no_instructions)
        }
        binding.instructionTv.setText(Description)

        // Service names are matched ignoring case to pick the icon. A name outside these four
        // leaves boardingName's text and icon as laid out.
        if ("Pet Walking".equals(bean.booked_detail.service_name, ignoreCase = true)) {
            binding.boardingName.setText(bean.booked_detail.service_name)
            binding.boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.walking_icon_new, 0, 0, 0)
        } else if ("Boarding".equals(bean.booked_detail.service_name, ignoreCase = true)) {
            binding.boardingName.setText(bean.booked_detail.service_name)
            binding.boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.boarding_icon_new, 0, 0, 0)
        } else if ("House Sitting".equals(bean.booked_detail.service_name, ignoreCase = true)) {
            binding.boardingName.setText(bean.booked_detail.service_name)
            binding.boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.housesitting_icon_new_, 0, 0, 0)
        } else if ("Drop In Visits".equals(bean.booked_detail.service_name, ignoreCase = true)) {
            binding.boardingName.setText(bean.booked_detail.service_name)
            binding.boardingName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dropinvisiter_icon, 0, 0, 0)
        }

        // The day count is the number of booking dates. For example, three dates show "3 Days".
        // The multiplier shows that same count for House Sitting, but the pet count otherwise,
        // where nightFrame is also hidden.
        if ("House Sitting".equals(bean.booked_detail.service_name, ignoreCase = true)) {
            binding.nightName.setText(bean.booking_dates.size.toString() + " Days")
            binding.nightPet.setText(bean.booking_dates.size.toString() + " X")
            val serviceListing = bean.services[0]
            binding.nightTime.setText(serviceListing.timing_name)
        } else {
            binding.nightFrame.setVisibility(View.GONE)
            binding.nightName.setText(bean.booking_dates.size.toString() + " Days")
            binding.nightPet.setText(bean.petdetails.size.toString() + " X")
            val serviceListing = bean.services[0]
            binding.nightTime.setText(serviceListing.timing_name)
        }



        // Pick-up and drop-off times are shown only for service_id "2" or "5", taken from the
        // first booking date. A blank start or end time leaves that field untouched.
        if ("2" == bean.booked_detail.service_id || "5".equals(bean.booked_detail.service_id, ignoreCase = true)) {
            binding.pickDropLayout.setVisibility(View.VISIBLE)
            val databefore = bean.booking_dates[0]
            var starttime = ""
            if (!TextUtils.isEmpty(databefore.start_time)) {
                starttime = AndroidUtilities.convertTimeIn12HoursUtcFormat(databefore.start_time)
            }
            var endtime = ""
            if (!TextUtils.isEmpty(databefore.end_time)) {
                endtime = AndroidUtilities.convertTimeIn12HoursUtcFormat(databefore.end_time)
            }
            if (!TextUtils.isEmpty(endtime)) {
                binding.timePicker.tvDropOff.setText(endtime)
            }
            if (!TextUtils.isEmpty(starttime)) {
                binding.timePicker.tvPickUp.setText(starttime)
            }
        } else {
            binding.pickDropLayout.setVisibility(View.GONE)
        }


        if (bean.booked_detail != null) {
            var after_discount: String
            val coupon_detail = bean.booked_detail.coupon_detail
            // A coupon counts only when coupon_detail and its p_c_id are present; then
            // after_discount is shown, otherwise total_amount. For example, with "$", total_amount
            // "50", discount "10" and a coupon whose after_discount is "40", the screen shows $50,
            // $10, 40 and $40.
            if (coupon_detail != null && coupon_detail.p_c_id != null) {
                after_discount = bean.booked_detail.after_discount!!

            } else {
                after_discount = bean.booked_detail.total_amount!!
            }


            binding.tvAmt.setText(currencySymbol + bean.booked_detail.total_amount)
            binding.tvDiscount.setText(currencySymbol + bean.booked_detail.discount)
            binding.nightPrice.setText(after_discount)
            binding.totalAmountText.setText(currencySymbol + after_discount)
        }

        // The one-time code is read from the first booking date, only when the list is non-empty.
        if (bean.booking_dates != null && bean.booking_dates.size > 0) {
            val bookingDates = bean.booking_dates[0]
            binding.tvOTP.setText(bookingDates.b_otp)
        }

        // In the service flow, the book panel is shown here regardless of the choice made in
        // onViewCreated, but its book-again entry is hidden.
        if (fromService) {
            binding.linearBookLayout.setVisibility(View.VISIBLE)
            binding.bookAgainTv.setVisibility(View.GONE)
        }


        // These listeners capture this bean, and each call to setData replaces them.
        binding.cancelBookingLayout.setOnClickListener { openDialog(bean) }

        binding.bookAgainTv.setOnClickListener({
            val fragment = JobAsssignDialog()
            fragment.setListener(this@JobListFragment)
            val bundle = Bundle()
            // Hands the team members and booking id to JobAsssignDialog, which needs teamMembers
            // to be Serializable for the bundle cast.
            bundle.putSerializable("bean", bean.teamMembers as Serializable)
            bundle.putString("bookingId", bookingId!!)
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager, "args_forecast")
        })

        binding.showAllCompleteDate.setOnClickListener({ openCalender(bean) })

    }

    /**
     * Collects every booking date string in order and shows them in ShowAllDatesDialog.
     */
    private fun openCalender(bean: JobDetailsModel) {
        val dates = ArrayList<String>()
        for (databefore in bean.booking_dates) {
            dates.add(databefore.bk_date)
        }

        val showDialog = ShowAllDatesDialog(activity, dates, "")
        showDialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Opens CancelBookingDialog for this booking. Only the JobDetailsModel overload of
     * submitDialog sends a cancel request.
     */
    private fun openDialog(bean: JobDetailsModel) {
        val cancelBookingDialog = CancelBookingDialog(bean)
        cancelBookingDialog.setReviewListener(object : CancelBookingDialog.ReviewListener {


            override fun submitDialog(review: String, bean: BookingService) {

            }

            override fun submitDialog(review: String, groomingBookingDetailData: GroomingBookingDetailData) {

                cancelBookingDialog.dismiss()
            }

            override fun submitDialog(review: String?, model: JobDetailsModel?) {
                // The request type follows the flow: "cancel_booking" when opened from services,
                // otherwise "cancel_bookingbyservice". The review text and bookingId must both be
                // non-null.
                if (fromService) {
                    cancelOnServer(review!!, bookingId!!, "cancel_booking")
                } else {
                    cancelOnServer(review!!, bookingId!!, "cancel_bookingbyservice")
                }

                cancelBookingDialog.dismiss()
            }

            override fun closeDialog() {
                cancelBookingDialog.dismiss()
            }
        })
        cancelBookingDialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Sends the cancel request with the given type and reason. On code 200 it broadcasts
     * NotificationCenter.cancelBooking so listeners can react, then leaves the screen.
     */
    private fun cancelOnServer(review: String, bookingId: String, type: String) {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val request_id = preferenceStore.id
            val jsonObject = JsonRequestMaker.cancelBookingByService(type, request_id,
                preferenceStore.sessionId, bookingId, review)
            val mRequestUtil = RequestUtil()
            mRequestUtil.reset()
            val builder = mRequestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            builder.setDataString(jsonObject!!.toString())
            mRequestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(response: String) {

                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        // Reads the "response" member as ResponseData. A parse exception shows the
                        // same generic error toast as a non-200 code.
                        val data = mRequestUtil.deserialize(response, ResponseData::class.java, "response")
                        if (data.getCode() == 200) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.cancelBooking)
                            onBackPressed()
                        } else {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went))
                        }

                    } catch (e: Exception) {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.someThing_went))
                    }

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue))

                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error))

                }
            })
            mRequestUtil.sendRequest()
        } catch (e: Exception) {
            AndroidUtilities.stopProgressDialog(activity)
            AndroidUtilities.showToast(activity.getString(R.string.server_issue))
        }

    }

    /**
     * Passes the service user's node_userid and username to ChatFragment. The "about" text follows
     * service_id "1" to "4", and any other id adds no "about" entry. Any exception leaves the
     * current screen in place.
     */
    private fun openChatScreen() {
        try {
            val fragment = ChatFragment()
            val bundle = Bundle()
            bundle.putString("friendId", bean?.service_userdetails?.node_userid)
            bundle.putString("userName", bean?.service_userdetails?.username)
            bundle.putString("serviceName", bean?.booked_detail?.service_name)
            when (bean?.booked_detail?.service_id) {
                "1" -> {
                    bundle.putString("about", "pet walk")
                }
                "2" -> {
                    bundle.putString("about", "Boarding")
                }
                "3" -> {
                    bundle.putString("about", "House Sitting")
                }
                "4" -> {
                    bundle.putString("about", "Drop In Visits")
                }
            }
            fragment.setArguments(bundle)
            activity.replaceFragment(fragment)

        } catch (e: Exception) {

        }
    }


    /**
     * Calls the stored mobile number only when this is the REQUEST_CALL answer and the first
     * permission is CALL_PHONE and was granted. A denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CALL && permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            if (permissions[0] == Manifest.permission.CALL_PHONE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidUtilities.callPhone(userDetailService?.mobile)
            }
        }
    }
}
