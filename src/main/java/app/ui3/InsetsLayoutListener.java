/*
 * Runs on every global layout pass of a navigation view and decides which of its four inset
 * foregrounds to draw from where the view sits on screen. The top and left decisions use only the
 * on-screen position, and a change in whether the view touches the screen top is pushed to the
 * InsetsController. The bottom and right decisions also need the hosting activity and the full
 * window size, so they are skipped when no activity is found or below API 21.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

import app.ad.InsetsController;

/**
 * Updates the navigation view's inset foregrounds from its position on
 * screen whenever the layout changes.
 */
public final class InsetsLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navView;

    public InsetsLayoutListener(NavigationView navView) {
        this.navView = navView;
    }

    @Override
    public void onGlobalLayout() {
        // The position is written into the navView.k array and read back from it below, so every
        // check uses the coordinates from this same pass.
        navView.getLocationOnScreen(navView.k);
        int[] location = navView.k;
        boolean top = location[1] == 0;

        InsetsController controller = navView.i;
        // updateTopInset runs only when the top flag flips, not on every layout pass.
        if (controller.atScreenTop != top) {
            controller.atScreenTop = top;
            controller.updateTopInset();
        }

        navView.setDrawTopInsetForeground(top && navView.n);
        // Left is drawn when the view starts at x = 0 or lies wholly past the left edge, e.g.
        // width 320 at x = -320 gives 320 + -320 = 0.
        navView.setDrawLeftInsetForeground((location[0] == 0)
                || (navView.getWidth() + location[0] == 0));

        // Unwrap the context until the hosting activity is found
        Context context = navView.getContext();
        Activity activity = null;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity == null || Build.VERSION.SDK_INT < 21) {
            return;
        }

        int deviceWidth;
        int deviceHeight;
        Rect windowRect;
        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
        // Below API 30 the real display size is used as the window bounds, as a rect anchored at
        // 0,0.
        if (Build.VERSION.SDK_INT < 30) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            windowRect = new Rect();
            windowRect.right = point.x;
            windowRect.bottom = point.y;
        } else {
            windowRect = windowManager.getCurrentWindowMetrics().getBounds();
        }
        deviceWidth = windowRect.width();
        deviceHeight = windowRect.height();

        int[] drawerLoc = navView.k;
        boolean drawerAtBottom = deviceHeight - navView.getHeight() == drawerLoc[1];
        boolean hasNavBar = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;

        navView.setDrawBottomInsetForeground(drawerAtBottom && hasNavBar && navView.o);
        // Right is drawn when the view starts or ends at the right edge, e.g. device width 1080
        // and view width 320 at x = 760 gives 1080 - 320 = 760.
        navView.setDrawRightInsetForeground(deviceWidth == drawerLoc[0]
                || deviceWidth - navView.getWidth() == drawerLoc[0]);
    }
}
