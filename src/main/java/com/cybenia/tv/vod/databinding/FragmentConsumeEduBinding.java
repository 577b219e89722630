/*
 * Binds the fragment_consume_edu layout: a FrameLayout root holding a record list, a focus border
 * view, a record container, an included header, an empty-state view and a hint text. inflate
 * produces the root and hands it to bind. bind resolves the six ids in order and wraps the
 * included header in an ItemConsumeRecordHeaderBinding. It throws with the name of the first id
 * not found. Apart from the EduEmptyView type and the extra hint view, its lookups match
 * FragmentConsumeRecordBinding.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.EduEmptyView;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsumeEduBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the passed view to FrameLayout only after every lookup
     * has succeeded.
     */
    private final FrameLayout rootView;

    public final CustomLinearRecyclerView crvConsumeRecord;

    public final FocusBorderView focusBorderView;

    public final LinearLayout layoutConsumeRecord;

    /**
     * Nested binding built from the found include view, so the header's children are reached
     * through it rather than through this class.
     */
    public final ItemConsumeRecordHeaderBinding layoutCrHeader;

    /**
     * Typed as EduEmptyView, where FragmentConsumeRecordBinding uses MyEmptyView at the matching
     * position.
     */
    public final EduEmptyView layoutEduEmptyView;

    public final TextView tvConsumeHint;

    private FragmentConsumeEduBinding(FrameLayout rootView,
                                      CustomLinearRecyclerView crvConsumeRecord,
                                      FocusBorderView focusBorderView,
                                      LinearLayout layoutConsumeRecord,
                                      ItemConsumeRecordHeaderBinding layoutCrHeader,
                                      EduEmptyView layoutEduEmptyView,
                                      TextView tvConsumeHint) {
        this.rootView = rootView;
        this.crvConsumeRecord = crvConsumeRecord;
        this.focusBorderView = focusBorderView;
        this.layoutConsumeRecord = layoutConsumeRecord;
        this.layoutCrHeader = layoutCrHeader;
        this.layoutEduEmptyView = layoutEduEmptyView;
        this.tvConsumeHint = tvConsumeHint;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentConsumeEduBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    public static FragmentConsumeEduBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attaching happens
        // below, so the return value is the inflated FrameLayout.
        View root = inflater.inflate(R.layout.fragment_consume_edu, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConsumeEduBinding bind(View rootView) {
        // Keeps the id of the lookup in progress, so a break leaves it naming the first missing
        // view.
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
            // Fetched as a plain View first, so the null check runs before the nested binding is
            // created.
            View layoutCrHeader = ViewBindings.findChildViewById(rootView, R.id.layout_cr_header);
            if (layoutCrHeader == null) {
                break missingId;
            }
            // Only ever called with a non-null view, because the null case broke out above.
            ItemConsumeRecordHeaderBinding binding_layoutCrHeader = ItemConsumeRecordHeaderBinding.bind(layoutCrHeader);

            id = R.id.layout_edu_empty_view;
            EduEmptyView layoutEduEmptyView = (EduEmptyView) ViewBindings.findChildViewById(rootView, R.id.layout_edu_empty_view);
            if (layoutEduEmptyView == null) {
                break missingId;
            }

            id = R.id.tv_consume_hint;
            TextView tvConsumeHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_consume_hint);
            if (tvConsumeHint == null) {
                break missingId;
            }

            // Reached only when all six ids, including the header include, were found.
            return new FragmentConsumeEduBinding((FrameLayout) rootView, crvConsumeRecord, focusBorderView,
                    layoutConsumeRecord, binding_layoutCrHeader, layoutEduEmptyView, tvConsumeHint);
        }
        // For example, a missing tv_consume_hint, the last lookup, is reported only after the
        // other five have passed. The message ends in :id/tv_consume_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
