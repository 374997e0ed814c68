/*
 * Gives typed access to the views of the activity_profile layout, whose root is a
 * ConstraintLayout. inflate passes the inflated root to bind. bind checks eight required children
 * and stops at the first absent one; otherwise it builds an immutable holder. A new holder
 * reflects the current tree, and calling bind again on the same root finds the same views.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_profile. Every field is non-null once bind returns.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, the class bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtUsername;

  @NonNull
  public final FrameLayout flBirthday;

  @NonNull
  public final FrameLayout flGender;

  /**
   * A ConstraintLayout helper; it is itself a View, so bind finds it by id like any other child.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final ImageButton ibComplete;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  /**
   * Private, and called only from bind with checked, non-null arguments in declaration order.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtUsername,
      @NonNull FrameLayout flBirthday, @NonNull FrameLayout flGender, @NonNull Group groupAvatar,
      @NonNull ImageButton ibComplete, @NonNull ImageView ivAvatar, @NonNull TextView tvBirthday,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.edtUsername = edtUsername;
    this.flBirthday = flBirthday;
    this.flGender = flGender;
    this.groupAvatar = groupAvatar;
    this.ibComplete = ibComplete;
    this.ivAvatar = ivAvatar;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree unattached; the caller must add getRoot() to a container.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // parent is dereferenced only here, so it may be null whenever attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edtUsername;
      EditText edtUsername = rootView.findViewById(id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.flBirthday;
      FrameLayout flBirthday = rootView.findViewById(id);
      if (flBirthday == null) {
        break missingId;
      }

      id = R.id.flGender;
      FrameLayout flGender = rootView.findViewById(id);
      if (flGender == null) {
        break missingId;
      }

      // Group extends View, so the generic lookup works. The assignment throws ClassCastException
      // if the view under groupAvatar has another class.
      id = R.id.groupAvatar;
      Group groupAvatar = rootView.findViewById(id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.ibComplete;
      ImageButton ibComplete = rootView.findViewById(id);
      if (ibComplete == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind was handed a root of another
      // class, even after all eight lookups passed.
      return new ActivityProfileBinding((ConstraintLayout) rootView, edtUsername, flBirthday,
          flGender, groupAvatar, ibComplete, ivAvatar, tvBirthday, tvGender);
    }
    // The report holds only the first failure: if flGender and tvGender were both absent, id stays
    // R.id.flGender because the lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
