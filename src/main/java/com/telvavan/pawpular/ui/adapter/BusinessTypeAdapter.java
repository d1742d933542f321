/*
 * Lists business types, each with a checkbox, lets the user toggle one by tapping its name, and
 * narrows the list with a text filter. list is what is shown and fList the full set. Both hold the
 * same BusinessType objects, so a toggle made while filtered is also seen in fList, which
 * getAllSelected reads.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.BusinessType;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Locale;

public class BusinessTypeAdapter extends RecyclerView.Adapter {

    private final BaseActivity activity;

    /**
     * Rows currently shown; filter rebuilds it from fList.
     */
    private ArrayList<BusinessType> list = new ArrayList<>();
    ArrayList<BusinessType> fList = new ArrayList<>();

    private ItemClickListener itemClickListener;
    /**
     * Holds the result of the latest getAllSelected call.
     */
    private ArrayList<BusinessType> b_id = new ArrayList<>();

    public BusinessTypeAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_pet_breed_list_item, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int holderPosition) {

        // The checkbox only mirrors isChecked; the tap handler sits on the name text, and the
        // whole list is redrawn after each toggle.
        if (holder instanceof ItemviewHolder) {

            ItemviewHolder itemholder = (ItemviewHolder) holder;


            itemholder.username.setText(list.get(holderPosition).getType());
            if (list.get(holderPosition).isChecked())
                itemholder.checkBox.setChecked(true);
            else
                itemholder.checkBox.setChecked(false);


            itemholder.username.setOnClickListener(v -> {
                // The listener receives the type name, and the checked state flips after it
                // returns.
                if (itemClickListener != null)
                    itemClickListener.onItemClickListener(list.get(holderPosition).getType());
                if (list.get(holderPosition).isChecked())
                    list.get(holderPosition).setChecked(false);
                else
                    list.get(holderPosition).setChecked(true);

                notifyDataSetChanged();

            });
        }
    }

    /**
     * Case-insensitive substring match on type, skipping items whose type is null; for example
     * "gro" keeps "Grooming". Empty text restores all of fList, and null text or missing lists
     * leave the rows unchanged.
     */
    public void filter(String text) {
        if (text == null || fList == null || list == null)
            return;
        text = text.toLowerCase(Locale.getDefault());
        list.clear();
        if (text.length() == 0) {
            list.addAll(fList);
            notifyDataSetChanged();
        } else {
            if (!fList.isEmpty()) {

                for (BusinessType wp : fList) {
                    if (wp.getType() == null)
                        continue;
                    String type = wp.getType().toLowerCase();
                    if (type.contains(text)) {
                        list.add(wp);
                    }

                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * fList is cleared before being refilled, so calling setData again replaces the full set.
     */
    public void setData(ArrayList<BusinessType> list) {
        if (list == null)
            return;
        this.list = new ArrayList<>();
        this.list.addAll(list);
        fList.clear();
        fList.addAll(this.list);
        notifyDataSetChanged();
    }

    /**
     * Each call builds a fresh b_id from the checked items in the full set, including those
     * hidden by the current filter.
     */
    public ArrayList<BusinessType> getAllSelected() {
        b_id = new ArrayList<>();
        for (BusinessType d : fList) {
            if (d.isChecked())
                b_id.add(d);
        }
        return b_id;
    }

    public interface ItemClickListener {
        void onItemClickListener(String type);
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        private TypefaceTextView username;
        private CheckBox checkBox;

        public ItemviewHolder(@NonNull View view) {
            super(view);
            username = view.findViewById(R.id.username);
            checkBox = view.findViewById(R.id.checkBox);
        }
    }
}
