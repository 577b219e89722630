/*
 * Fronts the system player: it loads a video plugin jar, settles on the real player behind it, and
 * forwards each playback, layout, track, subtitle and config call to that player. init starts the
 * plugin load; then either the load callbacks or init itself posts message 0 (use the plugin's
 * player) or message 1 (fall back to StandardPlayer) to a main-looper Handler. That Handler
 * assigns mediaPlayer and reports the choice through pluginListener. Until that message runs,
 * mediaPlayer is null and each forwarding method does nothing or returns a default such as false,
 * 0 or null. setPlayerPluginListener has to be called before the message is handled.
 */
package com.elraro.framework.player.kernel.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.skyworth.framework.skycommondefine.SkyConfigDefs;
import com.skyworth.framework.skysdk.plugins.SkyPlugin;
import com.skyworth.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.framework.player.kernel.SkyAbstractPlayer;
import com.elraro.framework.player.kernel.SkyMediaPlayer;
import com.elraro.framework.player.kernel.listener.SkyAbstractPlayerListener;
import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.kernel.platform.interfaces.ISkyPlatformPlayer;
import com.elraro.framework.player.kernel.platform.listener.SkyPlatformPlayerListener;
import com.elraro.framework.player.kernel.platform.plugin.ISkyPlayerPlatformPlugin;
import com.elraro.framework.player.kernel.platform.plugin.SkyPlayerPlatformPlugin;
import com.elraro.framework.player.kernel.platform.plugin.SkyPlayerPlugin;
import com.elraro.framework.player.kernel.standard.StandardPlayer;

import java.util.List;

/**
 * Description: 系统层播放器实现
 */
