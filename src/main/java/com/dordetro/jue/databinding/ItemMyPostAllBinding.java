/*
 * Builds a typed holder for one entry in a list of the user's posts: a flow container for labels,
 * a spacer, content text, and separate date, time and year texts. inflate expands the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind resolves the six children
 * by id in a fixed order. It returns a binding only if all are present, otherwise it throws naming
 * the first missing id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.FlowLayout;
import com.dordetro.jue.R;

/**
 * Holds the views of item_my_post_all. Every field is non-null once bind returns.
 */
public final class ItemMyPostAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the FlowLayout from the Material library's internal package, so the view with this id
   * must be that class for bind's assignment to succeed.
   */
  @NonNull
  public final FlowLayout flowLayoutLabel;

  /**
   * An android.widget.Space, which takes up room in the layout but draws nothing. Its id is still
   * required, so bind fails if the spacer is removed from the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  /**
   * Private constructor; bind supplies the root and the six children in lookup order, each already
   * checked for null.
   */
  private ItemMyPostAllBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowLayoutLabel,
      @NonNull Space space, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvTime, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.flowLayoutLabel = flowLayoutLabel;
    this.space = space;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPostAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPostAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_my_post_all, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it before
    // the root is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPostAllBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Checks run as flowLayoutLabel, space, tvContent, tvDate, tvTime, tvYear, and the first null
    // ends them. For example, a layout without tvDate reports tvDate even if tvYear is missing
    // too.
    missingId: {
      id = R.id.flowLayoutLabel;
      FlowLayout flowLayoutLabel = rootView.findViewById(id);
      if (flowLayoutLabel == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemMyPostAllBinding((LinearLayout) rootView, flowLayoutLabel, space, tvContent,
          tvDate, tvTime, tvYear);
    }
    // Expands the id of the failed lookup into its package:id/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
