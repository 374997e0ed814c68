/*
 * Builds a typed holder for one planet card: a background image, a custom label view, a title and
 * subtitle, and two icon-and-text pairs. inflate expands the layout under an optional parent and
 * passes the root to bind. bind resolves the eight children by id, returning a binding only if all
 * exist, otherwise throwing a NullPointerException that names the first absent id. The result is a
 * plain bundle of final view references around a FrameLayout root.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;
import com.dordetro.jue.widget.PlanetLabelView;

/**
 * Holds the views of item_dream_planet. Every field is non-null once bind returns.
 */
public final class ItemDreamPlanetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDreamWant;

  @NonNull
  public final ImageView ivDreamed;

  @NonNull
  public final ImageView ivPlanetBg;

  /**
   * A PlanetLabelView from the app's widget package; bind requires the view with this id to be
   * that type, otherwise the assignment cast fails.
   */
  @NonNull
  public final PlanetLabelView planetLabelView;

  @NonNull
  public final TextView tvDreamWant;

  @NonNull
  public final TextView tvDreamed;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor; bind passes the root and the eight children in lookup order, after
   * checking each for null.
   */
  private ItemDreamPlanetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDreamWant,
      @NonNull ImageView ivDreamed, @NonNull ImageView ivPlanetBg,
      @NonNull PlanetLabelView planetLabelView, @NonNull TextView tvDreamWant,
      @NonNull TextView tvDreamed, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDreamWant = ivDreamWant;
    this.ivDreamed = ivDreamed;
    this.ivPlanetBg = ivPlanetBg;
    this.planetLabelView = planetLabelView;
    this.tvDreamWant = tvDreamWant;
    this.tvDreamed = tvDreamed;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned free-standing and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_dream_planet, parent, false);
    // attachToParent true dereferences parent, so a null parent is not allowed on this path; the
    // view is attached before bind resolves its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamPlanetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Checks run as ivDreamWant, ivDreamed, ivPlanetBg, planetLabelView, tvDreamWant, tvDreamed,
    // tvSubtitle, tvTitle. The first null breaks out of the block. For example, if only tvSubtitle
    // is absent, the seven views checked before it are found and tvSubtitle is the id reported.
    missingId: {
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

      id = R.id.ivPlanetBg;
      ImageView ivPlanetBg = rootView.findViewById(id);
      if (ivPlanetBg == null) {
        break missingId;
      }

      // The type is checked only by the generic cast on assignment. A view with this id that is
      // not a PlanetLabelView throws ClassCastException rather than reporting a missing id.
      id = R.id.planetLabelView;
      PlanetLabelView planetLabelView = rootView.findViewById(id);
      if (planetLabelView == null) {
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

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight children were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ItemDreamPlanetBinding((FrameLayout) rootView, ivDreamWant, ivDreamed, ivPlanetBg,
          planetLabelView, tvDreamWant, tvDreamed, tvSubtitle, tvTitle);
    }
    // getResourceName resolves the failed id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
