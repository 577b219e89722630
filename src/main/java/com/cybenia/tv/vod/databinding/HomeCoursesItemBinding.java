/*
 * Gives typed access to two GlideImageView and two TextView children of the home_courses_item
 * layout. inflate places the layout's views directly into the caller's parent and binds around
 * that parent. bind looks up avatarIV, bgIV, fansNumTV and nameTV in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class HomeCoursesItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Both image fields are GlideImageView, so anything that sets their images goes through that
   * widget class rather than a plain ImageView.
   */
  @NonNull
  public final GlideImageView avatarIV;

  @NonNull
  public final GlideImageView bgIV;

  @NonNull
  public final TextView fansNumTV;

  @NonNull
  public final TextView nameTV;

  private HomeCoursesItemBinding(@NonNull View rootView, @NonNull GlideImageView avatarIV,
      @NonNull GlideImageView bgIV, @NonNull TextView fansNumTV, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.bgIV = bgIV;
    this.fansNumTV = fansNumTV;
    this.nameTV = nameTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and bind then searches parent for them. The view
    // returned by the inflater is not kept.
    inflater.inflate(R.layout.home_courses_item, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeCoursesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id stays in this variable after a failed lookup, and the throw below uses it to name
      // the missing view.
      id = R.id.avatarIV;
      GlideImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.bgIV;
      GlideImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.fansNumTV;
      TextView fansNumTV = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      // Built only when all four lookups succeed, so each field is non-null.
      return new HomeCoursesItemBinding(rootView, avatarIV, bgIV, fansNumTV, nameTV);
    }
    // Gives the full resource name of the first missing id, taken in the order avatarIV, bgIV,
    // fansNumTV, nameTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
