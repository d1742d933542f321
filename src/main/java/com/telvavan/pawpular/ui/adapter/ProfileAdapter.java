/*
 * Drives a RecyclerView that can show a profile header, a list of posts with horizontal suggestion
 * strips placed among them, and a loading footer, and it handles the taps on those rows. When
 * profileData is set, row 0 is the header and a post row maps to postDataList index position - 1;
 * otherwise rows map one to one, and the same shift is repeated in onBindViewHolder,
 * getItemViewType, removeData, setDataAtPosition and the like handlers. setData, addAllPosts and
 * removeData rebuild the suggestion placeholders inside postDataList through addRssFeedToList,
 * which does nothing until setSuggList has been called. Likes, laughs, follows, shares and name
 * lookups go to the server through RequestUtil with JSON from JsonRequestMaker, while local
 * counters are changed directly on the PostData objects and the list is redrawn with
 * notifyDataSetChanged. Navigation goes through activity.replaceFragment or
 * MainActivity.openProfile, and callers hook in through five listener interfaces.
 */
package com.telvavan.pawpular.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.kotlin.ui.dialog.UnfollowDialog;
import com.telvavan.pawpular.model.PostCommentData;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.ProfileData;
import com.telvavan.pawpular.model.SuggestionModel;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.AddPetFragment;
import com.telvavan.pawpular.ui.fragments.EditProfileFragment;
import com.telvavan.pawpular.ui.fragments.FollowersFollowigsFragment;
import com.telvavan.pawpular.ui.fragments.HashtagPostListingFragment;
import com.telvavan.pawpular.ui.fragments.LikesFragment;
import com.telvavan.pawpular.ui.fragments.PetFollowersFollowingFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.fragments.ProfilePreviewFragment;
import com.telvavan.pawpular.ui.fragments.RegisteredPetsFragment;
import com.telvavan.pawpular.ui.fragments.chat.ChatFragment;
import com.telvavan.pawpular.ui.fragments.services.grooming.BusinessFollowingFragment;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.player.VideoPlayerStandard;
import com.telvavan.pawpular.ui.widget.BackupImageView;
import com.telvavan.pawpular.ui.widget.ProportionalImageView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.DoubleClickListener;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.LayoutHelper;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;
import com.telvavan.pawpular.util.gson.RssFeed;
import com.telvavan.pawpular.util.spantext.CustomSpanText;
import com.telvavan.pawpular.util.spantext.SpanTextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONObject;

/**
 * Implements SpanTextHandler so that taps on link spans in titles and comments come back to
 * handleTextSpanClicked.
 */
public class ProfileAdapter extends RecyclerView.Adapter implements SpanTextHandler {

    /**
     * Adapter-wide flag set while a double-tap heart animation runs; both the image double tap and
     * the video player's like listener return early while it is true, so only one heart animation
     * plays at a time across all rows, and it is cleared in onAnimationEnd.
     */
    private boolean animationInProgress = false;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_SUGGESTION, declared further down, is the fourth.
     */
    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;

    /**
     * When true, getItemCount adds a trailing footer row with a spinner, provided at least two
     * other rows exist; changed through setToLoad.
     */
    private boolean isToLoad;

    /**
     * Host used for resources, dialogs and fragment navigation; several handlers cast it to
     * MainActivity, so those paths require the adapter to be built with a MainActivity.
     */
    BaseActivity activity;
    /**
     * Non-null means a profile page: row 0 becomes the header and each post row is shifted by one,
     * so list index = adapter position - 1. Null means a plain post list with no header.
     */
    ProfileData profileData;
    /**
     * Rows after the header, holding real posts and suggestion placeholders (PostData with
     * isForSuggestion true); it is the caller's list, kept by reference and edited in place by
     * addSuggestionsPositionsToList.
     */
    private ArrayList<PostData> postDataList;

    private final PreferenceStore preferenceStore;
    /**
     * Created on the first header bind and reused afterwards, so the pets strip keeps one adapter
     * across rebinds.
     */
    private ProfilePetsAdapter profilePetsAdapter;

    /**
     * Scratch rectangle handed to getVisibilityPercents on each post bind, reused rather than
     * allocated per row.
     */
    private final Rect mCurrentViewRect = new Rect();
    /**
     * Spacing for suggestion placeholders; with 6 a placeholder lands at list indices 0, 6, 12 and
     * so on (traced in addSuggestionsPositionsToList).
     */
    private int offset = 6;

    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();


    OpenCommentScren openCommentScren;

    /**
     * Single mute state shared by every video row: toggled by the mute button and by the player's
     * own mute listener, and applied to each player when its row is bound, so a newly bound video
     * starts in whatever state was last chosen.
     */
    private boolean isMute = true;
    /**
     * Notified from followUserOnServer only when the server reports the follow state as "1".
     */
    private FollowSuccess followSuccess;


    public void setFollowSuccess(FollowSuccess followSuccess) {
        this.followSuccess = followSuccess;
    }


    /**
     * Row type for placeholder entries; such a row shows the horizontal suggestion strip instead
     * of a post.
     */
    private static final int TYPE_SUGGESTION = 3;
    /**
     * Suggestions handed in by setSuggList; read only when the first SuggestionViewHolder creates
     * suggAdapter.
     */
    private List<SuggestionModel> suggList;
    private SuggestionAdapter suggAdapter;
    /**
     * Gate for addRssFeedToList: placeholders are inserted only after setSuggList has run at least
     * once.
     */
    private boolean isSuggestionFetched;

    /**
     * Stores the list and opens the gate, but neither rebuilds placeholders nor redraws;
     * placeholders first appear on the next setData, addAllPosts or removeData. An already created
     * suggAdapter is not handed the new list here.
     */
    public void setSuggList(List<SuggestionModel> suggList) {
        this.suggList = suggList;
        isSuggestionFetched = true;
    }

    /**
     * Rebuilds the placeholders from scratch so repeated calls do not stack them: first every
     * placeholder, and every entry whose getItem() is non-null, is removed; then a placeholder is
     * put at each list index that is a multiple of offset. Trace with offset 6 and posts p0..p11:
     * the result is S p0 p1 p2 p3 p4 S p5..p9 S p10 p11, 15 entries with S at 0, 6 and 12. A null
     * or empty list is left as is.
     */
    private void addSuggestionsPositionsToList() {
        // clear the list of sugesstion
        if (postDataList != null) {

            // Removal goes through the iterator so the list can shrink while it is being walked
            // without a ConcurrentModificationException.
            ListIterator<PostData> iterator = postDataList.listIterator();

            while (iterator.hasNext()) {

                PostData postData = iterator.next();
                if (postData.isForSuggestion() || postData.getItem() != null) {
                    iterator.remove();
                }
            }

            // insert a suggestion placeholder every "offset" posts
            ListIterator<PostData> listIterator = postDataList.listIterator();
            // position counts next() calls, not posts: after previous() and add() the cursor sits
            // just before the same post, so that post is returned and counted again. That keeps
            // position equal to the current list index of the element just returned, which is why
            // placeholders fall every sixth index rather than every sixth post.
            int position = 0;
            while (listIterator.hasNext()) {
                PostData post = listIterator.next();
                // At a multiple of offset, previous() steps back over the post just returned and
                // add() puts the placeholder in front of it; the post moves to index position + 1,
                // which is what both the next next() and the incremented counter point at.
                if (position % offset == 0 && !post.isForSuggestion()) {
                    PostData dummyPost = new PostData();
                    dummyPost.setForSuggestion(true);
                    listIterator.previous();
                    listIterator.add(dummyPost);
                }
                position++;
            }
        }
    }

    /**
     * Called by setData, addAllPosts and removeData; it does nothing before suggestions arrive, so
     * a list set earlier gets no placeholders until it is next changed.
     */
    public void addRssFeedToList() {
        if (!isSuggestionFetched) //Wait until suggestions are fetched
            return;
        addSuggestionsPositionsToList();
    }

