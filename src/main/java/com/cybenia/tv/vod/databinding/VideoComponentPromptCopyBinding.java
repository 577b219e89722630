/*
 * Binds the prompt layout, which holds a hint TextView and an included sub-layout that has its own
 * binding class. bind first finds the included root by ID and passes it to
 * LayoutDlnaPermissionErrorBinding.bind, then finds the hint text. The returned holder exposes the
 * nested binding as a field, so callers reach the sub-layout's views through layoutDlnaPermission.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class VideoComponentPromptCopyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutDlnaPermissionErrorBinding layoutDlnaPermission;

  @NonNull
  public final TextView playerHint;

  private VideoComponentPromptCopyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutDlnaPermissionErrorBinding layoutDlnaPermission,
      @NonNull TextView playerHint) {
    this.rootView = rootView;
    this.layoutDlnaPermission = layoutDlnaPermission;
    this.playerHint = playerHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoComponentPromptCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoComponentPromptCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params at this point; the root is attached below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.video_component_prompt_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoComponentPromptCopyBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_dlna_permission;
      // The included layout is looked up as a plain View with no cast, because its concrete class
      // is left to the nested binding to handle.
      View layoutDlnaPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutDlnaPermission == null) {
        break missingId;
      }
      // The nested bind runs before the hint lookup, so any exception it throws propagates first,
      // even when player_hint is also absent.
      LayoutDlnaPermissionErrorBinding binding_layoutDlnaPermission = LayoutDlnaPermissionErrorBinding.bind(layoutDlnaPermission);

      id = R.id.player_hint;
      TextView playerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playerHint == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoComponentPromptCopyBinding((FrameLayout) rootView, binding_layoutDlnaPermission,
          playerHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
