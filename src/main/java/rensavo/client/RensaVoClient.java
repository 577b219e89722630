/*
 * Client entry points kept on a lazily created singleton. init stores the Application, parses the
 * JSON init string into an AppConfigBean held by ConfigHolder, sends an asynchronous verification
 * request when parsing succeeds, and then records the MD5 of the app's first signing certificate.
 * checkConfigUpdate later uses ConfigHolder state and a saved timestamp to decide whether
 * RensaVoClientManager fetches fresh config or serves the cached one. init has to come first,
 * because checkConfigUpdate rejects every request while ConfigHolder is not verified.
 */
package rensavo.client;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.appcompat.widget.i_2;
import androidx.lifecycle.q0_2;

import app.account.AppConstants;
import app.account.Logger;

import app.debug.VodLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import net.https.HttpsClient;
import net.https.PreferenceHelper;
import net.https.RensaVoClientListener;
import net.https.StringUtils;

import bean.AppConfigBean;
import bean.CacheConfigBean;

public final class RensaVoClient {
    public static volatile RensaVoClient instance;
    public static Application application;

    public RensaVoClient() {
        if (instance != null) {
            throw new RuntimeException("dont construct more RENSAVOClient!");
        }
    }

    public static RensaVoClient getInstance() {
        if (instance == null) {
            synchronized (RensaVoClient.class) {
                if (instance == null) {
                    instance = new RensaVoClient();
                }
            }
        }
        return instance;
    }

    /**
     * Checks run in a fixed order. An empty business type is reported with 10404 before the
     * verification flag is looked at, so an unverified client still gets 10404 for empty input.
     */
    public static void checkConfigUpdate(String imsiData, String adverData, RensaVoClientListener listener) {
        RensaVoClientManager manager = RensaVoClientManager.getInstance();
        if (StringUtils.isEmpty(imsiData)) {
            listener.onResult(q0_2.f("10404", "业务类型不能为空"));
            VodLogger.warn("请求业务类型为空");
        } else if (!ConfigHolder.getInstance().verified) {
            listener.onResult(q0_2.f("10001", "初始化验证不通过"));
            VodLogger.warn("sdk验证不通过");
        } else {
            // A null or empty adverData is replaced by "", so the manager calls below never
            // receive null.
            if (StringUtils.isEmpty(adverData)) {
                adverData = "";
            }
            CacheConfigBean config = ConfigHolder.getInstance().configResponse;
            // With no cached response there is nothing to compare against, so a fetch is always
            // requested.
            if (config == null) {
                VodLogger.warn("checkConfigUpdate: Not init config need update");
                RensaVoClientManager.getInstance().updateConfig(0, imsiData, adverData, listener);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // The timestamp is stored as a string in milliseconds, and the default "0" means
                // it was never saved. A non-numeric stored value makes Long.valueOf throw
                // NumberFormatException.
                long savedTime = Long.valueOf(PreferenceHelper.getInstance().getString("init_config_time", "0"));
                // A missing timestamp counts as "just updated", so the cached config is served on
                // this call.
                long lastUpdateTime = savedTime == 0L ? currentTimeMillis : savedTime;
                // The comparison is strict. Example: updateInterval 60000 and a saved time of 1000
                // force an update at 70000 (70000 > 61000), while at exactly 61000 the cache is
                // still used.
                if (currentTimeMillis > Long.valueOf(config.updateInterval) + lastUpdateTime) {
                    VodLogger.warn("checkConfigUpdate: config need to force update");
                    RensaVoClientManager.getInstance().updateConfig(0, imsiData, adverData, listener);
                } else {
                    VodLogger.warn("checkConfigUpdate: config not updated");
                    manager.onConfig(imsiData, adverData, listener);
                }
            }
        }
    }

