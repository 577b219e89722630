package com.sohu.push.alive.one_pixel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sohu.push.utils.ApiLog;

/**
 * An activity whose window is shrunk to one pixel in the top-left corner during onCreate and then
 * registered with the OnePixelManager singleton through setActivity. It never sets a content view,
 * and its other lifecycle callbacks only log.
 */
public class OnePixelActivity  extends Activity {

    private static final String logTag = "OnePixelActivity";

    /**
     * 配置窗口，使窗口长宽为 1*1 像素点
     */
    private void configureWindow() {
        Window window = getWindow();
        // START | TOP gravity makes x and y count from the top-left corner, so x = 0, y = 0 pins
        // the 1x1 window there.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams windowAttributeParams = window.getAttributes();

        windowAttributeParams.height = 1;
        windowAttributeParams.width = 1;
        windowAttributeParams.y = 0;
        windowAttributeParams.x = 0;

        // The attributes object is changed in place, but the window only picks up the new size and
        // position when setAttributes is called.
        window.setAttributes(windowAttributeParams);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiLog.d(logTag+", onCreate");

        // configureWindow runs before setActivity, so the window is already 1x1 when the instance
        // is registered.
        configureWindow();
        OnePixelManager.getInstance().setActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiLog.d(logTag+", onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApiLog.d(logTag+", onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiLog.d(logTag+", onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApiLog.d(logTag+", onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApiLog.d(logTag+", onStop");
    }
}
