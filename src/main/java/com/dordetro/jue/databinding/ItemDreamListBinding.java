/*
 * Builds a typed holder for one post row in a list: poster avatar and nickname, content and image,
 * time, a follow label, two icon-and-count pairs with their containers, a comment-count container,
 * and a rounded container showing a commenter and comment text. inflate expands the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind resolves the seventeen
 * child views by id in a fixed order. It returns a binding only when every one is found, and
 * otherwise throws naming the first id that was missing. Callers then read or update the public
 * fields directly; the class holds no other state.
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

import com.app.base.ui.view.RoundLinearLayout;
import com.dordetro.jue.R;

/**
 * Holds the views of item_dream_list. Every field is non-null once bind returns.
 */
public final class ItemDreamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDreamWant;

  @NonNull
  public final ImageView ivDreamed;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llDreamWant;

  @NonNull
  public final LinearLayout llDreamed;

  /**
   * Typed as the RoundLinearLayout from the com.app.base library, so the view with this id must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundLinearLayout rllComment;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommenter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDreamWant;

  @NonNull
  public final TextView tvDreamed;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private constructor taking the root and all seventeen children in the same order bind looks
   * them up. Only bind calls it, so every field is non-null.
   */
  private ItemDreamListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDreamWant, @NonNull ImageView ivDreamed, @NonNull ImageView ivImage,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llDreamWant,
      @NonNull LinearLayout llDreamed, @NonNull RoundLinearLayout rllComment,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommenter, @NonNull TextView tvContent, @NonNull TextView tvDreamWant,
      @NonNull TextView tvDreamed, @NonNull TextView tvFollow, @NonNull TextView tvNickname,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDreamWant = ivDreamWant;
    this.ivDreamed = ivDreamed;
    this.ivImage = ivImage;
    this.llCommentCount = llCommentCount;
    this.llDreamWant = llDreamWant;
    this.llDreamed = llDreamed;
    this.rllComment = rllComment;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCommenter = tvCommenter;
    this.tvContent = tvContent;
    this.tvDreamWant = tvDreamWant;
    this.tvDreamed = tvDreamed;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams; the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_dream_list, parent, false);
    // A non-null parent is required on this path because addView is called on it; the root is
    // added before bind runs, so binding works the same either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The seventeen lookups run in ASCII order of the id names, which puts ivDreamWant before
    // ivDreamed because uppercase W sorts before lowercase e. If ivDreamed and tvTime were both
    // missing, ivDreamed is checked first and is the one reported.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDreamWant;
      ImageView ivDreamWant = rootView.findViewById(id);
      if (ivDreamWant == null) {
        break missingId;
      }

      id = R.id.ivDreamed;
      ImageView ivDreamed = rootView.findViewById(id);
      if (ivDreamed == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id that is not a LinearLayout throws ClassCastException rather than taking the
      // missing-view path.
      id = R.id.llCommentCount;
      LinearLayout llCommentCount = rootView.findViewById(id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.llDreamWant;
      LinearLayout llDreamWant = rootView.findViewById(id);
      if (llDreamWant == null) {
        break missingId;
      }

      id = R.id.llDreamed;
      LinearLayout llDreamed = rootView.findViewById(id);
      if (llDreamed == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so this view can sit at any depth
      // inside the layout, for example nested in another container.
      id = R.id.rllComment;
      RoundLinearLayout rllComment = rootView.findViewById(id);
      if (rllComment == null) {
        break missingId;
      }

      id = R.id.tvCommentContent;
      TextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommenter;
      TextView tvCommenter = rootView.findViewById(id);
      if (tvCommenter == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDreamWant;
      TextView tvDreamWant = rootView.findViewById(id);
      if (tvDreamWant == null) {
        break missingId;
      }

      id = R.id.tvDreamed;
      TextView tvDreamed = rootView.findViewById(id);
      if (tvDreamed == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null. The root must itself be a
      // LinearLayout or the cast throws ClassCastException.
      return new ItemDreamListBinding((LinearLayout) rootView, ivAvatar, ivDreamWant, ivDreamed,
          ivImage, llCommentCount, llDreamWant, llDreamed, rllComment, tvCommentContent,
          tvCommentCount, tvCommenter, tvContent, tvDreamWant, tvDreamed, tvFollow, tvNickname,
          tvTime);
    }
    // id holds the lookup that failed, and getResourceName renders it as package:id/name, so the
    // message shows the readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
