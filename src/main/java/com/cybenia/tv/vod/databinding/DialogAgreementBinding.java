/*
 * Binds the dialog_agreement layout, a RelativeLayout root holding one required TextView. inflate
 * creates the view tree and hands it to bind, which looks up tv_agreement and either returns the
 * binding or throws naming the missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAgreementBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvAgreement;

    private DialogAgreementBinding(RelativeLayout rootView, TextView tvAgreement) {
        this.rootView = rootView;
        this.tvAgreement = tvAgreement;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogAgreementBinding inflate(LayoutInflater inflater) {
        // Without a parent the inflated root gets no parent-supplied layout parameters and is
        // never attached.
        return inflate(inflater, null, false);
    }

    public static DialogAgreementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAgreementBinding bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path; id holds the
        // last id tried, so the exception names the view that was not found.
        missingId: {

            id = R.id.tv_agreement;
            TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            return new DialogAgreementBinding((RelativeLayout) rootView, tvAgreement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
