/*
 * Applies the DINEngschriftStd font from the app's assets to a view that is a TextView or Button
 * and leaves any other view unchanged.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FontUtils {
    public static void setTypeface(Context context, View view) {
        // A new Typeface is loaded from assets on every call, even when the view is neither type.
        Typeface titleTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/DINEngschriftStd.otf");
        if(view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTypeface(titleTypeface);
        }
        if(view instanceof Button) {
            Button btn = (Button) view;
            btn.setTypeface(titleTypeface);
        }
    }
}
