/*
 * Shows the members chosen for a group as rows with an avatar, username and a delete icon. The
 * adapter owns its list and fills it by copying, either all at once through setData or one user at
 * a time through addItem, which adds a user not yet shown and otherwise removes one. Tapping the
 * delete icon hands the user's numeric id to the DeleteSelectedMember callback; the adapter does
 * not remove the row itself. Members marked already selected get no delete icon and are left out
 * of getNewSelectedData.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.AddGroupMemberRowLayoutBinding;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddedMemberAdapter extends RecyclerView.Adapter {

    DeleteSelectedMember deleteSelectedMember;
    private List<FollowersData> list;
    /**
     * Positions given with the second setData overload; replaced on each such call.
     */
    ArrayList<Integer> addedUserListPosition;
    private BaseActivity context;
    private final LayoutInflater inflater;

    public AddedMemberAdapter(BaseActivity activity) {
        this.context = activity;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        addedUserListPosition = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list, so later changes to listData don't show here; a null
     * argument throws from addAll.
     */
    public void setData(List<FollowersData> listData) {
        list.clear();
        list.addAll(listData);
        notifyDataSetChanged();
    }

    public void setData(List<FollowersData> listData, List<Integer> selectedItems) {
        list.clear();
        addedUserListPosition.clear();
        addedUserListPosition.addAll(selectedItems);
        list.addAll(listData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_group_member_row_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        FollowersData data = list.get(position);
        if (!TextUtils.isEmpty(data.getProfile_thumbimg())) {
            GlideUtils.loadcircleImage(data.getProfile_thumbimg(), viewHolder.binding.addUserImage, R.drawable.pic_user);
        } else {
            viewHolder.binding.addUserImage.setImageResource(R.drawable.user_defult_image);
        }

        viewHolder.binding.userName.setText(data.getUsername());
        // Existing members can't be removed from this list, so their delete icon is hidden.
        if (list.get(position).isAlreadySelected())
            viewHolder.binding.delUserImage.setVisibility(View.GONE);
        else
            viewHolder.binding.delUserImage.setVisibility(View.VISIBLE);

        viewHolder.binding.delUserImage.setOnClickListener(v -> {
            // The user id must be numeric text, since Integer.parseInt throws otherwise.
            if (deleteSelectedMember != null)
                deleteSelectedMember.deleteSelection(Integer.parseInt(list.get(position).getUserid()));
        });
    }

    public void addItem(FollowersData data) {
        if (data == null)
            return;
        if (list == null)
            list = new ArrayList<>();
        boolean alreadySelected = false;
        // Ids are compared ignoring case, and the loop scans the whole list.
        for (FollowersData d : list) {
            if (d.getUserid().equalsIgnoreCase(data.getUserid())) {
                alreadySelected = true;
            }
        }
        // Acts as a toggle: an unseen user is appended, and a user already present is removed
        // through FollowersData equality.
        if (!alreadySelected)
            list.add(data);
        else
            list.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see later changes and their own edits change the rows.
     */
    public List<FollowersData> getSelectedData() {
        return list;
    }

    /**
     * E.g. three rows where one is already selected return the other two, in row order.
     */
    public List<FollowersData> getNewSelectedData() {
        List<FollowersData> addNewList = new ArrayList<>();
        for (FollowersData data : list) {
            if (!data.isAlreadySelected())
                addNewList.add(data);
        }
        return addNewList;
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    public void setDeleteSelectedMember(DeleteSelectedMember deleteSelectedMember) {
        this.deleteSelectedMember = deleteSelectedMember;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        AddGroupMemberRowLayoutBinding binding;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = AddGroupMemberRowLayoutBinding.bind(itemView);
        }
    }

    public interface DeleteSelectedMember {
        void deleteSelection(int selectedId);
    }
}
