/*
 * Base class for a loadable plugin that builds ISkyPlayerPlatformPlugin backends.
 */
package com.elraro.framework.player.kernel.platform.plugin;

import com.skyworth.framework.skysdk.plugins.SkyPlugin;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.platform.listener.SkyPlatformPlayerListener;

public abstract class SkyPlayerPlatformPlugin extends SkyPlugin
{
	/**
	 * Builds a backend from the player listener and the surface listener.
	 */
	public abstract ISkyPlayerPlatformPlugin getPluginPlayer(SkyAbstractPlayerListener listener, SkyPlatformPlayerListener platformListener);

}