    /**
     * Holds the views of one post row; the layout has both an image view and a video player, and
     * onBindViewHolder shows one and hides the other depending on whether the post has a video
     * thumbnail.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView postedbyimage;
        private final TypefaceTextView postedbyusername;
        private final TypefaceTextView username;
        private final TypefaceTextView tvDate;
        private final TypefaceTextView shareButton;
        private final AppCompatImageView petpost_img;
        private final FrameLayout flLike;
        private final ImageView likeIcon;
        private final TypefaceTextView likeCount;
        private final ImageView commentIcon;
        private final TypefaceTextView commentCount;
        private final ImageView funnyLikeIcon;
        private final TypefaceTextView funnyLikeCount;
        private final ImageButton moreButton;
        private final ImageButton allCommentsIcon;
        private ProgressBar progressBar;
        private final TypefaceTextView postTitle;
        private final LinearLayout commentLayout;
        private final TypefaceTextView commentData1;
        private final TypefaceTextView commentData2;
        private final TypefaceTextView commentData3;
        private ImageView ivLike;
        private VideoPlayerStandard videoPlayer;
        private FrameLayout picLayout;
        private FrameLayout businesspicLayout;
        private ImageView petProfileimage;
        private ImageView businessProfileimage;
        private View likeLayout;
        private View moreLayout;
        private View dateShareLayout;
        private BackupImageView petaPostImage;
        private ImageView muteButton;


        public ItemViewHolder(View view) {
            super(view);
            postedbyimage = view.findViewById(R.id.postedbyimage);
            postedbyusername = view.findViewById(R.id.postedbyusername);
            username = view.findViewById(R.id.username);
            tvDate = view.findViewById(R.id.tvDate);
            shareButton = view.findViewById(R.id.shareButton);
            petpost_img = view.findViewById(R.id.petpost_img);
            flLike = view.findViewById(R.id.flLike);
            likeIcon = view.findViewById(R.id.likeIcon);
            likeCount = view.findViewById(R.id.likeCount);
            commentIcon = view.findViewById(R.id.commentIcon);
            commentCount = view.findViewById(R.id.commentCount);
            funnyLikeIcon = view.findViewById(R.id.funnyLikeIcon);
            funnyLikeCount = view.findViewById(R.id.finnyLikeCount);
            moreButton = view.findViewById(R.id.moreButton);
            allCommentsIcon = view.findViewById(R.id.allCommentsIcon);
            progressBar = view.findViewById(R.id.progressBar);
            postTitle = view.findViewById(R.id.postTitle);
            commentLayout = view.findViewById(R.id.commentLayout);
            commentData1 = view.findViewById(R.id.commentData1);
            commentData2 = view.findViewById(R.id.commentData2);
            commentData3 = view.findViewById(R.id.commentData3);
            ivLike = view.findViewById(R.id.ivLike);
            videoPlayer = view.findViewById(R.id.videoplayer);
            picLayout = view.findViewById(R.id.picLayout);
            businesspicLayout = view.findViewById(R.id.businesspicLayout);
            petProfileimage = view.findViewById(R.id.petProfileimage);
            businessProfileimage = view.findViewById(R.id.businessProfileimage);
            likeLayout = view.findViewById(R.id.likeLayout);
            moreLayout = view.findViewById(R.id.moreLayout);
            dateShareLayout = view.findViewById(R.id.dateShareLayout);
            petaPostImage = view.findViewById(R.id.petaPostImage);
            muteButton = view.findViewById(R.id.muteButton);
        }
    }

    /**
     * Views of the profile header row: counts, follow and message buttons, the horizontal pets
     * strip and the banner; all values come from profileData at bind time.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llserviceFollowings;
        private TextView servicesFollowingsCount;
        private CardView chatView;
        private TextView ibFollow;
        private TextView ibMessage;
        private ImageButton shareButton;
        private ImageButton backBtn;
        private ImageView backgroundImg;
        public ImageView userImage;
        public TextView tvProfileUserName;
        public TextView tvUsername;
        private LinearLayout llAddPet;
        private ImageView addPet;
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
        public TextView tvNumberOfPets;

        public HeaderViewHolder(View view) {
            super(view);
            llserviceFollowings = view.findViewById(R.id.llserviceFollowings);
            servicesFollowingsCount = view.findViewById(R.id.servicesFollowingsCount);
            chatView = view.findViewById(R.id.chatView);
            ibFollow = view.findViewById(R.id.ibFollow);
            ibMessage = view.findViewById(R.id.ibMessage);
            shareButton = view.findViewById(R.id.shareButton);
            userImage = view.findViewById(R.id.userImage);
            tvProfileUserName = view.findViewById(R.id.tvProfileUserName);
            tvUsername = view.findViewById(R.id.tvUsername);
            llAddPet = view.findViewById(R.id.llAddPet);
            addPet = view.findViewById(R.id.addPet);
            tvAbout = view.findViewById(R.id.tvAbout);
            llFollowres = view.findViewById(R.id.llFollowres);
            tvFollowersCount = view.findViewById(R.id.tvFollowersCount);
            llPosts = view.findViewById(R.id.llPosts);
            tvPostsCount = view.findViewById(R.id.tvPostsCount);
            llFollowings = view.findViewById(R.id.llFollowings);
            tvFollowingsCount = view.findViewById(R.id.tvFollowingsCount);
            llPetsFollowings = view.findViewById(R.id.llPetsFollowings);
            tvPetsFollowingsCount = view.findViewById(R.id.tvPetsFollowingsCount);
            myPetProfileRecycler = view.findViewById(R.id.myPetProfileRecycler);
            tvNumberOfPets = view.findViewById(R.id.tvNumberOfPets);
            backBtn = view.findViewById(R.id.backBtn);
            backgroundImg = view.findViewById(R.id.backgroundImg);
        }
    }

    /**
     * Suggestion row: a horizontal RecyclerView whose adapter is attached at creation, so
     * onBindViewHolder has nothing to bind for this type.
     */
    class SuggestionViewHolder extends RecyclerView.ViewHolder {

