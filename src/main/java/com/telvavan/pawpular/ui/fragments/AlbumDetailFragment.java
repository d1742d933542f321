/*
 * Shows the photos and videos of one gallery album in a three-column grid and passes the tapped
 * item to the editing screen that matches the document's purpose. The album arrives through
 * setAlbumDetailList before the view is built. onViewCreated then takes its photo list, and
 * PhotosAdapter reads that list for both the item count and binding. A tap clones the shared
 * DocumentObject, fills in the picked media path, and either replaces this fragment with a crop,
 * image-edit or video-edit fragment, or starts a Croperino crop for document uploads.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikelau.croperino.Croperino;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.video.MediaController;
import com.telvavan.pawpular.ui.widget.BackupImageView;
import com.telvavan.pawpular.ui.widget.CropActivity;
import com.telvavan.pawpular.ui.widget.GridSpacingItemDecoration;
import com.telvavan.pawpular.ui.widget.RecyclerListView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;

import java.io.File;
import java.util.ArrayList;

public class AlbumDetailFragment  extends BaseFragment {

  /**
   * Album whose photos are shown. It stays null unless setAlbumDetailList is called, and in that
   * case the grid is empty because getItemCount returns 0 for a null photoList.
   */
  private MediaController.AlbumEntry albumDetail;
  private ArrayList<MediaController.PhotoEntry> photoList;
  /**
   * Template for the pick result; each tap works on a clone, so the copy sent onward can be filled
   * in without changing this one.
   */
  private DocumentObject mDocumentObject;
  private boolean isClicked = false;
  private boolean islogo = false;

  public static AlbumDetailFragment newInstance(DocumentObject mDocumentObject,boolean islogo) {
    AlbumDetailFragment fragment = new AlbumDetailFragment();
    fragment.mDocumentObject = mDocumentObject;
    fragment.islogo = islogo;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.album_layout, container, false);
  }

  @Override
  public void onViewCreated(View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hideToolbarChildren();
    view.findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
    view.findViewById(R.id.frameLayout).setOnClickListener(v -> onBackPressed());
    TextView textView = view.findViewById(R.id.albumName);
    textView.setVisibility(View.VISIBLE);

    // photoList is taken from albumDetail only here, so setAlbumDetailList has to run before the
    // view is created for the grid to show anything.
    if (albumDetail != null) {
      photoList = albumDetail.photos;
      textView.setText(albumDetail.bucketName);
    }
    RecyclerListView listView = view.findViewById(R.id.albumRecyclerListView);

    // Three columns with 1 dp spacing; onBindViewHolder sizes each cell to a third of the screen
    // width to match.
    listView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));

    listView.addItemDecoration(new GridSpacingItemDecoration(3, AndroidUtilities.dp(1), false));

    listView.setAdapter(new PhotosAdapter());

    listView.setOnItemClickListener((view12, position) -> {
      try {
        if (isClicked == false) {
          // Stops a negative position reported by the list from being used to index photoList.
          if (position < 0) {
            return;
          }
          isClicked = true;
          MediaController.PhotoEntry photoEntry = photoList.get(position);
          DocumentObject object = null;
          try {
            object = (DocumentObject)mDocumentObject.clone();
          } catch (CloneNotSupportedException e) {
            e.printStackTrace();
          }
          // Videos skip the purpose check below and always go to the video editor.
          if (photoEntry.isVideo) {
            openVideoEditFragment(photoEntry, object);
          } else {
            object.imageUrl = photoEntry.path;
            object.orientation = photoEntry.orientation;
            object.deletable = false;
            // Routes by purpose: profile and adoption uploads go to cropping, new posts to the
            // image editor, and document uploads to Croperino with a 1:1 aspect ratio. Any other
            // purpose leaves the tap without effect.
            if (object.purpose == DocumentObject.uploadprofile || object.purpose == DocumentObject.adoptionpost) {
              activity.replaceFragment(CropImageFragment.newInstance(object, islogo),true);
            } else if (object.purpose == DocumentObject.createpost) {
              ImageEditFragment fragment = ImageEditFragment.newInstance(object);
              activity.replaceFragment(fragment);
            }
            else if(object.purpose == DocumentObject.documentUpload){
              Croperino.runCropImage(new File(object.imageUrl),(CameraActivity)activity,true, 1, 1, R.color.gray, R.color.gray_variant);
            }
          }
        }
        isClicked = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

  }

  private void openCropActivity(String path, int orientation) {
    Intent intent = new Intent(activity, CropActivity.class);
    intent.putExtra("path", path);
    intent.putExtra("orientation", orientation);
    activity.startActivity(intent);
  }

  public void setAlbumDetailList(MediaController.AlbumEntry s) {
    albumDetail = s;
  }

  /**
   * Sets the picked video as videoUrl and points imageUrl at a new path from generatePicturePath
   * instead of a gallery path.
   */
  private void openVideoEditFragment(MediaController.PhotoEntry photoEntry, DocumentObject object) {
    object.videoUrl = photoEntry.path;
    object.imageUrl = AndroidUtilities.generatePicturePath().getAbsolutePath();
    activity.replaceFragment(EditVideoFragment.newInstance(object));
  }

  class PhotosAdapter extends RecyclerView.Adapter<PhotosViewHolder> {

    @NonNull
    @Override
    public PhotosViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
      return new PhotosViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotosViewHolder holder, int pos) {
      MediaController.PhotoEntry photoEntry = photoList.get(pos);
      if (photoEntry.thumbPath != null) {
        holder.imageView.setImage(photoEntry.thumbPath, null, null);
      } else if (photoEntry.path != null) {
        holder.imageView.setOrientation(photoEntry.orientation, true);
        if (photoEntry.isVideo) {
          holder.imageView.setImage("vthumb://" + photoEntry.imageId + ":" + photoEntry.path, null, null);
        } else {
          holder.imageView.setImage("thumb://" + photoEntry.imageId + ":" + photoEntry.path, null, null);
        }
      } else {
        holder.imageView.setImageResource(R.drawable.loading);
      }
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
      int width = AndroidUtilities.displayMetrics.widthPixels;
      // With a 1080-pixel-wide screen and dp(1) returning 3, each cell is 1080 / 3 - 3 = 357
      // pixels square, leaving room for the item spacing.
      layoutParams.width = width / 3 - AndroidUtilities.dp(1);
      layoutParams.height = width / 3 - AndroidUtilities.dp(1);
      holder.imageView.setLayoutParams(layoutParams);
      // Visibility is set in both branches because holders are recycled, and a photo may reuse a
      // holder that showed a video.
      if (photoEntry.isVideo) {
        holder.play.setVisibility(View.VISIBLE);
      }else {
        holder.play.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemCount() {
      return photoList == null ? 0 : photoList.size();
    }
  }

  /**
   * Builds each cell in code: the image fills a FrameLayout, and the play icon is added second so
   * it is drawn over it, centred at 20 dp square.
   */
  class PhotosViewHolder extends RecyclerView.ViewHolder {

    private BackupImageView imageView;
    private ImageView play;

    public PhotosViewHolder(View itemView) {
      super(itemView);
      imageView = new BackupImageView(getContext());
      play = new ImageView(getContext());
      play.setImageResource(R.drawable.jz_play_normal);
      FrameLayout frameLayout = (FrameLayout) itemView;
      frameLayout.addView(imageView);
      frameLayout.addView(play);
      // The cast to FrameLayout.LayoutParams works only after addView, which gives the child the
      // frame's default parameters.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) play.getLayoutParams();
      layoutParams.width = AndroidUtilities.dp(20);
      layoutParams.height = AndroidUtilities.dp(20);
      layoutParams.gravity = Gravity.CENTER;
      play.setLayoutParams(layoutParams);
    }
  }
}
