/*
 * Lists selectable distance options as rows with two icons, one shown for the selected option and
 * one for the rest, plus a divider between rows. The row whose text matches the current radius
 * (ignoring case) is the selected one; tapping another row makes its text the radius, redraws
 * every row, and reports the radius to the listener. Each Distance's checked flag is rebuilt from
 * radius on every bind, so radius alone decides the selection.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Distance;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class MilesAdapterNew extends RecyclerView.Adapter {
    private final Context mcontext;
    /**
     * Selected distance text; changed only by a tap on an unselected row and read by every bind,
     * so it must be non-null.
     */
    private  String radius;
    private ArrayList<Distance> mList;
    private MilesListner milesListner;

    public MilesAdapterNew(BaseActivity context, MilesListner milesListner, ArrayList<Distance> list, String radius) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.miles_view_new, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception while binding is swallowed, and the row keeps whatever it showed before.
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
        // Resets the checked flag from radius each time, so a flag changed elsewhere is
        // overwritten on the next redraw.
        if(radius.equalsIgnoreCase(distance.getDistance())) {
            distance.setChecked(true);
        }else {
            distance.setChecked(false);
        }
        // cbDistance2 marks the selected row and cbDistance1 the others; exactly one of the two is
        // visible per row.
        if(distance.isChecked()){
            holder.cbDistance2.setVisibility(View.VISIBLE);
            holder.cbDistance1.setVisibility(View.GONE);
        }else {
            holder.cbDistance2.setVisibility(View.GONE);
            holder.cbDistance1.setVisibility(View.VISIBLE);
        }
        // No divider below the last row.
        if(position==mList.size()-1){
            holder.slideView.setVisibility(View.GONE);
        }else{
            // Must be set back to visible because a recycled holder may last have shown the final
            // row.
            holder.slideView.setVisibility(View.VISIBLE);
        }
        holder.frameLayout.setOnClickListener(v -> {
            // Rebinding all rows clears the old selection's icon and shows the new one.
            if(!distance.isChecked()) {
                radius = distance.getDistance();
                notifyDataSetChanged();
            }
            // Called on every tap, including one on the already-selected row, in which case radius
            // is unchanged.
            milesListner.radiusClickListner(radius);
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the row's views found once at creation; bindView only toggles their visibility, text
     * and click handler.
     */
    class ItemviewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout frameLayout;
        private final TextView distanceText;
        private final ImageView cbDistance1,cbDistance2;
        private final View slideView;

        public ItemviewHolder(View itemView) {
            super(itemView);

            slideView= itemView.findViewById(R.id.slideView);
            cbDistance1=itemView.findViewById(R.id.cbDistance1);
            cbDistance2=itemView.findViewById(R.id.cbDistance2);
            distanceText = itemView.findViewById(R.id.distanceText);
            frameLayout = itemView.findViewById(R.id.frameLayout);
        }
    }


}
