/*
 * Measures how fast the device's hardware decoder handles H.264 and H.265 and turns the results
 * into playback-speed multipliers. startEvaluate starts a ReadThread that feeds a clip's video
 * samples into a MediaCodec, while a DecoderThread drains and counts the output frames; the frames
 * per second is saved in codecInfo and in SharedPreferences. If the H.265 value is still 0 when
 * the first run ends, a second ReadThread runs on h265Path and reuses the same offscreen EGL
 * context and SurfaceTexture. Once no run is pending, the GL state is torn down, isEvaluating is
 * cleared and PerformListener.onComplete fires. getCodecMaxSpeedLevel scales the stored rate by
 * resolution and maps it to a speed level.
 */
package com.sohu.sofa.sofaplayer_java;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.sohu.sofa.sofaplayer_java.drm.SofaFrameworkMediaDrm;

import java.nio.ByteBuffer;
import java.util.HashMap;

@SuppressLint("NewApi")
public class CodecPerformance {
    private static final String TAG = "CodecPerformance";

    /**
     * Set only in startEvaluate when a run begins, and cleared only on the final completion paths,
     * so a second startEvaluate call is refused while a run is in progress.
     */
    private boolean isEvaluating = false;

    private SofaMediaPlayer.OnLogListener mOnLogListener = null;

    private PerformListener mPerformListener = null;

    private static int isSupportWidevine = -1; //0 = false. 1 = true , -1 : not check

    private String h264Path;

    private String h265Path;

    /**
     * Name of the SharedPreferences file; values are stored under the enum names "H264" and
     * "H265".
     */
    private String SP_NAME = "";

    public CodecPerformance(String sp_name) {
        SP_NAME = sp_name;
    }

    /**
     * Priority 3 matches android.util.Log.DEBUG; output goes only to the attached listener.
     */
    private void LOGD(String msg){
        if (mOnLogListener != null){
            mOnLogListener.onLog(3,TAG,msg);
        }
    }

    /**
     * Priority 6 matches android.util.Log.ERROR.
     */
    private void LOGE(String msg){
        if (mOnLogListener != null){
            mOnLogListener.onLog(6,TAG,msg);
        }
    }

    public enum CodecType {
        H264,
        H265
    }

    public enum VideoLevel {
        NORMAL,
        HIGH,
        SUPER,
        ORIGINAL,
        LEVEL_4k
    }

    /**
     * Per codec: 0 means not measured yet (also the default when nothing is stored), -1 means the
     * measurement failed, and a positive value is decoded frames per second.
     */
    private HashMap<CodecType,Float> codecInfo = new HashMap<>();

