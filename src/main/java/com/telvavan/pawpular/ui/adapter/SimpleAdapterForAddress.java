/*
 * Drop-down adapter for address suggestions held as string maps: each row shows the map's
 * "description" value, and pressing a row hides the soft keyboard. getCount and getItem read
 * mData. setData swaps mData without calling notifyDataSetChanged.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleAdapterForAddress extends ArrayAdapter<HashMap<String, String>> {
    
    
    List<HashMap<String, String>> mData = new ArrayList<>();
    /**
     * Static, so all instances share the inflater made by the most recent constructor call.
     */
    private static LayoutInflater inflater;
    Context context;
    
    
    public SimpleAdapterForAddress(Context context, int resourceId, List<HashMap<String, String>> datalist) {
        super(context, resourceId, datalist);
        this.mData = datalist;
        this.context = context;
        
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }
    
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
    
    @Override
    public HashMap<String, String> getItem(int position) {
        return mData.get(position);
    }
    
    public void setData(List<HashMap<String, String>> mDataAddress) {
        this.mData = mDataAddress;
    }
    
    public class Holder {
        TypefaceTextView addressText;
        
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. A map without a
        // "description" entry makes the toString call throw.
        Holder holder = new Holder();
        System.out.println("getView " + position);
        View rowView;
        rowView = inflater.inflate(R.layout.custom_auto_complete_view_for_address, parent, false);
        holder.addressText = rowView.findViewById(R.id.address_text_name);
        holder.addressText.setText(getItem(position).get("description").toString());
        // Returning false leaves the touch unconsumed, so the row's normal selection still follows
        // the keyboard being hidden.
        rowView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                AndroidUtilities.hideKeyboard(v);
            }
            return false;
        });
        
        return rowView;
    }
    
    
}
