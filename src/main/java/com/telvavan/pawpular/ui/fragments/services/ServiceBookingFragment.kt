/*
 * Shows a booking screen for one searched service provider, built from a serialized SearchService
 * passed in the fragment arguments. Arguments are read in onCreate. The toolbar is hidden and the
 * layout is bound in onCreateView. onViewCreated then loads the user's pets from preferences
 * before filling the views. The pet list is reloaded when a refreshData notification arrives.
 * ImagePagerAdapter pages through the provider's timeline images and opens a full photo viewer at
 * the tapped position.
 */
package com.telvavan.pawpular.ui.fragments.services

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.gson.GsonBuilder
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentServiceBookingBinding
import com.telvavan.pawpular.model.PetsData
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.model.servicemodels.TimeLineImage
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.services.SelectPetsAdapter
import com.telvavan.pawpular.ui.adapter.services.TimeServiceAdapter
import com.telvavan.pawpular.ui.fragments.AddPetFragment
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.GlideUtils
import com.telvavan.pawpular.util.NotificationCenter
import com.telvavan.pawpular.util.TransitionUtil
import java.util.ArrayList

class ServiceBookingFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private var serviceId: String? = null
    private var bean: SearchService? = null
    private var type: String? = null
    private var address: String? = null
    private var lattitude: String? = null
    private var longitute: String? = null
    private var binding: FragmentServiceBookingBinding? = null
    private var imageAdapter: ImagePagerAdapter? = null
    /**
     * Null until myPetsList() parses the stored pets; it stays null if parsing yields nothing.
     */
    private var myPetsList: ArrayList<PetsData>? = null
    private var selectPetsAdapter: SelectPetsAdapter? = null
    /**
     * Clearing the list forces myPetsList() to re-read preferences rather than keep the cached
     * copy. If nothing is parsed, the adapter receives an empty list.
     */
    override fun didReceivedNotification(id: Int, vararg args: Any) {
        if (id == NotificationCenter.refreshData) {
            myPetsList = null
            myPetsList()
            selectPetsAdapter?.setData(myPetsList ?: ArrayList(), bean, type)
            selectPetsAdapter?.notifyDataSetChanged()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDataFromBundle()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setToolBar()
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_service_booking, container, false))
        // Later methods dereference binding with !!, so they must run only after this line has
        // assigned it.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setDataOnView, which hands myPetsList (or an empty list) to the pet adapter.
        myPetsList()
        setDataOnView()
        binding!!.backBtn.setOnClickListener { onBackPressed() }
    }

    private fun setDataOnView() {


        imageAdapter = ImagePagerAdapter()
        binding!!.imageListViewPager.adapter = imageAdapter
        // With clipping off, the pager can draw pages inside its padding.
        // setSaveFromParentEnabled(false) stops the pager's state from being saved and restored
        // along with its parent hierarchy.
        binding!!.imageListViewPager.clipToPadding = false
        binding!!.imageListViewPager.setSaveFromParentEnabled(false)
        // bean and user_detals are dereferenced with !!, so this relies on getDataFromBundle
        // having found a "bean" argument.
        binding!!.tvUserName.text = bean!!.user_detals!!.displayname
        binding!!.tvAddress.text = bean!!.user_detals!!.location
        imageAdapter!!.setData(bean!!.timelineImages)
        val profile_thumb_img = bean!!.user_detals!!.profile_thumb_img
        GlideUtils.loadcircleImage(profile_thumb_img, binding!!.userImage, R.drawable.blue_profile_pic)

        // The adapter is created once per fragment instance and reused when the view is recreated.
        if (selectPetsAdapter == null)
            selectPetsAdapter = SelectPetsAdapter(activity)
        binding!!.petRecycler.adapter = selectPetsAdapter
        binding!!.petRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        selectPetsAdapter!!.setItemClickListner(object : SelectPetsAdapter.SetOnItemClickListner {
            override fun onItemClickListner() {
                // The activity, not this fragment, is registered for refreshData before
                // AddPetFragment replaces this screen.
                NotificationCenter.getInstance().addObserver(activity, NotificationCenter.refreshData)
                activity.replaceFragment(AddPetFragment())
            }
        })
        selectPetsAdapter!!.setData(myPetsList ?: ArrayList(), bean, type)
        selectPetsAdapter!!.notifyDataSetChanged()

        val adapter = TimeServiceAdapter(activity)
        binding!!.todayRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding!!.todayRecycler.adapter = adapter
        if (bean!!.services?.get("1") != null) {
            // All three time rows show the timings of the service keyed "1"; they stay empty
            // when the services map has no such key.
            val timeData = bean!!.services!!["1"]!!.timings
            adapter.setData(timeData)

            // The tomorrow and date rows each get their own adapter instance, fed the same timings
            // list as the today row.
            val adapter = TimeServiceAdapter(activity)
            binding!!.tomorrowRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding!!.tomorrowRecycler.adapter = adapter
            adapter.setData(timeData)

            val adapter2 = TimeServiceAdapter(activity)
            binding!!.dateTimeRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding!!.dateTimeRecycler.adapter = adapter2
            adapter2.setData(timeData)
        }

        binding!!.tvConfirm.setOnClickListener {

            // The count passed is one less than the back stack size; for example, four entries
            // gives 3. The success screen then replaces the current one.
            activity.removeFragments(fragmentManager!!.backStackEntryCount - 1)
            activity.replaceFragment(BookingSuccessFragment())
        }

        // The average rating is converted to a Float for the rating bar's score.
        val rating_avg = bean!!.reviewsDetailData!!.rating_avg
        binding!!.ratingBar.setScore(rating_avg.toFloat())


        // Reviews are opened for the provider's user_id and slide in from the bottom.
        binding!!.tvViewAllReview.setOnClickListener { view -> activity.replaceFragment(ReviewServiceFragment.newInstance(bean!!.user_detals!!.user_id), false, true, false, TransitionUtil.slide(Gravity.BOTTOM)) }
        // Shares the provider's sp_url as plain text through an ACTION_SEND intent.
        binding!!.shareButton.setOnClickListener {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, bean!!.user_detals!!.sp_url)
            share.type = "text/plain"
            startActivity(share)
        }
    }


    private fun myPetsList() {
        // Preferences are re-read only while the list is null or empty; a refresh clears the
        // list first so it is re-read.
        if (myPetsList == null || myPetsList!!.size == 0) {
            val myPets = preferenceStore.myPets
            val gson = GsonBuilder().create()
            // Stored pets are kept as a JSON array and parsed into PetsData elements. When the
            // result is null, the current list is left unchanged.
            val list = gson.fromJson(myPets, Array<PetsData>::class.java)
            if (list != null)
                myPetsList = ArrayList(list.toList())
        }
    }

    /**
     * Reads the keys "id", "type", "bean", "address", "latti" and "longi". When there are no
     * arguments, every field stays null.
     */
    private fun getDataFromBundle() {
        val bundle = arguments
        if (bundle != null) {
            serviceId = bundle.getString("id")
            type = bundle.getString("type")
            bean = bundle.getSerializable("bean") as SearchService
            address = bundle.getString("address")
            lattitude = bundle.getString("latti")
            longitute = bundle.getString("longi")
        }
    }

    /**
     * Any exception from reaching the toolbar is printed and ignored, so view creation carries on.
     */
    private fun setToolBar() {
        try {
            toolbar.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every page is inflated fresh. layout and timeLineImageView hold only the most recently
     * instantiated page.
     */
    inner class ImagePagerAdapter : PagerAdapter() {
        internal var layout: FrameLayout? = null
        internal var timeLineImageView: ImageView? = null
        private val inflater: LayoutInflater = LayoutInflater.from(activity)
        var timeLineList: ArrayList<TimeLineImage>? = null
        override fun getCount(): Int {
            // Reports zero pages until setData has supplied a non-null list.
            return if (timeLineList == null) 0 else timeLineList!!.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so identity with the view
            // is enough.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup,
                                     position: Int): Any {
            layout = inflater.inflate(R.layout.timeline_layout, container, false) as FrameLayout

            timeLineImageView = layout!!.findViewById<View>(R.id.timeLineImageView) as ImageView
            // position indexes timeLineList directly; the pager only asks for positions below
            // getCount.
            GlideUtils.load(activity, timeLineList!![position].image_name, timeLineImageView)
            timeLineImageView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The bottom slide transition is added only when AndroidUtilities reports
                    // Android 5 or later. Otherwise the same viewer opens without it.
                    if (AndroidUtilities.isAndroid5()) {
                        activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), false, true, false, TransitionUtil.slide(Gravity.BOTTOM))
                    } else {
                        activity.replaceFragment(ServiceProvidePhotoViewFragment.newInstance(timeLineList, position), false, true, false)
                    }
                }

            })
            container.addView(layout)
            return layout!!
        }

        override fun destroyItem(container: ViewGroup, position: Int,
                                 `object`: Any) {
            // Removes the view that instantiateItem added and returned for this position.
            container.removeView(`object` as View)
        }


        /**
         * A null argument is ignored and keeps the previous list. Otherwise the images are copied
         * into a new list and the pager is told to refresh.
         */
        fun setData(timelineImages: ArrayList<TimeLineImage>?) {
            if (timelineImages == null)
                return
            timeLineList = ArrayList()
            timeLineList!!.addAll(timelineImages)
            notifyDataSetChanged()
        }

    }

    companion object {


        /**
         * Both parameters are unused. The returned fragment has no arguments set, so
         * getDataFromBundle leaves every field null.
         */
        fun newInstance(param1: String, param2: String): ServiceBookingFragment {
            return ServiceBookingFragment()
        }
    }
}
