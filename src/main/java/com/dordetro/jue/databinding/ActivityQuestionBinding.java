/*
 * Gives typed access to the views of the activity_question layout, whose root is a FrameLayout.
 * inflate builds the tree, and bind checks nine required children before calling the private
 * constructor. The first absent child, in declaration order, ends the lookup and is named in the
 * NullPointerException. The fields are final, so the holder always refers to the views found at
 * bind time.
 */
package com.dordetro.jue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dordetro.jue.R;

/**
 * Holds the views of activity_question. Every field is non-null once bind returns.
 */
public final class ActivityQuestionBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, the type bind cast it to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so the view under btnNext may be a TextView or any subclass of it.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ConstraintLayout clQuestion;

  @NonNull
  public final LinearLayout llAnswerPre;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private ActivityQuestionBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull TextView btnStart,
      @NonNull ConstraintLayout clQuestion, @NonNull LinearLayout llAnswerPre,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvIndex,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnStart = btnStart;
    this.clQuestion = clQuestion;
    this.llAnswerPre = llAnswerPre;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching; placing getRoot() is left to the caller.
   */
  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    // A null parent together with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break jumps past the return to the error code below, which uses whatever id was set just
    // before the failed lookup.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      TextView btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnStart;
      TextView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.clQuestion;
      ConstraintLayout clQuestion = rootView.findViewById(id);
      if (clQuestion == null) {
        break missingId;
      }

      id = R.id.llAnswerPre;
      LinearLayout llAnswerPre = rootView.findViewById(id);
      if (llAnswerPre == null) {
        break missingId;
      }

      id = R.id.tvAnswer1;
      TextView tvAnswer1 = rootView.findViewById(id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      TextView tvAnswer2 = rootView.findViewById(id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root must also be a FrameLayout, or the
      // cast throws ClassCastException.
      return new ActivityQuestionBinding((FrameLayout) rootView, btnNext, btnPrevious, btnStart,
          clQuestion, llAnswerPre, tvAnswer1, tvAnswer2, tvIndex, tvQuestion);
    }
    // For example, with btnNext present but btnPrevious absent, the second check breaks. id then
    // holds R.id.btnPrevious, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
