/*
 * Gives typed access to the views of activity_setting: a LinearLayout root, seven FrameLayouts, a
 * CustomSwitchCompat and two TextViews. Both inflate overloads reach bind, the only place an
 * instance is built. bind resolves the ten ids one after another in a fixed order and stops at the
 * first that finds nothing, throwing a NullPointerException with that id's resource name. As a
 * result, the constructor only ever receives non-null views.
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

import com.app.base.ui.view.CustomSwitchCompat;
import com.dordetro.jue.R;

/**
 * Holds the views of activity_setting. Every field is non-null once bind returns.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAboutUs;

  @NonNull
  public final FrameLayout flClearCache;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final FrameLayout flPhoneBinding;

  @NonNull
  public final FrameLayout flSettingPassword;

  @NonNull
  public final FrameLayout flShareApp;

  @NonNull
  public final FrameLayout flSignOut;

  @NonNull
  public final CustomSwitchCompat switchPush;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvSetPwdStatus;

  /**
   * Parameter order must match the argument order in bind's constructor call, since seven
   * parameters share the FrameLayout type and a swap would still compile.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAboutUs,
      @NonNull FrameLayout flClearCache, @NonNull FrameLayout flFeedback,
      @NonNull FrameLayout flPhoneBinding, @NonNull FrameLayout flSettingPassword,
      @NonNull FrameLayout flShareApp, @NonNull FrameLayout flSignOut,
      @NonNull CustomSwitchCompat switchPush, @NonNull TextView tvCacheSize,
      @NonNull TextView tvSetPwdStatus) {
    this.rootView = rootView;
    this.flAboutUs = flAboutUs;
    this.flClearCache = flClearCache;
    this.flFeedback = flFeedback;
    this.flPhoneBinding = flPhoneBinding;
    this.flSettingPassword = flSettingPassword;
    this.flShareApp = flShareApp;
    this.flSignOut = flSignOut;
    this.switchPush = switchPush;
    this.tvCacheSize = tvCacheSize;
    this.tvSetPwdStatus = tvSetPwdStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes from the
    // XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.flAboutUs;
      FrameLayout flAboutUs = rootView.findViewById(id);
      if (flAboutUs == null) {
        break missingId;
      }

      id = R.id.flClearCache;
      FrameLayout flClearCache = rootView.findViewById(id);
      if (flClearCache == null) {
        break missingId;
      }

      id = R.id.flFeedback;
      FrameLayout flFeedback = rootView.findViewById(id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.flPhoneBinding;
      FrameLayout flPhoneBinding = rootView.findViewById(id);
      if (flPhoneBinding == null) {
        break missingId;
      }

      id = R.id.flSettingPassword;
      FrameLayout flSettingPassword = rootView.findViewById(id);
      if (flSettingPassword == null) {
        break missingId;
      }

      id = R.id.flShareApp;
      FrameLayout flShareApp = rootView.findViewById(id);
      if (flShareApp == null) {
        break missingId;
      }

      id = R.id.flSignOut;
      FrameLayout flSignOut = rootView.findViewById(id);
      if (flSignOut == null) {
        break missingId;
      }

      // findViewById is generic, so this assignment casts to CustomSwitchCompat; a view of another
      // type under this id throws ClassCastException instead of the missing-view error.
      id = R.id.switchPush;
      CustomSwitchCompat switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvSetPwdStatus;
      TextView tvSetPwdStatus = rootView.findViewById(id);
      if (tvSetPwdStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, flAboutUs, flClearCache,
          flFeedback, flPhoneBinding, flSettingPassword, flShareApp, flSignOut, switchPush,
          tvCacheSize, tvSetPwdStatus);
    }
    // Example: if flAboutUs and flClearCache are found but flFeedback is not, id is
    // R.id.flFeedback, the remaining seven ids are never looked up, and the message names only
    // flFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
