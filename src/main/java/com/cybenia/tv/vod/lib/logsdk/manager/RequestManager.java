/*
 * Turns analytics events into GET beacon URLs and hands them to a background upload queue. init
 * must run first: it sets the endpoints, builds and starts the queue with an HTTP stack chosen by
 * API level, and registers a connectivity receiver. setCommonHeader and the update methods fill a
 * shared map of per-device fields, which is pre-encoded into one query string. Each report method
 * fills a fresh parameter map on an event object; getEventUrl picks the endpoint by the event's
 * numeric type and joins endpoint, timestamp, common string and parameters, and addHttpRequest
 * queues the URL. stop tears this down so init can run again.
 */
package com.cybenia.tv.vod.lib.logsdk.manager;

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

import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.net.BasicNetwork;
import com.cybenia.tv.vod.lib.logsdk.net.HttpClientStack;
import com.cybenia.tv.vod.lib.logsdk.net.HttpStack;
import com.cybenia.tv.vod.lib.logsdk.net.HurlStack;
import com.cybenia.tv.vod.lib.logsdk.net.Network;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequest;
import com.cybenia.tv.vod.lib.logsdk.request.LogUploadRequestQueue;
import com.cybenia.tv.vod.lib.model.EventInfo;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Most state is static, so every caller shares one queue, one common-field map and one context,
 * whether it goes through the instance or through the static methods; only the page timers and the
 * Gson instance belong to the singleton object itself.
 */
public class RequestManager {
    public static final String TAG = RequestManager.class.getSimpleName();
    /**
     * init overwrites this on every call, from the partner number and the debug flag, so a value
     * set by hand lasts only until the next init.
     */
    public static boolean DEBUG = false;
    /**
     * When true, each reporting path writes the URL it built to the Android log under TAG before
     * queuing it; it starts on.
     */
    public static boolean SHOWLOG = true;
    /**
     * The device, action and player endpoints stay null until initHttp runs inside init; the
     * exception endpoint is the only one given its value at declaration.
     */
    private static String DOMAIN_API_OTT_DEVICE;
    private static String DOMAIN_API_OTT_ACTION;
    private static String DOMAIN_API_OTT_EXCEPTION = "http://crash.log.example/upload";
    private static String DOMAIN_API_OTT_PLAYER;
    /**
     * Wall-clock time of the most recent addHttpRequest call. It stays 0 until the first request
     * is added.
     */
    private static long lastTime;
    /**
     * Wall-clock time at which init created the queue. onMccEndEvent measures from it.
     */
    private static long sessionStartTime;

    /**
     * Null before init and again after stop; addHttpRequest drops requests while it is null, and
     * init creates the queue, context, receiver and session start only while it is null.
     */
    protected static LogUploadRequestQueue mRequestQueue = null;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lazy
     * check.
     */
    private static RequestManager mInstance = new RequestManager();
    /**
     * Pre-encoded query text for the common fields, rebuilt whole after each map change by a
     * synchronized method and read without a lock by the static getEventUrl; volatile makes each
     * new string visible to those readers. It starts empty, so URLs built before any header call
     * carry only the timestamp and the event's own fields.
     */
    private static volatile String mCommonHeader = "";
    /**
     * The common per-device fields, such as uid, passport, webtype, ip and enterid. Every writer
     * in this class is a synchronized instance method, and since there is one instance they all
     * share one lock.
     */
    private static HashMap<String, String> mCommonHeaderMaps = new HashMap<>();
    /**
     * Created and registered in init, unregistered in stop; it must be the same object in both
     * calls.
     */
    private static NetworkReceiver mReceiver;
    /**
     * Kept from the first init because getNetworkType needs it for the connectivity service and
     * stop must unregister on the context that registered the receiver.
     */
    private static Context mContext;
    private static DateFormat formatter = new SimpleDateFormat("%yyyy%MM%dd%HH%mm%ss");
    /**
     * The stype sent for exposure events; a few methods write the same text as a literal.
     */
    public static final String EXPOSE = "100001";
    /**
     * Built on the first onAllEvent call and reused after that.
     */
    private Gson mGson;
    private static String PV_HOST;
    /**
     * System.nanoTime readings taken by the start methods; the end methods subtract them to get
     * elapsed time, which wall-clock changes cannot skew.
     */
    private long mPageStartTime;
    private long mSubPageStartTime;
    private String mCurrentPageName;
    private String mCurrentSubPageName;

    /**
     * Private so that mInstance stays the only object of this class.
     */
    private RequestManager() {
    }

    /**
     * Returns the object built at class load; the lock adds no setup, since nothing is created
     * here.
     */
    public static synchronized RequestManager getInstance() {
        return mInstance;
    }

    /** The older form (lib.base.BaseApp): the partner number is the app's own. */
    public void init(Context context, boolean debug) {
        // The three-argument form calls equals on the partner number, so a null from the lookup is
        // turned into an empty string first, which simply leaves DEBUG false unless debug is set.
        String partnerNo = com.cybenia.tv.vod.lib.utils.Util.getPartnerNo(context);
        init(context, debug, partnerNo == null ? "" : partnerNo);
    }

    /**
     * Sets the debug flag and endpoints on every call, but builds the queue, the session start and
     * the receiver only on the first call after class load or after stop.
     */
    public void init(Context context, boolean debug, String parterno) {
        // Only the partner number 9999 turns DEBUG on by itself; for example partner 100 with
        // debug false leaves DEBUG false, and any partner with debug true ends with DEBUG true.
        if (parterno.equals("9999")) {
            DEBUG = true;
        } else {
            DEBUG = false;
        }
        if (debug) {
            DEBUG = true;
        }
        // Runs on each call and rewrites the same three endpoints, so a repeated init leaves URLs
        // unchanged.
        initHttp();
        // A second init while the queue exists skips this block, so a context passed later is
        // ignored and the session start, receiver and queue from the first call stay.
        if (mRequestQueue == null) {
            mContext = context;
            // The basis onMccEndEvent subtracts from, so the session length counts from queue
            // creation, not from class load.
            sessionStartTime = System.currentTimeMillis();
            mRequestQueue = initRequestQueue(context);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mReceiver = new NetworkReceiver();
            // The receiver is bound to this context; stop unregisters it through mContext, which
            // is why the context is stored above.
            context.registerReceiver(mReceiver, filter);
            // Fills webtype and ip at once instead of waiting for the first connectivity
            // broadcast; it must follow the mContext assignment because getNetworkType reads that
            // field.
            updateNetworkStatus();
        }
        // Reached only when queue creation returned null; a queue kept from an earlier init passes
        // this check.
        if (mRequestQueue == null) {
            throw new IllegalArgumentException("initRequestQueue must not be Null");
        }
    }

    /**
     * All three beacon endpoints share one host and end in a question mark, so getEventUrl can
     * append ts and the other fields directly; for example the action endpoint becomes the host
     * followed by /action.gif?.
     */
    private void initHttp() {
        PV_HOST = "http://pb.log.example";
        DOMAIN_API_OTT_DEVICE = PV_HOST + "/mcc.gif?";
        DOMAIN_API_OTT_ACTION = PV_HOST + "/action.gif?";
        DOMAIN_API_OTT_PLAYER = PV_HOST + "/mvv.gif?";
    }


    /**
     * Must follow init: it dereferences the queue and the stored context with no null check.
     * Afterwards addHttpRequest drops requests until a new init, which sees the null queue and
     * builds everything again.
     */
    public static synchronized void stop() {
        mRequestQueue.stop();
        mRequestQueue = null;
        // Unregisters on the same stored context the receiver was registered with; the context is
        // cleared only after this and the crash handler stop.
        mContext.unregisterReceiver(mReceiver);
        CrashHandler.stopCrashHandler();
        mContext = null;
    }

