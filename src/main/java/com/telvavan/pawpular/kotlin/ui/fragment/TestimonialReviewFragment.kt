/*
 * Shows the current user's review-sharing link and lets it be copied or shared. When the view is
 * created, the fragment sets up the toolbar and posts a profile request built from the stored user
 * id and session id. A successful reply with code 200 fills textUrl with the profile's sp_url. The
 * copy and share handlers both read that text view and do nothing while it is empty, so they act
 * only after the request has filled it. A progress dialog is shown while the request is pending
 * and is closed through runCommon on success, failure or connection loss.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentTestimonialReviewBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

class TestimonialReviewFragment : BaseFragment() {
    lateinit var binding: FragmentTestimonialReviewBinding
    /**
     * Holds the deserialized profile from the last successful request and stays null until then.
     */
    private var searchServiceData: SearchService? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setToolBar()
        // This request is started before binding is assigned, and the success handler writes to
        // binding.textUrl, so it relies on the reply arriving after this method returns.
        apiForGetUserDetail()
        binding = FragmentTestimonialReviewBinding.bind(
            inflater.inflate(
                R.layout.fragment_testimonial_review,
                container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            tvCopyLink.setOnClickListener {
                onClickCopy()
            }
            tvShareLink.setOnClickListener {
                openDefaultDialog()
            }
        }

    }

    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbar.visibility = View.VISIBLE
            backBtn.visibility = View.VISIBLE
            toolbarTitle.visibility = View.VISIBLE
            toolbarTitle.setText(resources.getText(R.string.testimonials_and_reviews))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openDefaultDialog() {
        // The text stays empty until the profile request sets the URL, and with no URL no share
        // sheet opens.
        if (!TextUtils.isEmpty(binding.textUrl.text.toString())) {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(
                Intent.EXTRA_TEXT,
                "You can add reviews for me Via this link- " + binding.textUrl.text.toString()
            )
            // The chooser makes the user pick a target app each time instead of using a remembered
            // default.
            activity.startActivity(Intent.createChooser(i, "Share"))
        }
    }

    fun onClickCopy() {
        if (TextUtils.isEmpty(binding.textUrl.text.toString())) {
            return
        }
        try {
            // Below API 11 only the text-only android.text.ClipboardManager exists; newer releases
            // use android.content.ClipboardManager with a ClipData labelled "Url".
            if (Build.VERSION.SDK_INT < 11) {
                val clipboard = activity
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = binding.textUrl.text.toString()
                AndroidUtilities.showToast("URL is copied")
            } else {
                val clipboard = activity.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as android.content.ClipboardManager
                val clip = ClipData
                    .newPlainText("Url", binding.textUrl.text.toString())
                clipboard.setPrimaryClip(clip)
                AndroidUtilities.showToast("URL is copied")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun apiForGetUserDetail() {
        try {
            val userId: String = preferenceStore.id
            val requestObject =
                JsonRequestMaker.serviceUserProfileById(userId, preferenceStore.sessionId)
            val requestUtil = RequestUtil()
            // Returning here happens before the progress dialog is started, so a null request
            // leaves no dialog open.
            requestObject ?: return
            AndroidUtilities.startProgressDialog(activity)
            requestUtil.builder().apply {
                method = Request.Method.POST
                url = AndroidUtilities.Service_URL
                dataString = requestObject.toString()
            }
            requestUtil.requestDelegate = object : RequestUtil.SimpleRequestDelegate() {

                override fun onRequestSuccess(response: String) {
                    try {
                        val gson = GsonBuilder().create()
                        // The reply is expected in the form {"response": {"code": 200, "result":
                        // {...}}}, and the URL is read from result.profile.sp_url.
                        val apiObject =
                            gson.fromJson(response, JsonObject::class.java)["response"]
                        val jsonObj = apiObject.asJsonObject
                        // This stops the progress dialog as soon as the envelope parses, before
                        // the code is checked, so non-200 replies also close it.
                        runCommon()
                        if (jsonObj.has("code")) {
                            val value = jsonObj["code"].asInt
                            if (value == 200) {
                                if (jsonObj.isJsonObject) {
                                    searchServiceData = requestUtil.deserialize(
                                        jsonObj.toString(),
                                        SearchService::class.java,
                                        "result")
                                    // If profile or sp_url is missing, the text is set to null,
                                    // which keeps the copy and share buttons inactive.
                                    binding.textUrl.text = searchServiceData?.profile?.sp_url

                                }
                            }

                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onRequestFailed(error: VolleyError?) {
                    super.onRequestFailed(error)
                    runCommon()
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    runCommon()
                }

                // The success, failure and connection-lost paths all call this, so the dialog is
                // dismissed in each of them.
                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                }
            }
            requestUtil.sendRequest()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
