/*
 * Builds a fixed-size, focusable popup from a layout once, in the constructor. show() then
 * displays it centered in the window of the view passed in.
 */
package com.cybenia.tv.vod.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cybenia.tv.vod.R;

public class WechatView {

    private Context mContext;
    private PopupWindow mWechatWindow;
    private int mBgWidth;
    private int mBgHeight;

    public WechatView(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wechat_qr, null);
        // Width and height come from dimension resources converted to whole pixels.
        mBgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.x918);
        mBgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y753);
        if (mWechatWindow == null) {
            mWechatWindow = new PopupWindow(contentView, mBgWidth, mBgHeight, true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            mWechatWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            mWechatWindow.setTouchable(true);
            mWechatWindow.setFocusable(true);
            mWechatWindow.setOutsideTouchable(true);
            mWechatWindow.setAnimationStyle(R.style.PopupAnimation);
            mWechatWindow.setContentView(contentView);
        }
    }

    public void show(View parent) {
        // A null parent is ignored, and nothing is shown.
        if (mWechatWindow != null && parent != null) {
            mWechatWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }
}
