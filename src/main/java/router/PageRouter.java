package router;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.account3.ActivityNavigator;

/**
 * Opens the screens the boot screen hands over to, by their ARouter paths.
 */
public final class PageRouter {
    private PageRouter() {
    }

    /** The home with its tab row; tabCode -1 leaves the tab to the home's own choice. */
    public static void startHomePage(Context context, long tabCode) {
        ARouter.getInstance().build("/home/activity").withLong("bundleKeyTabCode", tabCode).navigation(context);
    }

    /** The home that plays the splash video itself before its tabs. */
    public static void startMainPage(Context context) {
        ARouter.getInstance().build("/home/main/activity").navigation(context);
    }

    public static void startVideoDetail(Context context, int pageSource, int aid, int dataType, boolean isFromBoot) {
        ARouter.getInstance().build("/detail/video/detail/activity")
                .withString("pagesource", String.valueOf(pageSource))
                .withString("aid", String.valueOf(aid))
                .withString("type", String.valueOf(dataType))
                .withBoolean("is_from_bootactivity", isFromBoot)
                .navigation(context);
    }

    public static void startPayActivity(Context context, boolean isFromBoot, long payRequestCode) {
        ActivityNavigator.openPayActivity(context, 0, 0, "", "", 0, payRequestCode, isFromBoot, true, 0, 0);
    }
}
