/*
 * Shows a grid or list of service options, each with an icon, a name and a check mark that
 * reflects the selected flag on its ServiceListData. setData copies the list but does not refresh
 * the view, so the caller must trigger a redraw. Taps go to selectServices, which changes the
 * selected flags on the shared model objects and then rebinds every row. The empty id works as an
 * exclusive choice, while other ids can be toggled together.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class ServicesOptions extends RecyclerView.Adapter {
    private ArrayList<ServiceListData> mLists;
    /**
     * Icons are picked by row position, so this array must be in the same order as the list passed
     * to setData.
     */
    TypedArray serviceIconArray;
    BaseActivity activity;
    private boolean isToSetBadges = false;
    private boolean isProvider = false;


    public ServicesOptions(BaseActivity activity, TypedArray serviceIconArray) {
        this.serviceIconArray = serviceIconArray;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_options_row_layout_new_design, parent, false);
        return new ItemViewHolder(v);
    }

    public void setToSetBadges(boolean toSetBadges) {
        isToSetBadges = toSetBadges;
    }

    public void setProvider(boolean provider) {
        isProvider = provider;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final ServiceListData data = mLists.get(position);

        // When the array has no resource at this position, getResourceId returns the default of
        // -1, which is then passed on as the image resource.
        itemViewHolder.imageView.setImageResource(serviceIconArray.getResourceId(position, -1));
        String serviceName = data.getService_name();
        itemViewHolder.servicenameTextView.setText(serviceName);
        if (data.isSelected()) {
            itemViewHolder.selImg.setImageResource(R.drawable.red_check);
        } else {
            // A resource id of 0 removes the image, so a recycled row does not keep a check mark
            // from an earlier item.
            itemViewHolder.selImg.setImageResource(0);
        }

        itemViewHolder.serviceCategory.setOnClickListener(view -> {
        selectServices(data.getId());
        });
    }

    public void setData(ArrayList<ServiceListData> list) {
        if (list == null) return;
        // A fresh ArrayList is made, but it holds the same ServiceListData objects, so selection
        // changes also show in the caller's objects; null input leaves the old list in place.
        mLists = new ArrayList<>();
        mLists.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }


    /**
     * Example with ids "", "5" and "7". Tapping "5" toggles "5", clears "", and leaves "7" as it
     * was. Tapping "" toggles "" and clears both "5" and "7". The empty id therefore excludes
     * every other service, while the other services can be combined with each other.
     */
    private void selectServices(String serviceId) {
        if (mLists == null) {
            return;
        }
        for (ServiceListData model : mLists) {
            // In this branch the tapped id is the empty id: that item is flipped and every other
            // item is cleared.
            if (serviceId.equals("")) {
                if (model.getId().equals(serviceId)) {
                    if (model.isSelected()) {
                        model.setSelected(false);
                    } else {
                        model.setSelected(true);
                    }
                } else {
                    model.setSelected(false);
                }
            } else {
                if (model.getId().equals(serviceId)) {
                    if (!(model.isSelected())) {
                        model.setSelected(true);
                    } else {
                        model.setSelected(false);
                    }
                } else if (model.getId().equals("")) {
                    model.setSelected(false);
                }
            }

        }
        // A full refresh is needed because one tap can change the check mark on any number of
        // rows.
        notifyDataSetChanged();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView servicenameTextView;
        private LinearLayout linear;
        private ImageView selImg;
        private CardView serviceCategory;

        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            servicenameTextView = (TextView) itemView.findViewById(R.id.servicenameTextView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            selImg = (ImageView) itemView.findViewById(R.id.selImg);
            // The check image always stays visible; onBindViewHolder shows or hides the check mark
            // by changing its image resource instead.
            selImg.setVisibility(View.VISIBLE);
            serviceCategory = (CardView) itemView.findViewById(R.id.serviceCategory);
        }
    }
}
