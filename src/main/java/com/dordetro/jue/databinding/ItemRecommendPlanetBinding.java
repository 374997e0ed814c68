/*
 * Wraps an inflated item_recommend_planet layout so callers reach its image and text views as
 * fields instead of by id lookups. Both inflate overloads end in bind, which searches under the
 * given root for each child by id and builds the instance only when all are found. If one is
 * missing, bind throws a NullPointerException naming that resource. getRoot returns the
 * LinearLayout root, which a caller adds to a parent or hands to a list holder.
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
 * Holds the views of item_recommend_planet. Every field is non-null once bind returns.
 */
public final class ItemRecommendPlanetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlanet;

  @NonNull
  public final TextView tvPlanetName;

  private ItemRecommendPlanetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlanet,
      @NonNull TextView tvPlanetName) {
    this.rootView = rootView;
    this.ivPlanet = ivPlanet;
    this.tvPlanetName = tvPlanetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_recommend_planet, parent, false);
    // A true attachToParent needs a non-null parent. The view is added after inflation but keeps
    // the params it was inflated with against that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPlanetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivPlanet;
      ImageView ivPlanet = rootView.findViewById(id);
      if (ivPlanet == null) {
        break missingId;
      }

      id = R.id.tvPlanetName;
      TextView tvPlanetName = rootView.findViewById(id);
      if (tvPlanetName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRecommendPlanetBinding((LinearLayout) rootView, ivPlanet, tvPlanetName);
    }
    // Reached only through a break, with id still set to the failed lookup. For example, if the
    // image was found but the text was not, id is R.id.tvPlanetName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
