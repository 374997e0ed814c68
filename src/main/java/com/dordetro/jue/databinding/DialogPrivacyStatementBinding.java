/*
 * Binds the dialog_privacy_statement layout, with a LinearLayout root, to nine typed fields: two
 * CheckBoxes, a NestedScrollView, five TextViews and a plain View. inflate builds the tree and
 * delegates to bind. bind resolves the ids in a fixed order and throws naming the first one it
 * cannot find. The ids use snake_case while the fields use camelCase, so cb_app_info fills
 * cbAppInfo.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogPrivacyStatementBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox cbAppInfo;

  public final CheckBox cbSdkInfo;

  /**
   * Typed as the androidx NestedScrollView, and the cast in bind requires exactly that type or a
   * subclass.
   */
  public final NestedScrollView scrollView;

  public final TextView tvAgreement;

  public final TextView tvAppInfo;

  public final TextView tvAppInfoDetails;

  public final TextView tvSdkInfo;

  public final TextView tvSdkInfoDetails;

  /**
   * Plain View, so its lookup needs no cast and cannot fail on type.
   */
  public final View vDivider;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private DialogPrivacyStatementBinding(LinearLayout rootView, CheckBox cbAppInfo,
      CheckBox cbSdkInfo, NestedScrollView scrollView, TextView tvAgreement,
      TextView tvAppInfo, TextView tvAppInfoDetails, TextView tvSdkInfo,
      TextView tvSdkInfoDetails, View vDivider) {
    this.rootView = rootView;
    this.cbAppInfo = cbAppInfo;
    this.cbSdkInfo = cbSdkInfo;
    this.scrollView = scrollView;
    this.tvAgreement = tvAgreement;
    this.tvAppInfo = tvAppInfo;
    this.tvAppInfoDetails = tvAppInfoDetails;
    this.tvSdkInfo = tvSdkInfo;
    this.tvSdkInfoDetails = tvSdkInfoDetails;
    this.vDivider = vDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not attached and receives no parent LayoutParams.
   */
  public static DialogPrivacyStatementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  public static DialogPrivacyStatementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is cb_app_info, cb_sdk_info, scrollView, tv_agreement, tv_app_info,
   * tv_app_info_details, tv_sdk_info, tv_sdk_info_details, v_divider. When several are missing,
   * only the first in this order is reported.
   */
  public static DialogPrivacyStatementBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Fields are found by resource id, not by field name, so renaming an id in the layout breaks
      // this lookup even though cbAppInfo itself is unchanged.
      id = R.id.cb_app_info;
      CheckBox cbAppInfo = (CheckBox) rootView.findViewById(id);
      if (cbAppInfo == null) {
        break missingId;
      }

      id = R.id.cb_sdk_info;
      CheckBox cbSdkInfo = (CheckBox) rootView.findViewById(id);
      if (cbSdkInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = (TextView) rootView.findViewById(id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_info_details;
      TextView tvAppInfoDetails = (TextView) rootView.findViewById(id);
      if (tvAppInfoDetails == null) {
        break missingId;
      }

      id = R.id.tv_sdk_info;
      TextView tvSdkInfo = (TextView) rootView.findViewById(id);
      if (tvSdkInfo == null) {
        break missingId;
      }

      id = R.id.tv_sdk_info_details;
      TextView tvSdkInfoDetails = (TextView) rootView.findViewById(id);
      if (tvSdkInfoDetails == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogPrivacyStatementBinding((LinearLayout) rootView, cbAppInfo, cbSdkInfo,
          scrollView, tvAgreement, tvAppInfo, tvAppInfoDetails, tvSdkInfo, tvSdkInfoDetails,
          vDivider);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
