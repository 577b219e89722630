package app.listener;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name the app calls it by; adds the (id, context) form of
 * getColorStateList that the search rows use.
 */
public class ColorCompat extends ContextCompat {
    protected ColorCompat() {
    }

    public static ColorStateList getColorStateList(int id, Context context) {
        return ContextCompat.getColorStateList(context, id);
    }
}
