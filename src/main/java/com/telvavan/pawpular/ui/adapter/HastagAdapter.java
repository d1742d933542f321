/*
 * Shows hashtags as tappable rows. setData installs the given list as mDataList and keeps a
 * separate copy in filterList. Each filter call rebuilds mDataList in place from that copy with a
 * case-insensitive substring match, so filterList stays the full set between searches.
 * getItemCount and getItemViewType both read isToLoad and the list size to decide whether a loader
 * row follows the data.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Hastags;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.HashtagPostListingFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Lists hashtags with their post counts. A tapped row opens the post listing for that tag.
 * getItemViewType can also mark an extra last row as a loading footer.
 */
public class HastagAdapter extends RecyclerView.Adapter {
    private BaseActivity activity;

    /**
     * View type ids returned by getItemViewType: VIEWTYPE_LOADER builds a progress footer holder
     * and VIEWTYPE_ITEM builds an inflated tag row.
     */
    private static final int VIEWTYPE_LOADER = 0;
    private static final int VIEWTYPE_ITEM = 1;
    /**
     * Set through setIsToLoad; it only adds a footer row when the list holds more than one item.
     */
    boolean isToLoad;
    /**
     * The rows shown. After setData this is the caller's own list object, so filter's clear and
     * add calls also change that caller's list.
     */
    private List<Hastags> mDataList = new ArrayList<>();
    /**
     * A snapshot copied in setData and the source for every filter pass; it stays null until
     * setData runs.
     */
    private List<Hastags> filterList;

    public HastagAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_LOADER) {
            // The footer is built in code around a bare FrameLayout, with no layout resource.
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            FooterViewHolder footerViewHolder = new FooterViewHolder(frameLayout);
            return footerViewHolder;
        } else if (viewType == VIEWTYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tag_list_view, parent, false);
            return new ViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Footer holders have nothing to bind; only tag rows go on to bindView.
            if (holder instanceof ViewHolder) {
                bindView((ViewHolder) holder, position);
            }
        } catch (Exception e) {

        }

    }

    private void bindView(ViewHolder holder, final int position) {
        // Skips binding when there is no data or the position is -1, RecyclerView's no-position
        // value.
        if (mDataList == null || mDataList.isEmpty() || position == -1) {
            return;
        }

        final Hastags hashtag = mDataList.get(position);
        holder.hastag.setText("#" + hashtag.getHash_tag());
        // For a tag "dogs" with count 12, the row reads "#dogs" and then "12", a space and the
        // posts string resource.
        holder.totalPost.setText(hashtag.getCount() + " " + activity.getString(R.string.posts));
        holder.hastagView.setOnClickListener(v -> {
            // The keyboard is hidden before the screen switches, and the tag is trimmed before it
            // is passed under "textSearch".
            AndroidUtilities.hideKeyboard(v);
            HashtagPostListingFragment fragment = new HashtagPostListingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("textSearch", hashtag.getHash_tag().trim());
            fragment.setArguments(bundle);
            activity.replaceFragment(fragment);
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 tags with isToLoad set gives 6 rows, but 1 tag with isToLoad set gives 1 row,
        // because the footer needs more than one item.
        if (mDataList == null)
            return 0;
        else
            return mDataList.size() + (isToLoad && mDataList.size() > 1 ? 1 : 0);
    }

    public void filter(String charText) {
        // The query is lowercased in the default locale, the same way each tag is lowercased
        // below.
        charText = charText.toLowerCase();
        // Before the first setData, filterList is null, so filtering does nothing.
        if (filterList != null && mDataList != null) {
            mDataList.clear();
            // An empty query restores the full snapshot; otherwise a query such as "Do" becomes
            // "do" and keeps "Dogs" and "hotdog".
            if (charText.length() == 0) {
                mDataList.addAll(filterList);
                notifyDataSetChanged();
            } else {
                if (!filterList.isEmpty()) {
                    for (Hastags hashtag : filterList) {
                        if (hashtag.getHash_tag().toLowerCase().contains(charText)) {
                            mDataList.add(hashtag);
                        }
                    }
                }
            }
            notifyDataSetChanged();

        }
    }

    /**
     * A null list is ignored and the current data stays. The snapshot is taken after assignment so
     * that filter can later rebuild mDataList from it.
     */
    public void setData(List<Hastags> data) {
        if (data == null) return;
        this.mDataList = data;
        this.filterList = new ArrayList<>(mDataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, which reflects the current filter rather than the full set.
     */
    public List<Hastags> getDataList() {
        return this.mDataList;
    }

    /**
     * The footer shows a centred ProgressBar inside a full-width frame with a white background.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loader;

        public FooterViewHolder(View itemView) {
            super(itemView);
            FrameLayout frameLayout = (FrameLayout) itemView;
            loader = new ProgressBar(frameLayout.getContext());
            frameLayout.addView(loader, LayoutHelper.createFrame(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
            itemView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * Only stores the flag; the footer row appears or disappears at the next change notification.
     */
    public void setIsToLoad(boolean value) {
        isToLoad = value;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer only appears when there are at least two items and isToLoad is set. That
        // footer is an extra row after the last data row.
        if (mDataList.size() > 1) {
            // Example: with 3 items and isToLoad set, position 3 is the loader and positions 0 to
            // 2 are tags.
            if (position == mDataList.size() && isToLoad) {
                return VIEWTYPE_LOADER;
            }
        }
        return VIEWTYPE_ITEM;
    }


    /**
     * Row holder; the hastagView container is the view that receives the tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        private final TextView hastag;
        private final TextView totalPost;
        private final FrameLayout hastagView;

        public ViewHolder(View itemView) {
            super(itemView);
            hastagView = (FrameLayout) itemView.findViewById(R.id.hastagView);
            hastag = (TextView) itemView.findViewById(R.id.hastag);
            totalPost = (TextView) itemView.findViewById(R.id.totalPost);
        }
    }
}
