/*
 * Shows a grooming provider's coupons in a paged list with two tabs, and lets the user add, edit
 * or delete a coupon. onViewCreated wires the adapter, swipe refresh, scroll paging and both tab
 * buttons, and every one of them loads through getCouponListFromServer. That method posts a
 * request built from pageNo and type, then writes the result into list and the adapter. The fields
 * pageNo, type, list and isExecuting are shared between the listeners and the request callbacks,
 * which change them as responses arrive. Deleting goes through a confirm dialog, then
 * deleteCoupon, which reloads page 1 when the server returns code 200.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming.provider

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.volley.Request
import com.android.volley.VolleyError
import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.FragmentGroomingCouponListBinding
import com.telvavan.pawpular.model.CouponCodeData
import com.telvavan.pawpular.ui.BaseFragment
import com.telvavan.pawpular.ui.adapter.grooming.provider.GroomingCouponListAdapter
import com.telvavan.pawpular.ui.adapter.services.AddCouponFragment
import com.telvavan.pawpular.ui.widget.AlertMessageDialog
import com.telvavan.pawpular.util.AndroidUtilities
import com.telvavan.pawpular.util.JsonRequestMaker
import com.telvavan.pawpular.util.RequestUtil
import java.util.ArrayList
import java.util.Arrays
import org.json.JSONObject

class GroomingCouponListFragment : BaseFragment() {
    /**
     * Created only once (see the null check in onViewCreated), so when the view is recreated the
     * same adapter and its rows are attached again.
     */
    private var adapter: GroomingCouponListAdapter? = null
    private var binding: FragmentGroomingCouponListBinding? = null
    /**
     * Holds every page loaded so far for the current tab. It stays null until the first response
     * with code 200, or until an empty first page sets it to an empty list.
     */
    private var list: ArrayList<CouponCodeData>? = null
    /**
     * Paging starts only once the last fully visible index reaches MIN_ROWS - 1 = 9, so a first
     * page with fewer than 10 rows never asks for page 2.
     */
    private val MIN_ROWS = 10
    /**
     * 1-based page number sent with each list request. Scrolling raises it, and refresh, a tab
     * switch and a successful delete reset it to 1.
     */
    var pageNo = 1
    /**
     * Set just before a list request is sent and cleared in runCommon. The scroll listener will
     * not ask for another page while it is true.
     */
    private var isExecuting: Boolean = false
    private var isLoadingMore: Boolean = false
    /**
     * Tab filter sent with each list request: the cuopon button sets "0" and the downtimeblast
     * button sets "1".
     */
    private var type: String = "0"

    /**
     * Copied from the "downtime" field of each list response. The toolbar add button reads it at
     * click time, so AddCouponFragment gets the latest value.
     */
    var downtimeAccess: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
        setToolBar()
        // Views are reached through binding!! everywhere below, including in request callbacks, so
        // those callbacks expect the view to still exist.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_coupon_list, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = layoutManager

        if (adapter == null) {
            val editDeleteListener = object : GroomingCouponListAdapter.OptionListener {

                // Edit opens AddCouponFragment with the coupon under "couponData". The toolbar add
                // button opens the same fragment with only "downtimeAccess".
                override fun editClicked(caouponData: CouponCodeData?) {
                    val addcouponFragment  = AddCouponFragment()
                    var _bn = Bundle()
                    _bn.putSerializable("couponData", caouponData)
                    addcouponFragment.arguments = _bn
                    activity.replaceFragment(addcouponFragment)
                }
                // A null coupon is ignored here, so the dialog is shown only for a real row.
                override fun deleteCLicked(caouponData: CouponCodeData?) {
                    if (caouponData == null) {
                        return;
                    }
                    openPopupToConfirm(caouponData)
                }
            }
           adapter = GroomingCouponListAdapter(activity, editDeleteListener, true)
        }
        binding!!.recyclerView.adapter = adapter
        val swipeLayout = binding!!.swipeLayout
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipeLayout.isRefreshing = true
                // Resetting to page 1 makes the response replace list instead of being appended to
                // it.
                pageNo = 1
                getCouponListFromServer()
            }

        })

        // Restores the tab look from type, so a recreated view highlights the tab whose data is
        // loaded. The active tab gets white text on a filled background, and the other gets blue
        // text on a bordered one.
        if (type.equals("0")) {
            binding!!.cuopon.setTextColor(Color.parseColor("#ffffff"))
            binding!!.downtimeblast.setTextColor(Color.parseColor("#447fc3"))
            // View.setBackground only exists from API 16, so older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                binding!!.downtimeblast.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_tab))
                binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_button_background_tab))
            } else {
                binding!!.downtimeblast.background = ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_tab)
                binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_button_background_tab))
            }
        }else{
            if (type.equals("1")) {
                binding!!.cuopon.setTextColor(Color.parseColor("#447fc3"))
                binding!!.downtimeblast.setTextColor(Color.parseColor("#ffffff"))
                if (Build.VERSION.SDK_INT < 16) {
                    binding!!.downtimeblast.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_button_background_right_corner))
                    binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_left_corner))
                } else {
                    binding!!.downtimeblast.background = ContextCompat.getDrawable(activity, R.drawable.blue_button_background_right_corner)
                    binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_left_corner))
                }

            }
        }

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The layout manager returns -1 when no item is fully visible, and that never
                // matches the last index of a non-empty list.
                val index = layoutManager.findLastCompletelyVisibleItemPosition()
                list?.apply {
                    // For example, with 10 rows loaded and row 9 fully visible, index 9 == size -
                    // 1 and 9 >= 9, so pageNo goes from 1 to 2 and page 2 is requested. With 7
                    // rows, index 6 fails the MIN_ROWS check.
                    if (index == list?.size!!-1  && !isExecuting) {
                        if (index >= MIN_ROWS - 1) {
                            // pageNo is raised before the request, and a failed request lowers it
                            // again.
                            pageNo +=1
                            binding!!.progressBarLoading.visibility = View.VISIBLE
                            getCouponListFromServer()
                        }
                    }
                }
            }
        })

        // Load original list by default
        getCouponListFromServer()

        // Switching tabs restyles both buttons, then loads the downtime list from scratch. The
        // previous tab's rows stay visible until the response replaces or clears them.
        binding!!.downtimeblast.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding!!.cuopon.setTextColor(Color.parseColor("#447fc3"))
                binding!!.downtimeblast.setTextColor(Color.parseColor("#ffffff"))
                if (Build.VERSION.SDK_INT < 16) {
                    binding!!.downtimeblast.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_button_background_right_corner))
                    binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_left_corner))
                } else {
                    binding!!.downtimeblast.background = ContextCompat.getDrawable(activity, R.drawable.blue_button_background_right_corner)
                    binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_left_corner))
                }
                // The tab switch reloads the new type from page 1.
                type = "1"
                pageNo = 1
                getCouponListFromServer()

            }
        })
        binding!!.cuopon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                binding!!.cuopon.setTextColor(Color.parseColor("#ffffff"))
                binding!!.downtimeblast.setTextColor(Color.parseColor("#447fc3"))
                if (Build.VERSION.SDK_INT < 16) {
                    binding!!.downtimeblast.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_tab))
                    binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_button_background_tab))
                } else {
                    binding!!.downtimeblast.background = ContextCompat.getDrawable(activity, R.drawable.blue_border_rectangle_tab)
                    binding!!.cuopon.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.blue_button_background_tab))
                }
                // Same reset as the other tab, so the response replaces list instead of adding to
                // the other tab's rows.
                type = "0"
                pageNo = 1
                getCouponListFromServer()

            }
        })
    }



    /**
     * Any exception while building or showing the dialog is only logged, so no delete happens in
     * that case.
     */
    private fun openPopupToConfirm(caouponData: CouponCodeData?) {
        if (caouponData == null)
            return
        try {
            // deleteCoupon runs only when the user presses OK. Dismissing the dialog leaves the
            // coupon alone.
            val dialog = AlertMessageDialog(activity, object : AlertMessageDialog.OkButtonClickedListener {
                override fun OkButtonClicked() {
                    deleteCoupon(caouponData)
                }
            })
            val title = activity.resources.getString(R.string.alerts)
            val message = activity.resources.getString(R.string.are_you_sure_to_remove_coupon)
            val okText = activity.resources.getString(R.string.ok)

            dialog.setInstance(title, message, okText)
            dialog.show(childFragmentManager, "TAG")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Deletes a coupon by its p_c_id. A 200 code reloads the list from page 1 with the current
     * type, and any other code only dismisses the progress dialog.
     */
    private fun deleteCoupon(caouponData: CouponCodeData?) {
        // Formulate request JSON.
        val reqJson = JsonRequestMaker.deleteCoupon("deletecoupon", caouponData!!.p_c_id)
        // The progress dialog started here is stopped in runCommon, which both the success and
        // failure paths call.
        AndroidUtilities.startProgressDialog(activity)
        val requestUtil = RequestUtil()
        val requestBuilder = requestUtil.builder()
        requestBuilder.setMethod(Request.Method.POST)
        requestBuilder.setUrl("https://api.petcare.example/api/v3/grooming/getResponse")
        requestBuilder.setDataString(reqJson)

        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {

            override fun onRequestSuccess(response: String) {
                // Handle delete response.
                try {
                    // runCommon runs before parsing, so the dialog goes away even if the response
                    // is not valid JSON.
                    runCommon()
                    binding!!.swipeLayout.isRefreshing = false
                    val jsResponse = JSONObject(response).getJSONObject("response")
                    // A missing code, or any value other than 200, leaves the list as it is.
                    if (jsResponse.has("code") && jsResponse.getInt("code") == 200) {
                        // Deleted code
                        pageNo = 1
                        // Reloading page 1 replaces list, so the deleted row disappears and paging
                        // starts over.
                        getCouponListFromServer()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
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
        })
        requestUtil.sendRequest()
    }

    /**
     * Gets service coupons from the server.
     */
    fun getCouponListFromServer() {
        // The dialog appears before the request is built. runCommon stops it on success, and
        // onRequestFailed stops it on failure.
        AndroidUtilities.startProgressDialog(activity)
        // Formulate request JSON.
        val reqJson = JsonRequestMaker.couponListJson("viewcoupon", pageNo, type)
        // Returning here happens before isExecuting is set, so scroll paging is not blocked by a
        // request that was never sent.
        if (TextUtils.isEmpty(reqJson))
            return
        // isExecuting is set only after a request is actually going out, and runCommon releases it
        // when a response arrives.
        isExecuting = true
        val requestUtil = RequestUtil()
        val requestBuilder = requestUtil.builder()
        requestBuilder.setMethod(Request.Method.POST)
        requestBuilder.setUrl("https://api.petcare.example/api/v3/grooming/getResponse")
        requestBuilder.setDataString(reqJson)
        requestUtil.setRequestDelegate(object : RequestUtil.SimpleRequestDelegate() {
            override fun onRequestSuccess(response: String) {
                try {
                    // runCommon is called first so the flags and spinners are cleared even if the
                    // parsing below throws.
                    runCommon()
                    AndroidUtilities.stopProgressDialog(activity)
                    val jsResponse = JSONObject(response).getJSONObject("response")
                    // getString throws if "downtime" is missing. The catch below then skips the
                    // whole list update for this response.
                    downtimeAccess = jsResponse.getString("downtime")
                    if (jsResponse.has("code")) {
                        if (jsResponse.getInt("code") == 200) {
                            // Reads the "result" array of the response as CouponCodeData objects.
                            val couponData = requestUtil.deserialize(jsResponse.toString(), Array<CouponCodeData>::class.java, "result")
                            // Page 1 replaces the list and each later page is added to it. If
                            // "result" deserializes to null, the previous list stays and is passed
                            // to the adapter again.
                            couponData?.let { list = if (pageNo > 1 && list != null) ArrayList(list!! + it) else ArrayList(Arrays.asList(*it)) }
                            // The adapter always receives the whole accumulated list, not just the
                            // new page.
                            adapter!!.setData(list!!)
                            // Any page that returns 200 hides the empty-state label, even when an
                            // earlier page had shown it.
                            binding!!.tvNoDataFound.visibility = View.GONE
                        } else {
                            // A first page with no coupons clears what the other tab listed.
                            if (pageNo == 1) {
                                // A non-200 code on a later page keeps the rows already loaded.
                                // Only page 1 empties the list.
                                list = ArrayList()
                                adapter!!.setData(list!!)
                            }
                            showNotData()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Shared cleanup: stops the progress dialog and the refresh spinner, and clears both
            // busy flags so scrolling can load pages again.
            override fun runCommon() {
                super.runCommon()
                AndroidUtilities.stopProgressDialog(activity)
                binding!!.swipeLayout.isRefreshing = false
                isExecuting = false
                isLoadingMore = false
            }

            // super runs runCommon, which releases isExecuting; the page that failed is asked for
            // again on the next scroll.
            override fun onRequestFailed(error: VolleyError) {
                super.onRequestFailed(error)
                AndroidUtilities.stopProgressDialog(activity)
                binding!!.swipeLayout.isRefreshing = false
                // Rolling back never goes below 1. For example, a failed page 2 sets pageNo back
                // to 1, and the next time the last row is fully visible pageNo is raised to 2
                // again.
                if (pageNo > 1) pageNo--
            }

            // pageNo is rolled back the same way here. This override does not itself stop the
            // dialog or clear isExecuting.
            override fun connectionFailed() {
                super.connectionFailed()
                if (pageNo > 1) pageNo--
            }
        })
        requestUtil.sendRequest()
    }

    private fun showNotData() {
        // The empty state is shown only for a non-200 code on the first page when nothing is held
        // yet. A page with coupons hides it again.
        if ((list == null || list!!.size == 0) && pageNo == 1) {
            binding!!.tvNoDataFound.visibility = View.VISIBLE
        }
    }

    /**
     * The toolbar views are shared with the host screen, so hideToolbarChildren runs first to
     * clear whatever the previous screen showed. Any exception is logged so the fragment still
     * opens.
     */
    private fun setToolBar() {
        try {
            hideToolbarChildren()
            toolbarTitle.text = getText(R.string.existing_coupon)
            toolbarTitle.visibility = View.VISIBLE
            addButton.visibility = View.VISIBLE
            addButton.setImageResource(R.drawable.add_icon)
            // The listener reads downtimeAccess when clicked, not when it is set up, so it passes
            // the value from the most recent list response.
            addButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val addcouponFragment = AddCouponFragment()
                    var _bn = Bundle()
                    _bn.putString("downtimeAccess", downtimeAccess)
                    addcouponFragment.arguments = _bn

                    activity.replaceFragment(addcouponFragment)
                }
            })
            backBtn.visibility = View.VISIBLE

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(param1: String, param2: String): GroomingCouponListFragment {
            return GroomingCouponListFragment()
        }
    }
}
