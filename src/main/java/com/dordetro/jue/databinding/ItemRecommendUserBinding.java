/*
 * Gives typed access to the four children of an item_recommend_user layout: follow and avatar
 * images, a label and a user name. The one-argument inflate delegates to the three-argument one,
 * which inflates and then calls bind. bind finds the children by id in a fixed order and stops at
 * the first that is absent, reporting that id's resource name in a NullPointerException. Only a
 * complete lookup reaches the private constructor, so the fields are set exactly once and never
 * reassigned.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of item_recommend_user. Every field is non-null once bind returns.
 */
public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivFollow and ivUserAvatar have the same type, so only their ids keep them apart in bind.
   */
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvUserName;

  private ItemRecommendUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFollow,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvLabel1, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.ivUserAvatar = ivUserAvatar;
    this.tvLabel1 = tvLabel1;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    // Attaching happens here rather than in inflate, so the returned root is the layout's own view
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run follow, avatar, label, name. If both the avatar and the name are absent, the
      // avatar is the one reported, because it is checked first.
      id = R.id.ivFollow;
      ImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind is given a view of
      // another type.
      return new ItemRecommendUserBinding((LinearLayout) rootView, ivFollow, ivUserAvatar, tvLabel1,
          tvUserName);
    }
    // id holds the last id tried, which is the missing one, since each break comes straight after
    // its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
