/*
 * Binds search_result_item, a ConstraintLayout row with a CornerTagImageView poster, title, hint
 * and two text lines, a RippleDiffuse, and two plain Views (focus_episode_bg and line). inflate
 * builds the row detached and hands it to bind. bind resolves all eight children by id, in a fixed
 * order, before building the holder. The first one missing stops binding with a
 * NullPointerException naming its id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.widget.CornerTagImageView;


public final class SearchResultItemBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout so that getRoot can return the exact type without a cast.
   */
  private final ConstraintLayout rootView;

  public final View focusEpisodeBg;

  public final RippleDiffuse focusPlay;

  public final TextView hint;

  public final View line;

  public final TextView line1;

  public final TextView line2;

  public final CornerTagImageView poster;

  public final TextView title;

  private SearchResultItemBinding(ConstraintLayout rootView,
      View focusEpisodeBg, RippleDiffuse focusPlay, TextView hint,
      View line, TextView line1, TextView line2,
      CornerTagImageView poster, TextView title) {
    this.rootView = rootView;
    this.focusEpisodeBg = focusEpisodeBg;
    this.focusPlay = focusPlay;
    this.hint = hint;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.poster = poster;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchResultItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchResultItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row itself, so bind can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Order matters only for the error. With focus_episode_bg, focus_play and hint present but
    // line missing, the break leaves id at R.id.line, and that is the name reported.
    missingId: {
      id = R.id.focus_episode_bg;
      // There is no cast here, so focus_episode_bg may be any View subclass; the same holds for
      // line below.
      View focusEpisodeBg = ViewBindings.findChildViewById(rootView, id);
      if (focusEpisodeBg == null) {
        break missingId;
      }

      id = R.id.focus_play;
      RippleDiffuse focusPlay = (RippleDiffuse) ViewBindings.findChildViewById(rootView, id);
      if (focusPlay == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.poster;
      CornerTagImageView poster = (CornerTagImageView) ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast requires the layout root to be
      // a ConstraintLayout.
      return new SearchResultItemBinding((ConstraintLayout) rootView, focusEpisodeBg, focusPlay,
          hint, line, line1, line2, poster, title);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
