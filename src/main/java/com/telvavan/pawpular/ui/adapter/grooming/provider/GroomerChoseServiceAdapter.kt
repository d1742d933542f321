/*
 * Lists grooming services as expandable rows, one per key of list, where each key is a service
 * label mapped to its MyServiceData entries. Binding a row sets its label, fills a nested
 * GroomerAddedServicesInnerAdapter with that key's entries and wires three taps. Deletes from the
 * nested list and from the row itself both go to deleteServiceListener with the first entry's
 * id_gm_service. The set-price tap opens ProviderAddServiceFragment using isDog and
 * groomerDetailData, so both should be set before rows are clicked. Tapping the label expands or
 * collapses the nested list with the two supplied animations.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomerChoseServiceLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomerDetailData
import com.telvavan.pawpular.model.servicemodels.grooming.MyServiceData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.ui.fragments.services.grooming.provider.ProviderAddServiceFragment

class GroomerChoseServiceAdapter(
        val activity: BaseActivity?,
        val animationUp: Animation?,
        val animationDown: Animation?,
        val deleteServiceListener: DeleteServiceListener?
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Milliseconds the collapse waits before hiding the nested list, so the list stays visible
     * while animationUp plays.
     */
    private val COUNTDOWN_RUNNING_TIME: Int = 300

    var list: HashMap<String, ArrayList<MyServiceData>>? = null


    var isDog: Boolean = true


    var isCat: Boolean = false


    var groomerDetailData: GroomerDetailData? = null

    class ItemViewHolder(
            itemView: View
    ) :
            RecyclerView.ViewHolder(itemView) {

        var binding: GroomerChoseServiceLayoutBinding? = DataBindingUtil.bind(itemView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        // Rows are addressed by index into the key set, so row order is the HashMap's iteration
        // order, which holds only while the map is unchanged.
        val keySet = list!!.keys
        viewHolder.binding!!.cbService.text = keySet.elementAt(position)
        val adapter = GroomerAddedServicesInnerAdapter(
                activity
        ,object :GroomerAddedServicesInnerAdapter.DeleteWeightService{
                    override fun deleteService(weight_ids: String?) {
                        if(deleteServiceListener !=null){
                            // Every list in the map needs at least one entry, since the service id
                            // is read from element 0.
                            deleteServiceListener.deleteSergice(list!!.get(keySet.elementAt(position))!!.get(0).id_gm_service, weight_ids)
                        }
                    }

                })
        viewHolder.binding!!.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        viewHolder.binding!!.recyclerView.adapter = adapter
        adapter.setData(list!!.get(keySet.elementAt(position)))
        viewHolder.binding!!.tvSetPrice.setOnClickListener {
            // Only isDog is read here: true gives "1" and false gives "2", so isCat has no effect
            // on this choice.
            val petType = if (isDog)
                "1"
            else
                "2"
            activity!!.replaceFragment(ProviderAddServiceFragment.newInstance(petType, groomerDetailData, true,
                    list!!.get(keySet.elementAt(position))!!.get(0).service_name, list!!.get(keySet.elementAt(position))!!.get(0).id_gm_service,list!!.get(keySet.elementAt(position))))
        }
        viewHolder.binding!!.deleteService.setOnClickListener {
            if(deleteServiceListener!=null){
                // Passes an empty weight-id string, unlike the nested-list path, which forwards
                // the ids it receives.
                deleteServiceListener.deleteSergice(list!!.get(keySet.elementAt(position))!!.get(0).id_gm_service, "")
            }
        }
        viewHolder.binding!!.cbService.setOnClickListener {
            openBottomLayout(viewHolder)
        }
    }

    private fun openBottomLayout(viewHolder: ItemViewHolder) {
        // isShown is true only when the view and all its ancestors are visible, so an on-screen
        // list collapses and a hidden one expands.
        if (viewHolder.binding!!.recyclerView.isShown) {
            viewHolder.binding!!.recyclerView.startAnimation(animationUp)
            // hide the list once the collapse animation has had time to run
            object : CountDownTimer(COUNTDOWN_RUNNING_TIME.toLong(), 16) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    viewHolder.binding!!.recyclerView.visibility = View.GONE
                }
            }.start()
        } else {
            // The list is made visible before the expand animation starts, so the animation plays
            // on a view that can be seen.
            viewHolder.binding!!.recyclerView.visibility = View.VISIBLE
            viewHolder.binding!!.recyclerView.startAnimation(animationDown)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.groomer_chose_service_layout
                , parent, false
        )

        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null map gives zero rows.
        return if (list != null)
            list!!.size
        else
            0
    }

    interface DeleteServiceListener{
        public fun deleteSergice(id_gm_service:String?,weight_ids:String?)
    }
}
