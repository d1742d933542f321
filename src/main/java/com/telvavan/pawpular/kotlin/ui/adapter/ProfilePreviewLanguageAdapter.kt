/*
 * Lists each ExtraData's et_name as a text row. setData keeps the caller's list by reference and
 * rebinds all rows. With no list set, getItemCount reports zero.
 */
package com.telvavan.pawpular.kotlin.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.LanguageLayoutUserBinding
import com.telvavan.pawpular.model.servicemodels.ExtraData
import com.telvavan.pawpular.ui.BaseActivity

class ProfilePreviewLanguageAdapter(val activity: BaseActivity) :
    RecyclerView.Adapter<ProfilePreviewLanguageAdapter.ItemViewHolder>() {

    private var list: ArrayList<ExtraData>? = null

    /**
     * No copy is made, so later changes to the passed list appear at the next rebind.
     */
    fun setData(list: ArrayList<ExtraData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.language_layout_user, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The `!!` holds because getItemCount returns zero while the list is null, so no bind
        // happens without data.
        val data = list!![position]

        holder.binding!!.tvPropertyName.text = data.et_name
    }

    class ItemViewHolder : RecyclerView.ViewHolder {

        private var view: View
        var binding: LanguageLayoutUserBinding? = null

        constructor(itemView: View) : super(itemView) {
            view = itemView
            // The binding is created directly from the inflated item view through the generated
            // class. Its text view is then reused for each position this holder shows.
            binding = LanguageLayoutUserBinding.bind(view)
        }
    }
}
