/*
 * Turns a flat list of posts into frames of four or five posts, and each frame is drawn by one
 * TrendingView row. setData keeps every post it receives in origList, appending or replacing, and
 * then regroups all of origList into mList. The row count and binding both read mList. Tapping a
 * post in any frame opens a trending list screen with a copy of all posts, the index the frame
 * reports and the page number last set.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.TrendingListFragment;
import com.telvavan.pawpular.ui.widget.TrendingView;

import java.util.ArrayList;
import java.util.List;

public class TrendingRecyclerAdapter extends RecyclerView.Adapter<TrendingRecyclerAdapter.FrameViewHolder> {
    private final BaseActivity activity;
    /**
     * Holds the groups built by convertList, one entry per RecyclerView row, each with four or
     * five posts except possibly the last.
     */
    private List<List<PostData>> mList;
    /**
     * Holds every post received since the last clearing setData, in order. It is the source for
     * grouping and for the list handed on when a post is clicked.
     */
    private List<PostData> origList;
    private int pageNumber;


    public TrendingRecyclerAdapter(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(new TrendingView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        final List<PostData> items = mList.get(position);
        // position is passed on with the group so the frame knows which row it is drawing.
        holder.frame.setData(items, position);
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * A null list leaves all state unchanged. A clear value of true replaces the posts and false
     * appends them. Each call redoes the grouping from the start over all posts.
     */
    public void setData(List<PostData> lst, boolean clear) {
        if (lst == null) {
            return;
        }
        if (origList == null) {
            origList = new ArrayList<>();
        }
        if (clear) {
            origList.clear();
        }
        origList.addAll(lst);
        convertList(origList);
    }

    @Override
    public int getItemCount() {
        return (null == mList ? 0 : mList.size());
    }

    /**
     * this method will organize main list into sub lists,
     * alternating groups of four and (while at least five items remain) groups of five
     *
     * @param list
     */
    private void convertList(List<PostData> list) {
        // An empty list empties mList, so no old frames stay after a clearing setData with an
        // empty list.
        if (list == null || list.isEmpty()) {
            mList = new ArrayList<>();
            return;
        }

        List<PostData> fourGrp
                = new ArrayList<>();
        List<PostData> fiveGrp
                = new ArrayList<>();
        mList = new ArrayList<>();
        int counter = 0;
        boolean isFiveGroup = false;
        int maxIndex = list.size() - 1;
        for (int i = 0; i <= maxIndex; i++) {
            final PostData item = list.get(i);
            counter++;
            if (!isFiveGroup) {
                fourGrp.add(item);
                if (counter % 4 == 0) {
                    // A five-group follows only if at least five posts remain after this one. With
                    // 10 posts (maxIndex 9), the first group closes at i 3 with 6 posts left, so
                    // posts 4 to 8 form a five-group. Post 9 then starts a four-group that ends
                    // with a single post and is added after the loop, giving 4, 5, 1. With 8 posts
                    // only 4 remain at i 3, giving 4, 4.
                    isFiveGroup = maxIndex - i >= 5;
                    counter = 0;
                    mList.add(fourGrp);
                    fourGrp =
                            new ArrayList<>();
                }
            } else {
                fiveGrp.add(item);
                if (counter % 5 == 0) {
                    isFiveGroup = false;
                    counter = 0;
                    mList.add(fiveGrp);
                    fiveGrp =
                            new ArrayList<>();
                }
            }
        }

        // A last four-group that ran out of posts is kept as a shorter final frame.
        if (!fourGrp.isEmpty()) {
            mList.add(fourGrp);
        }
        if (!fiveGrp.isEmpty()) {
            mList.add(fiveGrp);
        }
    }


    class FrameViewHolder extends RecyclerView.ViewHolder {
        private TrendingView frame;

        public FrameViewHolder(View itemView) {
            super(itemView);
            frame = (TrendingView) itemView;

            frame.addOnChildClickListener(new TrendingView.OnChildClickListener() {
                @Override
                public void onChildClicked(final TrendingView frameView, final int childPosition, int index) {
                    // The frame stays unclickable only while the new screen is being put in place,
                    // then becomes clickable again.
                    frameView.setClickable(false);
                    Bundle bundle = new Bundle();
                    // The whole post list is copied, not just this frame's group, so index refers
                    // to a position in the full list.
                    bundle.putParcelableArrayList("trendingList", new ArrayList<>(origList));
                    bundle.putInt("position", index);
                    bundle.putInt("pageNumber", pageNumber);
                    TrendingListFragment trendingListFragment = new TrendingListFragment();
                    trendingListFragment.setArguments(bundle);
                    activity.replaceFragment(trendingListFragment);
                    frameView.setClickable(true);
                }
            });

        }
    }

}
