/*
 * Gives typed access to the views of the activity_post_dream layout, whose root is a FrameLayout.
 * inflate builds the tree and bind checks fourteen required children in declaration order. Each
 * lookup sets id first, so the first absent view stops the sequence and is the one named in the
 * exception. On success the private constructor stores every reference in a final field, and
 * getRoot returns the FrameLayout root.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.jue.R;
import com.dordetro.jue.widget.TagFlowLayout;

/**
 * Holds the views of activity_post_dream. Every field is non-null once bind returns.
 */
public final class ActivityPostDreamBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; getRoot returns the same type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFunctionBar;

  @NonNull
  public final EditText edtDream;

  /**
   * Declared with TagFlowLayout from com.dordetro.jue.widget, so the view under flowLayoutPlanet
   * must be that class or a subclass.
   */
  @NonNull
  public final TagFlowLayout flowLayoutPlanet;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibPost;

  @NonNull
  public final LottieAnimationView lottiePostRocket;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvEmoticons;

  /**
   * Declared with the Toolbar class from com.app.base.ui.view, not the platform toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnonymous;

  @NonNull
  public final TextView tvEmoticons;

  @NonNull
  public final TextView tvEmoticonsCount;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPhotoCount;

  /**
   * Private, with fifteen arguments in the same order bind collects them; changing the order here
   * means changing the single call in bind too.
   */
  private ActivityPostDreamBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFunctionBar, @NonNull EditText edtDream,
      @NonNull TagFlowLayout flowLayoutPlanet, @NonNull ImageButton ibClose,
      @NonNull ImageButton ibPost, @NonNull LottieAnimationView lottiePostRocket,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvEmoticons,
      @NonNull Toolbar toolbar, @NonNull TextView tvAnonymous, @NonNull TextView tvEmoticons,
      @NonNull TextView tvEmoticonsCount, @NonNull TextView tvPhoto,
      @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.clFunctionBar = clFunctionBar;
    this.edtDream = edtDream;
    this.flowLayoutPlanet = flowLayoutPlanet;
    this.ibClose = ibClose;
    this.ibPost = ibPost;
    this.lottiePostRocket = lottiePostRocket;
    this.nestedScrollView = nestedScrollView;
    this.rvEmoticons = rvEmoticons;
    this.toolbar = toolbar;
    this.tvAnonymous = tvAnonymous;
    this.tvEmoticons = tvEmoticons;
    this.tvEmoticonsCount = tvEmoticonsCount;
    this.tvPhoto = tvPhoto;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static ActivityPostDreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_post_dream, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDreamBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Fourteen lookups run in a fixed sequence, and any one can end it early. Adding a view to the
    // layout needs a new lookup block here, a constructor parameter and a field.
    missingId: {
      id = R.id.clFunctionBar;
      ConstraintLayout clFunctionBar = rootView.findViewById(id);
      if (clFunctionBar == null) {
        break missingId;
      }

      id = R.id.edtDream;
      EditText edtDream = rootView.findViewById(id);
      if (edtDream == null) {
        break missingId;
      }

      id = R.id.flowLayoutPlanet;
      TagFlowLayout flowLayoutPlanet = rootView.findViewById(id);
      if (flowLayoutPlanet == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ibPost;
      ImageButton ibPost = rootView.findViewById(id);
      if (ibPost == null) {
        break missingId;
      }

      id = R.id.lottiePostRocket;
      LottieAnimationView lottiePostRocket = rootView.findViewById(id);
      if (lottiePostRocket == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvEmoticons;
      RecyclerView rvEmoticons = rootView.findViewById(id);
      if (rvEmoticons == null) {
        break missingId;
      }

      // The generic lookup casts to the imported Toolbar at this assignment. A toolbar view of
      // another class throws ClassCastException rather than the missing-view exception.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAnonymous;
      TextView tvAnonymous = rootView.findViewById(id);
      if (tvAnonymous == null) {
        break missingId;
      }

      id = R.id.tvEmoticons;
      TextView tvEmoticons = rootView.findViewById(id);
      if (tvEmoticons == null) {
        break missingId;
      }

      id = R.id.tvEmoticonsCount;
      TextView tvEmoticonsCount = rootView.findViewById(id);
      if (tvEmoticonsCount == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = rootView.findViewById(id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The cast to FrameLayout throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityPostDreamBinding((FrameLayout) rootView, clFunctionBar, edtDream,
          flowLayoutPlanet, ibClose, ibPost, lottiePostRocket, nestedScrollView, rvEmoticons,
          toolbar, tvAnonymous, tvEmoticons, tvEmoticonsCount, tvPhoto, tvPhotoCount);
    }
    // If tvPhotoCount were the only absent view, the thirteen earlier lookups succeed and the last
    // one breaks. id is then R.id.tvPhotoCount, and its full package:type/entry name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
