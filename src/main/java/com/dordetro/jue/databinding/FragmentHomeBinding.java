/*
 * Binds the fragment_home layout, whose top-level FrameLayout is the only view exposed. inflate
 * builds the tree and defers to bind, which does no ID lookup at all.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordetro.jue.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeParent;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout homeParent) {
    this.rootView = rootView;
    this.homeParent = homeParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // homeParent and rootView end up as the same object; the cast throws ClassCastException if the
    // root is not a FrameLayout.
    FrameLayout homeParent = (FrameLayout) rootView;

    return new FragmentHomeBinding((FrameLayout) rootView, homeParent);
  }
}
