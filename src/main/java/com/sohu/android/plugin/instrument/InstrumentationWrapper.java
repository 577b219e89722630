/*
 * Wraps an existing Instrumentation so plugin activities can be created and run in place of host
 * activities, forwarding each call it does not change to the wrapped instance. newActivity builds
 * a plugin activity through its task-affinity PluginTaskStack when the intent names an inited
 * plugin; callActivityOnCreate then swaps in the plugin's context, resources, application,
 * activity info, theme and title before the real onCreate runs. Saved state of plugin activities
 * is nested under "plugin-bundle-key" on save and unwrapped on create and restore, and on destroy
 * the activity leaves its task stack.
 */
package com.sohu.android.plugin.instrument;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sohu.android.plugin.app.PluginActivity;
import com.sohu.android.plugin.helper.PluginHelper;
import com.sohu.android.plugin.hook.reflect.activity.ActivityApplicationSetter;
import com.sohu.android.plugin.hook.reflect.activity.ActivityBaseContextSetter;
import com.sohu.android.plugin.hook.reflect.activity.ActivityInfoHolder;
import com.sohu.android.plugin.hook.reflect.activity.ActivityPluginContextSetter;
import com.sohu.android.plugin.hook.reflect.activity.ActivityResourcesSetter;
import com.sohu.android.plugin.hook.reflect.activity.ActivityThemeSetter;
import com.sohu.android.plugin.internal.PluginTaskStack;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

public class InstrumentationWrapper extends Instrumentation {

    /**
     * Calls are forwarded here unchanged except on the plugin paths below, so this must not be
     * null.
     */
    private final Instrumentation baseInstrumentation;

    public InstrumentationWrapper(Instrumentation baseInstrumentation) {
        this.baseInstrumentation = baseInstrumentation;
    }

    @Override
    public void onCreate(Bundle arguments) {
        baseInstrumentation.onCreate(arguments);
    }

    @Override
    public void start() {
        baseInstrumentation.start();
    }

