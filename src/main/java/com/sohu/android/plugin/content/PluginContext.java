/*
 * Gives a plugin its own Android context by wrapping a host base context and sending resources,
 * assets, class loading, package identity, storage paths and component starts to the plugin's
 * loader. Resources come from the plugin's asset manager and fall back to the host's resources
 * whenever a single lookup misses. Activity and service intents are first offered to the loader
 * for a proxy intent, which is sent in place of the original when one is returned. Files live
 * under the plugin's data directory or a per-plugin folder in the host cache. Resources, theme and
 * application info are cached per instance without locking.
 */
package com.sohu.android.plugin.content;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.sohu.android.plugin.app.PluginApplication;
import com.sohu.android.plugin.hook.content.ContentHookInstaller;
import com.sohu.android.plugin.internal.ProxyServiceDelegate;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.xmlpull.v1.XmlPullParserException;

/**
 * NOTE: Not thread safe 
 * Wrapper for plugin context, it maintains the details of the plugin and provide utilities to
 * access the resources needed by plugin.
 *
 */
public class PluginContext extends ContextWrapper {
	/**
	 * Built on the first getResources call and reused after that; getTheme also builds its theme
	 * from it.
	 */
	private Resources cachedResources;
	/**
	 * Created once in getTheme; later calls return the same theme, including any styles callers
	 * applied to it since.
	 */
	private Resources.Theme cachedTheme;
	/**
	 * Held weakly so the built info may be collected; getApplicationInfo rebuilds it when the
	 * reference is empty.
	 */
	private WeakReference<ApplicationInfo> cachedAppInfo;
	/**
	 * Set only inside getTheme, to the style applied to the cached theme.
	 */
	private int themeResId;
	private SHPluginLoader pluginLoader;

	public PluginContext(SHPluginLoader pluginLoader, Context base) {
		super(base);
		this.pluginLoader = pluginLoader;
		// Each new instance installs the content hook on its base context's resolver, passing
		// itself. This includes the instances made by createConfigurationContext and
		// createDisplayContext.
		ContentHookInstaller.instance.install(base.getContentResolver(), this);
	}

	@Override
	public ClassLoader getClassLoader() {
		// Plugin classes load through the loader's class loader, not the host's.
		return pluginLoader.getClassLoader();
	}

	@Override
	public Resources getResources() {
		if (cachedResources == null) {
			// Pairs the plugin's asset manager with the host's display metrics and configuration
			// as they are at the first call.
			Resources hostRes = SHPluginMananger.mananger.getResources();
			cachedResources = new PluginResources(getAssets(),
					hostRes.getDisplayMetrics(), hostRes.getConfiguration());
		}

		return cachedResources;
	}

	@Override
	public AssetManager getAssets() {
		return pluginLoader.getAsset();
	}

	@Override
	public Resources.Theme getTheme() {
		if (cachedTheme == null) {
			// Every plugin context gets this framework translucent, no-title style; no
			// plugin-defined theme is read here.
			themeResId = android.R.style.Theme_Translucent_NoTitleBar;
			cachedTheme = getResources().newTheme();
			cachedTheme.applyStyle(themeResId, true);

		}
		return cachedTheme;
	}

	@TargetApi(17)
	@Override
	public Context createConfigurationContext(
			android.content.res.Configuration overrideConfiguration) {
		// The new base is wrapped again so a context derived for another configuration keeps the
		// plugin's resources, class loader and paths.
		Context base = super.createConfigurationContext(overrideConfiguration);
		return new PluginContext(pluginLoader, base);
	}

	@TargetApi(17)
	@Override
	public Context createDisplayContext(Display display) {
		Context base = super.createDisplayContext(display);
		return new PluginContext(pluginLoader, base);
	}

