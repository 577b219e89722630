/*
 * Binds layout_keyboard_display_view, a LinearLayout holding four InputShowTextView boxes named
 * first to fourth, to typed fields. inflate builds the tree and passes its root to bind. bind
 * resolves each box by id and returns the holder, or throws NullPointerException naming the first
 * id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.InputShowTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutKeyboardDisplayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor and bind take the boxes in the order first, fourth, second, third rather than
   * by the sequence in their names.
   */
  @NonNull
  public final InputShowTextView tvDisplayViewFirst;

  @NonNull
  public final InputShowTextView tvDisplayViewFourth;

  @NonNull
  public final InputShowTextView tvDisplayViewSecond;

  @NonNull
  public final InputShowTextView tvDisplayViewThird;

  private LayoutKeyboardDisplayViewBinding(@NonNull LinearLayout rootView,
      @NonNull InputShowTextView tvDisplayViewFirst,
      @NonNull InputShowTextView tvDisplayViewFourth,
      @NonNull InputShowTextView tvDisplayViewSecond,
      @NonNull InputShowTextView tvDisplayViewThird) {
    this.rootView = rootView;
    this.tvDisplayViewFirst = tvDisplayViewFirst;
    this.tvDisplayViewFourth = tvDisplayViewFourth;
    this.tvDisplayViewSecond = tvDisplayViewSecond;
    this.tvDisplayViewThird = tvDisplayViewThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeyboardDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeyboardDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops inflate from attaching, so a given parent only shapes layout params;
    // addView attaches when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_keyboard_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeyboardDisplayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_display_view_first;
      // Lookups run first, fourth, second, third. If the second and fourth boxes are both absent,
      // id holds R.id.tv_display_view_fourth at the break, so the message names the fourth box.
      InputShowTextView tvDisplayViewFirst = (InputShowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayViewFirst == null) {
        break missingId;
      }

      id = R.id.tv_display_view_fourth;
      InputShowTextView tvDisplayViewFourth = (InputShowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayViewFourth == null) {
        break missingId;
      }

      id = R.id.tv_display_view_second;
      InputShowTextView tvDisplayViewSecond = (InputShowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayViewSecond == null) {
        break missingId;
      }

      id = R.id.tv_display_view_third;
      InputShowTextView tvDisplayViewThird = (InputShowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayViewThird == null) {
        break missingId;
      }

      // Reached only when all four boxes are found; the root must be a LinearLayout for this cast.
      return new LayoutKeyboardDisplayViewBinding((LinearLayout) rootView, tvDisplayViewFirst,
          tvDisplayViewFourth, tvDisplayViewSecond, tvDisplayViewThird);
    }
    // Gives the exception message a resource name like package:id/tv_display_view_third.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
