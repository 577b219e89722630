/*
 * Turns an inflated dialog_privacy layout into a holder whose final fields point at its thirteen
 * required child views, so callers skip repeated findViewById calls. Both inflate overloads build
 * the tree and pass its root to bind, which is the only caller of the private constructor. bind
 * looks up each child in a fixed order and builds the holder only when all are found. Otherwise it
 * throws NullPointerException naming the first missing ID, so every instance it returns has all
 * fields non-null.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind or inflate; getRoot satisfies ViewBinding with the RelativeLayout
 * that bind received.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, which is never looked up by ID, so it has no public field
   * and is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreementTextview;

  @NonNull
  public final Button btnDialogNegative;

  @NonNull
  public final Button btnDialogPositive;

  @NonNull
  public final LinearLayout buttonLayout1;

  @NonNull
  public final LinearLayout buttonLayout2;

  @NonNull
  public final LinearLayout buttonRoot;

  @NonNull
  public final TextView collectInfoTextview;

  @NonNull
  public final TextView msgTextview;

  @NonNull
  public final TextView privacyTextview;

  @NonNull
  public final TextView privacyTitle;

  @NonNull
  public final TextView thirdDirTextview;

  @NonNull
  public final TextView thirdInfoTextview;

  @NonNull
  public final TextView tips;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreementTextview, @NonNull Button btnDialogNegative,
      @NonNull Button btnDialogPositive, @NonNull LinearLayout buttonLayout1,
      @NonNull LinearLayout buttonLayout2, @NonNull LinearLayout buttonRoot,
      @NonNull TextView collectInfoTextview, @NonNull TextView msgTextview,
      @NonNull TextView privacyTextview, @NonNull TextView privacyTitle,
      @NonNull TextView thirdDirTextview, @NonNull TextView thirdInfoTextview,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.agreementTextview = agreementTextview;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.buttonLayout1 = buttonLayout1;
    this.buttonLayout2 = buttonLayout2;
    this.buttonRoot = buttonRoot;
    this.collectInfoTextview = collectInfoTextview;
    this.msgTextview = msgTextview;
    this.privacyTextview = privacyTextview;
    this.privacyTitle = privacyTitle;
    this.thirdDirTextview = thirdDirTextview;
    this.thirdInfoTextview = thirdInfoTextview;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container; the caller must add it to a view hierarchy.
   */
  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always told not to attach, so it returns the layout's own root for bind
   * rather than the parent. A given parent still supplies layout params, and the view is added
   * with addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below. The checks run top
    // to bottom, so if both btn_dialog_positive and tips are absent, the message names
    // btn_dialog_positive.
    missingId: {
      id = R.id.agreement_textview;
      // findChildViewById searches below rootView and returns null when no view has the ID; a
      // match of another class fails the cast with ClassCastException instead.
      TextView agreementTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreementTextview == null) {
        break missingId;
      }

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

      id = R.id.button_layout1;
      LinearLayout buttonLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout1 == null) {
        break missingId;
      }

      id = R.id.button_layout2;
      LinearLayout buttonLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout2 == null) {
        break missingId;
      }

      id = R.id.button_root;
      LinearLayout buttonRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonRoot == null) {
        break missingId;
      }

      id = R.id.collect_info_textview;
      TextView collectInfoTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collectInfoTextview == null) {
        break missingId;
      }

      id = R.id.msg_textview;
      TextView msgTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTextview == null) {
        break missingId;
      }

      id = R.id.privacy_textview;
      TextView privacyTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTextview == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.third_dir_textview;
      TextView thirdDirTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdDirTextview == null) {
        break missingId;
      }

      id = R.id.third_info_textview;
      TextView thirdInfoTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoTextview == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout,
      // even after all children were found.
      return new DialogPrivacyBinding((RelativeLayout) rootView, agreementTextview,
          btnDialogNegative, btnDialogPositive, buttonLayout1, buttonLayout2, buttonRoot,
          collectInfoTextview, msgTextview, privacyTextview, privacyTitle, thirdDirTextview,
          thirdInfoTextview, tips);
    }
    // getResourceName gives the ID's package:type/entry form for the message and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
