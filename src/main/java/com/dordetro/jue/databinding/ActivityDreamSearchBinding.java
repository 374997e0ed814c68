/*
 * Binds activity_dream_search: bind resolves two TextViews, an EditText and two FlowLayouts by id,
 * in a fixed order, and throws naming the first one missing. Both flow layouts are the Material
 * library's FlowLayout from its internal package, so the layout must declare that class for the
 * typed lookups to succeed.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.FlowLayout;
import com.dordetro.jue.R;

/**
 * Holds the views of activity_dream_search. Every field is non-null once bind returns.
 */
public final class ActivityDreamSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FlowLayout flowLayoutHistory;

  @NonNull
  public final FlowLayout flowLayoutHot;

  @NonNull
  public final TextView tvSearchHistory;

  /**
   * Only bind calls this, with every view already checked non-null.
   */
  private ActivityDreamSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull EditText edtSearch, @NonNull FlowLayout flowLayoutHistory,
      @NonNull FlowLayout flowLayoutHot, @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edtSearch = edtSearch;
    this.flowLayoutHistory = flowLayoutHistory;
    this.flowLayoutHot = flowLayoutHot;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDreamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDreamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_dream_search, parent, false);
    // True needs a non-null parent; the root is added only after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDreamSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // break skips to the throw with id set to the failing lookup.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      // An EditText here; a different widget under this id would fail the typed assignment.
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.flowLayoutHistory;
      FlowLayout flowLayoutHistory = rootView.findViewById(id);
      if (flowLayoutHistory == null) {
        break missingId;
      }

      id = R.id.flowLayoutHot;
      FlowLayout flowLayoutHot = rootView.findViewById(id);
      if (flowLayoutHot == null) {
        break missingId;
      }

      id = R.id.tvSearchHistory;
      TextView tvSearchHistory = rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Built only when all five lookups pass; a root that is not a LinearLayout fails this cast.
      return new ActivityDreamSearchBinding((LinearLayout) rootView, btnCancel, edtSearch,
          flowLayoutHistory, flowLayoutHot, tvSearchHistory);
    }
    // Resource name of the failing id, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
