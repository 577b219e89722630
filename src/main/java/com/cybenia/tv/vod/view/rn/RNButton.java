package com.cybenia.tv.vod.view.rn;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;

/**
 * Native button exposed to React Native by RNButtonManager.
 */
public class RNButton extends AppCompatButton {
    public RNButton(Context context) {
        super(context);
    }
}
