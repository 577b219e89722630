/*
 * Binds the view_speed_select layout: a LinearLayout root holding six required TextViews named for
 * speeds. The inflate overloads produce the root view, and bind casts it and looks up each
 * TextView once. A binding is returned only when all six are found; otherwise bind throws a
 * NullPointerException that names the first id not found.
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

public final class ViewSpeedSelectBinding implements ViewBinding {

    /**
     * Refers to the same LinearLayout as rootView; bind passes the one cast root for both
     * constructor arguments.
     */
    public final LinearLayout rootSpeedSelect;
    private final LinearLayout rootView;

    public final TextView tvSpeed05;

    public final TextView tvSpeed08;

    public final TextView tvSpeed10;

    public final TextView tvSpeed125;

    public final TextView tvSpeed15;

    public final TextView tvSpeed20;

    /**
     * Private so instances come only from bind, which ensures every field is non-null.
     */
    private ViewSpeedSelectBinding(LinearLayout rootView, LinearLayout root_speed_select, TextView tv_speed_0_5, TextView tv_speed_0_8, TextView tv_speed_1_0, TextView tv_speed_1_25, TextView tv_speed_1_5, TextView tv_speed_2_0) {
        this.rootView = rootView;
        this.rootSpeedSelect = root_speed_select;
        this.tvSpeed05 = tv_speed_0_5;
        this.tvSpeed08 = tv_speed_0_8;
        this.tvSpeed10 = tv_speed_1_0;
        this.tvSpeed125 = tv_speed_1_25;
        this.tvSpeed15 = tv_speed_1_5;
        this.tvSpeed20 = tv_speed_2_0;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewSpeedSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent contributes layout params without attaching, then
     * calls addView when attachToParent is true; passing true with a null parent fails at that
     * call.
     */
    public static ViewSpeedSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_speed_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSpeedSelectBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when all six children exist.
        LinearLayout root_speed_select = (LinearLayout) rootView;
        // Checks run 0_5, 0_8, 1_0, 1_25, 1_5, 2_0, and id tracks each one; if tv_speed_1_0 and
        // tv_speed_2_0 are both missing, the message names only tv_speed_1_0.
        int id = R.id.tv_speed_0_5;
        TextView tv_speed_0_5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed_0_5);
        if (tv_speed_0_5 != null) {
            id = R.id.tv_speed_0_8;
            TextView tv_speed_0_8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed_0_8);
            if (tv_speed_0_8 != null) {
                id = R.id.tv_speed_1_0;
                TextView tv_speed_1_0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed_1_0);
                if (tv_speed_1_0 != null) {
                    id = R.id.tv_speed_1_25;
                    TextView tv_speed_1_25 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed_1_25);
                    if (tv_speed_1_25 != null) {
                        id = R.id.tv_speed_1_5;
                        TextView tv_speed_1_5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed_1_5);
                        if (tv_speed_1_5 != null) {
                            id = R.id.tv_speed_2_0;
                            TextView tv_speed_2_0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_speed_2_0);
                            if (tv_speed_2_0 != null) {
                                return new ViewSpeedSelectBinding(root_speed_select, root_speed_select, tv_speed_0_5, tv_speed_0_8, tv_speed_1_0, tv_speed_1_25, tv_speed_1_5, tv_speed_2_0);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
