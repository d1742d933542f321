/*
 * Implements a screen for creating a new coupon or editing an existing one: the user picks a
 * coupon type, amount, services, a validity window and an optional notify time, and the Save
 * button posts the result as JSON. Picked times go from the date picker to the time picker. The
 * time picker writes them, as UTC strings, into companion fields that validation and the submit
 * methods read later. Coupon mode is held in the downtime field: "0" coupons take full dates and a
 * user count, while "1" coupons take only times of day and an audience choice. When couponCodeData
 * arrives in the arguments, the view is pre-filled from it and Save sends an update instead of a
 * create.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAddCouponBinding
import com.telvavan.pawpular.model.CouponCodeData
import com.telvavan.pawpular.model.servicemodels.ServiceListData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AddCouponFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener{


    /**
     * Nullable because the binding is only created in onCreateView; every later use unwraps it
     * with !!, so those calls must run while the view exists.
     */
    private var binding : FragmentAddCouponBinding? = null
    /**
     * Set only by the spinner listener: "" for the prompt row, "A" for Amount, "P" for Percentage;
     * an empty value fails validateData.
     */
    private var couponType= ""
    /**
     * Coupon mode sent to the server: "0" normal, "1" downtime, or "" after onCheckedChanged
     * refuses a downtime choice.
     */
    private var downtime = "0"
    /**
     * Audience code for downtime coupons: "0" followers, "1" new customers, "2" both; it stays ""
     * until a button is tapped or a submit recomputes it.
     */
    private var fordowntimeCoupon : String? = ""
    private var mList: ArrayList<ServiceListData>? = null
    private var couponCodeData : CouponCodeData? = null
    /**
     * Mirrors the notify checkbox; when false, createCoupon and updateCoupon send an empty notify
     * date.
     */
    private var isNotify: Boolean = false
    /**
     * Read from the "downtimeAccess" argument and compared with "0" and "1" in onCheckedChanged.
     */
    var downtimeAccess: String = ""

    /**
     * Position in this array is the spinner position that onItemSelected maps to couponType, so
     * the order must stay in step with that when block and with setDataOnView.
     */
    val coupons = arrayOf("Select Coupon Type", "Amount", "Percentage")
    /**
     * Kept across view rebuilds, so selections already held by the adapter survive when
     * onViewCreated runs again.
     */
    private var adapter : ServiceListToSelectForCouponAdapter? = null

    companion object {

        /**
         * Kept in the companion object, so these values outlive the fragment and are shared by
         * every instance; a new screen clears them in onCreate before any dates are picked.
         */
        var stareDateToSaveOnServer : String? = null
        var endDateToSaveOnServer : String? = null
        var notifyDateToSaveOnServer : String? = null
        /**
         * Stores the list in a field rather than the arguments bundle; if the field is null when
         * the view is built, onViewCreated fetches the list from the server instead.
         */
        fun newInstance(mList : ArrayList<ServiceListData>?) : AddCouponFragment{
            val fragment = AddCouponFragment();
            fragment.mList = mList
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh screen clears the shared dates; on recreation the values already picked are
        // kept.
        if (savedInstanceState == null) {
            stareDateToSaveOnServer = null
            endDateToSaveOnServer = null
            notifyDateToSaveOnServer = null
        }
        // Its presence switches the screen to edit mode: setToolBar's title, setDataOnView, the
        // radio-button listeners and the Save action all check couponCodeData.
        if (arguments?.containsKey("couponData") == true)
            couponCodeData = arguments!!.getSerializable("couponData")as CouponCodeData
        if(arguments?.containsKey("downtimeAccess")==true)
            downtimeAccess = arguments!!.getString("downtimeAccess") as String
    }


    /**
     * onCreate runs first, so couponCodeData is already known when setToolBar chooses between the
     * create and update titles.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       setToolBar()
        binding =  DataBindingUtil.bind(inflater.inflate(R.layout.fragment_add_coupon, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two-column grid of services that the user can select for the coupon.
        binding!!.recyclerView.layoutManager= GridLayoutManager(activity, 2)
        if (adapter == null)
            adapter = ServiceListToSelectForCouponAdapter(activity)
        binding!!.recyclerView.adapter = adapter
        // The spinner and its listener are installed before setDataOnView so that the spinner
        // selection made there can set couponType.
        setAutoCompleteData()

        // With no list from newInstance, the list arrives asynchronously from
        // apiForGetServiceList, which then calls setDataInAdapter itself.
        if (mList == null)
            apiForGetServiceList()
        else
            setDataInAdapter()

       if(couponCodeData != null)
           setDataOnView()

        // In edit mode the stored coupon's downtime overrides the default "0", so the visibility
        // block below follows the saved coupon.
        couponCodeData?.let { downtime = couponCodeData!!.downtime }
        if("1" == downtime){
            binding!!.rgDowntime.visibility=View.VISIBLE
            binding!!.edNoOfUsers.visibility=View.GONE
            binding!!.rbDownTime.isChecked=true
        }
        else if("0" == downtime) {
            binding!!.rgDowntime.visibility=View.GONE
            binding!!.edNoOfUsers.visibility=View.VISIBLE
            binding!!.rbNormal.isChecked=true
        }

        // fordowntimeCoupon is "" on the first build, so neither branch runs; when the view is
        // rebuilt, the last audience choice is checked again.
        if ("1" == fordowntimeCoupon){
            binding!!.rbNewCustomer.isChecked=true
        }else if ("0" == fordowntimeCoupon){
            binding!!.rbFollower.isChecked=true
        }

        // Downtime coupons skip the date dialog: the time picker gets today's date directly, so
        // only the time of day is chosen.
        binding!!.ivCalStart.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                AndroidUtilities.hideKeyboard(view)
                if("1" == downtime){
                    // Copies today's year, month and day onto a calendar that already holds them;
                    // the hour and minute are replaced later in onTimeSet.
                    val fromCalender = Calendar.getInstance()
                    val current = Calendar.getInstance()
                    fromCalender.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
                    val fromDate = fromCalender.time
                    val display = TimePickerFragment()
                    display.textView = binding!!.tvCouponValidityStart
                    display.isEnd = false
                    display.downtime = downtime
                    display.date = fromDate
                    display.isNotify = false
                    display.show(fragmentManager!!, "TimePicker")
                }else{
                    // Normal coupons go date first: the date dialog opens the time picker itself
                    // after a day is chosen, passing on textView and isEnd.
                    val newFragment = DatePickerDialogTheme()
                    newFragment.textView = binding!!.tvCouponValidityStart
                    newFragment.isEnd = false
                    newFragment.show(fragmentManager!!, "THEME")
                }
            }
        })

        // This icon is only visible while the notify box is checked, so isNotify is normally true
        // when this dialog opens.
        binding!!.ivnotifyCal.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                AndroidUtilities.hideKeyboard(view)
                val newFragment =  DatePickerDialogTheme()
                newFragment.textView = binding!!.tvNotify
                newFragment.isEnd = false
                // Only the notify dialog passes notify = isNotify, so only its time pick writes
                // the notify date and the start and end dates are left alone.
                newFragment.notifyDate = isNotify
                newFragment.show(fragmentManager!!, "THEME")
            }


        })

        // The mode buttons are only wired for a new coupon; in edit mode setDataOnView makes the
        // unchecked mode button unclickable.
        if (couponCodeData == null) {
            binding!!.rbNormal.setOnCheckedChangeListener(this)
            binding!!.rbDownTime.setOnCheckedChangeListener(this)
        }

        // isSelected holds the toggle state: the first tap checks the button and sets the follower
        // code, and a second tap unchecks it. The two audience buttons toggle independently, which
        // is how "2" (both) can arise.
        binding!!.rbFollower.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val rb = binding!!.rbFollower

                // Unchecking does not reset fordowntimeCoupon; createCoupon and updateCoupon
                // recompute it from the checked states anyway.
                if (!rb.isSelected) {
                    fordowntimeCoupon = "0"
                    rb.isChecked = true
                    rb.isSelected = true

                } else {
                    rb.isChecked = false
                    rb.isSelected = false
                }
            }
        })
        // Same toggle as the follower button, but it writes code "1".
        binding!!.rbNewCustomer.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val rb = binding!!.rbNewCustomer

                if (!rb.isSelected) {
                    fordowntimeCoupon = "1"
                    rb.isChecked = true
                    rb.isSelected = true

                } else {
                    rb.isChecked = false
                    rb.isSelected = false
                }
            }
        })

        // Mirrors the start-date handler, with isEnd = true so that onTimeSet writes the end value
        // instead.
        binding!!.ivCalEndDate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if("1" == downtime){
                    val fromCalender = Calendar.getInstance()
                    val current = Calendar.getInstance()
                    fromCalender.set(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
                    val fromDate = fromCalender.time
                    val display = TimePickerFragment()
                    display.textView = binding!!.tvCouponValidityEnd
                    display.isEnd = true
                    display.downtime = downtime
                    display.date = fromDate
                    display.isNotify = false
                    display.show(fragmentManager!!, "TimePicker")
                }else{
                    val newFragment = DatePickerDialogTheme()
                    newFragment.textView = binding!!.tvCouponValidityEnd
                    newFragment.isEnd = true
                    newFragment.show(fragmentManager!!, "THEME")
                }
            }
        })


        // Unchecking only hides the field and keeps any picked notify date; the submit methods
        // blank it because isNotify is false.
        binding!!.cbNotify.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                 isNotify = p1

                if(p1){
                    binding!!.tvNotify.visibility = View.VISIBLE
                    binding!!.ivnotifyCal.visibility = View.VISIBLE
                }else{
                    binding!!.tvNotify.visibility = View.GONE
                    binding!!.ivnotifyCal.visibility = View.GONE
                }
            }

        })

        // Keeps the coupon code equal to the name as it is typed; in edit mode setDataOnView sets
        // the name and then the code from the same promo_code.
        binding!!.edCouponName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding!!.edCouponCode.setText(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * First step of the normal date flow: it turns the chosen day into a Date and hands it to a
     * new TimePickerFragment with the same target view, isEnd and notify flags.
     */
    class DatePickerDialogTheme : DialogFragment(), DatePickerDialog.OnDateSetListener {

        private var selectedDate: Date? = null
        var textView : TextView? = null
        /**
         * Nullable Boolean that is passed straight to TimePickerFragment, where it is unwrapped
         * with !! for non-notify picks.
         */
        var isEnd : Boolean? = false
        var notifyDate : Boolean? = false


        /**
         * Opens on selectedDate when that is set and on the current date otherwise.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val c = Calendar.getInstance()

            if (selectedDate != null) {
                c.time = selectedDate!!
            }

            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            return DatePickerDialog(activity!!, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day)
        }

        /**
         * Nothing happens without a target view, so a caller must set textView before showing the
         * dialog.
         */
        override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            if (textView != null){
                // Only the day fields are changed; the hour and minute of "now" stay in the
                // calendar until onTimeSet overwrites them.
                val cal=Calendar.getInstance(Locale.getDefault())
                cal.set(Calendar.YEAR,year)
                cal.set(Calendar.MONTH,month)
                cal.set(Calendar.DAY_OF_MONTH,dayOfMonth)
                val date = cal.time
                // Shown through this dialog's fragmentManager, so the time picker opens right
                // after the date dialog closes.
                val timePicker = TimePickerFragment()
                timePicker.textView = textView
                timePicker.isEnd = isEnd
                timePicker.isNotify = notifyDate
                timePicker.date= date
                timePicker.show(fragmentManager!!, "TimePicker")
            }
        }
    }

    /**
     * Second step of every pick: it fills the time into the given date, stores it in the matching
     * companion field and shows it in textView.
     */
    class TimePickerFragment : DialogFragment(),
        TimePickerDialog.OnTimeSetListener {
        var textView : TextView? = null
        var isEnd : Boolean? = false
        var date: Date?=null
        var isNotify:Boolean?=null
        var downtime:String?=null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Use the current time as the default values for the picker
            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)

            // Create a new instance of TimePickerDialog and return it
            return TimePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, this, hour, minute,
                    false)
        }

        /**
         * date must be set before the dialog is shown; if it is null, the !! throws and the catch
         * below prints the error, so no value is stored or shown.
         */
        override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
            try {
                // The deprecated Date setters work in the device's local time zone, so the picked
                // wall-clock time is local here.
                date!!.hours=hourOfDay
                date!!.minutes=minute
                date!!.seconds=0

                val sAmPm = SimpleDateFormat("yyyy-MM-dd hh:mm a")
                // Server values are formatted in UTC, while the display format below uses the
                // local zone. For example, 14:30 picked on a UTC+2 device is stored as 12:30:00
                // and displayed as 02:30 PM.
                val simpleTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                simpleTime.timeZone = TimeZone.getTimeZone("UTC")


                // isEnd must be set before the dialog is shown; a null here throws and the catch
                // below swallows it, so nothing is saved.
                // A notify pick writes only the notify value; start and end picks leave it as is.
                if (isNotify == true) {
                    notifyDateToSaveOnServer = simpleTime.format(date)
                } else if (!isEnd!!) {
                    stareDateToSaveOnServer = simpleTime.format(date)
                } else {
                    endDateToSaveOnServer = simpleTime.format(date)
                }
                // The companion field is already written at this point, so a null textView only
                // skips the display.
                if(textView != null) {
                    if ("1" == downtime) {
                        // downtime coupons only show the time of day
                        val calender = Calendar.getInstance()
                        val datesame = calender.time
                        val df = SimpleDateFormat("yyyy-MM-dd")
                        val today = df.format(datesame)
                        val sAmPm1 = sAmPm.format(date)
                        // The downtime flow passes today's date, so removing today's yyyy-MM-dd
                        // text leaves only the " hh:mm a" part for conversion.
                        val extract_time=sAmPm1.replace(today, "")
                        val out=AndroidUtilities.convertTimeIn24HoursFormat(extract_time)
                        textView!!.text = out
                    } else {
                        textView!!.text = sAmPm.format(date)
                    }

                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles only the check half of a change; an uncheck event does nothing here, and each branch
     * unchecks the other mode button itself.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked){
            if(buttonView != null) {
                // Normal mode shows the user-count field and hides the audience group.
                if(buttonView.id == R.id.rbNormal) {
                    binding!!.rbDownTime.isChecked = false
                    downtime = "0"
                    binding!!.rgDowntime.visibility = View.GONE
                    binding!!.edNoOfUsers.visibility = View.VISIBLE

                }
            }
            if(buttonView != null) {
                // Without couponCodeData, choosing downtime always switches the mode. With it,
                // downtimeAccess decides whether the switch is allowed.
                if(buttonView.id == R.id.rbDownTime) {
                    if (couponCodeData != null){
                        if ("0" == downtimeAccess){
                            binding!!.rbDownTime.isClickable = true
                            binding!!.rbNormal.isChecked=false
                            downtime = "1"
                            binding!!.rgDowntime.visibility = View.VISIBLE
                            binding!!.edNoOfUsers.visibility = View.GONE
                        }else if ("1"== downtimeAccess){
                            downtime = ""
                            binding!!.rbDownTime.isClickable = false
                            binding!!.rbDownTime.isSelected = false
                            binding!!.rbDownTime.isChecked = false

                            AndroidUtilities.showToast(activity.getString(R.string.you_cant_create_new_downtime_blast))
                        }
                    }else{
                        binding!!.rbDownTime.isClickable = true
                        binding!!.rbNormal.isChecked=false
                        downtime = "1"
                        binding!!.rgDowntime.visibility = View.VISIBLE
                        binding!!.edNoOfUsers.visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Copies a stored coupon onto the view and into the shared date fields. Because those fields
     * are filled, validateData passes for an untouched edit without any new picks.
     */
    private fun setDataOnView() {
        val data = couponCodeData!!

        binding!!.edCouponName.setText(data.promo_code)
        binding!!.edCouponDesc.setText(data.promo_desc)
        binding!!.edCouponCode.setText(data.promo_code)
        binding!!.edCouponAmt.setText(data.amount)
        binding!!.edNoOfUsers.setText(data.number_of_user)

        // Locks the mode of an existing coupon by making the other mode button unclickable.
        if ("1" == data.downtime) {
            binding!!.rbDownTime.isChecked=true
            binding!!.rbNormal.isChecked=false
            binding!!.rbNormal.isClickable=false

        } else {
            binding!!.rbNormal.isChecked=true
            binding!!.rbDownTime.isChecked=false
            binding!!.rbDownTime.isClickable=false
        }

        // Reverses the audience encoding used in createCoupon: "0" followers, "1" new customers,
        // "2" both checked.
        if ("0" == data.notify_new_users){
            binding!!.rbFollower.isChecked=true
        }else if ("1" == data.notify_new_users){
            binding!!.rbNewCustomer.isChecked=true
        }else if("2" == data.notify_new_users){
            binding!!.rbFollower.isChecked=true
            binding!!.rbNewCustomer.isChecked=true
        }

        // Setting the spinner position lets its listener set couponType to "P", "A" or "",
        // following the order of coupons.
        if ("Percentage" == data.c_type) {

            binding!!.spCouponSupType.setSelection(2)

        } else if ("Amount" == data.c_type) {

            binding!!.spCouponSupType.setSelection(1)

        } else {

            binding!!.spCouponSupType.setSelection(0)
        }

        // Any notify_date other than the empty string counts as set: the box is checked and the
        // raw server value is kept for resubmission.
        if (data.notify_date != ""){
            binding!!.tvNotify.visibility=View.VISIBLE
            binding!!.ivnotifyCal.visibility=View.VISIBLE
            binding!!.cbNotify.visibility=View.VISIBLE
            binding!!.cbNotify.isChecked=true
            isNotify = true
            binding!!.tvNotify.text = AndroidUtilities.convertServerDate(data.notify_date, SimpleDateFormat("yyyy-MM-dd hh:mm a"))
            notifyDateToSaveOnServer = data.notify_date
        }else{
            binding!!.tvNotify.visibility=View.GONE
            binding!!.ivnotifyCal.visibility=View.GONE
            binding!!.cbNotify.visibility=View.VISIBLE

        }

        // Normal coupons show full local date and time. Downtime coupons show only the time, while
        // the full server strings are still kept for saving.
        if ("0" == data.downtime){

            binding!!.tvCouponValidityStart.text = AndroidUtilities.convertServerDate(data.start_date, SimpleDateFormat("yyyy-MM-dd hh:mm a"))
            binding!!.tvCouponValidityEnd.text = AndroidUtilities.convertServerDate(data.end_date, SimpleDateFormat("yyyy-MM-dd hh:mm a"))
            stareDateToSaveOnServer = data.start_date
            endDateToSaveOnServer = data.end_date
        }else{
            // Formats with a time-only pattern, then strips today's date text if any remains,
            // matching what onTimeSet shows for downtime picks.
            val startDate = AndroidUtilities.convertServerDate(data.start_date, SimpleDateFormat("hh:mm a"))
            val endDate = AndroidUtilities.convertServerDate(data.end_date, SimpleDateFormat("hh:mm a"))

            val time = Calendar.getInstance().time
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val current = formatter.format(time)
            val extract_start_time = startDate.replace(current, "")
            val extract_end_time = endDate.replace(current, "")

            binding!!.tvCouponValidityStart.text = extract_start_time
            binding!!.tvCouponValidityEnd.text = extract_end_time
            stareDateToSaveOnServer = data.start_date
            endDateToSaveOnServer = data.end_date
        }

    }

    /**
     * Marks each listed service whose name equals a name in the coupon's services; the inner break
     * stops at the first match. Without couponCodeData, nothing is marked.
     */
    private fun setDataInAdapter() {
        if(couponCodeData != null) {

            for(serviceList in mList!!) {
                for(coupon in couponCodeData!!.services) {

                    if(serviceList.service_name.equals(coupon.service_name)) {
                        serviceList.setSelected(true)
                        break
                    }
                }
            }
        }
        // Hands over the whole list, including the selection flags set above;
        // adapter.selectedServices is what validation and submit read later.
        adapter!!.setData(mList)
    }

    /**
     * Sets up the coupon-type spinner from coupons and maps each position to couponType.
     */
    private fun setAutoCompleteData() {
        val couponAdapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_dropdown_item, coupons)
        binding!!.spCouponSupType.adapter = couponAdapter
        // Returns false so the touch still reaches the spinner and opens it after the keyboard is
        // hidden.
        binding!!.spCouponSupType.setOnTouchListener { view, _ ->
            AndroidUtilities.hideKeyboard(view)
            false
        }
        binding!!.spCouponSupType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {

                when (i) {
                    0 ->
                        couponType = ""
                    1 ->
                        couponType = "A"
                    2 ->
                        couponType = "P"

                }
                // Greys the prompt text of row 0, if that child is a TextView, so the prompt reads
                // as unselected.
                if (i == 0) {
                    (adapterView.getChildAt(0) as? TextView)?.setTextColor(Color.parseColor("#9f9fa0"))

                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }
    }

    /**
     * Builds the create request from the form and the shared dates and posts it. It is called only
     * after validateData has passed.
     */
    private fun createCoupon(){

        val couponAmount = binding!!.edCouponAmt.text.toString().trim()
        val selectedServices = adapter!!.selectedServices
        val couponDescription = binding!!.edCouponDesc.text.toString().trim()
        val couponCode = binding!!.edCouponCode.text.toString().toUpperCase().trim()
        val noOfuser = binding!!.edNoOfUsers.text.toString().trim()

        // Derives the audience code from the checked states: follower alone gives "0", new
        // customer alone "1", and both give "2" through the check below. With neither checked, the
        // last tapped value is kept.
        if (binding!!.rbFollower.isChecked){
            fordowntimeCoupon = "0"
        }else if (binding!!.rbNewCustomer.isChecked){
            fordowntimeCoupon = "1"
        }

        // "2" means both followers and new customers
        if (binding!!.rbFollower.isChecked){
            if (binding!!.rbNewCustomer.isChecked){
                fordowntimeCoupon = "2"
            }
        }
        // Clears any notify date left over from an unchecked box, so the server receives "" for
        // it.
        if (!isNotify)
            notifyDateToSaveOnServer = ""

        try {

            // Local copies that shadow the companion fields; validateData has already rejected
            // empty values, and a null here would throw into the outer catch.
            val stareDateToSaveOnServer = stareDateToSaveOnServer!!
            val endDateToSaveOnServer = endDateToSaveOnServer!!

            // The 0 argument and the order of the arguments are dictated by
            // JsonRequestMaker.getAddCouponJson.
            val jsonString: String = JsonRequestMaker.getAddCouponJson("addcoupon",couponCode,couponAmount,couponDescription,couponType,selectedServices,0,stareDateToSaveOnServer,
                    endDateToSaveOnServer,downtime,notifyDateToSaveOnServer, fordowntimeCoupon, noOfuser)

            // An empty request is dropped before the progress dialog starts, so nothing is left
            // spinning.
            if (TextUtils.isEmpty(jsonString))
                return

            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            val builder = requestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl("https://api.petservice.example/api/v3/grooming/getResponse")
            builder.setDataString(jsonString)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate(){
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                // Stops the progress dialog, parses the response and calls runCommon. Only a code
                // of 200 shows the server message and leaves the screen through onBackPressed; any
                // other code keeps the form open.
                override fun onRequestSuccess(json: String) {
                    AndroidUtilities.stopProgressDialog(activity)
                    try {
                        val response = JSONObject(json)
                        val jsonObject = response.getJSONObject("response")

                        runCommon()
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                AndroidUtilities.showToast(jsonObject.getString("message"))
                                onBackPressed()
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                // Routes failures through runCommon so the progress dialog is stopped on this path
                // as well.
                override fun onRequestFailed(error: VolleyError?) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }
            })
            requestUtil.sendRequest()

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first problem found, so the
     * user sees one message at a time.
     */
    private fun validateData(): Boolean {

        val couponAmount = binding!!.edCouponAmt.text.toString()

        if (TextUtils.isEmpty(binding!!.edCouponCode.text)){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_coupon_code))
            return false
        }else if (TextUtils.isEmpty(binding!!.edCouponDesc.text)){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_coupon_description))
            return false
        } else if (TextUtils.isEmpty(couponType)){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_coupon_type))
            return false
        }
        else if (TextUtils.isEmpty(couponAmount) || (couponAmount.toDoubleOrNull() ?: 0.0) == 0.0){
            AndroidUtilities.showToast(activity.getString(R.string.please_enter_coupon_amount))
            return false
        }

        // Normal coupons need a user count; downtime coupons need at least one audience button
        // checked instead.
        if ("0" == downtime) {
            if (TextUtils.isEmpty(binding!!.edNoOfUsers.text)){
                AndroidUtilities.showToast(activity.getString(R.string.please_select_no_of_users))
                return false
            }
        }else if ("1" == downtime){
            if (!binding!!.rbFollower.isChecked){
                if (!binding!!.rbNewCustomer.isChecked){
                    AndroidUtilities.showToast(activity.getString(R.string.please_select_followers_or_new_customer_to_notify))
                    return false
                }
            }
        }

        // Service and date checks run after the mode-specific checks; the notify date is only
        // required while the notify box is checked.
        if (adapter!!.selectedServices == null || adapter!!.selectedServices!!.size == 0){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_service))
            return false
        }

        else if (TextUtils.isEmpty(stareDateToSaveOnServer)){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_start_date))
            return false
        }else if (TextUtils.isEmpty(endDateToSaveOnServer)){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_end_date))
            return false
        }else if (isNotify && TextUtils.isEmpty(notifyDateToSaveOnServer)){
            AndroidUtilities.showToast(activity.getString(R.string.please_select_notify_date))
            return false
        }else {
            // Both stored strings are UTC, but parsing both in the same zone keeps their order
            // correct. An end time equal to the start passes, because before() is false for equal
            // times.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val startDate = dateFormat.parse(stareDateToSaveOnServer)
                val endDate = dateFormat.parse(endDateToSaveOnServer)

                if (endDate.before(startDate)){
                    AndroidUtilities.showToast(activity.getString(R.string.please_select_valid_dates))
                    return false
                }
            }catch (e: Exception){
                e.printStackTrace()
                // A stored value that does not match the pattern blocks the save instead of
                // sending it.
                return false
            }
        }

        return true
    }


    /**
     * Fetches the service list when none was passed to newInstance. No progress dialog is shown,
     * and failures only print a stack trace.
     */
    private fun apiForGetServiceList(){
        try {
            val requestUtil = RequestUtil()
            val builder = requestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl(AndroidUtilities.Service_URL)
            // Posts the petservices request built by createJson, which carries the user id and
            // session id.
            builder.setDataString(createJson())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate(){
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                override fun onRequestSuccess(json: String) {
                    try {
                        val response = JSONObject(json)
                        val jsonObject = response.getJSONObject("response")
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                // Reads the array under "result" with requestUtil.deserialize; a
                                // null result leaves the grid empty.
                                val result = requestUtil.deserialize(jsonObject.toString(), Array<ServiceListData>::class.java, "result")

                                if(result != null) {
                                    mList = ArrayList(Arrays.asList(*result))
                                    setDataInAdapter()
                                }
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            })
            requestUtil.sendRequest()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Builds the service-list request: a "request" object with the type and device type, and a
     * "userinfo" object with the session fields from preferenceStore.
     */
    private fun createJson(): String {
        val jsonObject = JSONObject()
        val request = JSONObject()
        val userInfo = JSONObject()

        try {
            request.put("type","petservices")
            request.put("devicetype","A")
            // preferenceStore comes from BaseFragment.
            userInfo.put("userid", preferenceStore.id)
            userInfo.put("sessionid",preferenceStore.sessionId)
            jsonObject.put("request",request)
            jsonObject.put("userinfo",userInfo)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    /**
     * Configures the toolbar views supplied by BaseFragment; any exception is printed, so a
     * missing toolbar does not stop the view from being built.
     */
    private fun setToolBar(){

        try {
            hideToolbarChildren()
            if (couponCodeData == null)
                toolbarTitle.text = activity.getText(R.string.create_a_new_coupon)
            else
                toolbarTitle.text = activity.getText(R.string.update_coupon)
            toolbarTitle.visibility = View.VISIBLE
            postBtn.text = activity.resources.getString(R.string.save)
            postBtn.visibility = View.VISIBLE
            // Save validates first, then creates or updates depending on whether couponCodeData
            // was supplied.
            postBtn.setOnClickListener { view ->
                if (validateData()){
                    if (couponCodeData == null)
                        createCoupon()
                    else
                        updateCoupon()
                }
            }
            backBtn.visibility = View.VISIBLE
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Counterpart of createCoupon for an existing coupon: it sends p_c_id along with the form
     * values, and the response handling is the same.
     */
    private fun updateCoupon(){

        // Unlike createCoupon, the amount, description and code are not trimmed here; the code is
        // still upper-cased.
        val couponAmount = binding!!.edCouponAmt.text.toString()
        val selectedServices = adapter!!.selectedServices

        val couponDescription = binding!!.edCouponDesc.text.toString()
        val couponCode = binding!!.edCouponCode.text.toString().toUpperCase()
        val noOfUser = binding!!.edNoOfUsers.text.toString().trim()

        if (binding!!.rbFollower.isChecked){
            fordowntimeCoupon = "0"
        }else if (binding!!.rbNewCustomer.isChecked){
            fordowntimeCoupon = "1"
        }

        if (binding!!.rbFollower.isChecked){
            if (binding!!.rbNewCustomer.isChecked){
                fordowntimeCoupon = "2"
            }
        }

        if (!isNotify)
            notifyDateToSaveOnServer = ""

        try {

            val stareDateToSaveOnServer = stareDateToSaveOnServer!!
            val endDateToSaveOnServer = endDateToSaveOnServer!!
            // Local snapshot of the mode that is passed into updateCoupon's JSON.
            val downtime = downtime

            // The argument order differs from getAddCouponJson: the id comes after downtime, and
            // the user count comes before the audience code.
            val jsonString: String = JsonRequestMaker.updateCoupon("updatecoupon",couponCode,couponAmount,couponDescription,couponType,
                    selectedServices,0,stareDateToSaveOnServer, endDateToSaveOnServer,
                    downtime,couponCodeData!!.p_c_id,notifyDateToSaveOnServer, noOfUser, fordowntimeCoupon)

            if (TextUtils.isEmpty(jsonString))
                return

            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            val builder = requestUtil.builder()
            builder.setMethod(Request.Method.POST)
            builder.setUrl("https://api.petservice.example/api/v3/grooming/getResponse")
            builder.setDataString(jsonString)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate(){
                override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }

                // Same handling as in createCoupon: runCommon stops the progress dialog, and only
                // code 200 shows the message and goes back.
                override fun onRequestSuccess(json: String) {

                    try {
                        val response = JSONObject(json)
                        val jsonObject = response.getJSONObject("response")

                        runCommon()
                        if (jsonObject.has("code")) {
                            if (jsonObject.getInt("code") == 200) {
                                AndroidUtilities.showToast(jsonObject.getString("message"))
                                onBackPressed()
                            }
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }

                override fun onRequestFailed(error: VolleyError?) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }
            })
            requestUtil.sendRequest()

        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
