/*
 * Binds the dialog_player_exit layout, whose root is an ExitPlayerRelativeLayout containing
 * continue and exit panels, an image, a tip TextView, a recommendation area with a
 * HorizontalGridView, and a FocusBorderView. The inflate overloads create the tree and hand it to
 * bind, which looks up eight child ids in fixed order and throws a NullPointerException naming the
 * first one absent. The root is exposed twice, through getRoot and through the root field, and
 * both refer to the same object.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.ui.ExitPlayerRelativeLayout;
import com.cybenia.tv.vod.view.FocusBorderView;

import androidx.viewbinding.ViewBinding;

public final class DialogPlayerExitBinding implements ViewBinding {
    private final ExitPlayerRelativeLayout rootView;

    public final RelativeLayout continuePlay;

    public final ImageView exitAdvertSimpleDraweeView;

    public final LinearLayout exitLayout;

    public final RelativeLayout exitPlay;

    public final RelativeLayout exitRecommendLayout;

    public final HorizontalGridView exitRecommendList;

    public final TextView exitTip;

    public final FocusBorderView focusBorderView;

    /**
     * Same object as rootView; it is not found by a child search because the lookups only look
     * beneath the root.
     */
    public final ExitPlayerRelativeLayout root;

    private DialogPlayerExitBinding(ExitPlayerRelativeLayout rootView, RelativeLayout continuePlay,
            ImageView exitAdvertSimpleDraweeView, LinearLayout exitLayout,
            RelativeLayout exitPlay, RelativeLayout exitRecommendLayout,
            HorizontalGridView exitRecommendList, TextView exitTip,
            FocusBorderView focusBorderView, ExitPlayerRelativeLayout root) {
        this.rootView = rootView;
        this.continuePlay = continuePlay;
        this.exitAdvertSimpleDraweeView = exitAdvertSimpleDraweeView;
        this.exitLayout = exitLayout;
        this.exitPlay = exitPlay;
        this.exitRecommendLayout = exitRecommendLayout;
        this.exitRecommendList = exitRecommendList;
        this.exitTip = exitTip;
        this.focusBorderView = focusBorderView;
        this.root = root;
    }

    @Override
    public ExitPlayerRelativeLayout getRoot() {
        return rootView;
    }

    public static DialogPlayerExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout parameters during inflation and for addView when attachToParent is
     * true, so it must be non-null in that case.
     */
    public static DialogPlayerExitBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_player_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup casts to its declared type, so a layout that places a different widget under one
     * of these ids fails with ClassCastException rather than the missing-view message.
     */
    public static DialogPlayerExitBinding bind(View rootView) {
        int id;
        // Eight lookups share one error exit; id is reassigned before each, so if
        // exit_recommend_list is missing the message names it and exit_tip and focus_border_view
        // are never searched.
        missingId: {

            id = R.id.continue_play;
            RelativeLayout continuePlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (continuePlay == null) {
                break missingId;
            }

            id = R.id.exit_advert_simpleDraweeView;
            ImageView exitAdvertSimpleDraweeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (exitAdvertSimpleDraweeView == null) {
                break missingId;
            }

            id = R.id.exit_layout;
            LinearLayout exitLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exitLayout == null) {
                break missingId;
            }

            id = R.id.exit_play;
            RelativeLayout exitPlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (exitPlay == null) {
                break missingId;
            }

            id = R.id.exit_recommend_layout;
            RelativeLayout exitRecommendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (exitRecommendLayout == null) {
                break missingId;
            }

            id = R.id.exit_recommend_list;
            HorizontalGridView exitRecommendList = (HorizontalGridView) ViewBindings.findChildViewById(rootView, id);
            if (exitRecommendList == null) {
                break missingId;
            }

            id = R.id.exit_tip;
            TextView exitTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exitTip == null) {
                break missingId;
            }

            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, id);
            if (focusBorderView == null) {
                break missingId;
            }

            // The root view itself doubles as the "root" field.
            ExitPlayerRelativeLayout root = (ExitPlayerRelativeLayout) rootView;

            // Reached only when all eight children were found, so every view field of the result
            // is non-null; the first and last arguments are the same view.
            return new DialogPlayerExitBinding((ExitPlayerRelativeLayout) rootView, continuePlay,
                    exitAdvertSimpleDraweeView, exitLayout, exitPlay, exitRecommendLayout,
                    exitRecommendList, exitTip, focusBorderView, root);
        }
        // Converting the id to its resource name makes the exception identify the layout entry
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
