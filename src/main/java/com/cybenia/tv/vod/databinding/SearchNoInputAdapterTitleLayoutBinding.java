/*
 * Binds search_no_input_adapter_title_layout, whose whole layout is a single TextView used as the
 * root, with no child views to look up. inflate creates it detached and adds it to parent when
 * asked. bind checks for null before casting.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class SearchNoInputAdapterTitleLayoutBinding implements ViewBinding {
  private final TextView rootView;

  private SearchNoInputAdapterTitleLayoutBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static SearchNoInputAdapterTitleLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchNoInputAdapterTitleLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_no_input_adapter_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchNoInputAdapterTitleLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a TextView; otherwise this throws
    // ClassCastException.
    return new SearchNoInputAdapterTitleLayoutBinding((TextView) rootView);
  }
}
