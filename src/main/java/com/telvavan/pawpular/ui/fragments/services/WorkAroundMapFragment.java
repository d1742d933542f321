/*
 * Wraps the Google map view in a transparent full-size frame that reports touch presses and
 * releases to a registered listener while still passing every event on to the map.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkAroundMapFragment extends SupportMapFragment {
	/**
	 * Null until setListener is called; touches before then reach the map without notice.
	 */
	private OnTouchListener mListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View layout = super.onCreateView(inflater, parent, savedInstanceState);

		// A transparent full-size layer wraps the map view so it sees every touch first.
		TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
		frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		frameLayout.addView(layout, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		return frameLayout;
	}

	public void setListener(OnTouchListener listener) {
		mListener = listener;
	}

	public interface OnTouchListener {
		public void onTouch();
	}

	// Transparent overlay that reports touch down and up to the listener.
	public class TouchableWrapper extends FrameLayout {
		public TouchableWrapper(Context context) {
			super(context);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// Both ACTION_DOWN and ACTION_UP call onTouch, so one tap gives two calls, while moves
			// and other actions give none.
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (mListener != null) {
						mListener.onTouch();
					}
					break;

				case MotionEvent.ACTION_UP:
					if (mListener != null) {
						mListener.onTouch();
					}
					break;
			}
			// The event always continues to the wrapped map, so its gestures keep working and the
			// listener only observes.
			return super.dispatchTouchEvent(event);
		}

	}
}
