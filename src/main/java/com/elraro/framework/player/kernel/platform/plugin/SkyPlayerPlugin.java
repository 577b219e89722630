package com.elraro.framework.player.kernel.platform.plugin;

import android.content.Context;
import android.util.Log;

import com.skyworth.framework.skysdk.plugins.SkyPlugin;
import com.skyworth.framework.skysdk.plugins.SkyPluginException;
import com.skyworth.framework.skysdk.plugins.SkyPluginManager;
import com.skyworth.framework.skysdk.plugins.SkyPluginParam;

import java.util.List;

public class SkyPlayerPlugin extends SkyPluginManager
{
	/**
	 * Process-wide instance created lazily on first call.
	 */
	private static SkyPlayerPlugin instance = null;

	public SkyPlugin plugin = null;
	private String path = "";
	private String pluginClassName = "";
	private PluginLoadListener pluginLoadListener = null;

	public interface PluginLoadListener
	{
		public void onPluginLoadSuccess(SkyPlugin plugin);

		public void onPluginLoadFail();
	}

	public SkyPlayerPlugin(Context context)
	{
		super(context);
	}

	public static SkyPlayerPlugin getInstance(Context context)
	{
		// Unsynchronized check, so the single instance holds only when callers share one thread.
		if (instance == null)
			instance = new SkyPlayerPlugin(context);
		return instance;
	}

	public boolean loadPlugin(String path, String pluginClassName, PluginLoadListener l)
	{
		// Only one load request is accepted while a listener is registered; a failed load
		// clears it.
		if (pluginLoadListener != null)
			return false;

		this.pluginLoadListener = l;
		this.path = path;
		this.pluginClassName = pluginClassName;

		// The base manager reads path and class name through filepath and pluginClassName, so both
		// are set before load runs.
		load();
		return true;
	}

	@Override
	public SkyPluginParam onPluginCallback(SkyPlugin plugin, String fun, SkyPluginParam param)
	{
		return null;
	}

	@Override
	public boolean ready()
	{
		// Always reports not ready.
		return false;
	}

	@Override
	protected String pluginClassName()
	{
		return pluginClassName;
	}

	@Override
	protected String filepath()
	{
		return path;
	}

	@Override
	protected void onPluginLoadedException(String filepath, Exception e)
	{
		PluginLoadListener l = pluginLoadListener;
		pluginLoadListener = null;
		if (l != null)
			l.onPluginLoadFail();
	}

	@Override
	protected void onPluginReleasedException(SkyPlugin plugin, SkyPluginException e)
	{
	}

	@Override
	protected void onPluginAllLoaded(List<SkyPlugin> plugins)
	{
		// Only the first plugin found is kept, and an empty list is reported as a failure.
		if (plugins.size() > 0)
		{
			plugin = plugins.get(0);
			Log.d("ZC", ">ZC<   Loaded platform plugin getName=" + plugin.getName());
			Log.d("ZC", ">ZC<   Loaded platform plugin getVersion=" + plugin.getVersion());

			// The plugin field is set before the listener is called, so the callback can already
			// read it. The listener stays registered, so later inits reuse the loaded plugin.
			if (pluginLoadListener != null)
				pluginLoadListener.onPluginLoadSuccess(plugin);
		}
		else
		{
			Log.d("ZC", ">ZC<   Loaded platform plugins size 0");
			// Cleared so that a later load request retries.
			PluginLoadListener l = pluginLoadListener;
			pluginLoadListener = null;
			if (l != null)
				l.onPluginLoadFail();
		}
	}

	@Override
	protected void onPluginAllReleased()
	{
	}

}
