/*
 * Shows a user's coupons in a RecyclerView, fetched from a server and split across two tabs,
 * cuopon and downtimeblast, which set type to "0" or "1". newInstance stores the user id in the
 * arguments, and onCreate reads it back. onViewCreated sets up the list, styles the tabs to match
 * type, sends the first request and wires the tab clicks and swipe refresh. Each of those calls
 * apitoGetcoupon with the current pageNo, id_user and type, and the response handler replaces
 * list, toggles the empty label and hands list to the adapter.
 */
package com.telvavan.pawpular.kotlin.ui.fragment

import android.graphics.Color
import android.os.Build.VERSION
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.CouponFragmentBinding
import com.telvavan.pawpular.model.CouponCodeData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingCouponListAdapter
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingCouponListAdapter.OptionListener
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import com.telvavan.pawpular.util.RequestUtil.SimpleRequestDelegate
import java.util.Arrays
import org.json.JSONObject

class CouponFragment: BaseFragment() {
    /**
     * Sent as the page number in every request and checked by showNotData. Within this class it is
     * only ever assigned 1, on swipe refresh.
     */
    var pageNo = 1
    /**
     * Stays null when the fragment is created without arguments, and is passed as-is to
     * viewCoupon.
     */
    private var id_user: String? = null
    private var list: ArrayList<CouponCodeData>? = null

    /**
     * "0" selects the cuopon tab and "1" the downtimeblast tab. Because the default is "0", the
     * first load requests the cuopon tab.
     */
    private var type="0"
    /**
     * Kept in a field and created only when null, so a re-created view reattaches the same adapter
     * with its current rows.
     */
    private var adapter: GroomingCouponListAdapter? = null

    /**
     * Assigned in onCreateView; touching it earlier throws. The response callbacks also read it to
     * stop the refresh indicator.
     */
    private lateinit var binding: CouponFragmentBinding

