/*
 * Builds the headers and signed parameter maps for passport requests, plus two general helpers for
 * RxJava subscription and URL rewriting. Both parameter generators write fixed fields into the
 * caller's map and then sign it with makeSignString: keys sorted, joined as key=value with &, a
 * key constant appended, and the result MD5-hashed into sig. Because sig covers only the entries
 * present when it is computed, anything added afterwards is unsigned. Device and app values come
 * from the static context held by OkHttpClientInstance, which must be set before these methods
 * run.
 */
package com.cybenia.tv.vod.account.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.calmelia.tv.util.sys.SystemUtils;

import com.cybenia.tv.vod.lib.api.OkHttpClientInstance;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.Util;
import com.sohu.android.plugin.utils.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;

/**
 * Account CommonUtil.
 */
public class CommonUtil {

    /**
     * Runs upstream work on the IO scheduler and delivers results on the Android main thread;
     * onTerminateDetach drops references between observer and upstream after termination or
     * disposal.
     */
    public static <T> void subscribe(Observable<T> observable, Observer<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(subscriber);
    }

    /**
     * 获取通行证公共请求头
     * 当needGid为false时，不传PP-GID
     */
    public static Map<String, String> getPPHeaders(boolean needGid) {
        Context context = OkHttpClientInstance.context;
        Map<String, String> headers = new HashMap<>();
        headers.put("PP-MAC", DeviceConstant.getDeviceMacAddress(context));
        headers.put("PP-OS", "Android " + Build.VERSION.RELEASE);
        headers.put("PP-NW", "WIFI");
        if (needGid) {
            headers.put("PP-GID", DeviceConstant.getPgid(context));
        }
        //PP-DV格式：ODM + SPACE + MODEL
        //Build.MANUFACTURER表示ODM，Build.MODEL表示MODEL
        headers.put("PP-DV", Build.MANUFACTURER + " " + Build.MODEL);
        String versionName = Util.getVersionName(context);
        headers.put("PP-VS", versionName);
        headers.put("PP-UA", DeviceConstant.getUa(context));
        // Height comes first, then width, comma separated, e.g. 1080,1920.
        headers.put("PP-HW", SystemUtils.getScreenHeight(context) + "," + SystemUtils.getScreenWidth(context));
        headers.put("PP-APPID", "YOUR_PASSPORT_APP_ID");
        return headers;
    }

    // 生成通行证请求参数
    public static Map<String, String> generatePassportRequestParams(Map<String, String> params) {
        Context context = OkHttpClientInstance.context;
        // Mutates and returns the caller's map, so any existing appid, vs or nonce keys are
        // overwritten.
        params.put("appid", "YOUR_PASSPORT_APP_ID");
        String versionName = Util.getVersionName(context);
        params.put("vs", versionName);
        params.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        // 如果没传时间戳
        if (!params.containsKey("timestamp")) {
            long currentMills = System.currentTimeMillis();
            long timeDiff = PrefUtil.getLong(context, "timeDiff", 0L);
            // Only a stored offset above 1000 ms is applied, so negative or small offsets are
            // ignored; e.g. an offset of 5000 moves a reading of 1000000 to 1005000.
            if (timeDiff > 1000L) {
                currentMills += timeDiff;
            }
            params.put("timestamp", String.valueOf(currentMills));
        }
        // 生成通行证签名
        params.put("sig", MD5Utils.md5(makeSignString(params) + DeviceConstant.PP_KEY));
        return params;
    }

    // 生成通行证内部请求参数
    public static Map<String, String> generatePassportInnerRequestParams(Map<String, String> params) {
        Context context = OkHttpClientInstance.context;
        params.put("sysid", "1075");
        params.put("gid", DeviceConstant.getPgid(context));
        params.put("ua", DeviceConstant.getUa(context));
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        params.put("rip", Util.getIpv4Addr(context));
        // Signed with a different key constant than the outer parameters, over all entries
        // including ts, rip and the caller's own.
        params.put("sig", MD5Utils.md5(makeSignString(params) + DeviceConstant.PP_SYS_KEY));
        return params;
    }

    /**
     * 通行证签名规则：
     * 参数排序,&拼接, 末尾加key后取md5值
     */
    private static String makeSignString(Map<String, String> params) {
        // 参数排序
        List<String> sortKeyList = new ArrayList<>(params.keySet());
        Collections.sort(sortKeyList);
        StringBuffer sb = new StringBuffer();
        for (String key : sortKeyList) {
            // A null value is signed as an empty string, e.g. {b=2, a=null} becomes a=&b=2.
            sb.append(key).append("=").append(params.get(key) == null ? "" : params.get(key)).append("&");
        }
        // Drops the trailing &; both callers add entries before calling, so the map is never empty
        // here.
        return sb.substring(0, sb.length() - 1);
    }

    // 替换URL的domain
    public static HttpUrl parseUrl(HttpUrl src, HttpUrl dst) {
        // Keeps dst's path, query and fragment but takes scheme, host and port from src.
        HttpUrl.Builder builder = dst.newBuilder().scheme(src.scheme())
                .host(src.host()).port(src.port());
        // A source path of just / is skipped, so only a longer path is prefixed, e.g. src /api and
        // dst /v1/login give /api/v1/login.
        if (!TextUtils.isEmpty(src.encodedPath()) && src.encodedPath().length() > 1) {
            builder.encodedPath(src.encodedPath() + dst.encodedPath());
        }
        return builder.build();
    }
}
