/*
 * Binds activity_change_avatar, whose root is itself the list, so both fields refer to the same
 * RecyclerView and bind never looks up a child by id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_change_avatar. Every field is non-null once bind returns.
 */
public final class ActivityChangeAvatarBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvAvatarList;

  private ActivityChangeAvatarBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvAvatarList) {
    this.rootView = rootView;
    this.rvAvatarList = rvAvatarList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_change_avatar, parent, false);
    // Passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAvatarBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with its own
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same object as the root; a root of another type fails this cast.
    RecyclerView rvAvatarList = (RecyclerView) rootView;
    return new ActivityChangeAvatarBinding((RecyclerView) rootView, rvAvatarList);
  }
}
