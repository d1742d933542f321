/*
 * Shows a list of currencies as rows reading the name followed by the symbol in brackets, with one
 * row drawn in highlight colors when its index equals selectedpos. Tapping a row's text passes the
 * formatted label, the currency id and the row index to the registered ItemClickListener, then
 * redraws every row so a change to selectedpos made in that callback shows at once.
 */
package com.telvavan.pawpular.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.grooming.Currency;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class CurrencyAdapter extends RecyclerView.Adapter {

    public ArrayList<Currency> list;
    BaseActivity activity;

    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted row; -1 highlights none. The adapter only reads it, so the click
     * handler or owner must set it.
     */
    public int selectedpos=-1;

    public CurrencyAdapter(BaseActivity activity, ArrayList<Currency> list){
        this.activity = activity;
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_row_layout, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The label has no space before the bracket: name Rupee with symbol Rs gives Rupee(Rs),
        // and this same string goes to the listener.
        final String currencyName = list.get(position).getCurrency_name()+"("+ list.get(position).getCurrency_symbol()+")";
        itemHolder.currencyName.setText(currencyName);

        if(selectedpos == position) {
            itemHolder.llCurrency.setBackgroundColor(Color.parseColor("#447fc3"));
            itemHolder.currencyName.setTextColor(Color.parseColor("#ffffff"));
        }else {
            itemHolder.llCurrency.setBackgroundColor(Color.parseColor("#ffffff"));
            itemHolder.currencyName.setTextColor(Color.parseColor("#000000"));
        }
        itemHolder.currencyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap only redraws the rows, and the highlight stays where it
                // was.
                if(itemClickListener != null)
                    itemClickListener.onItemClickListener(currencyName,list.get(position).getCurrency_id(),position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ?0: list.size();
    }

    /**
     * Swaps the list object without notifying, so the caller must call notifyDataSetChanged
     * afterwards; a null list shows no rows.
     */
    public void setData(ArrayList<Currency> list){
        this.list = list;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView currencyName;
        LinearLayout llCurrency;

        public ItemViewHolder(View itemView) {
            super(itemView);
            currencyName = (TextView) itemView.findViewById(R.id.tvCurrency);
            llCurrency = (LinearLayout)itemView.findViewById(R.id.llCurrency);
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(String currencyName, String currencyId, int position);
    }
}
