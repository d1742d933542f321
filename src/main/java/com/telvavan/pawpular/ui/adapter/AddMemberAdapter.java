/*
 * Lists followers as rows with a checkbox for choosing group members. Taps on the name area or
 * checkbox are passed by position to the ClickListener, and toggleSelection flips that user's id
 * in a set of selected ids. Because selection is kept by user id, a checked row stays checked
 * across setData as long as the same ids come back. getSelectedItems and getSelectedList walk the
 * full copy in order to return the chosen positions and users. Rows marked already selected ignore
 * taps and have a checkbox that can't be clicked.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AddMemberAdapter extends SelectableAdapter<AddMemberAdapter.ItemViewHolder> {

    /**
     * Handed to each ItemViewHolder so it can read it in onClick. Each adapter has its own list.
     */
    private ArrayList<FollowersData> mArrayList;
    /**
     * Copy of the full data; getSelectedItems and getSelectedList return indexes and items
     * from this list, not from mArrayList.
     */
    private ArrayList<FollowersData> oList = new ArrayList<>();
    private ItemViewHolder.ClickListener clickListener;
    private Context mContext;
    /**
     * User ids of chosen rows; keyed by id rather than index, so the choice does not depend on row
     * order and an id is held once.
     */
    private HashSet<String> idArray = new HashSet<>();

    public AddMemberAdapter(Context context, ItemViewHolder.ClickListener listener) {
        mArrayList = new ArrayList<>();
        this.mContext = context;
        this.clickListener = listener;
    }

    /**
     * A null argument leaves the rows as they are. mArrayList is refilled in place rather than
     * replaced, so holders created earlier still see the live rows through their items field.
     */
    public void setData(List<FollowersData> data) {
        if (data == null)
            return;
        if (mArrayList == null)
            mArrayList = new ArrayList<>();
        mArrayList.clear();
        mArrayList.addAll(data);
        oList.clear();
        oList.addAll(mArrayList);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.followers_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView, clickListener);
        // Shares the adapter's own list, which setData keeps as the same object.
        holder.items = mArrayList;
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        FollowersData data = mArrayList.get(position);
        holder.tvUsername.setText(data.getUsername());
        holder.tvDisplayName.setText(data.getDisplayname());
        if (!TextUtils.isEmpty(data.getProfile_thumbimg())) {
            GlideUtils.loadcircleImage(data.getProfile_thumbimg(), holder.userImage, R.drawable.pic_user);
        } else {
            holder.userImage.setImageResource(R.drawable.user_defult_image);
        }

        // The checked state comes only from idArray, so every bind resets a recycled checkbox.
        if (idArray.contains(data.getUserid())) {
            holder.select_checkbox.setChecked(true);
        } else {
            holder.select_checkbox.setChecked(false);
        }

        // Disable click on checkboxes of already added members.
        if (mArrayList.get(position).isAlreadySelected())
            holder.select_checkbox.setClickable(false);
        else
            holder.select_checkbox.setClickable(true);
    }

    @Override
    public void toggleSelection(int pos) {
        // The parent class is told first; then the id is added if absent or removed if present, so
        // toggling the same row twice leaves it unselected.
        super.toggleSelection(pos);
        if (idArray.contains(mArrayList.get(pos).getUserid()))
            idArray.remove(mArrayList.get(pos).getUserid());
        else
            idArray.add(mArrayList.get(pos).getUserid());
    }

    @Override
    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(idArray.size());

        // Indexes point into oList, which setData fills with the same items as mArrayList; e.g.
        // with ids a, b, c and only b chosen, the result is [1].
        for (int i = 0; i < oList.size(); i++) {
            if (idArray.contains(oList.get(i).getUserid())) {
                items.add(i);
            }
        }
        return items;
    }

    public ArrayList<FollowersData> getSelectedList() {
        ArrayList<FollowersData> items = new ArrayList<>(idArray.size());

        // Same walk as getSelectedItems but returns the users, in list order.
        for (int i = 0; i < oList.size(); i++) {
            if (idArray.contains(oList.get(i).getUserid())) {
                items.add(oList.get(i));
            }
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    public void removeSelectedId(int position) {
        String userId = String.valueOf(position);
        if (idArray.contains(userId)) {
            idArray.remove(userId);
        }
        notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        LinearLayout llUserName;
        ImageView userImage;
        ProgressBar progressBar;
        TypefaceTextView tvUsername;
        TypefaceTextView tvDisplayName;
        TypefaceTextView tvFollowFollowing;
        CheckBox select_checkbox;

        private final ClickListener listener;
        private List<FollowersData> items;

        public ItemViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;

            llUserName = itemView.findViewById(R.id.llUserName);
            userImage = itemView.findViewById(R.id.userImage);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvDisplayName = itemView.findViewById(R.id.tvDisplayName);
            tvFollowFollowing = itemView.findViewById(R.id.tvFollowFollowing);
            progressBar = itemView.findViewById(R.id.progressBar);

            // The shared row layout's follow button is hidden and its checkbox shown; the checkbox
            // starts unclickable and bind turns clicks on for rows not already selected.
            tvFollowFollowing.setVisibility(View.GONE);
            select_checkbox = itemView.findViewById(R.id.select_checkbox);
            select_checkbox.setVisibility(View.VISIBLE);
            select_checkbox.setClickable(false);
            select_checkbox.setFocusable(false);
            select_checkbox.setOnClickListener(this);
            llUserName.setOnClickListener(this);
            // A long press anywhere on the row goes to onLongClick.
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reads the adapter's list at getAdapterPosition(); a row that is mid-removal
                // returns -1 here and would throw.
                if (!items.get(getAdapterPosition()).isAlreadySelected())
                    listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when there is no listener, so the long press is not consumed.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
