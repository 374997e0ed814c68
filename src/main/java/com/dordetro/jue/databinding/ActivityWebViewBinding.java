/*
 * Gives typed access to the views of activity_web_view: a FrameLayout root holding a LinearLayout
 * and an AnimatedProgressBar. Both inflate overloads reach bind, the only place an instance is
 * built. bind looks up the two ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.base.widget.AnimatedProgressBar;
import com.dordetro.jue.R;

/**
 * Holds the views of activity_web_view. Every field is non-null once bind returns.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final AnimatedProgressBar seekBar;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llParent,
      @NonNull AnimatedProgressBar seekBar) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.llParent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The assignment casts to AnimatedProgressBar, so a different view type under this id throws
      // ClassCastException.
      AnimatedProgressBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; another type throws
      // ClassCastException.
      return new ActivityWebViewBinding((FrameLayout) rootView, llParent, seekBar);
    }
    // If llParent is found but seekBar is not, id is R.id.seekBar and the message shows its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