	@Override
	public Context createPackageContext(String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		// A known plugin name gets a GuestContext over the base context of the loader that
		// loadPlugin returns, and flags are ignored on that path. Any other name goes to the
		// normal platform lookup.
		if (SHPluginMananger.mananger.getAllPlugins().contains(packageName)) {
			GuestContext guestContext = new GuestContext(
					SHPluginMananger.mananger.loadPlugin(packageName)
							.getPluginBaseContext());
			return guestContext;
		}
		return super.createPackageContext(packageName, flags);
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		ApplicationInfo baseAppInfo;
		// Bit value 2 of featureFlags selects plugin-specific info. For example, flags 3 gives 3 &
		// 2 = 2, so the plugin path runs. Flags 1 gives 0, so the host's info from super is
		// returned, uncached, on every call.
		if (cachedAppInfo == null || cachedAppInfo.get() == null) {
			if ((pluginLoader.featureFlags & 2) != 0) {
				baseAppInfo = pluginLoader.getPluginPackageInfo().applicationInfo;
				PluginInfo pluginInfo = pluginLoader.getPluginInfo();
				// When the package info has no application info, a minimal one is made, using the
				// plugin name as both package and task affinity.
				if (baseAppInfo == null) {
					baseAppInfo = new ApplicationInfo();
					baseAppInfo.className = PluginApplication.class.getName();
					baseAppInfo.packageName = pluginInfo.pluginName;
					baseAppInfo.taskAffinity = baseAppInfo.packageName;
				}
				// The paths are set on the object taken from the package info, not on a copy, so
				// that object now reports the plugin file and directories too.
				baseAppInfo.publicSourceDir = pluginInfo.pluginFile;
				baseAppInfo.dataDir = pluginInfo.dataDir;
				baseAppInfo.sourceDir = pluginInfo.pluginFile;
				// nativeLibraryDir exists only from API 9 onward.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
					baseAppInfo.nativeLibraryDir = pluginInfo.libraryDir;
				}
				cachedAppInfo = new WeakReference<ApplicationInfo>(baseAppInfo);
				return baseAppInfo;
			} else {
				return super.getApplicationInfo();
			}
		} else {
			return cachedAppInfo.get();
		}
	}

	@Override
	public String getPackageResourcePath() {
		return pluginLoader.getPluginInfo().pluginFile;
	}

	@Override
	public Context getApplicationContext() {
		// Uses the same bit-2 test as getApplicationInfo. When the bit is set, the loader's
		// application object is returned; when it is clear, the host's application context is
		// returned.
		return (pluginLoader.featureFlags & 2) != 0 ? pluginLoader
				.getApplication() : super.getApplicationContext();
	}

	@Override
	public PackageManager getPackageManager() {
		return pluginLoader.getPluginPackageManager();
	}

	@Override
	public String getPackageName() {
		// Bit value 1 of featureFlags decides the reported name: flags 1 or 3 give the plugin
		// name, while flags 0 or 2 give the host package name.
		return ((pluginLoader.featureFlags & 1) != 0 ? pluginLoader
				.getPluginInfo().pluginName : pluginLoader
				.getHostApplicationContext().getPackageName());
	}

	@Override
	public void startActivity(Intent intent) {
		// The loader may map the intent to a proxy intent; a null result means no mapping, and the
		// original intent is started unchanged.
		Intent proxyIntent = pluginLoader.getProxyActivityIntent(intent);
		if (proxyIntent != null) {
			super.startActivity(proxyIntent);
		} else {
			super.startActivity(intent);
		}
	}

	@TargetApi(16)
	@Override
	public void startActivity(Intent intent, Bundle options) {
		Intent proxyIntent = pluginLoader.getProxyActivityIntent(intent);
		if (proxyIntent != null) {
			super.startActivity(proxyIntent, options);
		} else {
			super.startActivity(intent, options);
		}
	}

	@Override
	public ComponentName startService(Intent service) {
		Intent proxyIntent = pluginLoader.getProxyServiceIntent(service);
		ComponentName cn;
		if (proxyIntent != null) {
			super.startService(proxyIntent);
			// When proxied, the caller gets the originally requested component, not the one the
			// platform returns for the proxy start.
			cn = service.getComponent();
		} else {
			cn = super.startService(service);
		}
		return cn;
	}

	@Override
	public boolean stopService(Intent name) {
		// The proxy intent only chooses the path here. The plugin component is stopped through a
		// delegate obtained from the base context, and that delegate's result is returned.
		Intent proxy = pluginLoader.getProxyServiceIntent(name);
		if (proxy != null) {
			return ProxyServiceDelegate.getInstance(getBaseContext())
					.stopPluginComponent(name.getComponent());
		} else {
			return super.stopService(name);
		}
	}

	@Override
	public boolean bindService(Intent service, ServiceConnection conn, int flags) {
		Intent proxy = pluginLoader.getProxyServiceIntent(service);
		if (proxy != null) {
			// Unlike stopService, this hands the proxy intent itself to the delegate, which is
			// obtained from the host application context.
			return ProxyServiceDelegate.getInstance(
					pluginLoader.getHostApplicationContext()).bindPluginService(
					proxy, conn, flags);
		} else {
			return super.bindService(service, conn, flags);
		}
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		// The delegate is tried first for every connection, and the platform unbind runs only if
		// the delegate throws. A failure there is printed and swallowed, so this method does not
		// throw.
		try {
			ProxyServiceDelegate.getInstance(
					pluginLoader.getHostApplicationContext())
					.unbindPluginService(conn);
		} catch (Exception e) {
			try {
				super.unbindService(conn);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	private File getPluginSubDir(String type) {
		// The path is the plugin data directory joined with type, for example dataDir/files. The
		// mkdirs result is ignored, so the returned File may name a directory that does not exist.
		String pluginDataDir = pluginLoader.getPluginInfo().dataDir;
		pluginDataDir += File.separator + type;
		File result = new File(pluginDataDir);
		if (!result.isDirectory()) {
			result.mkdirs();
		}
		return result;
	}

	private File applyAccessMode(File target, int mode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// The second argument is ownerOnly. With mode 0 both calls restrict access to the
			// owner; with MODE_WORLD_READABLE set, reading is opened to everyone. Before API 9
			// these setters are unavailable and mode has no effect.
			target.setReadable(true, (mode & Context.MODE_WORLD_READABLE) == 0);
			target.setWritable(true, (mode & Context.MODE_WORLD_WRITEABLE) == 0);
		}
		return target;
	}

	@Override
	public File getFilesDir() {
		return getPluginSubDir("files");
	}

	@Override
	public File getDir(String name, int mode) {
		// For example, getDir("cache", mode) gives dataDir/app_cache with the access bits from
		// mode applied.
		return applyAccessMode(getPluginSubDir("app_" + name), mode);
	}

	@Override
	public File getCacheDir() {
		File hostCacheDir = super.getCacheDir();
		// Each plugin gets a subfolder of the host cache directory named by its plugin name,
		// created if absent.
		File pluginCacheDir = new File(hostCacheDir, pluginLoader
				.getPluginInfo().pluginName);
		if (!pluginCacheDir.isDirectory()) {
			pluginCacheDir.mkdirs();
		}
		return pluginCacheDir;
	}

	@Override
	public File getDatabasePath(String name) {
		// The databases directory is created if needed; the database file itself is not.
		File dbParent = getPluginSubDir("databases");
		return new File(dbParent, name);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory) {
		File dbFile = getDatabasePath(name);
		// Permissions are applied to the path before the open call.
		applyAccessMode(dbFile, mode);
		return SQLiteDatabase.openOrCreateDatabase(dbFile, factory);
	}

	@TargetApi(11)
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		File dbFile = applyAccessMode(getDatabasePath(name), mode);
		return SQLiteDatabase.openOrCreateDatabase(dbFile.getAbsolutePath(),
				factory, errorHandler);
	}

	@Override
	public File getCodeCacheDir() {
		// Returns the plugin data directory itself, not a subfolder, and does not create it.
		return new File(pluginLoader.getPluginInfo().dataDir);
	}

	@Override
	public String getPackageCodePath() {
		return pluginLoader.getPluginInfo().pluginFile;
	}

	@Override
	public Object getSystemService(String name) {
		// Only the layout inflater comes through the base context; every other service is fetched
		// from the host application context.
		return ("layout_inflater".equals(name) ? super.getSystemService(name)
				: pluginLoader.getHostApplicationContext().getSystemService(
						name));
	}

	@Override
	public void sendBroadcast(Intent intent) {
		// Broadcasts are not proxied; the intent goes to the base context as given.
		super.sendBroadcast(intent);
	}

	/**
	 * Each overridden lookup tries the plugin's resources first. On NotFoundException it repeats
	 * the same call on the host resources, so ids absent from the plugin resolve from the host. If
	 * both miss, the host's exception reaches the caller.
	 */
	private class PluginResources extends Resources {
		/**
		 * Taken from the manager once, when this object is created.
		 */
		Resources hostRes = SHPluginMananger.mananger.getResources();

		public PluginResources(AssetManager assets, DisplayMetrics metrics,
				Configuration config) {
			super(assets, metrics, config);
		}

		@Override
		public CharSequence getText(int id) throws NotFoundException {
			CharSequence ret;
			try {
				ret = super.getText(id);
			} catch (NotFoundException e) {
				ret = hostRes.getText(id);
			}
			return ret;
		}

		@Override
		public CharSequence getQuantityText(int id, int quantity)
				throws NotFoundException {
			CharSequence ret;
			try {
				ret = super.getQuantityText(id, quantity);
			} catch (NotFoundException e) {
				ret = hostRes.getQuantityText(id, quantity);
			}
			return ret;
		}

		@Override
		public String getString(int id) throws NotFoundException {
			String ret;
			try {
				ret = super.getString(id);
			} catch (NotFoundException e) {
				ret = hostRes.getString(id);
			}
			return ret;
		}

		@Override
		public String getString(int id, Object... formatArgs)
				throws NotFoundException {
			String ret;
			try {
				ret = super.getString(id, formatArgs);
			} catch (NotFoundException e) {
				ret = hostRes.getString(id, formatArgs);
			}
			return ret;
		}

		@Override
		public String getQuantityString(int id, int quantity,
				Object... formatArgs) throws NotFoundException {
			String ret;
			try {
				ret = super.getQuantityString(id, quantity, formatArgs);
			} catch (NotFoundException e) {
				ret = hostRes.getQuantityString(id, quantity, formatArgs);
			}
			return ret;
		}

		@Override
		public String getQuantityString(int id, int quantity)
				throws NotFoundException {
			String ret;
			try {
				ret = super.getQuantityString(id, quantity);
			} catch (NotFoundException e) {
				ret = hostRes.getQuantityString(id, quantity);
			}
			return ret;
		}

		@Override
		public CharSequence getText(int id, CharSequence def) {
			CharSequence ret;
			try {
				ret = super.getText(id, def);
			} catch (NotFoundException e) {
				ret = hostRes.getText(id, def);
			}
			return ret;
		}

		@Override
		public CharSequence[] getTextArray(int id) throws NotFoundException {
			CharSequence[] ret;
			try {
				ret = super.getTextArray(id);
			} catch (NotFoundException e) {
				ret = hostRes.getTextArray(id);
			}
			return ret;
		}

		@Override
		public String[] getStringArray(int id) throws NotFoundException {
			String[] ret;
			try {
				ret = super.getStringArray(id);
			} catch (NotFoundException e) {
				ret = hostRes.getStringArray(id);
			}
			return ret;
		}

		@Override
		public int[] getIntArray(int id) throws NotFoundException {
			int[] ret;
			try {
				ret = super.getIntArray(id);
			} catch (NotFoundException e) {
				ret = hostRes.getIntArray(id);
			}
			return ret;
		}

		@Override
		public TypedArray obtainTypedArray(int id) throws NotFoundException {
			TypedArray ret;
			try {
				ret = super.obtainTypedArray(id);
			} catch (NotFoundException e) {
				ret = hostRes.obtainTypedArray(id);
			}
			return ret;
		}

		@Override
		public float getDimension(int id) throws NotFoundException {
			float ret;
			try {
				ret = super.getDimension(id);
			} catch (NotFoundException e) {
				ret = hostRes.getDimension(id);
			}
			return ret;
		}

		@Override
		public int getDimensionPixelOffset(int id) throws NotFoundException {
			int ret;
			try {
				ret = super.getDimensionPixelOffset(id);
			} catch (NotFoundException e) {
				ret = hostRes.getDimensionPixelOffset(id);
			}
			return ret;
		}

		@Override
		public int getDimensionPixelSize(int id) throws NotFoundException {
			int ret;
			try {
				ret = super.getDimensionPixelSize(id);
			} catch (NotFoundException e) {
				ret = hostRes.getDimensionPixelSize(id);
			}
			return ret;
		}

		@Override
		public float getFraction(int id, int base, int pbase) {
			float ret;
			try {
				ret = super.getFraction(id, base, pbase);
			} catch (NotFoundException e) {
				ret = hostRes.getFraction(id, base, pbase);
			}
			return ret;
		}

		@Override
		public Drawable getDrawable(int id) throws NotFoundException {
			Drawable ret;
			try {
				ret = super.getDrawable(id);
			} catch (NotFoundException e) {
				ret = hostRes.getDrawable(id);
			}
			return ret;
		}

		@TargetApi(21)
		@Override
		public Drawable getDrawable(int id, Theme theme)
				throws NotFoundException {
			Drawable ret;
			try {
				ret = super.getDrawable(id, theme);
			} catch (NotFoundException e) {
				ret = hostRes.getDrawable(id, theme);
			}
			return ret;
		}

		@TargetApi(15)
		@Override
		public Drawable getDrawableForDensity(int id, int density)
				throws NotFoundException {
			Drawable ret;
			try {
				ret = super.getDrawableForDensity(id, density);
			} catch (NotFoundException e) {
				ret = hostRes.getDrawableForDensity(id, density);
			}
			return ret;
		}

		@TargetApi(21)
		@Override
		public Drawable getDrawableForDensity(int id, int density, Theme theme) {
			Drawable ret;
			try {
				ret = super.getDrawableForDensity(id, density, theme);
			} catch (NotFoundException e) {
				ret = hostRes.getDrawableForDensity(id, density, theme);
			}
			return ret;
		}

		@Override
		public Movie getMovie(int id) throws NotFoundException {
			Movie ret;
			try {
				ret = super.getMovie(id);
			} catch (NotFoundException e) {
				ret = hostRes.getMovie(id);
			}
			return ret;
		}

		@TargetApi(23)
		@Override
		public int getColor(int id) throws NotFoundException {
			int ret;
			try {
				ret = super.getColor(id);
			} catch (NotFoundException e) {
				ret = hostRes.getColor(id);
			}
			return ret;
		}

		@TargetApi(23)
		@Override
		public ColorStateList getColorStateList(int id) throws NotFoundException {
			ColorStateList ret;
			try {
				ret = super.getColorStateList(id);
			} catch (NotFoundException e) {
				ret = hostRes.getColorStateList(id);
			}
			return ret;
		}

		@Override
		public boolean getBoolean(int id) throws NotFoundException {
			boolean ret;
			try {
				ret = super.getBoolean(id);
			} catch (NotFoundException e) {
				ret = hostRes.getBoolean(id);
			}
			return ret;
		}

		@Override
		public int getInteger(int id) throws NotFoundException {
			int ret;
			try {
				ret = super.getInteger(id);
			} catch (NotFoundException e) {
				ret = hostRes.getInteger(id);
			}
			return ret;
		}

		@Override
		public XmlResourceParser getLayout(int id) throws NotFoundException {
			XmlResourceParser ret;
			try {
				ret = super.getLayout(id);
			} catch (NotFoundException e) {
				ret = hostRes.getLayout(id);
			}
			return ret;
		}

		@Override
		public XmlResourceParser getAnimation(int id) throws NotFoundException {
			XmlResourceParser ret;
			try {
				ret = super.getAnimation(id);
			} catch (NotFoundException e) {
				ret = hostRes.getAnimation(id);
			}
			return ret;
		}

		@Override
		public XmlResourceParser getXml(int id) throws NotFoundException {
			XmlResourceParser ret;
			try {
				ret = super.getXml(id);
			} catch (NotFoundException e) {
				ret = hostRes.getXml(id);
			}
			return ret;
		}

		@Override
		public InputStream openRawResource(int id) throws NotFoundException {
			InputStream ret;
			try {
				ret = super.openRawResource(id);
			} catch (NotFoundException e) {
				ret = hostRes.openRawResource(id);
			}
			return ret;
		}

		@Override
		public InputStream openRawResource(int id, TypedValue value)
				throws NotFoundException {
			InputStream ret;
			try {
				ret = super.openRawResource(id, value);
			} catch (NotFoundException e) {
				ret = hostRes.openRawResource(id, value);
			}
			return ret;
		}

		@Override
		public AssetFileDescriptor openRawResourceFd(int id)
				throws NotFoundException {
			AssetFileDescriptor ret;
			try {
				ret = super.openRawResourceFd(id);
			} catch (NotFoundException e) {
				ret = hostRes.openRawResourceFd(id);
			}
			return ret;
		}

		@Override
		public void getValue(int id, TypedValue outValue, boolean resolveRefs)
				throws NotFoundException {
			try {
				super.getValue(id, outValue, resolveRefs);
			} catch (NotFoundException e) {
				hostRes.getValue(id, outValue, resolveRefs);
			}
		}

		@Override
		public void getValueForDensity(int id, int density,
				TypedValue outValue, boolean resolveRefs)
				throws NotFoundException {
			try {
				super.getValueForDensity(id, density, outValue, resolveRefs);
			} catch (NotFoundException e) {
				hostRes.getValueForDensity(id, density, outValue, resolveRefs);
			}
		}

		@Override
		public void getValue(String name, TypedValue outValue,
				boolean resolveRefs) throws NotFoundException {
			try {
				super.getValue(name, outValue, resolveRefs);
			} catch (NotFoundException e) {
				hostRes.getValue(name, outValue, resolveRefs);
			}
		}

		@Override
		public int getIdentifier(String name, String defType, String defPackage) {
			// getIdentifier reports a miss with 0 rather than an exception, so the host is asked
			// only when the plugin returns 0.
			int ret = super.getIdentifier(name, defType, defPackage);
			if (ret == 0) {
				ret = hostRes.getIdentifier(name, defType, defPackage);
			}
			return ret;
		}

		@Override
		public String getResourceName(int resid) throws NotFoundException {
			String ret;
			try {
				ret = super.getResourceName(resid);
			} catch (NotFoundException e) {
				ret = hostRes.getResourceName(resid);
			}
			return ret;
		}

		@Override
		public String getResourcePackageName(int resid) throws NotFoundException {
			String ret;
			try {
				ret = super.getResourcePackageName(resid);
			} catch (NotFoundException e) {
				ret = hostRes.getResourcePackageName(resid);
			}
			return ret;
		}

		@Override
		public String getResourceTypeName(int resid) throws NotFoundException {
			String ret;
			try {
				ret = super.getResourceTypeName(resid);
			} catch (NotFoundException e) {
				ret = hostRes.getResourceTypeName(resid);
			}
			return ret;
		}

		@Override
		public String getResourceEntryName(int resid) throws NotFoundException {
			String ret;
			try {
				ret = super.getResourceEntryName(resid);
			} catch (NotFoundException e) {
				ret = hostRes.getResourceEntryName(resid);
			}
			return ret;
		}

		@Override
		public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle)
				throws XmlPullParserException, IOException {
			try {
				super.parseBundleExtras(parser, outBundle);
			} catch (Exception e) {
				hostRes.parseBundleExtras(parser, outBundle);
			}
		}

		@Override
		public void parseBundleExtra(String tagName, AttributeSet attrs,
				Bundle outBundle) throws XmlPullParserException {
			try {
				super.parseBundleExtra(tagName, attrs, outBundle);
			} catch (XmlPullParserException e) {
				hostRes.parseBundleExtra(tagName, attrs, outBundle);
			}
		}
	}
}
