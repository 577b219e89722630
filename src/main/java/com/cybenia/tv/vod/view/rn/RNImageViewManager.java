/*
 * Exposes RNImageView to React, turning props into image loads, focus and click behavior. The
 * manager keeps the last ThemedReactContext it created a view with, and the click and focus
 * listeners read it later for resources, login state and the JS event emitter. A click either
 * opens the login activity, when the view needs login and nobody is logged in, or emits a click
 * event to JS. A focusArray swaps between two image URLs as focus comes and goes.
 */
package com.cybenia.tv.vod.view.rn;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.push.event.LoginSuccessEvent;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RNImageViewManager extends SimpleViewManager<RNImageView> {
    /**
     * Overwritten on each view creation, so every listener uses the most recent context.
     */
    ThemedReactContext reactContext; //声明一个ThemedReactContext

    @Override
    public String getName() {
        return "RNImageView"; //返回一个view的名称
    }

    @Override
    protected RNImageView createViewInstance(ThemedReactContext reactContext) {
        //最初创建view时使用 return一个你需要的view即可
        this.reactContext = reactContext;
        // The isRegistered check keeps the manager from registering with EventBus again as more
        // views are created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return new RNImageView(reactContext);
    }

    @Subscribe
    public void onEventMainThread(LoginSuccessEvent event) {
    }

    @ReactProp(name = "imgUrl")
    public void setImgeUrl(RNImageView rnImageView, String url) throws FileNotFoundException {
        // A null or empty URL leaves the current image as it is.
        if (url != null && !url.isEmpty()) {
            rnImageView.setImageRes(url,
                    new ColorDrawable(reactContext.getResources().getColor(R.color.transparent)),
                    new ColorDrawable(reactContext.getResources().getColor(R.color.transparent)));
        }
    }

    @ReactProp(name = "focusable")
    public void setFocusable(final RNImageView rnImageView, boolean focusable) {
        // The focusable prop also sets clickability, and the click listener is attached even when
        // the value is false.
        rnImageView.setFocusable(focusable);
        rnImageView.setClickable(focusable);

        rnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view flagged needLogin goes to login only when no user is logged in, and no
                // click event is sent in that case.
                if (Boolean.TRUE.equals(rnImageView.getNeedLogin()) && !LoginUserInformationHelper.getHelper(reactContext).getIsLogin()) {
                    ActivityLauncher.startLoginActivity(reactContext);
                    return;
                }

                // The JS side receives a click event carrying the login passport and this view's
                // name.
                WritableMap writableMap = new WritableNativeMap();
                writableMap.putString("passport", LoginUserInformationHelper.getHelper(reactContext).getLoginPassport());
                writableMap.putString("name", rnImageView.getName());
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("click", writableMap);
            }
        });
    }

    @ReactProp(name = "needLogin")
    public void needLogin(RNImageView rn, boolean needLogin) {
        rn.setNeedLogin(needLogin);
    }

    @ReactProp(name = "requestFocus")
    public void requestFocus(final RNImageView rnImageView, boolean pin) {
        // A false value does nothing and does not clear existing focus.
        if (pin) {
            rnImageView.requestFocus();
        }

    }


    @ReactProp(name = "name")
    public void setName(final RNImageView rnImageView, final String name) {
        rnImageView.setName(name);
    }

    @ReactProp(name = "focusArray")
    public void setFocusBg(final RNImageView rnImageView, final ReadableArray array) {
        // An empty array leaves focus and listeners unchanged; otherwise index 0 is the focused
        // image and index 1 the unfocused one, so two entries are needed.
        if (array.size() == 0) return;
        rnImageView.setFocusable(true);
        rnImageView.setClickable(true);

        rnImageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Skips image swaps when there is no current activity or it is finishing.
                if (reactContext == null || reactContext.getCurrentActivity() == null || reactContext.getCurrentActivity().isFinishing()) {
                    return;
                }

                // Gaining focus loads array[0] and losing it loads array[1], each only while the
                // view is still attached to a window.
                if (hasFocus) {
                    if (!rnImageView.isDetachedFromWindow()) {
                        rnImageView.setImageRes(array.getString(0),
                                new ColorDrawable(reactContext.getResources().getColor(R.color.transparent)),
                                new ColorDrawable(reactContext.getResources().getColor(R.color.transparent)));
                    }
                } else {
                    if (!rnImageView.isDetachedFromWindow()) {
                        rnImageView.setImageRes(array.getString(1),
                                new ColorDrawable(reactContext.getResources().getColor(R.color.transparent)),
                                new ColorDrawable(reactContext.getResources().getColor(R.color.transparent)));
                    }

                }
            }
        });
    }
}
