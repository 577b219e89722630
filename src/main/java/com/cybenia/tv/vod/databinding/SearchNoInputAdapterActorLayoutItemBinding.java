/*
 * Binds the search_no_input_adapter_actor_layout_item views, which are inflated straight into a
 * caller's parent rather than under a root of their own. inflate adds them to parent and binds
 * parent itself, so getRoot returns that parent. bind then requires a name TextView, a focus icon
 * ImageView and a GlideImageView, found by id in that order.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class SearchNoInputAdapterActorLayoutItemBinding implements ViewBinding {
  private final View rootView;

  public final TextView hotSearchActorNameTv;

  public final ImageView serachVoiceFocusedIconIv;

  public final GlideImageView simpleDraweeView;

  private SearchNoInputAdapterActorLayoutItemBinding(View rootView,
      TextView hotSearchActorNameTv, ImageView serachVoiceFocusedIconIv,
      GlideImageView simpleDraweeView) {
    this.rootView = rootView;
    this.hotSearchActorNameTv = hotSearchActorNameTv;
    this.serachVoiceFocusedIconIv = serachVoiceFocusedIconIv;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchNoInputAdapterActorLayoutItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    // Parent is required because the inflated views are attached into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent. Its return value is not needed,
    // since bind searches parent.
    inflater.inflate(R.layout.search_no_input_adapter_actor_layout_item, parent);
    return bind(parent);
  }

  public static SearchNoInputAdapterActorLayoutItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The first failed lookup breaks out with id still naming it, so the exception reports that
    // view. For example, when only the image is absent, the message names the simple_drawee_view
    // id.
    missingId: {
      id = R.id.hot_search_actor_name_tv;
      TextView hotSearchActorNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hotSearchActorNameTv == null) {
        break missingId;
      }

      id = R.id.serach_voice_focused_icon_iv;
      ImageView serachVoiceFocusedIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (serachVoiceFocusedIconIv == null) {
        break missingId;
      }

      id = R.id.simple_drawee_view;
      GlideImageView simpleDraweeView = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      return new SearchNoInputAdapterActorLayoutItemBinding(rootView, hotSearchActorNameTv,
          serachVoiceFocusedIconIv, simpleDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
