/*
 * Gathers device, account, network, display, RAM and storage details into one map, serialises it
 * to JSON and sends it as a "login" request through RensavoClient, at most once per process. The
 * static checked flag gates reportDeviceInfo, and extraHeader, gson and mainHandler are static
 * state shared across calls. The reply is read as XML: an empty reply or a Result of "998" posts
 * an ExitRunnable to the main thread, and anything else is only logged.
 */
package app.account3;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

import app.account.AppUtil;
import app.account.Logger;
import app.account.ParamFormatter;
import app.debug.VodLogger;
import app.exit.ExitRunnable;
import com.calmelia.tv.util.sys.SystemUtils;
import net.https.PlayAuthListener;
import southmedia.RensavoClient;

public final class DeviceLoginReporter {
    /**
     * Request body fields; static and never cleared, so the single report per process fills it
     * once.
     */
    public static final HashMap<String, String> extraHeader = new HashMap<>();
    /**
     * HTML escaping is off, so characters such as < and & reach the JSON body as they are.
     */
    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static boolean checked;
    /**
     * Bound to the main looper, so runnables posted from the request callback run on the main
     * thread whatever thread delivers the callback.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        checked = false;
    }

    public static void reportDeviceInfo(final Context context) {
        if (checked) {
            VodLogger.error("Have been checked!");
            return;
        }
        // Set before any work is done, so a later call returns early even if this report fails or
        // throws partway.
        checked = true;

        String loginAccount = Logger.getLoginAccount();
        // The account field carries the login account behind a fixed prefix, while LoginAccount
        // below sends it unprefixed.
        String account = "ACME_" + loginAccount;

        String partnerNo = AppUtil.getPartnerNo(context);
        if (TextUtils.isEmpty(partnerNo)) {
            partnerNo = "";
        }
        String mac = Logger.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // The MAC may arrive URL-encoded, where "%3A" is an encoded colon, so "00%3A11"
            // becomes "00:11".
            mac = mac.replace("%3A", ":");
        } else {
            mac = "";
        }
        VodLogger.info("mac : " + mac);
        String versionCode = String.valueOf(AppUtil.getVersionCode(context));
        String versionName = AppUtil.getVersionName(context);
        // Width comes from SystemUtils and height from the real display metrics; a display 1920
        // wide and 1080 high gives "1920*1080".
        int width = SystemUtils.getScreenWidth(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int height = dm.heightPixels;
        String resolution = width + "*" + height;
        String vendorinfo = Build.MANUFACTURER;
        String modelno = Build.MODEL;
        String boardno = Build.BOARD;
        String productno = Build.PRODUCT;
        String androidVer = Build.VERSION.RELEASE;
        String ip = AppUtil.getLocalIpAddress(context);

        // Twelve digits at minute precision in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
        String TimeStamp = formatter.format(System.currentTimeMillis());

        /*** 厂商自定义内容 **/
        extraHeader.put("Source", "acme_vendor");
        extraHeader.put("sdkver", "5.2");
        extraHeader.put("productLine", "ACMETV");
        extraHeader.put("channel", partnerNo);    //分配的渠道参数
        extraHeader.put("account", account);
        extraHeader.put("LoginAccount", loginAccount);
        extraHeader.put("Mac", ParamFormatter.format(mac));
        extraHeader.put("wifimac", ParamFormatter.format(mac));
        extraHeader.put("ip", ParamFormatter.format(ip));
        extraHeader.put("appVersionName", versionName);
        extraHeader.put("apkver", versionCode);
        extraHeader.put("vendorinfo", vendorinfo);
        extraHeader.put("modelno", modelno);
        extraHeader.put("boardno", boardno);
        extraHeader.put("resolution", resolution);

        int ramMemorySize = 0;
        String ramMemoryStr = null; //系统运行时内存
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 4096);
            // Only the first line of /proc/meminfo is read, normally "MemTotal: <n> kB"; splitting
            // on whitespace puts the kB number at index 1. A failed open, an empty read or a short
            // line lands in the catch and leaves ramMemoryStr null, so "0G" is sent.
            String[] str = br.readLine().split("\\s+");
            ramMemoryStr = str[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ramMemoryStr != null) {
            // Dividing kB by 1024*1024 gives GB, and the result is rounded up: 3916000 kB is about
            // 3.73, so "4G" is sent.
            ramMemorySize = (int) Math.ceil(new Float(Float.valueOf(ramMemoryStr) / (1024 * 1024)).doubleValue());
            VodLogger.warn("ramMemorySize : " + ramMemoryStr);
        }
        extraHeader.put("u1_ramSize", ramMemorySize + "G");

        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = 0;
        long blockCount = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        }
        // Total size of the data partition in bytes. Below JELLY_BEAN_MR2 both factors stay 0, so
        // the product is 0 and maps to "2G".
        long ramStorageSize = blockSize * blockCount;
        long[] limitArr = new long[]{
                2147483648L, 4294967296L,       //2G 4G
                8589934592L, 17179869184L,      //8G 16G
                34359738368L, 68719476736L,     //32G 64G
                137438953472L, 274877906944L,   //128G 256G
                549755813888L, 1099511627776L,  //512G 1024G
                2199023255552L};                //2048G

        String[] sizeArr = new String[]{"2G", "4G", "8G", "16G", "32G", "64G", "128G", "256G", "512G", "1024G", "2048G"};
        int index = 0;
        // The index moves past every limit the size exceeds and stops at the last index. For 20 GB
        // (21474836480) it passes 2G, 4G, 8G and 16G but not 32G, so it stops at index 4 and "32G"
        // is sent. Any size above 1024G ends at "2048G".
        for (; index < limitArr.length - 1 && ramStorageSize > limitArr[index]; index++) {
            if (index == limitArr.length) {
                index = index - 1;
            }
        }
        extraHeader.put("u1_flashSize", sizeArr[index]);
        extraHeader.put("androidVer", androidVer);

        extraHeader.put("TimeStamp", TimeStamp);

        String postment = gson.toJson(extraHeader);
        RensavoClient.getInstance().sendRequest("login", postment, new PlayAuthListener() {
            @Override
            public void onSuccess(String s) {
                // A null or empty reply is handled like the rejecting result: an ExitRunnable with
                // argument 3 is posted to the main thread.
                if (s == null || "".equals(s)) {
                    mainHandler.post(new ExitRunnable(context, 3));
                } else {
                    VodLogger.info("ACME启动回调成功 : " + s);

                    //parse Result
                    String resultFlag = null;
                    try {
                        Document document = DocumentHelper.parseText(s);
                        // The reply is parsed as XML and the text of the root's Result child is
                        // read. If parsing fails, resultFlag stays null, which takes the success
                        // branch below.
                        resultFlag = document.getRootElement().elementText("Result");
                    } catch (Throwable t) {
                        t.printStackTrace();
                        VodLogger.info("ACME login parseText Fail! Throwable=" + t.getLocalizedMessage().toString());
                    }
                    VodLogger.info("ACME login register  flag:" + resultFlag);
                    if ("998".equals(resultFlag)) {
                        mainHandler.post(new ExitRunnable(context, 3));
                    } else {
                        VodLogger.info("ACME login register success!");
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // Failure is only logged; checked is already true, so no retry happens in this
                // process.
                VodLogger.info("ACME启动回调失败 : " + s);
            }
        });
    }
}
