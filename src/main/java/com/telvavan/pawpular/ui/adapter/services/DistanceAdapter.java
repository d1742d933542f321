/*
 * Shows a list of mileage options in which one radius is selected at a time. The constructor
 * checks each option whose value matches the starting radius. Tapping a row moves the check to
 * that row, updates the stored radius, reports it through DistanceClickListener and redraws every
 * row. Checked rows get the selected background and white text, and other rows get the unselected
 * look. getSelectedItems reads back the values of all checked options.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Distance;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class DistanceAdapter extends RecyclerView.Adapter{
    private ArrayList<Distance> mList;
    private BaseActivity mcontext;
    DistanceClickListener distanceClickListener;
    /**
     * Holds the current selection as a distance string. It is compared case-insensitively with
     * each option's value and is rewritten whenever an unchecked row is tapped.
     */
    private String radius;

    /**
     * The list must not be null, because it is iterated straight away. Its Distance objects are
     * marked in place, so the caller's list also holds the checks. For options "5", "10" and "25"
     * with radius "10", only the "10" entry starts checked.
     */
    public DistanceAdapter(BaseActivity context, DistanceClickListener distanceClickListener, ArrayList<Distance> distancesList, String radius) {
        this.mcontext = context;
        this.mList = distancesList;
        this.radius=radius;
        for(Distance distance:mList){
            if(distance.getDistance().equalsIgnoreCase(radius)){
                distance.setChecked(true);
            }

        }
        this.distanceClickListener=distanceClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.distance_row_layout, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemviewHolder holder1 = (ItemviewHolder) holder;
        // A value of "10" is shown as "10mi".
        holder1.distanceText.setText(mList.get(position).getDistance()+"mi");
        if (mList.get(position).isChecked()) {
            holder1.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_selected));
            holder1.distanceText.setTextColor(mcontext.getResources().getColor(R.color.white));
        } else {
            holder1.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_unselect));
            holder1.distanceText.setTextColor(mcontext.getResources().getColor(R.color.progress_shader_color));
        }
        holder1.frameLayout.setOnClickListener(view -> {
            // Tapping the row that is already checked skips the swap, but it still reports the
            // radius and redraws the list.
            if (!mList.get(position).isChecked()) {
                // Unchecks every entry equal to the old radius before checking the tapped one, so
                // the highlight moves to the new row rather than appearing on a second row.
                for(int i=0;i<mList.size();i++){
                    if(mList.get(i).getDistance().equalsIgnoreCase(radius)){
                        mList.get(i).setChecked(false);
                    }
                }
                radius=mList.get(position).getDistance();
                mList.get(position).setChecked(true);
            }
            if(distanceClickListener!=null)
                distanceClickListener.radiusClickListner(radius);
            notifyDataSetChanged();
        });


    }

    /**
     * Returns null when the list is null. Otherwise it returns a new list holding the value of
     * each checked option, in list order.
     */
    public ArrayList<String> getSelectedItems(){
        ArrayList<String> arrayList = null;
        if(mList == null)
            return arrayList;

        arrayList = new ArrayList<>();
        for(Distance temp: mList) {
            if(temp.isChecked())
                arrayList.add(temp.getDistance());
        }


        return arrayList;
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ItemviewHolder extends RecyclerView.ViewHolder {
        private final TextView distanceText;
        private final FrameLayout frameLayout;

        public ItemviewHolder(View view) {
            super(view);
            distanceText = (TextView) view.findViewById(R.id.distanceText);
            frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
        }
    }
    public  interface DistanceClickListener{
        public void radiusClickListner(String radius);
    }
}
