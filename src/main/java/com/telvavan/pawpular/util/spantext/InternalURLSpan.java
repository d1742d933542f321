/*
 * A ClickableSpan that draws its range in a set color and an optional typeface and, when tapped,
 * passes its text, userId and type to its SpanTextHandler.
 */
package com.telvavan.pawpular.util.spantext;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class InternalURLSpan extends ClickableSpan {
	public static final int COLLECTION = 1;
	public static final int PORTFOLIO = 2;
	
	/**
	 * Stays -1 unless a caller sets COLLECTION, PORTFOLIO or another code.
	 */
	int type = -1;
	Typeface typeface = null;
	SpanTextHandler handler;

	
	public InternalURLSpan(SpanTextHandler handler){
		this.handler = handler;
	}
	
	public String text;
	public int color;
	public String userId;

	@Override
	public void onClick(View widget) {
		
		handler.handleTextSpanClicked(text, userId, type);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		
		if(typeface != null)
			ds.setTypeface(typeface);
	}

}
