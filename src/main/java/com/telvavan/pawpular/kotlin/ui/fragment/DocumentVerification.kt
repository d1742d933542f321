/*
 * Collects up to three identity documents from the user, uploads each file to S3 one at a time,
 * and then posts the list of uploaded entries to the app's service. The first slot is filled only
 * through the camera screen, which reports back through the imageCropped notification. The second
 * and third slots can also take a PDF chosen in a content picker, which comes back through
 * onActivityResult. The isSetOnDocImage flags record which slot a pending result belongs to. On
 * send, sendToUpload builds origImageList, and uploadRunnable on uploadQueue uploads the entries
 * in order, collecting finished ones in awsList for uploadDocument. The progress dialog follows
 * the start, succeed and failed notifications that this fragment both posts and observes.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.model.PutObjectRequest
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentDocumentVerificationBinding
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.CameraActivity
import com.telvavan.pawpular.ui.MainActivity
import com.telvavan.pawpular.ui.widget.TypefaceTextView
import com.telvavan.pawpular.ui.widget.popupview.PickerWindow
import com.telvavan.pawpular.util.AmazonUtil
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.DispatchQueue
import com.telvavan.pawpular.util.DocumentObject
import com.telvavan.pawpular.util.FileUtils
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.File
import java.util.UUID

/**
 * Acts as a NotificationCenter delegate so that the camera screen and the upload chain can report
 * back to it. It stays registered from onCreate to onDestroy, which is longer than its view lives.
 */
