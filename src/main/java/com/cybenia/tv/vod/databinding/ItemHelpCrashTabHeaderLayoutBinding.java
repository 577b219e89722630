/*
 * Binds item_help_crash_tab_header_layout, a ConstraintLayout root with one AppCompatTextView,
 * tv_help_tab_name. Both inflate overloads delegate to bind, which throws an exception naming that
 * ID if the child is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class ItemHelpCrashTabHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHelpTabName;

  private ItemHelpCrashTabHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHelpTabName) {
    this.rootView = rootView;
    this.tvHelpTabName = tvHelpTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpCrashTabHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpCrashTabHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, this fails at addView.
    View root = inflater.inflate(R.layout.item_help_crash_tab_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpCrashTabHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_help_tab_name;
      // The view found under this ID must be an AppCompatTextView or a subclass at runtime, or the
      // cast throws ClassCastException.
      AppCompatTextView tvHelpTabName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTabName == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root runs only after the lookup succeeds.
      return new ItemHelpCrashTabHeaderLayoutBinding((ConstraintLayout) rootView, tvHelpTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