    companion object {
        private const val ID_USER="id_user"

        /**
         * Puts id_user in the fragment arguments under ID_USER, where onCreate finds it again,
         * including when the system re-creates the fragment.
         */
        fun newInstance(id_user: String): CouponFragment {
            val args = Bundle()
                args.putString(ID_USER, id_user)

            val fragment = CouponFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, this block is skipped and id_user stays null.
        arguments?.let {
            id_user=it.getString(ID_USER)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the returned root is attached by the fragment manager rather
        // than being added to container here.
        binding = CouponFragmentBinding.bind(inflater.inflate(R.layout.coupon_fragment, container, false))
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))

        if (adapter == null) {
            adapter = GroomingCouponListAdapter(activity, object :OptionListener{
                override fun editClicked(caouponData: CouponCodeData?) {

                }

                override fun deleteCLicked(caouponData: CouponCodeData?) {

                }

            }, false)
        }
        binding.recyclerView.setAdapter(adapter)

        with(binding.swipeLayout) {
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh() {
                    // The indicator stays on until onRequestSuccess or runCommon sets it back to
                    // false.
                    setRefreshing(true)
                    // Resetting to 1 lets showNotData show the empty label when a refreshed result
                    // comes back empty.
                    pageNo = 1
                    apitoGetcoupon()
                }
            })
        }
        // Applies the same styling the click handlers below use for the current type. This way the
        // tab look matches the type that will be requested, even when type was set to "1" before
        // the view was re-created.
        if(type.equals("0")){
            binding.cuopon.setTextColor(Color.parseColor("#ffffff"))
            binding.downtimeblast.setTextColor(Color.parseColor("#447fc3"))
            // setBackground exists only from API 16, so older devices take the
            // setBackgroundDrawable branch.
            if (VERSION.SDK_INT < 16) {
                binding.downtimeblast.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_border_rectangle_tab
                    )
                )
                binding.cuopon.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_button_background_tab
                    )
                )
            } else {
                binding.downtimeblast.setBackground(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_border_rectangle_tab
                    )
                )
                binding.cuopon.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_button_background_tab
                    )
                )
            }
        }else if(type.equals("1")){
            binding.cuopon.setTextColor(Color.parseColor("#447fc3"))
            binding.downtimeblast.setTextColor(Color.parseColor("#ffffff"))
            if (VERSION.SDK_INT < 16) {
                binding.downtimeblast.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_button_background_right_corner
                    )
                )
                binding.cuopon.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_border_rectangle_left_corner
                    )
                )
            } else {
                binding.downtimeblast.setBackground(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_button_background_right_corner
                    )
                )
                binding.cuopon.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.blue_border_rectangle_left_corner
                    )
                )
            }

        }

        // Loads the tab chosen by type, before either tab has been clicked.
        apitoGetcoupon()


        binding.downtimeblast.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                binding.cuopon.setTextColor(Color.parseColor("#447fc3"))
                binding.downtimeblast.setTextColor(Color.parseColor("#ffffff"))
                if (VERSION.SDK_INT < 16) {

                    binding.downtimeblast.setBackgroundDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.blue_button_background_right_corner)
                    )
                    binding.cuopon.setBackgroundDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_left_corner)
                    )

                } else {

                    binding.downtimeblast.setBackground(
                        ContextCompat.getDrawable(activity, R.drawable.blue_button_background_right_corner)
                    )
                    binding.cuopon.setBackgroundDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_left_corner)
                    )
                }
                // type must change before the request, because apitoGetcoupon reads it to build
                // the request body.
                type="1"
                apitoGetcoupon()
            }

        })

        binding.cuopon.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                binding.cuopon.setTextColor(Color.parseColor("#ffffff"))
                binding.downtimeblast.setTextColor(Color.parseColor("#447fc3"))
                if (VERSION.SDK_INT < 16) {
                    binding.downtimeblast.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.blue_border_rectangle_tab
                        )
                    )
                    binding.cuopon.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.blue_button_background_tab
                        )
                    )
                } else {
                    binding.downtimeblast.setBackground(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.blue_border_rectangle_tab
                        )
                    )
                    binding.cuopon.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.blue_button_background_tab
                        )
                    )
                }

                // As in the other tab, the new type has to be in place before apitoGetcoupon
                // builds its request.
                type = "0"
                apitoGetcoupon()
            }

        })

    }
    fun apitoGetcoupon() {
        try {
            // The request body is built from pageNo, id_user and type. A null body returns early,
            // before any delegate is set, so neither callback runs for that call.
            val json = JsonRequestMaker.viewCoupon(pageNo, id_user, type)
            if (null == json) {
                return
            }
            // Each call makes its own RequestUtil and resets it, so overlapping requests do not
            // share builder state.
            val requestUtil = RequestUtil()
            requestUtil.reset()
            val builder = requestUtil.builder()
            builder.setDataString(json.toString())
            builder.setUrl("https://api.example/api/v3/grooming/getResponse")
            requestUtil.setRequestDelegate(object : SimpleRequestDelegate() {
                override fun onRequestSuccess(responseJson: String) {
                    super.onRequestSuccess(responseJson)
                    try {
                        // Stopping the indicator first means it is already cleared if parsing
                        // below throws.
                        binding.swipeLayout.setRefreshing(false)
                        // A body without a "response" object throws a JSONException, which is
                        // caught below. In that case list, the label and the adapter are left
                        // unchanged.
                        val jobj = JSONObject(responseJson).getJSONObject("response")
                        // A "response" that has no "code" key changes nothing on screen apart from
                        // the indicator.
                        if (jobj.has("code")) {
                            if (jobj.getInt("code") == 200) {
                                // Reads the array stored under "result" into CouponCodeData
                                // objects.
                                val res = requestUtil.deserialize(jobj.toString(), Array<CouponCodeData>::class.java, "result")
                                if (res != null) {
                                    // The list is replaced when "result" deserializes; a null
                                    // result clears it, so the adapter does not keep stale rows.
                                    list = ArrayList(Arrays.asList(*res))
                                } else {
                                    list = ArrayList()
                                }
                                // Runs before setData so the empty label is decided from the list
                                // just stored; it is shown for an empty list and hidden otherwise.
                                showNotData()
                                // list is never null here, since both branches above store one.
                                adapter!!.setData(list!!)
                            } else {
                                // Any code other than 200 is shown as an empty list. For example,
                                // with pageNo 1 the empty label becomes visible and the adapter is
                                // cleared.
                                list = ArrayList()
                                showNotData()
                                adapter!!.setData(list!!)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Also stops the indicator here, so any path on which RequestUtil calls runCommon
                // leaves it off.
                override fun runCommon() {
                    binding.swipeLayout.setRefreshing(false)
                }
            })
            // The delegate above handles the reply and updates the views through binding.
            requestUtil.sendRequest()
        } catch (e: Exception) {
            // A failure while building or sending is only printed. The refresh indicator is not
            // touched here.
            e.printStackTrace()
        }
    }
    /**
     * Shows the empty label only for an empty or missing list on page 1; later pages that come
     * back empty leave the current display alone. A non-empty list hides the label.
     */
    private fun showNotData() {
        if (list == null || list!!.size == 0) {
            // Example: an empty list while pageNo is 2 leaves the label as it was, while the same
            // empty list with pageNo 1 makes it visible.
            if (pageNo == 1) {
                binding.tvNoDataFound.visibility = View.VISIBLE
            }
        } else {
            binding.tvNoDataFound.visibility = View.GONE
        }
    }
    
}
