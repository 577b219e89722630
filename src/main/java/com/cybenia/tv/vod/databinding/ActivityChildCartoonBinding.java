/*
 * View binding for the activity_child_cartoon layout. inflate() builds the layout detached, adds
 * it to the parent when asked, and then calls bind(). bind() resolves the four required children
 * by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that resource name. The returned object holds the root and each child
 * as final fields for the activity to use directly.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.cartoon.ChildCartoonRecyclerView;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityChildCartoonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GlideImageView cartoonBg;

  @NonNull
  public final ChildCartoonRecyclerView cartoonCharactersContent;

  @NonNull
  public final FocusBorderView focusBorderView;

  @NonNull
  public final LoadingView loadingView;

  private ActivityChildCartoonBinding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView cartoonBg,
      @NonNull ChildCartoonRecyclerView cartoonCharactersContent,
      @NonNull FocusBorderView focusBorderView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.cartoonBg = cartoonBg;
    this.cartoonCharactersContent = cartoonCharactersContent;
    this.focusBorderView = focusBorderView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; when requested, attachment is done by addView
    // afterwards. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_child_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildCartoonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cartoon_bg, cartoon_characters_content, focus_border_view, loading_view. Each
    // assigns id first so the error names the failing one.
    missingId: {
      id = R.id.cartoon_bg;
      GlideImageView cartoonBg = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (cartoonBg == null) {
        break missingId;
      }

      id = R.id.cartoon_characters_content;
      ChildCartoonRecyclerView cartoonCharactersContent = (ChildCartoonRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cartoonCharactersContent == null) {
        break missingId;
      }

      id = R.id.focus_border_view;
      FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
      if (focusBorderView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast.
      return new ActivityChildCartoonBinding((RelativeLayout) rootView, cartoonBg,
          cartoonCharactersContent, focusBorderView, loadingView);
    }
    // Reached only when some lookup broke out of the block, with id still holding that lookup's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
