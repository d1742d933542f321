/*
 * Shows the user's own adoption or lost/found posts in a RecyclerView, with an optional progress
 * footer row after the last post while more pages load. A caller hands over a list and a put_for
 * code through setData; getItemCount and getItemViewType read the same list size and isToLoad
 * flag, so they agree on whether the footer row exists. Tapping most parts of a post row opens
 * UpdateadoptionFragment in update mode through the host activity, passing put_for along.
 * deletePost sends a delete request chosen by put_for and, on a 200 reply, drops that row from the
 * list.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.UpdateadoptionFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.Categories;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.LayoutHelper;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ManageListAdapter extends RecyclerView.Adapter {
    private static final int VIEWTYPE_LOADER = 0;
    private static final int VIEWTYPE_ITEM = 1;
    private List<Adoption> mDataList = new ArrayList<>();
    private BaseActivity activity;
    /**
     * Post-type code passed to the detail screen and used by deletePost: "A" picks the adoption
     * delete request, "0" or "1" the found/lost one; setData overwrites it.
     */
    private String put_for = "A";

    public ManageListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer needs no layout file; FooterViewHolder builds its progress bar in code.
        if (viewType == VIEWTYPE_LOADER) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            return new FooterViewHolder(frameLayout);
        }
        if (viewType == VIEWTYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mangelist_view, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Only post rows are bound; the footer holder has nothing to fill in. Any exception
            // while binding is printed and the row is left partly filled rather than crashing the
            // list.
            if (holder instanceof ViewHolder) {
                bindView((ViewHolder) holder, position);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    private void bindView(ViewHolder holder, int position) {
        Adoption adoption = mDataList.get(position);
        holder.title.setText(adoption.getTitle());
        holder.description.setText(adoption.getDescription());
        holder.time.setText(adoption.getDate());
        holder.amount.setText(adoption.getPrice());
        holder.category.setText(Categories.categoriesName(adoption.getCatid()));
        holder.views.setText(adoption.getViews());
        holder.distance.setText(adoption.getDistance());
        // Requires at least one image URL per post; an empty image list throws here, and
        // onBindViewHolder catches it, so the click listeners below are not set for that row.
        GlideUtils.loadImage(adoption.getPetpost_img().get(0), holder.pawimage, 0);
        // Listeners are set again on every bind because holders are recycled; each lambda must
        // capture the post now at this position, not the one the holder showed before.
        holder.title.setOnClickListener(v -> openDetailScreen(adoption));
        holder.description.setOnClickListener(v -> openDetailScreen(adoption));
        holder.amount.setOnClickListener(v -> openDetailScreen(adoption));
        holder.time.setOnClickListener(v -> openDetailScreen(adoption));
        holder.pawimage.setOnClickListener(v -> openDetailScreen(adoption));
        holder.cardView.setOnClickListener(v -> openDetailScreen(adoption));
    }

    private void openDetailScreen(Adoption adoption) {
        Bundle bundle = new Bundle();
        bundle.putString("put_for",put_for);
        // isUpdate tells the detail fragment to edit this existing post rather than create a new
        // one.
        bundle.putBoolean("isUpdate", true);
        activity.replaceFragment(UpdateadoptionFragment.newInstance(adoption, bundle));
    }

    /**
     * index is the adapter position to remove once the server confirms; id is the post id sent in
     * the request.
     */
    private void deletePost(int index, String id) {
        try {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            // The progress dialog opened here is closed on each outcome below: success reply,
            // request failure, connection failure, or an exception while building the request.
            AndroidUtilities.startProgressDialog(activity);
            JSONObject request = null;
            if(put_for.equals("A")) {
                request = JsonRequestMaker.deleteAdoption(preferenceStore.getId(), preferenceStore.getSessionId(),id);
            }else if(put_for.equalsIgnoreCase("0")||put_for.equalsIgnoreCase("1")){
                request = JsonRequestMaker.deletefounandLost(preferenceStore.getId(), preferenceStore.getSessionId(),id);
            }
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(request.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onParseSuccess(Object obj) {
                    super.onParseSuccess(obj);
                }

                @Override
                public void onRequestSuccess(String json) {
                    try {
                        AndroidUtilities.stopProgressDialog(activity);
                        // The reply is read from its "response" key; only code 200 counts as
                        // deleted, and any other code or a parse error shows the delete-error
                        // toast.
                        ResponseData responseData = mRequestUtil.deserialize(json, ResponseData.class, "response");
                        if(responseData.getCode() == 200) {
                            // Removing from mDataList before notifying keeps positions in step
                            // with the list, so later rows shift up by one.
                            mDataList.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, mDataList.size());
                            notifyDataSetChanged();
                        }else {
                            AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                        }
                    }catch (Exception e){
                        AndroidUtilities.showToast(activity.getString(R.string.delete_error));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e){
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getString(R.string.server_issue));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one footer row only when more pages are expected and there are at least two posts.
        // For example, five posts with isToLoad true gives 6 rows; one post with isToLoad true
        // gives 1.
        return mDataList == null ? 0 : mDataList.size() + (isToLoad && mDataList.size() > 1 ? 1 : 0);
    }

    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself rather than a copy and does not notify, so the caller
     * must call a notify method afterwards. A null list is ignored and put_for is then left
     * unchanged too.
     */
    public void setData(List<Adoption> data, String put_for) {
        if (data == null) return;
        mDataList = data;
        this.put_for = put_for;
    }
    public List<Adoption> getDataList() {
        return mDataList;
    }

    /**
     * Changes the footer rule used by getItemCount and getItemViewType but does not notify, so the
     * footer appears or disappears on the next refresh.
     */
    public void setIsToLoad(boolean isToLoad) {
        this.isToLoad = isToLoad;
    }

    boolean isToLoad;

    // While more pages are loading, the last position shows a progress footer.
    @Override
    public int getItemViewType(int position) {
        // The footer is an extra row after the last real item. With one item or none, no footer
        // is shown.
        if (mDataList.size() > 1 && position == mDataList.size() && isToLoad) {
            return VIEWTYPE_LOADER;
        } else {
            return VIEWTYPE_ITEM;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loader;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a FrameLayout for the loader
            // type.
            FrameLayout frameLayout = (FrameLayout) itemView;
            loader = new ProgressBar(frameLayout.getContext());
            frameLayout.addView(loader, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Full width with wrapped height so the centred spinner sits in the middle of the row.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder here, so bindView only sets text, images and
         * listeners.
         */
        private final ImageView pawimage;
        private final TextView time, description, title, amount, category, distance,views;
        private final LinearLayout cardView;

        public ViewHolder(final View itemView) {
            super(itemView);
            pawimage = itemView.findViewById(R.id.pawimage);
            time = itemView.findViewById(R.id.time);
            description = itemView.findViewById(R.id.description);
            title = itemView.findViewById(R.id.title);
            amount = itemView.findViewById(R.id.amount);
            cardView = itemView.findViewById(R.id.cardView);
            category = itemView.findViewById(R.id.category);
            distance = itemView.findViewById(R.id.distance);
            views= itemView.findViewById(R.id.views);

        }
    }
}
