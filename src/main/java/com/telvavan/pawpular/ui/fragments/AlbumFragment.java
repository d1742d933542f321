/*
 * Lists the device's gallery albums in a two-column grid, with a spinner that switches between
 * photo and video albums when the document is for a new post. Album lists arrive asynchronously:
 * onViewCreated either asks for storage read permission or starts
 * MediaController.loadGalleryPhotosAlbums. The albumsDidLoaded notification, observed only between
 * onStart and onStop, then stores the photo and video lists. PhotosAdapter.swap copies whichever
 * list selectedPosition names and refreshes the grid; both the spinner and the notification
 * trigger it. A tap opens AlbumDetailFragment with a copy of the document and the tapped album.
 */
package com.telvavan.pawpular.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.video.MediaController;
import com.telvavan.pawpular.ui.widget.BackupImageView;
import com.telvavan.pawpular.ui.widget.GridSpacingItemDecoration;
import com.telvavan.pawpular.ui.widget.RecyclerListView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

  private DocumentObject mDocumentObject;
  /**
   * Static, so the spinner listener and notifications reach the adapter of the most recently
   * created view.
   */
  private static PhotosAdapter photosAdapter;
  private ArrayAdapter<String> albumSpinnerAdapter;

  /**
   * Static album lists filled by didReceivedNotification. They outlive this fragment and are read
   * by swap and the click handler.
   */
  private static ArrayList<MediaController.AlbumEntry> videoAlbumsSorted;
  private static ArrayList<MediaController.AlbumEntry> albumsSorted;
  /**
   * 0 means photo albums and 1 means video albums. Because it is static it carries over between
   * instances, so returning to this screen restores the last choice.
   */
  private static int selectedPosition = 0;
  private boolean islogo = false;

  public static AlbumFragment newInstance(DocumentObject mDocumentObject,boolean islogo) {
    AlbumFragment fragment = new AlbumFragment();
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
    AppCompatSpinner appCompatSpinner = view.findViewById(R.id.albumSpinner);
    appCompatSpinner.setVisibility(View.VISIBLE);

    // Only new posts offer a Videos entry. For any other purpose the choice is forced back to
    // Photos, so a 1 left over from an earlier post cannot select video albums.
    if (mDocumentObject != null && mDocumentObject.purpose == DocumentObject.createpost) {
      albumSpinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, new String[]{"Photos", "Videos"});
    } else {
      albumSpinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, new String[]{"Photos"});
      selectedPosition = 0;
    }
    appCompatSpinner.setAdapter(albumSpinnerAdapter);
    appCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // The selected item view is needed to recolour its text. With no child yet there is
        // nothing to style, and the selection is not recorded either.
        if (adapterView.getChildCount() <= 0) {
          return;
        }
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
        selectedPosition = pos;
        if (photosAdapter != null) {
          photosAdapter.swap();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    // Posted so the saved selection is applied once the spinner has its adapter and views; that
    // fires onItemSelected, which swaps the grid.
    appCompatSpinner.post(() -> appCompatSpinner.setSelection(selectedPosition));
    RecyclerListView listView = view.findViewById(R.id.albumRecyclerListView);
    listView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
    listView.addItemDecoration(new GridSpacingItemDecoration(2, AndroidUtilities.dp(1), false));
    photosAdapter = new PhotosAdapter();
    listView.setAdapter(photosAdapter);

    // Gallery albums are loaded once storage read access is available
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
      // Request code 0 is matched in onRequestPermissionsResult, which starts the album load only
      // when the first result is granted. A denial leaves the grid empty.
      requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
    } else {
      MediaController.loadGalleryPhotosAlbums();
    }

    listView.setOnItemClickListener((view1, i) -> {
      try {
        AlbumDetailFragment fragment = null;
        try {
          // The clone keeps changes made on the detail screen away from this fragment's document.
          fragment = AlbumDetailFragment.newInstance((DocumentObject)mDocumentObject.clone(),islogo);
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
        // The tap index is read from the static list for the current spinner choice, which is the
        // same list swap copied into the grid.
        if (selectedPosition == 0) {
          if (albumsSorted != null) {
            fragment.setAlbumDetailList(albumsSorted.get(i));
          }
        } else if (selectedPosition == 1) {
          if (videoAlbumsSorted != null) {
            fragment.setAlbumDetailList(videoAlbumsSorted.get(i));
          }
        }
        // If the needed list is still null, the detail fragment opens with no album and shows an
        // empty grid.
        activity.replaceFragment(fragment);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });

  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only while started, so albums loaded while stopped are not delivered here; the
    // static lists keep the last ones received.
    NotificationCenter.getInstance().addObserver(this, NotificationCenter.albumsDidLoaded);

  }

  @Override
  public void onStop() {
    super.onStop();
    NotificationCenter.getInstance().removeObserver(this, NotificationCenter.albumsDidLoaded);

  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 0) {
      if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        MediaController.loadGalleryPhotosAlbums();
      }
    }
  }

  @Override
  public void didReceivedNotification(int id, Object... args) {
    if (id == NotificationCenter.albumsDidLoaded) {
      // Index 0 carries the photo albums and index 2 the video albums; index 1 is not read here.
      albumsSorted = (ArrayList<MediaController.AlbumEntry>) args[0];
      videoAlbumsSorted = (ArrayList<MediaController.AlbumEntry>) args[2];
      photosAdapter.swap();
    }
  }

  class PhotosAdapter extends RecyclerView.Adapter<PhotosViewHolder> {

    private ArrayList<MediaController.AlbumEntry> albums = new ArrayList<>();

    /**
     * Rebuilds the adapter's own list instead of pointing at the static list, so clearing here
     * leaves albumsSorted and videoAlbumsSorted intact.
     */
    public void swap() {
      albums.clear();
      if (selectedPosition == 0) {
        if (albumsSorted != null) {
          albums.addAll(albumsSorted);
        }
      } else if (selectedPosition == 1) {
        if (videoAlbumsSorted != null) {
          albums.addAll(videoAlbumsSorted);
        }
      }
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotosViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
      FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
      return new PhotosViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotosViewHolder holder, int pos) {
      holder.textView.setText(albums.get(pos).bucketName);
      MediaController.AlbumEntry albumEntry = albums.get(pos);
      if (albumEntry != null) {
        // Reset before the cover check so a recycled holder does not keep a previous album's
        // rotation when this album has no cover path.
        holder.imageView.setOrientation(0, true);
        if (albumEntry.coverPhoto != null && albumEntry.coverPhoto.path != null) {
          holder.imageView.setOrientation(albumEntry.coverPhoto.orientation, true);
          if (albumEntry.coverPhoto.isVideo) {
            holder.imageView.setImage("vthumb://" + albumEntry.coverPhoto.imageId + ":" + albumEntry.coverPhoto.path, null, null);
          } else {
            holder.imageView.setImage("thumb://" + albumEntry.coverPhoto.imageId + ":" + albumEntry.coverPhoto.path, null, null);
          }
        }
        holder.textView.setText(albumEntry.bucketName);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        int width = AndroidUtilities.displayMetrics.widthPixels;
        // With a 1080-pixel-wide screen and dp(0.5f) returning 2, each cover is 540 - 2 = 538
        // pixels square, and the caption takes the same width.
        layoutParams.width = width / 2 - AndroidUtilities.dp(0.5f);
        layoutParams.height = width / 2 - AndroidUtilities.dp(0.5f);
        holder.imageView.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.textView.getLayoutParams();
        layoutParams1.width = width / 2 - AndroidUtilities.dp(0.5f);
        // The caption is pinned to the bottom of the frame, overlaying the lower edge of the cover
        // image.
        layoutParams1.gravity = Gravity.BOTTOM;
        holder.textView.setLayoutParams(layoutParams1);
      } else {
        holder.imageView.setVisibility(View.GONE);
        holder.textView.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemCount() {
      return albums == null ? 0 : albums.size();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  class PhotosViewHolder extends RecyclerView.ViewHolder {

    private FrameLayout galleryFrame;
    private BackupImageView imageView;
    private TextView textView;

    public PhotosViewHolder(View itemView) {
      super(itemView);
      galleryFrame = (FrameLayout) itemView;
      imageView = new BackupImageView(getContext());
      textView = new TextView(getContext());
      textView.setTextColor(Color.WHITE);
      textView.setGravity(Gravity.CENTER);
      textView.setBackgroundColor(Color.parseColor("#80000000"));
      textView.setPadding(0, 0, 0, AndroidUtilities.dp(5));
      galleryFrame.addView(imageView);
      galleryFrame.addView(textView);
    }
  }
}
