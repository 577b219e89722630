/*
 * Acts as the Android PackageManager for one plugin. Questions about that plugin, or about other
 * plugins the shared plugin manager knows, are answered from plugin loaders and parsed plugin
 * manifests. Everything else is passed to the host app's own PackageManager. A static registry,
 * filled by registerPlugin and shared by every instance, holds each plugin's intent filters in
 * four sets indexed by the component-type constants, plus a map from host strings to provider
 * components. queryPluginIntentBundle and matchPluginComponents match intents against that
 * registry. resolvePluginInfo and mergePluginResolves put the current plugin's component ahead of
 * host results, and a set of calls goes through a proxy interface.
 */
package com.sohu.android.plugin.internal;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.ComponentInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.sohu.android.plugin.content.PluginInfo;
import com.sohu.android.plugin.helper.PluginIntentBundleManager;
import com.sohu.android.plugin.helper.PluginIntentBundleManager.PluginIntentBundle;
import com.sohu.android.plugin.helper.PrivateHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each instance is built around one plugin loader. Building it registers that plugin and its
 * dependencies, so the static registry already holds them before any query runs. Calls about the
 * loader's own plugin are answered from its base context. Calls naming other plugins go through
 * the shared SHPluginMananger, and all remaining calls reach hostPackageManager.
 */
public class PluginPackageManager extends PackageManager {
	/**
	 * These four values are used directly as indexes into each plugin's Set array in
	 * intentFiltersByPackage, and they are passed on as componentType to the loaders. A value
	 * outside that array's range throws instead of matching nothing.
	 */
	public static final int ACTIVITY_INDEX = 0;
	public static final int SERVICE_INDEX = 1;
	public static final int RECEIVER_INDEX = 2;
	public static final int PROVIDER_INDEX = 3;

	private Context appContext;
	private SHPluginMananger pluginManager;
	/**
	 * The host app's real package manager. It answers every call that names neither the current
	 * plugin nor a plugin listed by pluginManager.
	 */
	private PackageManager hostPackageManager;
	/**
	 * A proxy of IPrivatePackageManager that PrivateHelper.createProxy builds over
	 * hostPackageManager. The methods near the end of the class call through this proxy instead of
	 * calling hostPackageManager directly.
	 */
	IPrivatePackageManager privatePackageManager;
	//pluginname/receivers
	private static Map<String , Set<PluginIntentBundle>[]> intentFiltersByPackage = new ConcurrentHashMap<>();
	/**
	 * This map is static and shared by every instance. registerPlugin fills it with putAll, so if
	 * a later plugin declares the same host string, that plugin's component replaces the earlier
	 * one.
	 */
	private static Map<String, ComponentName> providerComponentsByHost = new HashMap<String, ComponentName>();
	/**
	 * The plugin this manager was built for. getPackageInfo checks it first, and it is the only
	 * plugin whose resources, labels, drawables and ResolveInfo are answered locally.
	 */
	private SHPluginLoader pluginLoader;

	/**
	 * Pairs a matched component with the bundle whose filter accepted the intent, so callers get
	 * both the target and the filter. The component's package is the plugin name the match ran
	 * against. The class name comes from the bundle.
	 */
	public static class PluginQueryResult {
		public ComponentName component;
		public PluginIntentBundle filter;

		public PluginQueryResult(ComponentName component, PluginIntentBundle filter) {
			this.component = component;
			this.filter = filter;
		}

	}


	/**
	 * Work runs in this order: look up the shared manager, take the host package manager from the
	 * context, build the proxy, then register the loader's own plugin. Each plugin in depends is
	 * registered after it, and a null depends list is skipped. Each registration loads and
	 * installs the plugin through the shared manager, so construction can do that install and
	 * manifest-parsing work.
	 */
	PluginPackageManager(Context hostContext , SHPluginLoader shPluginLoader) {
		this.appContext = hostContext;
		this.pluginManager = SHPluginMananger.sharedInstance(hostContext);
		this.hostPackageManager = this.appContext.getPackageManager();
		this.privatePackageManager = PrivateHelper.createProxy(IPrivatePackageManager.class, this.hostPackageManager);
		this.pluginLoader = shPluginLoader;
		PluginInfo pluginInfo = shPluginLoader.getPluginInfo();
		registerPlugin(hostContext, pluginInfo);
		if (pluginInfo.depends != null) {
			for (PluginInfo d : pluginInfo.depends) {
				registerPlugin(hostContext, d);
			}
		}
	}

	/**
	 * Reads the registry only. It returns null for a plugin that was never registered; unlike
	 * queryPluginIntentBundle, it does not register the plugin first. componentType indexes the
	 * stored array directly.
	 */
	public Set<PluginIntentBundle> getIntentFilters(String pluginName, int componentType) {
		Set<PluginIntentBundle>[] bundles = intentFiltersByPackage.get(pluginName);
		if (bundles == null)
			return null;
		return bundles[componentType];
	}

	/**
	 * Gives the receiver slot of the plugin's registry entry, or null when that plugin has not
	 * been registered yet.
	 */
	public Set<PluginIntentBundle> getReceiverIntentFilters(String pluginName) {
		return getIntentFilters(pluginName, RECEIVER_INDEX);
	}

	/**
	 * Instance shortcut that registers with the host context stored in appContext.
	 */
	private void registerPlugin(PluginInfo pluginInfo) {
		registerPlugin(this.appContext,pluginInfo);
	}

	/**
	 * Loads the plugin through the shared manager and installs it. Only the first registration for
	 * a plugin name parses its assets with PluginIntentBundleManager. The presence check uses
	 * pluginInfo.pluginName, while the stored key is the name the manager reports after parsing.
	 * Provider components are merged into providerComponentsByHost with each parse.
	 */
	private static void registerPlugin(Context context, PluginInfo pluginInfo) {
		SHPluginLoader loader = SHPluginMananger.sharedInstance(context).loadPlugin(pluginInfo
				.pluginName);
		// This runs on every call, before the containsKey check, so it is not skipped for a plugin
		// that is already in the registry.
		loader.installBuildInPlugin(false);
		if (!intentFiltersByPackage.containsKey(pluginInfo.pluginName)) {
			PluginIntentBundleManager manager = new PluginIntentBundleManager(loader.getAsset());
			manager.parse();
			intentFiltersByPackage.put(manager.getPluginName(), manager.getIntentBundles());
			providerComponentsByHost.putAll(manager.getProviderComponents());
		}
	}

	/**
	 * The three query shortcuts only choose the registry slot. All matching and any on-demand
	 * registration happen in queryPluginIntentBundle.
	 */
	public List<PluginQueryResult> queryPluginIntentActivities(Intent intent) {
		return queryPluginIntentBundle(intent, ACTIVITY_INDEX);
	}

