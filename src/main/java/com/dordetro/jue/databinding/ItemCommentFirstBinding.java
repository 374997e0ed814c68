/*
 * Builds a typed holder for one row of the first-level comment layout: avatar, content, nickname,
 * original-post text and time. inflate expands the layout, optionally attaches it to a parent and
 * passes the root to bind. bind looks up each child by id in a fixed order and returns a binding
 * only if all five are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find. The binding keeps only these references and adds no behaviour of its own.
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
 * Holds the views of item_comment_first. Every field is non-null once bind returns.
 */
public final class ItemCommentFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOriginalPost;

  @NonNull
  public final TextView tvTime;

  /**
   * Private constructor; only bind creates instances, after every lookup has succeeded, so no
   * field is ever null.
   */
  private ItemCommentFirstBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvNickname, @NonNull TextView tvOriginalPost,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvOriginalPost = tvOriginalPost;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root is built without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_comment_first, parent, false);
    // When parent is given, the inflater can still use it to build the root's LayoutParams even
    // though attachToRoot is false. Passing true here without a parent would make addView fail on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFirstBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The lookups run in the order ivAvatar, tvContent, tvNickname, tvOriginalPost, tvTime. If
    // both tvNickname and tvTime are absent, the loop stops at tvNickname, so only that id appears
    // in the message.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOriginalPost;
      TextView tvOriginalPost = rootView.findViewById(id);
      if (tvOriginalPost == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The root is cast to LinearLayout, so
      // a layout with another root type fails here with ClassCastException.
      return new ItemCommentFirstBinding((LinearLayout) rootView, ivAvatar, tvContent, tvNickname,
          tvOriginalPost, tvTime);
    }
    // id is whatever the failed step last set, and getResourceName turns it into package:id/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
