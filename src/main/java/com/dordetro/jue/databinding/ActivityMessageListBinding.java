/*
 * Gives typed access to the two required views of the activity_message_list layout, plus its
 * LinearLayout root. inflate passes the inflated root to bind. bind finds both children and either
 * builds the holder or throws naming the first one absent.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_message_list. Every field is non-null once bind returns.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was called on, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageButton ibHistory;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageButton ibHistory) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ibHistory = ibHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller owns placing getRoot().
   */
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    // Requires a non-null parent when attaching; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ibHistory;
      ImageButton ibHistory = rootView.findViewById(id);
      if (ibHistory == null) {
        break missingId;
      }

      // The two lookups both succeeded to reach here. If ibHistory exists but is not an
      // ImageButton, the failure comes earlier as a ClassCastException at its assignment.
      return new ActivityMessageListBinding((LinearLayout) rootView, flContent, ibHistory);
    }
    // If flContent is absent, ibHistory is never looked up and the message names flContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
