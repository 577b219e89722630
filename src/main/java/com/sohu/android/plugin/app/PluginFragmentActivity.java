/*
 * FragmentActivity version of the plugin activity base. It maps window package names, style ids
 * and transition animations to the host, and replaces started intents with the loader's proxy
 * intent. The loader is resolved lazily from the runtime class, and every use is null-checked.
 * Without a loader, all calls pass through unchanged.
 */
package com.sohu.android.plugin.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.v4.app.CompatFragmentActivity;
import android.view.WindowManager;

import com.sohu.android.plugin.internal.SHPluginLoader;

/**
 * 为了适应某些插件继承FragmentActivity的情形
 * <p>
 * 可以根据自己的情况选择
 */
public class PluginFragmentActivity extends CompatFragmentActivity {

    /**
     * Null until getPluginLoader first resolves it; subclasses may override that method to supply
     * another loader.
     */
    private SHPluginLoader pluginLoader;

    private int lastWindowAnimations;

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        SHPluginLoader loader = getPluginLoader();
        if (loader != null) {
            params.packageName = loader.getHostApplicationContext().getPackageName();
            // Only a changed id is mapped, and the mapped host id is remembered so the next call
            // does not map it again.
            if (params.windowAnimations != lastWindowAnimations) {
                params.windowAnimations = loader.getHostStyleId(params.windowAnimations);
                lastWindowAnimations = params.windowAnimations;
            }
        }
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        SHPluginLoader loader = getPluginLoader();
        if (loader != null) {
            enterAnim = loader.getHostAnimId(enterAnim);
            exitAnim = loader.getHostAnimId(exitAnim);
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both startActivityForResult overloads fall back to the given intent when the loader is
        // missing or returns no proxy intent.
        Intent proxyActivityIntent = getPluginLoader() != null ? getPluginLoader()
                .getProxyActivityIntent(intent) : null;
        super.startActivityForResult(proxyActivityIntent != null ? proxyActivityIntent : intent,
                requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        Intent proxyActivityIntent = getPluginLoader() != null ? getPluginLoader()
                .getProxyActivityIntent(intent) : null;
        super.startActivityForResult(proxyActivityIntent != null ? proxyActivityIntent : intent,
                requestCode, options);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        Intent proxyActivityIntent = getPluginLoader() != null ? getPluginLoader()
                .getProxyActivityIntent(intent) : null;
        // This calls the four-argument override, not super, so the already substituted intent goes
        // through getProxyActivityIntent a second time before reaching the framework.
        startActivityFromFragment(fragment, proxyActivityIntent != null ? proxyActivityIntent : intent,
                requestCode, null);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        Intent proxyActivityIntent = getPluginLoader() != null ? getPluginLoader()
                .getProxyActivityIntent(intent) : null;
        super.startActivityFromFragment(fragment, proxyActivityIntent != null ? proxyActivityIntent : intent,
                requestCode, options);
    }

    /**
     * 返回该Activity 对应的插件信息,默认为{@link SHPluginLoader#getPluginLoader(Class)}
     */
    public SHPluginLoader getPluginLoader() {
        // A null result from the lookup is retried on each call until a loader is found.
        if (pluginLoader == null) {
            pluginLoader = SHPluginLoader.getPluginLoader(getClass());
        }
        return pluginLoader;
    }
}
