/*
 * Wraps a plugin intent in a proxy intent aimed at a host component, then starts or binds that
 * component. Every overload ends in createProxyIntent. It sets the proxy class, stores the plugin
 * name and original intent as extras, gives the intent a unique action and carries over most of
 * the target's flags. Activity starts without an explicit proxy look up one by process suffix.
 * Service calls default to ProxyService. Binding and unbinding go through ProxyServiceDelegate and
 * must be paired with the same connection. The provider URI method points at the host's steamer
 * provider.
 */
package com.sohu.android.plugin.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.sohu.android.plugin.app.ProxyActivity;
import com.sohu.android.plugin.app.ProxyService;
import com.sohu.android.plugin.internal.ProxyServiceDelegate;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.android.plugin.utils.ProcessUtils;

/**
 * Plugin Host Helper
 */
public class PluginHostHelper {

    /**
     * Seeded with the current time and pre-incremented for each proxy intent. Each action string
     * therefore differs from earlier ones, so the intents also differ under Intent.filterEquals.
     */
    private static long intentSequence = System.currentTimeMillis();

    /**
     * 创建代理intent
     *
     * @param context         上下文
     * @param proxyClassName  代理类名称
     * @param pluginName      插件名称
     * @param targetIntent    目标intent
     *
     * @return intent proxy intent
     */
    public static Intent createProxyIntent(Context context, String proxyClassName, String pluginName,
                                           Intent targetIntent) {
        Intent proxyIntent = new Intent();
        // The proxy class is resolved in the package of the given context.
        proxyIntent.setClassName(context, proxyClassName);
        proxyIntent.putExtra("pluginName", pluginName);
        proxyIntent.putExtra("pluginIntent", targetIntent);

        // Stays empty when the target has no explicit component, giving an action such as
        // "steamerhost:demo/#1001".
        String componentName = "";
        ComponentName component = targetIntent.getComponent();
        if (component != null) {
            componentName = component.getClassName();
        }
        // Mutates the caller's intent: its package becomes the plugin name.
        targetIntent.setPackage(pluginName);

        StringBuffer buffer = new StringBuffer();
        // Example: plugin "demo", component "a.B" and a previous sequence of 1000 give
        // "steamerhost:demo/a.B#1001".
        buffer.append("steamerhost:")
                .append(pluginName).append("/")
                .append(componentName).append("#")
                .append(++intentSequence);
        proxyIntent.setAction(buffer.toString());

        // 去掉 SINGLE_TOP、CLEAR_TOP、REORDER_TO_FRONT 标志
        proxyIntent.addFlags(targetIntent.getFlags() & 0xdbfdffff);
        return proxyIntent;
    }

    /**
     * Used by each overload that takes no proxy, so the lookup runs on every such call.
     */
    public static Class getDefaultProxyActivity(Context context) {
        // The proxy is chosen by the process-name suffix. ProxyActivity is the default when none
        // is registered for this process.
        // sharedInstance initialises ProcessUtils with the running process's name.
        SHPluginMananger manager = SHPluginMananger.sharedInstance(context);
        Class proxyActivityClass = manager.getProxyActivityOfProcess(
                ProcessUtils.getProcessSuffix(ProcessUtils.getProcessName()));
        if (proxyActivityClass == null) {
            proxyActivityClass = ProxyActivity.class;
        }
        return proxyActivityClass;
    }

    public static Intent createProxyIntent(Context context, String pluginName,
                                           Intent targetIntent) {
        return createProxyIntent(context, getDefaultProxyActivity(context).getName(), pluginName, targetIntent);
    }

    /**
     * The overloads narrow from no proxy, to a Class, to a class name, and only the last one
     * starts the activity.
     */
    public static void startPluginActivity(Context context, String pluginName, Intent targetIntent) {
        startPluginActivity(context, getDefaultProxyActivity(context), pluginName, targetIntent);
    }

    public static void startPluginActivity(Context context, Class proxyActivity, String pluginName,
                                           Intent targetIntent) {
        startPluginActivity(context, proxyActivity.getName(), pluginName, targetIntent);
    }

    public static void startPluginActivity(Context context, String proxyActivityClassName, String pluginName,
                                           Intent targetIntent) {
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. That flag reaches the
        // proxy only if it is set on targetIntent, and the mask keeps it.
        context.startActivity(createProxyIntent(context, proxyActivityClassName, pluginName, targetIntent));
    }

    public static void startPluginActivityForResult(Activity context, String pluginName,
                                                    Intent targetIntent, int requestCode) {
        startPluginActivityForResult(context, getDefaultProxyActivity(context), pluginName, targetIntent, requestCode);
    }

    public static void startPluginActivityForResult(Activity context, Class proxyActivity,
                                                    String pluginName,
                                                    Intent targetIntent, int requestCode) {
        startPluginActivityForResult(context, proxyActivity.getName(), pluginName, targetIntent, requestCode);
    }

