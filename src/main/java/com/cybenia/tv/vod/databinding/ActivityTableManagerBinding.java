/*
 * Gives typed access to the fifteen child views of the activity_table_manager layout, whose root
 * must be a FrameLayout. The two inflate methods inflate the layout and, if asked, add it to a
 * parent; both then call bind. bind searches for each id in a fixed order, stops at the first one
 * it cannot find, and throws a NullPointerException that names it. If every search succeeds, the
 * private constructor stores the root and the views in final fields that keep the same objects for
 * the life of the binding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTableManagerBinding implements ViewBinding {
    /**
     * The root that was given to bind, cast to FrameLayout. It is returned by getRoot and is not
     * among the fifteen id lookups.
     */
    private final FrameLayout rootView;
    /**
     * Each image view, with its focused variant, is found by a separate id, so changing one
     * field's view has no effect on the other.
     */
    public final ImageView ivTableManagerChange;
    public final ImageView ivTableManagerChangeFocused;
    public final ImageView ivTableManagerReset;
    public final ImageView ivTableManagerResetFocused;
    public final RelativeLayout layoutTableManager;
    public final LinearLayout layoutTableManagerChange;
    public final LinearLayout layoutTableManagerChild;
    public final LinearLayout layoutTableManagerReset;
    public final CustomLinearRecyclerView rvTableManagerTop;
    public final TextView tvTableManagerChange;
    public final TextView tvTableManagerReset;
    public final TextView tvTableManagerTipChoosePre;
    public final TextView tvTableManagerTipChooseSelectedNum;
    public final TextView tvTableManagerTipChooseSuf;
    public final TextView tvTableManagerTipPosition;

    /**
     * The argument order in bind must match this parameter list exactly. Six parameters are
     * TextViews and three are LinearLayouts, so a swap would compile but would bind the wrong
     * views.
     */
    private ActivityTableManagerBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, CustomLinearRecyclerView customLinearRecyclerView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = frameLayout;
        this.ivTableManagerChange = imageView;
        this.ivTableManagerChangeFocused = imageView2;
        this.ivTableManagerReset = imageView3;
        this.ivTableManagerResetFocused = imageView4;
        this.layoutTableManager = relativeLayout;
        this.layoutTableManagerChange = linearLayout;
        this.layoutTableManagerChild = linearLayout2;
        this.layoutTableManagerReset = linearLayout3;
        this.rvTableManagerTop = customLinearRecyclerView;
        this.tvTableManagerChange = textView;
        this.tvTableManagerReset = textView2;
        this.tvTableManagerTipChoosePre = textView3;
        this.tvTableManagerTipChooseSelectedNum = textView4;
        this.tvTableManagerTipChooseSuf = textView5;
        this.tvTableManagerTipPosition = textView6;
    }

    /**
     * Returns the root view. After the one-argument inflate it has no parent until the caller
     * attaches it.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and z false, so no addView runs and the root receives no layout
     * params from a parent.
     */
    public static ActivityTableManagerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout root while its
     * layout params still come from viewGroup. It then attaches manually when z is true, which
     * requires viewGroup to be non-null.
     */
    public static ActivityTableManagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_table_manager, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens after any addView, so a missing id throws after the view is already
        // attached to viewGroup.
        return bind(inflate);
    }

    /**
     * Lookups run in field order, and before each one i is set to the id about to be searched.
     * When a search returns null, control drops to the throw with i holding that id. For example,
     * if the four image views are found but layout_table_manager is missing, i is
     * R.id.layout_table_manager, and the rest of the ids are never searched.
     */
    public static ActivityTableManagerBinding bind(View view) {
        int i = R.id.iv_table_manager_change;
        // The cast throws ClassCastException, not the NullPointerException below, if this id
        // belongs to a view that is not an ImageView.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_table_manager_change);
        if (imageView != null) {
            i = R.id.iv_table_manager_change_focused;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_table_manager_change_focused);
            if (imageView2 != null) {
                i = R.id.iv_table_manager_reset;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_table_manager_reset);
                if (imageView3 != null) {
                    i = R.id.iv_table_manager_reset_focused;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_table_manager_reset_focused);
                    if (imageView4 != null) {
                        i = R.id.layout_table_manager;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_table_manager);
                        if (relativeLayout != null) {
                            i = R.id.layout_table_manager_change;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_table_manager_change);
                            if (linearLayout != null) {
                                i = R.id.layout_table_manager_child;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_table_manager_child);
                                if (linearLayout2 != null) {
                                    i = R.id.layout_table_manager_reset;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_table_manager_reset);
                                    if (linearLayout3 != null) {
                                        i = R.id.rv_table_manager_top;
                                        // The layout must declare this id on
                                        // CustomLinearRecyclerView or a subclass, or the cast
                                        // fails.
                                        CustomLinearRecyclerView customLinearRecyclerView = (CustomLinearRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_table_manager_top);
                                        if (customLinearRecyclerView != null) {
                                            i = R.id.tv_table_manager_change;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_table_manager_change);
                                            if (textView != null) {
                                                i = R.id.tv_table_manager_reset;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_table_manager_reset);
                                                if (textView2 != null) {
                                                    i = R.id.tv_table_manager_tip_choose_pre;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_table_manager_tip_choose_pre);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_table_manager_tip_choose_selected_num;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_table_manager_tip_choose_selected_num);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_table_manager_tip_choose_suf;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_table_manager_tip_choose_suf);
                                                            if (textView5 != null) {
                                                                i = R.id.tv_table_manager_tip_position;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_table_manager_tip_position);
                                                                if (textView6 != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The root is cast to FrameLayout only
                                                                    // here, so a root of another type fails with
                                                                    // ClassCastException after every child lookup has
                                                                    // succeeded.
                                                                    return new ActivityTableManagerBinding((FrameLayout) view, imageView, imageView2, imageView3, imageView4, relativeLayout, linearLayout, linearLayout2, linearLayout3, customLinearRecyclerView, textView, textView2, textView3, textView4, textView5, textView6);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to this line. getResourceName expands the numeric id held
        // in i into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
