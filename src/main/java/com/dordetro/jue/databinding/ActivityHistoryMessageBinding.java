/*
 * Gives typed access to the views of the activity_history_message layout. inflate produces the
 * view tree and bind checks it; the object is built only when every required child exists. The
 * object holds final references only, so it reflects whatever state those views are in later.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_history_message. Every field is non-null once bind returns.
 */
public final class ActivityHistoryMessageBinding implements ViewBinding {
  /**
   * Holds the root that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCommented;

  @NonNull
  public final ImageView ivDreamWant;

  @NonNull
  public final ImageView ivDreamed;

  @NonNull
  public final LinearLayout llCommented;

  @NonNull
  public final LinearLayout llDreamWant;

  @NonNull
  public final LinearLayout llDreamed;

  private ActivityHistoryMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivCommented,
      @NonNull ImageView ivDreamWant, @NonNull ImageView ivDreamed,
      @NonNull LinearLayout llCommented, @NonNull LinearLayout llDreamWant,
      @NonNull LinearLayout llDreamed) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivCommented = ivCommented;
    this.ivDreamWant = ivDreamWant;
    this.ivDreamed = ivDreamed;
    this.llCommented = llCommented;
    this.llDreamWant = llDreamWant;
    this.llDreamed = llDreamed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is not added to any container.
   */
  @NonNull
  public static ActivityHistoryMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_history_message, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException. Passing a parent without attaching still lets the inflater build the
    // root's layout params for that parent type.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block gives all lookups one exit. A break skips the constructor call and falls
    // through to the error code below, while the success path returns from inside the block.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivCommented;
      ImageView ivCommented = rootView.findViewById(id);
      if (ivCommented == null) {
        break missingId;
      }

      id = R.id.ivDreamWant;
      ImageView ivDreamWant = rootView.findViewById(id);
      if (ivDreamWant == null) {
        break missingId;
      }

      id = R.id.ivDreamed;
      ImageView ivDreamed = rootView.findViewById(id);
      if (ivDreamed == null) {
        break missingId;
      }

      id = R.id.llCommented;
      LinearLayout llCommented = rootView.findViewById(id);
      if (llCommented == null) {
        break missingId;
      }

      id = R.id.llDreamWant;
      LinearLayout llDreamWant = rootView.findViewById(id);
      if (llDreamWant == null) {
        break missingId;
      }

      id = R.id.llDreamed;
      LinearLayout llDreamed = rootView.findViewById(id);
      if (llDreamed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when all seven children were found.
      return new ActivityHistoryMessageBinding((LinearLayout) rootView, flContent, ivCommented,
          ivDreamWant, ivDreamed, llCommented, llDreamWant, llDreamed);
    }
    // If ivDreamed and llDreamed were both absent, the lookup stops at ivDreamed. id then holds
    // R.id.ivDreamed, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
