package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.entities.RecentMessages;
import com.telvavan.pawpular.databinding.RecentListItemBinding;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recent chats with a prefix filter by first name or group name. filteredList holds the full
 * copy, and recentMessagesList holds what is shown.
 */
public class ChatListingAdapter extends RecyclerView.Adapter {

    private List<RecentMessages> recentMessagesList;
    private List<RecentMessages> filteredList;
    private ItemClickListener itemClickListener;
    BaseActivity activity;

    public ChatListingAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        RecentMessages recentMessages = recentMessagesList.get(position);

        // A group name, when present, takes the place of the person's first name.
        if (TextUtils.isEmpty(recentMessages.getGroupName())) {
            itemViewHolder.binding.userNameTextView.setText(recentMessages.getFirstName());
        } else {
            itemViewHolder.binding.userNameTextView.setText(recentMessages.getGroupName());
        }
        GlideUtils.loadcircleImage(
                !TextUtils.isEmpty(recentMessages.getProfileImg()) ? recentMessages.getProfileImg() : "",
                itemViewHolder.binding.imageView,
                R.drawable.pic_user
        );

        if (!TextUtils.isEmpty(recentMessages.getLastMessage())) {
            itemViewHolder.binding.lmTextView.setText(recentMessages.getLastMessage());
            itemViewHolder.binding.lmTextView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.binding.lmTextView.setVisibility(View.GONE);
        }
        if(recentMessages.getUnReadCount()!=0) {
            itemViewHolder.binding.messageCount.setText(String.valueOf(recentMessages.getUnReadCount()));
            itemViewHolder.binding.messageCount.setVisibility(View.VISIBLE);
        } else{
            itemViewHolder.binding.messageCount.setVisibility(View.GONE);
        }
        // An empty value or "0" counts as offline. Any other string shows the online dot.
        if (TextUtils.isEmpty(recentMessages.getIsOnline()) || recentMessages.getIsOnline().equals("0")) {
            itemViewHolder.binding.onlineStatus.setVisibility(View.GONE);
        } else {
            itemViewHolder.binding.onlineStatus.setVisibility(View.VISIBLE);
        }
        itemViewHolder.binding.getRoot()
                .setOnClickListener(v -> {
                    // These listeners are called without a null check, so setItemClickListener
                    // must be called before the user taps a row. The position is the one captured
                    // at bind time.
                    itemClickListener.onItemClickListener(position);
                });
        itemViewHolder.binding.getRoot()
                .setOnLongClickListener(v -> {
                    itemClickListener.onItemLongClickListener(position);
                    // Returning false leaves the long press unconsumed, so it can also reach other
                    // handlers.
                    return false;
                });
    }

    @Override
    public int getItemCount() {
        return recentMessagesList == null ? 0 : recentMessagesList.size();
    }

    public RecentMessages getItem(int position) {
        return recentMessagesList != null && recentMessagesList.size() > position ?
                recentMessagesList.get(position) : null;
    }

    /**
     * The incoming list is kept and later cleared and refilled by filter, so the caller's list is
     * changed in place.
     */
    public void setRecentMessagesList(List<RecentMessages> recentMessagesList) {
        this.recentMessagesList = recentMessagesList;
        if (this.filteredList == null) {
            this.filteredList = new ArrayList<RecentMessages>();
        }
        this.filteredList.clear();
        this.filteredList.addAll(this.recentMessagesList);
        notifyDataSetChanged();
    }

    /**
     * Matching is startsWith against lower-cased names with the text as given. Capitals in the
     * query therefore never match.
     */
    public void filter(String text) {
        if (filteredList == null || this.recentMessagesList == null) {
            return;
        }
        // The visible list is cleared before filtering. If filteredList is empty and text is
        // non-empty, no notify is made and stale rows stay on screen.
        this.recentMessagesList.clear();
        if (TextUtils.isEmpty(text)) {
            this.recentMessagesList.addAll(filteredList);
            notifyDataSetChanged();
        } else {
            if (!filteredList.isEmpty()) {
                for (RecentMessages recentMessages : filteredList) {
                    // A chat whose first name and group name both match is added twice.
                    if (!TextUtils.isEmpty(recentMessages.getFirstName()) &&
                            recentMessages.getFirstName().toLowerCase().startsWith(text)) {
                        recentMessagesList.add(recentMessages);
                    }
                    if (!TextUtils.isEmpty(recentMessages.getGroupName()) &&
                            recentMessages.getGroupName().toLowerCase().startsWith(text)) {
                        recentMessagesList.add(recentMessages);
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecentListItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = RecentListItemBinding.bind(itemView);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(getAdapterPosition());
            }
        }
    }
}
