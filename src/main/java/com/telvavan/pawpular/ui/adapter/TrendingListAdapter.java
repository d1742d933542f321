/*
 * Binds a RecyclerView feed of posts: each row shows the poster header, either a video player or a
 * scaled image, up to three comment previews, the counters and a follow button, while rows flagged
 * for suggestions hold a horizontal suggestion list instead. The host screen hands in the list
 * with setData and registers listeners for comments, follow, edit and delete or flag, which the
 * row clicks then call. Like and laugh taps send a POST on a background thread and, 300 ms later,
 * flip the cached PostData and rebind the whole list. Share actions start a system intent or a
 * share helper and then record the share with the server, whose success is broadcast through
 * NotificationCenter. Three fields are shared by every row: isMute, folowClickPosition for the row
 * whose follow spinner shows, and animationInProgress, which gates double-tap likes.
 */
package com.telvavan.pawpular.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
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
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PostCommentData;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.SuggestionModel;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.fragments.HashtagPostListingFragment;
import com.telvavan.pawpular.ui.fragments.LikesFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.player.VideoPlayer;
import com.telvavan.pawpular.ui.player.VideoPlayerStandard;
import com.telvavan.pawpular.ui.widget.ProportionalImageView;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AppConstants;
import com.telvavan.pawpular.util.DoubleClickListener;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;
import com.telvavan.pawpular.util.spantext.CustomSpanText;
import com.telvavan.pawpular.util.spantext.SpanTextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements SpanTextHandler and hands itself to CustomSpanText, so taps on link spans in titles
 * and comment previews come back to handleTextSpanClicked.
 */
public class TrendingListAdapter extends RecyclerView.Adapter implements SpanTextHandler {

    /**
     * View types returned by getItemViewType: each PostData whose isForSuggestion is true gets
     * TYPE_SUGGESTION, and every other entry gets TYPE_ITEM.
     */
    private static final int TYPE_SUGGESTION = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Static interpolators shared by every like animation: the grow phase decelerates and the
     * shrink phase accelerates.
     */
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * The live list that rows index by adapter position; setData stores the caller's list itself,
     * so later edits by the caller show up on the next rebind.
     */
    List<PostData> postDataList;
    BaseActivity activity;
    /**
     * Built lazily by the first SuggestionViewHolder and then reused by every later suggestion
     * row; later setSuggList calls only replace the suggList field and do not reach this adapter.
     */
    private SuggestionAdapter suggAdapter;
    private List<SuggestionModel> suggList;
    private boolean isSuggestionFetched;
    /**
     * True from the start of animatePhotoLike until its onAnimationEnd; while it is set, the
     * double tap and the video like listener do nothing, so a second double tap inside the 1000 ms
     * animation neither restarts it nor sends another like.
     */
    private boolean animationInProgress = false;
    /**
     * Position of the row whose follow request is pending, or -1 for none; a rebind shows
     * followProgress only on this row, and setData and removeData reset it because old positions
     * no longer match.
     */
    private int folowClickPosition = -1;
    private int offset = 6;
    private final CustomSpanText customSpanText;
    /**
     * Mute state shared by all video rows; it starts true, so each video is bound muted until the
     * user toggles it, and a toggle in one row carries over to rows bound later.
     */
    private boolean isMute = true;
    /**
     * One Rect reused by every bind as scratch space for the visibility percentage check.
     */
    private final Rect mCurrentViewRect = new Rect();

    /**
     * Called with the row position and post id when the comment count or the all-comments icon is
     * tapped; the adapter skips the call when no listener is set.
     */
    public interface OpenCommentScren {
        void openCommentScreen(int position, String imageId);
    }

    /**
     * Called from the follow button after the adapter has shown followProgress and recorded
     * folowClickPosition; followOnSuccess then copies the new follow state into every post by the
     * same poster.
     */
    public interface FollowUserOrPetListener {
        void followPetOrUser(int position, PostData postData);
    }

    /**
     * Called from the edit entry of the more menu, which openBottomAlertDialog shows only when the
     * logged-in id matches the poster id or the post-for id.
     */
    public interface EditPostListener {
        void openEditPostScreen(int position, PostData postData);
    }

    /**
     * isPostDelete is true when the delete entry decides that the logged-in user owns the post,
     * and false when the post should be flagged instead.
     */
    public interface DeleteFlagListener {
        void deleteOrFlag(PostData postData, int position, boolean isPostDelete);
    }

    private DeleteFlagListener deleteFlagListener;
    private EditPostListener editPostListener;
    OpenCommentScren openCommentScren;
    private FollowUserOrPetListener followUserOrPetListener;


    public void setFollowUserOrPetListener(FollowUserOrPetListener followUserOrPetListener) {
        this.followUserOrPetListener = followUserOrPetListener;
    }

