/*
 * Wraps a layout whose root is a single TextView. inflate expands it and bind only checks the root
 * for null and casts it, since there are no children to look up.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the root of item_dream_label, which is the only view it has.
 */
public final class ItemDreamLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private, so instances come only from bind, with a root already known to be non-null.
   */
  private ItemDreamLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_dream_label, parent, false);
    // parent must be non-null when attachToParent is true; the inflated TextView is added to it
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamLabelBinding bind(@NonNull View rootView) {
    // Unlike bindings with child views, there is no id lookup here. The only failures are a null
    // root, reported as a NullPointerException with the message rootView, or a non-TextView root,
    // which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDreamLabelBinding((TextView) rootView);
  }
}
