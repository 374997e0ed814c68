/*
 * Holds typed references to the views of the fragment_dream_list layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up four children by ID and throws if
 * any is absent, so a returned binding always has every field filled.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.base.ui.view.MultiStateView;
import com.dordetro.jue.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentDreamListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNoNetwork;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvDreamList;

  @NonNull
  public final SwipeRefreshLayout srlDreamList;

  private FragmentDreamListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llNoNetwork,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView rvDreamList,
      @NonNull SwipeRefreshLayout srlDreamList) {
    this.rootView = rootView;
    this.llNoNetwork = llNoNetwork;
    this.multiStateView = multiStateView;
    this.rvDreamList = rvDreamList;
    this.srlDreamList = srlDreamList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDreamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDreamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is attached afterwards only on
    // request. attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_dream_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDreamListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found;
      // e.g. if llNoNetwork and multiStateView resolve but rvDreamList does not, the message ends
      // with rvDreamList's full resource name.
      id = R.id.llNoNetwork;
      LinearLayout llNoNetwork = rootView.findViewById(id);
      if (llNoNetwork == null) {
        break missingId;
      }

      id = R.id.multiStateView;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.rvDreamList;
      RecyclerView rvDreamList = rootView.findViewById(id);
      if (rvDreamList == null) {
        break missingId;
      }

      id = R.id.srlDreamList;
      SwipeRefreshLayout srlDreamList = rootView.findViewById(id);
      if (srlDreamList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a FrameLayout, even after all
      // four lookups succeeded.
      return new FragmentDreamListBinding((FrameLayout) rootView, llNoNetwork, multiStateView,
          rvDreamList, srlDreamList);
    }
    // Every break follows an assignment to id, which is why Java counts id as definitely assigned
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
