/*
 * Shows weight filters as a multi-choice list. Each tap flips the tapped WeightFilter's checked
 * flag and rebinds, and getSelectedItems returns the weight ids of the checked items. setData
 * seeds those flags from a list of previously chosen ids before showing the rows, and checks
 * everything when none of them matches.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.WeightFilter;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class WeightAdapter extends RecyclerView.Adapter {

    private BaseActivity mcontext;
    private ArrayList<WeightFilter> mList;

    public WeightAdapter(BaseActivity context) {
        mcontext = context;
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


        // The row shows the weight text, while selections are reported by weight id.
        itemHolder.distanceText.setText(mList.get(position).getWeight());

        if (mList.get(position).isChecked()) {
            itemHolder.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_selected));
            itemHolder.distanceText.setTextColor(mcontext.getResources().getColor(R.color.white));
        } else {
            itemHolder.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_unselect));
            itemHolder.distanceText.setTextColor(mcontext.getResources().getColor(R.color.black));
        }

        // Toggles the flag in place on the item objects passed to setData, so any other holder of
        // that list sees the change.
        itemHolder.frameLayout.setOnClickListener((v) -> {

            if (mList.get(position).isChecked()) {
                mList.get(position).setChecked(false);
            } else {
                mList.get(position).setChecked(true);
            }

            notifyDataSetChanged();
        });
    }

    /**
     * Returns null before setData has run; otherwise returns the ids of checked items, which may
     * be an empty list.
     */
    public ArrayList<String> getSelectedItems() {
        if (mList == null)
            return null;

        ArrayList<String> selectedList = new ArrayList<>();
        for (WeightFilter weightFilter : mList) {

            if (weightFilter.isChecked())
                selectedList.add(weightFilter.getWeightId());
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
     * Ids are compared ignoring case, and flags are only ever set to true here. An item already
     * checked in the passed list therefore stays checked even if its id is not in weightlist. For
     * example, ids A, B, C with weightlist ["b"] check B (and leave A and C as they were), while
     * an empty weightlist or ["x"] checks all three.
     */
    public void setData(ArrayList<WeightFilter> list, ArrayList<String> weightlist) {
        boolean isAll = false;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < weightlist.size(); j++) {
                if (list.get(i).getWeightId().equalsIgnoreCase(weightlist.get(j))) {
                    list.get(i).setChecked(true);
                    isAll = true;
                    break;
                }
            }
        }

        // nothing matched: select every weight
        if (!isAll) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChecked(true);
            }
        }

        this.mList = list;
        notifyDataSetChanged();
    }
}