    /**
     * Always builds with the default HTTP stack by passing null, then starts the queue before
     * handing it to init.
     */
    private LogUploadRequestQueue initRequestQueue(Context context) {
        LogUploadRequestQueue queue = newRequestQueue(context, null);
        queue.start();
        return queue;
    }

    /**
     * Assembles the queue from an HTTP stack wrapped in a BasicNetwork; a null stack means pick
     * one by API level.
     */
    private LogUploadRequestQueue newRequestQueue(Context context, HttpStack stack) {
        String userAgent = "log/0";
        // The user agent is package name and version code, for example com.example.app/42; when
        // the package lookup fails it stays log/0.
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // API level 9 and above gets HurlStack; older levels get an HttpClientStack built with the
        // user agent, which is the only place that agent is used.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }


        // The network layer runs requests through the chosen stack; the queue is then built on
        // that network.
        Network network = new BasicNetwork(stack);

        LogUploadRequestQueue queue = new LogUploadRequestQueue(network);
        queue.start();

        return queue;
    }

    /**
     * Replaces every common field with the caller's map and then overwrites webtype and ip with
     * live values, so a caller's own webtype or ip is never kept. init must run first because
     * getNetworkType reads the stored context.
     */
    public synchronized void setCommonHeader(HashMap<String, String> common) {
        mCommonHeaderMaps.clear();
        mCommonHeaderMaps.putAll(common);
        mCommonHeaderMaps.put("webtype", getNetworkType());
        mCommonHeaderMaps.put("ip", getLocalIpAddress());
        updateCommonString();
    }

    /**
     * Called on init and on each connectivity broadcast; it refreshes only webtype and ip and
     * keeps every other common field.
     */
    private synchronized void updateCommonHeader() {
        mCommonHeaderMaps.put("webtype", getNetworkType());
        mCommonHeaderMaps.put("ip", getLocalIpAddress());
        updateCommonString();
    }

    /**
     * Changes passport and feetype only; the rest of the map stays and the query string is rebuilt
     * so the next URL carries the new values.
     */
    public synchronized void updatePasspost(String passport, String userType) {
        mCommonHeaderMaps.put("passport", passport);
        mCommonHeaderMaps.put("feetype", userType);
        updateCommonString();
    }

    /**
     * Stores the two arguments under channel_id and tk and rebuilds the query string; later
     * getTKey calls return the platformCode given here.
     */
    public synchronized void updateParnerId(String parnerId, String platformCode) {
        mCommonHeaderMaps.put("channel_id", parnerId);
        mCommonHeaderMaps.put("tk", platformCode);
        updateCommonString();
    }

    /**
     * Reads uid straight from the common map; it returns null until a setCommonHeader map has
     * supplied that key.
     */
    public String getDeviceId() {
        return mCommonHeaderMaps.get("uid");
    }

    /**
     * Returns the value last stored under passport, by updatePasspost or setCommonHeader, or null
     * if none was.
     */
    public String getPassport() {
        return mCommonHeaderMaps.get("passport");
    }

    /**
     * startid is written only by whatever map setCommonHeader received; no other method here sets
     * it.
     */
    public String getStartId() {
        return mCommonHeaderMaps.get("startid");
    }

    /**
     * The value updatePasspost stored as userType, under the key feetype.
     */
    public String getFeetype() {
        return mCommonHeaderMaps.get("feetype");
    }

    /**
     * Reads the same webtype key as getWebType: 1 wifi, 3 ethernet, 0 other, 4 none, as
     * getNetworkType sets it.
     */
    public String getNetworkStatusType() {
        return mCommonHeaderMaps.get("webtype");
    }

    /*
    上报信息通用方法
     */
    public static void onEvent(SohuLogEvent event) {
        // The common sink for most report methods: it builds the URL from the event's type and
        // fields, optionally logs it and queues it.
        String url = getEventUrl(event);
        if (SHOWLOG) {
            try {
                // Logged after URL decoding so encoded values read plainly, for example a+b
                // appears as a b; the queued URL keeps its encoding.
                Log.d(TAG, "the request url is " + URLDecoder.decode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Queued only if init has built the queue; otherwise addHttpRequest drops it.
        addHttpRequest(new LogUploadRequest(url));
    }

    public static void onEvent(LogEventModel eventModel) {
        // Forwards the model's seven fields in order; the model's expand fields arrive as the
        // expend parameters.
        onEvent(eventModel.type, eventModel.stype, eventModel.expand1, eventModel.expand2, eventModel.expand3, eventModel.reserve1, eventModel.reserve2);
    }

    /**
     * Builds an action event (type 1) carrying all seven fields even when null; a null value goes
     * out as the key followed by = and nothing, because only non-null values are encoded.
     */
    public static void onEvent(String type, String stype, String expend1, String expend2, String expend3, String reserve1, String reserve2) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("stype", stype);
        paramsMap.put("expend1", expend1);
        paramsMap.put("expend2", expend2);
        paramsMap.put("expend3", expend3);
        paramsMap.put("reserve1", reserve1);
        paramsMap.put("reserve2", reserve2);
        event.setEventParams(paramsMap);
        String url = getEventUrl(event);
        if (SHOWLOG) {
            // Unlike the event-object overload, this logs the URL still encoded.
            Log.d(TAG, "the request url is " + url);
        }
        addHttpRequest(new LogUploadRequest(url));
    }

    /**
     * Reports seconds since init created the queue under code "1005". Example: a session of
     * 125400 ms gives "125".
     */
    public static void onMccEndEvent() {
        onMccEvent("1005", String.valueOf((System.currentTimeMillis() - sessionStartTime) / 1000));
    }

    /**
     * Sends a device event (type 0) with two fields; the url argument is just a field value here,
     * for example onMccEndEvent passes the code 1005 with the session seconds as memo.
     */
    public static void onMccEvent(String url, String memo) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(0);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("url", url);
        paramsMap.put("memo", memo);
        event.setEventParams(paramsMap);
        // Named url1 because the parameter already uses url.
        String url1 = getEventUrl(event);
        if (SHOWLOG) {
            Log.d(TAG, "the request url is " + url1);
        }
        addHttpRequest(new LogUploadRequest(url1));
    }

    /**
     * Starting a new page replaces the name and start time; the page being left is not reported
     * unless recordPageEnd was called first.
     */
    public void recordPageStart(String pageName) {
        mCurrentPageName = pageName;
        mPageStartTime = System.nanoTime();
    }

    public void recordPageEnd() {
        // Does nothing until a page name has been recorded; a null or empty name is skipped.
        if (!TextUtils.isEmpty(mCurrentPageName)) {
            SohuLogEvent event = new SohuLogEvent();
            event.setEventType(1);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("type", mCurrentPageName);
            paramsMap.put("stype", mCurrentPageName + "_page_end");
            // Elapsed whole seconds: the nanoTime difference divided by one billion, truncated;
            // for example 2,700,000,000 ns gives 2. The name and start are not cleared, so a
            // second end call reports again from the same start.
            paramsMap.put("expand1", String.valueOf((System.nanoTime() - mPageStartTime) / (1000 * 1000 * 1000)));
            event.setEventParams(paramsMap);
            String url = getEventUrl(event);
            if (SHOWLOG) {
                Log.d(TAG, "the request url is " + url);
            }
            addHttpRequest(new LogUploadRequest(url));
        }
    }

    /**
     * Tracks one sub page alongside the main page, with its own name and start; a new call
     * overwrites the previous pair.
     */
    public void recordSubPageStart(String subPageName) {
        mCurrentSubPageName = subPageName;
        mSubPageStartTime = System.nanoTime();
    }

    public void recordSubPageEnd() {
        // Skipped when no sub page name has been recorded, so an end without a start sends
        // nothing.
        if (!TextUtils.isEmpty(mCurrentSubPageName)) {
            SohuLogEvent event = new SohuLogEvent();
            event.setEventType(1);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("type", mCurrentSubPageName);
            paramsMap.put("stype", mCurrentSubPageName + "_sub_page_end");
            // Same truncated-seconds rule as the page end: 59,999,999,999 ns gives 59, not 60.
            paramsMap.put("expand1", String.valueOf((System.nanoTime() - mSubPageStartTime) / (1000 * 1000 * 1000)));
            event.setEventParams(paramsMap);
            String url = getEventUrl(event);
            if (SHOWLOG) {
                Log.d(TAG, "the request url is " + url);
            }
            addHttpRequest(new LogUploadRequest(url));
        }
    }

    /**
     * Sends a player event (type 2) to the player endpoint; vid and version go out as decimal text
     * and the string arguments go as given.
     */
    public static void onPlayerEvent(String msg, String playtime, String cateid, String catecode, String playlistid, int vid, String isfee, int version) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(2);
        HashMap<String, String> paramsMap = new HashMap<>();
        // The ds field is added only when the common map has a non-empty uid, so before
        // setCommonHeader supplies one the event carries no ds.
        if (!TextUtils.isEmpty(mCommonHeaderMaps.get("uid"))) {
            StringBuilder md5Builder = new StringBuilder();
            // The value is plain concatenation, not a digest: vid mod 256, then the uid, then
            // current millis mod 256. For example vid 1000 gives 232 and millis with remainder 164
            // give 232u1164 for uid u1; a negative vid keeps its sign, as -5 gives -5.
            md5Builder.append(vid % 256).append(mCommonHeaderMaps.get("uid")).append(System.currentTimeMillis() % 256);
            paramsMap.put("ds", md5Builder.toString());
        }
        paramsMap.put("msg", msg);
        paramsMap.put("playtime", playtime);
        paramsMap.put("cateid", cateid);
        paramsMap.put("playlistid", playlistid);
        paramsMap.put("catecode", catecode);
        paramsMap.put("vid", String.valueOf(vid));
        paramsMap.put("isfee", isfee);
        paramsMap.put("version", String.valueOf(version));
        event.setEventParams(paramsMap);
        String url = getEventUrl(event);
        if (SHOWLOG) {
            Log.d(TAG, "the request url is " + url);
        }
        addHttpRequest(new LogUploadRequest(url));
    }

