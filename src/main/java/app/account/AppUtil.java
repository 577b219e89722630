/*
 * Static helpers for a media app: they read manifest meta-data and package info, build display
 * strings, build report tags, and collect device and network details. Display strings include
 * episode update labels, an ad countdown line and resized image URLs. The class holds no shared
 * state apart from a public static flag, and each method works only from its arguments, Build
 * constants or the Context's system services. Some methods build on others: getPlatformSign
 * combines getPlatformId, getVersionName and getPartnerNo, getSecondaryPartnerNo falls back to
 * getPartnerNo, and reportDeviceInfo relies on urlEncode and getFingerprintParam before handing
 * its map to ApiClient. Lookups that can throw catch the exception, log it through VodLogger and
 * return a default value.
 */
package app.account;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import app.compress.DeviceInfo2;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.network.ApiClient;

import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtil {
    public static boolean enabled = false;

    /**
     * Compares the primary partner number from getPartnerNo with two fixed codes; a missing entry
     * yields "0", which matches neither, so the result is false.
     */
    public static boolean isSpecialPartner(Context context) {
        String platformSign = AppUtil.getPartnerNo(context);
        return platformSign.equals("80151062") || platformSign.equals("1080021986");
    }

    /**
     * Stores the decimal string of value, for example 1500 becomes "1500", under the given MMKV
     * key.
     */
    public static void saveLongValue(long value, int mmkvKey) {
        MmkvUtils.putInt(mmkvKey, String.valueOf(value));
    }



    /**
     * Builds a map of device properties and sends it through ApiClient's upload call, with
     * UploadDeviceObserver receiving the result.
     */
    public static void reportDeviceInfo() {
        UploadDeviceObserver observer = new UploadDeviceObserver();
        Map<String, String> map = new HashMap<>();
        // Raw Build values are URL-encoded one by one so spaces and symbols in model or brand
        // names survive as request parameters.
        map.put("cpu", urlEncode(Build.CPU_ABI));
        map.put("cpu2", urlEncode(Build.CPU_ABI2));
        map.put("model", urlEncode(Build.MODEL));
        map.put("version_release", urlEncode(Build.VERSION.RELEASE));
        map.put("sdk_int", urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
        // getFingerprintParam already returns an encoded string, so it is not passed through
        // urlEncode a second time.
        map.put("finger_print", getFingerprintParam());
        map.put("product", urlEncode(Build.PRODUCT));
        map.put("manufacturer", urlEncode(Build.MANUFACTURER));
        map.put("hardware", urlEncode(Build.HARDWARE));
        map.put("device", urlEncode(Build.DEVICE));
        map.put("host", urlEncode(Build.HOST));
        map.put("brand", urlEncode(Build.BRAND));
        map.put("board", urlEncode(Build.BOARD));
        map.put("id", urlEncode(Build.ID));
        map.put("serial", urlEncode(Build.SERIAL));
        // The board id from DeviceInfo2 is put into the map as returned, without URL encoding.
        map.put("model_coo", DeviceInfo2.INSTANCE.getBoardId());
        VodLogger.verbose("Devices info--" + map);
        ApiClient.subscribeDefault(ApiClient.mainApi.uploadDeviceInfo(map), observer);
    }

    /**
     * Returns true only for "true" in any letter case or for "1"; null, empty and every other
     * text, such as "yes" or "2", give false.
     */
    public static boolean toBoolean(String propertyString) {
        boolean flag;
        if (TextUtils.isEmpty(propertyString))
            flag = false;
        else
        if (propertyString.equalsIgnoreCase("true"))
            flag = true;
        else
        if (propertyString.equalsIgnoreCase("1"))
            flag = true;
        else
            flag = false;
        return flag;
    }

    /**
     * Parses a non-negative decimal integer and returns 0 for anything else.
     */
    public static int toInteger(String s) {
        boolean flag = true;
        int i = 0;
        if (!TextUtils.isEmpty(s)) {
            // The pattern allows digits only, so "-5", "+5" and " 5" are rejected and give 0.
            if (TextUtils.isEmpty(s) || !Pattern.compile("[0-9]*").matcher(s).matches())
                flag = false;

            if (flag) {
                // A digit string too large for int, such as "99999999999", passes the pattern but
                // throws here; the exception is logged and i stays 0.
                try {
                    i = Integer.valueOf(s).intValue();
                } catch (Exception e) {
                    Log.d("Util", (new StringBuilder()).append("getIntegerValue exception ").append(e.toString()).toString());
                }
                return i;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Encodes with UTF-8 form encoding, so a space becomes "+" and "/" becomes "%2F"; on any
     * exception the input is returned unchanged.
     */
    public static String urlEncode(String param) {
        try {
            param = URLEncoder.encode(param, "UTF-8");
        } catch (Exception paramErrorInfo) {
            VodLogger.debugWithError(paramErrorInfo.getMessage(), paramErrorInfo);
        }
        return param;
    }

    public static String formatDecimal(double d) {
        // Keeps at most two fraction digits and drops trailing zeros: 3.14159 gives "3.14", 2.50
        // gives "2.5" and 2.0 gives "2".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(d);
    }

    /**
     * Rewrites an image URL so it requests a padded 640 by 360 version with blur 80; null or empty
     * input gives "".
     */
    public static String resizeImageUrl(String url) {
        String resizedUrl = "";

        if (url == null || url.isEmpty()) {
            return resizedUrl;
        }

        // A URL that already carries both the 640 width and 360 height markers is returned
        // unchanged.
        if (url.contains("w_640") && url.contains("h_360")) {
            resizedUrl = url;
        } else if (url.contains("c_pad,")) {
            // Replaces the existing c_pad segment, keeping text before it and everything from the
            // first "/" after "blur_". Example: ".../x/c_pad,w_320,h_180,blur_40/a.jpg" becomes
            // ".../x/c_pad,w_640,h_360,blur_80/a.jpg".
            try {
                String headUrl = url.substring(0, url.indexOf("c_pad,"));
                String tailUrl = url.split("blur_")[1].substring(url.split("blur_")[1].indexOf("/"));

                resizedUrl = headUrl + "c_pad,w_640,h_360,blur_80" + tailUrl;
            } catch (Exception e) {
                // If the URL has "c_pad," but no "blur_", the index lookup throws, the trace is
                // printed, and the method returns "".
                e.printStackTrace();
            }
        } else if (url.contains("imgcdn.example")) {
            try {
                String[] parts = url.split("imgcdn\\.example");
                resizedUrl = parts[0] + "imgcdn.example/c_pad,w_640,h_360,blur_80" + parts[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // URLs matching no rule are returned as they are.
            resizedUrl = url;
        }

        return resizedUrl;
    }
    /**
     * 获取apk的下载目录
     */
    public static String getApkFilePath(Context context) {
        String parentPath = "";
        //1.appData/data/package/files/update/***.apk
        String state = Environment.getExternalStorageState();
        //2.如果SD卡可用
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //关于外部存储的的应用文件的API
            parentPath = context.getExternalFilesDir("update").getAbsolutePath();
        } else {
            //内部存储中的应用文件的API
            parentPath = context.getFilesDir().getAbsolutePath();
        }
        // Each call returns the same fixed file name inside whichever directory was chosen above.
        return parentPath + File.separator + "PlayerApp.apk";
    }

    /**
     * Builds the ad countdown line and colours the key name and the seconds with one colour and
     * the remaining text with another.
     */
    public static SpannableString buildCountdownText(long remainingTime) {
        String what = "按 返回键 关闭广告 "+ remainingTime+"s";
        SpannableString spannableString = new SpannableString(what);
        // For remainingTime 5 the text is "按 返回键 关闭广告 5s" (13 chars), so the key name spans 2 to 5
        // and the last space sits at 10.
        int start1 = what.indexOf("返回键");
        int end1 = start1+3;
        // start2 is the last space, so the second highlight covers that space plus the seconds:
        // for the example, 10 to 13.
        int start2 = what.lastIndexOf(" ");
        int end2 = what.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF614E")), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF614E")), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The two neutral spans fill the gaps 0 to start1 and end1 to start2, so together the four
        // spans cover the whole string without overlap.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E8E8FE")), 0, start1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E8E8FE")), end1, start2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns the trimmed device model with its first character upper-cased, for example "box s1"
     * becomes "Box s1"; an empty model gives "".
     */
    public static String getDeviceName() {
        String model = Build.MODEL;
        model = model.trim();
        String str = urlEncode(model);
        if (model != null && model.length() != 0) {
            char[] c = model.toCharArray();
            // An already upper-case first character leaves the model unchanged.
            if (Character.isUpperCase(c[0])) {
            } else {
                c[0] = Character.toUpperCase(c[0]);
                model = String.valueOf(c);
            }
        } else {
            model = "";
        }
        return model;
    }
    /**
     * Builds "<versionCode>_<pageCode>_<pageType>", or "0_0_<pageType>" for an empty name or a
     * name containing BootActivity. Example: 120, "app.VideoDetailActivity", "home" gives
     * "120_1_home".
     */
    public static String buildReportTag(int versionCode, String activityName, String pageType) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(activityName) || activityName.contains("BootActivity")) {
            builder.append("0_0");
        } else {
            builder.append(versionCode).append("_");
            // Matching uses contains and stops at the first hit, so the order of tests decides the
            // code for names that include several keys.
            if (activityName.contains("VideoDetail")) {
                builder.append("1");
            } else if (activityName.contains("PayActivity")) {
                builder.append("2");
            } else if (activityName.contains("CarouselPlayer")) {
                builder.append("10");
            } else if (activityName.contains("PlayerActivity")) {
                builder.append("3");
            } else if (activityName.contains("ListVideoActivity")) {
                builder.append("4");
            } else if (activityName.contains("RNActivity")) {
                builder.append("5");
            } else if (activityName.contains("UserRelatedActivity")) {
                builder.append("6");
            } else if (activityName.contains("GridListActivity")) {
                builder.append("7");
            } else if (activityName.contains("SearchResultActivity")) {
                //搜索结果页
                builder.append("8");
            } else if (activityName.contains("TempletActivity")) {
                builder.append("9");
            } else {
                // Any activity that matches none of the names gets page code 0 while keeping the
                // real version code.
                builder.append("0");
            }
        }
        // pageType is appended as given; a null value appears as the text "null".
        builder.append("_").append(pageType);
        return builder.toString();
    }

    /**
     * Joins fingerprint, hardware and board with "/" and URL-encodes the whole string, so the
     * separators are sent as "%2F".
     */
    public static String getFingerprintParam() {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.FINGERPRINT);
        builder.append("/");
        builder.append(Build.HARDWARE);
        builder.append("/");
        builder.append(Build.BOARD);
        return urlEncode(builder.toString());
    }


    /**
     * For category codes 101, 107, 115 and 10001, builds an episode label from serial and tvSets;
     * for 106, builds an issue label from freq; all other cases give "".
     */
    public static String getUpdateStatus(String freq, int cateCode, int tvSets, int serial) {
        String updateStatus = "";
        if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
            // A serial of 0 produces no label. When serial equals tvSets, for example 40 and 40,
            // the result is "40集全". Otherwise, for example serial 12, it is "更新至12集".
            if (serial != 0) {
                if (tvSets == serial) {
                    updateStatus = serial + "集全";
                } else {
                    updateStatus = "更新至" + serial + "集";
                }
            }
        } else if (cateCode == 106) {
            if (!TextUtils.isEmpty(freq)) {
                updateStatus = freq + "期";
            }
        }
        return updateStatus;
    }

    /**
     * Applies the same label rules as getUpdateStatus to three item types, reading each type's own
     * fields; unknown types and null give "".
     */
    public static <T> String getEpisodeStatus(T mAlbumItem) {
        if (mAlbumItem instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            try {
                ContentGroup.DataBean.ContentsBean.AlbumListBean mAlbumItemCasted = ((ContentGroup.DataBean.ContentsBean.AlbumListBean) mAlbumItem);
                if (mAlbumItemCasted != null) {
                    int cateCode = mAlbumItemCasted.cateCode;
                    if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
                        int count = mAlbumItemCasted.tvSets;
                        // latestVideoCount is text; a null or non-numeric value throws here, the
                        // catch prints it, and the method ends with "".
                        int updateNum = Integer.parseInt(mAlbumItemCasted.latestVideoCount);
                        if (updateNum != 0) {
                            if (count == updateNum) {
                                return updateNum + "集全";
                            }
                            return "更新至" + updateNum + "集";
                        }
                    } else if (cateCode == 106) {
                        if (!TextUtils.isEmpty(mAlbumItemCasted.showDate)) {
                            return mAlbumItemCasted.showDate + "期";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (mAlbumItem instanceof ContentGroup.DataBean.ContentsBean) {
            ContentGroup.DataBean.ContentsBean mAlbumItemCasted = (ContentGroup.DataBean.ContentsBean) mAlbumItem;
            if (mAlbumItemCasted != null) {
                try {
                    ContentGroup.DataBean.ContentsBean.AlbumParamBean temp = mAlbumItemCasted.albumParam;
                    // In this type the category code, set count and latest count are all strings
                    // inside albumParam, so each is parsed and a missing albumParam or code skips
                    // to "".
                    if(temp!=null&&temp.cateCode!=null) {
                        int cateCode = Integer.parseInt(temp.cateCode);
                        if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
                            // tvSets is parsed before latestVideoCount is checked, so a bad tvSets
                            // value gives "" even when the latest count alone would decide.
                            int count = Integer.parseInt(mAlbumItemCasted.albumParam.tvSets);
                            int updateNum = Integer.parseInt(mAlbumItemCasted.albumParam.latestVideoCount);
                            if (updateNum != 0) {
                                if (count == updateNum) {
                                    return updateNum + "集全";
                                }
                                return "更新至" + updateNum + "集";
                            }
                        } else if (cateCode == 106) {
                            if (!TextUtils.isEmpty(mAlbumItemCasted.albumParam.showDate)) {
                                return mAlbumItemCasted.albumParam.showDate + "期";
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(mAlbumItem instanceof VideoDetailRecommend.DataEntity){
            VideoDetailRecommend.DataEntity mAlbumItemCasted = (VideoDetailRecommend.DataEntity) mAlbumItem;
            if (mAlbumItemCasted != null) {
                try {
                    // This type holds cateCode and tvSets as ints, and only latestVideoCount needs
                    // parsing.
                    int cateCode = mAlbumItemCasted.cateCode;
                    if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
                        int count = mAlbumItemCasted.tvSets;
                        int updateNum = Integer.parseInt(mAlbumItemCasted.latestVideoCount);
                        if (updateNum != 0) {
                            if (count == updateNum) {
                                return updateNum + "集全";
                            }
                            return "更新至" + updateNum + "集";
                        }
                    } else if (cateCode == 106) {
                        if (!TextUtils.isEmpty(mAlbumItemCasted.showDate)) {
                            return mAlbumItemCasted.showDate + "期";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if(mAlbumItem instanceof VideoDetailRecommend.DataEntity){
            VideoDetailRecommend.DataEntity mAlbumItemCasted = (VideoDetailRecommend.DataEntity) mAlbumItem;
            if (mAlbumItemCasted != null) {
                try {
                    int cateCode = mAlbumItemCasted.cateCode;
                    if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
                        int count = mAlbumItemCasted.tvSets;
                        int updateNum = Integer.parseInt(mAlbumItemCasted.latestVideoCount);
                        if (updateNum != 0) {
                            if (count == updateNum) {
                                return updateNum + "集全";
                            }
                            return "更新至" + updateNum + "集";
                        }
                    } else if (cateCode == 106) {
                        if (!TextUtils.isEmpty(mAlbumItemCasted.showDate)) {
                            return mAlbumItemCasted.showDate + "期";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Returns the first non-loopback IPv4 address of the interface matching the current link type,
     * or null when none is found.
     */
    public static String getLocalIpAddress(Context context) {
        boolean wifiState = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connMgr != null) {
                NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
                // Wi-Fi counts as active only when some network is available and the Wi-Fi network
                // state is connected or connecting.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiInfo != null) {
                        NetworkInfo.State state = wifiInfo.getState();
                        if (state != null) {
                            if (state == NetworkInfo.State.CONNECTED
                                    || state == NetworkInfo.State.CONNECTING) {
                                wifiState = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // If the connectivity check fails, wifiState stays false and the scan below looks for
            // a wired interface.
            VodLogger.debugWithError(ex.getMessage(), ex);
        }

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                if (intf == null) {
                    continue;
                }

                String intfName = intf.getDisplayName();
                if (intfName != null) {
                    // The empty branches keep the interface for the address scan; only the final
                    // else skips it. With Wi-Fi the name must contain "wlan", otherwise "eth".
                    if (!wifiState && intfName.contains("eth")) {
                    } else if (wifiState && intfName.contains("wlan")) {
                    } else {
                        continue;
                    }

                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // IPv6 and loopback addresses are skipped, so an interface with only those
                        // is passed over and the scan continues with the next interface.
                        if (!inetAddress.isLoopbackAddress()
                                && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            VodLogger.debugWithError(ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Reads the PARTNER_NO manifest meta-data entry and defaults to "0".
     */
    public static String getPartnerNo(Context context) {
        String result = "0";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null) {
                // Using get with toString accepts the value whether the manifest holds it as a
                // number or as text. Absent meta-data makes this line throw, which the catch turns
                // into the default.
                Object partnerNO = appInfo.metaData.get("PARTNER_NO");

                if (partnerNO != null) {
                    result = partnerNO.toString();
                }
            }
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Reads PARTNER_NO2 the same way; when it is missing or is "0", the primary partner number is
     * returned instead.
     */
    public static String getSecondaryPartnerNo(Context context) {
        String result = "0";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null) {
                Object partnerNO = appInfo.metaData.get("PARTNER_NO2");

                if (partnerNO != null) {
                    result = partnerNO.toString();
                }
            }
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }

        if(result.equals("0")) {
            result = getPartnerNo(context);
        }

        return result;
    }

    /**
     * Concatenates a fixed prefix, platform id, "80", version name, partner number and
     * PLATFORM_CODE, then returns DigestUtil.digestHex of that string.
     */
    public static String getPlatformSign(Context context) {
        String platformCode = "";
        String key;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                platformCode = appInfo.metaData.getString("PLATFORM_CODE");
            }
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }
        // The parts and their order define the sign, so changing any helper's default or the order
        // yields a different sign. Each helper reads the package info again.
        key = Logger.getSignPrefix() + getPlatformId(context) + "80" + getVersionName(context) + getPartnerNo(context) + platformCode;
        return DigestUtil.digestHex(key);
    }

    /**
     * Reads the integer PLATFORM_ID meta-data entry; a missing key or a failed lookup gives 0.
     */
    public static int getPlatformId(Context context) {
        int result = 0;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null) {
                result = appInfo.metaData.getInt("PLATFORM_ID");
            }
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }

        return result;
    }

    /**
     * Maps a login label to a numeric type: phone login gives 1, email login 2, and the other
     * labels 3, 4 or 5 as paired below; empty or unknown labels give 0.
     */
    public static int getLoginType(String loginType) {
        int type = 0;
        if (TextUtils.isEmpty(loginType)) {
            type = 0;
        } else if (TextUtils.equals(loginType, "微博登录")
                || TextUtils.equals(loginType, "新浪账号登录")) {
            type = 5;
        } else if (TextUtils.equals(loginType, "QQ登录")
                || TextUtils.equals(loginType, "QQ账号登录")) {
            type = 4;
        } else if (TextUtils.equals(loginType, "微信登录")
                || TextUtils.equals(loginType, "微信账号登录")) {
            type = 3;
        } else if (TextUtils.equals(loginType, "手机登录")) {
            type = 1;
        } else if (TextUtils.equals(loginType, "邮箱登录")
                || TextUtils.equals(loginType, "搜狐账号登录")) {
            type = 2;
        }
        return type;
    }

    /**
     * Returns the API_KEY meta-data string, or null when it is missing or the lookup fails.
     */
    public static String getApiKey(Context context) {
        String keyValue = null;

        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            if (appInfo != null) {
                keyValue = appInfo.metaData.getString("API_KEY");
            }
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }

        return keyValue;
    }

    /**
     * Uses a separate code table from getLoginType: the same labels map to 4, 2, 1 and 3 here, and
     * any other value, including null, gives 6.
     */
    public static int getThirdPartyLoginType(String loginType) {
        int type = 6;
        if (TextUtils.equals(loginType, "微博登录")) {
            type = 4;
        } else if (TextUtils.equals(loginType, "QQ登录")) {
            type = 2;
        } else if (TextUtils.equals(loginType, "微信登录")) {
            type = 1;
        } else if (TextUtils.equals(loginType, "手机登录")) {
            type = 3;
        }
        return type;
    }

    /**
     * Returns the width of the tight bounding box of the drawn glyphs, not the advance width, or
     * -1 when no paint is given.
     */
    public static int measureTextWidth(TextPaint paint, String str){
        int iRet = -1;

        if(paint != null){
            Rect bounds = new Rect();
            paint.getTextBounds(str, 0, str.length(), bounds);
            iRet = bounds.width();
        }

        return iRet;
    }

    /**
     * Removes every non-digit and appends "张". For example "共 12 页" becomes "12张", and text
     * without digits becomes "0张".
     */
    public static String formatPageCount(String pageCount) {
        Pattern pattern = Pattern.compile("[^0-9]");//只保留数字,去除文字
        Matcher matcher = pattern.matcher(pageCount);
        String dest = matcher.replaceAll("");
        if (TextUtils.isEmpty(dest.trim())) {
            return "0张";
        }
        return dest.trim() + "张";
    }

    /**
     * Returns the package's versionCode, or -1 when the package info lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            versionCode = info.versionCode;
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }

        return versionCode;
    }


    /**
     * Returns the package's versionName, or "" when the lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            versionName = info.versionName;
        } catch (Exception e) {
            VodLogger.debugWithError(e.getMessage(), e);
        }

        return versionName;
    }

    /**
     * True only when the top activity of the single most recent task is known and belongs to a
     * package other than this app.
     */
    public static boolean isOtherAppOnTop(Context context) {
        boolean flag = false;
        String currentPackageName = "";

        VodLogger.info("isOtherPackageOnStackTop");

        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Asking for one task limits the result to the task at the top of the stack.
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager
                .getRunningTasks(1);

        if (tasks != null && tasks.isEmpty() == false) {
            if (tasks.get(0) != null && tasks.get(0).topActivity != null) {

                currentPackageName = tasks.get(0).topActivity.getPackageName();

            }
        }

        // An unknown top package leaves flag false, so this method only reports true for a known
        // different package.
        if (TextUtils.isEmpty(currentPackageName) == false
                && context.getApplicationInfo().packageName
                .equals(currentPackageName) == false) {
            flag = true;
        }

        return flag;
    }

    /**
     * Finds this process by pid among running processes and compares its name to processName,
     * ignoring case.
     */
    public static boolean isCurrentProcess(Context context, String processName) {
        try {
            int id = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo process : manager
                    .getRunningAppProcesses()) {
                if (process.pid == id) {
                    if (process.processName.equalsIgnoreCase(processName)) {
                        return true;
                    }
                    // Pids are unique, so the loop stops at the first pid match even when the name
                    // differs, and the method then returns false.
                    break;
                }
            }
        } catch (Exception e) {
            // A failed lookup, such as a missing process list, is logged and treated as not
            // matching.
            VodLogger.debugWithError(e.getMessage(), e);
        }
        return false;
    }
}
