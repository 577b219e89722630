/*
 * Binds the views of the fragment_register layout to typed fields: an error tip, a captcha button,
 * an input text view, buttons for login_input_0 through login_input_9 plus clear and delete, and
 * the container that holds the keyboard buttons. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing tree to bind, and both paths end in bind. bind
 * fetches all sixteen children in field order. It constructs the binding only after every lookup
 * succeeds, so each public field is non-null once a binding exists. The first absent id is
 * reported by resource name in a NullPointerException, so a layout that loses one of these ids
 * fails as soon as it is bound.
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorTip;

  @NonNull
  public final Button getMsgCaptcha;

  /**
   * This text view is bound to login_input. The ten numbered buttons that follow map one-to-one to
   * login_input_0 through login_input_9, in that order.
   */
  @NonNull
  public final TextView loginInput;

  @NonNull
  public final Button loginInput0;

  @NonNull
  public final Button loginInput1;

  @NonNull
  public final Button loginInput2;

  @NonNull
  public final Button loginInput3;

  @NonNull
  public final Button loginInput4;

  @NonNull
  public final Button loginInput5;

  @NonNull
  public final Button loginInput6;

  @NonNull
  public final Button loginInput7;

  @NonNull
  public final Button loginInput8;

  @NonNull
  public final Button loginInput9;

  /**
   * The clear and delete buttons are separate fields bound to login_input_clear and
   * login_input_del. Neither is part of the numbered run.
   */
  @NonNull
  public final Button loginInputClear;

  @NonNull
  public final Button loginInputDel;

  /**
   * This container is bound to login_keyboard and is the last view bind looks up.
   */
  @NonNull
  public final RelativeLayout loginKeyboard;

  /**
   * Only bind calls this constructor, after every lookup has returned a view, which is what allows
   * each field to be marked NonNull.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorTip,
      @NonNull Button getMsgCaptcha, @NonNull TextView loginInput, @NonNull Button loginInput0,
      @NonNull Button loginInput1, @NonNull Button loginInput2, @NonNull Button loginInput3,
      @NonNull Button loginInput4, @NonNull Button loginInput5, @NonNull Button loginInput6,
      @NonNull Button loginInput7, @NonNull Button loginInput8, @NonNull Button loginInput9,
      @NonNull Button loginInputClear, @NonNull Button loginInputDel,
      @NonNull RelativeLayout loginKeyboard) {
    this.rootView = rootView;
    this.errorTip = errorTip;
    this.getMsgCaptcha = getMsgCaptcha;
    this.loginInput = loginInput;
    this.loginInput0 = loginInput0;
    this.loginInput1 = loginInput1;
    this.loginInput2 = loginInput2;
    this.loginInput3 = loginInput3;
    this.loginInput4 = loginInput4;
    this.loginInput5 = loginInput5;
    this.loginInput6 = loginInput6;
    this.loginInput7 = loginInput7;
    this.loginInput8 = loginInput8;
    this.loginInput9 = loginInput9;
    this.loginInputClear = loginInputClear;
    this.loginInputDel = loginInputDel;
    this.loginKeyboard = loginKeyboard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere. The
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params here. Attaching is done in the next step, so
    // the same root object is both attached and bound.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // If attachToParent is true and parent is null, this call fails on addView, so a parent is
    // required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first failure leaves the block, so only one missing view
    // is ever reported. For example, a layout lacking both login_input_5 and login_keyboard throws
    // naming login_input_5, because login_keyboard is never searched.
    missingId: {
      id = R.id.error_tip;
      TextView errorTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_tip);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.get_msg_captcha;
      Button getMsgCaptcha = (Button) ViewBindings.findChildViewById(rootView, R.id.get_msg_captcha);
      if (getMsgCaptcha == null) {
        break missingId;
      }

      id = R.id.login_input;
      TextView loginInput = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_input);
      if (loginInput == null) {
        break missingId;
      }

      id = R.id.login_input_0;
      Button loginInput0 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_0);
      if (loginInput0 == null) {
        break missingId;
      }

      id = R.id.login_input_1;
      Button loginInput1 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_1);
      if (loginInput1 == null) {
        break missingId;
      }

      id = R.id.login_input_2;
      Button loginInput2 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_2);
      if (loginInput2 == null) {
        break missingId;
      }

      id = R.id.login_input_3;
      Button loginInput3 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_3);
      if (loginInput3 == null) {
        break missingId;
      }

      id = R.id.login_input_4;
      Button loginInput4 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_4);
      if (loginInput4 == null) {
        break missingId;
      }

      id = R.id.login_input_5;
      Button loginInput5 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_5);
      if (loginInput5 == null) {
        break missingId;
      }

      id = R.id.login_input_6;
      Button loginInput6 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_6);
      if (loginInput6 == null) {
        break missingId;
      }

      id = R.id.login_input_7;
      Button loginInput7 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_7);
      if (loginInput7 == null) {
        break missingId;
      }

      id = R.id.login_input_8;
      Button loginInput8 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_8);
      if (loginInput8 == null) {
        break missingId;
      }

      id = R.id.login_input_9;
      Button loginInput9 = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_9);
      if (loginInput9 == null) {
        break missingId;
      }

      id = R.id.login_input_clear;
      Button loginInputClear = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_clear);
      if (loginInputClear == null) {
        break missingId;
      }

      id = R.id.login_input_del;
      Button loginInputDel = (Button) ViewBindings.findChildViewById(rootView, R.id.login_input_del);
      if (loginInputDel == null) {
        break missingId;
      }

      id = R.id.login_keyboard;
      RelativeLayout loginKeyboard = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.login_keyboard);
      if (loginKeyboard == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type raises
      // a ClassCastException here instead of a missing-view error.
      return new FragmentRegisterBinding((RelativeLayout) rootView, errorTip, getMsgCaptcha,
          loginInput, loginInput0, loginInput1, loginInput2, loginInput3, loginInput4, loginInput5,
          loginInput6, loginInput7, loginInput8, loginInput9, loginInputClear, loginInputDel,
          loginKeyboard);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message carries
    // a readable name such as one ending in id/login_keyboard instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
