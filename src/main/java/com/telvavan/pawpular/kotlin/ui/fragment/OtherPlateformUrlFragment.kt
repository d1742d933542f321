/*
 * Loads, shows and saves three social profile URLs. On view creation, if no SearchService data is
 * held, it posts a profile-by-id request built from the stored id and session id. When the reply's
 * "response" object has code 200, a background thread deserializes it into searchServiceData and
 * then fills the three edit fields on the UI thread. Two save controls both post the current field
 * texts and toast the server's message. Each request starts a progress dialog, and runCommon stops
 * it after a parsed reply, a parse error, a request failure or a connection failure.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentOtherPlateformUrlBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.FileLog
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import org.json.JSONObject

class OtherPlateformUrlFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by onViewCreated, the click listeners and setDataOnViews;
     * reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOtherPlateformUrlBinding

    /**
     * Stays null until a profile fetch with code 200 deserializes. It is written on a worker
     * thread and read on the UI thread, and its null check in onViewCreated decides between
     * fetching and filling the fields.
     */
    private var searchServiceData: SearchService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation because it works only on the host's toolbar views, never on
        // binding.
        setToolBar()
        binding = FragmentOtherPlateformUrlBinding.bind(inflater.inflate(R.layout.fragment_other_plateform_url, container, false))
        return binding.root
    }

    private fun setToolBar() {

        // The try catches the NullPointerException from any null toolbar view. Steps after the
        // failing one are skipped and only a stack trace is printed.
        try{
            hideToolbarChildren()
            toolbar!!.visibility = View.VISIBLE
            backBtn!!.visibility = View.VISIBLE
            toolbarTitle!!.visibility = View.VISIBLE
            toolbarTitle!!.text = "Url From Other Platforms"
        }catch (e : Exception){
          e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // If the fragment instance already holds data when its view is rebuilt, the fields are
        // refilled from it and no new request is sent.
        if(searchServiceData == null){
            apiForGetUserDetail()

        }else{
            setDataOnViews()
        }

        // Both save controls share one handler, and each tap sends a separate request.
        binding.flSave.setOnClickListener{
            saveUrls()
        }

        binding.btnSave.setOnClickListener {
            saveUrls()
        }
    }

    //Api call for getting profile url
    private fun apiForGetUserDetail() {

        try {
            var reqrest: JSONObject? = null
            val id = preferenceStore.id

            reqrest = JsonRequestMaker.serviceUserProfileById(id, preferenceStore!!.sessionId)

            val requestMaker = RequestUtil()
            // A null body returns before the progress dialog starts, so there is no dialog left to
            // stop.
            if (reqrest == null) {
                return
            }

            AndroidUtilities.startProgressDialog(activity)

            requestMaker.reset()

            val builder = requestMaker.builder()
            // Both requests use POST and the same Service_URL. The operation is chosen by the
            // JSON body alone.
            builder.method = Request.Method.POST
            builder.url = AndroidUtilities.Service_URL
            builder.dataString = reqrest.toString()

            requestMaker.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onParseSuccess(response: Any) {
                    super.onParseSuccess(response)
                }

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val rootElement = gson.fromJson(response, JsonObject::class.java)
                        // If "response" is missing, `object` is null and asJsonObject throws. The
                        // outer catch then calls runCommon, so the dialog still closes.
                        val `object` = rootElement.get("response")
                        val objectJson = `object`.asJsonObject
                        // Called as soon as the envelope parses, so the dialog closes whether or
                        // not the code is 200.
                        runCommon()
                        val codeElement: JsonElement?
                        if (objectJson.has("code")) {
                            codeElement = objectJson.get("code")
                            // A missing or non-200 code leaves searchServiceData null and the
                            // fields as they were, with no message shown.
                            if (codeElement.asInt == 200) {
                                // Deserialization runs off the main thread. setDataOnViews is
                                // posted back with runOnUIThread because it touches views, and
                                // errors inside the thread are only printed.
                                Thread(Runnable {

                                    try {
                                        if (objectJson.isJsonObject) {
                                            searchServiceData = requestMaker.deserialize(objectJson.toString(), SearchService::class.java, "result")
                                            AndroidUtilities.runOnUIThread(Runnable {
                                                setDataOnViews()
                                            })
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }).start()
                            }
                        }
                    } catch (e: Exception) {
                        // Covers any JSON parse or type error in the reply, so the dialog is not
                        // left open.
                        runCommon()
                    }
                }

                override fun runCommon() {
                    super.runCommon()
                    // Runs after the base runCommon and stops the dialog that this request
                    // started.
                    AndroidUtilities.stopProgressDialog(activity)
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            })

            requestMaker.sendRequest()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun saveUrls(){

        try{
            var reqrest: String? = null
            // Field texts are sent as typed. An empty field becomes an empty string, and this
            // method does no URL checks.
            val profile1 = binding.edProfile1.text.toString()
            val profile2 = binding.edProfile2.text.toString()
            val profile3 = binding.edProfile3.text.toString()

            reqrest = JsonRequestMaker.saveUrlRequest(profile1,profile2,profile3)

            val requestMaker = RequestUtil()
            if (reqrest == null) {
                return
            }

            AndroidUtilities.startProgressDialog(activity)

            // Logs the full request body, including all three URLs.
            FileLog.e(reqrest.toString())
            requestMaker.reset()

            val builder = requestMaker.builder()
            builder.method = Request.Method.POST
            builder.url = AndroidUtilities.Service_URL
            builder.dataString = reqrest.toString()

            requestMaker.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        val rootElement = gson.fromJson(response, JsonObject::class.java)
                        val `object` = rootElement.get("response")
                        val objectJson = `object`.asJsonObject
                        // As in the fetch, the dialog closes once the envelope parses, before the
                        // code and message are read.
                        runCommon()
                        val codeElement: JsonElement?
                        if (objectJson.has("code")) {
                            codeElement = objectJson.get("code")
                            // On code 200 the server's "message" is shown only if it is present. A
                            // non-200 code shows the server's "message" too, when it is present.
                            if (codeElement.asInt == 200) {

                                if(objectJson.has("message")){
                                    val messageElement: JsonElement = objectJson.get("message")
                                    AndroidUtilities.showToast(messageElement.asString)
                                }

                            } else if (objectJson.has("message")) {
                                AndroidUtilities.showToast(objectJson.get("message").asString)
                            }
                        }
                    } catch (e: Exception) {
                        // A parse error closes the dialog without showing a toast.
                        runCommon()
                    }
                }

                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)

                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }
            })

            requestMaker.sendRequest()

        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Copies each non-empty social_profile value into its matching field. A null or empty value
     * leaves that field unchanged, so earlier text is not cleared. Callers reach it on the UI
     * thread, either from onViewCreated or through runOnUIThread after a fetch.
     */
    internal fun setDataOnViews() {

        if(searchServiceData != null){

                // With no profile object, none of the fields change.
                if(searchServiceData?.profile != null){

                    if(!TextUtils.isEmpty(searchServiceData?.profile?.social_profile_1)){

                        binding.edProfile1.setText(searchServiceData?.profile?.social_profile_1)
                    }

                    if(!TextUtils.isEmpty(searchServiceData?.profile?.social_profile_2)){
                        binding.edProfile2.setText(searchServiceData?.profile?.social_profile_2)
                    }

                    if(!TextUtils.isEmpty(searchServiceData?.profile?.social_profile_3)){
                        binding.edProfile3.setText(searchServiceData?.profile?.social_profile_3)
                    }
                }
        }

    }
}