class DocumentVerification : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    lateinit var binding: FragmentDocumentVerificationBinding
    /**
     * Set only from the result of permission request code 2. When false, the "Select PDF file"
     * action asks for permission again instead of opening the picker.
     */
    private var canSelectPDF = false
    /**
     * After a thumbnail tap, at most one of these flags is true. The cropped-image and PDF results
     * read them to pick a slot. Only the imageCropped handler clears them; onActivityResult leaves
     * them set.
     */
    var isSetOnDocImage1: Boolean = false
    var isSetOnDocImage2: Boolean = false
    var isSetOnDocImage3: Boolean = false
    var isToUploadPdf: Boolean = false

    /**
     * An empty string means the slot has no document yet. Slots 1, 2 and 3 map to
     * feedPostNetworkImageView, feedPostNetworkImageView1 and feedPostNetworkImageView2.
     */
    var imagePath1: String = ""
    var imagePath2: String = ""
    var imagePath3: String = ""

    /**
     * Position in origImageList of the entry being uploaded. Both uploadRunnable and its progress
     * listener advance it.
     */
    var index = 0
    /**
     * awsList holds only the entries whose upload completed, each with awsUrl filled in.
     * origImageList holds every entry from the last send, in slot order.
     */
    var awsList = ArrayList<UploadData>()
    var origImageList = ArrayList<UploadData>()

    /**
     * Every run of uploadRunnable, including each chained one, is posted to this queue.
     */
    val uploadQueue: DispatchQueue = DispatchQueue("uploadProvider")

    /**
     * One document to send. docType is the label text chosen in the picker and docPath is the
     * local file. awsUrl stays an empty string until the upload completes. pdfType is "1" for a
     * path ending in .pdf and "0" otherwise, and the first slot leaves it empty.
     */
    class UploadData {
        var docType: String? = null
        var docPath: String? = null
        var awsUrl: String? = null
        var pdfType: String? = null

        constructor(docType: String?, docPath: String?, awsUrl: String?, pdfType: String?) {
            this.docType = docType
            this.docPath = docPath
            this.awsUrl = awsUrl
            this.pdfType = pdfType
        }
    }

    companion object {
        /**
         * Request code for the PDF picker; onActivityResult acts only on results that carry it.
         * The private setter keeps it read-only outside this class.
         */
        var REQUEST_CODE_DOC = 1001
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four observers are removed as a set in onDestroy; leaving one registered would keep
        // this fragment held by the center.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceStart)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceSucceed)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceFailed)
        NotificationCenter.getInstance().addObserver(this,NotificationCenter.imageCropped)
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceStart)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceSucceed)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceFailed)
        NotificationCenter.getInstance().removeObserver(this,NotificationCenter.imageCropped)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = FragmentDocumentVerificationBinding.bind(inflater.inflate(R.layout.fragment_document_verification, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asked each time the view is created. The answer arrives in onRequestPermissionsResult
        // under the same code 2 and sets canSelectPDF.
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)

        binding.flUpdateInfo1.visibility = View.GONE
        binding.flUpdateInfo2.visibility = View.GONE
        binding.flUpdateInfo3.visibility = View.GONE

        // Redraws the thumbnails from the paths kept in fields, so selections made before the view
        // was recreated appear again.
        setImageData()
        setListeners()
    }

    private fun setListeners() {
        // The first label opens the type picker in address-proof mode and the second does not. The
        // chosen text is later checked in sendToUpload.
        binding.itemName1.setOnClickListener {
            openDocPickerView(binding.itemName1, true)
        }
        binding.itemName2.setOnClickListener {
            openDocPickerView(binding.itemName2, false)
        }
        // The flags are set before leaving the screen so the returning image lands in the right
        // slot. Slot 1 goes straight to the camera, while slots 2 and 3 offer a choice of image or
        // PDF.
        binding.feedPostNetworkImageView.setOnClickListener {
            isSetOnDocImage1 = true
            isSetOnDocImage2 = false
            isSetOnDocImage3 = false
            openCameraScreen()
        }
        binding.feedPostNetworkImageView1.setOnClickListener {
            isSetOnDocImage1 = false
            isSetOnDocImage2 = true
            isSetOnDocImage3 = false
            openDialogToUploadPdfOrImage()
        }
        binding.feedPostNetworkImageView2.setOnClickListener {
            isSetOnDocImage1 = false
            isSetOnDocImage2 = false
            isSetOnDocImage3 = true
            openDialogToUploadPdfOrImage()
        }
        binding.tvSend.setOnClickListener {
            sendToUpload()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission's result is checked. getOrNull(0) returns null for an empty
        // grant array, which matches neither branch and leaves canSelectPDF unchanged.
        if (requestCode == 2 && grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
            canSelectPDF = true
        } else if (requestCode == 2 && grantResults.getOrNull(0) == PackageManager.PERMISSION_DENIED) {
            canSelectPDF = false
        }
    }

    /**
     * Reuses a shared bottom-sheet layout. It hides the share, more and conversation rows and
     * relabels two rows as "Select Image" and "Select PDF file". Any exception while building the
     * dialog is printed, and no dialog is shown.
     */
    private fun openDialogToUploadPdfOrImage() {
        try {
            val inflater = LayoutInflater.from(activity)
            val v = inflater.inflate(R.layout.bottom_dialog_layout, null)
            val alertDialogBuilder = AlertDialog.Builder(activity)
            alertDialogBuilder.setView(v)
            alertDialogBuilder.setCancelable(true)
            val holdDeletePost: FrameLayout = v.findViewById(R.id.flDeletePost)
            val holdDelete: TypefaceTextView = v.findViewById(R.id.tvDeletePost)
            val holdReportPost: FrameLayout = v.findViewById(R.id.flEditPost)
            val holdReport: TypefaceTextView = v.findViewById(R.id.tvEditPost)

            val share_on_facebook: View = v.findViewById(R.id.flShareOnFacebook)
            share_on_facebook.visibility = View.GONE

            val share_on_twitter: View = v.findViewById(R.id.flShareOnTwitter)
            share_on_twitter.visibility = View.GONE

            val share_through_email: View = v.findViewById(R.id.flEmailPost)
            share_through_email.visibility = View.GONE

            val share_though_message: View = v.findViewById(R.id.flMessagePost)
            share_though_message.visibility = View.GONE

            val more: View = v.findViewById(R.id.flMore)
            more.visibility = View.GONE

            val cancel: FrameLayout = v.findViewById(R.id.flClose)
            val cancelHoldOn: TypefaceTextView = v.findViewById(R.id.tvClose)
            cancelHoldOn.text = "Cancel"

            val flNewConversation: View = v.findViewById(R.id.flNewConversation)
            flNewConversation.visibility = View.GONE

            holdDeletePost.visibility = View.VISIBLE
            holdDelete.text = "Select Image"
            holdDelete.setTextColor(Color.parseColor("#447fc3"))

            holdReportPost.visibility = View.VISIBLE
            holdReport.text = "Select PDF file"
            holdReport.setTextColor(Color.parseColor("#447fc3"))

            val alertDialog = alertDialogBuilder.create()
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // The window exists once create() has run. Its attributes are read here, edited, and
            // assigned back below.
            val wlmp = alertDialog.window!!.attributes

            alertDialog.setCanceledOnTouchOutside(true)


            wlmp.gravity = Gravity.BOTTOM
            // ANDing with the inverted bit clears only FLAG_DIM_BEHIND and keeps every other flag.
            // For example, if flags held DIM_BEHIND plus one other bit, only the other bit
            // remains.
            wlmp.flags = wlmp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            alertDialog.window!!.attributes = wlmp

            wlmp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            wlmp.x = 0 //x position
            wlmp.y = 0 //y position

            alertDialog.show()

            holdDeletePost.setOnClickListener {
                alertDialog.dismiss()
                isToUploadPdf = false
                openCameraScreen()
            }
            holdReportPost.setOnClickListener {
                alertDialog.dismiss()
                isToUploadPdf = false
                // Without permission this only asks for it again, so the user has to tap the
                // action a second time after granting.
                if (canSelectPDF) {
                    browseFile()
                } else {
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
                }
            }
            cancel.setOnClickListener {
                alertDialog.dismiss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; a result with null data is skipped. Only files whose
        // lowercased path ends in ".pdf" are stored. For example, "Scan.PDF" is stored, while a
        // ".jpg" file is ignored.
        if (requestCode == REQUEST_CODE_DOC && data != null) {
            val selectedDocumentUri = data.data

            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

            if (null != selectedDocumentUri) {
                // FileUtils.getFile resolves the returned content URI to a local File. A null
                // result leaves every slot untouched.
                val file = FileUtils.getFile(activity,selectedDocumentUri)
                if (null != file) {
                    val filePath: String = file.absolutePath
                    val docType: String = filePath.toLowerCase()
                    if (docType.endsWith(".pdf")) {
                        // Slot 2 takes priority over slot 3. The thumbnail gets pdf_icon rather
                        // than the file itself.
                        if (isSetOnDocImage2) {
                        imagePath2 = filePath
                        GlideUtils.loadSquareImage("", binding.feedPostNetworkImageView1, R.drawable.pdf_icon)
                        } else if (isSetOnDocImage3) {
                        imagePath3 = filePath
                            if (!TextUtils.isEmpty(imagePath3)) {
                                GlideUtils.loadSquareImage("", binding.feedPostNetworkImageView2, R.drawable.pdf_icon)
                            }
                        }
                    }
                }
            }
        }
    }

    fun browseFile() {
        // Opens a content picker filtered to the application/pdf MIME type. The choice returns to
        // onActivityResult under REQUEST_CODE_DOC.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("application/pdf")
        startActivityForResult(intent, REQUEST_CODE_DOC)
    }

    /**
     * Slots 1 and 2 are required, and each needs a type whose label differs from the default
     * document_type string. Otherwise a toast is shown and nothing starts. Slot 3 is optional, and
     * if it has no type it gets a toast but the upload still goes ahead without it. For example,
     * an image in slot 1, "a.pdf" in slot 2 and nothing in slot 3 give two entries with pdfType ""
     * and "1".
     */
    private fun sendToUpload() {
        // A fresh list on every send, so entries from an earlier attempt are never resent.
        origImageList = ArrayList()

        if (!TextUtils.isEmpty(imagePath1)) {
            val docType = binding.itemName.text.toString()
            if (docType == activity.resources.getString(R.string.document_type)) {
                AndroidUtilities.showToast("Please select Doc Type")
                return
            }
            val upload = UploadData(
                    docType, imagePath1, "", ""
            )
            origImageList.add(upload)
        } else {
            AndroidUtilities.showToast("First 2 Documents Are Mandatory")
            return
        }

        if (!TextUtils.isEmpty(imagePath2)) {
            val docType = binding.itemName1.text.toString()
            if (docType == activity.resources.getString(R.string.document_type)) {
                AndroidUtilities.showToast("Please select Document Type")
                return
            }
            val filePath: String = imagePath2.toLowerCase()
            var pdfOrImage = "0"
            if (filePath.endsWith(".pdf")) {
                pdfOrImage = "1"
            }
            val upload = UploadData(
                    docType, imagePath2, "", pdfOrImage
            )
            origImageList.add(upload)
        } else {
            AndroidUtilities.showToast("First 2 Documents Are Mandatory")
            return
        }

        if (!TextUtils.isEmpty(imagePath3)) {
            val docType = binding.itemName2.text.toString()
            if (docType == activity.resources.getString(R.string.document_type)) {
                AndroidUtilities.showToast("Please select Document Type")
            } else {
                var pdfOrImage = "0"
                val filePath: String = imagePath3.toLowerCase()
                if (filePath.endsWith(".pdf")) {
                    pdfOrImage = "1"
                }
                val upload = UploadData(
                        docType, imagePath3, "", pdfOrImage
                )
                origImageList.add(upload)
            }
        }

        if (origImageList.isNotEmpty()) {
            // awsList and index are reset before the first run so a repeated send starts clean.
            // The start notification brings up the progress dialog through
            // didReceivedNotification.
            awsList = ArrayList()
            index = 0
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceStart)
            uploadQueue.postRunnable(uploadRunnable)
        } else {
            AndroidUtilities.showToast("Please Select Documents and Type to upload")
        }
    }

    private fun setImageData() {
        if (!TextUtils.isEmpty(imagePath1)) {
            GlideUtils.load(activity, imagePath1, binding.feedPostNetworkImageView)
        }
        if (!TextUtils.isEmpty(imagePath2)) {
            GlideUtils.load(activity,imagePath2, binding.feedPostNetworkImageView1)
        }
        if (!TextUtils.isEmpty(imagePath3)) {
                GlideUtils.load(activity,imagePath3, binding.feedPostNetworkImageView2)
        }
    }

    private fun openCameraScreen() {
        // No request code is used. The captured image comes back as a File in args[0] of the
        // imageCropped notification.
        val obj = DocumentObject()
        obj.purpose = DocumentObject.documentUpload

        val intent = Intent(activity, CameraActivity::class.java);
        intent.putExtra("document", obj);
        startActivity(intent);
    }

    private val uploadRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // Each pass uploads only the entry at index; the next entry is posted from the
                // progress listener, so uploads run one at a time in list order. index is reset
                // by each send, so a second send starts again from the first entry.
                if (index < origImageList.size) {
                    val obj = origImageList[index]

                    // An uppercased random UUID with a fixed prefix gives each upload its own
                    // object key. The same key is later used to build awsUrl.
                    val rand = UUID.randomUUID()
                    val rand_str = rand.toString()
                    val rand_str_upper = rand_str.toUpperCase()
                    val key = "media-photo-$rand_str_upper"
                    val file = File(obj.docPath)
                    // A path whose file no longer exists is skipped and the next entry is
                    // processed.
                    if (file.exists()) {
                        val putObjectRequest = PutObjectRequest("media-uploads", key, file)
                        // Subscribe to the event and provide event handler.
                        putObjectRequest.setGeneralProgressListener(object : ProgressListener {
                            // This method is called periodically as your files upload.
                            override fun progressChanged(progressEvent: ProgressEvent) {
                                // Event codes other than completed and failed are ignored. Both
                                // outcomes advance index and continue the chain, but only a
                                // completed one adds to awsList. For example, with three entries
                                // where the second fails, awsList ends with entries 1 and 3, and
                                // uploadDocument runs after the third.
                                when (progressEvent.eventCode) {
                                    ProgressEvent.COMPLETED_EVENT_CODE -> {
                                        index++
                                        obj.awsUrl = "https://media-uploads.example/$key"
                                        awsList.add(obj)
                                        if (index < origImageList.size) {
                                            uploadQueue.postRunnable(uploadRunnable)
                                        } else {
                                            uploadDocument()
                                        }
                                    }
                                    ProgressEvent.FAILED_EVENT_CODE -> {
                                        index++
                                        if (index < origImageList.size) {
                                            uploadQueue.postRunnable(uploadRunnable)
                                        } else {
                                            uploadDocument()
                                        }
                                    }
                                }
                            }
                        })
                        // The client is built from the activity context on every pass.
                        val s3Client = AmazonUtil.getS3Client(activity)
                        // putObject blocks on the upload queue thread, so progress events arrive
                        // while this runnable is still running. A thrown client exception is
                        // caught below, after the failed event has moved the chain on.
                        s3Client.putObject(putObjectRequest)
                    } else {
                        // Posting again with index past the end reaches the else branch below, so
                        // a missing last file still ends in uploadDocument.
                        index++
                        uploadQueue.postRunnable(uploadRunnable)
                    }
                } else {
                    uploadDocument()
                }
            } catch (ex: Exception) {
                // Only printed; no failed notification is posted from here.
                ex.printStackTrace()
            }
        }
    }

    /**
     * Builds a PickerWindow and writes the chosen document type into the given label.
     * onDatePickCompleted writes it only when the text is non-empty. setDocType writes whatever it
     * receives. sendToUpload later compares this label text with the default string.
     */
    private fun openDocPickerView(itemName: TextView, isAddressProof: Boolean) {
        try {
            val pv: PickerWindow = PickerWindow.Builder(activity, object : PickerWindow.OnDatePickedListener {


                override fun onDatePickCompleted(year: Int, month: Int, day: Int, docType: String) {
                    if (!TextUtils.isEmpty(docType)) {
                        itemName.text = docType
                    }
                }

                override fun categoryId(id: Int) {
                }
            })
                    .textConfirm("Done") //text of confirm button
                    .textCancel("Cancel") //text of cancel button
                    .btnTextSize(16) // button text size
                    .viewTextSize(25) // pick view text size
                    .colorCancel(Color.parseColor("#058f05")) //color of cancel button
                    .colorConfirm(Color.parseColor("#058f05"))//color of confirm button
                    .isAddress(isAddressProof)
                    .build()

            pv.showPopWin(activity);
            pv.setNextVisibilityGone(false)
            pv.setSelectedDocTypeListener(object : PickerWindow.SelectedDocTypeListener {
                override fun setDocType(docType: String?) {
                    itemName.text = docType
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Toolbar setup with title and other button.
     */
    private fun setToolBar() {
        try {
            // hideToolbarChildren runs first, so only the title and the back button end up
            // visible. The cast to MainActivity throws when the fragment has another host, and
            // that exception is caught and printed.
            lockDrawer(true)
            if (toolbar != null) {
                toolbar?.visibility = View.VISIBLE
                hideToolbarChildren()
                toolbarTitleLayout.visibility = View.VISIBLE
                backBtn.visibility = View.VISIBLE
                toolbarTitle.visibility = View.VISIBLE
                toolbarTitle.setText(R.string.document_verification)

            }
            (activity as MainActivity).fab.visibility = View.GONE
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Called from the upload chain once every entry has been tried. If awsList is empty, because
     * every upload failed or no file existed, or if JSON building returns null, the failed
     * notification is posted and nothing is sent.
     */
    fun uploadDocument() {
        if (!awsList.isEmpty()) {
            val s = JsonRequestMaker.createUploadDocjSON(awsList)
            if (s == null) {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                return
            }
            uploadOnServer(s)

        } else {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
        }
    }

    /**
     * POSTs the JSON string to Service_URL. The reply is expected in the form
     * {"response":{"code":..., "message":...}}. Code 200 posts succeed and opens ThankYouFragment.
     * Any other code posts failed and shows the message as a toast. A missing code, a parse
     * exception or a network error each post failed.
     */
    private fun uploadOnServer(json: String) {
        try {
            val request = RequestUtil()
            request.reset()

            val build = request.builder()

            build.setMethod(Request.Method.POST)
            build.setUrl(AndroidUtilities.Service_URL)
            build.setDataString(json)
            request.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val responseObj = GsonBuilder().create().fromJson(response, JsonObject::class.java)
                        val responseObject = responseObj.get("response").asJsonObject
                        if (responseObject.has("code")) {
                            val codeObj = responseObject.get("code")
                            val code = codeObj.asInt
                            if (code == 200) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceSucceed)
                                // This fragment's own arguments are replaced with the bundle,
                                // which is then handed to ThankYouFragment with isFromEdit set to
                                // true.
                                arguments = Bundle().apply {
                                    putBoolean("isFromEdit", true)
                                }
                                val fragment = ThankYouFragment()
                                fragment.arguments = arguments
                                activity.replaceFragment(fragment)
                            } else {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                                val messageObj = responseObject.get("message")
                                val message = messageObj.asString
                                AndroidUtilities.showToast(message)
                            }
                        } else {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                        }
                    } catch (ex: java.lang.Exception) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                    }
                }


                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                }
            })
            request.sendRequest()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * For imageCropped, args[0] must be a File; a failed cast is caught and printed. The succeed
     * branch and the final else both close the progress dialog. The else covers
     * uploadServiceFailed and any other id.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        try {
            if (id == NotificationCenter.imageCropped) {
                val file = args[0] as File
                if (file != null) {
                    if (isSetOnDocImage1) {
                        imagePath1 = file.path
                        if (!TextUtils.isEmpty(imagePath1)) {
                            GlideUtils.load(activity, imagePath1, binding.feedPostNetworkImageView)
                        }
                    } else if (isSetOnDocImage2) {
                        imagePath2 = file.path
                        if (!TextUtils.isEmpty(imagePath2)) {
                            GlideUtils.load(activity, imagePath2, binding.feedPostNetworkImageView1)
                        }
                    } else if (isSetOnDocImage3) {
                        imagePath3 = file.path
                        if (!TextUtils.isEmpty(imagePath3)) {
                            GlideUtils.load(activity, imagePath3, binding.feedPostNetworkImageView2)
                        }
                    }

                }
                // Cleared after every cropped image, so a later image is ignored until a thumbnail
                // is tapped again.
                isSetOnDocImage1 = false
                isSetOnDocImage2 = false
                isSetOnDocImage3 = false
            } else if (id == NotificationCenter.uploadServiceStart) {
                AndroidUtilities.startProgressDialog(activity)
            } else if (id == NotificationCenter.uploadServiceSucceed) {
                AndroidUtilities.stopProgressDialog(activity)
            } else {
                AndroidUtilities.stopProgressDialog(activity)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
