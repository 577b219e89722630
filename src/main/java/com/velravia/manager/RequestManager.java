/*
 * Builds statistics report URLs and hands them to a background upload queue. Each report method
 * fills a StatRequest with a kind and a parameter map. send or enqueue then uses buildUrl to join
 * an endpoint prefix, a timestamp, the shared common query and the URL-encoded parameters, and
 * wraps the result in a LogRequest for the LogUploadHolder queue that LogUploadDispatcher threads
 * drain. Shared state is static: the endpoint URLs, the queue, the application context and
 * commonParams with its cached query string, which every setter and the connectivity receiver
 * rebuild under the map's lock. init must run first, because until requestQueue is set enqueue
 * drops every request.
 */
package com.velravia.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velravia.model.EventInfo;
import com.velravia.net.BasicNetwork;
import com.velravia.net.HurlStack;
import com.velravia.net.LogUploadDispatcher;
import com.sh.ott.video.vv.ErrorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import request.StatRequest;
import logrequest.LogRequest;
import upload.LogUploadHolder;


/**
 * Most state is static. Only the Gson instance and the page and sub-page timers live on the
 * object, and that object is the single static instance.
 */
public final class RequestManager {
    /**
     * Prefix for kind 1 requests, set by every init call to host + "/action.gif?". The trailing
     * "?" lets buildUrl append "ts=" directly.
     */
    public static String actionUrl;
    /**
     * Stored by the first init call only, and read by getNetworkType, so any code path that asks
     * for the network type needs init to have run.
     */
    public static Context appContext;
    /**
     * Created when the class loads, so getInstance and init() never return null.
     */
    public static final RequestManager instance = new RequestManager();
    /**
     * Wall-clock milliseconds of the latest enqueue call, stamped even when no queue exists yet
     * and the request is dropped.
     */
    public static long lastRequestTime;
    /** When init created the queue; the stay duration is measured from it. */
    public static long sessionStartTime;
    /**
     * Prefix for kind 0 and for every kind other than 1 and 2.
     */
    public static String mccUrl;
    /**
     * Null until the first init finishes starting the dispatchers. enqueue checks it before
     * queueing, and init checks it so the queue is built only once.
     */
    public static LogUploadHolder requestQueue;
    /**
     * Prefix for kind 2 requests.
     */
    public static String mvvUrl;
    /**
     * Created on the first reportEvent call and reused by later calls.
     */
    public Gson gson;
    /**
     * Registered in init for connectivity broadcasts, so the webtype parameter follows network
     * changes.
     */
    public static NetworkReceiver networkReceiver;
    /**
     * Base of all three endpoint prefixes, overwritten on every init call.
     */
    public static String host;
    private static final SimpleDateFormat format = new SimpleDateFormat("%yyyy%MM%dd%HH%mm%ss");
    /**
     * Volatile because buildUrl reads it without taking the commonParams lock. Each rebuild
     * replaces the whole string in one write, so a reader sees either the old query or the new
     * one. It stays "" until the first rebuild.
     */
    public static volatile String commonQuery = "";
    /**
     * Parameters sent with every report. Every writer holds this map's monitor and calls
     * rebuildCommonQuery before releasing it, so commonQuery matches the map when the lock is
     * dropped.
     */
    public static final HashMap<String, String> commonParams = new HashMap<>();
    /**
     * A System.nanoTime() value, compared in reportPageEnd against System.nanoTime(), so callers
     * must set it from the same clock.
     */
    public long pageStartTime;
    /**
     * A null or empty value makes reportPageEnd skip the report. It also serves as both the type
     * and the prefix of the stype.
     */
    public String pageType;
    /**
     * A System.nanoTime() value used by reportSubPageEnd in the same way as pageStartTime.
     */
    public long subPageStartTime;
    /**
     * A null or empty value makes reportSubPageEnd skip the report.
     */
    public String subPageType;

