package com.sohu.android.plugin.helper;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import com.sohu.android.plugin.app.PluginActivity;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.android.plugin.loader.PluginDexClassLoader;

/**
 * Plugin帮助类
 */
public class PluginHelper {

    /**
     * 返回宿主的Context
     *
     * @param originContext 传入的context
     * @return 宿主Context
     */
    public static Context getHostContext(Context originContext) {
        // Plugin contexts are swapped for the manager's application context. Any other context is
        // returned unchanged.
        if (belongToPlugin(originContext)) {
            return SHPluginMananger.mananger.getAppContext();
        }
        return originContext;
    }

    /**
     * 获取宿主的packageName
     *
     * @param originContext 传入的context
     *
     * @return 宿主的packageName
     */
    public static String getHostPackageName(Context originContext) {
        Context hostContext = getHostContext(originContext);
        return hostContext.getPackageName();
    }

    /**
     * 获取宿主资源id
     *
     * @param clazz int插件类
     * @param layoutId 布局id
     *
     * @return 宿主资源id
     */
    public static int getHostLayoutId(Class<?> clazz, int layoutId) {
        // A null loader means the class does not belong to a loaded plugin, so the id is returned
        // as is. The same fallback applies to every id lookup below.
        SHPluginLoader loader = SHPluginLoader.getPluginLoader(clazz);
        if (loader != null) {
            return loader.getHostLayoutId(layoutId);
        }
        return layoutId;
    }

    /**
     * 获取宿主资源id
     *
     * @param clazz int插件类
     * @param animId 动画id
     *
     * @return 宿主资源id
     */
    public static int getHostAnimId(Class<?> clazz, int animId) {
        SHPluginLoader loader = SHPluginLoader.getPluginLoader(clazz);
        if (loader != null) {
            return loader.getHostAnimId(animId);
        }
        return animId;
    }

    /**
     * 获取宿主资源id
     *
     * @param clazz int插件类
     * @param styleId 主题id
     *
     * @return 宿主资源id
     */
    public static int getHostStyleId(Class<?> clazz, int styleId) {
        SHPluginLoader loader = SHPluginLoader.getPluginLoader(clazz);
        if (loader != null) {
            return loader.getHostStyleId(styleId);
        }
        return styleId;
    }

    /**
     * 获取宿主资源id
     *
     * @param clazz int插件类
     * @param id id值
     *
     * @return 宿主资源id
     */
    public static int getHostId(Class<?> clazz, int id) {
        SHPluginLoader loader = SHPluginLoader.getPluginLoader(clazz);
        if (loader != null) {
            return loader.getHostId(id);
        }
        return id;
    }

    /**
     * 获取宿主资源id
     *
     * @param clazz int插件类
     * @param drawableId 图片id
     *
     * @return 宿主资源id
     */
    public static int getHostDrawableId(Class<?> clazz, int drawableId) {
        SHPluginLoader loader = SHPluginLoader.getPluginLoader(clazz);
        if (loader != null) {
            return loader.getHostDrawableId(drawableId);
        }
        return drawableId;
    }

    /**
     * 获取宿主资源id
     *
     * @param clazz int插件类
     * @param type 资源类型
     * @param id id值
     *
     * @return 宿主资源id
     */
    public static int getHostResourceId(Class<?> clazz, String type, int id) {
        SHPluginLoader loader = SHPluginLoader.getPluginLoader(clazz);
        if (loader != null) {
            return loader.getHostResourceId(type, id);
        }
        return id;
    }

    /**
     * 构建Plugin ContentProvider的URI
     *
     * @param pluginUri Plugin的URI ie: content://testcp
     * @return 如果是插件与宿主的ContentProvider一致就使用内部Stub，不一样就使用pluginContentProvider
     */
    public static Uri createPluginProviderUri(Uri pluginUri) {
        // When the manager exists and the host cannot resolve the URI's authority, the request is
        // routed through the host's steamer provider. The original URI is passed as a query
        // parameter. In every other case the URI is returned unchanged.
        if (SHPluginMananger.mananger != null) {
            ContentProviderClient hostProvider = SHPluginMananger.mananger.getAppContext().getContentResolver()
                    .acquireContentProviderClient(pluginUri);
            // The acquired client is only checked for null here. A non-null client means the host
            // already serves this authority.
            if (hostProvider == null) {
                StringBuffer pluginUriBuilder = new StringBuffer();
                pluginUriBuilder.append("content://")
                        .append(SHPluginMananger.mananger.getAppContext().getPackageName())
                        .append(".steamer.provider")
                        .append("/?")
                        .append("pluginUri")
                        .append("=")
                        .append(Uri.encode(pluginUri.toString()));
                return Uri.parse(pluginUriBuilder.toString());
            }
            hostProvider.release();
        }
        return pluginUri;
    }

    /**
     * 判断context是否属于插件
     *
     * @param context 上下文
     *
     * @return 属于插件
     */
    public static boolean belongToPlugin(Context context) {
        // A context counts as a plugin context if it is exactly PluginActivity, or if its class
        // was loaded by a PluginDexClassLoader.
        Class contextClass = context.getClass();
        ClassLoader classLoader = context.getClass().getClassLoader();
        return PluginActivity.class == contextClass || classLoader instanceof PluginDexClassLoader;
    }

}
