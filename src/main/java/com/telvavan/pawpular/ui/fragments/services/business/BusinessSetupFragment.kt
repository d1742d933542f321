/*
 * Lets the user set up a business's name, description, logo and weekly opening hours, and sends
 * them as JSON envelopes to a grooming endpoint. Three flags given to newInstance (isEdit,
 * isToShowBusinessHours, fromBusiness) pick which section is visible, what the toolbar button says
 * and which request that button sends. The week schedule lives in the retained
 * BusinessTimeSetupAdapter: its `list` holds the seven editable DayTimeScheduleData rows, and its
 * `lists` holds per-day slot records. The three JSON builders read one or the other of these. Logo
 * selection goes out to CameraActivity and the chosen file comes back through NotificationCenter,
 * which also drives the progress dialog during uploads; observers are added in onCreate and
 * removed in onDestroy.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentBusinessSetupBinding
import com.telvavan.pawpular.model.BusinessTimeSlot
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.model.servicemodels.DayTimeScheduleData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.CameraActivity
import com.telvavan.pawpular.ui.adapter.grooming.provider.BusinessSelectTimeAdapter
import com.telvavan.pawpular.ui.adapter.services.BusinessTimeSetupAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.DocumentObject
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.ResponseKeys

import java.io.File
import java.util.ArrayList

import org.json.JSONObject

/**
 * Screen that edits business details and/or the weekly schedule, depending on the flags set by
 * newInstance. It also listens to NotificationCenter for image and upload events.
 */
class BusinessSetupFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Set in onCreateView. Every view access goes through !!, so any method touching views must
     * run while the view exists.
     */
    private var binding: FragmentBusinessSetupBinding? = null
    /**
     * Nullable but defaulted to false and read everywhere with !!. newInstance is the only place
     * in this file that sets it.
     */
    internal var isEdit: Boolean? = false
    /**
     * When true, the schedule section is the focus: the details section is hidden for
     * edit/fromBusiness flows and the toolbar title becomes business_setup.
     */
    internal var isToShowBusinessHours: Boolean? = false
    /**
     * Kept across view recreation. onViewCreated builds it only when null, so schedule edits
     * survive a rebuilt view, for example after returning from the back stack.
     */
    internal var adapter: BusinessTimeSetupAdapter? = null
    internal var userDetailData: UserDetailData? =null
    internal var groomerDetailData:GroomerDetailData? =null
    /**
     * Background queue named "uploadBusiness". The button handler posts uploadRunnable onto it
     * instead of uploading on the UI thread.
     */
    private val uploadQueue: DispatchQueue = DispatchQueue("uploadBusiness")
    /**
     * Prefill value for the name field in edit-details mode. What is sent comes from the EditText,
     * not from this field.
     */
    private var name: String? = null
    private var description: String? = null
    /**
     * Existing image reference for the business. In edit-details mode it is reused as awsUrl when
     * the user picks no new image.
     */
    private var img: String? = null
    internal var groomersData:GroomersData? =null
    /**
     * Set when the screen is opened to add hours for an existing business. It switches the button
     * to "save" and routes clicks to addBusinessSlotToServer.
     */
    private var fromBusiness:Boolean? =false
    /**
     * Seven-day schedule handed to the adapter, either freshly seeded or taken back from the
     * adapter.
     */
    private var list:ArrayList<DayTimeScheduleData>? =null
    internal var timelist:ArrayList<BusinessTimeSlot>? =null
    /**
     * Path of the last image file reported through the imageCropped/logoImage notifications. It
     * must be non-empty before a new business can be created.
     */
    internal var imagePath: String? = null
    /**
     * Set only by the image notifications. In edit-details mode a non-empty value means a new
     * image was picked and must be uploaded before saving.
     */
    private var checkImage: String? = null
    /**
     * Holds a reference to this fragment and is posted onto uploadQueue from the button handler.
     */
    private val uploadRunnable = UploadBusinessImageRunnable(this)
    /**
     * Image reference sent as b_img in the becomebusiness request and as the image argument of
     * editBusinessDetails. In this file it is assigned only in the edit-details branch that skips
     * the upload.
     */
    internal var awsUrl: String? = null

    companion object {
        /**
         * Values are assigned straight to the new instance's fields, not put into fragment
         * arguments. Example: (isEdit=true, isToShowBusinessHours=false) gives a details-only
         * editor prefilled with name/description/img, whose button is "update". (false, true, …,
         * fromBusiness=false) gives the full new-business form with both sections and a "next"
         * button.
         */
        fun newInstance(isEdit: Boolean ,isToShowBusinessHours:Boolean,name:String,description:String,img:String,fromBusiness:Boolean): BusinessSetupFragment {
            val fragment = BusinessSetupFragment()
            val bundle:Bundle = Bundle()
            fragment.isEdit = isEdit
            fragment.isToShowBusinessHours = isToShowBusinessHours
            fragment.name = name
            fragment.description = description
            fragment.img = img
            fragment.fromBusiness =fromBusiness
            return fragment

        }
    }

    /**
     * Subscribes to five notification ids. onDestroy removes exactly the same five, so any id
     * added here must also be removed there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceStart);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceSucceed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceFailed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.logoImage);
    }
    /**
     * Runs setToolbar before inflating. setToolbar touches only the parent's toolbar views, and
     * its click handler reads binding only when clicked.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolbar()
        
        // DataBindingUtil.bind on the inflated root produces the generated binding for
        // fragment_business_setup.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_business_setup, container, false))
        
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //to get the user detial from  the PreferenceStore class
        val preferenceStore: PreferenceStore = PreferenceStore.getInstance()
        // The stored user detail is a JSON string, parsed into UserDetailData with a default Gson
        // instance.
        val userDetail = preferenceStore.getUserDetail()

        //now convert string into user detail model
        userDetailData = GsonBuilder().create().fromJson(userDetail, UserDetailData::class.java)

        //bind Recyclerview with xml and set linearlayoutManager
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Reuses an existing adapter so the schedule and any loaded slots are not lost when the
        // view is rebuilt.
        if (adapter == null) {
            adapter = BusinessTimeSetupAdapter(activity)
        }
        //set adapter to recyclerview
       binding!!.recyclerView.adapter = adapter
        //check whether it is edit mode or not
        //check whether to show bsiness hours or not
        //if it is edit mode then we hide business detail
        if ((isToShowBusinessHours!! && isEdit!!) || (isToShowBusinessHours!! && fromBusiness!!)) {
            binding!!.llBusinessDetails.visibility = View.GONE
        }
        //in edit mode without business hours we hide the schedule and set the passed parameters
        else if(!isToShowBusinessHours!! && isEdit!!) {
            binding!!.llBusinessSchedule.visibility = View.GONE
            binding!!.edBusinessName.setText(name)
            binding!!.edBusinessDescription.setText(description)

            //to load image into user image view
            GlideUtils.loadcircleImage(img, binding!!.userImage,R.drawable.defult_place_holder_new)
        }

        // First creation seeds Monday to Sunday at indexes 0 to 6, with empty times and closed.
        // The JSON builders match days by name, so this order affects only display.
        if(adapter!!.list==null)
        {
            list = ArrayList <DayTimeScheduleData>()
            list!!.add(0,DayTimeScheduleData("Monday","","","","",false))
            list!!.add(1,DayTimeScheduleData("Tuesday","","","","",false))
            list!!.add(2,DayTimeScheduleData("Wednesday","","","","",false))
            list!!.add(3,DayTimeScheduleData("Thursday","","","","",false))
            list!!.add(4,DayTimeScheduleData("Friday","","","","",false))
            list!!.add(5,DayTimeScheduleData("Saturday","","","","",false))
            list!!.add(6,DayTimeScheduleData("Sunday","","","","",false))
        }
        else
        {
            // On view recreation, takes back the adapter's current rows so user edits are kept.
            list = adapter!!.list
        }

        adapter!!.setData(list!!)




        //to select image on click of user image
       binding!!.userImage.setOnClickListener {
           // Opens the camera/picker with the uploadprofile purpose and the islogo flag. The
           // chosen file comes back through the imageCropped or logoImage notifications rather
           // than an activity result.
           val docObj = DocumentObject()
           docObj.purpose = DocumentObject.uploadprofile
           val intent = Intent(activity, CameraActivity::class.java)
           intent.putExtra("document",docObj)
            intent.putExtra("islogo",true)
            startActivity(intent)
        }

        // Restores a previously picked local image after the view is recreated, overriding the
        // remote image loaded above.
        if (!TextUtils.isEmpty(imagePath)) {
            GlideUtils.loadcircleImage(imagePath,binding!!.userImage,R.drawable.defult_place_holder_new)
        }
        // Loads the business's existing slots from the server only for hours flows on an existing
        // business (isEdit or fromBusiness with isToShowBusinessHours).
        if((fromBusiness!! || isEdit!!) && isToShowBusinessHours!!)
            getBusinesstimeSlot()


    }

    /**
     * Mirrors the five addObserver calls in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceStart);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceSucceed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceFailed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.logoImage);
    }

    /**
     * Hours save for the fromBusiness flow. It starts the progress dialog and sends
     * editbusinesstimeslot when the adapter has `lists`, otherwise addbusinesstime built from the
     * editable rows. The dialog is not stopped in this method.
     */
    private fun addBusinessSlotToServer() {
       
        AndroidUtilities.startProgressDialog(activity)
        var json: String?
        if(adapter!!.lists!=null) {
            json = editBusinessTimeSlotJson()
            println("object = $json")
        }
        else {
            json = addBusinessTimeSlotJson()
            println("object = $json")
        }
        if(json==null) return;

        // reset() clears the helper before builder() configures it. This request sets POST
        // explicitly and carries the JSON envelope as its body string.
        val gsonRequest = RequestUtil()
        gsonRequest.reset()
        gsonRequest.builder().run {
            setMethod(Request.Method.POST)
            setUrl("https://api.example/api/v3/grooming/getResponse")
            setDataString(json.toString())
        }
        // The delegate gets this fragment so it can act on the response.
        gsonRequest.setRequestDelegate(AddBusinessSlotRequestDelegate(this))
        gsonRequest.sendRequest()
    }

    /**
     * Sends either the edited slots (the new ones while the business has none loaded) or the full
     * becomebusiness request, depending on isEdit. The delegate receives the response.
     */
    internal fun createBusiness() {
       
        AndroidUtilities.startProgressDialog(activity)
        // Same edit/add choice as addBusinessSlotToServer when isEdit is true. Otherwise the full
        // becomebusiness payload is built, which includes whatever awsUrl holds at call time.
        var json: String?
            if(isEdit!!) {
                json = if (adapter!!.lists != null) editBusinessTimeSlotJson() else addBusinessTimeSlotJson()
                println("object = $json")
            }   else {
                json = createCreateProviderProfileJson()
                println("object = $json")
            }
            if(json==null) return;
            val gsonRequest = RequestUtil()
            gsonRequest.reset()
            gsonRequest.builder().run {
                setMethod(Request.Method.POST)
                setUrl("https://api.example/api/v3/grooming/getResponse")
                setDataString(json.toString())
            }
        gsonRequest.setRequestDelegate(CreateBusinessRequestDelegate(this))
        gsonRequest.sendRequest()

    }

    internal fun editBusinessDetails() {
       
        // Name and description are read from the EditTexts at call time, not from the
        // name/description fields used for prefilling.
        val name = binding!!.edBusinessName.text.toString()
        val description = binding!!.edBusinessDescription.text.toString()
        // preferenceStore here is the parent fragment's member, not the local in onViewCreated.
        // The user id, session id and business id all come from it.
        val jsonObject = JsonRequestMaker.editBusinessDetails(
            preferenceStore!!.getId(),
            preferenceStore!!.getSessionId(),
            name,
            description,
            preferenceStore!!.getBusinessId(),
            awsUrl
        )

        // Unlike the slot requests, this builder sets no HTTP method, so it uses RequestUtil's
        // default.
        val gsonRequest = RequestUtil()
        gsonRequest.reset()
        gsonRequest.builder().run {
            setDataString(jsonObject.toString())
            setUrl("https://api.example/api/v3/grooming/getResponse")
        }

        gsonRequest.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            // Expects a body like {"response":{"code":C,"message":M}}. Only when code equals
            // ResponseKeys.SUCESS_CODE is the non-empty message shown and the back stack popped.
            // Any other code leaves the user on the screen.
            override fun onRequestSuccess(response: String) {
                super.onRequestSuccess(response)

                // A malformed response (missing "response" object, non-int code) throws inside
                // this block. It is printed and the screen stays open, with the dialog already
                // stopped.
                try {
                    AndroidUtilities.stopProgressDialog(activity)
                    runCommon()
                    val serviceResponse = JSONObject(response)
                    val responseObj = serviceResponse.getJSONObject("response")
                    if (responseObj.has("code")
                        && responseObj.getInt("code") == ResponseKeys.SUCESS_CODE) {
                        val message = responseObj.getString("message")
                        if(message.isNotEmpty())
                        AndroidUtilities.showToast(message)
                        getFragmentManager()!!.popBackStack()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On network failure only the progress dialog is dismissed. No message is shown and
            // the screen stays open.
            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                runCommon()
            }

            // Shared cleanup used by both callbacks: dismisses the progress dialog started before
            // the request.
            override fun runCommon() {
                AndroidUtilities.stopProgressDialog(activity)
            }
        })

        gsonRequest.sendRequest()
    }


    
    /**
     * Builds
     * {"request":{type:"addbusinesstime",devicetype:"A"},"userinfo":…,"requestinfo":{"time_slot":[7
     * day objects]}} from the adapter's editable rows. The adapter's list must be non-null.
     */
    private fun addBusinessTimeSlotJson(): String{
        //to create the json
            val request = JsonObject()
            request.addProperty("type", "addbusinesstime")
            request.addProperty("devicetype", "A")

        val userinfo: JsonObject = JsonRequestMaker.getUserInfoRequest()

        // The seven day objects and arrays are attached before the loop fills them. This works
        // because Gson stores references, so later additions appear in the final string.
        val requestinfo  = JsonObject()
        val jsonArrayBusinessSlot = JsonArray()
        val monday : JsonObject = JsonObject()
        val tuesday : JsonObject = JsonObject()
        val wednesday : JsonObject = JsonObject()
        val thursday : JsonObject = JsonObject()
        val friday : JsonObject = JsonObject()
        val saturday : JsonObject = JsonObject()
        val sunday : JsonObject = JsonObject()

        val mondayarray: JsonArray = JsonArray()
        val tuesdayarray: JsonArray = JsonArray()
        val wednesdayarray: JsonArray = JsonArray()
        val thursdayarray: JsonArray = JsonArray()
        val fridayarray: JsonArray = JsonArray()
        val saturdayarray: JsonArray = JsonArray()
        val sundayarray: JsonArray = JsonArray()


        // time_slot positions are fixed Monday to Sunday whatever order the rows are in. A day
        // with no matching row stays as {} in its slot.
        requestinfo.add("time_slot",jsonArrayBusinessSlot)
        jsonArrayBusinessSlot.add(monday)
        jsonArrayBusinessSlot.add(tuesday)
        jsonArrayBusinessSlot.add(wednesday)
        jsonArrayBusinessSlot.add(thursday)
        jsonArrayBusinessSlot.add(friday)
        jsonArrayBusinessSlot.add(saturday)
        jsonArrayBusinessSlot.add(sunday)

        //enter values in to json
        for(data in adapter!!.list!!)
        {
            // Rows are matched by lower-cased dayName; a name matching none of the seven cases is
            // ignored. Example: an open Monday with one slot S to E becomes
            // {"status":true,"Monday":[{"Enddate":E,"Startdate":S,"status":true}]}.
            when(data.dayName.toLowerCase()) {
                "monday" ->
                {
                    monday.addProperty("status", data.isOpen)
                    // If two rows share a day name, add() re-puts the same array, so their slots
                    // merge into one list and the later row's status wins.
                    monday.add("Monday",mondayarray)

                    var i =0
                    // 0..size-1 is empty when size is 0, so a day with no times still gets its
                    // status and an empty array. With size 2 the loop runs for i = 0 and 1.
                    while (i in 0..data.timeData.size-1 )
                    {
                        val mondaytime:JsonObject = JsonObject()
                        mondaytime.addProperty("Enddate", data.timeData[i].endTime)
                        mondaytime.addProperty("Startdate", data.timeData[i].startTime)
                        mondaytime.addProperty("status",data.isOpen)
                        mondayarray.add(mondaytime)

                        i++

                    }
                }

                "tuesday"->
                {
                    tuesday.addProperty("status", data.isOpen)
                    tuesday.add("Tuesday",tuesdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val tuesdaytime:JsonObject = JsonObject()
                        tuesdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        tuesdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        tuesdaytime.addProperty("status",data.isOpen)
                        tuesdayarray.add(tuesdaytime)

                        i++
                    }

                }
                "wednesday"->
                {
                    wednesday.addProperty("status", data.isOpen)
                    wednesday.add("Wednesday",wednesdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val wednesdaytime:JsonObject = JsonObject()
                        wednesdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        wednesdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        wednesdaytime.addProperty("status",data.isOpen)
                        wednesdayarray.add(wednesdaytime)

                        i++
                    }
                }
                "thursday"->
                {
                    thursday.addProperty("status", data.isOpen)
                    thursday.add("Thursday",thursdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val thursdaytime:JsonObject = JsonObject()
                        thursdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        thursdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        thursdaytime.addProperty("status",data.isOpen)
                        thursdayarray.add(thursdaytime)

                        i++
                    }

                }
                "friday"->
                {
                    friday.addProperty("status", data.isOpen)
                    friday.add("Friday",fridayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val fridaytime:JsonObject = JsonObject()
                        fridaytime.addProperty("Enddate", data.timeData[i].endTime)
                        fridaytime.addProperty("Startdate", data.timeData[i].startTime)
                        fridaytime.addProperty("status",data.isOpen)
                        fridayarray.add(fridaytime)

                        i++
                    }

                }
                "saturday"->
                {
                    saturday.addProperty("status", data.isOpen)
                    saturday.add("Saturday",saturdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val saturdaytime:JsonObject = JsonObject()

                        saturdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        saturdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        saturdaytime.addProperty("status",data.isOpen)
                        saturdayarray.add(saturdaytime)

                        i++
                    }

                }
                "sunday"->
                {
                    sunday.addProperty("status", data.isOpen)
                    sunday.add("Sunday",sundayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val sundaytime:JsonObject = JsonObject()
                        sundaytime.addProperty("Enddate", data.timeData[i].endTime)
                        sundaytime.addProperty("Startdate", data.timeData[i].startTime)
                        sundaytime.addProperty("status",data.isOpen)
                        sundayarray.add(sundaytime)

                        i++
                    }
                }
            }
        }

            val jsonObject = JsonObject()
            jsonObject.add("request", request)
            jsonObject.add("userinfo", userinfo)
            jsonObject.add("requestinfo", requestinfo)
            Log.d("request", jsonObject.toString())
            return jsonObject.toString()
    }

    /**
     * Same envelope as addBusinessTimeSlotJson but with type editbusinesstimeslot and a
     * business_id. It reads the adapter's `lists` records, which carry day, dayStatus and one slot
     * list per weekday name.
     */
    private fun editBusinessTimeSlotJson(): String{
        //to create the json
        val request = JsonObject()
        request.addProperty("type", "editbusinesstimeslot")
        request.addProperty("devicetype", "A")

        val userinfo: JsonObject = JsonRequestMaker.getUserInfoRequest()

        val requestinfo  = JsonObject()
        val jsonArrayBusinessSlot = JsonArray()
        val monday : JsonObject = JsonObject()
        val tuesday : JsonObject = JsonObject()
        val wednesday : JsonObject = JsonObject()
        val thursday : JsonObject = JsonObject()
        val friday : JsonObject = JsonObject()
        val saturday : JsonObject = JsonObject()
        val sunday : JsonObject = JsonObject()

        val mondayarray: JsonArray = JsonArray()
        val tuesdayarray: JsonArray = JsonArray()
        val wednesdayarray: JsonArray = JsonArray()
        val thursdayarray: JsonArray = JsonArray()
        val fridayarray: JsonArray = JsonArray()
        val saturdayarray: JsonArray = JsonArray()
        val sundayarray: JsonArray = JsonArray()


        // business_id is filled from preferenceStore.getId(), the same getter used for the user id
        // elsewhere in this file.
        requestinfo.addProperty("business_id",preferenceStore!!.getId())
        requestinfo.add("time_slot",jsonArrayBusinessSlot)
        jsonArrayBusinessSlot.add(monday)
        jsonArrayBusinessSlot.add(tuesday)
        jsonArrayBusinessSlot.add(wednesday)
        jsonArrayBusinessSlot.add(thursday)
        jsonArrayBusinessSlot.add(friday)
        jsonArrayBusinessSlot.add(saturday)
        jsonArrayBusinessSlot.add(sunday)

        //enter values in to json
        for(data in adapter!!.lists!!)
        {
            // Each record is matched on lower-cased `day`, and only the slot list whose field
            // matches that day is read. A Monday record's tuesday list, for example, is never
            // sent.
            when(data.day.toLowerCase()) {
                "monday" ->
                {
                    monday.addProperty("status", data.dayStatus)
                    monday.add("Monday",mondayarray)

                    var i =0
                    // Empty day lists produce an empty array. Each slot repeats the day's
                    // dayStatus as its own status.
                    while (i in 0..data.monday.size-1 )
                    {
                        val mondaytime:JsonObject = JsonObject()
                        mondaytime.addProperty("Enddate", data.monday[i].endTime)
                        mondaytime.addProperty("Startdate", data.monday[i].startTime)
                        mondaytime.addProperty("status",data.dayStatus)
                        mondayarray.add(mondaytime)

                        i++

                    }
                }

                "tuesday"->
                {
                    tuesday.addProperty("status", data.dayStatus)
                    tuesday.add("Tuesday",tuesdayarray)

                    var i =0
                    while (i in 0..data.tuesday.size-1 )
                    {
                        val tuesdaytime:JsonObject = JsonObject()
                        tuesdaytime.addProperty("Enddate", data.tuesday[i].endTime)
                        tuesdaytime.addProperty("Startdate", data.tuesday[i].startTime)
                        tuesdaytime.addProperty("status",data.dayStatus)
                        tuesdayarray.add(tuesdaytime)

                        i++
                    }

                }
                "wednesday"->
                {
                    wednesday.addProperty("status", data.dayStatus)
                    wednesday.add("Wednesday",wednesdayarray)

                    var i =0
                    while (i in 0..data.wednesday.size-1 )
                    {
                        val wednesdaytime:JsonObject = JsonObject()
                        wednesdaytime.addProperty("Enddate", data.wednesday[i].endTime)
                        wednesdaytime.addProperty("Startdate", data.wednesday[i].startTime)
                        wednesdaytime.addProperty("status",data.dayStatus)
                        wednesdayarray.add(wednesdaytime)

                        i++
                    }
                }
                "thursday"->
                {
                    thursday.addProperty("status", data.dayStatus)
                    thursday.add("Thursday",thursdayarray)

                    var i =0
                    while (i in 0..data.thursday.size-1 )
                    {
                        val thursdaytime:JsonObject = JsonObject()
                        thursdaytime.addProperty("Enddate", data.thursday[i].endTime)
                        thursdaytime.addProperty("Startdate", data.thursday[i].startTime)
                        thursdaytime.addProperty("status",data.dayStatus)
                        thursdayarray.add(thursdaytime)

                        i++
                    }

                }
                "friday"->
                {
                    friday.addProperty("status", data.dayStatus)
                    friday.add("Friday",fridayarray)

                    var i =0
                    while (i in 0..data.friday.size-1 )
                    {
                        val fridaytime:JsonObject = JsonObject()
                        fridaytime.addProperty("Enddate", data.friday[i].endTime)
                        fridaytime.addProperty("Startdate", data.friday[i].startTime)
                        fridaytime.addProperty("status",data.dayStatus)
                        fridayarray.add(fridaytime)

                        i++
                    }

                }
                "saturday"->
                {
                    saturday.addProperty("status", data.dayStatus)
                    saturday.add("Saturday",saturdayarray)

                    var i =0
                    while (i in 0..data.saturday.size-1 )
                    {
                        val saturdaytime:JsonObject = JsonObject()

                        saturdaytime.addProperty("Enddate", data.saturday[i].endTime)
                        saturdaytime.addProperty("Startdate", data.saturday[i].startTime)
                        saturdaytime.addProperty("status",data.dayStatus)
                        saturdayarray.add(saturdaytime)
                        i++
                    }

                }
                "sunday"->
                {
                    sunday.addProperty("status", data.dayStatus)
                    sunday.add("Sunday",sundayarray)

                    var i =0
                    while (i in 0..data.sunday.size-1 )
                    {
                        val sundaytime:JsonObject = JsonObject()
                        sundaytime.addProperty("Enddate", data.sunday[i].endTime)
                        sundaytime.addProperty("Startdate", data.sunday[i].startTime)
                        sundaytime.addProperty("status",data.dayStatus)
                        sundayarray.add(sundaytime)

                        i++
                    }
                }
            }
        }

        val jsonObject = JsonObject()
        jsonObject.add("request", request)
        jsonObject.add("userinfo", userinfo)
        jsonObject.add("requestinfo", requestinfo)
        Log.d("request", jsonObject.toString())
        return jsonObject.toString()
    }

    /**
     * Builds the becomebusiness envelope. requestinfo holds b_name and b_desc from the EditTexts,
     * b_img from awsUrl, currency_id as the constant 1, and the same seven-day time_slot layout
     * filled from the adapter's editable rows.
     */
    private fun createCreateProviderProfileJson(): String{
        //to create the json
            val request = JsonObject()
            request.addProperty("type", "becomebusiness")
            request.addProperty("devicetype", "A")

            val userinfo: JsonObject = JsonRequestMaker.getUserInfoRequest()

            val requestinfo = JsonObject()
            val jsonArrayBusinessSlot = JsonArray()
            val monday : JsonObject = JsonObject()
            val tuesday : JsonObject = JsonObject()
            val wednesday : JsonObject = JsonObject()
            val thursday : JsonObject = JsonObject()
            val friday : JsonObject = JsonObject()
            val saturday : JsonObject = JsonObject()
            val sunday : JsonObject = JsonObject()

        val mondayarray: JsonArray = JsonArray()
        val tuesdayarray: JsonArray = JsonArray()
        val wednesdayarray: JsonArray = JsonArray()
        val thursdayarray: JsonArray = JsonArray()
        val fridayarray: JsonArray = JsonArray()
        val saturdayarray: JsonArray = JsonArray()
        val sundayarray: JsonArray = JsonArray()


        // Validation in the button handler ensures name and description are non-empty before this
        // flow can be reached.
        requestinfo.addProperty("b_name",binding!!.edBusinessName.text.toString())
            requestinfo.addProperty("b_desc",binding!!.edBusinessDescription.text.toString())
            requestinfo.addProperty("b_img",awsUrl)
            requestinfo.addProperty("currency_id",1)
            requestinfo.add("time_slot",jsonArrayBusinessSlot)
            jsonArrayBusinessSlot.add(monday)
            jsonArrayBusinessSlot.add(tuesday)
            jsonArrayBusinessSlot.add(wednesday)
            jsonArrayBusinessSlot.add(thursday)
            jsonArrayBusinessSlot.add(friday)
            jsonArrayBusinessSlot.add(saturday)
            jsonArrayBusinessSlot.add(sunday)

        // Constructed with the activity here. The rest of this method does not read it.
        val businessSelectTimeAdapter = BusinessSelectTimeAdapter(activity)

        //enter values in to json
        for(data in adapter!!.list!!)
        {
           // Matching, ordering and empty-day behaviour are the same as in
           // addBusinessTimeSlotJson. Only the envelope type and the extra business fields differ.
           when(data.dayName.toLowerCase())  {
               "monday" ->
                {
                    monday.addProperty("status",data.isOpen)
                    monday.add("Monday",mondayarray)

                    var i = 0
                    // Slots are emitted in the row's timeData order. Example: two Monday slots
                    // produce two entries in "Monday" in that order, each with status equal to
                    // isOpen.
                    while (i in 0..data.timeData.size-1) {
                        val mondaytime = JsonObject()
                        mondaytime.addProperty("Enddate", data.timeData[i].endTime)
                        mondaytime.addProperty("Startdate", data.timeData[i].startTime)
                        mondaytime.addProperty("status", data.isOpen)
                        mondayarray.add(mondaytime)
                        i++
                    }
                }



                "tuesday"->
                {
                    tuesday.addProperty("status", data.isOpen)
                    tuesday.add("Tuesday",tuesdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val tuesdaytime:JsonObject = JsonObject()
                        tuesdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        tuesdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        tuesdaytime.addProperty("status",data.isOpen)
                        tuesdayarray.add(tuesdaytime)

                        i++
                    }

                }
                "wednesday"->
                {
                    wednesday.addProperty("status", data.isOpen)
                    wednesday.add("Wednesday",wednesdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val wednesdaytime:JsonObject = JsonObject()
                        wednesdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        wednesdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        wednesdaytime.addProperty("status",data.isOpen)
                        wednesdayarray.add(wednesdaytime)

                        i++
                    }
                }
                "thursday"->
                {
                    thursday.addProperty("status", data.isOpen)
                    thursday.add("Thursday",thursdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val thursdaytime: JsonObject = JsonObject()
                        thursdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        thursdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        thursdaytime.addProperty("status", data.isOpen)
                        thursdayarray.add(thursdaytime)

                        i++
                    }

                }
                "friday"->
                {
                    friday.addProperty("status", data.isOpen)
                    friday.add("Friday",fridayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val fridaytime:JsonObject = JsonObject()
                        fridaytime.addProperty("Enddate", data.timeData[i].endTime)
                        fridaytime.addProperty("Startdate", data.timeData[i].startTime)
                        fridaytime.addProperty("status",data.isOpen)
                        fridayarray.add(fridaytime)

                        i++
                    }

                }
                "saturday"->
                {
                    saturday.addProperty("status", data.isOpen)
                    saturday.add("Saturday",saturdayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val saturdaytime:JsonObject = JsonObject()

                        saturdaytime.addProperty("Enddate", data.timeData[i].endTime)
                        saturdaytime.addProperty("Startdate", data.timeData[i].startTime)
                        saturdaytime.addProperty("status",data.isOpen)
                        saturdayarray.add(saturdaytime)

                        i++
                    }

                }
                "sunday"->
                {
                    sunday.addProperty("status", data.isOpen)
                    sunday.add("Sunday",sundayarray)

                    var i =0
                    while (i in 0..data.timeData.size-1 )
                    {
                        val sundaytime:JsonObject = JsonObject()
                        sundaytime.addProperty("Enddate", data.timeData[i].endTime)
                        sundaytime.addProperty("Startdate", data.timeData[i].startTime)
                        sundaytime.addProperty("status",data.isOpen)
                        sundayarray.add(sundaytime)

                        i++
                    }
                }
            }
        }

            val jsonObject = JsonObject()
            jsonObject.add("request", request)
            jsonObject.add("userinfo", userinfo)
            jsonObject.add("requestinfo", requestinfo)
            Log.d("request", jsonObject.toString())
            return jsonObject.toString()
    }
    /**
     * Configures the parent fragment's toolbar (title, post button, back button) and wires the
     * post button that drives every save path. Any exception is caught and printed, which can
     * leave the toolbar only partly set.
     */
    private fun setToolbar() {
        try {//Now to access views of parent class
            //to hidetoolbar children
            hideToolbarChildren()


            //for center toolbar title------------
            val toolbarTitleView = toolbarTitle
            // Title is business_description for the details-only screen, otherwise business_setup.
            if(!isToShowBusinessHours!!)
                toolbarTitleView.text = toolbarTitleView.getResources().getText(R.string.business_description)
            else
                toolbarTitleView.text = toolbarTitleView.getResources().getText(R.string.business_setup)
            toolbarTitleView.visibility = View.VISIBLE

            //for setting right topbtn text
            if(isEdit!! && !fromBusiness!!)
            {
                postBtn.setText(postBtn.getResources().getString(R.string.update))
                postBtn.visibility = View.VISIBLE
            }
            else if(fromBusiness!!)
            {
                postBtn.setText(postBtn.getResources().getText(R.string.save))
                postBtn.visibility =View.VISIBLE
            }
            else
            {
                postBtn.setText(postBtn.getResources().getString(R.string.next))
                postBtn.visibility =View.VISIBLE
            }

            //now handel rightbtn click
            postBtn.setOnClickListener(View.OnClickListener {

                // Hours flows skip field validation. isEdit with hours calls createBusiness, even
                // when fromBusiness is also set. Only fromBusiness with hours falls through to
                // addBusinessSlotToServer.
                if((isEdit!! && isToShowBusinessHours!!))
                {
                    println("list = " +adapter!!.list)
                   createBusiness()
                    return@OnClickListener
                }
                if(fromBusiness!! && isToShowBusinessHours!!)
                {
                    addBusinessSlotToServer()
                    return@OnClickListener
                }
                // Checks run in order: name, description, then image. The image is required only
                // when creating, because editing can keep the existing img.
                if (TextUtils.isEmpty(binding!!.edBusinessName.text)) {
                    AndroidUtilities.showToast(
                            activity!!.getResources().getString(R.string.please_enter_business_name)
                    )
                } else if (TextUtils.isEmpty(binding!!.edBusinessDescription.text)) {
                    AndroidUtilities.showToast(
                            activity!!.getResources().getString(R.string.please_enter_business_description)
                    )
                }
                else if ((!isEdit!! && TextUtils.isEmpty(imagePath))) {
                    AndroidUtilities.showToast(
                            activity!!.getResources().getString(R.string.please_select_image_to_upload)
                    )
                }

                else {
                   
                    AndroidUtilities.runOnUIThread(SetToolbarRunnable)

                    //call api

                    if (isEdit!! && !isToShowBusinessHours!!) {
                        // Empty checkImage means no image notification arrived since the fragment
                        // was created. The existing img is reused as awsUrl and the details are
                        // saved directly; the dialog started here is stopped by
                        // editBusinessDetails' delegate.
                        if (checkImage.isNullOrEmpty()) {
                         
                            AndroidUtilities.startProgressDialog(activity)
                            awsUrl = img
                            editBusinessDetails()
                        } else {
                            // A new image was picked, so the work goes to the upload queue instead
                            // of calling editBusinessDetails here.
                            uploadQueue.postRunnable(uploadRunnable)
                        }
                    } else {
                        uploadQueue.postRunnable(uploadRunnable)
                    }
                }

                })
            backBtn.visibility = View.VISIBLE




        }
        catch (ex:Exception)
        {
           
            ex.printStackTrace()
        }
    }

    /**
     * Handles the ids registered in onCreate. Both image ids expect a File in args[0] (any other
     * type throws ClassCastException), and the upload ids only show or hide the progress dialog.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        if (id == NotificationCenter.imageCropped) {
            val imagefile = args[0] as File
            // A file that no longer exists leaves imagePath and checkImage unchanged, so the
            // previously shown image stays.
            if (imagefile.exists()) {
                imagePath = imagefile.path
                checkImage = imagefile.path
            }
            // The image is loaded on the UI thread with a delay argument of 300, using
            // GlideUtils.load here instead of the circular loader used elsewhere in this file.
            AndroidUtilities.runOnUIThread({
                if (!TextUtils.isEmpty(imagePath)) {
                    GlideUtils.load(activity, imagePath, binding!!.userImage)
                }
            }, 300)
        } else if (id == NotificationCenter.logoImage) {
            var imagefile = args[0] as File
            if (imagefile.exists()) {
                imagePath = imagefile.path
                checkImage = imagefile.path
            }
            // Same handling as imageCropped: both notifications set the same two paths and reload
            // the same view.
            AndroidUtilities.runOnUIThread({
                if (!TextUtils.isEmpty(imagePath)) {
                    GlideUtils.load(activity, imagePath, binding!!.userImage)
                }
            }, 300)
        }
        else if (id ==  NotificationCenter.uploadServiceStart) {
            // Upload progress comes through notifications, so the dialog shown here is dismissed
            // by the succeed or failure branches.
            AndroidUtilities.startProgressDialog(activity)
        }else if (id ==  NotificationCenter.uploadServiceSucceed) {
            AndroidUtilities.stopProgressDialog(activity)
        }
        else {
            
            // Of the ids registered in onCreate, only uploadServiceFailed reaches this branch.
            AndroidUtilities.stopProgressDialog(activity)
        }

    }

    /**
     * Fills the details section from groomersData, which must be non-null when this is called.
     */
    internal fun setDataOnView() {
        // The remote business_profile image is loaded only when no local image has been picked, so
        // a fresh pick is not overwritten.
        if (TextUtils.isEmpty(imagePath))
            GlideUtils.loadcircleImage(groomersData!!.business_profile, binding!!.userImage,R.drawable.defult_place_holder_new)


        binding!!.edBusinessName.setText(groomersData!!.business_name)
        binding!!.edBusinessDescription.setText(groomersData!!.business_desc)




    }

    /**
     * Requests the business's existing time slots using the stored id (passed twice) and session
     * id. No progress dialog is started here.
     */
    private fun getBusinesstimeSlot() {

       
        val jsonObject = JsonRequestMaker.getBusinessTimeSlot(preferenceStore!!.getId(),preferenceStore!!.getId(),preferenceStore!!.getSessionId())

        val gsonRequest = RequestUtil()
        gsonRequest.reset()
        gsonRequest.builder().run {
            setDataString(jsonObject.toString())
            setUrl("https://api.example/api/v3/grooming/getResponse")
        }

        // The delegate receives both this fragment and the request helper that sent the request.
        gsonRequest.setRequestDelegate(BusinessTimeSlotRequestDelegate(this, gsonRequest))

        gsonRequest.sendRequest()

    }
}
