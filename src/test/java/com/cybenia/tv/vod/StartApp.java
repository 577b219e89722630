package com.cybenia.tv.vod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import contentserver.ContentServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as Android would: the Application named in the manifest is
 * created first, then the manifest's launcher activity, and every activity that one starts in
 * turn (the privacy gate hands over to the home screen once the user agrees: the start presses the
 * privacy dialog's Agree, -Dstart.agree=false leaves it shown). It runs the main looper (and lets the
 * app's worker threads run) for start.millis on each screen, prints the view tree of the screen in front (and of
 * the dialog it shows, if any) with ids and texts, and writes a PNG of it.
 * Not matched by surefire's includes; run with: mvn -q test-compile exec:exec@start
 * (or mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StartApp {
    /** The first screen (null: the manifest's launcher) and the default of start.millis; StartLegacyApp sets both. */
    private final Class<? extends Activity> first;
    private final long millis;

    public StartApp() {
        this(null, 4000);
    }

    protected StartApp(Class<? extends Activity> first, long millis) {
        this.first = first;
        this.millis = millis;
    }

    /** The app's hosts point at the local content server (README), started before the app is. */
    @BeforeClass
    public static void startContentServer() throws Exception {
        System.out.println("content server " + ContentServer.startShared().baseUrl());
    }

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("application " + ctx.getClass().getName());
        Intent launch = ctx.getPackageManager().getLeanbackLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (first != null) launch = new Intent(Intent.ACTION_MAIN).setClass(ctx, first);
        // the user agrees to the privacy notice of a first start (-Dstart.agree=false: the start stays at it)
        boolean agree = !"false".equals(System.getProperty("start.agree"));
        Activity front = null;
        while (launch != null) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // The build leaves out classes that do not compile yet (README): the start stops there.
                System.out.println("not in the build: " + launch.getComponent().getClassName());
                break;
            }
            System.out.println("start " + cls.getName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup();
            long until = System.currentTimeMillis() + Long.getLong("start.millis", millis);
            front = c.get();
            launch = null;
            // The app's requests run on worker threads: give them real time while the main
            // looper takes what they post back.
            while (launch == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                launch = shadowOf(front).getNextStartedActivity();
                Dialog shown = ShadowDialog.getLatestDialog();
                View yes = shown == null || !shown.isShowing() ? null : shown.findViewById(R.id.btn_dialog_positive);
                if (agree && launch == null && yes != null && front instanceof com.cybenia.tv.vod.activity.PrivacyActivity) {
                    System.out.println("agree: " + ((TextView) yes).getText());
                    com.tordania.RendererBinding.register(); // the DLNA renderer service the consent binds
                    yes.performClick();
                    launch = shadowOf(front).getNextStartedActivity(); // the screen Agree starts
                    agree = false;
                }
                if (launch != null && launch.getComponent() == null) {
                    System.out.println("no screen for " + launch);
                    launch = null;
                }
            }
            if (launch != null && front.isFinishing()) c.pause().stop().destroy();
        }
        if (front == null) return;
        View root = front.getWindow().getDecorView();
        System.out.println("screen " + front.getClass().getName());
        dump(root, "");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // A dialog the screen shows (the privacy dialog on a first start) is a window of its own, in front.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("dialog " + dialog.getClass().getName());
            dump(top, "");
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File png = new File(System.getProperty("start.screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + bmp.getWidth() + "x" + bmp.getHeight() + " -> " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #0x" + Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String shown = v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " gone" : " invisible";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]" + shown);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
