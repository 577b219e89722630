/*
 * Keeps home-screen data in a singleton: per-position tab data in a SparseArray, plus static
 * caches for the boot advertising copy and the location config. getLocationConfigInfo serves the
 * cached config or fetches it asynchronously, saves some fields to preferences and, when needed,
 * downloads a bundle file on a background thread. The download is checked against the config's MD5
 * before its hash is recorded, so a later response retries when the hash was never recorded or the
 * file is gone.
 */
package com.cybenia.tv.vod.data;

import android.content.Context;
import android.util.SparseArray;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.model.HomeDataMode;
import com.cybenia.tv.vod.task.IDownloadListener;
import com.cybenia.tv.vod.utils.DownloadUtil;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * @ClassName HomeData
 * @Desc 首页数据
 */
public class HomeData {

    /**
     * These view-type codes are distinct and together cover 0 through 7, though not in declaration
     * order.
     */
    public static final int HOME_ITEM_CATEGORY_BIG = 3;
    public static final int HOME_ITEM_CATEGORY_SMALL = 1;
    public static final int HOME_ITEM_EPISODE_LABEL = 0;
    public static final int HOME_ITEM_EPISODE_SMALL_ITEM_BLOCK = 7;
    public static final int HOME_ITEM_HOR_ALBUM = 2;
    public static final int HOME_ITEM_PGC_PRODUCER = 5;
    public static final int HOME_ITEM_VERTICAL_ALBUM = 4;
    public static final int HOME_ITEM_WHEELVIEW = 6;

    public static final String HOME_LEFT_AND_RIGHT_EDGE_ITEM = "home_left_and_right_edge_item";  //HomeTab左右侧RecyclerView自定义的item
    public static final String HOME_RIGHT_UP_EDGE_ITEM = "home_right_up_edge_item";    //HomeTab右侧上边item
    public static final String HOME_LEFT_UP_EDGE_ITEM = "home_left_up_edge_item";    //HomeTab左侧上边item
    public static final String HOME_LEFT_DOWN_EDGE_ITEM = "home_left_down_edge_item";  // HomeTab左侧下边item
    public static final String HOME_LEFT_MIDDLE_EDGE_ITEM = "home_left_middle_edge_item";  // Home用到的左边中部RecyclerView的item
    public static final String HOME_RIGHT_DOWN_EDGE_ITEM = "home_right_down_edge_item";  // Home用到的右边下部RecyclerView的item

    public static final String HOME_NORMAL_RECYCLERVIEW_ITEM = "home_normal_recyclerview_item";

    private static final String TAG = "HomeTabData";

    /**
     * volatile so that a thread seeing a non-null instance in getInstance also sees its fully
     * built map.
     */
    private static volatile HomeData instance = null;
    public static int sDtsLabelId = -1;

    public static boolean sBootOrHomeIsStarted = false;
    public static boolean sIsHomeCreate = false;

    private static AdvertisingCopyModel sAdvertisingCopyModel;

    private static LocationConfigInfo.DataBean sLocationConfigInfo;

    /**
     * Tab data keyed by position; entries stay until clearAllHomeFragmentData empties the whole
     * map.
     */
    private SparseArray<HomeDataMode> mHomeDataModeSparseArray;

