/*
 * Shows reviews of a business: reviewer photo, name, date, rating and text, plus any reply from
 * the business. Reply, edit and delete actions are routed to a ReviewServiceAdapter.Listener. Data
 * enters through setData, which replaces the list with a copy, or through addAll, which appends,
 * and both redraw every row. Whether a row offers a reply link or edit and delete controls depends
 * on the reply state, on whether the shown profile id matches the viewer's business id, and on the
 * viewer's login type. Review-level edit and delete open from a popup on the more button;
 * reply-level ones use inline controls.
 */
package com.telvavan.pawpular.ui.adapter.grooming.provider;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.model.servicemodels.ReviewData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.adapter.services.ReviewServiceAdapter;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GroomingReviewListsAdapter extends RecyclerView.Adapter {

    private final BaseActivity activity;
    /**
     * The adapter's own copy of the reviews; it stays null until setData or addAll supplies data.
     */
    private ArrayList<ReviewData> mListForReview;
    private boolean isLoad;
    /**
     * Id of the profile whose reviews are shown. It is compared with the viewer's business id to
     * decide who may reply, edit or delete.
     */
    private String user_id;
    UserDetailData userDetailData;
    ReviewServiceAdapter.Listener listener;
    private PreferenceStore preferenceStore = PreferenceStore.getInstance();
    boolean isGroomer;

    public GroomingReviewListsAdapter(BaseActivity activity, String user_id, UserDetailData userDetailData) {
        this.activity = activity;
        this.user_id = user_id;
        this.userDetailData = userDetailData;
    }

    public void setListener(ReviewServiceAdapter.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row from the parent's context; all view lookups happen once in
        // ItemviewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_adapter, parent, false);
        return new ItemviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Any exception below, such as a non-numeric rating string passed to Float.parseFloat or a
        // null reply id, stops binding at that step. The catch then discards it without logging.
        try {
            ItemviewHolder itemviewHolder = (ItemviewHolder) holder;
            final ReviewData reviewData = mListForReview.get(position);
            GlideUtils.loadcircleImage(reviewData.getProfile_thumb_img(), itemviewHolder.userimage, R.drawable.user_defult_image);
            itemviewHolder.username.setText(reviewData.getDisplayname());
            itemviewHolder.timing.setText(reviewData.getAdded_date());
            // When isGroomer is true, the row reads the groomer-specific review and rating fields
            // instead of the general ones.
            if(!isGroomer){
                itemviewHolder.reviewTextView.setText(reviewData.getReview());
                itemviewHolder.ratingBar.setScore(Float.parseFloat(reviewData.getRating()));
            }else{
                itemviewHolder.reviewTextView.setText(reviewData.getGmr_review());
                itemviewHolder.ratingBar.setScore(Float.parseFloat(reviewData.getGmr_rating()));
            }

            // The click re-reads the item at the bind-time position and reports its r_r_id, the id
            // of the review being replied to.
            itemviewHolder.reply.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReply(mListForReview.get(position).getR_r_id());
                }
            });
            // The more button, and with it the review's edit and delete popup, appears only when
            // the item's show-more flag is set.
            if (mListForReview.get(position).getIs_show_more()) {
                itemviewHolder.ibMore.setVisibility(View.VISIBLE);
            } else {
                itemviewHolder.ibMore.setVisibility(View.GONE);
            }
            itemviewHolder.ibMore.setOnClickListener((View view) -> {
                showPopupAligned(view, reviewData, position);
            });

            // An empty reply id means the review has no reply yet. The ownership block further
            // down sets llReply and llEditDelete again, so from this block only the visibility of
            // llreply_review holds.
            if (reviewData.getReply_id().isEmpty()) {
                itemviewHolder.llreply_review.setVisibility(View.GONE);
                itemviewHolder.llEditDelete.setVisibility(View.GONE);
                itemviewHolder.llReply.setVisibility(View.VISIBLE);
            } else {
                itemviewHolder.llreply_review.setVisibility(View.VISIBLE);
                itemviewHolder.llReply.setVisibility(View.GONE);
                itemviewHolder.llEditDelete.setVisibility(View.VISIBLE);
                itemviewHolder.name.setText(reviewData.getReply_by_name());
                itemviewHolder.reply_review.setText(reviewData.getReply_text());
            }

            // Tapping the reply author or the reviewer opens that person's profile. The bundle
            // carries their id under "userId" and position 0, and the activity swaps in the
            // fragment.
            itemviewHolder.name.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("userId",  reviewData.getReply_by_id());
                bundle.putInt("position", 0);
                ProfileFragment profileFragment = ProfileFragment.newInstance(false, bundle);
                activity.replaceFragment(profileFragment);

            });

            itemviewHolder.username.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("userId",  reviewData.getUser_id());
                bundle.putInt("position", 0);
                ProfileFragment profileFragment = ProfileFragment.newInstance(false, bundle);
                activity.replaceFragment(profileFragment);

            });

            // These inline controls act on the reply: edit passes the whole review, while delete
            // passes only the reply id, each with the row position.
            itemviewHolder.tvEdit.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReplyEdit(reviewData, position);
                }
            });
            itemviewHolder.tvDelete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onReplyDelete(reviewData.getReply_id(), position);
                }
            });
            Log.d("check===", userDetailData.getBusiness_id());
            // A reply link shows only when three conditions hold. The review has no reply, the
            // viewer owns the shown business (user_id equals the viewer's business id), and the
            // login type is "B", "BT" with brd_id "1" or "2", or "S". For example, an owner logged
            // in as "BT" with brd_id "3" gets no reply link.
            if (reviewData.getReply_id().equals("") &&
                    (user_id.equals(userDetailData.getBusiness_id())) &&
                    (userDetailData.getIs_login().equals("B") || (
                            userDetailData.getIs_login().equals("BT") &&
                                    (userDetailData.getBrd_id().equals("1") || userDetailData.getBrd_id().equals("2"))) ||
                            userDetailData.getIs_login().equals("S"))
            ) {
                itemviewHolder.llReply.setVisibility(View.VISIBLE) ;
                itemviewHolder.llEditDelete.setVisibility(View.GONE);
            }else{
                itemviewHolder.llReply.setVisibility(View.GONE) ;
                // When a reply exists but has no author name, edit and delete show whoever is
                // viewing. Otherwise they show only under the same ownership and login-type test
                // used for the reply link.
                if(!reviewData.getReply_id().isEmpty() && reviewData.getReply_by_name().equals("")){
                    itemviewHolder.llEditDelete.setVisibility(View.VISIBLE) ;
                }else{
                    if(user_id.equals(userDetailData.getBusiness_id()) &&
                            (userDetailData.getIs_login().equals("B") || (
                                    userDetailData.getIs_login().equals("BT") &&
                                            (userDetailData.getBrd_id().equals("1") || userDetailData.getBrd_id().equals("2"))) ||
                                    userDetailData.getIs_login().equals("S"))
                    ) {
                        itemviewHolder.llEditDelete.setVisibility(View.VISIBLE) ;
                    } else{
                        itemviewHolder.llEditDelete.setVisibility(View.GONE) ;
                    }

                }

            }

            // Consuming every touch keeps the rating bar display-only, so a viewer cannot change
            // the score shown.
            itemviewHolder.ratingBar.setOnTouchListener((view, motionEvent) -> true);
        } catch (Exception e){
        }

    }

    @Override
    public int getItemCount() {
        return mListForReview == null ? 0 : mListForReview.size();
    }


    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    class ItemviewHolder extends RecyclerView.ViewHolder {

        private FrameLayout frameLayout;
        private ImageView userimage;
        private TypefaceTextView username, reviewTextView, reply, reply_review, name;
        private CustomRatingBar ratingBar;
        private ImageButton ibMore;
        private TextView tvEdit, tvDelete, timing;
        private LinearLayout llReply, llreply_review, llEditDelete;

        public ItemviewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.frameLayout);
            userimage = itemView.findViewById(R.id.userimage);
            username = itemView.findViewById(R.id.username);
            reviewTextView = itemView.findViewById(R.id.reviewTextView);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            reply = itemView.findViewById(R.id.reply);
            ibMore = itemView.findViewById(R.id.ibMore);
            llreply_review = itemView.findViewById(R.id.llreply_review);
            name = itemView.findViewById(R.id.name);
            reply_review = itemView.findViewById(R.id.reply_review);
            llReply = itemView.findViewById(R.id.llReply);
            llEditDelete = itemView.findViewById(R.id.llEditDelete);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            timing = itemView.findViewById(R.id.timing);
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the items are copied, so later
     * changes to the caller's list do not alter the rows.
     */
    public void setData(ArrayList<ReviewData> reviewData) {
        if (reviewData == null) return;
        mListForReview = new ArrayList<>();
        mListForReview.addAll(reviewData);
        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's changes appear at the next
     * redraw.
     */
    public List<ReviewData> getDataList() {
        return mListForReview;
    }

    /**
     * Appends a further page, creating the list on first use. Existing rows keep their positions,
     * so positions captured by their click handlers still point at the same reviews.
     */
    public void addAll(ArrayList<ReviewData> reviewDataList) {
        if (reviewDataList == null) return;
        if (mListForReview == null) {
            mListForReview = new ArrayList<>();
        }
        mListForReview.addAll(reviewDataList);
        notifyDataSetChanged();
    }

    /**
     * Shows a popup for editing or deleting the review itself, placed just below the anchor. The x
     * position centres the measured content over the anchor and then shifts it 40dp left. For
     * example, an anchor at x 600 and width 48 has centre 624, and content 200 wide gives 524
     * before the padding is subtracted.
     */
    void showPopupAligned(View anchor, final ReviewData reviewData, final int pos) {
        View popupView = View.inflate(activity, R.layout.popup_window, null);
        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // This second inflation is used only for measuring; the popup shows popupView.
        View contentView = View.inflate(activity, R.layout.popup_window, null);


        int[] location = new int[2];

        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        anchor.getLocationOnScreen(location);


        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();
        int xPos = (anchorRect.centerX()) - (contentViewWidth / 2);

        int yPos;

        int padding = AndroidUtilities.convertDipToPixels(40, activity);

        // The popup's top edge sits at the anchor's bottom edge in screen coordinates.
        yPos = anchorRect.bottom;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos - padding, yPos);


        TextView btnEdit = (TextView) popupView.findViewById(R.id.btnEdit);
        View divider = popupView.findViewById(R.id.divider);
        TextView btnDelete = (TextView) popupView.findViewById(R.id.btnDelete);
        // Edit closes the popup whether or not a listener is set. Delete closes it only after a
        // listener has received the review id.
        btnEdit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEdit(reviewData, pos);
            }
            popup.dismiss();
        });

        btnDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDelete(reviewData.getR_r_id(), pos);
                popup.dismiss();
            }

        });
        // A touch that reaches the popup root instead of one of its buttons closes the popup and
        // is consumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popup.dismiss();
                return true;
            }
        });
    }







    /**
     * Callbacks for editing a whole review or deleting one by id, each with the row position.
     */
    public interface Listener {
        void onEdit(ReviewData reviewData, int pos);

        void onDelete(String review_id, int pos);
    }
}