    public static void startPluginActivityForResult(Activity context, String proxyActivityClassName,
                                                    String pluginName,
                                                    Intent targetIntent, int requestCode) {
        // The request code belongs to the proxy launch, so the result arrives in this Activity's
        // onActivityResult for that code.
        context.startActivityForResult(createProxyIntent(context, proxyActivityClassName, pluginName, targetIntent),
                requestCode);
    }

    /**
     * The fragment must be attached: getActivity() supplies both the proxy lookup context and the
     * intent's package.
     */
    public static void startPluginActivity(Fragment fragment, String pluginName, Intent targetIntent) {
        startPluginActivity(fragment, getDefaultProxyActivity(fragment.getActivity()), pluginName, targetIntent);
    }

    public static void startPluginActivity(Fragment fragment, Class proxyActivityClass, String pluginName,
                                           Intent targetIntent) {
        startPluginActivity(fragment, proxyActivityClass.getName(), pluginName, targetIntent);
    }

    public static void startPluginActivity(Fragment fragment, String proxyActivityClassName, String pluginName,
                                           Intent targetIntent) {
        fragment.startActivity(createProxyIntent(fragment.getActivity(), proxyActivityClassName, pluginName,
                targetIntent));
    }

    public static void startPluginActivityForResult(Fragment fragment, String pluginName,
                                                    Intent targetIntent, int requestCode) {
        startPluginActivityForResult(fragment, getDefaultProxyActivity(fragment.getActivity()), pluginName, targetIntent
                , requestCode);
    }

    public static void startPluginActivityForResult(Fragment fragment, Class proxyActivityClass, String pluginName,
                                                    Intent targetIntent, int requestCode) {
        startPluginActivityForResult(fragment, proxyActivityClass.getName(), pluginName, targetIntent, requestCode);
    }

    public static void startPluginActivityForResult(Fragment fragment, String proxyActivityClassName,
                                                    String pluginName,
                                                    Intent targetIntent, int requestCode) {
        // Started through the fragment, so the result is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(createProxyIntent(fragment.getActivity(), proxyActivityClassName, pluginName,
                targetIntent), requestCode);
    }

    /**
     * Services default to ProxyService, with no per-process lookup as activities have.
     */
    public static void startPluginService(Context context, String pluginName, Intent targetIntent) {
        startPluginService(context, ProxyService.class, pluginName, targetIntent);
    }

    public static void startPluginService(Context context, Class proxyServiceClass, String pluginName,
                                          Intent targetIntent) {
        startPluginService(context, proxyServiceClass.getName(), pluginName, targetIntent);
    }

    public static void startPluginService(Context context, String proxyServiceClassName, String pluginName,
                                          Intent targetIntent) {
        // Uses the same proxy intent layout as activities, so the unique action and extras apply
        // here too.
        context.startService(createProxyIntent(context, proxyServiceClassName, pluginName,
                targetIntent));
    }

    public static boolean bindPluginService(Context context, String pluginName, Intent targetIntent,
                                            ServiceConnection conn, int flag) {
        // Returns whatever the delegate reports for the bind.
        return bindPluginService(context, ProxyService.class, pluginName, targetIntent, conn, flag);
    }

    public static boolean bindPluginService(Context context, Class proxyServiceClass, String pluginName,
                                            Intent targetIntent, ServiceConnection conn, int flag) {
        return bindPluginService(context, proxyServiceClass.getName(), pluginName, targetIntent, conn, flag);
    }

    public static boolean bindPluginService(Context context, String proxyServiceClassName, String pluginName,
                                            Intent targetIntent, ServiceConnection conn, int flag) {
        // Binding goes through ProxyServiceDelegate rather than the context. Unbinding must use
        // unbindPluginService with the same connection.
        return ProxyServiceDelegate.getInstance(context).bindPluginService(createProxyIntent(
                context,
                proxyServiceClassName,
                pluginName,
                targetIntent)
                , conn
                , flag);
    }

    public static void unbindPluginService(Context context, ServiceConnection conn) {
        ProxyServiceDelegate.getInstance(context).unbindPluginService(conn);
    }

    /**
     * Unlike PluginHelper's version, this always routes through the host provider and names the
     * plugin explicitly.
     */
    public static Uri createPluginProviderUri(Context context, String pluginName, Uri pluginUri) {
        StringBuffer pluginUriBuilder = new StringBuffer();
        pluginUriBuilder.append("content://")
                .append(context.getPackageName())
                .append(".steamer.provider")
                .append("/?")
                .append("pluginName")
                .append("=")
                .append(pluginName)
                .append("&")
                .append("pluginUri")
                .append("=")
                .append(Uri.encode(pluginUri.toString()));
        return Uri.parse(pluginUriBuilder.toString());
    }

    public static Context getApplicationContext(Context c) {
        final Context context = c.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        return context != null ? context : c;
    }
}
