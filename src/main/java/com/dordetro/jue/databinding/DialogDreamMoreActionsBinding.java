/*
 * Binds the dialog_dream_more_actions layout, whose root is a LinearLayout holding three
 * TextViews. inflate builds the view tree and hands it to bind. bind resolves each id in order and
 * builds the binding only if all three resolve; otherwise it throws a NullPointerException that
 * names the missing id.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogDreamMoreActionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnPullBlack;

  public final TextView btnReport;

  private DialogDreamMoreActionsBinding(LinearLayout rootView, TextView btnCancel,
      TextView btnPullBlack, TextView btnReport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPullBlack = btnPullBlack;
    this.btnReport = btnReport;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller attaches getRoot() where needed.
   */
  public static DialogDreamMoreActionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws at addView.
   */
  public static DialogDreamMoreActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dream_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also throws ClassCastException if rootView is not a LinearLayout or a found view is not a
   * TextView.
   */
  public static DialogDreamMoreActionsBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPullBlack;
      TextView btnPullBlack = (TextView) rootView.findViewById(id);
      if (btnPullBlack == null) {
        break missingId;
      }

      id = R.id.btnReport;
      TextView btnReport = (TextView) rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      // Reached only when btnCancel, btnPullBlack and btnReport were all found.
      return new DialogDreamMoreActionsBinding((LinearLayout) rootView, btnCancel, btnPullBlack,
          btnReport);
    }
    // Runs only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
