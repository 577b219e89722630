/*
 * Reads key–value settings from properties files on the classpath and caches each parsed file by
 * its path in a static map. getValueA and getProperties both look the path up under a lock on that
 * map, load and store the file on the first miss, then read from the cached object. showDebug is
 * one such lookup turned into a boolean. A file that is missing or fails to load is cached as an
 * empty Properties, so later calls do not retry it and its keys read as null.
 */
package com.calmelia.tv.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class CommonPropertiesHelper {
    /* str PROPERTIES_COMMON_PATH :添加assets访问路径 */
    public final static String PROPERTIES_COMMON_PATH = "/assets/common.properties";
    public final static String CLIENT = "client";
    public final static String PLATFORM = "platform";
    public final static String PLATFORM_PAD = "platform_pad";
    public final static String POID = "poid";
    public final static String CHANNEL_IDS = "channelIds";
    public final static String PROPERTIES_CATE_CODE_ID_PATH = "/assets/cate_code_id.properties";
    public final static String PROPERTIES_DOMAIN_CONTROL_PATH = "/assets/domaincontrol.properties";
    /**
     * Keyed by the exact path string, and guarded by synchronizing on the map itself.
     */
    private static HashMap<String, Properties> PROPERTIES_MAP = new HashMap<String, Properties>();

    public static String PARTNERNO = "partnerNo";
    public static String SVER = "sver";
    public static String TYPE = "type";
    public static String SHOW_LOG = "showLog";
    public static String SHOW_PLAYER_LOG = "showPlayerLog";
    public static String SHOW_DEBUG = "showDebug";
    public static String TEST_ADDR = "isTestServer";
    public static String BEIJI_ADDR = "isBeijiServer";
    public static String TEST_APK = "isTestapk";
    public static String SECURITY = "isSecurity";
    public static String TAG_FEE = "fee";
    
    
    public static boolean showDebug() {
        boolean s = false;
        String str = CommonPropertiesHelper.getValueA(PROPERTIES_DOMAIN_CONTROL_PATH, SHOW_DEBUG);
        // Case-sensitive: only the exact value "true" turns debug on, while a missing key, an
        // empty value or "TRUE" all give false.
        if (!TextUtils.isEmpty(str)) {
            s = "true".equals(str);
        }
        return s;
    }
    
    /**
     * 首次访问该函数会加载配置文件（加入PROPERTIES_MAP内），再读对应的key，返回value，抛异常返回null
     * 
     * @param fileURL
     *            配置文件路径
     * @param valueKEY
     * @return value
     */
    public static String getValueA(String fileURL, String valueKEY) {
        String v = null;
        Properties tmp;
        // Holding the lock across the load means concurrent first calls for one file parse it
        // once, and the check cannot interleave with the put.
        synchronized (PROPERTIES_MAP) {
            tmp = PROPERTIES_MAP.get(fileURL);
            if (tmp == null) {// 保证数据有效性
                synchronized (PROPERTIES_MAP) {
                    tmp = loadProperties(fileURL);
                    PROPERTIES_MAP.put(fileURL, tmp);
                }
            }
        }

        if (tmp == null) {
            v = null;
        } else {
            v = tmp.getProperty(valueKEY);
        }
        return v;
    }
    
    private static Properties loadProperties(String fileName) {
        Properties prop = new Properties();
        if (!TextUtils.isEmpty(fileName)) {
            // The leading slash in the asset paths makes the name absolute on the classpath rather
            // than relative to this class's package.
            InputStream in = CommonPropertiesHelper.class
                    .getResourceAsStream(fileName);
            try {
                if (in != null) {
                    prop.load(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Always non-null: an empty name, a missing resource or an IOException each yields an
        // empty object.
        return prop;
    }
    
    /**
     * @param fileURL
     *            文件路径
     * @return 加载并返回配置文件
     */
    public static Properties getProperties(String fileURL) {
        Properties csp;
        synchronized (PROPERTIES_MAP) {
            csp = PROPERTIES_MAP.get(fileURL);
            if (csp == null) {
                synchronized (PROPERTIES_MAP) {
                    csp = loadProperties(fileURL);
                    PROPERTIES_MAP.put(fileURL, csp);
                }
            }
        }

        if (csp == null) {
            csp = null;
        }
        // Returns the cached instance itself, so changes a caller makes to it are seen by later
        // getValueA calls on the same path.
        return csp;
    }
}
