/*
 * Supplies drop-down rows for an autocomplete field, where each item is a string map and its
 * "description" value is shown. The filter never narrows the items, so every suggestion passed in
 * through the constructor or setData is offered, whatever has been typed. A tap on a row passes
 * that row's whole map to the ListClickListner.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleAdapterForService extends ArrayAdapter<HashMap<String, String>> {

    /**
     * This inflater is static, so every construction replaces it for all instances of the adapter.
     */
    private static LayoutInflater inflater = null;
    List<HashMap<String, String>> mData = new ArrayList<>();
    String[] result;
    ListClickListner listClickListner;
    BaseActivity context;


    public SimpleAdapterForService(BaseActivity mainActivity, int textViewResourceId, List<HashMap<String, String>> objects, ListClickListner listClickListner) {
        super(mainActivity, textViewResourceId, objects);

        // mData starts as the same list the superclass holds, and the filter reports it as its
        // result.
        this.mData = objects;

        this.context = mainActivity;
        this.listClickListner = listClickListner;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<HashMap<String, String>> mData) {
        // The copy is made before clear() because, if the caller passes the adapter's own backing
        // list, clearing first would empty the input before addAll runs.
        this.mData = new ArrayList<>(mData);
        clear();
        addAll(this.mData);
    }

    public class Holder {
        TextView addressText;
        RelativeLayout viewClickListner;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each item gets
        // fresh views and listeners.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.custom_auto_complete_for_service, null);

        holder.addressText = (TextView) rowView.findViewById(R.id.address_text_name);
        // getItem reads the adapter's list (the constructor's, refilled by setData), and both the
        // row text and the click payload come from that list.
        holder.addressText.setText(getItem(position).get("description").toString());
        holder.viewClickListner = rowView.findViewById(R.id.viewClickListner);

        holder.viewClickListner.setOnClickListener(view -> listClickListner.onClickListner(getItem(position), view));
        return rowView;
    }

    @Override
    public Filter getFilter() {
        return new KNoFilter();
    }

    // Filter that always returns the full data set unchanged
    private class KNoFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The results are not applied in publishResults, which only asks for a redraw, so the
            // displayed items stay what setData or the constructor put in the adapter.
            results.values = mData;
            results.count = mData.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }

    public interface ListClickListner {
        /**
         * Receives the row's HashMap item as an Object, together with the tapped view.
         */
        void onClickListner(Object object, View v);
    }


}
