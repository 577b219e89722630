/*
 * Asks a remote upgrade endpoint which plugin versions the host should install, and turns its JSON
 * array reply into PluginUpdateInfo objects. One lazily created shared instance holds an OkHttp
 * client, either from the configured factory or built with 60-second timeouts, or null when the
 * OkHttp class cannot be found at runtime. getAllPluginUpdateInfo sends the same query parameters
 * either way. With a client it enqueues an OkHttp call; without one it uses the base class GET
 * helper. Results reach the caller through the success and error callbacks, and the reply is
 * parsed recursively so that dependency lists become nested PluginUpdateInfo arrays.
 */
package com.sohu.android.plugin.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.sohu.android.plugin.STeamerConfiguration;
import com.sohu.android.plugin.content.PluginDeployInfo;
import com.sohu.android.plugin.helper.DeviceIdHelper;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.android.plugin.sohufix.PatchConfig;
import com.sohu.android.plugin.utils.DeviceUUIDUtils;
import com.sohu.android.plugin.utils.MD5Utils;
import com.sohu.android.plugin.utils.NetWorkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginHttpClient extends BaseHttpClient {
    public static final String AES_KEY = "<AES_KEY>";
    public static String productID;
    private static volatile PluginHttpClient instance;
    /**
     * Holds an OkHttpClient, or null when OkHttp is absent; null makes getAllPluginUpdateInfo take
     * the HttpURLConnection-based GET fallback, and the cast to OkHttpClient happens only when it
     * is non-null.
     */
    private Object client;

    private PluginHttpClient() {
        try {
            // OkHttp is optional; fall back to HttpURLConnection when it is missing
            Class.forName("okhttp3.OkHttpClient");
            // A factory set on STeamerConfiguration lets the host share its own client; without
            // one, a private client with 60-second read and connect timeouts is built.
            STeamerConfiguration.OkHttpClientFactory<OkHttpClient> factory = STeamerConfiguration.getInstance().getOkHttpClientFactory();
            if (null == factory) {
                client = new OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .build();
            } else {
                client = factory.getOkHttpClient();
            }
        } catch (ClassNotFoundException e) {
            client = null;
        }
    }

    public static PluginHttpClient defaultClient() {
        // Double-checked creation; instance is volatile so no thread sees a partly built object,
        // and the second check inside the lock prevents two instances.
        if (null == instance) {
            synchronized (PluginHttpClient.class) {
                if (null == instance) {
                    instance = new PluginHttpClient();
                }
            }
        }
        return instance;
    }

    public void getAllPluginUpdateInfo(
            Context context,
            JSONArray plugins,
            HttpSuccessCallBack<PluginUpdateInfo[]> successCallBack,
            HttpErrorCallBack errorCallBack
    ) {
        // Defaults sdkVer to 0, which is sent as "sdkVer=0".
        getAllPluginUpdateInfo(context, plugins, 0, successCallBack, errorCallBack);
    }

    /**
     * 获取所有的插件信息
     */
    public void getAllPluginUpdateInfo(
            Context context,
            JSONArray plugins,
            int sdkVer,
            HttpSuccessCallBack<PluginUpdateInfo[]> successCallBack,
            HttpErrorCallBack errorCallBack
    ) {
        // Stays null if reading or hashing the device id throws, and the request is still sent in
        // that case.
        String gdud = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int netWorkType = NetWorkUtils.getNetWorkType(cm);
        String cpuArch = SHPluginMananger.sharedInstance(context).getCpuArch();
        try {
            gdud = MD5Utils.md5(DeviceUUIDUtils.getGUDID(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != client) {
            // Every value here is percent-encoded by HttpUrl; plugins is sent as the full JSON
            // text of the array in a single query value.
            HttpUrl.Builder builder = HttpUrl.parse("https://api.plugin-host.example/api/client/sdkupgrade.go").
                    newBuilder()
                    .addQueryParameter("sid", DeviceIdHelper.getInstance(context).getSid())
                    .addQueryParameter("gd", gdud)
                    .addQueryParameter("sdkVer", String.valueOf(sdkVer))
                    .addQueryParameter("pkg", context.getPackageName())
                    .addQueryParameter("net", String.valueOf(netWorkType))
                    .addQueryParameter("cpuArch", cpuArch)
                    .addQueryParameter("plugins", plugins.toString())
                    .addQueryParameter("cid", STeamerConfiguration.getInstance().getClientID());

            // hostVer is the host's versionCode; if the package lookup fails the parameter is left
            // out and the request still goes ahead.
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                builder.addQueryParameter("hostVer", String.valueOf(packageInfo.versionCode));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String channelId = STeamerConfiguration.getInstance().getChannelID();
            // channel and hostUuid are only added when non-empty, so the server must accept
            // requests without them.
            if (!TextUtils.isEmpty(channelId)) {
                builder.addQueryParameter("channel", channelId);
            }
            // Set by SHPatchLoader.init; while it is still empty, no hostUuid parameter is sent.
            String hostUuid = PatchConfig.hostUuid;
            if (!TextUtils.isEmpty(hostUuid)) {
                builder.addQueryParameter("hostUuid", hostUuid);
            }
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(builder.toString()).build();
            ((OkHttpClient) client).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (null != errorCallBack) {
                        errorCallBack.onException(call.request().url().url(), e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (null != successCallBack) {
                        try {
                            // A body that is not a JSON array, or that has an entry missing a
                            // required key, reaches errorCallBack as a JSONException; an
                            // IOException while reading the body is thrown out of onResponse
                            // instead.
                            String body = response.body().string();
                            JSONArray allPlugins = new JSONArray(body);
                            successCallBack.onResponse(call.request().url().url(), PluginUpdateInfo.getPluginUpdateInfoArray(allPlugins));
                        } catch (JSONException e1) {
                            if (null != errorCallBack) {
                                errorCallBack.onException(call.request().url().url(), e1);
                            }
                        }
                    } else {
                        // With no success callback the body is never read, so the response is
                        // closed here to release the connection.
                        response.close();
                    }
                }
            });
        } else {
            // Starts from the base class's common parameters and then adds the same fields as the
            // OkHttp branch, so both transports send an equivalent query.
            Map<String, String> param = commonNameValuePairs();
            param.put("sid", DeviceIdHelper.getInstance(context).getSid());
            param.put("gd", gdud);
            param.put("sdkVer", String.valueOf(sdkVer));
            param.put("pkg", context.getPackageName());
            param.put("net", String.valueOf(netWorkType));
            param.put("cpuArch", cpuArch);
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                param.put("hostVer", String.valueOf(packageInfo.versionCode));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            String channelId = STeamerConfiguration.getInstance().getChannelID();
            if (!TextUtils.isEmpty(channelId)) {
                param.put("channel", channelId);
            }
            String hostUuid = PatchConfig.hostUuid;
            if (!TextUtils.isEmpty(hostUuid)) {
                param.put("hostUuid", hostUuid);
            }
            param.put("plugins", plugins.toString());
            param.put("cid", STeamerConfiguration.getInstance().getClientID());
            // The mapper reads the connection's JSON array through getJsonArray and runs the same
            // parser as the OkHttp branch.
            GET("https://api.plugin-host.example/api/client/sdkupgrade.go", param, new HttpResponseMapper<PluginUpdateInfo[]>() {
                @Override
                public PluginUpdateInfo[] mapEntity(HttpURLConnection conn) throws Exception {
                    return PluginUpdateInfo.getPluginUpdateInfoArray(getJsonArray(conn));
                }
            }, successCallBack, errorCallBack);
        }
    }

    /**
     * One plugin entry of the upgrade reply. When rollback is non-zero, only pluginName, rollback
     * and depends are filled in.
     */
    public static class PluginUpdateInfo {
        public int netType;
        public String url;
        public String md5;
        public long fileSize;
        public String pluginName;
        public int minSdkVer;
        public int versionCode;
        public String versionName;
        public int rollback;
        public PluginUpdateInfo[] depends;
        public String newPluginFile;
        public String patchUrl;
        public String patchMd5;

        /**
         * 将json转为UpdateInfo
         */
        public static PluginUpdateInfo getPluginUpdateInfo(JSONObject pluginInfoJson) throws JSONException {
            // The object created is a PluginDeployInfo, which must be a subtype for this
            // assignment to compile, so callers can cast the results to deploy info.
            PluginUpdateInfo info = new PluginDeployInfo();
            info.pluginName = pluginInfoJson.getString("pluginName");
            // rollback defaults to 0. For example, {"pluginName":"a","rollback":1} yields an entry
            // whose url is null and versionCode is 0. With rollback 0, the keys read with get*
            // (verCode, netType, minSdkVer, url, md5) are required and throw JSONException when
            // missing, while the opt* keys fall back to empty or 0.
            info.rollback = pluginInfoJson.optInt("rollback", 0);
            if (0 == info.rollback) {
                info.versionCode = pluginInfoJson.getInt("verCode");
                info.netType = pluginInfoJson.getInt("netType");
                info.versionName = pluginInfoJson.optString("verName");
                info.minSdkVer = pluginInfoJson.getInt("minSdkVer");
                info.url = pluginInfoJson.getString("url");
                info.md5 = pluginInfoJson.getString("md5");
                info.fileSize = pluginInfoJson.optLong("fileSize");
                info.newPluginFile = pluginInfoJson.optString("newPluginFile");
                info.patchMd5 = pluginInfoJson.optString("patchMd5");
                info.patchUrl = pluginInfoJson.optString("patchUrl");
            }
            // Dependencies use the same rules recursively and may have their own depends; when the
            // key is absent, depends stays null.
            if (pluginInfoJson.has("depends")) {
                JSONArray depends = pluginInfoJson.getJSONArray("depends");
                info.depends = getPluginUpdateInfoArray(depends);
            }
            return info;
        }

        public static PluginUpdateInfo[] getPluginUpdateInfoArray(JSONArray pluginsInfoJson) throws JSONException {
            // Backed by a PluginDeployInfo array, which getPluginUpdateInfo's results always fit.
            // An empty JSON array gives a zero-length result, and any element that is not an
            // object aborts the whole parse with JSONException.
            PluginUpdateInfo[] pluginInfos = new PluginDeployInfo[pluginsInfoJson.length()];
            int length = pluginsInfoJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject pluginInfoJson = pluginsInfoJson.getJSONObject(i);
                pluginInfos[i] = PluginUpdateInfo.getPluginUpdateInfo(pluginInfoJson);
            }
            return pluginInfos;
        }
    }
}
