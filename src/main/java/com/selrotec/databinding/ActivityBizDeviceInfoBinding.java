package com.selrotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybenia.tv.vod.R;

/** View binding for activity_selrotec: the developer screen's device and player information, and the device and IP info. */
public final class ActivityBizDeviceInfoBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView deviceDrm;
    public final TextView tvInfo;

    private ActivityBizDeviceInfoBinding(FrameLayout rootView, TextView deviceDrm, TextView tvInfo) {
        this.rootView = rootView;
        this.deviceDrm = deviceDrm;
        this.tvInfo = tvInfo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBizDeviceInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBizDeviceInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_selrotec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view that the layout lacks. */
    public static ActivityBizDeviceInfoBinding bind(View rootView) {
        TextView deviceDrm = ViewBindings.findChildViewById(rootView, R.id.device_drm);
        if (deviceDrm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.device_drm)));
        }
        TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tv_info);
        if (tvInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_info)));
        }
        return new ActivityBizDeviceInfoBinding((FrameLayout) rootView, deviceDrm, tvInfo);
    }
}
