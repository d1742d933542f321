/*
 * Lets the user pick a business or individual service account and opens BusinessSetupNewFragment
 * with an "isBusiness" flag in its arguments. It also refreshes the cached user detail from a
 * profile request run on a background thread. onViewCreated parses the stored user detail JSON
 * into userDetailData before that thread starts, because the profile response writes services and
 * is_business into it and saves it back to PreferenceStore. fromSignup has to be set before the
 * view is created, as newInstance does, because setToolBar reads it from onCreateView and the skip
 * button reads it from onViewCreated.
 */
package com.telvavan.pawpular.ui.fragments.services.business

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.GsonBuilder
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentServiceAccountTypeBinding
import com.telvavan.pawpular.model.ProfileData
import com.telvavan.pawpular.model.UserDetailData
import com.telvavan.pawpular.storage.PreferenceStore
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.fragments.SearchFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil

import org.json.JSONObject

class ServiceAccountTypeFragment : BaseFragment() {

    /**
     * Set in onCreateView and dereferenced with !! everywhere after that, so it is null only
     * before the view exists.
     */
    private var binding: FragmentServiceAccountTypeBinding? = null
    /**
     * Parsed from the stored user detail string in onViewCreated, and updated and re-saved by the
     * profile response.
     */
    private var userDetailData: UserDetailData? = null
    /**
     * Holds the "myprofile" object from the last successful profile response, and stays null until
     * one arrives.
     */
    private var profileData: ProfileData? = null
    /**
     * When true, the toolbar and bottom navigation are hidden and the skip button is shown; when
     * false, the normal tab chrome is shown and skip is gone.
     */
    var fromSignup: Boolean = false

    /**
     * setToolBar runs before inflation, so it depends on fromSignup already being set, which
     * newInstance does.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_service_account_type, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chosen account type is stored in this fragment's arguments and handed on to the setup screen
        binding!!.tvBusiness.setOnClickListener{
            // Inside apply, the plain this is the new BusinessSetupNewFragment, and the labelled
            // this refers to this screen.
            activity.replaceFragment(BusinessSetupNewFragment().apply {
                this@ServiceAccountTypeFragment.arguments = Bundle().apply { putBoolean("isBusiness", true) }
                this.arguments = this@ServiceAccountTypeFragment.arguments
            })


        }

        // Same as the business option, but with isBusiness set to false.
        binding!!.tvIndividual.setOnClickListener {
            activity.replaceFragment(BusinessSetupNewFragment().apply {
                this@ServiceAccountTypeFragment.arguments = Bundle().apply { putBoolean("isBusiness", false) }
                this.arguments = this@ServiceAccountTypeFragment.arguments
            })
        }

        binding!!.backBtn.setOnClickListener {
            onBackPressed()
        }

        val gson = GsonBuilder().create()
        val userDetail=PreferenceStore.getInstance().userDetail
        this.userDetailData = gson.fromJson(userDetail, UserDetailData::class.java)


        // The request is started off the main thread; its callback changes userDetailData, which
        // is already parsed at this point.
        val thread = Thread { this.apiForGetProfile() }
        thread.start()

        // The header avatar is loaded 300 ms later on the UI thread from the cached thumbnail,
        // with a placeholder drawable as fallback.
        AndroidUtilities.runOnUIThread({
            GlideUtils.loadcircleImage(
                userDetailData!!.profile_thumbimg,
                headerImageView, R.drawable.add_image_placeholder
            )

        }, 300)

        if(fromSignup){
            binding!!.skip.visibility=View.VISIBLE
        }else{
            binding!!.skip.visibility=View.GONE
        }

        binding!!.skip.setOnClickListener {

            // Skips account setup and goes straight to SearchFragment.
            activity.replaceFragment(SearchFragment(), false, false, true)

        }

    }

    /**
     * In the signup flow it hides the toolbar and bottom navigation, but only when the toolbar is
     * non-null. Otherwise it shows the bottom navigation with item 3 selected and tinted, hides
     * the toolbar and its children, and shows the header image. Any exception in that branch is
     * printed and not propagated.
     */
    private fun setToolBar() {

        if(fromSignup){

            if (toolbar != null) {
                toolbar.visibility=View.GONE
                botNavigation.visibility=View.GONE
            }

        }else {
            try {
                botNavigation.visibility = View.VISIBLE
                // The same index 3 is used for the selected item and both tints, so changing one
                // needs the others changed too.
                botNavigation.currentItem = 3
                botNavigation.setIconTintList(
                    3,
                    botNavigation.resources.getColorStateList(R.color.blue)
                )
                botNavigation.setTextTintList(
                    3,
                    botNavigation.resources.getColorStateList(R.color.blue)
                )
                hideToolbarChildren()

                toolbar.visibility = View.GONE
                headerImageView.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun apiForGetProfile() {
        // Builds the "myProfile" request for the stored user id; if the builder returns null, no
        // request is sent.
        val json = JsonRequestMaker.createGetProfileDataRequest(
            "myProfile", 1, preferenceStore.id
        )
        if (json != null) {
            val requestUtil = RequestUtil()
            requestUtil.reset()
            requestUtil.builder().setDataString(json.toString())
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    super.onRequestSuccess(response)

                    try {

                        // The body has to hold a "response" object; a missing key or bad JSON
                        // throws and is caught and printed below.
                        val jsonObject = JSONObject(response).getJSONObject("response")

                        if (jsonObject.has("code")) {
                            val code = jsonObject.getInt("code")
                            // Only code 200 with a "myprofile" key updates the cache; any other
                            // code calls runCommon, and a missing code does nothing.
                            if (code == 200) {
                                if (jsonObject.has("myprofile")) {
                                    profileData = requestUtil.deserialize(
                                        jsonObject.toString(),
                                        ProfileData::class.java, "myprofile"
                                    )

                                    if (profileData != null) {
                                        // Only services and is_business are copied, so every other
                                        // cached field keeps its stored value.
                                        userDetailData!!.services = profileData!!.services
                                        userDetailData!!.is_business = profileData!!.is_business
                                        val str = GsonBuilder().create().toJson(userDetailData)
                                        // The store is overwritten only when serialization gives a
                                        // non-empty string.
                                        if (!TextUtils.isEmpty(str)) {
                                            preferenceStore.userDetail = str
                                        }
                                    }
                                }
                            } else {
                                runCommon()
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            requestUtil.sendRequest()
        }
    }

    companion object {

        fun newInstance(fromSignup: Boolean):ServiceAccountTypeFragment{

            return ServiceAccountTypeFragment().apply {
                this.fromSignup = fromSignup
            }

        }
    }

}
