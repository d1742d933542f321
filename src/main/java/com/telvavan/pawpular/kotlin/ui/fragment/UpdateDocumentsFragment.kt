/*
 * Shows a profile's service documents as rows, lets the user attach a camera image or a PDF to a
 * row and pick its document type, then uploads the new files to S3 one at a time and posts their
 * URLs to the service. profileData comes from the fragment arguments or, failing that, from a
 * profile request. Its view_service_doc list is handed to the adapter, so each callback edits a
 * row in place and then calls notifyDataSetChanged. File results arrive later and are written to
 * the row stored in positionForImageUpdate. A send runs updateDoc, then uploadRunnable repeatedly
 * on uploadQueue, then uploadDocument and uploadOnServer, while the fragment's own upload
 * notifications open and close the progress dialog.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener
import com.amazonaws.services.s3.model.PutObjectRequest
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentDocumentUpdateBinding
import com.telvavan.pawpular.kotlin.ui.adapter.UpdateDocumentAdapter
import com.telvavan.pawpular.model.DocsData
import com.telvavan.pawpular.model.ProfileData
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
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.RequestUtil
import java.io.File
import java.util.UUID
import org.json.JSONObject

class UpdateDocumentsFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private var updateDocumentAdapter: UpdateDocumentAdapter? = null
    /**
     * Row the adapter last asked to attach a file to, and -1 until the first openCameraScreen
     * call. Both the cropped-image notification and onActivityResult write to this row, so a
     * result lands on the row tapped most recently.
     */
    private var positionForImageUpdate = -1
    private var profileData: ProfileData? = null
    /**
     * Only stored here; openDocPickerView receives the position as a parameter and does not read
     * this field.
     */
    private var positionForDocTypeUpdate = -1

    /**
     * Serial queue for uploadRunnable. Each step reposts the runnable itself, so the files go up
     * one after another and never in parallel.
     */
    val uploadQueue = DispatchQueue("uploadProvider")
    lateinit var binding: FragmentDocumentUpdateBinding
    /**
     * Set from the first grant result of request code 2. It decides whether "Select PDF file"
     * opens the file picker or asks for storage permission again.
     */
    private var canSelectPDF: Boolean = false
    /**
     * Assigned by the dialog choices: true for PDF, false for image.
     */
    var isToUploadPdf = false
    companion object {
        val REQUEST_CODE_DOC = 1001
    }
    /**
     * The four observers registered here are the same four removed in onDestroy, so this fragment
     * receives upload and crop events only while it exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            profileData = arguments!!.getParcelable("profileData")
        }
        if( this.profileData != null ) {
            setProfileDocData()
        }

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceStart);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceSucceed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.uploadServiceFailed);

        NotificationCenter.getInstance().addObserver(this, NotificationCenter.imageCropped)
    }

    /**
     * Marks every existing document isToSet, so updateDoc treats it as already stored and skips
     * it. A list of exactly two also gets a blank third row at index 2 with isToSet false and the
     * placeholder name "Document Type". For example, 2 documents become 3 rows, while 1 or 3
     * documents are left as they are.
     */
    private fun setProfileDocData() {
        for (docsData in profileData!!.view_service_doc) {
            docsData.isToSet = true
        }

        if (profileData!!.view_service_doc != null && profileData!!.view_service_doc.size == 2) {
            val addressProviderDocData = DocsData()
            addressProviderDocData.sp_doc_id = ""
            addressProviderDocData.user_id = ""
            addressProviderDocData.doc_url = ""
            addressProviderDocData.doc_name = "Document Type"
            addressProviderDocData.is_verifiy = "0"
            addressProviderDocData.created_on = ""
            addressProviderDocData.doc_path = ""
            addressProviderDocData.awsUrl = ""
            addressProviderDocData.isPdf = false
            addressProviderDocData.isToSet = false
            profileData!!.view_service_doc?.add(2,addressProviderDocData)
        }
    }

    /**
     * Unregisters the same four notification ids added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceStart)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceSucceed)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.uploadServiceFailed)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.imageCropped)
    }
    /**
     * Errors here are printed and swallowed. For example, if the activity is not a MainActivity,
     * the cast throws after the toolbar is already set up.
     */
    private fun setToolBar() {
        try {
            lockDrawer(true)
            if (toolbar != null) {
                toolbar.visibility = View.VISIBLE
                hideToolbarChildren()
                toolbarTitleLayout.visibility = View.VISIBLE
                backBtn.visibility = View.VISIBLE
                toolbarTitle.visibility = View.VISIBLE
                toolbarTitle.setText(R.string.document_verification)
            }
            (activity as MainActivity).fab.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = FragmentDocumentUpdateBinding.bind(inflater.inflate(R.layout.fragment_document_update, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for storage access with code 2 as soon as the view exists, so canSelectPDF is
        // usually decided before the user reaches the PDF option.
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            2
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter field outlives the view, so a recreated view reuses the same adapter and
        // rows.
        if (updateDocumentAdapter == null) {
            updateDocumentAdapter = UpdateDocumentAdapter(activity)
        }
        binding.recyclerView.adapter = updateDocumentAdapter

        // With profileData the rows show at once. Otherwise apiForGetProfile fills the adapter
        // when its response arrives.
        if (profileData != null) updateDocumentAdapter?.setData(profileData!!.view_service_doc!!)
        else apiForGetProfile()

        updateDocumentAdapter?.setListner(object : UpdateDocumentAdapter.Listener {
            override fun openCameraScreen(position: Int) {
                positionForImageUpdate = position
                // Row 0 goes straight to the camera. Any other row first offers a choice between
                // image and PDF.
                if(position == 0) {
                    openCamera()
                } else {
                    openDialogToUploadPdfOrImage()
                }
            }

            override fun openPicker(position: Int) {
                positionForDocTypeUpdate = position
                openDocPickerView(positionForDocTypeUpdate)
            }

            // Clears isToSet, isPdf and doc_type but keeps doc_path. A reset row that still has a
            // path therefore counts as new in updateDoc and is uploaded on the next send.
            override fun resetRow(position: Int) {
                if(profileData!= null && profileData!!.view_service_doc != null) {
                    profileData!!.view_service_doc[position]?.isToSet = false
                }
                if(profileData!= null && profileData!!.view_service_doc != null) {
                    profileData!!.view_service_doc[position]?.isPdf = false
                }
                if(profileData!= null && profileData!!.view_service_doc != null) {
                    profileData!!.view_service_doc[position]?.doc_type = ""
                }
                updateDocumentAdapter?.notifyDataSetChanged()
            }
        })

        // Sends the adapter's list, which is the same list object as profileData's
        // view_service_doc.
        binding.tvSend.setOnClickListener { updateDoc(updateDocumentAdapter?.list) }
    }

    /**
     * Reuses a generic bottom-sheet layout. It hides the share, email, message, more and
     * conversation entries, and relabels the delete entry as "Select Image" and the edit entry as
     * "Select PDF file".
     */
    private fun openDialogToUploadPdfOrImage() {
        try {
            val customView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null)
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setView(customView)
            dialogBuilder.setCancelable(true)

            val flDeletePost = customView.findViewById<FrameLayout>(R.id.flDeletePost)
            val tvDeletePost = customView.findViewById<TypefaceTextView>(R.id.tvDeletePost)

            val flEditPost = customView.findViewById<FrameLayout>(R.id.flEditPost)
            val tvEditPost = customView.findViewById<TypefaceTextView>(R.id.tvEditPost)

            customView.findViewById<View>(R.id.flShareOnFacebook).visibility = View.GONE
            customView.findViewById<View>(R.id.flShareOnTwitter).visibility = View.GONE
            customView.findViewById<View>(R.id.flEmailPost).visibility = View.GONE
            customView.findViewById<View>(R.id.flMessagePost).visibility = View.GONE
            customView.findViewById<View>(R.id.flMore).visibility = View.GONE

            val flClose = customView.findViewById<FrameLayout>(R.id.flClose)
            val tvClose = customView.findViewById<TypefaceTextView>(R.id.tvClose)
            tvClose.setText("Cancel")

            val flNewConversation = customView.findViewById<View>(R.id.flNewConversation)
            flNewConversation.setVisibility(View.GONE)

            flDeletePost.setVisibility(View.VISIBLE)
            tvDeletePost.text = "Select Image"
            tvDeletePost.setTextColor(Color.parseColor("#447fc3"))

            flEditPost.setVisibility(View.VISIBLE)
            tvEditPost.text = "Select PDF file"
            tvEditPost.setTextColor(Color.parseColor("#447fc3"))

            val alertDialog = dialogBuilder.create()
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val window = alertDialog.window
            val wlp = window!!.attributes

            alertDialog.setCanceledOnTouchOutside(true)
            wlp.gravity = Gravity.BOTTOM
            // ANDing with the inverted flag clears only FLAG_DIM_BEHIND, so the screen behind the
            // sheet is not dimmed.
            wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            window.attributes = wlp
            wlp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            wlp.x = 0
            wlp.y = 0
            alertDialog.show()
            // The camera result does not come back here; it arrives later as the imageCropped
            // notification.
            flDeletePost.setOnClickListener { v ->
                alertDialog.dismiss()
                isToUploadPdf = false
                openCamera()
            }

            flEditPost.setOnClickListener { v ->
                alertDialog.dismiss()
                isToUploadPdf = true
                // Without permission this only asks again. Nothing opens the picker after a grant,
                // so the user has to tap the option a second time.
                if (canSelectPDF) browseFile() else
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        2
                    )
            }

            flClose.setOnClickListener { v -> alertDialog.dismiss() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only grantResults[0] is read, which is READ_EXTERNAL_STORAGE, the first entry of the
     * requested array. Other request codes are ignored, and an empty result array leaves
     * canSelectPDF as it was.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(grantResults.size > 0) {
            try {
                if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    canSelectPDF = true
                } else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    canSelectPDF = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Asks the system for any content with MIME type application/pdf. The reply is matched by
     * request code in onActivityResult.
     */
    fun browseFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        startActivityForResult(intent, DocumentVerification.REQUEST_CODE_DOC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent is ignored, and resultCode is not checked.
        if (requestCode == DocumentVerification.REQUEST_CODE_DOC && data != null) {
            val selectedFileUri = data.data
            if (selectedFileUri != null) {

                //  Get file Path from uri.
                val selectedPdfFile = FileUtils.getFile(activity, selectedFileUri)
                if (selectedPdfFile != null) {
                    val uploadSelectedPdfFilePath = selectedPdfFile.absolutePath
                    // The extension check is case-insensitive, so "/x/Scan.PDF" is accepted and
                    // "/x/scan.png" is dropped without any message.
                    if(uploadSelectedPdfFilePath.toLowerCase().endsWith(".pdf")) {
                        // The path, the isPdf flag and the "PDF" type all go to the row the user
                        // last tapped.
                        profileData?.view_service_doc?.get(positionForImageUpdate)?.doc_path = uploadSelectedPdfFilePath

                        profileData?.view_service_doc?.get(positionForImageUpdate)?.isPdf = true

                        profileData?.view_service_doc?.get(positionForImageUpdate)?.doc_type = "PDF"
                        updateDocumentAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * awsList holds the documents whose upload completed, with their awsUrl filled in.
     * origImageList is the work list for uploadRunnable. updateDoc replaces both on each send.
     */
    private var awsList = ArrayList<DocsData>()
    private var origImageList = ArrayList<DocsData>()
    /**
     * Selects rows that are not isToSet and have a doc_path, which means files the user added in
     * this screen. For example, rows [stored, new with path, new without path] give one upload.
     * With no such rows nothing is posted and no dialog appears.
     */
    private fun updateDoc(list: ArrayList<DocsData>?) {

        origImageList = ArrayList()
        for (doc in list!!) {
            if (!doc.isToSet && !TextUtils.isEmpty(doc.doc_path)) {
                origImageList.add(doc)
            }
        }


        if(origImageList.size >0) {
            awsList = ArrayList()
            index = 0
            // Posting the start notification makes this fragment's own observer show the progress
            // dialog before the first upload begins.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceStart)
            uploadQueue.postRunnable(uploadRunnable)
        }
    }

    /**
     * Cursor into origImageList. It moves forward on every completion, failure or missing file,
     * and updateDoc resets it to 0.
     */
    var index = 0
    /**
     * Handles one document per run. If the file exists, it starts an S3 put under a random
     * upper-case UUID key, and the progress listener then moves the cursor and either reposts this
     * runnable or finishes. When the cursor has passed the end, it goes straight to
     * uploadDocument.
     */
    private val uploadRunnable: Runnable = Runnable {
        try {
            if(index < origImageList.size) {
                val doc = origImageList[index]
                val uuId = UUID.randomUUID().toString()
                val key_name = "media-photo-" + uuId.toUpperCase()
                val bucket_name = "uploads-bucket"
                val doc_file = File(doc.doc_path)
                // A missing file is skipped and the next document is processed.
                if (doc_file.exists()) {
                    val por = PutObjectRequest(bucket_name, key_name, doc_file)
                    por.setGeneralProgressListener(object : ProgressListener {
                        override fun progressChanged(progressEvent: ProgressEvent) {
                            when(progressEvent.eventCode) {
                                ProgressEvent.COMPLETED_EVENT_CODE ->{
                                    // Completion and failure both move on. With 3 documents, the
                                    // third event raises index to 3, which equals the list size,
                                    // so uploadDocument runs instead of another post.
                                    index++
                                    doc.awsUrl = "https://" + bucket_name + ".example/" + key_name
                                    // Only completed documents reach awsList, so the request sent
                                    // later lists just the successful uploads.
                                    awsList.add(doc)
                                    if(index < origImageList.size) uploadQueue.postRunnable(uploadRunnable)
                                    else uploadDocument()
                                }
                                // A failed upload is skipped and the next document is processed
                                ProgressEvent.FAILED_EVENT_CODE -> {
                                    index++
                                    if(index < origImageList.size) uploadQueue.postRunnable(uploadRunnable)
                                    else uploadDocument()
                                }
                            }
                        }
                    })
                    AmazonUtil.getS3Client(activity).putObject(por)
                } else {
                    // Reposting without a bounds check is fine here, because the next run sees
                    // index at the end and calls uploadDocument.
                    index++
                    uploadQueue.postRunnable(uploadRunnable)
                }
            } else uploadDocument()
        }  catch (e:Exception) {e.printStackTrace()}
    }

    /**
     * Reports failure, which closes the dialog, when no upload succeeded or when JsonRequestMaker
     * returns null for the built JSON. Otherwise it posts the JSON to the service.
     */
    fun uploadDocument() {
        if (!awsList.isEmpty()) {
            val reqJson = JsonRequestMaker.updateDocJSON(awsList)
            if(reqJson == null) {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                return
            } else uploadOnServer(reqJson)
        }else NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
    }

    /**
     * Posts the request string to AndroidUtilities.Service_URL. Only response.code 200 counts as
     * success, which posts uploadServiceSucceed and calls activity.removeFragments(2). Another
     * code posts failure and shows the server's message as a toast. A missing code or a parse
     * exception also posts failure.
     */
    private fun uploadOnServer(req: String) {
        try {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestObject = requestUtil.builder()
            requestObject.method = Request.Method.POST
            requestObject.url = AndroidUtilities.Service_URL
            requestObject.setDataString(req)

            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        val responseJson = GsonBuilder().create().fromJson<JsonObject>(response, JsonObject::class.java)
                        val res = responseJson.get("response")
                        val resObj = res.asJsonObject
                        if(resObj.has("code")) {
                            val code = resObj.get("code")
                            if(code.asInt == 200) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceSucceed)
                                activity.removeFragments(2)
                            } else {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                                val message = resObj.get("message")
                                AndroidUtilities.showToast(message.asString)
                            }
                        } else NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                    } catch (ex: Exception) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                    }

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.uploadServiceFailed)
                }
            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Asks for "myProfile" with the stored user id. If the request cannot be built, it returns
     * before any dialog is shown. runCommon stops the progress dialog on the success, failure and
     * exception paths.
     */
    private fun apiForGetProfile() {
        try {
            val req = JsonRequestMaker.createGetProfileDataRequest("myProfile", 1, preferenceStore.getId())
            if (req == null) return
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestObject = requestUtil.builder()
            requestObject.setDataString(req.toString())

            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)
                    try {
                        val responseJson = JSONObject(response)
                        val responsejsonData = responseJson.getJSONObject("response")
                        runCommon()
                        if (responsejsonData.has("code")) {
                            val code = responsejsonData.getInt("code")
                            if (code == 200) {
                                if (responsejsonData.has("myprofile")) {
                                    // The fetched profile goes through the same setProfileDocData
                                    // as in onCreate, so a fetched list of two also gets the blank
                                    // third row.
                                    profileData = requestUtil.deserialize(responsejsonData.toString(), ProfileData::class.java, "myprofile")

                                    if (profileData != null && profileData!!.view_service_doc != null) {
                                        setProfileDocData()
                                        updateDocumentAdapter?.setData(profileData!!.view_service_doc)
                                        updateDocumentAdapter?.notifyDataSetChanged()
                                    }
                                }
                            } else runCommon()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runCommon()
                    }

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun runCommon() {
                    AndroidUtilities.stopProgressDialog(activity)
                }
            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Opens CameraActivity with startActivity rather than for a result, tagging the DocumentObject
     * as documentUpload. The captured image returns through the imageCropped notification.
     */
    private fun openCamera() {
        val obj = DocumentObject()
        obj.purpose = DocumentObject.documentUpload
        val profileIntent = Intent(activity, CameraActivity::class.java)
        profileIntent.putExtra("document", obj)
        startActivity(profileIntent)
    }

    /**
     * The builder's isAddress flag is true only for row 1. Either the pick-completed text or the
     * selected doc type sets doc_name on the given row, and empty values are ignored.
     */
    private fun openDocPickerView(position: Int) {
        try {
            val PickerWindow = PickerWindow.Builder(activity, object : PickerWindow.OnDatePickedListener {
                override fun categoryId(id: Int) {
                }

                override fun onDatePickCompleted(year: Int, month: Int, day: Int, text: String) {
                    if (!TextUtils.isEmpty(text)) {
                        profileData?.view_service_doc?.get(position)?.doc_name = text
                        updateDocumentAdapter?.notifyDataSetChanged()
                    }
                }

            }).textConfirm("Done") //text of confirm button
                .textCancel("Cancel") //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#058f05")) //color of cancel button
                .colorConfirm(Color.parseColor("#058f05"))//color of confirm button
                .isAddress(position == 1).build()

            PickerWindow.showPopWin(activity)
            PickerWindow.setNextVisibilityGone(false)
            PickerWindow.setSelectedDocTypeListener(object : PickerWindow.SelectedDocTypeListener {
                override fun setDocType(docName: String?) {
                    if (!TextUtils.isEmpty(docName)) {
                        profileData?.view_service_doc?.get(position)?.doc_name = docName
                        updateDocumentAdapter?.notifyDataSetChanged()
                    }
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * An imageCropped event expects a File in args[0] and, if the file exists, stores it on the
     * tapped row as a non-PDF "JPG". If no row has been tapped, get(-1) throws and is printed. An
     * upload start shows the dialog, and success or any other id closes it.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any?) {
        try {
            if(id == NotificationCenter.imageCropped) {
                val file = (args[0] as File)
                if(file.exists()) {
                    profileData?.view_service_doc?.get(positionForImageUpdate)?.doc_path = file.path
                    profileData?.view_service_doc?.get(positionForImageUpdate)?.doc_type = "JPG"
                    profileData?.view_service_doc?.get(positionForImageUpdate)?.isPdf = false
                    updateDocumentAdapter?.notifyDataSetChanged()
                }
            }

            else if(id == NotificationCenter.uploadServiceStart)  AndroidUtilities.startProgressDialog(activity)
            else if(id == NotificationCenter.uploadServiceSucceed) AndroidUtilities.stopProgressDialog(activity)
            else AndroidUtilities.stopProgressDialog(activity)

        } catch (e:Exception) {e.printStackTrace()}
    }
}
