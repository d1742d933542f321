/*
 * Lists grooming packages, each row showing its discounted price, name, description and a nested
 * list of its services. Tapping any of the three text views toggles that nested list: collapsing
 * runs animationUp and hides the list after a short timer, while expanding makes it visible and
 * then runs animationDown. The edit button swaps in ProviderCreatePackageFragment with the row's
 * data and the current isCat flag. list must be set before rows are bound, since binding reads it
 * with a non-null assertion.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.databinding.DataBindingUtil
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomerPackageListRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerPackageData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.adapter.GroomerPackageServicesInnerAdapter
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ProviderCreatePackageFragment

class GroomerPackageAdapter(
    val activity: BaseActivity,
    val animationUp: Animation,
    val animationDown: Animation
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Milliseconds to wait after starting the collapse animation before the nested list is set to
     * GONE.
     */
    private val COUNTDOWN_RUNNING_TIME = 300
    var list: ArrayList<GroomerPackageData>? = null
    var isCat: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.groomer_package_list_row_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val groomerPackageData = list!![position]
        // Takes pkg_dis as a percentage off the price, e.g. price 50 and pkg_dis 10 give 50 - (50
        // * 10 / 100) = 45.0.
        val cost = groomerPackageData.price.toDouble() - ((groomerPackageData.price.toDouble() * groomerPackageData.pkg_dis.toDouble()) / 100)
        // The first dollar sign is literal and the second starts the template, so 45.0 shows as
        // "$45.0".
        itemViewHolder.binding!!.tvServicePrice.text = "$$cost"
        itemViewHolder.binding!!.tvPackageDesc.text = groomerPackageData.pkg_desc
        itemViewHolder.binding!!.tvServicesName.text = groomerPackageData.pkg_name

        // A new inner adapter and layout manager are set on every bind, so a recycled row never
        // keeps another package's services.
        val adapter = GroomerPackageServicesInnerAdapter(activity, groomerPackageData.services)
        itemViewHolder.binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        itemViewHolder.binding!!.recyclerView.adapter = adapter

        itemViewHolder.binding!!.tvPackageDesc.setOnClickListener { openBottomLayout(itemViewHolder) }
        itemViewHolder.binding!!.tvServicesName.setOnClickListener { openBottomLayout(itemViewHolder) }
        itemViewHolder.binding!!.tvServicePrice.setOnClickListener { openBottomLayout(itemViewHolder) }

        // isCat is read when the button is clicked, not when the row was bound.
        itemViewHolder.binding!!.tvEditService.setOnClickListener {
            activity.replaceFragment(
                ProviderCreatePackageFragment.newInstance(true, isCat, groomerPackageData)
            )
        }
    }

    private fun openBottomLayout(viewHolder: ItemViewHolder) {
        // isShown is true only if the list and all its ancestors are visible, so this branch
        // collapses an open list.
        if (viewHolder.binding!!.recyclerView.isShown) {
            viewHolder.binding!!.recyclerView.startAnimation(animationUp)

            // Hide the list once the collapse animation has had time to run
            object : CountDownTimer(COUNTDOWN_RUNNING_TIME.toLong(), 16) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    viewHolder.binding!!.recyclerView.visibility = View.GONE
                }
            }.start()
        } else {
            // The list is made visible before the animation starts, because a GONE view would not
            // show it.
            viewHolder.binding!!.recyclerView.visibility = View.VISIBLE
            viewHolder.binding!!.recyclerView.startAnimation(animationDown)
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, so every use in this adapter forces it with a non-null
         * assertion.
         */
        internal var binding: GroomerPackageListRowLayoutBinding? = DataBindingUtil.bind(itemView)
    }
}