        RecyclerView suggestionRecyclerView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            suggestionRecyclerView = itemView.findViewById(R.id.suggestionRecycler);
            suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // suggAdapter is created once and shared by every suggestion row; it is given suggList
            // as it stands when the first such row is created, and later rows only attach it to
            // their own RecyclerView.
            if (suggAdapter == null) {
                suggAdapter = new SuggestionAdapter(activity);
                suggAdapter.setData(suggList);
            }
            suggestionRecyclerView.setAdapter(suggAdapter);
        }
    }

    /**
     * Footer row built in code: a FrameLayout with a centred indeterminate ProgressBar, full width
     * and wrap-content height, on a white background.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar loader;

        public FooterViewHolder(View itemView) {
            super(itemView);
            FrameLayout view = (FrameLayout) itemView;
            loader = new ProgressBar(view.getContext());
            // setIndeterminateTintList and setIndeterminateTintMode exist only from API 21, so
            // older devices keep the default spinner colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loader.setIndeterminateTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.blue)));
                loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            }
            view.addView(loader, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Turns link patterns in titles and comments into clickable spans; it was given this adapter
     * as handler, so span taps arrive in handleTextSpanClicked.
     */
    private final CustomSpanText customSpanText;
    private EditPostListener editPostListener;
    private DeleteFlagListener deleteFlagListener;

    private RssFeed feed;

    public void setDeleteFlagListener(DeleteFlagListener deleteFlagListener) {
        this.deleteFlagListener = deleteFlagListener;
    }

    public void setEditPostListener(EditPostListener editPostListener) {
        this.editPostListener = editPostListener;
    }

    /**
     * Takes an adapter position, so with a header it removes index position - 1; for example
     * position 3 removes postDataList[2]. Placeholders are then stripped and reinserted so they
     * stay every sixth index, and the list is redrawn. An out-of-range position throws
     * IndexOutOfBoundsException to the caller.
     */
    public void removeData(int position) {
        if (profileData == null) {
            postDataList.remove(position);
        } else {
            postDataList.remove(position - 1);
        }
        addRssFeedToList();
        notifyDataSetChanged();
    }

    public void setOpenCommentScren(OpenCommentScren openCommentScren) {
        this.openCommentScren = openCommentScren;
    }

    private OnClickItemListner onClickItemListner;

    /**
     * Data arrives later through setData or addAllPosts; until then getItemCount is 0 because
     * postDataList is null.
     */
    public ProfileAdapter(BaseActivity activity) {
        this.activity = activity;
        customSpanText = new CustomSpanText(this.activity, this);
        preferenceStore = PreferenceStore.getInstance();

    }

    public void setRssFeed(RssFeed feed) {
        this.feed = feed;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Maps each of the four view types to its row; any other value yields null, which
     * getItemViewType does not produce.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_header_row_layout, parent, false);
            return new HeaderViewHolder(v);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_post_row_layout, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            FrameLayout view = new FrameLayout(parent.getContext());
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_SUGGESTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_recycler, parent, false);
            return new SuggestionViewHolder(view);
        }
        return null;
    }

    /**
     * Recycling any row, whatever its type, calls releaseAllVideos, so scrolling rows out of view
     * stops whatever video is playing.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        VideoPlayer.releaseAllVideos();
    }

    /**
     * Three paths: the header (row 0 with profileData set), suggestion rows with nothing left to
     * bind, and post rows. Listeners capture the bind-time position and PostData; the changes this
     * adapter makes end in notifyDataSetChanged, which rebinds visible rows with fresh values.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (isPositionHeader(position)) {
            // Binding the header also stops any playing video.
            VideoPlayer.releaseAllVideos();
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            GlideUtils.loadcircleImage(activity, profileData.getProfile_thumbimg(), headerViewHolder.userImage, R.drawable.defult_place_holder_new);
            GlideUtils.loadBannerBlurImage(activity, profileData.getProfile_img(), headerViewHolder.backgroundImg, R.drawable.banner_placeholder);
            headerViewHolder.tvProfileUserName.setText(profileData.getUsername());
            headerViewHolder.tvUsername.setText(profileData.getDisplayname());

            // tvUsername is black when the thumbnail URL contains category_img/user.png and white
            // for any other image.
            if (profileData.getProfile_thumbimg().contains("category_img/user.png")) {
                headerViewHolder.tvUsername.setTextColor(ContextCompat.getColor(activity, R.color.black));
            } else {
                headerViewHolder.tvUsername.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }
            headerViewHolder.backBtn.setOnClickListener(view -> {
                activity.onBackPressed();
            });

            // Own profile (stored id equals the profile's user id): the button becomes an edit
            // icon opening EditProfileFragment with profileData. Other profiles: a more icon that
            // calls onClickItemListner, which must be registered through onMoreItemClickListner
            // before the tap since it is called without a null check.
            if (preferenceStore.getId().equals(profileData.getUserid())) {
                headerViewHolder.shareButton.setImageResource(R.drawable.edit_icon);
                headerViewHolder.shareButton.setOnClickListener(view -> {
                    if (profileData != null) {
                        EditProfileFragment fragment = new EditProfileFragment();
                        Bundle b = new Bundle();
                        b.putParcelable("profileData", profileData);
                        fragment.setArguments(b);
                        activity.replaceFragment(fragment);
                    }
                });
            } else {
                headerViewHolder.shareButton.setImageResource(R.drawable.more_icon_white);
                headerViewHolder.shareButton.setOnClickListener(view -> {
                    onClickItemListner.onMoreIteamClickListner();
                });
            }

            // Opens the business followings list for this profile's user.
            headerViewHolder.llserviceFollowings.setOnClickListener(view -> {
                activity.replaceFragment(BusinessFollowingFragment.Companion.newInstance(profileData.getUserid()));
            });

            headerViewHolder.servicesFollowingsCount.setText(profileData.getBusiness_f_count());
            headerViewHolder.tvAbout.setText(profileData.getAboutme());
            headerViewHolder.tvFollowersCount.setText(profileData.getFollowers());
            headerViewHolder.tvFollowingsCount.setText(profileData.getFollowings());
            headerViewHolder.tvPostsCount.setText(profileData.getPosts());
            headerViewHolder.tvPetsFollowingsCount.setText(profileData.getTotalpetfollowings());
            headerViewHolder.tvUsername.setText(profileData.getDisplayname());
            headerViewHolder.tvNumberOfPets.setText(activity.getString(R.string.show_all_pets));

            // Created once and reused; setMyProfile and setData below update it on each header
            // bind.
            if (profilePetsAdapter == null) {
                profilePetsAdapter = new ProfilePetsAdapter(activity);
            }
            headerViewHolder.myPetProfileRecycler.setAdapter(profilePetsAdapter);
            // Opens the full image only when profile_img is non-empty and the thumbnail is an http
            // URL; otherwise the thumbnail is opened, even if profile_img is set.
            headerViewHolder.userImage.setOnClickListener(v -> {
                Bundle b = new Bundle();
                if (!TextUtils.isEmpty(profileData.getProfile_img()) && profileData.getProfile_thumbimg().contains("http")) {
                    b.putString("url", profileData.getProfile_img());
                } else {
                    b.putString("url", profileData.getProfile_thumbimg());

                }
                activity.openPhotoViewer(b);
            });

            headerViewHolder.llAddPet.setOnClickListener(view -> activity.replaceFragment(new AddPetFragment()));
            headerViewHolder.addPet.setOnClickListener(view -> activity.replaceFragment(new AddPetFragment()));

            // Opens the full pet list, passing the pets from profileData as a parcelable list.
            headerViewHolder.tvNumberOfPets.setOnClickListener(v -> {
                BaseFragment fragment = new RegisteredPetsFragment();
                Bundle b = new Bundle();
                b.putParcelableArrayList("registeredPetList", profileData.getMy_pets());
                fragment.setArguments(b);
                activity.replaceFragment(fragment);
            });

            // Own profile: hide the chat and follow area and show add-pet. Other profile: the
            // message button starts disabled, and is enabled below only when the follow state is
            // "1" and the block state is not "1".
            if (profileData.getUserid().equals(PreferenceStore.getInstance().getId())) {
                profilePetsAdapter.setMyProfile(true);
                headerViewHolder.chatView.setVisibility(View.GONE);
                headerViewHolder.llAddPet.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.chatView.setVisibility(View.VISIBLE);
                headerViewHolder.llAddPet.setVisibility(View.GONE);
                profilePetsAdapter.setMyProfile(false);
                // Reset to the disabled look first so a recycled header does not keep an enabled
                // state from an earlier bind; a non-clickable view gets no clicks even if an older
                // listener is still attached.
                headerViewHolder.ibMessage.setClickable(false);
                headerViewHolder.ibMessage.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.message_disable_icon), null, null, null);
                headerViewHolder.ibMessage.setTextColor(activity.getResources().getColor(R.color.gray_color_text_color));
                //sender follow status
                if ("1".equals(profileData.getIs_follow())) {
                    //have to check receiver blocked sender or not
                    if (!"1".equals(profileData.getIs_block())) {
                        headerViewHolder.ibMessage.setClickable(true);
                        headerViewHolder.ibMessage.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.message_icon_user), null, null, null);
                        headerViewHolder.ibMessage.setTextColor(activity.getResources().getColor(R.color.blue));
                        headerViewHolder.ibMessage.setOnClickListener(view -> {
                            ChatFragment chatFragment = new ChatFragment();
                            Bundle b = new Bundle();
                            b.putString("friendId", profileData.getNode_userid());
                            b.putString("userName", profileData.getUsername());
                            chatFragment.setArguments(b);
                            activity.replaceFragment(chatFragment);
                        });
                    } else {
                        headerViewHolder.ibMessage.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.message_disable_icon), null, null, null);
                        headerViewHolder.ibMessage.setTextColor(activity.getResources().getColor(R.color.gray_color_text_color));
                    }
                    // Follow-state codes as handled here: "1" shows Following in green, "2"
                    // Pending, and any other value, null included, shows Follow in blue.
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

            // A new LinearLayoutManager is set on each header bind. Own profile always shows the
            // strip (an empty list when there are no pets); follow state "0" with privacy "1"
            // hides it; any other profile shows it only when it has at least one pet.
            headerViewHolder.myPetProfileRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            if (profileData.getUserid().equals(preferenceStore.getId())) {
                headerViewHolder.myPetProfileRecycler.setVisibility(View.VISIBLE);
                if (profileData.getMy_pets() != null && profileData.getMy_pets().size() > 0) {
                    profilePetsAdapter.setData(profileData.getMy_pets());
                } else {
                    profilePetsAdapter.setData(new ArrayList<>());
                }
            } else if ("0".equals(profileData.getIs_follow()) && "1".equals(profileData.getPrivacy())) {

                headerViewHolder.myPetProfileRecycler.setVisibility(View.GONE);
            } else {
                if (profileData.getMy_pets() != null && profileData.getMy_pets().size() > 0) {
                    headerViewHolder.myPetProfileRecycler.setVisibility(View.VISIBLE);
                    profilePetsAdapter.setData(profileData.getMy_pets());
                } else {
                    headerViewHolder.myPetProfileRecycler.setVisibility(View.GONE);
                    profilePetsAdapter.setData(new ArrayList<>());
                }
            }
            // Follow state "0" sends a follow request (1) at once; any other state, following,
            // pending or null, first asks for confirmation through UnfollowDialog and sends 0 only
            // from its success callback.
            headerViewHolder.ibFollow.setOnClickListener(view -> {
                if ("0".equals(profileData.getIs_follow())) {
                    followUserOnServer(1, profileData);
                } else {
                    UnfollowDialog followDialog = UnfollowDialog.Companion.newInstance(profileData.getDisplayname(), profileData.getProfile_thumbimg(), profileData.getUserid(), activity);

                    followDialog.setListner(new UnfollowDialog.OnSuccessUnfollow() {
                        @Override
                        public void success(String userId) {
                            followUserOnServer(0, profileData);
                        }
                    });
                    followDialog.show(activity.getSupportFragmentManager(), "Show Follow Dialog");
                }

            });

            headerViewHolder.llFollowres.setOnClickListener(view -> {
                FollowersFollowigsFragment fragment = new FollowersFollowigsFragment();
                Bundle b = new Bundle();
                // type 1 selects the followers list here and type 2, below, the followings list in
                // FollowersFollowigsFragment.
                b.putInt("type", 1);
                b.putString("userId", profileData.getUserid());
                fragment.setArguments(b);
                activity.replaceFragment(fragment);
            });

            headerViewHolder.llFollowings.setOnClickListener(view -> {
                FollowersFollowigsFragment fragment = new FollowersFollowigsFragment();
                Bundle b = new Bundle();
                b.putInt("type", 2);
                b.putString("userId", profileData.getUserid());
                fragment.setArguments(b);
                activity.replaceFragment(fragment);
            });

            headerViewHolder.llPetsFollowings.setOnClickListener(view -> {
                PetFollowersFollowingFragment fragment = new PetFollowersFollowingFragment();
                Bundle b = new Bundle();
                b.putString("userId", profileData.getUserid());
                fragment.setArguments(b);
                activity.replaceFragment(fragment);
            });

        } else if (holder instanceof ProfileAdapter.SuggestionViewHolder) {

        } else if (holder instanceof ProfileAdapter.ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Adapter position to list index: position - 1 under a header. A null entry skips the
            // bind and leaves the recycled views as they were.
            PostData postData = postDataList.get(profileData == null ? position : (position - 1));

            if (postData != null) {
                // Visibilities are reset because the holder may have shown a different kind of
                // post before it was recycled.
                itemHolder.petaPostImage.setVisibility(View.GONE);
                itemHolder.petpost_img.setVisibility(View.VISIBLE);
                // Posts with post_for "B" hide the display-name line.
                if ("B".equals(postData.getPost_for())) {
                    itemHolder.username.setVisibility(View.GONE);
                } else {
                    itemHolder.username.setVisibility(View.VISIBLE);
                }

                itemHolder.commentLayout.setVisibility(View.VISIBLE);
                itemHolder.likeLayout.setVisibility(View.VISIBLE);
                itemHolder.dateShareLayout.setVisibility(View.VISIBLE);
                itemHolder.moreLayout.setVisibility(View.VISIBLE);

                ImageView postImageView = null;

                // Author avatar by post_for: "P" shows the pet frame with a red name, "B" and "S"
                // the business frame with a purple name, anything else the round user image with a
                // blue name; the frames not used are hidden.
                if ("P".equals(postData.getPost_for())) {
                    itemHolder.postedbyusername.setTextColor(activity.getResources().getColor(R.color.red));
                    itemHolder.postedbyimage.setVisibility(View.GONE);
                    itemHolder.businesspicLayout.setVisibility(View.GONE);
                    itemHolder.picLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(postData.getPostedbythumbimg(), itemHolder.petProfileimage, R.drawable.adapitio_icon);
                } else {
                    if ("B".equals(postData.getPost_for()) || "S".equals(postData.getPost_for())) {
                        itemHolder.postedbyusername.setTextColor(activity.getResources().getColor(R.color.purple));
                        GlideUtils.loadImage(postData.getPostedbythumbimg(), itemHolder.businessProfileimage, R.drawable.post_box_b);
                        itemHolder.postedbyimage.setVisibility(View.GONE);
                        itemHolder.businesspicLayout.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.postedbyusername.setTextColor(activity.getResources().getColor(R.color.blue));
                        GlideUtils.loadcircleImage(postData.getPostedbythumbimg(), itemHolder.postedbyimage, R.drawable.pic_user);
                        itemHolder.businesspicLayout.setVisibility(View.GONE);
                        itemHolder.postedbyimage.setVisibility(View.VISIBLE);
                    }
                    itemHolder.picLayout.setVisibility(View.GONE);
                }

                // Share of the row currently on screen, measured with the reused rect; at 100
                // percent all videos are released before the bind goes on.
                int percents = AndroidUtilities.getVisibilityPercents(itemHolder.itemView, mCurrentViewRect);
                Log.e("visibilityPercents", percents + "  visible");

                if (percents == 100) {
                    VideoPlayer.releaseAllVideos();
                }

                String imgPath = null;
                // A non-empty video thumbnail marks a video post: the player is shown and set up
                // with the post's media URL passed through the application proxy, the static image
                // is hidden, and the thumbnail goes into the player's own thumb view.
                if (!TextUtils.isEmpty(postData.getPostvideoimage())) {
                    VideoPlayer.releaseAllVideos();
                    imgPath = postData.getPostvideoimage();
                    String videoUrl = postData.getPostdataname();
                    itemHolder.videoPlayer.setVisibility(View.VISIBLE);
                    videoUrl = ApplicationLoader.getProxy().getProxyUrl(videoUrl);

                    itemHolder.videoPlayer.setUp(videoUrl,
                            VideoPlayer.SCREEN_WINDOW_LIST, "");

                    // post_width and post_height must parse as integers; parseInt throws otherwise
                    // and this bind has no catch around it.
                    setVideoParams(itemHolder.videoPlayer, Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()));
                    itemHolder.petpost_img.setVisibility(View.GONE);
                    ProportionalImageView thumbImageView = itemHolder.videoPlayer.thumbImageView;
                    // Passing the screen width as both width and height gives ratio 1, so the
                    // thumbnail is laid out as a square of screen width, for example 1080 x 1080.
                    setParamsBackupImageView(thumbImageView, AndroidUtilities.displayMetrics.widthPixels, AndroidUtilities.displayMetrics.widthPixels);

                    if (thumbImageView != null) {
                        // Both listener callbacks return false, so Glide keeps its default
                        // handling; SOURCE keeps the original download on disk, and dontAnimate
                        // with fitCenter shows it without a crossfade, scaled to fit.
                        Glide.with(thumbImageView.getContext())
                                .load(imgPath)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .dontAnimate()
                                .fitCenter()
                                .into(thumbImageView);
                    }
                    // The button flips the shared isMute flag, updates its own icon and applies
                    // the new state to this row's player; it is then set to GONE, and its icon and
                    // the player's mute state are synced to isMute.
                    itemHolder.muteButton.setOnClickListener(v -> {
                        isMute = !isMute;
                        itemHolder.muteButton.setImageResource(isMute ? R.drawable.sound_off : R.drawable.sound_on);
                        ((ItemViewHolder) holder).videoPlayer.setMute(isMute);

                    });
                    itemHolder.muteButton.setVisibility(View.GONE);
                    itemHolder.muteButton.setImageResource(isMute ? R.drawable.sound_off : R.drawable.sound_on);
                    itemHolder.videoPlayer.setMute(isMute);

                } else {
                    itemHolder.muteButton.setVisibility(View.GONE);
                    VideoPlayer.releaseAllVideos();
                    // Image post: the media URL itself is the image, the player is hidden, and the
                    // progress bar stays visible until Glide reports the image ready; after a load
                    // error it stays showing.
                    imgPath = postData.getPostdataname();
                    itemHolder.videoPlayer.setVisibility(View.GONE);
                    itemHolder.petpost_img.setVisibility(View.VISIBLE);
                    postImageView = itemHolder.petpost_img;
                    setParams(itemHolder.petpost_img, Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()));
                    itemHolder.progressBar.setVisibility(View.VISIBLE);
                }

                // postImageView is only set in the image branch, so video posts skip this load.
                if (postImageView != null) {
                    Glide.with(postImageView.getContext())
                            .load(imgPath)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                    // Returning false lets Glide still place the image into the
                                    // view after the spinner is hidden.
                                    itemHolder.progressBar.setVisibility(View.GONE);

                                    return false;
                                }

                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .fitCenter()
                            .into(postImageView);
                }

                // Empty or null titles hide the title line; otherwise the text is set and then
                // given link spans for AppConstants.linkPatterns.
                if (TextUtils.isEmpty(postData.getTitle())) {
                    itemHolder.postTitle.setVisibility(View.GONE);
                } else {
                    itemHolder.postTitle.setText(postData.getTitle());
                    itemHolder.postTitle.setVisibility(View.VISIBLE);
                    customSpanText.createLinks(itemHolder.postTitle, "" + postData.getTitle(), AppConstants.linkPatterns);

                }

                itemHolder.picLayout.setOnClickListener(view1 -> {
                    sendOnPetDetailScreen(postData);
                });

                itemHolder.petProfileimage.setOnClickListener(view1 -> {
                    sendOnPetDetailScreen(postData);
                });

                // Shows at most the first three comments, each as "username comment". The
                // commenter's username is inserted at index 0 of the link patterns so that name
                // becomes a clickable span, and it is removed again before the next comment so
                // each line only links its own author.
                ArrayList<PostCommentData> data = postData.getPostcomments();
                if (data != null && data.size() != 0) {
                    itemHolder.commentLayout.setVisibility(View.VISIBLE);
                    if (data.size() == 1) {
                        ArrayList<String> links = new ArrayList<String>(Arrays.asList(AppConstants.linkPatterns));
                        itemHolder.commentData1.setVisibility(View.VISIBLE);
                        itemHolder.commentData2.setVisibility(View.GONE);
                        itemHolder.commentData3.setVisibility(View.GONE);
                        String commentData = data.get(0).getUsername() + " " + data.get(0).getComment();
                        itemHolder.commentData1.setText(commentData);
                        links.add(0, data.get(0).getUsername());
                        customSpanText.createLinksComments(itemHolder.commentData1, "" + commentData, links, data.get(0));
                    } else if (data.size() == 2) {
                        ArrayList<String> links = new ArrayList<String>(Arrays.asList(AppConstants.linkPatterns));
                        itemHolder.commentData1.setVisibility(View.VISIBLE);
                        itemHolder.commentData2.setVisibility(View.VISIBLE);
                        itemHolder.commentData3.setVisibility(View.GONE);
                        String commentData = data.get(0).getUsername() + " " + data.get(0).getComment();
                        itemHolder.commentData1.setText(commentData);
                        links.add(0, data.get(0).getUsername());
                        customSpanText.createLinksComments(itemHolder.commentData1, "" + commentData, links, data.get(0));
                        // Drop the previous commenter's name so it does not become a link in the
                        // second line.
                        links.remove(0);
                        String commentData2 = data.get(1).getUsername() + " " + data.get(1).getComment();
                        itemHolder.commentData2.setText(commentData2);
                        links.add(0, data.get(1).getUsername());
                        customSpanText.createLinksComments(itemHolder.commentData2, "" + commentData2, links, data.get(1));
                    } else {
                        ArrayList<String> links = new ArrayList<String>(Arrays.asList(AppConstants.linkPatterns));
                        itemHolder.commentData1.setVisibility(View.VISIBLE);
                        itemHolder.commentData2.setVisibility(View.VISIBLE);
                        itemHolder.commentData3.setVisibility(View.VISIBLE);
                        String commentData1 = data.get(0).getUsername() + " " + data.get(0).getComment();
                        itemHolder.commentData1.setText(commentData1);
                        links.add(0, data.get(0).getUsername());
                        customSpanText.createLinksComments(itemHolder.commentData1, "" + commentData1, links, data.get(0));
                        links.remove(0);
                        String commentData2 = data.get(1).getUsername() + " " + data.get(1).getComment();
                        itemHolder.commentData2.setText(commentData2);
                        links.add(0, data.get(1).getUsername());
                        customSpanText.createLinksComments(itemHolder.commentData2, "" + commentData2, links, data.get(1));
                        links.remove(0);
                        String commentData3 = data.get(2).getUsername() + " " + data.get(2).getComment();
                        itemHolder.commentData3.setText(commentData3);
                        links.add(0, data.get(2).getUsername());
                        customSpanText.createLinksComments(itemHolder.commentData3, "" + commentData3, links, data.get(2));
                    }
                } else {
                    // No comments: the whole comment block is hidden.
                    itemHolder.commentLayout.setVisibility(View.GONE);
                }

                itemHolder.postedbyusername.setText(postData.getPostedbyusername());

                itemHolder.username.setText(postData.getPostedbydisplayname());
                itemHolder.likeCount.setText(postData.getFavoritecount());
                itemHolder.commentCount.setText(postData.getCommentcount());
                itemHolder.tvDate.setText(postData.getPosted_date());
                itemHolder.funnyLikeCount.setText(postData.getFunnycount());
                itemHolder.shareButton.setText(postData.getSharecount());


                // Selected icons follow the flags on the post; any value other than 1 shows the
                // unselected icon.
                itemHolder.likeIcon.setImageResource(postData.getIs_fav() == 1 ? R.drawable.like_sel_icon : R.drawable.like_icon);
                itemHolder.commentIcon.setImageResource(postData.getIs_comment() == 1 ? R.drawable.comment_sel_icon : R.drawable.comment_icon);
                itemHolder.funnyLikeIcon.setImageResource(postData.getIs_funny() == 1 ? R.drawable.fun_sel_icon : R.drawable.fun_icon);


                // Tapping a count opens the list of users behind it, with "Likes" or "Laughs" as
                // the toolbar title.
                itemHolder.likeCount.setOnClickListener(v -> {
                    sendOnLikesListScreen("Likes", postData.getId());
                });

                // Comments open through the host's OpenCommentScren callback with the adapter
                // position, not the list index; without a callback the tap does nothing.
                itemHolder.commentCount.setOnClickListener(v -> {
                    if (openCommentScren != null) {
                        openCommentScren.openCommentScreen(position, postData.getId());
                    }
                });

                itemHolder.funnyLikeCount.setOnClickListener(v -> {
                    sendOnLikesListScreen("Laughs", postData.getId());
                });

                // Opens the bottom sheet in its isMore form: edit and delete or flag, without the
                // share targets.
                itemHolder.moreButton.setOnClickListener(v -> {
                    openBottomAlertDialog(postData, position, false, true);
                });

                itemHolder.shareButton.setOnClickListener(v -> {
                    openDefaultDialog(postData, position);
                });

                // The server call runs on a new thread and reads is_fav there to choose like or
                // unlike; the local toggle is posted 300 ms later on the main looper. Example:
                // count "12" with is_fav 0 becomes is_fav 1 and "13". A count that does not parse
                // is logged and the post stays unchanged.
                itemHolder.likeIcon.setOnClickListener(v -> {
                    new Thread(() -> like(postData)).start();
                    new Handler().postDelayed(() -> {
                        try {
                            int likeCount = Integer.parseInt(postData.getFavoritecount());
                            if (postData.getIs_fav() == 1) {
                                postData.setIs_fav(0);
                                postData.setFavoritecount(String.valueOf(likeCount - 1));
                            } else {
                                postData.setIs_fav(1);
                                postData.setFavoritecount(String.valueOf(likeCount + 1));
                            }
                            // The same object is written back at its list index, shifted by one
                            // under a header, then all rows are redrawn.
                            if (profileData == null) {
                                postDataList.set(position, postData);
                            } else {
                                postDataList.set(position - 1, postData);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    }, 300);

                });

                itemHolder.allCommentsIcon.setOnClickListener(v -> {
                    if (openCommentScren != null) {
                        openCommentScren.openCommentScreen(position, postData.getId());
                    }
                });

                // Same flow as the like icon, applied to the laugh flag and the funny count.
                itemHolder.funnyLikeIcon.setOnClickListener(v -> {
                    new Thread(() -> funny(postData)).start();

                    new Handler().postDelayed(() -> {
                        try {
                            int likeCount = Integer.parseInt(postData.getFunnycount());
                            if (postData.getIs_funny() == 1) {
                                postData.setIs_funny(0);
                                postData.setFunnycount(String.valueOf(likeCount - 1));
                            } else {
                                postData.setIs_funny(1);
                                postData.setFunnycount(String.valueOf(likeCount + 1));
                            }
                            if (profileData == null) {
                                postDataList.set(position, postData);
                            } else {
                                postDataList.set(position - 1, postData);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    }, 300);

                });


                // Name taps navigate only in a plain post list and are ignored on a profile page.
                // By post_for: "P" opens the pet profile, "U" the user profile through
                // MainActivity, "B" and "S" ProfilePreviewFragment with first argument true and
                // false; other values do nothing.
                itemHolder.postedbyusername.setOnClickListener(v -> {
                    if (profileData != null) return;
                    if ("P".equals(postData.getPost_for())) {
                        BaseFragment fragment = new PetsProfileFragment();
                        Bundle b = new Bundle();
                        b.putString("petId", postData.getPostedbyid());
                        b.putString("petName", postData.getPostedbyusername());
                        b.putString("petDisplayname", postData.getPostedbydisplayname());
                        fragment.setArguments(b);
                        activity.replaceFragment(fragment);
                    } else if ("U".equals(postData.getPost_for())) {
                        Bundle b = new Bundle();
                        b.putString("userId", postData.getPostedbyid());
                        b.putString("userName", postData.getPostedbyusername());
                        b.putString("displayName", postData.getPostedbydisplayname());
                        ((MainActivity) activity).openProfile(b, false);
                    } else if ("S".equals(postData.getPost_for())) {
                        activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, postData.getPostedbyid(), true));
                    } else if ("B".equals(postData.getPost_for())) {
                        activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, postData.getPostedbyid(), true));
                    }
                });
                // Unlike the name above, the display name sends every post that is not "P" to the
                // user profile, whatever its post_for.
                itemHolder.username.setOnClickListener(v -> {
                    // open user profile
                    if (profileData != null) return;
                    if ("P".equals(postData.getPost_for())) {
                        // open petProfile
                        BaseFragment fragment = new PetsProfileFragment();
                        Bundle b = new Bundle();
                        b.putString("petId", postData.getPostedbyid());
                        b.putString("petName", postData.getPostedbyusername());
                        b.putString("petDisplayname", postData.getPostedbydisplayname());
                        fragment.setArguments(b);
                        activity.replaceFragment(fragment);

                    } else {
                        // open other user profile
                        Bundle b = new Bundle();
                        b.putString("userId", postData.getPostedbyid());
                        b.putString("userName", postData.getPostedbyusername());
                        b.putString("displayName", postData.getPostedbydisplayname());
                        ((MainActivity) activity).openProfile(b, false);
                    }
                });

                itemHolder.postedbyimage.setOnClickListener(v -> {
                    // open user profile
                    if (profileData != null) return;
                    // open other user profile
                    Bundle b = new Bundle();
                    b.putString("userId", postData.getPostedbyid());
                    b.putString("userName", postData.getPostedbyusername());
                    b.putString("displayName", postData.getPostedbydisplayname());
                    ((MainActivity) activity).openProfile(b, false);
                });

                // Single tap opens the photo viewer with the URL, post_for, the view's screen
                // position and size, and tags when present. Double tap plays the heart and, only
                // when the post is not yet liked, sends a like, so it never unlikes; the request
                // goes out from this thread, and the local count changes only when the animation
                // ends, in updateLikeCounter.
                DoubleClickListener doubleClickListener = new DoubleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        Bundle b = new Bundle();
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        b.putString("url", postData.getPostdataname());
                        b.putString("postFor", postData.getPost_for());
                        b.putInt("left", location[0]);
                        b.putInt("top", location[1]);
                        b.putInt("height", view.getHeight());
                        b.putInt("width", view.getWidth());
                        if (postData.getTaggeddata() != null) {
                            b.putParcelable("tagged", postData.getTaggeddata());
                        }

                        activity.openPhotoViewer(b);
                    }

                    @Override
                    public void onDoubleClick(View view) {
                        //ANIMATION.
                        if (animationInProgress)
                            return;


                        animatePhotoLike(itemHolder, position);
                        //API Call..
                        if (postData.getIs_fav() == 0) {
                            if (profileData == null) {
                                like(postDataList.get(position));
                            } else {
                                like(postDataList.get(position - 1));
                            }
                        }

                    }
                };

                // Only the image view gets the double-tap listener; video rows use the player's
                // like listener below.
                itemHolder.petpost_img.setOnClickListener(doubleClickListener);

                // The player's own mute control flips the same shared isMute flag.
                itemHolder.videoPlayer.setMuteUnMuteListener(() -> {
                    this.isMute = !isMute;
                    ((ItemViewHolder) holder).videoPlayer.setMute(isMute);
                });

                // Same guard and like logic as a double tap on an image, wrapped in a catch so an
                // out-of-range index only prints a stack trace.
                itemHolder.videoPlayer.setLikeListener(() -> {
                    if (animationInProgress)
                        return;
                    try {
                        animatePhotoLike(itemHolder, position);
                        //Api Call...
                        if (postData.getIs_fav() == 0) {
                            if (profileData == null) {
                                like(postDataList.get(position));
                            } else {
                                like(postDataList.get(position - 1));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Opens the system share chooser with the post's share link, then five seconds later reports a
     * share through apiForShareData whether or not a target was chosen; position travels on to the
     * refreshShare notification.
     */
    private void openDefaultDialog(PostData postData, int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String postUrl = postData.getSharelink();
        shareIntent.putExtra(Intent.EXTRA_TEXT, postUrl);
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
        AndroidUtilities.runOnUIThread(() -> {
            apiForShareData(postData, position);
        }, 5000);

    }

    /**
     * Opens the pet profile of the post's author; a null post does nothing.
     */
    private void sendOnPetDetailScreen(PostData postData) {
        if (postData == null) return;
        BaseFragment fragment = new PetsProfileFragment();
        Bundle b = new Bundle();
        b.putString("petId", postData.getPostedbyid());
        b.putString("petName", postData.getPostedbyusername());
        b.putString("petDisplayname", postData.getPostedbydisplayname());
        fragment.setArguments(b);
        activity.replaceFragment(fragment);
    }

    /**
     * isToFollow is 1 to follow and 0 to unfollow or cancel a pending request. A progress dialog
     * covers the request, and runCommon closes it on success, failure, parse success or lost
     * connection. On code 200 the server's follow value replaces the local one, a
     * followOrUnfollowed notification carries the user id to NotificationCenter observers, and the
     * rows are redrawn; "1" also notifies followSuccess, and "2" after a follow request shows the
     * private-account alert.
     */
    final void followUserOnServer(int isToFollow, final ProfileData profileData) {


        final String userId;
        try {
            userId = profileData.getUserid();
            JSONObject jobj = JsonRequestMaker.createFollowUnFollowRequest("followuser", preferenceStore.getId(), preferenceStore.getSessionId(), userId, isToFollow, false);
            // No request body means no request and no dialog.
            if (jobj == null)
                return;
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jobj.toString());
            requestUtil.sendRequest();

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // Called first so the dialog closes even when the response fails to parse.
                        runCommon();
                        JSONObject jobj = new JSONObject(response);
                        jobj = jobj.getJSONObject("response");
                        if (jobj.has("code")) {
                            int code = jobj.getInt("code");
                            if (code == 200) {
                                String is_follow = jobj.getString("follow");
                                profileData.setIs_follow(is_follow);
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.followOrUnfollowed, profileData.getUserid());
                                notifyDataSetChanged();
                                if (followSuccess != null && "1".equalsIgnoreCase(is_follow)) {
                                    followSuccess.followSuccess(profileData);
                                } else if ("2".equalsIgnoreCase(is_follow)) {
                                    if (isToFollow == 1) {
                                        AndroidUtilities.showAlert(activity.getString(R.string.private_user), activity.getString(R.string.your_request_has_been_sent), activity);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    runCommon();
                }

                @Override
                public void onParseSuccess(Object o) {
                    super.onParseSuccess(o);
                    runCommon();
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Request with no delegate attached, so the reply is not read: isToLike is true unless is_fav
     * is already 1. Errors while building or sending are logged.
     */
    private void like(PostData postData) {
        try {
            String postId = postData.getId();
            boolean isToLike = postData.getIs_fav() != 1;
            JSONObject jobj = JsonRequestMaker.createLikeJson("like_A_post", preferenceStore.getId(), preferenceStore.getSessionId(), postId, isToLike);
            if (jobj == null)
                return;
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jobj.toString());
            requestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Same as like, for the funny flag.
     */
    private void funny(PostData postData) {
        try {
            String postId = postData.getId();
            boolean isToLike = postData.getIs_funny() != 1;
            JSONObject jobj = JsonRequestMaker.cretaemakeFunnyRequest("funny_A_post", preferenceStore.getId(), preferenceStore.getSessionId(), postId, isToLike);
            if (jobj == null)
                return;
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jobj.toString());
            requestUtil.sendRequest();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Heart overlay: grows from 0.4 to full scale over 500 ms with deceleration, then shrinks to 0
     * over 500 ms with acceleration, about one second in all. position is the adapter position;
     * the end listener converts it to a list index before updating the counter.
     */
    private void animatePhotoLike(ItemViewHolder holder, final int position) {
        animationInProgress = true;

        // The starting scale is set before onAnimationStart makes the overlay visible, so it first
        // appears small.
        holder.ivLike.setScaleY(0.4f);
        holder.ivLike.setScaleX(0.4f);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator bounceYAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleY", 0.4f, 1f);
        bounceYAnimator.setDuration(500);
        bounceYAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator bounceXAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleX", 0.4f, 1f);
        bounceXAnimator.setDuration(500);
        bounceXAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        ObjectAnimator sizeYAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleY", 1f, 0f);
        sizeYAnimator.setDuration(500);
        sizeYAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);

        ObjectAnimator sizeXAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleX", 1f, 0f);
        sizeXAnimator.setDuration(500);
        sizeXAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);

        animatorSet.playTogether(bounceYAnimator, bounceXAnimator);
        // after(bounceYAnimator) chains the shrink pair to the end of the grow; bounceX runs
        // alongside bounceY, so both grow steps end together.
        animatorSet.play(sizeYAnimator).with(sizeXAnimator).after(bounceYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.ivLike.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before the update, so a new double tap is accepted even if
                // the counter update throws.
                animationInProgress = false;
                holder.ivLike.setVisibility(View.GONE);
                try {
                    updateLikeCounter(holder, profileData == null ? position : position - 1);
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Takes a list index. Only a post still at is_fav 0 changes, so an already liked post keeps
     * its count; example: "7" becomes "8" with is_fav 1. A non-numeric count throws
     * NumberFormatException to the caller, which logs it, after is_fav has already been set to 1.
     */
    private void updateLikeCounter(ItemViewHolder holder, int position) {
        if (postDataList.get(position).getIs_fav() == 0) {
            postDataList.get(position).setIs_fav(1);
            int likeCount = Integer.parseInt(postDataList.get(position).getFavoritecount());
            postDataList.get(position).setFavoritecount(String.valueOf(likeCount + 1));
            notifyDataSetChanged();
        }
    }

    private void sendOnLikesListScreen(String pageTitle, String postId) {
        BaseFragment simpleFragment = new LikesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toolbarText", pageTitle);
        bundle.putString("postId", postId);
        simpleFragment.setArguments(bundle);
        activity.replaceFragment(simpleFragment);
    }

    /**
     * Scales the player to screen width, keeping the video's aspect ratio, with the height capped
     * at screen width. On a 1080-pixel screen 1920x1080 gives ratio 1.78 and height 607, while
     * 720x1280 gives 1920, capped to 1080. A zero width or height leaves the current params, which
     * in a recycled row are those of the post bound before.
     */
    private void setVideoParams(View convertView, int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = width / (float) (AndroidUtilities.displayMetrics.widthPixels);
        int h = (int) (height / ratio);
        float newW = (float) (AndroidUtilities.displayMetrics.widthPixels);
        if (h >= (float) (AndroidUtilities.displayMetrics.widthPixels)) {
            h = AndroidUtilities.displayMetrics.widthPixels;
            newW = (float) (AndroidUtilities.displayMetrics.widthPixels);
        }
        convertView.setLayoutParams(new FrameLayout.LayoutParams((int) newW, h));
    }

    /**
     * Same scaling for the thumbnail with RelativeLayout params and no cap; newW = width / ratio
     * always comes back to the screen width.
     */
    private void setParamsBackupImageView(View convertView, int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = width / (float) (AndroidUtilities.displayMetrics.widthPixels);
        int h = (int) (height / ratio);
        float newW = width / ratio;

        convertView.setLayoutParams(new RelativeLayout.LayoutParams((int) (newW), h));
    }

    /**
     * Image sizing with no height cap: 540x810 on a 1080-pixel screen gives ratio 0.5, height 1620
     * and width 1080. Zero dimensions return early, leaving the previous params.
     */
    private void setParams(View convertView, int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        float ratio = width / (float) (AndroidUtilities.displayMetrics.widthPixels);
        int h = (int) (height / ratio);
        float newW = width / ratio;

        convertView.setLayoutParams(new FrameLayout.
                LayoutParams((int) (newW), h));
    }

    @Override
    public int getItemCount() {
        // Includes placeholders, plus one row for the header when profileData is set, plus one
        // row for the footer while isToLoad is true and there are at least two rows.
        int count = postDataList != null ? postDataList.size() + (profileData != null ? 1 : 0) : 0;
        return count + (isToLoad && count > 1 ? 1 : 0);
    }

    /**
     * The header check comes first and the footer check second, so neither position reaches
     * postDataList.get; any other row is a suggestion when its entry is a placeholder and a post
     * otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }

        // The footer is added after the last position, so while isToLoad is true every entry is
        // still shown and the extra last row shows the loader.
        if (isToLoad && getItemCount() > 2 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        int itemPosition = profileData == null ? position : position - 1;
        PostData postData = postDataList.get(itemPosition);
        if (postData.isForSuggestion()) {
            return TYPE_SUGGESTION;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * True only for row 0 of a profile page; without profileData row 0 is the first list entry.
     */
    private boolean isPositionHeader(int position) {
        return position == 0 && profileData != null;
    }

    /**
     * Replaces both the header data and the list. The list is kept by reference, so placeholder
     * insertion edits the caller's own list; a null list gives a count of 0.
     */
    public void setData(ProfileData profileData, ArrayList<PostData> postDataList) {
        this.profileData = profileData;
        this.postDataList = postDataList;
        addRssFeedToList();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, placeholders included; its indices match adapter positions only after
     * subtracting one under a header.
     */
    public ArrayList<PostData> getPostData() {
        return postDataList;
    }

    /**
     * Turns the footer spinner row on or off and redraws.
     */
    public void setToLoad(boolean isToLoad) {
        this.isToLoad = isToLoad;
        notifyDataSetChanged();
    }

    /**
     * Appends a page, creating the list if none was set, then strips and reinserts placeholders
     * over the whole list so spacing stays continuous across pages: 8 posts then 4 more end as the
     * 12-post layout with S at 0, 6 and 12. A null argument throws from addAll.
     */
    public void addAllPosts(ArrayList<PostData> postDataList) {
        if (this.postDataList == null)
            this.postDataList = new ArrayList<>();
        this.postDataList.addAll(postDataList);
        addRssFeedToList();
        notifyDataSetChanged();
    }

    /**
     * Type 101 opens the user profile directly with the given userId and the text as user name.
     * Otherwise text not starting with "#" is looked up by name, text starting with "##" is looked
     * up after every "PAW$" is replaced with a space, and text with one leading "#" opens the
     * hashtag listing; "#cats" opens the listing, while "##Max" looks up "##Max".
     */
    @Override
    public void handleTextSpanClicked(String text, String userId, int
            type) {

        if (type != 101) {
            if (!text.startsWith("#")) {
                getUserDetail(text);
            } else if (text.startsWith("##")) {
                getUserDetail(text.contains("PAW$") ? text.replace("PAW$", " ") : text);
            } else {
                openTagPostListScreen(text);
            }
        } else {
            Bundle b = new Bundle();
            b.putString("userId", userId);
            b.putString("userName", text);
            b.putString("displayName", "");
            ((MainActivity) activity).openProfile(b, false);
        }
    }

    /**
     * Needs at least one character after the marker; the first character is dropped, so "#cats"
     * searches "cats" and a lone "#" is ignored.
     */
    private void openTagPostListScreen(String text) {
        if (text.length() < 2) return;
        BaseFragment simpleFragment = new HashtagPostListingFragment();
        Bundle b = new Bundle();
        b.putString("textSearch", text.substring(1));
        simpleFragment.setArguments(b);
        activity.replaceFragment(simpleFragment);
    }

    @Override
    public void handleOtherTextClicked() {

    }

    /**
     * Looks up a tapped name on the server and opens the matching profile. On code 200 the details
     * give post_for and id: "P" opens the pet profile, "U" the user profile, "B" and "S"
     * ProfilePreviewFragment. Any other code shows the server message as a toast when there is
     * one.
     */
    private void getUserDetail(String value) {
        try {
            JSONObject jobj = JsonRequestMaker.createSearchUserDetailRequest("Searchuserbyname", preferenceStore.getId(), preferenceStore.getSessionId(), value);
            if (jobj == null)
                return;
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jobj.toString());
            requestUtil.sendRequest();

            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        JSONObject jobj = new JSONObject(response);
                        jobj = jobj.getJSONObject("response");
                        AndroidUtilities.stopProgressDialog(activity);
                        if (jobj != null && jobj.has("code")) {
                            String message = jobj.getString("message");
                            int code = jobj.getInt("code");
                            if (code == 200) {
                                JSONObject details = jobj.getJSONObject("details");
                                String post_for = details.getString("post_for");

                                String id = details.getString("id");

                                Bundle b = new Bundle();
                                String userName = "";
                                // The shown name drops every "#" when value starts with "#", or
                                // every "@" when it starts with "@", and stays empty otherwise;
                                // "##Big Dog" becomes "Big Dog" and "@sam" becomes "sam".
                                if (value.startsWith("#")) {
                                    userName = value.replaceAll("#", "");
                                }
                                if (value.startsWith("@")) {
                                    userName = value.replaceAll("@", "");
                                }
                                if ("P".equals(post_for)) {
                                    b.putString("petId", id);
                                    b.putString("petName", userName);
                                    b.putString("petDisplayname", userName.trim());
                                    BaseFragment fragment = new PetsProfileFragment();
                                    fragment.setArguments(b);
                                    activity.replaceFragment(fragment);
                                } else if ("U".equals(post_for)) {
                                    b.putString("userId", id);
                                    b.putString("userName", userName);
                                    b.putString("displayName", userName.trim());
                                    ((MainActivity) activity).openProfile(b, false);
                                } else if ("B".equals(post_for)) {
                                    activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, id, true));
                                } else if ("S".equals(post_for)) {
                                    activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, id, true));
                                }
                            } else if (!TextUtils.isEmpty(message)) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    // A failed request closes the dialog and shows the generic server error text.
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);
                    super.runCommon();
                }
            });
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Replaces one entry by adapter position, minus one under a header, and redraws; an
     * out-of-range position or unset list is logged instead of thrown.
     */
    public void setDataAtPosition(int position, PostData postData) {
        try {
            if (profileData == null) {
                postDataList.set(position, postData);
            } else {
                postDataList.set(position - 1, postData);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Builds the bottom sheet from bottom_dialog_layout. isMore shows only the edit and delete or
     * flag rows; shareOnSocial instead shows the share targets and hides edit and delete. The
     * dialog is shown before its click listeners are attached, and exceptions while building it
     * are printed.
     */
    private void openBottomAlertDialog(PostData postData, int position, boolean shareOnSocial, boolean isMore) {
        try {
            View mView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(activity);
            alertDialogBuilderUserInput.setView(mView);
            alertDialogBuilderUserInput.setCancelable(true);
            FrameLayout flDeletePost = mView.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = mView.findViewById(R.id.tvDeletePost);
            FrameLayout flEditPost = mView.findViewById(R.id.flEditPost);
            FrameLayout flShareOnFacebook = mView.findViewById(R.id.flShareOnFacebook);
            FrameLayout flShareOnTwitter = mView.findViewById(R.id.flShareOnTwitter);
            FrameLayout flMail = mView.findViewById(R.id.flEmailPost);
            FrameLayout flMessage = mView.findViewById(R.id.flMessagePost);
            final View flMore = mView.findViewById(R.id.flMore);
            FrameLayout flClose = mView.findViewById(R.id.flClose);

            if (isMore) {
                flShareOnFacebook.setVisibility(View.GONE);
                flShareOnTwitter.setVisibility(View.GONE);
                flMail.setVisibility(View.GONE);
                flMessage.setVisibility(View.GONE);
                flMore.setVisibility(View.GONE);
                String postedbyid = postData.getPostedbyid();
                String postforid = postData.getPostforid();
                // Author or target of the post: the row reads as delete and edit is offered. Other
                // "B" posts get the same when the author is the stored business id, and otherwise
                // keep the layout's label and edit row. Everyone else sees the flag label and no
                // edit. A null post_for throws here and is caught below.
                if ((postedbyid != null && postedbyid.equals(preferenceStore.getId())) ||
                        (postforid != null && postforid.equals(preferenceStore.getId()))) {
                    tvDeletePost.setText(activity.getResources().getString(R.string.delete_this_post));
                    flEditPost.setVisibility(View.VISIBLE);
                } else if (postData.getPost_for().equals("B")) {
                    if (postedbyid != null && postedbyid.equals(preferenceStore.getBusinessId())) {
                        tvDeletePost.setText(activity.getResources().getString(R.string.delete_this_post));
                        flEditPost.setVisibility(View.VISIBLE);
                    }
                } else {
                    flEditPost.setVisibility(View.GONE);
                    tvDeletePost.setText(activity.getResources().getString(R.string.flag_post));
                }
            } else if (shareOnSocial) {
                flDeletePost.setVisibility(View.GONE);
                flEditPost.setVisibility(View.GONE);
                flShareOnFacebook.setVisibility(View.VISIBLE);
                flShareOnTwitter.setVisibility(View.VISIBLE);
                flMail.setVisibility(View.VISIBLE);
                flMessage.setVisibility(View.VISIBLE);
                flMore.setVisibility(View.VISIBLE);
            }

            final AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();

            alertDialogAndroid.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = alertDialogAndroid.getWindow();
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
            alertDialogAndroid.setCanceledOnTouchOutside(true);
            // The sheet is pinned to the bottom and the dim behind it is turned off.
            windowLayoutParams.gravity = Gravity.BOTTOM;
            windowLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(windowLayoutParams);

            windowLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            windowLayoutParams.x = 0;
            windowLayoutParams.y = 0;
            alertDialogAndroid.show();

            flDeletePost.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                try {
                    if (deleteFlagListener != null) {
                        String userId = preferenceStore.getId();
                        // For pet posts ownership is decided by postforid; for other posts by
                        // postedbyid, postforid or the stored business id, as in the menu above.
                        // Only the owner's choice reports a delete, and everyone
                        // else's reports a flag.
                        if (!"P".equalsIgnoreCase(postData.getPost_for())) {
                            // A null author id throws here and is caught below, so no callback
                            // runs.
                            if (postData.getPostedbyid().equals(userId) || userId.equals(postData.getPostforid())
                                    || ("B".equals(postData.getPost_for()) && postData.getPostedbyid().equals(preferenceStore.getBusinessId()))) {
                                deleteFlagListener.deleteOrFlag(postData, position, true);
                            } else
                                deleteFlagListener.deleteOrFlag(postData, position, false);

                        } else if (postData.getPostforid().equals(userId)) {
                            deleteFlagListener.deleteOrFlag(postData, position, true);
                        } else {
                            deleteFlagListener.deleteOrFlag(postData, position, false);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            flEditPost.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                if (editPostListener != null) {
                    editPostListener.openEditPostScreen(position, postData);
                }
            });

            flShareOnFacebook.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                shareOnFacebook(postData, position);
            });

            flShareOnTwitter.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                shareOnTwitter(postData, position);
            });

            flMail.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                mailPost(postData, position);

            });
            flMessage.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                smsPost(postData, position);

            });

            // Generic share: the same chooser and delayed share report as openDefaultDialog.
            flMore.setOnClickListener(v -> {
                alertDialogAndroid.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String postUrl = postData.getSharelink();
                shareIntent.putExtra(Intent.EXTRA_TEXT, postUrl);
                activity.startActivity(Intent.createChooser(shareIntent, "Share"));
                AndroidUtilities.runOnUIThread(() -> {
                    apiForShareData(postData, position);
                }, 5000);
            });

            flClose.setOnClickListener(v -> alertDialogAndroid.dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the messaging app with a prefilled body of author name, fixed text and share link,
     * then reports the share after five seconds. With no app for the intent, startActivity throws
     * ActivityNotFoundException, which is printed, and no share is reported.
     */
    private void smsPost(PostData postData, int position) {
        if (postData == null) return;
        try {

            String shareData = postData.getPostedbyusername() + " has shared pawpular link with you. " + postData.getSharelink();

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", shareData);
            sendIntent.setType("vnd.android-dir/mms-sms");
            activity.startActivity(sendIntent);
            AndroidUtilities.runOnUIThread(() -> {
                apiForShareData(postData, position);
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same text as an ACTION_SEND intent with subject "Pawpular", without a chooser,
     * then reports the share after five seconds.
     */
    private void mailPost(PostData postData, int position) {
        if (postData == null) return;
        try {

            String shareData = postData.getPostedbyusername() + " has shared pawpular link with you. " + postData.getSharelink();

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Pawpular");
            emailIntent.putExtra(Intent.EXTRA_TEXT, shareData);
            activity.startActivity(emailIntent);
            System.out.println("ShareFragment.onClickGmail");

            AndroidUtilities.runOnUIThread(() -> {
                apiForShareData(postData, position);
            }, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a stored access token, starts OAuth; on login success the link is tweeted and the
     * share reported at once. With a token the link is tweeted directly. A progress dialog covers
     * the tweet and is closed from either tweet callback.
     */
    private void shareOnTwitter(PostData postData, int position) {
        if (postData == null) return;

        TwitterUtil twitterUtil = TwitterUtil.getInstance(activity, false);

        twitterUtil.setListener(new TwitterUtil.LoginTwitterListener() {
            @Override
            public void onSuccess() {
                if (twitterUtil != null) {
                    AndroidUtilities.startProgressDialog(activity);
                    twitterUtil.onSubmit(postData.getSharelink());
                    apiForShareData(postData, position);
                }
            }

            @Override
            public void onFailure() {

            }
        });

        twitterUtil.setTweetListener(new TwitterUtil.TweetListener() {
            @Override
            public void onPostSuccess() {
                // Dismissal is posted with runOnUiThread so it runs on the main thread whichever
                // thread calls back.
                activity.runOnUiThread(() -> AndroidUtilities.stopProgressDialog(activity));
            }

            @Override
            public void onPostFailure() {
                activity.runOnUiThread(() -> AndroidUtilities.stopProgressDialog(activity));
            }
        });
        if (twitterUtil != null) {
            if (twitterUtil.getAccessToken() == null) {
                twitterUtil.onOAuth();
            } else {
                AndroidUtilities.startProgressDialog(activity);
                twitterUtil.onSubmit(postData.getSharelink());
            }
        }
    }

    /**
     * Hands the post to MainActivity's Facebook share, then reports the share five seconds later;
     * needs the activity to be a MainActivity.
     */
    private void shareOnFacebook(PostData postData, int position) {
        if (postData == null) return;
        ((MainActivity) activity).shareOnFacebook(postData);
        AndroidUtilities.runOnUIThread(() -> {
            apiForShareData(postData, position);
        }, 5000);
    }

    /**
     * Reports a share of the post. The reply is parsed with Gson, and only a response.code of 200
     * posts refreshShare with the adapter position and post id; runCommon is overridden empty and
     * parse errors are logged.
     */
    private void apiForShareData(PostData postData, int position) {
        RequestUtil requestUtil = new RequestUtil();
        RequestUtil.RequestVars requestVars = requestUtil.builder();
        requestVars.setMethod(Request.Method.POST);
        JSONObject json = JsonRequestMaker.shareUser(preferenceStore.getId(), preferenceStore.getSessionId(), postData.getId());
        requestVars.setDataString(json.toString());
        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);
                try {
                    Gson gson = new GsonBuilder().create();
                    JsonObject jsonObject = gson.fromJson(response, JsonObject.class);
                    if (jsonObject.has("response")) {
                        JsonObject responseObject = jsonObject.get("response").getAsJsonObject();
                        if (responseObject.has("code") && responseObject.get("code").getAsInt() == 200) {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshShare, position, postData.getId());
                        }
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }

            @Override
            public void runCommon() {

            }
        });
        requestUtil.sendRequest();
    }

    /**
     * Follow state of the shown profile, or "0" when the adapter has no profile.
     */
    public String getIsFollowStatus() {
        if (profileData != null) {
            return profileData.getIs_follow();
        } else return "0";
    }

    /**
     * Registers the callback used by the header's more button on other users' profiles.
     */
    public void onMoreItemClickListner(OnClickItemListner onClickItemListner) {
        this.onClickItemListner = onClickItemListner;

    }

    /**
     * Called when the header's more button is tapped on someone else's profile.
     */
    public interface OnClickItemListner {
        void onMoreIteamClickListner();
    }

    /**
     * Receives the profile after the server confirms a follow with state "1".
     */
    public interface FollowSuccess {
        void followSuccess(ProfileData profileData);
    }


    /**
     * Asked to show comments for a post; position is the adapter position, header included.
     */
    public interface OpenCommentScren {
        void openCommentScreen(int position, String postId);

    }


    /**
     * deletePost is true when the current user owns the post and false when it is to be flagged;
     * the callback decides what follows.
     */
    public interface DeleteFlagListener {
        void deleteOrFlag(PostData postData, int position, boolean deletePost);
    }

    /**
     * Receives the adapter position and the post when edit is chosen in the bottom sheet.
     */
    public interface EditPostListener {
        void openEditPostScreen(int position, PostData post);
    }
}
