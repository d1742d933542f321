/*
 * Lists pet posts as cards and, while more data is being fetched, adds a spinner row after them.
 * The owner supplies the list through setData and turns the spinner on or off with setIsToLoad;
 * getItemCount and getItemViewType both read the list size and isToLoad to decide whether an extra
 * last row exists and is the spinner. Each card opens a details fragment through the hosting
 * activity when tapped and offers a plain-text share of the post's link.
 */
package com.telvavan.pawpular.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.FindPetDetailsFragment;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class FindpetAdapter extends RecyclerView.Adapter{

  /**
   * Starts empty, and setData ignores null, so no shown method leaves this list null.
   */
  private List<Adoption> mDataList = new ArrayList<>();
  private static final int VIEWTYPE_LOADER = 0;
  private static final int VIEWTYPE_ITEM = 1;

  public interface AdoptionListner {
    public void itemClickListner(Object object);
  }
  BaseActivity activity;

  public FindpetAdapter(BaseActivity activity){
    this.activity=activity;
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
  // The footer is a bare FrameLayout built in code; FooterViewHolder adds the centred spinner to
  // it.
  if(viewType==VIEWTYPE_LOADER){
    FrameLayout view=new FrameLayout(parent.getContext());
    return new FooterViewHolder(view);
  }else if(viewType==VIEWTYPE_ITEM){
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_pets_view, parent, false);
    return new ViewHolder(v);
  }
  return null;
  }


  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // Only item rows are bound, since the footer needs no data. Any exception during binding, such
    // as a null thumbnail list, is printed and swallowed, leaving the fields not yet set showing
    // whatever the recycled view held before.
    try {
      if(holder instanceof ViewHolder) {
        bindView((ViewHolder) holder, position);
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }
  /**
   * Whether the footer row is wanted; read by getItemCount and getItemViewType and set through
   * setIsToLoad.
   */
  boolean isToLoad;
  private void bindView(final ViewHolder holder, final int position) {
    // The footer's position, equal to the list size, never reaches here because footer holders are
    // filtered out first, so get(position) stays in range.
    if (mDataList != null && !mDataList.isEmpty() && position != -1) {
      final Adoption adoption = mDataList.get(position);


      holder.postedbyusername.setText(adoption.getPostedbyusername());
      holder.date.setText(adoption.getDate());
      holder.description.setText(adoption.getDescription());
      holder.distance.setText(adoption.getDistance());
      holder.views.setText(adoption.getViews());
      holder.tvType.setText(adoption.getIs_for());

      // The stamp shows only when is_for equals Found ignoring case, so FOUND or found also match;
      // any other value, including null, hides it.
      if ("Found".equalsIgnoreCase(adoption.getIs_for())) {
        holder.stampImage.setVisibility(View.VISIBLE);
      } else {
        holder.stampImage.setVisibility(View.GONE);
      }

      holder.category.setText(Categories.categoriesName(adoption.getCatid()));

      GlideUtils.loadcircleImage(adoption.getPostedbythumbimage(),holder.postedbyimage,R.drawable.pic_user);
      // Only the first thumbnail is shown; an empty thumbnail list loads no image and leaves the
      // placeholder.
      Glide.with(holder.petpost_img.getContext()).load(adoption.getThumbimg().isEmpty() ? null : adoption.getThumbimg().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.drawable.banner_placeholder).into(holder.petpost_img);

      // Opening details replaces the current fragment in the hosting activity and passes the whole
      // Adoption object along.
      holder. card_view.setOnClickListener(view ->{

        activity.replaceFragment(FindPetDetailsFragment.newInstance(adoption,0,null));

      });

      // Shares only the post's link as text; the null title given to createChooser shows the
      // system chooser without a heading.
      holder.sharebtn.setOnClickListener(view -> {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, adoption.getSharelink());
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, null));
      });
    }
  }

  @Override
  public int getItemCount() {
    // For example, 3 items with isToLoad give 4 rows, 1 item with isToLoad stays at 1 row, and an
    // empty list gives 0.
    return mDataList == null ? 0 : mDataList.size() + (isToLoad && mDataList.size() > 1 ? 1 : 0);
  }

  /**
   * Empties the list in place, so a list object earlier passed to setData is emptied for any other
   * holder of it too.
   */
  public void clear() {
    if (mDataList != null) {
      mDataList.clear();
      notifyDataSetChanged();
    }
  }

  /**
   * Keeps the caller's list object itself and does not notify, so the caller must call
   * notifyDataSetChanged or setIsToLoad afterwards.
   */
  public void setData(List<Adoption> dataList) {
    if (dataList == null) return;
    mDataList =  dataList ;
  }
  /**
   * Returns the same list the adapter draws from, so changes made through it show after the next
   * notify.
   */
  public List<Adoption> getDataList() {
           return mDataList;
        }

  /**
   * Rebinds everything so the footer row after the items shows or goes at once.
   */
  public void setIsToLoad(boolean isToLoad) {
    this.isToLoad=isToLoad;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // With one item or none, no footer is shown, even when isToLoad is set; with 5 items and
    // isToLoad, the footer is an extra row at position 5.
    if (mDataList.size() > 1) {
      if (position == mDataList.size() && isToLoad) {
        return VIEWTYPE_LOADER;
      } else {
        return VIEWTYPE_ITEM;
      }
    } else {
      return VIEWTYPE_ITEM;
    }
  }

  /**
   * Removes by list index and redraws all rows; position must be an item index, not the footer's.
   */
  public void removeItem(int position) {
    mDataList.remove(position);
    notifyDataSetChanged();
  }


  /**
   * An inner class, so it can reach the adapter's activity to read the background color.
   */
  class FooterViewHolder extends RecyclerView.ViewHolder {
    ProgressBar loader;

    public FooterViewHolder(View itemView) {
      super(itemView);
      FrameLayout frameLayout=(FrameLayout)itemView;
      loader = new ProgressBar(frameLayout.getContext());
      frameLayout.addView(loader, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
      itemView.setLayoutParams(new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
      itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
    }
  }



  class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvType;
    private final ImageView postedbyimage;
    private final TextView views;
    private final TextView distance;
    private final TextView postedbyusername;
    private final TextView date;
    private final TextView description;
    private final ImageButton sharebtn;
    private final ImageView petpost_img;
    private final FrameLayout card_view;
    private final TextView category;
    private final ImageView stampImage;

    public ViewHolder(View itemView) {
      super(itemView);
      tvType = (TextView) itemView.findViewById(R.id.tvType);
      postedbyimage = (ImageView) itemView.findViewById(R.id.postedbyimage);
      views =(TextView)itemView.findViewById(R.id.views) ;
      distance =(TextView)itemView.findViewById(R.id.distance) ;
      postedbyusername =(TextView)itemView.findViewById(R.id.postedbyusername) ;
      date =(TextView)itemView.findViewById(R.id.date) ;
      description =(TextView)itemView.findViewById(R.id.description) ;
      petpost_img =(ImageView)itemView.findViewById(R.id.petpost_img) ;
      card_view = (FrameLayout)itemView.findViewById(R.id.card_view);
      category = (TextView)itemView.findViewById(R.id.category);
      sharebtn = (ImageButton) itemView.findViewById(R.id.shareBtn);
      stampImage = (ImageView) itemView.findViewById(R.id.stampImage);
    }

  }
}
