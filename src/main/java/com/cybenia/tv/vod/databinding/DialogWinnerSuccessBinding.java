/*
 * Binds the dialog_winner_success layout: a LinearLayout root with two required TextViews, which
 * are found by the ids bonus_id and take_out_money_id. The inflate methods inflate the layout,
 * optionally attach it to a parent, and hand it to bind. bind returns the binding or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWinnerSuccessBinding implements ViewBinding {
    public final TextView bonusId;
    private final LinearLayout rootView;
    public final TextView takeOutMoneyId;

    private DialogWinnerSuccessBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.bonusId = textView;
        this.takeOutMoneyId = textView2;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogWinnerSuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout root, then adds it
     * to viewGroup only when z is true. In that case viewGroup must be non-null.
     */
    public static DialogWinnerSuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_winner_success, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogWinnerSuccessBinding bind(View view) {
        // i starts at bonus_id and is changed to take_out_money_id only after bonus_id has been
        // found. If bonus_id is missing, the message names bonus_id and take_out_money_id is never
        // searched.
        int i = R.id.bonus_id;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bonus_id);
        if (textView != null) {
            i = R.id.take_out_money_id;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.take_out_money_id);
            if (textView2 != null) {
                return new DialogWinnerSuccessBinding((LinearLayout) view, textView, textView2);
            }
        }
        // getResourceName turns the id left in i into its package:type/entry name, which is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
