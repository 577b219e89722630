package main;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the home (the launcher with its tab row) for the boot screen's not-logged-in path.
 */
public final class MainRouter {
    private MainRouter() {
    }

    public static void startHome(Context context) {
        ARouter.getInstance().build("/home/activity").navigation(context);
    }
}