    /**
     * Stamps lastTime even when the request is dropped because init has not run or stop has
     * cleared the queue.
     */
    public static void addHttpRequest(LogUploadRequest request) {
        lastTime = System.currentTimeMillis();
        if (mRequestQueue != null) {
            mRequestQueue.add(request);
        }
    }

    /**
     * Builds endpoint, then ts=<millis>&, then the common query text, then the event's own fields.
     * For example an action event with an empty common string and the single field type=6_home
     * gives the action endpoint followed by ts=<now>&type=6_home. The endpoints are set by init,
     * so it must run first.
     */
    private static String getEventUrl(SohuLogEvent event) {
        int type = event.getEventType();
        StringBuilder sb = new StringBuilder();

        // 0: device (mcc), 1: action, 2: player
        switch (type) {
            case 0:
                sb.append(DOMAIN_API_OTT_DEVICE);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
            case 1:
                sb.append(DOMAIN_API_OTT_ACTION);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
            case 2:
                sb.append(DOMAIN_API_OTT_PLAYER);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
            // Any type other than 0, 1 or 2 goes to the device endpoint, the same as type 0.
            default:
                sb.append(DOMAIN_API_OTT_DEVICE);
                sb.append("ts=").append(System.currentTimeMillis()).append("&");
                break;
        }
        // Read once per URL; a header update racing with this call lands in the next URL, not half
        // in this one, because the whole string is swapped at once.
        sb.append(mCommonHeader);
        // The event fields come last; hashMapToString already drops their trailing ampersand.
        sb.append(hashMapToString(event.getEventParams()));

        return sb.toString();
    }

    /**
     * Each mutator calls this as its last step, so every URL built after the mutator returns
     * includes its change.
     */
    private void updateCommonString() {
        // Callers hold this instance's lock, so the map does not change while it is read.
        mCommonHeader = hashMapToStringWithAnd(mCommonHeaderMaps);
    }

