/*
 * Gives typed access to the fragment_home_list layout, whose root is a ConstraintLayout. inflate
 * builds the tree and calls bind, which resolves four children by ID in a fixed order. bind throws
 * on the first child that is absent, so returned bindings have no null fields.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordetro.jue.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTabLayout;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpTabSupport;

  private FragmentHomeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTabLayout, @NonNull ImageView ivSearch, @NonNull TabLayout tabLayout,
      @NonNull ViewPager vpTabSupport) {
    this.rootView = rootView;
    this.flTabLayout = flTabLayout;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.vpTabSupport = vpTabSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent for layout parameters only; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup order decides which view is reported when several are missing; e.g. with both
      // ivSearch and vpTabSupport absent, the break after ivSearch fires first and only ivSearch
      // is named.
      id = R.id.flTabLayout;
      FrameLayout flTabLayout = rootView.findViewById(id);
      if (flTabLayout == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpTabSupport;
      ViewPager vpTabSupport = rootView.findViewById(id);
      if (vpTabSupport == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FragmentHomeListBinding((ConstraintLayout) rootView, flTabLayout, ivSearch,
          tabLayout, vpTabSupport);
    }
    // getResourceName turns the saved int ID back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