	public List<PluginQueryResult> queryPluginIntentServices(Intent intent) {
		return queryPluginIntentBundle(intent, SERVICE_INDEX);
	}

	public List<PluginQueryResult> queryPluginIntentReceivers(Intent intent) {
		return queryPluginIntentBundle(intent, RECEIVER_INDEX);
	}

	/**
	 * Looks for the component registered for a host string, registering plugins on demand. A host
	 * already in the cache returns at once. With pluginKey null, every plugin name from the
	 * manager is loaded and registered in order (one name is skipped), and the walk stops at the
	 * first registration that adds the host. Example: plugins [A, B], where only B declares host
	 * h. A is registered with no hit, B is registered, and B's component is returned. With a
	 * pluginKey, only that plugin is registered and checked. null means no match.
	 */
	public static ComponentName queryPluginProviderInfo(Context hostContext , String host , String
			pluginKey) {
		if (providerComponentsByHost.containsKey(host)) {
			return providerComponentsByHost.get(host);
		}
		if (pluginKey == null) {
			for (String key : SHPluginMananger.sharedInstance(hostContext).getAllPlugins()) {
				// The plugin with this name is never loaded or registered here. Its providers can
				// only be found if it was registered by some other path.
				if (!key.equals("com.sohu.newsclient.lite.channel")) {
					SHPluginLoader pluginLoader = SHPluginMananger.mananger.loadPlugin(key);
					registerPlugin(hostContext, pluginLoader.getPluginInfo());
					if (providerComponentsByHost.containsKey(host)) {
						return providerComponentsByHost.get(host);
					}
				}
			}
		} else {
			// Reads the static mananger field directly, so the shared manager must already have
			// been created by an earlier sharedInstance call.
			SHPluginLoader pluginLoader = SHPluginMananger.mananger.loadPlugin(pluginKey);
			PluginInfo info = pluginLoader.getPluginInfo();
			registerPlugin(hostContext, info);
			if (providerComponentsByHost.containsKey(host)) {
				return providerComponentsByHost.get(host);
			}
			return null;
		}
		return null;
	}

	/**
	 * Two cases. When the intent names a package other than the host app's, only that plugin's
	 * filters are matched, and a plugin the manager lists is registered first if needed. Example:
	 * package p is a plugin not yet in the registry, so p is registered and then only p's bundles
	 * are tried. When the package is null or is the host's, every registered plugin is scanned and
	 * the results are joined; plugins never registered are not scanned. A package that is neither
	 * the host nor a plugin gives a null entry, hence an empty list.
	 */
	public List<PluginQueryResult> queryPluginIntentBundle(Intent intent , int componentType) {
		List<PluginQueryResult> results;
		if (intent.getPackage() != null && !intent.getPackage().equals(this.appContext
				.getPackageName())) {
			// Registration only happens for names that the manager lists, so an unknown package
			// name never triggers loading.
			if (this.pluginManager.getAllPlugins().contains(intent.getPackage()) && !intentFiltersByPackage.containsKey(intent.getPackage())) {
				registerPlugin(pluginManager.loadPlugin(intent.getPackage()).getPluginInfo());
			}
			results = matchPluginComponents(intent, componentType, intent.getPackage(),
					intentFiltersByPackage.get(intent.getPackage()));
		} else {
			results = new LinkedList<PluginQueryResult>();
			// Iteration over a ConcurrentHashMap is weakly consistent. A plugin registered while
			// this loop runs may or may not be included in the results.
			for (Map.Entry<String, Set<PluginIntentBundle>[]> entry : intentFiltersByPackage.entrySet()) {
				results.addAll(matchPluginComponents(intent, componentType, entry.getKey(), entry.getValue()));
			}
		}
		return results;
	}

