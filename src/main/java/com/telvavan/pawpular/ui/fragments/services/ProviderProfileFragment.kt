/*
 * Shows a service provider's profile by posting the provider's user id from the fragment arguments
 * and filling the views from the parsed SearchService. Those views are the name, review count,
 * image pager, services list, rating, avatar, follow button, and the share and detail links. Every
 * failure path hides the profile view and shows the error view, whose retry button sends the same
 * request again. The follow button posts a follow or unfollow request. Only after a 200 reply does
 * it flip the cached business_follow flag and restyle itself. onCreate must run first, because the
 * request dereferences the user id read there.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentProviderProfileBinding
import com.telvavan.pawpular.kotlin.ui.dialog.UnfollowDialog
import com.telvavan.pawpular.model.servicemodels.ResponseBookData
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.TimeLineImage
import com.telvavan.pawpular.model.servicemodels.UserDetailService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.ProviderServiceAdapter
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.TransitionUtil

import java.util.ArrayList

import org.json.JSONObject

class ProviderProfileFragment : BaseFragment() {
    lateinit var binding: FragmentProviderProfileBinding
    private lateinit var providerAdapter: ProviderServiceAdapter
    /**
     * Stays null until the first successful load; setData builds a fresh adapter every time it
     * runs.
     */
    private var imageAdapter: ImagePagerAdapter? = null
    /**
     * Set in setData from the response; the click handlers and followBusinessIndividual read it
     * with !!, and they are only wired after it has been assigned.
     */
    private var userDetailData: UserDetailService? = null
    /**
     * Filled in onCreate from the USERID argument. It stays null if the fragment was built without
     * newInstance, and apiForGetServiceProvider then fails on its !! and shows the error view.
     */
    var user_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing key gives null here rather than throwing; the cast accepts null.
            user_id = getSerializable(USERID) as String?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation and only hides the shared toolbar; setToolBar logs any exception
        // it hits.
        setToolBar()
        // The !! turns a null binding into an immediate exception instead of a failure on first
        // use of a view.
        binding = DataBindingUtil.bind(
            inflater.inflate(
                R.layout.fragment_provider_profile,
                container,
                false
            )
        )!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener({ onBackPressed() })

        // Swaps to the profile view before the request resolves; if the request fails again,
        // runCommon swaps back.
        binding.errorViewlayout.ibRetry.setOnClickListener({
            binding.errorViewlayout.llServerError.visibility = View.GONE
            binding.profielView.visibility = View.VISIBLE
            apiForGetServiceProvider()
        })

        // Runs on every view creation, so a view rebuilt from the back stack fetches the profile
        // again.
        apiForGetServiceProvider()
    }

    /**
     * Builds a POST with the body from createJson and handles the reply in a delegate. The
     * progress dialog opened here is closed on every exit: success, runCommon, or the outer catch.
     */
    private fun apiForGetServiceProvider() {
        try {
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestBuilder: RequestUtil.RequestVars = requestUtil.builder()
            requestBuilder.setMethod(Request.Method.POST)
            requestBuilder.setUrl(AndroidUtilities.Service_URL)
            requestBuilder.setDataString(createJson(user_id!!))

            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        var jsonObject = JSONObject(response)
                        // A reply without a "response" object throws here, and the catch routes it
                        // to runCommon.
                        val objectRespons = jsonObject.getJSONObject("response")
                        // When "code" is absent, the dialog is already closed but neither view is
                        // toggled and no data is bound.
                        if (objectRespons.has("code")) {
                            if (objectRespons.getInt("code") == 200) {
                                // Maps the "result" member of the response object to
                                // SearchService. A null mapping leaves every view as it was.
                                val userObject: SearchService? = requestUtil.deserialize(
                                    objectRespons.toString(),
                                    SearchService::class.java, "result"
                                )

                                if (userObject != null) {
                                    setData(userObject)
                                }
                            } else {
                                runCommon()
                            }
                        }
                    } catch (e: Exception) {
                        runCommon()

                    }
                }

                // Shared failure path for non-200 codes, parse exceptions, Volley errors and
                // connection failures: it closes the dialog and shows the error view.
                override fun runCommon() {
                    super.runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                    binding.errorViewlayout.llServerError.visibility = View.VISIBLE
                    binding.profielView.visibility = View.GONE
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
            requestUtil.sendRequest()
        } catch (e: Exception) {
            e.printStackTrace()
            AndroidUtilities.stopProgressDialog(activity)
            binding.errorViewlayout.llServerError.visibility = View.VISIBLE
            binding.profielView.visibility = View.GONE
        }
    }

    /**
     * Binds one loaded profile. Any exception in the body, including the !! on missing fields,
     * lands in the catch at the end, which shows the error view.
     */
    private fun setData(searchServices: SearchService?) {
        try {
            if (searchServices == null) {
                binding.profielView.visibility = View.GONE
                binding.errorViewlayout.llServerError.visibility = View.VISIBLE

            } else {
                binding.profielView.visibility = View.VISIBLE
                binding.errorViewlayout.llServerError.visibility = View.GONE
                userDetailData = searchServices.user_detals
                // Businesses, where is_business equals the string "1", show business_name;
                // everyone else shows displayname. A null is_business throws here.
                val username =
                    if (userDetailData!!.is_business!!.equals("1")) userDetailData!!.business_name else userDetailData!!.displayname
                binding.tvUserName.text = username
                // Joins the plus resource, the raw review_count and the reviews resource with no
                // separators. For example, a review_count of 12 sits between the two resource
                // strings.
                binding.tvReviews.text =
                    activity.resources.getString(R.string.plus) + userDetailData!!.review_count + activity.resources.getString(
                        R.string.reviews
                    )

                imageAdapter = ImagePagerAdapter()
                binding.imageListViewPager.adapter = imageAdapter
                binding.imageListViewPager.setClipToPadding(false)
                binding.imageListViewPager.setSaveFromParentEnabled(false)
                // A null image list leaves the adapter's list null, so its count is 0 and no pages
                // are created.
                imageAdapter!!.setData(searchServices.timelineImages)

                // The right arrow appears only when there are at least two images. The left arrow
                // keeps its layout visibility until a page is selected.
                if (imageAdapter!!.count > 1)
                    binding.rightArrow.visibility = View.VISIBLE

                binding.imageListViewPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Reads the same pager the binding holds, found through the fragment's
                        // view. The !! throws if the view is gone. With 3 images, position 0 hides
                        // left and shows right, 1 shows both, and 2 shows left and hides right.
                        val viewPager = view!!.findViewById<ViewPager>(R.id.imageListViewPager)
                        val current = viewPager.currentItem
                        if (current == 0) {
                            binding.leftArrow.visibility = View.GONE
                        } else if (current > 0) {
                            binding.leftArrow.visibility = View.VISIBLE
                        }
                        if (current == imageAdapter!!.count - 1) {
                            binding.rightArrow.visibility = View.GONE

                        } else {
                            binding.rightArrow.visibility = View.VISIBLE
                        }
                    }
                })

                // The field outlives the view, so a recreated view reuses the existing adapter on
                // its new RecyclerView.
                if (!::providerAdapter.isInitialized)
                    providerAdapter = ProviderServiceAdapter(activity)
                binding.serviceRecycler.adapter = providerAdapter
                binding.serviceRecycler.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                providerAdapter.setData(searchServices.servicesModels)

                // A missing or non-numeric total_rating throws here. The catch below logs it and
                // swaps the profile view for the error view.
                val rating = searchServices.user_detals!!.total_rating!!.toFloat()
                binding.ratingBar.score = rating

                GlideUtils.loadcircleImage(
                    userDetailData!!.profile_thumb_img,
                    binding.profileImg,
                    R.drawable.defult_place_holder_new
                )

                // Only the following state is styled here; otherwise the button keeps its layout
                // appearance until followAndunfollow runs after a toggle.
                if (userDetailData!!.business_follow == 1) {
                    binding.followBtn.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.follow_icon_user_red,
                        0, 0, 0
                    )
                    binding.followBtn.text = activity.resources.getString(R.string.unfollow)

                }
                binding.moreView.setOnClickListener({
                    val viewProviderInfo = PetWalkingInfoFragment()
                    val bundle = Bundle()
                    // Passes the whole SearchService as "bean"; putSerializable only accepts it
                    // because the type is Serializable.
                    bundle.putSerializable("bean", searchServices)
                    viewProviderInfo.arguments = bundle
                    activity.replaceFragment(
                        viewProviderInfo,
                        false, true, false, TransitionUtil.slide(Gravity.BOTTOM)

                    )
                })

                // Unfollowing asks for confirmation first; following happens right away
                binding.followBtn.setOnClickListener({
                    // Unfollowing opens the dialog. Its success callback ignores the user_id it
                    // receives and calls followBusinessIndividual. That call sends status 0
                    // because business_follow is still 1.
                    if (userDetailData!!.business_follow == 1) {
                        val followDialog = UnfollowDialog.newInstance(
                            username!!, userDetailData!!.profile_thumb_img!!,
                            userDetailData!!.user_id!!, activity
                        )
                        followDialog.setListner(object : UnfollowDialog.OnSuccessUnfollow {
                            override fun success(user_id: String) {
                                followBusinessIndividual()
                            }
                        })
                        followDialog.show(activity.supportFragmentManager, "Hello Testing")
                    } else
                        followBusinessIndividual()
                })

                binding.shareButton.setOnClickListener(
                    {
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        // Shares the provider's sp_url as plain text through ACTION_SEND, without
                        // a chooser.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, userDetailData!!.sp_url)
                        shareIntent.type = "text/plain"
                        startActivity(shareIntent)
                    }
                )

                binding.rightArrow.setOnClickListener({
                    // Asks for the next page. ViewPager clamps an index past the last page, and
                    // onPageSelected then updates both arrows.
                    val tab = binding.imageListViewPager.currentItem + 1
                    binding.imageListViewPager.currentItem = tab
                })
                binding.leftArrow.setOnClickListener {
                    // At index 0 the pager stays put and the left arrow is hidden; otherwise it
                    // moves back one page.
                    val tb = binding.imageListViewPager.currentItem
                    if (tb > 0) {
                        binding.leftArrow.visibility = View.VISIBLE
                        binding.imageListViewPager.currentItem = (tb - 1)

                    } else if (tb == 0) {
                        binding.imageListViewPager.currentItem = tb
                        binding.leftArrow.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // Views bound before the failure keep their values but stay hidden behind the error
            // view.
            e.printStackTrace()
            binding.profielView.visibility = View.GONE
            binding.errorViewlayout.llServerError.visibility = View.VISIBLE
        }
    }

    /**
     * Nests three objects: "request" holds type and device type, "userinfo" holds the signed-in
     * user's id and session from preferenceStore, and "requestinfo" holds the id of the profile
     * being viewed.
     */
    private fun createJson(user_id: String): String {
        val request = JSONObject()
        val requestInfo = JSONObject()
        val userinfo = JSONObject()
        val req = JSONObject()

        try {
            req.put("type", "shareprofiledetail")
            req.put("devicetype", "A")
            request.put("request", req)
            userinfo.put("userid", preferenceStore.id)
            userinfo.put("sessionid", preferenceStore.sessionId)
            requestInfo.put("user_id", user_id)
            request.put("userinfo", userinfo)
            request.put("requestinfo", requestInfo)
        } catch (e: Exception) {
            // The exception is only logged, and whatever was built so far is still serialised and
            // sent.
            e.printStackTrace()
        }
        return request.toString()
    }

    private fun setToolBar() {
        try {
            toolbar.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each page is an inflated FrameLayout returned as its own key object. That is why
     * isViewFromObject compares identity and destroyItem casts the key back to a View.
     */
    inner class ImagePagerAdapter : PagerAdapter() {

        private var timeLineList: ArrayList<TimeLineImage>? = null
        private var inflater: LayoutInflater? = null
        /**
         * Overwritten by every instantiateItem call, so these hold only the most recently created
         * page, not the visible one.
         */
        internal var layout: FrameLayout? = null
        internal var timeLineImageView: ImageView? = null

        init {
            inflater = LayoutInflater.from(activity)
        }

        override fun getCount(): Int {
            return timeLineList?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            layout = inflater!!.inflate(R.layout.timeline_layout, container, false) as FrameLayout
            timeLineImageView = layout!!.findViewById(R.id.timeLineImageView)
            // The !! holds because instantiateItem is only called when getCount is above 0, which
            // needs a non-null list.
            GlideUtils.load(activity, timeLineList!![position].image_name, timeLineImageView)
            timeLineImageView!!.setOnClickListener({
                // Android 5 and later get the bottom slide transition; older versions open the
                // photo viewer without it.
                if (AndroidUtilities.isAndroid5()) {
                    activity.replaceFragment(
                        ServiceProvidePhotoViewFragment.newInstance(timeLineList, position),
                        true, true, false, TransitionUtil.slide(Gravity.BOTTOM)
                    )
                } else {
                    activity.replaceFragment(
                        ServiceProvidePhotoViewFragment.newInstance(timeLineList, position),
                        true, true, false
                    )
                }
            })
            container.addView(layout)

            return layout!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Copies into a new list so later changes to the caller's list don't reach the pager. Null
         * input keeps the previous list and skips the notify.
         */
        fun setData(timelineImages: ArrayList<TimeLineImage>?) {
            if (timelineImages == null)
                return
            timeLineList = ArrayList()
            timeLineList!!.addAll(timelineImages)
            notifyDataSetChanged()
        }
    }

    /**
     * Sends the opposite of the cached state. A business_follow of 0 sends status 1 (follow), and
     * any other value sends 0. For example, 1 sends 0 (unfollow).
     */
    fun followBusinessIndividual() {
        try {
            var status = 0
            if (userDetailData!!.business_follow == 0) {
                status = 1
            }
            val json = JsonRequestMaker.follow_business(
                preferenceStore.id,
                preferenceStore.sessionId,
                userDetailData!!.user_id, status
            )
            AndroidUtilities.startProgressDialog(activity)
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val requestBuilder: RequestUtil.RequestVars = requestUtil.builder()
            requestBuilder.setMethod(Request.Method.POST)
            // Posts to a fixed endpoint instead of AndroidUtilities.Service_URL.
            requestBuilder.setUrl("https://backend.example/api/v3/grooming/getResponse")
            requestBuilder.setDataString(json)
            requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
                override fun onRequestSuccess(response: String) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity)
                        // Maps the "response" member of the reply to ResponseBookData and checks
                        // its code.
                        val data = requestUtil.deserialize<ResponseBookData>(
                            response,
                            ResponseBookData::class.java, "response"
                        )
                        if (data.code == 200) {
                            // Flips the cached flag only after a 200 reply, so the button shows
                            // the state the server accepted.
                            userDetailData!!.business_follow =
                                if (userDetailData!!.business_follow == 0) 1 else 0
                            followAndunfollow()
                        } else {
                            // A non-200 code leaves the flag unchanged and shows the server's
                            // message.
                            AndroidUtilities.showToast(data.message)
                        }
                    } catch (e: Exception) {
                        // Parse failures show a generic message; the dialog was already closed at
                        // the top of the try.
                        AndroidUtilities.showToast(activity.resources.getString(R.string.someThing_went))
                    }
                }

                override fun onRequestFailed(error: VolleyError) {
                    super.onRequestFailed(error)
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))
                }

                override fun connectionFailed() {
                    super.connectionFailed()
                    AndroidUtilities.stopProgressDialog(activity)
                    AndroidUtilities.showToast(activity.resources.getString(R.string.internet_error))
                }
            })
            requestUtil.sendRequest()
        } catch (e: Exception) {
            AndroidUtilities.stopProgressDialog(activity)
            AndroidUtilities.showToast(activity.resources.getString(R.string.server_issue))
        }
    }

    /**
     * Restyles the follow button for both states from the cached flag: the red icon and unfollow
     * text when following, the plain icon and follow text otherwise.
     */
    private fun followAndunfollow() {
        if (userDetailData!!.business_follow == 1) {
            binding.followBtn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.follow_icon_user_red,
                0,
                0,
                0
            )
            binding.followBtn.text = activity.resources.getString(R.string.unfollow)

        } else {
            binding.followBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon_user, 0, 0, 0)
            binding.followBtn.text = activity.resources.getString(R.string.follow)
        }
    }

    companion object {

        /**
         * Stores user_id under USERID, the key onCreate reads back.
         */
        fun newInstance(user_id: String): ProviderProfileFragment {
            val fragment = ProviderProfileFragment()
            val bundle = Bundle()
            bundle.putSerializable(USERID, user_id)
            fragment.arguments = bundle
            return fragment
        }

        private const val USERID = "USERID"
    }

}
