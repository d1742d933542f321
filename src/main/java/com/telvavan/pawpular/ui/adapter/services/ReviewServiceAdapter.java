/*
 * Shows reviews in a RecyclerView. Each row has the reviewer's avatar and name, the review text, a
 * read-only star score and any business reply, and taps on reply, reply edit/delete and review
 * edit/delete are passed to a Listener. setData replaces the rows and addAll appends to them, and
 * both refresh the whole list. The groomer constructor chooses which review and rating fields are
 * shown. The other constructor supplies the viewer's id and details, which decide whether the
 * reply and edit/delete controls appear. Review-level edit and delete go through a popup opened
 * from the row's more button.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.graphics.Rect;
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
import com.telvavan.pawpular.ui.widget.CustomRatingBar;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewServiceAdapter extends RecyclerView.Adapter {
    Listener listener;
    private final BaseActivity activity;
    /**
     * Null until setData or addAll runs; until then getItemCount reports zero rows.
     */
    private ArrayList<ReviewData> mListForReview;
    /**
     * Compared with userDetailData's business id to decide whether the viewer owns the reviewed
     * business.
     */
    private String user_id;
    private boolean isLoad;
    UserDetailData userDetailData;
    private PreferenceStore preferenceStore = PreferenceStore.getInstance();
    /**
     * When true, rows show the groomer review and rating fields instead of the plain ones.
     */
    boolean isGroomer;
    /**
     * Owner-view constructor; isGroomer stays false, so rows show the plain review and rating
     * fields.
     */
    public ReviewServiceAdapter(BaseActivity activity, String user_id, UserDetailData userDetailData) {
        this.activity = activity;
        this.user_id = user_id;
        this.userDetailData = userDetailData;
    }

    /**
     * Leaves user_id and userDetailData null, so the ownership checks in onBindViewHolder never
     * pass for this adapter.
     */
    public ReviewServiceAdapter(BaseActivity activity, boolean isGroomer) {
        this.activity = activity;
        this.isGroomer = isGroomer;

    }

    /**
     * Every tap handler checks for null, so with no listener the taps report nothing.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.review_adapter,parent,false);
        return new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is caught and ignored. Examples are a rating string
        // Float.parseFloat cannot read, or a null reply id. The row then keeps whatever was set
        // before the failing step.
        try {
           ItemviewHolder holders = (ItemviewHolder)holder;
            ReviewData reviewData  = mListForReview.get(position);
            GlideUtils.loadcircleImage(reviewData.getProfile_thumb_img(), holders.userimage, R.drawable.user_defult_image);
            holders.username.setText(reviewData.getDisplayname());
            if (isGroomer==false) {
                holders.reviewTextView.setText(reviewData.getReview());
                // The rating arrives as text; "4.5" becomes a score of 4.5 on the bar.
                holders.ratingBar.setScore(Float.parseFloat(reviewData.getRating()));
            }else{
                holders.reviewTextView.setText(reviewData.getGmr_review());
                holders.ratingBar.setScore(Float.parseFloat(reviewData.getGmr_rating()));
            }
            // The position is captured at bind time and used as is when the button is tapped.
            holders.reply.setOnClickListener(v -> {
                    if(listener!=null){
                        listener.onReply(mListForReview.get(position).getR_r_id());
                    }
            });
            // The more button, which opens the edit/delete popup, appears only on rows whose
            // is_show_more flag is set.
            if (mListForReview.get(position).getIs_show_more()) {
                holders.ibMore.setVisibility(View.VISIBLE);
            } else {
                holders.ibMore.setVisibility(View.GONE);
            }
            holders.ibMore.setOnClickListener(v -> showPopupAligned(v,reviewData,position));


            // A non-empty reply id means the review has an answer: show the reply block with its
            // author and text and hide the reply button. The llReply and llEditDelete states set
            // here are provisional, because the ownership check below sets them again.
            if(!reviewData.getReply_id().isEmpty()){
                holders.llreply_review.setVisibility(View.VISIBLE);
                holders.llReply.setVisibility(View.GONE);
                holders.llEditDelete.setVisibility(View.VISIBLE);
                holders.name.setText(reviewData.getReply_by_name());
                holders.reply_review.setText(reviewData.getReply_text());
            }else{
                holders.llreply_review.setVisibility(View.GONE);
                holders.llEditDelete.setVisibility(View.GONE);
                holders.llReply.setVisibility(View.VISIBLE);
            }
            holders.tvEdit.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onReplyEdit(reviewData,position);
                }
            });
            holders.tvDelete.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onReplyDelete(reviewData.getReply_id(),position);
                }
            });
            // userDetailData and user_id are only set by the three-argument constructor; with the
            // groomer constructor they are null and the viewer is treated as not owning the business.
            if (userDetailData != null) Log.d("check===",userDetailData.getBusiness_id());
            // The reply button stays only on unanswered reviews, and only when user_id equals the
            // business id and the login type is "B", "S", or "BT" with brd_id "1" or "2". && binds
            // tighter than ||, so brd_id matters only for "BT". Example: "B" with brd_id "3"
            // qualifies, but "BT" with "3" does not.
            if(userDetailData != null&&reviewData.getReply_id().equals("")&&user_id.equals(userDetailData.getBusiness_id())&&(userDetailData.getIs_login()
                    .equals("B")||userDetailData.getIs_login().
                            equals("BT")&&(userDetailData.getBrd_id().equals("1")||userDetailData.getBrd_id().equals("2"))||userDetailData.getIs_login().
                    equals("S"))){
                holders.llReply.setVisibility(View.VISIBLE);
                holders.llEditDelete.setVisibility(View.GONE);
            }else{
                holders.llReply.setVisibility(View.GONE);
                // An existing reply with an empty author name leaves edit/delete visible; any
                // other row shows them only to the owning business under the same login rule as
                // above, so an unanswered review shows them to no one else.
                if(reviewData.getReply_id().isEmpty()||!reviewData.getReply_by_name().equals("")){
                    if(userDetailData != null&&user_id.equals(userDetailData.getBusiness_id())&&(userDetailData.getIs_login()
                            .equals("B")||userDetailData.getIs_login().
                                    equals("BT")&&(userDetailData.getBrd_id().equals("1")||userDetailData.getBrd_id().equals("2"))||userDetailData.getIs_login().
                            equals("S"))){
                        holders.llEditDelete.setVisibility(View.VISIBLE);
                    }else{
                        holders.llEditDelete.setVisibility(View.GONE);
                    }
                }else{
                    holders.llEditDelete.setVisibility(View.VISIBLE);
                }
            }
            // Consuming every touch keeps the rating bar display-only, so the shown score cannot
            // be changed by the user.
            holders.ratingBar.setOnTouchListener((v, event) -> true);

        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        return mListForReview == null ? 0 : mListForReview.size();
    }
    /**
     * Replaces the rows with a new list holding the given items, so later changes to the caller's
     * list do not show. A null argument keeps the current rows.
     */
    public void setData(ArrayList<ReviewData> rows) {
        if(rows == null) return;
        this.mListForReview = new ArrayList<>();
        this.mListForReview.addAll(rows);
        notifyDataSetChanged();
    }



   /**
    * Returns the adapter's own list, not a copy; it is null before any data arrives.
    */
   public List<ReviewData> getDataList() {
        return mListForReview;
    }

    /**
     * Appends rows, creating the list on first use; null is ignored, and the whole list is redrawn
     * rather than just the new range.
     */
    public  void addAll(ArrayList<ReviewData> rows) {
        if(rows == null) return;
        if(this.mListForReview == null) {
            this.mListForReview = new ArrayList<>();
        }
        this.mListForReview.addAll(rows);
        notifyDataSetChanged();
    }


    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values on them.
     */
    class ItemviewHolder extends RecyclerView.ViewHolder{
        private FrameLayout frameLayout;
        private ImageView userimage;
        private TypefaceTextView username;
        private TypefaceTextView reviewTextView,reply;
        private CustomRatingBar ratingBar;
        private TypefaceTextView name,reply_review;
        private LinearLayout llreply_review, llReply, llEditDelete;
        private TextView tvEdit;
        private TextView tvDelete;
        private ImageButton ibMore;
        public ItemviewHolder(View itemView) {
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
        }
    }
    /**
     * onEdit and onDelete come from the popup and act on the review. onReplyEdit and onReplyDelete
     * act on its reply. onReply passes the review's r_r_id so a reply can be started.
     */
    public interface Listener {
        void onDelete(String r_r_id,int position);
        void onEdit(ReviewData reviewData, int position);
        void onReplyDelete(String replyId,int position);
        void onReplyEdit(ReviewData reviewData, int position);
        void onReply(String replyId);
    }
    /**
     * Shows a focusable popup with its top at the anchor's bottom edge and horizontally centred
     * under the anchor, then moved 40dp left. A second copy of the layout is measured only for its
     * width. Example: an anchor spanning x 600 to 700 with a 200 px popup gives xPos 650 - 100 =
     * 550 before the shift.
     */
    void showPopupAligned(View anchorView,ReviewData data,int position) {
        View popupView = View.inflate(activity, R.layout.popup_window, null);
        Boolean focus = true;
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focus);

        View contentView = View.inflate(activity, R.layout.popup_window, null);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect anchorRect =
                new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1]
                        + anchorView.getHeight());
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();
        int xPos = (anchorRect.centerX() - (contentViewWidth / 2));
        int yPos = anchorRect.bottom;
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos-AndroidUtilities.convertDipToPixels(40,activity), yPos);

        TextView tvEdit=popupView.findViewById(R.id.btnEdit);
        popupView.findViewById(R.id.divider);
        TextView tvDelete=popupView.findViewById(R.id.btnDelete);
        tvEdit.setOnClickListener(view -> {
            if(listener!=null){
                listener.onEdit(data,position);
            }
            popupWindow.dismiss();

        });

        tvDelete.setOnClickListener(view -> {
            if(listener!=null){
                listener.onDelete(data.getR_r_id(),position);
                popupWindow.dismiss();
            }
            });

        // A touch that reaches the popup's root view, rather than being handled by a button,
        // dismisses the popup.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

    }
}
