/*
 * Binds the subject screen layout: a FrameLayout root holding a GlideImageView background and a
 * VerticalViewPager. Both inflate overloads go through bind. bind finds the two children in order
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.widget.GlideImageView;


public final class ActivitySubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GlideImageView subjectBg;

  @NonNull
  public final VerticalViewPager subjectVp;

  private ActivitySubjectBinding(@NonNull FrameLayout rootView,
      @NonNull GlideImageView subjectBg, @NonNull VerticalViewPager subjectVp) {
    this.rootView = rootView;
    this.subjectBg = subjectBg;
    this.subjectVp = subjectVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies layout parameters during inflation. The root is added
   * to it afterwards, and only if attachToParent is true, so true with a null parent fails.
   */
  @NonNull
  public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the lookup that failed, for example subject_vp when
    // the background was found but the pager was not.
    missingId: {
      id = R.id.subject_bg;
      GlideImageView subjectBg = (GlideImageView) ViewBindings.findChildViewById(rootView, id);
      if (subjectBg == null) {
        break missingId;
      }

      id = R.id.subject_vp;
      VerticalViewPager subjectVp = (VerticalViewPager) ViewBindings.findChildViewById(rootView, id);
      if (subjectVp == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new ActivitySubjectBinding((FrameLayout) rootView, subjectBg, subjectVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
