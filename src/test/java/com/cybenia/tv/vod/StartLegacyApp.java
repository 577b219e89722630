package com.cybenia.tv.vod;

import com.cybenia.vod.application.LauncherApp;
import org.robolectric.annotation.Config;

/**
 * Starts the older generation as Android would: its Application (LauncherApp), its splash and each
 * screen the one in front starts (the splash opens HomePageActivity after its three-second
 * countdown), then prints and draws the screen in front as StartApp does.
 * Run with: mvn -q test -Dtest=StartLegacyApp [-Dstart.millis=10000]
 */
@Config(application = LauncherApp.class)
public class StartLegacyApp extends StartApp {
    public StartLegacyApp() {
        super(SplashActivity.class, 8000);
    }
}