    @Override
    public void onStart() {
        baseInstrumentation.onStart();
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        return baseInstrumentation.onException(obj, e);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        baseInstrumentation.sendStatus(resultCode, results);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        baseInstrumentation.finish(resultCode, results);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        baseInstrumentation.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void startPerformanceSnapshot() {
        baseInstrumentation.startPerformanceSnapshot();
    }

    @Override
    public void endPerformanceSnapshot() {
        baseInstrumentation.endPerformanceSnapshot();
    }

    @Override
    public void onDestroy() {
        baseInstrumentation.onDestroy();
    }

    @Override
    public Context getContext() {
        return baseInstrumentation.getContext();
    }

    @Override
    public ComponentName getComponentName() {
        return baseInstrumentation.getComponentName();
    }

    @Override
    public Context getTargetContext() {
        return baseInstrumentation.getTargetContext();
    }

    @Override
    public boolean isProfiling() {
        return baseInstrumentation.isProfiling();
    }

    @Override
    public void startProfiling() {
        baseInstrumentation.startProfiling();
    }

    @Override
    public void stopProfiling() {
        baseInstrumentation.stopProfiling();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        baseInstrumentation.setInTouchMode(inTouch);
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        baseInstrumentation.waitForIdle(recipient);
    }

    @Override
    public void waitForIdleSync() {
        baseInstrumentation.waitForIdleSync();
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        baseInstrumentation.runOnMainSync(runner);
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        return baseInstrumentation.startActivitySync(intent);
    }

    @Override
    public void addMonitor(ActivityMonitor monitor) {
        baseInstrumentation.addMonitor(monitor);
    }

    @Override
    public ActivityMonitor addMonitor(IntentFilter filter, ActivityResult result, boolean block) {
        return baseInstrumentation.addMonitor(filter, result, block);
    }

    @Override
    public ActivityMonitor addMonitor(String cls, ActivityResult result, boolean block) {
        return baseInstrumentation.addMonitor(cls, result, block);
    }

    @Override
    public boolean checkMonitorHit(ActivityMonitor monitor, int minHits) {
        return baseInstrumentation.checkMonitorHit(monitor, minHits);
    }

    @Override
    public Activity waitForMonitor(ActivityMonitor monitor) {
        return baseInstrumentation.waitForMonitor(monitor);
    }

    @Override
    public Activity waitForMonitorWithTimeout(ActivityMonitor monitor, long timeOut) {
        return baseInstrumentation.waitForMonitorWithTimeout(monitor, timeOut);
    }

    @Override
    public void removeMonitor(ActivityMonitor monitor) {
        baseInstrumentation.removeMonitor(monitor);
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        return baseInstrumentation.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        return baseInstrumentation.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public void sendStringSync(String text) {
        baseInstrumentation.sendStringSync(text);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        baseInstrumentation.sendKeySync(event);
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        baseInstrumentation.sendKeyDownUpSync(key);
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        baseInstrumentation.sendCharacterSync(keyCode);
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        baseInstrumentation.sendPointerSync(event);
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        baseInstrumentation.sendTrackballEventSync(event);
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return baseInstrumentation.newApplication(cl, className, context);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        baseInstrumentation.callApplicationOnCreate(app);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        return baseInstrumentation.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // Set before any extra is read, so extras such as the nested "pluginIntent" are
        // unparcelled with the given class loader.
        intent.setExtrasClassLoader(cl);
        // Example: an intent whose "pluginIntent" extra has component package "a.b" yields
        // pluginName "a.b"; with neither that extra nor a non-empty "pluginName" string,
        // pluginName is null and the base path below is taken.
        String pluginName = getPluginName(intent);
        Intent pluginIntent = (Intent) intent.getParcelableExtra("pluginIntent");
        boolean belongPlugin = pluginName != null;
        // The plugin path is taken only when the loaded plugin reports itself inited; otherwise
        // the host class named by className is created.
        if (belongPlugin && SHPluginMananger.sharedInstance(getContext()).loadPlugin(pluginName).isInited()) {
            SHPluginMananger pluginManager = SHPluginMananger.sharedInstance(getContext());
            SHPluginLoader pluginLoader = pluginManager.loadPlugin(pluginName);
            ActivityInfo info = pluginLoader.getPluginActivityInfo(pluginIntent);
            // If the plugin declares no activity matching pluginIntent, info is null and creation
            // falls through to the host class instead.
            if (info != null) {
                // The activity's task affinity selects which PluginTaskStack creates and tracks
                // the instance, the same stack callActivityOnDestroy later removes it from.
                PluginTaskStack pluginTaskStack = PluginTaskStack.forTaskAffinity(pluginManager.getTaskAffinity(info));
                return pluginTaskStack.newActivity(pluginLoader, pluginIntent);
            }
        }

        return baseInstrumentation.newActivity(cl, className, intent);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        Class<? extends Activity> activityClass = activity.getClass();
        // Exact class match only: a plain PluginActivity instance runs onCreate and is finished at
        // once, while subclasses go on to the checks below.
        if (PluginActivity.class == activityClass) {
            baseInstrumentation.callActivityOnCreate(activity, icicle);
            activity.finish();
        } else if (PluginHelper.belongToPlugin(activity)) {
            // Plugin activities are rewired first and receive only their own nested state bundle.
            baseInstrumentation.callActivityOnCreate(activity, preparePluginCreate(activity, icicle));
        } else {
            baseInstrumentation.callActivityOnCreate(activity, icicle);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        // Same plugin preparation and bundle unwrapping as the two-argument variant; the
        // persistable state is passed through as given.
        Class<? extends Activity> activityClass = activity.getClass();
        if (PluginActivity.class == activityClass) {
            baseInstrumentation.callActivityOnCreate(activity, icicle, persistentState);
            activity.finish();
        } else if (PluginHelper.belongToPlugin(activity)) {
            baseInstrumentation.callActivityOnCreate(activity, preparePluginCreate(activity, icicle), persistentState);
        } else {
            baseInstrumentation.callActivityOnCreate(activity, icicle, persistentState);
        }
    }

    /**
     * Context, resources, theme and title are swapped before the base onCreate runs, so the
     * activity's own onCreate already sees plugin resources. Plugin state is stored nested under
     * "plugin-bundle-key"; only that inner bundle is returned for onCreate, with the plugin's class
     * loader so its parcelables resolve. A missing key gives onCreate a null state.
     */
    private Bundle preparePluginCreate(Activity activity, Bundle icicle) {
        preparePluginActivity(SHPluginLoader.getPluginLoader(activity.getClass()), activity);
        Bundle bundle = icicle == null ? null : icicle.getBundle("plugin-bundle-key");
        if (bundle != null) {
            bundle.setClassLoader(activity.getClassLoader());
        }
        return bundle;
    }

    private void preparePluginActivity(SHPluginLoader pluginLoader, Activity activity) {
        // The intent is unwrapped first because the activity info lookup and the extras class
        // loader below both read getIntent(); a host intent carrying "pluginIntent" becomes that
        // inner intent, one without it stays as is.
        activity.setIntent(unwrapPluginIntent(activity.getIntent()));
        ActivityInfo activityInfo = pluginLoader.getPluginActivityInfo(activity.getIntent());
        // Lets the plugin read its own Parcelable extras from the intent.
        activity.getIntent().setExtrasClassLoader(pluginLoader.getClassLoader());
        Context pluginBaseContext = pluginLoader.getPluginBaseContext();
        // The same plugin base context supplies the base context, the plugin context and the
        // resources set on the activity.
        ActivityBaseContextSetter.set(activity, pluginBaseContext);
        ActivityPluginContextSetter.set(activity, pluginBaseContext);
        ActivityResourcesSetter.set(activity, pluginBaseContext.getResources());
        ActivityApplicationSetter.set(activity, pluginLoader.getApplication());
        ActivityInfoHolder.set(activity, activityInfo);
        //set requested orientation
        activity.setRequestedOrientation(activityInfo.screenOrientation);
        activity.getWindow().setSoftInputMode(activityInfo.softInputMode);

        // getThemeResource falls back to the application theme, so 0 means neither the activity
        // nor the plugin application set one, and Theme_Light_NoTitleBar is applied instead.
        int theme = activityInfo.getThemeResource();
        Resources.Theme pluginTheme = activity.getResources().newTheme();
        // The new theme starts as a copy of the activity's current theme, and applyStyle with
        // force true lets the plugin style override attributes already set in it.
        pluginTheme.setTo(activity.getTheme());
        pluginTheme.applyStyle(theme == 0 ? android.R.style.Theme_Light_NoTitleBar : theme, true);
        ActivityThemeSetter.set(activity, pluginTheme);

        applyActivityTitle(activityInfo, activity);
    }

    private Intent unwrapPluginIntent(Intent intent) {
        // Returns the nested "pluginIntent" when present, otherwise the same intent.
        return intent.getParcelableExtra("pluginIntent") != null ?
                (Intent) intent.getParcelableExtra("pluginIntent") : intent;
    }

    /**
     * Title source in order: the activity's label resource, then the application's non-localized
     * label, then the application's label resource; with none, the title is left as it was.
     */
    private void applyActivityTitle(ActivityInfo activityInfo, Activity activity) {
        if (activityInfo.labelRes != 0) {
            activity.setTitle(activityInfo.labelRes);
        } else if (activityInfo.applicationInfo.nonLocalizedLabel != null) {
            activity.setTitle(activityInfo.applicationInfo.nonLocalizedLabel);
        } else if (activityInfo.applicationInfo.labelRes != 0) {
            activity.setTitle(activityInfo.applicationInfo.labelRes);
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        // Only plugin activities with stored activity info are removed from their task-affinity
        // stack; the base destroy runs for every activity afterwards.
        if (PluginHelper.belongToPlugin(activity)) {
            ActivityInfo activityInfo = (ActivityInfo) ActivityInfoHolder.get(activity);
            if (activityInfo != null) {
                PluginTaskStack.forTaskAffinity(SHPluginMananger.sharedInstance(activity)
                        .getTaskAffinity(activityInfo)).removeActivity(activity);
            }
        }
        baseInstrumentation.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        // Non-plugin activities and a null state pass through unchanged; a plugin activity gets
        // only the nested bundle its save stored, or null when that key is absent.
        if (!PluginHelper.belongToPlugin(activity) || savedInstanceState == null) {
            baseInstrumentation.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        } else {
            Bundle bundle = savedInstanceState.getBundle("plugin-bundle-key");
            if (bundle != null) {
                // The activity's class loader lets the plugin's own Parcelable values in the
                // bundle resolve.
                bundle.setClassLoader(activity.getClassLoader());
            }
            baseInstrumentation.callActivityOnRestoreInstanceState(activity, bundle);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // Same unwrapping as the two-argument restore; the persistable state passes through
        // untouched.
        if (!PluginHelper.belongToPlugin(activity) || savedInstanceState == null) {
            baseInstrumentation.callActivityOnRestoreInstanceState(activity, savedInstanceState, persistentState);
        } else {
            Bundle bundle = savedInstanceState.getBundle("plugin-bundle-key");
            if (bundle != null) {
                bundle.setClassLoader(activity.getClassLoader());
            }
            baseInstrumentation.callActivityOnRestoreInstanceState(activity, bundle, persistentState);
        }
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        baseInstrumentation.callActivityOnPostCreate(activity, icicle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        baseInstrumentation.callActivityOnPostCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        baseInstrumentation.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        baseInstrumentation.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        baseInstrumentation.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        baseInstrumentation.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        baseInstrumentation.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        // Non-plugin activities and a null outState save as usual.
        if (!PluginHelper.belongToPlugin(activity) || outState == null) {
            baseInstrumentation.callActivityOnSaveInstanceState(activity, outState);
        } else {
            // A plugin activity saves into a fresh bundle that is then nested in outState under
            // "plugin-bundle-key", the key onCreate and restore read back, so its own values do
            // not sit at the top level of outState.
            Bundle bundle = new Bundle();
            bundle.setClassLoader(activity.getClassLoader());
            baseInstrumentation.callActivityOnSaveInstanceState(activity, bundle);
            outState.putBundle("plugin-bundle-key", bundle);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        // Same nesting as the two-argument save; the persistable state is written directly.
        if (!PluginHelper.belongToPlugin(activity) || outState == null) {
            baseInstrumentation.callActivityOnSaveInstanceState(activity, outState, outPersistentState);
        } else {
            Bundle bundle = new Bundle();
            bundle.setClassLoader(activity.getClassLoader());
            baseInstrumentation.callActivityOnSaveInstanceState(activity, bundle, outPersistentState);
            outState.putBundle("plugin-bundle-key", bundle);
        }
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        baseInstrumentation.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        baseInstrumentation.callActivityOnUserLeaving(activity);
    }

    @Override
    public void startAllocCounting() {
        baseInstrumentation.startAllocCounting();
    }

    @Override
    public void stopAllocCounting() {
        baseInstrumentation.stopAllocCounting();
    }

    @Override
    public Bundle getAllocCounts() {
        return baseInstrumentation.getAllocCounts();
    }

    @Override
    public Bundle getBinderCounts() {
        return baseInstrumentation.getBinderCounts();
    }

    @TargetApi(18)
    @Override
    public UiAutomation getUiAutomation() {
        return baseInstrumentation.getUiAutomation();
    }

    /**
     * Lookup order: the nested intent's component package, then its explicit package if non-empty,
     * then the "pluginName" string extra; an empty name becomes null so callers test only for
     * null. Example: a nested intent with no component but package "a.b" gives "a.b"; no nested
     * intent and pluginName "" gives null.
     */
    private String getPluginName(Intent intent) {
        Intent pluginIntent = (Intent) intent.getParcelableExtra("pluginIntent");
        if (pluginIntent != null) {
            ComponentName componentName = pluginIntent.getComponent();
            if (componentName != null) {
                return componentName.getPackageName();
            } else if (!TextUtils.isEmpty(pluginIntent.getPackage())) {
                return pluginIntent.getPackage();
            }
        }

        String pluginName = intent.getStringExtra("pluginName");
        if (TextUtils.isEmpty(pluginName)) {
            pluginName = null;
        }

        return pluginName;
    }
}
