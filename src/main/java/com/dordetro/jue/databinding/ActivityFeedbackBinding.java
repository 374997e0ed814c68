/*
 * Gives typed access to the views of the activity_feedback layout. Either inflate overload
 * inflates the layout and passes its root to bind. bind finds each required child by id under that
 * root and hands them, with the root cast to LinearLayout, to the private constructor. bind can
 * also be called on a tree inflated elsewhere, and the same checks apply there.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.base.ui.view.RoundLinearLayout;
import com.dordetro.jue.R;

/**
 * Holds the views of activity_feedback. Every field is non-null once bind returns.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the very view passed to bind, not one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final RoundLinearLayout rllSubmit;

  @NonNull
  public final RecyclerView rvSelectImage;

  @NonNull
  public final TextView tvCount;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText edtFeedback,
      @NonNull RoundLinearLayout rllSubmit, @NonNull RecyclerView rvSelectImage,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.edtFeedback = edtFeedback;
    this.rllSubmit = rllSubmit;
    this.rvSelectImage = rvSelectImage;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException. Adding happens after inflation, so bind still gets the layout's own
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edtFeedback;
      EditText edtFeedback = rootView.findViewById(id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.rllSubmit;
      RoundLinearLayout rllSubmit = rootView.findViewById(id);
      if (rllSubmit == null) {
        break missingId;
      }

      id = R.id.rvSelectImage;
      RecyclerView rvSelectImage = rootView.findViewById(id);
      if (rvSelectImage == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, edtFeedback, rllSubmit,
          rvSelectImage, tvCount);
    }
    // Only a break reaches this point, so id still holds the id that was not found. For example,
    // if rllSubmit is absent, id is R.id.rllSubmit and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
