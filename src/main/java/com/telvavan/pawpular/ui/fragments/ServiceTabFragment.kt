/*
 * Shows a service search result as three swipeable pages (a map, a list and a filter) under a tab
 * bar whose tabs carry an icon and a label. The search results, address, coordinates and next page
 * number arrive through newInstance, which sets them both on fields and in the arguments.
 * onViewCreated reads the arguments back only when the fields are empty, then hands each child
 * page its own Bundle built from these values. The pager and the tab bar are then linked by
 * listeners in both directions, so swiping and tapping stay in step.
 */
package com.telvavan.pawpular.ui.fragments

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ServiceTabFragmentBinding
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.fragments.services.PetWalkMapFragment
import com.telvavan.pawpular.ui.fragments.services.ServicesListFragment
import com.telvavan.pawpular.ui.fragments.services.ServicesfilterFragment

class ServiceTabFragment : BaseFragment() {
    private var texts: Array<String>? = null

    lateinit var binding: ServiceTabFragmentBinding
    internal var list: ArrayList<SearchService>? = null
    private var address: String? = null
    private var user_lat: String? = null
    private var user_log: String? = null
    /**
     * Null until newInstance sets it or onViewCreated reads it from the arguments; onViewCreated
     * uses it as the sign that the other fields still need restoring.
     */
    private var next_pagination: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = ServiceTabFragmentBinding.bind(inflater.inflate(R.layout.service_tab_fragment, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // After the system recreates the fragment, the fields start out null while the arguments
        // survive, so they are read back here. When newInstance has just run, next_pagination is
        // already set and the bundle is skipped. The "page_no" key stands for the whole set, since
        // newInstance writes all five keys together.
        if (next_pagination == null && args != null && args.containsKey("page_no")) {
            @Suppress("UNCHECKED_CAST")
            list = args.getSerializable("list") as ArrayList<SearchService>?
            address = args.getString("address")
            user_lat = args.getString("latti")
            user_log = args.getString("longi")
            next_pagination = args.getInt("page_no")
        }
        texts = resources.getStringArray(R.array.service_tab)
        // Runs after texts is loaded, because it loops over that array.
        setupTabIcons()
        val adapter = viewPagerAdapter(childFragmentManager)
        // Pages are added in the order map, list, filter, which must match the icon order in
        // setupTabIcons and the order of the service_tab labels.
        val mapFragment = PetWalkMapFragment()
        val bundle = Bundle()
        bundle.putSerializable("list", list)
        bundle.putString("address", address)
        bundle.putString("latti", user_lat)
        bundle.putString("longi", user_log)
        // Only the map page gets the address, the coordinates and this fixed type.
        bundle.putString("type", "pet_walking")
        mapFragment.arguments = bundle
        adapter.addFragment(mapFragment)

        val listFragment = ServicesListFragment()
        val b = Bundle()
        b.putSerializable("list", list)
        // Throws if the fragment was not built by newInstance, which stores next_pagination
        // in the arguments.
        b.putInt("page_no", next_pagination!!)
        listFragment.arguments = b
        adapter.addFragment(listFragment)

        val filterfragment = ServicesfilterFragment()
        val b2 = Bundle()
        // The filter page gets an empty arguments bundle.
        filterfragment.arguments = b2
        adapter.addFragment(filterfragment)

        binding.viewpager.setAdapter(adapter)
        // Both listeners are needed: the first moves the tab selection when the pager is swiped,
        // and the second turns the pager when a tab is tapped.
        binding.viewpager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.setOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding.viewpager))

    }

    /**
     * Puts a custom icon-and-label view on each tab that already exists in the tab layout. Index i
     * picks the i-th label and the i-th of the three icons. Only the first tab's icon starts
     * selected, which matches the pager opening on page 0.
     */
    private fun setupTabIcons() {
        val tabIcons = intArrayOf(R.drawable.map_service_icon, R.drawable.list_service_icon, R.drawable.filter_service_icon)

        for (i in texts!!.indices) {
            val tabLayout: View = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
            val tabImageView = tabLayout.findViewById(R.id.tabImage) as ImageView
            tabImageView.setImageResource(tabIcons[i])
            val tabTextView = tabLayout.findViewById(R.id.tabText) as TextView
            tabTextView.text = texts!![i]
            tabImageView.isSelected = i == 0

            binding.tabLayout.getTabAt(i)!!.customView = tabLayout
        }
    }

    /**
     * Serves the child pages from a list in the order they were added, so position 0 is the first
     * addFragment call. All three pages are added before the adapter is attached in onViewCreated.
     */
    inner class viewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val mFragments = ArrayList<Fragment>()

        fun addFragment(fragment: Fragment) {
            mFragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    companion object {
        /**
         * The values are held in plain fields and copied into the arguments, so they are kept if
         * the system recreates the fragment.
         */
        fun newInstance(list: ArrayList<SearchService>, address: String, user_lat: String, user_log: String, next_pagination: Int): ServiceTabFragment {
            val fragment = ServiceTabFragment()
            fragment.list = list
            fragment.address = address
            fragment.user_lat = user_lat
            fragment.user_log = user_log
            fragment.next_pagination = next_pagination
            val args = Bundle()
            args.putSerializable("list", list)
            args.putString("address", address)
            args.putString("latti", user_lat)
            args.putString("longi", user_log)
            args.putInt("page_no", next_pagination)
            fragment.arguments = args
            return fragment
        }
    }
}
