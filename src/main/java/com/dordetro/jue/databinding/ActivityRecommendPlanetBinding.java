/*
 * Gives typed access to the views of activity_recommend_planet: a LinearLayout root, a TextView
 * and a ViewPager2. Both inflate overloads end in bind, the only place an instance is built. bind
 * finds each child by id under the root, or throws with the first id that finds nothing.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_recommend_planet. Every field is non-null once bind returns.
 */
public final class ActivityRecommendPlanetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final ViewPager2 vpPlanetList;

  private ActivityRecommendPlanetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGo,
      @NonNull ViewPager2 vpPlanetList) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.vpPlanetList = vpPlanetList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendPlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_recommend_planet, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendPlanetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnGo;
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.vpPlanetList;
      ViewPager2 vpPlanetList = rootView.findViewById(id);
      if (vpPlanetList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, else ClassCastException.
      return new ActivityRecommendPlanetBinding((LinearLayout) rootView, btnGo, vpPlanetList);
    }
    // Reached only by a break, so id holds the last id tried: if btnGo is found but vpPlanetList
    // is not, the message names vpPlanetList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
