/*
 * Binds the item_point_record layout, a LinearLayout root with five TextViews for a record's
 * finish, project, score, sum score and time. inflate builds the tree and passes the root to bind.
 * bind finds the five views by id in that order and returns a binding holding them, or throws and
 * names the first id that was not found.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPointRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvRecordFinish;

  public final TextView tvRecordProject;

  public final TextView tvRecordScore;

  public final TextView tvRecordSumScore;

  public final TextView tvRecordTime;

  private ItemPointRecordBinding(LinearLayout rootView, TextView tvRecordFinish,
      TextView tvRecordProject, TextView tvRecordScore,
      TextView tvRecordSumScore, TextView tvRecordTime) {
    this.rootView = rootView;
    this.tvRecordFinish = tvRecordFinish;
    this.tvRecordProject = tvRecordProject;
    this.tvRecordScore = tvRecordScore;
    this.tvRecordSumScore = tvRecordSumScore;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPointRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPointRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked. parent must not be null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_point_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPointRecordBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the lookups decides which id the exception reports. If tv_record_finish is
    // present but tv_record_project and tv_record_time are both absent, the message names
    // tv_record_project, and the later ids are not checked.
    missingId: {
      id = R.id.tv_record_finish;
      TextView tvRecordFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFinish == null) {
        break missingId;
      }

      id = R.id.tv_record_project;
      TextView tvRecordProject = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordProject == null) {
        break missingId;
      }

      id = R.id.tv_record_score;
      TextView tvRecordScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordScore == null) {
        break missingId;
      }

      id = R.id.tv_record_sum_score;
      TextView tvRecordSumScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSumScore == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type throws
      // ClassCastException at this point, after all five children were found.
      return new ItemPointRecordBinding((LinearLayout) rootView, tvRecordFinish, tvRecordProject,
          tvRecordScore, tvRecordSumScore, tvRecordTime);
    }
    // id holds the lookup that broke out of the block, and its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
