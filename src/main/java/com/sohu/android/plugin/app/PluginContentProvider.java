/*
 * Provider base that records the authorities it was attached with and lets subclasses test a given
 * authority against them. It handles either a single authority or a semicolon-separated list.
 */
package com.sohu.android.plugin.app;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ProviderInfo;

/**
 * 隔离ContentProvider的authorities
 */
public abstract class PluginContentProvider extends ContentProvider{

    private String pluginAuthority;
    private String[] pluginAuthorities;

    public PluginContentProvider() {
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // A non-null context means an earlier attach already ran, so repeated calls neither change
        // the authorities nor reach super.attachInfo.
        if (getContext() == null) { // 只在首次attach时处理
            if (info != null) {
                setPluginAuthorities(info.authority);
            }
            super.attachInfo(context, info);
        }
    }

    protected final void setPluginAuthorities(String authorities) {
        if (authorities != null) {
            // Example: "a.one;a.two" fills the array with two entries and clears the single field,
            // while "a.one" does the reverse. Null input leaves both fields unchanged.
            int ix = authorities.indexOf(';');
            if (ix == -1) {
                pluginAuthority = authorities;
                pluginAuthorities = null;
            } else {
                pluginAuthority = null;
                pluginAuthorities = authorities.split(";");
            }
        }
    }

    protected final boolean matchesPluginOurAuthorities(String authority) {
        boolean result = false;
        // Exact, case-sensitive match. With neither field set, as before any attach, the result is
        // false.
        if (pluginAuthority != null) {
            result = pluginAuthority.equals(authority);
        } else if (pluginAuthorities != null) {
            final int NA = pluginAuthorities.length;
            for (int i = 0; i < NA; i++) {
                if (pluginAuthorities[i].equals(authority)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
