/*
 * Builds analytics log URLs and queues them for upload over HTTP. A single shared manager is set
 * up by init, which chooses debug or release endpoints from the partner number, creates and starts
 * an upload queue, and listens for connectivity changes. Common parameters live in one static map.
 * Whenever that map changes, it is flattened into a cached, URL-encoded query fragment that every
 * event URL reuses. Each URL is built as the endpoint for the event type, then a ts timestamp,
 * then the common fragment, then the event's own parameters. The many on...Event helpers fill a
 * parameter map with fixed type and stype values and go through onEvent and addHttpRequest, and
 * stop tears down the queue, the receiver and the crash handler.
 */
package com.sohu.ott.logsdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cybenia.tv.vod.lib.logsdk.net.BasicNetwork;
import com.cybenia.tv.vod.lib.logsdk.net.HttpClientStack;
import com.cybenia.tv.vod.lib.logsdk.net.HttpStack;
import com.cybenia.tv.vod.lib.logsdk.net.HurlStack;
import com.cybenia.tv.vod.lib.logsdk.net.Network;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequestQueue;
import com.cybenia.tv.vod.lib.logsdk.manager.CrashHandler;
import com.cybenia.tv.vod.lib.logsdk.manager.SohuLogEvent;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Http请求服务管理类
 */
public class RequestManager {
    /**
     * Log tag for the Log.d calls that print each built request URL.
     */
    public static final String TAG = RequestManager.class.getSimpleName();
    /**
     * init overwrites this on every call from the partner number, so a value set directly lasts
     * only until the next init; initHttp reads it to choose the endpoint host.
     */
    public static boolean DEBUG = false;
    /**
     * Gates the Log.d call in each onEvent path; when true, the full request URL is logged,
     * including every common parameter such as passport and uid.
     */
    public static boolean SHOWLOG = true;
    /**
     * Base host from which initHttp derives the three event endpoints; null until the first init.
     */
    private static String PV_HOST;
    private static String DOMAIN_API_OTT_DEVICE;//设备
    private static String DOMAIN_API_OTT_ACTION;//行为
    /**
     * Unlike the other endpoints, this one has an initializer and initHttp never reassigns it, so
     * the partner number does not change it.
     */
    private static String DOMAIN_API_OTT_EXCEPTION = "http://crash.example/upload";//异常
    private static String DOMAIN_API_OTT_PLAYER;//播放器
    /**
     * Null before the first init and again after stop; addHttpRequest checks it and drops requests
     * while it is null.
     */
    protected static LogUploadRequestQueue mRequestQueue = null;

    /**
     * Stored by the first init; getNetworkType reads it, so any refresh of the common header needs
     * init to have run first.
     */
    private static Context mContext = null;
    /**
     * Registered by init and unregistered by stop; the same instance must reach both calls.
     */
    private static NetworkReceiver mReceiver;

    /**
     * Created eagerly at class load; stop sets it to null.
     */
    private static RequestManager mInstance = new RequestManager();
    /**
     * Time of the most recent addHttpRequest call in milliseconds, written even when the request
     * is dropped.
     */
    private static long lastTime;
    /**
     * Set once, when init creates the queue; onMccEndEvent measures the session length from this
     * value.
     */
    private static long sessionStartTime;

    /**
     * Returns the instance created at class load and never constructs a new one; synchronized on
     * the class object, which stop also locks.
     */
    public synchronized static RequestManager getInstance() {
        return mInstance;

    }

    /**
     * Private, so the static field is the only instance.
     */
    private RequestManager() {
    }

    //通用头部参数拼接后的字符串
    private static volatile String mCommonHeader = "";
    //用于更新map数据
    private static HashMap<String, String> mCommonHeaderMaps = new HashMap<String, String>();

    private static DateFormat formatter = new SimpleDateFormat("%yyyy%MM%dd%HH%mm%ss");

    /**
     * 初始化
     **/
    public void init(Context context, int parterno) {
        // Partner number 9999 selects the debug host and any other value selects the release host.
        // For example, init(ctx, 9999) sets DEBUG to true, so initHttp builds every endpoint from
        // the debug host.
        if (parterno == 9999) {
            DEBUG = true;
        } else {
            DEBUG = false;
        }
        // Runs on every init, before the null check below, so a later init with a different
        // partner number re-points the endpoints while the existing queue and receiver stay in
        // use.
        initHttp();
        // Only the first init, or the first one after stop, creates the queue, stores the context
        // and registers the receiver; later calls skip this block, so the receiver is never
        // registered twice.
        if (mRequestQueue == null) {
            // The context must be stored before updateNetworkStatus below, because getNetworkType
            // reads mContext.
            mContext = context;
            sessionStartTime = System.currentTimeMillis();
            // initRequestQueue builds the queue with the default HTTP stack and starts it before
            // returning it.
            mRequestQueue = initRequestQueue(context);
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mReceiver = new NetworkReceiver();
            // From here on, every connectivity broadcast calls updateNetworkStatus, which
            // refreshes webtype and ip in the common parameters.
            context.registerReceiver(mReceiver, mFilter);
            // Seeds webtype and ip into the common map right away; setCommonHeader clears the map
            // but computes both values again, so calling it later does not lose them.
            updateNetworkStatus();
        }
        // Reached when queue creation returned null; init fails instead of leaving a manager that
        // silently drops every event.
        if (mRequestQueue == null) {
            throw new IllegalArgumentException("initRequestQueue must not be Null");
        }
    }

    /**
     * Each endpoint is the host plus a path that ends in '?', so getEventUrl can append "ts="
     * directly. For example, when DEBUG is false, the action endpoint is the release host followed
     * by "/action.gif?".
     */
    private void initHttp() {
        if (DEBUG) {
            PV_HOST = "http://203.0.113.56";

            DOMAIN_API_OTT_DEVICE = PV_HOST + "/mcc.gif?";
            DOMAIN_API_OTT_ACTION = PV_HOST + "/action.gif?";
            DOMAIN_API_OTT_PLAYER = PV_HOST + "/mvv.gif?";

        } else {

            PV_HOST = "http://stats.example";

            DOMAIN_API_OTT_DEVICE = PV_HOST + "/mcc.gif?";
            DOMAIN_API_OTT_ACTION = PV_HOST + "/action.gif?";
            DOMAIN_API_OTT_PLAYER = PV_HOST + "/mvv.gif?";

        }
    }

    /**
     * Precondition: init has run since the last stop, because the queue and the context are
     * dereferenced without null checks. Call it once per init. After it returns, addHttpRequest
     * drops new events because mRequestQueue is null.
     */
    public synchronized static void stop() {
        // The queue is stopped before the field is cleared so that the running queue is still
        // reachable here.
        mRequestQueue.stop();
        mRequestQueue = null;
        // Unregisters the receiver registered by init; this uses the stored context, so mContext
        // is cleared only afterwards.
        mContext.unregisterReceiver(mReceiver);
        /**停止崩溃接收器**/
        CrashHandler.stopCrashHandler();
        mContext = null;
        mInstance = null;
    }

