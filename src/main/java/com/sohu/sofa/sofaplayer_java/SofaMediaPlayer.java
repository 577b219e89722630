/*
 * Wraps a native media engine loaded from the "sofaplayer" library: static methods cover one-time
 * library setup, logging, preload and cache tasks, codec capability probing and GIF tools, while
 * each instance forwards playback calls to native methods. Native code reports back through
 * postEventFromNative, which sends traffic and log events straight to static listeners and posts
 * everything else to the player's EventHandler. There handleMessage turns event codes into notify
 * callbacks on the Looper thread chosen when the player was built. Decoder choice runs through
 * onSelectCodec and DefaultMediaCodecSelector, which ranks the device's decoders and records their
 * names for the monitor. A player needs globalInitialize, then a setDataSource call (which sets
 * curOptions and curDataSource for later calls), prepare, and release; Widevine sources also get a
 * SofaDrmSessionManager that prepare creates and stop or release frees.
 */
package com.sohu.sofa.sofaplayer_java;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.sohu.sofa.sofaplayer_java.drm.SofaDrmSessionManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.net.CronetEngine;
import org.json.JSONObject;

public class SofaMediaPlayer extends com.sohu.sofa.sofaplayer_java.AbstractMediaPlayer {
    private static final String TAG = "SofaMediaPlayer";

    /**
     * Holds the last level accepted by setLogLevel; -1 means none has been stored yet, and
     * getLogLevel returns it as is.
     */
    public static volatile int sLogLevel = -1;
    /**
     * Default loader used whenever callers pass no loader; it calls System.loadLibrary.
     */
    private static final SofaLibLoader sLocalLibLoader;
    /**
     * Set only after loadLibrary returns without throwing, so a failed load leaves it false and
     * the next initialize call tries again; drmInitialize, getRecentDownloadSpeed and
     * cronetInitialize check it before calling native code.
     */
    private static volatile boolean mIsLibLoaded = false;
    private static OnNetworkTrafficUploadListener mNetworkTrafficUploadListener;
    private static OnLogListener mOnLogListener;
    /**
     * Two separate evaluators keep regular and 4k results apart; getCodecMaxSpeedLevel picks one
     * by video level.
     */
    private static final CodecPerformance codecPerformance = new CodecPerformance("codec_info");
    private static final CodecPerformance codecPerformance_4k = new CodecPerformance("codec_info_4k");
    private SofaDataSource curDataSource;
    private SofaMediaPlayerOptions curOptions;
    private SofaDrmSessionManager drmSessionManager;
    private DrmSessionManagerListenerImpl drmSessionManagerListener;
    private OnMediaCodecSelectListener mOnMediaCodecSelectListener;
    private SofaMediaPlayerMonitor monitor;
    /**
     * A "name,rank;name,rank;" list written by DefaultMediaCodecSelector during the last selection
     * for this player and copied into the monitor by syncMonitor.
     */
    private String mediacodecNames = null;
    private EventHandler mEventHandler;
    /**
     * Checked by EventHandler.handleMessage, which drops every message while it is 0.
     */
    private long mNativeMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * The sample aspect ratio fields, together with the size, rotation and aspect fields below,
     * are filled from size events in EventHandler and zeroed by reset.
     */
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoHeight;
    private int mVideoWidth;
    private int mVideoRotate;
    private float mDisplayAspectRatio;

