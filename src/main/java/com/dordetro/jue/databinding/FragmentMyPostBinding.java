/*
 * Binds the fragment_my_post layout: a MultiStateView root, reused as the multiStateView field,
 * plus one RecyclerView found by ID. bind throws if that RecyclerView is absent, so returned
 * bindings never hold nulls.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.jue.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMyPostBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvMyPost;

  private FragmentMyPostBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvMyPost) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvMyPost = rvMyPost;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPostBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Both rootView and multiStateView end up as this same cast root. A root of another type
      // throws ClassCastException before any lookup.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.rvMyPost;
      RecyclerView rvMyPost = rootView.findViewById(id);
      if (rvMyPost == null) {
        break missingId;
      }

      // Reached only when rvMyPost was found; otherwise control jumps past this return to the
      // exception naming rvMyPost.
      return new FragmentMyPostBinding((MultiStateView) rootView, multiStateView, rvMyPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
