/*
 * Binds the fragment_home_planet layout, whose root is a MultiStateView. inflate produces the
 * tree, and bind resolves five children by ID, throwing on the first missing one. The sixth field,
 * multiStateView, is the root itself, so getRoot and that field return the same object.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.jue.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomePlanetBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SwipeRefreshLayout srlDreamList;

  @NonNull
  public final ViewPager2 vpPlanetList;

  private FragmentHomePlanetBinding(@NonNull MultiStateView rootView,
      @NonNull ConstraintLayout clParent, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull MultiStateView multiStateView,
      @NonNull SwipeRefreshLayout srlDreamList, @NonNull ViewPager2 vpPlanetList) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.multiStateView = multiStateView;
    this.srlDreamList = srlDreamList;
    this.vpPlanetList = vpPlanetList;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePlanetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePlanetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while the view stays detached until the optional addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_planet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePlanetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each ID is stored before its lookup so the shared message at the end can name whichever
      // view was absent.
      id = R.id.clParent;
      ConstraintLayout clParent = rootView.findViewById(id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      // There is no lookup here: the root is taken as this view, so id keeps guideLine2's value.
      // That is harmless because the next step overwrites id before any later break. A root that
      // is not a MultiStateView throws ClassCastException.
      MultiStateView multiStateView = (MultiStateView) rootView;

      id = R.id.srlDreamList;
      SwipeRefreshLayout srlDreamList = rootView.findViewById(id);
      if (srlDreamList == null) {
        break missingId;
      }

      // If srlDreamList resolved but this lookup fails, id now holds R.id.vpPlanetList and the
      // exception names vpPlanetList.
      id = R.id.vpPlanetList;
      ViewPager2 vpPlanetList = rootView.findViewById(id);
      if (vpPlanetList == null) {
        break missingId;
      }

      return new FragmentHomePlanetBinding((MultiStateView) rootView, clParent, guideLine1,
          guideLine2, multiStateView, srlDreamList, vpPlanetList);
    }
    // Only reachable through a break, each of which follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
