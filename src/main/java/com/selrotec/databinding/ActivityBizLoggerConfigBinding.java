package com.selrotec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybenia.tv.vod.R;

/** View binding for activity_biz_logger_config: the developer screen's logger switches. */
public final class ActivityBizLoggerConfigBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView playerAdLogger;
    public final TextView playerAppLogger;
    public final TextView playerShMonitor;
    public final TextView playerSofaLogger;

    private ActivityBizLoggerConfigBinding(LinearLayout rootView, TextView playerAdLogger, TextView playerAppLogger, TextView playerShMonitor, TextView playerSofaLogger) {
        this.rootView = rootView;
        this.playerAdLogger = playerAdLogger;
        this.playerAppLogger = playerAppLogger;
        this.playerShMonitor = playerShMonitor;
        this.playerSofaLogger = playerSofaLogger;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBizLoggerConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBizLoggerConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_biz_logger_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first required view that the layout lacks. */
    public static ActivityBizLoggerConfigBinding bind(View rootView) {
        TextView playerAdLogger = ViewBindings.findChildViewById(rootView, R.id.player_ad_logger);
        if (playerAdLogger == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.player_ad_logger)));
        }
        TextView playerAppLogger = ViewBindings.findChildViewById(rootView, R.id.player_app_logger);
        if (playerAppLogger == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.player_app_logger)));
        }
        TextView playerShMonitor = ViewBindings.findChildViewById(rootView, R.id.player_sh_monitor);
        if (playerShMonitor == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.player_sh_monitor)));
        }
        TextView playerSofaLogger = ViewBindings.findChildViewById(rootView, R.id.player_sofa_logger);
        if (playerSofaLogger == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.player_sofa_logger)));
        }
        return new ActivityBizLoggerConfigBinding((LinearLayout) rootView, playerAdLogger, playerAppLogger, playerShMonitor, playerSofaLogger);
    }
}
