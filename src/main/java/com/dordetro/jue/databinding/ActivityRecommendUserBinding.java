/*
 * Gives typed access to the views of activity_recommend_user: a LinearLayout root, two TextViews
 * and a RecyclerView. Both inflate overloads reach bind, the only place an instance is built. bind
 * checks three ids in order and throws a NullPointerException naming the first that finds nothing,
 * so a returned object never holds a null view.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_recommend_user. Every field is non-null once bind returns.
 */
public final class ActivityRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnterPlanet;

  @NonNull
  public final RecyclerView rvRecommendUser;

  @NonNull
  public final TextView tvSkip;

  private ActivityRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnEnterPlanet, @NonNull RecyclerView rvRecommendUser,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnEnterPlanet = btnEnterPlanet;
    this.rvRecommendUser = rvRecommendUser;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_recommend_user, parent, false);
    // Runs after inflation, so with a null parent and a true flag the layout is inflated and then
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendUserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labelled block lets every null check jump to the single error path below, while id still
    // records which lookup failed.
    missingId: {
      id = R.id.btnEnterPlanet;
      TextView btnEnterPlanet = rootView.findViewById(id);
      if (btnEnterPlanet == null) {
        break missingId;
      }

      id = R.id.rvRecommendUser;
      RecyclerView rvRecommendUser = rootView.findViewById(id);
      if (rvRecommendUser == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityRecommendUserBinding((LinearLayout) rootView, btnEnterPlanet,
          rvRecommendUser, tvSkip);
    }
    // For example, if btnEnterPlanet and rvRecommendUser are found but tvSkip is not, id is
    // R.id.tvSkip, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
