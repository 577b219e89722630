// Stand-in for the maker's push SDK (com.sohu.push), which no registry serves: picks the SDK's controller
// for this process (MainProcessFramework in the app's main process, ServiceProcessFramework in the push
// process), whose constructors the SDK keeps to itself. The push connection itself lives in the SDK's push
// plugin (com.sohu.pushsdk), which is not here, so nothing is delivered unless a test sends a message.
package com.sohu.push.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.sohu.push.framework.PushFramework;

import java.lang.reflect.Constructor;

public class PushDispatcher {
    private static PushDispatcher instance;
    private final PushFramework controller;
    private final Context app;

    private PushDispatcher(Context context) {
        app = context.getApplicationContext();
        boolean mainProcess = Build.VERSION.SDK_INT < 28 || app.getPackageName().equals(Application.getProcessName());
        String name = mainProcess ? "com.sohu.push.framework.MainProcessFramework" : "com.sohu.push.framework.ServiceProcessFramework";
        try {
            Constructor<?> constructor = Class.forName(name).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            controller = (PushFramework) constructor.newInstance(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized PushDispatcher getInstance(Context context) {
        // One dispatcher per Application (a test's new Application is a new process for the SDK).
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new PushDispatcher(context);
        }
        return instance;
    }

    public PushFramework getController() {
        return controller;
    }
}
