/*
 * Holds direct references to the views of the my_message_item layout, so callers can fill an icon,
 * title, date and content text without repeated lookups. Callers get an instance from inflate,
 * which builds the layout and hands its root to bind, or by calling bind on a root that is already
 * inflated. bind resolves every child once and either returns a complete binding or throws.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class MyMessageItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final GlideImageView ivIcon;

  public final TextView tvContent;

  public final TextView tvDate;

  public final TextView tvTitle;

  private MyMessageItemBinding(RelativeLayout rootView, GlideImageView ivIcon,
      TextView tvContent, TextView tvDate, TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MyMessageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyMessageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters. The view is
    // added separately only when asked, so attachToParent true with a null parent fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.my_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyMessageItemBinding bind(View rootView) {
    // Holds the ID being looked up, so after a break the message names the first child that was
    // not found. For example, it names tv_date when the icon and content exist but the date view
    // does not.
    int id;
    missingId: {
      id = R.id.iv_icon;
      GlideImageView ivIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MyMessageItemBinding((RelativeLayout) rootView, ivIcon, tvContent, tvDate,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