    /**
     * 初始化网络请求队列
     *
     * @param C
     */
    private LogUploadRequestQueue initRequestQueue(Context C) {

        // Passing a null stack makes newRequestQueue choose the HTTP stack from the API level.
        LogUploadRequestQueue mQueue = newRequestQueue(C, null);
        mQueue.start();// 调用start()启动该队列

        return mQueue;

    }

    /**
     * 创建并启动上报请求队列
     *
     * @return
     */
    private LogUploadRequestQueue newRequestQueue(Context C, HttpStack stack) {
        // Fallback user agent, kept if the package lookup fails; otherwise it becomes
        // "package/versionCode", for example "my.app/42" for package my.app at versionCode 42.
        String userAgent = "log/0";
        try {
            String packageName = C.getPackageName();
            PackageInfo info = C.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // With no stack supplied, HurlStack is used on Gingerbread (API 9) and later and
        // HttpClientStack on older releases; only the HttpClientStack path uses the user agent
        // built above.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        // BasicNetwork sends each request through the chosen stack, and the queue dispatches its
        // requests to this network.
        Network network = new BasicNetwork(stack);
        LogUploadRequestQueue queue = new LogUploadRequestQueue(network);

        // The queue is already started when it reaches the caller.
        queue.start();// 调用start()启动该队列

        return queue;
    }

    /**
     * 设置通用请求头 初始化时调用：用于上报数据
     *
     * @param mParm
     */
    public void setCommonHeader(HashMap<String, String> mParm) {

        // Every updater locks the map, so concurrent updates rebuild the fragment one at a time;
        // updateCommonString takes the same lock again, which Java's reentrant monitors allow.
        synchronized (mCommonHeaderMaps) {
        //用于更新map数据
        mCommonHeaderMaps.clear();

        // putAll copies the caller's entries, so later changes to mParm do not reach the header; a
        // null mParm makes putAll throw NullPointerException, and the map stays cleared.
        mCommonHeaderMaps.putAll(mParm);

        // webtype and ip are written after the caller's entries, so they replace any values the
        // caller passed under those keys.
        mCommonHeaderMaps.put("webtype", getNetworkType());
        mCommonHeaderMaps.put("ip", getLocalIpAddress());
        // Rebuilds the cached fragment so the next getEventUrl call sees the new values; URLs
        // built earlier keep the old fragment.
        updateCommonString();
        }

    }

    /**
     * 网络变化时要调用：用于上报数据
     */
    private void updateCommonHeader() {

        // Only webtype and ip change here; every other common parameter keeps its value.
        synchronized (mCommonHeaderMaps) {
            mCommonHeaderMaps.put("webtype", getNetworkType());
            mCommonHeaderMaps.put("ip", getLocalIpAddress());
            updateCommonString();
        }
    }

    /**
     * 需要passport时设置：用于上报数据
     */
    public void updatePasspost(String passport, String feetype) {
        //只关注 passport 和 feetype 两项数据
        synchronized (mCommonHeaderMaps) {
            // A null passport or feetype is stored as is and later serialized as "passport=" with
            // an empty value.
            mCommonHeaderMaps.put("passport", passport);
            mCommonHeaderMaps.put("feetype", feetype);

            updateCommonString();
        }
    }


    /**
     * 当需要修改partnerId和platformCode时调用：用于上报数据
     *
     * @param partnerId
     * @param platformCode
     */
    public void updateParnerId(String partnerId, String platformCode) {

        //只关注 partnerId 和 platformCode(tk) 两项数据
        synchronized (mCommonHeaderMaps) {
            // partnerId is stored under the key channel_id and platformCode under tk; the other
            // keys keep their values.
            mCommonHeaderMaps.put("channel_id", partnerId);
            mCommonHeaderMaps.put("tk", platformCode);

            updateCommonString();
        }

    }

    /**
     * The getters read the map without taking its lock and return null until a key has been set,
     * for example getDeviceId before setCommonHeader supplies "uid".
     */
    public String getDeviceId() {
        return mCommonHeaderMaps.get("uid");
    }

    public String getPassport() {
        return mCommonHeaderMaps.get("passport");
    }

    public String getStartId() {
        return mCommonHeaderMaps.get("startid");
    }

    public String getFeetype() {
        return mCommonHeaderMaps.get("feetype");
    }
    public String getNetworkStatusType() {
        return mCommonHeaderMaps.get("webtype");
    }
    /**
     * The URL is fixed at call time, so it carries the current timestamp and the common fragment
     * as of this moment, even if the request is sent later.
     */
    public static void onEvent(SohuLogEvent event) {
        String url = getEventUrl(event);
        if(SHOWLOG) Log.d(TAG, "the request url is " + url);
        LogUploadRequest mLogUploadRequest=new LogUploadRequest(url);
        addHttpRequest(mLogUploadRequest);
    }

    /**
     * Sends a type-1 (action) event. All seven keys are always present; a null argument yields the
     * key with an empty value, such as "reserve2=".
     */
    public static void onEvent(String type, String stype, String expend1, String expend2, String expend3, String reserve1, String reserve2) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("type", type);
        paramsMap.put("stype", stype);
        paramsMap.put("expend1", expend1);
        paramsMap.put("expend2", expend2);
        paramsMap.put("expend3", expend3);
        paramsMap.put("reserve1", reserve1);
        paramsMap.put("reserve2", reserve2);
        event.setEventParams(paramsMap);
        String url = getEventUrl(event);
        if(SHOWLOG) Log.d(TAG, "the request url is " + url);
        LogUploadRequest mLogUploadRequest=new LogUploadRequest(url);
        addHttpRequest(mLogUploadRequest);
    }

    public static void onMccEndEvent() {
        // The duration is whole seconds since the session start recorded when init created the
        // queue, with integer division truncating the fraction.
        onMccEvent("1005", String.valueOf((System.currentTimeMillis() - sessionStartTime) / 1000));
    }

