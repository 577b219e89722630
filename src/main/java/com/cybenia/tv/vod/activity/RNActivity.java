/*
 * Hosts the React Native component "RN_Index" in an Android activity, with list tracking and
 * analytics. On create it shows a splash screen and records whether it was launched from the boot
 * flow. Each resume sends the login passport and device GID to JavaScript as a "login" event, but
 * only once a React context exists. Destroying the activity may then open the home screen.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.cybenia.tv.vod.lib.base.ActivityManagerUtil;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.rn.SplashScreen;

public class RNActivity extends ReactActivity implements ReactInstanceManager.ReactInstanceEventListener {

    /**
     * Set from the intent extra "is_from_bootactivity"; when true, onDestroy starts the home
     * activity.
     */
    private boolean isBackToHome;

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "RN_Index";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtil.addActivityToList(this);
        RequestManager.getInstance();
        RequestManager.onEvent("6_rn", "100001", null, null, null, null, null);

        SplashScreen.show(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            // Stays false when the extra is absent.
            isBackToHome = intent.getBooleanExtra("is_from_bootactivity", false);
        }

        if (getIntent() != null) {
            BaseActivityUtil.handleIntentSource(getIntent(), getLocalClassName(), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed in onPause, so the listener is only attached while
        // the activity is in the foreground.
        getReactInstanceManager().addReactInstanceEventListener(this);
        // On the first resume the React context may not exist yet, so no login event is emitted
        // then.
        if (getReactInstanceManager().getCurrentReactContext() != null) {
            AppLogger.d("onEventMainThread(LoginSuccessEvent event)" + ActivityManagerUtil.getSecTopActivity().getClass().getSimpleName());
            WritableMap map = new WritableNativeMap();
            map.putString("passport", LoginUserInformationHelper.getHelper(getReactInstanceManager().getCurrentReactContext()).getLoginPassport());
            map.putString("gid", DeviceConstant.getInstance().getGID());
            getReactInstanceManager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("login", map);
        }
        // Paired with recordPageEnd in onPause to time this page under the id "6_rn".
        RequestManager.getInstance().recordPageStart("6_rn");
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().removeReactInstanceEventListener(this);
        RequestManager.getInstance().recordPageEnd();
    }

    @Override
    protected void onDestroy() {
        // The home screen is started before super.onDestroy, and the flag is then cleared.
        if (isBackToHome) {
            ActivityLauncher.startHomeActivity(this);
            isBackToHome = false;
        }
        super.onDestroy();
        ActivityManagerUtil.removeActivityFromList(this);
    }

    @Override
    public void onReactContextInitialized(ReactContext reactContext) {
        AppLogger.d( "Here's your valid ReactContext" );
    }
}
