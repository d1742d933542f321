/*
 * Marks parts of a TextView's text as tappable, colored links by attaching InternalURLSpan
 * objects, each carrying the text, userId and type that it reports to the SpanTextHandler supplied
 * at construction. The pattern methods compile each given regex, find matches in a separate String
 * and apply spans at those positions to the view's current text, so that String has to line up
 * with what the view shows; createLinks also maps "PAW$" markers to single spaces. The index
 * methods place spans at fixed offsets from indices the caller has already found in the text. Each
 * method writes its result back with setText and then installs LinkMovementMethod, which is what
 * routes taps to the spans.
 */
package com.telvavan.pawpular.util.spantext;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PostCommentData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomSpanText {

	/**
	 * Used only to load font assets and to read color resources.
	 */
	Context mContext;
	/**
	 * Passed to every InternalURLSpan this class creates; those spans call it when tapped.
	 */
	SpanTextHandler handler;

	/**
	 * Leaves handler null, so spans built through such an instance carry that null into
	 * InternalURLSpan.onClick.
	 */
	public CustomSpanText(Context context) {
		mContext = context;

	}

	public CustomSpanText(Activity ctx, SpanTextHandler setOnClickListener) {
		mContext = ctx;
		handler = setOnClickListener;
	}

	
	/**
	 * Links each regex match of links inside Text, where Text may contain "PAW$" markers that the
	 * view shows as single spaces, so match positions are shifted to fit. The reported text keeps
	 * an '@' or '#' that sits just before the match, and the color follows that prefix. Every
	 * exception, such as a bad pattern or an out-of-range span, is caught and only printed, so the
	 * view keeps whatever was set before the failure.
	 */
	public void createLinks(TextView textView, String Text, String[] links) {

		try {

			// Unlike the other pattern methods, one SpannableString is shared across all matches
			// here, so spans from earlier matches stay on it.
			SpannableString spannableString = new SpannableString(
					textView.getText());
			String c = spannableString.toString();
			int index = 0;
			while (index != -1) {

				index = c.indexOf("PAW$", index);
				if (index != -1) {
					int IndexValue = 4;
					index += IndexValue;
				}
			}
			// Rebuilding from a plain String drops any spans the view's text carried; each
			// four-character marker becomes one space, which shrinks the text by 3 per marker.
			if (c.contains("PAW$")) {
				String a = c.replace("PAW$", " ");
				spannableString = new SpannableString(a);
				Log.d("checktitle", spannableString.toString());

			}

			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/arial.ttf");
			String tag1 = "";
			for (String link : links) {

				Pattern p = Pattern.compile(link);
				Matcher m = p.matcher(Text);

				while (m.find()) {
					int start = m.start();
					int end = m.end();
					InternalURLSpan clickableSpan1 = new InternalURLSpan(
							handler);

					clickableSpan1.text = Text.substring(start, end);
					// The prefix goes into the reported text only; the span range still starts at
					// the match, so the '@' or '#' itself is not covered.
					if ((start > 0) && Text.charAt(start - 1) == '@') {
						clickableSpan1.text = Text.substring(start - 1, end);
					}
					if ((start > 0) && Text.charAt(start - 1) == '#') {
						clickableSpan1.text = Text.substring(start - 1, end);
					}
					{
						// Each "PAW$" marker before the match became a single space, so shift the range back
						int x = Text.indexOf("PAW$", 0);
						// For example, Text "PAW$PAW$hi @bob" with the match "bob" at 12..15 has
						// two markers before it, so the range becomes 6..9, which is where "bob"
						// sits in "  hi @bob".
						while (x >= 0) {
							if (x == -1) {
								x = 0;
							} else if (x < m.start()) {
								start = start - 3;
								end = end - 3;
								Log.d("x===", String.valueOf(start));
								Log.d("x======", String.valueOf(end));
							}
							x = Text.indexOf("PAW$", x + 1);
						}
					}

					if (!clickableSpan1.text.contains("@@")
							&& !clickableSpan1.text.contains("@")
							&& !clickableSpan1.text.contains("#")
							&& !clickableSpan1.text.contains("##")) {
						// A plain text gets a span whose object is an empty String only when it
						// differs from the previous plain text in this call, so the same text
						// twice in a row is skipped.
						if (!tag1.equals(clickableSpan1.text)) {
							tag1 = clickableSpan1.text;
							spannableString.setSpan("", start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					// Later checks overwrite earlier ones: "##" turns a '#' link purple and "@@"
					// turns an '@' link red.
					if (clickableSpan1.text.contains("#")) {
						clickableSpan1.color = Color.parseColor("#316caf");
					}
					// Markers inside the "##" link text itself also collapsed to one space, so the
					// end moves back 3 more per marker; "##aPAW$b" has one, so end drops by 3.
					if (clickableSpan1.text.contains("##")) {
						int count = 0;
						String tmp = "";
						int x = clickableSpan1.text.indexOf("PAW$", 0);
						while (x >= 0) {
							count++;
							tmp = clickableSpan1.text;
							x = tmp.indexOf("PAW$", x + 1);

						}
						end -= 3 * count;
						clickableSpan1.color = Color.parseColor("#8b03d1");
					}

					if (clickableSpan1.text.contains("@")) {

						clickableSpan1.color = Color.parseColor("#316caf");
					}
					if (clickableSpan1.text.contains("@@")) {
						clickableSpan1.color = Color.parseColor("#d51b1f");
					}

					clickableSpan1.typeface = tf;
					spannableString.setSpan(clickableSpan1, start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					// Runs after every match, so the view already shows the spans added so far if
					// a later match throws.
					textView.setText(spannableString);
				}
				// These three calls run once per pattern, inside the pattern loop; without
				// LinkMovementMethod, taps would not reach the spans' onClick.
				textView.setLinksClickable(true);
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				textView.setFocusable(false);
			}
		} catch (Exception e) {

			e.printStackTrace();

		}
	}
	
	
	/**
	 * Links regex matches of arrList in Text for a comment line. A match at offset 0 is treated as
	 * the commenter: blue, bold arial, userId from data and type 101, with no prefix handling.
	 * Other matches use regular arial, keep a leading '@' or '#' in their text and are colored by
	 * that prefix, and their userId stays null.
	 */
	public void createLinksComments(TextView textView, String Text, ArrayList<String> arrList, PostCommentData data) {

		try {
			
			
			String tag2="";
			for (String link : arrList) {
				Pattern p = Pattern.compile(link);
				Matcher m = p.matcher(Text);
				while (m.find()) {
					int start = m.start();
					int end = m.end();
					// Rebuilt from the view's current text on every match; SpannableString copies
					// the spans of a Spanned source, so spans set on earlier matches carry over
					// through setText. Positions from Text are used unchanged, so Text must match
					// the view's text.
					SpannableString spannableString = new SpannableString(textView.getText());
					InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
						
					clickableSpan1.text = Text.substring(start, end);
					if (start ==0) {
						clickableSpan1.color = Color.parseColor("#316caf");
						clickableSpan1.userId = data.getUserid();
						clickableSpan1.type = 101;
						clickableSpan1.typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/arialbd.ttf");
					}else{
						Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");
						clickableSpan1.typeface = tf;
					
					if ((start > 0) && Text.charAt(start - 1) == '@') {
						clickableSpan1.text = Text.substring(start - 1, end);
					}
					if ((start > 0) && Text.charAt(start - 1) == '#') {
						clickableSpan1.text = Text.substring(start - 1, end);
					}
					
					if (!clickableSpan1.text.contains("@@") && !clickableSpan1.text.contains("@")&& !clickableSpan1.text.contains("#")) {
						if (!tag2.equals(clickableSpan1.text)) {
							tag2 = clickableSpan1.text;
							spannableString.setSpan("", start, end, spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);		
						}
					}
					clickableSpan1.typeface = tf;
					// Black is the base color; the checks below override it, with "@@" last so
					// that it wins over '@'.
					clickableSpan1.color = Color.parseColor("#000000");
					if (clickableSpan1.text.contains("#")) {
						clickableSpan1.color = Color.parseColor("#316caf");
					}
					if (clickableSpan1.text.contains("@")) {
						clickableSpan1.color = Color.parseColor("#316caf");
					}
					if (clickableSpan1.text.contains("@@")) {
						clickableSpan1.color = Color.parseColor("#d51b1f");
					}
				}
					// Runs for both branches, once color, typeface and type are chosen.
					spannableString.setSpan(clickableSpan1, start, end,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(spannableString);
				}
			} 
			textView.setLinksClickable(true);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setFocusable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Every match of every pattern becomes a red arial span holding exactly the matched text, with
	 * no '@' or '#' handling and a null userId.
	 */
	public void createNotificationLinks(TextView textView, String Text,	ArrayList<String> arrList) {

		try {
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"fonts/arial.ttf");
			for (String link : arrList) {
				Pattern p = Pattern.compile(link);
				Matcher m = p.matcher(Text);

				while (m.find()) {
					int start = m.start();
					int end = m.end();
					SpannableString spannableString = new SpannableString(textView.getText());
					InternalURLSpan clickableSpan1 = new InternalURLSpan(
							handler);

					clickableSpan1.text = Text.substring(start, end);
					clickableSpan1.color = Color.parseColor("#d51b1f");
					clickableSpan1.typeface = tf;
					spannableString.setSpan(clickableSpan1, start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					textView.setText(spannableString);

				}
			}
			textView.setLinksClickable(true);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setFocusable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works like the non-initial matches of createLinksComments, but only a preceding '@' is
	 * pulled into the text, plain text gets no color and no typeface is applied, so the paint
	 * keeps its own typeface.
	 */
	public void createLinksProfileSection(TextView textView, String Text, ArrayList<String> arrList) {

		try {
			String tag3="";
			for (String link : arrList) {
				Pattern p = Pattern.compile(link);
				Matcher m = p.matcher(Text);

				while (m.find()) {
					int start = m.start();
					int end = m.end();
					SpannableString spannableString = new SpannableString(textView.getText());
					InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);

					clickableSpan1.text = Text.substring(start, end);
					if ((start > 0) && Text.charAt(start - 1) == '@') {
						clickableSpan1.text = Text.substring(start - 1, end);
					}
					
					if (!clickableSpan1.text.contains("@@") && !clickableSpan1.text.contains("@")&& !clickableSpan1.text.contains("#")) {
						if (!tag3.equals(clickableSpan1.text)) {
							tag3 = clickableSpan1.text;
							spannableString.setSpan("", start, end, spannableString.SPAN_EXCLUSIVE_EXCLUSIVE);		
						}
					}
					
					
					
					if (clickableSpan1.text.contains("#")) {
						clickableSpan1.color = Color.parseColor("#316caf");
					}
					if (clickableSpan1.text.contains("@")) {
						clickableSpan1.color = Color.parseColor("#316caf");
					}
					if (clickableSpan1.text.contains("@@")) {
						clickableSpan1.color = Color.parseColor("#d51b1f");
					}
					spannableString.setSpan(clickableSpan1, start, end,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
					textView.setText(spannableString);
				}
			}
			textView.setLinksClickable(true);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setFocusable(false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * No try/catch here, so bad input throws to the caller. links needs at least two entries: a
	 * match whose text equals the pattern string links[1] is red and all others blue; with
	 * {"Terms","Privacy"}, "Privacy" is red and "Terms" blue.
	 */
	public void setLinks(TextView textView, String text, String[] links) {

		for (String link : links) {
			Pattern p = Pattern.compile(link);
			Matcher m = p.matcher(text);

			while (m.find()) {
				int start = m.start();
				int end = m.end();

				SpannableString spannableString = new SpannableString(textView.getText());
				InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
				clickableSpan1.text = text.substring(start, end);
				clickableSpan1.userId = "";
				if (clickableSpan1.text.equals(links[1])) {
					clickableSpan1.color = Color.RED;
					spannableString.setSpan(clickableSpan1, start, end,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					clickableSpan1.color = Color.parseColor("#0041d5");
					spannableString.setSpan(clickableSpan1, start, end,	Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				textView.setText(spannableString);
			}
		}
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);

	}

	/**
	 * Sets two blue spans on the view's text: profileName over [0, indexOfDone) with userid, and
	 * sharedProfileName starting 7 characters after indexOfPund and running for its own length,
	 * with sharedUserId. For example, indexOfPund 20 and a 5-letter shared name give the range
	 * 27..32.
	 */
	public void setSharedPostProfileNameLinks(TextView textView, String text, String profileName, String sharedProfileName, int indexOfDone, int indexOfPund, String userid, String sharedUserId) {
		
		int startIndex = indexOfPund + 7;
		int endIndex = startIndex + sharedProfileName.length();

		SpannableString spannableString = new SpannableString(textView.getText());
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.text = profileName;
		clickableSpan1.userId = userid;
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan1, 0,  indexOfDone, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		InternalURLSpan clickableSpan2 = new InternalURLSpan(handler);
		clickableSpan2.text = sharedProfileName;
		clickableSpan2.userId = sharedUserId;
		clickableSpan2.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}

	/**
	 * profileName spans from indexOfDone+5 up to indexOfPund, and sharedProfileName from
	 * indexOfPund+4 to the length of text, which must not exceed the view's text. For example,
	 * indexOfDone 6, indexOfPund 20 and a 30-character text give 11..20 and 24..30.
	 */
	public void setSharedTaggedLinks(TextView textView, String text, String profileName, String sharedProfileName, int indexOfDone, int indexOfPund, String userid, String sharedUserId) {
		
		SpannableString spannableString = new SpannableString(textView.getText());
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.text = profileName;
		clickableSpan1.userId = userid;
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan1, indexOfDone+5, indexOfPund, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		InternalURLSpan clickableSpan2 = new InternalURLSpan(handler);
		clickableSpan2.text = sharedProfileName;
		clickableSpan2.userId = sharedUserId;
		clickableSpan2.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan2, indexOfPund+4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	
	/**
	 * One-name form: a single span from indexOfDone+5 to the end of text.
	 */
	public void setSharedTaggedLinks(TextView textView, String text, String profileName, int indexOfDone, String userid) {
		
		SpannableString spannableString = new SpannableString(textView.getText());
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.text = profileName;
		clickableSpan1.userId = userid;
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan1, indexOfDone+5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	/**
	 * Like the five-argument setSharedTaggedLinks, but the span starts 10 characters after
	 * indexOfDone and is typed COLLECTION, so the handler receives type 1.
	 */
	public void setSharedTaggedLinks1(TextView textView, String text, String profileName, int indexOfDone, String userid) {
		
		SpannableString spannableString = new SpannableString(textView.getText());
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.type=InternalURLSpan.COLLECTION;
		clickableSpan1.text = profileName;
		clickableSpan1.userId = userid;
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		
		spannableString.setSpan(clickableSpan1, indexOfDone+10, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	
	/**
	 * The span starts exactly at indexOfDone, with no offset, and runs to the end of text.
	 */
	public void setGroupNameLinks(TextView textView, String text, String profileName, int indexOfDone, String userid) {
		
		SpannableString spannableString = new SpannableString(textView.getText());
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.text = profileName;
		clickableSpan1.userId = userid;
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		
		spannableString.setSpan(clickableSpan1, indexOfDone, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	
	/**
	 * Unlike the other methods, this builds the spannable from textList itself and sets it on the
	 * view, replacing the view's text. The link covers the run of non-whitespace characters that
	 * starts at profileIndex; "hi bob there" with profileIndex 3 gives "bob" and the range 3..6.
	 */
	public void setCommentLinks(TextView textView, String textList, int profileIndex) {
		
		// If no whitespace follows profileIndex, the run ends at the end of the string.
		int firstSpace = textList.length();
		String profileNameStr = "";
		for (int i = profileIndex; i < textList.length(); i++) {
			if (Character.isWhitespace(textList.charAt(i))) {
				firstSpace = i;
				break;
			}
			profileNameStr += textList.charAt(i);	
		}
		
		SpannableString spannableString = new SpannableString(textList);
		InternalURLSpan clickableSpan = new InternalURLSpan(handler);
		System.out.println("CustomSpanText.setCommentLinks() usernamee===" +profileNameStr);
		clickableSpan.text = profileNameStr;
		clickableSpan.userId = "";
		clickableSpan.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan, profileIndex, firstSpace, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}

	/**
	 * Ranges: profileName runs from profileIndex+5 up to sharedProfileStarNdex with an empty
	 * userId, and sharedProfileName from sharedProfileStarNdex+4 to the length of textList. The
	 * second userId is the view's tag passed through String.valueOf, which gives "null" when no
	 * tag is set.
	 */
	public void setLinksForMultipleShareUser(TextView textView, String textList, int profileIndex, String profileName, int sharedProfileStarNdex, String sharedProfileName) {
		
		String userId = String.valueOf(textView.getTag());
		
		SpannableString spannableString = new SpannableString(textView.getText());
		
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.text = profileName;
		clickableSpan1.userId = "";
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan1, profileIndex+5, sharedProfileStarNdex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		InternalURLSpan clickableSpan2 = new InternalURLSpan(handler);
		clickableSpan2.text = sharedProfileName;
		clickableSpan2.userId = userId;
		clickableSpan2.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan2, sharedProfileStarNdex+4, textList.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	
	/**
	 * Sets only one COLLECTION span, for profileName, from profileIndex+10 up to
	 * sharedProfileStarNdex, carrying the userid passed in.
	 */
	public void setLinksForMultipleShareUser1(TextView textView, String textList, int profileIndex, String profileName, int sharedProfileStarNdex, String sharedProfileName, String userid) {
		
		String userId = String.valueOf(textView.getTag());
		
		SpannableString spannableString = new SpannableString(textView.getText());
		
		
		
		InternalURLSpan clickableSpan2 = new InternalURLSpan(handler);
		clickableSpan2.type=InternalURLSpan.COLLECTION;
		clickableSpan2.text = profileName;
		clickableSpan2.userId = userid;
		clickableSpan2.color =  mContext.getResources().getColor(R.color.blue);
		spannableString.setSpan(clickableSpan2, profileIndex+10, sharedProfileStarNdex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	
	/**
	 * The PORTFOLIO span starts 10 characters after indexOfDone and is exactly as long as
	 * profileName; indexOfDone 4 and "Rex" give 14..17.
	 */
	public void setPortfolioSharedTitle(TextView textView, String text, String profileName, String userid, int indexOfDone) {
		
		int startIndex = indexOfDone + 10;
		int endIndex = startIndex + profileName.length();
		SpannableString spannableString = new SpannableString(textView.getText());
		InternalURLSpan clickableSpan1 = new InternalURLSpan(handler);
		clickableSpan1.type=InternalURLSpan.PORTFOLIO;
		clickableSpan1.text = profileName;
		clickableSpan1.userId = userid;
		clickableSpan1.color =  mContext.getResources().getColor(R.color.blue);
		
		spannableString.setSpan(clickableSpan1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
		textView.setLinksClickable(true);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setFocusable(false);
		
	}
	
	

}
