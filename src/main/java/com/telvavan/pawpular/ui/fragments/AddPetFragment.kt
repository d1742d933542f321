/*
 * Registers a pet, either as a new profile with a cropped photo or by linking an existing pet
 * username found through live search. The toolbar Save button starts the flow:
 * getDataForPetRegistration reads the form, validateData checks it and registerNewPet posts it. On
 * success, ImageuploadRunnable sends the photo to S3 through the uploadImage queue, and
 * saveAwsUrltoServer then stores the photo URL and the cached pet list. petId and enc_id from the
 * registration reply are shared with the upload and must be set before it is queued.
 * NotificationCenter delivers a cropped image file and a breed name, and isFromSignUp changes the
 * toolbar, the skip button and what happens after saving.
 */
package com.telvavan.pawpular.ui.fragments

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.android.volley.Request
import com.android.volley.VolleyError
import com.amazonaws.AmazonServiceException
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.model.PutObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentAddPetBinding
import com.telvavan.pawpular.model.LoginresponseInfo
import com.telvavan.pawpular.model.PetUsernameData
import com.telvavan.pawpular.model.PetsData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.CameraActivity
import com.telvavan.pawpular.ui.adapter.PetUsernameAdapter
import com.telvavan.pawpular.ui.fragments.services.business.ServiceAccountTypeFragment
import com.telvavan.pawpular.ui.widget.chips.Chip
import com.telvavan.pawpular.ui.widget.chips.OnChipClickListener
import com.telvavan.pawpular.util.AmazonUtil
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.Categories
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.DocumentObject
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import org.json.JSONObject

/**
 * The fragment registers itself as the observer for two notifications and as the listener for the
 * date dialog, so didReceivedNotification and onDateSet are called back on this instance.
 */
class AddPetFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, DatePickerDialog.OnDateSetListener {
    /**
     * Set to the current time in onCreate. onDateSet overwrites it with the picked birth date at
     * midnight, so the next date dialog opens on the last chosen day.
     */
    var calendar: Calendar? = null
    private var list: ArrayList<Categories>? = null
    /**
     * Mirrors the switch. When true, the user links an existing pet username, validation checks
     * the username alone, and the error toasts in registerNewPet change.
     */
    internal var isAlreadyHaveUserName = false
    private var adapter: PetUsernameAdapter? = null
    /**
     * Read from the fromSignUp argument in onCreate. It stays false when there are no arguments.
     */
    private var isFromSignUp = false

    /**
     * ImageuploadRunnable is posted to this queue after a successful registration, never before
     * it.
     */
    @JvmField
    val uploadImage = DispatchQueue("uploadImage")

    var binding: FragmentAddPetBinding? = null

    /**
     * Absolute path of the last cropped image. Empty means no photo: a new-profile save is then
     * rejected and the upload is skipped.
     */
    private var imagepath = ""
    /**
     * File name of the cropped image, sent as the image name in the registration request.
     */
    private var imageName = ""
    /**
     * Id of the last tapped category chip, sent as the pet's category. It stays 0 until a chip is
     * tapped.
     */
    var cat_Id: Int = 0
    internal var categoryId = 1
    /**
     * Public URL of the uploaded photo. It is set when S3 reports completion and cleared when the
     * upload fails.
     */
    var awsUrl = ""
    /**
     * Both values come from the registration reply. enc_id names the S3 key folder, and petId
     * identifies the pet when the photo URL is saved.
     */
    var petId = ""
    var enc_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendar = Calendar.getInstance(Locale.US)
        // Must run in onCreate, before onCreateView, because setToolbar reads isFromSignUp there.
        getData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both observers are added each time a view is created. imageCropped is removed in
        // onDestroyView, but selectedBreedName is removed only in onDestroy, so the breed observer
        // outlives the view.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.selectedBreedName)

        // setToolbar runs before the binding exists, so it must only touch the host's toolbar
        // views and never binding.
        setToolbar()
        binding = FragmentAddPetBinding.bind(inflater.inflate(R.layout.fragment_add_pet, container,
                false))

