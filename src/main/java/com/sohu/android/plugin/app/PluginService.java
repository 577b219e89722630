package com.sohu.android.plugin.app;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.sohu.android.plugin.content.PluginContextWrapper;
import com.sohu.android.plugin.internal.ProxyServiceDelegate;
import com.sohu.android.plugin.internal.SHPluginLoader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 都是插件版的Service
 * */
public abstract class PluginService extends PluginContextWrapper implements ServiceCallbacks {
	public static final String TAG = "PluginService";

	public PluginService() {
		super(null);
	}

	/**
	 * Service所关联的代理
	 * */
	private ProxyService proxy;

	/**
	 * 设置代理，在ProxyService中被调用
	 * */
	public void setProxy(Object proxy) {
		setProxy((ProxyService) proxy);
	}

	/**
	 * 设置代理
	 * */
	public void setProxy(ProxyService proxy) {
		this.proxy = proxy;
	}

	/**
	 * 获得代理
	 * */
	public ProxyService getProxy() {
		return proxy;
	}

	/**
	 * 绑定基础Context，并根据targetSdkVersion决定启动兼容模式
	 * */
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		mStartCompatibility = getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ECLAIR;
	}

	public final PluginApplication getApplication() {
		SHPluginLoader pl = SHPluginLoader.getPluginLoader(this.getClass());
		return pl.getApplication();
	}

	/**
	 * 默认调用onStart，并根据兼容模式返回START_STICKY_COMPATIBILITY或START_STICKY
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		return mStartCompatibility ? START_STICKY_COMPATIBILITY : START_STICKY;
	}

	/**
	 * 插件Service被启动时调用，默认不做任何事
	 */
	public void onStart(Intent intent, int startId) {
	}

	/**
	 * Stops the service; the same as {@link #stopSelf(int) stopSelf(-1)}.
	 */
	public final void stopSelf() {
		stopSelf(-1);
	}

	/**
	 * Returns the binder through which clients talk to this plugin service.
	 */
	@Override
	public abstract IBinder onBind(Intent intent);

	public void onCreate() {
	}

	/**
	 * Called when the service is being destroyed.
	 */
	public void onDestroy() {
	}

	/**
	 * Called when low memory condition is reported.
	 */
	public void onLowMemory() {
	}

	/**
	 * Called when the device configuration changes.
	 *
	 * @param newConfig The new device configuration.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * Called when memory should be trimmed.
	 *
	 * @param level Trim level constant.
	 */
	public void onTrimMemory(int level) {
	}

	/**
	 * Called when a client binds to the service again.
	 *
	 * @param intent Intent being received by the service.
	 */
	public void onRebind(Intent intent) {
	}

	/**
	 * Called when all clients have unbound.
	 *
	 * @param intent Intent being received by the service.
	 */
	public boolean onUnbind(Intent intent) {
		return false;
	}

	/**
	 * Start constants, with the same values as those of {@link android.app.Service}.
	 */
	public static final int START_STICKY_COMPATIBILITY = 0;
	
	public static final int START_STICKY = 1;
	
	public static final int START_NOT_STICKY = 2;
	
	public static final int START_REDELIVER_INTENT = 3;

	public static final int START_FLAG_REDELIVERY = 0x0001;

	public static final int START_CONTINUATION_MASK = 0x0f; 

	/**
	 * targetSdkVersion低于ECLAIR时为true，此时onStartCommand返回START_STICKY_COMPATIBILITY
	 */
	protected boolean mStartCompatibility = false;

	public void onTaskRemoved(Intent rootIntent) {}

	public final void stopSelf(int startId) {
		if (proxy == null || proxy.getPluginComponentName() == null) {
			ProxyServiceDelegate.getInstance(this).stopPluginComponent(
					new ComponentName(this, getClass().getName()));
		} else {
			proxy.stopSelf(startId);
		}
	}

	public final boolean stopSelfResult(int startId) {
		return proxy == null || proxy.getPluginComponentName() == null ? ProxyServiceDelegate.getInstance(this).stopPluginComponent(new ComponentName(
				this, getClass().getName())) : proxy.stopSelfResult(startId);
	}

	@Deprecated
	public final void setForeground(boolean isForeground) {
		Log.w(TAG, "setForeground: ignoring old API call on "
				+ getClass().getName());
	}

	/**
	 * Runs the proxy service in the foreground with the given notification.
	 */
	public final void startForeground(int id, Notification notification) {
		proxy.startForeground(id, notification);
	}

	/**
	 * Removes the proxy service from the foreground state.
	 */
	public final void stopForeground(boolean removeNotification) {
		proxy.stopForeground(removeNotification);
	}

	/**
	 * No-op dump; only prints a placeholder line.
	 */
	protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		writer.println("nothing to dump");
	}

}
