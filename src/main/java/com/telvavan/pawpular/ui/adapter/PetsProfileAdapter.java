/*
 * Binds a list of pet posts into RecyclerView rows, each showing the poster, a photo or a video
 * with its thumbnail, counters, up to three comment previews and action buttons. Taps on a row
 * change the PostData objects in the shared list, send like or laugh requests through RequestUtil,
 * and call notifyDataSetChanged so every row is rebound from the new state. Clickable spans in
 * titles and comments come back through handleTextSpanClicked, which opens a profile, a hashtag
 * listing or a username lookup. Deleting, flagging, editing and opening comments go to listener
 * objects set by the host, while sharing runs here through a bottom dialog.
 */
package com.telvavan.pawpular.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PostCommentData;
import com.telvavan.pawpular.model.PostData;
import com.telvavan.pawpular.model.SuggestionModel;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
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
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;
import com.telvavan.pawpular.util.spantext.CustomSpanText;
import com.telvavan.pawpular.util.spantext.SpanTextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds one posts list plus adapter-wide flags such as animationInProgress and isMute that every
 * row shares, so a state change made from one row is seen by all rows.
 */
public class PetsProfileAdapter extends RecyclerView.Adapter implements SpanTextHandler {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the same row layout
     * whatever code it receives.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_SUGGESTION = 3;
    /**
     * Shared by every heart animation: the grow phase decelerates into full size and the shrink
     * phase accelerates away to nothing.
     */
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator ();
    private static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator ();
    private DeleteFlagListener deleteFlagListener;
    private FollowSuccess followSuccess;
    private EditPostListener editPostListener;
    private final CustomSpanText customSpanText;
    /**
     * Backing list for all rows. It is null until addPost or addAllPosts runs, and getItemCount
     * then reports zero. Click handlers change its elements in place.
     */
    private ArrayList<PostData> postDataList;
    /**
     * One flag for the whole adapter, set while any row's heart animation runs; double taps on
     * every row are ignored until onAnimationEnd clears it.
     */
    private boolean animationInProgress = false;
    private final Rect mCurrentViewRect = new Rect ();
    OpenCommentScren openCommentScren;
    Gson gson = null;
    BaseActivity activity;
    PreferenceStore preferenceStore;
    private List<SuggestionModel> suggList;
    private SuggestionAdapter suggAdapter;
    private int offset = 6;
    private boolean isSuggestionFetched;
    private boolean isToLoad;
    /**
     * Single mute state shared by all rows; binding a video row resets it to true, and both the
     * mute button and the player's mute callback flip it.
     */
    private boolean isMute = true;

    /**
     * The span helper gets this adapter as its handler, so links it builds in titles and comments
     * report their clicks to handleTextSpanClicked.
     */
    public PetsProfileAdapter(BaseActivity activity) {
        this.activity = activity;
        gson = new GsonBuilder ().create ();
        preferenceStore = PreferenceStore.getInstance ();
        customSpanText = new CustomSpanText (this.activity, this);
    }

    public void setFollowSuccess(FollowSuccess followSuccess) {
        this.followSuccess = followSuccess;
    }

    public void setEditPostListener(EditPostListener editPostListener) {
        this.editPostListener = editPostListener;
    }

    public void setDeleteFlagListener(DeleteFlagListener deleteFlagListener) {
        this.deleteFlagListener = deleteFlagListener;
    }

    public void setOpenCommentScren(OpenCommentScren openCommentScren) {
        this.openCommentScren = openCommentScren;
    }

    /**
     * Stores the list and marks suggestions as fetched in one step, so the flag is set even when
     * the list passed is null or empty.
     */
    public void setSuggList(List<SuggestionModel> suggList) {
        this.suggList = suggList;
        isSuggestionFetched = true;
    }

    public interface FollowSuccess {
        void followSuccess(PetsData petsData);
    }

    /**
     * isFromDeleted is true when the current user owns the post by the rules in the dialog's
     * delete handler, and false when the post should be flagged instead.
     */
    public interface DeleteFlagListener {
        void deleteOrFlag(PostData postData, int position, boolean isFromDeleted);
    }

    public interface EditPostListener {
        void openEditPostScreen(int position, PostData postData);
    }

    public interface OpenCommentScren {
        void openCommentScreen(int position, String postid);
    }

