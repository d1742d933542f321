/*
 * Lists ExtraData entries as single text rows showing each entry's et_name. setData replaces the
 * list and redraws all rows. Until setData is called, the item count is 0, so no row is bound
 * against the null list.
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

class ProfilePreviewSkillAapter(val activity: BaseActivity) :
    RecyclerView.Adapter<ProfilePreviewSkillAapter.ItemViewHolder>() {
    private var list: ArrayList<ExtraData>? = null

    fun setData(list: ArrayList<ExtraData>) {
        this.list = list
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // returns the size of the list

        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.language_layout_user, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        with(holder.binding!!) {
            // set the value of the views
            tvPropertyName.text = list!![position].et_name
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var view: View = itemView
        /**
         * Binds the generated class to the inflated language_layout_user view, which
         * onCreateViewHolder always supplies.
         */
        var binding: LanguageLayoutUserBinding? = LanguageLayoutUserBinding.bind(view)
    }
}
