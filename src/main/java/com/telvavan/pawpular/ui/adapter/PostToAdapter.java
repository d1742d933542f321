/*
 * Shows a searchable list of tags (users, pets and businesses) and lets the user pick at most one
 * of them with a row checkbox. setDataList loads both the shown list and a full copy, and filter
 * rebuilds the shown list from that copy. onBindViewHolder sets each row's image and text and
 * restores its checkbox from the stored selection. The checkbox listener clears the last checked
 * box and stores the new choice, which getSelected returns.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.fragments.TagFragment;
import com.telvavan.pawpular.ui.widget.CircularImageView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PostToAdapter extends RecyclerView.Adapter<PostToAdapter.ItemViewHolder> {

    /**
     * Rows currently shown; bind positions and adapter positions index this list.
     */
    List<TagFragment.Tags> mList = new ArrayList<>();
    /**
     * Unfiltered copy that filter rebuilds the shown list from.
     */
    List<TagFragment.Tags> fList = new ArrayList<>();
    /**
     * Current selection, or null when nothing is checked; compared with each row by username.
     */
    private TagFragment.Tags sData;
    /**
     * Checkbox view checked most recently, so that checking another row can uncheck it.
     */
    private CheckBox lastChecked;
    /**
     * True only while onBindViewHolder sets a checkbox, so the listener ignores changes made by
     * binding and keeps the selection as it is.
     */
    private boolean binding;

    public PostToAdapter(TagFragment.Tags sData) {
        this.sData = sData;
    }

    @NonNull
    @Override
    public PostToAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_pet_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    /**
     * Appends to both lists without clearing them and without notifying, so the caller must
     * refresh the view.
     */
    public void setDataList(List<TagFragment.Tags> tagsArrayList) {
        mList.addAll(tagsArrayList);
        fList.addAll(tagsArrayList);
    }

    @Override
    public void onBindViewHolder(@NonNull PostToAdapter.ItemViewHolder itemViewHolder, int position) {

        TagFragment.Tags tag = mList.get(position);
        itemViewHolder.username.setText(tag.getUsername());
        // Only types "U" and "P" show a display name; any other type hides that line.
        if(tag.getType().equals("U") || tag.getType().equals("P")) {
            itemViewHolder.displayname.setVisibility(View.VISIBLE);
            itemViewHolder.displayname.setText(tag.getDisplayname());
        } else {
            itemViewHolder.displayname.setVisibility(View.GONE);
        }

        // Load Post pet Pic, if any
        if (tag.isPet()) {
            itemViewHolder.petMask.setVisibility(View.VISIBLE);
            itemViewHolder.businessMask.setVisibility(View.INVISIBLE);
            itemViewHolder.petPic.setVisibility(View.VISIBLE);
            itemViewHolder.profilePic.setVisibility(View.GONE);
            itemViewHolder.businessPic.setVisibility(View.GONE);
            GlideUtils.loadImage(tag.getImage(), itemViewHolder.petPic, R.drawable.blue_rectengular);

        } else {
            itemViewHolder.petMask.setVisibility(View.GONE);
            itemViewHolder.petPic.setVisibility(View.GONE);
            // A non-pet of type "B" shows the business image and mask; every other non-pet shows
            // the round profile picture.
            if (tag.getType().equals("B")) {
                itemViewHolder.profilePic.setVisibility(View.GONE);
                itemViewHolder.businessMask.setVisibility(View.VISIBLE);
                itemViewHolder.businessPic.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(tag.getImage(), itemViewHolder.businessPic, R.drawable.post_box_b);
            } else {
                itemViewHolder.profilePic.setVisibility(View.VISIBLE);
                itemViewHolder.businessMask.setVisibility(View.GONE);
                itemViewHolder.businessPic.setVisibility(View.GONE);
                GlideUtils.loadImage(tag.getImage(), itemViewHolder.profilePic, R.drawable.pic_user);
            }

        }
        if(sData!=null){
            System.out.println("jordan "+tag.getUsername()+position);
            binding = true;
            // A row is checked when its username equals the selected tag's username.
            itemViewHolder.checkBox.setChecked(tag.getUsername().equals(sData.getUsername()));
            binding = false;

        }
        // Remembers a checked row so that the next user check can uncheck it.
        if(itemViewHolder.checkBox.isChecked()){
            lastChecked = itemViewHolder.checkBox;
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private CircularImageView profilePic;
        private AppCompatImageView businessPic;
        private AppCompatImageView petPic;
        private AppCompatImageView businessMask;
        private AppCompatImageView petMask;
        private TypefaceTextView username;
        private TypefaceTextView displayname;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.checkb);
            this.profilePic = itemView.findViewById(R.id.profileImage);
            this.username = itemView.findViewById(R.id.username);
            this.displayname = itemView.findViewById(R.id.displayname);
            this.petPic = itemView.findViewById(R.id.petPic);
            this.petMask = itemView.findViewById(R.id.petMask);
            this.businessPic = itemView.findViewById(R.id.businessPic);
            this.businessMask = itemView.findViewById(R.id.businessMask);

            itemView.setOnClickListener(this);
            profilePic.setOnClickListener(this);
            petPic.setOnClickListener(this);
            username.setOnClickListener(this);
            petMask.setOnClickListener(this);
            businessMask.setOnClickListener(this);
            businessPic.setOnClickListener(this);
            // When the user checks row B while row A is checked, A is unchecked first, and its own
            // callback sets the selection to null. This callback then stores B as the last checked
            // box and as the selection.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (binding) {
                    return;
                }
                if (lastChecked != null) {
                    lastChecked.setChecked(false);
                }
                lastChecked = checkBox;
                // getAdapterPosition indexes mList, so a filtered list yields the tag that is
                // shown in that row.
                sData = isChecked ? mList.get(getAdapterPosition()) : null;
            });

        }

        @Override
        public void onClick(View view) {
            // Tapping anywhere in the row toggles the checkbox, so the selection changes only
            // through the listener.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    public void filter(String query) {
        if (query == null || fList == null || mList == null) {
            return;
        }
        // Both sides are lowercased, so the query "Max" matches the username "maxwell" because it
        // is a substring.
        query = query.toLowerCase(Locale.getDefault());
        mList.clear();
        // An empty query restores the full list.
        if (query.length() == 0) {
            mList.addAll(fList);
            notifyDataSetChanged();
        } else {
            // Tags with a null username never match a non-empty query.
            if (!fList.isEmpty()) {
                for (TagFragment.Tags tag : fList) {
                    if (tag.getUsername() != null && tag.getUsername().toLowerCase().contains(query)) {
                        mList.add(tag);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list holding zero or one tag.
     */
    public List<TagFragment.Tags> getSelected() {
        List<TagFragment.Tags> postTo = new ArrayList<>();
        if(sData!=null)
            postTo.add(sData);
        return postTo;
    }
}
