/*
 * Shows a heading and body text passed at construction in a titleless dialog with a transparent
 * window, closed by its single done button. The texts live only in fields set by the two-argument
 * constructor, so a dialog built with the empty constructor, as the system does when it re-creates
 * a fragment, shows empty views.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public class AboutDocumentVerificationDialog extends DialogFragment implements View.OnClickListener {

  String about;
  String content;

  public AboutDocumentVerificationDialog() {
  }

  public AboutDocumentVerificationDialog(String about, String content) {
      this.about = about;
      this.content = content;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Clearing the window background leaves only the inflated layout's own drawing visible.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      View view = inflater.inflate(R.layout.know_more_doc_layout, container, false);
      return view;
  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
      final Dialog dialog = super.onCreateDialog(savedInstanceState);
      dialog.requestWindowFeature(STYLE_NO_TITLE);
      return dialog;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((TextView) view.findViewById(R.id.heading)).setText(about);
      ((TextView) view.findViewById(R.id.tvKnowMoreText)).setText(content);
      ((TextView) view.findViewById(R.id.doneButton)).setText("OK");
      // The button label is fixed to "OK" here regardless of the layout's text, and clicking it
      // dismisses the dialog through onClick.
      view.findViewById(R.id.doneButton).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
      switch (v.getId()) {
          case R.id.doneButton:
              dismiss();
              break;
      }
  }
}
