/*
 * Shows categories as rows with a round image and a name, and a tap replaces the host activity's
 * current fragment with a listing for that category. setData swaps in a new list and addAll
 * appends to the current one, creating it if needed; both redraw every row. Which listing fragment
 * opens depends only on the category id.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.CatDetailsListingFragment;
import com.telvavan.pawpular.ui.fragments.CatePetListingFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesListAdapter extends RecyclerView.Adapter {

    BaseActivity activity;

    public CategoriesListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    List<Categories> list;

    public void setData(List<Categories> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the same list object that was passed to setData, so that caller's list grows
     * too.
     */
    public void addAll(List<Categories> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categrories_layout_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Categories categories = list.get(position);
        GlideUtils.loadcircleImage(categories.getImage(), itemViewHolder.postImage, R.drawable.blue_profile_pic);
        itemViewHolder.userName.setText(categories.getName());
        itemViewHolder.flRow.setOnClickListener(v -> {
            // Ids above 9 open CatDetailsListingFragment and ids up to 9 open
            // CatePetListingFragment; for example, id 10 goes to the details listing and id 3 goes
            // to the pet listing.
            if (categories.getCategoryId() > 9) {
                activity.replaceFragment(CatDetailsListingFragment.newInstance(categories.getCategoryId(), categories.getName()));
            } else {
                activity.replaceFragment(CatePetListingFragment.newInstance(categories.getCategoryId(), categories.getName()));

            }
        });
    }

    @Override
    public int getItemCount() {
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
