/*
 * Binds activity_change_bind_phone: inflate hands the inflated root to bind, which resolves six
 * required children by id in a fixed order and throws on the first one not found. The fields then
 * give typed access to those views without further lookups.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_change_bind_phone. Every field is non-null once bind returns.
 */
public final class ActivityChangeBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNextStep;

  /**
   * The only editable view in this binding; the others are TextViews.
   */
  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCountdownTime;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityChangeBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNextStep, @NonNull EditText edtPhone, @NonNull TextView tvAreaCode,
      @NonNull TextView tvCountdownTime, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.edtPhone = edtPhone;
    this.tvAreaCode = tvAreaCode;
    this.tvCountdownTime = tvCountdownTime;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_change_bind_phone, parent, false);
    // True requires a non-null parent; adding after inflation keeps the layout's own root for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindPhoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each break exits this block with id set to the lookup that failed, so later lookups are
    // skipped and the constructor is never reached.
    missingId: {
      id = R.id.btnNextStep;
      // findViewById searches the whole subtree under the root, not only its direct children.
      TextView btnNextStep = rootView.findViewById(id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = rootView.findViewById(id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvCountdownTime;
      TextView tvCountdownTime = rootView.findViewById(id);
      if (tvCountdownTime == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root itself must be a LinearLayout or
      // this cast throws.
      return new ActivityChangeBindPhoneBinding((LinearLayout) rootView, btnNextStep, edtPhone,
          tvAreaCode, tvCountdownTime, tvSubtitle, tvTitle);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
