package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;
import com.dordetro.jue.widget.FlowLayout;

/**
 * Holds the views that view_planet_label merges into its parent, which is also the root.
 */
public final class ViewPlanetLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlowLayout flowLayoutLabel;

  private ViewPlanetLabelBinding(@NonNull View rootView, @NonNull FlowLayout flowLayoutLabel) {
    this.rootView = rootView;
    this.flowLayoutLabel = flowLayoutLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has a <merge> root, so its views go straight into parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_planet_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlanetLabelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.flowLayoutLabel;
      FlowLayout flowLayoutLabel = rootView.findViewById(id);
      if (flowLayoutLabel == null) {
        break missingId;
      }

      return new ViewPlanetLabelBinding(rootView, flowLayoutLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
