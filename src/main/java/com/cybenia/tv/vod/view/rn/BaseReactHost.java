/*
 * Builds one React Native host lazily and keeps it in a static field, using the context stored by
 * init. init must run before the first get, with a context that is an Application, because get
 * casts it and the bundle lookup reads its files directory.
 */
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

public class BaseReactHost {
    /**
     * Set by init and read both when the host is built and on every bundle lookup.
     */
    public static Context _context;
    private static ReactNativeHost _host;

    public static void init(Context ctx) {
        _context = ctx;
    }

    /**
     * The first call builds the host, with developer support off and the main and app packages
     * registered; later calls return that same host.
     */
    public static ReactNativeHost get() {
        if (_host != null) {
            return _host;
        }
        return _host = new ReactNativeHost((Application) _context) {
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
                File file = new File(_context.getFilesDir(), "index.android.bundle");
                // A bundle saved in the files directory takes precedence over the default bundle
                // that super returns.
                if (file != null && file.exists()) {
                    return _context.getFilesDir() + "/index.android.bundle";
                }
                return super.getJSBundleFile();
            }
        };
    }

}
