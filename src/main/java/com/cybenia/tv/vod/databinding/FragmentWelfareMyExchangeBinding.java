/*
 * Binds the fragment_welfare_my_exchange layout, whose root is a ConstraintLayout, to six typed
 * children: the btn_login Button, a Group, an ImageView, a CustomLinearRecyclerView, a TextView
 * and a FocusBorderView. inflate expands the layout and hands its root to bind. bind finds the
 * children in that order and builds the object only if none is missing; otherwise it throws naming
 * the first absent id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBinding;

public final class FragmentWelfareMyExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * A ConstraintLayout Group is a view in the tree, so it is looked up and required like the
   * others. The views it references are set in the layout, not in this class.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivEmptyWelfare;

  @NonNull
  public final CustomLinearRecyclerView rvMyList;

  @NonNull
  public final TextView tvEmptyWelfare;

  @NonNull
  public final FocusBorderView vFocus;

  /**
   * Private, and reached only from bind after all six lookups succeed.
   */
  private FragmentWelfareMyExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull Group groupEmpty, @NonNull ImageView ivEmptyWelfare,
      @NonNull CustomLinearRecyclerView rvMyList, @NonNull TextView tvEmptyWelfare,
      @NonNull FocusBorderView vFocus) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.groupEmpty = groupEmpty;
    this.ivEmptyWelfare = ivEmptyWelfare;
    this.rvMyList = rvMyList;
    this.tvEmptyWelfare = tvEmptyWelfare;
    this.vFocus = vFocus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareMyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareMyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // if attachToParent is true. With a null parent, the inflater has no parent to derive the
    // root's layout parameters from.
    View root = inflater.inflate(R.layout.fragment_welfare_my_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareMyExchangeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = (Group) ViewBindings.findChildViewById(rootView, R.id.group_empty);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty_welfare;
      ImageView ivEmptyWelfare = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_empty_welfare);
      if (ivEmptyWelfare == null) {
        break missingId;
      }

      id = R.id.rv_my_list;
      CustomLinearRecyclerView rvMyList = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_my_list);
      if (rvMyList == null) {
        break missingId;
      }

      id = R.id.tv_empty_welfare;
      TextView tvEmptyWelfare = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty_welfare);
      if (tvEmptyWelfare == null) {
        break missingId;
      }

      id = R.id.v_focus;
      FocusBorderView vFocus = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.v_focus);
      if (vFocus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws ClassCastException here.
      return new FragmentWelfareMyExchangeBinding((ConstraintLayout) rootView, btnLogin, groupEmpty,
          ivEmptyWelfare, rvMyList, tvEmptyWelfare, vFocus);
    }
    // Only a break reaches this point, so id holds the failing lookup. For example, it is
    // tv_empty_welfare when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
