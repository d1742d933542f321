/*
 * A single-choice breed list with a live text filter. list holds the rows on screen and fList
 * holds every breed loaded; filter rebuilds list from fList. Both lists share the same
 * Breedlisting objects, so the checked flag set by a tap survives filtering. Tapping a name
 * reports it to ItemClickListener, then checks only that breed.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Breedlisting;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Locale;

public class BreedListingAdapter extends RecyclerView.Adapter {

    private final BaseActivity activity;
    private ArrayList<Breedlisting> list;
    /**
     * The filter source. setData adds to it without clearing, so breeds from earlier setData calls
     * stay searchable.
     */
    ArrayList<Breedlisting> fList = new ArrayList<>();

    public BreedListingAdapter(BaseActivity mContext) {
        list = new ArrayList<>();
        this.activity = mContext;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_pet_breed_list_item, parent, false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checked state is read from the model on every bind, so recycled checkboxes never keep
        // another row's state.
        if (holder instanceof ItemviewHolder) {
            ItemviewHolder mHolder = (ItemviewHolder) holder;
            mHolder.username.setText(list.get(position).getBreed_name());
            if (list.get(position).isChecked()) {
                mHolder.checkBox.setChecked(true);
            } else {
                mHolder.checkBox.setChecked(false);
            }
            // The listener gets the name first; then every loaded row is unchecked and the tapped
            // one is checked, leaving exactly one selection.
            mHolder.username.setOnClickListener(v -> {
                if(itemClickListener!=null){
                    itemClickListener.onItemClickListener(list.get(position).getBreed_name());
                }
                for(Breedlisting breedlisting:list){
                    breedlisting.setChecked(false);
                }
                list.get(position).setChecked(true);
                notifyDataSetChanged();
            });
        }

    }

    /**
     * Matches breed names containing the lowercased query, so "lab" keeps "Labrador". An empty
     * query restores every loaded breed. Rows with a null breed name are skipped when filtering.
     */
    public void filter(String text) {
        if (text == null || fList == null || list == null) return;
        text = text.toLowerCase(Locale.getDefault());
        list.clear();
        if (text.length() == 0) {
            list.addAll(fList);
            notifyDataSetChanged();
        } else {
            if (!fList.isEmpty()) {
                for (Breedlisting bl : fList) {
                    if (bl.getBreed_name() == null) continue;
                    if (bl.getBreed_name().toLowerCase().contains(text)) {
                        list.add(bl);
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
     * A null response is ignored. Otherwise the visible rows are replaced by a copy, and the same
     * objects are appended to fList.
     */
    public void setData(ArrayList<Breedlisting> responseData) {
        if (responseData == null) return;
        this.list = new ArrayList<>();
        this.list.addAll(responseData);
        fList.addAll(list);
        notifyDataSetChanged();
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        private TypefaceTextView username;
        private CheckBox checkBox;

        public ItemviewHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
    /**
     * Receives the tapped breed's name, not its position or object.
     */
    public interface ItemClickListener{
        void  onItemClickListener(String title);
    }
}