public class SkyPlatformPlayer extends SkyAbstractPlayer implements ISkyPlatformPlayer
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SkyPlatformPlayer instance = null;
    //系统播放能力插件对象
    private static SkyPlayerPlatformPlugin skyPlayerPlugin = null;

    //播放插件
    private SkyPlugin skyPlugin = null;
    /**
     * Told whether the plugin player (true) or the StandardPlayer fallback (false) was chosen; the
     * handler calls it without a null check.
     */
    private SkyMediaPlayer.SkyPlayerPluginListener pluginListener;
    /**
     * Created again on each init and passed, together with the abstract listener, to the plugin's
     * getPluginPlayer.
     */
    private PlatformPlayerListener platformPlayerListener;
    /**
     * Kept from init because the fallback branch of the handler needs it to build and initialise
     * StandardPlayer.
     */
    private Context context = null;

    /**
     * Built once per instance from the PLUGIN_DIR property; together with pluginClassName it is
     * what init asks SkyPlayerPlugin to load.
     */
    private final String path = SkyGeneralProperties.getProperty("PLUGIN_DIR") + "/SkyVideoPlugin.jar";
    private final String pluginClassName = "com.skyworth.player.plugin.SkyVideoPlugin";
    /**
     * The player each public method forwards to; it is set only inside the handler, so it stays
     * null until the load outcome has been handled on the main thread.
     */
    private ISkyPlayerPlatformPlugin mediaPlayer = null;

    /**
     * Bound to the main looper so the player is created on the main thread, even if the plugin
     * load callbacks run on another thread.
     */
    private Handler handler;

    /**
     * @Description: 构造函数
     */
    public SkyPlatformPlayer()
    {
        super();
        {
            // create Handler in MainThread
            // It is indispensable to pass getMainLooper() to the constructor of Handler. when you use the Handler in Thread.
            handler = new Handler(Looper.getMainLooper())
            {
                @Override
                public void handleMessage(Message msg)
                {

                    // what 0 takes the player from the loaded platform plugin and passes it the
                    // inherited abstract listener and platformPlayerListener; what 1 builds a
                    // StandardPlayer from the saved context. Any other value only reaches super.
                    switch (msg.what)
                    {
                        case 0:
                            // Needs skyPlayerPlugin to be non-null, which both senders of message
                            // 0 ensure: init checks it first, and onPluginLoadSuccess sets it
                            // before posting.
                            mediaPlayer = skyPlayerPlugin.getPluginPlayer(listener, platformPlayerListener);
                            pluginListener.pluginSuccessed(true);
                            break;
                        case 1:
                            // Unlike the plugin path, the fallback needs an explicit init call
                            // with the context and listener that init saved.
                            mediaPlayer = new StandardPlayer(context);
                            mediaPlayer.init(context, listener);
                            pluginListener.pluginSuccessed(false);
                            break;
                    }
                    super.handleMessage(msg);
                }

            };
        }
    }

    /**
     * @return SkyPlatformPlayer
     * @Description: 获取抽象播放器实例
     */
    public static SkyPlatformPlayer getInstance()
    {
        if (instance == null)
            instance = new SkyPlatformPlayer();

        return instance;
    }

    public void setPlayerPluginListener(SkyMediaPlayer.SkyPlayerPluginListener listener)
    {
        pluginListener = listener;
    }

    /**
     * @param context    上下文环境
     * @param listener   抽象多媒体播放器协议列表
     * @Description: 播放器初始化
     */
    @Override
    public void init(Context context, SkyAbstractPlayerListener listener)
    {
        // Context and listener are stored before loadPlugin because its callback may post a
        // message, and handling that message reads them.
        this.context = context;
        this.setSkyAbstractPlayerListener(listener);
        platformPlayerListener = new PlatformPlayerListener();
        // The load outcome reaches pluginLoadListener; the returned flag only decides whether init
        // posts the message itself.
        boolean loadWay = SkyPlayerPlugin.getInstance(context).loadPlugin(path, pluginClassName, pluginLoadListener);
        if (loadWay == false)
        {
            // When loadPlugin returns false, a skyPlayerPlugin left by an earlier successful load
            // selects message 0; the field is static, so it survives across instances. With no
            // plugin held, message 1 selects the StandardPlayer fallback.
            if (skyPlayerPlugin != null)
            {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
            else
            {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * @param url
     * @param decoder
     * @Description: 设置文件路径
     */
    @Override
    public void load(String url, SkyPlayerParameter.SkyPlayerDecoder decoder)
    {
        // Calls made before pluginSuccessed has been reported are silently dropped, because
        // mediaPlayer is still null then.
        if (mediaPlayer != null)
        {
            mediaPlayer.load(url, decoder);
        }
    }

    /**
     * @Description: 开始播放
     */
    @Override
    public void start()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.start();
        }

    }

    /**
     * @Description: 暂停播放
     */
    @Override
    public void pause()
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.pause();
        }

    }

    /**
     * @param sec
     * @Description: 跳转播放
     */
    @Override
    public void seek(int sec)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.seek(sec);
        }

    }

    /**
     * @return
     * @Description: 判断当前是否在播放状态
     */
    @Override
    public boolean isPlaying()
    {
        // This getter and the others return a neutral default, rather than throwing, while no
        // player exists.
        return (mediaPlayer != null) ? mediaPlayer.isPlaying() : false;
    }

    /**
     * @return 当前位置
     * @Description: 获取当前播放位置
     */
    @Override
    public int getCurrentPosition()
    {
        return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * @return 视频总长度
     * @Description: 获取视频总长度
     */
    @Override
    public int getDuration()
    {
        return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
    }

    /**
     * @return bool 是否释放成功
     * @Description: 释放播放
     */
    @Override
    public boolean release()
    {
        if (mediaPlayer != null)
        {
            // Any exception from the underlying release is swallowed and reported as false, the
            // same result as having no player.
            try
            {
                return mediaPlayer.release();
            }
            catch (Exception e)
            {
            }
        }
        return false;
    }

    /**
     * @return bool 是否停止成功
     * @Description: 停止播放
     */
    @Override
    public boolean stop()
    {
        return (mediaPlayer != null) ? mediaPlayer.stop() : false;
    }

    /**
     * @return
     * @Description: 获取Player对应的View
     */
    @Override
    public View getPlayerView()
    {
        return (mediaPlayer != null) ? mediaPlayer.getPlayerView() : null;
    }

    /**
     * @return int缓冲百分比
     * @Description: 获取缓冲区百分比
     */
    @Override
    public int getBufferPercentage()
    {
        return (mediaPlayer != null) ? mediaPlayer.getBufferPercentage() : 0;
    }

    /**
     * @param width    播放器位置的宽度
     * @param height   播放器位置的高度
     * @param top      播放器位置的上下方向偏移
     * @param left     播放器位置的左右方向偏移
     * @Description: 设置播放器的区域位置
     */
    @Override
    public void setVideoLayout(int width, int height, int top, int left)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.setVideoLayout(width, height, top, left);
        }

    }

    /**
     * @return int 视频画面的高度
     * @Description: 获取视频画面的高度
     */
    @Override
    public int getVideoHeight()
    {
        return (mediaPlayer != null) ? mediaPlayer.getVideoHeight() : 0;
    }

    /**
     * @return int 视频画面的宽度
     * @Description: 获取视频画面的宽度
     */
    @Override
    public int getVideoWidth()
    {
        return (mediaPlayer != null) ? mediaPlayer.getVideoWidth() : 0;
    }

    /**
     * @param displayMode 模式类型
     * @Description: 设置当前播放状态显示模式
     */
    @Override
    public void setDisplayMode(SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE displayMode)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.setDisplayMode(displayMode);
        }

    }

    /**
     * @return SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE 模式类型
     * @Description: 获取当前播放状态显示模式
     */
    @Override
    public SkyConfigDefs.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE getDisplayMode()
    {
        return (mediaPlayer != null) ? mediaPlayer.getDisplayMode() : null;
    }

    /**
     * @return net download speed
     * @Description: 获取当前播放网路理论速度
     */
    @Override
    public int getDownloadSpeed()
    {
        return (mediaPlayer != null) ? mediaPlayer.getDownloadSpeed() : 0;
    }

    /**
     * @return SkyPlayerState 播放器详细状态
     * @Description: 获取当前播放器状态
     */
    @Override
    public SkyPlayerParameter.SkyPlayerState getPlayerState()
    {
        return (mediaPlayer != null) ? mediaPlayer.getPlayerState() : null;
    }

    /**
     * @param isMuted 切换状态
     * @return
     * @Description: 静音切换
     */
    @Override
    public boolean switchVideoMute(boolean isMuted)
    {
        return (mediaPlayer != null) ? mediaPlayer.switchVideoMute(isMuted) : false;
    }

    /**
     * @param audioTrackIndex 音轨索引
     * @return
     * @Description: 设置当前的音轨
     */
    @Override
    public boolean setAudioTrack(int audioTrackIndex)
    {
        return (mediaPlayer != null) ? mediaPlayer.setAudioTrack(audioTrackIndex) : false;
    }

    /**
     * @return List<SkyPlayerAudioData> 音轨列表
     * @Description: 获取音轨信息列表
     */
    @Override
    public List<SkyPlayerAudioData> getAudioTrackList()
    {
        return (mediaPlayer != null) ? mediaPlayer.getAudioTrackList() : null;
    }

    /**
     * @return SkyPlayerAudioData
     * @Description: 获取当前音轨
     */
    @Override
    public SkyPlayerAudioData getCurrentAudioTrack()
    {
        // Unlike the other getters, this returns a fresh SkyPlayerAudioData instead of null when
        // no player exists, so callers get id 0, a null name and size 0.
        return (mediaPlayer != null) ? mediaPlayer.getCurrentAudioTrack() : (new SkyPlayerAudioData());
    }

    /**
     * @param soundChannel 声道枚举
     * @return
     * @Description: 设置当前声道
     */
    @Override
    public boolean setSoundChannel(SkyPlayerParameter.SkyPlayerSoundChannel soundChannel)
    {
        return (mediaPlayer != null) ? mediaPlayer.setSoundChannel(soundChannel) : false;
    }

    /**
     * @param strPath 外部字幕路径
     * @return true 外部字幕设置成功，false 外部字幕设置失败
     * @Description: 设置外部字幕
     */
    @Override
    public boolean setExternalSubtitle(String strPath)
    {
        return (mediaPlayer != null) ? mediaPlayer.setExternalSubtitle(strPath) : false;
    }

    /**
     * @param subId 内部字幕流ID
     * @return true 内部字幕设置成功，false 内部字幕设置失败
     * @Description: 设置内部字幕
     */
    @Override
    public boolean setInternalSubtitle(int subId)
    {
        return (mediaPlayer != null) ? mediaPlayer.setInternalSubtitle(subId) : false;
    }

    /**
     * @return 当前字幕的数据信息
     * @Description: 获取当前的字幕数据
     */
    @Override
    public SkyPlayerSubtitleData getCurrentInternalSubtitle()
    {
        // Null here, not an empty object, when no player exists.
        return (mediaPlayer != null) ? mediaPlayer.getCurrentInternalSubtitle() : null;
    }

    /**
     * @return 字幕列表
     * @Description: 获取字幕列表<SkyPlayerSubtitleData>类型列表
     */
    @Override
    public List<SkyPlayerSubtitleData> getInternalSubtitleList()
    {
        return (mediaPlayer != null) ? mediaPlayer.getInternalSubtitleList() : null;
    }

    /**
     * @param value 缓冲大小
     * @Description: 设置缓冲区大小
     */
    @Override
    public void setLoadingCache(int value)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.setLoadingCache(value);
        }

    }

    /**
     * @param str 设置的参数
     * @Description: 公共接口设置
     */
    @Override
    public void setConfig(String str)
    {
        if (mediaPlayer != null)
        {
            mediaPlayer.setConfig(str);
        }

    }

    /**
     * @param str 获取的参数
     * @return byte 获取的值
     * @Description: 公共接口获取
     */
    @Override
    public byte[] getConfig(String str)
    {
        // Null when no player exists, so callers must check before reading the bytes.
        return (mediaPlayer != null) ? mediaPlayer.getConfig(str) : null;
    }

    // jar 运行后回调
    private SkyPlayerPlugin.PluginLoadListener pluginLoadListener = new SkyPlayerPlugin.PluginLoadListener()
    {
        @Override
        public void onPluginLoadSuccess(SkyPlugin plugin)
        {
            // Only a SkyPlayerPlatformPlugin can supply the player; null or any other plugin type
            // is ignored and no message is posted from this callback.
            if (plugin != null && plugin instanceof SkyPlayerPlatformPlugin)
            {
                skyPlugin = plugin;
                // Stored in the static field so that later init calls, on this instance or
                // another, can reuse it when loadPlugin returns false.
                skyPlayerPlugin = (SkyPlayerPlatformPlugin) skyPlugin;
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);

            }
        }

        @Override
        public void onPluginLoadFail()
        {
            // Clearing the static field makes later init calls fall back as well, unless a new
            // load succeeds.
            skyPlayerPlugin = null;
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }

    };

    /**
     * Handed to the plugin player through getPluginPlayer; surfaceCreated only logs and ignores
     * isReady.
     */
    class PlatformPlayerListener implements SkyPlatformPlayerListener
    {

        @Override
        public void surfaceCreated(boolean isReady)
        {
            Log.d("ZC", ">ZC<  platform surfaceCreated ");
        }
    }
}