    static {
        sLocalLibLoader = new SofaLibLoader() {
            @Override
            public void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
                System.loadLibrary(libName);
            }
        };
    }

    /**
     * If libLoader.loadLibrary throws, the error propagates to the caller and mIsLibLoaded stays
     * false.
     */
    private static void loadLibrariesOnce(SofaLibLoader libLoader) {
        if (!mIsLibLoaded) {
            if (libLoader == null)
                libLoader = sLocalLibLoader;

            libLoader.loadLibrary("sofaplayer");

            mIsLibLoaded = true;
        }
    }

    public static String getVersion() { return _getVersion(); };

    public static void toggleLog(int logLevel, int logMask) { _toggleLog(logLevel, logMask); };

    public static int getLogLevel() { return sLogLevel; }

    public static void setLogLevel(int logLevel) {
        // Accepts only 0 to 8, the range of the SOFA_LOG_ constants; anything else is ignored
        // without touching sLogLevel or the native level.
        if (logLevel < 0 || logLevel > 8)
            return;

        sLogLevel = logLevel;
        _setLogLevel(logLevel);
    }

    public static boolean globalInitialize(Context context) {
        return globalInitialize(context, sLocalLibLoader);
    }

    /**
     * Loads the library through the given loader, or the default one when it is null, on first
     * use, then initializes the native side with the context on every call; the return value only
     * reports whether the library is loaded.
     */
    public static boolean globalInitialize(Context context,
                                           SofaLibLoader libLoader) {
        if (!mIsLibLoaded)
            loadLibrariesOnce(libLoader);

        _globalInitialize(context);

        return mIsLibLoaded;
    }

    public static boolean globalInitializeFromApkLoad() {
        return globalInitializeFromApkLoad(sLocalLibLoader);
    }

    /**
     * Works like globalInitialize but hands the native side this class's ClassLoader instead of a
     * Context.
     */
    public static boolean globalInitializeFromApkLoad(SofaLibLoader libLoader) {
        if (!mIsLibLoaded)
            loadLibrariesOnce(libLoader);

        _globalInitializeWithJarClassLoader(SofaMediaPlayer.class.getClassLoader());

        return mIsLibLoaded;
    }

    /**
     * When done with the SofaMediaPlayer, you should call {@link #release()} to
     * free the resources.
     */
    public SofaMediaPlayer(Context context) {
        initPlayer(context);
    }

    /**
     * Events are handled on a thread with a Looper: the constructing thread's Looper is preferred,
     * then the main Looper, and with neither the handler stays null and postEventFromNative drops
     * instance events.
     */
    private void initPlayer(Context context) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        /*
         * Native setup requires a weak reference to our object. It's easier to
         * create it here than in C++.
         */
        _setup(new WeakReference<SofaMediaPlayer>(this));

        // Native initialization receives the system ConnectivityManager, so the context must be
        // able to supply the connectivity service.
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        _initialize_native(connMgr);
    }

    public static void evaluateCodecPerformance(Context context,
                                                String h264YuvUrl,
                                                String h265YuvUrl) {
        evaluateCodecPerformance(context, h264YuvUrl, h265YuvUrl, null, null);
    }

    /**
     * Each call replaces the completion listener, so the chained 4k evaluation uses the URLs from
     * the latest call.
     */
    public static void evaluateCodecPerformance(final Context context,
                                                final String h264YuvUrl,
                                                final String h265YuvUrl,
                                                final String h264Yuv4kUrl,
                                                final String h265Yuv4kUrl) {
        codecPerformance.setmOnLogListener(mOnLogListener);
        codecPerformance_4k.setmOnLogListener(mOnLogListener);

        // the 4k evaluation runs after the regular one has finished
        codecPerformance.setPerformListener(new CodecPerformance.PerformListener() {
            @Override
            public void onComplete() {
                // The 4k run starts only on Android P or later and only when both 4k URLs are
                // non-empty; the three-argument overload passes null for them, so it never
                // triggers a 4k pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (!TextUtils.isEmpty(h264Yuv4kUrl) && !TextUtils.isEmpty(h265Yuv4kUrl)) {
                        codecPerformance_4k.startEvaluate(context, h264Yuv4kUrl, h265Yuv4kUrl);
                    }
                }
            }
        });

        codecPerformance.startEvaluate(context, h264YuvUrl, h265YuvUrl);

        // The Widevine support check is requested right after startEvaluate; its result is later
        // read by addExtraDataToSummary through getIsSupportWidevine.
        codecPerformance.checkoutIsSupportWidevine(context);
    }

    public static float getCodecMaxSpeedLevel(Context context, CodecPerformance.CodecType codecType,
                                              CodecPerformance.VideoLevel videoLevel) {
        // Only LEVEL_4k reads the 4k evaluator; every other level reads the regular one.
        if (videoLevel == CodecPerformance.VideoLevel.LEVEL_4k) {
            return codecPerformance_4k.getCodecMaxSpeedLevel(context, codecType, videoLevel);
        } else {
            return codecPerformance.getCodecMaxSpeedLevel(context, codecType, videoLevel);
        }
    }

    /**
     * A name counts as hardware when it starts with "OMX." or "c2." but not with the platform
     * software prefixes "OMX.google." or "c2.android."; for example "c2.android.av1.decoder" is
     * skipped while "c2.example.av1.decoder" returns true, and an empty list gives false.
     */
    private static boolean isHardwareCodec(ArrayList<String> codecNamesList) {
        for (String codecName : codecNamesList) {
            if (!(codecName.startsWith("OMX.google.")
                    || codecName.startsWith("c2.android."))
                    && (codecName.startsWith("OMX.")
                    || codecName.startsWith("c2."))) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static ArrayList<String> getAV1CodecName() {
        ArrayList<String> result = new ArrayList<>();
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            if (types == null) {
                continue;
            }
            for (String type : types) {
                if (type.equalsIgnoreCase("video/av01")) {
                    result.add(codecInfo.getName());
                }
            }
        }
        return result;
    }

    /**
     * Puts the delimiter only between elements, so ["a","b"] with "," gives "a,b" and an empty
     * list gives an empty string.
     */
    public static String joinString(CharSequence delimiter, ArrayList<String> array) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            if (i > 0)
                builder.append(delimiter);

            builder.append(array.get(i));
        }
        return builder.toString();
    }

    /**
     * Caches the probe result per MIME type; an entry appears only once the worker thread below
     * has stored it.
     */
    private static final ConcurrentHashMap<String, Boolean> mSurportFastChangeRe = new ConcurrentHashMap<>();
    /**
     * Records the worker started for each MIME type; this class never removes entries, so each
     * type is probed at most once per process.
     */
    static ConcurrentHashMap<String, Thread> fetchCodecInfo = new ConcurrentHashMap<>();

    //isH265 default avc
    public static boolean isSupportFastSmoothChangeResolution(boolean isH265) {
        String mimeType = "video/avc";
        if (isH265) {
            mimeType = "video/hevc";
        }
        // The first call for a type starts a background probe and returns false; later calls keep
        // returning false until the probe stores its result, and from then on return the cached
        // value.
        if (mSurportFastChangeRe.containsKey(mimeType)) {
            boolean ret = mSurportFastChangeRe.get(mimeType);
            Log.i(TAG, "isSupportFastSmoothChangeResolution:" + ret);
            return ret;
        }
        if (fetchCodecInfo.get(mimeType) == null) {
            final String mMimeType = mimeType;
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "isSupportFastSmoothChangeResolution:fetch begin type:" + mMimeType);

                    // Starting from one instance and "capable" means only the Android Q data below
                    // can turn the answer to true, and a missing performance point list does not
                    // count against the codec.
                    int instances = 1;
                    boolean supportPerform = true;
                    MediaCodecInfo codecInfo = DefaultMediaCodecSelector.sInstance.onMediaCodecSelect(null, mMimeType);
                    if (null == codecInfo) {
                        Log.i(TAG, "isSupportFastSmoothChangeResolution:null" + mMimeType);
                        mSurportFastChangeRe.put(mMimeType, false);
                        return;
                    }
                    // Instance counts and performance points are read only on Android Q or later;
                    // older versions, a missing decoder, or any exception during the query store
                    // false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            instances = codecInfo.getCapabilitiesForType(mMimeType).getMaxSupportedInstances();
                            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = codecInfo
                                    .getCapabilitiesForType(mMimeType)
                                    .getVideoCapabilities()
                                    .getSupportedPerformancePoints();

                            // without reported performance points the codec counts as capable
                            if(supportedPerformancePoints != null && supportedPerformancePoints.size() > 0){
                                supportPerform = false;
                                for(MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint : supportedPerformancePoints){
                                    if(performancePoint.covers(MediaCodecInfo.VideoCapabilities.PerformancePoint.UHD_24)){
                                        supportPerform = true;
                                        break;
                                    }
                                }
                            }

                            // True needs at least 16 concurrent instances and, when points are
                            // reported, one covering UHD at 24 fps; for example 32 instances whose
                            // points all stop at 1080p still store false.
                            if(instances < 16 || !supportPerform){
                                mSurportFastChangeRe.put(mMimeType, false);
                            }else{
                                mSurportFastChangeRe.put(mMimeType, true);
                            }
                        } catch (Exception e) {
                            mSurportFastChangeRe.put(mMimeType, false);
                        }
                    } else {
                        mSurportFastChangeRe.put(mMimeType, false);
                    }

                    Log.i(TAG, "isSupportFastSmoothChangeResolution:fetch result:" + mSurportFastChangeRe.get(mMimeType) + " type:" + mMimeType );
                }
            }, "SofaMediaPlayer.GetMediaCodecInfo");
            // Registering the worker under its MIME type keeps later calls from starting another
            // probe for that type.
            fetchCodecInfo.put(mimeType, worker);
            worker.start();
        }
        return false;
    }

    /**
     * Returns false outright for one hardware string reported by CPUInfo; otherwise true when the
     * default selector finds a HEVC decoder, which requires a rank of at least 600 because the
     * selector returns null below that.
     */
    public static boolean isHasH265Codec() {
        if ("Spreadtrum SC9853".equals(CPUInfo.getInstance().getHardware())) {
            return false;
        }

        String codecName = DefaultMediaCodecSelector.sInstance.onMediaCodecSelect(null, "video/hevc", 0, 0);
        return !TextUtils.isEmpty(codecName);
    }

    /**
     * The argument is only compared with 263 and 261: after the hardware string check, Android P
     * and later always return true, N through O need 263 or 261, Lollipop through M need 263, and
     * older versions return false.
     */
    public static boolean isSupportH265(int i) {
        //SC9853
        CPUInfo.getInstance();
        if ("Spreadtrum SC9853".equals(CPUInfo.getInstance().getHardware())) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return i == 263 || i == 261;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return i == 263;
        } else {
            return false;
        }
    }

    public static boolean isSupportWidevineL1(Context context) {
        return SofaDrmSessionManager.isSupportWidevineL1(context);
    }

    public static void cancelPreloadTask(String taskID) {
        _cancelPreloadTask(taskID);
    }

    public static void pushPreloadTask(SofaPreloadItem task) {
        _pushPreloadTask(task);
    }

    public static void startPreloadTask() {
        // Uses 3 for both the preload count and the preload duration.
        _startPreloadTask(3, 3);
    }

    public static void startPreloadTask(int preloadCount, int preloadDuration) {
        _startPreloadTask(preloadCount, preloadDuration);
    }

    public static void stopPreloadTask() {
        _stopPreloadTask();
    }

    public static void flushPreloadTask() {
        _flushPreloadTask();
    }

    public static void checkAndRemoveCache(String checkPath, long limitSize, float remainRatio,
                                           SofaCacheClearPolicy policy, long keepPastDurationMs) {
        // The policy reaches native code as its integer value, 0, 1 or 100, not as its ordinal.
        _checkAndRemoveCache(checkPath, limitSize, remainRatio, policy.getValue(), keepPastDurationMs);
    }

    public static String getOfflineDrmUrl(SofaDataSource dataSource) {
        return _getOfflineDrmUrl(dataSource);
    }

    /**
     * Returns false without calling native code when the library is not loaded; otherwise it
     * returns true whatever the native call does.
     */
    public static boolean drmInitialize(String dir, int size, String unique, boolean debug) {
        if (!mIsLibLoaded)
            return false;

        _drmInitialize(dir, size, unique, debug);

        return true;
    }

    /**
     * Returns null before the library is loaded; otherwise the native side fills a fresh info
     * object, taking the size argument as the download window that its declaration names in
     * milliseconds.
     */
    public static SofaMediaPlayerNetworkInfo getRecentDownloadSpeed(int size) {
        if (!mIsLibLoaded)
            return null;

        SofaMediaPlayerNetworkInfo info = new SofaMediaPlayerNetworkInfo();

        _getRecentDownloadSpeed(info, size);

        return info;
    }

    public static boolean cronetInitialize(Context context, String dir, String unique, String host) {

        // A CronetEngine is built from the context and shut down at once, before the library
        // check; the native Cronet setup then runs only if the library is loaded, and false is
        // returned otherwise.
        CronetEngine.Builder myBuilder = new CronetEngine.Builder(context);
        CronetEngine newCronetEngine = myBuilder.build();
        if (newCronetEngine != null) {
            newCronetEngine.shutdown();
        }

        if (!mIsLibLoaded)
            return false;

        _cronetInitialize(dir, unique, host);

        return true;
    }

    public static boolean cronetInitialize(Context context, String dir, String unique) {
        // The result of the four-argument call is returned as it is.
        return cronetInitialize(context, dir, unique, null);
    }

    @CalledByNative
    private static void onNativeInvoke(Object weakThiz, int what, Bundle args) {
        // The Object argument is the WeakReference given to _setup; calls for a player that has
        // been garbage collected are dropped.
        SofaMediaPlayer mp = (SofaMediaPlayer) ((WeakReference) weakThiz).get();
        if (mp == null) {
            return;
        }

        mp.notifyOnUrlWillOpen(what, args);
    }

    // called from native; traffic and log events bypass the player instance
    private static void postEventFromNative(Object weakThiz, int what, int arg1, int arg2, Object obj) {
        // Event 602 with a monitor object goes to the static traffic listener, and 2001 with a
        // string goes to the static log listener with arg1 as the priority; when the matching
        // listener is unset the event falls through to the player's handler like any other.
        if (what == 602 && obj != null) {
            OnNetworkTrafficUploadListener trafficListener = mNetworkTrafficUploadListener;
            if (trafficListener != null) {
                trafficListener.onUpload((SofaMediaNetworkTrafficMonitor) obj);
                return;
            }
        }
        if (what == 2001 && obj != null) {
            OnLogListener logListener = mOnLogListener;
            if (logListener != null) {
                logListener.onLog(arg1, TAG, (String) obj);
                return;
            }
        }
        if (weakThiz == null)
            return;

        SofaMediaPlayer mp = (SofaMediaPlayer) ((WeakReference) weakThiz).get();
        if (mp == null)
            return;

        // Posting to the handler moves the event from the calling native thread onto the player's
        // Looper thread, where EventHandler.handleMessage dispatches it.
        Handler handler = mp.mEventHandler;
        if (handler != null) {
            Message m = handler.obtainMessage(what, arg1, arg2, obj);
            mp.mEventHandler.sendMessage(m);
        }
    }

    public static interface OnMediaCodecSelectListener {
        String onMediaCodecSelect(SofaMediaPlayer mp, String mimeType, int profile, int level);
    }

    @Override
    public void setPlayId(String playId) {
        _setPlayId(playId);
    }

    public void setSessionId() {
        // Requires drmSessionManager, which exists only after prepare on a Widevine source;
        // DrmSessionManagerListenerImpl calls this when the key response finishes, right before
        // drmSessionKeyLoaded.
        _setSessionId(drmSessionManager.getSessionId());
    }

    //drm
    public void drmSessionKeyLoaded() {
        _drmSessionKeyLoaded();
    }

    public SofaMediaPlayerMonitor getMonitor() {
        return monitor;
    }

    public static void setOnLogListener(OnLogListener listener) {
        // The listener is also handed to codec evaluators and DRM session managers when they are
        // set up, so it reaches them only if set before evaluateCodecPerformance or prepare.
        mOnLogListener = listener;
    }

    public static interface OnLogListener {
        void onLog(int priorit, String tag, String logInfo);
    }

    public static void setOnNetworkTrafficMonitorListener(OnNetworkTrafficUploadListener l) {
        mNetworkTrafficUploadListener = l;
    }

    public static interface OnNetworkTrafficUploadListener {
        void onUpload(SofaMediaNetworkTrafficMonitor monitor);
    };

    private static String onSelectCodec(Object weakThiz, String mimeType, int profile, int level) {
        // Chooses the decoder name for native code: the player's own OnMediaCodecSelectListener if
        // set, otherwise the shared default selector; null when the argument is not a live
        // WeakReference to a player.
        if (weakThiz == null || !(weakThiz instanceof WeakReference<?>))
            return null;

        SofaMediaPlayer mp = (SofaMediaPlayer) ((WeakReference<?>) weakThiz).get();
        if (mp == null)
            return null;

        OnMediaCodecSelectListener selecter = mp.mOnMediaCodecSelectListener;
        if (selecter == null)
            selecter = DefaultMediaCodecSelector.sInstance;

        return selecter.onMediaCodecSelect(mp, mimeType, profile, level);
    }

    public static class DefaultMediaCodecSelector implements OnMediaCodecSelectListener {
        /**
         * Shared instance used by onSelectCodec, isSupportFastSmoothChangeResolution and
         * isHasH265Codec; it writes the candidate list into the player passed in, when there is
         * one.
         */
        public static final DefaultMediaCodecSelector sInstance = new DefaultMediaCodecSelector();

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public String onMediaCodecSelect(SofaMediaPlayer mp, String mimeType, int profile, int level) {
            // profile and level are not used; the name comes from the MediaCodecInfo overload, or
            // null when that finds no decoder passing the rank threshold.
            MediaCodecInfo codecInfo = onMediaCodecSelect(mp, mimeType);
            if (codecInfo == null)
                return null;
            return codecInfo.getName();
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public MediaCodecInfo onMediaCodecSelect(SofaMediaPlayer mp, String mimeType) {
            int sdkVersion = Build.VERSION.SDK_INT;
            if(TextUtils.isEmpty(mimeType)){
                return null;
            }
            boolean widevine = false;
            // Without a player or data source the source counts as non-Widevine, which is the case
            // for the static capability checks that pass null.
            if (mp != null && mp.curDataSource != null) {
                widevine = mp.curDataSource.isWidevine();
            }
            ArrayList<SofaMediaCodecInfo> rankList = new ArrayList<SofaMediaCodecInfo>();
            MediaCodecInfo[] usedCodecInfos = null;
            int numCodecs;
            // Widevine sources on Lollipop and later read the full ALL_CODECS array, and the loop
            // then indexes that array instead of the index-based legacy list; widevine is also
            // passed to setupCandidate.
            if (widevine == true && sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
                usedCodecInfos = mediaCodecList.getCodecInfos();
                numCodecs = usedCodecInfos.length;
            } else {
                numCodecs = MediaCodecList.getCodecCount();
            }


            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = null;
                try {
                    if (widevine == true &&
                            usedCodecInfos != null)
                        codecInfo = usedCodecInfos[i];
                    else
                        codecInfo = MediaCodecList.getCodecInfoAt(i);
                } catch (Exception e) {
                    continue;
                }
                if (codecInfo.isEncoder())
                    continue;

                String[] types = codecInfo.getSupportedTypes();
                if (types == null)
                    continue;

                for (String type : types) {
                    if (TextUtils.isEmpty(type))
                        continue;
                    if (type.equalsIgnoreCase(mimeType)) {
                        // setupCandidate may reject a matching codec by returning null; accepted
                        // ones are ranked and their profile levels logged.
                        SofaMediaCodecInfo candidate = SofaMediaCodecInfo.setupCandidate(codecInfo, mimeType, widevine);
                        if (candidate == null)
                            continue;

                        rankList.add(candidate);
                        candidate.dumpProfileLevels(mimeType);
                    }
                }
            }

            if (rankList.isEmpty())
                return null;

            // Only a strictly higher rank replaces the current best, so ties keep the earlier
            // codec in list order; for example "a,700;b,700;c,500;" selects a.
            SofaMediaCodecInfo bestCodec = rankList.get(0);

            String mediacodecNames = new String();
            for (SofaMediaCodecInfo codecInfo : rankList) {
                mediacodecNames = String.format(Locale.US, "%s%s,%d;",
                        mediacodecNames,
                        codecInfo.mCodecInfo.getName(),
                        codecInfo.mRank);

                if (codecInfo.mRank > bestCodec.mRank) {
                    bestCodec = codecInfo;
                }
            }
            Log.i(TAG,String.format(Locale.US, "select_mcc mime_type=%s names=%s", mimeType, mediacodecNames));

            //监控日志相关
            if (mp != null) {
                // Stored even when no codec passes the threshold below, so the monitor still lists
                // every candidate considered.
                mp.mediacodecNames = mediacodecNames;
            }
            // reject codecs ranked below the last-chance threshold
            if (bestCodec.mRank < 600) {
                return null;
            }

            return bestCodec.mCodecInfo;
        }
    }

    /*
     * Update the SofaMediaPlayer SurfaceTexture. Call after setting a new
     * display surface.
     */
    private native void _setVideoSurface(Surface surface);

    public static final int SOFA_LOG_UNKNOWN = 0;
    public static final int SOFA_LOG_DEFAULT = 1;

    public static final int SOFA_LOG_VERBOSE = 2;
    public static final int SOFA_LOG_DEBUG = 3;
    public static final int SOFA_LOG_INFO = 4;
    public static final int SOFA_LOG_WARN = 5;
    public static final int SOFA_LOG_ERROR = 6;
    public static final int SOFA_LOG_FATAL = 7;
    public static final int SOFA_LOG_SILENT = 8;

    private native boolean _initialize_native(ConnectivityManager connMgr);

    private native void _setup(Object weakThiz);

    private native void _init();

    private native void _setDataSourceWithOptions(SofaDataSource dataSource, SofaMediaPlayerOptions options);

    private native void _prepare();

    private native void _start();

    private native void _stop();

    private native void _release();

    private native void _pause();

    private native void _seekTo(long msec);

    private native void _seekAccurateTo(long msec);

    private native void _setFsr(boolean enable);

    private native void _setBlind(boolean blind);

    private native void _startScreenshot(String urlString);

    private native void _startScreenshotWithFixedScale(String fileName, int scale);

    private native void _startRecord(SofaRecordParams params);

    private native void _cancelRecord();

    private native void _stopRecord();

    private native void _setEnableAdaptiveBitrate(boolean enabled);

    private native void _forceRender();

    private native void _setVolumeFactor(float volumeFactor);

    private native void _setMute(boolean isMute);

    private native void _setPlayRate(float rate);

    private native float _getPlayRate();

    private native void _setSegments(long[] keyPoints, int start, int end);

    private native void _setCurrentResolutionType(int type);

    private native int _getCurrentResolutionType();

    private native int _changeResolutionWithEnableCronet(int currResolutionType, String currProxyUrl, String videoDesc, boolean enableCronet);

    private native int _changeAudioStream(int index);

    private native int _getAudioStreamCount();

    private native int _getCurrentAudioStreamIndex();

    private native boolean _isFindAudio();

    private native boolean _isFindVideo();

    @Override
    public void setEnableAdaptiveBitrate(boolean enabled) {
        _setEnableAdaptiveBitrate(enabled);
    }

    @Override
    public void setVolumeFactor(float volumeFactor) {
        _setVolumeFactor(volumeFactor);
    }

    @Override
    public void setMute(boolean isMute) {
        _setMute(isMute);
    }

    @Override
    public void setPlayRate(float rate) {
        _setPlayRate(rate);
    }

    @Override
    public float getPlayRate() {
        return _getPlayRate();
    }

    @Override
    public void setSegments(long[] keyPoints, int start, int end) {
        _setSegments(keyPoints, start, end);
    }

    @Override
    public void setCurrentResolutionType(int type) {
        _setCurrentResolutionType(type);
    }

    @Override
    public int getCurrentResolutionType() {
        return _getCurrentResolutionType();
    }

    @Override
    public int changeResolution(int currResolutionType, String currProxyUrl) {
        // Reads curOptions, which only the setDataSource methods assign, so one of them must have
        // run; the video description goes to native code as an empty string.
        return _changeResolutionWithEnableCronet(currResolutionType, currProxyUrl, "", curOptions.isEnableCronet());
    }

    @Override
    public int changeResolutionWithEnableCronet(int currResolutionType, String currProxyUrl, String videoDesc, boolean enableCronet) {
        return _changeResolutionWithEnableCronet(currResolutionType, currProxyUrl, videoDesc, enableCronet);
    }

    @Override
    public int changeResolutionWithEnableCronet(int currResolutionType, String currProxyUrl, boolean enableCronet) {
        return _changeResolutionWithEnableCronet(currResolutionType, currProxyUrl, "", enableCronet);
    }

    @Override
    public int changeAudioStream(int index) {
        return _changeAudioStream(index);
    }

    @Override
    public int getAudioStreamCount() {
        return _getAudioStreamCount();
    }

    @Override
    public int getCurrentAudioStreamIndex() {
        return _getCurrentAudioStreamIndex();
    }

    @Override
    public boolean isFindAudio() {
        return _isFindAudio();
    }

    @Override
    public boolean isFindVideo() {
        return _isFindVideo();
    }

    private void widevinePrepare() {
        // Runs only for Widevine sources: creates the listener and a session manager on the
        // calling thread's Looper and requests a session with the source's DRM extra data and
        // license URL; the listener later reports key timing, errors and completion.
        if (curDataSource == null || !curDataSource.isWidevine())
            return;

        drmSessionManagerListener = new DrmSessionManagerListenerImpl(this);
        drmSessionManager = new SofaDrmSessionManager(drmSessionManagerListener, Looper.myLooper());
        drmSessionManager.setOnLogListener(mOnLogListener);
        drmSessionManager.createAndAcquireSession(curDataSource.getDrmExtraData(), curDataSource.getDrmLicenseUrl());
    }

    private void widevineRelease() {
        // Releases the session only when a manager was created for a Widevine source.
        if (curDataSource == null || drmSessionManager == null || !curDataSource.isWidevine())
            return;

        drmSessionManager.release();
    }

    public void init() {
        _init();
    }

    private static native void _checkAndRemoveCache(String path, long cacheByteLimit,
                                                    float savePathRatio, int policy, long keepPastDuration);

    private static native void _cronetInitialize(String dir, String unique, String host);

    private static native void _drmInitialize(String dir, int size, String unique, boolean debug);

    private native void _drmSessionKeyLoaded();

    private native void _setSessionId(byte[] sessionId);

    private native long _getCurrentPosition();

    private native long _getDuration();

    private native long _getPlayableDuration();

    private native boolean _isPlaying();

    private native boolean _isSeeking();

    private native boolean _isBuffering();

    private native int _getCurrentState();

    private native long _getCurrentPlayedDuration();

    private native long _getCurrentCatonDuration();

    private native double _getCurrentVideoFrameTimestamp();

    private native String _getCurrentSpeedInfo();

    private native void _setPoseRotate(float angleX, float angleY, float angleZ, float speedX, float speedY, float speedZ, float curAngle);

    private native void _setRenderRatio(float ratio);

    private native void _setRenderFov(float fov);

    private native String _getPlaySummaryInfo();

    public void setPoseRotate(float angleX, float angleY, float angleZ, float speedX, float speedY, float speedZ, float curAngle) {
        _setPoseRotate(angleX, angleY, angleZ, speedX, speedY, speedZ, curAngle);
    }

    public void setRenderRatio(float ratio) {
        _setRenderRatio(ratio);
    }

    public void setRenderFov(float fov) {
        _setRenderFov(fov);
    }

    @Override
    public double getCurrentVideoFrameTimestamp() {
        return _getCurrentVideoFrameTimestamp();
    }

    @Override
    public long getCurrentPlayedDuration() {
        return _getCurrentPlayedDuration();
    }

    @Override
    public long getCurrentCatonDuration() {
        return _getCurrentCatonDuration();
    }

    @Override
    public String getCurrentSpeedInfo() {
        return _getCurrentSpeedInfo();
    }

    @Override
    public void setBlind(boolean isBlind) {
        _setBlind(isBlind);
    }

    @Override
    public void setFsr(boolean enable) {
        _setFsr(enable);
    }

    @Override
    public void prepare() throws IllegalStateException {
        // Native prepare runs before the DRM session is requested, so the session manager exists
        // only after this returns.
        _prepare();
        widevinePrepare();
    }

    @Override
    public void start() throws IllegalStateException {
        _start();
    }

    @Override
    public void stop() throws IllegalStateException {
        // The DRM session is released before the native stop, and release keeps the same order.
        widevineRelease();
        _stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        _pause();
    }

    @Override
    public void release() {
        widevineRelease();
        _release();
    }

    /**
     * Only clears the cached video geometry and does not touch the native player; it runs on the
     * stop event after the play summary is reported.
     */
    public void reset() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoSarNum = 0;
        mVideoSarDen = 0;
        mDisplayAspectRatio = 0.0f;
        mVideoRotate = 0;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        _seekTo(msec);
    }

    @Override
    public void seekAccurateTo(long msec) throws IllegalStateException {
        _seekAccurateTo(msec);
    }

    @Override
    public int getCurrentMediaPlayerStatus() {
        return this._getCurrentState();
    }

    // if playing
    @Override
    public boolean isPlaying() {
        return _isPlaying();
    }

    @Override
    public boolean isSeeking() {
        return _isSeeking();
    }

    @Override
    public boolean isBuffering() {
        return _isBuffering();
    }

    @Override
    public boolean isAvailable() {
        // True for native states -1, 0 and 7, and false for every other value of _getCurrentState.
        int status = _getCurrentState();
        return (status == -1
                || status == 0
                || status == 7);
    }

    // get current position
    @Override
    public long getCurrentPosition() {
        return _getCurrentPosition();
    }

    // get video total duration
    @Override
    public long getDuration() {
        return _getDuration();
    }

    // get video download position
    @Override
    public long getPlayableDuration() {
        return _getPlayableDuration();
    }

    @Override
    public void setLoop(int loopCount) {
        _setLoop(loopCount);
    }

    @Override
    public SofaMediaPlayerMonitor syncMonitor() {
        // Creates the monitor lazily and refills the same object on each call: native fields
        // first, then the duration and the codec names recorded by the last selection.
        if (monitor == null) {
            monitor = new SofaMediaPlayerMonitor();
        }
        _syncMonitor(monitor);
        monitor.setDuration(getDuration());
        monitor.setMediacodecNames(mediacodecNames);
        monitor.initSofaMediaPlayerMonitorSubItem();
        return monitor;
    }

    private String addExtraDataToSummary(String summary) {
        // Called after syncMonitor, so monitor is set; adds AV1 hardware support and decoder
        // names, Widevine support from the shared evaluator and, for Widevine sources, the DRM
        // timing and error values from the listener, then merges them into the given summary.
        ArrayList<String> av1CodecNames = getAV1CodecName();
        monitor.setIsSupportAV1(isHardwareCodec(av1CodecNames) ? 1 : 0);
        String codecName = joinString(",", av1CodecNames);
        monitor.setAv1CodecName(codecName);

        int errorCode = -1;
        int lastError = -1;
        long keyRequestTime = 0;
        if (curDataSource != null) {
            if (curDataSource.isWidevine()) {
                // drmSessionManagerListener is assigned in widevinePrepare, so this branch relies
                // on prepare having run for the Widevine source.
                keyRequestTime = drmSessionManagerListener.keyRequestTime;
                monitor.setDrmLicenseConnectTime(keyRequestTime);

                lastError = drmSessionManagerListener.lastError;

                monitor.setLastError(lastError);

                errorCode = drmSessionManagerListener.errorCode;
                monitor.setErrorCode(errorCode);
            }
        }

        monitor.setIsSupportWideVine(codecPerformance.getIsSupportWidevine());

        return monitor.addItemToSummary(summary);
    }

    public String getPlaySummaryInfo() {
        // Returns only the native summary; the version sent with the stop event also carries the
        // fields from addExtraDataToSummary.
        return _getPlaySummaryInfo();
    }

    private native void _setPlayId(String playId);

    private native void _setLoop(int loopCount);

    public static int gifCompress(final String inputUrl, final String outputUrl, final GifCompressMode mode, final int commpress) {
        // Uses a scale of 1.0.
        return gifCompress(inputUrl, outputUrl, mode, commpress, 1.f);
    }

    public static int gifCompress(final String inputUrl, final String outputUrl, final GifCompressMode mode, final int commpress, final float scale) {
        // commpress below 1 is accepted only with FRAME_ALL, and scale must be positive; for
        // example FRAME_DELETE with 0 throws while FRAME_ALL with 0 passes.
        if (TextUtils.isEmpty(inputUrl) || TextUtils.isEmpty(outputUrl) || ((commpress < 1 && mode != GifCompressMode.FRAME_ALL)) || scale <= 0) {
            throw new IllegalArgumentException("please check inputUrl,outputUrl; rate must >=1 ;scale must > 0");
        }

        // The mode reaches native code as its ordinal, so the order of the GifCompressMode
        // constants is part of the native contract.
        return _compressGif(inputUrl, outputUrl, mode.ordinal(), commpress, scale);
    }

    public static int gifGetFrameCount(final String gifUrl) {
        // The ".gif" suffix check is case-sensitive, so "a.GIF" is rejected.
        if (TextUtils.isEmpty(gifUrl) || !gifUrl.endsWith(".gif")) {
            throw new IllegalArgumentException("please check gifUrl,not gif file");
        }
        return _getGifFrameCount(gifUrl);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // A plain path gets disk caching turned off and default options; both are remembered for
        // later calls such as isAutoRotate and changeResolution.
        curDataSource = new SofaDataSource().setPath(path).setOpenDiskCache(false).setUseDiskCache(false);
        curOptions = SofaMediaPlayerOptions.defaultOptions();
        _setDataSourceWithOptions(curDataSource, curOptions);
    }

    @Override
    public void setDataSourceWithOptions(SofaDataSource dataSource, SofaMediaPlayerOptions options) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        curDataSource = dataSource;
        curOptions = options;
        _setDataSourceWithOptions(dataSource, options);
    }

    @Override
    public void setDataSource(SofaDataSource dataSource) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        curOptions = SofaMediaPlayerOptions.defaultOptions();
        curDataSource = dataSource;
        _setDataSourceWithOptions(dataSource, curOptions);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // The holder is kept and its surface passed on, or null when the holder is null;
        // setSurface instead clears the holder.
        mSurfaceHolder = sh;
        Surface surface = null;
        if (sh != null) {
            surface = sh.getSurface();
        }
        _setVideoSurface(surface);
    }

    @Override
    public void setSurface(Surface surface) {
        mSurfaceHolder = null;
        _setVideoSurface(surface);
    }

    @Override
    public int getVideoWidth() {
        // Width, height, SAR and aspect ratio are reported swapped when isWHReverse holds; for
        // example a 1920x1080 stream with rotation 90 and auto-rotate on reports width 1080,
        // height 1920 and aspect 0.5625.
        if (isWHReverse())
            return mVideoHeight;
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        if (isWHReverse())
            return mVideoWidth;
        return mVideoHeight;
    }

    @Override
    public void startRecord(SofaRecordParams params) {
        _startRecord(params);
    }

    @Override
    public void cancelRecord() {
        _cancelRecord();
    }

    @Override
    public void stopRecord() {
        _stopRecord();
    }

    @Override
    public boolean isRecording() {
        return _isRecording();
    }

    @Override
    public void startScreenshot(String urlString) {
        _startScreenshot(urlString);
    }

    @Override
    public void startScreenshotWithFixedScale(String fileName, int scale) {
        _startScreenshotWithFixedScale(fileName, scale);
    }

    @Override
    public void forceRender() {
        _forceRender();
    }

    private boolean isWHReverse() {
        // Width and height are swapped only when auto-rotate is on and the rotation is 90 or 270.
        return isAutoRotate() && (mVideoRotate == 90 || mVideoRotate == 270);
    }

    private void sendSizeChangeNotify() {
        // Sends the values from the getters, so listeners receive the swapped geometry when
        // auto-rotate applies, not the raw fields.
        notifyOnVideoSizeChanged(
                getVideoWidth(), getVideoHeight(),
                getVideoSarNum(), getVideoSarDen(),
                getDisplayAspectRatio(), getVideoRotationDegrees());
    }

    @Override
    public float getDisplayAspectRatio() {
        if (isWHReverse())
            return 1.f / mDisplayAspectRatio;
        return mDisplayAspectRatio;
    }

    @Override
    public int getVideoRotationDegrees() {
        // With auto-rotate on the rotation is reported as 0, because width, height and aspect are
        // already swapped.
        if (isAutoRotate()) {
            return 0;
        }
        return mVideoRotate;
    }

    @Override
    public int getVideoSarDen() {
        if (isWHReverse())
            return mVideoSarNum;
        return mVideoSarDen;
    }

    @Override
    public int getVideoSarNum() {
        if (isWHReverse())
            return mVideoSarDen;
        return mVideoSarNum;
    }

    private native String _getDataSourceAndOptionsDescription();

    @Override
    public String getDataSourceAndOptionsDescription() {
        return _getDataSourceAndOptionsDescription();
    }

    @Override
    public boolean isAutoRotate() {
        // False until a setDataSource call has set curOptions.
        if (curOptions != null) {
            return curOptions.isMediacodecAutoRotate();
        }
        return false;
    }

    @Override
    public boolean isPreRender() {
        if (curOptions != null) {
            return curOptions.isEnablePreRender();
        }
        return false;
    }

    private static native void _toggleLog(int loglevel, int logMask);

    private static native String _getVersion();

    private static native void _setLogLevel(int logLevel);

    private static native void _globalInitialize(Context appContext);

    private static native void _globalInitializeWithJarClassLoader(ClassLoader classLoader);

    private static native int _compressGif(String inputUrl, String outputUrl, int mode, int commpress, float scale);

    private static native int _getGifFrameCount(String gifUrl);

    private static native void _startPreloadTask(int preloadCount, int preloadDuration);

    private static native void _stopPreloadTask();

    private static native void _flushPreloadTask();

    private static native void _cancelPreloadTask(String taskId);

    private static native void _pushPreloadTask(SofaPreloadItem task);

    private static native String _getOfflineDrmUrl(SofaDataSource ds);

    private static native void _getRecentDownloadSpeed(SofaMediaPlayerNetworkInfo info, int downloadDurationMs);

    private native boolean _isRecording();

    private native void _syncMonitor(SofaMediaPlayerMonitor monitor);

    public enum SofaCacheClearPolicy {
        SOFA_CACHE_CLEAR_KEEP_RATIO(0),

        SOFA_CACHE_CLEAR_EXCEPT_RECENT_PAST(1),

        SOFA_CACHE_CLEAR_ALL(100);

        /**
         * The stored value, not the ordinal, is what checkAndRemoveCache passes to native code.
         */
        SofaCacheClearPolicy(int val) {
            value = val;
        }

        public int getValue() {
            return value;
        }

        private final int value;
    }

    public enum GifCompressMode {
        FRAME_RETAIN,
        FRAME_DELETE,
        FRAME_ALL
    }

    /**
     * Holds the player weakly so queued messages do not keep a dropped player reachable; messages
     * for a collected player are ignored.
     */
    public static class EventHandler extends Handler {
        private final WeakReference<SofaMediaPlayer> mWeakPlayer;

        public EventHandler(SofaMediaPlayer mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<SofaMediaPlayer>(mp);
        }

        /**
         * Turns an error event into a combined code for notifyOnError, which also receives the
         * original what and the possibly replaced detail; the lookup table maps raw details to
         * grouped codes and is rebuilt on each call.
         */
        private void uniformErrorCode(SofaMediaPlayer player, int whatEvent, int detailEvent) {

            HashMap<Integer, Integer> errorMap = new HashMap<>();
            errorMap.put(541478725, 2001);
            errorMap.put(1094995529, 2002);
            errorMap.put(1313558101, 2003);
            errorMap.put(808465656, 2004);
            errorMap.put(605, 2005);
            errorMap.put(1179536969, 2006);
            errorMap.put(3015, 3015);
            errorMap.put(400, 4400);
            errorMap.put(403, 4403);
            errorMap.put(404, 4404);
            errorMap.put(500, 5500);
            errorMap.put(502, 5502);
            errorMap.put(503, 5503);
            errorMap.put(504, 5504);
            errorMap.put(701, 701);
            errorMap.put(702, 702);

            int _error = 0;
            int _extra = 0;
            // The monitor is refreshed first because the network branch reads HTTP and Cronet
            // details from it.
            player.syncMonitor();
            SofaMediaPlayerMonitor tmpMonitor = player.getMonitor();
            String cronetNetworkInfo = tmpMonitor.getCronetNetworkInfo();
            do {
                // For -13, the DRM listener's error, the combined code stays -13 and the detail
                // keeps the DRM error code.
                if (whatEvent == -13) {
                    //调用DRMService出错 错误码-13,extra放错误码
                    _error = whatEvent;
                    break;
                }
                // For -4 and -8, HTTP codes 400 to 417 win, mapped through the table or to 4999;
                // otherwise a nonzero net_error, then quic_error, replaces the detail, else the
                // detail is mapped through the table. The result is 40000 plus the absolute extra
                // even for -8: HTTP 404 gives 44404, HTTP 410 gives 44999, net_error -105 gives
                // 40105.
                if (whatEvent == -4 || whatEvent == -8) {
                    //whatEvent==-4 | -8时,获取具体网络错误信息
                    try {
                        int net_error = 0, quic_error = 0, http_code = 0;
                        if (cronetNetworkInfo == null || cronetNetworkInfo.isEmpty()) {
                            net_error = tmpMonitor.getHttpERROR();
                        } else {
                            JSONObject netInfo = new JSONObject(cronetNetworkInfo);
                            net_error = netInfo.getInt("net_error");
                            quic_error = netInfo.getInt("quic_error");
                        }
                        http_code = tmpMonitor.getHttpCode();
                        //cronetNetworkInfo错误(400-417)需要以http的code为准
                        if (Math.abs(http_code) >= 400 && Math.abs(http_code) <= 417) {
                            if (errorMap.containsKey(Math.abs(http_code))) {
                                _extra = errorMap.get(Math.abs(http_code));
                            } else {
                                _extra = 4999;// 请重试
                            }
                        } else {
                            if (net_error != 0) {
                                detailEvent = net_error;
                                _extra = net_error;
                            } else if (quic_error != 0) {
                                detailEvent = quic_error;
                                _extra = quic_error;
                            } else if (errorMap.containsKey(Math.abs(detailEvent))) {
                                _extra = errorMap.get(Math.abs(detailEvent));
                            }
                        }
                    } catch (Exception e) {
                        // Malformed Cronet JSON or a missing key falls back to mapping the detail
                        // alone.
                        Log.e(TAG, "getMonitor getCronetNetworkInfo error");
                        if (errorMap.containsKey(Math.abs(detailEvent))) {
                            _extra = errorMap.get(Math.abs(detailEvent));
                        }
                    }
                    _extra = Math.abs(_extra);
                    _error = Math.abs(-4) * 10000 + _extra;
                    break;
                }
                // For -6 only details -1004, -1005 and -1030 are kept, giving for example 61004;
                // any other detail gives 60000.
                if (whatEvent == -6) {
                    //whatEvent==-6 代表网络错误
                    //whatEvent=-6时,detailEvent==-1004 | -1005 | -1030 时为网络错误
                    _extra = (detailEvent == -1004) || (detailEvent == -1005) || (detailEvent == -1030) ? detailEvent : 0;
                    _extra = Math.abs(_extra);
                    _error = Math.abs(whatEvent) * 10000 + _extra;
                    break;
                }
                //其余错误抛出错误码 Math.abs(whatEvent)+10000
                _error = Math.abs(whatEvent) + 10000;
                // Every other event yields 10000 plus its absolute value, so -3 gives 10003, and
                // is reported here directly instead of after the loop.
                player.notifyOnError(whatEvent, detailEvent, _error);
                return;
            } while (false);
            player.notifyOnError(whatEvent, detailEvent, _error);
        }

        @Override
        public void handleMessage(Message msg) {
            SofaMediaPlayer player = mWeakPlayer.get();
            if (player == null) {
                return;
            }

            // Events arriving while mNativeMediaPlayer is 0 are ignored.
            if (player.mNativeMediaPlayer == 0)
                return;

            switch (msg.what) {
                case 1000:
                    uniformErrorCode(player, msg.arg1, msg.arg2);
                    break;

                case 500:
                    player.notifyOnBufferingStart(msg.arg1, msg.arg2);
                    break;

                case 501:
                    player.notifyOnBufferingEnd();
                    break;

                case 502: {
                    // Negative percent and rate values are clamped to 0 before notifying.
                    int framePercent = msg.arg1 < 0 ? 0 : msg.arg1;
                    long kbps = msg.arg2;
                    player.notifyOnBufferingUpdate(framePercent, kbps >= 0 ? kbps : 0);
                    break;
                }

                case 100:
                    player.notifyOnPrepared();
                    break;

                case 403:
                    Log.i(TAG,"SOFA_ENGINE_EVENT_VIDEO_RENDERING_START");
                    player.notifyOnFirstVideoFrameRendered();
                    break;
                case 415:
                    player.notifyOnFirstVideoFrameRealRendered();
                    break;
                case 404:
                    player.notifyOnFirstAudioFrameRendered();
                    break;
                case 140:
                    player.notifyOnChangeResolutionStart(msg.arg1);
                    break;
                case 141:
                    player.notifyOnChangeResolutionCompletion(msg.arg1, msg.arg2);
                    break;
                case 142:
                    player.notifyonChangeResolutionVideoFlushFromKeyFrame(msg.arg1);
                    break;
                case 101: {
                    player.notifyOnSeekComplete();
                    break;
                }
                case 405: {
                    player.notifyOnSeekRealComplete();
                    break;
                }
                case 406: {
                    // This event reports real seek completion only when isFindVideo is false;
                    // otherwise it is ignored.
                    if (!player.isFindVideo()) {
                        //no video
                        player.notifyOnSeekRealComplete();
                    }
                    break;
                }
                case 103:
                    player.notifyOnCompletion();
                    break;

                case 102: {
                    // The summary is built from a freshly synced monitor before reset clears the
                    // geometry, and listeners get the summary callback before the stop callback.
                    player.syncMonitor();
                    String tempPlaySummary = player.addExtraDataToSummary(player.getPlaySummaryInfo());
                    player.notifyOnPlaySummaryReport(tempPlaySummary);
                    player.reset();
                    player.notifyOnStoped();
                    break;
                }

                // record
                case 108: {
                    player.notifyOnRecordStart();
                    break;
                }
                case 110: {
                    player.notifyOnRecordComplete();
                    break;
                }
                case 1001: {
                    player.notifyOnRecordError(msg.arg1);
                    break;
                }
                case 109: {
                    player.notifyOnRecordCancel();
                    break;
                }
                case 120: {
                    player.notifyOnScreenshotStart();
                    break;
                }
                case 121: {
                    player.notifyOnScreenshotComplete((String) msg.obj, msg.arg1);
                    break;
                }
                case 408:
                    player.notifyOnAudioCodecCreated();
                    break;
                case 407:
                    player.notifyOnVideoCodecCreated();
                    break;
                case 13001:
                    player.notifyOnAdaptiveBitrateCanChange(msg.arg1);
                    break;
                case 411:
                    if (msg.obj != null) {
                        player.notifyOnVideoDropFrame(((String) msg.obj));
                    }
                    break;
                case 130:
                    player.notifyOnLoopOnceCompletion();
                    break;

                case 200:
                    player.notifyOnPlayerStateChanged(msg.arg1, msg.arg2);
                    break;
                case 450:
                    player.notifyOnMediaRecoveryStart(msg.arg1);
                    break;
                case 451:
                    player.notifyOnMediaRecoveryEnd();
                    break;
                case 400:
                    // With render type 200 the reported width is halved before use; for example
                    // 3840x1080 becomes 1920x1080 with aspect 1.78, and with a 4:3 SAR the display
                    // aspect becomes 2.37. This reads curOptions, so a data source must have been
                    // set.
                    if (player.curOptions.getRenderType() == 200) {
                        msg.arg1 /= 2;
                    }
                    player.mVideoWidth = msg.arg1;
                    player.mVideoHeight = msg.arg2;
                    if (player.mVideoWidth > 0 && player.mVideoHeight > 0) {
                        player.mDisplayAspectRatio = (float) player.mVideoWidth / player.mVideoHeight;
                    }
                    if (player.mVideoSarNum > 0 && player.mVideoSarDen > 0) {
                        player.mDisplayAspectRatio = player.mDisplayAspectRatio * player.mVideoSarNum / player.mVideoSarDen;
                    }
                    player.sendSizeChangeNotify();
                    break;

                case 401:
                    // The same halving applies to the SAR numerator here; the aspect is recomputed
                    // from the stored size and the new SAR, so size and SAR events give the same
                    // result in either order.
                    if (player.curOptions.getRenderType() == 200) {
                        msg.arg1 /= 2;
                    }
                    player.mVideoSarNum = msg.arg1;
                    player.mVideoSarDen = msg.arg2;
                    if (player.mVideoWidth > 0 && player.mVideoHeight > 0) {
                        player.mDisplayAspectRatio = (float) player.mVideoWidth / player.mVideoHeight;
                    }

                    if (player.mVideoSarNum > 0 && player.mVideoSarDen > 0) {
                        player.mDisplayAspectRatio = player.mDisplayAspectRatio * player.mVideoSarNum / player.mVideoSarDen;
                    }
                    player.sendSizeChangeNotify();
                    break;
                case 402:
                    player.mVideoRotate = msg.arg1;
                    // A rotation of 0 is stored without notifying; only nonzero rotations trigger
                    // a size notification.
                    if (player.mVideoRotate != 0) {
                        player.sendSizeChangeNotify();
                    }
                    break;
                case 506: {
                    // Negative durations are clamped to 0.
                    long duration = msg.arg1 >= 0 ? msg.arg1 : 0;
                    player.notifyPlayableDurationUpdate(duration);
                    break;
                }
                case 143:
                    player.notifyOnPreRendered();
                    break;
                case 603:
                    player.notifySeiInfo(msg.arg1, msg.arg2, (String) (msg.obj != null ? msg.obj : null));
                    break;
                case 600:
                    if (msg.obj != null) {
                        player.notifyOnDidNetwork((SofaMediaPlayerMonitor) msg.obj);
                    }
                    break;
                case 601:
                    if (msg.obj != null) {
                        player.notifyOnDidCornetNetwork((String) msg.obj);
                    }
                    break;
                case 2000:
                    player.notifyOnInfo( msg.arg1, msg.arg2,(String) (msg.obj != null ? msg.obj : null));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bridges the DRM session manager back to the player: errors become 1000 events on the
     * player's handler, and the stored key time and error values are read by
     * addExtraDataToSummary.
     */
    public static class DrmSessionManagerListenerImpl implements SofaDrmSessionManager.DrmSessionManagerListener {
        private int errorCode;
        private int lastError;
        private final SofaMediaPlayer player;
        private long keyRequestTime;

        public DrmSessionManagerListenerImpl(SofaMediaPlayer player) {
            this.player = player;
            this.keyRequestTime = 0;
        }

        @Override
        public void onDrmSessionManagerError(int errorCode) {
            Message m;
            if (player.mEventHandler != null) {
                // An expired license is reported as network error -4 with detail -701, which
                // uniformErrorCode maps through its table to 40701 when no HTTP or network error
                // is recorded; every other error is reported as -13 with the DRM code as detail.
                // Without a handler nothing is recorded.
                if (errorCode == SofaDrmSessionManager.SOFA_DRM_SESSION_LICENSE_EXPIRED) {
                    m = player.mEventHandler.obtainMessage(1000, -4, -701);
                    this.lastError = -701;
                } else {
                    m = player.mEventHandler.obtainMessage(1000, -13, errorCode);
                    this.lastError = -13;
                }
                this.errorCode = errorCode;

                player.mEventHandler.sendMessage(m);
            }
        }

        @Override
        public void onDrmSessionManagerKeyRequestTime(long responseTime) {
            this.keyRequestTime = responseTime;
        }

        @Override
        public void onDrmSessionManagerKeyResponseFinish() {
            // The session id is passed to native code before it is told the key is loaded.
            player.setSessionId();
            player.drmSessionKeyLoaded();
        }
    }

}
