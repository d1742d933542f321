/*
 * Lists pets as rows, each with a circular thumbnail and the pet's name. Tapping a row passes that
 * pet's name to the registered listener. Rows come only from setData, which replaces the list and
 * refreshes all rows. Before setData is called, the adapter shows nothing.
 */
package com.telvavan.pawpular.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.LayoutPetUsernameBinding
import com.telvavan.pawpular.model.PetUsernameData
import com.telvavan.pawpular.ui.BaseActivity
import com.telvavan.pawpular.util.GlideUtils

import java.util.ArrayList

class PetUsernameAdapter(activity: BaseActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener:SetClickListener?=null
    private var  mLists:ArrayList<PetUsernameData>?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PetUsernameHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_pet_username,parent,false))
    }

    override fun getItemCount(): Int {
        // The list is null until setData is called, so there are zero rows and onBindViewHolder's
        // mLists!! is never reached on null.
        return mLists?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val curHolder=holder as PetUsernameHolder
        val imageUrl=mLists!![pos].profile_thumb_img
        // Loads profile_thumb_img into petImage as a circle, passing blue_rectengular as the
        // drawable argument.
        GlideUtils.loadcircleImage(imageUrl, curHolder.binding!!.petImage,R.drawable.blue_rectengular)
        curHolder.binding!!.tvPetName.text=mLists!![pos].petname
        // The lambda keeps the bind-time pos. It reads listener at tap time, so a listener set
        // after binding still receives taps.
        curHolder.binding!!.rlClickPet.setOnClickListener {

            // With no listener set, a tap does nothing.
            if(listener!=null){
                listener!!.click(mLists!![pos].petname)
            }
        }

    }
    fun setData(mLists:ArrayList<PetUsernameData>?){
        // Stores the caller's list reference and does not copy it. Later changes to that list
        // appear only after another notify call.
        this.mLists=mLists
        notifyDataSetChanged()
    }

    fun setListener(listener:SetClickListener?){

        this.listener=listener
    }
    /**
     * The callback receives only the tapped pet's name, not its position or its full data.
     */
    interface SetClickListener{

        fun click(petName:String)
    }
    class PetUsernameHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var binding:LayoutPetUsernameBinding?= null
        init {

            binding= DataBindingUtil.bind(itemView)
        }
    }


}
