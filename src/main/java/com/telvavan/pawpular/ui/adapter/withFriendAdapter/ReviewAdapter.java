/*
 * Shows ReviewData entries as RecyclerView rows with the reviewer's display name, the review text
 * and a read-only rating bar. setData replaces the list with a copy, and addAll appends to it;
 * neither notifies the view. setIsToLoad stores its flag and calls notifyDataSetChanged.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ReviewData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter {

    private final BaseActivity activity;
    private boolean isLoad;
    private ArrayList<ReviewData> mListForReview;
    private PreferenceStore preferenceStore = PreferenceStore.getInstance();
    public ReviewAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_adapter, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemviewHolder) {
            ItemviewHolder aHolder = (ItemviewHolder) holder;

            if (mListForReview != null) {
                final ReviewData data = mListForReview.get(position);
                aHolder.username.setText(data.getDisplayname());
                aHolder.reviewTextView.setText(data.getReview());
                // The rating string must parse as a float; a null or non-numeric value throws
                // here, and nothing catches it.
                aHolder.ratingBar.setScore(Float.parseFloat(data.getRating()));
                // Consuming every touch stops the user from changing the shown rating.
                aHolder.ratingBar.setOnTouchListener((v, event) -> {
                    return true;
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero until a list is set, so no row is bound against a null list.
        return mListForReview == null ? 0 : mListForReview.size();
    }

    /**
     * A null argument keeps the current rows; otherwise the list becomes a copy of newData.
     */
    public void setData(ArrayList<ReviewData> newData) {
        if (newData == null) return;
        mListForReview = new ArrayList<>();
        mListForReview.addAll(newData);
    }

    /**
     * Returns the live list, so edits made through it change the rows shown.
     */
    public List<ReviewData> getDataList() {
        return this.mListForReview;
    }

    public void setIsToLoad(boolean isToLoad) {
        this.isLoad = isToLoad;
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<ReviewData> newData) {
        if (newData == null) return;
        // Creates the list on first use, so appending works before setData has run.
        if (mListForReview == null) mListForReview = new ArrayList<>();
        mListForReview.addAll(newData);
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {

        private TypefaceTextView username, reviewTextView;
        private CustomRatingBar ratingBar;

        public ItemviewHolder(View itemView) {

            super(itemView);
            username = itemView.findViewById(R.id.username);
            reviewTextView = itemView.findViewById(R.id.reviewTextView);
            ratingBar = itemView.findViewById(R.id.ratingBar);

        }


    }
}