        return binding!!.root
    }

    private fun getData() {
        val bundle = arguments
        if (bundle != null) {
            isFromSignUp = bundle.getBoolean("fromSignUp")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The category list is cast to a Chip list for the chip view, and chips are set only when
        // the list is not empty.
        list = Categories.categoriesList()

        if (list != null) {
            if (list!!.size > 0)
                binding!!.chipView.setChipList(list as ArrayList<Chip>)
        }
        // The skip button appears only during sign-up. It moves to the account type screen without
        // saving anything.
        if (isFromSignUp) {
            binding!!.skipButton.visibility = View.VISIBLE
            binding!!.skipButton.setOnClickListener {
                activity.replaceFragment(ServiceAccountTypeFragment.newInstance(true))
            }
        }
        binding!!.addPetButton.setOnClickListener {
            openCameraScreen()
        }

        binding!!.switchButton.setOnCheckedChangeListener { _, isChecked ->
            isAlreadyHaveUserName = isChecked
            // Turning the switch on hides the photo and profile fields and shows the search list.
            // Turning it off restores them and clears the username.
            if (isChecked) {
                binding!!.addPetImageLayout.visibility = View.GONE
                binding!!.petViews.visibility = View.GONE
                binding!!.recyclerFrame.visibility = View.VISIBLE
                //pet is already have username for pet profile
                //add adapter for drop down list
                if (adapter == null)
                    // The adapter is created once and reused on later toggles, so it keeps its
                    // last search results.
                    adapter = PetUsernameAdapter(activity)

                binding!!.listView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                binding!!.listView.adapter = adapter
                // Tapping a search result copies its name into the username field and hides the
                // list again.
                adapter!!.setListener(object : PetUsernameAdapter.SetClickListener {
                    override fun click(petName: String) {
                        binding!!.edPetUsernamne.setText(petName)
                        binding!!.recyclerFrame.visibility = View.GONE
                    }
                })

                binding!!.edPetUsernamne.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                        // The search is posted to run after the current text change. An empty
                        // field sends no request, so clearing the text leaves the previous results
                        // in the adapter.
                        Handler().post {
                            if (charSequence!!.isNotEmpty())
                                loadSearchData(charSequence.toString())
                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {

                    }

                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                })

            } else {
                binding!!.addPetImageLayout.visibility = View.VISIBLE
                binding!!.petViews.visibility = View.VISIBLE
                binding!!.recyclerFrame.visibility = View.GONE
                binding!!.edPetUsernamne.setText("")
                //pet have no username for pet profile
            }
        }
        // The dialog opens on the date held in calendar, and setMaxDate stops any day after now
        // from being chosen.
        binding!!.edPetAge.setOnClickListener {
            val year = calendar!!.get(Calendar.YEAR)
            val month = calendar!!.get(Calendar.MONTH)
            val day = calendar!!.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(activity, this, year, month, day)
            val dpDatePicker = dialog.datePicker
            dpDatePicker.setMaxDate(System.currentTimeMillis())

            dialog.show()
        }

        // petAge holds the age text computed in onDateSet, which replaces this starting 0.
        binding!!.petAge.setText("0")

        //Setting the event listener to get the click event
        binding!!.chipView.setOnChipClickListener(object : OnChipClickListener {
            override fun onChipClick(data: Chip, pos: Int) {
                // The selected position drives both the chip highlight and validation, where -1
                // means no category is chosen.
                binding!!.chipView.selectedPosition = pos

                binding!!.chipView.refresh()
                // Changing category clears the breed, because a breed typed or picked for one
                // category no longer applies.
                binding!!.edPetBread.setText("")
                cat_Id = data.id

                // categories 1 and 2 pick their breed from a list instead of typing it
                if (cat_Id == 1 || cat_Id == 2) {
                    // A view that is not focusable in touch mode takes a tap as a click, so the
                    // listener below opens the breed list instead of the keyboard.
                    binding!!.edPetBread.isFocusableInTouchMode = false
                } else {
                    binding!!.edPetBread.isFocusableInTouchMode = true
                }
            }
        })

        binding!!.edPetBread.setOnClickListener {
            //checking the pet category
            val pos = binding!!.chipView.adapter.selectedPosition
            if (pos > -1) {
                val data = binding!!.chipView.adapter.getChip(pos)
                if (data.id != 1 && data.id != 2) {
                    binding!!.edPetBread.isFocusableInTouchMode = true
                } else {
                    // For categories 1 and 2 the breed list opens with the category id as its
                    // argument. didReceivedNotification fills edPetBread when a selectedBreedName
                    // notification arrives.
                    val fragment = PetBreedFragment()

                    val bundle = Bundle()
                    bundle.putInt("categoryId", data.id)
                    fragment.arguments = bundle
                    activity.replaceFragment(fragment, true, true)
                }
            } else {
                AndroidUtilities.showToast(activity.resources.getString(R.string.select_pet_category))
            }
        }
    }

    /**
     * Stores the birth date, shows it as yyyy-MM-dd in edPetAge, then builds a readable age for
     * petAge from separate year, month and day differences between today and the birth date. Each
     * unit block writes age_diff or appends to it after a space. A negative month difference
     * lowers the year count, and a negative day difference lowers the month count.
     */
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // The time is set to midnight. The month is zero-based, as DatePicker passes it.
        calendar!!.set(year, month, day, 0, 0, 0)

        // This formatter uses the device's default locale, while calendar was created with
        // Locale.US.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val dt = sdf.format(calendar!!.time)
        binding!!.edPetAge.setText(dt)


        val cal_Today = Calendar.getInstance()
        val cal_DOB = Calendar.getInstance()

        cal_DOB.set(year, month, day) // yyyy, mm, dd
        // These raw differences can be negative, and the blocks below choose their branch by sign.
        // For example, a birth month two months later in the year than today gives month_diff -2.
        var year_diff = cal_Today.get(Calendar.YEAR) - cal_DOB.get(Calendar.YEAR)
        var month_diff = cal_Today.get(Calendar.MONTH) - cal_DOB.get(Calendar.MONTH)
        var date_diff = cal_Today.get(Calendar.DATE) - cal_DOB.get(Calendar.DATE)
        var age_diff: String = ""

        // Years: one is subtracted when the birth month falls later in the year than today's.
        // Example: year_diff 3, month_diff -2, date_diff 4 gives 2 years here, then 10 months in
        // the borrow block and 4 days below, for 2 years 10 months 4 days.
        if (year_diff > 0) {
            if (year_diff > 1) {
                if (month_diff < 0 && (year_diff - 1) >= 1) {
                    age_diff = (year_diff - 1).toString() + " years"

                } else if ((year_diff) >= 1) {
                    age_diff = year_diff.toString() + " years"
                }

            } else {

                // With year_diff exactly 1, the first two tests cannot pass. 1 year is written
                // only when today's month is later, or the same month with the day reached.
                // Otherwise age_diff stays empty and the month blocks supply the age.
                if (month_diff < 0 && (year_diff - 1) >= 1) {
                    age_diff = (year_diff - 1).toString() + " year"

                } else if ((year_diff - 1) >= 1) {
                    age_diff = year_diff.toString() + " year"

                } else if (year_diff == 1) {
                    if (month_diff == 0 && date_diff >= 0) {
                        age_diff = year_diff.toString() + " year"

                    } else if (month_diff > 0) {
                        age_diff = year_diff.toString() + " year"

                    }
                }
            }
        }
        // Months for a positive month difference, or for the same month with a later day. One
        // month is dropped when today's day of the month is before the birth day. Example:
        // year_diff 0, month_diff 3, date_diff -5 gives 2 months here and 26 days below.
        if (month_diff > 0 || (month_diff == 0 && date_diff > 0)) {
            if (month_diff > 1) {
                if (age_diff == "" && age_diff.isEmpty()) {
                    if (date_diff < 0 && (month_diff - 1) >= 1) {
                        age_diff = (month_diff - 1).toString() + " months"

                    } else if ((month_diff - 1) >= 1) {
                        age_diff = month_diff.toString() + " months"

                    }
                } else {
                    if (date_diff < 0 && (month_diff - 1) >= 1) {
                        age_diff = age_diff + " " + (month_diff - 1).toString() + " months"

                    } else if ((month_diff - 1) >= 1) {
                        age_diff = age_diff + " " + month_diff.toString() + " months"

                    }

                }
            } else {
                // Here month_diff is 0 or 1. Only month_diff 1 with the day reached writes 1
                // month. Month_diff 0 writes nothing, and month_diff 1 with date_diff -3 leaves
                // the whole age to the days block, which gives 28 days.
                if (age_diff == "" && age_diff.isEmpty()) {


                    if (date_diff < 0 && ((month_diff - 1) >= 1)) {
                        age_diff = (month_diff - 1).toString() + " month"

                    } else if ((month_diff - 1) >= 1) {
                        age_diff = month_diff.toString() + " month"

                    } else if (month_diff == 1) {
                        if (date_diff >= 0) {
                            age_diff = month_diff.toString() + " month"

                        }
                    }

                } else {
                    if (date_diff < 0 && (month_diff - 1) >= 1) {
                        age_diff = age_diff + " " + (month_diff - 1).toString() + " month"

                    } else if ((month_diff - 1) > 0) {
                        age_diff = age_diff + " " + month_diff.toString() + " month"

                    } else if (month_diff == 1) {
                        if (date_diff >= 0) {
                            age_diff = age_diff + " " + month_diff.toString() + " month"

                        }
                    }

                }
            }
        }
        // Months when the birth month is later in the year than today's, or the same month with
        // the day not reached. The count comes from months_left, computed from twelve as in the
        // existing comment.
        if (month_diff < 0 || (month_diff == 0 && date_diff < 0)) {
            // Borrowing a year: month_diff -3 gives 12 - 3 = 9 months, or 8 when the day of the
            // month has not been reached.
            val months_left = if (date_diff < 0) 12 + month_diff - 1 else 12 + month_diff
            // The branches differ in wording: month_diff below -1 writes months in the plural,
            // while -1 or 0 writes month, for example 11 month.
            if (month_diff < -1) {
                if (age_diff == "" && age_diff.isEmpty()) {
                    age_diff = months_left.toString() + " months"

                } else {
                    age_diff = age_diff + " " + months_left.toString() + " months"

                }


            } else {
                if (age_diff == "" && age_diff.isEmpty()) {

                    if (date_diff < 0) {
                        age_diff = (12 + month_diff - 1).toString() + " month"

                    } else {
                        age_diff = (12 + month_diff).toString() + " month"

                    }
                } else {
                    age_diff = age_diff + " " + months_left.toString() + " month"

                }
            }
        }
        // Days: a positive day difference is added as it is, with day for exactly 1 and days for
        // anything larger.
        if (date_diff > 0) {
            if (date_diff > 1) {
                if (age_diff == "" && age_diff.isEmpty()) {
                    age_diff = date_diff.toString() + " days"

                } else {
                    age_diff = age_diff + " " + date_diff.toString() + " days"

                }
            } else {
                if (age_diff == "" && age_diff.isEmpty()) {
                    age_diff = date_diff.toString() + " day"

                } else {
                    age_diff = age_diff + " " + date_diff.toString() + " day"

                }
            }
        }
        // A negative day difference borrows a 30-day month. date_diff -5 gives 30 - 5 + 1 = 26
        // days, and date_diff -1 takes the singular branch and gives 30 day.
        if (date_diff < 0) {
            if (date_diff < -1) {
                if (age_diff == "" && age_diff.isEmpty()) {
                    age_diff = (30 + date_diff + 1).toString() + " days"

                } else {
                    age_diff = age_diff + " " + (30 + date_diff + 1).toString() + " days"

                }
            } else {
                if (age_diff == "" && age_diff.isEmpty()) {
                    age_diff = (30 + date_diff + 1).toString() + " day"

                } else {
                    age_diff = age_diff + " " + (30 + date_diff + 1).toString() + " day"

                }
            }
        }
        // show the calculated age
        if (age_diff == "0") {
            // Every other result, including an empty age_diff when all three differences are 0, is
            // written to petAge through the else branch.
            binding!!.petAge.setText("")
        } else {
            binding!!.petAge.setText(age_diff)
        }
    }

    /**
     * Opens CameraActivity with a DocumentObject whose purpose is uploadprofile. The file this
     * screen uses arrives later through the imageCropped notification.
     */
    private fun openCameraScreen() {
        val document = DocumentObject()
        document.purpose = DocumentObject.uploadprofile
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("document", document)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.selectedBreedName)
    }

    /**
     * Handles both observed ids. args[0] must be a File for imageCropped and a String for
     * selectedBreedName, or the cast throws.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        when (id) {
            NotificationCenter.imageCropped -> {
                val file = args[0] as File
                if (file != null) {

                    // Keeps the path and name for validation, registration and upload, then shows
                    // the photo in the add button with a mask image over it.
                    imagepath = file.absolutePath
                    imageName = file.name
                    GlideUtils.loadImage(imagepath, binding!!.addPetButton, R.drawable.add_image_placeholder)
                    binding!!.imageView.setImageResource(R.drawable.petpic_small_mask)
                }
            }
            NotificationCenter.selectedBreedName -> {
                val breedName = args[0] as String
                // An empty breed name is ignored, so edPetBread keeps its current text.
                if (!TextUtils.isEmpty(breedName)) {
                    binding!!.edPetBread.isFocusable = true
                    binding!!.edPetBread.setText(breedName)
                }
            }
        }
    }

    // prepare data for new pet registration
    fun getDataForPetRegistration() {
        // Called only from the toolbar Save button. It reads every field, validates them, maps the
        // gender spinner and sends the request. Nothing is sent when validation fails.
        val petUsername = binding!!.edPetUsernamne.text.toString()
        val petDisplayname = binding!!.edPetDisplayName.text.toString()
        val petBreed = binding!!.edPetBread.text.toString()
        val petColor = binding!!.edPetColor.text.toString()
        val petGender = binding!!.gender.selectedItemPosition
        val petWeight = binding!!.petWeight.selectedItemPosition
        val petAge = binding!!.edPetAge.text.toString()
        // validateData treats position -1 as a missing category.
        var petCategory = binding!!.chipView.adapter.selectedPosition
        if (validateData(petUsername, petDisplayname, petCategory, petAge, petBreed, petColor, petGender, petWeight)) {
            // Gender spinner position 1 becomes M and every other position becomes F. Position 0
            // is rejected earlier, but only for a new profile.
            var gender = "M"
            if (binding!!.gender.selectedItemPosition == 1) {
                gender = "M"
            } else {
                gender = "F"
            }

            // Weight is sent both as the selected spinner label and as its position, together with
            // the stored user id and session id.
            val job = JsonRequestMaker.createNewPetRegisterRequest(isAlreadyHaveUserName,
                    petUsername, petDisplayname, cat_Id, petAge, petBreed, petColor,
                    gender, imageName, preferenceStore.id, preferenceStore.sessionId, binding!!.petWeight.selectedItem.toString(), binding!!.petWeight.selectedItemPosition)
            registerNewPet(job)
        }
    }


    /**
     * Returns false at the first failing check after showing that check's toast. Linking an
     * existing username checks only the username. A new profile needs a photo first, then
     * username, display name, category, breed, age, colour, gender and weight, in that order.
     */
    fun validateData(petUsername: String, petDisplayname: String, petCategory: Int, petAge: String, petBreed:
    String, petColor: String, petGender: Int, petWeight: Int): Boolean {
        if (isAlreadyHaveUserName) {
            if (TextUtils.isEmpty(petUsername)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_pet_username))
                return false
            } else if (!petUsername.matches("^[a-zA-Z0-9_-]{4,15}$".toRegex())) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.petname_should_be_greater))
                AndroidUtilities.requestFocus(activity, binding!!.edPetUsernamne)
                return false
            }
        }else {
            if (TextUtils.isEmpty(imagepath)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.pet_image_error))
                return false
            }
            if (TextUtils.isEmpty(petUsername)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_pet_username))
                return false
            } else if (!petUsername.matches("^[a-zA-Z0-9_-]{4,15}$".toRegex())) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.pet_name_contain))
                AndroidUtilities.requestFocus(activity, binding!!.edPetUsernamne)
                return false
            } else if (TextUtils.isEmpty(petDisplayname)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_display_name))
                return false
            } else if (petCategory == -1) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.select_pet_category))
                return false
            } else if (TextUtils.isEmpty(petBreed)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_pet_breed))
                return false
            } else if (TextUtils.isEmpty(petAge)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.select_pet_age))
                return false
            } else if (TextUtils.isEmpty(petColor)) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_pet_color))
                return false
            } else if (petGender == 0) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_pet_gender))
                return false
            } else if (petWeight == 0) {
                AndroidUtilities.showToast(activity.resources.getString(R.string.enter_pet_weight))
                return false
            }

        }
        return true
    }

    // registered new pets
    private fun registerNewPet(job: JSONObject) {

        // Posts the registration with a progress dialog, which the runCommon override closes. On
        // code 200, the optional message is shown and id and enc_id are kept for the upload. Code
        // 417 means the username was not found when linking, or already exists otherwise.
        AndroidUtilities.startProgressDialog(activity)
        val util = RequestUtil()
        util.reset()
        val vars = util.builder()
        vars.setMethod(Request.Method.POST)
        vars.setUrl(AndroidUtilities.URL)
        vars.setDataString(job.toString())

        util.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            public override fun onRequestSuccess(response: String?) {

                super.onRequestSuccess(response)

                try {
                    // The reply is read twice: first as LoginresponseInfo for the code, then as a
                    // Gson tree for the optional message, id and enc_id fields.
                    val loginresponseInfo = util.deserialize<LoginresponseInfo>(response, LoginresponseInfo::class.java, "response")

                    if (loginresponseInfo.code == 200) {
                        val gson = GsonBuilder().create()
                        val element = gson.fromJson(response, JsonObject::class.java)
                        val response_jsonObject = element.get("response")
                        val jobject = response_jsonObject.asJsonObject

                        if (jobject.has("message")) {
                            val message = jobject.get("message")
                            AndroidUtilities.showToast(message.asString)
                        }

                        if (jobject.has("id")) {
                            val idElement = jobject.get("id")
                            petId = idElement.toString()
                        }
                        if (jobject.has("enc_id")) {
                            val encIdElement = jobject.get("enc_id")
                            enc_id = encIdElement.asString
                        }
                        // During sign-up, the photo upload is queued and an add another pet dialog
                        // shows at once. Yes only dismisses the dialog and keeps this screen; No
                        // moves to the account type screen.
                        if (isFromSignUp) {
                            if (!imagepath.isNullOrEmpty() && !imagepath.isNullOrBlank()) {
                                // uploading pet profile picture
                                uploadImage.postRunnable(ImageuploadRunnable)
                            }
                            val builder = AlertDialog.Builder(activity)
                            builder.setTitle(activity.resources.getString(R.string.add_another_pet))
                            builder.setPositiveButton(activity.resources.getString(R.string.yes)) { dialog, _ -> dialog.dismiss() }

                            builder.setNegativeButton(activity.resources.getText(R.string.no)) { dialog, _ ->
                                dialog.dismiss()
                                // fragmentManager is null once the fragment is detached, so a
                                // detached fragment does not replace the screen.
                                if (fragmentManager != null) {
                                    activity.replaceFragment(ServiceAccountTypeFragment.newInstance(true))
                                }
                            }
                            builder.show()
                        } else {
                            // Outside sign-up with a photo, a new progress dialog covers the
                            // upload and saveAwsUrltoServer closes the screen. Without a photo,
                            // the list is refreshed and the screen closes now.
                            if (!imagepath.isNullOrEmpty() && !imagepath.isNullOrBlank()) {
                                // uploading pet profile picture
                                AndroidUtilities.startProgressDialog(activity)
                                uploadImage.postRunnable(ImageuploadRunnable)
                            } else {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData)
                                onBackPressed()
                            }

                        }

                    } else if (loginresponseInfo.code == 417) {
                        if (isAlreadyHaveUserName) {
                            AndroidUtilities.showToast(activity.resources.getString(R.string.pet_username_not_exists))
                        } else {
                            AndroidUtilities.showToast(activity.resources.getString(R.string.already_exist))
                        }
                    } else {
                        // Any other code shows a toast only when linking an existing username. A
                        // new profile gets no message.
                        if (isAlreadyHaveUserName) {
                            AndroidUtilities.showToast(activity.resources.getString(R.string.pet_username_not_exists))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onRequestFailed(error: VolleyError?) {
                super.onRequestFailed(error)
                AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))

            }

            public override fun connectionFailed() {
                super.connectionFailed()
                AndroidUtilities.showToast(activity.resources.getString(R.string.internet_error))
            }

            // Closes the progress dialog opened at the start of registerNewPet.
            override fun runCommon() {
                super.runCommon()
                AndroidUtilities.stopProgressDialog(activity)
            }
        })
        util.sendRequest()
    }

    // getting search data by using searchmethod
    fun loadSearchData(searchText: String) {
        // Sends one search request per call. A 200 reply replaces the adapter's data with the
        // result array. Other codes and parse errors leave the list unchanged.
        try {
            val job = JsonRequestMaker.searchPet(searchText)

            val mRequestUtil = RequestUtil()
            val vars = mRequestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl(AndroidUtilities.URL)
            vars.setDataString(job.toString())

            mRequestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {

                    try {
                        val jsonObject = JSONObject(response)
                        val responceJson = jsonObject.getJSONObject("response")
                        if (responceJson.has("code") && responceJson.getInt("code") == 200) {
                            val myPetsData = mRequestUtil.deserialize<Array<PetUsernameData>>(responceJson
                                    .toString(), Array<PetUsernameData>::class.java, "result")
                            if (myPetsData != null) {
                                val petParsedDataList:ArrayList<PetUsernameData> =ArrayList(myPetsData.toList())
                                // adapter!! relies on the switch handler having created the
                                // adapter. That handler is also the only place that attaches the
                                // watcher calling this method.
                                adapter!!.setData(petParsedDataList)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                public override fun onParseSuccess(deserializeObject: Any) {
                    super.onParseSuccess(deserializeObject)
                }
            })
            mRequestUtil.sendRequest()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Locks the drawer and turns the host's toolbar into a Save screen. toolbar, backBtn,
     * botNavigation, updateButton and the title views are inherited members.
     */
    fun setToolbar() {
        lockDrawer(true)
        if (toolbar != null) {
            toolbar.visibility = View.VISIBLE
            hideToolbarChildren()
            // During sign-up the back button is hidden, and outside sign-up it is shown.
            // botNavigation is hidden again further down in both cases.
            if (isFromSignUp) {
                backBtn.visibility = View.GONE
                if (botNavigation != null)
                    botNavigation.visibility = View.GONE
            } else {
                backBtn.visibility = View.VISIBLE
                botNavigation.visibility = View.VISIBLE
            }
            updateButton.visibility = View.VISIBLE
            updateButton.text = activity.resources.getText(R.string.save)
            // The Save button is the only trigger for getDataForPetRegistration.
            updateButton.setOnClickListener {
                getDataForPetRegistration()
            }

            botNavigation.visibility = View.GONE
            toolbarTitleLayout.visibility = View.VISIBLE
            toolbarTitle.visibility = View.VISIBLE
            toolbarTitle.text = activity.resources.getString(R.string.new_pet_register)
        }

        // The cast throws if the host activity has no FloatingActionButton with this id.
        val fab = activity.findViewById(R.id.fab) as FloatingActionButton
        fab.visibility = View.GONE
    }


    /**
     * Uploads the cropped photo to S3 under a key made from enc_id and a fresh uppercase UUID, so
     * every upload gets a new name. The outcome is handled in the progress listener. A missing
     * file or an empty path does nothing.
     */
    @JvmField
    val ImageuploadRunnable = Runnable {
        try {
            if (!TextUtils.isEmpty(imagepath)) {

                val fileName = imagepath
                val uuid = UUID.randomUUID().toString()
                val fileId = uuid.toUpperCase()
                // The key has the shape userpetprofile/enc_id/media-photo-UUID, so registerNewPet
                // must set enc_id before this runnable is posted.
                val bucketUrl = "userpetprofile/" + enc_id + "/" + "media-photo-" + fileId

                val file = File(fileName)
                if (file.exists()) {

                    val por = PutObjectRequest("YOUR_S3_BUCKET", bucketUrl, file)
                    por.generalProgressListener = object : ProgressListener {
                        override fun progressChanged(progressEvent: ProgressEvent) {
                            try {
                                when (progressEvent.eventCode) {
                                    // On completion, the public URL is the fixed prefix plus the
                                    // key. It is saved to the server together with petId.
                                    ProgressEvent.COMPLETED_EVENT_CODE -> {
                                        awsUrl = "https://uploads.example/" + bucketUrl
                                        saveAwsUrltoServer(awsUrl)
                                        Log.d("awsURL==", awsUrl)
                                    }
                                    // On failure, the URL is cleared and the dialog and toast are
                                    // sent to the UI thread, because the listener is not called on
                                    // it.
                                    ProgressEvent.FAILED_EVENT_CODE -> {
                                        awsUrl = ""
                                        Log.d("awsURL==", awsUrl)
                                        AndroidUtilities.runOnUIThread {
                                            AndroidUtilities.stopProgressDialog(activity)
                                            AndroidUtilities.showToast("Unable to upload image on server")
                                        }

                                    }
                                    // other progress events are ignored
                                    else -> { }
                                }

                            } catch (e2: AmazonServiceException) {
                                Log.d("error", e2.toString())
                            }
                        }
                    }

                    // putObject on the AWS SDK client is a blocking call. An exception it throws
                    // is caught below, which closes the progress dialog on the UI thread.
                    val s3Client = AmazonUtil.getS3Client(activity)
                    s3Client.putObject(por)

                }
            }

        } catch (e: Exception) {
            AndroidUtilities.runOnUIThread { AndroidUtilities.stopProgressDialog(activity) }

            e.printStackTrace()
        }
    }

    /**
     * Saves the uploaded photo URL for petId, using the updateawsfileurl action with the
     * petprofile type. Every outcome closes the progress dialog. Only code 200 replaces the stored
     * pet list and asks listeners to refresh.
     */
    fun saveAwsUrltoServer(awsUrl: String?) {
        try {
            val mRequestUtil = RequestUtil()
            mRequestUtil.reset()
            val vars = mRequestUtil.builder()
            vars.setMethod(Request.Method.POST)
            vars.setUrl(AndroidUtilities.URL)
            vars.setDataString(JsonRequestMaker.saveawsUrltoServer("updateawsfileurl", awsUrl, petId, "petprofile", "").toString())


            mRequestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {

                    try {
                        AndroidUtilities.stopProgressDialog(activity)

                        val gson = GsonBuilder().create()
                        val element = gson.fromJson(response, JsonObject::class.java)
                        val response_jsonObject = element.get("response")
                        val jobject = response_jsonObject.asJsonObject

                        if (jobject.has("code")) {
                            val res_code = jobject.get("code")

                            // On 200 the returned "mypets" array is stored as JSON in preferences,
                            // then the list is refreshed and, outside sign-up, this screen closes. Any other code
                            // only closes the dialog and stays here.
                            if (res_code.asInt == 200) {

                                // deserialize reads the mypets field of the response object. A
                                // null result leaves the stored pet list as it was, though
                                // refreshData is still posted.
                                val myPetsData = mRequestUtil.deserialize<Array<PetsData>>(jobject
                                        .toString(), Array<PetsData>::class.java, "mypets")
                                if (myPetsData != null) {
                                    val mypetsJson = gson.toJson(myPetsData)
                                    preferenceStore.setMyPets(mypetsJson)
                                }
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData)
                                if (!isFromSignUp) {
                                    onBackPressed()
                                }
                            } else {
                                runCommon()
                            }
                        }

                    } catch (e: Exception) {
                        runCommon()
                        e.printStackTrace()
                    }

                }

                // Called directly for non-200 replies, parse errors, failed requests and lost
                // connections, so the dialog closes on every path.
                public override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }

                // On this path the dialog is stopped twice, once directly and once through
                // runCommon.
                override fun onRequestFailed(error: VolleyError) {
                    AndroidUtilities.stopProgressDialog(activity)
                    super.onRequestFailed(error)
                    runCommon()
                }

                public override fun connectionFailed() {
                    AndroidUtilities.stopProgressDialog(activity)
                    super.connectionFailed()
                    runCommon()
                }
            })
            mRequestUtil.sendRequest()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
