/*
 * Shows a scrolling list of groomers, one grooming_adapter row each, and hands the tapped groomer
 * to an OpenDetailListener. setData replaces the list and addAll appends a further page to it, and
 * both redraw every row. Each bind fills in the cover photo, avatar, photo count, name, rating,
 * review count and distance from one GroomersData. The rating bar in each row is read-only.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.GroomingAdapterBinding;
import com.telvavan.pawpular.model.servicemodels.grooming.GroomersData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.GlideUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GroomingAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    BaseActivity activity;
    /**
     * Held by reference, so addAll appends to the same list the caller gave setData, and getData
     * returns that list.
     */
    ArrayList<GroomersData> groomersDataArrayList;
    /**
     * Two fixed decimals, used for the distance text.
     */
    DecimalFormat format = new DecimalFormat("0.00");
    OpenDetailListener openDetailListener;

    public GroomingAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setOpenDetailListener(OpenDetailListener openDetailListener) {
        this.openDetailListener = openDetailListener;
    }

    public void setData(ArrayList<GroomersData> groomersDataArrayList) {
        this.groomersDataArrayList = groomersDataArrayList;
        notifyDataSetChanged();
    }
    public ArrayList<GroomersData> getData() {
        return groomersDataArrayList;
    }

    /**
     * setData must have supplied a non-null list first, because this appends to that list.
     */
    public void addAll(ArrayList<GroomersData> groomersDataArrayList) {
    this.groomersDataArrayList.addAll(groomersDataArrayList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View cView = inflater.from(activity).inflate(R.layout.grooming_adapter, viewGroup, false);
        return new GroomingViewHolder(cView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // A bad field in one groomer (a non-numeric review count or distance) aborts the
        // rest of that row's binding but not the list; fields set before the failure keep their
        // values.
        try {
            GroomingViewHolder holder = (GroomingViewHolder) viewHolder;
            GroomersData groomersData = groomersDataArrayList.get(i);
            // The cover is the first timeline image. A null or empty timeline passes an empty name
            // to the loader instead.
            GlideUtils.loadGroomImage(groomersData.getG_timeline() != null && groomersData.getG_timeline().size() > 0 ? groomersData.getG_timeline().get(0).getImage_name() : "", holder.binding.imageView);
            GlideUtils.loadcircleImage(groomersData.getGmr_img_thumb(), holder.binding.userimage,R.drawable.defult_place_holder_new);
            // Counts timeline entries, and a null timeline counts as zero photos.
            String noOfPhotots = groomersData.getG_timeline() != null ? String.valueOf(groomersData.getG_timeline().size()) : "0";
            holder.binding.noOfPhotots.setText(noOfPhotots + " " + activity.getResources().getString(R.string.photos));

            holder.binding.userName.setText(groomersData.getBusiness_name());
            // A null or non-numeric rating shows as zero; the fields after it are still bound.
            float rating = 0f;
            try {
                rating = Float.parseFloat(groomersData.getG_rating());
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.binding.ratingBar.setScore(rating);
            // A review count of "12" shows as 12 followed by the review string, while a null or
            // zero count shows no_reviews.
            if (groomersData.getG_review() != null && Integer.parseInt(groomersData.getG_review()) > 0) {
                holder.binding.tvReviews.setText(groomersData.getG_review() + activity.getString(R.string.review));
            } else {
                holder.binding.tvReviews.setText(activity.getText(R.string.no_reviews));
            }
            // A distance of "3.456" shows as 3.46 followed by the miles string. A null distance
            // throws here and ends the binding for this row.
            holder.binding.userMiles.setText(format.format(Double.parseDouble(groomersData.getDistance())) + " " + activity.getString(R.string.miles));
            // The listener captures the groomer from this bind, and each rebind replaces it, so a
            // recycled row opens the groomer it now shows.
            holder.binding.frameLayout.setOnClickListener(view -> {
                if (openDetailListener != null) {
                    openDetailListener.openDetail(groomersData);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return groomersDataArrayList == null ? 0 : groomersDataArrayList.size();
    }


    private class GroomingViewHolder extends RecyclerView.ViewHolder {

        GroomingAdapterBinding binding;

        public GroomingViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Together with the touch listener below, this keeps the bar display-only: the user
            // sees the score but cannot change it.
            binding.ratingBar.setFocusable(false);
            binding.ratingBar.setOnTouchListener((v, event) -> {
                return true; // the listener consumes the event
            });

        }
    }

    public interface OpenDetailListener {
        void openDetail(GroomersData groomersData);
    }
}
