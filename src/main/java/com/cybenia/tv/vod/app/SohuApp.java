/*
 * Application entry point that lets Tinker's loader start the app and names the class to run as
 * the real application.
 */
package com.cybenia.tv.vod.app;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * use Tinker Application base.
 */
public class SohuApp extends TinkerApplication {
    public SohuApp() {
        // Tinker flags
        super(7, "com.cybenia.tv.vod.tinker.app.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
