/*
 * Holds typed references to the views of the fragment_edu_list layout, so callers read fields
 * instead of searching the view tree. Either inflate overload inflates the layout and hands the
 * root to bind. bind can also be called directly on a view that is already inflated. bind resolves
 * every required child once, and it fails if any child is absent.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.widget.EduEmptyView;


public final class FragmentEduListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The included loading layout is wrapped in its own binding object, so its children are reached
   * through this field rather than through a plain View.
   */
  @NonNull
  public final LayoutLoadingBinding childLoadingView;

  @NonNull
  public final CustomRecyclerView crvHfcRecord;

  @NonNull
  public final EduEmptyView layoutEduEmptyView;

  @NonNull
  public final TextView tvHfcFilter;

  private FragmentEduListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLoadingBinding childLoadingView, @NonNull CustomRecyclerView crvHfcRecord,
      @NonNull EduEmptyView layoutEduEmptyView, @NonNull TextView tvHfcFilter) {
    this.rootView = rootView;
    this.childLoadingView = childLoadingView;
    this.crvHfcRecord = crvHfcRecord;
    this.layoutEduEmptyView = layoutEduEmptyView;
    this.tvHfcFilter = tvHfcFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching happens separately below. A null parent combined with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_edu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labeled block to the error path, so id names the first missing view. For example, if
    // tv_hfc_filter alone is absent, the first three lookups pass and the exception names
    // tv_hfc_filter.
    missingId: {
      id = R.id.child_loading_view;
      View childLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (childLoadingView == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_childLoadingView = LayoutLoadingBinding.bind(childLoadingView);

      id = R.id.crv_hfc_record;
      CustomRecyclerView crvHfcRecord = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (crvHfcRecord == null) {
        break missingId;
      }

      id = R.id.layout_edu_empty_view;
      EduEmptyView layoutEduEmptyView = (EduEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (layoutEduEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_hfc_filter;
      TextView tvHfcFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHfcFilter == null) {
        break missingId;
      }

      // Casting the root requires the view passed to bind to be a FrameLayout; any other type
      // throws ClassCastException.
      return new FragmentEduListBinding((FrameLayout) rootView, binding_childLoadingView,
          crvHfcRecord, layoutEduEmptyView, tvHfcFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
