package com.cybenia.tv.vod.view.rn;

import android.app.Application;
import android.content.Context;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

/**
 * init must receive the Application context before get() is called, because get() casts it to
 * Application.
 */
public class BaseReactHost {
    public static Context _context;

    public static void init(Context ctx) {
        _context = ctx;
    }

    /**
     * Each call builds a new host, with developer support off and the main and app packages
     * registered.
     */
    public static ReactNativeHost get() {
        return new ReactNativeHost((Application) _context) {
            @Override
            protected boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new AppReactPackage()
                );
            }

            @Nullable
            @Override
            protected String getJSBundleFile() {
                // A bundle in the app's files directory takes precedence; otherwise the host's
                // default bundle is used.
                File file = new File(_context.getFilesDir(), "index.android.bundle");
                if (file != null && file.exists()) {
                    return _context.getFilesDir() + "/index.android.bundle";
                }
                return super.getJSBundleFile();
            }
        };
    }

}
