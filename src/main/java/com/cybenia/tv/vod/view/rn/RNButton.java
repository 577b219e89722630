/*
 * A plain compat button that RNButtonManager creates for the RNButton component.
 */
package com.cybenia.tv.vod.view.rn;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;

public class RNButton extends AppCompatButton {
    public RNButton(Context context) {
        super(context);
    }
}
