/*
 * Binds activity_about_app: inflate builds the layout and passes its root to bind, which finds
 * each required child by id and fails at once if one is absent. Callers then reach the three rows
 * and the version text through final fields instead of repeated lookups.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_about_app. Every field is non-null once bind returns.
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child field lies inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCheckUpdate;

  @NonNull
  public final FrameLayout flPrivacyPolicy;

  @NonNull
  public final FrameLayout flUserAgreement;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCheckUpdate, @NonNull FrameLayout flPrivacyPolicy,
      @NonNull FrameLayout flUserAgreement, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flCheckUpdate = flCheckUpdate;
    this.flPrivacyPolicy = flPrivacyPolicy;
    this.flUserAgreement = flUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    // A true flag needs a non-null parent; the root is added only after inflation so bind still
    // receives it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves the block with id still holding the id just tried, skipping the constructor
    // and landing on the throw.
    missingId: {
      id = R.id.flCheckUpdate;
      FrameLayout flCheckUpdate = rootView.findViewById(id);
      if (flCheckUpdate == null) {
        break missingId;
      }

      id = R.id.flPrivacyPolicy;
      FrameLayout flPrivacyPolicy = rootView.findViewById(id);
      if (flPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.flUserAgreement;
      FrameLayout flUserAgreement = rootView.findViewById(id);
      if (flUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws.
      return new ActivityAboutAppBinding((LinearLayout) rootView, flCheckUpdate, flPrivacyPolicy,
          flUserAgreement, tvVersion);
    }
    // Turns the numeric id into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
