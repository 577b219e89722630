/*
 * Converts a dp value to pixels for the display density. If the metrics cannot be read, the input
 * is returned unchanged.
 */
package com.sohu.ott.ad;

import android.content.Context;
import android.util.DisplayMetrics;

import com.valsaro.base.utils.AppContext;

public class Utils {
    public static Context context;

    public static int dpi2px(int dpi) {
        try {
            DisplayMetrics metric = AppContext.getContext().getResources().getDisplayMetrics();
            // The density is first truncated to steps of 1/500. For example, density 1.5 gives
            // 750, and 10 dp becomes 10 * 750 / 500 = 15 px, with the result truncated.
            double density = (int) (500 * metric.density);
            dpi = (int) (dpi * density / 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }
}