    /**
     * Sends a type-0 (device) event. Here "url" is only a query parameter name, and its value is
     * URL-encoded like any other.
     */
    public static void onMccEvent(String url, String memo) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(0);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("url", url);
        paramsMap.put("memo", memo);
        event.setEventParams(paramsMap);
        String logUrl = getEventUrl(event);
        if(SHOWLOG) Log.d(TAG, "the request url is " + logUrl);
        LogUploadRequest mLogUploadRequest=new LogUploadRequest(logUrl);
        addHttpRequest(mLogUploadRequest);
    }


    /**
     * Sends a type-2 (player) event, which goes to the player endpoint.
     */
    public static void onPlayerEvent(String msg, String playtime, String cateid, String catecode, String playlistid, int vid, String isfee, int version) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(2);
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // ds is added only when uid is non-empty. Example: vid 1000, uid "abc" and a time whose
        // remainder mod 256 is 17 give "232abc17", since 1000 % 256 = 232. A negative vid gives a
        // negative remainder: -1 yields "-1abc17".
        if (!TextUtils.isEmpty(mCommonHeaderMaps.get("uid"))) {
            StringBuilder sb = new StringBuilder();
            sb.append(vid % 256).append(mCommonHeaderMaps.get("uid")).append(System.currentTimeMillis() % 256);
            //如果设备号不是空的，只要在参数中加上ds=XX参数即可。
            //ds=vid%256 + udid(设备号) + NOW%256
            paramsMap.put("ds", sb.toString());
        }
        paramsMap.put("msg", msg);
        paramsMap.put("playtime", playtime);
        paramsMap.put("cateid", cateid);
        paramsMap.put("playlistid", playlistid);
        paramsMap.put("catecode", catecode);
        // The int arguments vid and version are sent as decimal text.
        paramsMap.put("vid", String.valueOf(vid));
        paramsMap.put("isfee", isfee);
        paramsMap.put("version", String.valueOf(version));
        event.setEventParams(paramsMap);
        String logUrl = getEventUrl(event);
        if(SHOWLOG) Log.d(TAG, "the request url is " + logUrl);
        LogUploadRequest mLogUploadRequest=new LogUploadRequest(logUrl);
        addHttpRequest(mLogUploadRequest);
    }


    /**
     * Public, so callers can queue a ready-made request; lastTime is updated even when no queue
     * exists and the request is dropped.
     */
    public static void addHttpRequest(LogUploadRequest request) {
        lastTime = System.currentTimeMillis();
        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Example for an action event with params {type=6_home}: action endpoint + "ts=1700&" +
     * "&uid=a&webtype=1&" + "type=6_home". The result has a double "&&" after ts, because the
     * common fragment starts with its own '&'. The endpoints must have been set by init.
     */
    private static String getEventUrl(SohuLogEvent event) {
        int type = event.getEventType();
        StringBuilder sb = new StringBuilder();
        // 0:设备 1:行为 2:播放器
        switch (type) {
            case 1:
                sb.append(DOMAIN_API_OTT_ACTION);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
            case 0:
                sb.append(DOMAIN_API_OTT_DEVICE);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
            case 2:
                sb.append(DOMAIN_API_OTT_PLAYER);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
            // An unknown event type falls back to the device endpoint, the same as type 0.
            default:
                sb.append(DOMAIN_API_OTT_DEVICE);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
        }

        // mCommonHeader is volatile and read without the lock, so this sees the latest complete
        // fragment; its trailing '&' separates it from the event parameters that follow.
        sb.append(mCommonHeader);

        // The event parameters come with no trailing '&'; an empty map adds nothing, so the URL
        // then ends with the fragment's '&'.
        sb.append(hashMapToString(event.getEventParams()));

        return sb.toString();
    }

    /**
     * 更新通用参数
     */
    private void updateCommonString() {
        // The lock pairs this rebuild with the map updates, so the iteration below cannot see a
        // map that is changing underneath it.
        synchronized (mCommonHeaderMaps) {
            // The fragment is built in a local and published with a single volatile write, so
            // readers see either the old string or the new one, never a partial one.
            final String mString = hashMapToStringWithAnd(mCommonHeaderMaps);
            mCommonHeader = mString;
        }
    }

    /**
     * hashMap拼接成http请求字符串加and
     *
     * @param mapObject
     * @return
     */
    private String hashMapToStringWithAnd(HashMap<String, String> mapObject) {
        // Produces a leading '&', then "key=value&" for each entry, in HashMap iteration order
        // rather than insertion order. For example, {uid=a b, webtype=1} becomes
        // "&uid=a+b&webtype=1&", with the two pairs possibly swapped, and an empty map gives just
        // "&".
        Object k;
        Object v;
        Iterator iterator = mapObject.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append("&");
        try {
            while (iterator.hasNext()) {
                k = iterator.next();
                v = mapObject.get(k);
                if (k != null) {
                    sb.append(k.toString());
                }
                sb.append("=");
                if (v != null) {
                    // Values are form-encoded as UTF-8 (a space becomes '+', '&' becomes %26),
                    // while keys are appended raw; a null value leaves "key=" with nothing after
                    // it.
                    sb.append(URLEncoder.encode(v.toString(), "UTF-8"));
                }
                sb.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * hashMap拼接成http请求字符串
     *
     * @param mapObject
     * @return
     */
    private static String hashMapToString(HashMap<String, String> mapObject) {
        // Same pairing as hashMapToStringWithAnd, but without the leading '&'. For example,
        // {type=6_home, stype=100001} gives "type=6_home&stype=100001" in iteration order, and an
        // empty map gives an empty string.
        Object k;
        Object v;
        Iterator iterator = mapObject.keySet().iterator();
        StringBuilder sb = new StringBuilder();

        try {
            while (iterator.hasNext()) {
                k = iterator.next();
                v = mapObject.get(k);
                if (k != null) {
                    sb.append(k.toString());
                }
                sb.append("=");
                if (v != null) {
                    sb.append(URLEncoder.encode(v.toString(), "UTF-8"));
                }
                sb.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String getParams = sb.toString();
        if (getParams.length() == 0) {
            return getParams;
        }
        // Drops the single trailing '&' added after the last pair.
        return getParams.substring(0, getParams.length() - 1);
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * address whose text is IPv4, so IPv6 addresses are skipped; it returns an empty string when
     * none matches or a SocketException is thrown.
     */
    private String getLocalIpAddress() {
        String ipAddress = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return ipAddress;
    }

    /**
     * Maps the active network to a code: ethernet "3", Wi-Fi "1", any other active type such as
     * mobile "0", and no active network "4". mContext must be set, so init has to run first.
     */
    private String getNetworkType() {
        String strNetworkType = "0";
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int intType = networkInfo.getType();
            switch (intType) {
                case ConnectivityManager.TYPE_ETHERNET:
                    strNetworkType = "3";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    strNetworkType = "1";
                    break;
                default:
                    strNetworkType = "0";
                    break;
            }
        } else {
            // No active network gives "4", which differs from the "0" sent for an active network
            // of another type.
            strNetworkType = "4";
        }

        return strNetworkType;
    }


    /**
     * A non-static inner class, so each receiver holds a reference to the manager instance that
     * created it. Broadcasts registered without a handler arrive on the main thread.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateNetworkStatus();
        }

    }

    /**
     * Refreshes the network-dependent common parameters; init calls it once and the receiver calls
     * it on every change.
     */
    private void updateNetworkStatus() {
        updateCommonHeader();
    }

    /**
     * 首页曝光
     */
    public void onHomeExposureEvent() {
        // Like the helpers below, this sets event type 1 (action endpoint) and passes the map to
        // the static onEvent, which adds the timestamp and the common fragment.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 退出应用框出现时曝光
     */
    public void onExitAppDialogEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_exit");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 在首页点击搜索框
     */
    public void onClickSearch() {
        // Home-page clicks share type "6_home" and are told apart only by stype.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home");
        mMap.put("stype", "6_home_search");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击用户图标
     */
    public void onClickUser() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home");
        mMap.put("stype", "6_home_user_icon");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击vip按钮
     */
    public void onClickVip() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home");
        mMap.put("stype", "6_home_vip_icon");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击进全屏
     */
    public void onClickFullScreen(long categoryId) {
        // Per-category events embed the id in both keys. For example, categoryId 12 gives type
        // "6_home_12" and stype "6_home_12_fullscreen".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_fullscreen");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * Same shape as onClickFullScreen with the suffix "_detail"; for categoryId 12, stype is
     * "6_home_12_detail".
     */
    public void onClickDetail(long categoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_detail");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击消息按钮
     */
    public void onClickHomeMessage() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home");
        mMap.put("stype", "6_home_message");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击全部标签
     */
    public void onClickAllLabel(long categoryId) {
        // type carries the category id but stype is fixed, unlike the neighbouring per-category
        // clicks, so the category appears only in type.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_alllabel");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * OTT 分类曝光
     * **/
    public void onOttCatogryExposureEvent(long categoryId, String catogryName) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击历史
     */
    public void onClickHistory(long categoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_history");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击历史内容
     */
    public void onClickHistoryItem(long categoryId, long videoId, int position) {
        // position goes into expend1 and videoId into expend2, the layout shared by the other
        // item-click helpers on the home page.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_history_item");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(videoId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 标签切换
     */
    public void onClickLabelSwitch(long categoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_change");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 推荐内容
     */
    public void onClickRecommendItem(long categoryId, long videoId, int position) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_recommend");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(videoId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 推荐内容
     */
    public void onClickRecommendItem(long categoryId, long videoId, int position, int recommendStrategyId, String trackPosition) {
        // Extends the three-argument overload with expend3 (strategy id) and expend4; a null
        // trackPosition is sent as "expend4=" with an empty value.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_recommend");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(videoId));
        mMap.put("expend3", String.valueOf(recommendStrategyId));
        mMap.put("expend4", trackPosition);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 首页轮播大图点击
     */
    public void onClickHomeWheelItem(long categoryId,long aId,int position){
        // The wheel item uses the same expend1/expend2 layout, with the item id aId in expend2
        // instead of a video id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_wheel");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aId));
        event.setEventParams(mMap);
        onEvent(event);
    }
    /**
     * 当退出对话框时 推荐点击
     */
    public void onClickExitRecommendItem(long videoId, int position) {
        // Exit-dialog events share type "6_exit" and need no category id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_exit");
        mMap.put("stype", "6_exit_recommend");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(videoId));

        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 当退出对话框时 点击退出
     */
    public void onClickExitDialogExit() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_exit");
        mMap.put("stype", "6_exit_app");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 当退出对话框时 点击继续
     */
    public void onClickExitDialogContinue() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_exit");
        mMap.put("stype", "6_exit_continue");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击标签内容
     */
    public void onClickLabelItem(long categoryId, long labelId, int position) {
        // labelId fills expend2, where the other item clicks put a video id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_label");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(labelId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击分类内容
     */
    public void onClickCategoryItem(long categoryId, int position) {
        // Only the position is sent, in expend1; there is no expend2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_category");
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击制作公司
     */
    public void onClickProducer(long categoryId, int position) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_producer");
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击轮播图
     */
    public void onClickCarousel(long categoryId, int position) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_carousel");
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 专辑VIP购买
     */
    public void onClickAlbumVipPay(long categoryId, int position) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_albumvippay");
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 福利
     */
    public void onClickWelfare(long categoryId, int position) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_welfare");
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 月票
     */
    public void onClickTicket(long categoryId, int position) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_ticket");
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 我的相关btn点击事件
     */
    public void onClickMy(long categoryId, String btnName) {
        // btnName is appended raw into stype before encoding. For example, categoryId 3 and "vip"
        // give "6_home_3_vip", and a null btnName gives "6_home_3_null".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_" + String.valueOf(categoryId));
        mMap.put("stype", "6_home_" + String.valueOf(categoryId) + "_" + btnName);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 消息曝光
     */
    public void onMessageExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_message");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 消息详情点击
     */
    public void onClickMessageDetail(int position, String custom) {
        // custom is sent in expend2 and encoded, so any '&' or '=' inside it cannot break the
        // query string.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_message");
        mMap.put("stype", "6_message_info");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", custom);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 消息标签点击
     */
    public void onClickMessageLabel(int position, String custom) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_message");
        mMap.put("stype", "6_message_label");
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", custom);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 专辑标签列表页面曝光
     *
     * @param tagid：专辑标签id
     */
    public void onTagVideoListExposureEvent(long tagid) {
        // List-page events use the keys expand1..expand3, which are different query keys from the
        // expend1..expend3 used by the home-page helpers.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_label_details");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(tagid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 专辑标签列表页面点击
     *
     * @param tagid：专辑标签id
     * @param vid：专辑Albumid
     * @param catecode:分类
     */
    public void onTagVideoListClickEvent(long tagid, int vid, int catecode) {
        // The int vid and catecode are sent as decimal text in expand2 and expand3.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_label_details");
        mMap.put("stype", "5_list_label_details_video");
        mMap.put("expand1", String.valueOf(tagid));
        mMap.put("expand2", String.valueOf(vid));
        mMap.put("expand3", String.valueOf(catecode));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 分类下的视频列表页面的曝光
     *
     * @param ottcateid:ott分类id
     */
    public void onGridVideoListExposureEvent(int ottcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(ottcateid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 分类视频列表页面的曝光
     *
     * @param ottcateid:ott分类id
     * @param subtype:一级分类id
     */
    public void onGridVideoListExposureEvent(int ottcateid, int subtype) {
        // Same as the one-argument overload, with subtype added in expand2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(ottcateid));
        mMap.put("expand2", String.valueOf(subtype));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 视频列表页面的点击
     *
     * @param clicktype:点击行为
     * @param ottcateid:ott分类id
     * @param albumid:专辑id，为-1时不上报
     */
    public void onGridVideoListClickEvent(String clicktype, int ottcateid, int albumid) {
        // The stype value comes from the caller. An albumid of -1 omits expand2: ("x", 5, -1)
        // sends only type, stype and expand1=5.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video");
        mMap.put("stype", clicktype);
        mMap.put("expand1", String.valueOf(ottcateid));
        if (albumid != -1)
            mMap.put("expand2", String.valueOf(albumid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 视频列表的侧边栏曝光事件上报:type 5_list_video_sub
     *
     * @param ottcateid:ott分类id
     */
    public void onGridVideoListSlidingMenuExposureEvent(int ottcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video_sub");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(ottcateid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 视频列表的侧边栏的点击事件上报:type 5_list_video_sub
     *
     * @param sutype:侧边栏的操作
     * @param ottcateid:ott分类id
     * @param subcate:标签id
     */
    public void onGridVideoListSlidingMenuClickEvent(String sutype, int ottcateid, int subcate) {
        // The caller's sutype becomes stype, and both ids are always sent.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video_sub");
        mMap.put("stype", sutype);
        mMap.put("expand1", String.valueOf(ottcateid));
        mMap.put("expand2", String.valueOf(subcate));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 视频列表点击过滤条件时的曝光事件上报:type 5_list_video_filter
     *
     * @param ottcateid:ott分类id
     */
    public void onGridVideoListFilterWindowExposureEvent(int ottcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video_filter");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(ottcateid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 视频列表点击过滤条件时的点击事件上报:type 5_list_video_filter
     * 各过滤条件为-1时不上报
     *
     * @param ottcateid:ott分类id
     * @param area:expand2
     * @param itemtype:expand3
     * @param btype:reserve1
     * @param pertype:reserve2
     */
    public void onGridVideoListFilterWindowClickEvent(int ottcateid, int area, int itemtype, int btype, int pertype) {
        // Each filter argument equal to -1 leaves its key out. Example: (5, -1, 3, -1, 7) sends
        // expand1=5, expand3=3 and reserve2=7, with no expand2 or reserve1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_video_filter");
        mMap.put("stype", "5_list_video_filter_change");
        mMap.put("expand1", String.valueOf(ottcateid));
        if (area != -1)
            mMap.put("expand2", String.valueOf(area));

        if (itemtype != -1)
            mMap.put("expand3", String.valueOf(itemtype));

        if (btype != -1)
            mMap.put("reserve1", String.valueOf(btype));

        if (pertype != -1)
            mMap.put("reserve2", String.valueOf(pertype));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 标签列表的曝光事件上报:type 5_list_labels
     */
    public void onGridTagListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_labels");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 6_grid_list_tag界面的曝光事件上报
     * */
    public void onGridTagListNewExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_tag");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 6_grid_list_tag列表的点击事件上报:type 6_grid_list_tag ,stype 6_grid_list_tag_sub_view_click,subCategoryId String
     * */
    public void onGridTagListNewClickEvent(int subCategoryId) {
        // The id goes under subCategoryId, a key separate from the expand keys of the older list
        // pages.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_tag");
        mMap.put("stype", "6_grid_list_tag_sub_view_click");
        mMap.put("subCategoryId", String.valueOf(subCategoryId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 6_grid_list_tag_sub_view列表的曝光事件上报:type 6_grid_list_tag_sub_view,stype 100001,subCategoryId String
     * */
    public void onGridTagListNewTagViewExposureEvent(int subCategoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_tag_sub_view");
        mMap.put("stype", "100001");
        mMap.put("subCategoryId", String.valueOf(subCategoryId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 6_grid_list_tag_sub_view列表的点击事件上报:type 6_grid_list_tag_sub_view,stype 6_grid_list_tag_sub_view_click,id long
     * */
    public void onGridTagListNewTagClickEvent(long tagId) {
        // The long tag id is sent under the plain key "id".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_tag_sub_view");
        mMap.put("stype", "6_grid_list_tag_sub_view_click");
        mMap.put("id", String.valueOf(tagId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 标签列表的点击事件上报:type 5_list_labels
     *
     * @param sutype:点击内容的操作
     * @param tagid:标签的tagid
     */
    public void onGridTagListClickEvent(String sutype, long tagid) {
        // The caller's sutype becomes stype, and the tag id goes in expand1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_labels");
        mMap.put("stype", sutype);
        mMap.put("expand1", String.valueOf(tagid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 标签列表侧边栏的曝光事件:type 5_list_labels_sub
     */
    public void onGridTagListSlidingMenuExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_labels_sub");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 标签列表侧边栏的点击事件:type 5_list_labels_sub
     *
     * @param subcate：侧边栏的tag
     */
    public void onGridTagListSlidingMenuClickEvent(int subcate) {
        // stype is fixed; the sidebar tag number goes in expand1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_labels_sub");
        mMap.put("stype", "5_list_labels_sub_subtype");
        mMap.put("expand1", String.valueOf(subcate));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 演员列表的曝光事件上报
     *
     * @param actorid:当前演员id
     */
    public void onActorVideoListExposureEvent(int actorid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_actor");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(actorid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 演员列表的点击事件上报
     *
     * @param actorid:当前演员id
     * @param albumid:当前点击albumid
     * @param catecode:当前的点击的分类
     * @param tvYear:年份
     */
    public void onActorVideoListClickEvent(int actorid, int albumid, int catecode, int tvYear) {
        // tvYear goes in reserve1, alongside the three expand keys.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_actor");
        mMap.put("stype", "5_list_actor_video");
        mMap.put("expand1", String.valueOf(actorid));
        mMap.put("expand2", String.valueOf(albumid));
        mMap.put("expand3", String.valueOf(catecode));
        mMap.put("reserve1", String.valueOf(tvYear));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 制作列表的曝光事件上报
     *
     * @param albumid:当前点击albumid
     */
    public void onProducerVideoListExposureEvent(int albumid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_producer");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(albumid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 制作列表的点击事件上报
     *
     * @param actorId:未上报
     * @param catecode:当前的点击的分类
     * @param vid:当前点击的视频
     */
    public void onProducerVideoListClickEvent(int actorId, int catecode, int vid) {
        // expand1 holds vid and expand2 holds catecode; the actorId argument is not placed in the
        // map.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_producer");
        mMap.put("stype", "5_list_producer_video");
        mMap.put("expand1", String.valueOf(vid));
        mMap.put("expand2", String.valueOf(catecode));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 制作列表附近列表的点击事件上报
     *
     * @param albumid:当前点击albumid
     * @param playlistid:当前的点击章节或者期数
     */
    public void onProducerVideoSubListClickEvent(int albumid, int playlistid) {
        // albumid goes in expand1 and playlistid in expand2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_list_producer");
        mMap.put("stype", "5_list_producer_sublist");
        mMap.put("expand1", String.valueOf(albumid));
        mMap.put("expand2", String.valueOf(playlistid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 分类列表界面曝光（6_grid_list_video）
     * */
    public void onGridListNewExposureEvent(int ottCategoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_video");
        mMap.put("stype", "100001");
        // Query keys are case-sensitive, so OttCategoryId here and SubCategoryId below are
        // distinct from the lower-case subCategoryId used by the grid tag events.
        mMap.put("OttCategoryId", String.valueOf(ottCategoryId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * (6_grid_list_video)二级分类的点击曝光
     * **/
    public void onGridListNewSubTabClickEvent(int subCategoryId) {
        // A second-level tab click carries its id under SubCategoryId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_video");
        mMap.put("stype", "6_grid_list_video_sub_tab_click");
        mMap.put("SubCategoryId", String.valueOf(subCategoryId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * （6_grid_list_video_sub_view）二级分类展示曝光
     * **/
    public void onGridListNewSubViewExposureEvent(int subCategoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_video_sub_view");
        mMap.put("stype", "100001");
        mMap.put("SubCategoryId", String.valueOf(subCategoryId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     *（6_grid_list_video_sub_view）二级分类子项的点击
     * @param dataType 数据类型
     * @param id 对应的id
     * **/
    public void onGridListNewSubTabViewItemClickEvent(int dataType, int id) {
        // dataType and id are both sent as decimal text, with dataType telling the receiver how to
        // read id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_video_sub_view");
        mMap.put("stype", "6_grid_list_video_sub_view_item_click");
        mMap.put("dataType", String.valueOf(dataType));
        mMap.put("id", String.valueOf(id));//用dataType区分id类型
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * (6_grid_list_video_filter_view)视频过滤曝光
     * **/
    public void onGridListNewFilterViewExposureEvent(int ottCategoryId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_video_filter_view");
        mMap.put("stype", "100001");
        // The ottCategoryId argument is sent under the SubCategoryId key.
        mMap.put("SubCategoryId", String.valueOf(ottCategoryId));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * (6_grid_list_video_filter_view) 视频过滤条件的点击
     * */
    public void onGridListNewFilterViewItemClickEvent(String keyValue) {
        // keyValue is encoded as a whole, so a caller passing "area=1" produces
        // "filterValue=area%3D1".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_grid_list_video_filter_view");
        mMap.put("stype", "6_grid_list_video_filter_view_item_click");
        mMap.put("filterValue", keyValue);//过滤条件的key=value
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 主页我的（用户相关）界面曝光（6_user_related）
     * **/
    public void onListUserRelatedActivityExposureEvent() {
        // The user-related screen and its tab clicks below all share type "6_user_related".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 我的（6_user_related）选项卡的点击事件
     * **/
    public void onMyUserListTabClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "6_my_user_tab_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 历史（6_user_related）选项卡的点击
     * **/
    public void onHistoryListTabClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "6_history_tab_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 收藏（6_user_related）选项卡点击
     * **/
    public void onCollectionListTabClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "6_collection_tab_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 预约（6_user_related）选项卡点击
     * **/
    public void onBookedListTabClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "6_booked_tab_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 喜欢（6_user_related）选项卡的点击
     * **/
    public void onFavorListTabClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "6_favor_tab_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 消费记录（6_user_related）选项卡的点击
     * **/
    public void onConsumeRecordListTabClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_user_related");
        mMap.put("stype", "6_consume_record_tab_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * "我的"列表界面曝光（6_my_user）
     * **/
    public void onMyUserExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_my_user");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * "我的"列表界面（6_my_user）点击登录或者换账号
     * **/
    public void onMyUserLoginBtnClickEvent(String action) {
        // action is free text from the caller, encoded into the action key; null gives an empty
        // value.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_my_user");
        mMap.put("stype", "6_my_user_login_btn_click");
        mMap.put("action", action);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * "我的"列表界面（6_my_user）点击购买
     * **/
    public void onMyUserBuyBtnClickEvent(String action) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_my_user");
        mMap.put("stype", "6_my_user_buy_btn_click");
        mMap.put("action", action);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 历史列表界面曝光（6_list_history）
     * **/
    public void onHistoryListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_history");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 历史列表界面（6_list_history）点击事件
     * @param dataType 数据类型
     * @param id 对应的id
     * **/
    public void onHistoryListClickEvent(int dataType, int id) {
        // Same dataType/id pair as the grid sub-view item click, under the history list type.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_history");
        mMap.put("stype", "6_list_history_click");
        mMap.put("dataType", String.valueOf(dataType));
        mMap.put("id", String.valueOf(id));//用dataType区分id类型
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 收藏的列表界面曝光数据上报（6_list_collection）
     * **/
    public void onCollectionListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_collection");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 收藏的列表界面（6_list_collection）点击
     * **/
    public void onCollectionListClickEvent(int id) {
        // The album id goes under the key aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_collection");
        mMap.put("stype", "6_list_collection_click");
        mMap.put("aid", String.valueOf(id));//专辑id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 预约的列表界面（6_list_booked）点击
     * */
    public void onBookedListClickEvent(int id) {
        // The booking id is sent under id, not aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_booked");
        mMap.put("stype", "6_list_booked_click");
        mMap.put("id", String.valueOf(id));//预约的id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 预约的列表界面（6_list_booked）曝光上报
     * */
    public void onBookedListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_booked");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 喜欢的列表界面（6_list_favor）数据曝光上报
     * */
    public void onFavorListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_favor");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 喜欢的列表界面（6_list_favor）数据点击上报
     * */
    public void onFavorListClickEvent(int aId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_favor");
        mMap.put("stype", "6_list_favor_click");
        mMap.put("aid", String.valueOf(aId));//专辑id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 消费记录界面（6_list_consume_record）上报
     * */
    public void onConsumeRecordExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_consume_record");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 猜你喜欢（6_list_personal_recommend）曝光上报
     * */
    public void onPersonalRecommendListExposureEvent(String trackEntry) {
        // trackEntry is encoded as given; null becomes "trackEntry=" with an empty value.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_personal_recommend");
        mMap.put("stype", "100001");
        mMap.put("trackEntry", trackEntry);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 猜你喜欢（6_list_personal_recommend）点击上报
     * */
    public void onPersonalRecommendListClickEvent(int aId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_personal_recommend");
        mMap.put("stype", "6_list_personal_recommend_click");
        mMap.put("aid", String.valueOf(aId));//专辑的id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * VIP用户独享（6_list_vip_recommend）曝光上报
     * */
    public void onVipRecommendListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_vip_recommend");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * VIP用户独享（6_list_vip_recommend）点击上报
     * */
    public void onVipRecommendListClickEvent(int aId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_vip_recommend");
        mMap.put("stype", "6_list_vip_recommend_click");
        mMap.put("aid", String.valueOf(aId));//专辑的id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 历史记录界面（6_list_history_delete）页面曝光上报
     * */
    public void onHistoryDeleteExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_history_delete");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 历史记录界面（6_list_history_delete）上报全部删除事件
     * */
    public void onHistoryDeleteAllEvent() {
        // Delete-all carries no id; the single-item variant below adds dataType and id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_history_delete");
        mMap.put("stype", "6_list_history_delete_all");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 历史记录界面（6_list_history_delete）上报单项删除事件
     * */
    public void onHistoryDeleteItemEvent(int dataType, int id) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_history_delete");
        mMap.put("stype", "6_list_history_delete_item");
        mMap.put("dataType", String.valueOf(dataType));
        mMap.put("id", String.valueOf(id));//用dataType区分id类型
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 个人中心界面（6_list_collection_cancel）上报页面曝光事件
     * */
    public void onCollectionCancelExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_collection_cancel");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 个人中心--收藏界面全部删除（6_list_collection_cancel）上报
     * */
    public void onCollectionCancelAllEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_collection_cancel");
        mMap.put("stype", "6_list_collection_cancel_all");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 个人中心--收藏界面单个删除（6_list_collection_cancel）上报删除事件
     * */
    public void onCollectionCancelItemEvent(int id) {
        // The removed album id is sent under id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_collection_cancel");
        mMap.put("stype", "6_list_collection_cancel_item");
        mMap.put("id", String.valueOf(id));//删除的专辑id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 个人中心界面预约取消（6_list_booked_cancel）曝光上报
     * */
    public void onBookedCancelExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_booked_cancel");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     *  个人中心--预约界面（6_list_booked_cancel）上报全部取消事件
     * */
    public void onBookedCancelAllEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_booked_cancel");
        mMap.put("stype", "6_list_booked_cancel_all");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     *  个人中心--预约界面（6_list_booked_cancel）上报单个取消
     * */
    public void onBookedCancelItemEvent(int id) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_booked_cancel");
        mMap.put("stype", "6_list_booked_cancel_item");
        mMap.put("id", String.valueOf(id));//取消的专辑
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 个人中心--预约界面（6_list_booked）点击上报
     * */
    public void onBookedGoToComingSoonClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_list_booked");
        mMap.put("stype", "6_list_booked_to_coming_soon_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 个人中心界面相关的登录点击上报：包括历史、收藏、预约、喜欢、消费记录界面的登录跳转
     * @param type 列表类型（2：历史；3：收藏；4：预约；5：喜欢；6：消费记录）
     * */
    public void onUserRelatedLoginBtnClickEvent(int type) {
        // The list code picks both keys. For example, type 4 gives "6_list_booked" and
        // "6_list_booked_login_click".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();

        switch (type){
            case 2:
                mMap.put("type", "6_list_history");
                mMap.put("stype", "6_list_history_login_click");
                break;
            case 3:
                mMap.put("type", "6_list_collection");
                mMap.put("stype", "6_list_collection_login_click");
                break;
            case 4:
                mMap.put("type", "6_list_booked");
                mMap.put("stype", "6_list_booked_login_click");
                break;
            case 5:
                mMap.put("type", "6_list_favor");
                mMap.put("stype", "6_list_favor_login_click");
                break;
            case 6:
                mMap.put("type", "6_list_consume_record");
                mMap.put("stype", "6_list_consume_record_login_click");
                break;
            // Any other code leaves the map empty, so the URL carries only ts and the common
            // fragment, because hashMapToString returns an empty string.
            default:
                break;
        }
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 即将上映的界面（6_coming）的图标点击上报事件
     * */
    public void onComingSoonItemClickEvent(int aId) {
        // Both coming-soon events send an id, under aid for an item click and under id for a
        // booking click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_coming");
        mMap.put("stype", "6_coming_btn_click");
        mMap.put("aid", String.valueOf(aId));//点击专辑id
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 即将上映的界面（6_coming）的预约点击上报
     * */
    public void onComingSoonBookClickEvent(int id) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_coming");
        mMap.put("stype", "6_coming_book_btn_click");
        mMap.put("id", String.valueOf(id));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 福利活动详情页（5_welfare_event_detail）曝光上报
     * @param aid 活动id
     * */
    public void onWelfareDetailExposureEvent(int aid) {
        // The int activity id is sent as text in expand1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_welfare_event_detail");
        mMap.put("stype", "100001");
        mMap.put("expand1", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 福利活动列表个人页（5_welfare_history）曝光上报
     * */
    public void onWelfareHistoryExposureEvent(String expand1) {
        // expand1 is passed through as text, with no empty check, unlike onWelfareListClickEvent.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_welfare_history");
        mMap.put("stype", "100001");
        mMap.put("expand1", expand1);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 福利活动个人页（5_welfare_history）点击上报
     * @param expand1 该条目活动id
     * */
    public void onWelfareHistoryClickEvent(String expand1) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_welfare_history");
        mMap.put("stype", "5_welfare_history_activity");
        mMap.put("expand1", expand1);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 福利活动界面（5_welfare_list）曝光上报
     * */
    public void onWelfareListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_welfare_list");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 福利活动界面（5_welfare_list）点击上报
     * @param stype 点击行为
     * @param expand1 为空时不上报
     * @param expand2 活动id，为0时不上报
     * */
    public void onWelfareListClickEvent(String stype, String expand1, int expand2) {
        // An empty or null expand1 and a zero expand2 are left out. For example, ("s", null, 0)
        // sends only type and stype, while ("s", "a", 9) adds expand1=a and expand2=9.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "5_welfare_list");
        mMap.put("stype", stype);
        if (!TextUtils.isEmpty(expand1))
            mMap.put("expand1", String.valueOf(expand1));
        if (expand2!=0)
            mMap.put("expand2", String.valueOf(expand2));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 播放器错误事件
     * @param expand1 ：页面vid
     * @param expand2 ：错误类型
     * @param expand3 ：相应errorcode
     * */
    public void onPlayerErrorEvent(String expand1, int expand2, int expand3) {
        // Sent as an action event (type 1), not through the player endpoint. expand2 is always
        // present, expand1 is dropped when empty or null, and expand3 is dropped when 0: ("", 2,
        // 0) sends only expand2=2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_player_error");
        mMap.put("stype", "100001");
        if (!TextUtils.isEmpty(expand1))
        mMap.put("expand1", expand1);
        mMap.put("expand2", String.valueOf(expand2));
        if (expand3!=0)
        mMap.put("expand3", String.valueOf(expand3));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * TopBar曝光事件
     * */
    public void onTopBarExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_top_bar");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }
    /**
     * TopBar点击搜索按钮事件
     * */
    public void onTopBarSearchClickEvent(int viewId) {
        // The top-bar clicks record which view was clicked in viewId, as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_top_bar");
        mMap.put("stype", "6_top_bar_search_click");
        mMap.put("viewId", String.valueOf(viewId));
        event.setEventParams(mMap);
        onEvent(event);
    }
    /**
     * TopBar点击用户按钮事件
     * */
    public void onTopBarUserViewClickEvent(int viewId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_top_bar");
        mMap.put("stype", "6_top_bar_user_click");
        mMap.put("viewId", String.valueOf(viewId));
        event.setEventParams(mMap);
        onEvent(event);
    }
    /**
     * TopBar点击会员中心事件
     * */
    public void onTopBarMemberClickEvent(int viewId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_top_bar");
        mMap.put("stype", "6_top_bar_member_click");
        mMap.put("viewId", String.valueOf(viewId));
        event.setEventParams(mMap);
        onEvent(event);
    }
    /**
     * TopBar点击消息事件
     * */
    public void onTopBarMessageClickEvent() {
        // The message click has no viewId, unlike the other top-bar clicks.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_top_bar");
        mMap.put("stype", "6_top_bar_message_click");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面曝光（6_search）
     * */
    public void onSearchExposureEvent() {
        // Search-page events share type "6_search", and the button clicks differ only in stype.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 语音搜索弹窗曝光（6_search_voice）
     * */
    public void onSearchVoiceExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search_voice");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）上报"语音搜索"键点击
     * */
    public void onClickSearchInputVoice() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_voice_btn_click");//点击『语音搜索』按钮
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）上报"回退键"点击
     * */
    public void onClickSearchInputBacksapce() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_delete_btn_click");//点击『delete』按钮
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）上报"清空键"键点击
     * */
    public void onClickSearchInputClear() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_empty_btn_click");//点击『清空』按键
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）上报"T9键盘"键点击
     * */
    public void onClickSearchInputT9() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_t9_btn_click");//点击『T9』按键
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）上报"全键盘"键点击
     * */
    public void onClickSearchInputFullkeyboard() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_full_keyboard_btn_click");//点击『全键盘』按键,切换键盘
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击全键盘
     * @param content 点击内容
     * */
    public void onClickSearchFullkeyboardItem(String content) {
        // content is encoded, so "a b" is sent as "expend1=a+b".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_full_keyboard_item_click");//点击全键盘
        mMap.put("expend1", content);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击t9键盘
     * @param position 点击位置
     * */
    public void onClickSearchT9Item(int position) {
        // The T9 key press reports only its position in expend1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_t9_keyboard_item_click");//点击t9键盘
        mMap.put("expend1", String.valueOf(position));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击t9键盘弹出项
     * @param content 点击内容
     * */
    public void onClickSearchT9PopItem(String content) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_t9_keyboard_pop_item_click");//点击t9弹出项
        mMap.put("expend1", content);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）热门搜索词条点击
     * @param position 位置
     * @param aid 专辑id
     * */
    public void onClickSearchHotItem(int position, int aid) {
        // The search list item clicks use position in expend1 and the album id in expend2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_hot_item_click");//点击热门词条
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击热门无图词条
     * @param position 位置
     * @param aid 专辑id
     * */
    public void onClickSearchHotNoPicItem(int position, int aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_hot_no_pic_item_click");//点击热门无图item
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击历史词条
     * @param position 位置
     * @param aid 专辑id
     * */
    public void onClickSearchHistory(int position, int aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_search_history_click");//点击历史词条
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击建议搜索词条
     * @param position 位置
     * @param aid 专辑id
     * */
    public void onClickSearchSuggestItem(int position, int aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_suggest_item_click");//点击建议词条
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索页面（6_search）点击建议搜索无图词条
     * @param position 位置
     * @param aid 专辑id
     * */
    public void onClickSearchSuggestNoPicItem(int position, int aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search");
        mMap.put("stype", "6_search_suggest_no_pic_item_click");//点击联想词无图
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索结果页面（6_search_result）展示曝光
     * */
    public void onSearchResultExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search_result");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索结果页面（6_search_result）tab切换点击
     * */
    public void onSelectSearchResultButtonEvent(int position, String buttonName) {
        // The tab's position goes in expend1 and its encoded name in expend2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search_result");
        mMap.put("stype", "6_search_result_btn_select");//点击搜索结果页左侧栏
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", buttonName);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索结果页面（6_search_result）点击vrs item
     * */
    public void onClickSearchResultVrsItemEvent(int position, int aid) {
        // Result clicks follow the same position/aid layout as the search item clicks.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search_result");
        mMap.put("stype", "6_search_result_vrs_item_click");//点击vrs item
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 搜索结果页面（6_search_result）点击pgc item
     * */
    public void onClickSearchResultPgcItemEvent(int position, int aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_search_result");
        mMap.put("stype", "6_search_result_pgc_item_click");//pgc点击
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(aid));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 首页天气icon曝光
     * */
    public void onHomeWeatherExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_weather");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 首页天气图标点击
     * */
    public void onHomeWeatherClickEvent(String areaId) {
        // areaId is sent as given; null becomes an empty value.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home_weather");
        mMap.put("stype", "6_home_weather_click");//点击homepage天气icon
        mMap.put("areaId", areaId);
        event.setEventParams(mMap);
        onEvent(event);
    }


    /**
     * 主页上报事件桌面管理
     * */
    public void onHomeDeskManagerClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_home");
        mMap.put("stype", "6_home_desk_manager");//主页上报事件桌面管理
        event.setEventParams(mMap);
        onEvent(event);
    }


    /**
     * 天气选择页曝光事件
     * **/
    public void onWeatherLocationExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_weather_location");
        mMap.put("stype", "100001");
        event.setEventParams(mMap);
        onEvent(event);
    }
    /**
     * 天气选择页地区更新事件
     * @param oldAreaId 原来areaid
     * @param newAreaId 新选择的areaid
     * **/
    public void onWeatherLocationUpdateEvent(String oldAreaId, String newAreaId) {
        // Both area ids are sent so the change can be read from one event.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_weather_location");
        mMap.put("stype", "6_weather_location_update");
        mMap.put("oldAreaId", oldAreaId);
        mMap.put("newAreaId", newAreaId);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 桌面管理
     * 曝光事件上报
     * **/
    public void onTableManagerExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_table_manager");
        mMap.put("stype", "100001");//主页上报事件桌面管理
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 桌面管理
     * tabs顺序更新事件上报
     * @param tabsString 排序后tabs的id
     * **/
    public void onTableManagerTabsUpdateEvent(String tabsString) {
        // tabsString is encoded whole, so "1,2,3" becomes "tabsId=1%2C2%2C3".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_table_manager");
        mMap.put("stype", "6_table_manager_tabs_update");//主页上报事件桌面管理
        mMap.put("tabsId", tabsString);
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 桌面管理
     * 点击换台按钮点击事件上报
     * **/
    public void onTableManagerChangeClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_table_manager");
        mMap.put("stype", "6_table_manager_btn_change_click");//主页上报事件桌面管理
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 桌面管理
     * 点击恢复默认按钮点击事件上报
     * **/
    public void onTableManagerResetClickEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_table_manager");
        mMap.put("stype", "6_table_manager_btn_reset_click");//点击恢复默认按钮
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * label_grid_list
     * 曝光事件上报
     * **/
    public void onLabelGridListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_label_grid_list");
        mMap.put("stype", "100001");//label_grid_list曝光事件上报
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 点击label item上报
     * **/
    public void onLabelGridListItemClickEvent(int id) {
        // The item id is sent under the plain key "id".
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("type", "6_label_grid_list");
        mMap.put("stype", "6_label_grid_list_video_click");//点击Video item上报
        mMap.put("id", String.valueOf(id));
        event.setEventParams(mMap);
        onEvent(event);
    }

    /**
     * 首页一级/二级分类专辑点击
     */
    public void onClickHomeListAlbumItem(boolean isFirstLevel, long categoryId, long albumId, int position){
        // isFirstLevel chooses the key prefix. For example, (true, 7, 99, 2) gives type
        // "6_home_firstClassification", stype "6_home_firstClassification_7_recommend", expend1=2
        // and expend2=99.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> mMap = new HashMap<String, String>();
        if (isFirstLevel) {
            mMap.put("type", "6_home_firstClassification");
            mMap.put("stype", "6_home_firstClassification_" + String.valueOf(categoryId) + "_recommend");
        } else {
            mMap.put("type", "6_home_secondClassification");
            mMap.put("stype", "6_home_secondClassification_" + String.valueOf(categoryId) + "_recommend");
        }
        mMap.put("expend1", String.valueOf(position));
        mMap.put("expend2", String.valueOf(albumId));
        event.setEventParams(mMap);
        onEvent(event);
    }
}
