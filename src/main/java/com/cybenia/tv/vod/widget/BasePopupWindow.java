/*
 * A PopupWindow with preset settings. The constructor applies a shared background, an animation
 * style and the touch and focus flags. setText fills TextViews in the content view and returns
 * this, so calls can be chained. showWindow centres the popup over the parent's window.
 */
package com.cybenia.tv.vod.widget;

import androidx.annotation.IdRes;
import androidx.core.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(View contentView) {
        // The one-argument form fills the parent in both directions and is focusable.
        this(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(ResourcesCompat.getDrawable(contentView.getResources(), R.drawable.dialog_more_detail_bg, null));
        setTouchable(true);
        // Focus is set to true here, whatever focusable was passed.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        setContentView(contentView);
    }

    public BasePopupWindow setText(@IdRes int resId, CharSequence content) {
        // resId must name a TextView inside the content view.
        TextView tx = (TextView) getContentView().findViewById(resId);
        tx.setText(content);
        return this;
    }

    public void showWindow(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
