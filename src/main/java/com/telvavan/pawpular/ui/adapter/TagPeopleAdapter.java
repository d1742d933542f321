/*
 * Presents taggable people, pets and businesses, each with a checkbox, and keeps the chosen ones
 * in a set that survives filtering and scrolling. The constructor seeds the selection set sList
 * with tags chosen earlier; setDataList loads rows into the shown list mList and the full list
 * fList; filter rebuilds mList from fList by username. The checkbox and taps on the row add or
 * remove the tag at the holder's adapter position in sList, and getSelected hands out a copy.
 * setToLoad switches on a footer spinner row after the data.
 */
package com.telvavan.pawpular.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.fragments.TagFragment;
import com.telvavan.pawpular.ui.widget.CircularImageView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.LayoutHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TagPeopleAdapter extends RecyclerView.Adapter {
    /**
     * mList is what the RecyclerView shows; fList collects the rows from every setDataList call
     * and is the source that filter searches.
     */
    List<TagFragment.Tags> mList = new ArrayList<>(), fList = new ArrayList<>();
    /**
     * Selected tags; as a HashSet, membership follows the equals and hashCode of TagFragment.Tags.
     */
    Set<TagFragment.Tags> sList = new HashSet<>();
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private boolean isToLoad;

    /**
     * A null list starts with nothing selected.
     */
    public TagPeopleAdapter(List<TagFragment.Tags> tagsList) {
        if (tagsList != null) {
            sList.addAll(tagsList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_pet_item, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            return new FooterViewHolder(frameLayout);
        }
        // Only TYPE_ITEM and TYPE_FOOTER come from getItemViewType, so this null is reached only
        // for other view types.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The footer position never gets an ItemViewHolder, so mList is only indexed at data
            // positions.
            TagFragment.Tags tags = mList.get(position);
            ItemViewHolder itemviewHolder = (ItemViewHolder) holder;
            itemviewHolder.username.setText(tags.getUsername());
            if (tags.getDisplayname() != null) {
                itemviewHolder.displayname.setVisibility(View.VISIBLE);
                itemviewHolder.displayname.setText(tags.getDisplayname());
            }
            // Pet is tested first, so a tag flagged both pet and business renders as a pet; each
            // branch sets all five views because holders are recycled.
            if (tags.isPet()) {
                itemviewHolder.petMask.setVisibility(View.VISIBLE);
                itemviewHolder.petPic.setVisibility(View.VISIBLE);
                itemviewHolder.profilePic.setVisibility(View.GONE);
                itemviewHolder.businessMask.setVisibility(View.GONE);
                itemviewHolder.businessPic.setVisibility(View.GONE);
                GlideUtils.loadImage(tags.getImage(), itemviewHolder.petPic, R.drawable.blue_rectengular);
            } else if (tags.getisBusiness()) {
                itemviewHolder.petMask.setVisibility(View.GONE);
                itemviewHolder.petPic.setVisibility(View.GONE);
                itemviewHolder.profilePic.setVisibility(View.GONE);
                itemviewHolder.businessMask.setVisibility(View.VISIBLE);
                itemviewHolder.businessPic.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(tags.getImage(), itemviewHolder.businessPic, R.drawable.post_box_b);
            } else {
                itemviewHolder.petMask.setVisibility(View.GONE);
                itemviewHolder.petPic.setVisibility(View.GONE);
                itemviewHolder.profilePic.setVisibility(View.VISIBLE);
                itemviewHolder.businessMask.setVisibility(View.GONE);
                itemviewHolder.businessPic.setVisibility(View.GONE);
                GlideUtils.loadImage(tags.getImage(), itemviewHolder.profilePic, R.drawable.pic_user);
            }

            // Checked state comes from sList, so selections survive scrolling and filtering;
            // setChecked may fire the change listener, but it adds or removes the same tag sList
            // already agrees on.
            itemviewHolder.checkBox.setChecked(sList.contains(tags));
        }
    }

    /**
     * mList is replaced while fList is appended to, and nothing is notified here, so the caller
     * must trigger a refresh (for example through filter or setToLoad).
     */
    public void setDataList(List<TagFragment.Tags> mList) {
        this.mList = new ArrayList<>();
        this.mList.addAll(mList);
        fList.addAll(mList);

    }

    @Override
    public int getItemViewType(int position) {
        // The footer is an extra row after the data, shown only when loading is on and there are
        // at least two rows.
        if (mList.size() > 1 && position == mList.size()) {
            if (isToLoad) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // With 5 rows and loading on, the count is 6 and position 5 is the footer; with 1 row no
        // footer is added.
        return mList == null ? 0 : mList.size() + (isToLoad && mList.size() > 1 ? 1 : 0);
    }

    /**
     * Null text is ignored; the text is lowercased with the default locale, empty text restores
     * every row of fList, and otherwise rows whose lowercased username contains it are kept, so
     * "bu" keeps "Buddy". Rows with a null username are dropped.
     */
    public void filter(String text) {
        if (text == null) {
            return;
        }
        if (fList == null || mList == null)
            return;
        text = text.toLowerCase(Locale.getDefault());
        mList.clear();
        if (text.length() == 0) {
            mList.addAll(fList);
            notifyDataSetChanged();
        } else {
            if (!fList.isEmpty()) {
                for (TagFragment.Tags wp : fList) {
                    if (wp.getUsername() != null && wp.getUsername().toLowerCase().contains(text)) {
                        mList.add(wp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A copy, so callers cannot change the selection set through it.
     */
    public List<TagFragment.Tags> getSelected() {
        return new ArrayList<>(sList);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView petPic, petMask, businessPic, businessMask;
        private TypefaceTextView username, displayname;
        private CheckBox checkBox;
        private CircularImageView profilePic;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkb);
            profilePic = itemView.findViewById(R.id.profileImage);
            username = itemView.findViewById(R.id.username);
            displayname = itemView.findViewById(R.id.displayname);
            petPic = itemView.findViewById(R.id.petPic);
            petMask = itemView.findViewById(R.id.petMask);
            businessPic = itemView.findViewById(R.id.businessPic);
            businessMask = itemView.findViewById(R.id.businessMask);
            itemView.setOnClickListener(this);
            profilePic.setOnClickListener(this);
            petPic.setOnClickListener(this);
            petMask.setOnClickListener(this);
            username.setOnClickListener(this);

            // Keeps sList in step with the box, using the holder's current adapter position to
            // find the tag in mList.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    sList.add(mList.get(getAdapterPosition()));
                } else {
                    sList.remove(mList.get(getAdapterPosition()));

                }
            });
        }

        @Override
        public void onClick(View v) {
            // Any registered view (row, pictures, name) toggles the box; setChecked already fires
            // the change listener, and the add or remove below repeats it, which the set absorbs.
            switch (v.getId()) {
                default:
                    checkBox.setChecked(!checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        sList.add(mList.get(getAdapterPosition()));
                    } else {
                        sList.remove(mList.get(getAdapterPosition()));

                    }
                    break;
            }
        }
    }

    /**
     * Refreshes the whole list so the footer row appears or disappears.
     */
    public void setToLoad(boolean isToLoad) {
        this.isToLoad = isToLoad;
        notifyDataSetChanged();
    }

    /**
     * Footer built in code: a full-width white FrameLayout holding a centred ProgressBar.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loader;
        public FooterViewHolder(View itemView) {
            super(itemView);
            FrameLayout lay = ((FrameLayout) itemView);
            loader = new ProgressBar(lay.getContext());
            lay.addView(loader, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setBackgroundColor(Color.WHITE);

        }
    }
    /**
     * Returns fList itself, which holds every loaded row regardless of the current filter.
     */
    public List<TagFragment.Tags> getDataList() {
        return fList;
    }
}
