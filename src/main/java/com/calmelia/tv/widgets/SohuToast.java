package com.calmelia.tv.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast: a system toast of the text, on the given background where one is passed.
 */
public class SohuToast {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int backgroundResId, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        if (backgroundResId != 0 && toast.getView() != null) {
            toast.getView().setBackgroundResource(backgroundResId);
        }
        return toast;
    }
}
