/*
 * Lists selectable distance options and highlights the one whose text matches the current radius.
 * Tapping an unselected option makes its text the new radius and rebinds all rows, so exactly the
 * matching option is highlighted; the listener is then told the radius. Each Distance's checked
 * flag is recomputed from radius on every bind, so radius alone decides the highlight.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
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

public class MilesAdapter extends RecyclerView.Adapter {
    private final Context mcontext;
    /**
     * Current selection as distance text, compared case-insensitively with each option's text;
     * must be non-null, or every bind throws and the error is swallowed.
     */
    private  String radius;
    private ArrayList<Distance> mList;
    private MilesListner milesListner;

    public MilesAdapter(BaseActivity context, MilesListner milesListner, ArrayList<Distance> list,String radius) {
        this.mList = list;
        this.mcontext = context;
        this.radius=radius;
        this.milesListner=milesListner;
    }
    public interface MilesListner {
        void radiusClickListner(String radiusdistance);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.miles_view, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding errors are swallowed silently, leaving that row as it was.
        try {
            if (holder instanceof ItemviewHolder) {
                bindView((ItemviewHolder) holder,position);
            }
        } catch (Exception ignored) {
        }
    }

    private void bindView(ItemviewHolder holder, int position) {
        Distance distance=mList.get(position);
        holder.distanceText.setText(distance.getDistance());
        // Overwrites the stored checked flag on each bind, so flags set elsewhere do not survive a
        // redraw.
        if(radius.equalsIgnoreCase(distance.getDistance())) {
            distance.setChecked(true);
        }else {
            distance.setChecked(false);
        }
        // Selected rows get the selected drawable with white text, all others the unselected
        // drawable with black text.
        if(distance.isChecked()){
            holder.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_selected));
            holder.distanceText.setTextColor(mcontext.getResources().getColor(R.color.white));
        }else {
            holder.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_unselect));
            holder.distanceText.setTextColor(mcontext.getResources().getColor(R.color.black));
        }
        holder.frameLayout.setOnClickListener(v -> {
            // A full refresh is needed because the previously highlighted row must also be redrawn
            // as unselected.
            if(!distance.isChecked()) {
                radius = distance.getDistance();
                notifyDataSetChanged();
            }
            // Runs even when the tapped option was already selected, passing the unchanged radius.
            milesListner.radiusClickListner(radius);

        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout frameLayout;
        private final TextView distanceText;

        public ItemviewHolder(View itemView) {
            super(itemView);
            distanceText = itemView.findViewById(R.id.distanceText);
            frameLayout = itemView.findViewById(R.id.frameLayout);
        }
    }


}
