/*
 * Binds the dialog_reply layout's LinearLayout root and its two TextViews to typed fields. inflate
 * inflates that layout and hands the root to bind, which looks up both ids and throws naming the
 * first missing one.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogReplyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnReply;

  /**
   * Reached only through bind, so both buttons are non-null.
   */
  private DialogReplyBinding(LinearLayout rootView, TextView btnCancel,
      TextView btnReply) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReply = btnReply;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the caller must attach the root itself.
   */
  public static DialogReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView.
   */
  public static DialogReplyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btnCancel is checked before btnReply, so if both are absent only btnCancel is named.
   */
  public static DialogReplyBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReply;
      TextView btnReply = (TextView) rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      return new DialogReplyBinding((LinearLayout) rootView, btnCancel, btnReply);
    }
    // The message carries the full resource name of the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
