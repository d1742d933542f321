/*
 * Shows a list of FollowersData entries as display-only rows. Each row gets a username, a display
 * name and a round thumbnail, while the follow label and the selection checkbox of the shared
 * followers row layout are hidden. setData copies a new list in and rebinds everything, and
 * onBindViewHolder reads that copy by position.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedMembersAdapter extends RecyclerView.Adapter {
	private final BaseActivity mContext;
	
	/**
	 * Each instance keeps its own list, so a new adapter leaves whatever an earlier instance
	 * is showing untouched.
	 */
	private ArrayList<FollowersData> mArrayList = new ArrayList<>();
	
	
	public SelectedMembersAdapter(BaseActivity mContext) {
		mArrayList = new ArrayList<>();
		this.mContext = mContext;
	}
	
	/**
	 * A null argument is ignored and the rows stay as they were, while an empty list clears them.
	 * Elements are copied into this adapter's own list, so later changes to the caller's list do
	 * not show until setData is called again.
	 */
	public void setData(List<FollowersData> mData) {
		if (mData == null)
			return;
		if (mArrayList == null)
			mArrayList = new ArrayList<>();
		
		mArrayList.clear();
		mArrayList.addAll(mData);
		notifyDataSetChanged();
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_row_layout, parent, false);
		return new ItemViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		FollowersData obj = mArrayList.get(i);
		
		ItemViewHolder holder = (ItemViewHolder) viewHolder;
		
		holder.tvUsername.setText(obj.getUsername());
		holder.tvDisplayName.setText(obj.getDisplayname());
		
		
		// TextUtils.isEmpty treats null and an empty string alike, so both fall back to the
		// bundled default picture. Otherwise Glide loads the URL as a circle, with pic_user as its
		// placeholder.
		if( TextUtils.isEmpty( obj.getProfile_thumbimg()) )
		{
			holder.userImage.setImageResource( R.drawable.user_defult_image);

		}
		else
		{
			GlideUtils.loadcircleImage(obj.getProfile_thumbimg(), holder.userImage, R.drawable.pic_user);
		}
		
	
	}
	
	@Override
	public int getItemCount() {
		return (mArrayList == null) ? 0 : mArrayList.size();
	}
	
	
	class ItemViewHolder extends RecyclerView.ViewHolder {
		TypefaceTextView tvDisplayName, tvUsername,tvFollowFollowing;
		ImageView userImage;
		ProgressBar progressBar;
		LinearLayout llUserName;
		CheckBox select_checkbox;
		
		public ItemViewHolder(View itemView) {
			super(itemView);
			llUserName = itemView.findViewById(R.id.llUserName);
			userImage = itemView.findViewById(R.id.userImage);
			tvUsername = itemView.findViewById(R.id.tvUsername);
			tvDisplayName = itemView.findViewById(R.id.tvDisplayName);
			tvFollowFollowing = itemView.findViewById(R.id.tvFollowFollowing);
			progressBar = itemView.findViewById(R.id.progressBar);
			// Both views are hidden once per holder, and nothing in onBindViewHolder shows them
			// again, so recycled rows also stay without them.
			tvFollowFollowing.setVisibility(View.GONE);

			select_checkbox= itemView.findViewById(R.id.select_checkbox);
			select_checkbox.setVisibility(View.GONE);



		}
		
		
	}

	
}
