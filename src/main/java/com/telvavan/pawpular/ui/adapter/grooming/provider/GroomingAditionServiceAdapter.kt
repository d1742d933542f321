/*
 * Shows an editable price table for weight classes, with a single header row followed by one row
 * per GroomingWeightPriceData entry, and writes edits straight back into those entries. setData
 * hands the adapter a list and redraws it, while getData returns that same list, so a caller reads
 * the edited prices from the objects it passed in. Adapter position 0 is always the header and
 * position n maps to list index n - 1, which getItemCount, getItemViewType and onBindViewHolder
 * all rely on. Each item holder keeps the two TextWatchers it last attached so that a later bind
 * can detach them.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.GroomingAdditionalServiceHeaderLayoutBinding
import com.telvavan.pawpular.databinding.GroomingAdditionalServiceItemLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.GroomingWeightPriceData
import com.telvavan.pawpular.ui.BaseActivity

import java.util.ArrayList

class GroomingAditionServiceAdapter(val activity: BaseActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setData is called; while it is null only the header row is shown.
     */
    var list: ArrayList<GroomingWeightPriceData>? = null

    companion object {
        private val TYPE_HEADER = 0
        private var TYPE_ITEM = 1
    }

    fun getData(): ArrayList<GroomingWeightPriceData>? {
        return list
    }

    fun setData(list: ArrayList<GroomingWeightPriceData>?) {
        this.list = list
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isPositionHeader(position)) {
            val itemViewHolder = holder as ItemViewHolder
            // Position 0 is the header, so position 2 binds list[1].
            val data = list!![position - 1]
            // Watchers from an earlier bind of this recycled holder are detached before the
            // setText calls below, or those calls would fire them and overwrite a different entry
            // with this row's values.
            itemViewHolder.priceWatcher?.let { itemViewHolder.binding!!.edPrice.removeTextChangedListener(it) }
            itemViewHolder.discountWatcher?.let { itemViewHolder.binding!!.edDiscountedPrice.removeTextChangedListener(it) }

            val tvWeight: TextView = itemViewHolder.binding!!.tvWeight
            tvWeight.text = data!!.weightName
            // The new watchers are attached only after the fields are filled, so filling them
            // never writes back into the list.
            itemViewHolder.binding!!.edPrice.setText(data.price)
            // An empty or "0" discount shows an empty field, while "15" shows "15%". If the user
            // never touches the field, the entry keeps "0".
            if (!TextUtils.isEmpty(data.discountedPrice) && "0" != data.discountedPrice) {
                itemViewHolder.binding!!.edDiscountedPrice.setText(data.discountedPrice + "%")
            } else {
                itemViewHolder.binding!!.edDiscountedPrice.setText("")
            }

            // The previous bind's watchers are removed above, so each field has one watcher that
            // writes only into the list entry for this position.
            itemViewHolder.priceWatcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Clearing the field stores an empty string in the entry rather than leaving
                    // the old price.
                    if (TextUtils.isEmpty(p0)) {
                        list!![position - 1].price = ""
                    } else {
                        list!![position - 1].price = itemViewHolder.binding!!.edPrice.text.toString()
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            }
            itemViewHolder.binding!!.edPrice.addTextChangedListener(itemViewHolder.priceWatcher)

            itemViewHolder.discountWatcher = object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    if (TextUtils.isEmpty(p0)) {
                        list!![position - 1].discountedPrice = ""
                    } else {
                        // The stored discount is the field text without the "%" suffix added above.
                        list!![position - 1].discountedPrice = itemViewHolder.binding!!.edDiscountedPrice.text.toString().removeSuffix("%")
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            }
            itemViewHolder.binding!!.edDiscountedPrice.addTextChangedListener(itemViewHolder.discountWatcher)
        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the header row, so three weight entries give a count of 4 and a null list
        // still gives 1.
        return if (list != null) (list!!.size + 1) else 1
    }

    /**
     * viewType comes from getItemViewType, so only position 0 inflates the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.grooming_additional_service_header_layout, parent, false)
            HeaderViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.grooming_additional_service_item_layout, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isPositionHeader(position)) {
            return TYPE_HEADER
        }
        return TYPE_ITEM
    }

    private fun isPositionHeader(position: Int): Boolean {
        return (position == 0)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: GroomingAdditionalServiceItemLayoutBinding? = null
        /**
         * The watchers last attached to edPrice and edDiscountedPrice, kept so the next bind can
         * remove them; both are null before the first bind.
         */
        var priceWatcher: TextWatcher? = null
        var discountWatcher: TextWatcher? = null

        init {
            // The binding is taken from the item layout inflated in onCreateViewHolder.
            binding = DataBindingUtil.bind(itemView)
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: GroomingAdditionalServiceHeaderLayoutBinding? = null

        init {
            binding = DataBindingUtil.bind(itemView)
        }
    }
}
