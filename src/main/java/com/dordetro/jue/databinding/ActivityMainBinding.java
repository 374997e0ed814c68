/*
 * Gives typed access to the views of the activity_main layout. inflate builds the tree, and bind
 * checks that six required children exist under the root before constructing the holder. The root
 * is cast to LinearLayout and exposed through getRoot. The holder keeps only final references, so
 * no call order matters once it exists.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dordetro.jue.R;

/**
 * Holds the views of activity_main. Every field is non-null once bind returns.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object that bind received; getRoot hands it back without copying.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMy;

  /**
   * Typed as the Lottie library's animation view, so the layout must declare that class under
   * lottiePost, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottiePost;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvHome;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivHome, @NonNull ImageView ivMy, @NonNull LottieAnimationView lottiePost,
      @NonNull TextView tvCountdownTime, @NonNull TextView tvHome) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivHome = ivHome;
    this.ivMy = ivMy;
    this.lottiePost = lottiePost;
    this.tvCountdownTime = tvCountdownTime;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent is dereferenced only in this branch, so a null parent is fine unless attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMy;
      ImageView ivMy = rootView.findViewById(id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.lottiePost;
      LottieAnimationView lottiePost = rootView.findViewById(id);
      if (lottiePost == null) {
        break missingId;
      }

      id = R.id.tvCountdownTime;
      TextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root cast still throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, flContent, ivHome, ivMy, lottiePost,
          tvCountdownTime, tvHome);
    }
    // With flContent present but ivHome absent, the second check breaks, and the reported name is
    // the one for R.id.ivHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
