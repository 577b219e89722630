/*
 * Stands in for a plugin's activity. It works out which plugin to start and gets that plugin's
 * loader from the shared plugin manager. If the plugin is ready, it relaunches itself at once; if
 * not, it shows a loading screen while the loader installs, downloads or initialises the plugin.
 * Loader callbacks update a message label, and a successful init calls launchPlugin. launchPlugin
 * stamps a new launcher intent with launch-time extras keyed by plugin name, starts it and
 * finishes. A later instance uses those timestamps to spot a relaunch within ten seconds.
 */
package com.sohu.android.plugin.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sohu.android.plugin.helper.PluginHostHelper;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.android.plugin.widget.PluginUpgradeStateTextViewController;

import java.util.Locale;

/**
 * 用来启动一个插件的Activity
 * <p>
 * 这里做的事情有: <br>
 * 1. 当插件未加载好的情况个,用来显示一个插件状态界面; <br>
 * 2. 对某些特定的界面参数进行定制化; <br>
 */
public class BaseProxyActivity extends Activity implements
        SHPluginLoader.OnPluginInitCallback, SHPluginLoader.PluginStateListener {

    private boolean destroyed;

    private Intent pluginIntent; // 插件层接受到的intent

    private SHPluginLoader pluginLoader;

    private TextView messageLabel = null;

    /**
     * Time the loading path began; launchPlugin compares it with the launcher time extra.
     */
    private long startTime;

    /**
     * @return 缺省插件名称, 当插件名称无法从intent里面解析时,使用默认的插件名称
     */
    public String getDefaultPluginName() {
        return "com.sohu.newsclient.lite.channel";
    }

    /**
     * 默认的主题
     */
    public int getDefaultTheme() {
        return android.R.style.Theme_Light_NoTitleBar;
    }

    /**
     * Prefers the explicit component's package, then the intent's package. An intent with neither,
     * or no intent at all, yields null so the caller can try other sources.
     */
    private String getPluginName(Intent intent) {
        if (null != intent) {
            ComponentName possibleComponentName = intent.getComponent();
            if (null != possibleComponentName) {
                return possibleComponentName.getPackageName();
            } else if (!TextUtils.isEmpty(intent.getPackage())) {
                return intent.getPackage();
            }
        }
        // 无法解析
        return null;
    }

    /**
     * 确定该启动哪一个插件
     */
    private String resolvePluginName() {
        // 先从插件intent的组件或包名解析
        String possiblePluginName = getPluginName(getPluginIntent());
        if (possiblePluginName != null) {
            return possiblePluginName;
        }
        // 再从插件启动的时候进行查看
        String pluginName = getIntent().getStringExtra("pluginName");
        if (TextUtils.isEmpty(pluginName)) {
            // 实在找不到, 就用默认的插件名称
            pluginName = getDefaultPluginName();
        }

        return pluginName;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String pluginName = resolvePluginName();
        SHPluginMananger pluginManager = SHPluginMananger
                .sharedInstance(this);
        Intent intent = getIntent();
        boolean isLaunchToMainActivity = intent.getBooleanExtra(
                "com.sohu.plugin.ProxyActivity.launchToMain." + pluginName,
                false);
        pluginLoader = pluginManager.loadPlugin(pluginName);

        // Already initialised: no screen is shown, and the activity starts a fresh copy of itself
        // with a MAIN/LAUNCHER plugin intent, then finishes. On both paths, passing null to
        // onCreate means no saved state is restored.
        if (pluginLoader.isInited()) {
            super.onCreate(null);
            Intent i = new Intent(this, getClass());

            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            // 为了防止Intent添加类目后被拦截无法启动, 清楚掉Packet信息
            homeIntent.setPackage(null);
            homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            i.putExtra("pluginName", pluginName);
            i.putExtra("pluginIntent", homeIntent);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(i);
            // 这个finish才是重点
            finish();
        } else {
            Log.e("STeamer", "plugin do not loaded : " + pluginName);
            super.setTheme(getDefaultTheme());
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(null);

            startTime = System.currentTimeMillis();
            long launcherTime = getIntent().getLongExtra(
                    "com.sohu.plugin.ProxyActivity.launcherTime." + pluginName,
                    0);
            // A missing launcher time reads as 0, which makes the interval the whole epoch time,
            // so the quick-relaunch check fails. Example: a launcher time 1000 ms ago with the
            // launch-to-main flag set means this instance finishes at once.
            long sp = startTime - launcherTime;
            Log.e("SOHUPLUGIN", "Launch interval:" + sp);
            // 如果10秒之内启动的ProxyActivity, 就判定为综合启动没成功
            if (sp < 10000 && isLaunchToMainActivity) {
                Log.e("SOHUPLUGIN",
                        "Launch to MAIN LAUNCHER Activity Error. finish plugin");
                finish();

            } else {
                int layoutId = pluginLoader.getDefaultLoadingLayoutId();
                // 优先使用插件提供的默认加载布局
                View view = null;
                if (layoutId != 0) {
                    super.setContentView(layoutId);
                    view = getWindow().getDecorView();
                } else {
                    view = onCreateLoadingView();
                    super.setContentView(view);
                }
                // By default, a view is used as the label only if it is itself a TextView.
                // Otherwise a new label is added, centred at the bottom with a 50 pixel bottom
                // margin.
                messageLabel = findMessageLableView(view);
                if (messageLabel == null) {
                    messageLabel = new TextView(this);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    lp.setMargins(0, 0, 0, 50);
                    addContentView(messageLabel, lp);
                }
                // 点击界面尝试重新加载并显示更新进度
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PluginUpgradeStateTextViewController
                                .isStateFailed(messageLabel)) {
                            initOrUpgradePluginFromServer(true);
                        }
                    }
                });
                initOrUpgradePluginFromServer(false);
            }
        }
    }

    protected View onCreateLoadingView() {
        TextView tv = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(params);
        return tv;
    }

    protected TextView findMessageLableView(View layoutView) {
        if (layoutView instanceof TextView) {
            return (TextView) layoutView;
        }
        return null;
    }

    protected void onUpdateProgress(int progress) {
        messageLabel.setText(String.format(Locale.getDefault(),
                "正在同步数据...%d%%", progress));
    }

    @Override
    public void onPluginInited(SHPluginLoader loader, boolean success) {
        // Failure only refreshes the label with state 9; the activity stays open.
        if (!destroyed) {
            if (success) {
                launchPlugin();
            } else {
                PluginUpgradeStateTextViewController.refreshText(messageLabel, 9);
            }
        }
    }

    @Override
    public void onPluginStateChanged(SHPluginLoader loader, int state) {
        // The label is refreshed for every state. State 6 also reruns
        // initOrUpgradePluginFromServer with false, which initialises in the background once the
        // plugin is build-in or installed.
        PluginUpgradeStateTextViewController.refreshText(messageLabel, state);
        switch (state) {
            case 6:
                initOrUpgradePluginFromServer(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPluginProgress(SHPluginLoader loader, long total,
                                 long downloadedData) {
        // Computed in double so the division does not truncate before scaling. Example: 512 of
        // 2048 gives 0.25 × 100 = 25. A total of 0 yields NaN or infinity, which the int cast
        // turns into 0 or Integer.MAX_VALUE.
        int progress = (int) (1.0 * downloadedData / total * 100);
        onUpdateProgress(progress);
    }

    public void initOrUpgradePluginFromServer(boolean usingMobile) {
        // Local plugins only need initialising, which is reported to onPluginInited. Otherwise
        // this activity subscribes to state and progress before the download starts, and onDestroy
        // removes the subscription.
        if (pluginLoader.isBuildIn() || pluginLoader.isInstalled()) {
            pluginLoader.initInBackground(this);
        } else {
            pluginLoader.registerPluginStateListener(this);
            pluginLoader.downloadPlugin(usingMobile);
        }
    }

    /*
     * 插件启动完成，跳转到请求模块
     */
    private void launchPlugin() {
        String pluginName = pluginLoader.getPluginInfo().pluginName;
        Intent pluginLauncher;
        Intent pluginIntent;

        long aTime = startTime;
        long launcherTime = getIntent().getLongExtra(
                "com.sohu.plugin.ProxyActivity.launcherTime." + pluginName, 0);

        // 短时间内重复启动时, 跳转到插件的主界面
        if ((aTime - launcherTime) < 10000) {
            Log.e("SOHUPLUGIN", "Launch to MAIN LAUNCHER Activity");

            pluginLauncher = new Intent(this, getClass());
            pluginIntent = new Intent(Intent.ACTION_MAIN);

            pluginIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            pluginLauncher.putExtra("pluginIntent", pluginIntent);
            pluginLauncher.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            pluginIntent = getPluginIntent();
            // With no plugin intent, a copy of this activity's own intent is forwarded with
            // component and package cleared, so it no longer names this activity or its package.
            if (null == pluginIntent) {
                pluginLauncher = new Intent(this, getClass());
                pluginIntent = new Intent(getIntent());
                pluginIntent.setComponent(null);
                pluginIntent.setPackage(null);
                pluginLauncher.putExtra("pluginIntent", pluginIntent);
            } else {
                pluginLauncher = PluginHostHelper.createProxyIntent(this,
                        getClass().getName(), pluginName, pluginIntent);
            }
        }

        long startLaunchTime = System.currentTimeMillis();
        // The same launch extras go on both the plugin intent and the launcher. Failures while
        // setting the plugin's class loader or extras are swallowed so the launch still goes
        // ahead.
        try {
            pluginIntent.setExtrasClassLoader(pluginLoader.getClassLoader());
            pluginIntent.putExtra(
                    "com.sohu.plugin.ProxyActivity.launchToMain." + pluginName,
                    true);
            pluginIntent.putExtra(
                    "com.sohu.plugin.ProxyActivity.launcherTime." + pluginName,
                    startLaunchTime);
            pluginIntent.putExtra(
                    "com.sohu.plugin.ProxyActivity.launcherTimestamp",
                    startTime);
        } catch (Throwable throwable) {
            // 避免异常终止
        }

        pluginLauncher.putExtra(
                "com.sohu.plugin.ProxyActivity.launchToMain." + pluginName,
                true);
        pluginLauncher.putExtra(
                "com.sohu.plugin.ProxyActivity.launcherTime." + pluginName,
                startLaunchTime);
        pluginLauncher.putExtra(
                "com.sohu.plugin.ProxyActivity.launcherTimestamp", startTime);
        pluginLauncher.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        pluginLauncher.putExtra("pluginName", pluginName);
        startActivity(pluginLauncher);
        overridePendingTransition(0, 0);
        // 关键的地方
        finish();
    }

    /**
     * 获取启动intent中携带的插件intent
     */
    Intent getPluginIntent() {
        if (pluginIntent == null) {
            pluginIntent = getIntent().getParcelableExtra("pluginIntent");
        }
        return pluginIntent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered by initOrUpgradePluginFromServer; the destroyed flag
        // then stops onPluginInited from launching.
        pluginLoader.unregisterPluginStateListener(this);
        destroyed = true;
    }

}
