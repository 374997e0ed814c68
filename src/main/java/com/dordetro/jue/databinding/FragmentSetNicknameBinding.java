/*
 * Builds a typed holder for the nickname-setting layout. inflate expands the layout, optionally
 * adds the result to a parent, and then passes the root to bind. bind looks up the complete button
 * and the nickname field by id. It either returns a binding that holds them with the root, or
 * throws naming the first id it could not find. Instances share no state; each keeps only the
 * references it was built with.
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
 * Holds the views of fragment_set_nickname. Every field is non-null once bind returns.
 */
public final class FragmentSetNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final EditText edtNickname;

  private FragmentSetNicknameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnComplete,
      @NonNull EditText edtNickname) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.edtNickname = edtNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is attached to
    // nothing; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_set_nickname, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent. The view is
    // added only after inflation and before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNicknameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labeled block and falls through to the error code below,
    // with id still holding the view being looked for. The return inside the block runs only when
    // btnComplete and edtNickname are both found.
    missingId: {
      id = R.id.btnComplete;
      TextView btnComplete = rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.edtNickname;
      EditText edtNickname = rootView.findViewById(id);
      if (edtNickname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentSetNicknameBinding((LinearLayout) rootView, btnComplete, edtNickname);
    }
    // getResourceName yields the full resource name of the form package:id/entry, so a missing
    // nickname field is reported with an entry of edtNickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
