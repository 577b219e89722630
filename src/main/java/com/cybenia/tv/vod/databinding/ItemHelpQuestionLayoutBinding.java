/*
 * Binds item_help_question_layout, a ConstraintLayout root with a leanback HorizontalGridView, a
 * LinearLayout and three TextViews. Callers inflate through either overload or bind an existing
 * view. bind looks up the five children in field order and builds the instance only when all of
 * them exist. The binding holds references only and sets no content or adapter on btnGrid.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemHelpQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalGridView btnGrid;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView questionTitleIsExpand;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private; bind passes in only views it has confirmed are non-null.
   */
  private ItemHelpQuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalGridView btnGrid, @NonNull TextView questionTitle,
      @NonNull TextView questionTitleIsExpand, @NonNull LinearLayout titleBar,
      @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.btnGrid = btnGrid;
    this.questionTitle = questionTitle;
    this.questionTitleIsExpand = questionTitleIsExpand;
    this.titleBar = titleBar;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, this fails at addView.
    View root = inflater.inflate(R.layout.item_help_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpQuestionLayoutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If question_title_isExpand is missing, btn_grid and
    // question_title are found first, the break fires, and the message names
    // question_title_isExpand, while title_bar and tv_solution are never checked.
    int id;
    missingId: {
      id = R.id.btn_grid;
      // btn_grid must be a HorizontalGridView at runtime, or the cast throws ClassCastException.
      HorizontalGridView btnGrid = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.question_title_isExpand;
      TextView questionTitleIsExpand = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTitleIsExpand == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only after all five lookups succeed.
      return new ItemHelpQuestionLayoutBinding((ConstraintLayout) rootView, btnGrid, questionTitle,
          questionTitleIsExpand, titleBar, tvSolution);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
