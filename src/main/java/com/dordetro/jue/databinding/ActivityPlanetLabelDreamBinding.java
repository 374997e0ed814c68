/*
 * Gives typed access to the views of the activity_planet_label_dream layout. inflate creates the
 * tree and bind verifies its two required children, flContent and toolbar. The holder is created
 * only when both exist and the root is a LinearLayout.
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

import com.app.base.ui.view.Toolbar;
import com.dordetro.jue.R;

/**
 * Holds the views of activity_planet_label_dream. Every field is non-null once bind returns.
 */
public final class ActivityPlanetLabelDreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as the Toolbar class from com.app.base.ui.view, not the platform or AndroidX toolbar, so
   * the layout must use that class under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityPlanetLabelDreamBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanetLabelDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given without attaching, the inflater uses it only to build the root's layout
   * params.
   */
  @NonNull
  public static ActivityPlanetLabelDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_planet_label_dream, parent, false);
    // A null parent with attachToParent true makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanetLabelDreamBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the root passed to bind is not a
      // LinearLayout.
      return new ActivityPlanetLabelDreamBinding((LinearLayout) rootView, flContent, toolbar);
    }
    // Only a break gets here, so id names the failed lookup. For example, a layout lacking toolbar
    // yields the full resource name of R.id.toolbar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