    private void saveCodecInfoLocal(Context context,CodecType codecType,float count){
        if (context == null){
            return;
        }
        SharedPreferences.Editor mEditor = context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE).edit();
        mEditor.putFloat(codecType.name(),count);
        mEditor.apply();
    }

    private void syncCodecInfoFromLocal(Context context) {
        if (context == null){
            return;
        }
        SharedPreferences sharedPreferences= context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        float h264CodecCount = sharedPreferences.getFloat(CodecType.H264.name(),0.0f);
        float h265CodecCount = sharedPreferences.getFloat(CodecType.H265.name(),0.0f);
        codecInfo.put(CodecType.H264,h264CodecCount);
        codecInfo.put(CodecType.H265,h265CodecCount);
    }

    /**
     * A cached level other than "NONE" is used directly, with L1 giving 1 and anything else giving
     * 0. Only when nothing is cached does a background thread run the full check, so the static
     * flag may still be -1 right after this returns.
     */
    public void checkoutIsSupportWidevine(Context context){
        if (context == null){
            return;
        }
        if (isSupportWidevine == -1) {
            String widevineLVL = SofaFrameworkMediaDrm.getWidevineLevelFromLocal(context);
            if (!widevineLVL.equals("NONE")){
                if (widevineLVL.equals("L1")) {
                    isSupportWidevine = 1;
                }else {
                    isSupportWidevine = 0;
                }
                return;
            }
            Thread checkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean res = SofaMediaPlayer.isSupportWidevineL1(context);
                    isSupportWidevine = res ? 1 : 0;
                }
            },"checkoutWidevine");
            checkThread.start();
        }
    }

    /**
     * 获取对应视频某个分辨率的最大解码级别。
     */
    public float getCodecMaxSpeedLevel(Context context,CodecType codecType,VideoLevel videoLevel){
        // Preferences are read only once, while the map is empty; later calls use the in-memory
        // values, which the worker threads update.
        if (codecInfo.isEmpty()){
            syncCodecInfoFromLocal(context);
        }
        // Both -1 (failed) and 0 (not yet measured) return -1, so callers cannot tell a speed
        // level apart from "unknown" by value alone.
        if (codecInfo.get(codecType) != null && codecInfo.get(codecType) == -1){
            LOGE("getCodecMaxSpeedLevel Evaluat error");
            return -1;
        }
        if (codecInfo.get(codecType) != null && codecInfo.get(codecType) == 0){
            LOGE("getCodecMaxSpeedLevel is Evaluat now ,please wait");
            return -1;
        }
        float level = 0.0f;
        float fps = codecInfo.get(codecType);
        float fps_now = 0.0f;
        // The measured rate is treated as a 1920x1080 rate and scaled by the pixel ratio: 921600
        // is 1280x720 (factor 2.25), 720*720 gives factor 4 and 480*480 gives factor 9. For
        // example, 20 fps at HIGH becomes 80, which is level 3.
        switch (videoLevel) {
            case LEVEL_4k: //4k 按照原画去算
            case ORIGINAL:
                fps_now = fps;
                break;
            case SUPER:
                fps_now = fps * 1920 * 1080 / 921600;
                break;
            case HIGH:
                fps_now = fps * 1920 * 1080 / (720 * 720);
                break;
            case NORMAL:
                fps_now = fps * 1920 * 1080 / (480 * 480);
                break;
        }
        LOGD("getCodecSpeedLevel count per second" + fps_now + " codecType:" + codecType + " videoLevel:" + videoLevel);
        //>=80 3倍数 >=60 2倍数 >=40 1.5倍数 >=35 1.25倍数 >=30 1倍数
        if (fps_now >= 80){
            level = 3;
        }else if (fps_now >= 60){
            level = 2;
        }else if (fps_now >= 40){
            level = 1.5f;
        }else if (fps_now >= 35){
            level = 1.25f;
        }else if (fps_now >= 30){
            level = 1;
        }
        LOGD("getCodecMaxSpeedLevel level:" + level + " codecType:" + codecType + " videoLevel:" + videoLevel);
        return level;
    }

    public int getIsSupportWidevine() {
        // Still unchecked counts as unsupported.
        return isSupportWidevine == -1 ? 0 : isSupportWidevine;
    }

    public void setPerformListener(PerformListener mPerformListener) {
        this.mPerformListener = mPerformListener;
    }

    public void setmOnLogListener(SofaMediaPlayer.OnLogListener mOnLogListener) {
        this.mOnLogListener = mOnLogListener;
    }

    /**
     * Both paths are stored before the empty check. If the context is null and nothing has been
     * loaded, both lookups are null and the call reports completion without measuring.
     */
    public void startEvaluate(Context context,String h264Path,String h265Path){
        this.h264Path = h264Path;
        this.h265Path = h265Path;
        if (TextUtils.isEmpty(h264Path) || TextUtils.isEmpty(this.h265Path)){
            LOGE("test video path is Empty");
            return;
        }
        LOGD("startEvaluate h264 path:" + this.h264Path + " h265 path:" + this.h265Path);
        if (isEvaluating){
            LOGE("is Evaluat now ,please wait");
            return;
        }
        if (codecInfo.isEmpty()){
            syncCodecInfoFromLocal(context);
        }
        Float h265Info = codecInfo.get(CodecType.H265);
        Float h264Info = codecInfo.get(CodecType.H264);
        // Measuring starts only when both codecs are still 0, so any stored result, including a -1
        // failure, skips straight to onComplete.
        if (h264Info != null && h264Info == 0 && h265Info != null && h265Info == 0){
            isEvaluating = true;
            Thread readThread = new ReadThread(context,this.h264Path);
            readThread.setName(TAG);
            readThread.start();
        }else{
            LOGE("already evaluate");
            LOGE(SP_NAME + " codec info" + codecInfo.toString());
            if (mPerformListener != null) {
                mPerformListener.onComplete();
            }
        }
    }

    /**
     * These fields are shared by the reader and decoder threads of both runs: the EGL context and
     * SurfaceTexture are created once per evaluation, while outputSurface is recreated for each
     * run and released by the DecoderThread.
     */
    EglHelper eglHelper = new EglHelper();
    SurfaceTexture surfaceTexture;
    Surface outputSurface;

    /**
     * Feeds one clip's compressed samples into a decoder until end of stream and starts the
     * matching DecoderThread. The codec type comes from the track's MIME type, not from which path
     * was passed in.
     */
    public class ReadThread extends Thread{
        private MediaExtractor extractor;
        private MediaCodec decoder;
        private String path;
        private Context context;
        private DecoderThread decoderThread;
        public ReadThread(Context context,String path){
            this.path = path;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                extractor = new MediaExtractor();
                extractor.setDataSource(path);
                // Stays H264 when the video MIME type is neither avc nor hevc.
                CodecType codecType = CodecType.H264;
                if (extractor != null){
                    int tracks = extractor.getTrackCount();
                    LOGD("TrackCount:" + tracks);
                    for (int i = 0; i < tracks; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime.startsWith("video/")) {
                            if (mime.startsWith("video/avc")){
                                codecType = CodecType.H264;
                            } else if (mime.startsWith("video/hevc")){
                                codecType = CodecType.H265;
                            }
                            extractor.selectTrack(i);
                            // Asks the player's default selector for a decoder name by MIME type.
                            // An empty name leaves decoder null, and that run is then handled as a
                            // failure below.
                            String codecName = SofaMediaPlayer.DefaultMediaCodecSelector.sInstance.onMediaCodecSelect
                                    (null, mime, 0, 0);
                            if (!TextUtils.isEmpty(codecName)){
                                try {
                                    if (decoder == null){
                                        decoder = MediaCodec.createByCodecName(codecName);
                                    }
                                    // Created only on the first run; the H.265 run finds
                                    // surfaceTexture already set and reuses it.
                                    if (surfaceTexture == null) {
                                        eglHelper.createEglContext();
                                        int external_texture_id = eglHelper.createExternalTextureId();
                                        surfaceTexture = new SurfaceTexture(external_texture_id);
                                        // Unbinds the context from this thread, because an EGL
                                        // context can be current on only one thread and
                                        // DecoderThread later makes it current to delete the
                                        // texture.
                                        eglHelper.releaseCurrent();
                                    }
                                    outputSurface = new Surface(surfaceTexture);
                                    decoder.configure(format, outputSurface, null, 0);
                                } catch (Error | Exception e) {
                                    if (decoder != null){
                                        try {
                                            decoder.reset();
                                            decoder.release();
                                            decoder = null;
                                        } catch (Exception release_e) {
                                            LOGE("release error" + release_e.getMessage());
                                        }
                                    }
                                    LOGE("createByCodecName error " + e.getMessage() + " codec:" + codecName);
                                }
                            }
                            // Only the first video track is used.
                            break;
                        }
                    }
                }
                // No usable decoder marks both codecs as -1 and saves that, so later startEvaluate
                // calls will not measure again.
                if (decoder == null){
                    codecInfo.put(CodecType.H264,(float)-1);
                    saveCodecInfoLocal(context,CodecType.H264,-1);
                    codecInfo.put(CodecType.H265,(float)-1);
                    saveCodecInfoLocal(context,CodecType.H265,-1);
                    extractor.release();
                    if (outputSurface != null) {
                        outputSurface.release();
                        outputSurface = null;
                    }
                    isEvaluating = false;
                    if (mPerformListener != null) {
                        mPerformListener.onComplete();
                    }
                    LOGE("Can't find video info!");
                    return;
                }
                decoder.start();
                // Must follow start(); the array is indexed by the indices that dequeueInputBuffer
                // returns.
                ByteBuffer[] inputBuffers = decoder.getInputBuffers();
                if (decoderThread == null){
                    decoderThread = new DecoderThread(context,decoder,codecType);
                    decoderThread.start();
                }
                while (!Thread.interrupted()){
                    // The timeout is in microseconds; a negative index means no buffer is free
                    // yet, so the loop just polls again.
                    int inputIndex = decoder.dequeueInputBuffer(1000);
                    if (inputIndex < 0){
                        continue;
                    }
                    ByteBuffer inputBuffer = inputBuffers[inputIndex];
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);
                    // A negative size means the track has no more samples; the empty end-of-stream
                    // buffer is what lets DecoderThread stop and compute the rate.
                    if (sampleSize < 0) {
                        LOGD("InputBuffer BUFFER_FLAG_END_OF_STREAM");
                        decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        break;
                    } else {
                        long presentationTime = extractor.getSampleTime();
                        decoder.queueInputBuffer(inputIndex, 0, sampleSize, presentationTime, 0);
                        extractor.advance();
                    }
                }
                extractor.release();
            } catch (Exception e) {
                // A failure while feeding input marks both codecs as -1.
                codecInfo.put(CodecType.H264,(float)-1);
                saveCodecInfoLocal(context,CodecType.H264,-1);
                codecInfo.put(CodecType.H265,(float)-1);
                saveCodecInfoLocal(context,CodecType.H265,-1);
                if (extractor != null) {
                    extractor.release();
                }
                // With -1 stored for H.265, the interrupted decoder thread skips the second run
                // and goes to the final teardown and completion.
                if (decoderThread != null) {
                    // The decoder thread releases the codec and GL state and signals completion.
                    decoderThread.interrupt();
                    return;
                }
                isEvaluating = false;
                if (mPerformListener != null) {
                    mPerformListener.onComplete();
                }
            }
        }
    }
    /**
     * Drains decoded output, counts frames and stores the rate when end of stream arrives. It then
     * either chains the H.265 run or releases the shared GL state and reports completion.
     */
    public class DecoderThread extends Thread{
        private MediaCodec decoder;
        private CodecType codecType;
        private Context context;
        public DecoderThread(Context context,MediaCodec decoder,CodecType codecType){
            this.decoder = decoder;
            this.codecType = codecType;
            this.context = context;
        }
        @Override
        public void run() {
            int frame_count = 0;
            // -1 is a sentinel; timing starts at the first decoded buffer, so codec start-up
            // latency is left out of the rate.
            long startTime = -1;
            try {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                while (!Thread.interrupted()){
                    int outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 1000);
                    switch (outputIndex) {
                        case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                            LOGD("INFO_OUTPUT_BUFFERS_CHANGED");
                            break;
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            MediaFormat newFormat = decoder.getOutputFormat();
                            LOGD("New format " + newFormat);
                            break;
                        case MediaCodec.INFO_TRY_AGAIN_LATER:
                            break;
                        default:
                            if (startTime == -1){
                                startTime = System.currentTimeMillis();
                            }
                            frame_count ++;
                            // Passing false discards the frame without rendering it to the
                            // surface; only decoding speed is measured.
                            decoder.releaseOutputBuffer(outputIndex, false);
                            break;
                    }
                    // End of stream reached: compute decoded frames per second
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // Frames per millisecond times 1000; for example, 300 frames in 5000 ms
                        // gives 60 fps.
                        float fps = frame_count / (float) (System.currentTimeMillis() - startTime) * 1000;
                        LOGD("OutputBuffer BUFFER_FLAG_END_OF_STREAM"
                                + " count:" + frame_count + " time: " + (System.currentTimeMillis() - startTime));
                        codecInfo.put(codecType,fps);
                        saveCodecInfoLocal(context,codecType,fps);
                        break;
                    }
                }
                decoder.stop();
                decoder.release();
                decoder = null;
            } catch (Exception | Error e) {
                LOGE("DecoderThread error :" + e.getMessage());
                codecInfo.put(codecType,(float)-1);
                saveCodecInfoLocal(context,codecType,-1);
                if (decoder != null) {
                    try {
                        decoder.release();
                    } catch (Exception release_e) {
                        LOGE("release error" + release_e.getMessage());
                    }
                    decoder = null;
                }
            }
            // Released before a possible next run, because ReadThread wraps the shared
            // SurfaceTexture in a new Surface each time.
            if (outputSurface != null) {
                outputSurface.release();
                outputSurface = null;
            }
            // The H.265 value is still 0 only when no run has stored a result for it yet, so at
            // most one extra run is started.
            if (codecInfo.get(CodecType.H265) != null && codecInfo.get(CodecType.H265) == 0){
                ReadThread readThread = new ReadThread(context,h265Path);
                readThread.setName(TAG);
                readThread.start();
            } else {
                // Runs on this worker thread; destroyEglContext makes the context current here
                // itself before deleting the texture.
                eglHelper.destroyEglContext();
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                surfaceTexture = null;
                LOGD("endEvaluate");
                isEvaluating = false;
                if (mPerformListener != null) {
                    mPerformListener.onComplete();
                }
            }
        }
    }

    /**
     * Owns an offscreen EGL setup whose only job is to back a SurfaceTexture that decoders can
     * write into.
     */
    public static class EglHelper {

        private EGLSurface eglSurface;
        private EGLContext eglContext;
        private EGLDisplay eglDisplay;
        /**
         * Holds the external texture name, which is kept so destroyEglContext can delete it.
         */
        private final int[] tex = new int[1];

        private EglHelper() {
        }

        /**
         * Makes the new context current on the calling thread; createExternalTextureId must be
         * called while it is still current.
         */
        public void createEglContext() {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
            int[] configAttribs = {
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_NONE
            };
            int[] numConfigs = new int[1];
            EGLConfig[] configs = new EGLConfig[1];
            // The first matching RGBA8888 ES2 pbuffer config is taken.
            EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, configs.length,
                    numConfigs, 0);
            EGLConfig eglConfig = configs[0];
            int[] contextAttribs = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, //设置使用opengl版本
                    EGL14.EGL_NONE
            };
            eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);

            // A 1x1 pbuffer exists only so that the context can be made current; nothing is drawn
            // to it.
            int[] surfaceAttributes = {
                    EGL14.EGL_WIDTH, 1,
                    EGL14.EGL_HEIGHT, 1,
                    EGL14.EGL_NONE
            };
            eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttributes, 0);
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        }

        public int createExternalTextureId() {
            GLES20.glGenTextures(1, tex, 0);
            // Binding as GL_TEXTURE_EXTERNAL_OES is what allows a SurfaceTexture to receive
            // decoder frames on this texture.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
            return tex[0];
        }

        private void releaseCurrent() {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT);
        }

        /**
         * Synchronized and null-guarded, so repeated calls after the first do nothing.
         */
        public synchronized void destroyEglContext() {
            Log.e(TAG,"destroyEglContext");
            if (eglContext == null || eglDisplay == null || eglSurface == null) {
                return;
            }
            // Deletes the external texture while the context is current on this thread, then
            // releases and destroys the context.
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
            GLES20.glDeleteTextures(1, tex, 0);
            releaseCurrent();
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            eglContext = null;
            eglSurface = null;
            eglDisplay = null;
        }
    }

    /**
     * onComplete is called from a worker thread after an evaluation, but directly on the caller's
     * thread when startEvaluate finds results already stored.
     */
    public interface PerformListener{
        void onComplete();
    }
}
