/*
 * Shows one row per weight band with a checkbox and an amount field for a chosen service. Checking
 * a row makes its amount field editable, unchecking clears and locks it, and every text change is
 * written back into the row's WeightData. getSelectedServiceType returns the checked WeightData
 * objects, which already hold the amounts typed in. The service id passed to setData decides
 * whether labels get a pounds suffix and whether the time-period view is shown.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.WeightData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.InputFilterMinMax;

import java.util.ArrayList;
import java.util.List;

public class ServicePricingAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    /**
     * Taken by reference in setData; the watcher and checkbox handler change these objects in
     * place.
     */
    List<WeightData> list;
    List<WeightData> selectedWeightData;
    /**
     * Decides label text and the time-period view for every row, so setData rebinds the whole list
     * when it changes.
     */
    private String serviceId;

    public ServicePricingAdapter(BaseActivity activity) {
        this.activity = activity;
        selectedWeightData = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.time_pound_row_layout, parent, false);
        viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        WeightData data = list.get(position);

        // Services "3" and "4" show the bare weight name; any other id, null included, appends a
        // space and the pounds string to it.
        if ("3".equals(serviceId) || "4".equals(serviceId)) {
            itemViewHolder.priceTextView.setText(data.getWeight_name());
        } else {
            itemViewHolder.priceTextView.setText(data.getWeight_name() + " " + activity.getString(R.string.pounds));
        }

        // The watcher from an earlier bind of this view is removed before setText, and this
        // bind's watcher is attached after it.
        itemViewHolder.edAmount.removeTextChangedListener(itemViewHolder.amountWatcher);
        itemViewHolder.edAmount.setText(data.getAmount());
        // One watcher per row view, replaced on every bind. It writes to the position captured
        // when it was bound.
        itemViewHolder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(position).setAmount(s.toString());
            }
        };
        itemViewHolder.edAmount.addTextChangedListener(itemViewHolder.amountWatcher);
        // The checkbox reacts through a click listener, not a checked-change listener, so this
        // setChecked call does not run the toggle code.
        itemViewHolder.selectPriceCheckbox.setChecked(data.isCheck());
        if (data.isCheck()) {
            // setFocusableInTouchMode(true) also makes the view focusable, which re-enables a
            // field that an earlier bind locked.
            itemViewHolder.edAmount.setFocusableInTouchMode(true);
        } else {
            // setFocusable(false) also drops focusable-in-touch-mode, so an unchecked row's field
            // cannot be typed into.
            itemViewHolder.edAmount.setFocusable(false);
        }

        itemViewHolder.edAmount.setFilters(new InputFilter[]{new InputFilterMinMax("1", "5000")});

        // The handler reads data.isCheck() at tap time, so repeated taps alternate between the two
        // branches.
        itemViewHolder.selectPriceCheckbox.setOnClickListener(v -> {
            if (data.isCheck()) {
                list.get(position).setCheck(false);
                // Clearing the text on uncheck also stores an empty amount through the watcher.
                itemViewHolder.edAmount.setText("");

                itemViewHolder.edAmount.setFocusable(false);
            } else {
                list.get(position).setCheck(true);
                itemViewHolder.edAmount.setFocusableInTouchMode(true);
            }
        });

        // Only service "2" shows the time-period view; every other id hides it, which also resets
        // recycled views.
        if ("2".equals(serviceId)) {
            itemViewHolder.tvTimePeriod.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.tvTimePeriod.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    /**
     * The same list object is kept and later read back by getSelectedServiceType.
     */
    public void setData(List<WeightData> list, String serviceId) {
        this.list = list;
        this.serviceId = serviceId;
        notifyDataSetChanged();
    }

    /**
     * Call only after setData, since the loop reads list directly. The returned objects are the
     * ones in the list, so their amounts reflect what the user typed.
     */
    public List<WeightData> getSelectedServiceType() {
        List<WeightData> selectedList = new ArrayList<>();
        for (WeightData data : list) {
            if (data.isCheck()) {
                selectedList.add(data);
            }
        }
        return selectedList;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectPriceCheckbox;
        TypefaceTextView priceTextView;
        TypefaceTextView tvTimePeriod;
        TypefaceEditText edAmount;
        /**
         * Kept on the holder so the next bind of this view can remove it before setting new text.
         */
        TextWatcher amountWatcher;

        public ItemViewHolder(View itemView) {
            super(itemView);
            selectPriceCheckbox = itemView.findViewById(R.id.selectPriceCheckbox);
            priceTextView = itemView.findViewById(R.id.priceTextView);
            tvTimePeriod = itemView.findViewById(R.id.tvTimePeriod);
            edAmount = itemView.findViewById(R.id.edAmount);

        }
    }
}
