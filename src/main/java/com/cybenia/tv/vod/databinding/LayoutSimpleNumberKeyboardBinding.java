/*
 * Binds the layout_simple_number_keyboard layout: a RelativeLayout root plus twenty-one required
 * children, namely a KeyboardDisplayView, a RelativeLayout, ten TextViews and nine plain Views,
 * each kept in a final public field. Both inflate methods inflate the layout and hand it to bind,
 * and bind can also wrap a tree inflated elsewhere. bind looks the ids up one at a time in
 * alphabetical order of their names and builds the binding only when every one is found. The first
 * missing id ends the search with a NullPointerException that names it, so callers never receive a
 * partial binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.KeyboardDisplayView;


/**
 * Instances come only from bind through the private constructor, so every field below refers to a
 * view that was present under the root at bind time.
 */
public final class LayoutSimpleNumberKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KeyboardDisplayView displayView;

  /**
   * Typed as plain View, so the divider_two lookup accepts any view class and can fail only by
   * absence.
   */
  @NonNull
  public final View dividerTwo;

  @NonNull
  public final RelativeLayout llKeyboardTopLine;

  @NonNull
  public final TextView tvKeyboardKeyDelete;

  @NonNull
  public final TextView tvKeyboardKeyEight;

  @NonNull
  public final TextView tvKeyboardKeyFive;

  @NonNull
  public final TextView tvKeyboardKeyFour;

  @NonNull
  public final TextView tvKeyboardKeyNine;

  @NonNull
  public final TextView tvKeyboardKeyOne;

  @NonNull
  public final TextView tvKeyboardKeyReset;

  @NonNull
  public final TextView tvKeyboardKeySeven;

  @NonNull
  public final TextView tvKeyboardKeyTwo;

  @NonNull
  public final TextView tvKeyboardKeyZero;

  /**
   * The view_keyboard_key_ fields are plain Views, while the tv_keyboard_key_ fields are
   * TextViews; the two groups come from different ids, and a caller needing text methods must use
   * the TextView fields.
   */
  @NonNull
  public final View viewKeyboardKeyEight;

  @NonNull
  public final View viewKeyboardKeyFive;

  @NonNull
  public final View viewKeyboardKeyFour;

  @NonNull
  public final View viewKeyboardKeyOne;

  @NonNull
  public final View viewKeyboardKeyReset;

  @NonNull
  public final View viewKeyboardKeySeven;

  @NonNull
  public final View viewKeyboardKeyTwo;

  @NonNull
  public final View viewKeyboardKeyZero;

  /**
   * All twenty-one children are positional arguments and most share a type, so bind must pass them
   * in exactly this order; two same-typed arguments swapped would still compile but put the views
   * in the wrong fields.
   */
  private LayoutSimpleNumberKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull KeyboardDisplayView displayView, @NonNull View dividerTwo,
      @NonNull RelativeLayout llKeyboardTopLine, @NonNull TextView tvKeyboardKeyDelete,
      @NonNull TextView tvKeyboardKeyEight, @NonNull TextView tvKeyboardKeyFive,
      @NonNull TextView tvKeyboardKeyFour, @NonNull TextView tvKeyboardKeyNine,
      @NonNull TextView tvKeyboardKeyOne, @NonNull TextView tvKeyboardKeyReset,
      @NonNull TextView tvKeyboardKeySeven, @NonNull TextView tvKeyboardKeyTwo,
      @NonNull TextView tvKeyboardKeyZero, @NonNull View viewKeyboardKeyEight,
      @NonNull View viewKeyboardKeyFive, @NonNull View viewKeyboardKeyFour,
      @NonNull View viewKeyboardKeyOne, @NonNull View viewKeyboardKeyReset,
      @NonNull View viewKeyboardKeySeven, @NonNull View viewKeyboardKeyTwo,
      @NonNull View viewKeyboardKeyZero) {
    this.rootView = rootView;
    this.displayView = displayView;
    this.dividerTwo = dividerTwo;
    this.llKeyboardTopLine = llKeyboardTopLine;
    this.tvKeyboardKeyDelete = tvKeyboardKeyDelete;
    this.tvKeyboardKeyEight = tvKeyboardKeyEight;
    this.tvKeyboardKeyFive = tvKeyboardKeyFive;
    this.tvKeyboardKeyFour = tvKeyboardKeyFour;
    this.tvKeyboardKeyNine = tvKeyboardKeyNine;
    this.tvKeyboardKeyOne = tvKeyboardKeyOne;
    this.tvKeyboardKeyReset = tvKeyboardKeyReset;
    this.tvKeyboardKeySeven = tvKeyboardKeySeven;
    this.tvKeyboardKeyTwo = tvKeyboardKeyTwo;
    this.tvKeyboardKeyZero = tvKeyboardKeyZero;
    this.viewKeyboardKeyEight = viewKeyboardKeyEight;
    this.viewKeyboardKeyFive = viewKeyboardKeyFive;
    this.viewKeyboardKeyFour = viewKeyboardKeyFour;
    this.viewKeyboardKeyOne = viewKeyboardKeyOne;
    this.viewKeyboardKeyReset = viewKeyboardKeyReset;
    this.viewKeyboardKeySeven = viewKeyboardKeySeven;
    this.viewKeyboardKeyTwo = viewKeyboardKeyTwo;
    this.viewKeyboardKeyZero = viewKeyboardKeyZero;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleNumberKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent, which bind
    // then casts; attaching happens afterward by addView, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_simple_number_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleNumberKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with a single break,
    // leaving the throw after the block as the one failure path.
    missingId: {
      id = R.id.displayView;
      KeyboardDisplayView displayView = ViewBindings.findChildViewById(rootView, R.id.displayView);
      if (displayView == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, R.id.divider_two);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.ll_keyboard_top_line;
      // Assigning to RelativeLayout casts the found view, so an ll_keyboard_top_line view of
      // another class throws ClassCastException here instead of reaching the missing-id branch.
      RelativeLayout llKeyboardTopLine = ViewBindings.findChildViewById(rootView, R.id.ll_keyboard_top_line);
      if (llKeyboardTopLine == null) {
        break missingId;
      }

      // The TextView lookups run in alphabetical order of their names, not keypad order: delete,
      // eight, five, four, nine, one, reset, seven, two, zero.
      id = R.id.tv_keyboard_key_delete;
      TextView tvKeyboardKeyDelete = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_delete);
      if (tvKeyboardKeyDelete == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_eight;
      TextView tvKeyboardKeyEight = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_eight);
      if (tvKeyboardKeyEight == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_five;
      TextView tvKeyboardKeyFive = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_five);
      if (tvKeyboardKeyFive == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_four;
      TextView tvKeyboardKeyFour = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_four);
      if (tvKeyboardKeyFour == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_nine;
      TextView tvKeyboardKeyNine = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_nine);
      if (tvKeyboardKeyNine == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_one;
      TextView tvKeyboardKeyOne = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_one);
      if (tvKeyboardKeyOne == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_reset;
      TextView tvKeyboardKeyReset = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_reset);
      if (tvKeyboardKeyReset == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_seven;
      TextView tvKeyboardKeySeven = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_seven);
      if (tvKeyboardKeySeven == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_two;
      TextView tvKeyboardKeyTwo = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_two);
      if (tvKeyboardKeyTwo == null) {
        break missingId;
      }

      id = R.id.tv_keyboard_key_zero;
      TextView tvKeyboardKeyZero = ViewBindings.findChildViewById(rootView, R.id.tv_keyboard_key_zero);
      if (tvKeyboardKeyZero == null) {
        break missingId;
      }

      // Example: if both tv_keyboard_key_one and view_keyboard_key_eight are missing, the break at
      // tv_keyboard_key_one fires first, so only that id appears in the message and this lookup
      // never runs.
      id = R.id.view_keyboard_key_eight;
      View viewKeyboardKeyEight = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_eight);
      if (viewKeyboardKeyEight == null) {
        break missingId;
      }

      id = R.id.view_keyboard_key_five;
      View viewKeyboardKeyFive = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_five);
      if (viewKeyboardKeyFive == null) {
        break missingId;
      }

      id = R.id.view_keyboard_key_four;
      View viewKeyboardKeyFour = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_four);
      if (viewKeyboardKeyFour == null) {
        break missingId;
      }

      id = R.id.view_keyboard_key_one;
      View viewKeyboardKeyOne = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_one);
      if (viewKeyboardKeyOne == null) {
        break missingId;
      }

      id = R.id.view_keyboard_key_reset;
      View viewKeyboardKeyReset = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_reset);
      if (viewKeyboardKeyReset == null) {
        break missingId;
      }

      id = R.id.view_keyboard_key_seven;
      View viewKeyboardKeySeven = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_seven);
      if (viewKeyboardKeySeven == null) {
        break missingId;
      }

      id = R.id.view_keyboard_key_two;
      View viewKeyboardKeyTwo = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_two);
      if (viewKeyboardKeyTwo == null) {
        break missingId;
      }

      // The last lookup; a failure here means the twenty previous ids were all found.
      id = R.id.view_keyboard_key_zero;
      View viewKeyboardKeyZero = ViewBindings.findChildViewById(rootView, R.id.view_keyboard_key_zero);
      if (viewKeyboardKeyZero == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups pass; the root itself must be a RelativeLayout
      // or this cast throws ClassCastException.
      return new LayoutSimpleNumberKeyboardBinding((RelativeLayout) rootView, displayView,
          dividerTwo, llKeyboardTopLine, tvKeyboardKeyDelete, tvKeyboardKeyEight, tvKeyboardKeyFive,
          tvKeyboardKeyFour, tvKeyboardKeyNine, tvKeyboardKeyOne, tvKeyboardKeyReset,
          tvKeyboardKeySeven, tvKeyboardKeyTwo, tvKeyboardKeyZero, viewKeyboardKeyEight,
          viewKeyboardKeyFive, viewKeyboardKeyFour, viewKeyboardKeyOne, viewKeyboardKeyReset,
          viewKeyboardKeySeven, viewKeyboardKeyTwo, viewKeyboardKeyZero);
    }
    // id holds the id of the lookup that broke out, since each id is assigned just before its
    // lookup; getResourceName turns it into the readable name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
