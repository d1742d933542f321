/*
 * Shows adoption posts as cards in a RecyclerView, with an optional loading spinner row after the
 * last post while more are fetched. getItemCount and getItemViewType share one rule: the loader
 * row exists only when isToLoad is set and there are at least two posts, and it sits just past the
 * last post. Tapping a card opens its details fragment through the host activity, and the share
 * button sends the post's share link through a chooser. setData only swaps the list reference
 * without redrawing, so setIsToLoad or removeItem is what triggers a redraw here.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.PetforAdoptionDetailsFragment;
import com.telvavan.pawpular.ui.widget.GlImageView;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class AdoptionAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_LOADER = 0;
    /**
     * When true, a loader row is appended (see getItemViewType).
     */
    boolean isToLoad;
    /**
     * Starts empty and setData ignores null, so the list is never null.
     */
    private List<Adoption> mDataList = new ArrayList<>();

    public AdoptionAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The loader row is a bare FrameLayout; FooterViewHolder adds the spinner and sets its
        // size.
        if (viewType == VIEWTYPE_LOADER) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            return new FooterViewHolder(frameLayout);
        }
        if (viewType == VIEWTYPE_ITEM) {
            View itemLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pets_adoption_view, parent, false);
            return new ViewHolder(itemLayout);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is swallowed, so a bad post leaves the row showing what the
        // holder last displayed.
        try {
            // Loader rows need no binding.
            if (holder instanceof ViewHolder) {
                bindView(((ViewHolder) holder), position);
            }
        } catch (Exception ignored) {
        }
    }

    private void bindView(ViewHolder viewHolder, int position) {
        if (mDataList == null || mDataList.isEmpty() || position == -1)
            return;

        Adoption data = mDataList.get(position);
        viewHolder.postedbyusername.setText(data.getPostedbyusername());
        viewHolder.date.setText(data.getDate());
        viewHolder.description.setText(data.getDescription());
        viewHolder.distance.setText(data.getDistance());
        viewHolder.views.setText(data.getViews());
        // Categories turns the category id into its display name.
        viewHolder.category.setText(Categories.categoriesName(data.getCatid()));
        GlideUtils.loadcircleImage(data.getPostedbythumbimage(), viewHolder.postedbyimage, R.drawable.pic_user);

        // Only the first image of the post is shown
        viewHolder.petpost_img.load(data.getPetpost_img().get(0));

        viewHolder.card_view.setOnClickListener(view -> {
            // Passes the post and its bind-time position to the details fragment.
            activity.replaceFragment(PetforAdoptionDetailsFragment.newInstance(data, position, null));
        });

        viewHolder.shareBtn.setOnClickListener(view -> {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, data.getSharelink());
            i.setType("text/plain");
            // A null chooser title leaves the system's default title.
            activity.startActivity(Intent.createChooser(i, null));
        });
    }

    @Override
    public int getItemCount() {
        // E.g. 5 posts with isToLoad gives 6 rows, but 1 post with isToLoad gives 1 row, because
        // the footer needs at least two posts.
        return (mDataList == null) ? 0 : mDataList.size() + (isToLoad && mDataList.size() > 1 ? 1 : 0);
    }


    public void setData(List<Adoption> dataList) {
        if (dataList == null)
            return;

        // Keeps the caller's list itself and does not redraw; removeItem later changes that same
        // list.
        mDataList = dataList;
    }

    public List<Adoption> getDataList() {
        return mDataList;
    }

    /**
     * Redraws all rows, which also shows any list given to setData.
     */
    public void setIsToLoad(boolean isToLoad) {
        this.isToLoad = isToLoad;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The footer shows only with at least 2 items; e.g. with 5 items and isToLoad set, the
        // loader is an extra row at position 5 and every post is still shown.
        if (mDataList.size() > 1 && position == mDataList.size() && isToLoad) {
            viewType = VIEWTYPE_LOADER;
        } else {
            viewType = VIEWTYPE_ITEM;
        }
        return viewType;
    }


    public void removeItem(int position) {
        // Removes from the shared list and redraws all rows; position must be a post index, not
        // the loader row.
        mDataList.remove(position);
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView postedbyusername;
        private final TextView description;
        private final TextView date;
        private final TextView distance;
        private final TextView views;
        private final GlImageView petpost_img;
        private final ImageView postedbyimage;
        private final FrameLayout card_view;
        private final TextView category;
        private final ImageButton shareBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            postedbyimage = itemView.findViewById(R.id.postedbyimage);
            views = itemView.findViewById(R.id.views);
            distance = itemView.findViewById(R.id.distance);
            postedbyusername = itemView.findViewById(R.id.postedbyusername);
            date = itemView.findViewById(R.id.date);
            description = itemView.findViewById(R.id.description);
            petpost_img = itemView.findViewById(R.id.petpost_img);
            card_view = itemView.findViewById(R.id.card_view);
            category = itemView.findViewById(R.id.category);
            shareBtn = itemView.findViewById(R.id.shareBtn);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar loader;

        public FooterViewHolder(View itemView) {
            super(itemView);
            FrameLayout cell = (FrameLayout) itemView;
            loader = new ProgressBar(cell.getContext());
            // The tint calls exist from Lollipop on; older devices keep the default spinner
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loader.setIndeterminateTintList(ColorStateList.valueOf(
                        activity.getResources().getColor(R.color.blue)));
                loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            }
            // -2 is wrap-content for width and height, with the spinner centred in the cell.
            cell.addView(loader, LayoutHelper.createFrame(-2,
                    -2, Gravity.CENTER));
            // Full width, so the centred spinner sits in the middle of the list.
            itemView.setLayoutParams(
                    new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT));
            itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }
}
