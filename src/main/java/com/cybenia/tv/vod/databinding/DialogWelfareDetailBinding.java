/*
 * Wraps the dialog_welfare_detail layout, whose only required child is a TextView, beneath a
 * RelativeLayout root. inflate creates the tree and calls bind, which returns the holder if that
 * TextView is found and otherwise throws NullPointerException with its resource name.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogWelfareDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moreDetailText;

  private DialogWelfareDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView moreDetailText) {
    this.rootView = rootView;
    this.moreDetailText = moreDetailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment to parent is done by addView, and only when attachToParent is true; a null parent
   * is then not allowed.
   */
  @NonNull
  public static DialogWelfareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_welfare_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareDetailBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit; if more_detail_text is missing, id still holds
    // R.id.more_detail_text for the message.
    missingId: {
      id = R.id.more_detail_text;
      TextView moreDetailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreDetailText == null) {
        break missingId;
      }

      return new DialogWelfareDetailBinding((RelativeLayout) rootView, moreDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
