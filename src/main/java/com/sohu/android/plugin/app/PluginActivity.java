/*
 * Base activity that makes window attributes, transition animations and activity starts work in
 * the host. Window package names become the host's, and style and animation ids are mapped to host
 * ids through the plugin loader. Every start call is funnelled into one startActivityForResult,
 * which swaps in the loader's proxy intent when the loader has one. The onPlugin* methods run the
 * platform lifecycle methods directly.
 */
package com.sohu.android.plugin.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.WindowManager;

import com.sohu.android.plugin.internal.SHPluginLoader;

public class PluginActivity extends Activity {

    /**
     * Resolved from the runtime class when the object is built; the explicit-loader constructor
     * then overwrites it.
     */
    private SHPluginLoader pluginLoader = SHPluginLoader.getPluginLoader(this.getClass());

    /**
     * Last host style id written into windowAnimations, so an already mapped value is not mapped
     * again on the next attribute change.
     */
    private int lastWindowAnimations;

    public PluginActivity(SHPluginLoader pluginLoader) {
        this.pluginLoader = pluginLoader;
    }

    public PluginActivity() {
        pluginLoader = SHPluginLoader.getPluginLoader(this.getClass());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        params.packageName = getPluginLoader().getHostApplicationContext().getPackageName();
        // Example: plugin style id A maps to host id B, which is stored. A later call still
        // holding B skips the lookup, while any new id is mapped.
        if (params.windowAnimations != lastWindowAnimations) {
            params.windowAnimations = pluginLoader.getHostStyleId(params.windowAnimations);
            lastWindowAnimations = params.windowAnimations;
        }
        super.onWindowAttributesChanged(params);
    }

    private SHPluginLoader getPluginLoader() {
        if (pluginLoader == null) {
            // 尽量做一些修补工作
            pluginLoader = SHPluginLoader.getPluginLoader(this.getClass());
        }
        return pluginLoader;
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // getPluginLoader runs first, so a null loader is resolved again before the second, direct
        // use of the field.
        super.overridePendingTransition(getPluginLoader().getHostAnimId(enterAnim), pluginLoader.getHostAnimId(exitAnim));
    }

    @Override
    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        // Both startActivity overloads end in the three-argument startActivityForResult with
        // request code -1, so no result is delivered.
        if (null == options) {
            startActivityForResult(intent, -1);
        } else {
            startActivityForResult(intent, -1, options);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Intent proxyActivityIntent = getPluginLoader().getProxyActivityIntent(intent);
        if (proxyActivityIntent != null) {
            intent = proxyActivityIntent;
        }
        // Below Jelly Bean the options bundle is dropped, because the overload that takes it is
        // not available there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode) {
        Intent proxyActivityIntent = getPluginLoader() != null ? getPluginLoader()
                .getProxyActivityIntent(intent) : null;
        super.startActivityFromFragment(fragment, proxyActivityIntent != null ? proxyActivityIntent : intent,
                requestCode, null);
    }

    @Override
    public void startActivityFromFragment(@NonNull Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        Intent proxyActivityIntent = getPluginLoader() != null ? getPluginLoader()
                .getProxyActivityIntent(intent) : null;
        super.startActivityFromFragment(fragment, proxyActivityIntent != null ? proxyActivityIntent : intent,
                requestCode, options);
    }

    /**
     * These call the platform lifecycle methods directly, passing null or a new empty Bundle, so
     * no saved state is read or kept.
     */
    protected void onPluginCreate() {
        super.onCreate(null);
    }

    protected void onPluginStart() {
        super.onStart();
    }

    protected void onPluginResume() {
        super.onResume();
    }

    protected void onPluginStop() {
        super.onStop();
    }

    protected void onPluginPause() {
        super.onPause();
    }

    protected void onPluginDestroy() {
        super.onDestroy();
    }

    protected void onPluginSaveInstanceState() {
        super.onSaveInstanceState(new Bundle());
    }
}
