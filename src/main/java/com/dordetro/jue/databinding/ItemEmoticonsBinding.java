/*
 * Builds a typed holder for one emoticon cell: a selectable emoticon view and a text description
 * under a LinearLayout root. inflate expands the layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up both children and either returns the binding or throws naming
 * the first id it could not find.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;
import com.dordetro.jue.widget.SelectedStateEmoticonsView;

/**
 * Holds the views of item_emoticons. Every field is non-null once bind returns.
 */
public final class ItemEmoticonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's SelectedStateEmoticonsView, so the view with this id must be that class
   * for the lookup in bind to succeed.
   */
  @NonNull
  public final SelectedStateEmoticonsView ivEmoticon;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private ItemEmoticonsBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedStateEmoticonsView ivEmoticon, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivEmoticon = ivEmoticon;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmoticonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmoticonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_emoticons, parent, false);
    // Needs a non-null parent when attachToParent is true. The add happens after inflation so the
    // inflater still returns the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmoticonsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // ivEmoticon is checked before tvDesc. If both are missing, only ivEmoticon is named.
    missingId: {
      id = R.id.ivEmoticon;
      SelectedStateEmoticonsView ivEmoticon = rootView.findViewById(id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException here.
      return new ItemEmoticonsBinding((LinearLayout) rootView, ivEmoticon, tvDesc);
    }
    // Turns the failed id into its full resource name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
