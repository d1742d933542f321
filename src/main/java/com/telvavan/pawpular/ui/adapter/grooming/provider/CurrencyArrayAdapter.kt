/*
 * Supplies the rows of a list widget that shows currencies, each drawn through a data-bound row
 * layout as the name followed by the symbol in parentheses. setData replaces the backing list and
 * redraws. Until it is called, one placeholder row with the choose-currency string appears.
 * setCurrencyCode reorders that same list in place so that a matching currency is shown first.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.telvavan.pawpular.R
import com.telvavan.pawpular.databinding.CurrencyRowLayoutBinding
import com.telvavan.pawpular.model.servicemodels.grooming.Currency
import com.telvavan.pawpular.ui.BaseActivity

class CurrencyArrayAdapter(val activity: BaseActivity) : BaseAdapter(){
    /**
     * Stays null until setData is called. It holds the caller's list by reference, so
     * setCurrencyCode also reorders the caller's list.
     */
    var currencyList: ArrayList<Currency>? = null
    val mInflater: LayoutInflater = LayoutInflater.from(activity)

    fun setData(currencyList: ArrayList<Currency>) {
        this.currencyList = currencyList
        notifyDataSetChanged()
    }

    // Without data a single "choose currency" row is shown
    override fun getCount(): Int {
        return if (currencyList != null) {
            currencyList!!.size
        } else 1
    }

    // Moves the currency with the given code to the top of the list
    fun setCurrencyCode(currencyCode: String?) {
        currencyList?.apply {
            // If nothing matches, i is -1 and the order stays the same. For example, a match at
            // index 3 moves to index 0, and the items at 0 to 2 shift to 1 to 3.
            val i = indexOfFirst { it.currency_code == currencyCode }
            if(i > -1){
                val get = get(i)
                removeAt(i)
                add(0,get)
            }
        }
        notifyDataSetChanged()
    }


    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, existingView: View?, parent: ViewGroup): View {
        val view: View?
        val holder: ItemRowHolder
        // A row is inflated and bound only once, and its holder is kept in the view tag, so
        // recycled views skip the bind.
        if (existingView == null) {
            view = mInflater.inflate(R.layout.currency_row_layout, parent, false)
            holder = ItemRowHolder(view)
            view.tag = holder
        } else {
            holder = existingView.tag as ItemRowHolder
            view = existingView
        }
        currencyList?.let {
            val currency = it[position]
            holder.binding!!.tvCurrency.text = "${currency.currency_name}(${currency.currency_symbol})"
        } ?: {
            holder.binding!!.tvCurrency.text = activity.resources.getString(R.string.choose_currency)
        }()

        return view
    }

    private class ItemRowHolder(row: View) {
        val binding: CurrencyRowLayoutBinding? = DataBindingUtil.bind(row)
    }
}
