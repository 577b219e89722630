/*
 * Binds the fragment_help_question_layout layout, exposing its ConstraintLayout root and the
 * VerticalGridView with id help_question_leanback. The inflate overloads inflate the layout
 * without attaching, add it to the parent only when asked, and delegate to bind. bind looks the
 * grid up under the root and throws if it is absent, so any binding it returns holds both views.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHelpQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalGridView helpQuestionLeanback;

  private FragmentHelpQuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView helpQuestionLeanback) {
    this.rootView = rootView;
    this.helpQuestionLeanback = helpQuestionLeanback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpQuestionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor while id still holds the id
    // that was not found.
    missingId: {
      id = R.id.help_question_leanback;
      VerticalGridView helpQuestionLeanback = (VerticalGridView) ViewBindings.findChildViewById(rootView, id);
      if (helpQuestionLeanback == null) {
        break missingId;
      }

      return new FragmentHelpQuestionLayoutBinding((ConstraintLayout) rootView, helpQuestionLeanback);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
