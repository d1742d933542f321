/*
 * Drives a profile screen's RecyclerView. When profile data is present, position 0 is a header
 * showing the profile's images, counts, a horizontal pet strip and either owner controls (edit,
 * add pet) or visitor controls (follow, message, more), and every later position is a post
 * thumbnail. setData supplies the profile and the posts together, addAllPosts appends more posts,
 * and each change rebinds the whole list. The header picks its controls by comparing the profile's
 * user id with the logged-in id from PreferenceStore. The follow button goes through
 * followUserOnServer, which writes the server's answer back into the same ProfileData object the
 * header reads, then rebinds.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.ProfileData;
import com.telvavan.pawpular.model.SuggestionModel;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.AddPetFragment;
import com.telvavan.pawpular.ui.fragments.EditProfileFragment;
import com.telvavan.pawpular.ui.fragments.FollowersFollowigsFragment;
import com.telvavan.pawpular.ui.fragments.PetFollowersFollowingFragment;
import com.telvavan.pawpular.ui.fragments.PostDetailFragment;
import com.telvavan.pawpular.ui.fragments.RegisteredPetsFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

/**
 * Only two row kinds are ever inflated, header and post; with no profile data set, every position,
 * including 0, is a post.
 */
public class ProfileGridAdapter  extends RecyclerView.Adapter
{
/**
 * Host activity used for navigation (replaceFragment, onBackPressed, openPhotoViewer), resources
 * and strings, and as the Glide and layout-manager context.
 */
BaseActivity activity;

	/**
	 * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
	 */
	private static final int TYPE_HEADER= 0;
	private static final int TYPE_ITEM= 1;
	/**
	 * Null means no header row; getItemCount and the post index in onBindViewHolder both shift by
	 * one only when this is set.
	 */
	private ProfileData profileData;
	/**
	 * Held by reference, so changes callers make to this list show up on the next bind.
	 */
	private ArrayList<PostData> postDataList;
	/**
	 * Created lazily on the first header bind and then reused, so rebinding the header does not
	 * build a new pet adapter.
	 */
	private ProfilePetsAdapter profilePetsAdapter;
	/**
	 * Receives the header's "more" tap on other users' profiles.
	 */
	private ProfileAdapter.OnClickItemListner onClickItemListner;
	private int offset=6;
	/**
	 * Supplies the logged-in user's id, which is compared with the profile's user id to decide
	 * whether the viewer owns this profile.
	 */
	private PreferenceStore preferenceStore= PreferenceStore.getInstance();
	private boolean isSuggestionFetched;
	private List<SuggestionModel> suggList;
	private SuggestionAdapter suggAdapter;

