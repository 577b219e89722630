/*
 * Shared constants for the plugin system, with no logic of their own. They cover asset and working
 * directory names, file names for deploy, upgrade and uninstall markers, and dotted property keys.
 * They also hold int upgrade-state codes, "errCode:" strings, broadcast action names and intent
 * extra keys. Other classes refer to these names, so changing a value changes what they write,
 * read or match.
 */
package com.sohu.android.plugin.constants;

public class PluginConstants {

    /**
     * ASSET_PLUGIN_PATH names a folder, and PLUGIN_JAR is a file name with the .jet extension
     * rather than .jar.
     */
    public static final String ASSET_PLUGIN_PATH = "SHPlugins";
    public static final String PLUGIN_JAR = "deploy_plugin.jet";

    @Deprecated
    public static final String DEPLOY_PATH = ".SohuPluginDeploy";
    /**
     * DEFAULT_WORKING_PATH and CACHE_PATH are dot-prefixed names, like the deprecated DEPLOY_PATH
     * above.
     */
    public static final String DEFAULT_WORKING_PATH = ".SohuPushSDK";
    public static final String CACHE_PATH = ".SohuPluginCache";
    public static final String DEPLOY_CONF = "deploy_plugin.properties";
    /**
     * The DEX, JAR and marker names carry a _v2 suffix, except UNINSTALL_OK; UPGRADE_JAR and
     * UPGRADE_OK are the upgrade counterparts of DEPLOY_JAR and DEPLOY_OK.
     */
    public static final String DEPLOY_DEX = "deploy_plugin_v2.dex";
    public static final String DEPLOY_JAR = "deploy_plugin_v2.jar";
    public static final String UPGRADE_JAR = "upgrade_plugin_v2.jar";
    public static final String DEPLOY_OK = "deploy_plugin_v2.ok";
    public static final String UPGRADE_OK = "upgrade_plugin_v2.ok";
    public static final String UNINSTALL_OK = "uninstall_plugin.ok";
    /**
     * Every DEPLOY_KEY_* string starts with the prefix "deploy.plugin."; these keys are compared
     * as exact strings, so their spelling and case must not change.
     */
    public static final String DEPLOY_KEY_CLASS = "deploy.plugin.class";
    public static final String DEPLOY_KEY_VERSION = "deploy.plugin.version";
    public static final String DEPLOY_KEY_IS_LIBRARY = "deploy.plugin.library";
    public static final String DEPLOY_KEY_DEPENDS = "deploy.plugin.depends";
    public static final String DEPLOY_KEY_HOSTVER = "deploy.plugin.hostVer";
    public static final String DEPLOY_KEY_BUILDTIME = "deploy.plugin.buildTime";
    public static final String DEPLOY_KEY_BUILDUID = "deploy.plugin.buildUid";
    public static final String DEPLOY_KEY_HOSTUUID = "deploy.plugin.hostUuid";
    public static final String DEPLOY_KEY_PATCH = "deploy.plugin.patch";
    public static final String DEPLOY_KEY_UUID = "deploy.plugin.uuid";
    public static final String DEPLOY_KEY_SPLIT = "deploy.plugin.split";
    public static final String DEPLOY_KEY_MIN_STEAMER_VERSION = "deploy.plugin.minSTeamerVersion";
    /**
     * MATE_MIN_STEAMER_VERSION is the same key as DEPLOY_KEY_MIN_STEAMER_VERSION without the
     * "deploy.plugin." prefix, keeping the mixed-case spelling minSTeamerVersion.
     */
    public static final String MATE_MIN_STEAMER_VERSION = "minSTeamerVersion";

    /**
     * The MATE_ and PLUGIN_ transparency constants hold the same string, "TRANSPARENT", so either
     * one matches the same value.
     */
    public static final String MATE_ACTIVITY_TRANSPARENT = "TRANSPARENT";
    public static final String PLUGIN_ACTIVITY_TRANSPARENT = "TRANSPARENT";

    public static final int PLUGIN_UPGRADE_FAILED_RETRY_COUNT = 1;

    /**
     * The sohufix names are a file-name suffix for patch plugins, an optimization directory name,
     * and two file names with .png and .jar extensions.
     */
    public static final String SOFUFIX_PLUGIN_NAME_SUFFIX = ".fix.patch";
    public static final String SOFUFIX_OPT_DIR = "sohufix_opt";
    public static final String SOFUFIX_HACK = "sohu_spec.png";
    public static final String SOFUFIX_HACK_JAR = "sohu_spec.jar";
    public static final String DEFAULT_PLUGIN = "com.sohu.newsclient.lite.channel";

