/*
 * Wraps a native player library through JNI methods and turns its posted events into listener
 * callbacks. Events enter through the static Uim_Player_Message, which queues them to a
 * main-looper handler; the handler updates the cached position and the play flag and then calls
 * the listeners. The static handler, instance reference and most listeners are shared, so the
 * newest instance receives every event. A typical order is to construct, call setDataSource and
 * setDisplay or setSurface, call prepare, and wait for onPrepared; release then clears the
 * listeners and shuts down the native side.
 */
package com.elraro.framework.player.kernel.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

public class SkyBjPlayer
{
    /**
     * These are the codes handed to OnInfoListener: the handler maps READY_TO_PLAY to 702 and
     * BUFFERING_START to 701.
     */
    public static final int MEDIA_INFO_UNKNOWN = 1;
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * message types posted by the native player
     */
    private static final int FN_PLAYER_MESSAGE_NONE = 0;
    private static final int FN_PLAYER_MESSAGE_OPEN_SUCCESS = 1;
    private static final int FN_PLAYER_MESSAGE_OPEN_FAILED = 2;
    private static final int FN_PLAYER_MESSAGE_PAUSE_RESULT = 3;
    public static final int FN_PLAYER_MESSAGE_BUFFERING_START = 4;
    private static final int FN_PLAYER_MESSAGE_BUFFERING_PERCENT = 5;
    private static final int FN_PLAYER_MESSAGE_READY_TO_PLAY = 6;
    private static final int FN_PLAYER_MESSAGE_SEEK_THUMBNAIL = 7;
    private static final int FN_PLAYER_MESSAGE_END_OF_FILE = 8;
    private static final int FN_PLAYER_MESSAGE_MEDIA_CURRENT_POS = 9;
    private static final int FN_PLAYER_MESSAGE_MEDIA_CACHED_POS = 10;
    private static final int FN_PLAYER_MESSAGE_NOTIFICATION = 11;
    private static final int FN_PLAYER_MESSAGE_DISPLAY_FRAME = 12;
    private static final int FN_PLAYER_CONVERTER_PERCENT = 13;
    private static final int FN_PLAYER_CONVERTER_RETRUE = 14;
    private static final int FN_PLAYER_MESSAGE_HW_START_ERR = 15;
    private static final int FN_PLAYER_MESSAGE_CLOSE_SUCCESS = 16;
    private static final int FN_PLAYER_MESSAGE_AUTHORIZED = 17;
    private static final int FN_PLAYER_MESSAGE_HW_PREVIEW_READY = 18;
    private static final int FN_PLAYER_MESSAGE_HW_PREVIEW_RELEASE = 19;
    private static final int FN_PLAYER_MESSAGE_END = 20;

    private static final int FN_PLAYER_INIT_SUCCESS = -1;

    /**
     * The constructor passes these constants to native init with the height constant first, so the
     * width parameter receives 1920 and the height parameter 1080.
     */
    private static final int SCREEN_WIDTH = 1080;
    private static final int SCREEN_HEIGHT = 1920;

    /**
     * This listener is per instance, and the handler reads it from the instance that created it.
     */
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    /**
     * Static listeners are shared by all instances: setting one on any player replaces it for
     * every player, and any release clears them all.
     */
    private static OnCompletionListener mOnCompletionListener;
    private static OnErrorListener mOnErrorListener;
    private static OnInfoListener mOnInfoListener;
    private static OnScheduleListener mOnScheduleListener;
    private static OnPreparedListener mOnPreparedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    /**
     * Holds the most recently constructed instance, which every callback passes as its player
     * argument.
     */
    private static SkyBjPlayer myMediaPlayer;
    /**
     * Holds the position from the latest MEDIA_CURRENT_POS message; getCurrentPosition returns it
     * without calling native code, and it is 0 before the first message.
     */
    private static int currentPosition;
    /**
     * This is true when no open is pending. prepare clears it before opening, and the
     * READY_TO_PLAY case sets it back, so onPrepared fires once per prepare and a second prepare
     * before that event is ignored.
     */
    private boolean prepareFlag = true;
    private String videoPath;
    /**
     * Tracks play intent on the Java side: start sets it, and pause, stop and end of file clear
     * it. A true value on READY_TO_PLAY calls native play, so a start issued before the media is
     * ready still begins playback.
     */
    private boolean isPlayingFlag;
    /**
     * This handler is static, and each constructor replaces it with one bound to the main looper.
     */
    private static EventHandler mEventHandler;
    static 
    {
    	// Runs once at class initialisation, before any native method can be bound; if a library
    	// fails to load, UnsatisfiedLinkError is thrown and the class cannot be initialised.
    	System.loadLibrary("ffmpeg_sky");
        System.loadLibrary("sky_chardet");
        System.loadLibrary("sky_player");
    }

