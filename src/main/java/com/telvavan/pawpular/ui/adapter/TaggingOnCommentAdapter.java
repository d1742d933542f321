/*
 * Lists tag suggestion strings, lets filter narrow them by substring, and reports a tapped entry
 * without its tag prefix through ClickItemListener. addAll fills both the shown list userDataList
 * and the source list filterItemBeans, filter rebuilds userDataList from filterItemBeans, and
 * clear empties both. A listener must be set with setClickItemListener for taps to go anywhere.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaggingOnCommentAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    /**
     * Rows currently shown; filter rewrites it in place.
     */
    List<String> userDataList;
    /**
     * Unfiltered copy of the last addAll input, the source for every filter pass.
     */
    List<String> filterItemBeans;
    ClickItemListener clickItemListener;

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    /**
     * Starts with an empty shown list; filterItemBeans stays null until addAll, so a filter call
     * before then returns early.
     */
    public TaggingOnCommentAdapter(BaseActivity activity) {
        this.activity = activity;
        userDataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        View itemView = LayoutInflater.from(view.getContext()).
                inflate(R.layout.search_user_row_layout, view, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // onCreateViewHolder only ever creates ItemViewHolder, so this cast holds.
        ItemViewHolder holder = (TaggingOnCommentAdapter.ItemViewHolder) viewHolder;
        String data = userDataList.get(i);

        holder.useName.setText(data);

        // strip the leading "@@" or single tag prefix before handing the name on
        holder.useName.setOnClickListener(view -> {
            if (clickItemListener != null) {
                // "@@rex" is sent as "rex" and "@rex" as "rex"; any other string loses just its
                // first character. The position is the one captured at bind time.
                if (data.startsWith("@@")) {
                    clickItemListener.onItemClick(data.substring(2), i);
                } else {
                    clickItemListener.onItemClick(data.substring(1), i);
                }
            }
        });

    }

    /**
     * Empties both lists, so a later filter finds nothing to restore.
     */
    public void clear() {
        if (filterItemBeans != null) filterItemBeans.clear();
        if (userDataList != null) userDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: both lists become fresh copies of users; null is ignored.
     */
    public void addAll(List<String> users) {
        if (users != null) {
            userDataList = new ArrayList<>(users);
            filterItemBeans = new ArrayList<>();
            filterItemBeans.addAll(users);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live shown list, which later filter or clear calls change.
     */
    public List<String> getFilteredList() {
        return userDataList;
    }

    public void filter(String text) {
        if (text == null) {
            return;
        }
        if (filterItemBeans == null || userDataList == null)
            return;
        text = text.toLowerCase(Locale.getDefault());
        userDataList.clear();
        if (text.length() == 0) {
            userDataList.addAll(filterItemBeans);
            notifyDataSetChanged();
        } else {
            if (!filterItemBeans.isEmpty()) {
                for (String wp : filterItemBeans) {
                    if (wp != null && wp.toLowerCase().contains(text)) {
                        userDataList.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userDataList == null ? 0 : userDataList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TypefaceTextView useName;

        public ItemViewHolder(View v) {
            super(v);
            useName = v.findViewById(R.id.useName);
        }
    }

    public interface ClickItemListener {
        void onItemClick(String data, int position);
    }

}