    /**
     * PLUGIN_UPGRADED_STATE_UPGRAD_CHECKING:正在为插件进行升级检测
     */
    public static final int PLUGIN_UPGRADED_STATE_UPGRAD_CHECKING = 1;
    /**
     * PLUGIN_UPGRADED_STATE_UPGRAD_DOWNLOADING: 正在为插件下载升级文件
     */
    public static final int PLUGIN_UPGRADED_STATE_UPGRAD_DOWNLOADING = 2;
    /**
     * PLUGIN_UPGRADED_STATE_UPGRAD_CHECK_ERROR: 为插件检测升级错误
     */
    public static final int PLUGIN_UPGRADED_STATE_UPGRAD_CHECK_ERROR = 3;
    /**
     * PLUGIN_UPGRADED_STATE_UPGRADING：正在升级插件
     */
    public static final int PLUGIN_UPGRADED_STATE_UPGRADING = 4;
    /**
     * PLUGIN_UPGRADED_STATE_DOWNLOADED_FAILURE: 为插件下载升级文件失败
     */
    public static final int PLUGIN_UPGRADED_STATE_DOWNLOADED_FAILURE = 5;
    /**
     * PLUGIN_UPGRADED_STATE_UPGRAD_SUCCESS: 升级插件成功
     */
    public static final int PLUGIN_UPGRADED_STATE_UPGRAD_SUCCESS = 6;
    /**
     * PLUGIN_UPGRADED_STATE_UPGRAD_FAILURE        : 升级插件失败
     */
    public static final int PLUGIN_UPGRADED_STATE_UPGRAD_FAILURE = 7;

    /**
     * The upgrade-state codes run 1 through 11 without gaps (8 and 9 here, 10 and 11 below the
     * error codes), so a new state needs a number that none of these use.
     */
    public static final int PLUGIN_UPGRADED_STATE_NO_UPGRAD_INFO = 8;
    public static final int PLUGIN_UPGRADED_STATE_INSTALL_ERROR = 9;


    // 插件下载错误码
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_NONE = "errCode:-1";
    /**
     * Each download error code is the text "errCode:" followed by a number, with -1 for none and 0
     * through 6 for the others.
     */
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_0 = "errCode:0";
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_1 = "errCode:1";
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_2 = "errCode:2";
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_3 = "errCode:3";
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_4 = "errCode:4";
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_5 = "errCode:5";
    public static final String PLUGIN_DOWNLOAD_ERR_CODE_6 = "errCode:6";
    public static final int PLUGIN_UPGRADED_STATE_OUT_OF_SPACE = 10;
    public static final int PLUGIN_UPGRADED_STATE_CHANGE_2_MOBILE = 11;



    /**
     * Intent extra and task-affinity key names; they are plain strings, so the sender and receiver
     * must use these same constants.
     */
    public static final String PLUGIN_TASK_AFFINITY = "pluginTaskAffinity";

    public static final String PLUGIN_INTENT_NAME = "pluginIntent";
    public static final String PLUGIN_NAME = "pluginName";
    /**
     * All download broadcast actions share the prefix "com.sohu.plugin.action.", like
     * ACTION_CORE_SERVICE below.
     */
    public static final String ACTION_DOWNLOAD_START = "com.sohu.plugin.action.DOWNLOAD_START";
    public static final String ACTION_DOWNLOAD_SUCCESS = "com.sohu.plugin.action.DOWNLOAD_SUCCESS";
    // 下载出现失败
    public static final String ACTION_DOWNLOAD_FAILED = "com.sohu.plugin.action.DOWNLOAD_FAILED";
    public static final String ACTION_DOWNLOAD_PROGRESS = "com.sohu.plugin.action.DOWNLOAD_PROGRESS";
    // 用户点击下载
    public static final String ACTION_DOWNLOAD_CLICK = "com.sohu.plugin.action.DOWNLOAD_CLICK";
    // 从wifi下载切换为mobile网络下载
    public static final String ACTION_DOWNLOAD_MOBILE = "com.sohu.plugin.action.DOWNLOAD_MOBILE";

    public static final String ACTION_CORE_SERVICE = "com.sohu.plugin.action.CORE_SERVICE";
    /**
     * The extra keys have no common prefix: subAction and plugins are bare, while extra.CHECKNOW
     * is dotted.
     */
    public static final String EXTRA_SUB_ACTION = "subAction";
    public static final String EXTRA_PLUGINS = "plugins";
    public static final String EXTRA_CHECKNOW = "extra.CHECKNOW";

    /**
     * The sub-action codes start at 1, so 0 is not a valid sub-action.
     */
    public static final int SUB_ACTION_CHECKUPDATE = 1;
    public static final int SUB_ACTION_DOWNLOAD = 2;
    public static final String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * The log type codes are the ints 1, 2 and 3.
     */
    public static final int LOGTYPE_BEHAVIOR_LOG = 1;
    public static final int LOGTYPE_AD_LOG = 2;
    public static final int LOGTYPE_TJ_LOG = 3;
}