    /**
     * An inner, non-static class, so each receiver needs an outer instance. init creates it from
     * the running instance.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Takes the same lock as the setters so the webtype update and the rebuilt query stay
            // in step.
            HashMap<String, String> hashMap = RequestManager.commonParams;
            synchronized (hashMap) {
                hashMap.put("webtype", RequestManager.getNetworkType());
                // The ip entry is reset to an empty value on each change, so the query always
                // carries "ip=".
                hashMap.put("ip", "");
                RequestManager.rebuildCommonQuery();
            }
        }
    }

    /**
     * Shows the pattern most report methods follow. It uses kind 1 (the action endpoint) and a
     * type/stype pair, then puts extra keys into the HashMap returned by ErrorLogger.mapOf. An id
     * of 42 becomes "id=42".
     */
    public static void cancelCollectionItem(int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_collection_cancel", "stype", "6_list_collection_cancel_item");
        map.put("id", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Sends the album id under "aid". For example, albumId 7 gives "aid=7".
     */
    public static void clickCollectionItem(int albumId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_collection", "stype", "6_list_collection_click");
        map.put("aid", String.valueOf(albumId));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * A list-show report. It shares stype "100001" with the other list and page show reports in
     * this class.
     */
    public static void reportCollectionList() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_list_collection", "stype", "100001");
        send(statRequest);
    }

    public static void clickCollectionTab() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_user_related", "stype", "6_collection_tab_click");
        send(statRequest);
    }

    public static void reportConsumeRecordList() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_list_consume_record", "stype", "100001");
        send(statRequest);
    }

