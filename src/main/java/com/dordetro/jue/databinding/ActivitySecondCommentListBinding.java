/*
 * Gives typed access to the views of activity_second_comment_list: a LinearLayout root with a
 * FrameLayout, a RecyclerView, a BottomSendMessageView and a Toolbar. Both inflate overloads reach
 * bind, the only place an instance is built. bind looks up four ids in a fixed order and stops at
 * the first miss, reporting that id by resource name in a NullPointerException.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.Toolbar;
import com.dordetro.jue.R;
import com.dordetro.jue.widget.BottomSendMessageView;

/**
 * Holds the views of activity_second_comment_list. Every field is non-null once bind returns.
 */
public final class ActivitySecondCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCommentInfo;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final BottomSendMessageView sendMessageView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySecondCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCommentInfo, @NonNull RecyclerView rvCommentList,
      @NonNull BottomSendMessageView sendMessageView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flCommentInfo = flCommentInfo;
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
  public static ActivitySecondCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_second_comment_list, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondCommentListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.flCommentInfo;
      FrameLayout flCommentInfo = rootView.findViewById(id);
      if (flCommentInfo == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = rootView.findViewById(id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.sendMessageView;
      // findViewById is generic, so the assignment casts to BottomSendMessageView; a view of
      // another type under this id throws ClassCastException rather than the missing-view error.
      BottomSendMessageView sendMessageView = rootView.findViewById(id);
      if (sendMessageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a LinearLayout.
      return new ActivitySecondCommentListBinding((LinearLayout) rootView, flCommentInfo,
          rvCommentList, sendMessageView, toolbar);
    }
    // id is the last one assigned before the break: with flCommentInfo and rvCommentList present
    // but sendMessageView absent, the message names sendMessageView and toolbar is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
