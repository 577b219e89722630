/*
 * Binds the fragment_consume_record layout: a FrameLayout root holding a record list, a focus
 * border view, a record container, an included header and a MyEmptyView. inflate creates the root
 * and passes it to bind, or callers run bind on a view inflated elsewhere. bind looks up the five
 * ids in order and builds an ItemConsumeRecordHeaderBinding for the included header. It throws
 * with the resource name of the first missing id.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.MyEmptyView;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsumeRecordBinding implements ViewBinding {
    /**
     * Root returned by getRoot. The cast to FrameLayout in bind happens last, after all lookups,
     * so a root of another type fails with ClassCastException.
     */
    private final FrameLayout rootView;

    public final CustomLinearRecyclerView crvConsumeRecord;

    public final FocusBorderView focusBorderView;

    public final LinearLayout layoutConsumeRecord;

    /**
     * Nested binding for the include at layout_cr_header, holding a binding object rather than the
     * include's root view.
     */
    public final ItemConsumeRecordHeaderBinding layoutCrHeader;

    public final MyEmptyView layoutMyEmptyView;

    private FragmentConsumeRecordBinding(FrameLayout rootView,
                                         CustomLinearRecyclerView crvConsumeRecord,
                                         FocusBorderView focusBorderView,
                                         LinearLayout layoutConsumeRecord,
                                         ItemConsumeRecordHeaderBinding layoutCrHeader,
                                         MyEmptyView layoutMyEmptyView) {
        this.rootView = rootView;
        this.crvConsumeRecord = crvConsumeRecord;
        this.focusBorderView = focusBorderView;
        this.layoutConsumeRecord = layoutConsumeRecord;
        this.layoutCrHeader = layoutCrHeader;
        this.layoutMyEmptyView = layoutMyEmptyView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentConsumeRecordBinding inflate(LayoutInflater inflater) {
        // With no parent, the root view is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentConsumeRecordBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The parent supplies layout params only, so bind receives
        // the inflated root, not the parent.
        View root = inflater.inflate(R.layout.fragment_consume_record, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConsumeRecordBinding bind(View rootView) {
        // Holds the id under lookup, so the code after the block can name which view was missing.
        int id;
        missingId:
        {
            id = R.id.crv_consume_record;
            CustomLinearRecyclerView crvConsumeRecord = (CustomLinearRecyclerView) ViewBindings.findChildViewById(rootView, R.id.crv_consume_record);
            if (crvConsumeRecord == null) {
                break missingId;
            }

            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView == null) {
                break missingId;
            }

            id = R.id.layout_consume_record;
            LinearLayout layoutConsumeRecord = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_consume_record);
            if (layoutConsumeRecord == null) {
                break missingId;
            }

            id = R.id.layout_cr_header;
            // Looked up as a plain View so the null check comes before the nested binding is
            // built.
            View layoutCrHeader = ViewBindings.findChildViewById(rootView, R.id.layout_cr_header);
            if (layoutCrHeader == null) {
                break missingId;
            }
            // Runs only with a non-null include view, since a null one broke out above.
            ItemConsumeRecordHeaderBinding binding_layoutCrHeader = ItemConsumeRecordHeaderBinding.bind(layoutCrHeader);

            id = R.id.layout_my_empty_view;
            // The cast requires the view at this id to be a MyEmptyView, or a ClassCastException
            // is thrown.
            MyEmptyView layoutMyEmptyView = (MyEmptyView) ViewBindings.findChildViewById(rootView, R.id.layout_my_empty_view);
            if (layoutMyEmptyView == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded.
            return new FragmentConsumeRecordBinding((FrameLayout) rootView, crvConsumeRecord, focusBorderView,
                    layoutConsumeRecord, binding_layoutCrHeader, layoutMyEmptyView);
        }
        // For example, if layout_cr_header is missing, the first three lookups have already passed
        // and the message names layout_cr_header. A later missing layout_my_empty_view would not
        // be reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