    public static void clickConsumeRecordTab() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_user_related", "stype", "6_consume_record_tab_click");
        send(statRequest);
    }

    /**
     * Calls enqueue directly rather than send, so the URL is built the same way. A null argument
     * still gets its key: reserve2, which is always null, appears as "reserve2=" with an empty
     * value.
     */
    public static void reportCustomEvent(String type, String subType, String expend1, String expend2, String expend3, String reserve1) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", type, "stype", subType);
        map.put("expend1", expend1);
        map.put("expend2", expend2);
        map.put("expend3", expend3);
        map.put("reserve1", reserve1);
        map.put("reserve2", null);
        statRequest.params = map;
        enqueue(new LogRequest(buildUrl(statRequest)));
    }

    /**
     * Most reports pass through here. The URL is built at call time, so its ts and its copy of
     * commonQuery reflect the moment of reporting, not the later upload.
     */
    public static void send(StatRequest statRequest) {
        String url = buildUrl(statRequest);
        try {
            URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        enqueue(new LogRequest(url));
    }

    public static void clickFavorItem(int albumId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_favor", "stype", "6_list_favor_click");
        map.put("aid", String.valueOf(albumId));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * The category id goes under "OttCategoryId". For example, 15 gives "OttCategoryId=15".
     */
    public static void reportGridListVideo(int categoryId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_grid_list_video", "stype", "100001");
        map.put("OttCategoryId", String.valueOf(categoryId));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * dataType and id are sent as decimal strings. For example, (2, 99) gives "dataType=2" and
     * "id=99".
     */
    public static void clickGridSubViewItem(int dataType, int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_grid_list_video_sub_view", "stype", "6_grid_list_video_sub_view_item_click");
        map.put("dataType", String.valueOf(dataType));
        map.put("id", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportGridSubView(int subCategoryId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_grid_list_video_sub_view", "stype", "100001");
        map.put("SubCategoryId", String.valueOf(subCategoryId));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Sends only the type/stype pair. No count or id identifies what was deleted.
     */
    public static void deleteAllHistory() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_history_delete", "stype", "6_list_history_delete_all");
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportHistoryDelete() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_history_delete", "stype", "100001");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Same keys as clickHistoryItem, but with the delete type, so the two events differ only in
     * type and stype.
     */
    public static void deleteHistoryItem(int dataType, int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_history_delete", "stype", "6_list_history_delete_item");
        map.put("dataType", String.valueOf(dataType));
        map.put("id", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    public static void clickHistoryItem(int dataType, int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_history", "stype", "6_list_history_click");
        map.put("dataType", String.valueOf(dataType));
        map.put("id", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportHistoryList() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_history", "stype", "100001");
        statRequest.params = map;
        send(statRequest);
    }

    public static void clickHistoryTab() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_user_related", "stype", "6_history_tab_click");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * The caller's text is URL-encoded by buildUrl. For example, "a b" becomes "expend1=a+b", and
     * null becomes "expend1=".
     */
    public static void clickHotspotDetail(String extra) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_hotspot_dialog", "stype", "6_hotspot_dialog_2_detail");
        map.put("expend1", extra);
        statRequest.params = map;
        send(statRequest);
    }

    public static void clickHotspotVideoList(String extra) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_hotspot_dialog", "stype", "6_hotspot_dialog_2_list_video");
        map.put("expend1", extra);
        statRequest.params = map;
        send(statRequest);
    }

    public static void clickHotspotPay() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_hotspot_dialog", "stype", "6_hotspot_dialog_2_pay");
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportLabelGridList() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_label_grid_list", "stype", "100001");
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportUserRelated() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_user_related", "stype", "100001");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Sends the seconds since init created the queue. Integer division truncates, so 2500 ms
     * gives "2".
     */
    public static void reportStayDuration() {
        reportDuration("1005", String.valueOf((System.currentTimeMillis() - sessionStartTime) / 1000));
    }

    /**
     * Uses kind 0, so the report goes to the mcc endpoint with "url" and "memo" keys instead of
     * type/stype. With reportStayDuration after 42 s, the parameters are url=1005 and memo=42, in
     * HashMap order.
     */
    public static void reportDuration(String url, String memo) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 0;
        HashMap map = ErrorLogger.mapOf("url", url, "memo", memo);
        statRequest.params = map;
        String requestUrl = buildUrl(statRequest);
        enqueue(new LogRequest(requestUrl));
    }

    /**
     * The action string is passed as given. A null action is sent as "action=".
     */
    public static void clickMyUserBuy(String action) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_my_user", "stype", "6_my_user_buy_btn_click");
        map.put("action", action);
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Puts the request into the holder's currentRequests set under that set's own lock, then
     * numbers it. The sequence is assigned before queue.add, so a dispatcher never takes a request
     * that has no sequence number. Before init the request is discarded without any error.
     */
    public static void enqueue(LogRequest logRequest) {
        lastRequestTime = System.currentTimeMillis();
        LogUploadHolder logUploadHolder = requestQueue;
        if (logUploadHolder != null) {
            Object obj = logUploadHolder.currentRequests;
            synchronized (obj) {
                logUploadHolder.currentRequests.add(logRequest);
            }
            // incrementAndGet gives each queued request the next number from the holder's shared
            // generator.
            logRequest.sequence = logUploadHolder.sequenceGenerator.incrementAndGet();
            // This is the same queue object that init gave to every LogUploadDispatcher, so any
            // dispatcher thread may upload the request.
            logUploadHolder.queue.add(logRequest);
        }
    }

    public static void reportMyUser() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_my_user", "stype", "100001");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * The result is a prefix plus "ts=<millis>&", then commonQuery, then key=value pairs joined by
     * "&" with the last "&" removed. Keys are appended raw and values are URL-encoded as UTF-8.
     * statRequest.params must not be null, because its keySet is read.
     */
    public static String buildUrl(StatRequest statRequest) {
        String substring;
        StringBuilder sb = new StringBuilder();
        // kind 1 goes to the action endpoint, kind 2 to the mvv endpoint, everything else to mcc
        int kind = statRequest.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    sb.append(mccUrl);
                    sb.append("ts=");
                    sb.append(System.currentTimeMillis());
                    sb.append("&");
                } else {
                    sb.append(mvvUrl);
                    sb.append("ts=");
                    sb.append(System.currentTimeMillis());
                    sb.append("&");
                }
            } else {
                sb.append(actionUrl);
                sb.append("ts=");
                sb.append(System.currentTimeMillis());
                sb.append("&");
            }
        } else {
            // Kind 0 and the final else branch build the same mcc prefix.
            sb.append(mccUrl);
            sb.append("ts=");
            sb.append(System.currentTimeMillis());
            sb.append("&");
        }
        sb.append(commonQuery);
        HashMap<String, String> hashMap = statRequest.params;
        Iterator<String> it = hashMap.keySet().iterator();
        StringBuilder paramBuilder = new StringBuilder();
        try {
            while (it.hasNext()) {
                Object key = it.next();
                Object value = hashMap.get(key);
                // A null key still writes "=value", and a null value writes "key=", so a null
                // entry is never dropped.
                if (key != null) {
                    paramBuilder.append(key.toString());
                }
                paramBuilder.append("=");
                if (value != null) {
                    paramBuilder.append(URLEncoder.encode(value.toString(), "UTF-8"));
                }
                paramBuilder.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String paramString = paramBuilder.toString();
        // Without this check, an empty map would reach substring(0, -1) and throw. With it,
        // nothing is appended and the trailing "&" of commonQuery remains.
        if (TextUtils.isEmpty(paramString)) {
            substring = "";
        } else {
            substring = paramString.substring(0, paramString.length() - 1);
        }
        sb.append(substring);
        return sb.toString();
    }

    public static void clickMyUserTab() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_user_related", "stype", "6_my_user_tab_click");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Both the method-level lock and the class lock are on RequestManager.class. The field is
     * final and set at class load, so the same object is always returned.
     */
    public static synchronized RequestManager getInstance() {
        RequestManager requestManager;
        synchronized (RequestManager.class) {
            requestManager = instance;
        }
        return requestManager;
    }

    public static void clickMyUserLogin(String action) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_my_user", "stype", "6_my_user_login_btn_click");
        map.put("action", action);
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Maps the active network to a code string: "4" when there is no active network, "1" for
     * Wi-Fi, "3" for Ethernet and "0" for any other type. For example, mobile data (type 0) gives
     * "0". appContext must already be set by init.
     */
    public static String getNetworkType() {
        String networkType;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            networkType = "4";
        } else {
            // type 1 is Wi-Fi, type 9 is Ethernet
            int type = activeNetworkInfo.getType();
            if (type == 1) {
                networkType = "1";
            } else if (type != 9) {
                networkType = "0";
            } else {
                networkType = "3";
            }
        }
        return networkType;
    }

    /**
     * The task id goes under "taskId". For example, 5 gives "taskId=5".
     */
    public static void clickManualPoint(int taskId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_user_point", "stype", "6_user_point_manaul_get");
        map.put("taskId", String.valueOf(taskId));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * This and the next two list reports send their id under "expand1". For example, id 12 gives
     * "expand1=12".
     */
    public static void reportProducerList(int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "5_list_producer", "stype", "100001");
        map.put("expand1", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportActorList(int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "5_list_actor", "stype", "100001");
        map.put("expand1", id + "");
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportSearchVoice() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_search_voice", "stype", "100001");
        send(statRequest);
    }

    /**
     * The stype is derived from the caller's type. For example, type "6_search" with index 2 gives
     * stype "6_search_btn_select" and "expand1=2". A null extra is sent as "expand2=".
     */
    public static void clickSelectButton(int index, String type, String extra) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", type);
        map.put("stype", type + "_btn_select");
        map.put("expand1", String.valueOf(index));
        map.put("expand2", extra);
        statRequest.params = map;
        send(statRequest);
    }

    public static void cancelBookedItem(int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_booked_cancel", "stype", "6_list_booked_cancel_item");
        map.put("id", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Takes a long id, so values beyond the int range are sent in full.
     */
    public static void reportLabelDetails(long id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "5_list_label_details", "stype", "100001");
        map.put("expand1", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    public static void clickBookedComingSoon() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_list_booked", "stype", "6_list_booked_to_coming_soon_click");
        send(statRequest);
    }

    public static void reportTopBar() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_top_bar", "stype", "100001");
        send(statRequest);
    }

    public static void clickBookedItem(int id) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_booked", "stype", "6_list_booked_click");
        map.put("id", String.valueOf(id));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * listType 2 maps to history, 3 to collection, 4 to booked, 5 to favor and 7 to consume
     * record. Any other value, such as 1, 6 or -1, falls to "6_list_default" with stype
     * "6_list_default_login_click".
     */
    public static void reportLoginClick(int listType) {
        String subType;
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        if (listType == 2) {
            hashMap.put("type", "6_list_history");
            subType = "6_list_history_login_click";
        } else if (listType == 3) {
            hashMap.put("type", "6_list_collection");
            subType = "6_list_collection_login_click";
        } else if (listType == 4) {
            hashMap.put("type", "6_list_booked");
            subType = "6_list_booked_login_click";
        } else if (listType != 5) {
            if (listType != 7) {
                hashMap.put("type", "6_list_default");
                subType = "6_list_default_login_click";
            } else {
                hashMap.put("type", "6_list_consume_record");
                subType = "6_list_consume_record_login_click";
            }
        } else {
            hashMap.put("type", "6_list_favor");
            subType = "6_list_favor_login_click";
        }
        hashMap.put("stype", subType);
        statRequest.params = hashMap;
        send(statRequest);
    }

    /**
     * Home-page clicks build the type from the page id. For example, pageId 12 with index 3 gives
     * type "6_home_12", stype "6_home_12_albumvippay" and "expend1=3".
     */
    public static void clickAlbumVipPay(int index, long pageId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_albumvippay");
        hashMap.put("expend1", String.valueOf(index));
        statRequest.params = hashMap;
        send(statRequest);
    }

    public static void reportVipRecommend() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_list_vip_recommend", "stype", "100001");
        send(statRequest);
    }

    public static void clickHomeCategory(int index, long pageId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_category");
        hashMap.put("expend1", String.valueOf(index));
        statRequest.params = hashMap;
        send(statRequest);
    }

    public static void clickHomeLabel(int index, long pageId, long itemId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_label");
        hashMap.put("expend1", String.valueOf(index));
        hashMap.put("expend2", String.valueOf(itemId));
        statRequest.params = hashMap;
        send(statRequest);
    }

    /**
     * Message reports send the index and the caller's text under expend1 and expend2. A null text
     * is sent as "expend2=".
     */
    public static void reportMessageInfo(int index, String extra) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_message", "stype", "6_message_info");
        map.put("expend1", String.valueOf(index));
        map.put("expend2", extra);
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Replaces the whole map, so channel, user, enter id and source values set earlier are lost
     * unless params contains them. The usual order is this call first, then the narrower setters.
     * It calls getNetworkType, so it also requires init to have run.
     */
    public static void setCommonParams(HashMap params) {
        HashMap<String, String> hashMap = commonParams;
        synchronized (hashMap) {
            hashMap.clear();
            hashMap.putAll(params);
            // Adds webtype and ip again after the clear, so they survive a params map that leaves
            // them out.
            hashMap.put("webtype", getNetworkType());
            hashMap.put("ip", "");
            rebuildCommonQuery();
        }
    }

    public static void reportMessageLabel(int index, String extra) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_message", "stype", "6_message_label");
        map.put("expend1", String.valueOf(index));
        map.put("expend2", extra);
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Callers already hold this map's monitor, and Java monitors are reentrant, so locking again
     * here does not block. Each entry becomes "key=value&" after a leading "&". For example,
     * {webtype=1, ip=""} gives "&webtype=1&ip=&", and an empty map gives "&".
     */
    public static void rebuildCommonQuery() {
        HashMap<String, String> hashMap = commonParams;
        // The map is read under its own lock, the one its writers hold.
        synchronized (hashMap) {
            Iterator<String> it = hashMap.keySet().iterator();
            StringBuilder sb = new StringBuilder("&");
            try {
                while (it.hasNext()) {
                    Object key = it.next();
                    Object value = hashMap.get(key);
                    if (key != null) {
                        sb.append(key.toString());
                    }
                    sb.append("=");
                    if (value != null) {
                        sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                    }
                    sb.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The finished string is published in one volatile write after the loop, so buildUrl
            // never sees a half-built query.
            commonQuery = sb.toString();
        }
    }

    public static void reportMessageVip() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_message", "stype", "6_message_vip");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Adds to or overwrites the existing entries without clearing the others. A null token is sent
     * as "tk=".
     */
    public static void setChannelParams(String channelId, String token) {
        HashMap<String, String> hashMap = commonParams;
        synchronized (hashMap) {
            hashMap.put("channel_id", channelId);
            hashMap.put("tk", token);
            rebuildCommonQuery();
        }
    }

    public static void clickHomeProducer(int index, long pageId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_producer");
        hashMap.put("expend1", String.valueOf(index));
        statRequest.params = hashMap;
        send(statRequest);
    }

    /**
     * The fee type stored here is what getUserType returns later.
     */
    public static void setUserParams(String passport, String feeType) {
        HashMap<String, String> hashMap = commonParams;
        synchronized (hashMap) {
            hashMap.put("passport", passport);
            hashMap.put("feetype", feeType);
            rebuildCommonQuery();
        }
    }

    /** The start's enter id (BootActivity reads it from the start intent), sent with every report. */
    public final void setEnterId(String enterId) {
        // Locks the same monitor as the static setters, so this put and the rebuild happen
        // together.
        synchronized (commonParams) {
            commonParams.put("enterid", enterId);
            rebuildCommonQuery();
        }
    }

    /** Where the start came from (a partner's source id and type), sent with every report. */
    public final void setSource(String sourceId, String sourceType) {
        // Both source entries change under one lock, so no report carries a new sourceid with an
        // old sourcetype.
        synchronized (commonParams) {
            commonParams.put("sourceid", sourceId);
            commonParams.put("sourcetype", sourceType);
            rebuildCommonQuery();
        }
    }

    /** A click on a child search result with a big picture (a video): position, id and the search words. */
    public final void reportBigPicClick(int position, int id, String keyword) {
        reportChildSearchClick("_vrs_item_click", position, id, keyword);
    }

    /** A click on a child search result with a small picture (a program): position, id and the search words. */
    public final void reportSmallPicClick(int position, int id, String keyword) {
        reportChildSearchClick("_pgc_item_click", position, id, keyword);
    }

    /**
     * The stype is "child_search_result" plus the suffix. For example, "_vrs_item_click" gives
     * "child_search_result_vrs_item_click". Position and id go to expand1 and expand2, and a null
     * keyword is sent as "expand3=".
     */
    private static void reportChildSearchClick(String kind, int position, int id, String keyword) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "child_search_result", "stype", "child_search_result" + kind,
                "expand1", String.valueOf(position), "expand2", String.valueOf(id), "expand3", keyword);
        send(statRequest);
    }

    /** The user type sent with every report (the fee type that setUserParams keeps). */
    public final String getUserType() {
        // Read without the lock. It returns null until a setter stores "feetype", and again after
        // setCommonParams clears the map with no feetype in its params.
        return commonParams.get("feetype");
    }

    /** The older screens' way to reach the manager (TableManagerActivity): the running instance. */
    public static RequestManager init() {
        return getInstance();
    }

    /** The tab manager page is shown. */
    public final void onTableManagerShow() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        statRequest.params = ErrorLogger.mapOf("type", "6_table_manager", "stype", "100001");
        send(statRequest);
    }

    /** The tab manager saved the tabs listed (ids joined by " ; "). */
    public final void onTableManagerSelect(String tabIds) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        // The tab id string is passed unchanged and URL-encoded by buildUrl. For example, the
        // separator " ; " becomes "+%3B+".
        statRequest.params = ErrorLogger.mapOf("type", "6_table_manager", "stype", "6_table_manager_select", "expend1", tabIds);
        send(statRequest);
    }

    /**
     * expend2 is always the constant "-1".
     */
    public static void clickHomeQianfan(int index, long pageId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_qianfan_dati");
        hashMap.put("expend1", String.valueOf(index));
        hashMap.put("expend2", String.valueOf(-1L));
        statRequest.params = hashMap;
        send(statRequest);
    }

    public static void clickHomeRecommend(int index, long pageId, long itemId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_recommend");
        hashMap.put("expend1", String.valueOf(index));
        hashMap.put("expend2", String.valueOf(itemId));
        statRequest.params = hashMap;
        send(statRequest);
    }

    /**
     * Shares stype "_recommend" with clickHomeRecommend. This variant adds expend3 (the sub-index)
     * and expend4 (the caller's text), and those two keys are what set the events apart.
     */
    public static void clickHomeRecommendDetail(long pageId, long itemId, int index, int subIndex, String extra) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_recommend");
        hashMap.put("expend1", String.valueOf(index));
        hashMap.put("expend2", String.valueOf(itemId));
        hashMap.put("expend3", String.valueOf(subIndex));
        hashMap.put("expend4", extra);
        statRequest.params = hashMap;
        send(statRequest);
    }

    /**
     * The stype is derived from the caller's type. For example, type "6_search" gives
     * "6_search_hot_item_click", with index and sub-index in expand1 and expand2.
     */
    public static void clickHotItem(int index, int subIndex, String type) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", type);
        map.put("stype", type + "_hot_item_click");
        map.put("expand1", String.valueOf(index));
        map.put("expand2", String.valueOf(subIndex));
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * Same key layout as clickHotItem, but with the "_suggest_item_click" suffix.
     */
    public static void clickSuggestItem(int index, int subIndex, String type) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", type);
        map.put("stype", type + "_suggest_item_click");
        map.put("expand1", String.valueOf(index));
        map.put("expand2", String.valueOf(subIndex));
        statRequest.params = map;
        send(statRequest);
    }

    public static void clickHomeTicket(int index, long pageId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_ticket");
        hashMap.put("expend1", String.valueOf(index));
        statRequest.params = hashMap;
        send(statRequest);
    }

    public static void clickHomeWelfare(int index, long pageId) {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("6_home_");
        sb.append(pageId);
        hashMap.put("type", sb.toString());
        hashMap.put("stype", "6_home_" + pageId + "_welfare");
        hashMap.put("expend1", String.valueOf(index));
        statRequest.params = hashMap;
        send(statRequest);
    }

    public static void cancelAllCollection() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_collection_cancel", "stype", "6_list_collection_cancel_all");
        statRequest.params = map;
        send(statRequest);
    }

    public static void reportCollectionCancel() {
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap map = ErrorLogger.mapOf("type", "6_list_collection_cancel", "stype", "100001");
        statRequest.params = map;
        send(statRequest);
    }

    /**
     * The URLs are reset on every call, but the queue, context, session start time and receiver
     * are set up only on the first call, the one that finds requestQueue null. The stored context
     * is used for the rest of the process.
     */
    public final void init(Context context, String mode) {
        mode.equals("9999");
        host = "https://stat.example";
        StringBuilder mccBuilder = new StringBuilder();
        mccBuilder.append(host);
        mccBuilder.append("/mcc.gif?");
        mccUrl = mccBuilder.toString();
        StringBuilder actionBuilder = new StringBuilder();
        actionBuilder.append(host);
        actionBuilder.append("/action.gif?");
        actionUrl = actionBuilder.toString();
        StringBuilder mvvBuilder = new StringBuilder();
        mvvBuilder.append(host);
        mvvBuilder.append("/mvv.gif?");
        mvvUrl = mvvBuilder.toString();
        if (requestQueue == null) {
            appContext = context;
            sessionStartTime = System.currentTimeMillis();
            try {
                String packageName = context.getPackageName();
                int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            // HurlStack feeds BasicNetwork, which the holder wraps. The holder owns the queue and
            // the dispatcher array that the loops below fill.
            HurlStack hurlStack = new HurlStack();
            BasicNetwork basicNetwork = new BasicNetwork(hurlStack);
            LogUploadHolder logUploadHolder = new LogUploadHolder(basicNetwork);
            // the dispatchers are stopped and restarted twice
            LogUploadDispatcher[] logUploadDispatcherArr;
            // Quits whatever dispatcher already sits in each slot of the holder's array. Empty
            // slots are skipped.
            int quitIndex = 0;
            while (true) {
                logUploadDispatcherArr = logUploadHolder.dispatchers;
                int length = logUploadDispatcherArr.length;
                if (quitIndex >= length) {
                    break;
                }
                LogUploadDispatcher dispatcher = logUploadDispatcherArr[quitIndex];
                if (dispatcher != null) {
                    dispatcher.quit();
                }
                quitIndex++;
            }
            int startIndex = 0;
            while (true) {
                if (startIndex >= logUploadDispatcherArr.length) {
                    break;
                }
                // Every new dispatcher shares the holder's one queue and network, so all threads
                // take from the queue that enqueue fills.
                LogUploadDispatcher dispatcher = new LogUploadDispatcher(logUploadHolder.queue, logUploadHolder.network);
                logUploadDispatcherArr[startIndex] = dispatcher;
                dispatcher.start();
                startIndex++;
            }
            for (int index = 0; index < logUploadDispatcherArr.length; index++) {
                LogUploadDispatcher dispatcher = logUploadDispatcherArr[index];
                if (dispatcher != null) {
                    dispatcher.quit();
                }
            }
            // After this last pass, each slot holds a started dispatcher.
            for (int index = 0; index < logUploadDispatcherArr.length; index++) {
                LogUploadDispatcher dispatcher = new LogUploadDispatcher(logUploadHolder.queue, logUploadHolder.network);
                logUploadDispatcherArr[index] = dispatcher;
                dispatcher.start();
            }
            // Published only after the dispatchers are running, so enqueue starts queueing only
            // once consumers exist.
            requestQueue = logUploadHolder;
            IntentFilter intentFilter = new IntentFilter();
            // Only connectivity-change broadcasts reach NetworkReceiver.
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkReceiver();
            context.registerReceiver(networkReceiver, intentFilter);
            // Seeds webtype and ip so reports carry them even if setCommonParams is never called.
            HashMap<String, String> hashMap = commonParams;
            synchronized (hashMap) {
                hashMap.put("webtype", getNetworkType());
                hashMap.put("ip", "");
                rebuildCommonQuery();
            }
        }
        if (requestQueue != null) {
            return;
        }
        throw new IllegalArgumentException("initRequestQueue must not be Null");
    }

    public final void reportEvent(EventInfo eventInfo, HashMap path, HashMap object, HashMap memo) {
        // Created on first use, then reused for every later event.
        if (this.gson == null) {
            this.gson = new Gson();
        }
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> params = new HashMap<>();
        // "event" is always present. path, object and memo are added only when non-null, so a
        // missing map leaves its key out of the URL entirely rather than sending "key=".
        params.put("event", this.gson.toJson(eventInfo));
        if (path != null) {
            params.put("path", this.gson.toJson(path));
        }
        if (object != null) {
            params.put("object", this.gson.toJson(object));
        }
        if (memo != null) {
            // The JSON is URL-encoded later by buildUrl. For example, memo {"a":"b"} is sent as
            // "memo=%7B%22a%22%3A%22b%22%7D".
            params.put("memo", this.gson.toJson(memo));
        }
        statRequest.params = params;
        send(statRequest);
    }

    public final void reportPageEnd() {
        // Skips the report when no page type has been set. This method does not clear pageType, so
        // a second call reports again with a longer duration.
        if (TextUtils.isEmpty(this.pageType)) {
            return;
        }
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", this.pageType);
        StringBuilder sb = new StringBuilder();
        sb.append(this.pageType);
        sb.append("_page_end");
        hashMap.put("stype", sb.toString());
        // Nanoseconds are divided into whole seconds, truncating. For example, 3,900,000,000 ns
        // gives "expand1=3".
        long seconds = (System.nanoTime() - this.pageStartTime) / 1000000000;
        hashMap.put("expand1", String.valueOf(seconds));
        statRequest.params = hashMap;
        String url = buildUrl(statRequest);
        enqueue(new LogRequest(url));
    }

    /**
     * Same flow as reportPageEnd, but with the sub-page fields and the "_sub_page_end" suffix. For
     * example, subPageType "6_list_history" gives stype "6_list_history_sub_page_end".
     */
    public final void reportSubPageEnd() {
        if (TextUtils.isEmpty(this.subPageType)) {
            return;
        }
        StatRequest statRequest = new StatRequest();
        statRequest.kind = 1;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", this.subPageType);
        StringBuilder sb = new StringBuilder();
        sb.append(this.subPageType);
        sb.append("_sub_page_end");
        hashMap.put("stype", sb.toString());
        // Truncates the same way. For example, 999,999,999 ns gives "expand1=0".
        long seconds = (System.nanoTime() - this.subPageStartTime) / 1000000000;
        hashMap.put("expand1", String.valueOf(seconds));
        statRequest.params = hashMap;
        String url = buildUrl(statRequest);
        enqueue(new LogRequest(url));
    }
}