    public void setEditPostListener(EditPostListener editPostListener) {
        this.editPostListener = editPostListener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes take effect without
     * a notify call until the next rebind.
     */
    public List<PostData> getPostData() {
        return postDataList;
    }

    /**
     * Replaces one entry and rebinds every row; an index outside the list throws inside the try,
     * the exception is logged, and the list stays unchanged.
     */
    public void setDataOnPosition(int position, PostData postData) {
        try {
            postDataList.set(position, postData);
            addSuggestionsPositionsToList();
            notifyDataSetChanged();
        } catch (Exception e) {
            FileLog.e(e);
        }

    }

    /**
     * Holds every view of profile_post_row_layout, looked up once per holder; because holders are
     * reused, onBindViewHolder sets the visibility of each optional view again on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView likeIcon;
        private final ImageView commentIcon;
        private final ImageView funnyLikeIcon;
        private final ImageView allCommentsIcon;
        private ImageView ivLike;
        private final ImageView postedbyimage;
        private final ImageView petProfileimage;
        private final ImageButton moreButton;
        private final FrameLayout flLike;
        private final FrameLayout picLayout;
        private final FrameLayout followLayout;
        private ProgressBar progressBar;
        private ProgressBar followProgress;
        private final TypefaceTextView postedbyusername;
        private final TypefaceTextView username;
        private final TypefaceTextView tvDate;
        private final TypefaceTextView postTitle;
        private final TypefaceTextView likeCount;
        private final TypefaceTextView commentCount;
        private final TypefaceTextView funnyLikeCount;
        private final TypefaceTextView shareButton;
        private final AppCompatImageView petpost_img;
        private VideoPlayerStandard videoPlayer;
        private final LinearLayout commentLayout;
        private final TypefaceTextView commentData1;
        private final TypefaceTextView commentData2;
        private final TypefaceTextView commentData3;

        private TypefaceTextView tvFollowButton;
        private ImageView muteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            postedbyimage = itemView.findViewById(R.id.postedbyimage);
            postedbyusername = itemView.findViewById(R.id.postedbyusername);
            username = itemView.findViewById(R.id.username);
            tvDate = itemView.findViewById(R.id.tvDate);
            shareButton = itemView.findViewById(R.id.shareButton);
            petpost_img = itemView.findViewById(R.id.petpost_img);
            flLike = itemView.findViewById(R.id.flLike);
            likeIcon = itemView.findViewById(R.id.likeIcon);
            likeCount = itemView.findViewById(R.id.likeCount);
            commentIcon = itemView.findViewById(R.id.commentIcon);
            commentCount = itemView.findViewById(R.id.commentCount);
            funnyLikeIcon = itemView.findViewById(R.id.funnyLikeIcon);
            funnyLikeCount = itemView.findViewById(R.id.finnyLikeCount);
            moreButton = itemView.findViewById(R.id.moreButton);
            allCommentsIcon = itemView.findViewById(R.id.allCommentsIcon);
            progressBar = itemView.findViewById(R.id.progressBar);
            postTitle = itemView.findViewById(R.id.postTitle);
            commentLayout = itemView.findViewById(R.id.commentLayout);
            commentData1 = itemView.findViewById(R.id.commentData1);
            commentData2 = itemView.findViewById(R.id.commentData2);
            commentData3 = itemView.findViewById(R.id.commentData3);
            ivLike = itemView.findViewById(R.id.ivLike);
            videoPlayer = itemView.findViewById(R.id.videoplayer);
            picLayout = itemView.findViewById(R.id.picLayout);
            petProfileimage = itemView.findViewById(R.id.petProfileimage);
            tvFollowButton = itemView.findViewById(R.id.tvFollowButton);
            followProgress = itemView.findViewById(R.id.followProgress);
            followLayout = itemView.findViewById(R.id.followLayout);
            muteButton = itemView.findViewById(R.id.muteButton);

        }
    }

    public void setDeleteFlagListener(DeleteFlagListener deleteFlagListener) {
        this.deleteFlagListener = deleteFlagListener;
    }

    public void setOpenCommentScren(OpenCommentScren openCommentScren) {
        this.openCommentScren = openCommentScren;
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 until setData is called; CustomSpanText
     * receives this adapter as its span click handler.
     */
    public TrendingListAdapter(BaseActivity mActivity) {
        activity = mActivity;
        postDataList = new ArrayList<>();
        customSpanText = new CustomSpanText(activity, this);
    }


    /**
     * Takes the caller's list by reference and clears the pending follow spinner, since positions
     * in the new list do not match the old ones; a null list is allowed and shows zero rows.
     */
    public void setData(List<PostData> postDataList) {
        this.postDataList = postDataList;
        addSuggestionsPositionsToList();
        folowClickPosition = -1;
        notifyDataSetChanged();
    }


    /**
     * Removes the entry and rebinds all rows, so every row's click lambdas capture fresh
     * positions; an index outside the list throws IndexOutOfBoundsException to the caller.
     */
    public void removeData(int position) {
        postDataList.remove(position);
        addSuggestionsPositionsToList();
        folowClickPosition = -1;
        notifyDataSetChanged();

    }

    /**
     * Stores the list for the suggestion row; it is read only when the first SuggestionViewHolder
     * builds suggAdapter, so it has to be set before that row is first created for the suggestions
     * to appear.
     */
    public void setSuggList(List<SuggestionModel> suggList) {
        this.suggList = suggList;
        isSuggestionFetched = true;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own row type; a null entry at the position throws a
        // NullPointerException here.
        return  postDataList.get(position).isForSuggestion() ? TYPE_SUGGESTION : TYPE_ITEM;
    }

    public void addSuggestionsPositionsToList() {
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_SUGGESTION inflates the suggestion_recycler layout, and every other type inflates
        // the post row layout.
        if (viewType == TYPE_SUGGESTION) {
            return new SuggestionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.suggestion_recycler, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profile_post_row_layout, parent, false));
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases every video, not only this holder's player, so any row leaving the screen stops
        // playback everywhere.
        VideoPlayer.releaseAllVideos();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only post rows are bound here; a suggestion row is fully set up in its constructor and
        // needs nothing per position.
        if (!(holder instanceof SuggestionViewHolder) && holder instanceof ViewHolder) {
            final ViewHolder itemViewHolder = (ViewHolder) holder;

            final PostData postData = postDataList.get(position);
            // Posts whose post_for is "P" show the pet thumbnail inside picLayout with red name
            // and follow styling; every other post shows the round user image with blue styling.
            if ("P".equals(postData.getPost_for())) {
                itemViewHolder.postedbyusername.setTextColor(activity.getResources().getColor(R.color.red));
                itemViewHolder.postedbyimage.setVisibility(View.GONE);
                itemViewHolder.picLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(postData.getPostedbythumbimg(), itemViewHolder.petProfileimage, R.drawable.adapitio_icon);

                itemViewHolder.tvFollowButton.setTextColor(activity.getResources().getColor(R.color.red));
                itemViewHolder.tvFollowButton.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));

            } else {
                itemViewHolder.postedbyusername.setTextColor(activity.getResources().getColor(R.color.blue));
                itemViewHolder.postedbyimage.setVisibility(View.VISIBLE);
                itemViewHolder.picLayout.setVisibility(View.GONE);
                GlideUtils.loadcircleImage(postData.getPostedbythumbimg(), itemViewHolder.postedbyimage, R.drawable.pic_user);

                itemViewHolder.tvFollowButton.setTextColor(activity.getResources().getColor(R.color.blue));
                itemViewHolder.tvFollowButton.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg_blue));

            }
            // The spinner stays visible until an image load reports success, or, for plain images,
            // failure as well.
            itemViewHolder.progressBar.setVisibility(View.VISIBLE);
            // The row's visible share is measured into the reused rect; a fully visible row
            // releases all videos, as both media branches below also do before binding.
            int currentVisibilityPercentage = AndroidUtilities.getVisibilityPercents(itemViewHolder.itemView, mCurrentViewRect);
            Log.e("visibilityPercents", currentVisibilityPercentage + "  visible");

            if (currentVisibilityPercentage == 100) {
                VideoPlayer.releaseAllVideos();
            }

            AppCompatImageView imageView = null;
            String playUrl = "";
            // A non-empty postvideoimage marks a video post: that value is the thumbnail URL
            // loaded into the player's thumbImageView, while postdataname is the video link, which
            // is routed through the application proxy before setUp.
            if (!TextUtils.isEmpty(postData.getPostvideoimage())) {
                VideoPlayer.releaseAllVideos();
                playUrl = postData.getPostvideoimage();
                String videoPlayerLink = postData.getPostdataname();
                itemViewHolder.videoPlayer.setVisibility(View.VISIBLE);
                String proxyUrl = ApplicationLoader.getProxy().getProxyUrl(videoPlayerLink);
                itemViewHolder.videoPlayer.setUp(proxyUrl, VideoPlayer.SCREEN_WINDOW_LIST, "");
                // post_width and post_height arrive as strings; a non-numeric value throws
                // NumberFormatException, which nothing in this method catches.
                setVideoParams(itemViewHolder.videoPlayer, Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()));

                itemViewHolder.petpost_img.setVisibility(View.GONE);

                ProportionalImageView thumbImageView = itemViewHolder.videoPlayer.thumbImageView;
                itemViewHolder.progressBar.setVisibility(View.VISIBLE);
                // Sizes the thumbnail with the same width-fit math as setParams, but using
                // RelativeLayout parameters.
                setParamsBackupImageView(thumbImageView, Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()));

                if (thumbImageView != null) {
                    // The thumbnail is decoded at the post's own pixel size and fitted to the
                    // center; onResourceReady hides the spinner, and both callbacks return false
                    // so Glide still applies the result to the target itself.
                    Glide.with(thumbImageView.getContext())
                            .load(playUrl)
                            .override(Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()))
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    itemViewHolder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .fitCenter()
                            .into(thumbImageView);

                }

                // Flips the shared isMute, so the choice also applies to videos bound after this
                // one.
                itemViewHolder.muteButton.setOnClickListener(v -> {
                    isMute = !isMute;
                    itemViewHolder.muteButton.setImageResource(isMute ? R.drawable.sound_off : R.drawable.sound_on);
                    itemViewHolder.videoPlayer.setMute(isMute);
                });
                // The button is hidden here, yet its icon and the player's mute state are still
                // set from isMute on every bind.
                itemViewHolder.muteButton.setVisibility(View.GONE);
                itemViewHolder.muteButton.setImageResource(isMute ? R.drawable.sound_off : R.drawable.sound_on);
                itemViewHolder.videoPlayer.setMute(isMute);
            } else {
                // Image post: the player and mute button are hidden, and playUrl becomes
                // postdataname, which the Glide call below loads into petpost_img.
                VideoPlayer.releaseAllVideos();
                itemViewHolder.muteButton.setVisibility(View.GONE);
                playUrl = postData.getPostdataname();
                itemViewHolder.videoPlayer.setVisibility(View.GONE);
                itemViewHolder.petpost_img.setVisibility(View.VISIBLE);
                imageView = itemViewHolder.petpost_img;
                int width = Integer.parseInt(postData.getPost_width());
                int height = Integer.parseInt(postData.getPost_height());

                // Integer division is used here, so a height of 1001 gives 500 + 1001 = 1501. With
                // a height of 1000, any width from 1501 to 1699 meets both bounds (1500 < w <
                // 1700). Both branches pass the sizes to setParams in width, height order.
                if (height / 2 + height < width && height * 2 - 300 > width) {
                    setParams(itemViewHolder.petpost_img, Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()));
                } else {
                    setParams(itemViewHolder.petpost_img, Integer.parseInt(postData.getPost_width()), Integer.parseInt(postData.getPost_height()));
                }

                itemViewHolder.progressBar.setVisibility(View.VISIBLE);


            }
            // imageView is set only in the image branch; this load hides the spinner on both
            // failure and success, so a broken image never leaves the spinner running.
            if (imageView != null) {
                Glide.with(imageView.getContext())
                        .load(playUrl)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                itemViewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                itemViewHolder.progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(imageView);
            }
            if (TextUtils.isEmpty(postData.getTitle())) {
                itemViewHolder.postTitle.setVisibility(View.GONE);
            } else {
                itemViewHolder.postTitle.setVisibility(View.VISIBLE);
                itemViewHolder.postTitle.setText(postData.getTitle());
                // Builds link spans over the title using AppConstants.linkPatterns; taps on them
                // reach handleTextSpanClicked.
                customSpanText.createLinks(itemViewHolder.postTitle, "" + postData.getTitle(), AppConstants.linkPatterns);
            }
            // Both the pet image frame and the pet image itself open the pet profile of the
            // poster.
            itemViewHolder.picLayout.setOnClickListener(view -> {
                sendOnPetDetailScreen(postData);
            });

            itemViewHolder.petProfileimage.setOnClickListener(view -> {
                sendOnPetDetailScreen(postData);
            });
            // Shows at most three comment previews, each formatted as "username comment"; with
            // four or more comments only the first three are used, and a null or empty list hides
            // the whole block.
            ArrayList<PostCommentData> commentsArray = postData.getPostcomments();
            if (commentsArray != null && commentsArray.size() != 0) {
                itemViewHolder.commentLayout.setVisibility(View.VISIBLE);
                if (commentsArray.size() == 1) {
                    // The commenter's name is inserted at index 0 so that it becomes a link, then
                    // removed before the next comment, so a list of n link patterns holds n + 1
                    // entries on each createLinksComments call.
                    ArrayList<String> patterns = new ArrayList<String>(Arrays.asList(AppConstants.linkPatterns));

                    itemViewHolder.commentData1.setVisibility(View.VISIBLE);
                    itemViewHolder.commentData2.setVisibility(View.GONE);
                    itemViewHolder.commentData3.setVisibility(View.GONE);

                    String commentName1 = commentsArray.get(0).getUsername() + " " + commentsArray.get(0).getComment();
                    itemViewHolder.commentData1.setText(commentName1);
                    patterns.add(0, commentsArray.get(0).getUsername());
                    customSpanText.createLinksComments(itemViewHolder.commentData1, "" + commentName1, patterns, commentsArray.get(0));

                } else if (commentsArray.size() == 2) {
                    ArrayList<String> patterns = new ArrayList<String>(Arrays.asList(AppConstants.linkPatterns));

                    itemViewHolder.commentData1.setVisibility(View.VISIBLE);
                    itemViewHolder.commentData2.setVisibility(View.VISIBLE);
                    itemViewHolder.commentData3.setVisibility(View.GONE);

                    String comment1 = commentsArray.get(0).getUsername() + " " + commentsArray.get(0).getComment();
                    itemViewHolder.commentData1.setText(comment1);
                    patterns.add(0, commentsArray.get(0).getUsername());
                    customSpanText.createLinksComments(itemViewHolder.commentData1, "" + comment1, patterns, commentsArray.get(0));
                    patterns.remove(0);
                    String comment2 = commentsArray.get(1).getUsername() + " " + commentsArray.get(1).getComment();
                    itemViewHolder.commentData2.setText(comment2);
                    patterns.add(0, commentsArray.get(1).getUsername());
                    customSpanText.createLinksComments(itemViewHolder.commentData2, "" + comment2, patterns, commentsArray.get(1));

                } else {
                    ArrayList<String> patterns = new ArrayList<String>(Arrays.asList(AppConstants.linkPatterns));
                    itemViewHolder.commentData1.setVisibility(View.VISIBLE);
                    itemViewHolder.commentData2.setVisibility(View.VISIBLE);
                    itemViewHolder.commentData3.setVisibility(View.VISIBLE);
                    String comment1 = commentsArray.get(0).getUsername() + " " + commentsArray.get(0).getComment();
                    itemViewHolder.commentData1.setText(comment1);
                    patterns.add(0, commentsArray.get(0).getUsername());
                    customSpanText.createLinksComments(itemViewHolder.commentData1, "" + comment1, patterns, commentsArray.get(0));
                    patterns.remove(0);
                    String comment2 = commentsArray.get(1).getUsername() + " " + commentsArray.get(1).getComment();
                    itemViewHolder.commentData2.setText(comment2);
                    patterns.add(0, commentsArray.get(1).getUsername());
                    customSpanText.createLinksComments(itemViewHolder.commentData2, "" + comment2, patterns, commentsArray.get(1));
                    patterns.remove(0);
                    String comment3 = commentsArray.get(2).getUsername() + " " + commentsArray.get(2).getComment();
                    itemViewHolder.commentData3.setText(comment3);
                    patterns.add(0, commentsArray.get(2).getUsername());
                    customSpanText.createLinksComments(itemViewHolder.commentData3, "" + comment3, patterns, commentsArray.get(2));

                }

            } else {
                itemViewHolder.commentLayout.setVisibility(View.GONE);
            }
            // The counters are shown exactly as the model's strings, with no parsing or
            // formatting.
            itemViewHolder.postedbyusername.setText(postData.getPostedbyusername());
            itemViewHolder.username.setText(postData.getPostedbydisplayname());
            itemViewHolder.likeCount.setText(postData.getFavoritecount());
            itemViewHolder.commentCount.setText(postData.getCommentcount());
            itemViewHolder.tvDate.setText(postData.getPosted_date());
            itemViewHolder.funnyLikeCount.setText(postData.getFunnycount());
            itemViewHolder.shareButton.setText(postData.getSharecount());

            // An is_follow of "1" (compared ignoring case) hides the follow block and shows share;
            // any other value shows the follow button and hides share, with followProgress visible
            // only on the pending row.
            if ("1".equalsIgnoreCase(postData.getIs_follow())) {
                itemViewHolder.tvFollowButton.setVisibility(View.GONE);
                itemViewHolder.shareButton.setVisibility(View.VISIBLE);
                itemViewHolder.followLayout.setVisibility(View.GONE);

            } else {
                itemViewHolder.followLayout.setVisibility(View.VISIBLE);
                itemViewHolder.shareButton.setVisibility(View.GONE);
                itemViewHolder.tvFollowButton.setVisibility(View.VISIBLE);
                if (position == folowClickPosition) {
                    itemViewHolder.followProgress.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.followProgress.setVisibility(View.GONE);
                }

            }

            // Each icon uses its selected drawable only when its flag equals 1; any other value
            // shows the plain icon.
            itemViewHolder.likeIcon.setImageResource(postData.getIs_fav() == 1 ? R.drawable.like_sel_icon : R.drawable.like_icon);
            itemViewHolder.commentIcon.setImageResource(postData.getIs_comment() == 1 ? R.drawable.comment_sel_icon : R.drawable.comment_icon);
            itemViewHolder.funnyLikeIcon.setImageResource(postData.getIs_funny() == 1 ? R.drawable.fun_sel_icon : R.drawable.fun_icon);

            // The like count and the laugh count open the same LikesFragment, titled "Likes" or
            // "Laughs", for this post id.
            itemViewHolder.likeCount.setOnClickListener(view -> {
                sendOnLikesListScreen("Likes", postData.getId());
            });
            itemViewHolder.commentCount.setOnClickListener(view -> {
                if (openCommentScren != null) {
                    openCommentScren.openCommentScreen(position, postData.getId());
                }
            });

            itemViewHolder.funnyLikeCount.setOnClickListener(view -> {
                sendOnLikesListScreen("Laughs", postData.getId());
            });

            // The more button opens the owner menu of the dialog and the share button opens its
            // share menu, both from the same layout.
            itemViewHolder.moreButton.setOnClickListener(view -> {
                openBottomAlertDialog(postData, position, false, true);
            });
            itemViewHolder.shareButton.setOnClickListener(view -> {
                openBottomAlertDialog(postData, position, true, false);
            });

            // Shows the spinner at once and records the position, so a rebind before the reply
            // keeps the spinner on this row only.
            itemViewHolder.tvFollowButton.setOnClickListener(view -> {
                itemViewHolder.followProgress.setVisibility(View.VISIBLE);
                folowClickPosition = position;
                if (followUserOrPetListener != null) {
                    followUserOrPetListener.followPetOrUser(position, postData);
                }


            });


            // Sends the like or unlike request on a new thread, then 300 ms later on the main
            // thread flips is_fav and moves the count by one; for example, count "12" with is_fav
            // 0 becomes is_fav 1 and "13". A non-numeric count throws, is logged, and leaves the
            // state unchanged.
            itemViewHolder.likeIcon.setOnClickListener(v -> {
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
                        postDataList.set(position, postData);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }, 300);

            });

            // The all-comments icon opens the comment screen exactly as the comment count does.
            itemViewHolder.allCommentsIcon.setOnClickListener(view -> {
                if (openCommentScren != null) {
                    openCommentScren.openCommentScreen(position, postData.getId());
                }
            });

            // Mirrors the like tap for the laugh flag: the request goes out on its own thread, and
            // the flag and count flip after 300 ms.
            itemViewHolder.funnyLikeIcon.setOnClickListener(v -> {
                new Thread(() -> funny(postData)).start();
                new Handler().postDelayed(() -> {
                    try {
                        int funnyCount = Integer.parseInt(postData.getFunnycount());
                        if (postData.getIs_funny() == 1) {
                            postData.setIs_funny(0);
                            postData.setFunnycount(String.valueOf(funnyCount - 1));
                        } else {
                            postData.setIs_funny(1);
                            postData.setFunnycount(String.valueOf(funnyCount + 1));
                        }
                        postDataList.set(position, postData);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }, 300);

            });
            // Pet posts ("P") open PetsProfileFragment with the poster's id and names; other posts
            // go through MainActivity.openProfile, so the host activity has to be a MainActivity
            // or the cast throws ClassCastException.
            itemViewHolder.postedbyusername.setOnClickListener(v -> {
                if ("P".equals(postData.getPost_for())) {
                    BaseFragment fragment = new PetsProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("petId", postData.getPostedbyid());
                    bundle.putString("petName", postData.getPostedbyusername());
                    bundle.putString("petDisplayname", postData.getPostedbydisplayname());
                    fragment.setArguments(bundle);
                    activity.replaceFragment(fragment);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", postData.getPostedbyid());
                    bundle.putString("userName", postData.getPostedbyusername());
                    bundle.putString("displayName", postData.getPostedbydisplayname());
                    ((MainActivity) activity).openProfile(bundle, false);
                }


            });
            // The display name opens the same profile as the username above.
            itemViewHolder.username.setOnClickListener(v -> {
                if ("P".equals(postData.getPost_for())) {
                    BaseFragment fragment = new PetsProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("petId", postData.getPostedbyid());
                    bundle.putString("petName", postData.getPostedbyusername());
                    bundle.putString("petDisplayname", postData.getPostedbydisplayname());
                    fragment.setArguments(bundle);
                    activity.replaceFragment(fragment);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", postData.getPostedbyid());
                    bundle.putString("userName", postData.getPostedbyusername());
                    bundle.putString("displayName", postData.getPostedbydisplayname());
                    ((MainActivity) activity).openProfile(bundle, false);
                }

            });

            // This round image is visible only on posts that are not pet posts, so it always opens
            // a user profile.
            itemViewHolder.postedbyimage.setOnClickListener(view -> {

                Bundle bundle = new Bundle();
                bundle.putString("userId", postData.getPostedbyid());
                bundle.putString("userName", postData.getPostedbyusername());
                bundle.putString("displayName", postData.getPostedbydisplayname());
                ((MainActivity) activity).openProfile(bundle, false);

            });

            // A single tap opens the photo viewer with the image URL, the view's on-screen left
            // and top, its size and any tagged data; a double tap plays the heart animation and
            // sends a like only when the post is not yet liked, so a double tap never unlikes.
            DoubleClickListener doubleClickListener = new DoubleClickListener() {

                @Override
                public void onSingleClick(View view) {

                    Bundle args = new Bundle();
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    args.putString("url", postData.getPostdataname());
                    args.putInt("left", location[0]);
                    args.putInt("top", location[1]);
                    args.putInt("height", view.getHeight());
                    args.putInt("width", view.getWidth());
                    if (postData.getTaggeddata() != null) {
                        args.putParcelable("tagged", postData.getTaggeddata());
                    }
                    activity.openPhotoViewer(args);
                }

                @Override
                public void onDoubleClick(View view) {
                    if (!animationInProgress) {
                        // The animation's end handler raises the like count through
                        // updateLikeCounter, so the request sent here and the count shown stay
                        // apart from the 300 ms path used by the icon tap.
                        animatePhotoLike(itemViewHolder, position);
                        if (postData.getIs_fav() == 0) {
                            like(postDataList.get(position));
                        }
                    }
                }
            };
            itemViewHolder.petpost_img.setOnClickListener(doubleClickListener);


            // The player's own mute control also flips the shared isMute, but it does not change
            // the hidden mute button's icon.
            itemViewHolder.videoPlayer.setMuteUnMuteListener(() -> {
                isMute = !isMute;
                itemViewHolder.videoPlayer.setMute(isMute);
            });
            // A like gesture in the player behaves the same as a double tap on the image.
            itemViewHolder.videoPlayer.setLikeListener(() -> {
                if (!animationInProgress) {
                    animatePhotoLike(itemViewHolder, position);
                    if (postData.getIs_fav() == 0) {
                        like(postDataList.get(position));
                    }
                }
            });
        }
    }


    /**
     * Opens the pet profile of the post's poster; a null post is ignored.
     */
    private void sendOnPetDetailScreen(PostData postData) {
        if (postData == null) {
            return;
        }
        BaseFragment fragment = new PetsProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("petId", postData.getPostedbyid());
        bundle.putString("petName", postData.getPostedbyusername());
        bundle.putString("petDisplayname", postData.getPostedbydisplayname());
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    @SuppressLint("SetTextI18n")
    private void openBottomAlertDialog(PostData postData, int position, boolean isShare, boolean isMore) {
        try {

            // Launch Bottom Sheet Dialog
            View view = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            builder.setCancelable(true);


            FrameLayout flDeletePost = (FrameLayout) view.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = (TypefaceTextView) view.findViewById(R.id.tvDeletePost);
            FrameLayout flEditPost = (FrameLayout) view.findViewById(R.id.flEditPost);
            FrameLayout flShareOnFacebook = (FrameLayout) view.findViewById(R.id.flShareOnFacebook);
            FrameLayout flShareOnTwitter = (FrameLayout) view.findViewById(R.id.flShareOnTwitter);
            FrameLayout flEmailPost = (FrameLayout) view.findViewById(R.id.flEmailPost);
            FrameLayout flMessagePost = (FrameLayout) view.findViewById(R.id.flMessagePost);
            View flMore = (View) view.findViewById(R.id.flMore);

            FrameLayout flClose = (FrameLayout) view.findViewById(R.id.flClose);
            if (isMore) {
                flShareOnFacebook.setVisibility(View.GONE);
                flShareOnTwitter.setVisibility(View.GONE);
                flEmailPost.setVisibility(View.GONE);
                flMessagePost.setVisibility(View.GONE);
                flMore.setVisibility(View.GONE);
                postData.getPostedbyid();
                postData.getPostforid();
                PreferenceStore.getInstance().getId();
                if ((postData.getPostedbyid() != null && postData.getPostedbyid().equals(PreferenceStore.getInstance().getId())) || (postData.getPostforid() != null && postData.getPostforid().equals(PreferenceStore.getInstance().getId()))) {
                    tvDeletePost.setText(activity.getResources().getString(R.string.delete_this_post));
                    flEditPost.setVisibility(View.VISIBLE);
                } else {
                    flEditPost.setVisibility(View.GONE);
                    tvDeletePost.setText(activity.getResources().getString(R.string.flag_post));
                }

            } else if (isShare) {
                flDeletePost.setVisibility(View.GONE);
                flEditPost.setVisibility(View.GONE);
                flShareOnFacebook.setVisibility(View.VISIBLE);
                flShareOnTwitter.setVisibility(View.VISIBLE);
                flEmailPost.setVisibility(View.VISIBLE);
                flMessagePost.setVisibility(View.VISIBLE);
                flMore.setVisibility(View.VISIBLE);
            }

            // requestWindowFeature has to run before show, since the platform rejects feature
            // requests once content is added; the window sits at the bottom with no dim behind it.
            final AlertDialog dialog = builder.create();

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(layoutParams);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.x = 0;
            layoutParams.y = 0;
            dialog.show();


            // Each entry dismisses the dialog first; with no delete listener set, a tap only
            // closes the dialog.
            flDeletePost.setOnClickListener(view1 -> {
                dialog.dismiss();
                if (deleteFlagListener != null) {
                    String loggedInUserId = PreferenceStore.getInstance().getId();
                    // For posts that are not pet posts, ownership is decided by the poster id or
                    // the post-for id, as in the menu above; for pet posts ("P"), by the post-for
                    // id. The result picks delete (true) or flag (false).
                    if (!"P".equalsIgnoreCase(postData.getPost_for())) {
                        if (loggedInUserId.equals(postData.getPostedbyid()) || loggedInUserId.equals(postData.getPostforid())) {
                            deleteFlagListener.deleteOrFlag(postData, position, true);
                        } else {
                            deleteFlagListener.deleteOrFlag(postData, position, false);
                        }
                    } else {
                        if (loggedInUserId.equals(postData.getPostforid())) {
                            deleteFlagListener.deleteOrFlag(postData, position, true);
                        } else {
                            deleteFlagListener.deleteOrFlag(postData, position, false);
                        }
                    }
                }
            });

            flEditPost.setOnClickListener(view1 -> {
                dialog.dismiss();
                if (editPostListener != null) {

                    editPostListener.openEditPostScreen(position, postData);
                }

            });

            flShareOnFacebook.setOnClickListener(view1 -> {
                dialog.dismiss();
                shareOnFacebook(postData, position);
            });
            flShareOnTwitter.setOnClickListener(view1 -> {
                dialog.dismiss();
                shareOnTwitter(postData, position);
            });
            flEmailPost.setOnClickListener(view1 -> {
                dialog.dismiss();
                mailPost(postData, position);
            });

            flMessagePost.setOnClickListener(view1 -> {
                dialog.dismiss();
                smsPost(postData, position);
            });
            // Opens the system chooser with the post's share link; 5 s later the share is recorded
            // whether or not the user actually finished sharing.
            flMore.setOnClickListener(view1 -> {
                dialog.dismiss();
                String shareBody = postData.getSharelink();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share"));
                AndroidUtilities.runOnUIThread(() -> {
                    apiForShareData(postData, position);
                }, 5000);
            });
            flClose.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the messaging app with the text "<username> has shared pawpular link with you.
     * <link>"; if startActivity throws, the exception is printed before the delayed share record
     * is scheduled, so no share is recorded.
     */
    private void smsPost(PostData postData, int position) {
        if (postData == null) {
            return;
        }
        try {
            String post = postData.getPostedbyusername() + " has shared pawpular link with you. " + postData.getSharelink();
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", post);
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
     * Sends the same text as the SMS path through ACTION_SEND with a fixed subject; the share is
     * recorded 5 s later only if starting the activity did not throw.
     */
    private void mailPost(PostData postData, int position) {
        if (postData == null) {
            return;
        }
        try {
            String post = postData.getPostedbyusername() + " has shared pawpular link with you. " + postData.getSharelink();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Pawpular");
            intent.putExtra(Intent.EXTRA_TEXT, post);
            activity.startActivity(intent);
            System.out.println("ShareFragment.onClickGmail");
            AndroidUtilities.runOnUIThread(() -> {
                apiForShareData(postData, position);
            }, 5000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Without a stored access token, OAuth runs first and the login listener then shows progress,
     * posts the link and records the share; with a token, the link is posted right away. Both
     * tweet results close the progress dialog on the UI thread.
     */
    private void shareOnTwitter(PostData postData, int position) {
        if (postData == null) {
            return;
        }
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
                activity.runOnUiThread(() -> AndroidUtilities.stopProgressDialog(activity));
            }

            @Override
            public void onPostFailure() {
                activity.runOnUiThread(() -> AndroidUtilities.stopProgressDialog(activity));
            }
        });

        if (null != twitterUtil) {
            if (twitterUtil.getAccessToken() == null) {
                twitterUtil.onOAuth();
            } else {
                AndroidUtilities.startProgressDialog(activity);
                twitterUtil.onSubmit(postData.getSharelink());
            }
        }
    }

    /**
     * Hands the post to MainActivity's share flow, which needs the host to be a MainActivity, then
     * records the share 5 s later.
     */
    private void shareOnFacebook(PostData data, int position) {
        if (data == null) {
            return;
        }
        ((MainActivity) activity).shareOnFacebook(data);
        AndroidUtilities.runOnUIThread(() -> {
            apiForShareData(data, position);
        }, 5000);
    }


    /**
     * POSTs the user id, session id and post id built by JsonRequestMaker.shareUser; only a reply
     * shaped like {"response":{"code":200}} posts refreshShare with the row position and post id,
     * and any parse error is logged without effect.
     */
    private void apiForShareData(PostData data, int position) {
        RequestUtil requestUtil = new RequestUtil();
        RequestUtil.RequestVars requestVars = requestUtil.builder();
        requestVars.setMethod(Request.Method.POST);
        requestVars.setDataString(JsonRequestMaker.shareUser(PreferenceStore.getInstance().getId(), PreferenceStore.getInstance().getSessionId(), data.getId()).toString());

        requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                super.onRequestSuccess(response);

                try {
                    JsonObject dataJson = new GsonBuilder()
                            .create()
                            .fromJson(response, JsonObject.class);

                    if (dataJson.has("response")) {
                        JsonElement challengeVal = dataJson.get("response");
                        JsonObject authInfo = challengeVal.getAsJsonObject();

                        if (authInfo.has("code")) {
                            int code = authInfo.get("code").getAsInt();
                            if (code == 200) {
                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshShare, position, data.getId());
                            }
                        }

                    }

                } catch (Exception e) {
                    FileLog.e(e);
                }

            }

        });
        requestUtil.sendRequest();

    }

    /**
     * Fits the video to the screen width with its height capped at the screen width. With a
     * 1080-pixel screen, 1920x1080 gives w = 1.777…, height 607, so 1080x607; 720x1280 gives 1920,
     * which is capped to 1080x1080. A zero width or height leaves the layout untouched.
     */
    private void setVideoParams(View view, int width, int height) {

        if (width != 0 && height != 0) {
            float screenWidth = AndroidUtilities.displayMetrics.widthPixels;
            float w = width / screenWidth;
            float h = height / w;
            int newheight = (int) h;
            if (newheight >= screenWidth) {
                newheight = (int) screenWidth;
            }
            int newWidth = (int) screenWidth;
            view.setLayoutParams(new FrameLayout.LayoutParams(newWidth, newheight));
        }
    }

    /**
     * Scales the image to the screen width, keeping its aspect ratio and with no height cap: w =
     * width / screenWidth, so the new width works out to screenWidth and the new height to height
     * / w. With a 1080-pixel screen, 540x720 gives w = 0.5, so 1080x1440.
     */
    private void setParams(View view, int width, int height) {

        if (width != 0 && height != 0) {
            float screenWidth = AndroidUtilities.displayMetrics.widthPixels;
            float w = width / screenWidth;
            float h = width / w;
            int newWidth = (int) h;
            h = height / w;
            int newheight = (int) h;
            view.setLayoutParams(new FrameLayout.LayoutParams(newWidth, newheight));
        }
    }

    /**
     * Same math as setParams, but it sets RelativeLayout parameters for the video thumbnail; a
     * zero dimension skips the resize.
     */
    private void setParamsBackupImageView(View view, int width, int height) {

        if (width != 0 && height != 0) {
            float screenWidth = AndroidUtilities.displayMetrics.widthPixels;
            float w = width / screenWidth;
            float h = width / w;
            int newWidth = (int) h;
            h = height / w;
            int newheight = (int) h;
            view.setLayoutParams(new RelativeLayout.LayoutParams(newWidth, newheight));
        }
    }


    /**
     * Raises the like only when the post is not yet liked, so a double tap on a liked post changes
     * nothing; a non-numeric count throws to the caller, which logs it.
     */
    private void updateLikeCounter(ViewHolder holder, int position) {
        if (postDataList.get(position).getIs_fav() == 0) {
            postDataList.get(position).setIs_fav(1);
            int likeCunt = Integer.parseInt(postDataList.get(position).getFavoritecount()) + 1;
            postDataList.get(position).setFavoritecount(String.valueOf(likeCunt));
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the gate flag and resets the heart to 0.4 scale before building the two-phase
     * animation.
     */
    private void animatePhotoLike(final ViewHolder holder, int position) {
        animationInProgress = true;
        holder.ivLike.setScaleY(0.4f);
        holder.ivLike.setScaleX(0.4f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Each phase runs 500 ms: the heart grows from 0.4 to 1.0 while decelerating, then shrinks
        // from 1.0 to 0.0 while accelerating. That is 1000 ms in total. The shrink is chained
        // after growYAnimator, so it starts only once the grow phase ends.
        ObjectAnimator growYAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleY", 0.4f, 1.0f);
        growYAnimator.setDuration(500);
        growYAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator growXAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleX", 0.4f, 1.0f);
        growXAnimator.setDuration(500);
        growXAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);
        ObjectAnimator shrinkYAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleY", 1.0f, 0.0f);
        shrinkYAnimator.setDuration(500);
        shrinkYAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);
        ObjectAnimator shrinkXAnimator = ObjectAnimator.ofFloat(holder.ivLike, "scaleX", 1.0f, 0.0f);
        shrinkXAnimator.setDuration(500);
        shrinkXAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);

        animatorSet.playTogether(growYAnimator, growXAnimator);
        animatorSet.play(shrinkYAnimator).with(shrinkXAnimator).after(growYAnimator);

        // The heart becomes visible when the set starts; at the end it is hidden, the gate is
        // cleared, and the like count rises for the position captured at bind time.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                holder.ivLike.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animationInProgress = false;
                holder.ivLike.setVisibility(View.GONE);
                try {

                    updateLikeCounter(holder, position);
                } catch (Exception e) {
                    FileLog.e(e);
                }


            }
        });
        animatorSet.start();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return postDataList == null ? 0 : postDataList.size();
    }

    /**
     * Lays out suggestions horizontally; only the first holder builds suggAdapter from the current
     * suggList, and every later holder reuses that same adapter.
     */
    class SuggestionViewHolder extends RecyclerView.ViewHolder {
        RecyclerView suggestionRecyclerView;

        public SuggestionViewHolder(final View itemView) {
            super(itemView);
            suggestionRecyclerView = itemView.findViewById(R.id.suggestionRecycler);
            suggestionRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            if (suggAdapter == null) {
                suggAdapter = new SuggestionAdapter(activity);
                suggAdapter.setData(suggList);
            }
            suggestionRecyclerView.setAdapter(suggAdapter);
        }
    }

    /**
     * Span code 101 opens a user profile with the span's userId, its text as the user name and an
     * empty display name; any other span whose text starts with "#" opens the hashtag listing, and
     * the rest look up the user or pet by name.
     */
    @Override
    public void handleTextSpanClicked(String text, String userId, int clickedSpan) {
        if (clickedSpan == 101) {
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            bundle.putString("userName", text);
            bundle.putString("displayName", "");
            ((MainActivity) activity).openProfile(bundle, false);
        } else {
            if (!text.startsWith("#")) {
                getUserDetail(text);
                return;
            }
            openTagPostListScreen(text);
        }


    }

    /**
     * A text of length below 2, such as a lone "#", is ignored; otherwise the first character is
     * dropped, so "#dogs" searches for "dogs".
     */
    private void openTagPostListScreen(String text) {
        if (text.length() < 2) {
            return;
        }

        BaseFragment fragment = new HashtagPostListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("textSearch", text.substring(1));
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }


    /**
     * Looks up a name on the server behind a progress dialog. A reply code of 200 opens a pet
     * profile when post_for is "P" or a user profile when it is "U"; any other code shows the
     * server's message when it is not empty; a failed request shows the server issue toast.
     * runCommon also closes the progress dialog.
     */
    private void getUserDetail(String value) {
        try {
            PreferenceStore mPreferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createSearchUserDetailRequest("Searchuserbyname", mPreferenceStore.getId(), mPreferenceStore.getSessionId(), value);
            if (jsonObject == null) {
                return;
            }
            AndroidUtilities.startProgressDialog(activity);
            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();

            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");
                        AndroidUtilities.stopProgressDialog(activity);
                        if (jsonObject != null && jsonObject.has("code")) {
                            String message = jsonObject.getString("message");
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject details = jsonObject.getJSONObject("details");
                                String postForUser = details.getString("post_for");
                                String detailId = details.getString("id");
                                Bundle bundle = new Bundle();
                                String strForName = "";
                                // replaceAll strips every occurrence and not only the leading one,
                                // so "@a@b" becomes "ab"; a value that starts with neither "#" nor
                                // "@" leaves the name empty.
                                if (value.startsWith("#")) {
                                    strForName = value.replaceAll("#", "");
                                }
                                if (value.startsWith("@")) {
                                    strForName = value.replaceAll("@", "");
                                }
                                String displayName = strForName;
                                if ("P".equals(postForUser)) {
                                    bundle.putString("petId", detailId);
                                    bundle.putString("petName", strForName);
                                    bundle.putString("petDisplayname", displayName.trim());
                                    BaseFragment fragment = new PetsProfileFragment();
                                    fragment.setArguments(bundle);
                                    activity.replaceFragment(fragment);
                                } else if ("U".equals(postForUser)) {

                                    bundle.putString("userId", detailId);
                                    bundle.putString("userName", strForName);
                                    bundle.putString("displayName", displayName.trim());
                                    ((MainActivity) activity).openProfile(bundle, false);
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
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog(activity);

                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }

    }

    @Override
    public void handleOtherTextClicked() {

    }

    /**
     * Copies the new is_follow into every post whose poster id matches, ignoring case, so all rows
     * by that user or pet update together; a null poster id matches nothing. Once is_follow
     * becomes "1", the pending row hides its follow block on rebind.
     */
    public void followOnSuccess(PostData postData) {
        if (postDataList == null || postDataList.isEmpty()) {
            return;
        }
        for (PostData postData1 : postDataList) {
            if (postData.getPostedbyid() != null && postData.getPostedbyid().equalsIgnoreCase(postData1.getPostedbyid())) {
                postData1.setIs_follow(postData.getIs_follow());
            }
        }
        notifyDataSetChanged();


    }

    /**
     * Opens LikesFragment for the post, passing the title to show in its toolbar.
     */
    private void sendOnLikesListScreen(String toolbarName, String post) {
        BaseFragment fragment = new LikesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("toolbarText", toolbarName);
        bundle.putString("postId", post);
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }


    /**
     * Sends like = true when is_fav is not 1 and false otherwise, so each call asks for the
     * opposite of the cached state; a null request body skips the call, no reply delegate is set,
     * and any exception is logged.
     */
    private void like(PostData data) {
        try {
            String imgId = data.getId();
            boolean like = false;
            if (data.getIs_fav() != 1) {
                like = true;
            }

            boolean isLike = like;
            PreferenceStore mPreferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.createLikeJson("like_A_post", mPreferenceStore.getId(), mPreferenceStore.getSessionId(), imgId, isLike);
            if (jsonObject == null) {
                return;
            }
            RequestUtil likeUtil = new RequestUtil();
            likeUtil.reset();

            RequestUtil.RequestVars requestVars = likeUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            likeUtil.sendRequest();


        } catch (Exception e) {
            FileLog.e(e);
        }

    }


    /**
     * Same as like, but for the laugh flag: it asks for a laugh when is_funny is not 1 and removes
     * it otherwise.
     */
    private void funny(PostData data) {
        try {
            String imgId = data.getId();
            boolean like = false;
            if (data.getIs_funny() != 1) {
                like = true;
            }

            boolean isLike = like;
            PreferenceStore mPreferenceStore = PreferenceStore.getInstance();
            JSONObject jsonObject = JsonRequestMaker.cretaemakeFunnyRequest("funny_A_post", mPreferenceStore.getId(), mPreferenceStore.getSessionId(), imgId, isLike);
            if (jsonObject == null) {
                return;
            }
            RequestUtil likeUtil = new RequestUtil();
            likeUtil.reset();

            RequestUtil.RequestVars requestVars = likeUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());
            likeUtil.sendRequest();


        } catch (Exception e) {
            FileLog.e(e);
        }

    }
}
