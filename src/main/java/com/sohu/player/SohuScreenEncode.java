/*
 * Runs a private looper thread that draws textures into an offscreen EGL surface sharing the
 * caller's EGL context, and separately prepares an H.264 MediaCodec encoder. init builds the
 * shared OffLineRender if needed, starts this object as a thread and blocks on mReadyFence until
 * run has created the handler, then posts the context so the thread can build its EglCore and
 * surface. frameAvailable posts each texture, timestamp and transform to that thread, which draws
 * and swaps. uninit posts a message that releases the EGL objects and quits the looper; run then
 * resets the flags and wakes any waiter.
 */
package com.sohu.player;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.sohu.player.glcommon.EglCore;
import com.sohu.player.glcommon.OffscreenSurface;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class SohuScreenEncode implements Runnable {


    private static final String VCODEC_NAME = "video/avc";

    /**
     * Lock and condition object for mRunning, mReady and handler; initGLRender waits on it and run
     * notifies on it.
     */
    private Object mReadyFence = new Object();
    /**
     * Written by the encoder thread in run and cleared when its looper exits; volatile so other
     * threads see the change.
     */
    volatile private EncoderHandler handler;

    /**
     * Stops init from running twice and uninit from posting twice; it is only set on the calling
     * side, not by the encoder thread.
     */
    private boolean isInited = false;
    /**
     * True from the moment a thread is started until run finishes after its looper quits; a new
     * init waits while it is true.
     */
    private boolean mRunning = false;
    /**
     * True only while the thread's handler exists, so frameAvailable drops frames outside that
     * window.
     */
    private boolean mReady = false;

    /**
     * Static like mRender, so it is shared by all instances; init compares the incoming context's
     * hashCode with it to decide whether the existing render can be kept.
     */
    private static int contextHash;
    //opengl resourc
    private OffscreenSurface windowSurface = null;
    private EglCore eglCore = null;
    public static OffLineRender mRender;

    private int width;
    private int height;
    private int fps;
    private int bitRate;
    private int gop;

    private MediaCodec vcodec = null;
    /**
     * Set by chooseVideoEncoder and read for the codec name; stays null when no AVC encoder is
     * listed.
     */
    MediaCodecInfo encoderInfo;
    MediaCodec.BufferInfo bufinfo = null;
    MediaFormat format = null;
    /**
     * Picked from the encoder capabilities but only logged, because the format requests surface
     * input.
     */
    private int colorFormat;
    private String codec_name = "";
    private Surface mInputSurface;

    //message type
    private static final int MSG_GET_EGLCONTEXT = 0;
    private static final int MSG_FRAME_AVAILABLE = 1;
    private static final int MSG_UNINIT_EGLCONTEXT = 3;
    private static final int MSG_QUIT = 4;

    private static final String MSG_DATA_TEXTUREID = "texture_id";
    private static final String MSG_DATA_TIMESTAMP = "timestamp";
    private static final String MSG_DATA_TRANSFORM = "transform";

    private static final String TAG = "ScreenEncode";


    /**
     * Only the size is stored; fps, bitRate and gop stay zero until videoConfig.
     */
    public SohuScreenEncode(int in_width, int in_height) {
        width = in_width;
        height = in_height;
    }


    //选择视频编码器 并返回所支持的视频格式
    private int chooseVideoEncoder() {
        // choose the encoder "video/avc":
	// select the first one when type matched.
        encoderInfo = chooseVideoEncoder(null,null);

        // Keeps the largest listed format inside the YUV420 planar to semi-planar constant range,
        // or 0 if none fits; for example a list holding 19 and 21 yields 21.
        int matchedColorFormat = 0;
        // When no AVC encoder was found, encoderInfo is null and this call throws
        // NullPointerException.
        MediaCodecInfo.CodecCapabilities cc = encoderInfo.getCapabilitiesForType(VCODEC_NAME);
        for (int i = 0; i < cc.colorFormats.length; i++) {
            int cf = cc.colorFormats[i];
            DLog.e(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)", encoderInfo.getName(), cf, cf));
            if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                if (cc.colorFormats[i] > matchedColorFormat) {
                    matchedColorFormat = cf;
                }
            }

        }
        // Profiles and levels are only logged; no profile is set on the format.
        for (int i = 0; i < cc.profileLevels.length; i++) {
            MediaCodecInfo.CodecProfileLevel pl = cc.profileLevels[i];
            DLog.e(TAG, String.format("vencoder %s support profile %d, level %d", encoderInfo.getName(), pl.profile, pl.level));
        }
        DLog.e(TAG, String.format("vencoder %s choose color format 0x%x(%d)", encoderInfo.getName(), matchedColorFormat, matchedColorFormat));
        return matchedColorFormat;
    }

    /**
     * Holds the encoder only weakly so queued messages don't keep it alive; messages arriving
     * after it is collected are logged and dropped.
     */
    public static class EncoderHandler extends Handler {

        private WeakReference<SohuScreenEncode> mWeakEncode;

        public EncoderHandler(SohuScreenEncode encode) {
            mWeakEncode = new WeakReference<SohuScreenEncode>(encode);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            SohuScreenEncode sohuEncode = mWeakEncode.get();
            if (sohuEncode == null) {
                DLog.e(TAG, "handler can not get SohuScreenEncode handle");
                return;
            }

            switch (what) {
                // Runs on the encoder thread, so the EGL surface becomes current on that thread.
                case MSG_GET_EGLCONTEXT: {
                    sohuEncode.handleGetEGLContext((EGLContext) obj);
                    break;
                }
                // Frame data travels in a Bundle because three values are needed and obj holds
                // only one.
                case MSG_FRAME_AVAILABLE: {
                    Bundle data = msg.getData();
                    int texId = data.getInt(MSG_DATA_TEXTUREID);
                    long timestamp = data.getLong(MSG_DATA_TIMESTAMP);
                    float[] mtx = data.getFloatArray(MSG_DATA_TRANSFORM);
                    sohuEncode.handleFrameAvailable(mtx, texId, timestamp, false);

                }
                break;
                // EGL objects are released before quit so they are freed on the thread that made
                // them current; quit ends Looper.loop in run.
                case MSG_UNINIT_EGLCONTEXT: {
                    sohuEncode.handleUninitEGLContext();
                    Looper.myLooper().quit();
                    break;
                }
                // Any other what value throws on the encoder thread.
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    /**
     * Picks the encoder and builds the MediaFormat but creates no codec; returns 0 whenever it
     * doesn't throw.
     */
    public int videoConfig(int in_width, int in_height, int fps, int bitRate, int gop) {
        DLog.v(TAG, "videoConfig");
        this.width = in_width;
        this.height = in_height;
        this.fps = fps;
        this.bitRate = bitRate;
        this.gop = gop;
        this.colorFormat = chooseVideoEncoder();

        // config the codec
        format = MediaFormat.createVideoFormat(VCODEC_NAME, width, height);
        // Surface input means frames reach the codec through createInputSurface, not byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        //support input buffer size, take a effect if input by bytebuffer
        format.setInteger("max-input-size", 0);
        // bitrate
        format.setInteger("bitrate", bitRate * 1024);
        // frame rate
        format.setInteger("frame-rate", fps);

        // i frame interval
        format.setInteger("i-frame-interval", gop);
        DLog.e(TAG, String.format("vencoder %s, color=%d, bitrate=%d, fps=%d, gop=%d, size=%dx%d",
                encoderInfo.getName(), colorFormat, bitRate, fps, gop, width, height));
        return 0;
    }

    private void startMediaCodec() {
        vcodec.start();
    }

    private void stopMediaCodec() {
        vcodec.stop();
    }

    private void releaseMediaCodec() {
        vcodec.release();
        vcodec = null;
    }
    /**
     * The codec always gets 640x360, 15 fps, bitrate 800 and gop 15, overwriting the width and
     * height given to the constructor; if create or configure throws, bufinfo stays null.
     */
    private void initMediaCodec() {
        videoConfig(640, 360, 15, 800, 15);
        try {
            vcodec = MediaCodec.createByCodecName(encoderInfo.getName());
            vcodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created after configure and before
            // start.
            mInputSurface = vcodec.createInputSurface();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        bufinfo = new MediaCodec.BufferInfo();
    }

    /**
     * Blocks until the encoder thread is ready, so it must not be called on that thread; a second
     * call before uninit returns at once.
     */
    public void init(EGLContext EGLContext) {
        DLog.e(TAG, "init with shared context hash code: " + EGLContext.hashCode());
        if (isInited) {
            return;
        }

        // With the same context hash the existing render is kept (and created if absent); with a
        // different hash the new hash is stored and a fresh OffLineRender is always built.
        if (EGLContext.hashCode() == contextHash) {
            if (mRender == null) {
                mRender = new OffLineRender(width, height);
                mRender.init();
            }
        } else {
            if (mRender == null) {
                contextHash = EGLContext.hashCode();
                mRender = new OffLineRender(width, height);
                mRender.init();
            } else {
                contextHash = EGLContext.hashCode();
                mRender = new OffLineRender(width, height);
                mRender.init();
            }
        }
        initGLRender(EGLContext);
        isInited = true;
    }


    private void initGLRender(EGLContext EGLContext) {
        DLog.v(TAG, "share egl context from render thread");
        // Waits for any previous thread to finish, since run's notifyAll fires only after its loop
        // ends, then marks running, starts the thread and waits until run reports the handler.
        synchronized (mReadyFence) {
            while (mRunning) {
                DLog.w(TAG, "ScreenEncode thread is alreay running");
                try {
                    mReadyFence.wait();
                } catch (InterruptedException e) {
                    DLog.e(TAG, "init gl render error");
                }
            }
            mRunning = true;
            new Thread(this, "SohuScreenEncode").start();
            while (!mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException e) {
                    DLog.e(TAG, "init gl render error");
                }
            }
        }
        // Sent outside the lock; handler is set because mReady was seen true. Messages run in
        // order, so EGL setup precedes any frame.
        handler.sendMessage(handler.obtainMessage(MSG_GET_EGLCONTEXT, EGLContext));

    }

    /**
     * Asynchronous: returns before the EGL objects are released on the encoder thread.
     */
    private void uninitGLRender() {
        if (handler != null)
            handler.sendMessage(handler.obtainMessage(MSG_UNINIT_EGLCONTEXT));
    }

    /**
     * 处理egl 线程创建egl 环境
     *
     * @param sharedContext
     */
    private void handleGetEGLContext(EGLContext sharedContext) {
        // Exceptions are logged and swallowed, which can leave eglCore or windowSurface null for
        // later frames.
        try {
            eglCore = new EglCore(sharedContext, 1);
            windowSurface = new OffscreenSurface(eglCore, width, height);
            windowSurface.makeCurrent();
            DLog.v(TAG, "SohuScreenEncode : handle get elg context");
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(TAG, "handle get elg context exception");
        }
    }

    /**
     * The surface is released before the core it was created from; null checks let this run after
     * a failed setup.
     */
    private void handleUninitEGLContext() {
        DLog.v(TAG, "sohuScreenEncode : handle uninit egl context");
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;

        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * Called from the producer thread; the isInited check only logs, while the mReady check
     * decides whether a message is posted.
     */
    public void frameAvailable(float[] mtx, long timestamp, int texId) {
        if (!isInited) {
            DLog.e("synctest", "is stop don't send frame message");
        }

        EncoderHandler frameHandler;
        synchronized (mReadyFence) {
            if (!mReady) {
                DLog.e(TAG, "mReady is false");
                return;
            }
            frameHandler = handler;
        }
        // A zero timestamp is logged, yet the frame is still posted.
        if (timestamp == 0) {
            DLog.e(TAG, "got surfacetexture with timestamp of zero");
        }
        // handler is read inside the lock together with the mReady check.
        Message msg = frameHandler.obtainMessage();
        Bundle data = new Bundle();
        msg.what = MSG_FRAME_AVAILABLE;
        data.putInt(MSG_DATA_TEXTUREID, texId);
        data.putLong(MSG_DATA_TIMESTAMP, timestamp);
        data.putFloatArray(MSG_DATA_TRANSFORM, mtx);
        msg.setData(data);
        frameHandler.sendMessage(msg);

    }

    /**
     * isInited is cleared at once, so a later init may start; initGLRender then waits until the
     * old thread has exited.
     */
    public void uninit() {
        if (!isInited) {
            return;
        }
        DLog.e("synctest", "send uninit message");
        uninitGLRender();
        DLog.e(TAG, "send uninit gl render message");

        isInited = false;
    }

    /**
     * 处理帧可用消息，绘制到离屏表面
     */
    private void handleFrameAvailable(float[] mtx, int texId, long timestamp, boolean is) {
        if (!isInited) {
            DLog.e("synctest", "is stop don't handle frame message");
        }

        // Depends on handleGetEGLContext having made windowSurface current; the swap pushes what
        // mRender drew.
        mRender.drawFrame(mtx, texId, is);
        windowSurface.swapBuffers();
    }

    @Override
    public void run() {
        // The Looper must be prepared before the Handler is built, since the Handler binds to this
        // thread's looper.
        Looper.prepare();
        DLog.d(TAG, "run: prepare");
        synchronized (mReadyFence) {
            // handler and mReady are set together under the lock; notify wakes the caller waiting
            // in initGLRender.
            handler = new EncoderHandler(this);
            mReady = true;
            mReadyFence.notify();
        }

        DLog.d(TAG, "run: loop");
        Looper.loop();

        DLog.v(TAG, "Encoder Thread exiting");
        // Reached after MSG_UNINIT_EGLCONTEXT quits the loop; flags are reset and every waiter
        // woken so a pending init can start a new thread.
        synchronized (mReadyFence) {
            mReady = mRunning = false;
            handler = null;
            mReadyFence.notifyAll();
        }
        DLog.e(TAG, "truly exit runable");
    }

    /**
     * Drains output until dequeue times out after 10000 microseconds; a buffers-changed code
     * refetches the array, a format change is logged, other negative codes stop the loop. Requires
     * vcodec to be created and started.
     */
    public void consumeEncoder() {
        ByteBuffer[] outBuffers = vcodec.getOutputBuffers();
        for (; ; ) {
            int outindex = vcodec.dequeueOutputBuffer(bufinfo, 10000);
            if (outindex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            }
            if (outindex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outBuffers = vcodec.getOutputBuffers();
                continue;
            }

            if (outindex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                DLog.e(TAG, "encoder output format changed: " + vcodec.getOutputFormat());
                continue;
            }

            if (outindex < 0) {
                break;
            }

            DLog.v(TAG, "encode one screen frame");
            ByteBuffer outBuffer = outBuffers[outindex];
            // Copies bufinfo.size bytes, then returns the buffer to the codec.
            byte[] data = new byte[bufinfo.size];
            outBuffer.get(data);
            vcodec.releaseOutputBuffer(outindex, false);

        }

    }

    /**
     * Scans MediaCodecList in order and returns the first encoder listing video/avc, compared
     * ignoring case; name is not consulted and def is returned when nothing matches.
     */
    private MediaCodecInfo chooseVideoEncoder(String name, MediaCodecInfo def) {
        int nbCodecs = MediaCodecList.getCodecCount();
        DLog.e(TAG, "chooseVideoEncoder nbCodecs:" + nbCodecs);
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }
            String[] types = mci.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if ((types[j].equalsIgnoreCase(VCODEC_NAME))) {
                    DLog.e(TAG, String.format("vencoder %s types: %s", mci.getName(), types[j]));
                    return mci;
                }
            }
        }
        return def;
    }

}
