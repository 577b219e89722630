/*
 * Builds a focusable popup of fixed pixel size around an inflated layout but never shows it;
 * callers use the public popupWindow for that.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cybenia.tv.vod.R;

public class WechatQrPopup {


    public PopupWindow popupWindow;
    public int popupWidth;
    public int popupHeight;

    public WechatQrPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wechat_qr, null);
        // Width and height come from dimension resources converted to pixels, so the popup size
        // follows the screen density and resource set.
        popupWidth = context.getResources().getDimensionPixelSize(R.dimen.x918);
        popupHeight = context.getResources().getDimensionPixelSize(R.dimen.y753);
        // popupWindow is always null at this point in the constructor, so this block always runs.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
            popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setContentView(contentView);

        }

    }
}
