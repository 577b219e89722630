/*
 * Binds the dialog_qf_transparent layout, whose LinearLayout root holds one required child: the
 * QFQRcodeView found by the id QFCashDialogQRcode. The inflate methods inflate the layout,
 * optionally attach it to a parent, and then call bind, which either returns the binding or throws
 * when the child is missing.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.QFQRcodeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogQfTransparentBinding implements ViewBinding {
    /**
     * Set once from the single lookup in bind, so it is non-null on every binding that was built.
     */
    public final QFQRcodeView QFCashDialogQRcode;
    private final LinearLayout rootView;

    private DialogQfTransparentBinding(LinearLayout linearLayout, QFQRcodeView qFQRcodeView) {
        this.rootView = linearLayout;
        this.QFCashDialogQRcode = qFQRcodeView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogQfTransparentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it. inflate itself
     * is called with attachToRoot false, so the returned view is the root and not the parent.
     */
    public static DialogQfTransparentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_qf_transparent, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one child to find, no index variable is kept: the throw names
     * R.id.QFCashDialogQRcode directly. The root is cast to LinearLayout only after the child has
     * been found.
     */
    public static DialogQfTransparentBinding bind(View view) {
        QFQRcodeView qFQRcodeView = (QFQRcodeView) ViewBindings.findChildViewById(view, R.id.QFCashDialogQRcode);
        if (qFQRcodeView != null) {
            return new DialogQfTransparentBinding((LinearLayout) view, qFQRcodeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.QFCashDialogQRcode)));
    }
}
