/*
 * Binds the five views of the dialog_common layout to typed fields. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up each id in order, builds the instance once all
 * are found, and otherwise throws naming the first missing id. The root is cast to FrameLayout.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogCommonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btn1;

  public final TextView btn2;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view type under this id satisfies the lookup.
   */
  public final View vLine2;

  private DialogCommonBinding(FrameLayout rootView, TextView btn1, TextView btn2,
      TextView tvSubtitle, TextView tvTitle, View vLine2) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vLine2 = vLine2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given container LayoutParams.
   */
  public static DialogCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at addView.
   */
  public static DialogCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn1, btn2, tvSubtitle, tvTitle, vLine2. If several are absent, only
   * the earliest is reported.
   */
  public static DialogCommonBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn1;
      TextView btn1 = (TextView) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = (TextView) rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine2;
      // No cast here, so unlike the TextView lookups above this one cannot throw
      // ClassCastException.
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      return new DialogCommonBinding((FrameLayout) rootView, btn1, btn2, tvSubtitle, tvTitle,
          vLine2);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
