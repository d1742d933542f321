/*
 * Shows contacts with a name, a round picture and a checkbox, and filters them by name through the
 * Filterable interface. Two references are kept: mDatasetAll holds the full list and mDataset the
 * list on screen; each filter pass builds a new list from mDatasetAll and puts it in mDataset. The
 * checked flag is stored on the Contacts objects shared by both lists, so checks survive
 * filtering, and getSelectedList collects them from the full list.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Contacts;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> implements Filterable {
    private Context context;
    private ArrayList<Contacts> mDataset;
    private ArrayList<Contacts> mDatasetAll;
    /**
     * One reused set: each getSelectedList call clears and refills it, so a set returned earlier
     * changes too.
     */
    private HashSet<Contacts> selectedList;
    private ItemFilter mFilter = new ItemFilter();

    public ContactListAdapter(Context context, ArrayList<Contacts> myDataset) {

        mDataset = myDataset;
        // Both references start as the same list object until the first filter result replaces
        // mDataset.
        mDatasetAll = myDataset;
        this.context = context;
        selectedList = new HashSet<>();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public ContactListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_view, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Affects only the contacts currently shown, so contacts hidden by a filter keep their
     * previous state.
     */
    public void setAllChecked(boolean checked) {
        for (Contacts contacts : mDataset

        ) {
            contacts.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the set from the checked contacts of the full, unfiltered list.
     */
    public HashSet<Contacts> getSelectedList() {
        selectedList.clear();
        for (Contacts contacts : mDatasetAll

        ) {
            if (contacts.isChecked())
                selectedList.add(contacts);
        }
        return selectedList;

    }

    @Override
    public void onBindViewHolder(ContactListAdapter.ViewHolder holder, int position) {
        Contacts contact = mDataset.get(position);
        holder.displayname.setText(contact.getName());
        GlideUtils.loadcircleImage(contact.getContactImg(), holder.userImg, R.drawable.pic_user);
        // The box is set from the model on every bind, because recycled holders still show the
        // previous contact's state.
        if (contact.isChecked())
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        // Flips only the model flag; the CheckBox updates its own look, so no redraw is needed.
        holder.checkBox.setOnClickListener(v -> {
            if (contact.isChecked())
                mDataset.get(position).setChecked(false);
            else
                mDataset.get(position).setChecked(true);
        });

    }

    /**
     * Points both references at the new list, which drops any filter that was applied.
     */
    public void setData(ArrayList<Contacts> list) {
        this.mDataset = list;
        this.mDatasetAll = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // This assumes mDataset is not null; a null list from the constructor or setData would
        // make it throw.
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView userImg;
        private TextView displayname;
        private CheckBox checkBox;
        private CardView contactList;

        public ViewHolder(View v) {
            super(v);
            displayname = v.findViewById(R.id.displayname);
            userImg = v.findViewById(R.id.userImg);
            contactList = v.findViewById(R.id.contactList);
            checkBox = itemView.findViewById(R.id.checkb);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Filter runs this on a worker thread and publishResults on the UI thread. The match
            // is a case-insensitive substring test, so "an" matches both "Anna" and "Dan", and an
            // empty query matches every contact.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Filters the full, unfiltered list, so a broader query brings back removed contacts.
            final List<Contacts> list = mDatasetAll;

            int count = list.size();
            // Sized to the full list, the largest result a query can give.
            final ArrayList<Contacts> nlist = new ArrayList<Contacts>(count);

            Contacts contact;

            for (int i = 0; i < count; i++) {
                contact = list.get(i);
                if (contact.getName().toLowerCase().contains(filterString)) {
                    nlist.add(contact);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the dataset with the filtered list; the unfiltered list is kept in
            // mDatasetAll.
            mDataset = (ArrayList<Contacts>) results.values;
            notifyDataSetChanged();
        }

    }
}
