/*
 * Backs a list of users for inviting friends: each row shows a thumbnail and a display name, and
 * in the "inviteFriend" mode it also shows a checkbox. setData or addAll loads users into two
 * lists. The RecyclerView binds from the shown list, and filter rebuilds the shown list from the
 * full copy. Ticking a checkbox flips that user's checked flag and rebinds every row, and
 * getSelectedData later reads those flags to return the chosen user ids. The isSearch flag passed
 * with each load decides whether already-invited users can be ticked.
 */
package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UserClass;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InviteAdapter extends RecyclerView.Adapter {
    /**
     * Compared case-insensitively with "inviteFriend"; any other value gives rows that use a
     * different thumbnail getter and hide the checkbox.
     */
    private final String type;
    /**
     * The shown list: getItemCount, onBindViewHolder and getSelectedData all read it, and filter
     * clears and refills it in place.
     */
    List<UserClass> mListForInvite = new ArrayList<>();
    /**
     * Full unfiltered copy that filter reads from; setData refills it and addAll appends to it, so
     * it keeps every loaded user while a filter hides some.
     */
    List<UserClass> fListForInvite = new ArrayList<>();
    private final BaseActivity activity;
    private ItemClickListener itemClickListener;

    /**
     * Set by every setData or addAll call; when true, every row's checkbox is clickable whatever
     * the user's invited flag says.
     */
    boolean isSearch=false;
    public interface ItemClickListener{
        void onItemClickListener(ArrayList<String> selectdIds);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public InviteAdapter(BaseActivity activity, String type){
        this.activity = activity;
        this.type=type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invite_friend_item, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            ItemviewHolder mViewHolder = (ItemviewHolder) viewHolder;
            // Any exception below is caught at the end, such as equals on a null invited flag, so
            // the row keeps whatever was bound before the failure.
            final UserClass user = mListForInvite.get(position);
           if (type.equalsIgnoreCase("inviteFriend"))
           {
               GlideUtils.loadImage(user.getProfile_thumbimg(), mViewHolder.profileImage, R.drawable.pic_user);
               mViewHolder.username.setText(user.getDisplayname());
               mViewHolder.checkBox.setVisibility(View.VISIBLE);
               mViewHolder.checkBox.setFocusable(false);
               // Outside search mode, a user whose invited flag is anything but "0" is shown
               // ticked and locked; for example, is_invited "1" with isSearch false gives a
               // checked, unclickable box.
               if (isSearch || user.getIs_invited().equals("0"))
               {
                   mViewHolder.checkBox.setClickable(true);
                   if (user.isChecked())
                   {
                       mViewHolder.checkBox.setChecked(true);
                   }
                   else {
                       mViewHolder.checkBox.setChecked(false);
                   }
               }
               else {
                   mViewHolder.checkBox.setChecked(true);
                   mViewHolder.checkBox.setClickable(false);
               }
               // Flips the model flag rather than reading the box's state, then rebinds every row
               // so recycled views and their captured positions match the list again.
               mViewHolder.checkBox.setOnClickListener(view -> {
                   if (mListForInvite.get(position).isChecked())
                   {
                       mListForInvite.get(position).setChecked(false);
                   }
                   else {
                       mListForInvite.get(position).setChecked(true);
                   }
                   notifyDataSetChanged();
               });
               // Reapplied after the listener is set, because setOnClickListener makes a view
               // clickable again and would undo the lock on invited users.
               mViewHolder.checkBox.setClickable(isSearch || user.getIs_invited().equals("0"));
           }
           else {
               GlideUtils.loadImage(user.getProfile_thumb_img(), mViewHolder.profileImage, R.drawable.pic_user);
               mViewHolder.username.setText(user.getDisplayname());
               mViewHolder.checkBox.setVisibility(View.GONE);

           }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads only the shown list, so while a filter is active, ticked users hidden by it are left
     * out. A row shown ticked because the user is already invited counts only if its own checked
     * flag is set.
     */
    public ArrayList<String> getSelectedData()
    {
        ArrayList<String>stringArrayList = new ArrayList<>();
        for (int i = 0; i < mListForInvite.size(); i++) {
            if (mListForInvite.get(i).isChecked())
            {
                stringArrayList.add(mListForInvite.get(i).getUserid());
            }
        }
        return stringArrayList;
    }

    @Override
    public int getItemCount() {
        return mListForInvite == null ? 0 : mListForInvite.size();
    }

    public List<UserClass> getDataList() {
        return mListForInvite;
    }

    public void setData(ArrayList<UserClass> data,boolean isSearch) {
        if (data == null){
            return;
        }
        this.isSearch=isSearch;
        // Separate fresh lists, so that filter's clear of the shown list never empties the full
        // copy.
        mListForInvite = new ArrayList<>();
        fListForInvite = new ArrayList<>();
        mListForInvite.addAll(data);
        fListForInvite.addAll(mListForInvite);
        notifyDataSetChanged();
    }

    /**
     * Filters the shown list by username against the given search text.
     * @param charText
     */
    public void filter(String charText) {
        if (charText == null||fListForInvite==null||mListForInvite==null)return;
        // The search text is lower-cased with the default locale and matched as a substring of
        // each lower-cased username, and users with no username never match. An empty string
        // restores the full copy, so "" after "bo" shows every loaded user again.
        charText = charText.toLowerCase(Locale.getDefault());
        mListForInvite.clear();
        if (charText.length() == 0) {
            mListForInvite.addAll(fListForInvite);
            notifyDataSetChanged();
        } else {
            if (!fListForInvite.isEmpty()){
                for (UserClass wp : fListForInvite) {
                    if (wp.getUsername()==null) continue;
                    if (wp.getUsername().toLowerCase().contains(charText)) {
                        mListForInvite.add(wp);
                    }
                }

            }
        }
        notifyDataSetChanged();
    }


    /**
     * Appends to the shown list and to the full copy; users hidden by an active filter stay in the
     * full copy.
     */
    public void addAll(ArrayList<UserClass> data,boolean isSearch) {
        if (data == null){
            return;
        }
        this.isSearch=isSearch;
        // Copied into a new list before appending, so the full copy is never the same object as
        // the shown list.
        fListForInvite = new ArrayList<>(fListForInvite);
        if (mListForInvite == null) {
            mListForInvite = new ArrayList<>();
        }
        mListForInvite.addAll(data);
        fListForInvite.addAll(data);
        notifyDataSetChanged();
    }

   class ItemviewHolder extends RecyclerView.ViewHolder {
       private ImageView profileImage;
       private TypefaceTextView username;
       private CheckBox checkBox;

       public ItemviewHolder(View itemView) {
           super(itemView);
           this.profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
           this.username = (TypefaceTextView) itemView.findViewById(R.id.username);
           this.checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
       }
   }
}
