/*
 * Lists service-provider names as tappable chips and tracks one selected name. The constructor
 * checks every entry whose name matches searchSP, ignoring case. Tapping an unchecked chip
 * unchecks the entries matching the old name, checks the tapped one, stores its name in searchSP
 * and redraws the list. Every tap, even on a chip that is already checked, reports the current
 * searchSP to the listener. getSelectedItems reads the checked flags back as names.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.SearchServiceProvider;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {
    private BaseActivity mcontext;
    private ArrayList<SearchServiceProvider> mList;
    /**
     * Name of the current selection; on the next tap, entries matching it are unchecked.
     */
    private  String searchSP;
    SearchClickListener searchClickListener;



    /**
     * Sets checked flags on the objects in the caller's list, so the flags stay in the caller's
     * data. mList is iterated here and must not be null.
     */
    public SearchAdapter( BaseActivity mcontext,SearchClickListener searchClickListener, ArrayList<SearchServiceProvider> mList, String searchSP) {
        this.mcontext = mcontext;
        this.mList = mList;
        this.searchSP=searchSP;
        for (SearchServiceProvider serviceProvider : this.mList) {
            if(serviceProvider.getsearchServiceProvider().equalsIgnoreCase(searchSP))
                serviceProvider.setChecked(true);
        }
        this.searchClickListener=searchClickListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distance_row_layout,parent,false);

        return
                new ItemviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemviewHolder holders = (ItemviewHolder)holder;
        holders.distanceText.setText(mList.get(position).getsearchServiceProvider());
        if(mList.get(position).isChecked()){
            holders.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_selected));
            holders.distanceText.setTextColor(mcontext.getResources().getColor(R.color.white));
        }else

        {
            holders.distanceText.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.miles_unselect));
            holders.distanceText.setTextColor(mcontext.getResources().getColor(R.color.progress_shader_color));
        }
         holders.frameLayout.setOnClickListener((View v) -> {
        // Tapping the checked chip skips re-selection but still reports to the listener. Example:
        // with "A" selected, tapping "B" unchecks every entry named "a" in any case, checks "B"
        // and sets searchSP to "B".
        if(!mList.get(position).isChecked()) {
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getsearchServiceProvider().equalsIgnoreCase(searchSP))
                mList.get(i).setChecked(false);
            }
            searchSP=mList.get(position).getsearchServiceProvider();
            mList.get(position).setChecked(true);
        }

        if(searchClickListener!=null)
        searchClickListener.searchClickListener(searchSP);
         notifyDataSetChanged();

         });

    }
    /**
     * Returns null when there is no list, otherwise the checked names in list order. This can be
     * more than one name if several entries matched searchSP at construction.
     */
    public ArrayList<String> getSelectedItems() {
        if(mList == null) {
            return null;
        }
        ArrayList<String> selectedItems = new ArrayList<>();
        for(SearchServiceProvider sp : mList) {
            if(sp.isChecked()) {
                selectedItems.add(sp.getsearchServiceProvider());
            }
        }
        return selectedItems;
    }
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ItemviewHolder extends RecyclerView.ViewHolder{
        private final FrameLayout frameLayout;
        private final TextView distanceText;
        public ItemviewHolder(View itemView) {
            super(itemView);
            distanceText=itemView.findViewById(R.id.distanceText);
            frameLayout=itemView.findViewById(R.id.frameLayout);

        }
    }
    public interface SearchClickListener {
        /**
         * Can pass results to the parent activity/fragment
         */
        void  searchClickListener(String serviceProvider);
    }
}