    /**
     * Binds one row from postDataList at the given position: media first, then texts, comment
     * previews, icon states and click handlers. The whole body sits in one try block, so a bad
     * value such as a non-numeric post_width stops binding at that point and leaves the rest of
     * the row showing whatever the recycled holder held before.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from (parent.getContext ())
                .inflate (R.layout.pets_row_layout, parent, false);
        return new ItemViewHolder (view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final PostData postData = postDataList.get (position);
            View.OnClickListener onImageClickListener = null;
            GlideUtils.loadImage (postData.getPostedbythumbimg (), itemViewHolder.postedbyimage, R.drawable.blue_rectengular);
            ImageView thumbView = null;
            String url = null;
            // A non-empty video-image address marks a video post: that address is the thumbnail
            // and postdataname is the video itself. Otherwise postdataname is the photo.
            if (!TextUtils.isEmpty (postData.getPostvideoimage ())) {
                // Called on every bind of a video row, before the player is set up for this post.
                VideoPlayer.releaseAllVideos ();
                url = postData.getPostvideoimage ();
                String finalUrl = postData.getPostdataname ();
                itemViewHolder.videoPlayer.setVisibility (View.VISIBLE);
                // The video address goes through the application's proxy, and the player receives
                // the address the proxy returns rather than the raw one.
                String videoUrl = ApplicationLoader.getProxy ().getProxyUrl (finalUrl);
                itemViewHolder.videoPlayer.setUp (videoUrl, VideoPlayer.SCREEN_WINDOW_LIST
                        , "");
                // Width and height arrive as strings; Integer.parseInt throws on empty or
                // non-numeric text, and the outer catch swallows that.
                setVideoParams (itemViewHolder.videoPlayer, Integer.parseInt (postData.getPost_width
                        ()), Integer.parseInt (postData.getPost_height ()));
                itemViewHolder.petpost_img.setVisibility (View.GONE);
                ProportionalImageView videoThumbView = itemViewHolder.videoPlayer.thumbImageView;
                itemViewHolder.progressBar.setVisibility (View.VISIBLE);
                // The thumbnail view is forced to a square as wide as the screen, e.g. 1080x1080
                // on a 1080-pixel-wide display, while Glide is asked for the post's own size and
                // fits it inside with fitCenter.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoThumbView.getLayoutParams ();
                layoutParams.width = AndroidUtilities.displayMetrics.widthPixels;
                layoutParams.height = AndroidUtilities.displayMetrics.widthPixels;
                videoThumbView.setLayoutParams (layoutParams);
                if (videoThumbView != null) {
                    Glide.with (videoThumbView.getContext ())
                            .load (url)
                            .override (Integer.parseInt (postData.getPost_width ()), Integer.parseInt (postData.getPost_height ()))
                            .listener (new RequestListener<String, GlideDrawable> () {
                                // Returning false in both callbacks lets Glide finish the request
                                // as usual; only onResourceReady hides the spinner for the video
                                // thumbnail.
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    itemViewHolder.progressBar.setVisibility (View.GONE);
                                    return false;
                                }
                            })
                            .diskCacheStrategy (DiskCacheStrategy.SOURCE)
                            .dontAnimate ()
                            .fitCenter ()
                            .into (videoThumbView);
                }
                // The listener is attached on each bind and replaces any set earlier on this
                // recycled holder; it flips the shared isMute and swaps the icon between sound_off
                // and sound_on.
                itemViewHolder.muteButton.setOnClickListener (view -> {
                    isMute = !isMute;
                    itemViewHolder.muteButton.setImageResource (isMute ? R.drawable.sound_off : R.drawable.sound_on);
                    itemViewHolder.videoPlayer.setMute (isMute);
                });
                // Each bind resets the shared state to muted and hides the button, so a freshly
                // bound video row starts silent with the sound_off icon.
                isMute = true;
                itemViewHolder.muteButton.setVisibility (View.GONE);
                itemViewHolder.muteButton.setImageResource (isMute ? R.drawable.sound_off : R.drawable.sound_on);
                itemViewHolder.videoPlayer.setMute (isMute);
            } else {
                // Photo branch: the player is hidden, the image view shown, and thumbView set so
                // the shared Glide block below loads postdataname into it.
                itemViewHolder.muteButton.setVisibility (View.GONE);
                url = postData.getPostdataname ();
                itemViewHolder.videoPlayer.setVisibility (View.GONE);
                itemViewHolder.petpost_img.setVisibility (View.VISIBLE);
                thumbView = itemViewHolder.petpost_img;
                int width = Integer.parseInt (postData.getPost_width ());
                int height = Integer.parseInt (postData.getPost_height ());
                // A landscape image whose width is above 1.5 times its height and below twice its
                // height minus 300, such as 1600x1000 (1500 < 1600 < 1700), and every other shape
                // are passed to setParams in width, height order.
                if (((height / 2) + height) < width && ((height * 2) - 300) > width) {
                    setParams (itemViewHolder.petpost_img, Integer.parseInt (postData.getPost_width ()), Integer.parseInt (postData.getPost_height ()));
                } else {
                    setParams (itemViewHolder.petpost_img, Integer.parseInt (postData.getPost_width ()), Integer.parseInt (postData.getPost_height ()));
                }
                itemViewHolder.progressBar.setVisibility (View.VISIBLE);
            }
            // thumbView stays null for video posts, so this load runs only for photos. Both
            // callbacks hide the spinner, so it clears on success and on failure.
            if (thumbView != null) {
                Glide.with (thumbView.getContext ())
                        .load (url)
                        .listener (new RequestListener<String, GlideDrawable> () {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                itemViewHolder.progressBar.setVisibility (View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                itemViewHolder.progressBar.setVisibility (View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy (DiskCacheStrategy.SOURCE)
                        .dontAnimate ()
                        .into (thumbView);
            }
            // Counts are stored as strings and shown as they are; the like and laugh handlers
            // later parse them back into numbers.
            itemViewHolder.postedbyusername.setText (postData.getPostedbydisplayname ());
            itemViewHolder.username.setText (postData.getPostedbyusername ());
            itemViewHolder.likeCount.setText (postData.getFavoritecount ());
            itemViewHolder.commentCount.setText (postData.getCommentcount ());
            itemViewHolder.tvDate.setText (postData.getPosted_date ());
            itemViewHolder.finnyLikeCount.setText (postData.getFunnycount ());
            itemViewHolder.shareButton.setText (postData.getSharecount ());
            // An empty or null title hides the view. Otherwise the title is set and then turned
            // into clickable spans by the span helper using the app's link patterns.
            if (TextUtils.isEmpty (postData.getTitle ())) {
                itemViewHolder.postTitle.setVisibility (View.GONE);
            } else {
                itemViewHolder.postTitle.setVisibility (View.VISIBLE);
                itemViewHolder.postTitle.setText (postData.getTitle ());
                customSpanText.createLinks (itemViewHolder.postTitle, "" + postData.getTitle (), AppConstants.linkPatterns);
            }
            // Only the first three comments are previewed: 1 or 2 comments show that many rows and
            // any larger count shows three. Each row reads as username, a space, then the comment
            // text.
            ArrayList<PostCommentData> postCommentDATA = postData.getPostcomments ();
            if (postCommentDATA != null && postCommentDATA.size () != 0) {
                itemViewHolder.commentLayout.setVisibility (View.VISIBLE);
                if (postCommentDATA.size () == 1) {
                    // A fresh copy of the shared pattern array is made on each bind, so inserting
                    // the commenter's name does not change AppConstants.linkPatterns.
                    ArrayList<String> linkPattern = new ArrayList<> (Arrays.asList (AppConstants.linkPatterns));
                    itemViewHolder.commentData1.setVisibility (View.VISIBLE);
                    itemViewHolder.commentData2.setVisibility (View.GONE);
                    itemViewHolder.commentData3.setVisibility (View.GONE);
                    String comment = postCommentDATA.get (0).getUsername () + " " +
                            postCommentDATA.get (0).getComment ();
                    itemViewHolder.commentData1.setText (comment);
                    // The commenter's username goes to index 0 of the pattern list so
                    // createLinksComments links it; e.g. patterns [p1, p2] become [bob, p1, p2]
                    // for a comment by bob.
                    linkPattern.add (0, postCommentDATA.get (0).getUsername ());
                    customSpanText.createLinksComments (itemViewHolder.commentData1, "" + comment, linkPattern, postCommentDATA.get (0));
                } else if (postCommentDATA.size () == 2) {
                    ArrayList<String> linkPattern = new ArrayList<> (Arrays.asList (AppConstants.linkPatterns));
                    itemViewHolder.commentData1.setVisibility (View.VISIBLE);
                    itemViewHolder.commentData2.setVisibility (View.VISIBLE);
                    itemViewHolder.commentData3.setVisibility (View.GONE);
                    String comment1 = postCommentDATA.get (0).getUsername () + " " +
                            postCommentDATA.get (0).getComment ();
                    itemViewHolder.commentData1.setText (comment1);
                    linkPattern.add (0, postCommentDATA.get (0).getUsername ());
                    customSpanText.createLinksComments (itemViewHolder.commentData1, "" + comment1, linkPattern, postCommentDATA.get (0));
                    // Taking index 0 back out before adding the next username keeps only the
                    // current commenter at the front, e.g. [bob, p1, p2] returns to [p1, p2] and
                    // then becomes [amy, p1, p2].
                    linkPattern.remove (0);
                    String comment2 = postCommentDATA.get (1).getUsername () + " " +
                            postCommentDATA.get (1).getComment ();
                    itemViewHolder.commentData2.setText (comment2);
                    linkPattern.add (0, postCommentDATA.get (1).getUsername ());
                    customSpanText.createLinksComments (itemViewHolder.commentData2, "" + comment2, linkPattern, postCommentDATA.get (1));
                } else {
                    ArrayList<String> linkPattern = new ArrayList<> (Arrays.asList (AppConstants.linkPatterns));
                    itemViewHolder.commentData1.setVisibility (View.VISIBLE);
                    itemViewHolder.commentData2.setVisibility (View.VISIBLE);
                    itemViewHolder.commentData3.setVisibility (View.VISIBLE);
                    String comment1 = postCommentDATA.get (0).getUsername () + " " +
                            postCommentDATA.get (0).getComment ();
                    itemViewHolder.commentData1.setText (comment1);
                    linkPattern.add (0, postCommentDATA.get (0).getUsername ());
                    customSpanText.createLinksComments (itemViewHolder.commentData1, "" + comment1, linkPattern, postCommentDATA.get (0));
                    linkPattern.remove (0);
                    String comment2 = postCommentDATA.get (1).getUsername () + " " +
                            postCommentDATA.get (1).getComment ();
                    itemViewHolder.commentData2.setText (comment2);
                    linkPattern.add (0, postCommentDATA.get (1).getUsername ());
                    customSpanText.createLinksComments (itemViewHolder.commentData2, "" + comment2, linkPattern, postCommentDATA.get (1));
                    linkPattern.remove (0);
                    String comment3 = postCommentDATA.get (2).getUsername () + " " +
                            postCommentDATA.get (2).getComment ();
                    itemViewHolder.commentData3.setText (comment3);
                    linkPattern.add (0, postCommentDATA.get (2).getUsername ());
                    customSpanText.createLinksComments (itemViewHolder.commentData3, "" + comment3, linkPattern, postCommentDATA.get (2));
                }
            } else {
                // A null or empty comment list hides the whole preview block.
                itemViewHolder.commentLayout.setVisibility (View.GONE);
            }
            // Icon states follow the flags: 1 selects the highlighted drawable and any other value
            // the plain one.
            if (postData.getIs_fav () == 1) {
                itemViewHolder.likeIcon.setImageResource (R.drawable.like_sel_icon);
            } else {
                itemViewHolder.likeIcon.setImageResource (R.drawable.like_icon);
            }
            if (postData.getIs_comment() == 1) {
                itemViewHolder.commentIcon.setImageResource(R.drawable.comment_sel_icon);
            } else {
                itemViewHolder.commentIcon.setImageResource(R.drawable.comment_icon);
            }
            if (postData.getIs_funny () == 1) {
                itemViewHolder.funnyLikeIcon.setImageResource (R.drawable.fun_sel_icon);
            } else {
                itemViewHolder.funnyLikeIcon.setImageResource (R.drawable.fun_icon);
            }
            // On a tap of the like icon, the request is built on a new thread from the flag as it
            // reads at that moment, and the local toggle runs 300 ms later on the main thread. The
            // toggle flips is_fav and moves the count by one, e.g. is_fav 0 with "7" becomes 1
            // with "8", and a second tap gives 0 with "7" again.
            itemViewHolder.likeIcon.setOnClickListener (v -> {
                new Thread (() -> processLike (postData)).start ();
                new Handler ().postDelayed (() -> {
                    int likeCount = Integer.parseInt (postData.getFavoritecount ());
                    if (postData.getIs_fav () == 1) {
                        postData.setIs_fav (0);
                        postData.setFavoritecount ("" + (likeCount - 1));
                    } else {
                        postData.setIs_fav (1);
                        postData.setFavoritecount ("" + (likeCount + 1));
                    }
                    // Writes back at the position captured at bind time, then rebinds every row,
                    // which also refreshes every captured position and listener.
                    postDataList.set (position, postData);
                    notifyDataSetChanged ();
                }, 300);
            });
            // Tapping the like count opens the list screen titled Likes; the laugh count opens the
            // same screen titled Laughs.
            itemViewHolder.likeCount.setOnClickListener (v -> {
                sendOnLikesListScreen ("Likes", postData.getId ());
            });
            // The comment icon, the comment count and the all-comments button all pass the same
            // position and post id to the host, and do nothing until a host listener is set.
            itemViewHolder.commentIcon.setOnClickListener (v -> {
                if (openCommentScren != null) {
                    openCommentScren.openCommentScreen (position, postData.getId ());
                }
            });
            itemViewHolder.commentCount.setOnClickListener (v -> {
                if (openCommentScren != null) {
                    openCommentScren.openCommentScreen (position, postData.getId ());
                }
            });
            // Same pattern as the like icon, applied to is_funny and funnycount through the funny
            // request.
            itemViewHolder.funnyLikeIcon.setOnClickListener (v -> {
                new Thread (() -> funny (postData)).start ();
                new Handler ().postDelayed (() -> {
                    int likeCount = Integer.parseInt (postData.getFunnycount ());
                    if (postData.getIs_funny () == 1) {
                        postData.setIs_funny (0);
                        postData.setFunnycount ("" + (likeCount - 1));
                    } else {
                        postData.setIs_funny (1);
                        postData.setFunnycount ("" + (likeCount + 1));
                    }
                    postDataList.set (position, postData);
                    notifyDataSetChanged ();
                }, 300);
            });
            itemViewHolder.finnyLikeCount.setOnClickListener (v -> {
                sendOnLikesListScreen ("Laughs", postData.getId ());
            });
            itemViewHolder.allCommentsIcon.setOnClickListener (v -> {
                if (openCommentScren != null) {
                    openCommentScren.openCommentScreen (position, postData.getId ());
                }
            });
            // The more button opens the dialog in its own-post mode, with delete or flag and
            // possibly edit, and the share button opens it in share mode; see
            // openBottomAlertDialog.
            itemViewHolder.moreButton.setOnClickListener (view -> openBottomAlertDialog (postData, position, false, true));
            itemViewHolder.shareButton.setOnClickListener (view -> openBottomAlertDialog (postData, position, true, false));
            // A single tap opens the photo viewer with postdataname as its url. A double tap plays
            // the heart animation and, when the post is not yet liked, sends a like request
            // straight from the click callback. The flag and count are changed later by
            // updateLikeCounter when the animation ends.
            onImageClickListener = new DoubleClickListener () {
                @Override
                public void onSingleClick(View view) {
                    Bundle bundle = new Bundle ();
                    bundle.putString ("url", postData.getPostdataname ());
                    activity.openPhotoViewer (bundle);
                }

                @Override
                public void onDoubleClick(View view) {
                    if (!animationInProgress) {
                        animatePhotoLike (itemViewHolder, position);
                        if (postData.getIs_fav () == 0) {
                            processLike (postDataList.get (position));
                        }

                    }
                }
            };
            // Only the photo view gets this listener, so double tap to like works on photo rows.
            itemViewHolder.petpost_img.setOnClickListener (onImageClickListener);
            // The player's own mute request flips the same adapter-wide isMute, so it also changes
            // the state the mute button reads next.
            itemViewHolder.videoPlayer.setMuteUnMuteListener (() -> {
                isMute = !isMute;
                itemViewHolder.videoPlayer.setMute (isMute);
            });
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    // Scales the video to screen width, capping the height at the screen width.
    private void setVideoParams(View v, int videoWidth, int videoHeight) {
        // Zero in either size leaves the current layout untouched. On a 1080-pixel screen a
        // 1920x1080 video gives a scale of 1920/1080 = 1.78 and a height of 1080/1.78 = 607, while
        // a 1080x1920 video gives 1920, which is capped to 1080, so the player is never taller
        // than it is wide.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float width = AndroidUtilities.displayMetrics.widthPixels;
        float height = (int) (videoHeight / (videoWidth / width));
        if (height >= width) {
            height = width;
        }
        FrameLayout.LayoutParams prms = new FrameLayout.LayoutParams ((int) width, (int) height);
        v.setLayoutParams (prms);
    }

    /**
     * Scales the view to screen width and keeps the aspect ratio, with no cap on height. The ratio
     * divides out, so the width comes out at about the screen width; e.g. on a 1080-pixel screen a
     * 1600x1000 image gives a ratio of 1.48 and a height of 1000/1.48 = 675, while a 1000x1600
     * image gives 1728. Zero in either size returns without changing the layout.
     */
    private void setParams(View v, int intrinsicWidth, int intrinsicHeight) {
        if (intrinsicWidth == 0 || intrinsicHeight == 0) {
            return;
        }
        float width = AndroidUtilities.displayMetrics.widthPixels;
        final float ratio = (float) intrinsicWidth / width;
        final float bitMapWidth = intrinsicWidth / ratio;
        float height = intrinsicHeight / ratio;
        FrameLayout.LayoutParams prms = new FrameLayout.LayoutParams ((int) bitMapWidth, (int) height);
        v.setLayoutParams (prms);
    }

