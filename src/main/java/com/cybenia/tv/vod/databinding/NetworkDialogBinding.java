/*
 * Binds the network_dialog layout, a LinearLayout root holding a cancel button and an ok button,
 * so dialog code can attach click handling to both. inflate builds the layout and passes its root
 * to bind, which checks that both buttons exist before creating the binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;


public final class NetworkDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancel;

  public final Button ok;

  private NetworkDialogBinding(LinearLayout rootView, Button cancel,
      Button ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NetworkDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NetworkDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for layout parameters. Attaching is done by addView below, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.network_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NetworkDialogBinding bind(View rootView) {
    int id;
    missingId: {
      // Cancel is checked first, so when both buttons are absent the error names cancel.
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        break missingId;
      }

      return new NetworkDialogBinding((LinearLayout) rootView, cancel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
