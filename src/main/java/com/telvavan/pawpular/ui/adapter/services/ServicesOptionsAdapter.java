/*
 * Shows one row per service, with an icon, the name plus any special timing, and a summary of new,
 * in-progress and upcoming request counts. The summary is gray when all three counts are the
 * string "0" and red otherwise. setData copies the list without refreshing the view. A tap on a
 * row passes that service's id to the ItemClickListener, if one has been registered.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ServiceListData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;

public class ServicesOptionsAdapter extends RecyclerView.Adapter {
    private ArrayList<ServiceListData> mLists;
    private ItemClickListener itemClickListener;
    /**
     * Icons are taken by row position, so this array's order must match the order of the list
     * passed to setData.
     */
    TypedArray serviceIconArray;
    BaseActivity activity;
    private boolean isToSetBadges = false;
    private boolean isProvider = false;

    public ServicesOptionsAdapter(BaseActivity activity, TypedArray serviceIconArray) {
        this.serviceIconArray = serviceIconArray;
        this.activity = activity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.services_options_row_layout, parent, false);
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
        // Any exception while binding is printed and swallowed, so a bad item leaves its row
        // partly filled in instead of crashing the list.
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final ServiceListData data = mLists.get(position);

            itemViewHolder.imageView.setImageResource(serviceIconArray.getResourceId(position, -1));
            String serviceName = data.getService_name();

            // Example: name "Grooming" with special timing "Weekend" shows as "Grooming (Weekend)
            // ", including the trailing space. Null or empty timing leaves the name unchanged.
            if (!TextUtils.isEmpty(data.getSpecial_timing())) {
                serviceName = serviceName + " (" + data.getSpecial_timing() + ") " ;
            }

            itemViewHolder.servicenameTextView.setText(serviceName);

            // The counts are compared as strings, so only the exact text "0" counts as zero; null,
            // "00" or any other value makes the summary red.
            if ("0".equals(data.getRequestcount()) && "0".equals(data.getUpcoming()) && "0".equals(data.getInprogress())) {
                // Both branches build the same text, e.g. "2 new request, 1 in progress, 0
                // upcoming"; the order is request count, then in progress, then upcoming, and the
                // branches differ only in text color.
                String number = data.getRequestcount() + " " + activity.getString(R.string.new_request) + ", " + data.getInprogress() + " " + activity.getString(R.string.in_progress) + ", " + data.getUpcoming()+" "+activity.getString(R.string.upcoming);
                itemViewHolder.numberOfRequest.setText(number);
                itemViewHolder.numberOfRequest.setTextColor(activity.getResources().getColor(R.color.gray_color_text_color));
            } else {
                String number = data.getRequestcount() + " " + activity.getString(R.string.new_request) + ", " + data.getInprogress() + " " + activity.getString(R.string.in_progress) + ", " + data.getUpcoming()+" "+activity.getString(R.string.upcoming);
                itemViewHolder.numberOfRequest.setText(number);
                itemViewHolder.numberOfRequest.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // The divider is hidden only on the last row and shown again on every other row,
            // because recycled holders may still have it hidden.
            if (position == mLists.size() - 1) {
                itemViewHolder.divider.setVisibility(View.GONE);
            } else {
                itemViewHolder.divider.setVisibility(View.VISIBLE);
            }

            // The lambda captures this row's data object, so a click reports the id of the item
            // that was bound here.
            itemViewHolder.linear.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(data.getId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(ArrayList<ServiceListData> list) {
        // A null list is ignored and the previous rows are kept. Otherwise a shallow copy replaces
        // the list, and the caller still needs to trigger a redraw.
        if (list == null) return;
        mLists = new ArrayList<>();
        mLists.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TypefaceTextView servicenameTextView;
        private TextView numberOfRequest;
        private LinearLayout linear;
        private TypefaceTextView countBadges;
        private View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            servicenameTextView = (TypefaceTextView) itemView.findViewById(R.id.servicenameTextView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            countBadges = (TypefaceTextView) itemView.findViewById(R.id.countBadges);
            divider = itemView.findViewById(R.id.view1);
            numberOfRequest = itemView.findViewById(R.id.numberOfRequest);
        }
    }

    /**
     * Receives the id of the tapped service row.
     */
    public interface ItemClickListener {
        void onItemClickListener(String serviceId);
    }
}
