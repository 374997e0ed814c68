/*
 * Binds the dialog_common_toast layout: a FrameLayout root and three children reached through
 * typed fields. inflate delegates to bind. bind finds the children in order and throws naming the
 * first missing id, or builds the instance when all three exist.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogCommonToastBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The cast in bind requires a ConstraintLayout under this id. Any other container type throws
   * ClassCastException.
   */
  public final ConstraintLayout flParent;

  public final ImageView ivImage;

  public final TextView tvContent;

  private DialogCommonToastBinding(FrameLayout rootView,
      ConstraintLayout flParent, ImageView ivImage, TextView tvContent) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root is returned unattached and without parent LayoutParams.
   */
  public static DialogCommonToastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only so LayoutParams fit it, then adds the root by hand when asked.
   * parent must be non-null if attachToParent is true.
   */
  public static DialogCommonToastBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonToastBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break from any check skips the return and reaches the throw with id set to the missing
    // view.
    missingId: {
      id = R.id.flParent;
      ConstraintLayout flParent = (ConstraintLayout) rootView.findViewById(id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast here, so a non-FrameLayout root throws ClassCastException after the
      // children were found.
      return new DialogCommonToastBinding((FrameLayout) rootView, flParent, ivImage, tvContent);
    }
    // The resource name gives the full package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