    /**
     * The class is inner rather than static so it can reach the creating instance's flags and
     * buffering listener through SkyBjPlayer.this.
     */
    private class EventHandler
    extends Handler
        {
            public EventHandler(Looper looper)
            {
                super(looper);
            }

            public void handleMessage(Message message)
            {

                // Message types without a case here, such as OPEN_SUCCESS or PAUSE_RESULT, are
                // dropped.
                switch(message.what)
                {
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_MEDIA_CURRENT_POS:
                        // The position is stored before the listener runs, so a listener calling
                        // getCurrentPosition sees the new value.
                        currentPosition = message.arg1;
                        if (SkyBjPlayer.mOnScheduleListener != null)
                        {
                            mOnScheduleListener.onSchedule(SkyBjPlayer.myMediaPlayer, message.what, message.arg1);
                        }
                        break;
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_BUFFERING_PERCENT:
                        if (mOnBufferingUpdateListener != null)
                        {
                            mOnBufferingUpdateListener.onBufferingUpdate(SkyBjPlayer.myMediaPlayer, message.arg1);
                        }
                        break;
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_END_OF_FILE:
                        // The flag is cleared before onCompletion, so isPlaying returns false
                        // inside the callback.
                        SkyBjPlayer.this.isPlayingFlag = false;
                        if (mOnCompletionListener != null)
                        {
                            mOnCompletionListener.onCompletion(SkyBjPlayer.myMediaPlayer);
                        }
                        break;

                    // Both failure types reach onError, with the native type as what and arg1 as
                    // extra.
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_OPEN_FAILED:
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_HW_START_ERR:
                        if (mOnErrorListener != null)
                        {
                            mOnErrorListener.onError(SkyBjPlayer.myMediaPlayer, message.what, message.arg1);
                        }
                        break;
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_READY_TO_PLAY:
                        if (mOnInfoListener != null)
                        {
                            mOnInfoListener.onInfo(SkyBjPlayer.myMediaPlayer, SkyBjPlayer.MEDIA_INFO_BUFFERING_END,
                                            message.arg1);
                        }
                        if (SkyBjPlayer.this.isPlayingFlag)
                        {
                            sky_media_player_play();
                        }
                        if (!SkyBjPlayer.this.prepareFlag)
                        {
                            SkyBjPlayer.this.prepareFlag = true;
                            if (mOnPreparedListener != null)
                                mOnPreparedListener.onPrepared(SkyBjPlayer.myMediaPlayer);
                        }
                        break;
                    // After notifying the listener, this case falls into default, which only
                    // breaks.
                    case SkyBjPlayer.FN_PLAYER_MESSAGE_BUFFERING_START:
                        if (mOnInfoListener != null)
                        {
                            mOnInfoListener.onInfo(SkyBjPlayer.myMediaPlayer, SkyBjPlayer.MEDIA_INFO_BUFFERING_START,
                                            message.arg1);
                        }
                    default:
                        break;
                }
            }

        }


    /**
     * get the Sdk Version in the Int form
     * 
     * @return 8:Android 2.2(Froyo) 9:Android 2.3(Gingerbread) 14:Android
     *         4.0(ICE_CREAM_SANDWICH) 15:Android 4.0.3 16:Android 4.1(JELLY_BEAN)
     */
    private int getAndroidSDKVersion()
    {
        int version = 0;
        try
        {
            // Build.VERSION.SDK is a string; if it does not parse, the method returns 0 and that
            // value is passed to native code.
            version = Integer.valueOf(Build.VERSION.SDK);
        }
        catch (NumberFormatException el)
        {

        }
        return version;
    }
    

