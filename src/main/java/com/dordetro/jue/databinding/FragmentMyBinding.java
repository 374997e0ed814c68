/*
 * Binds the fragment_my layout, a CoordinatorLayout root with twenty exposed views. inflate builds
 * the tree and passes it to bind, which resolves nineteen views by ID in a fixed sequence and
 * takes the root itself as the twentieth. bind throws naming the first view it cannot find. A
 * returned binding therefore has every field non-null, and callers read the views straight from
 * the public final fields.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.base.ui.view.RoundLinearLayout;
import com.app.base.ui.view.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dordetro.jue.R;
import com.dordetro.jue.widget.CustomViewPager;

import androidx.viewbinding.ViewBinding;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivEditProfile;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Same object as rootView: bind assigns the cast root to both, so this field is not a separate
   * child view.
   */
  @NonNull
  public final CoordinatorLayout parent;

  @NonNull
  public final RoundLinearLayout rllMyPlanet;

  @NonNull
  public final RoundLinearLayout rllMyReport;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppraisalReport;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvMyPlanet;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as plain View, so callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTab2;

  @NonNull
  public final View vTab3;

  @NonNull
  public final CustomViewPager vpTabSupport;

  /**
   * Arguments are positional, and several share a type: four ImageViews, four TextViews and three
   * Views. Reordering them still compiles but wires fields to the wrong views, so bind must pass
   * them in this same order.
   */
  private FragmentMyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarBg,
      @NonNull ImageView ivEditProfile, @NonNull ImageView ivSetting,
      @NonNull CoordinatorLayout parent, @NonNull RoundLinearLayout rllMyPlanet,
      @NonNull RoundLinearLayout rllMyReport, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAppraisalReport, @NonNull TextView tvDays,
      @NonNull TextView tvMyPlanet, @NonNull TextView tvUserName, @NonNull View vStatusBar,
      @NonNull View vTab2, @NonNull View vTab3, @NonNull CustomViewPager vpTabSupport) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivEditProfile = ivEditProfile;
    this.ivSetting = ivSetting;
    this.parent = parent;
    this.rllMyPlanet = rllMyPlanet;
    this.rllMyReport = rllMyReport;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAppraisalReport = tvAppraisalReport;
    this.tvDays = tvDays;
    this.tvMyPlanet = tvMyPlanet;
    this.tvUserName = tvUserName;
    this.vStatusBar = vStatusBar;
    this.vTab2 = vTab2;
    this.vTab3 = vTab3;
    this.vpTabSupport = vpTabSupport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter named parent here is the prospective container and is unrelated to the parent
    // field. With attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order written and the first null ends the block; e.g. if both tvDays
      // and vTab2 are missing, only tvDays is reported and vTab2 is never searched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarBg;
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.ivEditProfile;
      ImageView ivEditProfile = rootView.findViewById(id);
      if (ivEditProfile == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // The root is used for the parent field without a lookup, so id is left at R.id.ivSetting.
      // It is reassigned before the next possible break, so a missing rllMyPlanet is still
      // reported correctly. A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout parent = (CoordinatorLayout) rootView;

      id = R.id.rllMyPlanet;
      RoundLinearLayout rllMyPlanet = rootView.findViewById(id);
      if (rllMyPlanet == null) {
        break missingId;
      }

      id = R.id.rllMyReport;
      RoundLinearLayout rllMyReport = rootView.findViewById(id);
      if (rllMyReport == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppraisalReport;
      TextView tvAppraisalReport = rootView.findViewById(id);
      if (tvAppraisalReport == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvMyPlanet;
      TextView tvMyPlanet = rootView.findViewById(id);
      if (tvMyPlanet == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      // The plain View type accepts any view carrying this ID, so this step can only fail by the
      // view being absent.
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.vTab2;
      View vTab2 = rootView.findViewById(id);
      if (vTab2 == null) {
        break missingId;
      }

      id = R.id.vTab3;
      View vTab3 = rootView.findViewById(id);
      if (vTab3 == null) {
        break missingId;
      }

      id = R.id.vpTabSupport;
      // CustomViewPager comes from the widget package. The assignment is type-checked at run time,
      // so a view with this ID of another type throws ClassCastException instead of breaking out.
      CustomViewPager vpTabSupport = rootView.findViewById(id);
      if (vpTabSupport == null) {
        break missingId;
      }

      // The root is cast again for rootView; this and the earlier cast for parent refer to the
      // same object.
      return new FragmentMyBinding((CoordinatorLayout) rootView, appBarLayout, guideLine1,
          guideLine2, ivAvatar, ivAvatarBg, ivEditProfile, ivSetting, parent, rllMyPlanet,
          rllMyReport, tabLayout, toolbar, tvAppraisalReport, tvDays, tvMyPlanet, tvUserName,
          vStatusBar, vTab2, vTab3, vpTabSupport);
    }
    // Every break in the block follows an assignment to id, so the message names the exact view
    // that failed, e.g. vpTabSupport when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
