/*
 * Shows tag search results as rows with a circular image and a username, and tapping a row opens a
 * post detail screen for that result's id. Callers fill the list with setData, which replaces it,
 * or with addAll, which appends to it. Both redraw every row, and until a list exists the adapter
 * reports zero rows.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.TagSearchResultData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.PostDetailFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter {
    List<TagSearchResultData> list;
    BaseActivity activity;

    public TagsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The caller's list is kept as is, not copied, so a later addAll appends into that same list
     * object.
     */
    public void setData(List<TagSearchResultData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addAll(List<TagSearchResultData> list) {
        // Creating the list here lets addAll be the first call, before any setData.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_tag_row_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final TagSearchResultData data = list.get(position);
        // Rows of type "U" fall back to the user placeholder image, and every other type falls
        // back to the dog icon.
        if (data.getType().equals("U")) {
            GlideUtils.loadcircleImage(data.getProfile_img(), itemHolder.postImage, R.drawable.pic_user);
        } else {
            GlideUtils.loadcircleImage(data.getProfile_img(), itemHolder.postImage, R.drawable.filter_dog_icon);
        }
        itemHolder.userName.setText(data.getUsername());


        // The listener captures this row's data, so a tap always opens the result that was bound
        // here.
        itemHolder.flRow.setOnClickListener(view -> {
            BaseFragment go2PostDetail = new PostDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("postId", data.getId());
            // postData is put as null, so the detail screen receives only the post id.
            bundle.putParcelable("postData", null);

            go2PostDetail.setArguments(bundle);
            activity.replaceFragment(go2PostDetail);
        });


    }

    @Override
    public int getItemCount() {
        // Before any setData or addAll the list is null, and zero rows are shown instead of
        // failing.
        return list == null ? 0 : list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout flRow;
        ImageView postImage;
        TypefaceTextView userName;


        public ItemViewHolder(View itemView) {
            super(itemView);

            flRow = itemView.findViewById(R.id.flRow);
            postImage = itemView.findViewById(R.id.postImage);
            userName = itemView.findViewById(R.id.userName);
        }
    }

}