    private HomeData() {
        mHomeDataModeSparseArray = new SparseArray<>();
    }

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * stops two threads that both saw null from each creating an instance.
     */
    public static HomeData getInstance() {
        if (instance == null) {
            synchronized (HomeData.class) {
                if (instance == null) {
                    instance = new HomeData();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing was stored for this position.
     */
    public HomeDataMode getHomeFragmentData(int position) {
        return mHomeDataModeSparseArray.get(position);
    }

    /**
     * SparseArray.append falls back to a normal put when the key is not past the largest stored
     * key, so an entry already at the same position is replaced.
     */
    public void setHomeFragmentData(int position, int type, boolean isHaveData, HomeRecommendBean recommendBean) {
        HomeDataMode homeDataMode = new HomeDataMode();
        homeDataMode.setType(type);
        homeDataMode.setRecommendBean(recommendBean);
        homeDataMode.setUpdate(isHaveData);
        mHomeDataModeSparseArray.append(position, homeDataMode);
    }

    public void setHomeFragmentData(int position, int type, boolean isHaveData, VideoGridListBean videoGridListBean) {
        HomeDataMode homeDataMode = new HomeDataMode();
        homeDataMode.setType(type);
        homeDataMode.setVideoGridListBean(videoGridListBean);
        homeDataMode.setUpdate(isHaveData);
        mHomeDataModeSparseArray.append(position, homeDataMode);
    }

    public void setHomeFragmentData(int position, HomeDataMode homeDataMode) {
        mHomeDataModeSparseArray.append(position, homeDataMode);
    }

    public void clearAllHomeFragmentData() {
        mHomeDataModeSparseArray.clear();
    }

    //记录开机广告文字
    public static AdvertisingCopyModel getAdvertisingCopy() {
        return sAdvertisingCopyModel;
    }

    public static void setAdvertisingCopy(AdvertisingCopyModel advertisingCopyModel) {
        sAdvertisingCopyModel = advertisingCopyModel;
    }

    // 有缓存时直接返回；否则异步请求配置（并按需下载bundle），本次返回null
    public static LocationConfigInfo.DataBean getLocationConfigInfo(final Context context) {
        if (context != null) {
            AppLogger.d(context.getFilesDir().toString() + File.separator + "index.android.bundle");
        }
        if (sLocationConfigInfo != null) {
            return sLocationConfigInfo;
        } else {
            NetworkApi.getLocationConfigInfo(new DisposableObserver<LocationConfigInfo>() {
                @Override
                public void onNext(final LocationConfigInfo locationConfigInfo) {
                    // Responses without data are ignored, leaving the cache empty so the next call
                    // retries.
                    if (locationConfigInfo != null && locationConfigInfo.getData() != null) {
                        sLocationConfigInfo = locationConfigInfo.getData();
                        if (context != null) {
                            PrefUtil.putString(context, "config", "coming_id", locationConfigInfo.getData().ComingSoonId);
                            final File file = new File(context.getFilesDir(),
                                    "index.android.bundle");
                            String oldMd5 = PrefUtil.getString(context, "config", "rn_md5", "");
                            // Downloads when no verified hash is stored, when the server's hash
                            // differs from the stored one, or when the file is missing; a matching
                            // hash with a deleted file still triggers a download.
                            if (oldMd5.equals("") || !oldMd5.equals(locationConfigInfo.getData().getLuckydraw().getMd5()) || !file.exists()) {
                                // The download runs on its own thread so the response callback is
                                // not held up.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DownloadUtil.downloadFile(
                                                new IDownloadListener() {
                                                    @Override
                                                    public void setNetworkResponseCode(int responseCode) {
                                                        AppLogger.d(responseCode + "");
                                                    }

                                                    @Override
                                                    public void updateProgress(int progress) {
                                                        if (progress == 100) {
                                                            AppLogger.d("download finish");
                                                            String expectedMd5 = locationConfigInfo.getData().getLuckydraw().getMd5();
                                                            String actualMd5 = fileMd5(file);
                                                            // The hash is stored only after the file matches, so
                                                            // a failed or corrupt download leaves the old hash
                                                            // and a later response retries; equalsIgnoreCase
                                                            // accepts the expected hash in either letter case.
                                                            if (actualMd5 != null && actualMd5.equalsIgnoreCase(expectedMd5)) {
                                                                PrefUtil.putString(context, "config", "rn_md5", expectedMd5);
                                                            } else {
                                                                AppLogger.d("bundle md5 mismatch");
                                                                // Deleting the mismatched file makes the file-exists
                                                                // check fail next time, forcing another download.
                                                                file.delete();
                                                            }
                                                        }
                                                    }
                                                },
                                                locationConfigInfo.getData().getLuckydraw().getFile(),
                                                context.getFilesDir().toString() + File.separator + "index.android.bundle");
                                    }
                                }).start();
                            }
                            if (locationConfigInfo != null && locationConfigInfo.getData() != null && !StringUtil.isEmpty(String.valueOf(locationConfigInfo.getData().getTimeinteval()))) {
                                PrefUtil.putString(context, "config", "time_interval", String.valueOf(locationConfigInfo.getData().getTimeinteval()));
                            } else {
                                PrefUtil.putString(context, "config", "time_interval", "");
                            }
                        }
                    }
                }

                // Errors are dropped; the cache stays null and a later call issues a new request.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            return null;
        }
    }

    /**
     * Computes the MD5 as 32 lowercase hex characters by streaming the file in 8 KB chunks; any
     * failure, such as a missing file, returns null, which the caller treats as a mismatch.
     */
    private static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff" rather than a
                // sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Closed in finally so the stream is released on success and on failure; a close error
            // is ignored because the result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