	public ProfileGridAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Removes, in place, every post flagged isForSuggestion. The list iterator is used so that
	 * removal during traversal does not throw ConcurrentModificationException. Nothing is notified
	 * here, so the grid shows the removal only after the caller triggers a refresh.
	 */
	public void addSuggestionsPositionsToList() {
		if(postDataList != null && !postDataList.isEmpty()) {
			for(ListIterator iterator = postDataList.listIterator(); iterator.hasNext();){
				if (((PostData) iterator.next()).isForSuggestion()){
					iterator.remove();
				}
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The header layout and the grid-cell layout are inflated without attaching to the parent,
		// as RecyclerView requires.
		if (viewType == TYPE_HEADER) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_row_layout, parent, false);
			return new HeaderViewHolder(view);
		} if(viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_grid_layout, parent, false);
			return new ItemViewHolder(view);
		}
		// Reached only for a view type other than the two constants, which getItemViewType never
		// returns.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The header branch rebinds every view and listener from profileData on each call, so
		// after a follow change notifyDataSetChanged is enough to refresh it.
		if (isPositionHeader(position)) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
			GlideUtils.loadcircleImage(profileData.getProfile_thumbimg(), headerViewHolder.userImage, R.drawable.blue_profile_pic);
			GlideUtils.loadBannerBlurImage(activity,profileData.getProfile_img(), headerViewHolder.backgroundImg,
					R.drawable.banner_placeholder);
			// Back arrow on the header simply delegates to the activity's back handling.
			headerViewHolder.backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.onBackPressed();
				}
			});
			// The row and the icon inside it both open the add-pet screen.
			headerViewHolder.llAddPet.setOnClickListener(view -> {
				activity.replaceFragment(new AddPetFragment());
			});
			headerViewHolder.addPet.setOnClickListener(view -> {
				activity.replaceFragment(new AddPetFragment());
			});
			// Owner view: the share button becomes an edit button that passes the whole
			// ProfileData as a parcel to the edit screen.
			if (preferenceStore.getId().equals(profileData.getUserid())) {
				headerViewHolder.shareButton.setImageResource(R.drawable.edit_icon);
				headerViewHolder.shareButton.setOnClickListener(view -> {
					if (profileData != null) {
						EditProfileFragment editProfileFragment = new EditProfileFragment();
						Bundle b = new Bundle();
						b.putParcelable("profileData", profileData);
						editProfileFragment.setArguments(b);
						activity.replaceFragment(editProfileFragment);
					}
				});
			}else
			{
				headerViewHolder.shareButton.setImageResource(R.drawable.more_icon_white);
				// The listener must be registered through onMoreItemClickListner before this
				// button is tapped, because it is called without a null check.
				headerViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickItemListner.onMoreIteamClickListner();
					}
				});
			}

			headerViewHolder.tvProfileUserName.setText(profileData.getUsername());
			headerViewHolder.tvUsername.setText(profileData.getDisplayname());
			headerViewHolder.tvAbout.setText(profileData.getAboutme());
			headerViewHolder.tvFollowersCount.setText(profileData.getFollowers());
			headerViewHolder.tvFollowingsCount.setText(profileData.getFollowings());
			headerViewHolder.tvPostsCount.setText(profileData.getPosts());
			headerViewHolder.tvPetsFollowingsCount.setText(profileData.getTotalpetfollowings());
			headerViewHolder.tvUsername.setText(profileData.getDisplayname());
			// Shows the pet count in parentheses; a null pet list counts as 0, so three pets give
			// "(3 " plus the pets string plus ")".
			headerViewHolder.tvNumberOfPets.setText("(" + (profileData.getMy_pets() == null
					? 0 : profileData.getMy_pets().size())
					+ " " + activity.getString(R.string.pets)  + ")");

			if (profilePetsAdapter == null) {
				profilePetsAdapter = new ProfilePetsAdapter(activity);
			}
			// The pet adapter's owner flag is set again further down in the owner/visitor branch,
			// with the same result.
			headerViewHolder.myPetProfileRecycler.setAdapter(profilePetsAdapter);
			if (profileData.getUserid().equals(PreferenceStore.getInstance().getId()))
			{
				profilePetsAdapter.setMyProfile(true);
			}
			else
			{
				profilePetsAdapter.setMyProfile(false);
			}

			// Tapping the round thumbnail opens the full-size profile image, not the thumbnail
			// URL.
			headerViewHolder.userImage.setOnClickListener(view -> {
				Bundle b = new Bundle();
				b.putString("url", profileData.getProfile_img());
				activity.openPhotoViewer(b);
			});

			// The pet-count label opens the full registered-pets list, passing the same list,
			// which may be null.
			headerViewHolder.tvNumberOfPets.setOnClickListener(view -> {
				BaseFragment fragment = new RegisteredPetsFragment();
				Bundle b = new Bundle();
				b.putParcelableArrayList("registeredPetList", profileData.getMy_pets());
				fragment.setArguments(b);
				activity.replaceFragment(fragment);
			});

			// Owner: the chat/follow card is hidden and the add-pet row shown. Visitor: the
			// reverse, and the message button starts grey and disabled.
			if(profileData.getUserid().equals(PreferenceStore.getInstance().getId()))
			{
				profilePetsAdapter.setMyProfile(true);
				headerViewHolder.chatView.setVisibility(View.GONE);
				headerViewHolder.llAddPet.setVisibility(View.VISIBLE);

			}
			else
			{
				headerViewHolder.llAddPet.setVisibility(View.GONE);
				headerViewHolder.chatView.setVisibility(View.VISIBLE);
				profilePetsAdapter.setMyProfile(false);
				// A click listener set later in this method makes the view clickable again, so
				// this flag alone does not stop taps; the guard inside the final message listener
				// does.
				headerViewHolder.ibMessage.setClickable(false);
				headerViewHolder.ibMessage.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.message_disable_icon),
						null, null, null);
				headerViewHolder.ibMessage.setTextColor(activity.getResources().getColor(R.color.gray_color_text_color));
				// Follow status "1" means following, "2" means a pending request, and any other
				// value, including null, shows the plain follow button. Messaging is enabled only
				// when following and the block flag is not "1".
				if ("1".equals(profileData.getIs_follow())) {
					if (!"1".equals(profileData.getIs_block())) {
						headerViewHolder.ibMessage.setClickable(true);
						headerViewHolder.ibMessage.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.message_icon_user),
								null, null, null);
						headerViewHolder.ibMessage.setTextColor(activity.getResources().getColor(R.color.blue));

						headerViewHolder.ibMessage.setOnClickListener(view -> {
							ChatFragment chatFragment = new ChatFragment();
							Bundle bundle = new Bundle();
							bundle.putString("friendId", profileData.getNode_userid());
							bundle.putString("userName", profileData.getUsername());
							chatFragment.setArguments(bundle);
							activity.replaceFragment(chatFragment);
						});

					} else {
						headerViewHolder.ibMessage.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.message_disable_icon),
								null, null, null);
						headerViewHolder.ibMessage.setTextColor(activity.getResources().getColor(R.color.gray_color_text_color));
					}

					// Green "following" state for an accepted follow, shown whether or not
					// messaging is blocked.
					headerViewHolder.ibFollow.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.followed_icon_user), null, null, null);
					headerViewHolder.ibFollow.setText(activity.getResources().getString(R.string.following));
					headerViewHolder.ibFollow.setTextColor(activity.getResources().getColor(R.color.green));

				} else if ("2".equals(profileData.getIs_follow())) {

					headerViewHolder.ibFollow.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.pending_icon_user), null, null, null);
					headerViewHolder.ibFollow.setText(activity.getResources().getString(R.string.pending));
					headerViewHolder.ibFollow.setTextColor(activity.getResources().getColor(R.color.pending_color));

				} else {

					headerViewHolder.ibFollow.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.follow_icon_user), null, null, null);
					headerViewHolder.ibFollow.setText(activity.getResources().getString(R.string.follow));
					headerViewHolder.ibFollow.setTextColor(activity.getResources().getColor(R.color.blue));

				}
			}
			RecyclerView recyclerView = headerViewHolder.myPetProfileRecycler;
			// A new horizontal layout manager is attached on every header bind.
			recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));

			// Pets are hidden on private profiles the user does not follow
			if(profileData.getUserid().equals(PreferenceStore.getInstance().getId()))
			{
				recyclerView.setVisibility(View.VISIBLE);
				// The owner always sees the strip, even when empty, with an empty list given to
				// the adapter instead of null.
				if (profileData.getMy_pets() != null && profileData.getMy_pets().size() > 0) {
					profilePetsAdapter.setData(profileData.getMy_pets());
				} else {
					profilePetsAdapter.setData(new ArrayList<>());
				}
			}
			else if("0".equals(profileData.getIs_follow()) && "1".equals(profileData.getPrivacy())){
				recyclerView.setVisibility(View.GONE);
			}
			else {
				// Any other visitor sees the strip only when there is at least one pet.
				if (profileData.getMy_pets() != null && profileData.getMy_pets().size() > 0) {
					recyclerView.setVisibility(View.VISIBLE);
					profilePetsAdapter.setData(profileData.getMy_pets());
				} else {
					recyclerView.setVisibility(View.GONE);
					profilePetsAdapter.setData(new ArrayList<>());
				}
			}

			// Only status "0" sends a follow (1); "1" and "2" both send 0, so a tap while pending
			// withdraws the request.
			headerViewHolder.ibFollow.setOnClickListener(view -> {

				if ("0".equals(profileData.getIs_follow())) {
					followUserOnServer(1, profileData);
				} else {
					followUserOnServer(0, profileData);
				}
			});

			// This listener replaces the one set above and opens the chat only while the viewer
			// follows this user and the user is not blocked.
			headerViewHolder.ibMessage.setOnClickListener(view -> {
				// Reads the status at tap time, so a follow change that has not yet been rebound
				// is still respected.
				if (!"1".equals(profileData.getIs_follow()) || "1".equals(profileData.getIs_block())) {
					return;
				}
				ChatFragment chatFragment = new ChatFragment();
				Bundle bundle = new Bundle();
				bundle.putString("friendId", profileData.getNode_userid());
				bundle.putString("userName", profileData.getUsername());
				chatFragment.setArguments(bundle);
				activity.replaceFragment(chatFragment);
			});

			// Followers and followings share one fragment and are told apart by the "type" value,
			// 1 for followers and 2 for followings.
			headerViewHolder.llFollowres.setOnClickListener(view -> {

				FollowersFollowigsFragment followersFollowigsFragment = new FollowersFollowigsFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putString("userId", profileData.getUserid());
				followersFollowigsFragment.setArguments(bundle);
				activity.replaceFragment(followersFollowigsFragment);
			});

			headerViewHolder.llFollowings.setOnClickListener(view -> {
				FollowersFollowigsFragment followersFollowigsFragment = new FollowersFollowigsFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				bundle.putString("userId", profileData.getUserid());
				followersFollowigsFragment.setArguments(bundle);
				activity.replaceFragment(followersFollowigsFragment);
			});

			// Pet followings open a separate fragment keyed only by the user id.
			headerViewHolder.llPetsFollowings.setOnClickListener(view -> {
				PetFollowersFollowingFragment petFollowersFollowingFragment = new PetFollowersFollowingFragment();
				Bundle bundle = new Bundle();
				bundle.putString("userId", profileData.getUserid());
				petFollowersFollowingFragment.setArguments(bundle);
				activity.replaceFragment(petFollowersFollowingFragment);
			});
		}
		else if (!(holder instanceof SuggestionViewHolder)) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			// With a header the post index is one less than the position: position 3 shows
			// postDataList.get(2). Without a header they are equal.
			PostData postData = postDataList.get(profileData != null ?
					position - 1 : position);
			//If the post has no video thumbnail then load the post image
			String loadPostImage = !TextUtils.isEmpty(postData.getPostvideoimage()) ?
					postData.getPostvideoimage() : postData.getPostdataname();
			// Both listener methods return false so Glide still sets the loaded image or the error
			// drawable on the view itself, while the spinner is hidden either way.
			Glide
					.with(itemViewHolder.petpost_img.getContext())
					.load(loadPostImage).listener(new RequestListener<String, GlideDrawable>() {

				@Override
				public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
					itemViewHolder.progressBar.setVisibility(View.GONE);
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
					itemViewHolder.progressBar.setVisibility(View.GONE);
					return false;
				}
			})
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(itemViewHolder.petpost_img);

			// Opens the post's detail screen, passing both its id and the whole post as a parcel.
			itemViewHolder.petpost_img.setOnClickListener(view -> {
				BaseFragment fragment = new PostDetailFragment();
				Bundle b = new Bundle();
				b.putString("postId", postData.getId());
				b.putParcelable("postData", postData);
				fragment.setArguments(b);
				activity.replaceFragment(fragment);
			});
		}
	}

	/**
	 * Sends a follow or unfollow request for the given profile: follow 1 when the current follow
	 * status is "0", otherwise 0. On a response whose code is 200, the server's "follow" value
	 * replaces the profile's status, a followOrUnfollowed notification carries the user id, and
	 * every row is rebound so the header shows the new state.
	 */
	private void followUserOnServer(final int follow, final ProfileData profileData) {
		// Any failure while building or sending the request is logged through FileLog and
		// otherwise ignored.
		try {
			String id = profileData.getUserid();
			JSONObject jsonObject = JsonRequestMaker.createFollowUnFollowRequest("followuser",
					PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(),
					id, follow, false);
			// A null request from the maker ends the call with no request sent and no feedback.
			if (jsonObject == null)
				return;
			RequestUtil requestUtil = new RequestUtil();
			requestUtil.reset();
			RequestUtil.RequestVars vars = requestUtil.builder();
			vars.setMethod(Request.Method.POST);
			vars.setUrl(AndroidUtilities.URL);
			vars.setDataString(jsonObject.toString());
			requestUtil.sendRequest();
			// Success is judged only from the response body, not from the transport result.
			requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
				@Override
				public void onRequestSuccess(String responseString) {
					super.onRequestSuccess(responseString);
					try {
						JSONObject object = new JSONObject(responseString);
						object = object.getJSONObject("response");
						// Code stays 0 when the key is absent, so such a response changes nothing.
						int code = 0;
						if (object.has("code")) {
							code = object.getInt("code");
						}
						if (code == 200) {
							// getString throws if "follow" is missing, which the inner catch only
							// prints, leaving the status and the UI as they were.
							String  followStatus = object.getString("follow");
							profileData.setIs_follow(followStatus);
							NotificationCenter.getInstance().postNotificationName(NotificationCenter.followOrUnfollowed, profileData.getUserid());
							notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			// Errors raised inside the response callback are caught by its own handler, not here.
			FileLog.e(e);
		}
	}

	@Override
	public int getItemCount() {
		// A null post list gives 0 rows even when profile data is set, so the header appears only
		// once a post list, possibly empty, exists. Example: 10 posts plus a profile give 11 rows.
		return postDataList != null ? postDataList.size() + (profileData != null ? 1: 0) : 0;
	}

	@Override
	public int getItemViewType (int position)
	{
		return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}

	public boolean isPositionHeader(int position)
	{
		// Position 0 is the header only while profileData is non-null.
		return position == 0 && profileData != null;
	}
	public void setData(ProfileData profileData, ArrayList<PostData> posts)
	{
		// Replaces both the profile and the list reference, then rebinds every row.
		this.profileData = profileData;
		this.postDataList = posts;
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's own list, not a copy, so callers that change it must notify the
	 * adapter themselves.
	 */
	public ArrayList<PostData> getPostData() {
		return postDataList;
	}
	public void addAllPosts(ArrayList<PostData> posts)
	{
		// Creates the list on first use so posts can be appended before setData; the posts
		// argument itself must not be null.
		if (postDataList == null) {
			postDataList = new ArrayList<>();
		}
		postDataList.addAll(posts);
		notifyDataSetChanged();
	}

	/**
	 * Looks up every header view once by id from the header layout; the fields are then read by
	 * onBindViewHolder.
	 */
	class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		private TextView ibFollow;
		private TextView ibMessage;
		private ImageButton shareButton;
		public ImageView userImage;
		public TextView tvProfileUserName;
		public TextView tvUsername;
		public TextView tvAbout;
		public LinearLayout llFollowres;
		public TextView tvFollowersCount;
		public LinearLayout llPosts;
		public TextView tvPostsCount;
		public LinearLayout llFollowings;
		public TextView tvFollowingsCount;
		public LinearLayout llPetsFollowings;
		public TextView tvPetsFollowingsCount;
		public RecyclerView myPetProfileRecycler;
		private ImageButton backBtn;
		private ImageView backgroundImg;
		private CardView chatView;
		private ImageView addPet;
		private LinearLayout llAddPet;
		public TextView tvNumberOfPets;

		public HeaderViewHolder(View itemView) {
			super(itemView);
			addPet= (ImageView) itemView.findViewById(R.id.addPet);
			llAddPet= (LinearLayout) itemView.findViewById(R.id.llAddPet);
			chatView= (CardView) itemView.findViewById(R.id.chatView);
			ibFollow= (TextView) itemView.findViewById(R.id.ibFollow);
			ibMessage= (TextView) itemView.findViewById(R.id.ibMessage);
			shareButton= (ImageButton) itemView.findViewById(R.id.shareButton);
			backBtn= (ImageButton) itemView.findViewById(R.id.backBtn);
			backgroundImg= (ImageView) itemView.findViewById(R.id.backgroundImg);
			userImage= ((ImageView) itemView.findViewById(R.id.userImage));
			tvProfileUserName= ((TextView) itemView.findViewById(R.id.tvProfileUserName));
			tvUsername= ((TextView) itemView.findViewById(R.id.tvUsername));
			tvAbout= ((TextView) itemView.findViewById(R.id.tvAbout));
			llFollowres= ((LinearLayout) itemView.findViewById(R.id.llFollowres));
			tvFollowersCount= ((TextView) itemView.findViewById(R.id.tvFollowersCount));
			llPosts= ((LinearLayout) itemView.findViewById(R.id.llPosts));
			tvPostsCount= ((TextView) itemView.findViewById(R.id.tvPostsCount));
			llFollowings= ((LinearLayout) itemView.findViewById(R.id.llFollowings));
			tvFollowingsCount= ((TextView) itemView.findViewById(R.id.tvFollowingsCount));
			llPetsFollowings= ((LinearLayout) itemView.findViewById(R.id.llPetsFollowings));
			tvPetsFollowingsCount= ((TextView) itemView.findViewById(R.id.tvPetsFollowingsCount));
			myPetProfileRecycler= ((RecyclerView) itemView.findViewById(R.id.myPetProfileRecycler));
			tvNumberOfPets= ((TextView) itemView.findViewById(R.id.tvNumberOfPets));
		}
	}
	/**
	 * All suggestion holders share one SuggestionAdapter, built with whatever suggList held when
	 * the first holder was made.
	 */
	class SuggestionViewHolder extends RecyclerView.ViewHolder
	{
		RecyclerView suggestionRecyclerView;

		public SuggestionViewHolder(View itemView) {
			super(itemView);
			suggestionRecyclerView= (RecyclerView) itemView.findViewById(R.id.suggestionRecycler);
			suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
			// Later setSuggList calls do not reach an adapter that already exists.
			if(suggAdapter==null) {
				suggAdapter = new SuggestionAdapter(activity);
				suggAdapter.setData(suggList);
			}
			suggestionRecyclerView.setAdapter(suggAdapter);
		}
	}
	/**
	 * Grid cell holding the post image and the spinner that the Glide listener hides.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder
	{
		private final AppCompatImageView petpost_img;
		private ProgressBar progressBar;

		public ItemViewHolder(View itemView) {
			super(itemView);
			petpost_img = ((AppCompatImageView) itemView.findViewById(R.id.petpost_img));
			progressBar = ((ProgressBar) itemView.findViewById(R.id.progressBar));
		}
	}

	/**
	 * Stores the list and marks suggestions as fetched without refreshing any row.
	 */
	public void setSuggList(List<SuggestionModel> suggestionList)
	{
		this.suggList = suggestionList;
		isSuggestionFetched = true;
	}

	/**
	 * Registers the handler called by the header's "more" button on profiles the viewer does not
	 * own.
	 */
	public void onMoreItemClickListner(ProfileAdapter.OnClickItemListner onClickItemListner) {
		this.onClickItemListner= onClickItemListner;
	}
}
