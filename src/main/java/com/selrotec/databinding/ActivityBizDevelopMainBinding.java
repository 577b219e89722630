package com.selrotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybenia.tv.vod.R;

/** View binding for activity_biz_develop_main: the developer main screen's list. */
public final class ActivityBizDevelopMainBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final VerticalGridView vgDevelopMain;

    private ActivityBizDevelopMainBinding(FrameLayout rootView, VerticalGridView vgDevelopMain) {
        this.rootView = rootView;
        this.vgDevelopMain = vgDevelopMain;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBizDevelopMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBizDevelopMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_biz_develop_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view that the layout lacks. */
    public static ActivityBizDevelopMainBinding bind(View rootView) {
        VerticalGridView vgDevelopMain = ViewBindings.findChildViewById(rootView, R.id.vg_develop_main);
        if (vgDevelopMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.vg_develop_main)));
        }
        return new ActivityBizDevelopMainBinding((FrameLayout) rootView, vgDevelopMain);
    }
}
