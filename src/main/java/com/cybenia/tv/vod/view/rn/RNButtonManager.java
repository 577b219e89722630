/*
 * Exposes RNButton to React under the name RNButton, creating one button per instance and mapping
 * the text prop onto it.
 */
package com.cybenia.tv.vod.view.rn;

import android.view.Gravity;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RNButtonManager extends SimpleViewManager<RNButton> {
    @Override
    public String getName() {
        return "RNButton";
    }

    @Override
    protected RNButton createViewInstance(ThemedReactContext reactContext) {
        return new RNButton(reactContext);
    }

    @ReactProp(name = "text")
    public void setText(RNButton rnButton, String text) {
        rnButton.setText(text);
        // Centering is reapplied on each text update, since no other prop here sets gravity.
        rnButton.setGravity(Gravity.CENTER);
    }
}
