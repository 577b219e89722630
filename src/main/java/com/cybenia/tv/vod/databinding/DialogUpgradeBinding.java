/*
 * Holds typed references to the dialog_upgrade layout: two Buttons, four numbered description
 * TextViews, a ProgressBar and a title TextView, all under a RelativeLayout root. inflate creates
 * the tree and passes it to bind, which resolves the eight children by ID in declaration order.
 * bind constructs the holder only after every lookup returns a view. The first failure stops the
 * search and raises NullPointerException carrying that view's resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogNegative;

  @NonNull
  public final Button btnDialogPositive;

  @NonNull
  public final TextView desc1Textview;

  @NonNull
  public final TextView desc2Textview;

  @NonNull
  public final TextView desc3Textview;

  @NonNull
  public final TextView desc4Textview;

  /**
   * Typed as ProgressBar, so callers can set progress on it directly without a cast.
   */
  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Called only by bind with eight non-null children, so the fields need no null checks later.
   */
  private DialogUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogNegative, @NonNull Button btnDialogPositive,
      @NonNull TextView desc1Textview, @NonNull TextView desc2Textview,
      @NonNull TextView desc3Textview, @NonNull TextView desc4Textview,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.desc1Textview = desc1Textview;
    this.desc2Textview = desc2Textview;
    this.desc3Textview = desc3Textview;
    this.desc4Textview = desc4Textview;
    this.pbDownload = pbDownload;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no parent, no attachment.
   */
  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by addView only when attachToParent is true, and parent must then
   * be non-null. Inflating with attachToRoot false keeps the return value as the layout root that
   * bind expects.
   */
  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // With eight sequential checks, a tree missing desc_3_textview and pb_download breaks at the
    // fifth check and reports only desc_3_textview; pb_download is never searched.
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

      id = R.id.desc_1_textview;
      TextView desc1Textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc1Textview == null) {
        break missingId;
      }

      id = R.id.desc_2_textview;
      TextView desc2Textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc2Textview == null) {
        break missingId;
      }

      id = R.id.desc_3_textview;
      TextView desc3Textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc3Textview == null) {
        break missingId;
      }

      id = R.id.desc_4_textview;
      TextView desc4Textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc4Textview == null) {
        break missingId;
      }

      id = R.id.pb_download;
      // A view with ID pb_download that is not a ProgressBar fails here with ClassCastException
      // rather than taking the missing-view path.
      ProgressBar pbDownload = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogUpgradeBinding((RelativeLayout) rootView, btnDialogNegative, btnDialogPositive,
          desc1Textview, desc2Textview, desc3Textview, desc4Textview, pbDownload, tvDialogTitle);
    }
    // An ID not present in resources makes getResourceName throw Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
