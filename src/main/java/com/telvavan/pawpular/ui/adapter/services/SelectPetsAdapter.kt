/*
 * Fills a pet picker list whose first row is an "add pet" tile and whose remaining rows each show
 * one pet from the list given to setData. Tapping a pet's image or row flips the isSelectPet flag
 * on that PetsData object and redraws the whole list, so the selection lives in the shared list
 * rather than in the adapter. Tapping the add tile is passed to the SetOnItemClickListner
 * registered through setItemClickListner. setData does not refresh the view itself, so the caller
 * has to trigger a refresh after calling it.
 */
package com.telvavan.pawpular.ui.adapter.services

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.ServiceSelectPetsRowsBinding
import com.telvavan.pawpular.model.PetsData
import com.telvavan.pawpular.model.servicemodels.SearchService
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.GlideUtils

import java.util.ArrayList

//RecyclerViews Adapter
class SelectPetsAdapter(val activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives taps on the add-pet row; it must be set before that row is tapped, because the
     * click handler dereferences it with !!.
     */
    private var setOnItemClickListner: SetOnItemClickListner? = null
    /**
     * Holds the caller's list itself rather than a copy, so selection toggles made here are seen
     * by whoever passed it in.
     */
    private var myPetsList: ArrayList<PetsData>? = null
    private var bean: SearchService? = null
    private var type: String? = null

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the already inflated row view; every bind below dereferences this with !!.
         */
        var binding : ServiceSelectPetsRowsBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.service_select_pets_rows, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder

        // Position 0 is the "add pet" row; pets start at position 1
        if (position > 0) {
            itemHolder.binding!!.flPetInfo.visibility = View.VISIBLE
            itemHolder.binding!!.llAddPet.visibility = View.GONE
            // Pet rows read index position - 1, so adapter position 2 shows myPetsList[1].
            GlideUtils.loadImage(myPetsList!![position - 1].petimg, itemHolder.binding!!.postImage, R.drawable.blue_rectengular)

            itemHolder.binding!!.petName.text = myPetsList!![position - 1].petname
            itemHolder.binding!!.petWeight.text = myPetsList!![position - 1].weight_name

            // Both branches set the check icon and the frame, because a recycled row otherwise
            // keeps whatever the last bind left.
            if (myPetsList!![position - 1].isSelectPet) {
                itemHolder.binding!!.selectPetIcon.visibility = View.VISIBLE
                itemHolder.binding!!.flMain.background = activity.resources.getDrawable(R.drawable.image_selected_bg)
            } else {
                itemHolder.binding!!.selectPetIcon.visibility = View.GONE
                itemHolder.binding!!.flMain.background = activity.resources.getDrawable(R.drawable.image_unselected_bg)
            }

            // Image taps and whole-row taps do the same toggle, then rebind every row so the icon
            // and frame follow the new flag.
            itemHolder.binding!!.postImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!myPetsList!![position - 1].isSelectPet) {
                        myPetsList!![position - 1].isSelectPet = true
                    } else {
                        myPetsList!![position - 1].isSelectPet = false
                    }
                    notifyDataSetChanged()
                }
            })
            itemHolder.binding!!.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!myPetsList!![position - 1].isSelectPet) {
                        myPetsList!![position - 1].isSelectPet = true
                    } else {
                        myPetsList!![position - 1].isSelectPet = false
                    }
                    notifyDataSetChanged()
                }
            })
        } else {
            itemHolder.binding!!.flPetInfo.visibility = View.GONE
            itemHolder.binding!!.llAddPet.visibility = View.VISIBLE
            // Only the add row forwards its tap outward; no pet data is passed with it.
            itemHolder.binding!!.llAddPet.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    setOnItemClickListner!!.onItemClickListner()
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // The count is one more than the pet count to make room for the add row: 3 pets give 4
        // rows, and a null list gives just the add row.
        if (myPetsList != null)
            return 1 + myPetsList!!.size
        else
            return 1
    }

    fun setItemClickListner(setOnItemClickListner: SetOnItemClickListner) {
        this.setOnItemClickListner = setOnItemClickListner
    }

    interface SetOnItemClickListner {
        fun onItemClickListner()
    }

    /**
     * Stores the list, bean and type without calling notifyDataSetChanged, so the view changes
     * only once the caller refreshes it.
     */
    fun setData(myPetsList: ArrayList<PetsData>, bean: SearchService?, type: String?) {
        this.myPetsList = myPetsList
        this.bean = bean
        this.type = type
    }
}