    public static void init(Application app, String initConfig, Logger callback) {
        getInstance();
        // A null app keeps any previously stored Application. If none was ever stored, later
        // application calls throw NullPointerException, and the catch blocks below turn that into
        // the 10400 error and an empty digest.
        if (app == null) {
            VodLogger.warn("SNMSDK init application is null.");
        } else {
            // Together these two checks always leave application equal to a non-null app.
            if (application == null) {
                application = app;
            }
            if (!application.equals(app)) {
                application = app;
            }
        }
        ConfigHolder.getInstance();
        RensaVoClientManager manager = RensaVoClientManager.getInstance();
        // parseSuccess becomes true only when appid, secretkey and channel are all non-empty. The
        // first missing field decides the log line and reports 10400, and verification is then
        // skipped.
        boolean parseSuccess = false;
        if (StringUtils.isEmpty(initConfig)) {
            VodLogger.warn("SNMOTTSDK parseInitParamJson dataJson empty！");
            callback.onResult(q0_2.f("10400", "初始化SDK参数错误"));
        } else {
            try {
                JSONObject json = new JSONObject(initConfig);
                String appId = q0_2.h(json, "appid");
                if (StringUtils.isEmpty(appId)) {
                    VodLogger.warn("SNMOTTSDK parseInitParamJson data appid empty！");
                    callback.onResult(q0_2.f("10400", "初始化SDK参数错误"));
                } else {
                    String secretKey = q0_2.h(json, "secretkey");
                    if (StringUtils.isEmpty(secretKey)) {
                        VodLogger.warn("SNMOTTSDK parseInitParamJson data secretkey empty！");
                        callback.onResult(q0_2.f("10400", "初始化SDK参数错误"));
                    } else {
                        String channelId = q0_2.h(json, "channel");
                        if (!StringUtils.isEmpty(channelId)) {
                            // groupId is always the package name and is never read from the JSON.
                            String artifactId = application.getPackageName();
                            // Values in the JSON take precedence. Otherwise the installed package
                            // info is used, falling back to "" for the name.
                            String versionName = q0_2.h(json, "versionname");
                            if (StringUtils.isEmpty(versionName)) {
                                String packageName = application.getPackageName();
                                if (!StringUtils.isBlank(packageName)) {
                                    try {
                                        PackageInfo packageInfo = application.getPackageManager().getPackageInfo(packageName, 0);
                                        if (packageInfo != null) {
                                            versionName = packageInfo.versionName;
                                        } else {
                                            versionName = "";
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        versionName = "";
                                    }
                                } else {
                                    versionName = "";
                                }
                            }
                            String versionCode = q0_2.h(json, "versioncode");
                            if (StringUtils.isEmpty(versionCode)) {
                                String packageName = application.getPackageName();
                                int code;
                                if (!StringUtils.isBlank(packageName)) {
                                    try {
                                        PackageInfo packageInfo = application.getPackageManager().getPackageInfo(packageName, 0);
                                        if (packageInfo != null) {
                                            code = packageInfo.versionCode;
                                        } else {
                                            code = -1;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        code = -1;
                                    }
                                } else {
                                    code = -1;
                                }
                                // Example: with no versioncode in the JSON and a failed package
                                // lookup, versionCode becomes "-1".
                                versionCode = String.valueOf(code);
                            }
                            AppConfigBean initParams = new AppConfigBean();
                            initParams.channel = channelId;
                            initParams.appId = appId;
                            initParams.secretKey = secretKey;
                            initParams.groupId = artifactId;
                            initParams.versionName = versionName;
                            initParams.versionCode = versionCode;
                            // These optional fields are stored without emptiness checks.
                            initParams.source = q0_2.h(json, "source");
                            initParams.pt = q0_2.h(json, "pt");
                            initParams.extData = q0_2.h(json, "extdata");
                            // initParams is assigned only after every field is read, so a failure
                            // part-way through leaves the earlier value in place.
                            ConfigHolder.getInstance().initParams = initParams;
                            VodLogger.debug("SNMOTTSDK parseInitParamJson data appid = " + appId);
                            parseSuccess = true;
                        } else {
                            VodLogger.warn("SNMOTTSDK parseInitParamJson data channel empty！");
                            callback.onResult(q0_2.f("10400", "初始化SDK参数错误"));
                        }
                    }
                }
            } catch (Exception e) {
                VodLogger.warn("SNMOTTSDK parseInitParamJson Exception to " + e.getMessage());
                callback.onResult(q0_2.f("10400", "初始化SDK参数错误"));
            }
        }
        if (parseSuccess) {
            AppConfigBean params = ConfigHolder.getInstance().initParams;
            String verifyBody;
            if (params == null) {
                verifyBody = "";
            } else {
                // groupid carries the package name, while artifactId carries the app's display
                // label. If a put fails, the stack trace is printed and the body is sent with only
                // the keys added before the failure.
                JSONObject body = new JSONObject();
                try {
                    body.put("appid", params.appId);
                    body.put("secretkey", params.secretKey);
                    body.put("groupid", params.groupId);
                    String packageName = application.getPackageName();
                    String appLabel;
                    if (!StringUtils.isBlank(packageName)) {
                        try {
                            PackageManager packageManager = application.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                            if (packageInfo != null) {
                                appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                            } else {
                                appLabel = "";
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            appLabel = "";
                        }
                    } else {
                        appLabel = "";
                    }
                    body.put("artifactId", appLabel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                verifyBody = body.toString();
            }
            // The request is asynchronous, so init returns before any response arrives. needVerify
            // is cleared before the send.
            if (!StringUtils.isEmpty(verifyBody)) {
                AppConstants.needVerify = false;
                HttpsClient.ensureInstance();
                HttpsClient.sendAsync(true, "https://verify.service.example/c_verify", verifyBody, new i_2(manager, callback));
            }
        }
        // The digest step runs whether or not parsing succeeded.
        ConfigHolder config = ConfigHolder.getInstance();
        String appMd5;
        try {
            String packageName = application.getPackageName();
            // 64 requests the signing certificates
            Signature signature = application.getPackageManager().getPackageInfo(packageName, 64).signatures[0];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(signature.toByteArray());
            byte[] hash = digest.digest();
            // Colon-separated upper-case hex of the certificate MD5
            StringBuffer buffer = new StringBuffer();
            int length = hash.length;
            for (int i = 0; i < length; i++) {
                byte value = hash[i];
                char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                // Masking handles negative bytes: -1 gives (0xF0 >> 4) = 15 and then 15, so it
                // prints "FF". A 16-byte MD5 yields 16 pairs and 15 colons, 47 characters in all.
                buffer.append(hexChars[(value & 0xf0) >> 4]);
                buffer.append(hexChars[value & 0xf]);
                if (i < length - 1) {
                    buffer.append(":");
                }
            }
            appMd5 = buffer.toString();
            if (StringUtils.isEmpty(appMd5)) {
                appMd5 = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appMd5 = "";
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            appMd5 = "";
        } catch (Exception e) {
            e.printStackTrace();
            appMd5 = "";
        }
        config.appMd5 = appMd5;
        VodLogger.info("SNMOTTSDK initSdkConfig appmd5 --> " + appMd5);
    }
}
