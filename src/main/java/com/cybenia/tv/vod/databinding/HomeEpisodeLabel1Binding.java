/*
 * Binds the views of the home_episode_label1 layout, which is inflated into a parent supplied by
 * the caller; that parent is then the root. inflate attaches the layout's content and passes the
 * parent to bind. bind fetches six views by id: a GlideImageView, a plain ImageView and four
 * TextViews. It builds the binding only when all six are present and throws otherwise.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

public final class HomeEpisodeLabel1Binding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, since the layout's views are added to it rather
   * than wrapped in a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageView bgIV;

  @NonNull
  public final TextView categoryNameTV;

  @NonNull
  public final ImageView doubangIV;

  @NonNull
  public final TextView scoreTV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  private HomeEpisodeLabel1Binding(@NonNull View rootView, @NonNull GlideImageView bgIV,
      @NonNull TextView categoryNameTV, @NonNull ImageView doubangIV, @NonNull TextView scoreTV,
      @NonNull TextView subTitleTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.categoryNameTV = categoryNameTV;
    this.doubangIV = doubangIV;
    this.scoreTV = scoreTV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEpisodeLabel1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at runtime, so a null parent is rejected here with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached under parent. The return value is dropped because bind
    // searches from parent.
    inflater.inflate(R.layout.home_episode_label1, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeEpisodeLabel1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A failed lookup breaks to the throw after the block. Only a full success returns the
    // binding.
    missingId: {
      id = R.id.bgIV;
      // bgIV must be a GlideImageView in this layout. The assignment casts, so a plain ImageView
      // with this id throws ClassCastException.
      GlideImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.categoryNameTV;
      TextView categoryNameTV = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTV == null) {
        break missingId;
      }

      id = R.id.doubangIV;
      ImageView doubangIV = ViewBindings.findChildViewById(rootView, id);
      if (doubangIV == null) {
        break missingId;
      }

      id = R.id.scoreTV;
      TextView scoreTV = ViewBindings.findChildViewById(rootView, id);
      if (scoreTV == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // This line is reached only when all six lookups returned views.
      return new HomeEpisodeLabel1Binding(rootView, bgIV, categoryNameTV, doubangIV, scoreTV, subTitleTV, titleTV);
    }
    // id holds the id that failed. Its resource name, in package:type/name form, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
