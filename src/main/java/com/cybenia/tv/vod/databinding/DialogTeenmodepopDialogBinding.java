/*
 * Binds the dialog_teenmodepop_dialog layout to a holder with two Buttons and two TextViews under
 * a RelativeLayout root. Callers inflate through either overload, which routes the new tree into
 * bind. bind finds each child by ID in sequence and returns the holder only after all four
 * succeed; otherwise it throws NullPointerException with the first missing ID.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogTeenmodepopDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogNegative;

  @NonNull
  public final Button btnDialogPositive;

  @NonNull
  public final TextView descTextview;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Reached only from bind, after all four lookups returned non-null views.
   */
  private DialogTeenmodepopDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogNegative, @NonNull Button btnDialogPositive,
      @NonNull TextView descTextview, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.descTextview = descTextview;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with no parent and no attachment; the returned root
   * is detached.
   */
  @NonNull
  public static DialogTeenmodepopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenmodepopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teenmodepop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenmodepopDialogBinding bind(@NonNull View rootView) {
    int id;
    // A tree with btn_dialog_negative but no btn_dialog_positive stops at the second lookup; later
    // views are never searched and the message names btn_dialog_positive.
    missingId: {
      id = R.id.btn_dialog_negative;
      Button btnDialogNegative = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btn_dialog_positive;
      Button btnDialogPositive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.desc_textview;
      // A view with this ID that is not a TextView fails the cast with ClassCastException.
      TextView descTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descTextview == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogTeenmodepopDialogBinding((RelativeLayout) rootView, btnDialogNegative,
          btnDialogPositive, descTextview, tvDialogTitle);
    }
    // Converts the failing integer ID to its resource name; an ID absent from resources makes this
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