    public SkyBjPlayer()
    {
        // Overwriting the static instance and handler means only the newest player receives
        // callbacks.
        myMediaPlayer = this;
        this.isPlayingFlag = false;
        mEventHandler = new EventHandler(Looper.getMainLooper());
        
        sky_media_player_init(getAndroidSDKVersion(), SCREEN_HEIGHT, SCREEN_WIDTH);

        // The SDK level is read again and sent through its own native setter after init.
        sky_media_player_set_sdk_version(getAndroidSDKVersion());
    }

    public static void Uim_Player_Message(int type, int percentage, int arg2)
    {
        // Can be called on any thread; queuing to the main looper makes every listener in the
        // handler run on the main thread. Before any player is constructed, mEventHandler is null
        // and this throws NullPointerException.
        Message message = mEventHandler.obtainMessage();
        message.what = type;
        message.arg1 = percentage;
        // arg1 carries the value passed to listeners, such as a position or percentage; no case
        // reads arg2.
        message.arg2 = arg2;
        SkyBjPlayer.mEventHandler.sendMessage(message);
    }

    /**
     * Returns an RGB_565 bitmap as an Object, or null when either size is zero or negative or when
     * creation throws, for example with OutOfMemoryError.
     */
    public static Object Bitmapbuffer_Create(int width, int height)
    {
        Bitmap bitmap = null;
        try
        {
            if ((width > 0) && (height > 0))
            {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            }
            return bitmap;

        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
        }
        return bitmap;
    }

    public void start()
    {
        // The flag is set before the native call, so a later READY_TO_PLAY also triggers play.
        this.isPlayingFlag = true;
        sky_media_player_play();
    }

    public void pause()
    {
        this.isPlayingFlag = false;
        sky_media_player_pause();
    }

    public void stop()
    {
        // Makes no native call; among the Java methods, only release closes the native player.
        this.isPlayingFlag = false;
    }

    public void reset()
    {

    }

    public boolean setCookie(String cookie)
    {
        return sky_media_player_set_http_cookie(cookie, 0);
    }

    public boolean setUserAgent(String agent)
    {
        return sky_media_player_set_user_agent(agent, 0);
    }

    public void release()
    {
        // Clears the static listeners shared by every instance, so messages still queued
        // afterwards find null listeners and are skipped.
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnScheduleListener = null;
        // Close runs before uninit; no Java method other than the constructor calls native init
        // again.
        sky_media_player_close();
        sky_media_player_uninit();
    }

    public int getCurrentPosition()
    {
        return this.currentPosition;
    }

    public int getDuration()
    {
        // Each call fetches a new description from native code; a null result throws
        // NullPointerException on the field read.
        TagFoneMediaDesc mediaDesc = (TagFoneMediaDesc) sky_media_player_get_description();
        return mediaDesc.m_nMediaDuration;
    }

    public int getVideoHeight()
    {
        // Uses the same native lookup as getDuration.
        TagFoneMediaDesc mediaDesc = (TagFoneMediaDesc) sky_media_player_get_description();
        return mediaDesc.m_nHeight;
    }

    public int getVideoWidth()
    {
        TagFoneMediaDesc mediaDesc = (TagFoneMediaDesc) sky_media_player_get_description();
        return mediaDesc.m_nWidth;
    }

    public boolean isPlaying()
    {
        return this.isPlayingFlag;
    }

    public void seekTo(int msec)
    {
        // onSeekComplete fires on the caller's thread as soon as the native call returns, not from
        // a native message, and the int returned by the native seek is discarded.
        sky_media_player_seek_to(msec);
        if (mOnSeekCompleteListener != null)
            this.mOnSeekCompleteListener.onSeekComplete(myMediaPlayer);
    }

    public void setDataSource(String path)
    {
        this.videoPath = path;
    }

    public void setDataSource(Context context, Uri uripath)
    {
        // Only the URI string is stored; the context is not used, and nothing opens until prepare.
        this.videoPath = uripath.toString();
        Log.d("ZC", ">ZC<  BJ Player url is = " + videoPath);

    }

    public void prepare(int decoder, String cookie)
    {
        // This call is ignored while a previous open is pending, that is, until READY_TO_PLAY has
        // arrived.
        if (this.prepareFlag == true)
        {
            this.prepareFlag = false;
            // The cookie must not be null, because equals is called on it; an empty string skips
            // setting the cookie.
            if (cookie.equals("") == false)
                setCookie(cookie);
            // videoPath comes from setDataSource; if that was never called, null is passed to
            // native open.
            sky_media_player_open(this.videoPath, decoder);
            Log.d("ZC", ">ZC<  BJ Player decoder is = " + decoder);
        }
    }

