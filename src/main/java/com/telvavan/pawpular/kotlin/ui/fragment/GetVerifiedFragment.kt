/*
 * Presents the ways a profile can be verified and sends each choice to its own screen. onCreate
 * reads the profile and country from the arguments and then looks up the background-check price
 * for the user's country in a JSON array kept in preferenceStore. onViewCreated builds the
 * background-check label from that price and wires each option's row and text to the same
 * navigation. Document verification branches on whether the profile already has service documents.
 * Each know-more link opens an info dialog with a fixed title and description, and the next button
 * calls removeFragments(1) on the activity.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentGetVerifiedBinding
import com.telvavan.pawpular.model.BgPriceData
import com.telvavan.pawpular.model.ProfileData
import com.telvavan.pawpular.subscription.BackGroundCheck
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.widget.AboutDocumentVerificationDialog
import com.telvavan.pawpular.util.AndroidUtilities
import java.util.ArrayList
import java.util.Arrays

class GetVerifiedFragment : BaseFragment() {
    lateinit var binding: FragmentGetVerifiedBinding
    private var profileData: ProfileData? = null
    private var locale: String? = ""
    private var list: ArrayList<BgPriceData>? = null
    private var gson: Gson? = null
    var str = "Background Check "
    /**
     * Stays at 20 when no entry matches the country or when the lookup throws.
     */
    var price = "20"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            profileData=it.getParcelable("profileData")
            locale=it.getString("country")
        }
        getBgPriceData()
    }

    private fun getBgPriceData() {
        try {
            // The country read from the arguments is replaced here by the device-derived one, with
            // US as the fallback when that is empty.
            locale = AndroidUtilities.getUserCountry(activity as Context)
            if (TextUtils.isEmpty(locale)) {
                locale = "US"
            }
            val bgPriceData = preferenceStore.bgPriceData
            // The stored string is parsed as a JSON array of BgPriceData, and the first entry
            // whose b_country equals the locale ignoring case supplies old_price. For example,
            // locale US and an entry with b_country us sets price to that entry's old_price.
            val arr = GsonBuilder().create().fromJson(bgPriceData, Array<BgPriceData>::class.java)
            if (arr != null) list = ArrayList(Arrays.asList(*arr))
            // If parsing yields null, list stays null and the !! throws; the catch below then
            // leaves price at its default.
            for (i in list!!) {
                if (locale.equals(i.b_country, ignoreCase = true)) {
                    price = i.old_price!!
                    break
                }
            }
        } catch (e: Exception) {
            // Any exception here, including a null old_price, is only printed, so the screen still
            // opens with the default price.
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setToolBar()
        binding= FragmentGetVerifiedBinding.bind(inflater.inflate(R.layout.fragment_get_verified,container,false))
        return binding.root
    }

    private fun setToolBar() {
        try {
            hideToolbarChildren()
            // A missing toolbar view throws on the !! after hideToolbarChildren has run; the
            // exception is caught and printed.
            toolbar!!.visibility = View.VISIBLE
            backBtn!!.visibility = View.VISIBLE
            toolbarTitle!!.visibility = View.VISIBLE
            toolbarTitle!!.text = resources.getText(R.string.get_verified)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // locale is empty here only when getBgPriceData failed before assigning it and no country
        // came in the arguments. In that case the device country is retried, and an empty string
        // is the final fallback.
        if (TextUtils.isEmpty(locale)) {
            locale = AndroidUtilities.getUserCountry(activity as Context)
        }
        if (TextUtils.isEmpty(locale)) {
            locale = ""
        }

        // The row and the text view share one handler, and each tap creates a new fragment
        // instance to navigate to.
        binding.llBgCheck.setOnClickListener(fun(_: View?) { activity.replaceFragment(BackGroundCheck()) })
        binding.tvBgCheck.setOnClickListener(fun(_: View?) { activity.replaceFragment(BackGroundCheck()) })
        binding.llDocuments.setOnClickListener(fun(_: View?) { openDocScreen() })
        binding.tvDocuments.setOnClickListener(fun(_: View?) { openDocScreen() })
        binding.llOther.setOnClickListener(fun(_: View?) { activity.replaceFragment(OtherPlateformUrlFragment()) })
        binding.tvOther.setOnClickListener(fun(_: View?) { activity.replaceFragment(OtherPlateformUrlFragment()) })
        binding.llTestimonial.setOnClickListener(fun(_: View?) { activity.replaceFragment(TestimonialReviewFragment()) })
        binding.tvTestimonial.setOnClickListener(fun(_: View?) { activity.replaceFragment(TestimonialReviewFragment()) })

        binding.nextButton.setOnClickListener(fun(_: View?) { activity.removeFragments(1) })

        // The label is rebuilt from the base text on every view creation, so coming back to this
        // screen does not append the price twice. With the default price it reads Background Check
        // 20 USD introductory offer.
        str = "Background Check "
        str += price + " USD introductory offer"
        binding.tvBgCheck.text=str

        binding.tvKnowMore.setOnClickListener(fun(_: View?) {
            openDialog(
                "Identification documents ",
                "Get verified with an ID. Send us a copy of a government issued ID, passport or driving license."
            )
        })
        binding.tvKnowMoreBgCheck.setOnClickListener(fun(_: View?) {
            openDialog(
                "Background Check",
                "Safety is always our top priority, that's why we require every service provider goes through a background check confirming:\n" + " - Social insurance, name and address \n" + " - National Criminal Database \n" + " - National Sex offender \n" + " - Global Watch \n" + "Note: The information you provide for a background check will remain strictly confidential."
            )
        })
        binding.tvKnowMoreOther.setOnClickListener(fun(_: View?) {
            openDialog(
                "If you worked on other platforms ",
                "If you have worked on other similar platforms before, send us a link of your profile and we will verify you from there."
            )
        })
        binding.tvKnowMoreTestimonial.setOnClickListener(fun(_: View?) {
            openDialog(
                "Testimonials and Reviews ",
                "If you have never done any jobs before, you just need to find a minimum of 3 friends or clients who know how much you love animals to give you a review on your page. The review is like an endorsement by your friends or client, so pet parents feel more comfortable hiring you. We always want to ensure we are sending pets to the right person. Please forward your listing page to your friends or clients for reviews."
            )
        })
    }

    private fun openDialog(title: String, desc: String) {
        // The dialog is shown through the activity's supportFragmentManager rather than this
        // fragment's child manager.
        AboutDocumentVerificationDialog(title, desc).show(activity.supportFragmentManager, "")
    }

    // Without a profile nothing opens; existing documents go to the update screen, otherwise to the upload screen.
    private fun openDocScreen() {
        if (profileData == null) return
        // A null view_service_doc and an empty one both count as no documents.
        if (profileData?.view_service_doc == null || profileData?.view_service_doc?.size == 0) {
            activity.replaceFragment(DocumentVerification())
        } else {
            val profileFragment = UpdateDocumentsFragment()
            val bundle = Bundle()
            bundle.putParcelable("profileData", profileData)
            // The same Bundle is set on this fragment and handed to the next one, so both carry
            // the profile under the profileData key.
            arguments = bundle
            profileFragment.arguments = arguments
            activity.replaceFragment(profileFragment)
        }
    }

}
