package com.sohu.android.plugin.helper;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads a plugin's AndroidManifest.xml from its assets: the package name, the intent filters of
 * its activities, services, receivers and providers (indexes 0 to 3, as PluginPackageManager uses
 * them) and the authorities of its providers.
 */
public class PluginIntentBundleManager {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String[] COMPONENT_TAGS = {"activity", "service", "receiver", "provider"};

    private final AssetManager assets;
    private String pluginName;
    @SuppressWarnings("unchecked")
    private final Set<PluginIntentBundle>[] intentBundles = new Set[]{
            new HashSet<PluginIntentBundle>(), new HashSet<PluginIntentBundle>(),
            new HashSet<PluginIntentBundle>(), new HashSet<PluginIntentBundle>()};
    private final Map<String, ComponentName> providerComponents = new HashMap<String, ComponentName>();

    /** One intent filter of a plugin component. */
    public static class PluginIntentBundle {
        public String className;
        public IntentFilter filter;
        /** Whether the host delivers this receiver's broadcasts itself, through handleBroadcastIntent. */
        public boolean hostHandled;
    }

    public PluginIntentBundleManager(AssetManager assets) {
        this.assets = assets;
    }

    public void parse() {
        XmlResourceParser parser = null;
        try {
            parser = assets.openXmlResourceParser("AndroidManifest.xml");
            int componentType = -1;
            String className = null;
            IntentFilter filter = null;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("manifest".equals(tag)) {
                        pluginName = parser.getAttributeValue(null, "package");
                    } else if (componentIndex(tag) >= 0) {
                        componentType = componentIndex(tag);
                        className = fullName(parser.getAttributeValue(ANDROID_NS, "name"));
                        if (componentType == 3) {
                            addAuthorities(parser.getAttributeValue(ANDROID_NS, "authorities"), className);
                        }
                    } else if ("intent-filter".equals(tag) && componentType >= 0) {
                        filter = new IntentFilter();
                    } else if (filter != null) {
                        addToFilter(filter, tag, parser);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String tag = parser.getName();
                    if ("intent-filter".equals(tag) && filter != null) {
                        PluginIntentBundle bundle = new PluginIntentBundle();
                        bundle.className = className;
                        bundle.filter = filter;
                        intentBundles[componentType].add(bundle);
                        filter = null;
                    } else if (componentIndex(tag) >= 0) {
                        componentType = -1;
                        className = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.w("SOHUPLUGIN", "can not parse plugin manifest", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    public String getPluginName() {
        return pluginName;
    }

    public Set<PluginIntentBundle>[] getIntentBundles() {
        return intentBundles;
    }

    public Map<String, ComponentName> getProviderComponents() {
        return providerComponents;
    }

    private static int componentIndex(String tag) {
        for (int i = 0; i < COMPONENT_TAGS.length; i++) {
            if (COMPONENT_TAGS[i].equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    /** ".Main" and "Main" are names in the plugin's package. */
    private String fullName(String name) {
        if (name != null && pluginName != null && (name.startsWith(".") || name.indexOf('.') < 0)) {
            return name.startsWith(".") ? pluginName + name : pluginName + "." + name;
        }
        return name;
    }

    private void addAuthorities(String authorities, String className) {
        if (!TextUtils.isEmpty(authorities) && pluginName != null) {
            for (String authority : authorities.split(";")) {
                providerComponents.put(authority, new ComponentName(pluginName, className));
            }
        }
    }

    private static void addToFilter(IntentFilter filter, String tag, XmlResourceParser parser) {
        if ("action".equals(tag)) {
            filter.addAction(parser.getAttributeValue(ANDROID_NS, "name"));
        } else if ("category".equals(tag)) {
            filter.addCategory(parser.getAttributeValue(ANDROID_NS, "name"));
        } else if ("data".equals(tag)) {
            String scheme = parser.getAttributeValue(ANDROID_NS, "scheme");
            if (scheme != null) {
                filter.addDataScheme(scheme);
            }
            String host = parser.getAttributeValue(ANDROID_NS, "host");
            if (host != null) {
                filter.addDataAuthority(host, parser.getAttributeValue(ANDROID_NS, "port"));
            }
            String path = parser.getAttributeValue(ANDROID_NS, "path");
            if (path != null) {
                filter.addDataPath(path, android.os.PatternMatcher.PATTERN_LITERAL);
            }
            String pathPrefix = parser.getAttributeValue(ANDROID_NS, "pathPrefix");
            if (pathPrefix != null) {
                filter.addDataPath(pathPrefix, android.os.PatternMatcher.PATTERN_PREFIX);
            }
            String mimeType = parser.getAttributeValue(ANDROID_NS, "mimeType");
            if (mimeType != null) {
                try {
                    filter.addDataType(mimeType);
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    Log.w("SOHUPLUGIN", "bad mime type " + mimeType);
                }
            }
        }
    }
}