	//返回所有匹配的插件组件。
	protected List<PluginQueryResult> matchPluginComponents(Intent intent , int
			componentType , String pkg , Set<PluginIntentBundle>[] packageBundles) {
		// A null array, meaning the plugin is unregistered, gives an empty list. Otherwise each
		// bundle in the componentType slot is tested with IntentFilter.match on the intent's
		// action, type, scheme, data and categories. The final argument is only the tag that match
		// uses for logging.
		List<PluginQueryResult> results = new LinkedList<PluginQueryResult>();
		if (packageBundles != null) {
			for (PluginIntentBundle  bundle : packageBundles[componentType]) {
				int matchCode = bundle.filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(), intent.getCategories(), "SOHUPLUGIN");
				// IntentFilter.match returns negative NO_MATCH codes on failure and positive
				// match-category codes on success, so any positive value counts as a match. The
				// component takes its package from pkg, not from the bundle.
				if (matchCode > 0 ) {
					results.add(new PluginQueryResult(new ComponentName(pkg, bundle.className), bundle));
				}
			}
		}
		return results;
	}

	@Override
	public PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
		if (this.pluginLoader.getPluginInfo().pluginName.equals(packageName)) {
			return this.pluginLoader.getPluginPackageInfo();
		}
		if (pluginManager.getAllPlugins().contains(packageName)) {
			return pluginManager.loadPlugin(packageName).getPluginPackageInfo();
		}
		return this.hostPackageManager.getPackageInfo(packageName, flags);
	}

	@TargetApi(26)
	@Override
	public PackageInfo getPackageInfo(VersionedPackage versionedPackage, int i) throws
			NameNotFoundException {
		// Only the package name of the VersionedPackage is compared. Its version code plays no
		// part in choosing between plugin and host.
		if(pluginLoader.getPluginInfo().pluginName.equals(versionedPackage.getPackageName())){
			return pluginLoader.getPluginPackageInfo();
		}
		if (pluginManager.getAllPlugins().contains(versionedPackage.getPackageName())) {
			return pluginManager.loadPlugin(versionedPackage.getPackageName()).getPluginPackageInfo();
		}
		return hostPackageManager.getPackageInfo(versionedPackage, i);
	}

	/**
	 * Name mapping and launch-intent lookups go to the host only. Plugin package names get
	 * whatever the host's package manager returns for them.
	 */
	@Override
	public String[] currentToCanonicalPackageNames(String[] names) {
		return hostPackageManager.currentToCanonicalPackageNames(names);
	}

	@Override
	public String[] canonicalToCurrentPackageNames(String[] names) {
		return hostPackageManager.canonicalToCurrentPackageNames(names);
	}

	@Override
	public Intent getLaunchIntentForPackage(String packageName) {
		return hostPackageManager.getLaunchIntentForPackage(packageName);
	}

	@TargetApi(21)
	@Override
	public Intent getLeanbackLaunchIntentForPackage(String packageName) {
		return hostPackageManager.getLeanbackLaunchIntentForPackage(packageName);
	}

	@Override
	public int[] getPackageGids(String packageName) throws NameNotFoundException {
		return hostPackageManager.getPackageGids(packageName);
	}

	@TargetApi(24)
	@Override
	public int[] getPackageGids(String packageName, int flags) throws NameNotFoundException {
		return hostPackageManager.getPackageGids(packageName, flags);
	}

	@TargetApi(24)
	@Override
	public int getPackageUid(String packageName, int flags) throws NameNotFoundException {
		return hostPackageManager.getPackageUid(packageName, flags);
	}

	@Override
	public PermissionInfo getPermissionInfo(String name, int flags) throws NameNotFoundException {
		return hostPackageManager.getPermissionInfo(name, flags);
	}

	@Override
	public List<PermissionInfo> queryPermissionsByGroup(String group, int flags) throws NameNotFoundException {
		return hostPackageManager.queryPermissionsByGroup(group, flags);
	}

	@Override
	public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws NameNotFoundException {
		return hostPackageManager.getPermissionGroupInfo(name, flags);
	}

	@Override
	public List<PermissionGroupInfo> getAllPermissionGroups(int flags) {
		return hostPackageManager.getAllPermissionGroups(flags);
	}

	@Override
	public ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException {
		if (pluginManager.getAllPlugins().contains(packageName)) {
			return pluginManager.loadPlugin(packageName).getPluginPackageInfo().applicationInfo;
		}

		return hostPackageManager.getApplicationInfo(packageName, flags);
	}

	@Override
	public ActivityInfo getActivityInfo(ComponentName component, int flags) throws NameNotFoundException {
		if (pluginManager.getAllPlugins().contains(component.getPackageName())) {
			ActivityInfo ai = (ActivityInfo)pluginManager.loadPlugin(component.getPackageName())
					.getPluginComponentInfo(component.getClassName(), ACTIVITY_INDEX);
			if (ai != null) {
				return ai;
			}
			component = new ComponentName(pluginManager.getAppContext().getPackageName(),
					component.getClassName());
		}
		return hostPackageManager.getActivityInfo(component, flags);
	}

	@Override
	public ServiceInfo getServiceInfo(ComponentName component, int flags) throws NameNotFoundException {
		if (pluginManager.getAllPlugins().contains(component.getPackageName())) {
			ServiceInfo ai = (ServiceInfo)pluginManager.loadPlugin(component.getPackageName())
					.getPluginComponentInfo(component.getClassName(), SERVICE_INDEX);
			if (ai != null) {
				return ai;
			}
			component = new ComponentName(pluginManager.getAppContext().getPackageName(),
					component.getClassName());
		}
		return hostPackageManager.getServiceInfo(component, flags);
	}

	@Override
	public ActivityInfo getReceiverInfo(ComponentName component, int flags) throws NameNotFoundException {
		if (pluginManager.getAllPlugins().contains(component.getPackageName())) {
			ActivityInfo ai = (ActivityInfo)pluginManager.loadPlugin(component.getPackageName())
					.getPluginComponentInfo(component.getClassName(), RECEIVER_INDEX);
			if (ai != null) {
				return ai;
			}
			component = new ComponentName(pluginManager.getAppContext().getPackageName(),
					component.getClassName());
		}
		return hostPackageManager.getReceiverInfo(component, flags);
	}

	@Override
	public ProviderInfo getProviderInfo(ComponentName component, int flags) throws NameNotFoundException {
		if (pluginManager.getAllPlugins().contains(component.getPackageName())) {
			ProviderInfo ai = (ProviderInfo)pluginManager.loadPlugin(component.getPackageName()).getPluginComponentInfo(component.getClassName(), PROVIDER_INDEX);
			if (ai != null) {
				return ai;
			}
			component = new ComponentName(pluginManager.getAppContext().getPackageName(), component.getClassName());
		}
		return hostPackageManager.getProviderInfo(component, flags);
	}

	@Override
	public List<PackageInfo> getInstalledPackages(int flags) {
		return hostPackageManager.getInstalledPackages(flags);
	}

	@TargetApi(18)
	@Override
	public List<PackageInfo> getPackagesHoldingPermissions(String[] permissions, int flags) {
		return hostPackageManager.getPackagesHoldingPermissions(permissions, flags);
	}

	@Override
	public int checkPermission(String permName, String pkgName) {
		return hostPackageManager.checkPermission(permName, pkgName);
	}

	@Override
	public boolean addPermission(PermissionInfo info) {
		return hostPackageManager.addPermission(info);
	}

	@Override
	public boolean addPermissionAsync(PermissionInfo info) {
		return hostPackageManager.addPermissionAsync(info);
	}

	@Override
	public void removePermission(String name) {
		hostPackageManager.removePermission(name);
	}

	@Override
	public int checkSignatures(String pkg1, String pkg2) {
		return hostPackageManager.checkSignatures(pkg1, pkg2);
	}

	@Override
	public int checkSignatures(int uid1, int uid2) {
		return hostPackageManager.checkSignatures(uid1, uid2);
	}

	@Override
	public String[] getPackagesForUid(int uid) {
		return hostPackageManager.getPackagesForUid(uid);
	}

	@Override
	public String getNameForUid(int uid) {
		return hostPackageManager.getNameForUid(uid);
	}

	@Override
	public List<ApplicationInfo> getInstalledApplications(int flags) {
		return hostPackageManager.getInstalledApplications(flags);
	}

	@TargetApi(26)
	@Override
	public boolean isInstantApp() {
		return false;
	}

	@TargetApi(26)
	@Override
	public boolean isInstantApp(String s) {
		return false;
	}

	@TargetApi(26)
	@Override
	public int getInstantAppCookieMaxBytes() {
		return 0;
	}

	@TargetApi(26)
	@Override
	public byte[] getInstantAppCookie() {
		return new byte[0];
	}

	@TargetApi(26)
	@Override
	public void clearInstantAppCookie() {
	}

	@TargetApi(26)
	@Override
	public void updateInstantAppCookie(byte[] bytes) {
	}

	@Override
	public String[] getSystemSharedLibraryNames() {
		return hostPackageManager.getSystemSharedLibraryNames();
	}

	@TargetApi(26)
	@Override
	public List<SharedLibraryInfo> getSharedLibraries(int i) {
		return hostPackageManager.getSharedLibraries(i);
	}

	@TargetApi(26)
	@Override
	public ChangedPackages getChangedPackages(int i) {
		return hostPackageManager.getChangedPackages(i);
	}

	@Override
	public FeatureInfo[] getSystemAvailableFeatures() {
		return hostPackageManager.getSystemAvailableFeatures();
	}

	@Override
	public boolean hasSystemFeature(String name) {
		return hostPackageManager.hasSystemFeature(name);
	}

	@TargetApi(24)
	@Override
	public boolean hasSystemFeature(String name, int version) {
		return hostPackageManager.hasSystemFeature(name, version);
	}

	/**
	 * 仅解析当前插件或宿主包内的组件，其他包返回null。
	 */
	private ResolveInfo resolvePluginInfo(Intent intent, int componentType){
		// Picks the package from the explicit component if there is one, otherwise from
		// intent.getPackage(). Only an intent aimed at the current plugin, or at the host app
		// itself, is resolved here. Example: an intent for the host package is first tried against
		// the current plugin's loader. Anything else, including a null package, returns null so
		// the caller uses the host.
		ComponentInfo targetInfo = null;
		ResolveInfo resolveInfo = null;
		
		ComponentName component = intent.getComponent();
		String packageName = null;
		if (component != null) {
			packageName = component.getPackageName();
		} else {
			packageName = intent.getPackage();
		}
		// equals is called on the plugin and host names with packageName as the argument, so a
		// null packageName fails both tests and does not throw.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(packageName)
				|| this.appContext.getPackageName().equals(packageName)) {
			resolveInfo = new ResolveInfo();
			// The ResolveInfo field that gets filled depends on the type. Receivers go into
			// activityInfo, as the platform does for broadcast results.
			switch (componentType) {
			case ACTIVITY_INDEX:
				targetInfo = pluginLoader.getPluginActivityInfo(intent);
				resolveInfo.activityInfo = (ActivityInfo) targetInfo;
				break;
			case SERVICE_INDEX:
				targetInfo = pluginLoader.getPluginServiceInfo(intent);
				resolveInfo.serviceInfo = (ServiceInfo) targetInfo;
				break;
			case RECEIVER_INDEX:
				targetInfo = pluginLoader.getPluginReceiverInfo(intent);
				resolveInfo.activityInfo = (ActivityInfo) targetInfo;
				break;
			case PROVIDER_INDEX:
				targetInfo = pluginLoader.getPluginProviderInfo(intent);
				resolveInfo.providerInfo = (ProviderInfo) targetInfo;
				break;
			default:
				return null;
			}

			// If the loader finds nothing, the prepared ResolveInfo is discarded and null tells
			// the caller to fall back to the host.
			if (targetInfo == null) {
				resolveInfo = null;
			} else {
				// resolvePackageName and the returned ComponentInfo's packageName are both set to
				// the plugin base context's package name, and that value is written into the
				// object the loader returned.
				resolveInfo.resolvePackageName =
						pluginLoader.getPluginBaseContext().getPackageName();
				targetInfo.packageName = resolveInfo.resolvePackageName;
			}
		}
		return resolveInfo;
	}

	private List<ResolveInfo> mergePluginResolves(Intent target, int componentType, List<ResolveInfo> hostResults) {
		// The plugin's match always comes first. Example: the host gives [h1, h2] and the plugin
		// gives r, so the result is [r, h1, h2]. If the host gives null and the plugin gives r,
		// the result is [r]. With no plugin match, the host list itself is returned, which may be
		// null.
		ResolveInfo resolveInfo = resolvePluginInfo(target, componentType);
		if (resolveInfo != null) {
			List<ResolveInfo> merges = new LinkedList<ResolveInfo>();
			merges.add(resolveInfo);
			if (hostResults != null) {
				merges.addAll(hostResults);
			}
			return merges;
		} else {
			return hostResults;
		}
	}
	
	@Override
	public ResolveInfo resolveActivity(Intent intent, int flags) {
		// The plugin is tried first. The host is asked only when the plugin yields nothing, and
		// flags matter only on the host path.
		ResolveInfo resolveInfo = resolvePluginInfo(intent, ACTIVITY_INDEX);
		if (resolveInfo == null) {
			resolveInfo =  hostPackageManager.resolveActivity(intent, flags);
		} 
		return resolveInfo;
	}

	@Override
	public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
		// The host is always queried first. Its list is then merged, with the plugin's component,
		// if any, put at the front.
		List<ResolveInfo> results = hostPackageManager.queryIntentActivities(intent, flags);
		return mergePluginResolves(intent, ACTIVITY_INDEX, results);
	}

	@Override
	public List<ResolveInfo> queryIntentActivityOptions(ComponentName caller, Intent[] specifics, Intent intent, int flags) {
		// Activity options are resolved by the host only, with no plugin merge.
		return hostPackageManager.queryIntentActivityOptions(caller, specifics, intent, flags);
	}

	@Override
	public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
		// Broadcast receivers use the same merge, with the receiver slot taken from the current
		// plugin.
		List<ResolveInfo> results = hostPackageManager.queryBroadcastReceivers(intent, flags);
		return mergePluginResolves(intent, RECEIVER_INDEX, results);
	}

	@Override
	public ResolveInfo resolveService(Intent intent, int flags) {
		// Same plugin-first, host-fallback order as resolveActivity, using SERVICE_INDEX.
		ResolveInfo resolveInfo = resolvePluginInfo(intent, SERVICE_INDEX);
		if (resolveInfo == null) {
			resolveInfo =  hostPackageManager.resolveService(intent, flags);
		} 
		return resolveInfo;
	}

	@Override
	public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
		List<ResolveInfo> results = hostPackageManager.queryIntentServices(intent, flags);
		return mergePluginResolves(intent, SERVICE_INDEX, results);
	}

	@TargetApi(19)
	@Override
	public List<ResolveInfo> queryIntentContentProviders(Intent intent, int flags) {
		// Content-provider intents merge the current plugin's provider at the front of the host
		// results.
		List<ResolveInfo> results = hostPackageManager.queryIntentContentProviders(intent, flags);
		return mergePluginResolves(intent, PROVIDER_INDEX, results);
	}

	@Override
	public ProviderInfo resolveContentProvider(String name, int flags) {
		// These provider lookups are host-only. They do not consult providerComponentsByHost.
		return hostPackageManager.resolveContentProvider(name, flags);
	}

	@Override
	public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
		return hostPackageManager.queryContentProviders(processName, uid, flags);
	}

	@Override
	public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags) throws NameNotFoundException {
		return hostPackageManager.getInstrumentationInfo(className, flags);
	}

	@Override
	public List<InstrumentationInfo> queryInstrumentation(String targetPackage, int flags) {
		return hostPackageManager.queryInstrumentation(targetPackage, flags);
	}

	@Override
	public Drawable getDrawable(String packageName, int resid, ApplicationInfo appInfo) {
		// Only the current loader's plugin is served from its own resources. Any other name,
		// including other plugins, goes to the host.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(packageName)) {
			return pluginLoader.getPluginBaseContext().getResources().getDrawable(resid);
		}
		return hostPackageManager.getDrawable(packageName, resid, appInfo);
	}

	@Override
	public Drawable getActivityIcon(ComponentName activityName) throws NameNotFoundException {
		return hostPackageManager.getActivityIcon(activityName);
	}

	@Override
	public Drawable getActivityIcon(Intent intent) throws NameNotFoundException {
		return hostPackageManager.getActivityIcon(intent);
	}

	@TargetApi(20)
	@Override
	public Drawable getActivityBanner(ComponentName activityName) throws NameNotFoundException {
		return hostPackageManager.getActivityBanner(activityName);
	}

	@TargetApi(20)
	@Override
	public Drawable getActivityBanner(Intent intent) throws NameNotFoundException {
		return hostPackageManager.getActivityBanner(intent);
	}

	@Override
	public Drawable getDefaultActivityIcon() {
		return hostPackageManager.getDefaultActivityIcon();
	}

	@Override
	public Drawable getApplicationIcon(ApplicationInfo info) {
		return hostPackageManager.getApplicationIcon(info);
	}

	@TargetApi(20)
	@Override
	public Drawable getApplicationIcon(String packageName) throws NameNotFoundException {
		return hostPackageManager.getApplicationIcon(packageName);
	}

	@TargetApi(20)
	@Override
	public Drawable getApplicationBanner(ApplicationInfo info) {
		return hostPackageManager.getApplicationBanner(info);
	}

	@TargetApi(20)
	@Override
	public Drawable getApplicationBanner(String packageName) throws NameNotFoundException {
		return hostPackageManager.getApplicationBanner(packageName);
	}

	@Override
	public Drawable getActivityLogo(ComponentName activityName) throws NameNotFoundException {
		return hostPackageManager.getActivityLogo(activityName);
	}

	@Override
	public Drawable getActivityLogo(Intent intent) throws NameNotFoundException {
		return hostPackageManager.getActivityLogo(intent);
	}

	@Override
	public Drawable getApplicationLogo(ApplicationInfo info) {
		// Uses the plugin's own ApplicationInfo, not the one passed in. A logo id of 0 means none
		// is set, so the result is null instead of a resource lookup.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(info.packageName)) {
			Context ctx = pluginLoader.getPluginBaseContext();
			int logo = ctx.getApplicationInfo().logo;
			return logo == 0 ? null : ctx.getResources().getDrawable(logo);
		}
		return hostPackageManager.getApplicationLogo(info);
	}

	@Override
	public Drawable getApplicationLogo(String packageName) throws NameNotFoundException {
		// Same rule as the ApplicationInfo overload, chosen by package name.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(packageName)) {
			Context ctx = pluginLoader.getPluginBaseContext();
			int logo = ctx.getApplicationInfo().logo;
			return logo == 0 ? null : ctx.getResources().getDrawable(logo);
		}
		return hostPackageManager.getApplicationLogo(packageName);
	}

	@TargetApi(21)
	@Override
	public Drawable getUserBadgedIcon(Drawable drawable, UserHandle user) {
		// User badging is done entirely by the host.
		return hostPackageManager.getUserBadgedIcon(drawable, user);
	}

	@TargetApi(21)
	@Override
	public Drawable getUserBadgedDrawableForDensity(Drawable drawable, UserHandle user, Rect badgeLocation, int badgeDensity) {
		return hostPackageManager.getUserBadgedDrawableForDensity(drawable, user, badgeLocation, badgeDensity);
	}

	@TargetApi(21)
	@Override
	public CharSequence getUserBadgedLabel(CharSequence label, UserHandle user) {
		return hostPackageManager.getUserBadgedLabel(label, user);
	}

	@Override
	public CharSequence getText(String packageName, int resid, ApplicationInfo appInfo) {
		// Text and XML for the current plugin are read from its base context, so the resource id
		// must be one from the plugin's own resources.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(packageName)) {
			return pluginLoader.getPluginBaseContext().getText(resid);
		}
		return hostPackageManager.getText(packageName, resid, appInfo);
	}

	@Override
	public XmlResourceParser getXml(String packageName, int resid, ApplicationInfo appInfo) {
		if (this.pluginLoader.getPluginInfo().pluginName.equals(packageName)) {
			return pluginLoader.getPluginBaseContext().getResources().getXml(resid);
		}
		return hostPackageManager.getXml(packageName, resid, appInfo);
	}

	@Override
	public CharSequence getApplicationLabel(ApplicationInfo info) {
		// The label id is taken from the passed ApplicationInfo but resolved against the plugin's
		// context.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(info.packageName)) {
			return pluginLoader.getPluginBaseContext().getText(info.labelRes);
		}
		return hostPackageManager.getApplicationLabel(info);
	}

	@Override
	public Resources getResourcesForActivity(ComponentName activityName) throws NameNotFoundException {
		return hostPackageManager.getResourcesForActivity(activityName);
	}

	@Override
	public Resources getResourcesForApplication(ApplicationInfo app) throws NameNotFoundException {
		// For the current plugin, these return the plugin base context's Resources; other packages
		// get the host's.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(app.packageName)) {
			return pluginLoader.getPluginBaseContext().getResources();
		}
		return hostPackageManager.getResourcesForApplication(app);
	}

	@Override
	public Resources getResourcesForApplication(String appPackageName) throws NameNotFoundException {
		if (this.pluginLoader.getPluginInfo().pluginName.equals(appPackageName)) {
			return pluginLoader.getPluginBaseContext().getResources();
		}
		return hostPackageManager.getResourcesForApplication(appPackageName);
	}

	@TargetApi(14)
	@Override
	public void verifyPendingInstall(int id, int verificationCode) {
		// Install verification and installer-package settings are passed to the host unchanged.
		hostPackageManager.verifyPendingInstall(id, verificationCode);
	}

	@TargetApi(17)
	@Override
	public void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
		hostPackageManager.extendVerificationTimeout(id, verificationCodeAtTimeout, millisecondsToDelay);
	}

	@Override
	public void setInstallerPackageName(String targetPackage, String installerPackageName) {
		hostPackageManager.setInstallerPackageName(targetPackage, installerPackageName);
	}

	@Override
	public String getInstallerPackageName(String packageName) {
		return hostPackageManager.getInstallerPackageName(packageName);
	}

	@Deprecated
	@Override
	public void addPackageToPreferred(String packageName) {
		// The preferred-package and preferred-activity calls are passed straight to the host.
		hostPackageManager.addPackageToPreferred(packageName);
	}

	@Deprecated
	@Override
	public void removePackageFromPreferred(String packageName) {
		hostPackageManager.removePackageFromPreferred(packageName);
	}

	@Override
	public List<PackageInfo> getPreferredPackages(int flags) {
		return hostPackageManager.getPreferredPackages(flags);
	}

	@Deprecated
	@Override
	public void addPreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
		hostPackageManager.addPreferredActivity(filter, match, set, activity);
	}

	@Override
	public void clearPackagePreferredActivities(String packageName) {
		hostPackageManager.clearPackagePreferredActivities(packageName);
	}

	@Override
	public int getPreferredActivities(List<IntentFilter> outFilters, List<ComponentName> outActivities, String packageName) {
		return hostPackageManager.getPreferredActivities(outFilters, outActivities, packageName);
	}

	@Override
	public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
		// Any exception from the host call is caught and dropped, so callers never see a failure
		// from this method.
		try {
			hostPackageManager.setComponentEnabledSetting(componentName, newState, flags);
		}catch (Exception e){

		}
	}

	@Override
	public int getComponentEnabledSetting(ComponentName componentName) {
		// Enabled-state queries and updates act on the host's view of the component or package.
		return hostPackageManager.getComponentEnabledSetting(componentName);
	}

	@Override
	public void setApplicationEnabledSetting(String packageName, int newState, int flags) {
		hostPackageManager.setApplicationEnabledSetting(packageName, newState, flags);
	}

	@Override
	public int getApplicationEnabledSetting(String packageName) {
		return hostPackageManager.getApplicationEnabledSetting(packageName);
	}

	@Override
	public boolean isSafeMode() {
		return hostPackageManager.isSafeMode();
	}

	@TargetApi(26)
	@Override
	public void setApplicationCategoryHint(String s, int i) {
		// Category hints, installer access and policy checks are host-only.
		hostPackageManager.setApplicationCategoryHint(s, i);
	}

	@TargetApi(21)
	@Override
	public PackageInstaller getPackageInstaller() {
		return hostPackageManager.getPackageInstaller();
	}

	@TargetApi(26)
	@Override
	public boolean canRequestPackageInstalls() {
		return hostPackageManager.canRequestPackageInstalls();
	}

	@TargetApi(23)
	@Override
	public boolean isPermissionRevokedByPolicy(String permName, String pkgName) {
		return hostPackageManager.isPermissionRevokedByPolicy(permName, pkgName);
	}

	@Override
	public Intent buildRequestPermissionsIntent(String[] permissions) {
		// From here through the four-argument loadItemIcon, calls go through privatePackageManager
		// instead of hostPackageManager.
		return privatePackageManager.buildRequestPermissionsIntent(permissions);
	}

	@Override
	public String getPermissionControllerPackageName() {
		return privatePackageManager.getPermissionControllerPackageName();
	}

	@Override
	public boolean shouldShowRequestPermissionRationale(String permission) {
		return privatePackageManager.shouldShowRequestPermissionRationale(permission);
	}

	@Override
	public int getUidForSharedUser(String sharedUserName) throws NameNotFoundException {
		return privatePackageManager.getUidForSharedUser(sharedUserName);
	}

	@Override
	public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) {
		return privatePackageManager.resolveActivityAsUser(intent, flags, userId);
	}

	@Override
	public List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId) {
		return privatePackageManager.queryIntentActivitiesAsUser(intent, flags, userId);
	}

	@Override
	public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags, int userId) {
		return privatePackageManager.queryBroadcastReceivers(intent, flags, userId);
	}

	@Override
	public List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId) {
		return privatePackageManager.queryIntentServicesAsUser(intent, flags, userId);
	}

	@Override
	public ProviderInfo resolveContentProviderAsUser(String name, int flags, int userId) {
		return privatePackageManager.resolveContentProviderAsUser(name, flags, userId);
	}

	@Override
	public Drawable getUserBadgeForDensity(UserHandle user, int density) {
		return privatePackageManager.getUserBadgeForDensity(user, density);
	}

	public int getIntentVerificationStatus(String packageName, int userId) {
		return privatePackageManager.getIntentVerificationStatus(packageName, userId);
	}

	public boolean updateIntentVerificationStatus(String packageName, int status, int userId) {
		return privatePackageManager.updateIntentVerificationStatus(packageName, status, userId);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<android.content.pm.IntentFilterVerificationInfo> getIntentFilterVerifications(String packageName) {
		// The proxy declares a wildcard list, so the result is cast here to the element type the
		// overridden method returns.
		return (List<android.content.pm.IntentFilterVerificationInfo>) privatePackageManager.getIntentFilterVerifications(packageName);
	}

	@Override
	public List<IntentFilter> getAllIntentFilters(String packageName) {
		return privatePackageManager.getAllIntentFilters(packageName);
	}

	public boolean setDefaultBrowserPackageName(String packageName, int userId) {
		return privatePackageManager.setDefaultBrowserPackageName(packageName, userId);
	}

	@Override
	public boolean setApplicationHiddenSettingAsUser(String packageName, boolean hidden, UserHandle user) {
		// Hidden-setting calls, upgrade state, home activities and cross-profile filters all act
		// on the host through the proxy.
		return privatePackageManager.setApplicationHiddenSettingAsUser(packageName, hidden, user);
	}

	@Override
	public boolean getApplicationHiddenSettingAsUser(String packageName, UserHandle user) {
		return privatePackageManager.getApplicationHiddenSettingAsUser(packageName, user);
	}

	@Override
	public boolean isUpgrade() {
		return privatePackageManager.isUpgrade();
	}

	@Override
	public ComponentName getHomeActivities(List<ResolveInfo> outActivities) {
		return privatePackageManager.getHomeActivities(outActivities);
	}

	@Override
	public void addCrossProfileIntentFilter(IntentFilter intentFilter, int sourceUserId, int targetUserId, int flags) {
		privatePackageManager.addCrossProfileIntentFilter(intentFilter, sourceUserId, targetUserId, flags);
	}

	@Override
	public void clearCrossProfileIntentFilters(int sourceUserId) {
		privatePackageManager.clearCrossProfileIntentFilters(sourceUserId);
	}

	@Override
	public Drawable loadUnbadgedItemIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo) {
		// Unbadged icons come from the proxy for every package, the plugin's included.
		return privatePackageManager.loadUnbadgedItemIcon(itemInfo, appInfo);
	}

	@Override
	public Drawable loadItemIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo) {
		// For the current plugin, the plugin application's icon is returned whatever itemInfo
		// names. Other packages go through the proxy.
		if (this.pluginLoader.getPluginInfo().pluginName.equals(appInfo.packageName)) {
			Context ctx = pluginLoader.getPluginBaseContext();
			return ctx.getResources().getDrawable(ctx.getApplicationInfo().icon);
		}
		return privatePackageManager.loadItemIcon(itemInfo, appInfo);
	}

	public Drawable loadItemIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, boolean flag, int density) {
		// This overload does not check for the current plugin and always goes through the proxy.
		return privatePackageManager.loadItemIcon(itemInfo, appInfo, flag, density);
	}

	// The PackageManager methods that later platform versions made abstract go to the host's
	// package manager as they are.
	@Override
	public android.content.pm.PackageInfo getPackageInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
		// Package and application info per user comes from the host, so plugin names are not
		// resolved on these paths.
		return hostPackageManager.getPackageInfoAsUser(a0, a1, a2);
	}

	@Override
	public android.content.Intent getCarLaunchIntentForPackage(java.lang.String a0) {
		return hostPackageManager.getCarLaunchIntentForPackage(a0);
	}

	@Override
	public int getPackageUidAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.getPackageUidAsUser(a0, a1);
	}

	@Override
	public int getPackageUidAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.getPackageUidAsUser(a0, a1, a2);
	}

	@Override
	public boolean arePermissionsIndividuallyControlled() {
		return hostPackageManager.arePermissionsIndividuallyControlled();
	}

	@Override
	public boolean isWirelessConsentModeEnabled() {
		return hostPackageManager.isWirelessConsentModeEnabled();
	}

	@Override
	public android.content.pm.ApplicationInfo getApplicationInfoAsUser(java.lang.String a0, int a1, int a2) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.getApplicationInfoAsUser(a0, a1, a2);
	}

	@Override
	public java.util.List<android.content.pm.PackageInfo> getInstalledPackagesAsUser(int a0, int a1) {
		return hostPackageManager.getInstalledPackagesAsUser(a0, a1);
	}

	@Override
	public void grantRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
		hostPackageManager.grantRuntimePermission(a0, a1, a2);
	}

	@Override
	public void revokeRuntimePermission(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
		hostPackageManager.revokeRuntimePermission(a0, a1, a2);
	}

	@Override
	public int getPermissionFlags(java.lang.String a0, java.lang.String a1, android.os.UserHandle a2) {
		return hostPackageManager.getPermissionFlags(a0, a1, a2);
	}

	@Override
	public void updatePermissionFlags(java.lang.String a0, java.lang.String a1, int a2, int a3, android.os.UserHandle a4) {
		hostPackageManager.updatePermissionFlags(a0, a1, a2, a3, a4);
	}

	@Override
	public java.lang.String[] getNamesForUids(int[] a0) {
		return hostPackageManager.getNamesForUids(a0);
	}

	@Override
	public java.util.List<android.content.pm.ApplicationInfo> getInstalledApplicationsAsUser(int a0, int a1) {
		return hostPackageManager.getInstalledApplicationsAsUser(a0, a1);
	}

	@Override
	public java.util.List<android.content.pm.InstantAppInfo> getInstantApps() {
		return hostPackageManager.getInstantApps();
	}

	@Override
	public android.graphics.drawable.Drawable getInstantAppIcon(java.lang.String a0) {
		return hostPackageManager.getInstantAppIcon(a0);
	}

	@Override
	public int getInstantAppCookieMaxSize() {
		return hostPackageManager.getInstantAppCookieMaxSize();
	}

	@Override
	public boolean setInstantAppCookie(byte[] a0) {
		return hostPackageManager.setInstantAppCookie(a0);
	}

	@Override
	public java.util.List<android.content.pm.SharedLibraryInfo> getSharedLibrariesAsUser(int a0, int a1) {
		return hostPackageManager.getSharedLibrariesAsUser(a0, a1);
	}

	@Override
	public java.lang.String getServicesSystemSharedLibraryPackageName() {
		return hostPackageManager.getServicesSystemSharedLibraryPackageName();
	}

	@Override
	public java.lang.String getSharedSystemSharedLibraryPackageName() {
		return hostPackageManager.getSharedSystemSharedLibraryPackageName();
	}

	@Override
	public java.util.List<android.content.pm.ResolveInfo> queryBroadcastReceiversAsUser(android.content.Intent a0, int a1, int a2) {
		return hostPackageManager.queryBroadcastReceiversAsUser(a0, a1, a2);
	}

	@Override
	public android.content.pm.ResolveInfo resolveServiceAsUser(android.content.Intent a0, int a1, int a2) {
		return hostPackageManager.resolveServiceAsUser(a0, a1, a2);
	}

	@Override
	public java.util.List<android.content.pm.ResolveInfo> queryIntentContentProvidersAsUser(android.content.Intent a0, int a1, int a2) {
		return hostPackageManager.queryIntentContentProvidersAsUser(a0, a1, a2);
	}

	@Override
	public android.graphics.drawable.Drawable getUserBadgeForDensityNoBackground(android.os.UserHandle a0, int a1) {
		return hostPackageManager.getUserBadgeForDensityNoBackground(a0, a1);
	}

	@Override
	public android.content.res.Resources getResourcesForApplicationAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.getResourcesForApplicationAsUser(a0, a1);
	}

	@Override
	public int installExistingPackage(java.lang.String a0) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.installExistingPackage(a0);
	}

	@Override
	public int installExistingPackage(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.installExistingPackage(a0, a1);
	}

	@Override
	public int installExistingPackageAsUser(java.lang.String a0, int a1) throws android.content.pm.PackageManager.NameNotFoundException {
		return hostPackageManager.installExistingPackageAsUser(a0, a1);
	}

	@Override
	public void verifyIntentFilter(int a0, int a1, java.util.List<java.lang.String> a2) {
		hostPackageManager.verifyIntentFilter(a0, a1, a2);
	}

	@Override
	public int getIntentVerificationStatusAsUser(java.lang.String a0, int a1) {
		return hostPackageManager.getIntentVerificationStatusAsUser(a0, a1);
	}

	@Override
	public boolean updateIntentVerificationStatusAsUser(java.lang.String a0, int a1, int a2) {
		return hostPackageManager.updateIntentVerificationStatusAsUser(a0, a1, a2);
	}

	@Override
	public java.lang.String getDefaultBrowserPackageNameAsUser(int a0) {
		return hostPackageManager.getDefaultBrowserPackageNameAsUser(a0);
	}

	@Override
	public boolean setDefaultBrowserPackageNameAsUser(java.lang.String a0, int a1) {
		return hostPackageManager.setDefaultBrowserPackageNameAsUser(a0, a1);
	}

	@Override
	public void setUpdateAvailable(java.lang.String a0, boolean a1) {
		hostPackageManager.setUpdateAvailable(a0, a1);
	}

	@Override
	public void deletePackage(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2) {
		hostPackageManager.deletePackage(a0, a1, a2);
	}

	@Override
	public void deletePackageAsUser(java.lang.String a0, android.content.pm.IPackageDeleteObserver a1, int a2, int a3) {
		hostPackageManager.deletePackageAsUser(a0, a1, a2, a3);
	}

	@Override
	public void clearApplicationUserData(java.lang.String a0, android.content.pm.IPackageDataObserver a1) {
		hostPackageManager.clearApplicationUserData(a0, a1);
	}

	@Override
	public void deleteApplicationCacheFiles(java.lang.String a0, android.content.pm.IPackageDataObserver a1) {
		hostPackageManager.deleteApplicationCacheFiles(a0, a1);
	}

	@Override
	public void deleteApplicationCacheFilesAsUser(java.lang.String a0, int a1, android.content.pm.IPackageDataObserver a2) {
		hostPackageManager.deleteApplicationCacheFilesAsUser(a0, a1, a2);
	}

	@Override
	public void freeStorageAndNotify(java.lang.String a0, long a1, android.content.pm.IPackageDataObserver a2) {
		hostPackageManager.freeStorageAndNotify(a0, a1, a2);
	}

	@Override
	public void freeStorage(java.lang.String a0, long a1, android.content.IntentSender a2) {
		hostPackageManager.freeStorage(a0, a1, a2);
	}

	@Override
	public void getPackageSizeInfoAsUser(java.lang.String a0, int a1, android.content.pm.IPackageStatsObserver a2) {
		hostPackageManager.getPackageSizeInfoAsUser(a0, a1, a2);
	}

	@Override
	public void replacePreferredActivity(android.content.IntentFilter a0, int a1, android.content.ComponentName[] a2, android.content.ComponentName a3) {
		hostPackageManager.replacePreferredActivity(a0, a1, a2, a3);
	}

	@Override
	public void flushPackageRestrictionsAsUser(int a0) {
		hostPackageManager.flushPackageRestrictionsAsUser(a0);
	}

	@Override
	public void addOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) {
		hostPackageManager.addOnPermissionsChangeListener(a0);
	}

	@Override
	public void removeOnPermissionsChangeListener(android.content.pm.PackageManager.OnPermissionsChangedListener a0) {
		hostPackageManager.removeOnPermissionsChangeListener(a0);
	}

	@Override
	public android.content.pm.KeySet getKeySetByAlias(java.lang.String a0, java.lang.String a1) {
		return hostPackageManager.getKeySetByAlias(a0, a1);
	}

	@Override
	public android.content.pm.KeySet getSigningKeySet(java.lang.String a0) {
		return hostPackageManager.getSigningKeySet(a0);
	}

	@Override
	public boolean isSignedBy(java.lang.String a0, android.content.pm.KeySet a1) {
		return hostPackageManager.isSignedBy(a0, a1);
	}

	@Override
	public boolean isSignedByExactly(java.lang.String a0, android.content.pm.KeySet a1) {
		return hostPackageManager.isSignedByExactly(a0, a1);
	}

	@Override
	public boolean isPackageSuspendedForUser(java.lang.String a0, int a1) {
		return hostPackageManager.isPackageSuspendedForUser(a0, a1);
	}

	@Override
	public int getMoveStatus(int a0) {
		return hostPackageManager.getMoveStatus(a0);
	}

	@Override
	public void registerMoveCallback(android.content.pm.PackageManager.MoveCallback a0, android.os.Handler a1) {
		hostPackageManager.registerMoveCallback(a0, a1);
	}

	@Override
	public void unregisterMoveCallback(android.content.pm.PackageManager.MoveCallback a0) {
		hostPackageManager.unregisterMoveCallback(a0);
	}

	@Override
	public int movePackage(java.lang.String a0, android.os.storage.VolumeInfo a1) {
		return hostPackageManager.movePackage(a0, a1);
	}

	@Override
	public android.os.storage.VolumeInfo getPackageCurrentVolume(android.content.pm.ApplicationInfo a0) {
		return hostPackageManager.getPackageCurrentVolume(a0);
	}

	@Override
	public java.util.List<android.os.storage.VolumeInfo> getPackageCandidateVolumes(android.content.pm.ApplicationInfo a0) {
		return hostPackageManager.getPackageCandidateVolumes(a0);
	}

	@Override
	public int movePrimaryStorage(android.os.storage.VolumeInfo a0) {
		return hostPackageManager.movePrimaryStorage(a0);
	}

	@Override
	public android.os.storage.VolumeInfo getPrimaryStorageCurrentVolume() {
		return hostPackageManager.getPrimaryStorageCurrentVolume();
	}

	@Override
	public java.util.List<android.os.storage.VolumeInfo> getPrimaryStorageCandidateVolumes() {
		return hostPackageManager.getPrimaryStorageCandidateVolumes();
	}

	@Override
	public android.content.pm.VerifierDeviceIdentity getVerifierDeviceIdentity() {
		return hostPackageManager.getVerifierDeviceIdentity();
	}

	@Override
	public boolean isPackageAvailable(java.lang.String a0) {
		return hostPackageManager.isPackageAvailable(a0);
	}

	@Override
	public int getInstallReason(java.lang.String a0, android.os.UserHandle a1) {
		return hostPackageManager.getInstallReason(a0, a1);
	}

	@Override
	public android.content.ComponentName getInstantAppResolverSettingsComponent() {
		return hostPackageManager.getInstantAppResolverSettingsComponent();
	}

	@Override
	public android.content.ComponentName getInstantAppInstallerComponent() {
		return hostPackageManager.getInstantAppInstallerComponent();
	}

	@Override
	public java.lang.String getInstantAppAndroidId(java.lang.String a0, android.os.UserHandle a1) {
		return hostPackageManager.getInstantAppAndroidId(a0, a1);
	}

	@Override
	public void registerDexModule(java.lang.String a0, android.content.pm.PackageManager.DexModuleRegisterCallback a1) {
		hostPackageManager.registerDexModule(a0, a1);
	}

	/**
	 * Lists the package-manager methods this class reaches through PrivateHelper.createProxy over
	 * the host package manager. Each method here is called with the same name and arguments as its
	 * public wrapper above.
	 */
	private interface IPrivatePackageManager {
		ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId);
		List<ResolveInfo> queryIntentActivitiesAsUser(Intent intent, int flags, int userId);
		List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags, int userId);
		List<ResolveInfo> queryIntentServicesAsUser(Intent intent, int flags, int userId);
		ProviderInfo resolveContentProviderAsUser(String name, int flags, int userId);
		Drawable getUserBadgeForDensity(UserHandle user, int density);
		int getIntentVerificationStatus(String packageName, int userId);
		boolean updateIntentVerificationStatus(String packageName, int status, int userId);
		List<?> getIntentFilterVerifications(String packageName);
		List<IntentFilter> getAllIntentFilters(String packageName);
		boolean setDefaultBrowserPackageName(String packageName, int userId);
		boolean setApplicationHiddenSettingAsUser(String packageName, boolean hidden, UserHandle user);
		boolean getApplicationHiddenSettingAsUser(String packageName, UserHandle user);
		boolean isUpgrade();
		ComponentName getHomeActivities(List<ResolveInfo> outActivities);
		void addCrossProfileIntentFilter(IntentFilter intentFilter, int sourceUserId, int targetUserId, int flags);
		void clearCrossProfileIntentFilters(int sourceUserId);
		Drawable loadUnbadgedItemIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo);
		Drawable loadItemIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, boolean flag, int density);
		Drawable loadItemIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo);
		Intent buildRequestPermissionsIntent(String[] permissions);
		String getPermissionControllerPackageName();
		boolean shouldShowRequestPermissionRationale(String permission);
		int getUidForSharedUser(String sharedUserName) throws PackageManager.NameNotFoundException;
	}

}
