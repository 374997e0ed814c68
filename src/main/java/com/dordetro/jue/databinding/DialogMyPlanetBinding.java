/*
 * Binds the dialog_my_planet layout to eight typed child views under a FrameLayout root. The
 * inflate overloads inflate that layout and pass the root to bind. bind searches for each id in a
 * fixed order: if any is absent, it stops and throws naming that id; if all are present, it
 * returns an instance holding them. Every field is final and set once in the private constructor.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogMyPlanetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivCross;

  public final ImageView ivMyPlanet;

  /**
   * Must be a LinearLayout under this id; the cast in bind throws otherwise.
   */
  public final LinearLayout llEmptyText;

  public final TextView tvMyPlanet1;

  public final TextView tvMyPlanet2;

  public final TextView tvMyPlanet3;

  public final TextView tvMyPlanet4;

  public final TextView tvTitle;

  /**
   * Only bind calls this, after all eight views are found, so no field is null.
   */
  private DialogMyPlanetBinding(FrameLayout rootView, ImageView ivCross,
      ImageView ivMyPlanet, LinearLayout llEmptyText, TextView tvMyPlanet1,
      TextView tvMyPlanet2, TextView tvMyPlanet3, TextView tvMyPlanet4,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.ivMyPlanet = ivMyPlanet;
    this.llEmptyText = llEmptyText;
    this.tvMyPlanet1 = tvMyPlanet1;
    this.tvMyPlanet2 = tvMyPlanet2;
    this.tvMyPlanet3 = tvMyPlanet3;
    this.tvMyPlanet4 = tvMyPlanet4;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived LayoutParams.
   */
  public static DialogMyPlanetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates relative to parent for LayoutParams, but attaches only when attachToParent is true.
   * In that case parent must be non-null.
   */
  public static DialogMyPlanetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivCross, ivMyPlanet, llEmptyText, the four numbered TextViews and tvTitle, in that
   * order.
   */
  public static DialogMyPlanetBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any break skips the constructor call and lands on the throw with id still set.
    missingId: {
      id = R.id.ivCross;
      ImageView ivCross = (ImageView) rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivMyPlanet;
      ImageView ivMyPlanet = (ImageView) rootView.findViewById(id);
      if (ivMyPlanet == null) {
        break missingId;
      }

      id = R.id.llEmptyText;
      LinearLayout llEmptyText = (LinearLayout) rootView.findViewById(id);
      if (llEmptyText == null) {
        break missingId;
      }

      // Example: if the layout lacks tvMyPlanet3 only, the first six lookups succeed, the break
      // runs with id holding R.id.tvMyPlanet3, and the message names it.
      id = R.id.tvMyPlanet1;
      TextView tvMyPlanet1 = (TextView) rootView.findViewById(id);
      if (tvMyPlanet1 == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet2;
      TextView tvMyPlanet2 = (TextView) rootView.findViewById(id);
      if (tvMyPlanet2 == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet3;
      TextView tvMyPlanet3 = (TextView) rootView.findViewById(id);
      if (tvMyPlanet3 == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet4;
      TextView tvMyPlanet4 = (TextView) rootView.findViewById(id);
      if (tvMyPlanet4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast of rootView happens here, so a root of another type throws
      // ClassCastException.
      return new DialogMyPlanetBinding((FrameLayout) rootView, ivCross, ivMyPlanet, llEmptyText,
          tvMyPlanet1, tvMyPlanet2, tvMyPlanet3, tvMyPlanet4, tvTitle);
    }
    // Converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
