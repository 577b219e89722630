package com.tordania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.tordania.service.MediaRenderService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (StartupInitializer.initSdk, after the privacy consent) binds the DLNA renderer,
 * MediaRenderService. Android creates the service and hands its binder to the connection; Robolectric
 * does so only for a service the test registers, so the start helpers call {@link #register()} first.
 */
public final class RendererBinding {
    /** The renderer this sandbox offered last (the SDK start, and so the bind, runs once per process). */
    private static MediaRenderService offered;

    private RendererBinding() {
    }

    public static void register() {
        SohuDlnaManger manager = SohuDlnaManger.getInstance();
        if (offered != null && manager.getMService() != offered && offered.getUpnpDev() != null) {
            offered.getUpnpDev().stop(); // not bound by the app: its port is freed
        }
        offered = null;
        if (manager.getMService() != null) {
            return; // the app's renderer runs already
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, MediaRenderService.class);
        offered = Robolectric.buildService(MediaRenderService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, MediaRenderService.class), offered.onBind(bind));
    }
}
