/*
 * Makes a React activity delegate take its host from BaseReactHost.get() instead of the
 * application, so these activities share one cached host.
 */
package com.cybenia.tv.vod.view.rn;

import android.app.Activity;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;

import javax.annotation.Nullable;

public class BaseActivityDelegate extends ReactActivityDelegate {

    public BaseActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return BaseReactHost.get();
    }
}
