/*
 * Receives span taps: the detailed form from InternalURLSpan, the bare form from OtherURLSpan.
 */
package com.telvavan.pawpular.util.spantext;

public interface SpanTextHandler {
	 
	
	public void handleTextSpanClicked(String text, String userid, int type);
	public void handleOtherTextClicked(); 
}
