/*
 * Gives typed access to the dialog_system_notify layout: a GlideImageView, two Buttons and a
 * nested RelativeLayout, all required. inflate creates the view tree and calls bind, which
 * resolves the children by ID. bind either constructs the holder or throws NullPointerException
 * naming the first ID it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class DialogSystemNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView bgImg;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  /**
   * A RelativeLayout nested inside the tree and distinct from rootView, which is also a
   * RelativeLayout and is only reachable through getRoot.
   */
  @NonNull
  public final RelativeLayout imgContainer;

  private DialogSystemNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView bgImg, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull RelativeLayout imgContainer) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.imgContainer = imgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here with addView rather than by LayoutInflater, so bind always gets this
   * layout's root; attachToParent true with a null parent throws.
   */
  @NonNull
  public static DialogSystemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_system_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemNotifyBinding bind(@NonNull View rootView) {
    int id;
    // If bgImg is found but cancelBtn is not, the break leaves id at R.id.cancelBtn, and that name
    // goes into the exception message.
    missingId: {
      id = R.id.bgImg;
      GlideImageView bgImg = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      RelativeLayout imgContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new DialogSystemNotifyBinding((RelativeLayout) rootView, bgImg, cancelBtn, confirmBtn,
          imgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
