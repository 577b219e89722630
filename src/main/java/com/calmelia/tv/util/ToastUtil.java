package com.calmelia.tv.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.calmelia.tv.widgets.SohuToast;

public class ToastUtil {

    /**
     * 显示短时间信息
     * 
     * @param context 上下文
     * @param rid 资源id
     */
    public static void toast(Context context, int rid) {
        SohuToast.makeText(context, rid, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示长时间信息
     * 
     * @param context 上下文
     * @param rid 资源id
     */
    public static void toastTimeLong(Context context, int rid) {
        SohuToast.makeText(context, rid, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示长时间信息
     * 
     * @param context 上下文
     * @param content 内容文本
     */
    public static void toastTimeLong(Context context, String content) {
        SohuToast.makeText(context, content, Toast.LENGTH_LONG).show();
    }
    
    /**
     * 显示短时间信息
     * 
     * @param context 上下文
     * @param rid 格式占位符组成的字符串的id
     * @param str 填入占位符的字符串的id
     */
    public static void toast(Context context, int rid, int str) {
        // The str resource is resolved first and passed as the format argument of rid; for example
        // rid "%1$s failed" with str "Login" shows "Login failed".
        Resources res = context.getResources();
        String resourceStr = res.getString(str);
        String toastStr = res.getString(rid, resourceStr);
        // Shown with the short duration through the String overload.
        ToastUtil.toast(context, toastStr);
    }

    /**
     * 显示短时间信息
     * 
     * @param context 上下文
     * @param content 内容文本
     */
    public static void toast(Context context, String content) {
        SohuToast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 显示自定义时间信息
     * 
     * @param ctx 上下文
     * @param content 内容文本
     * @param bg 背景
     * @param duration 时长
     */
    public static void toast(Context ctx, String content, int bg, int duration) {
        // Unlike the other overloads, the duration is whatever the caller passes, along with the
        // background, handed straight to SohuToast.
        SohuToast.makeText(ctx, content, bg, duration).show();
    }
}
