/*
 * Shows visit options as a single-choice list in which the choice is held not as a flag but as the
 * radius string, matched case-insensitively against each Visit's text. Binding rewrites each
 * Visit's checked flag from radius. A tap on an unchecked row makes its text the new radius and
 * rebinds all rows. Every tap, including one on the already checked row, reports the current
 * radius to the VisitClickListener.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Visit;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class VisitAdapter extends RecyclerView.Adapter {

    private BaseActivity mcontext;
    private ArrayList<Visit> mList;
    private String radius;
    VisitClickListener visitClickListener;

    /**
     * onBindViewHolder calls equalsIgnoreCase on radius, so a non-null string is expected here;
     * the data list is kept as given.
     */
    public VisitAdapter(BaseActivity context,VisitClickListener listner, ArrayList<Visit> data, String radius) {
        mcontext = context;
        mList = data;
        this.radius = radius;
        visitClickListener=listner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.distance_row_layout, parent, false);

        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemviewHolder itemHolder = (ItemviewHolder) holder;

        Visit visit = mList.get(position);
        itemHolder.distanceText.setText(visit.getVisit());

        // For example, radius "Daily" checks a row whose text is "daily" and unchecks every row
        // with other text.
        if (radius.equalsIgnoreCase(visit.getVisit())) {
            visit.setChecked(true);
        } else {
            visit.setChecked(false);
        }

        if (visit.isChecked()) {
            itemHolder.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_selected));
            itemHolder.distanceText.setTextColor(mcontext.getResources().getColor(R.color.white));
        } else {
            itemHolder.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_unselect));
            itemHolder.distanceText.setTextColor(mcontext.getResources().getColor(R.color.black));
        }

        itemHolder.frameLayout.setOnClickListener((v) -> {

            // Tapping the checked row leaves it checked; this adapter offers no way to clear the
            // choice.
            if (!visit.isChecked()) {
                radius = visit.getVisit();
                notifyDataSetChanged();
            }

            if(visitClickListener!=null)
                visitClickListener.radiusClickListner(radius);

        });
    }

    /**
     * Returns the texts of rows matching radius, or an empty list if radius is null.
     */
    public ArrayList<String> getSelectedItems() {
        ArrayList<String> selectedList = new ArrayList<>();
        for (Visit visit : mList) {

            if (radius != null && radius.equalsIgnoreCase(visit.getVisit()))
                selectedList.add(visit.getVisit());
        }

        return selectedList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ItemviewHolder extends RecyclerView.ViewHolder {

        private final TextView distanceText;
        private final FrameLayout frameLayout;

        public ItemviewHolder(View v) {
            super(v);

            distanceText = (TextView) v.findViewById(R.id.distanceText);
            frameLayout = v.findViewById(R.id.frameLayout);


        }
    }


    /**
     * Receives the selected radius text after each row tap.
     */
    public interface VisitClickListener{
        public void radiusClickListner(String radius);
    }
}
