/*
 * Binds the fragment_message_list layout, a MultiStateView root holding one RecyclerView. bind
 * reuses the root as multiStateView and resolves rvMessageList by ID, throwing when it is absent.
 * The two fields of a returned binding are therefore never null.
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

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvMessageList;

  private FragmentMessageListBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.rvMessageList = rvMessageList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; with false the result stays detached even
    // when a parent is given.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The cast comes before id is first assigned, which compiles because the block can only
      // break after the assignment below. A root of another type throws ClassCastException rather
      // than the missing-view exception.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.rvMessageList;
      RecyclerView rvMessageList = rootView.findViewById(id);
      if (rvMessageList == null) {
        break missingId;
      }

      return new FragmentMessageListBinding((MultiStateView) rootView, multiStateView,
          rvMessageList);
    }
    // The message carries rvMessageList's full resource name, the only ID this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
