package com.telvavan.pawpular.ui.adapter.withFriendAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Address suggestion list for an auto-complete view; its filter never narrows the results, so
 * every entry supplied is always shown.
 */
public class SimpleAdapterForAddressNew extends ArrayAdapter<HashMap<String, String>>
		 {
	List<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();

	BaseActivity context;
	String[] result;

	/**
	 * The inflater is static, so the most recently built adapter replaces it for all instances.
	 */
	private static LayoutInflater inflater = null;

	ListClickListner listClickListner;

	public SimpleAdapterForAddressNew(BaseActivity mContext, int textViewResourceId,
								  List<HashMap<String, String>> data, ListClickListner listener) {
		super(mContext, textViewResourceId, data);
		// mData is the same list object the superclass holds, so changes made to it outside this
		// class show up in both.
		mData = data;
		this.context = mContext;
		listClickListner=listener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setData(List<HashMap<String, String>> data) {
		// This replaces only mData; getItem still reads the list given to the constructor, and
		// both the row text and the click payload come from that list.
		mData = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		System.out.println("getView " + position);
		View view = null;
			// A new view is inflated for every row and convertView is never reused.
			view = inflater.inflate(R.layout.custom_auto_complete_view_for_address_new, null);


			holder.addressText = (TextView) view.findViewById(R.id.address_text_name);

			// Each map must hold a "description" key, or this throws.
			holder.addressText.setText(getItem(position).get("description").toString());
			holder.viewClickListner = (RelativeLayout) view.findViewById(R.id.viewClickListner);

		holder.viewClickListner.setOnClickListener(view1 -> {
			listClickListner.onClickListner(getItem(position),view1);
		});

		return view ;
	}


	/**
	 * Filter that does no filtering: it always publishes the full data list
	 * and notifies the adapter that the data set has changed.
	 */
	private class KNoFilter extends Filter {
		/**
		 * Returning the data unchanged, whatever the typed text, leaves the ordering and the
		 * matching to whatever supplied the list.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults mResults = new FilterResults();

			mResults.values = mData;
			mResults.count = mData.size();

			return mResults;
		}
		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Creates and returns an instance of the {@link KNoFilter} class.
	 */
	@Override
	public Filter getFilter() {
		return new KNoFilter();
	}


	public class Holder {
		TextView addressText;
		RelativeLayout viewClickListner;

	}

	public interface ListClickListner{
		void onClickListner(Object mObject, View view);
	}

}
