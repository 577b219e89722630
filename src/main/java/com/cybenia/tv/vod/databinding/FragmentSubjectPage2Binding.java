/*
 * Binds the views of the fragment_subject_page2 layout to typed fields: a background and four
 * buttons, all GlideImageViews. The buttons are numbered 3 to 6, continuing after the two buttons
 * of the page-one binding. Callers inflate through one of the inflate methods or pass an existing
 * tree to bind. bind looks up the five ids in order and returns a binding only when all five are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubjectPage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field uses the same id, subject_bg, as the page-one binding. Because lookups stay under
   * each binding's own root, each gets its own view.
   */
  @NonNull
  public final GlideImageView subjectBg;

  @NonNull
  public final GlideImageView subjectBtn3;

  @NonNull
  public final GlideImageView subjectBtn4;

  @NonNull
  public final GlideImageView subjectBtn5;

  @NonNull
  public final GlideImageView subjectBtn6;

  /**
   * Only bind calls this constructor, once all five views are found, which keeps every public
   * field non-null.
   */
  private FragmentSubjectPage2Binding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView subjectBg, @NonNull GlideImageView subjectBtn3,
      @NonNull GlideImageView subjectBtn4, @NonNull GlideImageView subjectBtn5,
      @NonNull GlideImageView subjectBtn6) {
    this.rootView = rootView;
    this.subjectBg = subjectBg;
    this.subjectBtn3 = subjectBtn3;
    this.subjectBtn4 = subjectBtn4;
    this.subjectBtn5 = subjectBtn5;
    this.subjectBtn6 = subjectBtn6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent without being added. It is attached in the next
    // step only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subject_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectPage2Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups go from subject_bg to subject_btn_6. If subject_btn_4 and subject_btn_6 are both
    // absent, the exception names subject_btn_4, because the search stops at the first failure.
    missingId: {
      id = R.id.subject_bg;
      GlideImageView subjectBg = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_bg);
      if (subjectBg == null) {
        break missingId;
      }

      id = R.id.subject_btn_3;
      GlideImageView subjectBtn3 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_btn_3);
      if (subjectBtn3 == null) {
        break missingId;
      }

      id = R.id.subject_btn_4;
      GlideImageView subjectBtn4 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_btn_4);
      if (subjectBtn4 == null) {
        break missingId;
      }

      id = R.id.subject_btn_5;
      GlideImageView subjectBtn5 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_btn_5);
      if (subjectBtn5 == null) {
        break missingId;
      }

      id = R.id.subject_btn_6;
      GlideImageView subjectBtn6 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_btn_6);
      if (subjectBtn6 == null) {
        break missingId;
      }

      return new FragmentSubjectPage2Binding((RelativeLayout) rootView, subjectBg, subjectBtn3,
          subjectBtn4, subjectBtn5, subjectBtn6);
    }
    // id holds the value set just before the failing lookup, and getResourceName converts it into
    // a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
