package com.selrotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybenia.tv.vod.R;

/** View binding for activity_biz_action_detail_video: the developer screen that opens a detail page by its ids. */
public final class ActivityBizActionDetailVideoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText detailAid;
    public final EditText detailDatatype;
    public final Button detailGo;
    public final EditText detailVid;

    private ActivityBizActionDetailVideoBinding(LinearLayout rootView, EditText detailAid, EditText detailDatatype, Button detailGo, EditText detailVid) {
        this.rootView = rootView;
        this.detailAid = detailAid;
        this.detailDatatype = detailDatatype;
        this.detailGo = detailGo;
        this.detailVid = detailVid;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBizActionDetailVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBizActionDetailVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_biz_action_detail_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view that the layout lacks. */
    public static ActivityBizActionDetailVideoBinding bind(View rootView) {
        EditText detailAid = ViewBindings.findChildViewById(rootView, R.id.detail_aid);
        if (detailAid == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_aid)));
        }
        EditText detailDatatype = ViewBindings.findChildViewById(rootView, R.id.detail_datatype);
        if (detailDatatype == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_datatype)));
        }
        Button detailGo = ViewBindings.findChildViewById(rootView, R.id.detail_go);
        if (detailGo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_go)));
        }
        EditText detailVid = ViewBindings.findChildViewById(rootView, R.id.detail_vid);
        if (detailVid == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_vid)));
        }
        return new ActivityBizActionDetailVideoBinding((LinearLayout) rootView, detailAid, detailDatatype, detailGo, detailVid);
    }
}
