/*
 * Lists chat group members, each with user name, first name and a round avatar, and reports a
 * long-pressed member to an optional OnLongClick callback. setData stores the caller's list
 * directly and redraws every row.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.databinding.RecentListItemBinding;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class GroupMembersAdaper extends RecyclerView.Adapter {


    private final BaseActivity activity;
    /**
     * Starts empty so that counting works before setData; setData may later store null, which
     * getItemCount also treats as empty.
     */
    ArrayList<GroupMembers> list = new ArrayList<>();
    private OnLongClick onLongClick;

    public void setOnLongClick(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public GroupMembersAdaper(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<GroupMembers> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_list_item, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GroupMembers members = list.get(position);

        ItemViewHolder holder1 = (ItemViewHolder) holder;
        holder1.binding.userNameTextView.setText(members.getUserName());
        holder1.binding.lmTextView.setText(members.getFirstName());
        // The second text line is forced visible on every bind to hold the first name.
        holder1.binding.lmTextView.setVisibility(View.VISIBLE);

        GlideUtils.loadcircleImage(members.getProfileImg(), holder1.binding.imageView, R.drawable.pic_user);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnLongClick {
        void onLongClick(GroupMembers member);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        RecentListItemBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecentListItemBinding.bind(itemView);
            // The long-click listener is attached once per holder, on the row root, not on each
            // bind.
            binding.getRoot().setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            if (onLongClick != null) {
                onLongClick.onLongClick(list.get(getAdapterPosition()));
            }
            return false;
        }
    }
}
