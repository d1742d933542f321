/*
 * Shows the pets a user follows as rows with a thumbnail, pet name, display name and a
 * follow-state button, and passes follow and unfollow actions to a listener supplied by the host.
 * onBindViewHolder reads each FollowersData status string to style the button. Tapping the button
 * either calls followUser at once or opens a bottom dialog whose unfollow choice calls
 * unFollowUser. clickedPosition marks the one row that shows a progress spinner while the host
 * handles the action. Tapping the picture or the name opens PetsProfileFragment for that pet.
 */
package com.telvavan.pawpular.ui.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.FollowersData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.List;

public class PetFollowingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity; it supplies the resources for button styling and does the fragment
     * replacement for navigation.
     */
    private final BaseActivity activity;
    /**
     * The caller's list is held as given, not copied. setData replaces it, and getItemCount treats
     * null as zero rows.
     */
    private List<FollowersData> list;
    /**
     * Optional. When it is null, follow and unfollow taps still mark the row busy, but nothing is
     * handed on.
     */
    FollowUnFollowPetListener followUnFollowPetListener;
    /**
     * Adapter position of the row whose spinner is shown, or -1 for none, so at most one row is
     * marked at a time. Inside this class only setData and the dialog's close button reset it.
     * After a follow or unfollow, a new setData call hides the spinner.
     */
    public int clickedPosition = -1;

    public void setFollowUnFollowUserListener(FollowUnFollowPetListener followUnFollowPetListener) {
        this.followUnFollowPetListener = followUnFollowPetListener;
    }

    public PetFollowingsAdapter(BaseActivity context) {
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pet_followings_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FollowersData data = list.get(position);
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        GlideUtils.loadImage(data.getProfile_thumbimg(), itemViewHolder.petImage, R.drawable.adapitio_icon);
        itemViewHolder.tvUsername.setText(data.getPetname());
        itemViewHolder.tvDisplayName.setText(data.getDisplayname());
        // The spinner follows clickedPosition on every bind, so a rebind after changing the field
        // is what shows or hides it.
        if (clickedPosition == position) {
            itemViewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.progressBar.setVisibility(View.GONE);
        }
        // Status strings: "1" shows Following, "2" shows Pending with its own background, and "0"
        // shows Follow. Any other value, including null, falls back to the Following look. Calling
        // equals on the literal keeps a null status from throwing.
        if ("1".equals(data.getIsfollowing())) {
            itemViewHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));
            itemViewHolder.tvFollowFollowing.setTextColor(Color.parseColor("#d51b1f"));
            itemViewHolder.tvFollowFollowing.setText(R.string.following);
        } else if ("2".equals(data.getIsfollowing())) {
            itemViewHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.pending_request_button_bg));
            itemViewHolder.tvFollowFollowing.setTextColor(Color.parseColor("#f2b82c"));
            itemViewHolder.tvFollowFollowing.setText(R.string.pending);

        } else if ("0".equals(data.getIsfollowing())) {
            itemViewHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));
            itemViewHolder.tvFollowFollowing.setTextColor(Color.parseColor("#d51b1f"));
            itemViewHolder.tvFollowFollowing.setText(R.string.follow);
        } else {
            itemViewHolder.tvFollowFollowing.setBackground(activity.getResources().getDrawable(R.drawable.follow_button_bg));
            itemViewHolder.tvFollowFollowing.setTextColor(Color.parseColor("#d51b1f"));
            itemViewHolder.tvFollowFollowing.setText(R.string.following);
        }
        // Both the picture area and the name area navigate to the profile of the item captured at
        // bind time.
        itemViewHolder.picLayout.setOnClickListener(view -> sendOnPetDetailScreen(data));
        itemViewHolder.llUserName.setOnClickListener(view -> sendOnPetDetailScreen(data));

        // Only status "0" follows directly. Every other status, including pending or null, goes
        // through the unfollow dialog. The position and list captured at this bind are passed to
        // the listener as they stand.
        itemViewHolder.tvFollowFollowing.setOnClickListener(view -> {
            if ("0".equals(data.getIsfollowing())) {
                clickedPosition = position;
                if (followUnFollowPetListener != null)
                    followUnFollowPetListener.followUser(position, list, data);
                // Rebinds all rows so the spinner appears on the tapped row and leaves any row
                // marked before.
                notifyDataSetChanged();
            } else {
                openBottomAlertDialog(data, list, position);
            }
        });
    }

    /**
     * Reuses the shared bottom action-sheet layout, hides every action but one, and relabels that
     * one as unfollow. Any exception while building or showing the dialog is printed and
     * swallowed.
     */
    private void openBottomAlertDialog(final FollowersData data, List<FollowersData> list, final int position) {
        try {
            View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(sheetView);
            builder.setCancelable(true);

            FrameLayout tvDeleteLayout = (FrameLayout) sheetView.findViewById(R.id.flDeletePost);
            TypefaceTextView tvDeletePost = (TypefaceTextView) sheetView.findViewById(R.id.tvDeletePost);
            View flEditPost = sheetView.findViewById(R.id.flEditPost);
            flEditPost.setVisibility(View.GONE);
            View flShareOnFacebook = sheetView.findViewById(R.id.flShareOnFacebook);
            flShareOnFacebook.setVisibility(View.GONE);
            View flShareOnTwitter = sheetView.findViewById(R.id.flShareOnTwitter);
            flShareOnTwitter.setVisibility(View.GONE);
            View flEmailPost = sheetView.findViewById(R.id.flEmailPost);
            flEmailPost.setVisibility(View.GONE);
            View flMessagePost = sheetView.findViewById(R.id.flMessagePost);
            flMessagePost.setVisibility(View.GONE);
            View flMore = sheetView.findViewById(R.id.flMore);
            flMore.setVisibility(View.GONE);

            FrameLayout flClose = (FrameLayout) sheetView.findViewById(R.id.flClose);

            tvDeleteLayout.setVisibility(View.VISIBLE);
            tvDeletePost.setText(activity.getString(R.string.unfollow));
            final AlertDialog dialog = builder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog window is anchored to the bottom of the screen, and its background dim
            // flag is cleared before it is shown.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            dialog.setCanceledOnTouchOutside(true);

            params.gravity = Gravity.BOTTOM;
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialog.getWindow().setAttributes(params);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.x = 0;
            params.y = 0;

            dialog.show();

            // Confirming dismisses the dialog, marks this row busy, hands the item to the
            // listener's unFollowUser and redraws.
            tvDeleteLayout.setOnClickListener(v -> {
                dialog.dismiss();
                clickedPosition = position;
                if (followUnFollowPetListener != null)
                    followUnFollowPetListener.unFollowUser(position, list, data);
                notifyDataSetChanged();
            });

            // Closing clears any busy row. Cancelling by back press or an outside tap skips this
            // listener and leaves clickedPosition as it was.
            flClose.setOnClickListener(v -> {
                dialog.dismiss();
                clickedPosition = -1;
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PetsProfileFragment with petId, petName and petDisplayname in its arguments; a null
     * item does nothing.
     */
    private void sendOnPetDetailScreen(FollowersData petsData) {
        if (petsData == null) {
            return;
        }
        BaseFragment fragment = new PetsProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("petId", petsData.getPetId());
        bundle.putString("petName", petsData.getPetname());
        bundle.putString("petDisplayname", petsData.getDisplayname());
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Swaps in the new list reference, clears the busy row and redraws every row. Passing null
     * empties the view.
     */
    public void setData(List<FollowersData> followingData) {
        this.list = followingData;
        clickedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their content.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView petImage;
        TypefaceTextView tvUsername, tvDisplayName, tvFollowFollowing;
        FrameLayout picLayout;
        LinearLayout llUserName;
        ProgressBar progressBar;

        public ItemViewHolder(View view) {
            super(view);
            this.petImage = (ImageView) view.findViewById(R.id.petImage);
            this.tvUsername = (TypefaceTextView) view.findViewById(R.id.tvUsername);
            this.tvDisplayName = (TypefaceTextView) view.findViewById(R.id.tvDisplayName);
            this.tvFollowFollowing = (TypefaceTextView) view.findViewById(R.id.tvFollowFollowing);
            this.picLayout = (FrameLayout) view.findViewById(R.id.picLayout);
            this.llUserName = (LinearLayout) view.findViewById(R.id.llUserName);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }

    }

    /**
     * Implemented by the host to carry out the action. Both methods receive the tapped position,
     * the adapter's current list and that row's item.
     */
    public interface FollowUnFollowPetListener {
        void followUser(int position, List<FollowersData> followersData, FollowersData data);

        void unFollowUser(int position, List<FollowersData> followersData, FollowersData data);
    }
}
