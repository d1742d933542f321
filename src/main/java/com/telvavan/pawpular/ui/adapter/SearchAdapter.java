/*
 * Shows search results as one display-name line each and narrows them by username as a query
 * changes. addAll keeps two lists: filterItemBeans holds the full result set and userDataList
 * holds what is on screen. filter rebuilds the shown list from the full one for each query and
 * redraws. A tap on a name goes to an optional ItemClickListener, with the position and the row's
 * data.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.SearchFollowersData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * Rows currently displayed. This is the list that getFilteredList returns and that filter
     * empties and refills.
     */
    List<SearchFollowersData>  userDataList;
    /**
     * Full, unfiltered results. It is null until addAll is first called, and until then filter
     * does nothing.
     */
    ArrayList<SearchFollowersData> filterItemBeans;
    BaseActivity                activity;
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the position captured at bind time, which is an index into the filtered list, plus
     * the row's data.
     */
    public interface ItemClickListener {
        void onItemClick(int position, SearchFollowersData data);
    }

    public SearchAdapter(BaseActivity activity) {
        this.activity = activity;
        // Starts with an empty list so getItemCount returns zero before any results arrive.
        this.userDataList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View          view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final int  position   = pos;
        ItemViewHolder holder     = (ItemViewHolder) viewHolder;
        final SearchFollowersData data = userDataList.get(position);

        holder.useName.setText(data.getDisplayname());
        holder.useName.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, data);
            }
        });


    }

    public void addAll(List<SearchFollowersData> data) {
        if (data != null) {
            // Both lists get fresh copies of the input, so later changes to the caller's list
            // don't alter what is shown. Filtering userDataList also leaves filterItemBeans
            // intact. A null input is ignored.
            userDataList = new ArrayList<>(data);
            filterItemBeans = new ArrayList<>();
            filterItemBeans.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties both lists in place. After this, filter still runs but matches nothing until addAll
     * is called again.
     */
    public void clear() {
        if (filterItemBeans != null) {
            filterItemBeans.clear();
        }
        if (userDataList != null) {
            userDataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. The caller sees later filter results, and any change it
     * makes alters the adapter's rows.
     */
    public List<SearchFollowersData> getFilteredList() {
        return userDataList;
    }

    public void filter(String charText) {
        if (charText == null || filterItemBeans == null || userDataList == null) {
            return;
        }

        // Uses the default locale. On the username side, toLowerCase() with no argument also uses
        // the default locale, so both sides fold case the same way.
        charText = charText.toLowerCase(Locale.getDefault());
        userDataList.clear();
        // An empty query shows every result again; for example, typing "ab" and then deleting both
        // letters restores the full list.
        if (charText.length() == 0) {
            userDataList.addAll(filterItemBeans);
            notifyDataSetChanged();
        } else {
            if (!filterItemBeans.isEmpty()) {
                for (SearchFollowersData bean : filterItemBeans) {
                    // Results without a username never match a non-empty query.
                    if (bean.getUsername() == null) {
                        continue;
                    }
                    // Substring match anywhere in the username: the query "ell" keeps "Bella",
                    // because "bella" contains "ell".
                    if (bean.getUsername().toLowerCase().contains(charText)) {
                        userDataList.add(bean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return userDataList == null ? 0 : userDataList.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        public TypefaceTextView useName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            useName = (TypefaceTextView) itemView.findViewById(R.id.useName);
        }
    }

}
