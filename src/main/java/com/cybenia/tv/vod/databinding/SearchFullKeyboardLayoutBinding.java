/*
 * Binds the buttons of the full search keyboard. Unlike the other bindings, this layout is
 * inflated straight into a caller-supplied parent, and that parent becomes the binding's root, so
 * the buttons are found under the parent and not under a separate layout root. bind resolves
 * eleven Button ids in a fixed order and builds the binding only when all of them are present. The
 * first missing id is reported in a NullPointerException.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchFullKeyboardLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever view bind receives, the parent when coming from
   * inflate, not a layout-specific root class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  @NonNull
  public final Button buttonF;

  @NonNull
  public final Button buttonL;

  @NonNull
  public final Button buttonR;

  @NonNull
  public final Button buttonX;

  @NonNull
  public final Button o;

  private SearchFullKeyboardLayoutBinding(@NonNull View rootView, @NonNull Button button0,
      @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button8, @NonNull Button button9, @NonNull Button buttonF,
      @NonNull Button buttonL, @NonNull Button buttonR, @NonNull Button buttonX,
      @NonNull Button o) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonF = buttonF;
    this.buttonL = buttonL;
    this.buttonR = buttonR;
    this.buttonX = buttonX;
    this.o = o;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload and parent is required; no detached variant exists.
   */
  @NonNull
  public static SearchFullKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent serves both as inflation target and as binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because bind works from parent.
    inflater.inflate(R.layout.search_full_keyboard_layout, parent);
    // Lookups start at parent, so after inflation the buttons must lie somewhere below it.
    return bind(parent);
  }

  @NonNull
  public static SearchFullKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view by id; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.button_0;
      Button button0 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_5;
      Button button5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      Button button6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      Button button7 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      Button button8 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      Button button9 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_f;
      Button buttonF = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonF == null) {
        break missingId;
      }

      id = R.id.button_l;
      Button buttonL = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonL == null) {
        break missingId;
      }

      id = R.id.button_r;
      Button buttonR = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonR == null) {
        break missingId;
      }

      id = R.id.button_x;
      Button buttonX = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonX == null) {
        break missingId;
      }

      // The local is named buttonO, but it fills the field o.
      id = R.id.o;
      Button buttonO = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonO == null) {
        break missingId;
      }

      // Every argument is a Button, so the order here must match the constructor parameters
      // exactly; a swap would still compile but wire the wrong view to a field.
      return new SearchFullKeyboardLayoutBinding(rootView, button0, button5, button6, button7,
          button8, button9, buttonF, buttonL, buttonR, buttonX, buttonO);
    }
    // For example, if only button_f is absent, the six earlier lookups pass and the message names
    // id/button_f.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
