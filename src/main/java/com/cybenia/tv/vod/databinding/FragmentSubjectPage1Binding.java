/*
 * Binds the views of the fragment_subject_page1 layout to typed fields: a background and two
 * buttons, each a GlideImageView. Callers inflate through one of the inflate methods or pass an
 * existing tree to bind. bind finds subject_bg, subject_btn_1 and subject_btn_2 in that order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class FragmentSubjectPage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is bound to subject_bg, an id the page-two binding also uses. Each binding searches
   * only under its own root, so the two do not conflict.
   */
  @NonNull
  public final GlideImageView subjectBg;

  @NonNull
  public final GlideImageView subjectBtn1;

  @NonNull
  public final GlideImageView subjectBtn2;

  private FragmentSubjectPage1Binding(@NonNull RelativeLayout rootView,
      @NonNull GlideImageView subjectBg, @NonNull GlideImageView subjectBtn1,
      @NonNull GlideImageView subjectBtn2) {
    this.rootView = rootView;
    this.subjectBg = subjectBg;
    this.subjectBtn1 = subjectBtn1;
    this.subjectBtn2 = subjectBtn2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent. Attaching afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subject_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectPage1Binding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The three lookups run in field order, so a layout missing both subject_btn_1 and
    // subject_btn_2 is reported as missing subject_btn_1.
    missingId: {
      id = R.id.subject_bg;
      GlideImageView subjectBg = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_bg);
      if (subjectBg == null) {
        break missingId;
      }

      id = R.id.subject_btn_1;
      GlideImageView subjectBtn1 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_btn_1);
      if (subjectBtn1 == null) {
        break missingId;
      }

      id = R.id.subject_btn_2;
      GlideImageView subjectBtn2 = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.subject_btn_2);
      if (subjectBtn2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another top element type fails here
      // with a ClassCastException.
      return new FragmentSubjectPage1Binding((RelativeLayout) rootView, subjectBg, subjectBtn1,
          subjectBtn2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