    public void setSurface(Surface surface)
    {
        sky_media_player_set_surface_view(surface);
    }

    public void setDisplay(SurfaceHolder surfaceHolder)
    {
        // Shares the native setter with setSurface, passing the holder's current surface.
        sky_media_player_set_surface_view(surfaceHolder.getSurface());
    }

    // set listener

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener)
    {
        mOnSeekCompleteListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener)
    {
        // Assigning through this still writes the static field, so it replaces the listener for
        // every instance.
        this.mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener)
    {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener)
    {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener)
    {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener)
    {
        this.mOnBufferingUpdateListener = listener;
    }

    public void setOnScheduleListener(OnScheduleListener listener)
    {
        mOnScheduleListener = listener;
    }

    public static native boolean sky_media_player_start();


    public native boolean sky_media_player_close();

    public native boolean sky_media_player_set_http_cookie(String cookie, int flag);

    public native boolean sky_media_player_set_user_agent(String agent, int flag);

    public native Object sky_media_player_get_audio_info(String path);

    public native Object sky_media_player_get_description();

    public native Object sky_media_player_get_thumbnail_from_video(String path, int arg1, int arg2,
                    int arg3, int arg4);

    public native int sky_media_player_get_audio_volume();

    /**
     * The parameter order here is width and then height; see the constructor for the values
     * passed.
     */
    public native boolean sky_media_player_init(int sdkVersion, int width, int height);

    public native boolean sky_media_player_open(String path, int decoder);

    public native boolean sky_media_player_pause();

    public native boolean sky_media_player_play();

    public native Object sky_media_player_seek_preview();

    public native void sky_media_player_seek_preview_init(int width, int height);

    public native void sky_media_player_seek_preview_uninit();

    public native int sky_media_player_seek_to(int msec);

    public native int sky_media_player_set_audio_volume(int volume);

    public native boolean sky_media_player_set_play_rate(int rate);

    public native void sky_media_player_set_sdk_version(int sdkVersion);

    public native void sky_media_player_set_surface_view(Object surface);

    public native boolean sky_media_player_stop();

    public native void sky_media_player_thumbnail_stop();

    public native boolean sky_media_player_uninit();

    public native void sky_media_thumbnail_init(int width, int height);

    public native void sky_media_thumbnail_uninit();

    /**
     * Receives MEDIA_INFO_BUFFERING_START or MEDIA_INFO_BUFFERING_END, with the native arg1 as
     * extra; the boolean result is ignored.
     */
    public static abstract interface OnInfoListener
    {
        public abstract boolean onInfo(SkyBjPlayer player, int what, int extra);
    }

    /**
     * what is FN_PLAYER_MESSAGE_OPEN_FAILED (2) or FN_PLAYER_MESSAGE_HW_START_ERR (15); the result
     * is ignored.
     */
    public static abstract interface OnErrorListener
    {
        public abstract boolean onError(SkyBjPlayer player, int what, int extra);
    }

    public static abstract interface OnCompletionListener
    {
        public abstract void onCompletion(SkyBjPlayer player);
    }

    public static abstract interface OnSeekCompleteListener
    {
        /**
         * Called synchronously from seekTo on the caller's thread, not on the main looper.
         */
        public abstract void onSeekComplete(SkyBjPlayer player);
    }

    public static abstract interface OnPreparedListener
    {
        /**
         * Called on the main thread on the first READY_TO_PLAY after each prepare.
         */
        public abstract void onPrepared(SkyBjPlayer player);
    }

    public static abstract interface OnBufferingUpdateListener
    {
        public abstract void onBufferingUpdate(SkyBjPlayer player, int percent);
    }

    public static abstract interface OnScheduleListener
    {
        /**
         * what is FN_PLAYER_MESSAGE_MEDIA_CURRENT_POS (9), and position equals the value stored
         * for getCurrentPosition; the result is ignored.
         */
        public abstract boolean onSchedule(SkyBjPlayer player, int what, int position);
    }

}
