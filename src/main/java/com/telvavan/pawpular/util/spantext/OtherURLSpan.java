/*
 * A ClickableSpan that paints its range in one color and, when tapped, calls
 * handleOtherTextClicked without saying which text was hit.
 */
package com.telvavan.pawpular.util.spantext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class OtherURLSpan extends ClickableSpan {
	SpanTextHandler handler;

	public OtherURLSpan(SpanTextHandler handler) {
		this.handler = handler;
	}

	public int color;

	@Override
	public void onClick(View widget) {

		handler.handleOtherTextClicked();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);

	}
}
