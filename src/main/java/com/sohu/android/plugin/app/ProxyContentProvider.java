/*
 * Host-side ContentProvider that fronts providers living in plugins. Each call carries its real
 * target in query parameters: pluginUri holds the inner Uri, and pluginName optionally names the
 * plugin. The call goes to a plugin provider matched by the inner Uri's authority. If there is
 * none, the call is forwarded through this app's ContentResolver, but only when canForward allows
 * it. Plugin providers are created on first use and cached in providers.
 */
package com.sohu.android.plugin.app;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.sohu.android.plugin.internal.PluginPackageManager;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;

import java.util.ArrayList;
import java.util.List;

public class ProxyContentProvider extends ContentProvider {
	/**
	 * Cache of instantiated plugin providers, searched by authority. It is read and grown only
	 * from within the synchronized findProvider, including the additions made by loadProvider.
	 */
	private List<PluginContentProvider> providers = new ArrayList<PluginContentProvider>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		String pluginName = uri
				.getQueryParameter("pluginName");
		Uri tempUri = Uri.parse(uri
				.getQueryParameter("pluginUri"));
		PluginContentProvider pcp = findProvider(tempUri, pluginName);
		if (pcp != null) {
			cursor = pcp.query(tempUri, projection, selection, selectionArgs,
					sortOrder);
		} else if (canForward(tempUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)) {
			// Forwarding errors are swallowed, so a failed forward returns null, exactly as when
			// no provider matches.
			try {
				cursor = getContext().getContentResolver().query(tempUri, projection, selection, selectionArgs, sortOrder);
			} catch (Exception e) {
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		String pluginName = uri
				.getQueryParameter("pluginName");
		Uri tempUri = Uri.parse(uri
				.getQueryParameter("pluginUri"));
		PluginContentProvider pcp = findProvider(tempUri, pluginName);
		if (pcp != null) {
			type = pcp.getType(tempUri);
		} else if (canForward(tempUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)) {
			try {
				type = getContext().getContentResolver().getType(tempUri);
			} catch (Exception e) {
			}
		}
		return type;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		Log.w("contentprovider", uri.toString());
		int count = 0;
		String pluginName = uri
				.getQueryParameter("pluginName");
		String pluginUri = uri
				.getQueryParameter("pluginUri");
		Log.w("pluginname",""+pluginName);
		Log.w("pluginUri",""+pluginUri);
		Uri tempUri = Uri.parse(pluginUri);
		PluginContentProvider pcp = findProvider(tempUri, pluginName);
		if (pcp != null) {
			count = pcp.bulkInsert(tempUri, values);
		}else if (canForward(tempUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) {
			// Forwarded writes require write permission on the inner Uri, while query and getType
			// check read permission.
			try {
				count = getContext().getContentResolver().bulkInsert(tempUri, values);
			} catch (Exception e) {
			}
		}
		return count;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Log.w("contentprovider", uri.toString());
		Uri result = null;
		String pluginName = uri
				.getQueryParameter("pluginName");
		String pluginUri = uri
				.getQueryParameter("pluginUri");
		Log.w("pluginname",""+pluginName);
		Log.w("pluginUri",""+pluginUri);
		Uri tempUri = Uri.parse(pluginUri);
		PluginContentProvider pcp = findProvider(tempUri, pluginName);
		if (pcp != null) {
			result = pcp.insert(tempUri, values);
		}else if (canForward(tempUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) {
			try {
				result = getContext().getContentResolver().insert(tempUri, values);
			} catch (Exception e) {
				Log.w("contentprovider", "insert forwarding failed", e);
			}
		}
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int target = 0;
		String pluginName = uri
				.getQueryParameter("pluginName");
		Uri tempUri = Uri.parse(uri
				.getQueryParameter("pluginUri"));
		PluginContentProvider pcp = findProvider(tempUri, pluginName);
		if (pcp != null) {
			target = pcp.delete(tempUri, selection, selectionArgs);
		}else if (canForward(tempUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) {
			try {
				target = getContext().getContentResolver().delete(tempUri, selection, selectionArgs);
			} catch (Exception e) {
			}
		}
		return target;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int target = 0;
		String pluginName = uri
				.getQueryParameter("pluginName");
		Uri tempUri = Uri.parse(uri
				.getQueryParameter("pluginUri"));
		PluginContentProvider pcp = findProvider(tempUri, pluginName);
		if (pcp != null) {
			target = pcp.update(tempUri, values, selection, selectionArgs);
		}else if (canForward(tempUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)) {
			try {
				target = getContext().getContentResolver().update(tempUri, values, selection, selectionArgs);
			} catch (Exception e) {
			}
		}
		return target;
	}

	/**
	 * Calls from this app's own uid always pass; any other caller must hold the given read or
	 * write grant on the inner Uri.
	 */
	private boolean canForward(Uri uri, int modeFlags) {
		if (Binder.getCallingUid() == Process.myUid()) {
			return true;
		}
		return getContext().checkCallingUriPermission(uri, modeFlags) == PackageManager.PERMISSION_GRANTED;
	}

	private PluginContentProvider loadProvider(Uri uri, String pluginName) {
		PluginContentProvider provider = null;

		String host = uri.getHost();
		ComponentName providerName = null;

		SHPluginMananger pm = SHPluginMananger.sharedInstance(getContext());
		// With no plugin name, loaded plugins are tried in the order getLoadedPlugins returns
		// them, and the first for which queryPluginProviderInfo finds the authority wins. A named
		// plugin is queried directly.
		if (TextUtils.isEmpty(pluginName)) {
			for (String name : pm.getLoadedPlugins()) {
				providerName = PluginPackageManager.queryPluginProviderInfo(getContext(), host, name);
				if (providerName != null) {
					break;
				}
			}
		} else {
			providerName = PluginPackageManager.queryPluginProviderInfo(getContext(), host, pluginName);
		}

		if (providerName != null) {
			SHPluginLoader pl = pm.loadPlugin(providerName.getPackageName());
			// The ProviderInfo fetched here supplies the class name to instantiate and is later
			// attached to the new instance.
			ProviderInfo info = (ProviderInfo) pl.getPluginComponentInfo(providerName.getClassName(), 3);
			if (info != null) {
				try {
					provider = (PluginContentProvider) pl.newPluginInstance(info.name);
				} catch (Exception e) {
					e.printStackTrace();
					// An instantiation failure is rethrown unchecked, so it escapes from the
					// calling query, insert or update instead of yielding a null or zero result.
					throw new RuntimeException(e);
				}

				// Attaching happens before caching, so every provider in the cache has already
				// been given the plugin's base context and info.
				provider.attachInfo(pl.getPluginBaseContext(), info);
				providers.add(provider);
			}
		}

		return provider;
	}

	/**
	 * Synchronized so concurrent calls cannot load the same provider twice or change providers
	 * while it is being iterated. A cache hit matches on authority alone and ignores pluginName. A
	 * miss, including an empty cache, falls through to loadProvider, which may still return null.
	 */
	private synchronized PluginContentProvider findProvider(Uri uri, String pluginName) {
		PluginContentProvider provider = null;
		String host = uri.getHost();
		if (providers.size() != 0) {
			for (PluginContentProvider p : providers) {
				if (p.matchesPluginOurAuthorities(host)) {
					provider = p;
					break;
				}
			}
			// no cached provider matches, load one from the plugins
			if (provider == null) {
				provider = loadProvider(uri, pluginName);
			}
		} else {
			provider = loadProvider(uri, pluginName);
		}
		return provider;
	}

}
