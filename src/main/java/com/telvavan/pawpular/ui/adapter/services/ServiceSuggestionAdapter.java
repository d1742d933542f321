/*
 * Shows up to six suggested users as round avatars with names. Tapping an avatar opens a
 * ChatFragment whose arguments carry that user's node id and username. When there are more than
 * six suggestions, the sixth cell becomes a "more" tile that shows the total count and opens
 * AllSuggestionFragment with the whole list.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.SuggestionLayoutBinding;
import com.telvavan.pawpular.model.SuggestionData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.AllSuggestionFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.List;

public class ServiceSuggestionAdapter extends RecyclerView.Adapter<ServiceSuggestionAdapter.ItemViewHolder> {
    List<SuggestionData> list;
    BaseActivity activity;

    public ServiceSuggestionAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference and redraws all cells.
     */
    public void setList(List<SuggestionData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        View view = inflater.inflate(R.layout.suggestion_layout, group, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceSuggestionAdapter.ItemViewHolder holder, int position) {
        // getItemCount caps the count at 6; the sixth cell becomes the "more" tile only when
        // there are more suggestions than that.
        if (position < 5 || list.size() <= 6) {
            // Both branches set the visibility of all four views because a recycled holder can
            // move between a normal cell and the "more" tile.
            holder.binding.moreView.setVisibility(View.GONE);
            holder.binding.postImage.setVisibility(View.VISIBLE);
            holder.binding.userName.setVisibility(View.VISIBLE);
            holder.binding.tvMOreSuggestion.setVisibility(View.GONE);
            GlideUtils.loadcircleImage(list.get(position).getProfile_thumb_img(),
                    holder.binding.postImage, R.drawable.pic_user);
            holder.binding.userName.setText(list.get(position).getUsername());
            // The list entry is looked up at tap time from the position captured when the cell was
            // bound.
            holder.binding.postImage.setOnClickListener(view -> {
                ChatFragment fragment = new ChatFragment();
                Bundle bundle = new Bundle();
                bundle.putString("friendId", list.get(position).getNode_userid());
                bundle.putString("userName", list.get(position).getUsername());
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
            });
        } else {
            holder.binding.moreView.setVisibility(View.VISIBLE);
            holder.binding.postImage.setVisibility(View.GONE);
            holder.binding.userName.setVisibility(View.GONE);
            holder.binding.tvMOreSuggestion.setVisibility(View.VISIBLE);
            // The count shown is the full list size, not the hidden remainder. Example: 9
            // suggestions show "+9" on the sixth cell.
            holder.binding.tvMOreSuggestion.setText("+" + list.size());
            // The text and the surrounding view both open the full suggestion list, so a tap
            // anywhere on the tile works.
            holder.binding.tvMOreSuggestion.setOnClickListener(view -> {
                AllSuggestionFragment fragment = AllSuggestionFragment.newInstance(list);
                activity.replaceFragment(fragment);
            });
            holder.binding.moreView.setOnClickListener(view -> {
                AllSuggestionFragment fragment = AllSuggestionFragment.newInstance(list);
                activity.replaceFragment(fragment);
            });
        }
    }

    /**
     * Example: null gives 0, 4 suggestions give 4, and 6 or 10 suggestions give 6.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else if (list.size() < 6) {
            return list.size();
        } else {
            return 6;
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        SuggestionLayoutBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
