/*
 * Binds the dialog_share layout to typed fields: a cancel TextView, four ImageButtons and a
 * tvShareTo TextView, all under a FrameLayout root. inflate inflates the layout and delegates to
 * bind. bind resolves the six ids in order; the first one missing stops the lookup and is named in
 * the thrown NullPointerException. Otherwise it returns the populated binding.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

public final class DialogShareBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView btnCancel;

  /**
   * Each of the four ImageButton fields is cast in bind, so a view of another type under its id
   * throws ClassCastException.
   */
  public final ImageButton ibQq;

  public final ImageButton ibQqZone;

  public final ImageButton ibWeChat;

  public final ImageButton ibWeChatMoment;

  public final TextView tvShareTo;

  private DialogShareBinding(FrameLayout rootView, TextView btnCancel,
      ImageButton ibQq, ImageButton ibQqZone, ImageButton ibWeChat,
      ImageButton ibWeChatMoment, TextView tvShareTo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ibQq = ibQq;
    this.ibQqZone = ibQqZone;
    this.ibWeChat = ibWeChat;
    this.ibWeChatMoment = ibWeChatMoment;
    this.tvShareTo = tvShareTo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root that has no parent LayoutParams.
   */
  public static DialogShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attachToRoot false gives the root LayoutParams from parent; adding
   * it by hand keeps bind working on the root itself. parent must be non-null when attachToParent
   * is true.
   */
  public static DialogShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnCancel, ibQq, ibQqZone, ibWeChat, ibWeChatMoment, tvShareTo.
   */
  public static DialogShareBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break anywhere inside skips the return and goes straight to the throw.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ibQq;
      ImageButton ibQq = (ImageButton) rootView.findViewById(id);
      if (ibQq == null) {
        break missingId;
      }

      id = R.id.ibQqZone;
      ImageButton ibQqZone = (ImageButton) rootView.findViewById(id);
      if (ibQqZone == null) {
        break missingId;
      }

      id = R.id.ibWeChat;
      ImageButton ibWeChat = (ImageButton) rootView.findViewById(id);
      if (ibWeChat == null) {
        break missingId;
      }

      id = R.id.ibWeChatMoment;
      ImageButton ibWeChatMoment = (ImageButton) rootView.findViewById(id);
      if (ibWeChatMoment == null) {
        break missingId;
      }

      id = R.id.tvShareTo;
      TextView tvShareTo = (TextView) rootView.findViewById(id);
      if (tvShareTo == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The root cast here throws ClassCastException if
      // the root is not a FrameLayout.
      return new DialogShareBinding((FrameLayout) rootView, btnCancel, ibQq, ibQqZone, ibWeChat,
          ibWeChatMoment, tvShareTo);
    }
    // getResourceName gives the readable name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
