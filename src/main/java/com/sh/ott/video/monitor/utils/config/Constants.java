/*
 * Holds fixed values shared by the monitor: the broadcast action suffix, the default probe URLs
 * used by startDetect, and version and platform values.
 */
package com.sh.ott.video.monitor.utils.config;

public class Constants {
    public static boolean DEBUG = false;
    public static final String LOG_DATABASE_NAME = null;
    /**
     * Appended to the package name to form the action registered in AppConfig.registerReceiver.
     */
    public static final String ACTION_NET_STATE_CHANGE = ".NETSTATECHANGE";
    public static final String VERSION_NAME = "2.0.15";
    public static final byte PLAT_FORM = 8;
    /**
     * Order matters, because detectNetstate maps positions 0 to 3 to the S, B, A and T connect
     * fields.
     */
    public static final String[] HTTP_TEST_URLS = new String[] {
            "http://www.videoportal.example/upload/images20140108/portallogo.png?v=1555641368438",
            "https://www.baidu.com/img/baidu_jgylogo3.gif?v=1553758988820",
            "https://img.alicdn.com/tps/i2/TB1bNE7LFXXXXaOXFXXwFSA1XXX-292-116.png_145x145.jpg?v=1553758988820",
            "http://mat1.gtimg.com/www/images/qq2012/qqlogo_1x.png?v=1553758988820"};
}