    /**
     * Runs whenever any row is recycled, whether or not that row held a video.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled (holder);
        VideoPlayer.releaseAllVideos ();
    }

    /**
     * Opens the likes list for one post; the bundle carries the toolbar title and the post id.
     */
    private void sendOnLikesListScreen(String toolbarText, String postId) {
        LikesFragment likesFragment = new LikesFragment ();
        Bundle b = new Bundle ();
        b.putString ("toolbarText", toolbarText);
        b.putString ("postId", postId);
        likesFragment.setArguments (b);
        activity.replaceFragment (likesFragment);
    }

    /**
     * Builds a funny_A_post request with the signed-in user's id and session and sends it by POST
     * to the app URL. The flag sent is the opposite of is_funny at the time of the call, so a post
     * marked 1 sends false and any other value sends true. A null request object stops it quietly,
     * and exceptions are logged.
     */
    private void funny(PostData postData) {
        try {
            String postid = postData.getId ();
            boolean like = postData.getIs_funny () == 1 ? false : true;
            PreferenceStore prefs = PreferenceStore.getInstance ();
            JSONObject obj = JsonRequestMaker.cretaemakeFunnyRequest ("funny_A_post", prefs.getId (),
                    prefs.getSessionId (), postid, like);
            if (obj == null) {
                return;
            }
            RequestUtil request = new RequestUtil ();
            request.reset ();
            RequestUtil.RequestVars vars = request.builder ();
            vars.setMethod (Request.Method.POST);
            vars.setUrl (AndroidUtilities.URL);
            vars.setDataString (obj.toString ());
            request.sendRequest ();
        } catch (Exception e) {
            FileLog.e (e);
        }
    }

