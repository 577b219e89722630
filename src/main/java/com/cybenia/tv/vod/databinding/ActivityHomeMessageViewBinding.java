/*
 * Binds the activity_home_message_view layout into a caller-supplied container instead of creating
 * its own root. inflate adds the layout's views straight into parent and then calls bind on
 * parent. So getRoot returns that parent, and the three child views are looked up beneath it. A
 * missing child ends bind with a NullPointerException naming the first absent id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityHomeMessageViewBinding implements ViewBinding {
  /**
   * Plain View, because the root is whatever container the caller supplied, not a view from this
   * layout.
   */
  private final View rootView;

  public final ImageView iconIV;

  public final TextView messageTV;

  public final ImageView newMsgIV;

  private ActivityHomeMessageViewBinding(View rootView, ImageView iconIV,
      TextView messageTV, ImageView newMsgIV) {
    this.rootView = rootView;
    this.iconIV = iconIV;
    this.messageTV = messageTV;
    this.newMsgIV = newMsgIV;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory because the layout is inflated into it; there is no overload without a
   * parent.
   */
  public static ActivityHomeMessageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.activity_home_message_view, parent);
    return bind(parent);
  }

  /**
   * rootView may be any View and is stored without a cast. Children are searched below it, so a
   * container into which this layout was not inflated fails with the missing-view error unless it
   * holds views with those ids.
   */
  public static ActivityHomeMessageViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iconIV;
      ImageView iconIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconIV);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = (TextView) ViewBindings.findChildViewById(rootView, R.id.messageTV);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.newMsgIV;
      ImageView newMsgIV = (ImageView) ViewBindings.findChildViewById(rootView, R.id.newMsgIV);
      if (newMsgIV == null) {
        break missingId;
      }

      return new ActivityHomeMessageViewBinding(rootView, iconIV, messageTV, newMsgIV);
    }
    // Resolves the last assigned id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