    /**
     * Produces text that both starts and ends with an ampersand, for example the map uid to a b
     * gives &uid=a+b&; an empty map gives a lone ampersand. HashMap iteration order is
     * unspecified, so field order can differ between builds.
     */
    private String hashMapToStringWithAnd(HashMap<String, String> mapObject) {
        Iterator<?> iterator = mapObject.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        sb.append("&");
        Object key;
        Object value;
        try {
            while (iterator.hasNext()) {
                key = iterator.next();
                value = mapObject.get(key);
                // A null key writes nothing before the equals sign, giving =value for that entry.
                if (key != null) {
                    sb.append(key.toString());
                }
                sb.append("=");
                // A null value writes the key and = with nothing after, for example passport=.
                if (value != null) {
                    // Values are URL-encoded as UTF-8 while keys are appended raw, so keys must
                    // already be URL-safe text.
                    sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                }
                sb.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Joins the fields as key=value pairs separated by ampersands with no leading one; for example
     * type 6_home and stype 100001 give type=6_home&stype=100001, in HashMap order.
     */
    private static String hashMapToString(HashMap<String, String> mapObject) {
        Iterator<?> iterator = mapObject.keySet().iterator();
        StringBuilder sb = new StringBuilder();
        Object key;
        Object value;
        try {
            while (iterator.hasNext()) {
                key = iterator.next();
                value = mapObject.get(key);
                if (key != null) {
                    sb.append(key.toString());
                }
                sb.append("=");
                // Same encoding rule as the common string: null values leave key= and other values
                // are UTF-8 URL-encoded.
                if (value != null) {
                    sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                }
                sb.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String getParams = sb.toString();
        // For an empty map the builder stays empty and this returns an empty string; otherwise the
        // last character is always the ampersand added after the final pair, and it is cut off.
        return TextUtils.isEmpty(getParams) ? "" : getParams.substring(0, getParams.length() - 1);
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order; IPv6 addresses
     * are skipped, and an empty string is returned when none is found or the interface lookup
     * throws.
     */
    private String getLocalIpAddress() {
        try {
            String ipv4;
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // The assignment inside the test captures the host text so the same string
                    // that passed the IPv4 check is returned.
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address((ipv4 = inetAddress.getHostAddress()))) {
                        return ipv4;
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }

    /*
        网络状态获取
         */
    private String getNetworkType() {
        // Maps the active network to a code: wifi 1, ethernet 3, any other active type such as
        // mobile data 0, and no active network 4.
        String type = "0";
        // Reads the context init stored, so it cannot run before init; setCommonHeader and the
        // connectivity path both reach it.
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    type = "1";
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    type = "3";
                    break;
                default:
                    type = "0";
                    break;
            }
        } else {
            // getActiveNetworkInfo returned null, so the device is reported as having no network.
            type = "4";
        }
        return type;
    }


    /**
     * An inner class, so each receiver holds the singleton and can call its private refresh.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every connectivity broadcast refreshes webtype and ip in the common map, so later
            // URLs report the new connection.
            updateNetworkStatus();
        }
    }

    /**
     * The single entry point for connectivity refreshes, used both by init and by the receiver.
     */
    private void updateNetworkStatus() {
        updateCommonHeader();
    }

    /*
    * all action
    * */
    public void onAllEvent(EventInfo eventInfo, HashMap pathInfo, HashMap objectInfo, HashMap memoInfo) {
        // Creates the Gson instance on first use and keeps it for later calls.
        if (mGson == null) {
            mGson = new Gson();
        }
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        // eventInfo is turned into JSON text and then URL-encoded with the other fields; for
        // example a path map of k to v becomes path=%7B%22k%22%3A%22v%22%7D in the URL.
        params.put("event", mGson.toJson(eventInfo));
        // Each optional map is skipped when null, so no path, object or memo field appears for it.
        if (pathInfo != null) {
            params.put("path", mGson.toJson(pathInfo));
        }
        if (objectInfo != null) {
            params.put("object", mGson.toJson(objectInfo));
        }
        if (memoInfo != null) {
            params.put("memo", mGson.toJson(memoInfo));
        }
        event.setEventParams(params);
        // onEvent is static; calling it through the instance reaches the same method and adds no
        // instance state.
        RequestManager.getInstance().onEvent(event);
    }

    /*
    * 进入主页面
    * */
    public void onHomeExposureEvent() {
        // Home page exposure: action event with the literal 100001, the same text as EXPOSE.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home");
        params.put("stype", "100001");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*
    * 退出对话框
    * */
    public void onExitAppDialogEvent() {
        // Exit dialog shown: type 6_exit with the exposure stype; the dialog's buttons are
        // reported by onClickExitDialogExit and onClickExitDialogContinue.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_exit");
        params.put("stype", "100001");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Search click from the home page; sends only the two fixed fields, no position or id.
     */
    public void onClickSearch() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home");
        params.put("stype", "6_home_search");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * User icon click on the home page, identified only by its fixed stype 6_home_user_icon.
     */
    public void onClickUser() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home");
        params.put("stype", "6_home_user_icon");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * VIP icon click on the home page, sharing type 6_home with the other home icon clicks.
     */
    public void onClickVip() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home");
        params.put("stype", "6_home_vip_icon");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Confirm in the hotspot dialog; the dialog's other outcomes share the type 6_hotspot_dialog
     * and differ only in stype.
     */
    public void onClickHotspotConfirm() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_hotspot_dialog");
        params.put("stype", "6_hotspot_dialog_confirm");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * The aid goes out as expend1 exactly as passed; a null aid becomes expend1= with no value.
     */
    public void onHotspot2Detail(String aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_hotspot_dialog");
        params.put("stype", "6_hotspot_dialog_2_detail");
        params.put("expend1", aid);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Same layout as onHotspot2Detail, but the label id fills expend1.
     */
    public void onHotspot2ListVideo(String labelId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_hotspot_dialog");
        params.put("stype", "6_hotspot_dialog_2_list_video");
        params.put("expend1", labelId);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Pay choice from the hotspot dialog; no id is attached.
     */
    public void onHotspot2Pay() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_hotspot_dialog");
        params.put("stype", "6_hotspot_dialog_2_pay");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Reports the rn choice from the hotspot dialog with only the two fixed fields.
     */
    public void onHotspot2Rn() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_hotspot_dialog");
        params.put("stype", "6_hotspot_dialog_2_rn");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
        // This builds a second URL just for the app log, with a fresh ts and the current common
        // string, so its timestamp can differ from the URL already queued; this one is not queued.
        AppLogger.d("url = " + getEventUrl(event));
    }

    /**
     * Cancel in the hotspot dialog, the counterpart of onClickHotspotConfirm.
     */
    public void onClickHotspotCancel() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_hotspot_dialog");
        params.put("stype", "6_hotspot_dialog_cancel");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //槽点点击全屏
    public void onClickFullScreen(long channelId) {
        // The channel id is embedded in both fields; for example channel 12 gives type 6_home_12
        // and stype 6_home_12_fullscreen.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(channelId));
        params.put("stype", "6_home_" + String.valueOf(channelId) + "_fullscreen");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //槽点点击看详情
    public void onClickDetail(long channelId) {
        // Same pattern with the suffix _detail; channel 12 gives stype 6_home_12_detail.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(channelId));
        params.put("stype", "6_home_" + String.valueOf(channelId) + "_detail");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页信息点击
    public void onClickHomeMessage() {
        // Message click on the home page; no channel id is attached, unlike the channel-specific
        // home events.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home");
        params.put("stype", "6_home_message");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页，点击所有标签
    public void onClickAllLabel(long channelId) {
        // The type carries the channel id but the stype is the fixed 6_home_alllabel, so channels
        // are told apart only by type.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(channelId));
        params.put("stype", "6_home_alllabel");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页频道曝光
    public void onOttCatogryExposureEvent(long ottCategoryId, String name) {
        // Channel exposure: type 6_home_<id> with EXPOSE; the name argument is not placed in the
        // fields.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页历史点击
    public void onClickHistory(long channelId) {
        // History click on channel id; channel 4 gives stype 6_home_4_history.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(channelId));
        params.put("stype", "6_home_" + String.valueOf(channelId) + "_history");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页历史item点击上报：
    public void onClickHistoryItem(long ottCategoryId, long aid, int pos) {
        // Position goes in expend1 and the album id in expend2; for example position 3 and aid
        // 9001 give expend1=3 and expend2=9001.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_history_item");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页标签切换
    public void onClickLabelSwitch(long channelId) {
        // Label switch on a channel; channel 7 gives stype 6_home_7_change.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(channelId));
        params.put("stype", "6_home_" + String.valueOf(channelId) + "_change");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页推荐item点击上报：
    /** The home clicks of the older jump helpers (utils.JumpUtil), which know no position: no "expend1". */
    public void onClickRecommendItem(long ottCategoryId, long aid) {
        // Routes through onHomeClick with the kind _recommend; the aid becomes expend2 text.
        onHomeClick(ottCategoryId, "_recommend", String.valueOf(aid));
    }

    /**
     * Same helper with the kind _label; the label id fills expend2.
     */
    public void onClickLabelItem(long ottCategoryId, long labelId) {
        onHomeClick(ottCategoryId, "_label", String.valueOf(labelId));
    }

    public void onClickCategoryItem(long ottCategoryId) {
        // Passing null as the item makes onHomeClick omit expend2, so only type and stype are
        // sent.
        onHomeClick(ottCategoryId, "_category", null);
    }

    /**
     * Builds type 6_home_<id> and stype 6_home_<id><kind>, adding expend2 only for a non-null
     * item; for example id 5, kind _label and item 77 give 6_home_5, 6_home_5_label and
     * expend2=77. The long joins as the same decimal text String.valueOf would give.
     */
    private void onHomeClick(long ottCategoryId, String kind, String item) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + ottCategoryId);
        params.put("stype", "6_home_" + ottCategoryId + kind);
        if (item != null) {
            params.put("expend2", item);
        }
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Same stype as the two-argument form, plus the position in expend1, so both forms land under
     * one stype.
     */
    public void onClickRecommendItem(long ottCategoryId, long aid, int pos) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_recommend");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Same layout as the recommend click but with the suffix _qianfan_dati on the stype.
     */
    public void onClickQianFanItem(long ottCategoryId, long aid, int pos) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_qianfan_dati");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //dts test
    public void onClickRecommendDtsItem(long ottCategoryId, long aid, int pos) {
        // Recommend click with the _dts_recommend suffix; position and aid as in the plain form.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_dts_recommend");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //带有recommend strategy id 上报
    public void onClickRecommendItem(long ottCategoryId, long aid, int pos, int recommendStrategyId, String trackPosition) {
        // Adds the strategy id as expend3 text and trackPosition raw as expend4; a null
        // trackPosition sends expend4= with no value.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_recommend");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        params.put("expend3", String.valueOf(recommendStrategyId));
        params.put("expend4", trackPosition);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //dts test 带有recommend strategy id 上报
    public void onClickRecommendDtsItem(long ottCategoryId, long aid, int pos, int recommendStrategyId, String trackPosition) {
        // Same five fields as the strategy-aware recommend click, only the stype suffix differs.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_dts_recommend");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        params.put("expend3", String.valueOf(recommendStrategyId));
        params.put("expend4", trackPosition);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页轮播视频点击上报：
    public void onClickHomeWheelItem(long ottCategoryId, long aid, int pos) {
        // Carousel-wheel click with position and aid; channel 2 gives stype 6_home_2_wheel.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_wheel");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页反推上报：
    public void onClickExitRecommendItem(long aid, int pos) {
        // Recommendation click inside the exit dialog; position and aid go in expend1 and expend2
        // as on home.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_exit");
        params.put("stype", "6_exit_recommend");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //退出对话框-退出
    public void onClickExitDialogExit() {
        // Exit chosen in the exit dialog; pairs with onClickExitDialogContinue.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_exit");
        params.put("stype", "6_exit_app");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //退出对话框-继续
    public void onClickExitDialogContinue() {
        // Continue chosen in the exit dialog, reported under type 6_exit.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_exit");
        params.put("stype", "6_exit_continue");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //首页标签 item 点击
    public void onClickLabelItem(long ottCategoryId, long labelId, int pos) {
        // Position in expend1, label id in expend2; channel 3, position 0 and label 55 give
        // expend1=0 and expend2=55.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_label");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(labelId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //DTStest 首页标签 item 点击
    public void onClickLabelDtsItem(long ottCategoryId, long labelId, int pos) {
        // Same as the label item click but with the _dts_label stype suffix.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_dts_label");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", String.valueOf(labelId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //分类 item 点击
    public void onClickCategoryItem(long ottCategoryId, int pos) {
        // Category click with its position; unlike onClickCategoryItem with one argument, expend1
        // is present.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_category");
        params.put("expend1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Producer click: position in expend1 only; channel 6 gives stype 6_home_6_producer.
     */
    public void onClickProducer(long ottCategoryId, int pos) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_producer");
        params.put("expend1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //点击轮播
    public void onClickCarousel(long ottCategoryId, int pos) {
        // Carousel click with position only, no item id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_carousel");
        params.put("expend1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //点击
    public void onClickAlbumVipPay(long ottCategoryId, int pos) {
        // Album VIP pay entry click; position 1 on channel 9 gives stype 6_home_9_albumvippay and
        // expend1=1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_albumvippay");
        params.put("expend1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //点击福利入口
    public void onClickWelfare(long ottCategoryId, int pos) {
        // Welfare entry click, position only.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_welfare");
        params.put("expend1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //点击ticket入口
    public void onClickTicket(long ottCategoryId, int pos) {
        // Ticket entry click, position only, under the suffix _ticket.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_ticket");
        params.put("expend1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //点击发送
    public void onClickMy(long ottCategoryId, String sub) {
        // The sub argument is appended after an underscore; for example channel 3 and sub send
        // give 6_home_3_send, and a null sub joins as the text null.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_" + String.valueOf(ottCategoryId));
        params.put("stype", "6_home_" + String.valueOf(ottCategoryId) + "_" + sub);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Message page exposure using the literal 100001, the same text as EXPOSE.
     */
    public void onMessageExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_message");
        params.put("stype", "100001");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //信息点击，点击详情
    public void onClickMessageDetail(int pos, String aid) {
        // Position becomes decimal text while the album id is sent as given, so a null aid yields
        // expend2=.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_message");
        params.put("stype", "6_message_info");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", aid);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //信息点击，点击标签
    public void onClickMessageLabel(int pos, String labelId) {
        // Same shape as the detail click, with the label id in expend2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_message");
        params.put("stype", "6_message_label");
        params.put("expend1", String.valueOf(pos));
        params.put("expend2", labelId);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //信息点击,点击购买，
    public void onClickMessageRnVip() {
        // Purchase choice from the message page; no id is attached.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_message");
        params.put("stype", "6_message_rn_vip");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //信息点击,点击了解
    public void onClickMessageVip() {
        // Learn-more choice from the message page, the counterpart of the rn_vip purchase click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_message");
        params.put("stype", "6_message_vip");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Tag video list exposure; the tag id goes in expand1 as decimal text.
     */
    public void onTagVideoListExposureEvent(long tagid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_label_details");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(tagid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Sends tag id, vid and catecode as expand1 to expand3, all as decimal text.
     */
    public void onTagVideoListClickEvent(long tagid, int vid, int catecode) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_label_details");
        params.put("stype", "5_list_label_details_video");
        params.put("expand1", String.valueOf(tagid));
        params.put("expand2", String.valueOf(vid));
        params.put("expand3", String.valueOf(catecode));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Grid list exposure with only the top category; the two-argument overload adds the sub
     * category.
     */
    public void onGridVideoListExposureEvent(int ottcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(ottcateid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Adds the sub category as expand2; for example 10 and 3 give expand1=10 and expand2=3.
     */
    public void onGridVideoListExposureEvent(int ottcateid, int subcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(ottcateid));
        params.put("expand2", String.valueOf(subcateid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * The caller's clicktype becomes the stype; an aid of -1 means no item and leaves expand2 out.
     */
    public void onGridVideoListClickEvent(String clicktype, int ottcateid, int aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video");
        params.put("stype", clicktype);
        params.put("expand1", String.valueOf(ottcateid));
        if (aid != -1) {
            params.put("expand2", String.valueOf(aid));
        }
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Sliding menu exposure on the grid list, top category in expand1.
     */
    public void onGridVideoListSlidingMenuExposureEvent(int ottcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video_sub");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(ottcateid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * The caller's stype is sent as given, with category and sub category as expand1 and expand2.
     */
    public void onGridVideoListSlidingMenuClickEvent(String stype, int ottcateid, int subcate) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video_sub");
        params.put("stype", stype);
        params.put("expand1", String.valueOf(ottcateid));
        params.put("expand2", String.valueOf(subcate));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Filter window exposure, keyed by the top category in expand1.
     */
    public void onGridVideoListFilterWindowExposureEvent(int ottcateid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video_filter");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(ottcateid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * expand1 is always sent; each filter value equal to -1 is left out. For example subcate 4
     * with the rest -1 gives only expand1 and expand2=4.
     */
    public void onGridVideoListFilterWindowClickEvent(int ottcateid, int subcate, int subcate2,
                                                      int subcate3, int subcate4) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_video_filter");
        params.put("stype", "5_list_video_filter_change");
        params.put("expand1", String.valueOf(ottcateid));
        if (subcate != -1) {
            params.put("expand2", String.valueOf(subcate));
        }
        if (subcate2 != -1) {
            params.put("expand3", String.valueOf(subcate2));
        }
        if (subcate3 != -1) {
            params.put("reserve1", String.valueOf(subcate3));
        }
        if (subcate4 != -1) {
            params.put("reserve2", String.valueOf(subcate4));
        }
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Exposure of the older label list, type 5_list_labels.
     */
    public void onGridTagListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_labels");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //New tag list 曝光
    public void onGridTagListNewExposureEvent() {
        // Exposure of the newer tag list, type 6_grid_list_tag.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_tag");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //New tag list 点击
    public void onGridTagListNewClickEvent(int subCateId) {
        // Sub category id goes under subCategoryId as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_tag");
        params.put("stype", "6_grid_list_tag_sub_view_click");
        params.put("subCategoryId", String.valueOf(subCateId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //New tag sub view 曝光
    public void onGridTagListNewTagViewExposureEvent(int subCateId) {
        // Exposure of one tag sub view, keyed by subCategoryId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_tag_sub_view");
        params.put("stype", EXPOSE);
        params.put("subCategoryId", String.valueOf(subCateId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //New tag sub view 点击
    public void onGridTagListNewTagClickEvent(long tagId) {
        // Tag click inside the sub view; the long id goes under id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_tag_sub_view");
        params.put("stype", "6_grid_list_tag_sub_view_click");
        params.put("id", String.valueOf(tagId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * clicktype becomes the stype and param1 the expand1 text.
     */
    public void onGridTagListClickEvent(String clicktype, long param1) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_labels");
        params.put("stype", clicktype);
        params.put("expand1", String.valueOf(param1));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Exposure of the label list's sliding menu.
     */
    public void onGridTagListSlidingMenuExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_labels_sub");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Sub type choice in the label menu; the sub category goes in expand1.
     */
    public void onGridTagListSlidingMenuClickEvent(int subcate) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_labels_sub");
        params.put("stype", "5_list_labels_sub_subtype");
        params.put("expand1", String.valueOf(subcate));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Actor video list exposure; the actor id goes in expand1.
     */
    public void onActorVideoListExposureEvent(int actorId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_actor");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(actorId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Four numbers as text: actor in expand1, aid in expand2, catecode in expand3 and the year in
     * reserve1.
     */
    public void onActorVideoListClickEvent(int actorId, int aid, int catecode, int tvYear) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_actor");
        params.put("stype", "5_list_actor_video");
        params.put("expand1", String.valueOf(actorId));
        params.put("expand2", String.valueOf(aid));
        params.put("expand3", String.valueOf(catecode));
        params.put("reserve1", String.valueOf(tvYear));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Producer list exposure; the id argument fills expand1.
     */
    public void onProducerVideoListExposureEvent(int actorId) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_producer");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(actorId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Here expand1 carries vid and expand2 catecode; vid 100 and catecode 7 give expand1=100 and
     * expand2=7.
     */
    public void onProducerVideoListClickEvent(int actorId, int catecode, int vid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_producer");
        params.put("stype", "5_list_producer_video");
        params.put("expand1", String.valueOf(vid));
        params.put("expand2", String.valueOf(catecode));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Producer sub list click: the id argument in expand1 and the playlist id in expand2.
     */
    public void onProducerVideoSubListClickEvent(int actorId, int playlistid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_producer");
        params.put("stype", "5_list_producer_sublist");
        params.put("expand1", String.valueOf(actorId));
        params.put("expand2", String.valueOf(playlistid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }


    /* new gridlist */

    //GridList new 曝光
    public void onGridListNewExposureEvent(int ottCateId) {
        // New grid list exposure; the key OttCategoryId starts with a capital letter, and the
        // server receives keys exactly as written.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_video");
        params.put("stype", EXPOSE);
        params.put("OttCategoryId", String.valueOf(ottCateId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //GridList new 点击
    public void onGridListNewSubTabClickEvent(int subCategoryId) {
        // Sub tab click; the id goes under SubCategoryId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_video");
        params.put("stype", "6_grid_list_video_sub_tab_click");
        params.put("SubCategoryId", String.valueOf(subCategoryId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //GridList new 曝光
    public void onGridListNewSubViewExposureEvent(int subCategoryId) {
        // Exposure of a sub view under the new grid list, keyed by SubCategoryId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_video_sub_view");
        params.put("stype", EXPOSE);
        params.put("SubCategoryId", String.valueOf(subCategoryId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //GridList new 点击
    public void onGridListNewSubTabViewItemClickEvent(int dataType, int id) {
        // Item click in a sub view: dataType and id both as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_video_sub_view");
        params.put("stype", "6_grid_list_video_sub_view_item_click");
        params.put("dataType", String.valueOf(dataType));
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //GridList new filter 曝光
    public void onGridListNewFilterViewExposureEvent(int ottCateId) {
        // Filter view exposure on the new grid list; the argument is sent under SubCategoryId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_video_filter_view");
        params.put("stype", EXPOSE);
        params.put("SubCategoryId", String.valueOf(ottCateId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //GridList new filter 点击
    public void onGridListNewFilterViewItemClickEvent(String filterValue) {
        // The chosen filter value is sent as given under filterValue; a null value gives
        // filterValue=.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_grid_list_video_filter_view");
        params.put("stype", "6_grid_list_video_filter_view_item_click");
        params.put("filterValue", filterValue);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-曝光
    public void onListUserRelatedActivityExposureEvent() {
        // Exposure of the user-related page; its tabs report under the same type 6_user_related.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-点击-我的用户
    public void onMyUserListTabClickEvent() {
        // My-user tab click under type 6_user_related.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_my_user_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-点击-观看历史
    public void onHistoryListTabClickEvent() {
        // History tab click under the same type.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_history_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-点击-我的收藏
    public void onCollectionListTabClickEvent() {
        // Collection tab click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_collection_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-点击-我的预约
    public void onBookedListTabClickEvent() {
        // Booked tab click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_booked_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-点击-我的喜好
    public void onFavorListTabClickEvent() {
        // Favourites tab click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_favor_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-相关页面-点击-消费记录
    public void onConsumeRecordListTabClickEvent() {
        // Consume-record tab click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_consume_record_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-我的用户-曝光
    public void onMyUserExposureEvent() {
        // My-user page exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_my_user");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-我的用户-登陆按钮点击
    public void onMyUserLoginBtnClickEvent(String action) {
        // The action argument is sent as given under action; a null action gives action=.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_my_user");
        params.put("stype", "6_my_user_login_btn_click");
        params.put("action", action);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-我的用户-购买按钮点击
    public void onMyUserBuyBtnClickEvent(String action) {
        // Buy button click, same layout as the login click with its own stype.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_my_user");
        params.put("stype", "6_my_user_buy_btn_click");
        params.put("action", action);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-历史列表页-曝光
    public void onHistoryListExposureEvent() {
        // History list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_history");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-历史列表页-点击
    public void onHistoryListClickEvent(int dataType, int id) {
        // Item click in the history list: dataType and id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_history");
        params.put("stype", "6_list_history_click");
        params.put("dataType", String.valueOf(dataType));
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-收藏列表页-曝光
    public void onCollectionListExposureEvent() {
        // Collection list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_collection");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-收藏列表页-点击
    public void onCollectionListClickEvent(int aid) {
        // Collection item click; the album id goes under aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_collection");
        params.put("stype", "6_list_collection_click");
        params.put("aid", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-预约列表页-点击
    public void onBookedListClickEvent(int id) {
        // Booked item click; the id goes under id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_booked");
        params.put("stype", "6_list_booked_click");
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-预约列表页-曝光
    public void onBookedListExposureEvent() {
        // Booked list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_booked");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-喜好列表页-曝光
    public void onFavorListExposureEvent() {
        // Favourites list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_favor");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-喜好列表页-点击
    public void onFavorListClickEvent(int aid) {
        // Favourites item click; the album id goes under aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_favor");
        params.put("stype", "6_list_favor_click");
        params.put("aid", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-消费记录列表页-曝光
    public void onConsumeRecordExposureEvent() {
        // Consume-record list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_consume_record");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-个人推荐列表页-曝光
    public void onPersonalRecommendListExposureEvent(String trackEntry) {
        // Personal recommend list exposure; trackEntry goes as given.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_personal_recommend");
        params.put("stype", EXPOSE);
        params.put("trackEntry", trackEntry);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-个人推荐列表页-点击
    public void onPersonalRecommendListClickEvent(int aid) {
        // Personal recommend item click with aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_personal_recommend");
        params.put("stype", "6_list_personal_recommend_click");
        params.put("aid", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-VIP会员推荐列表页-曝光
    public void onVipRecommendListExposureEvent() {
        // VIP recommend list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_vip_recommend");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-VIP会员推荐列表页-点击
    public void onVipRecommendListClickEvent(int aid) {
        // VIP recommend item click with aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_vip_recommend");
        params.put("stype", "6_list_vip_recommend_click");
        params.put("aid", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    // The older history and favourite list (HistoryFavorListActivity): a click of the given kind
    // (stype) on an item (id, its category; -1 when none); entering its delete mode; deleting one.
    public void onHistoryFavorVideoListClickEvent(String stype, int id, int cateCode) {
        // Both numbers are always sent, so a -1 arrives as the text -1 rather than being left out
        // as the grid filter does.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_history_favor");
        params.put("stype", stype);
        params.put("expand1", String.valueOf(id));
        params.put("expand2", String.valueOf(cateCode));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Exposure of that older history and favourite list.
     */
    public void onHistoryFavorVideoListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_history_favor");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Exposure of its delete mode, type 5_list_history_favor_d_list.
     */
    public void onDeleteHistoryFavorVideoListExposureEvent() {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_history_favor_d_list");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * The Integer is turned to text with String.valueOf, which writes null for a null reference,
     * giving expand1=null.
     */
    public void onDeleteHistoryFavorVideoListClickEvent(Integer aid) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_list_history_favor_d_list");
        params.put("stype", "5_list_history_favor_d_list_video");
        params.put("expand1", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-历史列表 删除--曝光
    public void onHistoryDeleteExposureEvent() {
        // History delete view exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_history_delete");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-历史列表 删除--删除所有
    public void onHistoryDeleteAllEvent() {
        // Delete-all in the history list, no id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_history_delete");
        params.put("stype", "6_list_history_delete_all");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-历史列表 删除--删除item
    public void onHistoryDeleteItemEvent(int dataType, int id) {
        // Single history item deletion: dataType and id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_history_delete");
        params.put("stype", "6_list_history_delete_item");
        params.put("dataType", String.valueOf(dataType));
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-取消收藏--曝光
    public void onCollectionCancelExposureEvent() {
        // Collection cancel view exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_collection_cancel");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-取消收藏--删除所有
    public void onCollectionCancelAllEvent() {
        // Cancel all collections, no id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_collection_cancel");
        params.put("stype", "6_list_collection_cancel_all");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-取消收藏--删除item
    public void onCollectionCancelItemEvent(int id) {
        // Cancel one collection; id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_collection_cancel");
        params.put("stype", "6_list_collection_cancel_item");
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-取消预约--曝光
    public void onBookedCancelExposureEvent() {
        // Booking cancel view exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_booked_cancel");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-取消预约--删除所有
    public void onBookedCancelAllEvent() {
        // Cancel all bookings.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_booked_cancel");
        params.put("stype", "6_list_booked_cancel_all");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-取消预约--删除单项
    public void onBookedCancelItemEvent(int id) {
        // Cancel one booking; id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_booked_cancel");
        params.put("stype", "6_list_booked_cancel_item");
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //用户-预约列表页--去即将播放
    public void onBookedGoToComingSoonClickEvent() {
        // Jump from the booked list to coming soon, under type 6_list_booked.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_list_booked");
        params.put("stype", "6_list_booked_to_coming_soon_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*相关页面登录按钮*/
    public void onUserRelatedLoginBtnClickEvent(int index) {
        // Maps a page index to its login fields: 2 history, 3 collection, 4 booked, 5 favour, 7
        // consume record; any other index, for example 1 or 6, falls to 6_list_default.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        switch (index) {
            case 2:
                params.put("type", "6_list_history");
                params.put("stype", "6_list_history_login_click");
                break;
            case 3:
                params.put("type", "6_list_collection");
                params.put("stype", "6_list_collection_login_click");
                break;
            case 4:
                params.put("type", "6_list_booked");
                params.put("stype", "6_list_booked_login_click");
                break;
            case 5:
                params.put("type", "6_list_favor");
                params.put("stype", "6_list_favor_login_click");
                break;
            case 7:
                params.put("type", "6_list_consume_record");
                params.put("stype", "6_list_consume_record_login_click");
                break;
            default:
                params.put("type", "6_list_default");
                params.put("stype", "6_list_default_login_click");
        }
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*积分tab点击*/
    public void onPointTabClickEvent() {
        // Point tab click, reported under type 6_user_related with the other tabs.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_related");
        params.put("stype", "6_user_point_tab_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*积分页曝光*/
    public void onPointExposureEvent() {
        // Point page exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_point");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*积分记录次数*/
    public void onPointRecordClickEvent() {
        // Point record click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_point");
        params.put("stype", "6_user_point_record_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*查看积分明细*/
    public void onPointRecordExposureEvent() {
        // Point record page exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_point_record");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*去福利中心*/
    public void onPointToWelfareClickEvent() {
        // Jump from the point page to the welfare page.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_point");
        params.put("stype", "6_user_point_to_welfare_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*去开通会员*/
    public void onPointToPayClickEvent() {
        // Jump from the point page to membership purchase.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_point");
        params.put("stype", "6_user_point_to_pay_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*手动领取积分*/
    public void onPointManualClickEvent(int taskId) {
        // Manual point claim; the task id goes under taskId as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_user_point");
        params.put("stype", "6_user_point_manaul_get");
        params.put("taskId", String.valueOf(taskId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*即将播放item点击*/
    public void onComingSoonItemClickEvent(int aid) {
        // Coming soon item click; the album id goes under aid.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_coming");
        params.put("stype", "6_coming_btn_click");
        params.put("aid", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*即将播放预约按钮点击*/
    public void onComingSoonBookClickEvent(int id) {
        // Book button click on coming soon; id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_coming");
        params.put("stype", "6_coming_book_btn_click");
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*福利详情页加载*/
    public void onWelfareDetailExposureEvent(int eventId) {
        // Welfare detail exposure with the event id in expand1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_welfare_event_detail");
        params.put("stype", EXPOSE);
        params.put("expand1", String.valueOf(eventId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*福利历史界面进入*/

    public void onWelfareHistoryExposureEvent(String loginPassport) {
        // The passport argument goes in expand1 as given, so a null passport gives expand1=.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_welfare_history");
        params.put("stype", EXPOSE);
        params.put("expand1", loginPassport);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击福利历史*/
    public void onWelfareHistoryClickEvent(String id) {
        // Welfare history item click; the id string goes in expand1 as given.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_welfare_history");
        params.put("stype", "5_welfare_history_activity");
        params.put("expand1", id);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*福利进入*/
    public void onWelfareListExposureEvent() {
        // Welfare list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_welfare_list");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*福利点击区域*/
    public void onWelfareListClickEvent(String s, String passport, int id) {
        // The caller's s becomes the stype; expand1 is sent only for a non-empty passport and
        // expand2 only when id is not 0, so id 0 means no item.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "5_welfare_list");
        params.put("stype", s);
        if (!TextUtils.isEmpty(passport)) {
            params.put("expand1", String.valueOf(passport));
        }
        if (id != 0) {
            params.put("expand2", String.valueOf(id));
        }
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * expand1 is left out when null or empty, expand2 is always sent, and expand3 is left out when
     * 0; for example null, 5 and 0 give only expand2=5 besides the fixed fields.
     */
    public void onPlayerErrorEvent(String expand1, int expand2, int expand3) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_player_error");
        params.put("stype", EXPOSE);
        if (!TextUtils.isEmpty(expand1)) {
            params.put("expand1", expand1);
        }
        params.put("expand2", String.valueOf(expand2));
        if (expand3 != 0) {
            params.put("expand3", String.valueOf(expand3));
        }
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*顶栏的曝光*/
    public void onTopBarExposureEvent() {
        // Top bar exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_top_bar");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*顶栏搜索的点击*/
    public void onTopBarSearchClickEvent(int viewId) {
        // Search click in the top bar; the view id goes under viewId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_top_bar");
        params.put("stype", "6_top_bar_search_click");
        params.put("viewId", String.valueOf(viewId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*顶栏用户的点击*/
    public void onTopBarUserViewClickEvent(int viewId) {
        // User click in the top bar with viewId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_top_bar");
        params.put("stype", "6_top_bar_user_click");
        params.put("viewId", String.valueOf(viewId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*顶栏会员的点击*/
    public void onTopBarMemberClickEvent(int viewId) {
        // Member click in the top bar with viewId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_top_bar");
        params.put("stype", "6_top_bar_member_click");
        params.put("viewId", String.valueOf(viewId));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*顶栏消息的点击*/
    public void onTopBarMessageClickEvent() {
        // Message click in the top bar; no view id is attached, unlike the other top bar clicks.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_top_bar");
        params.put("stype", "6_top_bar_message_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*搜索输入界面曝光*/
    public void onSearchExposureEvent(String pageName) {
        // The page name is the type, so one method serves every search page that passes its own
        // name.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*语音输入界面曝光*/
    public void onSearchVoiceExposureEvent() {
        // Voice input page exposure with the fixed type 6_search_voice.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_search_voice");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*搜索语音字点击*/
    public void onClickSearchInputVoice() {
        // Voice button click on the search page.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_search");
        params.put("stype", "6_search_voice_btn_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索入口的backspace*/
    public void onClickSearchInputBacksapce(String pageName) {
        // The stype is the page name plus a suffix; for example pageName 6_search gives
        // 6_search_delete_btn_click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_delete_btn_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索入口的clear*/
    public void onClickSearchInputClear(String pageName) {
        // Clear click; 6_search gives 6_search_empty_btn_click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_empty_btn_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索入口的T9点击*/
    public void onClickSearchInputT9(String pageName) {
        // Switch to the T9 keyboard; the stype ends in _t9_btn_click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_t9_btn_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索入口的全键盘*/
    public void onClickSearchInputFullkeyboard(String pageName) {
        // Switch to the full keyboard; the stype ends in _full_keyboard_btn_click.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_full_keyboard_btn_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击全键盘item*/
    public void onClickSearchFullkeyboardItem(String pageName, String content) {
        // The key content goes in expand1 as given.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_full_keyboard_item_click");
        params.put("expand1", content);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击t9键盘按键*/
    public void onClickSearchT9Item(String pageName, int pos) {
        // T9 key click; the key position goes in expand1 as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_t9_keyboard_item_click");
        params.put("expand1", String.valueOf(pos));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击t9弹出项的点击*/
    public void onClickSearchT9PopItem(String pageName, String content) {
        // Pop-up choice after a T9 key; its content goes in expand1.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_t9_keyboard_pop_item_click");
        params.put("expand1", content);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击热门item的点击*/
    public void onClickSearchHotItem(String pageName, int pos, int aid) {
        // Hot item click: position in expand1, album id in expand2.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_hot_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }
    /*点击热门item的点击*/
    public void onClickSearchHotNoPicItem(String pageName, int pos, int aid) {
        // Same as the hot item click, for items shown without a picture.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_hot_no_pic_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索历史item的点击*/
    public void onClickSearchHistory(String pageName, int pos, int aid) {
        // Search history click with position and album id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_search_history_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索输入提示的点击*/
    public void onClickSearchSuggestItem(String pageName, int pos, int aid) {
        // Suggestion click with position and album id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_suggest_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*点击搜索输入提示的点击*/
    public void onClickSearchSuggestNoPicItem(String pageName, int pos, int aid) {
        // Suggestion click for items without a picture.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_suggest_no_pic_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //搜索结果界面曝光
    public void onSearchResultExposureEvent(String pageName) {
        // Results page exposure; like the input page, the page name is the type.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /*搜索结果按钮选择上报，type为选择的方式*/
    public void onSelectSearchResultButtonEvent(String pageName, int type, String content) {
        // The way the button was chosen goes in expand1 as decimal text and the content in expand2
        // as given.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_btn_select");
        params.put("expand1", String.valueOf(type));
        params.put("expand2", content);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //搜索结果star item点击
    public void onClickSearchResultStarItemEvent(String pageName, int pos, int id) {
        // Star item click on results: position and star id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_star_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //搜索结果vrs item点击
    public void onClickSearchResultVrsItemEvent(String pageName, int pos, int aid) {
        // Result click for the vrs item kind, with position and album id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_vrs_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //搜索结果pgc item点击
    public void onClickSearchResultPgcItemEvent(String pageName, int pos, int aid) {
        // Result click for the pgc item kind, with position and album id.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", pageName);
        params.put("stype", pageName + "_pgc_item_click");
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //天气位置曝光
    public void onHomeWeatherExposureEvent() {
        // Weather slot exposure on the home page.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_weather");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //进入天气页面
    public void onHomeWeatherClickEvent(String areaId) {
        // Weather page entry; the area id goes under areaId as given.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home_weather");
        params.put("stype", "6_home_weather_click");
        params.put("areaId", areaId);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //点击桌面管理
    public void onHomeDeskManagerClickEvent() {
        // Desk manager click from the home page.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_home");
        params.put("stype", "6_home_desk_manager");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //进入定位页面
    public void onWeatherLocationExposureEvent() {
        // Location page exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_weather_location");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //选定地区
    public void onWeatherLocationUpdateEvent(String oldAreaId, String newAreaId) {
        // Area change: both area ids are sent as given, the old one under oldAreaId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_weather_location");
        params.put("stype", "6_weather_location_update");
        params.put("oldAreaId", oldAreaId);
        params.put("newAreaId", newAreaId);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //栏目管理曝光
    public void onTableManagerExposureEvent() {
        // Tab manager exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_table_manager");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //栏目管理选中上报
    public void onTableManagerTabsUpdateEvent(String tabsId) {
        // The chosen tab ids go as one string under tabsId.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_table_manager");
        params.put("stype", "6_table_manager_tabs_update");
        params.put("tabsId", tabsId);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //栏目管理点击更换
    public void onTableManagerChangeClickEvent() {
        // Change button click in the tab manager.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_table_manager");
        params.put("stype", "6_table_manager_btn_change_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //栏目管理点击重置
    public void onTableManagerResetClickEvent() {
        // Reset button click in the tab manager.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_table_manager");
        params.put("stype", "6_table_manager_btn_reset_click");
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //标签grid list 曝光
    public void onLabelGridListExposureEvent() {
        // Label grid list exposure.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_label_grid_list");
        params.put("stype", EXPOSE);
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    //标签grid list 视频点击
    public void onLabelGridListItemClickEvent(int id) {
        // Video click in the label grid list; id as decimal text.
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6_label_grid_list");
        params.put("stype", "6_label_grid_list_video_click");
        params.put("id", String.valueOf(id));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * The flag picks first- or second-level naming; for example true with id 7 gives type
     * 6_home_firstClassification and stype 6_home_firstClassification_7_recommend, with position
     * and aid in expand1 and expand2.
     */
    public void onClickHomeListAlbumItem(boolean isFirstClassification, long id, long aid, int pos) {
        SohuLogEvent event = new SohuLogEvent();
        event.setEventType(1);
        HashMap<String, String> params = new HashMap<>();
        if (isFirstClassification) {
            params.put("type", "6_home_firstClassification");
            params.put("stype", "6_home_firstClassification_" + String.valueOf(id) + "_recommend");
        } else {
            params.put("type", "6_home_secondClassification");
            params.put("stype", "6_home_secondClassification_" + String.valueOf(id) + "_recommend");
        }
        params.put("expand1", String.valueOf(pos));
        params.put("expand2", String.valueOf(aid));
        event.setEventParams(params);
        RequestManager.getInstance().onEvent(event);
    }

    /**
     * Stores the id under enterid and rebuilds the query string, so every later URL carries it
     * until the next update or setCommonHeader replaces the map.
     */
    public synchronized void updateEnterId(String sourceid) {
        mCommonHeaderMaps.put("enterid", sourceid);
        updateCommonString();
    }

    /**
     * Returns the value set by updateEnterId, or null if none was set.
     */
    public String getEnterId() {
        return mCommonHeaderMaps.get("enterid");
    }

    /**
     * Returns the platform code stored by updateParnerId under tk.
     */
    public String getTKey() {
        return mCommonHeaderMaps.get("tk");
    }

    /**
     * cv is written only by the map passed to setCommonHeader; null until then.
     */
    public String getCv() {
        return mCommonHeaderMaps.get("cv");
    }

    /**
     * Same key as getNetworkStatusType: the code getNetworkType last stored.
     */
    public String getWebType() {
        return mCommonHeaderMaps.get("webtype");
    }
}