    /**
     * Same flow as funny but for like_A_post, with the flag taken from is_fav.
     */
    private void processLike(PostData postData) {
        try {
            String postid = postData.getId ();
            boolean like = postData.getIs_fav () == 1 ? false : true;
            PreferenceStore prefs = PreferenceStore.getInstance ();
            JSONObject obj = JsonRequestMaker.createLikeJson ("like_A_post", prefs.getId (),
                    prefs.getSessionId (), postid, like);
            if (obj == null) {
                return;
            }
            RequestUtil request = new RequestUtil ();
            request.reset ();
            RequestUtil.RequestVars vars = request.builder ();
            vars.setMethod (Request.Method.POST);
            vars.setUrl (AndroidUtilities.URL);
            vars.setDataString (obj.toString ());
            request.sendRequest ();

        } catch (Exception e) {
            FileLog.e (e);
        }
    }

    /**
     * Plays the heart over the photo: 500 ms growing from 0.4 to full scale, then 500 ms shrinking
     * to 0, for about one second in all. The shrink pair is chained after bounceAnimY, which runs
     * together with bounceAnimX, so both axes move in step.
     */
    private void animatePhotoLike(final ItemViewHolder holder, final int position) {
        animationInProgress = true;
        holder.ivLike.setScaleY (0.4f);
        holder.ivLike.setScaleX (0.4f);
        AnimatorSet animatorSet = new AnimatorSet ();
        ObjectAnimator bounceAnimY = ObjectAnimator.ofFloat (holder.ivLike, "scaleY", 0.4f, 1f);
        bounceAnimY.setDuration (500);
        bounceAnimY.setInterpolator (DECCELERATE_INTERPOLATOR);
        ObjectAnimator bounceAnimX = ObjectAnimator.ofFloat (holder.ivLike, "scaleX", 0.4f, 1f);
        bounceAnimX.setDuration (500);
        bounceAnimX.setInterpolator (DECCELERATE_INTERPOLATOR);
        ObjectAnimator bounceAnimY1 = ObjectAnimator.ofFloat (holder.ivLike, "scaleY", 1f, 0f);
        bounceAnimY1.setDuration (500);
        bounceAnimY1.setInterpolator (ACCELERATE_INTERPOLATOR);
        ObjectAnimator bounceAnimX1 = ObjectAnimator.ofFloat (holder.ivLike, "scaleX", 1f, 0f);
        bounceAnimX1.setDuration (500);
        bounceAnimX1.setInterpolator (ACCELERATE_INTERPOLATOR);
        animatorSet.playTogether (bounceAnimY, bounceAnimX);
        animatorSet.play (bounceAnimY1).with (bounceAnimX1).after (bounceAnimY);
        animatorSet.addListener (new AnimatorListenerAdapter () {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart (animation);
                holder.ivLike.setVisibility (View.VISIBLE);
            }

            // Clearing the flag, hiding the heart and updating the count happen only after the
            // shrink phase ends, so no second double tap can start while the heart is showing.
            @Override
            public void onAnimationEnd(Animator animation) {
                animationInProgress = false;
                holder.ivLike.setVisibility (View.GONE);
                updateLikeCounter (holder, position);
            }
        });
        animatorSet.start ();
    }

    /**
     * Marks the post at position as liked and adds one to its count, e.g. "12" becomes "13". It
     * does nothing if the post is already liked. With an empty count the flag is still set, but
     * the count stays as it was and no rebind is requested. A position past the end of the list
     * throws, and the error is only printed.
     */
    private void updateLikeCounter(ItemViewHolder holder, int position) {
        try {
            if (postDataList.get (position).getIs_fav () == 0) {
                postDataList.get (position).setIs_fav (1);
                if (!TextUtils.isEmpty (postDataList.get (position).getFavoritecount ())) {
                    int count = Integer.parseInt (postDataList.get (position).getFavoritecount ());
                    postDataList.get (position).setFavoritecount ("" + (count + 1));
                    notifyDataSetChanged ();

                }
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    @Override
    public int getItemCount() {
        return postDataList == null ? 0 : postDataList.size ();
    }

    /**
     * The last position counts as a footer only when isToLoad is true and there are at least two
     * items; e.g. with 5 items and isToLoad set, position 4 gets TYPE_FOOTER and positions 0 to 3
     * get TYPE_ITEM. TYPE_SUGGESTION is never returned.
     */
    @Override
    public int getItemViewType(int position) {
        boolean isFooter = getItemCount () > 1 && position == getItemCount () - 1 && isToLoad;
        return isFooter ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Replaces the contents by holding the caller's list itself, not a copy, so later changes made
     * through either side are shared. The empty list created just before is dropped at once, and
     * passing null empties the adapter.
     */
    public void addPost(ArrayList<PostData> messages) {
        if (postDataList == null) {
            postDataList = new ArrayList<> ();
        }
        postDataList = messages;
        notifyDataSetChanged ();
    }

    /**
     * Appends in order to the list already held, creating one first if there is none; no duplicate
     * check is made. Because addPost may have stored the caller's list, this can also grow that
     * caller's list.
     */
    public void addAllPosts(ArrayList<PostData> messages) {
        if (postDataList == null) {
            postDataList = new ArrayList<> ();
        }
        postDataList.addAll (messages);
        notifyDataSetChanged ();
    }

    /**
     * Routes a span click: type 101 carries a user id and opens that profile directly, text
     * starting with # opens the hashtag listing, and any other text is looked up by name on the
     * server. The 101 path casts the activity to MainActivity and throws if it is a different
     * BaseActivity.
     */
    @Override
    public void handleTextSpanClicked(String text, String identifyId, int type) {
        if (type == 101) {
            Bundle b = new Bundle ();
            b.putString ("userId", identifyId);
            b.putString ("userName", text);
            b.putString ("displayName", "");
            ((MainActivity) activity).openProfile (b, false);
        } else if (text.startsWith ("#")) {
            openTagPostListScreen (text);
        } else {
            getUserDetail (text);
        }

    }

    /**
     * Drops the leading character and searches the rest, so "#puppy" searches "puppy"; a lone "#"
     * or anything shorter does nothing.
     */
    private void openTagPostListScreen(String text) {
        if (text.length () < 2) {
            return;
        }
        HashtagPostListingFragment hashtagFragment = new HashtagPostListingFragment ();
        Bundle b = new Bundle ();
        b.putString ("textSearch", text.substring (1));
        hashtagFragment.setArguments (b);
        activity.replaceFragment (hashtagFragment);
    }

    /**
     * Sends a Searchuserbyname request for the clicked text and shows a progress dialog while it
     * runs. A response with code 200 carries details.post_for and details.id: "P" opens a pet
     * profile, "U" a user profile, and any other value opens nothing. Any other code shows its
     * message as a toast when the message is not empty.
     */
    private void getUserDetail(final String value) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance ();
            JSONObject jsonObject = JsonRequestMaker.createSearchUserDetailRequest (
                    "Searchuserbyname", preferenceStore.getId (),
                    preferenceStore.getSessionId (), value);
            if (jsonObject == null) {
                return;
            }
            AndroidUtilities.startProgressDialog (activity);
            RequestUtil requestUtil = new RequestUtil ();
            requestUtil.reset ();
            RequestUtil.RequestVars requestVars = requestUtil.builder ();
            requestVars.setMethod (Request.Method.POST);
            requestVars.setUrl (AndroidUtilities.URL);
            requestVars.setDataString (jsonObject.toString ());
            requestUtil.sendRequest ();
            requestUtil.setRequestDelegate (new RequestUtil.SimpleRequestDelegate () {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess (response);
                    try {
                        JSONObject jsonObjectMain = new JSONObject (response);
                        JSONObject jsonObject = jsonObjectMain.getJSONObject ("response");
                        AndroidUtilities.stopProgressDialog (activity);
                        if (jsonObject != null && jsonObject.has ("code")) {
                            String msg = jsonObject.getString ("message");
                            if (jsonObject.getInt ("code") == 200) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject ("details");
                                String post_for = jsonObject1.getString ("post_for");
                                String id = jsonObject1.getString ("id");
                                Bundle b = new Bundle ();
                                String username = "";
                                // The name is the value with every # or @ removed when it starts
                                // with that sign, e.g. "@rex" gives "rex"; a value starting with
                                // neither leaves the name empty.
                                if (value.startsWith ("#")) {
                                    username = value.replaceAll ("#", "");
                                }
                                if (value.startsWith ("@")) {
                                    username = value.replaceAll ("@", "");
                                }
                                if ("P".equals (post_for)) {
                                    b.putString ("petId", id);
                                    b.putString ("petName", username);
                                    b.putString ("petDisplayname", username.trim ());
                                    PetsProfileFragment petsProfileFragment = new PetsProfileFragment ();
                                    petsProfileFragment.setArguments (b);
                                    activity.replaceFragment (petsProfileFragment);
                                } else if ("U".equals (post_for)) {
                                    b.putString ("userId", id);
                                    b.putString ("userName", username);
                                    b.putString ("displayName", username.trim ());
                                    ((MainActivity) activity).openProfile (b, false);
                                }
                            } else if (!TextUtils.isEmpty (msg)) {
                                Toast.makeText (activity, msg,
                                        Toast.LENGTH_SHORT).show ();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                }

                // Any request failure stops the dialog and shows the generic server message.
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed (error);
                    AndroidUtilities.stopProgressDialog (activity);
                    AndroidUtilities.showToast (activity.getResources ().getString (R.string.server_issue));
                }

                // runCommon stops the dialog as well, before its parent behaviour runs.
                @Override
                public void runCommon() {
                    AndroidUtilities.stopProgressDialog (activity);
                    super.runCommon ();
                }
            });

        } catch (Exception e) {
            FileLog.e (e);
        }
    }

    @Override
    public void handleOtherTextClicked() {

    }

    /**
     * Looks up every row view once when the row is inflated, so bind calls reuse the references
     * instead of searching the layout again.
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
        private final ImageButton funnyLikeIcon;
        private final TypefaceTextView finnyLikeCount;
        private final ImageButton moreButton;
        private final ImageButton allCommentsIcon;
        private final TypefaceTextView postTitle;
        private final LinearLayout commentLayout;
        private final TypefaceTextView commentData1;
        private final TypefaceTextView commentData2;
        private final TypefaceTextView commentData3;
        private ImageView ivLike;
        private ProgressBar progressBar;
        private VideoPlayerStandard videoPlayer;
        private ImageView muteButton;

        public ItemViewHolder(View itemView) {
            super (itemView);
            postedbyimage = (ImageView) itemView.findViewById (R.id.petProfileimage);
            postedbyusername = (TypefaceTextView) itemView.findViewById (R.id.tvPetUsername);
            username = (TypefaceTextView) itemView.findViewById (R.id.tvPetName);
            tvDate = (TypefaceTextView) itemView.findViewById (R.id.tvDate);
            shareButton = (TypefaceTextView) itemView.findViewById (R.id.shareButton);
            petpost_img = (AppCompatImageView) itemView.findViewById (R.id.petpost_img);
            flLike = (FrameLayout) itemView.findViewById (R.id.flLike);
            likeIcon = (ImageView) itemView.findViewById (R.id.likeIcon);
            likeCount = (TypefaceTextView) itemView.findViewById (R.id.likeCount);
            commentIcon = (ImageView) itemView.findViewById (R.id.commentIcon);
            commentCount = (TypefaceTextView) itemView.findViewById (R.id.commentCount);
            funnyLikeIcon = (ImageButton) itemView.findViewById (R.id.funnyLikeIcon);
            finnyLikeCount = (TypefaceTextView) itemView.findViewById (R.id.finnyLikeCount);
            moreButton = (ImageButton) itemView.findViewById (R.id.moreButton);
            allCommentsIcon = (ImageButton) itemView.findViewById (R.id.allCommentsIcon);
            postTitle = (TypefaceTextView) itemView.findViewById (R.id.postTitle);
            commentLayout = (LinearLayout) itemView.findViewById (R.id.commentLayout);
            commentData1 = (TypefaceTextView) itemView.findViewById (R.id.commentData1);
            commentData2 = (TypefaceTextView) itemView.findViewById (R.id.commentData2);
            commentData3 = (TypefaceTextView) itemView.findViewById (R.id.commentData3);
            ivLike = (ImageView) itemView.findViewById (R.id.ivLike);
            progressBar = (ProgressBar) itemView.findViewById (R.id.progressBar);
            videoPlayer = (VideoPlayerStandard) itemView.findViewById (R.id.videoplayer);
            muteButton = (ImageView) itemView.findViewById (R.id.muteButton);
        }
    }

    /**
     * Builds a dialog from bottom_dialog_layout. With isOwnPost the share rows are hidden: a user
     * whose stored id matches the poster id or the post-for id sees delete plus edit, and anyone
     * else sees a flag option. With isShare only the share rows are shown. With both false the
     * layout's own visibilities stay as they are.
     */
    private void openBottomAlertDialog(PostData postData, int position, boolean isShare, boolean isOwnPost) {
        try {
            View view = LayoutInflater.from (activity).inflate (R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder (activity);
            builder.setView (view);
            builder.setCancelable (true);
            FrameLayout flDeletePost = (FrameLayout) view.findViewById (R.id.flDeletePost);
            TypefaceTextView tvDeletePost = (TypefaceTextView) view.findViewById (R.id.tvDeletePost);
            FrameLayout flEditPost = (FrameLayout) view.findViewById (R.id.flEditPost);
            FrameLayout flShareOnFacebook = (FrameLayout) view.findViewById (R.id.flShareOnFacebook);
            FrameLayout flShareOnTwitter = (FrameLayout) view.findViewById (R.id.flShareOnTwitter);
            FrameLayout flEmailPost = (FrameLayout) view.findViewById (R.id.flEmailPost);
            FrameLayout flSmsPost = (FrameLayout) view.findViewById (R.id.flMessagePost);
            FrameLayout flClose = (FrameLayout) view.findViewById (R.id.flClose);
            View flMore = view.findViewById (R.id.flMore);
            String prefId = PreferenceStore.getInstance ().getId ();
            if (isOwnPost) {
                flShareOnFacebook.setVisibility (View.GONE);
                flShareOnTwitter.setVisibility (View.GONE);
                flEmailPost.setVisibility (View.GONE);
                flSmsPost.setVisibility (View.GONE);
                flMore.setVisibility (View.GONE);
                String postedById = postData.getPostedbyid ();
                String postForId = postData.getPostforid ();
                if ((postedById != null && postedById.equals (prefId)) || (postForId != null &&
                        postForId.equals (prefId))) {
                    tvDeletePost.setText (activity.getResources ().getString (R.string.delete_this_post));
                    flEditPost.setVisibility (View.VISIBLE);
                } else {
                    flEditPost.setVisibility (View.GONE);
                    tvDeletePost.setText (activity.getResources ().getString (R.string.flag_post));
                }
            } else {
                if (isShare) {
                    flDeletePost.setVisibility (View.GONE);
                    flEditPost.setVisibility (View.GONE);
                    flShareOnFacebook.setVisibility (View.VISIBLE);
                    flShareOnTwitter.setVisibility (View.VISIBLE);
                    flEmailPost.setVisibility (View.VISIBLE);
                    flSmsPost.setVisibility (View.VISIBLE);
                    flMore.setVisibility (View.VISIBLE);
                }
            }
            // The dialog is anchored to the bottom of the window with the dim behind it turned
            // off; those attributes are applied before show.
            AlertDialog dialog = builder.create ();
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = dialog.getWindow ().getAttributes ();
            dialog.setCanceledOnTouchOutside (true);
            lp.gravity = android.view.Gravity.BOTTOM;
            lp.flags &= ~ WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow ().setAttributes (lp);
            lp.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
            lp.x = 0;
            lp.y = 0;
            dialog.show ();
            // Ownership decides delete versus flag. For a post whose post_for is not P, in any
            // case, the poster id must match the stored user id; for a P post the post-for id must
            // match. A match passes true and anything else false, and with no listener set the
            // dialog just closes.
            flDeletePost.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                    if (deleteFlagListener != null) {
                        if (!"P".equalsIgnoreCase (postData.getPost_for ())) {
                            String postedById = postData.getPostedbyid ();
                            if (postedById != null && postedById.equals (prefId)) {
                                deleteFlagListener.deleteOrFlag (postData, position, true);
                            } else {
                                deleteFlagListener.deleteOrFlag (postData, position, false);
                            }
                        } else {
                            String postForId = postData.getPostforid ();
                            if (postForId != null && postForId.equals (prefId)) {
                                deleteFlagListener.deleteOrFlag (postData, position, true);
                            } else {
                                deleteFlagListener.deleteOrFlag (postData, position, false);
                            }
                        }
                    }
                }
            });
            flEditPost.setOnClickListener (v -> {
                dialog.dismiss ();
                if (editPostListener != null) {
                    editPostListener.openEditPostScreen (position, postData);
                }
            });
            flShareOnFacebook.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                    shareOnFacebook (postData);
                }
            });

            flShareOnTwitter.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                    shareOnTwitter (postData);
                }
            });

            flEmailPost.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                    mailPost (postData);

                }
            });
            flSmsPost.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                    smsPost (postData);

                }
            });

            // The generic share passes only the share link, as plain text, through the system
            // chooser.
            flMore.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                    Intent share = new Intent (android.content.Intent.ACTION_SEND);
                    share.setType ("text/plain");
                    share.putExtra (Intent.EXTRA_TEXT, postData.getSharelink ());
                    activity.startActivity (Intent.createChooser (share, "Share"));
                }
            });
            flClose.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.dismiss ();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }


    /**
     * Opens the messaging app with a body such as "bob has shared pawpular link with you. "
     * followed by the share link, built from the poster's username. A missing handler or other
     * failure is printed and nothing opens.
     */
    private void smsPost(PostData postData) {
        if (postData == null) {
            return;
        }
        try {
            String url = postData.getPostedbyusername () + " has shared pawpular link with you." + " " +
                    postData.getSharelink ();
            Intent intent = new Intent (Intent.ACTION_VIEW);
            intent.putExtra ("sms_body", url);
            intent.setType ("vnd.android-dir/mms-sms");
            activity.startActivity (intent);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Sends the same text through a plain-text ACTION_SEND intent with Pawpular as the subject. No
     * chooser is used, so the system decides which app handles it.
     */
    private void mailPost(PostData postData) {
        if (postData == null) {
            return;
        }
        try {
            String url = postData.getPostedbyusername () + " has shared pawpular link with you." + " " +
                    postData.getSharelink ();
            Intent emailIntent = new Intent (android.content.Intent.ACTION_SEND);
            emailIntent.setType ("text/plain");
            emailIntent.putExtra (android.content.Intent.EXTRA_SUBJECT, "Pawpular");
            emailIntent.putExtra (android.content.Intent.EXTRA_TEXT, url);
            activity.startActivity (emailIntent);
            System.out.println ("ShareFragment.onClickGmail");
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Posts the share link, logging in first when needed. With no access token, onOAuth starts and
     * the login listener posts the link after success; with a token, the link is posted at once.
     * The progress dialog opened before each post is closed through runOnUiThread on either post
     * result, and a failed login does nothing.
     */
    private void shareOnTwitter(PostData postData) {
        if (postData == null) {
            return;
        }
        TwitterUtil twitterUtil = TwitterUtil.getInstance (activity, false);
        twitterUtil.setListener (new TwitterUtil.LoginTwitterListener () {
            @Override
            public void onSuccess() {
                if (twitterUtil != null) {
                    AndroidUtilities.startProgressDialog (activity);
                    twitterUtil.onSubmit (postData.getSharelink ());
                }
            }

            @Override
            public void onFailure() {

            }
        });
        twitterUtil.setTweetListener (new TwitterUtil.TweetListener () {
            @Override
            public void onPostSuccess() {
                activity.runOnUiThread (() -> AndroidUtilities.stopProgressDialog (activity));
            }

            @Override
            public void onPostFailure() {
                activity.runOnUiThread (() -> AndroidUtilities.stopProgressDialog (activity));
            }
        });
        if (twitterUtil != null) {
            if (twitterUtil.getAccessToken () == null) {
                twitterUtil.onOAuth ();
            } else {
                AndroidUtilities.startProgressDialog (activity);
                twitterUtil.onSubmit (postData.getSharelink ());
            }
        }
    }

    /**
     * Requires the host activity to be a MainActivity; the cast throws otherwise.
     */
    private void shareOnFacebook(PostData postData) {
        if (postData == null) {
            return;
        }
        ((MainActivity) activity).shareOnFacebook (postData);
    }

    /**
     * Returns the live list, not a copy; changes the caller makes show up in the adapter at the
     * next rebind.
     */
    public List<PostData> getPostData() {
        return postDataList;
    }

    /**
     * Removes the post at position and rebinds all rows. A null or empty list is skipped but still
     * rebinds; an out-of-range position throws inside the try, so the error is printed and no
     * rebind happens.
     */
    public void removeData(int position) {
        try {

            if (postDataList != null && postDataList.size () > 0) {
                postDataList.remove (position);
            }
            notifyDataSetChanged ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Inserts rather than replaces: the post goes in at the index and later posts move down one,
     * e.g. inserting at 2 in a list of 5 gives 6 items with the old item 2 now at 3. The index
     * must lie from 0 to the list size, or the exception is logged and no rebind happens. A null
     * list or post skips the insert but still rebinds.
     */
    public void setDataAtPosition(int currentSelectedIndex, PostData postData) {
        try {
            if (postDataList != null && postData != null) {
                postDataList.add (currentSelectedIndex, postData);
            }
            notifyDataSetChanged ();

        } catch (Exception e) {
            FileLog.e (e);
        }
    }
}
