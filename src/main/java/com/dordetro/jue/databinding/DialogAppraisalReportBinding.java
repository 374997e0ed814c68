/*
 * Binds the views of the dialog_appraisal_report layout to typed final fields, so callers reach
 * each view without repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind, or a caller can call bind on a root it already has. bind looks up fourteen ids in
 * a fixed order and builds the instance only if all of them are found; otherwise it throws and
 * names the first missing id. The root must be a FrameLayout because bind casts it to one.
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
import com.dordetro.jue.widget.SelectedStateAvatarView;

public final class DialogAppraisalReportBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose return type is narrowed to FrameLayout.
   */
  private final FrameLayout rootView;

  public final TextView btnEnterPlanet;

  public final TextView character1;

  public final TextView character2;

  public final TextView character3;

  public final TextView character4;

  public final FrameLayout flTitle;

  public final ImageView ivAppraisal;

  /**
   * Typed as the app's own view class, so the cast in bind throws ClassCastException if the layout
   * has another view type under this id.
   */
  public final SelectedStateAvatarView ivAvatar;

  public final ImageView ivCross;

  public final ImageView ivRadarAppraisalResult;

  public final LinearLayout llType;

  public final TextView tvAppraisalResult;

  public final TextView tvDesc;

  public final TextView tvType;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once one
   * exists.
   */
  private DialogAppraisalReportBinding(FrameLayout rootView, TextView btnEnterPlanet,
      TextView character1, TextView character2, TextView character3,
      TextView character4, FrameLayout flTitle, ImageView ivAppraisal,
      SelectedStateAvatarView ivAvatar, ImageView ivCross,
      ImageView ivRadarAppraisalResult, LinearLayout llType,
      TextView tvAppraisalResult, TextView tvDesc, TextView tvType) {
    this.rootView = rootView;
    this.btnEnterPlanet = btnEnterPlanet;
    this.character1 = character1;
    this.character2 = character2;
    this.character3 = character3;
    this.character4 = character4;
    this.flTitle = flTitle;
    this.ivAppraisal = ivAppraisal;
    this.ivAvatar = ivAvatar;
    this.ivCross = ivCross;
    this.ivRadarAppraisalResult = ivRadarAppraisalResult;
    this.llType = llType;
    this.tvAppraisalResult = tvAppraisalResult;
    this.tvDesc = tvDesc;
    this.tvType = tvType;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  public static DialogAppraisalReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called
   * otherwise.
   */
  public static DialogAppraisalReportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false. A non-null parent still lets the inflater build LayoutParams for that
    // parent type, and attaching by hand below means the returned root is the inflated view and
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_appraisal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first id not found, or ClassCastException if rootView or a
   * found view is not the type of its field.
   */
  public static DialogAppraisalReportBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // break missingId leaves this labelled block at once and falls through to the throw. The
    // return inside is reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.btnEnterPlanet;
      TextView btnEnterPlanet = (TextView) rootView.findViewById(id);
      if (btnEnterPlanet == null) {
        break missingId;
      }

      // Example: if btnEnterPlanet is found but character1 is not, id still holds R.id.character1
      // at the break, so that id's name ends up in the message.
      id = R.id.character1;
      TextView character1 = (TextView) rootView.findViewById(id);
      if (character1 == null) {
        break missingId;
      }

      id = R.id.character2;
      TextView character2 = (TextView) rootView.findViewById(id);
      if (character2 == null) {
        break missingId;
      }

      id = R.id.character3;
      TextView character3 = (TextView) rootView.findViewById(id);
      if (character3 == null) {
        break missingId;
      }

      id = R.id.character4;
      TextView character4 = (TextView) rootView.findViewById(id);
      if (character4 == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = (FrameLayout) rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivAppraisal;
      ImageView ivAppraisal = (ImageView) rootView.findViewById(id);
      if (ivAppraisal == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      SelectedStateAvatarView ivAvatar = (SelectedStateAvatarView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = (ImageView) rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivRadarAppraisalResult;
      ImageView ivRadarAppraisalResult = (ImageView) rootView.findViewById(id);
      if (ivRadarAppraisalResult == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = (LinearLayout) rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tvAppraisalResult;
      TextView tvAppraisalResult = (TextView) rootView.findViewById(id);
      if (tvAppraisalResult == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only after every
      // child lookup has succeeded.
      return new DialogAppraisalReportBinding((FrameLayout) rootView, btnEnterPlanet, character1,
          character2, character3, character4, flTitle, ivAppraisal, ivAvatar, ivCross,
          ivRadarAppraisalResult, llType, tvAppraisalResult, tvDesc, tvType);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
