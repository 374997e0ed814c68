/*
 * Binds activity_dream_detail, gathering five children by id: an image, a MultiStateView, a
 * RecyclerView, a BottomSendMessageView and the app's Toolbar. bind checks them in a fixed order
 * and throws naming the first id not found, so a layout that lacks one fails at binding rather
 * than at later use.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.MultiStateView;
import com.app.base.ui.view.Toolbar;
import com.dordetro.jue.R;
import com.dordetro.jue.widget.BottomSendMessageView;

/**
 * Holds the views of activity_dream_detail. Every field is non-null once bind returns.
 */
public final class ActivityDreamDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * Custom view types must match the layout's tags, or the typed findViewById result fails with a
   * cast error.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final BottomSendMessageView sendMessageView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDreamDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvCommentList,
      @NonNull BottomSendMessageView sendMessageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.multiStateView = multiStateView;
    this.rvCommentList = rvCommentList;
    this.sendMessageView = sendMessageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDreamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_dream_detail, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out here with id naming it, skipping the rest.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = rootView.findViewById(id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.sendMessageView;
      BottomSendMessageView sendMessageView = rootView.findViewById(id);
      if (sendMessageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the app's own Toolbar view, not a platform toolbar class, so the layout must use
      // that view under this id.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all five were found; the root must be a LinearLayout.
      return new ActivityDreamDetailBinding((LinearLayout) rootView, ivMore, multiStateView,
          rvCommentList, sendMessageView, toolbar);
    }
    // Resolves the int id to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
