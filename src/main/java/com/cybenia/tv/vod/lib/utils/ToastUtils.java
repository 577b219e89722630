/*
 * Shows short text toasts through two shared Toast objects, each gated by its own static on/off
 * flag. showToast and showToast2 reuse one text toast, while showToastChild reuses a second one
 * with an inflated custom layout that cancleToastChild can hide. The first call creates each toast
 * from the application context, and later calls only change its content, so the toast is not tied
 * to the calling screen.
 */
package com.cybenia.tv.vod.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cybenia.tv.vod.lib.R;
import com.cybenia.tv.vod.lib.log.AppLogger;

public class ToastUtils {

    private static boolean sIsShowToast = true;//isShowToast在此设置, 用来开启/关闭Toast
    /**
     * sIsShowToast2 gates only showToast2 and sIsShowToastChild only the child toast;
     * setIsShowToast changes neither.
     */
    private static boolean sIsShowToast2 = true;
    private static boolean sIsShowToastChild = true;

    private static Toast sToast = null;
    private static Toast sChildToast = null;

    public static boolean getIsShowToast(){
        return sIsShowToast;
    }

    public static void setIsShowToast(boolean isShowToast) {
        ToastUtils.sIsShowToast = isShowToast;
    }

    /**
     *
     * @param context
     * @param text
     *
     * 公用toast使用这个方法, 内部单例模式; 同时在ToastUtils统一处理是否Toast开关的问题
     */
    public static void showToast(Context context, String text) {
        if (getIsShowToast() == false) return;

        // Created once with LENGTH_SHORT. Later calls keep that duration and only swap the text on
        // the same toast instead of making a new one.
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }

    /**
     * 与showToast相同, 但setText抛出的RuntimeException会被捕获并记录
     */
    public static void showToast2(Context context, String text) {
        if (sIsShowToast2 == false) return;

        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            try {
                sToast.setText(text);
            } catch (RuntimeException e) {
                AppLogger.e("Need make!", e);
            }
        }
        sToast.show();
    }

    /**
     * 为少儿版的土司提供提示弹窗
     * @param context
     * @param text
     */
    public static void showToastChild(Context context, String text){
        if (sIsShowToastChild == false) return;
        if (sChildToast == null) {
            sChildToast = new Toast(context.getApplicationContext());
        }
        // The layout is inflated again on every call and replaces the toast's view, so the text
        // view found below is always the one just inflated.
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout =
                inflater.inflate(R.layout.child_toast_layout, null);
        sChildToast.setView(layout);
        // Centred horizontally near the top, pushed down by the y700 dimension in pixels.
        sChildToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0,
                context.getResources().getDimensionPixelSize(R.dimen.y700));
        TextView textView = (TextView) sChildToast.getView().findViewById(R.id.toast_text);
        textView.setText(text);
        sChildToast.show();
    }


    public static void cancleToastChild(Context context){
        // Cancels only when the child flag is on and a child toast has already been made;
        // otherwise it does nothing.
        if ((sIsShowToastChild == true) && (sChildToast != null)) {
            sChildToast.cancel();
        }
    }
}
